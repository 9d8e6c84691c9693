/*
 * Holds one log record row and fills its single text field from R.id.record_tv through the base
 * class helper, so an adapter can bind text to it directly.
 */
package com.melnono.oa.ui.home.logDemand;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class LogRecordItemViewHolder extends BaseViewHolder {

    public View view;
    public TextView recordTv;

    @Override
    public View getRootView() {
        return view;
    }

    public LogRecordItemViewHolder(View itemView) {
        super(itemView);
        this.view = itemView;
        // Stores this holder as the row view's tag, so code that has only the view can get the
        // holder back with getTag().
        this.view.setTag(this);
        initView();
    }

    private void initView() {
        recordTv = $$(R.id.record_tv);
    }
}
