/*
 * Drives the settings screen. It restores the push and email switches, shows the cache size and
 * version, and routes row clicks to cache clearing, the imprint page, a RongIM conversation,
 * account security, message reminders, the privacy page and logout. Work that needs the server
 * goes through RealSettinPresenter, which answers through the IRealSettingView callbacks
 * implemented here. Version checking runs on every onResume and sets isShowUpdateIcon, which is
 * later forwarded to ImprintActivity. Cache clearing runs on a worker thread and reports back
 * through handler. Logout clears local state first; jumpToLoginPage then finishes activities and
 * opens the login screen.
 */
package com.melnono.oa.ui.home.me.realsetting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.R;
import com.melnono.oa.common.activitylifecyclecallback.ActivityInstance;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.common.utils.MyDataCleanManager;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.entity.entity.CheckVersionEntity;
import com.melnono.oa.manage.rongcloud.RongCloudHelper;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.me.realsetting.imprint.ImprintActivity;
import com.melnono.oa.ui.home.me.zhanghao_anquan.ZhangHaoAnQuanActivity;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newehrwebview.NewOaWebViewNewEhrActivity;
import com.melnono.oa.ui.home.work.voiceReport.MsgNoticeActivity;
import com.melnono.oa.ui.login.LoginActivity;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;
import com.melnono.oa.ui.view.dialog.listener.OnBindViewListener;
import com.melnono.oa.ui.view.dialog.listener.OnViewClickListener;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;

public class RealSettingActivity extends BaseActivity<IRealSettingContract.IRealSettingView, RealSettinPresenter>
        implements IRealSettingContract.IRealSettingView, View.OnClickListener {

    public RealSettinPresenter realSettinPresenter;
    public RealSettingViewHolder realSettingViewBean;
    /**
     * Set by checkVersionSuccess and forwarded to ImprintActivity when the version row is clicked.
     */
    private  boolean isShowUpdateIcon = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initControl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen refreshes the new-version icon.
        realSettinPresenter.checkVersion();
    }

    private void initControl() {

        // The displayed version text is a fixed literal, separate from the versionCode comparison
        // in checkVersionSuccess.
        realSettingViewBean.currentVersionValueTv.setText("v3.9.0");

        realSettingViewBean.loginoutTv.setOnClickListener(this);
        realSettingViewBean.cleanCacheRl.setOnClickListener(this);
        realSettingViewBean.messagePushRl.setOnClickListener(this);
        realSettingViewBean.openionFeedbackRl.setOnClickListener(this);
        realSettingViewBean.currentVersionRl.setOnClickListener(this);
        realSettingViewBean.voiceReportRl.setOnClickListener(this);
        realSettingViewBean.secretSafeRl.setOnClickListener(this);
        realSettingViewBean.yinsiRl.setOnClickListener(this);

        // The saved push flag is applied before the listener is attached, so restoring it neither
        // writes storage nor shows a toast.
        realSettingViewBean.switchButton.setChecked(CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("MSG_PUSH_SWITCH_KEY", false));
        realSettingViewBean.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved at once; the toast only confirms the new state.
                realSettinPresenter.switchMsgPush(isChecked);
                if(isChecked){
                    ToastAlert.showShort("打开消息推送");
                }else{
                    ToastAlert.showShort("关闭消息推送");
                }
            }
        });

        // Like the push switch, the email switch is restored before its listener is attached, so
        // the restore sends no request.
        setEmailSwitch();

        realSettingViewBean.emailSwitchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // Checked maps to 1 and unchecked to 0, the int form used by the presenter and
                    // the cached user info.
                    realSettinPresenter.switchEmailNotify(1);
                }else{
                    realSettinPresenter.switchEmailNotify(0);
                }
            }
        });

        // When the size cannot be read, the label shows "0", which onClick treats as nothing to
        // clear.
        try {
            final String cacheSize = MyDataCleanManager.getTotalCacheSize(getApplicationContext());
            realSettingViewBean.cacheSizeTv.setText(cacheSize);
        } catch (Exception e) {
            realSettingViewBean.cacheSizeTv.setText("0");
            e.printStackTrace();
        }
    }

    @Override
    protected RealSettinPresenter initPresenter() {
        realSettinPresenter = new RealSettinPresenter(RealSettingActivity.this);
        return realSettinPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        realSettingViewBean = new RealSettingViewHolder(rootView);
        return realSettingViewBean;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_realsetting;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder
                .setLeftText(getResources().getString(R.string.back_word))
                .setMidtText(getResources().getString(R.string.setting_word));
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clean_cache_rl:
                // A label of exactly "0" skips the confirmation dialog entirely.
                if(!realSettingViewBean.cacheSizeTv.getText().equals("0")){
                    // The confirmation dialog is sized relative to the screen, and bindView sets
                    // only its title text.
                    new TDialog.Builder(getSupportFragmentManager())
                            .setLayoutRes(R.layout.alert_dialog_dialog)
                            .setScreenWidthAspect(this, 0.64f)
                            .setScreenHeightAspect(this, 0.18f)
                            .setGravity(Gravity.CENTER)
                            .setDimAmount(0.6f)
                            .setCancelableOutside(true)
                            .setCancelable(true)
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {

                                }
                            })
                            .setOnBindViewListener(new OnBindViewListener() {
                                @Override
                                public void bindView(BindViewHolder viewHolder) {
                                    TextView title = viewHolder.getView(R.id.tv_title);
                                    title.setText("是否清除缓存？");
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
                                        // The dialog is dismissed before clearing starts;
                                        // clearAppCache returns at once because its work runs on a
                                        // separate thread.
                                        case R.id.tv_commit:
                                            tDialog.dismiss();
                                            clearAppCache();
                                            break;

                                    }
                                }
                            })
                            .create()
                            .show();
                }
                break;
            case R.id.current_version_rl:
                // Passes the current update flag so ImprintActivity can reflect whether a newer
                // version was found.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isShowUpdateIcon", isShowUpdateIcon);
                startActivityWithExtras(ImprintActivity.class, bundle);
                break;
            case R.id.opinion_feedback_rl:
                // Opens a RongIM conversation of type APP_PUBLIC_SERVICE with a fixed target id
                // and an empty title.
                Conversation.ConversationType publicService = Conversation.ConversationType.APP_PUBLIC_SERVICE;
                BaseConfig.INSTANCE.getIsProduceUrl();
                RongIM.getInstance().startConversation(mContext, publicService, "123456781", "", null);
                break;
            case R.id.realsetting_loginout_tv:
                // These two steps run before the logout request, whether or not it later succeeds:
                // an EMAIL_DIALOG_NULL event is posted and the saved token key is overwritten with
                // an empty string.
                EventBus.getDefault().post(new EventBusEntity("EMAIL_DIALOG_NULL",null));
                CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("SAVE_NEIXUN_TOKEN_KEY","");
                realSettinPresenter.logout();
                UmengTrack.onEvent("user_logout_click");
                break;
            case R.id.secret_safe_rl:
                startActivityWithOutExtras(ZhangHaoAnQuanActivity.class);
                break;
            case R.id.voice_report_rl:
                startActivityWithOutExtras(MsgNoticeActivity.class);
                UmengTrack.onEvent("消息提醒");
                break;
            case R.id.yinsi_rl:
                // The privacy page opens in the web view activity, which is told through
                // useOtherUrl to load the given address.
                Intent intent=new Intent(this, NewOaWebViewNewEhrActivity.class);
                intent.putExtra("useOtherUrl", true);
                intent.putExtra("useOtherUrlStr", "https://portal.example/ysmzsm.html");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void jumpToLoginPage() {
        // Push items and the Umeng profile are cleared first. Then this activity and those tracked
        // by ActivityInstance are finished, and only after that is LoginActivity started.
        RongCloudHelper.clearSystemItemPush();
        //解除友盟
        MobclickAgent.onProfileSignOff();
        this.finish();
        ActivityInstance.getInstance().finishAllActivity();
        startActivityWithOutExtras(LoginActivity.class);
    }

    @Override
    public void checkVersionSuccess(CheckVersionEntity checkVersionEntity) {

        // Shows the icon only for a non-null entity whose versionCode is above 102: 103 shows it,
        // while 102 or a null entity hides it.
        if(checkVersionEntity != null && 102 < checkVersionEntity.versionCode){
            isShowUpdateIcon = true;
            realSettingViewBean.newVersionIconIv.setVisibility(View.VISIBLE);
        }else{
            isShowUpdateIcon = false;
            realSettingViewBean.newVersionIconIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void checkVersionFailure() {
        // Hides the icon but leaves isShowUpdateIcon as the last successful check set it.
        realSettingViewBean.newVersionIconIv.setVisibility(View.GONE);
    }

    @Override
    public void switchEmailNotifySuccess(final int isOpen) {
        // Matches the 1/0 values sent from the email switch listener.
        if(isOpen==1) {
            ToastAlert.showShort("打开邮件通知");
        }else {
            ToastAlert.showShort("关闭邮件通知");
        }
        dismissLoadingDialog();
    }

    @Override
    public void switchEmailNotifyFailure(final int isOpen) {
        // The cached emailStatus is updated only on success, so setEmailSwitch moves the switch
        // back to the last confirmed value.
        dismissLoadingDialog();
        setEmailSwitch();
    }

    /**
     * 清除app缓存
     */
    public void clearAppCache() {
        //清除缓存
        new Thread() {
            @Override
            public void run() {
                // Clearing and re-measuring run off the main thread; the new size is handed to
                // handler because the label may only be updated on the main thread.
                MyDataCleanManager.clearAllCache(getApplicationContext());
                try {
                    String cacheSize = MyDataCleanManager.getTotalCacheSize(getApplicationContext());
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    message.obj = cacheSize;
                    // If measuring throws, no message is sent, so neither the label nor the
                    // success toast changes.
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    /**
     * Created while the activity is constructed, so this no-arg Handler is bound to that thread's
     * Looper, and handleMessage updates the view there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // what 1 is the only message sent, from clearAppCache, and it carries the size string
            // in obj.
            if (msg.what == 1) {
                String cacheSize =msg.obj.toString();
                realSettingViewBean.cacheSizeTv.setText(cacheSize);
                ToastAlert.showShort("清理成功");
            }
        }
    };

    /**
     * Sets the email switch from the cached user info: emailStatus 1 checks it, any other value
     * unchecks it, and any exception while reading also leaves it unchecked.
     */
    private void setEmailSwitch(){
        try {
            if (BeanManager.getInstance().getUserInfo().emailStatus==1) {
                realSettingViewBean.emailSwitchBtn.setChecked(true);
            }else {
                realSettingViewBean.emailSwitchBtn.setChecked(false);
            }
        }catch (Exception e){
            realSettingViewBean.emailSwitchBtn.setChecked(false);
        }
    }
}
