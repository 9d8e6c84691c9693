/*
 * Declares the MVP contract for the staff training list. The model supplies paged training lists
 * and a list of labels, and the presenter exposes the same two requests. The view gets the labels,
 * calls to show or hide a loading dialog, and an isLoadMore flag.
 */
package com.alrerio.www.module_main.course.mvp.contranct;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;
import com.alrerio.www.module_main.course.bean.TrainingLabelBean;
import com.alrerio.www.module_main.course.bean.TrainingListBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 教职工培训
 */

public interface StaffTrainingContranct {
    interface Model extends BaseModel {
        Observable<Result<TrainingListBean>> getTrainingList(String type, String trainType, String endterStatus, int page);

        /**
         * Takes no arguments; StaffTrainingModel answers it from a JSON file in the app's assets
         * rather than from the course service.
         */
        Observable<Result<List<TrainingLabelBean>>> getTrainingLabelBean();
    }

    interface View extends MvpView {

        void setTrainingLabelBean(List<TrainingLabelBean> list);

        void showLoadDiaLog();

        void hideLoadDiaLog();

        void isLoadMore(boolean isLoad);
    }

    abstract class Presenter extends BasePreaenter<View, Model> {

        public abstract void getTrainingList(String type, String trainType, String endterStatus, int page);

        public abstract void getTrainingLabelBean();
    }
}
