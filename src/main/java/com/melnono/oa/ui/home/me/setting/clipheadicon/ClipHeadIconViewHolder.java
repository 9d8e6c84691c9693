/*
 * Looks up the clip view and the cancel and confirm controls in the root view once, at
 * construction, and exposes them as public fields. The activity wires its listeners onto these
 * fields.
 */
package com.melnono.oa.ui.home.me.setting.clipheadicon;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.clipview.ClipViewLayout;

public class ClipHeadIconViewHolder extends BaseViewHolder {

    public ClipViewLayout clipViewLayout;
    public TextView cancelBtn;
    public TextView checkBtn;

    public ClipHeadIconViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        clipViewLayout = $$(R.id.clipViewLayout);
        cancelBtn = $$(R.id.btn_cancel);
        checkBtn = $$(R.id.bt_ok);
    }
}
