/*
 * Wraps a row view and binds no child views; the base holder keeps only the row itself.
 */
package com.melnono.oa.ui.home.me.attendancedetail.fragment;

import android.view.View;

import com.melnono.oa.ui.base.BaseViewHolder;

public class AttendancedetailCellTitleViewHolder extends BaseViewHolder {


    public AttendancedetailCellTitleViewHolder(View itemView) {
        super(itemView);
    }
}
