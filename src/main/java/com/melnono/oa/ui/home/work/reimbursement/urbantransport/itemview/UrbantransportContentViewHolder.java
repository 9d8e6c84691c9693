/*
 * Holds the views of one transfer-payment entry: index and delete controls, payment type,
 * supplier, amount, account, account number and bank, plus bank card city and branch. Each of
 * these comes with its hint text, clear icon or container row where the layout has one. All
 * lookups run once from the constructor. Callers then read and write these public fields to bind
 * the entry and to collect what the user typed.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.itemview;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class UrbantransportContentViewHolder extends BaseViewHolder{

	public TextView receiptIndexTv;
	public TextView transferPaymentTypeTv;
	/**
	 * These three fields keep their layout id names as field names, unlike the camel-case fields
	 * around them.
	 */
	public TextView payment_type_tv;
	public TextView tv_bank_card_city;
	public TextView tv_bank_branch;
	public LinearLayout bankCardCityLl;	//银行卡所在地
	public LinearLayout bankBranchLl;  //银行支行
	public View bankBranchLine;
	public View bankCardCityLine;
	/**
	 * The amount, account, account number and bank inputs each sit beside an ImageView or hint
	 * TextView read from a matching *_clear_iv or *_hint_tv id.
	 */
	public EditText transferPaymentSumEt;
	public ImageView transferBankClearIv;
	public EditText transferAccountEt;
	public ImageView transferAccountClearIv;
	public EditText transferAccountNumberEt;
	public ImageView transferAccountNumberClearIv;
	public EditText transferBankEt;
	public TextView deleteContentTv;
	public TextView transferBankHintTv;
	public TextView transferAccountHintTv;
	public LinearLayout paymentTypeLl;
	public View paymentTypeLine;
	public TextView transferAccountNumberHintTv;
	public TextView transferPaymentSumHintTv;
	public TextView supplierRedstarTv;
	public TextView supplierTv; //供应商
	/**
	 * Container rows for the payee name, bank city, bank name, branch name and account number
	 * fields. Callers can show or hide each row as a whole through these.
	 */
	public LinearLayout paymentNameLl;
	public LinearLayout bankCityLl;
	public LinearLayout bankNameLl;
	public LinearLayout bankBranchNameLl;
	public LinearLayout bankNameNameLl;
	public LinearLayout bankNumberNameLl;

	public UrbantransportContentViewHolder(View view) {
		super(view);
		initView();
	}

	private void initView() {
		receiptIndexTv = $$(R.id.receipt_content_index_tv);
		transferPaymentTypeTv = $$(R.id.transfer_payment_type_tv);
		payment_type_tv = $$(R.id.payment_type_tv);

		// The bank card city and branch views come as a text, a container and a View each.
		tv_bank_card_city = $$(R.id.tv_bank_card_city);
		tv_bank_branch = $$(R.id.tv_bank_branch);
		bankCardCityLl = $$(R.id.ll_bank_card_city);
		bankBranchLl = $$(R.id.ll_bank_branch);
		bankBranchLine = $$(R.id.line_bank_branch);
		bankCardCityLine = $$(R.id.line_bank_branch);


		transferPaymentSumEt = $$(R.id.transfer_payment_sum_et);
		transferBankClearIv = $$(R.id.transfer_bank_clear_iv);
		transferAccountEt = $$(R.id.transfer_account_et);
		transferAccountClearIv = $$(R.id.transfer_account_clear_iv);
		transferAccountNumberEt = $$(R.id.transfer_account_number_et);
		transferAccountNumberClearIv = $$(R.id.transfer_account_number_clear_iv);
		transferBankEt = $$(R.id.transfer_bank_et);
		// Read from receipt_content_delete_tv. The head holder reads the same id into its own
		// field, each searching only within the view it was built with.
		deleteContentTv = $$(R.id.receipt_content_delete_tv);
		transferBankHintTv = $$(R.id.transfer_bank_hint_tv);
		transferAccountHintTv = $$(R.id.transfer_account_hint_tv);
		paymentTypeLl = $$(R.id.payment_type_ll);
        paymentTypeLine = $$(R.id.payment_type_line);
		transferAccountNumberHintTv = $$(R.id.transfer_account_number_hint_tv);
		transferPaymentSumHintTv = $$(R.id.transfer_payment_sum_hint_tv);
		supplierRedstarTv = $$(R.id.supplier_redstar_tv);
		supplierTv = $$(R.id.supplier_tv);
		paymentNameLl = $$(R.id.payment_name_ll);
		bankCityLl = $$(R.id.bank_city_ll);
		bankNameLl = $$(R.id.bank_name_ll);
		bankBranchNameLl = $$(R.id.bank_branch_name_ll);
		bankNameNameLl = $$(R.id.bank_name_name_ll);
		bankNumberNameLl = $$(R.id.bank_number_name_ll);
	}


}
