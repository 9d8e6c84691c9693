/*
 * Loads the forum home's channel tabs, the channels a user may post to, and the current user, each
 * through request. request requires status 200 and non-null data before calling the view. Anything
 * else, including a 200 with null data, goes to showErrorMsg with the server message, and
 * transport failures show the exception message.
 */
package com.example.module_employees_world.presenter;

import com.example.module_employees_world.bean.NUserInfo;
import com.example.module_employees_world.contranct.NHomeContranct;
import com.example.module_employees_world.model.NHomeModel;
import com.example.module_employees_world.ui.nmain.TabBean;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 贴吧首页：频道 tab（交给 SuccessData，为 ArrayList<TabBean>）、发帖频道、当前用户。
 */
public class NHomePresenter extends NHomeContranct.Presenter {

    private interface OnSuccess<R> {
        void call(R result);
    }

    public NHomePresenter(NHomeContranct.View view) {
        mView = view;
        mModel = new NHomeModel();
    }

    private <R extends Result> void request(Observable<R> observable, OnSuccess<R> onSuccess) {
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<R>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(R result) {
                // Checking data here lets the callbacks below pass r.getData() on without their
                // own null checks.
                if (result.getStatus() == 200 && result.getData() != null) {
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
    public void getTabs() {
        // Copied into a new ArrayList because SuccessData takes that concrete type; the order of
        // the tabs is kept.
        request(mModel.getTabs(), (Result<List<TabBean>> r) -> mView.SuccessData(new ArrayList<>(r.getData())));
    }

    @Override
    public void getPostTabs() {
        // Passed on as the List the model returned, without copying.
        request(mModel.getPostTabs(), (Result<List<TabBean>> r) -> mView.getPostTabs(r.getData()));
    }

    @Override
    public void getUserInfo() {
        request(mModel.getUserInfo(), (Result<NUserInfo> r) -> mView.SuccessDataUser(r.getData()));
    }
}
