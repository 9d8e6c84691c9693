/*
 * Screen for creating or editing a delayed-reimbursement application. When started with a
 * DelayReimbursementDetailEntity under the "data" extra, it turns that entity's detail rows into
 * DelayReimbursementEntity rows, sums their amounts and prefills the adapter, keeping the id so
 * the submit becomes an edit. The presenter loads the expense types and then the names for each
 * type; these arrive through the View callbacks and are handed to the adapter. The adapter owns
 * the editable rows, event bus messages keep the footer total and the selection in step, and the
 * commit button validates the rows, builds a DelayReimbursementSubmitRequest and sends it through
 * the presenter.
 */
package com.melnono.oa.ui.home.work.reimbursement.delayreimbursement;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.DelayReimbursementDetailEntity;
import com.melnono.oa.manage.entity.entity.DelayReimbursementSubmitEntity;
import com.melnono.oa.manage.entity.entity.ExpenseDetailNameEntity;
import com.melnono.oa.manage.entity.entity.ExpenseTypeEntity;
import com.melnono.oa.manage.entity.entity.OptionEntity;
import com.melnono.oa.manage.entity.request.DelayReimbursementSubmitRequest;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.DataUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DelayReimbursementApplyActivity extends BaseActivity<IDelayReimbursementApplyContract.View, DelayReimbursementApplyPresenter> implements IDelayReimbursementApplyContract.View {
    private DelayReimbursementApplyViewholder delayReimbursementApplyViewholder;
    private DelayReimbursementApplyPresenter delayReimbursementApplyPresenter;
    /**
     * Expense names grouped by expense type, filled one type at a time as name responses arrive;
     * after each one, the whole map is passed to the adapter.
     */
    private Map<ExpenseTypeEntity, List<ExpenseDetailNameEntity>> expenseNameCollection = new HashMap<ExpenseTypeEntity, List<ExpenseDetailNameEntity>>();
    private DelayReimbursementApplyAdapter delayReimbursementApplyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initControl();
    }

    /**
     * Id of the application being edited, or null for a new one; it decides whether the submit
     * request carries an id and an edit type.
     */
    private Long mApplyId;

    /**
     * Called after super.onCreate and dereferences the view holder and presenter fields straight
     * away, so initViewBean and initPresenter must already have set them.
     */
    private void initControl() {
        Intent intent = getIntent();
        DelayReimbursementDetailEntity delayReimbursementEntityTemp = (DelayReimbursementDetailEntity) intent.getSerializableExtra("data");
        // The adapter is created before the prefill check, so the new and edit paths both use this
        // one instance.
        delayReimbursementApplyAdapter = new DelayReimbursementApplyAdapter(this, delayReimbursementApplyViewholder.recyclerView, delayReimbursementApplyViewholder.applyFooterSumMoneyTv);
        if (delayReimbursementEntityTemp != null) {
            List<DelayReimbursementEntity> delayReimbursementEntityListTemp = new ArrayList<DelayReimbursementEntity>();
            // Each non-null detail row becomes one editable row, with its expense name rebuilt
            // from the stored id and description; every row gets the parent application's type id.
            if (delayReimbursementEntityTemp.delayDetailDtos != null && delayReimbursementEntityTemp.delayDetailDtos.size() > 0) {
                for (int i = 0; i < delayReimbursementEntityTemp.delayDetailDtos.size(); i++) {
                    DelayReimbursementSubmitEntity delayReimbursementSubmitEntityTemp = delayReimbursementEntityTemp.delayDetailDtos.get(i);
                    if (delayReimbursementSubmitEntityTemp != null) {
                        DelayReimbursementEntity delayReimbursementEntity = new DelayReimbursementEntity();
                        delayReimbursementEntity.expenseHappenTime = delayReimbursementSubmitEntityTemp.expenseDate;
                        delayReimbursementEntity.amount = delayReimbursementSubmitEntityTemp.amount;
                        ExpenseDetailNameEntity expenseDetailNameEntity = new ExpenseDetailNameEntity();
                        expenseDetailNameEntity.id = delayReimbursementSubmitEntityTemp.expenseTypeDetailId;
                        expenseDetailNameEntity.name = delayReimbursementSubmitEntityTemp.expenseDetailTypeDesc;
                        expenseDetailNameEntity.expenseTypeId = delayReimbursementEntityTemp.expenseTypeId;
                        delayReimbursementEntity.expenseDetailNameEntity = expenseDetailNameEntity;
                        delayReimbursementEntityListTemp.add(delayReimbursementEntity);
                        // Seeds the running total from the prefilled rows. For example, details of
                        // 30.0 and 20.0 leave amount at 50.0, so an edit submitted without changes
                        // sends that sum.
                        amount += delayReimbursementSubmitEntityTemp.amount;
                    }
                }
            }
            // The selected type is rebuilt from the application's own type id and description,
            // then passed to the adapter together with the reason and the rows.
            ExpenseTypeEntity expenseTypeEntity = new ExpenseTypeEntity();
            expenseTypeEntity.id = delayReimbursementEntityTemp.expenseTypeId.intValue();
            expenseTypeEntity.name = delayReimbursementEntityTemp.expenseTypeDesc;
            this.mApplyId = delayReimbursementEntityTemp.id;
            delayReimbursementApplyAdapter.setData(delayReimbursementEntityTemp.reason, expenseTypeEntity, delayReimbursementEntityListTemp);
        }
        delayReimbursementApplyViewholder.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        delayReimbursementApplyViewholder.recyclerView.setAdapter(delayReimbursementApplyAdapter);
        // Starts the type load. The presenter follows it with one name request per type, so
        // expenseNameCollection fills in later through getExpenseNameDataSuccess.
        delayReimbursementApplyPresenter.getExpenseTypeData();
        delayReimbursementApplyViewholder.applyFooterCommitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order: type, reason, a non-empty row list, then each row's
                // name, date and amount. The first failure shows a toast and returns without
                // sending anything.
                List<DelayReimbursementEntity> delayReimbursementEntityList = delayReimbursementApplyAdapter.getDelayReimbursementEntityList();
                ExpenseTypeEntity expenseTypeEntity = delayReimbursementApplyAdapter.getDelayReimbursementApplyTypeEnum();
                if (expenseTypeEntity == null) {
                    ToastAlert.showShort("请选择费用类型");
                    return;
                }
                String reason = delayReimbursementApplyAdapter.getReason();
                if (TextUtils.isEmpty(reason)) {
                    ToastAlert.showShort("请填写延迟原因");
                    return;
                }
                if (delayReimbursementEntityList == null || delayReimbursementEntityList.size() == 0) {
                    ToastAlert.showShort("请添加延迟明细");
                    return;
                }
                List<DelayReimbursementSubmitEntity> delayReimbursementSubmitEntityList = new ArrayList<DelayReimbursementSubmitEntity>();
                // Null rows are skipped without a message. Row numbers in the messages are
                // 1-based, so a missing date in the row at index 1 reports row 2.
                for (int i = 0; i < delayReimbursementEntityList.size(); i++) {
                    DelayReimbursementEntity delayReimbursementEntity = delayReimbursementEntityList.get(i);
                    if (delayReimbursementEntity != null) {
                        if (delayReimbursementEntity.expenseDetailNameEntity == null) {
                            ToastAlert.showShort("延迟明细" + (i + 1) + "请选择费用名称");
                            return;
                        } else if (delayReimbursementEntity.expenseHappenTime == null) {
                            ToastAlert.showShort("延迟明细" + (i + 1) + "请选择费用发生日期");
                            return;
                        } else if (delayReimbursementEntity.amount == null) {
                            ToastAlert.showShort("延迟明细" + (i + 1) + "请填写费用金额");
                            return;
                        } else {
                            DelayReimbursementSubmitEntity delayReimbursementSubmitEntity = new DelayReimbursementSubmitEntity();
                            delayReimbursementSubmitEntity.amount = delayReimbursementEntity.amount;
                            delayReimbursementSubmitEntity.expenseDate = delayReimbursementEntity.expenseHappenTime;
                            // Only the name's id is sent for each row; the type travels once, in
                            // request.expenseTypeId.
                            delayReimbursementSubmitEntity.expenseTypeDetailId = delayReimbursementEntity.expenseDetailNameEntity.id;
                            delayReimbursementSubmitEntityList.add(delayReimbursementSubmitEntity);
                        }
                    }
                }
                DelayReimbursementSubmitRequest request = new DelayReimbursementSubmitRequest();
                // an existing id means the application is being edited
                if (null != mApplyId) {
                    request.id = mApplyId;
                    request.receiptEditType = 1;
                }
                // The total is not recomputed here. It is the value last set by showBalanceValue
                // or by the prefill loop in initControl.
                request.amount = amount;
                request.reason = reason;
                request.expenseTypeId = expenseTypeEntity.id;
                request.delayDetailDtos = delayReimbursementSubmitEntityList;
                // The loading dialog is dismissed in both applayReimbursementSuccess and
                // applayReimbursementFailure.
                showLoadingDialog();
                delayReimbursementApplyPresenter.applayReimbursement(request);
                // Runs as soon as the request is started, not when the response arrives, and shows
                // the same total that was sent.
                delayReimbursementApplyViewholder.applyFooterSumMoneyTv.setText("¥" + DataUtils.dataFormat(amount + ""));
            }
        });
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // BALANCE_SUM_SIGN triggers a recount from the adapter's current rows. OPTION_ACTION
        // carries an OptionEntity whose position becomes the adapter's selection.
        if (eventBusMsg.getTypeStr().equals("BALANCE_SUM_SIGN")) {
            List<DelayReimbursementEntity> delayReimbursementEntityList = delayReimbursementApplyAdapter.getDelayReimbursementEntityList();
            showBalanceValue(delayReimbursementEntityList);
        } else if (eventBusMsg.getTypeStr().equals("OPTION_ACTION")) {
            OptionEntity optionEntity = (OptionEntity) eventBusMsg.getObject();
            int position = optionEntity.position;
            delayReimbursementApplyAdapter.setSelection(position);
        }
    }

    /**
     * Running total of the rows' amounts, sent as request.amount. It is set at construction,
     * before onCreate, so the prefill loop can add to it; showBalanceValue later replaces it.
     */
    private Double amount = 0.00;

    /**
     * Sums every non-null amount of every non-null row. For example, rows of 12.5, no amount and
     * 7.5 give 20.0. An empty or null list resets the total to zero and shows ¥0.00 directly.
     */
    private void showBalanceValue(List<DelayReimbursementEntity> delayReimbursementEntityList) {
        Double sum = 0.00;
        if (delayReimbursementEntityList == null || delayReimbursementEntityList.size() == 0) {
            amount = sum;
            delayReimbursementApplyViewholder.applyFooterSumMoneyTv.setText("¥0.00");
            return;
        }
        for (int i = 0; i < delayReimbursementEntityList.size(); i++) {
            if (delayReimbursementEntityList.get(i) != null) {
                if (delayReimbursementEntityList.get(i).amount != null) {
                    sum += delayReimbursementEntityList.get(i).amount;
                }
            }
        }
        amount = sum;
        delayReimbursementApplyViewholder.applyFooterSumMoneyTv.setText("¥" + DataUtils.dataFormat(sum + ""));
    }

    @Override
    protected DelayReimbursementApplyPresenter initPresenter() {
        // Keeps its own reference to the presenter as well as returning it, so initControl and the
        // click handler can call methods specific to this presenter.
        delayReimbursementApplyPresenter = new DelayReimbursementApplyPresenter(this);
        return delayReimbursementApplyPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View parentView) {
        // Stored in a field so initControl and the callbacks can reach the list, the footer total
        // and the commit button.
        delayReimbursementApplyViewholder = new DelayReimbursementApplyViewholder(parentView);
        return delayReimbursementApplyViewholder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.setLeftText("返回").setMidtText("延迟报销");
    }

    @Override
    public void getExpenseNameDataSuccess(List<ExpenseDetailNameEntity> expenseDetailEntityList, ExpenseTypeEntity expenseTypeEntity) {
        // Each response puts its list under the type object it was requested for, and the whole
        // map is handed to the adapter again. Names therefore appear type by type, in whatever
        // order the replies arrive.
        expenseNameCollection.put(expenseTypeEntity, expenseDetailEntityList);
        delayReimbursementApplyAdapter.setExpenseNameCollection(expenseNameCollection);
    }

    @Override
    public void getExpenseNameDataFailure(String errorMsg, ExpenseTypeEntity expenseTypeEntity) {
        // A failure is reported only when the type is known, and nothing is added to the map for
        // that type.
        if (expenseTypeEntity != null) {
            ToastAlert.showShort(expenseTypeEntity.name + "获取费用名称失败！");
        }
    }

    @Override
    public void applayReimbursementSuccess() {
        // Posts two events so other screens can refresh the reimbursement list and close the
        // detail screen, then closes this one.
        dismissLoadingDialog();
        ToastAlert.showShort("延迟报销申请成功！");
        EventBus.getDefault().post(new EventBusEntity("REFRESH_REIMBURSEMENT_LIST", null));
        EventBus.getDefault().post(new EventBusEntity("CLOSE_DETAIL_FOR_REIMBURSEMENT", null));
        finish();
    }

    @Override
    public void applayReimbursementFailure(String errorMsg) {
        // The screen stays open with the entered rows, so the user can correct them and submit
        // again.
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, errorMsg);
    }

    @Override
    public void getExpenseTypeDataSuccess(List<ExpenseTypeEntity> expenseTypeEntityList) {
        delayReimbursementApplyAdapter.setExpenseTypeEntityData(expenseTypeEntityList);
    }

    /**
     * Nothing is shown when the type list fails to load, and the adapter keeps whatever types it
     * already had.
     */
    @Override
    public void getExpenseTypeDataFailure(String errorMsg) {
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_delayreimbursementapply;
    }
}
