/*
 * Feeds a RecyclerView showing one delay reimbursement: position 0 is a summary card and positions
 * 1 to n are the approval nodes from taskInfoDtosList, in list order. setData caches the total of
 * the item amounts, the task id and the submitter id. It then tells the listener which action the
 * host should offer for the current status and viewer, and redraws every row. onBindViewHolder
 * reads that entity and the cached total, while getItemCount and getItemViewType together map
 * positions onto the two row kinds.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.delayreimbursementdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.DelayReimbursementDetailEntity;
import com.melnono.oa.manage.entity.entity.DelayReimbursementSubmitEntity;
import com.melnono.oa.manage.entity.entity.TaskInfoDtos;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.details.IReimBursementOperateListener;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.gatheringdetail.GatheringDetailActivity;
import com.melnono.oa.ui.utils.DataUtils;
import com.melnono.oa.ui.utils.GlideUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;

public class DelayReimbursementDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Besides naming a view type, CONTENT_LAYOUT's value 0 doubles as the summary card's position
     * in getItemViewType.
     */
    private static final int APPLY_LAYOUT = 1;//审批流程
    private static final int CONTENT_LAYOUT = 0;//详细
    /**
     * Set only by setData; until then it is null, so only the summary row exists and it binds
     * nothing.
     */
    private DelayReimbursementDetailEntity delayReimbursementDetailEntity;
    private Context context;
    /**
     * Host callbacks that choose which action (revoke, approval, reedit or a reset) the screen
     * offers.
     */
    private IReimBursementOperateListener iReimBursementOperateListener;
    //合计消费总额.
    private double mSumBalance = 0;
    //任务Id
    private long mTaskId = -1;
    //提交人Id
    private long mSubmitterId = -1;
    //审批流程日期格式化
    protected SimpleDateFormat formatTime2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * True when the viewer opened the receipt as its initiator; while the status is 1 this selects
     * revoke without looking at the task or submitter ids.
     */
    private boolean isFromByMe = true;

    /**
     * The listener may be null; setData checks it before every callback, so a null listener simply
     * receives no action choice.
     */
    public DelayReimbursementDetailAdapter(Context mContext, IReimBursementOperateListener iReimBursementOperateListener, boolean isFromByMe) {
        this.context = mContext;
        this.iReimBursementOperateListener = iReimBursementOperateListener;
        this.isFromByMe = isFromByMe;
    }

    /**
     * The total and task id are reset before the new entity is read, so values from an earlier
     * call do not leak into this one.
     */
    public void setData(DelayReimbursementDetailEntity delayReimbursementDetailEntity) {
        mSumBalance = 0;
        mTaskId = -1;
        this.delayReimbursementDetailEntity = delayReimbursementDetailEntity;
        // Callers must pass a non-null entity: only this block guards against null, and the steps
        // below read its fields directly.
        if (delayReimbursementDetailEntity != null) {
            if (delayReimbursementDetailEntity.taskId != null) {
                mTaskId = delayReimbursementDetailEntity.taskId;
            }
            // The submitter id is later compared with the logged-in user's id to choose between
            // revoke, reedit and the reset action.
            if (delayReimbursementDetailEntity.submittedBy != null) {
                mSubmitterId = delayReimbursementDetailEntity.submittedBy;
            }
        }
        // Sums the amounts of the delay items, skipping null items and null amounts; amounts 12.5,
        // null and 30 give a total of 42.5.
        if (delayReimbursementDetailEntity.delayDetailDtos != null && delayReimbursementDetailEntity.delayDetailDtos.size() > 0) {
            for (int i = 0; i < delayReimbursementDetailEntity.delayDetailDtos.size(); i++) {
                DelayReimbursementSubmitEntity mOrderExpenseItemDtos = delayReimbursementDetailEntity.delayDetailDtos.get(i);
                if (mOrderExpenseItemDtos != null) {
                    if (mOrderExpenseItemDtos.amount != null) {
                        mSumBalance = mSumBalance + mOrderExpenseItemDtos.amount;
                    }
                }
            }
        }
        // Picks the action for the host: statuses 1 and 8 depend on who is viewing, statuses 2 to
        // 7 and 9 call resetRevoke, and a null or any other status calls nothing.
        if (delayReimbursementDetailEntity.status != null) {

            //审批中
            if (delayReimbursementDetailEntity.status == 1) {
                // Example with status 1: an initiator gets revoke, another viewer holding task id
                // 57 gets approval, and a viewer without a task gets revoke only if they submitted
                // it, otherwise resetRevoke.
                if (iReimBursementOperateListener != null) {
                    if (isFromByMe) {//我发起的
                        iReimBursementOperateListener.revoke();
                    } else {
                        // A positive task id means the viewer holds an approval task. The -1
                        // default does not pass this check.
                        if (mTaskId > 0) {//审批人
                            iReimBursementOperateListener.approval();
                        } else {
                            // Compares with the logged-in user from BeanManager, so a submitter
                            // viewing with isFromByMe false and no task still gets revoke.
                            if (mSubmitterId == BeanManager.getInstance().getUserInfo().userId) {
                                iReimBursementOperateListener.revoke();
                            } else {
                                iReimBursementOperateListener.resetRevoke();
                            }
                        }
                    }

                }
            }
            //审批拒绝
            else if (delayReimbursementDetailEntity.status == 2) {
                if (iReimBursementOperateListener != null) {
                    iReimBursementOperateListener.resetRevoke();
                }
            }
            else if (delayReimbursementDetailEntity.status == 3) {
                if (iReimBursementOperateListener != null) {
                    iReimBursementOperateListener.resetRevoke();
                }
            }
            //待支付
            else if (delayReimbursementDetailEntity.status == 4) {
                if (iReimBursementOperateListener != null) {
                    iReimBursementOperateListener.resetRevoke();
                }
            }
            //待审核
            else if (delayReimbursementDetailEntity.status == 5) {
                if (iReimBursementOperateListener != null) {
                    iReimBursementOperateListener.resetRevoke();
                }
            }
            else if (delayReimbursementDetailEntity.status == 6) {
                if (iReimBursementOperateListener != null) {
                    iReimBursementOperateListener.resetRevoke();
                }
            }
            //已支付
            else if (delayReimbursementDetailEntity.status == 7) {
                if (iReimBursementOperateListener != null) {
                    iReimBursementOperateListener.resetRevoke();
                }
            }
            //已撤回
            else if (delayReimbursementDetailEntity.status == 8) {
                if (iReimBursementOperateListener != null) {
                    // Only the submitter may re-edit a withdrawn receipt; anyone else gets the
                    // reset action.
                    if (mSubmitterId == BeanManager.getInstance().getUserInfo().userId) {//申请人Id 等于userId
                        iReimBursementOperateListener.reedit();
                    } else {
                        iReimBursementOperateListener.resetRevoke();
                    }
                }
            }
            else if (delayReimbursementDetailEntity.status == 9) {
                if (iReimBursementOperateListener != null) {
                    iReimBursementOperateListener.resetRevoke();
                }
            }
        }

        // A full refresh is used because the row count follows the size of taskInfoDtosList, which
        // can differ from the previous entity's.
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // Only the two view types returned by getItemViewType reach here; any other value would
        // leave holder null.
        switch (viewType) {
            case APPLY_LAYOUT:
                View approveView = LayoutInflater.from(context).inflate(R.layout.reimbursement_node_item, parent, false);
                holder = new ApproveNodeViewHolder(approveView);
                break;
            case CONTENT_LAYOUT:
                View view = LayoutInflater.from(context).inflate(R.layout.delay_detail_content_layout, parent, false);
                holder = new DelayReimbursementDetailItemViewholder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holderView, int position) {
        // Summary card at position 0; without an entity or its userInfo it returns early, so a
        // recycled view keeps what it showed before.
        if (holderView instanceof DelayReimbursementDetailItemViewholder) {
            if (delayReimbursementDetailEntity == null) return;
            if (delayReimbursementDetailEntity.userInfo == null) return;
            DelayReimbursementDetailItemViewholder holder = (DelayReimbursementDetailItemViewholder) holderView;
            //头像
            GlideUtils.setNetImage(context, delayReimbursementDetailEntity.userInfo.avatar, holder.avaterCi);
            //支出类型
            holder.paymentTypeTv.setText(delayReimbursementDetailEntity.expenseTypeDesc);
            // Labour users get the fixed (劳务) suffix after their name.
            if (delayReimbursementDetailEntity.userInfo.isLabour) {
                holder.userNameTv.setText(delayReimbursementDetailEntity.userInfo.userName + "(劳务)");
            } else {
                holder.userNameTv.setText(delayReimbursementDetailEntity.userInfo.userName);
            }
            holder.applyIdTv.setText(delayReimbursementDetailEntity.number);
            holder.companyTv.setText(delayReimbursementDetailEntity.userInfo.companyName);
            holder.departmentTv.setText(delayReimbursementDetailEntity.userInfo.orgName);
            holder.businessUnitTv.setText(delayReimbursementDetailEntity.userInfo.businessUnitName);
            // The campus row and its title are hidden together when the value is null or empty,
            // and shown again otherwise because views are recycled.
            if (delayReimbursementDetailEntity.userInfo.branchCampus != null && !"".equals(delayReimbursementDetailEntity.userInfo.branchCampus)) {
                holder.branchCampusTv.setText(delayReimbursementDetailEntity.userInfo.branchCampus);
                holder.branchCampusTitleTv.setVisibility(View.VISIBLE);
                holder.branchCampusTv.setVisibility(View.VISIBLE);
            } else {
                holder.branchCampusTitleTv.setVisibility(View.GONE);
                holder.branchCampusTv.setVisibility(View.GONE);
            }
            // Uses the total cached by setData rather than summing again; a total of 42.5 is
            // passed on as the string "42.5" for DataUtils to format.
            holder.amountTv.setText("¥" + DataUtils.dataFormat("" + mSumBalance));
            holder.delayReasonTv.setText(delayReimbursementDetailEntity.reason);
            holder.detailCellLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GatheringDetailActivity.class);
                    intent.putExtra("type", 5);
                    // The click opens GatheringDetailActivity with type 5 and the whole item list;
                    // the cast requires the list object to be Serializable at run time.
                    intent.putExtra("gathering_data", (Serializable) delayReimbursementDetailEntity.delayDetailDtos);
                    context.startActivity(intent);
                }
            });
            // Maps statuses 1 to 9 to their icons; any other status or null sets resource 0,
            // clearing an icon a recycled view may still show.
            if (delayReimbursementDetailEntity.status != null) {
                if (delayReimbursementDetailEntity.status == 1) {
                    holder.statusIconIv.setImageResource(R.drawable.apply_pending_status_icon);
                } else if (delayReimbursementDetailEntity.status == 2) {
                    holder.statusIconIv.setImageResource(R.drawable.apply_reject_full);
                } else if (delayReimbursementDetailEntity.status == 3) {
                    holder.statusIconIv.setImageResource(R.drawable.apply_verificating_passed_full);
                } else if (delayReimbursementDetailEntity.status == 4) {
                    holder.statusIconIv.setImageResource(R.drawable.apply_paying_full);
                } else if (delayReimbursementDetailEntity.status == 5) {
                    holder.statusIconIv.setImageResource(R.drawable.apply_verificating_full);
                } else if (delayReimbursementDetailEntity.status == 6) {
                    holder.statusIconIv.setImageResource(R.drawable.apply_verification_full);
                } else if (delayReimbursementDetailEntity.status == 7) {
                    holder.statusIconIv.setImageResource(R.drawable.apply_payed_full);
                } else if (delayReimbursementDetailEntity.status == 8) {
                    holder.statusIconIv.setImageResource(R.drawable.apply_revoked);
                } else if (delayReimbursementDetailEntity.status == 9) {
                    holder.statusIconIv.setImageResource(R.drawable.applypass);
                }else{
                    holder.statusIconIv.setImageResource(0);
                }
            }else{
                holder.statusIconIv.setImageResource(0);
            }
        } else {
            // Every row other than the summary card is treated as an approval node.
            ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holderView;
            approveNodeViewHolder.getRootView().setBackgroundColor(Color.parseColor("#ffffff"));
            // Node rows start at position 1, so position 3 shows list index 2.
            TaskInfoDtos taskInfoDtos = delayReimbursementDetailEntity.taskInfoDtosList.get(position - 1);
            GlideUtils.setNetImage(context, taskInfoDtos.avatar, approveNodeViewHolder.circleImageView);
            // Listener setup is wrapped so that an exception here is only printed and binding
            // continues with the text below.
            try {
                approveNodeViewHolder.circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the avatar or the name opens the person's profile only for a
                        // non-null, non-zero userId.
                        if (taskInfoDtos.userId != null && taskInfoDtos.userId != 0) {
                            Intent intent = new Intent(context, PersonInfoActivity.class);
                            FollowDataResponse.FollowDataItem item = new FollowDataResponse.FollowDataItem();
                            item.userId = taskInfoDtos.userId;
                            intent.putExtra("personInfo", item);
                            context.startActivity(intent);
                        }
                    }
                });

                // Both listeners are replaced on each bind, so after recycling they use the node
                // now bound rather than an earlier one.
                approveNodeViewHolder.userNameTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (taskInfoDtos.userId != null && taskInfoDtos.userId != 0) {
                            Intent intent = new Intent(context, PersonInfoActivity.class);
                            FollowDataResponse.FollowDataItem item = new FollowDataResponse.FollowDataItem();
                            item.userId = taskInfoDtos.userId;
                            intent.putExtra("personInfo", item);
                            context.startActivity(intent);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            approveNodeViewHolder.userNameTv.setText(taskInfoDtos.currentName);
            approveNodeViewHolder.statusTv.setVisibility(View.VISIBLE);
            approveNodeViewHolder.statusTv.setText(taskInfoDtos.taskStatusDesc);
            // Normalises the status label and colour: 提交 and 发起 show 发起 in blue, the withdraw and
            // reject labels are red, 待审 is grey, 审批中 is orange, and anything else, including a
            // null label, is green.
            if ("提交".equals(taskInfoDtos.taskStatusDesc) || "发起".equals(taskInfoDtos.taskStatusDesc)) {
                approveNodeViewHolder.statusTv.setText("发起");
                approveNodeViewHolder.statusTv.setTextColor(0xff4A88FB);
            } else if ("撤回".equals(taskInfoDtos.taskStatusDesc) || "已撤回".equals(taskInfoDtos.taskStatusDesc)
                    || "拒绝".equals(taskInfoDtos.taskStatusDesc) || "已驳回".equals(taskInfoDtos.taskStatusDesc)
                    || "驳回".equals(taskInfoDtos.taskStatusDesc)) {
                // 拒绝 is relabelled 已驳回 and labels containing 撤回 become 已撤回, while 已驳回 and 驳回 keep
                // their text.
                if ("拒绝".equals(taskInfoDtos.taskStatusDesc)) {
                    approveNodeViewHolder.statusTv.setText("已驳回");
                } else if (taskInfoDtos.taskStatusDesc.contains("撤回")) {
                    approveNodeViewHolder.userNameTv.setText(taskInfoDtos.currentName);
                    approveNodeViewHolder.statusTv.setText("已撤回");
                }
                approveNodeViewHolder.statusTv.setTextColor(0xffF16164);
            } else if ("待审".equals(taskInfoDtos.taskStatusDesc)) {
                approveNodeViewHolder.statusTv.setTextColor(0xff8F9296);
            } else if ("审批中".equals(taskInfoDtos.taskStatusDesc)) {
                approveNodeViewHolder.statusTv.setTextColor(0xffFFBA6D);
            } else {
                approveNodeViewHolder.statusTv.setTextColor(0xff46AE6E);
            }
            // A time is shown only for a finished node with an end time; INVISIBLE rather than
            // GONE keeps the row's layout the same for pending nodes.
            if (taskInfoDtos != null && taskInfoDtos.taskEndTime != null && !"审批中".equals(taskInfoDtos.taskStatusDesc) && !"待审".equals(taskInfoDtos.taskStatusDesc)) {
                approveNodeViewHolder.nodeTimeTv.setText(formatTime2.format(taskInfoDtos.taskEndTime));
                approveNodeViewHolder.nodeTimeTv.setVisibility(View.VISIBLE);
            } else {
                approveNodeViewHolder.nodeTimeTv.setText("");
                approveNodeViewHolder.nodeTimeTv.setVisibility(View.INVISIBLE);
            }
            approveNodeViewHolder.approvalSuggestTv.setText(taskInfoDtos.comment);
            // Positions run from 1 to n, so position n is the last node and its connecting line is
            // hidden.
            if (position == delayReimbursementDetailEntity.taskInfoDtosList.size()) {
                approveNodeViewHolder.lineView.setVisibility(View.GONE);
            } else {
                approveNodeViewHolder.lineView.setVisibility(View.VISIBLE);
            }
            // Padding and size changes are wrapped so that a failure is only printed and the row
            // keeps its current layout.
            try {
                // Padding follows the node's place: 15dp on both sides, plus 11dp on top for the
                // first node and 17dp at the bottom for the last. With a single node, position 1
                // is also the last, but the first-node branch wins, so it gets no bottom padding.
                ViewGroup.LayoutParams layoutParams = approveNodeViewHolder.relativeLayout.getLayoutParams();
                // A node with a comment wraps its height to fit the text; one without keeps its
                // existing height and gets a 50dp minimum instead.
                if (taskInfoDtos.comment != null && taskInfoDtos.comment.length() > 0) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    if (position == 1) {
                        approveNodeViewHolder.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 11), DensityUtil.dip2px(context, 15), 0);
                    } else if (position == delayReimbursementDetailEntity.taskInfoDtosList.size()) {
                        approveNodeViewHolder.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 17));
                    } else {
                        approveNodeViewHolder.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15), 0);
                    }
                    approveNodeViewHolder.relativeLayout.setLayoutParams(layoutParams);
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    if (position == 1) {
                        approveNodeViewHolder.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 11), DensityUtil.dip2px(context, 15), 0);
                    } else if (position == delayReimbursementDetailEntity.taskInfoDtosList.size()) {
                        approveNodeViewHolder.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 17));
                    } else {
                        approveNodeViewHolder.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15), 0);
                    }
                    approveNodeViewHolder.relativeLayout.setLayoutParams(layoutParams);
                    approveNodeViewHolder.relativeLayout.setMinimumHeight(DensityUtil.dip2px(context, 50));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // One summary row plus one row per node: three nodes give 4 rows, while a missing entity
        // or a null or empty node list gives just the summary row.
        return delayReimbursementDetailEntity == null || delayReimbursementDetailEntity.taskInfoDtosList == null || delayReimbursementDetailEntity.taskInfoDtosList.size() == 0 ? 1 : delayReimbursementDetailEntity.taskInfoDtosList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the summary card and every other position is an approval node.
        switch (position) {
            case CONTENT_LAYOUT:
                return CONTENT_LAYOUT;
            default:
                return APPLY_LAYOUT;
        }
    }
}
