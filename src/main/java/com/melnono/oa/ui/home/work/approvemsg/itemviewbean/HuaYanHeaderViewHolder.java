/*
 * Holds the header views of a form: a summary field with a word-count text view, an amount field
 * and a time text view, all public for direct binding.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * Package com.melnono.oa.ui.home.work.approvemsg.itemviewbean
 */

public class HuaYanHeaderViewHolder extends BaseViewHolder {
    public TextView words_amount_tv, actual_time_tv;
    public EditText zhaiyao_et, money_et;
    public HuaYanHeaderViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Only looks up the views; keeping the count in step with the summary text is left to whoever
     * binds this holder.
     */
    private void initView() {
        words_amount_tv = $$(R.id.words_amount_tv);
        zhaiyao_et = $$(R.id.zhaiyao_et);
        actual_time_tv = $$(R.id.actual_time_tv);
        money_et = $$(R.id.money_et);
    }
}
