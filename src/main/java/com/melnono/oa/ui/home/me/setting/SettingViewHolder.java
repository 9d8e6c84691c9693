/*
 * Holds the settings screen's views as public fields so the owning screen can fill them in and
 * attach listeners without repeating lookups. The constructor hands the root view to
 * BaseViewHolder and then runs initView, which resolves every field by resource id through the
 * inherited $$ helper. The fields stay null until initView has run.
 */
package com.melnono.oa.ui.home.me.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingViewHolder extends BaseViewHolder {
    //头像
    public RelativeLayout headIconRl;

    //手机号
    public RelativeLayout telphoneRl;

    //头像圆形图片
    public CircleImageView circleView;

    //手机号content
    public TextView telPhoneTv;

    //工号content
    public TextView stffNoTv;

    //邮箱content
    public TextView emailTv;
    //修改办公地点图标
    public ImageView editAddressIv;
    //修改办公地点机型
    public LinearLayout editAddressLl;
    //办公地点
    public TextView editAddressTv;
    //提示功能
    public LinearLayout tipsLl;

    public RelativeLayout workPlaceRl;
    //蒙版布局
    public LinearLayout mengBanLl;

    //签名修改功能图标
    public ImageView clickPersonalSigIv;
    //签名修改功能提示文本
    public TextView clickPersonalSigTv;

    public RelativeLayout settingBu;
    public TextView settingBuTv;

    //企业微信绑定
    public TextView settingWechatContent;

    public SettingViewHolder(View root) {
        super(root);
        // initView runs only after super(root) has returned, so the base class already holds the
        // root view when the lookups are made.
        initView();
    }

    /**
     * Each field is assigned exactly once, here, from an id in the settings layout. Nothing else
     * in this class reassigns them, so renaming an id means changing only the matching line.
     */
    private void initView() {
        headIconRl = $$(R.id.setting_head_icon);
        telphoneRl = $$(R.id.setting_telphone);
        circleView = $$(R.id.setting_head_icon_circleview);
        telPhoneTv = $$(R.id.setting_telphone_content);
        stffNoTv = $$(R.id.setting_staff_no_content);
        emailTv = $$(R.id.setting_email_content);
        editAddressIv = $$(R.id.edit_address_iv);
        editAddressLl = $$(R.id.edit_address_ll);
        editAddressTv = $$(R.id.edit_address_tv);
        tipsLl = $$(R.id.tips_ll);
        workPlaceRl = $$(R.id.work_place_rl);
        mengBanLl = $$(R.id.mengban_ll);
        clickPersonalSigIv = $$(R.id.click_personal_sig_iv);
        clickPersonalSigTv = $$(R.id.click_personal_sig_tv);
        settingBu = $$(R.id.setting_bu);
        settingBuTv = $$(R.id.setting_bu_tv);
        settingWechatContent = $$(R.id.setting_wechat_content);
    }
}
