/*
 * Hosts two tab fragments in one container; both are added once and switched by hide and show, so
 * each keeps its state. The index extra from the starting intent, or from a later intent delivered
 * to this instance, picks the tab. showTab is the single place that swaps the fragments and
 * restyles the two tab labels.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.sitemanagement.minereserve.MineReserveFragment;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.fragment.SiteReserveListFragment;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

/**
 * 场地预订首页：下方两个标签，"预订"是场地列表（SiteReserveListFragment），
 * "我的预订"是自己的预订记录（MineReserveFragment）。
 * 入参 index：0 显示预订，1 显示我的预订（预订成功页据此返回）
 */
public class SiteReserverHomeActivity extends BaseActivity {

    public static final int INDEX_RESERVE = 0;
    public static final int INDEX_MINE = 1;

    private static final String TAG_RESERVE = "tag_site_reserve_list";
    private static final String TAG_MINE = "tag_mine_reserve";

    public SiteReserveListFragment siteReserveListFragment;
    public MineReserveFragment mineReserveFragment;

    private TextView tvTabReserve;
    private TextView tvTabMine;
    /**
     * -1 matches no tab, so the first showTab call always runs.
     */
    private int currentIndex = -1;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_site_reserver_home;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
    }

    /**
     * Only wires the tab clicks. showTab uses these TextViews, so they must be assigned before it
     * is first called.
     */
    @Override
    protected BaseViewHolder initViewBean(View view) {
        tvTabReserve = view.findViewById(R.id.tv_tab_reserve);
        tvTabMine = view.findViewById(R.id.tv_tab_mine);
        tvTabReserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(INDEX_RESERVE);
            }
        });
        tvTabMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(INDEX_MINE);
            }
        });
        return null;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusLayout(getResources().getColor(R.color.blue_FF4A88FB));
        // After recreation the fragment manager restores the fragments it had, so they are looked
        // up by tag instead of being added again.
        if (savedInstanceState != null) {
            siteReserveListFragment = (SiteReserveListFragment) getSupportFragmentManager().findFragmentByTag(TAG_RESERVE);
            mineReserveFragment = (MineReserveFragment) getSupportFragmentManager().findFragmentByTag(TAG_MINE);
        }
        // If either fragment is missing, both are created and added, with the mine tab hidden at
        // first. commitNow attaches them immediately, so the hide/show transaction in showTab
        // finds them already added.
        if (siteReserveListFragment == null || mineReserveFragment == null) {
            siteReserveListFragment = SiteReserveListFragment.newInstance();
            mineReserveFragment = new MineReserveFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_site_reserve_content, siteReserveListFragment, TAG_RESERVE)
                    .add(R.id.fl_site_reserve_content, mineReserveFragment, TAG_MINE)
                    .hide(mineReserveFragment)
                    .commitNow();
        }
        // Any index other than INDEX_MINE shows the reserve tab, which is also the default when
        // the extra is absent.
        showTab(getIntent().getIntExtra("index", INDEX_RESERVE));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to this existing instance switches the tab the same way.
        showTab(intent.getIntExtra("index", INDEX_RESERVE));
    }

    private void showTab(int index) {
        // Reselecting the current tab does nothing, which avoids an empty transaction.
        if (index == currentIndex) {
            return;
        }
        currentIndex = index;
        Fragment show = index == INDEX_MINE ? mineReserveFragment : siteReserveListFragment;
        Fragment hide = index == INDEX_MINE ? siteReserveListFragment : mineReserveFragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(hide).show(show).commit();
        // Selected state and text colour are both set. Reserve counts as selected for every index
        // except INDEX_MINE.
        tvTabReserve.setSelected(index != INDEX_MINE);
        tvTabMine.setSelected(index == INDEX_MINE);
        tvTabReserve.setTextColor(getResources().getColor(index != INDEX_MINE ? R.color.blue_4A88FB : R.color.black_999CAA));
        tvTabMine.setTextColor(getResources().getColor(index == INDEX_MINE ? R.color.blue_4A88FB : R.color.black_999CAA));
    }
}
