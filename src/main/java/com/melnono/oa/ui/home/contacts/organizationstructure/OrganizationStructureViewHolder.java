/*
 * Holds the organization screen's views as public fields so callers can reach them directly.
 * initView assigns every field from resource ids as soon as the holder is constructed.
 */
package com.melnono.oa.ui.home.contacts.organizationstructure;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrganizationStructureViewHolder extends BaseViewHolder {
    public RecyclerView recyclerView;
    public LinearLayout researchLl;
    public LinearLayout groupLl;
    public SmartRefreshLayout smartRefreshLayout;
    public HorizontalScrollView horizontalScrollView;
    public TextView cancelTv;
    public RelativeLayout noPersonRl;
    public OrganizationStructureViewHolder(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    /**
     * The fields are cast to fixed widget types, so each id must belong to a view of the matching
     * class in the inflated layout.
     */
    private void initView() {
        recyclerView = (RecyclerView) $$(R.id.organization_rl);
        researchLl = (LinearLayout) $$(R.id.contact_research_ll);
        groupLl = (LinearLayout) $$(R.id.organization_group_ll);
        // SmartRefreshLayout comes from the scwang smartrefresh library rather than from the
        // platform.
        smartRefreshLayout = (SmartRefreshLayout) $$(R.id.refreshLayout);
        horizontalScrollView = (HorizontalScrollView) $$(R.id.organization_group_hs);
        cancelTv = (TextView) $$(R.id.cancel_tv);
        noPersonRl = (RelativeLayout) $$(R.id.contract_no_person_layout_rl);
    }
}
