/*
 * Declares the MVP contract for a staff training detail screen. The model can load details by
 * token and id, join a training with a training type, and fetch training types for an activity.
 * The presenter exposes only details loading and joining. The view receives the details, a boolean
 * join result, the type list and loading-dialog calls.
 */
package com.alrerio.www.module_main.course.mvp.contranct;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;
import com.alrerio.www.module_main.course.bean.TrainTypeBean;
import com.alrerio.www.module_main.course.bean.TrainingDetailsBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 教职工 培训
 */

public interface StaffTrainingDetailsContranct {

    interface Model extends BaseModel {
        Observable<Result<TrainingDetailsBean>> getTrainingDetailsBean(String token, int id);
        Observable<Result> staffJoinTrain(int courseId, int trainingType);
        Observable<Result<List<TrainTypeBean>>> getTrainType(int activityId);
    }

    interface View extends MvpView {
        void setTrainingDetailsBean(TrainingDetailsBean trainingDetailsBean);
        void staffJoinTrain(boolean isJoin);
        void getTrainType(List<TrainTypeBean> list);
        void showLoadDiaLog();
        void hideLoadDiaLog();
    }

    abstract class Presenter extends BasePreaenter<View, Model> {
        public abstract void getTrainingDetailsBean(String token, int id);

        /**
         * The presenter names these activityId and type, while the model's staffJoinTrain names
         * the same positions courseId and trainingType.
         */
        public abstract void staffJoinTrain(int activityId, int type);
    }
}
