/*
 * Shows HR-process approvals in a two-tab pager, with a filter drawer on the right. The first tab
 * holds the content fragment and the second is an empty Fragment. newApprovalConditionEnum is the
 * working filter that the drawer edits, and originNewApprovalConditionEnum is a copy of the last
 * confirmed filter. The back button restores the working filter from that copy. The confirm button
 * posts the working filter on EventBus and then takes a new copy. initControl needs
 * forwardListViewHolder, which only initViewBean assigns, so the holder must be set by the time
 * super.onCreate returns.
 */
package com.melnono.oa.ui.home.work.approvemsg.newapprovallist;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.ApproveMsViewPageAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newapprovallist.itemfragmentforehr.ForwardingMeContentFragment;
import com.melnono.oa.ui.utils.TabIndicationUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ForwardingMeListActivity extends BaseActivity<NewApprovalListContracts.View, NewApprovalListPresenter> implements NewApprovalListContracts.View {

    /**
     * This same instance goes into the fragment's arguments and into each confirm event.
     */
    private NewApprovalConditionEnum newApprovalConditionEnum;

    private NewApprovalConditionEnum originNewApprovalConditionEnum; //原始的筛选条件，点击确定按钮时更新

    private ForwardListViewHolder forwardListViewHolder;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_forwardlist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        newApprovalConditionEnum = new NewApprovalConditionEnum();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it reads forwardListViewHolder, which is assigned only
        // in initViewBean.
        initControl();
    }



    private void initControl() {
        forwardListViewHolder.initFilterTextViewForEhr(newApprovalConditionEnum);  //筛选条件初始化

        originNewApprovalConditionEnum = NewApprovalConditionEnum.copyDataCreateNewInstance(newApprovalConditionEnum);  //保存原始筛选条件的副本

        List<Fragment> lstFragments = new ArrayList<>();

        ForwardingMeContentFragment forwardingMeContentFragment = new ForwardingMeContentFragment();
        Bundle args = new Bundle();
        // The fragment gets its starting filter from this argument. Later filter changes are
        // delivered by the confirm event.
        args.putSerializable("condition", newApprovalConditionEnum);
        forwardingMeContentFragment.setArguments(args);

        lstFragments.add(forwardingMeContentFragment);
        lstFragments.add(new Fragment());  //第二个 tab 为空的占位页

        ApproveMsViewPageAdapter viewPageAdapter = new ApproveMsViewPageAdapter(getSupportFragmentManager(), lstFragments);
        forwardListViewHolder.viewPager.setAdapter(viewPageAdapter);
        forwardListViewHolder.tablayout.setupWithViewPager(forwardListViewHolder.viewPager);

        // With two pages the limit is 2 - 1 = 1, so both pages stay loaded.
        forwardListViewHolder.viewPager.setOffscreenPageLimit(lstFragments.size() - 1);  //预加载其余的 fragment

        for (int i = 0; i < viewPageAdapter.getCount(); i++) { //将tab替换成自定义的布局
            TabLayout.Tab tab = forwardListViewHolder.tablayout.getTabAt(i);
            // The custom view must be set first, because getCustomView on the next lines depends
            // on it.
            tab.setCustomView(R.layout.activity_approvemsg_tabitem);
            TextView tabitem_tabname = (TextView) tab.getCustomView().findViewById(R.id.tabitem_tabname);
            TextView tabitem_msgamount = (TextView) tab.getCustomView().findViewById(R.id.tabitem_msgamount);
            //修改定制的textView值
            tabitem_tabname.setText("人事流程");

            // The count shows the tab index, so tab 0 shows "0" and tab 1 shows "1". Both tabs get
            // the same name.
            tabitem_msgamount.setText(String.valueOf(i));
        }



        forwardListViewHolder.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() { //Tablayout的监听事件
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // view is already the tabitem_tabname TextView, so the nested findViewById on the
                // next line matches the view's own id and returns it.
                View view = tab.getCustomView().findViewById(R.id.tabitem_tabname);
                view.setSelected(true);
                ((TextView)view.findViewById(R.id.tabitem_tabname)).setTextColor(getResources().getColor(R.color.banner_select_color));

                forwardListViewHolder.viewPager.setCurrentItem(tab.getPosition());

                // forEhrLl is shown when any tab other than the first is selected. For tab 0, its
                // visibility is the one set at the end of initControl.
                if (tab.getPosition() != 0) {
                    forwardListViewHolder.forEhrLl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView().findViewById(R.id.tabitem_tabname);
                ((TextView)view.findViewById(R.id.tabitem_tabname)).setTextColor(getResources().getColor(R.color.apply_tab_text_color));
                view.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        forwardListViewHolder.tablayout.post(new Runnable() { //布局完成后再设置指示器
            @Override
            public void run() {
                TabIndicationUtils.setIndicator(forwardListViewHolder.tablayout, 20, 20);
            }
        });


        //***********************筛选条件点击事件**************************
        forwardListViewHolder.leftTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left title acts as a back button and closes the screen.
                ForwardingMeListActivity.this.finish();
            }
        });

        forwardListViewHolder.rightIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the filter drawer, where the user edits newApprovalConditionEnum until
                // back or confirm is pressed.
                forwardListViewHolder.drawerLayout.openDrawer(Gravity.RIGHT);
            }
        });

        forwardListViewHolder.bottonLlBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forwardListViewHolder.drawerLayout.closeDrawer(Gravity.RIGHT);
                // Restores the working object from originNewApprovalConditionEnum and redraws, so
                // edits made in the drawer are dropped.
                newApprovalConditionEnum = NewApprovalConditionEnum.copyDataCreateNewInstance(originNewApprovalConditionEnum);
                forwardListViewHolder.initFilterTextViewForEhr(newApprovalConditionEnum);  //筛选条件和已关闭的保持一致
            }
        });

        forwardListViewHolder.bottonLlComfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengTrack.onEvent("filtersidebar_click");
                // Posts the working object itself, not a copy.
                EventBus.getDefault().post(new EventBusEntity("NEW_APPLOVAL_CONDITION_FOR_EHR_ACTION", newApprovalConditionEnum));  //点击确定后筛选值发送出去，让各个列表处理
                // The copy is refreshed only after the post, so a later back press restores these
                // confirmed values.
                originNewApprovalConditionEnum = NewApprovalConditionEnum.copyDataCreateNewInstance(newApprovalConditionEnum);
                forwardListViewHolder.drawerLayout.closeDrawer(Gravity.RIGHT);
            }
        });

        forwardListViewHolder.viewPager.setScanScroll(false); //禁止左右滑动切换页面
        forwardListViewHolder.viewPager.setCurrentItem(0);
        // Styles tab 0 the same way onTabSelected does, and makes forEhrLl visible, which
        // onTabSelected does only for tabs other than the first.
        View view = forwardListViewHolder.tablayout.getTabAt(0).getCustomView().findViewById(R.id.tabitem_tabname);
        view.setSelected(true);
        ((TextView)view.findViewById(R.id.tabitem_tabname)).setTextColor(getResources().getColor(R.color.banner_select_color));
        forwardListViewHolder.forEhrLl.setVisibility(View.VISIBLE);

        forwardListViewHolder.mTitleView.setText("人事流程");
        //******************************************************************************************************************************
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // Keeps the holder in the field that initControl uses, then hands it to the base class.
        forwardListViewHolder =  new ForwardListViewHolder(rootView);
        return forwardListViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder titleBuilder) {

    }

    @Override
    protected NewApprovalListPresenter initPresenter() {
        // Supplies no presenter; nothing in this class calls one.
        return null;
    }

    @Override
    protected void handleEventBus(EventBusEntity entity) {
    }
}
