/*
 * Binds three EditText fields named brand, model and configure from one list row. initView runs in
 * the constructor, so all three are set once the holder is built.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaComputerInfoInputViewHolder extends BaseViewHolder {
    public EditText brandEt;
    public EditText modelEt;
    public EditText configureEt;

    public NewOaComputerInfoInputViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        brandEt = (EditText) $$(R.id.brand_et);
        modelEt = (EditText) $$(R.id.model_et);
        configureEt = (EditText) $$(R.id.configure_et);
    }
}
