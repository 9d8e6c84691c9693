/*
 * Runs the app's home screen: it creates the presenter and view holder, wires clicks and
 * pull-to-refresh, and fills the holder from presenter callbacks, direct service calls and
 * event-bus messages. onCreateView runs initControl once, which sets up listeners, the three
 * blessing lists and the server-synced clock. onResume and pull-to-refresh both call
 * needResumeData, which staggers presenter requests with Handler delays; their results come back
 * through the IWorkView callbacks further down. Shared state includes the three blessing adapters,
 * the unread counters written by getHTPersonSuccess and read by getNoticeSuccess, the
 * notice-detail cache, and the clock offset read by mHandler. The holder's selected blessing tab
 * (getClickVerIndex) decides which list's results may change the shared empty-state view.
 */
package com.melnono.oa.ui.home.homePage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.example.module_employees_world.utils.RxBusMessageBean;
import com.google.gson.internal.LinkedTreeMap;
import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.HTOAApplication;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.umeng.UmengTrackWrap;
import com.melnono.oa.common.utils.NetworkUtil;
import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.config.ThemeConfig;
import com.melnono.oa.manage.entity.entity.AttendanceTodayEntity;
import com.melnono.oa.manage.entity.entity.HomeBottmTabEntity;
import com.melnono.oa.manage.entity.entity.HomeCardEntity;
import com.melnono.oa.manage.entity.entity.HomeUiApplicationEntity;
import com.melnono.oa.manage.entity.entity.HomeUiConfigEntity;
import com.melnono.oa.manage.entity.entity.NoticeEntity;
import com.melnono.oa.manage.entity.entity.ThemeConfEntity;
import com.melnono.oa.manage.entity.entity.newoa.NewOaCompanyReApply;
import com.melnono.oa.manage.entity.im.response.ForwardListResponse;
import com.melnono.oa.manage.entity.request.NotificationListRequest1;
import com.melnono.oa.manage.entity.response.NewPersonListResponse;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.INewPersonRequestListener;
import com.melnono.oa.manage.service.impl.follow.StaffDataService;
import com.melnono.oa.manage.service.impl.homeuiconfig.HomeUiConfigService;
import com.melnono.oa.manage.service.impl.homeuiconfig.MelnoNoPeopleConfigListener;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.homePage.newDemandInSeptember.HomeBlessingItemAdapter;
import com.melnono.oa.ui.home.im.emoji.getData.IObjectRequestListener;
import com.melnono.oa.ui.home.im.imNewDemand.BuService;
import com.melnono.oa.ui.home.preScheduledCourse.PaiKeService;
import com.melnono.oa.ui.home.work.IWorkContract;
import com.melnono.oa.ui.home.work.WorkPresenter;
import com.melnono.oa.ui.home.work.approvemsg.item.ApprovalForwardRequest;
import com.melnono.oa.ui.home.work.checkin.CommonUtils;
import com.melnono.oa.ui.home.work.shennongjia.ShennongjiaSelectionActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.popwindow.RobotPopupview;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.appconfig.AppConfigManager;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpConfig;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.alrerio.www.module_main.api.AppBean;
import com.alrerio.www.module_main.api.AppServiceApi;
import com.alrerio.www.module_main.api.EmployeesIconBean;
import com.alrerio.www.module_main.call.GetYuanGongIconListener;
import com.alrerio.www.module_main.hApp;
import com.alrerio.www.module_main.love.api.LoveDonateServiceApi;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imkit.io.rong.extend.init.RongHelper;
import io.rong.imkit.io.rong.extend.tuding.UnReadMsgEntity;
import io.rong.imlib.model.Conversation;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 首页
 */
public class HomePageFragment extends BaseFragment<IWorkContract.IWorkView, WorkPresenter> implements IWorkContract.IWorkView {

    /**
     * Kept alongside the base class's presenter so that callbacks and delayed runnables can call
     * it directly; it is assigned only in initPresenter.
     */
    private WorkPresenter workPresenter;
    /**
     * Assigned only in initViewBean. Nearly every method here dereferences it, so none of them may
     * run before the base class has created the view.
     */
    public HomePageViewHolder homePageViewHolder;
    public List<HomeBottmTabEntity.SeniorStatusDto> seniorStatusDtoList;
    private MessageGetListener messageGetListener;
    /**
     * Server time minus device time in milliseconds. updateHourAndMint sets it, and mHandler adds
     * it to the device clock on every tick.
     */
    private long disparity;
    private StaffDataService staffDataService;
    /**
     * Adapters for blessing tabs 1, 2 and 3. getBirthDay, getXinRen and getZhouNian fill their
     * lists in that order, and the tab number picks among them in clickZhuFu, clickVer, setClicks
     * and the REFRESH_MSG_READ event.
     */
    private HomeBlessingItemAdapter homeBlessingItemAdapter1;
    private HomeBlessingItemAdapter homeBlessingItemAdapter2;
    private HomeBlessingItemAdapter homeBlessingItemAdapter3;
    private HomeUiConfigService homeUiConfigService;
    private int noticeIndex = 1;
    /**
     * Unread counters per notice channel. getHTPersonSuccess writes them and getNoticeSuccess
     * passes them to the holder, so the notice list shows whatever counts the last icon response
     * left, 0 before any response.
     */
    private int noticeUnRead1 = 0;
    private int noticeUnRead3 = 0;
    private int noticeUnRead4 = 0;
    /**
     * Robot conversation target, taken from the latest robot message in showPopWinodow. While it
     * is still empty, clickRobot uses a fallback id chosen through BaseConfig.
     */
    private String targetId1 = "";
    /**
     * refreshTimes counts pulls since the last icon response: onRefresh increments it and sets
     * isRefreshTimes. getHTPersonSuccess resets the count to 1 only when the response did not
     * follow a pull, then clears the flag.
     */
    private int refreshTimes = 1;
    private boolean isRefreshTimes = false;

    @Override
    protected WorkPresenter initPresenter() {
        workPresenter = new WorkPresenter(getActivity());
        return workPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        homePageViewHolder = new HomePageViewHolder(view, mContext);
        return homePageViewHolder;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_homepage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView must come first, because initControl dereferences homePageViewHolder
        // and that field is assigned only in initViewBean, which the base call must have invoked.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initControl();
        return view;
    }

    private ThemeConfEntity themeConfEntity;

    //设置背景色
    public void setThemeColor() {
        // Called on every onResume, so a theme change shows the next time the page returns. An
        // empty theme colour falls back to #00C792. An unparsable colour makes Color.parseColor
        // throw IllegalArgumentException, and the catch then resets all five indicators to that
        // default, including any already coloured before the failure.
        if (homePageViewHolder != null) {
            try {
                homePageViewHolder.daiban_selected_view.setBackgroundColor(Color.parseColor(TextUtils.isEmpty(ThemeConfig.INSTANCE.themeColor2parse()) ? "#00C792" : ThemeConfig.INSTANCE.themeColor2parse()));
                homePageViewHolder.faqi_selected_view.setBackgroundColor(Color.parseColor(TextUtils.isEmpty(ThemeConfig.INSTANCE.themeColor2parse()) ? "#00C792" : ThemeConfig.INSTANCE.themeColor2parse()));
                homePageViewHolder.gonggao_select_v.setBackgroundColor(Color.parseColor(TextUtils.isEmpty(ThemeConfig.INSTANCE.themeColor2parse()) ? "#00C792" : ThemeConfig.INSTANCE.themeColor2parse()));
                homePageViewHolder.xinsheng_select_v.setBackgroundColor(Color.parseColor(TextUtils.isEmpty(ThemeConfig.INSTANCE.themeColor2parse()) ? "#00C792" : ThemeConfig.INSTANCE.themeColor2parse()));
                homePageViewHolder.shangxian_select_v.setBackgroundColor(Color.parseColor(TextUtils.isEmpty(ThemeConfig.INSTANCE.themeColor2parse()) ? "#00C792" : ThemeConfig.INSTANCE.themeColor2parse()));
            } catch (Exception e) {
                homePageViewHolder.daiban_selected_view.setBackgroundColor(Color.parseColor("#00C792"));
                homePageViewHolder.faqi_selected_view.setBackgroundColor(Color.parseColor("#00C792"));
                homePageViewHolder.gonggao_select_v.setBackgroundColor(Color.parseColor("#00C792"));
                homePageViewHolder.xinsheng_select_v.setBackgroundColor(Color.parseColor("#00C792"));
                homePageViewHolder.shangxian_select_v.setBackgroundColor(Color.parseColor("#00C792"));
            }
        }
    }

    /**
     * Only one listener is kept, and a later call replaces it. Passing null turns off the
     * robot-message and banner callbacks, since every use checks for null first.
     */
    public void setMessageGetListener(MessageGetListener messageGetListener) {
        this.messageGetListener = messageGetListener;
    }

    /**
     * Runs once per view creation, from onCreateView. It creates the services that the blessing
     * fetches and config requests use, so those fetches must not run before it; the first birthday
     * fetch is itself posted 1200 ms later.
     */
    private void initControl() {
        staffDataService = new StaffDataService();
        homeUiConfigService = new HomeUiConfigService();

        //设置机器人图片
        if (TimeUtils.isTimeRange()) {
            Glide.with(mContext).asGif().load(R.drawable.jqr_new).into(homePageViewHolder.robot_iv);
            Glide.with(mContext).asGif().load(R.drawable.jqr_new).into(homePageViewHolder.magicRobotIv);
        } else {
            Glide.with(mContext).asGif().load(R.drawable.jqr).into(homePageViewHolder.robot_iv);
            Glide.with(mContext).asGif().load(R.drawable.jqr).into(homePageViewHolder.magicRobotIv);
        }
        //机器人点击
        homePageViewHolder.robot_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickRobot();
            }
        });
        homePageViewHolder.magicRobotIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickRobot();
            }
        });

        //光标移至机器人按钮
        homePageViewHolder.robot_iv.setFocusable(true);
        homePageViewHolder.robot_iv.setFocusableInTouchMode(true);
        homePageViewHolder.robot_iv.requestFocus();

        //更新时间
        CommonUtils.getCurrentServiceTime(new CommonUtils.ITimeStampListener() {
            @Override
            public void getTimeStampSuccess(Long timeStamp) {
                updateHourAndMint(timeStamp);
            }

            @Override
            public void getTimeStampFailure(String errorMsg) {
            }
        });
        // The sign-in distance config is fetched 250 ms after setup. The delay only defers the
        // request; nothing here waits for its result.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getSignDistance();
            }
        }, 250);

        /* 点击搜索按钮 */
        homePageViewHolder.search_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, HomePageSearchActivity.class);
                mContext.startActivity(intent);
            }
        });

        homePageViewHolder.magicSearchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, HomePageSearchActivity.class);
                mContext.startActivity(intent);
            }
        });


        // Handles pull-to-refresh plus the callbacks the holder raises for the blessing tabs,
        // notice voice playback and the loading dialog.
        homePageViewHolder.setOnRefreshListener(new HomePageViewHolder.OnRefreshDataListener() {
            @Override
            public void onRefresh() {
                // Marks this round as user-driven, so getHTPersonSuccess keeps the incremented
                // refreshTimes instead of resetting it to 1.
                isRefreshTimes = true;
                refreshTimes++;

                // Today's attendance is requested here at 250 ms; needResumeData below also
                // requests it at 200 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        workPresenter.getTodayAttance();
                    }
                }, 250);

                needResumeData(false);

                if (messageGetListener != null) {
                    messageGetListener.refreshBanner();
                }
                // The refresh spinner stops after a fixed 1000 ms, whether or not the requests
                // above have answered.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        homePageViewHolder.refreshFinish();
                    }
                }, 1000);
            }

            @Override
            public void clickZhuFu(final int type) {
                List<NewPersonListResponse.NewPersonItem> list = new ArrayList<>();
                List<NewPersonListResponse.NewPersonItem> listLast;
                boolean flag = false;
                switch (type) {
                    case 1:
                        listLast = homeBlessingItemAdapter1.getList();
                        break;
                    case 2:
                        listLast = homeBlessingItemAdapter2.getList();
                        break;
                    case 3:
                        listLast = homeBlessingItemAdapter3.getList();
                        break;
                    default:
                        listLast = null;
                        break;
                }

                for (NewPersonListResponse.NewPersonItem newPersonItem : listLast) {
                    if (newPersonItem.isSelected) {
                        flag = true;
                        newPersonItem.isSelected = false;
                        if (newPersonItem.isClick == 0) {
                            newPersonItem.isClick = 1;
                            list.add(newPersonItem);
                        }
                    }
                }
                // An empty list posts nothing, even when flag is true because every selected
                // person had already been sent.
                if (list.size() > 0) {
                    //发送Im消息
                    EventBus.getDefault().post(new EventBusEntity("SEND_IM_MSG_LIST", list));
                }

                // flag is false only when nothing was selected, and in that case the loading
                // dialog closes at once.
                if (!flag) {
                    ToastAlert.showShort("请先选择祝福对象!");
                    dismissLoadingDialog();
                } else {
                    // The adapter's selectCount is reset and the list redrawn 2000 ms later, after
                    // the dialog below has opened; the rows are not redrawn before then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            if (type == 1) {
                                homeBlessingItemAdapter1.selectCount = 0;
                                homeBlessingItemAdapter1.notifyDataSetChanged();
                            } else if (type == 2) {
                                homeBlessingItemAdapter2.selectCount = 0;
                                homeBlessingItemAdapter2.notifyDataSetChanged();
                            } else if (type == 3) {
                                homeBlessingItemAdapter3.selectCount = 0;
                                homeBlessingItemAdapter3.notifyDataSetChanged();
                            }
                        }
                    }, 2000);
                    AlertDialogUtils.showShengRiDialog(mContext, type, true);
                }

            }

            @Override
            public void clickToDetails(int favoritesCenter) {
            }

            // Both dialog callbacks cast mContext to BaseActivity, so the fragment must be hosted
            // in one.
            @Override
            public void showDialog() {
                ((BaseActivity) mContext).showLoadingDialog();
            }

            @Override
            public void dismissDialog() {
                ((BaseActivity) mContext).dismissLoadingDialog();
            }

            @Override
            public void clickVer() {
                int clickVerIndex = homePageViewHolder.getClickVerIndex();
                switch (clickVerIndex) {
                    case 1:
                        //取消所有选中
                        if (homeBlessingItemAdapter1.getList().size() == 0) {
                            emptyVerShow(true, "历史上的今天没有同事出生");
                            getBirthDay();
                        } else {
                            emptyVerShow(false, "");
                            for (NewPersonListResponse.NewPersonItem newPersonItem : homeBlessingItemAdapter1.getList()) {
                                if (newPersonItem.isSelected) {
                                    newPersonItem.isSelected = false;
                                }
                            }
                            homeBlessingItemAdapter1.selectCount = 0;
                            homeBlessingItemAdapter1.notifyDataSetChanged();
                        }
                        break;
                    case 2:
                        //取消所有选中
                        if (homeBlessingItemAdapter2.getList().size() == 0) {
                            emptyVerShow(true, "近期没有新人加入");
                            getXinRen();
                        } else {
                            emptyVerShow(false, "");
                            for (NewPersonListResponse.NewPersonItem newPersonItem : homeBlessingItemAdapter2.getList()) {
                                if (newPersonItem.isSelected) {
                                    newPersonItem.isSelected = false;
                                }
                            }
                            homeBlessingItemAdapter2.selectCount = 0;
                            homeBlessingItemAdapter2.notifyDataSetChanged();
                        }
                        break;
                    case 3:
                        //取消所有选中
                        if (homeBlessingItemAdapter3.getList().size() == 0) {
                            emptyVerShow(true, "历史上的今天没有人加入公司");
                            getZhouNian();
                        } else {
                            emptyVerShow(false, "");
                            for (NewPersonListResponse.NewPersonItem newPersonItem : homeBlessingItemAdapter3.getList()) {
                                if (newPersonItem.isSelected) {
                                    newPersonItem.isSelected = false;
                                }
                            }
                            homeBlessingItemAdapter3.selectCount = 0;
                            homeBlessingItemAdapter3.notifyDataSetChanged();
                        }
                        break;
                }

            }

            @Override
            public void clickStartVoice(String id) {
                if (noticeEntityHashMap.get(id) == null) {
                    showLoadingDialog();
                    workPresenter.getNoticeDetail(id);
                } else {
                    NoticeEntity noticeEntity = noticeEntityHashMap.get(id);
                    homePageViewHolder.voiceInfoAction(noticeEntity);
                }

            }
        });

        // The number passed to each adapter matches the tab index returned by getClickVerIndex and
        // used by the type switches in this fragment.
        homeBlessingItemAdapter1 = new HomeBlessingItemAdapter(mContext, 1);
        homeBlessingItemAdapter2 = new HomeBlessingItemAdapter(mContext, 2);
        homeBlessingItemAdapter3 = new HomeBlessingItemAdapter(mContext, 3);

        initVerticalAdapter(homeBlessingItemAdapter1, homePageViewHolder.new_recyclerView1);
        initVerticalAdapter(homeBlessingItemAdapter2, homePageViewHolder.new_recyclerView2);
        initVerticalAdapter(homeBlessingItemAdapter3, homePageViewHolder.new_recyclerView3);

        // Only the birthday list loads at start-up. The new-staff list loads from needResumeData
        // when tab 2 is selected, and the anniversary list loads only when its tab is opened while
        // empty.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getBirthDay();
            }
        }, 1200);
    }

    /**
     * Marks as sent (isClick 1) every item in tab type's list whose staffNo maps to a non-null
     * value in idHashMap, then redraws that list. Matching here is by staffNo, whereas
     * refreshAdapterClickStatus matches by userId. A type outside 1 to 3 changes nothing.
     */
    public void setClicks(int type, HashMap<String, String> idHashMap) {
        switch (type) {
            case 1:
                for (NewPersonListResponse.NewPersonItem newPersonItem : homeBlessingItemAdapter1.getList()) {
                    if (idHashMap.get(newPersonItem.staffNo) != null) {
                        newPersonItem.isClick = 1;
                    }
                }
                homeBlessingItemAdapter1.notifyDataSetChanged();
                break;
            case 2:
                for (NewPersonListResponse.NewPersonItem newPersonItem : homeBlessingItemAdapter2.getList()) {
                    if (idHashMap.get(newPersonItem.staffNo) != null) {
                        newPersonItem.isClick = 1;
                    }
                }
                homeBlessingItemAdapter2.notifyDataSetChanged();
                break;
            case 3:
                for (NewPersonListResponse.NewPersonItem newPersonItem : homeBlessingItemAdapter3.getList()) {
                    if (idHashMap.get(newPersonItem.staffNo) != null) {
                        newPersonItem.isClick = 1;
                    }
                }
                homeBlessingItemAdapter3.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Wires one blessing list. The cast requires
     * the RecyclerView's parent to be a RelativeLayout, otherwise it throws ClassCastException.
     * The height is fixed at 95 dp.
     */
    private void initVerticalAdapter(HomeBlessingItemAdapter homeBlessingItemAdapter, RecyclerView recyclerView) {
        homeBlessingItemAdapter.setClickListener(new HomeBlessingItemAdapter.ClickListener() {
            // Collapses the vertical list of whichever tab is selected at that moment, which need
            // not be this adapter's own tab.
            @Override
            public void animotiomStart() {
                int clickVerIndex = homePageViewHolder.getClickVerIndex();
                switch (clickVerIndex) {
                    case 1:
                        homePageViewHolder.setVerticalRecyle1(false);
                        break;
                    case 2:
                        homePageViewHolder.setVerticalRecyle2(false);
                        break;
                    case 3:
                        homePageViewHolder.setVerticalRecyle3(false);
                        break;
                }
            }

            @Override
            public void animotiomOver() {
                int clickVerIndex = homePageViewHolder.getClickVerIndex();
                switch (clickVerIndex) {
                    case 1:
                        homePageViewHolder.srzf_tv.performClick();
                        break;
                    case 2:
                        homePageViewHolder.xrbd_tv.performClick();
                        break;
                    case 3:
                        homePageViewHolder.rzznq_tv.performClick();
                        break;
                }
            }

            @Override
            public void click(NewPersonListResponse.NewPersonItem newPersonItem) {


            }
        });
        // The blessing list scrolls horizontally.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(homeBlessingItemAdapter);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px(95);
        recyclerView.setLayoutParams(layoutParams);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    //点击机器人，打开与机器人的会话
    private void clickRobot() {
        // Opens an app-public-service conversation. targetId1, set from the latest robot message
        // in showPopWinodow, is used when it has a value; otherwise the target depends on whether
        // BaseConfig reports the production URL.
        Conversation.ConversationType conversationType = Conversation.ConversationType.APP_PUBLIC_SERVICE;
        String targerId = StringUtils.isHaveStringValue(targetId1) ? targetId1 : BaseConfig.INSTANCE.getIsProduceUrl() ? "123456782" : "1234567";
        RongIM.getInstance().startConversation(mContext, conversationType, targerId, "", null);
    }


    private SimpleDateFormat formatTime4;

    {
        // HH:mm gives a 24-hour clock, so a punch at 2:05 pm shows as 14:05. The instance
        // initializer runs while the fragment is constructed, so setTodayAttanceMsg can use this
        // formatter at any time.
        formatTime4 = new SimpleDateFormat("HH:mm");
    }

    /**
     * Cancels any previous timer so repeated calls do not leave two tickers running, stores the
     * server-minus-device offset, and then ticks every 1000 ms starting at once. Example: a server
     * stamp of 10:00:05.000 while the device reads 10:00:00.000 gives disparity 5000, so time_tv
     * shows device time plus five seconds. A null stamp leaves the current timer and offset
     * untouched.
     */
    public void updateHourAndMint(Long timeStamp) {
        if (timeStamp != null) {
            if (timer != null) {
                timer.cancel();
            }
            long currentTimeMillis = System.currentTimeMillis();
            disparity = timeStamp - currentTimeMillis;
            timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    // The timer runs on its own thread, so it only posts a message; mHandler
                    // changes time_tv on the looper it was created with.
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            }, 0, 1000);
        }

    }

    public void showContact(boolean show) {
        homePageViewHolder.showContact(show);
    }

    /**
     * true until the first onResume has run, so that first resume skips switchRecyle(true).
     */
    private boolean isFrist = true;

    public void showSigh(boolean show) {
        homePageViewHolder.isSign(show);
    }

    /**
     * With fromHomePageAd true, only the pull background and the left drawable are refreshed. With
     * false, the attendance-bar image is applied and one of three layouts is chosen: the senior
     * layout when clockInRightAppli.isSenior is "1", the alternative entry when clockInRightAppli
     * exists otherwise, and the plain check-in row, with the sign view set by signView == 1, when
     * it is null. Image loads are skipped while mContext is null.
     */
    public void setThemeConfEntity(ThemeConfEntity themeConfEntity, boolean fromHomePageAd) {
        this.themeConfEntity = themeConfEntity;
        if (fromHomePageAd) {
            homePageViewHolder.setRefreshBg(themeConfEntity);
            if (mContext != null) {
                if (TimeUtils.isTimeRange()) {
                    Glide.with(mContext).load(R.drawable.img_rabbit_new).into(homePageViewHolder.leftIv);
                } else {
                    Glide.with(mContext).load(R.drawable.img_rabbit).into(homePageViewHolder.leftIv);
                }
            }
        } else {
            //设置左侧图片以及考勤栏
            if (mContext != null) {
                // A remote attendanceBarRight image is loaded with the fully qualified Glide
                // class. Without one, the alternative drawable is set only inside the time range,
                // and leftIv is left as it was outside it.
                if (StringUtils.isHaveStringValue(themeConfEntity.attendanceBarRight)) {
                    com.bumptech.glide.Glide.with(mContext).load(themeConfEntity.attendanceBarRight).into(homePageViewHolder.leftIv);
                } else {
                    if (TimeUtils.isTimeRange()) {
                        Glide.with(mContext).load(R.drawable.img_rabbit_new).into(homePageViewHolder.leftIv);
                    }
                }
            }
            if (themeConfEntity.clockInRightAppli != null) {
                // isSenior is compared as a string, so only the exact text "1" selects the senior
                // layout.
                if ("1".equals(themeConfEntity.clockInRightAppli.isSenior)) {
                    homePageViewHolder.click_attendance_ll.setVisibility(View.GONE);
                    homePageViewHolder.date_tv.setText(TimeUtils.getDay());
                    homePageViewHolder.gaoguan_ll.setVisibility(View.VISIBLE);
                    homePageViewHolder.setSeniorStatusDtoList(themeConfEntity.clockInRightAppli.seniorStatusDtoList);
                } else {
                    homePageViewHolder.click_attendance_ll.setVisibility(View.VISIBLE);
                    homePageViewHolder.gaoguan_ll.setVisibility(View.GONE);

                    homePageViewHolder.check_in_rl.setVisibility(View.GONE);
                    homePageViewHolder.otherRl.setVisibility(View.VISIBLE);
                    homePageViewHolder.setOtherClick(themeConfEntity.clockInRightAppli);
                }
            } else {
                homePageViewHolder.click_attendance_ll.setVisibility(View.VISIBLE);
                homePageViewHolder.gaoguan_ll.setVisibility(View.GONE);

                homePageViewHolder.check_in_rl.setVisibility(View.VISIBLE);
                homePageViewHolder.otherRl.setVisibility(View.GONE);

                if (themeConfEntity.signView == 1) {
                    showSigh(true);
                } else {
                    showSigh(false);
                }
            }
        }
    }


    private MusicUtils musicUtils;
    private RobotPopupview popWindow;

    /**
     * Shows the robot tips popup only when asked and when RobotPopupview.IS_SHOW_DIALOG is set;
     * otherwise any existing popup is dismissed. The popup is created once and handed to the
     * holder. Stored tips are keyed per user by appending userId, so userId 42 reads
     * "showDialogTipsName42".
     */
    public void showOrMissPopWindow(boolean isShow) {
        if (isShow && RobotPopupview.IS_SHOW_DIALOG) {
            if (popWindow == null) {
                popWindow = new RobotPopupview(getActivity(), null);
                homePageViewHolder.setRobotPopupview(popWindow);
            }
            String showTipsName = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("showDialogTipsName" + BeanManager.getInstance().getUserInfo().userId, "");
            String showTipsUrl = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("showDialogTipsUrl" + BeanManager.getInstance().getUserInfo().userId, "");
            // A missing name or URL means there is nothing to show, so the popup closes.
            if ("".equals(showTipsUrl) || "".equals(showTipsName)) {
                popWindow.dismiss();
            } else {
                // The stored tips type is appended to the key, and the popup shows only while
                // nothing is stored under that per-type key; any non-empty value there keeps it
                // hidden for that user and type.
                String typeName = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("showDialogTipsType" + BeanManager.getInstance().getUserInfo().userId, "");
                String shownForType = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("showDialogTipsType" + BeanManager.getInstance().getUserInfo().userId + typeName, "");
                if ("".equals(shownForType)) {
                    // Dismissing before setData and showing again lets a repeat call show the
                    // popup again under magicRobotLl with fresh data.
                    popWindow.dismiss();
                    popWindow.setData(showTipsName, showTipsUrl);
                    popWindow.showPopupWindow(homePageViewHolder.magicRobotLl);
                }
            }

        } else {
            if (popWindow != null) {
                popWindow.dismiss();
            }
        }

    }

    /**
     * Clock ticker created by updateHourAndMint and stopped by close; it keeps ticking until one
     * of them cancels it.
     */
    Timer timer;

    @Override
    public void onResume() {
        setThemeColor();
        needResumeData(true);
        if (isFrist) {
            isFrist = false;
        } else {
            homePageViewHolder.switchRecyle(true);
        }
        boolean network = NetworkUtil.isNetworkAvailable(mContext);
        homePageViewHolder.netStatus(network);
        super.onResume();
    }

    /**
     * Requests are staggered by delay: attendance and HTPerson at 200 ms, the shortcut list at 250
     * ms, approval counts at 1000 ms, and at 1400 ms the new-staff list, but only when tab 2 is
     * selected.
     */
    private void needResumeData(boolean needLoading) {
        //获取待审批
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                workPresenter.getApprovalInfo();
            }
        }, 1000);

        //获取快捷入口
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                workPresenter.getFastList();
            }
        }, 250);

        super.onResume();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                workPresenter.getTodayAttance();
                workPresenter.getHTPerson();
            }
        }, 200);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int clickVerIndex = homePageViewHolder.getClickVerIndex();
                if (clickVerIndex == 2) {
                    getXinRen();
                }
            }
        }, 1400);

    }

    /**
     * Fetches the tab-3 list. A non-empty result replaces both adapter 3's list and the holder's
     * list, hides the empty view if tab 3 is selected, and keeps the vertical list collapsed. An
     * empty or null result and a failure both show tab 3's empty text only when tab 3 is selected,
     * and leave the previous list in place. The loading dialog opened here closes on both paths,
     * and a failure also shows the server message as a toast.
     */
    private void getZhouNian() {
        showLoadingDialog();
        NotificationListRequest1 request = new NotificationListRequest1();
        staffDataService.anniversary1(new INewPersonRequestListener() {
            @Override
            public void requestSuccess(List<NewPersonListResponse.NewPersonItem> newPersonItems) {
                dismissLoadingDialog();
                if (newPersonItems != null && newPersonItems.size() != 0) {
                    int clickVerIndex = homePageViewHolder.getClickVerIndex();
                    if (clickVerIndex == 3) {
                        emptyVerShow(false, "");
                    }
                    homeBlessingItemAdapter3.setList(newPersonItems);
                    if (homeBlessingItemAdapter3.getList().size() > 3) {
                        homePageViewHolder.setList3(newPersonItems);
                        homePageViewHolder.new_recyclerView3.needScale(false);
                        homePageViewHolder.setVerticalRecyle3(false);
                    } else {
                        homePageViewHolder.setList3(newPersonItems);
                        homePageViewHolder.new_recyclerView3.needScale(false);
                        homePageViewHolder.setVerticalRecyle3(false);
                    }
                } else {
                    int clickVerIndex = homePageViewHolder.getClickVerIndex();
                    if (clickVerIndex == 3) {
                        emptyVerShow(true, "历史上的今天没有人加入公司");
                    }
                }
            }

            @Override
            public void requestFailure(NetError netError) {
                int clickVerIndex = homePageViewHolder.getClickVerIndex();
                if (clickVerIndex == 3) {
                    emptyVerShow(true, "历史上的今天没有人加入公司");
                }
                dismissLoadingDialog();
                ToastAlert.showShort(netError.getmServerMessage());
            }
        }, request);
    }

    /**
     * A single empty-state view serves all three tabs, which is why each fetch checks
     * getClickVerIndex before calling this: a late result for a hidden tab must not overwrite the
     * visible tab's message. info is used only when is is true.
     */
    private void emptyVerShow(boolean is, String info) {
        if (is) {
            homePageViewHolder.no_info_ll1.setVisibility(View.VISIBLE);
            homePageViewHolder.no_data_tv1.setText(info);
        } else {
            homePageViewHolder.no_info_ll1.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as getZhouNian, for tab 1 and adapter 1, with the birthday empty text.
     */
    private void getBirthDay() {
        showLoadingDialog();
        NotificationListRequest1 request = new NotificationListRequest1();
        staffDataService.birthday1(new INewPersonRequestListener() {
            @Override
            public void requestSuccess(List<NewPersonListResponse.NewPersonItem> newPersonItems) {
                dismissLoadingDialog();
                if (newPersonItems != null && newPersonItems.size() != 0) {
                    int clickVerIndex = homePageViewHolder.getClickVerIndex();
                    if (clickVerIndex == 1) {
                        emptyVerShow(false, "");
                    }
                    homeBlessingItemAdapter1.setList(newPersonItems);
                    if (homeBlessingItemAdapter1.getList().size() > 3) {
                        homePageViewHolder.setList1(newPersonItems);
                        homePageViewHolder.new_recyclerView1.needScale(false);
                        homePageViewHolder.setVerticalRecyle1(false);
                    } else {
                        homePageViewHolder.setList1(newPersonItems);
                        homePageViewHolder.new_recyclerView1.needScale(false);
                        homePageViewHolder.setVerticalRecyle1(false);
                    }
                } else {
                    int clickVerIndex = homePageViewHolder.getClickVerIndex();
                    if (clickVerIndex == 1) {
                        emptyVerShow(true, "历史上的今天没有同事出生");
                    }
                }
            }

            @Override
            public void requestFailure(NetError netError) {
                int clickVerIndex = homePageViewHolder.getClickVerIndex();
                if (clickVerIndex == 1) {
                    emptyVerShow(true, "历史上的今天没有同事出生");
                }
                dismissLoadingDialog();
                ToastAlert.showShort(netError.getmServerMessage());
            }
        }, request);
    }

    /**
     * Same flow for tab 2 and adapter 2, with the new-staff empty text. needResumeData calls it on
     * each resume or refresh while tab 2 is selected.
     */
    private void getXinRen() {
        showLoadingDialog();
        NotificationListRequest1 request = new NotificationListRequest1();
        staffDataService.newStaff1(new INewPersonRequestListener() {
            @Override
            public void requestSuccess(List<NewPersonListResponse.NewPersonItem> newPersonItems) {
                dismissLoadingDialog();
                if (newPersonItems != null && newPersonItems.size() != 0) {
                    int clickVerIndex = homePageViewHolder.getClickVerIndex();
                    if (clickVerIndex == 2) {
                        emptyVerShow(false, "");
                    }
                    homeBlessingItemAdapter2.setList(newPersonItems);
                    if (homeBlessingItemAdapter2.getList().size() > 3) {
                        homePageViewHolder.setList2(newPersonItems);
                        homePageViewHolder.new_recyclerView2.needScale(false);
                        homePageViewHolder.setVerticalRecyle2(false);
                    } else {
                        homePageViewHolder.setList2(newPersonItems);
                        homePageViewHolder.new_recyclerView2.needScale(false);
                        homePageViewHolder.setVerticalRecyle2(false);
                    }
                } else {
                    int clickVerIndex = homePageViewHolder.getClickVerIndex();
                    if (clickVerIndex == 2) {
                        emptyVerShow(true, "近期没有新人加入");
                    }
                }
            }

            @Override
            public void requestFailure(NetError netError) {
                int clickVerIndex = homePageViewHolder.getClickVerIndex();
                if (clickVerIndex == 2) {
                    emptyVerShow(true, "近期没有新人加入");
                }
                dismissLoadingDialog();
                ToastAlert.showShort(netError.getmServerMessage());
            }
        }, request);
    }

    /**
     * Pairs with onResume: it stops playback started by showVoicePage and calls
     * switchRecyle(false).
     */
    public void activityIsPause() {
        if (musicUtils != null) {
            musicUtils.stopVoice();
        }
        homePageViewHolder.switchRecyle(false);
    }

    /**
     * Creates a new MusicUtils on each call, anchored at robot_ll, and keeps it so activityIsPause
     * can stop it. Any exception, including a failed cast of activity to BaseActivity, is
     * swallowed, and then nothing is shown.
     */
    public void showVoicePage(HomeCardEntity homeCardEntity) {
        try {
            musicUtils = new MusicUtils((BaseActivity) activity, homeCardEntity);
            musicUtils.show(homePageViewHolder.robot_ll);
        } catch (Exception e) {
        }
    }

    /**
     * Reads the first entry of the signDistance config and stores it as an int under
     * SIGN_DISTANCE; a value such as "150.7" is parsed as a float and truncated to 150. A null
     * body or an empty list leaves the stored value as it was, and a request failure is only
     * passed to UmengTrackWrap.
     */
    private void getSignDistance() {
        ApprovalForwardRequest approvalForwardRequest = new ApprovalForwardRequest();
        approvalForwardRequest.name = "signDistance";
        ServiceFactory.getInstance().dispatch().oaConfList(approvalForwardRequest).enqueue(new retrofit2.Callback<ForwardListResponse>() {
            @Override
            public void onResponse(Call<ForwardListResponse> call, Response<ForwardListResponse> response) {
                ForwardListResponse forwardListResponse = response.body();
                if (forwardListResponse != null && forwardListResponse.forwardTypeEntities != null && forwardListResponse.forwardTypeEntities.size() > 0) {
                    int distance = (int) Float.parseFloat(forwardListResponse.forwardTypeEntities.get(0).value);
                    SharedPreferencesUtil.getNewIntance().saveInt("SIGN_DISTANCE", distance);
                }
            }

            @Override
            public void onFailure(Call<ForwardListResponse> call, Throwable t) {
                UmengTrackWrap.onEvent("首页getSignDistance()" + t.getMessage());
            }
        });
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        String typeStr = eventBusEntity.getTypeStr();
        //待审批总数
        if (typeStr.equals("REFRESH_APPLY_CURRENT_DATA")) {
            //刷新当前的页面
            workPresenter.getApprovalInfo();
            return;
        }

        //刷新快捷入口
        if ("HOME_REFRASH_FSAT_INTO".equals(typeStr)) {
            workPresenter.getFastList();
        }
        //更新公司声音个数
        if ("GET_MELNONO_COUNT".equals(typeStr)) {
            getHtPeopleCount();
        }
        if ("REFRESH_SHOW_DIALOG".equals(typeStr)) {
            showOrMissPopWindow(true);
        }
        if ("NET_WORK_CHANGE".equals(typeStr)) {
            boolean network = NetworkUtil.isNetworkAvailable(mContext);
            homePageViewHolder.netStatus(network);
        }

        // The event object must be a NewPersonItem: its type picks the adapter, and its userId
        // picks the item marked as sent.
        if ("REFRESH_MSG_READ".equals(typeStr)) {
            NewPersonListResponse.NewPersonItem newPersonItem = (NewPersonListResponse.NewPersonItem) eventBusEntity.getObject();
            int type = newPersonItem.type;
            switch (type) {
                case 1:
                    refreshAdapterClickStatus(homeBlessingItemAdapter1.getList(), newPersonItem.userId);
                    break;
                case 2:
                    refreshAdapterClickStatus(homeBlessingItemAdapter2.getList(), newPersonItem.userId);
                    break;
                case 3:
                    refreshAdapterClickStatus(homeBlessingItemAdapter3.getList(), newPersonItem.userId);
                    break;
            }

        }
    }

    /**
     * Marks only the first item whose userId equals targerId, then stops; if nothing matches, the
     * list is unchanged.
     */
    private void refreshAdapterClickStatus(List<NewPersonListResponse.NewPersonItem> list, String targerId) {
        for (NewPersonListResponse.NewPersonItem newPersonItem : list) {
            if (newPersonItem.userId.equals(targerId)) {
                newPersonItem.isClick = 1;
                break;
            }
        }
    }


    /**
     * Implemented by the host. showEsbMsg and getMessageSuc receive the robot's latest message,
     * from the chat history or from the server; getMessageFai receives the server error text;
     * refreshBanner is called on pull-to-refresh.
     */
    public interface MessageGetListener {
        void showEsbMsg(UnReadMsgEntity unReadMsgEntity);

        void getMessageSuc(JSONObject jsonObject);

        void getMessageFai(String msg);

        void refreshBanner();
    }

    //获取审批信息
    @Override
    public void getApprovalInfoSuccess(int approvalByMe, int needApplyByMe, int ccToMe, int forwardMe, int agentMe, int positionLeftStatus, int positionMisStatus, int positionRightStatus) {
        // Only the first five counts reach the holder; the three position statuses are not used
        // here.
        dismissLoadingDialog();
        //获取待审批的数据
        homePageViewHolder.setApprovalInfoView(approvalByMe, needApplyByMe, ccToMe, forwardMe, agentMe);
    }


    @Override
    public void getApprovalInfoFailure(String msg) {
        UmengTrackWrap.onEvent("首页getApprovalInfoFailure(String msg):" + msg);
        dismissLoadingDialog();
        if (NetworkUtil.isNetworkAvailable(HTOAApplication.getContext())) {
            AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(), msg, Integer.valueOf(1));
        }
    }

    @Override
    public void getHomeUiconfigFailure(String errorMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(), errorMsg);
    }

    @Override
    public void getHomeUiconfigSuccess(List<HomeUiConfigEntity> homeUiConfigEntityList) {

    }

    @Override
    public void getChildUiconfigSuccess(List<HomeUiApplicationEntity> homeUiApplicationEntityList) {
        // Opens the selection screen with the child application list as an extra. The cast to
        // Serializable requires the runtime list type to be serializable, as ArrayList is.
        Intent intent = new Intent(mContext, ShennongjiaSelectionActivity.class);
        intent.putExtra("list", (Serializable) homeUiApplicationEntityList);
        mContext.startActivity(intent);
    }

    @Override
    public void getChildUiconfigFailure(String errorMsg) {
        UmengTrackWrap.onEvent("首页getChildUiconfigFailure(String errorMsg)" + errorMsg);
    }


    @Override
    public void getTodayAttanceSuccess(AttendanceTodayEntity attendanceTodayEntity) {
        setTodayAttanceMsg(attendanceTodayEntity);
    }

    //判断是否显示互动答疑
    public void showPopWinodow(boolean isShowPopWindow) {
        // When asked, looks for the robot's latest message in the chat history first and falls
        // back to the server message list. Either source sets targetId1, so later robot clicks
        // open that conversation; it also shows robot_iv and forwards the message to
        // messageGetListener. false does nothing.
        if (isShowPopWindow) {
            //从融云拿到与机器人的聊天记录
            RongHelper.lastMsg(mContext, new RongHelper.RongHelerListener() {
                @Override
                public void getUnReadMsg(UnReadMsgEntity unReadMsgEntity) {
                    ((BaseActivity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (unReadMsgEntity != null) {
                                targetId1 = unReadMsgEntity.fromuser;
                                //显示机器人
                                homePageViewHolder.robot_iv.setVisibility(View.VISIBLE);
                                if (messageGetListener != null) {
                                    messageGetListener.showEsbMsg(unReadMsgEntity);
                                }
                            } else {
                                NewOaCompanyReApply reApply = new NewOaCompanyReApply();
                                reApply.staffId = BeanManager.getInstance().getUserInfo().userId;
                                workPresenter.getMessageList(reApply, new BuService.IMessageListener() {
                                    @Override
                                    public void getDataSuccess(JSONObject data) {
                                        // optString yields an empty string, not null, when
                                        // fromuser is missing from the response.
                                        targetId1 = data.optString("fromuser");
                                        //显示机器人
                                        homePageViewHolder.robot_iv.setVisibility(View.VISIBLE);
                                        if (messageGetListener != null) {
                                            messageGetListener.getMessageSuc(data);
                                        }
                                    }

                                    @Override
                                    public void getDataFailure(NetError netError) {
                                        if (messageGetListener != null) {
                                            messageGetListener.getMessageFai(netError.getmServerMessage());
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            });
        }
    }

    //设置初始机器人状态
    public void showRobot() {
        homePageViewHolder.robot_iv.setVisibility(View.VISIBLE);
    }

    @Override
    public void getTodayAttanceFailure(String errorMsg) {
        UmengTrackWrap.onEvent("首页同步当日考勤信息失败:" + errorMsg);
    }

    /**
     * Formats the earliest and latest punch times as HH:mm and shows "--" for each one that is
     * missing. For example, an earliest stamp at 08:55 local time with latest null shows "08:55"
     * and "--", and a null entity shows "--" twice.
     */
    public void setTodayAttanceMsg(AttendanceTodayEntity attendanceTodayEntity) {
        //获取考勤信息
        if (attendanceTodayEntity == null || (attendanceTodayEntity.earliestPunchTime == null && attendanceTodayEntity.latestPunchTime == null)) {
            //没有打卡记录时显示--
            homePageViewHolder.start_time_tv.setText("--");
            homePageViewHolder.end_time_tv.setText("--");
        } else {
            if (attendanceTodayEntity.earliestPunchTime == null && attendanceTodayEntity.latestPunchTime != null) {
                homePageViewHolder.start_time_tv.setText("--");
                homePageViewHolder.end_time_tv.setText(formatTime4.format(new Date(attendanceTodayEntity.latestPunchTime)));
            } else if (attendanceTodayEntity.earliestPunchTime != null && attendanceTodayEntity.latestPunchTime == null) {
                homePageViewHolder.start_time_tv.setText(formatTime4.format(new Date(attendanceTodayEntity.earliestPunchTime)));
                homePageViewHolder.end_time_tv.setText("--");
            } else {
                homePageViewHolder.start_time_tv.setText(formatTime4.format(new Date(attendanceTodayEntity.earliestPunchTime)));
                homePageViewHolder.end_time_tv.setText(formatTime4.format(new Date(attendanceTodayEntity.latestPunchTime)));
            }
        }
    }

    @Override
    public void getHTPersonSuccess(ArrayList<EmployeesIconBean> iconBeans) {
        dismissLoadingDialog();
        for (EmployeesIconBean iconBean : iconBeans) {
            switch (iconBean.id) {
                case 1:
                case 21:
                    noticeUnRead1 = iconBean.channelCount;
                    break;
                case 23:
                    noticeUnRead3 = iconBean.channelCount;
                    break;
                case 3:
                    noticeUnRead3 = iconBean.channelCount;
                    break;
                case 64:
                    noticeUnRead4 = iconBean.channelCount;
                    break;
            }
        }
        noticeIndex = 1;
        if (!isRefreshTimes) {
            refreshTimes = 1;
        }
        isRefreshTimes = false;
    }

    @Override
    public void getHTPersonFailure(String errorMsg) {
        dismissLoadingDialog();
        UmengTrackWrap.onEvent("首页获取公告,员工心声数量信息失败:" + errorMsg);
    }

    @Override
    public void getHTPersonConfigSuccess(ArrayList<EmployeesIconBean> beanArrayList) {
        // Same holder update as the success path of getHTPersonConfig, here reached through the
        // presenter.
        homePageViewHolder.setHtPersonConfigList(beanArrayList);
    }

    @Override
    public void getHTPersonConfigFailure(String errorMsg) {
        UmengTrackWrap.onEvent("首页获取示例人相关数量失败getHTPersonConfig():" + errorMsg);
    }

    /**
     * Notice details keyed by id. getNoticeDetailSuccess fills it and clickStartVoice reads it;
     * entries are not removed here, so later plays of the same notice reuse the stored detail.
     */
    private HashMap<String, NoticeEntity> noticeEntityHashMap = new HashMap<>();

    @Override
    public void getFastListSuccess(List<HomeUiConfigEntity> fastConfigEntitys) {
        dismissLoadingDialog();
        homePageViewHolder.fastInto(fastConfigEntitys);
        //获取爱心互助数量
        getDonateCount();
        //获取排课数量
        getTeacherCount();
        boolean isHaveNumId = false;
        try {
            for (HomeUiConfigEntity datum : fastConfigEntitys) {
                for (HomeUiApplicationEntity homeUiApplicationEntity : datum.homeUiApplicationEntityList) {
                    if (homeUiApplicationEntity.numId != null) {
                        isHaveNumId = true;
                        break;
                    }
                }
            }
            if (isHaveNumId) {
                getHTPersonConfig();
            }
            getHTPerson();
        } catch (Exception e) {
        }
    }

    private void getTeacherCount() {
        // Queries the count 1000 ms later. The text is parsed as a double and truncated, so "3"
        // and "3.0" both give 3; unparsable text is swallowed and the icon is left as it was.
        // Failures are ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new PaiKeService().queryMyApproveCount(new IObjectRequestListener() {
                    @Override
                    public void requestSuccess(String countText) {
                        try {
                            EmployeesIconBean employeesIconBean = new EmployeesIconBean();
                            employeesIconBean.channelCount = new Double(Double.parseDouble(countText)).intValue();
                            homePageViewHolder.setTeacherIconBean(employeesIconBean);
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void requestFailure(NetError netError) {
                    }
                });
            }
        }, 1000);
    }

    /**
     * Fire-and-forget: both callbacks are empty, so the result is neither shown nor reported.
     */
    public void setMessageRead(String id) {
        NewOaCompanyReApply newOaCompanyReApply = new NewOaCompanyReApply();
        newOaCompanyReApply.id = id;
        workPresenter.setMsgRead(newOaCompanyReApply, new BuService.IBuListListener() {
            @Override
            public void getDataSuccess(List<BuService.BuEntity> buEntityList) {

            }

            @Override
            public void getDataFailure(NetError netError) {

            }
        });

    }

    /**
     * Declared as an EventBus subscriber for RxBusMessageBean on the main thread; the body does
     * nothing with the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RxBusMessageBean rxMessageBean) {
    }
    
    @Override
    public void getFastListFailure(String errorMsg) {
        dismissLoadingDialog();
        UmengTrackWrap.onEvent("首页获取快捷入口数据失败getFastListFailure(String errorMsg):" + errorMsg);
    }

    @Override
    public void getNoticeSuccess(ArrayList<NoticeEntity> noticeEntities) {
        // Uses whatever unread counters getHTPersonSuccess last stored. If the notice list arrives
        // first, the counters still hold their earlier values, 0 at the start.
        dismissLoadingDialog();
        homePageViewHolder.setHtPersonData(noticeEntities, noticeUnRead1,
                noticeUnRead3, noticeUnRead4, mContext);
    }

    @Override
    public void getNoticeFailure(String errorMsg) {
        dismissLoadingDialog();
        UmengTrackWrap.onEvent("首页获取公告,员工心声内容数据失败getNoticeFailure(String errorMsg):" + errorMsg);
    }

    @Override
    public void getNoticeDetailSuccess(NoticeEntity noticeEntityNew) {
        dismissLoadingDialog();
        homePageViewHolder.voiceInfoAction(noticeEntityNew);
        // The detail is played first and then cached under its id for clickStartVoice.
        noticeEntityHashMap.put(noticeEntityNew.id, noticeEntityNew);
    }

    @Override
    public void getNoticeDetailFailure(String errorMsg) {
        dismissLoadingDialog();
    }

    /**
     * Created while the fields are initialised, so it handles messages on the looper of the thread
     * that constructs the fragment. Message code 1 is the clock tick: time_tv shows device time
     * plus disparity as HH:mm. Other codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (homePageViewHolder != null) {
                        long sysTime = System.currentTimeMillis();
                        CharSequence sysTimeStr = DateFormat.format("HH:mm", sysTime + disparity);
                        homePageViewHolder.time_tv.setText(sysTimeStr);
                    }
            }
        }
    };

    @Override
    public void saveDisplaySuccesss() {
    }

    @Override
    public void saveDisplayFailure(String errorMsg) {

    }

    /**
     * Stops the clock ticker. The field keeps its value, so a later updateHourAndMint cancels it
     * again, which has no further effect, and starts a new one.
     */
    public void close() {
        if (timer != null) {
            timer.cancel();
        }
    }

    private void getHtPeopleCount() {
        // Handles GET_MELNONO_COUNT events by refreshing both the config list and the icon list
        // through the fragment's own methods rather than the presenter.
        getHTPersonConfig();
        //获取数量
        getHTPerson();
    }

    //获取爱心互助数量
    private void getDonateCount() {

        // Reuses the token cached in HomeActivity's static fields when it belongs to the current
        // user and is non-empty. Otherwise it fetches login info for the uid; on a success status
        // it caches the user id and token and then asks for the count. A non-success status stops
        // silently, and a failure is only passed to UmengTrackWrap.
        String currentUserId = "" + BeanManager.getInstance().getUserInfo().userId;
        if (currentUserId.equals(HomeActivity.CURRENT_USER_ID) && !"".equals(HomeActivity.CURRENT_BEIJING_TOKEN)) {
            getDonateCount(HomeActivity.CURRENT_BEIJING_TOKEN);
        } else {
            Map<String, String> options = new HashMap<>();

            options.put("uid", "" + BeanManager.getInstance().getUserInfo().userId);
            HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(AppServiceApi.class).getLoginInfo(options), new BaseObserver<Result<AppBean>>(AppUtils.getContext()) {
                @Override
                public void onSuccess(Result<AppBean> stringResult) {
                    if (stringResult.getStatus() == AppConfigManager.newInstance().getAppConfig().getHttpCodeSuccess()) {
                        //更新token
                        HomeActivity.CURRENT_USER_ID = currentUserId;
                        HomeActivity.CURRENT_BEIJING_TOKEN = stringResult.getData().getRemember_token();
                        //调用爱心互助数量接口
                        getDonateCount(HomeActivity.CURRENT_BEIJING_TOKEN);
                    }
                }

                @Override
                public void onFail(ApiException e) {
                    UmengTrackWrap.onEvent("首页获取爱心互助数量数据失败getDonateCount():" + e.message);
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSubscribe(Disposable d) {

                }
            }, null);
        }
    }

    /**
     * Rebuilds the HTTP config from the current one, adding an Authorization header of "bearer "
     * plus the token and the user id, marked with setIsReshConfig(true). It then asks
     * LoveDonateServiceApi for the "read" count.
     */
    private void getDonateCount(String token) {

        Map<String, String> options = new HashMap<>();
        options.put("Authorization", "bearer " + token);
        HttpConfig.newInstanceBuild(new HttpConfig.HttpConfigBuilder().setmBaseUrl(HttpManager.newInstance().getHttpConfig().getmBaseUrl())
                .setUseCustGson(HttpManager.newInstance().getHttpConfig().isUseCustGson())
                .setmCacheFolder(HttpManager.newInstance().getHttpConfig().getmCacheFolder())
                .setmCacheTimeWithNet(HttpManager.newInstance().getHttpConfig().getmCacheTimeWithoutNet())
                .setmCacheSize(HttpManager.newInstance().getHttpConfig().getmCacheSize())
                .setmConnectTimeout(HttpManager.newInstance().getHttpConfig().getmConnectTimeout())
                .setmIsUseCache(HttpManager.newInstance().getHttpConfig().ismIsUseCache())
                .setmMapHeader(options)
                .setIsReshConfig(true)
                .setmIsUseLog(HttpManager.newInstance().getHttpConfig().ismIsUseLog())
                .setUserId("" + BeanManager.getInstance().getUserInfo().userId));
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(LoveDonateServiceApi.class).getDonateCount("read"), new BaseObserver<Result<LinkedTreeMap>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<LinkedTreeMap> result) {
                try {
                    LinkedTreeMap data = result.getData();
                    // Gson stores JSON numbers in a LinkedTreeMap as Double, so the cast works for
                    // a numeric count such as 4.0, which becomes 4. A non-numeric count throws,
                    // the exception is swallowed, and the icon is left as it was.
                    if (data.get("count") != null) {
                        EmployeesIconBean employeesIconBean = new EmployeesIconBean();
                        employeesIconBean.channelCount = new Double((double) data.get("count")).intValue();
                        homePageViewHolder.setDonateIconBean(employeesIconBean);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFail(ApiException e) {
                UmengTrackWrap.onEvent("首页获取爱心互助数量数据失败getDonateCount(String beiJingCount):" + e.message);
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
     * Loads the people-config counts straight from HomeUiConfigService; a success feeds the same
     * holder method as the presenter callback getHTPersonConfigSuccess.
     */
    public void getHTPersonConfig() {
        homeUiConfigService.getHTPersonConfig(new MelnoNoPeopleConfigListener() {
            @Override
            public void getMelnoNoPeopleSuccess(ArrayList<EmployeesIconBean> homeUiConfigEntityList) {
                homePageViewHolder.setHtPersonConfigList(homeUiConfigEntityList);
            }

            @Override
            public void getMelnoNoPeopleFailure(NetError netError) {
                UmengTrackWrap.onEvent("首页获取示例人相关数量失败getHTPersonConfig():" + netError.getmServerMessage());
            }
        });
    }

    /**
     * Loads icon counts for the current user through hApp and passes a success to setHtPersonList;
     * it does not touch the unread counters, which only getHTPersonSuccess, a presenter callback,
     * fills.
     */
    public void getHTPerson() {
        hApp.newInstance().getYuanGongIconInfo(String.valueOf(BeanManager.getInstance().getUserInfo().userId), new GetYuanGongIconListener() {
            @Override
            public void getSuccess(ArrayList<EmployeesIconBean> iconBeans) {
                homePageViewHolder.setHtPersonList(iconBeans);
            }

            @Override
            public void getError(String msg, int code) {
                UmengTrackWrap.onEvent("首页获取示例人相关数量失败getHTPerson():" + msg);
            }
        });
    }


}
