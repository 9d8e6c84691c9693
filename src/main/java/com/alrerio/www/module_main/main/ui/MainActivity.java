/*
 * Hosts three tab fragments in one container and switches between them with a RadioGroup. Tabs
 * that are not selected are hidden rather than replaced, so each one keeps its state. initView
 * builds the fragment array, setListener attaches the tab listener, and processLogic then checks
 * the starting tab. The check comes after the listener is attached, so the change reaches showTab.
 */
package com.alrerio.www.module_main.main.ui;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.main.fragment.HomeNewFragment;
import com.alrerio.www.module_main.main.fragment.TaskAndCourseFragment;
import com.alrerio.www.module_main.main.fragment.TrainingFragment;
import com.wb.baselib.base.activity.BaseActivity;

/**
 * 学员培养首页：底部三个标签——首页（课程、知识库）、课程与任务、培训。
 * 从兼职首页“我的任务”进入时（come_from 为 TASK）直接打开课程与任务。
 */
public class MainActivity extends BaseActivity {

    /** 进入来源，以 name() 放在 extra "come_from" 里 */
    public enum ComeFromType {
        /**
         * Compared by name() with the come_from extra. Any other value, or no value, starts on the
         * home tab.
         */
        HOME, TASK
    }

    /**
     * Indexed by tab position: 0 home, 1 task and course, 2 training. The index also forms the
     * fragment tag main_tab_<index>.
     */
    private Fragment[] fragments;
    /**
     * The fragment now shown. It is null until the first showTab, so the first call always runs.
     */
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragments must exist before setListener, because the tab listener shows them by
        // index.
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.main_activity_main);
        String comeFrom = getIntent().getStringExtra("come_from");
        fragments = new Fragment[]{
                new HomeNewFragment(),
                TaskAndCourseFragment.newInstance(comeFrom == null ? "" : comeFrom),
                new TrainingFragment()
        };
        // After recreation the fragment manager already holds fragments tagged main_tab_<i>.
        // Reusing them in place of the new instances keeps showTab from adding a second copy to
        // the container.
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("main_tab_" + i);
            if (restored != null) {
                fragments[i] = restored;
            }
        }
    }

    @Override
    protected void setListener() {
        RadioGroup tabs = getViewById(R.id.main_tab_group);
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.main_tab_home) {
                showTab(0);
            } else if (checkedId == R.id.main_tab_task) {
                showTab(1);
            } else if (checkedId == R.id.main_tab_training) {
                showTab(2);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Only the exact string TASK opens the task tab. Null or HOME opens home.
        boolean fromTask = ComeFromType.TASK.name().equals(getIntent().getStringExtra("come_from"));
        RadioGroup tabs = getViewById(R.id.main_tab_group);
        tabs.check(fromTask ? R.id.main_tab_task : R.id.main_tab_home);
    }

    private void showTab(int index) {
        Fragment target = fragments[index];
        // Selecting the tab that is already shown does nothing.
        if (target == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment f : fragments) {
            // Only fragments already added can be hidden, so tabs that have never been shown are
            // skipped.
            if (f != target && f.isAdded()) {
                transaction.hide(f);
            }
        }
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            // The first visit adds the fragment under its tag, which initView looks up after
            // recreation.
            transaction.add(R.id.main_container, target, "main_tab_" + index);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved.
        transaction.commitAllowingStateLoss();
        current = target;
    }
}
