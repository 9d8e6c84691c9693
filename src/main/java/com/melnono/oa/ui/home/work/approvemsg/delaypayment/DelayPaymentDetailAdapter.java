/*
 * Builds a delay-payment detail screen as a list: row 0 is a summary card for the request, and
 * each later row is one approval node taken from taskInfoDtosList. setData installs the entity and
 * adds up the loanBalanceAmount of its details into mSumBalance. It also tells the operate
 * listener which action buttons fit the request status and the current user, then refreshes the
 * list. onBindViewHolder fills the card or a node from that shared entity. Tapping attachments
 * opens AttachmentDetailActivity with the files split into picture and document lists by file
 * extension; for nodes, seperateData prepares those lists in advance as view tags.
 */
package com.melnono.oa.ui.home.work.approvemsg.delaypayment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.AttachmentDtos;
import com.melnono.oa.manage.entity.entity.DelayPaymentDetailEntity;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;
import com.melnono.oa.manage.entity.entity.TaskInfoDtos;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewNewHolder;
import com.melnono.oa.ui.home.work.reimbursement.details.IReimBursementOperateListener;
import com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.AttachmentDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.gatheringdetail.GatheringDetailActivity;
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
 * * 类描述  设置数据adapter
 */
public class DelayPaymentDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View type of the summary card. getItemViewType returns it only for position 0 and returns
     * APPLY_LAYOUT for every other position.
     */
    private static final int CONTENT_LAYOUT = 0;
    private static final int APPLY_LAYOUT = 1;

    private Context context;
    private DelayPaymentDetailEntity delayPaymentDetailEntity;
    /**
     * Filled only by setData, which first resets it to 0.0 so that calling setData again does not
     * add to the previous total. The card shows it as the amount.
     */
    private double mSumBalance = 0.0;//总的可冲销金额
    /**
     * Overwritten only when the new entity has a non-null taskId, so an entity without one keeps
     * the value from the previous setData call or the initial -1. The same holds for mSubmitterId.
     */
    private long mTaskId = -1;
    private long mSubmitterId = -1;
    /**
     * Formats the end time of approval nodes as year-month-day hour:minute.
     */
    protected SimpleDateFormat formatTime2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * When true, a pending request (status 1) always gets revoke, whatever the task or submitter.
     */
    private boolean isFromByMe = true;

    private IReimBursementOperateListener iReimBursementOperateListener;

    /**
     * The listener may be null: setData checks it before every callback, so a null listener only
     * skips the button updates.
     */
    public DelayPaymentDetailAdapter(Context context, IReimBursementOperateListener iReimBursementOperateListener, boolean isFromByMe) {
        this.context = context;
        this.iReimBursementOperateListener = iReimBursementOperateListener;
        this.isFromByMe = isFromByMe;
    }

    /**
     * Must run before the list shows anything useful. Without it the entity is null and only an
     * empty summary row exists. The order is: reset the total, record the ids, sum the balances,
     * pick the buttons, then refresh.
     */
    public void setData(DelayPaymentDetailEntity loanDetailEntity) {
        mSumBalance = 0.0;
        this.delayPaymentDetailEntity = loanDetailEntity;
        if (loanDetailEntity != null) {
            if (loanDetailEntity.taskId != null) {
                mTaskId = loanDetailEntity.taskId;
            }
            if (loanDetailEntity.submittedBy != null) {
                mSubmitterId = loanDetailEntity.submittedBy;
            }
        }
        // With a null entity the listener is not called. getItemCount then gives 1, and the card
        // binding returns at once, so the card stays unfilled.
        if (delayPaymentDetailEntity == null) {
            notifyDataSetChanged();
            return;
        }
        // Null entries and null amounts are skipped rather than counted as zero. Example: amounts
        // 100.0, null, 250.5 give mSumBalance 350.5.
        if (delayPaymentDetailEntity.delayPaymentDetails != null && delayPaymentDetailEntity.delayPaymentDetails.size() > 0) {
            for (int i = 0; i < delayPaymentDetailEntity.delayPaymentDetails.size(); i++) {
                DelayPaymentDetailEntity.DelayPaymentDetails delayPaymentDetails = delayPaymentDetailEntity.delayPaymentDetails.get(i);
                if (delayPaymentDetails != null && delayPaymentDetails.loanBalanceAmount != null) {
                    mSumBalance += delayPaymentDetails.loanBalanceAmount;
                }
            }
        }
        // A null status, or a status outside 1 to 9, calls nothing on the listener, so buttons set
        // by an earlier call stay as they were.
        if (delayPaymentDetailEntity.status != null) {
            if (delayPaymentDetailEntity.status == 1) {
                //待审核
                if (iReimBursementOperateListener != null) {
                    if (isFromByMe) {
                        iReimBursementOperateListener.revoke();//发起后的状态
                    } else {
                        // When taskId is 0, only authorship decides: the signed-in user who
                        // submitted the request gets revoke, and anyone else gets resetRevoke.
                        if (mTaskId == 0) {
                            if (mSubmitterId == BeanManager.getInstance().getUserInfo().userId) {
                                iReimBursementOperateListener.revoke();
                            } else {
                                iReimBursementOperateListener.resetRevoke();
                            }
                        } else {
                            // An isReply of 0, 1 or 2 shows the approval actions. Any other value,
                            // including null, falls back to the submitter check. Example: isReply
                            // 3 on someone else's request gives resetRevoke.
                            if (this.delayPaymentDetailEntity.isReply != null && (this.delayPaymentDetailEntity.isReply == 0 || this.delayPaymentDetailEntity.isReply == 1 || this.delayPaymentDetailEntity.isReply == 2)) {//approve
                                iReimBursementOperateListener.approval();
                            } else {
                                if (mSubmitterId == BeanManager.getInstance().getUserInfo().userId) {
                                    iReimBursementOperateListener.revoke();
                                } else {
                                    iReimBursementOperateListener.resetRevoke();
                                }
                            }
                        }
                    }
                }
            } else if (delayPaymentDetailEntity.status == 2) {
                //拒绝
                if (iReimBursementOperateListener != null) {
                    // Statuses 2 through 7 and 9 all lead to resetRevoke. Only status 1 and status
                    // 8 lead to other actions.
                    iReimBursementOperateListener.resetRevoke();//审批流程情况、详情情况
                }
            } else if (delayPaymentDetailEntity.status == 3) {
                //审核通过
                if (iReimBursementOperateListener != null) {
                    iReimBursementOperateListener.resetRevoke();//审批流程情况、详情情况
                }
            } else if (delayPaymentDetailEntity.status == 4) {
                //待放款
                if (iReimBursementOperateListener != null) {
                    iReimBursementOperateListener.resetRevoke();//审批流程情况、详情情况
                }
            } else if (delayPaymentDetailEntity.status == 5) {
                //审核中
                if (iReimBursementOperateListener != null) {
                    iReimBursementOperateListener.resetRevoke();//审批流程情况、详情情况
                }
            } else if (delayPaymentDetailEntity.status == 6) {
                if (iReimBursementOperateListener != null) {
                    iReimBursementOperateListener.resetRevoke();//审批流程情况、详情情况
                }

            } else if (delayPaymentDetailEntity.status == 7) {
                //已放款
                if (iReimBursementOperateListener != null) {
                    iReimBursementOperateListener.resetRevoke();//审批流程情况、详情情况
                }
            } else if (delayPaymentDetailEntity.status == 8) {
                //已撤销
                if (iReimBursementOperateListener != null) {
                    // On a revoked request, the submitter is offered reedit and everyone else gets
                    // resetRevoke.
                    if (mSubmitterId == BeanManager.getInstance().getUserInfo().userId) {
                        iReimBursementOperateListener.reedit();//发起者
                    } else {
                        iReimBursementOperateListener.resetRevoke();//非发起者
                    }
                }
            } else if (delayPaymentDetailEntity.status == 9) {
                //已通过
                if (iReimBursementOperateListener != null) {
                    iReimBursementOperateListener.resetRevoke();//审批流程情况、详情情况
                }
            }
        }
        // Runs after the listener calls, so the rows are rebound with the new entity and
        // mSumBalance.
        notifyDataSetChanged();
    }

    /**
     * Returns null for a view type other than the two constants. getItemViewType never produces
     * one.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case CONTENT_LAYOUT:
                //延期付款详情内容
                View contentItemView = LayoutInflater.from(context).inflate(R.layout.delay_payment_content_layout, parent, false);
                viewHolder = new DelayPaymentDetailItemViewholder(contentItemView);
                break;
            case APPLY_LAYOUT:
                //审批流程结点
                View approveItemView = LayoutInflater.from(context).inflate(R.layout.reimbursement_node_new_item, parent, false);
                viewHolder = new ApproveNodeViewNewHolder(approveItemView);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Summary card branch. Every other holder is treated as an approval node.
        if (holder instanceof DelayPaymentDetailItemViewholder) {
            // Both guards return before anything is bound. With a null userInfo, the status icon
            // and click listeners are left as the layout or an earlier bind set them.
            if (delayPaymentDetailEntity == null) return;
            if (delayPaymentDetailEntity.userInfo == null) return;
            DelayPaymentDetailItemViewholder viewholder = (DelayPaymentDetailItemViewholder) holder;
            // Each budget-unit row is shown only when StringUtils.isHaveStringValue accepts the
            // name. It is set back to GONE otherwise, because a recycled holder keeps its last
            // visibility.
            if (delayPaymentDetailEntity.userInfo != null && StringUtils.isHaveStringValue(delayPaymentDetailEntity.userInfo.firstLevelBudgetUnitName)) {
                viewholder.fristLevelUnitLl.setVisibility(View.VISIBLE);
                viewholder.fristLevelUnitTv.setText(delayPaymentDetailEntity.userInfo.firstLevelBudgetUnitName);
            } else {
                viewholder.fristLevelUnitLl.setVisibility(View.GONE);
            }
            if (delayPaymentDetailEntity.userInfo != null && StringUtils.isHaveStringValue(delayPaymentDetailEntity.userInfo.secondLevelBudgetUnitName)) {
                viewholder.secondLevelUnitLl.setVisibility(View.VISIBLE);
                viewholder.secondLevelUnitTv.setText(delayPaymentDetailEntity.userInfo.secondLevelBudgetUnitName);
            } else {
                viewholder.secondLevelUnitLl.setVisibility(View.GONE);
            }


            GlideUtils.setNetImage(context, delayPaymentDetailEntity.userInfo.avatar, viewholder.avaterCi);
            // A labour user gets a suffix after the name. Other users show the plain name.
            if (delayPaymentDetailEntity.userInfo.isLabour) {
                viewholder.userNameTv.setText(delayPaymentDetailEntity.userInfo.userName + "(劳务)");
            } else {
                viewholder.userNameTv.setText(delayPaymentDetailEntity.userInfo.userName);
            }

            viewholder.applyIdTv.setText(delayPaymentDetailEntity.number);
            viewholder.companyTv.setText(delayPaymentDetailEntity.userInfo.companyName);
            viewholder.departmentTv.setText(delayPaymentDetailEntity.userInfo.orgName);
            viewholder.businessUnitTv.setText(delayPaymentDetailEntity.userInfo.businessUnitName);

            // A null or empty branch campus hides both the label and the value.
            if (delayPaymentDetailEntity.userInfo.branchCampus == null || "".equals(delayPaymentDetailEntity.userInfo.branchCampus)) {
                viewholder.branchCampusTitleTv.setVisibility(View.GONE);
                viewholder.branchCampusTv.setVisibility(View.GONE);
            } else {
                viewholder.branchCampusTv.setText(delayPaymentDetailEntity.userInfo.branchCampus);
                viewholder.branchCampusTitleTv.setVisibility(View.VISIBLE);
                viewholder.branchCampusTv.setVisibility(View.VISIBLE);
            }
            // Written only when paymentDate is non-null. Otherwise the view keeps its earlier
            // text.
            if (delayPaymentDetailEntity.paymentDate != null) {
                viewholder.expectedReturnTimeTv.setText(TimeUtils.timeStampToYMD(delayPaymentDetailEntity.paymentDate));
            }
            // Shows the summed balance with two decimals. Example: 350.5 is shown as "¥350.50".
            viewholder.amountTv.setText("¥" + String.format("%.2f", mSumBalance));
            viewholder.delayReasonTv.setText(delayPaymentDetailEntity.reason);

            //跳转到延期付款明细
            viewholder.detailCellLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 6 goes with the list of detail entries, which is passed whole (cast to
                    // Serializable) for the next screen to list.
                    Intent intent = new Intent(context, GatheringDetailActivity.class);
                    intent.putExtra("type", 6);
                    intent.putExtra("gathering_data", (Serializable) delayPaymentDetailEntity.delayPaymentDetails);
                    context.startActivity(intent);
                }
            });

            // Shows the attachment row with its count, for example "3个" for three files, and hides
            // it when the list is null or empty.
            if (delayPaymentDetailEntity.attachmentList != null && delayPaymentDetailEntity.attachmentList.size() > 0) {
                viewholder.enclosureLl.setVisibility(View.VISIBLE);
                viewholder.enclosureCountTv.setText(delayPaymentDetailEntity.attachmentList.size() + "个");
            } else {
                viewholder.enclosureLl.setVisibility(View.GONE);
            }
            // The list is stored as the view's tag so the click handler reads whatever entity was
            // bound last.
            viewholder.enclosureLl.setTag(delayPaymentDetailEntity.attachmentList);
            viewholder.enclosureLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each attachment with a non-null name becomes an AttachmentDtos carrying its
                    // url and name. Attachments without a name are dropped.
                    List<ReimbursementDetailEntity.Attachment> list = (ArrayList) v.getTag();
                    List<AttachmentDtos> pics = new ArrayList<>();
                    List<AttachmentDtos> files = new ArrayList<>();
                    for (ReimbursementDetailEntity.Attachment attachment : list) {
                        AttachmentDtos attachmentDtos = new AttachmentDtos();
                        attachmentDtos.url = attachment.url;
                        String name = attachment.name;
                        if (name == null) continue;
                        attachmentDtos.name = name;

                        // The document checks compare lowercase endings only, and each match sets
                        // a type and adds the entry to files. The image check that follows is a
                        // separate if and accepts lowercase or uppercase endings. Example:
                        // "scan.PNG" goes to pics, while "report.PDF" lands in neither list.
                        if (name.endsWith(".zip") || name.endsWith(".rar") || name.endsWith(".7z")) {
                            attachmentDtos.type = "archive";
                            files.add(attachmentDtos);
                        } else if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
                            attachmentDtos.type = "xls";
                            files.add(attachmentDtos);
                        } else if (name.endsWith(".doc") || name.endsWith(".docx")) {
                            attachmentDtos.type = "word";
                            files.add(attachmentDtos);
                        } else if (name.endsWith(".pdf")) {
                            attachmentDtos.type = "pdf";
                            files.add(attachmentDtos);
                        } else if (name.endsWith(".txt")) {
                            attachmentDtos.type = "txt";
                            files.add(attachmentDtos);
                        } else if (name.endsWith(".et")) {
                            attachmentDtos.type = "et";
                            files.add(attachmentDtos);
                        } else if (name.endsWith(".et")) {
                            attachmentDtos.type = "et";
                            files.add(attachmentDtos);
                        } else if (name.endsWith(".ppt")) {
                            attachmentDtos.type = "ppt";
                            files.add(attachmentDtos);
                        } else if (name.endsWith(".pptx")) {
                            attachmentDtos.type = "pptx";
                            files.add(attachmentDtos);
                        } else if (name.endsWith(".dps")) {
                            attachmentDtos.type = "dps";
                            files.add(attachmentDtos);
                        }
                        if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg") || name.endsWith(".webp") ||
                                name.endsWith(".JPG") || name.endsWith(".PNG") || name.endsWith(".JPEG") || name.endsWith(".WEBP")) {
                            attachmentDtos.type = "picture";
                            pics.add(attachmentDtos);
                        }
                    }
                    // Type 0 and the title go with both lists, so the attachment screen opens from
                    // the card with a fixed heading.
                    Intent intent = new Intent(context, AttachmentDetailActivity.class);
                    intent.putExtra("picList", (Serializable) pics);
                    intent.putExtra("fileList", (Serializable) files);
                    intent.putExtra("type", 0);
                    intent.putExtra("title", "附件");
                    context.startActivity(intent);
                }
            });

            // Picks the status badge for statuses 1 to 9. Any other value, or null, sets resource
            // 0 so that a recycled view does not keep an old badge.
            if (delayPaymentDetailEntity.status != null) {
                if (delayPaymentDetailEntity.status == 1) {
                    viewholder.statusIconIv.setImageResource(R.drawable.apply_pending_status_icon);
                } else if (delayPaymentDetailEntity.status == 2) {
                    viewholder.statusIconIv.setImageResource(R.drawable.apply_reject_full);
                } else if (delayPaymentDetailEntity.status == 3) {
                    viewholder.statusIconIv.setImageResource(R.drawable.apply_verificating_passed_full);
                } else if (delayPaymentDetailEntity.status == 4) {
                    viewholder.statusIconIv.setImageResource(R.drawable.apply_paying_full);
                } else if (delayPaymentDetailEntity.status == 5) {
                    viewholder.statusIconIv.setImageResource(R.drawable.apply_verificating_full);
                } else if (delayPaymentDetailEntity.status == 6) {
                    viewholder.statusIconIv.setImageResource(R.drawable.apply_verification_full);
                } else if (delayPaymentDetailEntity.status == 7) {
                    viewholder.statusIconIv.setImageResource(R.drawable.apply_payed_full);
                } else if (delayPaymentDetailEntity.status == 8) {
                    viewholder.statusIconIv.setImageResource(R.drawable.apply_revoked);
                } else if (delayPaymentDetailEntity.status == 9) {
                    viewholder.statusIconIv.setImageResource(R.drawable.applypass);
                } else {
                    viewholder.statusIconIv.setImageResource(0);
                }
            } else {
                viewholder.statusIconIv.setImageResource(0);
            }
        } else {
            // Node rows take their data from taskInfoDtosList, so they exist only when that list
            // is non-empty, as getItemCount ensures.
            final ApproveNodeViewNewHolder holder1 = ((ApproveNodeViewNewHolder) holder);
            // Forces a white background on each node view when it is bound.
            holder1.getRootView().setBackgroundColor(Color.parseColor("#ffffff"));
            // Subtracts one because the card takes position 0. Position 1 shows the first task.
            final TaskInfoDtos taskInfoDtos = delayPaymentDetailEntity.taskInfoDtosList.get(position - 1);
            // Here attachmentList is a JSON array string of objects with name and url. An empty
            // string or null hides the attachment link.
            if (taskInfoDtos.attachmentList != null && !("").equals(taskInfoDtos.attachmentList)) {
                try {
                    JSONArray array = new JSONArray(taskInfoDtos.attachmentList);
                    List<ReimbursementDetailEntity.Attachment> attachments = new ArrayList<>();
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        // A missing name or url makes getString throw a JSONException. The catch
                        // below only logs it, so seperateData is skipped, yet the link is still
                        // made visible.
                        JSONObject jsonObject = array.optJSONObject(i);
                        ReimbursementDetailEntity.Attachment attachment = new ReimbursementDetailEntity.Attachment();
                        attachment.name = jsonObject.getString("name");
                        attachment.url = jsonObject.getString("url");
                        attachments.add(attachment);
                    }
                    //区分数据
                    seperateData(attachments, holder1.enclosureTv);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                holder1.enclosureTv.setVisibility(View.VISIBLE);
            } else {
                holder1.enclosureTv.setVisibility(View.GONE);
            }

            //附件查看
            holder1.enclosureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the picture and file lists that seperateData stored as tags. Type 1
                    // and celltype 2 go to the attachment screen with them.
                    ArrayList<AttachmentDtos> pics = (ArrayList<AttachmentDtos>) v.getTag(R.id.tag_1);
                    ArrayList<AttachmentDtos> files = (ArrayList<AttachmentDtos>) v.getTag(R.id.tag_2);
                    Intent intent = new Intent(context, AttachmentDetailActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("celltype", 2);
                    intent.putExtra("picList", (Serializable) pics);
                    intent.putExtra("fileList", (Serializable) files);
                    context.startActivity(intent);
                }
            });


            //加载头像
            GlideUtils.setNetImage(context, taskInfoDtos.avatar, holder1.circleImageView);
            // Tapping the avatar or the name opens PersonInfoActivity with a FollowDataItem that
            // carries only the userId. A null or 0 userId ignores the tap.
            try {
                holder1.circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (taskInfoDtos.userId == null || taskInfoDtos.userId == 0) return;
                        Intent intent = new Intent(context, PersonInfoActivity.class);
                        FollowDataResponse.FollowDataItem personInfo = new FollowDataResponse.FollowDataItem();
                        personInfo.userId = taskInfoDtos.userId;
                        intent.putExtra("personInfo", personInfo);
                        context.startActivity(intent);
                    }
                });
                holder1.userNameTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (taskInfoDtos.userId == null || taskInfoDtos.userId == 0) return;
                        Intent intent = new Intent(context, PersonInfoActivity.class);
                        FollowDataResponse.FollowDataItem personInfo = new FollowDataResponse.FollowDataItem();
                        personInfo.userId = taskInfoDtos.userId;
                        intent.putExtra("personInfo", personInfo);
                        context.startActivity(intent);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The name and the raw status text are set first. The branches below may rewrite the
            // status label and always recolour it.
            holder1.userNameTv.setText(taskInfoDtos.currentName);
            holder1.statusTv.setVisibility(View.VISIBLE);
            holder1.statusTv.setText(taskInfoDtos.taskStatusDesc);
            // "提交" and "发起" both display as "发起". In the withdraw and reject group, "拒绝" becomes
            // "已驳回" and any text containing "撤回" becomes "已撤回". "驳回" and "已驳回" keep their text,
            // and the whole group shares one colour. "待审" and "审批中" each get their own colour, and
            // any other status gets the last colour.
            if ("提交".equals(taskInfoDtos.taskStatusDesc) || "发起".equals(taskInfoDtos.taskStatusDesc)) {
                holder1.statusTv.setText("发起");
                holder1.statusTv.setTextColor(0xFF4A88FB);
            } else if ("撤回".equals(taskInfoDtos.taskStatusDesc) || "已撤回".equals(taskInfoDtos.taskStatusDesc)
                    || "拒绝".equals(taskInfoDtos.taskStatusDesc) || "已驳回".equals(taskInfoDtos.taskStatusDesc) ||
                    "驳回".equals(taskInfoDtos.taskStatusDesc)) {
                if ("拒绝".equals(taskInfoDtos.taskStatusDesc)) {
                    holder1.statusTv.setText("已驳回");
                } else if (taskInfoDtos.taskStatusDesc.contains("撤回")) {
                    holder1.userNameTv.setText(taskInfoDtos.currentName);
                    holder1.statusTv.setText("已撤回");
                }
                holder1.statusTv.setTextColor(0xFFF16164);
            } else if ("待审".equals(taskInfoDtos.taskStatusDesc)) {
                holder1.statusTv.setTextColor(0xFF8F9296);
            } else if ("审批中".equals(taskInfoDtos.taskStatusDesc)) {
                holder1.statusTv.setTextColor(0xFFFFBA6D);
            } else {
                holder1.statusTv.setTextColor(0xFF46AE6E);
            }
            // The time is shown only when taskEndTime is set and the node is not pending or in
            // progress. INVISIBLE rather than GONE keeps the row's layout space.
            if (taskInfoDtos != null && taskInfoDtos.taskEndTime != null) {
                if ("审批中".equals(taskInfoDtos.taskStatusDesc) || "待审".equals(taskInfoDtos.taskStatusDesc)) {
                    holder1.nodeTimeTv.setText("");
                    holder1.nodeTimeTv.setVisibility(View.INVISIBLE);
                } else {
                    holder1.nodeTimeTv.setText(formatTime2.format(taskInfoDtos.taskEndTime));
                    holder1.nodeTimeTv.setVisibility(View.VISIBLE);
                }
            } else {
                holder1.nodeTimeTv.setText("");
                holder1.nodeTimeTv.setVisibility(View.INVISIBLE);
            }
            // The approval comment is set as is, which can be null.
            holder1.approvalSuggestTv.setText(taskInfoDtos.comment);
            // Node positions run from 1 to the list size, so position equal to size is the last
            // node. The connector line is hidden on that node.
            if (position == delayPaymentDetailEntity.taskInfoDtosList.size()) {
                holder1.lineView.setVisibility(View.GONE);
            } else {
                holder1.lineView.setVisibility(View.VISIBLE);
            }

            // All nodes get 15dp side padding. The first node adds 11dp on top and the last node
            // adds 17dp at the bottom. A node with a comment wraps its height, and one without
            // gets at least 50dp. With a single node, position 1 is both first and last, and the
            // first-node branch wins, so no bottom padding is added.
            try {
                ViewGroup.LayoutParams relativeLayoutParams = holder1.relativeLayout.getLayoutParams();
                if (taskInfoDtos.comment != null && taskInfoDtos.comment.length() > 0) {
                    relativeLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    relativeLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    if (position == 1) {
                        holder1.relativeLayout.setPadding(DensityUtil.dip2px(context, 15),
                                DensityUtil.dip2px(context, 11), DensityUtil.dip2px(context, 15), 0);
                    } else if (position == delayPaymentDetailEntity.taskInfoDtosList.size()) {
                        holder1.relativeLayout.setPadding(DensityUtil.dip2px(context, 15),
                                0, DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 17));
                    } else {
                        holder1.relativeLayout.setPadding(DensityUtil.dip2px(context, 15),
                                0, DensityUtil.dip2px(context, 15), 0);
                    }
                    holder1.relativeLayout.setLayoutParams(relativeLayoutParams);
                } else {
                    relativeLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    if (position == 1) {
                        holder1.relativeLayout.setPadding(DensityUtil.dip2px(context, 15),
                                DensityUtil.dip2px(context, 11), DensityUtil.dip2px(context, 15), 0);
                    } else if (position == delayPaymentDetailEntity.taskInfoDtosList.size()) {
                        holder1.relativeLayout.setPadding(DensityUtil.dip2px(context, 15),
                                0, DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 17));
                    } else {
                        holder1.relativeLayout.setPadding(DensityUtil.dip2px(context, 15),
                                0, DensityUtil.dip2px(context, 15), 0);
                    }
                    holder1.relativeLayout.setLayoutParams(relativeLayoutParams);
                    holder1.relativeLayout.setMinimumHeight(DensityUtil.dip2px(context, 50));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Splits the attachments into pics, files and all, and stores the three lists as tags on the
     * node's attachment view for its click handler. A null list returns without setting tags, so a
     * recycled view keeps the previous node's lists.
     */
    private void seperateData(List<ReimbursementDetailEntity.Attachment> mList, TextView attachmentTV) {
        if (mList == null) return;
        List<AttachmentDtos> pics = new ArrayList<>();
        List<AttachmentDtos> files = new ArrayList<>();
        List<AttachmentDtos> all = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            ReimbursementDetailEntity.Attachment attachment = mList.get(i);
            AttachmentDtos attachmentDtos = new AttachmentDtos();
            String name = attachment.name;
            attachmentDtos.name = attachment.name;
            attachmentDtos.url = attachment.url;
            // The name and url are copied before this check, but a null-named entry is still
            // skipped and reaches no list.
            if (name == null) continue;
            // The image check comes first here and accepts both cases. Archives cover only zip and
            // rar. Example: "a.7z" or "b.txt" goes into all but into neither pics nor files.
            if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg") || name.endsWith(".webp") ||
                    name.endsWith(".JPG") || name.endsWith(".PNG") || name.endsWith(".JPEG") || name.endsWith(".WEBP")) {
                attachmentDtos.type = "picture";
                pics.add(attachmentDtos);
            } else if (name.endsWith(".zip") || name.endsWith(".rar")) {
                attachmentDtos.type = "archive";
                files.add(attachmentDtos);
            } else if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
                attachmentDtos.type = "xls";
                files.add(attachmentDtos);
            } else if (name.endsWith(".doc") || name.endsWith(".docx")) {
                attachmentDtos.type = "word";
                files.add(attachmentDtos);
            } else if (name.endsWith(".pdf")) {
                attachmentDtos.type = "pdf";
                files.add(attachmentDtos);
            }
            all.add(attachmentDtos);
        }
        // The tag ids must match the ones the node's click listener reads.
        attachmentTV.setTag(R.id.tag_1, pics);
        attachmentTV.setTag(R.id.tag_2, files);
        attachmentTV.setTag(R.id.tag_3, all);
    }

    /**
     * There is always at least one row, the card. Example: three approval nodes give 4 rows, and a
     * null or empty node list gives 1.
     */
    @Override
    public int getItemCount() {
        if (delayPaymentDetailEntity == null || delayPaymentDetailEntity.taskInfoDtosList == null || delayPaymentDetailEntity.taskInfoDtosList.size() == 0)
            return 1;
        return delayPaymentDetailEntity.taskInfoDtosList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the card, which keeps the position - 1 indexing in
        // onBindViewHolder in line with the node list.
        if (position == 0) {
            return CONTENT_LAYOUT;
        } else {
            return APPLY_LAYOUT;
        }
    }
}
