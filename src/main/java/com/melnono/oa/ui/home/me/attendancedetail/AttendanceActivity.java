/*
 * Shows attendance as two swipeable pages, a calendar fragment and a punch detail fragment, linked
 * to a tab bar with custom tab views. The two launch flags are read before super.onCreate and
 * handed to the calendar fragment; everything else is built in initControl once the view holder
 * exists. Selecting a tab recolours the tab labels and moves the pager. No presenter is created
 * and no events are handled.
 */
package com.melnono.oa.ui.home.me.attendancedetail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.me.attendancedetail.calendarfragment.CalendarFragment;
import com.melnono.oa.ui.home.me.attendancedetail.fragment.AttendanceDetailFragment;
import com.melnono.oa.ui.home.work.approvemsg.ApproveMsViewPageAdapter;
import com.melnono.oa.ui.utils.TabIndicationUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤详情Activity
 */
public class AttendanceActivity extends BaseActivity<IAttendanceContract.IAttendanceView, AttendancePresenter> implements IAttendanceContract.IAttendanceView {

    /**
     * Tab titles by index; the order must match the fragments added to pageView.
     */
    private String[] titles = {"考勤日历", "打卡详情"};
    private AttendanceViewHolder attendanceViewHolder;
    private CalendarFragment calendarFragment;//考勤日历Fragment:0
    private AttendanceDetailFragment attendanceDetailFragment;//打卡详情Fragment:1
    private ApproveMsViewPageAdapter approveMsViewPageAdapter;

    /**
     * Launch flag from the intent, default false, passed on to CalendarFragment like isPreMonth
     * below.
     */
    private boolean isHaveDialog;

    private boolean isPreMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isHaveDialog = getIntent().getBooleanExtra("isHaveDialog",false);
        isPreMonth = getIntent().getBooleanExtra("isPreMonth",false);
        super.onCreate(savedInstanceState);
        initControl();
    }

    /**
     * 初始化元素控件
     */
    private void initControl() {
        calendarFragment = new CalendarFragment();
        calendarFragment.setHaveDialog(isHaveDialog);
        calendarFragment.setPreMonth(isPreMonth);
        attendanceDetailFragment = new AttendanceDetailFragment();
        List<Fragment> pageView = new ArrayList<>();
        pageView.add(calendarFragment);//0
        pageView.add(attendanceDetailFragment);//1
        approveMsViewPageAdapter = new ApproveMsViewPageAdapter(getSupportFragmentManager(), pageView);
        attendanceViewHolder.viewPager.setAdapter(approveMsViewPageAdapter);
        attendanceViewHolder.tabLayout.setupWithViewPager(attendanceViewHolder.viewPager);
        // size - 1 is 1 here, so with two pages the pager keeps the other page alive and neither
        // fragment is rebuilt when switching tabs.
        attendanceViewHolder.viewPager.setOffscreenPageLimit(pageView.size() - 1);

        // setupWithViewPager above creates one tab per adapter page, so getTabAt returns a tab for
        // each index; this loop must follow that call.
        for (int i = 0; i < approveMsViewPageAdapter.getCount(); i++) {
            TabLayout.Tab tab = attendanceViewHolder.tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.activity_approvemsg_tabitem);
            if (i == 0) {//默认展示
                // Only tab 0 starts selected and highlighted, matching the pager's first page.
                tab.getCustomView().findViewById(R.id.tabitem_tabname).setSelected(true);
                // findViewById on the tab name view returns that view itself because its own id
                // matches, yielding it as a TextView.
                tab.getCustomView()
                        .findViewById(R.id.tabitem_tabname)
                        .<TextView>findViewById(R.id.tabitem_tabname)
                        .setTextColor(getResources().getColor(R.color.banner_select_color));
            }
            tab.getCustomView().<TextView>findViewById(R.id.tabitem_tabname).setText(titles[i]);
            ((TextView) tab.getCustomView()
                    .findViewById(R.id.tabitem_msgamount))
                    .setText(String.valueOf(i));
        }
        attendanceViewHolder.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabItemView = tab.getCustomView().findViewById(R.id.tabitem_tabname);
                tabItemView.setSelected(true);
                tabItemView.<TextView>findViewById(R.id.tabitem_tabname)
                        .setTextColor(getResources().getColor(R.color.banner_select_color));
                attendanceViewHolder.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabItemView = tab.getCustomView().findViewById(R.id.tabitem_tabname);
                tabItemView.<TextView>findViewById(R.id.tabitem_tabname)
                        .setTextColor(getResources().getColor(R.color.apply_tab_text_color));
                tabItemView.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        attendanceViewHolder.viewPager.setCurrentItem(0);
        //将排满的TabLayout设置indicator
        attendanceViewHolder.tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabIndicationUtils.setIndicator(attendanceViewHolder.tabLayout, 30, 30);
            }
        });
    }

    /**
     * 初始化每个Activity的Presenter
     */
    @Override
    protected AttendancePresenter initPresenter() {
        // No presenter is created for this screen; the view contract declares nothing for one to
        // call.
        return null;
    }

    /**
     * 初始化每个App的相关的控件
     */
    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        attendanceViewHolder = new AttendanceViewHolder(rootView);
        return attendanceViewHolder;
    }

    /**
     * 指定App的布局ID
     */
    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_attendancedetail;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder initHeadTitle) {
        initHeadTitle.setLeftText("返回")
                .setMidtText("考勤信息");
        initHeadTitle.getSeperateView().setVisibility(View.GONE);
    }

    /**
     * 事件绑定
     *
     * @param eventBusEntity
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {

    }



}
