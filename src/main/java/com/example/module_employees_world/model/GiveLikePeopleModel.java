/*
 * Loads paged lists of users who gave a like, either for a question or article id or for a comment
 * id, and picks the endpoint from the comeFrom string. When comeFrom equals the name of
 * GiveLikePeopleActivity.ComeFrom.RULES_MANAGERMENT, the rules endpoints are used. Every other
 * value goes to the general endpoints.
 */
package com.example.module_employees_world.model;

import com.example.module_employees_world.CommunityServiceApi;
import com.example.module_employees_world.activity.GiveLikePeopleActivity;
import com.example.module_employees_world.bean.GiveLikeBean;
import com.example.module_employees_world.contranct.GiveLikePeopleContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class GiveLikePeopleModel implements GiveLikePeopleContranct.GiveLikePeopleModel {
    @Override
    public Observable<Result<GiveLikeBean>> giveLikeList(int question_id, int page, int limit, String comeFrom) {
        // comeFrom is compared with the enum constant's name(), so callers pass
        // ComeFrom.RULES_MANAGERMENT.name() rather than the enum itself. comeFrom must not be
        // null, because equals is called on it.
        if (comeFrom.equals(GiveLikePeopleActivity.ComeFrom.RULES_MANAGERMENT.name())) {
            return HttpManager.newInstance().getService(CommunityServiceApi.class).rulesArticleLikeList(question_id, page, limit);
        } else {
            return HttpManager.newInstance().getService(CommunityServiceApi.class).giveLikeList(question_id, page, limit);
        }
    }

    @Override
    public Observable<Result<GiveLikeBean>> giveLikeListComments(int comment_id, int page, int limit, String comeFrom) {
        // Uses the same comeFrom switch as giveLikeList, keyed by comment_id instead of
        // question_id.
        if (comeFrom.equals(GiveLikePeopleActivity.ComeFrom.RULES_MANAGERMENT.name())) {
            return HttpManager.newInstance().getService(CommunityServiceApi.class).rulesCommentLikeList(comment_id, page, limit);
        } else {
            return HttpManager.newInstance().getService(CommunityServiceApi.class).giveLikeListComments(comment_id, page, limit);
        }
    }
}
