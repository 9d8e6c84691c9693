/*
 * Binds a list row made of a title text view and a nested RecyclerView named recycleview. Both are
 * set in the constructor by initView, and no adapter or layout manager is set here.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaSignAndSayViewHolder extends BaseViewHolder {
    public RecyclerView recycleview;
    public TextView titleTv;

    public NewOaSignAndSayViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        recycleview = (RecyclerView) $$(R.id.recycleview);
        titleTv = (TextView) $$(R.id.title_tv);
    }
}
