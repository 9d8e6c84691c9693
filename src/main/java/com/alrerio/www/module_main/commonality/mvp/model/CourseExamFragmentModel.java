/*
 * Model that turns a course id and isShow flag into the course-paper request.
 */
package com.alrerio.www.module_main.commonality.mvp.model;

import com.alrerio.www.module_main.commonality.bean.CourseExamBean;
import com.alrerio.www.module_main.commonality.mvp.contranct.CourseExamFragmentContranct;
import com.alrerio.www.module_main.course.api.CourseServiceApi;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import java.util.List;

import io.reactivex.Observable;

public class CourseExamFragmentModel implements CourseExamFragmentContranct.CourseExamFragmentModel {

    @Override
    public Observable<Result<List<CourseExamBean>>> getPaperListData(int courseId, int isShow) {
        // Builds the service through HttpManager on each call and returns the request as an
        // Observable. It is executed when the presenter subscribes through commonRequest.
        return HttpManager.newInstance().getService(CourseServiceApi.class).getPaperList(courseId, isShow);
    }
}
