/*
 * Contract for the feedback screen: the view submits text through feedbackMsg and gets back a
 * success or failure callback.
 */
package com.melnono.oa.ui.home.me.opinionfeedback;

public interface IOpinionFeedbackContract {

    interface IOpinionFeedbackPresenter {
        //反馈信息
        void feedbackMsg(String msg);
    }

    interface IOpinionFeedbackView{
        //信息反馈成功
        void feedBackMsgSuccess();

        //信息反馈失败
        void feedBackMsgFailure(String errorMsg);
    }

}
