/*
 * Declares the MVP contract for a teacher training detail screen: the model loads details by token
 * and id and sends a join request for a course, the presenter exposes the same two calls, and the
 * view receives the details, a boolean join result and loading-dialog calls.
 */
package com.alrerio.www.module_main.course.mvp.contranct;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;
import com.alrerio.www.module_main.course.bean.TrainingDetailsBean;

import io.reactivex.Observable;

public interface TeacherTrainingDetailsContranct {
    interface TeacherTrainingDetailsModel extends BaseModel {
        Observable<Result<TrainingDetailsBean>> getTrainingDetailsBean(String token, int id);
        /**
         * Uses the raw Result type, so joining yields only the wrapper with no typed payload.
         */
        Observable<Result> teacherJoin(int courseId);
    }

    interface TeacherTrainingDetailsView extends MvpView {
        void setTrainingDetailsBean(TrainingDetailsBean trainingDetailsBean);
        void teacherJoin(boolean isJoin);
        void showLoadDiaLog();
        void hideLoadDiaLog();
    }

    abstract class TeacherTrainingDetailsPresenter extends BasePreaenter<TeacherTrainingDetailsView, TeacherTrainingDetailsModel> {
        public abstract void getTrainingDetailsBean(String token, int id);

        public abstract void teacherJoin(int courseId);
    }
}
