/*
 * Edits the user's personal signature. The field is prefilled from the cached user info, and a
 * live counter shows the current length over MAX_NUM. Submit sends the text through updatStaff
 * after rejecting emoji and empty input. The request reuses AddressRequest with only
 * personalSignature set, and a successful update closes the screen.
 */
package com.melnono.oa.ui.home.me.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.example.module_employees_world.utils.EmojiUtils;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.AddressRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.groupannouncement.GroupAnnouncementPresenter;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import retrofit2.Call;

/**
 * 个性签名界面
 */
public class PersonalSignatureActivty extends BaseActivity {
    private PersonalSignatureViewholder personalSignatureViewholder;
    /**
     * Denominator of the counter text, e.g. "12/30".
     */
    private int MAX_NUM = 30;
    /**
     * Set from the "value" extra, then replaced in initControl by the cached user's signature.
     */
    private String value = null;//上一个界面传过来的值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntentData();
        // initControl runs after super.onCreate because it uses personalSignatureViewholder, which
        // only initViewBean sets.
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void initControl() {
        value = BeanManager.getInstance().getUserInfo().personalSignature;
        // The watcher is attached before setText, so the counter also reflects a prefilled
        // signature.
        personalSignatureViewholder.personalSignatureEt.addTextChangedListener(watcher);
        if (!TextUtils.isEmpty(value)) {
            personalSignatureViewholder.personalSignatureEt.setText(value);
        }
        personalSignatureViewholder.sumitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emoji are checked first, so text containing emoji is rejected before the empty
                // check runs.
                if (EmojiUtils.containsEmoji(EditTextUtils.getHaveValueForEditText(personalSignatureViewholder.personalSignatureEt).value)){
                    ToastAlert.showShort("个性签名不支持表情符");
                    return ;
                }

                if (EditTextUtils.isHaveValueForEditText(personalSignatureViewholder.personalSignatureEt)) {
                    AddressRequest addressRequest = new AddressRequest();
                    addressRequest.personalSignature = EditTextUtils.getHaveValueForEditText(personalSignatureViewholder.personalSignatureEt).value;
                    updateInfoData(addressRequest);
                } else {
                    ToastAlert.showShort("请编辑个性签名");
                }
            }
        });
    }

    /**
     * 更改个性签名
     */
    private void updateInfoData(AddressRequest addressRequest) {
        // Shows a loading dialog and dismisses it in both callbacks. Success closes the screen;
        // failure keeps it open and toasts the server message.
        showLoadingDialog();
        Call call = ServiceFactory.getInstance().getIehrService().updatStaff(addressRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {

            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                dismissLoadingDialog();
                finish();
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                dismissLoadingDialog();
                ToastAlert.showShort(netError.getmServerMessage());
            }
        });
    }

    @Override
    protected BaseViewHolder initViewBean(View baseView) {
        return personalSignatureViewholder = new PersonalSignatureViewholder(baseView);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // Hides the header's right text; saving goes through sumitTv instead.
        mHeadTitleBuilder.setRightTextInVisibility();
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word)).setMidtText("个性签名");
    }

    public void getIntentData() {
        Intent intent = getIntent();
        value = intent.getStringExtra("value");
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }


    @Override
    protected GroupAnnouncementPresenter initPresenter() {
        return null;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_personal_signature;
    }


    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Rebuilds the counter on every change. For 12 characters the text is "12/30"; the
            // count is found at index 0, so start 0 and end 2 color "12" blue.
            int number = editable.length();
            /**总字数*/
            String sumNumber = "/" + String.valueOf(MAX_NUM);
            String numbers = String.valueOf(number) + sumNumber;
            /**这里的number是EditText控件的实时计数*/
            int start = numbers.indexOf(String.valueOf(number));
            int end = start + String.valueOf(number).length();
            SpannableStringBuilder style = new SpannableStringBuilder(numbers);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4A88FB")), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            personalSignatureViewholder.currentWordAmountTv.setText(style);
        }
    };
}
