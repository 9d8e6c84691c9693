/*
 * Pairs the view callbacks for the result of an attention change with the presenter call that
 * starts it.
 */
package com.melnono.oa.ui.home.work.monitor.detail;

import com.melnono.oa.common.net.NetError;

public interface AddAttentionContract {

    interface AddAttentionView {
        void AddAttentionSuccess();

        void AddAttentionFail(NetError error);
    }

    interface AddAttentionPresenter {
        void addAttention(int data_id, int type, int operate_type, int user_id);
    }
}
