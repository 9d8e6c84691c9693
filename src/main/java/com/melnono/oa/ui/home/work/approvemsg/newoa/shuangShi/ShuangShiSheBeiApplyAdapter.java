/*
 * Drives a RecyclerView form for a device application inside an approval flow. The form has six
 * fixed rows, followed by one approval-node row for each node that has a name. onCreateViewHolder
 * inflates a holder for each row type. onBindViewHolder fills the rows and keeps the input holders
 * in fields, so getCommitData can later read, check and pack the user's entries into a
 * NewOaCommon01ApplyRequest. Prefill values from setCommon01Response are used once: each field is
 * copied into its view and then set to null, so a later rebind does not overwrite what the user
 * typed. Detail items are inflated outside the RecyclerView and live in one insert view group,
 * where they are added, copied and deleted.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.shuangShi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.ConstantEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaInsertViewGroupViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampAddButtonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ShuangShiInputItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ShuangShiItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.view.dialog.TimeDialog;
import com.wb.baselib.view.NCommontPopw;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds on BaseApprovalAdapter and uses its inherited context field and its
 * operateOrganizationNodeForNewOa helper to draw the node rows.
 */
public class ShuangShiSheBeiApplyAdapter extends BaseApprovalAdapter {

    /**
     * Holds the view type for each adapter position, built by createTypeList; getItemViewType and
     * getItemCount read only this list.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * These holder references are captured in onBindViewHolder and used later by setNameAndPic,
     * cancelNameAndPic and getCommitData, so those methods need the matching row to have been
     * bound first.
     */
    private ShuangShiInputItemViewHolder shuangShiInputItemViewHolder;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForUseDetail;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;
    private ShuangShiItemViewHolder fristShuangShiItemViewHolder;
    /**
     * Maps an adapter position to an index in approveNodes. For example, if only nodes 0 and 2
     * have names, positions 6 and 7 map to 0 and 2, because the six fixed rows come first.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    public List<ApproveNodes> approveNodes;
    /**
     * Holds the most recently created delete-confirmation popup, so its own confirm click can
     * dismiss it.
     */
    private NCommontPopw sureBackPopw;
    private Context mContext;
    /**
     * Formats a picked open date as year-month-day text; getCommitData later turns that text back
     * into a timestamp with TimeUtils.dateToStamp.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Stays true until the detail group is bound for the first time, so the first blank detail
     * item is created only once and later rebinds do not add another one.
     */
    private boolean isFristUserDetails = true;
    private String status = "";

    /**
     * applyDetailRespDto must be set before initData runs, because createTypeList reads it to add
     * the node rows; notifyDataSetChanged then rebinds every row so the prefill values get
     * applied.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        applyDetailRespDto = common01Response.applyDetailRespDto;
        initData();
        this.notifyDataSetChanged();
    }

    private Common01Response common01Response;
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;

    /**
     * At construction no response exists yet, so the type list holds only the six fixed rows.
     */
    public ShuangShiSheBeiApplyAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        initData();
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private void initData() {
        createTypeList();
    }

    /**
     * A value of 1 or 2 hides the status images in the header row and the number row; any other
     * value shows the pending images.
     */
    private int orderStatus;

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Each type that createTypeList can produce (0, 23, 39, 38, 33, 40, 3) gets its own layout and
     * holder here; any other type gets a null holder.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(view);
                break;
            case 38:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                holder = new NewOaInsertViewGroupViewHolder(view);
                break;
            case 39:
                view = LayoutInflater.from(context).inflate(R.layout.shuangshi_input_item, parent, false);
                holder = new ShuangShiInputItemViewHolder(view);
                break;
            case 40:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                break;
            case 23:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                holder = new NewOaNumTypeViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                holder = new ApproveNodeViewHolder(view);
                break;
            case 33:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                holder = new NewOaStampAddButtonViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Copies the fields of a staff item returned by the picker into a User and shows that person
     * as the chosen person.
     */
    public void setJsrInfo(FollowDataResponse.FollowDataItem followDataItem) {
        User jsrInfo = new User();
        jsrInfo.userAvatar = followDataItem.avatar;
        jsrInfo.userName = followDataItem.name;
        jsrInfo.userId = followDataItem.userId;
        jsrInfo.staffNo = followDataItem.staffNo;
        jsrInfo.userMobile = followDataItem.mobile;
        setNameAndPic(jsrInfo);
    }

    /**
     * The input row must be bound first. The User is stored as the tag of select_sqr_tv, and
     * getCommitData reads that tag as the chosen person.
     */
    public void setNameAndPic(User jsrInfo) {
        shuangShiInputItemViewHolder.jsr_select_tv.setHint("");
        shuangShiInputItemViewHolder.person_ll.setVisibility(View.VISIBLE);
        GlideUtils.setNetImage(context, jsrInfo.userAvatar, shuangShiInputItemViewHolder.circleImageView);
        shuangShiInputItemViewHolder.select_sqr_tv.setTag(jsrInfo);
        shuangShiInputItemViewHolder.select_sqr_tv.setText(jsrInfo.userName);
        // The sqr_select_iv image is shown as selected only when the chosen person is the
        // logged-in user. tag_boolean mirrors this so the toggle click in onBindViewHolder knows
        // the current state.
        if (BeanManager.getInstance().getUserInfo().userId != jsrInfo.userId) {
            shuangShiInputItemViewHolder.sqr_select_iv.setTag(R.id.tag_boolean, false);
            shuangShiInputItemViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
        } else {
            shuangShiInputItemViewHolder.sqr_select_iv.setTag(R.id.tag_boolean, true);
            shuangShiInputItemViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
        }

    }

    /**
     * Clearing the tag on select_sqr_tv makes getCommitData stop with a prompt until a person is
     * chosen again.
     */
    public void cancelNameAndPic() {
        shuangShiInputItemViewHolder.select_sqr_tv.setTag(null);
        shuangShiInputItemViewHolder.jsr_select_tv.setHint("请选择");
        shuangShiInputItemViewHolder.person_ll.setVisibility(View.GONE);
        shuangShiInputItemViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
        shuangShiInputItemViewHolder.sqr_select_iv.setTag(R.id.tag_boolean, false);
    }

    /**
     * Dispatches on the holder's class, not on the position; each branch fills one kind of row.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            ApproveHeadViewHolder approveHeadViewHolder = (ApproveHeadViewHolder) holder;
            approveHeadViewHolder.statusTv.setVisibility(View.GONE);
            // The header always shows the logged-in user, not any user from the response, and
            // tapping it opens that user's profile.
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewHolder.circleImageView);
            approveHeadViewHolder.userNameTv.setText(user.userName);
            approveHeadViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                    followDataItem.userId = user.userId;
                    intent.putExtra("personInfo", followDataItem);
                    context.startActivity(intent);
                }
            });
            if (2 == orderStatus || 1 == orderStatus) {
                approveHeadViewHolder.statusUpIv.setVisibility(View.GONE);
            } else {
                approveHeadViewHolder.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewHolder.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }
        } else if (holder instanceof NewOaNumTypeViewHolder) {
            // Sets the flow type title. When orderStatus is 1 or 2 the branch returns before the
            // flow number is set. Otherwise the number comes from common01Response.application,
            // and a NullPointerException there, for example before any response is set, is caught
            // and leaves the number blank.
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("双师设备智课开通申请");
            try {
                if (2 == orderStatus || 1 == orderStatus) {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                    return;
                } else {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                }
                newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
            } catch (NullPointerException e) {

            }
        } else if (holder instanceof ShuangShiInputItemViewHolder) {
            // The holder is also stored as the image's tag_object. The click handler reads it
            // back, but it acts through the field-based helpers.
            shuangShiInputItemViewHolder = (ShuangShiInputItemViewHolder) holder;
            shuangShiInputItemViewHolder.sqr_select_iv.setTag(R.id.tag_object, shuangShiInputItemViewHolder);
            shuangShiInputItemViewHolder.sqr_select_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A missing tag counts as not selected. When the image is selected, the choice
                    // is cleared; when it is not, the logged-in user is chosen. The flag is then
                    // flipped so the next tap does the opposite.
                    Boolean b = (Boolean) v.getTag(R.id.tag_boolean);
                    ShuangShiInputItemViewHolder shuangShiInputItemViewHolder = (ShuangShiInputItemViewHolder) v.getTag(R.id.tag_object);
                    if (b == null) {
                        b = false;
                    }
                    if (b) {
                        cancelNameAndPic();
                    } else {
                        setNameAndPic(BeanManager.getInstance().getUserInfo());
                    }
                    v.setTag(R.id.tag_boolean, !b);
                }
            });
            shuangShiInputItemViewHolder.select_sqr_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the single-choice staff picker with request code 1 on the host
                    // activity, so the context must be a BaseActivity or the cast fails.
                    Intent intent = new Intent(context, NewSelectStaffActivity.class);
                    intent.putExtra("head_title", "选择设备负责人");
                    intent.putExtra("hideName", true);
                    intent.putExtra("is_multiple_choice", false);
                    ((BaseActivity) context).startActivityForResult(intent, 1);
                }
            });

            // Each prefill field is applied once and then nulled, so notifyDataSetChanged or
            // scrolling later does not overwrite what the user has edited.
            if (common01Response != null && common01Response.data != null) {
                if (common01Response.data.equipmentType != null) {
                    // Maps equipmentType 1, 2 and 3 to selection indexes 0, 1 and 2; any other
                    // value selects nothing, and the type is still cleared.
                    int i = common01Response.data.equipmentType;
                    switch (i) {
                        case 1:
                            shuangShiInputItemViewHolder.setSelected(0, true);
                            break;
                        case 2:
                            shuangShiInputItemViewHolder.setSelected(1, true);
                            break;
                        case 3:
                            shuangShiInputItemViewHolder.setSelected(2, true);
                            break;
                    }
                    common01Response.data.equipmentType = null;
                }
                if (common01Response.data.areaName != null) {
                    shuangShiInputItemViewHolder.dq_et.setText(common01Response.data.areaName);
                    common01Response.data.areaName = null;
                }
                if (common01Response.data.campusName != null) {
                    shuangShiInputItemViewHolder.xq_et.setText(common01Response.data.campusName);
                    common01Response.data.campusName = null;
                }
                if (common01Response.data.equipmentUsercode != null) {
                    User jsrInfo = new User();
                    jsrInfo.userAvatar = common01Response.data.equipmentUseravatar;
                    jsrInfo.staffNo = common01Response.data.equipmentUsercode;
                    jsrInfo.userName = common01Response.data.equipmentUsername;
                    jsrInfo.userMobile = common01Response.data.equipmentUserphone;
                    // Long.parseLong throws NumberFormatException when equipmentUserid is null or
                    // not numeric, and equipmentUsercode is only cleared after this succeeds.
                    jsrInfo.userId = Long.parseLong(common01Response.data.equipmentUserid);
                    setNameAndPic(jsrInfo);
                    common01Response.data.equipmentUsercode = null;
                }
            }
        } else if (holder instanceof NewOaInsertViewGroupViewHolder) {
            NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder = (NewOaInsertViewGroupViewHolder) holder;
            // On the first bind the group holder is remembered. Later add clicks and the extra
            // prefill items go into this same group, even if the RecyclerView rebinds the row with
            // another holder.
            if (isFristUserDetails) {
                isFristUserDetails = false;
                newOaInsertViewGroupViewHolder.isNeedSetTitle = true;
                newOaInsertViewGroupViewHolderForUseDetail = newOaInsertViewGroupViewHolder;
                fristShuangShiItemViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolder, true, null);
            }
            // Setting detailAddReqs to null afterwards stops a rebind from adding the same items
            // again. For example, three saved details fill the first item and add two new ones,
            // leaving three items in the group.
            if (common01Response != null && common01Response.data != null && common01Response.data.detailAddReqs != null) {
                boolean isFIrst = true;
                // the first detail fills the already inserted item, the others get new items
                for (NewOaCommon01ApplyRequest.DetailAddReqs detailAddReqs : common01Response.data.detailAddReqs) {
                    if (isFIrst) {
                        isFIrst = false;
                        fristShuangShiItemViewHolder.htsbbm_et.setText(detailAddReqs.classNum);
                        // The saved timestamp is shown as date text, and getCommitData converts
                        // that text back with TimeUtils.dateToStamp.
                        fristShuangShiItemViewHolder.ktrq_tv.setText(TimeUtils.timeStampToYMD(detailAddReqs.openDate));
                        fristShuangShiItemViewHolder.sjsydz_et.setText(detailAddReqs.realAddr);
                        fristShuangShiItemViewHolder.sbh_et.setText(detailAddReqs.equipmentNum);
                    } else {
                        ShuangShiItemViewHolder shuangShiItemViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                        shuangShiItemViewHolder.htsbbm_et.setText(detailAddReqs.classNum);
                        shuangShiItemViewHolder.ktrq_tv.setText(TimeUtils.timeStampToYMD(detailAddReqs.openDate));
                        shuangShiItemViewHolder.sjsydz_et.setText(detailAddReqs.realAddr);
                        shuangShiItemViewHolder.sbh_et.setText(detailAddReqs.equipmentNum);
                    }
                }
                common01Response.data.detailAddReqs = null;
            }
        } else if (holder instanceof NewOaStampAddButtonViewHolder) {
            NewOaStampAddButtonViewHolder newOaStampAddButtonViewHolder = (NewOaStampAddButtonViewHolder) holder;
            // Each tap appends a new blank detail item to the remembered group, so the detail
            // group row must already have been bound.
            newOaStampAddButtonViewHolder.commentTv.setText("添加开通明细");
            newOaStampAddButtonViewHolder.addUseDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                }
            });
        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) holder;
            // The remark is optional, so the red star is hidden and only an empty-field check is
            // skipped for it in getCommitData.
            newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("备注");
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("可不填");
            newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/200");
            newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.VISIBLE);
            newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.GONE);

            // The 200-character filter caps the input, and the watcher updates the counter text
            // against the same limit of 200.
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(200) //设置最大长度
            });
            TextWatcherUtils.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 200, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String reslultStr) {
                    newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(spannableStringBuilder);
                }
            });
            // A saved remark is put into the field once and then cleared, so any later change the
            // user makes stays.
            if (common01Response != null && common01Response.data != null) {
                if (common01Response.data.applyRemark != null) {
                    newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(common01Response.data.applyRemark);
                    common01Response.data.applyRemark = null;
                }
            }

        } else if (holder instanceof ApproveNodeViewHolder) {
            // nodesMap turns the adapter position into a node index. The suggestion and time texts
            // are cleared first because holders are reused, and a node without an end time would
            // otherwise show a stale value.
            if (approveNodes != null) {
                int noodesItemPostion = nodesMap.get(position);
                ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holder;
                approveNodeViewHolder.approvalSuggestTv.setText("");
                approveNodeViewHolder.nodeTimeTv.setText("");
                ApproveNodes approveNode = approveNodes.get(noodesItemPostion);
                ApplyDetailCellEntity.ApproveNodeEntity approveNodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
                approveNodeEntity.statusEnum = new ConstantEntity();
                approveNodeEntity.statusEnum.desc = approveNode.taskStatusStr;
                if (approveNode.endTime != null) {
                    approveNodeEntity.createTime = approveNode.endTime;
                }
                approveNodeEntity.staffs = approveNode.staffList;
                approveNodeEntity.remark = approveNode.comment;
                // The node index and the node count are passed to the inherited helper together
                // with the entity built above.
                operateOrganizationNodeForNewOa(approveNodeViewHolder, approveNodeEntity, noodesItemPostion, approveNodes.size());
            }
        }
    }

    /**
     * The detail layout is inflated with no parent because the item is added to the insert group
     * by hand, not as a RecyclerView row; that is why the width and height params are set here.
     */
    private ShuangShiItemViewHolder getShuangShiItemViewHolder() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.shuangshishebei_item_detail, null);
        view.setLayoutParams(layoutParams);
        return new ShuangShiItemViewHolder(view);
    }


    /**
     * Creates one detail item and wires its copy, delete and date controls. When isInsertView is
     * true the item is appended to the group; when it is false copyView places it relative to
     * oldImageView. The holder is returned so callers can prefill its fields.
     */
    private ShuangShiItemViewHolder initViewForUseDetails(final NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, final boolean isInsertView, final ImageView oldImageView) {
        final ShuangShiItemViewHolder shuangShiItemViewHolder = getShuangShiItemViewHolder();
        shuangShiItemViewHolder.itemTitle.setVisibility(View.VISIBLE);
        shuangShiItemViewHolder.deleteIv.setVisibility(View.INVISIBLE);
        // Copy reads the source item's fields from the tags set on the clicked copy icon, creates
        // a new item through copyView, and copies each field that has text. For example, a source
        // item with htsbbm_et and sbh_et filled and the other fields empty produces a new item
        // with just those two fields filled.
        shuangShiItemViewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShuangShiItemViewHolder shuangShiItemViewHolder1 = initViewForUseDetails(newOaInsertViewGroupViewHolder, false, (ImageView) v);
                // The tag keys are reused ids: new_oa_tag_company_name holds htsbbm_et, tag_object
                // holds sbh_et, new_oa_tag_stamp_type holds sjsydz_et, new_oa_tag_entity holds
                // ktrq_tv, and ehr_xin_id holds ktsc_tv.
                EditText editTextCompanyName = (EditText) v.getTag(R.id.new_oa_tag_company_name);
                if (EditTextUtils.isHaveValueForEditText(editTextCompanyName)) {
                    shuangShiItemViewHolder1.htsbbm_et.setText(EditTextUtils.getHaveValueForEditText(editTextCompanyName).value);
                }
                EditText editTextStampName = (EditText) v.getTag(R.id.tag_object);
                if (EditTextUtils.isHaveValueForEditText(editTextStampName)) {
                    shuangShiItemViewHolder1.sbh_et.setText(EditTextUtils.getHaveValueForEditText(editTextStampName).value);
                }
                EditText editTextStampType = (EditText) v.getTag(R.id.new_oa_tag_stamp_type);
                if (EditTextUtils.isHaveValueForEditText(editTextStampType)) {
                    shuangShiItemViewHolder1.sjsydz_et.setText(EditTextUtils.getHaveValueForEditText(editTextStampType).value);
                }
                TextView textView = (TextView) v.getTag(R.id.new_oa_tag_entity);
                if (textView.getText() != null) {
                    shuangShiItemViewHolder1.ktrq_tv.setText(textView.getText());
                }
                TextView ehrxin = (TextView) v.getTag(R.id.ehr_xin_id);
                if (ehrxin.getText() != null) {
                    shuangShiItemViewHolder1.ktsc_tv.setText(ehrxin.getText());
                }
            }
        });
        shuangShiItemViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // When confirmed, the item's root view, stored as the delete icon's tag, is
                // removed from the group. getCommitData walks the group's children, so a removed
                // item is no longer submitted.
                sureBackPopw = new NCommontPopw((Activity) mContext, "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v2) {
                        View view1 = (View) v.getTag();
                        newOaInsertViewGroupViewHolder.removeView(view1);
                        sureBackPopw.myDismiss();
                    }
                });
            }
        });
        // The open date is picked in a TimeDialog, and the text view is never typed into directly.
        OnClickSubscribeUtils.clickSubscribe1s(shuangShiItemViewHolder.ktrq_tv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
            @Override
            public void onClick(View v) {
                new TimeDialog(context, new TimeDialog.Callback() {

                    @Override
                    public void timeChosen(Calendar c, String dateStr) {
                        // Seconds and milliseconds are zeroed before formatting; the yyyy-MM-dd
                        // pattern keeps only the year, month and day in the shown text.
                        c.set(Calendar.SECOND, 0);
                        c.set(Calendar.MILLISECOND, 0);
                        Date d = c.getTime();
                        String date = format.format(d);
                        shuangShiItemViewHolder.ktrq_tv.setText(date);
                    }
                }, 0, null, null).show();
            }
        });
        // This root view is what goes into the group. getCommitData casts each group child's tag
        // to ShuangShiItemViewHolder, so the view needs that tag for the item to be read back.
        View view = shuangShiItemViewHolder.getViewForNewOa();
        // These tags let the shared copy and delete listeners find this item's root view and
        // fields from the clicked icon alone.
        shuangShiItemViewHolder.deleteIv.setTag(view);
        shuangShiItemViewHolder.copyIv.setTag(R.id.new_oa_tag_company_name, shuangShiItemViewHolder.htsbbm_et);
        shuangShiItemViewHolder.copyIv.setTag(R.id.new_oa_tag_stamp_type, shuangShiItemViewHolder.sjsydz_et);
        shuangShiItemViewHolder.copyIv.setTag(R.id.new_oa_tag_entity, shuangShiItemViewHolder.ktrq_tv);
        shuangShiItemViewHolder.copyIv.setTag(R.id.tag_object, shuangShiItemViewHolder.sbh_et);
        shuangShiItemViewHolder.copyIv.setTag(R.id.ehr_xin_id, shuangShiItemViewHolder.ktsc_tv);
        // A new blank item is appended; a copy goes through copyView with the icon that was
        // clicked.
        if (isInsertView) {
            newOaInsertViewGroupViewHolder.insertView(view);
        } else {
            newOaInsertViewGroupViewHolder.copyView(oldImageView, view);
        }

        return shuangShiItemViewHolder;
    }

    /**
     * Checks the fields in a fixed order: area, campus, device type, chosen person, each detail
     * item, then the optional remark. At the first failure it shows a toast and returns null, so
     * callers must treat null as "do not submit". The input row must have been bound, because its
     * holder is used without a null check.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean dataBean = new NewOaCommon01ApplyRequest.DataBean();
        if (EditTextUtils.isHaveValueForEditText(shuangShiInputItemViewHolder.dq_et)) {
            dataBean.areaName = EditTextUtils.getHaveValueForEditText(shuangShiInputItemViewHolder.dq_et).value;
        } else {
            ToastAlert.showShortForNewOa("请输入地区");
            return null;
        }
        if (EditTextUtils.isHaveValueForEditText(shuangShiInputItemViewHolder.xq_et)) {
            dataBean.campusName = EditTextUtils.getHaveValueForEditText(shuangShiInputItemViewHolder.xq_et).value;
        } else {
            ToastAlert.showShortForNewOa("请输入校区");
            return null;
        }
        // A value of -1 means no device type is selected; any other value is sent as it is.
        if (shuangShiInputItemViewHolder.getWhitchBeSelected() != -1) {
            dataBean.equipmentType = shuangShiInputItemViewHolder.getWhitchBeSelected();
        } else {
            ToastAlert.showShortForNewOa("请选择设备类型");
            return null;
        }
        // This is the User that setNameAndPic stored; cancelNameAndPic clears it.
        User jsrInfo = (User) shuangShiInputItemViewHolder.select_sqr_tv.getTag();
        if (jsrInfo != null) {
            dataBean.userId = jsrInfo.userId;
        } else {
            ToastAlert.showShortForNewOa("请选择设备负责人");
            return null;
        }
        // If the detail group was never bound, the request is refused. If the group exists but has
        // no children, detailAddReqs is left unset and the request is still returned.
        if (newOaInsertViewGroupViewHolderForUseDetail != null) {
            ShuangShiItemViewHolder shuangShiItemViewHolder = null;
            LinearLayout linearLayout = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
            int childCount = linearLayout.getChildCount();
            if (childCount > 0) {
                List<NewOaCommon01ApplyRequest.DetailAddReqs> detailAddReqsList = new ArrayList<>();
                for (int i = 0; i < childCount; i++) {
                    NewOaCommon01ApplyRequest.DetailAddReqs detailAddReqs = new NewOaCommon01ApplyRequest.DetailAddReqs();
                    // A child whose tag is not set makes the whole submit fail with a generic
                    // toast.
                    shuangShiItemViewHolder = (ShuangShiItemViewHolder) linearLayout.getChildAt(i).getTag();
                    if (shuangShiItemViewHolder != null) {
                        if (EditTextUtils.isHaveValueForEditText(shuangShiItemViewHolder.htsbbm_et)) {
                            detailAddReqs.classNum = EditTextUtils.getHaveValueForEditText(shuangShiItemViewHolder.htsbbm_et).value;
                        } else {
                            // The toast names the item by its 1-based place in the group, so the
                            // second child (i = 1) appears as "明细2".
                            ToastAlert.showShortForNewOa("开通明细-明细" + (i + 1) + "：请输入设备名称");
                            return null;
                        }
                        if (EditTextUtils.isHaveValueForEditText(shuangShiItemViewHolder.sbh_et)) {
                            detailAddReqs.equipmentNum = EditTextUtils.getHaveValueForEditText(shuangShiItemViewHolder.sbh_et).value;
                        } else {
                            ToastAlert.showShortForNewOa("开通明细-明细" + (i + 1) + "：请输入设备编码");
                            return null;
                        }
                        String openTime = shuangShiItemViewHolder.ktrq_tv.getText().toString();
                        if (openTime == null || "".equals(openTime)) {
                            ToastAlert.showShortForNewOa("开通明细-明细" + (i + 1) + "：请选择开通日期");
                            return null;
                        }
                        try {
                            detailAddReqs.openDate = TimeUtils.dateToStamp(openTime);
                        } catch (Exception e) {
                            ToastAlert.showShortForNewOa("开通明细-明细" + (i + 1) + "：请选择开通日期");
                        }
                        // The open duration is sent as whatever ktsc_tv shows, with no check, so
                        // it can be empty.
                        detailAddReqs.openDuration = shuangShiItemViewHolder.ktsc_tv.getText().toString();
                        if (EditTextUtils.isHaveValueForEditText(shuangShiItemViewHolder.sjsydz_et)) {
                            detailAddReqs.realAddr = EditTextUtils.getHaveValueForEditText(shuangShiItemViewHolder.sjsydz_et).value;
                        } else {
                            ToastAlert.showShortForNewOa("开通明细-明细" + (i + 1) + "：请输入实际使用地址");
                            return null;
                        }
                        detailAddReqsList.add(detailAddReqs);
                    } else {
                        ToastAlert.showShortForNewOa("提交失败");
                        return null;
                    }
                }
                dataBean.detailAddReqs = detailAddReqsList;
            }
        } else {
            ToastAlert.showShortForNewOa("请输入明细");
            return null;
        }

        // Text typed in the bound remark field wins. If the field is bound but empty, no remark is
        // sent, because the saved remark was already moved into the field and cleared at bind
        // time.
        if (newOaComputerApplyReasonViewHolder != null
                && EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt)) {
            dataBean.applyRemark = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt).value;
        } else if (newOaComputerApplyReasonViewHolder == null && common01Response != null && common01Response.data != null) {
            // The remark row was never bound, so the saved remark is sent unchanged.
            dataBean.applyRemark = common01Response.data.applyRemark;
        }

        newOaCommon01ApplyRequest.data = dataBean;
        return newOaCommon01ApplyRequest;
    }

    /**
     * The fixed rows are, in order: header (0), flow number (23), main inputs (39), detail group
     * (38), add button (33) and remark (40). After them comes one node row (3) for each approve
     * node with a non-null name. If applyDetailRespDto is set, its approveNodes list must be
     * non-null.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);
        typeList.add(39);
        typeList.add(38);
        typeList.add(33);
        typeList.add(40);
        if (applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;
            int size = approveNodes.size();
            for (int i = 0; i < size; i++) {
                if (approveNodes.get(i).name != null) {
                    typeList.add(3);
                    // The key is the position the node row has just taken in typeList, so it lines
                    // up with the position that onBindViewHolder receives.
                    nodesMap.put(typeList.size() - 1, i);
                }
            }
        }
    }

    /**
     * Positions beyond typeList's size are never asked for, because getItemCount returns that same
     * size.
     */
    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }
}
