/*
 * Shows the payment lines of a loan or refund record in a RecyclerView, using one of four row
 * layouts chosen by a single type code. A caller fills the adapter through setLoanData or
 * setRefundData. Each stores the list, the cashier flag and the type, then asks for a full redraw.
 * getItemViewType returns that type for every row, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder picks its branch from the holder's class and reads from the loan list
 * or the refund list, and refund rows that carry nested loan details open
 * RefundDetailsItemActivity when tapped.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.paymenttypedetail;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.LoanDetailEntity;
import com.melnono.oa.manage.entity.entity.QueryRefundDetailEntity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.details.paymenttypedetail.itemviewholder.BorrowDetailTransferAccountViewholder;
import com.melnono.oa.ui.home.work.reimbursement.details.paymenttypedetail.itemviewholder.BorrowdetailCashViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.details.paymenttypedetail.itemviewholder.RefundDetailCashViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.details.paymenttypedetail.itemviewholder.RefundDetailTransferAccountViewholder;
import com.melnono.oa.ui.home.work.reimbursement.details.refunddetail.refundDetailsItem.RefundDetailsItemActivity;
import com.melnono.oa.ui.utils.DataUtils;
import com.melnono.oa.ui.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PaymentTypeDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View-type codes, and the type passed to the setters should be one of them. Codes 0 and 1
     * read mLoanDetails, while codes 2 and 3 read refundDetailEntityDtosList.
     */
    private static final int BORROW_DETAIL_CASH = 0;
    private static final int BORROW_DETAIL_TRANSFER_ACCOUNT = 1;
    private static final int REFUND_DETAIL_CASH = 2;
    private static final int REFUND_DETAIL_TRANSFER_ACCOUNT = 3;

    private Context context;
    //退款
    private List<QueryRefundDetailEntity.RefundDetailEntityDtos> refundDetailEntityDtosList;
    //借款
    private List<LoanDetailEntity.LoanDetails> mLoanDetails;
    /**
     * Current view type, shared by all rows; getItemCount also uses it to decide which list to
     * count.
     */
    private int type = 0;
    /**
     * Cashier flag set by the setters; only the value 1 shows the paying company account row on
     * transfer layouts, so the default -1 keeps that row hidden.
     */
    private int mIsCashier = -1;
    public PaymentTypeDetailAdapter(Context ctx){
        // Both lists start empty, so getItemCount returns 0 before any data is set instead of
        // reading a null list.
        refundDetailEntityDtosList = new ArrayList<>();
        mLoanDetails = new ArrayList<>();
        this.context = ctx;
    }

    //退款
    public void setRefundData(int type, List<QueryRefundDetailEntity.RefundDetailEntityDtos> refundDetailEntityDtosList,int isCashier){
        // Stores the caller's list reference without copying, so later changes to that list show
        // up on the next bind. Pass type 2 or 3 here, because a type of 0 or 1 makes getItemCount
        // count the loan list instead.
        this.refundDetailEntityDtosList = refundDetailEntityDtosList;
        this.mIsCashier = isCashier;
        this.type = type;
        // A full refresh is used because a change of type can swap every row's layout, not just
        // its data.
        notifyDataSetChanged();
    }

    //借款
    public void setLoanData(int type, List<LoanDetailEntity.LoanDetails> mLoanDetails,int isCashier){
        // Works like setRefundData but for loan rows; pass type 0 or 1 so the rows read this list.
        this.mLoanDetails = mLoanDetails;
        this.mIsCashier = isCashier;
        this.type = type;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = null;
        BaseViewHolder baseViewHolder = null;
        // Each layout is inflated with attachToRoot false. The row then gets the RecyclerView's
        // layout params while RecyclerView does the attaching itself.
        switch (type) {
            case BORROW_DETAIL_CASH:
                view = LayoutInflater.from(context).inflate(R.layout.borrowdetail_cash,viewGroup,false);
                baseViewHolder = new BorrowdetailCashViewHolder(view);
                break;
            case  BORROW_DETAIL_TRANSFER_ACCOUNT:
                view = LayoutInflater.from(context).inflate(R.layout.borrowdetail_transferaccount,viewGroup,false);
                baseViewHolder = new BorrowDetailTransferAccountViewholder(view);
                break;
            case  REFUND_DETAIL_CASH:
                view = LayoutInflater.from(context).inflate(R.layout.refunddetail_cash,viewGroup,false);
                baseViewHolder = new RefundDetailCashViewHolder(view);
                break;
            case  REFUND_DETAIL_TRANSFER_ACCOUNT:
                view = LayoutInflater.from(context).inflate(R.layout.refunddetail_transferaccount,viewGroup,false);
                baseViewHolder = new RefundDetailTransferAccountViewholder(view);
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int i) {
        // The branch is picked by holder class, which follows from the type used in
        // onCreateViewHolder. The two loan branches index mLoanDetails and the two refund branches
        // index the refund list.
        if (baseViewHolder instanceof BorrowdetailCashViewHolder) {
            final  BorrowdetailCashViewHolder borrowdetailCashViewHolder = (BorrowdetailCashViewHolder) baseViewHolder;
            final  LoanDetailEntity.LoanDetails loanDetails = mLoanDetails.get(i);
            if (mLoanDetails != null) {
                // Payment-type codes 4, 5 and 6 each select one of three fixed other-payables
                // labels; any other code leaves tv_cash as it was.
                if (loanDetails.paymentType == 4) {
                    borrowdetailCashViewHolder.tv_cash.setText("其他应付款-往来单位");
                } else if (loanDetails.paymentType == 5) {
                    borrowdetailCashViewHolder.tv_cash.setText("其他应付款-押金");
                }else if (loanDetails.paymentType == 6) {
                    borrowdetailCashViewHolder.tv_cash.setText("其他应付款-代扣个税");
                }
                borrowdetailCashViewHolder.supplierTv.setText(loanDetails.supplierName);
                // The amount is made into a string with ""+ before formatting, e.g. an amount of
                // 12.5 reaches dataFormat as "12.5", and the result is prefixed with ¥.
                borrowdetailCashViewHolder.balanceTv.setText("¥"+ DataUtils.dataFormat(""+loanDetails.amount));
                // Both branches set visibility because holders are recycled. Without the VISIBLE
                // branch, a row hidden once for a null supplier would stay hidden when reused for
                // a row that has one.
                if (loanDetails.supplierName == null){
                    borrowdetailCashViewHolder.supplierLl.setVisibility(View.GONE);
                    borrowdetailCashViewHolder.supplierSeperateView.setVisibility(View.GONE);
                }else {
                    borrowdetailCashViewHolder.supplierLl.setVisibility(View.VISIBLE);
                    borrowdetailCashViewHolder.supplierSeperateView.setVisibility(View.VISIBLE);
                }
            }
            // Cash loan rows never show the paying account, whatever the cashier flag is.
            borrowdetailCashViewHolder.mPaymentAccountLayout.setVisibility(View.GONE);

        } else if (baseViewHolder instanceof BorrowDetailTransferAccountViewholder) {
            final BorrowDetailTransferAccountViewholder  borrowDetailTransferAccountViewholder = (BorrowDetailTransferAccountViewholder) baseViewHolder;
            final  LoanDetailEntity.LoanDetails loanDetails =mLoanDetails.get(i);
            if (mLoanDetails != null) {
                borrowDetailTransferAccountViewholder.supplierTv.setText(loanDetails.supplierName);
                if (loanDetails.supplierName == null){
                    borrowDetailTransferAccountViewholder.supplierLl.setVisibility(View.GONE);
                    borrowDetailTransferAccountViewholder.supplierSeperateView.setVisibility(View.GONE);
                }else {
                    borrowDetailTransferAccountViewholder.supplierLl.setVisibility(View.VISIBLE);
                    borrowDetailTransferAccountViewholder.supplierSeperateView.setVisibility(View.VISIBLE);
                }
                //是出纳
                if (mIsCashier == 1) {
                    // For cashiers the paying account row shows companyAccountName; every other
                    // flag value, including the default -1, hides the row.
                    borrowDetailTransferAccountViewholder.mPaymentAccountLayout.setVisibility(View.VISIBLE);
                    borrowDetailTransferAccountViewholder.mPaymentAcountTv.setText(loanDetails.companyAccountName);
                } else {
                    borrowDetailTransferAccountViewholder.mPaymentAccountLayout.setVisibility(View.GONE);
                }
                // Each optional bank field below follows the same rule. Its text is set and its
                // row shown only when StringUtils.isHaveStringValue accepts the value; otherwise
                // the row is hidden, so a recycled holder does not show the previous row's layout.
                if (StringUtils.isHaveStringValue(loanDetails.accountCode)) {
                    borrowDetailTransferAccountViewholder.accountnoTv.setText(loanDetails.accountCode);
                    borrowDetailTransferAccountViewholder.zhanghao_ll.setVisibility(View.VISIBLE);
                } else {
                    borrowDetailTransferAccountViewholder.zhanghao_ll.setVisibility(View.GONE);
                }

                if (StringUtils.isHaveStringValue(loanDetails.accountName)) {
                    borrowDetailTransferAccountViewholder.accountTv.setText(loanDetails.accountName);
                    borrowDetailTransferAccountViewholder.zhanghu_ll.setVisibility(View.VISIBLE);
                } else {
                    borrowDetailTransferAccountViewholder.zhanghu_ll.setVisibility(View.GONE);
                }

                borrowDetailTransferAccountViewholder.balanceTv.setText("¥"+ DataUtils.dataFormat(""+loanDetails.amount));
                if (StringUtils.isHaveStringValue(loanDetails.bankName)) {
                    borrowDetailTransferAccountViewholder.bankTv.setText(loanDetails.bankName);
                    borrowDetailTransferAccountViewholder.zhihangmingcheng_ll.setVisibility(View.VISIBLE);
                } else {
                    borrowDetailTransferAccountViewholder.zhihangmingcheng_ll.setVisibility(View.GONE);
                }

                if (StringUtils.isHaveStringValue(loanDetails.bank)) {
                    borrowDetailTransferAccountViewholder.tv_yhmc.setText(loanDetails.bank);
                    borrowDetailTransferAccountViewholder.yinhangmingcheng_ll.setVisibility(View.VISIBLE);
                } else {
                    borrowDetailTransferAccountViewholder.yinhangmingcheng_ll.setVisibility(View.GONE);
                }

                if (StringUtils.isHaveStringValue(loanDetails.cityNames)) {
                    borrowDetailTransferAccountViewholder.tv_yhkkhcs.setText(loanDetails.cityNames);
                    borrowDetailTransferAccountViewholder.kaihuchengshi_ll.setVisibility(View.VISIBLE);
                } else {
                    borrowDetailTransferAccountViewholder.kaihuchengshi_ll.setVisibility(View.GONE);
                }

                if (StringUtils.isHaveStringValue(loanDetails.payTypeName)) {
                    borrowDetailTransferAccountViewholder.tv_fkfs.setText(loanDetails.payTypeName);
                    borrowDetailTransferAccountViewholder.shoukuan_ll.setVisibility(View.VISIBLE);
                } else {
                    borrowDetailTransferAccountViewholder.shoukuan_ll.setVisibility(View.GONE);
                }

                if (StringUtils.isHaveStringValue(loanDetails.paymentTypeDesc)) {
                    borrowDetailTransferAccountViewholder.tv_skfs.setText(loanDetails.paymentTypeDesc);
                    borrowDetailTransferAccountViewholder.shoukuanfangshi_ll.setVisibility(View.VISIBLE);
                } else {
                    borrowDetailTransferAccountViewholder.shoukuanfangshi_ll.setVisibility(View.GONE);
                }



            }

        } else if (baseViewHolder instanceof RefundDetailCashViewHolder) {
            // Index i must fall within the refund list. This holds when type is 2 or 3, because
            // getItemCount then counts that list.
            final QueryRefundDetailEntity.RefundDetailEntityDtos refundDetailEntityDtos = refundDetailEntityDtosList.get(i);

            RefundDetailCashViewHolder refundDetailCashViewHolder = (RefundDetailCashViewHolder) baseViewHolder;
            // Each field is set inside its own try block. If one field fails, only that field
            // shows a blank or ¥0.00 placeholder, and the remaining fields still bind.
            try {
                refundDetailCashViewHolder.borrowAccountNoTv.setText(refundDetailEntityDtos.loanNumber);
            } catch (Exception e) {
                refundDetailCashViewHolder.borrowAccountNoTv.setText("");
            }

            try {
                refundDetailCashViewHolder.mBorrowPersonTv.setText(refundDetailEntityDtos.loanSubmittedName);
            } catch (Exception e) {
                refundDetailCashViewHolder.mBorrowPersonTv.setText("");
            }

            try {
                refundDetailCashViewHolder.borrowBalanceTv.setText("¥"+DataUtils.dataFormat(""+refundDetailEntityDtos.loanAmount));
            } catch (Exception e) {
                refundDetailCashViewHolder.borrowBalanceTv.setText("¥0.00");
            }

            try {
                refundDetailCashViewHolder.cancelAfterVerificationTv.setText("¥"+DataUtils.dataFormat(""+refundDetailEntityDtos.loanLeftAmount));
            } catch (Exception e) {
                refundDetailCashViewHolder.cancelAfterVerificationTv.setText("¥0.00");
            }

            try {
                refundDetailCashViewHolder.refundAmountTv.setText("¥"+DataUtils.dataFormat(""+refundDetailEntityDtos.amount));
            } catch (Exception e) {
                refundDetailCashViewHolder.refundAmountTv.setText("¥0.00");
            }
            // The paying account row is always hidden on cash refund rows.
            refundDetailCashViewHolder.mPaymentAccountLayout.setVisibility(View.GONE);

            // The row's entity is stored as the view's tag. The click handler then reads the
            // entity the view was last bound to, not one fixed when a listener was created.
            refundDetailCashViewHolder.refundAmountTv.setTag(refundDetailEntityDtos);
            refundDetailCashViewHolder.refundAmountTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QueryRefundDetailEntity.RefundDetailEntityDtos refundDetailEntityDtos = (QueryRefundDetailEntity.RefundDetailEntityDtos)v.getTag();
                    // The detail screen opens only when the refund has nested loan details. The
                    // whole entity goes into the extra named paymentLoanDetailDtos, so its class
                    // has to be Serializable or Parcelable for putExtra to accept it.
                    if (refundDetailEntityDtos.paymentLoanDetailDtos != null && refundDetailEntityDtos.paymentLoanDetailDtos.size() > 0) {
                        Intent intent = new Intent(context, RefundDetailsItemActivity.class);
                        intent.putExtra("paymentLoanDetailDtos", refundDetailEntityDtos);
                        context.startActivity(intent);
                    }
                }
            });

            // The arrow uses the same non-empty check as the click handlers, so it appears only on
            // rows that can open the detail screen.
            if (refundDetailEntityDtos.paymentLoanDetailDtos != null && refundDetailEntityDtos.paymentLoanDetailDtos.size() > 0) {
                refundDetailCashViewHolder.nextIv.setVisibility(View.VISIBLE);
            } else {
                refundDetailCashViewHolder.nextIv.setVisibility(View.GONE);
            }

            //下一步操作
            refundDetailCashViewHolder.nextIv.setTag(refundDetailEntityDtos);
            // Tapping the arrow or the amount text starts the same navigation.
            refundDetailCashViewHolder.nextIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    QueryRefundDetailEntity.RefundDetailEntityDtos refundDetailEntityDtos = (QueryRefundDetailEntity.RefundDetailEntityDtos)v.getTag();
                    if (refundDetailEntityDtos.paymentLoanDetailDtos != null && refundDetailEntityDtos.paymentLoanDetailDtos.size() > 0) {
                        Intent intent = new Intent(context, RefundDetailsItemActivity.class);
                        intent.putExtra("paymentLoanDetailDtos", refundDetailEntityDtos);
                        context.startActivity(intent);
                    }
                }
            });
        } else if (baseViewHolder instanceof RefundDetailTransferAccountViewholder) {
            // Transfer refunds bind the same fields as cash refunds plus the refund account name,
            // each with the same per-field fallback.
            final QueryRefundDetailEntity.RefundDetailEntityDtos refundDetailEntityDtos = refundDetailEntityDtosList.get(i);

            RefundDetailTransferAccountViewholder refundDetailTransferAccountViewholder = (RefundDetailTransferAccountViewholder) baseViewHolder;
            try {
                refundDetailTransferAccountViewholder.borrowAccountNoTv.setText(refundDetailEntityDtos.loanNumber);
            } catch (Exception e) {
                refundDetailTransferAccountViewholder.borrowAccountNoTv.setText("");
            }

            try {
                refundDetailTransferAccountViewholder.borrowBalanceTv.setText("¥"+DataUtils.dataFormat(""+refundDetailEntityDtos.loanAmount));
            } catch (Exception e) {
                refundDetailTransferAccountViewholder.borrowBalanceTv.setText("¥0.00");
            }

            try {
                refundDetailTransferAccountViewholder.cancelAfterVerificationTv.setText("¥"+DataUtils.dataFormat(""+refundDetailEntityDtos.loanLeftAmount));
            } catch (Exception e) {
                refundDetailTransferAccountViewholder.cancelAfterVerificationTv.setText("¥0.00");
            }

            try {
                refundDetailTransferAccountViewholder.refundAmountTv.setText("¥"+DataUtils.dataFormat(""+refundDetailEntityDtos.amount));
            } catch (Exception e) {
                refundDetailTransferAccountViewholder.refundAmountTv.setText("¥0.00");
            }

            try {
                refundDetailTransferAccountViewholder.refundAccountTv.setText(refundDetailEntityDtos.accountName);
            } catch (Exception e) {
                refundDetailTransferAccountViewholder.refundAccountTv.setText("");
            }

            try {
                refundDetailTransferAccountViewholder.mBorrowPersonTv.setText(refundDetailEntityDtos.loanSubmittedName);
            } catch (Exception e) {
                refundDetailTransferAccountViewholder.mBorrowPersonTv.setText("");
            }

            //是出纳
            if(mIsCashier == 1){
                refundDetailTransferAccountViewholder.mPaymentAccountLayout.setVisibility(View.VISIBLE);
                // Cashiers see sysCompanyAccountName here, which is a different field from the
                // companyAccountName used on loan rows.
                refundDetailTransferAccountViewholder.mPaymentAcountTv.setText(refundDetailEntityDtos.sysCompanyAccountName);
            } else {
                refundDetailTransferAccountViewholder.mPaymentAccountLayout.setVisibility(View.GONE);
            }

            // Same tag-and-click setup as the cash refund branch, for both the amount text and the
            // arrow.
            refundDetailTransferAccountViewholder.refundAmountTv.setTag(refundDetailEntityDtos);
            refundDetailTransferAccountViewholder.refundAmountTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    QueryRefundDetailEntity.RefundDetailEntityDtos refundDetailEntityDtos = (QueryRefundDetailEntity.RefundDetailEntityDtos)v.getTag();
                    if (refundDetailEntityDtos.paymentLoanDetailDtos != null && refundDetailEntityDtos.paymentLoanDetailDtos.size() > 0) {
                        Intent intent = new Intent(context, RefundDetailsItemActivity.class);
                        intent.putExtra("paymentLoanDetailDtos", refundDetailEntityDtos);
                        context.startActivity(intent);
                    }
                }
            });

            if (refundDetailEntityDtos.paymentLoanDetailDtos != null && refundDetailEntityDtos.paymentLoanDetailDtos.size() > 0) {
                refundDetailTransferAccountViewholder.nextIv.setVisibility(View.VISIBLE);
            } else {
                refundDetailTransferAccountViewholder.nextIv.setVisibility(View.GONE);
            }

            //下一步
            refundDetailTransferAccountViewholder.nextIv.setTag(refundDetailEntityDtos);
            refundDetailTransferAccountViewholder.nextIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QueryRefundDetailEntity.RefundDetailEntityDtos refundDetailEntityDtos = (QueryRefundDetailEntity.RefundDetailEntityDtos)v.getTag();
                    if (refundDetailEntityDtos.paymentLoanDetailDtos != null && refundDetailEntityDtos.paymentLoanDetailDtos.size() > 0) {
                        Intent intent = new Intent(context, RefundDetailsItemActivity.class);
                        intent.putExtra("paymentLoanDetailDtos", refundDetailEntityDtos);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list that matches the current type. For example, type 1 gives
        // mLoanDetails.size() and type 3 gives refundDetailEntityDtosList.size().
        return type <= 1 ? mLoanDetails.size() : refundDetailEntityDtosList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the same type for every position, so all rows in one adapter share one layout.
        return type;
    }
}
