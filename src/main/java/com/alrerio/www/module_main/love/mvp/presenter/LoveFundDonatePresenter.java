/*
 * Loads one page of love-fund donation records for a view. The constructor pairs the given view
 * with a new LoveFundDonateModel. getLoveFundDonateList asks the model for the request, runs it
 * through HttpManager and reports either SuccessData with the page's bean or ErrorData. The
 * subscription is handed to addSubscribe, and the view's binLifecycle value is passed along with
 * the request.
 */
package com.alrerio.www.module_main.love.mvp.presenter;

import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.alrerio.www.module_main.love.bean.LoveFundDonateBean;
import com.alrerio.www.module_main.love.mvp.contranct.LoveFundDonateContranct;
import com.alrerio.www.module_main.love.mvp.model.LoveFundDonateModel;

import io.reactivex.disposables.Disposable;

public class LoveFundDonatePresenter extends LoveFundDonateContranct.LoveDonatePresenter {

    public LoveFundDonatePresenter(LoveFundDonateContranct.LoveDonateView iView) {
        this.mView = iView;
        this.mModel = new LoveFundDonateModel();
    }

    @Override
    public void getLoveFundDonateList(final String page, final String pagesize ,int donation_type) {
        // A null or blank page or pagesize stops here with ErrorData and no network call.
        // donation_type is sent exactly as given.
        if (page == null || page.equals("") || pagesize == null || pagesize.equals("")){
            mView.ErrorData();
            return;
        }
        HttpManager.newInstance().commonRequest(mModel.getLoveFundDonateList(page,pagesize ,donation_type),
                new BaseObserver<Result<LoveFundDonateBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<LoveFundDonateBean> loveDonateListResult) {
                        // A reply whose data is null is treated the same as a failure, so the view
                        // only ever receives a non-null bean through SuccessData.
                        if (loveDonateListResult.getData() == null){
                            mView.ErrorData();
                        }else {
                            mView.SuccessData(loveDonateListResult.getData());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Any transport or API failure collapses to the same ErrorData call, with
                        // no message passed on, so the view cannot tell the causes apart.
                        mView.ErrorData();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                },mView.binLifecycle());
    }
}
