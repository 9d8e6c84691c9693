/*
 * Holds one material approval row's views. Each is looked up by id in the constructor and read
 * directly by the list adapter when it binds a row.
 */
package com.melnono.oa.ui.home.work.approvemsg.material;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class MaterialApprovalListItemViewHolder extends BaseViewHolder {
    public RelativeLayout mItemRl;
    public TextView mTitleTv,mTimeTv,mNumberTv,mNodeTv,mStatusTv;
    protected MaterialApprovalListItemViewHolder(View view) {
        super(view);
        initView();
    }
    private void initView() {
        // mItemRl is the row container that the adapter attaches its click handler to.
        mItemRl = $$(R.id.approval_list_item_rl);
        mTitleTv = $$(R.id.approval_type_tv);
        mTimeTv = $$(R.id.approval_commit_time_tv);
        mNumberTv = $$(R.id.flow_number_content_tv);
        mNodeTv = $$(R.id.node_content_tv);
        mStatusTv = $$(R.id.approval_status_content_tv);
    }
}
