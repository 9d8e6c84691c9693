/*
 * Shows one list of reimbursement-related detail rows in a RecyclerView, and the mode given to
 * setData decides what kind of row the whole list holds. getItemViewType turns that mode into a
 * view type; for collection lists it also looks at each item's paymentType. onCreateViewHolder
 * inflates the matching layout, and for the share and subsidy/stay holders, which serve two modes
 * each, it stamps the root view with tag 1 or 2. onBindViewHolder picks a branch by holder class
 * and that tag, casts the item to the entity the mode implies, and fills the views. The cashier
 * flag and expenseTypeId are read only at bind time.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.gatheringdetail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.entity.entity.DelayPaymentDetailEntity;
import com.melnono.oa.manage.entity.entity.DelayReimbursementSubmitEntity;
import com.melnono.oa.manage.entity.entity.QueryRefundDetailEntity;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.details.refunddetail.refundDetailsItem.RefundDetailsItemActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.gatheringdetail.item.BuTieZhuSuMingXiViewholder;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.gatheringdetail.item.CancelAfterVerficationDetailViewholder;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.gatheringdetail.item.CashViewholder;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.gatheringdetail.item.ChaiLvViewholder;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.gatheringdetail.item.DelayDetailViewholder;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.gatheringdetail.item.DelayPaymentViewholder;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.gatheringdetail.item.ShareDetailItemViewholder;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.gatheringdetail.item.TransferAmountViewholder;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.gatheringdetail.item.XingChengMingXiViewholder;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.butiemingxi.BuTieMingXiEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.xingchengmingxi.XingChengMingXiEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.zhusumingxi.ZhuSuMingXiEntity;
import com.melnono.oa.ui.utils.DataUtils;
import com.melnono.oa.ui.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class GatheringDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    /**
     * Raw list whose element class follows mType: write-off entries for 3 and any unlisted mode,
     * collection entries for 4, share entries for 2 and 11, and one entity type each for 5 to 10.
     * Binding casts items without checking, which is why setData takes the list and the mode
     * together.
     */
    private  List mData;
    /**
     * View-type codes. 2 and 3 are also mType values. 4 is only an mType value and is never
     * returned as a view type. Modes 5 to 11 use the same raw number for both.
     */
    private static final int GATHRING_CASH_TYPE = 0;
    private static final int GATHRING_TRANSFER_AMOUNT_TYPE = 1;
    private static final int SHARE_DETAIL = 2;
    private static final int CANCEL_AFTER_VERIFICATION = 3;
    private static final int GATHERING_TYPE = 4;
    /**
     * Stays -1 until setData. getItemViewType would then fall back to the write-off type, but
     * getItemCount is 0 while mData is null, so no row is requested.
     */
    private int mType = -1;
    /**
     * Only 1 shows the paying company account on transfer rows; any other value, including the -1
     * default, hides it.
     */
    private int mIsCashier = -1;
    /**
     * Read while binding share rows: 20 shows the class-name row when className has text, and 1 or
     * 2 hide two of the balance rows.
     */
    private int expenseTypeId = -1;
    protected SimpleDateFormat formatTime = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The context inflates every layout and starts the activities opened from row clicks.
     */
    public GatheringDetailAdapter(Context ctx){
        context = ctx;
    }

    /**
     * Triggers no redraw, so rows already bound keep the earlier value until they are bound again.
     */
    public void setExpenseTypeId(int expenseTypeId) {
        this.expenseTypeId = expenseTypeId;
    }

    /**
     * Stores the list by reference, so later changes to the caller's list show up only after
     * another notify.
     */
    public void setData(int type,List data,int isCashier){
        mType = type;
        mData = data;
        mIsCashier = isCashier;
        // Rebinds every row, since the mode, the list and the cashier flag may all have changed at
        // once.
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        // Only this type picks a layout per row: paymentType 2 gets the transfer layout, while
        // every other row, 1, 4, 5 and 6 among them, gets the cash layout.
        if(mType == GATHERING_TYPE ){
            // A null entry falls through to the cash layout, and the cash binder returns early on
            // null.
            if(mData != null && mData.get(position) != null){
                ReimbursementDetailEntity.ExpenseCollections data = (ReimbursementDetailEntity.ExpenseCollections) mData.get(position);
                if (data  != null) {
                    if (data.paymentType == 2) {//转账
                        return GATHRING_TRANSFER_AMOUNT_TYPE;
                    }
                }
            }
            return GATHRING_CASH_TYPE;
        }else if(mType == SHARE_DETAIL){
            // For these modes every row gets the same view type, so the whole list uses one
            // layout.
            return SHARE_DETAIL;
        }else if(mType == 5){
            return 5;
        }else if(mType == 6){
            return 6;
        }else if(mType == 7){
            return 7;
        }else if(mType == 8){
            return 8;
        }else if(mType == 9){
            return 9;
        }else if(mType == 10){
            return 10;
        }else if(mType == 11){
            return 11;
        }
        // Fallback for every mType not listed, including -1 before setData and 3.
        return CANCEL_AFTER_VERIFICATION;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // vh stays null only for an unhandled viewType; getItemViewType returns just the codes
        // handled below.
        BaseViewHolder vh = null;
        View view;
        switch (viewType) {
            case GATHRING_CASH_TYPE:
                 view = LayoutInflater.from(context).inflate(R.layout.gatheringdetail_cash_item, parent, false);
                 vh = new CashViewholder(view);
                break;
            case GATHRING_TRANSFER_AMOUNT_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.gatheringdetail_transfer_amount_item, parent, false);
                vh = new TransferAmountViewholder(view);
                break;
            case SHARE_DETAIL:
                view = LayoutInflater.from(context).inflate(R.layout.share_detail_item_layout, parent, false);
                vh = new ShareDetailItemViewholder(view);
                // Tag 1 selects the share variant with fee type, apportion number and department;
                // mode 11 builds the same holder with tag 2 instead.
                View rootVIew = vh.getRootView();
                rootVIew.setTag(1);
                break;
            case CANCEL_AFTER_VERIFICATION:
                view = LayoutInflater.from(context).inflate(R.layout.cancel_after_verfication_detail_item, parent, false);
                vh = new CancelAfterVerficationDetailViewholder(view);
                break;
            case 5:
                view = LayoutInflater.from(context).inflate(R.layout.delay_reimbursement_detail_item_layout, parent, false);
                vh = new DelayDetailViewholder(view);
                break;
            case 6:
                view = LayoutInflater.from(context).inflate(R.layout.delay_payment_detail_item_layout, parent, false);
                vh = new DelayPaymentViewholder(view);
                break;
            case 7:
                view = LayoutInflater.from(context).inflate(R.layout.chailv_item, parent, false);
                vh = new ChaiLvViewholder(view);
                break;
            case 8:
                view = LayoutInflater.from(context).inflate(R.layout.xingcheng_mingxi_item, parent, false);
                vh = new XingChengMingXiViewholder(view);
                break;
            // Modes 9 and 10 share one holder class, and the root tag (1 or 2) tells the binder
            // which entity to expect.
            case 9:
                view = LayoutInflater.from(context).inflate(R.layout.butie_zhusu_mingxi_item, parent, false);
                vh = new BuTieZhuSuMingXiViewholder(view);
                rootVIew = vh.getRootView();
                rootVIew.setTag(1);
                break;
            case 10:
                view = LayoutInflater.from(context).inflate(R.layout.butie_zhusu_mingxi_item, parent, false);
                vh = new BuTieZhuSuMingXiViewholder(view);
                rootVIew = vh.getRootView();
                rootVIew.setTag(2);
                break;
            case 11:
                view = LayoutInflater.from(context).inflate(R.layout.share_detail_item_layout, parent, false);
                vh = new ShareDetailItemViewholder(view);
                rootVIew = vh.getRootView();
                rootVIew.setTag(2);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Dispatch goes by holder class, not by mType. Each branch casts the item at this position
        // to the entity its mode implies.
        if(holder instanceof CancelAfterVerficationDetailViewholder){
            ReimbursementDetailEntity.ExpenseLoanWriteOffs data = (ReimbursementDetailEntity.ExpenseLoanWriteOffs) mData.get(position);
            CancelAfterVerficationDetailViewholder vh = (CancelAfterVerficationDetailViewholder) holder;
            // Row titles are 1-based, so position 0 is shown as detail 1.
            vh.titleTv.setText("明细" + (position + 1));
            vh.mPaymentType.setText(data.paymentDesc);
            vh.accountNoTv.setText(data.number);
            vh.mBorrowPersonTv.setText(data.submittedName);
            // Each amount is turned into a string, formatted by DataUtils.dataFormat and prefixed
            // with the yuan sign.
            vh.enableCancelAfterVerficationMaxAmountTv.setText("¥" + DataUtils.dataFormat("" + data.amountOfLoan));
            vh.hadCancelAfterVerficationMaxAmountTv.setText("¥" + DataUtils.dataFormat("" + data.amountOfRepay));
            vh.currentCancelAfterVerficationAmountTv.setText("¥" + DataUtils.dataFormat("" + data.amount));
            vh.currentCancelAfterVerficationAmountTv.setTextColor(0xFFF16164);

            // The loan details go into a refund-detail object kept as the view's tag. The listener
            // then reads the clicked row's data from the view itself, not from a captured
            // position.
            QueryRefundDetailEntity.RefundDetailEntityDtos entity = new QueryRefundDetailEntity.RefundDetailEntityDtos();
            entity.paymentLoanDetailDtos = data.paymentLoanDetailDtos;
            vh.currentCancelAfterVerficationAmountTv.setTag(entity);
            vh.currentCancelAfterVerficationAmountTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QueryRefundDetailEntity.RefundDetailEntityDtos entity = (QueryRefundDetailEntity.RefundDetailEntityDtos) v.getTag();
                    // Clicking a row with no loan details does nothing.
                    if(entity.paymentLoanDetailDtos != null && entity.paymentLoanDetailDtos.size() > 0){
                        Intent intent = new Intent(context,RefundDetailsItemActivity.class);
                        intent.putExtra("isWriteOff",true);
                        intent.putExtra("paymentLoanDetailDtos",entity);
                        context.startActivity(intent);
                    }
                }
            });
        }else if(holder instanceof TransferAmountViewholder){
            ReimbursementDetailEntity.ExpenseCollections data = (ReimbursementDetailEntity.ExpenseCollections) mData.get(position);
            TransferAmountViewholder vh = (TransferAmountViewholder) holder;
            vh.payIndexTv.setText("收款" + (position + 1));
            vh.bankTv.setText(data.bankName);//开户银行
            vh.tv_fkfs.setText(data.payTypeName);//付款方式

            vh.tv_yhkkhcs.setText(data.cityNames);//银行开户行城市
            vh.bankTv.setText(data.bankName);//开户银行名称
            vh.tv_yhmc.setText(data.bank);//银行名称
            vh.accountNoTv.setText(data.accountCode);//银行账号
            vh.accountTv.setText(data.accountName);//账户名称

            // Only cashiers see the paying company account row, but its text is filled below in
            // either case.
            if(mIsCashier == 1){
                vh.mPaymentAccountLayout.setVisibility(View.VISIBLE);
            }else{
                vh.mPaymentAccountLayout.setVisibility(View.GONE);
            }
            vh.mPaymentAcountTv.setText(data.companyAccountName);//付款账户
            if(TextUtils.isEmpty(data.supplierName)){
                vh.mSupplierLayout.setVisibility(View.GONE);
            }else{
                vh.mSupplierLayout.setVisibility(View.VISIBLE);
                vh.mSupplierTv.setText(data.supplierName);
            }
            vh.gatheringTv.setText("¥" + DataUtils.dataFormat("" + data.amount));
            // payType 1 hides the branch-bank row, and hides the bank-city row when the bank name
            // lacks the given bank text. Any other payType shows both rows. With payType 1 and a
            // matching bank, the city row keeps whatever visibility it had before.
            if(data.payType == 1){//工商银行
                vh.branchBankNameLl.setVisibility(View.GONE);
                if(!data.bank.contains("工商银行")){
                    vh.openBankCityLl.setVisibility(View.GONE);
                }
            }else{//跨行
                vh.openBankCityLl.setVisibility(View.VISIBLE);
                vh.branchBankNameLl.setVisibility(View.VISIBLE);
            }
        }else if(holder instanceof  CashViewholder){
            ReimbursementDetailEntity.ExpenseCollections data = (ReimbursementDetailEntity.ExpenseCollections) mData.get(position);
            CashViewholder vh = (CashViewholder) holder;
            // A null entry is skipped, and nothing in the row is set.
            if(data == null){
                return;
            }
            //其它应付款类型
            if(data.paymentType == 4){
                vh.tv_cash_type.setText("其他应付款-往来单位");
            }else if(data.paymentType == 5){
                vh.tv_cash_type.setText("其他应付款-押金");
            }else if(data.paymentType == 6){
                vh.tv_cash_type.setText("其他应付款-代扣个税");
            }else{
                vh.tv_cash_type.setText("");
            }


            vh.payIndexTv.setText("收款" + (position + 1));
            vh.gatheringTv.setText("¥" + DataUtils.dataFormat("" + data.amount));
            // The cash layout always hides the payment account, whatever mIsCashier is.
            vh.mPaymentAccountLayout.setVisibility(View.GONE);
            if(TextUtils.isEmpty(data.supplierName)){
                vh.mSupplierLayout.setVisibility(View.GONE);
            }else{
                vh.mSupplierLayout.setVisibility(View.VISIBLE);
                vh.mSupplierTv.setText(data.supplierName);
            }
            vh.mPaymentAcountTv.setText(data.companyAccountName);//付款账户
        }else if(holder instanceof ShareDetailItemViewholder){
            ShareDetailItemViewholder vh = (ShareDetailItemViewholder) holder;
            // The tag set at creation picks the variant: 1 for mode 2, 2 for mode 11. The Integer
            // tag unboxes to int here.
            int type = (int) vh.getRootView().getTag();
            switch (type){
                case 1:
                    // An exception anywhere in this block is only logged, and the views after the
                    // failing step keep their previous content.
                    try{
                        ReimbursementDetailEntity.ExpenseShareForDetailEntity data = (ReimbursementDetailEntity.ExpenseShareForDetailEntity) mData.get(position);
                        vh.payIndexTv.setText("分摊明细" + (position + 1));
                        vh.shareDetailTitleTv.setText(data.expenseDetailTypeDesc);//费用类型
                        // Each budget-unit row is shown only when the unit exists and its name
                        // passes StringUtils.isHaveStringValue.
                        if(data.firstLevelBudgetUnit != null && StringUtils.isHaveStringValue(data.firstLevelBudgetUnit.name)){
                            vh.fristLevelUnitLl.setVisibility(View.VISIBLE);
                            vh.fristLevelUnitTv.setText(data.firstLevelBudgetUnit.name);
                        }else{
                            vh.fristLevelUnitLl.setVisibility(View.GONE);
                        }
                        if(!TextUtils.isEmpty(data.divideClassNo)){
                            vh.llFtbh.setVisibility(View.VISIBLE);
                            vh.tvFtbh.setText(data.divideClassNo);
                        }else{
                            vh.llFtbh.setVisibility(View.GONE);
                        }
                        //费用类型为20时按班号有无显示班号
                        if(expenseTypeId == 20 ){
                            if(!TextUtils.isEmpty(data.className)){
                                vh.llBh.setVisibility(View.VISIBLE);
                                vh.tvBh.setText(data.className);
                            }else{
                                vh.llBh.setVisibility(View.GONE);
                            }
                        }
                        if(data.secondLevelBudgetUnit != null && StringUtils.isHaveStringValue(data.secondLevelBudgetUnit.name)){
                            vh.secondLevelUnitLl.setVisibility(View.VISIBLE);
                            vh.secondLevelUnitTv.setText(data.secondLevelBudgetUnit.name);
                        }else{
                            vh.secondLevelUnitLl.setVisibility(View.GONE);
                        }
                        // A null businessUnitId is caught here, so only the business-unit text is
                        // skipped and binding carries on.
                        try{
                            //费用归属业务单位
                            vh.shareBussinessunitTv.setText(data.businessUnitId.name);
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                        try{
                            // A null divideDepartment throws inside this try, and the catch hides
                            // the row just as a null name does.
                            if(data.divideDepartment.name != null){
                                vh.ll_ftgsdjr.setVisibility(View.VISIBLE);
                                if(data.isLabour != null && data.isLabour){
                                    vh.tv_ftgsdjr.setText(data.divideDepartment.name + "(劳务)");
                                }else{
                                    vh.tv_ftgsdjr.setText(data.divideDepartment.name);
                                }
                            }else{
                                vh.ll_ftgsdjr.setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                            vh.ll_ftgsdjr.setVisibility(View.GONE);
                        }
                        vh.shareAmountTv.setText("¥" + DataUtils.dataFormat("" + data.amount));
                        if(data.controlSubjectAmount != null){
                            vh.yskzkmyeLl.setVisibility(View.VISIBLE);
                            vh.yskzkmyeTv.setText("¥" + DataUtils.dataFormat("" +  data.controlSubjectAmount));
                        }else{
                            vh.yskzkmyeLl.setVisibility(View.GONE);
                        }
                        if(data.courseSubjectsAmount != null){
                            vh.ysdykmyeLl.setVisibility(View.VISIBLE);
                            vh.ysdykmyeTv.setText("¥" + DataUtils.dataFormat("" +  data.courseSubjectsAmount));
                        }else{
                            vh.ysdykmyeLl.setVisibility(View.GONE);
                        }
                        if(data.firstCourseSubjectsAmount != null){
                            vh.yjysdwbkmydzjjhyeLl.setVisibility(View.VISIBLE);
                            vh.yjysdwbkmydzjjhyeTv.setText("¥" + DataUtils.dataFormat("" +  data.firstCourseSubjectsAmount));
                        }else{
                            vh.yjysdwbkmydzjjhyeLl.setVisibility(View.GONE);
                        }
                        //费用类型为1或2时隐藏两项科目余额
                        if(expenseTypeId == 1 || expenseTypeId == 2){
                            // This runs after the balance checks above, so for types 1 and 2 it
                            // overrides them. The first-level balance row is left as those checks
                            // set it.
                            vh.yskzkmyeLl.setVisibility(View.GONE);
                            vh.ysdykmyeLl.setVisibility(View.GONE);
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                    break;
                case 2:
                    try{
                        ReimbursementDetailEntity.ExpenseShareForDetailEntity data = (ReimbursementDetailEntity.ExpenseShareForDetailEntity) mData.get(position);
                        vh.payIndexTv.setText("分摊明细" + (position + 1));
                        // This variant always hides the fee-type row. It takes the person from
                        // divideJoinName instead of divideDepartment, and it has no
                        // apportion-number row.
                        vh.feeTypeLl.setVisibility(View.GONE);//费用类型
                        vh.shareDetailTitleTv.setText(data.expenseDetailTypeDesc);
                        try{

                            if(data.divideJoinName!=null){
                                vh.ll_ftgsdjr.setVisibility(View.VISIBLE);
                                // A null isLabour shows the name without the labour mark.
                                if (data!=null&&data.isLabour!=null&&data.isLabour){
                                    vh.tv_ftgsdjr.setText(data.divideJoinName+"(劳务)");
                                }else {
                                    vh.tv_ftgsdjr.setText(data.divideJoinName);
                                }

                            }else {
                                vh.ll_ftgsdjr.setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                            vh.ll_ftgsdjr.setVisibility(View.GONE);
                        }


                        if(data.firstLevelBudgetUnit != null  && StringUtils.isHaveStringValue(data.firstLevelBudgetUnit.name)){
                            vh.fristLevelUnitLl.setVisibility(View.VISIBLE);
                            vh.fristLevelUnitTv.setText(data.firstLevelBudgetUnit.name);
                        }else{
                            vh.fristLevelUnitLl.setVisibility(View.GONE);
                        }

                        if(data.secondLevelBudgetUnit != null && StringUtils.isHaveStringValue(data.secondLevelBudgetUnit.name)){
                            vh.secondLevelUnitLl.setVisibility(View.VISIBLE);
                            vh.secondLevelUnitTv.setText(data.secondLevelBudgetUnit.name);
                        }else{
                            vh.secondLevelUnitLl.setVisibility(View.GONE);
                        }
                        //费用类型为20时按班号有无显示班号
                        if(expenseTypeId == 20 ){
                            if(!TextUtils.isEmpty(data.className)){
                                vh.llBh.setVisibility(View.VISIBLE);
                                vh.tvBh.setText(data.className);
                            }else{
                                vh.llBh.setVisibility(View.GONE);
                            }
                        }
                        try{
                            //费用归属业务单位
                            vh.shareBussinessunitTv.setText(data.businessUnitId.name);
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }

                        vh.shareAmountTv.setText("¥" + DataUtils.dataFormat("" + data.amount));
                        if(data.controlSubjectAmount != null){
                            vh.yskzkmyeLl.setVisibility(View.VISIBLE);
                            vh.yskzkmyeTv.setText("¥" + DataUtils.dataFormat("" +  data.controlSubjectAmount));
                        }else{
                            vh.yskzkmyeLl.setVisibility(View.GONE);
                        }
                        if(data.courseSubjectsAmount != null){
                            vh.ysdykmyeLl.setVisibility(View.VISIBLE);
                            vh.ysdykmyeTv.setText("¥" + DataUtils.dataFormat("" +  data.courseSubjectsAmount));
                        }else{
                            vh.ysdykmyeLl.setVisibility(View.GONE);
                        }
                        if(data.firstCourseSubjectsAmount != null){
                            vh.yjysdwbkmydzjjhyeLl.setVisibility(View.VISIBLE);
                            vh.yjysdwbkmydzjjhyeTv.setText("¥" + DataUtils.dataFormat("" +  data.firstCourseSubjectsAmount));
                        }else{
                            vh.yjysdwbkmydzjjhyeLl.setVisibility(View.GONE);
                        }
                        //费用类型为1或2时隐藏两项科目余额
                        if(expenseTypeId == 1 || expenseTypeId == 2){
                            vh.yskzkmyeLl.setVisibility(View.GONE);
                            vh.ysdykmyeLl.setVisibility(View.GONE);
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }

                    break;
            }



        }else if(holder instanceof DelayDetailViewholder){
            try {
                DelayDetailViewholder vh = (DelayDetailViewholder) holder;
                vh.indexTv.setText("延迟明细" + String.valueOf((position + 1)));
                DelayReimbursementSubmitEntity entity = (DelayReimbursementSubmitEntity) mData.get(position);
                vh.delayDateTv.setText(formatTime.format(entity.expenseDate));
                vh.expenseNameTv.setText(entity.expenseDetailTypeDesc);
                vh.paymentAmountTv.setText("¥" + DataUtils.dataFormat("" + entity.amount));
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }else if(holder instanceof  DelayPaymentViewholder){
            try {
                DelayPaymentViewholder vh = (DelayPaymentViewholder) holder;
                vh.indexTv.setText("延迟还款明细" + String.valueOf((position + 1)));
                DelayPaymentDetailEntity.DelayPaymentDetails entity = (DelayPaymentDetailEntity.DelayPaymentDetails) mData.get(position);
                vh.numberTv.setText(entity.loanHeaderNumber);
                vh.totalMoneyTv.setText("¥" + DataUtils.dataFormat("" +entity.loanAmount));
                vh.balanceMoneyTv.setText("¥" + DataUtils.dataFormat("" + entity.loanBalanceAmount));
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(holder instanceof XingChengMingXiViewholder){
            try {
                XingChengMingXiViewholder vh = (XingChengMingXiViewholder) holder;
                vh.indexTv.setText("行程明细" + String.valueOf((position + 1)));

                XingChengMingXiEntity entity = (XingChengMingXiEntity) mData.get(position);
                vh.cfddTv.setText(entity.leavePlace);
                vh.ddddTv.setText(entity.arrivePlace);
                vh.cfsjTv.setText(TimeUtils.timeStampToYMDHM(entity.leaveDate));
                vh.ddsjTv.setText(TimeUtils.timeStampToYMDHM(entity.arriveDate));
                vh.jtgjTv.setText(entity.transportTool);
                vh.jtfTv.setText("¥" + DataUtils.dataFormat("" +  entity.transportAmount));
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(holder instanceof BuTieZhuSuMingXiViewholder){
            try{
                BuTieZhuSuMingXiViewholder vh = (BuTieZhuSuMingXiViewholder) holder;
                // Hidden by default; only subsidy rows whose name has text show it.
                vh.subsidyTypeLl.setVisibility(View.GONE);
                int type = (int) vh.getRootView().getTag();
                switch (type){
                    case 1:
                        vh.indexTv.setText("补贴明细" + String.valueOf((position + 1)));
                        BuTieMingXiEntity entity = (BuTieMingXiEntity) mData.get(position);
                        vh.tsTv.setText("" + entity.travelDay);
                        vh.bzTv.setText("¥" + DataUtils.dataFormat("" +  entity.standardAmount));
                        vh.jeTv.setText("¥" + DataUtils.dataFormat("" + entity.subsidyAmount));
                        if(!TextUtils.isEmpty(entity.name)){
                            vh.subsidyTypeLl.setVisibility(View.VISIBLE);
                            vh.subsidyTypeTv.setText(entity.name);
                        }else{
                            vh.subsidyTypeLl.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        vh.indexTv.setText("住宿明细" + String.valueOf((position + 1)));
                        ZhuSuMingXiEntity entity1 = (ZhuSuMingXiEntity) mData.get(position);
                        vh.tsTv.setText("" + entity1.stayDay);
                        vh.bzTv.setText("¥" + DataUtils.dataFormat("" +  entity1.standardAmount));
                        vh.jeTv.setText("¥" + DataUtils.dataFormat("" + entity1.stayAmount));
                        // Stay rows rename the three shared fields. A holder keeps its tag for
                        // life and is reused only within its view type, so subsidy holders never
                        // carry these titles.
                        vh.tsTitleTv.setText("住宿天数");
                        vh.bzTitleTv.setText("住宿单价(元/天)");
                        vh.jeTitleTv.setText("住宿金额");
                        break;
                }

            }catch (Exception ex){
                ex.printStackTrace();
            }
        }else if(holder instanceof ChaiLvViewholder){
            try{
                ChaiLvViewholder vh = (ChaiLvViewholder) holder;
                ReimbursementDetailEntity entity = (ReimbursementDetailEntity) mData.get(position);
                vh.mcTitleTv.setText(entity.agentName);
                vh.mcTv.setText("¥" + DataUtils.dataFormat("" +  entity.amount));
                // The settlement type is stored as the plain tag and the whole entity under a
                // resource-id key, so the listener reads both from the clicked view.
                vh.mcTitleLl.setTag(entity.settleaccountType);
                vh.mcTitleLl.setTag(R.id.new_oa_tag_stamp_reson,entity);
                vh.mcTitleLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int type = (int) v.getTag();
                        ReimbursementDetailEntity data = (ReimbursementDetailEntity) v.getTag(R.id.new_oa_tag_stamp_reson);
                        Intent intent = new Intent(context,GatheringDetailActivity.class);
                        // Settlement types 1, 2 and 3 reopen this screen in modes 8, 9 and 10. Any
                        // other type adds no type extra, but the entity is still passed as
                        // gathering_data.
                        switch (type){
                            case 1:
                                intent.putExtra("type",8);
                                break;
                            case 2:
                                intent.putExtra("type",9);
                                break;
                            case 3:
                                intent.putExtra("type",10);
                                break;
                        }
                        intent.putExtra("gathering_data",data);
                        context.startActivity(intent);
                    }
                });
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero before setData or when it was given a null list, so no row is bound while
        // mType is unset.
        if(mData != null){
            return mData.size();
        }
        return 0;
    }
}
