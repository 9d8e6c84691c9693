/*
 * Builds the fixed row list of a RecyclerView form for a personal seal-use application and turns
 * what the user enters back into a NewOaPersonalUseSealCommitReApply. The rows are a user header,
 * a type label, a section for seal source, branch school and seal case, two growable groups with
 * their add buttons, and a remark box. The growable groups are usage rows, each naming a company,
 * and file rows, each with a title, a copy count and pictures. onBindViewHolder keeps the bound
 * holders in fields, and the public setters then write through those fields. So
 * setNewOaBusinessUserDataResponse and setNewOaSingleStampDetails only work once the relevant rows
 * have been bound. getNewOaPersonalUseSealCommitApply walks the inserted child views, checks each
 * field, and returns the filled object or null after showing a toast.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.melnono.oa.manage.entity.entity.newoa.NewOaFileDetails;
import com.melnono.oa.manage.entity.entity.newoa.NewOaPersonalUseSealCommitReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.entity.response.NewOaSingleStampDetailsResponse;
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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampUseDetailsViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampWhereFromViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.BranchSchoolListActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.wb.baselib.view.NCommontPopw;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人用章申请
 */
public class NewOaPersonalStampApplyAdapter extends BaseApprovalAdapter {

    /**
     * View type of each adapter position, filled once by createTypeList. getItemViewType and
     * getItemCount read straight from it, so its order is the on-screen order.
     */
    private List<Integer> typeList = new ArrayList<>();

    /**
     * The same Context passed to the superclass, kept here so the delete dialogs can cast it to
     * Activity. Constructing the adapter with a non-Activity context would make those casts fail.
     */
    private Context mContext;
    /**
     * Positions in typeList worked out by createTypeList. Only the two add-button positions are
     * compared later, in onBindViewHolder, to tell the two add buttons apart.
     */
    private int useDetailsFristPosition = -1;
    private int fileDetailsFristPosition = -1;
    private int addUseDetailsFristPosition = -1;
    private int addFileDetailsFristPosition = -1;

    /**
     * Single request object created in the constructor and returned by every successful
     * getNewOaPersonalUseSealCommitApply call. Its lists are overwritten per call, so callers
     * receive the same instance each time.
     */
    private NewOaPersonalUseSealCommitReApply newOaPersonalUseSealCommitReApply;
    /**
     * Display name of the chosen branch school. onBindViewHolder copies it back into the view when
     * the source row is rebound.
     */
    private String branchSchoolName;
    /**
     * Joined seal-case text from setSealCase. viewConfig resets it to null whenever the source or
     * user data changes.
     */
    private String sealCase;
    /**
     * Whether a branch school must be chosen. When true, getNewOaPersonalUseSealCommitApply
     * refuses to build a request while selectBranchSchool has no tag.
     */
    private boolean isViewBrancheSelect = true;
    /**
     * Set once viewConfig has written the user's own first-level department as the branch school.
     * It is not read anywhere in this class.
     */
    private boolean isSetBrancheDefault = false;
    /**
     * Whether the seal-source selector is in use. It decides if sealTypeId/sealTypeName are sent,
     * and what selection the seal-case picker receives.
     */
    private boolean isViewStampFrom = true;
    /**
     * Guards so that each insert-group row gets its first detail row only once, even though
     * RecyclerView may bind the same row several times.
     */
    private boolean haveUseDetails = false;
    private boolean haveUseFileDetails = false;
    /**
     * Mode string set by the caller. Only the value "COPY_FOR_COMMIT" is checked, and it enables
     * prefilling file rows from an existing application.
     */
    private String status = "";

    /**
     * Holders of the two containers that receive dynamically inflated detail rows. Each is
     * captured on its first bind and is null until that row is bound.
     */
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForUseDetail;
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForFileDetail;
    /**
     * First detail rows created for each group. setNewOaSingleStampDetails and the copy-for-commit
     * branch fill these before adding more rows.
     */
    private NewOaStampFileDetailsViewHolder fristNewOaStampFileDetailsViewHolder;
    private NewOaStampUseDetailsViewHolder fristNewOaStampUseDetailsViewHolder;

    /**
     * Holder for the seal-source/branch/case row, assigned in onBindViewHolder. Almost every
     * setter dereferences it without a null check, so that row must be bound first.
     */
    private NewOaStampWhereFromViewHolder newOaStampWhereFromViewHolder;
    /**
     * Seal-case catalog given by the caller. The seal-case click only opens the picker when it is
     * non-null.
     */
    private NewOaSealCase newOaSealCase;

    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;
    /**
     * The latest delete-confirmation popup. The confirm callback dismisses it through this field.
     */
    private NCommontPopw sureBackPopw;
    /**
     * Company text view whose picker was opened last, so setCurrentSelectCompanyTextViewValue
     * knows which usage row to fill.
     */
    private TextView currentSelectCompanyTextView;

    /**
     * Stores the user's business data and reconfigures the form from it. viewConfig(false)
     * dereferences userInfoDto and newOaStampWhereFromViewHolder, so the response needs a
     * userInfoDto and the source row must already be bound.
     */
    public void setNewOaBusinessUserDataResponse(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
        this.newOaBusinessUserDataResponse = newOaBusinessUserDataResponse;
        userInfoDto = newOaBusinessUserDataResponse.userInfoDto;
        // Passing false lets viewConfig force the source selector visible and preselect the
        // default option for this user.
        viewConfig(false);
    }

    /**
     * User profile taken from the business data. Its isHead value chooses which source options,
     * branch field and default company apply.
     */
    private UserInfoDto userInfoDto;
    private NewOaBusinessUserDataResponse newOaBusinessUserDataResponse;

    /**
     * Prefills the form from an existing application: seal source, branch school, seal cases and
     * usage rows. It needs the source row and the usage group to be bound already, because it
     * writes into their holders directly. It also needs useSealPersonalApply, caseList and
     * sealDetail to be non-null.
     */
    public void setNewOaSingleStampDetails(NewOaSingleStampDetailsResponse.NewOaSingleStampDetails newOaSingleStampDetails) {
        this.newOaSingleStampDetails = newOaSingleStampDetails;
        NewOaPersonalUseSealCommitReApply.UseSealPersonalApply application = newOaSingleStampDetails.useSealPersonalApply;
        //设置ViewVisable
        if (application.sealTypeId == null) {
            isViewStampFrom = false;
        } else {
            if (application.sealTypeId == 1) {
                isViewStampFrom = true;
                newOaStampWhereFromViewHolder.setSelected(0, true);
            } else if (application.sealTypeId == 2) {
                isViewStampFrom = true;
                newOaStampWhereFromViewHolder.setSelected(1, true);
            } else {
                isViewStampFrom = false;
            }
        }

        // The branch school is restored only if viewBranchSchool agrees for the selection just
        // made. The tag carries the id and name that the commit path reads back.
        if (application.branchSchoolName != null && application.branchSchoolId != null) {
            if (viewBranchSchool()) {
                NewOaFirstLevelDepartmentEntity branchSchoolDepartment = new NewOaFirstLevelDepartmentEntity();
                branchSchoolDepartment.node = application.branchSchoolId;
                branchSchoolDepartment.nodeName = application.branchSchoolName;
                newOaStampWhereFromViewHolder.branchNameLl.setVisibility(View.VISIBLE);
                newOaStampWhereFromViewHolder.selectBranchSchool.setTag(branchSchoolDepartment);
                newOaStampWhereFromViewHolder.selectBranchSchool.setText(branchSchoolDepartment.nodeName);
                isViewBrancheSelect = true;
            }
        }

        // The case list object itself becomes the tag of selectSealCaseTv, which is where
        // getNewOaPersonalUseSealCommitApply later takes caseList from.
        List<NewOaPersonalUseSealCommitReApply.NewOaSealCaseEntity> newOaSealCaseEntities = newOaSingleStampDetails.caseList;
        newOaStampWhereFromViewHolder.selectSealCaseTv.setTag(newOaSealCaseEntities);
        String sealCaseStr = "";
        boolean isFrist = true;
        for (NewOaPersonalUseSealCommitReApply.NewOaSealCaseEntity newOaSealCaseEntity : newOaSealCaseEntities) {
            // Clears each restored case's id while joining the names. These same objects are what
            // a later submit sends as caseList.
            newOaSealCaseEntity.id = null;
            if (isFrist) {
                isFrist = false;
                sealCaseStr = newOaSealCaseEntity.name;
            } else {
                // Names are joined with "+", so cases A, B, C display as "A+B+C". An empty list
                // leaves the text as "".
                sealCaseStr = sealCaseStr + "+" + newOaSealCaseEntity.name;
            }
        }

        newOaStampWhereFromViewHolder.selectSealCaseTv.setText(sealCaseStr);
        isFrist = true;
        // The first company goes into the already-created first usage row. Each further company
        // appends a fresh row through initViewForUseDetails, so three details give three rows.
        for (NewOaPersonalUseSealCommitReApply.SealDetail sealDetail : newOaSingleStampDetails.sealDetail) {
            ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = new ApproveNewOaCompanyListResponse.NewOaCompanyInfo();
            newOaCompanyInfo.companyName = sealDetail.companyName;
            newOaCompanyInfo.companyCode = sealDetail.companyCode;
            if (isFrist) {
                isFrist = false;
                fristNewOaStampUseDetailsViewHolder.selectCompanyTv.setText(sealDetail.companyName);
                fristNewOaStampUseDetailsViewHolder.selectCompanyTv.setTag(newOaCompanyInfo);
            } else {
                // Passing null as the image view creates a blank row, and setCompanyName may
                // prefill it. The next lines then overwrite its text and tag with the restored
                // company.
                NewOaStampUseDetailsViewHolder newOaStampUseDetailsViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                newOaStampUseDetailsViewHolder.selectCompanyTv.setText(sealDetail.companyName);
                newOaStampUseDetailsViewHolder.selectCompanyTv.setTag(newOaCompanyInfo);
            }
        }
        // Rebinds all rows. The haveUseDetails/haveUseFileDetails guards stop this from inserting
        // duplicate first rows.
        notifyDataSetChanged();
    }

    /**
     * Loaded application used for prefilling. Its sealFileDetail and msg are nulled after use, so
     * a later rebind does not apply them again.
     */
    private NewOaSingleStampDetailsResponse.NewOaSingleStampDetails newOaSingleStampDetails;

    /**
     * Validates the form in display order and fills the shared request object. At the first
     * missing value it shows a toast and returns null, so callers must treat null as "not ready"
     * rather than as an error object.
     */
    public NewOaPersonalUseSealCommitReApply getNewOaPersonalUseSealCommitApply() {
        NewOaPersonalUseSealCommitReApply.UseSealPersonalApply application = new NewOaPersonalUseSealCommitReApply.UseSealPersonalApply();
        // Source 0 maps to id 1 and source 1 to id 2. Any other selection, or a hidden selector,
        // leaves sealTypeId and sealTypeName null.
        if (isViewStampFrom) {
            int whitchBeSelected = newOaStampWhereFromViewHolder.getWhitchBeSelected();
            if (whitchBeSelected == 0) {
                application.sealTypeName = "总部";
                application.sealTypeId = 1;
            } else if (whitchBeSelected == 1) {
                application.sealTypeName = "分校";
                application.sealTypeId = 2;
            }
        }
        // The branch school tag is sent whenever present, even if the branch field is hidden. Its
        // absence is an error only when isViewBrancheSelect is true.
        Object tag = newOaStampWhereFromViewHolder.selectBranchSchool.getTag();
        if (tag != null) {
            NewOaFirstLevelDepartmentEntity branchSchoolName = (NewOaFirstLevelDepartmentEntity) tag;
            application.branchSchoolId = branchSchoolName.node;
            application.branchSchoolName = branchSchoolName.nodeName;
        } else {
            // Returning here skips every later check, so the user sees one message at a time.
            if (isViewBrancheSelect) {
                ToastAlert.showShortForNewOa("请选择具体分校");
                return null;
            }
        }

        // A null tag means no seal case was chosen, which rejects the whole request with the else
        // branch at the end.
        Object tag1 = newOaStampWhereFromViewHolder.selectSealCaseTv.getTag();
        if (tag1 != null) {
            // The tag must be an ArrayList, as set by setSealCase or setNewOaSingleStampDetails.
            // Any other List type would fail this cast.
            ArrayList<NewOaPersonalUseSealCommitReApply.NewOaSealCaseEntity> caseList = (ArrayList<NewOaPersonalUseSealCommitReApply.NewOaSealCaseEntity>) tag1;
            newOaPersonalUseSealCommitReApply.caseList = caseList;

            // Every child view of the usage container must carry its
            // NewOaStampUseDetailsViewHolder as its tag. With zero children, sealDetail on the
            // shared object is left as it was.
            LinearLayout useDetailsLayout = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
            int useDetailsChildCount = useDetailsLayout.getChildCount();
            if (useDetailsChildCount > 0) {
                List<NewOaPersonalUseSealCommitReApply.SealDetail> sealDetailList = new ArrayList<>();
                for (int x = 0; x < useDetailsChildCount; x++) {
                    NewOaPersonalUseSealCommitReApply.SealDetail sealDetail = new NewOaPersonalUseSealCommitReApply.SealDetail();
                    View view = useDetailsLayout.getChildAt(x);
                    // A child without a holder tag cannot be read, so the request aborts with a
                    // generic failure toast.
                    Object tag2 = view.getTag();
                    if (tag2 != null) {
                        NewOaStampUseDetailsViewHolder newOaStampUseDetailsViewHolder = (NewOaStampUseDetailsViewHolder) tag2;
                        CharSequence companyName = newOaStampUseDetailsViewHolder.selectCompanyTv.getText();
                        // Errors are numbered from 1 for the user. The second usage row with no
                        // company reports index 2.
                        if (companyName == null || "".equals(companyName.toString())) {
                            ToastAlert.showShortForNewOa("印章使用明细" + (x + 1) + "：请选择印章所属公司");
                            return null;
                        }
                        // Company data comes from the tag, not the visible text. The tag is set
                        // together with the text by setCompanyName, the copy handler and
                        // setCurrentSelectCompanyTextViewValue.
                        ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = (ApproveNewOaCompanyListResponse.NewOaCompanyInfo) newOaStampUseDetailsViewHolder.selectCompanyTv.getTag();
                        sealDetail.companyCode = newOaCompanyInfo.companyCode;
                        sealDetail.companyName = newOaCompanyInfo.companyName;
                        sealDetailList.add(sealDetail);
                    } else {
                        ToastAlert.showShortForNewOa("提交失败");
                        return null;
                    }
                }

                newOaPersonalUseSealCommitReApply.sealDetail = sealDetailList;
            }

            // File rows are checked the same way: each needs a title, a copy count and at least
            // one picture.
            LinearLayout fileDetailsLayout = newOaInsertViewGroupViewHolderForFileDetail.insertViewGroup;
            int fileDetailsChildCount = fileDetailsLayout.getChildCount();
            if (fileDetailsChildCount > 0) {
                List<NewOaPersonalUseSealCommitReApply.SealFileDetail> sealFileDetailList = new ArrayList<>();
                for (int x = 0; x < fileDetailsChildCount; x++) {
                    NewOaPersonalUseSealCommitReApply.SealFileDetail sealFileDetail = new NewOaPersonalUseSealCommitReApply.SealFileDetail();
                    View view = fileDetailsLayout.getChildAt(x);
                    Object tag2 = view.getTag();
                    // The tag check comes before the cast, so a child without a holder stops the
                    // loop.
                    if (tag2 == null) {
                        ToastAlert.showShortForNewOa("提交失败");
                        return null;
                    }
                    NewOaStampFileDetailsViewHolder newOaStampFileDetailsViewHolder = (NewOaStampFileDetailsViewHolder) tag2;
                    boolean haveValueForEditText = EditTextUtils.isHaveValueForEditText(newOaStampFileDetailsViewHolder.fileTitleEt);
                    if (!haveValueForEditText) {
                        ToastAlert.showShortForNewOa("用印文件明细" + (x + 1) + "：请输入文件标题");
                        return null;
                    }

                    // The title is stored exactly as typed. EditTextUtils decides what counts as
                    // having a value.
                    sealFileDetail.fileTitle = newOaStampFileDetailsViewHolder.fileTitleEt.getEditableText().toString();
                    haveValueForEditText = EditTextUtils.isHaveValueForEditText(newOaStampFileDetailsViewHolder.numberEt);
                    if (!haveValueForEditText) {
                        ToastAlert.showShortForNewOa("用印文件明细" + (x + 1) + "：请输入份数");
                        return null;
                    }

                    // The count is parsed to an int straight from the text field.
                    sealFileDetail.num = Integer.parseInt(newOaStampFileDetailsViewHolder.numberEt.getEditableText().toString());
                    // The picture adapter is found through the copy icon's keyed tag, which
                    // initView set when it created the row.
                    NewOaAddPicAdapter newOaAddPicAdapter = (NewOaAddPicAdapter) newOaStampFileDetailsViewHolder.copyIv.getTag(R.id.new_oa_tag_pic_list);
                    List<String> picInfoList = newOaAddPicAdapter.getPicInfoList();
                    int picNum = picInfoList.size();
                    // At least one picture per file row is required.
                    if (picNum <= 0) {
                        ToastAlert.showShortForNewOa("用印文件明细" + (x + 1) + "：请上传附件");
                        return null;
                    }
                    sealFileDetail.attachmentList = new ArrayList<>();
                    for (String picPath : picInfoList) {
                        NewOaPersonalUseSealCommitReApply.PicInfo pictureInfo = new NewOaPersonalUseSealCommitReApply.PicInfo();
                        // The attachment name is the last path segment, so ".../img/a.jpg" gives
                        // "a.jpg". The full path is kept as the url.
                        String[] s = picPath.split("/");
                        if (s.length > 0) {
                            pictureInfo.name = s[s.length - 1];
                        }
                        pictureInfo.url = picPath;
                        sealFileDetail.attachmentList.add(pictureInfo);
                    }

                    // Collects zero-based indices of local pictures larger than 10 * 1024 * 1024 =
                    // 10485760 bytes.
                    List<Integer> indexList = new ArrayList<>();
                    for (int s = 0; s < picNum; s++) {
                        String path = picInfoList.get(s);
                        // Paths containing "http" are taken to be remote and skip the size check.
                        // Only local files are measured.
                        if (!path.contains("http")) {
                            boolean moreThanManyBits = FileUtil.isMoreThanManyBits(path, 10 * 1024 * 1024L);
                            if (moreThanManyBits) {
                                indexList.add(s);
                            }
                        }
                    }
                    // Indices are joined with "、". If pictures 0 and 2 are too large, the toast
                    // lists "0、2". These are the zero-based indices, unlike the one-based row
                    // number shown beside them.
                    int indexListSize = indexList.size();
                    if (indexListSize > 0) {
                        String indexStr = "";
                        for (int s = 0; s < indexListSize; s++) {
                            if (s == 0) {
                                indexStr = indexStr + indexList.get(s);
                            } else {
                                indexStr = indexStr + "、" + indexList.get(s);
                            }
                        }
                        ToastAlert.showLong(context, "用印文件明细" + (x + 1) + "：" +
                                "附件图片" + indexStr + "超过了10MB");
                        return null;
                    }

                    sealFileDetailList.add(sealFileDetail);
                }
                newOaPersonalUseSealCommitReApply.sealFileDetails = sealFileDetailList;
            }

            // The remark is optional. It is copied only if the remark row has been bound and has
            // text.
            if (newOaComputerApplyReasonViewHolder != null) {
                boolean haveValueForEditText = EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt);
                if (haveValueForEditText) {
                    application.msg = newOaComputerApplyReasonViewHolder.computerAppyTaskEt.getEditableText().toString();
                }
            }

            // deptType comes from the business data, so setNewOaBusinessUserDataResponse must have
            // been called before submitting.
            application.deptType = newOaBusinessUserDataResponse.deptType;
            newOaPersonalUseSealCommitReApply.useSealPersonalApply = application;
        } else {
            ToastAlert.showShortForNewOa("请选择用印事由");
            return null;
        }

        // On success this returns the same instance that every earlier call filled.
        return newOaPersonalUseSealCommitReApply;
    }

    /**
     * Only "COPY_FOR_COMMIT" changes behaviour, in the file-group bind.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Gives a file row a four-column picture grid and returns the adapter. The caller keeps the
     * adapter in the copy icon's tag for later reads.
     */
    private NewOaAddPicAdapter getNewOaAddPicAdapter(NewOaStampFileDetailsViewHolder newOaStampFileDetailsViewHolder) {
        RecyclerView recyclerView = newOaStampFileDetailsViewHolder.recycleview;
        NewOaAddPicAdapter newOaAddPicAdapter = new NewOaAddPicAdapter(context, newOaStampFileDetailsViewHolder.countTv);
        // Four pictures per grid row. Each call adds another LeavePicSpaceItemDecoration, so it is
        // meant to run once per newly inflated row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.addItemDecoration(new LeavePicSpaceItemDecoration(context));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(newOaAddPicAdapter);
        return newOaAddPicAdapter;
    }

    /**
     * Fills the usage row whose company picker was opened last, writing the tag and the text
     * together. It does nothing if no picker has been opened yet.
     */
    public void setCurrentSelectCompanyTextViewValue(ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo) {
        if (currentSelectCompanyTextView != null) {
            currentSelectCompanyTextView.setTag(newOaCompanyInfo);
            currentSelectCompanyTextView.setText(newOaCompanyInfo.companyName);
        }
    }

    /**
     * Inflates one usage row with no parent, so match-parent width and wrap-content height are set
     * by hand before it is added to the container.
     */
    private NewOaStampUseDetailsViewHolder getNewOaStampUseDetailsViewHolder() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View userDetailsview = LayoutInflater.from(context).inflate(R.layout.newoa_seal_use_detail, null);
        userDetailsview.setLayoutParams(layoutParams);
        return new NewOaStampUseDetailsViewHolder(userDetailsview);
    }

    /**
     * Same as above, for one file row.
     */
    private NewOaStampFileDetailsViewHolder getNewOaStampFileDetailsViewHolderView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View fileDetailsview = LayoutInflater.from(context).inflate(R.layout.newoa_seal_use_file_detail, null);
        fileDetailsview.setLayoutParams(layoutParams);
        return new NewOaStampFileDetailsViewHolder(fileDetailsview);
    }

    /**
     * Shows or hides the source and branch fields for the user's isHead value and resets the seal
     * case. It then refreshes the default company in every usage row. The argument is false when
     * new user data arrives and true when the user switches the source, so only the first case
     * forces the preselection.
     */
    public void viewConfig(boolean isSealAttributionUse) {
        // Only isHead values 1, 2, 3 and 5 show the source selector. Any other value hides both
        // the source and branch fields.
        if (userInfoDto.isHead == 1 || userInfoDto.isHead == 2 || userInfoDto.isHead == 3 || userInfoDto.isHead == 5) {
            if (!isSealAttributionUse) {
                isViewStampFrom = true;
                newOaStampWhereFromViewHolder.sealFromLl.setVisibility(View.VISIBLE);
                // isHead 2 preselects option 1 and the others preselect option 0.
                if (userInfoDto.isHead == 2) {
                    newOaStampWhereFromViewHolder.setSelected(1, true);
                } else {
                    newOaStampWhereFromViewHolder.setSelected(0, true);
                }
            }

            // The branch field shows only when viewBranchSchool holds. Hiding it also clears the
            // chosen school, so a hidden field is not submitted.
            if (viewBranchSchool()) {
                isViewBrancheSelect = true;
                newOaStampWhereFromViewHolder.branchNameLl.setVisibility(View.VISIBLE);
            } else {
                isViewBrancheSelect = false;
                newOaStampWhereFromViewHolder.branchNameLl.setVisibility(View.GONE);
                newOaStampWhereFromViewHolder.selectBranchSchool.setTag(null);
                newOaStampWhereFromViewHolder.selectBranchSchool.setText("");
            }

            // The seal case is cleared in text, hint and tag on every call. After switching the
            // source, the user has to pick the case again before submitting.
            sealCase = null;
            newOaStampWhereFromViewHolder.selectSealCaseTv.setText("");
            newOaStampWhereFromViewHolder.selectSealCaseTv.setHint("请选择");
            newOaStampWhereFromViewHolder.selectSealCaseTv.setTag(null);

            // viewBranchSchool is false whenever isHead is 2, so for those users this branch
            // always runs. It uses their own first-level department as the branch school tag.
            if (userInfoDto.isHead == 2 && isViewBrancheSelect == false) {
                try {
                    NewOaFirstLevelDepartmentEntity branchSchoolDepartment = new NewOaFirstLevelDepartmentEntity();
                    // firstDeptId is parsed as a long. If parsing throws, the catch below leaves
                    // the tag unchanged.
                    branchSchoolDepartment.node = Long.parseLong(userInfoDto.firstDeptId);
                    branchSchoolDepartment.nodeName = userInfoDto.firstDeptName;
                    newOaStampWhereFromViewHolder.selectBranchSchool.setTag(branchSchoolDepartment);
                    newOaStampWhereFromViewHolder.selectBranchSchool.setText(branchSchoolName);
                    isSetBrancheDefault = true;
                } catch (Exception e) {
                    // no usable department id: leave the branch school unset
                }
            }
        } else {
            isViewStampFrom = false;
            newOaStampWhereFromViewHolder.sealFromLl.setVisibility(View.GONE);
            isViewBrancheSelect = false;
            newOaStampWhereFromViewHolder.branchNameLl.setVisibility(View.GONE);
        }
        configCompanyName();
    }

    /**
     * True only when option 1 is selected and isHead is not 2. Those users pick a branch school
     * themselves.
     */
    private boolean viewBranchSchool() {
        return userInfoDto.isHead != 2 && newOaStampWhereFromViewHolder.getWhitchBeSelected() == 1;
    }

    /**
     * Re-applies setCompanyName to every existing usage row, so a source change also updates
     * companies already shown. It does nothing before the usage group is bound.
     */
    private void configCompanyName() {
        if (newOaInsertViewGroupViewHolderForUseDetail != null) {
            NewOaBusinessUserDataResponse.UserBelong userBelong = newOaBusinessUserDataResponse.userBelong;
            NewOaBusinessUserDataResponse.UserBelong headCompony = newOaBusinessUserDataResponse.headCompony;
            LinearLayout useDetailsLayout = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
            int useDetailsChildCount = useDetailsLayout.getChildCount();
            if (useDetailsChildCount > 0) {
                for (int x = 0; x < useDetailsChildCount; x++) {
                    View view = useDetailsLayout.getChildAt(x);
                    Object tag = view.getTag();
                    if (tag != null) {
                        NewOaStampUseDetailsViewHolder newOaStampUseDetailsViewHolder = (NewOaStampUseDetailsViewHolder) tag;
                        setCompanyName(newOaStampUseDetailsViewHolder.selectCompanyTv, userBelong, headCompony);
                    } else {
                        ToastAlert.showShortForNewOa("设置失败,请重试");
                    }
                }
            }
        }
    }

    /**
     * Picks each usage row's default company from isHead and the selected source. isHead 2 gets
     * the user's company with option 1 and the head company with option 0. isHead 1, 3 or 5 with
     * option 0 gets the user's company. isHead 1, 3 or 5 with option 1 clears the field so the
     * user must choose. Every other combination falls back to the user's company.
     */
    private void setCompanyName(TextView selectCompanyTv, NewOaBusinessUserDataResponse.UserBelong userBelong, NewOaBusinessUserDataResponse.UserBelong
            headCompony) {
        ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo;
        if (newOaBusinessUserDataResponse != null) {
            UserInfoDto userInfoDto = newOaBusinessUserDataResponse.userInfoDto;
            newOaCompanyInfo = new ApproveNewOaCompanyListResponse.NewOaCompanyInfo();
            // Several branches differ only in the checked values, so adding a new isHead value
            // means deciding here which company it gets.
            if (userInfoDto.isHead == 2 && newOaStampWhereFromViewHolder.getWhitchBeSelected() == 1) {
                newOaCompanyInfo.companyName = userBelong.companyName;
                newOaCompanyInfo.companyCode = userBelong.companyCode;
                selectCompanyTv.setTag(newOaCompanyInfo);
                selectCompanyTv.setText(newOaCompanyInfo.companyName);
            } else if (userInfoDto.isHead == 2 && newOaStampWhereFromViewHolder.getWhitchBeSelected() == 0) {
                newOaCompanyInfo.companyName = headCompony.companyName;
                newOaCompanyInfo.companyCode = headCompony.companyCode;
                selectCompanyTv.setTag(newOaCompanyInfo);
                selectCompanyTv.setText(newOaCompanyInfo.companyName);
            } else if (userInfoDto.isHead == 1 && newOaStampWhereFromViewHolder.getWhitchBeSelected() == 0) {
                newOaCompanyInfo.companyName = userBelong.companyName;
                newOaCompanyInfo.companyCode = userBelong.companyCode;
                selectCompanyTv.setTag(newOaCompanyInfo);
                selectCompanyTv.setText(newOaCompanyInfo.companyName);
            } else if ((userInfoDto.isHead == 5 || userInfoDto.isHead == 3) && newOaStampWhereFromViewHolder.getWhitchBeSelected() == 0) {
                newOaCompanyInfo.companyName = userBelong.companyName;
                newOaCompanyInfo.companyCode = userBelong.companyCode;
                selectCompanyTv.setTag(newOaCompanyInfo);
                selectCompanyTv.setText(newOaCompanyInfo.companyName);
            } else if ((userInfoDto.isHead == 5 || userInfoDto.isHead == 3) && newOaStampWhereFromViewHolder.getWhitchBeSelected() == 1) {
                selectCompanyTv.setTag(null);
                selectCompanyTv.setText("");
            } else if (userInfoDto.isHead == 1 && newOaStampWhereFromViewHolder.getWhitchBeSelected() == 1) {
                selectCompanyTv.setTag(null);
                selectCompanyTv.setText("");
            } else {
                newOaCompanyInfo.companyName = userBelong.companyName;
                newOaCompanyInfo.companyCode = userBelong.companyCode;
                selectCompanyTv.setTag(newOaCompanyInfo);
                selectCompanyTv.setText(newOaCompanyInfo.companyName);
            }
        }
    }

    /**
     * Creates the empty request object and the fixed row list. View holders and user data arrive
     * later, through binding and the setters.
     */
    public NewOaPersonalStampApplyAdapter(Context context) {
        super(context);
        mContext = context;
        newOaPersonalUseSealCommitReApply = new NewOaPersonalUseSealCommitReApply();
        initData();
    }

    private void initData() {
        createTypeList();
    }

    /**
     * Returns the joined case text last set through setSealCase, or null after viewConfig has
     * reset it.
     */
    public String getSealCase() {
        return sealCase;
    }

    /**
     * Stores the chosen cases as the tag that the commit path reads, and their joined text. The
     * source row must already be bound.
     */
    public void setSealCase(List<NewOaPersonalUseSealCommitReApply.NewOaSealCaseEntity> newOaSealCaseEntities, String sealCase) {
        this.sealCase = sealCase;
        newOaStampWhereFromViewHolder.selectSealCaseTv.setTag(newOaSealCaseEntities);
        newOaStampWhereFromViewHolder.selectSealCaseTv.setText(this.sealCase);
    }

    /**
     * Stores the department as the branch school tag, so the commit path takes its node id and
     * name. The source row must already be bound.
     */
    public void setBranchSchoolName(NewOaFirstLevelDepartmentEntity branchSchoolName) {
        this.branchSchoolName = branchSchoolName.nodeName;
        newOaStampWhereFromViewHolder.selectBranchSchool.setTag(branchSchoolName);
        newOaStampWhereFromViewHolder.selectBranchSchool.setText(this.branchSchoolName);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view = null;

        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(view);
                break;
            case 23:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                holder = new NewOaNumTypeViewHolder(view);
                break;
            case 26:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                break;
            case 37:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                holder = new NewOaInsertViewGroupViewHolder(view);
                ((NewOaInsertViewGroupViewHolder) holder).type = 2;
                break;
            case 38:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                holder = new NewOaInsertViewGroupViewHolder(view);
                ((NewOaInsertViewGroupViewHolder) holder).type = 1;
                break;
            // Both add-button rows share one layout. Their label and tag are decided in
            // onBindViewHolder by position.
            case 33:
            case 34:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                holder = new NewOaStampAddButtonViewHolder(view);
                break;
            case 30:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_seal_use_case, parent, false);
                holder = new NewOaStampWhereFromViewHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        if (viewHolder instanceof ApproveHeadViewHolder) {
            ApproveHeadViewHolder headViewHolder = (ApproveHeadViewHolder) viewHolder;
            headViewHolder.statusTv.setVisibility(View.GONE);
            // The header always shows the logged-in user from BeanManager. A click opens that
            // user's profile through a FollowDataItem that carries only the userId.
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, headViewHolder.circleImageView);
            headViewHolder.userNameTv.setText(user.userName);
            headViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem item = new FollowDataResponse.FollowDataItem();
                    item.userId = user.userId;
                    intent.putExtra("personInfo", item);
                    context.startActivity(intent);
                }
            });
        } else if (viewHolder instanceof NewOaNumTypeViewHolder) {
            NewOaNumTypeViewHolder newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) viewHolder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("个人用章申请");
        } else if (viewHolder instanceof NewOaStampWhereFromViewHolder) {
            // Captured so the public setters can reach this row later. A rebind replaces the field
            // with the current holder.
            newOaStampWhereFromViewHolder = (NewOaStampWhereFromViewHolder) viewHolder;
            // Any change of the source option reruns viewConfig(true), which keeps the user's
            // choice but updates the branch field, resets the seal case and refreshes the
            // companies.
            newOaStampWhereFromViewHolder.setSelectButtonListener(new NewOaStampWhereFromViewHolder.SelectButtonListener() {
                @Override
                public void whitchBeSelected(int whitchBeSelected) {
                    viewConfig(true);
                }
            });
//印章集
            if (sealCase != null && !"".equals(sealCase)) {
                newOaStampWhereFromViewHolder.selectSealCaseTv.setText(sealCase);
            }
//分校
            if (branchSchoolName != null && !"".equals(branchSchoolName)) {
                newOaStampWhereFromViewHolder.selectBranchSchool.setText(branchSchoolName);
            }

            // The seal-case picker receives the catalog and the current option. With the selector
            // hidden it always receives 1.
            newOaStampWhereFromViewHolder.selectSealCaseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newOaSealCase != null) {
                        Intent intent = new Intent(context, NewOaSingleAndMultipleSelectActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("newOaSealCase", newOaSealCase);
                        intent.putExtras(bundle);
                        if (isViewStampFrom) {
                            intent.putExtra("whitchBeSelected", newOaStampWhereFromViewHolder.getWhitchBeSelected());
                        } else {
                            intent.putExtra("whitchBeSelected", 1);
                        }
                        context.startActivity(intent);
                    } else {
                        ToastAlert.showLong(context, "用印事由获取失败");
                    }
                }
            });

            // Option 0 is sent as 1 and anything else as 2, the same numbering as sealTypeId.
            // isSchool is true here and false in the company picker.
            newOaStampWhereFromViewHolder.selectBranchSchool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int stampFrom = 1;
                    if (newOaStampWhereFromViewHolder.getWhitchBeSelected() == 0) {
                        stampFrom = 1;
                    } else {
                        stampFrom = 2;
                    }
                    Intent intent = new Intent(context, BranchSchoolListActivity.class);
                    intent.putExtra("whitchBeSelected", stampFrom);
                    intent.putExtra("isSchool", true);
                    context.startActivity(intent);
                }
            });
        }

        // Which add button this is depends only on its position. Positions 4 and 6 from
        // createTypeList get tag 1 and tag 2.
        if (viewHolder instanceof NewOaStampAddButtonViewHolder) {
            NewOaStampAddButtonViewHolder newOaStampAddButtonViewHolder = (NewOaStampAddButtonViewHolder) viewHolder;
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
                    Object tag = v.getTag();
                    // The tag set above decides which group gets a new blank row, appended at the
                    // end of that container.
                    int viewType = (int) tag;
                    switch (viewType) {
                        case 1:
                            initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                            break;
                        case 2:
                            initView(newOaInsertViewGroupViewHolderForFileDetail, true, null);
                            break;
                    }
                }
            });
        } else if (viewHolder instanceof NewOaInsertViewGroupViewHolder) {
            // The type was set in onCreateViewHolder: 1 is the usage group and 2 is the file
            // group.
            NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder = (NewOaInsertViewGroupViewHolder) viewHolder;
            int type = newOaInsertViewGroupViewHolder.type;
            switch (type) {
                case 1:
                    // The first bind stores the container and adds one starting row. Later binds
                    // skip this, so rebinding never adds extra rows.
                    if (!haveUseDetails) {
                        newOaInsertViewGroupViewHolderForUseDetail = newOaInsertViewGroupViewHolder;
                        fristNewOaStampUseDetailsViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolder, true, null);
                        haveUseDetails = true;
                    }
                    break;
                case 2:
                    if (!haveUseFileDetails) {
                        newOaInsertViewGroupViewHolderForFileDetail = newOaInsertViewGroupViewHolder;
                        fristNewOaStampFileDetailsViewHolder = initView(newOaInsertViewGroupViewHolder, true, null);
                        haveUseFileDetails = true;
                    }
                    // In copy-for-commit mode the loaded file details are replayed: the first one
                    // fills the starting row and each further one adds a row.
                    if (newOaSingleStampDetails != null && newOaSingleStampDetails.sealFileDetail != null &&
                            "COPY_FOR_COMMIT".equals(status)) {
                        boolean isFrist = true;
                        for (NewOaPersonalUseSealCommitReApply.SealFileDetail sealFileDetail : newOaSingleStampDetails.sealFileDetail) {
                            NewOaStampFileDetailsViewHolder newOaStampFileDetailsViewHolder;
                            if (isFrist) {
                                isFrist = false;
                                newOaStampFileDetailsViewHolder = fristNewOaStampFileDetailsViewHolder;
                            } else {
                                newOaStampFileDetailsViewHolder = initView(newOaInsertViewGroupViewHolderForFileDetail, true, null);
                            }

                            newOaStampFileDetailsViewHolder.fileTitleEt.setText(sealFileDetail.fileTitle);
                            newOaStampFileDetailsViewHolder.numberEt.setText("" + sealFileDetail.num);

                            // attachment is parsed as a JSON array of objects, and each object's
                            // "url" becomes a picture path. A parse failure leaves that row's
                            // pictures unset.
                            String attachment = sealFileDetail.attachment;
                            List<String> picPathList = new ArrayList<>();
                            try {
                                JSONArray jsonArray = new JSONArray(attachment);
                                int jsonArrayLength = jsonArray.length();
                                for (int x = 0; x < jsonArrayLength; x++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(x);
                                    if (jsonObject != null) {
                                        String path = jsonObject.optString("url");
                                        picPathList.add(path);
                                    }
                                }
                                NewOaAddPicAdapter newOaAddPicAdapter = (NewOaAddPicAdapter) newOaStampFileDetailsViewHolder.recycleview.getAdapter();
                                newOaAddPicAdapter.rechangePicInfo(picPathList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // This nulls the field inside the loop. The for-each keeps iterating
                            // the list it started with, so every detail is still applied, while
                            // later binds find null and skip the replay.
                            newOaSingleStampDetails.sealFileDetail = null;
                        }
                    }
                    break;
            }
        } else if (viewHolder instanceof NewOaComputerApplyReasonViewHolder) {
            // Captured so getNewOaPersonalUseSealCommitApply can read the remark. The title,
            // counter and hint mark it as optional, with a 200-character limit.
            newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) viewHolder;
            newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("备注");
            newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/200");
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("可不填");
            newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.VISIBLE);
            newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.GONE);
            // The watcher updates the counter, and the length filter enforces the same
            // 200-character cap.
            TextWatcherUtils.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 200, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder editable, String resultValue) {
                    newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(editable);
                }
            });
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter, new InputFilter
                    .LengthFilter(200)});
            // Restores the remark from a loaded application when one is present.
            if (newOaSingleStampDetails != null) {
                if (newOaSingleStampDetails.useSealPersonalApply != null) {
                    if (newOaSingleStampDetails.useSealPersonalApply.msg != null) {
                        newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(newOaSingleStampDetails.useSealPersonalApply.msg);
                        newOaSingleStampDetails.application.msg = null;
                    }
                }
            }
        }
    }

    /**
     * Creates one file row and wires its copy and delete icons. isFrist true appends it to the end
     * of the container; false places it through copyView beside the clicked icon passed as
     * imageView. Returns the row's holder.
     */
    private NewOaStampFileDetailsViewHolder initView(NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, boolean isFrist, ImageView imageView) {
        NewOaStampFileDetailsViewHolder newOaStampFileDetailsViewHolder = getNewOaStampFileDetailsViewHolderView();
        newOaStampFileDetailsViewHolder.itemTitle.setVisibility(View.VISIBLE);
        // The delete icon starts invisible. Its click handler is still attached below.
        newOaStampFileDetailsViewHolder.deleteIv.setVisibility(View.INVISIBLE);
        // Copying reads title, count and pictures from the keyed tags of the clicked icon. It then
        // creates a new row next to it and fills the new row with those values.
        newOaStampFileDetailsViewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewOaFileDetails newOaFileDetails = new NewOaFileDetails();
                newOaFileDetails.fileTitle = ((EditText) v.getTag(R.id.new_oa_tag_title_et)).getEditableText().toString();
                String filesNumberStr = ((EditText) v.getTag(R.id.new_oa_tag_number_et)).getEditableText().toString();
                if (!"".equals(filesNumberStr)) {
                    newOaFileDetails.filesNumber = Integer.parseInt(filesNumberStr);
                }
                NewOaAddPicAdapter newOaAddPicAdapter = (NewOaAddPicAdapter) v.getTag(R.id.new_oa_tag_pic_list);
                newOaFileDetails.fileList = newOaAddPicAdapter.getPicInfoList();
                // Recursing with isFrist false and the clicked icon makes copyView position the
                // clone from that icon.
                NewOaStampFileDetailsViewHolder newOaStampFileDetailsViewHolder = initView(newOaInsertViewGroupViewHolder, false, (ImageView) v);
                newOaStampFileDetailsViewHolder.fileTitleEt.setText(newOaFileDetails.fileTitle);
                newOaStampFileDetailsViewHolder.numberEt.setText(filesNumberStr);
                NewOaAddPicAdapter adapter = (NewOaAddPicAdapter) newOaStampFileDetailsViewHolder.recycleview.getAdapter();
                adapter.rechangePicInfo(newOaFileDetails.fileList);
            }
        });

        // Delete asks for confirmation through NCommontPopw. On confirm it removes the row's root
        // view, which was stored in the delete icon's tag.
        newOaStampFileDetailsViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                sureBackPopw = new NCommontPopw((Activity) mContext, "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View ViewTag = (View) v1.getTag();
                        newOaInsertViewGroupViewHolder.removeView(ViewTag);
                        sureBackPopw.myDismiss();
                    }
                });
            }
        });

        // The root view is the unit that gets inserted and removed. It is kept in the delete
        // icon's tag so the delete handler can find it.
        View rootView = newOaStampFileDetailsViewHolder.getViewForNewOa();
        newOaStampFileDetailsViewHolder.deleteIv.setTag(rootView);
        NewOaAddPicAdapter newOaAddPicAdapter = getNewOaAddPicAdapter(newOaStampFileDetailsViewHolder);
        // Keyed tags let one icon carry the title field, count field and picture adapter. Both the
        // copy handler and the commit path read them from here.
        newOaStampFileDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_title_et, newOaStampFileDetailsViewHolder.fileTitleEt);
        newOaStampFileDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_number_et, newOaStampFileDetailsViewHolder.numberEt);
        newOaStampFileDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_pic_list, newOaAddPicAdapter);

        if (isFrist) {
            newOaInsertViewGroupViewHolder.insertView(rootView);
        } else {
            newOaInsertViewGroupViewHolder.copyView(imageView, rootView);
        }

        return newOaStampFileDetailsViewHolder;
    }

    /**
     * Creates one usage row. Blank rows (imageView null) get a default company from setCompanyName
     * when business data is present. Copies instead get the company of the source row. Placement
     * follows the same isFrist rule as initView.
     */
    private NewOaStampUseDetailsViewHolder initViewForUseDetails(NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, boolean isFrist, ImageView imageView) {
        NewOaStampUseDetailsViewHolder newOaStampUseDetailsViewHolder = getNewOaStampUseDetailsViewHolder();
        newOaStampUseDetailsViewHolder.itemTitle.setVisibility(View.VISIBLE);
        newOaStampUseDetailsViewHolder.deleteIv.setVisibility(View.INVISIBLE);
        if (imageView == null) {
            if (newOaBusinessUserDataResponse != null) {
                NewOaBusinessUserDataResponse.UserBelong userBelong = newOaBusinessUserDataResponse.userBelong;
                NewOaBusinessUserDataResponse.UserBelong headCompony = newOaBusinessUserDataResponse.headCompony;
                setCompanyName(newOaStampUseDetailsViewHolder.selectCompanyTv, userBelong, headCompony);
            }

        }
        // Copies the source row's company text and tag, read through the keyed tag on the clicked
        // icon, so the clone passes validation without a new pick.
        newOaStampUseDetailsViewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewOaStampUseDetailsViewHolder newOaStampUseDetailsViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolder, false, (ImageView) v);
                TextView tag = (TextView) v.getTag(R.id.new_oa_tag_company_name);
                newOaStampUseDetailsViewHolder.selectCompanyTv.setText(tag.getText());
                newOaStampUseDetailsViewHolder.selectCompanyTv.setTag(tag.getTag());
            }
        });

        // Remembers this row's company field before opening the company picker, so
        // setCurrentSelectCompanyTextViewValue can fill it afterwards.
        newOaStampUseDetailsViewHolder.selectCompanyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentSelectCompanyTextView = (TextView) v;
                Intent intent = new Intent(context, ContactResearchForNewOaActivity.class);
                intent.putExtra("parentpage", "BranchSchoolListActivity");
                ArrayList<String> schoolNames = new ArrayList<>();
                // The picker receives an empty list under "BranchSchoolList", together with a
                // title and isSchool false.
                intent.putStringArrayListExtra("BranchSchoolList", schoolNames);
                intent.putExtra("title", "印章所属公司");
                intent.putExtra("isSchool", false);
                context.startActivity(intent);
            }
        });

        // Same confirm-then-remove behaviour as for file rows.
        newOaStampUseDetailsViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                sureBackPopw = new NCommontPopw((Activity) mContext, "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View ViewTag = (View) v1.getTag();
                        newOaInsertViewGroupViewHolder.removeView(ViewTag);
                        sureBackPopw.myDismiss();
                    }
                });
            }
        });

        View rootView = newOaStampUseDetailsViewHolder.getViewForNewOa();
        newOaStampUseDetailsViewHolder.deleteIv.setTag(rootView);
        // Only the company field is needed for copying, since a usage row holds nothing else.
        newOaStampUseDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_company_name, newOaStampUseDetailsViewHolder.selectCompanyTv);
        if (isFrist) {
            newOaInsertViewGroupViewHolder.insertView(rootView);
        } else {
            newOaInsertViewGroupViewHolder.copyView(imageView, rootView);
        }
        return newOaStampUseDetailsViewHolder;
    }

    /**
     * Fixed layout: header 0, label 23, source row 30, usage group 38, its add button 33, file
     * group 37, its add button 34, remark 26. The positions work out to useDetailsFristPosition 3,
     * addUseDetailsFristPosition 4, fileDetailsFristPosition 5 and addFileDetailsFristPosition 6,
     * with 8 rows in total.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);
        typeList.add(30);
        // Each position is derived from the previous one. Inserting a row anywhere before these
        // changes all of them, and onBindViewHolder matches the add buttons by these numbers.
        useDetailsFristPosition = typeList.size();
        typeList.add(38);
        addUseDetailsFristPosition = useDetailsFristPosition + 1;
        typeList.add(33);
        fileDetailsFristPosition = addUseDetailsFristPosition + 1;
        typeList.add(37);
        addFileDetailsFristPosition = fileDetailsFristPosition + 1;
        typeList.add(34);
        typeList.add(26);
    }

    /**
     * Returns the stored type for the position, which onCreateViewHolder maps to a layout.
     */
    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    /**
     * Always 8 with the list built by createTypeList.
     */
    @Override
    public int getItemCount() {
        return typeList.size();
    }

    public NewOaSealCase getNewOaSealCase() {
        return newOaSealCase;
    }

    /**
     * Without a catalog, tapping the seal-case field shows an error toast instead of opening the
     * picker.
     */
    public void setNewOaSealCase(NewOaSealCase newOaSealCase) {
        this.newOaSealCase = newOaSealCase;
    }
}
