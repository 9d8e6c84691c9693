/*
 * Shows approval lists in two tabs, HR process approvals and reimbursement approvals, with a
 * filter drawer that slides in from the right. onCreate reads the intent extras and turns the
 * "value" extra into a handle status for both condition sets. initControl then builds the pager:
 * only one slot holds a real list fragment, and the other holds a blank Fragment. The single
 * newApprovalConditionEnum object is shared by all the steps. It is handed to the list fragment as
 * its "condition" argument, redrawn into the drawer's filter text, and posted through EventBus
 * when the drawer is confirmed. A copy of it is kept in originNewApprovalConditionEnum after each
 * confirm.
 */
package com.melnono.oa.ui.home.work.approvemsg.newapprovallist;

import android.content.Intent;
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
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.HandleStatusEnum;
import com.melnono.oa.ui.home.work.approvemsg.newapprovallist.forreimbursement.NewApprovalForReimFragment;
import com.melnono.oa.ui.home.work.approvemsg.newapprovallist.itemfragmentforehr.NewApprovalContentFragment;
import com.melnono.oa.ui.utils.TabIndicationUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 审批消息列表
 */
public class NewApprovalListActivity extends BaseActivity<NewApprovalListContracts.View, NewApprovalListPresenter> implements NewApprovalListContracts.View{
    /**
     * viewpage tab标题
     */
    private String[] titles = {"人事流程审批", "报销审批"};
    /**
     * Set from the "value" extra. Only its remainder mod 3 matters: 1 means started by me, 2 means
     * waiting for my approval, and 0 means copied to me. For example, 4 % 3 == 1 gives
     * STARTFROMME. A negative value gives a negative remainder (for example -1 % 3 == -1), matches
     * no branch, and leaves the statuses as the new condition object starts.
     */
    private int witchPage;
    /**
     * 根据筛选得到的筛选条件
     */
    private NewApprovalConditionEnum newApprovalConditionEnum;
    /**
     * 点击筛选前正确的筛选数据，用初始化筛选布局数据
     */
    private NewApprovalConditionEnum originNewApprovalConditionEnum;
    /**
     * 用于判断是哪个viewPage
     */
    private boolean isEhr = true;
    /**
     * 控件
     */
    private NewApprovalListViewHolder newApprovalListViewHolder;
    /**
     * When true, the HR list is fixed to the VACATION type, the filter button is hidden, and
     * valuekeyString is passed on to the list fragment.
     */
    private boolean isFromRedAndWhite = false;
    /**
     * Read from the intent only when isFromRedAndWhite is true, so it stays null otherwise.
     */
    private String valuekeyString;//唯一值
    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_newapprovallist;
    }

    @Override
    protected void handleEventBus(EventBusEntity msg) {

    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {

    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        newApprovalListViewHolder = new NewApprovalListViewHolder(rootView);
        return newApprovalListViewHolder;
    }

    @Override
    protected NewApprovalListPresenter initPresenter() {
        // No presenter is created, and nothing in this activity calls one.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Created before the intent is read, because each status branch below writes into it.
        newApprovalConditionEnum = new NewApprovalConditionEnum();

        Intent intent = getIntent();
        //珊选条件
        witchPage = intent.getIntExtra("value",1);
        isEhr = intent.getBooleanExtra("isEhr", true);
        isFromRedAndWhite = intent.getBooleanExtra("isFromRedAndWhite", false);
        if (isFromRedAndWhite){
            valuekeyString = intent.getStringExtra("valuekeyString");
        }

        //筛选条件处理类型
        if(witchPage%3==1){//我发起的
            newApprovalConditionEnum.setEhrHandleStatusEnum(HandleStatusEnum.STARTFROMME);
            newApprovalConditionEnum.setReimbursementHandleStatusEnum(HandleStatusEnum.STARTFROMME);
        }else if(witchPage%3==2){//待我审批
            newApprovalConditionEnum.setEhrHandleStatusEnum(HandleStatusEnum.WAITHANDLE);
            newApprovalConditionEnum.setReimbursementHandleStatusEnum(HandleStatusEnum.WAITHANDLE);
        }else if(witchPage%3==0){//抄送给我
            newApprovalConditionEnum.setEhrHandleStatusEnum(HandleStatusEnum.CCTOME);
            // In the copied-to-me case only the HR side gets CCTOME; the reimbursement side is
            // given WAITHANDLE.
            newApprovalConditionEnum.setReimbursementHandleStatusEnum(HandleStatusEnum.WAITHANDLE);
        }
        // The statuses must be set before initControl, which runs after super.onCreate and uses
        // newApprovalListViewHolder. That field is assigned only in initViewBean.
        super.onCreate(savedInstanceState);

        initControl();

    }

    private void initControl(){
        //筛选条件布局
        newApprovalListViewHolder.initFilterTextViewForEhr(newApprovalConditionEnum);
        // The filter text is drawn, and originNewApprovalConditionEnum is copied, before the
        // VACATION override below is applied.
        newApprovalListViewHolder.initFilterTextViewForReimbursement(newApprovalConditionEnum);
        //copy新实例
        originNewApprovalConditionEnum= NewApprovalConditionEnum.copyDataCreateNewInstance(newApprovalConditionEnum);

        // viewpage设置
        List<Fragment> fragmentData = new ArrayList<>();
        // isEhr decides which slot gets the real list: slot 0 for HR, slot 1 for reimbursement.
        // The other slot gets an empty Fragment, so tab positions 0 and 1 always line up with
        // titles[0] and titles[1].
        if (isEhr){
            if (isFromRedAndWhite){
                // Sets the HR condition for the current handle status to the VACATION approval
                // type.
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.VACATION);
                //隐藏筛选按钮
                newApprovalListViewHolder.rightIconIv.setVisibility(View.GONE);
            }
            NewApprovalContentFragment allFragment = new NewApprovalContentFragment();
            Bundle bundle = new Bundle();
            // The same shared condition object is placed in the fragment's arguments under
            // "condition".
            bundle.putSerializable("condition",newApprovalConditionEnum);
            allFragment.setArguments(bundle);
            allFragment.setFromRedAndWhite(isFromRedAndWhite);
            if (isFromRedAndWhite){
                allFragment.setValuekeyString(valuekeyString);
            }
            fragmentData.add(allFragment);
            fragmentData.add(new Fragment());
            // The handleStatusForEhrAll view is hidden for the HR list and shown for the
            // reimbursement list.
            newApprovalListViewHolder.handleStatusForEhrAll.setVisibility(View.GONE);
        } else {
            //报销审批
            fragmentData.add(new Fragment());

            NewApprovalForReimFragment allFragment = new NewApprovalForReimFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("condition",newApprovalConditionEnum);
            allFragment.setArguments(bundle);
            fragmentData.add(allFragment);
            newApprovalListViewHolder.handleStatusForEhrAll.setVisibility(View.VISIBLE);
        }
        ApproveMsViewPageAdapter approvemsgvpAdapter = new ApproveMsViewPageAdapter(getSupportFragmentManager(), fragmentData);
        newApprovalListViewHolder.viewPager.setAdapter(approvemsgvpAdapter);
          /*
         * TabLayout与viewpager绑定
         * 要在viewpager.setAdapter()之后, 不然出错
         */
        newApprovalListViewHolder.tablayout.setupWithViewPager(newApprovalListViewHolder.viewPager);
        // With two pages this limit is 1, so the pager keeps the neighbouring page alive as well.
        newApprovalListViewHolder.viewPager.setOffscreenPageLimit(fragmentData.size() - 1);
        // getTabAt only returns tabs after setupWithViewPager has run. Titles are read by index,
        // so the adapter must not report more than titles.length pages. The count text is set to
        // the tab index, 0 or 1.
        for (int i = 0; i < approvemsgvpAdapter.getCount(); i++) {
            TabLayout.Tab tab = newApprovalListViewHolder.tablayout.getTabAt(i);
            tab.setCustomView(R.layout.activity_approvemsg_tabitem);
            ((TextView) tab.getCustomView().findViewById(R.id.tabitem_tabname)).setText(titles[i]);
            ((TextView) tab.getCustomView().findViewById(R.id.tabitem_msgamount)).setText(String.valueOf(i));
        }
        //tab的选择监听
        newApprovalListViewHolder.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Marks the chosen tab as selected and colours it, then moves the pager to the
                // matching page.
                View tabItemView = tab.getCustomView().findViewById(R.id.tabitem_tabname);
                tabItemView.setSelected(true);
                ((TextView) tabItemView.findViewById(R.id.tabitem_tabname)).setTextColor(getResources().getColor(R.color.banner_select_color));
                newApprovalListViewHolder.viewPager.setCurrentItem(tab.getPosition());
                // Any tab other than 0 sets isEhr to false. That switches the drawer to the
                // reimbursement filter panel and sends the confirm button and analytics event down
                // the reimbursement path.
                if(tab.getPosition() != 0){ // 另外筛选条件布局选择
                    isEhr=false;
                    newApprovalListViewHolder.forEhrLl.setVisibility(View.GONE);
                    newApprovalListViewHolder.forReimbursementLl.setVisibility(View.VISIBLE);
                }else{
                    isEhr =true;
                    newApprovalListViewHolder.forEhrLl.setVisibility(View.VISIBLE);
                    newApprovalListViewHolder.forReimbursementLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the normal colour and clears the selected state on the tab being left.
                View tabItemView = tab.getCustomView().findViewById(R.id.tabitem_tabname);
                ((TextView) tabItemView.findViewById(R.id.tabitem_tabname)).setTextColor(getResources().getColor(R.color.apply_tab_text_color));
                tabItemView.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Posted so the indicator width change runs after the current setup pass instead of while
        // the tabs are still being built.
        newApprovalListViewHolder.tablayout.post(new Runnable() {
            @Override
            public void run() {
                //修改线条长度
                TabIndicationUtils.setIndicator(newApprovalListViewHolder.tablayout, 20, 20);
            }
        });

        //标题返回
        newApprovalListViewHolder.leftTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //筛选按钮
        newApprovalListViewHolder.rightIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event name depends on which tab is currently active.
                if (isEhr){
                    UmengTrack.onEvent("staffapprotab_click");
                }else{
                    UmengTrack.onEvent("otherapprotab_click");
                }
                newApprovalListViewHolder.drawerLayout.openDrawer(Gravity.RIGHT);
            }
        });

        // 筛选布局返回按钮事件
        newApprovalListViewHolder.bottonLlBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the drawer with back redraws both filter panels from
                // newApprovalConditionEnum.
                newApprovalListViewHolder.drawerLayout.closeDrawer(Gravity.RIGHT);
                newApprovalListViewHolder.initFilterTextViewForEhr(newApprovalConditionEnum);
                newApprovalListViewHolder.initFilterTextViewForReimbursement(newApprovalConditionEnum);
            }
        });

        //筛选布局 确定按钮
        newApprovalListViewHolder.bottonLlComfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengTrack.onEvent("filtersidebar_click");
                // Only the active tab's conditions are committed. Each branch posts its own event
                // tag with the shared object and then refreshes the copy in
                // originNewApprovalConditionEnum.
                if(isEhr){
                    //处理筛选条件 设置选中条件
                    newApprovalConditionEnum.comfirmAndResetFilterConditionForEhr();
                    //通知viewpage 内的fragment 推送新条件
                    EventBus.getDefault().post(new EventBusEntity("NEW_APPLOVAL_CONDITION_FOR_EHR_ACTION",newApprovalConditionEnum));
                    //设置原来的筛选参数值
                    originNewApprovalConditionEnum=NewApprovalConditionEnum.copyDataCreateNewInstance(newApprovalConditionEnum);
                }else{
                    //处理筛选条件 设置选中条件
                    newApprovalConditionEnum.comfirmAndResetFilterConditionForReim();
                    //通知viewpage 内的fragment 推送新条件
                    EventBus.getDefault().post(new EventBusEntity("NEW_APPLOVAL_CONDITION_FOR_REIMBURSEMENT_ACTION",newApprovalConditionEnum));
                    //设置原来的筛选参数值
                    originNewApprovalConditionEnum=NewApprovalConditionEnum.copyDataCreateNewInstance(newApprovalConditionEnum);
                }

                // After confirming, both panels are redrawn so the filter buttons show the newly
                // chosen values.
                newApprovalListViewHolder.drawerLayout.closeDrawer(Gravity.RIGHT);
                //设置按钮布局为已选内容的布局 文字
                newApprovalListViewHolder.initFilterTextViewForEhr(newApprovalConditionEnum);
                newApprovalListViewHolder.initFilterTextViewForReimbursement(newApprovalConditionEnum);
            }
        });

        //禁止左右滑动
        newApprovalListViewHolder.viewPager.setScanScroll(false);
        //某个tab选中那个viewPage展现哪个
        if(isEhr) {
            // The opening tab is styled and its filter panel shown directly here, rather than
            // waiting for onTabSelected to do it. The header title is set to that tab's name.
            newApprovalListViewHolder.viewPager.setCurrentItem(0);
            View tabItemView = newApprovalListViewHolder.tablayout.getTabAt(0).getCustomView().findViewById(R.id.tabitem_tabname);
            tabItemView.setSelected(true);
            ((TextView) tabItemView.findViewById(R.id.tabitem_tabname)).setTextColor(getResources().getColor(R.color.banner_select_color));
            //筛选布局显示 人事流程的布局
            newApprovalListViewHolder.forEhrLl.setVisibility(View.VISIBLE);
            newApprovalListViewHolder.forReimbursementLl.setVisibility(View.GONE);
            newApprovalListViewHolder.mTitleView.setText(titles[0]);
        }else{
            // Reimbursement mode opens on page 1, the slot that holds NewApprovalForReimFragment.
            newApprovalListViewHolder.viewPager.setCurrentItem(1);
            View tabItemView = newApprovalListViewHolder.tablayout.getTabAt(1).getCustomView().findViewById(R.id.tabitem_tabname);
            tabItemView.setSelected(true);
            ((TextView) tabItemView.findViewById(R.id.tabitem_tabname)).setTextColor(getResources().getColor(R.color.banner_select_color));
            //筛选布局显示 报销的布局
            newApprovalListViewHolder.forEhrLl.setVisibility(View.GONE);
            newApprovalListViewHolder.forReimbursementLl.setVisibility(View.VISIBLE);
            newApprovalListViewHolder.mTitleView.setText(titles[1]);
        }
    }
}
