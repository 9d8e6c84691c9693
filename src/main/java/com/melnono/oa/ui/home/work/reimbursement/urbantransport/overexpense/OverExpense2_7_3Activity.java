/*
 * Lets the user edit a list of over-expense rows and returns them to the caller. Intent extras
 * seed the screen: "expensenamedata" supplies expense names for the rows and "value" supplies rows
 * entered before, and both are handed to an RecyclerView adapter. A total of the rows' pass
 * amounts is shown, first from the seeded rows and again whenever a sum event arrives. Other
 * EventBus messages push a chosen expense detail or first-level budget unit into the adapter. The
 * header's right action checks each row and, if all pass, posts the collection over EventBus and
 * closes the screen.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.overexpense;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.ExpenseDetailNameEntity;
import com.melnono.oa.manage.entity.entity.OptionEntity;
import com.melnono.oa.manage.entity.entity.QuryCompanyEntity;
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
 * The view interface declares no methods; implementing it lets initPresenter hand this activity to
 * the presenter.
 */
public class OverExpense2_7_3Activity extends BaseActivity<IOverExpenseContract.IOverExpenseView, OverExpensePresenter> implements IOverExpenseContract.IOverExpenseView
{
    /**
     * Set from the "type" intent extra in initControl, and 5 when that extra is absent.
     */
    private int reimbursementType;//报销单类型

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder)
    {

        builder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("费用超标")
                .setRightText("确定")
                .setRightTextViewViewListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The result wraps whatever list the adapter returns; a null list is
                        // replaced by an empty one, so the loop is skipped and an empty collection
                        // is posted.
                        OverExpenseUiLogicCollectionsEntity entity = new OverExpenseUiLogicCollectionsEntity();
                        entity.overExpenseUiLogicEntityList = overExpenseAdapter.getOverExpenseUiLogicEntityList();
                        if(overExpenseAdapter.getOverExpenseUiLogicEntityList()==null)
                        {
                            entity.overExpenseUiLogicEntityList = new ArrayList<>();
                        }
                        // Rows are checked in order, and the first failure shows a toast with a
                        // 1-based row number (k=2 reports row 3) and stops confirmation. Per row
                        // the checks run: expense name, first-level unit, explanation text,
                        // standard amount present, standard amount positive, pass amount positive.
                        for (int k = 0;k<entity.overExpenseUiLogicEntityList.size();k++)
                        {

                            if(overExpenseAdapter.getOverExpenseUiLogicEntityList().get(k)!=null&&overExpenseAdapter.getOverExpenseUiLogicEntityList().get(k).expenseDetailTypeDesc==null)
                            {
                                ToastAlert.showShort("超标明细"+(k+1)+"未选择费用名称");
                                return ;
                            }
                            else  if(overExpenseAdapter.getOverExpenseUiLogicEntityList().get(k).firstLevelBudgetUnit==null)
                            {
                                ToastAlert.showShort("超标明细"+(k+1)+"未选择费用归属一级预算单位");
                                return ;
                            }
                            else  if(TextUtils.isEmpty(overExpenseAdapter.getOverExpenseUiLogicEntityList().get(k).passComment))
                            {
                                ToastAlert.showShort("超标明细"+(k+1)+"未输入超标费用说明");
                                return ;
                            }
                            else  if(overExpenseAdapter.getOverExpenseUiLogicEntityList().get(k).standardAmount==null)
                            {
                                ToastAlert.showShort("超标明细"+(k+1)+"未填写标准金额");
                                return ;
                            }

                            else if(overExpenseAdapter.getOverExpenseUiLogicEntityList().get(k).standardAmount<=0.00)
                            {
                                ToastAlert.showShort("超标明细"+(k+1)+"标准金额必须大于0");
                                return ;
                            }
                            else if(overExpenseAdapter.getOverExpenseUiLogicEntityList().get(k).passAmount==null||overExpenseAdapter.getOverExpenseUiLogicEntityList().get(k).passAmount<=0.00)
                            {
                                ToastAlert.showShort("超标明细"+(k+1)+"("+overExpenseAdapter.getOverExpenseUiLogicEntityList().get(k).expenseDetailTypeDesc +")"+"未超标,无需开启费用超标");
                                return ;
                            }
                        }
                        // Reached only when every row passed; the receiver picks the collection up
                        // under this action string, and then the screen closes.
                        EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_OVER_EXPENDS_ACTION", entity));
                        OverExpense2_7_3Activity.this.finish();
                    }
                });

    }

    @Override
    protected int setLayoutResouceID()
    {
        return R.layout.activity_overexpense;
    }

    /**
     * Kept from initPresenter; nothing else in this activity reads it.
     */
    private OverExpensePresenter overExpensePresenter;
    /**
     * Created in initViewBean; supplies the RecyclerView and the total text view.
     */
    private OverExpenseViewHolder overExpenseViewHolder;
    private OverExpense2_7_3Adapter overExpenseAdapter;
    /**
     * Kept after initControl because OPTION_ACTION messages index into its detail list by
     * position.
     */
    private ExpenseDetailEntityCollection expenseDetailULogicEntities;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {


        super.onCreate(savedInstanceState);
        // initControl dereferences overExpenseViewHolder, which only initViewBean sets, so it has
        // to run after super.onCreate rather than before it.
        initControl();

    }
    private void initControl()
    {

        // May be null. Collection, list, row and name are each null-checked, so the adapter
        // receives only non-null names, or an empty list.
        expenseDetailULogicEntities = (ExpenseDetailEntityCollection) getIntent().getSerializableExtra("expensenamedata");
        List<ExpenseDetailNameEntity>expenseDetailNameEntities = new ArrayList<>();

        if(expenseDetailULogicEntities!=null)
        {
            if(expenseDetailULogicEntities.expenseDetailULogicEntities!=null)
            {
                if(expenseDetailULogicEntities.expenseDetailULogicEntities.size()>0)
                {
                    for (ExpenseDetailULogicEntity expenseDetailULogicEntity:expenseDetailULogicEntities.expenseDetailULogicEntities)
                    {
                        if(expenseDetailULogicEntity!=null)
                        {
                            if(expenseDetailULogicEntity.expenseDetailNameEntity!=null)
                            expenseDetailNameEntities.add(expenseDetailULogicEntity.expenseDetailNameEntity);
                        }
                    }
                }
            }
        }
        reimbursementType = getIntent().getIntExtra("type", 5);
        // The adapter must exist before the "value" rows are given to it and before any event
        // handler reads it.
        overExpenseAdapter = new OverExpense2_7_3Adapter(this, overExpenseViewHolder.recyclerView);
        overExpenseAdapter.setExpenseDetailNameEntityData(expenseDetailNameEntities);
        overExpenseViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        overExpenseViewHolder.recyclerView.setAdapter(overExpenseAdapter);
        // The "value" extra carries rows confirmed earlier, so reopening the screen shows them,
        // and the opening total is computed from them.
        OverExpenseUiLogicCollectionsEntity OverExpenseUiLogicCollectionsEntity = (OverExpenseUiLogicCollectionsEntity) getIntent().getSerializableExtra("value");
        if(OverExpenseUiLogicCollectionsEntity!=null)
        {
            overExpenseAdapter.setData(OverExpenseUiLogicCollectionsEntity.overExpenseUiLogicEntityList);
        }
        if(OverExpenseUiLogicCollectionsEntity!=null)
        {
            if(OverExpenseUiLogicCollectionsEntity.overExpenseUiLogicEntityList!=null)
            {
                if(OverExpenseUiLogicCollectionsEntity.overExpenseUiLogicEntityList.size()>0)
                {
                    // Null rows and null pass amounts are skipped. For pass amounts 12.5, null and
                    // 3, the sum is 15.5, and the string "15.5" is passed to DataUtils.dataFormat.
                    Double sumPassAmount = 0.00;
                    for (int k = 0;k<OverExpenseUiLogicCollectionsEntity.overExpenseUiLogicEntityList.size();k++)
                    {
                        OverExpenseUiLogicEntity overExpenseUiLogicEntity = OverExpenseUiLogicCollectionsEntity.overExpenseUiLogicEntityList.get(k);
                        if(overExpenseUiLogicEntity!=null)
                        {
                            if(overExpenseUiLogicEntity.passAmount!=null)
                            {
                                sumPassAmount+=overExpenseUiLogicEntity.passAmount;
                            }
                        }
                    }
                    overExpenseViewHolder.sumAmountTv.setText("¥"+ DataUtils.dataFormat(sumPassAmount+""));
                }
                else
                {
                    overExpenseViewHolder.sumAmountTv.setText("¥0.00");
                }
            }
            else
            {
                overExpenseViewHolder.sumAmountTv.setText("¥0.00");
            }
        }
        else
        {
            // A missing extra, a null list and an empty list all show the same zero total.
            overExpenseViewHolder.sumAmountTv.setText("¥0.00");
        }
    }

    @Override
    protected OverExpensePresenter initPresenter() {
        overExpensePresenter = new OverExpensePresenter(this);
        return overExpensePresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        overExpenseViewHolder = new OverExpenseViewHolder(contentView);
        return overExpenseViewHolder;
    }
    /**
     * Messages are routed by type string; the three handled types update either the total or the
     * adapter's selection state.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg)
    {
        if ("URBANTRANSFORM_SUM_AMOUNT_ACTION".equals(eventBusMsg.getTypeStr()))
        {
            // The sum is taken over the adapter's current list, not the seeded one, so amounts
            // edited in rows are reflected in the total.
            List<OverExpenseUiLogicEntity> overExpenseUiLogicEntities = overExpenseAdapter.getOverExpenseUiLogicEntityList();
            if(overExpenseUiLogicEntities!=null)
            {
                Double sumPassAmount = 0.00;
                for (int k = 0;k<overExpenseUiLogicEntities.size();k++)
                {
                    OverExpenseUiLogicEntity overExpenseUiLogicEntity = overExpenseUiLogicEntities.get(k);
                    if(overExpenseUiLogicEntity!=null)
                    {
                        if(overExpenseUiLogicEntity.passAmount!=null)
                        {
                            sumPassAmount+=overExpenseUiLogicEntity.passAmount;
                        }
                    }
                }
                // Prefixed with the yuan sign, in the same way as the opening total in
                // initControl.
                overExpenseViewHolder.sumAmountTv.setText("¥"+ DataUtils.dataFormat(sumPassAmount+""));
            }
            else
            {
                overExpenseViewHolder.sumAmountTv.setText("¥0.00");
            }
        }
        else if(eventBusMsg.getTypeStr().equals("OPTION_ACTION"))
        {
            // The position indexes the full detail list from "expensenamedata", so it is resolved
            // against that list rather than the filtered name list.
            OptionEntity  optionEntity = (OptionEntity) eventBusMsg.getObject();
            int position = optionEntity.position;
            overExpenseAdapter.setSelection(expenseDetailULogicEntities.expenseDetailULogicEntities.get(position));
        }
        else if("URBANTRANSFORM_SHARE_FOR_FRIST_LEVEL_UNIT".equals(eventBusMsg.getTypeStr()))
        {
            // The first-level budget unit chosen elsewhere arrives as the message object and is
            // passed on to the adapter unchanged.
            QuryCompanyEntity quryCompanyEntity = (QuryCompanyEntity) eventBusMsg.getObject();


            overExpenseAdapter.setFirstUnit(quryCompanyEntity);

        }

    }


}
