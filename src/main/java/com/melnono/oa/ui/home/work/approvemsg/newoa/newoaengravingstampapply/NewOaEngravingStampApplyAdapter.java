/*
 * Drives a RecyclerView form for applying to have seals engraved. The form has a fixed run of
 * rows: applicant header, flow number, a group of engraving detail items, an add-detail button,
 * signature-file pictures and remarks, followed by one row for each approval node that has a name.
 * The integer codes in typeList decide each row's kind, and getItemViewType, onCreateViewHolder
 * and onBindViewHolder all key on them. Detail items are not adapter rows: initView inflates each
 * one into the LinearLayout of the detail-group holder, wires its pickers and its copy and delete
 * buttons, and stores its views as tags so copying and submitting can read them back. Callers set
 * status and the option data, may load a prior application whose values are poured into the views
 * once and then cleared, and finally call getNewOaEngravingStampReApply, which validates every
 * detail and returns the request or null.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.common.utils.TextViewUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.ConstantEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.newoa.ApplicationAddReq;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewOaEngravingDataResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchForNewOaActivity;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaEngravingStampItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaInsertViewGroupViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaSignAndSayViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampAddButtonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.utils.TextWatcherUtilsForObject;
import com.melnono.oa.ui.view.popwindow.SelectBtnUtils;
import com.wb.baselib.view.NCommontPopw;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类 名称：NewOaEngravingStampApplyAdapter
 */

public class NewOaEngravingStampApplyAdapter extends
		BaseApprovalAdapter {


    /**
     * Approval flow shown at the end of the list. createTypeList adds one node row for each entry
     * whose name is non-null and skips the rest.
     */
    public List<ApproveNodes> approveNodes;

	/**
	 * Row view-type codes in display order. Its size is the item count, and the entry at a
	 * position is that position's view type.
	 */
	private List<Integer> typeList = new ArrayList<Integer>();

    /**
     * Picture adapter for the signature-file row, created on the first bind of that row.
     * Submission treats a null adapter the same as having no files uploaded.
     */
    private NewOaAddPicAdapter newOaAddPicAdapter;

    /**
     * Holder of the row whose LinearLayout contains every engraving detail item. It is captured on
     * the first bind, and the add button, the prefill and the submit builder all depend on it.
     */
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForFileDetail;

    /**
     * Company field of the detail item tapped most recently. setCurrentSelectCompanyTextView
     * writes the company chosen in the search activity into this field.
     */
    private TextView currentSelectCompanyTextView;

    /**
     * Seal-type and reason fields tapped most recently, kept so the picker callbacks know which
     * item to update.
     */
    private TextView currentStampTypeTv;
    private TextView currentEngravingResonTv;

    /**
     * Holder of the item whose reason was tapped last, found through the holder tag stored on that
     * reason field.
     */
    private NewOaEngravingStampItemViewHolder currentNewOaEngravingStampItemViewHolder;

    /**
     * Remarks row holder, replaced on every bind. Submission reads remarks from it only when it is
     * set.
     */
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;
    /**
     * Signature-file row holder. A non-null value means that row's picture grid has already been
     * set up.
     */
    private NewOaSignAndSayViewHolder newOaSignAndSayViewHolder;

    /**
     * Maps the adapter position of a node row to the index of its entry in approveNodes, so
     * skipped nameless nodes do not shift the lookup. Example: nodes [A, unnamed, C] produce node
     * rows at positions 6 and 7, mapped to indices 0 and 2.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();

    /**
     * Mode string compared with "COPY_FOR_COMMIT", "CREATE_FOR_COMMIT" and "FOR_RECOMMIT". It
     * picks the status icons and decides whether prior data is prefilled.
     */
    private String status;

    /**
     * First detail item, created when the group row is first bound. Prefill writes the first prior
     * detail into this item instead of appending another one.
     */
    private NewOaEngravingStampItemViewHolder fristNewOaEngravingStampItemViewHolder;

    /**
     * True until the detail group row has been bound once. This keeps rebinds from recapturing the
     * group or adding another blank item.
     */
    private boolean isFristUserDetails = true;

    /**
     * Cast to Activity for the delete confirmation popup, so this adapter must be built with an
     * Activity context.
     */
    private Context mContext;

    public NewOaEngravingStampApplyAdapter(Context context) {
        super(context);
        mContext = context;
        // approveNodes is still null here, so the initial list holds only the six fixed rows.
        initData();
    }

    private void initData() {
        createTypeList();
    }

    /** Item order: head, number/type, detail group, add button, signature files, remarks, then approval nodes. */
    private void createTypeList() {
        // Rebuilt from scratch, so a later call after nodes are loaded replaces the rows instead
        // of appending to them.
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);
        typeList.add(37);
        typeList.add(34);
        typeList.add(41);
        typeList.add(26);
        if (approveNodes != null) {
            for (int i = 0, size = approveNodes.size(); i < size; i++) {
                if (approveNodes.get(i).name != null) {
                    typeList.add(3);
                    // Records the node's index in approveNodes against the position just appended.
                    nodesMap.put(typeList.size() - 1, i);
                }
            }
        }
    }

    /**
     * Option data for new requests: applicant info, seal types, engraving reasons and the
     * applicant's company. The pickers do nothing while it is null, and submission fails with a
     * toast.
     */
    private NewOaEngravingDataResponse newOaEngravingDataResponse;

    /**
     * Prior application used for prefill in copy or recommit mode. Its detail list, attachments
     * and remarks are nulled after being shown once.
     */
    private NewOaEngravingDataResponse newOaEngravingDataResponseDetails;

    public void setNewOaEngravingDataResponse(NewOaEngravingDataResponse newOaEngravingDataResponse) {
        this.newOaEngravingDataResponse = newOaEngravingDataResponse;
    }

    /**
     * Does nothing until a company field has been tapped. The company object is stored as the
     * field's tag because submission reads the code and name from the tag, not from the text.
     */
    public void setCurrentSelectCompanyTextView(ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo) {
        if (currentSelectCompanyTextView != null){
            currentSelectCompanyTextView.setTag(newOaCompanyInfo);
            currentSelectCompanyTextView.setText(newOaCompanyInfo.companyName);
        }
    }

    /**
     * Null input is ignored. Approval nodes are taken from the prior application only in
     * FOR_RECOMMIT mode, so setStatus must be called first. If reading the nested node list
     * throws, the previous nodes are kept, but the list is still rebuilt and redrawn.
     */
    public void setNewOaEngravingDataResponseDetails(NewOaEngravingDataResponse newOaEngravingDataResponseDetails) {
        if (newOaEngravingDataResponseDetails != null) {
            this.newOaEngravingDataResponseDetails = newOaEngravingDataResponseDetails;
            if (getIsOk("FOR_RECOMMIT")) {
                try {
                    this.approveNodes = newOaEngravingDataResponseDetails.applyDetailRespDto.approveNodes;
                }catch (Exception e){

                }
                createTypeList();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * True only when this adapter's status equals the given mode and a prior application has been
     * loaded.
     */
    private boolean getIsOk(String status){
        return status.equals(this.status)&&newOaEngravingDataResponseDetails!=null;
    }

    /**
     * Does not redraw. Call it before loading details and before the list is bound, because both
     * read the status.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Builds the submission from the current views. At the first empty or invalid value it shows a
     * toast and returns null. It needs the option data, including its userInfoDto and position,
     * and the detail group row must already be bound, since its LinearLayout is read directly.
     * Applicant fields come from userInfoDto, each detail comes from the tags and texts of one
     * child view, the signature files come from the row's picture adapter, and remarks are
     * optional.
     */
    public NewOaEngravingStampReApply getNewOaEngravingStampReApply(){
        NewOaEngravingStampReApply newOaEngravingStampReApply = new NewOaEngravingStampReApply();
        ApplicationAddReq applicationAddReq = new ApplicationAddReq();
        if (newOaEngravingDataResponse!=null){
            UserInfoDto userInfoDto = newOaEngravingDataResponse.userInfoDto;
            applicationAddReq.userCode = userInfoDto.staffNo;
            applicationAddReq.userName = userInfoDto.chineseName;
            applicationAddReq.deptCode = userInfoDto.firstDeptId;
            applicationAddReq.deptName = userInfoDto.firstDeptName;
            applicationAddReq.deptDetailCode= userInfoDto.secondNodeId;
            applicationAddReq.deptDetailName =  userInfoDto.secondNodeName;
            applicationAddReq.postId = userInfoDto.position.id;
            applicationAddReq.postName = userInfoDto.position.name;
            applicationAddReq.phone = userInfoDto.mobile;
            applicationAddReq.email = userInfoDto.workEmail;
            // Request status is always 1 on this submit path.
            applicationAddReq.status = 1;
            newOaEngravingStampReApply.applicationAddReq = applicationAddReq;
            LinearLayout linearLayout = newOaInsertViewGroupViewHolderForFileDetail.insertViewGroup;
            int count = linearLayout.getChildCount();
            if (count>0) {
                List<NewOaEngravingStampReApply.DetailItem> detailItems = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    NewOaEngravingStampReApply.DetailItem detailItem = new NewOaEngravingStampReApply.DetailItem();
                    // Each child is read back through its tag as an item holder. A child with no
                    // tag stops the whole submission.
                    Object object = linearLayout.getChildAt(i).getTag();
                    if (object==null){
                        ToastAlert.showShortForNewOa("提交失败");
                        return null;
                    }
                    NewOaEngravingStampItemViewHolder newOaEngravingStampItemViewHolder = (NewOaEngravingStampItemViewHolder) object;
                    // Checks run in this order: company, seal type, reason, engraving times,
                    // content, mould pictures, piece count. The first failure names the detail by
                    // its 1-based position, so the third child gives 明细3.
                    if (TextViewUtil.isHaveValueForTextView(newOaEngravingStampItemViewHolder.whereFromTv)){
                        // This tag holds the company from the picker, the applicant's default
                        // company, or a value copied from another item.
                        ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = (ApproveNewOaCompanyListResponse.NewOaCompanyInfo) newOaEngravingStampItemViewHolder.whereFromTv.getTag();
                        detailItem.subCompany = newOaCompanyInfo.companyName;
                        detailItem.subCompanyCode = newOaCompanyInfo.companyCode;
                    }else {
                        ToastAlert.showShortForNewOa("明细" + (i + 1) + "：请选择印章所属公司");
                        return null;
                    }
                    if (TextViewUtil.isHaveValueForTextView(newOaEngravingStampItemViewHolder.stampTypeTv)){
                        // Seal type and reason are read from the NewOaSealCaseEntity tags, giving
                        // both the key and the display text.
                        NewOaEngravingDataResponse.NewOaSealCaseEntity newOaSealCaseEntity = (NewOaEngravingDataResponse.NewOaSealCaseEntity) newOaEngravingStampItemViewHolder.stampTypeTv.getTag();
                        detailItem.sealTypeId= newOaSealCaseEntity.valuekey;
                        detailItem.sealType = newOaSealCaseEntity.valueshow;
                    }else {
                        ToastAlert.showShortForNewOa("明细" + (i + 1) + "：请选择印章类型");
                        return null;
                    }
                    if (TextViewUtil.isHaveValueForTextView(newOaEngravingStampItemViewHolder.engravingResonTv)){
                        NewOaEngravingDataResponse.NewOaSealCaseEntity sealCaseReason = (NewOaEngravingDataResponse.NewOaSealCaseEntity)newOaEngravingStampItemViewHolder.engravingResonTv.getTag();
                        detailItem.reasonId = sealCaseReason.valuekey;
                        detailItem.reason = sealCaseReason.valueshow;
                    }else {
                        ToastAlert.showShortForNewOa("明细" + (i + 1) + "：请选择刻制原因");
                        return null;
                    }
                    if (EditTextUtils.isHaveValueForEditText(newOaEngravingStampItemViewHolder.numberCountEt)){
                        // The count is sent as the raw text of the field, not parsed as a number.
                        detailItem.time = newOaEngravingStampItemViewHolder.numberCountEt.getEditableText().toString();
                    }else {
                        ToastAlert.showShortForNewOa("明细" + (i + 1) + "：请输入刻制次数");
                        return null;
                    }
                    if (EditTextUtils.isHaveValueForEditText(newOaEngravingStampItemViewHolder.stampUseCaseEt)){
                        detailItem.content = newOaEngravingStampItemViewHolder.stampUseCaseEt.getEditableText().toString();
                    }else {
                        ToastAlert.showShortForNewOa("明细" + (i + 1) + "：请输入刻制内容");
                        return null;
                    }
                    // Mould pictures are required and sent only when the reason is "原章损坏"
                    // (original seal damaged). For any other reason moulageList stays unset.
                    if ("原章损坏".equals(detailItem.reason)){
                        // The copy button's tag holds this item's own picture adapter, set in
                        // initView.
                        NewOaAddPicAdapter newOaAddPicAdapter = (NewOaAddPicAdapter) newOaEngravingStampItemViewHolder.copyIv.getTag(R.id.new_oa_tag_pic_list);
                        List<String> picInfoList = newOaAddPicAdapter.getPicInfoList();
                        int mSize = picInfoList.size();
                        if (mSize<=0){
                            ToastAlert.showShortForNewOa("明细" + (i + 1) + "：请上传印章印模");
                            return null;
                        }
                        List<NewOaEngravingStampReApply.PicInfo> moulage = new ArrayList<>();
                        for (String url : picInfoList) {
                            NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
                            // The file name is the last path segment, so "/sdcard/a/b.jpg" gives
                            // "b.jpg". The full path or URL is kept as the url.
                            String[] s = url.split("/");
                            if (s.length>0){
                                picInfo.name = s[s.length-1];
                            }
                            picInfo.url = url;
                            moulage.add(picInfo);
                        }
                        List<Integer> picSort = new ArrayList<>();
                        for (int picIndex = 0;picIndex < mSize ; picIndex++){
                            String url = picInfoList.get(picIndex);
                            // Only local paths, those without "http", are size-checked. Any file
                            // over 10 * 1024 * 1024 = 10485760 bytes blocks submission, while
                            // remote URLs pass unchecked.
                            if (!url.contains("http")&& FileUtil.isMoreThanManyBits(url, 10 * 1024 * 1024)) {
                                picSort.add(picIndex);
                            }
                        }
                        int myPicSize = picSort.size();
                        if (myPicSize>0){
                            String picSortStr = "";
                            for (int m = 0; m < myPicSize ;m++){
                                if (m==0){
                                    picSortStr += ""+picSort.get(m);
                                }else {
                                    picSortStr += "、";
                                    picSortStr += picSort.get(m);
                                }
                            }
                            ToastAlert.showLong(context,"明细" + (i + 1) + "：印章印模图片超过了10MB");
                            return null;
                        }
                        detailItem.moulageList = moulage;
                    }
                    // The piece count is checked last, after the pictures.
                    if (EditTextUtils.isHaveValueForEditText(newOaEngravingStampItemViewHolder.numberEt)){
                        detailItem.num = newOaEngravingStampItemViewHolder.numberEt.getEditableText().toString();
                    }else {
                        ToastAlert.showShortForNewOa("明细" + (i + 1) + "：请输入刻制枚数");
                        return null;
                    }
                    detailItems.add(detailItem);
                }
                // With no child views, detailList is left unset rather than set to an empty list.
                newOaEngravingStampReApply.detailList = detailItems;
            }
            NewOaEngravingStampReApply.SealEngravingAppli sealEngravingAppli = new NewOaEngravingStampReApply.SealEngravingAppli();
            // Signature files are required. A null adapter, meaning the row was never bound, and
            // an empty list both stop submission.
            if (newOaAddPicAdapter!=null){
                List<String> picInfoList = newOaAddPicAdapter.getPicInfoList();
                int size = picInfoList.size();
                if (size<=0){
                    ToastAlert.showShortForNewOa("请上传一级部门负责人签字说明文件");
                    return null;
                }
                List<NewOaEngravingStampReApply.PicInfo> attachment = new ArrayList<>();
                for (String url : picInfoList) {
                    NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
                    String[] s = url.split("/");
                    if (s.length>0){
                        picInfo.name = s[s.length-1];
                    }
                    picInfo.url = url;
                    attachment.add(picInfo);
                }
                List<Integer> picSort = new ArrayList<>();
                for (int i = 0;i < size ; i++){
                    String url = picInfoList.get(i);
                    // Same rule as for mould pictures: local files over 10485760 bytes are
                    // rejected.
                    if (!url.contains("http")&& FileUtil.isMoreThanManyBits(url, 10 * 1024 * 1024)) {
                        picSort.add(i);
                    }
                }
                int myPicSize = picSort.size();
                if (myPicSize>0){
                    // The zero-based indices of oversized files are joined with "、" for the toast,
                    // so indices 0 and 2 give "0、2".
                    String picSortStr = "";
                    for (int m = 0; m < myPicSize ;m++){
                        if (m==0){
                            picSortStr += ""+picSort.get(m);
                        }else {
                            picSortStr += "、";
                            picSortStr += picSort.get(m);
                        }
                    }
                    ToastAlert.showLong(context,"一级部门负责人签字说明文件图片"+picSortStr+"超过了10MB");
                    return null;
                }
                sealEngravingAppli.attachment = attachment;
            }else {
                ToastAlert.showShortForNewOa("请上传一级部门负责人签字说明文件");
                return null;
            }
            // Remarks are optional. An empty field or an unbound row leaves remakes unset.
            if (newOaComputerApplyReasonViewHolder!=null){
                if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt)){
                    sealEngravingAppli.remakes = newOaComputerApplyReasonViewHolder.computerAppyTaskEt.getEditableText().toString();
                }
            }
            newOaEngravingStampReApply.sealEngravingAppli = sealEngravingAppli;

        }else {
            ToastAlert.showShortForNewOa("初始化数据失败,请重试");
            return null;
        }
        return newOaEngravingStampReApply;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
        // Every code typeList can hold has a case. Any other view type leaves this null.
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(context).inflate(
                        R.layout.approve_item_head, parent, false);
                viewHolder = new ApproveHeadViewHolder(view);
                break;
            case 23:
                View newOaNumTypeView = LayoutInflater.from(context).inflate(
                        R.layout.newoa_num_type, parent, false);

                viewHolder = new NewOaNumTypeViewHolder(newOaNumTypeView);
                break;
            case 34:
                View newOaStampAddButtonViewHolderView = LayoutInflater.from(context).inflate(
                        R.layout.newoa_add_seal_use_detail, parent, false);

                viewHolder = new NewOaStampAddButtonViewHolder(newOaStampAddButtonViewHolderView);
                break;
            case 41:
                View newOaSignAndSayViewHolderView = LayoutInflater.from(context).inflate(
                        R.layout.newoa_engraving_stamp_sign_pic_item, parent, false);

                viewHolder = new NewOaSignAndSayViewHolder(newOaSignAndSayViewHolderView);
                break;
            case 37:
                View insertViewGroupView = LayoutInflater.from(context).inflate(
                        R.layout.newoa_insert_viewgroup, parent, false);

                viewHolder = new NewOaInsertViewGroupViewHolder(insertViewGroupView);
                break;
            case 26:
                View newOaComputerApplyReasonView = LayoutInflater.from(context).inflate(
                        R.layout.newoa_computer_apply_reason, parent, false);
                viewHolder = new NewOaComputerApplyReasonViewHolder(newOaComputerApplyReasonView);
                break;
            case 3:
                View nodeView = LayoutInflater.from(context).inflate(
                        R.layout.approve_node_item, parent, false);
                viewHolder = new ApproveNodeViewHolder(nodeView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder,
                                 int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            final ApproveHeadViewHolder approveHeadViewHolder = (ApproveHeadViewHolder) holder;
            // The header always shows the logged-in user from BeanManager, not the applicant of
            // prior data.
            approveHeadViewHolder.statusTv.setVisibility(View.GONE);
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context,user.userAvatar,approveHeadViewHolder.circleImageView);
            approveHeadViewHolder.userNameTv.setText(user.userName);
            // Tapping the header opens the profile page, passing only the userId inside a
            // FollowDataItem.
            approveHeadViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem mFollowDataItem = new FollowDataResponse.FollowDataItem();
                    mFollowDataItem.userId = user.userId;
                    intent.putExtra("personInfo", mFollowDataItem);
                    context.startActivity(intent);
                }
            });
            // For any other status the icon keeps the visibility its layout gives it.
            if ("COPY_FOR_COMMIT".equals(status)||"CREATE_FOR_COMMIT".equals(status)){
                approveHeadViewHolder.statusUpIv.setVisibility(View.GONE);
            }else if ("FOR_RECOMMIT".equals(status)){
                approveHeadViewHolder.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewHolder.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }
        }else if(holder instanceof NewOaNumTypeViewHolder){


            NewOaNumTypeViewHolder newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("印章刻制申请");
            if (newOaEngravingDataResponseDetails!=null){
                if ("COPY_FOR_COMMIT".equals(status)||"CREATE_FOR_COMMIT".equals(status)){
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                }else if ("FOR_RECOMMIT".equals(status)&&newOaEngravingDataResponseDetails.application!=null){
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(newOaEngravingDataResponseDetails.application.appliCode);
                }
            }
        }else if(holder instanceof NewOaStampAddButtonViewHolder){
            NewOaStampAddButtonViewHolder newOaStampAddButtonViewHolder = (NewOaStampAddButtonViewHolder) holder;
            newOaStampAddButtonViewHolder.commentTv.setText("添加印章刻制明细");
            // Each tap appends another blank detail item to the stored group. This relies on the
            // group row having been bound earlier.
            newOaStampAddButtonViewHolder.addUseDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initView(newOaInsertViewGroupViewHolderForFileDetail,true,null);
                }
            });
        }else if(holder instanceof NewOaInsertViewGroupViewHolder){

            // Only the first bind captures the holder and creates the initial blank item. Later
            // binds reuse them.
            if (isFristUserDetails){
                newOaInsertViewGroupViewHolderForFileDetail = (NewOaInsertViewGroupViewHolder) holder;
                newOaInsertViewGroupViewHolderForFileDetail.titleName="印章刻制明细";
                fristNewOaEngravingStampItemViewHolder = initView(newOaInsertViewGroupViewHolderForFileDetail,true,null);
                isFristUserDetails = false;
            }
            // Prefill runs only while detailList is non-null. The list is nulled at the end, so
            // later rebinds of this row add nothing.
            if ((getIsOk("COPY_FOR_COMMIT")||getIsOk("FOR_RECOMMIT"))&&newOaEngravingDataResponseDetails.detailList!=null){
                boolean isFirst = true;
                for (NewOaEngravingStampReApply.DetailItem detailItem : newOaEngravingDataResponseDetails.detailList) {
                    // Tag objects are rebuilt from the saved codes and names, so submission reads
                    // prefilled items the same way as picker choices.
                    ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = new ApproveNewOaCompanyListResponse.NewOaCompanyInfo();
                    newOaCompanyInfo.companyName = detailItem.subCompany;
                    newOaCompanyInfo.companyCode = detailItem.subCompanyCode;
                    NewOaEngravingDataResponse.NewOaSealCaseEntity lookNewOaSealCaseEntity = new NewOaEngravingDataResponse.NewOaSealCaseEntity();
                    lookNewOaSealCaseEntity.valueshow = detailItem.sealType;
                    lookNewOaSealCaseEntity.valuekey = detailItem.sealTypeId;
                    NewOaEngravingDataResponse.NewOaSealCaseEntity lookNewOaSealCaseEntityReason = new NewOaEngravingDataResponse.NewOaSealCaseEntity();
                    lookNewOaSealCaseEntityReason.valueshow = detailItem.reason;
                    lookNewOaSealCaseEntityReason.valuekey = detailItem.reasonId;
                    NewOaEngravingStampItemViewHolder newOaEngravingStampItemViewHolder = null;
                    // The first prior detail goes into the initial blank item, and each later one
                    // is appended through initView.
                    if (isFirst){
                        newOaEngravingStampItemViewHolder = fristNewOaEngravingStampItemViewHolder;
                        isFirst = false;
                    }else {
                        newOaEngravingStampItemViewHolder = initView(newOaInsertViewGroupViewHolderForFileDetail,true,null);
                    }
                    // The count row is shown directly because the reason is preset without going
                    // through the picker.
                    newOaEngravingStampItemViewHolder.engravingCountLl.setVisibility(View.VISIBLE);
                    newOaEngravingStampItemViewHolder.whereFromTv.setText(detailItem.subCompany);
                    newOaEngravingStampItemViewHolder.whereFromTv.setTag(newOaCompanyInfo);
                    newOaEngravingStampItemViewHolder.stampTypeTv.setText(detailItem.sealType);
                    newOaEngravingStampItemViewHolder.stampTypeTv.setTag(lookNewOaSealCaseEntity);
                    newOaEngravingStampItemViewHolder.engravingResonTv.setText(detailItem.reason);
                    newOaEngravingStampItemViewHolder.engravingResonTv.setTag(lookNewOaSealCaseEntityReason);
                    newOaEngravingStampItemViewHolder.stampUseCaseEt.setText(detailItem.content);
                    // Pictures are restored only for "原章损坏", matching the submission rule. In that
                    // case moulageList is read without a null check.
                    if ("原章损坏".equals(detailItem.reason)){
                        newOaEngravingStampItemViewHolder.engravingPicLl.setVisibility(View.VISIBLE);
                        List<NewOaEngravingStampReApply.PicInfo> picInfos = detailItem.moulageList;
                        List<String> urls = new ArrayList<>();
                        for (NewOaEngravingStampReApply.PicInfo picInfo : picInfos) {
                            urls.add(picInfo.url);
                        }
                        NewOaAddPicAdapter newOaAddPicAdapter = (NewOaAddPicAdapter)newOaEngravingStampItemViewHolder.recycleview.getAdapter();
                        newOaAddPicAdapter.rechangePicInfo(urls);
                    }else {
                        newOaEngravingStampItemViewHolder.engravingPicLl.setVisibility(View.GONE);
                    }
                    // "新刻制" (new engraving) gets setCountListener(1, 100, false) and every other
                    // reason gets (2, 100, true). The reason picker and the copy button make the
                    // same choice.
                    if ("新刻制".equals(detailItem.reason)){
                        newOaEngravingStampItemViewHolder.setCountListener(1, 100, false);
                    }else {
                        newOaEngravingStampItemViewHolder.setCountListener(2, 100, true);
                    }
                    newOaEngravingStampItemViewHolder.numberCountEt.setText(detailItem.time);
                    newOaEngravingStampItemViewHolder.numberEt.setText(detailItem.num);
                }
                newOaEngravingDataResponseDetails.detailList = null;
            }

        }else if(holder instanceof NewOaSignAndSayViewHolder){
            // The picture grid is set up once. Rebinds reuse the same adapter, so chosen pictures
            // survive scrolling.
            if (newOaSignAndSayViewHolder==null){
                newOaSignAndSayViewHolder = (NewOaSignAndSayViewHolder) holder;

                newOaSignAndSayViewHolder.titleTv.setText("一级部门负责人签字说明文件");
                RecyclerView recyclerView = newOaSignAndSayViewHolder.recycleview;
                newOaAddPicAdapter = new NewOaAddPicAdapter(context,null);
                // Four pictures per grid row.
                GridLayoutManager manager = new GridLayoutManager(context, 4);
                recyclerView.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(newOaAddPicAdapter);
            }
            // Attachments are prefilled once and then nulled, so rebinding does not reset pictures
            // the user has changed.
            if ((getIsOk("COPY_FOR_COMMIT")||getIsOk("FOR_RECOMMIT"))&&newOaEngravingDataResponseDetails.sealEngravingAppli!=null&&newOaEngravingDataResponseDetails.sealEngravingAppli.attachment!=null){
                List<NewOaEngravingStampReApply.PicInfo>  picInfos = newOaEngravingDataResponseDetails.sealEngravingAppli.attachment;
                List<String> urls = new ArrayList<>();
                for (NewOaEngravingStampReApply.PicInfo picInfo : picInfos) {
                    urls.add(picInfo.url);
                }
                newOaAddPicAdapter.rechangePicInfo(urls);
                newOaEngravingDataResponseDetails.sealEngravingAppli.attachment = null;
            }

        }else if(holder instanceof NewOaComputerApplyReasonViewHolder){
            // The holder is stored again on each bind, so submission reads the row currently
            // shown.
            newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder)holder;
            newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("备注");
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("可不填");
            newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/200");
            newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.VISIBLE);
            newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.GONE);

            // The counter text comes from the watcher, which works with the same 200 limit as the
            // LengthFilter below.
            TextWatcherUtils.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 200, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                    newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(spannableStringBuilder);
                }
            });
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)});
            // Remarks are nulled after prefill, so a later rebind does not overwrite what the user
            // typed.
            if ((getIsOk("COPY_FOR_COMMIT")||getIsOk("FOR_RECOMMIT"))&&newOaEngravingDataResponseDetails.sealEngravingAppli!=null){
                NewOaEngravingStampReApply.SealEngravingAppli sealEngravingAppli = newOaEngravingDataResponseDetails.sealEngravingAppli;
                if (sealEngravingAppli.remakes!=null) {
                    newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(sealEngravingAppli.remakes);
                }
                sealEngravingAppli.remakes = null;
            }
        } else if (holder instanceof ApproveNodeViewHolder) {
            if (approveNodes != null) {
                // The position was recorded in nodesMap when typeList was built, so it always
                // resolves to a node with a name.
                int index = nodesMap.get(position);
                ApproveNodeViewHolder vh = (ApproveNodeViewHolder) holder;
                // Cleared first because a recycled holder may still show a previous node's text.
                vh.approvalSuggestTv.setText("");
                vh.nodeTimeTv.setText("");
                ApproveNodes approveNodes1 = approveNodes.get(index);
                ApplyDetailCellEntity.ApproveNodeEntity approveNodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
                approveNodeEntity.statusEnum = new ConstantEntity();
                approveNodeEntity.statusEnum.desc = approveNodes1.taskStatusStr;
                // The time is set only when endTime is present, so nodes without an end time carry
                // none.
                if (approveNodes1.endTime!=null){
                  approveNodeEntity.createTime = approveNodes1.endTime;
                }
                approveNodeEntity.staffs = approveNodes1.staffList;
                approveNodeEntity.remark = approveNodes1.comment;
                // The base class renders the node. It receives the node's index and the total node
                // count.
                operateOrganizationNodeForNewOa(vh,approveNodeEntity,index,approveNodes.size());
            }
        }
    }

    /**
     * Delete confirmation popup, kept in a field so its confirm click can dismiss it.
     */
    private NCommontPopw sureBackPopw;

    /**
     * Inflated without a parent, so the root's XML layout params are dropped. Explicit full width
     * and wrap-content height are supplied instead.
     */
    private NewOaEngravingStampItemViewHolder getNewOaEngravingStampItemViewHolder(){
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.newoa_engraving_stamp_item, null);
        view.setLayoutParams(params1);
        NewOaEngravingStampItemViewHolder newOaEngravingStampItemViewHolder = new NewOaEngravingStampItemViewHolder(view);
        return  newOaEngravingStampItemViewHolder;
    }

    /**
     * Each detail item gets its own picture adapter in a four-column grid. The returned adapter is
     * also stored on the item's copy button.
     */
    private NewOaAddPicAdapter getNewOaAddPicAdapter(NewOaEngravingStampItemViewHolder newOaEngravingStampItemViewHolder ){
        RecyclerView recyclerView = newOaEngravingStampItemViewHolder.recycleview;
        NewOaAddPicAdapter newOaAddPicAdapter = new NewOaAddPicAdapter(context, null);
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        recyclerView.addItemDecoration(new LeavePicSpaceItemDecoration(context));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(newOaAddPicAdapter);
        return  newOaAddPicAdapter;
    }

    /**
     * Creates one detail item, wires its listeners, stores its live views as copy-button tags and
     * adds its view to the group. The view is appended when isInsertView is true and placed
     * through copyView next to oldImageView otherwise. A null oldImageView marks a fresh item,
     * which gets the applicant's company as default when option data is loaded. The holder is
     * returned so callers can fill its fields.
     */
    private        NewOaEngravingStampItemViewHolder  initView(final NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, boolean isInsertView, ImageView oldImageView){
        final NewOaEngravingStampItemViewHolder  newOaStampFileDetailsViewHolder = getNewOaEngravingStampItemViewHolder();

        newOaStampFileDetailsViewHolder.deleteIv.setVisibility(View.INVISIBLE);
        // The count and picture rows stay hidden until a reason is chosen or copied.
        newOaStampFileDetailsViewHolder.engravingCountLl.setVisibility(View.GONE);
        newOaStampFileDetailsViewHolder.engravingPicLl.setVisibility(View.GONE);

        // Copying a detail item reads the source views stored as tags on its copy button
        newOaStampFileDetailsViewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy is created with the tapped button as oldImageView, so it skips the
                // default company and is placed through copyView.
                NewOaEngravingStampItemViewHolder  newOaStampFileDetailsViewHolder2 = initView(newOaInsertViewGroupViewHolder, false, (ImageView) v);
                if (((TextView) v.getTag(R.id.new_oa_tag_stamp_company)).getText()!=null){
                    newOaStampFileDetailsViewHolder2.whereFromTv.setText(((TextView) v.getTag(R.id.new_oa_tag_stamp_company)).getText().toString());
                }
                // The tag is copied as well as the text, since submission reads the company from
                // the tag.
                newOaStampFileDetailsViewHolder2.whereFromTv.setTag(((TextView) v.getTag(R.id.new_oa_tag_stamp_company)).getTag());
                if (((TextView) v.getTag(R.id.new_oa_tag_stamp_type)).getText()!=null){
                    newOaStampFileDetailsViewHolder2.stampTypeTv.setText(((TextView) v.getTag(R.id.new_oa_tag_stamp_type)).getText().toString());
                }
                newOaStampFileDetailsViewHolder2.stampTypeTv.setTag(((TextView) v.getTag(R.id.new_oa_tag_stamp_type)).getTag());
                TextView engravingResonTv = (TextView) v.getTag(R.id.new_oa_tag_stamp_reson);
                if (((TextView)v.getTag(R.id.new_oa_tag_stamp_reson)).getText()!=null){
                    String engravingResonStr = engravingResonTv.getText().toString();
                    // An empty source reason leaves the copy's reason unset and its count row
                    // hidden. Reason, tag, count settings, picture-row visibility and count are
                    // copied only when a reason is set.
                    if (engravingResonStr == null || "".equals(engravingResonStr)) {
                        newOaStampFileDetailsViewHolder2.engravingCountLl.setVisibility(View.GONE);
                    }else {
                        newOaStampFileDetailsViewHolder2.engravingResonTv.setText(engravingResonStr);
                        newOaStampFileDetailsViewHolder2.engravingResonTv.setTag(((TextView)v.getTag(R.id.new_oa_tag_stamp_reson)).getTag());
                        newOaStampFileDetailsViewHolder2.engravingCountLl.setVisibility(View.VISIBLE);
                        if ("新刻制".equals(engravingResonStr)){
                            newOaStampFileDetailsViewHolder2.setCountListener(1, 100, false);
                        }else {
                            newOaStampFileDetailsViewHolder2.setCountListener(2, 100, true);
                        }
                        if ("原章损坏".equals(engravingResonStr)){
                            newOaStampFileDetailsViewHolder2.engravingPicLl.setVisibility(View.VISIBLE);
                        }else {
                            newOaStampFileDetailsViewHolder2.engravingPicLl.setVisibility(View.GONE);
                        }
                        Editable originalNumber = ((EditText)v.getTag(R.id.new_oa_tag_stamp_engraving_count)).getEditableText();
                        if (originalNumber!=null){
                            newOaStampFileDetailsViewHolder2.numberCountEt.setText(originalNumber.toString());
                        }
                    }
                }
                // Content, pictures and piece count are copied whatever the reason.
                Editable stampUseCaseEt = ((EditText)v.getTag(R.id.new_oa_tag_stamp_engraving_content)).getEditableText();
                if (stampUseCaseEt!=null){
                    newOaStampFileDetailsViewHolder2.stampUseCaseEt.setText(stampUseCaseEt.toString());
                }
                NewOaAddPicAdapter nap = (NewOaAddPicAdapter) v.getTag(R.id.new_oa_tag_pic_list);
                NewOaAddPicAdapter newOaAddPicAdapter1 = (NewOaAddPicAdapter) newOaStampFileDetailsViewHolder2.recycleview.getAdapter();
                // The source's picture list is passed into the new item's own adapter.
                newOaAddPicAdapter1.rechangePicInfo(nap.getPicInfoList());
                newOaStampFileDetailsViewHolder2.numberEt.setText(((EditText)v.getTag(R.id.new_oa_tag_stamp_engraving_number)).getEditableText().toString());
            }
        });

        newOaStampFileDetailsViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View deleteView) {

                // Confirming removes the item's root view, which initView stored as this delete
                // button's tag.
                sureBackPopw = new NCommontPopw((Activity)mContext, "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View removeView = (View)deleteView.getTag();
                        newOaInsertViewGroupViewHolder.removeView(removeView);
                        sureBackPopw.myDismiss();
                    }
                });

            }
        });

        newOaStampFileDetailsViewHolder.whereFromTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped field is remembered, so the caller can later fill it through
                // setCurrentSelectCompanyTextView once a company is picked in the search activity.
                currentSelectCompanyTextView = (TextView) v;
                Intent intent = new Intent(context, ContactResearchForNewOaActivity.class);
                intent.putExtra("parentpage", "BranchSchoolListActivity");
                intent.putStringArrayListExtra("BranchSchoolList", new ArrayList<String>());
                intent.putExtra("title", "印章所属公司");
                intent.putExtra("isSchool", false);
                context.startActivity(intent);
            }
        });



        newOaStampFileDetailsViewHolder.stampTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newOaEngravingDataResponse!=null) {
                    currentStampTypeTv = (TextView)v;
                    List<String> selectArrays = new ArrayList<>();
                    // The picker shows the valueshow of each entry. The selected index maps
                    // straight back into sealList, and that entity becomes the field's tag.
                    for (NewOaEngravingDataResponse.NewOaSealCaseEntity newOaSealCaseEntity : newOaEngravingDataResponse.sealList) {
                        selectArrays.add(newOaSealCaseEntity.valueshow);
                    }
                    SelectBtnUtils.showSelectPage(selectArrays, context, new SelectBtnUtils.SelectListener() {
                        @Override
                        public void getSelectResult(int selectIndex, String selectStr) {
                            NewOaEngravingDataResponse.NewOaSealCaseEntity newOaSealCaseEntity = newOaEngravingDataResponse.sealList.get(selectIndex);
                            currentStampTypeTv.setTag(newOaSealCaseEntity);
                            currentStampTypeTv.setText(newOaSealCaseEntity.valueshow);
                        }
                    });
                }
            }
        });


        // The reason field carries its own holder under new_oa_tag_stamp_hold, so the picker
        // callback can find which item to adjust.
        newOaStampFileDetailsViewHolder.engravingResonTv.setTag(R.id.new_oa_tag_stamp_hold,newOaStampFileDetailsViewHolder);
        newOaStampFileDetailsViewHolder.engravingResonTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newOaEngravingDataResponse!=null) {
                    currentEngravingResonTv = (TextView)v;
                    currentNewOaEngravingStampItemViewHolder = (NewOaEngravingStampItemViewHolder)currentEngravingResonTv.getTag(R.id.new_oa_tag_stamp_hold);
                    List<String> selectArrays = new ArrayList<>();
                    for (NewOaEngravingDataResponse.NewOaSealCaseEntity newOaSealCaseEntity : newOaEngravingDataResponse.engravingReason) {
                        selectArrays.add(newOaSealCaseEntity.valueshow);
                    }
                    SelectBtnUtils.showSelectPage(selectArrays, context, new SelectBtnUtils.SelectListener() {
                        @Override
                        public void getSelectResult(int selectIndex, String selectStr) {
                            // The chosen reason entity becomes the tag that submission reads. The
                            // same index maps into engravingReason.
                            NewOaEngravingDataResponse.NewOaSealCaseEntity newOaSealCaseEntity = newOaEngravingDataResponse.engravingReason.get(selectIndex);
                            currentEngravingResonTv.setTag(newOaSealCaseEntity);
                            currentEngravingResonTv.setText(newOaSealCaseEntity.valueshow);
                            // Choosing any reason shows the count row. Only "原章损坏" also shows the
                            // mould-picture row.
                            newOaStampFileDetailsViewHolder.engravingCountLl.setVisibility(View.VISIBLE);
                            if ("新刻制".equals(newOaSealCaseEntity.valueshow)){
                                currentNewOaEngravingStampItemViewHolder.setCountListener(1,100,false);
                            }else {
                                currentNewOaEngravingStampItemViewHolder.setCountListener(2,100,true);
                            }
                            if ("原章损坏".equals(newOaSealCaseEntity.valueshow)){
                                currentNewOaEngravingStampItemViewHolder.engravingPicLl.setVisibility(View.VISIBLE);
                            }else {
                                currentNewOaEngravingStampItemViewHolder.engravingPicLl.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        });
        View view = newOaStampFileDetailsViewHolder.getViewForNewOa();
        // The delete button's tag is the item's root view, so deleting removes the whole item.
        newOaStampFileDetailsViewHolder.deleteIv.setTag(view);
        NewOaAddPicAdapter newOaAddPicAdapter = getNewOaAddPicAdapter(newOaStampFileDetailsViewHolder);
        // The copy button's tags point at this item's live views and picture adapter. A copy
        // therefore takes the values as they are when tapped, not as they were at creation.
        newOaStampFileDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_stamp_company, newOaStampFileDetailsViewHolder.whereFromTv);
        newOaStampFileDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_stamp_type, newOaStampFileDetailsViewHolder.stampTypeTv);
        newOaStampFileDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_stamp_reson, newOaStampFileDetailsViewHolder.engravingResonTv);
        newOaStampFileDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_stamp_engraving_count, newOaStampFileDetailsViewHolder.numberCountEt);
        newOaStampFileDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_stamp_engraving_content, newOaStampFileDetailsViewHolder.stampUseCaseEt);
        newOaStampFileDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_pic_list, newOaAddPicAdapter);
        newOaStampFileDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_stamp_engraving_number, newOaStampFileDetailsViewHolder.numberEt);

        // Content is capped at 100 characters by the LengthFilter below, and the watcher updates
        // the counter beside the field.
        new TextWatcherUtilsForObject().setListener(newOaStampFileDetailsViewHolder.stampUseCaseEt, 100, new TextWatcherUtilsForObject.ITextWatcherListener() {
            @Override
            public void listenerEdit(SpannableStringBuilder spannableStringBuilder,String resultStr) {
                newOaStampFileDetailsViewHolder.reasonWordaccountTv.setText(spannableStringBuilder);
            }
        });
        newOaStampFileDetailsViewHolder.stampUseCaseEt.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(100)});

        if (isInsertView){
            newOaInsertViewGroupViewHolder.insertView(view);
        }else {
            newOaInsertViewGroupViewHolder.copyView(oldImageView,view);
        }
        // Only fresh items get the default company. A copy receives the source's company from the
        // copy listener instead.
        if (oldImageView==null && newOaEngravingDataResponse!=null){
            ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = new ApproveNewOaCompanyListResponse.NewOaCompanyInfo();
            newOaCompanyInfo.companyCode = newOaEngravingDataResponse.userBelong.companyCode;
            newOaCompanyInfo.companyName = newOaEngravingDataResponse.userBelong.companyName;
            newOaStampFileDetailsViewHolder.whereFromTv.setTag(newOaCompanyInfo);
            newOaStampFileDetailsViewHolder.whereFromTv.setText(newOaEngravingDataResponse.userBelong.companyName);
        }
        return newOaStampFileDetailsViewHolder;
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
