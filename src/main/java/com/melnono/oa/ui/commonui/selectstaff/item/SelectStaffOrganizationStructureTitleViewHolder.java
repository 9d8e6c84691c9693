/*
 * Binds the horizontal scroll view and the LinearLayout inside the organization-structure title
 * row. It reads the same two ids that SelectStaffViewHolder binds for its own layout.
 */
package com.melnono.oa.ui.commonui.selectstaff.item;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class SelectStaffOrganizationStructureTitleViewHolder extends BaseViewHolder {
    public LinearLayout groupLl;
    public HorizontalScrollView horizontalScrollView;

    public SelectStaffOrganizationStructureTitleViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {

        groupLl =$$(R.id.organization_group_ll);
        horizontalScrollView =$$(R.id.organization_group_hs);

    }


}
