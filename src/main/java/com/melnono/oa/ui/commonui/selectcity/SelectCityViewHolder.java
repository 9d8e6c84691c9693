/*
 * Looks up the city page's search bar, search hint, list and side index bar from the inflated
 * layout once, at construction. It uses BaseViewHolder's $$ lookup and exposes the views as public
 * fields.
 */
package com.melnono.oa.ui.commonui.selectcity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.selectcity.view.SideIndexBar;

public class SelectCityViewHolder extends  BaseViewHolder {


    public LinearLayout researchLl;
    public TextView researchTipTv;

    public RecyclerView recyclerView;

    public SelectCityViewHolder(View view) {
        super(view);

        initView();
    }

    private void initView(){
        researchLl = $$(R.id.contact_research_ll);
        researchTipTv = $$(R.id.research_tip_tv);

        recyclerView = $$(R.id.activity_select_city_recycleview);
        // sideIndexBar is declared at the bottom of the class but assigned here. It has no
        // initializer, so the assignment made in the constructor stands.
        sideIndexBar = $$(R.id.cp_side_index_bar);

    }

    public SideIndexBar sideIndexBar;
}
