/*
 * Holder for an item that contains a nested RecyclerView, found by the senior_executive_rv id when
 * the holder is built.
 */
package com.melnono.oa.ui.home.preScheduledCourse.preScheduled;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class PreSchedulesViewHolder extends BaseViewHolder {
    public RecyclerView recyclerView;

    public PreSchedulesViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        recyclerView = $$(R.id.senior_executive_rv);
    }
}
