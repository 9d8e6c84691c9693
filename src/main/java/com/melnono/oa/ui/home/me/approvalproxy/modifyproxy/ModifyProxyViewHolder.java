/*
 * Finds the three text views of the agent-change screen: the current agent, the approval type, and
 * the new-agent field. The activity also uses the new-agent field as the click target that opens
 * the staff picker.
 */
package com.melnono.oa.ui.home.me.approvalproxy.modifyproxy;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ModifyProxyViewHolder extends BaseViewHolder {

    public TextView mCurrentProxy;
    public TextView mProxyType;
    public TextView mProxy;

    protected ModifyProxyViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        mCurrentProxy = (TextView) $$(R.id.current_proxy);
        mProxyType = (TextView) $$(R.id.current_proxy_type);
        mProxy = (TextView) $$(R.id.select_proxy);
    }

}
