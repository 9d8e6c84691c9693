/*
 * Drives the comment detail screen: each public method takes an Observable from CommentDetailodel
 * and funnels it through request. request registers the subscription, checks status 200, and only
 * then runs the method's callback against the view. comeForm is passed to every model call
 * unchanged. A non-200 status shows the server message, while a transport failure switches the
 * view to its error state instead.
 */
package com.example.module_employees_world.presenter;

import com.example.module_employees_world.bean.CommentDetailBean;
import com.example.module_employees_world.bean.CommentLikeBean;
import com.example.module_employees_world.bean.ParentBean;
import com.example.module_employees_world.contranct.CommentDetailContranct;
import com.example.module_employees_world.model.CommentDetailodel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 评论详情：评论本身、回复分页、点赞与删除。comeForm 3 为制度评论。
 */
public class CommentDetailPresenter extends CommentDetailContranct.CommentDetailPresenter {

    /**
     * Callback for the status-200 case; the lambdas below declare their Result type so R is
     * inferred and getData() is typed.
     */
    private interface OnSuccess<R> {
        void call(R result);
    }

    public CommentDetailPresenter(CommentDetailContranct.CommentDetailView view) {
        mView = view;
        mModel = new CommentDetailodel();
    }

    /**
     * The third argument ties the request to the view's lifecycle, and the Disposable is handed to
     * addSubscribe so the presenter can release it later.
     */
    private <R extends Result> void request(Observable<R> observable, OnSuccess<R> onSuccess) {
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<R>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(R result) {
                if (result.getStatus() == 200) {
                    onSuccess.call(result);
                } else {
                    mView.showErrorMsg(result.getMsg());
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.ErrorData();
            }

            @Override
            public void onComplete() {
            }
        }, mView.binLifecycle());
    }

    @Override
    public void commentDetail(String commentId, int comeForm) {
        request(mModel.commentDetail(commentId, comeForm), (Result<CommentDetailBean> r) -> {
            // A response whose data or its comment is null counts as empty and shows NoData rather
            // than the detail.
            if (r.getData() == null || r.getData().comment == null) {
                mView.NoData();
            } else {
                mView.commentDetail(r.getData());
            }
        });
    }

    /**
     * 按回复时间分页（st 1 为普通回复）
     */
    @Override
    public void commentChildrenList(String commentId, int page, int limit, int comeForm) {
        // page is echoed to the view along with the replies; the list is passed as received, with
        // no null check here.
        request(mModel.commentChildrenList(commentId, page, limit, 1, comeForm), (Result<List<ParentBean>> r) ->
                mView.commentChildrenList(r.getData(), page));
    }

    @Override
    public void commentLike(String commentId, int comeForm) {
        request(mModel.commentLike(commentId, comeForm), (Result<CommentLikeBean> r) -> mView.commentLike(commentId, r.getData()));
    }

    @Override
    public void deleteComment(String commentId, int comeForm) {
        // Raw Result, so the callback ignores the body and returns the id that was asked to be
        // deleted.
        request(mModel.deleteComment(commentId, comeForm), r -> mView.deleteComment(commentId));
    }
}
