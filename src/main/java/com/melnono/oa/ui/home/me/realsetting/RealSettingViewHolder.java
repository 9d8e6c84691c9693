/*
 * Holds references to the settings screen's widgets so other code can set their text, visibility
 * and listeners through public fields. The constructor passes the root view to BaseViewHolder and
 * then fills every field from its R.id through $$. As a result, all fields are set when
 * construction returns, and none are bound later or reassigned afterwards.
 */
package com.melnono.oa.ui.home.me.realsetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;

public class RealSettingViewHolder extends BaseViewHolder {
    /**
     * 语音过审提醒的小蓝点
     */
    public TextView voiceDotTv;
    /**
     * 消息推送跳转按钮
     */
    public RelativeLayout messagePushRl;
    /**
     * 消除缓存跳转按钮
     */
    public RelativeLayout cleanCacheRl;
    /**
     * 意见反馈跳转按钮
     */
    public RelativeLayout openionFeedbackRl;
    /**
     * 退出当前登录
     */
    public TextView loginoutTv;

    /**
     * Bound from R.id.switchbutton_custom in initView; unlike emailSwitchBtn, no purpose for it is
     * stated in this class.
     */
    public SwitchButton switchButton;

    /**
     * 版本说明
     */
    public RelativeLayout currentVersionRl;

    /**
     * 当前版本号
     */
    public TextView currentVersionValueTv;


    /**
     * 语音举报
     */
    public RelativeLayout voiceReportRl;


    /**
     * 缓存大小
     */
    public TextView cacheSizeTv;

    /**
     * 有更新图标
     */
    public ImageView newVersionIconIv;
    /**
     * 邮箱通知开关
     */
    public SwitchButton emailSwitchBtn;

    /**
     * 密保安全入口
     */
    public RelativeLayout secretSafeRl;

    /**
     * 隐私设置入口
     */
    public RelativeLayout yinsiRl;


    public RealSettingViewHolder(View contentView) {
        super(contentView);
        initView();
    }

    /**
     * Runs from the constructor only after super(contentView), so the base holder already has the
     * root view when $$ is used.
     */
    private void initView() {
        voiceDotTv = $$(R.id.voice_dot_tv);
        messagePushRl = $$(R.id.message_push_rl);
        cleanCacheRl = $$(R.id.clean_cache_rl);
        // The field name differs from the id opinion_feedback_rl, but both refer to the same
        // feedback entry.
        openionFeedbackRl = $$(R.id.opinion_feedback_rl);
        loginoutTv = $$(R.id.realsetting_loginout_tv);
        switchButton = $$(R.id.switchbutton_custom);
        currentVersionRl = $$(R.id.current_version_rl);
        currentVersionValueTv = $$(R.id.current_version_value_tv);
        voiceReportRl = $$(R.id.voice_report_rl);
        cacheSizeTv = $$(R.id.cache_size_tv);
        newVersionIconIv = $$(R.id.new_version_icon_iv);
        emailSwitchBtn = $$(R.id.email_notify_switchbutton);
        secretSafeRl = $$(R.id.secret_safe_rl);
        yinsiRl = $$(R.id.yinsi_rl);
    }
}
