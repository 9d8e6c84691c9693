/*
 * Lets the user pick a year and month, look up that month's payroll, and open SalaryDetailActivity
 * with the result. The year the grid shows (currentPickYear) is kept apart from the selected month
 * and its year (monthResult, mSelectedYear). The year arrows and the year picker change only the
 * shown year, while tapping a month cell sets both. changeEnableClick repaints the month grid from
 * that state after every change. The query button sends the selected year and month to
 * SalarySelectMonthPresenter, whose results come back through the two obtainSalay methods.
 */
package com.melnono.oa.ui.home.me.salary.salaryselect.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.StaffPayRollDetailEntity;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.me.salary.salarydetail.SalaryDetailActivity;
import com.melnono.oa.ui.home.me.salary.salaryselect.ISalarySelectMonthContract;
import com.melnono.oa.ui.utils.YearPickerUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SalaryFragment extends BaseFragment<ISalarySelectMonthContract.ISalarySelectMonthView, SalarySelectMonthPresenter>
        implements View.OnClickListener, ISalarySelectMonthContract.ISalarySelectMonthView {

    /**
     * Selected month, 1 to 12, or -1 when nothing is selected; the query button refuses to run
     * while it is -1.
     */
    private int monthResult = -1;
    private SalarySelectMonthViewHolder mSalarySelectMonthViewHolder;
    private SalarySelectMonthPresenter salarySelectMonthPresenter;
    private OptionsPickerView timePickerView;
    private List<Integer> yearList = new ArrayList<>();
    /**
     * Month cell and text view currently highlighted; both are set to null whenever the shown year
     * changes, and every recoloring of them checks for null first.
     */
    private View privourLl;
    private TextView privourTv;
    /**
     * Year whose months the grid shows; initControl replaces the 2019 starting value with the
     * current year, or the year before in January.
     */
    private int currentPickYear = 2019;
    /**
     * Year the selected month belongs to; it differs from currentPickYear once the user moves to
     * another year without tapping a month.
     */
    private int mSelectedYear = -1;

    @Override
    protected int initLayout() {
        return R.layout.salary_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initControl();
        return view;
    }

    private void initControl() {
        // Calendar.MONTH is zero-based, hence the +1; in March, for example, month is 3 and the
        // default selection becomes month 2 of the current year.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        currentPickYear = year;
        int month = calendar.get(Calendar.MONTH) + 1;
        // in January the default selection is December of the previous year
        if (month == Calendar.JANUARY + 1) {
            monthResult = 12;
            currentPickYear--;
        } else {
            monthResult = month - 1;
        }
        mSelectedYear = currentPickYear;
        // Finds the cell whose tag equals the default month and remembers it as the highlighted
        // one; cell tags hold month numbers as strings.
        int childCount = mSalarySelectMonthViewHolder.gridLayout.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View childAt = mSalarySelectMonthViewHolder.gridLayout.getChildAt(i);
            if (Integer.valueOf(childAt.getTag().toString()) == monthResult) {
                privourLl = childAt;
                privourTv = (TextView) ((LinearLayout) childAt).getChildAt(0);
                break;
            }
        }
        // The offered years are the current one and the two before it, newest first, which matches
        // the limits of the previous and next arrows.
        yearList.add(year);
        yearList.add(year - 1);
        yearList.add(year - 2);
        changeEnableClick();
        privourTv.setTextColor(getResources().getColor(R.color.color_00C792));
        mSalarySelectMonthViewHolder.selectView.setOnClickListener(this);
        mSalarySelectMonthViewHolder.selectYearTv.setOnClickListener(this);
        mSalarySelectMonthViewHolder.mPreviousIv.setOnClickListener(this);
        mSalarySelectMonthViewHolder.mNextIv.setOnClickListener(this);
        List<String> optionsData = new ArrayList<>();
        for (int j = 0; j < yearList.size(); j++) {
            optionsData.add(String.valueOf(yearList.get(j)));
        }
        // The picker lists yearList as strings. Choosing a year clears the month selection, resets
        // the old cell's text color and background, and repaints the grid for that year.
        timePickerView = YearPickerUtils.initYearPicker(getActivity(), optionsData, new YearPickerUtils.YearPickerListener() {
            @Override
            public void getSelectResult(String result) {
                monthResult = -1;
                currentPickYear = Integer.parseInt(result);
                mSalarySelectMonthViewHolder.selectYearTv.setText(result + "年");
                if (privourTv != null) {
                    privourTv.setTextColor(getActivity().getResources().getColor(R.color.apply_tab_text_color));
                }
                if (privourLl != null) {
                    privourLl.setBackground(getActivity().getResources().getDrawable(R.drawable.salary_month_research_background));
                }
                privourTv = null;
                privourLl = null;
                changeEnableClick();
            }
        });
        // Option index 1 is the previous year, so in January the picker opens on the year the
        // default month belongs to.
        if (month == Calendar.JANUARY + 1) {
            timePickerView.setSelectOptions(1);
        }
    }

    /**
     * Repaints every month cell for currentPickYear. It treats the child at index i as month i+1
     * and registers this fragment again as each cell's click listener.
     */
    private void changeEnableClick() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int childCount = mSalarySelectMonthViewHolder.gridLayout.getChildCount();
        mSalarySelectMonthViewHolder.selectYearTv.setText(currentPickYear + "年");
        for (int i = 0; i < childCount; i++) {
            final View childAt = mSalarySelectMonthViewHolder.gridLayout.getChildAt(i);
            final TextView childTv = (TextView) ((LinearLayout) childAt).getChildAt(0);
            childAt.setOnClickListener(this);
            // months from the current one onward in the current year are not selectable
            if (currentPickYear == year) {
                // If the current month is 3, indices 0 and 1 (months 1 and 2) stay enabled and
                // index 2 onward is disabled.
                if (month <= (i + 1)) {
                    childAt.setEnabled(false);
                    childAt.setClickable(false);
                    if (childTv != null) {
                        childTv.setTextColor(Color.parseColor("#FFC1C2C5"));
                    }
                } else {
                    childAt.setEnabled(true);
                    childAt.setClickable(true);
                    if (childTv != null) {
                        childTv.setTextColor(Color.parseColor("#FF373D46"));
                    }
                }
            } else if (currentPickYear > year) {
                childAt.setEnabled(false);
                childAt.setClickable(false);
                if (childTv != null) {
                    childTv.setTextColor(Color.parseColor("#FFC1C2C5"));
                }
            } else {
                childAt.setEnabled(true);
                childAt.setClickable(true);
                if (childTv != null) {
                    childTv.setTextColor(Color.parseColor("#FF373D46"));
                }
            }
            // Runs after the enable coloring so the selected month's highlight overrides it, but
            // only when the grid shows the year the selection was made in.
            if (currentPickYear == mSelectedYear && monthResult == i + 1 && childTv != null) {
                childTv.setTextColor(getResources().getColor(R.color.color_00C792));
            }
        }
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        // Query button: needs a selected month and rejects the current month of the current year.
        // It then requests year*100+month, so month 7 becomes the year followed by 07 as one
        // number.
        if (v.getId() == R.id.search_tv) {
            if (monthResult == -1) {
                ToastAlert.showShort("请选择月份和年份");
                return;
            } else if (monthResult == month && mSelectedYear == calendar.get(Calendar.YEAR)) {
                ToastAlert.showShort("暂无本月薪资数据");
                return;
            }
            showLoadingDialog();
            salarySelectMonthPresenter.obtainSalayByMonth(mSelectedYear * 100 + monthResult);
        } else if (v.getId() == R.id.select_salary_year_tv) {
            // the year label itself has no action
        } else if (v.getId() == R.id.previous_iv) {
            // The earliest reachable year is two before the current one, the oldest entry in
            // yearList.
            int year = calendar.get(Calendar.YEAR);
            if (currentPickYear <= year - 2) {
                return;
            }
            // Only the shown year moves; monthResult and mSelectedYear stay, so going back to that
            // year shows the highlight again.
            currentPickYear--;
            mSalarySelectMonthViewHolder.selectYearTv.setText(currentPickYear + "年");
            if (privourTv != null) {
                privourTv.setTextColor(getActivity().getResources().getColor(R.color.apply_tab_text_color));
            }
            privourTv = null;
            privourLl = null;
            changeEnableClick();
        } else if (v.getId() == R.id.next_iv) {
            int year = calendar.get(Calendar.YEAR);
            if (currentPickYear >= year) {
                return;
            }
            currentPickYear++;
            mSalarySelectMonthViewHolder.selectYearTv.setText(currentPickYear + "年");
            if (privourTv != null) {
                privourTv.setTextColor(getActivity().getResources().getColor(R.color.apply_tab_text_color));
            }
            privourTv = null;
            privourLl = null;
            changeEnableClick();
        } else {
            // Any other clicked view is a month cell: its tag gives the month, and the shown year
            // becomes the selection's year.
            monthResult = Integer.valueOf(v.getTag().toString());
            mSelectedYear = currentPickYear;
            changeEnableClick();
        }
    }

    /**
     * Moves the highlight from the remembered text view to the first child of the given cell, then
     * remembers both.
     */
    private void changeItemColor(View view) {
        TextView childTv = (TextView) ((ViewGroup) view).getChildAt(0);
        if (privourTv != null) {
            privourTv.setTextColor(getResources().getColor(R.color.apply_tab_text_color));
        }
        childTv.setTextColor(getResources().getColor(R.color.color_00C792));
        privourTv = childTv;
        privourLl = view;
    }

    @Override
    protected SalarySelectMonthPresenter initPresenter() {
        // The presenter is also kept in a field because onClick calls it directly.
        salarySelectMonthPresenter = new SalarySelectMonthPresenter(getActivity());
        return salarySelectMonthPresenter;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {

    }

    @Override
    protected BaseViewHolder initViewBean(View targetView) {
        mSalarySelectMonthViewHolder = new SalarySelectMonthViewHolder(targetView);
        return mSalarySelectMonthViewHolder;
    }

    @Override
    public void obtainSalayByMonthSuccess(StaffPayRollDetailEntity data) {
        dismissLoadingDialog();
        // A null entity is treated as no payroll for that month and gets the same toast as the
        // current-month check.
        if (data == null) {
            ToastAlert.showShort("暂无本月薪资数据");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putString("year", String.valueOf(mSelectedYear));
        // The month is passed zero-padded to two digits, 7 as "07" and 12 as "12"; year and month
        // both travel as strings.
        bundle.putString("month", monthResult<10?"0"+monthResult:String.valueOf(monthResult));
        startActivityWithExtras(SalaryDetailActivity.class, bundle);
    }

    @Override
    public void obtainSalayByMonthFailure(String errorMsg) {
        dismissLoadingDialog();
        // A null or empty message only dismisses the loading dialog, with no toast.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastAlert.showShort(errorMsg);
        }
    }
}
