/*
 * Sends the requests of RulesManagementDetailContranct: the article, its comment list and child
 * comments, likes on the article and its comments, comment deletion, collecting and the banned
 * check. Each method maps to one CommunityServiceApi endpoint and returns the Observable without
 * subscribing. These are the same rules endpoints that CommentDetailodel uses when comeForm is 3.
 */
package com.example.module_employees_world.model;

import com.example.module_employees_world.CommunityServiceApi;
import com.example.module_employees_world.bean.CommentLikeBean;
import com.example.module_employees_world.bean.CommentListBean;
import com.example.module_employees_world.bean.IsBannedBean;
import com.example.module_employees_world.bean.ParentBean;
import com.example.module_employees_world.bean.PostDetailBean;
import com.example.module_employees_world.contranct.RulesManagementDetailContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.List;

public class RulesManagementDetailModel implements RulesManagementDetailContranct.RulesDetailModel {
    /**
     * page and limit are Strings here, unlike commentChildrenList below, which takes them as ints.
     */
    @Override
    public Observable<Result<CommentListBean>> rulesCommentList(String article_id, String page, String limit) {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).rulesCommentList(article_id, page, limit);
    }

    @Override
    public Observable<Result<IsBannedBean>> getIsBanned(int type) {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).getIsBanned();
    }

    /**
     * Although the parameter is named question_id, the id is sent to getArticleDetail, and the
     * result is read as a PostDetailBean.
     */
    @Override
    public Observable<Result<PostDetailBean>> getPostDetail(String question_id) {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).getArticleDetail(question_id);
    }

    @Override
    public Observable<Result<CommentLikeBean>> rulesCommentLike(String comment_id) {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).rulesCommentLike(comment_id);
    }

    @Override
    public Observable<Result<CommentLikeBean>> rulesLike(String article_id) {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).rulesLike(article_id);
    }

    @Override
    public Observable<Result> deleteComment(String comment_id) {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).rulesDeleteComment(comment_id);
    }

    /**
     * comment_id arrives as an int and is turned into its decimal String form by string
     * concatenation, so 42 becomes "42", because rulesChildrenCommentList takes a String id.
     */
    @Override
    public Observable<Result<List<ParentBean>>> commentChildrenList(int comment_id, int page, int limit) {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).rulesChildrenCommentList(comment_id + "", page, limit);
    }

    /**
     * states is forwarded unchanged with article_id to rulesCollect.
     */
    @Override
    public Observable<Result> rulesCollect(String article_id, int states) {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).rulesCollect(article_id,states);
    }
}
