/*
 * Holds the LinearLayout of a group-title row in the organization list. It is assigned once in the
 * constructor through the inherited $$ call, and adapters read groupLl directly.
 */
package com.melnono.oa.ui.home.contacts.organizationstructure.itemView;

import android.view.View;
import android.widget.LinearLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class GroupTitleItemView extends BaseViewHolder {
    public LinearLayout groupLl;

    public GroupTitleItemView(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        groupLl=$$(R.id.organization_group_ll);
    }
}
