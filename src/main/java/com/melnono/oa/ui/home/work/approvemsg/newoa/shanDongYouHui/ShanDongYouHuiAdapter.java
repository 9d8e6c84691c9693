/*
 * Builds the RecyclerView form for a discount application: a header, a number and title row, a
 * division picker, a group of repeatable detail rows, an add-row button and an attachment grid,
 * followed by one row per named approval node. createTypeList fixes the row order and maps node
 * rows to node indices, while onCreateViewHolder and onBindViewHolder turn each type into a view
 * and fill it from a saved Common01Response when one is set. Binding stores several holders in
 * fields. getCommitData later reads the live widgets through those holders, validates every detail
 * row and the attachments, and returns a request, or null after showing a toast. Saved values are
 * applied once and then cleared or flagged, so rebinding does not apply them again.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.shanDongYouHui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;
import com.melnono.oa.manage.entity.entity.newoa.UploadFile;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.MuiltInputItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaInsertViewGroupViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampAddButtonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ShanDongYouHuiMingXiItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply.NewOaSingleAndMultipleSelectActivity;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.view.dialog.TimeDialog;
import com.wb.baselib.view.NCommontPopw;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShanDongYouHuiAdapter extends BaseApprovalAdapter {
    /**
     * View type of each adapter position, in display order; getItemViewType and getItemCount read
     * it directly, so position n shows typeList.get(n).
     */
    private List<Integer> typeList = new ArrayList<>();
    public List<ApproveNodes> approveNodes;
    /**
     * Maps the adapter position of a node row to its index in approveNodes, because nodes without
     * a name get no row and positions and indices can differ; filled by createTypeList.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    /**
     * True until the first bind of the detail group row; that bind creates the first detail row
     * and stores the holder, so later rebinds of the same row add nothing.
     */
    private boolean isFristUserDetails = true;
    /**
     * The detail group holder captured on first bind; the add button, the saved-detail restore and
     * getCommitData all insert into or read from this one container, and getCommitData refuses to
     * submit while it is null.
     */
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForUseDetail;
    private String status = "";
    private Common01Response common01Response;
    /**
     * Lets the saved attachment list be pushed into the picture adapter only on the first bind of
     * the attachment row, so a rebind keeps pictures added or removed since then.
     */
    private boolean isHaveUseOldPic = true;
    /**
     * Holder of the division picker row, kept so setTypeSign can update its label after a choice
     * is made.
     */
    private MuiltInputItemViewHolder muiltInputItemViewHolder;
    /**
     * Index of the chosen division in getNewOaSealCaseEntity's numbering, 1 to 6; -1 means nothing
     * chosen, and getCommitData stops with a toast in that case.
     */
    private Integer typeSign = -1;
    /**
     * Day-only format written into the start and end date labels; getCommitData later parses those
     * labels back with TimeUtils.dateToStamp.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Kept alongside the base adapter's context because the delete confirmation casts it to
     * Activity to show its popup.
     */
    private Context mContext;

    /**
     * Records the index and shows its label; the index follows getNewOaSealCaseEntity's numbering,
     * so for example 2 shows its label and later submits key "3". The picker row must have been
     * bound first, since this writes to muiltInputItemViewHolder.
     */
    public void setTypeSign(int typeSign) {
        this.typeSign = typeSign;
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = getNewOaSealCaseEntity(typeSign);
        muiltInputItemViewHolder.select_click_tv.setText(newOaSealCaseEntity.valueshow);
    }

    /**
     * Takes saved data for an edit: copies the approval process so initData rebuilds typeList with
     * node rows, then redraws every row. The saved division, details and pictures are applied
     * during the binds that follow.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        this.applyDetailRespDto = common01Response.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }

    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    /**
     * Source of approveNodes; read only inside createTypeList, so it must be set before initData
     * runs to produce node rows.
     */
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;

    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private NCommontPopw sureBackPopw;
    private int orderStatus;


    /**
     * At construction applyDetailRespDto is still null, so only the six fixed rows exist until
     * setCommon01Response is called.
     */
    public ShanDongYouHuiAdapter(Context context) {
        super(context);
        mContext = context;
        initData();
    }

    private void initData() {
        createTypeList();
    }


    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Inflates the layout for each view type listed in Common01ViewBean; any other type value
     * leaves viewHolder null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case Common01ViewBean.HEAD_VIEW:
                View view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                viewHolder = new ApproveHeadViewHolder(view);
                break;
            case Common01ViewBean.NODE_VIEW:
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                viewHolder = new ApproveNodeViewHolder(view);
                break;
            case Common01ViewBean.NEWOANUMTYPE:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                viewHolder = new NewOaNumTypeViewHolder(view);
                break;
            case Common01ViewBean.MULTIINPUT:
                view = LayoutInflater.from(context).inflate(R.layout.muilt_input_item, parent, false);
                viewHolder = new MuiltInputItemViewHolder(view);
                break;
            case Common01ViewBean.NEWOAINSERTVIEWGROUP:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                viewHolder = new NewOaInsertViewGroupViewHolder(view);
                break;
            case Common01ViewBean.NEWOA_STAMP_ADD:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                viewHolder = new NewOaStampAddButtonViewHolder(view);
                break;
            case Common01ViewBean.NEWOA_COMPUTER:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                viewHolder = new NewOaUpDateFileViewHolder(view);
                break;
        }
        return viewHolder;
    }

    /**
     * Values are view-type ids stored in typeList, not positions; the order in which rows appear
     * comes from createTypeList.
     */
    private static class Common01ViewBean {//列表item视图类型

        public static final int HEAD_VIEW = 0;//审批头部视图
        public static final int NODE_VIEW = 3;//审批节点进度视图
        public static final int NEWOANUMTYPE = 23;//编号和标题
        public static final int MULTIINPUT = 39;//多线输入框
        public static final int NEWOAINSERTVIEWGROUP = 38;//明细
        public static final int NEWOA_STAMP_ADD = 33;//添加申领明细
        public static final int NEWOA_COMPUTER = 49;//附件

    }

    /**
     * Turns a picker index 1 to 6 into an entity with label, submitted key and index; indices 2
     * and 3 carry keys "3" and "2", so index and key differ for those two. Any other index returns
     * an entity with its fields left unset.
     */
    private NewOaSealCase.NewOaSealCaseEntity getNewOaSealCaseEntity(int k) {
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
        switch (k) {
            case 1:
                newOaSealCaseEntity.valueshow = "公务员事业部";
                newOaSealCaseEntity.valuekey = "1";
                newOaSealCaseEntity.index = 1;
                break;
            case 2:
                newOaSealCaseEntity.valueshow = "事业单位事业部";
                newOaSealCaseEntity.valuekey = "3";
                newOaSealCaseEntity.index = 2;
                break;
            case 3:
                newOaSealCaseEntity.valueshow = "教师事业部";
                newOaSealCaseEntity.valuekey = "2";
                newOaSealCaseEntity.index = 3;
                break;
            case 4:
                newOaSealCaseEntity.valueshow = "医疗卓坤事业部";
                newOaSealCaseEntity.valuekey = "4";
                newOaSealCaseEntity.index = 4;
                break;
            case 5:
                newOaSealCaseEntity.valueshow = "金融事业部";
                newOaSealCaseEntity.valuekey = "5";
                newOaSealCaseEntity.index = 5;
                break;
            case 6:
                newOaSealCaseEntity.valueshow = "部队事业部";
                newOaSealCaseEntity.valuekey = "6";
                newOaSealCaseEntity.index = 6;
                break;
        }
        return newOaSealCaseEntity;
    }

    /**
     * Reverse of getNewOaSealCaseEntity, from a saved key back to the same entity including its
     * index, so a restored form submits the same key. Trace: key "2" gives index 3, and
     * getNewOaSealCaseEntity(3) gives key "2" again.
     */
    private NewOaSealCase.NewOaSealCaseEntity getNewOaSealCaseEntityWithKey(String valuekey) {
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
        switch (valuekey) {
            case "1":
                newOaSealCaseEntity.valueshow = "公务员事业部";
                newOaSealCaseEntity.valuekey = "1";
                newOaSealCaseEntity.index = 1;
                break;
            case "2":
                newOaSealCaseEntity.valueshow = "教师事业部";
                newOaSealCaseEntity.valuekey = "2";
                newOaSealCaseEntity.index = 3;
                break;
            case "3":
                newOaSealCaseEntity.valueshow = "事业单位事业部";
                newOaSealCaseEntity.valuekey = "3";
                newOaSealCaseEntity.index = 2;
                break;
            case "4":
                newOaSealCaseEntity.valueshow = "医疗卓坤事业部";
                newOaSealCaseEntity.valuekey = "4";
                newOaSealCaseEntity.index = 4;
                break;
            case "5":
                newOaSealCaseEntity.valueshow = "金融事业部";
                newOaSealCaseEntity.valuekey = "5";
                newOaSealCaseEntity.index = 5;
                break;
            case "6":
                newOaSealCaseEntity.valueshow = "部队事业部";
                newOaSealCaseEntity.valuekey = "6";
                newOaSealCaseEntity.index = 6;
                break;
        }
        return newOaSealCaseEntity;
    }

    /**
     * Fills each row by holder type; several branches keep the holder in a field for later use by
     * setTypeSign, the add button and getCommitData.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        if (holder instanceof ApproveHeadViewHolder) {
            ApproveHeadViewHolder headViewHolder = (ApproveHeadViewHolder) holder;
            // Shows the signed-in user from BeanManager rather than anyone named in the response;
            // tapping opens that user's profile screen by userId.
            headViewHolder.statusTv.setVisibility(View.GONE);
            User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, headViewHolder.circleImageView);
            headViewHolder.userNameTv.setText(user.userName);
            headViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem userItem = new FollowDataResponse.FollowDataItem();
                    userItem.userId = user.userId;
                    intent.putExtra("personInfo", userItem);
                    context.startActivity(intent);
                }
            });
            // Order statuses 1 and 2 hide the pending badge; any other value, including the
            // default 0, shows it.
            if (2 == orderStatus || 1 == orderStatus) {
                headViewHolder.statusUpIv.setVisibility(View.GONE);
            } else {
                headViewHolder.statusUpIv.setVisibility(View.VISIBLE);
                headViewHolder.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }

        } else if (holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            // The flow title is fixed text; the application code is only written in the pending
            // branch below.
            newOaNumTypeViewHolder.flowTypeContentTv.setText("山东分校-优惠申请");
            // A missing response or application throws here and is swallowed, leaving the number
            // blank instead of failing the bind.
            try {
                if (2 == orderStatus || 1 == orderStatus) {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                } else {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
                }
            } catch (NullPointerException nullPointerException) {

            }
        } else if (holder instanceof MuiltInputItemViewHolder) {
            muiltInputItemViewHolder = (MuiltInputItemViewHolder) holder;
            muiltInputItemViewHolder.high_view.setVisibility(View.VISIBLE);
            muiltInputItemViewHolder.line2.setVisibility(View.GONE);
            muiltInputItemViewHolder.select_click_ll.setVisibility(View.VISIBLE);
            muiltInputItemViewHolder.select_title_click_tv.setText("事业部");
            // Opens the selection screen with all six divisions built from getNewOaSealCaseEntity
            // in index order, plus a title and whitchBeSelected set to 0; the choice made there is
            // not read in this listener.
            muiltInputItemViewHolder.select_click_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewOaSingleAndMultipleSelectActivity.class);
                    Bundle bundle = new Bundle();
                    NewOaSealCase newOaSealCase = new NewOaSealCase();
                    newOaSealCase.list = new ArrayList<>();
                    for (int i = 1; i <= 6; i++) {
                        newOaSealCase.list.add(getNewOaSealCaseEntity(i));
                    }
                    bundle.putSerializable("newOaSealCase", newOaSealCase);
                    intent.putExtras(bundle);
                    intent.putExtra("whitchBeSelected", 0);
                    intent.putExtra("title", "事业部");
                    context.startActivity(intent);
                }
            });
            // Restores the saved division once: the key is mapped back to its index so typeSign
            // matches, the label is then taken from that mapping instead of the saved text, and
            // businesValueshow is cleared so later binds keep a newer choice.
            if (common01Response != null && common01Response.data != null && common01Response.data.businesValueshow != null) {
                muiltInputItemViewHolder.select_click_tv.setText(common01Response.data.businesValueshow);
                NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = getNewOaSealCaseEntityWithKey(common01Response.data.businesValuekey);
                typeSign = newOaSealCaseEntity.index;
                muiltInputItemViewHolder.select_click_tv.setText(newOaSealCaseEntity.valueshow);
                common01Response.data.businesValueshow = null;
            }
        } else if (holder instanceof NewOaInsertViewGroupViewHolder) {
            final NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder = (NewOaInsertViewGroupViewHolder) holder;
            // The first bind creates one empty detail row and remembers it;
            // fristShanDongYouHuiMingXiItemViewHolder becomes the target for the first saved
            // detail.
            if (isFristUserDetails) {
                isFristUserDetails = false;
                newOaInsertViewGroupViewHolder.isNeedSetTitle = true;
                newOaInsertViewGroupViewHolderForUseDetail = newOaInsertViewGroupViewHolder;
                fristShanDongYouHuiMingXiItemViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolder, true, null);
            }
            boolean isFist = true;
            // Saved details fill the existing first row and then append one new row for each of
            // the rest, e.g. three saved details give three rows, not four. The list is nulled
            // afterwards so a rebind cannot append them again.
            if (common01Response != null && common01Response.data != null && common01Response.data.detailList != null) {
                for (NewOaCommon01ApplyRequest.DetailList detailList : common01Response.data.detailList) {
                    if (isFist) {
                        setListValue(detailList, fristShanDongYouHuiMingXiItemViewHolder);
                        isFist = false;
                    } else {
                        setListValue(detailList, initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null));
                    }
                }
                common01Response.data.detailList = null;
            }
        } else if (holder instanceof NewOaStampAddButtonViewHolder) {
            NewOaStampAddButtonViewHolder newOaStampAddButtonViewHolder = (NewOaStampAddButtonViewHolder) holder;
            newOaStampAddButtonViewHolder.commentTv.setText("添加申领明细");
            // Each tap appends a blank detail row at the end of the group captured on first bind.
            newOaStampAddButtonViewHolder.addUseDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                }
            });
        } else if (holder instanceof NewOaUpDateFileViewHolder) {
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("附件");
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
            // The picture adapter is created once and then reused, so pictures already added
            // survive a rebind. getCommitData falls back to the saved files if this row was never bound.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(gridLayoutManager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }
            // Converts saved PicInfo entries into UploadFile objects carrying only the url; the
            // names stay in common01Response, and getCommitData looks them up by url.
            if (common01Response != null && common01Response.data != null && common01Response.data.fileList != null && isHaveUseOldPic) {
                isHaveUseOldPic = false;
                List<UploadFile> uploadFileList = new ArrayList<>();
                for (NewOaEngravingStampReApply.PicInfo picInfo : common01Response.data.fileList) {
                    UploadFile uploadFile = new UploadFile();
                    uploadFile.url = picInfo.url;
                    uploadFileList.add(uploadFile);
                }
                newOaComputerAddPicAdapter.setPicPathList(uploadFileList);
            }
        } else if (holder instanceof ApproveNodeViewHolder) {

            // Node rows exist only after approveNodes is set, so a bind before that does nothing
            // here.
            if (approveNodes == null) return;
            // Converts the adapter position back to the node index, e.g. position 7 to node 2 when
            // node 1 had no name.
            int nodePosition = nodesMap.get(position);

            ApproveNodeViewHolder nodeViewHolder = (ApproveNodeViewHolder) holder;
            // Clears the text first because holders are recycled, and an earlier node's comment or
            // time could otherwise remain visible.
            nodeViewHolder.approvalSuggestTv.setText("");
            nodeViewHolder.nodeTimeTv.setText("");
            ApproveNodes approveNodes = this.approveNodes.get(nodePosition);

            // Adapts the node into the entity shape that operateOrganizationNodeForNewOa takes,
            // together with the node index and the total node count; the end time is copied only
            // when present, otherwise createTime stays unset.
            ApplyDetailCellEntity.ApproveNodeEntity approveNodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
            approveNodeEntity.statusEnum = new ConstantEntity();
            approveNodeEntity.statusEnum.desc = approveNodes.taskStatusStr;
            if (approveNodes.endTime != null) {
                approveNodeEntity.createTime = approveNodes.endTime;
            }
            approveNodeEntity.staffs = approveNodes.staffList;
            approveNodeEntity.remark = approveNodes.comment;
            operateOrganizationNodeForNewOa((ApproveNodeViewHolder) holder, approveNodeEntity, nodePosition, this.approveNodes.size());
        }
    }

    /**
     * Writes one saved detail into a row's widgets; dates arrive as timestamps and are shown as
     * day strings, and the amount goes through setMoneyEdit to drop a trailing ".0".
     */
    private void setListValue(NewOaCommon01ApplyRequest.DetailList detailList, ShanDongYouHuiMingXiItemViewHolder shanDongYouHuiItemViewHolder) {
        shanDongYouHuiItemViewHolder.yhkssj_tv.setText(TimeUtils.timeStampToYMD(detailList.startDate));
        shanDongYouHuiItemViewHolder.yhjssj_tv.setText(TimeUtils.timeStampToYMD(detailList.endDate));
        shanDongYouHuiItemViewHolder.yhsyfbfw_et.setText(detailList.discountRange);
        setMoneyEdit(detailList.money, shanDongYouHuiItemViewHolder.yhje_et);
        shanDongYouHuiItemViewHolder.sqyy_et.setText(detailList.applyReason);
        shanDongYouHuiItemViewHolder.yhnr_et.setText(detailList.youhuiContent);
    }

    /**
     * 保留两位小数
     */
    public void afterDotTwo(final EditText e1) {
        // Limits the amount field while typing: at most 10 characters without a point, at most 8
        // digits before a point, at most two decimals, and no leading zero unless a point follows
        // it. Each setText here fires the watcher again with the shortened text, and s is
        // reassigned so the later checks see the trimmed value.
        e1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Trace: "123456789." has its point at index 9, so it is cut to subSequence(0, 9),
                // "123456789", and the point is dropped; "12345678." is kept. Without a point,
                // "12345678901" becomes "1234567890".
                if (s.toString().contains(".")) {
                    if (s.toString().indexOf(".") > 8) {
                        s = s.toString().subSequence(0, 9);
                        e1.setText(s);
                        e1.setSelection(s.length());
                    }

                } else {
                    if (s.toString().length() > 10) {
                        s = s.toString().subSequence(0, 10);
                        e1.setText(s);
                        e1.setSelection(10);
                    }
                }
                // 判断小数点后的数字的长度
                if (s.toString().contains(".")
                        && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    // Trace: "12.345" has three digits after the point at index 2, so it is cut to
                    // subSequence(0, 5), "12.34".
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    e1.setText(s);
                    e1.setSelection(s.length());
                }
                // 判断如果开头输入的是0 后边再输入不是. 就截取0
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1
                        && !s.toString().substring(1, 2).equals(".")) {
                    // Trace: "05" starts with 0, is longer than one character and its second
                    // character is not a point, so only "0" is kept; "0.5" passes unchanged.
                    e1.setText(s.subSequence(0, 1));
                    e1.setSelection(1);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                //设置光标的位置
                EditText ee = e1;
                // Reads the field's current text instead of s because onTextChanged may already
                // have replaced it. Trace: ".5" becomes "0.5", and the cursor is placed after
                // "0.".
                Editable editable = ee.getText();
                if (null != editable) {
                    String strNew = editable.toString().trim();

                    if (strNew != null && !strNew.equals("")) {

                        // 如果第一个数字为.则在前面加上0
                        if (strNew.substring(0, 1).equals(".")) {
                            ee.setText("0" + strNew);
                            int indexNew = 2;
                            ee.setSelection(indexNew);
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows a saved amount without a single trailing zero decimal: "100.0" becomes "100", while
     * "100.50" and "100.00" stay as they are because only a fraction of exactly "0" is dropped.
     * Null, empty or non-numeric input leaves the field unchanged, since the parse error is
     * caught.
     */
    public void setMoneyEdit(String money, EditText editText) {
        if (null != money && money.length() > 0) {
            try {
                // toPlainString writes exponent forms out in full, e.g. "1E+3" becomes "1000".
                BigDecimal bd = new BigDecimal(money);
                String s = bd.toPlainString();
                if (s.contains(".")) {
                    String[] aa = s.split("\\.");
                    if (null != aa && aa.length > 1) {
                        if ("0".equals(aa[1])) s = aa[0];
                    }
                }
                editText.setText(s);
            } catch (Exception e) {}
        }
    }

    /**
     * Inflates one detail row without a parent, so the layout params are set by hand to full width
     * and wrapped height before the row is added to the group.
     */
    private ShanDongYouHuiMingXiItemViewHolder getShanDongYouHuiItemViewHolder() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        View shandongyouhu_view = LayoutInflater.from(context).inflate(R.layout.shandong_youhui_mingxi_item, null);
        shandongyouhu_view.setLayoutParams(layoutParams);
        ShanDongYouHuiMingXiItemViewHolder shanDongYouHuiItemViewHolder = new ShanDongYouHuiMingXiItemViewHolder(shandongyouhu_view);
        return shanDongYouHuiItemViewHolder;
    }

    private ShanDongYouHuiMingXiItemViewHolder fristShanDongYouHuiMingXiItemViewHolder;

    /**
     * Creates one detail row, wires its copy, date and delete controls, and adds it to the group:
     * it is appended when isInsertView is true, otherwise placed through copyView relative to
     * oldImageView. Returns the holder so callers can fill it.
     */
    private ShanDongYouHuiMingXiItemViewHolder initViewForUseDetails(final NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, boolean isInsertView, ImageView oldImageView) {
        ShanDongYouHuiMingXiItemViewHolder shanDongYouHuiMingXiItemViewHolder = getShanDongYouHuiItemViewHolder();
        shanDongYouHuiMingXiItemViewHolder.itemTitle.setVisibility(View.VISIBLE);
        shanDongYouHuiMingXiItemViewHolder.deleteIv.setVisibility(View.INVISIBLE);
        // Copy builds a new row through copyView relative to the tapped icon, then copies only the
        // non-empty fields from the source holder, which is read from the icon's tag set below.
        shanDongYouHuiMingXiItemViewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//item复制
                ShanDongYouHuiMingXiItemViewHolder mShanDongYouHuiMingXiItemViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolder, false, (ImageView) v);
                ShanDongYouHuiMingXiItemViewHolder tag = (ShanDongYouHuiMingXiItemViewHolder) v.getTag(R.id.new_oa_tag_title_et);
                if (TextViewUtil.isHaveValueForTextView(tag.yhkssj_tv)) {
                    mShanDongYouHuiMingXiItemViewHolder.yhkssj_tv.setText(tag.yhkssj_tv.getText().toString());
                }
                if (TextViewUtil.isHaveValueForTextView(tag.yhjssj_tv)) {
                    mShanDongYouHuiMingXiItemViewHolder.yhjssj_tv.setText(tag.yhjssj_tv.getText().toString());
                }
                if (EditTextUtils.isHaveValueForEditText(tag.yhsyfbfw_et)) {
                    mShanDongYouHuiMingXiItemViewHolder.yhsyfbfw_et.setText(tag.yhsyfbfw_et.getText().toString());
                }
                if (EditTextUtils.isHaveValueForEditText(tag.yhje_et)) {
                    mShanDongYouHuiMingXiItemViewHolder.yhje_et.setText(tag.yhje_et.getText().toString());
                }
                if (EditTextUtils.isHaveValueForEditText(tag.sqyy_et)) {
                    mShanDongYouHuiMingXiItemViewHolder.sqyy_et.setText(tag.sqyy_et.getText().toString());
                }
                if (EditTextUtils.isHaveValueForEditText(tag.yhnr_et)) {
                    mShanDongYouHuiMingXiItemViewHolder.yhnr_et.setText(tag.yhnr_et.getText().toString());
                }
            }
        });
        // The amount rules are attached per row, so every new or copied row gets them.
        afterDotTwo(shanDongYouHuiMingXiItemViewHolder.yhje_et);
        // Both date labels open the same kind of dialog; seconds and milliseconds are zeroed and
        // only the day is written, which getCommitData later parses back to a timestamp.
        OnClickSubscribeUtils.clickSubscribe1s(shanDongYouHuiMingXiItemViewHolder.yhkssj_tv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
            @Override
            public void onClick(View v) {
                TimeDialog dTime = new TimeDialog(context, new TimeDialog.Callback() {
                    @Override
                    public void timeChosen(Calendar calendar, String dateString) {
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        Date date = calendar.getTime();

                        String conversionTime = sdf.format(date);
                        ((TextView) v).setText(conversionTime);
                    }
                }, 0, null, null);
                dTime.show();
            }
        });
        OnClickSubscribeUtils.clickSubscribe1s(shanDongYouHuiMingXiItemViewHolder.yhjssj_tv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
            @Override
            public void onClick(View v) {
                TimeDialog dTime = new TimeDialog(context, new TimeDialog.Callback() {
                    @Override
                    public void timeChosen(Calendar calendar, String dateString) {
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        Date date = calendar.getTime();

                        String conversionTime = sdf.format(date);
                        ((TextView) v).setText(conversionTime);
                    }
                }, 0, null, null);
                dTime.show();
            }
        });
        // Deletion asks for confirmation first, then removes the row view stored in the icon's
        // tag; the popup is kept in a field so its own button can dismiss it.
        shanDongYouHuiMingXiItemViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() { //删除Item
            @Override
            public void onClick(final View deleteV) {

                sureBackPopw = new NCommontPopw((Activity) mContext, "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View tag = (View) deleteV.getTag();
                        newOaInsertViewGroupViewHolder.removeView(tag);
                        sureBackPopw.myDismiss();
                    }
                });
            }
        });
        // These tags are what the listeners above read: delete reads the row view from deleteIv,
        // and copy reads the holder from copyIv under the new_oa_tag_title_et key.
        View view = shanDongYouHuiMingXiItemViewHolder.getViewForNewOa();
        shanDongYouHuiMingXiItemViewHolder.deleteIv.setTag(view);
        shanDongYouHuiMingXiItemViewHolder.copyIv.setTag(R.id.new_oa_tag_title_et, shanDongYouHuiMingXiItemViewHolder);
        if (isInsertView) {
            newOaInsertViewGroupViewHolder.insertView(view);
        } else {
            newOaInsertViewGroupViewHolder.copyView(oldImageView, view);
        }
        return shanDongYouHuiMingXiItemViewHolder;
    }

    /**
     * Builds the submission from the live widgets and returns null after a toast at the first
     * failed check, so callers must treat null as stop. Checks run in this order: division chosen,
     * detail group bound, then per row start date, end date, start not after end, range, amount
     * present and above zero, reason and content, then attachment sizes. With a bound group but no
     * rows, the request is returned with data left unset.
     */
    public NewOaCommon01ApplyRequest getCommitData() {

        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean dataBean = new NewOaCommon01ApplyRequest.DataBean();

        // When a division is chosen, its index becomes the key and label actually submitted, e.g.
        // typeSign 3 submits key "2".
        if (typeSign == -1) {
            ToastAlert.showShortForNewOa("请选择事业部");
            return null;
        } else {
            NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = getNewOaSealCaseEntity(typeSign);
            dataBean.businesValuekey = newOaSealCaseEntity.valuekey;
            dataBean.businesValueshow = newOaSealCaseEntity.valueshow;
        }
        if (newOaInsertViewGroupViewHolderForUseDetail != null) {
            NewOaInsertViewGroupViewHolder viewGroupHolder = newOaInsertViewGroupViewHolderForUseDetail;
            LinearLayout insertViewGroup = viewGroupHolder.insertViewGroup;
            int childCount = insertViewGroup.getChildCount();
            if (childCount > 0) {
                List<NewOaCommon01ApplyRequest.DetailList> mdetailList = new ArrayList<>();
                for (int i = 0; i < childCount; i++) {
                    NewOaCommon01ApplyRequest.DetailList eachDetailList = new NewOaCommon01ApplyRequest.DetailList();
                    // Each row view's plain tag is cast to its holder; a row without a tag aborts
                    // the whole submission.
                    Object tag = insertViewGroup.getChildAt(i).getTag();
                    if (tag == null) {
                        ToastAlert.showShortForNewOa("提交失败");
                        return null;
                    } else {
                        ShanDongYouHuiMingXiItemViewHolder shadondgyouhuiHolder = (ShanDongYouHuiMingXiItemViewHolder) tag;
                        // A label that fails to convert gets the same start-date message as an
                        // empty one, with the row number counted from 1.
                        if (TextViewUtil.isHaveValueForTextView(shadondgyouhuiHolder.yhkssj_tv)) {
                            try {
                                eachDetailList.startDate = TimeUtils.dateToStamp(shadondgyouhuiHolder.yhkssj_tv.getText().toString());
                            } catch (Exception e) {
                                ToastAlert.showShortForNewOa("申领明细" + (i + 1) + "：请选择优惠开始日期");
                                return null;
                            }
                        } else {
                            ToastAlert.showShortForNewOa("申领明细" + (i + 1) + "：请选择优惠开始日期");
                            return null;
                        }
                        if (TextViewUtil.isHaveValueForTextView(shadondgyouhuiHolder.yhjssj_tv)) {
                            try {
                                eachDetailList.endDate = TimeUtils.dateToStamp(shadondgyouhuiHolder.yhjssj_tv.getText().toString());
                            } catch (Exception e) {
                                ToastAlert.showShortForNewOa("申领明细" + (i + 1) + "：请选择优惠结束日期");
                                return null;
                            }
                        } else {
                            ToastAlert.showShortForNewOa("申领明细" + (i + 1) + "：请选择优惠结束日期");
                            return null;
                        }
                        // Equal dates pass, so a one-day discount is allowed; only an end date
                        // before the start date is rejected.
                        if (eachDetailList.startDate > eachDetailList.endDate) {
                            ToastAlert.showShortForNewOa("申领明细" + (i + 1) + "：优惠结束日期必须≥优惠开始日期");
                            return null;
                        }

                        if (EditTextUtils.isHaveValueForEditText(shadondgyouhuiHolder.yhsyfbfw_et)) {
                            EditTextUtils.EditTextValue editTextEntity = EditTextUtils.getHaveValueForEditText(shadondgyouhuiHolder.yhsyfbfw_et);
                            eachDetailList.discountRange = editTextEntity.value;
                        } else {
                            ToastAlert.showShortForNewOa("申领明细" + (i + 1) + "：请输入优惠适用分部范围");
                            return null;
                        }
                        if (EditTextUtils.isHaveValueForEditText(shadondgyouhuiHolder.yhje_et)) {
                            EditTextUtils.EditTextValue editTextEntity = EditTextUtils.getHaveValueForEditText(shadondgyouhuiHolder.yhje_et);
                            eachDetailList.money = editTextEntity.value;
                        } else {
                            ToastAlert.showShortForNewOa("申领明细" + (i + 1) + "：请输入优惠金额");
                            return null;
                        }
                        // The amount is read again and parsed as a double, and any value at or
                        // below zero is rejected, e.g. row 2 holding "0.00" shows the row-2
                        // message.
                        if (EditTextUtils.isHaveValueForEditText(shadondgyouhuiHolder.yhje_et)) {
                            EditTextUtils.EditTextValue editTextEntity = EditTextUtils.getHaveValueForEditText(shadondgyouhuiHolder.yhje_et);
                            eachDetailList.money = editTextEntity.value;
                            double money = Double.parseDouble(eachDetailList.money);
                            if (money <= 0) {
                                ToastAlert.showShortForNewOa("申领明细" + (i + 1) + "：优惠金额必须＞0");
                                return null;
                            }
                        } else {
                            ToastAlert.showShortForNewOa("申领明细" + (i + 1) + "：请输入优惠金额");
                            return null;
                        }

                        if (EditTextUtils.isHaveValueForEditText(shadondgyouhuiHolder.sqyy_et)) {
                            EditTextUtils.EditTextValue editTextEntity = EditTextUtils.getHaveValueForEditText(shadondgyouhuiHolder.sqyy_et);
                            eachDetailList.applyReason = editTextEntity.value;
                        } else {
                            ToastAlert.showShortForNewOa("申领明细" + (i + 1) + "：请输入申请原因");
                            return null;
                        }
                        if (EditTextUtils.isHaveValueForEditText(shadondgyouhuiHolder.yhnr_et)) {
                            EditTextUtils.EditTextValue editTextEntity = EditTextUtils.getHaveValueForEditText(shadondgyouhuiHolder.yhnr_et);
                            eachDetailList.youhuiContent = editTextEntity.value;
                        } else {
                            ToastAlert.showShortForNewOa("申领明细" + (i + 1) + "：请输入优惠内容");
                            return null;
                        }

                        mdetailList.add(eachDetailList);

                    }
                }
                dataBean.detailList = mdetailList;

                // Uses the picture adapter created when the attachment row was bound, or the saved
                // files when that row was never bound.
                List<String> picPathList = new ArrayList<>();
                if (newOaComputerAddPicAdapter != null) {
                    picPathList = newOaComputerAddPicAdapter.getPicInfoList();
                } else if (common01Response != null && common01Response.data != null && common01Response.data.fileList != null) {
                    for (NewOaEngravingStampReApply.PicInfo savedPic : common01Response.data.fileList) {
                        picPathList.add(savedPic.url);
                    }
                }
                // Each path becomes a PicInfo: a saved url keeps its saved name from the map, and
                // any other path uses its last segment, e.g. ".../IMG_1.jpg" gives "IMG_1.jpg".
                if (picPathList.size() > 0) {
                    List<NewOaEngravingStampReApply.PicInfo> mPicInfoList = new ArrayList<>();
                    int size = picPathList.size();
                    Map<String, String> newKeyV = new HashMap<>();
                    if (common01Response != null && common01Response.data != null && common01Response.data.fileList != null) {
                        for (NewOaEngravingStampReApply.PicInfo picInfo : common01Response.data.fileList) {
                            newKeyV.put(picInfo.url, picInfo.name);
                        }
                    }
                    for (int i = 0; i < size; i++) {
                        String path = picPathList.get(i);
                        NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
                        String[] paths = path.split("/");
                        if (paths.length > 0) {
                            if (newKeyV.get(path) != null) {
                                picInfo.name = newKeyV.get(path);
                            } else {
                                picInfo.name = paths[paths.length - 1];
                            }
                        }
                        picInfo.url = path;
                        mPicInfoList.add(picInfo);
                    }
                    // 10 * 1024 * 1024 = 10485760 bytes, matching the 10MB limit text shown in the
                    // attachment row.
                    long bigestPic = 10 * 1024 * 1024;

                    List<Integer> bigPicIndex = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        String url = picPathList.get(i);
                        // Only paths without "http" are checked on disk, so pictures already
                        // uploaded are not size-checked here.
                        if (!url.contains("http")) {
                            boolean moreThanManyBits = FileUtil.isMoreThanManyBits(url, bigestPic);
                            if (moreThanManyBits) {
                                bigPicIndex.add(i);
                            }
                        }
                    }
                    int size1 = bigPicIndex.size();
                    // The message lists the zero-based list indices joined by "、", e.g. oversized
                    // pictures at indices 0 and 2 give "0、2", and the submission stops.
                    if (size1 > 0) {
                        String alertContent = "";
                        for (int i = 0; i < size1; i++) {
                            if (i == 0) {
                                alertContent += bigPicIndex.get(i);
                            } else {
                                alertContent += "、" + bigPicIndex.get(i);
                            }
                        }
                        ToastAlert.showLong(context, "图片" + alertContent + "超过了10MB");
                        return null;
                    }

                    if (mPicInfoList.size() > 0) {
                        dataBean.fileList = mPicInfoList;
                    }
                }

                // data is attached only after every check above has passed.
                newOaCommon01ApplyRequest.data = dataBean;

            } else {
                return newOaCommon01ApplyRequest;
            }
        } else {
            ToastAlert.showShortForNewOa("请输入明细");
            return null;
        }

        return newOaCommon01ApplyRequest;
    }

    /**
     * Rebuilds the row list on each call: six fixed rows at positions 0 to 5, then one node row
     * per approval node whose name is not null. Trace: nodes A, B with a null name, and C give
     * node rows at positions 6 and 7, mapped to node indices 0 and 2.
     */
    private void createTypeList() {//构建视图item集合
        typeList = new ArrayList<>();
        // 0 is the value of HEAD_VIEW, so the header always sits at position 0.
        typeList.add(0);
        typeList.add(Common01ViewBean.NEWOANUMTYPE);
        typeList.add(Common01ViewBean.MULTIINPUT);
        typeList.add(Common01ViewBean.NEWOAINSERTVIEWGROUP);
        typeList.add(Common01ViewBean.NEWOA_STAMP_ADD);
        typeList.add(Common01ViewBean.NEWOA_COMPUTER);
        if (applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;
            int size = approveNodes.size();
            for (int i = 0; i < size; i++) {
                String name = approveNodes.get(i).name;
                if (name != null) {
                    typeList.add(Common01ViewBean.NODE_VIEW);
                    nodesMap.put(typeList.size() - 1, i);
                }
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        // The count includes the node rows, so it grows after setCommon01Response supplies
        // approval nodes.
        return typeList.size();
    }
}
