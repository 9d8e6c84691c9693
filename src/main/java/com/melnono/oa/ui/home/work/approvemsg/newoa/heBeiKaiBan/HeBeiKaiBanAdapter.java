/*
 * Drives a scrolling approval form for a class-opening request: a header row, a flow-type row, one
 * large form row, three free-text rows and then one row per finished approval node. typeList picks
 * the row kind for each position, and nodesMap links each node row's position to its index in
 * approveNodes. Binding copies each value from common01Response.data into its widget once, then
 * nulls it so later rebinds keep the user's edits. getCommitData reads the holders captured during
 * binding, checks fields in a fixed order and returns null after a toast at the first gap.
 * afterDotTwo and afterDotOne limit how many digits the numeric fields accept.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.heBeiKaiBan;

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
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.HeBeiKaiBanViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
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

public class HeBeiKaiBanAdapter extends BaseApprovalAdapter
{
    private Context mContext;
    /**
     * Row kinds by adapter position; getItemViewType and getItemCount both read it, so it must be
     * rebuilt whenever the node list changes.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Source of approveNodes; replaced by setCommon01Response and read by createTypeList.
     */
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    private ApproveHeadViewHolder approveHeadViewBean;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder1;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder3;
    /**
     * Taken from applyDetailRespDto in createTypeList; node rows index into it through nodesMap.
     */
    public List<ApproveNodes> approveNodes;
    /**
     * Maps an adapter position of a node row to its index in approveNodes, because skipped nodes
     * leave gaps between the two numberings.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    /**
     * Values 1 and 2 hide the pending-status images on the header and flow-type rows; any other
     * value shows them.
     */
    private int orderStatus;
    /**
     * Captured on bind so getCommitData can read the form's widgets later; it holds whichever
     * instance was bound most recently.
     */
    private HeBeiKaiBanViewHolder heBeiKaiBanViewHolder;
    /**
     * Shared by all four date pickers, so every picked date is shown in the same year-month-day
     * form.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Holds the saved request; its data fields are emptied one by one as they are copied into the
     * form.
     */
    private Common01Response common01Response;

    /**
     * Builds typeList right away from the given detail, which may be null, leaving only the fixed
     * rows.
     */
    public HeBeiKaiBanAdapter(Context context, NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto)
    {
        super(context);
        this.mContext = context;
        this.applyDetailRespDto = applyDetailRespDto;
        initData();
    }

    /**
     * Only stored; it takes effect on the next bind of the header and flow-type rows.
     */
    public void setOrderStatus(int orderStatus)
    {
        this.orderStatus = orderStatus;
    }

    /**
     * Replaces the detail with the one carried by the response, rebuilds the row list and redraws
     * everything; the argument must not be null since it is dereferenced at once.
     */
    public void setCommon01Response(Common01Response common01Response)
    {
        this.common01Response = common01Response;
        this.applyDetailRespDto = common01Response.applyDetailRespDto;
        this.initData();
        this.notifyDataSetChanged();
    }

    /**
     * Only rebuilds typeList; it is run from the constructor and again from setCommon01Response.
     */
    private void initData()
    {
        createTypeList();
    }

    /**
     * Each view type in typeList needs a case here; an unmatched type returns a null holder.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        BaseViewHolder holder = null;
        View view;
        switch (viewType)
        {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(view);
                break;
            case 26:
                view = LayoutInflater.from(context).inflate(R.layout.hebei_kaiban_item, parent, false);
                holder = new HeBeiKaiBanViewHolder(view);
                break;
            case 23:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                holder = new NewOaNumTypeViewHolder(view);
                break;
            case 46:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                // The three reason rows share one layout; the tag 1, 2 or 3 is what
                // onBindViewHolder reads back to tell them apart.
                view.setTag(1);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                break;
            case 47:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                view.setTag(2);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                break;
            case 48:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                view.setTag(3);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                break;
            // Inflated for every node row that createTypeList appends.
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                holder = new ApproveNodeViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Branches on holder class rather than position, so one branch serves every position holding
     * that kind of row.
     */
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position)
    {

        if (holder instanceof ApproveHeadViewHolder)
        {
            // Header shows the signed-in user from BeanManager, not a user taken from the request.
            approveHeadViewBean = (ApproveHeadViewHolder) holder;
            approveHeadViewBean.statusTv.setVisibility(View.GONE);
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewBean.circleImageView);
            approveHeadViewBean.userNameTv.setText(user.userName);

            // Tapping the header opens PersonInfoActivity with a FollowDataItem carrying only the
            // userId.
            approveHeadViewBean.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                    followDataItem.userId = user.userId;
                    intent.putExtra("personInfo",followDataItem);
                    context.startActivity(intent);
                }
            });
            // Same status rule as the flow-type row, so both pending images appear or hide
            // together.
            if ((2 == this.orderStatus)||
                    (1 == this.orderStatus)){
                approveHeadViewBean.statusUpIv.setVisibility(View.GONE);
            }else {
                approveHeadViewBean.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewBean.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }
        } else if (holder instanceof NewOaNumTypeViewHolder)
        {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            // Flow type text is fixed for this adapter and does not depend on the response.
            newOaNumTypeViewHolder.flowTypeContentTv.setText("河北分校-开班申请");
            // The catch leaves the flow number blank when common01Response or its application has
            // not been set yet.
            try {
                if ((2 == this.orderStatus)||
                        (1 == this.orderStatus)){
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                }else {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                    // The flow number is written only in the pending branch, so statuses 1 and 2
                    // leave it unset.
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(this.common01Response.application.appliCode);
                }
            }catch (NullPointerException e){

            }

        }
        else if (holder instanceof HeBeiKaiBanViewHolder)
        {
            // Every bind re-registers the four date pickers on the current holder's fields.
            heBeiKaiBanViewHolder = (HeBeiKaiBanViewHolder) holder;
            // Each picker writes only into the text view it was opened from.
            OnClickSubscribeUtils.clickSubscribe1s(heBeiKaiBanViewHolder.skkssj_tv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String timeStatus) {
                            // Seconds and milliseconds are cleared before formatting, though the
                            // pattern shows only the date.
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            Date m = calendar.getTime();
                            // A pick on the fifth of March in a given year shows as yyyy-03-05.
                            String string = format.format(m);

                            heBeiKaiBanViewHolder.skkssj_tv.setText(string);
                        }
                    }, 0, null, null).show();
                }
            });
            OnClickSubscribeUtils.clickSubscribe1s(heBeiKaiBanViewHolder.skjssj_tv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String timeStatus) {
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            Date m = calendar.getTime();
                            String string = format.format(m);

                            heBeiKaiBanViewHolder.skjssj_tv.setText(string);
                        }
                    }, 0, null, null).show();
                }
            });
            OnClickSubscribeUtils.clickSubscribe1s(heBeiKaiBanViewHolder.bsrq_tv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String timeStatus) {
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            Date m = calendar.getTime();
                            String string = format.format(m);

                            heBeiKaiBanViewHolder.bsrq_tv.setText(string);
                        }
                    }, 0, null, null).show();
                }
            });
            OnClickSubscribeUtils.clickSubscribe1s(heBeiKaiBanViewHolder.msrq_tv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String timeStatus) {
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            Date m = calendar.getTime();
                            String string = format.format(m);

                            heBeiKaiBanViewHolder.msrq_tv.setText(string);
                        }
                    }, 0, null, null).show();
                }
            });
            //赋值
            if ((common01Response!=null)&&(common01Response.data!=null)){
                // Each non-null field is copied into the form and then set to null, so a later
                // rebind skips it and keeps what the user typed since.
                if (common01Response.data.classStatus!=null){
                    heBeiKaiBanViewHolder.bxjjd_et.setText(common01Response.data.classStatus);
                    // Nulling here is what makes the copy happen once per response.
                    common01Response.data.classStatus = null;
                }
                if (common01Response.data.isSpecial!=null){
                    // Saved value 1 selects option index 0 and 2 selects index 1; any other value
                    // selects nothing but is still cleared.
                    switch (common01Response.data.isSpecial){
                        case 1:
                            heBeiKaiBanViewHolder.setSelected(0,true);
                            break;
                        case 2:
                            heBeiKaiBanViewHolder.setSelected(1,true);
                            break;
                    }
                    common01Response.data.isSpecial = null;
                }
                if (common01Response.data.startTimeClass!=null){
                    heBeiKaiBanViewHolder.skkssj_tv.setText(TimeUtils.timeStampToYMD(common01Response.data.startTimeClass));
                    common01Response.data.startTimeClass = null;
                }
                if (common01Response.data.endTimeClass!=null){
                    heBeiKaiBanViewHolder.skjssj_tv.setText(TimeUtils.timeStampToYMD(common01Response.data.endTimeClass));
                    common01Response.data.endTimeClass = null;
                }
                if (common01Response.data.classIdNum!=null){
                    heBeiKaiBanViewHolder.bjjjzbh_et.setText(common01Response.data.classIdNum);
                    common01Response.data.classIdNum = null;
                }
                if (common01Response.data.writtenTime!=null){
                    heBeiKaiBanViewHolder.bsrq_tv.setText(TimeUtils.timeStampToYMD(common01Response.data.writtenTime));
                    common01Response.data.writtenTime = null;
                }
                if (common01Response.data.faceTime!=null){
                    heBeiKaiBanViewHolder.msrq_tv.setText(TimeUtils.timeStampToYMD(common01Response.data.faceTime));
                    common01Response.data.faceTime = null;
                }
                if (common01Response.data.nowNum!=null){
                    // setMoney is used for counts and amounts alike, so a saved "30.0" is shown as
                    // "30".
                    setMoney(common01Response.data.nowNum,heBeiKaiBanViewHolder.xbjrs_et);
                    common01Response.data.nowNum = null;
                }
                if (common01Response.data.cityName!=null){
                    heBeiKaiBanViewHolder.skcs_et.setText(common01Response.data.cityName);
                    common01Response.data.cityName = null;
                }
                if (common01Response.data.className!=null){
                    heBeiKaiBanViewHolder.skkm_et.setText(common01Response.data.className);
                    common01Response.data.className = null;
                }
                if (common01Response.data.estimateNum!=null){
                    setMoney(common01Response.data.estimateNum,heBeiKaiBanViewHolder.yjrs_et);
                    common01Response.data.estimateNum = null;
                }
                if (common01Response.data.tuitionType!=null){
                    // Saved values 1 to 3 select option indexes 0 to 2; other values select
                    // nothing.
                    switch (common01Response.data.tuitionType){
                        case 1:
                            heBeiKaiBanViewHolder.setSelected1(0,true);
                            break;
                        case 2:
                            heBeiKaiBanViewHolder.setSelected1(1,true);
                            break;
                        case 3:
                            heBeiKaiBanViewHolder.setSelected1(2,true);
                            break;
                    }
                    common01Response.data.tuitionType = null;
                }
                if (common01Response.data.tuition!=null){
                    setMoney(common01Response.data.tuition,heBeiKaiBanViewHolder.xf_et);
                    common01Response.data.tuition = null;
                }
                if (common01Response.data.realTuitionSum!=null){
                    setMoney(common01Response.data.realTuitionSum,heBeiKaiBanViewHolder.sjszxf_et);
                    common01Response.data.realTuitionSum = null;
                }
                if (common01Response.data.outDay!=null){
                    setMoney(common01Response.data.outDay,heBeiKaiBanViewHolder.zywcdts_et);
                    common01Response.data.outDay = null;
                }
                if (common01Response.data.plantTuitionSum!=null){
                    setMoney(common01Response.data.plantTuitionSum,heBeiKaiBanViewHolder.yjshzfy_et);
                    common01Response.data.plantTuitionSum = null;
                }
                if (common01Response.data.allSum!=null){
                    setMoney(common01Response.data.allSum,heBeiKaiBanViewHolder.zyzfy_et);
                    common01Response.data.allSum = null;
                }
            }
            // Watchers are added after the fill, so the loaded values are not trimmed; they apply
            // only to later edits.
            afterDotTwo(heBeiKaiBanViewHolder.xf_et);
            afterDotTwo(heBeiKaiBanViewHolder.sjszxf_et);
            afterDotTwo(heBeiKaiBanViewHolder.yjshzfy_et);
            afterDotTwo(heBeiKaiBanViewHolder.zyzfy_et);

            // Only this field is limited to one decimal place; the four above allow two.
            afterDotOne(heBeiKaiBanViewHolder.zywcdts_et);
        }
        else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            // Which of the three reason rows this is comes from the tag set in onCreateViewHolder.
            NewOaComputerApplyReasonViewHolder tempViewHolder = (NewOaComputerApplyReasonViewHolder) holder;
            // The cast assumes the tag was set, which holds only for views made by the 46, 47 and
            // 48 cases.
            switch ((Integer) tempViewHolder.totalView.getTag()){
                case 1:
                    // Rows 1 and 2 hide their line; row 3 shows it.
                    tempViewHolder.lineView.setVisibility(View.GONE);
                    // Stored so getCommitData can read this row's text; rows 2 and 3 follow the
                    // same pattern below.
                    newOaComputerApplyReasonViewHolder1 = tempViewHolder;
                    setEditText(newOaComputerApplyReasonViewHolder1, "老学员/学员基础情况");
                    if ((common01Response!=null)&&(common01Response.data!=null)){
                        if (common01Response.data.oldStuSituation!=null){
                            tempViewHolder.computerAppyTaskEt.setText(common01Response.data.oldStuSituation);
                            common01Response.data.oldStuSituation = null;
                        }
                    }

                    break;
                case 2:
                    tempViewHolder.lineView.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder2 = tempViewHolder;
                    setEditText(newOaComputerApplyReasonViewHolder2, "其他特殊要求(学科、学段)");
                    if ((common01Response!=null)&&(common01Response.data!=null)){
                        if (common01Response.data.otherNeed!=null){
                            tempViewHolder.computerAppyTaskEt.setText(common01Response.data.otherNeed);
                            common01Response.data.otherNeed = null;
                        }
                    }
                    break;
                case 3:
                    // Row 3 is the last reason row before the node rows and is the only one that
                    // shows its line.
                    tempViewHolder.lineView.setVisibility(View.VISIBLE);
                    newOaComputerApplyReasonViewHolder3 = tempViewHolder;
                    setEditText(newOaComputerApplyReasonViewHolder3, "公告链接");
                    if ((common01Response!=null)&&(common01Response.data!=null)){
                        if (common01Response.data.publicUrl!=null){
                            tempViewHolder.computerAppyTaskEt.setText(common01Response.data.publicUrl);
                            common01Response.data.publicUrl = null;
                        }
                    }
                    break;
            }
        }
        else if (holder instanceof ApproveNodeViewHolder) {
            // nodesMap holds every position that createTypeList gave type 3, so this lookup finds
            // the node's index in approveNodes.
            int nodeItemPosition = nodesMap.get(position);
            final ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holder;
            // Cleared first because recycled holders may still show text from another node.
            approveNodeViewHolder.approvalSuggestTv.setText("");
            approveNodeViewHolder.nodeTimeTv.setText("");
            ApproveNodes approveNodes = this.approveNodes.get(nodeItemPosition);
            ApplyDetailCellEntity.ApproveNodeEntity approveNodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
            approveNodeEntity.statusEnum = new ConstantEntity();
            approveNodeEntity.statusEnum.desc = approveNodes.taskStatusStr;
            // createTime is left unset when the node has no end time.
            if (approveNodes.endTime != null) {
                approveNodeEntity.createTime = approveNodes.endTime;
            }
            approveNodeEntity.staffs = approveNodes.staffList;
            approveNodeEntity.remark = approveNodes.comment;
            // Passes the node's index and the total node count, not the number of shown rows, to
            // the shared node-rendering method in the base class.
            operateOrganizationNodeForNewOa(approveNodeViewHolder, approveNodeEntity, nodeItemPosition, this.approveNodes.size());
        }
    }


    /**
     * Shows a numeric string in plain form and drops a single ".0" tail; null or empty input
     * leaves the field unchanged.
     */
    public void setMoney(String data,EditText editText)
    {
        if (data != null && data.length() > 0) {

            try {
                // toPlainString expands exponent forms, so "1E+3" becomes "1000".
                data = new BigDecimal(data).toPlainString();

                // Only a fraction of exactly "0" is dropped: "12.0" shows "12", while "12.00" and
                // "12.50" stay as they are.
                if (data != null && data.contains(".")) {
                    String[] s = data.split("\\.");
                    if (s != null && s.length > 1 && "0".equals(s[1])) {
                        data = s[0];
                    }
                }
                // Any parse failure, such as "abc", is caught, and the field keeps its old text.
                editText.setText(data);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Sets up one reason row: title, hint, a counter starting at "0/200", the required marker and
     * a 200-character cap.
     */
    public void setEditText(final NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder, String title){
        newOaComputerApplyReasonViewHolder.reasonTitleTv.setText(title);
        newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("请输入");
        newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/200");
        newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.VISIBLE);
        // The filter stops input at 200 characters; the watcher below keeps the counter in step
        // with it.
        newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        // The watcher hands back a styled counter text that replaces "0/200" as the user types.
        new TextWatcherUtilsForObject().setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
            @Override
            public void listenerEdit(SpannableStringBuilder s, String resultStr) {
                newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(s);
            }
        });
    }

    /**
     * Must run only after the form row and all three reason rows have been bound, since it reads
     * the holders stored during binding.
     */
    public NewOaCommon01ApplyRequest getCommitData(){

        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean dataBean = new NewOaCommon01ApplyRequest.DataBean();
        // Fields are checked in on-screen order, and each is read only after every field before it
        // has passed.
        if (EditTextUtils.isHaveValueForEditText(heBeiKaiBanViewHolder.bxjjd_et)){
            dataBean.classStatus = EditTextUtils.getHaveValueForEditText(heBeiKaiBanViewHolder.bxjjd_et).value;
            // -1 from the holder means no option is picked; other values are stored as returned.
            if (heBeiKaiBanViewHolder.getWhitchBeSelected()==-1){
                ToastAlert.showShortForNewOa("请选择是否特殊开班");
                return null;
            }
            dataBean.isSpecial = heBeiKaiBanViewHolder.getWhitchBeSelected();
            String skkssj = heBeiKaiBanViewHolder.skkssj_tv.getText().toString();
            // The start date is converted only when the picker has written text; a conversion
            // failure shows the prompt but lets the method carry on.
            if ((skkssj!=null)&&(!"".equals(skkssj))){//时间转换类型
                try {
                    dataBean.startTimeClass = TimeUtils.dateToStamp(skkssj);
                }catch (Exception e){
                    ToastAlert.showShortForNewOa("请选择上课开始时间");
                }
                String skjssj = heBeiKaiBanViewHolder.skjssj_tv.getText().toString();
                if ((skjssj!=null)&&(!"".equals(skjssj))){//时间转换类型
                    try {
                        dataBean.endTimeClass = TimeUtils.dateToStamp(skjssj);
                    }catch (Exception e){
                        ToastAlert.showShortForNewOa("请选择上课结束时间");
                    }
                    // Equal start and end dates pass; only an end before the start is turned back.
                    if (dataBean.endTimeClass<dataBean.startTimeClass){
                        ToastAlert.showShortForNewOa("开始时间必须小于等于结束时间，请重新选择");
                        return null;
                    }
                    if (EditTextUtils.isHaveValueForEditText(heBeiKaiBanViewHolder.bjjjzbh_et)){
                        dataBean.classIdNum = EditTextUtils.getHaveValueForEditText(heBeiKaiBanViewHolder.bjjjzbh_et).value;
                        String bsrq = heBeiKaiBanViewHolder.bsrq_tv.getText().toString();
                        if ((bsrq!=null)&&(!"".equals(bsrq))){//时间转换类型
                            try {
                                dataBean.writtenTime = TimeUtils.dateToStamp(bsrq);
                            }catch (Exception e){
                                ToastAlert.showShortForNewOa("请选择笔试日期");
                            }
                            String msrq = heBeiKaiBanViewHolder.msrq_tv.getText().toString();
                            if ((msrq!=null)&&(!"".equals(msrq))){//时间转换类型
                                try {
                                    dataBean.faceTime = TimeUtils.dateToStamp(msrq);
                                }catch (Exception e){
                                    ToastAlert.showShortForNewOa("请选择面试日期");
                                }
                                if (EditTextUtils.isHaveValueForEditText(heBeiKaiBanViewHolder.xbjrs_et)){
                                    dataBean.nowNum = EditTextUtils.getHaveValueForEditText(heBeiKaiBanViewHolder.xbjrs_et).value;
                                    if (EditTextUtils.isHaveValueForEditText(heBeiKaiBanViewHolder.skcs_et)){
                                        dataBean.cityName = EditTextUtils.getHaveValueForEditText(heBeiKaiBanViewHolder.skcs_et).value;
                                        if (EditTextUtils.isHaveValueForEditText(heBeiKaiBanViewHolder.skkm_et)){
                                            dataBean.className = EditTextUtils.getHaveValueForEditText(heBeiKaiBanViewHolder.skkm_et).value;
                                            if (EditTextUtils.isHaveValueForEditText(heBeiKaiBanViewHolder.yjrs_et)){
                                                dataBean.estimateNum = EditTextUtils.getHaveValueForEditText(heBeiKaiBanViewHolder.yjrs_et).value;
                                                // As with the first option group, -1 means nothing
                                                // is picked.
                                                if (heBeiKaiBanViewHolder.getWhitchBeSelected1()==-1){
                                                    ToastAlert.showShortForNewOa("请选择学费");
                                                    return null;
                                                }
                                                dataBean.tuitionType = heBeiKaiBanViewHolder.getWhitchBeSelected1();
                                                if (EditTextUtils.isHaveValueForEditText(heBeiKaiBanViewHolder.xf_et)){
                                                    dataBean.tuition = EditTextUtils.getHaveValueForEditText(heBeiKaiBanViewHolder.xf_et).value;
                                                    if (EditTextUtils.isHaveValueForEditText(heBeiKaiBanViewHolder.sjszxf_et)){
                                                        dataBean.realTuitionSum = EditTextUtils.getHaveValueForEditText(heBeiKaiBanViewHolder.sjszxf_et).value;
                                                        if (EditTextUtils.isHaveValueForEditText(heBeiKaiBanViewHolder.zywcdts_et)){
                                                            dataBean.outDay = EditTextUtils.getHaveValueForEditText(heBeiKaiBanViewHolder.zywcdts_et).value;
                                                            if (EditTextUtils.isHaveValueForEditText(heBeiKaiBanViewHolder.yjshzfy_et)){
                                                                dataBean.plantTuitionSum = EditTextUtils.getHaveValueForEditText(heBeiKaiBanViewHolder.yjshzfy_et).value;
                                                                if (EditTextUtils.isHaveValueForEditText(heBeiKaiBanViewHolder.zyzfy_et)){
                                                                    dataBean.allSum = EditTextUtils.getHaveValueForEditText(heBeiKaiBanViewHolder.zyzfy_et).value;
                                                                    // The three reason rows are checked last, in tag
                                                                    // order 1, 2, 3.
                                                                    if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt)) {
                                                                        dataBean.oldStuSituation = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt).value;
                                                                        if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
                                                                            dataBean.otherNeed = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt).value;
                                                                            if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder3.computerAppyTaskEt)) {
                                                                                dataBean.publicUrl = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder3.computerAppyTaskEt).value;
                                                                            }else {
                                                                                ToastAlert.showShortForNewOa("请输入公告链接");
                                                                                return null;
                                                                            }
                                                                        }else {
                                                                            ToastAlert.showShortForNewOa("请输入其他特殊要求(学科、学段)");
                                                                            return null;
                                                                        }
                                                                    }else {
                                                                        ToastAlert.showShortForNewOa("请输入老学员/学员基础情况");
                                                                        return null;
                                                                    }
                                                                }else {
                                                                    ToastAlert.showShortForNewOa("请输入租用总费用");
                                                                    return null;
                                                                }
                                                            }else {
                                                                ToastAlert.showShortForNewOa("请输入预计实收总学费");
                                                                return null;
                                                            }
                                                        }else {
                                                            ToastAlert.showShortForNewOa("请输入租用外场地天数");
                                                            return null;
                                                        }
                                                    }else {
                                                        ToastAlert.showShortForNewOa("请输入实际收总学费");
                                                        return null;
                                                    }
                                                }else {
                                                    ToastAlert.showShortForNewOa("请输入学费");
                                                    return null;
                                                }
                                            }else {
                                                ToastAlert.showShortForNewOa("请输入预计人数");
                                                return null;
                                            }
                                        }else {
                                            ToastAlert.showShortForNewOa("请输入授课科目");
                                            return null;
                                        }
                                    }else {
                                        ToastAlert.showShortForNewOa("请输入上课城市");
                                        return null;
                                    }
                                }else {
                                    ToastAlert.showShortForNewOa("请输入现班级人数");
                                    return null;
                                }
                            }else {
                                ToastAlert.showShortForNewOa("请选择面试日期");
                                return null;
                            }
                        }else {
                            ToastAlert.showShortForNewOa("请选择笔试日期");
                            return null;
                        }
                   }else {
                        ToastAlert.showShortForNewOa("请输入班级/讲座编号");
                        return null;
                    }
                }else {
                    ToastAlert.showShortForNewOa("请选择上课结束时间");
                    return null;
                }
            }else {
                ToastAlert.showShortForNewOa("请选择上课开始时间");
                return null;
            }
        }else {
            ToastAlert.showShortForNewOa("请输入班型及阶段");
            return null;
        }
        // Reached only when every check passed, so every field of dataBean has been filled.
        newOaCommon01ApplyRequest.data = dataBean;
        return newOaCommon01ApplyRequest;
    }

    /**
     * Six fixed rows come first, always in this order, so node rows start at position 6.
     */
    private void createTypeList() {
        // A fresh list replaces the old one, so rows from an earlier detail do not remain.
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);
        typeList.add(26);
        typeList.add(46);
        typeList.add(47);
        typeList.add(48);
        if (applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;
            if (approveNodes != null) {
                int size = approveNodes.size();
                for (int i = 0; i < size; i++) {
                    // With nodes A (end time set), B (none) and C (set), positions 6 and 7 are
                    // added, mapped to 0 and 2, and the count becomes 8.
                    if (approveNodes.get(i).endTimeStr!=null){//只显示有结束时间的节点
                        typeList.add(3);
                        // The key is the position just added, which is what onBindViewHolder looks
                        // up.
                        nodesMap.put(typeList.size() - 1, i);
                    }
                }
            }
        }
    }

    /**
     * Returns the value stored in typeList for that position, which onCreateViewHolder then
     * switches on.
     */
    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }


    /**
     * Limits a numeric field to two decimal places and a bounded integer part, fixing the text
     * inside the watcher itself.
     */
    public void afterDotTwo(final EditText editText){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // With a dot at index 9 or later, the text is cut to its first 9 characters, so
                // "123456789.5" becomes "123456789".
                if (charSequence.toString().contains(".")){//如果有小数点
                    if (charSequence.toString().indexOf(".")>8){
                        charSequence = charSequence.toString().subSequence(0,9);
                        // setText here fires this watcher again on the shorter text, which then
                        // passes the checks and stops.
                        editText.setText(charSequence);//将截取后的值设置给editText
                        editText.setSelection(charSequence.length());//将光标设置在最后
                    }
                }else {
                    // Without a dot, anything longer than 10 characters is cut to 10.
                    if (charSequence.toString().length()>10){
                        charSequence = charSequence.toString().subSequence(0,10);
                        editText.setText(charSequence);//将截取后的值设置给editText
                        editText.setSelection(10);//将光标设置在最后
                    }
                }
                if (charSequence.toString().contains(".")) {
//小数点之后的数字的长度,(.-1到最后)
                    int length = charSequence.length()-1-charSequence.toString().indexOf(".");
//超过保留位数后，截取
                    if (length > 2) {
                        // For "3.456" the fraction length is 5-1-1=3, so the text is cut at index
                        // 1+2+1 and becomes "3.45".
                        charSequence= charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 2 + 1);
                        editText.setText(charSequence);
                        editText.setSelection(charSequence.length());
                    }
                }
//第一位为“0”时，第二位必须为“.”（小数点）,且第一位只能为0
                if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
                    // A leading zero followed by anything but a dot is cut back to "0", so "05"
                    // becomes "0".
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        editText.setText(charSequence.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
                Editable editable1 = editText.getText();//获取editText中的值
                if (editable1!=null){
                    String str = editable1.toString().trim();//去掉字符串中的空格
                    if (str!=null&&!str.equals("")){//判断是否符合条件
                        // A leading dot gets a zero in front, so ".5" becomes "0.5" and the cursor
                        // goes after the dot.
                        if (str.substring(0,1).equals(".")){//第一个字符为 . 时，在最前面加上0
                            editText.setText("0"+str);//添加0
                            editText.setSelection(2);//将光标显示在小数点之后
                        }
                    }
                }
            }
        });
    }

    /**
     * Same rules as afterDotTwo, but with one decimal place allowed and a dot at index 10 or later
     * triggering the cut.
     */
    public void afterDotOne(final EditText editText){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().contains(".")){//如果有小数点
                    // "1234567890.5" has its dot at index 10, so it is cut to its first 9
                    // characters, "123456789".
                    if (charSequence.toString().indexOf(".")>9){
                        charSequence = charSequence.toString().subSequence(0,9);
                        editText.setText(charSequence);//将截取后的值设置给editText
                        editText.setSelection(charSequence.length());//将光标设置在最后
                    }
                }else {
                    if (charSequence.toString().length()>10){
                        charSequence = charSequence.toString().subSequence(0,10);
                        editText.setText(charSequence);//将截取后的值设置给editText
                        editText.setSelection(10);//将光标设置在最后
                    }
                }
                if (charSequence.toString().contains(".")) {
//小数点之后的数字的长度,(.-1到最后)
                    int length = charSequence.length()-1-charSequence.toString().indexOf(".");
//超过保留位数后，截取
                    if (length > 1) {
                        // For "2.35" the fraction length is 2, so the text is cut at index 1+1+1
                        // and becomes "2.3".
                        charSequence= charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 1 + 1);
                        editText.setText(charSequence);
                        editText.setSelection(charSequence.length());
                    }
                }
//第一位为“0”时，第二位必须为“.”（小数点）,且第一位只能为0
                if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
                    // As in afterDotTwo, a leading zero must be followed by a dot or the text is
                    // cut to "0".
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        editText.setText(charSequence.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
                Editable editable1 = editText.getText();//获取editText中的值
                if (editable1!=null){
                    String str = editable1.toString().trim();//去掉字符串中的空格
                    if (str!=null&&!str.equals("")){//判断是否符合条件
                        // The added zero makes the dot the second character, which is why the
                        // cursor goes to index 2.
                        if (str.substring(0,1).equals(".")){//第一个字符为 . 时，在最前面加上0
                            editText.setText("0"+str);//添加0
                            editText.setSelection(2);//将光标显示在小数点之后
                        }
                    }
                }
            }
        });
    }

}
