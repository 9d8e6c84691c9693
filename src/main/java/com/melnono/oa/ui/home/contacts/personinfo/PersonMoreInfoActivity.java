/*
 * Shows two tabbed pages for one person, a profile page and an attendance page, in a ViewPager
 * driven by a TabLayout. The title and user id come from the launching Intent. The id is copied
 * into a Bundle given to both fragments, and the title goes to the head bar. Each tab gets a
 * custom item view, and its name text is recolored and marked selected as the selection changes.
 */
package com.melnono.oa.ui.home.contacts.personinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.fragments.PersonMoreInfoFragment;
import com.melnono.oa.ui.home.me.attendancedetail.fragment.AttendanceDetailFragment;
import com.melnono.oa.ui.home.work.approvemsg.ApproveMsViewPageAdapter;
import com.melnono.oa.ui.utils.TabIndicationUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

public class PersonMoreInfoActivity extends BaseActivity<IPersonMoreInfoContract.IPersonMoreInfoView,
                    PersonMoreInfoPresenter> implements IPersonMoreInfoContract.IPersonMoreInfoView {

    /** 标题*/
    private String              mTitle;

    private PersonMoreInfoViewHolder mViewHolder;

    /**
     * Tab labels, in the same order as the fragments added in initControl: index 0 is the profile
     * tab and index 1 the attendance tab.
     */
    private String[]            titles = {"个人资料", "考勤信息"};

    private ApproveMsViewPageAdapter        approveMsViewPageAdapter;

    /**
     * User id from the Intent extra "id", or 0 when that extra is absent.
     */
    private long mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so that mTitle is already set whenever the base
        // class calls setHeadTitle. initControl comes after super.onCreate because it needs
        // mViewHolder from initViewBean.
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }


    /**
     * 获取传过来的参数
     */
    private void getIntentData() {
        mTitle = getIntent().getStringExtra("title");
        mId=getIntent().getLongExtra("id",0);
    }

    private void initControl() {
        PersonMoreInfoFragment personDetailFragment;
        AttendanceDetailFragment attendanceDetailFragment;
        //个人资料
        personDetailFragment=new PersonMoreInfoFragment();
        //考勤信息
        attendanceDetailFragment=new AttendanceDetailFragment();
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(personDetailFragment);
        mFragments.add(attendanceDetailFragment);
        // One Bundle instance serves as the arguments of both fragments, so both read the same id
        // under the key "id".
        Bundle bundle = new Bundle();
        bundle.putLong("id",mId);//放入Bundle
        personDetailFragment.setArguments(bundle);
        attendanceDetailFragment.setArguments(bundle);//将ID传给每个Fragment
        approveMsViewPageAdapter=new ApproveMsViewPageAdapter(getSupportFragmentManager(), mFragments);
        mViewHolder.viewPager.setAdapter(approveMsViewPageAdapter);
        mViewHolder.tabLayout.setupWithViewPager(mViewHolder.viewPager);
        // With two fragments the limit is 1, which keeps the off-screen page alive instead of
        // rebuilding it on each swipe.
        mViewHolder.viewPager.setOffscreenPageLimit(mFragments.size()-1);

        // setupWithViewPager has already created one tab per adapter page, so getTabAt(i) returns
        // a tab for every i below getCount.
        for (int i = 0; i < approveMsViewPageAdapter.getCount() ; i++) {
            TabLayout.Tab tab = mViewHolder.tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.activity_approvemsg_tabitem);

            // The first tab is styled as selected here because the listener is only added after
            // this loop and does not restyle the initial tab.
            if(i==0){
                tab.getCustomView().findViewById(R.id.tabitem_tabname).setSelected(true);
                TextView tabName= (TextView) tab.getCustomView().findViewById(R.id.tabitem_tabname);
                tabName.setTextColor(getResources().getColor(R.color.banner_select_color));
            }

            TextView tabName= (TextView) tab.getCustomView().findViewById(R.id.tabitem_tabname);
            tabName.setText(titles[i]);

            TextView msgAmount= (TextView) tab.getCustomView().findViewById(R.id.tabitem_msgamount);
            // The amount badge shows the tab index as text: "0" on the first tab and "1" on the
            // second.
            msgAmount.setText(String.valueOf(i));
        }

        // Swaps the name styling between tabs. The selected tab gets banner_select_color and
        // selected state; the unselected one gets apply_tab_text_color and loses selected state.
        mViewHolder.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                TextView tabName= (TextView) tab.getCustomView().findViewById(R.id.tabitem_tabname);
                tabName.setSelected(true);

                // findViewById called on tabName with its own id returns tabName itself, so
                // selectName and tabName are the same view.
                TextView selectName=(TextView)tabName.findViewById(R.id.tabitem_tabname);
                selectName.setTextColor(getResources().getColor(R.color.banner_select_color));

                mViewHolder.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabName= (TextView) tab.getCustomView().findViewById(R.id.tabitem_tabname);

                TextView selectName=(TextView)tabName.findViewById(R.id.tabitem_tabname);
                selectName.setTextColor(getResources().getColor(R.color.apply_tab_text_color));

                tabName.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Starts on the profile page, which matches the tab styled as selected in the loop.
        mViewHolder.viewPager.setCurrentItem(0);

        // The indicator call is posted so it runs on the UI thread after this setup finishes,
        // rather than during onCreate.
        mViewHolder.tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabIndicationUtils.setIndicator(mViewHolder.tabLayout, 60, 60);
            }
        });
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_attendancedetail;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {

        mViewHolder=new PersonMoreInfoViewHolder(contentView);
        return mViewHolder;
    }

    @Override
    protected PersonMoreInfoPresenter initPresenter() {
        // Returns null, so this screen has no presenter object.
        return null;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        // The left text is only spaces and the separator under the head bar is hidden. mTitle is
        // null when the Intent had no "title" extra.
        builder.setMidtText(mTitle).setLeftText("    ");
        builder.getSeperateView().setVisibility(View.GONE);
    }

    @Override
    protected void handleEventBus(EventBusEntity eventMessage) {
    }

}
