/*
 * Feeds a RecyclerView that shows one loan application: position 0 is a single summary card, and
 * each later position is one approval step taken from taskInfoDtosList. setData must run before
 * rows bind. It sorts the loan's payment lines into five buckets by paymentType with running
 * totals, records the task and submitter ids, tells the operate listener which action the screen
 * should offer, splits the attachments into picture and file lists, and then refreshes the list.
 * onBindViewHolder reads that shared state to fill the card and attaches click handlers that pass
 * the prepared lists to detail screens as Serializable extras. Approval rows parse their own
 * attachment JSON and keep their split lists as view tags for their click handler.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.loandetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.entity.entity.AttachmentDtos;
import com.melnono.oa.manage.entity.entity.ExpenseDetailNameEntity;
import com.melnono.oa.manage.entity.entity.LoanDetailEntity;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;
import com.melnono.oa.manage.entity.entity.TaskInfoDtos;
import com.melnono.oa.manage.entity.entity.UploadImageEntity;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewNewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaWebViewActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.IReimBursementOperateListener;
import com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.AttachmentDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.loandetail.itemviewholder.LoanDetailContentViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.details.paymenttypedetail.PaymentTypeDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.gatheringdetail.GatheringDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail.ExpenseDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail.ExpenseDetailEntityCollection;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail.ExpenseDetailULogicEntity;
import com.melnono.oa.ui.utils.DataUtils;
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
 * The two view types share one adapter, and getItemViewType chooses between them by position
 * alone. The card must therefore sit at position 0, and position i + 1 shows
 * taskInfoDtosList.get(i). All per-loan state lives in fields that setData rebuilds, and the click
 * handlers read those fields when they fire.
 */
public class LoanDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * These are the view-type ids returned by getItemViewType. onCreateViewHolder inflates a
     * layout only for these two values and returns null for any other, so adding a third type
     * needs a matching case there.
     */
    private static final int CONTENT_LAYOUT = 0;
    private static final int APPLY_LAYOUT = 1;
    /**
     * Every layout is inflated from this context, and every detail screen and profile screen in
     * the adapter is started from it.
     */
    private Context context;

    /**
     * Stored only by setData, so it stays null until the first call. While it is null,
     * getItemCount still reports 1, and the card bind returns before touching any view.
     */
    private LoanDetailEntity mLoanDetailEntity;
    /**
     * Running total of amount over every line that landed in one of the five paymentType buckets.
     * A line with another type or a null amount adds nothing. The card shows it as the gathering
     * amount, which can differ from the loan's own amount field.
     */
    private double mSumBalance = 0;
    /**
     * Total of paymentType 1 (cash) lines only, shown on the cash row by setLoanDetail.
     */
    private double mSumCashBalance = 0;
    //往来单位
    private double wldwBalance = 0;
    //预借
    private double yjBalance = 0;
    //代垫个税
    private double dkgsBalance = 0;
    /**
     * Total of paymentType 2 (transfer) lines only, shown on the transfer row. Together with the
     * cash, wldw, yj and dkgs totals it adds up to mSumBalance, because each line feeds exactly
     * one bucket total and the grand total.
     */
    private double mSumTransferBalance = 0;
    /**
     * -1 stands for "no task"; canApprove requires a value above zero before the viewer is offered
     * the approval action.
     */
    private long mTaskId = -1;
    /**
     * Compared with the logged-in user's id to choose between revoke or reedit for the submitter
     * and resetRevoke for everyone else.
     */
    private long mSubmitterId = -1;
    /**
     * May be null: every call to it, in setData and in the card bind, sits behind a null test.
     */
    private IReimBursementOperateListener iReimBursementOperateListener;
    /**
     * When true, statuses 1 and 3 always lead to revoke in setData, before canApprove or the
     * submitter test is even consulted.
     */
    private boolean isFromByMe = false;

    /**
     * The bucket lists are replaced by new objects in every setData call. The click handlers in
     * setLoanDetail read these fields when they fire, not when they were attached, so a click
     * always passes the lists from the latest setData.
     */
    private List<LoanDetailEntity.LoanDetails> transferData = new ArrayList<>();
    /**
     * Lines with paymentType 1; the paymentType 4, 5 and 6 lines go to wldwData, yjData and
     * dkgsData below.
     */
    private List<LoanDetailEntity.LoanDetails> cashData = new ArrayList<>();
    //往来单位
    private List<LoanDetailEntity.LoanDetails> wldwData = new ArrayList<>();
    //预借
    private List<LoanDetailEntity.LoanDetails> yjData = new ArrayList<>();
    //代垫个税
    private List<LoanDetailEntity.LoanDetails> dkgsData = new ArrayList<>();
    /**
     * Picture attachments of the loan. These are the same objects held in attachmentDtosList, with
     * type set to "picture" by the split.
     */
    private List<AttachmentDtos> mPicList = new ArrayList<>();
    /**
     * Non-picture attachments whose extension matched one of the listed file kinds, each with its
     * type string filled in.
     */
    private List<AttachmentDtos> mFileList = new ArrayList<>();
    /**
     * Runs parallel to mPicList, with one entry per picture in the same order, and carries the
     * name plus the attachment url as path.
     */
    private List<UploadImageEntity> mUploadImageList = new ArrayList<>();

    /**
     * Formats taskEndTime on the approval rows with the pattern year-month-day hour:minute, using
     * the device's default locale.
     */
    protected SimpleDateFormat formatTime2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");


    /**
     * Only stores its collaborators. Until setData is called the adapter reports one item, and
     * that card binds nothing because the entity is still null.
     */
    public LoanDetailAdapter(Context context, IReimBursementOperateListener listener, boolean isFromByMe) {
        this.context = context;
        this.iReimBursementOperateListener = listener;
        this.isFromByMe = isFromByMe;
    }

    /**
     * 设置数据
     *
     * @param loanDetailEntity
     */
    public void setData(LoanDetailEntity loanDetailEntity) {
        // The entity must be non-null, since its loanDetailsList is read below before any null
        // test. Every total and bucket is reset first, so calling setData again for another loan
        // does not add onto the earlier loan's figures or lists.
        this.mLoanDetailEntity = loanDetailEntity;
        mSumBalance = 0;
        mSumTransferBalance = 0;
        mSumCashBalance = 0;
        wldwBalance = 0;
        yjBalance = 0;
        dkgsBalance = 0;
        transferData = new ArrayList<>();
        cashData = new ArrayList<>();
        wldwData = new ArrayList<>();
        yjData = new ArrayList<>();
        dkgsData = new ArrayList<>();
        if (mLoanDetailEntity.loanDetailsList != null && mLoanDetailEntity.loanDetailsList.size() > 0) {
            for (int i = 0; i < mLoanDetailEntity.loanDetailsList.size(); i++) {
                // Each non-null line goes into at most one bucket by paymentType: 2 transfer, 1
                // cash, 4 wldwData, 5 yjData, 6 dkgsData. A null type, or any other value such as
                // 3, is dropped. Example: the lines (2, 100), (1, 50), (3, 20) and (5, null) give
                // one item each in transferData, cashData and yjData, with mSumBalance 150,
                // mSumTransferBalance 100, mSumCashBalance 50 and yjBalance 0.
                if (mLoanDetailEntity.loanDetailsList.get(i) != null && mLoanDetailEntity.loanDetailsList.get(i).paymentType != null && mLoanDetailEntity.loanDetailsList.get(i).paymentType == 2) {
                    transferData.add(mLoanDetailEntity.loanDetailsList.get(i));
                    // A line with a null amount is still added to its bucket, so its row becomes
                    // visible but shows a total that leaves that line out.
                    if (mLoanDetailEntity.loanDetailsList.get(i).amount != null) {
                        mSumBalance += mLoanDetailEntity.loanDetailsList.get(i).amount;
                        mSumTransferBalance += mLoanDetailEntity.loanDetailsList.get(i).amount;
                    }
                } else if (mLoanDetailEntity.loanDetailsList.get(i) != null && mLoanDetailEntity.loanDetailsList.get(i).paymentType != null && mLoanDetailEntity.loanDetailsList.get(i).paymentType == 1) {
                    cashData.add(mLoanDetailEntity.loanDetailsList.get(i));
                    if (mLoanDetailEntity.loanDetailsList.get(i).amount != null) {
                        mSumBalance += mLoanDetailEntity.loanDetailsList.get(i).amount;
                        mSumCashBalance += mLoanDetailEntity.loanDetailsList.get(i).amount;
                    }
                } else if (mLoanDetailEntity.loanDetailsList.get(i) != null && mLoanDetailEntity.loanDetailsList.get(i).paymentType != null && mLoanDetailEntity.loanDetailsList.get(i).paymentType == 4) {
                    wldwData.add(mLoanDetailEntity.loanDetailsList.get(i));
                    if (mLoanDetailEntity.loanDetailsList.get(i).amount != null) {
                        mSumBalance += mLoanDetailEntity.loanDetailsList.get(i).amount;
                        wldwBalance += mLoanDetailEntity.loanDetailsList.get(i).amount;
                    }

                } else if (mLoanDetailEntity.loanDetailsList.get(i) != null && mLoanDetailEntity.loanDetailsList.get(i).paymentType != null && mLoanDetailEntity.loanDetailsList.get(i).paymentType == 5) {
                    yjData.add(mLoanDetailEntity.loanDetailsList.get(i));
                    if (mLoanDetailEntity.loanDetailsList.get(i).amount != null) {
                        mSumBalance += mLoanDetailEntity.loanDetailsList.get(i).amount;
                        yjBalance += mLoanDetailEntity.loanDetailsList.get(i).amount;
                    }
                } else if (mLoanDetailEntity.loanDetailsList.get(i) != null && mLoanDetailEntity.loanDetailsList.get(i).paymentType != null && mLoanDetailEntity.loanDetailsList.get(i).paymentType == 6) {
                    dkgsData.add(mLoanDetailEntity.loanDetailsList.get(i));
                    if (mLoanDetailEntity.loanDetailsList.get(i).amount != null) {
                        mSumBalance += mLoanDetailEntity.loanDetailsList.get(i).amount;
                        dkgsBalance += mLoanDetailEntity.loanDetailsList.get(i).amount;
                    }
                }
            }
        }
        // mTaskId is reset here, so a null taskId leaves -1. mSubmitterId is not reset: a null
        // submittedBy keeps the value from an earlier call. Only a positive mTaskId counts as
        // having a task.
        mTaskId = -1;
        if (this.mLoanDetailEntity != null) {
            if (this.mLoanDetailEntity.taskId != null) {
                mTaskId = this.mLoanDetailEntity.taskId;
            }
            if (this.mLoanDetailEntity.submittedBy != null) {
                mSubmitterId = this.mLoanDetailEntity.submittedBy;
            }
        }
        // Chooses the one action the screen offers from the status. Statuses 2, 4, 5, 6 and 7
        // always get resetRevoke. Status 8 gets reedit only for the submitter. Statuses 1 and 3 go
        // through the chain below. A null or unlisted status leads to no listener call at all.
        if (this.mLoanDetailEntity.status != null) {
            if (this.mLoanDetailEntity.status == 1) {//审批中
                if (iReimBursementOperateListener != null) {
                    // The order of the tests decides the result: isFromByMe comes before
                    // canApprove, and canApprove comes before the submitter test. Example: a
                    // viewer with mTaskId 42 and isReply 1, who is also the submitter and did not
                    // come from the "by me" list, gets approval, not revoke.
                    if (isFromByMe) {
                        iReimBursementOperateListener.revoke();
                    } else {
                        if (canApprove()) {
                            iReimBursementOperateListener.approval();
                        } else {
                            // This test is reached only when there is no approvable task. The
                            // submitter is then offered revoke, and any other viewer gets
                            // resetRevoke.
                            if (mSubmitterId == BeanManager.getInstance().getUserInfo().userId) {
                                iReimBursementOperateListener.revoke();
                            } else {
                                iReimBursementOperateListener.resetRevoke();
                            }
                        }
                    }
                }
            } else if (this.mLoanDetailEntity.status == 2) {//驳回
                if (iReimBursementOperateListener != null) {
                    iReimBursementOperateListener.resetRevoke();
                }
            } else if (this.mLoanDetailEntity.status == 4) {//支付中
                if (iReimBursementOperateListener != null) {
                    iReimBursementOperateListener.resetRevoke();
                }
            } else if (this.mLoanDetailEntity.status == 5) {//复核中
                if (iReimBursementOperateListener != null) {
                    iReimBursementOperateListener.resetRevoke();
                }
            } else if (this.mLoanDetailEntity.status == 6) {//已复核
                if (iReimBursementOperateListener != null) {
                    iReimBursementOperateListener.resetRevoke();
                }
            } else if (this.mLoanDetailEntity.status == 7) {//已支付
                if (iReimBursementOperateListener != null) {
                    iReimBursementOperateListener.resetRevoke();
                }
            } else if (this.mLoanDetailEntity.status == 8) {//已撤销
                if (iReimBursementOperateListener != null) {
                    // For a revoked loan (status 8), only the submitter is offered reedit; every
                    // other viewer gets resetRevoke.
                    if (mSubmitterId == BeanManager.getInstance().getUserInfo().userId) {
                        iReimBursementOperateListener.reedit();
                    } else {
                        iReimBursementOperateListener.resetRevoke();
                    }
                }
            } else if (this.mLoanDetailEntity.status == 3) {//审批通过
                if (iReimBursementOperateListener != null) {
                    if (isFromByMe) {
                        iReimBursementOperateListener.revoke();
                    } else {
                        // Status 3 follows exactly the same rule chain as status 1: the "by me"
                        // flag first, then canApprove, then the submitter test.
                        if (canApprove()) {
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
        }
        //拆分附件数据
        seperateData();
        // Runs after the attachment split, so the card bind sees fresh mPicList and mFileList. A
        // full refresh is used because the item count changes with the size of taskInfoDtosList.
        notifyDataSetChanged();
    }

    /**
     * True when there is a task (a positive mTaskId) and isReply is 0, 1 or 2.
     */
    private boolean canApprove() {
        // Example: mTaskId 42 with isReply 2 gives true, while mTaskId -1, isReply 3 or a null
        // isReply give false. It reads mLoanDetailEntity, so it only makes sense after setData has
        // stored the entity.
        return mTaskId > 0 && (mLoanDetailEntity.isReply != null && (mLoanDetailEntity.isReply == 0 || mLoanDetailEntity.isReply == 1 || mLoanDetailEntity.isReply == 2));
    }

    /**
     * 拆分附件数据
     */
    private void seperateData() {
        // Fresh lists are built on each call so that the next loan's attachments never mix with
        // the previous one's. attachmentDtosList must be non-null, because its size() is read
        // without a check.
        mPicList = new ArrayList<>();
        mUploadImageList = new ArrayList<>();
        mFileList = new ArrayList<>();
        for (int i = 0; i < mLoanDetailEntity.attachmentDtosList.size(); ++i) {
            AttachmentDtos attachmentDtos = mLoanDetailEntity.attachmentDtosList.get(i);
            String name = attachmentDtos.name;
            if (name != null) {
                // Picture extensions match only in all-lowercase or all-uppercase form: "a.PNG" is
                // a picture, but "a.Png" matches no branch. The type string is written into the
                // entity's own AttachmentDtos object, so the change is also visible through
                // attachmentDtosList.
                if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg") || name.endsWith(".webp") || name.endsWith(".JPG") ||
                        name.endsWith(".PNG") || name.endsWith(".JPEG") || name.endsWith(".WEBP")) {
                    attachmentDtos.type = "picture";
                    mPicList.add(attachmentDtos);
                    // Each picture also gets an UploadImageEntity, which getmUploadImageList hands
                    // out. Its path is the attachment's url.
                    UploadImageEntity uploadImageEntity = new UploadImageEntity();
                    uploadImageEntity.name = attachmentDtos.name;
                    uploadImageEntity.path = attachmentDtos.url;
                    mUploadImageList.add(uploadImageEntity);
                } else if (name.endsWith(".zip") || name.endsWith(".rar")) {
                    attachmentDtos.type = "archive";
                    mFileList.add(attachmentDtos);
                } else if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
                    attachmentDtos.type = "xls";
                    mFileList.add(attachmentDtos);
                } else if (name.endsWith(".doc") || name.endsWith(".docx")) {
                    attachmentDtos.type = "word";
                    mFileList.add(attachmentDtos);
                } else if (name.endsWith(".pdf")) {
                    attachmentDtos.type = "pdf";
                    mFileList.add(attachmentDtos);
                } else if (name.endsWith(".txt")) {
                    attachmentDtos.type = "txt";
                    mFileList.add(attachmentDtos);
                } else if (name.endsWith(".et")) {
                    attachmentDtos.type = "et";
                    mFileList.add(attachmentDtos);
                } else if (name.endsWith(".et")) {
                    attachmentDtos.type = "et";
                    mFileList.add(attachmentDtos);
                } else if (name.endsWith(".ppt")) {
                    attachmentDtos.type = "ppt";
                    mFileList.add(attachmentDtos);
                } else if (name.endsWith(".pptx")) {
                    attachmentDtos.type = "pptx";
                    mFileList.add(attachmentDtos);
                } else if (name.endsWith(".dps")) {
                    attachmentDtos.type = "dps";
                    mFileList.add(attachmentDtos);
                }
            }
        }
    }

    /**
     * Returns the field itself, not a copy. setData replaces the list, so a reference taken before
     * a later setData still holds the older loan's pictures.
     */
    public List<UploadImageEntity> getmUploadImageList() {
        return mUploadImageList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which only ever yields 0 or 1. Both layouts are
        // inflated with attachToRoot false, so RecyclerView adds the view itself.
        BaseViewHolder baseViewHolder = null;
        View view;
        switch (viewType) {
            case CONTENT_LAYOUT:
                view = LayoutInflater.from(context).inflate(R.layout.loan_detail_content_layout, parent, false);
                // The card holder exposes every view the content bind fills, including the five
                // payment rows and the status icon.
                baseViewHolder = new LoanDetailContentViewHolder(view);
                break;
            case APPLY_LAYOUT:
                view = LayoutInflater.from(context).inflate(R.layout.reimbursement_node_new_item, parent, false);
                // Each approval step reuses the shared node layout and holder type from the
                // approval-message screens.
                baseViewHolder = new ApproveNodeViewNewHolder(view);
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Branches on the holder's class rather than on the position. The else arm casts to
        // ApproveNodeViewNewHolder and assumes the position is at least 1.
        if (holder instanceof LoanDetailContentViewHolder) {
            // Nothing is bound when there is no entity or no user info, so none of the card's
            // views or listeners are touched in that case.
            if (mLoanDetailEntity == null || mLoanDetailEntity.userInfo == null) {
                return;
            }
            LoanDetailContentViewHolder loanDetailContentViewHolder = (LoanDetailContentViewHolder) holder;
            //借款人头像
            GlideUtils.setNetImage(context, mLoanDetailEntity.userInfo.avatar, loanDetailContentViewHolder.loanDetailAvaterCi);
            // Each budget-unit row is shown when StringUtils reports that the name has a value and
            // hidden otherwise. Setting both states matters because a recycled card would
            // otherwise keep the previous loan's visibility.
            if (StringUtils.isHaveStringValue(mLoanDetailEntity.userInfo.firstLevelBudgetUnitName)) {
                loanDetailContentViewHolder.fristLevelUnitLl.setVisibility(View.VISIBLE);
                loanDetailContentViewHolder.fristLevelUnitTv.setText(mLoanDetailEntity.userInfo.firstLevelBudgetUnitName);
            } else {
                loanDetailContentViewHolder.fristLevelUnitLl.setVisibility(View.GONE);
            }
            if (StringUtils.isHaveStringValue(mLoanDetailEntity.userInfo.secondLevelBudgetUnitName)) {
                loanDetailContentViewHolder.secondLevelUnitLl.setVisibility(View.VISIBLE);
                loanDetailContentViewHolder.secondLevelUnitTv.setText(mLoanDetailEntity.userInfo.secondLevelBudgetUnitName);
            } else {
                loanDetailContentViewHolder.secondLevelUnitLl.setVisibility(View.GONE);
            }


            // The related OA rows appear only for a non-empty loanNewOaDtoList. removeAllViews
            // runs first because the card can be bound more than once, and without it each bind
            // would append another copy of every row.
            if (mLoanDetailEntity.loanNewOaDtoList != null && mLoanDetailEntity.loanNewOaDtoList.size() != 0) {
                loanDetailContentViewHolder.newOaRelateLl.setVisibility(View.VISIBLE);
                loanDetailContentViewHolder.newoaLinearLl.removeAllViews();
                if (mLoanDetailEntity.loanNewOaDtoList != null) {
                    for (int i = 0; i < mLoanDetailEntity.loanNewOaDtoList.size(); i++) {
                        // Inflated with a null parent, so the layout_ attributes on the item XML's
                        // root are not applied; the row is attached to newoaLinearLl at the end of
                        // the loop.
                        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.reimbursement_detail_relate_oa_item, null, false);
                        TextView billIndexTv = linearLayout.findViewById(R.id.bill_index_tv);
                        ReimbursementDetailEntity.ApplyIdListForOa k = mLoanDetailEntity.loanNewOaDtoList.get(i);
                        // The row text is the application code and the type name joined by a
                        // single space.
                        billIndexTv.setText(k.applicationCode + " " + k.applicationTypeName);

                        billIndexTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The route segment comes from getTypeUrl, and k is captured per
                                // row, so each row opens its own application. Example:
                                // applicationType "business_use_seal" with id 7 appends
                                // "/app/dist/#/officialSeal?id=7&processId=P&appliCode=C&submitFrom=2"
                                // to the configured base URL, where P and C are that row's process
                                // instance id and code.
                                String type = getTypeUrl(k.applicationType);
                                String url = BaseConfig.INSTANCE.getmNewOaUrl() + "/app/dist/#/" + type + "?id=" + k.id + "&processId=" + k.processInstanceId + "&appliCode=" + k.applicationCode + "&submitFrom=2";
                                Intent intent = new Intent(context, NewOaWebViewActivity.class);
                                // These extras tell the web view screen that it was opened from a
                                // list page of list type 1; the page address itself travels under
                                // "url".
                                intent.putExtra("IS_FROM_WHERE", "IS_FROM_LIST_PAGE");
                                intent.putExtra("LIST_TYPE", 1);
                                intent.putExtra("url", url);
                                context.startActivity(intent);
                            }
                        });
                        loanDetailContentViewHolder.newoaLinearLl.addView(linearLayout);
                    }
                }

            } else {
                loanDetailContentViewHolder.newOaRelateLl.setVisibility(View.GONE);
            }

            // Sums every divide line's amount. Example: 120.5 and 79.5 give 200.0, which
            // DataUtils.dataFormat formats from the string "200.0" before the ¥ sign is prepended.
            // With no divide lines the row is hidden and no click listener is attached.
            double costTypeAllAmount = 0;
            if (mLoanDetailEntity.loanDivideList != null && mLoanDetailEntity.loanDivideList.size() != 0) {
                for (int i = 0; i < mLoanDetailEntity.loanDivideList.size(); i++) {
                    costTypeAllAmount += mLoanDetailEntity.loanDivideList.get(i).amount;
                }
                loanDetailContentViewHolder.shareDetailTv.setText("¥" + DataUtils.dataFormat(costTypeAllAmount + ""));
                loanDetailContentViewHolder.shareDetailLl.setVisibility(View.VISIBLE);
                // The lambda reads mLoanDetailEntity when it is clicked, so it passes the divide
                // list and expense type of the current loan. Type 11 and cashier -1 are the values
                // this screen always sends.
                loanDetailContentViewHolder.shareDetailTv.setOnClickListener(v -> {
                    Intent mIntent = new Intent(context, GatheringDetailActivity.class);
                    mIntent.putExtra("expenseTypeId", mLoanDetailEntity.expenseTypeId);
                    mIntent.putExtra("cashier", -1);
                    mIntent.putExtra("type", 11);
                    mIntent.putExtra("gathering_data", (Serializable) mLoanDetailEntity.loanDivideList);
                    context.startActivity(mIntent);
                });
            } else {
                loanDetailContentViewHolder.shareDetailLl.setVisibility(View.GONE);
            }
            // The expense-type row is always hidden on the loan card.
            loanDetailContentViewHolder.expenseTypeLl.setVisibility(View.GONE);
            // The loan amount appears twice, here and on mLoanAmount further down. This view also
            // opens the expense breakdown through the click handler attached further down.
            loanDetailContentViewHolder.borrowDetailTv.setText("¥" + DataUtils.dataFormat(mLoanDetailEntity.amount + ""));
            // Labour users get a suffix appended to their name; everyone else shows the plain
            // userName.
            if (mLoanDetailEntity.userInfo.isLabour) {
                loanDetailContentViewHolder.loanDetailUsernameTv.setText(mLoanDetailEntity.userInfo.userName + "(劳务)");
            } else {
                //借款人姓名
                loanDetailContentViewHolder.loanDetailUsernameTv.setText(mLoanDetailEntity.userInfo.userName);
            }

            //借款单号
            loanDetailContentViewHolder.loanDetailApplyIdTv.setText(mLoanDetailEntity.number);
            //借款人公司
            loanDetailContentViewHolder.loanDetailCompanyTv.setText(mLoanDetailEntity.userInfo.companyName);
            //借款人部门
            loanDetailContentViewHolder.loanDetailDepartmentTv.setText(mLoanDetailEntity.userInfo.orgName);
            //借款人事业部
            loanDetailContentViewHolder.loanDetailBusinessUnitTv.setText(mLoanDetailEntity.userInfo.businessUnitName);
            //借款人分校区
            if (mLoanDetailEntity.userInfo.branchCampus != null && !"".equals(mLoanDetailEntity.userInfo.branchCampus)) {
                // The campus title and value are shown and hidden together, and only when
                // branchCampus is non-null and non-empty.
                loanDetailContentViewHolder.branchCampusTv.setText(mLoanDetailEntity.userInfo.branchCampus);
                loanDetailContentViewHolder.branchCampusTitleTv.setVisibility(View.VISIBLE);
                loanDetailContentViewHolder.branchCampusTv.setVisibility(View.VISIBLE);
            } else {
                loanDetailContentViewHolder.branchCampusTitleTv.setVisibility(View.GONE);
                loanDetailContentViewHolder.branchCampusTv.setVisibility(View.GONE);
            }

            //借款金额
            loanDetailContentViewHolder.mLoanAmount.setText("¥" + DataUtils.dataFormat(mLoanDetailEntity.amount + ""));
            //借款事由
            loanDetailContentViewHolder.mLoanReason.setText(mLoanDetailEntity.reason);
            // The budget company row follows the same rule: it is visible only for a non-null,
            // non-empty budgetCompanyName.
            if (mLoanDetailEntity.budgetCompanyName != null && !"".equals(mLoanDetailEntity.budgetCompanyName)) {
                loanDetailContentViewHolder.ysgsgsLl.setVisibility(View.VISIBLE);
                loanDetailContentViewHolder.ysgsgsContentTv.setText(mLoanDetailEntity.budgetCompanyName);
            } else {
                loanDetailContentViewHolder.ysgsgsLl.setVisibility(View.GONE);
            }

            // On click, turns each loanDetailDTOList entry into an ExpenseDetailULogicEntity with
            // a nested ExpenseDetailNameEntity carrying the detail id, names and the two subject
            // amounts, then opens ExpenseDetailActivity in borrow, read-only mode. Nothing happens
            // when the list is null or empty. The list is read at click time, not at bind time.
            loanDetailContentViewHolder.borrowDetailTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mLoanDetailEntity.loanDetailDTOList != null && mLoanDetailEntity.loanDetailDTOList.size() > 0) {
                        ArrayList<ExpenseDetailULogicEntity> datalist = new ArrayList<>();
                        // The size is read once before the loop; each created entry keeps the same
                        // order as loanDetailDTOList.
                        int mSize = mLoanDetailEntity.loanDetailDTOList.size();
                        for (int i = 0; i < mSize; i++) {
                            ExpenseDetailULogicEntity expenseDetailULogicEntity = new ExpenseDetailULogicEntity();

                            LoanDetailEntity.LoanDetailDTOEntity loanDetailDTOEntity = mLoanDetailEntity.loanDetailDTOList.get(i);

                            expenseDetailULogicEntity.amount = loanDetailDTOEntity.amount;
                            ExpenseDetailNameEntity expenseDetailNameEntity = new ExpenseDetailNameEntity();
                            expenseDetailNameEntity.id = loanDetailDTOEntity.expenseTypeDetailId;
                            expenseDetailNameEntity.name = loanDetailDTOEntity.expenseTypeDetailName;
                            expenseDetailNameEntity.expenseTypeName = loanDetailDTOEntity.expenseTypeName;
                            expenseDetailNameEntity.controlSubjectAmount = loanDetailDTOEntity.controlSubjectAmount;
                            expenseDetailNameEntity.courseSubjectsAmount = loanDetailDTOEntity.courseSubjectsAmount;
                            expenseDetailULogicEntity.expenseDetailNameEntity = expenseDetailNameEntity;
                            datalist.add(expenseDetailULogicEntity);
                        }

                        Intent intent = new Intent(context, ExpenseDetailActivity.class);
                        ExpenseDetailEntityCollection expenseDetailEntityCollection = new ExpenseDetailEntityCollection();
                        expenseDetailEntityCollection.expenseDetailULogicEntities = datalist;
                        // The whole converted list travels as one extra inside the collection
                        // object, next to the loan's expenseTypeId.
                        intent.putExtra("value", expenseDetailEntityCollection);
                        intent.putExtra("type", mLoanDetailEntity.expenseTypeId);
                        intent.putExtra("isBorrow", true);
                        intent.putExtra("isReadOnly", true);
                        context.startActivity(intent);
                    }
                }
            });
            // All five payment rows are hidden first, and setLoanDetail then reveals only those
            // whose bucket has items. Without this reset a recycled card could still show a row
            // from an earlier loan. When loanDetailsList is null, these rows and the gathering
            // total are left untouched.
            if (mLoanDetailEntity.loanDetailsList != null) {
                loanDetailContentViewHolder.transferAccountLl.setVisibility(View.GONE);
                loanDetailContentViewHolder.cashLl.setVisibility(View.GONE);
                loanDetailContentViewHolder.ll_wldw.setVisibility(View.GONE);
                loanDetailContentViewHolder.ll_yj.setVisibility(View.GONE);
                loanDetailContentViewHolder.ll_dkgs.setVisibility(View.GONE);
                setLoanDetail(loanDetailContentViewHolder);
                // Shows mSumBalance, the total over the five buckets, rather than the loan's
                // amount field.
                loanDetailContentViewHolder.mGatheringAmount.setText("¥" + DataUtils.dataFormat("" + mSumBalance));
            }
            // The click handler is attached only when setData's split found a picture or a listed
            // file type; otherwise the entry is hidden. A click passes the full attachmentDtosList
            // along with both split lists, and uses type 0.
            if ((mFileList != null && mFileList.size() != 0) || (mPicList != null && mPicList.size() != 0)) {
                loanDetailContentViewHolder.mAttachment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent attachmentIntent = new Intent(context, AttachmentDetailActivity.class);
                        attachmentIntent.putExtra("attachmentList", (Serializable) mLoanDetailEntity.attachmentDtosList);
                        attachmentIntent.putExtra("picList", (Serializable) mPicList);
                        attachmentIntent.putExtra("fileList", (Serializable) mFileList);
                        attachmentIntent.putExtra("type", 0);
                        context.startActivity(attachmentIntent);
                    }
                });
            } else {
                loanDetailContentViewHolder.mAttachment.setVisibility(View.GONE);
            }

            // On status 1 the listener is called again on every bind of the card. In this branch
            // the choice follows the same rules as setData.
            if (mLoanDetailEntity.status != null) {
                if (mLoanDetailEntity.status == 1) {//审批中
                    loanDetailContentViewHolder.applyStatusIconIv.setImageResource(R.drawable.apply_pending_status_icon);
                    if (iReimBursementOperateListener != null) {
                        if (isFromByMe) {
                            iReimBursementOperateListener.revoke();
                        } else {
                            if (canApprove()) {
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
                } else if (mLoanDetailEntity.status == 2) {//驳回
                    // Statuses other than 1 only change the icon here, because their single
                    // listener call was already made in setData.
                    loanDetailContentViewHolder.applyStatusIconIv.setImageResource(R.drawable.apply_reject_full);
                } else if (mLoanDetailEntity.status == 3) {//通过
                    loanDetailContentViewHolder.applyStatusIconIv.setImageResource(R.drawable.apply_verificating_passed_full);
                } else if (mLoanDetailEntity.status == 4) {//支付中
                    loanDetailContentViewHolder.applyStatusIconIv.setImageResource(R.drawable.apply_paying_full);
                } else if (mLoanDetailEntity.status == 5) {//复核中
                    loanDetailContentViewHolder.applyStatusIconIv.setImageResource(R.drawable.apply_verificating_full);
                } else if (mLoanDetailEntity.status == 6) {//已复核
                    loanDetailContentViewHolder.applyStatusIconIv.setImageResource(R.drawable.apply_verification_full);
                } else if (mLoanDetailEntity.status == 7) {//已支付
                    loanDetailContentViewHolder.applyStatusIconIv.setImageResource(R.drawable.apply_payed_full);
                } else if (mLoanDetailEntity.status == 8) {//已撤销
                    loanDetailContentViewHolder.applyStatusIconIv.setImageResource(R.drawable.apply_revoked);
                } else {
                    // setImageResource(0) clears the icon for an unknown status, and the same
                    // happens for a null status below, so a reused card does not keep the previous
                    // loan's badge.
                    loanDetailContentViewHolder.applyStatusIconIv.setImageResource(0);
                }
            } else {
                loanDetailContentViewHolder.applyStatusIconIv.setImageResource(0);
            }
        } else {
            // Node rows map position p to taskInfoDtosList.get(p - 1), so position 1 is the first
            // step. getItemCount only reports these rows when the list is non-empty.
            ApproveNodeViewNewHolder approveNodeViewHolder = (ApproveNodeViewNewHolder) holder;
            // The background is reset to white on every bind, so a recycled row never keeps
            // another colour.
            approveNodeViewHolder.getRootView().setBackgroundColor(Color.parseColor("#ffffff"));
            TaskInfoDtos taskInfoDtos = mLoanDetailEntity.taskInfoDtosList.get(position - 1);
            // attachmentList is JSON array text, and each element must hold both a name and a url.
            // getString throws JSONException when a key is missing, and the catch then skips the
            // split for the whole node. The enclosure entry is still made visible whenever the
            // text is non-empty.
            if (taskInfoDtos.attachmentList != null && !"".equals(taskInfoDtos.attachmentList)) {
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(taskInfoDtos.attachmentList);
                    List<ReimbursementDetailEntity.Attachment> attachments = new ArrayList<>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        ReimbursementDetailEntity.Attachment attachment = new ReimbursementDetailEntity.Attachment();
                        attachment.name = jsonObject.getString("name");
                        attachment.url = jsonObject.getString("url");
                        attachments.add(attachment);
                    }
                    // The split lists are stored as tags on enclosureTv instead of in fields,
                    // because every node row carries its own attachments.
                    seperateData(attachments, approveNodeViewHolder.enclosureTv);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                approveNodeViewHolder.enclosureTv.setVisibility(View.VISIBLE);
            } else {
                approveNodeViewHolder.enclosureTv.setVisibility(View.GONE);
            }
            // The handler reads the tag_1 and tag_2 lists when clicked and opens the attachment
            // screen with type 1 and celltype 2. If the view was never tagged, both lists are null
            // and are still passed as extras.
            approveNodeViewHolder.enclosureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<AttachmentDtos> mPicList = (List<AttachmentDtos>) view.getTag(R.id.tag_1);
                    List<AttachmentDtos> mFileList = (List<AttachmentDtos>) view.getTag(R.id.tag_2);
                    Intent reimbursementDetailIntent = new Intent(context, AttachmentDetailActivity.class);
                    reimbursementDetailIntent.putExtra("type", 1);
                    reimbursementDetailIntent.putExtra("celltype", 2);
                    reimbursementDetailIntent.putExtra("picList", (Serializable) mPicList);
                    reimbursementDetailIntent.putExtra("fileList", (Serializable) mFileList);
                    context.startActivity(reimbursementDetailIntent);

                }
            });
            //头像
            GlideUtils.setNetImage(context, taskInfoDtos.avatar, approveNodeViewHolder.circleImageView);
            //名称
            approveNodeViewHolder.userNameTv.setText(taskInfoDtos.currentName);
            //处理人进度 taskStatusDesc
            approveNodeViewHolder.statusTv.setVisibility(View.VISIBLE);
            // Starts from the raw description; the chain further down may replace the text and
            // always sets a colour.
            approveNodeViewHolder.statusTv.setText(taskInfoDtos.taskStatusDesc);
            try {
                // Avatar and name open the same profile screen. A null or zero userId means no
                // person is linked, and the click then does nothing. taskInfoDtos is captured per
                // bind, so each row opens its own user.
                approveNodeViewHolder.circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (taskInfoDtos.userId == null || taskInfoDtos.userId == 0) {
                            return;
                        }
                        Intent intent = new Intent(context, PersonInfoActivity.class);
                        FollowDataResponse.FollowDataItem personInfo = new FollowDataResponse.FollowDataItem();
                        personInfo.userId = taskInfoDtos.userId;
                        intent.putExtra("personInfo", personInfo);
                        context.startActivity(intent);
                    }
                });

                approveNodeViewHolder.userNameTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (taskInfoDtos.userId == null || taskInfoDtos.userId == 0) {
                            return;
                        }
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

            // "提交" and "发起" both display as "发起". In the next group, "拒绝" becomes "已驳回", any text
            // containing "撤回" becomes "已撤回", and "已驳回" or "驳回" keep the text set above. The whole
            // group shares one colour.
            if ("提交".equals(taskInfoDtos.taskStatusDesc) || "发起".equals(taskInfoDtos.taskStatusDesc)) {
                approveNodeViewHolder.statusTv.setText("发起");
                approveNodeViewHolder.statusTv.setTextColor(0xff4a88fb);
            } else if ("撤回".equals(taskInfoDtos.taskStatusDesc) || "已撤回".equals(taskInfoDtos.taskStatusDesc) || "拒绝".equals(taskInfoDtos.taskStatusDesc) || "已驳回".equals(taskInfoDtos.taskStatusDesc) || "驳回".equals(taskInfoDtos.taskStatusDesc)) {
                if ("拒绝".equals(taskInfoDtos.taskStatusDesc)) {
                    approveNodeViewHolder.statusTv.setText("已驳回");
                } else if (taskInfoDtos.taskStatusDesc.contains("撤回")) {
                    approveNodeViewHolder.userNameTv.setText(taskInfoDtos.currentName);
                    approveNodeViewHolder.statusTv.setText("已撤回");
                }
                approveNodeViewHolder.statusTv.setTextColor(0xfff16164);
            } else if ("待审".equals(taskInfoDtos.taskStatusDesc)) {
                approveNodeViewHolder.statusTv.setTextColor(0xff8f9296);
            } else if ("审批中".equals(taskInfoDtos.taskStatusDesc)) {
                approveNodeViewHolder.statusTv.setTextColor(0xffffba6d);
            } else {
                approveNodeViewHolder.statusTv.setTextColor(0xff46ae6e);
            }

            // The end time shows only for steps that are neither pending nor in progress and have
            // a taskEndTime. Otherwise the text is cleared and the view is made INVISIBLE rather
            // than GONE, so the row keeps its space.
            if (taskInfoDtos != null && taskInfoDtos.taskEndTime != null && !"审批中".equals(taskInfoDtos.taskStatusDesc) && !"待审".equals(taskInfoDtos.taskStatusDesc)) {
                approveNodeViewHolder.nodeTimeTv.setText(formatTime2.format(taskInfoDtos.taskEndTime));
                approveNodeViewHolder.nodeTimeTv.setVisibility(View.VISIBLE);
            } else {
                approveNodeViewHolder.nodeTimeTv.setText("");
                approveNodeViewHolder.nodeTimeTv.setVisibility(View.INVISIBLE);
            }

            approveNodeViewHolder.approvalSuggestTv.setText(taskInfoDtos.comment);

            // Positions run from 1 to size, so position == size is the last node, and its
            // connector line is hidden.
            if (position == mLoanDetailEntity.taskInfoDtosList.size()) {
                approveNodeViewHolder.lineView.setVisibility(View.GONE);
            } else {
                approveNodeViewHolder.lineView.setVisibility(View.VISIBLE);
            }
            try {
                // The cast assumes the row's params are GridLayoutManager.LayoutParams. If they
                // are not, the ClassCastException is caught and only the sizing below is skipped.
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) approveNodeViewHolder.relativeLayout.getLayoutParams();
                // With a comment the row wraps its content. Without one it gets a fixed height:
                // 61dp first, 67dp last and 50dp otherwise, which is 50dp plus the extra 11dp top
                // or 17dp bottom padding. Example: with a single node, position 1 equals size and
                // the first-position test wins, so it gets 11dp top padding, a height of 61dp and
                // no bottom padding.
                if (taskInfoDtos.comment != null && taskInfoDtos.comment.length() > 0) {
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    if (position == 1) {
                        approveNodeViewHolder.relativeLayout.setPadding(DensityUtil.dip2px(context, 15.0f), DensityUtil.dip2px(context, 11.0f), DensityUtil.dip2px(context, 15.0f), 0);
                    } else if (position == mLoanDetailEntity.taskInfoDtosList.size()) {
                        // The last node gets 17dp of bottom padding so the list ends with space
                        // below it; middle nodes carry only the 15dp side padding.
                        approveNodeViewHolder.relativeLayout.setPadding(DensityUtil.dip2px(context, 15.0f), 0, DensityUtil.dip2px(context, 15.0f), DensityUtil.dip2px(context, 17.0f));
                    } else {
                        approveNodeViewHolder.relativeLayout.setPadding(DensityUtil.dip2px(context, 15.0f), 0, DensityUtil.dip2px(context, 15.0f), 0);
                    }
                    approveNodeViewHolder.relativeLayout.setLayoutParams(lp);
                } else {
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    if (position == 1) {
                        approveNodeViewHolder.relativeLayout.setPadding(DensityUtil.dip2px(context, 15.0f), DensityUtil.dip2px(context, 11.0f), DensityUtil.dip2px(context, 15.0f), 0);
                        lp.height = DensityUtil.dip2px(context, 61.0f);
                    } else if (position == mLoanDetailEntity.taskInfoDtosList.size()) {
                        approveNodeViewHolder.relativeLayout.setPadding(DensityUtil.dip2px(context, 15.0f), 0, DensityUtil.dip2px(context, 15.0f), DensityUtil.dip2px(context, 17.0f));
                        lp.height = DensityUtil.dip2px(context, 67.0f);
                    } else {
                        approveNodeViewHolder.relativeLayout.setPadding(DensityUtil.dip2px(context, 15.0f), 0, DensityUtil.dip2px(context, 15.0f), 0);
                        lp.height = DensityUtil.dip2px(context, 50.0f);
                    }
                    approveNodeViewHolder.relativeLayout.setLayoutParams(lp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 拆分附件数据
     *
     * @param reimbursementDetailAttachment
     */
    private void seperateData(List<ReimbursementDetailEntity.Attachment> reimbursementDetailAttachment, TextView enclosureTv) {
        // Unlike the no-argument split, this one builds new AttachmentDtos copies and stores three
        // lists as view tags: tag_1 for pictures, tag_2 for files, and tag_3 for every attachment
        // with a non-null name. A null list returns before any tag is set.
        if (reimbursementDetailAttachment == null) {
            return;
        }
        List<AttachmentDtos> picList = new ArrayList<>();
        List<AttachmentDtos> fileList = new ArrayList<>();
        List<AttachmentDtos> picAndFileList = new ArrayList<>();
        for (int i = 0; i < reimbursementDetailAttachment.size(); ++i) {
            ReimbursementDetailEntity.Attachment attachment = reimbursementDetailAttachment.get(i);
            AttachmentDtos attachmentDtos = new AttachmentDtos();
            String name = attachment.name;
            attachmentDtos.name = attachment.name;
            attachmentDtos.url = attachment.url;
            if (name != null) {
                if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg") || name.endsWith(".webp") || name.endsWith(".JPG") ||
                        name.endsWith(".PNG") || name.endsWith(".JPEG") || name.endsWith(".WEBP")) {
                    attachmentDtos.type = "picture";
                    picList.add(attachmentDtos);
                } else if (name.endsWith(".zip") || name.endsWith(".rar")) {
                    attachmentDtos.type = "archive";
                    fileList.add(attachmentDtos);
                } else if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
                    attachmentDtos.type = "xls";
                    fileList.add(attachmentDtos);
                } else if (name.endsWith(".doc") || name.endsWith(".docx")) {
                    attachmentDtos.type = "word";
                    fileList.add(attachmentDtos);
                } else if (name.endsWith(".pdf")) {
                    attachmentDtos.type = "pdf";
                    fileList.add(attachmentDtos);
                }
                picAndFileList.add(attachmentDtos);
            }
        }

        // The enclosure click handler in onBindViewHolder reads the first two tags back by the
        // same ids.
        enclosureTv.setTag(R.id.tag_1, picList);
        enclosureTv.setTag(R.id.tag_2, fileList);
        enclosureTv.setTag(R.id.tag_3, picAndFileList);
    }

    /**
     * 判断是否有转账信息或现金信息显示，并绑定数据
     */
    private void setLoanDetail(LoanDetailContentViewHolder loanDetailContentViewHolder) {
        //转账信息
        if (transferData.size() > 0) {
            //显示转账账户布局
            loanDetailContentViewHolder.transferAccountLl.setVisibility(View.VISIBLE);
            //转账账户总额
            loanDetailContentViewHolder.transferAccountBalanceTv.setText("¥" + DataUtils.dataFormat(mSumTransferBalance + ""));
            // Relies on onBindViewHolder having hidden all five rows, so this only reveals rows.
            // Every click opens PaymentTypeDetailActivity with its bucket under the same extra
            // key. Only the transfer row passes type 1; the other four pass 0.
            loanDetailContentViewHolder.transferAccountLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PaymentTypeDetailActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("loan_detail_transfer", (Serializable) transferData);
                    // Passes isCashier when present, and -1 when either the entity or the flag is
                    // missing.
                    intent.putExtra("cashier", mLoanDetailEntity == null || mLoanDetailEntity.isCashier == null ? -1 : mLoanDetailEntity.isCashier);
                    context.startActivity(intent);
                }
            });
        }

        //现金信息
        if (cashData.size() > 0) {
            //展现现金布局
            loanDetailContentViewHolder.cashLl.setVisibility(View.VISIBLE);
            //现金总额
            loanDetailContentViewHolder.cashTv.setText("¥" + DataUtils.dataFormat(mSumCashBalance + ""));
            loanDetailContentViewHolder.cashLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PaymentTypeDetailActivity.class);
                    // The cash row differs from the transfer row only in type 0, its own list and
                    // its own total.
                    intent.putExtra("type", 0);
                    intent.putExtra("loan_detail_transfer", (Serializable) cashData);
                    intent.putExtra("cashier", mLoanDetailEntity == null || mLoanDetailEntity.isCashier == null ? -1 : mLoanDetailEntity.isCashier);
                    context.startActivity(intent);
                }
            });
        }

        //往来单位
        if (wldwData.size() > 0) {
            // Visible only when at least one paymentType 4 line exists; the row shows wldwBalance.
            loanDetailContentViewHolder.ll_wldw.setVisibility(View.VISIBLE);
            loanDetailContentViewHolder.tv_wldw.setText("¥" + DataUtils.dataFormat(wldwBalance + ""));
            loanDetailContentViewHolder.ll_wldw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PaymentTypeDetailActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("loan_detail_transfer", (Serializable) wldwData);
                    intent.putExtra("cashier", mLoanDetailEntity == null || mLoanDetailEntity.isCashier == null ? -1 : mLoanDetailEntity.isCashier);
                    context.startActivity(intent);
                }
            });
        }

        //预借
        if (yjData.size() > 0) {
            // Visible only when at least one paymentType 5 line exists; the row shows yjBalance,
            // which is 0 if every such line had a null amount.
            loanDetailContentViewHolder.ll_yj.setVisibility(View.VISIBLE);
            loanDetailContentViewHolder.tv_yj.setText("¥" + DataUtils.dataFormat(yjBalance + ""));
            loanDetailContentViewHolder.ll_yj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PaymentTypeDetailActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("loan_detail_transfer", (Serializable) yjData);
                    intent.putExtra("cashier", mLoanDetailEntity == null || mLoanDetailEntity.isCashier == null ? -1 : mLoanDetailEntity.isCashier);
                    context.startActivity(intent);
                }
            });
        }

        //代垫个税
        if (dkgsData.size() > 0) {
            // Visible only when at least one paymentType 6 line exists; the row shows dkgsBalance,
            // and the click passes dkgsData.
            loanDetailContentViewHolder.ll_dkgs.setVisibility(View.VISIBLE);
            loanDetailContentViewHolder.tv_dkgs.setText("¥" + DataUtils.dataFormat(dkgsBalance + ""));
            loanDetailContentViewHolder.ll_dkgs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PaymentTypeDetailActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("loan_detail_transfer", (Serializable) dkgsData);
                    intent.putExtra("cashier", mLoanDetailEntity == null || mLoanDetailEntity.isCashier == null ? -1 : mLoanDetailEntity.isCashier);
                    context.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // There is always at least 1 item, for the card. With n steps it returns n + 1. Example: 3
        // steps give 4 items, and positions 1 to 3 become nodes.
        if (mLoanDetailEntity == null || mLoanDetailEntity.taskInfoDtosList == null || mLoanDetailEntity.taskInfoDtosList.size() == 0) {
            return 1;
        } else {
            return mLoanDetailEntity.taskInfoDtosList.size() + 1;
        }
    }

    /**
     * Maps a backend applicationType to the route segment of the web view URL. Several keys share
     * one route, and version suffixes do not always line up: "branch_advertisement_contract_v2"
     * maps to "branchAdvertisementContractV3". Any unlisted value falls to the default route. A
     * null argument throws NullPointerException, because switching on a null String does.
     */
    private String getTypeUrl(String applicationType) {
        String type = "";
        switch (applicationType) {
            case "double_equipment":
                type = "doubleEquipmentClass";
                break;
            case "guandong_classroom_rental":
                type = "guandongClassroomRental";
                break;
            case "flow_optimization":
                type = "flowOptimization";
                break;
            case "tq_calling_device_appli":
                type = "tqCallSystem";
                break;
            case "subsidiary_advertisement":
                type = "subsidiaryAdvert";
                break;
            case "online_data_export":
                type = "onlineDataExport";
                break;
            case "second_level_domain":
                type = "secondDomain";
                break;
            case "book_project_approval":
                type = "bookProjectApproval";
                break;
            case "special_classes_cancel":
                type = "specialClassesCancel";
                break;
            case "offline_channel_promotion":
                type = "offlineChannelExtensionInAdvance";
                break;
            case "branch_head_advertisement_v2":
                type = "branchHeadAdvertisementV2";
                break;
            // Both company-change keys, with and without the version suffix, open the same route.
            case "estable_cancel_update_company":
            case "estable_cancel_update_company_v2":
                type = "estableCancelUpdateCompany";
                break;
            case "payment_recevied":
                type = "payAccount";
                break;
            case "hb_market_data_add":
                type = "hbMarketDataAdd";
                break;
            case "website_access_application":
                type = "websiteAccessApplication";
                break;
            case "branch_use_car_v2":
                type = "branchUseCarV2";
                break;
            case "branch_use_car_v3":
                type = "branchUseCarV3";
                break;
            case "party_funds_out":
                type = "partyFundsOut";
                break;
            case "data_export":
                type = "ExportActivityDataInCenter";
                break;
            case "union_information_change":
                type = "unionInformationChange";
                break;
            case "subsidiary_other":
                type = "subsidiaryOther";
                break;
            case "guandong_un_standard":
                type = "guangdongUnstandard";
                break;
            case "printed_matter_access":
                type = "printedMatterAccess";
                break;
            case "service_matters_apply":
                type = "serviceMattersApply";
                break;
            // The unversioned contract key already maps to the V2 route; each later contract key
            // maps one version higher.
            case "branch_advertisement_contract":
                type = "branchAdvertisementContractV2";
                break;
            case "jd_month_bill":
                type = "jdExpressMonthBill";
                break;
            case "head_branch_cooperate_process":
                type = "headBranchCooperation";
                break;
            case "leased_site_hire_record":
                type = "leasedSiteHireRecord";
                break;
            case "branch_qualification_handling":
                type = "branchQualificationHandlingV2";
                break;
            case "propaganda_head_assets_v2":
                type = "propagandaHeadAssetsV2";
                break;
            case "propaganda_head_assets_v3":
                type = "propagandaHeadAssetsV3";
                break;
            case "guandong_classroom_rental_v2":
                type = "guandongClassroomRentalV2";
                break;
            case "guandong_classroom_rental_v3":
                type = "guandongClassroomRentalV3";
                break;
            case "public_lecture":
                type = "branchSchoolChairOpenClass";
                break;
            case "branch_agent_contract":
                type = "branchAgentContract";
                break;
            case "trademark_authorization":
                type = "trademarkAuthorization";
                break;
            case "guandong_mobile_number":
                type = "guandongMobileNumber";
                break;
            case "field_external":
                type = "fieldExternal";
                break;
            case "seal_takeaway_apply_v2":
                type = "takeoutSealAppliV2";
                break;
            case "seal_takeaway_apply_v3":
                type = "takeoutSealAppliV3";
                break;
            case "branches_site_decoration":
                type = "branchesSiteDecoration";
                break;
            case "attendance_agent_receipt":
                type = "attendanceAgentReceipt";
                break;
            case "hebei_lose_ticket":
                type = "hebeiLoseTicket";
                break;
            case "committee_dispatch":
                type = "committeeDispatch";
                break;
            case "personal_seal_application":
                type = "personalSeal";
                break;
            case "printed_matter_access_v2":
                type = "printedMatterAccessV2";
                break;
            case "printed_matter_access_v3":
                type = "printedMatterAccessV3";
                break;
            // Both seal-engraving keys share one route, while the "_my_v2" key further down has
            // its own V2 route.
            case "seal_engraving_appli":
            case "seal_engraving_appli_my":
                type = "sealMakeAppli";
                break;
            case "product_increment":
                type = "productIncrement";
                break;
            case "location_of_branches":
                type = "locationOfBranches";
                break;
            case "print_approval_v2":
                type = "printApprovalV2";
                break;
            case "print_approval_v3":
                type = "printApprovalV3";
                break;
            case "print_approval_v4":
                type = "printApprovalV4";
                break;
            case "print_approval_v5":
                type = "printApprovalV5";
                break;
            // v6 and v7 both open the V6 route.
            case "print_approval_v6":
            case "print_approval_v7":
                type = "printApprovalV6";
                break;
            case "branch_building_material_purchase_v2":
                type = "branchBuildingMaterialPurchaseV2";
                break;
            case "branch_building_material_purchase_v3":
                type = "branchBuildingMaterialPurchaseV3";
                break;
            case "branch_building_material_purchase":
                type = "branchBuildingMaterialPurchase";
                break;
            case "cost_in_advance":
                type = "costInAdvance";
                break;
            case "liaoning_special_situation":
                type = "liaoningSpecialSituation";
                break;
            case "hebei_teacher_subsidy":
                type = "hebeiTeacherStaySubsidy";
                break;
            case "open_class_application":
                type = "openClassApplication";
                break;
            case "mail_group_request":
                type = "mailGroupRequest";
                break;
            case "subsidiary_other_v2":
                type = "subsidiaryOtherV2";
                break;
            case "subsidiary_other_v3":
                type = "subsidiaryOtherV3";
                break;
            case "project_approval_zs":
                type = "normalHT";
                break;
            case "wx_classbook_inside_buy":
                type = "wxClassbookInsideBuy";
                break;
            case "special_classes_v2":
                type = "specialClassesV2";
                break;
            case "substitute_invoice":
                type = "substituteInvoice";
                break;
            case "branch_use_car":
                type = "branchUseCar";
                break;
            case "old_crm_class_back_apply":
                type = "oldCrmClassBackApply";
                break;
            case "school_administration":
                type = "schoolAdministration";
                break;
            case "headquarters_use_car":
                type = "headquartersUseCar";
                break;
            case "branch_data_export_v1":
                type = "branchSchoolDataExport";
                break;
            case "flow_optimization_v2":
                type = "flowOptimizationV2";
                break;
            case "shandong_zongzuo_job_expenses":
                type = "shandongZhongZhuoJobExpenses";
                break;
            case "head_branch_cooperate_process_v2":
                type = "headBranchCooperationV2";
                break;
            case "shandong_preferential":
                type = "shandongPreferential";
                break;
            // Both teacher-application spellings share one route.
            case "train_teacher_application_forTeach":
            case "train_teacher_application":
                type = "trainTeacherApplication";
                break;
            case "wx_classbook_inside_buy_v2":
                type = "wxClassbookInsideBuyV2";
                break;
            case "wx_classbook_inside_buy_v3":
                type = "wxClassbookInsideBuyV3";
                break;
            case "online_school_students":
                type = "onlineSchoolStudentsV2";
                break;
            case "branches_site_decoration_acceptance":
                type = "branchesSiteDecorationAcceptance";
                break;
            case "sms_budget":
                type = "SMSBudgetApproval";
                break;
            case "non_train_teacher_application":
                type = "nonTrainTeacherApplication";
                break;
            case "online_video_copy":
                type = "onlineVideoCopy";
                break;
            case "private_car_utility_appli_v2":
                type = "privateCarUtilityAppliV2";
                break;
            case "private_car_utility_appli_v3":
                type = "privateCarUtilityAppliV3";
                break;
            case "excessive_expenses_cost":
                type = "costOverFlowInAdvance";
                break;
            case "use_seal_business_v3":
                type = "officialSealV3";
                break;
            case "use_seal_business_v4":
                type = "officialSealV4";
                break;
            case "invoice_receipt_attendace":
                type = "invoiceReceiptAttendace";
                break;
            case "union_use_funds":
                type = "unionExpense";
                break;
            case "tianjin_borrow_money":
                type = "tianjinBorrowMoney";
                break;
            case "financial_information_v2":
                type = "financialInformationV2";
                break;
            case "financial_information_v3":
                type = "financialInformationV3";
                break;
            case "branches_site_rerent":
                type = "branchesSiteRerent";
                break;
            case "location_of_branches_v2":
                type = "locationOfBranchesV2";
                break;
            case "location_of_branches_v3":
                type = "locationOfBranchesV3";
                break;
            case "location_of_branches_v4":
                type = "locationOfBranchesV4";
                break;
            case "location_of_branches_v5":
                type = "locationOfBranchesV5";
                break;
            case "location_of_branches_v6":
                type = "locationOfBranchesV6";
                break;
            case "location_of_branches_v7":
                type = "locationOfBranchesV7";
                break;
            case "location_of_branches_v8":
                type = "locationOfBranchesV8";
                break;
            case "online_course_open_apply":
                type = "onlineCourseOpen";
                break;
            case "export_of_shipping_order":
                type = "orderExport";
                break;
            case "use_taxi_branch":
                type = "branchSchoolTaxi";
                break;
            case "headquarters_meetings_cost":
                type = "headquartersMeetingInAdvance";
                break;
            case "branches_site_rerent_v2":
                type = "branchesSiteRerentV2";
                break;
            case "branches_site_rerent_v3":
                type = "branchesSiteRerentV3";
                break;
            case "head_branch_advert_contract":
                type = "headBranchAdvert";
                break;
            case "branch_noagent_contract":
                type = "branchNoagentContractV2";
                break;
            case "private_car_utility_appli":
                type = "privateCarUtilityAppli";
                break;
            case "branches_office_fire_reform_v2":
                type = "branchesOfficeFireReformV2";
                break;
            case "branches_office_fire_reform_v3":
                type = "branchesOfficeFireReformV3";
                break;
            case "branches_office_setup_v2":
                type = "branchesOfficeSetupV2";
                break;
            case "branches_office_setup_v3":
                type = "branchesOfficeSetupV3";
                break;
            case "branches_office_setup_v4":
                type = "branchesOfficeSetupV4";
                break;
            case "hb_market_data_add_v2":
                type = "hbMarketDataV2Add";
                break;
            case "non_train_teacher_application_v2":
                type = "nonTrainTeacherApplicationV2";
                break;
            case "tianjin_cost_exp_v2":
                type = "tianjinCostExpV2";
                break;
            case "subsidiary_cooperation":
                type = "subsidiaryCooperation";
                break;
            case "jd_reconciliation":
                type = "jdBillReconciliation";
                break;
            case "company_documents_use":
                type = "companyDocumentsUse";
                break;
            case "school_administration_v2":
                type = "schoolAdministrationV2";
                break;
            case "special_funds_apply":
                type = "specialFundsApply";
                break;
            case "virtual_coins_apply":
                type = "virtualCoins";
                break;
            case "book_printing":
                type = "bookPrinting";
                break;
            case "party_funds_out_v2":
                type = "partyFundsOutV2";
                break;
            case "special_funds_apply_v2":
                type = "specialFundsApplyV2";
                break;
            case "head_branch_litigation":
                type = "headBranchLaw";
                break;
            case "branch_publicity_cost":
                type = "branchSchoolPublicize";
                break;
            case "branch_head_advertisement":
                type = "branchHeadAdvertisement";
                break;
            case "seal_engraving_appli_my_v2":
                type = "sealMakeAppliV2";
                break;
            case "business_use_seal":
                type = "officialSeal";
                break;
            case "hb_branch_duty_allowance":
                type = "hbBranchDutyAllowance";
                break;
            case "wx_class_inside_staff_buy":
                type = "wxClassInsideStaffBuy";
                break;
            case "branch_advertisement_print":
                type = "branchAdvertisementPrint";
                break;
            case "branches_use_book_v2":
                type = "branchesUseBookV2";
                break;
            // The v3 and unversioned keys both map to the plain route, while v2 keeps its own V2
            // route.
            case "branches_use_book_v3":
            case "branches_use_book":
                type = "branchesUseBook";
                break;
            case "head_branch_other_cooperate":
                type = "headBranchOtherV2";
                break;
            case "meeting_training_apply":
                type = "meetingTrainingApply";
                break;
            case "business_card_apply":
                type = "businessCardApply";
                break;
            case "branches_office_setup":
                type = "branchesOfficeSetup";
                break;
            case "financial_information":
                type = "financialInformation";
                break;
            case "print_approval":
                type = "printApproval";
                break;
            case "network_link_apply":
                type = "networkLinkApply";
                break;
            case "wx_batch_refund":
                type = "wxBatchRefund";
                break;
            case "branches_office_fire_reform":
                type = "branchesOfficeFireReform";
                break;
            case "branches_site_decoration_acceptance_v2":
                type = "branchesSiteDecorationAcceptanceV2";
                break;
            case "branches_site_decoration_acceptance_v3":
                type = "branchesSiteDecorationAcceptanceV3";
                break;
            case "branches_site_decoration_acceptance_v5":
                type = "branchesSiteDecorationAcceptanceV5";
                break;
            case "branches_site_decoration_acceptance_v6":
                type = "branchesSiteDecorationAcceptanceV6";
                break;
            case "branches_site_decoration_acceptance_v7":
                type = "branchesSiteDecorationAcceptanceV7";
                break;
            case "business_use_seal_v2":
                type = "officialSealV2";
                break;
            case "teaching_research_cost":
                type = "teachingAndResearchInAdvance";
                break;
            case "special_classes":
                type = "specialClasses";
                break;
            case "seal_takeaway_apply":
                type = "takeoutSealAppli";
                break;
            case "double_equipment_v2":
                type = "doubleEquipmentClassV2";
                break;
            case "employee_assignment_train":
                type = "employeeAssignmentTrain";
                break;
            case "hebei_open_class":
                type = "hebeiOpenClass";
                break;
            case "leased_site_hire_record_v2":
                type = "leasedSiteHireRecordV2";
                break;
            case "leased_site_hire_record_v3":
                type = "leasedSiteHireRecordV3";
                break;
            case "leased_site_hire_record_v4":
                type = "leasedSiteHireRecordV4";
                break;
            case "leased_site_hire_record_v5":
                type = "leasedSiteHireRecordV5";
                break;
            case "infom_sys_accounts_maintain":
                type = "infomSysAccountsMaintainV2";
                break;
            case "establish_party_apply":
                type = "establishPartyApply";
                break;
            case "tianjin_borrow_money_v2":
                type = "tianjinBorrowMoneyV2";
                break;
            case "configuration_application_v1":
                type = "configurationApplication";
                break;
            case "jilin_book_delivery":
                type = "jilinBranchSchoolBookUse";
                break;
            case "propaganda_head_assets":
                type = "propagandaHeadAssets";
                break;
            case "tianjin_cost_exp":
                type = "tianjinCostExp";
                break;
            // v2 and v3 share the V2 route, and v4 and v5 each have their own.
            case "personal_seal_application_v2":
            case "personal_seal_application_v3":
                type = "personalSealV2";
                break;
            case "personal_seal_application_v4":
                type = "personalSealV4";
                break;
            case "personal_seal_application_v5":
                type = "personalSealV5";
                break;
            case "online_back_permission_v2":
                type = "onlineBackPermissionV2";
                break;
            case "branches_site_rent_return_v2":
                type = "branchesSiteRentReturnV2";
                break;
            case "branches_site_rent_return_v3":
                type = "branchesSiteRentReturnV3";
                break;
            case "branches_site_rent_return_v4":
                type = "branchesSiteRentReturnV4";
                break;
            case "online_course_open_apply_v2":
                type = "onlineCourseOpenV2";
                break;
            // The retention-pay v2 key maps to the V3 route, and the unversioned key further down
            // maps to V2.
            case "branches_site_decoration_retention_pay_v2":
                type = "branchesSiteDecorationRetentionPayV3";
                break;
            case "hy_fee_exp_apply_v2":
                type = "huayanCostApplyV2";
                break;
            case "hy_fee_exp_apply_v3":
                type = "huayanCostApplyV3";
                break;
            case "leased_site_temp_use":
                type = "leasedSiteTempUse";
                break;
            case "virtual_coins_apply_v2":
                type = "virtualCoinsV2";
                break;
            case "infom_sys_data_maintain_v2":
                type = "infomSysDataMaintainV2";
                break;
            case "infom_sys_data_maintain":
                type = "infomSysDataMaintain";
                break;
            case "online_back_permission":
                type = "onlineBackPermission";
                break;
            case "hy_fee_exp_apply":
                type = "huayanCostApply";
                break;
            case "branch_advertisement_contract_v2":
                type = "branchAdvertisementContractV3";
                break;
            case "branch_advertisement_contract_v3":
                type = "branchAdvertisementContractV4";
                break;
            // v4 and v5 share the V5 route.
            case "branch_advertisement_contract_v4":
            case "branch_advertisement_contract_v5":
                type = "branchAdvertisementContractV5";
                break;
            case "headquarters_use_car_v2":
                type = "headquartersUseCarV2";
                break;
            case "delay_cost_expenses":
                type = "postponeApply";
                break;
            case "cost_in_advance_v2":
                type = "costInAdvanceV2";
                break;
            case "cost_in_advance_v3":
                type = "costInAdvanceV3";
                break;
            case "leased_site_temp_use_v2":
                type = "leasedSiteTempUseV2";
                break;
            case "course_report":
                type = "courseReplaceRegister";
                break;
            case "special_instructions_onlycharge":
                type = "specialInstructionsOnlycharge";
                break;
            case "hebei_paike_apply":
                type = "hebeiPaikeApply";
                break;
            case "subsidiary_litigation_new":
                type = "subsidiaryLaw";
                break;
            case "real_topic_collection":
                type = "realTopicCollection";
                break;
            case "head_branch_other_cooperate_v3":
                type = "headBranchOtherV3";
                break;
            case "head_branch_other_cooperate_v4":
                type = "headBranchOtherV4";
                break;
            case "head_branch_other_cooperate_v5":
                type = "headBranchOtherV5";
                break;
            case "self_provided_pc":
                type = "applyComputerAppli";
                break;
            // This key is passed through unchanged as its own route.
            case "online_advertising":
                type = "online_advertising";
                break;
            case "infom_sys_accounts_maintain_v2":
                type = "infomSysAccountsMaintainV3";
                break;
            case "branches_site_rent_return":
                type = "branchesSiteRentReturn";
                break;
            case "little_class_open":
                type = "miniClassApply";
                break;
            case "subsidiary_cooperation_v2":
                type = "subsidiaryCooperationV2";
                break;
            case "subsidiary_cooperation_v3":
                type = "subsidiaryCooperationV3";
                break;
            case "subsidiary_cooperation_v4":
                type = "subsidiaryCooperationV4";
                break;
            case "branches_site_decoration_retention_pay":
                type = "branchesSiteDecorationRetentionPayV2";
                break;
            case "shandong_principal_approval":
                type = "shandongPrincipalApproval";
                break;
            case "branches_site_decoration_v2":
                type = "branchesSiteDecorationV2";
                break;
            case "branches_site_decoration_v3":
                type = "branchesSiteDecorationV3";
                break;
            case "branches_site_decoration_v4":
                type = "branchesSiteDecorationV4";
                break;
            case "lease_return_space":
                type = "leaseReturnSpace";
                break;
            case "self_provided_pc_cancel":
                type = "cancelComputerAppli";
                break;
            case "dispatch_submit_apply":
                type = "dispatchSubmitApply";
                break;
            case "dispatch_submit_apply_v2":
                type = "dispatchSubmitApplyV2";
                break;
            case "dispatch_submit_apply_v3":
                type = "dispatchSubmitApplyV3";
                break;
            case "dispatch_submit_apply_v4":
                type = "dispatchSubmitApplyV4";
                break;
            case "dispatch_submit_apply_v5":
                type = "dispatchSubmitApplyV5";
                break;
            default:
                // Every applicationType not listed above opens this route.
                type = "businessEntertainmentInAdvance";
                break;
        }
        return type;
    }

    @Override
    public int getItemViewType(int position) {
        // Position alone decides the type: 0 is the card and every other position is a node.
        // onBindViewHolder relies on this when it indexes taskInfoDtosList with position - 1.
        if (position == 0) {
            return CONTENT_LAYOUT;
        } else {
            return APPLY_LAYOUT;
        }
    }
}
