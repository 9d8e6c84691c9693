/*
 * Drives a repayment form whose rows are RefundApplyEntity items in the adapter's shared
 * RefundApplyRequest, and reacts to event-bus messages by type string. Row events open the staff
 * picker, the loan search or the loan list; a chosen loan triggers a detail query that decides
 * whether the row's amount is picked from loan details or typed in. showBalanceValue recomputes
 * the footer total, the submit button validates every row before RefundPresenter sends it, and
 * presenter results come back through the IRefundView callbacks. The company chosen on the switch
 * screen, kept in secondaryUnit, scopes loan lookups, company bank info and the submitted request.
 */
package com.melnono.oa.ui.home.work.reimbursement.refundapply;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.BankAccountFormat;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.CompanyInfoEntity;
import com.melnono.oa.manage.entity.entity.QueryLoanUserEntity;
import com.melnono.oa.manage.entity.entity.RefundApplyEntity;
import com.melnono.oa.manage.entity.request.LoanDetailRequest;
import com.melnono.oa.manage.entity.request.RefundApplyRequest;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.QueryByStaffIdResponse;
import com.melnono.oa.manage.entity.response.RefundDetailsResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchActivity;
import com.melnono.oa.ui.commonui.selectborrow.SelectBorrowActivity;
import com.melnono.oa.ui.home.work.reimbursement.ApplyLinearLayoutManager;
import com.melnono.oa.ui.home.work.reimbursement.switchSelect.SwitchSelectActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.DataUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class RefundApplyActivity extends BaseActivity<IRefundContract.IRefundView,RefundPresenter> implements IRefundContract.IRefundView{

    private ApplyLinearLayoutManager linearLayoutManager;

    private RefundAdatper refundAdatper;

    private RefundViewHolder refundViewHolder;

    private RefundPresenter refundPresenter;

    /**
     * Created in initControl and handed to the adapter; later code reads the request back through
     * refundAdatper.getRefundApplyRequest() rather than through this field.
     */
    private RefundApplyRequest refundApplyRequest;

    /**
     * Loading dialog closed when the user-loan query returns, on success or failure; any exception
     * from dismiss is caught and ignored.
     */
    private TDialog forUserInfoDialog;

    /**
     * Loading dialog closed by either company-info callback, with the same ignored-exception
     * pattern.
     */
    private TDialog forCompanyInfoDialog;

    /**
     * Request code for the single-choice staff picker; onActivityResult ignores results carrying
     * any other code.
     */
    private static final int SELECT_REFUND_CODE = 1013;

    /**
     * Copy of the last total computed by showBalanceValue; the submit check reads
     * request.totalBalance instead.
     */
    private Double amout;

    /**
     * Company and secondary unit from the switch screen; null until a SWICTH_COMPANY event
     * arrives, and while null, lookups pass a null company id and the request's company fields
     * stay unset.
     */
    private QueryByStaffIdResponse.SecondaryUnit secondaryUnit;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_refund;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void initControl(){
        refundApplyRequest = new RefundApplyRequest();
        linearLayoutManager = new ApplyLinearLayoutManager(this);
        // The adapter receives this same request object and rows write their input into it; the
        // submit handler and the totals read it back from the adapter.
        refundAdatper = new RefundAdatper(this,refundApplyRequest,refundViewHolder.refundRecycleView);
        refundViewHolder.refundRecycleView.setLayoutManager(linearLayoutManager);
        refundViewHolder.refundRecycleView.setAdapter(refundAdatper);

        forUserInfoDialog = showLoadingDialog();
        forCompanyInfoDialog = showLoadingDialog();

        // Loads company bank info with a null company id before any company is chosen; the result
        // lands in getCompanyInfoSuccess or getCompanyInfoFailure, which close
        // forCompanyInfoDialog.
        refundPresenter.getCompanyInfo(null);

        refundViewHolder.commitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RefundApplyRequest request = refundAdatper.getRefundApplyRequest();
                // Checks the total that showBalanceValue last stored; a total of 100000000.00 is
                // rejected before any row is looked at.
                if(request.totalBalance != null && request.totalBalance > 99999999.99){
                    ToastAlert.showShort("还款总金额必须小于99999999.99");
                    return;
                }
                // With a null or empty row list nothing is submitted and no message appears.
                if(request.refundApplyEntityList != null && request.refundApplyEntityList.size() > 0){
                    // Rows are checked in order and only the first problem is reported, numbered
                    // from 1, so a missing account in the second row reports row 2.
                    for(int i = 0 ; i < request.refundApplyEntityList.size();i++){
                        RefundApplyEntity entity = request.refundApplyEntityList.get(i);
                        if(entity.paymentType == null){
                            ToastAlert.showShort("请输入还款" + (i+1) + "的还款方式");
                            return;
                        }
                        if(TextUtils.isEmpty(entity.account)){
                            ToastAlert.showShort("请输入还款" + (i+1) + "的还款账户");
                            return;
                        }
                        // A loan id of 0 counts as not chosen, the same as null.
                        if(entity.loanId == null || entity.loanId == 0){
                            ToastAlert.showShort("请选择还款" + (i+1) + "的借款单号");
                            return;
                        }

                        // Rows in selection mode need at least one picked loan detail; rows in
                        // input mode need a typed amount. The mode is set by the GET_MONEY_LISTS
                        // detail query.
                        if(!entity.isEditMoney){
                            if(entity.paymentLoanDetailDtos == null || entity.paymentLoanDetailDtos.size() == 0){
                                ToastAlert.showShort("请选择还款" + (i+1) + "的还款金额");
                                return;
                            }
                        }else{
                            if(entity.amount == null){
                                ToastAlert.showShort("请输入还款" + (i+1) + "的还款金额");
                                return;
                            }
                        }
                    }
                    showLoadingDialog();
                    // Company and unit ids are filled only after a company switch; otherwise the
                    // request goes out without them.
                    if(secondaryUnit != null) {
                        request.selectCompanyId = secondaryUnit.companyId;
                        request.selectSecondUnitId = secondaryUnit.id;
                    }
                    // The result arrives in commitSuccess or commitFailure, both of which dismiss
                    // the loading dialog.
                    refundPresenter.commitRefundApply(request);
                }
            }
        });
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Messages whose type matches none of the branches are ignored.
        if(eventBusMsg.getTypeStr().equals("BALANCE_SUM_SIGN")){
            // Recomputes the footer total, and each picked row's amount, from the current rows.
            showBalanceValue(refundAdatper.getRefundApplyRequest());
        }else if(eventBusMsg.getTypeStr().equals("SELECT_REFUND_PROXY")){
            // Single-choice staff picker; its result returns to onActivityResult under
            // SELECT_REFUND_CODE.
            Intent intent = new Intent(RefundApplyActivity.this,NewSelectStaffActivity.class);
            intent.putExtra("head_title","选择借款人");
            intent.putExtra("is_multiple_choice",false);
            startActivityForResult(intent,SELECT_REFUND_CODE);
        }else if(eventBusMsg.getTypeStr().equals("SELECT_BORROW_NUMBER")){
            Intent intent = new Intent(RefundApplyActivity.this,ContactResearchActivity.class);
            // Passes the whole request to the search screen, together with this page's name as
            // parentpage.
            intent.putExtra("refundApplyRequest",refundAdatper.getRefundApplyRequest());
            intent.putExtra("parentpage","RefundApplyActivity");
            startActivity(intent);
        }else if(eventBusMsg.getTypeStr().equals("SELECT_BORROW_NUMBER_BY_PERSON")){
            // Queries the given user's loans, scoped to the switched company when there is one;
            // the list comes back in getUserRefundInfoSuccess.
            Long userId = (Long) eventBusMsg.getObject();
            if(secondaryUnit != null){
                refundPresenter.getUserRefundInfo(userId,null,secondaryUnit.companyId);
            }else{
                refundPresenter.getUserRefundInfo(userId,null,null);
            }
        }else if(eventBusMsg.getTypeStr().equals("SEARCH_BORROW_ACTION")){
            hideSoftKeyword();
            QueryLoanUserEntity loanUserEntity = (QueryLoanUserEntity) eventBusMsg.getObject();
            if(loanUserEntity != null) {
               // Only a non-null loan is applied to the adapter; the soft keyboard is hidden
               // either way.
               refundAdatper.setBorrowNum(loanUserEntity);
            }
        }else if(eventBusMsg.getTypeStr().equals("REFUND_DETAILS_INFO")){
            List<RefundDetailsResponse.DataEntity> dataEntities = (List<RefundDetailsResponse.DataEntity>)eventBusMsg.getObject();
            // The target row is taken from the first entry's position, and that row's picked
            // details are replaced by the whole list. An empty list changes no row but still
            // recomputes the total.
            if(dataEntities.size() > 0) {
                int currentPosition = dataEntities.get(0).position;
                RefundItemViewHolder holder = refundAdatper.getRefundItemViewHolders().get(currentPosition);
                RefundApplyEntity refundApplyEntity = refundAdatper.getRefundApplyRequest().refundApplyEntityList.get(currentPosition);
                double money = 0.0;
                for (RefundDetailsResponse.DataEntity entity : dataEntities) {
                    money += entity.paymentAmount;
                }
                refundApplyEntity.paymentLoanDetailDtos = dataEntities;
                refundAdatper.notifyDataSetChanged();
            }
            // Recomputing here also writes the summed detail amount into the row's amount.
            showBalanceValue(refundAdatper.getRefundApplyRequest());
        }else if(eventBusMsg.getTypeStr().equals("GET_MONEY_LISTS")){
            final PersonInfoAndPositionEntity personInfoAndPositionEntity = (PersonInfoAndPositionEntity) eventBusMsg.getObject();
            //根据loanId 查询款项情况，如果有值，则是选择金额
            LoanDetailRequest loanDetailRequest = new LoanDetailRequest();
            // Looks up the chosen loan's payment details to decide how the row takes its amount.
            loanDetailRequest.loanHeaderId = personInfoAndPositionEntity.loanId;
            Call<RefundDetailsResponse> call = ServiceFactory.getInstance().getiReimburseService().queryRefundDetails(loanDetailRequest);
            ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
                @Override
                public <T extends BaseResponse> void onSuccess(T response, Call call) {
                    dismissLoadingDialog();
                    RefundDetailsResponse refundDetailsResponse = (RefundDetailsResponse) response;
                    // position indexes both the adapter's view-holder list and the request's row
                    // list, so the two lists must stay in step.
                    RefundItemViewHolder holder = refundAdatper.getRefundItemViewHolders().get(personInfoAndPositionEntity.position);
                    RefundApplyEntity refundApplyEntity = refundAdatper.getRefundApplyRequest().refundApplyEntityList.get(personInfoAndPositionEntity.position);
                    // Non-empty details put the row in selection mode: the pick text shows and the
                    // amount input and unit are hidden. Otherwise the row switches to typed input.
                    // The submit checks follow the isEditMoney flag set here.
                    if(refundDetailsResponse.data != null && refundDetailsResponse.data.size() != 0){
                        holder.selectMoneyTv.setVisibility(View.VISIBLE);
                        holder.refundPaymentSumRl.setVisibility(View.GONE);
                        holder.unitTv.setVisibility(View.GONE);
                        refundApplyEntity.isEditMoney = false;
                    }else{
                        holder.selectMoneyTv.setVisibility(View.GONE);
                        holder.refundPaymentSumRl.setVisibility(View.VISIBLE);
                        holder.unitTv.setVisibility(View.VISIBLE);
                        refundApplyEntity.isEditMoney = true;
                    }
                    refundAdatper.notifyDataSetChanged();
                }

                @Override
                public void onFailure(NetError error, Call call) {
                    // On failure only the server message is shown, and the row keeps its previous
                    // mode.
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            });
        }else if(eventBusMsg.getTypeStr().equals("SWICTH_COMPANY")){
            //切换公司之前，先判断是否为同一个公司，如果不同则清空已选择的借款单号
            QueryByStaffIdResponse.SecondaryUnit secondaryUnit = (QueryByStaffIdResponse.SecondaryUnit) eventBusMsg.getObject();

            // When there was no company before or the company id differs, rows that had a loan
            // chosen lose the loan, its picked details and its loan id, since loan lookups are
            // scoped by company; the same company keeps them.
            if(this.secondaryUnit == null || !this.secondaryUnit.companyId.equals(secondaryUnit.companyId)){
                //公司不一样了，需要将已选择的借款单信息删除
                List<RefundApplyEntity> refundApplyEntityList = refundAdatper.getRefundApplyRequest().refundApplyEntityList;
                for(RefundApplyEntity entity : refundApplyEntityList){
                    //将数据清空
                    if(entity.queryLoanUserEntity != null) {
                        entity.queryLoanUserEntity = null;
                        entity.paymentLoanDetailDtos = null;
                        entity.loanId = null;
                    }
                }
                refundAdatper.notifyDataSetChanged();
            }
            // Stores the new unit, then reloads bank info for its company.
            this.secondaryUnit = (QueryByStaffIdResponse.SecondaryUnit) eventBusMsg.getObject();

            if(secondaryUnit!=null){
                refundPresenter.getCompanyInfo(this.secondaryUnit.companyId);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == SELECT_REFUND_CODE && data != null){
            List<FollowDataResponse.FollowDataItem> user = null;
            try {
                user = (List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result");
            }catch (Exception e){
                e.printStackTrace();
            }
            // Only the first selected staff member is used; an empty or unreadable result leaves
            // the form unchanged.
            if(user == null || user.size() ==0 || user.get(0) == null){
                return;
            }
            FollowDataResponse.FollowDataItem followDataItem = user.get(0);
            if(followDataItem == null){
                return;
            }
            if(refundAdatper != null) {
                // Sets the refund person, then calls setBorrowNum with null, the same method the
                // loan-search event uses to apply a chosen loan.
                refundAdatper.setRefundPerson(followDataItem.userId,followDataItem.name);
                refundAdatper.setBorrowNum(null);
            }
        }
    }

    @Override
    protected RefundPresenter initPresenter() {
        // Kept in a field so initControl and the event handlers can call the presenter directly.
        refundPresenter = new RefundPresenter(this);
        return refundPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        // Kept so initControl and the callbacks can reach the form's views.
        refundViewHolder = new RefundViewHolder(view);
        return refundViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setLeftText("返回").setMidtText("还款").setRightText("切换").setRightTextViewViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started with startActivity, not for a result; secondaryUnit is updated only
                // through the SWICTH_COMPANY event.
                Intent intent = new Intent(RefundApplyActivity.this, SwitchSelectActivity.class);
                if(secondaryUnit != null) {
                    intent.putExtra("secondaryUnit", secondaryUnit);
                }
                intent.putExtra("title","报销切换");
                startActivity(intent);
            }
        });
    }

    /**
     * Sums typed amounts of input-mode rows and picked detail amounts of selection-mode rows,
     * skipping null rows and null amounts, then writes the sum to request.totalBalance and to the
     * footer. For a selection-mode row it also stores the detail sum in entity.amount. Example: a
     * typed row of 100.5 and a picked row with details 20 and 30 give that row an amount of 50 and
     * a total of 150.5, shown as "¥" plus DataUtils.dataFormat("150.5").
     */
    private void showBalanceValue(RefundApplyRequest request){
        if(request == null || request.refundApplyEntityList == null || request.refundApplyEntityList.size() == 0) {
            // With no rows the footer shows ¥0.00 and totalBalance is left untouched.
            refundViewHolder.borrowApplyFooterSumMoneyTv.setText("¥0.00");
            return;
        }
        int count = request.refundApplyEntityList.size();
        Double amout = 0.0;
        for(int i = 0; i < count;i++){
           RefundApplyEntity entity = request.refundApplyEntityList.get(i);
           if(entity == null){
               continue;
           }
           if(entity.isEditMoney){ //输入框状态
               if(entity.amount != null) {
                   amout += entity.amount;
               }
           }else{ //选择状态
               if(entity.paymentLoanDetailDtos != null){
                   double entitySum = 0.0;
                   for(RefundDetailsResponse.DataEntity dataEntity : entity.paymentLoanDetailDtos){
                       entitySum += dataEntity.paymentAmount;
                   }
                   amout += entitySum;
                   entity.amount = entitySum;
               }
           }
        }
        request.totalBalance = amout;
        this.amout = amout;
        refundViewHolder.borrowApplyFooterSumMoneyTv.setText("¥" +
                "" + DataUtils.dataFormat(amout + ""));
    }

    @Override
    public void getUserRefundInfoSuccess(List<QueryLoanUserEntity> queryLoanUserEntityList) {
        dismissLoadingDialog();
        try{
            if(forUserInfoDialog != null){
                forUserInfoDialog.dismiss();
            }
        }catch (Exception e){

        }
        Intent intent = new Intent(RefundApplyActivity.this,SelectBorrowActivity.class);

        List<RefundApplyEntity> refundApplyEntityList =  refundAdatper.getRefundApplyRequest().refundApplyEntityList;

        // Used as a set of chosen loan ids; rows without a loan add a null key.
        Map<Long,Integer> map = new HashMap<>();
        for(RefundApplyEntity entity : refundApplyEntityList){
            map.put(entity.loanId,1);
        }
        if(queryLoanUserEntityList == null){
            queryLoanUserEntityList = new ArrayList<>();
        }
        // Removing through the iterator avoids a ConcurrentModificationException while the list is
        // filtered in place.
        for (Iterator iter = queryLoanUserEntityList.iterator(); iter.hasNext();) {
            QueryLoanUserEntity entity = (QueryLoanUserEntity) iter.next();
            if(map.get(entity.id)!= null){
                iter.remove();
            }
        }
        intent.putExtra("list", (Serializable) queryLoanUserEntityList);
        startActivity(intent);
    }

    @Override
    public void getUserRefundInfoFailure(String errorMsg) {
        try{
            if(forUserInfoDialog != null){
                forUserInfoDialog.dismiss();
            }
        }catch (Exception e){

        }
        ToastAlert.showShort(errorMsg);
    }

    @Override
    public void commitSuccess() {
        dismissLoadingDialog();
        ToastAlert.showShort("还款申请成功！");
        EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_APPLY_SUCCESS", null));
        EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_PAGE_CLOSE_ACTION", null));
        finish();
    }

    @Override
    public void commitFailure(String errorMsg) {
        // The server message is shown in a dialog and the form stays as filled in, so the user can
        // submit again.
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(RefundApplyActivity.this,errorMsg);
    }

    @Override
    public void getCompanyInfoSuccess(CompanyInfoEntity companyInfoEntity) {
        try{
            if(forCompanyInfoDialog != null){
                forCompanyInfoDialog.dismiss();
            }
        }catch (Exception e){

        }
        StringBuilder builder = new StringBuilder();
        if(companyInfoEntity != null) {
            if(!TextUtils.isEmpty(companyInfoEntity.bankAccountName)){
                builder.append(BankAccountFormat.format(companyInfoEntity.bankAccountName)+"/");
            }

            if(!TextUtils.isEmpty(companyInfoEntity.bankName)){
                builder.append(companyInfoEntity.bankName);
                builder.append("/");
            }

            if(!TextUtils.isEmpty(companyInfoEntity.fullName)){
                builder.append(companyInfoEntity.fullName);
                builder.append("/");
            }
            refundViewHolder.companyInfoLl.setVisibility(View.VISIBLE);
            // drop the trailing separator, if any
            refundViewHolder.accountMsgTv.setText(builder.length() > 0 ? builder.toString().substring(0,builder.toString().length()-1) : "");
        }
    }

    @Override
    public void getCompanyInfoFailure(String errorMsg) {
        try{
            if(forCompanyInfoDialog != null){
                forCompanyInfoDialog.dismiss();
            }
        }catch (Exception e){

        }
        AlertDialogUtils.showAlertDialog(RefundApplyActivity.this,errorMsg);
    }
}
