/*
 * Holds a tip text and a container for one research item, both bound once from $$ in the
 * constructor.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ResearchViewHolder extends BaseViewHolder {
    public TextView textView;
    public LinearLayout linearLayout;
    public ResearchViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Both fields are set here before the constructor returns.
     */
    private void initView(){
        textView = $$(R.id.research_tip_tv);
        linearLayout = $$(R.id.contact_research_ll);
    }
}
