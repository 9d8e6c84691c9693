/*
 * Binds a list of expense receipts (reimbursements, loans, repayments, fund requests, delays,
 * supplier, settlement and cross-year forms) into a RecyclerView. Each row shows a title, date,
 * unread dot, four labelled fields and a coloured process status. The labels and click targets are
 * chosen per receiptType, and the isFromNewApprovalFragment flag decides whether a click opens a
 * type-specific detail activity or the shared pager detail screen. In the approval flow, rows
 * awaiting the user's decision show pass, direct-pass and reject buttons that post an EventBus
 * event rather than calling the server here. markMsgReaded uses two id-keyed maps, filled during
 * binding, to clear a row's unread state after it is shown.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.manage.entity.entity.ReimbursementListContentEntity;
import com.melnono.oa.ui.home.work.approvemsg.ApplyDetailHelper;
import com.melnono.oa.ui.home.work.approvemsg.IApplyDetailDialogListener;
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.HandleStatusEnum;
import com.melnono.oa.ui.home.work.approvemsg.newapprovallist.NewApprovalListActivity;
import com.melnono.oa.ui.home.work.approvemsg.newapprovallist.forreimbursement.EventbusApplyActionForReimbursementEntity;
import com.melnono.oa.ui.home.work.approvemsg.requestfunds.RequestFundsDetailActivity;
import com.melnono.oa.ui.home.work.approvemsg.settlement.SettlementDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.detailactivity.AllReimbursementDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.loandetail.LoanDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.refunddetail.RefundDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.ReimbursementDetailActivity;
import com.melnono.oa.ui.utils.DataUtils;
import com.melnono.oa.ui.view.dialog.TDialog;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The adapter holds no item state of its own beyond the list given to setData and the two lookup
 * maps that binding fills, so every row view is rebuilt from its entity in onBindViewHolder.
 */
public class ReimbursementListAdapter extends RecyclerView.Adapter<ReimbursementListItemViewholder> {

    private Context context;
    /**
     * View-type code returned by getItemViewType for rows whose status is recalled or rejected;
     * TYPE_DEFAULT covers every other status.
     */
    public static int TYPE_ENABLE_DELETE = 1101;
    public static int TYPE_DEFAULT = 1102;
    private List<ReimbursementListContentEntity> reimbursementListContentEntityList;
    /**
     * Decides the title prefix and the isFromByMe extra passed to detail screens; it may stay null
     * when the two-argument constructor is used, which counts as "not started by me".
     */
    private HandleStatusEnum mHandleStatusEnum;
    /**
     * When true, row clicks go through jumpViewPageActivity and the approval buttons get
     * listeners; when false, the main receipt types open their own detail activity and the buttons
     * stay without handlers.
     */
    private boolean isFromNewApprovalFragment;
    /**
     * Maps processAndTask to the unread-dot ImageView of the row last bound for it, so
     * markMsgReaded can hide the dot without a rebind; only non-empty keys are stored.
     */
    private Map<String, ImageView> redPointCollections = new HashMap<>();
    /**
     * Maps processAndTask to its entity so markMsgReaded can also flip the data, keeping the dot
     * hidden if the row is bound again.
     */
    private Map<String, ReimbursementListContentEntity> reimbursementListContentEntityHashMap = new HashMap<>();

    /**
     * Clears the unread marker for one item: hides the cached dot view and sets messageRead to 1.
     * For example, after markMsgReaded("p1"), a later bind of the row whose processAndTask is "p1"
     * reads messageRead == 1 and keeps the dot GONE. An id never bound yet is ignored, because
     * both maps return null.
     */
    public void markMsgReaded(String id) {
        // Empty or null ids return at once, matching the rule that only non-empty keys are put
        // into redPointCollections.
        if (TextUtils.isEmpty(id)) return;
        ImageView imageView = redPointCollections.get(id);
        if (imageView != null) imageView.setVisibility(View.GONE);
        ReimbursementListContentEntity reimbursementListContentEntity = reimbursementListContentEntityHashMap.get(id);
        if (reimbursementListContentEntity != null) reimbursementListContentEntity.messageRead = 1;
    }

    /**
     * Supplies the filter, page and user data that jumpViewPageActivity needs; while it is unset,
     * that method starts nothing.
     */
    private IReimbursementListViewpageListener iReimbursementListViewpageListener;

    public void setiReimbursementListViewpageListener(IReimbursementListViewpageListener iReimbursementListViewpageListener) {

        this.iReimbursementListViewpageListener = iReimbursementListViewpageListener;
    }

    /**
     * Leaves mHandleStatusEnum null; it can be set later through setHandleStatusEnum.
     */
    public ReimbursementListAdapter(Context context, boolean isFromNewApprovalFragment) {

        this.context = context;
        this.isFromNewApprovalFragment = isFromNewApprovalFragment;
    }

    /**
     * Delegates to the two-argument constructor and then fixes the status tab, which affects
     * titles and the isFromByMe extra.
     */
    public ReimbursementListAdapter(Context context, boolean isFromNewApprovalFragment, HandleStatusEnum handleStatusEnum) {

        this(context, isFromNewApprovalFragment);
        mHandleStatusEnum = handleStatusEnum;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show up on the next bind. A null list is allowed and yields zero items.
     */
    public void setData(List<ReimbursementListContentEntity> reimbursementListContentEntityListParams) {
        this.reimbursementListContentEntityList = reimbursementListContentEntityListParams;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list instance that was passed to setData, or null before any data is set.
     */
    public List<ReimbursementListContentEntity> getReimbursementListContentEntityList() {
        return reimbursementListContentEntityList;
    }

    /**
     * Does not refresh the list on its own; rows already bound keep their old title until they are
     * bound again.
     */
    public void setHandleStatusEnum(HandleStatusEnum handleStatusEnum) {
        this.mHandleStatusEnum = handleStatusEnum;
    }

    /**
     * Holds the most recent pass or reject dialog opened from a row, replaced on each button
     * press. It is public, so the hosting screen can reach it.
     */
    public TDialog tDialog;

    @Override
    public ReimbursementListItemViewholder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type inflates the same layout, so TYPE_ENABLE_DELETE and TYPE_DEFAULT do not
        // change the row's look here.
        View view = LayoutInflater.from(context).inflate(R.layout.reimbursement_approval_list_item, parent, false);
        ReimbursementListItemViewholder mainViewHolder = new ReimbursementListItemViewholder(view);
        return mainViewHolder;
    }

    @Override
    public void onBindViewHolder(ReimbursementListItemViewholder holder, int position) {
        // The holder is marked non-recyclable, so RecyclerView does not reuse it for another
        // position. The dot view cached in redPointCollections therefore keeps belonging to this
        // entity, and per-type tweaks such as hiding title3Ll do not carry over to other rows.
        holder.setIsRecyclable(false);
        // The extra row is hidden by default on every bind; only the settlement branch makes it
        // visible.
        holder.needHindLl.setVisibility(View.GONE);
        final ReimbursementListContentEntity reimbursementListContentEntity = reimbursementListContentEntityList.get(position);
        final Integer receiptType = reimbursementListContentEntity.receiptType;
        // On the "started by me" tab the submitter is the user, so the title reads "我的-" plus the
        // type description; otherwise it is the submitter's name, a dash and the description.
        if (mHandleStatusEnum == HandleStatusEnum.STARTFROMME) {
            holder.mTypeTv.setText("我的-" + reimbursementListContentEntity.receiptTypeDesc);
        } else {
            holder.mTypeTv.setText(reimbursementListContentEntity.submittedName + "-" + reimbursementListContentEntity.receiptTypeDesc);
        }
        Long startedDate = reimbursementListContentEntity.startedDate;

        // startedDate is epoch milliseconds, which SimpleDateFormat.format accepts as a Number.
        // For example, 86400000 formats as 1970-01-02 in a UTC default time zone. When it is null,
        // the date view keeps its layout text.
        if (startedDate != null) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            holder.mDateTv.setText(df.format(startedDate));
        }
        // The dot shows only when messageRead is exactly 0; null or any other value hides it.
        if (reimbursementListContentEntity.messageRead != null) {
            if (reimbursementListContentEntity.messageRead == 0) {
                holder.unknowReadStatusIv.setVisibility(View.VISIBLE);
            } else {
                holder.unknowReadStatusIv.setVisibility(View.GONE);
            }
        } else {
            holder.unknowReadStatusIv.setVisibility(View.GONE);
        }
        // The dot view is cached only under a non-empty processAndTask, since markMsgReaded
        // rejects empty ids anyway.
        if (reimbursementListContentEntity != null && !TextUtils.isEmpty(reimbursementListContentEntity.processAndTask)) {
            redPointCollections.put(reimbursementListContentEntity.processAndTask, holder.unknowReadStatusIv);
        }
        // The entity map is written for every bound row. A null key is accepted by HashMap, but
        // such an entry can never be reached through markMsgReaded.
        reimbursementListContentEntityHashMap.put(reimbursementListContentEntity.processAndTask, reimbursementListContentEntity);
        // The four main receipt types share one layout filled by setType plus the common code in
        // the else branch. Every other type takes a branch here that sets its own labels, content
        // and click listener.
        if ((receiptType != BillTypeEnum.REIMBURSEMENT.getCode()) && receiptType != BillTypeEnum.BORROW.getCode()
                && receiptType != BillTypeEnum.REFUND.getCode()
                && receiptType != BillTypeEnum.REQUEST_FUNDS.getCode()) {

            // For a delay reimbursement the third field shows the delay reason, not a current
            // node.
            if (receiptType == BillTypeEnum.DELAY_REIMBURSEMENT.getCode()) {
                // 延迟报销
                holder.mTitleTv1.setText("费用类型");
                holder.mTitleTv2.setText("报销金额");
                holder.mTitleTv3.setText("延迟原因");
                holder.mTitleTv4.setText("流程状态");

                holder.mContentTv1.setText(reimbursementListContentEntity.expenseTypeDesc);
                holder.mContentTv2.setText("¥" + DataUtils.dataFormat(reimbursementListContentEntity.amount + ""));
                holder.mContentTv3.setText(reimbursementListContentEntity.reason);
                setStatus(holder, reimbursementListContentEntity);
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpViewPageActivity(reimbursementListContentEntity);
                    }
                });
            } else if (receiptType == BillTypeEnum.DELAY_REIMBURSEMENT.getCode()) {
                // 延迟报销
                holder.mTitleTv1.setText("费用类型");
                holder.mTitleTv2.setText("报销金额");
                holder.mTitleTv3.setText("延迟原因");
                holder.mTitleTv4.setText("流程状态");

                holder.mContentTv1.setText(reimbursementListContentEntity.expenseTypeDesc);
                holder.mContentTv2.setText("¥" + DataUtils.dataFormat(reimbursementListContentEntity.amount + ""));
                holder.mContentTv3.setText(reimbursementListContentEntity.reason);
                setStatus(holder, reimbursementListContentEntity);
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpViewPageActivity(reimbursementListContentEntity);
                    }
                });
            } else if (receiptType == BillTypeEnum.SUPPLIER.getCode()) {
                // 供应商
                holder.mTitleTv1.setText("供应商添加单号");
                holder.mTitleTv2.setText("当前节点");
                // Supplier receipts have only three fields, so the third label row is hidden and
                // mContentTv3 is left unset.
                holder.title3Ll.setVisibility(View.GONE);
                holder.mTitleTv4.setText("流程状态");
                holder.mContentTv1.setText(reimbursementListContentEntity.number);
                // A missing current node shows as "--" instead of an empty field, as in the other
                // node fields below.
                if (reimbursementListContentEntity.currentNode != null) {
                    holder.mContentTv2.setText(reimbursementListContentEntity.currentNode);
                } else {
                    holder.mContentTv2.setText("--");
                }
                setStatus(holder, reimbursementListContentEntity);
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpViewPageActivity(reimbursementListContentEntity);
                    }
                });
            } else if (receiptType == BillTypeEnum.SETTLEMENT.getCode()) {
                // 内部结算
                holder.needHindLl.setVisibility(View.VISIBLE);
                holder.mTitleTv1.setText("内部结算单号");
                holder.mTitleTv2.setText("转出总金额");
                holder.mTitleTv3.setText("转入总金额 ");
                holder.needHindTitle.setText("当前节点");
                holder.mTitleTv4.setText("流程状态");
                holder.mContentTv1.setText(reimbursementListContentEntity.number);
                // The "transfer out" and "transfer in" fields are both filled from the same amount
                // value of the entity.
                holder.mContentTv2.setText("¥" + DataUtils.dataFormat(reimbursementListContentEntity.amount + ""));
                holder.mContentTv3.setText("¥" + DataUtils.dataFormat(reimbursementListContentEntity.amount + ""));
                if (reimbursementListContentEntity.currentNode != null) {
                    holder.needHindContent.setText(reimbursementListContentEntity.currentNode);
                } else {
                    holder.needHindContent.setText("--");
                }
                setStatus(holder, reimbursementListContentEntity);
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The analytics event fires on every click, in both navigation modes.
                        UmengTrack.onEvent("expenseDetail_click", "type", "内部结算");
                        // Outside the approval flow, settlement opens its own detail activity with
                        // receiptId, receiptType, processInstanceId and whether the tab is
                        // "started by me"; inside it, the pager detail screen is used.
                        if (!isFromNewApprovalFragment) {

                            Intent intent = new Intent(context, SettlementDetailActivity.class);
                            intent.putExtra("receiptId", reimbursementListContentEntity.receiptId);
                            intent.putExtra("receiptType", reimbursementListContentEntity.receiptType);
                            intent.putExtra("processInstanceId", reimbursementListContentEntity.processInstanceId);
                            intent.putExtra("isFromByMe", mHandleStatusEnum == HandleStatusEnum.STARTFROMME);
                            context.startActivity(intent);
                        } else {
                            jumpViewPageActivity(reimbursementListContentEntity);
                        }
                    }
                });
            } else if (receiptType == BillTypeEnum.DELAY_PAYMENT.getCode()) {
                // 延迟还款
                holder.mTitleTv1.setText("延迟还款单号");
                holder.mTitleTv2.setText("借款余额");
                holder.mTitleTv3.setText("当前节点");
                holder.mTitleTv4.setText("流程状态");
                holder.mContentTv1.setText(reimbursementListContentEntity.number);
                holder.mContentTv2.setText("¥" + DataUtils.dataFormat(reimbursementListContentEntity.amount + ""));
                if (reimbursementListContentEntity.currentNode != null) {
                    holder.mContentTv3.setText(reimbursementListContentEntity.currentNode);
                } else {
                    holder.mContentTv3.setText("--");
                }
                setStatus(holder, reimbursementListContentEntity);
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpViewPageActivity(reimbursementListContentEntity);
                    }
                });
            } else if (receiptType == BillTypeEnum.YEAR_REIMBURSEMENT.getCode()) {
                // 跨年报销
                if ("2".equals(reimbursementListContentEntity.applyType)) {
                    holder.mTitleTv1.setText("预提单");
                } else {
                    holder.mTitleTv1.setText("跨年报销单号");
                }
                holder.mTitleTv2.setText("申请金额");
                holder.mTitleTv3.setText("当前节点");
                holder.mTitleTv4.setText("流程状态");
                holder.mContentTv1.setText(reimbursementListContentEntity.number);
                holder.mContentTv2.setText("¥" + DataUtils.dataFormat(reimbursementListContentEntity.amount + ""));
                if (reimbursementListContentEntity.currentNode != null) {
                    holder.mContentTv3.setText(reimbursementListContentEntity.currentNode);
                } else {
                    holder.mContentTv3.setText("--");
                }
                setStatus(holder, reimbursementListContentEntity);
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpViewPageActivity(reimbursementListContentEntity);
                    }
                });
            }

        } else {
            // setType fills the labels and the click listener for the four main types; the content
            // values below are the same for all four.
            setType(holder, receiptType, reimbursementListContentEntity);

            holder.mContentTv1.setText(reimbursementListContentEntity.number);
            holder.mContentTv2.setText("¥" + DataUtils.dataFormat(reimbursementListContentEntity.amount + ""));
            setStatus(holder, reimbursementListContentEntity);

            // For the main types the third field is always the current node, with "--" when it is
            // null.
            if (reimbursementListContentEntity.currentNode != null) {
                holder.mContentTv3.setText(reimbursementListContentEntity.currentNode);
            } else {
                holder.mContentTv3.setText("--");
            }


        }


        // The approval buttons show only when there is a real task, meaning taskId is neither null
        // nor 0, and the receipt is still in approval. For example, taskId 0 with status
        // APPROVALING keeps them hidden.
        if (reimbursementListContentEntity.taskId == null || reimbursementListContentEntity.taskId == 0L || (reimbursementListContentEntity.receiptStatus != BillStatusEnum.APPROVALING.getCode())) {
            holder.mApprovalLayout.setVisibility(View.GONE);
        } else {
            // A non-zero isReply means this task has already been answered, so the buttons are
            // hidden again.
            if (reimbursementListContentEntity.isReply != 0) {
                holder.mApprovalLayout.setVisibility(View.GONE);
            } else {
                holder.mApprovalLayout.setVisibility(View.VISIBLE);
                // The buttons are visible in both modes, but listeners are attached only in the
                // approval flow. In that mode the context must be a NewApprovalListActivity,
                // because the dialog helpers are handed a cast of it.
                if (isFromNewApprovalFragment) {
                    holder.mPassBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Pass opens a confirm dialog, and the optional comment typed there
                            // becomes msg. An empty comment is allowed for pass, unlike for
                            // reject.
                            tDialog = new ApplyDetailHelper().showApplyAgreeDialog(((NewApprovalListActivity) context), new IApplyDetailDialogListener() {
                                @Override
                                public void clcikApplyComfirmBtn(String reasonStr, TDialog tDialog) {
                                    EventbusApplyActionForReimbursementEntity eventbusApplyActionForReimbursementEntity = new EventbusApplyActionForReimbursementEntity();
                                    eventbusApplyActionForReimbursementEntity.isPass = true;
                                    eventbusApplyActionForReimbursementEntity.msg = reasonStr;
                                    // The event carries the ids the receiving screen needs to act
                                    // on this task: taskId, receiptId, processInstanceId and
                                    // receiptType.
                                    eventbusApplyActionForReimbursementEntity.taskId = reimbursementListContentEntity.taskId;
                                    eventbusApplyActionForReimbursementEntity.receiptId = reimbursementListContentEntity.receiptId;
                                    eventbusApplyActionForReimbursementEntity.processInstanceId = reimbursementListContentEntity.processInstanceId;
                                    eventbusApplyActionForReimbursementEntity.receiptType = receiptType;
                                    // The dialog is closed before the event is posted, so the
                                    // subscriber runs with no dialog open.
                                    tDialog.dismiss();
                                    EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_LIST_NEW_APPLY_ACTION", eventbusApplyActionForReimbursementEntity));
                                }
                            });
                        }
                    });
                    // Direct pass skips the dialog and posts an approval with an empty message at
                    // once.
                    holder.mDirectPassBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventbusApplyActionForReimbursementEntity eventbusApplyActionForReimbursementEntity = new EventbusApplyActionForReimbursementEntity();
                            eventbusApplyActionForReimbursementEntity.isPass = true;
                            eventbusApplyActionForReimbursementEntity.msg = "";
                            eventbusApplyActionForReimbursementEntity.taskId = reimbursementListContentEntity.taskId;
                            eventbusApplyActionForReimbursementEntity.receiptId = reimbursementListContentEntity.receiptId;
                            eventbusApplyActionForReimbursementEntity.processInstanceId = reimbursementListContentEntity.processInstanceId;
                            eventbusApplyActionForReimbursementEntity.receiptType = receiptType;
                            EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_LIST_NEW_APPLY_ACTION", eventbusApplyActionForReimbursementEntity));
                        }
                    });

                    holder.mRejectBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reject uses the same event as pass, but with isPass false.
                            tDialog = new ApplyDetailHelper().showApplyRejectDialog(((NewApprovalListActivity) context), new IApplyDetailDialogListener() {
                                @Override
                                public void clcikApplyComfirmBtn(String reasonStr, TDialog tDialog) {
                                    // A reject reason is required: on empty input a toast is shown
                                    // and the method returns before dismiss, so the dialog stays
                                    // open for the user to type one.
                                    if (TextUtils.isEmpty(reasonStr)) {
                                        ToastAlert.showShort("请输入驳回意见");
                                        return;
                                    }
                                    EventbusApplyActionForReimbursementEntity eventbusApplyActionForReimbursementEntity = new EventbusApplyActionForReimbursementEntity();
                                    eventbusApplyActionForReimbursementEntity.isPass = false;
                                    eventbusApplyActionForReimbursementEntity.msg = reasonStr;
                                    eventbusApplyActionForReimbursementEntity.taskId = reimbursementListContentEntity.taskId;
                                    eventbusApplyActionForReimbursementEntity.receiptId = reimbursementListContentEntity.receiptId;
                                    eventbusApplyActionForReimbursementEntity.processInstanceId = reimbursementListContentEntity.processInstanceId;
                                    eventbusApplyActionForReimbursementEntity.receiptType = receiptType;
                                    // Closing and posting happen in the same order as for pass,
                                    // after the reason has passed the check.
                                    tDialog.dismiss();
                                    EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_LIST_NEW_APPLY_ACTION", eventbusApplyActionForReimbursementEntity));
                                }

                            });
                        }
                    });

                }
            }
        }


    }

    /**
     * Maps receiptStatus to the status label text and colour taken from BillStatusEnum. A status
     * that none of the branches match leaves mContentTv4 with whatever the layout set.
     * receiptStatus is unboxed into an int here, so the entity must carry a value.
     */
    private void setStatus(ReimbursementListItemViewholder holder, ReimbursementListContentEntity reimbursementListContentEntity) {
        // Each branch below compares this code against one status and copies that status's name
        // and parsed colour into the fourth field.
        int code = reimbursementListContentEntity.receiptStatus;
        if (code == BillStatusEnum.RECALLED.getCode()) {
            holder.mContentTv4.setText(BillStatusEnum.RECALLED.getName());
            holder.mContentTv4.setTextColor(Color.parseColor(BillStatusEnum.RECALLED.getColor()));
        } else if (code == BillStatusEnum.APPROVALING.getCode()) {
            holder.mContentTv4.setText(BillStatusEnum.APPROVALING.getName());
            holder.mContentTv4.setTextColor(Color.parseColor(BillStatusEnum.APPROVALING.getColor()));
        } else if (code == BillStatusEnum.APPROVALED.getCode()) {
            holder.mContentTv4.setText(BillStatusEnum.APPROVALED.getName());
            holder.mContentTv4.setTextColor(Color.parseColor(BillStatusEnum.APPROVALED.getColor()));
        } else if (code == BillStatusEnum.REJECTED.getCode()) {
            holder.mContentTv4.setText(BillStatusEnum.REJECTED.getName());
            holder.mContentTv4.setTextColor(Color.parseColor(BillStatusEnum.REJECTED.getColor()));
        } else if (code == BillStatusEnum.WAITPAY.getCode()) {
            holder.mContentTv4.setText(BillStatusEnum.WAITPAY.getName());
            holder.mContentTv4.setTextColor(Color.parseColor(BillStatusEnum.WAITPAY.getColor()));
        } else if (code == BillStatusEnum.PAID.getCode()) {
            holder.mContentTv4.setText(BillStatusEnum.PAID.getName());
            holder.mContentTv4.setTextColor(Color.parseColor(BillStatusEnum.PAID.getColor()));
        } else if (code == BillStatusEnum.TOBE_VERIFICATION.getCode()) {
            holder.mContentTv4.setText(BillStatusEnum.TOBE_VERIFICATION.getName());
            holder.mContentTv4.setTextColor(Color.parseColor(BillStatusEnum.TOBE_VERIFICATION.getColor()));
        } else if (code == BillStatusEnum.HAD_VERIFICATION.getCode()) {
            holder.mContentTv4.setText(BillStatusEnum.HAD_VERIFICATION.getName());
            holder.mContentTv4.setTextColor(Color.parseColor(BillStatusEnum.HAD_VERIFICATION.getColor()));
        } else if (code == BillStatusEnum.PASSED.getCode()) {
            holder.mContentTv4.setText(BillStatusEnum.PASSED.getName());
            holder.mContentTv4.setTextColor(Color.parseColor(BillStatusEnum.PASSED.getColor()));
        } else if (code == BillStatusEnum.BANK_DENY.getCode()) {
            holder.mContentTv4.setText(BillStatusEnum.BANK_DENY.getName());
            holder.mContentTv4.setTextColor(Color.parseColor(BillStatusEnum.BANK_DENY.getColor()));
        } else if (code == BillStatusEnum.WAIT_HANDLE.getCode()) {
            holder.mContentTv4.setText(BillStatusEnum.WAIT_HANDLE.getName());
            holder.mContentTv4.setTextColor(Color.parseColor(BillStatusEnum.WAIT_HANDLE.getColor()));
        }
    }


    /**
     * Rows the user may delete, meaning recalled or rejected ones, report TYPE_ENABLE_DELETE. Code
     * outside this adapter can use that to tell them apart, since both types inflate the same
     * view.
     */
    @Override
    public int getItemViewType(int position) {
        ReimbursementListContentEntity reimbursementListContentEntity = reimbursementListContentEntityList.get(position);

        if ((reimbursementListContentEntity.receiptStatus == BillStatusEnum.RECALLED.getCode())
                ||
                (reimbursementListContentEntity.receiptStatus == BillStatusEnum.REJECTED.getCode())) {

            return TYPE_ENABLE_DELETE;
        } else {

            return TYPE_DEFAULT;
        }
    }

    /**
     * A null list from setData counts as empty, so the RecyclerView can be attached before data
     * arrives.
     */
    @Override
    public int getItemCount() {
        return reimbursementListContentEntityList == null ? 0 : reimbursementListContentEntityList.size();
    }

    /**
     * Sets the four labels and the row click for BORROW, REFUND, REIMBURSEMENT and REQUEST_FUNDS.
     * Any other type, or a null type, clears the title instead.
     */
    private void setType(ReimbursementListItemViewholder holder, final Integer type, final ReimbursementListContentEntity reimbursementListContentEntity) {


        // Comparing the Integer type with == against getCode() values works on the boxed type, so
        // the null check here is done before any comparison.
        if (type != null) {

            if (type == BillTypeEnum.BORROW.getCode()) {

                holder.mTitleTv1.setText("借款单号");
                holder.mTitleTv2.setText("借款金额");
                holder.mTitleTv3.setText("当前节点");
                holder.mTitleTv4.setText("流程状态");

                // When not in the approval flow, a loan row opens LoanDetailActivity; otherwise it
                // opens the pager detail screen, like the other three main types.
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The "type" value sent to analytics differs per receipt kind, which lets
                        // the clicks be told apart.
                        UmengTrack.onEvent("expenseDetail_click", "type", "借款");
                        if (!isFromNewApprovalFragment) {
                            Intent intent = new Intent(context, LoanDetailActivity.class);
                            intent.putExtra("receiptId", reimbursementListContentEntity.receiptId);
                            intent.putExtra("receiptType", reimbursementListContentEntity.receiptType);
                            intent.putExtra("processInstanceId", reimbursementListContentEntity.processInstanceId);
                            intent.putExtra("isFromByMe", mHandleStatusEnum == HandleStatusEnum.STARTFROMME);
                            context.startActivity(intent);
                        } else {
                            jumpViewPageActivity(reimbursementListContentEntity);
                        }
                    }
                });
            } else if (type == BillTypeEnum.REFUND.getCode()) {

                holder.mTitleTv1.setText("还款单号");
                holder.mTitleTv2.setText("还款金额");
                holder.mTitleTv3.setText("当前节点");
                holder.mTitleTv4.setText("流程状态");
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmengTrack.onEvent("expenseDetail_click", "type", "还款");
                        if (!isFromNewApprovalFragment) {
                            Intent intent = new Intent(context, RefundDetailActivity.class);
                            intent.putExtra("receiptId", reimbursementListContentEntity.receiptId);
                            intent.putExtra("receiptType", reimbursementListContentEntity.receiptType);
                            intent.putExtra("processInstanceId", reimbursementListContentEntity.processInstanceId);
                            intent.putExtra("isFromByMe", mHandleStatusEnum == HandleStatusEnum.STARTFROMME);
                            context.startActivity(intent);
                        } else {
                            jumpViewPageActivity(reimbursementListContentEntity);
                        }
                    }
                });
            } else if (type == BillTypeEnum.REIMBURSEMENT.getCode()) {

                holder.mTitleTv1.setText("报销单号");
                holder.mTitleTv2.setText("报销金额");
                holder.mTitleTv3.setText("当前节点");
                holder.mTitleTv4.setText("流程状态");
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmengTrack.onEvent("expenseDetail_click", "type", "报销");
                        if (!isFromNewApprovalFragment) {
                            Intent intent = new Intent(context, ReimbursementDetailActivity.class);
                            intent.putExtra("receiptId", reimbursementListContentEntity.receiptId);
                            intent.putExtra("receiptType", reimbursementListContentEntity.receiptType);
                            intent.putExtra("processInstanceId", reimbursementListContentEntity.processInstanceId);
                            intent.putExtra("isFromByMe", mHandleStatusEnum == HandleStatusEnum.STARTFROMME);
                            context.startActivity(intent);
                        } else {
                            jumpViewPageActivity(reimbursementListContentEntity);
                        }
                    }
                });
            } else if (type == BillTypeEnum.REQUEST_FUNDS.getCode()) {
                holder.mTitleTv1.setText("请款单号");
                holder.mTitleTv2.setText("报销金额");
                holder.mTitleTv3.setText("当前节点");
                holder.mTitleTv4.setText("流程状态");
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmengTrack.onEvent("expenseDetail_click", "type", "请款");
                        if (!isFromNewApprovalFragment) {
                            Intent intent = new Intent(context, RequestFundsDetailActivity.class);
                            intent.putExtra("receiptId", reimbursementListContentEntity.receiptId);
                            intent.putExtra("receiptType", reimbursementListContentEntity.receiptType);
                            intent.putExtra("processInstanceId", reimbursementListContentEntity.processInstanceId);
                            intent.putExtra("isFromByMe", mHandleStatusEnum == HandleStatusEnum.STARTFROMME);
                            context.startActivity(intent);
                        } else {
                            jumpViewPageActivity(reimbursementListContentEntity);
                        }
                    }
                });
            } else {
                // An unrecognised type blanks the title set earlier in onBindViewHolder, and sets
                // no click listener.
                holder.mTypeTv.setText("");
            }

        } else {
            // A null type also blanks the title.
            holder.mTypeTv.setText("");
        }
    }


    /**
     * Opens the pager detail screen, which gets the current filter, page number and user id, the
     * clicked entity, and the whole list, so it can page through neighbouring receipts.
     */
    private void jumpViewPageActivity(final ReimbursementListContentEntity reimbursementListContentEntity) {
        // When no listener is set, or it has no intent data yet, the click does nothing.
        if (iReimbursementListViewpageListener != null && iReimbursementListViewpageListener.getIntentData() != null) {
            ReimbursementListViewpageListenerEntity intentData = iReimbursementListViewpageListener.getIntentData();
            Intent intent = new Intent(context, AllReimbursementDetailActivity.class);
            intent.putExtra("conditionValue", intentData.reimbursementFilterConditionEntity);
            intent.putExtra("pageNo", intentData.pageNo);
            intent.putExtra("userId", intentData.uerId);
            // The clicked entity goes into the intent as an extra, so it must be Serializable or
            // Parcelable, as putExtra requires.
            intent.putExtra("currentvalue", reimbursementListContentEntity);
            intent.putExtra("isFromByMe", mHandleStatusEnum == HandleStatusEnum.STARTFROMME);
            // The cast needs the list given to setData to be a Serializable implementation such as
            // ArrayList; otherwise this line throws ClassCastException on click.
            intent.putExtra("value", ((Serializable) reimbursementListContentEntityList));
            context.startActivity(intent);
        }
    }
}
