/*
 * Fills a RecyclerView for one supplier payment request held in a ReimbursementDetailEntity. Row 0
 * shows the applicant and request header, row 1 is a supplier row that opens
 * SupplierDetailActivity, and each later row is one approval node from taskInfoDtosList, read at
 * index position minus 2. Data arrives only through setReimbursementDetailEntity, which stores the
 * entity, records the task and submitter ids, tells the IRequestFundsOperateListener which action
 * to offer, and then refreshes every row. Before an entity is set, getItemCount still reports two
 * rows and onBindViewHolder leaves them as inflated.
 */
package com.melnono.oa.ui.home.work.approvemsg.supplier;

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
import com.melnono.oa.manage.entity.entity.ClassDataEntity;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;
import com.melnono.oa.manage.entity.entity.TaskInfoDtos;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.requestfunds.CommonRequestFundsViewholder;
import com.melnono.oa.ui.home.work.approvemsg.requestfunds.IRequestFundsOperateListener;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.itemviewholder.NormalContentViewHolder;
import com.melnono.oa.ui.utils.ForTwoDecimal;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * The view type of each row depends only on its position, so the header and supplier rows come
 * first and the node rows follow in list order.
 */
public class SupplierDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Used to inflate rows, to load avatars and to start activities from click listeners, so it
     * must be able to start activities when a row is tapped.
     */
    public Context context;

    private static final int REIMBURSEMENT_DETAIL_CONTENT_NORMAL = 1;
    private static final int REIMBURSEMENT_DETAIL_CONTENT_COST = 2;
    private static final int REIMBURSEMENT_APPLY_NODE = 3;
    /**
     * Row 0's view type. getItemViewType returns 0, 2 and 3 depending on position, and
     * onCreateViewHolder builds a holder for each of those three.
     */
    private static final int REIMBURSEMENT_DETAIL_CONTENT_COMMON = 0;
    /**
     * Every bind and every click listener reads this field when it runs, so a tap after a new
     * entity is set acts on the new entity.
     */
    private ReimbursementDetailEntity mReimbursementDetailEntity;
    /**
     * May be null; each call in setReimbursementDetailEntity checks it first.
     */
    private IRequestFundsOperateListener iRequestFundsOperateListener;
    /**
     * Formats node end times as year-month-day and 24-hour hours:minutes. One instance is kept per
     * adapter and reused on every bind.
     */
    protected SimpleDateFormat formatTime2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * When true, statuses 1 and 3 go straight to revoke, and the task and submitter checks are
     * skipped.
     */
    private boolean isFromByMe;
    /**
     * Both ids keep -1 until an entity supplies them. mTaskId goes back to -1 for a later entity
     * without one; mSubmitterId keeps the earlier value.
     */
    private long mTaskId = -1;
    private long mSubmitterId = -1;

    /**
     * Only stores its arguments; no rows have data until setReimbursementDetailEntity is called.
     */
    public SupplierDetailAdapter(Context context, IRequestFundsOperateListener iRequestFundsOperateListener, boolean isFromByMe) {

        this.context = context;
        this.iRequestFundsOperateListener = iRequestFundsOperateListener;
        this.isFromByMe = isFromByMe;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder holder = null;
        switch (viewType) {
            case REIMBURSEMENT_DETAIL_CONTENT_COMMON:

                View view = LayoutInflater.from(context).inflate(R.layout.common_request_funds_detail_content_layout, parent, false);
                holder = new CommonRequestFundsViewholder(view);
                break;
            case REIMBURSEMENT_DETAIL_CONTENT_COST:

                view = LayoutInflater.from(context).inflate(R.layout.normal_supplier_detail, parent, false);
                holder = new SupplierContentViewholder(view);
                break;
            case REIMBURSEMENT_APPLY_NODE:

                view = LayoutInflater.from(context).inflate(R.layout.reimbursement_node_item, parent, false);
                holder = new ApproveNodeViewHolder(view);
                break;
        }

        return holder;
    }

    /**
     * Does four things in order: record the ids, fill in class data, choose the listener action
     * from status, then refresh. The listener runs before notifyDataSetChanged, so it is told the
     * action while the list still shows the old rows.
     */
    public void setReimbursementDetailEntity(ReimbursementDetailEntity reimbursementDetailEntity) {

        mReimbursementDetailEntity = reimbursementDetailEntity;

        if (mReimbursementDetailEntity != null) {
            mTaskId = -1;
            if (reimbursementDetailEntity.taskId != null) {
                mTaskId = reimbursementDetailEntity.taskId;
            }
            if (reimbursementDetailEntity.submittedBy != null) {
                mSubmitterId = reimbursementDetailEntity.submittedBy;
            }
        }

        // cssts 为空时由 feedbacksList 补全班级数据
        if (mReimbursementDetailEntity.cssts == null || mReimbursementDetailEntity.cssts.size() == 0) {

            // Changes the passed-in entity in place. It appends one ClassDataEntity per feedback,
            // in list order, copying the class number, class name and feedback number. If
            // feedbacksList is also empty, cssts stays as it was.
            if (mReimbursementDetailEntity.feedbacksList != null && mReimbursementDetailEntity.feedbacksList.size() > 0) {

                if (mReimbursementDetailEntity.cssts == null) {
                    mReimbursementDetailEntity.cssts = new ArrayList<>();
                }
                for (ReimbursementDetailEntity.Feedbacks feedbacks : mReimbursementDetailEntity.feedbacksList) {
                    ClassDataEntity classDataEntity = new ClassDataEntity();
                    classDataEntity.classNo = feedbacks.classNo;
                    classDataEntity.className = feedbacks.className;
                    classDataEntity.feedbackNo = feedbacks.feedbackNo;
                    mReimbursementDetailEntity.cssts.add(classDataEntity);
                }
            }
        }

        // A null status calls no listener method, so whatever the listener last showed stays in
        // place.
        if (mReimbursementDetailEntity.status != null) {

            // Example for status 1 or 3 when not from me: taskId 57 calls approval. A null taskId
            // sets mTaskId to -1, and the choice then depends on whether the stored submitter id
            // equals the logged-in user's userId, giving revoke or resetRevoke.
            if (mReimbursementDetailEntity.status == 1 || mReimbursementDetailEntity.status == 3) {

                if (iRequestFundsOperateListener != null) {

                    if (isFromByMe) {

                        iRequestFundsOperateListener.revoke();
                    } else {

                        // mTaskId is -1 when taskId is null. Only a positive taskId offers
                        // approval; any other value leads to the submitter check.
                        if (mTaskId > 0) {

                            iRequestFundsOperateListener.approval();
                        } else {

                            // The logged-in user's id comes from BeanManager's user info, read at
                            // the moment this decision is made.
                            if (mSubmitterId == BeanManager.getInstance().getUserInfo().userId) {

                                iRequestFundsOperateListener.revoke();
                            } else {

                                iRequestFundsOperateListener.resetRevoke();
                            }
                        }
                    }
                }
            } else if (mReimbursementDetailEntity.status == 2) {

                if (iRequestFundsOperateListener != null) {

                    iRequestFundsOperateListener.resetRevoke();
                }
            } else if (mReimbursementDetailEntity.status == 4) {

                if (iRequestFundsOperateListener != null) {

                    iRequestFundsOperateListener.resetRevoke();
                }
            } else if (mReimbursementDetailEntity.status == 5) {

                if (iRequestFundsOperateListener != null) {

                    iRequestFundsOperateListener.resetRevoke();
                }
            } else if (mReimbursementDetailEntity.status == 6) {

                if (iRequestFundsOperateListener != null) {

                    iRequestFundsOperateListener.resetRevoke();
                }
            } else if (mReimbursementDetailEntity.status == 7) {

                if (iRequestFundsOperateListener != null) {

                    iRequestFundsOperateListener.resetRevoke();
                }
            } else if (mReimbursementDetailEntity.status == 8) {

                // 只有申请人自己才允许加载再编辑按钮
                if (iRequestFundsOperateListener != null && mSubmitterId == BeanManager.getInstance().getUserInfo().userId) {

                    iRequestFundsOperateListener.reedit();
                }
            }
        }


        // Refreshes every row, because the item count and the contents of every row may change
        // with the new entity.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // With no entity, both fixed rows stay exactly as they were inflated.
        if (mReimbursementDetailEntity == null) {

            return;
        }

        if (holder instanceof CommonRequestFundsViewholder) {


            // Without userInfo the whole header is left unbound, including the status icon and the
            // amount rows below it.
            if (mReimbursementDetailEntity.userInfo == null) {

                return;
            }
            CommonRequestFundsViewholder commonRequestFundsViewholder = (CommonRequestFundsViewholder) holder;

            // Each budget unit row is set to VISIBLE or GONE on every bind, so a recycled header
            // never keeps a row from an earlier entity.
            if (mReimbursementDetailEntity.userInfo != null && StringUtils.isHaveStringValue(mReimbursementDetailEntity.userInfo.firstLevelBudgetUnitName)) {

                commonRequestFundsViewholder.fristLevelUnitLl.setVisibility(View.VISIBLE);
                commonRequestFundsViewholder.fristLevelUnitTv.setText(mReimbursementDetailEntity.userInfo.firstLevelBudgetUnitName);
            } else {

                commonRequestFundsViewholder.fristLevelUnitLl.setVisibility(View.GONE);
            }

            if (mReimbursementDetailEntity.userInfo != null && StringUtils.isHaveStringValue(mReimbursementDetailEntity.userInfo.secondLevelBudgetUnitName)) {

                commonRequestFundsViewholder.secondLevelUnitLl.setVisibility(View.VISIBLE);
                commonRequestFundsViewholder.secondLevelUnitTv.setText(mReimbursementDetailEntity.userInfo.secondLevelBudgetUnitName);
            } else {

                commonRequestFundsViewholder.secondLevelUnitLl.setVisibility(View.GONE);
            }




            // Loads the avatar from the network through GlideUtils into the header's circular
            // image view.
            GlideUtils.setNetImage(context, mReimbursementDetailEntity.userInfo.avatar, commonRequestFundsViewholder.avaterCi);

            // Labour staff get the fixed suffix appended to their user name; others show the plain
            // name.
            if (mReimbursementDetailEntity.userInfo.isLabour) {

                commonRequestFundsViewholder.userNameTv.setText(mReimbursementDetailEntity.userInfo.userName + "(劳务)");
            } else {

                commonRequestFundsViewholder.userNameTv.setText(mReimbursementDetailEntity.userInfo.userName);
            }


            commonRequestFundsViewholder.applyIdTv.setText(mReimbursementDetailEntity.number);
            commonRequestFundsViewholder.companyTv.setText(mReimbursementDetailEntity.userInfo.companyName);
            commonRequestFundsViewholder.departmentTv.setText(mReimbursementDetailEntity.userInfo.orgName);
            commonRequestFundsViewholder.businessUnitTv.setText(mReimbursementDetailEntity.userInfo.businessUnitName);
            // The branch campus row and its text are hidden on every bind of this screen.
            commonRequestFundsViewholder.branchCampusLl.setVisibility(View.GONE);
            commonRequestFundsViewholder.branchCampusTv.setVisibility(View.GONE);
            // TextUtils.isEmpty treats null and an empty string alike, so either one hides the
            // requesting school row; the same applies to the company row below.
            if (TextUtils.isEmpty(mReimbursementDetailEntity.applySchoolName)) {

                commonRequestFundsViewholder.requestFundsSchoolLl.setVisibility(View.GONE);
            } else {

                commonRequestFundsViewholder.requestFundsSchoolLl.setVisibility(View.VISIBLE);
                commonRequestFundsViewholder.requestFundsSchoolTv.setText(mReimbursementDetailEntity.applySchoolName);
            }

            if (TextUtils.isEmpty(mReimbursementDetailEntity.applyCompanyName)) {

                commonRequestFundsViewholder.requestFundsCompanyLl.setVisibility(View.GONE);
            } else {

                commonRequestFundsViewholder.requestFundsCompanyLl.setVisibility(View.VISIBLE);
                commonRequestFundsViewholder.requestFundsCompanyTv.setText(mReimbursementDetailEntity.applyCompanyName);
            }

            // 有余额就显示，没余额就不显示
            if (mReimbursementDetailEntity.payBankBalance == null) {

                commonRequestFundsViewholder.moneyLl.setVisibility(View.GONE);
            } else {

                commonRequestFundsViewholder.moneyLl.setVisibility(View.VISIBLE);
                commonRequestFundsViewholder.moneyTv.setText("￥ " + ForTwoDecimal.formatValue(mReimbursementDetailEntity.payBankBalance));
            }

            // Statuses 1 to 8, 10 and 11 each map to their own drawable. Status 9, any other
            // value, or null sets resource 0, so a recycled view draws no icon.
            if (mReimbursementDetailEntity.status != null) {
                if (mReimbursementDetailEntity.status == 1) {

                    commonRequestFundsViewholder.applyStatusIconIv.setImageResource(R.drawable.apply_pending_status_icon);

                } else if (mReimbursementDetailEntity.status == 2) {

                    commonRequestFundsViewholder.applyStatusIconIv.setImageResource(R.drawable.apply_reject_full);

                } else if (mReimbursementDetailEntity.status == 3) {

                    commonRequestFundsViewholder.applyStatusIconIv.setImageResource(R.drawable.apply_verificating_passed_full);

                } else if (mReimbursementDetailEntity.status == 4) {
                    //申请状态为待付款
                    commonRequestFundsViewholder.applyStatusIconIv.setImageResource(R.drawable.apply_paying_full);

                } else if (mReimbursementDetailEntity.status == 5) {
                    //核销待审
                    commonRequestFundsViewholder.applyStatusIconIv.setImageResource(R.drawable.apply_verificating_full);

                } else if (mReimbursementDetailEntity.status == 6) {
                    //报销已核销
                    commonRequestFundsViewholder.applyStatusIconIv.setImageResource(R.drawable.apply_verification_full);
                } else if (mReimbursementDetailEntity.status == 7) {
                    //报销已付款
                    commonRequestFundsViewholder.applyStatusIconIv.setImageResource(R.drawable.apply_payed_full);
                } else if (mReimbursementDetailEntity.status == 8) {
                    //报销已撤回
                    commonRequestFundsViewholder.applyStatusIconIv.setImageResource(R.drawable.apply_revoked);
                }  else if (mReimbursementDetailEntity.status == 10) {

                    commonRequestFundsViewholder.applyStatusIconIv.setImageResource(R.drawable.iv_ddyhcl);
                } else if (mReimbursementDetailEntity.status == 11) {

                    commonRequestFundsViewholder.applyStatusIconIv.setImageResource(R.drawable.iv_yhjj);
                } else {

                    commonRequestFundsViewholder.applyStatusIconIv.setImageResource(0);
                }
            } else {

                commonRequestFundsViewholder.applyStatusIconIv.setImageResource(0);
            }
        } else if (holder instanceof NormalContentViewHolder) {

            // 普通内容项不做绑定

        } else if (holder instanceof SupplierContentViewholder) {
            // A new listener is set on each bind. It reads mReimbursementDetailEntity when tapped
            // and passes it under the key "mReimbursementDetailEntity".
            SupplierContentViewholder contentViewholder = (SupplierContentViewholder) holder;
            contentViewholder.supplier_details_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SupplierDetailActivity.class);
                    intent.putExtra("mReimbursementDetailEntity", mReimbursementDetailEntity);
                    context.startActivity(intent);
                }
            });

        } else if (holder instanceof ApproveNodeViewHolder) {

            // Approval node rows start at position 2; the header and supplier rows take positions
            // 0 and 1.
            ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holder;

            // Sets the background on every bind so a recycled row always has the same background.
            approveNodeViewHolder.getRootView().setBackgroundColor(Color.parseColor("#ffffff"));


            // Example: with three nodes, positions 2, 3 and 4 read indices 0, 1 and 2.
            final TaskInfoDtos taskInfoDtos = mReimbursementDetailEntity.taskInfoDtosList.get(position - 2);

            GlideUtils.setNetImage(context, taskInfoDtos.avatar, approveNodeViewHolder.circleImageView);
            approveNodeViewHolder.userNameTv.setText(taskInfoDtos.currentName);

            approveNodeViewHolder.statusTv.setVisibility(View.VISIBLE);
            approveNodeViewHolder.statusTv.setText(taskInfoDtos.taskStatusDesc);

            // Both listeners capture this row's node. A null or zero userId makes the tap do
            // nothing. Otherwise PersonInfoActivity receives a FollowDataItem, with only userId
            // filled, under the key "personInfo".
            try {
                approveNodeViewHolder.circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (taskInfoDtos.userId == null || taskInfoDtos.userId == 0) return;
                        Intent intent = new Intent(context, PersonInfoActivity.class);
                        FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                        followDataItem.userId = taskInfoDtos.userId;
                        intent.putExtra("personInfo", followDataItem);
                        context.startActivity(intent);
                    }
                });

                approveNodeViewHolder.userNameTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (taskInfoDtos.userId == null || taskInfoDtos.userId == 0) return;
                        Intent intent = new Intent(context, PersonInfoActivity.class);
                        FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                        followDataItem.userId = taskInfoDtos.userId;
                        intent.putExtra("personInfo", followDataItem);
                        context.startActivity(intent);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            // "提交" and "发起" are both shown as "发起". The order of the branches matters: a
            // description that matches none of them gets the final default colour, and that
            // includes null.
            if ("提交".equals(taskInfoDtos.taskStatusDesc) || "发起".equals(taskInfoDtos.taskStatusDesc)) {

                approveNodeViewHolder.statusTv.setText("发起");
                approveNodeViewHolder.statusTv.setTextColor(0xFF4A88FB);

            } else if ("撤回".equals(taskInfoDtos.taskStatusDesc) || "已撤回".equals(taskInfoDtos.taskStatusDesc) || "拒绝".equals(taskInfoDtos.taskStatusDesc) || "已驳回".equals(taskInfoDtos.taskStatusDesc) || "驳回".equals(taskInfoDtos.taskStatusDesc)) {

                //拒绝显示为已驳回
                if ("拒绝".equals(taskInfoDtos.taskStatusDesc)) {

                    // "拒绝" is rewritten to "已驳回". "驳回" and "已驳回" keep the text set earlier, and
                    // both use the same colour.
                    approveNodeViewHolder.statusTv.setText("已驳回");
                } else if (taskInfoDtos.taskStatusDesc.contains("撤回")) {

                    approveNodeViewHolder.userNameTv.setText(taskInfoDtos.currentName);
                    approveNodeViewHolder.statusTv.setText("已撤回");
                }

                approveNodeViewHolder.statusTv.setTextColor(0xFFF16164);
            } else if ("待审".equals(taskInfoDtos.taskStatusDesc)) {

                // "待审" keeps its own text and only changes colour; the same holds for "审批中" below.
                approveNodeViewHolder.statusTv.setTextColor(0xFF8F9296);
            } else if ("审批中".equals(taskInfoDtos.taskStatusDesc)) {

                approveNodeViewHolder.statusTv.setTextColor(0xFFFFBA6D);
            } else {

                // Any other description, including null, keeps its own text and gets this colour.
                approveNodeViewHolder.statusTv.setTextColor(0xFF46AE6E);
            }

            //有结束时间且不在审批中/待审时才显示时间
            if (taskInfoDtos == null || taskInfoDtos.taskEndTime == null ||
                    "审批中".equals(taskInfoDtos.taskStatusDesc) || "待审".equals(taskInfoDtos.taskStatusDesc)) {

                // INVISIBLE rather than GONE keeps the time's space, so row layout does not shift
                // between nodes that have a time and nodes that do not.
                approveNodeViewHolder.nodeTimeTv.setText("");
                approveNodeViewHolder.nodeTimeTv.setVisibility(View.INVISIBLE);
            } else {

                // Shows the end time in formatTime2's pattern, for example year-month-day followed
                // by hours and minutes.
                approveNodeViewHolder.nodeTimeTv.setText(formatTime2.format(taskInfoDtos.taskEndTime));
                approveNodeViewHolder.nodeTimeTv.setVisibility(View.VISIBLE);
            }

            // The comment text is set on every bind, so an empty comment clears text left by a
            // recycled row.
            approveNodeViewHolder.approvalSuggestTv.setText(taskInfoDtos.comment);

            try {
                //根据有没有审批意见设置高度：没有时为固定高度，有时为包裹内容
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) approveNodeViewHolder.relativeLayout.getLayoutParams();
                // Example heights for rows without a comment: 61dp with 11dp top padding for the
                // first node, 67dp with 17dp bottom padding for the last, and 50dp for the rest.
                // Every row gets 15dp left and right padding.
                if (taskInfoDtos.comment == null || taskInfoDtos.comment.length() <= 0) {

                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    if (position == 2) {  // 第一条数据做限制

                        approveNodeViewHolder.relativeLayout.setPadding(DensityUtil.dip2px(context, 15),
                                DensityUtil.dip2px(context, 11),
                                DensityUtil.dip2px(context, 15), 0);
                        params.height = DensityUtil.dip2px(context, 61);
                    } else if (position == mReimbursementDetailEntity.taskInfoDtosList.size() + 1) {  // 最后一个做限制

                        approveNodeViewHolder.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), 0,
                                DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 17));
                        params.height = DensityUtil.dip2px(context, 67);
                    } else {  // 其余的保持原样式

                        approveNodeViewHolder.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), 0,
                                DensityUtil.dip2px(context, 15), 0);
                        params.height = DensityUtil.dip2px(context, 50);
                    }


                    approveNodeViewHolder.relativeLayout.setLayoutParams(params);
                } else {

                    // Rows with a comment wrap their content in height but use the same padding
                    // rules as rows without one.
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    if (position == 2) {  // 第一条数据做限制

                        approveNodeViewHolder.relativeLayout.setPadding(DensityUtil.dip2px(context, 15),
                                DensityUtil.dip2px(context, 11),
                                DensityUtil.dip2px(context, 15), 0);
                    } else if (position == mReimbursementDetailEntity.taskInfoDtosList.size() + 1) {  // 最后一个做限制

                        approveNodeViewHolder.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), 0,
                                DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 17));
                    } else {  // 其余的保持原样式

                        approveNodeViewHolder.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), 0,
                                DensityUtil.dip2px(context, 15), 0);
                    }

                    approveNodeViewHolder.relativeLayout.setLayoutParams(params);
                }

                // Example: with three nodes, position 4 hides the divider and positions 2 and 3
                // show it. With one node, position 2 hides it.
                if (position == mReimbursementDetailEntity.taskInfoDtosList.size() + 1) {

                    approveNodeViewHolder.lineView.setVisibility(View.GONE);
                } else {

                    approveNodeViewHolder.lineView.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) approveNodeViewHolder.lineView.getLayoutParams();
                    // The divider width of 0.5dp is turned into pixels by DensityUtil.dip2px, so
                    // its thickness follows the screen density.
                    lineParams.width = DensityUtil.dip2px(context, 0.5f);
                    // The half-dp line spans the full row height.
                    lineParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    approveNodeViewHolder.lineView.setLayoutParams(lineParams);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {

        if (mReimbursementDetailEntity == null || mReimbursementDetailEntity.taskInfoDtosList == null) {
            return 2;
        }
        return mReimbursementDetailEntity.taskInfoDtosList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0) {

            return REIMBURSEMENT_DETAIL_CONTENT_COMMON;
        } else if (position == 1) {

            return REIMBURSEMENT_DETAIL_CONTENT_COST;
        } else {

            return REIMBURSEMENT_APPLY_NODE;
        }
    }
}
