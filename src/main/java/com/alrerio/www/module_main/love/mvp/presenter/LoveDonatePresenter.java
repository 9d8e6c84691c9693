/*
 * Presenter for the donation list screen. It validates paging or op arguments and rejects blanks
 * with ErrorData before any request. It then sends the request through LoveDonateModel and the
 * HttpManager.commonRequest helper, tied to mView.binLifecycle(). Subscriptions are registered
 * with addSubscribe, and only list data or failures reach the view.
 */
package com.alrerio.www.module_main.love.mvp.presenter;

import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.alrerio.www.module_main.love.bean.LoveDonateList;
import com.alrerio.www.module_main.love.mvp.contranct.LoveDonateContranct;
import com.alrerio.www.module_main.love.mvp.model.LoveDonateModel;

import io.reactivex.disposables.Disposable;

public class LoveDonatePresenter extends LoveDonateContranct.LoveDonatePresenter {

    /**
     * Fills the inherited mView and mModel fields that both request methods read.
     */
    public LoveDonatePresenter(LoveDonateContranct.LoveDonateView iView) {
        mView = iView;
        mModel = new LoveDonateModel();
    }

    @Override
    public void getLoveDonateList(String page, String pagesize, int donation_type) {
        // Either paging value being null or empty, for example page "" or pagesize null, gives
        // ErrorData without a request.
        if (page ==null || page.equals("") || pagesize ==null || pagesize.equals("") ){
            mView.ErrorData();
            return;
        }
        HttpManager.newInstance().commonRequest(
                mModel.getLoveDonateList(page,pagesize,donation_type),
                new BaseObserver<Result<LoveDonateList>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<LoveDonateList> loveDonateListResult) {
                        // The status code is not checked here: any non-null data goes to
                        // SuccessData, and null data gives ErrorData.
                        if (loveDonateListResult.getData()==null){
                            mView.ErrorData();
                        }
                        else {
                            mView.SuccessData(loveDonateListResult.getData() );
                        }
                    }
                    @Override
                    public void onFail(ApiException e) {
                        mView.ErrorData();
                    }
                    @Override
                    public void onSubscribe(Disposable d) {addSubscribe(d);}
                    @Override
                    public void onComplete() {}
                },mView.binLifecycle());
    }

    @Override
    public void getDonateCount(String op) {
        // A null or empty op is rejected the same way as blank paging values.
        if (op ==null || op.equals("") ){
            mView.ErrorData();
            return;
        }
        HttpManager.newInstance().commonRequest(
                mModel.getDonateCount(op),
                new BaseObserver<Result>(AppUtils.getContext()) {
                    // A successful count response is consumed without notifying the view. Only
                    // failures surface, as ErrorData.
                    @Override
                    public void onSuccess(Result loveDonateCountResult) {
                    }
                    @Override
                    public void onFail(ApiException e) {
                        mView.ErrorData();
                    }
                    @Override
                    public void onSubscribe(Disposable d) {addSubscribe(d);}
                    @Override
                    public void onComplete() {}
                },mView.binLifecycle());
    }


}
