/*
 * Hosts three ApproveMsgFragment pages in a ViewPager tied to a TabLayout. Each fragment learns
 * which list it shows from its "key_page" argument. The "value" extra selects the start: the
 * second or third tab, or a proxy mode. Proxy mode locks paging, hides the tabs, shows only the
 * first page with an extra "page" argument and changes the header title. Tab custom views show
 * selection through text colour. The header search icon opens contact search and forwards the same
 * "value".
 */
package com.melnono.oa.ui.home.work.approvemsg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchActivity;
import com.melnono.oa.ui.home.work.approvemsg.item.ApproveMsgFragment;
import com.melnono.oa.ui.utils.TabIndicationUtils;
import com.melnono.oa.ui.view.disableViewPager.DisableViewPager;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

public class ApproveMsgActivity extends BaseActivity<IApproveMsgContract.IApproveMsgView , ApproveMsgPresenter>
        implements IApproveMsgContract.IApproveMsgView , View.OnClickListener {

    private ApproveMsgViewHolder approveMsgViewBean;
    private ApproveMsgFragment startByMeFragment;   // 我发起的
    private ApproveMsgFragment approveByMeFragment; // 我审批的
    private  ApproveMsgFragment notifyToMeFragment; // 抄送我的

    /**
     * These values go into each fragment's "key_page" argument and are also compared against the
     * incoming "value" extra to choose the starting tab.
     */
    public static final String STARTBYME_FRAGMENT = "startByMeFragment";
    public static final String APPROVEBYME_FRAGMENT = "approveByMeFragment";
    public static final String NOTIFYBYME_FRAGMENT = "notifyToMeFragment";
    /**
     * Used both as an incoming "value" that switches on proxy mode and as the "page" argument
     * given to the first fragment.
     */
    public static final String PROXY_FRAGMENT = "proxyFragment";
    public static final String IS_NEED_APPLY_KEY = "IS_NEED_APPLY_KEY";

    private ApproveMsViewPageAdapter approveMsViewPageAdapter;
    /**
     * Indexed by tab position, so the order must match the order in which the fragments are added
     * to the list below.
     */
    private String[] titles = new String[]{"我发起的" , "我审批的" , "抄送我的"};
    /**
     * The "value" extra, which may be null; every comparison below is written so that null falls
     * through to the default first tab.
     */
    private String witchPage ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the value is already available if the base class calls
        // setHeadTitle, which reads it, during its setup.
        witchPage = getIntent().getStringExtra("value");
        super.onCreate(savedInstanceState);
        // initControll uses approveMsgViewBean, which only initViewBean assigns, so it must run
        // after super.onCreate.
        initControll();

    }

    /**
     * 新建Fragment
     */
    private void initControll(){
        startByMeFragment = new ApproveMsgFragment();
        Bundle bundleStartByMe = new Bundle();
        bundleStartByMe.putString("key_page",STARTBYME_FRAGMENT);

        // Only the first fragment gets the "page" argument, because proxy mode shows only that
        // page.
        if(PROXY_FRAGMENT.equals(witchPage)){
          bundleStartByMe.putString("page" , PROXY_FRAGMENT);
        }

        startByMeFragment.setArguments(bundleStartByMe);


        approveByMeFragment = new ApproveMsgFragment();
        Bundle approveByMeBundel = new Bundle();
        approveByMeBundel.putString("key_page" , APPROVEBYME_FRAGMENT);
        approveByMeFragment.setArguments(approveByMeBundel);

        notifyToMeFragment = new ApproveMsgFragment();
        Bundle notifyBundle = new Bundle();
        notifyBundle.putString("key_page" , NOTIFYBYME_FRAGMENT);
        notifyToMeFragment.setArguments(notifyBundle);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(startByMeFragment);
        fragments.add(approveByMeFragment);
        fragments.add(notifyToMeFragment);

        approveMsViewPageAdapter = new ApproveMsViewPageAdapter(getSupportFragmentManager() , fragments);
        approveMsgViewBean.viewPager.setAdapter(approveMsViewPageAdapter);
        approveMsgViewBean.tabLayout.setupWithViewPager(approveMsgViewBean.viewPager);
        // With three fragments the limit is 2, so all pages stay alive and switching tabs does not
        // recreate them.
        approveMsgViewBean.viewPager.setOffscreenPageLimit(fragments.size()-1);
        // Tabs exist only after setupWithViewPager, so the custom views are attached here. The
        // first tab is styled as selected by hand because the listener is registered after this
        // loop.
        for (int i=0;i<approveMsViewPageAdapter.getCount();i++){
            TabLayout.Tab tab = approveMsgViewBean.tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.activity_approvemsg_tabitem);
            if(i == 0){
                tab.getCustomView().findViewById(R.id.tabitem_tabname).setSelected(true);
                ((TextView)tab.getCustomView().findViewById(R.id.tabitem_tabname)).setTextColor(getResources().getColor(R.color.banner_select_color));
            }
            ((TextView)tab.getCustomView().findViewById(R.id.tabitem_tabname)).setText(titles[i]);
            ((TextView)tab.getCustomView().findViewById(R.id.tabitem_msgamount)).setText(String.valueOf(i));

        }

        // The listener is registered before the setCurrentItem calls below. Jumping to tab 1 or 2
        // therefore fires it and clears the hand-set selected style on tab 0.
        approveMsgViewBean.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView =  tab.getCustomView().findViewById(R.id.tabitem_tabname);
                tabView.setSelected(true);
                ((TextView)tabView.findViewById(R.id.tabitem_tabname)).setTextColor(getResources().getColor(R.color.banner_select_color));
                approveMsgViewBean.viewPager.setCurrentItem(tab.getPosition());

                // Logs one analytics event per tab. Any position other than 0 or 1 logs the third
                // tab's event.
                if(tab.getPosition() == 0){
                    UmengTrack.onEvent("main_myApply_click");
                }else if(tab.getPosition() == 1){
                    UmengTrack.onEvent("main_myAppro_click");
                }else{
                    UmengTrack.onEvent("main_meTo_click");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView =  tab.getCustomView().findViewById(R.id.tabitem_tabname);
                ((TextView)tabView.findViewById(R.id.tabitem_tabname)).setTextColor(getResources().getColor(R.color.apply_tab_text_color));
                tabView.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Chooses the starting page. For example, "approveByMeFragment" opens item 1,
        // "notifyToMeFragment" opens item 2, and null or an unknown value opens item 0.
        if(witchPage != null && witchPage.equals(NOTIFYBYME_FRAGMENT)){
            approveMsgViewBean.viewPager.setCurrentItem(2);  //跳转至抄送我的界面
        }else if(witchPage != null && witchPage.equals(APPROVEBYME_FRAGMENT)){
            approveMsgViewBean.viewPager.setCurrentItem(1);  //跳转至我审批的界面
        } else if(PROXY_FRAGMENT.equals(witchPage)){
            ((DisableViewPager)approveMsgViewBean.viewPager).setPagingEnabled(false);
            approveMsgViewBean.viewPager.setCurrentItem(0);  //代理记录只显示我发起的界面
            approveMsgViewBean.tabLayout.setVisibility(View.GONE);
        } else{
            approveMsgViewBean.viewPager.setCurrentItem(0);
        }

        // Posting defers the indicator adjustment until after this setup, once the tabs added
        // above are in place.
        approveMsgViewBean.tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabIndicationUtils.setIndicator(approveMsgViewBean.tabLayout, 23, 23);
            }
        });


    }


    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilderBasic) {
        headTitleBuilderBasic.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText(getResources().getString(R.string.apply_word));
        headTitleBuilderBasic.setRightImage(R.drawable.searchpeople);
        // Opens contact search, passing the current "value" so the search screen knows which mode
        // this screen was opened in.
        headTitleBuilderBasic.setRightImageViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ContactResearchActivity.class);
                intent.putExtra("parentpage", "OrganizationStructure");
                intent.putExtra("realOraginPage", "ApproveMsgFragment");
                intent.putExtra("value", witchPage);
                mContext.startActivity(intent);
            }
        });

        // Runs after the default title is set, so in proxy mode it replaces that title.
        if(PROXY_FRAGMENT.equals(witchPage)){
            headTitleBuilderBasic.setMidtText("审批代理记录");
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        approveMsgViewBean = new ApproveMsgViewHolder(contentView);
        return approveMsgViewBean;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_approvemsg;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            default:
                break;
        }

    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
    }

    @Override
    protected ApproveMsgPresenter initPresenter() {
        return null;
    }


}
