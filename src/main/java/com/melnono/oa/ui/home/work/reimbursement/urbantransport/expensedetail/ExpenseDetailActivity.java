/*
 * Shows and edits a list of expense detail entries for a reimbursement, borrowing or fund request,
 * received and returned as an ExpenseDetailEntityCollection. Intent extras set the mode flags and
 * label text. The incoming list fills the adapter and the first total, and the presenter fetches
 * the expense names the adapter offers. A sum event on the event bus makes the total be recomputed
 * from the adapter's current data. The confirm button checks every entry, posts the list with
 * EXPENSE_DETAIL_ACTION and closes the screen.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.ExpenseDetailNameEntity;
import com.melnono.oa.manage.entity.entity.OptionEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.DataUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExpenseDetailActivity extends BaseActivity<IExpenseDetailContract.IExpenseDetailView, ExpenseDetailPresenter> implements IExpenseDetailContract.IExpenseDetailView {

    private ExpenseDetailPresenter expenseDetailPresenter;
    private ExpenseDetailViewHolder expenseDetailViewHolder = null;
    private ExpenseDetailAdapter expenseDetailAdapter;

    /**
     * 是否借款
     */
    private boolean isBorrow = false;
    /**
     * When true, both the detail input area and the confirm button are hidden. It is read from the
     * intent together with isBorrow and isRequestFunds in setLayoutResouceID.
     */
    private boolean isReadOnly = false;
    /**
     * Prefix for the title, the total label and every toast; it stays 报销 unless an intent flag
     * replaces it.
     */
    private String pubText = "报销";
    /**
     * Taken from the "type" extra, defaulting to 5. Only the value 2 turns on lecture filtering of
     * expense names and the 50,000 cap.
     */
    private int reimbursementType;
    private boolean isRequestFunds = false;
    /**
     * Only used when reimbursementType is 2: 0 keeps non-lecture names and 1 keeps lecture names.
     */
    private int isLecture = -1; // 判断是否讲课费

    /**
     * 总金额
     */
    private double totalAmount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initControl();
    }

    /**
     * Needs expenseDetailViewHolder and expenseDetailPresenter from initViewBean and
     * initPresenter, and the mode flags and pubText already read, because every step below uses
     * them.
     */
    private void initControl() {
        reimbursementType = getIntent().getIntExtra("type", 5);
        isLecture = getIntent().getIntExtra("isLecture", -1);
        if (isReadOnly) {
            expenseDetailViewHolder.expenseDetailLl.setVisibility(View.GONE);
        }
        expenseDetailViewHolder.sumAmountText.setText(pubText + "总金额");
        ExpenseDetailEntityCollection entityCollection = (ExpenseDetailEntityCollection) getIntent().getSerializableExtra("value");
        expenseDetailAdapter = new ExpenseDetailAdapter(this, expenseDetailViewHolder.recyclerView, isBorrow, isReadOnly);
        expenseDetailAdapter.setRequestFunds(isRequestFunds);
        expenseDetailViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(ExpenseDetailActivity.this));
        expenseDetailViewHolder.recyclerView.setAdapter(expenseDetailAdapter);
        // When the extra is missing or has no list, setData is skipped and the adapter keeps the
        // data it started with.
        if (entityCollection != null && entityCollection.expenseDetailULogicEntities != null) {
            expenseDetailAdapter.setData(entityCollection.expenseDetailULogicEntities);
        }
        // The dialog stays up until getExpenseNameSuccess or getExpenseNameFailure dismisses it.
        showLoadingDialog();
        expenseDetailPresenter.getExpenseName(reimbursementType);
        // Null entries and null amounts are skipped. For example, amounts 12.5, null and 30 add up
        // to 42.5, which is passed to DataUtils.dataFormat as "42.5" and shown after ¥.
        if (entityCollection != null && entityCollection.expenseDetailULogicEntities != null && entityCollection.expenseDetailULogicEntities.size() > 0) {
            Double da = 0d;
            for (int i = 0; i < entityCollection.expenseDetailULogicEntities.size(); i++) {
                ExpenseDetailULogicEntity entity = entityCollection.expenseDetailULogicEntities.get(i);
                if (entity != null && entity.amount != null) {
                    da += entity.amount;
                }
            }
            // A negative sum changes neither the field nor the label, so totalAmount keeps its
            // starting 0.
            if (da >= 0) {
                totalAmount = da;
                expenseDetailViewHolder.sumAmountTv.setText("¥" + DataUtils.dataFormat(da + ""));
            }
        } else {
            totalAmount = 0;
            expenseDetailViewHolder.sumAmountTv.setText("¥0.00");
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // The adapter's current list is summed, so edits made inside the adapter appear in the
        // total when this event arrives.
        if ("URBANTRANSFORM_SUM_AMOUNT_ACTION".equals(eventBusMsg.getTypeStr())) {
            List<ExpenseDetailULogicEntity> list = expenseDetailAdapter.getData();
            if (list == null) {
                expenseDetailViewHolder.sumAmountTv.setText("¥0.00");
                totalAmount = 0d;
                return;
            }
            Double da = 0d;
            // Reset before summing, so a negative sum leaves totalAmount at 0 while the label
            // still shows the previous text.
            totalAmount = 0d;
            for (int i = 0; i < list.size(); i++) {
                ExpenseDetailULogicEntity entity = list.get(i);
                if (entity != null && entity.amount != null) {
                    da += entity.amount;
                }
            }
            if (da >= 0) {
                totalAmount = da;
                expenseDetailViewHolder.sumAmountTv.setText("¥" + DataUtils.dataFormat(da + ""));
            }
        } else if (eventBusMsg.getTypeStr().equals("OPTION_ACTION")) {
            if (expenseDetailAdapter != null) {
                // The OptionEntity's position is handed to the adapter, which applies the chosen
                // expense name.
                OptionEntity entity = (OptionEntity) eventBusMsg.getObject();
                int position = entity.position;
                expenseDetailAdapter.setExpenseName(position);
            }
        }
    }

    @Override
    protected ExpenseDetailPresenter initPresenter() {
        // 创建并初始化Presenter
        expenseDetailPresenter = new ExpenseDetailPresenter(this);
        return expenseDetailPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        expenseDetailViewHolder = new ExpenseDetailViewHolder(view);
        return expenseDetailViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word)).setMidtText(pubText + "明细");
        // In read-only mode there is no confirm action, so nothing is ever posted back.
        if (isReadOnly) {
            headTitleBuilder.setRightTextInVisibility();
        } else {
            headTitleBuilder.setRightText("确定").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in order: non-empty list, the cap for type 2, then each
                    // entry. The first failure shows a toast and stops.
                    ArrayList<ExpenseDetailULogicEntity> list = expenseDetailAdapter.getData();
                    if (list == null || list.size() == 0) {
                        ToastAlert.showShort("请添加" + pubText + "明细");
                        return;
                    }

                    // 判断总金额是否超过5万
                    if (reimbursementType == 2) {
                        // Only strictly more than 50000 is refused, and the test uses the total
                        // from the last sum, not a fresh one.
                        if (totalAmount > 50000) {
                            ToastAlert.showShort("报销总金额不允许大于5万。");
                            return;
                        }
                    }

                    for (int i = 0; i < list.size(); i++) {
                        ExpenseDetailULogicEntity entity = list.get(i);
                        // A null entry ends the click silently, with no toast and no post.
                        if (entity == null) {
                            return;
                        }
                        if (entity != null && entity.expenseDetailNameEntity == null) {
                            // The index shown is 1-based, so a missing name on the second entry
                            // reads 报销明细2未选择费用名称.
                            ToastAlert.showShort(pubText + "明细" + (1 + i) + "未选择费用名称");
                            return;
                        }
                        // An amount of 0 is treated the same as an empty one.
                        if (entity != null && (entity.amount == null || entity.amount == 0)) {
                            ToastAlert.showShort(pubText + "明细" + (1 + i) + "未填写金额");
                            return;
                        }
                    }
                    ExpenseDetailEntityCollection entityCollection = new ExpenseDetailEntityCollection();
                    entityCollection.expenseDetailULogicEntities = list;
                    // The collection is posted before finish() so the caller gets the edited list.
                    EventBus.getDefault().post(new EventBusEntity("EXPENSE_DETAIL_ACTION", entityCollection));
                    finish();
                }
            });
        }
    }

    @Override
    protected int setLayoutResouceID() {
        isReadOnly = getIntent().getBooleanExtra("isReadOnly", false);
        isBorrow = getIntent().getBooleanExtra("isBorrow", false);
        isRequestFunds = getIntent().getBooleanExtra("isRequestFunds", false);
        if (isBorrow) {
            pubText = "借款";
        }
        // Checked after isBorrow, so when both flags are set the label becomes 请款.
        if (isRequestFunds) {
            pubText = "请款";
        }
        return R.layout.activity_urban_reimbursementdetail;
    }

    @Override
    public void getExpenseNameSuccess(List<ExpenseDetailNameEntity> expenseDetailNameEntityList) {
        dismissLoadingDialog();
        // For type 2, only names whose lecture flag matches isLecture are kept.
        if (reimbursementType == 2) {
            List<ExpenseDetailNameEntity> lists = new ArrayList<>();
            for (ExpenseDetailNameEntity entity : expenseDetailNameEntityList) {
                // There is no default case, so any other isLecture value, including the default
                // -1, adds nothing and the adapter gets an empty name list.
                switch (isLecture) {
                    case 0:
                        if (!entity.lecture) {
                            lists.add(entity);
                        }
                        break;
                    case 1:
                        if (entity.lecture) {
                            lists.add(entity);
                        }
                        break;
                }
            }
            expenseDetailAdapter.setExpenseNameData(lists);
        } else {
            // For other types the received list goes to the adapter unchanged.
            expenseDetailAdapter.setExpenseNameData(expenseDetailNameEntityList);
        }
    }

    @Override
    public void getExpenseNameFailure(String errorMsg) {
        dismissLoadingDialog();
        // On failure the error text is shown in a dialog and the adapter gets no expense names.
        AlertDialogUtils.showAlertDialog(ExpenseDetailActivity.this, errorMsg);
    }
}
