/*
 * Loads a CountBean from the model and hands the outcome to the view. Both request methods send
 * the model's observable through HttpManager.commonRequest and use the same observer logic: the
 * Disposable goes to addSubscribe, non-null data reaches SuccessData, and null data or an
 * ApiException calls ErrorData. Each request is tied to the view's lifecycle through
 * mView.binLifecycle().
 */
package com.alrerio.www.module_main.dotesting.mvp.presenter;

import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.alrerio.www.module_main.dotesting.bean.CountBean;
import com.alrerio.www.module_main.dotesting.mvp.contranct.CuntContranct;
import com.alrerio.www.module_main.dotesting.mvp.model.CuntModel;

import io.reactivex.disposables.Disposable;

public class CuntPresenter extends CuntContranct.CuntPresenter {

    /**
     * Both request methods cast mModel to CuntContranct.CuntModel, so the object created here must
     * implement that interface or every request throws ClassCastException.
     */
    public CuntPresenter(CuntContranct.CuntView iView) {
        mView = iView;
        mModel = new CuntModel();
    }

    @Override
    public void getCuntData(String id) {
        HttpManager.newInstance().commonRequest(((CuntContranct.CuntModel) mModel).getCuntData(id),
                new BaseObserver<Result<CountBean>>(AppUtils.getContext()){

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(Result<CountBean> result) {
                        // A response with no payload counts as a failure, so the view never
                        // receives SuccessData(null); unlike WjCountPresenter, result.getStatus()
                        // is not checked here.
                        if (result.getData() == null) {
                            mView.ErrorData();
                        }else {
                            mView.SuccessData(result.getData());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // The exception details are dropped; the view only learns that loading
                        // failed.
                        mView.ErrorData();
                    }

                    // Left empty because the view is already updated in onSuccess or onFail.
                    @Override
                    public void onComplete() {

                    }
                }, mView.binLifecycle());
    }

    /**
     * Same flow as getCuntData, but the model request also takes basis_id and chapter_id; the
     * reply is still a CountBean and reaches the same two view callbacks.
     */
    @Override
    public void getPaperReportData(String id, String basis_id, String chapter_id) {
        HttpManager.newInstance().commonRequest(((CuntContranct.CuntModel) mModel).getPaperReportData(id, basis_id, chapter_id),
                new BaseObserver<Result<CountBean>>(AppUtils.getContext()){

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(Result<CountBean> result) {
                        if (result.getData() == null) {
                            mView.ErrorData();
                        }else {
                            mView.SuccessData(result.getData());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.ErrorData();
                    }

                    @Override
                    public void onComplete() {

                    }
                }, mView.binLifecycle());
    }
}
