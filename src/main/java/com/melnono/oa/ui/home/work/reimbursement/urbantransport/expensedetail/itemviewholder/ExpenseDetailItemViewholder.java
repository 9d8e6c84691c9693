/*
 * Holds the views of one expense-detail row: the expense name, the amount input with its hint and
 * unit, index and delete controls, the over-expense reason input, the special-permit and
 * borrow-money type rows, fee name and amount, spacers, and the yskzkmye, ysdykmye and
 * yjysdwbkmydzjjhye rows. All lookups run once from the constructor. Callers then set text and
 * visibility directly on these public fields.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail.itemviewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ExpenseDetailItemViewholder extends BaseViewHolder{


	public TextView expenseNameTv;
	public EditText paymentSumEt;
	public TextView paymentSumHintTv;
	public TextView indexTv;
	public TextView deleteTv;
	public TextView moneyUnitTv;
	public EditText overExpenseReasonEt;
	public TextView mSpecialPermitTv;
	public TextView borrowMoneyTypeTv;
	public TextView borrowMoneyTitleTypeTv;
	public LinearLayout borrowMoneyTypeLl;
	public LinearLayout mSpecialPermitLl;
	public TextView paymentSumTv;
	public TextView feeNameTv;
	public TextView feeMoneyTv;
	public LinearLayout index1Ll;
	public LinearLayout indexLl;
	public TextView index1Tv;
	public View bigIntervalView;
	public View feeNameView;
	public TextView feeTextTitleTv;
	public LinearLayout feeNameLl;

	/**
	 * Each Ll and Tv pair below is read from ids sharing one stem, such as yskzkmye_ll and
	 * yskzkmye_tv.
	 */
	public LinearLayout yskzkmyeLl;
	public LinearLayout ysdykmyeLl;
	public TextView yskzkmyeTv;
	public TextView ysdykmyeTv;

	public LinearLayout yjysdwbkmydzjjhyeLl;
	public TextView yjysdwbkmydzjjhyeTv;

	public ExpenseDetailItemViewholder(View view) {
		super(view);
		initView();
	}

	/**
	 * Called only from the constructor. A view added to the row layout needs both a field above
	 * and a lookup line here.
	 */
	private void initView() {
		expenseNameTv = $$(R.id.expense_name_tv);
		paymentSumEt = $$(R.id.payment_sum_et);
		paymentSumHintTv = $$(R.id.payment_sum_hint_tv);
		indexTv = $$(R.id.index_tv);
		deleteTv = $$(R.id.delete_tv);
		// The field names and the ids differ in spelling here (monet_unit_tv, and fee_meoney_tv
		// further down). Renaming a field therefore does not rename its id, and each id string
		// must match the layout as written.
		moneyUnitTv = $$(R.id.monet_unit_tv);
		overExpenseReasonEt = $$(R.id.over_expense_reason_et);
		mSpecialPermitTv = $$(R.id.special_permit_tv);
		borrowMoneyTypeTv = $$(R.id.borrow_money_type_tv);
		borrowMoneyTitleTypeTv = $$(R.id.borrow_money_title_type_tv);
		borrowMoneyTypeLl = $$(R.id.borrow_money_type_ll);
		mSpecialPermitLl = $$(R.id.special_permit_ll);
		paymentSumTv = $$(R.id.payment_sum_tv);
		feeNameTv = $$(R.id.fee_name_tv);
		feeMoneyTv = $$(R.id.fee_meoney_tv);
		index1Ll = $$(R.id.index1_ll);
		indexLl = $$(R.id.index_ll);
		index1Tv = $$(R.id.index1_tv);
		bigIntervalView = $$(R.id.big_interval_view);
		feeNameView = $$(R.id.fee_name_view);
		feeTextTitleTv = $$(R.id.fee_text_title_tv);
		feeNameLl = $$(R.id.fee_name_ll);

		yskzkmyeLl = $$(R.id.yskzkmye_ll);
		ysdykmyeLl = $$(R.id.ysdykmye_ll);
		yskzkmyeTv = $$(R.id.yskzkmye_tv);
		ysdykmyeTv = $$(R.id.ysdykmye_tv);

		yjysdwbkmydzjjhyeLl = $$(R.id.yjysdwbkmydzjjhye_ll);
		yjysdwbkmydzjjhyeTv = $$(R.id.yjysdwbkmydzjjhye_tv);
	}

}
