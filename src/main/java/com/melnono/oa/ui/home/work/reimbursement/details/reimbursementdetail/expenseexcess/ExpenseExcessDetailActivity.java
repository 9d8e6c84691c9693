/*
 * Shows a list screen for one of three sub-details of a reimbursement: over-standard expenses, the
 * 2.7.3 over-standard detail, or electronic invoices. The choice comes from the "type" intent
 * string. The reimbursement entity arrives serialized under "value" and is handed, together with
 * the type, to ExpenseExcessDetailAdapter, which renders the rows. The title follows the same type
 * string. The screen has no presenter, and all of its data comes from the intent.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.expenseexcess;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

/**
 * Description  费用超标详情
 */

public class ExpenseExcessDetailActivity extends BaseActivity<IExpenseExcessDetailContract.View, ExpenseExcessDetailPresenter> implements IExpenseExcessDetailContract.View {
    public static final String EXPENSE_INVOICE = "expenseinvoice";//电子发票
    public static final String OVER_EXPENSE = "overExpense";//费用超标
    public static final String OVER_EXPENSE_2_7_3 = "overExpense_2_7_3"; //2.7.3 超标明细

    private ExpenseExcessDetailViewholder expenseExcessDetailViewholder;
    private ExpenseExcessDetailAdapter expenseExcessDetailAdapter;
    private String type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the type is already set for any base-class callback run
        // there, such as setHeadTitle.
        type = getIntent().getStringExtra("type");
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and uses the view holder that initViewBean stores in a field.
        initControl();
    }

    private void initControl() {
        ReimbursementDetailEntity value = (ReimbursementDetailEntity) getIntent().getSerializableExtra("value");
        expenseExcessDetailAdapter = new ExpenseExcessDetailAdapter(this, value, type);
        expenseExcessDetailViewholder.recycleview.setLayoutManager(new LinearLayoutManager(this));
        expenseExcessDetailViewholder.recycleview.setAdapter(expenseExcessDetailAdapter);
    }
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_expenseexcessdetail;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        expenseExcessDetailViewholder = new ExpenseExcessDetailViewholder(view);
        return expenseExcessDetailViewholder;
    }
    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // equals is called on the constant, so a null type is safe here. Any type other than the
        // two over-expense constants, including null or EXPENSE_INVOICE, gets the
        // electronic-invoice title.
        if (OVER_EXPENSE.equals(type)) {
            headTitleBuilder.setLeftText(getResources().getString(R.string.back_word)).setMidtText("费用超标");
        } else if (OVER_EXPENSE_2_7_3.equals(type)) {
            headTitleBuilder.setLeftText(getResources().getString(R.string.back_word)).setMidtText("超标明细");
        }else {
            headTitleBuilder.setLeftText(getResources().getString(R.string.back_word)).setMidtText("电子发票");
        }
    }
    @Override
    protected ExpenseExcessDetailPresenter initPresenter() {
        // No presenter is built, because the list is filled directly from the intent extras in
        // initControl.
        return null;
    }
}
