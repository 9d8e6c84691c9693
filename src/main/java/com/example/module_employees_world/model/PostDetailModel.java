/*
 * Serves PostDetailPersenter: every method gets the CommunityServiceApi service through api() and
 * hands back the resulting Observable. The presenter's request helper does the subscribing, the
 * status 200 check and the error reporting, and no result is inspected or cached here.
 * commentChildrenList is the one method that converts and reorders its arguments.
 */
package com.example.module_employees_world.model;

import com.example.module_employees_world.CommunityServiceApi;
import com.example.module_employees_world.bean.CommentLikeBean;
import com.example.module_employees_world.bean.CommentListBean;
import com.example.module_employees_world.bean.IsBannedBean;
import com.example.module_employees_world.bean.ParentBean;
import com.example.module_employees_world.bean.PostDetailBean;
import com.example.module_employees_world.contranct.PostsDetailContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import java.util.List;

import io.reactivex.Observable;

/**
 * 帖子详情的数据层，每个方法原样转给社区接口。
 */
public class PostDetailModel implements PostsDetailContranct.PostsDetailModel {

    /**
     * Looked up again on each call rather than stored in a field, so every request goes through
     * whatever service HttpManager returns at that moment.
     */
    private CommunityServiceApi api() {
        return HttpManager.newInstance().getService(CommunityServiceApi.class);
    }

    @Override
    public Observable<Result<PostDetailBean>> getPostDetail(String postsID, String type) {
        return api().getPostDetail(postsID, type);
    }

    @Override
    public Observable<Result> editQuestion(String topicId, String questionId) {
        return api().editQuestion(topicId, questionId);
    }

    @Override
    public Observable<Result> deletePost(String topicId) {
        return api().deletePost(topicId);
    }

    @Override
    public Observable<Result<IsBannedBean>> getIsBanned(int userId) {
        return api().getIsBanned();
    }

    /**
     * 参数次序按调用方：帖子ID、排序方式、页码、每页条数。
     */
    @Override
    public Observable<Result<CommentListBean>> getCommentList(String postId, String type, String page, String limit) {
        return api().getCommentList(postId, type, page, limit);
    }

    @Override
    public Observable<Result> acceptComment(String commentId) {
        return api().acceptComment(commentId);
    }

    @Override
    public Observable<Result<CommentLikeBean>> postsLike(String topicId) {
        return api().postsLike(topicId);
    }

    @Override
    public Observable<Result<CommentLikeBean>> commentLike(String commentId) {
        return api().commentLike(commentId);
    }

    @Override
    public Observable<Result<List<ParentBean>>> commentChildrenList(int parentId, int type, int page, int pageSize) {
        // The service takes the parent id as text and wants type last, so (parentId 12, type 1,
        // page 2, pageSize 10) becomes ("12", 2, 10, 1).
        return api().commentChildrenList(parentId + "", page, pageSize, type);
    }

    @Override
    public Observable<Result> acceptPosts(String postsID, String type) {
        return api().acceptPosts(postsID, type);
    }

    @Override
    public Observable<Result> invitationUser(String userId, String questionId) {
        return api().invitationUser(userId, questionId);
    }

    @Override
    public Observable<Result> deleteComment(String commentIds) {
        return api().deleteComment(commentIds);
    }

    @Override
    public Observable<Result> userCollect(String topicID, int postType) {
        return api().userCollect(topicID, postType);
    }
}
