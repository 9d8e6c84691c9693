/*
 * Holds the remark input and letter-count label of the editor layout, looked up by id in initView
 * while the holder is constructed.
 */
package com.melnono.oa.ui.home.me.approvalremark.remarkeditor;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 审批意见编辑、新增界面的控件绑定
 */

public class RemarkEditorViewHolder extends BaseViewHolder {
    public EditText mInput;
    public TextView mLetterCount;

    protected RemarkEditorViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        mInput = $$(R.id.approval_remark);
        mLetterCount = $$(R.id.letter_count_tv);
    }
}
