/*
 * Shows and edits a taxi-use application form in a RecyclerView: a header, the title and number
 * row, the taxi details (date, route, amount), a reason, attachments, a remark, and then the
 * approval nodes that have finished. createTypeList fixes the row order in typeList and maps each
 * node row's position to its node index in nodesMap. onBindViewHolder fills each row from
 * common01Response and keeps each bound holder in a field. getCommitData later reads those
 * holders, along with selectTime and the picture adapter, to check the input and build the
 * request. Values from the server that should fill a field only once are guarded by the
 * isHaveUseOld flags or cleared after their first use.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.subSchoolTaxiApply;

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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.UseTaxiTeamViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.utils.TextWatcherUtilsForObject;
import com.melnono.oa.ui.view.dialog.TimeDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Inherits context and operateOrganizationNodeForNewOa from BaseApprovalAdapter.
 */
public class SubSchoolTaxiApplyAdapter extends BaseApprovalAdapter {
    /**
     * A value of 1 or 2 hides the pending-status images and skips setting the application code;
     * any other value shows them. Only the next bind picks up a change, since the setter does not
     * notify.
     */
    private int orderStatus;
    /**
     * Taken from applyDetailRespDto in createTypeList; rows reach it through nodesMap.
     */
    public List<ApproveNodes> approveNodes;
    private ApproveHeadViewHolder approveHeadViewBean;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    /**
     * Each bind replaces these holders. getCommitData dereferences the taxi and reason holders
     * without a null check, so those rows must have been bound before it is called.
     */
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;

    /**
     * Created on the first bind of the attachment row. checkImgNoError reads it, so that row must
     * have been bound before commit.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;

    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    private UseTaxiTeamViewHolder useTaxiTeamViewHolder;

    /**
     * One entry per list row, in display order; the value is the view type that onCreateViewHolder
     * switches on.
     */
    private List<Integer> typeList = new ArrayList<>();


    /**
     * Maps an adapter position to an index in approveNodes. The six fixed rows take positions 0–5,
     * so the first node shown sits at position 6.
     */
    private Map<Integer,Integer> nodesMap = new HashMap<>();
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    private Common01Response common01Response;
    /**
     * True until the server attachments have been loaded into the picture adapter once. Unlike
     * isHaveUseOldTaxi, setCommon01Response does not reset it.
     */
    private boolean isHaveUseOldPic = true;
    /**
     * True until the server date and route have been shown once, so later rebinds keep the user's
     * edits.
     */
    private boolean isHaveUseOldTaxi = true;

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Replaces the process data with the one inside the response and re-arms the one-time date and
     * route fill. It then rebuilds the row list and redraws every row.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        this.applyDetailRespDto = common01Response.applyDetailRespDto;
        isHaveUseOldTaxi = true;
        initData();
        notifyDataSetChanged();
    }

    /**
     * common01Response stays null until setCommon01Response runs, so rows bound before then show
     * only their fixed labels.
     */
    public SubSchoolTaxiApplyAdapter(Context context, NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto) {
        super(context);
        mContext = context;
        this.applyDetailRespDto = applyDetailRespDto;
        initData();
    }

    private void initData() {
        createTypeList();
    }

    /**
     * The case values match the entries in typeList. Types 46 and 83 share one layout and are told
     * apart by the root view's tag (1 for the reason, 2 for the remark), which the bind reads
     * back. An unknown type returns null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view ;
        switch (viewType){
            case 0:
                 view = LayoutInflater.from(context).inflate(R.layout.approve_item_head,parent,false);
                holder = new ApproveHeadViewHolder(view);
                break;
            case 3:
                 view = LayoutInflater.from(context).inflate(R.layout.approve_node_item,parent,false);
                holder = new ApproveNodeViewHolder(view);
                break;
            case 23:
                 view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type,parent,false);
                holder = new NewOaNumTypeViewHolder(view);
                break;
            case 84://附件
                 view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                holder = new NewOaUpDateFileViewHolder(view);
                break;
            case 26:
                 view = LayoutInflater.from(context).inflate(R.layout.use_taxi_item, parent, false);
                holder = new UseTaxiTeamViewHolder(view);
                break;
            case 46://申请理由
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                view.setTag(1);
                break;
            case 83://备注
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                view.setTag(2);
                break;
        }
        return holder;
    }
    private Context mContext;

    /**
     * Dispatches on the holder's class. Every branch stores the holder in a field, so
     * getCommitData can read what the user typed.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder ,  int position) {
        // The header always shows the logged-in user, not data from the response; tapping it opens
        // that user's profile by user id.
        if(holder instanceof ApproveHeadViewHolder){
            approveHeadViewBean = (ApproveHeadViewHolder) holder;
            approveHeadViewBean.statusTv.setVisibility(View.GONE);
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar,
                    approveHeadViewBean.circleImageView);
            approveHeadViewBean.userNameTv.setText(user.userName);
            approveHeadViewBean.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                    followDataItem.userId = user.userId;
                    intent.putExtra("personInfo", followDataItem);
                    context.startActivity(intent);
                }
            });
            if (2 == this.orderStatus || 1 == this.orderStatus) {
                approveHeadViewBean.statusUpIv.setVisibility(View.GONE);
            } else {
                approveHeadViewBean.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewBean.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }
        }else if(holder instanceof NewOaNumTypeViewHolder){
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("分校员工乘坐出租车申请");
            // Before a response arrives, common01Response is null and the code lookup throws. The
            // exception is swallowed, so the row keeps its title and the status image state
            // already set.
            try {
                if (2 == this.orderStatus || 1 == this.orderStatus) {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                } else {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
                }
            } catch (NullPointerException e) {

            }



        }else if(holder instanceof UseTaxiTeamViewHolder){
            useTaxiTeamViewHolder = (UseTaxiTeamViewHolder) holder;
            if(common01Response != null&&common01Response.taxiApplication != null){
                if (isHaveUseOldTaxi) {
                    isHaveUseOldTaxi = false;
                    //预计日期
                    useTaxiTeamViewHolder.time_tv.setText(TimeUtils.timeStampToYMD(common01Response.taxiApplication.calculatedDate));
                    // Keeps the raw server timestamp so the same value is submitted unless the
                    // user picks a new date.
                    selectTime = common01Response.taxiApplication.calculatedDate;
                    //起止地点
                    useTaxiTeamViewHolder.place_et.setText(common01Response.taxiApplication.startStopLocate);
                }
                //预计金额
                String estimatedAmount = common01Response.taxiApplication.estimatedAmount;
                // toPlainString avoids exponent notation. A fraction of exactly "0" is dropped:
                // "12.0" shows as "12", while "12.50" and "12.00" stay as they are, because their
                // fraction parts are "50" and "00".
                if(estimatedAmount != null && estimatedAmount.length()>0){
                    try {
                        BigDecimal bigDecimal = new BigDecimal(estimatedAmount);
                        String plainString = bigDecimal.toPlainString();
                        if(plainString.contains(".")){
                            String[] split = plainString.split("\\.");
                            if(split != null && split.length>1){
                                if("0".equals(split[1])){
                                    plainString = split[0];
                                }
                            }
                        }
                        useTaxiTeamViewHolder.money_et.setText(plainString);
                        moneyDouble = bigDecimal.doubleValue();
                    } catch (Exception e) {
                        // An amount the server sent that cannot be parsed is marked -1, the same
                        // as empty.
                        moneyDouble = -1D;
                    }
                    // The amount is consumed once, so later rebinds leave the user's edited amount
                    // alone.
                    common01Response.taxiApplication.estimatedAmount = null;
                }

            }
            // Each bind re-registers the date picker click. The chosen moment goes into selectTime
            // in epoch milliseconds and is shown through format.
            OnClickSubscribeUtils.clickSubscribe1s(useTaxiTeamViewHolder.time_tv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View view) {
                    TimeDialog timeDialog = new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar date, String dateTime) {
                            //初始化精确到分
                            date.set(Calendar.SECOND, 0);
                            date.set(Calendar.MILLISECOND, 0);
                            Date time = date.getTime();//获取Calendar对象对应的时间对象
                            selectTime = time.getTime();
                            String through = null;
                            through = format.format(time);
                            useTaxiTeamViewHolder.time_tv.setText(through);
                        }
                    }, 0, null, null);
                    timeDialog.show();
                }
            });
            afterDotTwo(useTaxiTeamViewHolder.money_et);
        }else if(holder instanceof NewOaComputerApplyReasonViewHolder){
            NewOaComputerApplyReasonViewHolder viewHolder = (NewOaComputerApplyReasonViewHolder) holder;
            // Tag 1 is the required reason row and tag 2 is the optional remark row, as set in
            // onCreateViewHolder.
            int flag = (int) viewHolder.totalView.getTag();
            switch (flag){
                case 1:
                    newOaComputerApplyReasonViewHolder = viewHolder;
                    newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("申请理由");
                    newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("请输入");

                    newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/" + 200);
                    newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.VISIBLE);
                    newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.VISIBLE);
                    // The helper updates the "n/200" counter; the LengthFilter below is what
                    // enforces the 200-character cap.
                    com.melnono.oa.ui.utils.TextWatcherUtils.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 200, new TextWatcherUtils.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder builder, String resultStr) {
                            newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(builder);
                        }
                    });
                    newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                    if(common01Response != null&&common01Response.virtual != null) {
                        String reason = common01Response.virtual.reason;
                        if (reason != null && reason.length() > 0) {
                            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(reason);
                        }
                    }
                    if(common01Response != null&&common01Response.virtual != null) {
                        String reason = common01Response.virtual.reason;
                        if (reason != null && reason.length() > 0) {
                            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(reason);
                        }
                    }
                    // When taxiApplication exists, its applicationReason is set last and overrides
                    // virtual.reason. This runs on every bind, not just once.
                    if(common01Response != null&&common01Response.taxiApplication != null) {
                        newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(common01Response.taxiApplication.applicationReason);
                    }
                    break;
                case 2:
                    newOaComputerApplyReasonViewHolder2 = viewHolder;
                    // Unlike the reason row, the remark row hides its top spacer and its red
                    // required star.
                    newOaComputerApplyReasonViewHolder2.topHighView.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder2.reasonTitleTv.setText("备注");
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setHint("请输入");

                    newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText("0/" + 200);
                    newOaComputerApplyReasonViewHolder2.lineView.setVisibility(View.VISIBLE);
                    newOaComputerApplyReasonViewHolder2.redstarTv.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                    new TextWatcherUtilsForObject().setListener(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder builder, String resultStr) {
                            newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(builder);
                        }
                    });
                    if(common01Response != null&&common01Response.application != null) {
                        if(common01Response.application.msg != null) {
                            newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setText(common01Response.application.msg);
                            // The saved remark is shown once and then cleared, so rebinds keep the
                            // user's text; getCommitData falls back to it only if this row never
                            // bound.
                            common01Response.application.msg = null;
                        }
                    }
                    break;
            }
        }else if(holder instanceof NewOaUpDateFileViewHolder){
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("附件");
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
            // The grid adapter, its 4 columns and its spacing decoration are set up once, so the
            // decoration is not stacked on every rebind.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(layoutManager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }
            // The attachment field is a JSON array of objects with "url" and "name". Each url
            // becomes a picture entry, and its name is remembered in stringStringMap so it can be
            // sent back unchanged. Any parse failure, such as a non-object entry, is printed and
            // leaves the picture list unset.
            if(common01Response != null&&common01Response.application != null&&common01Response.application.attachment != null && isHaveUseOldPic){
                isHaveUseOldPic = false;
                List<UploadFile> picPathList = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(common01Response.application.attachment);
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        UploadFile uploadFile = new UploadFile();
                        uploadFile.url = jsonObject.optString("url");
                        picPathList.add(uploadFile);
                        stringStringMap.put(uploadFile.url,jsonObject.optString("name"));
                    }
                    newOaComputerAddPicAdapter.setPicPathList(picPathList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else if(holder instanceof ApproveNodeViewHolder){
            // Unboxes the node index, so position must be one that createTypeList recorded for a
            // type 3 row.
            int nodeIndex = nodesMap.get(position);
            ApproveNodeViewHolder viewHolder = (ApproveNodeViewHolder) holder;
            // Holders are recycled, so text from a previously bound node is cleared first.
            viewHolder.approvalSuggestTv.setText("");
            viewHolder.nodeTimeTv.setText("");
            ApproveNodes approveNodes = this.approveNodes.get(nodeIndex);
            // Converts the node into the ApproveNodeEntity shape that the inherited helper draws.
            // createTime is copied only when endTime is present.
            ApplyDetailCellEntity.ApproveNodeEntity approveNodeNew = new ApplyDetailCellEntity.ApproveNodeEntity();
            approveNodeNew.statusEnum = new ConstantEntity();
            approveNodeNew.statusEnum.desc = approveNodes.taskStatusStr;
            if(approveNodes.endTime != null) {
                approveNodeNew.createTime = approveNodes.endTime;
            }
            approveNodeNew.staffs = approveNodes.staffList;
            approveNodeNew.remark = approveNodes.comment;
            operateOrganizationNodeForNewOa(viewHolder,approveNodeNew,nodeIndex,this.approveNodes.size());
        }
    }
    /**
     * Maps an attachment url to its original file name; filled from the server attachments and
     * read by checkImgNoError.
     */
    Map<String,String> stringStringMap = new HashMap<>();
    /**
     * Keeps the amount in money form as it is typed. Without a dot the text is cut to 10
     * characters. With a dot past index 8 it is cut to 9 characters, so "1234567890.5" becomes
     * "123456789". More than two decimals are cut, so "3.456" becomes "3.45". A leading zero not
     * followed by a dot collapses, so "05" becomes "0". Each setText re-enters this watcher and
     * checks the shortened text again.
     */
    public void afterDotTwo(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.toString().indexOf(".") > 8) {
                        s = s.toString().subSequence(0, 9);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                } else {
                    if (s.toString().length() > 10) {
                        s = s.toString().subSequence(0, 10);
                        editText.setText(s);
                        editText.setSelection(10);
                    }
                }
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                    editText.setText(s.subSequence(0, 1));
                    editText.setSelection(1);
                    return;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sets moneyDouble to -1 for empty text or -2 for text that fails to parse;
                // otherwise it holds the parsed value.
                Editable text = editText.getText();
                if (text != null) {
                    String s1 = text.toString().trim();
                    if(s1 == null||s1.equals("")){
                        moneyDouble = -1d;
                    }else {
                        // A leading dot gets a zero in front, so ".5" becomes "0.5". The parse
                        // below still uses the text read before this change.
                        if (s1.substring(0, 1).equals(".")) {
                            editText.setText("0" + s1);
                            editText.setSelection(2);
                        }
                        try {
                            moneyDouble = Double.parseDouble(s1);
                        } catch (Exception e) {
                            moneyDouble = -2d;
                        }
                    }
                }else {
                    moneyDouble = -1d;
                }
            }
        });
    }
    /**
     * Checks fields in form order and stops at the first failure with a toast, returning null. It
     * reads the holders captured while binding, so every form row above the remark must have been
     * bound first; a remark row never bound keeps the saved remark.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.TaxiApplication request0 = new NewOaCommon01ApplyRequest.TaxiApplication();
        //预计日期
        if(selectTime != 0) {
            request0.calculatedDate = selectTime;
        }else {
            ToastAlert.showShortForNewOa("请选择预计日期");
            return null;
        }
        //起止地点
        if (EditTextUtils.isHaveValueForEditText(useTaxiTeamViewHolder.place_et)) {
            request0.startStopLocate = EditTextUtils.getHaveValueForEditText(useTaxiTeamViewHolder.place_et).value;
        } else {
            ToastAlert.showShortForNewOa("请输入起止地点");
            return null;
        }
        //预计金额
        if (EditTextUtils.isHaveValueForEditText(useTaxiTeamViewHolder.money_et)) {
            request0.estimatedAmount = EditTextUtils.getHaveValueForEditText(useTaxiTeamViewHolder.money_et).value;
            try {
                // The amount must parse and be greater than zero, so "0" and "0.00" are rejected.
                // Text that fails to parse gets the "enter amount" prompt instead.
                if(Double.valueOf(Double.parseDouble(request0.estimatedAmount))<=0){
                    ToastAlert.showShortForNewOa("预计金额必须＞0");
                    return null;
                }
            } catch (Exception e) {
                ToastAlert.showShortForNewOa("请输入预计金额");
                return null;
            }

        } else {
            ToastAlert.showShortForNewOa("请输入预计金额");
            return null;
        }
        //申请理由
        if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt)) {
            request0.applicationReason = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt).value;
        } else {
            ToastAlert.showShortForNewOa("请输入申请理由");
            return null;
        }
        //备注
        if (newOaComputerApplyReasonViewHolder2 == null) {
            if (common01Response != null && common01Response.application != null) {
                request0.msg1 = common01Response.application.msg;
            }
        } else if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
            String msg = newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.getText().toString();
            request0.msg1 = (msg);
        }
        //附件
        if(!checkImgNoError(request0)){
            return null;
        }
        newOaCommon01ApplyRequest.taxiApplication = request0;
        return newOaCommon01ApplyRequest;
    }
    /**
     * 图片的name和路径放到NewOaCommon01ApplyRequest.TaxiApplication对象的fileList参数中
     * */
    private boolean checkImgNoError(NewOaCommon01ApplyRequest.TaxiApplication taxiApplication){
        List<String> picPathList = newOaComputerAddPicAdapter.getPicInfoList();
        List<NewOaEngravingStampReApply.PicInfo> picInfoList = new ArrayList<>();
        int size = picPathList.size();
        String[] name;
        for (String url : picPathList) {
            NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
            name = url.split("/");
            if (name.length > 0) {
                if (stringStringMap.get(url) != null) {
                    picInfo.name = stringStringMap.get(url);
                } else {
                    picInfo.name = name[name.length - 1];
                }
            }
            picInfo.url = url;
            picInfoList.add(picInfo);
        }
        //图片大小不能>10M
        List<Integer> directorList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String sss = picPathList.get(i);
            if(!sss.contains("http")) {
                if (FileUtil.isMoreThanManyBits(sss, 10 * 1024 * 1024)) {
                    directorList.add(i);
                }
            }
        }
        size = directorList.size();
        if(size>0){
            String temp = "";
            for (int i = 0; i < size; i++) {
                if(i == 0){
                    temp += directorList.get(i);
                }else {
                    temp += "、"+directorList.get(i);
                }
            }
            ToastAlert.showLong(context,"图片"+temp+"超过了10MB");
            return false;
        }
        // fileList is left unset when there are no pictures.
        if(picInfoList.size()>0 && taxiApplication != null){
            taxiApplication.fileList = picInfoList;
        }
        return true;
    }
    /**
     * -1 means the amount is empty or the server value could not be parsed; -2 means the typed
     * text could not be parsed.
     */
    private Double moneyDouble = -1d;
    private Long selectTime = 0L;
    /**
     * Used only to show a picked date; the value itself is kept in selectTime.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * 封装数据
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);//头部审核状态
        typeList.add(23);//审批编号
        typeList.add(26);//分校员工乘坐出租车申请表
        typeList.add(46);//申请理由
        typeList.add(84);//附件
        typeList.add(83);//自定义备注
        if (applyDetailRespDto != null) {//审核节点是动态加载的，所以Type统一为3
            approveNodes = applyDetailRespDto.approveNodes;
            if (approveNodes != null) {
                /**-------------------获取需要显示审核节点的状态变化的信息----------------**/
                int length = approveNodes.size();
                for(int i=0;i<length;i++){
                    ApproveNodes approveNodesTemp = approveNodes.get(i);
                    if(approveNodesTemp.endTimeStr != null){//判断该节点有没有审批通过，若不通过则不显示
                        if(i==1&&("申请人".equals(approveNodesTemp.name)||"发起人".equals(approveNodesTemp.name))){
                            approveNodesTemp.taskStatusStr = "提交";
                        }
                        typeList.add(3);//审核结点
                        nodesMap.put(typeList.size()-1,i);
                    }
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

}
