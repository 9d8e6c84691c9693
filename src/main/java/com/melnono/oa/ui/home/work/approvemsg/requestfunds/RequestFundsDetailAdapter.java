/*
 * Shows one funds request in a RecyclerView: position 0 is the applicant card, position 1 the
 * request content card, and each later position one approval node from taskInfoDtosList.
 * setReimbursementDetailEntity stores the entity and derives the current task id and submitter id.
 * It also fills cssts from feedbacksList when cssts is empty, tells the listener which action fits
 * the status, and refreshes every row. onBindViewHolder reads only the stored entity, and its
 * click handlers open attachment, expense, receivables or person screens through context. Until
 * the setter gets a non-null entity there are two rows and binding returns early.
 */
package com.melnono.oa.ui.home.work.approvemsg.requestfunds;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.AttachmentDtos;
import com.melnono.oa.manage.entity.entity.ClassDataEntity;
import com.melnono.oa.manage.entity.entity.ExpenseDetailNameEntity;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;
import com.melnono.oa.manage.entity.entity.TaskInfoDtos;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewNewHolder;
import com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.AttachmentDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.itemviewholder.NormalContentViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail.ExpenseDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail.ExpenseDetailEntityCollection;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail.ExpenseDetailULogicEntity;
import com.melnono.oa.ui.utils.DataUtils;
import com.melnono.oa.ui.utils.ForTwoDecimal;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.StringUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请款详情适配器
 */

public class RequestFundsDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Formats a node's taskEndTime as year-month-day and 24-hour hour:minute; the instance is
     * shared by every node row this adapter binds.
     */
    protected SimpleDateFormat formatTime2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Used both to inflate row layouts and to start each detail activity from the click handlers.
     */
    public Context context;

    // 报销详情
    private static final int REIMBURSEMENT_DETAIL_CONTENT_COMMON = 0;
    /**
     * View types are chosen by position in getItemViewType: 0 for the first row, 2 for the second
     * and 3 for every later row.
     */
    private static final int REIMBURSEMENT_APPLY_NODE = 3;
    private static final int REIMBURSEMENT_DETAIL_CONTENT_COST = 2;
    private static final int REIMBURSEMENT_DETAIL_CONTENT_NORMAL = 1;

    /**
     * Null until setReimbursementDetailEntity runs; every bind and click reads this field at the
     * time it runs rather than a copy.
     */
    private ReimbursementDetailEntity mReimbursementDetailEntity; // 请款详情实体类

    /**
     * -1 means no id is known; the approval check needs mTaskId above 0, so -1 never passes it.
     */
    private long mTaskId = -1;  // 当前审核人taskId
    /**
     * Compared with the logged-in user's userId to decide whether the viewer may revoke or
     * re-edit.
     */
    private long mSubmitterId = -1; // 提交人userId

    /**
     * When true, an in-review request always gets revoke(), whatever the task or reply state.
     */
    private boolean isFromByMe;

    /**
     * May be null; every call on it is guarded, so without a listener the status only drives the
     * icon.
     */
    private IRequestFundsOperateListener iRequestFundsOperateListener;//撤消接口实现

    /**
     * The listener parameter is stored as the request-funds listener; nothing is bound until the
     * entity setter runs.
     */
    public RequestFundsDetailAdapter(Context context, IRequestFundsOperateListener iReimbursementOperateListener, boolean isFromByMe) {
        this.context = context;
        this.iRequestFundsOperateListener = iReimbursementOperateListener;
        this.isFromByMe = isFromByMe;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case REIMBURSEMENT_DETAIL_CONTENT_COMMON: // 申请人信息
                view = LayoutInflater.from(context).inflate(R.layout.common_request_funds_detail_content_layout, parent, false);
                baseViewHolder = new CommonRequestFundsViewholder(view);
                break;
            case REIMBURSEMENT_APPLY_NODE: // 流程节点
                view = LayoutInflater.from(context).inflate(R.layout.reimbursement_node_new_item, parent, false);
                baseViewHolder = new ApproveNodeViewNewHolder(view);
                break;
            case REIMBURSEMENT_DETAIL_CONTENT_COST: // 请款信息
                view = LayoutInflater.from(context).inflate(R.layout.normal_request_funds_detail, parent, false);
                baseViewHolder = new RequestFundsContentViewholder(view);
                break;
        }
        return baseViewHolder;
    }

    /**
     * Must get a non-null entity: after the id block the method reads fields of
     * mReimbursementDetailEntity directly.
     */
    public void setReimbursementDetailEntity(ReimbursementDetailEntity reimbursementDetailEntity) {
        this.mReimbursementDetailEntity = reimbursementDetailEntity;
        // mTaskId is reset, so a null taskId leaves -1. submittedBy overwrites the stored id only
        // when it is non-null. A null value keeps whatever an earlier entity set, or -1 if none did.
        mTaskId = -1;
        if (reimbursementDetailEntity != null) {
            if (reimbursementDetailEntity.taskId != null) {
                mTaskId = reimbursementDetailEntity.taskId;
            }
            if (reimbursementDetailEntity.submittedBy != null) {
                mSubmitterId = reimbursementDetailEntity.submittedBy;
            }
        }
        // Builds cssts from feedbacksList only when cssts is null or empty, copying classNo,
        // className and feedbackNo into one ClassDataEntity per feedback. For example, three
        // feedbacks give three entries. Setting the same entity again adds nothing, because cssts
        // is then non-empty.
        if ((this.mReimbursementDetailEntity.cssts == null || this.mReimbursementDetailEntity.cssts.size() == 0) && this.mReimbursementDetailEntity.feedbacksList != null && this.mReimbursementDetailEntity.feedbacksList.size() > 0) {
            if (this.mReimbursementDetailEntity.cssts == null) {
                this.mReimbursementDetailEntity.cssts = new ArrayList<>();
            }
            for (ReimbursementDetailEntity.Feedbacks feedbacks :
                    this.mReimbursementDetailEntity.feedbacksList) {
                ClassDataEntity classDataEntity = new ClassDataEntity();
                classDataEntity.classNo = feedbacks.classNo;
                classDataEntity.className = feedbacks.className;
                classDataEntity.feedbackNo = feedbacks.feedbackNo;
                this.mReimbursementDetailEntity.cssts.add(classDataEntity);
            }
        }
        // 判断当前状态
        if (this.mReimbursementDetailEntity.status != null) {
            // Statuses 1 and 3 count as in review. Approval goes first, then revoke for the
            // submitter, and otherwise resetRevoke.
            if (this.mReimbursementDetailEntity.status == 1 || this.mReimbursementDetailEntity.status == 3) { // 审核中
                if (iRequestFundsOperateListener != null) {
                    if (isFromByMe) { // 是我发起的
                        iRequestFundsOperateListener.revoke();
                    } else {
                        // mTaskId is -1 when the entity has no taskId, and -1 fails this check.
                        // Approval needs a task and isReply of 0, 1 or 2. Otherwise the current
                        // user's id is compared with the submitter's.
                        if (mTaskId > 0 && (mReimbursementDetailEntity.isReply != null) &&
                                (mReimbursementDetailEntity.isReply == 0 || mReimbursementDetailEntity.isReply == 1 || mReimbursementDetailEntity.isReply == 2)) {  // 我审核的
                            iRequestFundsOperateListener.approval();
                        } else if (mSubmitterId == BeanManager.getInstance().getUserInfo().userId) { // 是我发起的
                            iRequestFundsOperateListener.revoke();
                        } else {
                            iRequestFundsOperateListener.resetRevoke();
                        }
                    }
                }
            } else if (this.mReimbursementDetailEntity.status == 2) {
                if (iRequestFundsOperateListener != null) {
                    iRequestFundsOperateListener.resetRevoke();
                }
            } else if (this.mReimbursementDetailEntity.status == 4) {
                if (iRequestFundsOperateListener != null) {
                    iRequestFundsOperateListener.resetRevoke();
                }
            } else if (this.mReimbursementDetailEntity.status == 5) {
                if (iRequestFundsOperateListener != null) {
                    iRequestFundsOperateListener.resetRevoke();
                }
            } else if (this.mReimbursementDetailEntity.status == 6) {
                if (iRequestFundsOperateListener != null) {
                    iRequestFundsOperateListener.resetRevoke();
                }
            } else if (this.mReimbursementDetailEntity.status == 7) {
                if (iRequestFundsOperateListener != null) {
                    iRequestFundsOperateListener.resetRevoke();
                }
            } else if (this.mReimbursementDetailEntity.status == 8) { // 撤销
                if (iRequestFundsOperateListener != null
                        && mSubmitterId == BeanManager.getInstance().getUserInfo().userId) {
                    iRequestFundsOperateListener.reedit();
                }
            }
        }
        // Rebinds every row, since the row count and all card contents depend on the new entity.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (mReimbursementDetailEntity == null) return;
        if (holder instanceof CommonRequestFundsViewholder) { // 申请人信息布局
            // With no userInfo the applicant card keeps whatever a previous bind left in its
            // views.
            if (mReimbursementDetailEntity.userInfo == null) return;
            CommonRequestFundsViewholder commonRequestFundsViewholder = (CommonRequestFundsViewholder) holder;
            /**
             * 设置一级预算单位和二级预算单位
             */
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
            GlideUtils.setNetImage(context, mReimbursementDetailEntity.userInfo.avatar, commonRequestFundsViewholder.avaterCi);
            // Labour staff get "(劳务)" appended to the name shown, for example "Name(劳务)".
            if (mReimbursementDetailEntity.userInfo.isLabour) {
                commonRequestFundsViewholder.userNameTv.setText(mReimbursementDetailEntity.userInfo.userName + "(劳务)");
            } else {
                commonRequestFundsViewholder.userNameTv.setText(mReimbursementDetailEntity.userInfo.userName);
            }
            commonRequestFundsViewholder.applyIdTv.setText(mReimbursementDetailEntity.number);
            commonRequestFundsViewholder.companyTv.setText(mReimbursementDetailEntity.userInfo.companyName);
            commonRequestFundsViewholder.departmentTv.setText(mReimbursementDetailEntity.userInfo.orgName);
            commonRequestFundsViewholder.businessUnitTv.setText(mReimbursementDetailEntity.userInfo.businessUnitName);
            // The branch campus row and its text are always hidden on this card.
            commonRequestFundsViewholder.branchCampusLl.setVisibility(View.GONE);
            commonRequestFundsViewholder.branchCampusTv.setVisibility(View.GONE);

            // TextUtils.isEmpty treats both null and "" as empty, so either hides the school row.
            // The company row below follows the same rule.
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

            // A null balance hides the row. Otherwise the text is the fullwidth yen sign, a space,
            // and the value as ForTwoDecimal.formatValue returns it.
            if (mReimbursementDetailEntity.payBankBalance == null) {
                commonRequestFundsViewholder.moneyLl.setVisibility(View.GONE);
            } else {
                commonRequestFundsViewholder.moneyLl.setVisibility(View.VISIBLE);
                commonRequestFundsViewholder.moneyTv.setText("\uffe5 " + ForTwoDecimal.formatValue(mReimbursementDetailEntity.payBankBalance));
            }

            // Maps status codes 1 to 8, 10 and 11 to their icons. Code 9, any other code and a
            // null status clear the image with resource 0, so a recycled card shows no stale icon.
            if (mReimbursementDetailEntity.status != null) {
                if (mReimbursementDetailEntity.status == 1) {
                    commonRequestFundsViewholder.applyStatusIconIv.setImageResource(R.drawable.apply_pending_status_icon);
                } else if (mReimbursementDetailEntity.status == 2) {
                    commonRequestFundsViewholder.applyStatusIconIv.setImageResource(R.drawable.apply_reject_full);
                } else if (mReimbursementDetailEntity.status == 3) {
                    commonRequestFundsViewholder.applyStatusIconIv.setImageResource(R.drawable.apply_verificating_passed_full);
                } else if (mReimbursementDetailEntity.status == 4) {
                    commonRequestFundsViewholder.applyStatusIconIv.setImageResource(R.drawable.apply_paying_full);
                } else if (mReimbursementDetailEntity.status == 5) {
                    commonRequestFundsViewholder.applyStatusIconIv.setImageResource(R.drawable.apply_verificating_full);
                } else if (mReimbursementDetailEntity.status == 6) {
                    commonRequestFundsViewholder.applyStatusIconIv.setImageResource(R.drawable.apply_verification_full);
                } else if (mReimbursementDetailEntity.status == 7) {
                    commonRequestFundsViewholder.applyStatusIconIv.setImageResource(R.drawable.apply_payed_full);
                } else if (mReimbursementDetailEntity.status == 8) {
                    commonRequestFundsViewholder.applyStatusIconIv.setImageResource(R.drawable.apply_revoked);
                } else if (mReimbursementDetailEntity.status == 10) {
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
        } else if (holder instanceof RequestFundsContentViewholder) { // 请款内容布局
            // The content card shows the attachment link, the detail total, the reason and the
            // receivables total.
            RequestFundsContentViewholder requestFundsContentViewholder = (RequestFundsContentViewholder) holder;
            List<ReimbursementDetailEntity.Attachment> receiptsDetailsAttchmentList = mReimbursementDetailEntity.attachmentList;
            // INVISIBLE rather than GONE keeps the label's space in the layout when there are no
            // attachments.
            if (receiptsDetailsAttchmentList == null || receiptsDetailsAttchmentList.size() == 0) {
                requestFundsContentViewholder.enclosureTv.setVisibility(View.INVISIBLE);
            } else {
                requestFundsContentViewholder.enclosureTv.setText("附件");
                // The list is kept in the view's tag so the click handler reads the list from the
                // latest bind, not one captured in a closure.
                requestFundsContentViewholder.enclosureTv.setTag(receiptsDetailsAttchmentList);
                requestFundsContentViewholder.enclosureTv.setVisibility(View.VISIBLE);
                requestFundsContentViewholder.enclosureTv.setOnClickListener(new View.OnClickListener() { // 进入附件详情
                    @Override
                    public void onClick(View v) {
                        List<ReimbursementDetailEntity.Attachment> list = (ArrayList<ReimbursementDetailEntity.Attachment>) v.getTag();
                        List<AttachmentDtos> mListpic = new ArrayList<>(); // 图片分类
                        List<AttachmentDtos> mListfile = new ArrayList<>(); // 文件分类
                        // Nameless attachments are skipped. File extensions match in lower case
                        // only, and image extensions in lower or upper case. A name that matches
                        // none lands in neither list.
                        for (ReimbursementDetailEntity.Attachment attachment : list) {
                            AttachmentDtos dtos = new AttachmentDtos();//每次都要重新创建新的，否则都一个试试，就最后一次添加有效
                            dtos.url = attachment.url;
                            String imgurl = attachment.name;
                            if (imgurl == null) continue;
                            dtos.name = imgurl;
                            // Example: "a.zip" goes to the file list as archive, "b.docx" as word,
                            // "c.png" only to the picture list, and "d.PDF" to neither list. Image
                            // names fall through every file branch, so each name ends up in at
                            // most one list.
                            if (imgurl.endsWith(".zip")
                                    || imgurl.endsWith(".rar")
                                    || imgurl.endsWith(".7z")
                                    ) {
                                dtos.type = "archive";
                                mListfile.add(dtos);
                            } else if (imgurl.endsWith(".xls")
                                    || imgurl.endsWith(".xlsx")) {
                                dtos.type = "picture";
                                mListfile.add(dtos);
                            } else if (imgurl.endsWith(".doc")
                                    || imgurl.endsWith(".docx")) {
                                dtos.type = "word";
                                mListfile.add(dtos);
                            } else if (imgurl.endsWith(".pdf")) {
                                dtos.type = "pdf";
                                mListfile.add(dtos);
                            } else if (imgurl.endsWith(".txt")) {
                                dtos.type = "txt";
                                mListfile.add(dtos);
                            } else if (imgurl.endsWith(".et")) {
                                dtos.type = "et";
                                mListfile.add(dtos);
                            } else if (imgurl.endsWith(".et")) {
                                dtos.type = "et";
                                mListfile.add(dtos);
                            } else if (imgurl.endsWith(".ppt")) {
                                dtos.type = "ppt";
                                mListfile.add(dtos);
                            } else if (imgurl.endsWith(".pptx")) {
                                dtos.type = "pptx";
                                mListfile.add(dtos);
                            } else if (imgurl.endsWith(".dps")) {
                                dtos.type = "dps";
                                mListfile.add(dtos);
                            }
                            // This is a separate if, not part of the chain above; no image
                            // extension matches a file branch, so it never overrides a file entry.
                            if (imgurl.endsWith(".jpg")
                                    || imgurl.endsWith(".png")
                                    || imgurl.endsWith(".jpeg")
                                    || imgurl.endsWith(".webp")
                                    || imgurl.endsWith(".JPG")
                                    || imgurl.endsWith(".PNG")
                                    || imgurl.endsWith(".JPEG")
                                    || imgurl.endsWith(".WEBP")) { // 图片格式
                                dtos.type = "picture";
                                mListpic.add(dtos);
                            }
                        }
                        // Type 0 and the title "附件" go along with the two lists built from this
                        // request's own attachments.
                        Intent intent = new Intent(context, AttachmentDetailActivity.class);
                        intent.putExtra("picList", (Serializable) mListpic);
                        intent.putExtra("fileList", (Serializable) mListfile);
                        intent.putExtra("type", 0);
                        intent.putExtra("title", "附件");
                        context.startActivity(intent);
                    }
                });
            }
            List<ReimbursementDetailEntity.ApplymoneyDetails> costDetailsList = mReimbursementDetailEntity.applymoneyDetails;
            // Sums every detail amount. For example, 120.5 and 79.5 give 200.0, shown as "￥ " plus
            // the formatted value. A null list leaves 0.0, so the total still shows.
            double totalDetailCost = 0.0;
            if (costDetailsList != null) {
                for (ReimbursementDetailEntity.ApplymoneyDetails costDetails :
                        costDetailsList) {
                    totalDetailCost += costDetails.amount;
                }
            }

            requestFundsContentViewholder.requestFundsDetailsTv.setText("\uffe5 " + ForTwoDecimal.formatValue(totalDetailCost));

            // The detail row is hidden when there are no details, even though its total text was
            // set above.
            if (costDetailsList == null || costDetailsList.size() == 0) {
                requestFundsContentViewholder.requestFundsLl.setVisibility(View.GONE);
            } else {
                requestFundsContentViewholder.requestFundsLl.setVisibility(View.VISIBLE);
            }

            // Only a null reason hides the comment row; an empty string still shows the row with
            // no text.
            if (mReimbursementDetailEntity.reason == null) {
                requestFundsContentViewholder.commentLl.setVisibility(View.GONE);
            } else {
                requestFundsContentViewholder.commentLl.setVisibility(View.VISIBLE);
                requestFundsContentViewholder.commentTv.setText(mReimbursementDetailEntity.reason);
            }
            // Sums the collection amounts. The double's string form, for example "1500.0", goes
            // through DataUtils.dataFormat and gets the halfwidth yen sign. The same text goes on
            // both the total and the clickable receivables views.
            double totalReceivableCost = 0.0;
            if (mReimbursementDetailEntity.applymoneyCollections != null) {
                for (ReimbursementDetailEntity.ApplymoneyCollections ApplymoneyCollections : mReimbursementDetailEntity.applymoneyCollections) {
                    totalReceivableCost += ApplymoneyCollections.amount;
                }
            }
            String amount = "\u00a5" + DataUtils.dataFormat("" + totalReceivableCost);
            requestFundsContentViewholder.receivablesTotalTv.setText(amount);
            requestFundsContentViewholder.receivablesTv.setText(amount);
            // Converts each detail into an ExpenseDetailULogicEntity holding its amount, detail
            // type and expense type names. It then opens ExpenseDetailActivity read-only and
            // marked as a funds request. Nothing happens when there are no details.
            requestFundsContentViewholder.requestFundsDetailsTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-reads the field on click, so an entity set after binding is the one
                    // shown.
                    List<ReimbursementDetailEntity.ApplymoneyDetails> costDetailsList = mReimbursementDetailEntity.applymoneyDetails;
                    if (costDetailsList != null && costDetailsList.size() > 0) {

                        ArrayList<ExpenseDetailULogicEntity> expenseDetailULogicEntityList = new ArrayList<>();
                        ExpenseDetailULogicEntity expenseDetailULogicEntity;
                        int size = costDetailsList.size();
                        for (int i = 0; i < size; i++) {
                            ReimbursementDetailEntity.ApplymoneyDetails costDetails = costDetailsList.get(i);
                            expenseDetailULogicEntity = new ExpenseDetailULogicEntity();
                            expenseDetailULogicEntity.amount = costDetails.amount;
                            ExpenseDetailNameEntity expenseDetailNameEntity = new ExpenseDetailNameEntity();
                            expenseDetailNameEntity.name = costDetails.expenseDetailTypeDesc;
                            expenseDetailNameEntity.expenseTypeName = costDetails.expenseTypeDesc;
                            expenseDetailULogicEntity.expenseDetailNameEntity = expenseDetailNameEntity;
                            expenseDetailULogicEntityList.add(expenseDetailULogicEntity);
                        }
                        Intent intent = new Intent(context, ExpenseDetailActivity.class);
                        ExpenseDetailEntityCollection expenseDetailEntityCollection = new ExpenseDetailEntityCollection();
                        expenseDetailEntityCollection.expenseDetailULogicEntities = expenseDetailULogicEntityList;
                        intent.putExtra("value", expenseDetailEntityCollection);
                        intent.putExtra("isRequestFunds", true);
                        intent.putExtra("isReadOnly", true);
                        context.startActivity(intent);
                    }
                }
            });
            // Opens GetFundsDetailActivity with only the first collection; when there are none the
            // click does nothing.
            requestFundsContentViewholder.receivablesTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mReimbursementDetailEntity.applymoneyCollections != null
                            && !mReimbursementDetailEntity.applymoneyCollections.isEmpty()) {
                        Intent intent = new Intent(context, GetFundsDetailActivity.class);
                        intent.putExtra("value", mReimbursementDetailEntity.applymoneyCollections.get(0));
                        context.startActivity(intent);
                    }
                }
            });
        } else if (holder instanceof ApproveNodeViewNewHolder) {
            ApproveNodeViewNewHolder approveNodeViewHolder = (ApproveNodeViewNewHolder) holder;
            // Node rows always get a white background, whatever a recycled view held before.
            approveNodeViewHolder.getRootView().setBackgroundColor(Color.parseColor("#ffffff"));
            // Node rows start at position 2, so position 2 reads task index 0 and the last row,
            // size + 1, reads index size - 1.
            final TaskInfoDtos taskInfoDtos = mReimbursementDetailEntity.taskInfoDtosList.get(position - 2);
            // Here attachmentList is a JSON array string of objects with name and url. A parse
            // error or a missing key throws JSONException, which is logged. In that case
            // seperateData is skipped, but the label is still made visible.
            if (taskInfoDtos.attachmentList != null && !"".equals(taskInfoDtos.attachmentList)) {
                try {
                    JSONArray attachmentListArray = new JSONArray(taskInfoDtos.attachmentList);
                    List<ReimbursementDetailEntity.Attachment> attLists = new ArrayList<>();
                    int lengthAttachmentList = attachmentListArray.length();
                    ReimbursementDetailEntity.Attachment attachment;
                    for (int i = 0; i < lengthAttachmentList; i++) {
                        JSONObject attJsonObject = attachmentListArray.optJSONObject(i);
                        attachment = new ReimbursementDetailEntity.Attachment();
                        attachment.name = attJsonObject.getString("name");
                        attachment.url = attJsonObject.getString("url");
                        attLists.add(attachment);
                    }
                    seperateData(attLists, approveNodeViewHolder.enclosureTv);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                approveNodeViewHolder.enclosureTv.setVisibility(View.VISIBLE);
            } else {
                approveNodeViewHolder.enclosureTv.setVisibility(View.GONE);
            }
            // Reads the picture and file lists that seperateData stored as tags tag_1 and tag_2,
            // and sends them with type 1 and celltype 2.
            approveNodeViewHolder.enclosureTv.setOnClickListener(new View.OnClickListener() { // 点击进入附件详情界面
                @Override
                public void onClick(View v) {
                    ArrayList<AttachmentDtos> mListpic = (ArrayList<AttachmentDtos>) v.getTag(R.id.tag_1); // 图片类
                    ArrayList<AttachmentDtos> mListfile = (ArrayList<AttachmentDtos>) v.getTag(R.id.tag_2);// 文件类

                    Intent intent = new Intent(context, AttachmentDetailActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("celltype", 2);
                    intent.putExtra("picList", (Serializable) mListpic);
                    intent.putExtra("fileList", (Serializable) mListfile);
                    context.startActivity(intent);
                }
            });

            GlideUtils.setNetImage(context, taskInfoDtos.avatar, approveNodeViewHolder.circleImageView);
            approveNodeViewHolder.userNameTv.setText(taskInfoDtos.currentName);
            approveNodeViewHolder.statusTv.setVisibility(View.VISIBLE);
            // The raw status text is shown first; the chain below may replace it with a display
            // label and sets its color.
            approveNodeViewHolder.statusTv.setText(taskInfoDtos.taskStatusDesc);

            try {
                // Avatar and name open PersonInfoActivity with only the node's userId set on the
                // bean.
                approveNodeViewHolder.circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null or zero userId means no person to open, so the tap is ignored.
                        if (taskInfoDtos.userId == null || taskInfoDtos.userId == 0) {
                        } else {
                            Intent intent = new Intent(context, PersonInfoActivity.class);
                            FollowDataResponse.FollowDataItem bean = new FollowDataResponse.FollowDataItem();
                            bean.userId = taskInfoDtos.userId;
                            intent.putExtra("personInfo", bean);
                            context.startActivity(intent);
                        }
                    }
                });
                approveNodeViewHolder.userNameTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (taskInfoDtos.userId == null || taskInfoDtos.userId == 0) {
                        } else {
                            Intent intent = new Intent(context, PersonInfoActivity.class);
                            FollowDataResponse.FollowDataItem bean = new FollowDataResponse.FollowDataItem();
                            bean.userId = taskInfoDtos.userId;
                            intent.putExtra("personInfo", bean);
                            context.startActivity(intent);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            // "提交" and "发起" both display as "发起". "拒绝" becomes "已驳回", any text containing "撤回"
            // becomes "已撤回", and "已驳回" and "驳回" keep their text, all in one shared color. "待审" and
            // "审批中" each get their own color. Any other text, including null, falls to the last
            // color.
            if ("提交".equals(taskInfoDtos.taskStatusDesc) || "发起".equals(taskInfoDtos.taskStatusDesc)) { //提交
                approveNodeViewHolder.statusTv.setText("发起");
                approveNodeViewHolder.statusTv.setTextColor(0xFF4A88FB);
            } else if ("撤回".equals(taskInfoDtos.taskStatusDesc) || "已撤回".equals(taskInfoDtos.taskStatusDesc) ||
                    "拒绝".equals(taskInfoDtos.taskStatusDesc) || "已驳回".equals(taskInfoDtos.taskStatusDesc) || "驳回".equals(taskInfoDtos.taskStatusDesc)) { //撤回
                // 已驳回
                if ("拒绝".equals(taskInfoDtos.taskStatusDesc)) {
                    approveNodeViewHolder.statusTv.setText("已驳回");
                } else if (taskInfoDtos.taskStatusDesc.contains("撤回")) {
                    approveNodeViewHolder.userNameTv.setText(taskInfoDtos.currentName);
                    approveNodeViewHolder.statusTv.setText("已撤回");
                }
                approveNodeViewHolder.statusTv.setTextColor(0xFFF16164);
            } else if ("待审".equals(taskInfoDtos.taskStatusDesc)) {//待审
                approveNodeViewHolder.statusTv.setTextColor(0xFF8F9296);
            } else if ("审批中".equals(taskInfoDtos.taskStatusDesc)) { //审批中
                approveNodeViewHolder.statusTv.setTextColor(0xFFFFBA6D);
            } else {//通过
                approveNodeViewHolder.statusTv.setTextColor(0xFF46AE6E);
            }

            // The end time shows only for finished nodes that have one. Otherwise the text is
            // cleared and made INVISIBLE, which keeps the row height.
            if (taskInfoDtos != null &&
                    taskInfoDtos.taskEndTime != null && !"审批中".equals(taskInfoDtos.taskStatusDesc)
                    && !"待审".equals(taskInfoDtos.taskStatusDesc)) {
                approveNodeViewHolder.nodeTimeTv.setText(formatTime2.format(taskInfoDtos.taskEndTime));
                approveNodeViewHolder.nodeTimeTv.setVisibility(View.VISIBLE);
            } else {
                approveNodeViewHolder.nodeTimeTv.setText("");
                approveNodeViewHolder.nodeTimeTv.setVisibility(View.INVISIBLE);
            }
            approveNodeViewHolder.approvalSuggestTv.setText(taskInfoDtos.comment);
            try {
                // The cast and the layout changes sit in a try block; any exception is only logged
                // and the row keeps its previous layout.
                GridLayoutManager.LayoutParams layoutParam = (GridLayoutManager.LayoutParams) approveNodeViewHolder.relativeLayout.getLayoutParams();
                // Rows with a comment wrap their content, and rows without one get fixed heights
                // of 61, 67 or 50 dp. In both cases the first node gets 11 dp of top padding and
                // the last 17 dp of bottom padding. With a single node, position 2 is both, so the
                // first-row branch wins: top padding only, and 61 dp without a comment.
                if (taskInfoDtos.comment != null && taskInfoDtos.comment.length() > 0) {
                    layoutParam.width = RecyclerView.LayoutParams.MATCH_PARENT;
                    layoutParam.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                    if (position == 2) {
                        approveNodeViewHolder.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 11), DensityUtil.dip2px(context, 15), 0);
                    } else if (position == (mReimbursementDetailEntity.taskInfoDtosList.size() + 1)) {
                        approveNodeViewHolder.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 17));
                    } else {
                        approveNodeViewHolder.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15), 0);
                    }
                    approveNodeViewHolder.relativeLayout.setLayoutParams(layoutParam);
                } else {
                    layoutParam.width = RecyclerView.LayoutParams.MATCH_PARENT;
                    if (position == 2) { //如果是第一个item
                        approveNodeViewHolder.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 11), DensityUtil.dip2px(context, 15), 0);
                        layoutParam.height = DensityUtil.dip2px(context, 61);
                    } else if (position == (mReimbursementDetailEntity.taskInfoDtosList.size() + 1)) { // 最后一个
                        approveNodeViewHolder.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 17));
                        layoutParam.height = DensityUtil.dip2px(context, 67);
                    } else {
                        approveNodeViewHolder.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15), 0);
                        layoutParam.height = DensityUtil.dip2px(context, 50);
                    }
                    approveNodeViewHolder.relativeLayout.setLayoutParams(layoutParam);
                }
                // The last node drops its connecting line. The others get a 0.5 dp wide line that
                // matches the row height. For example, with three nodes the line shows at
                // positions 2 and 3 and is hidden at 4.
                if (position == (mReimbursementDetailEntity.taskInfoDtosList.size() + 1)) {
                    approveNodeViewHolder.lineView.setVisibility(View.GONE);
                } else {
                    approveNodeViewHolder.lineView.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams LayoutParam = (RelativeLayout.LayoutParams) approveNodeViewHolder.lineView.getLayoutParams();
                    LayoutParam.width = DensityUtil.dip2px(context, 0.5f);
                    LayoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    approveNodeViewHolder.lineView.setLayoutParams(LayoutParam);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sorts attachments into picture, file and all lists and stores them on the view as tags
     * tag_1, tag_2 and tag_3 for the click handler. Images are checked first, in lower or upper
     * case. A name matching no branch, such as "a.txt", has no type and goes only into the all
     * list. Null names are skipped, and a null list leaves the tags unchanged.
     */
    private void seperateData(List<ReimbursementDetailEntity.Attachment> attchmentList, TextView textView) { // 分离文件 类型
        if (attchmentList == null) return;
        List<AttachmentDtos> mListpic = new ArrayList<>();//图片类
        List<AttachmentDtos> mListfile = new ArrayList<>();// 文件类
        List<AttachmentDtos> mList = new ArrayList<>();//全部
        for (int i = 0; i < attchmentList.size(); i++) {
            ReimbursementDetailEntity.Attachment attachment = attchmentList.get(i);
            AttachmentDtos dtos = new AttachmentDtos();//每次都要重新创建新的，否则都一个试试，就最后一次添加有效
            String imgurl = attachment.name;
            dtos.name = attachment.name;
            dtos.url = attachment.url;
            // The name is checked after the fields are copied, so a nameless attachment's dtos is
            // simply dropped and appears in no list.
            if (imgurl == null) continue;
            if (imgurl.endsWith(".jpg")
                    || imgurl.endsWith(".png")
                    || imgurl.endsWith(".jpeg")
                    || imgurl.endsWith(".webp")
                    || imgurl.endsWith(".JPG")
                    || imgurl.endsWith(".PNG")
                    || imgurl.endsWith(".JPEG")
                    || imgurl.endsWith(".WEBP")
                    ) {
                dtos.type = "picture";
                mListpic.add(dtos);
            } else if (imgurl.endsWith(".zip")
                    || imgurl.endsWith(".rar")) {
                dtos.type = "archive";
                mListfile.add(dtos);
            } else if (imgurl.endsWith(".xls")
                    || imgurl.endsWith(".xlsx")
                    ) {
                dtos.type = "picture";
                mListfile.add(dtos);
            } else if (imgurl.endsWith(".doc")
                    || imgurl.endsWith(".docx")) {
                dtos.type = "word";
                mListfile.add(dtos);
            } else if (imgurl.endsWith(".pdf")) {
                dtos.type = "pdf";
                mListfile.add(dtos);
            }
            // Every named attachment lands here, whether or not a type branch matched.
            mList.add(dtos); // 添加到全部List中
        }
        textView.setTag(R.id.tag_1, mListpic);
        textView.setTag(R.id.tag_2, mListfile);
        textView.setTag(R.id.tag_3, mList);
    }

    @Override
    public int getItemCount() {
        // Two fixed cards plus one row per approval node. For example, 4 nodes give 6 rows, and a
        // null entity or node list gives 2.
        return mReimbursementDetailEntity == null || mReimbursementDetailEntity.taskInfoDtosList == null ? 2 : mReimbursementDetailEntity.taskInfoDtosList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return REIMBURSEMENT_DETAIL_CONTENT_COMMON; // 申请信息
        } else if (position == 1) {
            return REIMBURSEMENT_DETAIL_CONTENT_COST; // 申请内容
        } else {
            return REIMBURSEMENT_APPLY_NODE; // 流程节点
        }
    }
}
