/*
 * Shows the payslip screen as two tabbed pages, a SalaryFragment and a YearBonusFragment.
 * initControl builds the two fragments once, wraps them in SalaryActivityAdapter, sets the adapter
 * on the pager and links the tab bar to the pager. The tab indicator width is applied afterwards
 * on a posted task. initControl runs after super.onCreate and uses the view holder created in
 * initViewBean.
 */
package com.melnono.oa.ui.home.me.salary.salaryselect;

import android.os.Bundle;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.me.salary.salaryselect.fragments.SalaryFragment;
import com.melnono.oa.ui.home.me.salary.salaryselect.fragments.SalarySelectMonthPresenter;
import com.melnono.oa.ui.home.me.salary.salaryselect.fragments.YearBonusFragment;
import com.melnono.oa.ui.utils.TabIndicationUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

public class SalarySelectMonthActivity extends BaseActivity<ISalarySelectMonthContract.ISalarySelectMonthView, SalarySelectMonthPresenter> {

    private List<BaseFragment> mFragments = new ArrayList<>();
    private SalaryActivityAdapter mAdapter;
    private SalaryActivityViewHolder mSalaryActivityViewHolder;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_salaryselectmonth;
    }

    @Override
    protected SalarySelectMonthPresenter initPresenter() {
        return null;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("工资单");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initControl();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        mSalaryActivityViewHolder = new SalaryActivityViewHolder(rootView);
        return mSalaryActivityViewHolder;
    }

    private void initControl() {
        // The size check keeps a repeated call from adding the two fragments a second time.
        if (mFragments.size() == 0) {
            SalaryFragment salaryFragment = new SalaryFragment();
            YearBonusFragment yearBonusFragment = new YearBonusFragment();
            mFragments.add(salaryFragment);
            mFragments.add(yearBonusFragment);
        }

        // The fragment order must match the adapter's title array: the salary page first, then the
        // year bonus page.
        mAdapter = new SalaryActivityAdapter(this, getSupportFragmentManager(), mFragments);
        mSalaryActivityViewHolder.mViewPager.setAdapter(mAdapter);
        // This call comes after setAdapter so the tab bar creates one tab per page, using the
        // adapter's page titles.
        mSalaryActivityViewHolder.mTabLayout.setupWithViewPager(mSalaryActivityViewHolder.mViewPager);
        // The indicator is set from a posted task, so it runs after the tabs made by
        // setupWithViewPager are in place, not during onCreate.
        mSalaryActivityViewHolder.mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabIndicationUtils.setIndicator(mSalaryActivityViewHolder.mTabLayout, 60, 60);
            }
        });
    }
}
