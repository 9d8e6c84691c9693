/*
 * Collects a feedback category and up to 300 characters of text, then submits them through
 * MineFeedBackPresenter. Three check boxes act as a single choice. Checking one calls checkChange,
 * which unchecks and re-enables the others, disables the checked box so it cannot be unchecked,
 * and records its 1-based position in selectType. A text watcher recolours the submit button and
 * updates the counter as the user types. Submit sends only non-empty text; success shows a toast
 * and closes the screen, and failure shows the returned message.
 */
package com.melnono.oa.ui.home.work.monitor.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

public class MineFeedbackActivity extends BaseActivity<MineFeedBackContract.feedBackeContractView, MineFeedBackPresenter> implements MineFeedBackContract.feedBackeContractView {

    @BindView(R.id.ivTitleReturn)
    ImageView ivTitleReturn;
    @BindView(R.id.tvAddr)
    TextView tvAddr;
    @BindView(R.id.llCityChoose)
    LinearLayout llCityChoose;
    @BindView(R.id.cb_problem)
    CheckBox cbProblem;
    @BindView(R.id.cb_idea)
    CheckBox cbIdea;
    @BindView(R.id.cb_other)
    CheckBox cbOther;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_character)
    TextView tvCharacter;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    /**
     * Order must match the 1-based codes passed to checkChange: problem 1, idea 2, other 3.
     */
    private List<CheckBox> mCheckBoxList = new ArrayList<>();
    private boolean islMaxCount = false;
    /**
     * Sent as the feedback type; stays 1 if the user never checks a box.
     */
    private int selectType = 1;

    @Override
    protected MineFeedBackPresenter initPresenter() {
        return new MineFeedBackPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
    }

    private void initview() {
        tvAddr.setText("意见反馈");

        mCheckBoxList.add(cbProblem);
        mCheckBoxList.add(cbIdea);
        mCheckBoxList.add(cbOther);

        // LengthFilter caps input at 300 characters, matching the counter's denominator in
        // afterTextChanged.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});

        // Only the checked transition is handled; the unchecking done by checkChange fires this
        // with b false and is ignored, so checkChange does not recurse.
        cbProblem.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                checkChange(1);
            }
        });

        cbIdea.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                checkChange(2);
            }
        });

        cbOther.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                checkChange(3);
            }
        });

        ivTitleReturn.setOnClickListener(view -> {
            finish();
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field's current text rather than charSequence. Non-empty text gets
                // blue_FF4A88FB and empty text gets blue_FFB6CFFD. The button stays clickable
                // either way, and the click handler repeats the emptiness check.
                String content = etContent.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    btnSubmit.setBackgroundColor(getResources().getColor(R.color.blue_FF4A88FB));
                } else {
                    btnSubmit.setBackgroundColor(getResources().getColor(R.color.blue_FFB6CFFD));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counter shows, for example, "42/300"; with the filter in place count stays at or
                // below 300. islMaxCount turns true when count hits exactly 299 and back to false
                // once it reaches 300.
                int count = editable.length();
                tvCharacter.setText(count + "/300");
                if (count == 299) {
                    islMaxCount = true;
                }
                if (count >= 300) {
                    if (islMaxCount) {
                        islMaxCount = false;
                    }
                }
            }
        });

        btnSubmit.setOnClickListener(view -> {
            String content = etContent.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                // The user id comes from BeanManager's stored user info and is sent with
                // selectType and the text; empty text sends nothing.
                mPresenter.feedback(String.valueOf(BeanManager.getInstance().getUserInfo().userId), String.valueOf(selectType),etContent.getText().toString());
            }
        });
    }

    private void checkChange(int pos) {

        // Example: checkChange(2) unchecks and enables indexes 0 and 2 and disables index 1, so
        // cbIdea stays checked and cannot be tapped off.
        for (int index = 0; index < mCheckBoxList.size(); index++) {
            if (index != pos - 1) {
                mCheckBoxList.get(index).setChecked(false);
                mCheckBoxList.get(index).setEnabled(true);
            } else {
                mCheckBoxList.get(index).setEnabled(false);
            }
        }
        selectType = pos;
    }

    @Override
    public void feedBackeSuccess() {
        ToastAlert.showShort("提交成功！");
        // The screen closes only on success; on failure it stays open with the text kept for
        // another try.
        finish();
    }

    @Override
    public void feedBackFailure(String msg) {
        ToastAlert.showShort(msg);
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        return null;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_minefeedback;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {

    }

    @Override
    protected void handleEventBus(EventBusEntity info) {

    }
}
