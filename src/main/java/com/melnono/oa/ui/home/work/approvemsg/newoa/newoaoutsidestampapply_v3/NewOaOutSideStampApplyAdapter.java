/*
 * Drives a RecyclerView form for applying to take seals out ("印章外带申请"): a fixed sequence of row
 * types is built, each row is bound to a holder, and the bound holders are kept in fields so that
 * submission can read what the user entered. Before the stamp-belong row binds, the caller must
 * supply user and business data through setNewOaBusinessUserDataResponse, because viewConfig and
 * switchCompany read userInfoDto and the seal and company lists from it. For a draft or a rejected
 * application, setStatus should come before setNewOaTakeOutStampResponse. Each bind then writes
 * one saved field back into its row and clears that field in detailsResponse, so a later rebind
 * does not overwrite user edits. getNewOaTakeOutStampReApply walks the rows in form order and
 * returns null at the first check that fails. Several rows share selectSealType, the two chosen
 * times and the container of seal detail rows.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply_v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.ConstantEntity;
import com.melnono.oa.manage.entity.entity.NewOaFirstLevelDepartmentEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.newoa.ApplicationAddReq;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaTakeOutStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.UploadFile;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchForNewOaActivity;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaInsertViewGroupViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaOutSideStampInputViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampAddButtonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampTypeItemViewHolderV2;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampUseDetailsOfficialBusinessViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.BranchSchoolListActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.utils.TextWatcherUtilsForObject;
import com.melnono.oa.ui.view.dialog.TimeDialog;
import com.melnono.oa.ui.view.popwindow.SelectBtnUtils;
import com.wb.baselib.view.NCommontPopw;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewOaOutSideStampApplyAdapter extends BaseApprovalAdapter {
    /**
     * Approval nodes shown under the form. They are filled from the response only in the
     * FOR_RECOMMIT state, and createTypeList appends one node row for each node whose name is
     * non-null.
     */
    public List<ApproveNodes> approveNodes;
    /**
     * Saved application used to refill the form. Bind code sets each field it restores to null or
     * 0, so every value is written into its view once only.
     */
    private Common01Response detailsResponse;
    /**
     * View type for each adapter position. getItemViewType and getItemCount both read it, so its
     * size is the item count.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Maps the adapter position of a node row to its index in approveNodes. Entries are added only
     * for node rows, in createTypeList.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    /**
     * Taken from the business data response. viewConfig, switchCompany and the restore of
     * sealBelong read its isHead value, so it must be set before the stamp-belong row binds.
     */
    private UserInfoDto userInfoDto;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    /**
     * Holder for the stamp-belong selector, taken from the most recent bind. Submission,
     * switchCompany and setBranchSchoolName read it without a null check, so they assume this row
     * has already been bound.
     */
    private NewOaStampTypeItemViewHolderV2 newOaStampWhereFromViewHolder;
    private String branchSchoolName;
    /**
     * Company text view of the detail row the user last tapped.
     * setCurrentSelectCompanyTextViewValue writes the picked company into this view.
     */
    private TextView currentSelectCompanyTextView;
    /**
     * Stamp-type text view last tapped; the seal picker callback writes the chosen entry into it
     * as both text and tag.
     */
    private TextView currentStampTypeTv;
    /**
     * Source of the applicant fields, the two seal option lists (sealList for category 1,
     * sealListF for category 2) and the candidate companies used by switchCompany.
     */
    private NewOaBusinessUserDataResponse newOaBusinessUserDataResponse;
    /**
     * -1表示没有选择印章类型，否则为外带类型
     */
    private int selectSealType = -1;


    /**
     * 外带事由
     */
    private NewOaOutSideStampInputViewHolder newOaOutSideStampInputViewHolder;
    /**
     * 备注
     */
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;

    /**
     * Picture grid adapter. It is created on the first bind of the attachment row and stays null
     * before that, so the getter can return null.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;

    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;

    /**
     * Minute-precision format. Comparing the formatted strings lets the time pickers treat two
     * instants in the same minute as equal.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * 外带选择的时间
     */
    private String takeOutTimeFormatStr = "";
    /**
     * Epoch millis of the chosen take-out time, where 0 means none has been chosen yet; submission
     * rejects 0 and requires this value to be strictly less than toReturnTime.
     */
    private long takeOutTimeselectTime = 0;

    /**
     * 预计归还时间
     */
    private long toReturnTime = 0L;

    /**
     * 印章使用详情
     */
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForUseDetail;
    /**
     * Ensures the detail container is captured, and its first row created, on the first bind only;
     * without this flag each rebind would append another empty row.
     */
    private boolean isFristUserDetails = true;
    /**
     * First detail row. When the form is restored, the first saved detail is written into this row
     * instead of into a new one.
     */
    private NewOaStampUseDetailsOfficialBusinessViewHolder fristNewOaStampUseDetailsViewHolder;

    /**
     * State string compared by getIsOk and by the header and number rows. The code checks
     * "COPY_FOR_COMMIT", "CREATE_FOR_COMMIT" and "FOR_RECOMMIT".
     */
    private String status = "";

    /**
     * Allows saved attachments to be loaded into the picture adapter once. The flag is cleared
     * before parsing, so a parse failure is not retried.
     */
    private boolean isHaveUseOldPic = true;

    /**
     * Delete confirmation popup, kept in a field so that its own confirm callback can dismiss it.
     */
    private NCommontPopw sureBackPopw;

    /**
     * Returns null until the attachment row has been bound.
     */
    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    /**
     * 草稿和被驳回重新申请的返回请使用该方法
     *
     * @param detailsResponse
     */
    public void setNewOaTakeOutStampResponse(Common01Response detailsResponse) {
        this.detailsResponse = detailsResponse;
        if (detailsResponse == null || this.detailsResponse.data == null) {
            return;
        }
        // Nodes and node rows are rebuilt only in the FOR_RECOMMIT state, so status must already
        // be set. If any link in the chain is null, the exception is swallowed and approveNodes
        // keeps its previous value.
        if (getIsOk("FOR_RECOMMIT")) {
            try {
                approveNodes = this.detailsResponse.data.applyDetailRespDto.approveNodes;
            } catch (Exception e) {

            }

            // Rebuilds typeList so that the node rows for the new approveNodes are appended after
            // the eight fixed rows.
            createTypeList();
        }
        // Triggers a rebind of every row, and the bind paths copy the saved values into the views.
        notifyDataSetChanged();
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The context is also stored in mContext, which the delete confirmation casts to Activity, so
     * this adapter must be created with an Activity context for detail deletion to work.
     */
    public NewOaOutSideStampApplyAdapter(Context context) {
        super(context);
        this.mContext = context;
        // When this runs, approveNodes is still null, so only the eight fixed rows are created.
        initData();
    }

    private void initData() {
        createTypeList();
    }

    public void setNewOaBusinessUserDataResponse(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
        this.newOaBusinessUserDataResponse = newOaBusinessUserDataResponse;
        // Dereferences the argument directly, so a null response throws here.
        userInfoDto = this.newOaBusinessUserDataResponse.userInfoDto;
    }

    /**
     * 获取申请结果
     *
     * @return
     */
    public NewOaCommon01ApplyRequest getNewOaTakeOutStampReApply() {
        // Builds the submission request. Each check shows its own toast and returns null, in this
        // order: business data, stamp belong, branch school, seal category, detail rows, take-out
        // time, return time, time order, reason, then picture sizes.
        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();

        ApplicationAddReq applicationAddReq = new ApplicationAddReq();
        // Without business data there are no applicant fields to send, so submission stops before
        // any form field is read.
        if (newOaBusinessUserDataResponse == null) {
            ToastAlert.showShortForNewOa("初始化数据失败,请重试");
            return null;
        }
        UserInfoDto userInfoDto = newOaBusinessUserDataResponse.userInfoDto;

        /**
         * applicationAddReq 的一些数据
         */
        applicationAddReq.appliTypeName = "印章外带申请";
        // Applicant fields are copied from userInfoDto; position must be non-null or this throws.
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
        applicationAddReq.status = 1;

        NewOaCommon01ApplyRequest.DataBean dataBean2 = new NewOaCommon01ApplyRequest.DataBean();
        newOaCommon01ApplyRequest.applicationAddReq = applicationAddReq;
        /**
         * 印章归属判断
         */

        int whitchBeSelected = newOaStampWhereFromViewHolder.getWhitchBeSelected();
        // -1 from the selector means no belong option is selected.
        if (whitchBeSelected == -1) {
            ToastAlert.showShortForNewOa("请选择印章归属");
            return null;
        } else {
            // Selector index becomes the sealBelong code: 0→1, 1→3, 2→2. For example, picking the
            // second option sends sealBelong 3, and the restore in onBindViewHolder applies the
            // reverse mapping.
            switch (whitchBeSelected) {
                case 0:
                    dataBean2.sealBelong = 1;
                    break;
                case 1:
                    dataBean2.sealBelong = 3;
                    break;
                case 2:
                    dataBean2.sealBelong = 2;
                    break;
                default:
                    break;
            }
        }
        /**
         * 具体分校
         */
        if (newOaStampWhereFromViewHolder.juTiFenXiaoLl.getVisibility() == View.VISIBLE) {
            // The branch is required only while the branch row is visible. Its tag holds the
            // entity stored by setBranchSchoolName, and a null tag means none was picked.
            if (newOaStampWhereFromViewHolder.juTiFenXiaoTv.getTag() == null) {
                ToastAlert.showShortForNewOa("请选择具体分校");
                return null;
            }
            NewOaFirstLevelDepartmentEntity entity = (NewOaFirstLevelDepartmentEntity) newOaStampWhereFromViewHolder.juTiFenXiaoTv.getTag();
            dataBean2.sealBelongName = entity.nodeName;
            // The numeric node id is sent as a string.
            dataBean2.sealBelongCode = entity.node + "";
        }
        /**
         * 外带印章类别判断
         */
        if (selectSealType != -1) {
            // selectSealType is 1 or 2, as set by the category picker or by a restore.
            dataBean2.sealCategory = selectSealType;
        } else {
            ToastAlert.showShortForNewOa("请选择外带印章类别");
            return null;
        }

        /**
         * 印章使用明细
         */

        if (newOaInsertViewGroupViewHolderForUseDetail != null) {
            // Each child view of the container must carry its detail holder as a tag. Without the
            // container there is no detail data at all, and the else branch at the end rejects the
            // form.
            LinearLayout insertViewGroup = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;

            int childCount = insertViewGroup.getChildCount();
            // With zero child rows, sealList stays unset and validation continues with the times.
            if (childCount > 0) {
                List<NewOaTakeOutStampReApply.SealDetail> sealDetails = new ArrayList<>();
                for (int i = 0; i < childCount; i++) {
                    NewOaTakeOutStampReApply.SealDetail sealDetail = new NewOaTakeOutStampReApply.SealDetail();
                    Object tag = insertViewGroup.getChildAt(i).getTag();
                    if (tag != null) {
                        NewOaStampUseDetailsOfficialBusinessViewHolder newOaStampUseDetailsViewHolder = (NewOaStampUseDetailsOfficialBusinessViewHolder) tag;
                        /**
                         * 印章所属检查
                         */
                        CharSequence text = newOaStampUseDetailsViewHolder.selectCompanyCaseTv.getText();
                        // Detail numbers in the toast are 1-based: an empty company in the third
                        // row shows "明细3：请选择印章所属公司".
                        if (text == null || "".equals(text.toString())) {
                            ToastAlert.showShortForNewOa("明细" + (i + 1) + "：请选择印章所属公司");
                            return null;
                        } else {
                            // The tag is the company object set by switchCompany, by the company
                            // picker, by a copy or by a restore. The non-empty text is taken to
                            // mean this tag is set.
                            ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = (ApproveNewOaCompanyListResponse.NewOaCompanyInfo) newOaStampUseDetailsViewHolder.selectCompanyCaseTv.getTag();
                            sealDetail.companyCode = newOaCompanyInfo.companyCode;
                            sealDetail.companyName = newOaCompanyInfo.companyName;
                        }
                        /**
                         * 印章类别检查
                         */
                        CharSequence text1 = newOaStampUseDetailsViewHolder.stampTypeTv.getText();
                        if (text1 == null || "".equals(text1.toString())) {
                            ToastAlert.showShortForNewOa("明细" + (i + 1) + "：请选择印章类型");
                            return null;
                        } else {
                            // The tag is the seal entity set by the stamp-type picker, by a copy
                            // or by a restore. valuekey becomes sealId and valueshow becomes
                            // sealType.
                            NewOaBusinessUserDataResponse.NewOaSealCaseEntity newOaSealCaseEntity = (NewOaBusinessUserDataResponse.NewOaSealCaseEntity) newOaStampUseDetailsViewHolder.stampTypeTv.getTag();
                            sealDetail.sealId = newOaSealCaseEntity.valuekey;
                            sealDetail.sealType = newOaSealCaseEntity.valueshow;

                        }
                        sealDetails.add(sealDetail);
                    } else {
                        // A child without a holder tag stops the whole submission.
                        ToastAlert.showShortForNewOa("提交失败");
                        return null;
                    }
                }
                /**
                 * 将印章使用明细添加到 data
                 */
                dataBean2.sealList = sealDetails;
            }
            /**
             * 外带时间
             */
            if (takeOutTimeselectTime != 0) {
                // 0 means no take-out time was picked.
                dataBean2.outTime = takeOutTimeselectTime;
            } else {
                ToastAlert.showShortForNewOa("请选择外带时间");
                return null;
            }
            /**
             * 预计归还时间
             */
            if (toReturnTime != 0) {
                dataBean2.expectedReturnTime = toReturnTime;
            } else {
                ToastAlert.showShortForNewOa("请选择预计归还时间");
                return null;
            }
            // Equal times are rejected as well: a take-out time of 10:00 and a return time of
            // 10:00 fail here.
            if (takeOutTimeselectTime >= toReturnTime) {
                ToastAlert.showShortForNewOa("预计归还时间必须大于外带时间");
                return null;
            }

            /**
             * 外带事由
             */
            if (newOaOutSideStampInputViewHolder != null && EditTextUtils.isHaveValueForEditText(newOaOutSideStampInputViewHolder.inputThingsEt)) {
                // The reason must contain text, as judged by EditTextUtils; its length is capped
                // at 200 by the filters set when the row binds.
                String str = newOaOutSideStampInputViewHolder.inputThingsEt.getEditableText().toString();
                dataBean2.takeawayReason = str;
            } else {
                ToastAlert.showShortForNewOa("请输入外带事由");
                return null;
            }
        } else {
            ToastAlert.showShortForNewOa("请输入明细");
            return null;
        }
        // Data is attached before the optional remark and the picture check; both write into the
        // same dataBean2.
        newOaCommon01ApplyRequest.data = dataBean2;


        /**
         * 备注
         */
        if (newOaComputerApplyReasonViewHolder2 != null && EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
            // The remark is optional and is set only when the field has text.
            dataBean2.msg1 = newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.getText().toString();
        }
        // Picture validation also fills fileList, so it must run last, on the finished data bean.
        if (!checkImgNoError(dataBean2)) {
            return null;
        }

        return newOaCommon01ApplyRequest;
    }

    /**
     * Maps an attachment URL to the file name saved with it. checkImgNoError prefers this name
     * over the last path segment of the URL.
     */
    Map<String, String> stringStringMap = new HashMap<>();

    /**
     * 检查图片
     *
     * @return
     */
    private boolean checkImgNoError(NewOaCommon01ApplyRequest.DataBean dataBean) {
        /**
         * 检查图片是否太大，太大则提示用户重新选择
         */
        List<String> picInfoList = newOaComputerAddPicAdapter != null ? newOaComputerAddPicAdapter.getPicInfoList() : new ArrayList<String>();

        /**
         * 用于存放图片信息
         */
        List<NewOaEngravingStampReApply.PicInfo> picInfos = new ArrayList<>();
        // Each picture path becomes a PicInfo. The name is the saved name if one is known,
        // otherwise the last segment after "/": "/sdcard/a/img.jpg" gives "img.jpg".
        int size = picInfoList.size();
        for (String url : picInfoList) {
            NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
            String[] split = url.split("/");
            if (split.length > 0) {
                if (stringStringMap.get(url) != null) {
                    picInfo.name = stringStringMap.get(url);
                } else {
                    /**
                     * 最后一个值是文件名字
                     */
                    picInfo.name = split[split.length - 1];
                }
            }
            /**
             * 图片的url的路径
             */
            picInfo.url = url;

            picInfos.add(picInfo);
        }

        /**
         * 判断图片是否超过10M
         */
        List<Integer> numbers = new ArrayList<>();
        // Only paths without "http" are size-checked, so remote files already uploaded are
        // skipped. The limit is 10L*1024*1024 = 10485760 bytes.
        for (int i = 0; i < size; i++) {
            String p = picInfoList.get(i);
            if (!p.contains("http") && FileUtil.isMoreThanManyBits(p, 10L * 1024 * 1024)) {
                numbers.add(i);
            }
        }
        int size1 = numbers.size();
        // Joins the list indices of oversized pictures with "、": if indices 0 and 2 are too large,
        // the message reads "图片0、2超过了10MB", and the request is refused.
        if (size1 > 0) {
            String numStr = "";
            for (int i = 0; i < size1; i++) {
                if (i == 0) {
                    numStr += numbers.get(i);
                } else {
                    numStr += "、" + numbers.get(i);
                }
            }
            ToastAlert.showLong(context, "图片" + numStr + "超过了10MB");
            return false;
        }
        // fileList is set only when at least one picture exists; with none, the field stays unset.
        if (picInfos.size() > 0 && dataBean != null) {
            dataBean.fileList = picInfos;
        }
        return true;
    }


    /**
     * 判断所有 SealType 中的 LinearLayout sealTypeLl 是否要隐藏起来
     */
    private void judgeSealTypeLlView() {
        // Every detail's seal-type block is hidden until a seal category is chosen (-1 gives GONE)
        // and shown once it is chosen. A child without a tag only gets a toast.
        int visibility = selectSealType == -1 ? View.GONE : View.VISIBLE;
        if (newOaInsertViewGroupViewHolderForUseDetail != null) {
            LinearLayout insertViewGroup = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;

            int childCount = insertViewGroup.getChildCount();

            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    Object tag = insertViewGroup.getChildAt(i).getTag();
                    if (tag != null) {
                        NewOaStampUseDetailsOfficialBusinessViewHolder newOaStampUseDetailsViewHolder = (NewOaStampUseDetailsOfficialBusinessViewHolder) tag;
                        newOaStampUseDetailsViewHolder.sealTypeLl.setVisibility(visibility);
                    } else {
                        ToastAlert.showShortForNewOa("设置失败,请重试");
                    }
                }
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        BaseViewHolder viewHolder = null;
        // Turns each view type from typeList into its layout and holder. A type not listed here
        // makes the method return null.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                viewHolder = new ApproveHeadViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                viewHolder = new ApproveNodeViewHolder(view);
                break;
            case 23:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                viewHolder = new NewOaNumTypeViewHolder(view);
                break;
            case 39:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_seal_stamp_type_item_v2, parent, false);
                viewHolder = new NewOaStampTypeItemViewHolderV2(view);
                break;
            case 33:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                viewHolder = new NewOaStampAddButtonViewHolder(view);
                break;
            case 38:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                viewHolder = new NewOaInsertViewGroupViewHolder(view);
                break;
            case 40:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_outside_time_things, parent, false);
                viewHolder = new NewOaOutSideStampInputViewHolder(view);
                break;
            case 83:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                viewHolder = new NewOaComputerApplyReasonViewHolder(view);
                break;
            case 84:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                viewHolder = new NewOaUpDateFileViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Dispatches on holder class. Most branches also store the holder in a field, which is how
        // submission and the other methods reach the views.
        if (holder instanceof ApproveHeadViewHolder) {
            ApproveHeadViewHolder approveHeadViewHolder = (ApproveHeadViewHolder) holder;
            approveHeadViewHolder.statusTv.setVisibility(View.GONE);

            // Header shows the logged-in user. Tapping it opens PersonInfoActivity with a
            // FollowDataItem that carries only the userId.
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewHolder.circleImageView);
            approveHeadViewHolder.userNameTv.setText(user.userName);
            approveHeadViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                    followDataItem.userId = user.userId;
                    intent.putExtra("personInfo", followDataItem);
                    context.startActivity(intent);
                }
            });

            // The status icon is hidden for copy and create, and shows the pending icon when
            // resubmitting; any other status leaves it as it was.
            if ("COPY_FOR_COMMIT".equals(status) || "CREATE_FOR_COMMIT".equals(status)) {
                approveHeadViewHolder.statusUpIv.setVisibility(View.GONE);
            } else if ("FOR_RECOMMIT".equals(status)) {
                approveHeadViewHolder.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewHolder.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }

        } else if (holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("印章外带申请");
            // The application code is shown only when resubmitting and an application record
            // exists.
            if (detailsResponse != null) {
                if ("COPY_FOR_COMMIT".equals(status) || "CREATE_FOR_COMMIT".equals(status)) {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);

                } else if ("FOR_RECOMMIT".equals(status) && detailsResponse.application != null) {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(detailsResponse.application.appliCode);
                }
            }


        } else if (holder instanceof NewOaStampTypeItemViewHolderV2) {
            newOaStampWhereFromViewHolder = (NewOaStampTypeItemViewHolderV2) holder;

            // viewConfig runs on every bind and resets the belong selection from isHead. The
            // restore below then overrides it with the saved value, if one is still present.
            viewConfig(newOaStampWhereFromViewHolder);

            OnClickSubscribeUtils.clickSubscribe1s(newOaStampWhereFromViewHolder.selectStampType, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View view) {
                    // Picker order sets the category: index 0 gives selectSealType 1, index 1
                    // gives 2.
                    List<String> list = new ArrayList<>();
                    list.add("非财务章/人名章");
                    list.add("财务章/人名章");

                    SelectBtnUtils.showSelectPage(list, context, new SelectBtnUtils.SelectListener() {
                        @Override
                        public void getSelectResult(int index, String name) {
                            newOaStampWhereFromViewHolder.selectStampType.setText(list.get(index));
                            // Choosing the category that is already set returns early, so the
                            // details' seal types are kept.
                            if (index == 0 && selectSealType == 1) {
                                return;
                            }
                            if (index == 1 && selectSealType == 2) {
                                return;
                            }
                            //发生变化
                            if (selectSealType != -1) {
                                // When the category changes from one already chosen, every
                                // detail's stamp type is cleared, text and tag. This is needed
                                // because the two categories take their options from different
                                // lists, so the old entry would no longer match.
                                if (newOaInsertViewGroupViewHolderForUseDetail != null) {
                                    LinearLayout insertViewGroup = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;

                                    int childCount = insertViewGroup.getChildCount();
                                    if (childCount > 0) {
                                        for (int i = 0; i < childCount; i++) {
                                            Object tag = insertViewGroup.getChildAt(i).getTag();
                                            if (tag != null) {
                                                NewOaStampUseDetailsOfficialBusinessViewHolder newOaStampUseDetailsViewHolder = (NewOaStampUseDetailsOfficialBusinessViewHolder) tag;
                                                newOaStampUseDetailsViewHolder.stampTypeTv.setText("");
                                                newOaStampUseDetailsViewHolder.stampTypeTv.setTag(null);
                                            } else {
                                                ToastAlert.showShortForNewOa("设置失败,请重试");
                                            }
                                        }
                                    }
                                }
                            }
                            if (index == 0) {
                                selectSealType = 1;
                            } else {
                                selectSealType = 2;
                            }
                            // Shows the seal-type blocks now that a category exists.
                            judgeSealTypeLlView();
                        }
                    });
                }
            });


            /**
             * 如果从草稿和被驳回重新申请的返回 则需要初始化
             */
            if (getIsOk("COPY_FOR_COMMIT") || getIsOk("FOR_RECOMMIT")) {
                // Restore for a copy or a resubmission: belong, branch and category are written
                // once from the saved data.
                if (detailsResponse != null && detailsResponse.data != null) {

                    /**
                     * 印章归属
                     */
                    if (detailsResponse.data.sealBelong != null) {
                        // Reverse of the submission mapping: sealBelong 1→index 0, 3→index 1,
                        // 2→index 2. The branch row is shown for index 2 only when isHead is not
                        // 2.
                        Integer sealBelong = detailsResponse.data.sealBelong;
                        switch (sealBelong) {
                            case 1:
                                newOaStampWhereFromViewHolder.setSelected(0, true);
                                newOaStampWhereFromViewHolder.juTiFenXiaoLl.setVisibility(View.GONE);
                                break;
                            case 3:
                                newOaStampWhereFromViewHolder.setSelected(1, true);
                                newOaStampWhereFromViewHolder.juTiFenXiaoLl.setVisibility(View.GONE);
                                break;
                            case 2:
                                newOaStampWhereFromViewHolder.setSelected(2, true);
                                if (userInfoDto.isHead != 2) {
                                    newOaStampWhereFromViewHolder.juTiFenXiaoLl.setVisibility(View.VISIBLE);
                                } else {
                                    newOaStampWhereFromViewHolder.juTiFenXiaoLl.setVisibility(View.GONE);
                                }
                                break;
                            default:
                                break;
                        }
                        // Cleared so that later rebinds keep the user's own selection.
                        detailsResponse.data.sealBelong = null;
                    }


                    /**
                     * 具体分校
                     */
                    if (detailsResponse.data.sealBelongCode != null && !"".equals(detailsResponse.data.sealBelongCode)) {
                        NewOaFirstLevelDepartmentEntity newOaFirstLevelDepartmentEntity = new NewOaFirstLevelDepartmentEntity();
                        newOaFirstLevelDepartmentEntity.nodeName = detailsResponse.data.sealBelongName;
                        // Parsed as a long, so a non-numeric saved code throws
                        // NumberFormatException.
                        newOaFirstLevelDepartmentEntity.node = Long.parseLong(detailsResponse.data.sealBelongCode);
                        // Writes both the tag and the text, so submission finds the branch entity
                        // without the user picking it again.
                        setBranchSchoolName(newOaFirstLevelDepartmentEntity);
                        detailsResponse.data.sealBelongCode = null;
                    }

                    /**
                     * 外带印章类别
                     */
                    if (detailsResponse.data.sealCategory != null) {
                        // The saved category goes straight into selectSealType. Only 1 and 2 get a
                        // label, and any other value leaves the picker text unchanged.
                        selectSealType = detailsResponse.data.sealCategory;
                        switch (selectSealType) {
                            case 1:
                                newOaStampWhereFromViewHolder.selectStampType.setText("非财务章/人名章");
                                break;
                            case 2:
                                newOaStampWhereFromViewHolder.selectStampType.setText("财务章/人名章");
                                break;
                            default:
                                break;
                        }
                        detailsResponse.data.sealCategory = null;
                    }
                }
            }
        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            // Remark row: title "备注", optional (red star hidden), with a 200-character filter and
            // a live counter starting at "0/200".
            newOaComputerApplyReasonViewHolder2 = (NewOaComputerApplyReasonViewHolder) holder;
            newOaComputerApplyReasonViewHolder2.topHighView.setVisibility(View.GONE);
            newOaComputerApplyReasonViewHolder2.reasonTitleTv.setText("备注");
            newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setHint("请输入");
            newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText("0/200");
            newOaComputerApplyReasonViewHolder2.lineView.setVisibility(View.VISIBLE);
            newOaComputerApplyReasonViewHolder2.redstarTv.setVisibility(View.GONE);
            /**
             * 用户最多只能输入 200 个字符
             */
            newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
            TextWatcherUtilsForObject textWatcherUtilsForObject = new TextWatcherUtilsForObject();
            textWatcherUtilsForObject.setListener(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {

                @Override
                public void listenerEdit(SpannableStringBuilder builder, String amountStr) {
                    newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(builder);
                }
            });
            // The saved remark comes from application.msg and is written once.
            if (detailsResponse != null && detailsResponse.application != null && detailsResponse.application.msg != null) {
                newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setText(detailsResponse.application.msg);
                detailsResponse.application.msg = null;
            }

        } else if (holder instanceof NewOaUpDateFileViewHolder) {
            // Attachment row, with a hint that each picture is limited to 10MB.
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("附件");
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");

            // The picture adapter, grid and item decoration are set up once; repeating this would
            // add another decoration on each rebind.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(gridLayoutManager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);

            }
            /**
             * 初始化图片
             */
            if (detailsResponse != null && detailsResponse.application != null && detailsResponse.application.attachment != null && isHaveUseOldPic) {
                /**
                 * 获取原图路径
                 */
                isHaveUseOldPic = false;
                // attachment is a JSON array string of objects with "url" and "name". Each url
                // becomes an UploadFile, and its name is saved in stringStringMap for submission.
                // A parse error is printed, and no pictures are loaded.
                List<UploadFile> uploadFiles = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(detailsResponse.application.attachment);
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        UploadFile uploadFile = new UploadFile();
                        uploadFile.url = jsonObject.optString("url");
                        uploadFiles.add(uploadFile);

                        stringStringMap.put(uploadFile.url, jsonObject.optString("name"));
                    }
                    newOaComputerAddPicAdapter.setPicPathList(uploadFiles);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (holder instanceof NewOaStampAddButtonViewHolder) {
            /**
             * 添加印章使用明细的按钮
             */
            NewOaStampAddButtonViewHolder newOaStampAddButtonViewHolder = (NewOaStampAddButtonViewHolder) holder;
            // Each tap appends a new empty detail row to the container. The container field is set
            // only after the container row has bound.
            newOaStampAddButtonViewHolder.commentTv.setText("添加印章外带明细");
            newOaStampAddButtonViewHolder.addUseDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                }
            });
        } else if (holder instanceof NewOaInsertViewGroupViewHolder) {

            /**
             * 这是那个印章使用明细的 viewgroup ,要做的是将数据回显
             */
            final NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder = (NewOaInsertViewGroupViewHolder) holder;


            // First bind of the container: it is stored for the rest of the adapter, its title is
            // turned off, and the first detail row is created.
            if (isFristUserDetails) {
                isFristUserDetails = false;
                newOaInsertViewGroupViewHolder.isNeedSetTitle = false;
                newOaInsertViewGroupViewHolderForUseDetail = newOaInsertViewGroupViewHolder;
                fristNewOaStampUseDetailsViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolder, true, null);
            }
            if (getIsOk("COPY_FOR_COMMIT") || getIsOk("FOR_RECOMMIT")) {
                if (detailsResponse != null && detailsResponse.data != null) {
                    /**
                     * 将列表展示
                     */
                    if (detailsResponse != null && detailsResponse.data != null &&
                            detailsResponse.data.sealList != null) {
                        // The first saved detail fills the row created above. Each later detail
                        // creates a new row, so the row count ends up equal to the number of saved
                        // details.
                        boolean isFrist = true;
                        for (NewOaTakeOutStampReApply.SealDetail sealDetail : detailsResponse.data.sealList) {
                            ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = new ApproveNewOaCompanyListResponse.NewOaCompanyInfo();
                            newOaCompanyInfo.companyCode = sealDetail.companyCode;
                            newOaCompanyInfo.companyName = sealDetail.companyName;

                            NewOaBusinessUserDataResponse.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaBusinessUserDataResponse.NewOaSealCaseEntity();
                            newOaSealCaseEntity.valuekey = sealDetail.sealId;
                            newOaSealCaseEntity.valueshow = sealDetail.sealType;


                            if (isFrist) {
                                // The text and the tag must both be set, because submission checks
                                // the text and reads the tag.
                                fristNewOaStampUseDetailsViewHolder.selectCompanyCaseTv.setText(sealDetail.companyName);
                                fristNewOaStampUseDetailsViewHolder.selectCompanyCaseTv.setTag(newOaCompanyInfo);

                                fristNewOaStampUseDetailsViewHolder.stampTypeTv.setText(sealDetail.sealType);
                                fristNewOaStampUseDetailsViewHolder.stampTypeTv.setTag(newOaSealCaseEntity);
                                /**
                                 * 判断所有 SealType 中的 LinearLayout sealTypeLl 是否要隐藏起来
                                 */
                                judgeSealTypeLlView();
                                isFrist = false;
                            } else {
                                NewOaStampUseDetailsOfficialBusinessViewHolder newOaStampUseDetailsViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                                newOaStampUseDetailsViewHolder.selectCompanyCaseTv.setText(sealDetail.companyName);
                                newOaStampUseDetailsViewHolder.selectCompanyCaseTv.setTag(newOaCompanyInfo);

                                newOaStampUseDetailsViewHolder.stampTypeTv.setText(sealDetail.sealType);
                                newOaStampUseDetailsViewHolder.stampTypeTv.setTag(newOaSealCaseEntity);
                            }
                        }
                        // Cleared so that a rebind does not add the saved rows a second time.
                        detailsResponse.data.sealList = null;
                    }
                }
            }


        } else if (holder instanceof NewOaOutSideStampInputViewHolder) {
            // Row holding the take-out time, the expected return time and the reason.
            newOaOutSideStampInputViewHolder = (NewOaOutSideStampInputViewHolder) holder;

            OnClickSubscribeUtils.clickSubscribe1s(newOaOutSideStampInputViewHolder.outsideTimeTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View view) {
                    new TimeDialog(context, new TimeDialog.Callback() {

                        @Override
                        public void timeChosen(Calendar cal, String text) {
                            //分钟精度就够了
                            cal.set(Calendar.SECOND, 0);
                            // Seconds and milliseconds are zeroed so that stored times are whole
                            // minutes, matching the minute-precision strings.
                            cal.set(Calendar.MILLISECOND, 0);

                            Date date = cal.getTime();
                            // The old value and string are kept so that a rejected choice can be
                            // rolled back.
                            long oldTakeOutTime = takeOutTimeselectTime;
                            takeOutTimeselectTime = date.getTime();
                            long timeInMillis = new Date().getTime();
                            String nowtimestr = format.format(timeInMillis);
                            String oldStr = takeOutTimeFormatStr;
                            takeOutTimeFormatStr = format.format(date);
                            // A choice in the current minute is accepted even though, after
                            // zeroing, it is earlier than now: at 10:05:30, picking 10:05 gives
                            // 10:05:00, but the strings match.
                            if (nowtimestr.equals(takeOutTimeFormatStr)) {
                                /**
                                 * 当前时间
                                 */
                                newOaOutSideStampInputViewHolder.outsideTimeTv.setText(takeOutTimeFormatStr);
                                newOaOutSideStampInputViewHolder.outsideTimeTv.setTextColor(Color.parseColor("#FF5C5E63"));
                            } else {
                                // A time before now reverts both the millis and the string, so the
                                // earlier valid choice stays in effect.
                                if (takeOutTimeselectTime < timeInMillis) {
                                    takeOutTimeselectTime = oldTakeOutTime;
                                    takeOutTimeFormatStr = oldStr;
                                    ToastAlert.showShortForNewOa("不得小于当前日期和时间");
                                } else {
                                    newOaOutSideStampInputViewHolder.outsideTimeTv.setText(takeOutTimeFormatStr);
                                    newOaOutSideStampInputViewHolder.outsideTimeTv.setTextColor(Color.parseColor("#FF5C5E63"));
                                }
                            }
                        }

                    }, 2, null, null).show();
                }
            });
            OnClickSubscribeUtils.clickSubscribe1s(newOaOutSideStampInputViewHolder.timeToReturnTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View view) {
                    new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar cal, String text) {
                            //分钟精度就够了
                            cal.set(Calendar.SECOND, 0);
                            cal.set(Calendar.MILLISECOND, 0);
                            Date date = cal.getTime();
                            // The old return time is kept for rollback.
                            long oldTime = toReturnTime;
                            toReturnTime = date.getTime();
                            String returnTimeStr = format.format(date);
                            // With no take-out time yet, any return time is accepted; the order is
                            // checked again at submission.
                            if (!"".equals(takeOutTimeFormatStr)) {
                                // The same minute as the take-out time is rejected, because
                                // submission requires the return time to be strictly later.
                                if (returnTimeStr.equals(takeOutTimeFormatStr)) {
                                    toReturnTime = oldTime;
                                    ToastAlert.showShortForNewOa("预计归还时间必须大于外带时间");
                                } else {
                                    // An earlier return time is rejected and reverts to the old
                                    // value; the displayed text is changed only on acceptance.
                                    if (toReturnTime < takeOutTimeselectTime) {
                                        toReturnTime = oldTime;
                                        ToastAlert.showShortForNewOa("预计归还时间必须大于外带时间");
                                    } else {
                                        newOaOutSideStampInputViewHolder.timeToReturnTv.setText(returnTimeStr);
                                        newOaOutSideStampInputViewHolder.timeToReturnTv.setTextColor(Color.parseColor("#FF5C5E63"));
                                    }
                                }
                            } else {
                                newOaOutSideStampInputViewHolder.timeToReturnTv.setText(returnTimeStr);
                                newOaOutSideStampInputViewHolder.timeToReturnTv.setTextColor(Color.parseColor("#FF5C5E63"));
                            }

                        }
                    }, 2, null, null).show();
                }
            });

            /**
             * 用户最多只能输入 200 个字符事由的
             */
            TextWatcherUtils.setListener(newOaOutSideStampInputViewHolder.inputThingsEt, 200, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder builder, String amountStr) {
                    // Updates the counter under the reason field; the reason is limited to 200
                    // characters.
                    newOaOutSideStampInputViewHolder.countTv.setText(builder);
                }
            });
            /**
             * 用户最多只能输入 200 个字符事由的
             */
            newOaOutSideStampInputViewHolder.inputThingsEt.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)});


            /**
             * 如果从草稿和被驳回重新申请的返回 则需要初始化
             */
            if (getIsOk("COPY_FOR_COMMIT") || getIsOk("FOR_RECOMMIT")) {
                // getIsOk has already ensured that detailsResponse is non-null, so only data is
                // checked here.
                if (detailsResponse.data != null) {
                    if (detailsResponse.data.takeawayReason != null) {
                        newOaOutSideStampInputViewHolder.inputThingsEt.setText(detailsResponse.data.takeawayReason);
                        detailsResponse.data.takeawayReason = null;

                    }

                    // 0 marks an absent time. The take-out string is rebuilt as well, because the
                    // return-time picker compares against it.
                    if (detailsResponse.data.outTime != 0) {

                        takeOutTimeselectTime = detailsResponse.data.outTime;
                        takeOutTimeFormatStr = TimeUtils.timeStampToYMDHM(takeOutTimeselectTime);
                        newOaOutSideStampInputViewHolder.outsideTimeTv.setText(takeOutTimeFormatStr);
                        detailsResponse.data.outTime = 0L;
                    }

                    if (detailsResponse.data.expectedReturnTime != 0) {
                        // Only the millis and the text are restored; the return picker recomputes
                        // its string on each choice.
                        toReturnTime = detailsResponse.data.expectedReturnTime;
                        newOaOutSideStampInputViewHolder.timeToReturnTv.setText(TimeUtils.timeStampToYMDHM(toReturnTime));
                        detailsResponse.data.expectedReturnTime = 0L;
                    }
                }
            }
        } else if (holder instanceof ApproveNodeViewHolder) {
            if (approveNodes != null) {
                // nodesMap turns the adapter position into the node index. For example, position 8
                // is the first named node.
                int datapostion = nodesMap.get(position);
                ApproveNodeViewHolder viewHolder = (ApproveNodeViewHolder) holder;
                viewHolder.approvalSuggestTv.setText("");

                viewHolder.nodeTimeTv.setText("");

                ApproveNodes node = approveNodes.get(datapostion);
                ApplyDetailCellEntity.ApproveNodeEntity data = new ApplyDetailCellEntity.ApproveNodeEntity();

                data.statusEnum = new ConstantEntity();
                data.statusEnum.desc = node.taskStatusStr;
                if (node.endTime != null) {
                    data.createTime = node.endTime;
                }


                data.staffs = node.staffList;
                data.remark = node.comment;


                // The node index and the node count are passed to the shared renderer in the base
                // adapter.
                operateOrganizationNodeForNewOa(viewHolder, data, datapostion, approveNodes.size());
            }
        }

    }

    public void viewConfig(NewOaStampTypeItemViewHolderV2 newOaStampWhereFromViewHolder) {
        // Default belong selection by isHead: 2 selects index 2, 4 selects index 1, any other
        // value selects index 0. The branch row starts hidden.
        if (userInfoDto.isHead == 2) {
            newOaStampWhereFromViewHolder.setSelected(2, true);

        } else if (userInfoDto.isHead == 4) {
            newOaStampWhereFromViewHolder.setSelected(1, true);
        } else {
            newOaStampWhereFromViewHolder.setSelected(0, true);
        }
        newOaStampWhereFromViewHolder.juTiFenXiaoLl.setVisibility(View.GONE);


        // Switching the belong option shows or hides the branch row, then re-derives the company
        // of every detail row through switchCompanyAll.
        newOaStampWhereFromViewHolder.setSelectButtonListener(new NewOaStampTypeItemViewHolderV2.SelectButtonListener() {

            @Override
            public void whitchBeSelected(int whitchBeSelected) {
                switch (whitchBeSelected) {
                    case 0:
                        newOaStampWhereFromViewHolder.juTiFenXiaoLl.setVisibility(View.GONE);
                        break;
                    case 1:
                        newOaStampWhereFromViewHolder.juTiFenXiaoLl.setVisibility(View.GONE);
                        break;
                    case 2:
                        if (userInfoDto.isHead != 2) {
                            newOaStampWhereFromViewHolder.juTiFenXiaoLl.setVisibility(View.VISIBLE);
                        } else {
                            newOaStampWhereFromViewHolder.juTiFenXiaoLl.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }

                /**
                 * 切换印章所属机构
                 */
                switchCompanyAll();
            }
        });


        newOaStampWhereFromViewHolder.juTiFenXiaoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the branch list for picking a branch; setBranchSchoolName is the method
                // that stores a branch into this row.
                Intent intent = new Intent(context, BranchSchoolListActivity.class);
                intent.putExtra("whitchBeSelected", 2);
                intent.putExtra("isSchool", true);
                context.startActivity(intent);
            }
        });

        // The final visibility depends on the current selection: the branch row is shown only for
        // index 2 when isHead is not 2.
        if (userInfoDto.isHead != 2) {
            if (newOaStampWhereFromViewHolder.getWhitchBeSelected() == 2) {
                /**
                 * 这里是初始化数据的，不需要做点击插入明细的动作
                 */
                newOaStampWhereFromViewHolder.juTiFenXiaoLl.setVisibility(View.VISIBLE);

            } else {
                newOaStampWhereFromViewHolder.juTiFenXiaoLl.setVisibility(View.GONE);
            }
        } else {
            newOaStampWhereFromViewHolder.juTiFenXiaoLl.setVisibility(View.GONE);
        }
    }


    /**
     * 所有明细中，印章所属 切换
     */
    private void switchCompanyAll() {
        // Re-runs switchCompany on each tagged detail row, so every row's company follows the
        // current belong choice. Untagged children are skipped.
        if (newOaInsertViewGroupViewHolderForUseDetail != null) {
            LinearLayout insertViewGroup = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;

            int childCount = insertViewGroup.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    Object tag = insertViewGroup.getChildAt(i).getTag();
                    if (tag != null) {
                        NewOaStampUseDetailsOfficialBusinessViewHolder newOaStampUseDetailsViewHolder = (NewOaStampUseDetailsOfficialBusinessViewHolder) tag;
                        switchCompany(newOaStampUseDetailsViewHolder);
                    }
                }
            }
        }
    }


    public void setBranchSchoolName(NewOaFirstLevelDepartmentEntity newOaFirstLevelDepartmentEntity) {
        // Stores the entity as the tag, which submission reads, and its name as the text. The
        // belong row must have been bound first.
        this.branchSchoolName = newOaFirstLevelDepartmentEntity.nodeName;
        newOaStampWhereFromViewHolder.juTiFenXiaoTv.setTag(newOaFirstLevelDepartmentEntity);
        newOaStampWhereFromViewHolder.juTiFenXiaoTv.setText(branchSchoolName);

    }


    public void setCurrentSelectCompanyTextViewValue(ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo) {
        // Does nothing if no detail company field has been tapped yet.
        if (currentSelectCompanyTextView != null) {
            currentSelectCompanyTextView.setTag(newOaCompanyInfo);
            currentSelectCompanyTextView.setText(newOaCompanyInfo.companyName);
        }
    }


    /**
     * 匹配状态并非空
     *
     * @param status
     * @return
     */
    private boolean getIsOk(String status) {

        // Requires both a status match and a response. For example, "FOR_RECOMMIT" with no
        // response gives false, so no restore runs.
        return status.equals(this.status) && detailsResponse != null;
    }


    private NewOaStampUseDetailsOfficialBusinessViewHolder getNewOaStampUseDetailsViewHolder() {
        // Inflates a detail row with no parent and gives it full width, ready to be added to the
        // container.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        View newOaStampUseDetails = LayoutInflater.from(context).inflate(R.layout.newoa_seal_use_officialbusiness_detail, null);
        newOaStampUseDetails.setLayoutParams(layoutParams);
        return new NewOaStampUseDetailsOfficialBusinessViewHolder(newOaStampUseDetails);
    }

    /**
     * Activity context used for the delete confirmation popup.
     */
    private Context mContext;

    private NewOaStampUseDetailsOfficialBusinessViewHolder initViewForUseDetails(NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, boolean isCreateView, ImageView copyIvv) {
        // Builds one detail row: wires the company, copy, delete and stamp-type handlers, tags the
        // views, then inserts the row, or for a copy places it by the copied row. Only for rows
        // that are not copies does it fill in the default company.
        NewOaStampUseDetailsOfficialBusinessViewHolder newOaStampUseDetailsViewHolder = getNewOaStampUseDetailsViewHolder();
        newOaStampUseDetailsViewHolder.itemTitle.setVisibility(View.VISIBLE);
        // The delete icon starts invisible; this method never makes it visible.
        newOaStampUseDetailsViewHolder.deleteIv.setVisibility(View.INVISIBLE);
        newOaStampUseDetailsViewHolder.selectCompanyCaseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records which company field was tapped, so that
                // setCurrentSelectCompanyTextViewValue can fill it in later.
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
                // Copy creates a new row next to this one, then copies the company and stamp type,
                // text and tag, from the source row's views stored as tags on the copy icon.
                // Because copyIvv is non-null, no default company overwrites the copied one.
                NewOaStampUseDetailsOfficialBusinessViewHolder newOaStampUseDetailsViewHolder1 = initViewForUseDetails(newOaInsertViewGroupViewHolder, false, (ImageView) v);
                TextView tag = (TextView) v.getTag(R.id.new_oa_tag_company_name);
                newOaStampUseDetailsViewHolder1.selectCompanyCaseTv.setText(tag.getText());
                newOaStampUseDetailsViewHolder1.selectCompanyCaseTv.setTag(tag.getTag());

                TextView tag1 = (TextView) v.getTag(R.id.new_oa_tag_stamp_type);
                newOaStampUseDetailsViewHolder1.stampTypeTv.setText(tag1.getText());
                newOaStampUseDetailsViewHolder1.stampTypeTv.setTag(tag1.getTag());
            }
        });
        newOaStampUseDetailsViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                sureBackPopw = new NCommontPopw((Activity) mContext, "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete icon's tag is the row's root view, set below, so confirming
                        // removes exactly this row.
                        View tag = (View) v2.getTag();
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
                // A stamp type can be chosen only after a category, because the options depend on
                // it.
                if (selectSealType == -1) {
                    ToastAlert.showShortForNewOa("请选择印章类别");
                    return;
                }

                List<String> list = new ArrayList<>();
                if (newOaBusinessUserDataResponse != null) {
                    // Category 1 lists sealList and category 2 lists sealListF. The picker index
                    // later selects the entry from the same list.
                    switch (selectSealType) {
                        case 1:
                            for (NewOaBusinessUserDataResponse.NewOaSealCaseEntity newOaSealCaseEntity : newOaBusinessUserDataResponse.sealList) {
                                list.add(newOaSealCaseEntity.valueshow);
                            }
                            break;
                        case 2:
                            for (NewOaBusinessUserDataResponse.NewOaSealCaseEntity newOaSealCaseEntity : newOaBusinessUserDataResponse.sealListF) {
                                list.add(newOaSealCaseEntity.valueshow);
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    // Without business data a toast is shown, and the picker still opens with an
                    // empty list.
                    ToastAlert.showShortForNewOa("初始化数据失败");
                }

                SelectBtnUtils.showSelectPage(list, context, new SelectBtnUtils.SelectListener() {
                    @Override
                    public void getSelectResult(int index, String name) {
                        /**
                         * 印章类型选择
                         */
                        if (selectSealType != -1) {
                            if (newOaBusinessUserDataResponse != null) {
                                NewOaBusinessUserDataResponse.NewOaSealCaseEntity entity = null;
                                switch (selectSealType) {
                                    case 1:
                                        /**
                                         * 非财务章/人名章
                                         */
                                        entity = newOaBusinessUserDataResponse.sealList.get(index);
                                        break;
                                    case 2:
                                        entity = newOaBusinessUserDataResponse.sealListF.get(index);
                                        break;
                                    default:
                                        break;
                                }

                                // The entity is stored as the tag, because submission reads
                                // valuekey and valueshow from it.
                                currentStampTypeTv.setTag(entity);
                                currentStampTypeTv.setText(entity.valueshow);
                            } else {
                                ToastAlert.showShortForNewOa("初始化数据失败");
                            }

                        } else {
                            ToastAlert.showShortForNewOa("请选择印章类别");
                        }
                    }
                });

            }
        });

        View view = newOaStampUseDetailsViewHolder.getViewForNewOa();
        // These tags let the delete handler find the row, and the copy handler find the source
        // row's company and type views.
        newOaStampUseDetailsViewHolder.deleteIv.setTag(view);
        newOaStampUseDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_company_name, newOaStampUseDetailsViewHolder.selectCompanyCaseTv);
        newOaStampUseDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_stamp_type, newOaStampUseDetailsViewHolder.stampTypeTv);
        if (isCreateView) {
            newOaInsertViewGroupViewHolder.insertView(view);
        } else {
            newOaInsertViewGroupViewHolder.copyView(copyIvv, view);
        }
        // Rows that are not copies get the company derived from the belong choice, and visibility
        // follows the category; both need business data.
        if (copyIvv == null) {
            if (newOaBusinessUserDataResponse != null) {
                switchCompany(newOaStampUseDetailsViewHolder);
                judgeSealTypeLlView();
            }
        }
        return newOaStampUseDetailsViewHolder;
    }

    /**
     * 根据印章归属设置明细的所属公司
     *
     * @param newOaStampUseDetailsViewHolder
     */
    private void switchCompany(NewOaStampUseDetailsOfficialBusinessViewHolder newOaStampUseDetailsViewHolder) {
        // Chooses the company for a row from isHead and the belong index. With isHead 2:
        // 0→headCompony, 1→wxCompony, 2→userBelong. With 4: 0→headCompony, 1→userBelong.
        // Otherwise: 0→userBelong, 1→wxCompony.
        ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = new ApproveNewOaCompanyListResponse.NewOaCompanyInfo();


        int whitchBeSelected = newOaStampWhereFromViewHolder.getWhitchBeSelected();
        NewOaBusinessUserDataResponse.UserBelong userBelong = null;
        if (userInfoDto.isHead == 2) {
            switch (whitchBeSelected) {
                case 0:
                    userBelong = newOaBusinessUserDataResponse.headCompony;
                    break;
                case 1:
                    userBelong = newOaBusinessUserDataResponse.wxCompony;

                    break;
                case 2:
                    userBelong = newOaBusinessUserDataResponse.userBelong;
                    break;
                default:
                    break;
            }
        } else if (userInfoDto.isHead == 4) {
            switch (whitchBeSelected) {
                case 0:
                    userBelong = newOaBusinessUserDataResponse.headCompony;
                    break;
                case 1:
                    userBelong = newOaBusinessUserDataResponse.userBelong;
                    break;
                default:
                    break;
            }
        } else {
            switch (whitchBeSelected) {
                case 0:
                    userBelong = newOaBusinessUserDataResponse.userBelong;
                    break;
                case 1:
                    userBelong = newOaBusinessUserDataResponse.wxCompony;
                    break;
                default:
                    break;
            }
        }
        // No match, for example index 2 when isHead is not 2, clears the company text and tag, so
        // the user must pick one.
        if (userBelong != null) {
            newOaCompanyInfo.companyCode = userBelong.companyCode;
            newOaCompanyInfo.companyName = userBelong.companyName;

            newOaStampUseDetailsViewHolder.selectCompanyCaseTv.setTag(newOaCompanyInfo);
            newOaStampUseDetailsViewHolder.selectCompanyCaseTv.setText(userBelong.companyName);
        } else {
            newOaStampUseDetailsViewHolder.selectCompanyCaseTv.setTag(null);
            newOaStampUseDetailsViewHolder.selectCompanyCaseTv.setText("");
        }
    }

    /**
     * 这个类型一定有的  NewOaNumTypeViewHolder
     * NewOaStampTypeItemViewHolderV2
     * NewOaStampAddButtonViewHolder
     * NewOaInsertViewGroupViewHolder
     * NewOaOutSideStampInputViewHolder
     * NewOaUpDateFileViewHolder
     */
    private void createTypeList() {
        // Fixed rows at positions 0 to 7: header 0, number 23, belong 39, detail container 38, add
        // button 33, time and reason 40, attachments 84, remark 83.
        typeList = new ArrayList<>();
        typeList.add(0);
        /**
         * 编号和类型
         */
        typeList.add(23);
        typeList.add(39);
        typeList.add(38);
        typeList.add(33);
        /**
         * 开始进行外带事由输入
         */
        typeList.add(40);
        typeList.add(84);
        typeList.add(83);

        // Node rows follow from position 8. With three nodes where the second has a null name,
        // positions 8 and 9 map to node indices 0 and 2.
        if (approveNodes != null) {
            int size = approveNodes.size();
            for (int i = 0; i < size; i++) {
                if (approveNodes.get(i).name != null) {
                    typeList.add(3);
                    nodesMap.put(typeList.size() - 1, i);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position indexes typeList directly, so it must be below getItemCount.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }
}
