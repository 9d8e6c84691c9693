/*
 * Holds the expense-detail section's list, its two total-amount texts and its container row, all
 * looked up once when the holder is built.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ExpenseDetailViewHolder extends BaseViewHolder{

	public RecyclerView recyclerView;
	public TextView sumAmountTv;
	public TextView sumAmountText;
	public LinearLayout expenseDetailLl;


	public ExpenseDetailViewHolder(View view) {
		super(view);
		initView();
	}

	/**
	 * This runs only from the constructor, so every field is filled before any caller reads it.
	 */
	private void initView() {
		recyclerView = $$(R.id.recycleview);
		sumAmountTv = $$(R.id.sum_amount_tv);
		sumAmountText = $$(R.id.sum_amount_text);
		expenseDetailLl = $$(R.id.expense_detail_ll);
	}


}
