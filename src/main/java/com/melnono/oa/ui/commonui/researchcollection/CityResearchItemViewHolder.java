/*
 * Holds the avatar, person name and row container of one address search result row, each assigned
 * once in the constructor from $$ with a layout id.
 */
package com.melnono.oa.ui.commonui.researchcollection;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * @description:地址查询ViewHolder
 */

public class CityResearchItemViewHolder extends BaseViewHolder {

    public CircleImageView circleImageView;
    public TextView userName;
    public LinearLayout linearLayout;
    public CityResearchItemViewHolder(View view) {
        super(view);
        initView();
    }

    /**
     * Uses the same avatar and container ids as BorrowItemViewHolder, but reads the name from
     * contract_research_personal_name instead.
     */
    private void initView() {
        circleImageView = $$(R.id.contract_research_circleview);
        userName = $$(R.id.contract_research_personal_name);
        linearLayout = $$(R.id.contact_research_item_ll);
    }
}
