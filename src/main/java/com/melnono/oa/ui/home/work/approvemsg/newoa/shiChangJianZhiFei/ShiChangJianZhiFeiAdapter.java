/*
 * Drives a RecyclerView form for filing a part-time fee reimbursement, and shows its approval
 * chain when opened from an existing application. createTypeList fixes the row order: header,
 * serial number, reimbursement detail and amount, attachments, remark, then one approval-node row
 * per named node. onBindViewHolder keeps each bound form holder in a field and pre-fills it once
 * from common01Response. getCommitData later reads those same holders to validate the input and
 * build the request, so the form rows must have been bound before it is called.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.shiChangJianZhiFei;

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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.FileUtil;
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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ChanPinZengZhiWuZiItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaInsertViewGroupViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ShanDongZhongZhuoViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextWatcherUtilsForObject;
import com.wb.baselib.view.NCommontPopw;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Inherits operateOrganizationNodeForNewOa from BaseApprovalAdapter for approval-node rows;
 * everything else about layout and binding is decided here.
 */
public class ShiChangJianZhiFeiAdapter extends BaseApprovalAdapter {

    /**
     * View type for each adapter position; its size is the item count, and it is rebuilt on every
     * initData.
     */
    private List<Integer> typeList = new ArrayList<>();

    /**
     * Maps the adapter position of each node row (type 3) to its index in approveNodes, which can
     * differ because unnamed nodes get no row.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();

    /**
     * Taken from common01Response in setCommon01Response; createTypeList reads its approveNodes to
     * add node rows.
     */
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;

    private boolean isFristUserDetails = true;

    /**
     * Filled in createTypeList; while null, node rows bind nothing.
     */
    public List<ApproveNodes> approveNodes;

    private String status = "";

    private ChanPinZengZhiWuZiItemViewHolder chanPinZengZhiWuZiItemViewHolder;

    private ShanDongZhongZhuoViewHolder shanDongZhongZhuoViewHolder;

    /**
     * While null the form starts empty and no serial number is shown.
     */
    private Common01Response common01Response;  //我的申请  详情时才用到

    /**
     * Makes the server attachment list load into the picture adapter only on the first bind, so
     * rebinding doesn't discard pictures the user added or removed.
     */
    private boolean isHaveUseOldPic = true;

    /**
     * Read only when binding the serial-number row.
     */
    private int orderStatus;

    /**
     * Created lazily the first time the attachment row binds and reused afterwards; getCommitData
     * reads the chosen pictures from it.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;

    /**
     * Non-null once the attachment row has been bound; getCommitData uses that to choose between
     * the on-screen pictures and the server list.
     */
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;

    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder1;
    /**
     * Set when the remark row binds; getCommitData reads the remark only if it is non-null.
     */
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;   //备注

    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForUseDetail;



    private int typeSign = - 1;

    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;

    private Context mContext;


    private NCommontPopw sureBackPopw;
    /**
     * With no detail yet, initData builds only the five fixed rows.
     */
    public ShiChangJianZhiFeiAdapter(Context context) {
        super(context);
        this.mContext = context;
        initData();
    }

    /**
     *  我的申请 - 详情时
     * @param common01Response 申请详情
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response  = common01Response;
        applyDetailRespDto = common01Response.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }
    
    public void setStatus(String status){
        this.status = status;
    }
    
    /**
     * Kept as a separate step so the constructor and setCommon01Response rebuild the rows the same
     * way.
     */
    private void initData(){
        createTypeList();
    }

    /**
     * 流程状态
     * @param orderStatus
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View view = null;
        switch(viewType) {
            case 0:   //头部
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                viewHolder = new ApproveHeadViewHolder(view);
                break;
            case 3:   //审批节点
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                viewHolder = new ApproveNodeViewHolder(view);
                break;
            case 23:  //流水号
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                viewHolder = new NewOaNumTypeViewHolder(view);
                break;
            case 83:  //备注
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                viewHolder = new NewOaComputerApplyReasonViewHolder(view);
                // Tag 2 is the value onBindViewHolder compares against to configure this holder as
                // the remark field.
                view.setTag(2);
                break;
            case 84: //添加附件
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                viewHolder = new NewOaUpDateFileViewHolder(view);
                break;
            case 113:  //报销明细、金额
                view  = LayoutInflater.from(context).inflate(R.layout.shandong_zhongzhuo_item_detail,parent,false);
                viewHolder = new ShanDongZhongZhuoViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder){
            ApproveHeadViewHolder h = (ApproveHeadViewHolder)holder;
            h.statusTv.setVisibility(View.GONE);
            // The header always shows the logged-in user from BeanManager; tapping it opens
            // PersonInfoActivity with an item carrying only that user's id.
            User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context,user.userAvatar,h.circleImageView);
            h.userNameTv.setText(user.userName);
            h.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem item = new FollowDataResponse.FollowDataItem();
                    item.userId = user.userId;
                    intent.putExtra("personInfo", item);
                    context.startActivity(intent);
                }
            });
            h.statusUpIv.setVisibility(View.GONE);
        } else if (holder instanceof NewOaNumTypeViewHolder){   //流水号
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("山东中卓市场兼职费报销");
            // When common01Response or its application is null, reading appliCode throws and the
            // catch leaves the serial number blank.
            try{
                newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                // The serial number is shown only when orderStatus is neither 1 nor 2; the default
                // 0 shows it.
                if (2 != orderStatus && 1!= orderStatus){
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode); //流水号
                }
            } catch (NullPointerException e){
                // 无详情数据时不显示流水号
            }
        } else   if (holder instanceof ShanDongZhongZhuoViewHolder) {
            shanDongZhongZhuoViewHolder = (ShanDongZhongZhuoViewHolder)holder;
            // Caps the detail text at 200 characters; the watcher writes the running count into
            // bxmx_count_tv.
            shanDongZhongZhuoViewHolder.bxmx_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
            new TextWatcherUtilsForObject().setListener(shanDongZhongZhuoViewHolder.bxmx_et, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                    shanDongZhongZhuoViewHolder.bxmx_count_tv.setText(spannableStringBuilder);
                }
            });
            // Restricts the amount field to the money format enforced by afterDotTwo.
            afterDotTwo(shanDongZhongZhuoViewHolder.bxje_et);
            // Each saved value is written once and then set to null, so a later rebind of this row
            // keeps what the user typed instead of restoring the server value.
            if (common01Response !=null &&common01Response.apply !=null
                    ){
                if (common01Response.apply.expAcount!=null){
                    shanDongZhongZhuoViewHolder.bxje_et.setText(common01Response.apply.expAcount);
                    common01Response.apply.expAcount=null;
                }
                if (common01Response.apply.expContent!=null){
                    shanDongZhongZhuoViewHolder.bxmx_et.setText(common01Response.apply.expContent);
                    common01Response.apply.expContent=null;
                }
            }

        }else   if (holder instanceof NewOaComputerApplyReasonViewHolder ){
            NewOaComputerApplyReasonViewHolder computerHolder = (NewOaComputerApplyReasonViewHolder) holder;
            //由于是使用的一个holder  所以使用的tag标志  2：备注
             if ((int)computerHolder.totalView.getTag() == 2 ){
                 newOaComputerApplyReasonViewHolder2  = computerHolder;
                 computerHolder.topHighView.setVisibility(View.GONE);
                 computerHolder.reasonTitleTv.setText("备注");
                 computerHolder.computerAppyTaskEt.setHint("请输入");
                 computerHolder.reasonAmountTv.setText("0/200");
                 computerHolder.lineView.setVisibility(View.VISIBLE);
                 computerHolder.redstarTv.setVisibility(View.GONE);
                 computerHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                 new TextWatcherUtilsForObject().setListener(computerHolder.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                     @Override
                     public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                         newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(spannableStringBuilder);
                     }
                 });
                 // Like the detail fields, the saved remark is applied once and cleared so
                 // rebinding keeps the user's edits.
                 if (common01Response != null && common01Response.apply != null && common01Response.apply.bz != null ){
                     newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setText(common01Response.apply.bz);
                     common01Response.apply.bz = null;
                 }
             }

        } else if (holder instanceof NewOaUpDateFileViewHolder){   //上传附件
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.titleTv.setText("附件（申请单,兼职明细）");
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setVisibility(View.GONE);
            // The grid adapter, its four-column layout and its spacing decoration are set up only
            // once, so rebinding doesn't stack extra decorations.
            if (newOaComputerAddPicAdapter == null){
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager manager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(manager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }
            // Server files become UploadFile entries carrying only the url; getCommitData later
            // recovers their names from common01Response.apply.fileList by url.
            if (common01Response != null && common01Response.apply != null && common01Response.apply.fileList != null && isHaveUseOldPic ){
                isHaveUseOldPic = false;
                List<UploadFile> list = new ArrayList<>();
                for (NewOaEngravingStampReApply.PicInfo picInfo : common01Response.apply.fileList){
                    UploadFile uploadFile = new UploadFile();
                    uploadFile.url = picInfo.url;
                    list.add(uploadFile);
                }
                newOaComputerAddPicAdapter.setPicPathList(list);
            }
        }else if (holder instanceof ApproveNodeViewHolder){
            // Node rows exist only when approveNodes was set, but this guard keeps a stray bind
            // from failing.
            if (approveNodes == null){
                return;
            }

            // Example: the five fixed rows fill positions 0 to 4; if node 0 has no name and node 1
            // does, position 5 maps to index 1.
            int nodePos = nodesMap.get(position);
            ApproveNodeViewHolder nodeHolder = (ApproveNodeViewHolder) holder;
            // Cleared first so a recycled view doesn't keep the previous node's comment or time.
            nodeHolder.approvalSuggestTv.setText("");
            nodeHolder.nodeTimeTv.setText("");
            ApproveNodes node = approveNodes.get(nodePos);
            ApplyDetailCellEntity.ApproveNodeEntity nodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
            nodeEntity.statusEnum = new ConstantEntity();
            nodeEntity.statusEnum.desc = node.taskStatusStr;
            // With no endTime the entity's createTime keeps its default.
            if (node.endTime != null) {
                nodeEntity.createTime = node.endTime;
            }
            nodeEntity.staffs = node.staffList;
            nodeEntity.remark = node.comment;
            // Passes the index in the full node list and the size of the full list, unnamed nodes
            // included.
            operateOrganizationNodeForNewOa(nodeHolder,nodeEntity,nodePos,approveNodes.size());
        }
}

    /**
     * 限制金额edt数字两位小数
     */
    public void afterDotTwo(final EditText edt){
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                //判断小数点后只能输入两位
                if (s.toString().contains(".")) {
                    // A dot at index 9 or later means nine or more integer digits; cutting to nine
                    // characters also drops the dot and decimals, e.g. "123456789.5" becomes
                    // "123456789".
                    if ((s.toString().indexOf(".")) > 8) {
                        s = s.toString().subSequence(0,9);
                        edt.setText(s);
                        edt.setSelection(s.length());
                    }
                } else {

                    // Without a dot, at most ten digits are kept, e.g. eleven typed digits are cut
                    // back to the first ten.
                    if (s.toString().length() > 10) {
                        s = s.toString().subSequence(0,10);
                        edt.setText(s);
                        edt.setSelection(10);
                    }
                }

                // s was reassigned above, so this check sees the already-shortened text; more than
                // two decimals are cut, e.g. "12.345" becomes "12.34".
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString()
                                .subSequence(0,
                                        s.toString().indexOf(".") + 3);
                        edt.setText(s);
                        edt.setSelection(s.length());
                    }
                }
                // A leading zero may only be followed by a dot: "07" is reduced to "0", while
                // "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edt.setText(s.subSequence(0, 1));
                        edt.setSelection(1);

                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field itself rather than s, so the value reflects any changes made in
                // onTextChanged.
                Editable editable = edt.getText();
                if (editable != null) {
                    String price = editable.toString().trim();
                    if (price != null && !price.equals("")) {
                        // A leading dot gets a zero in front, e.g. ".5" becomes "0.5", with the
                        // cursor placed after the zero.
                        if (price.substring(0,1).equals(".")) {
                            price = "0" + price;
                            edt.setText(price);
                            edt.setSelection(2);

                        }

                    }

                }


            }
        });
    }

    /**
     * Returns null after showing a toast at the first failed check, in order: detail, amount,
     * attachment size, attachment presence; the remark is optional. It reads
     * shanDongZhongZhuoViewHolder without a null check, so the detail row must have been bound.
     */
    public NewOaCommon01ApplyRequest getCommitData(){
        NewOaCommon01ApplyRequest newOaComputerApplyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.Apply apply = new  NewOaCommon01ApplyRequest.Apply();
        // Fixed type label and key sent with every request from this form.
        apply.typeValue  = "市场兼职费报销";
        apply.typeKey  = "1";

        boolean zzTrue =  EditTextUtils.isHaveValueForEditText(shanDongZhongZhuoViewHolder.bxmx_et);
        if (zzTrue) {
            apply.expContent = EditTextUtils.getHaveValueForEditText(shanDongZhongZhuoViewHolder.bxmx_et).value;
        } else {
            ToastAlert.showShortForNewOa("请输入报销明细");
            return null;
        }
        zzTrue =  EditTextUtils.isHaveValueForEditText(shanDongZhongZhuoViewHolder.bxje_et);
        if (zzTrue) {
            apply.expAcount = EditTextUtils.getHaveValueForEditText(shanDongZhongZhuoViewHolder.bxje_et).value;
        } else {
            ToastAlert.showShortForNewOa("请输入报销金额");
            return null;
        }
        // If the attachment row was bound, the current on-screen picture list is used; otherwise
        // the server's file list is sent back unchanged.
        if (newOaUpDateFileViewHolder != null){

            // The picture adapter is created in the same bind that sets newOaUpDateFileViewHolder,
            // so it is non-null here.
            List<String> pathList  =  newOaComputerAddPicAdapter.getPicInfoList();
            List<NewOaEngravingStampReApply.PicInfo> picInfoList = new ArrayList<>();
            int pathNum = pathList.size();
            // Maps the url of each server file to its original name so files that are kept keep
            // their names.
            Map<String,String> serverPicMap = new HashMap<>();
            if (common01Response != null && common01Response.apply != null
                    && common01Response.apply.fileList != null){
                for (NewOaEngravingStampReApply.PicInfo picInfo : common01Response.apply.fileList){
                    serverPicMap.put(picInfo.url,picInfo.name);
                }
            }
            for (String url : pathList){
                NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
                // New files are named after the last path segment, e.g. "/storage/x/a.jpg" gives
                // "a.jpg".
                String[] nameStrName = url.split("/");
                if (nameStrName.length > 0){
                    if (serverPicMap.get(url) != null){
                        //老图片用原来的name
                        picInfo.name = serverPicMap.get(url);
                    } else {
                        picInfo.name = nameStrName[nameStrName.length - 1];
                    }
                }
                picInfo.url = url;
                picInfoList.add(picInfo);
            }
            List<Integer> maxPicIndexList  = new ArrayList<>();
            // Only local paths, those without "http", are size-checked against 10485760 bytes (10
            // MB); already uploaded files are skipped.
            for (int i = 0 ;i < pathNum ;i ++){
                String pathe = pathList.get(i);
                if (!pathe.contains("http") && FileUtil.isMoreThanManyBits(pathe,10485760L)){   //超过10MB
                    maxPicIndexList.add(i);
                }
            }
            // Indices are zero-based and joined with "、", so the first and third files over the
            // limit are reported as "0、2".
            int error = maxPicIndexList.size();
            if (error > 0){
                String errorTips = "";
                for (int i = 0 ;i < error; i++){
                    if (i == 0){
                        errorTips += maxPicIndexList.get(i);
                    } else {
                        errorTips += "、" + maxPicIndexList.get(i);
                    }
                }
                ToastAlert.showLong(context,"图片" + errorTips + "超过了10MB");
                return null;
            }
            // An empty list leaves fileList null, which the next check rejects.
            if (picInfoList.size() > 0) {
                apply.fileList = picInfoList;

            }

        }else{
            if (common01Response !=null &&common01Response.apply !=null
                    ){
                apply.fileList=common01Response.apply.fileList ;
            }

        }
        if (apply.fileList == null || apply.fileList.size()==0) {
            ToastAlert.showLong(context, "请上传附件");
            return null;
        }

        //备注
        if (newOaComputerApplyReasonViewHolder2!=null){
            if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)){
                apply.bz=newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.getEditableText().toString();
            }
        }

        newOaComputerApplyRequest.apply = apply;

        return newOaComputerApplyRequest;
    }
    /**
     * Null until the attachment row has been bound.
     */
    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter(){
        return newOaComputerAddPicAdapter;
    }
     /**
     * 固定的条目类型，审批节点按有名称的节点追加
     */
     private void createTypeList(){
     typeList = new ArrayList<>();
     typeList.add(0);
     typeList.add(23);
         typeList.add(113);
         typeList.add(84);
        typeList.add(83);

     if (applyDetailRespDto != null ){
         approveNodes = applyDetailRespDto.approveNodes;
         int size = approveNodes.size();
         for (int i =0; i < size ;i ++){
             ApproveNodes node = approveNodes.get(i);
             if (node.name == null ){
                 continue;
             }
             typeList.add(3);
             // The key is the position of the node row just added.
             nodesMap.put((typeList.size() -1),i);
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
     * Normalises the amount through BigDecimal and drops a fractional part that is exactly "0":
     * "12.0" gives "12", "12.50" stays "12.50", and "1E+3" gives "1000". Null or empty input, or
     * text that fails to parse, leaves the field unchanged.
     */
    public void setMoneyEdit(String str, EditText textView){
        if (str != null&&str.length()>0) {
            try {
                String temp = new BigDecimal(str).toPlainString();
                if (temp.contains(".")) {
                    String[] strings = temp.split("\\.");
                    if (strings != null && strings.length > 1) {
                        if ("0".equals(strings[1])) {
                            temp = strings[0];
                        }
                    }
                }
                textView.setText(temp);
            }catch (Exception e){

            }
        }
    }

    /**
     * Same normalisation as setMoneyEdit, for a read-only TextView; unparsable input is ignored.
     */
    public void setMoneyTextView(String str, TextView textView){
        if (str != null&&str.length()>0) {
            try {
                String temp = new BigDecimal(str).toPlainString();
                if (temp.contains(".")) {
                    String[] strings = temp.split("\\.");
                    if (strings != null && strings.length > 1) {
                        if ("0".equals(strings[1])) {
                            temp = strings[0];
                        }
                    }
                }
                textView.setText(temp);
            }catch (Exception e){

            }
        }
    }


}
