/*
 * Presenter that fetches the current user's info and passes it to the view. The request runs
 * through HttpManager with a BaseObserver. That observer's Disposable goes to addSubscribe, and
 * the view's binLifecycle result is passed along with the request.
 */
package com.example.module_employees_world.presenter;

import android.app.Activity;

import com.example.module_employees_world.bean.NUserInfo;
import com.example.module_employees_world.contranct.MineContranct;
import com.example.module_employees_world.model.MineModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class MinePresenter extends MineContranct.Presenter {

    private Activity mActivity;

    /**
     * Sets only the view and a new MineModel, which getUserInfo uses to build its request.
     */
    public MinePresenter(MineContranct.View view) {
        mView = view;
        mModel = new MineModel();
    }

    @Override
    public void getUserInfo() {
        // User info reaches the view only when data is present. A response with null data gives no
        // callback, and a failure shows the exception message.
        HttpManager.newInstance().commonRequest(mModel.getUserInfo(), new BaseObserver<Result<NUserInfo>>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(Result<NUserInfo> commentDetailBeanResult) {
                        if (commentDetailBeanResult.getData() != null) {
                            mView.SuccessData(commentDetailBeanResult.getData());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showErrorMsg(e.getMessage());
                    }
                    @Override
                    public void onComplete() {

                    }
                },
                mView.binLifecycle());
    }
}
