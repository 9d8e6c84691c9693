/*
 * Collects a feedback message and one of three categories, then hands both to the presenter for
 * submission. The three checkboxes act as a radio group: onCheckedChanged records the chosen
 * category in type, and setCheckedChangedState clears the other two boxes. A TextWatcher recounts
 * the input after every edit, trims the tail once the count passes MAX_TXT_CONTENT, and refreshes
 * the "n/300" label. The submit button refuses empty text, and the success callback shows a toast
 * and closes the screen.
 */
package com.example.module_employees_world.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.module_employees_world.R;
import com.example.module_employees_world.contranct.FeedbackContranct;
import com.example.module_employees_world.presenter.FeedbackPresenter;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.utils.StatusBarUtilNeiXun;
import com.wb.baselib.utils.ToastUtils;
import com.wb.baselib.view.TopBarView;

public class FeedbackActivity extends MvpActivity<FeedbackPresenter> implements FeedbackContranct.View, CompoundButton.OnCheckedChangeListener {


    private LinearLayout mFunctionButton1;
    private CheckBox mCheckBox1;
    private LinearLayout mFunctionButton2;
    private CheckBox mCheckBox2;
    private LinearLayout mFunctionButton3;
    private CheckBox mCheckBox3;
    private EditText mEditText;
    private Button mBtSubmit;
    /**
     * Category sent with the feedback, 1 to 3, written only by onCheckedChanged; it starts at 1 to
     * agree with mCheckBox1 being checked in initView.
     */
    private int type = 1; //默认类型

    /**
     * Limit used both for trimming the input and as the denominator of the counter label.
     */
    public final int MAX_TXT_CONTENT = 300;
    private TopBarView mTopBarView;
    private TextView mTvInputCount;

    @Override
    protected FeedbackPresenter onCreatePresenter() {
        return new FeedbackPresenter(this, this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void showLoadV(String isLoad) {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void SuccessData(Object o) {
        // Runs after the presenter reports a successful submission; the screen closes right after
        // the toast.
        ToastUtils.showToast(this, "反馈成功");
        finish();
    }

    @Override
    public LifecycleTransformer binLifecycle() {
        return null;
    }

    @Override
    public void closeLoadV() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtilNeiXun.setStatusLayout(this, Color.parseColor("#007AFF"));
        StatusBarUtilNeiXun.StatusBarDarkMode(this, StatusBarUtilNeiXun.StatusBarLightMode(this));
        setContentView(R.layout.activity_n_feedback);
        mTopBarView = (TopBarView) getViewById(R.id.mTopBarView);
        mFunctionButton1 = (LinearLayout) getViewById(R.id.mFunctionButton1);
        mFunctionButton2 = (LinearLayout) getViewById(R.id.mFunctionButton2);
        mFunctionButton3 = (LinearLayout) getViewById(R.id.mFunctionButton3);
        mCheckBox1 = (CheckBox) getViewById(R.id.mCheckBox1);
        mCheckBox2 = (CheckBox) getViewById(R.id.mCheckBox2);
        mCheckBox3 = (CheckBox) getViewById(R.id.mCheckBox3);
        mEditText = (EditText) getViewById(R.id.mEditText);
        mTvInputCount = (TextView) getViewById(R.id.mTvInputCount);
        mBtSubmit = (Button) getViewById(R.id.mBtSubmit);
        // Checks the box that matches the initial type value of 1.
        mCheckBox1.setChecked(true);
    }

    @Override
    protected void setListener() {
        mCheckBox1.setOnCheckedChangeListener(this);
        mCheckBox2.setOnCheckedChangeListener(this);
        mCheckBox3.setOnCheckedChangeListener(this);
        // Only the top bar's left button closes the screen; every other action is ignored.
        mTopBarView.setListener((view, action, extra) -> {
            if (action == TopBarView.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        mBtSubmit.setOnClickListener(v -> {
            // Only an exactly empty string is rejected; text made only of spaces is still
            // submitted.
            if ("".equals(mEditText.getText().toString())) {
                ToastUtils.showToast(FeedbackActivity.this, "请输入问题或意见");
            } else {
                // type is whichever box last reported becoming checked.
                mPresenter.feedback(type, mEditText.getText().toString());
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String charSequence = mEditText.getText().toString();
                // Equals the string length, because getTxtCount counts every character as 1.
                long count = getTxtCount();

                if (count > MAX_TXT_CONTENT) {
                    // Number of characters over the limit; for 305 characters this is 5.
                    long selectLength = count - MAX_TXT_CONTENT;
                    long shouldDelete = 0;           //所要删除的字符数
                    int lastIndex = charSequence.length() - 1;              //至后向前删除最后一个符号的角标

                    // Walks back from the end one character at a time until enough are counted;
                    // for 305 characters, i reaches 300 when shouldDelete hits 5, so lastIndex
                    // becomes 300.
                    for (int i = charSequence.length() - 1; i >= 0; i--) {
                        char fd = charSequence.charAt(i);

                        shouldDelete += isCh(fd) ? 1 : 1;       //每个字符计数1
                        if (shouldDelete >= selectLength) {
                            lastIndex = i;
                            break;
                        }
                    }

                    // substring(0, 300) keeps exactly 300 characters in that example.
                    String stringNew = charSequence.substring(0, lastIndex);
                    // setText calls afterTextChanged again, but the count is now at the limit, so
                    // that pass takes the else branch and cannot loop.
                    mEditText.setText(stringNew);
                    // setText moves the cursor, so it is put back at the end of the trimmed text.
                    mEditText.setSelection(mEditText.getText().length());
                    mTvInputCount.setText(getTxtCount() + "/" + MAX_TXT_CONTENT);

                } else {
                    mTvInputCount.setText(getTxtCount() + "/" + MAX_TXT_CONTENT);
                }
            }
        });
    }

    /**
     * Returns the character count of the input, with 0 for empty text; both branches of the isCh
     * test add 1, so every character counts the same.
     */
    public long getTxtCount() {
        String editable = mEditText.getText().toString();
        long number = 0;
        if (!TextUtils.isEmpty(editable)) {
            for (int i = 0; i < editable.length(); i++) {
                boolean ch = isCh(editable.charAt(i));
                number += ch ? 1 : 1;               //每个字符计数1
            }
        }
        return number;

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reacts only when a box becomes checked. The unchecks made by setCheckedChangedState
        // arrive with isChecked false and fall through, which prevents recursion. If the user
        // unchecks the current box, no box is checked and type keeps its last value.
        if (buttonView == mCheckBox1 && isChecked) {
            type = 1;
            setCheckedChangedState(mCheckBox1, mCheckBox2, mCheckBox3);
        } else if (buttonView == mCheckBox2 && isChecked) {
            type = 2;
            setCheckedChangedState(mCheckBox2, mCheckBox1, mCheckBox3);
        } else if (buttonView == mCheckBox3 && isChecked) {
            type = 3;
            setCheckedChangedState(mCheckBox3, mCheckBox1, mCheckBox2);
        }

    }

    /**
     * check1 ends up checked and the other two cleared; each box that gets cleared calls back with
     * isChecked false, which onCheckedChanged ignores.
     */
    public void setCheckedChangedState(CheckBox check1, CheckBox check2, CheckBox check3) {
        check1.setChecked(true);
        check2.setChecked(false);
        check3.setChecked(false);
    }


    /**
     * 判定是否为非ASCII字符（如汉字）
     */
    public boolean isCh(char c) {
        // Masking with 0xFF80 gives a nonzero result for any char above 0x7F; for example, 'A'
        // (0x41) gives 0 and returns false, while 0x80 returns true.
        if ((c & 0xFF80) != 0)     //非ASCII
            return true;
        return false;
    }

}
