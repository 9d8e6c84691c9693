/*
 * Implements the sign-in presenter. It builds a UserSignModel and passes each model Observable to
 * HttpManager's commonRequest, together with a BaseObserver and the view's lifecycle binding. It
 * then maps the Result status onto view callbacks. Signing in wraps the request in a loading view
 * and ends in a non-dialog message on both success and failure. Loading sign data reports
 * SuccessData or ErrorData.
 */
package com.alrerio.www.module_main.sign.mvp.presenter;

import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.alrerio.www.module_main.sign.bean.SignBean;
import com.alrerio.www.module_main.sign.mvp.contranct.UserSignContranct;
import com.alrerio.www.module_main.sign.mvp.model.UserSignModel;

import io.reactivex.disposables.Disposable;

public class UserSignPresenter extends UserSignContranct.UserSignPresenter {


    /**
     * The view is stored as given and must not be null, since every callback dereferences it.
     */
    public UserSignPresenter(UserSignContranct.UserSignView iView) {
        mView = iView;
        mModel = new UserSignModel();
    }

    @Override
    public void userSign(String basis_id, String chapter_id) {
        mView.showLoadV("签到中...");
        HttpManager.newInstance().commonRequest(mModel.userSign(basis_id, chapter_id), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result s) {
                mView.closeLoadV();
                // Status 200 passes true as isDissmis, so confirming can dismiss directly; any
                // other status shows the server message with false.
                if (s.getStatus() == 200) {
                    mView.showErrorMsg(s.getMsg(), false, true);
                } else {
                    mView.showErrorMsg(s.getMsg(), false, false);
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showErrorMsg(e.getMessage(), false, false);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Hands the subscription's Disposable to the base presenter's addSubscribe.
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }
        }, mView.binLifecycle());
    }

    @Override
    public void getUserSign(String basis_id) {
        HttpManager.newInstance().commonRequest(mModel.getUserSign(basis_id), new BaseObserver<Result<SignBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Result<SignBean> result) {
                // Only status 200 with non-null data is inspected further. A list code of 0 or 200
                // both count as success; for example, code 500 triggers ErrorData and then a
                // dialog with the list message.
                if (result.getStatus() == 200) {
                    if (result.getData() != null) {
                        if (result.getData().getList().getCode() == 0) {
                            mView.SuccessData(result.getData());
                        } else if (result.getData().getList().getCode() == 200) {
                            mView.SuccessData(result.getData());
                        } else {
                            mView.ErrorData();
                            mView.showErrorMsg(result.getData().getList().getMsg(), true, false);
                        }

                    } else {
                        mView.ErrorData();
                    }
                } else {
                    mView.ErrorData();
                }
            }

            @Override
            public void onFail(ApiException e) {
                // Network or API failures only report ErrorData and show no message, unlike
                // userSign.
                mView.ErrorData();
            }

            @Override
            public void onComplete() {

            }
        }, mView.binLifecycle());
    }


}
