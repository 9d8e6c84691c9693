/*
 * Shows the user's topics as four swipeable tabs, each an NTopicFragment created from its tab
 * title. initView(Bundle) binds the views and then calls the private initView(), which builds the
 * fragments and titles and links a ScrollIndicatorView to the ViewPager through
 * IndicatorViewPager. The selected tab is marked by a 4-high ColorBar in main_text_blue_458. The
 * top bar's left button closes the screen, and the presenter callbacks do nothing here.
 */
package com.example.module_employees_world.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.module_employees_world.R;
import com.example.module_employees_world.contranct.MineTopicContranct;
import com.example.module_employees_world.presenter.MineTopicPresenter;
import com.example.module_employees_world.ui.nmain.fragment.NTopicFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wb.baselib.adapter.ViewPageTabAdapter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.utils.StatusBarUtilNeiXun;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class MineTopicActivity extends MvpActivity<MineTopicPresenter> implements MineTopicContranct.View {


    private TopBarView mTopBarView;
    private ViewPager mViewPager;
    private ScrollIndicatorView scrollIndicatorView;
    private View view;

    @Override
    protected MineTopicPresenter onCreatePresenter() {
        return new MineTopicPresenter(this, this);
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
        setContentView(R.layout.activity_n_mine_topic);
        mTopBarView = (TopBarView) getViewById(R.id.mTopBarView);
        scrollIndicatorView =  (ScrollIndicatorView) getViewById(R.id.spring_indicator);
        view =getViewById(R.id.view_line_xi);
        mViewPager = (ViewPager) getViewById(R.id.viewpager);
        // Makes the divider line below the tabs visible.
        view.setVisibility(View.VISIBLE);
        // Runs after all views are bound, because the private initView uses scrollIndicatorView
        // and mViewPager.
        initView();
    }

    private void initView() {
        {
            final List<String> Headerlist = new ArrayList<>();
            // The order of these titles sets both the tab order and the pager positions.
            Headerlist.add("全部");
            Headerlist.add("提问");
            Headerlist.add("建议");
            Headerlist.add("交流");
            if (Headerlist.size() == 0) return;
            ArrayList<Fragment> fragments = new ArrayList<>();
            ArrayList<String> fragmentsTitle = new ArrayList<>();
            for (int i = 0; i < Headerlist.size(); i++) {
                fragmentsTitle.add(Headerlist.get(i));
                // Each fragment gets its own tab title as its argument, and titles and fragments
                // are added in step, so index i in each list matches.
                fragments.add(NTopicFragment.newInstance(Headerlist.get(i)));
            }

            scrollIndicatorView.setSplitAuto(true);
            // The selected tab's test_tv text is drawn in main_text_blue_458 at size 16, and the
            // others in black at size 14.
            scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
                @Override
                public TextView getTextView(View tabItemView, int position) {
                    return (TextView) tabItemView.findViewById(R.id.test_tv);
                }
            }.setColor(getResources().getColor(R.color.main_text_blue_458), Color.BLACK).setSize(16, 14));
            // The indicator is a solid bar in the same blue as the selected text, with a height of
            // 4.
            ColorBar colorBar = new ColorBar(this, getResources().getColor(R.color.main_text_blue_458), 4);
            //设置指示器
            scrollIndicatorView.setScrollBar(colorBar);
            // Links tab taps and pager swipes so they stay in sync.
            IndicatorViewPager indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
            indicatorViewPager.setAdapter(new ViewPageTabAdapter(getSupportFragmentManager(), this, fragments, fragmentsTitle));
            // The offscreen limit equals the page count (4), so all topic fragments stay alive
            // once created.
            mViewPager.setOffscreenPageLimit(fragments.size());
        }

    }

    @Override
    protected void setListener() {
        // Only the top bar's left button closes the screen.
        mTopBarView.setListener((view, action, extra) -> {
            // Any other top-bar action is ignored.
            if (action == TopBarView.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
    }
}
