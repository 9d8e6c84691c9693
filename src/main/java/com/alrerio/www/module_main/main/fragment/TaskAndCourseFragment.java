/*
 * Hosts two tabs, a course list and a task list, in an AutoHeightViewPager linked to a
 * MagicIndicator tab bar. The "comeFrom" argument set in newInstance is forwarded to the task tab.
 * On Lollipop and later it also makes the host activity's status bar transparent, with content
 * drawn behind it.
 */
package com.alrerio.www.module_main.main.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.wb.baselib.MagicIndicator.IndicatorUtils;
import com.wb.baselib.adapter.ViewPageAdapter;
import com.wb.baselib.base.fragment.BaseFragment;
import com.wb.baselib.base.fragment.LazyFragment;
import com.wb.baselib.utils.StatusBarUtilNeiXun;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.view.AutoHeightViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TaskAndCourseFragment extends LazyFragment {

    private AutoHeightViewPager mViewPager;
    private MagicIndicator magicIndicator;
    private String comeFrom;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_training);
        StatusBarUtilNeiXun.setTitleBar(getActivity(), getViewById(R.id.v_top));
        magicIndicator = (MagicIndicator) getViewById(R.id.magicIndicator);
        mViewPager = (AutoHeightViewPager) getViewById(R.id.training_vp);
        // Defaults to an empty string when the key is absent, but the arguments bundle itself must
        // exist, as newInstance provides.
        comeFrom = getArguments().getString("comeFrom", "");
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            // The translucent flag is cleared because a status bar colour set through
            // setStatusBarColor only applies when that flag is off and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is on.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Lay content out behind the status bar
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //设置全透明
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // These window changes apply to the whole activity, not just this fragment, and stay
            // after it is gone.
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        initView();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void initView() {
        List<String> titleList = new ArrayList<>();
        List<BaseFragment> mFragments = new ArrayList<>();
        // Titles and fragments are added in the same order, so title i labels page i.
        titleList.add(getString(R.string.main_task_course));
        titleList.add(getString(R.string.main_task_course_xinfo));
        mFragments.add(com.alrerio.www.module_main.commonality.fragment.CourseFragment.newInstance(-1));
        mFragments.add(TaskFragment.newInstance(comeFrom));
        mViewPager.setSlide(false);
        mViewPager.setAdapter(new ViewPageAdapter(getChildFragmentManager(), mFragments));
        mViewPager.setCurrentItem(0);
        IndicatorUtils.initIndicator(mViewPager, magicIndicator, titleList, getActivity(), "neixun");
        // The offscreen limit equals the page count, so both pages are kept alive while switching
        // tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
    }

    public static TaskAndCourseFragment newInstance(String comeFrom) {
        TaskAndCourseFragment trainingFragment = new TaskAndCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("comeFrom", comeFrom);
        trainingFragment.setArguments(bundle);
        return trainingFragment;
    }

}
