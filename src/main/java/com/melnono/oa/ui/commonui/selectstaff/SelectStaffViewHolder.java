/*
 * Holds references to the child views of the staff-selection layout. It binds them once, in the
 * constructor, using the base holder's $$ lookup, so callers read these public fields instead of
 * searching the view tree.
 */
package com.melnono.oa.ui.commonui.selectstaff;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectStaffViewHolder extends BaseViewHolder {

    public HorizontalScrollView horizontalScrollView;
    public RecyclerView recyclerView;
    public TextView textView;
    public LinearLayout linearLayout, groupLl;
    public RecyclerView hadSelectStaffRv;
    public SmartRefreshLayout smartRefreshLayout;

    public SelectStaffViewHolder(View view) {
        super(view);
        initView();
    }

    /**
     * Called from the constructor right after super(view). Each field is bound to one view id in
     * the layout.
     */
    private void initView() {
        recyclerView = $$(R.id.selectstaff_rv);
        textView = $$(R.id.research_tip_tv);
        linearLayout = $$(R.id.contact_research_ll);
        hadSelectStaffRv = $$(R.id.hadselectstaff_rv);
        smartRefreshLayout = $$(R.id.refreshLayout);
        // groupLl and horizontalScrollView use the same ids that
        // SelectStaffOrganizationStructureTitleViewHolder binds.
        groupLl = $$(R.id.organization_group_ll);
        horizontalScrollView=$$(R.id.organization_group_hs);
    }


}
