/*
 * Lets the user build a list of borrowed loans to write off and returns that list to the caller.
 * The starting rows arrive as a serialized collection in the intent and are shown through the
 * adapter. The running total is recomputed whenever an event-bus message reports a change. Other
 * event-bus messages open the staff picker, the loan search screen or the loan picker, or fetch
 * refund details for a row to decide whether its amount is entered directly or derived from
 * selected details. The confirm button validates every row, posts the whole list back on the event
 * bus and closes the screen.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.cancelafterverificationforborrow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.QueryLoanUserEntity;
import com.melnono.oa.manage.entity.entity.RefundApplyEntity;
import com.melnono.oa.manage.entity.request.LoanDetailRequest;
import com.melnono.oa.manage.entity.request.RefundApplyRequest;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.RefundDetailsResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchActivity;
import com.melnono.oa.ui.commonui.selectborrow.SelectBorrowActivity;
import com.melnono.oa.ui.home.work.reimbursement.refundapply.PersonInfoAndPositionEntity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.DataUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 核销借款页面
 */

public class CancelAfterverificationForBorrowActivity extends BaseActivity<
        ICancelAfterverificationForBorrowContract.View, CancelAfterverificationForBorrowPresenter>
        implements ICancelAfterverificationForBorrowContract.View {

    /**
     * 请选择人员，选择借款人
     */
    private static final int SELECT_REFUND_CODE = 1013;

    /**
     * adapter
     */
    private CancelAfterverificationForBorrowAdapter cancelAfterverificationForBorrowAdapter;

    /**
     * Assigned in initViewBean; initControl and every event branch read it, so it must be set
     * before onCreate reaches initControl.
     */
    private CancelAfterverificationForBorrowViewholder cancelAfterverificationForBorrowViewholder;

    /**
     * Same instance that initPresenter hands to the base class; kept here so the event handler can
     * call getUserRefundInfo on it.
     */
    private CancelAfterverificationForBorrowPresenter cancelAfterverificationForBorrowPresenter;

    /**
     * Total from the most recent showBalanceValue run; the sum paths in initControl and the
     * sum-amount event do not update it.
     */
    private Double amout;

    /**
     * Company filter for the loan query; it is -1 when the launching intent carries no
     * selectedCompanyId, and is turned into null before it is sent.
     */
    private Long selectedCompanyId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initControl dereferences the view holder that initViewBean assigns, so that assignment
        // must already have happened when this line runs.
        initControl();
    }

    private void initControl() {
        // getLongExtra returns the -1 default when the extra is absent, and autoboxing stores it
        // as a Long.
        selectedCompanyId=getIntent().getLongExtra("selectedCompanyId",-1);
        cancelAfterverificationForBorrowAdapter = new CancelAfterverificationForBorrowAdapter(this, cancelAfterverificationForBorrowViewholder.recyclerView);
        cancelAfterverificationForBorrowViewholder.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cancelAfterverificationForBorrowViewholder.recyclerView.setAdapter(cancelAfterverificationForBorrowAdapter);

        /**
         *  getSerializableExtra
         */
        Intent mIntent = getIntent();
        // Rows handed in by the caller under the key value; when absent, the adapter receives null
        // and the total shows zero.
        CancelAfterverificationForBorrowUiLogicCollectionEntity cancelAfterverificationForBorrowUiLogicCollectionEntity =
                (CancelAfterverificationForBorrowUiLogicCollectionEntity)mIntent.getSerializableExtra("value");

        cancelAfterverificationForBorrowAdapter.setData(cancelAfterverificationForBorrowUiLogicCollectionEntity == null
                ? null : cancelAfterverificationForBorrowUiLogicCollectionEntity.data);

        if(cancelAfterverificationForBorrowUiLogicCollectionEntity == null ||
                cancelAfterverificationForBorrowUiLogicCollectionEntity.data == null ||
                cancelAfterverificationForBorrowUiLogicCollectionEntity.data.size() <=0){
            cancelAfterverificationForBorrowViewholder.sumAmountTv.setText("¥0.00");
        }
        else{
            // Null rows and rows without an amount are skipped. For example, amounts 12.5, null
            // and 7.5 give 20.0, which reaches DataUtils.dataFormat as the string 20.0.
            Double sum = 0d;

            for(int x = 0;x<cancelAfterverificationForBorrowUiLogicCollectionEntity.data.size();x++){
                CancelAfterverificationForBorrowUiLogicEntity tmp = cancelAfterverificationForBorrowUiLogicCollectionEntity.data.get(x);
                if(tmp != null && tmp.amount != null){
                    sum += tmp.amount;
                }
            }

            // A negative total leaves the label with whatever text it had.
            if(sum >= 0){
                cancelAfterverificationForBorrowViewholder.sumAmountTv.
                        setText("¥"+ DataUtils.dataFormat(sum+""));
            }
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

        // Recomputes the total from the adapter's current rows with the same skip rules as
        // initControl, without touching amout.
        if("URBANTRANSFORM_SUM_AMOUNT_ACTION".equals(eventBusMsg.getTypeStr())){
            List<CancelAfterverificationForBorrowUiLogicEntity> cancelAfterverificationForBorrowUiLogicEntities =
                    cancelAfterverificationForBorrowAdapter.getCancelAfterverificationForBorrowUiLogicEntities();

            if(cancelAfterverificationForBorrowUiLogicEntities == null){
                cancelAfterverificationForBorrowViewholder.sumAmountTv.setText("¥0.00");
            }
            else{
                Double sum = 0D;
                for(int x = 0;x<cancelAfterverificationForBorrowUiLogicEntities.size();x++){
                    CancelAfterverificationForBorrowUiLogicEntity tmp = cancelAfterverificationForBorrowUiLogicEntities.get(x);
                    if(tmp != null && tmp.amount !=null){
                        sum+=tmp.amount;
                    }
                }

                if(sum >= 0D){
                    cancelAfterverificationForBorrowViewholder.sumAmountTv.
                            setText("¥"+DataUtils.dataFormat(sum+""));
                }
            }
        }
        else if(eventBusMsg.getTypeStr().equals("SELECT_REFUND_PROXY")){
            // Single-choice staff picker; its pick comes back in onActivityResult under
            // SELECT_REFUND_CODE.
            Intent intent = new Intent(this, NewSelectStaffActivity.class);
            intent.putExtra("head_title", "选择借款人");
            intent.putExtra("is_multiple_choice", false);
            startActivityForResult(intent, SELECT_REFUND_CODE);
        }
        else if(eventBusMsg.getTypeStr().equals("SELECT_BORROW_NUMBER")){
            Intent mIntent = new Intent(this, ContactResearchActivity.class);
            List<CancelAfterverificationForBorrowUiLogicEntity> cancelAfterverificationForBorrowUiLogicEntities =
                    cancelAfterverificationForBorrowAdapter.getCancelAfterverificationForBorrowUiLogicEntities();
            if(cancelAfterverificationForBorrowUiLogicEntities != null){

                // Collects the loan ids already chosen on rows (id 0 counts as none) so the search
                // screen receives them. When the adapter has no list, only the parentpage extra is
                // sent.
                RefundApplyRequest refundApplyRequest = new RefundApplyRequest();
                refundApplyRequest.refundApplyEntityList = new ArrayList<>();

                for(CancelAfterverificationForBorrowUiLogicEntity tmp : cancelAfterverificationForBorrowUiLogicEntities){
                    if(tmp != null &&
                            tmp.queryLoanUserEntity != null &&
                            tmp.queryLoanUserEntity.id != 0L){
                        RefundApplyEntity refundApplyEntity = new RefundApplyEntity();
                        refundApplyEntity.loanId = tmp.queryLoanUserEntity.id;
                        refundApplyRequest.refundApplyEntityList.add(refundApplyEntity);
                    }
                }
                mIntent.putExtra("refundApplyRequest", refundApplyRequest);
            }

            mIntent.putExtra("parentpage", "RefundApplyActivity");
            startActivity(mIntent);
        }
        else if(eventBusMsg.getTypeStr().equals("SELECT_BORROW_NUMBER_BY_PERSON")){
            Long submittedBy = (Long)eventBusMsg.getObject();

            // Both -1 (no company passed in) and null become null; once nulled, the field stays
            // null for later queries.
            if(selectedCompanyId == null||selectedCompanyId == -1) {
                selectedCompanyId = null;
            }
            // The loan number is left null, so the request carries only the submitter and the
            // company. The answer arrives in getUserRefundInfoSuccess or getUserRefundInfoFailure.
            cancelAfterverificationForBorrowPresenter.
                    getUserRefundInfo(submittedBy,null,selectedCompanyId);
        }
        else if(eventBusMsg.getTypeStr().equals("SEARCH_BORROW_ACTION")){
            // Hides the keyboard before applying the picked loan; a null payload changes no row.
            hideSoftKeyword();
            QueryLoanUserEntity queryLoanUserEntity = (QueryLoanUserEntity)eventBusMsg.getObject();
            if(queryLoanUserEntity != null){
                cancelAfterverificationForBorrowAdapter.
                        setBorrowNum(queryLoanUserEntity);
            }
        }else  if (eventBusMsg.getTypeStr().equals("GET_MONEY_LISTS")) {
            // position indexes both the adapter's view holder list and its row list, so the two
            // lists must stay in the same order and size.
            final PersonInfoAndPositionEntity personInfoAndPositionEntity = (PersonInfoAndPositionEntity) eventBusMsg.getObject();
            LoanDetailRequest loanDetailRequest = new LoanDetailRequest();
            loanDetailRequest.loanHeaderId=personInfoAndPositionEntity.loanId;
            // Asks the reimbursement service for the refund details of the row's loan header.
            Call apiCall = ServiceFactory.getInstance().getiReimburseService().queryRefundDetails(loanDetailRequest);
            ServiceFactory.getInstance().httpIReimbursementRequest(apiCall, new IOAServiceListener() {
                @Override
                public <T extends BaseResponse> void onSuccess(T result, Call apiCall) {
                    dismissLoadingDialog();
                    RefundDetailsResponse refundDetailsResponse = (RefundDetailsResponse) result;
                    CancelAfterverificationForBorrowItemViewholder refundApplyItemViewholder = cancelAfterverificationForBorrowAdapter.getCancelAfterverificationForBorrowItemViewholders().get(personInfoAndPositionEntity.position);
                    CancelAfterverificationForBorrowUiLogicEntity refundApplyUiLogicEntity = cancelAfterverificationForBorrowAdapter.getCancelAfterverificationForBorrowUiLogicEntities().get(personInfoAndPositionEntity.position);
                    // With no details, the row switches to an entered amount: input shown,
                    // select-money hidden, isEditMoney true. Otherwise the amount comes from
                    // chosen details and isEditMoney is false. This flag decides how
                    // showBalanceValue counts the row.
                    if (refundDetailsResponse.data==null||refundDetailsResponse.data.size()==0){
                        refundApplyItemViewholder.selectMoneyTv.setVisibility(View.GONE);
                        refundApplyItemViewholder.hexiaoSumRl.setVisibility(View.VISIBLE);
                        refundApplyItemViewholder.unitTv.setVisibility(View.VISIBLE);
                        refundApplyUiLogicEntity.isEditMoney=true;
                    }
                    else {
                        refundApplyItemViewholder.selectMoneyTv.setVisibility(View.VISIBLE);
                        refundApplyItemViewholder.hexiaoSumRl.setVisibility(View.GONE);
                        refundApplyItemViewholder.unitTv.setVisibility(View.GONE);
                        refundApplyUiLogicEntity.isEditMoney=false;
                    }
                    cancelAfterverificationForBorrowAdapter.notifyDataSetChanged();
                }
                @Override
                public void onFailure(NetError error, Call apiCall) {
                    // Only shows the server message; the row keeps its current mode.
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            });
         } else if (eventBusMsg.getTypeStr().equals("REFUND_DETAILS_INFO")) {
            // Every detail in the payload is attached to the row named by the first entry's
            // position. An empty list attaches nothing, but the total is still recomputed below.
            List<RefundDetailsResponse.DataEntity> detailsList = (List) eventBusMsg.getObject();
            if (detailsList.size() > 0) {
                double money = 0;
                int position = detailsList.get(0).position;
                CancelAfterverificationForBorrowItemViewholder refundApplyItemViewholder = cancelAfterverificationForBorrowAdapter.getCancelAfterverificationForBorrowItemViewholders().get(position);
                CancelAfterverificationForBorrowUiLogicEntity refundApplyUiLogicEntity = cancelAfterverificationForBorrowAdapter.getCancelAfterverificationForBorrowUiLogicEntities().get(position);
                for (RefundDetailsResponse.DataEntity dataEntity:detailsList){
                    money+=dataEntity.paymentAmount;
                }
                // Stores the chosen details on the row; showBalanceValue then derives the row
                // amount from them.
                refundApplyUiLogicEntity.paymentLoanDetailDtos=detailsList;
                cancelAfterverificationForBorrowAdapter.notifyDataSetChanged();
            }
            List<CancelAfterverificationForBorrowUiLogicEntity>refundApplyUiLogicEntities=cancelAfterverificationForBorrowAdapter.getCancelAfterverificationForBorrowUiLogicEntities();
            showBalanceValue(refundApplyUiLogicEntities);
        }
    }
    /**
     * 展示可用余额
     * @param refundApplyUiLogicEntities
     */
    private void showBalanceValue(List<CancelAfterverificationForBorrowUiLogicEntity> refundApplyUiLogicEntities) {
        // A null or empty list shows ¥0.00 and leaves amout unchanged.
        if (refundApplyUiLogicEntities==null||refundApplyUiLogicEntities.size()==0){
            cancelAfterverificationForBorrowViewholder.sumAmountTv.setText("¥0.00");
        }else {
            int size = refundApplyUiLogicEntities.size();
            double money = 0;
            for (int i = 0; i < size; i++) {
                CancelAfterverificationForBorrowUiLogicEntity refundApplyUiLogicEntity = refundApplyUiLogicEntities.get(i);
                if (refundApplyUiLogicEntity!=null) {
                    // Editable rows add their entered amount. Other rows add the sum of their
                    // details' paymentAmount values and have amount overwritten with it, so the
                    // confirm check later sees a value. For example, row A entered as 100 and row
                    // B with details 30 and 20 give B.amount 50 and a total of 150. A non-editable
                    // row with no details adds nothing and keeps its old amount.
                    if (refundApplyUiLogicEntity.isEditMoney) {
                        if (refundApplyUiLogicEntity.amount != null)
                            money += refundApplyUiLogicEntity.amount;
                    } else {
                        if (refundApplyUiLogicEntity.paymentLoanDetailDtos != null) {
                            // 每一项的核销金额只取本项明细之和
                            double itemMoney = 0;
                            for (RefundDetailsResponse.DataEntity dataEntity : refundApplyUiLogicEntity.paymentLoanDetailDtos) {
                                itemMoney += dataEntity.paymentAmount;
                            }
                            money += itemMoney;
                            refundApplyUiLogicEntity.amount = itemMoney;
                        }
                    }
                }
            }
            amout = money;
            cancelAfterverificationForBorrowViewholder.sumAmountTv.setText("¥" + DataUtils.dataFormat(money + ""));
        }
    }

    @Override
    protected CancelAfterverificationForBorrowPresenter initPresenter() {
        // Kept in a field as well as returned, so handleEventBus can reach the presenter.
        cancelAfterverificationForBorrowPresenter
                = new CancelAfterverificationForBorrowPresenter(this);
        return cancelAfterverificationForBorrowPresenter;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_cancelafterverificationforborrow;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        // initControl and the event handlers use this field, so the assignment must precede
        // initControl.
        cancelAfterverificationForBorrowViewholder
                = new CancelAfterverificationForBorrowViewholder(contentView);
        return cancelAfterverificationForBorrowViewholder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitle) {
        headTitle.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("核销借款")
                .setRightText("确定")
                .setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checks rows in order and stops at the first problem. A null row aborts
                        // without a message. A row with no loan or loan id 0, or with a null or
                        // zero amount, shows a toast naming its 1-based index; for example, a
                        // missing amount on the second row reports 2. A null or empty list passes
                        // and posts an empty collection.
                        List<CancelAfterverificationForBorrowUiLogicEntity>
                                cancelAfterverificationForBorrowUiLogicEntities = cancelAfterverificationForBorrowAdapter.getCancelAfterverificationForBorrowUiLogicEntities();

                        if(cancelAfterverificationForBorrowUiLogicEntities == null){
                            cancelAfterverificationForBorrowUiLogicEntities = new ArrayList<>();
                        }

                        for(int x = 0; x<cancelAfterverificationForBorrowUiLogicEntities.size();x++){
                            CancelAfterverificationForBorrowUiLogicEntity cancelAfterverificationForBorrowUiLogicEntity =
                                    cancelAfterverificationForBorrowUiLogicEntities.get(x);
                            if(cancelAfterverificationForBorrowUiLogicEntity == null){
                                return;
                            }

                            if(cancelAfterverificationForBorrowUiLogicEntity.queryLoanUserEntity == null
                                    || cancelAfterverificationForBorrowUiLogicEntity.queryLoanUserEntity.id == 0){
                                ToastAlert.showShort("请选择核销借款"+(x+1)+"的借款单号");
                                return;
                            }

                            if(cancelAfterverificationForBorrowUiLogicEntity.amount == null ||
                                    cancelAfterverificationForBorrowUiLogicEntity.amount == 0D){
                                ToastAlert.showShort("请输入核销借款"+(x+1)+"的核销金额");
                                return;
                            }
                        }

                        // The collection wraps the adapter's own list reference and goes to the
                        // subscriber of URBANTRANSFORM_HEXIAO_ACTION before the screen closes.
                        CancelAfterverificationForBorrowUiLogicCollectionEntity cancelAfterverificationForBorrowUiLogicCollectionEntity =
                                new CancelAfterverificationForBorrowUiLogicCollectionEntity();
                        cancelAfterverificationForBorrowUiLogicCollectionEntity.data = cancelAfterverificationForBorrowUiLogicEntities;
                        EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_HEXIAO_ACTION", cancelAfterverificationForBorrowUiLogicCollectionEntity));

                        CancelAfterverificationForBorrowActivity.this.finish();
                    }
                });
    }

    /**
     * 接口成功返回
     * @param queryLoanUserEntityList
     */
    @Override
    public void getUserRefundInfoSuccess(List<QueryLoanUserEntity> queryLoanUserEntityList) {
        dismissLoadingDialog();
        Intent mIntent = new Intent(this, SelectBorrowActivity.class);

        List<CancelAfterverificationForBorrowUiLogicEntity>
                cancelAfterverificationForBorrowUiLogicEntities = cancelAfterverificationForBorrowAdapter.getCancelAfterverificationForBorrowUiLogicEntities();

        // Loan ids already placed on rows are marked in borrowMap, where the value 1 only flags
        // presence. They are then removed from the server list, so the picker offers only loans
        // not yet chosen. For example, rows holding loans 5 and 9 and a result of 5, 7 and 9 leave
        // only 7.
        Map<Long,Integer> borrowMap = new HashMap<>();
        for(CancelAfterverificationForBorrowUiLogicEntity tmp:cancelAfterverificationForBorrowUiLogicEntities){
            if(tmp != null &&
                    tmp.queryLoanUserEntity != null &&
                    tmp.queryLoanUserEntity.id != 0L){
                borrowMap.put(tmp.queryLoanUserEntity.id,1);
            }
        }
        // A null result becomes an empty list, so the picker still opens.
        if(queryLoanUserEntityList == null){
            queryLoanUserEntityList = new ArrayList<>();
        }
        Iterator<QueryLoanUserEntity> tmpIt = queryLoanUserEntityList.iterator();
        while(tmpIt.hasNext()){
            QueryLoanUserEntity tmp = tmpIt.next();
            if(borrowMap.get(tmp.id) != null){
                tmpIt.remove();
            }
        }

        mIntent.putExtra("list", (Serializable) queryLoanUserEntityList);
        startActivity(mIntent);
    }

    /**
     * 接口失败返回
     * @param message
     */
    @Override
    public void getUserRefundInfoFailure(String message) {
        dismissLoadingDialog();
        // Shows the presenter's message in a dialog; no row is changed.
        AlertDialogUtils.showAlertDialog(this, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the staff picker result is handled. A missing intent, an unreadable or empty result
        // list, or a null first item is ignored.
        if (requestCode == SELECT_REFUND_CODE) {
            if (data == null) {
                return;
            }

            /**
             * 返回两个值，一个是人员名字，一个是人员id
             */
            List<FollowDataResponse.FollowDataItem> followDataItemList = null;
            try {
                // An extra of another type is caught and treated as no selection.
                followDataItemList = (List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (followDataItemList == null || followDataItemList.size() == 0) {
                return;
            }

            // The picker was opened as single-choice, so only the first item is used.
            FollowDataResponse.FollowDataItem followDataItem = followDataItemList.get(0);
            if (followDataItem==null){
                return;
            }
            if (cancelAfterverificationForBorrowAdapter != null) {
                // The new borrower is applied, then the row's loan number is cleared so a loan
                // picked for the previous person does not stay on the row.
                cancelAfterverificationForBorrowAdapter.setRefundPerson(followDataItem.userId, followDataItem.name);

                /**
                 * 清除借款数据
                 */
                cancelAfterverificationForBorrowAdapter.setBorrowNum(null);
            }
        }
    }
}
