/*
 * Holds the widgets of an organization row that, besides name and container, carries a count text,
 * a selection image and a separate click container, all looked up by layout id at construction.
 */
package com.melnono.oa.ui.home.contacts.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class OrganizationItemNew extends BaseViewHolder {
    public TextView organizationNameTv;
    public ImageView organizationIcon;
    public LinearLayout contractOrganizationItemLl;
    public TextView countTv;
    public ImageView isselectIv;
    public LinearLayout clickLl;

    public OrganizationItemNew(View itemView) {
        super(itemView);

        initView();
    }

    private void initView() {
        organizationNameTv = $$(R.id.fragment_contract_organization_name);
        contractOrganizationItemLl = $$(R.id.contract_organization_item_ll);
        countTv = $$(R.id.count_tv);
        // Uses the same layout id as PersonalItem.imageView, so both row kinds expose their
        // selection mark under one id.
        isselectIv = $$(R.id.isselect_iv);
        clickLl = $$(R.id.click_ll);
    }
}
