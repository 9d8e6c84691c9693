/*
 * Holds the overtime screen's RecyclerView and an image view. initView runs from the constructor,
 * so both fields are set as soon as the holder is built.
 */
package com.melnono.oa.ui.home.work.newworkovertime;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewWorkOverTimeViewHolder extends BaseViewHolder {

    public RecyclerView recyclerView ;

    public ImageView noViewIv;
    public NewWorkOverTimeViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        recyclerView = (RecyclerView)$$(R.id.recycleview);
        noViewIv = (ImageView) $$(R.id.no_view_iv);
    }
}
