/*
 * Shows the user's collected items as five swipeable tabs over a ViewPager. initView(Bundle) binds
 * the views and then calls the private initView(), which builds one fragment per tab title. The
 * "制度" tab gets a RulesFragment, and the other four each get an NCollectFragment built from their
 * title. A ScrollIndicatorView with a drawable bar is linked to the pager through
 * IndicatorViewPager. The top bar's left button closes the screen, and the presenter callbacks do
 * nothing here.
 */
package com.example.module_employees_world.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.module_employees_world.R;
import com.example.module_employees_world.contranct.MineCollectContranct;
import com.example.module_employees_world.presenter.MineCollectPresenter;
import com.example.module_employees_world.ui.nmain.fragment.NCollectFragment;
import com.example.module_employees_world.ui.nmain.fragment.RulesFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wb.baselib.adapter.ViewPageTabAdapter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.utils.StatusBarUtilNeiXun;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class MineCollectActivity extends MvpActivity<MineCollectPresenter> implements MineCollectContranct.View {


    private TopBarView mTopBarView;
    private ViewPager mViewPager;
    private ScrollIndicatorView scrollIndicatorView;
    private View view;

    @Override
    protected MineCollectPresenter onCreatePresenter() {
        return new MineCollectPresenter(this, this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void showLoadV(String isLoad) {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void SuccessData(Object o) {

    }

    @Override
    public LifecycleTransformer binLifecycle() {
        return null;
    }

    @Override
    public void closeLoadV() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtilNeiXun.setStatusLayout(this, Color.parseColor("#007AFF"));
        StatusBarUtilNeiXun.StatusBarDarkMode(this, StatusBarUtilNeiXun.StatusBarLightMode(this));
        setContentView(R.layout.activity_n_mine_collect);
        mTopBarView = (TopBarView) getViewById(R.id.mTopBarView);
        scrollIndicatorView =  (ScrollIndicatorView) getViewById(R.id.spring_indicator);
        view =getViewById(R.id.view_line_xi);
        mViewPager = (ViewPager) getViewById(R.id.viewpager);
        // Makes the divider line below the tabs visible.
        view.setVisibility(View.VISIBLE);
        // Builds the tabs only after every view field above has been bound, because the private
        // initView reads scrollIndicatorView and mViewPager.
        initView();
    }

    private void initView() {

        // The order of these titles sets both the tab order and the page positions in the pager.
        final List<String> Headerlist = new ArrayList<>();

        Headerlist.add("全部");
        Headerlist.add("提问");
        Headerlist.add("建议");
        Headerlist.add("交流");
        Headerlist.add("制度");
        if (Headerlist.size() == 0) return;
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> fragmentsTitle = new ArrayList<>();
        // fragmentsTitle and fragments are filled in step, so index i in each list describes the
        // same page.
        for (int i = 0; i < Headerlist.size(); i++) {
            fragmentsTitle.add(Headerlist.get(i));
            // The title text alone decides the fragment type; if this entry were renamed, its tab
            // would get an NCollectFragment.
            if (Headerlist.get(i).equals("制度")) {
                fragments.add(RulesFragment.newInstance("collect", ""));
            } else {
                fragments.add(NCollectFragment.newInstance(Headerlist.get(i)));
            }
        }

        scrollIndicatorView.setSplitAuto(true);
        // The selected tab's test_tv text is drawn in main_text_blue_458 at size 16, and
        // unselected tabs in black at size 14.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                return (TextView) tabItemView.findViewById(R.id.test_tv);
            }
        }.setColor(getResources().getColor(R.color.main_text_blue_458), Color.BLACK).setSize(16, 14));
        // The indicator under the selected tab is drawn from the drawablebar_bg image.
        DrawableBar drawableBar = new DrawableBar(this, getResources().getDrawable(R.mipmap.drawablebar_bg));
        //设置指示器
        scrollIndicatorView.setScrollBar(drawableBar);
        // Links the indicator to the pager so that swipes and tab taps stay in sync.
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
        indicatorViewPager.setAdapter(new ViewPageTabAdapter(getSupportFragmentManager(), this, fragments, fragmentsTitle));
        // The offscreen limit equals the page count (5), so every fragment stays alive once
        // created instead of being rebuilt when the user switches tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());

    }

    @Override
    protected void setListener() {
        // Only the top bar's left button closes the screen.
        mTopBarView.setListener((view, action, extra) -> {
            if (action == TopBarView.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
    }
}
