/*
 * Binds the single RecyclerView of the background picker screen, which the activity fills as a
 * two-column grid.
 */
package com.melnono.oa.ui.home.me.bgimage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class SelectBgImageViewholder extends BaseViewHolder {

    public RecyclerView recyclerview;


    public SelectBgImageViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        recyclerview = $$(R.id.recyclerview);
    }
}
