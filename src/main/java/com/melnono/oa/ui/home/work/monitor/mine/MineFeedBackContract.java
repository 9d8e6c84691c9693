/*
 * Pairs the feedback view's callbacks, success or failure with a message, with the presenter's
 * single submit call.
 */
package com.melnono.oa.ui.home.work.monitor.mine;

public class MineFeedBackContract {

    interface feedBackeContractView {

        void feedBackeSuccess();

        void feedBackFailure(String msg);

    }

    interface feedBackeContractPresenter {

        void feedback(String user_id, String msg_type, String detail_msg);

    }
}
