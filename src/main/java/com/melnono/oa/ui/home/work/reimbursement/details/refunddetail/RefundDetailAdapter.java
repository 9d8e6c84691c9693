/*
 * Shows one refund application as a RecyclerView list: a header card (position 0) followed by one
 * row per approval node. setData must run first: it splits the refund entries into transfer and
 * cash groups and totals their amounts, and the header reads these totals and lists when it binds.
 * Rows 1..n map to taskInfoDtos at index position - 1, so the item count is always the node count
 * plus one. Tapping a payment group opens PaymentTypeDetailActivity with that group's entries.
 * Tapping a node's avatar or name opens PersonInfoActivity for that node's user.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.refunddetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.manage.entity.entity.QueryRefundDetailEntity;
import com.melnono.oa.manage.entity.entity.TaskInfoDtos;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.details.paymenttypedetail.PaymentTypeDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.refunddetail.itemviewholder.RefundDetailContentViewHolder;
import com.melnono.oa.ui.utils.DataUtils;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.StringUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses two view types: the header card built from the whole entity, and approval-node rows built
 * from single TaskInfoDtos entries.
 */
public class RefundDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final static int CONTENT_LAYOUT = 0;
    private final static int APPLY_LAYOUT = 1;
    private Context context;
    private QueryRefundDetailEntity queryRefundDetailEntity;
    /**
     * Entries whose paymentType is 2. Rebuilt on every setData call rather than cleared.
     */
    private List<QueryRefundDetailEntity.RefundDetailEntityDtos> transferData = new ArrayList<>();
    /**
     * Entries with any other non-null paymentType. Entries that are null, or whose paymentType is
     * null, go in neither list.
     */
    private List<QueryRefundDetailEntity.RefundDetailEntityDtos> cashData = new ArrayList<>();
    /**
     * Total over both lists, so it always equals sumTransferBalance + sumCashBalance.
     */
    private double sumBalance = 0.0;
    private double sumCashBalance = 0.0;
    private double sumTransferBalance = 0.0;
    /**
     * Formats node end times to minute precision for the approval rows.
     */
    protected SimpleDateFormat formatTime2 = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm");
    private boolean isFromByMe = false;

    public RefundDetailAdapter(Context context, boolean isFromByMe) {
        this.context = context;
        this.isFromByMe = isFromByMe;
    }

    /**
     * Expects a non-null entity, since its fields are read straight away. The three sums are reset
     * and fresh lists are made, so calling this again replaces the earlier totals instead of
     * adding to them. Example: entries (type 2, 100), (type 1, 50), (type null, 30) and (type 3,
     * amount null) give transferData [100], a cashData of two entries, sumBalance 150,
     * sumTransferBalance 100 and sumCashBalance 50. An entry with a null amount is still listed
     * but adds nothing.
     */
    public void setData(QueryRefundDetailEntity queryRefundDetailEntity) {
        sumBalance = 0.0;
        sumCashBalance = 0.0;
        sumTransferBalance = 0.0;
        this.queryRefundDetailEntity = queryRefundDetailEntity;
        transferData = new ArrayList<>();
        cashData = new ArrayList<>();
        if (queryRefundDetailEntity.refundDetailEntityDtos != null && queryRefundDetailEntity.refundDetailEntityDtos.size() > 0) {
            for (int i = 0; i < queryRefundDetailEntity.refundDetailEntityDtos.size(); i++) {
                if (queryRefundDetailEntity.refundDetailEntityDtos.get(i) != null && queryRefundDetailEntity.refundDetailEntityDtos.get(i).paymentType != null && queryRefundDetailEntity.refundDetailEntityDtos.get(i).paymentType == 2) {
                    transferData.add(queryRefundDetailEntity.refundDetailEntityDtos.get(i));
                    if (queryRefundDetailEntity.refundDetailEntityDtos.get(i).amount != null) {
                        sumBalance += queryRefundDetailEntity.refundDetailEntityDtos.get(i).amount;
                        sumTransferBalance += queryRefundDetailEntity.refundDetailEntityDtos.get(i).amount;
                    }
                } else if (queryRefundDetailEntity.refundDetailEntityDtos.get(i) != null && queryRefundDetailEntity.refundDetailEntityDtos.get(i).paymentType != null) {
                    cashData.add(queryRefundDetailEntity.refundDetailEntityDtos.get(i));
                    if (queryRefundDetailEntity.refundDetailEntityDtos.get(i).amount != null) {
                        sumBalance += queryRefundDetailEntity.refundDetailEntityDtos.get(i).amount;
                        sumCashBalance += queryRefundDetailEntity.refundDetailEntityDtos.get(i).amount;
                    }
                }
            }
        }
        // Redraws everything, because the header totals and the node count can both change.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns CONTENT_LAYOUT or APPLY_LAYOUT, so one of the two cases
        // always sets holder.
        BaseViewHolder holder = null;
        View view;
        switch (viewType) {
            case CONTENT_LAYOUT:
                view = LayoutInflater.from(this.context).inflate(R.layout.refund_detail_content_layout, parent, false);
                holder = new RefundDetailContentViewHolder(view);
                break;
            case APPLY_LAYOUT:
                view = LayoutInflater.from(this.context).inflate(R.layout.reimbursement_node_item, parent, false);
                holder = new ApproveNodeViewHolder(view);
                break;
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        // Until setData has run, the single header item is left unbound.
        if (queryRefundDetailEntity == null)
            return;
        if (holder instanceof RefundDetailContentViewHolder) {
            RefundDetailContentViewHolder holder1 = (RefundDetailContentViewHolder) holder;
            // The listener reads the transferData field when clicked, not when bound, so a tap
            // always sends the list from the latest setData.
            holder1.transferAccountLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PaymentTypeDetailActivity.class);
                    // Type 3 marks the transfer group and type 2 the cash group. The list is cast
                    // to Serializable; it is always an ArrayList built in setData.
                    intent.putExtra("type", 3);
                    intent.putExtra("value_from_refund", (Serializable) transferData);
                    // Sends -1 when the entity has no isCashier value.
                    intent.putExtra("cashier", queryRefundDetailEntity != null && queryRefundDetailEntity.isCashier != null ? queryRefundDetailEntity.isCashier : -1);
                    context.startActivity(intent);
                }
            });

            holder1.cashLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PaymentTypeDetailActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("value_from_refund", (Serializable) cashData);
                    intent.putExtra("cashier", queryRefundDetailEntity != null && queryRefundDetailEntity.isCashier != null ? queryRefundDetailEntity.isCashier : -1);
                    context.startActivity(intent);
                }
            });

            //头像
            try {
                // If userInfo is null, the exception is swallowed and the image view keeps
                // whatever it showed before.
                GlideUtils.setNetImage(this.context, this.queryRefundDetailEntity.userInfo.avatar,
                        holder1.refundDetailAvaterCi);
            } catch (Exception e) {
            }
            try {
                // A null userInfo or a null isLabour throws here, and the catch clears the name.
                if (this.queryRefundDetailEntity.userInfo.isLabour) {
                    holder1.refundDetailUsernameTv.setText(this.queryRefundDetailEntity.userInfo.userName
                            + "(劳务)");
                } else {
                    holder1.refundDetailUsernameTv.setText(this.queryRefundDetailEntity.userInfo.userName);
                }
            } catch (Exception e) {
                holder1.refundDetailUsernameTv.setText("");
            }
            //一级预算单位信息
            if (this.queryRefundDetailEntity.userInfo != null && StringUtils.isHaveStringValue(this.queryRefundDetailEntity.userInfo.firstLevelBudgetUnitName)) {
                holder1.fristLevelUnitLl.setVisibility(View.VISIBLE);
                holder1.fristLevelUnitTv.setText(this.queryRefundDetailEntity.userInfo.firstLevelBudgetUnitName);
            } else {
                holder1.fristLevelUnitLl.setVisibility(View.GONE);
            }
            //二级预算单位信息
            if (this.queryRefundDetailEntity.userInfo != null && StringUtils.isHaveStringValue(this.queryRefundDetailEntity.userInfo.secondLevelBudgetUnitName)) {
                holder1.secondLevelUnitLl.setVisibility(View.VISIBLE);
                holder1.secondLevelUnitTv.setText(queryRefundDetailEntity.userInfo.secondLevelBudgetUnitName);
            } else {
                holder1.secondLevelUnitLl.setVisibility(View.GONE);
            }
            // 申请单号
            try {
                // The catch blocks below fall back to an empty string whenever userInfo is null,
                // so a recycled header never shows an earlier entity's values.
                holder1.refundDetailApplyIdTv.setText(this.queryRefundDetailEntity.number);
            } catch (Exception e) {
                holder1.refundDetailApplyIdTv.setText("");
            }
            // 公司、部门、考试业务部门
            try {
                holder1.refundDetailCompanyTv.setText(this.queryRefundDetailEntity.userInfo.companyName);
            } catch (Exception e) {
                holder1.refundDetailCompanyTv.setText("");
            }
            try {
                holder1.refundDetailDepartmentTv.setText(this.queryRefundDetailEntity.userInfo.orgName);
            } catch (Exception e) {
                holder1.refundDetailDepartmentTv.setText("");
            }
            try {
                holder1.refundDetailBusinessUnitTv.setText(this.queryRefundDetailEntity.userInfo.businessUnitName);
            } catch (Exception e) {
                holder1.refundDetailBusinessUnitTv.setText("");
            }
            try {
                // The campus title and value are shown or hidden together. If userInfo is null,
                // the catch leaves their visibility unchanged.
                if (this.queryRefundDetailEntity.userInfo.branchCampus != null && !"".equals(this.queryRefundDetailEntity.userInfo.branchCampus)) {
                    holder1.branchCampusTv.setText(this.queryRefundDetailEntity.userInfo.branchCampus);
                    holder1.branchCampusTitleTv.setVisibility(View.VISIBLE);
                    holder1.branchCampusTv.setVisibility(View.VISIBLE);
                } else {
                    holder1.branchCampusTitleTv.setVisibility(View.GONE);
                    holder1.branchCampusTv.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
            //状态
            if (this.queryRefundDetailEntity.status != null) {
                if (this.queryRefundDetailEntity.status == 1) {//待审
                    holder1.applyStatusIconIv.setImageResource(R.drawable.apply_pending_status_icon);
                } else if (this.queryRefundDetailEntity.status == 2) {//拒绝
                    holder1.applyStatusIconIv.setImageResource(R.drawable.apply_reject_full);
                } else if (this.queryRefundDetailEntity.status == 3) {//审核通过
                    holder1.applyStatusIconIv.setImageResource(R.drawable.apply_verificating_passed_full);
                } else if (this.queryRefundDetailEntity.status == 4) {//打款通过
                    holder1.applyStatusIconIv.setImageResource(R.drawable.apply_paying_full);
                } else if (this.queryRefundDetailEntity.status == 5) {//核销中
                    holder1.applyStatusIconIv.setImageResource(R.drawable.apply_verificating_full);
                } else if (this.queryRefundDetailEntity.status == 6) {//已核销
                    holder1.applyStatusIconIv.setImageResource(R.drawable.apply_verification_full);
                } else if (this.queryRefundDetailEntity.status == 7) {//已打款
                    holder1.applyStatusIconIv.setImageResource(R.drawable.apply_payed_full);
                } else if (queryRefundDetailEntity.status == 8) {
                    holder1.applyStatusIconIv.setImageResource(R.drawable.apply_revoked);
                } else {
                    // Resource id 0 clears the icon for any status code not listed above.
                    holder1.applyStatusIconIv.setImageResource(0);
                }
            } else {
                holder1.applyStatusIconIv.setImageResource(0);
            }

            // Each double is made into a string by concatenation, e.g. 150.0 becomes "150.0",
            // before DataUtils.dataFormat formats it.
            holder1.refundSumBalanceTv.setText("¥" + DataUtils.dataFormat(sumBalance + ""));
            holder1.transferAccountBalanceTv.setText("¥" + DataUtils.dataFormat(sumTransferBalance + ""));
            holder1.cashTv.setText("¥" + DataUtils.dataFormat(sumCashBalance + ""));

            // The separator between the two payment rows appears only when both groups have
            // entries.
            if (transferData.size() == 0 || cashData.size() == 0) {
                holder1.cashSeperateView.setVisibility(View.GONE);
            } else {
                holder1.cashSeperateView.setVisibility(View.VISIBLE);
            }
            if (transferData.size() == 0) {
                holder1.transferAccountLl.setVisibility(View.GONE);
            } else {
                holder1.transferAccountLl.setVisibility(View.VISIBLE);
            }
            if (cashData.size() == 0) {
                holder1.cashLl.setVisibility(View.GONE);
            } else {
                holder1.cashLl.setVisibility(View.VISIBLE);
            }

            // The approval-flow title appears only when node rows follow the header.
            if (queryRefundDetailEntity != null && queryRefundDetailEntity.taskInfoDtos != null && queryRefundDetailEntity.taskInfoDtos.size() > 0) {
                holder1.applyTitleLl.setVisibility(View.VISIBLE);
            } else {
                holder1.applyTitleLl.setVisibility(View.GONE);
            }
        } else {
            ApproveNodeViewHolder holder1 = (ApproveNodeViewHolder) holder;
            // Sets a white background on every node row.
            holder1.getRootView().setBackgroundColor(Color.parseColor("#ffffff"));
            // Position 0 is the header, so node rows start at index position - 1.
            final TaskInfoDtos taskInfoDtos = queryRefundDetailEntity.taskInfoDtos.get(position - 1);

            GlideUtils.setNetImage(context, taskInfoDtos.avatar, holder1.circleImageView);//头像

            holder1.userNameTv.setText(taskInfoDtos.currentName);

            holder1.statusTv.setVisibility(View.VISIBLE);
            // Shows the raw description first. The checks below may replace the text, and they
            // always set the color.
            holder1.statusTv.setText(taskInfoDtos.taskStatusDesc);

            try {
                holder1.circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only a non-null, non-zero userId opens the profile. The FollowDataItem
                        // passed under "personInfo" carries nothing but that id.
                        if (taskInfoDtos.userId != null && taskInfoDtos.userId != 0) {
                            Intent intent = new Intent(context, PersonInfoActivity.class);
                            FollowDataResponse.FollowDataItem item = new FollowDataResponse.FollowDataItem();
                            item.userId = taskInfoDtos.userId;
                            intent.putExtra("personInfo", item);
                            context.startActivity(intent);
                        }
                    }
                });

                holder1.userNameTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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

            // Both "提交" and "发起" are shown as "发起".
            if ("提交".equals(taskInfoDtos.taskStatusDesc)
                    || "发起".equals(taskInfoDtos.taskStatusDesc)) {
                holder1.statusTv.setText("发起");
                holder1.statusTv.setTextColor(0xff4a88fb);
            } else if ("撤回".equals(taskInfoDtos.taskStatusDesc)
                    || "已撤回".equals(taskInfoDtos.taskStatusDesc)
                    || "拒绝".equals(taskInfoDtos.taskStatusDesc)
                    || "已驳回".equals(taskInfoDtos.taskStatusDesc)
                    || "驳回".equals(taskInfoDtos.taskStatusDesc)) {
                // In the reject/withdraw group, "拒绝" is relabeled "已驳回" and any description
                // containing "撤回" becomes "已撤回". "已驳回" and "驳回" keep their text. The whole group
                // shares one color.
                if ("拒绝".equals(taskInfoDtos.taskStatusDesc)) {
                    holder1.statusTv.setText("已驳回");
                } else {
                    if (taskInfoDtos.taskStatusDesc.contains("撤回")) {
                        holder1.userNameTv.setText(taskInfoDtos.currentName);
                        holder1.statusTv.setText("已撤回");
                    }
                }
                holder1.statusTv.setTextColor(0xfff16164);
            } else if ("待审".equals(taskInfoDtos.taskStatusDesc)) {
                holder1.statusTv.setTextColor(0xff8f9296);
            } else if ("审批中".equals(taskInfoDtos.taskStatusDesc)) {
                holder1.statusTv.setTextColor(0xffffba6d);
            } else {
                // Any description not matched above, including null, gets this last color.
                holder1.statusTv.setTextColor(0xff46ae6e);
            }


            // An end time is shown only for finished nodes, meaning not "审批中" or "待审", that have
            // one. INVISIBLE rather than GONE keeps the row height steady.
            if (taskInfoDtos != null && taskInfoDtos.taskEndTime != null && !"审批中".equals(taskInfoDtos.taskStatusDesc) && !"待审".equals(taskInfoDtos.taskStatusDesc)) {
                holder1.nodeTimeTv.setText(formatTime2.format(taskInfoDtos.taskEndTime));
                holder1.nodeTimeTv.setVisibility(View.VISIBLE);
            } else {
                holder1.nodeTimeTv.setText("");
                holder1.nodeTimeTv.setVisibility(View.INVISIBLE);
            }
            holder1.approvalSuggestTv.setText(taskInfoDtos.comment);//审批建议

            // The last node is at position == taskInfoDtos.size(); e.g. with 3 nodes it is
            // position 3, and its connector line is hidden.
            if (position == queryRefundDetailEntity.taskInfoDtos.size()) {
                holder1.lineView.setVisibility(View.GONE);

            } else {
                holder1.lineView.setVisibility(View.VISIBLE);
            }


            try {
                // Any exception here, including a failed cast if the parent uses other layout
                // params, is printed and the row keeps its current size and padding.
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder1.relativeLayout
                        .getLayoutParams();
                // A node with a comment wraps its height to fit the text. One without a comment
                // gets a fixed height further down.
                if (taskInfoDtos.comment != null && taskInfoDtos.comment.length() > 0) {
                    layoutParams.width = GridLayoutManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = GridLayoutManager.LayoutParams.WRAP_CONTENT;
                    holder1.relativeLayout.setLayoutParams(layoutParams);

                    // 设置间距
                    if (position == 1) {
                        holder1.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 11), DensityUtil.dip2px(context, 15), 0);
                    } else if (position == queryRefundDetailEntity.taskInfoDtos.size()) {
                        holder1.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 17));
                    } else {
                        holder1.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15), 0);
                    }
                } else {
                    layoutParams.width = GridLayoutManager.LayoutParams.MATCH_PARENT;
                    if (position == 1) {
                        // Fixed heights: 61dp for the first row, 67dp for the last and 60dp
                        // otherwise. The extra dp roughly matches the added top or bottom padding.
                        // With exactly one node, it takes the 61dp first-row branch.
                        layoutParams.height = DensityUtil.dip2px(context, 61);
                        holder1.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 11), DensityUtil.dip2px(context, 15), 0);
                    } else if (position == queryRefundDetailEntity.taskInfoDtos.size()) {
                        layoutParams.height = DensityUtil.dip2px(context, 67);
                        holder1.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 17));
                    } else {
                        layoutParams.height = DensityUtil.dip2px(context, 60);
                        holder1.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15), 0);
                    }
                    holder1.relativeLayout.setLayoutParams(layoutParams);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public int getItemCount() {
        // The header is always counted, so the list is never empty even before data arrives.
        if (queryRefundDetailEntity == null || queryRefundDetailEntity.taskInfoDtos == null || queryRefundDetailEntity.taskInfoDtos.size() == 0) {
            return 1;
        }
        return queryRefundDetailEntity.taskInfoDtos.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 uses the header layout. Every later position is an approval node.
        if (position == 0) {
            return CONTENT_LAYOUT;
        } else {
            return APPLY_LAYOUT;
        }
    }
}
