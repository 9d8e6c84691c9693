/*
 * Account screen with two rows. One row opens PrivacyAndsecurityActivity; the other opens
 * XiuGaiMiMaActivity with "isForget" set to false. Each click also records an analytics event
 * after starting the screen. The class implements the settings view contract: jumpToLoginPage
 * clears push items, signs off the analytics profile, closes tracked activities and opens the
 * login screen. The other contract callbacks do nothing, apart from dismissing the loading dialog
 * on email-switch failure.
 */
package com.melnono.oa.ui.home.me.zhanghao_anquan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.melnono.oa.R;
import com.melnono.oa.common.activitylifecyclecallback.ActivityInstance;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.manage.entity.entity.CheckVersionEntity;
import com.melnono.oa.manage.rongcloud.RongCloudHelper;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.me.realsetting.IRealSettingContract;
import com.melnono.oa.ui.home.me.realsetting.RealSettinPresenter;
import com.melnono.oa.ui.home.me.realsetting.privacysecurity.PrivacyAndsecurityActivity;
import com.melnono.oa.ui.home.me.zhanghao_anquan.wangji_mima.XiuGaiMiMaActivity;
import com.melnono.oa.ui.login.LoginActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.umeng.analytics.MobclickAgent;

public class ZhangHaoAnQuanActivity extends BaseActivity<IRealSettingContract.IRealSettingView, RealSettinPresenter>
        implements IRealSettingContract.IRealSettingView , View.OnClickListener {
    public ZhangHaoAnQuanViewHolder zhangHaoAnQuanViewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initControl uses zhangHaoAnQuanViewHolder, which initViewBean assigns, so it must follow
        // super.onCreate.
        initControl();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initControl() {
        zhangHaoAnQuanViewHolder.shebei_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityWithOutExtras(PrivacyAndsecurityActivity.class);
                UmengTrack.onEvent("account_safe");
            }
        });
        zhangHaoAnQuanViewHolder.xiugai_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ZhangHaoAnQuanActivity.this, XiuGaiMiMaActivity.class);
                // false selects change mode in XiuGaiMiMaActivity: the old password is verified
                // first, and the new one is saved against the logged-in user's id rather than an
                // email prefix.
                i.putExtra("isForget", false);
                startActivity(i);
                UmengTrack.onEvent("xiugai_mima");
            }
        });
    }

    @Override
    protected RealSettinPresenter initPresenter() {
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        return this.zhangHaoAnQuanViewHolder = new ZhangHaoAnQuanViewHolder(rootView);
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
    }

    @Override
    protected int setLayoutResouceID() {
        // The layout must contain shebei_rl and xiugai_rl, because the view holder looks both up
        // by id.
        return R.layout.activity_privacy_security;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("账号隐私与安全");
    }


    @Override
    public void jumpToLoginPage() {
        // Push items and the analytics profile are cleared before any screen closes. The login
        // screen is started last, after this activity and every activity tracked by
        // ActivityInstance have been told to finish.
        RongCloudHelper.clearSystemItemPush();
        MobclickAgent.onProfileSignOff();
        finish();
        ActivityInstance.getInstance().finishAllActivity();
        startActivityWithOutExtras(LoginActivity.class);
    }

    @Override
    public void switchEmailNotifySuccess(final int isOpen) {

    }

    @Override
    public void switchEmailNotifyFailure(final int isOpen) {
        // Only the loading dialog is dismissed; no switch state is changed on this screen.
        dismissLoadingDialog();
    }

    /**
     * Keeps clickability and look in step: an enabled button gets salary_btn_background and a
     * disabled one gets grey_btn_background.
     */
    private void setButtonStatus(boolean isCanClick,Button btn) {
        if (isCanClick) {
            btn.setEnabled(true);
            btn.setBackgroundResource(R.drawable.salary_btn_background);
        } else {
            btn.setEnabled(false);
            btn.setBackgroundResource(R.drawable.grey_btn_background);
        }
    }

    @Override
    public void checkVersionSuccess(CheckVersionEntity checkVersionEntity) {

    }

    @Override
    public void checkVersionFailure() {

    }

    @Override
    public void onClick(View v) {

    }
}
