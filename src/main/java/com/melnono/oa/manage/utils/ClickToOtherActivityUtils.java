/*
 * Turns a tapped work-module tile into an action. The tile's numeric type picks what happens:
 * opening a screen, sending an analytics event, posting over EventBus or making an async request.
 * Its url can instead name a method to call by reflection, or a page to open in a web view. The
 * entity overload stores url and title in fields, and the int overload and its helpers read them,
 * so type-specific links and titles only have values after the entity overload has run. Several
 * paths first request runtime permissions or log into a separate module, and these need the
 * constructor's Context to be a BaseActivity. Types with no branch fall back to opening the stored
 * url, or to a "not supported" toast when that url is empty.
 */
package com.melnono.oa.manage.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.example.module_employees_world.ui.nmain.NMainActivity;
import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.permission.PermissionManager;
import com.melnono.oa.common.permission.PermissionProhibitedListener;
import com.melnono.oa.common.permission.RequestPermissionCallback;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.ctrip.CtripLoginActivity;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.HomeUiApplicationEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.request.UiConfigChildListRequest;
import com.melnono.oa.manage.entity.response.UiConfigChildListResponse;
import com.melnono.oa.manage.provider.NewOaWebViewForRongYunActivity;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.annual.AnnualMeetingApi;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.executiveAgenda.ExecutiveAgendagerActivity;
import com.melnono.oa.ui.home.logDemand.LogMainActivity;
import com.melnono.oa.ui.home.preScheduledCourse.PreAttendanceActivity;
import com.melnono.oa.ui.home.work.approvemsg.approvaltype.ApprovalTypeActivity;
import com.melnono.oa.ui.home.work.approvemsg.newapprovallist.ForwardingMeListActivity;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrRedAndWhiteGifts.RedAndWhiteGiftsActivity;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newehrwebview.NewOaWebViewNewEhrActivity;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newehrwebview.NewOaWebViewNewEhrJiaSuActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaWebViewActivity;
import com.melnono.oa.ui.home.work.checkin.mobileClock.MobileClockActivity;
import com.melnono.oa.ui.home.work.checkin.myCheckIn.MyCheckInActivity;
import com.melnono.oa.ui.home.work.deferredattendance.DeferredAttendanceActivity;
import com.melnono.oa.ui.home.work.leave.LeaveActivity;
import com.melnono.oa.ui.home.work.monitor.mian_wxf.FirstActivity;
import com.melnono.oa.ui.home.work.monitor.mian_wxf.InLimitActivity;
import com.melnono.oa.ui.home.work.other.OtherEhrActivity;
import com.melnono.oa.ui.home.work.reimbursement.delayreimbursement.DelayReimbursementApplyActivity;
import com.melnono.oa.ui.home.work.reimbursement.refundapply.RefundApplyActivity;
import com.melnono.oa.ui.home.work.reimbursement.reimbursementapply.ReimbursementApplyActivity;
import com.melnono.oa.ui.home.work.reimbursement.reimbursementtype.ReimbursementTypeActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.UrbanTransportActivity;
import com.melnono.oa.ui.home.work.shennongjia.ShennongjiaSelectionActivity;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.SiteReserverHomeActivity;
import com.melnono.oa.ui.home.work.travelschedule.TravelScheduleActivity;
import com.melnono.oa.ui.home.work.urgelearn.UrgeToLearnServesActivity;
import com.melnono.oa.ui.home.work.vacation.VacationActivity;
import com.melnono.oa.ui.home.work.video.VideoListActivity;
import com.melnono.oa.ui.home.work.video.VideoListForDataStatisticsActivity;
import com.melnono.oa.ui.home.work.videomeetingmanage.VideoMeetingManageActivity;
import com.melnono.oa.ui.lovefund.ui.LoveFundActivity;
import com.melnono.oa.ui.meeting.AnnualMeetingActivity;
import com.melnono.oa.ui.toolspage.DataStatistics;
import com.melnono.oa.ui.utils.StringUtils;
import com.wb.baselib.bean.AnnualMettingBean;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.utils.ToastUtils;
import com.alrerio.www.module_main.call.LoginStatusCall;
import com.alrerio.www.module_main.hApp;
import com.alrerio.www.module_main.main.ui.MainActivity;

import java.io.Serializable;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ClickToOtherActivityUtils {
    /**
     * Title copied from the last entity passed to clickToActivity(HomeUiApplicationEntity); it
     * becomes the title extra for the web-view screens and is null if only the int overload has
     * been called.
     */
    private String title;
    /**
     * Link or method name from the last entity; read by types 10, 17, 201–205, 229 and 241 and by
     * the fallback at the end of the int dispatch, so it stays null when only the int overload is
     * used.
     */
    private String url;
    /**
     * Used to start every screen; the permission, dialog and login paths cast it to BaseActivity,
     * and type 9 also checks it against HomeActivity.
     */
    private Context context;

    public ClickToOtherActivityUtils(Context context) {
        this.context = context;
    }

    /**
     * Asks for camera, location and storage permissions, then opens the statistics entry screen;
     * reached from type 8. Because perform takes a BaseActivity, context must be one or the cast
     * fails.
     */
    protected void authorization() {
        PermissionManager
                .performWithPermission(
                        Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .doOnProhibited(new PermissionProhibitedListener() {
                    // Prohibited permissions are ignored here; only onDenied gives the user
                    // feedback.
                    @Override
                    public void onProhibited(String permission) {

                    }
                })
                .perform((BaseActivity) context, new RequestPermissionCallback() {
                    @Override
                    public void onGranted() {
                        // The stored flag is read with a default of false, so a flag that was
                        // never written behaves like false and opens InLimitActivity; only a
                        // stored true opens FirstActivity.
                        if (!CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("SAVE_MONITOR_STATISTICS", false)) {
                            context.startActivity(new Intent(context, InLimitActivity.class));
                        } else {
                            context.startActivity(new Intent(context, FirstActivity.class));
                        }
                    }

                    @Override
                    public void onDenied() {
                        // The toast tells the user the permission is blocked and asks them to
                        // enable it in settings; no screen is opened.
                        ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                    }
                });
    }

    /**
     * Entry point for a tile entity; it saves url and title into the fields before choosing a
     * path, so the int dispatch and its helpers see them.
     */
    public void clickToActivity(HomeUiApplicationEntity entity) {
        // 点击工作模块
        Integer type = entity.type;
        url = entity.url;
        title = entity.title;
        // A null, empty or http-containing url goes to the type dispatch; "http" is matched
        // anywhere in the string, so https links also count. Any other value is treated as the
        // name of a public no-argument method, e.g. url "openScan" leads to getMethod("openScan").
        if (url == null || "".equals(url) || url.contains("http")) {
            clickToActivity(type);
        } else {
            // 非链接时按方法名反射调用
            try {
                // The class is loaded by name at run time and instantiated with newInstance, so it
                // needs an accessible no-argument constructor.
                Class<?> aClass = Class.forName("com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaJavaScriptinterface");
                Method method = aClass.getMethod(url);
                method.invoke(aClass.newInstance());
            } catch (Exception e) {
                // Any failure (class or method not found, or an exception thrown inside the
                // invoked method) is only printed, and the tap then has no visible effect.
                e.printStackTrace();
            }
        }

    }

    /**
     * Maps a module type to its action. Types 1–26, 211 and 213 are matched by the outer switch
     * and the rest by the nested one. The nested default is the only branch that clears bs, which
     * sends unknown types to the url fallback after the switch.
     */
    public void clickToActivity(int type) {
        boolean bs = true;
        switch (type) {
            case 1://出差
                // 友盟埋点
                UmengTrack.onEvent("main_business_click");
                context.startActivity(new Intent(context, TravelScheduleActivity.class));
                break;
            case 2://外勤
                // 友盟埋点
                UmengTrack.onEvent("main_outlook_click");
                context.startActivity(new Intent(context, LeaveActivity.class));
                break;
            case 3://请假
                // 友盟埋点
                UmengTrack.onEvent("main_vocation_click");
                context.startActivity(new Intent(context, VacationActivity.class));
                break;
            case 4://加班
                // 友盟埋点
                UmengTrack.onEvent("main_overtime_click");
                // Overtime opens no screen here; it posts CLICK_WORK_OVER_TIME over EventBus, and
                // whatever subscriber is registered reacts to it.
                EventBus.getDefault().post(new EventBusEntity("CLICK_WORK_OVER_TIME", ""));
                break;
            case 5://延时打卡
                // 友盟埋点
                UmengTrack.onEvent("main_timeclock_click");
                context.startActivity(new Intent(context, DeferredAttendanceActivity.class));
                break;
            case 6://视频会议管理
                // 友盟埋点
                UmengTrack.onEvent("main_video_click");
                context.startActivity(new Intent(context, VideoMeetingManageActivity.class));
                break;
            case 7://选择报销类型
                // 友盟埋点
                UmengTrack.onEvent("expenseList_click");
                context.startActivity(new Intent(context, ReimbursementTypeActivity.class));
                break;
            case 8:
                // 友盟埋点
                UmengTrack.onEvent("main_Statistic_click");
                // The permission request and the choice between the two statistics screens both
                // happen in authorization().
                authorization();
                break;
            // Shows a loading dialog and then asks hApp to sign into the learning module with the
            // user id, token, group "0", avatar and name before opening its MainActivity; the cast
            // means context must be a BaseActivity.
            case 9://点击学员培养
                // 友盟埋点
                UmengTrack.onEvent("mian_Learn_click");
                ((BaseActivity) context).showLoadingDialog();
                Intent mIntent = new Intent(context, MainActivity.class);
                // Concatenating with "" turns the user id into the String form that jumpToActivity
                // takes.
                String fingertipAndroid = BeanManager.getInstance().getUserInfo().userId + "";
                String fingertipAndroidToken = BeanManager.getInstance().getToken();
                hApp.newInstance().jumpToActivity(context, mIntent, fingertipAndroid, fingertipAndroidToken, "0", BeanManager.getInstance().getUserInfo().userAvatar,
                        BeanManager.getInstance().getUserInfo().userName, new LoginStatusCall() {
                            @Override
                            public void LoginError(String msg, int code) {
                                Log.e("login", "msg == " + msg + " ,code ==" + code);
                                // The dialog is dismissed only when context is a HomeActivity;
                                // when this is called from any other BaseActivity, the dialog
                                // stays up.
                                if (context instanceof HomeActivity) {
                                    ((HomeActivity) context).dismissLoadingDialog();
                                }
                            }

                            // This overload does nothing; only LoginError and the no-argument
                            // loginSuccess dismiss the dialog.
                            @Override
                            public void loginSuccess(String s) {

                            }

                            @Override
                            public void loginSuccess() {
                                if (context instanceof HomeActivity) {
                                    ((HomeActivity) context).dismissLoadingDialog();
                                }
                            }
                        });
                break;
            case 10:
                // 友盟埋点
                UmengTrack.onEvent("main_moniter_click");
                // When url is empty nothing happens, and the fallback does not run either, because
                // bs stays true.
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(context, VideoListForDataStatisticsActivity.class);
                    intent.putExtra("pageSign", 10);
                    // A non-empty url held by DataStatistics takes precedence, and the tile's url
                    // is used only when that one is empty.
                    if(!TextUtils.isEmpty(DataStatistics.getInstance().getDataUrl())){
                        intent.putExtra("url",DataStatistics.getInstance().getDataUrl());
                    }else{
                        intent.putExtra("url", url);
                    }
                    intent.putExtra("title", title);
                    context.startActivity(intent);
                }
                break;
            case 15:
                context.startActivity(new Intent(context, SiteReserverHomeActivity.class));
                // 友盟埋点
                UmengTrack.onEvent("main_meetingRoom_click");
                break;
            case 16:
                // 友盟埋点
                UmengTrack.onEvent("main_delayexp_click");
                Intent intent = new Intent(context, DelayReimbursementApplyActivity.class);
                context.startActivity(intent);
                break;
            case 17:
                // 友盟埋点
                UmengTrack.onEvent("main_schedule_click");
                Intent intent3 = new Intent(context, VideoListActivity.class);
                // The user id is appended after "?", so this assumes the tile url has no query
                // string yet, e.g. "a/b" with user id 42 becomes "a/b?userId=42".
                intent3.putExtra("url", url + "?userId=" + BeanManager.getInstance().getUserInfo().userId);
                intent3.putExtra("title", title);
                intent3.putExtra("pageSign", 20);
                context.startActivity(intent3);
                break;

            // The learning-supervision link is built only when a user is stored; with no stored
            // user the tap does nothing.
            case 211:
                User user = BeanManager.getInstance().getUserInfo();
                if (user != null) {
                    // The staffNo= parameter follows the configured base directly, so that base
                    // has to end with its own query separator. The values are concatenated as they
                    // are, with no URL encoding.
                    String duXueUrl = BaseConfig.INSTANCE.getDuXueH5Url() +
                            "staffNo=" +
                            user.staffNo +
                            "&userId=" +
                            user.userId +
                            "&mobile=" +
                            user.userMobile +
                            "&avatar=" +
                            user.userAvatar;
                    UrgeToLearnServesActivity.Companion.start(context, duXueUrl);
                }
                break;
            case 213:
                context.startActivity(new Intent(context, RedAndWhiteGiftsActivity.class));
                break;

            // The staff area goes through employeesPermission with group "0", and types 21–24
            // reuse it with groups "1" to "4".
            case 18:// 员工区
                // 友盟埋点
                UmengTrack.onEvent("staff_area_click");
                employeesPermission("0");
                break;
            case 19:
                // 获取地址
                // 友盟埋点
                UmengTrack.onEvent("main_staffarea_click");
                Intent intent2 = new Intent(context, VideoListForDataStatisticsActivity.class);
                intent2.putExtra("pageSign", 19);
                // A fixed address that carries the user id and a ver parameter; title comes from
                // the field, so it is null unless the entity overload ran first.
                intent2.putExtra("url", "http://tickets.example/h5?userId=" + BeanManager.getInstance().getUserInfo().userId + "&ver=1.1.2");
                intent2.putExtra("title", title);
                context.startActivity(intent2);
                break;
            // Requests the child tiles for app id 20; the selection screen opens only once that
            // request succeeds.
            case 20:
                // 申农架
                getChildUiConfig(20);
                break;
            case 21:
                employeesPermission("1");
                break;
            case 22:
                employeesPermission("2");
                break;
            case 23:
                employeesPermission("3");
                break;
            case 24:
                employeesPermission("4");
                break;
            // Opens the same create-page web view as type 219.
            case 25: {
                Intent intent25 = new Intent(context, NewOaWebViewActivity.class);
                intent25.putExtra("IS_FROM_WHERE", "IS_FROM_CREATE_PAGE");
                intent25.putExtra("url", BaseConfig.INSTANCE.getmNewOaUrl() + "/app/dist/index.html");
                context.startActivity(intent25);
                break;
            }
            case 26: {
                // 我的打卡
                Intent myCheckInIntent = new Intent(context, MyCheckInActivity.class);
                context.startActivity(myCheckInIntent);
                break;
            }
            default:
                // Types not matched by the outer cases are tried here, and a match keeps bs true.
                switch (type) {
                    case 232: {
                        // 友盟埋点
                        UmengTrack.onEvent("跳转到携程购票");
                        Intent intent30 = new Intent(context, CtripLoginActivity.class);
                        context.startActivity(intent30);
                        break;
                    }
                    case 234: {
                        // 友盟埋点
                        UmengTrack.onEvent("跳转到高管考勤");
                        Intent intent30 = new Intent(context, ExecutiveAgendagerActivity.class);
                        context.startActivity(intent30);
                        break;
                    }
                    case 230: {
                        // 友盟埋点
                        UmengTrack.onEvent("跳转到移动打卡");
                        Intent intent30 = new Intent(context, MobileClockActivity.class);
                        context.startActivity(intent30);
                        break;
                    }
                    case 207: {
                        Intent intent24 = new Intent(context, OtherEhrActivity.class);
                        context.startActivity(intent24);
                        break;
                    }
                    case 208: {
                        LoveFundActivity.Companion.start(context);
                        break;
                    }
                    case 210: {
                        // Like type 228, this posts EMPLOYEES_PERMISSION_ACTION with a negative
                        // code instead of opening a screen, and leaves the handling to a
                        // subscriber.
                        EventBus.getDefault().post(new EventBusEntity("EMPLOYEES_PERMISSION_ACTION", "-4"));
                        break;
                    }
                    // Types 35, 36 and 37 open ApprovalTypeActivity with value 1, 2 or 3 and a
                    // badge count read from shared preferences. isEhr is true only when the
                    // matching position status is 0.
                    case 35: {
                        Intent intent24 = new Intent(context, ApprovalTypeActivity.class);
                        intent24.putExtra("value", 1);
                        intent24.putExtra("count", SharedPreferencesUtil.getNewIntance().readInt("approvalByMe"));
                        if (SharedPreferencesUtil.getNewIntance().readInt("positionLeftStatus") == 0) {
                            intent24.putExtra("isEhr", true);
                        } else {
                            intent24.putExtra("isEhr", false);
                        }
                        context.startActivity(intent24);
                        break;
                    }
                    case 36: {
                        Intent intent23 = new Intent(context, ApprovalTypeActivity.class);
                        intent23.putExtra("value", 2);
                        intent23.putExtra("count", SharedPreferencesUtil.getNewIntance().readInt("needApplyByMe"));
                        if (SharedPreferencesUtil.getNewIntance().readInt("positionMisStatus") == 0) {
                            intent23.putExtra("isEhr", true);
                        } else {
                            intent23.putExtra("isEhr", false);
                        }
                        context.startActivity(intent23);
                        break;
                    }
                    case 37: {
                        Intent intent22 = new Intent(context, ApprovalTypeActivity.class);
                        intent22.putExtra("value", 3);
                        intent22.putExtra("count", SharedPreferencesUtil.getNewIntance().readInt("ccToMe"));
                        if (SharedPreferencesUtil.getNewIntance().readInt("positionRightStatus") == 0) {
                            intent22.putExtra("isEhr", true);
                        } else {
                            intent22.putExtra("isEhr", false);
                        }
                        context.startActivity(intent22);
                        break;
                    }
                    case 38: {
                        Intent intent21 = new Intent(context, ForwardingMeListActivity.class);
                        context.startActivity(intent21);
                        break;
                    }
                    case 219: {
                        Intent intent11 = new Intent(context, NewOaWebViewActivity.class);
                        intent11.putExtra("IS_FROM_WHERE", "IS_FROM_CREATE_PAGE");
                        intent11.putExtra("url", BaseConfig.INSTANCE.getmNewOaUrl() + "/app/dist/index.html");
                        context.startActivity(intent11);
                        break;
                    }
                    case 39: {
                        Intent intent11 = new Intent(context, NewOaWebViewNewEhrActivity.class);
                        intent11.putExtra("useOtherUrl", true);
                        intent11.putExtra("useOtherUrlStr", BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/proxy?listType=5");
                        context.startActivity(intent11);
                        break;
                    }
                    // Five types share one handler: it opens the stored url with a token added, or
                    // shows a toast when no url is set.
                    case 201:
                    case 202:
                    case 203:
                    case 204:
                    case 205: {
                        clickToShenNongJia(url);
                        break;
                    }
                    case 225: {
                        // 友盟埋点
                        UmengTrack.onEvent("create_localTransport");
                        Intent intent6 = new Intent(context, UrbanTransportActivity.class);
                        intent6.putExtra("type", 6);
                        context.startActivity(intent6);
                        break;
                    }
                    case 226: {
                        // 友盟埋点
                        UmengTrack.onEvent("expenseApply_click");
                        Intent intent5 = new Intent(context, ReimbursementApplyActivity.class);
                        context.startActivity(intent5);
                        break;
                    }
                    case 227: {
                        // 友盟埋点
                        UmengTrack.onEvent("paybackApply_click");
                        Intent intent7 = new Intent(context, RefundApplyActivity.class);
                        context.startActivity(intent7);
                        break;
                    }
                    case 228: {
                        EventBus.getDefault().post(new EventBusEntity("EMPLOYEES_PERMISSION_ACTION", "-5"));
                        break;
                    }
                    case 224: {
                        // 友盟埋点
                        UmengTrack.onEvent("create_staffTravel");
                        //员工出差
                        Intent intent10 = new Intent(context, UrbanTransportActivity.class);
                        // Opens the same screen as type 225, but with type 5 and travelDetails
                        // set.
                        intent10.putExtra("travelDetails", true);
                        intent10.putExtra("type", 5);
                        context.startActivity(intent10);
                        break;
                    }
                    case 229: {
                        // 友盟埋点
                        UmengTrack.onEvent("跳转到ehr");
                        //点击ehr
                        Intent intent25 = new Intent(context, NewOaWebViewNewEhrJiaSuActivity.class);
                        // Opens the tile url unchanged; the fallback at the end does the same
                        // thing under a different analytics event.
                        intent25.putExtra("useOtherUrl", true);
                        intent25.putExtra("useOtherUrlStr", url);
                        context.startActivity(intent25);
                        break;
                    }
                    case 239: {
                        // 友盟埋点
                        UmengTrack.onEvent("跳转到美在华图");
                        Intent intent39 = new Intent(context, com.melnono.oa.ui.home.beautyInMelnono.MainActivity.class);
                        context.startActivity(intent39);
                        break;
                    }
                    case 240: {
                        // 友盟埋点
                        UmengTrack.onEvent("跳转到日志");
                        Intent intent40 = new Intent(context, LogMainActivity.class);
                        context.startActivity(intent40);
                        break;
                    }
                    case 241: {
                        // 有链接时打开网页，否则进入预排课考勤
                        if (StringUtils.isHaveStringValue(url) && url.contains("http")) {
                            // A url that has a value and contains http opens in this web view, and
                            // the break stops it from also opening the attendance screen.
                            Intent webIntent = new Intent(context, NewOaWebViewForRongYunActivity.class);
                            webIntent.putExtra("url", url);
                            context.startActivity(webIntent);
                            break;
                        }
                        Intent intent41 = new Intent(context, PreAttendanceActivity.class);
                        context.startActivity(intent41);
                        break;
                    }
                    // Fetches annual-meeting data asynchronously; the meeting screen opens from
                    // the callback with the returned bean and year.
                    case 331: {
                        // 年会
                        new AnnualMeetingApi().api(new AnnualMeetingApi.CallBack() {
                            @Override
                            public void mCallBack(AnnualMettingBean annualMettingBean, String year) {
                                AnnualMeetingActivity.Companion.start(context, annualMettingBean, year);
                            }

                            @Override
                            public void mCallBackError(ApiException e) {
                                // On error the exception text is shown as a toast and no screen
                                // opens.
                                ToastUtils.showToast(context, e.toString());
                            }
                        });
                        // Returns rather than breaking, so the fallback check is skipped; it would
                        // not fire anyway, because bs is still true.
                        return;
                    }
                    default: {
                        // The only place bs becomes false, which routes the tap to the url
                        // fallback.
                        bs = false;
                        break;
                    }
                }
                break;
        }
        // For unhandled types, a url with a value opens in the accelerated EHR web view; otherwise
        // a toast says the current version does not support the module.
        if (!bs) {
            if (StringUtils.isHaveStringValue(url)) {
                // 友盟埋点
                UmengTrack.onEvent("其他超链接");
                Intent intent25 = new Intent(context, NewOaWebViewNewEhrJiaSuActivity.class);
                intent25.putExtra("useOtherUrl", true);
                intent25.putExtra("useOtherUrlStr", url);
                context.startActivity(intent25);
            } else {
                ToastAlert.showShort("当前版本不支持");
            }

        }
    }

    /**
     * 获取二级界面的数据
     * @param id 父类id
     */
    public void getChildUiConfig(int id) {
        // The request is asynchronous, so this method returns at once; navigation happens only in
        // onSuccess.
        UiConfigChildListRequest iehrLoginRequest = new UiConfigChildListRequest();
        iehrLoginRequest.appId = id;
        Call uiConfigChildList = ServiceFactory.getInstance().getIehrService().getChildUiConfig(iehrLoginRequest);
        ServiceFactory.getInstance().httpRequest(uiConfigChildList, new IOAServiceListener() {

            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // The response is cast to UiConfigChildListResponse, so the service call must
                // yield that type, and data is passed as a Serializable extra, so its list must be
                // serializable.
                UiConfigChildListResponse response1 = (UiConfigChildListResponse) response;
                Intent intent24 = new Intent(context, ShennongjiaSelectionActivity.class);
                intent24.putExtra("list", (Serializable) response1.data);
                context.startActivity(intent24);
            }

            @Override
            public void onFailure(NetError error2, Call call) {
                // On failure the server message from NetError is shown and the user stays on the
                // current screen.
                ToastAlert.showShort(error2.getmServerMessage());
            }
        });
    }

    /**
     * Opens a tile url with the session token and a millisecond timestamp appended. With an empty
     * url it only shows a toast: staff number "048341" gets a no-permission message and everyone
     * else an in-development one.
     */
    private void clickToShenNongJia(String url) {
        // 申农架
        if (TextUtils.isEmpty(url)) {
            if ("048341".equals(BeanManager.getInstance().getUserInfo().staffNo)) {
                ToastAlert.showShort("暂无权限查看!");
            } else {
                ToastAlert.showShort(" 正在开发中，敬请期待!");
            }
        } else {
            // A null token becomes an empty string, so the url still gets a token= parameter, just
            // with no value.
            String token;
            if (BeanManager.getInstance().getToken() != null) {
                token = BeanManager.getInstance().getToken();
            } else {
                token = "";
            }
            // Chooses & or ? depending on whether the url already has a query, e.g. "p?a=1"
            // becomes "p?a=1&token=T&timeStamp=…" and "p" becomes "p?token=T&timeStamp=…".
            // Reassigning url changes only this parameter, not the field.
            if (url.contains("?")) {
                url = url + "&token=" + token + "&timeStamp=" + System.currentTimeMillis();
            } else {
                url = url + "?token=" + token + "&timeStamp=" + System.currentTimeMillis();
            }
            // Reuses the data-statistics web view with pageSign 19, as type 19 does.
            Intent intent24 = new Intent(context, VideoListForDataStatisticsActivity.class);
            intent24.putExtra("pageSign", 19);
            intent24.putExtra("url", url);
            context.startActivity(intent24);
        }
    }

    /**
     * Requests storage permissions, then signs into the employee module with the given group id
     * and opens NMainActivity. The casts mean context must be a BaseActivity.
     */
    protected void employeesPermission(final String groupId) {
        PermissionManager
                .performWithPermission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .doOnProhibited(new PermissionProhibitedListener() {
                    @Override
                    public void onProhibited(String permission) {

                    }
                })
                .perform((BaseActivity) context, new RequestPermissionCallback() {
                    @Override
                    public void onGranted() {
                        // This user comes from SharedPreferencesUtil, not from BeanManager as in
                        // type 9; if no user is stored, granting the permissions leads nowhere.
                        User user = SharedPreferencesUtil.getNewIntance().getUser();
                        if (user != null) {
                            ((BaseActivity) context).showLoadingDialog();
                            Intent mIntent = new Intent(context, NMainActivity.class);
                            // groupId is passed through unchanged: "0" for type 18 and "1" to "4"
                            // for types 21 to 24.
                            hApp.newInstance().jumpToActivity(context, mIntent, String.valueOf(user.userId), user.token, groupId,
                                    user.userAvatar, user.userName, new LoginStatusCall() {
                                        @Override
                                        public void LoginError(String msg, int code) {
                                            // A login failure is logged and the dialog dismissed,
                                            // but the user is shown no message.
                                            Log.e("login", "msg == " + msg + " ,code ==" + code);
                                            ((BaseActivity) context).dismissLoadingDialog();
                                        }

                                        @Override
                                        public void loginSuccess(String s) {

                                        }

                                        // Only this no-argument success dismisses the dialog; the
                                        // String variant above does nothing.
                                        @Override
                                        public void loginSuccess() {
                                            ((BaseActivity) context).dismissLoadingDialog();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onDenied() {
                        ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                    }
                });
    }
}
