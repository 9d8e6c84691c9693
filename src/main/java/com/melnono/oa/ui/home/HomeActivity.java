/*
 * Runs the app's main screen, which has two layouts. In the full layout a bottom bar of four tabs
 * shows or hides one fragment each inside a single container. In the profile-only layout, chosen
 * by a stored flag, one MeFragment fills the screen and the bar is hidden. onCreate connects the
 * chat SDK, registers an unread observer and two broadcast receivers, and schedules one-time
 * system-message pushes. onResume starts a presenter chain: the tab and theme config comes first,
 * and its success callback requests the banner and then the home ads, whose callbacks pick at most
 * one popup. EventBus events handled in handleEventBus switch tabs, open mail, send greeting
 * images and run permission-gated navigation.
 */
package com.melnono.oa.ui.home;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.glide.Glide;
import com.baijiayun.livecore.LiveSDK;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.example.module_employees_world.activity.detail.PostsDetailActivity;
import com.example.module_employees_world.activity.detail.RulesManagementActivity;
import com.example.module_employees_world.common.TimeUtil;
import com.example.module_employees_world.ui.nmain.NMainActivity;
import com.example.module_employees_world.utils.RxBusMessageBean;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.HTOAApplication;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.permission.PermissionManager;
import com.melnono.oa.common.permission.PermissionProhibitedListener;
import com.melnono.oa.common.permission.RequestPermissionCallback;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.common.umeng.UmengTrackWrap;
import com.melnono.oa.common.utils.L;
import com.melnono.oa.common.utils.NetworkUtil;
import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.common.utils.baiduConfig.utils.DeviceUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.brocast.EmployeesReceiver;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.config.PushConfig;
import com.melnono.oa.manage.config.ThemeConfig;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.HomeBottmTabCellEntity;
import com.melnono.oa.manage.entity.entity.HomeCardEntity;
import com.melnono.oa.manage.entity.entity.OtherInfoEntity;
import com.melnono.oa.manage.entity.entity.ThemeConfEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.request.AddressRequest;
import com.melnono.oa.manage.entity.request.StaffDetailRequest;
import com.melnono.oa.manage.entity.response.LoginResponse;
import com.melnono.oa.manage.entity.response.NewPersonIntegerResponse;
import com.melnono.oa.manage.entity.response.NewPersonListResponse;
import com.melnono.oa.manage.entity.response.StaffDetailResponse;
import com.melnono.oa.manage.errorupload.ErrorMessageUploadHelper;
import com.melnono.oa.manage.provider.NewOaWebViewForEmailActivity;
import com.melnono.oa.manage.rongcloud.IMTokenProvider;
import com.melnono.oa.manage.rongcloud.RongCloudHelper;
import com.melnono.oa.manage.screenshotmanager.ScreenShotManager;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.INewPersonIntegerRequestListener;
import com.melnono.oa.manage.service.impl.follow.StaffDataService;
import com.melnono.oa.manage.service.impl.pushystemmsg.IPushSystemMsgListener;
import com.melnono.oa.manage.service.impl.pushystemmsg.PushSystemMsgService;
import com.melnono.oa.manage.utils.AndroidEmoji;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newfunctionguide.AllScreenActivity;
import com.melnono.oa.ui.commonui.newfunctionguide.NewsFunctionGuideActivity;
import com.melnono.oa.ui.commonui.newfunctionguide.NewsFunctionGuideNewActivity;
import com.melnono.oa.ui.commonui.newfunctionguide.gsyVedio.VedioActivity;
import com.melnono.oa.ui.commonui.shengri.HomeGiftDialog;
import com.melnono.oa.ui.home.homePage.HomePageFragment;
import com.melnono.oa.ui.home.im.conversationlistshell.ConversationListShellFragment;
import com.melnono.oa.ui.home.im.conversationlistshell.HTOAConversationListBehaviorListener;
import com.melnono.oa.ui.home.im.email.InputEmailPasswordActivity;
import com.melnono.oa.ui.home.im.emoji.MyExtensionModule;
import com.melnono.oa.ui.home.me.MeFragment;
import com.melnono.oa.ui.home.me.setting.avatar.AvatarActivity;
import com.melnono.oa.ui.home.news.NewsActivity;
import com.melnono.oa.ui.home.work.WorkTestData;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.HomePageAdResponse;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaWebViewActivity;
import com.melnono.oa.ui.home.work.checkin.CommonUtils;
import com.melnono.oa.ui.home.work.email.EmailJavaScriptinterface;
import com.melnono.oa.ui.home.work.email.WebviewUtil;
import com.melnono.oa.ui.home.work.monitor.mian_wxf.FirstActivity;
import com.melnono.oa.ui.home.work.monitor.mian_wxf.InLimitActivity;
import com.melnono.oa.ui.home.work.video.NetWorkStateReceiver;
import com.melnono.oa.ui.home.work.videomeetingmanage.meetingguide.PdfViewActivity;
import com.melnono.oa.ui.home.work.workOverTime2021v1.NewWorkOverTimeActivity;
import com.melnono.oa.ui.home.workbenchFragment.WorkbenchFragment;
import com.melnono.oa.ui.splash.SplashActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.ESBXiaoEDialog;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.NoUnderlineSpan;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.utils.XiaoEDialog;
import com.melnono.oa.ui.view.badgeview.Badge;
import com.melnono.oa.ui.view.badgeview.QBadgeView;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;
import com.melnono.oa.ui.view.dialog.listener.OnBindViewListener;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.lechange.opensdk.utils.NetWorkUtil;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.appconfig.AppConfigManager;
import com.wb.baselib.http.HttpConfig;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.prase.GsonUtils;
import com.alrerio.www.module_main.api.AppBean;
import com.alrerio.www.module_main.api.AppServiceApi;
import com.alrerio.www.module_main.call.LoginStatusCall;
import com.alrerio.www.module_main.hApp;
import com.alrerio.www.module_main.love.ui.LoveDonateInfonewActivity;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.io.rong.extend.init.RongHelper;
import io.rong.imkit.io.rong.extend.tuding.UnReadMsgEntity;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 首页,根据配置项定义底部导航栏
 */
public class HomeActivity extends BaseActivity<IHomeContract.IHomeView, HomePresenter> implements IHomeContract.IHomeView, IUnReadMessageObserver {

    private static final String TAG = "HomeActivity";
    private FragmentTransaction mFragmentTransaction;
    /**
     * Fragments indexed like the bottom-bar slots: 0 home, 1 messages, 2 workbench, 3 me in the
     * full layout. In profile-only mode it is a one-element array holding a MeFragment. Many
     * methods cast index 0 to HomePageFragment, so they only fit the full layout.
     */
    private Fragment[] mFragments;
    /**
     * Slot of the visible tab. setIndexSelected reads it to find the fragment to hide, and the
     * home fragment's message callbacks open their dialogs only while it is 0.
     */
    private int currentIndex;
    private HomeViewHolder homeViewBean;
    private HomePresenter homePresenter;
    private RelativeLayout newsTabItemView;
    /**
     * Mail unread count, kept apart from the chat count because the messages-tab badge shows their
     * sum. Each count callback updates its own part and adds the other one back.
     */
    private int curentEmailCount = 0;
    /**
     * Chat unread count from onCountChanged, added to the mail count whenever the badge is
     * redrawn.
     */
    private int messageCount = 0;

    /**
     * Set once the mail WebView has been given login cookies, so goToEmailDetails can simply
     * reveal and reload it. Cleared when a page finishes at the mail logoff path, so the next open
     * logs in again.
     */
    private boolean isHaveLoadEmail = false;
    /**
     * True while the commitment dialog is open. The back key is consumed while it is set, and
     * onResume will not open a second copy. The dialog's dismiss listener resets it.
     */
    private boolean isShowAggree = false;
    private boolean isHaveShowAggree = false; // 是否在此次启动过程中弹出过承诺书
    private EmployeesReceiver employeesReceiver;
    /**
     * Keeps the tab config from being requested twice. It is set before the request and again on
     * success, and cleared on failure so a later onResume or clickgree can ask again.
     */
    private boolean isGetBaseConfig = false;
    private HeadTitleBuilder headTitleBuilder;
    public static String THEME_COLOR_OF_APP = "#00C792";
    /**
     * Background reference taken from the theme config's backageMyInfo. It is handed to MeFragment
     * each time the me tab is tapped, so a config that arrives later still applies on the next
     * tap.
     */
    public String meFragementUrl = "";
    public static String CURRENT_USER_ID = "";
    public static String CURRENT_BEIJING_TOKEN = "";
    private ThemeConfEntity appThemeConfEntity; // 保存一份配置， 用于显示轮播图失败后显示
    /**
     * Skips the delayed banner request on the first onResume, because the config success path
     * already asks for the banner. UPDATE_ONRESUME sets it back to true before it calls onResume
     * by hand.
     */
    private boolean isFristInto = true;
    public static boolean IS_HAVE_OTHER_DIALOG_SHOW;
    private boolean isShowAll = false; // 是否展示全部功能
    /**
     * Cleared only in the birthday-gift case in onCreate. When false, onResume does not open the
     * commitment dialog, and the config success path returns before any popup or ad request.
     */
    private boolean isCommonShowDialog = true; // 是否显示常规弹窗，默认为true
    private boolean isFristUse = true; // 是否第一次使用

    /**
     * Name appended to the app's files directory; clearWebViewCache deletes that tree together
     * with the cache directory's webviewCache folder.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    private XiaoEDialog currentXiaoEDialog; // 消息弹窗
    private ESBXiaoEDialog currentESBXiaoEDialog;// ESB 消息弹框
    /**
     * Unread badge bound to the messages tab. It is created only in the full tab layout, and its
     * number is always chat count plus mail count.
     */
    private QBadgeView qBadgeView;
    /**
     * Mail password read from storage by goToEmailDetails. It is written back only when the mail
     * server's login reply carries at least one cookie.
     */
    String emailPassword = "";
    long serviceTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusLayout(Color.parseColor("#00C792"));
        // A stored "1" under justShowMy limits the screen to the profile fragment. Any other
        // value, including a missing one, turns on all four tabs.
        String justShowMy = new SharedPreferencesUtil().readString("justShowMy");
        if (StringUtils.isHaveStringValue(justShowMy) && "1".equals(justShowMy)) {
            isShowAll = false;
        } else {
            isShowAll = true;
        }
        // For the full layout on the single version name matched here, an empty per-user
        // showGiftRobot entry turns off the regular dialogs so the gift dialog below can show. Its
        // dismiss listener stores a non-empty value under the same key, which sends later launches
        // to the normal branch.
        if (isShowAll && "3.3.5".equals(DeviceUtil.getVersionName(this))) {
            String is = SharedPreferencesUtil.getNewIntance().readString("showGiftRobot" + BeanManager.getInstance().getUserInfo().userId);
            if ("".equals(is)) {
                isCommonShowDialog = false;
            } else {
                isCommonShowDialog = true;
            }
        } else {
            isCommonShowDialog = true;
        }
        // 初始化控制
        initControl();
        // initControl must run before this posted task, which reads PushConfig and clicks
        // newsTabItemView. Both are set up by initControl. The short delay moves the chat
        // connection, the screenshot re-upload and the replay of a stored application-live push
        // until after onCreate returns. The push entity is replayed once through onEventBusMsg,
        // then marked used and cleared so it is not replayed again, and the messages tab is
        // opened.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 融云连接用户
                IMTokenProvider.getInstance().connectRongCloudServiceByToken(HomeActivity.this);
                //重新上传截屏信息
                ScreenShotManager.getInstance().screenShotReUpload();

                if (!PushConfig.getInstance().isUsed() && PushConfig.getInstance().getPushForApplicationLiveEntity() != null) {
                    onEventBusMsg(new EventBusEntity("PUSH_ACTION_BY_APPLICATION_LIVE", PushConfig.getInstance().getPushForApplicationLiveEntity()));
                    PushConfig.getInstance().setUsed(true);
                    PushConfig.getInstance().setPushForApplicationLiveEntity(null);
                    newsTabItemView.performClick();  // 切换至消息页
                }
            }
        }, 10);
        homePresenter.getMonitorToken();
        RongCloudHelper.initUserInfoProvider(this);
        // One second after start, each of the two system-message pushes is requested unless the
        // current user id is already in the JSON list stored under its key. A failed push saves
        // nothing, so it is tried again on the next launch until one succeeds for this user.
        homeViewBean.frameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                final String likeConversations = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("have_shennongjia_conversation", null);
                final String likeoaConversations = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("have_oa_conversation", null);
                if (!containLong(likeConversations, BeanManager.getInstance().getUserInfo().userId)){
                    PushSystemMsgService.getInstance().pushSystemMsg("SNJ", new IPushSystemMsgListener() {
                        @Override
                        public void success() {
                            List<Long> dataNull = new ArrayList<>();
                            String json = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("have_shennongjia_conversation", null);
                            if (containLong(json, BeanManager.getInstance().getUserInfo().userId)){
                                return;
                            }
                            Gson gson = new Gson();
                            // Before appending, the success callback reads the list again and
                            // returns if the id is already there, so one user id is never stored
                            // twice. A missing key gives null json, which Gson turns into a null
                            // list, so an empty list takes its place. With a stored "[7]" and user
                            // 9, the saved value becomes "[7,9]".
                            List<Long> userList = gson.fromJson(json, new TypeToken<List<Long>>() {}.getType());
                            if (userList == null) {
                                userList = dataNull;
                            }
                            userList.add(BeanManager.getInstance().getUserInfo().userId);
                            String value = gson.toJson(userList);
                            L.d(TAG, "have_shennongjia_conversation " +  BeanManager.getInstance().getUserInfo().userId );
                            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("have_shennongjia_conversation", value);
                        }

                        @Override
                        public void failure(String errorMessage) {
                        }
                    });
                }
                if (!containLong(likeoaConversations, BeanManager.getInstance().getUserInfo().userId)){
                    PushSystemMsgService.getInstance().pushSystemMsg("OA", new IPushSystemMsgListener() {
                        @Override
                        public void success() {
                            List<Long> dataNull = new ArrayList<>();
                            String json = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("have_oa_conversation", null);
                            if (containLong(json, BeanManager.getInstance().getUserInfo().userId)){
                                return;
                            }
                            Gson gson = new Gson();
                            List<Long> userList = gson.fromJson(json, new TypeToken<List<Long>>() {}.getType());
                            if (userList == null) {
                                userList = dataNull;
                            }
                            userList.add(BeanManager.getInstance().getUserInfo().userId);
                            String value = gson.toJson(userList);
                            L.d(TAG, "have_oa_conversation " +  BeanManager.getInstance().getUserInfo().userId );
                            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("have_oa_conversation", value);
                        }

                        @Override
                        public void failure(String errorMessage) {
                        }
                    });
                }
            }
        },1000);

        // 注册未读消息数监听器
        RongIM.getInstance().addUnReadMessageCountChangedObserver(this, Conversation.ConversationType.GROUP,
                Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.SYSTEM,
                Conversation.ConversationType.APP_PUBLIC_SERVICE);

        RongIM.setConversationListBehaviorListener(new HTOAConversationListBehaviorListener());
        AndroidEmoji.init(this);

        ErrorMessageUploadHelper.getInstance().uploadErrorMsg();

        //广播接收者，注册其对象
        employeesReceiver = new EmployeesReceiver();
        //广播的使用和IntentFilter做关联
        IntentFilter intentFilter = new IntentFilter();
        // The employees receiver listens for this one custom action only. onDestroy unregisters
        // it.
        intentFilter.addAction("com.example.module_employees_world.ui.nmain");
        //注册
        registerReceiver(employeesReceiver, intentFilter);

        //获取唤醒数据
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);

        //网络监听
        try {
            // Any network receiver this instance registered earlier is unregistered before a new
            // one is registered. Exceptions from either call are swallowed, and onDestroy
            // unregisters the last receiver.
            if (netWorkStateReceiver != null) {
                unregisterReceiver(netWorkStateReceiver);
            }
            netWorkStateReceiver = new NetWorkStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netWorkStateReceiver, filter);
        } catch (Exception e) {
        }

        //生日赠送弹窗
        if (!isCommonShowDialog) {
            // Shown only when the gift case above turned off the common dialogs. The dialog's
            // button scrolls the home fragment's scroll view to the bottom. Dismissing it stores a
            // non-empty marker under the per-user gift key, so the next launch skips this dialog.
            HomeGiftDialog dialog = new HomeGiftDialog(mContext);
            dialog.setClickListener(new HomeGiftDialog.ClickListener() {
                @Override
                public void clickButton() {
                    ((HomePageFragment) mFragments[0]).homePageViewHolder.scrollView.fullScroll(View.FOCUS_DOWN);

                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    SharedPreferencesUtil.getNewIntance().saveString("showGiftRobot" + BeanManager.getInstance().getUserInfo().userId, "2323323");
                }
            });
            dialog.show();
        }

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Parses json as a list of Long and reports whether value is in it. Null json, a null parse
     * result, an empty list or a null value all give false. For json "[12,34]" and value 34 the
     * loop returns true on the second item. Malformed json makes Gson throw to the caller.
     */
    private boolean containLong(String json, Long value){
        L.d(TAG, "json " + json);
        L.d(TAG, "value " + value);
        List<Long> chatIdList = new ArrayList<>();
        if (json!=null){
            chatIdList = new Gson().fromJson(json,new TypeToken<List<Long>>() {}.getType());
        }
        if (chatIdList != null && chatIdList.size()!=0 && value != null) {
            for (Long item : chatIdList) {
                if (value.equals(item)) {
                    L.d(TAG, "containLong true " + value);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Builds the fragments and wires the tab bar. In the full layout only the home fragment is
     * added now; the others are added the first time setIndexSelected shows them. In profile-only
     * mode one MeFragment fills the container and the bar is hidden. Both paths end by saving
     * device info and installing the custom chat extension module.
     */
    private void initControl() {
        if (isShowAll) {  //展示全部
            qBadgeView = new QBadgeView(this);
            qBadgeView.setBadgeTextSize(11, true).setShowShadow(false);
            qBadgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
            // Dragging the badge away reports drag state 5. On that state the click is tracked and
            // the red points of all conversations are cleared.
            qBadgeView.setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                @Override
                public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                    if (dragState == 5) {
                        UmengTrack.onEvent("clearmsg_click");
                        RongCloudHelper.clearAllConversitionRedPoint();
                    }
                }
            });
            qBadgeView.bindTarget(homeViewBean.tabRlArrays[1]);
            // The offset is set in a task posted to the tab view because getWidth returns 0 before
            // layout. A tab 100 px wide gives a horizontal offset of 20 px, since integer division
            // drops any remainder.
            homeViewBean.tabRlArrays[1].post(new Runnable() {
                @Override
                public void run() {
                    int width = homeViewBean.tabRlArrays[1].getWidth();
                    qBadgeView.setGravityOffset(width / 5, (float) 0.0, false);
                }
            });
            //工作台数据
            WorkTestData.getInstance().initData();

            // Fragment order must match the tab slot order, because every listener below casts
            // mFragments[i] to the type of its own slot.
            mFragments = new Fragment[]{new HomePageFragment(), new ConversationListShellFragment(), new WorkbenchFragment(), new MeFragment()};
            // The mail overlay's back control hides the overlay and asks for the mail count again,
            // so the badge is redrawn from fresh numbers.
            homeViewBean.backLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homeViewBean.emailLl.setVisibility(View.GONE);
                    homePresenter.getEmailCount();
                }
            });
            ((HomePageFragment) mFragments[0]).setMessageGetListener(new HomePageFragment.MessageGetListener() {
                @Override
                public void getMessageSuc(JSONObject jsonObject) {
                    // Home-page message popups open only while the home tab is visible. The show
                    // methods also refuse a new dialog while one of the same kind is already
                    // showing.
                    if (currentIndex == 0) {
                        showMsgDialog(jsonObject);
                    }
                }

                @Override
                public void showEsbMsg(UnReadMsgEntity unReadMsgEntity) {
                    if (currentIndex == 0) {
                        showEsbMsgDialog(unReadMsgEntity);
                    }
                }

                @Override
                public void getMessageFai(String message) {
                    UmengTrackWrap.onEvent("首页消息弹窗异常:" + message);
                }

                @Override
                public void refreshBanner() {
                    // Without a connection the home fragment gets an empty theme with no ad and no
                    // long picture instead of a banner request.
                    if (NetWorkUtil.isConnected(HomeActivity.this)) {
                        homePresenter.getBanner();
                    } else {
                        ThemeConfEntity themeConfEntity = new ThemeConfEntity();
                        themeConfEntity.isHaveAd = false;
                        themeConfEntity.backageForLongPic = null;
                        ((HomePageFragment) mFragments[0]).setThemeConfEntity(themeConfEntity, true);
                    }
                }
            });
            // commitAllowingStateLoss lets the add go through even after the state has been saved.
            // The cost is that this transaction can be lost on restore.
            mFragmentTransaction = getSupportFragmentManager().beginTransaction();
            mFragmentTransaction.add(R.id.homefragment, mFragments[0]).commitAllowingStateLoss();
            // The messages tab view, looked up by id. onCreate's delayed push handler clicks it.
            newsTabItemView = (RelativeLayout) homeViewBean.getRootView().findViewById(R.id.home_rb_news);
            // With no tab array the method returns here. That also skips setting the default
            // index, saving device info and installing the extension module at the end.
            if (homeViewBean.tabRlArrays == null) return;
            for (int i = 0; i < homeViewBean.tabRlArrays.length; i++) {
                RelativeLayout tmpView = null;
                tmpView = homeViewBean.tabRlArrays[i];
                // The home tab refreshes the mail count and restores the home popups before
                // switching. It then posts refresh events for the parts of the home page that
                // listen for them.
                if (i == 0) {// 首页
                    tmpView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            homePresenter.getEmailCount();

                            ((HomePageFragment) mFragments[0]).setThemeColor();
                            ((HomePageFragment) mFragments[0]).showPopWinodow(true);
                            ((HomePageFragment) mFragments[0]).showOrMissPopWindow(true);

                            setIndexSelected(0);
                            currentIndex = 0;

                            EventBus.getDefault().post(new EventBusEntity("REFRESH_APPLY_CURRENT_DATA", null));
                            EventBus.getDefault().post(new EventBusEntity("SYS_TODAY_ATTANCE_MSG", null));
                            EventBus.getDefault().post(new EventBusEntity("SYS_HTPERSON_MSG", null));
                            EventBus.getDefault().post(new EventBusEntity("UPDATE_APP_ENTERINFO", null));
                            EventBus.getDefault().post(new EventBusEntity("GET_MELNONO_COUNT", null));
                            EventBus.getDefault().post(new RxBusMessageBean(301, ""));

                            UmengTrack.onEvent("tab_work_click");
                        }
                    });
                } else if (i == 1) {// 信息
                    // The messages tab hides the home popups and refreshes both the mail count and
                    // the mail list in the conversation shell before switching.
                    tmpView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((HomePageFragment) mFragments[0]).showPopWinodow(false);
                            ((HomePageFragment) mFragments[0]).showOrMissPopWindow(false);
                            homePresenter.getEmailCount();
                            ((ConversationListShellFragment) mFragments[1]).getEmailNewsList();
                            setIndexSelected(1);
                            currentIndex = 1;

                            EventBus.getDefault().post(new EventBusEntity("IM_HOME_CONVERSITION_RADIO_CLICK_ACTION", null));
                            UmengTrack.onEvent("tab_info_click");
                        }
                    });
                } else if (i == 2) {// 工作台
                    tmpView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            homePresenter.getEmailCount();
                            ((HomePageFragment) mFragments[0]).showPopWinodow(false);
                            ((HomePageFragment) mFragments[0]).showOrMissPopWindow(false);

                            // The fragment is added first: its list request may answer before a
                            // later add would have created the fragment's views.
                            setIndexSelected(2);
                            currentIndex = 2;
                            ((WorkbenchFragment) mFragments[2]).needResumeData();
                            ((WorkbenchFragment) mFragments[2]).setThemeColorView();

                            EventBus.getDefault().post(new EventBusEntity("IM_HOME_REFRASH_DATA_ACTION", null));
                            UmengTrack.onEvent("tab_contact_click");
                        }
                    });
                } else if (i == 3) {//我的
                    // The me tab passes the contact-list flag and background from the last config
                    // to MeFragment before switching, so values from a later config are picked up
                    // on the next tap.
                    tmpView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((MeFragment) mFragments[3]).setHaveShowNameList(isShowMyContact);
                            ((MeFragment) mFragments[3]).switchBg(meFragementUrl);
                            homePresenter.getEmailCount();
                            ((HomePageFragment) mFragments[0]).showPopWinodow(false);
                            ((HomePageFragment) mFragments[0]).showOrMissPopWindow(false);
                            setIndexSelected(3);
                            currentIndex = 3;

                            // 更新个人信息
                            EventBus.getDefault().post(new EventBusEntity("REFRESH_USER_INFO", null));
                            UmengTrack.onEvent("tab_me_click");
                        }
                    });
                }
            }
            // The home tab starts selected, which matches the only fragment added so far.
            currentIndex = 0;// 默认显示
        } else {
            // 展示“我”
            MeFragment fragment = new MeFragment();
            // In profile-only mode the contact list is always hidden, whatever the config says.
            fragment.setHaveShowNameList(false);
            mFragments = new Fragment[]{fragment};
            mFragmentTransaction = getSupportFragmentManager().beginTransaction();
            mFragmentTransaction.add(R.id.homefragment, mFragments[0]).commitAllowingStateLoss();
            homeViewBean.tabRelativelayout.setVisibility(View.GONE);
            // 更新个人信息
            EventBus.getDefault().post(new EventBusEntity("REFRESH_USER_INFO", null));
            currentIndex = 3;// 默认显示
        }
        homePresenter.saveDeviceInfo();

        // Also run on the ADD_EMOJI and REMOVE_EMOJI events.
        setMyExtensionModule();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && isFristUse) {
            isFristUse = false;
        }
    }

    /**
     * 展示是否有新消息弹窗
     */
    private void showMsgDialog(JSONObject jsonObject) {
        // Only one message dialog at a time. A call while one is showing drops the new JSON
        // instead of queueing it.
        if (currentXiaoEDialog != null && currentXiaoEDialog.isShowing()) {
            return;
        }
        currentXiaoEDialog = new XiaoEDialog(this, jsonObject);
        currentXiaoEDialog.show();
    }

    private void showEsbMsgDialog(UnReadMsgEntity unReadMsgEntity) {
        // Same one-at-a-time rule as showMsgDialog, applied to the unread-entity dialog.
        if (currentESBXiaoEDialog != null && currentESBXiaoEDialog.isShowing()) {
            return;
        }
        currentESBXiaoEDialog = new ESBXiaoEDialog(this, unReadMsgEntity);
        currentESBXiaoEDialog.show();
    }


    /**
     * Switches the visible tab in one transaction. It hides the current fragment, adds the target
     * on first use or shows it otherwise, then redraws the tab labels and icons. Choosing the
     * current index returns at once, so repeated taps cost nothing. An exception while adding is
     * only logged, and the hide is still committed.
     */
    private void setIndexSelected(int index) {
        if (currentIndex == index) return;
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.hide(mFragments[currentIndex]);
        try {
            if (!mFragments[index].isAdded()) {
                mFragmentTransaction.add(R.id.homefragment, mFragments[index]).show(mFragments[index]);
            } else {
                mFragmentTransaction.show(mFragments[index]);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        mFragmentTransaction.commitAllowingStateLoss();
        currentIndex = index;
        refrashTextView(currentIndex);
    }

    /**
     * Dispatches on the event's type string. Tab-switch events click the tab views, so the same
     * listeners run as on a real tap. Any type not matched here goes to a fresh
     * NewOaWebViewActivity object whose mContext is set to this activity.
     */
    @Override
    protected void handleEventBus(EventBusEntity busMsg) {
        String typeStr = busMsg.getTypeStr();
        if ("HOME_UICONFIG_LOAD_SUCCESS_REFRASH_HOME_TAB_ACTION".equals(typeStr)) {// 刷新tab
            refrashTextView(currentIndex);
        } else if ("OBSERVATION_PERMISSION_ACTION".equals(typeStr)) {
            authorization();
        } else if ("EMPLOYEES_PERMISSION_ACTION".equals(typeStr)) {
            String groupIdStr = busMsg.getMsgInfo();
            employeesPermission(groupIdStr);

        } else if ("IM_PUSH_MESSAGE_CLEAR_RED_POINT".equals(typeStr)) {
            // The system conversation's top red point is cleared three seconds after the event
            // rather than at once.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RongCloudHelper.clearSystemConversitionRedPointTop();
                }
            }, 3000);
        } else if ("GET_VERSION_CODE".equals(typeStr)) {
            setReddot();
        } else if ("SWITCH_TO_NEWS".equals(typeStr)) {//切换到信息条目
            homeViewBean.tabRlArrays[1].performClick();
        } else if ("IS_CLICK".equals(typeStr)) {
            setReddot1();
        } else if ("GET_COOKIES".equals(typeStr)) {
            // GET_COOKIES carries the cookie header strings. The cast expects the sender to have
            // put an ArrayList of String in the object.
            ArrayList<String> heads = (ArrayList<String>) busMsg.getObject();
            emailAction(heads);
        } else if ("EMAIL_COUNT".equals(typeStr)) {
            homePresenter.getEmailCount();
        } else if ("EMAIL_DIALOG_NULL".equals(typeStr)) {
        } else if ("GOTO_EMAIL_DETAILS".equals(typeStr)) {
            goToEmailDetails();
        } else if ("ADD_EMOJI".equals(typeStr)) {
            setMyExtensionModule();
        } else if ("REMOVE_EMOJI".equals(typeStr)) {
            setMyExtensionModule();
        } else if ("SEND_MSG_READ".equals(typeStr)) {
            String userId = busMsg.getMsgInfo();
            ((HomePageFragment) mFragments[0]).setMessageRead(userId);
        } else if ("ESB_SEND_MSG_READ".equals(typeStr)) {
            String userId = busMsg.getMsgInfo();
            RongHelper.markRead(this, userId);
        } else if ("TO_WORK_BENCH".equals(typeStr)) {
            homeViewBean.tabRlArrays[2].performClick();
        } else if ("CHECK_TOUXIANG".equals(typeStr)) {
            showLoadingDialog();
            homePresenter.avatarCheck();
        } else if ("UPDATE_ONRESUME".equals(typeStr)) {
            // Setting isFristInto makes the manual onResume skip the delayed banner request while
            // still repeating the rest of the resume work.
            isFristInto = true;
            onResume();
        } else if ("CLICK_WORK_OVER_TIME".equals(typeStr)) {// 加班审批
            // Without network a toast is shown and the overtime type is not requested.
            if (!NetworkUtil.isNetworkAvailable(this)) {
                Toast.makeText(this, "网络连接失败,请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            overtimeType();
        } else if ("SEND_IM_MSG".equals(typeStr)) {
            // Single greeting: the person's staff number is marked as clicked on the home page,
            // the image for their type is sent, and one click is reported.
            NewPersonListResponse.NewPersonItem obj = (NewPersonListResponse.NewPersonItem) busMsg.getObject();
            HashMap<String, String> map = new HashMap<>();
            map.put(obj.staffNo, "1");
            ((HomePageFragment) mFragments[0]).setClicks(obj.type, map);
            sendImg(obj.type, obj, false);
            clickCount(obj, null, true);
        } else if ("SEND_IM_MSG_LIST".equals(typeStr)) {
            // Batch greeting: the list is kept in selectPersonItem, which sendImg and the
            // background sender read later, and the counter i starts again at 1. The first item's
            // type picks the image for everyone, so the list must not be empty. One click report
            // carries every id.
            i = 1;
            List<NewPersonListResponse.NewPersonItem> objs = (List<NewPersonListResponse.NewPersonItem>) busMsg.getObject();
            selectPersonItem = objs;

            HashMap<String, String> map = new HashMap<>();
            for (NewPersonListResponse.NewPersonItem item : selectPersonItem) {
                map.put(item.staffNo, "1");
            }

            ((HomePageFragment) mFragments[0]).setClicks(selectPersonItem.get(0).type, map);
            sendImg(selectPersonItem.get(0).type, null, true);
            clickCount(null, objs, false);

        } else if (typeStr.equals("STAMP_APPLY_GOTO_H5") || typeStr.equals("APPLICATION_FOR_ALTERNATIVE_INVOICES_GOTO_H5")) {
            // Both apply types open the H5 create page under the configured portal base. The event
            // object goes along as JSON in SHOW_DETAILS.
            Intent intent = new Intent(mContext, NewOaWebViewActivity.class);
            intent.putExtra("IS_FROM_WHERE", "IS_FROM_CREATE_PAGE");
            // 将实体类中的数据转换成字符串
            String map = GsonUtils.newInstance().GsonToString(busMsg.getObject());
            intent.putExtra("SHOW_DETAILS", map);
            String potalUrl = BaseConfig.INSTANCE.getmNewOaUrl();
            intent.putExtra("url", potalUrl + "/app/dist/index.html");
            mContext.startActivity(intent);
        } else {
            // The handler of a NewOaWebViewActivity that is never started runs with mContext
            // pointing here, so the activities it launches start from this one.
            NewOaWebViewActivity newOaWebViewActivity = new NewOaWebViewActivity();
            newOaWebViewActivity.mContext = this;
            newOaWebViewActivity.handleEventBus(busMsg);
        }
    }

    /**
     * Reports greeting clicks to the staff service. With type true only the single item's user id
     * is sent; with false every item's id goes into ids. remindType is the person type minus one,
     * so type 1 sends "0". The response is ignored, and a non-numeric userId makes parseLong
     * throw.
     */
    private void clickCount(NewPersonListResponse.NewPersonItem item, List<NewPersonListResponse.NewPersonItem> items, boolean type) {
        if (staffDataService == null) staffDataService = new StaffDataService();
        AddressRequest request = new AddressRequest();
        if (type && item != null) {
            request.remindType = (item.type - 1) + "";
            request.userId = Long.parseLong(item.userId);
        }
        if (!type && items != null && items.size() > 0) {
            request.remindType = (items.get(0).type - 1) + "";
            request.ids = new ArrayList<>();
            for (NewPersonListResponse.NewPersonItem personItem : items) {
                request.ids.add(Long.parseLong(personItem.userId));
            }
        }
        staffDataService.countClick(new INewPersonIntegerRequestListener() {
            @Override
            public void requestFailure(NetError mError) {
            }

            @Override
            public void requestSuccess(NewPersonIntegerResponse mResp) {
            }
        }, request);
    }

    /**
     * 发送图片
     */
    private void sendImg(int type, NewPersonListResponse.NewPersonItem item, boolean isMoreSend) {

        // In batch mode the first selected person supplies the id, otherwise item does, so item
        // must be non-null in single mode. Types other than 1, 2 and 3 send nothing.
        String id = isMoreSend ? selectPersonItem.get(0).userId : item.userId;

        switch (type) {
            case 1: //生日
                sendMessage("http://oss.example/im_send_msg/im_shengri.png", id, "祝你生日快乐", isMoreSend);
                break;
            case 2: //新人入职
                sendMessage("http://oss.example/im_send_msg/im_xinren.png", id, "欢迎你加入华图", isMoreSend);
                break;
            case 3: //老人离职
                sendMessage("http://oss.example/im_send_msg/im_laoren.png", id, "感谢你的付出", isMoreSend);
                break;
        }
    }

    /**
     * 判断加班类型
     */
    public void overtimeType() {

        // Asks the staff service whether the user may apply for overtime directly.
        // canApplyYourself false opens the older overtime screen, true opens the self-service one.
        // A missing response or item opens nothing, and a failure only hides the loader and tracks
        // the server message.
        showLoadingDialog();
        StaffDetailRequest request = new StaffDetailRequest();
        request.staffId = BeanManager.getInstance().getUserInfo().userId;
        Call call = ServiceFactory.getInstance().getiNewEhrService().overtimeType(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T mResp, Call call) {
                dismissLoadingDialog();
                StaffDetailResponse response = (StaffDetailResponse) mResp;
                if (response != null && response.followDataItem != null) {
                    if (!response.followDataItem.canApplyYourself) {
                        // 之前的加班申请界面
                        startActivity(new Intent(HomeActivity.this, NewWorkOverTimeActivity.class));
                    } else {
                        // 新的自助加班申请界面
                        startActivity(new Intent(HomeActivity.this, com.melnono.oa.ui.home.work.newworkovertime.NewWorkOverTimeActivity.class));
                    }
                }

            }

            @Override
            public void onFailure(NetError error, Call call) {
                dismissLoadingDialog();
                UmengTrackWrap.onEvent("首页获取是否可以自己提加班接口异常:" + error.getmServerMessage());
            }
        });

    }

    /**
     * Position in selectPersonItem used by handler message 1100. SEND_IM_MSG_LIST resets it to 1
     * at the start of each batch.
     */
    int i = 1;

    /**
     * A new thread is needed because FutureTarget.get blocks until Glide has the file. In batch
     * mode one single-thread executor sends to each selected person in list order. The loop sleeps
     * two seconds before each submit, so five people take about ten seconds to queue. An interrupt
     * or a failed download ends sending with only a printed stack trace.
     */
    private void sendMessage(String urlStr, String id, String content, boolean isMoreSend) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                FutureTarget<File> futureTarget = com.bumptech.glide.Glide
                        .with(HomeActivity.this)
                        .load(urlStr)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                try {
                    final File cacheFile = futureTarget.get();
                    ExecutorService fixedThreadPool = Executors.newSingleThreadExecutor();
                    if (!isMoreSend) {
                        sendImgMessage(cacheFile, urlStr, id, content);
                    } else {
                        for (NewPersonListResponse.NewPersonItem user : selectPersonItem) {
                            Thread.sleep(2000);
                            fixedThreadPool.submit(new Runnable() {
                                @Override
                                public void run() {
                                    sendImgMessage(cacheFile, urlStr, user.userId, content);
                                }
                            });
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * The cached file's URI serves as both the thumbnail and the full image of a private image
     * message, and the greeting text goes in its extra field. The two strings passed are the push
     * content and push data. Results are only logged.
     */
    private void sendImgMessage(File cacheFile, String urlStr, String id, String content) {

        Log.i("sendImg", "发送给" + id);
        Uri uri = Uri.fromFile(cacheFile);
        ImageMessage message = ImageMessage.obtain(uri, uri);
        message.setExtra(content);
        final io.rong.imlib.model.Message messages = io.rong.imlib.model.Message.obtain(id, Conversation.ConversationType.PRIVATE, message);
        RongIM.getInstance().sendImageMessage(messages, "[表情]", "[表情]", new RongIMClient.SendImageMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                Log.i("sendImg", "发送给" + id + "失败");
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                Log.i("sendImg", "发送给" + id + "成功");
            }

            @Override
            public void onProgress(io.rong.imlib.model.Message message, int i) {
            }

        });
    }

    /**
     * Queues message 1100, so the next batch recipient is handled on mHandler's thread.
     */
    private void setTextMsg() {
        Message msg = new Message();
        msg.what = 1100;
        mHandler.sendMessage(msg);
    }

    /**
     * Created with the activity, so it uses the main looper. Message 1 asks for the banner again
     * when the ad timer leaves the active window.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    homePresenter.getBanner();
                    break;
                case 1100:

                    // Message 1100 posts SEND_IM_MSG for selectPersonItem[i] and advances i. It
                    // does nothing for lists of one or fewer, or once i reaches the list size, so
                    // a list of three yields at most two posts, for items 1 and 2.
                    if (selectPersonItem == null || selectPersonItem.size() <= 1) {
                        return;
                    }

                    if (i >= selectPersonItem.size()) {
                        return;
                    }

                    EventBus.getDefault().post(new EventBusEntity("SEND_IM_MSG", selectPersonItem.get(i)));
                    i++;
                    break;
            }
        }
    };


    /**
     * Replaces the chat kit's default extension module with MyExtensionModule. Nothing changes
     * when the list is null or holds no DefaultExtensionModule instance.
     */
    public void setMyExtensionModule() {
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        MyExtensionModule myExtensionModule = new MyExtensionModule(HTOAApplication.getContext());
        IExtensionModule defaultModule = null;

        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(myExtensionModule);
            }
        }
    }

    /**
     * 邮箱方法
     *
     * @param heads
     */
    private void emailAction(ArrayList<String> heads) {
        // Shows the mail overlay and marks mail as loaded before the WebView is set up with the
        // cookies, so a later GOTO_EMAIL_DETAILS reuses this page.
        homeViewBean.emailLl.setVisibility(View.VISIBLE);
        isHaveLoadEmail = true;
        initWebView(heads, homeViewBean.emailWv);
        initWebView(heads, homeViewBean.emailWv);
    }

    /**
     * Deletes the two WebView database names and two cache directories. deleteDatabase errors are
     * printed, and directories that do not exist are skipped.
     */
    public void clearWebViewCache() {
        //清理Webview缓存数据库
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //WebView 缓存文件
        File appCacheDir = new File(getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME);

        Log.e(TAG, "appCacheDir path=" + appCacheDir.getAbsolutePath());

        File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");

        Log.e(TAG, "webviewCacheDir path=" + webviewCacheDir.getAbsolutePath());

        //删除webview 缓存目录
        if (webviewCacheDir.exists()) {
            deleteFile(webviewCacheDir);
        }
        //删除webview 缓存 缓存目录
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }
    }

    private EmailJavaScriptinterface emailJavaScriptinterface;

    private void initWebView(final List<String> heads, final WebView email_wv) {
        // A new bridge object is made on every setup and bound to this WebView. Caches are cleared
        // first, then the mail URL load starts and the cookies are installed, and after that the
        // clients, the bridge and the settings are attached.
        emailJavaScriptinterface = new EmailJavaScriptinterface(this, email_wv);
        // 清理缓存
        try {
            clearWebViewCache();
        } catch (Exception e) {
        }
        email_wv.loadUrl(BaseConfig.INSTANCE.getmEmailUrl());
        WebviewUtil.setWebCookie(this, heads);
        email_wv.setWebChromeClient(new WebChromeClient() {//js弹出框
            // Confirming the result and returning true means no alert is drawn; the page's script
            // carries on as if OK had been pressed.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                result.confirm();
                return true;
            }
        });
        email_wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 注销登录后需要重新登录邮箱
                if (url.contains("/logoff.owa")) {
                    // A page finishing at the mail logoff path means the session has ended, so the
                    // next open posts the password again.
                    isHaveLoadEmail = false;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Pages on the mail host stay in this WebView. Any other URL goes to
                // openOutsideMailHost. It returns true in both cases, so the WebView never loads
                // the URL on its own.
                if (isEmailHost(url)) {
                    view.loadUrl(url);
                } else {
                    // 跳转新的页面
                    openOutsideMailHost(url);
                }
                return true;
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Routes the request URL the same way as the string overload.
                String url = request.getUrl().toString();//获取跳转的url
                if (isEmailHost(url)) {
                    view.loadUrl(url);
                    return true;
                } else {
                    // 跳转新的页面
                    openOutsideMailHost(url);
                    return true;
                }

            }

        });
        // Page scripts reach the bridge object under the name newoa.
        email_wv.addJavascriptInterface(emailJavaScriptinterface, "newoa");

        WebSettings settings = email_wv.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);    //是否支持js
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        settings.setLoadWithOverviewMode(true); //缩放至屏幕大小
        settings.setBlockNetworkImage(false);   //解决图片不显示
        // Compatibility mode lets the WebView load some insecure subresources inside secure pages,
        // as the platform decides.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        //将缓存打开
        settings.setAppCacheEnabled(true);
        //设置它的模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Devices below API 16 skip the plugin and file-access settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setDomStorageEnabled(true);
            settings.setAllowFileAccess(true);
        }
        //下载文件时打开邮箱地址
        email_wv.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // A download started in the mail page opens the mail base URL in an outside
                // browsing app rather than the file itself.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(BaseConfig.INSTANCE.getmEmailUrl()));
                startActivity(intent);
            }
        });
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        settings.setSupportZoom(true);          //支持缩放，是下面那个的前提。
        settings.setBuiltInZoomControls(false); //设置内置的缩放控件。若为false，则该WebView不可缩放
    }

    /**
     * A link on the app's own server host opens in NewOaWebViewForEmailActivity, which gives the
     * page the newoa bridge and the user's token. A link to any other site opens outside the app.
     */
    private void openOutsideMailHost(String url) {
        // The host comparison ignores case. A URL whose host is null never matches, so it takes
        // the outside-app branch.
        String serverHost = Uri.parse(BaseConfig.INSTANCE.getmEmailUrl()).getHost();
        if (serverHost != null && serverHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
            Intent intent = new Intent(HomeActivity.this, NewOaWebViewForEmailActivity.class);
            intent.putExtra("url", url);
            mContext.startActivity(intent);
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // 没有可打开该链接的应用时停留在当前页
            }
        }
    }

    /**
     * True only when the parsed host equals the fixed mail host or ends with a dot followed by
     * that host. A host that merely ends in the same letters without the dot is rejected. Null
     * URLs and URLs without a host give false.
     */
    private boolean isEmailHost(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && (host.equals("webmail.example") || host.endsWith(".webmail.example"));
    }

    /**
     * 递归删除 文件/文件夹
     *
     * @param file
     */
    public void deleteFile(File file) {

        // Depth-first delete: a directory's children are removed before the directory itself.
        // Paths that do not exist are only logged.
        Log.i(TAG, "delete file path=" + file.getAbsolutePath());

        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        } else {
            Log.e(TAG, "delete file no exists " + file.getAbsolutePath());
        }
    }


    /**
     * Opens the mail overlay. A WebView that is already logged in is just shown and reloaded.
     * Otherwise the stored password is posted to the mail server's auth.owa form with username set
     * to the local part of the user's email. A missing email shows a toast, and a missing password
     * opens the password screen.
     */
    private void goToEmailDetails() {
        if (isHaveLoadEmail) {
            homeViewBean.emailLl.setVisibility(View.VISIBLE);
            if (homeViewBean.emailWv != null) {
                homeViewBean.emailWv.reload();
            }
            return;
        }

        String userEmail = BeanManager.getInstance().getUserInfo().email;

        if (userEmail == null || "".equals(userEmail)) {
            ToastAlert.showShort("获取用户名失败,请重新登录重试!");
            return;
        }
        // For an email "a.b@host" the username sent is "a.b".
        String userId = userEmail.split("@")[0];
        emailPassword = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("EMAIL_PASSWORD_KEY", "");
        if (emailPassword == null || "".equals(emailPassword)) {
            Intent intent = new Intent(mContext, InputEmailPasswordActivity.class);
            startActivity(intent);
            return;
        }
        String url = BaseConfig.INSTANCE.getmEmailUrl() + "/auth.owa";
        FormBody formBody = new FormBody.Builder()
                .add("destination", BaseConfig.INSTANCE.getmEmailUrl())
                .add("flags", "4")
                .add("forcedownlevel", "0")
                .add("username", userId)
                .add("password", emailPassword)
                .add("isUtf8", "1")
                .build();
        Request request2 = new Request.Builder()
                .url(url)
                .post(formBody)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .build();


        // Redirects are turned off so the response read is the login reply itself, whose
        // Set-Cookie headers hold the session, and not the page it points to.
        OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder()
                .followRedirects(false)//禁止OkHttp的重定向操作
                .followSslRedirects(false)
                .build();
        okhttp3.Call call2 = mOkHttpClient.newCall(request2);
        call2.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Intent intent = new Intent(mContext, InputEmailPasswordActivity.class);
                startActivity(intent);
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                // The cookie strings are copied into an ArrayList because emailAction expects that
                // type.
                List<String> stringList = response.headers("set-cookie");
                final List<String> list = new ArrayList<>();
                for (String strr : stringList) {
                    list.add(strr);

                }
                // enqueue delivers on OkHttp's threads, so saving and WebView work move to the
                // main thread.
                HomeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Any cookie counts as a successful login: the password is saved and the
                        // cookies go to the WebView. No cookies, like a network failure, sends the
                        // user to the password screen.
                        if (list.size() > 0) {

                            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("EMAIL_PASSWORD_KEY", emailPassword);

                            emailAction((ArrayList<String>) list);

                        } else {
                            Intent intent = new Intent(mContext, InputEmailPasswordActivity.class);
                            startActivity(intent);
                        }
                    }
                });


            }

        });
    }

    /**
     * 设置未读红点
     */
    private void setReddot1() {
        // The dot shows until a stored false marks the public service as viewed; a missing key
        // counts as not viewed.
        if (CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("VIEW_RED_DOT_PUBLIC_SERVICE", true)) {
            //没有点击
            homeViewBean.reddot1Tv.setVisibility(View.VISIBLE);
        } else {
            //点击
            homeViewBean.reddot1Tv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置更新红点
     */
    private void setReddot() {
        // Only a stored VERSION_CODE above 0 is acted on; the default -1 leaves the marker as it
        // was. The marker is hidden first, then shown again as an animated GIF when the stored
        // code is newer than the installed versionCode, or when it is not newer but tempMyMengBan
        // is still empty. For example, stored 40 with installed 38 shows it.
        int tmpc = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("VERSION_CODE", -1);
        if (tmpc > 0) {
            try {
                homeViewBean.reddotTv.setVisibility(View.INVISIBLE);

                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
                if (packageInfo != null) {
                    if (packageInfo.versionCode < tmpc) {
                        homeViewBean.reddotTv.setVisibility(View.VISIBLE);
                        Glide.with(mContext).asGif().load(R.drawable.new_gif).into(homeViewBean.reddotTv);
                    } else {//已经显示新特性引导页
                        String tempMyFragmentMengBan = SharedPreferencesUtil.getNewIntance().readString("tempMyMengBan");
                        if (tempMyFragmentMengBan == null || "".equals(tempMyFragmentMengBan)) {
                            homeViewBean.reddotTv.setVisibility(View.VISIBLE);
                            Glide.with(mContext).asGif().load(R.drawable.new_gif).into(homeViewBean.reddotTv);
                        } else {
                            tempMyFragmentMengBan = SharedPreferencesUtil.getNewIntance().readString("voiceGuide");
                            if (tempMyFragmentMengBan != null && !"".equals(tempMyFragmentMengBan)) {

                                homeViewBean.reddotTv.setVisibility(View.INVISIBLE);

                            } else {
                                homeViewBean.reddotTv.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The base class keeps the returned presenter; the field copy is the one this class calls.
     */
    @Override
    protected HomePresenter initPresenter() {
        homePresenter = new HomePresenter(this);
        return homePresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        homeViewBean = new HomeViewHolder(rootView);
        return homeViewBean;
    }


    /**
     * The shared head bar is hidden on this screen.
     */
    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        headTitleBuilder.setHeadLayoutInVisible();
    }

    /**
     * Each resume refreshes staff info and caches the user's id, name and email under fixed keys.
     * In the full layout it schedules the mail count after 2 s and, from the second resume on, the
     * banner after 3 s. Unless SplashActivity.IS_GET_UPDATE is set, the full layout then handles
     * the commitment dialog or the config request, attendance and both red dots. A pending
     * OTHER_LINK_INFO record is opened and then cleared.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (homePresenter != null){
            homePresenter.updateStaffInf0();
        }

        if (isShowAll) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    homePresenter.getEmailCount();
                }
            }, 2000);

            if (!isFristInto) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        homePresenter.getBanner();
                    }
                }, 3000);
            } else {
                isFristInto = false;
            }
        }

        // 进行个人信息数据存储，方便后面进行使用
        User user = BeanManager.getInstance().getUserInfo();  // 更新userInfo
        // A user id of 0 or a null name is not cached. The commitment checks below read the id
        // from these keys rather than from the user object.
        if (user != null && user.userId != 0 && user.userName != null) {
            SharedPreferencesUtil.getNewIntance().saveLong("staffId111", user.userId);
            SharedPreferencesUtil.getNewIntance().saveString("staffName111", user.userName);
        }

        if (user != null && user.email != null) {
            SharedPreferencesUtil.getNewIntance().saveString("userEmail111", user.email);
        }

        if (SplashActivity.IS_GET_UPDATE) return;


        if (isShowAll) {

            // 判断个人承诺书是否同意
            long userId = SharedPreferencesUtil.getNewIntance().readLong("staffId111");
            // Per-user flag: 1 means the commitment letter still needs agreement. clickgree writes
            // 0 once the server accepts. While it is 1, the tab config is not requested on resume.
            int isShowAgree = SharedPreferencesUtil.getNewIntance().readInt(userId + "_isShowAgreeDialog");  // 用于判断是否显示承诺书
            if (isShowAgree == 1) {
                if (isCommonShowDialog && !isShowAggree) {
                    isShowAggree = true;
                    isHaveShowAggree = true;
                    showCommitmentDialog();
                }
            } else {
                // Offline, the home fragment gets an empty theme and isGetBaseConfig stays false,
                // so a later resume can retry.
                if (NetWorkUtil.isConnected(HomeActivity.this)) {
                    if (!isGetBaseConfig) {
                        isGetBaseConfig = true;
                        homePresenter.getHomeBottomTabConfig();
                    }
                } else {
                    ThemeConfEntity themeConfEntity = new ThemeConfEntity();
                    themeConfEntity.isHaveAd = false;
                    themeConfEntity.backageForLongPic = null;
                    ((HomePageFragment) mFragments[0]).setThemeConfEntity(themeConfEntity, true);
                }
            }
            //刷新出勤数据
            EventBus.getDefault().post(new EventBusEntity("SYS_TODAY_ATTANCE_MSG", null));

            //查看新版本的内容
            setReddot();

            setReddot1();
        }


        // 我的其他模块跳转过来
        String otherInfoStr = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("OTHER_LINK_INFO", "");
        // The record is cleared after handling, so each jump from the other module happens once.
        if (!"".equals(otherInfoStr)) {

            // The stored type picks the target. aixin goes through comeLoveDomate. zhidu opens the
            // rules screen and gonggao the post detail, both with the article id and a fixed 1.
            OtherInfoEntity otherInfoEntity = new Gson().fromJson(otherInfoStr, OtherInfoEntity.class);
            if (otherInfoEntity.getType().equals("aixin")) {
                comeLoveDomate(otherInfoEntity);
            } else if (otherInfoEntity.getType().equals("zhidu")) {
                int tempi = 1;
                startToRulesManagement(otherInfoEntity.getArticle_id(), tempi);
            } else if (otherInfoEntity.getType().equals("gonggao")) {
                int tempi = 1;
                startToPostDetaManagement(otherInfoEntity.getArticle_id(), tempi);
            }

            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("OTHER_LINK_INFO", "");
        }
    }

    /**
     * Logs the stored user into the employee module and opens the rules screen with the article
     * id. The loader hides on login success or error. Nothing happens without a stored user.
     */
    private void startToRulesManagement(String articleId, int isSuperDept) {
        User user = SharedPreferencesUtil.getNewIntance().getUser();
        if (user != null) {
            showLoadingDialog();
            Intent intent = new Intent(this, RulesManagementActivity.class);
            intent.putExtra("article_id", articleId);
            intent.putExtra("is_super_dept", isSuperDept);
            hApp.newInstance().jumpToActivity(this, intent, String.valueOf(user.userId), user.token, "-5", user.userAvatar, user.userName, new LoginStatusCall() {
                @Override
                public void loginSuccess(String data) {

                }

                @Override
                public void LoginError(String msg, int status) {
                    dismissLoadingDialog();

                }

                @Override
                public void loginSuccess() {
                    dismissLoadingDialog();
                }

            });
        }
    }

    /**
     * Same flow as startToRulesManagement, but it opens the post detail screen with question_id
     * and its own group argument.
     */
    private void startToPostDetaManagement(String articleId, int isSuperDept) {
        User user = SharedPreferencesUtil.getNewIntance().getUser();
        if (user != null) {
            showLoadingDialog();
            Intent intent = new Intent(this, PostsDetailActivity.class);
            intent.putExtra("question_id", "" + articleId);
            hApp.newInstance().jumpToActivity(this, intent, String.valueOf(user.userId), user.token, "1", user.userAvatar, user.userName, new LoginStatusCall() {
                @Override
                public void loginSuccess(String data) {

                }

                @Override
                public void LoginError(String msg, int status) {
                    dismissLoadingDialog();

                }

                @Override
                public void loginSuccess() {
                    dismissLoadingDialog();
                }

            });
        }
    }

    /**
     * 跳转到爱心互助
     *
     * @param otherInfoEntity
     */
    private void comeLoveDomate(final OtherInfoEntity otherInfoEntity) {
        // Exchanges the user id for a remember token, then opens the donation info screen for the
        // record's id.
        Map<String, String> params = new HashMap<>();
        params.put("uid", BeanManager.getInstance().getUserInfo().userId + "");

        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(AppServiceApi.class).getLoginInfo(params),
                new BaseObserver<com.wb.baselib.bean.Result<AppBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(com.wb.baselib.bean.Result<AppBean> result) {
                        // Any status other than the configured success code does nothing visible.
                        if (result.getStatus() == AppConfigManager.newInstance().getAppConfig().getHttpCodeSuccess()) {
                            String token = result.getData().getRemember_token();
                            Map<String, String> map = new HashMap<>();
                            map.put("Authorization", "bearer " + token);
                            // Rebuilds the shared HTTP config from the current one and adds a
                            // bearer Authorization header with the new token, so later requests
                            // carry it.
                            HttpConfig.newInstanceBuild(new HttpConfig.HttpConfigBuilder()
                                    .setmBaseUrl(HttpManager.newInstance().getHttpConfig().getmBaseUrl())
                                    .setUseCustGson(HttpManager.newInstance().getHttpConfig().isUseCustGson())
                                    .setmCacheFolder(HttpManager.newInstance().getHttpConfig().getmCacheFolder())
                                    .setmCacheTimeWithNet(HttpManager.newInstance().getHttpConfig().getmCacheTimeWithoutNet())
                                    .setmCacheSize(HttpManager.newInstance().getHttpConfig().getmCacheSize())
                                    .setmConnectTimeout(HttpManager.newInstance().getHttpConfig().getmConnectTimeout())
                                    .setmIsUseCache(HttpManager.newInstance().getHttpConfig().ismIsUseCache())
                                    .setmMapHeader(map)
                                    .setIsReshConfig(true)
                                    .setmIsUseLog(HttpManager.newInstance().getHttpConfig().ismIsUseLog())
                                    .setUserId(BeanManager.getInstance().getUserInfo().userId + ""));
                            LoveDonateInfonewActivity.start(HomeActivity.this, otherInfoEntity.getId());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        UmengTrackWrap.onEvent("首页获取爱心互助数据异常:" + e.message);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                }, null);
    }


    /**
     * Each return from the stopped state builds the video player SDK again with encryption on and
     * an empty custom domain, and clears the live SDK's environment prefix.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // 重新打开视频进行初始化
        new BJYPlayerSDK.Builder(HTOAApplication.getIns())
                .setDevelopMode(false)
                .setCustomDomain("")//设置服务器定向 域名
                .setEncrypt(true)//设置视频加密
                .build();

        LiveSDK.customEnvironmentPrefix = "";
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before the wake-up data is read
        // from it.
        setIntent(intent);
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the full layout has a HomePageFragment at index 0.
        if (isShowAll) {
            ((HomePageFragment) mFragments[0]).activityIsPause();
        }
    }

    /**
     * Back is consumed, in this order: to close the mail overlay and refresh the mail count, while
     * the commitment dialog is open, or while either message dialog is showing. Only when none
     * applies does it reach onBackPressed and the double-press exit.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 退到前一界面
        if (keyCode == KeyEvent.KEYCODE_BACK && homeViewBean.emailLl.getVisibility() == View.VISIBLE) {
            homeViewBean.emailLl.setVisibility(View.GONE);
            homePresenter.getEmailCount();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowAggree) {
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK && (currentESBXiaoEDialog != null && currentESBXiaoEDialog.isShowing())) {
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK && (currentXiaoEDialog != null && currentXiaoEDialog.isShowing())) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set by the first back press and reset by a Timer thread two seconds later.
     */
    private boolean isExit = false;

    @Override
    public void onBackPressed() {
        exitBy2Click(); // 调用双击退出函数
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        // 判断是否在两秒之内连续点击
        if (!isExit) {
            // The first press sets isExit and schedules its reset. A second press inside two
            // seconds finishes every activity of this task's affinity and ends the process with
            // System.exit(0).
            isExit = true; // 准备退出
            Toast.makeText(this, "双击退出", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            try {
                finishAffinity(); //关闭所有的activity
                System.exit(0);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Stores the tab list, the contact flags and the theme, then redraws the tabs. After 100 ms it
     * themes the home fragment and requests the banner. Unless the gift case or the commitment
     * dialog applies, it then checks the saved pop-card keys. The annual animation may open once,
     * and if it does not, home ads are requested.
     */
    @Override
    public void getHomeBottomTabConfigSuccess(List<HomeBottmTabCellEntity> homeBottmTabCellEntityListTemp, final ThemeConfEntity themeConfEntity) {
        isGetBaseConfig = true;
        dismissLoadingDialog();
        this.homeBottmTabCellEntityList = homeBottmTabCellEntityListTemp;
        // 判断是否有联系人，没有则不展示
        if (themeConfEntity.contactsBook != null) {
            if (themeConfEntity.contactsBook.home != null) {
                // A "0" in contactsBook.home or contactsBook.my turns that contact list on. A null
                // field keeps the earlier value.
                isShowHomeContact = themeConfEntity.contactsBook.home.equals("0");
            }
            if (themeConfEntity.contactsBook.my != null) {
                isShowMyContact = themeConfEntity.contactsBook.my.equals("0");

            }
        }
        refrashTextView(0);

        // THEME_COLOR_OF_APP is static, so other classes can read the new theme color.
        if (themeConfEntity != null) {
            appThemeConfEntity = themeConfEntity;
            THEME_COLOR_OF_APP = themeConfEntity.backageColorForAndroid;
            meFragementUrl = themeConfEntity.backageMyInfo;
        }

        // 配置取到之后进行相对应的修改
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((HomePageFragment) mFragments[0]).showContact(isShowHomeContact);
                ((HomePageFragment) mFragments[0]).setThemeConfEntity(themeConfEntity, false);
                ((HomePageFragment) mFragments[0]).setThemeColor();
                showLoadingDialog();
                homePresenter.getBanner();

                // In the gift case nothing else pops up, though the banner above is still
                // requested.
                if (!isCommonShowDialog) {
                    return;
                }

                // 有承诺书显示的时候不显示其他的弹窗
                if (isHaveShowAggree) {
                    // The commitment dialog has priority over every other popup during this
                    // launch.
                    return;
                }

                // 根据配置项获取不同弹窗
                if (themeConfEntity != null && themeConfEntity.popCard != null && themeConfEntity.popCard.size() > 0 && themeConfEntity.popCard.get(0) != null) {
                    // Per-user keys hold the name, url and type of the last pop card. Any empty
                    // value hides the home popup. A stored type equal to this theme's type shows
                    // the popup only while the key made of the type key plus that type is still
                    // empty. A different type hides the popup and clears all three keys.
                    String systemName2 = "showDialogTipsName" + BeanManager.getInstance().getUserInfo().userId;
                    String systemUrl2 = "showDialogTipsUrl" + BeanManager.getInstance().getUserInfo().userId;
                    String StringKey = "showDialogTipsType" + BeanManager.getInstance().getUserInfo().userId;
                    String SystemName = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get(systemName2, "");
                    String SystemUrl = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get(systemUrl2, "");
                    String StringKey2 = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get(StringKey, "");
                    String StringKey3 = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get(StringKey + StringKey2, "");

                    if ("".equals(StringKey2) || "".equals(SystemUrl) || "".equals(SystemName)) {
                        ((HomePageFragment) mFragments[0]).showOrMissPopWindow(false);
                    } else {
                        if (StringKey2.equals(themeConfEntity.themeType)) {
                            // 需要判断是否是第一次进入这个模块, 这里的StringKey3为空说明是第一次进入。

                            if (StringKey3 == null || "".equals(StringKey3)) {
                                ((HomePageFragment) mFragments[0]).showOrMissPopWindow(true);
                            } else {
                                ((HomePageFragment) mFragments[0]).showOrMissPopWindow(false);
                            }
                        } else {
                            ((HomePageFragment) mFragments[0]).showOrMissPopWindow(false);

                            //保存的都为空代表清除之前的。
                            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save(systemName2, "");
                            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save(systemUrl2, "");
                            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save(StringKey, "");
                        }
                    }
                }

                // The stored annual values default to their own key names, and the stored user id
                // defaults to -1.
                String botton_ur1 = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("botton_ur1", "botton_ur1");
                String head_ur1 = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("head_ur1", "head_ur1");
                String description = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("description", "description");
                long now_user_id = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("now_user_id", -1L);
                long userId = BeanManager.getInstance().getUserInfo().userId;
                //如果本地缓存的年度数据与接口返回的数据不一致,弹出动画弹窗
                if (themeConfEntity != null && themeConfEntity.oaAnnualDto != null) {
                    if (themeConfEntity.oaAnnualDto.botton_ur1 != null &&
                            themeConfEntity.oaAnnualDto.head_ur1 != null &&
                            themeConfEntity.oaAnnualDto.description != null) {
                        // Any mismatch with the server's annual values, or a different user, opens
                        // the annual animation, saves the new values and user id, and returns
                        // before home ads are requested.
                        if (now_user_id != userId || !botton_ur1.equals(themeConfEntity.oaAnnualDto.botton_ur1) || !head_ur1.equals(themeConfEntity.oaAnnualDto.head_ur1) || !description.equals(themeConfEntity.oaAnnualDto.description)) {
                            Intent intent = new Intent(HomeActivity.this, NewsFunctionGuideNewActivity.class);
                            intent.putExtra("value", themeConfEntity.oaAnnualDto);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in_slow, R.anim.fade_out_slow);
                            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("botton_ur1", themeConfEntity.oaAnnualDto.botton_ur1);
                            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("head_ur1", themeConfEntity.oaAnnualDto.head_ur1);
                            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("description", themeConfEntity.oaAnnualDto.description);
                            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("now_user_id", userId);
                            return;
                        }
                    }
                }
                // Reached only when no annual animation opened; getAdSuccess picks the popup.
                homePresenter.getHomeAds();
            }
        }, 100);

    }

    /**
     * Clearing isGetBaseConfig lets the next resume ask again. The error is shown, and the banner
     * is still requested so the home page fills in.
     */
    @Override
    public void getHomeBottomTabConfigFailure(String errorMsg) {
        isGetBaseConfig = false;
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, errorMsg);
        showLoadingDialog();
        homePresenter.getBanner();
    }

    @Override
    public void avatarCheckSuccess() {
        dismissLoadingDialog();
    }

    /**
     * One specific error code opens the forced avatar dialog with the server message; any other
     * code is only tracked.
     */
    @Override
    public void avatarCheckFailure(String errorMsg, int errorCode) {
        dismissLoadingDialog();
        Log.d("HomeActivity", "avatar error code = " + errorCode);
        if (errorCode == 2000000800) {
            showAvatarDialog(errorMsg);
        } else {
            UmengTrackWrap.onEvent("首页检测头像异常:" + errorMsg);
        }
    }

    /**
     * The badge shows mail plus chat: 3 mails and 5 chat messages read 8. A null count changes
     * nothing.
     */
    @Override
    public void emailCountSuccess(Long count) {
        if (count != null) {
            curentEmailCount = count.intValue();
            ((ConversationListShellFragment) mFragments[1]).setEmalCount(curentEmailCount);

            qBadgeView.setBadgeNumber(curentEmailCount + messageCount);
        }
    }

    @Override
    public void emailCountFailure(String errorMsg, int errorCode) {
        dismissLoadingDialog();
    }

    /**
     * Chooses what the home page shows. With neither a saved theme nor data it gets an empty
     * theme. With no data it gets the saved theme without its ad. Otherwise the data is turned
     * into JSON, and an empty imageUrl falls back to the saved theme. A picture is shown only
     * while the server time is inside its window, and a parse error shows an ad-less theme.
     */
    @Override
    public void getBannerSuccess(Object object) {
        if (appThemeConfEntity == null && object == null) {
            ThemeConfEntity themeConfEntity = new ThemeConfEntity();
            themeConfEntity.isHaveAd = false;
            themeConfEntity.backageForLongPic = null;
            ((HomePageFragment) mFragments[0]).setThemeConfEntity(themeConfEntity, true);
            dismissLoadingDialog();
            return;
        } else {
            if (object == null) {
                appThemeConfEntity.isHaveAd = false;
                ((HomePageFragment) mFragments[0]).setThemeConfEntity(appThemeConfEntity, true);
            } else {
                //获取当前服务器时间戳
                final ThemeConfEntity nowThemeConfEntity = new ThemeConfEntity();

                try {
                    String json = null;
                    json = GsonUtils.newInstance().GsonToString(object);
                    JSONObject jsonObject = new JSONObject(json);
                    // optString returns "" for a missing key, so the empty check covers both
                    // cases.
                    String picUrl = jsonObject.optString("imageUrl");

                    if (picUrl == null || "".equals(picUrl)) {
                        ((HomePageFragment) mFragments[0]).setThemeConfEntity(appThemeConfEntity, true);
                        nowThemeConfEntity.isHaveAd = false;
                    } else {

                        nowThemeConfEntity.backageForLongPic = picUrl;
                        nowThemeConfEntity.isHaveAd = true;
                        nowThemeConfEntity.status = jsonObject.optInt("status");
                        // beginTime and endTime become milliseconds, the same unit as the server
                        // time they are compared with.
                        nowThemeConfEntity.beginTime = TimeUtil.strToDateLong(jsonObject.optString("beginTime")).getTime();
                        nowThemeConfEntity.endTime = TimeUtil.strToDateLong(jsonObject.optString("endTime")).getTime();
                        nowThemeConfEntity.totalJsonStr = json;

                        // The window check uses the server time, not the device clock. Outside the
                        // window, or when the time cannot be fetched, an ad-less theme is shown.
                        CommonUtils.getCurrentServiceTime(new CommonUtils.ITimeStampListener() {
                            @Override
                            public void getTimeStampSuccess(Long serviceTime) {
                                currentTime = serviceTime;
                                if (currentTime >= nowThemeConfEntity.beginTime && currentTime <= nowThemeConfEntity.endTime) {// 在活动时间内展示活动信息
                                    ((HomePageFragment) mFragments[0]).setThemeConfEntity(nowThemeConfEntity, true);
                                    updateHourAndMint(nowThemeConfEntity.beginTime, nowThemeConfEntity.endTime, serviceTime);
                                } else {
                                    ThemeConfEntity themeConfEntity = new ThemeConfEntity();
                                    themeConfEntity.isHaveAd = false;
                                    ((HomePageFragment) mFragments[0]).setThemeConfEntity(themeConfEntity, true);
                                }
                            }

                            @Override
                            public void getTimeStampFailure(String message) {
                                ThemeConfEntity themeConfEntity = new ThemeConfEntity();
                                themeConfEntity.isHaveAd = false;
                                ((HomePageFragment) mFragments[0]).setThemeConfEntity(themeConfEntity, true);
                                UmengTrackWrap.onEvent("首页获取服务器时间异常:" + message);
                            }
                        });
                    }

                } catch (Exception e) {
                    nowThemeConfEntity.isHaveAd = false;
                    ((HomePageFragment) mFragments[0]).setThemeConfEntity(nowThemeConfEntity, true);

                }

            }
        }
        dismissLoadingDialog();
    }

    private long currentTime;
    private Timer timer;

    /**
     * Keeps a clock that starts at the server time. Every 30 s it adds 30000 ms to currentTime.
     * Once the value leaves [start, end] it sends message 1 to request the banner again and
     * cancels itself. With start 0, end 60000 and server time 0, the runs see 30000 right away,
     * then 60000, then 90000, which triggers the refresh.
     */
    public void updateHourAndMint(final Long startTimeLong, final Long endTimeLong, Long serviceTime) {
        if (serviceTime == null || startTimeLong == null || endTimeLong == null) {
            return;
        }

        // Only one timer runs at a time; an earlier window's timer is cancelled before the new one
        // starts.
        if (timer != null) {
            timer.cancel();
        }

        currentTime = serviceTime;
        timer = new Timer();
        // 每30秒推进一次时间，超出活动时间后重新获取轮播图
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                currentTime = currentTime + 30000l;
                if (currentTime < startTimeLong || currentTime > endTimeLong) {
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                    timer.cancel();
                }
            }
        }, 0, 30000);


    }

    /**
     * A fresh empty theme is shown. The saved theme only loses its ad flag, for later fallbacks.
     */
    @Override
    public void getBannerFailure(String errorMsg) {
        dismissLoadingDialog();
        ThemeConfEntity themeConfEntity = new ThemeConfEntity();
        if (appThemeConfEntity != null)
            appThemeConfEntity.isHaveAd = false;
        ((HomePageFragment) mFragments[0]).setThemeConfEntity(themeConfEntity, true);
    }


    // 视频、全屏等轮播图请求
    @Override
    public void getAdSuccess(List<HomePageAdResponse.DataObject> list) {
        // Opens at most one popup per call, in this order: the first unseen full-screen ad, then
        // unseen video, then unseen half-screen, then the theme pop card, then the theme video on
        // the home page. If none applies, the home popup window is shown. An ad counts as seen
        // once a non-empty per-ad, per-user value is stored, which happens when it opens.
        dismissLoadingDialog();
        // 优先显示全屏轮播图
        HomePageAdResponse.DataObject obj = null;
        if (list != null && list.size() > 0) {
            for (HomePageAdResponse.DataObject object : list) {
                if (object.type.intValue() == 1) {
                    // 判断此次进入是否显示全屏
                    boolean isOK = StringUtils.isHaveStringValue(CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("showDialogFullScreen" + object.id + BeanManager.getInstance().getUserInfo().userId, ""));
                    if (!isOK) {
                        obj = object;
                        break;
                    }
                }
            }

        }

        if (obj != null) { // 显示过的全屏不再显示
            Intent intent = new Intent(this, AllScreenActivity.class);
            ThemeConfEntity themeConfEntity = new ThemeConfEntity();
            themeConfEntity.fullScreen = new ArrayList<>();
            HomeCardEntity homeCardEntity = new HomeCardEntity();
            homeCardEntity.image = obj.url;
            homeCardEntity.url = obj.jumpUrl;
            themeConfEntity.fullScreen.add(homeCardEntity);
            intent.putExtra("value", themeConfEntity);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in_slow, R.anim.fade_out_slow);
            // Full-screen stores "1"; the video and half-screen keys store the ad id. Any
            // non-empty value counts as seen.
            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("showDialogFullScreen" + obj.id + BeanManager.getInstance().getUserInfo().userId, "1");
            return;
        }

        // 判断视频
        obj = null;
        if (list != null && list.size() > 0) {
            for (HomePageAdResponse.DataObject object : list) {
                if (object.type.intValue() == 3) {
                    boolean isOK = StringUtils.isHaveStringValue(CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("showDialogVedio" + object.id + BeanManager.getInstance().getUserInfo().userId, ""));
                    if (!isOK) {
                        obj = object;
                        break;
                    }
                }
            }
        }
        if (obj != null) { // 显示过的视频不再显示

            HomeCardEntity homeCardEntity = new HomeCardEntity();
            homeCardEntity.isVertical = obj.movieType;
            homeCardEntity.image = obj.url;
            homeCardEntity.url = obj.jumpUrl;
            Intent intent = new Intent(this, VedioActivity.class);
            intent.putExtra("value", homeCardEntity);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in_slow, R.anim.fade_out_slow);
            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("showDialogVedio" + obj.id + BeanManager.getInstance().getUserInfo().userId, obj.id);
            return;
        }


        // 判断半屏
        obj = null;
        if (list != null && list.size() > 0) {
            for (HomePageAdResponse.DataObject object : list) {
                if (object.type.intValue() == 2) {
                    boolean isOK = StringUtils.isHaveStringValue(CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("showDialogHalfScreen" + object.id + BeanManager.getInstance().getUserInfo().userId, ""));
                    if (!isOK) {
                        obj = object;
                        break;
                    }
                }
            }
        }

        if (obj != null) { // 显示过的半屏不再显示
            HomeCardEntity homeCardEntity = new HomeCardEntity();
            Intent intent = new Intent(this, NewsFunctionGuideActivity.class);
            intent.putExtra("type", 3);
            homeCardEntity.image = obj.url;
            homeCardEntity.url = obj.jumpUrl;
            intent.putExtra("value", homeCardEntity);
            startActivity(intent);
            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("showDialogHalfScreen" + obj.id + BeanManager.getInstance().getUserInfo().userId, obj.id);
            return;
        }

        //没有广告弹窗时显示主题弹窗
        if (appThemeConfEntity != null && appThemeConfEntity.popCard != null && appThemeConfEntity.popCard.size() > 0 && appThemeConfEntity.popCard.get(0) != null) {
            // The theme card is tied to the theme type. Saving themeType under the per-user key
            // when the card opens keeps the same theme type from opening it again.
            HomeCardEntity homeCardEntity = appThemeConfEntity.popCard.get(0);
            String String2 = "themeName" + BeanManager.getInstance().getUserInfo().userId;
            String String22 = "themeName";
            String SystemName2 = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get(String2, String22);
            if (!appThemeConfEntity.themeType.equals(SystemName2) && (TextUtils.isEmpty(homeCardEntity.image) || TextUtils.isEmpty(homeCardEntity.url)) && !TextUtils.isEmpty(homeCardEntity.image)) {
                Intent intent = new Intent(this, NewsFunctionGuideNewActivity.class);
                intent.putExtra("value", homeCardEntity);
                intent.putExtra("type", 2);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in_slow, R.anim.fade_out_slow);
                CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("themeName" + BeanManager.getInstance().getUserInfo().userId, appThemeConfEntity.themeType);
                return;
            }
        }

        // 视频轮播图
        if (appThemeConfEntity.videoType != null && appThemeConfEntity.video != null && appThemeConfEntity.video.size() > 0) {
            // The theme video goes to the home page once per videoType per user, tracked by the
            // per-user videoType key. An empty url skips it.
            HomeCardEntity homeCardEntity = appThemeConfEntity.video.get(0);
            try {
                if (!(homeCardEntity.url == null || "".equals(homeCardEntity.url))) {
                    String videoType = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("videoType" + BeanManager.getInstance().getUserInfo().userId, "videoT2ype");
                    if (!appThemeConfEntity.videoType.equals(videoType)) {
                        ((HomePageFragment) mFragments[0]).showOrMissPopWindow(false);
                        ((HomePageFragment) mFragments[0]).showVoicePage(homeCardEntity);
                        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("videoType" + BeanManager.getInstance().getUserInfo().userId, appThemeConfEntity.videoType);
                        return;
                    }
                }
            } catch (Exception e) {
            }

        }

        ((HomePageFragment) mFragments[0]).showPopWinodow(true);
    }

    @Override
    public void getAdFailure(String errorMsg) {
        ToastAlert.showShort(errorMsg);
        dismissLoadingDialog();
    }

    /**
     * 未上传头像时弹出的提示框
     */
    private TDialog avatarDialog;

    /**
     * Modal: outside taps and the back key are ignored, so the only way out is the commit button.
     * It opens AvatarActivity with force_avatar set to 1 and dismisses the dialog.
     */
    private void showAvatarDialog(final String msg) {
        avatarDialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.avatar_check_dialog)
                .setScreenWidthAspect(this, 0.64f)
                .setGravity(Gravity.CENTER)
                .setTag("DialogTest")
                .setDimAmount(0.6f)
                .setCancelableOutside(false)
                .setCancelable(false)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                })
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_content = (TextView) viewHolder.getView(R.id.tv_content);
                        tv_content.setText(msg);
                        TextView tv_commit = (TextView) viewHolder.getView(R.id.tv_commit);
                        tv_commit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("force_avatar", 1);
                                startActivityWithExtras(AvatarActivity.class, bundle);
                                if (avatarDialog != null) {
                                    avatarDialog.dismiss();
                                }
                            }
                        });

                    }
                })
                .setForbidBackkey(true)
                .create()
                .show();

    }

    /**
     * Needs camera, location and storage permissions. Once they are granted,
     * SAVE_MONITOR_STATISTICS picks the screen: InLimitActivity while it is unset or false,
     * FirstActivity when it is true. Refusal only shows a toast.
     */
    protected void authorization() {
        PermissionManager.performWithPermission(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).doOnProhibited(new PermissionProhibitedListener() {
            @Override
            public void onProhibited(String forbiddenPermission) {

            }
        }).perform(this, new RequestPermissionCallback() {
            @Override
            public void onGranted() {
                //用户授予了权限

                boolean saveMonitorStatistics = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("SAVE_MONITOR_STATISTICS", false);
                // A missing flag reads as false, so first-time users reach InLimitActivity.
                if (!saveMonitorStatistics) {
                    startActivity(new Intent(HomeActivity.this, InLimitActivity.class));
                } else {
                    startActivity(new Intent(HomeActivity.this, FirstActivity.class));
                }
            }

            @Override
            public void onDenied() {
                //用户拒绝了权限请求
                ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
            }
        });
    }

    //处理入群授权信息
    protected void employeesPermission(final String groupId) {
        // After storage permission, logs the stored user into the employee module with the group
        // id from the event as the group argument, then opens NMainActivity. Nothing happens
        // without a stored user.
        PermissionManager.performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).doOnProhibited(new PermissionProhibitedListener() {
            @Override
            public void onProhibited(String forbiddenPermission) {

            }
        }).perform(this, new RequestPermissionCallback() {
            @Override
            public void onGranted() {
                //用户授予了权限
                User user = SharedPreferencesUtil.getNewIntance().getUser();
                if (user != null) {
                    showLoadingDialog();
                    Intent intent = new Intent(HomeActivity.this, NMainActivity.class);
                    hApp.newInstance().jumpToActivity(HomeActivity.this, intent, String.valueOf(user.userId), user.token, groupId, user.userAvatar, user.userName, new LoginStatusCall() {
                        @Override
                        public void loginSuccess(String data) {

                        }

                        @Override
                        public void LoginError(String msg, int status) {
                            Log.e("dev", "msg == " + msg + " ,code ==" + status);
                            dismissLoadingDialog();
                        }

                        @Override
                        public void loginSuccess() {
                            dismissLoadingDialog();
                        }

                    });

                }
            }

            @Override
            public void onDenied() {
                //用户拒绝了权限请求
                ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
            }
        });
    }


    /**
     * Tab configs from the server. refrashTextView uses them only when their count equals the
     * number of tab labels; otherwise it falls back to the built-in tabs.
     */
    private List<HomeBottmTabCellEntity> homeBottmTabCellEntityList;
    private boolean isShowHomeContact = false; // 首页是否显示通讯录
    private boolean isShowMyContact = false; //我的界面是否显示通讯录


    /**
     * 刷新底部的tab
     */
    private void refrashTextView(int index) {
        // Redraws every tab label and icon, with index highlighted. Slots missing a text or image
        // view are skipped.
        if (homeBottmTabCellEntityList == null) {
            homeBottmTabCellEntityList = new ArrayList<>();
        }
        for (int i = 0; i < homeViewBean.tabTvArrays.length; i++) {
            TextView textView = homeViewBean.tabTvArrays[i];
            ImageView imageView = homeViewBean.tabIvArrays[i];
            if (textView == null || imageView == null) continue;
            HomeBottmTabCellEntity homeBottmTabCellEntity = null;
            // 数据处理
            if (homeBottmTabCellEntityList.size() == homeViewBean.tabTvArrays.length) {
                // With one config entry per tab, each slot takes its title and an
                // "unselected,selected" icon pair from the server.
                homeBottmTabCellEntity = homeBottmTabCellEntityList.get(i);
            }

            // Built-in tabs use fixed labels and colors. The alternate drawable set is used while
            // TimeUtils.isTimeRange() returns true.
            if (homeBottmTabCellEntity == null) { // 用默认的显示逻辑
                int drawableId = 0;
                if (i == 0) {// 首页
                    textView.setText("首页");
                    if (index == i) {// 选中
                        textView.setTextColor(Color.parseColor("#00C792"));
                        drawableId = TimeUtils.isTimeRange() ? R.drawable.selected_oa_new : R.drawable.selected_oa;
                        imageView.setImageResource(drawableId);
                    } else {
                        textView.setTextColor(Color.parseColor("#373D46"));
                        drawableId = TimeUtils.isTimeRange() ? R.drawable.unselected_oa_new : R.drawable.unselected_oa;
                        imageView.setImageResource(drawableId);
                    }
                } else if (i == 1) {// 信息
                    textView.setText("消息");
                    if (index == i) {// 选中
                        textView.setTextColor(Color.parseColor("#00C792"));
                        drawableId = TimeUtils.isTimeRange() ? R.drawable.selected_message_new : R.drawable.selected_message;
                        imageView.setImageResource(drawableId);
                    } else {
                        textView.setTextColor(Color.parseColor("#373D46"));
                        drawableId = TimeUtils.isTimeRange() ? R.drawable.unselected_message_new : R.drawable.unselected_message;
                        imageView.setImageResource(drawableId);
                    }
                } else if (i == 2) {// 工作台
                    textView.setText("工作台");
                    if (index == i) {// 选中
                        textView.setTextColor(Color.parseColor("#00C792"));
                        drawableId = TimeUtils.isTimeRange() ? R.drawable.selected_addressbook_new : R.drawable.selected_addressbook;
                        imageView.setImageResource(drawableId);
                    } else {
                        textView.setTextColor(Color.parseColor("#373D46"));
                        drawableId = TimeUtils.isTimeRange() ? R.drawable.unselected_addressbook_new : R.drawable.unselected_addressbook;
                        imageView.setImageResource(drawableId);
                    }
                } else {
                    textView.setText("我的");
                    if (index == i) {// 选中
                        textView.setTextColor(Color.parseColor("#00C792"));
                        drawableId = TimeUtils.isTimeRange() ? R.drawable.selected_me_new : R.drawable.selected_me;
                        imageView.setImageResource(drawableId);
                    } else {
                        textView.setTextColor(Color.parseColor("#373D46"));
                        drawableId = TimeUtils.isTimeRange() ? R.drawable.unselected_me_new : R.drawable.unselected_me;
                        imageView.setImageResource(drawableId);
                    }
                }
            } else {
                // 按照数据进行赋值处理
                textView.setText(homeBottmTabCellEntity.title);
                // The default pair keeps both indexes valid when icon is null. An icon
                // "a.png,b.png" shows a.png unselected and b.png selected.
                String[] iconArray = {"", ""};
                if (homeBottmTabCellEntity.icon == null) {
                } else {
                    iconArray = homeBottmTabCellEntity.icon.split(",");
                }
                if (index == i) {// 选中
                    try {
                        // The selected color comes from the theme when it parses; an empty or
                        // malformed theme color falls back to the default green.
                        textView.setTextColor(Color.parseColor(TextUtils.isEmpty(ThemeConfig.INSTANCE.themeColor2parse()) ? "#00C792" : ThemeConfig.INSTANCE.themeColor2parse()));
                    } catch (Exception ex) {
                        textView.setTextColor(Color.parseColor("#00C792"));
                    }
                    GlideUtils.setNetImage(HomeActivity.this, iconArray[1], imageView, false);
                } else {
                    textView.setTextColor(Color.parseColor("#373D46"));
                    GlideUtils.setNetImage(HomeActivity.this, iconArray[0], imageView, false);
                }
            }
        }

    }

    @Override
    public void onCountChanged(int count) {
        // Only the full layout has a badge. The chat count is stored, and when it is larger than
        // the current badge number the conversation list is refreshed before the badge is redrawn
        // as chat plus mail.
        if (isShowAll) {
            messageCount = count;
            if (qBadgeView.getBadgeNumber() < count) {
                RongCloudHelper.refrashConversationListData();
            }
            qBadgeView.setBadgeNumber(count + curentEmailCount);
        }
    }

    private StaffDataService staffDataService;
    private NetWorkStateReceiver netWorkStateReceiver;
    List<NewPersonListResponse.NewPersonItem> selectPersonItem;

    @Override
    protected void onDestroy() {
        // Undoes what onCreate set up: the unread observer, the employees receiver and the network
        // receiver, whose unregister errors are swallowed. The home fragment is closed in the full
        // layout.
        super.onDestroy();
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(this);

        if (employeesReceiver != null) {
            unregisterReceiver(employeesReceiver);
        }

        try {
            if (netWorkStateReceiver != null) {
                unregisterReceiver(netWorkStateReceiver);
            }
        } catch (Exception ex) {
        }

        if (isShowAll) {
            ((HomePageFragment) mFragments[0]).close();
        }

    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_home;
    }

    public void showCommitmentDialog() {

        // Modal commitment dialog that cannot be cancelled; its dismiss listener clears
        // isShowAggree. The checkbox row toggles a boolean tag on itself, and the confirm image
        // calls clickgree only while that tag is true.
        commitmentDialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.personal_undertaking)
                .setScreenWidthAspect(this, 0.9f)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setCancelableOutside(false)
                .setCancelable(false)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        isShowAggree = false;
                    }
                })
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView pdf_click_tv = (TextView) viewHolder.getView(R.id.pdf_click_tv);
                        EditText content_et = (EditText) viewHolder.getView(R.id.content_et);
                        selectIv = (ImageView) viewHolder.getView(R.id.select_iv);
                        selectLl = (LinearLayout) viewHolder.getView(R.id.select_ll);

                        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
                        String content = "我已识别到您是当年度首次就业，根据国家税务总局2020年第13号公告《关于完善调整部分纳税人个人所得税预扣预缴方法的公告.pdf》，小钉要和您确定是否当年首次就业哦！";
                        spannableBuilder.append(content);
                        NoUnderlineSpan span = new NoUnderlineSpan();
                        span.setClickListener(new NoUnderlineSpan.ClickListener() {
                            @Override
                            public void spanClick() {
                                long userId = SharedPreferencesUtil.getNewIntance().readLong("staffId111");
                                String urlString = SharedPreferencesUtil.getNewIntance().readString(userId + "_pfdUrl");
                                if (urlString != null && !"".equals(urlString)) {
                                    Intent intent10 = new Intent(mContext, PdfViewActivity.class);
                                    intent10.putExtra("url", urlString);
                                    intent10.putExtra("title", "《员工手册》");
                                    mContext.startActivity(intent10);
                                } else {
                                    ToastAlert.showShort("未获取到《关于完善调整部分纳税人个人所得税预扣预缴方法的公告.pdf》");
                                }


                            }
                        });

                        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#FFF360"));

                        // Characters 34 to 65 of the text get a clickable span and a yellow color.
                        // A click opens the PDF URL saved under the user's _pfdUrl key, or shows a
                        // toast when none is stored.
                        spannableBuilder.setSpan(span, 34, 65, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableBuilder.setSpan(span1, 34, 65, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        pdf_click_tv.setMovementMethod(LinkMovementMethod.getInstance());
                        pdf_click_tv.setText(spannableBuilder);


                        LinearLayout select_ll = (LinearLayout) viewHolder.getView(R.id.select_ll);
                        select_ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A null tag counts as unchecked, so the first tap checks the box.
                                if (v.getTag(R.id.tag_boolean) != null && (boolean) v.getTag(R.id.tag_boolean)) {
                                    selectIv.setBackgroundResource(R.drawable.newoa_no_selected);
                                    v.setTag(R.id.tag_boolean, false);
                                } else {
                                    selectIv.setBackgroundResource(R.drawable.white_selected);
                                    v.setTag(R.id.tag_boolean, true);
                                }
                            }
                        });

                        ImageView iv = (ImageView) viewHolder.getView(R.id.sure_click_iv);
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Without a checked box the user is told to read and agree first,
                                // and nothing is sent.
                                if (select_ll != null && (select_ll.getTag(R.id.tag_boolean) == null || !(boolean) select_ll.getTag(R.id.tag_boolean))) {
                                    ToastAlert.showShort("请先阅读并同意《个人承诺书》");
                                } else {
                                    clickgree();
                                }
                            }
                        });
                    }
                })
                .create()
                .show();
    }

    private TDialog commitmentDialog;
    private ImageView selectIv;
    private LinearLayout selectLl;

    private void clickgree() {

        // Sends the agreement. A null body shows the HTTP message, and a non-zero code shows the
        // server message. A network failure shows the error text.
        showLoadingDialog();
        ServiceFactory.getInstance().dispatch().agreeCommitmentLetter().enqueue(new retrofit2.Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, retrofit2.Response<LoginResponse> response) {
                dismissLoadingDialog();
                LoginResponse loginResponse = response.body();
                if (loginResponse == null) {
                    ToastAlert.showShort(response.message());
                    return;
                }
                // On code 0 the per-user flag becomes 0, so later resumes skip the dialog.
                if (loginResponse.code == 0) { //成功了
                    if (commitmentDialog != null) {
                        long userId = SharedPreferencesUtil.getNewIntance().readLong("staffId111");
                        SharedPreferencesUtil.getNewIntance().saveInt(userId + "_isShowAgreeDialog", 0);
                        commitmentDialog.dismiss();
                        showLoadingDialog();
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // One second after the dialog closes, the tab config is requested
                                // if no request is on record, finishing the work onResume held
                                // back while the letter was pending.
                                if (!isGetBaseConfig) {
                                    isGetBaseConfig = true;
                                    showLoadingDialog();
                                    homePresenter.getHomeBottomTabConfig();
                                }
                            }
                        }, 1000);
                    }
                } else {
                    ToastAlert.showShort(loginResponse.msg);
                }

            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                dismissLoadingDialog();
                ToastAlert.showShort(t.getMessage());
            }
        });
    }

    /**
     * Wake-up callback used by onCreate and onNewIntent: it logs the wake-up data and opens
     * NewsActivity.
     */
    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            Log.d("OpenInstall", "getWakeUp : wakeupData = " + appData.toString());

            //获取绑定数据
            String bindData = appData.getData();

            Intent intent = new Intent(HomeActivity.this, NewsActivity.class);
            startActivity(intent);
        }
    };
}
