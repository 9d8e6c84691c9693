/*
 * Builds the data for a teacher training screen: the filter label groups, the subject labels for a
 * chosen department, and the paged training list. getTrainingLabelBean pairs a network department
 * request with label groups parsed from a bundled JSON asset and inserts the departments into the
 * local list as one more group. getSubjectByDepartment reshapes a subject response into a single
 * label group. Both put an "all" entry with an empty id at the front and tag every entry with a
 * type string. getJson reads the asset that getLocalTrainingLabelBean parses.
 */
package com.alrerio.www.module_main.course.mvp.model;

import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.alrerio.www.module_main.course.api.CourseServiceApi;
import com.alrerio.www.module_main.course.bean.TrainingChildLabelBean;
import com.alrerio.www.module_main.course.bean.TrainingLabelBean;
import com.alrerio.www.module_main.course.bean.TrainingListBean;
import com.alrerio.www.module_main.course.mvp.contranct.TeacherTrainingContranct;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 教师培训
 */
public class TeacherTrainingModel implements TeacherTrainingContranct.TeacherTrainingModel {

    @Override
    public Observable<Result<List<TrainingLabelBean>>> getTrainingLabelBean() {
        // zip emits only once both the department request and the asset parse have produced a
        // value. The onErrorReturn step turns a failed department request into an empty Result, so
        // the local labels are still delivered instead of an error.
        return Observable
                .zip(HttpManager
                                .newInstance()
                                .getService(CourseServiceApi.class)
                                .getDepartment()
                                .onErrorReturn(new Function<Throwable, Result<List<TrainingChildLabelBean>>>() {
                                    @Override
                                    public Result<List<TrainingChildLabelBean>> apply(Throwable throwable) throws Exception {
                                        // The merge step below decides from this object's status
                                        // and data whether a department group is added.
                                        return new Result<>();
                                    }
                                })
                                .subscribeOn(Schedulers.io()),
                        getLocalTrainingLabelBean(),
                        new BiFunction<Result<List<TrainingChildLabelBean>>, Result<List<TrainingLabelBean>>, Result<List<TrainingLabelBean>>>() {
                            @Override
                            public Result<List<TrainingLabelBean>> apply(Result<List<TrainingChildLabelBean>> listResult,
                                                                         Result<List<TrainingLabelBean>> listResult2) throws Exception {
                                // Only a 200 status with at least one department adds the group.
                                // In every other case the asset labels are returned unchanged.
                                if (listResult.getStatus() == 200
                                        && listResult.getData() != null
                                        && listResult.getData().size() > 0) {
                                    List<TrainingLabelBean> lbds = new ArrayList<>();
                                    TrainingLabelBean ldb = new TrainingLabelBean();
                                    List<TrainingChildLabelBean> nBeans = listResult.getData();
                                    TrainingChildLabelBean cd = new TrainingChildLabelBean();
                                    cd.setName("全部");
                                    cd.setId("");
                                    // The "all" entry is inserted at index 0 of the response's own
                                    // list, so that list is changed in place. Its empty id
                                    // presumably means no department filter.
                                    nBeans.add(0, cd);
                                    ldb.setList(nBeans);
                                    lbds.add(ldb);

                                    // The tagging loop runs after the insertion, so the "all"
                                    // entry is also typed "department".
                                    for (TrainingChildLabelBean bean : nBeans) {
                                        bean.setType("department");
                                    }

                                    // Inserting at index 3 makes the departments the fourth group.
                                    // For example, with five asset groups the result holds six,
                                    // and the departments sit at index 3. The asset data must be
                                    // non-null and hold at least three groups for this index to be
                                    // valid.
                                    listResult2.getData().addAll(3, lbds);
                                }
                                return listResult2;
                            }
                        })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Result<List<TrainingLabelBean>>> getSubjectByDepartment(String departmentId) {
        // Errors are not replaced here, unlike the department request, so a failed call reaches
        // the subscriber. No scheduler is set in this method.
        return HttpManager
                .newInstance()
                .getService(CourseServiceApi.class)
                .getSubjectByDepartment(departmentId)
                .map(new Function<Result<List<TrainingChildLabelBean>>, Result<List<TrainingLabelBean>>>() {
                    @Override
                    public Result<List<TrainingLabelBean>> apply(Result<List<TrainingChildLabelBean>> r) throws Exception {
                        Result<List<TrainingLabelBean>> res = new Result<>();
                        res.setStatus(r.getStatus());
                        res.setMsg(r.getMsg());
                        List<TrainingLabelBean> lbds = new ArrayList<>();
                        TrainingLabelBean ldb = new TrainingLabelBean();
                        // The response data must be non-null, because the "all" entry is added to
                        // it directly.
                        List<TrainingChildLabelBean> nBeans = r.getData();

                        TrainingChildLabelBean cd = new TrainingChildLabelBean();
                        cd.setName("全部科目");
                        cd.setId("");
                        nBeans.add(0, cd);

                        ldb.setList(nBeans);
                        lbds.add(ldb);

                        for (TrainingChildLabelBean bean : nBeans) {
                            // Every entry, including the leading "全部科目" entry, is tagged "kemu".
                            bean.setType("kemu");
                        }

                        res.setData(lbds);
                        return res;
                    }
                });
    }

    @Override
    public Observable<Result<TrainingListBean>> getTrainingList(String type, String trainType, String year,
                                                                String role, String departmentId, String groupId, String kemu, String endterStatus, int page) {
        // Every filter is put into the map even when its value is null or empty. The page number
        // is sent as decimal text, for example 2 becomes "2".
        Map<String, String> param = new HashMap<>();
        param.put("type", type);
        param.put("trainType", trainType);
        param.put("year", year);
        param.put("role", role);
        param.put("departmentId", departmentId);
        param.put("groupId", groupId);
        param.put("kemu", kemu);
        param.put("endterStatus", endterStatus);
        param.put("page", page + "");
        return HttpManager.newInstance().getService(CourseServiceApi.class).getTrainingList(param);
    }

    private Observable<Result<List<TrainingLabelBean>>> getLocalTrainingLabelBean() {
        // The asset is read and parsed on an io thread, and exactly one parsed Result is emitted.
        return Observable.create(new ObservableOnSubscribe<Result<List<TrainingLabelBean>>>() {
            @Override
            public void subscribe(ObservableEmitter<Result<List<TrainingLabelBean>>> e) throws Exception {
                String json = getJson("traininglabel.json");
                Gson gson = new Gson();
                // An anonymous TypeToken subclass keeps the generic type
                // Result<List<TrainingLabelBean>>, so Gson builds typed beans rather than maps.
                Type type = new TypeToken<Result<List<TrainingLabelBean>>>() {
                }.getType();
                Result<List<TrainingLabelBean>> bean = gson.fromJson(json, type);
                e.onNext(bean);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 获取json字符串
     */
    private String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = AppUtils.getContext().getAssets();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName), "utf-8"));

            String line;
            // readLine strips line terminators, so the lines are joined with no newlines. This
            // does not change how the JSON parses.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On a read failure the trace is printed, and whatever was read so far is returned,
            // which may be an empty string.
            e.printStackTrace();
        } finally {
            // bf stays null when opening the asset failed, so it is closed only if it was created.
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
