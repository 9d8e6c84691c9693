/*
 * Holds the views of the reimbursement form header. These are the detail, upload, related-receipt,
 * share, over-standard expense, borrow write-off and electronic-invoice rows with their texts, a
 * CommentInputView, the clmx, xcmx, btmx and zsmx rows with the clzje text, and the chuchai upload
 * row. Apart from these view references it keeps no state. The chuchai upload row's visibility
 * itself acts as the flag for whether that upload is editable. The two methods at the end read and
 * write that flag.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.itemview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.inputview.CommentInputView;

public class UrbantransportHeadViewholder extends BaseViewHolder{

	public LinearLayout reimbursementDetailLl;
	public LinearLayout urbantransportUploadFileLl;
	public LinearLayout relevanceReceiptLl;
	public LinearLayout relevanceReceiptNewLl;
	public LinearLayout openShareLl;
	public LinearLayout expenseOverLl;
	public TextView expenseStandardTv;
	public LinearLayout cancelAfterVerificationForBorrowLl;
	public LinearLayout electronicInvoiceLl;
	public TextView receiptContentDeleteTv;
	public TextView extraFileTv;
	public TextView expenseDetailTv;
	public TextView openShareTv;
	public TextView electronicInvoiceTv;
	public TextView cancelAfterVerificationForBorrowTv;
	public TextView expenseOverTv;
	public TextView relevanceReceiptTv;
	public TextView relevanceReceiptNewTv;
	public CommentInputView mCommentInputView;
	public LinearLayout clmxLl;
	public LinearLayout xcmxLl;
	public LinearLayout btmxLl;
	public LinearLayout zsmxLl;
	public TextView xcmxTv;
	public TextView btmxTv;
	public TextView zsmxTv;
	public TextView clzjeTv;
	/**
	 * The chuchai fields keep their layout id names as field names.
	 */
	public LinearLayout chuchai_upload_file_ll;
	public TextView chuchai_file_tv;
	public TextView chuchai_upload_file_red_star_tv;

	public UrbantransportHeadViewholder(View view) {
		super(view);
		initView();
	}

	private void initView() {
		reimbursementDetailLl = $$(R.id.reimbursement_detail_ll);
		urbantransportUploadFileLl = $$(R.id.urbantransport_upload_file_ll);
		relevanceReceiptLl = $$(R.id.relevance_receipt_ll);
		relevanceReceiptNewLl = $$(R.id.relevance_receipt_new_ll);
		openShareLl = $$(R.id.open_share_ll);
		expenseOverLl = $$(R.id.expense_over_ll);
		expenseStandardTv = $$(R.id.expense_standard_tv);
		cancelAfterVerificationForBorrowLl = $$(R.id.cancel_after_verification_for_borrow_ll);
		electronicInvoiceLl = $$(R.id.electronic_invoice_ll);
		// The content holder also reads this id. Here the lookup stays within the header's own
		// view.
		receiptContentDeleteTv = $$(R.id.receipt_content_delete_tv);
		extraFileTv = $$(R.id.extra_file_tv);
		expenseDetailTv = $$(R.id.expense_detail_tv);
		openShareTv = $$(R.id.open_share_tv);

		electronicInvoiceTv = $$(R.id.electronic_invoice_tv);
		cancelAfterVerificationForBorrowTv = $$(R.id.cancel_after_verification_for_borrow_tv);
		expenseOverTv = $$(R.id.expense_over_tv);
		relevanceReceiptTv = $$(R.id.relevance_receipt_tv);
		relevanceReceiptNewTv = $$(R.id.relevance_receipt_new_tv);

		mCommentInputView = $$(R.id.comment_input);
		clmxLl = $$(R.id.clmx_ll);
		xcmxLl = $$(R.id.xcmx_ll);
		btmxLl = $$(R.id.btmx_ll);
		zsmxLl = $$(R.id.zsmx_ll);
		xcmxTv = $$(R.id.xcmx_tv);
		btmxTv = $$(R.id.btmx_tv);
		zsmxTv = $$(R.id.zsmx_tv);
		clzjeTv = $$(R.id.clzje_tv);

		chuchai_upload_file_ll = $$(R.id.chuchai_upload_file_ll);
		chuchai_file_tv = $$(R.id.chuchai_file_tv);
		chuchai_upload_file_red_star_tv = $$(R.id.chuchai_upload_file_red_star_tv);

	}

	/**
	 * Returns true only while the row is VISIBLE. Both INVISIBLE and GONE count as not editable.
	 */
	public boolean needEditChuchaiUpload() {
		return chuchai_upload_file_ll.getVisibility() == View.VISIBLE;
	}

	/**
	 * Hides the row with GONE rather than INVISIBLE, so it takes no space. After a call with
	 * false, needEditChuchaiUpload() returns false. After a call with true, it returns true.
	 */
	public void setEditChuchaiUpload(boolean isShow) {
		if (isShow){
			chuchai_upload_file_ll.setVisibility(View.VISIBLE);
		}else{
			chuchai_upload_file_ll.setVisibility(View.GONE);
		}
	}
}
