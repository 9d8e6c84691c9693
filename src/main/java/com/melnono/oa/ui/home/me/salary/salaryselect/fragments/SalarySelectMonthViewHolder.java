/*
 * Holds the views of the salary month screen as public fields for SalaryFragment: the month grid,
 * the query button, the year row and its label, and the previous and next year arrows. All of them
 * are assigned once, during construction.
 */
package com.melnono.oa.ui.home.me.salary.salaryselect.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class SalarySelectMonthViewHolder extends BaseViewHolder {

    public GridLayout gridLayout;
    public TextView selectView;
    public LinearLayout selectYearLl;
    public TextView selectYearTv;
    public ImageView mPreviousIv;
    public ImageView mNextIv;

    public SalarySelectMonthViewHolder(View targetView) {
        super(targetView);
        initView();
    }

    private void initView() {
        gridLayout = (GridLayout)$$(R.id.month_gridlayout);
        selectView = (TextView) $$(R.id.search_tv);
        selectYearLl = (LinearLayout) $$(R.id.select_year_ll);
        selectYearTv = (TextView) $$(R.id.select_salary_year_tv);
        mPreviousIv = (ImageView) $$(R.id.previous_iv);
        mNextIv = (ImageView) $$(R.id.next_iv);
    }
}
