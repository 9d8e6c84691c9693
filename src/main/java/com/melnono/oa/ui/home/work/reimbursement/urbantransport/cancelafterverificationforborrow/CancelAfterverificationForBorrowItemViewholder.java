/*
 * Holds the views of one write-off row, bound once in the constructor from the row layout's ids.
 * The fields are public so the activity can change them directly; for example, it toggles
 * selectMoneyTv, hexiaoSumRl and unitTv when a row switches between an entered amount and an
 * amount picked from refund details.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.cancelafterverificationforborrow;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class CancelAfterverificationForBorrowItemViewholder extends BaseViewHolder {

    public TextView borrowNoTv;
    public TextView borrowMoneyTv;
    public TextView waitRefundMoneyTv;
    public TextView mSearchMethod;
    public EditText borrowSumEt;
    public TextView borrowSumHintTv;
    public TextView indexTv;
    public TextView deleteTv;
    public TextView mBorrowPersonTv;
    public RelativeLayout hexiaoSumRl;
    public TextView selectMoneyTv;
    public TextView unitTv;

    public CancelAfterverificationForBorrowItemViewholder(View contentView){
        super(contentView);
        // Binding happens during construction, so every field is ready as soon as the holder
        // exists.
        initView();
    }
    private void initView() {
        borrowNoTv = $$(R.id.borrow_no_tv);
        borrowSumEt = $$(R.id.hexiao_sum_et);
        borrowSumHintTv = $$(R.id.hexiao_sum_hint_tv);
        indexTv = $$(R.id.index_tv);
        deleteTv = $$(R.id.delete_tv);
        borrowMoneyTv = $$(R.id.borrow_money_tv);
        waitRefundMoneyTv = $$(R.id.wait_refund_money_tv);
        mBorrowPersonTv = $$(R.id.borrow_person_tv);
        mSearchMethod = $$(R.id.search_method_tv);
        hexiaoSumRl = $$(R.id.hexiao_sum_rl);
        selectMoneyTv = $$(R.id.select_money_tv);
        unitTv=$$(R.id.unit_tv);
    }
}
