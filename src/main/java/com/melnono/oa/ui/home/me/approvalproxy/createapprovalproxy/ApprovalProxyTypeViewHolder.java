/*
 * Holds the two views of one approval-type row: the selection icon and the type name, which
 * CreateApprovalProxyAdapter fills and whose clicks it handles.
 */
package com.melnono.oa.ui.home.me.approvalproxy.createapprovalproxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ApprovalProxyTypeViewHolder extends BaseViewHolder {
    public ImageView mSelector;
    public TextView mProxyType;

    protected ApprovalProxyTypeViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        mSelector = (ImageView) $$(R.id.selector);
        mProxyType = (TextView) $$(R.id.type_text);
    }
}
