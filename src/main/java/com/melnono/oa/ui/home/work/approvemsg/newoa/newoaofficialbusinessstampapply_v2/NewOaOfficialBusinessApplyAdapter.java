/*
 * Builds and drives a RecyclerView form for an official seal-use application. createTypeList fixes
 * which rows appear and in what order, onCreateViewHolder inflates one holder per row type, and
 * onBindViewHolder keeps each bound holder in a field while wiring listeners and, once, refilling
 * values from a returned application. Seal-use and file entries are not adapter rows:
 * initViewForUseDetails and initView inflate them into the LinearLayout of two insert-group
 * holders. getNewOaOfficialBusinessCommitReApply walks those entries and the kept holders to build
 * the request, and it returns null after a toast at the first missing value. The public setters
 * dereference kept holders, so they need those rows bound first.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply_v2;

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

/**
 * Extends BaseApprovalAdapter, whose inherited context field and picPathsOrSaved helper are used
 * here next to the mContext copy that the constructor keeps.
 */
public class NewOaOfficialBusinessApplyAdapter extends BaseApprovalAdapter {

    /**
     * Used to start BranchSchoolListActivity and cast to Activity for the delete-confirmation
     * popups, so it must be an Activity whenever an entry's delete icon is tapped.
     */
    private Context mContext;
    /**
     * Holds one Type constant per adapter position. getItemViewType and getItemCount read it
     * directly, so it must be rebuilt by createTypeList, followed by a refresh, whenever the set
     * of rows changes.
     */
    private List<Integer> typeList = new ArrayList<>();
    private ApproveHeadViewHolder approveHeadViewBean;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    /**
     * Assigned when the seal-source row is bound. setNewOaOfficialBusinessStampResponse,
     * viewConfig, viewBranchSchool, setCompanyName, setBranchSchoolName and submission all
     * dereference it without a null check.
     */
    private NewOaStampWhereFromForOfficialBusinessViewHolderV2 newOaStampWhereFromViewHolderV2;
    /**
     * Set only on the first bind of a type-1 group row. Every seal-use entry lives as a child of
     * its insertViewGroup, and submission and the company and seal-type refresh loops iterate
     * those children.
     */
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForUseDetail;
    /**
     * Set only on the first bind of a type-2 group row. Its insertViewGroup children are the file
     * entries that submission validates one by one.
     */
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForFileDetail;
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
    private MuiltInputItemViewHolder muiltInputItemViewHolder;
    /**
     * Created the first time the attachment row is bound and then reused, so images already picked
     * stay with the adapter across rebinds. It is null before that bind, and so is the getter's
     * return value.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    /**
     * The use entry created together with the group. The returned-data refill writes the first
     * returned seal detail into this entry instead of appending a new one.
     */
    private NewOaStampUseDetailsOfficialBusinessViewHolder fristNewOaStampUseDetailsViewHolder;
    /**
     * The file entry created together with the file group. The refill in onBindViewHolder fills it
     * with the first returned file before it appends any further entries.
     */
    private NewOaStampFileDetailsViewHolder fristNewOaStampFileDetailsViewHolder;
    /**
     * Always points to the most recently opened delete-confirmation popup. The confirm handler
     * dismisses the popup through this field.
     */
    private NCommontPopw sureBackPopw;
    /**
     * Returned application used for refilling. Bind code sets needPost, the post fields, msg and
     * sealFiles to null once it has used them, so a later rebind does not overwrite the user's
     * edits or append duplicate entries.
     */
    private Common01Response detailsResponse;
    //用于获取用户所属的信息,给默认值
    private UserInfoDto userInfoDto;
    private User jsrInfo;//收件人信息

    /**
     * Positions written by createTypeList. Only the two add-button positions are read, to give
     * each add button its label and tag.
     */
    private int useDetailsFristPosition = -1;
    private int fileDetailsFristPosition = -1;
    private int addUseDetailsFristPosition = -1;
    private int addFileDetailsFristPosition = -1;
    /**
     * Stored by setBranchSchoolName and written back into the branch field each time the
     * seal-source row is rebound.
     */
    private String branchSchoolName;
    /**
     * Also decides which seal lists the per-entry seal-type picker offers, and it is checked at
     * submission.
     */
    private int selectSealType = -1;//用印类型 范围 1,非财务章 2财务章 -1未初始化
    /**
     * Provides userInfoDto, the three company entries and the two seal lists. setCompanyName does
     * nothing while it is null, but the seal-type picker dereferences it directly.
     */
    private NewOaBusinessUserDataResponse newOaBusinessUserDataResponse;
    /**
     * Remembers the company field that was tapped last, so a company chosen on another screen can
     * be written back by setCurrentSelectCompanyTextViewValue.
     */
    private TextView currentSelectCompanyTextView;
    /**
     * Remembers the seal-type field whose picker is open, so the selection callback writes to that
     * entry.
     */
    private TextView currentStampTypeTv;

    /**
     * Kept when the recipient row is bound. setJsrInfo, setNameAndPic and cancelNameAndPic
     * dereference it, and submission reads sjh_et and yjdz_et from it when needPost is 1.
     */
    private FenXiaoZiZhiBanLiShouJianRenViewHolder fenXiaoZiZhiBanLiShouJianRenViewHolder;
    /**
     * Together with the next flag, this makes only the first bind of each group row create the
     * group's first entry and record the group holder. Later binds of that row add nothing.
     */
    private boolean isFristUserDetails = true;//判断是否第一次进入用印明细
    private boolean isFristUserFileDetails = true;
    private boolean isViewBrancheSelect = false;//默认不显示分校选择
    /**
     * No code in this class changes it. Wherever isViewSealType is recomputed, it therefore
     * reduces to selectSealType != -1, and submission always requires a seal category.
     */
    private boolean isViewStampStyle = true;//默认显示章的类别选择
    /**
     * Only the value "COPY_FOR_COMMIT" enables refilling of the returned seal details, file
     * entries and note.
     */
    private String status = "";
    /**
     * Controls whether each use entry shows its seal-type row. It also controls whether submission
     * reads and requires a seal type per entry.
     */
    private boolean isViewSealType = true;//默认显示印章类型
    /**
     * createTypeList adds the recipient row only while this is true. The mail choice and the
     * returned needPost both set it.
     */
    private boolean isNeedMail = false;//是否需要邮寄信息
    /**
     * Tracks whether the recipient equals the signed-in user. It is flipped by the select icon and
     * recomputed by comparing userId in setJsrInfo and in the refill.
     */
    private boolean isSelf = false;//收件人是否是自己

    private boolean isHaveUseOldPic = true;//已有附件只在首次绑定时加载一次
    /**
     * Maps an attachment url to the name saved with it, filled from the returned attachment JSON.
     * checkImgNoError prefers this name over the last path segment.
     */
    Map<String,String> stringStringMap = new HashMap<String,String>();

    /**
     * initData builds the initial row list right away, so getItemCount is valid before any
     * response arrives. isNeedMail starts false, so the recipient row is absent.
     */
    public NewOaOfficialBusinessApplyAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        initData();
    }


    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    //设置之前退回的数据
    public void setNewOaOfficialBusinessStampResponse(Common01Response common01Response) {
        detailsResponse = common01Response;
        if (detailsResponse != null && detailsResponse.data != null) {
            int caseType = detailsResponse.data.sealBelong;
            // Maps the returned sealBelong to a radio index: 1 to 0, 2 to 2 and 3 to 1, the
            // inverse of the mapping used at submission. Any other value leaves the radio
            // untouched.
            switch (caseType) {
                case 1:
                    newOaStampWhereFromViewHolderV2.setSelected(0, true);
                    break;
                case 2:
                    newOaStampWhereFromViewHolderV2.setSelected(2, true);
                    break;
                case 3:
                    newOaStampWhereFromViewHolderV2.setSelected(1, true);
                    break;
            }

            //处理是否需要邮递
            int isNeedMailInt = detailsResponse.data.needPost;
            // Only a returned value of 1 turns mail on. Every other value turns it off, and the
            // row list rebuilt at the end of this method follows this flag.
            if (isNeedMailInt == 1) {
                isNeedMail = true;
            } else {
                isNeedMail = false;
            }


            //判断是否有分校信息
            if ((detailsResponse.data.sealBelongDeptCode != null && !"".equals(detailsResponse.data.sealBelongDeptCode))
                    || (detailsResponse.data.sealBelongDept != null && !"".equals(detailsResponse.data.sealBelongDept))) {
                isViewBrancheSelect = true;
                newOaStampWhereFromViewHolderV2.branchNameLl.setVisibility(View.VISIBLE);
                NewOaFirstLevelDepartmentEntity entity = new NewOaFirstLevelDepartmentEntity();
                // The code string is parsed to a long, so "1024" becomes node 1024. Submission
                // turns it back into "1024" with node + "".
                entity.node = Long.parseLong(detailsResponse.data.sealBelongDeptCode);
                entity.nodeName = detailsResponse.data.sealBelongDept;
                newOaStampWhereFromViewHolderV2.selectBranchSchool.setTag(entity);
                newOaStampWhereFromViewHolderV2.selectBranchSchool.setText(entity.nodeName);
            } else {
                isViewBrancheSelect = false;
                newOaStampWhereFromViewHolderV2.branchNameLl.setVisibility(View.GONE);
            }
            // Type 1 shows the non-finance label and type 2 the finance label. A null or 0 type
            // resets the category to -1, meaning none chosen.
            if (detailsResponse.data.sealType != null && detailsResponse.data.sealType != 0) {
                selectSealType = detailsResponse.data.sealType;
                switch (selectSealType) {
                    case 1:
                        newOaStampWhereFromViewHolderV2.stampType.setText("非财务章/人名章");
                        break;
                    case 2:
                        newOaStampWhereFromViewHolderV2.stampType.setText("财务章/人名章");
                        break;
                }
            } else {
                selectSealType = -1;
            }
            // With a category chosen the per-entry seal-type rows are shown. With none chosen they
            // stay hidden until the user picks one.
            if (isViewStampStyle) {
                if (selectSealType == -1) {
                    isViewSealType = false;
                } else {
                    isViewSealType = true;
                }
            } else {
                isViewSealType = true;
            }
            newOaStampWhereFromViewHolderV2.stampUseCaseEt.setText(detailsResponse.data.reason);

            //回填印章使用明细,第一条使用已有的明细,其余新增
            if ("COPY_FOR_COMMIT".equals(status)) {
                boolean isFirst = true;
                for (NewOaOfficialBusinessCommitReApply.SealDetail sealDetail : detailsResponse.data.sealDetails) {
                    ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = new ApproveNewOaCompanyListResponse.NewOaCompanyInfo();
                    newOaCompanyInfo.companyCode = sealDetail.companyCode;
                    newOaCompanyInfo.companyName = sealDetail.companyName;
                    // The key and name are stored as the seal-type tag because submission reads
                    // valuekey and valueshow back from that tag.
                    NewOaBusinessUserDataResponse.NewOaSealCaseEntity sealCaseEntity = new NewOaBusinessUserDataResponse.NewOaSealCaseEntity();
                    sealCaseEntity.valuekey = sealDetail.sealType;
                    sealCaseEntity.valueshow = sealDetail.sealName;
                    NewOaStampUseDetailsOfficialBusinessViewHolder useDetailsHolder;
                    if (isFirst) {
                        useDetailsHolder = fristNewOaStampUseDetailsViewHolder;
                        isFirst = false;
                    } else {
                        useDetailsHolder = initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                    }
                    //公司所属
                    useDetailsHolder.selectCompanyCaseTv.setText(sealDetail.companyName);
                    useDetailsHolder.selectCompanyCaseTv.setTag(newOaCompanyInfo);
                    //印章类型
                    if (isViewSealType) {
                        useDetailsHolder.sealTypeLl.setVisibility(View.VISIBLE);
                        useDetailsHolder.stampTypeTv.setText(sealDetail.sealName);
                        useDetailsHolder.stampTypeTv.setTag(sealCaseEntity);
                    } else {
                        useDetailsHolder.sealTypeLl.setVisibility(View.GONE);
                        useDetailsHolder.stampTypeTv.setText("");
                        useDetailsHolder.stampTypeTv.setTag(null);
                    }
                }
            }
        }
        // The row list is rebuilt because isNeedMail may have changed. The full refresh rebinds
        // every row so the refill blocks in onBindViewHolder run with the new response.
        createTypeList();
        notifyDataSetChanged();
    }


    /**
     * Must be called before setNewOaOfficialBusinessStampResponse, which reads the status
     * immediately. Bind code reads it again later.
     */
    public void setStatus(String mStatus) {
        this.status = mStatus;
    }


    /**
     * Writes the chosen company into the field tapped last. The tag carries code and name for
     * submission, and nothing happens if no company field has been tapped yet.
     */
    public void setCurrentSelectCompanyTextViewValue(ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo) {
        if (currentSelectCompanyTextView != null) {
            currentSelectCompanyTextView.setTag(newOaCompanyInfo);
            currentSelectCompanyTextView.setText(newOaCompanyInfo.companyName);
        }
    }

    /**
     * Builds the recipient from the picked follow item, fills the disabled phone field and shows
     * the name and avatar. It then marks the self icon by comparing the picked userId with the
     * signed-in user. The recipient row must already be bound.
     */
    public void setJsrInfo(FollowDataResponse.FollowDataItem followDataItem) {
        jsrInfo = new User();
        jsrInfo.userAvatar = followDataItem.avatar;
        jsrInfo.userName = followDataItem.name;
        jsrInfo.userId = followDataItem.userId;
        jsrInfo.staffNo = followDataItem.staffNo;
        jsrInfo.userMobile = followDataItem.mobile;
        fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et.setText(jsrInfo.userMobile);
        setNameAndPic(jsrInfo.userAvatar, jsrInfo.userName, jsrInfo.userMobile);
        if (BeanManager.getInstance().getUserInfo().userId != (jsrInfo.userId)) {
            fenXiaoZiZhiBanLiShouJianRenViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
            isSelf = false;
        } else {
            fenXiaoZiZhiBanLiShouJianRenViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
            isSelf = true;
        }

    }


    //组装并校验提交的申请数据
    public NewOaCommon01ApplyRequest getNewOaOfficialBusinessCommitReApply() {
        NewOaCommon01ApplyRequest request = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean postData = new NewOaCommon01ApplyRequest.DataBean();
        request.data = postData;
        // Radio index 0 maps to sealBelong 1, index 1 to 3 and index 2 to 2, mirroring the refill
        // mapping. Any other index leaves sealBelong unset.
        int whitchBeSelected = newOaStampWhereFromViewHolderV2.getWhitchBeSelected();
        switch (whitchBeSelected) {
            case 0:
                postData.sealBelong = 1;
                break;
            case 1:
                postData.sealBelong = 3;
                break;
            case 2:
                postData.sealBelong = 2;
                break;
        }
        // A branch is required only while viewBranchSchool holds. Its tag is the entity set by the
        // refill or by setBranchSchoolName.
        if (viewBranchSchool()) {
            Object tag = newOaStampWhereFromViewHolderV2.selectBranchSchool.getTag();
            if (tag == null) {
                ToastAlert.showShortForNewOa("请选择具体分校");
                return null;
            }
            NewOaFirstLevelDepartmentEntity departmentEntity = (NewOaFirstLevelDepartmentEntity) tag;
            postData.sealBelongDeptCode = departmentEntity.node + "";
            postData.sealBelongDept = departmentEntity.nodeName;

        }
        if (isViewStampStyle) {
            if (selectSealType == -1) {
                ToastAlert.showShortForNewOa("请选择印章类别");
                return null;
            } else {
                postData.sealType = selectSealType;
            }
        }
        // The reason is required and submitted exactly as typed. Its length was already capped at
        // 200 characters by the input filter.
        if (EditTextUtils.isHaveValueForEditText(newOaStampWhereFromViewHolderV2.stampUseCaseEt)) {
            postData.reason = newOaStampWhereFromViewHolderV2.stampUseCaseEt.getEditableText().toString();
        } else {
            ToastAlert.showShortForNewOa("请输入用印事由");
            return null;
        }
        //主表验证通过，验证字表
        //获取用印明细,并验证
        {

            //用印明细
            LinearLayout useLl = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
            // Each child of the use group is expected to carry its entry holder as its view tag.
            // An empty group leaves sealDetails unset, and messages number entries from 1.
            int useDetailsNum = useLl.getChildCount();
            if (useDetailsNum > 0) {
                List<NewOaOfficialBusinessCommitReApply.SealDetail> sealDetailList = new ArrayList<>();
                for (int i = 0; i < useDetailsNum; i++) {

                    NewOaOfficialBusinessCommitReApply.SealDetail sealDetail = new NewOaOfficialBusinessCommitReApply.SealDetail();
                    View view = useLl.getChildAt(i);
                    Object tag = view.getTag();
                    if (tag != null) {
                        NewOaStampUseDetailsOfficialBusinessViewHolder vh = (NewOaStampUseDetailsOfficialBusinessViewHolder) tag;
                        //1.公司所属
                        CharSequence ct = vh.selectCompanyCaseTv.getText();
                        // Whether a company is present is judged by the displayed text, and then
                        // the tag is cast and read. Text and tag must therefore always be set
                        // together, as setCompanyName, the copy handler and the refill do.
                        if (ct != null && !"".equals(ct.toString())) {
                            Object tagCase = vh.selectCompanyCaseTv.getTag();
                            ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = (ApproveNewOaCompanyListResponse.NewOaCompanyInfo) tagCase;
                            sealDetail.companyCode = newOaCompanyInfo.companyCode;
                            sealDetail.companyName = newOaCompanyInfo.companyName;
                        } else {
                            ToastAlert.showShortForNewOa("印章使用明细" + (i + 1) + "：请选择印章所属公司");
                            return null;
                        }

                        // The seal type is read and required only while the rows are visible.
                        // Otherwise the detail is submitted with just its company.
                        if (isViewSealType){
                            //2.印章类型
                            CharSequence text = vh.stampTypeTv.getText();
                            if (text != null && !"".equals(text.toString())) {
                                Object tag1 = vh.stampTypeTv.getTag();
                                NewOaBusinessUserDataResponse.NewOaSealCaseEntity entity = (NewOaBusinessUserDataResponse.NewOaSealCaseEntity) tag1;
                                sealDetail.sealName = entity.valueshow;//印章名称
                                sealDetail.sealType = entity.valuekey;
                            } else {
                                ToastAlert.showShortForNewOa("印章使用明细" + (i + 1) + "：请选择印章类型");
                                return null;
                            }
                        }

                        sealDetailList.add(sealDetail);
                    } else {
                        ToastAlert.showShortForNewOa("提交失败");
                        return null;
                    }
                }
                postData.sealDetails = sealDetailList;
            }

            //用印文件明细
            LinearLayout fileLl = newOaInsertViewGroupViewHolderForFileDetail.insertViewGroup;
            // File entries are checked in on-screen order. The first entry missing a title, count,
            // version or attachment stops submission with that entry's 1-based number in the
            // toast.
            int fileDetailsNum = fileLl.getChildCount();
            if (fileDetailsNum > 0) {
                List<NewOaOfficialBusinessCommitReApply.SealFileDetail> sealFileDetailList = new ArrayList<>();
                for (int i = 0; i < fileDetailsNum; i++) {
                    NewOaOfficialBusinessCommitReApply.SealFileDetail sealFileDetail = new NewOaOfficialBusinessCommitReApply.SealFileDetail();
                    View view = fileLl.getChildAt(i);
                    Object tag = view.getTag();
                    if (tag != null) {
                        NewOaStampFileDetailsViewHolder vh = (NewOaStampFileDetailsViewHolder) tag;
                        //1.文件标题
                        if (EditTextUtils.isHaveValueForEditText(vh.fileTitleEt)) {
                            sealFileDetail.fileTitle = vh.fileTitleEt.getEditableText().toString();
                        } else {
                            ToastAlert.showShortForNewOa("用印文件明细" + (i + 1) + "：请输入文件标题");
                            return null;
                        }
                        //2.份数
                        if (EditTextUtils.isHaveValueForEditText(vh.numberEt)) {
                            // The count text is parsed with Integer.parseInt, so the field's
                            // content must be a plain integer.
                            sealFileDetail.num = Integer.parseInt(vh.numberEt.getEditableText().toString());
                        } else {
                            ToastAlert.showShortForNewOa("用印文件明细" + (i + 1) + "：请输入份数");
                            return null;
                        }
                        //3.盖章文件版本类型要求 0.电子版 1.纸质版
                        if (vh.whitchBeSelected == -1) {
                            ToastAlert.showShortForNewOa("用印文件明细" + (i + 1) + "：请选择盖章文件版本要求");
                            return null;
                        } else {
                            switch (vh.whitchBeSelected) {
                                case 0:
                                    sealFileDetail.versionKey = 1;
                                    sealFileDetail.versionValue = "电子版";
                                    break;
                                case 1:
                                    sealFileDetail.versionKey = 2;
                                    sealFileDetail.versionValue = "纸质版";
                                    break;
                            }

                        }
                        //4.处理图片信息
                        NewOaAddPicAdapter picAdapter = (NewOaAddPicAdapter) vh.copyIv.getTag(R.id.new_oa_tag_pic_list);
                        List<String> picInfoList = picAdapter.getPicInfoList();
                        int piccSize = picInfoList.size();
                        if (piccSize > 0) {
                            List<NewOaOfficialBusinessCommitReApply.PicInfo> picInfoList1 = new ArrayList<>();
                            for (String url : picInfoList) {
                                NewOaOfficialBusinessCommitReApply.PicInfo picInfo = new NewOaOfficialBusinessCommitReApply.PicInfo();
                                // The file name is the last path segment, so ".../a/b/c.jpg"
                                // becomes "c.jpg". A url without "/" keeps its whole text as the
                                // name.
                                String[] urlParts = url.split("/");
                                if (urlParts.length > 0) {
                                    picInfo.name = urlParts[urlParts.length - 1];
                                }
                                picInfo.url = url;
                                picInfoList1.add(picInfo);
                            }
                            sealFileDetail.attachmentList = picInfoList1;


                            //判断是否有超过10M图片
                            List<Integer> tempHave10MUrl = new ArrayList<>();
                            for (int index = 0; index < piccSize; index++) {
                                String url = picInfoList.get(index);
                                if (!url.contains("http")) {
                                    if (FileUtil.isMoreThanManyBits(url, 10 * 1024 * 1024)) {
                                        tempHave10MUrl.add(index);
                                    }
                                }
                            }
                            int havePicSize = tempHave10MUrl.size();
                            if (havePicSize > 0) {
                                String picNumStr = "";
                                for (int picIndex = 0; picIndex < havePicSize; picIndex++) {
                                    if (picIndex == 0) {
                                        picNumStr = picNumStr + tempHave10MUrl.get(picIndex);
                                    } else {
                                        picNumStr = picNumStr + "、" + tempHave10MUrl.get(picIndex);
                                    }
                                }
                                ToastAlert.showLong(context, "用印文件明细" + (i + 1) + "：附件图片" + picNumStr + "超过了10MB");
                                return null;
                            }

                        } else {
                            // Every file entry needs at least one image. An empty list stops
                            // submission with this entry's number.
                            ToastAlert.showShortForNewOa("用印文件明细" + (i + 1) + "：请上传附件");
                            return null;
                        }

                    } else {
                        ToastAlert.showShortForNewOa("提交失败");
                        return null;

                    }
                    sealFileDetailList.add(sealFileDetail);
                }
                postData.sealFiles = sealFileDetailList;
            }
        }


        //判断是否需要邮寄
        if (muiltInputItemViewHolder.getWhitchBeSelected() == -1) {
            ToastAlert.showShortForNewOa("请选择是否需要邮寄");
            return null;
        } else {
            postData.needPost = muiltInputItemViewHolder.getWhitchBeSelected();
        }
        if (postData.needPost == 1) {
            // A recipient counts as chosen only when it has a name. The userId is sent as text.
            if (jsrInfo != null && jsrInfo.userName != null) {
                postData.postUserid = jsrInfo.userId + "";
                postData.postUsername = jsrInfo.userName;
                postData.postUsercode = jsrInfo.staffNo;
                postData.postAvatar = jsrInfo.userAvatar;
            } else {
                ToastAlert.showShortForNewOa("请选择收件人");
                return null;
            }
            //获取手机号
            if (EditTextUtils.isHaveValueForEditText(fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et)) {
                postData.postPhone = EditTextUtils.getHaveValueForEditText(fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et).value;
            } else {
                ToastAlert.showShortForNewOa("请输入手机");
                return null;
            }
            //获取邮寄地址
            if (EditTextUtils.isHaveValueForEditText(fenXiaoZiZhiBanLiShouJianRenViewHolder.yjdz_et)) {
                postData.postAddr = EditTextUtils.getHaveValueForEditText(fenXiaoZiZhiBanLiShouJianRenViewHolder.yjdz_et).value;
            } else {
                ToastAlert.showShortForNewOa("请输入邮寄地址");
                return null;
            }
        }
        // The note is optional. It is copied only when the note row has been bound and its field
        // holds a value.
        if (newOaComputerApplyReasonViewHolder != null && EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt)) {
            Editable editableText1 = newOaComputerApplyReasonViewHolder.computerAppyTaskEt.getEditableText();
            if (editableText1 != null) {
                postData.msg = editableText1.toString();
            }
        }

        // An empty ApplicationAddReq is attached to every request that passes validation.
        request.applicationAddReq = new ApplicationAddReq();

        //确保附件图片不超过10MB
        if (!checkImgNoError(postData)){
            return null;
        }

        return request;
    }



    /**
     * Gets the image paths from picPathsOrSaved, using the row's adapter, the saved attachment
     * JSON (null without a returned application) and the url-to-name map. It names each path from
     * the map, falling back to the last segment, and rejects local files over 10 MB with 0-based
     * indices. It returns false after a toast and true otherwise.
     */
    private boolean checkImgNoError(NewOaCommon01ApplyRequest.DataBean dataBean) {
        String saved = null != detailsResponse && null != detailsResponse.application ? detailsResponse.application.attachment : null;
        List<String> picInfoList = picPathsOrSaved(newOaComputerAddPicAdapter, saved, stringStringMap);
        List<NewOaEngravingStampReApply.PicInfo> picInfoList1 = new ArrayList<>();
        for (String s : picInfoList) {
            NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
            String[] pathParts = s.split("/");
            if (pathParts.length > 0) {
                if (stringStringMap.get(s) != null) {
                    picInfo.name = stringStringMap.get(s);
                } else {
                    picInfo.name = pathParts[pathParts.length - 1];
                }
            }
            picInfo.url = s;
            picInfoList1.add(picInfo);
        }

        //判断是否有超过10M图片
        List<Integer> have10MUrl = new ArrayList<>();
        int actualSize = picInfoList.size();
        for (int i = 0; i < actualSize; i++) {
            String url = picInfoList.get(i);
            if (!url.contains("http")) {
                if (FileUtil.isMoreThanManyBits(url, 10 * 1024 * 1024)) {
                    have10MUrl.add(i);
                }
            }
        }


        //错误显示
        int have10MUrlSize = have10MUrl.size();
        if (have10MUrlSize > 0) {
            String bigPic = "";
            for (int i = 0; i < have10MUrlSize; i++) {
                if (i == 0) {
                    bigPic = bigPic + have10MUrl.get(i);
                } else {
                    bigPic = bigPic + "、" + have10MUrl.get(i);
                }
            }

            ToastAlert.showLong(context, "图片" + bigPic + "超过了10MB");
            return false;
        }


        // An empty image list or a null bean leaves fileList untouched.
        if (picInfoList1.size() > 0 && dataBean != null) {
            dataBean.fileList = picInfoList1;
        }

        return true;
    }

    /**
     * Stores the user data and its userInfoDto, then runs viewConfig(false) to pick the default
     * seal source and fill the companies. The seal-source row must already be bound.
     */
    public void setNewOaBusinessUserDataResponse(NewOaBusinessUserDataResponse response) {
        this.newOaBusinessUserDataResponse = response;
        userInfoDto = newOaBusinessUserDataResponse.userInfoDto;
        viewConfig(false);
    }

    /**
     * With false, the default radio index comes from isHead (2 gives index 2, 4 gives index 1,
     * anything else index 0) and every entry's company is refreshed. With true, used after a radio
     * change, only the branch row is updated. Hiding the branch also clears its tag and text, so
     * no earlier choice stays on screen.
     */
    public void viewConfig(boolean isSetSealAttributionUse) {
        if (!isSetSealAttributionUse) {
            if (userInfoDto.isHead == 2) {
                newOaStampWhereFromViewHolderV2.setSelected(2, true);
            } else {
                if (userInfoDto.isHead == 4) {
                    newOaStampWhereFromViewHolderV2.setSelected(1, true);
                } else {
                    newOaStampWhereFromViewHolderV2.setSelected(0, true);
                }
            }
        }
        if (viewBranchSchool()) {
            newOaStampWhereFromViewHolderV2.branchNameLl.setVisibility(View.VISIBLE);
        } else {
            newOaStampWhereFromViewHolderV2.branchNameLl.setVisibility(View.GONE);
            newOaStampWhereFromViewHolderV2.selectBranchSchool.setTag(null);
            newOaStampWhereFromViewHolderV2.selectBranchSchool.setText("");
        }
        if (!isSetSealAttributionUse) {
            configCompanyNameAndSealType();
        }
    }

    /**
     * For every use entry it sets isViewSealType to true, shows the seal-type row and resets the
     * company from the current radio index. It does nothing until the use group has been bound.
     */
    private void configCompanyNameAndSealType() {
        if (newOaInsertViewGroupViewHolderForUseDetail != null) {
            NewOaBusinessUserDataResponse.UserBelong companyList = newOaBusinessUserDataResponse.userBelong;
            NewOaBusinessUserDataResponse.UserBelong headCompony = newOaBusinessUserDataResponse.headCompony;
            NewOaBusinessUserDataResponse.UserBelong wxCompony = newOaBusinessUserDataResponse.wxCompony;

            LinearLayout useLl = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
            int useDetailsNum = useLl.getChildCount();
            if (useDetailsNum > 0) {
                for (int i = 0; i < useDetailsNum; i++) {
                    View view = useLl.getChildAt(i);
                    Object tag = view.getTag();
                    if (tag != null) {
                        NewOaStampUseDetailsOfficialBusinessViewHolder vh = (NewOaStampUseDetailsOfficialBusinessViewHolder) tag;

                        isViewSealType = true;
                        vh.sealTypeLl.setVisibility(View.VISIBLE);

                        setCompanyName(vh.selectCompanyCaseTv, companyList, headCompony, wxCompony);
                    } else {
                        ToastAlert.showShortForNewOa("设置失败,请重试");
                    }

                }
            }
        }
    }

    /**
     * Chooses the company by isHead and radio index. With isHead 2: index 0 uses headCompony, 1
     * wxCompony and 2 userBelong. With isHead 4: 0 headCompony, 1 userBelong, and 2 clears the
     * field. Otherwise: 0 userBelong, 1 wxCompony, and 2 clears the field. A cleared field must be
     * filled by hand before submission.
     */
    private void setCompanyName(TextView tv, NewOaBusinessUserDataResponse.UserBelong companyList, NewOaBusinessUserDataResponse.UserBelong headCompony, NewOaBusinessUserDataResponse.UserBelong wxCompony) {
        if (newOaBusinessUserDataResponse != null) {
            int isHead = newOaBusinessUserDataResponse.userInfoDto.isHead;
            int whitchBeSelected = newOaStampWhereFromViewHolderV2.getWhitchBeSelected();
            ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = new ApproveNewOaCompanyListResponse.NewOaCompanyInfo();

            if (isHead == 2) {
                switch (whitchBeSelected) {
                    case 0:
                        newOaCompanyInfo.companyName = headCompony.companyName;
                        newOaCompanyInfo.companyCode = headCompony.companyCode;
                        tv.setTag(newOaCompanyInfo);
                        tv.setText(newOaCompanyInfo.companyName);
                        break;
                    case 1:
                        newOaCompanyInfo.companyName = wxCompony.companyName;
                        newOaCompanyInfo.companyCode = wxCompony.companyCode;
                        tv.setTag(newOaCompanyInfo);
                        tv.setText(newOaCompanyInfo.companyName);
                        break;
                    case 2:
                        newOaCompanyInfo.companyName = companyList.companyName;
                        newOaCompanyInfo.companyCode = companyList.companyCode;
                        tv.setTag(newOaCompanyInfo);
                        tv.setText(newOaCompanyInfo.companyName);
                        break;

                }
            } else if (isHead == 4) {
                switch (whitchBeSelected) {
                    case 0:
                        newOaCompanyInfo.companyName = headCompony.companyName;
                        newOaCompanyInfo.companyCode = headCompony.companyCode;
                        tv.setTag(newOaCompanyInfo);
                        tv.setText(newOaCompanyInfo.companyName);
                        break;
                    case 1:
                        newOaCompanyInfo.companyName = companyList.companyName;
                        newOaCompanyInfo.companyCode = companyList.companyCode;
                        tv.setTag(newOaCompanyInfo);
                        tv.setText(newOaCompanyInfo.companyName);
                        break;
                    case 2:
                        tv.setTag(null);
                        tv.setText(null);
                        break;

                }
            } else {
                //其他人
                switch (whitchBeSelected) {
                    case 0:
                        newOaCompanyInfo.companyName = companyList.companyName;
                        newOaCompanyInfo.companyCode = companyList.companyCode;
                        tv.setTag(newOaCompanyInfo);
                        tv.setText(newOaCompanyInfo.companyName);
                        break;
                    case 1:
                        newOaCompanyInfo.companyName = wxCompony.companyName;
                        newOaCompanyInfo.companyCode = wxCompony.companyCode;
                        tv.setTag(newOaCompanyInfo);
                        tv.setText(newOaCompanyInfo.companyName);
                        break;
                    case 2:
                        tv.setTag(null);
                        tv.setText(null);
                        break;

                }
            }
        }
    }

    //判断是否显示分校信息
    private boolean viewBranchSchool() {
        return userInfoDto.isHead != 2 && (newOaStampWhereFromViewHolderV2.getWhitchBeSelected() == 2);
    }

    private void initData() {
        createTypeList();
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case Type.HEAD:
                View head = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(head);
                break;
            case Type.RADIO_TITLE:
                View numType = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                holder = new NewOaNumTypeViewHolder(numType);
                break;
            case Type.RADIOBTN_INPUT://"印章用于哪里?" 明细
                View newOaStampWhereFromV2 = LayoutInflater.from(context).inflate(R.layout.newoa_seal_use_case_for_officialbusiness_v2, parent, false);
                holder = new NewOaStampWhereFromForOfficialBusinessViewHolderV2(newOaStampWhereFromV2);
                break;
            case Type.ITEM_TWO:
                View newOaCComputerApplyReason = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(newOaCComputerApplyReason);
                break;
            case Type.INSERTVIEWGROUP:
                View insertView2 = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                holder = new NewOaInsertViewGroupViewHolder(insertView2);
                ((NewOaInsertViewGroupViewHolder) holder).type = 1;
                break;
            case Type.ADDBUTTON:
                View addButton2 = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                holder = new NewOaStampAddButtonViewHolder(addButton2);
                break;
            case Type.INSERTVIEWGROUP1:
                View insertView3 = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                holder = new NewOaInsertViewGroupViewHolder(insertView3);
                ((NewOaInsertViewGroupViewHolder) holder).type = 2;
                break;
            case Type.ADDBUTTON1:
                View addButton3 = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                holder = new NewOaStampAddButtonViewHolder(addButton3);
                break;
            case Type.UPDATEFILE:
                View upDateFile = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                holder = new NewOaUpDateFileViewHolder(upDateFile);
                break;
            case Type.MUILTINPUTITEM:
                View muiltInputItemView = LayoutInflater.from(context).inflate(R.layout.muilt_input_item, parent, false);
                holder = new MuiltInputItemViewHolder(muiltInputItemView);
                break;
            case Type.SQRANDTEL:
                View sqrandteljsr = LayoutInflater.from(context).inflate(R.layout.fenxiao_zizhi_banli_shoujianren, parent, false);
                holder = new FenXiaoZiZhiBanLiShouJianRenViewHolder(sqrandteljsr);
                break;


        }

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The header always shows the signed-in user. Tapping it opens the person screen with a
        // follow item that carries only that userId.
        if (holder instanceof ApproveHeadViewHolder) {
            approveHeadViewBean = (ApproveHeadViewHolder) holder;
            approveHeadViewBean.statusTv.setVisibility(View.GONE);
            User user = BeanManager.getInstance().getUserInfo();

            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewBean.circleImageView);
            approveHeadViewBean.userNameTv.setText(user.userName);
            approveHeadViewBean.getRootView().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem followData = new FollowDataResponse.FollowDataItem();
                    followData.userId = user.userId;
                    intent.putExtra("personInfo", followData);
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("公事用章申请");
        } else if (holder instanceof NewOaStampWhereFromForOfficialBusinessViewHolderV2) {
            // Keeps this holder and wires the branch picker, the seal-category picker, the
            // seal-source radio listener and the reason counter. All of them run again on every
            // rebind.
            newOaStampWhereFromViewHolderV2 = (NewOaStampWhereFromForOfficialBusinessViewHolderV2) holder;
            newOaStampWhereFromViewHolderV2.selectBranchSchool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int whitchBeSelected = newOaStampWhereFromViewHolderV2.getWhitchBeSelected();


                    // Radio index 0 sends 1, index 1 sends 4 and index 2 sends 2 to the branch
                    // list. With no index selected the value stays -1.
                    int whitchToJump = -1;
                    switch (whitchBeSelected) {
                        case 0:
                            whitchToJump = 1;
                            break;
                        case 1:
                            whitchToJump = 4;
                            break;
                        case 2:
                            whitchToJump = 2;
                            break;

                    }


                    Intent intent = new Intent(mContext, BranchSchoolListActivity.class);
                    intent.putExtra("whitchBeSelected", whitchToJump);
                    intent.putExtra("isSchool", true);
                    mContext.startActivity(intent);
                }
            });

            //获取印章类型
            OnClickSubscribeUtils.clickSubscribe1s(newOaStampWhereFromViewHolderV2.stampType, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    List<String> list = new ArrayList<>();
                    list.add("非财务章/人名章");
                    list.add("财务章/人名章");
                    SelectBtnUtils.showSelectPage(list, context, new SelectBtnUtils.SelectListener() {
                        @Override
                        public void getSelectResult(int whitchSelected, String str) {

                            newOaStampWhereFromViewHolderV2.stampType.setText(list.get(whitchSelected));
                            // Picking the same category as before keeps the seal type of every
                            // entry. A change clears every entry's seal type, because the
                            // seal-type picker's list depends on the category.
                            if ((whitchSelected == 0 && selectSealType == 1) || (whitchSelected == 1 && selectSealType == 2)) {
                                //与旧的一致
                            } else {
                                if (whitchSelected == 0) {
                                    //非财务章
                                    selectSealType = 1;
                                } else {
                                    selectSealType = 2;
                                }

                                // Since the category is now 1 or 2, this always makes
                                // isViewSealType true while isViewStampStyle holds, so the
                                // seal-type rows become visible.
                                if (isViewStampStyle) {
                                    //显示印章样式,那就看是不是已经设定过
                                    if (selectSealType == -1) {
                                        //没有选择过,不显示
                                        isViewSealType = false;
                                    } else {
                                        isViewSealType = true;
                                    }
                                } else {
                                    isViewSealType = true;
                                }

                                if (selectSealType != -1 && newOaInsertViewGroupViewHolderForUseDetail != null) {
                                    //清除已选的印章类型
                                    LinearLayout useLl = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
                                    int useDetailsNum = useLl.getChildCount();
                                    if (useDetailsNum > 0) {
                                        for (int i = 0; i < useDetailsNum; i++) {
                                            View view = useLl.getChildAt(i);
                                            Object tag = view.getTag();
                                            if (tag != null) {
                                                NewOaStampUseDetailsOfficialBusinessViewHolder vh = (NewOaStampUseDetailsOfficialBusinessViewHolder) tag;
                                                vh.stampTypeTv.setText("");
                                                vh.stampTypeTv.setTag(null);
                                                if (isViewSealType) {
                                                    vh.sealTypeLl.setVisibility(View.VISIBLE);
                                                } else {
                                                    vh.sealTypeLl.setVisibility(View.GONE);
                                                }
                                            } else {
                                                ToastAlert.showShortForNewOa("设置失败,请重试");
                                            }

                                        }
                                    }
                                }

                            }
                        }
                    });
                }
            });


            // After a seal-source change, viewConfig(true) only updates the branch row. Each
            // entry's company is then recomputed for the new index and its seal-type row
            // visibility reapplied.
            newOaStampWhereFromViewHolderV2.setSelectButtonListener(new NewOaStampWhereFromForOfficialBusinessViewHolderV2.SelectButtonListener() {
                @Override
                public void whitchBeSelected(int whitchSelected) {
                    viewConfig(true);


                    if (isViewStampStyle) {
                        //显示印章样式,那就看是不是已经设定过
                        if (selectSealType == -1) {
                            //没有选择过,不显示
                            isViewSealType = false;
                        } else {
                            isViewSealType = true;
                        }
                    } else {
                        isViewSealType = true;
                    }

                    if (newOaInsertViewGroupViewHolderForUseDetail != null) {

                        //重新设置所属公司
                        LinearLayout useLl = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
                        int useDetailsNum = useLl.getChildCount();
                        if (useDetailsNum > 0) {
                            for (int i = 0; i < useDetailsNum; i++) {
                                View view = useLl.getChildAt(i);
                                Object tag = view.getTag();
                                if (tag != null) {
                                    NewOaStampUseDetailsOfficialBusinessViewHolder vh = (NewOaStampUseDetailsOfficialBusinessViewHolder) tag;
                                    setCompanyName(vh.selectCompanyCaseTv);
                                    if (isViewSealType) {
                                        vh.sealTypeLl.setVisibility(View.VISIBLE);
                                    } else {
                                        vh.sealTypeLl.setVisibility(View.GONE);
                                    }
                                } else {
                                    ToastAlert.showShortForNewOa("设置失败,请重试");
                                }

                            }
                        }
                    }
                }
            });


            // The counter tracks a limit of 200, and the LengthFilter enforces the same
            // 200-character cap on input.
            TextWatcherUtils.setListener(newOaStampWhereFromViewHolderV2.stampUseCaseEt, 200, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String s) {
                    newOaStampWhereFromViewHolderV2.reasonWordaccountTv.setText(spannableStringBuilder);
                }
            });
            //控制输入长度
            InputFilter[] filters = {TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)};
            newOaStampWhereFromViewHolderV2.stampUseCaseEt.setFilters(filters);

            // The stored branch name is written back on rebind, so the branch field keeps what was
            // chosen before.
            if (branchSchoolName != null && !"".equals(branchSchoolName)) {
                newOaStampWhereFromViewHolderV2.selectBranchSchool.setText(branchSchoolName);
            }
        }


        // The label and tag come from comparing the position with the add-button positions saved
        // by createTypeList: tag 1 adds a use entry and tag 2 adds a file entry. These positions
        // stay fixed because the optional recipient row comes after them.
        if (holder instanceof NewOaStampAddButtonViewHolder) {
            NewOaStampAddButtonViewHolder vh = (NewOaStampAddButtonViewHolder) holder;

            if (addUseDetailsFristPosition == position) {
                vh.commentTv.setText("添加印章使用明细");
                vh.addUseDetails.setTag(1);
            } else {
                if (addFileDetailsFristPosition == position) {
                    vh.commentTv.setText("添加用印文件明细");
                    vh.addUseDetails.setTag(2);
                }
            }
            vh.addUseDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is always an Integer here, because both add-button positions set one
                    // before the listener can fire.
                    int type = (Integer) v.getTag();
                    switch (type) {
                        case 1:
                            initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                            break;
                        case 2:
                            initView(newOaInsertViewGroupViewHolderForFileDetail, true, null);
                            break;
                    }
                }
            });

        } else if (holder instanceof NewOaInsertViewGroupViewHolder) {

            // Type 1 creates the use group's first entry only on the first bind. Type 2 does the
            // same for files and, in copy mode, refills the returned files. sealFiles is set to
            // null afterwards so later rebinds do not append them again.
            NewOaInsertViewGroupViewHolder insertHolder = (NewOaInsertViewGroupViewHolder) holder;
            switch (insertHolder.type) {
                case 1:
                    //用印明细
                    if (isFristUserDetails) {
                        isFristUserDetails = false;
                        newOaInsertViewGroupViewHolderForUseDetail = insertHolder;
                        fristNewOaStampUseDetailsViewHolder = initViewForUseDetails(insertHolder, true, null);

                    }

                    break;
                case 2:
                    if (isFristUserFileDetails) {
                        isFristUserFileDetails = false;
                        newOaInsertViewGroupViewHolderForFileDetail = insertHolder;
                        fristNewOaStampFileDetailsViewHolder = initView(insertHolder, true, null);
                    }

                    if (detailsResponse != null && detailsResponse.data != null) {
                        if (detailsResponse.data.sealFiles != null && "COPY_FOR_COMMIT".equals(status)) {
                            // i acts as a first-item flag. Starting at 1, it routes the first
                            // returned file into the existing entry, then turns 0 so every later
                            // file appends a new entry.
                            int i = 1;
                            for (NewOaOfficialBusinessCommitReApply.SealFileDetail entity : detailsResponse.data.sealFiles) {
                                NewOaStampFileDetailsViewHolder fileDetailsHolder;
                                if (i != 0) {
                                    fileDetailsHolder = fristNewOaStampFileDetailsViewHolder;
                                    i = 0;
                                } else {
                                    fileDetailsHolder = initView(newOaInsertViewGroupViewHolderForFileDetail, true, null);
                                }
                                //设置文件头
                                fileDetailsHolder.fileTitleEt.setText(entity.fileTitle);
                                //设置份数
                                fileDetailsHolder.numberEt.setText(entity.num + "");
                                //设置文件版本要求  1.电子 版 2.纸质版
                                int whitchToSelect = 0;
                                // versionKey 1 selects index 0 and 2 selects index 1. Any other
                                // key leaves the version unselected, so submission will ask for
                                // it.
                                switch (entity.versionKey) {
                                    case 1:
                                        whitchToSelect = 0;
                                        fileDetailsHolder.setSelected(whitchToSelect, true);
                                        break;
                                    case 2:
                                        whitchToSelect = 1;
                                        fileDetailsHolder.setSelected(whitchToSelect, true);
                                        break;
                                }
                                //添加图片
                                List<NewOaOfficialBusinessCommitReApply.PicInfo> picInfoList = entity.attachmentList;
                                List<String> tempPicList = new ArrayList<>();
                                for (NewOaOfficialBusinessCommitReApply.PicInfo pic : picInfoList) {
                                    tempPicList.add(pic.url);
                                }
                                // This is the per-entry adapter that getNewOaAddPicAdapter
                                // attached to this recycler, so the returned urls go to that entry
                                // only.
                                NewOaAddPicAdapter adapter = (NewOaAddPicAdapter) fileDetailsHolder.recycleview.getAdapter();
                                adapter.rechangePicInfo(tempPicList);
                            }
                            detailsResponse.data.sealFiles=null;
                        }
                    }

                    break;
            }

        }else if(holder instanceof MuiltInputItemViewHolder){
            muiltInputItemViewHolder = (MuiltInputItemViewHolder) holder;
            muiltInputItemViewHolder.selectLl.setVisibility(View.VISIBLE);
            muiltInputItemViewHolder.selectTitleTv.setText("是否需要邮寄");
            muiltInputItemViewHolder.selecttv0.setText("是");
            muiltInputItemViewHolder.selecttv1.setText("否");

            muiltInputItemViewHolder.setOnItemClickListener(new MuiltInputItemViewHolder.OnItemClickListener() {
                @Override
                public void clickItem(int whitchSelect) {

                    // Index 0 ("是") turns mail on and index 1 turns it off. Either way the row
                    // list is rebuilt and refreshed, which adds or removes the recipient row just
                    // before the attachment row.
                    switch (whitchSelect) {
                        case 1:
                            isNeedMail = false;
                            createTypeList();
                            notifyDataSetChanged();
                            break;
                        case 0:
                            isNeedMail = true;
                            createTypeList();
                            notifyDataSetChanged();
                            break;
                    }
                }
            });

            //回填是否需要邮寄,只使用一次
            if (detailsResponse != null && detailsResponse.data != null) {
                if (detailsResponse.data.needPost != null) {
                    int whitchSelected =  detailsResponse.data.needPost;
                    switch (whitchSelected) {
                        case 1:
                            muiltInputItemViewHolder.setSelected(0, true);
                            break;
                        case 2:
                            muiltInputItemViewHolder.setSelected(1, true);
                            break;
                    }
                    detailsResponse.data.needPost = null;
                }
            }
        }else if(holder instanceof FenXiaoZiZhiBanLiShouJianRenViewHolder){
            fenXiaoZiZhiBanLiShouJianRenViewHolder = (FenXiaoZiZhiBanLiShouJianRenViewHolder) holder;
            fenXiaoZiZhiBanLiShouJianRenViewHolder.select_sqr_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the staff picker for a single choice with request code 1. The context
                    // must be a BaseActivity for the cast.
                    Intent intent = new Intent(context, NewSelectStaffActivity.class);
                    intent.putExtra("head_title", "选择收件人");
                    intent.putExtra("people", 6);
                    intent.putExtra("hideName",true);
                    intent.putExtra("isFromMemberManager",true);
                    intent.putExtra("from","MemberManageActivity");
                    intent.putExtra("is_multiple_choice", false);
                    ((BaseActivity) context).startActivityForResult(intent, 1);

                }
            });
            //设置不可用
            fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et.setEnabled(false);
            fenXiaoZiZhiBanLiShouJianRenViewHolder.sqr_ll.setVisibility(View.VISIBLE);
            fenXiaoZiZhiBanLiShouJianRenViewHolder.sqr_select_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Turning self on makes the signed-in user the recipient and shows them.
                    // Turning it off clears the display and sets jsrInfo to null, so submission
                    // will ask for a recipient again.
                    isSelf = !isSelf;
                    if (isSelf) {
                        fenXiaoZiZhiBanLiShouJianRenViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
                        User userInfo = BeanManager.getInstance().getUserInfo();
                        setNameAndPic(userInfo.userAvatar, userInfo.userName, userInfo.userMobile);
                        jsrInfo = userInfo;
                    } else {
                        fenXiaoZiZhiBanLiShouJianRenViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
                        cancelNameAndPic();
                        jsrInfo = null;
                    }

                }
            });

            //回填收件人信息,只使用一次
            if (detailsResponse != null && detailsResponse.data != null && jsrInfo == null) {
                {
                    jsrInfo = new User();
                    if (detailsResponse.data.postAvatar != null) {
                        jsrInfo.userAvatar = detailsResponse.data.postAvatar;
                    }
                    detailsResponse.data.postAvatar = null;

                    if (detailsResponse.data.postUsercode != null) {
                        jsrInfo.staffNo = detailsResponse.data.postUsercode;
                    }
                    detailsResponse.data.postUsercode = null;
                    if (detailsResponse.data.postUsername != null) {
                        jsrInfo.userName = detailsResponse.data.postUsername;
                    }
                    detailsResponse.data.postUsername = null;

                    if (detailsResponse.data.postPhone != null) {
                        jsrInfo.userMobile = detailsResponse.data.postPhone + "";
                    }
                    detailsResponse.data.postPhone = null;

                    try {
                        if (detailsResponse.data.postUserid != null) {
                            jsrInfo.userId = Long.parseLong(detailsResponse.data.postUserid);
                        }
                        detailsResponse.data.postUserid = null;
                    } catch (Exception e) {

                    }

                    if (detailsResponse.data.postAddr != null) {
                        // The self icon is set by comparing the refilled userId with the signed-in
                        // user. The whole recipient display is shown only when a returned address
                        // exists.
                        if (BeanManager.getInstance().getUserInfo().userId != (jsrInfo.userId)) {
                            fenXiaoZiZhiBanLiShouJianRenViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
                            isSelf = false;
                        } else {
                            fenXiaoZiZhiBanLiShouJianRenViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
                            isSelf = true;
                        }

                        //设置显示
                        fenXiaoZiZhiBanLiShouJianRenViewHolder.person_ll.setVisibility(View.VISIBLE);
                        fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et.setText(jsrInfo.userMobile);
                        fenXiaoZiZhiBanLiShouJianRenViewHolder.jsr_select_tv.setHint("");
                        GlideUtils.setNetImage(context, jsrInfo.userAvatar, fenXiaoZiZhiBanLiShouJianRenViewHolder.pic_civ);
                        fenXiaoZiZhiBanLiShouJianRenViewHolder.select_sqr_tv.setText(jsrInfo.userName);
                        fenXiaoZiZhiBanLiShouJianRenViewHolder.yjdz_et.setText(detailsResponse.data.postAddr);
                        detailsResponse.data.postAddr = null;

                    }
                }
            }
        }else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            // The note row is optional: its star is hidden, the hint marks it as skippable and the
            // counter starts at 0/200.
            newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) holder;
            newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("备注");
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("可不填");
            newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/200");
            newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.VISIBLE);
            newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.GONE);
            TextWatcherUtils.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 200, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String s) {
                    newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(spannableStringBuilder);
                }
            });
            //控制输入长度
            InputFilter[] filters3 = {TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)};
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(filters3);

            // The note is refilled only in copy mode, and msg is then set to null so later rebinds
            // keep the user's text.
            if (detailsResponse != null && detailsResponse.data != null && detailsResponse.data.msg != null && "COPY_FOR_COMMIT".equals(status)) {
                if (newOaComputerApplyReasonViewHolder != null) {
                    newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(detailsResponse.data.msg);
                }
                detailsResponse.data.msg = null;
            }
        } else if (holder instanceof NewOaUpDateFileViewHolder) {
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("附件");//附件

            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
            // The shared attachment adapter is created once, with a 4-column grid. Later rebinds
            // reuse it, so its decoration is not added twice.
            if (newOaComputerAddPicAdapter == null) {


                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(gridLayoutManager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }
            // The returned attachment JSON array is parsed once. Each object's url goes to the
            // adapter, and its name is recorded in the url-to-name map. A parse failure prints the
            // error, and the adapter is left unchanged unless setPicPathList already ran.
            if (detailsResponse != null && detailsResponse.application.attachment != null && isHaveUseOldPic) {
                //只有再编辑的时候从旧数据获取,其他时候都是自己的信息

                isHaveUseOldPic = false;
                String attachment = detailsResponse.application.attachment;

                List<UploadFile> stringList = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(attachment);
                    for (int i = 0, size = jsonArray.length(); i < size; i++) {
                        JSONObject itemObject = jsonArray.optJSONObject(i);
                        UploadFile uploadFile = new UploadFile();
                        uploadFile.url = itemObject.optString("url");
                        stringList.add(uploadFile);
                        String name = itemObject.optString("name");
                        stringStringMap.put(uploadFile.url,name);
                    }
                    newOaComputerAddPicAdapter.setPicPathList(stringList);

                } catch (Exception e) {
                    e.printStackTrace();

                }


            }
        }


    }

    /**
     * Stores the branch name for later rebinds and sets the entity as the tag that submission
     * reads. The seal-source row must already be bound.
     */
    public void setBranchSchoolName(NewOaFirstLevelDepartmentEntity newOaFirstLevelDepartmentEntity) {
        this.branchSchoolName = newOaFirstLevelDepartmentEntity.nodeName;
        newOaStampWhereFromViewHolderV2.selectBranchSchool.setTag(newOaFirstLevelDepartmentEntity);
        newOaStampWhereFromViewHolderV2.selectBranchSchool.setText(branchSchoolName);
    }

    /**
     * The entry is inflated without a parent, so full-width, wrap-height layout params are set
     * explicitly before it is inserted into the group.
     */
    private NewOaStampFileDetailsViewHolder getNewOaStampFileDetailsViewHolderView() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View seal_use_file_detail = LayoutInflater.from(context).inflate(R.layout.newoa_seal_use_file_detail, null);
        seal_use_file_detail.setLayoutParams(lp);
        NewOaStampFileDetailsViewHolder newOaStampFileDetailsViewHolder = new NewOaStampFileDetailsViewHolder(seal_use_file_detail);
        return newOaStampFileDetailsViewHolder;
    }


    private NewOaStampUseDetailsOfficialBusinessViewHolder getNewOaStampUseDetailsViewHolder() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View seal_use_file_detail = LayoutInflater.from(context).inflate(R.layout.newoa_seal_use_officialbusiness_detail, null);
        seal_use_file_detail.setLayoutParams(lp);
        NewOaStampUseDetailsOfficialBusinessViewHolder newOaStampUseDetailsOfficialBusinessViewHolderV2 = new NewOaStampUseDetailsOfficialBusinessViewHolder(seal_use_file_detail);
        return newOaStampUseDetailsOfficialBusinessViewHolderV2;
    }

    /**
     * Every file entry gets its own picture adapter with its own count view and a 4-column grid,
     * so the images of different entries never mix.
     */
    private NewOaAddPicAdapter getNewOaAddPicAdapter(NewOaStampFileDetailsViewHolder fileDetailsHolder) {
        RecyclerView recycleview = fileDetailsHolder.recycleview;
        NewOaAddPicAdapter adapter = new NewOaAddPicAdapter(context, fileDetailsHolder.countTv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
        recycleview.setLayoutManager(gridLayoutManager);
        recycleview.setAdapter(adapter);
        return adapter;
    }


    /**
     * Builds one file entry. With isAddNewOne true it is appended to the group; otherwise copyView
     * places it relative to oldView. Title, count, picture adapter and holder are stored as keyed
     * tags on copyIv, where the copy handler and submission look them up.
     */
    private NewOaStampFileDetailsViewHolder initView(final NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderr, boolean isAddNewOne, ImageView oldView) {
        final NewOaStampFileDetailsViewHolder fileDetailsHolder = getNewOaStampFileDetailsViewHolderView();
        fileDetailsHolder.itemTitle.setVisibility(View.VISIBLE);
        fileDetailsHolder.deleteIv.setVisibility(View.INVISIBLE);
        fileDetailsHolder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewOaFileDetails data = new NewOaFileDetails();
                EditText fileTitleEt = (EditText) v.getTag(R.id.new_oa_tag_title_et);
                data.fileTitle = fileTitleEt.getEditableText().toString();

                EditText numberEt = (EditText) v.getTag(R.id.new_oa_tag_number_et);
                String numberStr = numberEt.getEditableText().toString();
                // An empty count becomes 0 in the data object, but the copy receives the raw count
                // text, so an empty source count stays empty.
                int number = numberStr.isEmpty() ? 0 : Integer.parseInt(numberStr);
                data.filesNumber = number;

                NewOaAddPicAdapter adapter = (NewOaAddPicAdapter) v.getTag(R.id.new_oa_tag_pic_list);
                List<String> picPathList = adapter.getPicInfoList();
                data.fileList = picPathList;

                // The copy receives the same title, count, version choice and image list as the
                // source entry. The version is copied only if the source has one selected.
                NewOaStampFileDetailsViewHolder copyHolder = initView(newOaInsertViewGroupViewHolderr, false, (ImageView) v);
                copyHolder.fileTitleEt.setText(data.fileTitle);
                copyHolder.numberEt.setText(numberStr);

                NewOaStampFileDetailsViewHolder sourceHolder = (NewOaStampFileDetailsViewHolder) v.getTag(R.id.new_oa_tag_entity);

                if (sourceHolder.whitchBeSelected != -1) {
                    copyHolder.setSelected(sourceHolder.whitchBeSelected, true);
                }


                NewOaAddPicAdapter adapter1 = (NewOaAddPicAdapter) copyHolder.recycleview.getAdapter();
                adapter1.rechangePicInfo(data.fileList);

            }
        });
        fileDetailsHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v1) {
                // Deleting asks for confirmation first. The delete icon's tag is the entry's root
                // view, and that view is what gets removed from the group.
                sureBackPopw = new NCommontPopw((Activity) mContext, "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View tag = (View) v1.getTag();
                        newOaInsertViewGroupViewHolderr.removeView(tag);
                        sureBackPopw.myDismiss();
                    }
                });
            }
        });


        View viewForNewOa = fileDetailsHolder.getViewForNewOa();
        fileDetailsHolder.deleteIv.setTag(viewForNewOa);
        NewOaAddPicAdapter adapter = getNewOaAddPicAdapter(fileDetailsHolder);
        fileDetailsHolder.copyIv.setTag(R.id.new_oa_tag_title_et, fileDetailsHolder.fileTitleEt);
        fileDetailsHolder.copyIv.setTag(R.id.new_oa_tag_number_et, fileDetailsHolder.numberEt);
        fileDetailsHolder.copyIv.setTag(R.id.new_oa_tag_pic_list, adapter);
        fileDetailsHolder.copyIv.setTag(R.id.new_oa_tag_entity, fileDetailsHolder);
        if (isAddNewOne) {
            newOaInsertViewGroupViewHolderr.insertView(viewForNewOa);
        } else {
            newOaInsertViewGroupViewHolderr.copyView(oldView, viewForNewOa);

        }

        return fileDetailsHolder;
    }


    /**
     * Uses the same company table as the four-argument overload, but reads userBelong, headCompony
     * and wxCompony from the stored response itself. It does nothing until that response is set.
     */
    private void setCompanyName(TextView tv) {
        if (newOaBusinessUserDataResponse != null) {
            NewOaBusinessUserDataResponse.UserBelong companyList = newOaBusinessUserDataResponse.userBelong;
            NewOaBusinessUserDataResponse.UserBelong headCompony = newOaBusinessUserDataResponse.headCompony;
            NewOaBusinessUserDataResponse.UserBelong wxCompony = newOaBusinessUserDataResponse.wxCompony;
            if (newOaBusinessUserDataResponse != null) {
                int isHead = newOaBusinessUserDataResponse.userInfoDto.isHead;
                int whitchBeSelected = newOaStampWhereFromViewHolderV2.getWhitchBeSelected();
                ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = new ApproveNewOaCompanyListResponse.NewOaCompanyInfo();

                if (isHead == 2) {
                    switch (whitchBeSelected) {
                        case 0:
                            newOaCompanyInfo.companyName = headCompony.companyName;
                            newOaCompanyInfo.companyCode = headCompony.companyCode;
                            tv.setTag(newOaCompanyInfo);
                            tv.setText(newOaCompanyInfo.companyName);
                            break;
                        case 1:
                            newOaCompanyInfo.companyName = wxCompony.companyName;
                            newOaCompanyInfo.companyCode = wxCompony.companyCode;
                            tv.setTag(newOaCompanyInfo);
                            tv.setText(newOaCompanyInfo.companyName);
                            break;
                        case 2:
                            newOaCompanyInfo.companyName = companyList.companyName;
                            newOaCompanyInfo.companyCode = companyList.companyCode;
                            tv.setTag(newOaCompanyInfo);
                            tv.setText(newOaCompanyInfo.companyName);
                            break;

                    }
                } else if (isHead == 4) {
                    switch (whitchBeSelected) {
                        case 0:
                            newOaCompanyInfo.companyName = headCompony.companyName;
                            newOaCompanyInfo.companyCode = headCompony.companyCode;
                            tv.setTag(newOaCompanyInfo);
                            tv.setText(newOaCompanyInfo.companyName);
                            break;
                        case 1:
                            newOaCompanyInfo.companyName = companyList.companyName;
                            newOaCompanyInfo.companyCode = companyList.companyCode;
                            tv.setTag(newOaCompanyInfo);
                            tv.setText(newOaCompanyInfo.companyName);
                            break;
                        case 2:
                            tv.setTag(null);
                            tv.setText(null);
                            break;

                    }
                } else {
                    //其他人
                    switch (whitchBeSelected) {
                        case 0:
                            newOaCompanyInfo.companyName = companyList.companyName;
                            newOaCompanyInfo.companyCode = companyList.companyCode;
                            tv.setTag(newOaCompanyInfo);
                            tv.setText(newOaCompanyInfo.companyName);
                            break;
                        case 1:
                            newOaCompanyInfo.companyName = wxCompony.companyName;
                            newOaCompanyInfo.companyCode = wxCompony.companyCode;
                            tv.setTag(newOaCompanyInfo);
                            tv.setText(newOaCompanyInfo.companyName);
                            break;
                        case 2:
                            tv.setTag(null);
                            tv.setText(null);
                            break;

                    }
                }
            }


        }
    }


    //用印明细
    private NewOaStampUseDetailsOfficialBusinessViewHolder initViewForUseDetails(final NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderr, boolean isAddNewOne, ImageView oldView) {
        // Company is prefilled only for new entries (oldView null), because copies get the
        // source's company in the copy handler. isViewSealType is recomputed here from the current
        // category.
        final NewOaStampUseDetailsOfficialBusinessViewHolder useDetailsHolder = getNewOaStampUseDetailsViewHolder();
        useDetailsHolder.itemTitle.setVisibility(View.VISIBLE);
        useDetailsHolder.deleteIv.setVisibility(View.INVISIBLE);
        if (oldView == null) {
            setCompanyName(useDetailsHolder.selectCompanyCaseTv);
        }

        //获取印章的类型 非财务章 还是财务章
        if (isViewStampStyle) {
            if (selectSealType == -1) {
                isViewSealType = false;
            } else {
                isViewSealType = true;
            }
        } else {
            isViewSealType = true;
        }

        if (isViewSealType) {
            useDetailsHolder.sealTypeLl.setVisibility(View.VISIBLE);
        } else {
            useDetailsHolder.sealTypeLl.setVisibility(View.GONE);
        }


        // Remembers the tapped field before opening the company search. The chosen company comes
        // back through setCurrentSelectCompanyTextViewValue.
        useDetailsHolder.selectCompanyCaseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentSelectCompanyTextView = (TextView) v;
                Intent intent = new Intent(context, ContactResearchForNewOaActivity.class);
                intent.putExtra("parentpage", "BranchSchoolListActivity");
                ArrayList<String> list = new ArrayList<>();

                intent.putStringArrayListExtra("BranchSchoolList", list);
                intent.putExtra("title", "印章所属公司");
                intent.putExtra("isSchool", false);
                context.startActivity(intent);
            }
        });
        // The copy takes the company and seal type, both text and tag, from the source fields
        // stored on copyIv, so the copied entry passes the same submission checks.
        useDetailsHolder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewOaStampUseDetailsOfficialBusinessViewHolder copyHolder = initViewForUseDetails(newOaInsertViewGroupViewHolderr, false, (ImageView) v);
                //公司所属
                TextView tv1 = (TextView) v.getTag(R.id.new_oa_tag_company_name);
                copyHolder.selectCompanyCaseTv.setText(tv1.getText());
                copyHolder.selectCompanyCaseTv.setTag(tv1.getTag());
                //印章类型
                TextView tv2 = (TextView) v.getTag(R.id.new_oa_tag_stamp_type);
                copyHolder.stampTypeTv.setText(tv2.getText());
                copyHolder.stampTypeTv.setTag(tv2.getTag());

            }
        });
        useDetailsHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v1) {
                sureBackPopw = new NCommontPopw((Activity) mContext, "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View tag = (View) v1.getTag();
                        newOaInsertViewGroupViewHolderr.removeView(tag);
                        sureBackPopw.myDismiss();
                    }
                });
            }
        });


        // With category -1 the picker lists sealList followed by sealListF, with 1 only sealList,
        // and with 2 only sealListF. The callback indexes the same combination, so with three
        // sealList items, index 4 under -1 picks sealListF entry 1.
        useDetailsHolder.stampTypeTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                currentStampTypeTv = (TextView) v;
                List<String> list = new ArrayList<>();
                switch (selectSealType) {
                    case -1://两个列表都显示
                        for (NewOaBusinessUserDataResponse.NewOaSealCaseEntity entity : newOaBusinessUserDataResponse.sealList) {
                            list.add(entity.valueshow);
                        }
                        for (NewOaBusinessUserDataResponse.NewOaSealCaseEntity entity : newOaBusinessUserDataResponse.sealListF) {
                            list.add(entity.valueshow);
                        }
                        break;
                    case 1:
                        for (NewOaBusinessUserDataResponse.NewOaSealCaseEntity entity : newOaBusinessUserDataResponse.sealList) {
                            list.add(entity.valueshow);
                        }
                        break;
                    case 2:
                        for (NewOaBusinessUserDataResponse.NewOaSealCaseEntity entity : newOaBusinessUserDataResponse.sealListF) {
                            list.add(entity.valueshow);
                        }
                        break;
                }


                SelectBtnUtils.showSelectPage(list, context, new SelectBtnUtils.SelectListener() {
                    @Override
                    public void getSelectResult(int whitchSelected, String str) {

                        NewOaBusinessUserDataResponse.NewOaSealCaseEntity entity = null;
                        switch (selectSealType) {
                            case -1://两个列表都显示
                                List<NewOaBusinessUserDataResponse.NewOaSealCaseEntity> data = new ArrayList<>();
                                data.addAll(newOaBusinessUserDataResponse.sealList);
                                data.addAll(newOaBusinessUserDataResponse.sealListF);
                                 entity = data.get(whitchSelected);
                                break;
                            case 1:
                                 entity = newOaBusinessUserDataResponse.sealList.get(whitchSelected);
                                break;
                            case 2:
                                 entity = newOaBusinessUserDataResponse.sealListF.get(whitchSelected);
                                break;
                        }

                        // The entity is stored as the tag, because submission reads valuekey and
                        // valueshow from it.
                        currentStampTypeTv.setTag(entity);
                        currentStampTypeTv.setText(entity.valueshow);
                    }
                });

            }
        });
        View viewForNewOa = useDetailsHolder.getViewForNewOa();
        useDetailsHolder.deleteIv.setTag(viewForNewOa);

        //公司所属
        useDetailsHolder.copyIv.setTag(R.id.new_oa_tag_company_name, useDetailsHolder.selectCompanyCaseTv);
        //印章类型
        useDetailsHolder.copyIv.setTag(R.id.new_oa_tag_stamp_type, useDetailsHolder.stampTypeTv);


        if (isAddNewOne) {
            newOaInsertViewGroupViewHolderr.insertView(viewForNewOa);
        } else {
            newOaInsertViewGroupViewHolderr.copyView(oldView, viewForNewOa);
        }


        return useDetailsHolder;
    }

    /**
     * Rows in order: header 0, flow type 1, seal source 2, use group 3, its add button 4, file
     * group 5, its add button 6, mail choice 7. Then come the recipient row at 8 when mail is on,
     * the attachment row and the note row, giving 10 or 11 rows.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(Type.HEAD);
        //流程
        typeList.add(Type.RADIO_TITLE);
        //用印事由
        typeList.add(Type.RADIOBTN_INPUT);
        //用印明细
        useDetailsFristPosition = typeList.size();
        typeList.add(Type.INSERTVIEWGROUP);

        addUseDetailsFristPosition = useDetailsFristPosition + 1;
        typeList.add(Type.ADDBUTTON);
        //用印文件
        fileDetailsFristPosition = addUseDetailsFristPosition + 1;
        typeList.add(Type.INSERTVIEWGROUP1);
        addFileDetailsFristPosition = fileDetailsFristPosition + 1;
        typeList.add(Type.ADDBUTTON1);


        //是否需要邮寄
        typeList.add(Type.MUILTINPUTITEM);
        if (isNeedMail) {
            typeList.add(Type.SQRANDTEL);
        }

        //附件
        typeList.add(Type.UPDATEFILE);
        //备注
        typeList.add(Type.ITEM_TWO);

    }

    /**
     * Shows the chosen person's avatar and name and fills the phone. It requires the recipient row
     * to be bound.
     */
    public void setNameAndPic(String pic, String name, String phone) {
        fenXiaoZiZhiBanLiShouJianRenViewHolder.jsr_select_tv.setHint("");
        fenXiaoZiZhiBanLiShouJianRenViewHolder.person_ll.setVisibility(View.VISIBLE);
        fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et.setText(phone);
        GlideUtils.setNetImage(context, pic, fenXiaoZiZhiBanLiShouJianRenViewHolder.pic_civ);
        fenXiaoZiZhiBanLiShouJianRenViewHolder.select_sqr_tv.setText(name);
    }

    /**
     * Hides the person and clears the phone, leaving the address untouched.
     */
    public void cancelNameAndPic() {

        fenXiaoZiZhiBanLiShouJianRenViewHolder.jsr_select_tv.setHint("请选择");
        fenXiaoZiZhiBanLiShouJianRenViewHolder.person_ll.setVisibility(View.GONE);
        fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et.setText("");
    }

    /**
     * The Type constant stored at the position is returned directly as the view type that
     * onCreateViewHolder switches on.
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
     * View-type values for the rows. They must stay distinct, because onCreateViewHolder chooses a
     * layout by these values and bind tells groups apart by holder.type, not by these numbers.
     */
    class Type {


        public static final int HEAD = 0;//用户信息和状态通用布局
        public static final int RADIO_TITLE = 23;//流程类型
        public static final int ITEM_TWO = 26;//备注
        public static final int RADIOBTN_INPUT = 30;//用印事由
        public static final int ADDBUTTON = 33;//添加印章使用明细
        public static final int INSERTVIEWGROUP = 38;//用印明细
        public static final int INSERTVIEWGROUP1 = 37;//用印文件
        public static final int ADDBUTTON1 = 34;//添加用印文件明细
        public static final int MUILTINPUTITEM = 53;//是否需要邮寄
        public static final int SQRANDTEL = 48;//收件人和手机
        public static final int UPDATEFILE = 84;//附件

    }
}
