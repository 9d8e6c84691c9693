/*
 * Holds one row of a branch list: a name text, the row layout, a selection icon and a separate
 * clickable layout. No click listener or selection state is handled here, so the code that binds
 * the row decides what clickRl does and when selectIv changes.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class BranchItemViewHolder extends BaseViewHolder {
    public  TextView branchNameTv;
    public LinearLayout itemLl;
    public ImageView selectIv;
    public RelativeLayout clickRl;
    public BranchItemViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        branchNameTv = (TextView) $$(R.id.branch_name_tv);
        itemLl = (LinearLayout) $$(R.id.item_ll);
        selectIv = (ImageView) $$(R.id.select_iv);
        clickRl = (RelativeLayout) $$(R.id.click_rl);
    }

}
