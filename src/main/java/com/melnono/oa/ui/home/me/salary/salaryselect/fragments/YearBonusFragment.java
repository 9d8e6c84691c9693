/*
 * Shows one year's annual bonus as three cards (gross, tax withheld, net) and lets the user move
 * between years with arrows or a picker. currentPickYear is the only selection state. Each change
 * to it updates the year label and asks YearBonusPresenter for that year's bonus. The result
 * either rebuilds the card grid or shows the empty layout. The years on offer run from 2018 up to
 * last year.
 */
package com.melnono.oa.ui.home.me.salary.salaryselect.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.baijiayun.livecore.utils.DisplayUtils;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.response.StaffAnnualBonusDetailResponse;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.utils.YearPickerUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class YearBonusFragment extends BaseFragment<IYearBonusContract.IYearBonusView, YearBonusPresenter>
        implements View.OnClickListener,IYearBonusContract.IYearBonusView{

    private YearBonusViewHolder mYearBonusViewHolder;
    private List<Integer> yearList = new ArrayList<>();
    /**
     * Starts at last year; initControl sets the same value again.
     */
    private int currentPickYear = Calendar.getInstance().get(Calendar.YEAR)-1;
    private OptionsPickerView timePickerView;
    private YearBonusPresenter mYearBonusPresenter;

    @Override
    protected int initLayout() {
        return R.layout.year_bonus_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initControl reads the view holder and presenter fields, so both must be assigned before
        // it runs.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initControl();
        return view;
    }

    private void initControl() {
        // Lists years from last year down to 2018, so a current year Y above 2018 gives Y-2018
        // entries: Y-1, Y-2, and so on down to 2018.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int year = currentYear-1;
        currentPickYear = year;
        if (currentYear > 2018){
            for ( ;year >= 2018;year--){
                yearList.add(year);
            }
        }
        // If the current year is 2018 or earlier, the loop adds nothing and the picker is left
        // with a single -1 option.
        if (yearList.size() == 0){
            yearList.add(-1);
        }
        mYearBonusViewHolder.selectYearTv.setText(currentPickYear+"年");
        // The first bonus load happens here, for last year, before any user input.
        mYearBonusPresenter.obtainYearBonus(currentPickYear);
        mYearBonusViewHolder.selectYearTv.setOnClickListener(this);
        mYearBonusViewHolder.selectYearIv.setOnClickListener(this);
        mYearBonusViewHolder.mNextIv.setOnClickListener(this);
        mYearBonusViewHolder.mPreviousIv.setOnClickListener(this);
        List<String> optionsData = new ArrayList<>();
        for (int j = 0;j<yearList.size();j++){
            optionsData.add(String.valueOf(yearList.get(j)));
        }
        // Picking a year updates the label and reloads the bonus for that year.
        timePickerView = YearPickerUtils.initYearPicker(getActivity(), optionsData, new YearPickerUtils.YearPickerListener() {
            @Override
            public void getSelectResult(String result) {
                currentPickYear = Integer.parseInt(result);
                mYearBonusViewHolder.selectYearTv.setText(currentPickYear+"年");
                mYearBonusPresenter.obtainYearBonus(currentPickYear);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.select_salary_year_tv||v.getId() == R.id.select_salary_year_iv) {
            // the year label and arrow have no action
        } else if (v.getId() == R.id.previous_iv) {
            // 2018 is the earliest year offered, matching the last list entry.
            if (currentPickYear<=2018){
                return;
            }
            currentPickYear--;
            mYearBonusViewHolder.selectYearTv.setText(currentPickYear+"年");
            mYearBonusPresenter.obtainYearBonus(currentPickYear);
        } else if (v.getId() == R.id.next_iv) {
            int year = Calendar.getInstance().get(Calendar.YEAR);
            // The latest year offered is last year, matching the first list entry.
            if (currentPickYear>=year-1){
                return;
            }
            currentPickYear++;
            mYearBonusViewHolder.selectYearTv.setText(currentPickYear+"年");
            mYearBonusPresenter.obtainYearBonus(currentPickYear);
        }
    }

    /**
     * Gives the cell the button background and gives its first child white text.
     */
    private void changeItemColor(View view) {
        TextView childTv = (TextView) ((ViewGroup) view).getChildAt(0);

        view.setBackground(getResources().getDrawable(R.drawable.salary_btn_background));
        childTv.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected YearBonusPresenter initPresenter() {
        mYearBonusPresenter = new YearBonusPresenter(getActivity());
        return mYearBonusPresenter;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {

    }

    @Override
    protected BaseViewHolder initViewBean(View targetView) {
        mYearBonusViewHolder = new YearBonusViewHolder(targetView);
        return mYearBonusViewHolder;
    }


    @Override
    public void obtainYearBonusSuccess(final StaffAnnualBonusDetailResponse.AnnualBonusEntity data) {
        dismissLoadingDialog();
        // Old cards are removed first, so each load replaces the grid rather than adding to it; a
        // null entity shows the empty layout instead of the grid.
        mYearBonusViewHolder.gridLayout.removeAllViews();
        if (data == null) {
            mYearBonusViewHolder.mEmptyLayout.setVisibility(View.VISIBLE);
            mYearBonusViewHolder.gridLayout.setVisibility(View.GONE);
            return;
        }

        mYearBonusViewHolder.mEmptyLayout.setVisibility(View.GONE);
        mYearBonusViewHolder.gridLayout.setVisibility(View.VISIBLE);
        // Cards are added in this order: gross bonus, tax withheld, net bonus.
        addBonusItem("应发年终奖",data.shouldPay);
        addBonusItem("代扣个税",data.tax);
        addBonusItem("实发年终奖",data.realPay);
    }

    @Override
    public void obtainYearBonusFailure(String errorMsg) {
        dismissLoadingDialog();
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastAlert.showShort(errorMsg);
        }
    }

    /**
     * Builds one card and adds it to the grid; a null amount is shown as zero.
     */
    private void addBonusItem(String title, Double money) {
        if (money == null){
            money = 0.00;
        }
        int decoration = DisplayUtils.dip2px(getActivity(),5.5f);
        int height = DisplayUtils.dip2px(getActivity(),7.5f);
        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
        // A width of 0 with column weight 1 gives each card an equal share of the row's width.
        // Margins are 5.5dp at the sides and 7.5dp above and below, and the height is 87.5dp.
        layoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED,1,1.0f);
        layoutParams.height = DisplayUtils.dip2px(getActivity(),87.5f);
        layoutParams.width = 0;
        layoutParams.setMargins(decoration,height,decoration,height);

        View view =  LayoutInflater.from(mContext).inflate(R.layout.year_bonus_item,null,false);
        TextView titleTv = (TextView) view.findViewById(R.id.title);
        TextView moneyTv  = (TextView) view.findViewById(R.id.amount);
        // The amount is divided by 100 and formatted to two decimals, so 123456 is shown as
        // ¥1234.56.
        titleTv.setText(title);
        // amounts are in cents
        moneyTv.setText("¥"+String.format("%.2f",money/100));
        mYearBonusViewHolder.gridLayout.addView(view,layoutParams);
    }
}
