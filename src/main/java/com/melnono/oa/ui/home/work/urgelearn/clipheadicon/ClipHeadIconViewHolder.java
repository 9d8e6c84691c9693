/*
 * Looks up the clip view and the two text buttons once, so the activity can use them as plain
 * public fields.
 */
package com.melnono.oa.ui.home.work.urgelearn.clipheadicon;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.clipview.ClipViewLayout;

public class ClipHeadIconViewHolder extends BaseViewHolder {

    public ClipViewLayout clipViewLayout;
    public TextView cancelBtn;
    public TextView checkBtn;

    public ClipHeadIconViewHolder(final View view) {
        super(view);
        initView();
    }

    private void initView() {

        // Each cast must match the widget type for that id, otherwise building the holder throws
        // ClassCastException.
        clipViewLayout = (ClipViewLayout) $$(R.id.clipViewLayout);
        cancelBtn = (TextView) $$(R.id.btn_cancel);
        checkBtn = (TextView) $$(R.id.bt_ok);
    }
}
