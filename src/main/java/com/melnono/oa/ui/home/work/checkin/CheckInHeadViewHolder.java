/*
 * Holds public references to the controls of the check-in header, such as the circular avatar, the
 * check-in container and the month picker container. They are looked up once when the holder is
 * built, so an adapter can bind the name, date and sign count to them.
 */
package com.melnono.oa.ui.home.work.checkin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class CheckInHeadViewHolder extends BaseViewHolder {
    public CircleImageView circleImageView;
    public TextView timeTv;
    public LinearLayout checkInLl;
    public LinearLayout selectMonthLl;
    public TextView dataTv;
    public TextView usernameTv;
    public TextView signCounttv;

    public CheckInHeadViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        circleImageView = $$(R.id.circleview);
        timeTv = $$(R.id.time_tv);
        checkInLl = $$(R.id.check_in_ll);
        selectMonthLl = $$(R.id.select_month_ll);
        dataTv = $$(R.id.data_tv);
        usernameTv= $$(R.id.username_tv);
        signCounttv = $$(R.id.sign_count_tv);
    }
}
