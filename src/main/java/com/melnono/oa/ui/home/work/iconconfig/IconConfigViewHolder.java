/*
 * Finds the RecyclerView with id recycler_view in the layout at construction and keeps it
 * package-visible for the activity to configure.
 */
package com.melnono.oa.ui.home.work.iconconfig;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class IconConfigViewHolder extends BaseViewHolder{
    RecyclerView mRecyclerView;
    protected IconConfigViewHolder(View v) {
        super(v);
        initView();
    }

    private void initView() {
        mRecyclerView = (RecyclerView) $$(R.id.recycler_view);
    }
}
