/*
 * Holds the header row's text views for the user name, start time and end time. initView sets them
 * from the constructor.
 */
package com.melnono.oa.ui.home.work.newworkovertime.item;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewWorkOverTimeHeaderViewHolder extends BaseViewHolder {


    public TextView userNameTv;
    public TextView startTimeTv;
    public TextView endTimeTv;
    public NewWorkOverTimeHeaderViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        userNameTv = (TextView) $$(R.id.workover_username_tv);
        // The mid holder also uses this start id for its entry start field.
        startTimeTv = (TextView) $$(R.id.workover_starttime_tv);
        endTimeTv = (TextView) $$(R.id.workover_stoptime_tv);
    }
}
