/*
 * Holds the staff-picking screen's widgets as public fields, including the two RecyclerViews
 * hadselectstaff_rv and selectstaff_rv. The constructor calls initView, which sets every field
 * once from its layout id through $$, so the fields can be used only after construction finishes.
 */
package com.melnono.oa.ui.commonui.newselectstaff;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewSelectStaffViewHolder extends BaseViewHolder {
    public LinearLayout researchLl,mAllSelectLl;
    public RecyclerView hadSelectRv,recyclerView;
    public LinearLayout groupLl;
    public HorizontalScrollView horizontalScrollView;
    public LinearLayout stractTitleLl;
    public RelativeLayout noPersonRl;
    public TextView mAllSelectTv , backTv , titleTv,determineTv,closeTv,researchTipTv ;
    public ImageView mAllSelectIv ;


    public NewSelectStaffViewHolder(View itemView) {
        super(itemView);

        initView();
    }

    private void initView(){
        // Field names and ids differ in places (stractTitleLl uses struct_title_ll, noPersonRl
        // uses contract_no_person_layout_rl), so search by id when tracing a widget.
        researchLl = $$(R.id.contact_research_ll);
        hadSelectRv = $$(R.id.hadselectstaff_rv);
        recyclerView = $$(R.id.selectstaff_rv);
        groupLl =  $$(R.id.organization_group_ll);
        horizontalScrollView = $$(R.id.organization_group_hs);
        stractTitleLl = $$(R.id.struct_title_ll);
        noPersonRl = $$(R.id.contract_no_person_layout_rl);
        mAllSelectTv =  $$(R.id.all_select_tv);
        mAllSelectIv =  $$(R.id.all_select_iv);
        mAllSelectLl =  $$(R.id.all_select_ll);
        backTv =  $$(R.id.back_tv);
        closeTv = $$(R.id.close_tv);
        titleTv = $$(R.id.title_tv);
        determineTv = $$(R.id.determine_tv);
        researchTipTv = $$(R.id.research_tip_tv);
    }

}
