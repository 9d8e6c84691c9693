/*
 * Shows one month's payroll detail in four two-column grids: income, deductions, summary and tax
 * deductions. onCreate reads the year, the month and a serialized payroll entity from the intent
 * extras. initViewBean supplies the view holder whose grids initControl fills, passing each list
 * of the entity to setTable. setTable turns each item into a name cell and a value cell, rescaling
 * integer-coded amounts and numbers by their percent divisor before formatting them. When no
 * entity arrives, an alert is shown and every grid stays empty.
 */
package com.melnono.oa.ui.home.me.salary.salarydetail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.baijiayun.livecore.utils.DisplayUtils;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.StaffPayRollDetailEntity;
import com.melnono.oa.manage.entity.entity.StaffPayRollDetailItemEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.text.DecimalFormat;
import java.util.List;

public class SalaryDetailActivity extends BaseActivity<ISalaryDetailContract.ISalaryDetailView, SalaryDetailPresenter> {

    /**
     * Year and month come from the intent extras and are used only in the header title.
     */
    private String yearStr;
    private String monthStr;
    /**
     * Payroll entity passed as a Serializable under the extra "data"; it is null when none was
     * sent.
     */
    private StaffPayRollDetailEntity mStaffPayRollDetailEntity;
    /**
     * Holder whose four grids receive the rows; it is assigned in initViewBean.
     */
    private SalaryDetailViewHolder salaryDetailViewBean;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_salarydetail;
    }

    @Override
    protected SalaryDetailPresenter initPresenter() {
        return null;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // The title joins year and month with a dash inside parentheses; a null year or month
        // shows as the text null.
        headTitleBuilder.setLeftText(mContext.getResources().getString(R.string.back_word))
                .setMidtText("薪资明细(" + yearStr + "-" + monthStr + ")");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so the fields are set before the base class
        // starts. initControl runs after it because it reads salaryDetailViewBean.
        Bundle extras = getIntent().getExtras();
        yearStr = extras.getString("year");
        monthStr = extras.getString("month");
        mStaffPayRollDetailEntity = (StaffPayRollDetailEntity) extras.getSerializable("data");
        super.onCreate(savedInstanceState);
        initControl();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        salaryDetailViewBean = new SalaryDetailViewHolder(rootView);
        return salaryDetailViewBean;
    }

    private void initControl() {
        // A missing entity stops here with an alert, so no grid gets any row.
        if (mStaffPayRollDetailEntity == null) {
            AlertDialogUtils.showAlertDialog(this, "暂无本月薪资数据");
            return;
        }
        // Each grid gets its own list from the entity; a null list leaves that grid empty (see
        // setTable).
        setTable(salaryDetailViewBean.mIncomeTable, mStaffPayRollDetailEntity.basicSalary);
        setTable(salaryDetailViewBean.mDeductTable, mStaffPayRollDetailEntity.deductSalary);
        setTable(salaryDetailViewBean.mSalaryTable, mStaffPayRollDetailEntity.summarySalary);
        setTable(salaryDetailViewBean.mTaxDeductTable, mStaffPayRollDetailEntity.taxDeductSumSalary);
    }

    /**
     * 向表格中逐行添加名称和数值两个单元格
     *
     * @param tableLayout 目标表格
     * @param data        薪资条目
     */
    private void setTable(GridLayout tableLayout, List<StaffPayRollDetailItemEntity> data) {

        // A missing grid or list is skipped without adding rows.
        if (tableLayout == null || data == null) {
            return;
        }
        // Money values get two decimals and numeric values get four. Both formats are applied to
        // the absolute value, so any minus sign comes from dd instead.
        DecimalFormat dnoInt = new DecimalFormat("0.0000");
        DecimalFormat dNum = new DecimalFormat("0.00");
        for (int i = 0; i < data.size(); i++) {
            String value = data.get(i).value;
            Integer type = data.get(i).type;
            Integer percent = data.get(i).percent;
            String desc = data.get(i).desc;
            Integer mark = data.get(i).mark;

            TextView leftTextView = null;
            TextView rightTextView = null;
            // 类型3为金额、类型4为数值，value需除以percent后再格式化
            if (type == 3 || type == 4) {
                // value2 stays 0 when percent is 0, so such items show as zero instead of being
                // divided.
                float value2 = 0;
                if (percent != 0) {
                    // value must parse as an int, and the division is done in float. For example,
                    // value "123456" with percent 100 gives 1234.56, which type 3 shows as
                    // ¥1234.56.
                    value2 = (float) Integer.valueOf(value) / percent;
                }
                String dd = "";
                // The sign goes before the currency mark. For example, value "-5000" with percent
                // 100 gives -50.0, so dd is "-" and type 3 shows -¥50.00.
                if (value2 < 0) {
                    dd = dd + "-";
                }
                float afterAbs = Math.abs(value2);
                if (type == 3) {
                    value = dd + "¥" + dNum.format(afterAbs);
                } else if (type == 4) {
                    // Type 4 example: value "12345" with percent 10000 gives 1.2345.
                    value = dd + dnoInt.format(afterAbs);
                }
            }

            // Items of any other type skip the block above and show their value string unchanged.
            leftTextView = getTableCell(desc, true);
            rightTextView = getTableCell(value, false);

            // 单元格四周各留0.5dp间隔
            int margin = DisplayUtils.dip2px(this, 0.5f);

            // 左列（名称）与右列（数值）按135.5:210的权重分配宽度
            GridLayout.LayoutParams leftLayoutParams = new GridLayout.LayoutParams();
            // Width 0 lets the column weights share the free width: the name cell gets 135.5 of
            // 345.5 parts, about 39%, and the value cell gets the rest.
            leftLayoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 135.5f);
            leftLayoutParams.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1.f);
            // Both cells use a fixed row height of 42dp, converted to pixels for this screen.
            leftLayoutParams.height = DisplayUtils.dip2px(this, 42);
            leftLayoutParams.width = 0;
            leftLayoutParams.setMargins(margin, margin, margin, margin);
            GridLayout.LayoutParams rightLayoutParams = new GridLayout.LayoutParams();
            rightLayoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 210.f);
            rightLayoutParams.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1.f);
            rightLayoutParams.height = DisplayUtils.dip2px(this, 42);
            rightLayoutParams.width = 0;
            rightLayoutParams.setMargins(margin, margin, margin, margin);
            // Cells have an undefined start, so the grid places them in the order they are added:
            // the name cell, then the value cell.
            tableLayout.addView(leftTextView, leftLayoutParams);
            tableLayout.addView(rightTextView, rightLayoutParams);
            // Only items with mark 1 get a highlight colour on their value text; a null mark
            // leaves the default colour.
            if (mark != null && mark == 1) {
                rightTextView.setTextColor(Color.parseColor("#FFBA6D"));
            }
        }
    }

    private TextView getTableCell(String str, boolean isTitle) {
        // The cell is inflated with no parent, so layout attributes on the item root are not
        // applied; setTable gives each cell its own LayoutParams.
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.salary_item, null, false);
        textView.setText(str);
        // Name cells and value cells get different text and background colours so the two columns
        // stand apart.
        if (isTitle) {
            textView.setTextColor(Color.parseColor("#8f9296"));
            textView.setBackgroundColor(Color.parseColor("#f8f9fb"));
        } else {
            textView.setTextColor(Color.parseColor("#373D46"));
            textView.setBackgroundColor(getResources().getColor(R.color.white));
        }
        return textView;
    }
}
