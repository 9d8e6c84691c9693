/*
 * Sends a feedback entry, made of a numeric type and text content, through FeedbackModel and
 * reports the outcome to the contract's view. The constructor sets the view and a new model before
 * anything else, so feedback can be called right after construction. The request's Disposable is
 * handed to addSubscribe. A successful Result's message goes to SuccessData, and a failure's
 * message goes to showErrorMsg.
 */
package com.example.module_employees_world.presenter;

import android.app.Activity;

import com.example.module_employees_world.contranct.FeedbackContranct;
import com.example.module_employees_world.model.FeedbackModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class FeedbackPresenter extends FeedbackContranct.Presenter {
    private Activity mActivity;

    public FeedbackPresenter(FeedbackContranct.View iView, Activity mActivity) {
        this.mActivity = mActivity;
        mView = iView;
        mModel = new FeedbackModel();
    }

    @Override
    public void feedback(int type,String content) {
        HttpManager.newInstance().commonRequest(mModel.feedback(type,content), new BaseObserver<Result>
                (AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }


            @Override
            public void onSuccess(Result loginBeanResult) {
                // Only getMsg() is forwarded here. The Result's status and data are not checked,
                // so the view receives whatever message came back in any response that reaches
                // onSuccess.
                mView.SuccessData(loginBeanResult.getMsg());
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorMsg(e.getMessage());
            }
        });
    }
}
