/*
 * Gives a row for a borrow entry paid by bank transfer named handles to its text views and
 * container layouts. The constructor fills every field once through initView, using ids from the
 * row's layout. An adapter can then set the texts and show or hide the layouts by field. The
 * fields are public and not final, so callers read and may reassign them directly.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.paymenttypedetail.itemviewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class BorrowDetailTransferAccountViewholder extends BaseViewHolder {

    /**
     * A plain View rather than a text or layout, held only so its visibility can be switched
     * alongside the supplier row.
     */
    public View supplierSeperateView;
    public TextView supplierTv;
    public TextView balanceTv;
    public TextView accountTv;
    public TextView tv_yhmc;
    public TextView tv_fkfs;
    public TextView tv_yhkkhcs;
    public TextView tv_skfs;
    public TextView bankTv;

    public TextView accountnoTv;

    public LinearLayout supplierLl;
    public LinearLayout shoukuan_ll;//收款单位
    public LinearLayout yinhangmingcheng_ll;//银行名称
    public LinearLayout shoukuanfangshi_ll;//收款方式
    public LinearLayout kaihuchengshi_ll;//开户城市
    public LinearLayout zhihangmingcheng_ll;//支行名称
    public LinearLayout shoukuanjine_ll;//收款金额
    /**
     * Kept apart from yinhangmingcheng_ll and shoukuanfangshi_ll below; each field is bound to a
     * different layout id.
     */
    public LinearLayout ll_yhmc;
    public LinearLayout ll_skfs;

    public LinearLayout zhanghu_ll;//账户
    public LinearLayout fukuanzhanghu_ll;//付款账户
    public LinearLayout zhanghao_ll;//账号
    public LinearLayout ll_yhkkhcs;

    public TextView mPaymentAcountTv;
    public LinearLayout mPaymentAccountLayout;


    /**
     * initView runs right after super, so every field is assigned before the holder is handed
     * back; before that they are all null.
     */
    public BorrowDetailTransferAccountViewholder(View convertView) {
        super(convertView);
        initView();
    }

    /**
     * Each field is bound to the id that matches its own name, for example supplierTv to
     * supplier_tv. Renaming an id in the layout therefore means changing the line here as well.
     */
    private void initView() {
        supplierTv = $$(R.id.supplier_tv);
        balanceTv = $$(R.id.balance_tv);
        bankTv = $$(R.id.bank_tv);

        accountTv = $$(R.id.account_tv);
        tv_yhmc = $$(R.id.tv_yhmc);
        tv_fkfs = $$(R.id.tv_fkfs);
        tv_yhkkhcs = $$(R.id.tv_yhkkhcs);
        tv_skfs = $$(R.id.tv_skfs);
        accountnoTv = $$(R.id.accountno_tv);
        supplierLl = $$(R.id.supplier_ll);
        ll_yhkkhcs = $$(R.id.ll_yhkkhcs);
        ll_yhmc = $$(R.id.ll_yhmc);
        ll_skfs = $$(R.id.ll_skfs);
        supplierSeperateView = $$(R.id.supplier_seperate_view);

        // The same two payment account ids are bound in every holder of this package, so shared
        // binding code can work on any of them.
        mPaymentAcountTv = $$(R.id.payment_account_tv);
        mPaymentAccountLayout = $$(R.id.payment_account_ll);

        shoukuan_ll = $$(R.id.shoukuan_ll);
        yinhangmingcheng_ll = $$(R.id.yinhangmingcheng_ll);
        shoukuanfangshi_ll = $$(R.id.shoukuanfangshi_ll);
        kaihuchengshi_ll = $$(R.id.kaihuchengshi_ll);
        zhihangmingcheng_ll = $$(R.id.zhihangmingcheng_ll);
        fukuanzhanghu_ll = $$(R.id.fukuanzhanghu_ll);
        zhanghu_ll = $$(R.id.zhanghu_ll);
        zhanghao_ll = $$(R.id.zhanghao_ll);
        shoukuanjine_ll = $$(R.id.shoukuanjine_ll);
    }
}
