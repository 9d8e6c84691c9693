/*
 * Holds the widgets of the new travel schedule screen: a RecyclerView for the items, the noViewIv
 * image, the title, back and right click texts, and a change text with its icon. initView assigns
 * all seven public fields during construction, so callers can use them right after creating the
 * holder.
 */
package com.melnono.oa.ui.home.work.travelscheduleNew;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class TravelScheduleNewViewHolder extends BaseViewHolder {
    public RecyclerView recyclerView;
    public ImageView noViewIv;
    public TextView changeTv;
    public TextView midTitleTv;
    public TextView backTv;
    public TextView rightClickTv;
    public ImageView changeIv;

    public TravelScheduleNewViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        recyclerView = $$(R.id.goout_recycleview);
        noViewIv = $$(R.id.no_view_iv);
        changeTv = $$(R.id.change_tv);
        midTitleTv = $$(R.id.mid_title_tv);
        backTv = $$(R.id.back_tv);
        rightClickTv = $$(R.id.right_click_tv);
        changeIv = $$(R.id.change_iv);
    }
}
