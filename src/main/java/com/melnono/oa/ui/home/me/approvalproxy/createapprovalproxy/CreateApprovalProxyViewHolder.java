/*
 * Binds the create-proxy screen's views by id: current user name, proxy-person field, system
 * picker row and label, and the approval-type list.
 */
package com.melnono.oa.ui.home.me.approvalproxy.createapprovalproxy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class CreateApprovalProxyViewHolder extends BaseViewHolder {
    public TextView mUserName;
    public RecyclerView mRecyclerView;
    public TextView mProxy;
    public LinearLayout systemTypeLl;
    public TextView systemTypeTv;

    /**
     * The views are looked up once, so the layout must contain all five ids.
     */
    protected CreateApprovalProxyViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        mUserName = (TextView) $$(R.id.username_tv);
        mRecyclerView = (RecyclerView) $$(R.id.recycleview);
        mProxy = (TextView) $$(R.id.proxy_tv);
        systemTypeLl = (LinearLayout) $$(R.id.system_type_ll);
        systemTypeTv = (TextView) $$(R.id.system_type_tv);
    }
}
