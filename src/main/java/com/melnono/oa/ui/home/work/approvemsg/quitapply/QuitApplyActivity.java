/*
 * Shows one application record as a 12-column grid and lets the user approve, reject or recall it.
 * onCreate reads the record id from the intent and asks the presenter for data. getDataSuccess or
 * getDataFailure then switch between the content and error panels, wire the action buttons that
 * ApplyDetailHelper picks, and fill the adapter. Each decision goes back through applySuggess with
 * a code: 0 to agree, 1 to reject, 2 to recall. On applySuccess the screen posts a refresh event
 * carrying the id and the new status, then closes itself.
 */
package com.melnono.oa.ui.home.work.approvemsg.quitapply;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @des 离职申请
 */

public class QuitApplyActivity extends BaseActivity<IQuitApplyContract.IQuitApplyView, QuitApplyPresenter>
  implements IQuitApplyContract.IQuitApplyView {
    /**
     * Request type read from the intent extra "applyReqType" (0 if absent) and passed unchanged to
     * every getData call.
     */
    private int applyReqType;
    /**
     * Record id from the intent. A value of -1 means no id was given, and reRequest then skips the
     * initial load. The id is also sent with every applySuggess call.
     */
    private long id;
    /**
     * Same instance that initPresenter returns to the base class, kept here so the listeners can
     * call it directly.
     */
    private QuitApplyPresenter quitApplyPresenter;
    private int applyType;
    private QuitApplyViewHolder quitApplyViewHolder;
    private QuitApplyAdapter quitApplyAdapter;
    private GridLayoutManager gridLayoutManager = null;
    private List<Integer> integerList;
    private HeadTitleBuilder headTitleBuilder;
    private ApplyDetailHelper applyDetailHelper = new ApplyDetailHelper();
    /**
     * Grid width in spans; getSpanSize divides it among cells by type.
     */
    private static final int RECYCLERVIEW_SPANCOUNT = 12;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_quitapply;
    }

    @Override
    protected QuitApplyPresenter initPresenter() {
        quitApplyPresenter = new QuitApplyPresenter(this);
        return quitApplyPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        quitApplyViewHolder = new QuitApplyViewHolder(rootView);
        return quitApplyViewHolder;
    }

    /**
     * Incoming bus events are ignored here; this screen only posts them.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getLongExtra("id", -1);
        applyReqType = getIntent().getIntExtra("applyReqType", 0);
        initControl();
    }

    private void initControl() {
        quitApplyAdapter = new QuitApplyAdapter(this);
        gridLayoutManager = new GridLayoutManager(this, RECYCLERVIEW_SPANCOUNT);
        // Cells are sized by their type from the adapter's type list. Type 5 takes 4 of 12 spans
        // (three per row), type 8 takes 3 (four per row), and any other type fills the whole row.
        // The list is re-read on each call rather than cached once, so position must fall inside
        // it.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                integerList = quitApplyAdapter.getTypeList();
                if (integerList.get(position) == 5) {
                    return 4;
                } else if (integerList.get(position) == 8) {
                    return 3;
                } else {
                    return RECYCLERVIEW_SPANCOUNT;
                }
            }
        });
        quitApplyViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        quitApplyViewHolder.recyclerView.setAdapter(quitApplyAdapter);
        reRequest();
        // The retry view reloads without the id check that reRequest applies.
        quitApplyViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog();
                quitApplyPresenter.getData(id, applyReqType, applyType);
            }
        });
    }

    private void reRequest() {
        // With no id extra there is nothing to fetch, so no loading dialog is shown and no request
        // is made.
        if (id != -1) {
            showLoadingDialog();
            quitApplyPresenter.getData(id, applyReqType, applyType);
        }
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder head) {
        headTitleBuilder = head;
        // Default title; getDataSuccess replaces it when the record carries applicant data.
        head.setLeftText(getResources().getString(R.string.back_word)).setMidtText("离职审批");
    }

    @Override
    public void getDataSuccess(ApplyDetailCellEntity quitApplyEntity) {
        dismissLoadingDialog();
        // ApplyDetailHelper decides which action bar fits this record: approve and reject, recall,
        // or none.
        if (applyDetailHelper.isShowFormLayout(quitApplyEntity)) {
            quitApplyViewHolder.applyDetailLl.setVisibility(View.VISIBLE);
            quitApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            quitApplyViewHolder.passTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    applyDetailHelper.showApplyAgreeDialog(QuitApplyActivity.this, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String message, final TDialog tDialog) {
                            showLoadingDialog();
                            // Code 0 submits an approval; the message is sent as typed, with no
                            // emptiness check here.
                            quitApplyPresenter.applySuggess(id, 0, message);
                        }
                    });
                }
            });
            quitApplyViewHolder.rejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    applyDetailHelper.showApplyRejectDialog(QuitApplyActivity.this, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String message, final TDialog tDialog) {
                            // A rejection needs a reason. An empty message keeps the dialog open
                            // and shows a prompt. Otherwise the dialog is closed and the request
                            // is sent with code 1.
                            if (!TextUtils.isEmpty(message)) {
                                tDialog.dismiss();
                                showLoadingDialog();
                                quitApplyPresenter.applySuggess(id, 1, message);
                            } else {
                                ToastAlert.showShort("请输入驳回意见");
                            }
                        }
                    });
                }
            });
        } else if (applyDetailHelper.isShowRecallFormLayout(quitApplyEntity)) {
            quitApplyViewHolder.applyRecallLl.setVisibility(View.VISIBLE);
            quitApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            quitApplyViewHolder.applyRecallLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Recall asks for confirmation, then sends code 2 with an empty message;
                    // cancel does nothing.
                    ApplyDetailHelper.showAlertDialog(QuitApplyActivity.this, "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog tDialog) {
                            showLoadingDialog();
                            quitApplyPresenter.applySuggess(id, 2, "");
                        }

                        @Override
                        public void clickCancel(TDialog tDialog) {

                        }
                    });
                }
            });
        } else {
            quitApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            quitApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            // With no action available, the whole action area is hidden, not just the two bars.
            quitApplyViewHolder.fragmentLl.setVisibility(View.GONE);
        }
        // Runs after every branch above, so a successful retry clears an earlier error panel.
        quitApplyViewHolder.netErrorFragment.setVisibility(View.GONE);
        quitApplyViewHolder.contentFragment.setVisibility(View.VISIBLE);
        quitApplyAdapter.setData(quitApplyEntity);
        if (quitApplyEntity.operatePersonalEntity != null) {
            // Compares the applicant's id with the logged-in user's userId to choose between a
            // personal title and one prefixed with the applicant's name. Without operator data the
            // default title stays. Uses the builder saved in setHeadTitle.
            if (quitApplyEntity.operatePersonalEntity.id == BeanManager.getInstance().getUserInfo().userId) {
                headTitleBuilder.setMidtText("我的离职申请");
            } else {
                headTitleBuilder.setMidtText(quitApplyEntity.operatePersonalEntity.name + "的离职申请");
            }
        }
    }

    @Override
    public void getDataFailure(String errorMsg) {
        dismissLoadingDialog();
        // Both branches hide the content and show the error panel, so the retry view is reachable.
        // The exact network-disconnected text is shown as a short toast, and any other non-empty
        // message as a dialog. A null or empty message switches the panels with no notice.
        if ( errorMsg != null && errorMsg.equals("网络未连接，请连接后重试") ){
            quitApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            quitApplyViewHolder.contentFragment.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastAlert.showShort(errorMsg);
            }
        } else {
            quitApplyViewHolder.contentFragment.setVisibility(View.GONE);
            quitApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(errorMsg)) {
                AlertDialogUtils.showAlertDialog(this, errorMsg);
            }
        }
    }

    @Override
    public void applySuccess(int currentStatus) {
        dismissLoadingDialog();
        getTipMsg(currentStatus);
        // Subscribers to the key REFRASH_DATA_FOR_APPLY_OPERATE receive the record id and its new
        // status, and then the screen closes.
        ApprovalEventBusEntity approvalEventBusEntity = new ApprovalEventBusEntity(id, currentStatus);
        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_OPERATE", approvalEventBusEntity));
        finish();
    }

    @Override
    public void applyFailure(String errorMsg) {
        // On failure the screen stays open behind the dialog, so the user can submit the decision
        // again.
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, errorMsg);
    }
}
