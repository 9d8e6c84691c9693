/*
 * Looks up the tool page's switch, button and text field from the root view and exposes them as
 * public fields for the activity.
 */
package com.melnono.oa.ui.toolspage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;

public class ToolPageViewHolder extends BaseViewHolder {
    public SwitchButton switchButton;

    public Button dataBtn;

    public EditText dataEt;

    public ToolPageViewHolder(View rootView) {
        super(rootView);
        // Fields are assigned here, so they are already set when the constructor returns.
        initView();

    }

    private void initView() {
        switchButton = $$(R.id.switchbutton_custom);

        dataBtn = $$(R.id.data_btn);

        dataEt = $$(R.id.data_et);
    }
}
