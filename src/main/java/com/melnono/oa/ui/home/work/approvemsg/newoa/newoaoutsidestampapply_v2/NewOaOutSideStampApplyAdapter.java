/*
 * Builds the seal take-out application form as a RecyclerView list and turns the filled-in form
 * into a NewOaCommon01ApplyRequest. The fixed rows come first: header, flow number, seal ownership
 * and category, a group of seal detail rows with an add button, take-out and return times with a
 * reason, attachments and a remark. After them comes one row per approval node that has a name.
 * Bound holders are kept in fields so that getNewOaTakeOutStampReApply can later read their
 * widgets; it stops at the first invalid field, shows a toast and returns null. For copy and
 * re-submit statuses, setNewOaTakeOutStampResponse supplies earlier data, and each bind copies a
 * value into its widget and then nulls or zeroes that value so later rebinds do not restore it
 * again. setStatus and setNewOaBusinessUserDataResponse must run before the ownership row binds,
 * because viewConfig and switchCompany read userInfoDto and the company data.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply_v2;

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
     * View type for each adapter position, read directly by getItemViewType and getItemCount;
     * createTypeList replaces the whole list, so the row order is defined there.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Holds the most recent delete-confirmation popup so that its own confirm callback can dismiss
     * it after removing the row.
     */
    private NCommontPopw sureBackPopw;
    /**
     * Approval nodes shown below the form; filled only on the FOR_RECOMMIT path of
     * setNewOaTakeOutStampResponse, and each node with a non-null name adds one row of type 3.
     */
    public List<ApproveNodes> approveNodes;
    //提前算好 第几个View是显示哪个节点的
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    /**
     * Source of the applicant data, the two seal option lists (sealList and sealListF) and the
     * candidate companies; while it is null, the request builder rejects the form and the seal
     * picker shows an error toast.
     */
    private NewOaBusinessUserDataResponse newOaBusinessUserDataResponse;
    private UserInfoDto userInfoDto;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    /**
     * Ownership and category row holder, stored when type 39 binds; the request builder,
     * switchCompany and setBranchSchoolName dereference it, so they need that row to have been
     * bound first.
     */
    private NewOaStampTypeItemViewHolderV2 newOaStampWhereFromViewHolder;
    private NewOaOutSideStampInputViewHolder newOaOutSideStampInputViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;
    /**
     * Container holder for the seal detail rows, captured only on the first bind of type 38; every
     * detail row is inserted into its insertViewGroup and carries its own detail holder as the
     * view tag.
     */
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForUseDetail;
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    /**
     * Stamp type text view that opened the picker most recently, so the picker callback writes the
     * choice into that same detail row.
     */
    private TextView currentStampTypeTv;
    /**
     * Chosen seal category: -1 means none, 1 is the first picker option and 2 the second; the same
     * number is sent as sealCategory and selects sealList or sealListF for the stamp picker.
     */
    private int selectSealType = -1;
    /**
     * Minute-precision format used to compare a picked time with the current minute and to compare
     * the return time with the take-out time as strings.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Formatted take-out time; it stays empty until a take-out time is accepted, and while empty
     * the return picker accepts any time without comparing.
     */
    private String takeOutTimeFormatStr = "";
    /**
     * Take-out time in epoch milliseconds; 0 means not chosen, which the request builder rejects.
     */
    private long takeOutTimeselectTime = 0;
    /**
     * Expected return time in epoch milliseconds; 0 means not chosen, and it must end up strictly
     * later than takeOutTimeselectTime.
     */
    private long toReturnTime = 0;

    private Common01Response detailsResponse;//从上一个界面拿过来的数据，用来显示的数据
    /**
     * First detail row, created once when the group first binds; on restore the first saved seal
     * detail fills this row instead of creating a new one.
     */
    private NewOaStampUseDetailsOfficialBusinessViewHolder fristNewOaStampUseDetailsViewHolder;
    private boolean isFristUserDetails = true;//第一次需要用到的时候设置为false即可
    private String status = "";//页面状态

    private boolean isHaveUseOldPic = true;//旧图片是否尚未还原

    /**
     * Display name of the chosen branch, set together with the tag on juTiFenXiaoTv.
     */
    private String branchSchoolName;

    /**
     * Maps each restored attachment URL to its saved file name, so checkImgNoError sends that name
     * instead of the last path segment of the URL.
     */
    Map<String, String> stringStringMap = new HashMap<>();

    private TextView currentSelectCompanyTextView;//当前被点击的所属公司控件（用于回调赋值）

    /**
     * Kept separately because the delete confirmation casts it to Activity, so the adapter must be
     * created with an Activity context for deleting rows to work.
     */
    private Context mContext;

    /**
     * Starts with the eight fixed rows only; approval node rows are added later if
     * setNewOaTakeOutStampResponse runs in FOR_RECOMMIT status.
     */
    public NewOaOutSideStampApplyAdapter(Context context) {
        super(context);
        this.mContext = context;
        initData();
    }

    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    /**
     * Stores the earlier application used for restoring fields. Only FOR_RECOMMIT pulls the
     * approval nodes and rebuilds typeList so that node rows appear. Status must already be set,
     * because getIsOk compares against it. If any link in the node path is null, the caught
     * exception leaves approveNodes unchanged.
     */
    public void setNewOaTakeOutStampResponse(Common01Response response) {
        this.detailsResponse = response;
        if (detailsResponse != null && detailsResponse.data != null) {
            if (getIsOk("FOR_RECOMMIT")) {
                try {
                    approveNodes = detailsResponse.data.applyDetailRespDto.approveNodes;
                } catch (Exception e) {
                }
                createTypeList();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Page mode compared by the bind code: COPY_FOR_COMMIT and FOR_RECOMMIT restore earlier data,
     * and FOR_RECOMMIT also shows the pending icons and the flow number.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    private void initData() {
        createTypeList();
    }

    /**
     * Also caches userInfoDto, whose isHead value viewConfig and switchCompany read, so this must
     * be set before the ownership row binds.
     */
    public void setNewOaBusinessUserDataResponse(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
        this.newOaBusinessUserDataResponse = newOaBusinessUserDataResponse;
        userInfoDto = newOaBusinessUserDataResponse.userInfoDto;
    }

    /**
     * 返回请求体数据
     *
     * @return
     */
    public NewOaCommon01ApplyRequest getNewOaTakeOutStampReApply() {
        // Validation runs top to bottom in this order: ownership, branch, category, detail rows,
        // take-out time, return time, time order, reason, optional remark, attachments. The first
        // failure shows a toast and returns null, so callers must treat null as "do not submit".
        NewOaCommon01ApplyRequest request = new NewOaCommon01ApplyRequest();
        ApplicationAddReq applicationAddReq = new ApplicationAddReq();

        // Without the business data no field is read at all; the outer else reports an
        // initialization failure.
        if (newOaBusinessUserDataResponse != null) {
            //申请人信息（从初始化进来的数据）
            UserInfoDto userInfoDto = newOaBusinessUserDataResponse.userInfoDto;

            // Fixed application type name; the applicant fields come from the loaded user data,
            // not from the header's logged-in user, and status is always 1.
            applicationAddReq.appliTypeName = "印章外带申请";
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
            applicationAddReq.status = 1;//默认传1
            // dataBean is attached to the request only once the reason passes; the remark and file
            // list are set on the same object afterwards, so they are still sent.
            NewOaCommon01ApplyRequest.DataBean dataBean = new NewOaCommon01ApplyRequest.DataBean();
            request.applicationAddReq = applicationAddReq;

            //印章归属
            int whitchBeSelected = newOaStampWhereFromViewHolder.getWhitchBeSelected();
            // Translates the selected ownership index to the submitted code: index 0 gives 1,
            // index 1 gives 3, index 2 gives 2. The restore switch in onBindViewHolder applies the
            // reverse mapping.
            if (whitchBeSelected != -1) {
                switch (whitchBeSelected) {
                    case 0:
                        dataBean.sealBelong = 1;
                        break;
                    case 1:
                        dataBean.sealBelong = 3;
                        break;
                    case 2:
                        dataBean.sealBelong = 2;
                        break;
                }
            } else {
                ToastAlert.showShortForNewOa("请选择印章归属");
                return null;
            }
            // A branch is required only while the branch row is visible; its tag holds the entity
            // stored by setBranchSchoolName, and the numeric node is sent as a string.
            if (newOaStampWhereFromViewHolder.juTiFenXiaoLl.getVisibility() == View.VISIBLE) {
                //说明显示了分校
                if (newOaStampWhereFromViewHolder.juTiFenXiaoTv.getTag() != null) {
                    NewOaFirstLevelDepartmentEntity tag = (NewOaFirstLevelDepartmentEntity) newOaStampWhereFromViewHolder.juTiFenXiaoTv.getTag();
                    dataBean.sealBelongName = tag.nodeName;
                    dataBean.sealBelongCode = tag.node + "";
                } else {
                    ToastAlert.showShortForNewOa("请选择具体分校");
                    return null;
                }
            }
            // The category has no default; it comes only from the picker or from a restore.
            if (selectSealType == -1) {
                ToastAlert.showShortForNewOa("请选择外带印章类别");
                return null;
            } else {
                dataBean.sealCategory = selectSealType;
            }


            //使用明细
            if (newOaInsertViewGroupViewHolderForUseDetail != null) {
                // Each child of the group is read in display order. A child without a holder tag
                // aborts the whole submission with a generic failure toast.
                LinearLayout linearLayout = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
                //获取linear里的view
                int childCount = linearLayout.getChildCount();
                // With no child rows, sealList is left unset and no error is raised at this point.
                if (childCount > 0) {
                    List<NewOaTakeOutStampReApply.SealDetail> sealDetail = new ArrayList<>();
                    for (int i = 0; i < childCount; i++) {
                        NewOaTakeOutStampReApply.SealDetail sealDetail1 = new NewOaTakeOutStampReApply.SealDetail();
                        View childAt = linearLayout.getChildAt(i);
                        Object tag = childAt.getTag();
                        if (tag != null) {
                            NewOaStampUseDetailsOfficialBusinessViewHolder newOaStampUseDetailsViewHolder = (NewOaStampUseDetailsOfficialBusinessViewHolder) tag;
                            CharSequence text = newOaStampUseDetailsViewHolder.selectCompanyCaseTv.getText();
                            // Errors name the detail row using a 1-based number, so a missing
                            // company in the third row reports detail 3. A non-empty text is
                            // expected to have its NewOaCompanyInfo tag set by switchCompany, the
                            // company picker, a copy or a restore.
                            if (text != null && !"".equals(text.toString())) {
                                ApproveNewOaCompanyListResponse.NewOaCompanyInfo companyInfo = (ApproveNewOaCompanyListResponse.NewOaCompanyInfo) newOaStampUseDetailsViewHolder.selectCompanyCaseTv.getTag();
                                sealDetail1.companyCode = companyInfo.companyCode;
                                sealDetail1.companyName = companyInfo.companyName;
                            } else {
                                ToastAlert.showShortForNewOa("明细" + (i + 1) + "：" + "请选择印章所属公司");
                                return null;
                            }

                            CharSequence text1 = newOaStampUseDetailsViewHolder.stampTypeTv.getText();
                            // The stamp type tag is the NewOaSealCaseEntity set by the stamp
                            // picker or by a restore; valuekey is sent as sealId and valueshow as
                            // sealType.
                            if (text1 != null && !"".equals(text1.toString())) {
                                NewOaBusinessUserDataResponse.NewOaSealCaseEntity newOaSealCaseEntity = (NewOaBusinessUserDataResponse.NewOaSealCaseEntity) newOaStampUseDetailsViewHolder.stampTypeTv.getTag();
                                sealDetail1.sealId = newOaSealCaseEntity.valuekey;
                                sealDetail1.sealType = newOaSealCaseEntity.valueshow;
                            } else {
                                ToastAlert.showShortForNewOa("明细" + (i + 1) + "：" + "请选择印章类型");
                                return null;
                            }
                        } else {
                            ToastAlert.showShortForNewOa("提交失败");
                            return null;
                        }
                        sealDetail.add(sealDetail1);
                    }
                    dataBean.sealList = sealDetail;
                }//end linearlayout

            } else {
                ToastAlert.showShortForNewOa("请输入明细");
                return null;
            }

            //外带时间
            if (takeOutTimeselectTime != 0) {
                // Both times are stored with seconds and milliseconds zeroed by the pickers, so
                // they compare at minute precision.
                dataBean.outTime = takeOutTimeselectTime;
            } else {
                ToastAlert.showShortForNewOa("请选择外带时间");
                return null;
            }
            //预计归还时间
            if (toReturnTime != 0) {
                dataBean.expectedReturnTime = toReturnTime;
            } else {
                ToastAlert.showShortForNewOa("请选择预计归还时间");
                return null;
            }

            // Equal times are rejected as well: choosing 10:00 for both fails here, as it already
            // does in the return picker.
            if (takeOutTimeselectTime >= toReturnTime) {
                ToastAlert.showShortForNewOa("预计归还时间必须大于外带时间");
                return null;
            }
            //外带事由
            if (newOaOutSideStampInputViewHolder != null && EditTextUtils.isHaveValueForEditText(newOaOutSideStampInputViewHolder.inputThingsEt)) {
                // The editable text is sent as typed; the filters set in bind limit it to 200
                // characters.
                dataBean.takeawayReason = newOaOutSideStampInputViewHolder.inputThingsEt.getEditableText().toString();
                request.data = dataBean;
            } else {
                ToastAlert.showShortForNewOa("请输入外带事由");
                return null;
            }

            //dataBean 备注，不是必填
            if (newOaComputerApplyReasonViewHolder2 != null && EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
                // The remark is optional and only sent when the field has text.
                dataBean.msg1 = newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.getText().toString();
            }

            //图片
            //先校验图片,然后返回图片
            if (!checkImgNoError(dataBean)) {
                // A file over the size limit rejects the whole request after its toast.
                return null;
            }

        } else {
            // Reached when setNewOaBusinessUserDataResponse was never called or was given null
            // data.
            ToastAlert.showShortForNewOa("初始化数据失败,请重试");
            return null;
        }
        return request;
    }

    /**
     * Converts the picture adapter's path list into PicInfo entries, then rejects local files over
     * the limit. The name is the saved name from stringStringMap if one exists, otherwise the last
     * "/" segment, so "/sdcard/DCIM/a.jpg" becomes "a.jpg". Returns false after a toast when any
     * file is too large; otherwise it sets fileList only when there is at least one picture.
     */
    private boolean checkImgNoError(NewOaCommon01ApplyRequest.DataBean dataBean) {
        // If the attachment row never bound, there is no picture adapter; the empty list means no
        // files and a true result.
        List<String> picInfoList = newOaComputerAddPicAdapter != null ? newOaComputerAddPicAdapter.getPicInfoList() : new ArrayList<String>();
        List<NewOaEngravingStampReApply.PicInfo> picInfoList2 = new ArrayList<>();
        //准备数据
        int size = picInfoList.size();
        for (String s : picInfoList) {
            NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
            String[] split = s.split("/");
            if (split.length > 0) {
                if (stringStringMap.get(s) != null) {
                    picInfo.name = stringStringMap.get(s);
                } else {
                    picInfo.name = split[split.length - 1];
                }
            }
            picInfo.url = s;
            picInfoList2.add(picInfo);
        }

        //判断图片路径是10M
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String path = picInfoList.get(i);
            // Paths containing "http" count as already uploaded (for example restored attachments)
            // and skip the local size check.
            if (!path.contains("http")) {
                // The limit is 10 * 1024 * 1024 = 10,485,760 bytes per file.
                if (FileUtil.isMoreThanManyBits(path, 10 * 1024 * 1024)) {
                    list.add(i);
                }
            }
        }
        int size1 = list.size();
        if (size1 > 0) {
            // Offending positions are joined with "、"; for oversized files at list positions 1 and
            // 3 the toast reads 图片1、3超过了10MB, using the positions exactly as counted by the loop.
            String str = "";
            for (int j = 0; j < size1; j++) {
                if (j == 0) {
                    str = str + list.get(j);
                } else {
                    str = str + "、" + list.get(j);
                }
            }
            ToastAlert.showLong(context, "图片" + str + "超过了10MB");
            return false;
        }
        // fileList stays unset when there are no pictures, rather than becoming an empty list.
        if (picInfoList2.size() > 0 && dataBean != null) {
            dataBean.fileList = picInfoList2;
        }
        return true;
    }

    /**
     * Shows the seal type area in every detail row only after a category is chosen, because the
     * stamp options depend on it. It is called after a category change, after each new row and
     * after restoring the first row.
     */
    private void judgeSealTypeLlView() {
        int i = View.VISIBLE;
        if (selectSealType == -1) {
            i = View.GONE;
        }
        if (newOaInsertViewGroupViewHolderForUseDetail != null) {
            LinearLayout linearLayout = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
            //子控件数量
            int childCount = linearLayout.getChildCount();
            if (childCount > 0) {
                for (int j = 0; j < childCount; j++) {
                    View childAt = linearLayout.getChildAt(j);
                    Object tag = childAt.getTag();
                    if (tag != null) {
                        NewOaStampUseDetailsOfficialBusinessViewHolder newOaStampUseDetailsOfficialBusinessViewHolder = (NewOaStampUseDetailsOfficialBusinessViewHolder) tag;
                        newOaStampUseDetailsOfficialBusinessViewHolder.sealTypeLl.setVisibility(i);
                    } else {
                        ToastAlert.showShortForNewOa("设置失败,请重试");
                    }
                }
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps each type number from typeList to its layout and holder. A type not listed here
        // gives a null holder, so createTypeList and this switch must be changed together.
        View inflate;
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                inflate = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(inflate);
                break;
            case 3:
                inflate = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                holder = new ApproveNodeViewHolder(inflate);
                break;
            case 23:
                inflate = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                holder = new NewOaNumTypeViewHolder(inflate);
                break;
            case 33:
                inflate = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                holder = new NewOaStampAddButtonViewHolder(inflate);
                break;
            case 38:
                inflate = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                holder = new NewOaInsertViewGroupViewHolder(inflate);
                break;
            case 39:
                inflate = LayoutInflater.from(context).inflate(R.layout.newoa_seal_stamp_type_item_v2, parent, false);
                holder = new NewOaStampTypeItemViewHolderV2(inflate);
                break;
            case 40:
                inflate = LayoutInflater.from(context).inflate(R.layout.newoa_outside_time_things, parent, false);
                holder = new NewOaOutSideStampInputViewHolder(inflate);
                break;
            case 83:
                inflate = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(inflate);
                break;
            case 84:
                inflate = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                holder = new NewOaUpDateFileViewHolder(inflate);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {

        if (holder instanceof ApproveHeadViewHolder) {
            final ApproveHeadViewHolder myHolder = (ApproveHeadViewHolder) holder;
            myHolder.statusTv.setVisibility(View.GONE);
            // The header shows the logged-in user from BeanManager, and tapping it opens that
            // user's profile by user id.
            final User user = BeanManager.getInstance().getUserInfo();
            //加载头像
            GlideUtils.setNetImage(context, user.userAvatar, myHolder.circleImageView);
            myHolder.userNameTv.setText(user.userName);
            myHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                    followDataItem.userId = user.userId;
                    intent.putExtra("personInfo", followDataItem);
                    context.startActivity(intent);
                }
            });
            // The pending icon appears only in FOR_RECOMMIT; in other statuses the icon is left as
            // the layout defines it.
            if ("COPY_FOR_COMMIT".equals(status) || "CREATE_FOR_COMMIT".equals(status)) {
                myHolder.statusUpIv.setVisibility(View.GONE);
            } else if ("FOR_RECOMMIT".equals(status)) {
                myHolder.statusUpIv.setVisibility(View.VISIBLE);
                myHolder.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }
        } else if (holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("印章外带申请");
            // The flow number is filled only when re-submitting and the earlier application
            // exists; for new or copied forms only the type name is shown.
            if (detailsResponse != null) {
                if ("COPY_FOR_COMMIT".equals(status) || "CREATE_FOR_COMMIT".equals(status)) {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                } else if ("FOR_RECOMMIT".equals(status)) {
                    if (detailsResponse.application != null) {
                        newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                        newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                        newOaNumTypeViewHolder.flowNumberContentTv.setText(detailsResponse.application.appliCode);
                    }
                }
            }
        } else if (holder instanceof NewOaStampTypeItemViewHolderV2) {
            // Stored first because viewConfig, switchCompany and the validation read this field;
            // viewConfig then applies the default ownership and wires its listener.
            newOaStampWhereFromViewHolder = (NewOaStampTypeItemViewHolderV2) holder;

            //进行显示现在的用户选择的归属视图
            viewConfig(newOaStampWhereFromViewHolder);

            //印章类型
            OnClickSubscribeUtils.clickSubscribe1s(newOaStampWhereFromViewHolder.selectStampType, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View view) {
                    // Picker option 0 becomes category 1 and option 1 becomes category 2, matching
                    // the texts used when restoring sealCategory.
                    List<String> list = new ArrayList<>();
                    list.add("非财务章/人名章");
                    list.add("财务章/人名章");
                    SelectBtnUtils.showSelectPage(list, context, new SelectBtnUtils.SelectListener() {
                        @Override
                        public void getSelectResult(int which, String result) {
                            newOaStampWhereFromViewHolder.selectStampType.setText(list.get(which));
                            // Choosing the option that matches the current category changes
                            // nothing, for example option 1 while selectSealType is 2.
                            if ((which == 0 && selectSealType == 1) || (which == 1 && selectSealType == 2)) {
                                //说明没有改变条目，不需要其他改变
                            } else {
                                // When switching from an earlier category, every row's stamp type
                                // text and tag are cleared, since the stamp options come from the
                                // other list. The first choice, from -1, has nothing to clear.
                                if (selectSealType != -1) {
                                    //清除原先选择的印章类型
                                    if (newOaInsertViewGroupViewHolderForUseDetail != null) {
                                        LinearLayout linearLayout = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
                                        //子控件数量
                                        int childCount = linearLayout.getChildCount();
                                        if (childCount > 0) {
                                            for (int i = 0; i < childCount; i++) {
                                                View childAt = linearLayout.getChildAt(i);
                                                Object tag = childAt.getTag();
                                                if (tag != null) {
                                                    NewOaStampUseDetailsOfficialBusinessViewHolder newOaStampUseDetailsOfficialBusinessViewHolder = (NewOaStampUseDetailsOfficialBusinessViewHolder) tag;
                                                    newOaStampUseDetailsOfficialBusinessViewHolder.stampTypeTv.setText("");
                                                    newOaStampUseDetailsOfficialBusinessViewHolder.stampTypeTv.setTag(null);
                                                } else {
                                                    ToastAlert.showShortForNewOa("设置失败,请重试");
                                                }
                                            }
                                        }
                                    }
                                }
                                if (which == 0) {
                                    //非财务章/人名章
                                    selectSealType = 1;
                                } else {
                                    selectSealType = 2;
                                }
                                // Reveals the seal type areas now that a category exists.
                                judgeSealTypeLlView();
                            }
                        }
                    });
                }
            });
            //当 是复制申请 或者 重新申请的时候
            if (getIsOk("COPY_FOR_COMMIT") || getIsOk("FOR_RECOMMIT")) {
                // Restores ownership, branch and category from the earlier application. Each
                // source value is set to null afterwards, so a rebind keeps the user's later
                // choices. This runs after viewConfig and overrides its default selection.
                if (detailsResponse != null && detailsResponse.data != null) {
                    if (detailsResponse.data.sealBelong != null) {
                        // Reverse of the submit mapping: code 1 selects index 0, code 3 selects
                        // index 1, and code 2 selects index 2, showing the branch row unless
                        // isHead is 2.
                        int sealBelong = detailsResponse.data.sealBelong;
                        switch (sealBelong) {
                            case 1:
                                newOaStampWhereFromViewHolder.setSelected(0, true);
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
                            case 3:
                                newOaStampWhereFromViewHolder.setSelected(1, true);
                                newOaStampWhereFromViewHolder.juTiFenXiaoLl.setVisibility(View.GONE);
                                break;
                        }
                        detailsResponse.data.sealBelong = null;
                    }
                    if (detailsResponse.data.sealBelongCode != null && !"".equals(detailsResponse.data.sealBelongCode)) {
                        NewOaFirstLevelDepartmentEntity newOaFirstLevelDepartmentEntity = new NewOaFirstLevelDepartmentEntity();
                        newOaFirstLevelDepartmentEntity.nodeName = detailsResponse.data.sealBelongName;
                        newOaFirstLevelDepartmentEntity.node = Long.parseLong(detailsResponse.data.sealBelongCode);
                        // Rebuilds the branch entity from the saved name and code so that
                        // validation finds it on the tag, exactly as after a branch pick.
                        setBranchSchoolName(newOaFirstLevelDepartmentEntity);
                        detailsResponse.data.sealBelongCode = null;
                    }
                    if (detailsResponse.data.sealCategory != null) {
                        int sealCategory = detailsResponse.data.sealCategory;
                        // selectSealType is restored too, so the stamp picker and
                        // judgeSealTypeLlView use the right list without the user picking the
                        // category again.
                        selectSealType = sealCategory;
                        switch (sealCategory) {
                            case 1://非财务章/人名章
                                newOaStampWhereFromViewHolder.selectStampType.setText("非财务章/人名章");
                                break;
                            case 2://财务章/人名章
                                newOaStampWhereFromViewHolder.selectStampType.setText("财务章/人名章");
                                break;
                        }
                        detailsResponse.data.sealCategory = null;
                    }
                }
            }
        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            //备注
            newOaComputerApplyReasonViewHolder2 = (NewOaComputerApplyReasonViewHolder) holder;
            // The shared reason layout is reused as an optional remark: its title is changed, the
            // required star is hidden and the counter starts at 0/200.
            newOaComputerApplyReasonViewHolder2.topHighView.setVisibility(View.GONE);
            newOaComputerApplyReasonViewHolder2.reasonTitleTv.setText("备注");
            newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setHint("请输入");
            newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText("0/200");
            newOaComputerApplyReasonViewHolder2.lineView.setVisibility(View.VISIBLE);
            newOaComputerApplyReasonViewHolder2.redstarTv.setVisibility(View.GONE);

            // The length filter caps the input at 200 characters, and the watcher below refreshes
            // the counter text on every edit.
            newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
            new TextWatcherUtilsForObject().setListener(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder spanString, String resultStr) {
                    newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(spanString);
                }
            });
            if (detailsResponse != null) {
                if (detailsResponse.application != null) {
                    if (detailsResponse.application.msg != null) {
                        // The remark is restored from the earlier application's msg, then cleared
                        // so it is applied only once.
                        newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setText(detailsResponse.application.msg);
                        detailsResponse.application.msg = null;
                    }
                }
            }
            //图片
        } else if (holder instanceof NewOaUpDateFileViewHolder) {
            // Attachment row: a title, a tip and the 10MB note are shown, and the pictures are
            // edited through a four-column grid.
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("附件");
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
            // The picture adapter, grid manager and item decoration are created only once, so
            // rebinding neither stacks decorations nor drops the pictures already chosen.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration
                        (context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(gridLayoutManager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }
            //还原已有附件
            if (detailsResponse != null && detailsResponse.application != null) {
                if (detailsResponse.application.attachment != null) {
                    // Restores old attachments once, guarded by isHaveUseOldPic. The attachment
                    // string is parsed as a JSON array of objects with "url" and "name"; URLs go
                    // to the picture adapter and names into stringStringMap. A parse error is
                    // printed and the list is not set.
                    if (isHaveUseOldPic) {
                        isHaveUseOldPic = false;
                        JSONArray jsonArray = null;
                        List<UploadFile> imageUrlList = new ArrayList<UploadFile>();
                        try {
                            jsonArray = new JSONArray(detailsResponse.application.attachment);
                            for (int i = 0, length = jsonArray.length(); i < length; i++) {
                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                UploadFile uploadFile = new UploadFile();
                                uploadFile.url = jsonObject.optString("url");
                                imageUrlList.add(uploadFile);
                                stringStringMap.put(uploadFile.url, jsonObject.optString("name"));
                            }
                            newOaComputerAddPicAdapter.setPicPathList(imageUrlList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else if (holder instanceof NewOaStampAddButtonViewHolder) {
            //添加明细
            NewOaStampAddButtonViewHolder stampViewHolder = (NewOaStampAddButtonViewHolder) holder;
            //这里是设置文字
            stampViewHolder.commentTv.setText("添加印章外带明细");
            //这里是设置点击事件
            stampViewHolder.addUseDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Appends a new empty detail row to the group captured when type 38 first
                    // bound; the company is filled in automatically when business data exists.
                    initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                }
            });
        } else if (holder instanceof NewOaInsertViewGroupViewHolder) {
            NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder = (NewOaInsertViewGroupViewHolder) holder;
            // Only the first bind captures the group and creates the first detail row; later
            // rebinds of this position keep the existing rows instead of adding more.
            if (isFristUserDetails) {
                isFristUserDetails = false;
                //说明不需要显示标题
                newOaInsertViewGroupViewHolder.isNeedSetTitle = false;
                newOaInsertViewGroupViewHolderForUseDetail = newOaInsertViewGroupViewHolder;
                //第一条明细只创建一次
                fristNewOaStampUseDetailsViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
            }
            //当 是复制申请 或者 重新申请的时候
            if (getIsOk("COPY_FOR_COMMIT") || getIsOk("FOR_RECOMMIT")) {
                // Restores the saved seal details: the first entry fills the row created above and
                // each further entry creates a new row, so three entries give the first row plus
                // two new ones. The list is then cleared so this happens only once.
                if (detailsResponse != null && detailsResponse.data != null && detailsResponse.data.sealList != null) {
                    boolean isFrist = true;
                    for (NewOaTakeOutStampReApply.SealDetail sealDetail : detailsResponse.data.sealList) {
                        ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = new ApproveNewOaCompanyListResponse.NewOaCompanyInfo();
                        newOaCompanyInfo.companyCode = sealDetail.companyCode;
                        newOaCompanyInfo.companyName = sealDetail.companyName;

                        NewOaBusinessUserDataResponse.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaBusinessUserDataResponse.NewOaSealCaseEntity();
                        newOaSealCaseEntity.valuekey = sealDetail.sealId;
                        newOaSealCaseEntity.valueshow = sealDetail.sealType;

                        if (isFrist) {
                            fristNewOaStampUseDetailsViewHolder.selectCompanyCaseTv.setText(sealDetail.companyName);
                            fristNewOaStampUseDetailsViewHolder.selectCompanyCaseTv.setTag(newOaCompanyInfo);
                            fristNewOaStampUseDetailsViewHolder.stampTypeTv.setText(sealDetail.sealType);
                            fristNewOaStampUseDetailsViewHolder.stampTypeTv.setTag(newOaSealCaseEntity);
                            // Called after the first row is filled so its seal type area matches
                            // the restored category.
                            judgeSealTypeLlView();
                            isFrist = false;
                        } else {
                            //这里开始还原填写的数据

                            NewOaStampUseDetailsOfficialBusinessViewHolder newOaStampUseDetailsViewHolder1 = initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                            newOaStampUseDetailsViewHolder1.selectCompanyCaseTv.setText(sealDetail.companyName);
                            newOaStampUseDetailsViewHolder1.selectCompanyCaseTv.setTag(newOaCompanyInfo);
                            newOaStampUseDetailsViewHolder1.stampTypeTv.setText(sealDetail.sealType);
                            newOaStampUseDetailsViewHolder1.stampTypeTv.setTag(newOaSealCaseEntity);
                        }
                    }
                    detailsResponse.data.sealList = null;
                }
            }

        } else if (holder instanceof NewOaOutSideStampInputViewHolder) {
            //外带时间和输入外带事由
            newOaOutSideStampInputViewHolder = (NewOaOutSideStampInputViewHolder) holder;
            //外带时间
            OnClickSubscribeUtils.clickSubscribe1s(newOaOutSideStampInputViewHolder.outsideTimeTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View view) {
                    // Take-out time picker. The previous value is kept so that an invalid pick can
                    // be reverted, leaving the shown text unchanged.
                    TimeDialog timeDialog = new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar time, String timeString) {
                            // Zeroing seconds and milliseconds makes the stored time exactly the
                            // shown minute, which the string and numeric comparisons rely on.
                            time.set(Calendar.SECOND, 0);
                            time.set(Calendar.MILLISECOND, 0);
                            Date dateTime = time.getTime();

                            long takeOutTimeselectTimeTemp = takeOutTimeselectTime;

                            takeOutTimeselectTime = dateTime.getTime();

                            long timestamp = new Date().getTime();

                            String format1 = format.format(timestamp);

                            String takeOutTimeFormatStrTemp = takeOutTimeFormatStr;

                            takeOutTimeFormatStr = format.format(dateTime);
                            //格式化后与当前时间相同则可用，否则不得早于当前时间
                            if (format1.equals(takeOutTimeFormatStr)) {
                                newOaOutSideStampInputViewHolder.outsideTimeTv.setText(takeOutTimeFormatStr);
                                newOaOutSideStampInputViewHolder.outsideTimeTv.setTextColor(Color.parseColor("#FF5C5E63"));
                            } else {
                                if (takeOutTimeselectTime < timestamp) {
                                    takeOutTimeselectTime = takeOutTimeselectTimeTemp;
                                    takeOutTimeFormatStr = takeOutTimeFormatStrTemp;
                                    ToastAlert.showShortForNewOa("不得小于当前日期和时间");
                                } else {
                                    newOaOutSideStampInputViewHolder.outsideTimeTv.setText(takeOutTimeFormatStr);
                                    newOaOutSideStampInputViewHolder.outsideTimeTv.setTextColor(Color.parseColor("#FF5C5E63"));
                                }
                            }
                        }
                    }, 2, null, null);
                    timeDialog.show();
                }
            });
            //预计归还
            OnClickSubscribeUtils.clickSubscribe1s(newOaOutSideStampInputViewHolder.timeToReturnTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View view) {
                    // Return time picker; the previous value is kept so that a rejected pick can
                    // be reverted.
                    TimeDialog timeDialog = new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar time, String timeString) {
                            time.set(Calendar.SECOND, 0);
                            time.set(Calendar.MILLISECOND, 0);
                            Date dateTime = time.getTime();
                            long toReturnTimeTemp = toReturnTime;
                            toReturnTime = dateTime.getTime();
                            String format1 = format.format(dateTime);
                            //预计归还时间必须大于外带时间
                            if (!"".equals(takeOutTimeFormatStr)) {
                                // The same minute as take-out is rejected, as is any earlier time;
                                // for example, take-out 10:00 with return 10:00 or 09:30 reverts
                                // to the previous value.
                                if (format1.equals(takeOutTimeFormatStr)) {
                                    toReturnTime = toReturnTimeTemp;
                                    ToastAlert.showShortForNewOa("预计归还时间必须大于外带时间");
                                } else {
                                    if (toReturnTime < takeOutTimeselectTime) {
                                        toReturnTime = toReturnTimeTemp;
                                        ToastAlert.showShortForNewOa("预计归还时间必须大于外带时间");
                                    } else {
                                        newOaOutSideStampInputViewHolder.timeToReturnTv.setText(format1);
                                        newOaOutSideStampInputViewHolder.timeToReturnTv.setTextColor(Color.parseColor("#FF5C5E63"));
                                    }
                                }

                            } else {
                                newOaOutSideStampInputViewHolder.timeToReturnTv.setText(format1);
                                newOaOutSideStampInputViewHolder.timeToReturnTv.setTextColor(Color.parseColor("#FF5C5E63"));
                            }
                        }
                    }, 2, null, null);
                    timeDialog.show();
                }
            });

            // Limits the reason to 200 characters in the counter display and updates the count
            // text on each edit.
            TextWatcherUtils.setListener(newOaOutSideStampInputViewHolder.inputThingsEt, 200,
                    new TextWatcherUtils.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder spanString, String resultStr) {
                            newOaOutSideStampInputViewHolder.countTv.setText(spanString);
                        }

                    });

            // Applies the shared input filter together with the 200-character limit; setting the
            // filters replaces any filters the field had before.
            newOaOutSideStampInputViewHolder.inputThingsEt.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)});


            //如果是复制申请，或者是重新申请
            if (getIsOk("COPY_FOR_COMMIT") || getIsOk("FOR_RECOMMIT")) {
                // detailsResponse is known to be non-null here because getIsOk requires it.
                if (detailsResponse.data != null) {
                    //外带事由
                    if (detailsResponse.data.takeawayReason != null) {
                        newOaOutSideStampInputViewHolder.inputThingsEt.setText(detailsResponse.data.takeawayReason);
                        detailsResponse.data.takeawayReason = null;
                    }
                    //外带时间
                    if (detailsResponse.data.outTime != 0) {
                        // A value of 0 means the time is absent. Restored times skip the
                        // not-before-now check applied by the picker and are zeroed after use.
                        takeOutTimeselectTime = detailsResponse.data.outTime;
                        takeOutTimeFormatStr = TimeUtils.timeStampToYMDHM(takeOutTimeselectTime);
                        newOaOutSideStampInputViewHolder.outsideTimeTv.setText(takeOutTimeFormatStr);
                        detailsResponse.data.outTime = 0L;
                    }
                    //预计归还时间
                    if (detailsResponse.data.expectedReturnTime != 0) {
                        toReturnTime = detailsResponse.data.expectedReturnTime;
                        newOaOutSideStampInputViewHolder.timeToReturnTv.setText(TimeUtils.timeStampToYMDHM(toReturnTime));
                        detailsResponse.data.expectedReturnTime = 0L;
                    }
                }
            }
        }
        else if (holder instanceof ApproveNodeViewHolder) {
            // Approval node row. nodesMap gives the node index for this position: with nodes [a, b
            // without a name, c], positions 8 and 9 map to nodes 0 and 2.
            if (approveNodes != null) {
                //根据position取到对应节点（position 有的是不需要节点的信息）
                int i = nodesMap.get(position);
                //显示节点相关信息
                final ApproveNodeViewHolder nodeViewHolder = (ApproveNodeViewHolder) holder;
                nodeViewHolder.approvalSuggestTv.setText("");
                nodeViewHolder.nodeTimeTv.setText("");
                final ApproveNodes myNode = approveNodes.get(i);
                // Converts the node into the entity the base class renders, copying status text,
                // end time, staff and comment; the suggestion and time texts are cleared first so
                // a reused holder shows no stale values.
                ApplyDetailCellEntity.ApproveNodeEntity approveNodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
                approveNodeEntity.statusEnum = new ConstantEntity();
                approveNodeEntity.statusEnum.desc = myNode.taskStatusStr;
                if (myNode.endTime != null) {
                    approveNodeEntity.createTime = myNode.endTime;
                }
                approveNodeEntity.staffs = myNode.staffList;
                approveNodeEntity.remark = myNode.comment;
                //绑定数据
                operateOrganizationNodeForNewOa(nodeViewHolder, approveNodeEntity, i, approveNodes.size());
            }
        }
    }

    /**
     * Picks the default ownership from isHead: 2 selects index 2, 4 selects index 1, and anything
     * else selects index 0. The selection listener toggles the branch row and refills the company
     * in every detail row. The final block shows the branch row only for index 2 when isHead is
     * not 2.
     */
    public void viewConfig(NewOaStampTypeItemViewHolderV2 newOaStampWhereFromViewHolder) {
        if (userInfoDto.isHead == 2) {
            newOaStampWhereFromViewHolder.setSelected(2, true);
        } else if (userInfoDto.isHead == 4) {
            newOaStampWhereFromViewHolder.setSelected(1, true);
        } else {
            newOaStampWhereFromViewHolder.setSelected(0, true);
        }
        newOaStampWhereFromViewHolder.juTiFenXiaoLl.setVisibility(View.GONE);
        newOaStampWhereFromViewHolder.setSelectButtonListener(new NewOaStampTypeItemViewHolderV2.SelectButtonListener() {
            @Override
            public void whitchBeSelected(int flag) {
                //显示或者隐藏 在index=2 的状态下
                switch (flag) {
                    case 0:
                        newOaStampWhereFromViewHolder.juTiFenXiaoLl.setVisibility(View.GONE);
                        break;
                    case 1:
                        newOaStampWhereFromViewHolder.juTiFenXiaoLl.setVisibility(View.GONE);
                        break;
                    case 2:
                        // The branch row is offered for index 2 only when isHead is not 2; with
                        // isHead 2, index 2 maps directly to userBelong in switchCompany.
                        if (userInfoDto.isHead != 2) {
                            newOaStampWhereFromViewHolder.juTiFenXiaoLl.setVisibility(View.VISIBLE);
                        } else {
                            newOaStampWhereFromViewHolder.juTiFenXiaoLl.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
                // Changing ownership changes the default company, so every existing row is
                // refilled and any company picked by hand is replaced.
                switchCompanyAll();
            }
        });

        newOaStampWhereFromViewHolder.juTiFenXiaoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the branch list; setBranchSchoolName is the method that stores the chosen
                // entity where validation reads it.
                Intent intent = new Intent(context, BranchSchoolListActivity.class);
                intent.putExtra("whitchBeSelected", 2);
                intent.putExtra("isSchool", true);
                context.startActivity(intent);
            }
        });
        if (userInfoDto.isHead != 2) {
            int whitchBeSelected = newOaStampWhereFromViewHolder.getWhitchBeSelected();
            if (whitchBeSelected == 2) {
                newOaStampWhereFromViewHolder.juTiFenXiaoLl.setVisibility(View.VISIBLE);
            } else {
                newOaStampWhereFromViewHolder.juTiFenXiaoLl.setVisibility(View.GONE);
            }
        } else {
            newOaStampWhereFromViewHolder.juTiFenXiaoLl.setVisibility(View.GONE);
        }
    }

    //当点击集团、子公司、分校的时候，同步改变holder里面的data
    private void switchCompanyAll() {
        // Refills the company in each tagged detail row; rows without a tag are skipped silently.
        if (newOaInsertViewGroupViewHolderForUseDetail != null) {
            LinearLayout linearLayout = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
            //子控件数量
            int childCount = linearLayout.getChildCount();
            if (childCount > 0) {
                for (int j = 0; j < childCount; j++) {
                    View childAt = linearLayout.getChildAt(j);
                    Object tag = childAt.getTag();
                    if (tag != null) {
                        NewOaStampUseDetailsOfficialBusinessViewHolder newOaStampUseDetailsOfficialBusinessViewHolder = (NewOaStampUseDetailsOfficialBusinessViewHolder) tag;
                        switchCompany(newOaStampUseDetailsOfficialBusinessViewHolder);
                    }
                }
            }
        }
    }

    /**
     * Puts the branch entity on juTiFenXiaoTv's tag for validation and shows its name; the
     * ownership row must already be bound.
     */
    public void setBranchSchoolName(NewOaFirstLevelDepartmentEntity entity) {
        branchSchoolName = entity.nodeName;
        newOaStampWhereFromViewHolder.juTiFenXiaoTv.setTag(entity);
        newOaStampWhereFromViewHolder.juTiFenXiaoTv.setText(branchSchoolName);
    }

    /**
     * Writes the chosen company into the row whose company field was tapped last; it does nothing
     * if no company field has been tapped.
     */
    public void setCurrentSelectCompanyTextViewValue(ApproveNewOaCompanyListResponse.NewOaCompanyInfo companyInfo) {
        if (currentSelectCompanyTextView != null) {
            currentSelectCompanyTextView.setTag(companyInfo);
            currentSelectCompanyTextView.setText(companyInfo.companyName);
        }
    }

    /**
     * True only when the page is in the given status and earlier data has been supplied; for
     * example, FOR_RECOMMIT without setNewOaTakeOutStampResponse gives false, so nothing is
     * restored.
     */
    private boolean getIsOk(String status) {
        if (status.equals(this.status) && detailsResponse != null) {
            return true;
        }
        return false;
    }

    private NewOaStampUseDetailsOfficialBusinessViewHolder getNewOaStampUseDetailsViewHolder() {
        // The row is inflated without a parent, so match-parent width and wrap-content height are
        // set explicitly.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        View inflate = LayoutInflater.from(context).inflate(R.layout.newoa_seal_use_officialbusiness_detail, null);
        inflate.setLayoutParams(params);
        return new NewOaStampUseDetailsOfficialBusinessViewHolder(inflate);
    }

    //方法需要设计的可以复用
    //注意控制一些只显示一次的逻辑可以在最外部holder处理
    // is 表明是插入的view（不是copy的view）
    private NewOaStampUseDetailsOfficialBusinessViewHolder initViewForUseDetails(final NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, boolean is, ImageView copyImageView) {
        // Creates one detail row, wires its company, copy, delete and stamp type clicks, and adds
        // it to the group. With is true the row is appended; with false, copyView places it using
        // the tapped copy icon. Only non-copies are auto-filled with the company (and only when
        // business data exists); the copy handler fills copies itself.
        final NewOaStampUseDetailsOfficialBusinessViewHolder newOaStampUseDetailsViewHolder = getNewOaStampUseDetailsViewHolder();
        newOaStampUseDetailsViewHolder.itemTitle.setVisibility(View.VISIBLE);
        newOaStampUseDetailsViewHolder.deleteIv.setVisibility(View.INVISIBLE);

        //点击选择印章所属公司
        newOaStampUseDetailsViewHolder.selectCompanyCaseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remembers the tapped field so setCurrentSelectCompanyTextViewValue can write the
                // picked company back into this row.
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

                // The new row is created first; then the source row's company and stamp texts and
                // tags are copied from the views stored on this copy icon.
                NewOaStampUseDetailsOfficialBusinessViewHolder newOaStampUseDetailsViewHolderCopy = initViewForUseDetails(newOaInsertViewGroupViewHolder, false, (ImageView) v);
                //这里获取到的就是新创建的一条明细
                TextView textView1 = (TextView) v.getTag(R.id.new_oa_tag_company_name);
                newOaStampUseDetailsViewHolderCopy.selectCompanyCaseTv.setText(textView1.getText());
                newOaStampUseDetailsViewHolderCopy.selectCompanyCaseTv.setTag(textView1.getTag());

                TextView textView = (TextView) v.getTag(R.id.new_oa_tag_stamp_type);
                newOaStampUseDetailsViewHolderCopy.stampTypeTv.setText(textView.getText());
                newOaStampUseDetailsViewHolderCopy.stampTypeTv.setTag(textView.getTag());
            }
        });
        newOaStampUseDetailsViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs an Activity context; the confirm action removes the row root that was
                // stored on the delete icon's tag.
                sureBackPopw = new NCommontPopw((Activity) mContext, "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View viewForNewOa = (View) view.getTag();
                        newOaInsertViewGroupViewHolder.removeView(viewForNewOa);
                        sureBackPopw.myDismiss();
                    }
                });
            }
        });

        newOaStampUseDetailsViewHolder.stampTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remembered before the picker opens so the callback updates the row that was
                // tapped.
                currentStampTypeTv = (TextView) v;
                // Options come from sealList for category 1 or from sealListF for category 2; the
                // chosen position indexes the same list again, so the shown text and the stored
                // entity stay paired.
                if (selectSealType != -1) {
                    List<String> list = new ArrayList<>();
                    if (newOaBusinessUserDataResponse != null) {
                        switch (selectSealType) {
                            case 1://非财务章/人名章
                                for (NewOaBusinessUserDataResponse.NewOaSealCaseEntity newOaSealCaseEntity : newOaBusinessUserDataResponse.sealList) {
                                    list.add(newOaSealCaseEntity.valueshow);
                                }
                                break;
                            case 2://财务章/人名章
                                for (NewOaBusinessUserDataResponse.NewOaSealCaseEntity newOaSealCaseEntity : newOaBusinessUserDataResponse.sealListF) {
                                    list.add(newOaSealCaseEntity.valueshow);
                                }
                                break;
                        }
                    } else {
                        ToastAlert.showShortForNewOa("初始化数据失败");
                    }
                    SelectBtnUtils.showSelectPage(list, context, new SelectBtnUtils.SelectListener() {
                        @Override
                        public void getSelectResult(int position, String whiCh) {
                            if (selectSealType != -1) {
                                if (newOaBusinessUserDataResponse != null) {
                                    NewOaBusinessUserDataResponse.NewOaSealCaseEntity newOaSealCaseEntity = null;
                                    switch (selectSealType) {
                                        case 1:
                                            newOaSealCaseEntity = newOaBusinessUserDataResponse.sealList.get(position);
                                            break;
                                        case 2:
                                            newOaSealCaseEntity = newOaBusinessUserDataResponse.sealListF.get(position);
                                            break;
                                    }
                                    currentStampTypeTv.setTag(newOaSealCaseEntity);
                                    currentStampTypeTv.setText(newOaSealCaseEntity.valueshow);
                                } else {
                                    ToastAlert.showShortForNewOa("初始化数据失败");
                                }
                            } else {
                                ToastAlert.showShortForNewOa("请选择印章类别");
                            }
                        }
                    });
                } else {
                    ToastAlert.showShortForNewOa("请选择印章类别");
                }
            }
        });

        View view = newOaStampUseDetailsViewHolder.getViewForNewOa();
        //2、给删除按钮，设置view
        newOaStampUseDetailsViewHolder.deleteIv.setTag(view);
        //给复制按钮保存公司和印章类型控件
        newOaStampUseDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_company_name, newOaStampUseDetailsViewHolder.selectCompanyCaseTv);
        newOaStampUseDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_stamp_type, newOaStampUseDetailsViewHolder.stampTypeTv);
        //3、插入
        if (is) {
            newOaInsertViewGroupViewHolder.insertView(view);
        } else {
            //同时需要将旧的content放进去
            newOaInsertViewGroupViewHolder.copyView(copyImageView, view);
        }
        //需要设置数据
        if (copyImageView == null) {
            // Auto-fill applies only to rows that are not copies and only once business data
            // exists; the seal type areas are then updated to match the current category.
            if (newOaBusinessUserDataResponse != null) {
                switchCompany(newOaStampUseDetailsViewHolder);
                judgeSealTypeLlView();
            }
        }
        return newOaStampUseDetailsViewHolder;
    }

    /**
     * Chooses the default company from isHead and the ownership index. With isHead 2, indexes
     * 0/1/2 give headCompony/wxCompony/userBelong; with 4, indexes 0/1 give
     * headCompony/userBelong; otherwise 0/1 give userBelong/wxCompony. Any other combination, such
     * as index 2 with isHead 4, clears the field, leaving it for the user's pick.
     */
    private void switchCompany(NewOaStampUseDetailsOfficialBusinessViewHolder newOaStampUseDetailsViewHolder) {
        ApproveNewOaCompanyListResponse.NewOaCompanyInfo companyInfo = new ApproveNewOaCompanyListResponse.NewOaCompanyInfo();
        NewOaBusinessUserDataResponse.UserBelong company = null;
        int whitchBeSelected = newOaStampWhereFromViewHolder.getWhitchBeSelected();
        if (userInfoDto.isHead == 2) {
            if (whitchBeSelected == 0) {
                company = newOaBusinessUserDataResponse.headCompony;
            } else if (whitchBeSelected == 1) {
                company = newOaBusinessUserDataResponse.wxCompony;
            } else if (whitchBeSelected == 2) {
                company = newOaBusinessUserDataResponse.userBelong;
            }
        } else if (userInfoDto.isHead == 4) {
            if (whitchBeSelected == 0) {
                company = newOaBusinessUserDataResponse.headCompony;
            } else if (whitchBeSelected == 1) {
                company = newOaBusinessUserDataResponse.userBelong;
            }
        } else {
            if (whitchBeSelected == 0) {
                company = newOaBusinessUserDataResponse.userBelong;
            } else if (whitchBeSelected == 1) {
                company = newOaBusinessUserDataResponse.wxCompony;
            }
        }
        if (company != null) {
            companyInfo.companyCode = company.companyCode;
            companyInfo.companyName = company.companyName;
            newOaStampUseDetailsViewHolder.selectCompanyCaseTv.setTag(companyInfo);
            newOaStampUseDetailsViewHolder.selectCompanyCaseTv.setText(company.companyName);
        } else {
            newOaStampUseDetailsViewHolder.selectCompanyCaseTv.setTag(null);
            newOaStampUseDetailsViewHolder.selectCompanyCaseTv.setText("");
        }
    }

    /**
     * Fixed row order: 0 header, 23 flow number, 39 ownership and category, 38 detail group, 33
     * add button, 40 times and reason, 84 attachments, 83 remark. A type 3 row follows for each
     * node that has a name, and nodesMap records the node index for that row's position.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);
        typeList.add(39);
        typeList.add(38);
        typeList.add(33);
        typeList.add(40);
        typeList.add(84);
        typeList.add(83);
        if (approveNodes != null) {
            for (int i = 0, size = approveNodes.size(); i < size; i++) {
                if (approveNodes.get(i).name != null) {
                    typeList.add(3);
                    //加入map
                    nodesMap.put(typeList.size() - 1, i);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the type precomputed by createTypeList; positions are only valid up to
        // getItemCount.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        // Eight fixed rows plus one per named approval node.
        return typeList.size();
    }

}
