/*
 * Holds the confirmation screen's button, which initView looks up by id from the root view right
 * after the base constructor runs.
 */
package com.melnono.oa.ui.commonui.applysuccess;

import android.view.View;
import android.widget.Button;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ApplySuccessViewHolder extends BaseViewHolder {

    public Button nextBtn;
    public ApplySuccessViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        nextBtn = $$(R.id.next_step_btn);
    }
}
