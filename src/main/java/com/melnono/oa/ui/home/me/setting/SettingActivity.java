/*
 * Runs the signed-in user's profile screen, showing avatar, signature, phone, staff number, BU,
 * work address, email and the WeWork binding state. Each onResume shows a loading dialog and asks
 * SettingPresenter to refresh the user; the success callback then asks for the binding state and
 * repaints every field from the user held by BeanManager. Avatar changes arrive as EventBus
 * messages: a local path is uploaded, the returned URL is saved as the staff avatar, and a success
 * event reloads the image. Binding uses a WeWork SDK auth request whose code goes to the
 * presenter, and unbinding is confirmed in a dialog first. After each repaint a guide overlay may
 * be shown, with its layout chosen by whether an address exists.
 */
package com.melnono.oa.ui.home.me.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.newoa.NewOaCompanyReApply;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.imNewDemand.BuService;
import com.melnono.oa.ui.home.im.imNewDemand.BuSettingActivity;
import com.melnono.oa.ui.home.me.setting.avatar.AvatarActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;
import com.melnono.oa.ui.view.dialog.listener.OnBindViewListener;
import com.melnono.oa.ui.view.dialog.listener.OnViewClickListener;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.IWWAPIEventHandler;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity<ISettingContracts.ISettingView, SettingPresenter>
        implements View.OnClickListener, ISettingContracts.ISettingView {

    // 上传头像文件名字
    public static final String HEAD_ICON_FILENAME = "htoa_user_headicon.jpg";
    // 企业Id
    private static final String APPID = "YOUR_WEWORK_CORP_ID";
    // 自建应用agentId
    private static final String AGENTID = "YOUR_WEWORK_AGENT_ID";
    // 自建应用scheme
    private static final String SCHEMA = "YOUR_WEWORK_SCHEMA";
    /**
     * Set in initPresenter and called directly by the click handlers, the SDK callback and the
     * view callbacks.
     */
    private SettingPresenter settingPresenter;
    /**
     * Set in initViewBean and dereferenced by initControl right after super.onCreate, so it must
     * exist by then or the listener setup throws NullPointerException.
     */
    private SettingViewHolder settingViewBean;
    private String avaterPath = null;
    /**
     * Limits the guide overlay to at most one showing per activity instance, because
     * updateUserInfoToPage runs on every resume and again after each binding refresh.
     */
    private boolean isHaveShow = false;
    /**
     * Used only to save the BU picked through a SETTING_BU event.
     */
    private BuService buService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because every listener below is attached to views reached
        // through settingViewBean.
        initControl();
    }


    private void initControl() {

        buService = new BuService();

        // Stores the key with its own name as the value each time the screen is created.
        SharedPreferencesUtil.getNewIntance().saveString("tempMyMengBan", "tempMyMengBan");
        // The row and its text both open the BU picker with the name now on screen. That name can
        // be the shortened form set in handleEventBus, for example the first 10 characters plus
        // "...".
        settingViewBean.settingBu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BuSettingActivity.class);
                intent.putExtra("selectedBuName", settingViewBean.settingBuTv.getText().toString());
                intent.putExtra("isFromSetting", true);
                mContext.startActivity(intent);
            }
        });

        // Lets a long BU name scroll inside the text view; the view is given the same click
        // listener as the row.
        settingViewBean.settingBuTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        settingViewBean.settingBuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BuSettingActivity.class);
                intent.putExtra("selectedBuName", settingViewBean.settingBuTv.getText().toString());
                intent.putExtra("isFromSetting", true);
                mContext.startActivity(intent);
            }
        });
        ApplicationInfo applicationInfo = getApplicationInfo();


        int resLableId = applicationInfo.labelRes;
        // One API instance is created per screen, registered with the scheme before any request,
        // and captured by the click listener below for bindWechat.
        IWWAPI iwwapi = WWAPIFactory.createWWAPI(this);
        iwwapi.registerApp(SCHEMA);

        settingViewBean.settingWechatContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A non-empty qwUserId means the account is already bound, so a tap offers
                // unbinding; otherwise it starts authorisation. The same test sets the row's label
                // in updateUserInfoToPage.
                if (!TextUtils.isEmpty(BeanManager.getInstance().getUserInfo().qwUserId)) {

                    alertShowDialog();

                } else {
                    //拉起授权
                    bindWechat(iwwapi);

                }

            }
        });

    }

    /**
     * Sends an auth request built from the scheme, corp id and agent id. On errCode 0 the returned
     * code goes to the presenter; 1 and 2 only show a toast. Any other code, or a response that is
     * not an auth response, is dropped silently.
     */
    private void bindWechat(IWWAPI iwwapi) {
        WWAuthMessage.Req req = new WWAuthMessage.Req();
        req.sch = SCHEMA;
        req.appId = APPID;
        req.agentId = AGENTID;
        iwwapi.sendMessage(req, new IWWAPIEventHandler() {
            @Override
            public void handleResp(BaseMessage resp) {
                if (resp instanceof WWAuthMessage.Resp) {
                    WWAuthMessage.Resp resp1 = (WWAuthMessage.Resp) resp;
                    //用户点击授权后，返回code
                    if (resp1.errCode == 0) {
                        User userInfo = BeanManager.getInstance().getUserInfo();
                        // The staff number is passed as the state argument of setWechatConfig; the
                        // result comes back through setWechatConfigSuccess or
                        // setWechatConfigFailure.
                        settingPresenter.setWechatConfig(resp1.code, userInfo.staffNo);
                    } else if (resp1.errCode == 1) {
                        Toast.makeText(SettingActivity.this, "授权取消", Toast.LENGTH_LONG).show();
                    } else if (resp1.errCode == 2) {
                        Toast.makeText(SettingActivity.this, "授权失败", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Shows a 295dp confirmation dialog with the bound WeWork name and id. Only the commit button
     * starts unbinding; cancel, a tap outside or back just close it.
     */
    public void alertShowDialog() {
        //new 一个Builder对象，并设置对应的参数
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.alert_dialog_unbind_wechat)
                .setWidth(DensityUtil.dp2px(295))
                .setGravity(Gravity.CENTER)
                .setTag("DialogTest")
                .setDimAmount(0.6f)
                .setCancelableOutside(true)
                .setCancelable(true)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    } })

                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        //在这里进行绑定数据的操作
                        TextView name = viewHolder.getView(R.id.tv_name);
                        TextView staffID = viewHolder.getView(R.id.tv_staff_id);
                        // Read when the dialog binds its views, so it shows the binding as last
                        // loaded into BeanManager.
                        User userInfo = BeanManager.getInstance().getUserInfo();
                        name.setText("企业微信姓名：" + userInfo.qwName);
                        staffID.setText("staffID:" + userInfo.qwUserId);


                    }
                })
                .addOnClickListener(R.id.tv_cancel, R.id.tv_commit)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                tDialog.dismiss();
                                break;
                            // Closes the dialog before the request; the outcome is reported by
                            // unBindWechatSuccess or unBindWechatFailure.
                            case R.id.tv_commit:
                                tDialog.dismiss();
                                settingPresenter.unBindWechat();
                                break;
                        }

                    }
                })
                .create()
                .show();
    }


    /**
     * Refreshes on every return to the screen, so changes made in the avatar, signature or work
     * place pages appear. Both updateUserInfo callbacks dismiss this loading dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showLoadingDialog();
        settingPresenter.updateUserInfo();
    }

    /**
     * 显示我的盟班页面蒙班
     */
    private void showMengBan(final int layoutId) {
        // The guide shows only when this preference reads -1 and it has not yet shown in this
        // instance. alwaysShow(false) under the label "guide2" also lets the library skip a label
        // it has already shown.
        int showMengBanPosition = SharedPreferencesUtil.getNewIntance().readInt("isShowMengBan");

        if (!isHaveShow && showMengBanPosition == -1) {
            NewbieGuide.with(this).setLabel("guide2").alwaysShow(false)
                    .setOnGuideChangedListener(new OnGuideChangedListener() {
                @Override
                public void onShowed(Controller controller) {
                }

                @Override
                public void onRemoved(Controller controller) {
                }
            })
                    .addGuidePage(GuidePage.newInstance()
                            .setEverywhereCancelable(true)// 是否点击任意区域消失
                            .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                @Override
                                public void onLayoutInflated(View view) {

                                }
                            })
                            .addHighLight(settingViewBean.mengBanLl, HighLight.Shape.ROUND_RECTANGLE, 12, 0)
                            .setLayoutRes(layoutId, R.id.btn_ok))
                    .show();

            // Set right after show() so that repaints caused by later callbacks do not stack
            // another guide.
            isHaveShow = true;
        }

    }


    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Messages are told apart by their type string, and types not handled here are ignored.
        if ("MODIFY_USER_AVATER_SUCCESS".equals(eventBusMsg.getTypeStr())) {
            // 头像修改完成
            GlideUtils.setNetImage(this, BeanManager.getInstance().getUserInfo().userAvatar, settingViewBean.circleView, false);
        } else if ("UPLOAD_HEADICON_TO_SETTING".equals(eventBusMsg.getTypeStr())) {
            // msgInfo carries the local image path. An empty path uploads nothing, and no dialog
            // or toast appears.
            String msgInfo = eventBusMsg.getMsgInfo();
            List<String> uploadImage = new ArrayList<>();
            if (!TextUtils.isEmpty(msgInfo)) {
                uploadImage.add(msgInfo);
                // 上传头像
                settingPresenter.uploadImageView(uploadImage);
            }
        } else if ("SETTING_BU".equals(eventBusMsg.getTypeStr())) {
            // msgInfo is expected as "id&&name"; for example "B7&&Regional Sales Department East"
            // gives id "B7" and that name. With fewer than two parts nothing changes.
            String msgInfo = eventBusMsg.getMsgInfo();
            String[] buStrs = msgInfo.split("&&");
            if (buStrs.length > 1) {

                // Only the label is shortened. A 12-character name shows its first 10 characters
                // plus "...", while the full name goes into BuName.
                if (buStrs[1].length() > 10) {
                    settingViewBean.settingBuTv.setText(buStrs[1].substring(0, 10) + "...");
                } else {
                    settingViewBean.settingBuTv.setText(buStrs[1]);
                }
                NewOaCompanyReApply newOaCompanyReApply = new NewOaCompanyReApply();
                newOaCompanyReApply.buId = buStrs[0];
                newOaCompanyReApply.BuName = buStrs[1];
                // The official account id depends on whether the production URLs are configured.
                if (BaseConfig.INSTANCE.getIsProduceUrl()) {
                    newOaCompanyReApply.officialAccountId = "1234567";
                } else {
                    newOaCompanyReApply.officialAccountId = "123456782";
                }
                newOaCompanyReApply.staffId = BeanManager.getInstance().getUserInfo().userId;
                // The label was already changed above, so after a failure it still shows the new
                // BU while the toast asks the user to set it again. A successful result is
                // ignored.
                buService.fixBuData(newOaCompanyReApply, new BuService.IBuListListener() {
                    @Override
                    public void getDataFailure(NetError error) {
                        ToastAlert.showShort("设置BU失败,请点击重新设置");
                    }


                    @Override
                    public void getDataSuccess(List<BuService.BuEntity> buEntities) {

                    }
                });

            }

        }
    }

    @Override
    protected SettingPresenter initPresenter() {
        // Kept in a field as well as returned, so this class can call presenter methods without a
        // cast.
        settingPresenter = new SettingPresenter(this);
        return settingPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // Kept so this class can reach its typed view fields directly.
        settingViewBean = new SettingViewHolder(rootView);
        return settingViewBean;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {

        builder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("个人信息");

    }

    /**
     * Attached to the avatar and the signature icon in updateUserInfoToPage. Each tap logs an
     * analytics event, then opens the matching page.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.setting_head_icon_circleview:
                UmengTrack.onEvent("me_modifyIcon_click");
                // 头像编辑
                startActivityWithOutExtras(AvatarActivity.class);
                break;
            case R.id.click_personal_sig_iv:
                UmengTrack.onEvent("click_personal_signature");
                startActivityWithOutExtras(PersonalSignatureActivty.class);
                break;
        }
    }


    /**
     * Second step of an avatar change: the URL returned by the upload is saved as the staff
     * avatar.
     */
    @Override
    public void uploadImageSuccess(String urlPath) {
        // 修改员工头像
        settingPresenter.modStaffAvater(urlPath);
    }

    @Override
    public void uploadImageFailure() {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, "上传头像失败，请重新尝试");
    }

    @Override
    public void modStaffAvaterSuccess() {
        // Posts the same type that handleEventBus answers by reloading the avatar image.
        ToastAlert.showShort("头像已提交审核");
        // 通知头像修改成功
        EventBus.getDefault().post(new EventBusEntity("MODIFY_USER_AVATER_SUCCESS", null));
    }

    @Override
    public void modStaffAvaterFailure(String errorMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, errorMsg);
    }

    /**
     * Paints at once with the refreshed user and also asks for the binding state, whose success
     * paints a second time.
     */
    @Override
    public void updateUserInfoSuccess() {
        dismissLoadingDialog();
        settingPresenter.getBindWechat();
        updateUserInfoToPage();
    }

    @Override
    public void updateUserInfoFailure() {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, "网络异常");
    }


    /**
     * Fetching the binding state again repaints the page, so the WeWork row switches to its bound
     * label.
     */
    @Override
    public void setWechatConfigSuccess() {
        Toast.makeText(this, "绑定成功", Toast.LENGTH_LONG).show();
        // A failure here leaves the row showing its earlier binding state.
        settingPresenter.getBindWechat();
    }

    @Override
    public void setWechatConfigFailure() {
        Toast.makeText(this, "绑定失败，请检查企微是否已被他人绑定", Toast.LENGTH_LONG).show();
    }

    /**
     * Same repaint path as after binding, so the row switches back to its unbound label.
     */
    @Override
    public void unBindWechatSuccess() {
        Toast.makeText(this, "解绑成功", Toast.LENGTH_LONG).show();
        settingPresenter.getBindWechat();
    }

    @Override
    public void unBindWechatFailure() {
        Toast.makeText(this, "解绑失败", Toast.LENGTH_LONG).show();
    }


    @Override
    public void getBindWechatSuccess() {
        updateUserInfoToPage();
    }


    /**
     * Failure is ignored, and the page keeps what updateUserInfoSuccess painted.
     */
    @Override
    public void getBindWechatFailure() {
    }

    /**
     * 更新用户信息到页面
     */
    private void updateUserInfoToPage() {
        // 出错时保留已到达的状态，决定显示哪个引导页
        boolean isRvision = false;
        // Any exception inside stops painting the remaining fields without a message, but the
        // guide below still runs with isRvision as last set.
        try {
            //获取用户信息
            User user = BeanManager.getInstance().getUserInfo();
            // 头像显示
            GlideUtils.setNetImage(this, user.userAvatar, settingViewBean.circleView);
            // Click listeners are set again on each repaint; setting one replaces the earlier one,
            // so taps do not multiply.
            settingViewBean.circleView.setOnClickListener(this);
            settingViewBean.clickPersonalSigIv.setOnClickListener(this);
            settingViewBean.telPhoneTv.setText(user.userMobile);
            if (user != null && user.staffNo != null) {
                settingViewBean.stffNoTv.setText(user.staffNo);
            } else {
                settingViewBean.stffNoTv.setText("");
            }

            settingViewBean.settingBuTv.setText(user.buName);

            // The address row is hidden only when all four parts are null or empty. Otherwise the
            // non-empty parts are joined by single spaces, for example province "Zhejiang", empty
            // city, district "Xihu" and work place "Bldg 3" give "Zhejiang Xihu Bldg 3".
            if ((user.provinceName == null || "".equals(user.provinceName)) && (user.cityName == null || "".equals(user.cityName)) && (user.districtName == null || "".equals(user.districtName)) && (user.workPlace == null || "".equals(user.workPlace))) {
                settingViewBean.editAddressLl.setVisibility(View.GONE);
                isRvision = false;
            } else {
                isRvision = true;
                settingViewBean.editAddressLl.setVisibility(View.VISIBLE);
                String strTip = "";

                if (user.provinceName != null && !"".equals(user.provinceName)) {
                    strTip = user.provinceName;
                }
                if (user.cityName != null && !"".equals(user.cityName)) {
                    if (strTip == null || "".equals(strTip)) {
                        strTip = user.cityName;
                    } else {
                        strTip = strTip + " " + user.cityName;
                    }
                }
                if (user.districtName != null && !"".equals(user.districtName)) {
                    if (strTip == null || "".equals(strTip)) {
                        strTip = user.districtName;
                    } else {

                        strTip = strTip + " " + user.districtName;
                    }
                }
                if (user.workPlace != null && !"".equals(user.workPlace)) {
                    if (strTip == null || "".equals(strTip)) {
                        strTip = user.workPlace;
                    } else {
                        strTip = strTip + " " + user.workPlace;
                    }
                }

                settingViewBean.editAddressTv.setText(strTip);

            }

            // The signature is set whether or not the address row shows.
            if (user != null && user.personalSignature != null) {
                settingViewBean.clickPersonalSigTv.setText(user.personalSignature);
            } else {
                settingViewBean.clickPersonalSigTv.setText("");
            }

            // Only isUpdateAddress equal to 1 shows the edit icon and hides the tips block; null
            // or any other value does the reverse.
            if (user.isUpdateAddress != null && user.isUpdateAddress == 1) {
                settingViewBean.editAddressIv.setVisibility(View.VISIBLE);
                settingViewBean.tipsLl.setVisibility(View.GONE);


            } else {
                settingViewBean.editAddressIv.setVisibility(View.GONE);
                settingViewBean.tipsLl.setVisibility(View.VISIBLE);
            }

            // The listener is attached even while the icon is hidden, so it only matters once
            // isUpdateAddress is 1.
            settingViewBean.editAddressIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    Intent intent = new Intent(mContext, EditWorkPlaceActivity.class);
                    mContext.startActivity(intent);

                }
            });


            settingViewBean.emailTv.setText(user.email);

            if (!TextUtils.isEmpty(user.qwUserId)) {
                settingViewBean.settingWechatContent.setText("已绑定");
            } else {
                settingViewBean.settingWechatContent.setText("去绑定");
            }


        } catch (Exception e) {
        }

        // userinfo_guide01 is used when the address row is visible and userinfo_guide when it is
        // hidden.
        if (isRvision) {
            // 显示引导页
            showMengBan(R.layout.userinfo_guide01);
        } else {
            // 显示引导页
            showMengBan(R.layout.userinfo_guide);
        }
    }
}
