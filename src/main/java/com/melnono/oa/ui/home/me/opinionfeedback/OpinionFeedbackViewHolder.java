/*
 * View holder for the feedback layout. Its three public widgets are assigned once in the
 * constructor from their layout ids, and the activity reads them directly to wire listeners and
 * update the counter.
 */
package com.melnono.oa.ui.home.me.opinionfeedback;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class OpinionFeedbackViewHolder extends BaseViewHolder {

    public EditText editText;
    public TextView sendTv;
    public TextView currentWordAmountTv;

    public OpinionFeedbackViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView(){
        editText = $$(R.id.opinionfeed_et);
        sendTv = $$(R.id.opinion_send_tv);
        currentWordAmountTv = $$(R.id.current_word_amount_tv);
    }
}
