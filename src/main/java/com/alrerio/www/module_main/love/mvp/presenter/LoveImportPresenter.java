/*
 * Submits a donation and drives the view through it. getDonateU shows a loading indicator, sends
 * the model's request through HttpManager and closes the indicator on both the success and failure
 * paths before reporting. A 200 status goes to joinSuccess. Any other status or a failed request
 * goes to showErrorMsg with the server or exception message.
 */
package com.alrerio.www.module_main.love.mvp.presenter;

import android.content.Context;

import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.alrerio.www.module_main.love.bean.DonateSuccessData;
import com.alrerio.www.module_main.love.mvp.contranct.LoveImportContranct;
import com.alrerio.www.module_main.love.mvp.model.LoveImportModel;

import io.reactivex.disposables.Disposable;

public class LoveImportPresenter extends LoveImportContranct.LoveImportPresenter {

    public LoveImportPresenter(LoveImportContranct.LoveImportView iView) {
        this.mView = iView;
        this.mModel = new LoveImportModel();
    }

    @Override
    public void getDonateU(String id, final String amount, final String op, final String contribute_type, final String contribute_count, final String anonymous_or_not, final Context mContext) {
        mView.showLoadV("请稍等...");
        HttpManager.newInstance().commonRequest(mModel.getDonateU(id,
                amount,op, contribute_type, contribute_count, anonymous_or_not),
                new BaseObserver<Result<DonateSuccessData>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result result) {
                        // The indicator is closed first so it is gone whichever branch follows.
                        mView.closeLoadV();
                        // Success depends on the status code, not on data being present. An empty
                        // string fills joinSuccess's fourth argument. The data is cast to
                        // DonateSuccessData because the callback takes a raw Result.
                        if (result.getStatus() == 200){
                            mView.joinSuccess(result.getMsg(),op,amount,"",contribute_type,contribute_count,anonymous_or_not,(DonateSuccessData) result.getData());
                        }else {
                            mView.showErrorMsg(result.getMsg());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadV();
                        mView.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
