/*
 * Hosts two tabs, staff training and teacher training, in an AutoHeightViewPager linked to a
 * MagicIndicator tab bar, with a transparent status bar and the title bar offset set through
 * StatusBarUtilNeiXun. The page-change listener asks the pager to lay out again whenever a
 * different tab is selected.
 */
package com.alrerio.www.module_main.main.fragment;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.wb.baselib.MagicIndicator.IndicatorUtils;
import com.wb.baselib.adapter.ViewPageAdapter;
import com.wb.baselib.base.fragment.BaseFragment;
import com.wb.baselib.base.fragment.LazyFragment;
import com.wb.baselib.utils.StatusBarUtilNeiXun;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.course.fragment.StaffTrainingFragment;
import com.alrerio.www.module_main.course.fragment.TeacherTrainingFragment;
import com.alrerio.www.module_main.view.AutoHeightViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TrainingFragment extends LazyFragment {

    private AutoHeightViewPager viewPager;
    List<String> titleList = new ArrayList<>();
    private MagicIndicator magicIndicator;
    private List<BaseFragment> mFragments;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_training);
        StatusBarUtilNeiXun.transparentStatusBar(getActivity());
        StatusBarUtilNeiXun.setTitleBar(getActivity(), getViewById(R.id.v_top));
        viewPager = (AutoHeightViewPager) getViewById(R.id.training_vp);
        magicIndicator = (MagicIndicator) getViewById(R.id.magicIndicator);

        // Title order matches the fragment order below: page 0 is staff training and page 1 is
        // teacher training.
        titleList.add("员工培训");
        titleList.add("师资培训");
        mFragments = new ArrayList<>();
        mFragments.add(new StaffTrainingFragment());
        mFragments.add(new TeacherTrainingFragment());
        viewPager.setSlide(false);
        viewPager.setAdapter(new ViewPageAdapter(getChildFragmentManager(), mFragments));
        viewPager.setCurrentItem(0);
        IndicatorUtils.initIndicator(viewPager, magicIndicator, titleList, getActivity(), "neixun");

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Forces a new measure pass so the auto-height pager can size itself to the newly
                // selected page.
                viewPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

}
