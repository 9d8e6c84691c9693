/*
 * Finds the remark screen's views: the RecyclerView holding the remark rows, the add text that
 * opens the editor, and the layout shown instead of the list when no remarks exist.
 */
package com.melnono.oa.ui.home.me.approvalremark;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ApprovalRemarkViewHolder extends BaseViewHolder {


    public RecyclerView mRecyclerView;
    public TextView mAdd;
    public LinearLayout mEmptyLayout;

    protected ApprovalRemarkViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        mRecyclerView = (RecyclerView) $$(R.id.recycleview);
        mAdd = (TextView) $$(R.id.add_tv);
        mEmptyLayout = (LinearLayout) $$(R.id.approval_remark_empty_ll);
    }

}
