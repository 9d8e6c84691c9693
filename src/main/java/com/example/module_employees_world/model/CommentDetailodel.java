/*
 * Routes comment-detail requests to one of two endpoint families chosen by comeForm. The value 3
 * selects the rules endpoints, and any other value selects the general comment endpoints. Each
 * method gets the CommunityServiceApi service from a fresh HttpManager.newInstance() call and
 * returns the Observable without subscribing, so nothing is sent until the caller subscribes.
 */
package com.example.module_employees_world.model;

import com.example.module_employees_world.CommunityServiceApi;
import com.example.module_employees_world.bean.CommentDetailBean;
import com.example.module_employees_world.bean.CommentLikeBean;
import com.example.module_employees_world.bean.ParentBean;
import com.example.module_employees_world.contranct.CommentDetailContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.List;

public class CommentDetailodel implements CommentDetailContranct.CommentDetailModel {
    @Override
    public Observable<Result<CommentDetailBean>> commentDetail(String comment_id, int comeForm) {
        // With comeForm 3 the request goes to rulesCommentDetail; any other value, for example 1,
        // falls through to comment_detail.
        if (comeForm == 3) {
            return HttpManager.newInstance().getService(CommunityServiceApi.class).rulesCommentDetail(comment_id);
        }
        return HttpManager.newInstance().getService(CommunityServiceApi.class).comment_detail(comment_id);
    }

    @Override
    public Observable<Result<List<ParentBean>>> commentChildrenList(String comment_id, int page, int limit, int st, int comeForm) {
        // The rules endpoint takes no st argument, so st is dropped when comeForm is 3 and is
        // passed only to commentChildrenList.
        if (comeForm == 3) {
            return HttpManager.newInstance().getService(CommunityServiceApi.class).rulesChildrenCommentList(comment_id, page, limit);
        }
        return HttpManager.newInstance().getService(CommunityServiceApi.class).commentChildrenList(comment_id, page, limit, st);
    }

    @Override
    public Observable<Result<CommentLikeBean>> commentLike(String comment_id, int comeForm) {
        // Same comeForm 3 switch; both branches return a CommentLikeBean result.
        if (comeForm == 3) {
            return HttpManager.newInstance().getService(CommunityServiceApi.class).rulesCommentLike(comment_id);
        }
        return HttpManager.newInstance().getService(CommunityServiceApi.class).commentLike(comment_id);
    }

    @Override
    public Observable<Result> deleteComment(String commentId, int comeForm) {
        if (comeForm == 3) {
            return HttpManager.newInstance().getService(CommunityServiceApi.class).rulesDeleteComment(commentId);
        }
        return HttpManager.newInstance().getService(CommunityServiceApi.class).deleteComment(commentId);
    }
}
