/*
 * Holds the views of one approval proxy row so ApprovalProxyAdapter can fill them and toggle their
 * visibility. The constructor runs initView right after super, so every field is assigned before
 * any bind.
 */
package com.melnono.oa.ui.home.me.approvalproxy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ApprovalProxyContentViewHolder extends BaseViewHolder {
    public TextView mProxyType;
    public TextView mProxy;
    public TextView mEffectTime;
    public TextView mProxyStatus;
    public TextView mCancelTime;
    /**
     * Withdraw and change action buttons; the adapter hides both for withdrawn records.
     */
    public TextView mCancelProxy;
    public TextView mChangeProxy;
    public LinearLayout mProxyItem;

    protected ApprovalProxyContentViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        mProxyType = $$(R.id.proxy_type);
        mProxy = $$(R.id.proxy_tv);
        mEffectTime = $$(R.id.effect_time_tv);
        mProxyStatus = $$(R.id.effect_status_tv);
        mCancelTime = $$(R.id.cancel_proxy_time);
        mCancelProxy = $$(R.id.cancel_proxy);
        mChangeProxy = $$(R.id.change_proxy);
        mProxyItem = $$(R.id.proxy_item);
    }

}
