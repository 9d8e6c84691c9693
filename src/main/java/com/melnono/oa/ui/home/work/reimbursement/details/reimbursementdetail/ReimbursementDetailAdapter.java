/*
 * Binds one reimbursement claim to a RecyclerView list made of a header card, a cost summary card
 * and one row per approval task. setData takes the entity and fills its class list from
 * feedbacksList when that list is empty. It then tells the IReimBursementOperateListener which
 * action the claim allows, based on its status, splits the attachments into picture and file
 * lists, and calls notifyDataSetChanged. Positions are fixed: 0 is the header, 1 is the cost card,
 * and every later position reads taskInfoDtosList at index position minus 2. Bind code reads the
 * lists built in setData and the mutable fields receiptType and isCurrentNode, so values set after
 * the last refresh appear only on the next rebind. Taps on the rows open detail activities,
 * passing data as intent extras or, for old OA items, through BeanManager.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.entity.entity.AttachmentDtos;
import com.melnono.oa.manage.entity.entity.ClassDataEntity;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;
import com.melnono.oa.manage.entity.entity.TaskInfoDtos;
import com.melnono.oa.manage.entity.response.BaseResponse;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.OAResponseData;
import com.melnono.oa.manage.service.BaseCallback;
import com.melnono.oa.manage.service.impl.approve.ApplyDetailService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewNewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaWebViewActivity;
import com.melnono.oa.ui.home.work.approvemsg.oashowweb.OAShowWebActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.IReimBursementOperateListener;
import com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.AttachmentDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.delayreimbursementdetail.DelayReimbursementDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.materialapplydetails.MaterialDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.expenseexcess.ExpenseExcessDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.gatheringdetail.GatheringDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.itemviewholder.CommonViewholder;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.itemviewholder.CostContentViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.itemviewholder.NormalContentViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.tabledetail.ReimbursementTableActivity;
import com.melnono.oa.ui.home.work.reimbursement.reimbursementapply.reimbursementclass.ReimbursementClassActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.overexpense.OverExpenseUiLogicEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.butiemingxi.BuTieMingXiEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.xingchengmingxi.XingChengMingXiEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.zhusumingxi.ZhuSuMingXiEntity;
import com.melnono.oa.ui.utils.DataUtils;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every holder is a BaseViewHolder subclass, and onBindViewHolder picks its bind path with
 * instanceof checks, not by view type. Adding a card type therefore needs a constant, a case in
 * onCreateViewHolder, a branch in getItemViewType and an instanceof branch in the bind.
 */
public class ReimbursementDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The claim on display. It is null until setData runs, and onBindViewHolder returns at once
     * while it is null. Bind code and click listeners read this one instance directly, and some
     * listeners write to it (isCashier), so every card sees the same state.
     */
    ReimbursementDetailEntity mReimbursementDetailEntity;

    /**
     * Ids copied from the entity in setData, with -1 meaning absent. mTaskId must be positive for
     * the approval action. mSubmitterId is compared with the logged-in user's userId to choose
     * revoke or reedit.
     */
    private long mTaskId = -1;
    private long mSubmitterId = -1;

    public Context context;
    /**
     * View type codes shared by getItemViewType and onCreateViewHolder. getItemViewType maps
     * position 0 to COMMON, position 1 to COST and every later position to APPLY_NODE.
     */
    private static final int REIMBURSEMENT_DETAIL_CONTENT_COMMON= 0;
    private static final int REIMBURSEMENT_DETAIL_CONTENT_NORMAL= 1;
    private static final int REIMBURSEMENT_DETAIL_CONTENT_COST= 2;
    private static final int REIMBURSEMENT_APPLY_NODE= 3;
    /**
     * Formats approval node end times as date plus hours and minutes, in the default time zone.
     * One instance is reused by every node bind.
     */
    protected SimpleDateFormat formatTime2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Attachment buckets rebuilt by seperateData() on each setData. mPicList holds image
     * attachments, mFileList holds recognised document and archive types, mAttachmentDtosList
     * holds every attachment with a non-null name, and mPicChengGuoList holds the image entries of
     * achievementList. Click listeners read these fields when tapped, so they always see the lists
     * from the latest setData.
     */
    private List<AttachmentDtos> mPicList = new ArrayList<>();
    private List<AttachmentDtos> mPicChengGuoList = new ArrayList<>();    // 业绩附件
    private List<AttachmentDtos> mFileList = new ArrayList<>();
    private List<AttachmentDtos> mAttachmentDtosList = new ArrayList<>();

    private List<AttachmentDtos> mAttachmentChengguoDtosList = new ArrayList<>();

    /**
     * Text of an achievement entry that has no file name. The achievement viewer receives it as
     * the textViewShow extra, but only when it holds a value.
     */
    private String chengGuoWord;
    /**
     * This flag gates the achievement attachment row on the cost card. setCurrentNode writes it
     * from outside. The full cost bind also sets it to true when the claim's staffNo equals the
     * logged-in user's staffNo, and nothing in this class sets it back to false except
     * setCurrentNode.
     */
    private boolean isCurrentNode = false;                                   // 判断是否是当前人 主要针对业绩 只有申请人是自己才能看到业绩

    public void setCurrentNode(boolean currentNode) {
        isCurrentNode = currentNode;
    }

    /**
     * Receipt type pushed in by the screen. The cost card checks it against -6 to choose the
     * reduced layout, which shows only attachments, payment type, receipt type and the amount
     * table.
     */
    private int receiptType;

    public void setCurrentReceiptType(int receiptType) {
        this.receiptType = receiptType;
    }

    /**
     * Receives the action decision made in setData: approval, revoke, reedit or resetRevoke. When
     * it is null, setData reports nothing and only refreshes the list.
     */
    private IReimBursementOperateListener iReimBursementOperateListener;

    /**
     * True when the claim was opened from the user's own submissions. In that case setData offers
     * revoke for status 1 or 3 without checking the task, and the amount table click passes the
     * flag on as isFromByMe.
     */
    private boolean isFromByMe;

    /**
     * The context is kept for inflating layouts and starting activities. Taps on old OA items cast
     * it to BaseActivity to show the loading dialog, so it has to be one for those taps to work.
     * Each adapter gets its own ApplyDetailService.
     */
    public ReimbursementDetailAdapter(Context ctx, IReimBursementOperateListener iReimBursementOperateListener, boolean isFromMe) {
        this.context = ctx;
        this.isFromByMe = isFromMe;
        this.iReimBursementOperateListener = iReimBursementOperateListener;
        this.applyDetailService = new ApplyDetailService();
    }

    /**
     * Expects a non-null entity: the null check only guards the id copy, and every later step
     * reads the entity. The steps run in this order: copy ids, backfill classes, report the
     * action, split attachments, then refresh the whole list.
     */
    public void setData(ReimbursementDetailEntity reimbursementDetailEntity) {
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

        // When the claim has no class list but has feedback rows, one ClassDataEntity is built per
        // feedback, with its classNo, className and feedbackNo. The class count and the table
        // entry on the cost card then still appear. For example, an empty cssts and 3 feedbacks
        // give 3 classes. A non-empty cssts is left unchanged and feedbacks are ignored.
        if (mReimbursementDetailEntity.cssts == null || mReimbursementDetailEntity.cssts.size() == 0) {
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



        // Chooses which action the screen offers. For status 1 or 3, the user's own list gets
        // revoke. Otherwise the user gets approval when there is a task and isReply is 0, 1 or 2,
        // revoke when they are the submitter, and resetRevoke in every other case. Status 2, 4, 5,
        // 6 and 7 always give resetRevoke, and status 8 is handled below. Any other status, or a
        // null status, reports nothing to the listener.
        if (this.mReimbursementDetailEntity.status != null) {
            if (this.mReimbursementDetailEntity.status == 1 || this.mReimbursementDetailEntity.status == 3) {
                if (iReimBursementOperateListener != null) {
                    if (isFromByMe) {
                        iReimBursementOperateListener.revoke();
                    } else {
                        // mTaskId is -1 when the entity has no taskId, and -1 fails this check,
                        // so approval needs a task as well as isReply 0, 1 or 2.
                        if (mTaskId > 0
                                && mReimbursementDetailEntity.isReply != null
                                && (mReimbursementDetailEntity.isReply == 0 || mReimbursementDetailEntity.isReply == 1 || mReimbursementDetailEntity.isReply == 2)
                        ) {
                            iReimBursementOperateListener.approval();
                        } else if (mSubmitterId == BeanManager.getInstance().getUserInfo().userId) {
                            iReimBursementOperateListener.revoke();
                        } else {
                            iReimBursementOperateListener.resetRevoke();
                        }
                    }
                }
            } else if (this.mReimbursementDetailEntity.status == 2) {
                if (iReimBursementOperateListener != null) {
                    iReimBursementOperateListener.resetRevoke();
                }
            } else if (this.mReimbursementDetailEntity.status == 4) {
                if (iReimBursementOperateListener != null) {
                    iReimBursementOperateListener.resetRevoke();
                }
            } else if (this.mReimbursementDetailEntity.status == 5) {
                if (iReimBursementOperateListener != null) {
                    iReimBursementOperateListener.resetRevoke();
                }
            } else if (this.mReimbursementDetailEntity.status == 6) {
                if (iReimBursementOperateListener != null) {
                    iReimBursementOperateListener.resetRevoke();
                }
            } else if (this.mReimbursementDetailEntity.status == 7) {
                if (iReimBursementOperateListener != null) {
                    iReimBursementOperateListener.resetRevoke();
                }
            } else if (this.mReimbursementDetailEntity.status == 8) {
                if (iReimBursementOperateListener != null) {
                    // Only expense types 5 and 6 can be re-edited, and only by their submitter.
                    // For example, a status 8 claim of type 6 submitted by the current user gives
                    // reedit, while the same claim viewed by anyone else gives resetRevoke.
                    if((this.mReimbursementDetailEntity.expenseTypeId == 5 || this.mReimbursementDetailEntity.expenseTypeId == 6)&& mSubmitterId == BeanManager.getInstance().getUserInfo().userId)
                    {
                        iReimBursementOperateListener.reedit();
                    }else{
                        iReimBursementOperateListener.resetRevoke();
                    }
                }
            }
        }
        // Attachments are split before the refresh so that the binds triggered by
        // notifyDataSetChanged read the new lists.
        seperateData();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the buckets from the current entity by assigning fresh lists, so nothing from an
     * earlier claim remains. Image suffixes match only in the listed all-lower or all-upper forms,
     * and document suffixes match lower case only, so ".Jpg" or ".PDF" matches nothing. Such a
     * name still goes into mAttachmentDtosList with no type, but into neither mPicList nor
     * mFileList. For example, photo.JPG, plan.pdf and clip.mp4 give one picture, one file and
     * three entries in the full list.
     */
    private void seperateData() {
        mPicList = new ArrayList<>();
        mPicChengGuoList = new ArrayList<>();
        mFileList = new ArrayList<>();
        mAttachmentDtosList = new ArrayList<>();
        if (null != mReimbursementDetailEntity.attachmentList) {

            for (int i = 0; i < mReimbursementDetailEntity.attachmentList.size(); i++) {
                ReimbursementDetailEntity.Attachment attachment = mReimbursementDetailEntity.attachmentList.get(i);
                AttachmentDtos attachmentDtos = new AttachmentDtos();
                String currentName = attachment.name;
                attachmentDtos.name = attachment.name;
                attachmentDtos.url = attachment.url;
                // An attachment with a null name is left out of every bucket, including the full
                // list.
                if (currentName != null) {
                    if (currentName.endsWith(".jpg") || currentName.endsWith(".png") || currentName.endsWith(".jpeg") || currentName.endsWith(".webp") || currentName.endsWith(".JPG") || currentName.endsWith(".PNG") || currentName.endsWith(".JPEG") || currentName.endsWith(".WEBP")) {
                        attachmentDtos.type = "picture";
                        mPicList.add(attachmentDtos);
                    } else if (currentName.endsWith(".zip") || currentName.endsWith(".rar")) {
                        //zip/rar
                        attachmentDtos.type = "archive";
                        mFileList.add(attachmentDtos);
                    } else if (currentName.endsWith(".xls") || currentName.endsWith(".xlsx")) {
                        // excel
                        attachmentDtos.type = "picture";
                        mFileList.add(attachmentDtos);

                    } else if (currentName.endsWith(".doc") || currentName.endsWith(".docx")) {
                        //word
                        attachmentDtos.type = "word";
                        mFileList.add(attachmentDtos);

                    } else if (currentName.endsWith(".pdf")) {
                        // pdf
                        attachmentDtos.type = "pdf";
                        mFileList.add(attachmentDtos);

                    } else if (currentName.endsWith(".txt")) {
                        // txt
                        attachmentDtos.type = "txt";
                        mFileList.add(attachmentDtos);

                    } else if (currentName.endsWith(".et")) {
                        // et
                        attachmentDtos.type = "et";
                        mFileList.add(attachmentDtos);
                    } else if (currentName.endsWith(".et")) {
                        // et
                        attachmentDtos.type = "et";
                        mFileList.add(attachmentDtos);
                    } else if (currentName.endsWith(".ppt")) {
                        // ppt
                        attachmentDtos.type = "ppt";
                        mFileList.add(attachmentDtos);

                    } else if (currentName.endsWith(".pptx")) {
                        // pptx
                        attachmentDtos.type = "pptx";
                        mFileList.add(attachmentDtos);

                    } else if (currentName.endsWith(".dps")) {
                        // dps
                        attachmentDtos.type = "dps";
                        mFileList.add(attachmentDtos);

                    }
                    mAttachmentDtosList.add(attachmentDtos);
                }
            }
        }
        // From achievementList, only image entries are kept for display. An entry with no name is
        // treated as the text note: its word is stored in chengGuoWord when it holds a value.
        // Named entries that are not images are ignored.
        if (null != mReimbursementDetailEntity.achievementList) {

            for (int i = 0; i < mReimbursementDetailEntity.achievementList.size(); i++) {
                ReimbursementDetailEntity.Attachment attachment = mReimbursementDetailEntity.achievementList.get(i);
                AttachmentDtos attachmentDtos = new AttachmentDtos();
                String currentName = attachment.name;
                attachmentDtos.name = attachment.name;
                attachmentDtos.url = attachment.url;
                if (currentName == null) {
                    if (StringUtils.isHaveStringValue(attachment.word)) {
                        chengGuoWord = attachment.word;
                    }
                } else {
                    if (currentName.endsWith(".jpg") || currentName.endsWith(".png") || currentName.endsWith(".jpeg") || currentName.endsWith(".webp") || currentName.endsWith(".JPG") || currentName.endsWith(".PNG") || currentName.endsWith(".JPEG") || currentName.endsWith(".WEBP")) {
                        attachmentDtos.type = "picture";
                        mPicChengGuoList.add(attachmentDtos);
                    }

                }

            }
        }
    }

    /*
    * 分离出响应fileType的数据
    * */
    private void seperateData(List<ReimbursementDetailEntity.Attachment> attachmentList, TextView textView) {
        // Applies the suffix split to one approval node's attachments, with a smaller set of
        // types: images, zip/rar, xls/xlsx, doc/docx and pdf. Other names get no type and land
        // only in the full list. A null list returns early and leaves the view's earlier tags in
        // place.
        if (attachmentList == null) {
            return;
        }
        List<AttachmentDtos> picList = new ArrayList<>();
        List<AttachmentDtos> fileList = new ArrayList<>();
        List<AttachmentDtos> attachmentDtosList = new ArrayList<>();
        for (int i = 0; i < attachmentList.size(); i++) {
            ReimbursementDetailEntity.Attachment attachment = attachmentList.get(i);
            AttachmentDtos attachmentDtos = new AttachmentDtos();
            String currentName = attachment.name;
            attachmentDtos.name = attachment.name;
            attachmentDtos.url = attachment.url;
            if (currentName != null) {
                if (currentName.endsWith(".jpg") || currentName.endsWith(".png") || currentName.endsWith(".jpeg") || currentName.endsWith(".webp") || currentName.endsWith(".JPG") || currentName.endsWith(".PNG") || currentName.endsWith(".JPEG") || currentName.endsWith(".WEBP")) {
                    attachmentDtos.type = "picture";
                    picList.add(attachmentDtos);
                } else if (currentName.endsWith(".zip") || currentName.endsWith(".rar")) {
                    //zip/rar
                    attachmentDtos.type = "archive";
                    fileList.add(attachmentDtos);
                } else if (currentName.endsWith(".xls") || currentName.endsWith(".xlsx")) {
                    // excel
                    attachmentDtos.type = "picture";
                    fileList.add(attachmentDtos);
                } else if (currentName.endsWith(".doc") || currentName.endsWith(".docx")) {
                    //word
                    attachmentDtos.type = "word";
                    fileList.add(attachmentDtos);
                } else if (currentName.endsWith(".pdf")) {
                    // pdf
                    attachmentDtos.type = "pdf";
                    fileList.add(attachmentDtos);
                }
                attachmentDtosList.add(attachmentDtos);
            }
        }

        // The results live on the view's tags: tag_1 holds pictures, tag_2 files and tag_3 all
        // entries. Each recycled node row therefore carries its own lists, and its click listener
        // reads tag_1 and tag_2 back. ArrayList instances are stored so the listener's ArrayList
        // casts succeed.
        textView.setTag(R.id.tag_1, picList);
        textView.setTag(R.id.tag_2, fileList);
        textView.setTag(R.id.tag_3, attachmentDtosList);
    }

    /**
     * Inflates the layout for the view type with attachToRoot false, so RecyclerView can add the
     * view itself. A view type outside the four codes leaves baseHolder null.
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseHolder = null;
        switch (viewType){
            case REIMBURSEMENT_DETAIL_CONTENT_COMMON:
                View commonView = LayoutInflater.from(context).inflate(R.layout.common_reimbursement_detail_content_layout, parent, false);
                baseHolder = new CommonViewholder(commonView);
                break;
            case REIMBURSEMENT_DETAIL_CONTENT_NORMAL:
                View normalView = LayoutInflater.from(context).inflate(R.layout.normal_reimbursement_detail, parent, false);
                baseHolder = new NormalContentViewHolder(normalView);
                break;
            case REIMBURSEMENT_DETAIL_CONTENT_COST:
                View costView = LayoutInflater.from(context).inflate(R.layout.cost_reimbursement_detail, parent, false);
                baseHolder = new CostContentViewHolder(costView);
                break;
            case REIMBURSEMENT_APPLY_NODE:
                View approveNodeView = LayoutInflater.from(context).inflate(R.layout.reimbursement_node_new_item, parent, false);
                baseHolder = new ApproveNodeViewNewHolder(approveNodeView);
                break;
        }
        return baseHolder;
    }

    /**
     * Formats epoch milliseconds as year-month-day in the default time zone, creating a new
     * formatter on each call. Callers join two results with "-" to show a range.
     */
    public static String timeStampToStr(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(timestamp);
    }

    /**
     * Dispatches on the holder's class. Nothing is bound until setData has supplied an entity. The
     * early returns (header without userInfo, full cost card without expenseCollectionsList) leave
     * a recycled holder showing whatever it showed before.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        if (mReimbursementDetailEntity == null) {
            return;
        }
        if(holder instanceof CommonViewholder){
            // Without userInfo the whole header card is skipped, including the avatar, name and
            // status icon.
            if(null==mReimbursementDetailEntity.userInfo){
                return;
            }
            final CommonViewholder viewholder = (CommonViewholder)holder;

            GlideUtils.setNetImage(context,mReimbursementDetailEntity.userInfo.avatar,viewholder.avaterCi);
            // Labour staff get a suffix after their name.
            if(mReimbursementDetailEntity.userInfo.isLabour){
                viewholder.userNameTv.setText(mReimbursementDetailEntity.userInfo.userName+"(劳务)");
            }else{
                viewholder.userNameTv.setText(mReimbursementDetailEntity.userInfo.userName);
            }
            viewholder.applyIdTv.setText(mReimbursementDetailEntity.number);
            viewholder.companyTv.setText(mReimbursementDetailEntity.userInfo.companyName);
            viewholder.departmentTv.setText(mReimbursementDetailEntity.userInfo.orgName);
            viewholder.businessUnitTv.setText(mReimbursementDetailEntity.userInfo.businessUnitName);
            // Each optional header row below is shown only when its text has a value and is hidden
            // otherwise. Because both cases are set, a recycled holder never keeps a stale field.
            if(!TextUtils.isEmpty(mReimbursementDetailEntity.userInfo.fullNodeName))
            {
                viewholder.fullNodeLl.setVisibility(View.VISIBLE);
                viewholder.fullNodeTv.setText(mReimbursementDetailEntity.userInfo.fullNodeName);
            }else {
                viewholder.fullNodeLl.setVisibility(View.GONE);
            }
            if(StringUtils.isHaveStringValue(mReimbursementDetailEntity.userInfo.firstLevelBudgetUnitName))
            {
                viewholder.fristLevelUnitLl.setVisibility(View.VISIBLE);
                viewholder.fristLevelUnitTv.setText(mReimbursementDetailEntity.userInfo.firstLevelBudgetUnitName);
            }else {
                viewholder.fristLevelUnitLl.setVisibility(View.GONE);
            }
            if(StringUtils.isHaveStringValue(mReimbursementDetailEntity.userInfo.secondLevelBudgetUnitName))
            {
                viewholder.secondLevelUnitLl.setVisibility(View.VISIBLE);
                viewholder.secondLevelUnitTv.setText(mReimbursementDetailEntity.userInfo.secondLevelBudgetUnitName);
            }else {
                viewholder.secondLevelUnitLl.setVisibility(View.GONE);
            }

            if(StringUtils.isHaveStringValue(mReimbursementDetailEntity.divisionUnitName))
            {
                viewholder.expenseAttributableDepartmentLl.setVisibility(View.VISIBLE);
                viewholder.expenseAttributableDepartmentTv.setText(mReimbursementDetailEntity.divisionUnitName);
            }else {
                viewholder.expenseAttributableDepartmentLl.setVisibility(View.GONE);
            }

            if(StringUtils.isHaveStringValue(mReimbursementDetailEntity.reason))
            {
                viewholder.expenseReasonLl.setVisibility(View.VISIBLE);
                viewholder.expenseReasonTv.setText(mReimbursementDetailEntity.reason);
            }else {
                viewholder.expenseReasonLl.setVisibility(View.GONE);
            }

            // The branch campus row and its text are hidden on every bind.
            viewholder.branchCampusLl.setVisibility(View.GONE);
            viewholder.branchCampusTv.setVisibility(View.GONE);

            if (TextUtils.isEmpty(mReimbursementDetailEntity.comment)) {
                viewholder.mCommentLl.setVisibility(View.GONE);
            } else {
                viewholder.mCommentLl.setVisibility(View.VISIBLE);
                viewholder.mCommentTv.setText(mReimbursementDetailEntity.comment);
            }
            // The class time row is hidden unless both dates are set. When this branch runs, the
            // last case is the one that applies, so the text is always the start-end range.
            if (mReimbursementDetailEntity.startDate == null || mReimbursementDetailEntity.endDate == null) {
                viewholder.classTimeLl.setVisibility(View.GONE);
            } else {
                StringBuilder builder = new StringBuilder();
                if (mReimbursementDetailEntity.startDate != null && mReimbursementDetailEntity.endDate == null) {
                    builder.append(timeStampToStr(mReimbursementDetailEntity.startDate));
                } else if (mReimbursementDetailEntity.startDate == null && mReimbursementDetailEntity.endDate != null) {
                    builder.append(timeStampToStr(mReimbursementDetailEntity.endDate));
                } else if (mReimbursementDetailEntity.startDate != null && mReimbursementDetailEntity.endDate != null) {
                    builder.append(timeStampToStr(mReimbursementDetailEntity.startDate) + "-" + timeStampToStr(mReimbursementDetailEntity.endDate));
                }
                viewholder.classTimeTv.setText(builder.toString());
            }

            // Expense type 2 hides the class time row even when both dates exist.
            if (mReimbursementDetailEntity.expenseTypeId == 2) {
                viewholder.classTimeLl.setVisibility(View.GONE);
            }


            // The agent rate row and the agent reason row each appear only when their string is
            // non-empty.
            if(mReimbursementDetailEntity.agentRate==null || mReimbursementDetailEntity.agentRate.length()==0){

                viewholder.dlblLl.setVisibility(View.GONE);
            }else{

                viewholder.dlblTv.setText(mReimbursementDetailEntity.agentRate);
                viewholder.dlblLl.setVisibility(View.VISIBLE);
            }
            if(mReimbursementDetailEntity.agentReason==null || mReimbursementDetailEntity.agentReason.length()==0){

                viewholder.dlblsmLl.setVisibility(View.GONE);
            }else{

                viewholder.dlblsmTv.setText(mReimbursementDetailEntity.agentReason);
                viewholder.dlblsmLl.setVisibility(View.VISIBLE);
            }
            // The && conditions bind before ||, so the row hides when both isAccountant and
            // isCashier are set to something other than 1, or when either class date is missing.
            // For example, isAccountant 0, isCashier 1 and both dates set makes the first part
            // false, so the row shows.
            if (mReimbursementDetailEntity.isAccountant != null && mReimbursementDetailEntity.isAccountant != 1 && mReimbursementDetailEntity.isCashier != null && mReimbursementDetailEntity.isCashier != 1
                    || mReimbursementDetailEntity.csstStartDate == null || mReimbursementDetailEntity.csstEndDate == null) {
                viewholder.mClassDateLl.setVisibility(View.GONE);
            } else {
                viewholder.mClassDateLl.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                if (mReimbursementDetailEntity.csstStartDate != null && mReimbursementDetailEntity.csstEndDate == null) {
                    builder.append(timeStampToStr(mReimbursementDetailEntity.csstStartDate));
                } else if (mReimbursementDetailEntity.csstStartDate == null && mReimbursementDetailEntity.csstEndDate != null) {
                    builder.append(timeStampToStr(mReimbursementDetailEntity.csstEndDate));
                } else if (mReimbursementDetailEntity.csstStartDate != null && mReimbursementDetailEntity.csstEndDate != null) {
                    builder.append(timeStampToStr(mReimbursementDetailEntity.csstStartDate) + "-" + timeStampToStr(mReimbursementDetailEntity.csstEndDate));
                }
                viewholder.mClassDateTv.setText(builder.toString());
            }

            // Each of statuses 1 to 8, 10 and 11 picks its own drawable. Any other value, or null,
            // sets resource 0, which clears the image so a recycled holder does not keep an old
            // icon.
            if (mReimbursementDetailEntity.status != null) {
                if (mReimbursementDetailEntity.status == 1) {
                    viewholder.applyStatusIconIv.setImageResource(R.drawable.apply_pending_status_icon);
                } else if (mReimbursementDetailEntity.status == 2) {
                    viewholder.applyStatusIconIv.setImageResource(R.drawable.apply_reject_full);
                } else if (mReimbursementDetailEntity.status == 3) {
                    viewholder.applyStatusIconIv.setImageResource(R.drawable.apply_verificating_passed_full);
                } else if (mReimbursementDetailEntity.status == 4) {
                    viewholder.applyStatusIconIv.setImageResource(R.drawable.apply_paying_full);
                } else if (mReimbursementDetailEntity.status == 5) {
                    viewholder.applyStatusIconIv.setImageResource(R.drawable.apply_verificating_full);
                } else if (mReimbursementDetailEntity.status == 6) {
                    viewholder.applyStatusIconIv.setImageResource(R.drawable.apply_verification_full);
                } else if (mReimbursementDetailEntity.status == 7) {
                    viewholder.applyStatusIconIv.setImageResource(R.drawable.apply_payed_full);
                } else if (mReimbursementDetailEntity.status == 8) {
                    viewholder.applyStatusIconIv.setImageResource(R.drawable.apply_revoked);
                }else if(mReimbursementDetailEntity.status==10){
                    viewholder.applyStatusIconIv.setImageResource(R.drawable.iv_ddyhcl);
                }else if(mReimbursementDetailEntity.status==11){
                    viewholder.applyStatusIconIv.setImageResource(R.drawable.iv_yhjj);
                }else {
                    viewholder.applyStatusIconIv.setImageResource(0);
                }
            }else{
                viewholder.applyStatusIconIv.setImageResource(0);
            }

            // The reimbursement class row on the header is always hidden; the class count is shown
            // on the cost card instead.
            viewholder.mReimbursementClassLl.setVisibility(View.GONE);
        }else if (holder instanceof NormalContentViewHolder) {

        } else if (holder instanceof CostContentViewHolder) {
            final CostContentViewHolder holder1 = (CostContentViewHolder) holder;
            // Receipt type -6 first hides every section of the full layout. It then shows only
            // attachments, payment type, receipt type and the amount table, each decided by its
            // own data.
            if(receiptType==-6)
            {
                holder1.oaRelateLl.setVisibility(View.GONE);
                holder1.newOaRelateLl.setVisibility(View.GONE);
                holder1.wuziRelateLl.setVisibility(View.GONE);
                holder1.totalAgentLl.setVisibility(View.GONE);
                holder1.teacherType1Ll.setVisibility(View.GONE);
                holder1.teacherType2Ll.setVisibility(View.GONE);
                holder1.teacherType3Ll.setVisibility(View.GONE);
                holder1.teacherType4Ll.setVisibility(View.GONE);
                holder1.reimbursementAmountLl.setVisibility(View.GONE);
                holder1.chailvmingxiLl.setVisibility(View.GONE);
                holder1.overexpenseLl.setVisibility(View.GONE);
                holder1.shareMessageLl.setVisibility(View.GONE);
                holder1.cancelAfterVerificationMessageLl.setVisibility(View.GONE);
                holder1.gatheringMessageLl.setVisibility(View.GONE);
                holder1.expenseinvoiceLl.setVisibility(View.GONE);
                holder1.attachLl.setVisibility(View.GONE);
                holder1.attachChengguoLl.setVisibility(View.GONE);
                holder1.ftspfymxLl.setVisibility(View.GONE);
                holder1.mToTableLayout.setVisibility(View.GONE);
                // In this layout the count is the raw attachmentList size, which includes entries
                // with no name or with an unrecognised type. The viewer itself receives only
                // mPicList and mFileList.
                if (mReimbursementDetailEntity.attachmentList != null && !mReimbursementDetailEntity.attachmentList.isEmpty()) {
                    holder1.attachLl.setVisibility(View.VISIBLE);
                    int visibleCount = mReimbursementDetailEntity.attachmentList.size();
                    holder1.attachTl.setText(String.valueOf(visibleCount) + "个");

                    holder1.attachTl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, AttachmentDetailActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("celltype", 2);
                            intent.putExtra("picList", (Serializable) mPicList);
                            intent.putExtra("fileList", (Serializable) mFileList);
                            context.startActivity(intent);
                        }
                    });
                }else {
                    holder1.attachLl.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mReimbursementDetailEntity.expenseTypeName)) {
                    holder1.paymentTypeLl.setVisibility(View.VISIBLE);
                    holder1.paymentTypeTv.setText(mReimbursementDetailEntity.expenseTypeName);
                } else {
                    holder1.paymentTypeLl.setVisibility(View.GONE);
                }
                // An applyType of "1" shows one label; any other non-empty value shows the other
                // label.
                if (!TextUtils.isEmpty(mReimbursementDetailEntity.applyType)) {
                    if ("1".equals(mReimbursementDetailEntity.applyType)) {
                        holder1.receiptTypeTv.setText("跨年报销申请");
                    } else {
                        holder1.receiptTypeTv.setText("预提申请");
                    }
                    holder1.receiptTypeLl.setVisibility(View.VISIBLE);
                } else {
                    holder1.receiptTypeLl.setVisibility(View.GONE);
                }
                // The amount table row is hidden when amount is null or 0. Otherwise the string
                // form of amount is parsed into a BigDecimal and its toString is shown. The click
                // opens the viewer with type 3, celltype 1 and expenseTypeId -1, and passes
                // details as the list.
                if (mReimbursementDetailEntity.amount == null) {
                    holder1.toTableLl1.setVisibility(View.GONE);
                } else {
                    holder1.toTableLl1.setVisibility(View.VISIBLE);
                    if (mReimbursementDetailEntity.amount == 0) {
                        holder1.toTableLl1.setVisibility(View.GONE);
                    }
                    BigDecimal bigDecimal = new BigDecimal("" + mReimbursementDetailEntity.amount);

                    final String total = bigDecimal.toString();
                    holder1.startTable1.setText(total);
                    holder1.startTable1.setOnClickListener(v -> {
                        Intent intent = new Intent(context, AttachmentDetailActivity.class);
                        intent.putExtra("type", 3);
                        intent.putExtra("celltype", 1);
                        intent.putExtra("expenseTypeId", -1);
                        intent.putExtra("applyType", mReimbursementDetailEntity.applyType);
                        intent.putExtra("total", total);
                        intent.putExtra("isFromByMe",isFromByMe);
                        intent.putExtra("expenseDetails", (Serializable) mReimbursementDetailEntity.details);
                        context.startActivity(intent);
                    });
                }
            }else {

                // The full cost card needs expenseCollectionsList. Without it the method returns,
                // and none of the rows below are updated for this bind.
                if (null == mReimbursementDetailEntity.expenseCollectionsList) {
                    return;
                }

                // isPartTime values 0 and 1 each set a label. Any other non-null value keeps the
                // row visible with whatever text it already had.
                if (mReimbursementDetailEntity.isPartTime != null) {
                    holder1.teacherType1Ll.setVisibility(View.VISIBLE);
                    switch (mReimbursementDetailEntity.isPartTime) {
                        case 0:
                            holder1.teacherType1Tv.setText("否");
                            break;
                        case 1:
                            holder1.teacherType1Tv.setText("是");
                            break;
                    }
                } else {
                    holder1.teacherType1Ll.setVisibility(View.GONE);
                }

                if (mReimbursementDetailEntity.isLecture != null) {
                    holder1.teacherType2Ll.setVisibility(View.VISIBLE);
                    switch (mReimbursementDetailEntity.isLecture) {
                        case 0:
                            holder1.teacherType2Tv.setText("非讲座");
                            break;
                        case 1:
                            holder1.teacherType2Tv.setText("讲座");
                            break;
                    }
                } else {
                    holder1.teacherType2Ll.setVisibility(View.GONE);
                }

                // Unlike the header, this row hides only when both dates are missing. One date
                // alone shows that single date, and two dates show the start-end range.
                if (mReimbursementDetailEntity.startDate == null && mReimbursementDetailEntity.endDate == null) {
                    holder1.teacherType3Ll.setVisibility(View.GONE);
                } else {
                    StringBuilder builder = new StringBuilder();
                    if (mReimbursementDetailEntity.startDate != null && mReimbursementDetailEntity.endDate == null) {
                        builder.append(timeStampToStr(mReimbursementDetailEntity.startDate));
                    } else if (mReimbursementDetailEntity.startDate == null && mReimbursementDetailEntity.endDate != null) {
                        builder.append(timeStampToStr(mReimbursementDetailEntity.endDate));
                    } else if (mReimbursementDetailEntity.startDate != null && mReimbursementDetailEntity.endDate != null) {
                        builder.append(timeStampToStr(mReimbursementDetailEntity.startDate) + "-" + timeStampToStr(mReimbursementDetailEntity.endDate));
                    }
                    holder1.teacherType3Tv.setText(builder.toString());
                    holder1.teacherType3Ll.setVisibility(View.VISIBLE);
                }

                // The class row shows how many classes are in cssts, which may have been filled
                // from feedbacks in setData. The tap opens the class list read-only by passing
                // enableSelect false.
                if (mReimbursementDetailEntity.cssts != null && mReimbursementDetailEntity.cssts.size() > 0) {
                    holder1.teacherType4Ll.setVisibility(View.VISIBLE);
                    holder1.teacherType4Tv.setText("已选择" + mReimbursementDetailEntity.cssts.size() + "个班级");

                    holder1.teacherType4Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ReimbursementClassActivity.class);
                            intent.putExtra("value", (Serializable) mReimbursementDetailEntity.cssts);
                            intent.putExtra("enableSelect", false);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    holder1.teacherType4Ll.setVisibility(View.GONE);
                }
                // Hidden here first; the row is set again near the end from
                // expenseShareForDetailEntities.
                holder1.shareMessageLl.setVisibility(View.GONE);
                if (TextUtils.isEmpty(mReimbursementDetailEntity.expenseTypeDesc)) {
                    holder1.paymentTypeLl.setVisibility(View.GONE);
                } else {
                    holder1.paymentTypeTv.setText(mReimbursementDetailEntity.expenseTypeDesc);
                    holder1.paymentTypeLl.setVisibility(View.VISIBLE);
                }

                // Counts how many of the three linked-application lists (old OA, new OA, material)
                // are empty. The agent section uses this count to decide on its divider.
                int relateSystemCount=0;
                if (mReimbursementDetailEntity.applyInfoList == null || mReimbursementDetailEntity.applyInfoList.size() == 0) {
                    holder1.oaRelateLl.setVisibility(View.GONE);
                    relateSystemCount++;
                } else {
                    holder1.oaRelateLl.setVisibility(View.VISIBLE);
                    // The container is cleared before rows are added, so binding the same holder
                    // again does not duplicate them.
                    holder1.newlineLinearLl.removeAllViews();
                    if (mReimbursementDetailEntity.applyInfoList != null) {
                        for (int i = 0; i < mReimbursementDetailEntity.applyInfoList.size(); i++) {
                            final LinearLayout itemView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.reimbursement_detail_relate_oa_item, null, false);
                            TextView moneyTv = itemView.findViewById(R.id.bill_index_tv);
                            final ReimbursementDetailEntity.ApplyIdListForOa applyIdListForOa = mReimbursementDetailEntity.applyInfoList.get(i);
                            // Linked applications flagged delay open the delayed reimbursement
                            // screen with receiptType 4, their id and their process instance id. A
                            // null entry gets no text and no listener, but its row is still added.
                            if (applyIdListForOa != null && applyIdListForOa.delay != null && applyIdListForOa.delay) {
                                moneyTv.setText(applyIdListForOa.name);
                                moneyTv.setOnClickListener(v -> {
                                    Intent intent = new Intent(context, DelayReimbursementDetailActivity.class);
                                    intent.putExtra("receiptType", 4);
                                    intent.putExtra("receiptId", applyIdListForOa.id);
                                    intent.putExtra("processInstanceId", applyIdListForOa.processInstanceId);
                                    context.startActivity(intent);
                                });
                            } else {
                                if (applyIdListForOa != null) {
                                    moneyTv.setText(applyIdListForOa.name);

                                    // A tap on any other linked application shows the loading
                                    // dialog and fetches the application with ApplyDetailService
                                    // using page arguments 0 and 0. On a non-null response it
                                    // opens OAShowWebActivity, titled with the item's name. On
                                    // error the dialog is dismissed and nothing opens.
                                    moneyTv.setOnClickListener(v -> {
                                        if (applyIdListForOa != null && applyIdListForOa.id != null) {
                                            ((BaseActivity) context).showLoadingDialog();
                                            applyDetailService.getData(applyIdListForOa.id, 0, 0, new BaseCallback<BaseResponse<OAResponseData>>() {
                                                @Override
                                                protected void onOk(BaseResponse<OAResponseData> response) {
                                                    ((BaseActivity) context).dismissLoadingDialog();
                                                    if (response != null) {
                                                        if (applyIdListForOa != null) {
                                                            Intent intent = new Intent(context, OAShowWebActivity.class);
                                                            if (applyIdListForOa.name != null) {
                                                                intent.putExtra("Bar_Title_View_Text", applyIdListForOa.name);
                                                            }


                                                            // The fetched data reaches the next screen through
                                                            // the BeanManager singleton, not the intent, so it
                                                            // is stored before startActivity.
                                                            BeanManager.getInstance().setReponseData(response.data);

                                                            context.startActivity(intent);
                                                        }

                                                    }
                                                }

                                                @Override
                                                protected void onError(Throwable th) {
                                                    ((BaseActivity) context).dismissLoadingDialog();
                                                }
                                            });
                                        }
                                    });
                                }
                            }
                            holder1.newlineLinearLl.addView(itemView);
                        }
                    }
                }
                // Rows for linked applications in the new OA system show their applicationCode and
                // type name. A tap opens them in NewOaWebViewActivity.
                if(mReimbursementDetailEntity.newOaApplyInfoList==null || mReimbursementDetailEntity.newOaApplyInfoList.size()==0)
                {
                    holder1.newOaRelateLl.setVisibility(View.GONE);
                    relateSystemCount++;
                }else {
                    holder1.newOaRelateLl.setVisibility(View.VISIBLE);
                    holder1.newoaLinearLl.removeAllViews();
                    if (mReimbursementDetailEntity.newOaApplyInfoList!= null) {
                        for (int i = 0; i < mReimbursementDetailEntity.newOaApplyInfoList.size(); i++) {
                            final  LinearLayout itemView=(LinearLayout) LayoutInflater.from(context).inflate(R.layout.reimbursement_detail_relate_oa_item, null, false);
                            TextView moneyTv =itemView.findViewById(R.id.bill_index_tv);
                            final ReimbursementDetailEntity.ApplyIdListForOa k = mReimbursementDetailEntity.newOaApplyInfoList.get(i);
                            moneyTv.setText(k.applicationCode+" "+k.applicationTypeName);
                            moneyTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The route comes from getTypeUrl and is appended to the new
                                    // OA base URL with id, processId, appliCode and submitFrom=2.
                                    // For example, applicationType "print_approval_v7" gives the
                                    // route printApprovalV6, so the URL ends
                                    // "/app/dist/#/printApprovalV6?id=…&submitFrom=2".
                                    String requestUrl = getTypeUrl(k.applicationType);
                                    String targetUrl = BaseConfig.INSTANCE.getmNewOaUrl()+"/app/dist/#/"+requestUrl+"?id="+k.id+"&processId="+k.processInstanceId+"&appliCode="+k.applicationCode+"&submitFrom="+2;
                                    Intent intent = new Intent(context, NewOaWebViewActivity.class);
                                    intent.putExtra("IS_FROM_WHERE", "IS_FROM_LIST_PAGE");
                                    intent.putExtra("LIST_TYPE", 1);
                                    intent.putExtra("url", targetUrl);
                                    context.startActivity(intent);
                                }
                            });

                            holder1.newoaLinearLl.addView(itemView);
                        }
                    }
                }
                // Rows for linked material applications. Each row's applicationId goes on the
                // TextView's tag, and the click reads it back, so every row opens its own
                // application together with the claim's headerId.
                if (mReimbursementDetailEntity.expWuziList == null || mReimbursementDetailEntity.expWuziList.size() == 0) {
                    holder1.wuziRelateLl.setVisibility(View.GONE);
                    relateSystemCount++;
                } else {
                    holder1.wuziRelateLl.setVisibility(View.VISIBLE);

                    holder1.newlineLinearLl1.removeAllViews();

                    if (mReimbursementDetailEntity.expWuziList != null) {
                        List<ReimbursementDetailEntity.ExpWuziList> temData = mReimbursementDetailEntity.expWuziList;
                        int size = temData.size();
                        for (int i = 0; i < size; i++) {
                            final ReimbursementDetailEntity.ExpWuziList expWuziList = temData.get(i);
                            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            View view1 = LayoutInflater.from(context).inflate(R.layout.material_item, null);
                            view1.setLayoutParams(relativeParams);
                            TextView orderTv = view1.findViewById(R.id.order_tv);
                            orderTv.setTag(expWuziList.applicationId);
                            orderTv.setText(expWuziList.applicationName);
                            orderTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Long applicationId = (Long) v.getTag();
                                    Intent intent = new Intent(context, MaterialDetailActivity.class);
                                    intent.putExtra("headerId", mReimbursementDetailEntity.headerId);
                                    intent.putExtra("applicationId", applicationId);
                                    context.startActivity(intent);
                                }
                            });

                            holder1.newlineLinearLl1.addView(view1);
                        }
                    }

                }

                // The travel detail total sums transportAmount over travleDetailList,
                // subsidyAmount over subsidyDetailList and stayAmount over stayList. For example,
                // a 100 trip and a 50 subsidy show 150. The row appears when any of the three
                // lists is non-empty, and its click passes the whole entity with type 7.
                double totalChaiLvmingxiAmount=0;
                boolean chailvExist=false;

                if(mReimbursementDetailEntity.travleDetailList!=null && mReimbursementDetailEntity.travleDetailList.size()>0) {
                    chailvExist=true;
                    for(XingChengMingXiEntity x:mReimbursementDetailEntity.travleDetailList)
                    {
                        totalChaiLvmingxiAmount+=x.transportAmount;
                    }
                }
                if(mReimbursementDetailEntity.subsidyDetailList!=null && mReimbursementDetailEntity.subsidyDetailList.size()>0) {
                    chailvExist=true;
                    for(BuTieMingXiEntity x:mReimbursementDetailEntity.subsidyDetailList)
                    {
                        totalChaiLvmingxiAmount+=x.subsidyAmount;
                    }
                }
                if(mReimbursementDetailEntity.stayList!=null && mReimbursementDetailEntity.stayList.size()>0) {
                    chailvExist=true;
                    for(ZhuSuMingXiEntity x:mReimbursementDetailEntity.stayList)
                    {
                        totalChaiLvmingxiAmount+=x.stayAmount;
                    }
                }
                if(chailvExist){
                    holder1.chailvmingxiLl.setVisibility(View.VISIBLE);
                    holder1.chailvmingxiTv.setText("¥" + DataUtils.dataFormat(totalChaiLvmingxiAmount + ""));
                    holder1.chailvmingxiLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, GatheringDetailActivity.class);
                            intent.putExtra("type", 7);
                            intent.putExtra("gathering_data", mReimbursementDetailEntity);
                            context.startActivity(intent);
                        }
                    });

                }else {
                    holder1.chailvmingxiLl.setVisibility(View.GONE);
                }


                // The agent section shows only when agentName is non-empty. Its divider is hidden
                // when exactly two of the three linked-application lists were empty. For example,
                // no old OA items, no new OA items and one material item give a count of 2.
                if (TextUtils.isEmpty(mReimbursementDetailEntity.agentName)) {
                    holder1.totalAgentLl.setVisibility(View.GONE);
                } else {
                    if(relateSystemCount==2) {
                        holder1.agenetLineView.setVisibility(View.GONE);
                    }
                    holder1.totalAgentLl.setVisibility(View.VISIBLE);
                    holder1.agentInfoTv.setText(mReimbursementDetailEntity.agentName);
                    holder1.agentOrdertv.setText(mReimbursementDetailEntity.agentName);
                    holder1.agentOrdertv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != mReimbursementDetailEntity.orderIds) {
                                // The order screen opens only when orderIds is non-null; it
                                // receives those ids and the agent's name.
                                Intent intent = new Intent(context, AgentOrderDetailsActivity.class);
                                intent.putExtra("lists", (Serializable) mReimbursementDetailEntity.orderIds);
                                intent.putExtra("name", mReimbursementDetailEntity.agentName);
                                context.startActivity(intent);
                            }
                        }
                    });
                    holder1.agentInfoTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != mReimbursementDetailEntity.agentName) {
                                Intent intent = new Intent(context, AgentInfoActivity.class);
                                intent.putExtra("name", mReimbursementDetailEntity.agentName);
                                context.startActivity(intent);
                            }
                        }
                    });

                }
                // Requires userInfo and its staffNo to be set here. When the claim is the user's
                // own, the achievement row below becomes visible.
                if (mReimbursementDetailEntity.userInfo.staffNo.equals(BeanManager.getInstance().getUserInfo().staffNo)) {
                    isCurrentNode = true;
                }

                // The write-off row hides when the list is null, and also when its amounts add up
                // to 0 even though the list has entries. For example, entries of 200 and -200
                // total 0, so the row hides.
                double cancelAfterVerificationMessageAmount = 0;
                if (mReimbursementDetailEntity.expenseLoanWriteOffsList == null) {
                    holder1.cancelAfterVerificationMessageLl.setVisibility(View.GONE);
                } else {
                    holder1.cancelAfterVerificationMessageLl.setVisibility(View.VISIBLE);

                    for (int i = 0; i < mReimbursementDetailEntity.expenseLoanWriteOffsList.size(); i++) {
                        cancelAfterVerificationMessageAmount += mReimbursementDetailEntity.expenseLoanWriteOffsList.get(i).amount;
                    }

                    if (cancelAfterVerificationMessageAmount == 0) {
                        holder1.cancelAfterVerificationMessageLl.setVisibility(View.GONE);
                    } else {
                        holder1.cancelAfterVerificationMessageLl.setVisibility(View.VISIBLE);
                    }

                    holder1.cancelAfterVerificationMessageTv.setText("¥" + DataUtils.dataFormat(cancelAfterVerificationMessageAmount + ""));


                    holder1.cancelAfterVerificationMessageTv.setOnClickListener(v -> {
                        Intent intent = new Intent(context, GatheringDetailActivity.class);
                        // A missing isCashier is written back into the entity as -1 before it is
                        // passed on. Later taps and other readers of the entity therefore see -1,
                        // not null.
                        if (mReimbursementDetailEntity.isCashier == null) {
                            mReimbursementDetailEntity.isCashier = -1;
                        }
                        intent.putExtra("cashier", mReimbursementDetailEntity.isCashier);
                        intent.putExtra("type", 3);
                        intent.putExtra("cancel_after_verification_data", (Serializable) mReimbursementDetailEntity.expenseLoanWriteOffsList);
                        context.startActivity(intent);
                    });
                }
                //获取报销合计
                double reimbursementAmount = 0;
                for (int i = 0; i < mReimbursementDetailEntity.expenseDetailsList.size(); i++) {
                    reimbursementAmount += mReimbursementDetailEntity.expenseDetailsList.get(i).amount;
                }
                holder1.reimbursementAmountTv.setText("¥" + DataUtils.dataFormat(reimbursementAmount + ""));

                holder1.reimbursementAmountTv.setOnClickListener(v -> {
                    Intent intent = new Intent(context, AttachmentDetailActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("celltype", 1);
                    intent.putExtra("expenseTypeId", mReimbursementDetailEntity.expenseTypeId);
                    intent.putExtra("expenseDetails", (Serializable) mReimbursementDetailEntity.expenseDetailsList);
                    context.startActivity(intent);
                });
                // 附件
                if ((mPicList != null && mPicList.size() > 0) || (mFileList != null && mFileList.size() > 0)) {
                    holder1.attachLl.setVisibility(View.VISIBLE);
                    int visibleCount = 0;
                    if (mPicList != null && mPicList.size() > 0) {
                        visibleCount += mPicList.size();
                    }
                    if (mFileList != null && mFileList.size() > 0) {
                        visibleCount += mFileList.size();
                    }
                    holder1.attachTl.setText(String.valueOf(visibleCount) + "个");
                    holder1.attachTl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, AttachmentDetailActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("celltype", 2);
                            intent.putExtra("picList", (Serializable) mPicList);
                            intent.putExtra("fileList", (Serializable) mFileList);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    holder1.attachLl.setVisibility(View.GONE);
                }
                // 业绩
                if (mPicChengGuoList != null && mPicChengGuoList.size() > 0 && isCurrentNode) {
                    holder1.attachChengguoLl.setVisibility(View.VISIBLE);
                    int visibleCount = 0;
                    if (mPicChengGuoList != null && mPicChengGuoList.size() > 0) {
                        visibleCount += mPicChengGuoList.size();
                    }
                    holder1.attachChengguoTl.setText(String.valueOf(visibleCount) + "个");
                    holder1.attachChengguoTl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, AttachmentDetailActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("celltype", 2);
                            intent.putExtra("picList", (Serializable) mPicChengGuoList);
                            if (StringUtils.isHaveStringValue(chengGuoWord)) {
                                intent.putExtra("textViewShow", chengGuoWord);
                            }
                            context.startActivity(intent);
                        }
                    });
                } else {
                    holder1.attachChengguoLl.setVisibility(View.GONE);
                }


                //代收合计
                double totalCollectionsAmount = 0;
                for (int i = 0; i < mReimbursementDetailEntity.expenseCollectionsList.size(); i++) {
                    totalCollectionsAmount += mReimbursementDetailEntity.expenseCollectionsList.get(i).amount;
                }
                holder1.gatheringMessageTv.setText("¥" + DataUtils.dataFormat(totalCollectionsAmount + ""));
                holder1.gatheringMessageTv.setOnClickListener(v -> {
                    Intent intent = new Intent(context, GatheringDetailActivity.class);
                    if (mReimbursementDetailEntity.isCashier == null) {
                        mReimbursementDetailEntity.isCashier = -1;
                    }
                    intent.putExtra("cashier", mReimbursementDetailEntity.isCashier);
                    intent.putExtra("type", 4);
                    intent.putExtra("gathering_data", (Serializable) mReimbursementDetailEntity.expenseCollectionsList);
                    context.startActivity(intent);
                });
                // The class table entry needs both a non-empty cssts and a non-empty
                // expenseGoodsList. expenseGoodsList must be non-null whenever cssts has classes.
                // The tap passes the whole entity.
                if (mReimbursementDetailEntity.cssts == null || mReimbursementDetailEntity.cssts.size() == 0) {
                    holder1.mToTableLayout.setVisibility(View.GONE);
                } else {
                    holder1.mToTableLayout.setVisibility(View.VISIBLE);
                    if (mReimbursementDetailEntity.expenseGoodsList.size() == 0) {
                        holder1.mToTableLayout.setVisibility(View.GONE);
                    }
                    holder1.mStartTable.setOnClickListener(v -> {

                        UmengTrack.onEvent("gotoSheet_click");
                        Intent intent = new Intent(context, ReimbursementTableActivity.class);
                        intent.putExtra("data", mReimbursementDetailEntity);
                        context.startActivity(intent);
                    });
                }
                //计算超支的费用合计
                double overExpenseTotalNum = 0;

                if (mReimbursementDetailEntity.expenseExcessListEntityList == null || mReimbursementDetailEntity.expenseExcessListEntityList.size() == 0) {
                    holder1.overexpenseLl.setVisibility(View.GONE);
                    holder1.overExpenseTv.setText("¥" + DataUtils.dataFormat(0.0 + ""));
                } else {
                    for (int i = 0; i < mReimbursementDetailEntity.expenseExcessListEntityList.size(); i++) {
                        overExpenseTotalNum += mReimbursementDetailEntity.expenseExcessListEntityList.get(i).amount;
                    }
                    holder1.overExpenseTv.setText("¥" + DataUtils.dataFormat(overExpenseTotalNum + ""));
                    holder1.overexpenseLl.setVisibility(View.VISIBLE);
                    holder1.overExpenseTv.setOnClickListener(v -> {
                        UmengTrack.onEvent("gotoSheet_click");
                        Intent intent = new Intent(context, ExpenseExcessDetailActivity.class);
                        intent.putExtra("type", "overExpense");
                        intent.putExtra("value", mReimbursementDetailEntity);
                        context.startActivity(intent);
                    });
                }
                // isPass 0 hides the row. Any other value adds amount minus standardAmount for
                // each passDetailList entry onto the excess total, shows the row, and replaces the
                // click with the overExpense_2_7_3 view. For example, an excess of 30 plus a pass
                // entry of 120 against a standard of 100 shows 50. For a non-zero isPass,
                // passDetailList must be non-null.
                if (mReimbursementDetailEntity.isPass == 0) {
                    //未超标准时不显示可查看超支的明细
                    holder1.overexpenseLl.setVisibility(View.GONE);
                    holder1.overExpenseTv.setText("¥" + DataUtils.dataFormat(overExpenseTotalNum + ""));
                } else {
                    for(int i=0;i<mReimbursementDetailEntity.passDetailList.size();i++)
                    {
                        OverExpenseUiLogicEntity cu=mReimbursementDetailEntity.passDetailList.get(i);
                        overExpenseTotalNum+=(cu.amount-cu.standardAmount);
                    }
                    holder1.overExpenseTv.setText("¥" + DataUtils.dataFormat(overExpenseTotalNum + ""));
                    holder1.overexpenseLl.setVisibility(View.VISIBLE);
                    holder1.overExpenseTv.setOnClickListener(v -> {
                        UmengTrack.onEvent("gotoSheet_click");
                        Intent intent = new Intent(context, ExpenseExcessDetailActivity.class);
                        intent.putExtra("type", "overExpense_2_7_3");
                        intent.putExtra("value", mReimbursementDetailEntity);
                        context.startActivity(intent);
                    });
                }
                //发票
                if (mReimbursementDetailEntity.expenseInvoiceListEntityList == null || mReimbursementDetailEntity.expenseInvoiceListEntityList.size() == 0) {
                    holder1.expenseinvoiceLl.setVisibility(View.GONE);
                    holder1.expenseinvoiceTv.setVisibility(View.INVISIBLE);
                } else {
                    holder1.expenseinvoiceTv.setText(String.valueOf(mReimbursementDetailEntity.expenseInvoiceListEntityList.size()) + "个");
                    holder1.expenseinvoiceTv.setVisibility(View.VISIBLE);
                    holder1.expenseinvoiceLl.setVisibility(View.VISIBLE);
                    holder1.expenseinvoiceLl.setOnClickListener(v -> {
                        UmengTrack.onEvent("gotoSheet_click");
                        Intent intent = new Intent(context, ExpenseExcessDetailActivity.class);
                        intent.putExtra("type", "expenseinvoice");
                        intent.putExtra("value", mReimbursementDetailEntity);
                        context.startActivity(intent);
                    });
                }
                // The share row shows the sum of the share amounts and opens the gathering detail
                // with type 2. The claim's expenseTypeId and cashier flag go with it.
                if (mReimbursementDetailEntity.expenseShareForDetailEntities == null || mReimbursementDetailEntity.expenseShareForDetailEntities.size() == 0) {
                    holder1.shareMessageLl.setVisibility(View.GONE);
                    holder1.shareMessageTv.setText("¥" + DataUtils.dataFormat(0.0 + ""));
                } else {
                    //是否分摊
                    double totalShareForDetailEntitiesAmount = 0;
                    for (int i = 0; i < mReimbursementDetailEntity.expenseShareForDetailEntities.size(); i++) {
                        totalShareForDetailEntitiesAmount += mReimbursementDetailEntity.expenseShareForDetailEntities.get(i).amount;
                    }
                    holder1.shareMessageTv.setText("¥" + DataUtils.dataFormat(totalShareForDetailEntitiesAmount + ""));
                    holder1.shareMessageLl.setVisibility(View.VISIBLE);
                    holder1.shareMessageTv.setOnClickListener(v -> {
                        Intent intent = new Intent(context, GatheringDetailActivity.class);
                        if (mReimbursementDetailEntity.isCashier == null) {
                            mReimbursementDetailEntity.isCashier = -1;
                        }
                        intent.putExtra("expenseTypeId", mReimbursementDetailEntity.expenseTypeId);
                        intent.putExtra("cashier", mReimbursementDetailEntity.isCashier);
                        intent.putExtra("type", 2);
                        intent.putExtra("gathering_data", (Serializable) mReimbursementDetailEntity.expenseShareForDetailEntities);
                        context.startActivity(intent);
                    });
                }

                //分摊商品费用明细
                if (mReimbursementDetailEntity.expenseDivideGoodsDtoList == null || mReimbursementDetailEntity.expenseDivideGoodsDtoList.size() == 0) {
                    holder1.ftspfymxLl.setVisibility(View.GONE);
                } else {
                    if(mReimbursementDetailEntity.expenseDetailsList==null||  mReimbursementDetailEntity.expenseDetailsList.size() == 0)
                    {
                        holder1.ftspfymxLl.setVisibility(View.GONE);
                    }else {
                        holder1.ftspfymxLl.setVisibility(View.VISIBLE);
                        //分摊商品费用明细显示
                        List<ReimbursementDetailEntity.ExpenseDivideGood> temDatas=new ArrayList<>();
                        // costIndex walks the money and balance lists in detail-major order. For
                        // example, 2 details and 3 goods give 6 rows with indices 0 to 5, and the
                        // row for the second detail and first good reads index 3.
                        int costIndex=0;
                        // Runs only when both expenseDetailsList and expenseDivideGoodsDtoList are
                        // non-empty. Each good takes costName from the current expense detail, and
                        // the fields are written on a copy of each of the entity's good objects.
                        for(ReimbursementDetailEntity.ExpenseDetails x:mReimbursementDetailEntity.expenseDetailsList)
                        {
                            for(ReimbursementDetailEntity.ExpenseDivideGood good:mReimbursementDetailEntity.expenseDivideGoodsDtoList)
                            {
                                // Each row is a serialized copy, so setting costName and the
                                // amounts on it does not change the entity's shared good objects.
                                // Those objects are reused for every detail.
                                ReimbursementDetailEntity.ExpenseDivideGood e = copyGood(good);
                                e.costName=x.expenseDetailTypeDesc;
                                // A missing index, or a null money or balance list, throws inside
                                // these try blocks and leaves that field null instead of stopping
                                // the bind.
                                try {
                                    e.cost=mReimbursementDetailEntity.expenseDivideGoodsMoney.get(costIndex);
                                }catch (Exception el){
                                    e.cost=null;
                                }
                                try {
                                    e.controlSubjectAmount=mReimbursementDetailEntity.budgetBalanceMoney.balanceControl.get(costIndex);
                                }catch (Exception el){
                                    e.controlSubjectAmount=null;
                                }
                                try {
                                    e.courseSubjectsAmount=mReimbursementDetailEntity.budgetBalanceMoney.balanceCourse.get(costIndex);
                                }catch (Exception el){
                                    e.courseSubjectsAmount=null;
                                }
                                costIndex++;
                                temDatas.add(e);
                            }

                        }

                        // The built rows are stored on the view's tag, and the click reads them
                        // back, so each bind's list travels with its view.
                        holder1.ftspfymxTv.setTag(temDatas);
                        holder1.ftspfymxTv.setOnClickListener(v ->
                                {
                                    List<ReimbursementDetailEntity.ExpenseDivideGood> value = (List<ReimbursementDetailEntity.ExpenseDivideGood>) v.getTag();
                                    Intent intent = new Intent(context, ExpenseDivideGoodDetailActivity.class);
                                    intent.putExtra("datas", (Serializable) value);
                                    context.startActivity(intent);
                                }
                        );
                    }

                }


            }
        }else if (holder instanceof ApproveNodeViewNewHolder) {
            // Approval node rows get a white background on every bind.
            ApproveNodeViewNewHolder holder1 = (ApproveNodeViewNewHolder) holder;
            holder1.getRootView().setBackgroundColor(Color.parseColor("#ffffff"));
                // Node positions start at 2 because of the two cards above. For example, with 3
                // tasks the item count is 5, and positions 2, 3 and 4 read task indices 0, 1 and
                // 2.
                int realPosiont = position - 2;
                final TaskInfoDtos taskInfoDtos = mReimbursementDetailEntity.taskInfoDtosList.get(realPosiont);

            // attachmentList on a task is a JSON array string of objects with name and url. It is
            // parsed into Attachment models and split onto the enclosure view's tags. A missing
            // name or url throws JSONException, which is printed, and the tags are left as they
            // were.
            if (taskInfoDtos.attachmentList != null && !"".equals(taskInfoDtos.attachmentList)) {
                try {
                    JSONArray attachmentArray = new JSONArray(taskInfoDtos.attachmentList);

                    List<ReimbursementDetailEntity.Attachment> attachments = new ArrayList<>();
                    int size = attachmentArray.length();
                    for (int i = 0; i < size; i++) {
                        JSONObject object = attachmentArray.optJSONObject(i);
                        ReimbursementDetailEntity.Attachment model = new ReimbursementDetailEntity.Attachment();
                        model.name = object.getString("name");
                        model.url = object.getString("url");
                        attachments.add(model);
                    }
                    seperateData(attachments, holder1.enclosureTv);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                    // The attachment label is shown whenever the string is non-empty, whether or
                    // not parsing succeeded.
                    holder1.enclosureTv.setVisibility(View.VISIBLE);
            } else {
                    holder1.enclosureTv.setVisibility(View.GONE);
            }
                // The listener reads the lists stored on the view's tags when tapped, so it always
                // opens the attachments last split onto this view.
                holder1.enclosureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                    public void onClick(View v) {
                    ArrayList<AttachmentDtos> picModels = (ArrayList<AttachmentDtos>) v.getTag(R.id.tag_1);
                    ArrayList<AttachmentDtos> fileModels = (ArrayList<AttachmentDtos>) v.getTag(R.id.tag_2);
                    Intent intent=new Intent(context, AttachmentDetailActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("celltype", 2);
                    intent.putExtra("picList", (Serializable) picModels);
                    intent.putExtra("fileList", (Serializable) fileModels);
                    context.startActivity(intent);
                }
                });
            // The avatar, name and status text are set from the task before the status text is
            // relabelled below.
            GlideUtils.setNetImage(context, taskInfoDtos.avatar, holder1.circleImageView);
                holder1.userNameTv.setText(taskInfoDtos.currentName);
                holder1.statusTv.setVisibility(View.VISIBLE);
                holder1.statusTv.setText(taskInfoDtos.taskStatusDesc);
                try {
                    holder1.circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The person profile opens only for a non-null, non-zero userId, and only
                        // the id is placed in the FollowDataItem.
                        if (null != taskInfoDtos.userId && taskInfoDtos.userId != 0) {
                            Intent intent = new Intent(context, PersonInfoActivity.class);
                            FollowDataResponse.FollowDataItem entity = new FollowDataResponse.FollowDataItem();
                            entity.userId = taskInfoDtos.userId;
                            intent.putExtra("personInfo", entity);
                            context.startActivity(intent);
                        }
                    }
                });
                    holder1.userNameTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != taskInfoDtos.userId && taskInfoDtos.userId != 0) {
                            Intent intent = new Intent(context, PersonInfoActivity.class);
                            FollowDataResponse.FollowDataItem entity = new FollowDataResponse.FollowDataItem();
                            entity.userId = taskInfoDtos.userId;
                            intent.putExtra("personInfo", entity);
                            context.startActivity(intent);
                        }
                    }
                });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            // Maps the task's status description to a label and a colour. The submit and start
            // values both show as the start label. The refusal value is relabelled to the rejected
            // label, and values containing the withdraw text become the withdrawn label. The
            // reject and withdraw group shares one colour, and any unlisted value gets the default
            // colour.
            if ("提交".equals(taskInfoDtos.taskStatusDesc) || "发起".equals(taskInfoDtos.taskStatusDesc)) {
                    holder1.statusTv.setText("发起");
                    holder1.statusTv.setTextColor(0xFF4A88FB);
            } else if ("审批中".equals(taskInfoDtos.taskStatusDesc)) {
                    holder1.statusTv.setTextColor(0xFF4A88FB);
            } else if ("撤回".equals(taskInfoDtos.taskStatusDesc) || "已撤回".equals(taskInfoDtos.taskStatusDesc) || "拒绝".equals(taskInfoDtos.taskStatusDesc) || "已驳回".equals(taskInfoDtos.taskStatusDesc) || "驳回".equals(taskInfoDtos.taskStatusDesc)) {
                    if ("拒绝".equals(taskInfoDtos.taskStatusDesc)) {
                        holder1.statusTv.setText("已驳回");
                } else if (taskInfoDtos.taskStatusDesc.contains("撤回")) {
                        holder1.userNameTv.setText(taskInfoDtos.currentName);
                        holder1.statusTv.setText("已撤回");
                }
                    holder1.statusTv.setTextColor(0xFFF16164);
            } else if ("待审".equals(taskInfoDtos.taskStatusDesc)) {
                    holder1.statusTv.setTextColor(0xFF8F9296);
            } else if ("审批中".equals(taskInfoDtos.taskStatusDesc)){
                    holder1.statusTv.setTextColor(0xFFFFBA6D);
            }else {
                    holder1.statusTv.setTextColor(0xFF46AE6E);
            }





            // The end time shows only when it is set and the task is neither in approval nor
            // waiting. Otherwise the view is cleared and made INVISIBLE, so it still takes its
            // space in the row.
            if (taskInfoDtos != null && taskInfoDtos.taskEndTime != null && !"审批中".equals(taskInfoDtos.taskStatusDesc) && !"待审".equals(taskInfoDtos.taskStatusDesc)) {
                    holder1.nodeTimeTv.setText(formatTime2.format(taskInfoDtos.taskEndTime));
                    holder1.nodeTimeTv.setVisibility(View.VISIBLE);
            } else {
                    holder1.nodeTimeTv.setText("");
                    holder1.nodeTimeTv.setVisibility(View.INVISIBLE);
            }

                // Rows with an approval comment wrap their content. Rows without one get a fixed
                // height: 61dp for the first row, 67dp for the last and 50dp for the rest. The
                // first row gets 11dp of top padding and the last 17dp of bottom padding. The cast
                // assumes the holder's layout params are GridLayoutManager.LayoutParams, and any
                // exception is printed and ends the layout step.
                holder1.approvalSuggestTv.setText(taskInfoDtos.comment);
                try {
                    GridLayoutManager.LayoutParams relativeParams = (GridLayoutManager.LayoutParams) holder1.relativeLayout.getLayoutParams();
                if (taskInfoDtos.comment != null && taskInfoDtos.comment.length() > 0) {

                    relativeParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    relativeParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    // With a single task, position 2 is both first and last. This first branch
                    // wins, giving top padding only, while the line check below still hides the
                    // connector because 2 equals 1 plus 1.
                    if (position == 2) {
                            holder1.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 11), DensityUtil.dip2px(context, 15), 0);
                    } else if (position == mReimbursementDetailEntity.taskInfoDtosList.size() + 1) {
                            holder1.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 17));
                    } else {
                            holder1.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15), 0);
                    }
                    holder1.relativeLayout.setLayoutParams(relativeParams);
                } else {
                    relativeParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    if (position == 2) {
                            holder1.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 11), DensityUtil.dip2px(context, 15), 0);
                        relativeParams.height = DensityUtil.dip2px(context, 61);
                    } else if (position == mReimbursementDetailEntity.taskInfoDtosList.size() + 1) {
                            holder1.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 17));
                        relativeParams.height = DensityUtil.dip2px(context, 67);
                    } else {
                            holder1.relativeLayout.setPadding(DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15), 0);
                        relativeParams.height = DensityUtil.dip2px(context, 50);
                    }
                    holder1.relativeLayout.setLayoutParams(relativeParams);
                }
                // The last node hides its vertical connector. The other nodes show a 0.5dp line
                // stretched to the row's height.
                if (position == mReimbursementDetailEntity.taskInfoDtosList.size() + 1) {
                    holder1.lineView.setVisibility(View.GONE);
                } else {
                    holder1.lineView.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) holder1.lineView.getLayoutParams();
                    lineParams.width = DensityUtil.dip2px(context, 0.5f);
                    lineParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    holder1.lineView.setLayoutParams(lineParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }
    /**
     * Fetches old OA application details for linked-item taps; it is created in the constructor.
     */
    private ApplyDetailService applyDetailService;
    /**
     * Joins the class's non-empty parts with "_" in the order classNo, className, stage, subject,
     * node, feedbackNo, then removes the trailing separator. For example, classNo A1, an empty
     * className and feedbackNo F2 give "A1_F2". If every part is empty the result is the empty
     * string.
     */
    private String getClassInfo(ClassDataEntity classDataEntity) {

        StringBuilder infoBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(classDataEntity.classNo)) {
            infoBuilder.append(classDataEntity.classNo + "_");
        }
        if (!TextUtils.isEmpty(classDataEntity.className)) {
            infoBuilder.append(classDataEntity.className + "_");
        }

        if (classDataEntity.stage != null && !TextUtils.isEmpty(classDataEntity.stage.name)) {
            infoBuilder.append(classDataEntity.stage.name + "_");
        }
        if (classDataEntity.subject != null && !TextUtils.isEmpty(classDataEntity.subject.name)) {
            infoBuilder.append(classDataEntity.subject.name + "_");
        }
        if (classDataEntity.node != null && !TextUtils.isEmpty(classDataEntity.node.name)) {
            infoBuilder.append(classDataEntity.node.name + "_");
        }
        if (!TextUtils.isEmpty(classDataEntity.feedbackNo)) {
            infoBuilder.append(classDataEntity.feedbackNo + "_");
        }
        String result = infoBuilder.toString();
        if (!result.isEmpty() && result.charAt(result.length() - 1) == '_') {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Deep-copies a good by writing it to an in-memory object stream and reading it back, so the
     * good must be serializable. If serialization fails, the original object is returned, and the
     * caller then writes to the shared good.
     */
    private static ReimbursementDetailEntity.ExpenseDivideGood copyGood(ReimbursementDetailEntity.ExpenseDivideGood good) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bos);
            out.writeObject(good);
            out.flush();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            return (ReimbursementDetailEntity.ExpenseDivideGood) in.readObject();
        } catch (IOException | ClassNotFoundException ex) {
            return good;
        }
    }

    /**
     * Two fixed cards plus one row per approval task; without a task list there are only the two
     * cards.
     */
    @Override
    public int getItemCount() {

        if (mReimbursementDetailEntity != null && mReimbursementDetailEntity.taskInfoDtosList != null) {
            return 2 + mReimbursementDetailEntity.taskInfoDtosList.size();
        }

        return 2;
    }

    // 新OA申请类型对应的页面路由
    private String getTypeUrl(String applicationType) {


        // Maps a new OA applicationType to the front-end route used in the URL. Several versioned
        // types share one route, such as print_approval_v6 and v7. Any unlisted type falls to the
        // default route. applicationType must be non-null, since a switch on a null String throws
        // NullPointerException.
        switch (applicationType){
            case "double_equipment":
                return "doubleEquipmentClass";
            case "guandong_classroom_rental":
                return "guandongClassroomRental";
            case "flow_optimization":
                return "flowOptimization";
            case "tq_calling_device_appli":
                return "tqCallSystem";
            case "subsidiary_advertisement":
                return "subsidiaryAdvert";
            case "online_data_export":
                return "onlineDataExport";
            case "second_level_domain":
                return "secondDomain";
            case "book_project_approval":
                return "bookProjectApproval";
            case "special_classes_cancel":
                return "specialClassesCancel";
            case "offline_channel_promotion":
                return "offlineChannelExtensionInAdvance";
            case "branch_head_advertisement_v2":
                return "branchHeadAdvertisementV2";
            case "estable_cancel_update_company":
            case "estable_cancel_update_company_v2":
                return "estableCancelUpdateCompany";
            case "payment_recevied":
                return "payAccount";
            case "hb_market_data_add":
                return "hbMarketDataAdd";
            case "website_access_application":
                return "websiteAccessApplication";
            case "branch_use_car_v2":
                return "branchUseCarV2";
            case "branch_use_car_v3":
                return "branchUseCarV3";
            case "party_funds_out":
                return "partyFundsOut";
            case "data_export":
                return "ExportActivityDataInCenter";
            case "union_information_change":
                return "unionInformationChange";
            case "subsidiary_other":
                return "subsidiaryOther";
            case "guandong_un_standard":
                return "guangdongUnstandard";
            case "printed_matter_access":
                return "printedMatterAccess";
            case "service_matters_apply":
                return "serviceMattersApply";
            case "branch_advertisement_contract":
                return "branchAdvertisementContractV2";
            case "jd_month_bill":
                return "jdExpressMonthBill";
            case "head_branch_cooperate_process":
                return "headBranchCooperation";
            case "leased_site_hire_record":
                return "leasedSiteHireRecord";
            case "branch_qualification_handling":
                return "branchQualificationHandlingV2";
            case "propaganda_head_assets_v2":
                return "propagandaHeadAssetsV2";
            case "propaganda_head_assets_v3":
                return "propagandaHeadAssetsV3";
            case "guandong_classroom_rental_v2":
                return "guandongClassroomRentalV2";
            case "guandong_classroom_rental_v3":
                return "guandongClassroomRentalV3";
            case "public_lecture":
                return "branchSchoolChairOpenClass";
            case "branch_agent_contract":
                return "branchAgentContract";
            case "trademark_authorization":
                return "trademarkAuthorization";
            case "guandong_mobile_number":
                return "guandongMobileNumber";
            case "field_external":
                return "fieldExternal";
            case "seal_takeaway_apply_v2":
                return "takeoutSealAppliV2";
            case "seal_takeaway_apply_v3":
                return "takeoutSealAppliV3";
            case "branches_site_decoration":
                return "branchesSiteDecoration";
            case "attendance_agent_receipt":
                return "attendanceAgentReceipt";
            case "hebei_lose_ticket":
                return "hebeiLoseTicket";
            case "committee_dispatch":
                return "committeeDispatch";
            case "personal_seal_application":
                return "personalSeal";
            case "printed_matter_access_v2":
                return "printedMatterAccessV2";
            case "printed_matter_access_v3":
                return "printedMatterAccessV3";
            case "seal_engraving_appli":
            case "seal_engraving_appli_my":
                return "sealMakeAppli";
            case "product_increment":
                return "productIncrement";
            case "location_of_branches":
                return "locationOfBranches";
            case "print_approval_v2":
                return "printApprovalV2";
            case "print_approval_v3":
                return "printApprovalV3";
            case "print_approval_v4":
                return "printApprovalV4";
            case "print_approval_v5":
                return "printApprovalV5";
            case "print_approval_v6":
            case "print_approval_v7":
                return "printApprovalV6";
            case "branch_building_material_purchase_v2":
                return "branchBuildingMaterialPurchaseV2";
            case "branch_building_material_purchase_v3":
                return "branchBuildingMaterialPurchaseV3";
            case "branch_building_material_purchase":
                return "branchBuildingMaterialPurchase";
            case "cost_in_advance":
                return "costInAdvance";
            case "liaoning_special_situation":
                return "liaoningSpecialSituation";
            case "hebei_teacher_subsidy":
                return "hebeiTeacherStaySubsidy";
            case "open_class_application":
                return "openClassApplication";
            case "mail_group_request":
                return "mailGroupRequest";
            case "subsidiary_other_v2":
                return "subsidiaryOtherV2";
            case "subsidiary_other_v3":
                return "subsidiaryOtherV3";
            case "project_approval_zs":
                return "normalHT";
            case "wx_classbook_inside_buy":
                return "wxClassbookInsideBuy";
            case "special_classes_v2":
                return "specialClassesV2";
            case "substitute_invoice":
                return "substituteInvoice";
            case "branch_use_car":
                return "branchUseCar";
            case "old_crm_class_back_apply":
                return "oldCrmClassBackApply";
            case "school_administration":
                return "schoolAdministration";
            case "headquarters_use_car":
                return "headquartersUseCar";
            case "branch_data_export_v1":
                return "branchSchoolDataExport";
            case "flow_optimization_v2":
                return "flowOptimizationV2";
            case "shandong_zongzuo_job_expenses":
                return "shandongZhongZhuoJobExpenses";
            case "head_branch_cooperate_process_v2":
                return "headBranchCooperationV2";
            case "shandong_preferential":
                return "shandongPreferential";
            case "train_teacher_application_forTeach":
            case "train_teacher_application":
                return "trainTeacherApplication";
            case "wx_classbook_inside_buy_v2":
                return "wxClassbookInsideBuyV2";
            case "wx_classbook_inside_buy_v3":
                return "wxClassbookInsideBuyV3";
            case "online_school_students":
                return "onlineSchoolStudentsV2";
            case "branches_site_decoration_acceptance":
                return "branchesSiteDecorationAcceptance";
            case "sms_budget":
                return "SMSBudgetApproval";
            case "non_train_teacher_application":
                return "nonTrainTeacherApplication";
            case "online_video_copy":
                return "onlineVideoCopy";
            case "private_car_utility_appli_v2":
                return "privateCarUtilityAppliV2";
            case "private_car_utility_appli_v3":
                return "privateCarUtilityAppliV3";
            case "excessive_expenses_cost":
                return "costOverFlowInAdvance";
            case "use_seal_business_v3":
                return "officialSealV3";
            case "use_seal_business_v4":
                return "officialSealV4";
            case "invoice_receipt_attendace":
                return "invoiceReceiptAttendace";
            case "union_use_funds":
                return "unionExpense";
            case "tianjin_borrow_money":
                return "tianjinBorrowMoney";
            case "financial_information_v2":
                return "financialInformationV2";
            case "financial_information_v3":
                return "financialInformationV3";
            case "branches_site_rerent":
                return "branchesSiteRerent";
            case "location_of_branches_v2":
                return "locationOfBranchesV2";
            case "location_of_branches_v3":
                return "locationOfBranchesV3";
            case "location_of_branches_v4":
                return "locationOfBranchesV4";
            case "location_of_branches_v5":
                return "locationOfBranchesV5";
            case "location_of_branches_v6":
                return "locationOfBranchesV6";
            case "location_of_branches_v7":
                return "locationOfBranchesV7";
            case "location_of_branches_v8":
                return "locationOfBranchesV8";
            case "online_course_open_apply":
                return "onlineCourseOpen";
            case "export_of_shipping_order":
                return "orderExport";
            case "use_taxi_branch":
                return "branchSchoolTaxi";
            case "headquarters_meetings_cost":
                return "headquartersMeetingInAdvance";
            case "branches_site_rerent_v2":
                return "branchesSiteRerentV2";
            case "branches_site_rerent_v3":
                return "branchesSiteRerentV3";
            case "head_branch_advert_contract":
                return "headBranchAdvert";
            case "branch_noagent_contract":
                return "branchNoagentContractV2";
            case "private_car_utility_appli":
                return "privateCarUtilityAppli";
            case "branches_office_fire_reform_v2":
                return "branchesOfficeFireReformV2";
            case "branches_office_fire_reform_v3":
                return "branchesOfficeFireReformV3";
            case "branches_office_setup_v2":
                return "branchesOfficeSetupV2";
            case "branches_office_setup_v3":
                return "branchesOfficeSetupV3";
            case "branches_office_setup_v4":
                return "branchesOfficeSetupV4";
            case "hb_market_data_add_v2":
                return "hbMarketDataV2Add";
            case "non_train_teacher_application_v2":
                return "nonTrainTeacherApplicationV2";
            case "tianjin_cost_exp_v2":
                return "tianjinCostExpV2";
            case "subsidiary_cooperation":
                return "subsidiaryCooperation";
            case "jd_reconciliation":
                return "jdBillReconciliation";
            case "company_documents_use":
                return "companyDocumentsUse";
            case "school_administration_v2":
                return "schoolAdministrationV2";
            case "special_funds_apply":
                return "specialFundsApply";
            case "virtual_coins_apply":
                return "virtualCoins";
            case "book_printing":
                return "bookPrinting";
            case "party_funds_out_v2":
                return "partyFundsOutV2";
            case "special_funds_apply_v2":
                return "specialFundsApplyV2";
            case "head_branch_litigation":
                return "headBranchLaw";
            case "branch_publicity_cost":
                return "branchSchoolPublicize";
            case "branch_head_advertisement":
                return "branchHeadAdvertisement";
            case "seal_engraving_appli_my_v2":
                return "sealMakeAppliV2";
            case "business_use_seal":
                return "officialSeal";
            case "hb_branch_duty_allowance":
                return "hbBranchDutyAllowance";
            case "wx_class_inside_staff_buy":
                return "wxClassInsideStaffBuy";
            case "branch_advertisement_print":
                return "branchAdvertisementPrint";
            case "branches_use_book_v2":
                return "branchesUseBookV2";
            case "branches_use_book_v3":
            case "branches_use_book":
                return "branchesUseBook";
            case "head_branch_other_cooperate":
                return "headBranchOtherV2";
            case "meeting_training_apply":
                return "meetingTrainingApply";
            case "business_card_apply":
                return "businessCardApply";
            case "branches_office_setup":
                return "branchesOfficeSetup";
            case "financial_information":
                return "financialInformation";
            case "print_approval":
                return "printApproval";
            case "network_link_apply":
                return "networkLinkApply";
            case "wx_batch_refund":
                return "wxBatchRefund";
            case "branches_office_fire_reform":
                return "branchesOfficeFireReform";
            case "branches_site_decoration_acceptance_v2":
                return "branchesSiteDecorationAcceptanceV2";
            case "branches_site_decoration_acceptance_v3":
                return "branchesSiteDecorationAcceptanceV3";
            case "branches_site_decoration_acceptance_v5":
                return "branchesSiteDecorationAcceptanceV5";
            case "branches_site_decoration_acceptance_v6":
                return "branchesSiteDecorationAcceptanceV6";
            case "branches_site_decoration_acceptance_v7":
                return "branchesSiteDecorationAcceptanceV7";
            case "business_use_seal_v2":
                return "officialSealV2";
            case "teaching_research_cost":
                return "teachingAndResearchInAdvance";
            case "special_classes":
                return "specialClasses";
            case "seal_takeaway_apply":
                return "takeoutSealAppli";
            case "double_equipment_v2":
                return "doubleEquipmentClassV2";
            case "employee_assignment_train":
                return "employeeAssignmentTrain";
            case "hebei_open_class":
                return "hebeiOpenClass";
            case "leased_site_hire_record_v2":
                return "leasedSiteHireRecordV2";
            case "leased_site_hire_record_v3":
                return "leasedSiteHireRecordV3";
            case "leased_site_hire_record_v4":
                return "leasedSiteHireRecordV4";
            case "leased_site_hire_record_v5":
                return "leasedSiteHireRecordV5";
            case "infom_sys_accounts_maintain":
                return "infomSysAccountsMaintainV2";
            case "establish_party_apply":
                return "establishPartyApply";
            case "tianjin_borrow_money_v2":
                return "tianjinBorrowMoneyV2";
            case "configuration_application_v1":
                return "configurationApplication";
            case "jilin_book_delivery":
                return "jilinBranchSchoolBookUse";
            case "propaganda_head_assets":
                return "propagandaHeadAssets";
            case "tianjin_cost_exp":
                return "tianjinCostExp";
            case "personal_seal_application_v2":
            case "personal_seal_application_v3":
                return "personalSealV2";
            case "personal_seal_application_v4":
                return "personalSealV4";
            case "personal_seal_application_v5":
                return "personalSealV5";
            case "online_back_permission_v2":
                return "onlineBackPermissionV2";
            case "branches_site_rent_return_v2":
                return "branchesSiteRentReturnV2";
            case "branches_site_rent_return_v3":
                return "branchesSiteRentReturnV3";
            case "branches_site_rent_return_v4":
                return "branchesSiteRentReturnV4";
            case "online_course_open_apply_v2":
                return "onlineCourseOpenV2";
            case "branches_site_decoration_retention_pay_v2":
                return "branchesSiteDecorationRetentionPayV3";
            case "hy_fee_exp_apply_v2":
                return "huayanCostApplyV2";
            case "hy_fee_exp_apply_v3":
                return "huayanCostApplyV3";
            case "leased_site_temp_use":
                return "leasedSiteTempUse";
            case "virtual_coins_apply_v2":
                return "virtualCoinsV2";
            case "infom_sys_data_maintain_v2":
                return "infomSysDataMaintainV2";
            case "infom_sys_data_maintain":
                return "infomSysDataMaintain";
            case "online_back_permission":
                return "onlineBackPermission";
            case "hy_fee_exp_apply":
                return "huayanCostApply";
            case "branch_advertisement_contract_v2":
                return "branchAdvertisementContractV3";
            case "branch_advertisement_contract_v3":
                return "branchAdvertisementContractV4";
            case "branch_advertisement_contract_v4":
            case "branch_advertisement_contract_v5":
                return "branchAdvertisementContractV5";
            case "headquarters_use_car_v2":
                return "headquartersUseCarV2";
            case "delay_cost_expenses":
                return "postponeApply";
            case "cost_in_advance_v2":
                return "costInAdvanceV2";
            case "cost_in_advance_v3":
                return "costInAdvanceV3";
            case "leased_site_temp_use_v2":
                return "leasedSiteTempUseV2";
            case "course_report":
                return "courseReplaceRegister";
            case "special_instructions_onlycharge":
                return "specialInstructionsOnlycharge";
            case "hebei_paike_apply":
                return "hebeiPaikeApply";
            case "subsidiary_litigation_new":
                return "subsidiaryLaw";
            case "real_topic_collection":
                return "realTopicCollection";
            case "head_branch_other_cooperate_v3":
                return "headBranchOtherV3";
            case "head_branch_other_cooperate_v4":
                return "headBranchOtherV4";
            case "head_branch_other_cooperate_v5":
                return "headBranchOtherV5";
            case "self_provided_pc":
                return "applyComputerAppli";
            case "online_advertising":
                return "online_advertising";
            case "infom_sys_accounts_maintain_v2":
                return "infomSysAccountsMaintainV3";
            case "branches_site_rent_return":
                return "branchesSiteRentReturn";
            case "little_class_open":
                return "miniClassApply";
            case "subsidiary_cooperation_v2":
                return "subsidiaryCooperationV2";
            case "subsidiary_cooperation_v3":
                return "subsidiaryCooperationV3";
            case "subsidiary_cooperation_v4":
                return "subsidiaryCooperationV4";
            case "branches_site_decoration_retention_pay":
                return "branchesSiteDecorationRetentionPayV2";
            case "shandong_principal_approval":
                return "shandongPrincipalApproval";
            case "branches_site_decoration_v2":
                return "branchesSiteDecorationV2";
            case "branches_site_decoration_v3":
                return "branchesSiteDecorationV3";
            case "branches_site_decoration_v4":
                return "branchesSiteDecorationV4";
            case "lease_return_space":
                return "leaseReturnSpace";
            case "self_provided_pc_cancel":
                return "cancelComputerAppli";
            case "dispatch_submit_apply":
                return "dispatchSubmitApply";
            case "dispatch_submit_apply_v2":
                return "dispatchSubmitApplyV2";
            case "dispatch_submit_apply_v3":
                return "dispatchSubmitApplyV3";
            case "dispatch_submit_apply_v4":
                return "dispatchSubmitApplyV4";
            case "dispatch_submit_apply_v5":
                return "dispatchSubmitApplyV5";
            // business_entertainment_cost and every unknown type share the default route.
            case "business_entertainment_cost":
            default:
                return "businessEntertainmentInAdvance";
        }
    }

    /**
     * Positions 0 and 1 are the header and cost cards; every position from 2 on is an approval
     * node row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return REIMBURSEMENT_DETAIL_CONTENT_COMMON;
        }
        if (position == 1) {
            return REIMBURSEMENT_DETAIL_CONTENT_COST;
        }
        return REIMBURSEMENT_APPLY_NODE;
    }

}
