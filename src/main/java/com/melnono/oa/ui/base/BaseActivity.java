/*
 * Base activity for the app's screens. onCreate sets the theme, registers the activity with
 * ActivityInstance and the default EventBus, inflates and binds the subclass layout, sets the
 * orientation, attaches the presenter, builds the shared title bar, then calls initAfterView;
 * onDestroy undoes these steps in reverse. onEventBusMsg turns push events into an Intent for the
 * target activity, adding extras that depend on the target class and parsing codes from the pushed
 * URL through getAppliCode and getApplicationId; all other events go to the subclass through
 * handleEventBus. onResume sends the user to login when session data is missing and reopens
 * DialogActivity while the tracker holds one. Shared helpers start activities, show a confirm
 * dialog and a loading dialog kept in tDialog, toast approval results, and add a title-bar
 * screenshot button that saves the header plus a RecyclerView after storage permission is granted.
 */
package com.melnono.oa.ui.base;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.baijiayun.glide.Glide;
import com.melnono.oa.R;
import com.melnono.oa.common.activitylifecyclecallback.ActivityInstance;
import com.melnono.oa.common.activitylifecyclecallback.ActivityManager;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.log.Logger;
import com.melnono.oa.common.permission.PermissionManager;
import com.melnono.oa.common.permission.PermissionProhibitedListener;
import com.melnono.oa.common.permission.RequestPermissionCallback;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.KeybordUtils;
import com.melnono.oa.common.utils.ShotRecyclerViewUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.commonui.newfunctionguide.NewsFunctionGuideActivity;
import com.melnono.oa.ui.commonui.newfunctionguide.gsyVedio.VedioActivity;
import com.melnono.oa.ui.dialogactivity.DialogActivity;
import com.melnono.oa.ui.eventbus.PushForApplicationLiveEntity;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.im.messagemerge.MessageMergeActivity;
import com.melnono.oa.ui.home.work.approvemsg.approvalactivity.ApprovalDetailActivity;
import com.melnono.oa.ui.home.work.approvemsg.material.webview.MaterialWebViewActivity;
import com.melnono.oa.ui.home.work.approvemsg.newapprovallist.EhrApprovalTypeEnum;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newehrwebview.NewOaWebViewNewEhrActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.HeBeiZhuSuBuTie.HeBeiZhuSuBuTieActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.TingKeZhengShouJu.TingKeZhengShouJuShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.AdministrativePresentationApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.campusBus.CampusBusApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.dangJianJingFei.DangJianJingFeiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.faPiaoShouJuTingKeZheng.FaPiaoShouJuTingKeZhengShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.fenXiaoWangLuoGuangGao.FenXiaoWangLuoGuangGaoActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.fenXiaoZiZhiBanLi.FenXiaoZiZhiBanLiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.gongHuiXinXiBianGeng.GongHuiXinXiBianGengActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.guangZhouJiaoShiChuZu.GuangZhouFenXiaoChuZuActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.heBeiChePiao.HeBeiChePiaoApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.heBeiKaiBan.HeBeiKaiBanActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.labourUnion.LabourUnionApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.liuChengXinZengYouHuaTingYong.LiuChengXinZengYouHuaTingYongActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.mingPianShenQing.MingPianShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.networkLinkApply.NetworkLinkApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoacomputersubsidyapply.NewOaComputerSubsidyApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoacomputersubsidycancelapply.NewOaComputerSubsidyCancelApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply.NewOaEngravingStampApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply.NewOaOutSideStampApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoareplaceinvoiceapply.NewOaReplaceInvoiceApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaWebViewActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.niaoNingSpecialApply.NiaoNingSpecialApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.secondDomain.SecondDomainApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.serviceMatters.ServiceMattersApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.shanDongPrincipal.ShanDongPrincipalApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.shanDongYouHui.ShanDongYouHuiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.shiQianShenQingV3.ShiQianShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.shuangShi.ShuangShiSheBeiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.siCheGongYongV3.SiCheGongYongActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.specialCaseDescription.SpecialCaseDescriptionApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.subSchoolTaxiApply.SubSchoolTaxiApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.teacherScheduling.HeBeiTeacherSchedulingApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.virtualcurrencyapply.VirtualCurrencyApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.waiDanShiJian.YuanGongWaiPaiShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.waiZuShenQing.WaiZuShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.wangXiaoShiPinKaoBei.WangXiaoShiPinKaoBeiShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.wangZhanQuanXian.WangZhanQuanXianActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.zhenTiShouJi.ZhenTiShouJiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.zongBuYongChe.ZongBuYongCheActivity;
import com.melnono.oa.ui.home.work.monitor.livesplit.LiveSplitScreenActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.delayreimbursementdetail.DelayReimbursementDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.loandetail.LoanDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.refunddetail.RefundDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.ReimbursementDetailActivity;
import com.melnono.oa.ui.home.work.sitemanagement.minereserve.MineReserveDetailActivity;
import com.melnono.oa.ui.home.work.video.VideoListActivity;
import com.melnono.oa.ui.login.LoginActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;
import com.melnono.oa.ui.view.dialog.listener.OnBindViewListener;
import com.melnono.oa.ui.view.dialog.listener.OnViewClickListener;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Activity基类
 *
 * @param <V>
 * @param <T>
 */
public abstract class BaseActivity<V, T extends BasePresenter<V>> extends AppCompatActivity {

    /**
     * Set in onCreate to the launching intent's extras. Intent.getExtras returns null when the
     * intent carried none, so subclasses must null-check before reading from it.
     */
    protected Bundle mBundle = null;
    /**
     * Set to this in onCreate. The loading dialog's Glide call and the screenshot save use it, so
     * it is only valid from onCreate on.
     */
    public Context mContext = null;
    //控制器
    public T mPresenter = null;

    //适配头部视图
    protected HeadTitleBuilder mHeadTitleBuilder;
    //头部右侧标题，用于显示截屏功能的
    private TextView headRightTv;
    //中间顶部标题
    private TextView headMidTv;
    /**
     * The loading dialog from the most recent showLoadingDialog call, which dismissLoadingDialog
     * closes. The confirm dialog from showDialog is never stored here, so dismissLoadingDialog
     * cannot close it.
     */
    private TDialog tDialog;

    /**
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so that the inflated
        // layout is styled with it.
        setTheme(R.style.ActivityTheme);
        // Paired with removeActivity in onDestroy. onResume asks this same tracker whether a
        // DialogActivity exists.
        ActivityInstance.getInstance().addActivity(this);
        // Each subclass becomes a subscriber through the @Subscribe method declared in this class,
        // so every live BaseActivity receives every posted EventBusEntity until it unregisters in
        // onDestroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        mContext = this;
        mBundle = getIntent().getExtras();
        // The subclass layout must be set before ButterKnife.bind, because binding looks up the
        // annotated view ids in this content.
        setContentView(setLayoutResouceID());
        ButterKnife.bind(this);
        // An ARGB string: alpha 0x21 (33 of 255, about 13%) over black, which gives a lightly
        // darkened status bar on API 21 and later.
        setStatusLayout(Color.parseColor("#21000000"));
        // For these activity types, portrait is forced only when isSetOrientation is false.
        // Because the field defaults to true, they keep their manifest or own orientation unless a
        // subclass sets it to false before this check runs. Every other activity is locked to
        // portrait here.
        if (this instanceof DialogActivity
                || this instanceof VideoListActivity
                || this instanceof VedioActivity
                || this instanceof NewsFunctionGuideActivity
                || this instanceof LiveSplitScreenActivity
                || this instanceof DialogActivity) {//这些Activity仅在isSetOrientation为false时强制竖屏
            if (!isSetOrientation) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Receives the android.R.id.content frame, the parent of the layout set above. The
        // returned BaseViewHolder is not kept by this class.
        initViewBean(getWindow().getDecorView().findViewById(android.R.id.content));
        // The presenter is created after the views are bound. The cast to V below is unchecked at
        // runtime, so each subclass has to implement the V its presenter expects.
        mPresenter = initPresenter();
        if (null != mPresenter) {
            mPresenter.attach((V) this);
        }
        // Runs after the presenter is attached, so setHeadTitle may already use mPresenter. It
        // runs before initAfterView, so that hook sees a configured title bar.
        initHeadView();
        //视图执行完成
        initAfterView();

    }

    /**
     * 被唤起到前台的时候跳转到登录页面
     */
    protected void jumpToLoginPageIfUserEqualNull() {
        // The session counts as missing when any one of user info, token or the Iehr service is
        // null, and LoginActivity is then started with no extras. onResume calls this, so the
        // check repeats each time the activity returns to the foreground, including the first
        // resume after onCreate.
        if (BeanManager.getInstance().getUserInfo() == null ||
                BeanManager.getInstance().getToken() == null ||
                ServiceFactory.getInstance().getIehrService() == null) {
            startActivityWithOutExtras(LoginActivity.class);
        }
    }

    /**
     * 被唤起到前台的时候跳转到登录页面
     */
    protected void jumpToDialogActivity() {
        // Runs the same three null checks as jumpToLoginPageIfUserEqualNull, and on any null it
        // also opens LoginActivity with no extras.
        if (BeanManager.getInstance().getUserInfo() == null ||
                BeanManager.getInstance().getToken() == null ||
                ServiceFactory.getInstance().getIehrService() == null) {
            startActivityWithOutExtras(LoginActivity.class);
        }

    }

    /**
     * Only onCreate reads this, and only for the listed activity types. Leaving it true skips the
     * portrait lock for those screens.
     */
    protected boolean isSetOrientation=true;

    /**
     * 设置控制器，在BaseActivity的生命周期中被调用
     *
     */
    protected abstract T initPresenter();

    /**
     * 设置view的layout，在BaseActivity的生命周期中被调用
     *
     * @return layout 的view
     */
    protected abstract int setLayoutResouceID();

    /**
     * 设置自定义的头部，在BaseActivity的生命周期中被调用
     *
     */
    protected abstract void setHeadTitle(HeadTitleBuilder headTitleBuilder);


    /**
     * 初始化所有的控件,在BaseActivity的生命周期中被调用
     *
     * @param view
     */
    protected abstract BaseViewHolder initViewBean(View view);


    /**
     * 在oncreate执行完成后被调用
     */
    public void initAfterView() {

    }

    /**
     * On API 21 and later the color is applied directly. On 19 and 20 only the translucent-status
     * flag is added and the color argument is ignored. Below 19 nothing changes.
     */
    protected void setStatusLayout(int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 初始化公共的视图组件头部
     */
    private void initHeadView() {
        // If a layout has no R.id.common_title_ui_rl, commonTitleUi is null and setting its click
        // listener throws before setHeadTitle runs. The exception is logged, setHeadTitle is
        // skipped, and headRightTv and headMidTv stay null, which later makes showShotContorl
        // return without showing the button.
        try {
            RelativeLayout commonTitleUi = (RelativeLayout) findViewById(R.id.common_title_ui_rl);
            HeadTitleBuilder.HeadTitleBuilderInner mHeadTitleBuilderInner = new HeadTitleBuilder.HeadTitleBuilderInner
                    (commonTitleUi);
            // The back icon and the left text both call finish(), so either one closes the screen.
            mHeadTitleBuilderInner.setBackImageViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            //返回和提示按钮点击返回上一页
            mHeadTitleBuilderInner.getHeadTitleBuilder().getLeftTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            //消除点击不穿透
            commonTitleUi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            //默认左侧是没有字体的
            mHeadTitleBuilderInner.getHeadTitleBuilder().getLeftTextView().setText("        ");

            //给头部视图设置标题和属性----------------start-------------
            mHeadTitleBuilder = mHeadTitleBuilderInner.getHeadTitleBuilder();
            // The subclass customizes the title bar after the defaults above, so its settings
            // override them.
            setHeadTitle(mHeadTitleBuilder);
            //获取右侧文字控件，用于截屏显示控件和设置
            headRightTv = mHeadTitleBuilderInner.getHeadTitleBuilder().getRightTextView();
            headMidTv = mHeadTitleBuilderInner.getHeadTitleBuilder().getMidTextView();
            //禁止下面界面点击
            mHeadTitleBuilderInner.getHeadTitleBuilder().getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            //------------------------------------------------end--------
        } catch (Exception e) {
            Logger.e("baseActivity", e.getMessage().toString());
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown runs in the reverse order of onCreate: tracker removal, presenter detach, and
        // EventBus unregister all happen before super.onDestroy, then the keyboard is hidden.
        ActivityInstance.getInstance().removeActivity(this);
        if (mPresenter != null) {
            mPresenter.dettach();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        //关闭软件盘
        hideSoftKeyword();

    }

    /**
     * 关闭软键盘
     */
    protected void hideSoftKeyword() {
        try {
            // Acts only when KeybordUtils reports the keyboard as shown. peekDecorView returns
            // null if the window's decor was never created, and in that case nothing is hidden.
            // Any exception is swallowed.
            if (KeybordUtils.isSoftInputShow(BaseActivity.this)) {
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Because every live BaseActivity is registered, each one receives every event. Only the
     * "CLOSE_SOFTKEYWORD" branch acts in all of them; the push branch acts only in the foreground
     * activity.
     */
    @Subscribe
    public void onEventBusMsg(EventBusEntity eventBusEntity) {
        // Sent to every registered activity, so the keyboard is hidden in each of them.
        if (eventBusEntity.getTypeStr().equals("CLOSE_SOFTKEYWORD")) {
            hideSoftKeyword();
        } else if (eventBusEntity.getTypeStr().equals("PUSH_ACTION_BY_APPLICATION_LIVE")
                //当前类的名称和targetClass类的名称一样才处理
                && ActivityManager.getInstance().getCurrentActivity().getClass() != null
                && ActivityManager.getInstance().getCurrentActivity().getClass().getSimpleName().equals(this.getClass().getSimpleName())) {
            //处理推送后，通过dialogActivity唤起应用的入口
            PushForApplicationLiveEntity pushForApplicationLiveEntity = (PushForApplicationLiveEntity) eventBusEntity.getObject();
            // If the payload or its targetClass is null, nothing is started.
            if (pushForApplicationLiveEntity != null && pushForApplicationLiveEntity.targetClass != null) {
                //如果是跳转到首页
                if (pushForApplicationLiveEntity.targetClass == HomeActivity.class
                        && pushForApplicationLiveEntity.bundle.getBoolean("isEmail")) {
                    // HomeActivity is started with no extras. The entity is then reposted as
                    // "SWITCH_TO_NEWS" for whichever subscriber handles that type.
                    startActivity(new Intent(this, pushForApplicationLiveEntity.targetClass));
                    EventBus.getDefault().post(new EventBusEntity("SWITCH_TO_NEWS", pushForApplicationLiveEntity));
                } else {
                    Intent intent = new Intent(this, pushForApplicationLiveEntity.targetClass);
                    if (pushForApplicationLiveEntity.targetClass == ReimbursementDetailActivity.class
                            || pushForApplicationLiveEntity.targetClass == RefundDetailActivity.class
                            || pushForApplicationLiveEntity.targetClass == LoanDetailActivity.class
                            || pushForApplicationLiveEntity.targetClass == DelayReimbursementDetailActivity.class) {
                        // Bundle.getInt returns 0 for a missing key, so a push without receipt
                        // fields delivers receiptId 0 and receiptType 0. processInstanceId may be
                        // null.
                        intent.putExtra("receiptId", pushForApplicationLiveEntity.bundle.getInt("receiptId"));
                        intent.putExtra("receiptType", pushForApplicationLiveEntity.bundle.getInt("receiptType"));
                        //非必须
                        intent.putExtra("processInstanceId", pushForApplicationLiveEntity.bundle.getString("processInstanceId"));
                    } else if (pushForApplicationLiveEntity.targetClass == VideoListActivity.class) {
                        intent.putExtra("url", pushForApplicationLiveEntity.bundle.getString("url"));
                        intent.putExtra("title", pushForApplicationLiveEntity.bundle.getString("title"));
                        intent.putExtra("pageSign", pushForApplicationLiveEntity.bundle.getInt("pageSign"));
                    } else if (pushForApplicationLiveEntity.targetClass == MessageMergeActivity.class) {
                        //资讯里
                        intent.putExtra("target_fragment", pushForApplicationLiveEntity.bundle.getString("target_fragment"));
                    } else if (pushForApplicationLiveEntity.targetClass == MineReserveDetailActivity.class) {
                        // This target is started right away and the method returns, so unlike the
                        // other targets it does not receive the "bundle" extra.
                        intent.putExtra("detail_id", pushForApplicationLiveEntity.bundle.getString("detail_id"));
                        startActivity(intent);
                        return;
                    } else if (pushForApplicationLiveEntity.targetClass == ApprovalDetailActivity.class) {

                        // A missing "approveTypeId" is read as -1. An unknown code shows the
                        // upgrade alert and starts nothing. A known code falls through and the
                        // detail screen receives only the "bundle" extra.
                        boolean contains = EhrApprovalTypeEnum.isExistCode(
                                pushForApplicationLiveEntity.bundle.getInt(
                                        "approveTypeId", -1));
                        if (!contains) {
                            AlertDialogUtils.showAlertDialog(this, "当前版本暂不支持查看此消息，请先升级APP");
                            return;
                        }
                    } else if (pushForApplicationLiveEntity.targetClass == MaterialWebViewActivity.class) {
                        intent.putExtra("url", pushForApplicationLiveEntity.bundle.getString("url"));
                        intent.putExtra("title", pushForApplicationLiveEntity.bundle.getString("title"));
                        intent.putExtra("isFromMsg", pushForApplicationLiveEntity.bundle.getBoolean("isFromMsg"));

                    } else if (pushForApplicationLiveEntity.targetClass == NewOaWebViewActivity.class) {
                        intent.putExtra("url", pushForApplicationLiveEntity.bundle.getString("url"));
                        intent.putExtra("title", pushForApplicationLiveEntity.bundle.getString("title"));
                        intent.putExtra("isFromMsg", pushForApplicationLiveEntity.bundle.getBoolean("isFromMsg"));
                    }
                    //new ehr 直接用推送的url打开
                    else if (pushForApplicationLiveEntity.targetClass == NewOaWebViewNewEhrActivity.class) {
                        // The new EHR web view receives the pushed URL under "useOtherUrlStr",
                        // together with the flag telling it to use that URL.
                        intent.putExtra("useOtherUrlStr", pushForApplicationLiveEntity.bundle.getString("url"));
                        intent.putExtra("useOtherUrl", true);
                    }
                    //newOA 电脑补贴申请，状态是2，需要从url里解析appliCode
                    else if (pushForApplicationLiveEntity.targetClass == NewOaComputerSubsidyApplyActivity.class) {
                        // This branch and the four that follow split the URL on '&' and take the
                        // first segment containing "appliCode". That segment is split on '=' and
                        // element [1] is kept. For example, "a=1&appliCode=AB12&b=2" gives "AB12".
                        // A matching segment without '=' leaves "" and stops the search.
                        String url = pushForApplicationLiveEntity.bundle.getString("url");
                        String[] split = url.split("&");
                        String appliCode = "";
                        for (String s : split) {
                            if (s.contains("appliCode")) {
                                String[] split1 = s.split("=");
                                if (split1.length > 1) {
                                    appliCode = split1[1];
                                }
                                break;
                            }
                        }

                        // These computer-subsidy screens read an int "orderStatus" set to 2. The
                        // stamp and invoice screens below read a String "status" instead, so the
                        // key and type must match what each target reads.
                        intent.putExtra("orderStatus", 2);
                        intent.putExtra("appliCode", appliCode);
                    }
                    //newOA 电脑补贴取消申请，状态是2，需要从url里解析appliCode
                    else if (pushForApplicationLiveEntity.targetClass == NewOaComputerSubsidyCancelApplyActivity.class) {
                        String url = pushForApplicationLiveEntity.bundle.getString("url");
                        String[] split = url.split("&");
                        String appliCode = "";
                        for (String s : split) {
                            if (s.contains("appliCode")) {
                                String[] split1 = s.split("=");
                                if (split1.length > 1) {
                                    appliCode = split1[1];
                                }
                                break;
                            }
                        }

                        intent.putExtra("orderStatus", 2);
                        intent.putExtra("appliCode", appliCode);
                    }
                    //newOA 外出印章申请，状态是FOR_RECOMMIT，需要从url里解析appliCode
                    else if (pushForApplicationLiveEntity.targetClass == NewOaOutSideStampApplyActivity.class) {
                        String url = pushForApplicationLiveEntity.bundle.getString("url");
                        String[] split = url.split("&");
                        String appliCode = "";
                        for (String s : split) {
                            if (s.contains("appliCode")) {
                                String[] split1 = s.split("=");
                                if (split1.length > 1) {
                                    appliCode = split1[1];
                                }
                                break;
                            }
                        }
                        // The two seal screens receive the String status "FOR_RECOMMIT" together
                        // with the parsed code.
                        intent.putExtra("status", "FOR_RECOMMIT");
                        intent.putExtra("appliCode", appliCode);
                    }
                    //newOA 刻章申请，状态是FOR_RECOMMIT，需要从url里解析appliCode
                    else if (pushForApplicationLiveEntity.targetClass == NewOaEngravingStampApplyActivity.class) {
                        String url = pushForApplicationLiveEntity.bundle.getString("url");
                        String[] split = url.split("&");
                        String appliCode = "";
                        for (String s : split) {
                            if (s.contains("appliCode")) {
                                String[] split1 = s.split("=");
                                if (split1.length > 1) {
                                    appliCode = split1[1];
                                }
                                break;
                            }
                        }
                        intent.putExtra("status", "FOR_RECOMMIT");
                        intent.putExtra("appliCode", appliCode);
                    }
                    //newOA 刻章申请v2，状态是FOR_RECOMMIT，需要从url里解析appliCode
                    else if (pushForApplicationLiveEntity.targetClass == com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply_v2.NewOaEngravingStampApplyActivity.class) {
                        String url = pushForApplicationLiveEntity.bundle.getString("url");
                        String[] split = url.split("&");
                        String appliCode = "";
                        for (String s : split) {
                            if (s.contains("appliCode")) {
                                String[] split1 = s.split("=");
                                if (split1.length > 1) {
                                    appliCode = split1[1];
                                }
                                break;
                            }
                        }
                        intent.putExtra("status", "FOR_RECOMMIT");
                        intent.putExtra("appliCode", appliCode);
                    }
                    //newOA 补开发票申请，状态是RE_COMMIT，需要从url里解析appliCode
                    else if (pushForApplicationLiveEntity.targetClass == NewOaReplaceInvoiceApplyActivity.class) {
                        String url = pushForApplicationLiveEntity.bundle.getString("url");
                        String[] split = url.split("&");
                        String appliCode = "";
                        for (String s : split) {
                            if (s.contains("appliCode")) {
                                String[] split1 = s.split("=");
                                if (split1.length > 1) {
                                    appliCode = split1[1];
                                }
                                break;
                            }
                        }
                        // The invoice screen receives the String status "RE_COMMIT" instead of
                        // "FOR_RECOMMIT".
                        intent.putExtra("status", "RE_COMMIT");
                        intent.putExtra("appliCode", appliCode);
                    } else if (pushForApplicationLiveEntity.targetClass == VirtualCurrencyApplyActivity.class) {
                        // The remaining targets receive an int "status" of 3. Each one also gets
                        // either "appliCode" from getAppliCode or "applicationId" from
                        // getApplicationId, depending on which key that screen reads.
                        intent.putExtra("status", 3);
                        intent.putExtra("appliCode", getAppliCode(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == AdministrativePresentationApplyActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("applicationId", getApplicationId(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass ==
                            com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApplyV2.AdministrativePresentationApplyActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("applicationId", getApplicationId(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == NiaoNingSpecialApplyActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("appliCode", getAppliCode(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == ShanDongPrincipalApplyActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("appliCode", getAppliCode(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == NetworkLinkApplyActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("appliCode", getAppliCode(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == ServiceMattersApplyActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("appliCode", getAppliCode(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == HeBeiTeacherSchedulingApplyActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("appliCode", getAppliCode(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == SubSchoolTaxiApplyActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("applicationId", getApplicationId(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == SpecialCaseDescriptionApplyActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("appliCode", getAppliCode(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == CampusBusApplyActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("appliCode", getAppliCode(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == SecondDomainApplyActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("applicationId", getApplicationId(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == LabourUnionApplyActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("applicationId", getApplicationId(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == HeBeiChePiaoApplyActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("appliCode", getAppliCode(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == WaiZuShenQingActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("appliCode", getAppliCode(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == ShuangShiSheBeiActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("appliCode", getAppliCode(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == HeBeiKaiBanActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("appliCode", getAppliCode(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == HeBeiZhuSuBuTieActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("applicationId", getApplicationId(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == ZongBuYongCheActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("appliCode", getAppliCode(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == DangJianJingFeiActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("applicationId", getApplicationId(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == SiCheGongYongActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("applicationId", getApplicationId(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == FenXiaoWangLuoGuangGaoActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("applicationId", getApplicationId(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == FenXiaoZiZhiBanLiActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("appliCode", getAppliCode(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == MingPianShenQingActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("appliCode", getAppliCode(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == WangZhanQuanXianActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("appliCode", getAppliCode(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == GuangZhouFenXiaoChuZuActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("appliCode", getAppliCode(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == ShanDongYouHuiActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("appliCode", getAppliCode(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == ShiQianShenQingActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("appliCode", getAppliCode(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == FaPiaoShouJuTingKeZhengShenQingActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("appliCode", getAppliCode(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == TingKeZhengShouJuShenQingActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("appliCode", getAppliCode(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == WangXiaoShiPinKaoBeiShenQingActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("appliCode", getAppliCode(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == ZhenTiShouJiActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("applicationId", getApplicationId(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == YuanGongWaiPaiShenQingActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("appliCode", getAppliCode(pushForApplicationLiveEntity));
                    } else if (pushForApplicationLiveEntity.targetClass == GongHuiXinXiBianGengActivity.class) {
                        intent.putExtra("status", 3);
                        intent.putExtra("appliCode", getAppliCode(pushForApplicationLiveEntity));
                    }else if(pushForApplicationLiveEntity.targetClass==LiuChengXinZengYouHuaTingYongActivity.class){
                        intent.putExtra("status",3);
                        intent.putExtra("appliCode",getAppliCode(pushForApplicationLiveEntity));

                    }
                    // The whole pushed bundle is attached under one key, so any target can read
                    // fields that were not copied into their own extras above.
                    intent.putExtra("bundle", pushForApplicationLiveEntity.bundle);//都存一个bundle
                    startActivity(intent);
                }
            }
        } else {
            //子类处理其他的eventBus
            handleEventBus(eventBusEntity);
        }
    }

    //从链接里面获取appcode
    private String getAppliCode(PushForApplicationLiveEntity pushForApplicationLiveEntity) {
        // Returns "" when no segment contains "appliCode", or when the first such segment has no
        // '='. For example, "x=1&appliCode&y=2" gives "". The first match ends the search either
        // way.
        String appliCode = "";
        String url = pushForApplicationLiveEntity.bundle.getString("url");
        // bundle.getString("url") is split directly, so the pushed bundle is expected to carry a
        // "url" entry for every target that uses this helper.
        String[] split = url.split("&");
        for (String s : split) {
            if (s.contains("appliCode")) {
                String[] split1 = s.split("=");
                if (split1.length > 1) {
                    appliCode = split1[1];
                    return appliCode;
                }
                break;
            }
        }
        return appliCode;
    }

    //从链接里面获取申请id
    private String getApplicationId(PushForApplicationLiveEntity pushForApplicationLiveEntity) {
        // Unlike getAppliCode, this keeps scanning after a match, so the last segment containing
        // "appliId" with a value wins. For example, "appliId=5&x=1&appliId=9" gives "9". It
        // returns "" when nothing matches.
        String applicationId = "";
        String url = pushForApplicationLiveEntity.bundle.getString("url");
        String[] split = url.split("&");
        for (String s : split) {
            if (s.contains("appliId")) {
                String[] split1 = s.split("=");
                if (split1.length > 1) {
                    applicationId = split1[1];
                }
            }
        }
        return applicationId;
    }

    /**
     * Receives every event not consumed above, on the thread where it was posted (EventBus's
     * default POSTING mode), including push events seen by activities that are not in the
     * foreground.
     */
    protected abstract void handleEventBus(EventBusEntity eventBusEntity);


    @Override
    protected void onResume() {
        super.onResume();
        // Runs before the DialogActivity check below. When the session is missing and a
        // DialogActivity is tracked, LoginActivity is started first and DialogActivity second.
        jumpToLoginPageIfUserEqualNull();
        String name = getClass().getSimpleName();
        //除DialogActivity外，存在DialogActivity时都需要跳转到DialogActivity
        {
            if (this instanceof DialogActivity) {
                //dialogActivity不强行弹出一个dialogActivity
            } else if (ActivityInstance.getInstance().isExistDialogActivity()) {
                // Started with no extras whenever the tracker reports one. This means returning to
                // any other screen brings the dialog screen back to the front.
                startActivityWithOutExtras(DialogActivity.class);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //发送eventbus
    protected void sendEventBusMsg(String type, Object object) {
        // Posts to the default bus. Every registered BaseActivity, including this one, receives
        // the entity in onEventBusMsg.
        EventBus.getDefault().post(new EventBusEntity(type, object));
    }

    /**
     * 代替原有的startActivity，带bundle
     *
     * @param pClass
     * @param bundle
     */
    public void startActivityWithExtras(Class<?> pClass, Bundle bundle) {
        // All entries of the bundle are copied into the intent's extras, so the target reads them
        // under the same keys.
        Intent intent = new Intent(this, pClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 不带bundle
     *
     * @param pClass
     */
    public void startActivityWithOutExtras(Class<?> pClass) {
        Intent intent = new Intent(this, pClass);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Subclasses that override this must call super, or PermissionManager never receives the
        // grant results for its requests.
        PermissionManager.handleCallback(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both special-permission hooks receive every activity result with its request code, so
        // overriding subclasses must call super for them to run.
        PermissionManager.onSysAlertPermissionResult(this, requestCode);
        PermissionManager.onWriteSysSettingsPermissionResult(this, requestCode);
    }


    /**
     * A centered confirm dialog using R.layout.alert_dialog_dialog, sized as fractions of the
     * screen and dimmed at 0.6. Tapping outside or pressing back closes it without calling
     * clickCancel, because the dismiss listener does nothing.
     */
    protected void showDialog() {
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.alert_dialog_dialog)
                .setScreenWidthAspect(this, 0.64f)
                .setScreenHeightAspect(this, 0.18f)
                .setGravity(Gravity.CENTER)
                .setTag("DialogTest")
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

                    }
                })
                .addOnClickListener(R.id.tv_cancel, R.id.tv_commit)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        // The cancel button dismisses before calling clickCancel, while the commit
                        // button runs clickComfirm before dismissing. As a result, clickComfirm
                        // runs while the dialog is still showing.
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                tDialog.dismiss();
                                clickCancel();
                                break;
                            case R.id.tv_commit:
                                clickComfirm();//业务逻辑写在点击事件里面去。
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * No-op hook for the cancel button of showDialog, for subclasses to override.
     */
    protected void clickCancel() {
    }

    /**
     * No-op hook for the confirm button of showDialog. The subclass puts the confirm action here.
     */
    protected void clickComfirm() {

    }

    //关闭Loading
    public void dismissLoadingDialog() {
        // Exceptions from dismiss are printed and ignored. tDialog is not cleared, so a later call
        // dismisses the same dialog again.
        try {
            if (tDialog != null) {
                tDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示加载的loading
    public TDialog showLoadingDialog() {
        try {
            // Closes any previous loading dialog first, so each activity tracks at most one of
            // them in tDialog.
            dismissLoadingDialog();

            // Both sides come from R.dimen.loading_size and there is no background dimming.
            // Outside taps do not close it, but back does, since setCancelable is true.
            tDialog = new TDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.loading_gif_alert)
                    .setHeight(getResources().getDimensionPixelOffset(R.dimen.loading_size))
                    .setWidth(getResources().getDimensionPixelOffset(R.dimen.loading_size))
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            ImageView imageview = (ImageView) viewHolder.getView(R.id.imageview);
                            // The animated image is loaded through mContext when the dialog's view
                            // is bound.
                            Glide.with(mContext).asGif().load(R.drawable.tuzi_loading).into(imageview);
                        }
                    })
                    .setGravity(Gravity.CENTER)
                    .setTag("DialogTest")
                    .setDimAmount(0.0f)
                    .setCancelableOutside(false)
                    .setCancelable(true)
                    .create();
            tDialog.show();
            return tDialog;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned when building or showing throws. Callers that keep the result must check it for
        // null.
        return null;
    }

    //审核和驳回的接口都一样只是返回不一样，这里封装成一个方法
    protected String getTipMsg(int mAction) {
        // Each known action both shows a toast and returns the same text. For example,
        // getTipMsg(1) toasts "驳回成功" and returns it. Any other value returns "" and shows nothing.
        String title = "";
        //0:通过,1:驳回，2：撤回
        if (mAction == 0) {
            title = "通过成功";
            ToastAlert.showShort("通过成功");
        } else if (mAction == 1) {
            title = "驳回成功";
            ToastAlert.showShort("驳回成功");
        } else if (mAction == 2) {
            title = "撤回成功";
            ToastAlert.showShort("撤回成功");
        }
        return title;
    }

    //是否正在截屏
    private volatile boolean isScreenShoting = false;

    //------------------------通用截图功能---------------------
    protected void showShotContorl(View headLL, RecyclerView rvView) {
        // The button stays hidden when the title bar was not built (headRightTv null) or when
        // either view to capture is missing.
        if (headRightTv == null) {
            return;
        }
        if (headLL == null) {
            return;
        }
        if (rvView == null) {
            return;
        }
        //显示头部文字
        headRightTv.setVisibility(View.VISIBLE);
        headRightTv.setText("截屏");
        // Taps go through OnClickSubscribeUtils with the given argument rather than through a
        // plain click listener.
        new OnClickSubscribeUtils().clickSubscribeForSecond(headRightTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
            @Override
            public void onClick(View view) {
                // A tap during an unfinished save only shows a toast, so a second capture cannot
                // start.
                if (isScreenShoting) {
                    ToastAlert.showShort("正在截屏，请稍等片刻");
                } else {
                    // Storage write permission is required before capture. Both the prohibited
                    // path and the denied path show the same toast, and neither one sets
                    // isScreenShoting.
                    PermissionManager
                            .performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .doOnProhibited(new PermissionProhibitedListener() {
                                @Override
                                public void onProhibited(String permission) {
                                    ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                                }
                            })
                            .perform(BaseActivity.this, new RequestPermissionCallback() {
                                @Override
                                public void onGranted() {
                                    // The flag is raised before capture, so a tap arriving while
                                    // the bitmaps are being built is refused as well.
                                    isScreenShoting = true;
                                    //拷贝的目标
                                    Bitmap targetBp = null;
                                    //获取头部view
                                    Bitmap headBp = null;
                                    if (headLL != null) {
                                        // The header is rendered to its own bitmap first.
                                        // shotRecyclerView receives that bitmap and returns the
                                        // image that is saved.
                                        headBp = ShotRecyclerViewUtils.getViewBp(headLL);
                                        targetBp = headBp;
                                    }
                                    //获取listView
                                    if (rvView != null) {
                                        targetBp = ShotRecyclerViewUtils.shotRecyclerView(rvView, headBp);
                                    }
                                    // The callbacks reset isScreenShoting whether the save
                                    // succeeds or fails, which allows the next capture.
                                    BaseFragment.SaveImageToGalleryListenerImp saveImageToGalleryListener = new BaseFragment.SaveImageToGalleryListenerImp(new BaseFragment.SaveImageToGalleryListenerImpListener() {
                                        @Override
                                        public void success() {
                                            isScreenShoting = false;//保存到指定图像成功
                                        }

                                        @Override
                                        public void failure() {
                                            isScreenShoting = false;//保存到指定位置失败
                                        }
                                    });
                                    //存储图片到手机
                                    if (rvView != null) {
                                        // The combined bitmap is saved through mContext, and the
                                        // listener reports the outcome of the save.
                                        ShotRecyclerViewUtils.saveImageToGallery(mContext, targetBp, saveImageToGalleryListener);
                                    }
                                }

                                @Override
                                public void onDenied() {
                                    ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                                }
                            });
                }
            }
        }, 3);

    }

}
