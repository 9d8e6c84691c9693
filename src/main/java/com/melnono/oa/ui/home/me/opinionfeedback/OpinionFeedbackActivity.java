/*
 * Feedback screen that collects free text, shows a live character counter and submits the text
 * through OpinionFeedbackPresenter. onCreate wires the send button and the TextWatcher onto the
 * view holder created in initViewBean. A successful submit shows a toast and closes the screen. A
 * failure keeps the screen open and shows the server's message in an alert dialog.
 */
package com.melnono.oa.ui.home.me.opinionfeedback;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class OpinionFeedbackActivity extends BaseActivity<IOpinionFeedbackContract.IOpinionFeedbackView, OpinionFeedbackPresenter>

        implements View.OnClickListener,IOpinionFeedbackContract.IOpinionFeedbackView {

    /**
     * Same object that initPresenter returns; kept here so onClick can call feedbackMsg directly.
     */
    private OpinionFeedbackPresenter opinionFeedbackPresenter;
    private OpinionFeedbackViewHolder opinionFeedbackViewBean;
    /**
     * Used by watcher as the denominator of the counter text, e.g. "12/200".
     */
    private int MAX_NUM = 200;// 设定文本框最大的容量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs opinionFeedbackViewBean, which is assigned only in initViewBean, so that callback
        // must already have run when this is reached.
        initControl();
    }

    private void initControl() {
        opinionFeedbackViewBean.sendTv.setOnClickListener(this);
        opinionFeedbackViewBean.editText.addTextChangedListener(watcher);
    }

    @Override
    protected OpinionFeedbackPresenter initPresenter() {
       this.opinionFeedbackPresenter = new OpinionFeedbackPresenter(this);
        return opinionFeedbackPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        opinionFeedbackViewBean = new OpinionFeedbackViewHolder(rootView);
        return opinionFeedbackViewBean;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_opinionfeedback;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder
                .setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("举报");
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.opinion_send_tv:
                // The text is sent exactly as typed; empty input shows a toast and never reaches
                // the presenter.
                String trim = opinionFeedbackViewBean.editText.getText().toString();
                if(!TextUtils.isEmpty(trim)){
                    opinionFeedbackPresenter.feedbackMsg(trim);
                }else{
                    Toast.makeText(OpinionFeedbackActivity.this, "请填写举报内容", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    public void feedBackMsgSuccess() {
        ToastAlert.showShort("提交成功！");
        // The screen closes only on success, so after a failure the typed text stays for another
        // attempt.
        finish();
    }

    @Override
    public void feedBackMsgFailure(String errorMsg) {

        // errorMsg is the server message the presenter takes from the NetError, quoted inside the
        // dialog text.
        AlertDialogUtils.showAlertDialog(this, "提交失败！可能是由于'" + errorMsg + "'原因造成.");

    }

    // 显示已输入字数 / 最大字数

    private TextWatcher watcher = new TextWatcher() {

        // Rebuilds the counter after every edit. For 12 characters, allStr is "12/200"; indexOf is
        // 0 because allStr starts with beforeStr; endIndex is 2, so only "12" is colored.
        public void afterTextChanged(Editable s) {
            int wordNum = s.length();
            String beforeStr = String.valueOf(wordNum);
            String allStr = beforeStr + "/" + String.valueOf(MAX_NUM);
            int indexOf = allStr.indexOf(beforeStr);
            int endIndex = indexOf + String.valueOf(beforeStr).length();
            SpannableStringBuilder style = new SpannableStringBuilder(allStr);
            // 字符串相应的位置变色
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4A88FB")), indexOf, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            opinionFeedbackViewBean.currentWordAmountTv.setText(style);
        }

        // Only afterTextChanged does work; these two callbacks are required by the interface and
        // left empty.
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

    };

}
