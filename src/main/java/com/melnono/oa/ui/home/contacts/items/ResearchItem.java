/*
 * Holds the container and tip text of a contact search row, both looked up by layout id when the
 * holder is created.
 */
package com.melnono.oa.ui.home.contacts.items;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ResearchItem extends BaseViewHolder {
    public LinearLayout researchLl;
    public TextView researchTipTv;

    public ResearchItem(View itemView) {
        super(itemView);

        initView();
    }

    private void initView() {
        researchLl = $$(R.id.contact_research_ll);
        researchTipTv = $$(R.id.research_tip_tv);
    }
}
