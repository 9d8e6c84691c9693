/*
 * Builds and reads back the form for a small-class opening application ("小班课开通申请") inside an
 * approval list. createTypeList fixes the order of rows as view-type codes: applicant header,
 * number, course-detail container, add button, attachment, remark, then one row per named approval
 * node. onCreateViewHolder inflates a layout for each code, and onBindViewHolder fills it, keeping
 * several holders in fields. Course-detail rows are not adapter items; initViewForUseDetails
 * inflates them into the container holder. Data given through setCommon01Response prefills the
 * form once and is then cleared, and getCommitData validates the live views and turns them into a
 * NewOaCommon01ApplyRequest, or returns null after a toast.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.smallClassApply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.common.utils.TextViewUtil;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.ConstantEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.UploadFile;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.KeyValueResponse;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;
import com.melnono.oa.manage.entity.response.RelatedOrderDataResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaInsertViewGroupViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampAddButtonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.SmallClassItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.utils.TextWatcherUtilsForObject;
import com.melnono.oa.ui.view.dialog.TimeDialog;
import com.wb.baselib.view.NCommontPopw;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SmallClassApplyAdapter extends BaseApprovalAdapter {

    /**
     * The delete confirmation popup, kept in a field so the popup's own confirm handler can
     * dismiss it after removing the row.
     */
    private NCommontPopw sureBackPopw;
    /**
     * Taken from applyDetailRespDto by createTypeList; approval rows find their entry in it
     * through nodesMap.
     */
    public List<ApproveNodes> approveNodes;
    /**
     * Assigned by setCommon01Response; when non-null, createTypeList appends approval-node rows
     * after the six fixed rows.
     */
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    // 审批流程

    private Context mContext;
    /**
     * One view-type code per adapter position; getItemViewType and getItemCount both read it, so
     * it must be rebuilt before notifyDataSetChanged.
     */
    private List<Integer> typeList = new ArrayList<>();  // 批量type
    /**
     * Maps an adapter position to an index in approveNodes, for type 3 rows only; nodes with a
     * null name get no row, so positions and indexes can differ.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();

    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;


    /**
     * Captured on the container's first bind; every course-detail row is added to it, and
     * getCommitData reads its children back.
     */
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForUseDetail;  // 课程明细容器viewholder


    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The row created together with the container; the first prefilled detail is written into it
     * instead of a new row.
     */
    private SmallClassItemViewHolder fristSmallClassItemViewHolder;  // 课程明细第一个item
    /**
     * Makes the container set-up run once, so a rebind of the container row does not add another
     * initial detail row.
     */
    private boolean isFristUserDetails = true;  // 第一个课程明细 必有的  其他的+添加的


    /**
     * Remark holder captured on bind; getCommitData reads the remark from it, or falls back to the
     * response data when it is still null.
     */
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;  // 备注


    /**
     * Attachment holder; while it is null, getCommitData copies the response's file list through
     * unchanged.
     */
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;  // 附件

    /**
     * Created on the first bind of the attachment row and exposed through
     * getNewOaComputerAddPicAdapter; getCommitData reads the picture paths from it.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;  // 附件-图片上传适配器
    private String status = "";
    /**
     * Lets the response's file list be loaded into the picture adapter only once, so a rebind does
     * not overwrite the pictures the user has changed.
     */
    private boolean isHaveUseOldPic = true;

    /**
     * Formats picked dates; its text is later passed to TimeUtils.dateToStamp in getCommitData.
     */
    private SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");

    private RelatedOrderDataResponse.RelatedOrderData relatedOrderData;

    /**
     * The response must be non-null, since it is dereferenced at once. initData rebuilds typeList
     * so approval rows can appear, then the whole list is redrawn, which binds the prefill rows.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        this.applyDetailRespDto = common01Response.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }

    /**
     * Prefill source; onBindViewHolder sets data.detailList and data.remark to null after applying
     * them, so each is applied only once.
     */
    private Common01Response common01Response;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setKeyValueData(List<KeyValueResponse.KeyValueData> keyValueData) {
        this.keyValueData = keyValueData;
    }

    private List<KeyValueResponse.KeyValueData> keyValueData = new ArrayList<>();

    /**
     * At this point applyDetailRespDto is still null, so the list starts with only the six fixed
     * rows.
     */
    public SmallClassApplyAdapter(Context context) {
        super(context);
        this.mContext = context;
        initData();
    }

    private void initData() {
        createTypeList();
    }

    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    /**
     * A value of 1 or 2 hides the pending-status images on the header and number rows; any other
     * value shows them.
     */
    private int orderStatus;

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Each code here matches one that createTypeList puts into typeList; any other code would
     * leave the holder null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case 0:  // 发起申请人
                View headView = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                baseViewHolder = new ApproveHeadViewHolder(headView);
                break;

            case 3:  // 审批流程
                View approveNode = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                baseViewHolder = new ApproveNodeViewHolder(approveNode);
                break;
            case 23:  // 编号和名字
                View numTyleView = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                baseViewHolder = new NewOaNumTypeViewHolder(numTyleView);
                break;
            case 38:  // 课程明细容器
                View nortice = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                baseViewHolder = new NewOaInsertViewGroupViewHolder(nortice);
                break;
            case 33: // 添加按钮
                View add_button_engraving = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                baseViewHolder = new NewOaStampAddButtonViewHolder(add_button_engraving);
                break;



            case 83:  // 备注
                View NewOaComputerApplyReasonViewHolder = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                baseViewHolder = new NewOaComputerApplyReasonViewHolder(NewOaComputerApplyReasonViewHolder);
                // Tags the inflated root with 2, the value the remark branch of onBindViewHolder
                // compares with totalView's tag before binding.
                NewOaComputerApplyReasonViewHolder.setTag(2);
                break;


            case 84:  // 附件 图片上传
                View newoa_computer_add_pic = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                baseViewHolder = new NewOaUpDateFileViewHolder(newoa_computer_add_pic);
                break;
        }


        return baseViewHolder;
    }

    /**
     * Parses s as BigDecimal and shows its plain string, dropping the fraction only when it is
     * exactly "0": "12.0" shows "12", "12.00" stays "12.00", and "1E+2" shows "100". Null, empty
     * or unparseable input leaves the text unchanged, because the exception is swallowed.
     */
    public void setMoneyTextView(String s, TextView t) {
        if (s != null && s.length() > 0) {
            BigDecimal bigDecimal = null;
            try {
                bigDecimal = new BigDecimal(s);
                String string = bigDecimal.toPlainString();
                if (string.contains(".")) {
                    String[] split = string.split("\\.");
                    if (split != null && split.length > 1) {
                        String s1 = split[1];
                        if ("0".equals(s1)) {
                            string = split[0];
                        }
                    }
                }
                t.setText(string);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Same conversion as setMoneyTextView, written into an EditText.
     */
    public void setMoneyEditText(String s, EditText t) {
        if (s != null && s.length() > 0) {
            BigDecimal bigDecimal = null;
            try {
                bigDecimal = new BigDecimal(s);
                String string = bigDecimal.toPlainString();
                if (string.contains(".")) {
                    String[] split = string.split("\\.");
                    if (split != null && split.length > 1) {
                        String s1 = split[1];
                        if ("0".equals(s1)) {
                            string = split[0];
                        }
                    }
                }
                t.setText(string);
            } catch (Exception e) {

            }
        }
    }

    /**
     * new BigDecimal(double) takes the exact binary value before rounding half-up to two places,
     * so 2.675, stored slightly below that value, becomes 2.67, while 1.234 becomes 1.23.
     */
    public double formatDouble2(double d) {
        BigDecimal bg = new BigDecimal(d);
        double f1 = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return f1;
    }


    /**
     * Dispatches on the holder's class. The number, container, remark and attachment branches keep
     * their holder in a field for getCommitData, and the prefill fields are cleared after use so a
     * rebind cannot apply them twice.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        if (baseViewHolder instanceof ApproveHeadViewHolder) {  // 发起申请人

            final ApproveHeadViewHolder approveHeadViewHolder = (ApproveHeadViewHolder) baseViewHolder;
            approveHeadViewHolder.statusTv.setVisibility(View.GONE);
            // The header always shows the user from BeanManager, not anyone named in
            // common01Response.
            User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewHolder.circleImageView);
            approveHeadViewHolder.userNameTv.setText(user.userName);
            approveHeadViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The person page receives a FollowDataItem that carries only the userId,
                    // under the key "personInfo".
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem item = new FollowDataResponse.FollowDataItem();
                    item.userId = user.userId;
                    intent.putExtra("personInfo", item);
                    context.startActivity(intent);
                }
            });

            if (2 == orderStatus || 1 == orderStatus) {
                approveHeadViewHolder.statusUpIv.setVisibility(View.GONE);
            } else {
                approveHeadViewHolder.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewHolder.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }


        } else if (baseViewHolder instanceof NewOaNumTypeViewHolder) {  // 编号和名字
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) baseViewHolder;

            newOaNumTypeViewHolder.flowTypeContentTv.setText("小班课开通申请");

            // common01Response or its application may still be null before setCommon01Response;
            // the catch then leaves the number text blank.
            try {
                if (2 == orderStatus || 1 == orderStatus) {

                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);

                } else {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);

                    // The application code is only shown when orderStatus is neither 1 nor 2.
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(
                            common01Response.application.appliCode);
                }
            } catch (NullPointerException e) {

            }

        } else if (baseViewHolder instanceof NewOaInsertViewGroupViewHolder) {
            NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder = (NewOaInsertViewGroupViewHolder) baseViewHolder;

            // Runs on the first bind only; the flag is cleared first, so later binds reuse the
            // stored container and its first row.
            if (isFristUserDetails) {  // 课程明细  必须有一个 并且不能删除
                isFristUserDetails = false;
                newOaInsertViewGroupViewHolderForUseDetail = newOaInsertViewGroupViewHolder;
                newOaInsertViewGroupViewHolderForUseDetail.isNeedSetTitle = true;
                newOaInsertViewGroupViewHolderForUseDetail.titleName = "课程明细";
                fristSmallClassItemViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
            }
            // Applies the prefill details. With three details, the first fills
            // fristSmallClassItemViewHolder and two new rows are appended, so the container holds
            // three rows.
            if (common01Response != null && common01Response.data != null && common01Response.data.detailList != null) {
                boolean isFrist = true;
                for (NewOaCommon01ApplyRequest.DetailList oaEngravingStampApplyDetailItem : common01Response.data.detailList) {
                    if (isFrist) {
                        isFrist = false;
                        setItemData(fristSmallClassItemViewHolder, oaEngravingStampApplyDetailItem);
                    } else {
                        SmallClassItemViewHolder smallClassItemViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                        setItemData(smallClassItemViewHolder, oaEngravingStampApplyDetailItem);
                    }

                }

                // Cleared so that a later rebind of the container does not append the same rows
                // again.
                common01Response.data.detailList = null;
            }


        } else if (baseViewHolder instanceof NewOaStampAddButtonViewHolder) { // 课程明细  添加按钮
            NewOaStampAddButtonViewHolder newOaStampAddButtonViewHolder = (NewOaStampAddButtonViewHolder) baseViewHolder;
            newOaStampAddButtonViewHolder.commentTv.setText("添加课程明细");
            // Each click appends one new empty row to the stored container.
            newOaStampAddButtonViewHolder.addUseDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                }
            });
        } else if (baseViewHolder instanceof NewOaComputerApplyReasonViewHolder) {  // 备注
            NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) baseViewHolder;
            // The tag is unboxed from Integer; only the holder tagged 2 in onCreateViewHolder is
            // treated as the remark row.
            if (2 == (Integer) newOaComputerApplyReasonViewHolder.totalView.getTag()) {
                this.newOaComputerApplyReasonViewHolder2 = newOaComputerApplyReasonViewHolder;
                newOaComputerApplyReasonViewHolder2.topHighView.setVisibility(View.VISIBLE);
                newOaComputerApplyReasonViewHolder2.reasonTitleTv.setText("备注");
                newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setHint("请输入");
                newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText("0/200");
                newOaComputerApplyReasonViewHolder2.lineView.setVisibility(View.GONE);
                newOaComputerApplyReasonViewHolder2.redstarTv.setVisibility(View.GONE);

                // Caps the remark at 200 characters; the watcher then replaces the initial "0/200"
                // counter with the text it builds.
                newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                TextWatcherUtilsForObject textWatcherUtilsForObject = new TextWatcherUtilsForObject();
                textWatcherUtilsForObject.setListener(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                    @Override
                    public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String s) {

                        newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(spannableStringBuilder);
                    }
                });
                // The remark is prefilled once and then cleared, so rebinding does not overwrite
                // what the user typed.
                if (common01Response != null && common01Response.data != null) {
                    if (common01Response.data.remark != null) {
                        newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setText(common01Response.data.remark);
                        common01Response.data.remark = null;
                    }

                }
            }
        } else if (baseViewHolder instanceof NewOaUpDateFileViewHolder) {
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) baseViewHolder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("附件");
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
            // Adapter, grid of four columns and spacing decoration are set up only once, so
            // rebinding does not stack another decoration.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager refunddetailRecyclerViewLayoutManager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(refunddetailRecyclerViewLayoutManager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }
            // Server files become UploadFile entries that carry only their url, and are loaded
            // once through isHaveUseOldPic.
            if (common01Response != null && common01Response.data != null) {

                if (common01Response.data.fileList != null) {
                    if (isHaveUseOldPic) {
                        isHaveUseOldPic = false;
                        List<UploadFile> picPaths = new ArrayList<>();
                        for (NewOaEngravingStampReApply.PicInfo picInfo : common01Response.data.fileList) {
                            UploadFile upLoadFile = new UploadFile();
                            upLoadFile.url = picInfo.url;
                            picPaths.add(upLoadFile);
                        }
                        newOaComputerAddPicAdapter.setPicPathList(picPaths);
                    }
                }


            }

        } else if (baseViewHolder instanceof ApproveNodeViewHolder) {   // 审批流程
            if (approveNodes != null) {
                // Unboxes the node index saved by createTypeList for this position.
                int index = nodesMap.get(position);
                ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) baseViewHolder;
                // The holder may be reused, so the comment and time are cleared before this node's
                // values are set; endTime is copied only when present.
                approveNodeViewHolder.approvalSuggestTv.setText("");
                approveNodeViewHolder.nodeTimeTv.setText("");
                ApproveNodes approveNode = approveNodes.get(index);
                ApplyDetailCellEntity.ApproveNodeEntity node = new ApplyDetailCellEntity.ApproveNodeEntity();

                node.statusEnum = new ConstantEntity();
                node.statusEnum.desc = approveNode.taskStatusStr;
                if (approveNode.endTime != null) {
                    node.createTime = approveNode.endTime;
                }

                node.staffs = approveNode.staffList;

                node.remark = approveNode.comment;

                // Drawing is left to the base adapter, which gets the node index and the total
                // node count.
                operateOrganizationNodeForNewOa(approveNodeViewHolder, node, index, approveNodes.size());
            }


        }
    }

    /**
     * Copies one saved detail into a row; null text fields are skipped, so the row keeps its
     * current text, while both timestamps are always converted with TimeUtils.timeStampToYMD.
     */
    private void setItemData(SmallClassItemViewHolder smallClassItemViewHolder, NewOaCommon01ApplyRequest.DetailList item) {

        if(item.className!=null){
            smallClassItemViewHolder.classNameEt.setText(item.className);
        }

        if(item.buyNum!=null){
            smallClassItemViewHolder.buyPersonsCountEt.setText(item.buyNum);
        }
        if(item.classImportNum!=null){
            smallClassItemViewHolder.leanrnTimeCountEt.setText(item.classImportNum);
        }

        if(item.classDetailName!=null){
            smallClassItemViewHolder.smallClassNameEt.setText(item.classDetailName);
        }

        smallClassItemViewHolder.startTimeTv.setText(TimeUtils.timeStampToYMD(item.startTime));
        smallClassItemViewHolder.endTimeTv.setText(TimeUtils.timeStampToYMD(item.endTime));
        if(item.studentNum!=null){
            smallClassItemViewHolder.smallClassStudentsCountEt.setText(item.studentNum);
        }

        if(item.useReason!=null){
            smallClassItemViewHolder.resonEt.setText(item.useReason);
        }

        if(item.classTimeDescribe!=null){
            smallClassItemViewHolder.describeEt.setText(item.classTimeDescribe);
        }


    }

    /**
     * Inflating with a null parent drops the XML root's layout params, so full width and
     * wrap-content height are set explicitly here.
     */
    private SmallClassItemViewHolder getSmallClassItemViewHolder() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View smallClassItemView = LayoutInflater.from(context).inflate(R.layout.small_class_item, null);
        smallClassItemView.setLayoutParams(layoutParams);
        SmallClassItemViewHolder smallClassItemViewHolder = new SmallClassItemViewHolder(smallClassItemView);
        return smallClassItemViewHolder;
    }


    /**
     * Builds one course-detail row, wires its date pickers, character counters, copy and delete
     * actions, then adds it to the container. isInsertView true appends it through insertView;
     * false places it through copyView relative to copyImageView. Every call adds a view, and the
     * holder is returned so callers can fill it.
     */
    private SmallClassItemViewHolder initViewForUseDetails(NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, boolean isInsertView, ImageView copyImageView) {


        SmallClassItemViewHolder smallClassItemViewHolder = getSmallClassItemViewHolder();

        smallClassItemViewHolder.itemTitle.setVisibility(View.VISIBLE);

        // The delete icon is made invisible for each row built here, although its click handler is
        // still wired below.
        smallClassItemViewHolder.deleteIv.setVisibility(View.INVISIBLE);
        // Picking a date only writes formatted text; the end not being before the start is checked
        // later in getCommitData.
        smallClassItemViewHolder.startTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimeDialog(context,
                        new TimeDialog.Callback() {
                            @Override
                            public void timeChosen(Calendar calendar, String nodeId) {
                                String startTime = format1.format(calendar.getTime());
                                smallClassItemViewHolder.startTimeTv.setText(startTime);
                            }
                        }, 0, null, null)
                        .show();

            }
        });

        // Same dialog as the start picker, but the chosen date is written to endTimeTv.
        smallClassItemViewHolder.endTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimeDialog(context,
                        new TimeDialog.Callback() {
                            @Override
                            public void timeChosen(Calendar calendar, String nodeId) {
                                String startTime = format1.format(calendar.getTime());
                                smallClassItemViewHolder.endTimeTv.setText(startTime);
                            }
                        }, 0, null, null)
                        .show();

            }
        });


        // Reason is capped at 50 characters by the filter, and the watcher updates the resonTv
        // counter.
        TextWatcherUtils.setListener(smallClassItemViewHolder.resonEt, 50, new TextWatcherUtils.ITextWatcherListener() {
            @Override
            public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String s) {
                smallClassItemViewHolder.resonTv.setText(spannableStringBuilder);
            }
        });

        smallClassItemViewHolder.resonEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});

        // Description is capped at 200 characters, with describeTv as its counter.
        TextWatcherUtils.setListener(smallClassItemViewHolder.describeEt, 200, new TextWatcherUtils.ITextWatcherListener() {
            @Override
            public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String s) {
                smallClassItemViewHolder.describeTv.setText(spannableStringBuilder);
            }
        });

        smallClassItemViewHolder.describeEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});



        // Creates a new row placed by copyView next to the clicked icon, then copies into it each
        // field that is non-empty in the source row; empty fields stay empty in the copy.
        smallClassItemViewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmallClassItemViewHolder addSmallClassItemViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolder, false, (ImageView) v);
                // The source row's holder was stored on this icon under R.id.tag_object below.
                SmallClassItemViewHolder copySmallClassItemViewHolder = (SmallClassItemViewHolder) v.getTag(R.id.tag_object);
                if (EditTextUtils.isHaveValueForEditText(copySmallClassItemViewHolder.classNameEt)) {
                    addSmallClassItemViewHolder.classNameEt.setText(EditTextUtils.getHaveValueForEditText(copySmallClassItemViewHolder.classNameEt).value);
                }
                if (EditTextUtils.isHaveValueForEditText(copySmallClassItemViewHolder.buyPersonsCountEt)) {
                    addSmallClassItemViewHolder.buyPersonsCountEt.setText(EditTextUtils.getHaveValueForEditText(copySmallClassItemViewHolder.buyPersonsCountEt).value);
                }
                if (EditTextUtils.isHaveValueForEditText(copySmallClassItemViewHolder.leanrnTimeCountEt)) {
                    addSmallClassItemViewHolder.leanrnTimeCountEt.setText(EditTextUtils.getHaveValueForEditText(copySmallClassItemViewHolder.leanrnTimeCountEt).value);
                }
                if (EditTextUtils.isHaveValueForEditText(copySmallClassItemViewHolder.smallClassNameEt)) {
                    addSmallClassItemViewHolder.smallClassNameEt.setText(EditTextUtils.getHaveValueForEditText(copySmallClassItemViewHolder.smallClassNameEt).value);
                }

                if (EditTextUtils.isHaveValueForEditText(copySmallClassItemViewHolder.smallClassStudentsCountEt)) {
                    addSmallClassItemViewHolder.smallClassStudentsCountEt.setText(EditTextUtils.getHaveValueForEditText(copySmallClassItemViewHolder.smallClassStudentsCountEt).value);
                }

                if (EditTextUtils.isHaveValueForEditText(copySmallClassItemViewHolder.resonEt)) {
                    addSmallClassItemViewHolder.resonEt.setText(EditTextUtils.getHaveValueForEditText(copySmallClassItemViewHolder.resonEt).value);

                }
                if (EditTextUtils.isHaveValueForEditText(copySmallClassItemViewHolder.describeEt)) {
                    addSmallClassItemViewHolder.describeEt.setText(EditTextUtils.getHaveValueForEditText(copySmallClassItemViewHolder.describeEt).value);
                }

                // Dates are copied as the displayed text, not re-parsed.
                if (TextViewUtil.isHaveValueForTextView(copySmallClassItemViewHolder.startTimeTv)) {
                    addSmallClassItemViewHolder.startTimeTv.setText(copySmallClassItemViewHolder.startTimeTv.getText().toString());
                }

                if (TextViewUtil.isHaveValueForTextView(copySmallClassItemViewHolder.endTimeTv)) {
                    addSmallClassItemViewHolder.endTimeTv.setText(copySmallClassItemViewHolder.endTimeTv.getText().toString());
                }


            }
        });

        smallClassItemViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The plain tag on deleteIv holds the row's root view, set below, which is what
                // the confirm action removes from the container.
                final View view1 = (View) v.getTag();
                // Casts mContext to Activity, so this adapter must be built with an Activity
                // context for deletion to work.
                sureBackPopw = new NCommontPopw((Activity) mContext, "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newOaInsertViewGroupViewHolder.removeView(view1);
                        sureBackPopw.myDismiss();
                    }
                });
            }
        });
        // getCommitData casts each container child's tag to SmallClassItemViewHolder, so the view
        // returned here has to carry its holder as that tag.
        View smallClassItemView = smallClassItemViewHolder.getViewForNewOa();

        // Two tag slots are used: deleteIv's plain tag holds the row view, and copyIv's keyed tag
        // holds the holder.
        smallClassItemViewHolder.deleteIv.setTag(smallClassItemView);
        smallClassItemViewHolder.copyIv.setTag(R.id.tag_object, smallClassItemViewHolder);

        if (isInsertView) {
            newOaInsertViewGroupViewHolder.insertView(smallClassItemView);
        } else {
            newOaInsertViewGroupViewHolder.copyView(copyImageView, smallClassItemView);
        }

        return smallClassItemViewHolder;
    }

    /**
     * 最多输入* 10位整数与两位小数*
     *
     * @param editText
     */
    public void afterDotTwo(final EditText editText) {


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // With a dot at index 9 or later, the text is cut to nine characters, so
                // "123456789.5" becomes "123456789" and the dot is lost; without a dot, the text
                // is cut to ten characters.
                if (s.toString().contains(".")) {
                    if (s.toString().indexOf(".") > 8) {
                        s = s.toString().subSequence(0,
                                9);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }

                } else {
                    if (s.toString().length() > 10) {
                        s = s.toString().subSequence(0,
                                10);
                        editText.setText(s);
                        editText.setSelection(10);
                    }
                }


                // Keeps at most two decimals: for "12.345", length 6 minus 1 minus dot index 2
                // gives 3, which is more than 2, so the text becomes the first 5 characters,
                // "12.34".
                if (s.toString().contains(".")) {
                    if (s.length() - 1
                            - s.toString().indexOf(".") > 2) {
                        s = s.toString()
                                .subSequence(0,
                                        s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }

                //判断第一个输入的内容是否为0
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // "05" is cut to "0" and the method returns early, while "0.5" is kept.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(
                                s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable editable = editText.getText();
                if (editable != null) {
                    String str = editable.toString().trim();

                    //如果第一个字符是点，则直接加0
                    if (str != null && !str.equals("")) {
                        // ".5" becomes "0.5", and the cursor goes after the added zero and the
                        // dot.
                        if (str.substring(0, 1).equals(".")) {
                            StringBuffer b = new StringBuffer();
                            b.append("0");
                            b.append(str);
                            editText.setText(b.toString());
                            editText.setSelection(2);
                        }
                    }
                }

                // Posted after every edit, even when nothing was changed, so listeners can
                // recalculate.
                EventBusEntity entity = new EventBusEntity("SHUZHI_JISUAN", null);
                EventBus.getDefault().post(entity);


            }
        });


    }


    /**
     * Reads the live rows back into a request. For each row in order it checks class detail name,
     * start, end, end not before start, student count and description; className, buyNum,
     * classImportNum and useReason are optional. The first failure shows a toast with the 1-based
     * row number and returns null, so row 2 missing its detail name gives "课程明细-序号2：请输入小班课课时名称".
     */
    public NewOaCommon01ApplyRequest getCommitData() {


        String startDetials1 = "请输入明细";
        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();

        newOaCommon01ApplyRequest.data = new NewOaCommon01ApplyRequest.DataBean();

        // Starts empty and stays empty when the container has no children.
        newOaCommon01ApplyRequest.data.detailList = new ArrayList<>();

        if (newOaInsertViewGroupViewHolderForUseDetail != null) {
            LinearLayout ll_insert_viewGroup = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
            int childCount = ll_insert_viewGroup.getChildCount();
            if (childCount > 0) { // 代表 有明细

                List<NewOaCommon01ApplyRequest.DetailList> detailList = new ArrayList<>();
                for (int i = 0; i < childCount; i++) {
                    NewOaCommon01ApplyRequest.DetailList item = new NewOaCommon01ApplyRequest.DetailList();
                    // A child without a holder tag aborts the whole commit with "提交失败".
                    Object tag = ll_insert_viewGroup.getChildAt(i).getTag();
                    if (tag != null) {
                        SmallClassItemViewHolder smallClassItemViewHolder = (SmallClassItemViewHolder) tag;
                        if(EditTextUtils.isHaveValueForEditText(smallClassItemViewHolder.classNameEt)){
                            item.className = EditTextUtils.getHaveValueForEditText(smallClassItemViewHolder.classNameEt).value;
                        }

                        if(EditTextUtils.isHaveValueForEditText(smallClassItemViewHolder.buyPersonsCountEt)){
                            item.buyNum = EditTextUtils.getHaveValueForEditText(smallClassItemViewHolder.buyPersonsCountEt).value;
                        }
                        if(EditTextUtils.isHaveValueForEditText(smallClassItemViewHolder.leanrnTimeCountEt)){
                            item.classImportNum = EditTextUtils.getHaveValueForEditText(smallClassItemViewHolder.leanrnTimeCountEt).value;
                        }

                        if(EditTextUtils.isHaveValueForEditText(smallClassItemViewHolder.smallClassNameEt)){
                            item.classDetailName= EditTextUtils.getHaveValueForEditText(smallClassItemViewHolder.smallClassNameEt).value;
                        }else{
                            ToastAlert.showShortForNewOa("课程明细-序号" + (i + 1) + "：请输入小班课课时名称");
                            return null;
                        }
                        if(TextViewUtil.isHaveValueForTextView(smallClassItemViewHolder.startTimeTv)){
                            try {
                                // A date text that dateToStamp cannot parse is reported as a
                                // missing date, the same as an empty field.
                                item.startTime = TimeUtils.dateToStamp(smallClassItemViewHolder.startTimeTv.getText().toString());
                            }catch (Exception e){
                                ToastAlert.showShortForNewOa("课程明细-序号" + (i + 1) + "：请选择课程开始时间");
                                return null;
                            }

                        }else{
                            ToastAlert.showShortForNewOa("课程明细-序号" + (i + 1) + "：请选择课程开始时间");
                            return null;
                        }


                        if(TextViewUtil.isHaveValueForTextView(smallClassItemViewHolder.endTimeTv)){
                            try {
                                item.endTime = TimeUtils.dateToStamp(smallClassItemViewHolder.endTimeTv.getText().toString());

                            }catch (Exception e){
                                ToastAlert.showShortForNewOa("课程明细-序号" + (i + 1) + "：请选择课程结束时间");
                                return null;
                            }

                        }else{
                            ToastAlert.showShortForNewOa("课程明细-序号" + (i + 1) + "：请选择课程结束时间");
                            return null;
                        }
                        // Equal start and end timestamps are accepted; only an end strictly before
                        // the start fails.
                        if(item.endTime<item.startTime){
                            ToastAlert.showShortForNewOa("课程明细-序号" + (i + 1) + "：课程结束时间必须≥课程开始时间");
                            return null;
                        }

                        if(EditTextUtils.isHaveValueForEditText(smallClassItemViewHolder.smallClassStudentsCountEt)){
                            item.studentNum= EditTextUtils.getHaveValueForEditText(smallClassItemViewHolder.smallClassStudentsCountEt).value;
                            // The count is parsed as a long, and only a negative value triggers
                            // the toast.
                            if(Long.parseLong(item.studentNum)<0){
                                ToastAlert.showShortForNewOa("课程明细-序号" + (i + 1) + "：小班课学生人数必须≥0");
                                return null;
                            }

                        }else{
                            ToastAlert.showShortForNewOa("课程明细-序号" + (i + 1) + "：请输入小班课学生人数");
                            return null;
                        }
                        if(EditTextUtils.isHaveValueForEditText(smallClassItemViewHolder.resonEt)){
                            item.useReason= EditTextUtils.getHaveValueForEditText(smallClassItemViewHolder.resonEt).value;
                        }


                        if(EditTextUtils.isHaveValueForEditText(smallClassItemViewHolder.describeEt)){
                            item.classTimeDescribe= EditTextUtils.getHaveValueForEditText(smallClassItemViewHolder.describeEt).value;
                        }else{
                            ToastAlert.showShortForNewOa("课程明细-序号" + (i + 1) + "：请输入小班课课时安排描述等");
                            return null;
                        }

                        detailList.add(item);
                    } else {
                        ToastAlert.showShortForNewOa("提交失败");
                        return null;
                    }

                }

                newOaCommon01ApplyRequest.data.detailList = detailList;

            }
        } else {
            ToastAlert.showShortForNewOa(startDetials1);
            return null;
        }


        // If the remark row was bound, the remark is read from its EditText into data.remark.
        // Otherwise the response remark is copied to the request's top-level remark field, not
        // into data.
        if (newOaComputerApplyReasonViewHolder2 != null) {
            if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
                newOaCommon01ApplyRequest.data.remark = newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.getEditableText().toString();
            }
        } else {
            if (common01Response != null && common01Response.data != null) {
                newOaCommon01ApplyRequest.remark = common01Response.data.remark;
            }
        }


        // The attachment row was never bound, so the response's file list is sent as it is.
        if (newOaUpDateFileViewHolder == null) {

            if (common01Response != null) {
                if (common01Response.data != null) {
                    newOaCommon01ApplyRequest.data.fileList = common01Response.data.fileList;
                }
            }

        } else {
            // nameUrlMap maps url to name despite its name. A path found in it keeps the saved
            // file name; any other path takes its last "/" segment, so "/sdcard/pics/a.jpg" is
            // named "a.jpg". A path of just "/" splits into an empty array and gets no name.
            List<String> picInfoList = newOaComputerAddPicAdapter.getPicInfoList();

            List<NewOaEngravingStampReApply.PicInfo> picInfos = new ArrayList<>();
            int size = picInfoList.size();
            Map<String, String> nameUrlMap = new HashMap<>();
            if (common01Response != null && common01Response.apply != null) {
                if (common01Response.apply.fileList != null) {
                    for (NewOaEngravingStampReApply.PicInfo reApplyPicInfo : common01Response.apply.fileList) {
                        nameUrlMap.put(reApplyPicInfo.url, reApplyPicInfo.name);
                    }
                }

            }
            for (String s : picInfoList) {
                NewOaEngravingStampReApply.PicInfo stampUrl = new NewOaEngravingStampReApply.PicInfo();

                String[] split = s.split("/");
                if (split.length > 0) {
                    if (nameUrlMap.get(s) != null) {
                        stampUrl.name = nameUrlMap.get(s);
                    } else {
                        stampUrl.name = split[split.length - 1];
                    }

                }
                stampUrl.url = s;
                picInfos.add(stampUrl);
            }

            // Only paths without "http" are treated as local files and checked against 1024 * 1024
            // * 10 = 10485760 bytes.
            List<Integer> overSizePicPositions = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                String path = picInfoList.get(i);
                if (!path.contains("http")) {
                    if (FileUtil.isMoreThanManyBits(path, 1024 * 1024 * 10)) {
                        overSizePicPositions.add(i);
                    }
                }
            }
            int size1 = overSizePicPositions.size();
            // Positions are 0-based and joined with "、", so oversized pictures at positions 0 and
            // 2 give "图片0、2超过了10MB", and the commit returns null.
            if (size1 > 0) {  //  限制图片大小10MB
                String str = "";
                for (int i = 0; i < size1; i++) {
                    if (i == 0) {
                        str = str + overSizePicPositions.get(i);
                    } else {
                        str = str + "、" + overSizePicPositions.get(i);
                    }
                }
                ToastAlert.showLong(context, "图片" + str + "超过了10MB");
                return null;
            }
            // fileList is only set when there is at least one picture; otherwise it stays as
            // DataBean created it.
            if (picInfos.size() > 0) {
                newOaCommon01ApplyRequest.data.fileList = picInfos;

            }
        }


        return newOaCommon01ApplyRequest;

    }


    /**
     * Fixed rows come first, then one type 3 per node with a non-null name, with its position
     * stored in nodesMap. Nodes [A, unnamed, C] give rows at positions 6 and 7, mapped to indexes
     * 0 and 2. approveNodes must be non-null whenever applyDetailRespDto is.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);   // 发起申请人
        typeList.add(23);  // 编号和名字
        typeList.add(38);  // 课程明细容器
        typeList.add(33);  // 添加按钮
        typeList.add(84);  // 附件
        typeList.add(83);  // 备注
        if (this.applyDetailRespDto != null) {
            approveNodes=applyDetailRespDto.approveNodes;
            for (int i = 0, size = approveNodes.size(); i < size; i++) {
                final ApproveNodes approveNode = approveNodes.get(i);
                if (approveNode.name != null) {
                    typeList.add(3);
                    nodesMap.put(typeList.size() - 1, i);
                }
            }
        }

    }

    /**
     * The position indexes typeList directly, so it must be in range of the last list built.
     */
    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    /**
     * The count includes the approval rows only after setCommon01Response has rebuilt typeList.
     */
    @Override
    public int getItemCount() {
        return typeList.size();
    }


}
