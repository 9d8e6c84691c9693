/*
 * Holds the widgets of one editable expense row in a delay reimbursement form; the constructor
 * fills every public field through initView, so a binder can read or write them as soon as the
 * holder exists.
 */
package com.melnono.oa.ui.home.work.reimbursement.delayreimbursement.items;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ContentViewholder extends BaseViewHolder {

    public TextView indexTv;                //项目序号
    public TextView deleteTv;               //项目删除
    public TextView expenseNameTv;          //消费类型
    /**
     * The amount is the only editable widget in this row; every other field is a plain TextView.
     */
    public EditText paymentSumEt;            //金额
    public TextView paymentSumHintTv;              //金额录入提示
    public TextView expenseTimeTv;          //开支时间

    public ContentViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        indexTv = $$(R.id.index_tv);
        deleteTv = $$(R.id.delete_tv);
        expenseNameTv = $$(R.id.expense_name_tv);
        paymentSumEt = $$(R.id.payment_sum_et);
        paymentSumHintTv = $$(R.id.payment_sum_hint_tv);
        expenseTimeTv = $$(R.id.expense_time_tv);
    }
}
