/*
 * Screen where the user edits a list of over-budget expense rows and confirms them. On creation it
 * reads two serializable extras. The expense detail collection supplies the names offered in each
 * row's picker and the starting total. The "value" extra supplies the rows, which are handed to
 * the adapter. The adapter posts a sum event when a row's amount changes or a row is deleted, and
 * handleEventBus then recomputes the total from the adapter's rows; the title's right button
 * validates every row, posts the row list on the event bus and closes the screen.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.overexpense;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.ExpenseDetailNameEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail.ExpenseDetailEntityCollection;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail.ExpenseDetailULogicEntity;
import com.melnono.oa.ui.utils.DataUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 费用超标
 */
public class OverExpenseActivity extends BaseActivity<IOverExpenseContract.IOverExpenseView, OverExpensePresenter> implements IOverExpenseContract.IOverExpenseView {

    /**
     * Set in initViewBean; initControl dereferences its recyclerView and sumAmountTv, so it must
     * already be assigned when initControl runs after super.onCreate.
     */
    private   OverExpenseViewHolder overExpenseViewHolder;
    private   OverExpensePresenter overExpensePresenter;
    private   OverExpenseAdapter overExpenseAdapter;
    private int reimbursementType;//报销类型，默认5

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initControl();
    }

    /**
     * Builds the picker name list, wires the adapter to the list view and sets the starting total.
     * Rows from the "value" extra replace the adapter's initial blank row, while the name list
     * only feeds the row pickers.
     */
    private void initControl() {
        //费用名称数据
        ExpenseDetailEntityCollection expenseDetailEntityCollection= (ExpenseDetailEntityCollection) getIntent().getSerializableExtra("expensenamedata");
        List<ExpenseDetailNameEntity> expenseDetailNameEntityList=new ArrayList<>();
        // Null detail entries and entries without a name entity are skipped, so the name list can
        // be shorter than the detail collection; an absent or empty collection leaves it empty,
        // and the row pickers then do not open.
        if(expenseDetailEntityCollection!=null&&expenseDetailEntityCollection.expenseDetailULogicEntities!=null&&expenseDetailEntityCollection.expenseDetailULogicEntities.size()>0){
            for(ExpenseDetailULogicEntity entity: expenseDetailEntityCollection.expenseDetailULogicEntities){
                if(entity!=null&&entity.expenseDetailNameEntity!=null){
                    expenseDetailNameEntityList.add(entity.expenseDetailNameEntity);
                }
            }
        }

        //读取type参数
        Intent intent=getIntent();
        reimbursementType=intent.getIntExtra("type",5);

        // The RecyclerView is passed in so the footer can scroll to a newly added row.
        overExpenseAdapter=new OverExpenseAdapter(this,overExpenseViewHolder.recyclerView);
        overExpenseAdapter.setExpenseDetailNameEntityData(expenseDetailNameEntityList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        overExpenseViewHolder.recyclerView.setLayoutManager(linearLayoutManager);
        overExpenseViewHolder.recyclerView.setAdapter(overExpenseAdapter);

        //赋值
        OverExpenseUiLogicCollectionsEntity overExpenseUiLogicCollectionsEntity= (OverExpenseUiLogicCollectionsEntity) getIntent().getSerializableExtra("value");
        // setData keeps this list by reference, so edits in the adapter change the same objects
        // that came in through the extra; a null or empty list becomes one blank row.
        overExpenseAdapter.setData(overExpenseUiLogicCollectionsEntity.overExpenseUiLogicEntityList);
        if(expenseDetailEntityCollection!=null&&expenseDetailEntityCollection.expenseDetailULogicEntities!=null&&expenseDetailEntityCollection.expenseDetailULogicEntities.size()>0){
            // The starting total is summed from the detail collection's amounts, not from the
            // over-expense rows; for amounts 12.5, null and 7.5 it is 20.0, and the string "20.0"
            // is passed to DataUtils.dataFormat.
            Double sumAmount= 0.00;
            for(int i=0;i<expenseDetailEntityCollection.expenseDetailULogicEntities.size();i++){
                ExpenseDetailULogicEntity expenseDetailULogicEntity= expenseDetailEntityCollection.expenseDetailULogicEntities.get(i);
                if(expenseDetailULogicEntity!=null&&expenseDetailULogicEntity.amount!=null){
                    sumAmount= sumAmount+expenseDetailULogicEntity.amount;
                }
            }
            // A sum of zero or less leaves the label's text as the layout set it; ¥0.00 is written
            // only when the collection is absent or empty.
            if(sumAmount>0){
                overExpenseViewHolder.sumAmountTv.setText("¥"+ DataUtils.dataFormat(sumAmount+""));
            }
        }else{
            overExpenseViewHolder.sumAmountTv.setText("¥0.00");
        }

    }

    /**
     * Recomputes the total from the adapter's current rows each time the sum event arrives, so
     * after any amount edit or delete the label shows the over-expense rows rather than the
     * starting detail total. Rows with a null amount add nothing; rows of 30.0, null and 5.5 give
     * 35.5.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        if("URBANTRANSFORM_SUM_AMOUNT_ACTION".equals(eventBusEntity.getTypeStr())){
            List<OverExpenseUiLogicEntity>overExpenseUiLogicEntityList=overExpenseAdapter.getOverExpenseUiLogicEntityList();
            if(overExpenseUiLogicEntityList!=null){
                Double sumAmount=0.00;
                for(int i=0;i<overExpenseUiLogicEntityList.size();i++){
                    OverExpenseUiLogicEntity overExpenseUiLogicEntity=overExpenseUiLogicEntityList.get(i);
                    if(overExpenseUiLogicEntity!=null&&overExpenseUiLogicEntity.amount!=null){
                        sumAmount=sumAmount+overExpenseUiLogicEntity.amount;
                    }
                }

                if(sumAmount>=0){
                    overExpenseViewHolder.sumAmountTv.setText("¥"+DataUtils.dataFormat(sumAmount+""));
                }

            }else{
                overExpenseViewHolder.sumAmountTv.setText("¥0.00");
            }

        }
    }

    @Override
    protected OverExpensePresenter initPresenter() {
        overExpensePresenter = new OverExpensePresenter(this);
        return overExpensePresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        overExpenseViewHolder = new OverExpenseViewHolder(view);
        return overExpenseViewHolder;
    }

    /**
     * Sets the back text, the title and a confirm button on the right whose click validates the
     * rows and hands them back.
     */
    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("费用超标")
                .setRightText("确定")
                .setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The posted list is the adapter's live list, not a copy; a new empty list
                        // is used only when the adapter holds null.
                        OverExpenseUiLogicCollectionsEntity overExpenseUiLogicCollectionsEntity=new OverExpenseUiLogicCollectionsEntity();
                        overExpenseUiLogicCollectionsEntity.overExpenseUiLogicEntityList= overExpenseAdapter.getOverExpenseUiLogicEntityList();
                        if(overExpenseAdapter.getOverExpenseUiLogicEntityList()==null){
                            overExpenseUiLogicCollectionsEntity.overExpenseUiLogicEntityList=new ArrayList<>();
                        }
                        //校验
                        for(int i=0;i<overExpenseAdapter.getOverExpenseUiLogicEntityList().size();i++){
                            // Checks run row by row in order: name first, then amount (null or
                            // exactly 0 fails), then reason; null rows are skipped. The first
                            // failure shows a toast with the 1-based row number and returns
                            // without posting. For example, a second row with a name but amount 0
                            // reports row 2's missing amount.
                            if (overExpenseAdapter.getOverExpenseUiLogicEntityList().get(i) != null
                                    &&overExpenseAdapter.getOverExpenseUiLogicEntityList().get(i).expenseDetailNameEntity==null
                            ) {
                                int errorIndex=i+1;
                                ToastAlert.showShort("费用超标"+errorIndex+"未选择费用名称");
                                return;
                            }else if(overExpenseAdapter.getOverExpenseUiLogicEntityList().get(i) != null
                                    &&(overExpenseAdapter.getOverExpenseUiLogicEntityList().get(i).amount==null||overExpenseAdapter.getOverExpenseUiLogicEntityList().get(i).amount==0)
                            ){
                                int errorIndex=i+1;
                                ToastAlert.showShort("费用超标"+errorIndex+"未填写金额");
                                return;
                            }else if (overExpenseAdapter.getOverExpenseUiLogicEntityList().get(i) != null
                                    &&TextUtils.isEmpty(overExpenseAdapter.getOverExpenseUiLogicEntityList().get(i).reason)

                            ) {
                                int errorIndex=i+1;
                                ToastAlert.showShort("费用超标"+errorIndex+"未输入超标费用说明");
                                return;
                            }
                        }

                         // Reached only when every row passed; the event carries the row
                         // collection, and the screen closes right after.
                         EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_OVER_EXPENDS_ACTION",overExpenseUiLogicCollectionsEntity));
                        OverExpenseActivity.this.finish();
                    }
                });
    }
    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_overexpense;
    }
}
