/*
 * Binds one form row: two text views for an outside time and a return time, an EditText named
 * inputThingsEt and a text view countTv. No listeners are attached here; the constructor only
 * fills the four public fields through initView.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaOutSideStampInputViewHolder extends BaseViewHolder {
    public TextView outsideTimeTv;
    public TextView timeToReturnTv;
    public EditText inputThingsEt;
    public TextView countTv;

    public NewOaOutSideStampInputViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        outsideTimeTv = (TextView) $$(R.id.outside_time_tv);
        timeToReturnTv = (TextView) $$(R.id.time_to_return_tv);
        inputThingsEt = (EditText) $$(R.id.input_things_et);
        countTv = (TextView) $$(R.id.count_tv);
    }
}
