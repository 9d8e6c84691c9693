/*
 * Loads a WjBean for an id through the model and HttpManager and reports to the view. The data
 * reaches SuccessData only when the status is 200 and the payload is non-null; any other outcome,
 * including an ApiException, calls ErrorData. The request is tied to the view's lifecycle through
 * binLifecycle.
 */
package com.alrerio.www.module_main.dotesting.mvp.presenter;

import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.alrerio.www.module_main.dotesting.bean.WjBean;
import com.alrerio.www.module_main.dotesting.mvp.contranct.WjCountContranct;
import com.alrerio.www.module_main.dotesting.mvp.model.WjCountModel;

import io.reactivex.disposables.Disposable;

public class WjCountPresenter extends WjCountContranct.WjCountPresenter {

    /**
     * getWjCountData casts mModel to WjCountContranct.WjCountModel, so the model created here must
     * implement that interface.
     */
    public WjCountPresenter(WjCountContranct.WjCountView iView) {
        mView = iView;
        mModel = new WjCountModel();
    }

    @Override
    public void getWjCountData(String id) {
         HttpManager.newInstance().commonRequest(((WjCountContranct.WjCountModel) mModel).getWjCountData(id),
            new BaseObserver<Result<WjBean>>(AppUtils.getContext()){

                @Override
                public void onSubscribe(Disposable d) {
                    addSubscribe(d);
                }

                @Override
                public void onSuccess(Result<WjBean> result) {
                    // For example, status 200 with data calls SuccessData(data); status 200 with
                    // null data, or status 500 even with data, calls ErrorData.
                    if (result.getStatus() == 200) {
                        if (result.getData() == null) {
                            mView.ErrorData();
                        }else {
                            mView.SuccessData(result.getData());
                        }
                    }else {
                        mView.ErrorData();
                    }

                }

                @Override
                public void onFail(ApiException e) {
                    // The error details in e are not passed on, so the view cannot tell a network
                    // failure from a bad status.
                    mView.ErrorData();
                }

                @Override
                public void onComplete() {

                }
            }, mView.binLifecycle());
    }
}
