/*
 * Runs a RecyclerView form for an official-business seal application. The form is a fixed sequence
 * of view types built by createTypeList, and the recipient row appears only when mailing is
 * chosen. Bound view holders are cached in fields so that callbacks, setters and the submit method
 * can read and write them later. Seal-use rows and file-detail rows are not RecyclerView items:
 * they are views inflated into two LinearLayout containers, with each row's holder reachable
 * through view tags. For a returned application, setNewOaOfficialBusinessStampResponse and the
 * bind path prefill the form and null each response field once it has been applied.
 * getNewOaOfficialBusinessCommitReApply then walks all rows in display order and either builds the
 * request or stops at the first gap with a toast.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply_v3;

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
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.NewOaFirstLevelDepartmentEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.newoa.ApplicationAddReq;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaFileDetails;
import com.melnono.oa.manage.entity.entity.newoa.NewOaOfficialBusinessCommitReApply;
import com.melnono.oa.manage.entity.entity.newoa.UploadFile;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchForNewOaActivity;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.FenXiaoZiZhiBanLiShouJianRenViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.MuiltInputItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaInsertViewGroupViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampAddButtonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampFileDetailsViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampUseDetailsOfficialBusinessViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampWhereFromForOfficialBusinessViewHolderV2;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.BranchSchoolListActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.view.popwindow.SelectBtnUtils;
import com.wb.baselib.view.NCommontPopw;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

//公事用章申请Adapter
public class NewOaOfficialBusinessApplyAdapter extends BaseApprovalAdapter{
    /**
     * Item view types in display order. createTypeList replaces it with a new list, and
     * getItemCount and getItemViewType read it, so every rebuild must be followed by a
     * notifyDataSetChanged.
     */
    private List<Integer> typeList =new ArrayList<>();//存放布局类型
    private ApproveHeadViewHolder approveHeadViewBean;
    /**
     * createTypeList sets these four positions. With three rows ahead of it, the use-detail
     * container sits at 3, its add button at 4, the file container at 5 and its add button at 6.
     * Only the two add-button positions are read, in onBindViewHolder, to tell the two rows that
     * share a view type apart.
     */
    private int useDetailsFristPosition=-1;
    private int fileDetailsFristPosition=-1;
    private int addUseDetailsFristPosition=-1;
    private int addFileDetailsFristPosition=-1;
    private int selectSealType=-1;//存储公司选择的印章类型：-1代表无 1:非财务章  2:财务章
    /**
     * Both flags start true and are cleared on the first bind of their container. Only that first
     * bind stores the container holder and inserts the initial row, so rows a user added survive
     * later rebinds of the same item.
     */
    private boolean isFristUserDetails=true;//第一个插入item用 使用明细item
    private boolean isFristUserFileDetails=true;//第一个插入item用 使用文件明细item
    private boolean isViewBrancheSelect=false;//是否能看到选择分校
    private boolean isViewStampStyle=true;//是否能看到选择 财务章和非财务章
    private String status="";//界面状态
    private boolean isViewSealType=true;//是否能看到印章明细的类型栏 当且仅当前面选择了印章类别的时候才能看到
    private boolean isNeedMail =false;//是否需要邮寄
    /**
     * Remembered when a company field in a use-detail row is tapped, so that
     * setCurrentSelectCompanyTextViewValue knows which row receives the company picked on the
     * search page.
     */
    private TextView currentSelectCompanyTextView;//当前选择的公司名称的TextView
    /**
     * Set when a seal-type field is tapped. The picker callback in initViewForUseDetails writes
     * the chosen entity and text back into this view.
     */
    private TextView currentStampTypeTv;//当前选择的印章类型
    private NCommontPopw sureBackPopw;
    /**
     * Tracks whether the recipient is the logged-in user. The select icon toggles it, and
     * setJsrInfo and the recipient prefill recompute it by comparing user ids.
     */
    private boolean isSelf =false;
    private UserInfoDto userInfoDto;//申请人信息
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    private NewOaStampWhereFromForOfficialBusinessViewHolderV2 newOaStampWhereFromViewHolderV2;
    private FenXiaoZiZhiBanLiShouJianRenViewHolder fenXiaoZiZhiBanLiShouJianRenViewHolder;
    /**
     * Rows created on the first container binds. The prefill code reuses them for the first
     * returned detail, then inserts new rows for each further detail.
     */
    private NewOaStampUseDetailsOfficialBusinessViewHolder fristNewOaStampUseDetailsViewHolder;
    private NewOaStampFileDetailsViewHolder fristNewOaStampFileDetailsViewHolder;
    private NewOaBusinessUserDataResponse newOaBusinessUserDataResponse;//接口返回的数据存储变量
    private MuiltInputItemViewHolder muiltInputItemViewHolder;
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForUseDetail;
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForFileDetail;
    private boolean isHaveUseOldPic=true;//是否还需加载原有附件
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    /**
     * Mail recipient. It is set from the staff picker via setJsrInfo, from the self toggle, or
     * from the returned application, and submission reads its name, id, staff number and avatar.
     */
    private User jsrInfo;//收件人info
    /**
     * Kept so that a rebind of the seal-ownership row can put the chosen branch name back into its
     * text.
     */
    private String branchSchoolName;
    private Context mContext;
    /**
     * Returned application used for prefilling. Several bind branches null individual fields after
     * applying them, which marks each one as consumed.
     */
    private Common01Response detailsResponse;
    /**
     * Maps a saved attachment url to its original file name. It is filled when saved attachments
     * are parsed, and checkImgNoError uses it to name pictures.
     */
    Map<String,String> stringStringMap = new HashMap<>();
    /**
     * The type list is built immediately, so the adapter has its full row count before any data
     * arrives.
     */
    public NewOaOfficialBusinessApplyAdapter(Context context){
        super(context);
        mContext=context;
        initData();
    }

    /**
     * Returns the picker adapter for the bottom attachment row. It is null until that row has been
     * bound once.
     */
    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    /**
     * Prefills from a returned application and dereferences the seal-ownership holder and the
     * first use-detail row, so those items must already be bound. sealBelong maps to a button
     * index as 1→0, 2→2 and 3→1; for example, sealBelong 3 selects button 1. This is the inverse
     * of the mapping used on submission.
     */
    public void setNewOaOfficialBusinessStampResponse(Common01Response detailsResponse){
        this.detailsResponse=detailsResponse;
        if(detailsResponse != null && detailsResponse.data != null){
            switch (this.detailsResponse.data.sealBelong){
                case 1:
                    newOaStampWhereFromViewHolderV2.setSelected(0,true);
                    break;
                case 2:
                    newOaStampWhereFromViewHolderV2.setSelected(2,true);
                    break;
                case 3:
                    newOaStampWhereFromViewHolderV2.setSelected(1,true);
                    break;
            }
            // needPost 1 turns mailing on and any other value turns it off. The createTypeList
            // call at the end then adds or drops the recipient row to match.
            if(detailsResponse.data.needPost.intValue() == 1){
                isNeedMail =true;
            }else {
                isNeedMail =false;
            }
            // The branch row is shown when either the code or the name is non-empty. The entity is
            // stored as the field's tag because submission reads node and nodeName from the tag,
            // not from the text.
            if((this.detailsResponse.data.sealBelongDeptCode!=null && !"".equals(this.detailsResponse.data.sealBelongDeptCode))
                    || ( this.detailsResponse.data.sealBelongDept!=null && !"".equals(this.detailsResponse.data.sealBelongDept))){
                isViewBrancheSelect=true;
                newOaStampWhereFromViewHolderV2.branchNameLl.setVisibility(View.VISIBLE);
                NewOaFirstLevelDepartmentEntity newOaFirstLevelDepartmentEntity = new NewOaFirstLevelDepartmentEntity();
                newOaFirstLevelDepartmentEntity.node=Long.parseLong(this.detailsResponse.data.sealBelongDeptCode);
                newOaFirstLevelDepartmentEntity.nodeName=this.detailsResponse.data.sealBelongDept;
                newOaStampWhereFromViewHolderV2.selectBranchSchool.setTag(newOaFirstLevelDepartmentEntity);
                newOaStampWhereFromViewHolderV2.selectBranchSchool.setText(newOaFirstLevelDepartmentEntity.nodeName);
            }else {
                isViewBrancheSelect=false;
                newOaStampWhereFromViewHolderV2.branchNameLl.setVisibility(View.GONE);
            }
            // A null or zero sealType means no category and is held as -1. Values 1 and 2 also set
            // the category text, while any other non-zero value is stored without changing that
            // text.
            if(this.detailsResponse.data.sealType != null && this.detailsResponse.data.sealType.intValue()!=0){
                selectSealType = this.detailsResponse.data.sealType;
                switch (selectSealType){
                    case 1:
                        newOaStampWhereFromViewHolderV2.stampType.setText("非财务章/人名章");
                        break;
                    case 2:
                        newOaStampWhereFromViewHolderV2.stampType.setText("财务章/人名章");
                        break;
                }
            }else {
                selectSealType=-1;
            }
            //逻辑处理
            if(isViewStampStyle){
                // Shared visibility rule: while the category choice is shown, the per-row
                // seal-type field appears only once a category is chosen. The same rule is
                // repeated in the category picker, the ownership listener and
                // initViewForUseDetails, so all copies must be changed together.
                if(selectSealType ==-1){//未选印章类别时不展示印章类型
                    isViewSealType=false;
                }else {
                    isViewSealType=true;
                }
            }else {
                isViewSealType=true;
            }
            newOaStampWhereFromViewHolderV2.stampUseCaseEt.setText(this.detailsResponse.data.reason);
            // Seal details are rebuilt only when status is COPY_FOR_COMMIT, so setStatus must be
            // called first. The first detail fills the row created at the first bind, and each
            // later detail inserts a new row; three details give the first row plus two inserted
            // ones.
            if("COPY_FOR_COMMIT".equals(status)){
                boolean isFrist=true;
                for (NewOaOfficialBusinessCommitReApply.SealDetail sealDetail: this.detailsResponse.data.sealDetails) {
                    ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo=new ApproveNewOaCompanyListResponse.NewOaCompanyInfo();
                    newOaCompanyInfo.companyCode = sealDetail.companyCode;
                    newOaCompanyInfo.companyName=sealDetail.companyName;
                    NewOaBusinessUserDataResponse.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaBusinessUserDataResponse.NewOaSealCaseEntity();
                    newOaSealCaseEntity.valuekey=sealDetail.sealType;
                    newOaSealCaseEntity.valueshow=sealDetail.sealName;
                    NewOaStampUseDetailsOfficialBusinessViewHolder newOaStampUseDetailsViewHolder =null;
                    if(isFrist){
                        isFrist=false;
                        newOaStampUseDetailsViewHolder=fristNewOaStampUseDetailsViewHolder;
                        newOaStampUseDetailsViewHolder.selectCompanyCaseTv.setText(sealDetail.companyName);
                        newOaStampUseDetailsViewHolder.selectCompanyCaseTv.setTag(newOaCompanyInfo);
                    }else {
                        newOaStampUseDetailsViewHolder=initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail,true,null);
                        newOaStampUseDetailsViewHolder.selectCompanyCaseTv.setText(sealDetail.companyName);
                        newOaStampUseDetailsViewHolder.selectCompanyCaseTv.setTag(newOaCompanyInfo);
                    }
                    // When the seal-type field is hidden, its text and tag are cleared, so
                    // submission neither finds nor sends a stale type.
                    if(isViewSealType){
                        newOaStampUseDetailsViewHolder.sealTypeLl.setVisibility(View.VISIBLE);
                        newOaStampUseDetailsViewHolder.stampTypeTv.setText(sealDetail.sealName);
                        newOaStampUseDetailsViewHolder.stampTypeTv.setTag(newOaSealCaseEntity);
                    }else {
                        newOaStampUseDetailsViewHolder.sealTypeLl.setVisibility(View.GONE);
                        newOaStampUseDetailsViewHolder.stampTypeTv.setText("");
                        newOaStampUseDetailsViewHolder.stampTypeTv.setTag(null);
                    }
                }
            }
        }
        // The list is rebuilt because isNeedMail may have changed, and notifyDataSetChanged
        // rebinds every item.
        createTypeList();
        notifyDataSetChanged();
    }

    /**
     * Only the value COPY_FOR_COMMIT is compared anywhere. Both
     * setNewOaOfficialBusinessStampResponse and several bind branches read it, so it must be set
     * before either runs.
     */
    public void setStatus(String status){
        this.status=status;
    }


    /**
     * Writes the search-page result into the field remembered at tap time and does nothing if no
     * company field was tapped. Text and tag are set together, because submission reads the code
     * from the tag.
     */
    public void setCurrentSelectCompanyTextViewValue(ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo){
        if(currentSelectCompanyTextView != null){
            currentSelectCompanyTextView.setTag(newOaCompanyInfo);
            currentSelectCompanyTextView.setText(newOaCompanyInfo.companyName);
        }
    }

    /**
     * Turns a staff-picker item into the recipient and shows its phone, name and avatar. It
     * dereferences the recipient holder, so the recipient row must already be bound, which happens
     * only while mailing is on.
     */
    public void setJsrInfo(FollowDataResponse.FollowDataItem jsrInfo){
        this.jsrInfo=new User();
        this.jsrInfo.userAvatar=jsrInfo.avatar;
        this.jsrInfo.userName=jsrInfo.name;
        this.jsrInfo.userId=jsrInfo.userId;
        this.jsrInfo.staffNo=jsrInfo.staffNo;
        this.jsrInfo.userMobile=jsrInfo.mobile;
        fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et.setText(this.jsrInfo.userMobile);
        setNameAndPic(this.jsrInfo.userAvatar,this.jsrInfo.userName,this.jsrInfo.userMobile);
        // Marks the self icon by comparing the picked user id with the logged-in user's id.
        if(BeanManager.getInstance().getUserInfo().userId !=this.jsrInfo.userId){
            fenXiaoZiZhiBanLiShouJianRenViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
            isSelf =false;
        }else {
            fenXiaoZiZhiBanLiShouJianRenViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
            isSelf =true;
        }
    }

    //申请整体信息
    public NewOaCommon01ApplyRequest getNewOaOfficialBusinessCommitReApply(){
        // Validates in a fixed order: ownership, branch, category, reason, seal details, file
        // details, mailing, remark and attachments. At the first problem it shows a toast and
        // returns null, so a non-null result has passed every check.
        NewOaCommon01ApplyRequest newOaOfficialBusinessCommitReApply = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean data = new NewOaCommon01ApplyRequest.DataBean();
        newOaOfficialBusinessCommitReApply.data=data;
        //1.获取印章归属
        switch (newOaStampWhereFromViewHolderV2.getWhitchBeSelected()){
            // Button index to sealBelong: 0→1, 1→3, 2→2. Any other index leaves sealBelong unset.
            case 0:
                data.sealBelong = 1;
                break;
            case 1:
                data.sealBelong = 3;
                break;
            case 2:
                data.sealBelong = 2;
                break;
        }
        //2.若展示了分校则收集分校数据
        if(viewBranchSchool() ){
            // A branch is required only while viewBranchSchool is true. The tag, which
            // setBranchSchoolName or the prefill sets, is the source of the data; text alone does
            // not count, and the node is sent as a decimal string.
            Object tag = newOaStampWhereFromViewHolderV2.selectBranchSchool.getTag();
            if(tag != null){
                NewOaFirstLevelDepartmentEntity newOaFirstLevelDepartmentEntity =(NewOaFirstLevelDepartmentEntity)tag;
                data.sealBelongDeptCode=""+ newOaFirstLevelDepartmentEntity.node;
                data.sealBelongDept=newOaFirstLevelDepartmentEntity.nodeName;
            }else {
                ToastAlert.showShortForNewOa("请选择具体分校");
                return null;
            }
        }
        //3.收集印章类型信息  若展示了就必须选择
        if(isViewStampStyle){
            // -1 means no category has been picked, either in the category picker or from the
            // returned data.
            if(selectSealType ==-1){
                ToastAlert.showShortForNewOa("请选择印章类别");
                return null;
            }else {
                data.sealType = selectSealType;
            }
        }
        //4.申请事由
        if(!EditTextUtils.isHaveValueForEditText(newOaStampWhereFromViewHolderV2.stampUseCaseEt)){
            ToastAlert.showShortForNewOa("请输入用印事由");
            return null;
        }else {
            // The reason is sent exactly as it appears in the field's editable text.
            data.reason=newOaStampWhereFromViewHolderV2.stampUseCaseEt.getEditableText().toString();
        }
        //5.收集印章使用明细信息
        List<NewOaOfficialBusinessCommitReApply.SealDetail> sealDetailList=null;
        // Each child of the container is one row, and its tag is expected to be that row's holder;
        // a child without a tag aborts with a generic failure toast. With zero children,
        // sealDetails stays null.
        LinearLayout  insertViewGroup=newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
        int childCount= insertViewGroup.getChildCount();
        if(childCount > 0){
            sealDetailList= new ArrayList<>();
            for (int i = 0; i < childCount; i++) {
                NewOaOfficialBusinessCommitReApply.SealDetail sealDetail=new NewOaOfficialBusinessCommitReApply.SealDetail();
                Object tag = insertViewGroup.getChildAt(i).getTag();
                if(tag != null){
                    NewOaStampUseDetailsOfficialBusinessViewHolder newOaStampUseDetailsViewHolder = (NewOaStampUseDetailsOfficialBusinessViewHolder)tag;
                    CharSequence charSequence = newOaStampUseDetailsViewHolder.selectCompanyCaseTv.getText();
                    // Toast messages number rows from 1, so the row at i=0 is reported as detail
                    // 1.
                    if(charSequence == null || "".equals(charSequence.toString())){
                        ToastAlert.showShortForNewOa("印章使用明细"+(i+1)+"："+"请选择印章所属公司");
                        return null;
                    }
                    // The tag is read once the text is known to be non-empty. Every writer in this
                    // class (setCompanyName, setCurrentSelectCompanyTextViewValue, prefill and
                    // copy) sets text and tag together.
                    ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo= (ApproveNewOaCompanyListResponse.NewOaCompanyInfo) newOaStampUseDetailsViewHolder.selectCompanyCaseTv.getTag();
                    sealDetail.companyCode = newOaCompanyInfo.companyCode;
                    sealDetail.companyName =newOaCompanyInfo.companyName;
                    // A seal type is required and collected only while the field is visible;
                    // otherwise sealName and sealType stay unset.
                    if(isViewSealType){
                        charSequence = newOaStampUseDetailsViewHolder.stampTypeTv.getText();
                        if(charSequence == null || "".equals(charSequence.toString())){
                            ToastAlert.showShortForNewOa("印章使用明细"+(i+1)+"："+"请选择印章类型");
                            return null;
                        }
                        NewOaBusinessUserDataResponse.NewOaSealCaseEntity newOaSealCaseEntity = (NewOaBusinessUserDataResponse.NewOaSealCaseEntity)newOaStampUseDetailsViewHolder.stampTypeTv.getTag();
                        sealDetail.sealName = newOaSealCaseEntity.valueshow;
                        sealDetail.sealType=newOaSealCaseEntity.valuekey;
                    }
                }else {
                    ToastAlert.showShortForNewOa("提交失败");
                    return null;
                }
                sealDetailList.add(sealDetail);
            }
            data.sealDetails=sealDetailList;
        }

        //6.收集印章文件明细
        LinearLayout  insertViewGroup1=newOaInsertViewGroupViewHolderForFileDetail.insertViewGroup;
        // File rows follow the same pattern: each child's tag is its holder, and an empty
        // container leaves sealFiles null.
        int childCount1= insertViewGroup1.getChildCount();
        List<NewOaOfficialBusinessCommitReApply.SealFileDetail>   sealFileDetailList=null;
        if(childCount1 > 0){
            sealFileDetailList=new ArrayList<>();
            for (int i = 0; i < childCount1; i++) {
                NewOaOfficialBusinessCommitReApply.SealFileDetail sealFileDetail=new NewOaOfficialBusinessCommitReApply.SealFileDetail();
                Object tag = insertViewGroup1.getChildAt(i).getTag();
                if (tag != null) {
                    NewOaStampFileDetailsViewHolder newOaStampFileDetailsViewHolder = (NewOaStampFileDetailsViewHolder) tag;
                    //6.1文件标题
                    if (!EditTextUtils.isHaveValueForEditText(newOaStampFileDetailsViewHolder.fileTitleEt)) {
                        ToastAlert.showShortForNewOa("用印文件明细"+(i+1)+"："+"请输入文件标题");
                        return null;
                    } else {
                        sealFileDetail.fileTitle = newOaStampFileDetailsViewHolder.fileTitleEt.getEditableText().toString();
                    }
                    //6.2用印文件份数
                    if (!EditTextUtils.isHaveValueForEditText(newOaStampFileDetailsViewHolder.numberEt)) {
                        ToastAlert.showShortForNewOa("用印文件明细"+(i+1)+"："+"请输入份数");
                        return null;
                    } else {
                        // The count is converted with Integer.parseInt, so this relies on the
                        // number field holding only digits.
                        sealFileDetail.num = Integer.parseInt(newOaStampFileDetailsViewHolder.numberEt.getEditableText().toString());
                    }
                    //6.3 选择盖章文件版本要求
                    if (newOaStampFileDetailsViewHolder.whitchBeSelected == -1) {
                        ToastAlert.showShortForNewOa("用印文件明细"+(i+1)+"："+"请选择盖章文件版本要求");
                        return null;
                    } else {
                        // Version button index 0 becomes key 1 with the electronic label, and
                        // index 1 becomes key 2 with the paper label. The file-container prefill
                        // applies the inverse mapping.
                        switch (newOaStampFileDetailsViewHolder.whitchBeSelected) {
                            case 0:
                                 sealFileDetail.versionKey=1;
                                 sealFileDetail.versionValue="电子版";
                                break;
                            case 1:
                                sealFileDetail.versionKey=2;
                                sealFileDetail.versionValue="纸质版";
                                break;
                        }
                    }
                    //6.4上传图片信息
                    List<String> picList = ((NewOaAddPicAdapter) newOaStampFileDetailsViewHolder.copyIv.getTag(R.id.new_oa_tag_pic_list)).getPicInfoList();
                    // The row's picture adapter is found through the copy button's tag, which
                    // initView sets under new_oa_tag_pic_list.
                    int p_int_num = picList.size();
                    if (p_int_num <= 0) {
                        ToastAlert.showShortForNewOa("用印文件明细"+(i+1)+"："+"请上传附件");
                        return null;
                    }
                    List<NewOaOfficialBusinessCommitReApply.PicInfo> picInfoList=new ArrayList<>();
                    for (String str:picList) {
                        NewOaOfficialBusinessCommitReApply.PicInfo picInfo=new NewOaOfficialBusinessCommitReApply.PicInfo();
                        // The name is the text after the last slash, so "/sdcard/a/b.jpg" gives
                        // "b.jpg", and a string with no slash is used whole.
                        String[] temp = str.split("/");//拆分字符串
                        if (temp.length > 0) {
                            picInfo.name=temp[temp.length - 1];
                        }
                        picInfo.url=str;
                        picInfoList.add(picInfo);
                    }
                    sealFileDetail.attachmentList=picInfoList;
                    //6.5 判断上传图片明细是不是大于10MB了
                    List<Integer> is_more_than_9M_list = new ArrayList<>();
                    // Only entries without "http" are size-checked, against 10485760 bytes (10 ×
                    // 1024 × 1024).
                    for (int k = 0; k < p_int_num; k++) {
                        String is_more_than_file_path = picList.get(k);
                        if(!is_more_than_file_path.contains("http")){
                            if (FileUtil.isMoreThanManyBits(is_more_than_file_path, 10485760L)) {
                                is_more_than_9M_list.add(k);
                            }
                        }
                    }
                    int is_more_than_9M_size = is_more_than_9M_list.size();
                    if(is_more_than_9M_size > 0){
                        // Oversize indexes are reported zero-based and joined with "、". Oversize
                        // pictures at k=0 and k=2 give "0、2".
                        String str_pos="";
                        for (int k = 0; k < is_more_than_9M_size; k++) {
                            if(k==0){
                                str_pos=""+is_more_than_9M_list.get(k);
                            }else {
                                str_pos+="、"+is_more_than_9M_list.get(k);
                            }
                        }
                        ToastAlert.showLong(context,"用印文件明细"+(i+1)+"："+"附件图片"+str_pos+"超过了10MB");
                        return null;
                    }
                } else {
                    ToastAlert.showShortForNewOa("提交失败");
                    return null;
                }

                sealFileDetailList.add(sealFileDetail);
            }
            data.sealFiles=sealFileDetailList;
        }
        //7.是否需要邮寄
        if(muiltInputItemViewHolder.getWhitchBeSelected() == -1){
            ToastAlert.showShortForNewOa("请选择是否需要邮寄");
            return null;
        }else {
            // The selected index is stored as needPost unchanged. Recipient, phone and address are
            // then required only when that value equals 1.
            data.needPost =muiltInputItemViewHolder.getWhitchBeSelected();
            if(data.needPost == 1){
                // A prefilled recipient can exist with a null name, so the name is checked, not
                // just the object.
                if(jsrInfo == null || jsrInfo.userName ==null){
                    ToastAlert.showShortForNewOa("请选择收件人");
                    return null;
                }
                data.postUserid= ""+jsrInfo.userId;
                data.postUsername=jsrInfo.userName;
                data.postUsercode=jsrInfo.staffNo;
                data.postAvatar=jsrInfo.userAvatar;
                if(!EditTextUtils.isHaveValueForEditText(fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et)){
                    ToastAlert.showShortForNewOa("请输入手机");
                    return null;
                }else {
                    data.postPhone = EditTextUtils.getHaveValueForEditText(fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et).value;
                }
                if(!EditTextUtils.isHaveValueForEditText(fenXiaoZiZhiBanLiShouJianRenViewHolder.yjdz_et)){
                    ToastAlert.showShortForNewOa("请输入邮寄地址");
                    return null;
                }else {
                    data.postAddr = EditTextUtils.getHaveValueForEditText(fenXiaoZiZhiBanLiShouJianRenViewHolder.yjdz_et).value;
                }
            }
        }
        //8.备注
        if(newOaComputerApplyReasonViewHolder != null && EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt)){
            // The remark is optional, and its holder stays null if that row was never bound.
            Editable editableText = newOaComputerApplyReasonViewHolder.computerAppyTaskEt.getEditableText();
            if(editableText != null){
                data.msg=editableText.toString();
            }
        }
        //9.图片信息
        newOaOfficialBusinessCommitReApply.applicationAddReq= new ApplicationAddReq();
        // The request gets an empty ApplicationAddReq, and an oversize bottom attachment makes the
        // whole submission return null.
        boolean b = checkImgNoError(data);//检查图片信息是否超过了10M
        if(!b){
            return null;
        }
        return newOaOfficialBusinessCommitReApply;
    }
    //【图片】检查申请图片信息是否有超过10M的图片
    private boolean checkImgNoError(NewOaCommon01ApplyRequest.DataBean data) {
        //0.拿图片集合数据
        String saved = null != detailsResponse && null != detailsResponse.application ? detailsResponse.application.attachment : null;
        List<String> picList = picPathsOrSaved(newOaComputerAddPicAdapter, saved, stringStringMap);
        //1.检查图片信息  1.0设置图片信息
        List<NewOaEngravingStampReApply.PicInfo> picInfoList=new ArrayList<>();
        int p_int_num = picList.size();
        for (String str:picList) {
            NewOaEngravingStampReApply.PicInfo picInfo=new NewOaEngravingStampReApply.PicInfo();
            String[] temp = str.split("/");//拆分字符串
            if (temp.length > 0) {
                // A name recorded while parsing saved attachments takes precedence; otherwise the
                // last path segment is used.
                if (stringStringMap.get(str) != null) {
                    picInfo.name = stringStringMap.get(str);
                } else {
                    picInfo.name = temp[temp.length - 1];
                }
            }
            picInfo.url=str;
            picInfoList.add(picInfo);
        }
        //1.1 判断上传图片明细是不是大于10MB了
        List<Integer> is_more_than_9M_list = new ArrayList<>();
        for (int k = 0; k < p_int_num; k++) {
            String is_more_than_file_path = picList.get(k);
            if(!is_more_than_file_path.contains("http")){
                if (FileUtil.isMoreThanManyBits(is_more_than_file_path, 10485760L)) {
                    is_more_than_9M_list.add(k);
                }
            }
        }
        //1.2有没有大于10MB的图片
        int is_more_than_9M_size = is_more_than_9M_list.size();
        // Indexes are reported zero-based. Returning false makes the caller return null without
        // setting fileList.
        if(is_more_than_9M_size > 0){
            String str_pos="";
            for (int k = 0; k < is_more_than_9M_size; k++) {
                if(k==0){
                    str_pos=""+is_more_than_9M_list.get(k);
                }else {
                    str_pos+="、"+is_more_than_9M_list.get(k);
                }
            }
            ToastAlert.showLong(context,"图片"+str_pos+"超过了10MB");
            return false;
        }
        // fileList is assigned only when there is at least one picture, so an empty picker leaves
        // the field unset.
        if(picInfoList.size()>0 && data !=null){
            data.fileList=picInfoList;
        }
        return true;
    }

    /**
     * Stores the lookup data and applies identity-based defaults. viewBranchSchool, setCompanyName
     * and the seal-type picker read these fields later, so this must run before them, after the
     * seal-ownership row is bound.
     */
    public void setNewOaBusinessUserDataResponse(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
        this.newOaBusinessUserDataResponse = newOaBusinessUserDataResponse;
        userInfoDto=newOaBusinessUserDataResponse.userInfoDto;
        viewConfig(false);
    }
    //根据申请人身份配置印章归属与分校显示
    public void viewConfig(boolean isSealAttributionUse){
        if(!isSealAttributionUse){
            if(userInfoDto.isHead.intValue()==2){
                newOaStampWhereFromViewHolderV2.setSelected(2,true);
            }else if(userInfoDto.isHead.intValue()==4){
                newOaStampWhereFromViewHolderV2.setSelected(1,true);
            }else {
                newOaStampWhereFromViewHolderV2.setSelected(0,true);
            }
        }

        if(viewBranchSchool()){
            newOaStampWhereFromViewHolderV2.branchNameLl.setVisibility(View.VISIBLE);
        }else {
            newOaStampWhereFromViewHolderV2.branchNameLl.setVisibility(View.GONE);
            newOaStampWhereFromViewHolderV2.selectBranchSchool.setTag(null);
            newOaStampWhereFromViewHolderV2.selectBranchSchool.setText("");
        }
        if(!isSealAttributionUse){
            configCompanyNameAndSealType();
        }

    }
    //配置印章明细
    private void configCompanyNameAndSealType() {
        // Every existing use-detail row gets its seal-type field forced visible and its company
        // reset from identity and ownership. isViewSealType is set to true here whatever the
        // category state.
        if(newOaInsertViewGroupViewHolderForUseDetail !=null){
            NewOaBusinessUserDataResponse.UserBelong userBelong = newOaBusinessUserDataResponse.userBelong;//申请人所属公司
            NewOaBusinessUserDataResponse.UserBelong headCompony =newOaBusinessUserDataResponse.headCompony;//总部公司
            NewOaBusinessUserDataResponse.UserBelong wxCompony = newOaBusinessUserDataResponse.wxCompony;//文传公司
            LinearLayout  insertViewGroup=newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
            int childCount= insertViewGroup.getChildCount();
            if(childCount > 0){
                for (int i = 0; i < childCount; i++) {
                    Object tag = insertViewGroup.getChildAt(i).getTag();
                    if(tag != null){
                        NewOaStampUseDetailsOfficialBusinessViewHolder newOaStampUseDetailsViewHolder = (NewOaStampUseDetailsOfficialBusinessViewHolder)tag;
                        isViewSealType=true;

                        newOaStampUseDetailsViewHolder.sealTypeLl.setVisibility(View.VISIBLE);

                        //设置公司名称
                        setCompanyName(newOaStampUseDetailsViewHolder.selectCompanyCaseTv, userBelong, headCompony, wxCompony);
                    }else {
                        ToastAlert.showShortForNewOa("设置失败,请重试");
                    }
                }
            }
        }
    }

    /**
     * Company table. When isHead is 2: button 0→head, 1→wx, 2→userBelong. When it is 4: 0→head,
     * 1→userBelong, 2→cleared. Otherwise: 0→userBelong, 1→wx, 2→cleared. For example, isHead 4
     * with button 1 shows userBelong. Any other button index leaves the field unchanged, and the
     * single-argument overload applies the same table.
     */
    private void setCompanyName(TextView textView, NewOaBusinessUserDataResponse.UserBelong userBelong,NewOaBusinessUserDataResponse.UserBelong headCompony, NewOaBusinessUserDataResponse.UserBelong wxCompony) {
        if(newOaBusinessUserDataResponse != null){
            int isHead = newOaBusinessUserDataResponse.userInfoDto.isHead;
            ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = null;
            int whitchBeSelected = newOaStampWhereFromViewHolderV2.getWhitchBeSelected();
            newOaCompanyInfo=new ApproveNewOaCompanyListResponse.NewOaCompanyInfo();
            if(isHead == 2){
                switch (whitchBeSelected){
                    case 0:
                        //设置总部公司
                        newOaCompanyInfo.companyName=headCompony.companyName;
                        newOaCompanyInfo.companyCode=headCompony.companyCode;
                        textView.setTag(newOaCompanyInfo);
                        textView.setText(newOaCompanyInfo.companyName);
                        break;
                    case 1:
                        //设置文传公司
                        newOaCompanyInfo.companyName=wxCompony.companyName;
                        newOaCompanyInfo.companyCode=wxCompony.companyCode;
                        textView.setTag(newOaCompanyInfo);
                        textView.setText(newOaCompanyInfo.companyName);
                        break;
                    case 2:
                        //设置申请人所属公司
                        newOaCompanyInfo.companyName=userBelong.companyName;
                        newOaCompanyInfo.companyCode=userBelong.companyCode;
                        textView.setTag(newOaCompanyInfo);
                        textView.setText(newOaCompanyInfo.companyName);
                        break;
                }
            }else if(isHead == 4){
                switch (whitchBeSelected){
                    case 0:
                        //设置总部公司
                        newOaCompanyInfo.companyName=headCompony.companyName;
                        newOaCompanyInfo.companyCode=headCompony.companyCode;
                        textView.setTag(newOaCompanyInfo);
                        textView.setText(newOaCompanyInfo.companyName);
                        break;
                    case 1:
                        //设置申请人所属公司
                        newOaCompanyInfo.companyName=userBelong.companyName;
                        newOaCompanyInfo.companyCode=userBelong.companyCode;
                        textView.setTag(newOaCompanyInfo);
                        textView.setText(newOaCompanyInfo.companyName);
                        break;
                    case 2:
                        //置空公司名称
                        textView.setTag(null);
                        textView.setText(null);
                        break;
                }
            }else {
                switch (whitchBeSelected){
                    case 0:
                        //设置申请人所属公司
                        newOaCompanyInfo.companyName=userBelong.companyName;
                        newOaCompanyInfo.companyCode=userBelong.companyCode;
                        textView.setTag(newOaCompanyInfo);
                        textView.setText(newOaCompanyInfo.companyName);
                        break;
                    case 1:
                        //设置 文传公司
                        newOaCompanyInfo.companyName=wxCompony.companyName;
                        newOaCompanyInfo.companyCode=wxCompony.companyCode;
                        textView.setTag(newOaCompanyInfo);
                        textView.setText(newOaCompanyInfo.companyName);
                        break;
                    case 2:
                        //置空公司名称
                        textView.setTag(null);
                        textView.setText(null);
                        break;
                }

            }
        }
    }

    /**
     * True only when isHead is not 2 and ownership button 2 is selected. For example, isHead 4
     * with button 2 gives true, and isHead 2 with button 2 gives false.
     */
    private boolean viewBranchSchool() {
        if(userInfoDto.isHead.intValue()==2){//isHead为2时不展示分校信息
            return false;
        }else {
            if(newOaStampWhereFromViewHolderV2.getWhitchBeSelected()==2){
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the initial row list; the constructor calls it.
     */
    private void initData(){
        createTypeList();
    }

    /**
     * Maps each view type to its layout. Types 38 and 37 share one container layout and are told
     * apart by the type field (1 or 2). Types 33 and 34 share the add-button layout and are told
     * apart by position at bind time. View types not listed here leave the holder null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder=null;
        View inflate = null;
        switch (viewType){
            case 0://头部
                inflate = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                baseViewHolder = new ApproveHeadViewHolder(inflate);
                break;
            case 23://申请类型
                inflate = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                baseViewHolder = new NewOaNumTypeViewHolder(inflate);
                break;
            case 30://印章归属
                inflate = LayoutInflater.from(context).inflate(R.layout.newoa_seal_use_case_for_officialbusiness_v2, parent, false);
                baseViewHolder = new NewOaStampWhereFromForOfficialBusinessViewHolderV2(inflate);
                break;
            case 48://收件人
                inflate = LayoutInflater.from(context).inflate(R.layout.fenxiao_zizhi_banli_shoujianren, parent, false);
                baseViewHolder = new FenXiaoZiZhiBanLiShouJianRenViewHolder(inflate);
                break;
            case 33://添加印章明细
                inflate = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                baseViewHolder = new NewOaStampAddButtonViewHolder(inflate);
                break;
            case 53://是否需要邮寄
                inflate = LayoutInflater.from(context).inflate(R.layout.muilt_input_item, parent, false);
                baseViewHolder = new MuiltInputItemViewHolder(inflate);
                break;
            case 38://印章使用明细容器
                inflate = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                baseViewHolder = new NewOaInsertViewGroupViewHolder(inflate);
                ((NewOaInsertViewGroupViewHolder)baseViewHolder).type=1;
                break;
            case 37://用印文件明细容器
                inflate = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                baseViewHolder = new NewOaInsertViewGroupViewHolder(inflate);
                ((NewOaInsertViewGroupViewHolder)baseViewHolder).type=2;
                break;
            case 34://上传文件明细
                inflate = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                baseViewHolder = new NewOaStampAddButtonViewHolder(inflate);
                break;
            case 84://附件
                inflate = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                baseViewHolder = new NewOaUpDateFileViewHolder(inflate);
                break;
            case 26://备注
                inflate = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                baseViewHolder = new NewOaComputerApplyReasonViewHolder(inflate);
                break;

        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        //绑定头部数据
        if(holder instanceof ApproveHeadViewHolder){
            // Every bind caches the holder and shows the logged-in user. Tapping the row opens the
            // profile page with a follow item that carries only the userId.
            approveHeadViewBean=(ApproveHeadViewHolder)holder;

            approveHeadViewBean.statusTv.setVisibility(View.GONE);
            User userInfo = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context,userInfo.userAvatar,approveHeadViewBean.circleImageView);
            approveHeadViewBean.userNameTv.setText(userInfo.userName);
            approveHeadViewBean.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem followDataItem=new FollowDataResponse.FollowDataItem();
                    followDataItem.userId=userInfo.userId;
                    intent.putExtra("personInfo",followDataItem );
                    context.startActivity(intent);
                }
            });
        }else if(holder instanceof NewOaNumTypeViewHolder){//设置数字申请类型
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder)holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("公事用章申请");
        }else if(holder instanceof NewOaStampWhereFromForOfficialBusinessViewHolderV2){//设置印章归属、分校、印章类别、用章事由
            // This holder is cached for every other method that reads ownership, branch, category
            // or reason. Its listeners are attached again on each bind.
            newOaStampWhereFromViewHolderV2 = (NewOaStampWhereFromForOfficialBusinessViewHolderV2)holder;
            newOaStampWhereFromViewHolderV2.selectBranchSchool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ownership index is passed to the branch list as 0→1, 1→4 and 2→2, with
                    // -1 when no button is selected. setBranchSchoolName writes a chosen branch
                    // back into this row.
                    int num;
                    switch (newOaStampWhereFromViewHolderV2.getWhitchBeSelected()){
                        case 0:
                            num=1;
                            break;
                        case 1:
                            num=4;
                            break;
                        case 2:
                            num=2;
                            break;
                        default:
                            num=-1;
                            break;

                    }
                    Intent intent = new Intent(mContext, BranchSchoolListActivity.class);
                    intent.putExtra("whitchBeSelected",num);
                    intent.putExtra("isSchool",true);
                    mContext.startActivity(intent);
                }
            });
            // Picker for the two categories. List position 0 means category 1 and position 1 means
            // category 2, matching the values selectSealType holds.
            OnClickSubscribeUtils.clickSubscribe1s(newOaStampWhereFromViewHolderV2.stampType, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    List<String> list =new ArrayList<>();
                    list.add("非财务章/人名章");
                    list.add("财务章/人名章");
                    SelectBtnUtils.showSelectPage(list, context, new SelectBtnUtils.SelectListener() {
                        @Override
                        public void getSelectResult(int pos, String str) {
                            newOaStampWhereFromViewHolderV2.stampType.setText(list.get(pos));
                            //与当前类别相同时不处理
                            if(!((pos==0 && selectSealType ==1) || (pos==1 && selectSealType ==2))){
                                switch (pos){
                                case 0:
                                    selectSealType =1;
                                    break;
                                case 1:
                                    selectSealType =2;
                                    break;
                                }
                                if(isViewStampStyle){
                                    if(selectSealType ==-1){//未选印章类别时不展示印章类型
                                        isViewSealType=false;
                                    }else {
                                        isViewSealType=true;
                                    }
                                }else {
                                    isViewSealType=true;
                                }
                                //切换印章类别后清空已选的印章类型
                                if(selectSealType !=-1){
                                    // After a pick, selectSealType is always 1 or 2, so this
                                    // clearing runs on every category change.
                                    if(newOaInsertViewGroupViewHolderForUseDetail !=null){
                                        LinearLayout  insertViewGroup=newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
                                        int childCount= insertViewGroup.getChildCount();
                                        if(childCount>0){
                                            for (int i = 0; i < childCount; i++) {
                                                Object tag = insertViewGroup.getChildAt(i).getTag();
                                                if(tag != null){
                                                    NewOaStampUseDetailsOfficialBusinessViewHolder newOaStampUseDetailsViewHolder = (NewOaStampUseDetailsOfficialBusinessViewHolder)tag;
                                                    newOaStampUseDetailsViewHolder.stampTypeTv.setText("");
                                                    newOaStampUseDetailsViewHolder.stampTypeTv.setTag(null);
                                                    if(isViewSealType){
                                                        newOaStampUseDetailsViewHolder.sealTypeLl.setVisibility(View.VISIBLE);
                                                    }else {
                                                        newOaStampUseDetailsViewHolder.sealTypeLl.setVisibility(View.GONE);
                                                    }
                                                }else {
                                                    ToastAlert.showShortForNewOa("设置失败,请重试");
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    });
                }
            });
            // When the ownership changes, viewConfig(true) keeps the new button and refreshes the
            // branch row. Each row's company is then recomputed from the table in setCompanyName,
            // and each row's seal-type field is shown or hidden.
            newOaStampWhereFromViewHolderV2.setSelectButtonListener(new NewOaStampWhereFromForOfficialBusinessViewHolderV2.SelectButtonListener() {
                @Override
                public void whitchBeSelected(int pos) {
                    //刷新分校显示及印章使用明细
                    viewConfig(true);
                    if(isViewStampStyle){
                        if(selectSealType ==-1){//未选印章类别时不展示印章类型
                            isViewSealType=false;
                        }else {
                            isViewSealType=true;
                        }
                    }else {
                        isViewSealType=true;
                    }

                    if(newOaInsertViewGroupViewHolderForUseDetail !=null){
                        LinearLayout  insertViewGroup=newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
                        int childCount= insertViewGroup.getChildCount();
                        if(childCount>0){
                            for (int i = 0; i < childCount; i++) {
                                Object tag = insertViewGroup.getChildAt(i).getTag();
                                if(tag != null){
                                    NewOaStampUseDetailsOfficialBusinessViewHolder newOaStampUseDetailsViewHolder = (NewOaStampUseDetailsOfficialBusinessViewHolder)tag;
                                    setCompanyName(newOaStampUseDetailsViewHolder.selectCompanyCaseTv);
                                    if(isViewSealType){
                                        newOaStampUseDetailsViewHolder.sealTypeLl.setVisibility(View.VISIBLE);
                                    }else {
                                        newOaStampUseDetailsViewHolder.sealTypeLl.setVisibility(View.GONE);
                                    }
                                }else {
                                    ToastAlert.showShortForNewOa("设置失败,请重试");
                                }
                            }
                        }
                    }
                }
            });
            // The reason field shows a live counter against 200, and the length filter below stops
            // input beyond 200 characters.
            TextWatcherUtils.setListener(newOaStampWhereFromViewHolderV2.stampUseCaseEt, 200, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder updateText, String resultStr) {
                    newOaStampWhereFromViewHolderV2.reasonWordaccountTv.setText(updateText);
                }
            });
            newOaStampWhereFromViewHolderV2.stampUseCaseEt.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter,new InputFilter.LengthFilter(200)});
            // Puts the stored branch name back on rebind; the branch entity itself travels only in
            // the field's tag.
            if( branchSchoolName !=null && !"".equals(branchSchoolName)){
                newOaStampWhereFromViewHolderV2.selectBranchSchool.setText(branchSchoolName);
            }

        }else if(holder instanceof FenXiaoZiZhiBanLiShouJianRenViewHolder){
            // Recipient row, which exists in the list only while isNeedMail is true.
            fenXiaoZiZhiBanLiShouJianRenViewHolder = (FenXiaoZiZhiBanLiShouJianRenViewHolder)holder;
            fenXiaoZiZhiBanLiShouJianRenViewHolder.select_sqr_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //选择收件人
                    Intent reportIntent = new Intent(context, NewSelectStaffActivity.class);
                    // The staff picker is started for result with request code 1 from the hosting
                    // activity, so context must be a BaseActivity. The picked person comes back
                    // through setJsrInfo.
                    reportIntent.putExtra("head_title", "选择收件人");
                    reportIntent.putExtra("people", 6);
                    reportIntent.putExtra("hideName",true);//隐藏名字item
                    reportIntent.putExtra("isFromMemberManager", true);
                    reportIntent.putExtra("from", "MemberManageActivity");
                    reportIntent.putExtra("is_multiple_choice", false);
                    ((BaseActivity)context).startActivityForResult(reportIntent, 1);
                }
            });
            // The phone field is not editable; it is always filled from the chosen person.
            fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et.setEnabled(false);
            fenXiaoZiZhiBanLiShouJianRenViewHolder.sqr_ll.setVisibility(View.VISIBLE);
            fenXiaoZiZhiBanLiShouJianRenViewHolder.sqr_select_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Turning self on makes the logged-in user the recipient. Turning it off
                    // clears the recipient and hides the person card.
                    isSelf =!isSelf;
                    if(isSelf){
                        fenXiaoZiZhiBanLiShouJianRenViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
                        User userInfo = BeanManager.getInstance().getUserInfo();
                        setNameAndPic(userInfo.userAvatar,userInfo.userName,userInfo.userMobile);
                        jsrInfo=userInfo;
                    }else {
                        fenXiaoZiZhiBanLiShouJianRenViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
                        cancelNameAndPic();
                        jsrInfo=null;
                    }
                }
            });
            // The recipient is prefilled once: each response field is copied and then nulled.
            // Together with the jsrInfo null check, this stops later rebinds from overwriting a
            // recipient the user picked.
            if(detailsResponse != null && detailsResponse.data !=null && jsrInfo ==null){
                jsrInfo =new User();
                if(this.detailsResponse.data.postAvatar !=null){
                    jsrInfo.userAvatar=this.detailsResponse.data.postAvatar;
                }
                this.detailsResponse.data.postAvatar =null;
                if(this.detailsResponse.data.postUsercode !=null){
                    jsrInfo.staffNo=this.detailsResponse.data.postUsercode;
                }
                this.detailsResponse.data.postUsercode =null;
                if(this.detailsResponse.data.postUsername !=null){
                    jsrInfo.userName=this.detailsResponse.data.postUsername;
                }
                this.detailsResponse.data.postUsername =null;
                if(this.detailsResponse.data.postPhone !=null){
                    jsrInfo.userMobile = ""+this.detailsResponse.data.postPhone;
                }
                this.detailsResponse.data.postPhone =null;
                // A postUserid that does not parse is ignored. The id keeps its default, and the
                // exception skips the nulling of postUserid.
                try {
                    if(this.detailsResponse.data.postUserid !=null){
                        jsrInfo.userId = Long.parseLong(this.detailsResponse.data.postUserid);//可能解析失败需要try一下
                    }
                    this.detailsResponse.data.postUserid =null;
                }catch (Exception e){

                }
                // A non-null postAddr marks the recipient card as not yet shown. It is nulled
                // after the card and address are filled, so this runs only once.
                if(detailsResponse.data.postAddr !=null){//判断这个字段有没有来判断数据有没有被赋值过了
                    if(BeanManager.getInstance().getUserInfo().userId !=jsrInfo.userId){
                        fenXiaoZiZhiBanLiShouJianRenViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
                        isSelf =false;
                    }else {
                        fenXiaoZiZhiBanLiShouJianRenViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
                        isSelf =true;
                    }
                    fenXiaoZiZhiBanLiShouJianRenViewHolder.person_ll.setVisibility(View.VISIBLE);
                    fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et.setText(jsrInfo.userMobile);
                    fenXiaoZiZhiBanLiShouJianRenViewHolder.jsr_select_tv.setHint("");
                    GlideUtils.setNetImage(context,jsrInfo.userAvatar,fenXiaoZiZhiBanLiShouJianRenViewHolder.pic_civ);
                    fenXiaoZiZhiBanLiShouJianRenViewHolder.select_sqr_tv.setText(jsrInfo.userName);
                    fenXiaoZiZhiBanLiShouJianRenViewHolder.yjdz_et.setText(detailsResponse.data.postAddr);
                    detailsResponse.data.postAddr =null;
                }

            }

        }else if(holder instanceof NewOaStampAddButtonViewHolder){//设置添加明细item
            NewOaStampAddButtonViewHolder newOaStampAddButtonViewHolder=(NewOaStampAddButtonViewHolder)holder;
            // The two add-button rows share a view type, so the position decides which one this
            // is: position 4 adds seal-use rows (tag 1) and position 6 adds file rows (tag 2).
            if(addUseDetailsFristPosition == position){
                newOaStampAddButtonViewHolder.commentTv.setText("添加印章使用明细");
                newOaStampAddButtonViewHolder.addUseDetails.setTag(1);
            }else if(addFileDetailsFristPosition == position){
                newOaStampAddButtonViewHolder.commentTv.setText("添加用印文件明细");
                newOaStampAddButtonViewHolder.addUseDetails.setTag(2);
            }
            newOaStampAddButtonViewHolder.addUseDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag set just above picks which container receives a new row. Passing
                    // null for copyIv makes a use-detail row take its company from the identity
                    // table.
                    int tag=( int)v.getTag();
                    switch (tag){
                        case 1:
                            initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail,true,null);
                            break;
                        case 2:
                            initView(newOaInsertViewGroupViewHolderForFileDetail,true,null);
                            break;
                    }
                }
            });
        }else if(holder instanceof NewOaInsertViewGroupViewHolder){//设置插入的item
            NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder = (NewOaInsertViewGroupViewHolder)holder;
            switch (newOaInsertViewGroupViewHolder.type){
                case 1:
                    // Only the first bind of each container stores its holder and inserts an
                    // initial row. Later binds leave the existing rows as they are.
                    if(isFristUserDetails){
                        isFristUserDetails=false;
                        newOaInsertViewGroupViewHolderForUseDetail =newOaInsertViewGroupViewHolder;
                        fristNewOaStampUseDetailsViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail,true,null);//初始化
                    }
                    break;
                case 2:
                    if(isFristUserFileDetails){
                        isFristUserFileDetails=false;
                        newOaInsertViewGroupViewHolderForFileDetail =newOaInsertViewGroupViewHolder;
                        fristNewOaStampFileDetailsViewHolder=initView(newOaInsertViewGroupViewHolderForFileDetail,true,null);

                    }
                    // Files are prefilled only in COPY_FOR_COMMIT status, and nulling sealFiles
                    // afterwards makes this run once. The first file fills the initial row, and
                    // each further file inserts a new row.
                    if(detailsResponse != null && detailsResponse.data !=null && detailsResponse.data.sealFiles !=null){//如果是被打回重新编辑 则通过字段是否为null来控制不被重复赋值
                        if("COPY_FOR_COMMIT".equals(status)){
                            boolean isFirst = true;
                            for (NewOaOfficialBusinessCommitReApply.SealFileDetail sealFileDetail: detailsResponse.data.sealFiles) {
                                NewOaStampFileDetailsViewHolder newOaStampFileDetailsViewHolder =null;
                                if(isFirst){
                                    newOaStampFileDetailsViewHolder = fristNewOaStampFileDetailsViewHolder;
                                    isFirst =false;
                                }else {
                                    newOaStampFileDetailsViewHolder = initView(newOaInsertViewGroupViewHolderForFileDetail, true, null);
                                }
                                newOaStampFileDetailsViewHolder.fileTitleEt.setText(sealFileDetail.fileTitle);
                                newOaStampFileDetailsViewHolder.numberEt.setText(""+sealFileDetail.num);
                                // versionKey 1 selects button 0 and versionKey 2 selects button 1,
                                // the inverse of the submission mapping. Other keys leave the
                                // version unselected.
                                switch (sealFileDetail.versionKey){
                                    case 1:
                                        newOaStampFileDetailsViewHolder.setSelected(0,true);
                                        break;
                                    case 2:
                                        newOaStampFileDetailsViewHolder.setSelected(1,true);
                                        break;
                                }
                                // Saved picture urls are handed to the row's own picture adapter,
                                // which initView created.
                                NewOaAddPicAdapter newOaAddPicAdapter = (NewOaAddPicAdapter) newOaStampFileDetailsViewHolder.recycleview.getAdapter();
                                List<NewOaOfficialBusinessCommitReApply.PicInfo> attachmentList = sealFileDetail.attachmentList;
                                List<String> pic=new ArrayList<>();
                                for (NewOaOfficialBusinessCommitReApply.PicInfo picInfo:attachmentList) {
                                    pic.add(picInfo.url);
                                }
                                newOaAddPicAdapter.rechangePicInfo(pic);
                            }
                            detailsResponse.data.sealFiles=null;

                        }

                    }
                    break;
            }
        }else if(holder instanceof MuiltInputItemViewHolder){
            muiltInputItemViewHolder = (MuiltInputItemViewHolder)holder;
            muiltInputItemViewHolder.selectLl.setVisibility(View.VISIBLE);
            muiltInputItemViewHolder.selectTitleTv.setText("是否需要邮寄");
            muiltInputItemViewHolder.selecttv0.setText("是");
            muiltInputItemViewHolder.selecttv1.setText("否");
            // Choosing yes or no rebuilds the row list and rebinds everything, so the recipient
            // row appears or disappears.
            muiltInputItemViewHolder.setOnItemClickListener(new MuiltInputItemViewHolder.OnItemClickListener() {
                @Override
                public void clickItem(int position) {
                    switch (position){
                        case 0:
                            isNeedMail =true;
                            createTypeList();
                            notifyDataSetChanged();
                            break;
                        case 1:
                            isNeedMail =false;
                            createTypeList();
                            notifyDataSetChanged();
                            break;
                    }
                }
            });
            //处理数据
            if(detailsResponse != null && detailsResponse.data!=null && detailsResponse.data.needPost !=null){//如果是被打回重新编辑 则通过字段是否为null来控制不被重复赋值
                // needPost 1 selects "是" and 2 selects "否", and the field is then nulled so later
                // binds keep the user's choice. setNewOaOfficialBusinessStampResponse reads
                // needPost, so it must run before this row is bound.
                switch (detailsResponse.data.needPost.intValue()){
                    case 1:
                        muiltInputItemViewHolder.setSelected(0,true);
                        break;
                    case 2:
                        muiltInputItemViewHolder.setSelected(1,true);
                        break;
                }
                detailsResponse.data.needPost=null;
            }
        }else if(holder instanceof NewOaUpDateFileViewHolder){
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder)holder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("附件");
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
            // The picker adapter is created only once and reused on rebinds, so the selected
            // pictures persist.
            if(newOaComputerAddPicAdapter==null){
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(gridLayoutManager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }
            //如果是被打回 需要加载 附件
            if(detailsResponse != null && detailsResponse.application.attachment !=null && isHaveUseOldPic){
                // Saved attachments are parsed from the JSON array only once. Each entry gives a
                // url for the picker and a url-to-name pair in stringStringMap, and a parse error
                // is printed and leaves the picker unchanged.
                isHaveUseOldPic =false;
                List<UploadFile> uploadFileList=null;
                try {
                    uploadFileList= new ArrayList<>();
                    JSONArray jsonArray=new JSONArray(detailsResponse.application.attachment);
                    for (int i=0,size=jsonArray.length();i<size;i++){
                        JSONObject jsonObject  = jsonArray.optJSONObject(i);
                        UploadFile uploadFile = new UploadFile();
                        uploadFile.url=jsonObject.optString("url");
                        uploadFileList.add(uploadFile);
                        stringStringMap.put(uploadFile.url,jsonObject.optString("name"));
                    }
                    newOaComputerAddPicAdapter.setPicPathList(uploadFileList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }else if(holder instanceof NewOaComputerApplyReasonViewHolder){
            // Remark row. The counter is reset to "0/200" and the 200-character limit is applied
            // again on each bind.
            newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder)holder;
            newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("备注");
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("可不填");
            newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/200");
            newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.VISIBLE);
            newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.GONE);
            TextWatcherUtils.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 200, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder updateText, String resultStr) {
                    newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(updateText);
                }
            });
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter,new InputFilter.LengthFilter(200)});
            // The remark is prefilled only in COPY_FOR_COMMIT status, and msg is nulled so this
            // happens once.
            if(detailsResponse !=null && detailsResponse.data !=null){//如果是被打回重新编辑 则通过字段是否为null来控制不被重复赋值
                if(this.detailsResponse.data.msg !=null){
                    if("COPY_FOR_COMMIT".equals(status)){
                        if(this.newOaComputerApplyReasonViewHolder !=null){
                            this.newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(this.detailsResponse.data.msg);
                        }
                        this.detailsResponse.data.msg=null;
                    }
                }
            }
        }
    }

    //设置分校名
    public void setBranchSchoolName(NewOaFirstLevelDepartmentEntity newOaFirstLevelDepartmentEntity) {
        // The name is kept for rebinds and the entity becomes the field's tag, which submission
        // reads. The seal-ownership row must already be bound.
        branchSchoolName=newOaFirstLevelDepartmentEntity.nodeName;
        newOaStampWhereFromViewHolderV2.selectBranchSchool.setTag(newOaFirstLevelDepartmentEntity);
        newOaStampWhereFromViewHolderV2.selectBranchSchool.setText(branchSchoolName);
    }

    /**
     * Inflates a detached file-detail row with full width and wrap-content height; the container
     * decides where it goes.
     */
    private NewOaStampFileDetailsViewHolder getNewOaStampFileDetailsViewHolderView() {
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View viewForNewOa = LayoutInflater.from(context).inflate(R.layout.newoa_seal_use_file_detail, null);
        viewForNewOa.setLayoutParams(layoutParam);
        NewOaStampFileDetailsViewHolder newOaStampFileDetailsViewHolder = new NewOaStampFileDetailsViewHolder(viewForNewOa);
        return newOaStampFileDetailsViewHolder;
    }
    /**
     * Same as above, but for a seal-use row.
     */
    private NewOaStampUseDetailsOfficialBusinessViewHolder getNewOaStampUseDetailsViewHolder() {
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View viewForNewOa = LayoutInflater.from(context).inflate(R.layout.newoa_seal_use_officialbusiness_detail, null);
        viewForNewOa.setLayoutParams(layoutParam);
        NewOaStampUseDetailsOfficialBusinessViewHolder newOaStampUseDetailsViewHolder = new NewOaStampUseDetailsOfficialBusinessViewHolder(viewForNewOa);
        return newOaStampUseDetailsViewHolder;
    }
    /**
     * Each file row gets its own four-column picture grid, and its count text view is passed to
     * the adapter.
     */
    private NewOaAddPicAdapter getNewOaAddPicAdapter( NewOaStampFileDetailsViewHolder newOaStampFileDetailsViewHolder) {
        RecyclerView recycleview=newOaStampFileDetailsViewHolder.recycleview;
        NewOaAddPicAdapter newOaAddPicAdapter = new NewOaAddPicAdapter(context, newOaStampFileDetailsViewHolder.countTv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
        recycleview.setLayoutManager(gridLayoutManager);
        recycleview.setAdapter(newOaAddPicAdapter);
        return newOaAddPicAdapter;
    }
    /**
     * Builds one file-detail row. isInsert true appends it through insertView, and false places it
     * through copyView next to copyIv. The copy button carries tags for the title field, number
     * field, picture adapter and holder, so the copy handler can read the source row.
     */
    private NewOaStampFileDetailsViewHolder initView(NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder,boolean isInsert,ImageView copyIv){
        NewOaStampFileDetailsViewHolder newOaStampFileDetailsViewHolder = getNewOaStampFileDetailsViewHolderView();//初始化一个新的view
        newOaStampFileDetailsViewHolder.itemTitle.setVisibility(View.VISIBLE);
        newOaStampFileDetailsViewHolder.deleteIv.setVisibility(View.INVISIBLE);
        newOaStampFileDetailsViewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying creates a new row next to the source and copies title, count, version
                // and pictures. An empty count stays empty in the copy, even though filesNumber
                // becomes 0.
                NewOaFileDetails newOaFileDetails = new NewOaFileDetails();
                newOaFileDetails.fileTitle = ((EditText) v.getTag(R.id.new_oa_tag_title_et)).getEditableText().toString();
                String numberText = ((EditText) v.getTag(R.id.new_oa_tag_number_et)).getEditableText().toString();
                newOaFileDetails.filesNumber = numberText.isEmpty() ? 0 : Integer.parseInt(numberText);
                newOaFileDetails.fileList = ((NewOaAddPicAdapter) v.getTag(R.id.new_oa_tag_pic_list)).getPicInfoList();
                NewOaStampFileDetailsViewHolder newOaStampFileDetailsViewHolder1 = initView(newOaInsertViewGroupViewHolder, false, (ImageView) v);
                newOaStampFileDetailsViewHolder1.fileTitleEt.setText(newOaFileDetails.fileTitle);
                newOaStampFileDetailsViewHolder1.numberEt.setText(numberText.isEmpty() ? "" : ""+ newOaFileDetails.filesNumber);
                //选择文件要求
                NewOaStampFileDetailsViewHolder  newOaStampFileDetailsViewHolder1Pre=(NewOaStampFileDetailsViewHolder) v.getTag(R.id.new_oa_tag_entity);
                if(newOaStampFileDetailsViewHolder1Pre.whitchBeSelected != -1){
                    newOaStampFileDetailsViewHolder1.setSelected(newOaStampFileDetailsViewHolder1Pre.whitchBeSelected,true);
                }
                NewOaAddPicAdapter  newOaAddPicAdapter = (NewOaAddPicAdapter)newOaStampFileDetailsViewHolder1.recycleview.getAdapter();
                newOaAddPicAdapter.rechangePicInfo(newOaFileDetails.fileList);
            }
        });
        newOaStampFileDetailsViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                // Deleting asks for confirmation first. The delete icon's tag holds the row's root
                // view, which the container then removes.
                sureBackPopw = new NCommontPopw((Activity) mContext,"确定删除该明细吗?",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                View viewForNewOa = (View) v1.getTag();
                                newOaInsertViewGroupViewHolder.removeView(viewForNewOa);
                                sureBackPopw.myDismiss();
                            }
                        });
            }
        });
        View viewForNewOa = newOaStampFileDetailsViewHolder.getViewForNewOa();
        newOaStampFileDetailsViewHolder.deleteIv.setTag(viewForNewOa);
        //初始化recycleview
        NewOaAddPicAdapter picAdapter = getNewOaAddPicAdapter(newOaStampFileDetailsViewHolder);
        // These tags link the copy button to this row's inputs and picture adapter; submission
        // also reads the adapter through new_oa_tag_pic_list.
        newOaStampFileDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_title_et,newOaStampFileDetailsViewHolder.fileTitleEt);
        newOaStampFileDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_number_et,newOaStampFileDetailsViewHolder.numberEt);
        newOaStampFileDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_pic_list,picAdapter);
        newOaStampFileDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_entity,newOaStampFileDetailsViewHolder);
        if(isInsert){
            newOaInsertViewGroupViewHolder.insertView(viewForNewOa);
        }else {
            newOaInsertViewGroupViewHolder.copyView(copyIv,viewForNewOa);
        }
        return newOaStampFileDetailsViewHolder;
    }

    //根据申请人身份和印章归属设置公司名称
    private void setCompanyName(TextView textView){
        // Applies the same isHead and ownership table as the four-argument overload, taking the
        // three companies from the stored lookup data. It does nothing before
        // setNewOaBusinessUserDataResponse has run.
        if(newOaBusinessUserDataResponse !=null ){
            NewOaBusinessUserDataResponse.UserBelong userBelong = newOaBusinessUserDataResponse.userBelong;//申请人所属公司
            NewOaBusinessUserDataResponse.UserBelong headCompony =newOaBusinessUserDataResponse.headCompony;//总部公司
            NewOaBusinessUserDataResponse.UserBelong wxCompony = newOaBusinessUserDataResponse.wxCompony;//文传公司
            int isHead=-1;
            int whitchBeSelected=-1;
            if(newOaBusinessUserDataResponse != null){
                isHead = newOaBusinessUserDataResponse.userInfoDto.isHead;
                whitchBeSelected = newOaStampWhereFromViewHolderV2.getWhitchBeSelected();
                ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = null;
                newOaCompanyInfo=new ApproveNewOaCompanyListResponse.NewOaCompanyInfo();
                if(isHead == 2){
                    switch (whitchBeSelected){
                        case 0:
                            //设置总部公司
                            newOaCompanyInfo.companyName=headCompony.companyName;
                            newOaCompanyInfo.companyCode=headCompony.companyCode;
                            textView.setTag(newOaCompanyInfo);
                            textView.setText(newOaCompanyInfo.companyName);
                            break;
                        case 1:
                            //设置文传公司
                            newOaCompanyInfo.companyName=wxCompony.companyName;
                            newOaCompanyInfo.companyCode=wxCompony.companyCode;
                            textView.setTag(newOaCompanyInfo);
                            textView.setText(newOaCompanyInfo.companyName);
                            break;
                        case 2:
                            //设置申请人所属公司
                            newOaCompanyInfo.companyName=userBelong.companyName;
                            newOaCompanyInfo.companyCode=userBelong.companyCode;
                            textView.setTag(newOaCompanyInfo);
                            textView.setText(newOaCompanyInfo.companyName);
                            break;
                    }
                }else if(isHead == 4){
                    switch (whitchBeSelected){
                        case 0:
                            //设置总部公司
                            newOaCompanyInfo.companyName=headCompony.companyName;
                            newOaCompanyInfo.companyCode=headCompony.companyCode;
                            textView.setTag(newOaCompanyInfo);
                            textView.setText(newOaCompanyInfo.companyName);
                            break;
                        case 1:
                            //设置申请人所属公司
                            newOaCompanyInfo.companyName=userBelong.companyName;
                            newOaCompanyInfo.companyCode=userBelong.companyCode;
                            textView.setTag(newOaCompanyInfo);
                            textView.setText(newOaCompanyInfo.companyName);
                            break;
                        case 2:
                            //置空公司名称
                            textView.setTag(null);
                            textView.setText(null);
                            break;
                    }
                }else {
                    switch (whitchBeSelected){
                        case 0:
                            //设置申请人所属公司
                            newOaCompanyInfo.companyName=userBelong.companyName;
                            newOaCompanyInfo.companyCode=userBelong.companyCode;
                            textView.setTag(newOaCompanyInfo);
                            textView.setText(newOaCompanyInfo.companyName);
                            break;
                        case 1:
                            //设置 文传公司
                            newOaCompanyInfo.companyName=wxCompony.companyName;
                            newOaCompanyInfo.companyCode=wxCompony.companyCode;
                            textView.setTag(newOaCompanyInfo);
                            textView.setText(newOaCompanyInfo.companyName);
                            break;
                        case 2:
                            //置空公司名称
                            textView.setTag(null);
                            textView.setText(null);
                            break;
                    }

                }
            }
        }
    }
    //印章使用明细
    private NewOaStampUseDetailsOfficialBusinessViewHolder initViewForUseDetails(NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder,boolean isInsert,ImageView copyIv){
        // Builds one seal-use row. Rows created by the add button or at first bind pass null for
        // copyIv and take their company from the identity table, while copies take theirs from the
        // source row.
        NewOaStampUseDetailsOfficialBusinessViewHolder newOaStampUseDetailsViewHolder = getNewOaStampUseDetailsViewHolder();//初始化一个新的view
        newOaStampUseDetailsViewHolder.itemTitle.setVisibility(View.VISIBLE);
        newOaStampUseDetailsViewHolder.deleteIv.setVisibility(View.INVISIBLE);
        if(copyIv == null){//则证明采用的是自动插入的项目,需要根据申请人身份来设置
            setCompanyName(newOaStampUseDetailsViewHolder.selectCompanyCaseTv);
        }
        //逻辑处理
        if(isViewStampStyle){
            if(selectSealType ==-1){//未选印章类别时不展示印章类型
                isViewSealType=false;
            }else {
                isViewSealType=true;
            }
        }else {
            isViewSealType=true;
        }
        if(isViewSealType){
            newOaStampUseDetailsViewHolder.sealTypeLl.setVisibility(View.VISIBLE);
        }else {
            newOaStampUseDetailsViewHolder.sealTypeLl.setVisibility(View.GONE);
        }
        newOaStampUseDetailsViewHolder.selectCompanyCaseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped field is remembered so that the company picked on the search page can
                // be written back by setCurrentSelectCompanyTextViewValue.
                currentSelectCompanyTextView = (TextView)v;
                //选择公司
                Intent intent1 = new Intent(context, ContactResearchForNewOaActivity.class);
                //作为搜索页面 标记
                intent1.putExtra("parentpage", "BranchSchoolListActivity");
                intent1.putStringArrayListExtra("BranchSchoolList", new ArrayList<>());
                intent1.putExtra("title","印章所属公司");
                //不是选择分校了
                intent1.putExtra("isSchool", false);
                context.startActivity(intent1);
            }
        });
        newOaStampUseDetailsViewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying places a new row next to the source and copies company and seal type,
                // text and tag, from the views stored on the copy button.
                NewOaStampUseDetailsOfficialBusinessViewHolder newOaStampUseDetailsViewHolder1 = initViewForUseDetails(newOaInsertViewGroupViewHolder, false, (ImageView) v);
                //公司名称
                TextView companyName =(TextView) v.getTag(R.id.new_oa_tag_company_name);
                 newOaStampUseDetailsViewHolder1.selectCompanyCaseTv.setText(companyName.getText());
                 newOaStampUseDetailsViewHolder1.selectCompanyCaseTv.setTag(companyName.getTag());
                //印章类型
                TextView sealType = (TextView)v.getTag(R.id.new_oa_tag_stamp_type);
                newOaStampUseDetailsViewHolder1.stampTypeTv.setText(sealType.getText());
                newOaStampUseDetailsViewHolder1.stampTypeTv.setTag(sealType.getTag());
            }
        });
        newOaStampUseDetailsViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                sureBackPopw = new NCommontPopw((Activity) mContext,"确定删除该明细吗?",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                View viewForNewOa = (View) v1.getTag();
                                newOaInsertViewGroupViewHolder.removeView(viewForNewOa);
                                sureBackPopw.myDismiss();
                            }
                        });
            }
        });
        newOaStampUseDetailsViewHolder.stampTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Options depend on the category: -1 lists sealList followed by sealListF, 1 only
                // sealList, and 2 only sealListF. The chosen position is resolved against the same
                // order; with 3 entries in sealList, position 4 under -1 is sealListF[1].
                currentStampTypeTv=(TextView)v;
                List<String> sealTypeList=new ArrayList<>();
                switch (selectSealType){
                    case -1:
                        for (NewOaBusinessUserDataResponse.NewOaSealCaseEntity newOaSealCaseEntity:newOaBusinessUserDataResponse.sealList) {
                            sealTypeList.add(newOaSealCaseEntity.valueshow);
                        }
                        for (NewOaBusinessUserDataResponse.NewOaSealCaseEntity newOaSealCaseEntity:newOaBusinessUserDataResponse.sealListF) {
                            sealTypeList.add(newOaSealCaseEntity.valueshow);
                        }
                        break;
                    case 1:

                        for (NewOaBusinessUserDataResponse.NewOaSealCaseEntity newOaSealCaseEntity:newOaBusinessUserDataResponse.sealList) {
                            sealTypeList.add(newOaSealCaseEntity.valueshow);
                        }
                        break;
                    case 2:
                        for (NewOaBusinessUserDataResponse.NewOaSealCaseEntity newOaSealCaseEntity:newOaBusinessUserDataResponse.sealListF) {
                            sealTypeList.add(newOaSealCaseEntity.valueshow);
                        }
                        break;
                }
                SelectBtnUtils.showSelectPage(sealTypeList, context, new SelectBtnUtils.SelectListener() {
                    @Override
                    public void getSelectResult(int pos, String str) {
                        NewOaBusinessUserDataResponse.NewOaSealCaseEntity newOaSealCaseEntity=null;
                        switch (selectSealType){
                            case -1:
                                List<NewOaBusinessUserDataResponse.NewOaSealCaseEntity>   newOaSealCaseEntityList=new ArrayList<>();
                                newOaSealCaseEntityList.addAll(newOaBusinessUserDataResponse.sealList);
                                newOaSealCaseEntityList.addAll(newOaBusinessUserDataResponse.sealListF);
                                newOaSealCaseEntity=newOaSealCaseEntityList.get(pos);
                                break;
                            case 1:
                                newOaSealCaseEntity= newOaBusinessUserDataResponse.sealList.get(pos);
                                break;
                            case 2:
                                newOaSealCaseEntity= newOaBusinessUserDataResponse.sealListF.get(pos);
                                break;
                        }
                        // The result is written to the seal-type field tapped last, not
                        // necessarily the row this listener was created for.
                        currentStampTypeTv.setTag(newOaSealCaseEntity);
                        currentStampTypeTv.setText(newOaSealCaseEntity.valueshow);

                    }
                });
            }
        });
        View viewForNewOa = newOaStampUseDetailsViewHolder.getViewForNewOa();
        newOaStampUseDetailsViewHolder.deleteIv.setTag(viewForNewOa);

        // These tags let the copy handler reach the source row's company and seal-type views.
        newOaStampUseDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_company_name,newOaStampUseDetailsViewHolder.selectCompanyCaseTv);
        newOaStampUseDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_stamp_type,newOaStampUseDetailsViewHolder.stampTypeTv);
        if(isInsert){
            newOaInsertViewGroupViewHolder.insertView(viewForNewOa);
        }else {
            newOaInsertViewGroupViewHolder.copyView(copyIv,viewForNewOa);
        }
        return newOaStampUseDetailsViewHolder;
    }

    @Override
    public int getItemCount() {
        // The row count comes from the type list: 11 rows when mailing is on and 10 when it is
        // off.
        return typeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A position's view type is its entry in typeList, which onCreateViewHolder then maps to a
        // layout.
        return typeList.get(position);
    }
    //创建要进行填充数据的View的类型
    private void createTypeList(){
        // Fixed order with mailing on: 0 head, 1 type, 2 ownership, 3 use container, 4 add use, 5
        // file container, 6 add file, 7 mail choice, 8 recipient, 9 attachments, 10 remark. With
        // mailing off, the attachments and remark rows move up by one.
        typeList =new ArrayList<>();
        typeList.add(0);//头部
        typeList.add(23);//申请类型
        typeList.add(30);//印章归属
        useDetailsFristPosition =typeList.size();
        typeList.add(38);//印章使用明细容器
        addUseDetailsFristPosition =useDetailsFristPosition +1;
        typeList.add(33);//添加印章使用明细
        fileDetailsFristPosition =addUseDetailsFristPosition +1;
        typeList.add(37);//用印文件明细容器
        addFileDetailsFristPosition = fileDetailsFristPosition +1;
        typeList.add(34);//添加用印文件明细
        typeList.add(53);//是否需要邮寄
        if(isNeedMail){
            typeList.add(48);//收件人
        }
        typeList.add(84);//附件
        typeList.add(26);//备注
    }
    /**
     * Shows the recipient card with name, avatar and phone and clears the prompt hint. The
     * recipient row must already be bound.
     */
    public void setNameAndPic(String picpath, String name,String sjh){
        fenXiaoZiZhiBanLiShouJianRenViewHolder.jsr_select_tv.setHint("");
        fenXiaoZiZhiBanLiShouJianRenViewHolder.person_ll.setVisibility(View.VISIBLE);
        fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et.setText(sjh);
        GlideUtils.setNetImage(context,picpath,fenXiaoZiZhiBanLiShouJianRenViewHolder.pic_civ);
        fenXiaoZiZhiBanLiShouJianRenViewHolder.select_sqr_tv.setText(name);
    }
    /**
     * Hides the card, restores the prompt hint and clears the phone. The mailing address is left
     * as it is.
     */
    public void cancelNameAndPic(){
        fenXiaoZiZhiBanLiShouJianRenViewHolder.jsr_select_tv.setHint("请选择");
        fenXiaoZiZhiBanLiShouJianRenViewHolder.person_ll.setVisibility(View.GONE);
        fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et.setText("");
    }
}
