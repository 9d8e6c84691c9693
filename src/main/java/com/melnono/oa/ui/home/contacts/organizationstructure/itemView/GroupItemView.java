/*
 * Holds the views of one department row in the organization list, so an adapter can fill the
 * detail text, count, selection icon and separator, and can attach a click handler to the row's
 * LinearLayout.
 */
package com.melnono.oa.ui.home.contacts.organizationstructure.itemView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class GroupItemView extends BaseViewHolder {
    //部门详情
    public TextView detailInfoTv;

    public View view;

    public TextView countTv;

    public ImageView isselectIv;

    public LinearLayout clickLl;

    public GroupItemView(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Called once from the constructor. Each public field takes what the inherited $$ call returns
     * for one R.id, so every field is set before the holder reaches its caller.
     */
    private void initView() {
        detailInfoTv=$$(R.id.activity_organization_group_detail_tv);
        view=$$(R.id.seperate_view);
        countTv=$$(R.id.count_tv);
        clickLl=$$(R.id.click_ll);
        isselectIv=$$(R.id.isselect_iv);
    }
}
