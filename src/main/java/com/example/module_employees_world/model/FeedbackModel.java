/*
 * Implements FeedbackContranct.Model by sending the feedback type and content through
 * CommunityServiceApi.feedback and returning the Observable for the caller to subscribe to.
 */
package com.example.module_employees_world.model;

import com.example.module_employees_world.CommunityServiceApi;
import com.example.module_employees_world.contranct.FeedbackContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class FeedbackModel implements FeedbackContranct.Model {

    @Override
    public Observable<Result> feedback(int type, String content) {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).feedback(type, content);
    }
}
