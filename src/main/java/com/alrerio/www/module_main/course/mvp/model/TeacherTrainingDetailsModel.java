/*
 * Forwards teacher training detail and join requests to the course service and returns its
 * Observables unchanged; joining goes through trainTeacherJoin with only the course id.
 */
package com.alrerio.www.module_main.course.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.alrerio.www.module_main.course.api.CourseServiceApi;
import com.alrerio.www.module_main.course.bean.TrainingDetailsBean;
import com.alrerio.www.module_main.course.mvp.contranct.TeacherTrainingDetailsContranct;

import io.reactivex.Observable;

public class TeacherTrainingDetailsModel implements TeacherTrainingDetailsContranct.TeacherTrainingDetailsModel {

    @Override
    public Observable<Result<TrainingDetailsBean>> getTrainingDetailsBean(String token, int id) {
        // The same getTrainingDetailsBean service call as in StaffTrainingDetailsModel, so both
        // detail screens load through one service method.
        return HttpManager.newInstance().getService(CourseServiceApi.class).getTrainingDetailsBean(token,id);
    }

    @Override
    public Observable<Result> teacherJoin(int courseId) {
        return HttpManager.newInstance().getService(CourseServiceApi.class).trainTeacherJoin(courseId);
    }
}
