/*
 * Drives a RecyclerView form for filing a special emergency expense application. createTypeList
 * fixes the row order (head, number and type, reason, expense info, accompanying-staff group, add
 * button, attachments, remark) and appends one approval-node row per named node. onBindViewHolder
 * stores each bound row's holder in a field and pre-fills rows from a Common01Response draft,
 * nulling each consumed draft field so later binds keep the user's edits. Staff rows are inflated
 * by hand into one LinearLayout group, not as adapter items, and each keeps its chosen person as a
 * FollowDataItem tag on sj_tv. getCommitData reads those stored holders and tags back into a
 * NewOaCommon01ApplyRequest, so the rows must have been bound before it is called.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.teShuYingJi;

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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.TeShuYingJiFenXiaoItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.TeShuYingJiItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextWatcherUtilsForObject;
import com.melnono.oa.ui.view.dialog.TimeDialog;
import com.wb.baselib.view.NCommontPopw;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds on BaseApprovalAdapter, whose inherited context field is used for inflation and whose
 * operateOrganizationNodeForNewOa draws the approval-node rows; mContext holds the same
 * constructor argument and is cast to Activity for the delete popup.
 */
public class TeShuYingJiShenQingAdapter extends BaseApprovalAdapter {


    /**
     * Taken from applyDetailRespDto in createTypeList; node rows look up their entry here through
     * nodesMap.
     */
    public List<ApproveNodes> approveNodes;
    /**
     * Copied from the response in setCommon01Response; while it is null, no approval-node rows are
     * added.
     */
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    /**
     * One view-type code per adapter position; getItemViewType and getItemCount both read it, and
     * onCreateViewHolder switches on the same codes.
     */
    private List<Integer> typeList = new ArrayList<>();
    private TeShuYingJiItemViewHolder teShuYingJiItemViewHolder;
    /**
     * Values 1 and 2 hide the pending-status images on the head and number rows; any other value,
     * including the default 0, shows them.
     */
    private int orderStatus;
    private Context mContext;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder1;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
    /**
     * Maps an adapter position to an index in approveNodes, because unnamed nodes are skipped:
     * nodes [A, unnamed, C] after the eight fixed rows give positions 8 to 0 and 9 to 2.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    /**
     * Lets only the first bind of the group row create the initial staff row; later binds of that
     * row add nothing.
     */
    private boolean isFristUserDetails = true;
    /**
     * The staff row created on that first bind; the first draft detail entry is written into it
     * instead of a new row.
     */
    private TeShuYingJiFenXiaoItemViewHolder fristTeShuYingJiFenXiaoItemViewHolder;
    /**
     * The staff row whose person picker was opened last; setPtInfo writes the picked person into
     * it, so a picker click must come first.
     */
    private TeShuYingJiFenXiaoItemViewHolder currentTeShuYingJiFenXiaoItemViewHolder;
    /**
     * The group holder kept for the add button, the picker, the delete confirmation and
     * getCommitData, which all reach the rows through its insertViewGroup.
     */
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForUseDetail;
    /**
     * Kept in a field so the popup's own confirm listener can dismiss it.
     */
    private NCommontPopw sureBackPopw;
    private String status = "";
    /**
     * Draft data for pre-filling; its apply fields, detailList and the attachment flag are
     * consumed as rows bind.
     */
    private Common01Response common01Response;
    /**
     * The date label gets this yyyy-MM-dd text when a date is picked; getCommitData passes that
     * text to TimeUtils.dateToStamp.
     */
    private SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
    private boolean isFrist = true;
    /**
     * Cleared after the saved attachments are loaded, so they go into the picture adapter only
     * once.
     */
    private boolean isHaveUseOldPic = true;
    /**
     * Attachment URL to saved display name; checkImgNoError uses it to name files and falls back
     * to the last path segment for URLs not in it.
     */
    Map<String, String> stringStringMap = new HashMap<>();

    /**
     * Returns null until the attachment row has been bound once.
     */
    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    /**
     * Runs before any response exists, so the list holds only the eight fixed rows.
     */
    public TeShuYingJiShenQingAdapter(Context context) {
        super(context);
        this.mContext = context;
        initData();
    }

    /**
     * The response must be non-null, since its field is read at once; the type list is rebuilt to
     * add node rows and the whole list is rebound.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        applyDetailRespDto = common01Response.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }

    /**
     * Turns a picker result into the field names the detail rows use (userId to userid, name to
     * username, and so on) and stores it as the sj_tv tag that getCommitData reads. followDataNode
     * and followDataPosition are read without checks, and currentTeShuYingJiFenXiaoItemViewHolder
     * must already be set by a picker click.
     */
    public void setPtInfo(FollowDataResponse.FollowDataItem followDataItem) {
        FollowDataResponse.FollowDataItem followDataItem2 = new FollowDataResponse.FollowDataItem();
        followDataItem2.userid = followDataItem.userId;
        followDataItem2.username = followDataItem.name;
        followDataItem2.usercode = followDataItem.staffNo;
        followDataItem2.userphoto = followDataItem.avatar;
        followDataItem2.deptment = followDataItem.followDataNode.name;
        followDataItem2.postion = followDataItem.followDataPosition.positionName;
        followDataItem2.phone = followDataItem.mobile;
        currentTeShuYingJiFenXiaoItemViewHolder.sj_tv.setTag(followDataItem2);
        setNameAndPic(followDataItem2.userphoto, followDataItem2.username, currentTeShuYingJiFenXiaoItemViewHolder);
        currentTeShuYingJiFenXiaoItemViewHolder.xxbm_tv.setText(followDataItem2.deptment);
        currentTeShuYingJiFenXiaoItemViewHolder.gwzw_tv.setText(followDataItem2.postion);
        currentTeShuYingJiFenXiaoItemViewHolder.sj_tv.setText(followDataItem.mobile);
    }

    /**
     * Clears the picker hint and shows the person block with the avatar loaded from url and the
     * name.
     */
    public void setNameAndPic(String url, String name, TeShuYingJiFenXiaoItemViewHolder holder) {
        holder.jsr_select_tv.setHint("");
        holder.person_ll.setVisibility(View.VISIBLE);
        GlideUtils.setNetImage(context, url, holder.pic_civ);
        holder.select_sqr_tv.setText(name);
    }

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * Only rebuilds typeList; called from the constructor and again once a response arrives.
     */
    private void initData() {

        createTypeList();
    }

    /**
     * Does not notify the adapter, so the new status shows only at the next bind.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }


    /**
     * Codes 54 and 56 share one layout and are told apart by a root tag of 1 or 2; a code not
     * listed here returns null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case 0:
                View headview = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                baseViewHolder = new ApproveHeadViewHolder(headview);
                break;
            case 3:
                View node = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                baseViewHolder = new ApproveNodeViewHolder(node);
                break;
            case 23:
                View newOaComputerNumtypeView = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                baseViewHolder = new NewOaNumTypeViewHolder(newOaComputerNumtypeView);
                break;
            case 54:
                View newOaComputerReasonView = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                baseViewHolder = new NewOaComputerApplyReasonViewHolder(newOaComputerReasonView);
                // onBindViewHolder reads this tag through the holder's totalView to pick the
                // reason setup (1) or the remark setup (2).
                newOaComputerReasonView.setTag(1);
                break;
            case 38:
                View newOaInsertViewGroup = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                baseViewHolder = new NewOaInsertViewGroupViewHolder(newOaInsertViewGroup);
                break;
            case 33:
                View newOaAddBTStampView = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                baseViewHolder = new NewOaStampAddButtonViewHolder(newOaAddBTStampView);
                break;
            case 56:
                View newOaComputerReasonContentView = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                baseViewHolder = new NewOaComputerApplyReasonViewHolder(newOaComputerReasonContentView);
                newOaComputerReasonContentView.setTag(2);
                break;
            case 55:
                View teShuYingJiItemView = LayoutInflater.from(context).inflate(R.layout.teshu_yingji_item, parent, false);
                baseViewHolder = new TeShuYingJiItemViewHolder(teShuYingJiItemView);
                break;
            case 84:
                View newOaComputerAddPic = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                baseViewHolder = new NewOaUpDateFileViewHolder(newOaComputerAddPic);
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Shows the signed-in user from BeanManager; tapping opens PersonInfoActivity with a
        // FollowDataItem that has only userId set.
        if (holder instanceof ApproveHeadViewHolder) {
            ApproveHeadViewHolder approveHeadViewHolder = (ApproveHeadViewHolder) holder;
            approveHeadViewHolder.statusTv.setVisibility(View.GONE);

            User user = BeanManager.getInstance().getUserInfo();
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
            if (2 != orderStatus && 1 != orderStatus) {
                approveHeadViewHolder.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewHolder.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            } else {
                approveHeadViewHolder.statusUpIv.setVisibility(View.GONE);
            }
        } else if (holder instanceof NewOaNumTypeViewHolder) {
            // Stored so the row can be reached later; the type text is fixed for this form.
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("特殊应急经费申请");
            // Before setCommon01Response, common01Response is null and the NullPointerException is
            // caught, leaving the number blank.
            try {
                if (2 != orderStatus && 1 != orderStatus) {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
                } else {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                }
            } catch (NullPointerException e) {

            }
        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            NewOaComputerApplyReasonViewHolder computerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) holder;
            // The tag set in onCreateViewHolder: 1 is the required expense reason, 2 is the
            // optional remark.
            int type = (int) computerApplyReasonViewHolder.totalView.getTag();
            switch (type) {
                case 1:
                    newOaComputerApplyReasonViewHolder1 = computerApplyReasonViewHolder;
                    newOaComputerApplyReasonViewHolder1.reasonTitleTv.setText("支出原因");
                    newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setHint("请输入");
                    newOaComputerApplyReasonViewHolder1.reasonAmountTv.setText("0/200");
                    newOaComputerApplyReasonViewHolder1.lineView.setVisibility(View.VISIBLE);
                    newOaComputerApplyReasonViewHolder1.redstarTv.setVisibility(View.VISIBLE);
                    // The watcher updates the "n/200" counter as text changes, and the
                    // LengthFilter below stops input at 200 characters.
                    TextWatcherUtilsForObject textWatcherUtilsForObject = new TextWatcherUtilsForObject();
                    textWatcherUtilsForObject.setListener(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                            newOaComputerApplyReasonViewHolder1.reasonAmountTv.setText(spannableStringBuilder);
                        }
                    });
                    newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                    if (common01Response != null) {
                        if (common01Response.apply != null) {
                            if (common01Response.apply.expendReason != null) {
                                // The draft value is written once and then nulled, so a later bind
                                // of this row does not restore it over the user's edits.
                                newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setText(common01Response.apply.expendReason);
                                common01Response.apply.expendReason = null;
                            }
                        }
                    }
                    break;
                case 2:
                    newOaComputerApplyReasonViewHolder2 = computerApplyReasonViewHolder;
                    newOaComputerApplyReasonViewHolder2.reasonTitleTv.setText("备注");
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setHint("可不填");
                    newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText("0/200");
                    newOaComputerApplyReasonViewHolder2.lineView.setVisibility(View.VISIBLE);
                    newOaComputerApplyReasonViewHolder2.redstarTv.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder2.topHighView.setVisibility(View.GONE);
                    TextWatcherUtilsForObject textWatcherUtilsForObject2 = new TextWatcherUtilsForObject();
                    textWatcherUtilsForObject2.setListener(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                            newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(spannableStringBuilder);
                        }
                    });
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                    if (common01Response != null) {
                        if (common01Response.apply != null) {
                            // Same one-time pre-fill as the reason, from the draft's bz field.
                            if (common01Response.apply.bz != null) {
                                newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setText(common01Response.apply.bz);
                                common01Response.apply.bz = null;
                            }
                        }
                    }
                    break;
            }

        } else if (holder instanceof TeShuYingJiItemViewHolder) {
            // Stored for getCommitData; tapping the date label opens a TimeDialog and writes the
            // chosen day in format1.
            teShuYingJiItemViewHolder = (TeShuYingJiItemViewHolder) holder;
            teShuYingJiItemViewHolder.zcrq_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    TimeDialog timeDialog = new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String arrivalDateString) {
                            String time = format1.format(calendar.getTime());
                            teShuYingJiItemViewHolder.zcrq_tv.setText(time);
                        }
                    }, 0, null, null);
                    timeDialog.show();
                }
            });
            if (common01Response != null) {
                if (common01Response.apply != null) {
                    if (common01Response.apply.expendDate != null) {//支出日期
                        // The draft date is converted to a year-month-day string with
                        // TimeUtils.timeStampToYMD.
                        String time = TimeUtils.timeStampToYMD(common01Response.apply.expendDate);
                        teShuYingJiItemViewHolder.zcrq_tv.setText(time);
                        common01Response.apply.expendDate = null;
                    }
                    if (common01Response.apply.expendType != null) {//支出类型
                        // Codes 1, 2 and 3 select option indexes 0, 1 and 2; any other code
                        // selects nothing but is still cleared.
                        switch (common01Response.apply.expendType) {
                            case 1:
                                teShuYingJiItemViewHolder.setSelected(0, true);
                                break;
                            case 2:
                                teShuYingJiItemViewHolder.setSelected(1, true);
                                break;
                            case 3:
                                teShuYingJiItemViewHolder.setSelected(2, true);
                                break;

                        }
                        common01Response.apply.expendType = null;
                    }
                    if (common01Response.apply.expendNum != null) {//支出人数
                        // setMoney drops a fractional part that is exactly "0", so a draft count
                        // of "3.0" shows as "3".
                        setMoney(common01Response.apply.expendNum, teShuYingJiItemViewHolder.zcrs_et);
                        common01Response.apply.expendNum = null;

                    }
                    if (common01Response.apply.totalMoney != null) {//金额合计
                        setMoney(common01Response.apply.totalMoney, teShuYingJiItemViewHolder.jehj_et);
                        common01Response.apply.totalMoney = null;
                    }
                }
            }
            // Only the total-amount field gets these decimal rules; the head-count field gets
            // none.
            afterDotTwo(teShuYingJiItemViewHolder.jehj_et);


        } else if (holder instanceof NewOaInsertViewGroupViewHolder) {
            NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder = (NewOaInsertViewGroupViewHolder) holder;
            // The first bind creates one empty staff row and remembers both it and this group
            // holder.
            if (isFristUserDetails) {
                isFristUserDetails = false;
                newOaInsertViewGroupViewHolder.isNeedSetTitle = true;
                newOaInsertViewGroupViewHolderForUseDetail = newOaInsertViewGroupViewHolder;
                fristTeShuYingJiFenXiaoItemViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolder, true, null);
            }
            if (common01Response != null) {
                if (common01Response.detailList != null) {
                    // i marks the first entry: it fills the pre-created row, and each later entry
                    // inserts a new row, so three entries give the first row plus two new ones.
                    int i = 1;
                    for (NewOaCommon01ApplyRequest.DetailList detailList : common01Response.detailList) {
                        if (i != 0) {
                            setListValue(detailList, fristTeShuYingJiFenXiaoItemViewHolder);
                            i = 0;
                        } else {
                            TeShuYingJiFenXiaoItemViewHolder teShuYingJiFenXiaoItemViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                            setListValue(detailList, teShuYingJiFenXiaoItemViewHolder);
                        }
                    }
                    // An empty saved list removes even the initial empty row.
                    if (common01Response.detailList.size() == 0) {
                        newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup.removeAllViews();
                    }
                    // Nulled so later binds do not add the rows again.
                    common01Response.detailList = null;
                }
            }


        } else if (holder instanceof NewOaStampAddButtonViewHolder) {
            NewOaStampAddButtonViewHolder newOaStampAddButtonViewHolder = (NewOaStampAddButtonViewHolder) holder;
            newOaStampAddButtonViewHolder.commentTv.setText("添加分校陪同人员明细");
            newOaStampAddButtonViewHolder.addUseDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Adds a new empty row to the stored group holder, not to this button's
                    // holder.
                    initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);

                }
            });
        } else if (holder instanceof NewOaUpDateFileViewHolder) {
            // Stored so the picture adapter and the hints stay reachable; the hint text states the
            // 10 MB limit that checkImgNoError enforces.
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;

            newOaUpDateFileViewHolder.tipTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("附件");
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);


            newOaUpDateFileViewHolder.computerpicInfoTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
            // The picture adapter, four-column grid and spacing decoration are set up only on the
            // first bind; later binds reuse them.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(gridLayoutManager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }
            if (common01Response != null) {
                // Reading application here assumes it is non-null once a response is set. The
                // attachment is a JSON array of objects with url and name, for example
                // [{"url":"f/a.png","name":"receipt.png"}] gives one picture and maps f/a.png to
                // receipt.png.
                if (common01Response.application.attachment != null && isHaveUseOldPic) {
                    isHaveUseOldPic = false;
                    List<UploadFile> uploadFiles = new ArrayList<>();
                    try {
                        JSONArray jsonArray = new JSONArray(common01Response.application.attachment);
                        int length = jsonArray.length();

                        for (int i = 0; i < length; i++) {
                            JSONObject object = jsonArray.optJSONObject(i);

                            UploadFile file = new UploadFile();
                            file.url = object.optString("url");
                            uploadFiles.add(file);
                            stringStringMap.put(file.url, object.optString("name"));
                        }
                        newOaComputerAddPicAdapter.setPicPathList(uploadFiles);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        } else if (holder instanceof ApproveNodeViewHolder) {
            // nodesMap turns the adapter position into the node index; suggestion and time are
            // cleared first because holders are reused for other nodes.
            if (approveNodes != null) {
                int nodePos = nodesMap.get(position);
                ApproveNodeViewHolder nodeViewHolder = (ApproveNodeViewHolder) holder;
                nodeViewHolder.approvalSuggestTv.setText("");
                nodeViewHolder.nodeTimeTv.setText("");
                ApproveNodes approveNodeChild = approveNodes.get(nodePos);
                // Copies the node's status text, end time, staff and comment into the entity shape
                // that the base renderer takes, along with the index and node count.
                ApplyDetailCellEntity.ApproveNodeEntity nodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
                nodeEntity.statusEnum = new ConstantEntity();
                nodeEntity.statusEnum.desc = approveNodeChild.taskStatusStr;
                // Without an end time, createTime stays unset.
                if (approveNodeChild.endTime != null) {
                    nodeEntity.createTime = approveNodeChild.endTime;
                }
                nodeEntity.staffs = approveNodeChild.staffList;
                nodeEntity.remark = approveNodeChild.comment;
                operateOrganizationNodeForNewOa(nodeViewHolder, nodeEntity, nodePos, approveNodes.size());
            }
        }

    }

    //限制小数点为2位
    public void afterDotTwo(final EditText etPrice) {
        // Adds amount rules to the field: the integer part is capped, at most two decimals are
        // kept, a leading zero followed by a digit collapses to "0", and a leading dot gets a "0"
        // in front. Each setText inside runs this watcher again on the shortened text.
        etPrice.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {

                //限制整数部分的位数
                if (s.toString().contains(".")) {

                    // When the dot sits past index 8, the first nine characters are kept:
                    // "123456789.5" has its dot at 9 and becomes "123456789".
                    if (s.toString().indexOf(".") > 8) {
                        s = s.toString().subSequence(0,
                                8 + 1);
                        etPrice.setText(s);
                        etPrice.setSelection(s.length());

                    }
                } else {
                    // Without a dot, the text is cut to ten characters: "12345678901" becomes
                    // "1234567890".
                    if (s.toString().length() > 10) {
                        s = s.toString().subSequence(0,
                                10);
                        etPrice.setText(s);
                        etPrice.setSelection(10);

                    }
                }


                //删除“.”后面超过2位后的数据
                if (s.toString().contains(".")) {
                    // Counts the characters after the dot: "12.345" has length 6 and its dot at 2,
                    // so 6 - 1 - 2 = 3 > 2 and it is cut to index 5, giving "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2 + 1);
                        etPrice.setText(s);
                        etPrice.setSelection(s.length());
                    }
                }


                // "05" collapses to "0", while "0.5" is kept because its second character is the
                // dot.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etPrice.setText(s.subSequence(0, 1));
                        etPrice.setSelection(1);
                        return;
                    }
                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Reads the field's current text, not s, so any cuts made in onTextChanged are
                // already applied: ".5" becomes "0.5" with the cursor at index 2.
                Editable editable = etPrice.getText();
                if (editable != null) {
                    String value = editable.toString().trim();
                    String first = null;
                    if (value != null && !value.equals("")) {
                        first = value.substring(0, 1);
                        if (first.equals(".")) {

                            etPrice.setText("0" + value);
                            etPrice.setSelection(2);

                        }
                    }
                }
            }

        });
    }

    /**
     * Builds the same FollowDataItem tag that setPtInfo builds, so getCommitData reads rows from
     * the draft and rows from the picker in the same way.
     */
    private void setListValue(NewOaCommon01ApplyRequest.DetailList detailList, TeShuYingJiFenXiaoItemViewHolder teShuYingJiFenXiaoItemViewHolder) {
        FollowDataResponse.FollowDataItem followDataItem2 = new FollowDataResponse.FollowDataItem();
        followDataItem2.userid = detailList.userid;
        followDataItem2.username = detailList.username;
        followDataItem2.usercode = detailList.usercode;
        followDataItem2.userphoto = detailList.userphoto;
        followDataItem2.deptment = detailList.deptment;
        followDataItem2.postion = detailList.postion;
        followDataItem2.phone = detailList.phone;
        teShuYingJiFenXiaoItemViewHolder.sj_tv.setTag(followDataItem2);
        setNameAndPic(followDataItem2.userphoto, followDataItem2.username, teShuYingJiFenXiaoItemViewHolder);
        teShuYingJiFenXiaoItemViewHolder.xxbm_tv.setText(followDataItem2.deptment);
        teShuYingJiFenXiaoItemViewHolder.gwzw_tv.setText(followDataItem2.postion);
        teShuYingJiFenXiaoItemViewHolder.sj_tv.setText(followDataItem2.phone);
    }


    /**
     * 获取分校陪同人员子布局的viewHolder，没有赋值
     */
    private TeShuYingJiFenXiaoItemViewHolder getShuangShiItemViewHolder() {
        // The row is inflated with no parent and is not attached, so its layout params are set
        // here; the caller places it in the group.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View clientView = LayoutInflater.from(context).inflate(R.layout.teshu_yingji_fenxiao_item, null);
        clientView.setLayoutParams(params);
        TeShuYingJiFenXiaoItemViewHolder viewHolder = new TeShuYingJiFenXiaoItemViewHolder(clientView);
        return viewHolder;
    }

    /**
     * 复制或新增当前使用明细上的item
     */
    private TeShuYingJiFenXiaoItemViewHolder initViewForUseDetails(final NewOaInsertViewGroupViewHolder
                                                                           newOaInsertViewGroupViewHolder, boolean isInsert, ImageView oldImageView) {

        // Builds one staff row, wires its copy, delete and picker clicks, then either appends it
        // (isInsert) or places it through copyView relative to oldImageView.
        TeShuYingJiFenXiaoItemViewHolder newOaStampItemUseDetailsViewHolder = getShuangShiItemViewHolder();
        newOaStampItemUseDetailsViewHolder.itemTitle.setVisibility(View.VISIBLE);
        newOaStampItemUseDetailsViewHolder.deleteIv.setVisibility(View.INVISIBLE);
        newOaStampItemUseDetailsViewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The source row is the holder stored under R.id.teshu_yingji_shenqing on the
                // clicked icon. Only the visible name, department, position and phone texts are
                // copied; the sj_tv person tag that getCommitData reads is not.
                TeShuYingJiFenXiaoItemViewHolder copyTeShuYingJiFenXiaoItemViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolder, false, (ImageView) v);
                TeShuYingJiFenXiaoItemViewHolder fatherYingJiFenXiaoItemViewHolder = (TeShuYingJiFenXiaoItemViewHolder) v.getTag(R.id.teshu_yingji_shenqing);
                if (TextViewUtil.isHaveValueForTextView(fatherYingJiFenXiaoItemViewHolder.select_sqr_tv)) {
                    copyTeShuYingJiFenXiaoItemViewHolder.select_sqr_tv.setText(fatherYingJiFenXiaoItemViewHolder.select_sqr_tv.getText().toString());
                }
                if (TextViewUtil.isHaveValueForTextView(fatherYingJiFenXiaoItemViewHolder.xxbm_tv)) {
                    copyTeShuYingJiFenXiaoItemViewHolder.xxbm_tv.setText(fatherYingJiFenXiaoItemViewHolder.xxbm_tv.getText().toString());
                }
                if (TextViewUtil.isHaveValueForTextView(fatherYingJiFenXiaoItemViewHolder.gwzw_tv)) {
                    copyTeShuYingJiFenXiaoItemViewHolder.gwzw_tv.setText(fatherYingJiFenXiaoItemViewHolder.gwzw_tv.getText().toString());
                }
                if (TextViewUtil.isHaveValueForTextView(fatherYingJiFenXiaoItemViewHolder.sj_tv)) {
                    copyTeShuYingJiFenXiaoItemViewHolder.sj_tv.setText(fatherYingJiFenXiaoItemViewHolder.sj_tv.getText().toString());
                }
            }
        });
        newOaStampItemUseDetailsViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // mContext must be an Activity. On confirm, the view stored on deleteIv's tag is
                // removed, the popup closes, and every remaining row's delete icon is made
                // visible.
                sureBackPopw = new NCommontPopw(((Activity) mContext), "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        View itemView = (View) v.getTag();
                        newOaInsertViewGroupViewHolder.removeView(itemView);
                        sureBackPopw.myDismiss();
                        int ChildCount = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup.getChildCount();
                        for (int i = 0; i < ChildCount; i++) {
                            View childView = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup.getChildAt(i);
                            ImageView deleteIv = childView.findViewById(R.id.delete_iv);
                            deleteIv.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }
        });

        // The row's own holder is stored on the click area, so the picker click knows which row to
        // fill.
        newOaStampItemUseDetailsViewHolder.select_sqr_rl.setTag(newOaStampItemUseDetailsViewHolder);
        newOaStampItemUseDetailsViewHolder.select_sqr_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTeShuYingJiFenXiaoItemViewHolder = (TeShuYingJiFenXiaoItemViewHolder) v.getTag();
                if (newOaInsertViewGroupViewHolderForUseDetail != null) {
                    // Gathers the user id of each row that already has a person tag and passes the
                    // ids to the picker as isHaveSelect.
                    int childCount = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup.getChildCount();
                    Map<Long, String> haveSelect = new HashMap<>();
                    for (int i = 0; i < childCount; i++) {
                        View childView = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup.getChildAt(i);
                        TextView sj_tv = childView.findViewById(R.id.sj_tv);
                        if (sj_tv.getTag() != null) {
                            FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) sj_tv.getTag();
                            haveSelect.put(followDataItem.userid, "");
                        }
                    }
                    // context must be a BaseActivity; the picker is started for result with
                    // request code 1.
                    Intent intent = new Intent(context, NewSelectStaffActivity.class);
                    intent.putExtra("head_title", "选择分校陪同人员");
                    intent.putExtra("people", 1);
                    intent.putExtra("hideName", true);
                    intent.putExtra("isHaveSelect", (Serializable) haveSelect);
                    intent.putExtra("conotHave", true);
                    intent.putExtra("noSizeTip", "请选择分校陪同人员");
                    intent.putExtra("from", "MemberManageActivity");
                    intent.putExtra("is_multiple_choice", true);
                    ((BaseActivity) context).startActivityForResult(intent, 1);//跳转选人activity（多人）
                }
            }
        });


        // The delete icon carries the row's root view for removal, and the copy icon carries the
        // row holder as the copy source.
        View newOaStampUseDetailView = newOaStampItemUseDetailsViewHolder.getViewForNewOa();
        newOaStampItemUseDetailsViewHolder.deleteIv.setTag(newOaStampUseDetailView);

        newOaStampItemUseDetailsViewHolder.copyIv.setTag(R.id.teshu_yingji_shenqing, newOaStampItemUseDetailsViewHolder);
        // New and draft rows are appended; copies go through copyView with the icon that was
        // tapped.
        if (isInsert) {
            newOaInsertViewGroupViewHolder.insertView(newOaStampUseDetailView);
        } else {
            newOaInsertViewGroupViewHolder.copyView(oldImageView, newOaStampUseDetailView);
        }
        // Every finished row shows its delete icon and hides its copy icon.
        newOaStampItemUseDetailsViewHolder.copyIv.setVisibility(View.INVISIBLE);
        newOaStampItemUseDetailsViewHolder.deleteIv.setVisibility(View.VISIBLE);
        return newOaStampItemUseDetailsViewHolder;

    }

    /**
     * Validation runs in this order and stops at the first gap, showing a toast and returning
     * null: reason, date, expense type, head count, total amount, image sizes, detail rows.
     * Expects the reason and item rows to have been bound already.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        // Each field is checked in turn, and a missing one shows a toast and returns null; nothing
        // is partly submitted.
        NewOaCommon01ApplyRequest request = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.Apply apply = new NewOaCommon01ApplyRequest.Apply();
        if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt)) {
            apply.expendReason = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt).value;

            if (TextViewUtil.isHaveValueForTextView(teShuYingJiItemViewHolder.zcrq_tv)) {
                // A date text that dateToStamp cannot parse is printed; expendDate stays unset and
                // the checks go on.
                try {
                    String s = teShuYingJiItemViewHolder.zcrq_tv.getText().toString();
                    apply.expendDate = TimeUtils.dateToStamp(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // -1 means no expense type was chosen; codes 1, 2 and 3 get the names gift, cash
                // gift and meal fee, and any other code is kept without a name.
                if (teShuYingJiItemViewHolder.getWhitchBeSelected() == -1) {
                    ToastAlert.showShortForNewOa("请选择支出类型");
                    return null;
                } else {
                    apply.expendType = teShuYingJiItemViewHolder.getWhitchBeSelected();
                    switch (apply.expendType) {
                        case 1:
                            apply.expendTypeName = "礼品";
                            break;
                        case 2:
                            apply.expendTypeName = "礼金";
                            break;
                        case 3:
                            apply.expendTypeName = "餐费";
                            break;

                    }
                }

                // Head count and total amount are sent as the trimmed text the user typed.
                if (EditTextUtils.isHaveValueForEditText(teShuYingJiItemViewHolder.zcrs_et)) {
                    apply.expendNum = EditTextUtils.getHaveValueForEditText(teShuYingJiItemViewHolder.zcrs_et).value;
                } else {
                    ToastAlert.showShortForNewOa("请输入支出人数");
                    return null;
                }

                if (EditTextUtils.isHaveValueForEditText(teShuYingJiItemViewHolder.jehj_et)) {
                    apply.totalMoney = EditTextUtils.getHaveValueForEditText(teShuYingJiItemViewHolder.jehj_et).value;
                } else {
                    ToastAlert.showShortForNewOa("请输入金额合计");
                    return null;
                }

                // A remark row never bound keeps the saved remark.
                if (newOaComputerApplyReasonViewHolder2 == null) {
                    if (common01Response != null && common01Response.apply != null) {
                        apply.bz = common01Response.apply.bz;
                    }
                } else if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
                    apply.bz = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt).value;
                }

                // A TaxiApplication is created only to carry the file list, which checkImgNoError
                // fills when pictures exist.
                request.taxiApplication = new NewOaCommon01ApplyRequest.TaxiApplication();
                boolean b = checkImgNoError(request.taxiApplication);
                if (!b)
                    return null;
                // apply is attached only after the picture-size check passes.
                request.apply = apply;
                // A group row that was never bound counts as no details and stops submission; a
                // bound group with zero rows leaves detailList unset and is allowed.
                if (newOaInsertViewGroupViewHolderForUseDetail != null) {
                    LinearLayout insertViewGroup = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
                    int childCount = insertViewGroup.getChildCount();
                    if (childCount > 0) {
                        List<NewOaCommon01ApplyRequest.DetailList> detailLists = new ArrayList<>();
                        for (int i = 0; i < childCount; i++) {
                            NewOaCommon01ApplyRequest.DetailList detailList = new NewOaCommon01ApplyRequest.DetailList();
                            View childView = insertViewGroup.getChildAt(i);
                            // A child without a tag aborts with a failure toast; rows whose sj_tv
                            // has no person tag are skipped, so only rows with a chosen person are
                            // submitted.
                            Object tag = childView.getTag();
                            if (tag == null) {
                                ToastAlert.showShortForNewOa("提交失败");
                                return null;
                            }
                            TeShuYingJiFenXiaoItemViewHolder shuangShiItemViewHolder = (TeShuYingJiFenXiaoItemViewHolder) tag;
                            if (shuangShiItemViewHolder.sj_tv.getTag() != null) {
                                FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) shuangShiItemViewHolder.sj_tv.getTag();
                                detailList.userid = followDataItem.userid;
                                detailList.username = followDataItem.username;
                                detailList.usercode = followDataItem.usercode;
                                detailList.userphoto = followDataItem.userphoto;
                                detailList.deptment = followDataItem.deptment;
                                detailList.postion = followDataItem.postion;
                                detailList.phone = followDataItem.phone;
                                detailLists.add(detailList);
                            }
                        }
                        request.detailList = detailLists;
                    }
                } else {
                    ToastAlert.showShortForNewOa("请输入明细");
                    return null;
                }
            } else {
                ToastAlert.showShortForNewOa("请选择支出日期");
                return null;
            }
        } else {
            ToastAlert.showShortForNewOa("请输入支出原因");
            return null;
        }

        return request;
    }

    /**
     * Returns false after a toast when any local picture is over 10 MB; otherwise it fills
     * fileList if there is at least one picture and returns true.
     */
    private boolean checkImgNoError(NewOaCommon01ApplyRequest.TaxiApplication travelApplication) {
        // The saved attachments are used when the attachment row was never bound, and only then
        // is application read.
        String saved = newOaComputerAddPicAdapter == null && common01Response != null ? common01Response.application.attachment : null;
        // The path list comes from picPathsOrSaved, given the picture adapter, the saved
        // attachment JSON and the URL-to-name map.
        List<String> picInfoList = picPathsOrSaved(newOaComputerAddPicAdapter, saved, stringStringMap);
        List<NewOaEngravingStampReApply.PicInfo> picInfos = new ArrayList<>();
        int size = picInfoList.size();
        for (String picPath : picInfoList) {
            NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
            // Uses the saved name when the map knows the path, otherwise the last "/" segment, so
            // "dir/a.jpg" is named "a.jpg"; a path such as "/" splits to an empty array and gets
            // no name.
            String[] split = picPath.split("/");
            if (split.length > 0) {
                if (stringStringMap.get(picPath) != null) {
                    picInfo.name = stringStringMap.get(picPath);
                } else {
                    picInfo.name = split[split.length - 1];
                }
            }
            picInfo.url = picPath;
            picInfos.add(picInfo);

        }
        List<Integer> integers = new ArrayList<>();
        // Only paths without "http" are checked, as local files; the limit 10 * 1024 * 1024 is
        // 10485760 bytes.
        for (int i = 0; i < size; i++) {
            String picPath = picInfoList.get(i);
            if (!picPath.contains("http")) {
                boolean moreThanManyBits = FileUtil.isMoreThanManyBits(picPath, 10 * 1024 * 1024);
                if (moreThanManyBits) {
                    integers.add(i);
                }
            }

        }
        int sizeError = integers.size();
        if (sizeError > 0) {
            StringBuilder builder = new StringBuilder("");
            // The indexes are zero-based and joined with "、", so if pictures 0 and 2 are too large
            // the toast lists "0、2".
            for (int j = 0; j < sizeError; j++) {
                if (j == 0)
                    builder.append(integers.get(j));
                else
                    builder.append("、" + integers.get(j));
            }
            ToastAlert.showLong(context, "图片" + builder.toString() + "超过了10MB");
            return false;
        }
        // With no pictures, fileList stays unset rather than being set to an empty list.
        if (picInfos.size() > 0) {
            if (travelApplication != null) {
                travelApplication.fileList = picInfos;
            }
        }
        return true;
    }


    /**
     * The fixed order here is the screen order; onCreateViewHolder must handle each code. When the
     * detail DTO is set, its approveNodes must be non-null.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);//头部
        typeList.add(23);//编号和类型
        typeList.add(54);//支出原因
        typeList.add(55); //支出信息
        typeList.add(38);// 分校陪同人员
        typeList.add(33);// 添加分校陪同人员明细按钮
        typeList.add(84); //附件
        typeList.add(56);//备注
        if (applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;
            int size = approveNodes.size();
            for (int i = 0; i < size; i++) {
                // Unnamed nodes get no row and no nodesMap entry; each named node's row is
                // recorded at its new position.
                if (approveNodes.get(i).name == null) {
                    continue;
                }
                typeList.add(3);
                nodesMap.put(typeList.size() - 1, i);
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
     * Parses str as a BigDecimal and shows its plain form, dropping a fraction that is exactly
     * "0": "12.0" shows "12", "12.00" and "12.50" stay, and "1E+3" shows "1000". Null, empty or
     * unparsable text leaves the field unchanged.
     */
    public void setMoney(String str, EditText includeJineEt) {
        if (str != null && str.length() > 0) {
            try {
                BigDecimal bigDecimal = new BigDecimal(str);
                String res = bigDecimal.toPlainString();
                if (res.contains(".")) {
                    String[] split = res.split("\\.");
                    if (split != null && split.length > 1)
                        if ("0".equals(split[1])) {
                            res = split[0];
                        }
                }
                includeJineEt.setText(res);
            } catch (Exception e) {
            }
        }
    }

}
