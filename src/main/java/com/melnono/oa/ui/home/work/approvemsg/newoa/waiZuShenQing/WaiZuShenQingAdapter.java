/*
 * Drives the screen for applying to rent an outside venue: a RecyclerView adapter that lays out a
 * fixed header, a flow number and type row, the rental form, the reason row and a screenshot
 * attachment row, followed by one approval node row per finished node. setCommon01Response swaps
 * in a server response, rebuilds the row list and refills the rows as they bind. Holders are
 * cached as they bind and are read back by getCommitData, which validates the form and builds the
 * request. The selected times and the parsed price live in fields shared by the binding code, the
 * time dialogs and the price watcher, so the rental and reason rows must have bound before a
 * commit is built.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.waiZuShenQing;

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

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.FileUtil;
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
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.WaiZuShenQingViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.view.dialog.TimeDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 外租场地申请
 * */
public class WaiZuShenQingAdapter extends BaseApprovalAdapter {
    /**
     * References to the holders from the most recent bind; getCommitData reads the form values
     * straight from these views.
     */
    private ApproveHeadViewHolder approveHeadViewBean;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    private WaiZuShenQingViewHolder waiZuShenQingViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
    /**
     * Created on the first bind of the attachment row and reused after that, so the saved picture
     * list and the grid setup survive rebinds.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    private Context mContext;
    /**
     * The response currently shown; null until setCommon01Response is called, in which case every
     * row binds empty.
     */
    private Common01Response common01Response;
    /**
     * The response whose files were last pushed into the picture adapter, so they are loaded once
     * per response rather than on every rebind.
     */
    private Common01Response picListLoadedFrom;
    /**
     * The response that last filled the rental form, so a rebind of the same holder does not
     * overwrite the user's edits.
     */
    private Common01Response formFilledResponse;

    /**
     * Source of the approval nodes; replaced by the response's own copy in setCommon01Response.
     */
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    public List<ApproveNodes> approveNodes;
    /**
     * View type for each adapter position, built by createTypeList; its values are the cases
     * handled in onCreateViewHolder.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Maps an adapter position of a node row to its index in approveNodes, since nodes without an
     * end time get no row and the two numberings drift apart.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();

    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    /**
     * Statuses 1 and 2 hide the pending status icons on the header and number rows; any other
     * value shows them. Set it before the rows bind.
     */
    private int orderStatus;

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * applyDetailRespDto may be null, in which case only the five fixed rows are listed.
     */
    public WaiZuShenQingAdapter(Context context, NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto) {
        super(context);
        this.mContext = context;
        this.applyDetailRespDto = applyDetailRespDto;
        initData();

    }

    /**
     * common01Response must not be null, as its field is read at once. The rows are rebuilt and
     * all of them rebound, so any value missing from the new response shows as empty.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        applyDetailRespDto = common01Response.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }

    private void initData() {
        createTypeList();
    }

    /**
     * The case numbers match the values createTypeList puts in typeList; an unknown type falls
     * through and returns a null holder.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(view);
                break;
            case 23:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                holder = new NewOaNumTypeViewHolder(view);
                break;
            case 46: //自有场地使用情况截图
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                holder = new NewOaUpDateFileViewHolder(view);
                break;
            case 47: //申请事由
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                break;
            case 26://外租申请
                view = LayoutInflater.from(context).inflate(R.layout.waizu_shenqing_item, parent, false);
                holder = new WaiZuShenQingViewHolder(view);
                break;
            case 3: //审批流节点
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                holder = new ApproveNodeViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            approveHeadViewBean = ((ApproveHeadViewHolder) holder);
            approveHeadViewBean.statusTv.setVisibility(View.GONE);
            // The header always shows the signed-in user, not the applicant from the response.
            User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewBean.circleImageView);
            approveHeadViewBean.userNameTv.setText(user.userName);
            // Only the user id is carried in the FollowDataItem passed to the profile screen under
            // the key personInfo.
            approveHeadViewBean.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem dataItem = new FollowDataResponse.FollowDataItem();
                    dataItem.userId = user.userId;
                    intent.putExtra("personInfo", dataItem);
                    context.startActivity(intent);
                }
            });
            if (2 == orderStatus || 1 == orderStatus) {
                approveHeadViewBean.statusUpIv.setVisibility(View.GONE);
            } else {
                approveHeadViewBean.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewBean.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }

        } else if (holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = ((NewOaNumTypeViewHolder) holder);
            newOaNumTypeViewHolder.flowTypeContentTv.setText("外租场地申请");
            // The catch covers a missing response or application object, leaving the number text
            // unset; the code is filled only in the pending branch.
            try {
                if (2 == orderStatus || 1 == orderStatus) {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                } else {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
                }
            } catch (NullPointerException e) {

            }
        } else if (holder instanceof WaiZuShenQingViewHolder) {
            // The form is filled from the response once per response and holder, so a rebind
            // keeps the user's edits.
            boolean fillForm = holder != waiZuShenQingViewHolder || common01Response != formFilledResponse;
            waiZuShenQingViewHolder = ((WaiZuShenQingViewHolder) holder);
            if (fillForm && null != common01Response && null != common01Response.data) {
                formFilledResponse = common01Response;
                // Type 1 selects the first option and 2 the second; any other value leaves the
                // current selection as it is.
                int whatBeSelected = common01Response.data.classType;
                switch (whatBeSelected) {
                    case 1:
                        waiZuShenQingViewHolder.setSelected(0, true);
                        break;
                    case 2:
                        waiZuShenQingViewHolder.setSelected(1, true);
                        break;
                    default:
                        break;
                }
                waiZuShenQingViewHolder.banhao_et.setText(common01Response.data.classNum);
                // Both times are shown as days only, but the full timestamps are kept in
                // selectTime and selectTime1 so an unchanged form still passes the time checks in
                // getCommitData.
                waiZuShenQingViewHolder.skkssj_tv.setText(TimeUtils.timeStampToYMD(common01Response.data.classStartTime));
                waiZuShenQingViewHolder.skjssj_tv.setText(TimeUtils.timeStampToYMD(common01Response.data.classEndTime));
                selectTime = common01Response.data.classStartTime;
                selectTime1 = common01Response.data.classEndTime;
                waiZuShenQingViewHolder.xbjrs_et.setText(common01Response.data.classPersonNum);
                waiZuShenQingViewHolder.yjbjrs_et.setText(common01Response.data.recruitNum);
                waiZuShenQingViewHolder.wzcdrnrs_et.setText(common01Response.data.capacityNum);
                // A price whose fraction is exactly "0" is shown as a whole number: "12.0" becomes
                // "12", while "12.50" and "12.00" keep their fraction because it is not the single
                // digit 0. A price that does not parse sets moneyDouble to -1 and leaves the field
                // unfilled.
                String price = common01Response.data.price;
                if (null != price && price.length() > 0) {
                    try {
                        BigDecimal dd = new BigDecimal(price);
                        String tmpStr = dd.toPlainString();
                        if (tmpStr.contains(".")) {
                            String[] tmpArrays = tmpStr.split("\\.");
                            if (null != tmpArrays && tmpArrays.length > 1) {
                                String secondStr = tmpArrays[1];
                                if ("0".equals(secondStr)) {
                                    tmpStr = tmpArrays[0];
                                }
                            }
                        }
                        waiZuShenQingViewHolder.hysdj_et.setText(tmpStr);
                        moneyDouble = dd.doubleValue();
                    } catch (Exception e) {
                        moneyDouble = -1d;
                    }
                }
            }
            // Clicks are routed through OnClickSubscribeUtils instead of a plain listener; each
            // click opens a new dialog whose callback writes selectTime.
            OnClickSubscribeUtils.clickSubscribe1s(waiZuShenQingViewHolder.skkssj_tv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar cal, String name) {
                            // Seconds and milliseconds are zeroed so the stored time is whole
                            // minutes, while only the yyyy-MM-dd day is displayed.
                            cal.set(Calendar.SECOND, 0);
                            cal.set(Calendar.MILLISECOND, 0);
                            Date date = cal.getTime();
                            selectTime = date.getTime();
                            String time = format.format(date);
                            waiZuShenQingViewHolder.skkssj_tv.setText(time);
                        }
                    }, 0, null, null).show();
                }
            });

            // Same as the start time, but writes selectTime1 and the end time label.
            OnClickSubscribeUtils.clickSubscribe1s(waiZuShenQingViewHolder.skjssj_tv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar cal, String name) {
                            cal.set(Calendar.SECOND, 0);
                            cal.set(Calendar.MILLISECOND, 0);
                            Date date = cal.getTime();
                            selectTime1 = date.getTime();
                            String time = format.format(date);
                            waiZuShenQingViewHolder.skjssj_tv.setText(time);
                        }
                    }, 0, null, null).show();
                }
            });
            // Attached after the form is filled, so on the first bind the saved price goes in
            // without passing through the watcher.
            afterDotTwo(waiZuShenQingViewHolder.hysdj_et);
        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            // Unlike the rental form, the reason text is refilled from the response on every bind.
            newOaComputerApplyReasonViewHolder = ((NewOaComputerApplyReasonViewHolder) holder);
            newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("申请事由");
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("请输入");
            newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/200");
            newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.VISIBLE);
            newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.VISIBLE);
            // The 200 character cap is enforced twice: the filter blocks longer input and
            // TextWatcherUtils drives the counter label from the same limit.
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
            TextWatcherUtils.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 200, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                    newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(spannableStringBuilder);
                }
            });
            if (null != common01Response && null != common01Response.data) {
                String reason = common01Response.data.reason;
                newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(reason);
            }
        } else if (holder instanceof NewOaUpDateFileViewHolder) {
            newOaUpDateFileViewHolder = ((NewOaUpDateFileViewHolder) holder);
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("自有场地使用情况截图");
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.tips_tv.setText("需截取上课时间段前后十天");
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
            // The grid decoration and layout manager are set only when the adapter is first
            // created, so repeated binds do not stack decorations on the RecyclerView.
            if (null == newOaComputerAddPicAdapter) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                final int spanCount = 4;
                GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(layoutManager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }
            // Server files are shown by URL only, once per response. Their names are looked up
            // again by URL in getCommitData.
            if (null != common01Response && common01Response != picListLoadedFrom && null != common01Response.data && null != common01Response.data.fileList) {
                picListLoadedFrom = common01Response;
                List<UploadFile> tmpList = new ArrayList<>();
                // Only the URL is copied into each UploadFile; the file name is recovered later
                // through picNameContrastMap.
                for (NewOaEngravingStampReApply.PicInfo tmpPicInfo : common01Response.data.fileList) {
                    UploadFile uploadFile = new UploadFile();
                    uploadFile.url = tmpPicInfo.url;
                    tmpList.add(uploadFile);
                }
                newOaComputerAddPicAdapter.setPicPathList(tmpList);
            }
        } else if (holder instanceof ApproveNodeViewHolder) {
            // Unboxing the mapped index fails for a position that is not a node row, so this
            // branch relies on typeList and nodesMap being built together.
            int tmpNum = nodesMap.get(position);
            ((ApproveNodeViewHolder) holder).approvalSuggestTv.setText("");
            ((ApproveNodeViewHolder) holder).nodeTimeTv.setText("");
            ApproveNodes approveNodes1 = approveNodes.get(tmpNum);
            ApplyDetailCellEntity.ApproveNodeEntity approveNodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
            approveNodeEntity.statusEnum = new ConstantEntity();
            approveNodeEntity.statusEnum.desc = approveNodes1.taskStatusStr;
            // createTime is set only for a node with an end time; otherwise it keeps the entity's
            // default.
            if (approveNodes1.endTime != null) {
                approveNodeEntity.createTime = approveNodes1.endTime;
            }
            approveNodeEntity.staffs = approveNodes1.staffList;
            approveNodeEntity.remark = approveNodes1.comment;
            // The node's index and the full node count, not the number of listed rows, are passed
            // for positioning within the flow.
            operateOrganizationNodeForNewOa((ApproveNodeViewHolder) holder, approveNodeEntity, tmpNum, approveNodes.size());
        }
    }

    /**
     * -1 means empty, -2 means text that does not parse, anything else is the parsed price;
     * getCommitData parses the field again rather than reading this value.
     */
    private Double moneyDouble = -1d;
    /**
     * 0 means no start time chosen; getCommitData rejects it.
     */
    private Long selectTime = 0l;
    private Long selectTime1 = 0l;
    /**
     * Formats the chosen date for the labels only; the stored timestamp keeps hours and minutes.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Validates the form in the order of the screen. At the first failure it shows a toast and
     * returns null. The rental and reason rows must have been bound before this is called, since
     * their holders are read directly; a screenshot row never bound keeps the saved files.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest tmpRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean tmpData = new NewOaCommon01ApplyRequest.DataBean();
        // Checks run in screen order: course type, class number, start and end times, current
        // class size, expected enrolment, venue capacity, price, reason, then picture sizes.
        int whatBeSelected = waiZuShenQingViewHolder.getWhitchBeSelected();
        if (-1 == whatBeSelected) {
            ToastAlert.showShortForNewOa("请选择课程类型");
            return null;
        }
        tmpData.classType = whatBeSelected;
        if (EditTextUtils.isHaveValueForEditText(waiZuShenQingViewHolder.banhao_et)) {
            tmpData.classNum = EditTextUtils.getHaveValueForEditText(waiZuShenQingViewHolder.banhao_et).value;
        } else {
            ToastAlert.showShortForNewOa("请输入班号");
            return null;
        }
        // Both halves test the same thing: a zero start time means none was chosen.
        if (0l != selectTime && selectTime != 0l) {
            tmpData.classStartTime = selectTime;
        } else {
            ToastAlert.showShortForNewOa("请选择上课开始时间");
            return null;
        }
        if (0l != selectTime1 && selectTime1 != 0l) {
            tmpData.classEndTime = selectTime1;
        } else {
            ToastAlert.showShortForNewOa("请选择上课结束时间");
            return null;
        }
        // Equal times pass; the comparison is on the full millisecond timestamps, not on the
        // displayed days.
        if (selectTime1 < selectTime) {
            ToastAlert.showShortForNewOa("上课结束时间必须≥上课开始时间");
            return null;
        }
        if (EditTextUtils.isHaveValueForEditText(waiZuShenQingViewHolder.xbjrs_et)) {
            tmpData.classPersonNum = EditTextUtils.getHaveValueForEditText(waiZuShenQingViewHolder.xbjrs_et).value;
            try {
                // The current class size may be 0, but text that is not a number is treated as
                // missing.
                Double tmpDou = Double.valueOf(Double.parseDouble(tmpData.classPersonNum));
                if (tmpDou < 0) {
                    ToastAlert.showShortForNewOa("现班级人数必须≥0");
                    return null;
                }
            } catch (Exception e) {
                ToastAlert.showShortForNewOa("请输入现班级人数");
                return null;
            }
        } else {
            ToastAlert.showShortForNewOa("请输入现班级人数");
            return null;
        }
        if (EditTextUtils.isHaveValueForEditText(waiZuShenQingViewHolder.yjbjrs_et)) {
            tmpData.recruitNum = EditTextUtils.getHaveValueForEditText(waiZuShenQingViewHolder.yjbjrs_et).value;
            try {
                Double tmpDou = Double.valueOf(Double.parseDouble(tmpData.recruitNum));
                // Expected enrolment must be strictly positive, unlike the class size above.
                if (tmpDou <= 0) {
                    ToastAlert.showShortForNewOa("预计招生人数必须＞0");
                    return null;
                }
            } catch (Exception e) {
                ToastAlert.showShortForNewOa("请输入预计招生人数");
                return null;
            }
        } else {
            ToastAlert.showShortForNewOa("请输入预计招生人数");
            return null;
        }
        // Venue capacity is only checked for presence and is never parsed as a number.
        if (EditTextUtils.isHaveValueForEditText(waiZuShenQingViewHolder.wzcdrnrs_et)) {
            tmpData.capacityNum = EditTextUtils.getHaveValueForEditText(waiZuShenQingViewHolder.wzcdrnrs_et).value;
        } else {
            ToastAlert.showShortForNewOa("请输入外租场地容纳人数");
            return null;
        }
        if (EditTextUtils.isHaveValueForEditText(waiZuShenQingViewHolder.hysdj_et)) {
            tmpData.price = EditTextUtils.getHaveValueForEditText(waiZuShenQingViewHolder.hysdj_et).value;
            try {
                // The price must parse and be above zero; "0.00" is rejected with the same message
                // as a negative value.
                Double tmpDou = Double.valueOf(Double.parseDouble(tmpData.price));
                if (tmpDou <= 0) {
                    ToastAlert.showShortForNewOa("会议室单价必须＞0");
                    return null;
                }
            } catch (Exception e) {
                ToastAlert.showShortForNewOa("请输入会议室单价");
                return null;
            }
        } else {
            ToastAlert.showShortForNewOa("请输入会议室单价");
            return null;
        }
        if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt)) {
            String applyReason = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt).value;
            tmpData.reason = applyReason;
        } else {
            ToastAlert.showShortForNewOa("请输入申请事由");
            return null;
        }
        // The saved files are used when the attachment row was never bound.
        List<String> rentReasonPicInfoList = new ArrayList<>();
        // Once the attachment row has bound, the adapter's list is authoritative, including
        // removals; before that the saved file URLs are sent back unchanged.
        if (null != newOaComputerAddPicAdapter) {
            rentReasonPicInfoList = newOaComputerAddPicAdapter.getPicInfoList();
        } else if (null != common01Response && null != common01Response.data && null != common01Response.data.fileList) {
            for (NewOaEngravingStampReApply.PicInfo tmpPicInfo : common01Response.data.fileList) {
                rentReasonPicInfoList.add(tmpPicInfo.url);
            }
        }
        List<NewOaEngravingStampReApply.PicInfo> picInfoList = new ArrayList<>();
        int picListSize = rentReasonPicInfoList.size();
        // Server files keep their server names by URL lookup; any other path falls back to its
        // last segment, so "/sdcard/a/b.jpg" is named "b.jpg". A path of only slashes splits to an
        // empty array and leaves the name null.
        Map<String, String> picNameContrastMap = new HashMap<>();
        if (null != common01Response && null != common01Response.data && null != common01Response.data.fileList) {
            List<NewOaEngravingStampReApply.PicInfo> tmpList = common01Response.data.fileList;
            for (NewOaEngravingStampReApply.PicInfo tmpPicInfo : tmpList) {
                picNameContrastMap.put(tmpPicInfo.url, tmpPicInfo.name);
            }
        }
        for (String picPath : rentReasonPicInfoList) {
            NewOaEngravingStampReApply.PicInfo tmpPicInfo = new NewOaEngravingStampReApply.PicInfo();
            String[] tmpPicArray = picPath.split("/");
            if (tmpPicArray.length > 0) {
                if (null != picNameContrastMap.get(picPath)) {
                    tmpPicInfo.name = picNameContrastMap.get(picPath);
                } else {
                    tmpPicInfo.name = tmpPicArray[tmpPicArray.length - 1];
                }
            }
            tmpPicInfo.url = picPath;
            picInfoList.add(tmpPicInfo);
        }
        // 10MB
        long maxNum = 10485760L;
        List<Integer> bigPicList = new ArrayList<>();
        for (int i = 0; i < picListSize; i++) {
            String tmpPicStr = rentReasonPicInfoList.get(i);
            // Entries containing "http" are treated as already uploaded and skip the size check;
            // only local paths are measured.
            if (!tmpPicStr.contains("http") && FileUtil.isMoreThanManyBits(tmpPicStr, maxNum)) {
                bigPicList.add(i);
            }
        }
        int bigPicListSize = bigPicList.size();
        if (bigPicListSize > 0) {
            String stringPic = "";
            // Oversized pictures are listed by zero based position joined with "、", so pictures at
            // indices 0 and 2 read "0、2".
            for (int ii = 0; ii < bigPicListSize; ii++) {
                if (ii == 0) {
                    stringPic = stringPic + bigPicList.get(ii);
                } else {
                    stringPic = stringPic + "、" + bigPicList.get(ii);
                }
            }
            ToastAlert.showLong(context, "图片" + stringPic + "超过了10MB");
            return null;
        }
        // fileList is left unset when there are no pictures rather than sent as an empty list.
        if (picInfoList.size() > 0) {
            tmpData.fileList = picInfoList;
        }
        tmpRequest.data = tmpData;
        return tmpRequest;
    }

    /**
     * 0. 头部
     * 1. 流程编号与类型
     * 2. 外租申请
     * 3. 申请事由
     * 4. 自有场地使用情况截图
     * 5. 审批流节点
     */
    private void createTypeList() {
        // The list is rebuilt from scratch on each call, so setCommon01Response can change the
        // number of node rows.
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);
        typeList.add(26);
        typeList.add(47);
        typeList.add(46);
        if (null != applyDetailRespDto) {
            approveNodes = applyDetailRespDto.approveNodes;
            if (null != approveNodes) {
                int tmpSize = approveNodes.size();
                for (int i = 0; i < tmpSize; i++) {
                    // Only nodes with an end time string get a row. For nodes [finished, pending,
                    // finished] the rows sit at positions 5 and 6 and map to indices 0 and 2.
                    if (null != approveNodes.get(i).endTimeStr) {
                        typeList.add(3);
                        int curPosition = typeList.size() - 1;
                        nodesMap.put(curPosition, i);
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the stored number itself, which onCreateViewHolder switches on.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    /**
     * Keeps a price field to at most two decimals and a bounded integer part, and keeps
     * moneyDouble in step with the text. Each setText inside the watcher fires it again, so every
     * rule is re-applied to the trimmed text.
     */
    public void afterDotTwo(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // A dot after the ninth character cuts the text to its first nine characters
                    // and drops the dot: typing "." after "1234567890" leaves "123456789".
                    if (s.toString().indexOf(".") > 8) {
                        s = s.toString().subSequence(0, 9);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                } else {
                    // With no dot the text is capped at ten characters.
                    if (s.toString().length() > 10) {
                        s = s.toString().subSequence(0, 10);
                        editText.setText(s);
                        editText.setSelection(10);
                    }
                }
                if (s.toString().contains(".")) {
                    // More than two digits after the dot are cut: "12.345" becomes "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // A leading zero may only be followed by a dot: "05" is reset to "0", while "0.5"
                // stays.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable editable = editText.getText();
                if (null != editable) {
                    String string = editable.toString().trim();
                    // An empty or blank field marks the price as empty with -1.
                    if (null == string || string.equals("")) {
                        moneyDouble = -1d;
                        return;
                    }
                    // A leading dot is completed with a zero, so ".5" becomes "0.5" with the
                    // cursor after the zero; the value parsed below is still the text before the
                    // change.
                    if (string.substring(0, 1).equals(".")) {
                        editText.setText("0" + string);
                        editText.setSelection(2);
                    }
                    try {
                        Double tmpDou = Double.parseDouble(string);
                        moneyDouble = tmpDou;
                    } catch (Exception e) {
                        // Text that is not a number, such as a lone "-", is marked -2 instead of
                        // throwing.
                        moneyDouble = -2d;
                    }
                } else {
                    moneyDouble = -1d;
                }
            }
        });
    }

}
