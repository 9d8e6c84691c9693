/*
 * Turns a feedback submission into a request object, passes it to MineFeedBackService, and
 * forwards the outcome to the bound view. The view gets success, or failure with a message. Both
 * callbacks check mView first, so a result that arrives after the view is gone is dropped.
 */
package com.melnono.oa.ui.home.work.monitor.mine;

import android.app.Activity;

import com.melnono.oa.manage.entity.request.MIneFeedBackPequest;
import com.melnono.oa.manage.service.impl.monitor.MineFeedBackListener;
import com.melnono.oa.manage.service.impl.monitor.MineFeedBackService;
import com.melnono.oa.ui.base.BasePresenter;

public class MineFeedBackPresenter extends BasePresenter<MineFeedBackContract.feedBackeContractView> implements MineFeedBackContract.feedBackeContractPresenter {

    MineFeedBackService mineFeedBackService = new MineFeedBackService();

    public MineFeedBackPresenter(Activity ctx) {
        super(ctx);
    }

    @Override
    public void feedback(String user_id, String msg_type, String detail_msg) {
        // All three values stay strings; the activity converts the user id and type with
        // String.valueOf before calling.
        MIneFeedBackPequest mIneFeedBackPequest = new MIneFeedBackPequest();
        mIneFeedBackPequest.detail_msg = detail_msg;
        mIneFeedBackPequest.msg_type = msg_type;
        mIneFeedBackPequest.user_id = user_id;


        mineFeedBackService.getFeedBack(mIneFeedBackPequest, new MineFeedBackListener() {

            @Override
            public void getFeedbackSuccess() {
                if (mView != null) {
                    mView.feedBackeSuccess();
                }
            }

            @Override
            public void getFeedbackFailure(String msg) {
                if (mView != null) {
                    mView.feedBackFailure(msg);
                }
            }
        });
    }

}
