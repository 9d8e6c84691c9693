/*
 * Shows one overtime application and lets the user act on it. onCreate reads the application id
 * and request type from the intent, sets up a 12-column grid for the detail list and asks the
 * presenter for the details; the presenter answers through the view callbacks below.
 * getDataSuccess fills the list, picks which action bar to show and wires its buttons to agree,
 * reject, recall or re-edit. Agree, reject and recall go back through the presenter; on success
 * the activity broadcasts the new status on EventBus and closes, while re-edit opens the
 * new-overtime form with the loaded entity.
 */
package com.melnono.oa.ui.home.work.approvemsg.overtimeapply;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.ApplyDetailHelper;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalEventBusEntity;
import com.melnono.oa.ui.home.work.approvemsg.IApplyDetailDialogListener;
import com.melnono.oa.ui.home.work.newworkovertime.NewWorkOverTimeActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OvertimeApplyActivity extends BaseActivity<IOvertimeApplyContract.IOvertimeApplyView, OvertimeApplyPresenter> implements IOvertimeApplyContract.IOvertimeApplyView {

    private OvertimeApplyPresenter overtimeApplyPresenter;
    /**
     * Twelve columns divide evenly, so a row can hold three cells of span 4 or four cells of span
     * 3.
     */
    private static final int RECYCLERVIEW_SPANCOUNT = 12;
    private GridLayoutManager gridLayoutManager = null;
    private OverTimeApplyAdapter overTimeApplyAdapter;
    private OverTimeApplyViewHolder overTimeApplyViewHolder;
    /**
     * Refreshed from the adapter on every span lookup rather than stored once.
     */
    private List<Integer> integerList;
    private int applyReqType;
    private long id;
    private HeadTitleBuilder headTitleBuilder;
    private ApplyDetailHelper applyDetailHelper = new ApplyDetailHelper();
    private int applyType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to -1 when the intent carries no id, which makes reRequest skip loading.
        id = getIntent().getLongExtra("id", -1);
        applyReqType = getIntent().getIntExtra("applyReqType", 0);
        // initControl dereferences overTimeApplyViewHolder and overtimeApplyPresenter, which only
        // initViewBean and initPresenter assign, so those must have run by this point.
        initControl();

    }

    private void initControl() {

        overTimeApplyAdapter = new OverTimeApplyAdapter(this);

        gridLayoutManager = new GridLayoutManager(this, RECYCLERVIEW_SPANCOUNT);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The type list is read on each call so the lookup follows whatever data setData
                // last gave the adapter; position must lie within that list.
                integerList = overTimeApplyAdapter.getTypeList();
                // Example: three type-5 items take 4 of 12 spans each and share one row, four
                // type-8 items take 3 each and share one row, and any other type fills a whole
                // row.
                if (integerList.get(position) == 5) {
                    return 4;
                }
                if (integerList.get(position) == 8) {
                    return 3;
                }
                return RECYCLERVIEW_SPANCOUNT;
            }
        });
        overTimeApplyViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        overTimeApplyViewHolder.recyclerView.setAdapter(overTimeApplyAdapter);

        reRequest();

        // The retry button reloads without the id check that reRequest makes.
        overTimeApplyViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                overtimeApplyPresenter.getData(id, applyReqType, applyType);

            }
        });

    }

    /**
     * 会重新请求
     */
    private void reRequest() {
        Log.i("OvertimeApplyActivity","重新调用");
        // With id -1 nothing is requested and no loading dialog appears.
        if (id != -1) {
            showLoadingDialog();
            overtimeApplyPresenter.getData(id, applyReqType, applyType);
        }
    }

    @Override
    protected OvertimeApplyPresenter initPresenter() {
        // Kept in a field as well as returned so the click listeners can call getData and
        // applySuggess directly.
        overtimeApplyPresenter = new OvertimeApplyPresenter(this);
        return overtimeApplyPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        overTimeApplyViewHolder = new OverTimeApplyViewHolder(view);
        return overTimeApplyViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // Default title shown until the details arrive; getDataSuccess may replace it with an
        // applicant-specific title.
        this.headTitleBuilder.setLeftText(getResources().getString(R.string.back_word)).setMidtText("加班审批");
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_overtimeapply;
    }

    ////////////////////////////iview////////////////////////////////////////
    @Override
    public void getDataSuccess(final ApplyDetailCellEntity applyDetailCellEntity) {
        dismissLoadingDialog();
        // The checks run in this order and the first match wins: approve form, then recall bar,
        // then re-edit bar; if none applies, all three plus fragmentLl are hidden and the details
        // stay read-only.
        if (applyDetailHelper.isShowFormLayout(applyDetailCellEntity)) {
            overTimeApplyViewHolder.applyDetailLl.setVisibility(View.VISIBLE);
            overTimeApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            overTimeApplyViewHolder.applyReedit.setVisibility(View.GONE);
            // Listeners are set again on each successful load, replacing the ones from an earlier
            // load.
            overTimeApplyViewHolder.passTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyDetailHelper.showApplyAgreeDialog(OvertimeApplyActivity.this, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                            showLoadingDialog();
                            // Sends opts 0 to agree; the opinion goes out without an emptiness
                            // check, and this listener does not dismiss the dialog.
                            overtimeApplyPresenter.applySuggess(id, 0, suggestMsg);
                        }
                    });
                }
            });
            overTimeApplyViewHolder.rejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyDetailHelper.showApplyRejectDialog(OvertimeApplyActivity.this, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                            // A reject needs an opinion: with empty text the dialog stays open and
                            // a toast asks for one, otherwise the dialog closes and opts 1 is
                            // sent.
                            if (!TextUtils.isEmpty(suggestMsg)) {
                                tDialog.dismiss();
                                showLoadingDialog();
                                overtimeApplyPresenter.applySuggess(id, 1, suggestMsg);
                            } else {
                                ToastAlert.showShort("请输入驳回意见");
                            }
                        }
                    });
                }
            });
        } else if (applyDetailHelper.isShowRecallFormLayout(applyDetailCellEntity)) {
            overTimeApplyViewHolder.applyRecallLl.setVisibility(View.VISIBLE);
            overTimeApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            overTimeApplyViewHolder.applyReedit.setVisibility(View.GONE);
            overTimeApplyViewHolder.applyRecallLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApplyDetailHelper.showAlertDialog(OvertimeApplyActivity.this, "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog tDialog) {
                            showLoadingDialog();
                            // Sends opts 2 to recall, with an empty message.
                            overtimeApplyPresenter.applySuggess(id, 2, "");
                        }

                        @Override
                        public void clickCancel(TDialog tDialog) {

                        }
                    });
                }
            });
        } else if (applyDetailHelper.isShowReeditFormLayout(applyDetailCellEntity)) {
            overTimeApplyViewHolder.applyReedit.setVisibility(View.VISIBLE);
            overTimeApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            overTimeApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            overTimeApplyViewHolder.applyReedit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApplyDetailHelper.showAlertDialog(OvertimeApplyActivity.this, "确定重新编辑？", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog tDialog) {
                            // Re-edit does not go through the presenter; it hands the loaded
                            // entity to the new-overtime form and closes this screen.
                            Intent intent = new Intent(mContext, NewWorkOverTimeActivity.class);
                            intent.putExtra("value", applyDetailCellEntity);
                            mContext.startActivity(intent);
                            finish();
                        }

                        @Override
                        public void clickCancel(TDialog tDialog) {

                        }
                    });
                }
            });
        } else {
            overTimeApplyViewHolder.applyReedit.setVisibility(View.GONE);
            overTimeApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            overTimeApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            overTimeApplyViewHolder.fragmentLl.setVisibility(View.GONE);
        }

        // Resets the error view in case an earlier load or retry failed.
        overTimeApplyViewHolder.netErrorFragment.setVisibility(View.GONE);
        overTimeApplyViewHolder.contentFragment.setVisibility(View.VISIBLE);

        // After setData the span lookup reads the new type list, so cell widths follow the new
        // rows.
        overTimeApplyAdapter.setData(applyDetailCellEntity);

        // With no operator entity the title set in setHeadTitle stays.
        if (applyDetailCellEntity.operatePersonalEntity != null) {
            // A match between the operator id and the logged-in user id gives the own-application
            // title; otherwise the operator's name is put in front of the title text.
            if (applyDetailCellEntity.operatePersonalEntity.id == BeanManager.getInstance().getUserInfo().userId) {
                headTitleBuilder.setMidtText("我的加班申请");
            } else {
                headTitleBuilder.setMidtText(applyDetailCellEntity.operatePersonalEntity.name + "的加班申请");
            }
        }
    }

    @Override
    public void getDataFailure(String error) {
        dismissLoadingDialog();
        // Both branches hide the content and show the network-error view; they differ only in how
        // the message appears: the exact no-network text as a short toast, any other non-empty
        // message as an alert dialog. A null error takes the else branch and shows no message.
        if (error != null && error.equals("网络未连接，请连接后重试")) {
            overTimeApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            overTimeApplyViewHolder.contentFragment.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(error)) {
                ToastAlert.showShort(error);
            }
        } else {
            overTimeApplyViewHolder.contentFragment.setVisibility(View.GONE);
            overTimeApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(error)) {
                AlertDialogUtils.showAlertDialog(this, error);
            }
        }
    }

    @Override
    public void applySuccess(int currentStatus) {
        dismissLoadingDialog();
        // currentStatus is the opts value sent with the action, so 0, 1 or 2 for agree, reject or
        // recall.
        getTipMsg(currentStatus);
        // Broadcasts the id and new status under REFRASH_DATA_FOR_APPLY_OPERATE so subscribers can
        // update that entry before this screen closes.
        ApprovalEventBusEntity approvalEventBusEntity = new ApprovalEventBusEntity(id, currentStatus);
        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_OPERATE", approvalEventBusEntity));
        finish();
    }

    @Override
    public void applyFailure(String error) {
        dismissLoadingDialog();
        // The screen stays open on failure, so the user can try the action again.
        AlertDialogUtils.showAlertDialog(OvertimeApplyActivity.this, error);
    }
////////////////////////////iview////////////////////////////////////////
}
