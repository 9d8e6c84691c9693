/*
 * Holds one department list row: an outer container, a selection marker view and the department
 * name label.
 */
package com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements.viewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class DepartmentItemViewHolder extends BaseViewHolder {
    /**
     * Typed as LinearLayout even though the name ends in Rl, unlike the RelativeLayout totalRl
     * fields of other holders here.
     */
    public LinearLayout totalRl;
    public View selectView;
    public TextView nameTv;

    public DepartmentItemViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        totalRl = $$(R.id.total_rl);
        selectView = $$(R.id.select_view);
        nameTv = $$(R.id.name_tv);
    }
}
