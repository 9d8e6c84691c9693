/*
 * Presenter for a single donation's detail screen. Each method sends one request through
 * LoveDonateInfoModel via HttpManager.commonRequest and turns the Result into view callbacks, with
 * status 200 as the success code. Failures become ErrorData for the list-style loads and
 * showErrorMsg for the donate and certificate actions. Each observer hands its Disposable to
 * addSubscribe so the base presenter can track it. Only getLoveDonateInfo and
 * getDonateProgressList also pass mView.binLifecycle() to commonRequest. getDonate is the only
 * method that opens the loading indicator.
 */
package com.alrerio.www.module_main.love.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.alrerio.www.module_main.love.bean.CertificateInfoBean;
import com.alrerio.www.module_main.love.bean.DonateDate;
import com.alrerio.www.module_main.love.bean.LoveDonateInfo;
import com.alrerio.www.module_main.love.bean.LoveDonateProgressListBean;
import com.alrerio.www.module_main.love.mvp.contranct.LoveDonateInfoContranct;
import com.alrerio.www.module_main.love.mvp.model.LoveDonateInfoModel;
import com.alrerio.www.module_main.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class LoveDonateInfoPresenter extends LoveDonateInfoContranct.LoveDonateInfoPresenter {
        /**
         * Sets the inherited mView and mModel fields that every request method below reads.
         */
        public LoveDonateInfoPresenter(LoveDonateInfoContranct.LoveDonateInfoView iView) {
        mView = iView;
        mModel = new LoveDonateInfoModel();
        }

@Override
public void getLoveDonateInfo(String donateid, final int page, String pagesize, String order_by, final Context mContext) {
        // A null or empty id ends the call with ErrorData, and no request is made.
        if (donateid ==null || donateid.equals("") ){
        mView.ErrorData();
        return;
        }
        HttpManager.newInstance().commonRequest(
        mModel.getLoveDonateInfo(donateid,page ,pagesize,order_by),
        new BaseObserver<Result<LoveDonateInfo>>(AppUtils.getContext()) {
@Override
public void onSuccess(Result<LoveDonateInfo> loveDonateListResult) {
        // Missing data counts as an error before the status is checked, so a 200 with null data
        // still yields ErrorData.
        if (loveDonateListResult.getData()==null){
        mView.ErrorData();
        }else
        if (loveDonateListResult.getStatus()==200){
        // isLoadData(false) marks a response with no users, for example on the last page, and it
        // is sent before SuccessData. An empty user_list still delivers the rest of the data.
        if (loveDonateListResult.getData().getUser_list() == null || loveDonateListResult.getData().getUser_list().size() == 0){
        mView.isLoadData(false);
        } else {
        mView.isLoadData(true);
        }
        mView.SuccessData(loveDonateListResult.getData());
        }else {
        // For a non-200 status the server message is shown as a toast, using the caller's context
        // rather than the application context.
        ToastUtils.INSTANCE.reToast(loveDonateListResult.getMsg(),mContext);
        }


        }
@Override
public void onFail(ApiException e) {
        // Network or API failures give the same ErrorData as an empty id.
        mView.ErrorData();
        }
// Registering the Disposable with the base presenter lets it be disposed together with the
// presenter's other subscriptions.
@Override
public void onSubscribe(Disposable d) {addSubscribe(d);}
@Override
public void onComplete() {}
        },mView.binLifecycle());
        }

@Override
public void getDonate(String id, final String amount, final String op, final String contribute_type, final String contribute_count, final String anonymous_or_not) {

        // The indicator opened here is closed first in both onSuccess and onFail, so every outcome
        // clears it.
        mView.showLoadV("请稍等...");
        // This uses the two-argument commonRequest form, with no lifecycle binding.
        HttpManager.newInstance().commonRequest(
        mModel.getDonate(id, amount,op,contribute_type,contribute_count,anonymous_or_not),
        new BaseObserver<Result<DonateDate>>(AppUtils.getContext()) {
@Override
public void onSuccess(Result loveDonateListResult) {
        mView.closeLoadV();
        if (loveDonateListResult.getStatus()==200){//操作成功
        // An empty op needs no response data, so success reports an empty total. Any other op
        // requires data that carries the total money.
        if(TextUtils.isEmpty(op)) {
        mView.joinSuccess(loveDonateListResult.getMsg(),op, amount, "",contribute_type,contribute_count,anonymous_or_not);
        } else {
        if(loveDonateListResult.getData() == null) {
        // A 200 status without data is treated as an error and shows the server message.
        mView.showErrorMsg(loveDonateListResult.getMsg());
        } else {
        // onSuccess receives a raw Result, so the data must be cast back to the DonateDate type
        // the observer was declared with.
        DonateDate donateDate = (DonateDate) loveDonateListResult.getData();
        mView.joinSuccess(loveDonateListResult.getMsg(),op, amount, donateDate.getTotal_money(),contribute_type,contribute_count,anonymous_or_not);
        }
        }
        }else {
        mView.showErrorMsg(loveDonateListResult.getMsg());
        }
        }
@Override
public void onFail(ApiException e) {
        mView.closeLoadV();
        mView.showErrorMsg(e.getMessage());
        }
@Override
public void onSubscribe(Disposable d) {addSubscribe(d);}
@Override
public void onComplete() {}
        });
        }

@Override
public void getDonateU(String id, final String amount, final String op, final String contribute_type, final String contribute_count, final String anonymous_or_not) {
        HttpManager.newInstance().commonRequest(
        mModel.getDonateU(id, amount,op,contribute_type,contribute_count,anonymous_or_not),
        new BaseObserver<Result<DonateDate>>(AppUtils.getContext()) {
@Override
public void onSuccess(Result loveDonateListResult) {

        if (loveDonateListResult.getStatus()==200){//操作成功
        // Success always reports an empty total. This path reads no data from the response.
        mView.joinSuccess(loveDonateListResult.getMsg(),op, amount, "",contribute_type,contribute_count,anonymous_or_not);
        }else {
        mView.showErrorMsg(loveDonateListResult.getMsg());
        }
        }
@Override
public void onFail(ApiException e) {
        mView.closeLoadV();
        mView.showErrorMsg(e.getMessage());
        }
@Override
public void onSubscribe(Disposable d) {addSubscribe(d);}
@Override
public void onComplete() {}
        });
        }

@Override
public void getDonateProgressList(int page, int pagesize, String donation_id) {
        // Only the empty string is rejected here, and unlike getLoveDonateInfo there is no null
        // check, so callers must pass a non-null id.
        if (donation_id.equals("") ){
        mView.ErrorData();
        return;
        }
        HttpManager.newInstance().commonRequest(
        mModel.getDonateProgressList(page ,pagesize,donation_id),
        new BaseObserver<Result<List<LoveDonateProgressListBean>>>(AppUtils.getContext()) {
@Override
public void onSuccess(Result<List<LoveDonateProgressListBean>> loveDonateProgressListBeanResult) {
        // A null data field ends in ErrorData whatever the status is.
        if (loveDonateProgressListBeanResult.getData()==null){
        mView.ErrorData();
        }
        else{
        // A non-200 status with data present reaches no view callback at all.
        if (loveDonateProgressListBeanResult.getStatus()==200){
        if (loveDonateProgressListBeanResult.getData()==null){
        mView.ErrorData();
        }
        else {
        // The list can be empty and is still passed on as a success.
        mView.progressSuccess(loveDonateProgressListBeanResult.getData());
        }

        }
        }}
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
public void getCertificateInfo(String id) {

        HttpManager.newInstance().commonRequest(
        mModel.getCertificateInfo(id),
        new BaseObserver<Result<CertificateInfoBean>>(AppUtils.getContext()) {
@Override
public void onSuccess(Result loveDonateListResult) {
        // Both conditions must hold: a 200 with null data falls through to showErrorMsg with the
        // server message.
        if (loveDonateListResult.getStatus()==200 && loveDonateListResult.getData() != null){//操作成功
        mView.donateSuccess((CertificateInfoBean) loveDonateListResult.getData());
        }else {
        mView.showErrorMsg(loveDonateListResult.getMsg());
        }
        }
@Override
public void onFail(ApiException e) {
        mView.closeLoadV();
        mView.showErrorMsg(e.getMessage());
        }
@Override
public void onSubscribe(Disposable d) {addSubscribe(d);}
@Override
public void onComplete() {}
        });

        }
}
