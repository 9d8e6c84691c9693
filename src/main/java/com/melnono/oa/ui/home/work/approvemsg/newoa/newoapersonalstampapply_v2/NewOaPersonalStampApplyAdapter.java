/*
 * Drives a RecyclerView form for a personal seal-use application, where a list of integer
 * view-type codes decides which row each position shows and onBindViewHolder keeps the bound
 * holders in fields so later calls can reach their widgets. Seal-use and file detail rows are not
 * adapter items; they are inflated by hand into a LinearLayout inside two container rows, and each
 * child's tag is read back as its row holder. The host feeds business user data, a saved
 * application for prefill, picker results and seal-case options through the public setters, most
 * of which dereference holders and so need the related rows already bound.
 * getNewOaPersonalUseSealCommitApply then walks the widgets in form order, shows a toast and
 * returns null at the first missing or invalid field, or returns the filled payload.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply_v2;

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
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaFileDetails;
import com.melnono.oa.manage.entity.entity.newoa.NewOaPersonalUseSealCommitReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;
import com.melnono.oa.manage.entity.entity.newoa.UploadFile;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.entity.response.NewOaSingleStampDetailsResponse;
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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampUseDetailsViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampWhereFromViewHolderV2;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.BranchSchoolListActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply.NewOaSingleAndMultipleSelectActivity;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.wb.baselib.view.NCommontPopw;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 用印申请
 * */
public class NewOaPersonalStampApplyAdapter extends BaseApprovalAdapter {
    /**
     * Context passed to the constructor; used to inflate rows and start activities, and cast to
     * Activity to host the delete confirmation popup.
     */
    private Context mContext;
    /**
     * Delete confirmation popup; replaced on every delete tap, and the confirm handler dismisses
     * whichever popup this field holds at that moment.
     */
    private NCommontPopw sureBackPopw;
    /**
     * View-type code for each adapter position, rebuilt by createTypeList; its size is the item
     * count.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Saved application used for prefill, null for a fresh form. Several of its fields are set to
     * null once copied into a row, so a later rebind does not overwrite what the user has since
     * edited.
     */
    private NewOaSingleStampDetailsResponse.NewOaSingleStampDetails newOaSingleStampDetails;

    /**
     * Builds the commit payload from the bound widgets and returns null right after a toast at the
     * first problem. It fills the one payload object created in the constructor, so repeated calls
     * reuse and return the same instance, and the detail lists are replaced only when their
     * container holds rows. It needs the source row, both detail containers and the need-post row
     * bound, and business user data set.
     */
    public NewOaPersonalUseSealCommitReApply getNewOaPersonalUseSealCommitApply() {
        NewOaPersonalUseSealCommitReApply.UseSealPersonalApply useSealPersonalApply = new NewOaPersonalUseSealCommitReApply.UseSealPersonalApply();
        //赋值分校总部
        int whitchBeSelected = newOaStampWhereFromViewHolder.getWhitchBeSelected();
        // Button index 0, 1, 2 maps to seal type id 1, 3, 2; the same mapping keys
        // stampCaseHashMap in viewConfig and setSealCase, and setNewOaSingleStampDetails applies
        // it in reverse. An index outside 0..2 leaves name and id unset.
        if (whitchBeSelected == 0) {
            useSealPersonalApply.sealTypeName = "总部";
            useSealPersonalApply.sealTypeId = 1;
        } else if (whitchBeSelected == 1) {
            useSealPersonalApply.sealTypeName = "网校";
            useSealPersonalApply.sealTypeId = 3;
        } else if (whitchBeSelected == 2) {
            useSealPersonalApply.sealTypeName = "分校";
            useSealPersonalApply.sealTypeId = 2;
        }

        // A branch school is required only when viewBranchSchool holds; its entity is the tag
        // written by setBranchSchoolName or by the saved-application prefill.
        if (viewBranchSchool()) {
            Object tagForBranchSchool = newOaStampWhereFromViewHolder.selectBranchSchool.getTag();
            if (tagForBranchSchool == null) {
                ToastAlert.showShortForNewOa("请选择具体分校");
                return null;
            }
            NewOaFirstLevelDepartmentEntity branchSchoolName = (NewOaFirstLevelDepartmentEntity) tagForBranchSchool;
            useSealPersonalApply.branchSchoolId = branchSchoolName.node;
            useSealPersonalApply.branchSchoolName = branchSchoolName.nodeName;
        }

        //赋值申请人签约公司
        if (newOaBusinessUserDataResponse.userBelong != null) {
            useSealPersonalApply.company = newOaBusinessUserDataResponse.userBelong.companyName;
        }
        //赋值申请人报销公司
        if (newOaBusinessUserDataResponse.expCompony != null) {
            useSealPersonalApply.expCompany = newOaBusinessUserDataResponse.expCompony.companyName;
        }

        // The selected seal cases travel as the tag of selectSealCaseTv; with no tag the whole
        // body below is skipped and the else branch rejects the form.
        Object tag = newOaStampWhereFromViewHolder.selectSealCaseTv.getTag();
        if (tag != null) {
            // The tag list goes straight into the payload as caseList; when it came from a saved
            // application its ids were cleared in setNewOaSingleStampDetails.
            List<NewOaPersonalUseSealCommitReApply.NewOaSealCaseEntity> newOaSealCaseEntityList = (ArrayList<NewOaPersonalUseSealCommitReApply.NewOaSealCaseEntity>) tag;
            newOaPersonalUseSealCommitReApply.caseList = newOaSealCaseEntityList;
            //赋值印章使用明细
            // sealDetail
            LinearLayout sealDetailLinearLayout = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
            // Each child of the use-detail container must carry its NewOaStampUseDetailsViewHolder
            // as tag; a child without one aborts the submit with 提交失败.
            int childCountForSealDetail = sealDetailLinearLayout.getChildCount();
            if (childCountForSealDetail > 0) {
                List<NewOaPersonalUseSealCommitReApply.SealDetail> sealDetails = new ArrayList<>();
                for (int i = 0; i < childCountForSealDetail; i++) {
                    NewOaPersonalUseSealCommitReApply.SealDetail sealDetail = new NewOaPersonalUseSealCommitReApply.SealDetail();
                    View childAt = sealDetailLinearLayout.getChildAt(i);
                    Object tag2 = childAt.getTag();
                    if (tag2 != null) {
                        NewOaStampUseDetailsViewHolder newOaStampUseDetailsViewHolder = (NewOaStampUseDetailsViewHolder) tag2;
                        CharSequence text = newOaStampUseDetailsViewHolder.selectCompanyTv.getText();
                        // The displayed text is checked, but code and name are sent from the
                        // NewOaCompanyInfo tag; every place in this class that writes the text
                        // writes the tag too. Messages number rows from 1, so a problem in the
                        // third row reports 印章使用明细3.
                        if (text == null || "".equals(text.toString())) {
                            ToastAlert.showShortForNewOa("印章使用明细" + (i + 1) + "：请选择印章所属公司");
                            return null;
                        }
                        ApproveNewOaCompanyListResponse.NewOaCompanyInfo tag1 = (ApproveNewOaCompanyListResponse.NewOaCompanyInfo) newOaStampUseDetailsViewHolder.selectCompanyTv.getTag();
                        sealDetail.companyCode = tag1.companyCode;
                        sealDetail.companyName = tag1.companyName;
                        sealDetails.add(sealDetail);
                    } else {
                        ToastAlert.showShortForNewOa("提交失败");
                        return null;
                    }
                }
                newOaPersonalUseSealCommitReApply.sealDetail = sealDetails;
            }
            //赋值用印文件明细
            LinearLayout sealFileDetailLinearLayout = newOaInsertViewGroupViewHolderForFileDetail.insertViewGroup;
            // File-detail rows are read the same way, each checked for title, count, version, at
            // least one attachment and attachment size, in that order.
            int childCountForSealFileDetail = sealFileDetailLinearLayout.getChildCount();
            if (childCountForSealFileDetail > 0) {
                List<NewOaPersonalUseSealCommitReApply.SealFileDetail> sealFileDetails = new ArrayList<>();
                for (int i = 0; i < childCountForSealFileDetail; i++) {
                    NewOaPersonalUseSealCommitReApply.SealFileDetail sealFileDetail = new NewOaPersonalUseSealCommitReApply.SealFileDetail();
                    View childAt = sealFileDetailLinearLayout.getChildAt(i);
                    Object tag2 = childAt.getTag();
                    if (tag2 != null) {
                        NewOaStampFileDetailsViewHolder newOaStampFileDetailsViewHolder = (NewOaStampFileDetailsViewHolder) tag2;
                        //fileTitleEt 文件标题
                        // numberEt  份数
                        //whitchBeSelected 版本要求
                        // copyIv 附件(这里面存有tag 为 NewOaAddPicAdapter)
                        boolean haveValueForEditText = EditTextUtils.isHaveValueForEditText(newOaStampFileDetailsViewHolder.fileTitleEt);
                        if (!haveValueForEditText) {
                            ToastAlert.showShortForNewOa("用印文件明细" + (i + 1) + "：请输入文件标题");
                            return null;
                        }
                        sealFileDetail.fileTitle = newOaStampFileDetailsViewHolder.fileTitleEt.getEditableText().toString();
                        haveValueForEditText = EditTextUtils.isHaveValueForEditText(newOaStampFileDetailsViewHolder.numberEt);
                        if (!haveValueForEditText) {
                            ToastAlert.showShortForNewOa("用印文件明细" + (i + 1) + "：请输入份数");
                            return null;
                        }
                        // An empty count was already rejected above, so the field text is parsed
                        // directly as an int.
                        sealFileDetail.num = Integer.parseInt(newOaStampFileDetailsViewHolder.numberEt.getEditableText().toString());
                        // whitchBeSelected is -1 until a version is chosen; choice 0 sends
                        // versionKey 1 (电子版) and choice 1 sends versionKey 2 (纸质版), the mapping
                        // that the COPY_FOR_COMMIT prefill reverses.
                        if (newOaStampFileDetailsViewHolder.whitchBeSelected == -1) {
                            ToastAlert.showShortForNewOa("用印文件明细" + (i + 1) + "：请选择盖章文件版本要求");
                            return null;
                        } else {
                            switch (newOaStampFileDetailsViewHolder.whitchBeSelected) {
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

                        // The row's picture adapter is reached through the copy button tag stored
                        // by initView under new_oa_tag_pic_list.
                        NewOaAddPicAdapter newOaAddPicAdapter = (NewOaAddPicAdapter) newOaStampFileDetailsViewHolder.copyIv.getTag(R.id.new_oa_tag_pic_list);
                        List<String> path = newOaAddPicAdapter.getPicInfoList();
                        int pathSize = path.size();
                        if (pathSize <= 0) {
                            ToastAlert.showShortForNewOa("用印文件明细" + (i + 1) + "：请上传附件");
                            return null;
                        }
                        sealFileDetail.attachmentList = new ArrayList<>();
                        for (String pathSrc : path) {
                            NewOaPersonalUseSealCommitReApply.PicInfo picInfo = new NewOaPersonalUseSealCommitReApply.PicInfo();
                            // The attachment name is the text after the last slash, so
                            // "/sdcard/DCIM/a.jpg" gives "a.jpg"; a path with no slash keeps the
                            // whole string.
                            String[] split = pathSrc.split("/");
                            int length = split.length;
                            if (length > 0) {
                                picInfo.name = split[length - 1];
                            }
                            picInfo.url = pathSrc;
                            sealFileDetail.attachmentList.add(picInfo);
                        }

                        //判断每张图片是否小于10M
                        List<Integer> sizeErrorList = new ArrayList<>();
                        for (int j = 0; j < pathSize; j++) {
                            String pathSrcForSize = path.get(j);
                            // Only local paths are size-checked; any path containing "http" counts
                            // as already uploaded and is skipped. The limit 10 * 1024 * 1024 is
                            // 10485760 bytes.
                            boolean isUrlPath = pathSrcForSize.contains("http");
                            if (!isUrlPath) {
                                //从本地路径判断
                                boolean moreThanManyBits = FileUtil.isMoreThanManyBits(pathSrcForSize, 10 * 1024 * 1024);
                                if (moreThanManyBits) {
                                    sizeErrorList.add(j);
                                }
                            }
                        }

                        int sizeErrorListSize = sizeErrorList.size();
                        if (sizeErrorListSize > 0) {
                            // Failing entries are listed by zero-based index in the picture list
                            // joined with 、, so the first and third pictures over the limit read
                            // as 0、2.
                            String sizeErrorCommit = "";
                            for (int j = 0; j < sizeErrorListSize; j++) {
                                if (j == 0) {
                                    sizeErrorCommit = sizeErrorCommit + sizeErrorList.get(j);
                                } else {
                                    sizeErrorCommit = sizeErrorCommit + "、" + sizeErrorList.get(j);
                                }
                            }
                            ToastAlert.showLong(mContext, "用印文件明细" + (i + 1) + "：附件图片" + sizeErrorCommit + "超过了10MB");
                            return null;
                        }
                        sealFileDetails.add(sealFileDetail);
                    } else {
                        ToastAlert.showShortForNewOa("提交失败");
                        return null;
                    }
                }
                newOaPersonalUseSealCommitReApply.sealFileDetails = sealFileDetails;
            }

            //赋值是否需要邮寄
            int whitchBeSelectedForMuiltInputItem = muiltInputItemViewHolder.getWhitchBeSelected();
            // -1 means neither option has been picked yet. Otherwise needPost receives the stored
            // value: 1 for option 0 (是) and 2 for option 1 (否).
            if (whitchBeSelectedForMuiltInputItem == -1) {
                ToastAlert.showShortForNewOa("请选择是否需要邮寄");
                return null;
            } else {
                useSealPersonalApply.needPost = muiltInputItemViewHolder.getWhitchBeSelected();
            }
            //如果需要邮寄则必填收寄相关
            if (useSealPersonalApply.needPost == 1) {
                //postUsername 收件人姓名
                //postUsercode 工号
                //postPhone 手机
                //postAddr 邮寄地址
                if (jsrInfo == null || jsrInfo.userName == null) {
                    ToastAlert.showShortForNewOa("请选择收件人");
                    return null;
                }
                // postUserid is sent as a string built from the numeric userId.
                useSealPersonalApply.postUserid = "" + jsrInfo.userId;
                useSealPersonalApply.postUsername = jsrInfo.userName;
                useSealPersonalApply.postUsercode = jsrInfo.staffNo;
                useSealPersonalApply.postAvatar = jsrInfo.userAvatar;
                // The phone field is disabled in onBindViewHolder, so its text is whatever
                // setNameAndPic or the prefill wrote from the recipient's mobile.
                boolean haveValueForEditText = EditTextUtils.isHaveValueForEditText(fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et);
                if (!haveValueForEditText) {
                    ToastAlert.showShortForNewOa("请输入手机");
                    return null;
                } else {
                    useSealPersonalApply.postPhone = EditTextUtils.getHaveValueForEditText(fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et).value;
                }
                haveValueForEditText = EditTextUtils.isHaveValueForEditText(fenXiaoZiZhiBanLiShouJianRenViewHolder.yjdz_et);
                if (!haveValueForEditText) {
                    ToastAlert.showShortForNewOa("请输入邮寄地址");
                    return null;
                } else {
                    useSealPersonalApply.postAddr = EditTextUtils.getHaveValueForEditText(fenXiaoZiZhiBanLiShouJianRenViewHolder.yjdz_et).value;
                }
            }

            //备注
            if (newOaComputerApplyReasonViewHolder != null) {
                // The remark is optional; a bound but empty remark field leaves msg unset.
                boolean haveValueForEditText = EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt);
                if (haveValueForEditText) {
                    useSealPersonalApply.msg = newOaComputerApplyReasonViewHolder.computerAppyTaskEt.getEditableText().toString();
                }
            } else if (newOaSingleStampDetails != null && newOaSingleStampDetails.useSealPersonalApply != null) {
                // A remark row never bound keeps the saved remark.
                useSealPersonalApply.msg = newOaSingleStampDetails.useSealPersonalApply.msg;
            }
            //部门类型
            useSealPersonalApply.deptType = newOaBusinessUserDataResponse.deptType;
        } else {
            ToastAlert.showShortForNewOa("请选择用印事由");
            return null;
        }
        // The header is attached only after every check in the seal-case branch has passed;
        // checkImgNoError then adds the general attachments and can still reject the form.
        newOaPersonalUseSealCommitReApply.useSealPersonalApply = useSealPersonalApply;

        boolean checkImgNoError = checkImgNoError(useSealPersonalApply);
        if (!checkImgNoError) {
            return null;
        }
        return newOaPersonalUseSealCommitReApply;
    }

    /**
     * Null until the general attachment row is first bound.
     */
    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    /**
     * Validates the general attachment row and, when it has pictures, stores them as fileList on
     * the given header. Names come from stringStringMap, the url-to-name map filled when saved
     * attachments were loaded, falling back to the last path segment. Returns false after a toast
     * if any local picture exceeds 10MB.
     */
    private boolean checkImgNoError(NewOaPersonalUseSealCommitReApply.UseSealPersonalApply useSealPersonalApply) {
        // The saved attachments are used when the attachment row was never bound, and only then
        // is application read.
        String saved = newOaComputerAddPicAdapter == null && newOaSingleStampDetails != null ? newOaSingleStampDetails.application.attachment : null;
        // picPathsOrSaved receives the row's adapter, the saved attachment JSON and the name map;
        // the list it returns is what gets named and size-checked below.
        List<String> path = picPathsOrSaved(newOaComputerAddPicAdapter, saved, stringStringMap);
        List<NewOaEngravingStampReApply.PicInfo> picInfos = new ArrayList<>();
        int pathSize = path.size();
        for (String pathSrc : path) {
            NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
            String[] split = pathSrc.split("/");
            int length = split.length;
            if (length > 0) {
                // A saved attachment keeps the name it was stored with; a newly picked local file
                // falls back to its file name.
                String s = stringStringMap.get(pathSrc);
                if (s != null) {
                    picInfo.name = s;
                } else {
                    picInfo.name = split[length - 1];
                }
            }
            picInfo.url = pathSrc;
            picInfos.add(picInfo);
        }

        //判断每张图片是否小于10M
        List<Integer> sizeErrorList = new ArrayList<>();
        for (int j = 0; j < pathSize; j++) {
            String pathSrcForSize = path.get(j);
            boolean isUrlPath = pathSrcForSize.contains("http");
            if (!isUrlPath) {
                //从本地路径判断
                boolean moreThanManyBits = FileUtil.isMoreThanManyBits(pathSrcForSize, 10 * 1024 * 1024);
                if (moreThanManyBits) {
                    sizeErrorList.add(j);
                }
            }
        }

        int sizeErrorListSize = sizeErrorList.size();
        if (sizeErrorListSize > 0) {
            // Same message building as the file-detail check: zero-based indices joined with 、.
            String sizeErrorCommit = "";
            for (int j = 0; j < sizeErrorListSize; j++) {
                if (j == 0) {
                    sizeErrorCommit = sizeErrorCommit + sizeErrorList.get(j);
                } else {
                    sizeErrorCommit = sizeErrorCommit + "、" + sizeErrorList.get(j);
                }
            }
            ToastAlert.showLong(context, "图片" + sizeErrorCommit + "超过了10MB");
            return false;
        }

        // An empty picture list leaves fileList untouched, so submitting without general
        // attachments is accepted.
        if (picInfos.size() > 0) {
            if (useSealPersonalApply != null) {
                useSealPersonalApply.fileList = picInfos;
            }
        }

        return true;
    }

    /**
     * Mode string from the host; only the value COPY_FOR_COMMIT is checked, and it allows saved
     * file details to be copied into the file-detail rows.
     */
    private String status = "";

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Builds the starting row list; isNeedMail is still false here, so the recipient row is
     * absent.
     */
    private void initData() {
        createTypeList();
    }

    /**
     * Receives the company picked in the search screen opened from a use-detail row and writes
     * both name and tag to that row's company field; does nothing if no company field has been
     * tapped yet.
     */
    public void setCurrentSelectCompanyTextViewValue(ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo) {
        if (currentSelectCompanyTextView != null) {
            currentSelectCompanyTextView.setTag(newOaCompanyInfo);
            currentSelectCompanyTextView.setText(newOaCompanyInfo.companyName);
        }
    }

    /**
     * Refreshes the seal-source row and what depends on it. With false, as from
     * setNewOaBusinessUserDataResponse, the source button is preselected from isHead; with true,
     * as from the source button listener, the user's pick is kept. It then shows or hides the
     * branch row, restores the seal cases cached for the current source and resets the company of
     * every use-detail row. The source row must already be bound.
     */
    public void viewConfig(boolean isSealAttributionUse) {
        //签约
        if (newOaBusinessUserDataResponse.userBelong != null) {
            newOaStampWhereFromViewHolder.sqrqygsTv.setText(newOaBusinessUserDataResponse.userBelong.companyName);
        }
        //申请人报销公司
        if (newOaBusinessUserDataResponse.expCompony != null) {
            newOaStampWhereFromViewHolder.sqrbxgsTv.setText(newOaBusinessUserDataResponse.expCompony.companyName);
        }
        //用章类型
        if (!isSealAttributionUse) {
            // Default source: isHead 2 selects index 2, isHead 4 selects index 1, any other value
            // index 0.
            if (userInfoDto.isHead == 2) {
                newOaStampWhereFromViewHolder.setSelected(2, true);
            } else if (userInfoDto.isHead == 4) {
                newOaStampWhereFromViewHolder.setSelected(1, true);
            } else {
                newOaStampWhereFromViewHolder.setSelected(0, true);
            }
        }

        if (viewBranchSchool()) {
            newOaStampWhereFromViewHolder.branchNameLl.setVisibility(View.VISIBLE);
        } else {
            newOaStampWhereFromViewHolder.branchNameLl.setVisibility(View.GONE);
            newOaStampWhereFromViewHolder.selectBranchSchool.setTag(null);
            newOaStampWhereFromViewHolder.selectBranchSchool.setText("");
        }
        // Same index-to-type mapping as the submit: 0 gives 1, 1 gives 3, 2 gives 2; -1 means no
        // source is selected yet.
        int useType = -1;
        switch (newOaStampWhereFromViewHolder.whitchBeSelected) {
            case 0:
                useType = 1;
                break;
            case 1:
                useType = 3;
                break;
            case 2:
                useType = 2;
                break;
        }
        if (useType != -1) {
            // Each source keeps its own seal-case choice in stampCaseHashMap, so switching from
            // index 0 to 2 and back restores the index 0 cases; a source never given cases shows
            // an empty field with the 请选择 hint and no tag, which the submit rejects.
            StampCaseEntity stampCaseEntity = stampCaseHashMap.get(useType);
            if (stampCaseEntity != null) {
                newOaStampWhereFromViewHolder.selectSealCaseTv.setText(stampCaseEntity.stampNames);
                newOaStampWhereFromViewHolder.selectSealCaseTv.setTag(stampCaseEntity.sealDetails);
                sealCase = stampCaseEntity.stampNames;
            } else {
                newOaStampWhereFromViewHolder.selectSealCaseTv.setText("");
                newOaStampWhereFromViewHolder.selectSealCaseTv.setHint("请选择");
                newOaStampWhereFromViewHolder.selectSealCaseTv.setTag(null);
                sealCase = null;
            }
        } else {
            newOaStampWhereFromViewHolder.selectSealCaseTv.setText("");
            newOaStampWhereFromViewHolder.selectSealCaseTv.setHint("请选择");
            newOaStampWhereFromViewHolder.selectSealCaseTv.setTag(null);
            sealCase = null;
        }
        //印章所属公司
        configCompanyName();
    }

    //判断是否显示分校
    private boolean viewBranchSchool() {
        // True only for a user whose isHead is not 2 who selected index 2: isHead 4 with index 2
        // gives true, isHead 2 with index 2 gives false, and index 0 or 1 always gives false.
        if (userInfoDto.isHead != 2) {
            int whitchBeSelected = newOaStampWhereFromViewHolder.getWhitchBeSelected();
            if (whitchBeSelected == 2) {//分校
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    //印章所属公司显示规则
    private void configCompanyName() {
        // Re-applies the default company for the current source to every use-detail row, replacing
        // companies picked by hand; skipped until the use-detail container is bound.
        if (newOaInsertViewGroupViewHolderForUseDetail != null) {
            NewOaBusinessUserDataResponse.UserBelong userBelong = newOaBusinessUserDataResponse.userBelong;
            NewOaBusinessUserDataResponse.UserBelong headCompony = newOaBusinessUserDataResponse.headCompony;
            NewOaBusinessUserDataResponse.UserBelong wxCompony = newOaBusinessUserDataResponse.wxCompony;
            LinearLayout insertViewGroup = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
            int childCount = insertViewGroup.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View childAt = insertViewGroup.getChildAt(i);
                    Object tag = childAt.getTag();
                    if (tag != null) {
                        NewOaStampUseDetailsViewHolder newOaStampUseDetailsViewHolder = (NewOaStampUseDetailsViewHolder) tag;
                        TextView textView = newOaStampUseDetailsViewHolder.selectCompanyTv;
                        setCompanyName(textView, userBelong, headCompony, wxCompony);
                    } else {
                        // A child without a holder tag is left unchanged and only reported with a
                        // toast.
                        ToastAlert.showShortForNewOa("设置失败,请重试");
                    }
                }
            }
        }
    }

    /**
     * Company field of the use-detail row whose company search was opened last; set by that
     * field's click listener.
     */
    private TextView currentSelectCompanyTextView;

    /**
     * Joined seal-case display text of the current source, or null when it has none.
     */
    public String getSealCase() {
        return sealCase;
    }

    /**
     * Stores a seal-case pick: the list becomes the tag read by the submit, the text is shown and
     * kept for rebinds, and both are cached under the current source's type id so viewConfig can
     * restore them. With no source selected the cache is left alone.
     */
    public void setSealCase(List<NewOaPersonalUseSealCommitReApply.NewOaSealCaseEntity> caseList, String sealCase) {
        this.sealCase = sealCase;
        newOaStampWhereFromViewHolder.selectSealCaseTv.setTag(caseList);
        newOaStampWhereFromViewHolder.selectSealCaseTv.setText(this.sealCase);

        StampCaseEntity stampCaseEntity = new StampCaseEntity();
        stampCaseEntity.stampNames = sealCase;
        stampCaseEntity.sealDetails = caseList;
        int useType = -1;
        switch (newOaStampWhereFromViewHolder.whitchBeSelected) {
            case 0:
                useType = 1;
                break;
            case 1:
                useType = 3;
                break;
            case 2:
                useType = 2;
                break;
        }
        if (useType != -1) {
            stampCaseHashMap.put(useType, stampCaseEntity);
        }
    }

    /**
     * Stores a picked branch school; the entity tag is what the submit reads, and the name is kept
     * so a rebind of the source row shows it again.
     */
    public void setBranchSchoolName(NewOaFirstLevelDepartmentEntity newOaFirstLevelDepartmentEntity) {
        this.branchSchoolName = newOaFirstLevelDepartmentEntity.nodeName;
        newOaStampWhereFromViewHolder.selectBranchSchool.setTag(newOaFirstLevelDepartmentEntity);
        newOaStampWhereFromViewHolder.selectBranchSchool.setText(this.branchSchoolName);
    }

    /**
     * Seal-case display text, re-applied to the source row on every bind when not empty.
     */
    private String sealCase;
    private String branchSchoolName;
    /**
     * Source row holder, re-captured on every bind of view type 30; most setters and the submit
     * read it.
     */
    private NewOaStampWhereFromViewHolderV2 newOaStampWhereFromViewHolder;
    /**
     * Holders of the two detail containers, captured only on the first bind of each, as guarded by
     * haveUseDetails and haveUseFileDetails.
     */
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForUseDetail;
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForFileDetail;
    /**
     * First file-detail row, created on the container's first bind; the COPY_FOR_COMMIT prefill
     * writes the first saved detail into it.
     */
    private NewOaStampFileDetailsViewHolder fristNewOaStampFileDetailsViewHolder;
    /**
     * First use-detail row; setNewOaSingleStampDetails puts the first saved company into it before
     * adding rows for the rest.
     */
    private NewOaStampUseDetailsViewHolder fristNewOaStampUseDetailsViewHolder;

    /**
     * Creates the single payload object that getNewOaPersonalUseSealCommitApply fills, then builds
     * the starting ten-row list.
     */
    public NewOaPersonalStampApplyAdapter(Context activity) {
        super(activity);
        mContext = activity;
        newOaPersonalUseSealCommitReApply = new NewOaPersonalUseSealCommitReApply();
        initData();
    }

    /**
     * Positions computed in createTypeList: with the current order the use-detail container sits
     * at 3, its add button at 4, the file-detail container at 5 and its add button at 6. Only the
     * two add-button positions are read, in onBindViewHolder, to tell the shared add-button type
     * apart.
     */
    private int useDetailsFristPosition = -1;
    private int fileDetailsFristPosition = -1;
    private int addUseDetailsFristPosition = -1;
    private int addFileDetailsFristPosition = -1;


    /**
     * Set on the first bind of each container so its first row is inserted once; the rows live
     * inside the container's LinearLayout, so each rebind after notifyDataSetChanged would
     * otherwise add another empty row.
     */
    private boolean haveUseDetails = false;
    private boolean haveUseFileDetails = false;
    /**
     * Stores the business user data and its userInfoDto, then runs viewConfig(false) to preselect
     * the source from isHead; the source row must already be bound.
     */
    public void setNewOaBusinessUserDataResponse(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
        this.newOaBusinessUserDataResponse = newOaBusinessUserDataResponse;
        this.userInfoDto = newOaBusinessUserDataResponse.userInfoDto;
        viewConfig(false);
    }

    /**
     * Takes the recipient picked in the staff selector, copies it into a User, writes the mobile
     * into the disabled phone field and shows name and avatar. The self checkbox is ticked only
     * when the picked user id equals the logged-in user's id. Needs the recipient row bound, which
     * is in the list only while isNeedMail is true.
     */
    public void setJsrInfo(FollowDataResponse.FollowDataItem jsrInfo) {
        this.jsrInfo = new User();
        this.jsrInfo.userAvatar = jsrInfo.avatar;
        this.jsrInfo.userName = jsrInfo.name;
        this.jsrInfo.userId = jsrInfo.userId;
        this.jsrInfo.staffNo = jsrInfo.staffNo;
        this.jsrInfo.userMobile = jsrInfo.mobile;
        fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et.setText(this.jsrInfo.userMobile);
        setNameAndPic(this.jsrInfo.userAvatar, this.jsrInfo.userName, this.jsrInfo.userMobile);
        if (BeanManager.getInstance().getUserInfo().userId != this.jsrInfo.userId) {
            fenXiaoZiZhiBanLiShouJianRenViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
            isSelf = false;
        } else {
            fenXiaoZiZhiBanLiShouJianRenViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
            isSelf = true;
        }
    }

    private FenXiaoZiZhiBanLiShouJianRenViewHolder fenXiaoZiZhiBanLiShouJianRenViewHolder;
    private MuiltInputItemViewHolder muiltInputItemViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder, newOaComputerApplyReasonViewHolder2;
    /**
     * Picture adapter of the general attachment row, created on the first bind of that row and
     * reused afterwards.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
    private NewOaBusinessUserDataResponse newOaBusinessUserDataResponse;
    private UserInfoDto userInfoDto;

    /**
     * Recipient for posting; null means none chosen, which the submit rejects when needPost is 1.
     */
    private User jsrInfo;
    private NewOaPersonalUseSealCommitReApply newOaPersonalUseSealCommitReApply;
    /**
     * Seal-case options from the host; the picker opened from the source row receives them with
     * isSelect marks for the current choice.
     */
    private NewOaSealCase newOaSealCase;
    /**
     * Decides whether createTypeList includes the recipient row, view type 48; set from the saved
     * application and by the need-post choice.
     */
    private boolean isNeedMail = false;
    /**
     * Tracks the self checkbox in the recipient row; each tap on it flips this flag.
     */
    private boolean isSelf = false;
    /**
     * Lets the saved general attachments be loaded into the picture adapter only once.
     */
    private boolean isHaveUseOldPic = true;

    /**
     * Maps an attachment url to the name it was saved with; filled from the saved attachment JSON
     * and read when naming attachments for submit.
     */
    Map<String, String> stringStringMap = new HashMap<>();


    /**
     * Prefills the form from a saved application and sets what lives only in already bound rows;
     * need-post choice, recipient, remark, file details and attachments are applied later in
     * onBindViewHolder from the same object. Needs the source row and use-detail container bound
     * and userInfoDto set, since viewBranchSchool reads it.
     */
    public void setNewOaSingleStampDetails(NewOaSingleStampDetailsResponse.NewOaSingleStampDetails newOaSingleStampDetails) {
        this.newOaSingleStampDetails = newOaSingleStampDetails;
        NewOaPersonalUseSealCommitReApply.UseSealPersonalApply useSealPersonalApply = newOaSingleStampDetails.useSealPersonalApply;
        // needPost 1 adds the recipient row when the type list is rebuilt at the end; any other
        // value leaves it out.
        if (useSealPersonalApply.needPost == 1) {
            isNeedMail = true;
        } else {
            isNeedMail = false;
        }
        //签约公司
        newOaStampWhereFromViewHolder.sqrqygsTv.setText(useSealPersonalApply.company);
        //申请人报销公司
        newOaStampWhereFromViewHolder.sqrbxgsTv.setText(useSealPersonalApply.expCompany);
        //设置用章类型 详情 useSealPersonalApply.sealTypeId
        if (useSealPersonalApply.sealTypeId == 1) {
            newOaStampWhereFromViewHolder.setSelected(0, true);
        } else if (useSealPersonalApply.sealTypeId == 2) {
            newOaStampWhereFromViewHolder.setSelected(2, true);
        } else {
            newOaStampWhereFromViewHolder.setSelected(1, true);
        }
        //branchSchoolName branchSchoolId
        if (useSealPersonalApply.branchSchoolName != null && useSealPersonalApply.branchSchoolId != null) {
            if (viewBranchSchool()) {
                NewOaFirstLevelDepartmentEntity newOaFirstLevelDepartmentEntity = new NewOaFirstLevelDepartmentEntity();
                newOaFirstLevelDepartmentEntity.node = useSealPersonalApply.branchSchoolId;
                newOaFirstLevelDepartmentEntity.nodeName = useSealPersonalApply.branchSchoolName;
                newOaStampWhereFromViewHolder.branchNameLl.setVisibility(View.VISIBLE);
                newOaStampWhereFromViewHolder.selectBranchSchool.setTag(newOaFirstLevelDepartmentEntity);
                newOaStampWhereFromViewHolder.selectBranchSchool.setText(newOaFirstLevelDepartmentEntity.nodeName);
            }
        }
        //设置印章事由
        List<NewOaPersonalUseSealCommitReApply.NewOaSealCaseEntity> caseList = newOaSingleStampDetails.caseList;
        newOaStampWhereFromViewHolder.selectSealCaseTv.setTag(caseList);
        String sealCaseStr = "";
        boolean isFrist = true;
        // Ids are cleared on the saved cases before they become the tag, and names are joined with
        // +, so cases A and B show as A+B; an empty list gives an empty string.
        for (NewOaPersonalUseSealCommitReApply.NewOaSealCaseEntity newOaSealCaseEntity : caseList) {
            newOaSealCaseEntity.id = null;
            if (isFrist) {
                sealCaseStr = newOaSealCaseEntity.name;
                isFrist = false;
            } else {
                sealCaseStr = sealCaseStr + "+" + newOaSealCaseEntity.name;
            }
        }
        newOaStampWhereFromViewHolder.selectSealCaseTv.setText(sealCaseStr);
        sealCase = sealCaseStr;
        StampCaseEntity stampCaseEntity = new StampCaseEntity();
        stampCaseEntity.stampNames = sealCaseStr;
        stampCaseEntity.sealDetails = caseList;
        // sealTypeId is used directly as the cache key, since it takes the same values 1, 2, 3
        // that viewConfig and setSealCase derive from the source index.
        stampCaseHashMap.put(useSealPersonalApply.sealTypeId, stampCaseEntity);

        /*印章使用明细*/
        boolean isFristUseDetails = true;
        // The first saved company goes into the row created when the container was bound; each
        // further one adds a new row at the end.
        for (NewOaPersonalUseSealCommitReApply.SealDetail sealDetail2 : newOaSingleStampDetails.sealDetail) {
            ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = new ApproveNewOaCompanyListResponse.NewOaCompanyInfo();
            newOaCompanyInfo.companyName = sealDetail2.companyName;
            newOaCompanyInfo.companyCode = sealDetail2.companyCode;
            if (isFristUseDetails) {
                isFristUseDetails = false;
                fristNewOaStampUseDetailsViewHolder.selectCompanyTv.setText(sealDetail2.companyName);
                fristNewOaStampUseDetailsViewHolder.selectCompanyTv.setTag(newOaCompanyInfo);
            } else {
                NewOaStampUseDetailsViewHolder newOaStampUseDetailsViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                newOaStampUseDetailsViewHolder.selectCompanyTv.setText(sealDetail2.companyName);
                newOaStampUseDetailsViewHolder.selectCompanyTv.setTag(newOaCompanyInfo);
            }
        }
        // Rebuilds positions so the recipient row follows isNeedMail, then rebinds every row,
        // which applies the remaining saved fields.
        createTypeList();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds rows in display order: head 0, flow type 23, seal source 30, use-detail container
     * 38, its add button 33, file-detail container 37, its add button 34, need-post choice 53,
     * recipient 48 only when isNeedMail, attachments 84 and remark 26. That gives 10 rows, or 11
     * with the recipient. Rows after the recipient shift by one when it appears, while the
     * recorded add-button positions stay put because they come before it.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);
        typeList.add(30);
        useDetailsFristPosition = typeList.size();
        typeList.add(38);
        addUseDetailsFristPosition = useDetailsFristPosition + 1;
        typeList.add(33);
        fileDetailsFristPosition = addUseDetailsFristPosition + 1;
        typeList.add(37);
        addFileDetailsFristPosition = fileDetailsFristPosition + 1;
        typeList.add(34);
        typeList.add(53);
        if (isNeedMail) {
            typeList.add(48);
        }
        typeList.add(84);
        typeList.add(26);
    }

    /**
     * Seal-case choice per seal type id 1, 2 or 3, so each source keeps its own selection.
     */
    private HashMap<Integer, StampCaseEntity> stampCaseHashMap = new HashMap<>();

    /**
     * Inflates the layout for a view-type code. Codes 33 and 34 share the add-button layout and
     * are told apart by position when bound; 37 and 38 share the container layout and are marked
     * type 2 for file details and 1 for use details. A code with no case returns null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View rootView;
        switch (viewType) {
            case 0:
                rootView = LayoutInflater.from(mContext).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(rootView);
                break;
            case 23:
                rootView = LayoutInflater.from(mContext).inflate(R.layout.newoa_num_type, parent, false);
                holder = new NewOaNumTypeViewHolder(rootView);
                break;
            case 30:
                rootView = LayoutInflater.from(mContext).inflate(R.layout.newoa_seal_use_case_v2, parent, false);
                holder = new NewOaStampWhereFromViewHolderV2(rootView);
                break;

            case 37:
                rootView = LayoutInflater.from(mContext).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                holder = new NewOaInsertViewGroupViewHolder(rootView);
                ((NewOaInsertViewGroupViewHolder) holder).type = 2;
                break;
            case 33:
            case 34:
                rootView = LayoutInflater.from(mContext).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                holder = new NewOaStampAddButtonViewHolder(rootView);
                break;
            case 38:
                rootView = LayoutInflater.from(mContext).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                holder = new NewOaInsertViewGroupViewHolder(rootView);
                ((NewOaInsertViewGroupViewHolder) holder).type = 1;
                break;
            case 53:
                rootView = LayoutInflater.from(context).inflate(R.layout.muilt_input_item, parent, false);
                holder = new MuiltInputItemViewHolder(rootView);
                break;
            case 84:
                rootView = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                holder = new NewOaUpDateFileViewHolder(rootView);
                break;
            case 26:
                rootView = LayoutInflater.from(mContext).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(rootView);
                break;
            case 48:
                rootView = LayoutInflater.from(context).inflate(R.layout.fenxiao_zizhi_banli_shoujianren, parent, false);
                holder = new FenXiaoZiZhiBanLiShouJianRenViewHolder(rootView);
                break;

        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the stored code itself, so every code added in createTypeList needs a
        // case in onCreateViewHolder.
        return typeList.get(position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Binds by holder class rather than position. Saved-application values are applied here
        // and then cleared on the saved object, so the next rebind after notifyDataSetChanged
        // keeps the user's edits.
        if (holder instanceof ApproveHeadViewHolder) {
            ApproveHeadViewHolder approveHeadViewHolder = (ApproveHeadViewHolder) holder;
            approveHeadViewHolder.statusTv.setVisibility(View.GONE);
            // The head row always shows the logged-in user; tapping it opens that user's profile
            // with only userId filled.
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(mContext, user.userAvatar, approveHeadViewHolder.circleImageView);
            approveHeadViewHolder.userNameTv.setText(user.userName);
            approveHeadViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem item = new FollowDataResponse.FollowDataItem();
                    item.userId = user.userId;
                    intent.putExtra("personInfo", item);
                    mContext.startActivity(intent);
                }
            });
        } else if (holder instanceof NewOaNumTypeViewHolder) {
            NewOaNumTypeViewHolder newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("个人用章申请");
        } else if (holder instanceof NewOaStampWhereFromViewHolderV2) {
            // Re-captured on every bind, so the field follows whichever holder currently shows the
            // source row.
            newOaStampWhereFromViewHolder = (NewOaStampWhereFromViewHolderV2) holder;
            newOaStampWhereFromViewHolder.setSelectButtonListener(new NewOaStampWhereFromViewHolderV2.SelectButtonListener() {
                @Override
                public void whitchBeSelected(int whitch) {
                    viewConfig(true);
                }
            });

            if (sealCase != null) {
                if (!"".equals(sealCase)) {
                    newOaStampWhereFromViewHolder.selectSealCaseTv.setText(sealCase);
                }
            }
            if (branchSchoolName != null) {
                if (!"".equals(branchSchoolName)) {
                    newOaStampWhereFromViewHolder.selectBranchSchool.setText(branchSchoolName);
                }
            }
            newOaStampWhereFromViewHolder.selectSealCaseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without options from setNewOaSealCase the picker is not opened and a toast
                    // is shown instead.
                    if (newOaSealCase != null) {
                        Intent intent = new Intent(mContext, NewOaSingleAndMultipleSelectActivity.class);
                        Bundle bundle = new Bundle();
                        // putSerializable keeps a reference and the intent is parceled in
                        // startActivity, so the isSelect marks set below are what the picker
                        // receives.
                        bundle.putSerializable("newOaSealCase", newOaSealCase);
                        intent.putExtras(bundle);
                        int size = newOaSealCase.list.size();
                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                // All marks are reset first; then each option whose valuekey
                                // equals the no of a currently selected case is marked, so a
                                // current choice with no X marks only the option whose valuekey is
                                // X.
                                NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = newOaSealCase.list.get(i);
                                newOaSealCaseEntity.isSelect = false;
                            }
                        }
                        List<NewOaPersonalUseSealCommitReApply.NewOaSealCaseEntity> newOaSealCaseEntityList = null;
                        if (newOaStampWhereFromViewHolder.selectSealCaseTv.getTag() != null) {
                            newOaSealCaseEntityList = (List<NewOaPersonalUseSealCommitReApply.NewOaSealCaseEntity>) newOaStampWhereFromViewHolder.selectSealCaseTv.getTag();
                        }
                        Map<String, Integer> localmap = new HashMap<>();
                        if (newOaSealCaseEntityList != null) {
                            for (NewOaPersonalUseSealCommitReApply.NewOaSealCaseEntity newOaSealCaseEntity : newOaSealCaseEntityList) {
                                localmap.put(newOaSealCaseEntity.no, 1);
                            }
                        }

                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = newOaSealCase.list.get(i);
                                Object o = localmap.get(newOaSealCaseEntity.valuekey);
                                if (o != null) {
                                    newOaSealCaseEntity.isSelect = true;
                                }
                            }
                        }

                        // The picker gets whitchBeSelected 1 only for an isHead 2 user on source
                        // index 2, and 0 in every other case.
                        if (userInfoDto.isHead == 2 && (newOaStampWhereFromViewHolder.getWhitchBeSelected() == 2)) {
                            intent.putExtra("whitchBeSelected", 1);
                        } else {
                            intent.putExtra("whitchBeSelected", 0);
                        }

                        intent.putExtra("needValue", true);
                        mContext.startActivity(intent);
                    } else {
                        ToastAlert.showLong(mContext, "用印事由获取失败");
                    }
                }
            });

            newOaStampWhereFromViewHolder.selectBranchSchool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The branch list receives 1 for index 0, 4 for index 1 and 2 for index 2, or
                    // -1 with no source selected; these differ from the seal type ids used for
                    // submit.
                    int whitchBeSelected = newOaStampWhereFromViewHolder.getWhitchBeSelected();
                    int selectTypr = -1;
                    switch (whitchBeSelected) {
                        case 0://总部
                            selectTypr = 1;
                            break;
                        case 1://网校
                            selectTypr = 4;
                            break;
                        case 2://分校
                            selectTypr = 2;
                            break;

                    }
                    Intent intent = new Intent(mContext, BranchSchoolListActivity.class);
                    intent.putExtra("whitchBeSelected", selectTypr);
                    intent.putExtra("isSchool", true);//分校
                    mContext.startActivity(intent);
                }
            });
        }

        if (holder instanceof NewOaStampAddButtonViewHolder) {
            NewOaStampAddButtonViewHolder newOaStampAddButtonViewHolder = (NewOaStampAddButtonViewHolder) holder;
            // The add-button row knows its list only from its position: position 4 writes tag 1
            // for use details, position 6 writes tag 2 for file details, and the click listener
            // reads that tag.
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
        } else if (holder instanceof NewOaInsertViewGroupViewHolder) {
            NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder = (NewOaInsertViewGroupViewHolder) holder;
            // type was set in onCreateViewHolder: 1 for the use-detail container, 2 for the
            // file-detail container.
            int type = newOaInsertViewGroupViewHolder.type;
            switch (type) {
                case 1:
                    if (!haveUseDetails) {
                        haveUseDetails = true;
                        newOaInsertViewGroupViewHolderForUseDetail = newOaInsertViewGroupViewHolder;
                        fristNewOaStampUseDetailsViewHolder=initViewForUseDetails(newOaInsertViewGroupViewHolder, true, null);
                    }
                    break;
                case 2:
                    if (!haveUseFileDetails) {
                        haveUseFileDetails = true;
                        newOaInsertViewGroupViewHolderForFileDetail = newOaInsertViewGroupViewHolder;
                        fristNewOaStampFileDetailsViewHolder = initView(newOaInsertViewGroupViewHolder, true, null);
                    }
                    //文件赋值
                    if (newOaSingleStampDetails != null&&newOaSingleStampDetails.sealFileDetail != null) {
                        // Saved file details are copied only in COPY_FOR_COMMIT mode; the first
                        // goes into the initial row and each further one into a new row.
                        if ("COPY_FOR_COMMIT".equals(status)) {
                            int index = 1;
                            for (NewOaPersonalUseSealCommitReApply.SealFileDetail sealFileDetail : newOaSingleStampDetails.sealFileDetail) {
                                NewOaStampFileDetailsViewHolder newOaStampFileDetailsViewHolder = null;
                                if (index == 1) {
                                    index++;
                                    newOaStampFileDetailsViewHolder = fristNewOaStampFileDetailsViewHolder;
                                } else {
                                    newOaStampFileDetailsViewHolder = initView(newOaInsertViewGroupViewHolderForFileDetail, true, null);
                                }
                                newOaStampFileDetailsViewHolder.fileTitleEt.setText(sealFileDetail.fileTitle);
                                newOaStampFileDetailsViewHolder.numberEt.setText(sealFileDetail.num + "");

                                // versionKey 1 selects choice 0 and 2 selects choice 1, the
                                // reverse of the submit mapping; any other key leaves the version
                                // unselected.
                                switch (sealFileDetail.versionKey) {
                                    case 1:
                                        newOaStampFileDetailsViewHolder.setSelected(0, true);
                                        break;
                                    case 2:
                                        newOaStampFileDetailsViewHolder.setSelected(1, true);
                                        break;
                                }

                                String attachment = sealFileDetail.attachment;
                                List<String> picInfoList = new ArrayList<>();
                                try {
                                    // The saved attachment is a JSON array of objects whose url
                                    // values become the row's picture list; a parse error is
                                    // printed and leaves that row without pictures.
                                    JSONArray jsonArray = new JSONArray(attachment);
                                    int length3 = jsonArray.length();
                                    for (int i = 0; i < length3; i++) {
                                        JSONObject attachmentDetailsTypeItemJSONObject = jsonArray.getJSONObject(i);
                                        if (attachmentDetailsTypeItemJSONObject != null) {
                                            String url = attachmentDetailsTypeItemJSONObject.optString("url");
                                            picInfoList.add(url);
                                        }
                                    }
                                    NewOaAddPicAdapter newOaAddPicAdapter = (NewOaAddPicAdapter) newOaStampFileDetailsViewHolder.recycleview.getAdapter();
                                    newOaAddPicAdapter.rechangePicInfo(picInfoList);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The for-each loop already holds the list's iterator, so clearing
                                // the field here does not end the loop; it stops later rebinds
                                // from adding the rows again.
                                newOaSingleStampDetails.sealFileDetail = null;
                            }
                        }
                    }
                    break;
            }
        } else if (holder instanceof MuiltInputItemViewHolder) {
            muiltInputItemViewHolder = (MuiltInputItemViewHolder) holder;
            muiltInputItemViewHolder.selectLl.setVisibility(View.VISIBLE);
            muiltInputItemViewHolder.selectTitleTv.setText("是否需要邮寄");
            muiltInputItemViewHolder.selecttv0.setText("是");
            muiltInputItemViewHolder.selecttv1.setText("否");

            // Either choice sets isNeedMail, rebuilds the list so the recipient row appears or
            // disappears, and rebinds every row.
            muiltInputItemViewHolder.setOnItemClickListener(new MuiltInputItemViewHolder.OnItemClickListener() {
                @Override
                public void clickItem(int index) {
                    switch (index) {
                        case 0:
                            isNeedMail = true;
                            createTypeList();
                            notifyDataSetChanged();
                            break;
                        case 1:
                            isNeedMail = false;
                            createTypeList();
                            notifyDataSetChanged();
                            break;
                    }
                }
            });
            if (newOaSingleStampDetails != null) {
                if (newOaSingleStampDetails.useSealPersonalApply != null) {
                    NewOaPersonalUseSealCommitReApply.UseSealPersonalApply useSealPersonalApply = newOaSingleStampDetails.useSealPersonalApply;
                    // Saved needPost 1 selects 是 and 2 selects 否; the value is then nulled so a
                    // later rebind does not reselect it.
                    if (useSealPersonalApply.needPost != null) {//needPost
                        switch (newOaSingleStampDetails.useSealPersonalApply.needPost) {
                            case 1:
                                muiltInputItemViewHolder.setSelected(0, true);
                                break;
                            case 2:
                                muiltInputItemViewHolder.setSelected(1, true);
                                break;
                        }
                        newOaSingleStampDetails.useSealPersonalApply.needPost = null;
                    }
                }
            }
        } else if (holder instanceof FenXiaoZiZhiBanLiShouJianRenViewHolder) {
            fenXiaoZiZhiBanLiShouJianRenViewHolder = (FenXiaoZiZhiBanLiShouJianRenViewHolder) holder;
            fenXiaoZiZhiBanLiShouJianRenViewHolder.select_sqr_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewSelectStaffActivity.class);
                    intent.putExtra("head_title", "选择收件人");
                    intent.putExtra("people", 6);
                    intent.putExtra("hideName", true);
                    intent.putExtra("isFromMemberManager", true);
                    intent.putExtra("from", "MemberManageActivity");
                    // The result comes back with request code 1 through startActivityForResult;
                    // this cast needs the adapter's context to be a BaseActivity.
                    intent.putExtra("is_multiple_choice", false);
                    ((BaseActivity) context).startActivityForResult(intent, 1);
                }
            });
            // The phone field is read-only; only code writes the recipient's mobile into it.
            fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et.setEnabled(false);
            fenXiaoZiZhiBanLiShouJianRenViewHolder.sqr_ll.setVisibility(View.VISIBLE);
            fenXiaoZiZhiBanLiShouJianRenViewHolder.sqr_select_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ticking makes the logged-in user the recipient; unticking clears jsrInfo, so
                    // the submit asks for a recipient again if posting is required.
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
            if (newOaSingleStampDetails != null) {
                if (newOaSingleStampDetails.useSealPersonalApply != null) {
                    // The saved recipient is used only when none has been chosen yet; each saved
                    // post field is copied and then nulled.
                    if (jsrInfo == null) {
                        jsrInfo = new User();
                        if (newOaSingleStampDetails.useSealPersonalApply.postAvatar != null) {
                            jsrInfo.userAvatar = newOaSingleStampDetails.useSealPersonalApply.postAvatar;
                        }
                        newOaSingleStampDetails.useSealPersonalApply.postAvatar = null;

                        if (newOaSingleStampDetails.useSealPersonalApply.postUsercode != null) {
                            jsrInfo.staffNo = newOaSingleStampDetails.useSealPersonalApply.postUsercode;
                        }
                        newOaSingleStampDetails.useSealPersonalApply.postUsercode = null;

                        if (newOaSingleStampDetails.useSealPersonalApply.postUsername!= null) {
                            jsrInfo.userName = newOaSingleStampDetails.useSealPersonalApply.postUsername;
                        }
                        newOaSingleStampDetails.useSealPersonalApply.postUsername = null;

                        if (newOaSingleStampDetails.useSealPersonalApply.postPhone!= null) {
                            jsrInfo.userMobile = newOaSingleStampDetails.useSealPersonalApply.postPhone + "";
                        }
                        newOaSingleStampDetails.useSealPersonalApply.postPhone= null;

                        // A postUserid that is not a number throws before the field is nulled,
                        // leaving userId at its default value and postUserid as it was.
                        try {
                            if (newOaSingleStampDetails.useSealPersonalApply.postUserid != null) {
                                jsrInfo.userId = Long.parseLong(newOaSingleStampDetails.useSealPersonalApply.postUserid);
                            }
                            newOaSingleStampDetails.useSealPersonalApply.postUserid = null;
                        } catch (Exception e) {

                        }
                        // Only when a saved address exists are recipient, phone, address and self
                        // checkbox shown; the checkbox is ticked when the saved user id equals the
                        // logged-in user's.
                        if (newOaSingleStampDetails.useSealPersonalApply.postAddr != null) {
                            if (BeanManager.getInstance().getUserInfo().userId != jsrInfo.userId) {
                                fenXiaoZiZhiBanLiShouJianRenViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
                                isSelf = false;
                            } else {
                                fenXiaoZiZhiBanLiShouJianRenViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
                                isSelf = true;
                            }
                            fenXiaoZiZhiBanLiShouJianRenViewHolder.person_ll.setVisibility(View.VISIBLE);
                            fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et.setText(jsrInfo.userMobile);
                            fenXiaoZiZhiBanLiShouJianRenViewHolder.jsr_select_tv.setHint("");
                            GlideUtils.setNetImage(context, jsrInfo.userAvatar, fenXiaoZiZhiBanLiShouJianRenViewHolder.pic_civ);
                            fenXiaoZiZhiBanLiShouJianRenViewHolder.select_sqr_tv.setText(jsrInfo.userName);
                            fenXiaoZiZhiBanLiShouJianRenViewHolder.yjdz_et.setText(newOaSingleStampDetails.useSealPersonalApply.postAddr);
                            newOaSingleStampDetails.useSealPersonalApply.postAddr = null;
                        }
                    }
                }
            }
        } else if (holder instanceof NewOaUpDateFileViewHolder) {
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("附件");
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
            // The picture adapter, grid and spacing decoration are set up once; repeating this on
            // rebind would stack another decoration each time.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager manager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(manager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }

            if (newOaSingleStampDetails != null) {
                if (newOaSingleStampDetails.application.attachment != null) {
                    // Saved attachments are loaded once: each url goes to the adapter and its
                    // saved name into stringStringMap, which checkImgNoError uses for names.
                    if (isHaveUseOldPic) {
                        isHaveUseOldPic = false;
                        List<UploadFile> list = new ArrayList<>();
                        try {
                            JSONArray jsonArray = new JSONArray(newOaSingleStampDetails.application.attachment);
                            int length = jsonArray.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject attachmentDetailsTypeItemJSONObject = jsonArray.optJSONObject(i);
                                UploadFile uploadFile = new UploadFile();
                                String url = attachmentDetailsTypeItemJSONObject.optString("url");
                                uploadFile.url = url;
                                list.add(uploadFile);
                                String name = attachmentDetailsTypeItemJSONObject.optString("name");
                                stringStringMap.put(uploadFile.url, name);
                            }
                            newOaComputerAddPicAdapter.setPicPathList(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) holder;
            newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("备注");
            newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/200");
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("可不填");
            newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.VISIBLE);
            newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.GONE);
            // The watcher is given a limit of 200 and its callback writes the counter text; the
            // LengthFilter also caps input at 200 characters.
            TextWatcherUtils.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 200, new
                    TextWatcherUtils.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder editable, String str) {
                            newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(editable);
                        }
                    });
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)});
            if (newOaSingleStampDetails != null) {
                if (newOaSingleStampDetails.useSealPersonalApply != null) {
                    // The saved remark is written into the field once and then nulled on the saved
                    // object.
                    if (newOaSingleStampDetails.useSealPersonalApply.msg != null) {
                        newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(newOaSingleStampDetails.useSealPersonalApply.msg);
                        newOaSingleStampDetails.useSealPersonalApply.msg = null;
                    }
                }
            }
        }
    }

    /**
     * Shows a recipient in the recipient row: clears the selector hint, shows the person block,
     * writes the mobile into the phone field and loads the avatar. Needs the recipient row bound.
     */
    public void setNameAndPic(String url, String name, String moblie) {
        fenXiaoZiZhiBanLiShouJianRenViewHolder.jsr_select_tv.setHint("");
        fenXiaoZiZhiBanLiShouJianRenViewHolder.person_ll.setVisibility(View.VISIBLE);
        fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et.setText(moblie);
        GlideUtils.setNetImage(context, url, fenXiaoZiZhiBanLiShouJianRenViewHolder.pic_civ);
        fenXiaoZiZhiBanLiShouJianRenViewHolder.select_sqr_tv.setText(name);
    }

    /**
     * Hides the person block, restores the 请选择 hint and clears the phone; the address field keeps
     * its text.
     */
    public void cancelNameAndPic() {
        fenXiaoZiZhiBanLiShouJianRenViewHolder.jsr_select_tv.setHint("请选择");
        fenXiaoZiZhiBanLiShouJianRenViewHolder.person_ll.setVisibility(View.GONE);
        fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et.setText("");
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    //附件
    private NewOaAddPicAdapter getNewOaAddPicAdapter(NewOaStampFileDetailsViewHolder viewHolder) {
        // Gives each file-detail row its own picture adapter, tied to the row's count text, in a
        // 4-column grid.
        RecyclerView recycleview = viewHolder.recycleview;

        NewOaAddPicAdapter newOaAddPicAdapter = new NewOaAddPicAdapter(mContext, viewHolder.countTv);
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        recycleview.addItemDecoration(new LeavePicSpaceItemDecoration(mContext));
        recycleview.setLayoutManager(manager);
        recycleview.setAdapter(newOaAddPicAdapter);
        return newOaAddPicAdapter;
    }

    /**
     * Inflated with no parent, so the root's layout attributes from the XML are not applied;
     * MATCH_PARENT width and WRAP_CONTENT height are set explicitly before the row joins the
     * container.
     */
    private NewOaStampFileDetailsViewHolder getNewOaStampFileDetailsViewHolderView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.newoa_seal_use_file_detail,
                null);
        rootView.setLayoutParams(params);
        NewOaStampFileDetailsViewHolder newOaStampFileDetailsViewHolder = new NewOaStampFileDetailsViewHolder(rootView);
        return newOaStampFileDetailsViewHolder;
    }

    /**
     * Same no-parent inflation and explicit layout params as the file-detail row.
     */
    private NewOaStampUseDetailsViewHolder getNewOaStampUseDetailsViewHolder() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.newoa_seal_use_detail,
                null);
        rootView.setLayoutParams(params);
        NewOaStampUseDetailsViewHolder newOaStampUseDetailsViewHolder = new NewOaStampUseDetailsViewHolder(rootView);
        return newOaStampUseDetailsViewHolder;
    }

    //用印文件明细
    private NewOaStampFileDetailsViewHolder initView(NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, boolean isAddView, ImageView copyViewTag) {
        // Creates one file-detail row, wires its copy and delete buttons and adds it at the end of
        // the container when isAddView is true, or through copyView next to the copied row's copy
        // button. The copy button carries the title field, count field, picture adapter and the
        // holder itself as keyed tags, which the copy listener and the submit read back.
        final NewOaStampFileDetailsViewHolder newOaStampFileDetailsViewHolder = getNewOaStampFileDetailsViewHolderView();
        newOaStampFileDetailsViewHolder.itemTitle.setVisibility(View.VISIBLE);
        newOaStampFileDetailsViewHolder.deleteIv.setVisibility(View.INVISIBLE);
        newOaStampFileDetailsViewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A copy takes title, count text, version choice and picture list from the source
                // row; the new row has its own picture adapter, refilled with rechangePicInfo.
                NewOaFileDetails newOaFileDetails = new NewOaFileDetails();
                EditText titleEt = (EditText) v.getTag(R.id.new_oa_tag_title_et);
                newOaFileDetails.fileTitle = titleEt.getEditableText().toString();
                EditText numberEt = (EditText) v.getTag(R.id.new_oa_tag_number_et);
                String numberStr = numberEt.getEditableText().toString();
                // The count is parsed from the source row's text only when that field is not
                // empty; the copy gets the same text.
                if (!numberStr.isEmpty()) {
                    newOaFileDetails.filesNumber = Integer.parseInt(numberStr);
                }
                NewOaAddPicAdapter picAdapter = (NewOaAddPicAdapter) v.getTag(R.id.new_oa_tag_pic_list);
                newOaFileDetails.fileList = picAdapter.getPicInfoList();
                NewOaStampFileDetailsViewHolder newOaStampFileDetailsViewHolder1 = initView(newOaInsertViewGroupViewHolder, false, (ImageView) v);
                newOaStampFileDetailsViewHolder1.fileTitleEt.setText(newOaFileDetails.fileTitle);
                newOaStampFileDetailsViewHolder1.numberEt.setText(numberStr);

                NewOaStampFileDetailsViewHolder newOaStampFileDetailsViewHolderTag = (NewOaStampFileDetailsViewHolder) v.getTag(R.id.new_oa_tag_entity);
                if (newOaStampFileDetailsViewHolderTag.whitchBeSelected != -1) {
                    newOaStampFileDetailsViewHolder1.setSelected(newOaStampFileDetailsViewHolderTag.whitchBeSelected, true);
                }
                NewOaAddPicAdapter newOaAddPicAdapter = (NewOaAddPicAdapter) newOaStampFileDetailsViewHolder1.recycleview.getAdapter();
                newOaAddPicAdapter.rechangePicInfo(newOaFileDetails.fileList);
            }
        });
        newOaStampFileDetailsViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v1) {
                // Deletion waits for confirmation; the row's root view, stored as the delete
                // button's tag, is then removed from the container.
                sureBackPopw = new NCommontPopw((Activity) mContext, "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View rootView = (View) v1.getTag();
                        newOaInsertViewGroupViewHolder.removeView(rootView);
                        sureBackPopw.myDismiss();
                    }
                });
            }
        });
        View rootView = newOaStampFileDetailsViewHolder.getViewForNewOa();
        newOaStampFileDetailsViewHolder.deleteIv.setTag(rootView);

        NewOaAddPicAdapter newOaAddPicAdapter = getNewOaAddPicAdapter(newOaStampFileDetailsViewHolder);
        newOaStampFileDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_title_et, newOaStampFileDetailsViewHolder.fileTitleEt);
        newOaStampFileDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_number_et, newOaStampFileDetailsViewHolder.numberEt);
        newOaStampFileDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_pic_list, newOaAddPicAdapter);
        newOaStampFileDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_entity, newOaStampFileDetailsViewHolder);
        if (isAddView) {
            newOaInsertViewGroupViewHolder.insertView(rootView);
        } else {
            newOaInsertViewGroupViewHolder.copyView(copyViewTag, rootView);
        }

        return newOaStampFileDetailsViewHolder;
    }

    /**
     * Sets the default seal-owner company of one use-detail row from isHead and the current source
     * index. isHead 2: index 0 uses headCompony, 1 wxCompony, 2 userBelong. isHead 4: 0
     * headCompony, 1 userBelong, 2 cleared. Other values: 0 userBelong, 1 wxCompony, 2 cleared. A
     * cleared field has no tag, so the user must pick a company before submit. Nothing changes
     * without business user data or with no source selected.
     */
    private void setCompanyName(TextView selectCompanyTv, NewOaBusinessUserDataResponse.UserBelong userBelong
            , NewOaBusinessUserDataResponse.UserBelong headCompony, NewOaBusinessUserDataResponse.UserBelong wxCompony) {
        if (newOaBusinessUserDataResponse != null) {
            int isHead = newOaBusinessUserDataResponse.userInfoDto.isHead;
            int whitchBeSelected = newOaStampWhereFromViewHolder.getWhitchBeSelected();
            ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = new ApproveNewOaCompanyListResponse.NewOaCompanyInfo();
            if (isHead == 2) {
                switch (whitchBeSelected) {
                    case 0:
                        newOaCompanyInfo.companyName = headCompony.companyName;
                        newOaCompanyInfo.companyCode = headCompony.companyCode;
                        selectCompanyTv.setTag(newOaCompanyInfo);
                        selectCompanyTv.setText(newOaCompanyInfo.companyName);
                        break;
                    case 1:
                        newOaCompanyInfo.companyName = wxCompony.companyName;
                        newOaCompanyInfo.companyCode = wxCompony.companyCode;
                        selectCompanyTv.setTag(newOaCompanyInfo);
                        selectCompanyTv.setText(newOaCompanyInfo.companyName);
                        break;
                    case 2:
                        newOaCompanyInfo.companyName = userBelong.companyName;
                        newOaCompanyInfo.companyCode = userBelong.companyCode;
                        selectCompanyTv.setTag(newOaCompanyInfo);
                        selectCompanyTv.setText(newOaCompanyInfo.companyName);
                        break;
                }
            } else if (isHead == 4) {//网校
                switch (whitchBeSelected) {
                    case 0:
                        newOaCompanyInfo.companyName = headCompony.companyName;
                        newOaCompanyInfo.companyCode = headCompony.companyCode;
                        selectCompanyTv.setTag(newOaCompanyInfo);
                        selectCompanyTv.setText(newOaCompanyInfo.companyName);
                        break;
                    case 1://是网校
                        newOaCompanyInfo.companyName = userBelong.companyName;
                        newOaCompanyInfo.companyCode = userBelong.companyCode;
                        selectCompanyTv.setTag(newOaCompanyInfo);
                        selectCompanyTv.setText(newOaCompanyInfo.companyName);
                        break;
                    case 2://分校
                        selectCompanyTv.setTag(null);
                        selectCompanyTv.setText(null);
                        break;
                }
            } else {
                switch (whitchBeSelected) {
                    case 0:
                        newOaCompanyInfo.companyName = userBelong.companyName;
                        newOaCompanyInfo.companyCode = userBelong.companyCode;
                        selectCompanyTv.setTag(newOaCompanyInfo);
                        selectCompanyTv.setText(newOaCompanyInfo.companyName);
                        break;
                    case 1:
                        newOaCompanyInfo.companyName = wxCompony.companyName;
                        newOaCompanyInfo.companyCode = wxCompony.companyCode;
                        selectCompanyTv.setTag(newOaCompanyInfo);
                        selectCompanyTv.setText(newOaCompanyInfo.companyName);
                        break;
                    case 2:
                        selectCompanyTv.setTag(null);
                        selectCompanyTv.setText(null);
                        break;
                }
            }
        }
    }

    //印章使用明细
    private NewOaStampUseDetailsViewHolder initViewForUseDetails(NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, boolean isAddView, ImageView copyViewTag) {
        // Creates one use-detail row and adds it at the end of the container or, for a copy,
        // through copyView next to the source's copy button. A new row gets its default company
        // from setCompanyName; a copy skips that and takes text and tag from the source row's
        // company field, found through the copy button's tag. Tapping the company field records it
        // as currentSelectCompanyTextView and opens the company search, whose pick returns through
        // setCurrentSelectCompanyTextViewValue.
        final NewOaStampUseDetailsViewHolder newOaStampUseDetailsViewHolder = getNewOaStampUseDetailsViewHolder();
        newOaStampUseDetailsViewHolder.itemTitle.setVisibility(View.VISIBLE);
        newOaStampUseDetailsViewHolder.deleteIv.setVisibility(View.INVISIBLE);
        if (copyViewTag == null && newOaBusinessUserDataResponse != null) {//非复制产生的View
            //公司
            setCompanyName(newOaStampUseDetailsViewHolder.selectCompanyTv, newOaBusinessUserDataResponse.userBelong, newOaBusinessUserDataResponse.headCompony, newOaBusinessUserDataResponse.wxCompony);
        }
        newOaStampUseDetailsViewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewOaStampUseDetailsViewHolder newOaStampFileDetailsViewHolder1 = initViewForUseDetails(newOaInsertViewGroupViewHolder, false, (ImageView) v);
                TextView textView=(TextView)v.getTag(R.id.new_oa_tag_company_name);
                newOaStampFileDetailsViewHolder1.selectCompanyTv.setText(textView.getText());
                // The copy and its source row share the same NewOaCompanyInfo object as tag.
                newOaStampFileDetailsViewHolder1.selectCompanyTv.setTag(textView.getTag());
            }
        });
        newOaStampUseDetailsViewHolder.selectCompanyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentSelectCompanyTextView = (TextView) v;
                Intent intent = new Intent(mContext, ContactResearchForNewOaActivity.class);
                intent.putExtra("parentpage", "BranchSchoolListActivity");
                intent.putStringArrayListExtra("BranchSchoolList", new ArrayList<String>());
                intent.putExtra("title", "印章所属公司");
                intent.putExtra("isSchool", false);
                mContext.startActivity(intent);
            }
        });
        newOaStampUseDetailsViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v1) {
                sureBackPopw = new NCommontPopw((Activity) mContext, "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View rootView = (View) v1.getTag();
                        newOaInsertViewGroupViewHolder.removeView(rootView);
                        sureBackPopw.myDismiss();
                    }
                });
            }
        });
        View rootView = newOaStampUseDetailsViewHolder.getViewForNewOa();
        newOaStampUseDetailsViewHolder.deleteIv.setTag(rootView);

        newOaStampUseDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_company_name, newOaStampUseDetailsViewHolder.selectCompanyTv);
        if (isAddView) {
            newOaInsertViewGroupViewHolder.insertView(rootView);
        } else {
            newOaInsertViewGroupViewHolder.copyView(copyViewTag, rootView);
        }
        return newOaStampUseDetailsViewHolder;
    }

    public NewOaSealCase getNewOaSealCase() {
        return newOaSealCase;
    }

    /**
     * Seal-case options for the picker; while this is null, tapping the seal-case field shows a
     * failure toast instead of opening it.
     */
    public void setNewOaSealCase(NewOaSealCase newOaSealCase) {
        this.newOaSealCase = newOaSealCase;
    }
}
