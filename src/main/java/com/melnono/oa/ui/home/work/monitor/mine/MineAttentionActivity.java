/*
 * Shows the user's followed places and sites as two pages of a ViewPager, with a two-entry tab bar
 * above it. Tabs and pages are kept in step from both sides: tapping a tab calls selectedTab and
 * setCurrentItem, and swiping fires onPageSelected, which calls selectedTab. Index 0 is the place
 * fragment and index 1 is the site fragment, fixed by the order they are added to fragmentList.
 * The pager adapter reads from that list. The activity supplies no presenter or view holder of its
 * own.
 */
package com.melnono.oa.ui.home.work.monitor.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

public class MineAttentionActivity extends BaseActivity {

    @BindView(R.id.ivTitleReturn)
    ImageView ivTitleReturn;
    @BindView(R.id.tvAddr)
    TextView tvAddr;
    @BindView(R.id.llCityChoose)
    LinearLayout llCityChoose;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.view_line_place)
    View viewLinePlace;
    @BindView(R.id.ll_choose_place)
    LinearLayout llChoosePlace;
    @BindView(R.id.tv_site)
    TextView tvSite;
    @BindView(R.id.view_line_site)
    View viewLineSite;
    @BindView(R.id.ll_choose_site)
    LinearLayout llChooseSite;
    @BindView(R.id.vp_show_attention)
    ViewPager vpShowAttention;
    @BindView(R.id.search_content_layout)
    LinearLayout searchContentLayout;

    /**
     * Backing list for MyPagerAdapter; its order defines the page indexes, so adding or reordering
     * fragments changes what tabs 0 and 1 mean.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private MyPagerAdapter adapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView uses the @BindView fields directly, so it runs only after super.onCreate has
        // returned.
        initView();
    }



    private void initView() {
        tvAddr.setText("我的关注");

        //页面滑动切换监听
        vpShowAttention.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only the selected-page event is used to sync the tab highlight; scroll progress
                // is ignored.
                selectedTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        ivTitleReturn.setOnClickListener(view -> {
            finish();
        });

        //关注地点
        AttentionFragment placeFragment = AttentionFragment.newInstance(2);

        //关注工地
        AttentionFragmentS siteFragment = AttentionFragmentS.newInstance(1);

        // The place page is added first (index 0) and the site page second (index 1), matching
        // selectedTab's split between 0 and everything else.
        fragmentList.add(placeFragment);
        fragmentList.add(siteFragment);
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        vpShowAttention.setAdapter(adapter);

        // setCurrentItem with the index the pager is already on does not fire onPageSelected, so
        // the start-up highlight is set by calling selectedTab directly.
        selectedTab(0);
        vpShowAttention.setCurrentItem(0);

        //切换工地
        llChooseSite.setOnClickListener(view -> {
            // selectedTab runs before setCurrentItem so the tab colours change at once; the page
            // change then calls selectedTab again with the same index, which repeats the same
            // settings.
            selectedTab(1);
            vpShowAttention.setCurrentItem(1);
        });
        //切换地点
        llChoosePlace.setOnClickListener(view -> {
            selectedTab(0);
            vpShowAttention.setCurrentItem(0);
        });
    }

    //导航根据选中的颜色显示
    private void selectedTab(int tab) {
        // Any index other than 0 is treated as the site tab. The selected tab gets the blue text
        // and a visible underline. The other gets the dark text and an INVISIBLE underline, which
        // still keeps its layout space.
        if (tab == 0) {
            tvPlace.setTextColor(getResources().getColor(R.color.blue_4A88FB));
            viewLinePlace.setVisibility(View.VISIBLE);
            tvSite.setTextColor(getResources().getColor(R.color.black_translates_FF3D3E43));
            viewLineSite.setVisibility(View.INVISIBLE);
        } else {
            tvSite.setTextColor(getResources().getColor(R.color.blue_4A88FB));
            viewLineSite.setVisibility(View.VISIBLE);
            tvPlace.setTextColor(getResources().getColor(R.color.black_translates_FF3D3E43));
            viewLinePlace.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Inner class so it can read the activity's fragmentList; getItem and getCount both delegate
     * to that list.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            // Indexes are bounded by getCount, so the pager only asks for 0 to size minus 1.
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        // Returns null here and from initPresenter, as the activity has no holder or presenter.
        return null;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_mine_attention;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {

    }

    @Override
    protected void handleEventBus(EventBusEntity info) {

    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }
}
