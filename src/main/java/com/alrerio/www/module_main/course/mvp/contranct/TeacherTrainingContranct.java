/*
 * Declares the MVP contract for the teacher training list. It adds subject, department, sort,
 * keyword and year filters to the paged list, plus a lookup of subjects for one department. Labels
 * and subjects both come back as lists of TrainingLabelBean but reach the view through separate
 * setters, alongside loading-dialog calls and an isLoadMore flag.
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

public interface TeacherTrainingContranct {

    interface TeacherTrainingModel extends BaseModel {

        Observable<Result<TrainingListBean>> getTrainingList(String type, String trainType, String endterStatus, String subjectId,
                                                             String departmentId, String sort, String keyword, String year, int page);

        Observable<Result<List<TrainingLabelBean>>> getTrainingLabelBean();

        Observable<Result<List<TrainingLabelBean>>> getSubjectByDepartment(String departmentId);
    }

    interface TeacherTrainingView extends MvpView {

        void setTrainingLabelBean(List<TrainingLabelBean> list);

        void showLoadDiaLog();

        void hideLoadDiaLog();

        void isLoadMore(boolean isLoad);

        void setSubjectByDepartment(List<TrainingLabelBean> list);
    }

    abstract class TeacherTrainingPresenter extends BasePreaenter<TeacherTrainingView, TeacherTrainingModel> {

        /**
         * Takes year before keyword, whereas the model's getTrainingList takes keyword before
         * year, so an implementation has to reorder the two when forwarding, or each value reaches
         * the model in the other's slot.
         */
        public abstract void getTrainingList(String type, String trainType, String endterStatus, String subject,
                                             String department, String sort, String year, String keyword, int page);

        public abstract void getTrainingLabelBean();

        public abstract void getSubjectByDepartment(String departmentId);
    }
}
