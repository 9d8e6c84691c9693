/*
 * Holds the two views the approval hub needs from its layout: the grid that tiles are added to and
 * the no-network bar that is shown or hidden. Both fields are filled once in the constructor.
 */
package com.melnono.oa.ui.home.work.approvemsg.approvaltype;

import android.view.View;
import android.widget.LinearLayout;

import androidx.gridlayout.widget.GridLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ApprovalTypeViewHolder extends BaseViewHolder {

    public GridLayout mGridLayout;
    public LinearLayout noNetLl;

    public ApprovalTypeViewHolder(View contentView) {
        super(contentView);
        initView();
    }

    private void initView() {

        mGridLayout = (GridLayout) $$(R.id.grid_layout);
        noNetLl = (LinearLayout) $$(R.id.no_net_ll);
    }
}
