/*
 * Holds the views of one meeting search item; the field named userName is bound to the meeting
 * title text, next to the item's container layout.
 */
package com.melnono.oa.ui.commonui.researchcollection;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class MeetingResearchItemViewHolder extends BaseViewHolder {
    public TextView userName;
    public LinearLayout linearLayout;


    public MeetingResearchItemViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        userName = $$(R.id.meeting_title__tv);
        linearLayout = $$(R.id.contact_research_item_ll);
    }
}
