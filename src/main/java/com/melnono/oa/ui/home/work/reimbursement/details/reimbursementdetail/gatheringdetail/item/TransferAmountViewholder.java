/*
 * List-row holder for a transfer payment row, with bank, branch, account and payment-method texts.
 * It also has the same supplier and payment-account containers as CashViewholder, all bound in the
 * constructor for the adapter.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.gatheringdetail.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class TransferAmountViewholder extends BaseViewHolder {

    public TextView payIndexTv;
    public TextView gatheringTv;
    /**
     * Some fields keep raw id names such as tv_yhmc and tv_fkfs, while others use camel case; each
     * matches the id it is bound to.
     */
    public TextView tv_yhmc;
    public TextView bankTv;
    public TextView tv_fkfs;
    public TextView tv_yhkkhcs;
    public TextView accountTv;
    public TextView accountNoTv;
    public LinearLayout mSupplierLayout;
    public TextView mSupplierTv;
    public TextView mPaymentAcountTv;
    public LinearLayout mPaymentAccountLayout;
    public LinearLayout openBankCityLl;
    public LinearLayout branchBankNameLl;

    public TransferAmountViewholder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        payIndexTv = $$(R.id.pay_index_tv);
        gatheringTv = $$(R.id.gathering_tv);
        tv_yhmc = $$(R.id.tv_yhmc);
        bankTv = $$(R.id.bank_tv);
        tv_fkfs = $$(R.id.tv_fkfs);
        tv_yhkkhcs = $$(R.id.tv_yhkkhcs);
        accountTv = $$(R.id.account_tv);
        accountNoTv = $$(R.id.account_no_tv);
        // These four share id names with CashViewholder, so code filling either holder can treat
        // these fields alike.
        mSupplierLayout = $$(R.id.supplier_ll);
        mSupplierTv = $$(R.id.supplier_tv);
        mPaymentAcountTv = $$(R.id.payment_account_tv);
        mPaymentAccountLayout = $$(R.id.payment_account_ll);
        // openBankCityLl and branchBankNameLl are containers only; no text views are bound for
        // them in this holder.
        openBankCityLl = $$(R.id.open_bank_city_ll);
        branchBankNameLl = $$(R.id.branch_bank_name_ll);
    }
}
