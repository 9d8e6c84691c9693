/*
 * Sends feedback text through FeedbackService and passes the request result on to the attached
 * view. Each callback checks mView for null first, so a result that arrives while no view is set
 * is dropped.
 */
package com.melnono.oa.ui.home.me.opinionfeedback;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;
import com.melnono.oa.manage.service.impl.feedback.FeedbackService;
import com.melnono.oa.ui.base.BasePresenter;

public class OpinionFeedbackPresenter extends BasePresenter<IOpinionFeedbackContract.IOpinionFeedbackView> implements IOpinionFeedbackContract.IOpinionFeedbackPresenter{

    private final static String TAG = "OpinionFeedbackPresenter";

    /**
     * One service instance per presenter, reused for every submit.
     */
    private FeedbackService feedbackService = new FeedbackService();

    public OpinionFeedbackPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void feedbackMsg(String msg) {
        feedbackService.feedback(msg, new ICustomRequestListener() {
            @Override
            public void requestSuccess() {
                if(mView != null){
                    mView.feedBackMsgSuccess();
                }
            }

            @Override
            public void requestFailure(NetError error) {
                if(mView != null){
                    // Only the server message text from the NetError is forwarded to the view.
                    mView.feedBackMsgFailure(error.getmServerMessage());
                }
            }
        });
    }
}
