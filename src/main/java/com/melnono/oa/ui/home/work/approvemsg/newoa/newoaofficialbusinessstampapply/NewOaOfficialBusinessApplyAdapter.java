/*
 * Drives a fixed eight-row RecyclerView form for an official-business seal application: header,
 * flow type, seal source and reason, a use-detail container with its add button, a file-detail
 * container with its add button, and a remark. Bound row holders are kept in fields, and each
 * use-detail or file-detail entry is a standalone view inserted into one of the two container rows
 * rather than an adapter item. Flags derived from the user's isHead value, the chosen source
 * option and the chosen seal category decide which fields show and which ones submission
 * validates. Methods that touch the source row need that row bound first.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply;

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
import com.melnono.oa.manage.entity.entity.newoa.NewOaFileDetails;
import com.melnono.oa.manage.entity.entity.newoa.NewOaOfficialBusinessCommitReApply;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchForNewOaActivity;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaInsertViewGroupViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampAddButtonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampFileDetailsViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampUseDetailsOfficialBusinessViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampWhereFromForOfficialBusinessViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.BranchSchoolListActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.view.popwindow.SelectBtnUtils;
import com.wb.baselib.view.NCommontPopw;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter items never change after construction, so notifyDataSetChanged only rebinds the same
 * eight rows. The variable-length detail lists live as child views of the two container rows,
 * which is why most state here is kept in view tags and holder fields rather than in a data list.
 */
public class NewOaOfficialBusinessApplyAdapter extends BaseApprovalAdapter {
    /**
     * View-type code for each adapter position, filled once by createTypeList; getItemViewType and
     * getItemCount read nothing else.
     */
    private List<Integer> typeList = new ArrayList<>();
    private int useDetailsFristPosition = -1;//使用明细的位置
    private int fileDetailsFristPosition = -1;//文件明细的位置
    /**
     * Types 33 and 34 inflate the same button layout, so onBindViewHolder tells the two add
     * buttons apart by comparing the bound position against these two fields (4 and 6 after
     * createTypeList).
     */
    private int addUseDetailsFristPosition = -1;//添加使用明细的按钮的位置
    private int addFileDetailsFristPosition = -1;//添加文件明细的按钮的位置
    private ApproveHeadViewHolder approveHeadViewBean;
    /**
     * Assigned only when the type-30 row binds. setNewOaOfficialBusinessStampResponse, viewConfig,
     * setBranchSchoolName and submission all dereference it without a check, so they must run
     * after that row has been bound.
     */
    private NewOaStampWhereFromForOfficialBusinessViewHolder newOaStampWhereFromViewHolder;
    /**
     * Container for use-detail rows, captured on the first bind of a type-38 holder; submission,
     * configCompanyNameAndSealType and the source and category listeners all walk its children.
     */
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForUseDetail;
    /**
     * Container for file-detail rows, captured on the first bind of a type-37 holder; submission
     * and the add button insert into or read from it.
     */
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForFileDetail;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;
    /**
     * The first use-detail row, created when its container first binds; the copy prefill writes
     * the first returned entry into it instead of creating a new row.
     */
    private NewOaStampUseDetailsOfficialBusinessViewHolder fristNewOaStampUseDetailsViewHolder;
    /**
     * The first file-detail row, filled by the first returned file entry during the copy prefill
     * in onBindViewHolder.
     */
    private NewOaStampFileDetailsViewHolder fristNewOaStampFileDetailsViewHolder;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    /**
     * One field shared by both delete handlers; each confirm callback dismisses through it, so it
     * refers to the dialog most recently created by a delete click.
     */
    private NCommontPopw sureBackPopw;
    private Context mContext;
    /**
     * Name of the last branch set through setBranchSchoolName; it is written back into the branch
     * text view whenever the source row rebinds and is also the text viewConfig shows for the
     * isHead 2 default branch.
     */
    private String branchSchoolName;

    /**
     * Remembers which use-detail company field was tapped, so setCurrentSelectCompanyTextViewValue
     * can write the search result into that row; it stays null until the first tap.
     */
    private TextView currentSelectCompanyTextView;
    /**
     * Remembers which row's seal-type field opened the picker, so the selection callback writes
     * into that row.
     */
    private TextView currentStampTypeTv;

    /**
     * Each container must get exactly one starting row even if the RecyclerView rebinds it; these
     * flags flip to false on first bind so later binds skip the creation.
     */
    private boolean isFristUserDetails = true;
    private boolean isFristUserFileDetails = true;

    /**
     * When one of these flags is false, submission skips the matching field entirely instead of
     * validating it.
     */
    private boolean isViewBrancheSelect = true;//是否显示分校
    private boolean isViewStampFrom = true;//是否显示印章来源
    private boolean isViewStampStyle = true;//是否显示印章类型


    //标记已选择的印章的类型
    private int selectSealType = -1;


    //单据状态，为"COPY_FOR_COMMIT"时回填已有数据
    private String status = "";
    /**
     * Whether each use-detail row shows and requires a seal type. Wherever it is derived: if the
     * category row is shown, it is true only once a category is chosen; if the category row is
     * hidden, it is true. Example: category row shown and selectSealType -1 gives false, picking
     * option 2 gives true.
     */
    private boolean isViewSealType = true;

    private boolean isSetBrancheDefault = false;


    /**
     * Taken from the entry response in setNewOaBusinessUserDataResponse; its isHead value selects
     * which source, branch and category rows appear. It is null until that call.
     */
    private UserInfoDto userInfoDto;
    //入口接口返回的用户数据
    private NewOaBusinessUserDataResponse newOaBusinessUserDataResponse;

    /**
     * The type list is built here, so the item count is eight from the first layout onward.
     */
    public NewOaOfficialBusinessApplyAdapter(Context context) {
        super(context);
        this.mContext = context;
        initData();

    }

    /**
     * The data payload of the prefill response. Binding reads its fileDetails and application.msg
     * and then sets them to null, so a later rebind does not fill them a second time.
     */
    NewOaOfficialBusinessStampResponse.NewOaOfficialBusinessStampDetails newOaOfficialBusinessStampDetails;
    private NewOaOfficialBusinessStampResponse newOaOfficialBusinessStampResponse;

    /**
     * Restores a saved application into the form: source option, branch, category, reason and, for
     * COPY_FOR_COMMIT, the use-detail rows. It expects response.data to carry a sealDetail and
     * needs the source row and the first use-detail row already bound; file details and the remark
     * are filled later, when notifyDataSetChanged rebinds.
     */
    public void setNewOaOfficialBusinessStampResponse(NewOaOfficialBusinessStampResponse newOaOfficialBusinessStampResponse) {
        this.newOaOfficialBusinessStampResponse = newOaOfficialBusinessStampResponse;
        newOaOfficialBusinessStampDetails = newOaOfficialBusinessStampResponse.data;
        if (newOaOfficialBusinessStampDetails != null) {
            NewOaOfficialBusinessStampResponse.SealDetail sealDetail = newOaOfficialBusinessStampDetails.sealDetail;

            // A null sealBelong hides the source row. Value 1 selects option 0 and any other value
            // selects option 1, the reverse of the mapping submission uses (option 0 sends 1,
            // option 1 sends 2).
            if (sealDetail.sealBelong == null) {
                newOaStampWhereFromViewHolder.sealFromLl.setVisibility(View.GONE);
                isViewStampFrom = false;
            } else {
                isViewStampFrom = true;
                newOaStampWhereFromViewHolder.sealFromLl.setVisibility(View.VISIBLE);
                if (sealDetail.sealBelong == 1) {
                    newOaStampWhereFromViewHolder.setSelected(0, true);
                } else {
                    newOaStampWhereFromViewHolder.setSelected(1, true);
                }
            }

            // The branch row shows when either the code or the name is non-empty. The entity is
            // attached as the view tag, which submission requires, only when a code is present;
            // the name is always put into the text.
            if ((sealDetail.sealBelongDeptCode != null && !"".equals(sealDetail.sealBelongDeptCode))
                    ||
                    (sealDetail.sealBelongDept != null && !"".equals(sealDetail.sealBelongDept))
                    ) {
                isViewBrancheSelect = true;
                newOaStampWhereFromViewHolder.branchNameLl.setVisibility(View.VISIBLE);
                NewOaFirstLevelDepartmentEntity selectFirstLevelDepartmentEntity = new NewOaFirstLevelDepartmentEntity();
                if (sealDetail.sealBelongDeptCode != null && !"".equals(sealDetail.sealBelongDeptCode)) {
                    // The code is parsed as a long; a non-numeric code throws
                    // NumberFormatException out of this method.
                    selectFirstLevelDepartmentEntity.node = Long.parseLong(sealDetail.sealBelongDeptCode);
                    newOaStampWhereFromViewHolder.selectBranchSchool.setTag(selectFirstLevelDepartmentEntity);
                }
                selectFirstLevelDepartmentEntity.nodeName = sealDetail.sealBelongDept;
                newOaStampWhereFromViewHolder.selectBranchSchool.setText(selectFirstLevelDepartmentEntity.nodeName);
            } else {
                isViewBrancheSelect = false;
                newOaStampWhereFromViewHolder.branchNameLl.setVisibility(View.GONE);
            }

            // Only categories 1 and 2 get a label; any other non-zero value still shows the
            // category row and keeps selectSealType, but leaves the label text as it was.
            if (sealDetail.sealType != null && sealDetail.sealType != 0) {//本身有值，并且不为0（都不是）
                isViewStampStyle = true;
                selectSealType = sealDetail.sealType;
                newOaStampWhereFromViewHolder.stampTypeLl.setVisibility(View.VISIBLE);
                switch (selectSealType) {
                    case 1:
                        newOaStampWhereFromViewHolder.stampType.setText("非财务章/人名章");
                        break;
                    case 2:
                        newOaStampWhereFromViewHolder.stampType.setText("财务章/人名章");
                        break;
                }

            } else {//本身没值或为0（都不是）
                isViewStampStyle = false;
                selectSealType = -1;
                newOaStampWhereFromViewHolder.stampTypeLl.setVisibility(View.GONE);
            }

            // Same derivation as elsewhere: with category 2 restored, isViewStampStyle is true and
            // selectSealType is 2, so the rows show their seal-type field.
            if (isViewStampStyle) {
                if (selectSealType == -1) {
                    isViewSealType = false;
                } else {
                    isViewSealType = true;
                }
            } else {
                isViewSealType = true;
            }

            // The reason is restored for every status, unlike the detail rows, which are restored
            // only for COPY_FOR_COMMIT.
            newOaStampWhereFromViewHolder.stampUseCaseEt.setText(sealDetail.reason);

            if (newOaOfficialBusinessStampDetails != null
                    && newOaOfficialBusinessStampDetails.useDetail != null) {//使用明细不为空
                // The first returned entry reuses the existing first row; each later entry gets a
                // fresh row from initViewForUseDetails, whose default company name is then
                // overwritten here.
                if ("COPY_FOR_COMMIT".equals(status)) //状态为抄送
                {
                    boolean isFrist = true;
                    for (NewOaOfficialBusinessStampResponse.UseDetail useDetail : newOaOfficialBusinessStampDetails.useDetail) {
                        NewOaStampUseDetailsOfficialBusinessViewHolder newOaStampUseDetailsViewHolder;
                        // Submission reads company and seal values from view tags, not from
                        // visible text, so matching tag objects are rebuilt from each entry.
                        ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = new ApproveNewOaCompanyListResponse.NewOaCompanyInfo();
                        newOaCompanyInfo.companyCode = useDetail.companyCode;
                        newOaCompanyInfo.companyName = useDetail.companyName;
                        NewOaBusinessUserDataResponse.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaBusinessUserDataResponse.NewOaSealCaseEntity();
                        newOaSealCaseEntity.valuekey = useDetail.sealType;
                        newOaSealCaseEntity.valueshow = useDetail.sealName;

                        if (isFrist) {
                            newOaStampUseDetailsViewHolder = fristNewOaStampUseDetailsViewHolder;
                            newOaStampUseDetailsViewHolder.selectCompanyCaseTv.setText(useDetail.companyName);
                            newOaStampUseDetailsViewHolder.selectCompanyCaseTv.setTag(newOaCompanyInfo);
                            isFrist = false;
                        } else {
                            newOaStampUseDetailsViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                            newOaStampUseDetailsViewHolder.selectCompanyCaseTv.setText(useDetail.companyName);
                            newOaStampUseDetailsViewHolder.selectCompanyCaseTv.setTag(newOaCompanyInfo);
                        }
                        // With the seal type hidden, text and tag are both cleared so a hidden
                        // value is never carried over.
                        if (isViewSealType) {
                            newOaStampUseDetailsViewHolder.sealTypeLl.setVisibility(View.VISIBLE);
                            newOaStampUseDetailsViewHolder.stampTypeTv.setText(useDetail.sealName);
                            newOaStampUseDetailsViewHolder.stampTypeTv.setTag(newOaSealCaseEntity);
                        } else {
                            newOaStampUseDetailsViewHolder.sealTypeLl.setVisibility(View.GONE);
                            newOaStampUseDetailsViewHolder.stampTypeTv.setText("");
                            newOaStampUseDetailsViewHolder.stampTypeTv.setTag(null);
                        }
                    }
                }
            }
        }
        // Rebinding here is what lets the file-detail container and the remark row pick up their
        // data from the stored response.
        notifyDataSetChanged();

    }

    /**
     * Must be set before setNewOaOfficialBusinessStampResponse and before the container and remark
     * rows bind, since both compare it with COPY_FOR_COMMIT at that time.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    //设置明细公司名称数据
    public void setCurrentSelectCompanyTextViewValue(ApproveNewOaCompanyListResponse.NewOaCompanyInfo companyInfo) {
        // Without a prior tap on a company field there is no target, so the result is dropped;
        // companyInfo itself is dereferenced and must be non-null.
        if (currentSelectCompanyTextView != null) {
            currentSelectCompanyTextView.setTag(companyInfo);
            currentSelectCompanyTextView.setText(companyInfo.companyName);
        }
    }

    //提交传参
    public NewOaOfficialBusinessCommitReApply getNewOaOfficialBusinessCommitReApply() {
        //data
        NewOaOfficialBusinessCommitReApply newOaOfficialBusinessCommitReApply = new NewOaOfficialBusinessCommitReApply();
        //data的用印详情数据
        NewOaOfficialBusinessCommitReApply.SealApplication sealApplication = new NewOaOfficialBusinessCommitReApply.SealApplication();
        // Fields are validated in screen order; the first failure shows a toast and returns null,
        // so no partially filled request is returned. Option 0 sends sealBelong 1 and option 1
        // sends 2; any other index leaves it unset.
        if (isViewStampFrom) {
            int whitchBeSelected = newOaStampWhereFromViewHolder.getWhitchBeSelected();
            if (whitchBeSelected == 0) {
                sealApplication.sealBelong = 1;
            } else if (whitchBeSelected == 1) {
                sealApplication.sealBelong = 2;
            }
        }

        // Copied unconditionally, so setNewOaBusinessUserDataResponse must have run before
        // submission.
        sealApplication.deptType = newOaBusinessUserDataResponse.deptType;

        // The branch must have been chosen, because its entity is read from the view tag; the node
        // id is sent as a string, e.g. node 1024 becomes "1024".
        if (isViewBrancheSelect) {
            Object branSchoolObj = newOaStampWhereFromViewHolder.selectBranchSchool.getTag();
            if (branSchoolObj == null) {
                ToastAlert.showShortForNewOa("请选择具体分校");
                return null;
            }
            NewOaFirstLevelDepartmentEntity newOaFirstLevelDepartmentEntity = (NewOaFirstLevelDepartmentEntity) branSchoolObj;
            sealApplication.sealBelongDeptCode = newOaFirstLevelDepartmentEntity.node + "";
            sealApplication.sealBelongDept = newOaFirstLevelDepartmentEntity.nodeName;
        }

        // A category is required only while the category row is shown; selectSealType stays -1
        // until one is picked or restored.
        if (isViewStampStyle) {
            if (selectSealType == -1) {
                ToastAlert.showShortForNewOa("请选择印章类别");
                return null;
            } else {
                sealApplication.sealType = selectSealType;
            }
        }

        // The reason is required; EditTextUtils decides whether the field counts as filled.
        if (EditTextUtils.isHaveValueForEditText(newOaStampWhereFromViewHolder.stampUseCaseEt)) {
            sealApplication.reason = newOaStampWhereFromViewHolder.stampUseCaseEt.getEditableText().toString();
        } else {
            ToastAlert.showShortForNewOa("请输入用印事由");
            return null;
        }

        newOaOfficialBusinessCommitReApply.sealApplication = sealApplication;
        // Each child of the use-detail container is expected to carry its row holder as its tag; a
        // child without one aborts submission.
        LinearLayout sealDetailInsertViewGroupLl = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
        int childCount = sealDetailInsertViewGroupLl.getChildCount();
        if (childCount > 0) {
            List<NewOaOfficialBusinessCommitReApply.SealDetail> sealDetailsList = new ArrayList<>();
            for (int i = 0; i < childCount; i++) {
                NewOaOfficialBusinessCommitReApply.SealDetail sealDetail = new NewOaOfficialBusinessCommitReApply.SealDetail();
                Object object = sealDetailInsertViewGroupLl.getChildAt(i).getTag();
                NewOaStampUseDetailsOfficialBusinessViewHolder viewHolder;
                if (object != null) {
                    viewHolder = (NewOaStampUseDetailsOfficialBusinessViewHolder) object;
                } else {
                    ToastAlert.showShortForNewOa("提交失败");
                    return null;
                }
                CharSequence selectCompanyStr = viewHolder.selectCompanyCaseTv.getText();
                // The check is on the visible text and the values come from the tag; messages
                // number rows from 1, so the third row reports 印章使用明细3.
                if (selectCompanyStr == null || "".equals(selectCompanyStr.toString())) {
                    ToastAlert.showShortForNewOa("印章使用明细" + (i + 1) + "：请选择印章所属公司");
                    return null;
                }
                ApproveNewOaCompanyListResponse.NewOaCompanyInfo tag = (ApproveNewOaCompanyListResponse.NewOaCompanyInfo) viewHolder.selectCompanyCaseTv.getTag();
                sealDetail.companyCode = tag.companyCode;
                sealDetail.companyName = tag.companyName;
                // The seal type is required and sent only while the rows show it.
                if (isViewSealType) {
                    CharSequence sealTypeStr = viewHolder.stampTypeTv.getText();
                    if (sealTypeStr == null || "".equals(sealTypeStr.toString())) {
                        ToastAlert.showShortForNewOa("印章使用明细" + (i + 1) + "：请选择印章类型");
                        return null;
                    }
                    NewOaBusinessUserDataResponse.NewOaSealCaseEntity tagType = (NewOaBusinessUserDataResponse.NewOaSealCaseEntity) viewHolder.stampTypeTv.getTag();
                    sealDetail.sealName = tagType.valueshow;
                    sealDetail.sealType = tagType.valuekey;
                }
                sealDetailsList.add(sealDetail);
            }
            newOaOfficialBusinessCommitReApply.sealDetails = sealDetailsList;
        }


        // File-detail rows are read the same way: title, count and at least one attachment are
        // required for every row.
        LinearLayout fileDetailInsertViewGroupLl = newOaInsertViewGroupViewHolderForFileDetail.insertViewGroup;
        int fileChildCount = fileDetailInsertViewGroupLl.getChildCount();
        if (fileChildCount > 0) {
            List<NewOaOfficialBusinessCommitReApply.SealFileDetail> sealFileDetailList = new ArrayList<>();
            for (int i = 0; i < fileChildCount; i++) {
                NewOaOfficialBusinessCommitReApply.SealFileDetail sealFileDetail = new NewOaOfficialBusinessCommitReApply.SealFileDetail();
                Object object = fileDetailInsertViewGroupLl.getChildAt(i).getTag();
                NewOaStampFileDetailsViewHolder viewHolder;
                if (object != null) {
                    viewHolder = (NewOaStampFileDetailsViewHolder) object;
                } else {
                    ToastAlert.showShortForNewOa("提交失败");
                    return null;
                }
                if (EditTextUtils.isHaveValueForEditText(viewHolder.fileTitleEt)) {
                    sealFileDetail.fileTitle = viewHolder.fileTitleEt.getEditableText().toString();
                } else {
                    ToastAlert.showShortForNewOa("用印文件明细" + (i + 1) + "：请输入文件标题");
                    return null;
                }

                if (EditTextUtils.isHaveValueForEditText(viewHolder.numberEt)) {
                    // The count is parsed with Integer.parseInt, so the field must hold a plain
                    // integer; other text throws NumberFormatException.
                    sealFileDetail.num = Integer.parseInt(viewHolder.numberEt.getEditableText().toString());
                } else {
                    ToastAlert.showShortForNewOa("用印文件明细" + (i + 1) + "：请输入份数");
                    return null;
                }
                // initView stored the row's picture adapter on copyIv under this id; its list
                // holds both local paths and remote URLs.
                List<String> picInfoList = ((NewOaAddPicAdapter) viewHolder.copyIv.getTag(R.id.new_oa_tag_pic_list)).getPicInfoList();
                int piccount = picInfoList.size();
                if (piccount > 0) {
                    sealFileDetail.attachmentList = new ArrayList<>();
                    for (String path : picInfoList) {
                        NewOaOfficialBusinessCommitReApply.PicInfo picInfo = new NewOaOfficialBusinessCommitReApply.PicInfo();
                        // The attachment name is the last path segment, e.g. /storage/a/b.jpg
                        // gives b.jpg; the url keeps the full path.
                        String[] split = path.split("/");
                        if (split.length > 0) {
                            picInfo.name = split[split.length - 1];
                        }
                        picInfo.url = path;
                        sealFileDetail.attachmentList.add(picInfo);
                    }
                    // Only entries without "http" are checked against 10 * 1024 * 1024 =
                    // 10,485,760 bytes; offending list indexes are joined with 、, so indexes 0 and
                    // 2 give 0、2.
                    List<Integer> positioni = new ArrayList<>();
                    for (int j = 0; j < piccount; j++) {
                        String filePath = picInfoList.get(j);
                        if (!filePath.contains("http")) {
                            if (FileUtil.isMoreThanManyBits(filePath, 10 * 1024 * 1024)) {
                                positioni.add(j);
                            }
                        }
                    }
                    int size = positioni.size();
                    if (size > 0) {
                        String message = "";
                        for (int j = 0; j < size; j++) {
                            if (j == 0) {
                                message = message + positioni.get(j);
                            } else {
                                message = message + "、" + positioni.get(j);
                            }
                        }
                        ToastAlert.showLong(context, "用印文件明细" + (i + 1) + "：附件图片" + message + "超过了10MB");
                        return null;
                    }
                } else {
                    ToastAlert.showShortForNewOa("用印文件明细" + (i + 1) + "：请上传附件");
                    return null;
                }
                sealFileDetailList.add(sealFileDetail);
            }
            newOaOfficialBusinessCommitReApply.seafFiles = sealFileDetailList;
        }

        // The remark is optional; msg stays unset when the field is empty or the remark row never
        // bound.
        ApplicationAddReq applicationAddReq = new ApplicationAddReq();
        if (newOaComputerApplyReasonViewHolder != null) {
            if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt)) {
                Editable editableText = newOaComputerApplyReasonViewHolder.computerAppyTaskEt.getEditableText();
                if (editableText != null) {
                    applicationAddReq.msg = editableText.toString();
                }
            }
        }
        newOaOfficialBusinessCommitReApply.application = applicationAddReq;
        return newOaOfficialBusinessCommitReApply;
    }

    //入口接口的用户信息
    public void setNewOaBusinessUserDataResponse(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
        this.newOaBusinessUserDataResponse = newOaBusinessUserDataResponse;
        userInfoDto = this.newOaBusinessUserDataResponse.userInfoDto;
        viewConfig(false);
    }

    /**
     * Lays out the source, branch and category rows from isHead. Passing true keeps the current
     * source option; passing false resets it to the default for the user.
     */
    public void viewConfig(boolean isSealAttributionUse) {
        // Only isHead 1, 2, 3 and 5 get the source choice; every other value hides both source and
        // branch.
        if (userInfoDto.isHead == 1 || userInfoDto.isHead == 2 || userInfoDto.isHead == 3 || userInfoDto.isHead == 5) {
            if (!isSealAttributionUse) {
                isViewStampFrom = true;
                newOaStampWhereFromViewHolder.sealFromLl.setVisibility(View.VISIBLE);
                // isHead 2 defaults to option 1; 1, 3 and 5 default to option 0.
                if (userInfoDto.isHead == 2) {
                    newOaStampWhereFromViewHolder.setSelected(1, true);
                } else {
                    newOaStampWhereFromViewHolder.setSelected(0, true);
                }
            }
            // Hiding the branch also clears its tag and text, so a value chosen under another
            // source option is not submitted.
            if (viewBranchSchool()) {//显示分校
                isViewBrancheSelect = true;
                newOaStampWhereFromViewHolder.branchNameLl.setVisibility(View.VISIBLE);
            } else {//隐藏分校
                isViewBrancheSelect = false;
                newOaStampWhereFromViewHolder.branchNameLl.setVisibility(View.GONE);
                newOaStampWhereFromViewHolder.selectBranchSchool.setTag(null);
                newOaStampWhereFromViewHolder.selectBranchSchool.setText("");
            }
            // For isHead 2 the branch row is always hidden, since viewBranchSchool returns false
            // for it, so the user's first-level department becomes the branch; a firstDeptId that
            // fails to parse is swallowed and leaves the tag unset. The displayed text is
            // branchSchoolName, not firstDeptName.
            if (userInfoDto.isHead == 2) {
                if (!isViewBrancheSelect) {
                    try {
                        NewOaFirstLevelDepartmentEntity newOaFirstLevelDepartmentEntity = new NewOaFirstLevelDepartmentEntity();
                        newOaFirstLevelDepartmentEntity.node = Long.parseLong(userInfoDto.firstDeptId);
                        newOaFirstLevelDepartmentEntity.nodeName = userInfoDto.firstDeptName;
                        newOaStampWhereFromViewHolder.selectBranchSchool.setTag(newOaFirstLevelDepartmentEntity);
                        newOaStampWhereFromViewHolder.selectBranchSchool.setText(branchSchoolName);
                        isSetBrancheDefault = true;
                    } catch (Exception e) {

                    }
                }
            }
        } else {//隐藏印章来源和分校
            isViewStampFrom = false;
            newOaStampWhereFromViewHolder.sealFromLl.setVisibility(View.GONE);

            isViewBrancheSelect = false;
            newOaStampWhereFromViewHolder.branchNameLl.setVisibility(View.GONE);
        }

        // Example: isHead 3 with option 0 hides the category row, while isHead 3 with option 1, or
        // isHead 1 or 2 with either option, shows it.
        if (userInfoDto.isHead == 1 || userInfoDto.isHead == 2 || ((userInfoDto.isHead == 5 || userInfoDto.isHead == 3) && newOaStampWhereFromViewHolder.getWhitchBeSelected() == 1)) {//显示印章类型
            isViewStampStyle = true;
            newOaStampWhereFromViewHolder.stampTypeLl.setVisibility(View.VISIBLE);
        } else {//隐藏印章类型
            isViewStampStyle = false;
            newOaStampWhereFromViewHolder.stampTypeLl.setVisibility(View.GONE);
        }
        // Existing use-detail rows are refreshed after the flags change, so their company names
        // match the new source option.
        configCompanyNameAndSealType();
    }

    //将公司名称和印章类型设置正确
    private void configCompanyNameAndSealType() {
        if (newOaInsertViewGroupViewHolderForUseDetail == null) {
            return;
        }
        NewOaBusinessUserDataResponse.UserBelong userBelong = newOaBusinessUserDataResponse.userBelong;
        NewOaBusinessUserDataResponse.UserBelong headCompony = newOaBusinessUserDataResponse.headCompony;
        LinearLayout sealDetailInsertViewGroupLl = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
        int childCount = sealDetailInsertViewGroupLl.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                Object object = sealDetailInsertViewGroupLl.getChildAt(i).getTag();
                NewOaStampUseDetailsOfficialBusinessViewHolder viewHolder;
                if (object != null) {
                    viewHolder = (NewOaStampUseDetailsOfficialBusinessViewHolder) object;
                    isViewSealType = true;
                    viewHolder.sealTypeLl.setVisibility(View.VISIBLE);
                    setCompanyName(viewHolder.selectCompanyCaseTv, userBelong, headCompony);
                } else {
                    ToastAlert.showShortForNewOa("设置失败,请重试");
                }

            }
        }
    }


    /**
     * Fills a company field from the response: isHead 2 uses userBelong for option 1 and
     * headCompony for option 0; isHead 1, 3 or 5 use userBelong for option 0 and clear the field
     * for option 1, so the user must pick one; any other case uses userBelong.
     */
    private void setCompanyName(TextView textView, NewOaBusinessUserDataResponse.UserBelong userBelong, NewOaBusinessUserDataResponse.UserBelong headCompony) {
        if (newOaBusinessUserDataResponse != null) {
            UserInfoDto userInfoDto = newOaBusinessUserDataResponse.userInfoDto;
            ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = new ApproveNewOaCompanyListResponse.NewOaCompanyInfo();
            if (userInfoDto.isHead == 2 && newOaStampWhereFromViewHolder.getWhitchBeSelected() == 1) {
                newOaCompanyInfo.companyName = userBelong.companyName;
                newOaCompanyInfo.companyCode = userBelong.companyCode;
                textView.setTag(newOaCompanyInfo);
                textView.setText(newOaCompanyInfo.companyName);
            } else if (userInfoDto.isHead == 2 && newOaStampWhereFromViewHolder.getWhitchBeSelected() == 0) {//使用总公司
                newOaCompanyInfo.companyName = headCompony.companyName;
                newOaCompanyInfo.companyCode = headCompony.companyCode;
                textView.setTag(newOaCompanyInfo);
                textView.setText(newOaCompanyInfo.companyName);
            } else if (userInfoDto.isHead == 1 && newOaStampWhereFromViewHolder.getWhitchBeSelected() == 0) {
                newOaCompanyInfo.companyName = userBelong.companyName;
                newOaCompanyInfo.companyCode = userBelong.companyCode;
                textView.setTag(newOaCompanyInfo);
                textView.setText(newOaCompanyInfo.companyName);
            } else if ((userInfoDto.isHead == 5 || userInfoDto.isHead == 3) && newOaStampWhereFromViewHolder.getWhitchBeSelected() == 0) {
                newOaCompanyInfo.companyName = userBelong.companyName;
                newOaCompanyInfo.companyCode = userBelong.companyCode;
                textView.setTag(newOaCompanyInfo);
                textView.setText(newOaCompanyInfo.companyName);
            } else if (((userInfoDto.isHead == 5 || userInfoDto.isHead == 3) && newOaStampWhereFromViewHolder.getWhitchBeSelected() == 1) || (userInfoDto.isHead == 1 && newOaStampWhereFromViewHolder.getWhitchBeSelected() == 1)) {//置空
                textView.setTag(null);
                textView.setText("");
            } else {//都不是
                newOaCompanyInfo.companyName = userBelong.companyName;
                newOaCompanyInfo.companyCode = userBelong.companyCode;
                textView.setTag(newOaCompanyInfo);
                textView.setText(newOaCompanyInfo.companyName);
            }
        }
    }


    /**
     * True only when isHead is not 2 and option 1 is selected; e.g. isHead 1 with option 1 shows
     * the branch row.
     */
    private boolean viewBranchSchool() {
        if (userInfoDto.isHead != 2) {
            if (newOaStampWhereFromViewHolder.getWhitchBeSelected() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs in the constructor, so typeList is ready before the RecyclerView queries it.
     */
    private void initData() {
        createTypeList();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new ApproveHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false));
                break;
            case 30:
                holder = new NewOaStampWhereFromForOfficialBusinessViewHolder(LayoutInflater.from(context).inflate(R.layout.newoa_seal_use_case_for_officialbusiness, parent, false));
                break;
            case 33:
                holder = new NewOaStampAddButtonViewHolder(LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false));
                break;
            case 34:
                holder = new NewOaStampAddButtonViewHolder(LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false));
                break;
            case 38:
                NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder = new NewOaInsertViewGroupViewHolder(LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false));
                newOaInsertViewGroupViewHolder.type = 1;
                holder = newOaInsertViewGroupViewHolder;
                break;
            case 37:
                NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder1 = new NewOaInsertViewGroupViewHolder(LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false));
                newOaInsertViewGroupViewHolder1.type = 2;
                holder = newOaInsertViewGroupViewHolder1;
                break;
            case 26:
                holder = new NewOaComputerApplyReasonViewHolder(LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false));
                break;
            case 23:
                holder = new NewOaNumTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The header shows the logged-in user from BeanManager; tapping it opens that user's
        // profile by passing only the userId.
        if (holder instanceof ApproveHeadViewHolder) {//头部
            approveHeadViewBean = (ApproveHeadViewHolder) holder;
            approveHeadViewBean.statusTv.setVisibility(View.GONE);
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewBean.circleImageView);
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
        } else if (holder instanceof NewOaNumTypeViewHolder) {
            // The flow-type row only carries a fixed label.
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("公事用章申请");
        } else if (holder instanceof NewOaStampWhereFromForOfficialBusinessViewHolder) {
            // Every bind of this row replaces its listeners and refreshes the captured holder.
            newOaStampWhereFromViewHolder = (NewOaStampWhereFromForOfficialBusinessViewHolder) holder;
            newOaStampWhereFromViewHolder.selectBranchSchool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Option 0 opens the branch list with 1 and option 1 with 2; the chosen branch
                    // is written back through setBranchSchoolName, not through this listener.
                    int whitchBeSelected = newOaStampWhereFromViewHolder.getWhitchBeSelected();
                    int branchType = whitchBeSelected == 0 ? 1 : 2;
                    Intent intent = new Intent(context, BranchSchoolListActivity.class);
                    intent.putExtra("whitchBeSelected", branchType);
                    intent.putExtra("isSchool", true);
                    context.startActivity(intent);
                }
            });

            OnClickSubscribeUtils.clickSubscribe1s(newOaStampWhereFromViewHolder.stampType, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    List<String> staffTitleList = new ArrayList<>();
                    staffTitleList.add("非财务章/人名章");
                    staffTitleList.add("财务章/人名章");
                    // The picker's positions 0 and 1 correspond to selectSealType 1 and 2.
                    SelectBtnUtils.showSelectPage(staffTitleList, context, new SelectBtnUtils.SelectListener() {
                        @Override
                        public void getSelectResult(int position, String selectStr) {
                            newOaStampWhereFromViewHolder.stampType.setText(staffTitleList.get(position));
                            // Picking the category already in force only refreshes the label and
                            // keeps each row's seal type.
                            if ((position == 0 && selectSealType == 1) || (position == 1 && selectSealType == 2)) {
                                return;
                            }
                            if (position == 0) {
                                selectSealType = 1;
                            } else {
                                selectSealType = 2;
                            }

                            if (isViewStampStyle) {
                                if (selectSealType == -1) {
                                    isViewSealType = false;
                                } else {
                                    isViewSealType = true;
                                }
                            } else {
                                isViewSealType = true;
                            }

                            // On a real change every row's seal type is cleared, because the
                            // picker offers sealList for category 1 and sealListF for category 2,
                            // so an old choice may not belong to the new list.
                            if (selectSealType != -1) {
                                if (newOaInsertViewGroupViewHolderForUseDetail != null) {
                                    LinearLayout sealDetailInsertViewGroupLl = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
                                    int childCount = sealDetailInsertViewGroupLl.getChildCount();
                                    if (childCount > 0) {
                                        for (int i = 0; i < childCount; i++) {
                                            Object object = sealDetailInsertViewGroupLl.getChildAt(i).getTag();
                                            NewOaStampUseDetailsOfficialBusinessViewHolder viewHolder;
                                            if (object != null) {
                                                viewHolder = (NewOaStampUseDetailsOfficialBusinessViewHolder) object;
                                                viewHolder.stampTypeTv.setText("");
                                                viewHolder.stampTypeTv.setTag(null);
                                                if (isViewSealType) {
                                                    viewHolder.sealTypeLl.setVisibility(View.VISIBLE);
                                                } else {
                                                    viewHolder.sealTypeLl.setVisibility(View.GONE);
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

            // Runs on each source toggle: recomputes branch and category visibility with the same
            // rules as viewConfig, then reassigns every row's company and seal-type visibility.
            // selectSealType is kept across toggles.
            newOaStampWhereFromViewHolder.setSelectButtonListener(new NewOaStampWhereFromForOfficialBusinessViewHolder.SelectButtonListener() {
                @Override
                public void whitchBeSelected(int whitch) {
                    if (userInfoDto != null &&
                            ((userInfoDto.isHead == 1 ||
                                    userInfoDto.isHead == 5 ||
                                    userInfoDto.isHead == 3) && whitch == 1)) {//显示分校
                        // Example: isHead 5 selecting option 1 shows the branch row; isHead 2
                        // never does.
                        isViewBrancheSelect = true;
                        newOaStampWhereFromViewHolder.branchNameLl.setVisibility(View.VISIBLE);
                    } else {//隐藏分校
                        isViewBrancheSelect = false;
                        newOaStampWhereFromViewHolder.branchNameLl.setVisibility(View.GONE);
                    }

                    if (userInfoDto.isHead == 1
                            || userInfoDto.isHead == 2
                            || ((userInfoDto.isHead == 5 || userInfoDto.isHead == 3) && whitch == 1)
                    ) {
                        isViewStampStyle = true;
                        newOaStampWhereFromViewHolder.stampTypeLl.setVisibility(View.VISIBLE);
                    } else {
                        isViewStampStyle = false;
                        newOaStampWhereFromViewHolder.stampTypeLl.setVisibility(View.GONE);
                    }

                    if (isViewStampStyle) {
                        if (selectSealType == -1) {
                            isViewSealType = false;
                        } else {
                            isViewSealType = true;
                        }
                    } else {
                        isViewSealType = true;
                    }

                    if (newOaInsertViewGroupViewHolderForUseDetail != null) {//重置所有的使用公司名称数据
                        LinearLayout sealDetailInsertViewGroupLl = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
                        int childCount = sealDetailInsertViewGroupLl.getChildCount();
                        if (childCount > 0) {
                            for (int i = 0; i < childCount; i++) {
                                Object object = sealDetailInsertViewGroupLl.getChildAt(i).getTag();
                                NewOaStampUseDetailsOfficialBusinessViewHolder viewHolder;
                                if (object != null) {
                                    viewHolder = (NewOaStampUseDetailsOfficialBusinessViewHolder) object;
                                    // Uses the one-argument setCompanyName, whose rule table
                                    // differs for isHead 3 from the three-argument version used by
                                    // viewConfig.
                                    setCompanyName(viewHolder.selectCompanyCaseTv);
                                    if (isViewSealType) {
                                        viewHolder.sealTypeLl.setVisibility(View.VISIBLE);
                                    } else {
                                        viewHolder.sealTypeLl.setVisibility(View.GONE);
                                    }
                                } else {
                                    ToastAlert.showShortForNewOa("设置失败,请重试");
                                }

                            }
                        }
                    }
                }
            });

            // Updates the counter as the reason changes; the LengthFilter below also caps input at
            // 200 characters.
            TextWatcherUtils.setListener(newOaStampWhereFromViewHolder.stampUseCaseEt, 200, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String content) {
                    newOaStampWhereFromViewHolder.reasonWordaccountTv.setText(spannableStringBuilder);
                }
            });
            newOaStampWhereFromViewHolder.stampUseCaseEt.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)});

            // Restores the branch text after a rebind; the tag set by setBranchSchoolName stays on
            // the view.
            if (branchSchoolName != null && !"".equals(branchSchoolName)) {
                newOaStampWhereFromViewHolder.selectBranchSchool.setText(branchSchoolName);
            }
        }

        if (holder instanceof NewOaStampAddButtonViewHolder) {//添加按钮
            NewOaStampAddButtonViewHolder newOaStampAddButtonViewHolder = (NewOaStampAddButtonViewHolder) holder;
            // The button's tag (1 or 2) tells the shared click handler which container receives
            // the new row.
            if (addUseDetailsFristPosition == position) {
                newOaStampAddButtonViewHolder.commentTv.setText("添加印章使用明细");
                newOaStampAddButtonViewHolder.addUseDetails.setTag(1);
            } else if (addFileDetailsFristPosition == position) {
                newOaStampAddButtonViewHolder.commentTv.setText("添加用印文件明细");
                newOaStampAddButtonViewHolder.addUseDetails.setTag(2);
            }

            newOaStampAddButtonViewHolder.addUseDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tag 1 appends a use-detail row and tag 2 a file-detail row; both use the
                    // container captured on first bind.
                    int tag = (int) v.getTag();
                    switch (tag) {
                        case 1:
                            initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                            break;
                        case 2:
                            initView(newOaInsertViewGroupViewHolderForFileDetail, true, null);
                            break;
                    }
                }
            });
        } else if (holder instanceof NewOaInsertViewGroupViewHolder) {//明细容器
            NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder = (NewOaInsertViewGroupViewHolder) holder;
            int type = newOaInsertViewGroupViewHolder.type;
            switch (type) {
                case 1:
                    // A rebound use-detail container is left alone, so rows the user added survive
                    // scrolling.
                    if (isFristUserDetails) {
                        isFristUserDetails = false;
                        newOaInsertViewGroupViewHolderForUseDetail = newOaInsertViewGroupViewHolder;
                        fristNewOaStampUseDetailsViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolder, true, null);
                    }
                    break;
                case 2:
                    if (isFristUserFileDetails) {
                        isFristUserFileDetails = false;
                        newOaInsertViewGroupViewHolderForFileDetail = newOaInsertViewGroupViewHolder;
                        fristNewOaStampFileDetailsViewHolder = initView(newOaInsertViewGroupViewHolder, true, null);
                    }

                    // File entries are copied back only for COPY_FOR_COMMIT; the first goes into
                    // the existing first row and each later one into a new row.
                    if (newOaOfficialBusinessStampDetails != null
                            && newOaOfficialBusinessStampDetails.fileDetails != null
                    ) {//文件明细不为空
                        if ("COPY_FOR_COMMIT".equals(status)) {//状态为抄送
                            boolean isFrist = true;
                            for (NewOaOfficialBusinessStampResponse.SealFileDetail fileDetail : newOaOfficialBusinessStampDetails.fileDetails) {
                                NewOaStampFileDetailsViewHolder newOaStampFileDetailsViewHolder;
                                if (isFrist) {
                                    newOaStampFileDetailsViewHolder = fristNewOaStampFileDetailsViewHolder;
                                    isFrist = false;
                                } else {
                                    newOaStampFileDetailsViewHolder = initView(newOaInsertViewGroupViewHolderForFileDetail, true, null);

                                }
                                newOaStampFileDetailsViewHolder.fileTitleEt.setText(fileDetail.fileTitle);
                                // The count becomes text, e.g. 3 becomes "3".
                                newOaStampFileDetailsViewHolder.numberEt.setText(fileDetail.num + "");
                                List<NewOaOfficialBusinessStampResponse.PicInfo> attachmentList = fileDetail.attachmentList;
                                List<String> picList = new ArrayList<>();
                                for (NewOaOfficialBusinessStampResponse.PicInfo info : attachmentList) {

                                    picList.add(info.url);
                                }
                                // The row's picture adapter receives the attachment URLs;
                                // submission later reads them back from the same adapter.
                                NewOaAddPicAdapter newOaAddPicAdapter = (NewOaAddPicAdapter) newOaStampFileDetailsViewHolder.recycleview.getAdapter();
                                newOaAddPicAdapter.rechangePicInfo(picList);
                            }
                            // Clearing the list makes the prefill run once, even though this row
                            // can bind again.
                            newOaOfficialBusinessStampDetails.fileDetails = null;
                        }
                    }
                    break;
            }
        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {//备注
            // The remark row is shown as optional: red star hidden, hint 可不填, counter starting at
            // 0/200.
            newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) holder;
            newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("备注");
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("可不填");
            newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/200");
            newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.VISIBLE);
            newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.GONE);

            TextWatcherUtils.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 200, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String content) {
                    newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(spannableStringBuilder);
                }
            });
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)});
            if (newOaOfficialBusinessStampDetails != null
                    && newOaOfficialBusinessStampDetails.application != null
                    && newOaOfficialBusinessStampDetails.application.msg != null
            ) {
                // The stored remark is put in once and then nulled, so a rebind does not overwrite
                // what the user has since typed.
                if ("COPY_FOR_COMMIT".equals(status)) {
                    if (newOaComputerApplyReasonViewHolder != null) {
                        newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(newOaOfficialBusinessStampDetails.application.msg);
                    }
                    newOaOfficialBusinessStampDetails.application.msg = null;
                }
            }
        }
    }


    /**
     * Writes a chosen branch into the source row; its entity goes into the tag that submission
     * reads. Requires the source row to be bound.
     */
    public void setBranchSchoolName(NewOaFirstLevelDepartmentEntity selectFirstLevelDepartmentEntity) {
        branchSchoolName = selectFirstLevelDepartmentEntity.nodeName;
        newOaStampWhereFromViewHolder.selectBranchSchool.setTag(selectFirstLevelDepartmentEntity);
        newOaStampWhereFromViewHolder.selectBranchSchool.setText(branchSchoolName);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions run 0 to 7, matching the order built in createTypeList.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    //获取用印文件明细独立布局
    private NewOaStampFileDetailsViewHolder getNewOaStampFileDetailsViewHolderView() {
        // The row is inflated with no parent, so explicit full-width, wrap-height layout params
        // are attached before insertion.
        RelativeLayout.LayoutParams relatelayoutparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.newoa_seal_use_file_detail, null);
        view.setLayoutParams(relatelayoutparams);
        NewOaStampFileDetailsViewHolder newOaStampFileDetailsViewHolder = new NewOaStampFileDetailsViewHolder(view);
        return newOaStampFileDetailsViewHolder;
    }

    //获取使用明细独立布局
    private NewOaStampUseDetailsOfficialBusinessViewHolder getNewOaStampUseDetailsViewHolder() {
        // Same detached inflation as the file-detail row, using the use-detail layout.
        RelativeLayout.LayoutParams relatelayoutparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.newoa_seal_use_officialbusiness_detail, null);
        view.setLayoutParams(relatelayoutparams);
        NewOaStampUseDetailsOfficialBusinessViewHolder fistNewOaStampUseDetailsViewHolder = new NewOaStampUseDetailsOfficialBusinessViewHolder(view);
        return fistNewOaStampUseDetailsViewHolder;
    }


    //创建一条文件明细，插入或复制到线性布局中
    private NewOaStampFileDetailsViewHolder initView(NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, boolean isInsertorCopy, ImageView imageView) {

        // Builds one file-detail row, wires its copy and delete icons and adds it to the
        // container: appended when isInsertorCopy is true, otherwise placed through copyView next
        // to the clicked copy icon.
        NewOaStampFileDetailsViewHolder newOaStampFileDetailsViewHolder = getNewOaStampFileDetailsViewHolderView();


        newOaStampFileDetailsViewHolder.itemTitle.setVisibility(View.VISIBLE);
        // The delete icon starts invisible, which keeps its space in the layout.
        newOaStampFileDetailsViewHolder.deleteIv.setVisibility(View.INVISIBLE);
        newOaStampFileDetailsViewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy handler reads the source row through views and the adapter stored as
                // tags on the clicked icon, so it needs no reference to the source holder.
                NewOaFileDetails newOaFileDetails = new NewOaFileDetails();
                newOaFileDetails.fileTitle = ((EditText) (v.getTag(R.id.new_oa_tag_title_et))).getEditableText().toString();
                String filesNumberStr = ((EditText) (v.getTag(R.id.new_oa_tag_number_et))).getEditableText().toString();
                // An empty count is not parsed; the copy gets the same empty text.
                if (!"".equals(filesNumberStr)) {
                    newOaFileDetails.filesNumber = Integer.parseInt(filesNumberStr);
                }
                newOaFileDetails.fileList = ((NewOaAddPicAdapter) (v.getTag(R.id.new_oa_tag_pic_list))).getPicInfoList();

                NewOaStampFileDetailsViewHolder addedNewOaStampFileDetailsViewHolder = initView(newOaInsertViewGroupViewHolder, false, (ImageView) v);
                addedNewOaStampFileDetailsViewHolder.fileTitleEt.setText(newOaFileDetails.fileTitle);
                addedNewOaStampFileDetailsViewHolder.numberEt.setText(filesNumberStr);
                NewOaAddPicAdapter newOaAddPicAdapter = (NewOaAddPicAdapter) addedNewOaStampFileDetailsViewHolder.recycleview.getAdapter();
                newOaAddPicAdapter.rechangePicInfo(newOaFileDetails.fileList);
            }
        });
        // Deletion waits for confirmation in a popup, then removes the row view stored on the
        // delete icon's tag from the container.
        newOaStampFileDetailsViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                sureBackPopw = new NCommontPopw((Activity) mContext, "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View confirmview) {
                        View tag = (View) clickedView.getTag();
                        newOaInsertViewGroupViewHolder.removeView(tag);
                        sureBackPopw.myDismiss();
                    }
                });
            }
        });

        View viewForNewOa = newOaStampFileDetailsViewHolder.getViewForNewOa();
        // These tags link the icons to their row: the delete icon holds the row's root view, and
        // the copy icon holds the title field, the count field and the picture adapter under
        // resource ids.
        newOaStampFileDetailsViewHolder.deleteIv.setTag(viewForNewOa);

        NewOaAddPicAdapter newOaAddPicAdapter = getNewOaAddPicAdapter(newOaStampFileDetailsViewHolder);
        newOaStampFileDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_title_et, newOaStampFileDetailsViewHolder.fileTitleEt);
        newOaStampFileDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_number_et, newOaStampFileDetailsViewHolder.numberEt);
        newOaStampFileDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_pic_list, newOaAddPicAdapter);
        if (isInsertorCopy) {
            newOaInsertViewGroupViewHolder.insertView(viewForNewOa);
        } else {
            newOaInsertViewGroupViewHolder.copyView(imageView, viewForNewOa);
        }
        return newOaStampFileDetailsViewHolder;
    }

    /**
     * Version used for new rows and source toggles: isHead 2 takes userBelong for option 1 and
     * headCompony for option 0; isHead 1 or 5 take userBelong for option 0 and an empty field for
     * option 1. isHead 3 is not listed, so it falls to the last branch and gets userBelong.
     */
    private void setCompanyName(TextView textView) {
        if (newOaBusinessUserDataResponse != null) {
            NewOaBusinessUserDataResponse.UserBelong userBelong = newOaBusinessUserDataResponse.userBelong;
            NewOaBusinessUserDataResponse.UserBelong headCompony = newOaBusinessUserDataResponse.headCompony;
            UserInfoDto userInfoDto = newOaBusinessUserDataResponse.userInfoDto;
            ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = new ApproveNewOaCompanyListResponse.NewOaCompanyInfo();
            if (userInfoDto.isHead == 2 && newOaStampWhereFromViewHolder.getWhitchBeSelected() == 1) {
                newOaCompanyInfo.companyName = userBelong.companyName;
                newOaCompanyInfo.companyCode = userBelong.companyCode;
                textView.setTag(newOaCompanyInfo);
                textView.setText(newOaCompanyInfo.companyName);
            } else if (userInfoDto.isHead == 2 && newOaStampWhereFromViewHolder.getWhitchBeSelected() == 0) {//使用总公司
                newOaCompanyInfo.companyName = headCompony.companyName;
                newOaCompanyInfo.companyCode = headCompony.companyCode;
                textView.setTag(newOaCompanyInfo);
                textView.setText(newOaCompanyInfo.companyName);
            } else if (userInfoDto.isHead == 1 && newOaStampWhereFromViewHolder.getWhitchBeSelected() == 0) {
                newOaCompanyInfo.companyName = userBelong.companyName;
                newOaCompanyInfo.companyCode = userBelong.companyCode;
                textView.setTag(newOaCompanyInfo);
                textView.setText(newOaCompanyInfo.companyName);
            } else if (userInfoDto.isHead == 5 && newOaStampWhereFromViewHolder.getWhitchBeSelected() == 0) {
                newOaCompanyInfo.companyName = userBelong.companyName;
                newOaCompanyInfo.companyCode = userBelong.companyCode;
                textView.setTag(newOaCompanyInfo);
                textView.setText(newOaCompanyInfo.companyName);
            } else if ((userInfoDto.isHead == 5 && newOaStampWhereFromViewHolder.getWhitchBeSelected() == 1) || (userInfoDto.isHead == 1 && newOaStampWhereFromViewHolder.getWhitchBeSelected() == 1)) {//置空
                textView.setTag(null);
                textView.setText("");
            } else {//都不是
                newOaCompanyInfo.companyName = userBelong.companyName;
                newOaCompanyInfo.companyCode = userBelong.companyCode;
                textView.setTag(newOaCompanyInfo);
                textView.setText(newOaCompanyInfo.companyName);
            }
        }
    }

    //创建一条使用明细，插入或复制到线性布局中
    private NewOaStampUseDetailsOfficialBusinessViewHolder initViewForUseDetails(NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, boolean isInsertorCopy, ImageView imageView) {

        // Builds one use-detail row; the default company is filled only for a fresh row (imageView
        // null), because a copied row takes its values from the source row right after.
        NewOaStampUseDetailsOfficialBusinessViewHolder newOaStampUseDetailsViewHolder = getNewOaStampUseDetailsViewHolder();

        newOaStampUseDetailsViewHolder.itemTitle.setVisibility(View.VISIBLE);
        newOaStampUseDetailsViewHolder.deleteIv.setVisibility(View.INVISIBLE);
        if (imageView == null) {
            setCompanyName(newOaStampUseDetailsViewHolder.selectCompanyCaseTv);
        }

        // Recomputes the shared isViewSealType flag on every row creation, so the new row uses the
        // current category state.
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
            newOaStampUseDetailsViewHolder.sealTypeLl.setVisibility(View.VISIBLE);
        } else {
            newOaStampUseDetailsViewHolder.sealTypeLl.setVisibility(View.GONE);
        }

        newOaStampUseDetailsViewHolder.selectCompanyCaseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search activity's result is delivered through
                // setCurrentSelectCompanyTextViewValue, which writes into the field remembered
                // here.
                currentSelectCompanyTextView = (TextView) v;
                Intent intent = new Intent(context, ContactResearchForNewOaActivity.class);
                intent.putExtra("parentpage", "BranchSchoolListActivity");
                intent.putStringArrayListExtra("BranchSchoolList", new ArrayList<String>());
                intent.putExtra("title", "印章所属公司");
                intent.putExtra("isSchool", false);
                context.startActivity(intent);
            }
        });

        newOaStampUseDetailsViewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy takes both text and tag from the source row; the tag objects are the
                // same instances, not new copies.
                NewOaStampUseDetailsOfficialBusinessViewHolder addedNewOaStampUseDetailsViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolder, false, (ImageView) v);
                TextView companyTextview = (TextView) v.getTag(R.id.new_oa_tag_company_name);
                addedNewOaStampUseDetailsViewHolder.selectCompanyCaseTv.setText(companyTextview.getText());
                addedNewOaStampUseDetailsViewHolder.selectCompanyCaseTv.setTag(companyTextview.getTag());

                TextView sealTypeTextview = (TextView) v.getTag(R.id.new_oa_tag_stamp_type);
                addedNewOaStampUseDetailsViewHolder.stampTypeTv.setText(sealTypeTextview.getText());
                addedNewOaStampUseDetailsViewHolder.stampTypeTv.setTag(sealTypeTextview.getTag());
            }
        });
        newOaStampUseDetailsViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                sureBackPopw = new NCommontPopw((Activity) mContext, "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View confirmview) {
                        View tag = (View) clickedView.getTag();
                        newOaInsertViewGroupViewHolder.removeView(tag);
                        sureBackPopw.myDismiss();
                    }
                });
            }
        });
        newOaStampUseDetailsViewHolder.stampTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentStampTypeTv = (TextView) v;
                List<String> sealCaseList = new ArrayList<>();

                // Category -1 offers sealList followed by sealListF; category 1 only sealList;
                // category 2 only sealListF.
                switch (selectSealType) {
                    case -1:
                        for (NewOaBusinessUserDataResponse.NewOaSealCaseEntity newOaSealCaseEntity : newOaBusinessUserDataResponse.sealList) {
                            sealCaseList.add(newOaSealCaseEntity.valueshow);
                        }
                        for (NewOaBusinessUserDataResponse.NewOaSealCaseEntity newOaSealCaseEntity : newOaBusinessUserDataResponse.sealListF) {
                            sealCaseList.add(newOaSealCaseEntity.valueshow);
                        }
                        break;
                    case 1:
                        for (NewOaBusinessUserDataResponse.NewOaSealCaseEntity newOaSealCaseEntity : newOaBusinessUserDataResponse.sealList) {
                            sealCaseList.add(newOaSealCaseEntity.valueshow);
                        }
                        break;
                    case 2:
                        for (NewOaBusinessUserDataResponse.NewOaSealCaseEntity newOaSealCaseEntity : newOaBusinessUserDataResponse.sealListF) {
                            sealCaseList.add(newOaSealCaseEntity.valueshow);
                        }
                        break;
                }
                SelectBtnUtils.showSelectPage(sealCaseList, context, new SelectBtnUtils.SelectListener() {

                    @Override
                    public void getSelectResult(int position, String selectStr) {
                        NewOaBusinessUserDataResponse.NewOaSealCaseEntity tagNewOaSealCaseEntity = null;
                        // The tapped position maps back to the list the picker was built from;
                        // e.g. sealList of 3 and sealListF of 2 under category -1, position 4
                        // selects sealListF item 1.
                        switch (selectSealType) {
                            case -1:
                                List<NewOaBusinessUserDataResponse.NewOaSealCaseEntity> staffList = new ArrayList<>();
                                staffList.addAll(newOaBusinessUserDataResponse.sealList);
                                staffList.addAll(newOaBusinessUserDataResponse.sealListF);
                                tagNewOaSealCaseEntity = staffList.get(position);
                                break;
                            case 1:
                                tagNewOaSealCaseEntity = newOaBusinessUserDataResponse.sealList.get(position);
                                break;
                            case 2:
                                tagNewOaSealCaseEntity = newOaBusinessUserDataResponse.sealListF.get(position);
                                break;
                        }
                        currentStampTypeTv.setTag(tagNewOaSealCaseEntity);
                        currentStampTypeTv.setText(tagNewOaSealCaseEntity.valueshow);
                    }
                });
            }
        });


        // Same tag links as the file-detail row, except the copy icon holds the company and
        // seal-type text views.
        View viewForNewOa = newOaStampUseDetailsViewHolder.getViewForNewOa();
        newOaStampUseDetailsViewHolder.deleteIv.setTag(viewForNewOa);
        newOaStampUseDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_company_name, newOaStampUseDetailsViewHolder.selectCompanyCaseTv);
        newOaStampUseDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_stamp_type, newOaStampUseDetailsViewHolder.stampTypeTv);
        if (isInsertorCopy) {
            newOaInsertViewGroupViewHolder.insertView(viewForNewOa);
        } else {
            newOaInsertViewGroupViewHolder.copyView(imageView, viewForNewOa);
        }
        return newOaStampUseDetailsViewHolder;
    }

    /**
     * Each file-detail row gets its own picture adapter tied to the row's count text view, shown
     * in a four-column grid.
     */
    private NewOaAddPicAdapter getNewOaAddPicAdapter(NewOaStampFileDetailsViewHolder viewHolder) {
        RecyclerView recyclerview = viewHolder.recycleview;
        NewOaAddPicAdapter newOaAddPicAdapter = new NewOaAddPicAdapter(context, viewHolder.countTv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.setAdapter(newOaAddPicAdapter);
        return newOaAddPicAdapter;
    }

    /**
     * Builds the fixed order header 0, flow type 23, source 30, use container 38, its add button
     * 33, file container 37, its add button 34 and remark 26, so the position fields become 3, 4,
     * 5 and 6.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        //头部
        typeList.add(0);
        //公事用章申请
        typeList.add(23);
        //印章来源及用印事由
        typeList.add(30);
        //印章使用明细
        useDetailsFristPosition = typeList.size();
        typeList.add(38);
        //添加印章使用明细按钮
        addUseDetailsFristPosition = useDetailsFristPosition + 1;
        typeList.add(33);
        //用印文件明细
        fileDetailsFristPosition = addUseDetailsFristPosition + 1;
        typeList.add(37);
        //添加用印文件明细按钮
        addFileDetailsFristPosition = fileDetailsFristPosition + 1;
        typeList.add(34);
        //备注
        typeList.add(26);
    }

}
