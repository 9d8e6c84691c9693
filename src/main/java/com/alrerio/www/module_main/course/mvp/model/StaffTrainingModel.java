/*
 * Serves the staff training list from the course service and the training labels from a JSON
 * asset. getTrainingList packs its filters into a string map. getTrainingLabelBean wraps an asset
 * read and Gson parse in an Observable that works on the io scheduler and delivers on the Android
 * main thread.
 */
package com.alrerio.www.module_main.course.mvp.model;

import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.alrerio.www.module_main.course.api.CourseServiceApi;
import com.alrerio.www.module_main.course.bean.TrainingLabelBean;
import com.alrerio.www.module_main.course.bean.TrainingListBean;
import com.alrerio.www.module_main.course.mvp.contranct.StaffTrainingContranct;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class StaffTrainingModel implements StaffTrainingContranct.Model {

    @Override
    public Observable<Result<TrainingListBean>> getTrainingList(String type, String trainType, String endterStatus, int page) {
        HashMap<String,String> map = new HashMap<>();
        map.put("type", type);
        map.put("trainType", trainType);
        map.put("endterStatus", endterStatus);
        // Page becomes text, e.g. 1 becomes "1"; the three filters go in as given, so a null
        // filter is stored as a null value.
        map.put("page", page+"");
        return HttpManager.newInstance().getService(CourseServiceApi.class).getTrainingList(map);
    }

    @Override
    public Observable<Result<List<TrainingLabelBean>>> getTrainingLabelBean() {
        // Delivery moves to the main thread here, while the read itself runs on the io thread set
        // by subscribeOn below.
        return getLocalTrainingLabelBean().observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取本地数据
     *
     * @return Result<List<TrainingLabelBean>>
     */
    private Observable<Result<List<TrainingLabelBean>>> getLocalTrainingLabelBean() {
        return  Observable.create(new ObservableOnSubscribe<Result<List<TrainingLabelBean>>>() {
            @Override
            public void subscribe(ObservableEmitter<Result<List<TrainingLabelBean>>> emitter) throws Exception {
                String json = getJson("staff_training_label.json");
                // The anonymous TypeToken subclass keeps the full generic type that erasure would
                // drop, so Gson builds TrainingLabelBean objects instead of generic maps.
                Type type = new TypeToken<Result<List<TrainingLabelBean>>>() {
                }.getType();
                Result<List<TrainingLabelBean>> mResult = new Gson().fromJson(json, type);
                emitter.onNext(mResult);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 读取assets中的json文件
     */
    private String getJson(String fileName) {
        // Lines are joined without separators; JSON treats line breaks as whitespace, so the
        // parsed content is the same.
        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = AppUtils.getContext().getAssets();
        //通过管理器打开文件并读取
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName), "utf-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // bf stays null if opening failed, so there is no reader to close.
            if (bf != null) {
                try {
                    bf.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return stringBuilder.toString();
    }
}
