/*
 * Holds one option row's container and name label; OptionsAdapter creates one per inflated
 * option_item view and then sets its text, colour and click handling.
 */
package com.melnono.oa.ui.commonui.options;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class OptionItemViewHolder extends BaseViewHolder {
    public LinearLayout mItemLl;
    public TextView mNameTv;

    protected OptionItemViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        mItemLl= $$(R.id.option_ll);
        mNameTv= $$(R.id.name_tv);
    }
}
