/*
 * Drives the post detail screen: each public method sends a PostDetailModel request through
 * request, which checks status 200 and only then runs the method's callback. request shows the
 * server message on other statuses and the exception message on transport failure. Most callbacks
 * just notify the view. The comment list also decides the empty state and whether more pages can
 * load. Several methods echo caller values such as module, type or list positions back to the view
 * so it can find the affected item.
 */
package com.example.module_employees_world.presenter;

import com.example.module_employees_world.bean.CommentLikeBean;
import com.example.module_employees_world.bean.CommentListBean;
import com.example.module_employees_world.bean.IsBannedBean;
import com.example.module_employees_world.bean.ParentBean;
import com.example.module_employees_world.bean.PostDetailBean;
import com.example.module_employees_world.contranct.PostsDetailContranct;
import com.example.module_employees_world.model.PostDetailModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 帖子详情：详情、评论分页、点赞、收藏、删除与采纳。status 200 为成功，其余把 msg 交给 showErrorMsg。
 */
public class PostDetailPersenter extends PostsDetailContranct.PostDetailPresenter {

    private interface OnSuccess<R> {
        void call(R result);
    }

    public PostDetailPersenter(PostsDetailContranct.PostsDetailView view) {
        mView = view;
        mModel = new PostDetailModel();
    }

    private <R extends Result> void request(Observable<R> observable, OnSuccess<R> onSuccess) {
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<R>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(R result) {
                // Null data passes this check, so each callback below does its own null handling
                // where it needs it.
                if (result.getStatus() == 200) {
                    onSuccess.call(result);
                } else {
                    mView.showErrorMsg(result.getMsg());
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorMsg(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        }, mView.binLifecycle());
    }

    @Override
    public void getPostDetail(String postsId, String type) {
        request(mModel.getPostDetail(postsId, type), (Result<PostDetailBean> r) -> {
            // A 200 with no data is treated as an error page rather than an empty one.
            if (r.getData() != null) {
                mView.getPostDetail(r.getData());
            } else {
                mView.ErrorData();
            }
        });
    }

    @Override
    public void editQuestion(String topicId, String questionId) {
        // The raw Result callbacks ignore the body; the view only learns that the action
        // succeeded.
        request(mModel.editQuestion(topicId, questionId), r -> mView.editQuestion());
    }

    @Override
    public void deletePost(String topicId) {
        request(mModel.deletePost(topicId), r -> mView.deletePost());
    }

    /**
     * module 原样回给 getIdBanned，页面据此决定后续动作。
     */
    @Override
    public void getIsBanned(int module) {
        request(mModel.getIsBanned(module), (Result<IsBannedBean> r) -> {
            // With null data the view is not called at all, so getIdBanned never fires for that
            // module.
            if (r.getData() != null) {
                mView.getIdBanned(r.getData(), module);
            }
        });
    }

    /**
     * 参数次序按页面调用：帖子ID、排序方式、页码、每页条数。第 1 页为空显示无数据；不足一页时停止加载更多。
     */
    @Override
    public void getCommentList(String postsId, String type, String page, String limit) {
        request(mModel.getCommentList(postsId, type, page, limit), (Result<CommentListBean> r) -> {
            // A null data object and a missing or empty list are handled the same way.
            List<CommentListBean.ListBean> list = r.getData() == null ? null : r.getData().list;
            if (list == null || list.size() == 0) {
                // Only page "1" shows NoData; an empty later page just stops loading more.
                if ("1".equals(page)) {
                    mView.NoData();
                }
                mView.isLoadMore(false);
            } else {
                mView.SuccessData(list);
                // limit must be numeric text, or parseInt throws inside the callback. Example:
                // limit "10" with 10 items keeps load-more on, and with 7 items turns it off.
                mView.isLoadMore(list.size() >= Integer.parseInt(limit));
            }
        });
    }

    @Override
    public void acceptComment(String commentId) {
        request(mModel.acceptComment(commentId), r -> mView.acceptComment());
    }

    @Override
    public void postsLike(String topicId) {
        request(mModel.postsLike(topicId), (Result<CommentLikeBean> r) -> mView.postsLike(r.getData()));
    }

    /**
     * type 1 为评论、2 为回复，原样回给页面。
     */
    @Override
    public void commentLike(int type, String commentId) {
        // Only the id goes to the model; type is not sent to the server.
        request(mModel.commentLike(commentId), (Result<CommentLikeBean> r) -> mView.commentLike(type, commentId, r.getData()));
    }

    /**
     * 参数次序按页面调用：评论在列表中的位置、评论ID、页码、每页条数、回复类型。
     */
    @Override
    public void commentChildrenList(int position, int parentId, int page, int pageSize, int type) {
        // The model receives parentId, type, page, pageSize in that order; position is never sent
        // and only comes back with the replies, which are passed on even if null.
        request(mModel.commentChildrenList(parentId, type, page, pageSize), (Result<List<ParentBean>> r) ->
                mView.commentChildrenList(r.getData(), position));
    }

    @Override
    public void acceptPosts(String postsID, String type) {
        request(mModel.acceptPosts(postsID, type), r -> mView.acceptPosts());
    }

    @Override
    public void invitationUser(String userId, String questionId) {
        request(mModel.invitationUser(userId, questionId), r -> mView.invitationUser());
    }

    /**
     * 两个位置只用于回调页面定位被删的行。
     */
    @Override
    public void deleteComment(String commentId, int position, int childPosition) {
        request(mModel.deleteComment(commentId), r -> mView.deleteComment(position, childPosition));
    }

    @Override
    public void userCollect(String topicID, int postType) {
        // postType goes to the server as is; the view callback carries no result.
        request(mModel.userCollect(topicID, postType), r -> mView.userCollect());
    }
}
