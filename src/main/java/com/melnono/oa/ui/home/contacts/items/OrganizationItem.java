/*
 * Holds the widgets of an organization row; the constructor looks up the name text and the row
 * container by their layout ids, so a binding adapter can fill them and attach listeners.
 */
package com.melnono.oa.ui.home.contacts.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class OrganizationItem extends BaseViewHolder {
    public TextView organizationNameTv;
    public ImageView organizationIcon;
    public LinearLayout contractOrganizationItemLl;

    public OrganizationItem(View itemView) {
        super(itemView);

        initView();
    }

    private void initView() {
        organizationNameTv = $$(R.id.fragment_contract_organization_name);
        contractOrganizationItemLl = $$(R.id.contract_organization_item_ll);
    }
}
