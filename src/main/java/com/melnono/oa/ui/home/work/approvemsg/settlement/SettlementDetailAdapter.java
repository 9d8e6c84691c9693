/*
 * Shows one settlement request in a RecyclerView as a fixed header row, a fixed amounts row and
 * then one row per approval node. The screen passes the request to setReimbursementDetailEntity.
 * That method records the task and submitter ids, fills cssts from feedbacksList when needed,
 * tells the listener which action fits the request's status, and then refreshes the list.
 * getItemCount and getItemViewType map positions 0 and 1 to the two fixed rows and each later
 * position to a node, so binding a node reads taskInfoDtosList at position minus two. Taps on rows
 * open attachment, amount-detail or person screens through the stored context.
 */
package com.melnono.oa.ui.home.work.approvemsg.settlement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.AttachmentDtos;
import com.melnono.oa.manage.entity.entity.ClassDataEntity;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;
import com.melnono.oa.manage.entity.entity.TaskInfoDtos;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.AttachmentDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.itemviewholder.NormalContentViewHolder;
import com.melnono.oa.ui.utils.ForTwoDecimal;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.StringUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds at most one request at a time; until one is set, the two fixed rows are still counted and
 * created but nothing is bound into them.
 */
public class SettlementDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private ReimbursementDetailEntity mReimbursementDetailEntity;
    public Context context;
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder builds holders for COMMON,
     * COST and APPLY_NODE.
     */
    private static final int REIMBURSEMENT_DETAIL_CONTENT_COMMON = 0;
    private static final int REIMBURSEMENT_DETAIL_CONTENT_NORMAL = 1;
    private static final int REIMBURSEMENT_DETAIL_CONTENT_COST = 2;
    private static final int REIMBURSEMENT_APPLY_NODE = 3;

    /**
     * Pattern for node end times, to the minute, in the device's default locale.
     */
    protected SimpleDateFormat formatTime2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * -1 means no id; both are set from the entity in setReimbursementDetailEntity and read there
     * to choose the listener action.
     */
    private long mTaskId = -1;
    private long mSubmitterId = -1;
    /**
     * Receives revoke, approval, resetRevoke and reedit calls; it may be null, and each call site
     * checks it first.
     */
    private ISettlementOperateListener iSettlementOperateListener;
    /**
     * Set once by the constructor and read only in setReimbursementDetailEntity.
     */
    private boolean isFromByMe;

    public SettlementDetailAdapter(Context context, ISettlementOperateListener iSettlementOperateListener, boolean isFromByMe) {
        this.context = context;
        this.iSettlementOperateListener = iSettlementOperateListener;
        this.isFromByMe = isFromByMe;
    }

    /**
     * Maps each view type to its layout and holder; inflating with attachToRoot false leaves
     * attaching the row to RecyclerView.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder baseViewHolder = null;
        View view;
        switch (viewType) {
            case REIMBURSEMENT_DETAIL_CONTENT_COMMON:
                view = LayoutInflater.from(context).inflate(R.layout.common_settlement_detail_content_layout, viewGroup, false);
                baseViewHolder = new CommonSettlementViewholder(view);
                break;
            case REIMBURSEMENT_DETAIL_CONTENT_COST:
                view = LayoutInflater.from(context).inflate(R.layout.normal_settlement_detail, viewGroup, false);
                baseViewHolder = new SettlementContentViewholder(view);
                break;
            case REIMBURSEMENT_APPLY_NODE:
                view = LayoutInflater.from(context).inflate(R.layout.reimbursement_node_item, viewGroup, false);
                baseViewHolder = new ApproveNodeViewHolder(view);
                break;
        }
        return baseViewHolder;
    }

    /**
     * Binds by holder class rather than by position. Nothing is bound until an entity is set. The
     * header also needs userInfo, and node rows index taskInfoDtosList with position minus two, so
     * position 2 is the first node.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int pos) {
        if (mReimbursementDetailEntity == null) {
            return;
        }
        // The header shows the submitter's details, the request number, the reason and a status
        // badge; with no userInfo it is left unbound.
        if (baseViewHolder instanceof CommonSettlementViewholder) {
            if (mReimbursementDetailEntity.userInfo == null) {
                return;
            }
            CommonSettlementViewholder holder = (CommonSettlementViewholder) baseViewHolder;
            // Each budget-unit row is shown only when StringUtils.isHaveStringValue accepts its
            // name, and set to GONE otherwise so an empty label takes no space.
            if (mReimbursementDetailEntity.userInfo != null && StringUtils.isHaveStringValue(mReimbursementDetailEntity.userInfo.firstLevelBudgetUnitName)) {
                holder.fristLevelUnitLl.setVisibility(View.VISIBLE);
                holder.fristLevelUnitTv.setText(mReimbursementDetailEntity.userInfo.firstLevelBudgetUnitName);
            } else {
                holder.fristLevelUnitLl.setVisibility(View.GONE);
            }
            if (mReimbursementDetailEntity.userInfo != null && StringUtils.isHaveStringValue(mReimbursementDetailEntity.userInfo.secondLevelBudgetUnitName)) {
                holder.secondLevelUnitLl.setVisibility(View.VISIBLE);
                holder.secondLevelUnitTv.setText(mReimbursementDetailEntity.userInfo.secondLevelBudgetUnitName);
            } else {
                holder.secondLevelUnitLl.setVisibility(View.GONE);
            }
            GlideUtils.setNetImage(context, mReimbursementDetailEntity.userInfo.avatar, holder.avaterCi);
            // Labour staff get the suffix appended to their name.
            if (mReimbursementDetailEntity.userInfo.isLabour) {
                holder.userNameTv.setText(mReimbursementDetailEntity.userInfo.userName + "(劳务)");
            } else {
                holder.userNameTv.setText(mReimbursementDetailEntity.userInfo.userName);
            }
            holder.applyIdTv.setText(mReimbursementDetailEntity.number);
            holder.companyTv.setText(mReimbursementDetailEntity.userInfo.companyName);
            holder.departmentTv.setText(mReimbursementDetailEntity.userInfo.orgName);
            holder.businessUnitTv.setText(mReimbursementDetailEntity.userInfo.businessUnitName);

            // The branch-campus row and its text are hidden on every bind.
            holder.branchCampusLl.setVisibility(View.GONE);
            holder.branchCampusTv.setVisibility(View.GONE);

            // TextUtils.isEmpty treats null and "" alike, so a missing reason hides the row.
            if (TextUtils.isEmpty(mReimbursementDetailEntity.reason)) {
                holder.usefulnessLl.setVisibility(View.GONE);
            } else {
                holder.usefulnessLl.setVisibility(View.VISIBLE);
                holder.usefulnessTv.setText(mReimbursementDetailEntity.reason);
            }
            // Status picks the badge image: codes 1 to 8, 10 and 11 each have a drawable, while 9,
            // any other code and null clear the image with resource 0.
            if (mReimbursementDetailEntity.status != null) {
                if (mReimbursementDetailEntity.status == 1) {
                    holder.applyStatusIconIv.setImageResource(R.drawable.apply_pending_status_icon);
                } else if (mReimbursementDetailEntity.status == 2) {
                    holder.applyStatusIconIv.setImageResource(R.drawable.apply_reject_full);
                } else if (mReimbursementDetailEntity.status == 3) {
                    holder.applyStatusIconIv.setImageResource(R.drawable.apply_verificating_passed_full);
                } else if (mReimbursementDetailEntity.status == 4) {
                    holder.applyStatusIconIv.setImageResource(R.drawable.apply_paying_full);
                } else if (mReimbursementDetailEntity.status == 5) {
                    holder.applyStatusIconIv.setImageResource(R.drawable.apply_verificating_full);
                } else if (mReimbursementDetailEntity.status == 6) {
                    holder.applyStatusIconIv.setImageResource(R.drawable.apply_verification_full);
                } else if (mReimbursementDetailEntity.status == 7) {
                    holder.applyStatusIconIv.setImageResource(R.drawable.apply_payed_full);
                } else if (mReimbursementDetailEntity.status == 8) {
                    holder.applyStatusIconIv.setImageResource(R.drawable.apply_revoked);
                } else if (mReimbursementDetailEntity.status == 10) {
                    holder.applyStatusIconIv.setImageResource(R.drawable.iv_ddyhcl);
                } else if (mReimbursementDetailEntity.status == 11) {
                    holder.applyStatusIconIv.setImageResource(R.drawable.iv_yhjj);
                } else {
                    holder.applyStatusIconIv.setImageResource(0);
                }
            } else {
                holder.applyStatusIconIv.setImageResource(0);
            }
        } else if (baseViewHolder instanceof NormalContentViewHolder) {
            //该类型不绑定数据
        } else if (baseViewHolder instanceof SettlementContentViewholder) {
            SettlementContentViewholder holder = (SettlementContentViewholder) baseViewHolder;
            // The attachment row shows a count such as "3个" and stores the list as the text view's
            // tag, so the click handler reads it back from the tapped view.
            List<ReimbursementDetailEntity.Attachment> attachmentList = mReimbursementDetailEntity.attachmentList;
            if (attachmentList == null || attachmentList.size() == 0) {
                holder.enclosureLl.setVisibility(View.GONE);
            } else {
                holder.enclosureLl.setVisibility(View.VISIBLE);
                holder.enclosureTv.setText(attachmentList.size() + "个");
                holder.enclosureTv.setTag(attachmentList);
                holder.enclosureTv.setVisibility(View.VISIBLE);
                holder.enclosureTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast to ArrayList requires the entity's list to be an ArrayList.
                        // Each attachment is sorted by file suffix into pictures or files. The
                        // suffix sets do not overlap, so each attachment lands in at most one
                        // list, and a name matching none, such as "a.txt", is dropped.
                        List<ReimbursementDetailEntity.Attachment> ments = (ArrayList) v.getTag();
                        List<AttachmentDtos> mattAttachmentDtos = new ArrayList<>();
                        List<AttachmentDtos> mfilesAttachmentDtos = new ArrayList<>();
                        for (ReimbursementDetailEntity.Attachment comment : ments) {
                            AttachmentDtos reimbursementAttachment = new AttachmentDtos();
                            reimbursementAttachment.url = comment.url;
                            String name = comment.name;
                            reimbursementAttachment.name = name;
                            //archive
                            if (name.endsWith(".zip") || name.endsWith(".rar") || name.endsWith(".7z")) {
                                reimbursementAttachment.type = "archive";
                                mfilesAttachmentDtos.add(reimbursementAttachment);
                            }

                            //Excel
                            if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
                                reimbursementAttachment.type = "xls";
                                mfilesAttachmentDtos.add(reimbursementAttachment);
                            }
                            //word
                            if (name.endsWith(".doc") || name.endsWith(".docx")) {
                                reimbursementAttachment.type = "word";
                                mfilesAttachmentDtos.add(reimbursementAttachment);
                            }
                            //pdf
                            if (name.endsWith(".pdf")) {
                                reimbursementAttachment.type = "pdf";
                                mfilesAttachmentDtos.add(reimbursementAttachment);
                            }
                            // Image suffixes are matched in all-lower or all-upper case; mixed
                            // case such as ".Png" matches neither.
                            if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg") || name.endsWith(".webp") || name.endsWith(".JPG") || name.endsWith(".PNG") || name.endsWith(".JPEG") || name.endsWith(".WEBP")) {
                                reimbursementAttachment.type = "picture";
                                mattAttachmentDtos.add(reimbursementAttachment);
                            }
                        }
                        // Both lists go to AttachmentDetailActivity as Serializable extras, along
                        // with type 0 and the title shown there.
                        Intent intent = new Intent(context, AttachmentDetailActivity.class);
                        intent.putExtra("picList", (Serializable) mattAttachmentDtos);
                        intent.putExtra("fileList", (Serializable) mfilesAttachmentDtos);
                        intent.putExtra("type", 0);
                        intent.putExtra("title", "附件");
                        context.startActivity(intent);
                    }
                });
            }

            // Only codes 1 and 2 set a label; the row is shown for any non-null code.
            Integer settleaccountExpenseType = this.mReimbursementDetailEntity.settleaccountExpenseType;
            if (settleaccountExpenseType == null) {
                holder.settlementFeeTypeLl.setVisibility(View.GONE);
            } else {
                holder.settlementFeeTypeLl.setVisibility(View.VISIBLE);
                switch (settleaccountExpenseType) {
                    case 1:
                        holder.settlementFeeTypeTv.setText("费用");
                        break;
                    case 2:
                        holder.settlementFeeTypeTv.setText("收入");
                        break;
                }

            }
            // Codes 1 to 4 and 6 each set a label; code 5 or any other value shows the row without
            // setting its text.
            Integer settleaccountType = this.mReimbursementDetailEntity.settleaccountType;
            if (settleaccountType == null) {
                holder.feeTypeLl.setVisibility(View.GONE);
            } else {
                holder.feeTypeLl.setVisibility(View.VISIBLE);
                switch (settleaccountType) {
                    case 1:
                        holder.feeTypeTv.setText("分校与分校之间的结算");
                        break;
                    case 2:
                        holder.feeTypeTv.setText("分校和总部之间的结算");
                        break;
                    case 3:
                        holder.feeTypeTv.setText("分校内跨分部之间的结算");
                        break;
                    case 4:
                        holder.feeTypeTv.setText("总部与总部之间的结算");
                        break;
                    case 6:
                        holder.feeTypeTv.setText("中师与教育之间的结算");
                        break;

                }

            }

            // Totals are plain double sums of each detail's amount, and a null list gives 0. For
            // example, amounts 100.5 and 20.25 give 120.75, which is passed to
            // ForTwoDecimal.formatValue and prefixed with the yuan sign.
            List<ReimbursementDetailEntity.SettlementDetails> rollOutDetails = this.mReimbursementDetailEntity.rollOutDetails;
            double outAmountSum = 0;
            double inAmountSum = 0;
            if (rollOutDetails != null) {
                for (ReimbursementDetailEntity.SettlementDetails details : rollOutDetails) {
                    outAmountSum += details.amount;
                }
            }
            holder.outDetailTv.setText("￥ " + ForTwoDecimal.formatValue(outAmountSum));
            // Tapping either total opens SettlementInOrOutDetailActivity with the whole entity;
            // the "in" flag is false here for outgoing details and true below for incoming ones.
            holder.outDetailTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SettlementInOrOutDetailActivity.class);
                    intent.putExtra("datas", mReimbursementDetailEntity);
                    intent.putExtra("in", false);
                    context.startActivity(intent);
                }
            });

            // Incoming details are summed the same way into inAmountSum.
            List<ReimbursementDetailEntity.SettlementDetails> rollInDetails = this.mReimbursementDetailEntity.rollInDetails;
            if (rollInDetails != null) {
                for (ReimbursementDetailEntity.SettlementDetails details : rollInDetails) {
                    inAmountSum += details.amount;
                }
            }
            holder.inDetailTv.setText("￥ " + ForTwoDecimal.formatValue(inAmountSum));
            holder.inDetailTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SettlementInOrOutDetailActivity.class);
                    intent.putExtra("datas", mReimbursementDetailEntity);
                    intent.putExtra("in", true);
                    context.startActivity(intent);
                }
            });

        } else if (baseViewHolder instanceof ApproveNodeViewHolder) {
            final ApproveNodeViewHolder holder = (ApproveNodeViewHolder) baseViewHolder;
            // The background is set on every bind so a recycled node row always starts white.
            holder.getRootView().setBackgroundColor(Color.parseColor("#ffffff"));
            // With three nodes the adapter has five items, and positions 2, 3 and 4 read indexes
            // 0, 1 and 2.
            TaskInfoDtos taskInfoDtos = mReimbursementDetailEntity.taskInfoDtosList.get(pos - 2);
            GlideUtils.setNetImage(context, taskInfoDtos.avatar, holder.circleImageView);
            holder.userNameTv.setText(taskInfoDtos.currentName);
            holder.statusTv.setVisibility(View.VISIBLE);
            // The raw status text is shown first; the checks below may replace it and always set
            // its colour.
            holder.statusTv.setText(taskInfoDtos.taskStatusDesc);
            //跳转到用户信息
            try {
                holder.circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nodes whose user id is null or 0 ignore taps on the avatar and name.
                        // Otherwise PersonInfoActivity gets a FollowDataItem carrying only the
                        // userId.
                        if (taskInfoDtos.userId == null || taskInfoDtos.userId == 0) {
                            return;
                        }
                        Intent intent = new Intent(context, PersonInfoActivity.class);
                        FollowDataResponse.FollowDataItem itemTemp = new FollowDataResponse.FollowDataItem();
                        itemTemp.userId = taskInfoDtos.userId;
                        intent.putExtra("personInfo", itemTemp);
                        context.startActivity(intent);
                    }
                });
                // The name uses the same logic as the avatar, so either one opens the person's
                // page.
                holder.userNameTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (taskInfoDtos.userId == null || taskInfoDtos.userId == 0) {
                            return;
                        }
                        Intent intent = new Intent(context, PersonInfoActivity.class);
                        FollowDataResponse.FollowDataItem itemTemp = new FollowDataResponse.FollowDataItem();
                        itemTemp.userId = taskInfoDtos.userId;
                        intent.putExtra("personInfo", itemTemp);
                        context.startActivity(intent);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // "提交" and "发起" both display as "发起" in blue. In the red group, "拒绝" displays as
            // "已驳回", the two withdraw texts display as "已撤回", and "驳回" or "已驳回" keep the raw text
            // set above. "待审" is grey, "审批中" orange, and every other text green.
            if ("提交".equals(taskInfoDtos.taskStatusDesc) || "发起".equals(taskInfoDtos.taskStatusDesc)) {
                holder.statusTv.setText("发起");
                holder.statusTv.setTextColor(0xFF4A88FB);
            } else if ("撤回".equals(taskInfoDtos.taskStatusDesc) ||
                    "已撤回".equals(taskInfoDtos.taskStatusDesc)
                    || "拒绝".equals(taskInfoDtos.taskStatusDesc)
                    || "已驳回".equals(taskInfoDtos.taskStatusDesc)
                    || "驳回".equals(taskInfoDtos.taskStatusDesc)) {
                if ("拒绝".equals(taskInfoDtos.taskStatusDesc)) {
                    holder.statusTv.setText("已驳回");
                } else {
                    if (taskInfoDtos.taskStatusDesc.contains("撤回")) {
                        holder.userNameTv.setText(taskInfoDtos.currentName);
                        holder.statusTv.setText("已撤回");
                    }
                }
                holder.statusTv.setTextColor(0xFFF16164);
            } else if ("待审".equals(taskInfoDtos.taskStatusDesc)) {
                holder.statusTv.setTextColor(0xFF8F9296);
            } else if ("审批中".equals(taskInfoDtos.taskStatusDesc)) {
                holder.statusTv.setTextColor(0xFFFFBA6D);
            } else {
                holder.statusTv.setTextColor(0xFF46AE6E);
            }
            //修改时间
            if (taskInfoDtos != null && taskInfoDtos.taskEndTime != null && !"审批中".equals(taskInfoDtos.taskStatusDesc) && !"待审".equals(taskInfoDtos.taskStatusDesc)) {
                holder.nodeTimeTv.setText(formatTime2.format(taskInfoDtos.taskEndTime));
                holder.nodeTimeTv.setVisibility(View.VISIBLE);
            } else {
                holder.nodeTimeTv.setText("");
                holder.nodeTimeTv.setVisibility(View.INVISIBLE);
            }
            holder.approvalSuggestTv.setText(taskInfoDtos.comment);

            //布局大小调整
            try {
                // The cast and sizing run inside try. If the row's layout params are another type,
                // the exception is logged and the row keeps its inflated size.
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.relativeLayout.getLayoutParams();
                // A node with a comment wraps its height. Without one, heights are fixed: 61dp is
                // 50 plus the first node's 11dp top padding, and 67dp is 50 plus the last node's
                // 17dp bottom padding.
                if (taskInfoDtos.comment != null && taskInfoDtos.comment.length() > 0) {
                    layoutParams.width = GridLayoutManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = GridLayoutManager.LayoutParams.WRAP_CONTENT;
                    if (pos == 2) {
                        holder.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 11), DensityUtil.dip2px(context, 15), 0);
                    } else if (pos == mReimbursementDetailEntity.taskInfoDtosList.size() + 1) {
                        holder.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 17));
                    } else {
                        holder.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15), 0);
                    }
                    holder.relativeLayout.setLayoutParams(layoutParams);
                } else {
                    layoutParams.width = GridLayoutManager.LayoutParams.MATCH_PARENT;
                    if (pos == 2) {
                        holder.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 11), DensityUtil.dip2px(context, 15), 0);
                        layoutParams.height = DensityUtil.dip2px(context, 61);
                    } else if (pos == mReimbursementDetailEntity.taskInfoDtosList.size() + 1) {
                        holder.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 17));
                        layoutParams.height = DensityUtil.dip2px(context, 67);
                    } else {
                        holder.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15), 0);
                        layoutParams.height = DensityUtil.dip2px(context, 50);
                    }
                    holder.relativeLayout.setLayoutParams(layoutParams);
                }
                //最后一个节点不显示连接线
                if (pos == mReimbursementDetailEntity.taskInfoDtosList.size() + 1) {
                    holder.lineView.setVisibility(View.GONE);
                } else {
                    holder.lineView.setVisibility(View.VISIBLE);
                    // Every other node gets a 0.5dp line stretched to the row's full height,
                    // joining it to the node below.
                    RelativeLayout.LayoutParams layoutParamsLine = (RelativeLayout.LayoutParams) holder.lineView.getLayoutParams();
                    layoutParamsLine.width = DensityUtil.dip2px(context, 0.5f);
                    layoutParamsLine.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    holder.lineView.setLayoutParams(layoutParamsLine);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Stores the request, drives the listener and then refreshes. The entity is used as passed and
     * is changed in place, since cssts can gain entries built from feedbacksList.
     */
    public void setReimbursementDetailEntity(ReimbursementDetailEntity reimbursementDetailEntity) {
        this.mReimbursementDetailEntity = reimbursementDetailEntity;
        if (mReimbursementDetailEntity != null) {
            // Ids stay at -1 when absent. Only mTaskId is reset here, so a later entity with a
            // null submittedBy keeps the submitter from the previous one.
            mTaskId = -1;
            if (mReimbursementDetailEntity.taskId != null) {
                mTaskId = mReimbursementDetailEntity.taskId;
            }
            if (mReimbursementDetailEntity.submittedBy != null) {
                mSubmitterId = mReimbursementDetailEntity.submittedBy;
            }
        }
        // Conversion happens only when cssts is null or empty and feedbacksList has entries, so
        // calling again with the same entity finds cssts filled and adds nothing. Each feedback
        // becomes one ClassDataEntity with its class number, class name and feedback number.
        if ((mReimbursementDetailEntity.cssts == null || mReimbursementDetailEntity.cssts.size() == 0) && mReimbursementDetailEntity.feedbacksList != null && mReimbursementDetailEntity.feedbacksList.size() > 0) {
            //cssts 为空时由 feedbacksList 转换
            if (mReimbursementDetailEntity.cssts == null) {
                mReimbursementDetailEntity.cssts = new ArrayList<>();
            }
            for (ReimbursementDetailEntity.Feedbacks feedbacks : mReimbursementDetailEntity.feedbacksList) {
                ClassDataEntity entity = new ClassDataEntity();
                entity.classNo = feedbacks.classNo;
                entity.className = feedbacks.className;
                entity.feedbackNo = feedbacks.feedbackNo;
                mReimbursementDetailEntity.cssts.add(entity);
            }
        }

        // Status codes 2 and 4 to 7 call resetRevoke, and 8 calls reedit only when the stored
        // submitter id equals the logged-in user's id. Null or any other code, such as 10, calls
        // nothing.
        if (mReimbursementDetailEntity.status != null) {
            if (mReimbursementDetailEntity.status == 1 ||
                    mReimbursementDetailEntity.status == 3) {
                if (iSettlementOperateListener != null) {
                    // The order of checks decides the action: an entry from the submitter's own
                    // list always offers revoke, then a positive task id offers approval, then the
                    // logged-in submitter may revoke, and anyone else gets the reset state.
                    if (isFromByMe) {
                        //撤销
                        iSettlementOperateListener.revoke();
                    } else if (mTaskId > 0) {//审核
                        iSettlementOperateListener.approval();
                    } else if (mSubmitterId == BeanManager.getInstance().getUserInfo().userId) {
                        iSettlementOperateListener.revoke();
                    } else {
                        iSettlementOperateListener.resetRevoke();
                    }
                }
            } else if (mReimbursementDetailEntity.status == 2) {
                if (iSettlementOperateListener != null) {
                    iSettlementOperateListener.resetRevoke();
                }
            } else if (mReimbursementDetailEntity.status == 4) {
                if (iSettlementOperateListener != null) {
                    iSettlementOperateListener.resetRevoke();
                }
            } else if (mReimbursementDetailEntity.status == 5) {
                if (iSettlementOperateListener != null) {
                    iSettlementOperateListener.resetRevoke();
                }
            } else if (mReimbursementDetailEntity.status == 6) {
                if (iSettlementOperateListener != null) {
                    iSettlementOperateListener.resetRevoke();
                }
            } else if (mReimbursementDetailEntity.status == 7) {
                if (iSettlementOperateListener != null) {
                    iSettlementOperateListener.resetRevoke();
                }
            } else if (mReimbursementDetailEntity.status == 8) {
                //申请人为当前登录人时可重新编辑
                if (iSettlementOperateListener != null) {
                    if (mSubmitterId == BeanManager.getInstance().getUserInfo().userId) {
                        iSettlementOperateListener.reedit();
                    }
                }
            }
        }

        // A full refresh is used because the node count and both fixed rows depend on the new
        // entity.
        notifyDataSetChanged();
    }

    /**
     * Two fixed rows are always counted, even with no entity, plus one per node when the node list
     * is present.
     */
    @Override
    public int getItemCount() {
        if (mReimbursementDetailEntity == null || mReimbursementDetailEntity.taskInfoDtosList == null) {
            return 2;
        } else {
            return mReimbursementDetailEntity.taskInfoDtosList.size() + 2;
        }
    }

    /**
     * Position 0 is the header, 1 is the amounts row, and all later positions are approval nodes.
     */
    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return REIMBURSEMENT_DETAIL_CONTENT_COMMON;
            case 1:
                return REIMBURSEMENT_DETAIL_CONTENT_COST;
            default:
                return REIMBURSEMENT_APPLY_NODE;
        }
    }
}
