/*
 * Shows the user's profile page: avatar, name, staff number, up to four value rows, a themed
 * background and entry rows that open other screens. onCreateView inflates through the base class
 * and then runs initControl. initControl binds the view holder, may show a one-time birthday
 * dialog and a first-use guide, and asks MePresenter for the value rows. Those results come back
 * through updateMeInfoSuccess or updateMeInfoFail. Event-bus tags rerun parts of this setup, and
 * onResume reapplies the update-dot check and the last background. meViewBean and mePresenter are
 * shared state, set in the initViewBean and initPresenter overrides.
 */
package com.melnono.oa.ui.home.me;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.baijiayun.glide.Glide;
import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.config.ThemeConfig;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.ValueDescEntity;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.shengri.ShengRiDialog;
import com.melnono.oa.ui.home.MailListActivity;
import com.melnono.oa.ui.home.me.approvalproxy.ApprovalProxyActivity;
import com.melnono.oa.ui.home.me.approvalremark.ApprovalRemarkActivity;
import com.melnono.oa.ui.home.me.attendancedetail.AttendanceActivity;
import com.melnono.oa.ui.home.me.bgimage.SelectBgImageActivity;
import com.melnono.oa.ui.home.me.realsetting.RealSettingActivity;
import com.melnono.oa.ui.home.me.salary.SalaryLoginActivity;
import com.melnono.oa.ui.home.me.setting.SettingActivity;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.popwindow.CustomPopWindow;
import com.melnono.oa.ui.view.viewpage.CustomTypefaceSpan;

import java.util.List;

/**
 * Acts both as the presenter's view and as the single click listener for every entry row,
 * dispatching on view id in onClick.
 */
public class MeFragment extends BaseFragment<IMeContract.IMeView, MePresenter> implements View.OnClickListener, IMeContract.IMeView {

    /**
     * Holds the most recently built background popup so the popup's button listener can dismiss
     * it; onClick replaces it on every tap of the background.
     */
    private CustomPopWindow customPopWindow;
    private MePresenter mePresenter;
    /**
     * Kept so showShengRiDialog1 can skip creating a second dialog while one is still on screen.
     */
    private ShengRiDialog shengRiDialog;

    private MeViewHolder meViewBean;
    /**
     * Per-instance guard: once the guide has been requested, later initControl runs (for example
     * from the UPDATE_STAFF_INFO event) do not request it again.
     */
    private boolean isHaveShow = false;
    /**
     * Only read inside initControl, so a change through setHaveShowNameList shows on screen only
     * when initControl next runs.
     */
    private boolean isHaveShowNameList = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initControl dereferences meViewBean and mePresenter, so both must already be set when it
        // runs here, after super.onCreateView.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        initControl();
        return v;
    }

    public void setHaveShowNameList(boolean haveShowNameList) {
        isHaveShowNameList = haveShowNameList;
    }

    private void showShengRiDialog1() {
        // Returns early while a dialog is still showing; otherwise a fresh dialog replaces any
        // earlier one.
        if (shengRiDialog != null && shengRiDialog.isShowing()) {
            return;
        }
        shengRiDialog = new ShengRiDialog(mContext);
        shengRiDialog.show();
    }

    private void initControl() {
        User userInfo = BeanManager.getInstance().getUserInfo();
        // The birthday dialog shows only for users whose ifSpecial is "0", and only once per staff
        // number and birthday. The preference key joins them: staff "1001" with birthday "0512"
        // gives "1001birth0512". Storing "1" under that key makes the next check find a value and
        // skip, while a changed birthday yields a new key and shows the dialog again.
        if (userInfo != null &&
                StringUtils.isHaveStringValue(userInfo.ifSpecial) &&
                "0".equals(userInfo.ifSpecial) &&
                !StringUtils.isHaveStringValue(SharedPreferencesUtil.getNewIntance().readString(userInfo.staffNo + "birth" + userInfo.birthday))) {
            showShengRiDialog1();
            SharedPreferencesUtil.getNewIntance().saveString(userInfo.staffNo + "birth" + userInfo.birthday, "1");
        }
        if (isHaveShowNameList) {
            meViewBean.homePageBookIv.setVisibility(View.VISIBLE);
        } else {
            meViewBean.homePageBookIv.setVisibility(View.INVISIBLE);
        }
        // Posted so it runs after layout, when getWidth returns the measured width; the height is
        // then set to half of it, e.g. width 1080 gives height 540.
        meViewBean.bgIv.post(new Runnable() {
            @Override
            public void run() {
                int width = meViewBean.bgIv.getWidth();
                int height = width / 2;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) meViewBean.bgIv.getLayoutParams();
                layoutParams.height = height;//这里调整宽高
                meViewBean.bgIv.setLayoutParams(layoutParams);
            }
        });
        // The guide is requested only when the stored isShowMengBan setting reads -1 and this
        // instance has not requested it yet.
        int intSetting = SharedPreferencesUtil.getNewIntance().readInt("isShowMengBan");

        if (!isHaveShow && intSetting == -1) {
            NewbieGuide.with(activity).setLabel("guide1")
                    .alwaysShow(false)
                    .setOnGuideChangedListener(new OnGuideChangedListener() {
                        @Override
                        public void onShowed(Controller controller) {

                        }

                        @Override
                        public void onRemoved(Controller controller) {
                            UmengTrack.onEvent("me_info_click");
                            startActivityWithOutExtras(SettingActivity.class);
                        }
                    })
                    .addGuidePage(GuidePage.newInstance()
                            .setEverywhereCancelable(true)
                            .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                @Override
                                public void onLayoutInflated(View view) {
                                    ImageView imageView = (ImageView) view.findViewById(R.id.btn_ok);
                                }
                            })
                            .addHighLight(meViewBean.circleView, HighLight.Shape.CIRCLE, 0)
                            .setLayoutRes(R.layout.custom_guide, R.id.btn_ok))//自定义引导页
                    .show();
            isHaveShow = true;
        }


        // The user's own avatar wins; the theme's avatar icon is only a fallback, and when that is
        // an empty string the avatar view keeps whatever image it had.
        if (BeanManager.getInstance().getUserInfo() != null && BeanManager.getInstance().getUserInfo().userAvatar != null) {
            GlideUtils.setNetImage(mContext, BeanManager.getInstance().getUserInfo().userAvatar, meViewBean.circleView);
        } else {
            if (!"".equals(ThemeConfig.INSTANCE.getBigAvatarIcon())) {
                GlideUtils.setNetImage(mContext, ThemeConfig.INSTANCE.getBigAvatarIcon(), meViewBean.circleView);
            }
        }

        // Every entry row routes to onClick, which tells them apart by view id.
        meViewBean.salaryInfoLl.setOnClickListener(this);
        meViewBean.settingLl.setOnClickListener(this);
        meViewBean.circleView.setOnClickListener(this);
        meViewBean.userInfoLl.setOnClickListener(this);
        meViewBean.attendanceLl.setOnClickListener(this);
        meViewBean.mApproveProxy.setOnClickListener(this);
        meViewBean.mApproveOpinion.setOnClickListener(this);
        meViewBean.homePageBookIv.setOnClickListener(this);
        meViewBean.bgIv.setOnClickListener(this);
        // Name and staff number are only written when user info exists; otherwise the views keep
        // their previous text.
        if (userInfo != null) {
            meViewBean.userName.setText(userInfo.userName);
            meViewBean.staffNumTv.setText("工号: " + userInfo.staffNo);
        }
        showDaysData();
        // Each themed icon below is loaded only when the theme supplies a non-empty string; an
        // empty string leaves the current icon in place.
        if (!"".equals(ThemeConfig.INSTANCE.getAttendanceInfoBar())) {

            GlideUtils.setNetImage(mContext, ThemeConfig.INSTANCE.getAttendanceInfoBar(), meViewBean.mAttendenceIcon);
        }
        if (!"".equals(ThemeConfig.INSTANCE.getSalaryEntryBar())) {

            GlideUtils.setNetImage(mContext, ThemeConfig.INSTANCE.getSalaryEntryBar(), meViewBean.mSalaryIcon);
        }
        if (!"".equals(ThemeConfig.INSTANCE.getApproveAgentBar())) {

            GlideUtils.setNetImage(mContext, ThemeConfig.INSTANCE.getApproveAgentBar(), meViewBean.mApprovalProxyIcon);
        }
        if (!"".equals(ThemeConfig.INSTANCE.getApproveRemarkBar())) {

            GlideUtils.setNetImage(mContext, ThemeConfig.INSTANCE.getApproveRemarkBar(), meViewBean.mApprovalOpinionIcon);
        }
        if (!"".equals(ThemeConfig.INSTANCE.getSettingsBar())) {

            GlideUtils.setNetImage(mContext, ThemeConfig.INSTANCE.getSettingsBar(), meViewBean.mSettingIcon);
        }
        // Starts the fetch of the value rows; the result arrives later in updateMeInfoSuccess or
        // updateMeInfoFail.
        mePresenter.updateMeInfo();
    }


    public void showDaysData() {
    }

    /**
     * Wires the buttons of a popup view built in onClick; one shared listener first dismisses the
     * current popup and then acts on the tapped id.
     */
    private void handlePopWindow(final View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customPopWindow != null)
                    customPopWindow.dissmiss();
                switch (v.getId()) {
                    case R.id.popwindow_1_btn:
                        // Only the first button does work: it opens the background picker screen.
                        Intent intent = new Intent(mContext, SelectBgImageActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case R.id.popwindow_2_btn:
                        break;
                    case R.id.popwindow_3_btn:
                        break;
                    // Cancel also hides the content view, on top of the dismiss done above.
                    case R.id.btn_camera_pop_cancel:
                        contentView.setVisibility(View.GONE);
                        break;
                }
            }
        };
        contentView.findViewById(R.id.popwindow_1_btn).setOnClickListener(listener);
        contentView.findViewById(R.id.popwindow_2_btn).setOnClickListener(listener);
        contentView.findViewById(R.id.popwindow_3_btn).setOnClickListener(listener);
        contentView.findViewById(R.id.btn_camera_pop_cancel).setOnClickListener(listener);
    }


    @Override
    protected int initLayout() {
        return R.layout.fragment_me;
    }


    @Override
    protected void handleEventBus(EventBusEntity tag) {
        // UPDATE_STAFF_INFO is the tag MePresenter.updateStaffInf0 posts on success; rerunning
        // initControl rebinds name, avatar and icons and fetches the value rows again.
        if ("UPDATE_STAFF_INFO".equals(tag.getTypeStr())) {
            initControl();
            showDaysData();
        } else if ("MODIFY_USER_AVATER_SUCCESS".equals(tag.getTypeStr())) {
            GlideUtils.setNetImage(mContext, BeanManager.getInstance().getUserInfo().userAvatar, meViewBean.circleView);
        } else if ("REFRESH_USER_INFO".equals(tag.getTypeStr())) {
            // Refresh chain: staff info is reloaded and its success posts UPDATE_STAFF_INFO back
            // here, while the value rows are fetched alongside.
            mePresenter.updateStaffInf0();
            mePresenter.updateMeInfo();
        } else if ("CHANGE_ME_PAGE_BG_IMAGE".equals(tag.getTypeStr())) {
        } else if ("GET_VERSION_CODE".equals(tag.getTypeStr())) {
            setRedDot();
        }
    }

    /**
     * 设置红点
     */
    private void setRedDot() {
        //取出版本号
        int versionCode = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("VERSION_CODE", -1);
        // A stored code of -1 (the default when nothing is stored) or 0 leaves the dot as it was.
        // Otherwise the dot is hidden first and shown only when the installed versionCode is
        // lower: installed 12 with stored 13 shows it, while stored 12 keeps it hidden.
        if (versionCode > 0) {
            try {
                meViewBean.reddotTv.setVisibility(View.INVISIBLE);
                PackageManager packageManager = getActivity().getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 1);
                if (packageInfo != null) {
                    if (packageInfo.versionCode < versionCode) {
                        meViewBean.reddotTv.setVisibility(View.VISIBLE);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume as well as on the GET_VERSION_CODE event, so the dot follows a code
        // stored while the page was hidden.
        setRedDot();

        // bgUrl holds the last non-empty path passed to switchBg, or null before any, in which
        // case the default background is applied.
        switchBg(bgUrl);
    }


    @Override
    protected MePresenter initPresenter() {
        mePresenter = new MePresenter(getActivity());
        return mePresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        meViewBean = new MeViewHolder(rootView);
        return meViewBean;
    }


    /**
     * Last non-empty background path; remembered even while meViewBean is null, so onResume can
     * apply it later.
     */
    private String bgUrl;

    public void switchBg(String path) {
        if (StringUtils.isHaveStringValue(path)) {
            bgUrl = path;
            if (meViewBean != null) {
                // Any path containing "gif" anywhere, not only as an extension, is loaded as an
                // animated GIF; other paths load as a static image with rounded corners, passing
                // bg_me to GlideUtils as the default drawable.
                if (path.contains("gif")) {
                    Glide.with(mContext)
                            .asGif()
                            .load(path)
                            .into(meViewBean.bgIv);
                } else {
                    GlideUtils.setNetImageWithCorner(mContext, path, meViewBean.bgIv, R.drawable.bg_me);
                }
            }
        } else {
            if (meViewBean != null) {

                // With no path, the default depends on TimeUtils.isTimeRange: when true the
                // animated bg_me_new is loaded, otherwise bg_me is set as the view's background
                // rather than its image.
                if (TimeUtils.isTimeRange()) {
                    Glide.with(mContext)
                            .asGif()
                            .load(R.drawable.bg_me_new)
                            .into(meViewBean.bgIv);
                } else {
                    meViewBean.bgIv.setBackgroundResource(R.drawable.bg_me);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch logs an analytics event and opens a screen; the avatar and the user info row
        // lead to the same SettingActivity.
        switch (v.getId()) {
            case R.id.home_page_book_iv://通讯录
                UmengTrack.onEvent("我的-跳转通讯录");
                startActivityWithOutExtras(MailListActivity.class);
                break;
            case R.id.me_approve_opinion_ll:// 审批意见
                UmengTrack.onEvent("goto_appro_opinion");
                startActivityWithOutExtras(ApprovalRemarkActivity.class);
                break;
            case R.id.me_approve_proxy_ll://审批代理
                UmengTrack.onEvent("goto_approAgent");
                startActivityWithOutExtras(ApprovalProxyActivity.class);
                break;
            case R.id.me_attendance_ll://考勤
                UmengTrack.onEvent("me_attendance_click");
                startActivityWithOutExtras(AttendanceActivity.class);
                break;
            case R.id.me_circleview:
                UmengTrack.onEvent("me_info_click");
                startActivityWithOutExtras(SettingActivity.class);
                break;
            case R.id.me_salary_ll://工资
                UmengTrack.onEvent("me_salary_click");
                startActivityWithOutExtras(SalaryLoginActivity.class);
                break;
            case R.id.me_setting_ll://设置
                UmengTrack.onEvent("me_setting_click");
                startActivityWithOutExtras(RealSettingActivity.class);
                break;
            case R.id.user_info_ll://个人信息
                UmengTrack.onEvent("me_info_click");
                startActivityWithOutExtras(SettingActivity.class);
                break;
            case R.id.bg_iv://背景
                // Reuses the head-icon popup layout, with button 1 relabeled to change the
                // background.
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_select_head_icon, null, false);
                ((Button) contentView.findViewById(R.id.popwindow_1_btn)).setText("更换背景");
                // buttons 2 and 3 have nothing to do here (handlePopWindow)
                contentView.findViewById(R.id.popwindow_2_btn).setVisibility(View.GONE);
                contentView.findViewById(R.id.popwindow_3_btn).setVisibility(View.GONE);
                // A new popup is built on every tap, with the screen behind it dimmed to 0.4
                // alpha, and it closes when the user touches outside it; customPopWindow then
                // points to it for the dismiss in handlePopWindow.
                customPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                        .setView(contentView)
                        .setFocusable(true)
                        .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                        .setBgDarkAlpha(0.4f)//控制亮度
                        .setOutsideTouchable(true)
                        .create();
                customPopWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 10000);
                // Listeners are attached after showing; they only need the content view and the
                // customPopWindow field, both set by now.
                handlePopWindow(contentView);
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, both the staff info and the value rows are reloaded;
        // the staff-info success also reruns initControl through the UPDATE_STAFF_INFO event.
        if (isVisibleToUser) {
            mePresenter.updateStaffInf0();
            mePresenter.updateMeInfo();
        }
    }

    /**
     * Rounds to two decimals by formatting and parsing back, e.g. 3.14159 becomes "3.14" and then
     * 3.14.
     */
    private double formatDouble(double d) {
        return Double.parseDouble(String.format("%.2f", d));
    }

    @Override
    public void updateMeInfoSuccess(List<ValueDescEntity> valueDescEntityList) {
        // A null list returns before anything changes, leaving the rows as they were; an empty
        // list hides all four rows.
        if (valueDescEntityList == null) {
            return;
        }
        // All rows are hidden first, so a list shorter than last time leaves no stale rows. The
        // first four entries then fill rows 1 to 4 in order, and any further entries are ignored:
        // two entries show rows 1 and 2 only.
        meViewBean.mDisplayHeadLl1.setVisibility(View.GONE);
        meViewBean.mDisplayHeadLl2.setVisibility(View.GONE);
        meViewBean.mDisplayHeadLl3.setVisibility(View.GONE);
        meViewBean.mDisplayHeadLl4.setVisibility(View.GONE);
        ValueDescEntity valueDescEntity;
        String desc;
        if (valueDescEntityList.size() > 0) {
            valueDescEntity = valueDescEntityList.get(0);
            meViewBean.mDisplayHeadLl1.setVisibility(View.VISIBLE);
            desc = valueDescEntity.desc;
            meViewBean.mTitleTv1.setText(desc);
            meViewBean.mContentTv1.setText(setDisplayContent(valueDescEntity.value));
        }
        if (valueDescEntityList.size() > 1) {
            valueDescEntity = valueDescEntityList.get(1);
            meViewBean.mDisplayHeadLl2.setVisibility(View.VISIBLE);
            desc = valueDescEntity.desc;
            meViewBean.mTitleTv2.setText(desc);
            meViewBean.mContentTv2.setText(setDisplayContent(valueDescEntity.value));
        }
        if (valueDescEntityList.size() > 2) {
            valueDescEntity = valueDescEntityList.get(2);
            meViewBean.mDisplayHeadLl3.setVisibility(View.VISIBLE);
            desc = valueDescEntity.desc;
            meViewBean.mTitleTv3.setText(desc);
            meViewBean.mContentTv3.setText(setDisplayContent(valueDescEntity.value));
        }
        if (valueDescEntityList.size() > 3) {
            valueDescEntity = valueDescEntityList.get(3);
            meViewBean.mDisplayHeadLl4.setVisibility(View.VISIBLE);
            desc = valueDescEntity.desc;
            meViewBean.mTitleTv4.setText(desc);
            meViewBean.mContentTv4.setText(setDisplayContent(valueDescEntity.value));
        }
    }

    @Override
    public void updateMeInfoFail(String msg) {
        // Failures are only logged; the rows keep what they showed before.
        Log.e("MeFragment", msg);
    }

    /**
     * Commas are stripped first, e.g. "1,200元" becomes "1200元", and every character gets its own
     * white color span. CJK characters are sized 13dp; the rest are sized 16dp and use the font
     * loaded from the app assets. In the example, the four digits use that font and the final
     * character is smaller. Null text returns null.
     */
    private SpannableStringBuilder setDisplayContent(String text) {
        if (text == null) return null;
        text = text.replaceAll(",", "");
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        char[] textChar = text.toCharArray();
        // The typeface is loaded from assets on every call, so once per displayed value.
        Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fonts/din-bold_.otf");
        for (int i = 0; i < textChar.length; i++) {
            ForegroundColorSpan foregroundColorSpan;
            if (isChinese(textChar[i])) {
                foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                builder.setSpan(foregroundColorSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(13, true);
                builder.setSpan(absoluteSizeSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                builder.setSpan(foregroundColorSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(16, true);
                builder.setSpan(absoluteSizeSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan("", font);
                builder.setSpan(customTypefaceSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    private boolean isChinese(char c) {
        // Inclusive range U+4E00 to U+9FBF; characters outside it, such as digits, Latin letters
        // and full-width punctuation, count as non-CJK and get the number styling.
        return c >= 0x4E00 && c <= 0x9FBF;
    }

}
