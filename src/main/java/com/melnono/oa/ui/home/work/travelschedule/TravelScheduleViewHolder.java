/*
 * Finds the form's RecyclerView and the placeholder image whose window position anchors the
 * floating assistant icon.
 */
package com.melnono.oa.ui.home.work.travelschedule;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class TravelScheduleViewHolder extends BaseViewHolder {
    public RecyclerView recyclerView;
    public ImageView noViewIv;

    public TravelScheduleViewHolder(View view) {
        super(view);
        this.initView();
    }

    /**
     * Both views are looked up once, at construction.
     */
    private void initView() {
        this.recyclerView = (RecyclerView) $$(R.id.goout_recycleview);
        this.noViewIv = (ImageView) $$(R.id.no_view_iv);
    }
}
