/*
 * Drives the rules detail screen: each method sends a RulesManagementDetailModel request through
 * request, which runs the callback only on status 200. request shows the server message on other
 * statuses and the exception message on transport failure. Callbacks that need data check it
 * themselves, because request lets null data through. Values such as type and list positions are
 * only echoed back to the view, while module is also sent to the model.
 */
package com.example.module_employees_world.presenter;

import com.example.module_employees_world.bean.CommentLikeBean;
import com.example.module_employees_world.bean.CommentListBean;
import com.example.module_employees_world.bean.IsBannedBean;
import com.example.module_employees_world.bean.ParentBean;
import com.example.module_employees_world.bean.PostDetailBean;
import com.example.module_employees_world.contranct.RulesManagementDetailContranct;
import com.example.module_employees_world.model.RulesManagementDetailModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 制度详情：详情、评论分页、点赞、收藏与删除评论。status 200 为成功，其余把 msg 交给 showErrorMsg。
 */
public class RulesManagementDetailPersenter extends RulesManagementDetailContranct.RulesDetailPresenter {

    private interface OnSuccess<R> {
        void call(R result);
    }

    public RulesManagementDetailPersenter(RulesManagementDetailContranct.RulesDetailView view) {
        mView = view;
        mModel = new RulesManagementDetailModel();
    }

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
                mView.showErrorMsg(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        }, mView.binLifecycle());
    }

    @Override
    public void getPostDetail(String id) {
        request(mModel.getPostDetail(id), (Result<PostDetailBean> r) -> {
            // A 200 without data goes to the error page.
            if (r.getData() != null) {
                mView.getPostDetail(r.getData());
            } else {
                mView.ErrorData();
            }
        });
    }

    @Override
    public void getIsBanned(int module) {
        request(mModel.getIsBanned(module), (Result<IsBannedBean> r) -> {
            // With null data, getIdBanned is never called for this module.
            if (r.getData() != null) {
                mView.getIdBanned(r.getData(), module);
            }
        });
    }

    /**
     * 第 1 页为空显示无数据；不足一页时停止加载更多。
     */
    @Override
    public void rulesCommentList(String rulesId, String page, String pageSize) {
        request(mModel.rulesCommentList(rulesId, page, pageSize), (Result<CommentListBean> r) -> {
            // Null data, a null list and an empty list all take the empty branch.
            List<CommentListBean.ListBean> list = r.getData() == null ? null : r.getData().list;
            if (list == null || list.size() == 0) {
                // Only page "1" shows NoData; an empty later page just turns off load-more.
                if ("1".equals(page)) {
                    mView.NoData();
                }
                mView.isLoadMore(false);
            } else {
                mView.SuccessData(list);
                // pageSize must be numeric text, or parseInt throws. Example: pageSize "20" with
                // 20 items keeps load-more on, and with 12 items turns it off.
                mView.isLoadMore(list.size() >= Integer.parseInt(pageSize));
            }
        });
    }

    /**
     * 第一个参数（1 评论、2 回复）原样回给页面。
     */
    @Override
    public void rulesCommentLike(int type, String commentId) {
        // Only commentId reaches the model; type and commentId come back together with the like
        // result.
        request(mModel.rulesCommentLike(commentId), (Result<CommentLikeBean> r) -> mView.rulesCommentLike(type, commentId, r.getData()));
    }

    @Override
    public void rulesLike(String rulesId) {
        request(mModel.rulesLike(rulesId), (Result<CommentLikeBean> r) -> mView.rulesLike(r.getData()));
    }

    @Override
    public void rulesCollect(String rulesId, int postType) {
        // The callback carries no data; only success is reported.
        request(mModel.rulesCollect(rulesId, postType), r -> mView.rulesCollect());
    }

    @Override
    public void deleteComment(String commentId, int position, int childPosition) {
        // commentId is the only value sent; both positions are passed back unchanged with the
        // success callback.
        request(mModel.deleteComment(commentId), r -> mView.deleteComment(position, childPosition));
    }

    /**
     * 参数次序按页面调用：评论在列表中的位置、评论ID、页码、每页条数。
     */
    @Override
    public void commentChildrenList(int position, int parentId, int page, int pageSize) {
        // No reply type is sent here, unlike the post detail version; position only comes back
        // with the replies, which are passed on even if null.
        request(mModel.commentChildrenList(parentId, page, pageSize), (Result<List<ParentBean>> r) ->
                mView.commentChildrenList(r.getData(), position));
    }
}
