/*
 * Fetches one page of the users who liked a given staff member. getdonationLikeUserlist asks
 * SendFloweModel for the request and runs it through HttpManager with the view's binLifecycle
 * value. The resulting DonateLikeBean goes to getSuccessData. A failure or null data calls
 * ErrorData.
 */
package com.alrerio.www.module_main.love.mvp.presenter;

import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.alrerio.www.module_main.love.bean.DonateLikeBean;
import com.alrerio.www.module_main.love.mvp.contranct.SendFlowerContranct;
import com.alrerio.www.module_main.love.mvp.model.SendFloweModel;

import io.reactivex.disposables.Disposable;

public class SendFlowerPresenter extends SendFlowerContranct.SendFlowerPresenter {

    public SendFlowerPresenter(SendFlowerContranct.SendFlowerView iView) {
        this.mView = iView;
        this.mModel = new SendFloweModel();
    }

    @Override
    public void getdonationLikeUserlist(String page, String pagesize, String staff_no) {
        HttpManager.newInstance().commonRequest(mModel.getdonationLikeUserlist(page,pagesize, staff_no),
                new BaseObserver<Result<DonateLikeBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<DonateLikeBean> listResult) {
                        if (listResult.getData() == null){
                            mView.ErrorData();
                        }else {
                            mView.getSuccessData(listResult.getData());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.ErrorData();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is registered with the presenter base through
                        // addSubscribe as soon as the request subscribes.
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                },mView.binLifecycle());
    }
}
