/*
 * Keeps references to the views of one year-bonus item: a grid, a year-picker row with its label
 * and icon, an empty-state layout, and previous and next arrows.
 */
package com.melnono.oa.ui.home.me.salary.salaryselect.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class YearBonusViewHolder extends BaseViewHolder {

    public GridLayout gridLayout;

    public LinearLayout selectYearLl;
    public TextView selectYearTv;
    public ImageView selectYearIv;

    public LinearLayout mEmptyLayout;

    public ImageView mPreviousIv;
    public ImageView mNextIv;

    public YearBonusViewHolder(View itemView) {
        super(itemView);
        // initView runs once per holder, so every public field is set before the constructor
        // returns and binders can use them directly.
        initView();
    }

    private void initView() {
        gridLayout = $$(R.id.year_bonus_gridlayout);
        selectYearLl = $$(R.id.select_year_ll);
        selectYearTv = $$(R.id.select_salary_year_tv);
        selectYearIv = $$(R.id.select_salary_year_iv);
        mEmptyLayout = $$(R.id.no_year_bonus_layout);
        mPreviousIv = $$(R.id.previous_iv);
        mNextIv = $$(R.id.next_iv);
    }
}
