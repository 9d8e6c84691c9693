/*
 * Drives a RecyclerView form with a fixed row order built by createTypeList: a header, a flow
 * number, a department and type picker, a growing group of item detail cards, an add-card button,
 * a sum row, an attachment grid and a remark box, followed by one row per named approval node.
 * onCreateViewHolder maps each type id to a holder. onBindViewHolder keeps the bound holders in
 * fields so that getCommitData can later read the form back, validate it and build a
 * NewOaCommon01ApplyRequest. Saved data from setCommon01Response is pushed into the rows during
 * binding, and each copied value is then nulled or flagged as used, so a rebind does not overwrite
 * the user's edits. Each detail card recomputes its own total from price and quantity and
 * refreshes the sum row through getHeJi.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.chanPinZengZhi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.common.utils.TextViewUtil;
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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ChanPinZengZhiSelectItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ChanPinZengZhiWuZiItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.MuiltInputItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaInsertViewGroupViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampAddButtonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply.NewOaSingleAndMultipleSelectActivity;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextWatcherUtilsForObject;
import com.melnono.oa.ui.view.badgeview.MathUtil;
import com.wb.baselib.view.NCommontPopw;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Inflating and starting activities use the inherited context field, while mContext is kept only
 * to be cast to Activity for the delete confirmation popup.
 */
public class ChanPinZengZhiAdapter extends BaseApprovalAdapter {

    /**
     * The holder fields below are assigned in onBindViewHolder and stay null until their row is
     * first bound; getCommitData, setTypeSign and the text watchers read them from these fields.
     */
    private ChanPinZengZhiSelectItemViewHolder chanPinZengZhiSelectItemViewHolder;
    /**
     * The first detail card, created on the first bind of the group row; the first saved list
     * entry fills it before any further cards are added.
     */
    private ChanPinZengZhiWuZiItemViewHolder chanPinZengZhiWuZiItemViewHolder;
    private MuiltInputItemViewHolder muiltInputItemViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;

    private Context mContext;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    /**
     * The view type for each adapter position; getItemViewType and getItemCount read it, and
     * createTypeList replaces it.
     */
    private List<Integer> typeList = new ArrayList<>();
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForUseDetail;
    /**
     * Maps the adapter position of an approval node row to that node's index in approveNodes. For
     * example, if only nodes 0 and 2 have names, positions 8 and 9 map to 0 and 2.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    public List<ApproveNodes> approveNodes;

    /**
     * True until the group row is bound for the first time; it keeps a rebind from creating a
     * second first card.
     */
    private boolean isFristUserDetails = true;
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;

    private Common01Response common01Response;
    private int orderStatus;
    private NCommontPopw sureBackPopw;

    private String status = "";
    /**
     * The chosen department number from 1 to 7, or -1 while none is chosen; getCommitData refuses
     * to build a request while it is -1.
     */
    private int typeSign = -1;

    /**
     * Lets saved attachments load into the picture adapter only on the first bind of the picture
     * row, so a rebind does not reset the user's picture changes.
     */
    private boolean isHaveUseOldPic = true;

    public ChanPinZengZhiAdapter(Context context) {
        super(context);
        this.mContext = context;
        // Builds the row list at once, so until setCommon01Response is called there are only the
        // eight form rows and no approval node rows.
        initData();
    }

    /**
     *
     * @param typeSign 事业部类型
     *              "1":"公职事业部"
     *              "2":"红领培优事业部"
     *              "3":"事业单位事业部"
     *              "4":"教师事业部"
     *              "5":"医疗卓坤事业部"
     *              "6":"金融事业部"
     *              "7":"部队事业部"
     */
    public void setTypeSign(int typeSign) {
        // Writes straight into the picker holder, so it works only after the picker row has been
        // bound. A number outside 1 to 7 leaves the label set to a valueshow the switch never
        // filled.
        this.typeSign = typeSign;
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = getNewOaSealCaseEntity(typeSign);
        chanPinZengZhiSelectItemViewHolder.cpsssyb_tv.setText(newOaSealCaseEntity.valueshow);
    }

    /**
     * Turns a department number into its display name and key; the key is the number as text, so 4
     * gives key "4". A number outside 1 to 7 matches no case and returns an entity whose fields
     * the switch never filled. The picker list and getCommitData both use this same table.
     */
    private NewOaSealCase.NewOaSealCaseEntity getNewOaSealCaseEntity(int type) {
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
        switch (type) {
            case 1:
                newOaSealCaseEntity.valueshow = "公职事业部";
                newOaSealCaseEntity.valuekey = "1";
                break;
            case 2:
                newOaSealCaseEntity.valueshow = "红领培优事业部";
                newOaSealCaseEntity.valuekey = "2";
                break;
            case 3:
                newOaSealCaseEntity.valueshow = "事业单位事业部";
                newOaSealCaseEntity.valuekey = "3";
                break;
            case 4:
                newOaSealCaseEntity.valueshow = "教师事业部";
                newOaSealCaseEntity.valuekey = "4";
                break;

            case 5:
                newOaSealCaseEntity.valueshow = "医疗卓坤事业部";
                newOaSealCaseEntity.valuekey = "5";
                break;
            case 6:
                newOaSealCaseEntity.valueshow = "金融事业部";
                newOaSealCaseEntity.valuekey = "6";
                break;
            case 7:
                newOaSealCaseEntity.valueshow = "部队事业部";
                newOaSealCaseEntity.valuekey = "7";
                break;
        }
        return newOaSealCaseEntity;
    }


    /**
     * Reads a field of the argument right away, so a null argument throws a NullPointerException.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        // The process detail must be set before initData runs, because createTypeList appends the
        // approval node rows from it.
        this.applyDetailRespDto = this.common01Response.applyDetailRespDto;
        initData();
        // Rebinds every row, and the bind steps then pick up the saved values stored just above.
        notifyDataSetChanged();
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The one place that rebuilds the rows; the constructor and setCommon01Response both call it.
     */
    private void initData() {
        createTypeList();
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }


    /**
     * Created on the first bind of the picture row and null until then; checkImgNoError hands it
     * to picPathsOrSaved together with the saved attachment text.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;

    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every id that createTypeList adds has a case here; an id without a case would return a
        // null holder.
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0://头部信息
                View view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(view);
                break;
            case 23: //流程编号
                View NewOaNumTypeViewHolder = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                holder = new NewOaNumTypeViewHolder(NewOaNumTypeViewHolder);
                break;
            case 3: //流程审批节点信息
                View approve_node_item = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent,
                        false);
                holder = new ApproveNodeViewHolder(approve_node_item);
                break;
            case 57: //产品项目
                View chanPinZengZhiSelectItemViewHolder = LayoutInflater.from(context).inflate(R.layout.chanpin_zengzhi_select_item,
                        parent,
                        false);
                holder = new ChanPinZengZhiSelectItemViewHolder(chanPinZengZhiSelectItemViewHolder);
                break;
            case 38: //新增viewgroup
                View newOaInsertViewGroupViewHolder = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup,
                        parent,
                        false);
                holder = new NewOaInsertViewGroupViewHolder(newOaInsertViewGroupViewHolder);
                break;
            case 33://新增按钮
                View newOaStampAddButtonViewHolder = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail,
                        parent,
                        false);
                holder = new NewOaStampAddButtonViewHolder(newOaStampAddButtonViewHolder);
                break;
            case 58://合计金额
                View muiltInputItemViewHolder = LayoutInflater.from(context).inflate(R.layout.muilt_input_item, parent,
                        false);
                holder = new MuiltInputItemViewHolder(muiltInputItemViewHolder);
                break;
            case 84: //addpic
                View computerAddPicViewHolder = LayoutInflater.from(context).inflate(R.layout
                                .newoa_computer_add_pic,
                        parent,
                        false);
                holder = new NewOaUpDateFileViewHolder(computerAddPicViewHolder);
                break;
            case 59: //备注
                View newOaCommonNewadd = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason,
                        parent,
                        false);
                holder = new NewOaComputerApplyReasonViewHolder(newOaCommonNewadd);
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            final ApproveHeadViewHolder approveHeadViewHolder = (ApproveHeadViewHolder) holder;
            // Hides the plain status label on the header; the status is shown only as the stamp
            // image further down.
            approveHeadViewHolder.statusTv.setVisibility(View.GONE);
            // Shows the user held by BeanManager, not a name read from common01Response.
            User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewHolder.circleImageView);
            approveHeadViewHolder.userNameTv.setText(user.userName);
            // Tapping the header opens the person page with a FollowDataItem that carries only the
            // user id.
            approveHeadViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent PersonInfoActivity = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                    followDataItem.userId = user.userId;
                    PersonInfoActivity.putExtra("personInfo", followDataItem);
                    context.startActivity(PersonInfoActivity);
                }
            });
            // The pending stamp shows for any orderStatus other than 1 or 2, including the default
            // 0 when setOrderStatus was never called.
            if (2 != orderStatus && 1 != orderStatus) {
                approveHeadViewHolder.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewHolder.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            } else {
                approveHeadViewHolder.statusUpIv.setVisibility(View.GONE);
            }
        } else if (holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("产品增值服务申请");
            // A NullPointerException here, for example when common01Response or its application is
            // null, is caught and ignored, so the row stays as far as it was filled.
            try {
                if (2 != orderStatus && 1 != orderStatus) {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                    // The flow number is filled in only on the pending branch; the other branch
                    // leaves that text as the layout has it.
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
                } else {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                }
            } catch (NullPointerException e) {
            }
        } else if (holder instanceof ChanPinZengZhiSelectItemViewHolder) {
            // Keeps this holder so that setTypeSign and getCommitData can reach the picker.
            chanPinZengZhiSelectItemViewHolder = (ChanPinZengZhiSelectItemViewHolder) holder;
            chanPinZengZhiSelectItemViewHolder.cpsssyb_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the shared select screen with all seven departments, using
                    // startActivity, so no result comes back to this adapter; the chosen value has
                    // to reach setTypeSign from outside.
                    Intent newOaSingleAndMultipleSelectActivity = new Intent(context, NewOaSingleAndMultipleSelectActivity.class);
                    Bundle Bundle = new Bundle();
                    NewOaSealCase nosc = new NewOaSealCase();
                    nosc.list = new ArrayList<>();
                    for (int i = 1; i <= 7; i++) {
                        nosc.list.add(getNewOaSealCaseEntity(i));
                    }
                    Bundle.putSerializable("newOaSealCase", nosc);
                    newOaSingleAndMultipleSelectActivity.putExtras(Bundle);
                    newOaSingleAndMultipleSelectActivity.putExtra("whitchBeSelected", 0);
                    newOaSingleAndMultipleSelectActivity.putExtra("title", "产品所属事业部");
                    context.startActivity(newOaSingleAndMultipleSelectActivity);
                }
            });
            // The saved department and type are applied once and then nulled, so a later rebind
            // keeps whatever the user picked. A non-numeric saved id makes Integer.parseInt throw
            // here.
            if (common01Response != null && common01Response.apply != null) {
                NewOaCommon01ApplyRequest.Apply apply = common01Response.apply;
                if (apply.businessDeptmentId != null) {
                    setTypeSign(Integer.parseInt(apply.businessDeptmentId));
                    apply.businessDeptmentId = null;
                }

                if (apply.appliType != null) {
                    // The saved appliType counts from 1 while the picker index counts from 0, so a
                    // saved "2" selects index 1; getCommitData maps the index back the same way.
                    chanPinZengZhiSelectItemViewHolder.setSelected((Integer.parseInt(apply.appliType) - 1), true);
                    apply.appliType = null;
                }
            }
        } else if (holder instanceof NewOaInsertViewGroupViewHolder) {
            NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder = (NewOaInsertViewGroupViewHolder) holder;
            // The first bind creates the first card and remembers the group holder, which every
            // later card, getHeJi and getCommitData rely on.
            if (isFristUserDetails) {
                isFristUserDetails = false;
                newOaInsertViewGroupViewHolder.isNeedSetTitle = true;
                this.newOaInsertViewGroupViewHolderForUseDetail = newOaInsertViewGroupViewHolder;
                chanPinZengZhiWuZiItemViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolder, true, null);
                chanPinZengZhiWuZiItemViewHolder.itemTitle.setVisibility(View.VISIBLE);
            }
            // The first saved entry fills the existing first card and each further entry gets a
            // new card appended, so three saved entries become three cards. The list is nulled
            // afterwards so that a rebind does not add the cards again.
            if (common01Response != null && common01Response.list != null) {
                boolean isFirstItem = true;
                for (NewOaCommon01ApplyRequest.CommonList list : common01Response.list) {
                    if (isFirstItem) {
                        setListValue(list, chanPinZengZhiWuZiItemViewHolder);
                        isFirstItem = false;
                    } else {
                        setListValue(list, initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null));
                    }
                }
                common01Response.list = null;
            }
        } else if (holder instanceof NewOaStampAddButtonViewHolder) {
            NewOaStampAddButtonViewHolder newOaStampAddButtonViewHolder = (NewOaStampAddButtonViewHolder) holder;
            // Each tap appends a blank card to the group holder remembered from the first bind of
            // the group row.
            newOaStampAddButtonViewHolder.commentTv.setText("添加物资明细");
            //添加明细
            newOaStampAddButtonViewHolder.addUseDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                }
            });
        } else if (holder instanceof MuiltInputItemViewHolder) {
            // The sum row first shows the live total from getHeJi; a saved totalMoney then
            // replaces it once and is nulled. setMoneyTextView drops a fraction of exactly ".0",
            // so a getHeJi result of 12.0 shows as "12", and the -1 returned when no group is
            // bound shows as "-1".
            this.muiltInputItemViewHolder = (MuiltInputItemViewHolder) holder;
            muiltInputItemViewHolder.textview_ll.setVisibility(View.VISIBLE);
            muiltInputItemViewHolder.line2.setVisibility(View.GONE);
            setMoneyTextView(getHeJi() + "", muiltInputItemViewHolder.textview_tv);
            if (common01Response != null && common01Response.apply != null) {
                NewOaCommon01ApplyRequest.Apply apply = common01Response.apply;
                if (apply.totalMoney != null) {
                    setMoneyTextView(apply.totalMoney, muiltInputItemViewHolder.textview_tv);
                    apply.totalMoney = null;
                }
            }
        } else if (holder instanceof NewOaUpDateFileViewHolder) {
            // Kept so the picture row holder is reachable after binding; the commit reads the
            // pictures through newOaComputerAddPicAdapter rather than through this holder.
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            //设置标题
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("附件");
            //设置标识
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setVisibility(View.VISIBLE);
            // The 10 MB stated here matches the byte limit that checkImgNoError enforces.
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过" + 10 + "MB");
            // The adapter, the four-column grid and the spacing decoration are set up only once,
            // so rebinding does not stack a second decoration on the list.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager manager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(manager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }
            // The saved attachment text is parsed as a JSON array of objects with url and name.
            // Each url is shown as a picture, and its name is stored in stringStringMap so the
            // commit can send the original name back. A parse error is printed, and the adapter
            // list is then left as it was.
            if (common01Response != null && common01Response.application != null && common01Response.application.attachment != null && isHaveUseOldPic) {
                isHaveUseOldPic = false;
                List<UploadFile> list = new ArrayList<>();
                try {
                    JSONArray attachmentjsona = new JSONArray(common01Response.application.attachment);
                    for (int i = 0; i < attachmentjsona.length(); i++) {
                        JSONObject json = attachmentjsona.optJSONObject(i);
                        UploadFile uploadFile = new UploadFile();
                        uploadFile.url = json.optString("url");
                        list.add(uploadFile);
                        stringStringMap.put(uploadFile.url, json.optString("name"));
                    }
                    newOaComputerAddPicAdapter.setPicPathList(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            this.newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) holder;
            //设置标题
            newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("备注");
            // The remark is optional, so the red star and the divider lines are hidden below.
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("可不填");
            newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/200");
            newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.GONE);
            newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.GONE);
            newOaComputerApplyReasonViewHolder.topHighView.setVisibility(View.GONE);
            // The counter label shows whatever TextWatcherUtilsForObject reports for a
            // 200-character limit, while the LengthFilter below actually stops input past 200
            // characters.
            new TextWatcherUtilsForObject().setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder resultSpan, String resultStr) {
                    newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(resultSpan);
                }
            });
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
            // A saved remark is put into the box once and then nulled, so a rebind keeps the
            // user's text.
            if (common01Response != null && common01Response.apply != null) {
                NewOaCommon01ApplyRequest.Apply apply = common01Response.apply;
                if (apply.bz != null) {
                    newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(apply.bz);
                    apply.bz = null;
                }
            }
        } else if (holder instanceof ApproveNodeViewHolder) { //填放流程审批节点的位置
            // Node rows exist only when createTypeList found approval nodes. nodesMap turns the
            // adapter position into the node index, and that index is passed on to the shared node
            // renderer together with the list size.
            if (approveNodes != null) {
                int listPosition = nodesMap.get(position);
                ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holder;
                // Suggestion and time are cleared first because a recycled holder may still show
                // text from another node.
                approveNodeViewHolder.approvalSuggestTv.setText("");
                approveNodeViewHolder.nodeTimeTv.setText("");
                ApproveNodes approveNodes1 = approveNodes.get(listPosition);
                ApplyDetailCellEntity.ApproveNodeEntity approveNodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
                approveNodeEntity.statusEnum = new ConstantEntity();
                approveNodeEntity.statusEnum.desc = approveNodes1.taskStatusStr;
                // The time is copied only when the node has an end time, so an unfinished node
                // leaves createTime as the new entity had it.
                if (approveNodes1.endTime != null) {
                    approveNodeEntity.createTime = approveNodes1.endTime;
                }
                approveNodeEntity.staffs = approveNodes1.staffList;
                approveNodeEntity.remark = approveNodes1.comment;
                operateOrganizationNodeForNewOa(approveNodeViewHolder, approveNodeEntity, listPosition, approveNodes.size());
            }
        }
    }

    /**
     * Limits a numeric box to two decimals and at most ten digits without a dot. Each correction
     * calls setText, which runs this watcher again on the corrected text, and later checks in the
     * same call work on the already corrected s.
     */
    public void afterDotTwo(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // A dot may follow at most eight integer digits. With nine or more, the text
                    // is cut to its first nine characters, so the dot is lost: typing "." after
                    // "123456789" leaves "123456789".
                    if (s.toString().indexOf(".") > 8) {
                        s = s.toString().subSequence(0, 9);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                } else {
                    // Without a dot, anything past ten digits is cut off, and the cursor is placed
                    // at the end.
                    if (s.toString().length() > 10) {
                        s = s.toString().subSequence(0, 10);
                        editText.setText(s);
                        editText.setSelection(10);
                    }
                }

                // More than two digits after the dot are cut, so "3.145" becomes "3.14".
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }

                // A leading zero followed by anything other than a dot is cut back to "0", so "07"
                // becomes "0", while "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the box itself instead of s, so it sees any correction already made in
                // onTextChanged.
                Editable editable = editText.getText();
                if (editable != null) {
                    String new1 = editable.toString().trim();
                    if (new1 != null && !new1.equals("")) {
                        String substring = new1.substring(0, 1);
                        // A leading dot gets a zero put in front, so ".5" becomes "0.5" with the
                        // cursor after the zero.
                        if (substring.equals(".")) {
                            editText.setText("0" + new1);
                            editText.setSelection(2);
                        }
                    }
                }
            }
        });
    }

    /**
     * Fills a card from a saved entry. Numeric fields go through setMoneyEdit, so a price of
     * "25.0" shows as "25". Setting price and quantity fires the card's watchers, which update its
     * total and the sum row.
     */
    private void setListValue(NewOaCommon01ApplyRequest.CommonList list, ChanPinZengZhiWuZiItemViewHolder chanPinZengZhiWuZiItemViewHolder) {
        chanPinZengZhiWuZiItemViewHolder.wzmc_et.setText(list.name);//物资名称
        chanPinZengZhiWuZiItemViewHolder.gg_et.setText(list.model);//规格
        chanPinZengZhiWuZiItemViewHolder.gys_et.setText(list.supplier);//供应商
        setMoneyEdit(list.price, chanPinZengZhiWuZiItemViewHolder.dj_et);//单价
        setMoneyEdit(list.num, chanPinZengZhiWuZiItemViewHolder.sl_et);//数量
        chanPinZengZhiWuZiItemViewHolder.bh_et.setText(list.classNo);//班号
        setMoneyEdit(list.hours, chanPinZengZhiWuZiItemViewHolder.xs_et);//学时
        setMoneyEdit(list.tuition, chanPinZengZhiWuZiItemViewHolder.xf_et);//学费

    }

    /**
     * Inflating with no parent leaves the view without layout params, so full width and
     * wrap-content height are set here by hand.
     */
    private ChanPinZengZhiWuZiItemViewHolder getChanPinZengZhiItemViewHolder() {
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        View currentShowItemView = LayoutInflater.from(context).inflate(R.layout.chanpin_zengzhi_wuzi_item, null);
        currentShowItemView.setLayoutParams(relativeParams);
        ChanPinZengZhiWuZiItemViewHolder chanPinZengZhiItemViewHolder = new ChanPinZengZhiWuZiItemViewHolder(currentShowItemView);
        return chanPinZengZhiItemViewHolder;
    }

    /**
     * Creates a card and wires its copy and delete icons. It then either appends the card
     * (isInsertView) or hands it to copyView with the tapped copy icon (oldImageView), and finally
     * adds number formatting and total recalculation. It returns the new holder so callers can
     * fill it.
     */
    private ChanPinZengZhiWuZiItemViewHolder initViewForUseDetails(final NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, final boolean isInsertView, ImageView oldImageView) {
        final ChanPinZengZhiWuZiItemViewHolder chanPinZengZhiItemViewHolder = getChanPinZengZhiItemViewHolder();
        //显示标题,隐藏删除按钮
        chanPinZengZhiItemViewHolder.itemTitle.setVisibility(View.VISIBLE);
        chanPinZengZhiItemViewHolder.deleteIv.setVisibility(View.INVISIBLE);
        //设置复制功能
        chanPinZengZhiItemViewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChanPinZengZhiWuZiItemViewHolder newChanPinZengZhiItemViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolder, false, (ImageView) v);
                ChanPinZengZhiWuZiItemViewHolder oldChanPinZengZhiItemViewHolder = (ChanPinZengZhiWuZiItemViewHolder) v.getTag(R.id.chanping_zengzhi_shenqing);
                if (EditTextUtils.isHaveValueForEditText(oldChanPinZengZhiItemViewHolder.wzmc_et)) {//物资名称
                    newChanPinZengZhiItemViewHolder.wzmc_et.setText(oldChanPinZengZhiItemViewHolder.wzmc_et.getEditableText().toString());
                }
                if (EditTextUtils.isHaveValueForEditText(oldChanPinZengZhiItemViewHolder.gg_et)) {//规格
                    newChanPinZengZhiItemViewHolder.gg_et.setText(oldChanPinZengZhiItemViewHolder.gg_et.getEditableText().toString());
                }
                if (EditTextUtils.isHaveValueForEditText(oldChanPinZengZhiItemViewHolder.gys_et)) {//供应商
                    newChanPinZengZhiItemViewHolder.gys_et.setText(oldChanPinZengZhiItemViewHolder.gys_et.getEditableText().toString());
                }
                if (EditTextUtils.isHaveValueForEditText(oldChanPinZengZhiItemViewHolder.dj_et)) {//单价
                    newChanPinZengZhiItemViewHolder.dj_et.setText(oldChanPinZengZhiItemViewHolder.dj_et.getEditableText().toString());
                }
                if (EditTextUtils.isHaveValueForEditText(oldChanPinZengZhiItemViewHolder.sl_et)) {//数量
                    newChanPinZengZhiItemViewHolder.sl_et.setText(oldChanPinZengZhiItemViewHolder.sl_et.getEditableText().toString());
                }
                if (TextViewUtil.isHaveValueForTextView(oldChanPinZengZhiItemViewHolder.zj_tv)) {//总价
                    newChanPinZengZhiItemViewHolder.zj_tv.setText(oldChanPinZengZhiItemViewHolder.zj_tv.getText().toString());
                }

                if (EditTextUtils.isHaveValueForEditText(oldChanPinZengZhiItemViewHolder.bh_et)) {//班号
                    newChanPinZengZhiItemViewHolder.bh_et.setText(oldChanPinZengZhiItemViewHolder.bh_et.getEditableText().toString());
                }
                if (EditTextUtils.isHaveValueForEditText(oldChanPinZengZhiItemViewHolder.xs_et)) {//学时
                    newChanPinZengZhiItemViewHolder.xs_et.setText(oldChanPinZengZhiItemViewHolder.xs_et.getEditableText().toString());
                }
                if (EditTextUtils.isHaveValueForEditText(oldChanPinZengZhiItemViewHolder.xf_et)) {//学费
                    newChanPinZengZhiItemViewHolder.xf_et.setText(oldChanPinZengZhiItemViewHolder.xf_et.getEditableText().toString());
                }
            }
        });

        chanPinZengZhiItemViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v1) {
                // Asks for confirmation in a popup that needs mContext to be an Activity. On
                // confirm, the card root stored in the delete icon's plain tag is removed from the
                // group, and the sum row is refreshed if it has been bound.
                sureBackPopw = new NCommontPopw((Activity) mContext, "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View currentShowItemView = (View) v1.getTag();
                        newOaInsertViewGroupViewHolder.removeView(currentShowItemView);
                        if (muiltInputItemViewHolder != null) {
                            setMoneyTextView(getHeJi() + "", muiltInputItemViewHolder.textview_tv);
                        }
                        sureBackPopw.myDismiss();
                    }
                });
            }
        });
        // The delete icon carries the card root and the copy icon carries the holder under a keyed
        // tag; the two click handlers above find their card through these tags.
        View viewForNewOa = chanPinZengZhiItemViewHolder.getViewForNewOa();
        //设置标记,从而达到在视图中获取到holder的目的
        chanPinZengZhiItemViewHolder.deleteIv.setTag(viewForNewOa);
        chanPinZengZhiItemViewHolder.copyIv.setTag(R.id.chanping_zengzhi_shenqing, chanPinZengZhiItemViewHolder);
        //插入
        if (isInsertView) {
            newOaInsertViewGroupViewHolder.insertView(viewForNewOa);
        } else {
            newOaInsertViewGroupViewHolder.copyView(oldImageView, viewForNewOa);
        }

        // Keeps the first card's title visible after each insert.
        if (chanPinZengZhiWuZiItemViewHolder != null) {
            chanPinZengZhiWuZiItemViewHolder.itemTitle.setVisibility(View.VISIBLE);
        }
        //设置数字输入框的格式

        afterDotTwo(chanPinZengZhiItemViewHolder.dj_et);
        afterDotTwo(chanPinZengZhiItemViewHolder.sl_et);
        afterDotTwo(chanPinZengZhiItemViewHolder.xs_et);
        afterDotTwo(chanPinZengZhiItemViewHolder.xf_et);

        //总价 = 单价 * 数量,单价或数量变化时重新计算总价和合计

        //1.首先对单价进行添加数量变化的监听
        chanPinZengZhiItemViewHolder.dj_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //当数量和单价都不为空的时候，才进行赋值展示
                if (EditTextUtils.isHaveValueForEditText(chanPinZengZhiItemViewHolder.dj_et) && EditTextUtils.isHaveValueForEditText(chanPinZengZhiItemViewHolder.sl_et)) {
                    //获取单价和数量的StringValue
                    String djStr = EditTextUtils.getHaveValueForEditText(chanPinZengZhiItemViewHolder.dj_et).value;
                    String slStr = EditTextUtils.getHaveValueForEditText(chanPinZengZhiItemViewHolder.sl_et).value;
                    //当单价和数量都有值，计算总价结果
                    double djDouble = Double.parseDouble(djStr);
                    double slDouble = Double.parseDouble(slStr);
                    double mutileResult;
                    mutileResult = djDouble * slDouble;
                    setMoneyTextView(MathUtil.round_down(mutileResult, 2) + "", chanPinZengZhiItemViewHolder.zj_tv);
                } else {
                    double djDouble = 0.00;
                    double slDouble = 0.00;
                    double mutileResult;
                    mutileResult = djDouble * slDouble;
                    chanPinZengZhiItemViewHolder.zj_tv.setText(MathUtil.round_down(mutileResult, 2) + "");
                }

                if (muiltInputItemViewHolder != null) {

                    setMoneyTextView(getHeJi() + "", muiltInputItemViewHolder.textview_tv);
                }
            }
        });

        //2.对于数量进行添加输入框变化的监听，当数量变化的时候
        chanPinZengZhiItemViewHolder.sl_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //当数量和单价都不为空的时候，才进行赋值展示
                if (EditTextUtils.isHaveValueForEditText(chanPinZengZhiItemViewHolder.dj_et) && EditTextUtils.isHaveValueForEditText(chanPinZengZhiItemViewHolder.sl_et)) {
                    //获取单价和数量的StringValue
                    String djStr = EditTextUtils.getHaveValueForEditText(chanPinZengZhiItemViewHolder.dj_et).value;
                    String slStr = EditTextUtils.getHaveValueForEditText(chanPinZengZhiItemViewHolder.sl_et).value;
                    //当单价和数量都有值，计算总价结果
                    double djDouble = Double.parseDouble(djStr);
                    double slDouble = Double.parseDouble(slStr);
                    double mutileResult;
                    mutileResult = djDouble * slDouble;
                    setMoneyTextView(MathUtil.round_down(mutileResult, 2) + "", chanPinZengZhiItemViewHolder.zj_tv);

                } else {
                    double djDouble = 0.00;
                    double slDouble = 0.00;
                    double mutileResult;
                    mutileResult = djDouble * slDouble;
                    chanPinZengZhiItemViewHolder.zj_tv.setText(MathUtil.round_down(mutileResult, 2) + "");
                }

                if (muiltInputItemViewHolder != null) {
                    setMoneyTextView(getHeJi() + "", muiltInputItemViewHolder.textview_tv);
                }
            }
        });
        return chanPinZengZhiItemViewHolder;
    }

    /**
     * Adds the totals shown on every card in the group, skipping empty ones, and passes the sum
     * through MathUtil.round_down with 2. For example, cards showing 37.5 and 20 give 57.5. It
     * returns -1 when the group row has not been bound.
     */
    private double getHeJi() {
        if (newOaInsertViewGroupViewHolderForUseDetail != null) {
            int childCount = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup.getChildCount();
            double yunFeiHeji = 0;
            for (int i = 0; i < childCount; i++) {
                View childAt = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup.getChildAt(i);
                TextView zj_tv = childAt.findViewById(R.id.zj_tv);//总价
                if (TextViewUtil.isHaveValueForTextView(zj_tv)) {
                    yunFeiHeji += Double.parseDouble(zj_tv.getText().toString());
                }
            }
            return MathUtil.round_down(yunFeiHeji, 2);
        } else {
            return -1;
        }
    }

    /**
     * Builds the request from the form. On the first failed check it shows a toast and returns
     * null. It must be called only after the type row has been bound, because its holder is used
     * directly; unbound remark, picture and sum rows give what their binds would show.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        // Builds the request step by step; each failed check shows a toast and returns null before
        // the rest of the form is read.
        NewOaCommon01ApplyRequest applyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.Apply apply = new NewOaCommon01ApplyRequest.Apply();

        //事业部类型
        if (typeSign == -1) {
            ToastAlert.showShortForNewOa("请选择产品所属事业部");
            return null;
        }

        // The key and name come from the same table that the picker list is built from, so
        // typeSign 3 sends key "3".
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = getNewOaSealCaseEntity(typeSign);
        apply.businessDeptmentId = newOaSealCaseEntity.valuekey;
        apply.businessDeptmentName = newOaSealCaseEntity.valueshow;

        //赠送类型
        if (chanPinZengZhiSelectItemViewHolder.getWhitchBeSelected() == -1) {
            ToastAlert.showShortForNewOa("请选择申请类型");
            return null;
        }
        // Picker index 0 to 2 becomes appliType "1" to "3", the reverse of the bind step; any
        // other index leaves appliType and its name unset.
        int mutilType = chanPinZengZhiSelectItemViewHolder.getWhitchBeSelected();
        switch (mutilType) {
            case 0:
                apply.appliType = "1";
                apply.appliTypeName = "报班赠送";
                break;
            case 1:
                apply.appliType = "2";
                apply.appliTypeName = "通过赠送";
                break;
            case 2:
                apply.appliType = "3";
                apply.appliTypeName = "自营促销";
                break;
        }

        //备注
        if (null != newOaComputerApplyReasonViewHolder && EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt)) {
            // A bound remark box wins. If it is bound but empty, no remark is sent, even when one
            // was saved.
            apply.bz = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt).value;
        } else if (null == newOaComputerApplyReasonViewHolder && null != common01Response && null != common01Response.apply) {
            // The remark row was never bound, so the saved remark is sent unchanged.
            apply.bz = common01Response.apply.bz;
        }

        //图片
        applyRequest.taxiApplication = new NewOaCommon01ApplyRequest.TaxiApplication();
        // Pictures are checked before the details, so an oversized picture is reported even when a
        // detail card is incomplete.
        if (!checkImgNoError(applyRequest.taxiApplication)) {
            return null;
        }

        // The apply object is attached here and written to again below for the total; because the
        // request holds the same object, those later writes still reach it.
        applyRequest.apply = apply;

        //新增明细
        if (newOaInsertViewGroupViewHolderForUseDetail != null) {
            // Cards are read in screen order, and i + 1 in each toast is the card's position, so a
            // missing supplier on the second card reports number 2.
            LinearLayout insertViewGroup = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;//获取容器内的子View
            int childCount = insertViewGroup.getChildCount();
            // A bound group with no cards sends a request with no detail list and no total.
            if (childCount > 0) {
                List<NewOaCommon01ApplyRequest.DetailList> list = new ArrayList<>();
                for (int i = 0; i < childCount; i++) {
                    NewOaCommon01ApplyRequest.DetailList detailList = new NewOaCommon01ApplyRequest.DetailList();
                    // Each card root's own tag is cast to the card holder. A child with no tag
                    // stops the whole commit with a general failure toast.
                    Object tag = insertViewGroup.getChildAt(i).getTag();
                    if (tag != null) {
                        ChanPinZengZhiWuZiItemViewHolder usesDetailsItemViewHolder = (ChanPinZengZhiWuZiItemViewHolder) tag;
                        //物资名称
                        if (EditTextUtils.isHaveValueForEditText(usesDetailsItemViewHolder.wzmc_et)) {
                            detailList.name = EditTextUtils.getHaveValueForEditText(usesDetailsItemViewHolder.wzmc_et).value;
                        } else {
                            ToastAlert.showShortForNewOa("物资明细-序号" + (i + 1) + "：请输入物资名称");
                            return null;
                        }
                        //规格
                        if (EditTextUtils.isHaveValueForEditText(usesDetailsItemViewHolder.gg_et)) {
                            detailList.model = EditTextUtils.getHaveValueForEditText(usesDetailsItemViewHolder.gg_et).value;
                        } else {
                            ToastAlert.showShortForNewOa("物资明细-序号" + (i + 1) + "：请输入规格");
                            return null;
                        }

                        //供应商
                        if (EditTextUtils.isHaveValueForEditText(usesDetailsItemViewHolder.gys_et)) {
                            detailList.supplier = EditTextUtils.getHaveValueForEditText(usesDetailsItemViewHolder.gys_et).value;
                        } else {
                            ToastAlert.showShortForNewOa("物资明细-序号" + (i + 1) + "：请输入供应商");
                            return null;
                        }

                        //单价
                        if (EditTextUtils.isHaveValueForEditText(usesDetailsItemViewHolder.dj_et)) {
                            detailList.price = EditTextUtils.getHaveValueForEditText(usesDetailsItemViewHolder.dj_et).value;
                            // Price, quantity and hours must be above zero, while the fee may be
                            // zero: a fee of "0" passes, but hours of "0" stops the commit.
                            if (Double.parseDouble(detailList.price) > 0) {

                            } else {
                                ToastAlert.showShortForNewOa("物资明细-序号" + (i + 1) + "：单价必须>0");
                                return null;
                            }
                        } else {
                            ToastAlert.showShortForNewOa("物资明细-序号" + (i + 1) + "：请输入单价");
                            return null;
                        }
                        //数量
                        if (EditTextUtils.isHaveValueForEditText(usesDetailsItemViewHolder.sl_et)) {
                            detailList.num = EditTextUtils.getHaveValueForEditText(usesDetailsItemViewHolder.sl_et).value;
                            if (Double.parseDouble(detailList.num) > 0) {

                            } else {
                                ToastAlert.showShortForNewOa("物资明细-序号" + (i + 1) + "：数量必须>0");
                                return null;
                            }
                        } else {
                            ToastAlert.showShortForNewOa("物资明细-序号" + (i + 1) + "：请输入数量");
                            return null;
                        }

                        //班号
                        if (EditTextUtils.isHaveValueForEditText(usesDetailsItemViewHolder.bh_et)) {
                            detailList.classNo = EditTextUtils.getHaveValueForEditText(usesDetailsItemViewHolder.bh_et).value;
                        } else {
                            ToastAlert.showShortForNewOa("物资明细-序号" + (i + 1) + "：请输入班号");
                            return null;
                        }
                        //学时
                        if (EditTextUtils.isHaveValueForEditText(usesDetailsItemViewHolder.xs_et)) {
                            detailList.hours = EditTextUtils.getHaveValueForEditText(usesDetailsItemViewHolder.xs_et).value;
                            if (Double.parseDouble(detailList.hours) > 0) {

                            } else {
                                ToastAlert.showShortForNewOa("物资明细-序号" + (i + 1) + "：学时必须>0");
                                return null;
                            }
                        } else {
                            ToastAlert.showShortForNewOa("物资明细-序号" + (i + 1) + "：请输入学时");
                            return null;
                        }

                        //学费
                        if (EditTextUtils.isHaveValueForEditText(usesDetailsItemViewHolder.xf_et)) {
                            detailList.tuition = EditTextUtils.getHaveValueForEditText(usesDetailsItemViewHolder.xf_et).value;
                            if (Double.parseDouble(detailList.tuition) >= 0) {

                            } else {
                                ToastAlert.showShortForNewOa("物资明细-序号" + (i + 1) + "：学费必须≥0");
                                return null;
                            }
                        } else {
                            ToastAlert.showShortForNewOa("物资明细-序号" + (i + 1) + "：请输入学费");
                            return null;
                        }
                    } else {
                        ToastAlert.showShortForNewOa("提交失败");
                        return null;
                    }
                    list.add(detailList);
                }
                applyRequest.list = list;
                // The total is taken as the sum row shows it; if that row is bound but empty, no
                // total is sent.
                if (muiltInputItemViewHolder != null && TextViewUtil.isHaveValueForTextView(muiltInputItemViewHolder.textview_tv)) {
                    apply.totalMoney = muiltInputItemViewHolder.textview_tv.getText().toString();
                } else if (muiltInputItemViewHolder == null) {
                    // The sum row was never bound, so the total is the text its bind would show.
                    boolean hasSavedTotal = common01Response != null && common01Response.apply != null && common01Response.apply.totalMoney != null;
                    // For example, with no saved total and cards adding up to 57.5, the text sent
                    // is "57.5".
                    apply.totalMoney = moneyText(hasSavedTotal ? common01Response.apply.totalMoney : getHeJi() + "");
                }
            }


        } else {
            // A null group means the detail row was never bound, so there are no cards to read.
            ToastAlert.showShortForNewOa("请输入明细");
            return null;
        }
        return applyRequest;
    }

    /**
     * Maps a saved attachment url to its original file name. It is filled when saved attachments
     * are loaded, and checkImgNoError prefers it over the last path segment.
     */
    Map<String, String> stringStringMap = new HashMap<>();

    /**
     * 检查所选图片大小是否超过10MB
     */
    private boolean checkImgNoError(NewOaCommon01ApplyRequest.TaxiApplication computerApplication) {
        // The picture list comes from picPathsOrSaved, given the adapter (which may be null), the
        // saved attachment text and the name map.
        String saved = null != common01Response && null != common01Response.application ? common01Response.application.attachment : null;
        List<String> picPathListUnPost = picPathsOrSaved(newOaComputerAddPicAdapter, saved, stringStringMap);
        List<NewOaEngravingStampReApply.PicInfo> picInfoList = new ArrayList<>();
        NewOaEngravingStampReApply.PicInfo picInfo;
        int picPathCount = picPathListUnPost.size();
        // Each entry is named from the map when possible, otherwise from the text after its last
        // slash, so "/sdcard/a/b.jpg" becomes "b.jpg".
        for (String pic : picPathListUnPost) {
            picInfo = new NewOaEngravingStampReApply.PicInfo();
            String[] split = pic.split("/");
            if (split.length > 0) {
                if (stringStringMap.get(pic) != null) {
                    picInfo.name = stringStringMap.get(pic);
                } else {
                    picInfo.name = split[split.length - 1];
                }
            }
            picInfo.url = pic;
            picInfoList.add(picInfo);
        }

        List<Integer> isError = new ArrayList<>();
        for (int i = 0; i < picPathCount; i++) {
            String pic = picPathListUnPost.get(i);
            // Entries containing "http" count as already uploaded and skip the size check. A local
            // file over 10 × 1024 × 1024 = 10485760 bytes is recorded by its zero-based index.
            if (!pic.contains("http")) {
                if (FileUtil.isMoreThanManyBits(pic, 10 * 1024 * 1024)) {
                    isError.add(i);
                }
            }
        }
        // The toast lists the failing indexes joined by "、", so indexes 0 and 2 give "0、2", and
        // computerApplication is left untouched in that case.
        int size = isError.size();
        if (size > 0) {
            String faluePicPath = "";
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    faluePicPath += isError.get(i);
                } else {
                    faluePicPath = faluePicPath + "、" + isError.get(i);
                }
            }
            ToastAlert.showLong(context, "图片" + faluePicPath + "超过了10MB");
            return false;
        } else {
            // fileList is set only when at least one picture exists; with none, it stays as the
            // new TaxiApplication had it.
            if (picInfoList.size() > 0) {
                if (computerApplication != null) {
                    computerApplication.fileList = picInfoList;
                }
            }
            return true;
        }
    }

    /**
     * Eight fixed rows fill positions 0 to 7, and each approval node with a name adds one row
     * after them. A node without a name gets neither a row nor a nodesMap key.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);//头部信息
        typeList.add(23);//流程编号
        typeList.add(57);//产品项目
        typeList.add(38);//新增物资明细
        typeList.add(33);//新增底部按钮添加明细
        typeList.add(58);//金额价格

        typeList.add(84);//上传图片
        typeList.add(59);//备注
        if (null != applyDetailRespDto) { //审批节点
            approveNodes = applyDetailRespDto.approveNodes;
            // Once applyDetailRespDto is set, its approveNodes must not be null, since its size is
            // read directly.
            int size = approveNodes.size();
            for (int i = 0; i < size; i++) {
                ApproveNodes approveNodes1 = approveNodes.get(i);
                if (approveNodes1.name != null) {
                    typeList.add(3);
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
        return typeList.size();
    }

    /**
     * Shows a numeric string in plain notation and drops a fraction of exactly "0": "1E+2" becomes
     * "100" and "25.0" becomes "25", while "25.00" stays as it is. Null, empty or non-numeric
     * input leaves the box untouched.
     */
    public void setMoneyEdit(String str, EditText editText) {
        if (str != null && str.length() > 0) {
            try {
                BigDecimal bd = new BigDecimal(str);
                String money = bd.toPlainString();
                if (money.contains(".")) {
                    String[] temp = money.split("\\.");
                    if (temp != null && temp.length > 1 && "0".equals(temp[1])) {
                        money = temp[0];
                    }
                }
                editText.setText(money);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Applies the same formatting to a TextView through moneyText; a null result leaves the shown
     * text as it was.
     */
    public void setMoneyTextView(String str, TextView textView) {
        String money = moneyText(str);
        if (money != null) {
            textView.setText(money);
        }
    }

    /**
     * The text setMoneyTextView shows for str, or null when str is null, empty or not a number.
     */
    private static String moneyText(String str) {
        if (str != null && str.length() > 0) {
            try {
                BigDecimal bd = new BigDecimal(str);
                String money = bd.toPlainString();
                if (money.contains(".")) {
                    // split takes a regular expression, so the dot is escaped; an unescaped dot
                    // would match every character.
                    String[] temp = money.split("\\.");
                    if (temp != null && temp.length > 1 && "0".equals(temp[1])) {
                        money = temp[0];
                    }
                }
                return money;
            } catch (Exception e) {
            }
        }
        return null;
    }

}
