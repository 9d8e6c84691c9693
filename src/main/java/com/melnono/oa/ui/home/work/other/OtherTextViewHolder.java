/*
 * Holds the text view that OtherTextViewActivity fills from its intent extra. initView sets it
 * from the constructor.
 */
package com.melnono.oa.ui.home.work.other;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class OtherTextViewHolder extends BaseViewHolder {

    public TextView contentTv;

    public OtherTextViewHolder(View view) {
        super(view);

        initView();
    }

    private void initView() {

        contentTv = (TextView) $$(R.id.content_tv);
    }
}
