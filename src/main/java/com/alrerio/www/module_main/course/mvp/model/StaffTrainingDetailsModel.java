/*
 * Forwards each staff training detail request to the course service unchanged: details by token
 * and id, joining by course id and training type, and training types by activity id. Each call
 * asks HttpManager.newInstance() for the service and returns its Observable without adding
 * schedulers or mapping.
 */
package com.alrerio.www.module_main.course.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.alrerio.www.module_main.course.api.CourseServiceApi;
import com.alrerio.www.module_main.course.bean.TrainTypeBean;
import com.alrerio.www.module_main.course.bean.TrainingDetailsBean;
import com.alrerio.www.module_main.course.mvp.contranct.StaffTrainingDetailsContranct;

import io.reactivex.Observable;

import java.util.List;

/**
 * 教职工 培训
 */

public class StaffTrainingDetailsModel implements StaffTrainingDetailsContranct.Model {

    @Override
    public Observable<Result<TrainingDetailsBean>> getTrainingDetailsBean(String token, int id) {
        return HttpManager.newInstance().getService(CourseServiceApi.class).getTrainingDetailsBean(token,id);
    }

    @Override
    public Observable<Result> staffJoinTrain(int courseId, int trainingType) {
        // courseId and trainingType are passed through in the order they arrive.
        return HttpManager.newInstance().getService(CourseServiceApi.class).staffJoinTrain(courseId, trainingType);
    }

    @Override
    public Observable<Result<List<TrainTypeBean>>> getTrainType(int activityId) {
        return HttpManager.newInstance().getService(CourseServiceApi.class).getTrainType(activityId);
    }
}
