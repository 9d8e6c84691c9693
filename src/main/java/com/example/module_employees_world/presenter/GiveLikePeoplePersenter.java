/*
 * Loads paged lists of users who liked either a question or a comment, and pushes the result to
 * the view. Both request methods build a call from GiveLikePeopleModel with an id, page, limit and
 * comeFrom, then handle the response the same way. Non-null data with status 200 goes to
 * commentChildrenList. Non-null data with any other status calls ErrorData and toasts the server
 * message. Null data calls ErrorData alone, and a failure shows its message. Each request also
 * passes the view's binLifecycle() value alongside the observer.
 */
package com.example.module_employees_world.presenter;

import android.content.Context;

import com.example.module_employees_world.bean.GiveLikeBean;
import com.example.module_employees_world.contranct.GiveLikePeopleContranct;
import com.example.module_employees_world.model.GiveLikePeopleModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

public class GiveLikePeoplePersenter extends GiveLikePeopleContranct.GiveLikePeoplePresenter {


    public GiveLikePeoplePersenter(GiveLikePeopleContranct.GiveLikePeopleView view) {
        mView = view;
        mModel = new GiveLikePeopleModel();
    }


    /**
     * mContext is used only for the toast on a non-200 status. The observer itself is built with
     * the application context from AppUtils.
     */
    @Override
    public void giveLikeList(int question_id, int page, int limit, Context mContext,String comeFrom) {
        HttpManager.newInstance().commonRequest(mModel.giveLikeList(question_id, page, limit,comeFrom), new BaseObserver<Result<GiveLikeBean>>
                (AppUtils.getContext()) {

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Result<GiveLikeBean> childrenList) {
                // Data is checked before status, so a null body with status 200 still ends in
                // ErrorData and never reaches commentChildrenList.
                if (childrenList.getData() != null) {
                    if (childrenList.getStatus() == 200) {
                        mView.commentChildrenList(childrenList.getData());
                    } else {
                        mView.ErrorData();
                        ToastUtils.showToast(mContext, childrenList.getMsg());
                    }
                } else {
                    mView.ErrorData();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorMsg(e.getMessage());
            }
        }, mView.binLifecycle());
    }

    /**
     * Same flow as giveLikeList, but keyed by comment_id and using the model's comment endpoint.
     * Both methods feed the same commentChildrenList callback, so the view receives the two lists
     * through one entry point.
     */
    @Override
    public void giveLikeListComments(int comment_id, int page, int limit, Context mContext,String comeFrom) {
        HttpManager.newInstance().commonRequest(mModel.giveLikeListComments(comment_id, page, limit,comeFrom), new BaseObserver<Result<GiveLikeBean>>
                (AppUtils.getContext()) {

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Result<GiveLikeBean> childrenList) {
                if (childrenList.getData() != null) {
                    if (childrenList.getStatus() == 200) {
                        mView.commentChildrenList(childrenList.getData());
                    } else {
                        mView.ErrorData();
                        ToastUtils.showToast(mContext, childrenList.getMsg());
                    }
                } else {
                    mView.ErrorData();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorMsg(e.getMessage());
            }
        }, mView.binLifecycle());
    }
}
