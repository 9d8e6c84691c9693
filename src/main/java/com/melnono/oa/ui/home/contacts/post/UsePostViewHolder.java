/*
 * Holds the views of a contacts organization page: back, close and title texts, the search area,
 * the breadcrumb bar and its horizontal scroller, the list with its SmartRefreshLayout, and the
 * no-person layout. Each view is bound by resource id when the holder is constructed.
 */
package com.melnono.oa.ui.home.contacts.post;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UsePostViewHolder extends BaseViewHolder {
    public RecyclerView recyclerView;
    public LinearLayout researchLl;
    public LinearLayout groupLl;
    public HorizontalScrollView horizontalScrollView;
    public RelativeLayout noPersonRl;
    public SmartRefreshLayout smartRefreshLayout;
    public TextView  titleTv ;
    public TextView  backTv ;
    public TextView  closeTv ;

    public UsePostViewHolder(View itemView) {
        super(itemView);
        initView();
    }


    /**
     * Called from the constructor, so every public field is assigned once the holder exists.
     */
    private void initView() {
        backTv = $$(R.id.back_tv);
        closeTv = $$(R.id.close_tv);
        titleTv = $$(R.id.title_tv);
        recyclerView = ($$(R.id.organization_rl));
        researchLl = ($$(R.id.contact_research_ll));
        groupLl = ($$(R.id.organization_group_ll));
        smartRefreshLayout = ($$(R.id.refreshLayout));
        horizontalScrollView = $$(R.id.organization_group_hs);
        noPersonRl = $$(R.id.contract_no_person_layout_rl);
    }

}
