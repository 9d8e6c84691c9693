/*
 * Drives the home screen. The constructor looks up every view and wires the click, scroll and
 * pull-to-refresh handlers. The host then pushes data in through public setters: approval counts,
 * notices, greeting lists, executive status, quick-entry apps, badge counts and the theme
 * background. Tab choices live in fields (clickVerIndex, isFristSelected, isHtrSelectedType), and
 * each tab click restyles views from them. verticalScroll1/2/3 start background threads that
 * scroll the greeting lists every five seconds while isNotOver holds, posting to the UI thread and
 * pausing during touches. Events for the host go out through OnRefreshDataListener once it is set.
 */
package com.melnono.oa.ui.home.homePage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.live.ui.utils.DisplayUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.module_employees_world.activity.detail.PostsDetailActivity;
import com.example.module_employees_world.activity.detail.PostsLinkDetailActivity;
import com.example.module_employees_world.activity.detail.PostsVideoDetailActivity;
import com.example.module_employees_world.bean.PostDetailBean;
import com.example.module_employees_world.model.PostDetailModel;
import com.google.gson.internal.LinkedTreeMap;
import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.common.utils.NetworkUtil;
import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.config.ThemeConfig;
import com.melnono.oa.manage.entity.entity.HomeBottmTabEntity;
import com.melnono.oa.manage.entity.entity.HomeUiApplicationEntity;
import com.melnono.oa.manage.entity.entity.HomeUiConfigEntity;
import com.melnono.oa.manage.entity.entity.NoticeEntity;
import com.melnono.oa.manage.entity.entity.ThemeConfEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.response.NewPersonListResponse;
import com.melnono.oa.manage.provider.NewOaWebViewForRongYunActivity;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.homeuiconfig.HomeUiConfigService;
import com.melnono.oa.manage.utils.ClickToOtherActivityUtils;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.MailListActivity;
import com.melnono.oa.ui.home.NoNetNoticeActivity;
import com.melnono.oa.ui.home.executiveAgenda.ExecutiveAgendagerActivity;
import com.melnono.oa.ui.home.me.attendancedetail.AttendanceActivity;
import com.melnono.oa.ui.home.work.agent.MyAgentActivity;
import com.melnono.oa.ui.home.work.approvemsg.approvaltype.ApprovalTypeActivity;
import com.melnono.oa.ui.home.work.approvemsg.newapprovallist.ForwardingMeListActivity;
import com.melnono.oa.ui.home.work.checkin.CommonUtils;
import com.melnono.oa.ui.home.work.checkin.mobileClock.MobileClockActivity;
import com.melnono.oa.ui.home.work.urgelearn.UrgeBiddingActivity;
import com.melnono.oa.ui.home.work.workorder.DimensUtils;
import com.melnono.oa.ui.meeting.AnnualMeetingActivity;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.utils.TextToVoiceUtils;
import com.melnono.oa.ui.utils.UrlUtils;
import com.melnono.oa.ui.view.FadingRecyclerView;
import com.melnono.oa.ui.view.JudgeNestedScrollView;
import com.melnono.oa.ui.view.popwindow.RobotPopupview;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.lihang.ShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.prase.GsonUtils;
import com.alrerio.www.module_main.api.EmployeesIconBean;
import com.alrerio.www.module_main.call.LoginStatusCall;
import com.alrerio.www.module_main.hApp;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the shared click listener for the approval tabs and rows, the notice tabs, the work
 * and notice panels and the picture close button, dispatching on view id in onClick. Other views
 * get their own anonymous listeners in initView. Some paths cast the context to HomeActivity
 * (notice details, ad posts) and others to BaseActivity (scroll threads, voice playback), so the
 * holder must be built with an Activity that passes those casts.
 */
public class HomePageViewHolder extends BaseViewHolder implements View.OnClickListener {
    public LinearLayout contentLl;
    private LinearLayout colorLl;
    public LinearLayout magicColorLl;
    public ImageView magicMailListIv;
    public FrameLayout flActivity;
    public TextView end_time_tv;
    public TextView start_time_tv;
    public TextView time_tv;
    public LinearLayout click_attendance_ll;
    private LinearLayout noAdNoNetLl;
    private LinearLayout haveAdNoNetLl;
    public RelativeLayout check_in_rl;
    public LinearLayout title_content_tv;
    public RelativeLayout content_tv;
    public TextView all_work_tv;
    public TextView xrbd_tv;
    public TextView srzf_tv;
    private View xrbd_select_v;
    private View srzf_select_v;
    public TextView zhufu_tv;
    public FadingRecyclerView new_recyclerView1;
    public FadingRecyclerView new_recyclerView2;
    public FadingRecyclerView new_recyclerView3;
    public LinearLayout no_info_ll1;
    public TextView no_data_tv1;
    public RelativeLayout gift_all_rl;
    public RelativeLayout vertical_rl;
    public TextView rzznq_tv;
    private View rzznq_select_v;
    public View title_view;
    public ImageView click_to_gaoguan_iv;
    public TextView date_tv;
    public LinearLayout chuchai_ll;
    public LinearLayout qingjia_ll;
    public LinearLayout gaoguan_ll;
    public TextView qingjia_count_tv;
    public TextView qingjia_name_tv;
    public TextView chuchai_count_tv;
    public TextView chuchai_name_tv;

    public ImageView check_in_iv;
    public LinearLayout magicSearchLl;
    public LinearLayout search_ll;
    public LinearLayout magicRobotLl;
    public ImageView magicRobotIv;
    public LinearLayout insert_ll;
    public ImageView robot_iv;
    public LinearLayout robot_ll;
    public ImageView leftIv;

    public RecyclerView galleryRecycler1;
    public RecyclerView galleryRecycler3;
    public RecyclerView galleryRecycler4;

    public RelativeLayout big_pic_rl;
    public LinearLayout clean_pic_ll;

    public ImageView otherIv;
    public RelativeLayout otherRl;
    public View addClickView;
    public SmartRefreshLayout refresh_layout;
    private LinearLayout sign_ll;
    private LinearLayout dakajilu_ll;
    private TextView dakajilu_tv;
    private TextView title_tv;
    private TextView name_tv;
    private TextView time_re_tv;
    private ShadowLayout sl;
    private View view1;
    private RobotPopupview robotPopupview;
    /**
     * Selects the approval tab. True highlights the first tab and shows rows ll1 to ll3; false
     * highlights the second tab and shows ll4 and ll5. onClick flips it and setApprovalClickView
     * reads it.
     */
    private boolean isFristSelected = true;
    private RelativeLayout daiban_rl;
    private RelativeLayout faqi_rl;
    private RelativeLayout just_one_rl;
    private TextView daiban_tv;
    private TextView faqi_tv;
    private TextView noread1_tv;
    private TextView noread2_tv;
    public View daiban_selected_view;
    public View faqi_selected_view;
    private LinearLayout ll1;
    private LinearLayout ll2;
    private LinearLayout ll3;
    private LinearLayout ll4;
    private LinearLayout ll5;
    private TextView num1;
    private TextView num2;
    private TextView num3;
    private TextView num4;
    private TextView num5;
    private RelativeLayout click_to_work_rl;
    private TextView noDataTv;
    private RelativeLayout click_to_htr_rl;
    private TextView gonggao_tv;
    private TextView gonggao_noread_tv;
    private TextView yuangongxinsheng_tv;
    private TextView xinsheng_noread_tv;
    private TextView shangxian_tv;
    private TextView shangxian_noread_tv;
    public View gonggao_select_v;
    public View xinsheng_select_v;
    public View shangxian_select_v;
    private int isHtrSelectedType = 0;//0表示公告，1表示ht新声,2表示上线通知
    private LinearLayout no_info_ll;

    private GalleryAdapter galleryAdapter1;
    private GalleryAdapter galleryAdapter3;
    private GalleryAdapter galleryAdapter4;

    private CircleImageView me_circleview;
    private ImageView mail_list_iv;

    /**
     * Stays null until isSign is called. clickAction treats null as "no sign-in choice yet" and
     * falls back to the clockInRightAppli configuration instead of the sign-in or attendance
     * screens.
     */
    private Boolean isShowSign;
    private Context context;
    private Thread thread1;
    private int mOffset = 0; // Y轴位移量
    private int mScrollY = 0; // ScrollView滑动的距离
    private ImageView ivHeader;
    public JudgeNestedScrollView scrollView;
    private SmartRefreshLayout refreshLayout;
    private float toolbarHeight = 0f;
    public int scrollWidth = 0;
    /**
     * Loop condition of the three auto-scroll threads. Setting it false through setNotOver lets
     * each thread leave its loop when it next wakes from its five-second sleep, not at once.
     */
    private boolean isNotOver = true;
    /**
     * Greeting lists for tabs 1, 2 and 3. gift_all_rl hands the one matching clickVerIndex to
     * GiftListNewActivity through a Serializable cast, so any list passed to setList1/2/3 must
     * implement Serializable; ArrayList does.
     */
    public List<NewPersonListResponse.NewPersonItem> list1 = new ArrayList<>();
    public List<NewPersonListResponse.NewPersonItem> list2 = new ArrayList<>();
    public List<NewPersonListResponse.NewPersonItem> list3 = new ArrayList<>();
    private ArrayList<NoticeEntity> noticeEntities;
    private HomeBottmTabEntity.ClockInRightAppli clockInRightAppli;
    /**
     * Active greeting tab, 1 to 3, starting at 1. It picks the list sent to GiftListNewActivity,
     * the index passed to clickZhuFu and the auto-scroll flag that switchRecyle turns back on.
     */
    private int clickVerIndex = 1;
    /**
     * Copied from the theme entity in setRefreshBg and read by netStatus to choose between the two
     * offline banners. Until setRefreshBg has run, netStatus shows the no-ad banner.
     */
    private boolean isHaveAd = false;
    /**
     * Notices split by type in setHtPersonData: list 1 holds type "1", list 3 holds "3" and "-6",
     * and list 4 holds "64". In setHtrClickView their sizes decide whether a tab shows the
     * scrolling gallery (two or more items), the single card (one) or the empty message (none).
     */
    public ArrayList<NoticeEntity> noticeEntities1 = new ArrayList<>();
    public ArrayList<NoticeEntity> noticeEntities3 = new ArrayList<>();
    public ArrayList<NoticeEntity> noticeEntities4 = new ArrayList<>();
    /**
     * Map each adapter position to the horizontal offset of its visible gallery card. gallerySet
     * clears and refills the matching map on every scroll. These same map objects are handed to
     * the GalleryAdapter constructors in setHtPersonData.
     */
    private HashMap<Integer, Integer> position1 = new HashMap<>();
    private HashMap<Integer, Integer> position3 = new HashMap<>();
    private HashMap<Integer, Integer> position4 = new HashMap<>();
    /**
     * Holds at most one entry, under the key isVoiceIng, naming the id of the notice being spoken.
     * startVoice compares against it to choose between a fresh start and a resume, and onCompleted
     * clears it so the next tap on the same notice starts over.
     */
    private HashMap<String, String> voiceIng = new HashMap<>();

    private String isVoiceIng = "isVoiceIng";

    TextToVoiceUtils textToVoiceUtils;
    private int scrollView1 = 0;

    /**
     * Auto-scroll switches for the three greeting lists. A tab click sets the visible list's flag
     * true and the others false. A touch on a list sets its flag false, and the delayed ACTION_UP
     * handler sets it back true.
     */
    private boolean isVerticalRecyle1 = true;
    private boolean isVerticalRecyle2 = true;
    private boolean isVerticalRecyle3 = true;
    private Thread verticalThread1;
    private Thread verticalThread2;
    private Thread verticalThread3;
    /**
     * Approval counts stored by setApprovalInfoView. setApprovalClickView sums them to decide the
     * dot on the unselected tab, and clickAction(int) passes them as the "count" extra.
     */
    private int approvalByMe;
    private int needApplyByMe;
    private int ccToMe;
    private int forwardMe;
    private int agentMe;
    /**
     * Unread totals per notice tab, from setHtPersonData. Any value above zero makes
     * setHtrClickView show that tab's unread marker.
     */
    private int noticeUnRead1;
    private int noticeUnRead3;
    private int noticeUnRead4;
    /**
     * Visible quick-entry slots created by the last fastInto call. refreshFastInto walks this list
     * to redraw badges. fastInto clears it first, so slots from rows it has just removed are no
     * longer updated.
     */
    private List<RelativeLayout> relativeLayouts = new ArrayList<>();
    private HomeUiConfigService homeUiConfigService;

    /**
     * The context is stored before initView runs because the listeners built there open activities
     * with it. scrollWidth is computed before the views exist.
     */
    public HomePageViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        if (homeUiConfigService == null) {
            homeUiConfigService = new HomeUiConfigService();
        }
        // Integer division runs before the multiply. A 1080 px wide screen gives 1080 / 3 = 360,
        // times 2 = 720. A 1000 px screen gives 333 times 2 = 666, slightly under two thirds.
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        scrollWidth = outMetrics.widthPixels / 3 * 2;
        initView();
    }

    public void setRobotPopupview(RobotPopupview robotPopupview) {
        this.robotPopupview = robotPopupview;
    }

    public void setList1(List<NewPersonListResponse.NewPersonItem> list1) {
        this.list1 = list1;
    }

    public void setList2(List<NewPersonListResponse.NewPersonItem> list2) {
        this.list2 = list2;
    }

    public void setList3(List<NewPersonListResponse.NewPersonItem> list3) {
        this.list3 = list3;
    }

    /**
     * Shows the host's dialog, runs ClickToOtherActivityUtils.clickToActivity for the given type
     * on the calling thread, then dismisses the dialog. The dismiss follows as soon as
     * clickToActivity returns, not when a screen it opens has loaded. Both dialog calls are
     * skipped while no listener is set.
     */
    private void getNewList(int type) {
        if (onRefreshListener != null) {
            onRefreshListener.showDialog();
        }
        ClickToOtherActivityUtils clickToOtherActivityUtils = new ClickToOtherActivityUtils(context);
        clickToOtherActivityUtils.clickToActivity(type);
        if (onRefreshListener != null) {
            onRefreshListener.dismissDialog();
        }

    }

    public int getClickVerIndex() {
        return clickVerIndex;
    }

    /**
     * Looks up every view and attaches listeners. Order matters: setApprovalClickView and the
     * initial notice-tab styling near the end read tab, marker and row views looked up earlier,
     * and those fields would still be null if the lookups came later.
     */
    private void initView() {
        zhufu_tv = $$(R.id.zhufu_tv);
        srzf_tv = $$(R.id.srzf_tv);
        xrbd_tv = $$(R.id.xrbd_tv);
        rzznq_tv = $$(R.id.rzznq_tv);
        srzf_select_v = $$(R.id.srzf_select_v);
        title_view = $$(R.id.srzf_select_v);
        xrbd_select_v = $$(R.id.xrbd_select_v);
        rzznq_select_v = $$(R.id.rzznq_select_v);
        no_info_ll1 = $$(R.id.no_info_ll1);
        no_data_tv1 = $$(R.id.no_data_tv1);
        new_recyclerView1 = $$(R.id.new_recyclerView1);
        new_recyclerView2 = $$(R.id.new_recyclerView2);
        new_recyclerView3 = $$(R.id.new_recyclerView3);
        gift_all_rl = $$(R.id.gift_all_rl);
        vertical_rl = $$(R.id.vertical_rl);
        gaoguan_ll = $$(R.id.gaoguan_ll);
        date_tv = $$(R.id.date_tv);
        qingjia_ll = $$(R.id.qingjia_ll);
        qingjia_name_tv = $$(R.id.qingjia_name_tv);
        qingjia_count_tv = $$(R.id.qingjia_count_tv);
        chuchai_ll = $$(R.id.chuchai_ll);
        chuchai_name_tv = $$(R.id.chuchai_name_tv);
        chuchai_count_tv = $$(R.id.chuchai_count_tv);
        all_work_tv = $$(R.id.all_work_tv);
        click_to_gaoguan_iv = $$(R.id.click_to_gaoguan_iv);
        title_content_tv = $$(R.id.title_content_tv);
        content_tv = $$(R.id.content_tv);
        // The title and content blocks stay visible only when the logged-in user's id equals one
        // of these two values; for any other id both are set to GONE. getUserInfo must return a
        // user here, because its userId is read directly.
        if (BeanManager.getInstance().getUserInfo().userId == 55024 || BeanManager.getInstance().getUserInfo().userId == 48341) {
        } else {
            title_content_tv.setVisibility(View.GONE);
            content_tv.setVisibility(View.GONE);
        }

        click_to_gaoguan_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ExecutiveAgendagerActivity.class);
                context.startActivity(intent);
            }
        });
        // Greeting tab 1 sets the button text and clickVerIndex and highlights this tab through
        // clickTextView. It shows only new_recyclerView1, enables only that list's auto-scroll
        // flag, then notifies the host through clickVer. The listeners for tabs 2 and 3 below
        // repeat these steps with their own index, list and flag.
        srzf_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhufu_tv.setText("送上祝福");
                clickVerIndex = 1;
                clickTextView(true, srzf_tv, srzf_select_v);
                clickTextView(false, xrbd_tv, xrbd_select_v);
                clickTextView(false, rzznq_tv, rzznq_select_v);
                new_recyclerView1.setVisibility(View.VISIBLE);
                new_recyclerView2.setVisibility(View.GONE);
                new_recyclerView3.setVisibility(View.GONE);
                isVerticalRecyle1 = true;
                isVerticalRecyle2 = false;
                isVerticalRecyle3 = false;
                if (onRefreshListener != null) {
                    onRefreshListener.clickVer();
                }
            }
        });
        xrbd_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhufu_tv.setText("欢迎新人");
                clickVerIndex = 2;
                clickTextView(false, srzf_tv, srzf_select_v);
                clickTextView(true, xrbd_tv, xrbd_select_v);
                clickTextView(false, rzznq_tv, rzznq_select_v);
                new_recyclerView1.setVisibility(View.GONE);
                new_recyclerView2.setVisibility(View.VISIBLE);
                new_recyclerView3.setVisibility(View.GONE);
                isVerticalRecyle1 = false;
                isVerticalRecyle2 = true;
                isVerticalRecyle3 = false;
                if (onRefreshListener != null) {
                    onRefreshListener.clickVer();
                }
            }
        });
        rzznq_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhufu_tv.setText("感谢付出");
                clickVerIndex = 3;
                clickTextView(false, srzf_tv, srzf_select_v);
                clickTextView(false, xrbd_tv, xrbd_select_v);
                clickTextView(true, rzznq_tv, rzznq_select_v);
                new_recyclerView1.setVisibility(View.GONE);
                new_recyclerView2.setVisibility(View.GONE);
                new_recyclerView3.setVisibility(View.VISIBLE);
                isVerticalRecyle1 = false;
                isVerticalRecyle2 = false;
                isVerticalRecyle3 = true;
                if (onRefreshListener != null) {
                    onRefreshListener.clickVer();
                }
            }
        });

        // Sends the list for the current tab with a "type" of 1 to 3. Any other index starts the
        // activity without extras, though the tab listeners only set 1, 2 or 3.
        gift_all_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GiftListNewActivity.class);
                switch (getClickVerIndex()) {
                    case 1: {
                        intent.putExtra("type", 1);
                        intent.putExtra("list", (Serializable) list1);
                        break;
                    }
                    case 2: {
                        intent.putExtra("type", 2);
                        intent.putExtra("list", (Serializable) list2);
                        break;
                    }
                    case 3: {
                        intent.putExtra("type", 3);
                        intent.putExtra("list", (Serializable) list3);
                        break;
                    }
                    default: {
                        break;
                    }
                }
                context.startActivity(intent);
            }
        });

        // Forwards the active tab index so the host can act on the matching greeting list. Nothing
        // happens before setOnRefreshListener has been called.
        zhufu_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRefreshListener != null) {
                    onRefreshListener.clickZhuFu(clickVerIndex);
                }
            }
        });

        view1 = $$(R.id.view_1);
        magicColorLl = $$(R.id.magic_color_ll);
        magicMailListIv = $$(R.id.magic_mail_list_iv);
        magicSearchLl = $$(R.id.magic_search_ll);
        magicRobotLl = $$(R.id.magic_robot_ll);
        magicRobotIv = $$(R.id.magic_robot_iv);
        contentLl = $$(R.id.content_ll);
        addClickView = $$(R.id.add_click_view);
        otherRl = $$(R.id.other_rl);
        otherIv = $$(R.id.other_iv);
        colorLl = $$(R.id.color_ll);
        leftIv = $$(R.id.left_iv);

        galleryRecycler1 = $$(R.id.recycler1);
        galleryRecycler3 = $$(R.id.recycler3);
        galleryRecycler4 = $$(R.id.recycler4);

        //签到控件
        check_in_iv = $$(R.id.check_in_iv);
        insert_ll = $$(R.id.insert_ll);
        robot_iv = $$(R.id.robot_iv);
        robot_ll = $$(R.id.robot_ll);
        search_ll = $$(R.id.search_ll);
        check_in_rl = $$(R.id.check_in_rl);
        time_tv = $$(R.id.time_tv);
        start_time_tv = $$(R.id.start_time_tv);
        end_time_tv = $$(R.id.end_time_tv);
        click_attendance_ll = $$(R.id.click_attendance_ll);
        click_to_work_rl = $$(R.id.click_to_work_rl);
        flActivity = $$(R.id.fl_activity);
        sign_ll = $$(R.id.sign_ll);
        dakajilu_tv = $$(R.id.dakajilu_tv);
        dakajilu_ll = $$(R.id.dakajilu_ll);
        daiban_selected_view = $$(R.id.daiban_selected_view);
        faqi_selected_view = $$(R.id.faqi_selected_view);
        ll1 = $$(R.id.ll1);
        ll2 = $$(R.id.ll2);
        ll3 = $$(R.id.ll3);
        ll4 = $$(R.id.ll4);
        ll5 = $$(R.id.ll5);
        ll1.setOnClickListener(this);
        ll2.setOnClickListener(this);
        ll3.setOnClickListener(this);
        ll4.setOnClickListener(this);
        ll5.setOnClickListener(this);
        num1 = $$(R.id.num1);
        num2 = $$(R.id.num2);
        num3 = $$(R.id.num3);
        num4 = $$(R.id.num4);
        num5 = $$(R.id.num5);
        daiban_tv = $$(R.id.daiban_tv);
        faqi_tv = $$(R.id.faqi_tv);
        noread1_tv = $$(R.id.noread1_tv);
        noread2_tv = $$(R.id.noread2_tv);
        daiban_rl = $$(R.id.daiban_rl);
        faqi_rl = $$(R.id.faqi_rl);
        faqi_rl.setOnClickListener(this);
        daiban_rl.setOnClickListener(this);
        //审批控件
        click_to_work_rl.setOnClickListener(this);

        big_pic_rl = $$(R.id.big_pic_rl);
        big_pic_rl.setOnClickListener(this);

        clean_pic_ll = $$(R.id.clean_pic_ll);
        clean_pic_ll.setOnClickListener(this);
        noDataTv = $$(R.id.no_data_tv);

        gonggao_tv = $$(R.id.gonggao_tv);
        gonggao_noread_tv = $$(R.id.gonggao_noread_tv);
        yuangongxinsheng_tv = $$(R.id.yuangongxinsheng_tv);
        xinsheng_noread_tv = $$(R.id.xinsheng_noread_tv);
        gonggao_select_v = $$(R.id.gonggao_select_v);
        xinsheng_select_v = $$(R.id.xinsheng_select_v);
        click_to_htr_rl = $$(R.id.click_to_htr_rl);
        click_to_htr_rl.setOnClickListener(this);
        gonggao_tv.setOnClickListener(this);
        yuangongxinsheng_tv.setOnClickListener(this);
        no_info_ll = $$(R.id.no_info_ll);
        just_one_rl = $$(R.id.just_one_rl);
        // Reads the NoticeEntity that setJustOne stored as a tag. setJustOne runs only when the
        // selected notice tab has exactly one item, which is also the only case in which
        // setHtrClickView makes this card visible.
        just_one_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoticeEntity noticeEntity = (NoticeEntity) view.getTag(R.id.tag_object);
                clickToXinSheng(noticeEntity);
            }
        });
        haveAdNoNetLl = $$(R.id.have_ad_no_net_ll);
        noAdNoNetLl = $$(R.id.no_ad_no_net_ll);

        // Both offline banners open the same NoNetNoticeActivity. netStatus decides which of the
        // two is on screen.
        haveAdNoNetLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, NoNetNoticeActivity.class);
                context.startActivity(intent);
            }
        });
        noAdNoNetLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, NoNetNoticeActivity.class);
                context.startActivity(intent);
            }
        });

        title_tv = $$(R.id.title_tv);
        me_circleview = $$(R.id.me_circleview);
        name_tv = $$(R.id.name_tv);
        time_re_tv = $$(R.id.time_re_tv);
        shangxian_tv = $$(R.id.shangxian_tv);
        shangxian_noread_tv = $$(R.id.shangxian_noread_tv);
        shangxian_select_v = $$(R.id.shangxian_select_v);
        shangxian_tv.setOnClickListener(this);
        sl = $$(R.id.sl);

        mail_list_iv = $$(R.id.mail_list_iv);
        mail_list_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengTrack.onEvent("工作-跳转通讯录");
                Intent intent = new Intent(context, MailListActivity.class);
                context.startActivity(intent);
            }
        });

        // The sign-in area and otherIv both call clickAction(), so they follow the same isShowSign
        // and clockInRightAppli rules.
        check_in_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAction();
            }
        });
        // Applies the initial approval-tab styling. The counts are still zero here, so both unread
        // dots start hidden until setApprovalInfoView supplies real numbers.
        setApprovalClickView();
        // isHtrSelectedType is still 0 during construction, so only the first branch runs.
        // setHtrClickView repeats this styling later and also sets the unread markers and content
        // visibility.
        if (isHtrSelectedType == 0) {
            gonggao_tv.setTextColor(Color.parseColor("#FF373D46"));
            yuangongxinsheng_tv.setTextColor(Color.parseColor("#8F9296"));
            shangxian_tv.setTextColor(Color.parseColor("#8F9296"));

            gonggao_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            yuangongxinsheng_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            shangxian_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            gonggao_select_v.setVisibility(View.VISIBLE);
            xinsheng_select_v.setVisibility(View.INVISIBLE);
            shangxian_select_v.setVisibility(View.INVISIBLE);
            gonggao_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            yuangongxinsheng_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            shangxian_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

        } else if (isHtrSelectedType == 1) {
            yuangongxinsheng_tv.setTextColor(Color.parseColor("#FF373D46"));
            gonggao_tv.setTextColor(Color.parseColor("#8F9296"));
            shangxian_tv.setTextColor(Color.parseColor("#8F9296"));
            yuangongxinsheng_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            gonggao_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            shangxian_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            gonggao_select_v.setVisibility(View.INVISIBLE);
            xinsheng_select_v.setVisibility(View.VISIBLE);
            shangxian_select_v.setVisibility(View.INVISIBLE);
            gonggao_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            yuangongxinsheng_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            shangxian_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        } else if (isHtrSelectedType == 2) {
            yuangongxinsheng_tv.setTextColor(Color.parseColor("#8F9296"));
            gonggao_tv.setTextColor(Color.parseColor("#8F9296"));
            shangxian_tv.setTextColor(Color.parseColor("#FF373D46"));
            yuangongxinsheng_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            gonggao_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            shangxian_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            gonggao_select_v.setVisibility(View.INVISIBLE);
            xinsheng_select_v.setVisibility(View.INVISIBLE);
            shangxian_select_v.setVisibility(View.VISIBLE);
            gonggao_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            yuangongxinsheng_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            shangxian_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        }
        click_attendance_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengTrack.onEvent("me_attendance_click");
                Intent intent = new Intent(context, AttendanceActivity.class);
                context.startActivity(intent);
            }
        });
        otherIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickAction();
            }
        });

        ivHeader = $$(R.id.iv_header);
        refreshLayout = $$(R.id.refreshLayout);
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        scrollView = $$(R.id.scrollView);

        //下拉监听 控制刷新图片跟随拉伸效果
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            // offset is how far the header is pulled down. The image is shifted by offset minus
            // the current scroll: pulling 120 px with mScrollY at 40 moves it down 80 px.
            // showOrHide then picks which toolbar is visible for the new position.
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                mOffset = offset;
                ivHeader.setTranslationY(mOffset - mScrollY);
                showOrHide();
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                super.onStateChanged(refreshLayout, oldState, newState);
            }
        });
        //刷新事件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // finishRefresh is posted two seconds later whether or not the host's onRefresh has
            // finished loading, so the spinner closes on a timer, not on data arrival.
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The delayed close is queued before the host is notified, so even a host callback
                // that throws leaves the close already scheduled.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshlayout.finishRefresh();
                    }
                }, 2000);
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
            }
        });

        //ScrollView 滑动监听 处理标题栏渐变和顶部图片移动的逻辑
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // State kept by this listener instance. lastScrollY is the position seen at the
            // previous event. h is 170 dp in pixels (510 px at density 3), the farthest the header
            // image follows the scroll.
            int lastScrollY = 0;//初始化 滚动的距离
            int h = DensityUtil.dp2px(170);//图片跟随滚动的最大距离

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 标题栏完全不透明时的滚动距离
                toolbarHeight = magicColorLl.getBottom() * 1.5f;
                // toolbarHeight is recomputed on every scroll from the bar's current bottom edge,
                // so it tracks layout changes. The bar's color comes from the theme, falling back
                // to a fixed grey.
                String rgb = "#666666";
                // A theme value that Color.parseColor cannot read throws in the next steps,
                // because only an empty value switches to the fallback.
                if (!TextUtils.isEmpty(ThemeConfig.INSTANCE.themeColor2parse())) {
                    rgb = ThemeConfig.INSTANCE.themeColor2parse();
                }
                float alpha;
                int parseColor = Color.parseColor(rgb);
                //滚动距离小于Toolbar 消失的高度 设置不一样的透明度 实现渐变效果
                if (scrollY <= toolbarHeight) {// 注意，是 scrollY 而不是 lastScrollY ！！！
                    // With a bar bottom of 200 px the threshold is 300 px. At scrollY 150 the
                    // alpha is 150 / 300 * 255 = 127.5, cast to 127, so the bar is about half
                    // opaque. From just past 300 px the opaque theme color is used.
                    alpha = scrollY / toolbarHeight * 255;
                    magicColorLl.setBackgroundColor(Color.argb((int) alpha, Color.red(parseColor), Color.green(parseColor), Color.blue(parseColor)));
                } else {
                    magicColorLl.setBackgroundColor(parseColor);
                }

                //处理图片移动效果
                if (lastScrollY < h) {
                    // Runs only while the previous event's position was below h, so the image
                    // stops following once it has moved h pixels. lastScrollY is stored unclamped
                    // outside this block, so coming back takes one extra event. With h at 510:
                    // from 600 to 400 nothing moves; from 400 to 300 the image moves to mOffset -
                    // 300.
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    ivHeader.setTranslationY(mOffset - mScrollY);
                }
                //设置 当前滑动距离 为上次滑动距离
                lastScrollY = scrollY;
            }
        });

        magicMailListIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengTrack.onEvent("工作-跳转通讯录");
                Intent intent = new Intent(context, MailListActivity.class);
                context.startActivity(intent);
            }
        });

    }

    /**
     * True hides both offline banners. False shows exactly one: the ad variant when the last
     * setRefreshBg reported an ad, otherwise the plain one. Calling this before setRefreshBg
     * therefore shows the plain banner.
     */
    public void netStatus(boolean netStatus) {
        if (netStatus) {//网络通
            noAdNoNetLl.setVisibility(View.GONE);
            haveAdNoNetLl.setVisibility(View.GONE);
        } else {
            //网络不通
            if (isHaveAd) {
                noAdNoNetLl.setVisibility(View.GONE);
                haveAdNoNetLl.setVisibility(View.VISIBLE);
            } else {
                noAdNoNetLl.setVisibility(View.VISIBLE);
                haveAdNoNetLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared styling for the greeting tabs. Selected means the darker color, bold, 16 dp and a
     * visible underline. Unselected means grey, normal weight, 14 dp and an INVISIBLE underline,
     * which keeps its space so the tab row does not shift.
     */
    private void clickTextView(boolean isSelected, TextView textView, View lineView) {
        if (isSelected) {
            textView.setTextColor(Color.parseColor("#FF373D46"));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            lineView.setVisibility(View.VISIBLE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        } else {
            textView.setTextColor(Color.parseColor("#8F9296"));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            lineView.setVisibility(View.INVISIBLE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        }
    }

    public void setNotOver(boolean notOver) {
        isNotOver = notOver;
    }

    /**
     * Compares the on-screen Y of the inline bar (colorLl) with the floating bar (magicColorLl).
     * If the inline bar's top is at 150 and the floating bar's at 200, 150 <= 200, so the floating
     * bar shows, the inline one hides and the robot popup may appear. Otherwise the reverse
     * happens and the popup is dismissed.
     */
    private void showOrHide() {
        int locations[] = new int[2];
        colorLl.getLocationOnScreen(locations);
        int locationsTop[] = new int[2];
        magicColorLl.getLocationOnScreen(locationsTop);
        //边界值处理自定义实现的toolbar
        if (locations[1] <= locationsTop[1]) {
            //当原有的toolBar的精确位置到达magicColorLl的时候显示
            magicColorLl.setVisibility(View.VISIBLE);
            colorLl.setVisibility(View.INVISIBLE);
            showOrMissPopWindow(true);
        } else {
            magicColorLl.setVisibility(View.INVISIBLE);
            colorLl.setVisibility(View.VISIBLE);
            showOrMissPopWindow(false);
        }
    }

    /**
     * Does nothing until setRobotPopupview is called. Any exception while reading storage or
     * showing the popup is swallowed, leaving the popup in its current state.
     */
    public void showOrMissPopWindow(boolean isShow) {
        try {
            if (robotPopupview == null) {
                return;
            } else {
                if (isShow && RobotPopupview.IS_SHOW_DIALOG) {
                    // Name and URL are stored per user, with the user id appended to the key. If
                    // either reads back as an empty string, the popup is dismissed instead of
                    // shown.
                    String showTipsName = CCRUD.getStorage(StorageType.SHAREPREFERENCE)
                            .get("showDialogTipsName" + BeanManager.getInstance().getUserInfo().userId, "");
                    String showTipsUrl = CCRUD.getStorage(StorageType.SHAREPREFERENCE)
                            .get("showDialogTipsUrl" + BeanManager.getInstance().getUserInfo().userId, "");
                    if ("".equals(showTipsUrl) || "".equals(showTipsName)) {
                        robotPopupview.dismiss();
                    } else {
                        // A second lookup builds its key from the per-user type key plus the
                        // stored type name. The popup is filled and anchored to magicRobotLl only
                        // while that value is empty; otherwise nothing is changed.
                        String typeName = CCRUD.getStorage(StorageType.SHAREPREFERENCE)
                                .get("showDialogTipsType" + BeanManager.getInstance().getUserInfo().userId, "");
                        String valueType = CCRUD.getStorage(StorageType.SHAREPREFERENCE)
                                .get("showDialogTipsType" + BeanManager.getInstance().getUserInfo().userId + typeName, "");
                        if ("".equals(valueType)) {
                            robotPopupview.setData(showTipsName, showTipsUrl);
                            robotPopupview.showPopupWindow(magicRobotLl);
                        }
                    }
                } else {
                    robotPopupview.dismiss();
                }

            }
        } catch (Exception e) {

        }

    }


    /**
     * Sets isHaveAd before anything else because netStatus, called at the end, reads it. It then
     * picks the no-ad or ad layout and applies the current connectivity so the right banner
     * matches the new layout.
     */
    public void setRefreshBg(ThemeConfEntity themeConfEntity) {
        isHaveAd = themeConfEntity.isHaveAd;
        if (!themeConfEntity.isHaveAd) {
            noAdStyle(themeConfEntity.backageForLongPic);
        } else {
            haveAdStyle(themeConfEntity.totalJsonStr);
        }
        netStatus(NetworkUtil.isNetworkAvailable(context));
    }

    /**
     * Sizes the header image from the screen width, picks a local or remote image, collapses the
     * tap area over the header, and sets the content and card margins. Any exception ends the
     * method silently, and the steps after it are not applied.
     */
    private void noAdStyle(String imgUrl) {
        try {
            // For a 1080 px wide screen: imgHeight = (int) 2008.8 = 2008, refreshBg = (int) 464.4
            // = 464, and topMargin = -(2008 - 464) = -1544. The image extends 1544 px above its
            // container, so only its lower 464 px show until the header is pulled down.
            double screenWidth = DisplayUtils.getScreenWidthPixels(context);
            final double e = 1.86;
            final int imgHeight = (int) (e * screenWidth);
            final int refreshBg = (int) (0.43 * screenWidth);
            FrameLayout.LayoutParams binnerParms = (FrameLayout.LayoutParams) ivHeader.getLayoutParams();
            binnerParms.height = imgHeight;
            binnerParms.topMargin = -(imgHeight - refreshBg);
            ivHeader.setLayoutParams(binnerParms);

            // No URL, or one without "http", uses a bundled drawable: the animated banner when
            // TimeUtils.isTimeRange() is true, otherwise the static default. Remote URLs
            // containing "gif" load as animations; other URLs go through GlideUtils.
            if (imgUrl == null || !imgUrl.contains("http")) {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                if (TimeUtils.isTimeRange()) {
                    Glide.with(context).asGif().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).load(R.drawable.banner_bg).into(ivHeader);
                } else {
                    Glide.with(context).load(R.drawable.bg_home_mr).apply(requestOptions).into(ivHeader);
                }
            } else {
                if (imgUrl.contains("gif")) {
                    Glide.with(context).asGif().load(imgUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(ivHeader);
                } else {
                    GlideUtils.setNetImage(context, imgUrl, ivHeader, false);
                }
            }

            //高度减小 显示重新刷新的图片
            LinearLayout.LayoutParams viewLayoutParams = (LinearLayout.LayoutParams) addClickView.getLayoutParams();
            // Height 0 removes the tap area that the ad layout uses for its jump, so taps on the
            // header reach nothing in the no-ad style.
            viewLayoutParams.height = 0;
            addClickView.setLayoutParams(viewLayoutParams);

            //content背景
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLl.getLayoutParams();
            // A 6 dp top margin on the content and 11 dp side margins on the card frame the
            // content for the no-ad look. haveAdStyle removes the side margins.
            layoutParams.topMargin = DensityUtil.dp2px(6);
            contentLl.setLayoutParams(layoutParams);
            //签到和审批背景
            RelativeLayout.LayoutParams binnerParms1 = (RelativeLayout.LayoutParams) sl.getLayoutParams();
            binnerParms1.leftMargin = binnerParms1.rightMargin = DensityUtil.dp2px(11);
            sl.setmShadowColor(Color.parseColor("#FF999CAA"));
            sl.setLayoutParams(binnerParms1);
        } catch (Exception e) {

        }

    }

    private String url;

    /**
     * content must be a JSON object string. It supplies "imageUrl" for the header and, when
     * tapped, "jumpType", "url" and, for jump type 3, "source". A parse failure or layout
     * exception ends the method silently, leaving the previous style and click handler in place.
     */
    private void haveAdStyle(String content) {
        try {
            //大背景
            final JSONObject jsonObject = new JSONObject(content);
            // For a 1080 px screen: imgHeight = (int) 2127.6 = 2127, refreshBg = (int) 583.2 =
            // 583, and topMargin = -(2127 - 583) = -1544. This keeps the same hidden height as the
            // no-ad layout while showing 583 px of image.
            double screenWidth = DisplayUtils.getScreenWidthPixels(context);
            final double e = 1.97;
            final int imgHeight = (int) (e * screenWidth);
            final int refreshBg = (int) (0.54 * screenWidth);
            FrameLayout.LayoutParams binnerParms = (FrameLayout.LayoutParams) ivHeader.getLayoutParams();
            binnerParms.height = imgHeight;
            binnerParms.topMargin = -(imgHeight - refreshBg);
            ivHeader.setLayoutParams(binnerParms);
            GlideUtils.setNetImage(context, jsonObject.optString("imageUrl"), ivHeader, false);

            //高度减小 显示重新刷新的图片
            LinearLayout.LayoutParams viewLayoutParams = (LinearLayout.LayoutParams) addClickView.getLayoutParams();
            // The tap area over the ad is the visible image height minus 80 dp. At density 3 that
            // is 583 - 240 = 343 px.
            viewLayoutParams.height = refreshBg - DensityUtil.dp2px(80);
            addClickView.setLayoutParams(viewLayoutParams);

            //签到和审批背景
            sl.setmShadowColor(Color.parseColor("#00000000"));
            sl.setLeftShow(false);
            sl.setRightShow(false);
            RelativeLayout.LayoutParams binnerParms1 = (RelativeLayout.LayoutParams) sl.getLayoutParams();
            binnerParms1.leftMargin = 0;
            binnerParms1.rightMargin = 0;
            sl.setLayoutParams(binnerParms1);
            view1.setVisibility(View.VISIBLE);

            // Replaces any earlier listener. The JSON is read again on every tap, so a missing
            // "jumpType" or "url" throws JSONException, which is caught below and leaves the tap
            // without effect.
            addClickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int jumpType;
                    try {
                        jumpType = jsonObject.getInt("jumpType");
                        url = jsonObject.getString("url");
                        // Null or empty URLs stop here, so jump type 0 and empty targets both do
                        // nothing.
                        if (url == null || "".equals(url)) {
                            return;
                        } else {
                            switch (jumpType) {
                                case 0:
                                    break;
                                case 1:
                                    // Jump type 1 treats url as a web link. Its query parameters
                                    // are parsed, and "from" equal to "tuding" routes through
                                    // jumpTobiddingActivity with the stored user. Any other value,
                                    // or a URL that yields no parameter map, opens the web view
                                    // activity. If no user is stored, nothing happens for the
                                    // "tuding" case.
                                    Map<String, String> urlList = UrlUtils.getUrlList(url);
                                    if (urlList != null) {
                                        String fromType = urlList.get("from");
                                        if ("tuding".equals(fromType)) {
                                            User user = SharedPreferencesUtil.getNewIntance().getUser();
                                            if (user != null) {
                                                hApp.newInstance().jumpTobiddingActivity(context, String.valueOf(user.userId),
                                                        "", "1", user.userAvatar, user.userName, new LoginStatusCall() {


                                                            @Override
                                                            public void loginSuccess() {

                                                            }

                                                            @Override
                                                            public void loginSuccess(String token) {
                                                                // On login success with a token, the service is
                                                                // created and the screen started with the same
                                                                // "bearer " prefix. The screen receives the url
                                                                // field as it stands when this callback runs.
                                                                ServiceFactory.getInstance().createNeiXunService("bearer " + token);
                                                                UrgeBiddingActivity.Companion.start(context, url, "bearer " + token);

                                                            }

                                                            @Override
                                                            public void LoginError(String msg, int code) {

                                                            }

                                                        });
                                            }
                                        } else {
                                            Intent intent2 = new Intent(context, NewOaWebViewForRongYunActivity.class);
                                            intent2.putExtra("url", url);
                                            context.startActivity(intent2);
                                        }
                                    } else {
                                        Intent intent2 = new Intent(context, NewOaWebViewForRongYunActivity.class);
                                        intent2.putExtra("url", url);
                                        context.startActivity(intent2);
                                    }

                                    break;
                                case 2:
                                    ClickToOtherActivityUtils clickToOtherActivityUtils = new ClickToOtherActivityUtils(context);
                                    HomeUiApplicationEntity entity = new HomeUiApplicationEntity();
                                    // Jump type 2 parses url as an integer type and otherwise
                                    // passes it as the entity's url. "12" becomes type 12; "abc"
                                    // stays in url with type left at its default. The entity then
                                    // goes to ClickToOtherActivityUtils.
                                    int type2 = -1;
                                    try {
                                        type2 = Integer.parseInt(url);
                                        entity.type = type2;
                                    } catch (Exception e) {
                                        entity.url = url;
                                    }
                                    clickToOtherActivityUtils.clickToActivity(entity);
                                    break;
                                case 3:
                                    // Jump type 3 with source 0 does nothing. Any other source
                                    // fetches the post with the url as its id and opens a detail
                                    // screen chosen by the post's queType. A missing "source"
                                    // throws JSONException and lands in the catch below.
                                    int source = jsonObject.getInt("source");
                                    if (source == 0) {
                                        //非问答类型
                                        break;
                                    } else {
                                        //问答类型
                                        ((HomeActivity) context).showLoadingDialog();
                                        // The loading dialog is shown before the request, and each
                                        // outcome closes it: onFail directly, onSuccess before
                                        // parsing. clickToXinShengForAd then shows its own dialog
                                        // again.
                                        PostDetailModel postDetailModel = new PostDetailModel();
                                        HttpManager.newInstance().commonRequest(postDetailModel.getPostDetail(url, "1"), new BaseObserver<Result<PostDetailBean>>(AppUtils.getContext()) {
                                            @Override
                                            public void onSubscribe(Disposable d) {

                                            }

                                            @Override
                                            public void onSuccess(Result<PostDetailBean> bean) {
                                                ((HomeActivity) context).dismissLoadingDialog();
                                                try {
                                                    // Null data skips navigation. A missing questionInfo
                                                    // throws inside the try and is ignored, with the
                                                    // dialog already closed above.
                                                    if (bean.getData() != null) {
                                                        int queType = bean.getData().questionInfo.queType;
                                                        NoticeEntity noticeEntity = new NoticeEntity();
                                                        noticeEntity.queType = queType;
                                                        noticeEntity.id = url;
                                                        clickToXinShengForAd(noticeEntity);
                                                    }
                                                } catch (Exception e) {
                                                }
                                            }

                                            @Override
                                            public void onFail(ApiException e) {
                                                ((HomeActivity) context).dismissLoadingDialog();
                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        }, null);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (JSONException e1) {
                        // Covers a missing or mistyped "jumpType", "url" or "source". The stack
                        // trace is printed and no screen opens.
                        e1.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Once isSign has been called, isShowSign decides alone: true opens mobile clock-in, false
     * opens attendance. Only while it is null does the clockInRightAppli configuration from
     * setOtherClick choose the target.
     */
    private void clickAction() {
        if (isShowSign != null) {
            if (isShowSign) {
                Intent intent = new Intent(context, MobileClockActivity.class);
                context.startActivity(intent);
            } else {
                UmengTrack.onEvent("me_attendance_click");
                Intent intent3 = new Intent(context, AttendanceActivity.class);
                context.startActivity(intent3);
            }
        } else {
            // The checks run in order: a URL starting with "http" opens the web view, then the two
            // literal codes are matched, and only after that is a number parsed.
            if (clockInRightAppli != null && clockInRightAppli.url != null) {
                if (clockInRightAppli.url.startsWith("http")) {
                    Intent intent2 = new Intent(context, NewOaWebViewForRongYunActivity.class);
                    intent2.putExtra("url", clockInRightAppli.url);
                    context.startActivity(intent2);
                } else if ("331".equals(clockInRightAppli.url)) {
                    //打开年会程序
                    AnnualMeetingActivity.Companion.start(context);
                } else if ("5".equals(clockInRightAppli.url)) {
                    UmengTrack.onEvent("me_attendance_click");
                    Intent intent3 = new Intent(context, AttendanceActivity.class);
                    context.startActivity(intent3);
                } else {
                    try {
                        // Other numeric codes are offset by 100 before routing: "105" becomes type
                        // 5 for ClickToOtherActivityUtils. Any exception in this block, whether
                        // from a non-numeric code such as "abc" or from clickToActivity itself,
                        // falls back to the attendance screen.
                        int i = Integer.parseInt(clockInRightAppli.url);
                        int type = i - 100;
                        ClickToOtherActivityUtils clickToOtherActivityUtils = new ClickToOtherActivityUtils(context);
                        HomeUiApplicationEntity entity = new HomeUiApplicationEntity();
                        entity.type = type;
                        clickToOtherActivityUtils.clickToActivity(entity);
                    } catch (Exception e) {
                        Intent intent3 = new Intent(context, AttendanceActivity.class);
                        context.startActivity(intent3);
                    }
                }
            } else {
                // With no configuration, or one without a url, the default is mobile clock-in.
                context.startActivity(new Intent(context, MobileClockActivity.class));
            }
        }
    }

    private OnRefreshDataListener onRefreshListener;

    /**
     * Every call site checks for null and silently skips when no listener is set. Set this before
     * refresh, tab, notice or voice events need to reach the host.
     */
    public void setOnRefreshListener(OnRefreshDataListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * The argument is dereferenced for its icon at once, so it must not be null. Storing it makes
     * clickAction use it while isShowSign is still null.
     */
    public void setOtherClick(HomeBottmTabEntity.ClockInRightAppli clockInRightAppli) {
        GlideUtils.setNetImage(context, clockInRightAppli.icon, otherIv);
        this.clockInRightAppli = clockInRightAppli;
    }

    /**
     * Badge mapping: num1 needApplyByMe (row ll1), num2 forwardMe (ll2), num3 agentMe (ll3), num4
     * approvalByMe (ll4), num5 ccToMe (ll5). The counts are stored before the restyle so the tab
     * dots use the new values.
     */
    public void setApprovalInfoView(int approvalByMe, int needApplyByMe, int ccToMe, int forwardMe, int agentMe) {
        this.approvalByMe = approvalByMe;
        this.needApplyByMe = needApplyByMe;
        this.ccToMe = ccToMe;
        this.forwardMe = forwardMe;
        this.agentMe = agentMe;
        num1.setText(needApplyByMe + "");
        num2.setText(forwardMe + "");
        num3.setText(agentMe + "");
        num4.setText(approvalByMe + "");
        num5.setText(ccToMe + "");
        setApprovalClickView();
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space in the floating bar, so the search box
     * does not shift when contacts are hidden.
     */
    public void showContact(boolean isShow) {
        //通讯录
        if (isShow) {
            magicMailListIv.setVisibility(View.VISIBLE);
        } else {
            magicMailListIv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Also records the choice that clickAction reads. True shows the sign-in animation and the
     * sign row; false shows the record animation and the record row.
     */
    public void isSign(boolean showSign) {
        this.isShowSign = showSign;
        if (showSign) {
            com.baijiayun.glide.Glide.with(context).asGif().load(R.drawable.qiandao_gif).into(check_in_iv);
            sign_ll.setVisibility(View.VISIBLE);
            dakajilu_ll.setVisibility(View.GONE);
        } else {
            com.baijiayun.glide.Glide.with(context).asGif().load(R.drawable.dakajilu).into(check_in_iv);
            sign_ll.setVisibility(View.GONE);
            dakajilu_ll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dot on the unselected tab reports whether that tab's hidden rows have anything pending,
     * so the user sees activity without switching.
     */
    private void setApprovalClickView() {
        //审批
        if (isFristSelected) {
            daiban_selected_view.setVisibility(View.VISIBLE);
            faqi_selected_view.setVisibility(View.INVISIBLE);
            daiban_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            faqi_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            daiban_tv.setTextColor(Color.parseColor("#FF373D46"));
            faqi_tv.setTextColor(Color.parseColor("#8F9296"));
            daiban_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            faqi_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            noread1_tv.setVisibility(View.INVISIBLE);
            // First tab selected: rows ll4 and ll5 are hidden, so their counts decide the second
            // tab's dot. With approvalByMe 2 and ccToMe 0 the dot shows; with both 0 it hides.
            if (approvalByMe + ccToMe > 0) {
                noread2_tv.setVisibility(View.VISIBLE);
            } else {
                noread2_tv.setVisibility(View.INVISIBLE);
            }
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.VISIBLE);
            ll3.setVisibility(View.VISIBLE);
            ll4.setVisibility(View.GONE);
            ll5.setVisibility(View.GONE);
        } else {
            daiban_selected_view.setVisibility(View.INVISIBLE);
            faqi_selected_view.setVisibility(View.VISIBLE);
            daiban_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            faqi_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            faqi_tv.setTextColor(Color.parseColor("#FF373D46"));
            daiban_tv.setTextColor(Color.parseColor("#8F9296"));
            daiban_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            faqi_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Second tab selected: the dot on the first tab reflects rows ll1 to ll3. With
            // needApplyByMe 0, forwardMe 1 and agentMe 0 the sum is 1, so it shows.
            if (needApplyByMe + forwardMe + agentMe > 0) {
                noread1_tv.setVisibility(View.VISIBLE);
            } else {
                noread1_tv.setVisibility(View.INVISIBLE);
            }
            noread2_tv.setVisibility(View.INVISIBLE);
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            ll3.setVisibility(View.GONE);
            ll4.setVisibility(View.VISIBLE);
            ll5.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refreshes the three unread markers independently of the selection, then styles the selected
     * tab and shows exactly one of gallery, single card or empty message for it. setHtPersonData
     * calls it last, and the tab clicks in onClick call it after changing isHtrSelectedType.
     */
    private void setHtrClickView() {
        //未读标识
        if (noticeUnRead1 > 0) {
            gonggao_noread_tv.setVisibility(View.VISIBLE);
        } else {
            gonggao_noread_tv.setVisibility(View.INVISIBLE);
        }
        if (noticeUnRead3 > 0) {
            xinsheng_noread_tv.setVisibility(View.VISIBLE);
        } else {
            xinsheng_noread_tv.setVisibility(View.INVISIBLE);
        }

        if (noticeUnRead4 > 0) {
            shangxian_noread_tv.setVisibility(View.VISIBLE);
        } else {
            shangxian_noread_tv.setVisibility(View.INVISIBLE);
        }
        //通知公告
        if (isHtrSelectedType == 0) {
            gonggao_tv.setTextColor(Color.parseColor("#FF373D46"));
            yuangongxinsheng_tv.setTextColor(Color.parseColor("#8F9296"));
            shangxian_tv.setTextColor(Color.parseColor("#8F9296"));
            gonggao_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            yuangongxinsheng_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            shangxian_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            gonggao_select_v.setVisibility(View.VISIBLE);
            xinsheng_select_v.setVisibility(View.INVISIBLE);
            shangxian_select_v.setVisibility(View.INVISIBLE);
            gonggao_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            yuangongxinsheng_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            shangxian_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            // Size decides the view. Three notices show the horizontal gallery, one fills
            // just_one_rl through setJustOne, and zero shows no_info_ll with this tab's empty
            // text. The other two branches below repeat the pattern with lists 3 and 4.
            if (noticeEntities1.size() > 1) {
                galleryRecycler1.setVisibility(View.VISIBLE);
                galleryRecycler3.setVisibility(View.GONE);
                galleryRecycler4.setVisibility(View.GONE);
                no_info_ll.setVisibility(View.GONE);
                just_one_rl.setVisibility(View.GONE);
            } else if (noticeEntities1.size() == 1) {
                galleryRecycler1.setVisibility(View.GONE);
                galleryRecycler3.setVisibility(View.GONE);
                galleryRecycler4.setVisibility(View.GONE);
                no_info_ll.setVisibility(View.GONE);
                just_one_rl.setVisibility(View.VISIBLE);
                setJustOne(noticeEntities1.get(0));
            } else {
                galleryRecycler1.setVisibility(View.GONE);
                galleryRecycler3.setVisibility(View.GONE);
                galleryRecycler4.setVisibility(View.GONE);
                no_info_ll.setVisibility(View.VISIBLE);
                noDataTv.setText("暂无公告，敬请期待");
                just_one_rl.setVisibility(View.GONE);
            }
        } else if (isHtrSelectedType == 1) {
            //员工心声
            yuangongxinsheng_tv.setTextColor(Color.parseColor("#FF373D46"));
            gonggao_tv.setTextColor(Color.parseColor("#8F9296"));
            shangxian_tv.setTextColor(Color.parseColor("#8F9296"));
            yuangongxinsheng_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            gonggao_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            shangxian_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            gonggao_select_v.setVisibility(View.INVISIBLE);
            xinsheng_select_v.setVisibility(View.VISIBLE);
            shangxian_select_v.setVisibility(View.INVISIBLE);
            gonggao_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            yuangongxinsheng_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            shangxian_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            if (noticeEntities3.size() > 1) {
                galleryRecycler1.setVisibility(View.GONE);
                galleryRecycler3.setVisibility(View.VISIBLE);
                galleryRecycler4.setVisibility(View.GONE);
                no_info_ll.setVisibility(View.GONE);
                just_one_rl.setVisibility(View.GONE);
            } else if (noticeEntities3.size() == 1) {
                galleryRecycler1.setVisibility(View.GONE);
                galleryRecycler3.setVisibility(View.GONE);
                galleryRecycler4.setVisibility(View.GONE);
                no_info_ll.setVisibility(View.GONE);
                just_one_rl.setVisibility(View.VISIBLE);
                setJustOne(noticeEntities3.get(0));
            } else {
                galleryRecycler1.setVisibility(View.GONE);
                galleryRecycler3.setVisibility(View.GONE);
                galleryRecycler4.setVisibility(View.GONE);
                noDataTv.setText("暂无员工心声，敬请期待");
                no_info_ll.setVisibility(View.VISIBLE);
                just_one_rl.setVisibility(View.GONE);
            }
        } else if (isHtrSelectedType == 2) {
            yuangongxinsheng_tv.setTextColor(Color.parseColor("#8F9296"));
            gonggao_tv.setTextColor(Color.parseColor("#8F9296"));
            shangxian_tv.setTextColor(Color.parseColor("#FF373D46"));
            yuangongxinsheng_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            gonggao_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            shangxian_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            gonggao_select_v.setVisibility(View.INVISIBLE);
            xinsheng_select_v.setVisibility(View.INVISIBLE);
            shangxian_select_v.setVisibility(View.VISIBLE);
            gonggao_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            yuangongxinsheng_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            shangxian_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            if (noticeEntities4.size() > 1) {
                galleryRecycler1.setVisibility(View.GONE);
                galleryRecycler3.setVisibility(View.GONE);
                galleryRecycler4.setVisibility(View.VISIBLE);
                no_info_ll.setVisibility(View.GONE);
                just_one_rl.setVisibility(View.GONE);
            } else if (noticeEntities4.size() == 1) {
                galleryRecycler1.setVisibility(View.GONE);
                galleryRecycler3.setVisibility(View.GONE);
                galleryRecycler4.setVisibility(View.GONE);
                no_info_ll.setVisibility(View.GONE);
                just_one_rl.setVisibility(View.VISIBLE);
                setJustOne(noticeEntities4.get(0));

            } else {
                galleryRecycler1.setVisibility(View.GONE);
                galleryRecycler3.setVisibility(View.GONE);
                galleryRecycler4.setVisibility(View.GONE);
                noDataTv.setText("暂无上线通知，敬请期待");
                no_info_ll.setVisibility(View.VISIBLE);
                just_one_rl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the entity as a tag for the card's click listener, then fills the title, name, time
     * and rounded avatar, using the empty placeholder when the avatar cannot load.
     */
    private void setJustOne(NoticeEntity noticeEntity) {
        just_one_rl.setTag(R.id.tag_object, noticeEntity);
        title_tv.setText(noticeEntity.title);
        name_tv.setText(noticeEntity.user_name);
        time_re_tv.setText(noticeEntity.created_at);
        GlideUtils.setNetImageWithCorner(context, noticeEntity.avatar, me_circleview, R.drawable.picture_empty);
    }

    /**
     * Row 1 (needApplyByMe), row 4 (approvalByMe) and row 5 (ccToMe) open the same approval list
     * with "value" 2, 1 and 3 and their own count. Rows 2 and 3 open their own screens without
     * extras. Indices outside 1 to 5 do nothing.
     */
    private void clickAction(int index) {
        switch (index) {
            case 1: {
                Intent intent = new Intent(context, ApprovalTypeActivity.class);
                intent.putExtra("value", 2);
                intent.putExtra("count", needApplyByMe);
                intent.putExtra("isEhr", true);
                context.startActivity(intent);
                break;
            }
            case 2: {
                Intent intent = new Intent(context, ForwardingMeListActivity.class);
                context.startActivity(intent);
                break;
            }
            case 3: {
                Intent intent = new Intent(context, MyAgentActivity.class);
                context.startActivity(intent);
                break;
            }
            case 4: {
                Intent intent = new Intent(context, ApprovalTypeActivity.class);
                intent.putExtra("value", 1);
                intent.putExtra("count", approvalByMe);
                intent.putExtra("isEhr", true);
                context.startActivity(intent);
                break;
            }
            case 5: {
                Intent intent = new Intent(context, ApprovalTypeActivity.class);
                intent.putExtra("value", 3);
                intent.putExtra("count", ccToMe);
                intent.putExtra("isEhr", true);
                context.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Tab ids only change selection state and restyle; row ids open screens; the panel ids post
     * EventBus events for the host to handle.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.daiban_rl:
                isFristSelected = true;
                setApprovalClickView();
                break;
            case R.id.faqi_rl:
                isFristSelected = false;
                setApprovalClickView();
                break;
            case R.id.ll1:
                //需我申请
                clickAction(1);
                break;
            case R.id.ll2:
                //转发至我
                clickAction(2);
                break;
            case R.id.ll5:
                //抄送我
                clickAction(5);
                break;
            case R.id.ll3:
                //我的代理
                clickAction(3);
                break;
            case R.id.ll4:
                //我已审批
                clickAction(4);
                break;
            case R.id.click_to_work_rl:
                // The host activity receives this event and moves to the work area itself. The
                // holder opens no screen for it.
                EventBus.getDefault().post(new EventBusEntity("TO_WORK_BENCH", null));
                break;
            case R.id.gonggao_tv:
                isHtrSelectedType = 0;
                setHtrClickView();
                break;
            case R.id.yuangongxinsheng_tv:
                isHtrSelectedType = 1;
                setHtrClickView();
                break;
            case R.id.shangxian_tv:
                isHtrSelectedType = 2;
                setHtrClickView();
                break;
            case R.id.click_to_htr_rl:
                // The event payload is the notice type of the selected tab ("1", "3" or "64"), the
                // same strings setHtPersonData uses to split notices.
                if (isHtrSelectedType == 0) {
                    EventBus.getDefault().post(new EventBusEntity("EMPLOYEES_PERMISSION_ACTION", "1"));
                } else if (isHtrSelectedType == 1) {
                    EventBus.getDefault().post(new EventBusEntity("EMPLOYEES_PERMISSION_ACTION", "3"));
                } else if (isHtrSelectedType == 2) {
                    EventBus.getDefault().post(new EventBusEntity("EMPLOYEES_PERMISSION_ACTION", "64"));
                }
                break;
            // Only hides the large picture overlay. Tapping the overlay itself is routed here too
            // but matches no case.
            case R.id.clean_pic_ll:
                big_pic_rl.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * noticeEntities must not be null, because it is iterated directly. The three lists are
     * rebuilt from scratch on every call, so repeated calls replace, not append. The adapters are
     * created with the context argument, not the field.
     */
    public void setHtPersonData(ArrayList<NoticeEntity> noticeEntities, int noticeUnRead1, int noticeUnRead3, int noticeUnRead4, Context context) {
        this.noticeEntities = noticeEntities;
        this.noticeUnRead1 = noticeUnRead1;
        this.noticeUnRead3 = noticeUnRead3;
        this.noticeUnRead4 = noticeUnRead4;
        noticeEntities1 = new ArrayList<>();
        noticeEntities3 = new ArrayList<>();
        noticeEntities4 = new ArrayList<>();

        // Type "-6" joins the "3" list. Any other type is dropped and does not appear in any tab.
        for (NoticeEntity noticeEntity : noticeEntities) {
            switch (noticeEntity.type) {
                case "1":
                    noticeEntities1.add(noticeEntity);
                    break;
                case "3":
                    noticeEntities3.add(noticeEntity);
                    break;
                case "64":
                    noticeEntities4.add(noticeEntity);
                    break;
                case "-6":
                    noticeEntities3.add(noticeEntity);
                    break;
                default:
                    break;
            }
        }
        //缓存
        if (noticeEntities1.size() == 0) {
            // An empty list is refilled from the last saved copy under "notice1_key", and a
            // non-empty list overwrites that copy. For example, when the server returns two type
            // "1" notices and none of type "64", list 1 is saved and list 4 is restored from its
            // cache. The blocks for lists 3 and 4 follow the same rules with their own keys.
            String key = "notice1_key";
            String value = SharedPreferencesUtil.getNewIntance().readString(key);
            if (StringUtils.isHaveStringValue(value)) {
                ArrayList<LinkedTreeMap> responses = GsonUtils.newInstance().parseJsonArray(value);
                for (LinkedTreeMap map : responses) {
                    try {
                        NoticeEntity noticeEntity = new NoticeEntity();
                        String avatar = (String) map.get("avatar");
                        String created_at = (String) map.get("created_at");
                        String id = (String) map.get("id");
                        String is_hot = (String) map.get("is_hot");
                        // The cast expects generic Gson parsing to return numbers as Double. A
                        // missing queType, or any other failed cast in this entry, throws and the
                        // catch drops just that entry. The type is read from "groupId".
                        int queType = (int) ((Double) map.get("queType")).doubleValue();
                        String title = (String) map.get("title");
                        String type = (String) map.get("groupId");
                        String user_name = (String) map.get("user_name");
                        noticeEntity.avatar = avatar;
                        noticeEntity.created_at = created_at;
                        noticeEntity.id = id;
                        noticeEntity.is_hot = is_hot;
                        noticeEntity.queType = queType;
                        noticeEntity.title = title;
                        noticeEntity.type = type;
                        noticeEntity.user_name = user_name;
                        noticeEntities1.add(noticeEntity);
                    } catch (Exception e) {
                    }
                }
            }
        } else {
            // The list is cached as JSON after any restore above is skipped, so only fresh server
            // data is written back.
            SharedPreferencesUtil.getNewIntance().saveString("notice1_key", GsonUtils.newInstance().GsonToString(noticeEntities1));
        }

        if (noticeEntities3.size() == 0) {
            String key = "notice3_key";
            String value = SharedPreferencesUtil.getNewIntance().readString(key);
            if (StringUtils.isHaveStringValue(value)) {
                ArrayList<LinkedTreeMap> responses = GsonUtils.newInstance().parseJsonArray(value);
                for (LinkedTreeMap map : responses) {
                    try {
                        NoticeEntity noticeEntity = new NoticeEntity();
                        String avatar = (String) map.get("avatar");
                        String created_at = (String) map.get("created_at");
                        String id = (String) map.get("id");
                        String is_hot = (String) map.get("is_hot");
                        int queType = (int) ((Double) map.get("queType")).doubleValue();
                        String title = (String) map.get("title");
                        String type = (String) map.get("groupId");
                        String user_name = (String) map.get("user_name");
                        noticeEntity.avatar = avatar;
                        noticeEntity.created_at = created_at;
                        noticeEntity.id = id;
                        noticeEntity.is_hot = is_hot;
                        noticeEntity.queType = queType;
                        noticeEntity.title = title;
                        noticeEntity.type = type;
                        noticeEntity.user_name = user_name;
                        noticeEntities3.add(noticeEntity);
                    } catch (Exception e) {
                    }
                }
            }
        } else {
            SharedPreferencesUtil.getNewIntance().saveString("notice3_key", GsonUtils.newInstance().GsonToString(noticeEntities3));
        }
        if (noticeEntities4.size() == 0) {
            String key = "notice4_key";
            String value = SharedPreferencesUtil.getNewIntance().readString(key);
            if (StringUtils.isHaveStringValue(value)) {
                ArrayList<LinkedTreeMap> responses = GsonUtils.newInstance().parseJsonArray(value);
                for (LinkedTreeMap map : responses) {
                    try {
                        NoticeEntity noticeEntity = new NoticeEntity();
                        String avatar = (String) map.get("avatar");
                        String created_at = (String) map.get("created_at");
                        String id = (String) map.get("id");
                        String is_hot = (String) map.get("is_hot");
                        int queType = (int) ((Double) map.get("queType")).doubleValue();
                        String title = (String) map.get("title");
                        String type = (String) map.get("groupId");
                        String user_name = (String) map.get("user_name");
                        noticeEntity.avatar = avatar;
                        noticeEntity.created_at = created_at;
                        noticeEntity.id = id;
                        noticeEntity.is_hot = is_hot;
                        noticeEntity.queType = queType;
                        noticeEntity.title = title;
                        noticeEntity.type = type;
                        noticeEntity.user_name = user_name;
                        noticeEntities4.add(noticeEntity);
                    } catch (Exception e) {
                    }
                }
            }
        } else {
            SharedPreferencesUtil.getNewIntance().saveString("notice4_key", GsonUtils.newInstance().GsonToString(noticeEntities4));
        }

        // These flags are true only on the call that creates the adapter, and they are passed to
        // setNoticeEntities so the adapter can tell its first fill from later refreshes.
        boolean isFristInto1 = false;
        boolean isFristInto3 = false;
        boolean isFristInto4 = false;
        // Each adapter, its listener and its scroll listener are built only once. Later calls
        // reuse them instead of stacking more scroll listeners on the same RecyclerView. The same
        // pattern repeats for adapters 3 and 4.
        if (galleryAdapter1 == null) {
            galleryAdapter1 = new GalleryAdapter(context, position1);
            isFristInto1 = true;
            galleryAdapter1.setClickActionListener(new GalleryAdapter.ClickActionListener() {
                @Override
                public void clickActionStart(String s) {
                    if (onRefreshListener != null) {
                        onRefreshListener.clickStartVoice(s);
                    }
                }

                // Pauses playback and marks the card stopped but leaves voiceIng untouched, so
                // starting the same notice again reaches startVoice's resume branch. It requires
                // that startVoice has already created textToVoiceUtils.
                @Override
                public void clickActionStop(String id) {
                    textToVoiceUtils.pauseSpeckingVoice();
                    galleryAdapter1.stopOrIng(false, id);
                }

                @Override
                public void clickDetails(NoticeEntity noticeEntity) {
                    clickToXinSheng(noticeEntity);
                }
            });

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            galleryRecycler1.setLayoutManager(layoutManager);
            galleryRecycler1.setAdapter(galleryAdapter1);
            // Every scroll step reruns gallerySet for this gallery, which rescales the cards and
            // rewrites position1.
            galleryRecycler1.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    gallerySet(recyclerView, 1);
                }
            });
        }
        if (galleryAdapter3 == null) {
            galleryAdapter3 = new GalleryAdapter(context, position3);
            isFristInto3 = true;
            galleryAdapter3.setClickActionListener(new GalleryAdapter.ClickActionListener() {
                @Override
                public void clickActionStart(String s) {
                    if (onRefreshListener != null) {
                        onRefreshListener.clickStartVoice(s);
                    }
                }

                @Override
                public void clickActionStop(String id) {
                    textToVoiceUtils.pauseSpeckingVoice();
                    galleryAdapter3.stopOrIng(false, id);
                }

                @Override
                public void clickDetails(NoticeEntity noticeEntity) {
                    clickToXinSheng(noticeEntity);
                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            galleryRecycler3.setLayoutManager(layoutManager);
            galleryRecycler3.setAdapter(galleryAdapter3);
            galleryRecycler3.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    gallerySet(recyclerView, 3);
                }
            });
        }

        if (galleryAdapter4 == null) {
            galleryAdapter4 = new GalleryAdapter(context, position4);
            isFristInto4 = true;
            galleryAdapter4.setClickActionListener(new GalleryAdapter.ClickActionListener() {
                @Override
                public void clickActionStart(String s) {
                    if (onRefreshListener != null) {
                        onRefreshListener.clickStartVoice(s);
                    }
                }

                @Override
                public void clickActionStop(String id) {
                    textToVoiceUtils.pauseSpeckingVoice();
                    galleryAdapter4.stopOrIng(false, id);
                }

                @Override
                public void clickDetails(NoticeEntity noticeEntity) {
                    clickToXinSheng(noticeEntity);
                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            galleryRecycler4.setLayoutManager(layoutManager);
            galleryRecycler4.setAdapter(galleryAdapter4);
            galleryRecycler4.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    gallerySet(recyclerView, 4);
                }
            });
        }
        // Sizes are taken after the cache restore, so cached notices count as data here and in
        // setHtrClickView.
        int size1 = noticeEntities1.size();
        int size3 = noticeEntities3.size();
        int size4 = noticeEntities4.size();
        if (size1 > 1) {
            galleryAdapter1.setNoticeEntities(noticeEntities1, isFristInto1);
            needRecyleView1();
        } else if (size1 == 1) {
            // All three size-one branches write the same card views, so the last matching list
            // wins here. setHtrClickView then refills the card for the selected tab through
            // setJustOne.
            NoticeEntity noticeEntity = noticeEntities1.get(0);
            title_tv.setText(noticeEntity.title);
            name_tv.setText(noticeEntity.user_name);
            time_re_tv.setText(noticeEntity.created_at);
            GlideUtils.setNetImageWithCorner(context, noticeEntity.avatar, me_circleview, R.drawable.picture_empty);
        }

        if (size3 > 1) {
            galleryAdapter3.setNoticeEntities(noticeEntities3, isFristInto3);
            needRecyleView3();
        } else if (size3 == 1) {
            NoticeEntity noticeEntity = noticeEntities3.get(0);
            title_tv.setText(noticeEntity.title);
            name_tv.setText(noticeEntity.user_name);
            time_re_tv.setText(noticeEntity.created_at);
            GlideUtils.setNetImageWithCorner(context, noticeEntity.avatar, me_circleview, R.drawable.picture_empty);
        }
        if (size4 > 1) {
            galleryAdapter4.setNoticeEntities(noticeEntities4, isFristInto4);
            needRecyleView3();
        } else if (size4 == 1) {
            NoticeEntity noticeEntity = noticeEntities4.get(0);
            title_tv.setText(noticeEntity.title);
            name_tv.setText(noticeEntity.user_name);
            time_re_tv.setText(noticeEntity.created_at);
            GlideUtils.setNetImageWithCorner(context, noticeEntity.avatar, me_circleview, R.drawable.picture_empty);
        }
        // Runs last so that markers, tab styling and visibility match the lists just built and any
        // cache just restored.
        setHtrClickView();
    }

    /**
     * Routes a play request to the gallery of the selected tab: tab 0 uses galleryAdapter1 and tab
     * 1 uses galleryAdapter3. On tab 2 the request is ignored.
     */
    public void voiceInfoAction(NoticeEntity noticeEntity) {
        if (isHtrSelectedType == 0) {
            voiceAction(noticeEntity, galleryAdapter1);
        } else if (isHtrSelectedType == 1) {
            voiceAction(noticeEntity, galleryAdapter3);
        }
    }

    /**
     * Notices without content show a short toast and never reach the speech engine.
     */
    private void voiceAction(NoticeEntity noticeEntity, GalleryAdapter galleryAdapter1) {
        if (!StringUtils.isHaveStringValue(noticeEntity.content)) {
            ToastAlert.showShort("无播放内容!");
        } else {
            startVoice(noticeEntity, galleryAdapter1);
        }
    }

    /**
     * The speech helper is created on first use and reused afterwards. The context must be a
     * BaseActivity for the loading dialog calls.
     */
    private void startVoice(NoticeEntity noticeEntity, final GalleryAdapter galleryAdapter) {
        if (textToVoiceUtils == null) {
            textToVoiceUtils = new TextToVoiceUtils();
            textToVoiceUtils.initVoice(context);
        }
        // If notice A is playing and A is tapped again, the ids match and playback resumes.
        // Tapping B clears the entry, records B and synthesizes B's content from the start. A
        // noticeEntity.id of null would throw at the equals call.
        String noticeEntityId = voiceIng.get(isVoiceIng);
        if (noticeEntityId == null || !noticeEntity.id.equals(noticeEntityId)) {
            voiceIng.clear();
            voiceIng.put(isVoiceIng, noticeEntity.id);
            ((BaseActivity) context).showLoadingDialog();
            // The loading dialog opened just above is closed when speech begins, resumes or
            // completes.
            textToVoiceUtils.speckingVoice(noticeEntity.content, new SynthesizerListener() {
                // Clears the playing state in the other notice gallery (1 against 3) so only one
                // card shows as playing. It then marks the recorded id in this adapter and closes
                // the loading dialog. Any exception from clearing the other gallery is ignored so
                // this adapter is still updated.
                @Override
                public void onSpeakBegin() {
                    try {
                        if (galleryAdapter == galleryAdapter1) {
                            galleryAdapter3.stopOrIng(false, null);
                        }
                        if (galleryAdapter == galleryAdapter3) {
                            galleryAdapter1.stopOrIng(false, null);
                        }
                    } catch (Exception e) {

                    }

                    galleryAdapter.stopOrIng(true, voiceIng.get(isVoiceIng));
                    ((BaseActivity) context).dismissLoadingDialog();

                }

                // A pause keeps voiceIng, so the same notice can resume later through
                // continueSpeckingVoice.
                @Override
                public void onSpeakPaused() {
                    galleryAdapter.stopOrIng(false, voiceIng.get(isVoiceIng));
                }

                // Resuming repeats the begin logic: it clears the other gallery, marks this card
                // as playing and closes any loading dialog.
                @Override
                public void onSpeakResumed() {
                    try {
                        if (galleryAdapter == galleryAdapter1) {
                            galleryAdapter3.stopOrIng(false, null);
                        }
                        if (galleryAdapter == galleryAdapter3) {
                            galleryAdapter1.stopOrIng(false, null);
                        }
                    } catch (Exception e) {

                    }

                    galleryAdapter.stopOrIng(true, voiceIng.get(isVoiceIng));
                    ((BaseActivity) context).dismissLoadingDialog();
                }

                @Override
                public void onBufferProgress(int i, int i1, int i2, String s) {

                }

                @Override
                public void onSpeakProgress(int percent, int beginPos, int endPos) {
                }

                // Completion (with or without an error) marks the card stopped and clears
                // voiceIng, so the next tap on the same notice starts synthesis again instead of
                // resuming.
                @Override
                public void onCompleted(SpeechError speechError) {
                    galleryAdapter.stopOrIng(false, voiceIng.get(isVoiceIng));
                    voiceIng.clear();
                    ((BaseActivity) context).dismissLoadingDialog();
                }

                @Override
                public void onEvent(int i, int i1, int i2, Bundle bundle) {

                }
            });
        } else {
            // Same id as the entry in voiceIng: continue the paused speech instead of starting
            // over.
            textToVoiceUtils.continueSpeckingVoice();
        }
    }

    /**
     * Null or empty input shows the all-at-work message and hides both rows. Otherwise the message
     * is hidden even when no entry matches either status, in which case both rows end up hidden.
     */
    public void setSeniorStatusDtoList(List<HomeBottmTabEntity.SeniorStatusDto> seniorStatusDtos) {
        List<HomeBottmTabEntity.SeniorStatusDto> chuchaiList = new ArrayList<>();
        List<HomeBottmTabEntity.SeniorStatusDto> qingjiaList = new ArrayList<>();
        if (seniorStatusDtos == null || seniorStatusDtos.size() == 0) {
            all_work_tv.setVisibility(View.VISIBLE);
            chuchai_ll.setVisibility(View.GONE);
            qingjia_ll.setVisibility(View.GONE);

        } else {
            // An entry goes into the first list when its attendanceStatus equals the first string
            // and into the second when it equals the other. Entries with any other status are
            // ignored.
            for (int i = 0; i < seniorStatusDtos.size(); i++) {
                HomeBottmTabEntity.SeniorStatusDto seniorStatusDto = seniorStatusDtos.get(i);
                if ("出差".equals(seniorStatusDto.attendanceStatus)) {
                    chuchaiList.add(seniorStatusDto);
                }
                if ("请假".equals(seniorStatusDto.attendanceStatus)) {
                    qingjiaList.add(seniorStatusDto);
                }
            }
            // For example, two entries of the first status and none of the second show that row
            // with count 2 and two names, and hide the other row.
            all_work_tv.setVisibility(View.GONE);
            int chuchaiNum = chuchaiList.size();
            if (chuchaiNum > 0) {
                chuchai_ll.setVisibility(View.VISIBLE);
                String msg = getMsg(chuchaiList);
                chuchai_count_tv.setText(chuchaiNum + "");
                chuchai_name_tv.setText(msg + " ");
            } else {
                chuchai_ll.setVisibility(View.GONE);
            }

            int qingjiaNum = qingjiaList.size();
            if (qingjiaNum > 0) {
                qingjia_ll.setVisibility(View.VISIBLE);
                String msg = getMsg(qingjiaList);
                qingjia_count_tv.setText(qingjiaNum + "");
                qingjia_name_tv.setText(msg + " ");
            } else {
                qingjia_ll.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callers pass only non-empty lists. One to three names are joined with the ideographic comma.
     * With four or more, only the first three are shown, followed by a trailing marker: five
     * entries A to E give "A、B、C" plus that marker.
     */
    private String getMsg(List<HomeBottmTabEntity.SeniorStatusDto> seniorStatusDtos) {
        String msg = "";
        int size = seniorStatusDtos.size();
        if (size == 1) {
            msg = seniorStatusDtos.get(0).chineseName;
        } else if (size == 2) {
            msg = seniorStatusDtos.get(0).chineseName + "、" + seniorStatusDtos.get(1).chineseName;
        } else if (size == 3) {
            msg = seniorStatusDtos.get(0).chineseName + "、" + seniorStatusDtos.get(1).chineseName + "、" + seniorStatusDtos.get(2).chineseName;
        } else {
            msg = seniorStatusDtos.get(0).chineseName + "、" + seniorStatusDtos.get(1).chineseName + "、" + seniorStatusDtos.get(2).chineseName + "等";
        }
        return msg;
    }

    /**
     * Only true has an effect: it re-enables auto-scroll for the list of the current tab and
     * disables the other two. false leaves all flags as they are.
     */
    public void switchRecyle(boolean isRecyleview) {
        if (isRecyleview) {
            switch (getClickVerIndex()) {
                case 1: {
                    isVerticalRecyle1 = true;
                    isVerticalRecyle2 = false;
                    isVerticalRecyle3 = false;
                    break;
                }
                case 2: {
                    isVerticalRecyle1 = false;
                    isVerticalRecyle2 = true;
                    isVerticalRecyle3 = false;
                    break;
                }
                case 3: {
                    isVerticalRecyle1 = false;
                    isVerticalRecyle2 = false;
                    isVerticalRecyle3 = true;
                    break;
                }
            }
        }

    }

    /**
     * First visible item of new_recyclerView1, updated whenever its scroll state changes. After a
     * touch, the list snaps back to this position before auto-scroll resumes.
     */
    private int firstVerticalItemPosition1;

    /**
     * Lets the host pause or resume auto-scroll of the first greeting list without touching the
     * others.
     */
    public void setVerticalRecyle1(boolean isVerticalRecyle) {
        isVerticalRecyle1 = isVerticalRecyle;
    }

    private void needRecyleView1() {
    }

    /**
     * Starts the auto-scroll thread for new_recyclerView1 and attaches its touch and scroll
     * listeners. verticalThread1 is never reset, so only the first call starts a thread and adds
     * the listeners; later calls return at once. height1 is 60 dp in pixels, 180 px at density 3.
     */
    public void verticalScroll1() {
        int height1 = DensityUtil.dp2px(60);
        if (verticalThread1 != null) {
            return;
        }
        verticalThread1 = new Thread(new Runnable() {

            @Override
            public void run() {
                // Each pass sleeps five seconds and then, if enabled, scrolls by one 60 dp step.
                // Once isNotOver turns false, the thread exits after its current sleep.
                while (isNotOver) {
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The flag is checked once here to avoid posting needless work, and again on
                    // the UI thread because a touch can clear it in between.
                    if (isVerticalRecyle1) {
                        ((BaseActivity) (context)).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isVerticalRecyle1) {
                                    new_recyclerView1.smoothScrollBy(0, height1);
                                }
                            }
                        });
                    }
                }
            }
        });
        verticalThread1.start();
        // Any touch over the list pauses auto-scroll. It also asks parents not to intercept, so
        // the outer scroll view does not take the gesture. Returning false leaves the event to the
        // list.
        new_recyclerView1.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                isVerticalRecyle1 = false;
                new_recyclerView1.requestDisallowInterceptTouchEvent(true);
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });

        // On finger up, after a 100 ms delay, the list snaps to the last recorded first visible
        // item and auto-scroll resumes. The delay gives the scroll state listener time to record
        // that position.
        new_recyclerView1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new_recyclerView1.scrollToPosition(firstVerticalItemPosition1);
                            isVerticalRecyle1 = true;
                        }
                    }, 100);

                }
                return false;
            }
        });

        // Setting this listener replaces any earlier one set the same way, so only this position
        // tracker remains.
        new_recyclerView1.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    firstVerticalItemPosition1 = linearManager.findFirstVisibleItemPosition();
                }
            }
        });
    }

    /**
     * Same role as firstVerticalItemPosition1, for the second and third greeting lists.
     */
    private int firstVerticalItemPosition2;
    private int firstVerticalItemPosition3;

    public void setVerticalRecyle2(boolean isVerticalRecyle) {
        isVerticalRecyle2 = isVerticalRecyle;
    }

    /**
     * Same mechanism as verticalScroll1, for new_recyclerView2 and its flag, guarded by
     * verticalThread2. The only difference is that resuming after ACTION_UP waits 500 ms instead
     * of 100 ms.
     */
    public void verticalScroll2() {
        int height2 = DensityUtil.dp2px(60);
        if (verticalThread2 != null) {
            return;
        }
        verticalThread2 = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isNotOver) {
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (isVerticalRecyle2) {
                        ((BaseActivity) (context)).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isVerticalRecyle2) {
                                    new_recyclerView2.smoothScrollBy(0, height2);
                                }
                            }
                        });
                    }
                }
            }
        });
        verticalThread2.start();
        new_recyclerView2.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                isVerticalRecyle2 = false;
                new_recyclerView2.requestDisallowInterceptTouchEvent(true);
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });


        // On finger up, this list waits 500 ms before snapping to firstVerticalItemPosition2 and
        // re-enabling auto-scroll.
        new_recyclerView2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new_recyclerView2.scrollToPosition(firstVerticalItemPosition2);
                            isVerticalRecyle2 = true;
                        }
                    }, 500);

                }
                return false;
            }
        });

        new_recyclerView2.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    firstVerticalItemPosition2 = linearManager.findFirstVisibleItemPosition();
                }
            }
        });
    }

    public void setVerticalRecyle3(boolean isVerticalRecyle) {
        isVerticalRecyle3 = isVerticalRecyle;
    }

    private void needRecyleView3() {
    }

    /**
     * Same mechanism as verticalScroll1, for new_recyclerView3 and its flag, guarded by
     * verticalThread3, with the same 500 ms resume delay as the second list.
     */
    public void verticalScroll3() {
        int height3 = DensityUtil.dp2px(60);
        if (verticalThread3 != null) {
            return;
        }
        verticalThread3 = new Thread(new Runnable() {

            @Override
            public void run() {
                while (isNotOver) {
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (isVerticalRecyle3) {
                        ((BaseActivity) (context)).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isVerticalRecyle3) {
                                    new_recyclerView3.smoothScrollBy(0, height3);
                                }
                            }
                        });
                    }
                }
            }
        });
        verticalThread3.start();
        new_recyclerView3.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                isVerticalRecyle3 = false;
                new_recyclerView3.requestDisallowInterceptTouchEvent(true);
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });

        new_recyclerView3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new_recyclerView3.scrollToPosition(firstVerticalItemPosition3);
                            isVerticalRecyle3 = true;
                        }
                    }, 500);
                }
                return false;
            }
        });

        new_recyclerView3.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    firstVerticalItemPosition3 = linearManager.findFirstVisibleItemPosition();
                }
            }
        });
    }

    /**
     * Rescales each visible gallery card by its horizontal distance from the left edge and records
     * that distance per adapter position in the gallery's map. Only the galleries numbered 1, 3
     * and 4 have maps; other numbers skip the clearing and recording but still scale.
     */
    private void gallerySet(RecyclerView recyclerView, int recycleNum) {

        int screenWidth = DimensUtils.getScreenWidth(context);
        // Only attached children are visited, so the map afterwards holds just the cards currently
        // laid out.
        int childCount = recyclerView.getChildCount();
        switch (recycleNum) {
            case 4:
                position4.clear();
                break;
            case 3:
                position3.clear();
                break;
            case 1:
                position1.clear();
                break;

        }
        for (int i = 0; i < childCount; i++) {
            View childView = recyclerView.getChildAt(i);
            TextView title_tv = childView.findViewById(R.id.title_tv);
            // Each card's title view must carry its adapter position as an Integer under the
            // glide_tag key; a missing tag throws at this unboxing.
            int adapterPosition = (int) (title_tv.getTag(R.id.glide_tag));
            TextView name_tv = childView.findViewById(R.id.name_tv);
            TextView time_tv = childView.findViewById(R.id.time_tv);
            CircleImageView me_circleview = childView.findViewById(R.id.me_circleview);
            LinearLayout gallery_item_ll = childView.findViewById(R.id.gallery_item_ll);
            // The card's click listener is set again on every scroll. It opens whatever
            // NoticeEntity the card carries under tag_object.
            gallery_item_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NoticeEntity noticeEntity = (NoticeEntity) view.getTag(R.id.tag_object);
                    clickToXinSheng(noticeEntity);
                }
            });
            // A card starting to the right of the left edge shrinks with its distance: with a 1080
            // px screen, left 216 gives 1 - 0.2 = 0.8.
            if (childView.getLeft() > 0) {
                int left = childView.getLeft();
                switch (recycleNum) {
                    case 4:
                        position4.put(adapterPosition, left);
                        break;
                    case 3:
                        position3.put(adapterPosition, left);
                        break;
                    case 1:
                        position1.put(adapterPosition, left);
                        break;

                }
                setViewScale(0, left, screenWidth, childView, title_tv, name_tv, time_tv, me_circleview);
            } else if (childView.getLeft() <= 0) {
                int left = childView.getLeft();
                // A card flush with the left edge is recorded as 0, restored to full size and
                // skips setViewScale.
                if (childView.getLeft() == 0) {
                    switch (recycleNum) {
                        case 4:
                            position4.put(adapterPosition, left);
                            break;
                        case 3:
                            position3.put(adapterPosition, left);
                            break;
                        case 1:
                            position1.put(adapterPosition, left);
                            break;

                    }
                    childView.setScaleY(1f);
                    childView.setScaleX(1f);
                    continue;
                }
                // Cards partly scrolled off the left edge use the absolute overhang. A left of
                // -108 is stored as 108 and scaled to 1 - 0.1 = 0.9, so cards shrink symmetrically
                // on both sides of the left edge.
                left = -left;
                switch (recycleNum) {
                    case 4:
                        position4.put(adapterPosition, left);
                        break;
                    case 3:
                        position3.put(adapterPosition, left);
                        break;
                    case 1:
                        position1.put(adapterPosition, left);
                        break;

                }

                setViewScale(0, left, screenWidth, childView, title_tv, name_tv, time_tv, me_circleview);
            }
        }
    }

    /**
     * Reports the notice type to the host, then opens a detail screen chosen by queType through
     * jumpToActivity with the current user's id, token, avatar and name. The loading dialog is
     * shown first and closed on either login callback, or at once when queType matches no screen.
     */
    private void clickToXinSheng(NoticeEntity noticeEntity) {
        if (onRefreshListener != null) {
            // The type must be numeric text. Partitioned notices carry "1", "3", "64" or "-6";
            // cached ones carry their stored groupId. Non-numeric text throws
            // NumberFormatException before the dialog opens.
            onRefreshListener.clickToDetails(Integer.parseInt(noticeEntity.type));
        }
        ((HomeActivity) context).showLoadingDialog();
        Intent intent = null;
        // queType 1, 2 and 3 pick the three detail screens, each given the notice id as
        // "question_id". Any other value opens nothing.
        if (noticeEntity.queType == 1) {
            intent = new Intent(context, PostsDetailActivity.class);
            intent.putExtra("question_id", noticeEntity.id + "");
        } else if (noticeEntity.queType == 2) {
            intent = new Intent(context, PostsVideoDetailActivity.class);
            intent.putExtra("question_id", noticeEntity.id + "");
        } else if (noticeEntity.queType == 3) {
            intent = new Intent(context, PostsLinkDetailActivity.class);
            intent.putExtra("question_id", noticeEntity.id + "");
        } else {
            ((HomeActivity) context).dismissLoadingDialog();
        }
        if (intent != null) {
            // Only the login callbacks close the dialog, and only when the context is a
            // HomeActivity. loginSuccess(String) leaves it open.
            hApp.newInstance().jumpToActivity(context, intent, String.valueOf(BeanManager.getInstance().getUserInfo().userId),
                    BeanManager.getInstance().getToken(), "0", BeanManager.getInstance().getUserInfo().userAvatar, BeanManager.getInstance().getUserInfo().userName, new LoginStatusCall() {
                        @Override
                        public void loginSuccess(String s) {

                        }

                        @Override
                        public void loginSuccess() {
                            if (context instanceof HomeActivity) {
                                ((HomeActivity) context).dismissLoadingDialog();
                            }
                        }

                        @Override
                        public void LoginError(String msg, int code) {
                            Log.e("HomePage", "msg == " + msg + " ,code ==" + code);
                            if (context instanceof HomeActivity) {
                                ((HomeActivity) context).dismissLoadingDialog();
                            }
                        }
                    });
        }
    }

    /**
     * Same navigation as clickToXinSheng for posts reached from the ad header, but without
     * reporting a type to the host. It therefore needs only a queType and an id.
     */
    private void clickToXinShengForAd(NoticeEntity noticeEntity) {
        ((HomeActivity) context).showLoadingDialog();

        Intent intent = null;
        if (noticeEntity.queType == 1) {
            intent = new Intent(context, PostsDetailActivity.class);
            intent.putExtra("question_id", noticeEntity.id + "");
        } else if (noticeEntity.queType == 2) {
            intent = new Intent(context, PostsVideoDetailActivity.class);
            intent.putExtra("question_id", noticeEntity.id + "");
        } else if (noticeEntity.queType == 3) {
            intent = new Intent(context, PostsLinkDetailActivity.class);
            intent.putExtra("question_id", noticeEntity.id + "");
        } else {
            ((HomeActivity) context).dismissLoadingDialog();
        }
        if (intent != null) {
            hApp.newInstance().jumpToActivity(context, intent, String.valueOf(BeanManager.getInstance().getUserInfo().userId),
                    BeanManager.getInstance().getToken(), "0", BeanManager.getInstance().getUserInfo().userAvatar, BeanManager.getInstance().getUserInfo().userName, new LoginStatusCall() {
                        @Override
                        public void loginSuccess(String s) {

                        }

                        @Override
                        public void loginSuccess() {
                            if (context instanceof HomeActivity) {
                                ((HomeActivity) context).dismissLoadingDialog();
                            }
                        }

                        @Override
                        public void LoginError(String msg, int code) {
                            Log.e("HomePage", "msg == " + msg + " ,code ==" + code);
                            if (context instanceof HomeActivity) {
                                ((HomeActivity) context).dismissLoadingDialog();
                            }
                        }
                    });
        }
    }

    /**
     * ratio = left / screenWidth and scale = 1 - ratio, floored at 0.8. On a 1080 px screen, left
     * 108 gives 0.9 and left 540 gives 0.5, raised to 0.8. The whole card shrinks vertically,
     * while only the text and avatar shrink horizontally, so card widths and spacing stay fixed.
     */
    private void setViewScale(float rate, int left, int screenWidth, View childView, TextView title_tv, TextView name_tv, TextView time_tv, CircleImageView me_circleview) {
        float ratio = ((float) left / (float) screenWidth);
        float remaining = 1 - ratio;
        float scale = remaining;
        // The floor keeps distant cards readable. Without it, a card at the far right edge would
        // scale toward zero.
        if (scale < 0.8) {
            scale = 0.8f;
        }
        childView.setScaleY(scale);
        // Title and name shrink toward their left edges so their text stays left-aligned. The time
        // and avatar keep the default centre pivot.
        title_tv.setPivotX(0);
        name_tv.setPivotX(0);
        title_tv.setScaleX(scale);
        name_tv.setScaleX(scale);
        time_tv.setScaleX(scale);
        me_circleview.setScaleX(scale);
    }

    /**
     * Rebuilds the quick-entry rows from scratch. It removes old rows and clears relativeLayouts,
     * then inflates one row per group of apps. It does not apply badges; those are drawn when a
     * badge setter next calls refreshFastInto. Null or empty input returns at once and keeps the
     * old rows.
     */
    public void fastInto(List<HomeUiConfigEntity> fastConfigEntitys) {
        if (fastConfigEntitys == null || fastConfigEntitys.size() <= 0) {
            return;
        }
        // Only the first config entity's app list is used; later entities are ignored.
        final List<HomeUiApplicationEntity> homeUiApplicationEntityList = fastConfigEntitys.get(0).homeUiApplicationEntityList;
        insert_ll.removeAllViews();

        // Each group from partList fills one inflated row, and the switch below handles groups of
        // one to four.
        List<List<HomeUiApplicationEntity>> datas1 = CommonUtils.partList(homeUiApplicationEntityList, 4);
        relativeLayouts.clear();
        for (List<HomeUiApplicationEntity> datas : datas1) {
            // The row is inflated without a parent, so its root layout attributes are not applied,
            // and addView at the end uses insert_ll's default parameters.
            View entryItem = LayoutInflater.from(context).inflate(R.layout.quick_entry_item, null);
            RelativeLayout ll1 = entryItem.findViewById(R.id.ll1);
            RelativeLayout ll2 = entryItem.findViewById(R.id.ll2);
            RelativeLayout ll3 = entryItem.findViewById(R.id.ll3);
            RelativeLayout ll4 = entryItem.findViewById(R.id.ll4);
            CircleImageView ll_civ1 = entryItem.findViewById(R.id.ll_civ1);
            CircleImageView ll_civ2 = entryItem.findViewById(R.id.ll_civ2);
            CircleImageView ll_civ3 = entryItem.findViewById(R.id.ll_civ3);
            CircleImageView ll_civ4 = entryItem.findViewById(R.id.ll_civ4);
            TextView ll_tv1 = entryItem.findViewById(R.id.ll_tv1);
            TextView ll_tv2 = entryItem.findViewById(R.id.ll_tv2);
            TextView ll_tv3 = entryItem.findViewById(R.id.ll_tv3);
            TextView ll_tv4 = entryItem.findViewById(R.id.ll_tv4);
            // Each slot looks up its HomeUiApplicationEntity from its own tag at click time, so
            // the four identical listeners act on whichever app was bound to that slot below.
            ll1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeUiApplicationEntity homeUiApplicationEntity = (HomeUiApplicationEntity) v.getTag(R.id.tag_object);
                    ClickToOtherActivityUtils clickToOtherActivityUtils = new ClickToOtherActivityUtils(context);
                    clickToOtherActivityUtils.clickToActivity(homeUiApplicationEntity);
                }
            });
            ll2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeUiApplicationEntity homeUiApplicationEntity = (HomeUiApplicationEntity) v.getTag(R.id.tag_object);
                    ClickToOtherActivityUtils clickToOtherActivityUtils = new ClickToOtherActivityUtils(context);
                    clickToOtherActivityUtils.clickToActivity(homeUiApplicationEntity);
                }
            });
            ll3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeUiApplicationEntity homeUiApplicationEntity = (HomeUiApplicationEntity) v.getTag(R.id.tag_object);
                    ClickToOtherActivityUtils clickToOtherActivityUtils = new ClickToOtherActivityUtils(context);
                    clickToOtherActivityUtils.clickToActivity(homeUiApplicationEntity);
                }
            });
            ll4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeUiApplicationEntity homeUiApplicationEntity = (HomeUiApplicationEntity) v.getTag(R.id.tag_object);
                    ClickToOtherActivityUtils clickToOtherActivityUtils = new ClickToOtherActivityUtils(context);
                    clickToOtherActivityUtils.clickToActivity(homeUiApplicationEntity);
                }
            });
            // Unused slots are INVISIBLE rather than GONE, so a group of two keeps its icons in
            // the first two columns instead of spreading them. Only visible slots go into
            // relativeLayouts for badge refreshes.
            int size = datas.size();
            switch (size) {
                case 1: {
                    ll1.setVisibility(View.VISIBLE);
                    ll2.setVisibility(View.INVISIBLE);
                    ll3.setVisibility(View.INVISIBLE);
                    ll4.setVisibility(View.INVISIBLE);
                    relativeLayouts.add(ll1);
                    break;
                }
                case 2: {
                    ll1.setVisibility(View.VISIBLE);
                    ll2.setVisibility(View.VISIBLE);
                    ll3.setVisibility(View.INVISIBLE);
                    ll4.setVisibility(View.INVISIBLE);
                    relativeLayouts.add(ll1);
                    relativeLayouts.add(ll2);
                    break;
                }
                case 3: {
                    ll1.setVisibility(View.VISIBLE);
                    ll2.setVisibility(View.VISIBLE);
                    ll3.setVisibility(View.VISIBLE);
                    ll4.setVisibility(View.INVISIBLE);
                    relativeLayouts.add(ll1);
                    relativeLayouts.add(ll2);
                    relativeLayouts.add(ll3);
                    break;
                }
                case 4: {
                    ll1.setVisibility(View.VISIBLE);
                    ll2.setVisibility(View.VISIBLE);
                    ll3.setVisibility(View.VISIBLE);
                    ll4.setVisibility(View.VISIBLE);
                    relativeLayouts.add(ll1);
                    relativeLayouts.add(ll2);
                    relativeLayouts.add(ll3);
                    relativeLayouts.add(ll4);
                    break;
                }
            }


            // Slot i gets the entity plus a position string "1" to "4"; convertHTPerson uses that
            // string to find the slot's badge and recommend views.
            for (int i = 0; i < size; i++) {
                HomeUiApplicationEntity homeUiApplicationEntity = datas.get(i);
                switch (i) {
                    case 0: {
                        ll1.setTag(R.id.tag_object, homeUiApplicationEntity);
                        ll1.setTag(R.id.tag_position, "1");
                        Glide.with(context).load(homeUiApplicationEntity.icon).into(ll_civ1);
                        ll_tv1.setText(homeUiApplicationEntity.title);
                        break;
                    }
                    case 1: {
                        ll2.setTag(R.id.tag_object, homeUiApplicationEntity);
                        ll2.setTag(R.id.tag_position, "2");
                        Glide.with(context).load(homeUiApplicationEntity.icon).into(ll_civ2);
                        ll_tv2.setText(homeUiApplicationEntity.title);
                        break;
                    }
                    case 2: {
                        ll3.setTag(R.id.tag_object, homeUiApplicationEntity);
                        ll3.setTag(R.id.tag_position, "3");
                        Glide.with(context).load(homeUiApplicationEntity.icon).into(ll_civ3);
                        ll_tv3.setText(homeUiApplicationEntity.title);
                        break;
                    }
                    case 3: {
                        ll4.setTag(R.id.tag_object, homeUiApplicationEntity);
                        ll4.setTag(R.id.tag_position, "4");
                        Glide.with(context).load(homeUiApplicationEntity.icon).into(ll_civ4);
                        ll_tv4.setText(homeUiApplicationEntity.title);
                        break;
                    }
                }
            }
            // Rows are appended in group order, so the app list order becomes top-to-bottom,
            // left-to-right.
            insert_ll.addView(entryItem);
        }
    }

    /**
     * Badge sources used by convertHTPerson. They start as empty lists and empty beans, so badges
     * before any setter call come only from the recommend flag.
     */
    private ArrayList<EmployeesIconBean> htPersonList = new ArrayList<>();
    private ArrayList<EmployeesIconBean> htPersonConfigList = new ArrayList<>();
    private EmployeesIconBean donateIconBean = new EmployeesIconBean();
    private EmployeesIconBean teacherIconBean = new EmployeesIconBean();

    /**
     * Each badge setter stores its data and immediately re-badges the existing slots. If fastInto
     * has not run yet, relativeLayouts is empty and nothing is drawn.
     */
    public void setHtPersonList(ArrayList<EmployeesIconBean> htPersonList) {
        this.htPersonList = htPersonList;
        refreshFastInto();
    }

    public void setHtPersonConfigList(ArrayList<EmployeesIconBean> htPersonConfigList) {
        this.htPersonConfigList = htPersonConfigList;
        refreshFastInto();
    }

    public void setDonateIconBean(EmployeesIconBean donateIconBean) {
        this.donateIconBean = donateIconBean;
        refreshFastInto();
    }

    public void setTeacherIconBean(EmployeesIconBean teacherIconBean) {
        this.teacherIconBean = teacherIconBean;
        refreshFastInto();
    }

    public void refreshFinish() {
    }

    /**
     * Walks the slots from the last fastInto in order and recomputes each one's badge from all
     * four badge sources.
     */
    private void refreshFastInto() {
        int size = relativeLayouts.size();

        for (int i = 0; i < size; i++) {
            View view = relativeLayouts.get(i);
            convertHTPerson(view);
        }
    }

    // 刷新快捷入口的角标数字和推荐标识
    private void convertHTPerson(View view) {
        // Reads back the entity and position that fastInto tagged on the slot. A slot without an
        // entity is skipped before any badge view is looked up.
        HomeUiApplicationEntity homeUiApplicationEntity = (HomeUiApplicationEntity) view.getTag(R.id.tag_object);
        String position;
        if (view.getTag(R.id.tag_position) != null) {
            position = (String) view.getTag(R.id.tag_position);
        } else {
            position = "";
        }
        if (homeUiApplicationEntity == null) {
            return;
        }
        int type = homeUiApplicationEntity.type;
        ImageView tuijianIv = null;
        TextView functionText = null;
        // The position must be "1" to "4". Any other value leaves both views null, and setting
        // their visibility below would throw. fastInto only adds slots it has tagged with one of
        // those values.
        switch (position) {
            case "1":
                tuijianIv = view.findViewById(R.id.tuijian1_iv);
                functionText = view.findViewById(R.id.function1_text);
                break;
            case "2":
                tuijianIv = view.findViewById(R.id.tuijian2_iv);
                functionText = view.findViewById(R.id.function2_text);
                break;
            case "3":
                tuijianIv = view.findViewById(R.id.tuijian3_iv);
                functionText = view.findViewById(R.id.function3_text);
                break;
            case "4":
                tuijianIv = view.findViewById(R.id.tuijian4_iv);
                functionText = view.findViewById(R.id.function4_text);
                break;
            default:
                break;
        }

        // Later sources overwrite earlier ones. A type 208 app with a per-channel count of 3 and a
        // positive donation count of 5 shows "5", and a type 242 app uses the teacher count the
        // same way. Type 210 first takes the config-list number, which a per-channel entry with
        // the same id can replace.
        String content = null;
        if (type == 210) {
            if (htPersonConfigList != null && htPersonConfigList.size() > 0) {
                for (EmployeesIconBean iconBean : htPersonConfigList) {
                    if (iconBean.appId == type && iconBean.num > 0) {
                        content = String.valueOf(iconBean.num);
                        break;
                    }
                }
            }
        }
        // Only positive channel counts enter the map, so a zero count never hides a number found
        // earlier.
        if (htPersonList != null && htPersonList.size() > 0) {
            HashMap<Integer, Integer> map = new HashMap<>();
            for (EmployeesIconBean iconBean : htPersonList) {
                if (iconBean.channelCount > 0) {
                    map.put(iconBean.id, iconBean.channelCount);
                }
            }
            if (map.containsKey(homeUiApplicationEntity.type)) {
                content = map.get(homeUiApplicationEntity.type) + "";
            }
        }
        if (donateIconBean != null) {
            if (type == 208 && donateIconBean.channelCount > 0) {
                content = String.valueOf(donateIconBean.channelCount);
            }
        }
        if (teacherIconBean != null) {
            if (type == 242 && teacherIconBean.channelCount > 0) {
                content = String.valueOf(teacherIconBean.channelCount);
            }
        }

        // 有数字时显示数字，否则按是否推荐显示推荐标识
        if (content != null) {
            // The number replaces the recommend icon, so a slot never shows both.
            tuijianIv.setVisibility(View.GONE);
            functionText.setVisibility(View.VISIBLE);
            functionText.setText(content);
        } else {
            functionText.setVisibility(View.GONE);
            // Without a number, the recommend icon shows only when isRecommended equals 1.
            if (homeUiApplicationEntity.isRecommended == 1) {
                tuijianIv.setVisibility(View.VISIBLE);
            } else {
                tuijianIv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callbacks from the holder to its host. Every call site checks that a listener is set, so
     * none of these fire before setOnRefreshListener.
     */
    public interface OnRefreshDataListener {

        /**
         * Receives the active greeting tab index, 1 to 3, when the greeting button is tapped.
         */
        void clickZhuFu(int index);

        /**
         * Called after a greeting tab switch, once the visible list and auto-scroll flags have
         * already changed.
         */
        void clickVer();

        /**
         * Receives the notice type parsed from the tapped notice before its detail screen is
         * opened.
         */
        void clickToDetails(int type);

        /**
         * Receives the string a gallery passes when its play control is tapped; the holder itself
         * does not start playback here.
         */
        void clickStartVoice(String s);

        /**
         * Brackets the synchronous navigation in getNewList together with dismissDialog.
         */
        void showDialog();

        void dismissDialog();

        /**
         * Fired on pull-to-refresh. The spinner closes on its own two seconds later, whatever the
         * host does.
         */
        void onRefresh();
    }
}
