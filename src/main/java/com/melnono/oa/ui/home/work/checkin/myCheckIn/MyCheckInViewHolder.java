/*
 * Holds a nested RecyclerView found by R.id.apply_rc when the holder is created.
 */
package com.melnono.oa.ui.home.work.checkin.myCheckIn;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 描述：我的考勤的viewHolder
 *
 */
public class MyCheckInViewHolder extends BaseViewHolder {
    public RecyclerView recyclerView;

    public MyCheckInViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView(){
        // The cast requires the apply_rc view in the row layout to be a RecyclerView.
        recyclerView = (RecyclerView) $$( R.id.apply_rc);
    }
}
