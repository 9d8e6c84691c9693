/*
 * Turns the course-list filters and a page number into a query map and returns the course-list
 * request for that page.
 */
package com.alrerio.www.module_main.course.mvp.model;

import com.alrerio.www.module_main.course.api.CourseServiceApi;
import com.alrerio.www.module_main.course.bean.CourseMainBean;
import com.alrerio.www.module_main.course.mvp.contranct.CourseMainContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

public class CourseMainModel implements CourseMainContranct.CourseMainModel {

    @Override
    public Observable<Result<CourseMainBean>> getItemData(String courseTypeOne, String courseTypeTwo, String courseTypeThree,
                                                          String gradeId, String typeId, String keyword, String status, int page) {
        // All eight keys are always put into the map, even when the caller passes empty strings,
        // so every filter parameter is sent on each request.
        Map<String, String> map = new HashMap<>();
        map.put("courseTypeOne", courseTypeOne);
        map.put("courseTypeTwo", courseTypeTwo);
        map.put("courseTypeThree", courseTypeThree);
        map.put("gradeId", gradeId);
        map.put("typeId", typeId);
        map.put("keyword", keyword);
        map.put("status", status);
        // The page becomes its decimal string, so page 2 is sent as "2".
        map.put("page", page + "");
        return HttpManager.newInstance().getService(CourseServiceApi.class).getCourseList(map);
    }
}
