/*
 * Holds public references to the controls of one check-in record row, including a nested list and
 * two line views, so the adapter can fill the row without looking views up again. The constructor
 * runs initView, so each field is set before the holder is returned.
 */
package com.melnono.oa.ui.home.work.checkin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class CheckInContentViewHolder extends BaseViewHolder {
    public RecyclerView recyclerView;
    public View line1View;
    public View line2View;
    public ImageView ballIv;
    public TextView timeTv;
    public TextView signLocationTv;
    public TextView workLocationTv;
    public TextView remarkTv;
    public TextView signTypeTv;

    public CheckInContentViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void  initView() {
        recyclerView = $$(R.id.check_in_recycleview);
        line1View = $$(R.id.line1_view);
        line2View = $$(R.id.line2_view);
        ballIv= $$(R.id.ball_iv);
        timeTv= $$(R.id.time_tv);
        signLocationTv = $$(R.id.sign_location);
        workLocationTv = $$(R.id.work_location);
        remarkTv = $$(R.id.remark_tv);
        signTypeTv = $$(R.id.sign_type_tv);
    }
}
