/*
 * Holds the views of the leave application form, found once by ID when the holder is built, so the
 * screen can fill and read them without repeated lookups.
 */
package com.melnono.oa.ui.home.work.leave;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class LeaveViewHolder extends BaseViewHolder {

    public TextView leaveUserNameTv;
    public TextView startTimeTv;
    public TextView stopTimeTv;
    /**
     * The total duration and the reason are editable fields, unlike the other text views.
     */
    public EditText totalTimeTv;
    public EditText reasonEt;
    public RecyclerView recyclerView;
    public TextView leavePicInfoTv;
    public TextView reasonAmountTv;
    public TextView hintTv;
    public ImageView noViewIv;

    public LeaveViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Each $$ result is cast to its field's declared type, so the view with that ID in the layout
     * must be of that type or the cast throws.
     */
    private void initView() {
        leaveUserNameTv = (TextView) $$(R.id.leave_username_tv);
        startTimeTv = (TextView) $$(R.id.leave_starttime_tv);
        stopTimeTv = (TextView) $$(R.id.leave_stoptime_tv);
        totalTimeTv = (EditText) $$(R.id.leave_total_time_tv);
        reasonEt = (EditText) $$(R.id.leave_reason_et);
        recyclerView = (RecyclerView) $$(R.id.leave_recycleview);
        leavePicInfoTv = (TextView) $$(R.id.leave_pic_info_tv);
        reasonAmountTv = (TextView) $$(R.id.reason_wordaccount_tv);
        hintTv = (TextView) $$(R.id.hint_tv);
        noViewIv = (ImageView) $$(R.id.no_view_iv);
    }
}
