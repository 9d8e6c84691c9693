/*
 * Shows a seal-engraving application form as RecyclerView rows and turns what the user entered
 * into a NewOaCommon01ApplyRequest. The typeList field sets the row order: getItemViewType and
 * getItemCount read it, onCreateViewHolder inflates one layout per type, and onBindViewHolder
 * fills each row and keeps its holder or picture adapter in a field for later use. The engraving
 * details are not RecyclerView rows; initView inflates each one into the detail container row and
 * links its pickers, copy and delete buttons through view tags. When a saved application is
 * supplied, the bind pass restores its values once and then sets the restored parts to null so
 * rebinding does not apply them again. getNewOaEngravingStampReApply reads the live views, checks
 * each required field, and returns null after a toast at the first problem; it needs
 * setNewOaEngravingDataResponse to have been called and the detail container row to have bound.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply_v2;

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

import androidx.annotation.NonNull;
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
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply.PicInfo;
import com.melnono.oa.manage.entity.entity.newoa.UploadFile;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse.NewOaCompanyInfo;
import com.melnono.oa.manage.entity.response.FollowDataResponse.FollowDataItem;
import com.melnono.oa.manage.entity.response.NewOaEngravingDataResponse;
import com.melnono.oa.manage.entity.response.NewOaEngravingDataResponse.NewOaSealCaseEntity;
import com.melnono.oa.manage.entity.response.NewOaEngravingDataResponse.UserBelong;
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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class NewOaEngravingStampApplyAdapter extends BaseApprovalAdapter {
    /**
     * Size limit for local pictures, 10 × 1024 × 1024 = 10,485,760 bytes, passed to
     * FileUtil.isMoreThanManyBits. Paths that contain "http" are not size-checked anywhere in this
     * adapter.
     */
    private static final int BYTE_IMG_MAX = 10 * 1024 * 1024;
    /**
     * Detail container holder, taken from the first bind of the view-type 37 row. Submission reads
     * the detail views from its LinearLayout, and the add button appends to it, so it stays null
     * until that row has bound.
     */
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForFileDetail;
    /**
     * Signature-file row holder, set on its first bind only; the same bind creates
     * newOaAddPicAdapter.
     */
    private NewOaSignAndSayViewHolder newOaSignAndSayViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;
    /**
     * Remark row holder, replaced on every bind of that row; submission reads the remark text from
     * it, and the remark counter listener writes into the holder kept here.
     */
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;
    /**
     * Attachment row holder, replaced on every bind of the view-type 84 row.
     */
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;

    private Context mContext;
    /**
     * View type for each adapter position. createTypeList rebuilds it, and getItemViewType and
     * getItemCount read it directly.
     */
    private List<Integer> typeList = new ArrayList<>();

    /**
     * Picture adapter for the signature explanation files, created once when that row first binds.
     * While it is null, submission fails with the upload-required toast.
     */
    private NewOaAddPicAdapter newOaAddPicAdapter;
    /**
     * Picture adapter for the optional attachments. checkImgNoError reads it, and falls back to
     * the saved attachment JSON while it is null.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;

    /**
     * Company text view of the detail whose company field was tapped last.
     * setCurrentSelectCompanyTextView writes the picked company into its text and tag.
     */
    private TextView currentSelectCompanyTextView;
    /**
     * Seal-type text view of the detail whose type picker is open; the selection callback writes
     * the chosen entity to its tag.
     */
    private TextView currentStampTypeTv;

    /**
     * Reason text view of the detail whose reason picker is open; the selection callback writes
     * into it.
     */
    private TextView currentEngravingResonTv;
    /**
     * First detail, created on the first bind of the container. When a saved application is
     * restored, the first saved detail fills this one instead of adding a new view.
     */
    private NewOaEngravingStampItemViewHolder fristNewOaEngravingStampItemViewHolder;
    /**
     * Holder of the detail whose reason picker is open, read back from the reason view's tag so
     * the callback toggles that detail's sections.
     */
    private NewOaEngravingStampItemViewHolder currentNewOaEngravingStampItemViewHolder;
    private NewOaCommon01ApplyRequest newOaCommon01ApplyRequest;
    /**
     * Init data: applicant info, seal type list, engraving reason list and the user's own company.
     * Pickers do nothing and submission fails while it is null.
     */
    private NewOaEngravingDataResponse initDataResponse;
    /**
     * Form mode. The code compares it against "COPY_FOR_COMMIT", "CREATE_FOR_COMMIT" and
     * "FOR_RECOMMIT".
     */
    private String status;
    /**
     * Saved application used to prefill the form. Bind code sets parts of it to null once they are
     * restored, so each part is applied only once.
     */
    private Common01Response detailsResponse;
    /**
     * Approval nodes of a resubmitted application. Only named nodes get a row, through
     * createTypeList.
     */
    public List<ApproveNodes> approveNodes;
    //节点信息：记录名称不为空的审批节点在列表中的位置
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    /**
     * Stays true until the container row first binds; this keeps the first blank detail from being
     * added again on later binds.
     */
    private boolean isFristUserDetails =true;
    /**
     * Makes the attachment row load the saved attachment JSON only once, even though the row can
     * bind many times.
     */
    private boolean isHaveUseOldPic= true;
    /**
     * Most recent delete confirmation popup; its confirm handler dismisses the popup through this
     * field.
     */
    private NCommontPopw sureBackPopw;
    //附件地址与文件名的对应
    Map<String, String> stringStringMap = new HashMap<>();
    /**
     * Builds the base row list, without approval nodes. The context is kept as mContext because
     * the delete popup casts it to Activity.
     */
    public NewOaEngravingStampApplyAdapter(Context context) {
        super(context);
        mContext = context;
        initData();
    }
    /**
     * Returns null until the attachment row has bound.
     */
    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }


    /**
     * Stores the saved application and redraws. In "FOR_RECOMMIT" mode with data present, it
     * copies the approval nodes and rebuilds typeList so a row is added for each named node.
     * setStatus must be called first, or the mode check fails.
     */
    public void setNewOaEngravingDataResponseDetails(Common01Response newOaEngravingDataResponseDetails) {
        if (newOaEngravingDataResponseDetails != null) {
            this.detailsResponse = newOaEngravingDataResponseDetails;
            if (getIsOk("FOR_RECOMMIT")) {
                // If applyDetailRespDto is null, the exception is caught and approveNodes keeps
                // its earlier value, so the rebuild adds no new node rows.
                try {
                    this.approveNodes = detailsResponse.applyDetailRespDto.approveNodes;
                } catch (Exception e) {
                }
                createTypeList();
            }

            notifyDataSetChanged();
        }

    }

    /**
     * Set before the saved application and before binding; getIsOk and the head and number rows
     * all compare against it.
     */
    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * True only when the given mode matches the current status and a saved application with
     * non-null data exists. Bind code uses it to decide whether to restore values.
     */
    private boolean getIsOk(String status) {
        if (status.equals(this.status)) {
            if (detailsResponse != null) {
                if (detailsResponse.data != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does nothing until a company field has been tapped. The tag set here is the NewOaCompanyInfo
     * that submission reads back as subCompany and subCompanyCode.
     */
    public void setCurrentSelectCompanyTextView(NewOaCompanyInfo newOaCompanyInfo) {
        if (currentSelectCompanyTextView != null) {
            currentSelectCompanyTextView.setTag(newOaCompanyInfo);
            currentSelectCompanyTextView.setText(newOaCompanyInfo.companyName);
        }
    }

    /**
     * The row list depends on approveNodes, which is still null here, so the first list has
     * exactly the seven fixed rows.
     */
    private void initData() {
        //初始化分类标识

        createTypeList();

    }

    /**
     * Must be set before the detail container binds, so the first detail gets the default company,
     * and before submission.
     */
    public void setNewOaEngravingDataResponse(NewOaEngravingDataResponse newOaEngravingDataResponse1) {
        initDataResponse = newOaEngravingDataResponse1;
    }

    /**
     * Builds the submit request from the current views. On the first missing or invalid value it
     * shows a toast and returns null, so callers treat null as "already reported". Checks run in
     * this order: applicant data, each detail, signature files, remark, attachments.
     */
    public NewOaCommon01ApplyRequest getNewOaEngravingStampReApply() {
        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();

        ApplicationAddReq applicationAddReq = new ApplicationAddReq();
        if (initDataResponse != null) {
            UserInfoDto userInfoDto = initDataResponse.userInfoDto;
            // userInfoDto and its position are dereferenced without checks, so the init data must
            // contain both.
            applicationAddReq.userCode = userInfoDto.staffNo;
            applicationAddReq.userName = userInfoDto.chineseName;
            applicationAddReq.deptCode = userInfoDto.firstDeptId;
            applicationAddReq.deptName = userInfoDto.firstDeptName;
            applicationAddReq.deptDetailCode = userInfoDto.secondNodeId;
            applicationAddReq.deptDetailName = userInfoDto.secondNodeName;
            applicationAddReq.postId = userInfoDto.position.id;
            applicationAddReq.postName = userInfoDto.position.name;
            applicationAddReq.phone = userInfoDto.mobile;
            applicationAddReq.email = userInfoDto.workEmail;
            // Every request built here sends application status 1.
            applicationAddReq.status = 1;
            newOaCommon01ApplyRequest.applicationAddReq = applicationAddReq;

            newOaCommon01ApplyRequest.data = new NewOaCommon01ApplyRequest.DataBean();

            // The container holder is dereferenced directly, so the view-type 37 row must have
            // bound before submission.
            NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder = this.newOaInsertViewGroupViewHolderForFileDetail;
            LinearLayout linearLayout = newOaInsertViewGroupViewHolder.insertViewGroup;

            int childCount = linearLayout.getChildCount();

            // With no child views, data.detailList stays unset and checking moves on to the
            // signature files without any detail toast.
            if (childCount > 0) {
                List<NewOaCommon01ApplyRequest.DetailList> detailList = new ArrayList<>();
                for (int i = 0; i < childCount; i++) {
                    NewOaCommon01ApplyRequest.DetailList detailInfo = new NewOaCommon01ApplyRequest.DetailList();
                    View childAt = linearLayout.getChildAt(i);
                    // The cast assumes each child's tag is its NewOaEngravingStampItemViewHolder.
                    // A child without a tag ends the whole submission with the generic failure
                    // toast.
                    Object tag = childAt.getTag();
                    if (tag != null) {
                        NewOaEngravingStampItemViewHolder newOaEngravingStampItemViewHolder = (NewOaEngravingStampItemViewHolder) tag;
                        // Fields are checked in a fixed order: company, seal type, reason, count,
                        // content, moulage pictures, number. The toast uses a 1-based detail
                        // number; for example, a third detail with no seal type shows
                        // "明细3：请选择印章类型".
                        if (TextViewUtil.isHaveValueForTextView(newOaEngravingStampItemViewHolder.whereFromTv)) {
                            // The tag comes from the default company, a copy, a restore or the
                            // company picker, and it supplies both the name and the code.
                            NewOaCompanyInfo newOaCompanyInfo1 = (NewOaCompanyInfo) newOaEngravingStampItemViewHolder.whereFromTv.getTag();
                            detailInfo.subCompany = newOaCompanyInfo1.companyName;
                            detailInfo.subCompanyCode = newOaCompanyInfo1.companyCode;
                        } else {
                            ToastAlert.showShortForNewOa("明细" + (i + 1) + "：请选择印章所属公司");
                            return null;
                        }
                        if (TextViewUtil.isHaveValueForTextView(newOaEngravingStampItemViewHolder.stampTypeTv)) {
                            NewOaSealCaseEntity newOaSealCaseEntity = (NewOaSealCaseEntity) newOaEngravingStampItemViewHolder.stampTypeTv.getTag();
                            detailInfo.sealTypeId = newOaSealCaseEntity.valuekey;
                            detailInfo.sealType = newOaSealCaseEntity.valueshow;
                        } else {
                            ToastAlert.showShortForNewOa("明细" + (i + 1) + "：请选择印章类型");
                            return null;
                        }
                        if (TextViewUtil.isHaveValueForTextView(newOaEngravingStampItemViewHolder.engravingResonTv)) {
                            NewOaSealCaseEntity newOaSealCaseEntity = (NewOaSealCaseEntity) newOaEngravingStampItemViewHolder.engravingResonTv.getTag();
                            detailInfo.reasonId = newOaSealCaseEntity.valuekey;
                            detailInfo.reason = newOaSealCaseEntity.valueshow;
                        } else {
                            ToastAlert.showShortForNewOa("明细" + (i + 1) + "：请选择刻制原因");
                            return null;
                        }

                        if (EditTextUtils.isHaveValueForEditText(newOaEngravingStampItemViewHolder.numberCountEt)) {
                            detailInfo.time = newOaEngravingStampItemViewHolder.numberCountEt.getEditableText().toString();
                        }else {
                            ToastAlert.showShortForNewOa("明细" + (i + 1) + "：请输入刻制次数");
                            return null;
                        }

                        if (EditTextUtils.isHaveValueForEditText(newOaEngravingStampItemViewHolder.stampUseCaseEt)) {
                            detailInfo.content = newOaEngravingStampItemViewHolder.stampUseCaseEt.getEditableText().toString();
                        }else {
                            ToastAlert.showShortForNewOa("明细" + (i + 1) + "：请输入刻制内容");
                            return null;
                        }

                        // Moulage pictures are required only for the reason "原章损坏"; for any other
                        // reason they are ignored even if some were added earlier.
                        if ("原章损坏".equals(detailInfo.reason)) {
                            // This local variable has the same name as the signature-adapter
                            // field. It is the detail's own picture adapter, which initView stores
                            // on the copy icon's tag.
                            NewOaAddPicAdapter newOaAddPicAdapter = (NewOaAddPicAdapter) newOaEngravingStampItemViewHolder.copyIv.getTag(R.id.new_oa_tag_pic_list);
                            List<String> picInfoList= newOaAddPicAdapter.getPicInfoList();
                            int size = picInfoList.size();
                            if (size > 0) {
                                List<PicInfo> picInfoList1 = new ArrayList<>();
                                for (String pathStr:picInfoList){
                                    PicInfo picInfo = new PicInfo();
                                    // The file name is the last path segment; for example,
                                    // "/sdcard/a/b.jpg" gives "b.jpg". A path with no "/" becomes
                                    // its own name.
                                    String[] split = pathStr.split("/");
                                    if (split.length>0){
                                        picInfo.name = split[split.length-1];
                                    }
                                    picInfo.url = pathStr;
                                    picInfoList1.add(picInfo);
                                }

                                // Collects zero-based positions of local pictures over the limit.
                                // In the detail branch the toast names only the detail number, not
                                // the positions.
                                List<Integer> indexOutBigList = new ArrayList<>();
                                for (int j = 0; j<size;j++){
                                    String pathStr = picInfoList.get(j);
                                    if (!pathStr.contains("http")&&FileUtil.isMoreThanManyBits(pathStr,BYTE_IMG_MAX)){
                                        indexOutBigList.add(j);
                                    }
                                }
                                int errorIndexSize = indexOutBigList.size();
                                if (errorIndexSize>0){
                                    String errorIndex = "";
                                    for (int errorPosition = 0; errorPosition<errorIndexSize;errorPosition++){
                                        if (errorPosition==0){
                                            errorIndex = errorIndex + indexOutBigList.get(errorPosition);
                                        }else {
                                            errorIndex = errorIndex+"、"+indexOutBigList.get(errorPosition);
                                        }

                                    }
                                    ToastAlert.showLong(context,"明细"+(i+1)+"：印章印模图片超过了10MB");
                                    return null;
                                }
                                detailInfo.moulageList = picInfoList1;
                            } else {
                                ToastAlert.showShortForNewOa("明细" + (i + 1) + "：请上传印章印模");
                                return null;
                            }
                        }

                        if (EditTextUtils.isHaveValueForEditText(newOaEngravingStampItemViewHolder.numberEt)) {
                            detailInfo.num = newOaEngravingStampItemViewHolder.numberEt.getEditableText().toString();
                        } else {
                            ToastAlert.showShortForNewOa("明细" + (i + 1) + "：请输入刻制枚数");
                            return null;
                        }
                        detailList.add(detailInfo);
                    } else {
                        ToastAlert.showShortForNewOa("提交失败");
                        return null;
                    }
                }
                newOaCommon01ApplyRequest.data.detailList = detailList;
            }
            // The signature explanation files are required. An adapter that was never created,
            // because the row has not bound, gets the same toast as an empty list.
            NewOaEngravingStampReApply.SealEngravingAppli sealEngravingAppli = new NewOaEngravingStampReApply.SealEngravingAppli();
            if (newOaAddPicAdapter != null) {
                List<String> picInfoList = newOaAddPicAdapter.getPicInfoList();
                int size = picInfoList.size();
                if (size > 0) {
                    List<PicInfo> picInfoList1 = new ArrayList<>();
                    for (String pathStr:picInfoList){
                        PicInfo picInfo = new PicInfo();
                        String[] split = pathStr.split("/");
                        if (split.length>0){
                            picInfo.name = split[split.length-1];
                        }
                        picInfo.url = pathStr;
                        picInfoList1.add(picInfo);
                    }

                    // Same size check as for the detail pictures; here the toast does list the
                    // failing positions.
                    List<Integer> indexOutBigList = new ArrayList<>();
                    for (int j = 0; j<size;j++){
                        String pathStr = picInfoList.get(j);
                        if (!pathStr.contains("http")&&FileUtil.isMoreThanManyBits(pathStr,BYTE_IMG_MAX)){
                            indexOutBigList.add(j);
                        }
                    }
                    int errorIndexSize = indexOutBigList.size();
                    if (errorIndexSize>0){
                        // Positions are joined with "、" and stay zero-based; for example,
                        // oversized pictures at positions 0 and 2 give "0、2" in the toast.
                        String errorIndex = "";
                        for (int errorPosition = 0; errorPosition<errorIndexSize;errorPosition++){
                            if (errorPosition==0){
                                errorIndex = errorIndex + indexOutBigList.get(errorPosition);
                            }else {
                                errorIndex = errorIndex+"、"+indexOutBigList.get(errorPosition);
                            }

                        }
                        ToastAlert.showLong(context,"一级部门负责人签字说明文件图片"+errorIndex+"超过了10MB");
                        return null;
                    }
                    sealEngravingAppli.attachment = picInfoList1;
                } else {
                    ToastAlert.showShortForNewOa("请上传一级部门负责人签字说明文件");
                    return null;
                }
            } else {
                ToastAlert.showShortForNewOa("请上传一级部门负责人签字说明文件");
                return null;
            }
            // The remark is optional; it stays null when the row has not bound or the text is
            // empty.
            if (newOaComputerApplyReasonViewHolder!=null){
                if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt)){
                    sealEngravingAppli.remakes = newOaComputerApplyReasonViewHolder.computerAppyTaskEt.getEditableText().toString();
                }
            }
            newOaCommon01ApplyRequest.data.sealEngravingAppli = sealEngravingAppli;
            // The attachments are checked last, after sealEngravingAppli has been attached; a size
            // failure there also returns null.
            if (!checkImgNoError(newOaCommon01ApplyRequest.data)){
                return null;
            }
        } else {
            // Without init data nothing is checked, because the applicant fields and defaults come
            // from it.
            ToastAlert.showShortForNewOa("初始化数据失败,请重试");
            return null;
        }


        return newOaCommon01ApplyRequest;
    }

    /**
     * Checks the attachment row's pictures against the size limit and, if all pass, stores them in
     * data.fileList. If the attachment row has not bound yet, its adapter does not exist and the
     * saved attachments, if any, are sent unchanged. An empty list leaves fileList unset and still
     * returns true.
     */
    private boolean checkImgNoError(NewOaCommon01ApplyRequest.DataBean data) {

        // Starts empty, so when no attachment source exists the method returns true and leaves
        // fileList unset.
        List<String> picInfoList= new ArrayList<>();
        if (newOaComputerAddPicAdapter != null) {
            picInfoList = newOaComputerAddPicAdapter.getPicInfoList();
        } else if (detailsResponse!= null && detailsResponse.application!= null && detailsResponse.application.attachment!= null) {
            // The attachment row was never bound, so the saved files are sent unchanged, parsed
            // as the row's bind does.
            List<String> savedList = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(detailsResponse.application.attachment);
                for (int i =0; i<array.length();i++){
                    JSONObject object = array.optJSONObject(i);
                    savedList.add(object.optString("url"));
                    // Saves the original file names so the loop below reports them instead of URL
                    // segments.
                    stringStringMap.put(object.optString("url"),object.optString("name"));
                }
                picInfoList = savedList;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<PicInfo> picInfoList1= new ArrayList<>();
        int size = picInfoList.size();
        for (String pathStr:picInfoList){
            PicInfo picInfo = new PicInfo();
            String[] split = pathStr.split("/");
            if (split.length>0){
                // A name saved from the attachment JSON takes priority; otherwise the last path
                // segment is used, as for the other picture lists.
                if (stringStringMap.get(pathStr)!=null){
                    picInfo.name = stringStringMap.get(pathStr);
                }else {
                    picInfo.name = split[split.length-1];
                }
            }
            picInfo.url = pathStr;
            picInfoList1.add(picInfo);
        }

        // Only local paths are size-checked, with the same 10,485,760-byte limit.
        List<Integer> indexOutBigList = new ArrayList<>();
        for (int j = 0; j<size;j++){
            String pathStr = picInfoList.get(j);
            if (!pathStr.contains("http")&&FileUtil.isMoreThanManyBits(pathStr,BYTE_IMG_MAX)){
                indexOutBigList.add(j);
            }
        }
        int errorIndexSize = indexOutBigList.size();
        if (errorIndexSize>0){
            String errorIndex = "";
            for (int errorPosition = 0; errorPosition<errorIndexSize;errorPosition++){
                if (errorPosition==0){
                    errorIndex = errorIndex + indexOutBigList.get(errorPosition);
                }else {
                    errorIndex = errorIndex+"、"+indexOutBigList.get(errorPosition);
                }

            }
            ToastAlert.showLong(context,"图片"+errorIndex+"超过了10MB");
            return false;

        }else {
            // fileList is set only when at least one picture exists and data is non-null;
            // otherwise it keeps its current value.
            if (picInfoList1.size()>0&&data!= null){

                data.fileList = picInfoList1;
            }
            return true;
        }
    }

    /**
     * Each case matches one value that createTypeList puts in typeList; 3 is used for every
     * approval-node row.
     */
    @NonNull

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        View view;

        switch (viewType) {
            case 0:
                //头部
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                baseViewHolder = new ApproveHeadViewHolder(view);
                break;
            case 23:
                //流程类型与编号
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                baseViewHolder = new NewOaNumTypeViewHolder(view);
                break;
            case 34:
                //添加明细按钮
                view = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                baseViewHolder = new NewOaStampAddButtonViewHolder(view);
                break;
            case 37:
                //明细容器
                view = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                baseViewHolder = new NewOaInsertViewGroupViewHolder(view);
                break;
            case 41:
                //签字说明文件
                view = LayoutInflater.from(context).inflate(R.layout.newoa_engraving_stamp_sign_pic_item, parent, false);
                baseViewHolder = new NewOaSignAndSayViewHolder(view);
                break;
            case 26:
                //备注
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                baseViewHolder = new NewOaComputerApplyReasonViewHolder(view);
                break;
            case 84:
                //附件
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                baseViewHolder = new NewOaUpDateFileViewHolder(view);
                break;
            case 3:
                //审批节点
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                baseViewHolder = new ApproveNodeViewHolder(view);
                break;

        }


        return baseViewHolder;
    }

    /**
     * Binds by holder class, not by position. Most branches keep their holder or adapter in a
     * field on first bind, and restore branches set the saved data to null after use so rebinding
     * does not overwrite the user's edits.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseviewholder, int position) {
        if (baseviewholder instanceof ApproveHeadViewHolder) {
            ApproveHeadViewHolder holder = (ApproveHeadViewHolder) baseviewholder;
            holder.statusTv.setVisibility(View.GONE);

            // The head row shows the logged-in user from BeanManager, not the applicant in a saved
            // application.
            User user = BeanManager.getInstance().getUserInfo();

            //设置头像
            GlideUtils.setNetImage(context, user.userAvatar, holder.circleImageView);
            //设置用户
            holder.userNameTv.setText(user.userName);
            // Opens the person page with a FollowDataItem that carries only the user id.
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent pesonInfoIntent = new Intent(context, PersonInfoActivity.class);
                    FollowDataItem follower = new FollowDataItem();
                    follower.userId = user.userId;
                    pesonInfoIntent.putExtra("personInfo", follower);
                    context.startActivity(pesonInfoIntent);
                }
            });

            // The status badge is hidden for new and copied forms and shown for resubmissions; any
            // other status leaves it as it is.
            if ("COPY_FOR_COMMIT".equals(status) || "CREATE_FOR_COMMIT".equals(status)) {
                holder.statusUpIv.setVisibility(View.GONE);
            } else if ("FOR_RECOMMIT".equals(status)) {
                holder.statusUpIv.setVisibility(View.VISIBLE);
                holder.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }

        } else if (baseviewholder instanceof NewOaNumTypeViewHolder) {
            NewOaNumTypeViewHolder holder = (NewOaNumTypeViewHolder) baseviewholder;
            holder.flowTypeContentTv.setText("印章刻制申请");
            // The application number is filled only when resubmitting and the saved application
            // object is present.
            if (detailsResponse!=null){
                if ("COPY_FOR_COMMIT".equals(status) || "CREATE_FOR_COMMIT".equals(status)) {
                    holder.statusImageDownIv.setVisibility(View.GONE);
                } else if ("FOR_RECOMMIT".equals(status)) {
                    if (detailsResponse.application!= null) {

                        holder.statusImageDownIv.setVisibility(View.VISIBLE);
                        holder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                        holder.flowNumberContentTv.setText(detailsResponse.application.appliCode);
                    }
                }
            }

        } else if (baseviewholder instanceof NewOaStampAddButtonViewHolder) {
            NewOaStampAddButtonViewHolder holder = (NewOaStampAddButtonViewHolder) baseviewholder;
            holder.commentTv.setText("添加印章刻制明细");
            // Each tap adds a new blank detail with the default company. The container row comes
            // before this button in typeList, so its holder has normally been captured by then.
            holder.addUseDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initView(newOaInsertViewGroupViewHolderForFileDetail, true, null);
                }
            });

        } else if (baseviewholder instanceof NewOaInsertViewGroupViewHolder) {
            // Only the first container bind creates the first detail; later binds skip this, so
            // scrolling does not add duplicates.
            if (isFristUserDetails){
                NewOaInsertViewGroupViewHolder holder = (NewOaInsertViewGroupViewHolder) baseviewholder;
                newOaInsertViewGroupViewHolderForFileDetail = holder;
                newOaInsertViewGroupViewHolderForFileDetail.titleName = "印章刻制明细";
                fristNewOaEngravingStampItemViewHolder = initView(newOaInsertViewGroupViewHolderForFileDetail, true, null);
                isFristUserDetails = false;
            }

            // The first saved detail fills the existing first detail, and each later one adds a
            // new view. The list is then set to null, so a later bind restores nothing and adds no
            // extra views.
            if (getIsOk("COPY_FOR_COMMIT") || getIsOk("FOR_RECOMMIT")) {
                if (detailsResponse.data!= null){
                    if (detailsResponse.data.detailList != null){
                        boolean isFirst  = true;
                        for (NewOaCommon01ApplyRequest.DetailList detailInfo : detailsResponse.data.detailList) {
                            NewOaCompanyInfo newOaCompanyInfo = new NewOaCompanyInfo();
                            newOaCompanyInfo.companyName = detailInfo.subCompany;
                            newOaCompanyInfo.companyCode = detailInfo.subCompanyCode;

                            NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCaseEntity();
                            newOaSealCaseEntity.valueshow = detailInfo.sealType;
                            newOaSealCaseEntity.valuekey = detailInfo.sealTypeId;

                            NewOaSealCaseEntity newOaSealCaseEntity2 = new NewOaSealCaseEntity();
                            newOaSealCaseEntity2.valueshow = detailInfo.reason;
                            newOaSealCaseEntity2.valuekey = detailInfo.reasonId;
                            NewOaEngravingStampItemViewHolder newOaStampFileDetailsViewHolder;
                            // isFirst is local to this loop, so the reuse applies only to the
                            // first saved entry.
                            if (!isFirst){
                                newOaStampFileDetailsViewHolder =  initView(newOaInsertViewGroupViewHolderForFileDetail, true, null);
                            }else {
                                isFirst = false;
                                newOaStampFileDetailsViewHolder =  fristNewOaEngravingStampItemViewHolder;
                            }

                            newOaStampFileDetailsViewHolder.engravingCountLl.setVisibility(View.VISIBLE);
                            newOaStampFileDetailsViewHolder.whereFromTv.setText(detailInfo.subCompany);
                            newOaStampFileDetailsViewHolder.whereFromTv.setTag(newOaCompanyInfo);
                            newOaStampFileDetailsViewHolder.stampTypeTv.setText(detailInfo.sealType);
                            newOaStampFileDetailsViewHolder.stampTypeTv.setTag(newOaSealCaseEntity);
                            newOaStampFileDetailsViewHolder.engravingResonTv.setText(detailInfo.reason);
                            newOaStampFileDetailsViewHolder.engravingResonTv.setTag(newOaSealCaseEntity2);
                            newOaStampFileDetailsViewHolder.stampUseCaseEt.setText(detailInfo.content);


                            // Saved moulage pictures are restored only for the "原章损坏" reason; the
                            // loop expects moulageList to be non-null in that case.
                            if ("原章损坏".equals(detailInfo.reason)) {
                                newOaStampFileDetailsViewHolder.engravingPicLl.setVisibility(View.VISIBLE);
                                List<PicInfo> moulageList = detailInfo.moulageList;
                                List<String> strings = new ArrayList<>();
                                for (PicInfo picInfo:moulageList){
                                    strings.add(picInfo.url);
                                }
                                // This adapter is the one getNewOaAddPicAdapter attached when the
                                // detail was created.
                                NewOaAddPicAdapter adapter = (NewOaAddPicAdapter) newOaStampFileDetailsViewHolder.recycleview.getAdapter();
                                adapter.rechangePicInfo(strings);
                            } else {
                                newOaStampFileDetailsViewHolder.engravingPicLl.setVisibility(View.GONE);
                            }
                            // The arguments chosen by reason are the same as in the copy and
                            // picker handlers, so a restored detail behaves like one filled in by
                            // hand.
                            if ("新刻制".equals(detailInfo.reason)) {
                                newOaStampFileDetailsViewHolder.setCountListener(1, 100,false);
                            }else {
                                newOaStampFileDetailsViewHolder.setCountListener(2, 100,true);
                            }
                            newOaStampFileDetailsViewHolder.numberCountEt.setText(detailInfo.time);
                            newOaStampFileDetailsViewHolder.numberEt.setText(detailInfo.num);
                        }
                        // Set to null so the restore runs only once per saved application.
                        detailsResponse.data.detailList = null;
                    }
                }

            }

        } else if (baseviewholder instanceof NewOaSignAndSayViewHolder) {
            // Created on the first bind only, so the adapter and its pictures stay the same across
            // rebinds.
            if (newOaSignAndSayViewHolder == null) {
                NewOaSignAndSayViewHolder holder = (NewOaSignAndSayViewHolder) baseviewholder;
                newOaSignAndSayViewHolder = holder;
                newOaSignAndSayViewHolder.titleTv.setText("一级部门负责人签字说明文件");
                RecyclerView recycleview = holder.recycleview;
                newOaAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager manager = new GridLayoutManager(context, 4);
                recycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                recycleview.setLayoutManager(manager);
                recycleview.setAdapter(newOaAddPicAdapter);
            }

            // Only the signature attachment is set to null here; sealEngravingAppli itself is kept
            // because the remark row restores its remark afterwards.
            if (getIsOk("COPY_FOR_COMMIT")||getIsOk("FOR_RECOMMIT")){
                if (detailsResponse.data!= null){
                    if (detailsResponse.data.sealEngravingAppli!= null){
                        if (detailsResponse.data.sealEngravingAppli.attachment!= null){
                            List<PicInfo> attachment = detailsResponse.data.sealEngravingAppli.attachment;
                            List<String> strings = new ArrayList<>();
                            for (PicInfo picInfo:attachment){
                                strings.add(picInfo.url);
                            }
                            newOaAddPicAdapter.rechangePicInfo(strings);
                            detailsResponse.data.sealEngravingAppli.attachment = null;
                        }
                    }
                }
            }

        } else if (baseviewholder instanceof NewOaComputerApplyReasonViewHolder) {
            // A new TextWatcher listener and filters are installed on every bind of this row.
            NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder1 = (NewOaComputerApplyReasonViewHolder) baseviewholder;
            newOaComputerApplyReasonViewHolder = newOaComputerApplyReasonViewHolder1;
            newOaComputerApplyReasonViewHolder1.reasonTitleTv.setText("备注");
            newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setHint("可不填");
            // The counter starts at "0/200"; the watcher limit and the LengthFilter both use the
            // same 200-character maximum.
            newOaComputerApplyReasonViewHolder1.reasonAmountTv.setText("0/200");
            newOaComputerApplyReasonViewHolder1.lineView.setVisibility(View.VISIBLE);
            newOaComputerApplyReasonViewHolder1.redstarTv.setVisibility(View.GONE);
            TextWatcherUtils.setListener(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt, 200, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String result) {
                    newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(spannableStringBuilder);
                }
            });
            newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)});

            //恢复数据和置空数据
            if (getIsOk("COPY_FOR_COMMIT")||getIsOk("FOR_RECOMMIT")){
                if (detailsResponse.data!= null){
                    if (detailsResponse.data.sealEngravingAppli!= null){
                        NewOaEngravingStampReApply.SealEngravingAppli sealEngravingAppli = detailsResponse.data.sealEngravingAppli;
                        if (sealEngravingAppli.remakes!= null){
                            newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setText(sealEngravingAppli.remakes);
                        }
                        sealEngravingAppli.remakes =null;
                        // Setting sealEngravingAppli to null here works only because the signature
                        // row, view type 41, comes before this row in typeList and has already
                        // restored its pictures.
                        detailsResponse.data.sealEngravingAppli = null;
                    }
                }
            }


        } else if (baseviewholder instanceof NewOaUpDateFileViewHolder) {
            NewOaUpDateFileViewHolder newOaUpDateFileViewHolder2 = (NewOaUpDateFileViewHolder) baseviewholder;
            newOaUpDateFileViewHolder = newOaUpDateFileViewHolder2;
            newOaUpDateFileViewHolder2.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder2.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder2.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder2.titleTv.setText("附件");
            newOaUpDateFileViewHolder2.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder2.computerpicInfoTv.setVisibility(View.VISIBLE);
            // The size hint matches BYTE_IMG_MAX, 10 × 1024 × 1024 bytes.
            newOaUpDateFileViewHolder2.computerpicInfoTv.setText("单张图片大小不能超过10MB");
            // The attachment adapter is also created only once. checkImgNoError reads its
            // pictures.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager manager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder2.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder2.computerRecycleview.setLayoutManager(manager);
                newOaUpDateFileViewHolder2.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }

            if (detailsResponse!= null){
                if (detailsResponse.application!= null){
                    if (detailsResponse.application.attachment!= null){
                        // The saved attachment is a JSON array of objects with "url" and "name".
                        // It is loaded into the adapter once; a parse error loads nothing and is
                        // only printed.
                        if (isHaveUseOldPic){
                            isHaveUseOldPic = false;
                            List<UploadFile> uploadFile = new ArrayList<>();
                            try {
                                JSONArray array = new JSONArray(detailsResponse.application.attachment);
                                int length = array.length();
                                for (int i =0; i<length;i++){
                                    JSONObject object = array.optJSONObject(i);
                                    UploadFile file = new UploadFile();
                                    file.url = object.optString("url");
                                    uploadFile.add(file);
                                    stringStringMap.put(file.url,object.optString("name"));
                                }
                                newOaComputerAddPicAdapter.setPicPathList(uploadFile);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

        } else if (baseviewholder instanceof ApproveNodeViewHolder) {
            // nodesMap maps a list position to an index in approveNodes. For example, with seven
            // fixed rows and nodes 0 and 2 named but node 1 unnamed, positions 7 and 8 map to
            // indexes 0 and 2.
            if (approveNodes != null) {
                int index = nodesMap.get(position);
                ApproveNodeViewHolder holder = (ApproveNodeViewHolder) baseviewholder;
                // The suggestion and time text are cleared first so a recycled holder shows no
                // values from another node.
                holder.approvalSuggestTv.setText("");
                holder.nodeTimeTv.setText("");

                ApproveNodes nodesInfo = approveNodes.get(index);

                ApplyDetailCellEntity.ApproveNodeEntity nodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();

                nodeEntity.statusEnum = new ConstantEntity();
                nodeEntity.statusEnum.desc = nodesInfo.taskStatusStr;
                // The end time is copied only when present, so nodes without one keep the entity's
                // default createTime.
                if (nodesInfo.endTime != null) {
                    nodeEntity.createTime = nodesInfo.endTime;
                }
                nodeEntity.staffs = nodesInfo.staffList;
                nodeEntity.remark = nodesInfo.comment;

                // The total passed is approveNodes.size(), which includes unnamed nodes that have
                // no row of their own.
                operateOrganizationNodeForNewOa(holder, nodeEntity, index, approveNodes.size());
            }

        }
    }

    /**
     * The view is inflated with no parent, so full-width, wrap-content layout params are set by
     * hand before it is added to the container.
     */
    private NewOaEngravingStampItemViewHolder getNewOaEngravingStampItemViewHolder() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        View view = LayoutInflater.from(context).inflate(R.layout.newoa_engraving_stamp_item, null);
        view.setLayoutParams(layoutParams);
        NewOaEngravingStampItemViewHolder newOaStampFileDetailsViewHolder = new NewOaEngravingStampItemViewHolder(view);

        return newOaStampFileDetailsViewHolder;
    }

    /**
     * Each detail gets its own picture adapter in a four-column grid; the detail's RecyclerView
     * and its copy-icon tag both reference it.
     */
    private NewOaAddPicAdapter getNewOaAddPicAdapter(NewOaEngravingStampItemViewHolder newOaStampFileDetailsViewHolder) {
        RecyclerView computerRecycleview = newOaStampFileDetailsViewHolder.recycleview;
        NewOaAddPicAdapter newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
        computerRecycleview.setLayoutManager(manager);
        computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
        return newOaComputerAddPicAdapter;
    }

    /**
     * Creates one detail view, links its handlers and tags, and adds it to the container. With
     * isInsertView true it goes through insertView; otherwise through copyView next to the tapped
     * copy icon. A null oldImageView marks a non-copy and gets the user's default company.
     */
    private NewOaEngravingStampItemViewHolder initView(NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder,
        boolean isInsertView, ImageView oldImageView) {
        NewOaEngravingStampItemViewHolder newOaStampFileDetailsViewHolder = getNewOaEngravingStampItemViewHolder();
        // The count and moulage sections stay hidden until a reason is chosen, restored or copied.
        newOaStampFileDetailsViewHolder.deleteIv.setVisibility(View.INVISIBLE);
        newOaStampFileDetailsViewHolder.engravingCountLl.setVisibility(View.GONE);
        newOaStampFileDetailsViewHolder.engravingPicLl.setVisibility(View.GONE);
        // Copying reads the source detail through the tags on the tapped copy icon, set further
        // down, and fills a new detail created by initView with isInsertView false.
        newOaStampFileDetailsViewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewOaEngravingStampItemViewHolder newOaStampFileDetailsViewHolder1 = initView(newOaInsertViewGroupViewHolder, false, (ImageView) v);

                //印章所属公司
                TextView whereFromTv = (TextView) v.getTag(R.id.new_oa_tag_stamp_company);
                if (whereFromTv.getText() != null) {
                    newOaStampFileDetailsViewHolder1.whereFromTv.setText(whereFromTv.getText().toString());
                }
                // The tag is copied as well as the text, because submission reads the company from
                // the tag.
                newOaStampFileDetailsViewHolder1.whereFromTv.setTag(whereFromTv.getTag());

                //印章类型
                TextView stampTypeTv = (TextView) v.getTag(R.id.new_oa_tag_stamp_type);
                if (stampTypeTv.getText() != null) {
                    newOaStampFileDetailsViewHolder1.stampTypeTv.setText(stampTypeTv.getText().toString());
                }
                newOaStampFileDetailsViewHolder1.stampTypeTv.setTag(stampTypeTv.getTag());


                //刻制原因
                TextView engravingResonTv = (TextView) v.getTag(R.id.new_oa_tag_stamp_reson);
                if (engravingResonTv.getText() != null) {
                    String reason = engravingResonTv.getText().toString();
                    // With no reason chosen on the source, the copy keeps its count section hidden
                    // and skips the count value.
                    if (reason != null && !"".equals(reason)) {
                        newOaStampFileDetailsViewHolder1.engravingResonTv.setText(reason);
                        newOaStampFileDetailsViewHolder1.engravingResonTv.setTag(engravingResonTv.getTag());

                        newOaStampFileDetailsViewHolder1.engravingCountLl.setVisibility(View.VISIBLE);
                        if ("新刻制".equals(reason)) {
                            newOaStampFileDetailsViewHolder1.setCountListener(1, 100,false);
                        }else {
                            newOaStampFileDetailsViewHolder1.setCountListener(2, 100,true);
                        }

                        if ("原章损坏".equals(reason)) {
                            newOaStampFileDetailsViewHolder1.engravingPicLl.setVisibility(View.VISIBLE);
                        } else {
                            newOaStampFileDetailsViewHolder1.engravingPicLl.setVisibility(View.GONE);
                        }

                        // The count is copied only when a reason exists, since the count section
                        // is shown only then.
                        EditText engravingCountEt = (EditText) v.getTag(R.id.new_oa_tag_stamp_engraving_count);
                        Editable editableText1 = engravingCountEt.getEditableText();
                        if (editableText1 != null) {
                            newOaStampFileDetailsViewHolder1.numberCountEt.setText(editableText1.toString());
                        }

                    } else {
                        newOaStampFileDetailsViewHolder1.engravingCountLl.setVisibility(View.GONE);
                    }
                }

                //刻制内容
                EditText stampUseCaseEt = (EditText) v.getTag(R.id.new_oa_tag_stamp_engraving_content);
                Editable stampUseCaseEt1 = stampUseCaseEt.getEditableText();
                if (stampUseCaseEt1 != null) {
                    newOaStampFileDetailsViewHolder1.stampUseCaseEt.setText(stampUseCaseEt1.toString());
                }

                //印章印模
                NewOaAddPicAdapter newOaAddPicAdapter = (NewOaAddPicAdapter) v.getTag(R.id.new_oa_tag_pic_list);
                NewOaAddPicAdapter newOaAddPicAdapter1 = (NewOaAddPicAdapter) newOaStampFileDetailsViewHolder1.recycleview.getAdapter();
                // The copy's pictures come from the source adapter's current list, and the copy's
                // section is shown only for the "原章损坏" reason.
                newOaAddPicAdapter1.rechangePicInfo(newOaAddPicAdapter.getPicInfoList());


                //刻制枚数
                EditText engravingNumberEt = (EditText) v.getTag(R.id.new_oa_tag_stamp_engraving_number);
                Editable editableText = engravingNumberEt.getEditableText();
                newOaStampFileDetailsViewHolder1.numberEt.setText(editableText.toString());
            }
        });
        newOaStampFileDetailsViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                // On confirm, the view stored in the delete icon's tag is removed from the
                // container. mContext is cast to Activity, so the adapter must be built with an
                // Activity context.
                sureBackPopw = new NCommontPopw((Activity) mContext, "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View tagView = (View) v1.getTag();
                        newOaInsertViewGroupViewHolder.removeView(tagView);
                        sureBackPopw.myDismiss();
                    }
                });

            }
        });
        newOaStampFileDetailsViewHolder.whereFromTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records which detail is selecting and opens the contact search screen; the
                // picked company comes back through setCurrentSelectCompanyTextView.
                currentSelectCompanyTextView = (TextView) v;
                Intent intent = new Intent(context, ContactResearchForNewOaActivity.class);

                intent.putExtra("parentpage", "BranchSchoolListActivity");

                ArrayList<String> bindSchoolList = new ArrayList<>();
                intent.putStringArrayListExtra("BranchSchoolList", bindSchoolList);

                intent.putExtra("title", "印章所属公司");
                intent.putExtra("isSchool", false);
                context.startActivity(intent);
            }
        });
        newOaStampFileDetailsViewHolder.stampTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker labels follow sealList order, so the selected index maps straight
                // back to its entity; without init data the tap does nothing.
                if (initDataResponse != null) {
                    currentStampTypeTv = (TextView) v;
                    List<String> list = new ArrayList<>();
                    for (NewOaSealCaseEntity newOaSealCaseEntity : initDataResponse.sealList) {
                        list.add(newOaSealCaseEntity.valueshow);
                    }

                    SelectBtnUtils.showSelectPage(list, context, new SelectBtnUtils.SelectListener() {
                        @Override
                        public void getSelectResult(int selection, String selectContent) {
                            NewOaSealCaseEntity sealCaseEntity = initDataResponse.sealList.get(selection);
                            currentStampTypeTv.setTag(sealCaseEntity);
                            currentStampTypeTv.setText(sealCaseEntity.valueshow);
                        }
                    });
                }
            }
        });
        // The holder is stored on the reason view so the picker callback can find which detail's
        // sections to toggle.
        newOaStampFileDetailsViewHolder.engravingResonTv.setTag(R.id.new_oa_tag_stamp_hold, newOaStampFileDetailsViewHolder);
        newOaStampFileDetailsViewHolder.engravingResonTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (initDataResponse != null) {
                    currentEngravingResonTv = (TextView) v;
                    currentNewOaEngravingStampItemViewHolder = (NewOaEngravingStampItemViewHolder) currentEngravingResonTv.getTag(R.id.new_oa_tag_stamp_hold);
                    List<String> list = new ArrayList<>();
                    for (NewOaSealCaseEntity newOaSealCaseEntity : initDataResponse.engravingReason) {
                        list.add(newOaSealCaseEntity.valueshow);
                    }

                    SelectBtnUtils.showSelectPage(list, context, new SelectBtnUtils.SelectListener() {
                        @Override
                        public void getSelectResult(int selection, String selectContent) {
                            NewOaSealCaseEntity sealCaseEntity = initDataResponse.engravingReason.get(selection);
                            currentEngravingResonTv.setTag(sealCaseEntity);
                            currentEngravingResonTv.setText(sealCaseEntity.valueshow);
                            // The count section is shown through this detail's own holder; the
                            // other toggles use currentNewOaEngravingStampItemViewHolder, which
                            // was read from the same view's tag.
                            newOaStampFileDetailsViewHolder.engravingCountLl.setVisibility(View.VISIBLE);
                            if ("新刻制".equals(sealCaseEntity.valueshow)) {
                                currentNewOaEngravingStampItemViewHolder.setCountListener(1, 100,false);
                            }else {
                                currentNewOaEngravingStampItemViewHolder.setCountListener(2, 100,true);
                            }

                            // Switching away from "原章损坏" hides the moulage section but leaves its
                            // pictures in the adapter; submission ignores them for other reasons.
                            if ("原章损坏".equals(sealCaseEntity.valueshow)) {
                                currentNewOaEngravingStampItemViewHolder.engravingPicLl.setVisibility(View.VISIBLE);
                            } else {
                                currentNewOaEngravingStampItemViewHolder.engravingPicLl.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        });

        View view = newOaStampFileDetailsViewHolder.getViewForNewOa();
        // The delete handler reads this tag to know which view to remove.
        newOaStampFileDetailsViewHolder.deleteIv.setTag(view);

        NewOaAddPicAdapter newOaAddPicAdapter = getNewOaAddPicAdapter(newOaStampFileDetailsViewHolder);


        // These tag keys are the references the copy handler reads back, so every key set here
        // must match the one read there.
        newOaStampFileDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_stamp_company, newOaStampFileDetailsViewHolder.whereFromTv);
        newOaStampFileDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_stamp_type, newOaStampFileDetailsViewHolder.stampTypeTv);
        newOaStampFileDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_stamp_reson, newOaStampFileDetailsViewHolder.engravingResonTv);
        newOaStampFileDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_stamp_engraving_count, newOaStampFileDetailsViewHolder.numberCountEt);
        newOaStampFileDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_stamp_engraving_content, newOaStampFileDetailsViewHolder.stampUseCaseEt);
        newOaStampFileDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_pic_list, newOaAddPicAdapter);
        newOaStampFileDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_stamp_engraving_number, newOaStampFileDetailsViewHolder.numberEt);
        // Content is limited to 100 characters by both the counter watcher and the LengthFilter.
        new TextWatcherUtilsForObject().setListener(newOaStampFileDetailsViewHolder.stampUseCaseEt, 100, new TextWatcherUtilsForObject.ITextWatcherListener() {
            @Override
            public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String s1) {
                newOaStampFileDetailsViewHolder.reasonWordaccountTv.setText(spannableStringBuilder);
            }
        });
        newOaStampFileDetailsViewHolder.stampUseCaseEt.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(100)});

        if (isInsertView) {
            newOaInsertViewGroupViewHolder.insertView(view);
        } else {
            newOaInsertViewGroupViewHolder.copyView(oldImageView, view);
        }

        // Copies get their company from the source detail, so only new details take the user's own
        // company, and only when init data is present.
        if (oldImageView == null) {
            if (initDataResponse!= null){
                NewOaCompanyInfo newOaCompanyInfo = new NewOaCompanyInfo();
                UserBelong userBelong = initDataResponse.userBelong;
                newOaCompanyInfo.companyCode = userBelong.companyCode;
                newOaCompanyInfo.companyName = userBelong.companyName;
                newOaStampFileDetailsViewHolder.whereFromTv.setTag(newOaCompanyInfo);
                newOaStampFileDetailsViewHolder.whereFromTv.setText(userBelong.companyName);
            }
        }
        return newOaStampFileDetailsViewHolder;
    }

    /**
     * Fixed row order: head 0, flow number 23, detail container 37, add button 34, signature files
     * 41, attachments 84, remark 26. After these comes one row of type 3 for each approval node
     * whose name is non-null.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);
        typeList.add(37);
        typeList.add(34);
        typeList.add(41);
        typeList.add(84);
        typeList.add(26);

        if (approveNodes != null) {
            int size = approveNodes.size();
            for (int i = 0; i < size; i++) {
                ApproveNodes approveNode = approveNodes.get(i);
                String name = approveNode.name;
                if (name != null) {
                    typeList.add(3);
                    // The key is the position of the row just added, which is size minus one after
                    // the add.
                    nodesMap.put(typeList.size() - 1, i);
                }
            }
        }
    }

    /**
     * Returns the type stored for the position; a position beyond typeList would throw, so
     * getItemCount must return the same list size.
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
