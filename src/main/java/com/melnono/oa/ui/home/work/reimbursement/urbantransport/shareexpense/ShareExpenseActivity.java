/*
 * Lets the user edit a list of cost-sharing entries for an urban transport expense, keeps a
 * running total of their amounts, and posts the checked list back over EventBus. initControl reads
 * the starting entries and the expense-name options from the Intent. It gives them to an adapter
 * bound to the view holder's RecyclerView and shows the first total. Picker screens report back
 * through handleEventBus: each message writes into the adapter's current entry and repaints that
 * entry's row, and picking a person also calls queryByStaffId to fill budget units from the
 * server. initControl dereferences the view holder, so initViewBean must have run before it.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.shareexpense;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.ExpenseDetailNameEntity;
import com.melnono.oa.manage.entity.entity.OptionEntity;
import com.melnono.oa.manage.entity.entity.QueryBussinessUnitEntity;
import com.melnono.oa.manage.entity.entity.QueryDepartmentEntity;
import com.melnono.oa.manage.entity.entity.QuryCompanyEntity;
import com.melnono.oa.manage.entity.request.LoanDetailRequest;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.QueryByStaffIdResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail.ExpenseDetailEntityCollection;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail.ExpenseDetailULogicEntity;
import com.melnono.oa.ui.utils.DataUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/*
分摊
 */
public class ShareExpenseActivity extends BaseActivity<IShareExpenseContract.IShareExpenseView,ShareExpensePresenter> implements IShareExpenseContract.IShareExpenseView {
    /**
     * Created and handed to the base class in initPresenter.
     */
    private ShareExpensePresenter shareExpensePresenter;
    /**
     * Built from the content view in initViewBean; supplies the RecyclerView and the total label
     * sumAmountTv used by the setup and event code.
     */
    private  ShareExpenseViewholder shareExpenseViewholder;
    /**
     * Holds the entry list and tracks which entry and row view holder are current, which is where
     * every picker result is written.
     */
    private ShareExpenseAdapter shareExpenseAdapter;
    /**
     * Intent extra "id", defaulting to 5 when absent; on confirm it is only written to the debug
     * log.
     */
    private  int id;
    /**
     * Copied once from the adapter right after it is built, so a later reassignment of the
     * adapter's personName is not seen here.
     */
    private String name;
    /**
     * Shared two-decimal pattern, e.g. 3.5 formats as "3.50"; the totals on this screen use
     * DataUtils.dataFormat instead.
     */
    public static DecimalFormat df = new DecimalFormat("0.00");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that anything the base class sets up, including the view
        // holder, is ready first.
        initControl();

    }

    private void initControl (){
        // Without the extra, id falls back to 5.
        id = getIntent().getIntExtra("id",5);

        // Either extra may be missing; the casts then yield null, which every use below checks.
        ShareExpenseUiLogicCollectEntity shareExpenseUILogicEntitys= (ShareExpenseUiLogicCollectEntity) getIntent().getSerializableExtra("value");
        ExpenseDetailEntityCollection expenseNameCollection= (ExpenseDetailEntityCollection) getIntent().getSerializableExtra("expensenamedata");
        // Flattens the incoming expense details into the name options the rows offer. Null details
        // and details without a name entity are skipped, and a missing collection leaves the list
        // empty.
        List<ExpenseDetailNameEntity> expenseDetailNameEntityList=new ArrayList<>();
        if(expenseNameCollection!=null){
            if(expenseNameCollection.expenseDetailULogicEntities!=null&&expenseNameCollection.expenseDetailULogicEntities
                    .size()>0){
                for (ExpenseDetailULogicEntity expenseDetailULogicEntity:expenseNameCollection.expenseDetailULogicEntities){
                    if(expenseDetailULogicEntity!=null&&expenseDetailULogicEntity.expenseDetailNameEntity!=null){
                        expenseDetailNameEntityList.add(expenseDetailULogicEntity.expenseDetailNameEntity);
                    }
                }
            }

        }

        // The adapter receives the RecyclerView itself, so the view holder must already be set.
        shareExpenseAdapter=new ShareExpenseAdapter(this, shareExpenseViewholder.recyclerView);
         name= shareExpenseAdapter.personName;
        // The name options are given before the adapter is attached and before the entries are
        // set.
        shareExpenseAdapter.setExpenseDetailNameData(expenseDetailNameEntityList);
        shareExpenseViewholder.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        shareExpenseViewholder.recyclerView.setAdapter(shareExpenseAdapter);
        if(shareExpenseUILogicEntitys!=null){
            // The collection may hold a null list; it is passed through as is.
            shareExpenseAdapter.setData(shareExpenseUILogicEntitys.shareExpenseUILogicEntityList);
        }
        // Initial total: null entries and null amounts are skipped. For example, amounts 12.5,
        // null and 7.5 sum to 20.0 and show "¥" + DataUtils.dataFormat("20.0").
        if(shareExpenseUILogicEntitys!=null&&shareExpenseUILogicEntitys.shareExpenseUILogicEntityList!=null
                &&shareExpenseUILogicEntitys.shareExpenseUILogicEntityList.size()>0){
            Double sum=0.0;
            for(int i=0;i<shareExpenseUILogicEntitys.shareExpenseUILogicEntityList.size();i++){
                ShareExpenseUILogicEntity shareExpenseUILogicEntity= shareExpenseUILogicEntitys.shareExpenseUILogicEntityList.get(i);
                if(shareExpenseUILogicEntity!=null){
                    if(shareExpenseUILogicEntity.amount!=null){
                        sum +=shareExpenseUILogicEntity.amount;
                    }
                }
            }
            // A negative sum leaves the label untouched instead of showing it.
            if(sum>=0.0){
                shareExpenseViewholder.sumAmountTv.setText("¥"+DataUtils.dataFormat(sum+""));
            }
        } else{
            // With no entries at all, the label reads ¥0.00.
            shareExpenseViewholder.sumAmountTv.setText("¥0.00");
        }


    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        if("URBANTRANSFORM_SHARE_FOR_COMPANY_ACTION".equals(eventBusMsg.getTypeStr())){
                // A chosen company also reveals the contact-person row and its divider. Clearing
                // the company does not hide them again.
                shareExpenseAdapter.getShareExpenseUILogicEntity().quryCompanyEntity=(QuryCompanyEntity) eventBusMsg.getObject();
                if(shareExpenseAdapter.getShareExpenseUILogicEntity().quryCompanyEntity==null){
                    shareExpenseAdapter.getCurrentShareExpenseItemViewHolder().shareExpenseCompanyTv.setText("请选择");
                    shareExpenseAdapter.getCurrentShareExpenseItemViewHolder().shareExpenseCompanyTv.setTextColor(Color.parseColor("#DADADA"));
                }else{
                    shareExpenseAdapter.getCurrentShareExpenseItemViewHolder().shareExpenseCompanyTv.setText(shareExpenseAdapter.getShareExpenseUILogicEntity().quryCompanyEntity.fullName);
                    shareExpenseAdapter.getCurrentShareExpenseItemViewHolder().shareExpenseCompanyTv.setTextColor(Color.parseColor("#FF232E44"));
                    shareExpenseAdapter.getCurrentShareExpenseItemViewHolder().ll_share_expense_person.setVisibility(View.VISIBLE);
                    shareExpenseAdapter.getCurrentShareExpenseItemViewHolder().view_share_expense_person_line.setVisibility(View.VISIBLE);
                }

        }else if("URBANTRANSFORM_SHARE_FOR_FRIST_LEVEL_UNIT".equals(eventBusMsg.getTypeStr())){
            // Unlike the company branch, this payload is dereferenced at once, so it must be
            // non-null; only a null id inside it brings back the placeholder.
            QuryCompanyEntity quryCompanyEntity=(QuryCompanyEntity) eventBusMsg.getObject();
            //分摊实体
            ShareExpenseUILogicEntity shareExpenseUILogicEntity=shareExpenseAdapter.getShareExpenseUILogicEntity();
            ShareExpenseItemViewHolder shareExpenseItemViewHolder=shareExpenseAdapter.getCurrentShareExpenseItemViewHolder();
            shareExpenseUILogicEntity.firstLevelBudgetUnitId=quryCompanyEntity.id;
            shareExpenseUILogicEntity.firstLevelBudgetUnitName=quryCompanyEntity.fullName;

            if(shareExpenseUILogicEntity.firstLevelBudgetUnitId==null){
                shareExpenseItemViewHolder.fristLevelUnitTv.setText("请选择");
                shareExpenseItemViewHolder.fristLevelUnitTv.setTextColor(Color.parseColor("#DADADA"));
            }else{
                shareExpenseItemViewHolder.fristLevelUnitTv.setText(shareExpenseUILogicEntity.firstLevelBudgetUnitName);
                shareExpenseItemViewHolder.fristLevelUnitTv.setTextColor(Color.parseColor("#FF232E44"));
            }

            //重置分摊二级预算单位
            shareExpenseUILogicEntity.secondLevelBudgetUnitId=null;
            shareExpenseUILogicEntity.secondLevelBudgetUnitName=null;
            if(shareExpenseUILogicEntity.secondLevelBudgetUnitId==null){
                shareExpenseItemViewHolder.secondLevelUnitTv.setText("请选择");
                shareExpenseItemViewHolder.secondLevelUnitTv.setTextColor(Color.parseColor("#DADADA"));
            }
         } else if("URBANTRANSFORM_SHARE_FOR_SECOND_LEVEL_UNIT".equals(eventBusMsg.getTypeStr())){
            // Sets only the second-level unit; the first-level unit is left as it is.
            QuryCompanyEntity quryCompanyEntity=(QuryCompanyEntity) eventBusMsg.getObject();
            //分摊实体
            ShareExpenseUILogicEntity shareExpenseUILogicEntity=shareExpenseAdapter.getShareExpenseUILogicEntity();
            ShareExpenseItemViewHolder shareExpenseItemViewHolder=shareExpenseAdapter.getCurrentShareExpenseItemViewHolder();
            shareExpenseUILogicEntity.secondLevelBudgetUnitId=quryCompanyEntity.id;
            shareExpenseUILogicEntity.secondLevelBudgetUnitName=quryCompanyEntity.fullName;

            //设置分摊二级预算单位
            if(shareExpenseUILogicEntity.secondLevelBudgetUnitId==null){
                shareExpenseItemViewHolder.secondLevelUnitTv.setText("请选择");
                shareExpenseItemViewHolder.secondLevelUnitTv.setTextColor(Color.parseColor("#DADADA"));
            }else{
                shareExpenseItemViewHolder.secondLevelUnitTv.setText(shareExpenseUILogicEntity.secondLevelBudgetUnitName);
                shareExpenseItemViewHolder.secondLevelUnitTv.setTextColor(Color.parseColor("#FF232E44"));
            }


        }else if("IM_SELECT_PAGE_SEARCH_PERSONAL_RESULT_ACTION".equals(eventBusMsg.getTypeStr())) {
            // A picked person is shown at once, and queryByStaffId then fills the budget units and
            // the labour mark from that person's userId.
            shareExpenseAdapter.getShareExpenseUILogicEntity().followDataItem= (FollowDataResponse.FollowDataItem) eventBusMsg.getObject();
            if(shareExpenseAdapter.getShareExpenseUILogicEntity().followDataItem==null){
                shareExpenseAdapter.getCurrentShareExpenseItemViewHolder().share_expense_person_tv.setText("请选择");
                shareExpenseAdapter.getCurrentShareExpenseItemViewHolder().share_expense_person_tv.setTextColor(Color.parseColor("#DADADA"));
            }else{
                shareExpenseAdapter.getCurrentShareExpenseItemViewHolder().share_expense_person_tv.setText(shareExpenseAdapter.getShareExpenseUILogicEntity().followDataItem.name);
                shareExpenseAdapter.getCurrentShareExpenseItemViewHolder().share_expense_person_tv.setTextColor(Color.parseColor("#FF232E44"));
                queryByStaffId(shareExpenseAdapter.getShareExpenseUILogicEntity().followDataItem.userId);
            }
        }else if("URBANTRANSFORM_SHARE_FOR_DEPARTMENT_ACTION".equals(eventBusMsg.getTypeStr())){
            // Department selection follows the same null/placeholder pattern and shows the
            // entity's name field.
            shareExpenseAdapter.getShareExpenseUILogicEntity().queryDepartmentEntity=(QueryDepartmentEntity) eventBusMsg.getObject();
            if(shareExpenseAdapter.getShareExpenseUILogicEntity().queryDepartmentEntity==null){
                shareExpenseAdapter.getCurrentShareExpenseItemViewHolder().shareExpenseDepartmentTv.setText("请选择");
                shareExpenseAdapter.getCurrentShareExpenseItemViewHolder().shareExpenseDepartmentTv.setTextColor(Color.parseColor("#DADADA"));
            }else{
                shareExpenseAdapter.getCurrentShareExpenseItemViewHolder().shareExpenseDepartmentTv.setText(shareExpenseAdapter.getShareExpenseUILogicEntity().queryDepartmentEntity.name);
                shareExpenseAdapter.getCurrentShareExpenseItemViewHolder().shareExpenseDepartmentTv.setTextColor(Color.parseColor("#FF232E44"));
            }
        }else if("URBANTRANSFORM_SHARE_FOR_BUSINESSUNIT_ACTION".equals(eventBusMsg.getTypeStr())){
            // Business-unit selection follows the same pattern; confirm requires this field on
            // every entry.
            shareExpenseAdapter.getShareExpenseUILogicEntity().queryBussinessUnitEntity=(QueryBussinessUnitEntity) eventBusMsg.getObject();
            if(shareExpenseAdapter.getShareExpenseUILogicEntity().queryBussinessUnitEntity==null){
                shareExpenseAdapter.getCurrentShareExpenseItemViewHolder().businessDivisionDepartmentTv.setText("请选择");
                shareExpenseAdapter.getCurrentShareExpenseItemViewHolder().businessDivisionDepartmentTv.setTextColor(Color.parseColor("#DADADA"));
            }else{
                shareExpenseAdapter.getCurrentShareExpenseItemViewHolder().businessDivisionDepartmentTv.setText(shareExpenseAdapter.getShareExpenseUILogicEntity().queryBussinessUnitEntity.name);
                shareExpenseAdapter.getCurrentShareExpenseItemViewHolder().businessDivisionDepartmentTv.setTextColor(Color.parseColor("#FF232E44"));
            }
        }else if("URBANTRANSFORM_SUM_AMOUNT_ACTION".equals(eventBusMsg.getTypeStr())){

            // Recomputes the total after an amount changes, reading the adapter's live list. Only
            // a null list shows ¥0.00; an empty list sums to 0.0 and shows "¥" +
            // DataUtils.dataFormat("0.0").
            List<ShareExpenseUILogicEntity> shareExpenseUILogicEntityList=shareExpenseAdapter.getShareExpenseUILogicEntityList();
            if(shareExpenseUILogicEntityList!=null){
                Double sum=0.0;
                for(int i=0;i<shareExpenseUILogicEntityList.size();i++){
                    ShareExpenseUILogicEntity shareExpenseUILogicEntity=shareExpenseUILogicEntityList.get(i);
                    if(shareExpenseUILogicEntity!=null){
                        if(shareExpenseUILogicEntity.amount!=null){
                            sum +=shareExpenseUILogicEntity.amount;
                        }
                    }
                }
                if(sum>=0.0){
                    shareExpenseViewholder.sumAmountTv.setText("¥"+DataUtils.dataFormat(sum+""));
                }
            } else{
                shareExpenseViewholder.sumAmountTv.setText("¥0.00");
            }

        }else if (eventBusMsg.getTypeStr().equals("OPTION_ACTION")) {
            // Forwards the chosen option's row position to the adapter.
            if (shareExpenseAdapter!=null){
                final OptionEntity optionEntity = (OptionEntity) eventBusMsg.getObject();
                int position = optionEntity.position;
                shareExpenseAdapter.setPosition(position);
            }
        }

    }


    /**
     * Shows a loading dialog and sends the staff lookup asynchronously; both callbacks dismiss it.
     * The reply is written to whichever entry and row are current when it arrives, not necessarily
     * the one that started the request.
     */
    public void queryByStaffId(long staffId){
        LoanDetailRequest request=new LoanDetailRequest();
        request.staffId=staffId;
        showLoadingDialog();
        Call call = ServiceFactory.getInstance().getiReimburseService().queryByStaffId(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                dismissLoadingDialog();
                // When the response has no data, the entry and the row are left as the person pick
                // set them.
                QueryByStaffIdResponse.DataEntity dataEntity = ((QueryByStaffIdResponse) data).data;
                if (dataEntity != null) {
                    //分摊
                    ShareExpenseUILogicEntity shareExpenseUILogicEntity=shareExpenseAdapter.getShareExpenseUILogicEntity();
                    //获取分摊面板
                    ShareExpenseItemViewHolder shareExpenseItemViewHolder=shareExpenseAdapter.getCurrentShareExpenseItemViewHolder();
                    //获取分摊一级预算单位
                    if(dataEntity.firstLevelBudgetUnit!=null){
                        shareExpenseUILogicEntity.firstLevelBudgetUnitId=dataEntity.firstLevelBudgetUnit.id;
                        shareExpenseUILogicEntity.firstLevelBudgetUnitName=dataEntity.firstLevelBudgetUnit.name;
                        shareExpenseItemViewHolder.fristLevelUnitTv.setText(shareExpenseUILogicEntity.firstLevelBudgetUnitName);
                        shareExpenseItemViewHolder.fristLevelUnitTv.setTextColor(Color.parseColor("#FF232E44"));
                    }else{
                        shareExpenseItemViewHolder.fristLevelUnitTv.setText("请选择");
                        shareExpenseItemViewHolder.fristLevelUnitTv.setTextColor(Color.parseColor("#DADADA"));
                    }
                    //获取分摊对接人是否为劳务
                    if(dataEntity.isLabour){
                        // Labour staff get "(劳务)" appended to the displayed name only. The flag
                        // itself is stored separately in isLabour.
                        shareExpenseAdapter.getCurrentShareExpenseItemViewHolder().share_expense_person_tv.setText(shareExpenseAdapter.getShareExpenseUILogicEntity().followDataItem.name+"(劳务)");
                    }else{
                        shareExpenseAdapter.getCurrentShareExpenseItemViewHolder().share_expense_person_tv.setText(shareExpenseAdapter.getShareExpenseUILogicEntity().followDataItem.name);
                    }
                    // Stores the flag from the response on the entry in both cases.
                    shareExpenseUILogicEntity.isLabour=dataEntity.isLabour;
                    //获取分摊二级预算单位
                    if(dataEntity.secondLevelBudgetUnit!=null){
                        // Unlike the first-level case, this fills the second-level unit directly
                        // from the server rather than clearing it.
                        shareExpenseUILogicEntity.secondLevelBudgetUnitId=dataEntity.secondLevelBudgetUnit.id;
                        shareExpenseUILogicEntity.secondLevelBudgetUnitName=dataEntity.secondLevelBudgetUnit.name;
                        shareExpenseItemViewHolder.secondLevelUnitTv.setText(shareExpenseUILogicEntity.secondLevelBudgetUnitName);
                        shareExpenseItemViewHolder.secondLevelUnitTv.setTextColor(Color.parseColor("#FF232E44"));
                    }else{
                        shareExpenseItemViewHolder.secondLevelUnitTv.setText("请选择");
                        shareExpenseItemViewHolder.secondLevelUnitTv.setTextColor(Color.parseColor("#DADADA"));
                    }

                }

            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                dismissLoadingDialog();
                // A failed lookup leaves the fields filled so far and shows the server's message.
                ToastAlert.showShortForNewOa(error.getmServerMessage());
            }
        });
    }

    @Override
    protected ShareExpensePresenter initPresenter() {
        // Kept in a field as well as returned to the base class.
        shareExpensePresenter = new ShareExpensePresenter(this);
        return shareExpensePresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        // Stored so that initControl and handleEventBus can reach the list and the total label.
        shareExpenseViewholder = new ShareExpenseViewholder(contentView);
        return shareExpenseViewholder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder titleBuilder) {
        // Header with back text, title "分摊" and a right-hand "确定" action that checks the entries
        // and posts them.
        titleBuilder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("分摊")
                .setRightText("确定")
                .setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null list is treated as empty, so confirming with no entries posts an
                        // empty list.
                        List<ShareExpenseUILogicEntity> shareExpenseUILogicEntityList= shareExpenseAdapter.getShareExpenseUILogicEntityList();
                        if(shareExpenseUILogicEntityList==null){
                            shareExpenseUILogicEntityList=new ArrayList<>();
                        }
                        // Checks each entry in this order: expense name; contact person, but only
                        // when a company is set; first-level unit; second-level unit; business
                        // unit; amount. It stops at the first gap, numbering entries from 1. For
                        // example, a third entry without a second-level unit gives
                        // "分摊3未选择分摊费用归属二级预算单位".
                        for(int i=0;i<shareExpenseUILogicEntityList.size();i++){
                            if(shareExpenseUILogicEntityList.get(i)!=null){
                                if(shareExpenseUILogicEntityList.get(i).expenseDetailNameEntity==null){
                                    ToastAlert.showShort("分摊"+(i+1)+"未选择费用名称");
                                    return;
                                }
                            }
                            // The contact person is required only when a company has been chosen
                            // for that entry.
                            if(shareExpenseUILogicEntityList.get(i).quryCompanyEntity!=null) {
                                if (shareExpenseUILogicEntityList.get(i) != null) {
                                    if (shareExpenseUILogicEntityList.get(i).followDataItem == null) {
                                        ToastAlert.showShort("分摊"+(i+1)+"未选择分摊公司对接人");
                                        return;
                                    }
                                }
                            }
                            if(shareExpenseUILogicEntityList.get(i)!=null){
                                if(shareExpenseUILogicEntityList.get(i).firstLevelBudgetUnitId==null){
                                    ToastAlert.showShort("分摊"+(i+1)+"未选择分摊费用归属一级预算单位");
                                    return;
                                }
                            }

                            if(shareExpenseUILogicEntityList.get(i)!=null){
                                if(shareExpenseUILogicEntityList.get(i).secondLevelBudgetUnitId==null){
                                    ToastAlert.showShort("分摊"+(i+1)+"未选择分摊费用归属二级预算单位");
                                    return;
                                }
                            }

                            if(shareExpenseUILogicEntityList.get(i)!=null){
                                if(shareExpenseUILogicEntityList.get(i).queryBussinessUnitEntity==null){
                                    ToastAlert.showShort("分摊"+(i+1)+"未选择分摊事业部");
                                    return;
                                }
                            }


                            if(shareExpenseUILogicEntityList.get(i)!=null){
                                // Rejects a missing or exactly zero amount; negative amounts pass
                                // this check.
                                if(shareExpenseUILogicEntityList.get(i).amount==null||shareExpenseUILogicEntityList.get(i).amount==0.0){
                                    ToastAlert.showShort("分摊"+(i+1)+"未填写分摊金额");
                                    return;
                                }
                            }


                            if(shareExpenseUILogicEntityList.get(i).followDataItem!=null){
                               Long id= shareExpenseUILogicEntityList.get(i).followDataItem.userId;


                            }
                        }
                        // Wraps the list in a collection entity, the same type that initControl
                        // reads from the "value" extra, and posts it under
                        // URBANTRANSFORM_SHARE_ACTION before closing the screen.
                        ShareExpenseUiLogicCollectEntity shareExpenseUILogicEntity=new ShareExpenseUiLogicCollectEntity();
                        shareExpenseUILogicEntity.shareExpenseUILogicEntityList=shareExpenseUILogicEntityList;
                        EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SHARE_ACTION",
                                shareExpenseUILogicEntity));
                        Log.d("ShareExpenseActivity", String.valueOf(id));
                        finish();


                    }

                });
    }

    @Override
    protected int setLayoutResouceID() {
        // Layout inflated by the base class for this screen.
        return  R.layout.activity_shareexpense;
    }
}
