/*
 * Drives the form and approval view of a company-certificate-use application in one RecyclerView.
 * createTypeList lays out a fixed sequence of row types, then the mail-recipient row when mail is
 * needed, then one row per named approval node. onBindViewHolder keeps references to the holders
 * it binds. Fields of Common01Response.data are copied into their rows and then set to null,
 * except fileList, which a flag guards, so later rebinds keep the user's edits. getCommitData
 * reads the remembered holders and the stored date stamps, validates them in screen order and
 * either builds the request or returns null after a toast.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.gongsiZhengJianShiYongShenQing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.UploadFile;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchForNewOaActivity;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.FenXiaoZiZhiBanLiShouJianRenViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.GongSiZhengJianShiYongItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.GongSiZhengJianShiYongMuiltViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.GongSiZhengJianShiYongTimeItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.MuiltInputItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaInsertViewGroupViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampAddButtonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.BranchSchoolListActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextWatcherUtilsForObject;
import com.melnono.oa.ui.view.dialog.TimeDialog;
import com.wb.baselib.view.NCommontPopw;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GongSiZhengJianShiYongShenQingAdapter extends BaseApprovalAdapter {

    /**
     * Used where an Activity is required: the delete-confirmation popup casts it to Activity.
     */
    private Context mContext;
    /**
     * Approval-process part of the response. createTypeList reads its approveNodes to add one row
     * per named node. While it is null the list has no node rows, which is the state right after
     * construction.
     */
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    /**
     * Holder of the first detail row, created on the first bind of the detail group. The first
     * prefilled detailList entry goes into this row, and each row added later hides its high_view
     * again.
     */
    private GongSiZhengJianShiYongItemViewHolder fristGongSiZhengJianShiYongItemViewHolder;
    /**
     * Remembered on bind. getCommitData reads its three selections and the branch tag on jtfx_tv,
     * and the time row reads the third selection to decide whether the return-date block is shown.
     */
    private GongSiZhengJianShiYongMuiltViewHolder gongSiZhengJianShiYongMuiltViewHolder;
    /**
     * Approval nodes taken from applyDetailRespDto. nodesMap values are indexes into this list.
     */
    public List<ApproveNodes> approveNodes;
    /**
     * Codes 1 and 2 hide the pending markers in the head and number rows. Any other value,
     * including the default 0, shows them and also shows the application code.
     */
    private int orderStatus;
    /**
     * Chosen mail recipient. It is set by setJsrInfo, by the self toggle or by the prefill, and
     * cleared when the self toggle is switched off. When mail is needed, getCommitData requires it
     * to be present with a userName.
     */
    private User jsrInfo;
    //记录字段
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;
    /**
     * Reason row holder. getCommitData reads useReason from its text field, so the reason row must
     * have been bound before submitting.
     */
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
    /**
     * Picture adapter, built on the first bind of the upload row and kept for the adapter's
     * lifetime. getCommitData reads its picture paths.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    /**
     * Mail yes/no row. Its selection becomes needMail in getCommitData.
     */
    private MuiltInputItemViewHolder muiltInputItemViewHolder;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    /**
     * Recipient row. setJsrInfo, setNameAndPic and cancelNameAndPic write straight into it, so
     * they need this row to have been bound first.
     */
    private FenXiaoZiZhiBanLiShouJianRenViewHolder fenXiaoZiZhiBanLiShouJianRenViewHolder;
    /**
     * Popup of the row currently being deleted. It is kept in a field so that its own confirm
     * listener can dismiss it.
     */
    private NCommontPopw sureBackPopw;

    /**
     * Source of the prefill values and of the application code. Its data fields are consumed as
     * rows bind: each one is set to null once it has been copied into its row.
     */
    private Common01Response common01Response;
    //使用明细记录类
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForUseDetail;
    /**
     * View type for each adapter position, rebuilt by createTypeList. getItemViewType and
     * getItemCount read it.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Maps the adapter position of an approval-node row to that node's index in approveNodes.
     * createTypeList fills it.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    /**
     * Stays true until the detail group is first bound. This way only one initial empty row is
     * added, even though RecyclerView may bind that position many times.
     */
    private boolean isFristUserDetails = true;
    /**
     * Time row holder. The third choice of the choice row shows or hides its return-date block.
     */
    private GongSiZhengJianShiYongTimeItemViewHolder gongSiZhengJianShiYongTimeItemViewHolder;
    private String status = "";
    /**
     * Guards the one-time copy of fileList into the picture adapter. fileList itself is kept,
     * because getCommitData uses it to recover the original file names.
     */
    private boolean isHaveUseOldPic = true;
    /**
     * Stamp of the use date, set by the date dialog or taken from the prefilled useDate.
     * getCommitData submits it as useDate.
     */
    private Long syrqYMDLong;
    /**
     * Day-level stamp of the expected return date. It is used only for comparisons, against today
     * and against syrqYMDLong.
     */
    private Long yjghsjYMDLong;
    /**
     * Return date and time with seconds and milliseconds zeroed. This value, not the day stamp, is
     * submitted as backDate.
     */
    private Long yjghsjYMDMSLong;
    private SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Day-only pattern. A date is formatted with it and the string is parsed back with
     * TimeUtils.dateToStamp, so two moments on the same day produce the same string and compare as
     * equal.
     */
    private SimpleDateFormat format1=new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Whether the recipient is the logged-in user. It drives the selected or unselected icon of
     * sqr_select_iv.
     */
    private boolean isSelf = false;
    /**
     * Whether typeList contains the recipient row, type 48.
     */
    private boolean isNeedMail = false;
    /**
     * The base class receives the context too. Because no response is set yet, initData builds a
     * list of the fixed rows only.
     */
    public GongSiZhengJianShiYongShenQingAdapter(Context context) {
        super(context);
        mContext = context;
        initData();
    }
    /**
     * Derives isNeedMail from needMail == 1 and takes applyDetailRespDto from the response. It
     * then rebuilds typeList, so the recipient row and the node rows match the response, and
     * refreshes every row. needMail is read here before the mail row's bind nulls it.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        if (common01Response.data.needMail == 1){
            isNeedMail = true;
        }else {
            isNeedMail = false;
        }
        applyDetailRespDto=common01Response.applyDetailRespDto;
        createTypeList();
        notifyDataSetChanged();
    }
    /**
     * Copies the picked staff entry into a new User and shows it in the recipient row. It then
     * compares the picked id with the logged-in user's id to set isSelf and the toggle icon. Needs
     * the recipient row to have been bound.
     */
    public void setJsrInfo(FollowDataResponse.FollowDataItem followDataItem) {
        jsrInfo=new User();
        jsrInfo.userAvatar=followDataItem.avatar;
        jsrInfo.userName=followDataItem.name;
        jsrInfo.userId=followDataItem.userId;
        jsrInfo.staffNo= followDataItem.staffNo;
        jsrInfo.userMobile=followDataItem.mobile;
        fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et.setText(jsrInfo.userMobile);
        setNameAndPic(jsrInfo.userAvatar,jsrInfo.userName,jsrInfo.userMobile);
        if (BeanManager.getInstance().getUserInfo().userId != jsrInfo.userId){
            fenXiaoZiZhiBanLiShouJianRenViewHolder. sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
            isSelf = false;
        }else {
            fenXiaoZiZhiBanLiShouJianRenViewHolder. sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
            isSelf = true;
        }
    }
    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter(){
        return newOaComputerAddPicAdapter;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private void initData(){
        createTypeList();
    }
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewholder = null;
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                baseViewholder = new ApproveHeadViewHolder(view);
                break;
            case 23:
                View flowTypeItemView = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                baseViewholder = new NewOaNumTypeViewHolder(flowTypeItemView);
                break;
            case 33:
                View aaa = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                baseViewholder = new NewOaStampAddButtonViewHolder(aaa);
                break;
            case 38:
                View bbb = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                baseViewholder = new NewOaInsertViewGroupViewHolder(bbb);
                break;
            case 3:
                View mailView = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                baseViewholder = new ApproveNodeViewHolder(mailView);
                break;
            case 51:
                View reason2View = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                baseViewholder = new NewOaComputerApplyReasonViewHolder(reason2View);
                break;
            case 49:
                View addPicView = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                baseViewholder = new NewOaUpDateFileViewHolder(addPicView);
                break;
            case 53:
                View muiltInputView = LayoutInflater.from(context).inflate(R.layout.muilt_input_item, parent, false);
                baseViewholder = new MuiltInputItemViewHolder(muiltInputView);
                break;
            case 48:
                View fenxiaoziizhibanliren = LayoutInflater.from(context).inflate(R.layout.fenxiao_zizhi_banli_shoujianren, parent, false);
                baseViewholder = new FenXiaoZiZhiBanLiShouJianRenViewHolder(fenxiaoziizhibanliren);
                break;
            case 50:
                View gongSiZhengJianShiYongMuiltView = LayoutInflater.from(context).inflate(R.layout.gongsi_zhengjian_shiyong_muilt_item, parent, false);
                baseViewholder = new GongSiZhengJianShiYongMuiltViewHolder(gongSiZhengJianShiYongMuiltView);
                break;
            case 52:
                View gongSiZhengJianShiYongTimeView = LayoutInflater.from(context).inflate(R.layout.gongsi_zhengjian_shiyong_time_item, parent, false);
                baseViewholder = new GongSiZhengJianShiYongTimeItemViewHolder(gongSiZhengJianShiYongTimeView);
                break;
        }
        return baseViewholder;
    }
    /**
     * Stores the picked branch on jtfx_tv as both tag and text. getCommitData reads the tag when
     * the first selection value is 2.
     */
    public void setBranchSchoolName(NewOaFirstLevelDepartmentEntity currentNewOaFirstLevelDepartmentEntity) {
        gongSiZhengJianShiYongMuiltViewHolder.jtfx_tv.setTag(currentNewOaFirstLevelDepartmentEntity);
        gongSiZhengJianShiYongMuiltViewHolder.jtfx_tv.setText(currentNewOaFirstLevelDepartmentEntity.nodeName);
    }

    /**
     * The company text view of the detail row whose company field was tapped last.
     * setCurrentSelectCompanyTextViewValue writes the chosen company into it.
     */
    private TextView currentSelectCompanyTextView;
    /**
     * Does nothing until a company field has been tapped. The company object goes into the tag
     * because getCommitData and the copy action read the company from the tag, not from the text.
     */
    public void setCurrentSelectCompanyTextViewValue(ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo2) {
        if (currentSelectCompanyTextView != null) {
            currentSelectCompanyTextView.setTag(newOaCompanyInfo2);
            currentSelectCompanyTextView.setText(newOaCompanyInfo2.companyName);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            final ApproveHeadViewHolder vh = (ApproveHeadViewHolder) holder;
            vh.statusTv.setVisibility(View.GONE);
            // The head row shows the logged-in user; tapping it opens that user's profile screen,
            // keyed only by userId.
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, vh.circleImageView);
            vh.userNameTv.setText(user.userName);
            vh.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                    followDataItem.userId = user.userId;
                    intent.putExtra("personInfo", followDataItem);  //传入唯一标识，在新页面展示
                    context.startActivity(intent);
                }
            });
            // Codes 1 and 2 hide the pending marker. Any other code shows the applypendingup
            // drawable.
            if (2 == orderStatus || 1 == orderStatus) {
                vh.statusUpIv.setVisibility(View.GONE);
            } else {
                vh.statusUpIv.setVisibility(View.VISIBLE);
                vh.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }
        } else if (holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("公司证件使用申请");
            // If the response or its application is missing, the code lookup throws. The exception
            // is swallowed, so the row still binds, just without a number.
            try {
                if (2 == orderStatus || 1 == orderStatus) {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                } else {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
                }
            } catch (NullPointerException e) {
            }

        } else if (holder instanceof GongSiZhengJianShiYongMuiltViewHolder) {
            gongSiZhengJianShiYongMuiltViewHolder = (GongSiZhengJianShiYongMuiltViewHolder) holder;
            gongSiZhengJianShiYongMuiltViewHolder.setClickItemListener(new GongSiZhengJianShiYongMuiltViewHolder.ClickItemListener() {
                @Override
                public void clickItem(int position) {
                    // Index 1 is the option that needs a branch. Any other index hides the branch
                    // picker.
                    if (position == 1){
                        gongSiZhengJianShiYongMuiltViewHolder.jtfx_ll.setVisibility(View.VISIBLE);
                    }else {
                        gongSiZhengJianShiYongMuiltViewHolder.jtfx_ll.setVisibility(View.GONE);
                    }
                }

                @Override
                public void clickYuanJianItem(int position) {
                    if (gongSiZhengJianShiYongTimeItemViewHolder != null){
                        // Skipped while the time row has not been bound yet. Index 0 shows the
                        // return-date block. Index 1 hides it and clears both the day stamp and
                        // the displayed text.
                        switch (position){
                            case 0:
                                gongSiZhengJianShiYongTimeItemViewHolder.yjghrq_ll.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                gongSiZhengJianShiYongTimeItemViewHolder.yjghrq_ll.setVisibility(View.GONE);
                                yjghsjYMDLong = null;
                                gongSiZhengJianShiYongTimeItemViewHolder.yjghrq_tv.setText("");
                                break;
                        }

                    }
                }
            });
            gongSiZhengJianShiYongMuiltViewHolder.jtfx_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opened with startActivity, so no result comes back to this listener.
                    // setBranchSchoolName is the method that fills jtfx_tv.
                    Intent intent = new Intent(context, BranchSchoolListActivity.class);
                    intent.putExtra("whitchBeSelected", 2);
                    intent.putExtra("isSchool", true);
                    context.startActivity(intent);
                }
            });
            if (common01Response != null && common01Response.data != null) {
                if (common01Response.data.certificatesBelong != null) {
                    // Server codes 1, 2 and 3 select option indexes 0, 1 and 2. Only code 2 shows
                    // the branch picker, and it also restores the branch when secDeptCode is
                    // present. For example, code 2 with secDeptCode "15" selects index 1 and tags
                    // jtfx_tv with node 15. secDeptCode is then nulled so the branch is restored
                    // only once.
                    switch (common01Response.data.certificatesBelong) {
                        case 1:
                            gongSiZhengJianShiYongMuiltViewHolder.setSelected(0, true);
                            gongSiZhengJianShiYongMuiltViewHolder.jtfx_ll.setVisibility(View.GONE);
                            break;
                        case 2:
                            gongSiZhengJianShiYongMuiltViewHolder.setSelected(1, true);
                            gongSiZhengJianShiYongMuiltViewHolder.jtfx_ll.setVisibility(View.VISIBLE);
                            if (common01Response.data.secDeptCode != null){
                                NewOaFirstLevelDepartmentEntity  currentNewOaFirstLevelDepartmentEntity = new NewOaFirstLevelDepartmentEntity();
                                currentNewOaFirstLevelDepartmentEntity.node = Long.parseLong(common01Response.data.secDeptCode);
                                currentNewOaFirstLevelDepartmentEntity.nodeName = common01Response.data.secDeptName;
                                gongSiZhengJianShiYongMuiltViewHolder.jtfx_tv.setTag(currentNewOaFirstLevelDepartmentEntity);
                                gongSiZhengJianShiYongMuiltViewHolder.jtfx_tv.setText(currentNewOaFirstLevelDepartmentEntity.nodeName);
                                common01Response.data.secDeptCode=null;
                            }
                            break;
                        case 3:
                            gongSiZhengJianShiYongMuiltViewHolder.setSelected(2, true);
                            gongSiZhengJianShiYongMuiltViewHolder.jtfx_ll.setVisibility(View.GONE);
                            break;
                    }
                    // Nulled so that the next bind keeps whatever the user picked afterwards.
                    common01Response.data.certificatesBelong = null;
                }
                if (common01Response.data.useNature != null) {
                    // Codes 1 and 2 select indexes 0 and 1. Any other code selects nothing, but
                    // the field is still cleared.
                    switch (common01Response.data.useNature) {
                        case 1:
                            gongSiZhengJianShiYongMuiltViewHolder.setSelected1(0, true);
                            break;
                        case 2:
                            gongSiZhengJianShiYongMuiltViewHolder.setSelected1(1, true);
                            break;
                    }
                    common01Response.data.useNature = null;
                }

                //是否需要原件
                if (common01Response.data.needScript != null) {
                    // Same mapping as above: 1 selects index 0 and 2 selects index 1. The time row
                    // reads this selection when it binds, and it sits after this row in typeList.
                    switch (common01Response.data.needScript) {
                        case 1:
                            gongSiZhengJianShiYongMuiltViewHolder.setSelected2(0, true);
                            break;
                        case 2:
                            gongSiZhengJianShiYongMuiltViewHolder.setSelected2(1, true);
                            break;
                    }
                    common01Response.data.needScript = null;
                }
            }
        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            newOaComputerApplyReasonViewHolder2 = (NewOaComputerApplyReasonViewHolder) holder;
            newOaComputerApplyReasonViewHolder2.reasonTitleTv.setText("使用事由");
            newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setHint("请输入");
            // The counter starts at 0/200, and the watcher writes its formatted text into it as
            // the user types. The LengthFilter below caps input at the same 200 characters.
            newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText("0" + "/" + 200);
            newOaComputerApplyReasonViewHolder2.lineView.setVisibility(View.VISIBLE);
            newOaComputerApplyReasonViewHolder2.redstarTv.setVisibility(View.VISIBLE);
            new TextWatcherUtilsForObject().setListener(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder obj, String resultStr) {
                    newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(obj);
                }
            });
            newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
            if (common01Response != null && common01Response.data != null) {
                // A prefilled reason is applied once and then nulled.
                if (common01Response.data.useReason != null) {
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setText(common01Response.data.useReason);
                    common01Response.data.useReason = null;
                }
            }
        } else if (holder instanceof NewOaInsertViewGroupViewHolder) {
            final NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder = (NewOaInsertViewGroupViewHolder) holder;
            // Only the first bind adds an empty row and remembers the group. Without this flag,
            // each rebind of this position would append another row.
            if (isFristUserDetails) {
                isFristUserDetails = false;
                newOaInsertViewGroupViewHolder.isNeedSetTitle = true;
                newOaInsertViewGroupViewHolderForUseDetail = newOaInsertViewGroupViewHolder;
                fristGongSiZhengJianShiYongItemViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolder, true, null);
                fristGongSiZhengJianShiYongItemViewHolder.high_view.setVisibility(View.GONE);
            }
            if (common01Response != null && common01Response.data != null) {
                // The first entry fills the row created on the first bind. Each later entry gets a
                // new row appended to the remembered group, so three entries give three rows. The
                // list is then nulled so it is applied only once.
                if (common01Response.data.detailList != null) {
                    boolean isFrist = true;
                    for (NewOaCommon01ApplyRequest.DetailList list: common01Response.data.detailList){
                        if (isFrist){
                            isFrist = false;
                            setListValue(list,fristGongSiZhengJianShiYongItemViewHolder);
                            continue;
                        }else {
                            GongSiZhengJianShiYongItemViewHolder gongSiZhengJianShiYongItemViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                            setListValue(list,gongSiZhengJianShiYongItemViewHolder);
                            continue;
                        }
                    }
                    common01Response.data.detailList = null;
                }
            }
        } else if (holder instanceof NewOaStampAddButtonViewHolder) {
            final NewOaStampAddButtonViewHolder stampAddButtonViewHolder = (NewOaStampAddButtonViewHolder) holder;
            stampAddButtonViewHolder.commentTv.setText("添加证件需求明细");
            // Each tap appends a new empty detail row to the group remembered on its first bind.
            stampAddButtonViewHolder.addUseDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                }
            });
        } else if (holder instanceof GongSiZhengJianShiYongTimeItemViewHolder) {
            gongSiZhengJianShiYongTimeItemViewHolder = (GongSiZhengJianShiYongTimeItemViewHolder)holder;
            // The return-date block follows the choice row's third selection. This relies on that
            // row having been bound first, which its earlier position in typeList normally gives.
            // If that row is missing, the visibility stays as inflated.
            if (gongSiZhengJianShiYongMuiltViewHolder != null){
                if (gongSiZhengJianShiYongMuiltViewHolder.getWhitchBeSelected2() == 1){
                    gongSiZhengJianShiYongTimeItemViewHolder.yjghrq_ll.setVisibility(View.VISIBLE);
                    // A prefilled backDate fills both stamps: the full value for submission and
                    // its day-level value for comparisons, obtained through TimeUtils' day string.
                    // If parsing fails, the day stamp keeps its previous value.
                    if (common01Response != null && common01Response.data != null) {
                        if (common01Response.data.backDate != null){
                            yjghsjYMDMSLong=common01Response.data.backDate;
                            try {
                                yjghsjYMDLong =TimeUtils.dateToStamp(TimeUtils.timeStampToYMD(common01Response.data.backDate));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            gongSiZhengJianShiYongTimeItemViewHolder.yjghrq_tv.setText(TimeUtils.timeStampToYMDHM(common01Response.data.backDate));
                            common01Response.data.backDate = null;
                        }
                    }
                }else {
                    gongSiZhengJianShiYongTimeItemViewHolder.yjghrq_ll.setVisibility(View.GONE);
                }
            }
            if (common01Response != null && common01Response.data != null) {
                // The prefilled use date sets the text and syrqYMDLong, but not the syrq_tv tag,
                // which only the dialog sets. The return-date dialog therefore compares only
                // against a use date picked in the dialog, while getCommitData checks the order in
                // either case.
                if (common01Response.data.useDate != null){
                    gongSiZhengJianShiYongTimeItemViewHolder.syrq_tv.setText(TimeUtils.timeStampToYMD(common01Response.data.useDate));


                    syrqYMDLong =common01Response.data.useDate;
                    common01Response.data.useDate = null;
                }
            }
            gongSiZhengJianShiYongTimeItemViewHolder.syrq_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chosen date is reduced to a day string and parsed back, then compared
                    // with today's day stamp. An earlier day is refused with a toast and nothing
                    // is stored. Today or any later day sets syrqYMDLong, the text and the tag, so
                    // picking yesterday leaves the old value in place.
                    TimeDialog timeDialog = new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar cal, String text) {
                            String time = format1.format(cal.getTime());
                            try {
                                long timeTemp = TimeUtils.dateToStamp(time);
                                Date currentTime = new Date();
                                if (TimeUtils.dateToStamp(format1.format(currentTime)) > timeTemp){
                                    ToastAlert.showShortForNewOa("不得小于当前日期");
                                    return;
                                }
                                syrqYMDLong = timeTemp;
                                gongSiZhengJianShiYongTimeItemViewHolder.syrq_tv.setText(time);
                                gongSiZhengJianShiYongTimeItemViewHolder.syrq_tv.setTag(timeTemp);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },0,null,null);
                    timeDialog.show();
                }
            });
            gongSiZhengJianShiYongTimeItemViewHolder.yjghrq_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TimeDialog timeDialog = new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar cal, String text) {
//                            时间转换
                           cal.set(Calendar.SECOND, 0);
                            // The chosen time and the current time both get seconds and
                            // milliseconds zeroed. A time in the current minute therefore passes,
                            // and any earlier minute is refused.
                            cal.set(Calendar.MILLISECOND, 0);
                            long timeTemp = cal.getTimeInMillis();
                            long timeCurrent = new Date().getTime();
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(timeCurrent);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            long timeCurrent2 = calendar.getTimeInMillis();
                            if (timeCurrent2 > timeTemp){
                                ToastAlert.showShortForNewOa("不得小于当前日期和时间");
                                return;
                            }
                            Date currentTime = cal.getTime();
                           // When the use date was picked in the dialog, the return day is
                           // compared with the use day. An earlier return day shows a toast and
                           // leaves the old text, but the two stamps are updated in both cases.
                           // getCommitData repeats the comparison before anything is submitted.
                           if (gongSiZhengJianShiYongTimeItemViewHolder.syrq_tv.getTag() != null){
                            try {
                                long timeTemp2 = TimeUtils.dateToStamp(format1.format(currentTime));
                                Long timeTemp4 = (Long)gongSiZhengJianShiYongTimeItemViewHolder.syrq_tv.getTag();
                                if(timeTemp2 < timeTemp4){
                                    ToastAlert.showShortForNewOa("预计归还时间需大于等于使用日期");
                                }else {
                                    String time = format.format(currentTime);
                                    gongSiZhengJianShiYongTimeItemViewHolder.yjghrq_tv.setText(time);
                                }
                                yjghsjYMDLong = timeTemp2;
                                yjghsjYMDMSLong = timeTemp;
                            } catch (Exception e) {
                                // If parsing or the tag cast fails, the chosen time is shown
                                // anyway and the stamps are set from a second parse attempt.
                                String time = format.format(currentTime);
                                gongSiZhengJianShiYongTimeItemViewHolder.yjghrq_tv.setText(time);
                                try {
                                    long timeTemp3 = TimeUtils.dateToStamp(format1.format(currentTime));
                                    yjghsjYMDLong = timeTemp3;
                                    yjghsjYMDMSLong = timeTemp;
                                } catch (Exception ef) {
                                    ef.printStackTrace();
                                }
                            }
                           }else {
                               // With no tagged use date there is nothing to compare against, so
                               // the chosen time is accepted as it is.
                               String time = format.format(currentTime);
                               gongSiZhengJianShiYongTimeItemViewHolder.yjghrq_tv.setText(time);
                               try {
                                   long timeTemp2 = TimeUtils.dateToStamp(format1.format(currentTime));
                                   yjghsjYMDLong = timeTemp2;
                                   yjghsjYMDMSLong = timeTemp;
                               } catch (Exception e) {
                                   e.printStackTrace();
                               }
                           }
                        }
                    },2,null,null);
                    timeDialog.show();
                }
            });
        }else if (holder instanceof NewOaUpDateFileViewHolder) {
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("附件");
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
            // The grid is set up once per adapter. The null check stops a rebind from adding a
            // second item decoration or replacing the adapter along with its chosen pictures.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(layoutManager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }
//            回填原来的照片
            if (common01Response != null && common01Response.data != null) {
                // Only the urls are carried into UploadFile. The names are recovered from fileList
                // at submit time.
                if (common01Response.data.fileList != null && isHaveUseOldPic) {
                    isHaveUseOldPic = false;
                    List<UploadFile> rePicLists = new ArrayList<>();
                    for (NewOaEngravingStampReApply.PicInfo item : common01Response.data.fileList) {
                        UploadFile picItem = new UploadFile();
                        picItem.url = item.url;
                        rePicLists.add(picItem);
                    }
                    newOaComputerAddPicAdapter.setPicPathList(rePicLists);
                }
            }
        } else if (holder instanceof MuiltInputItemViewHolder) {
            muiltInputItemViewHolder = (MuiltInputItemViewHolder) holder;
            muiltInputItemViewHolder.selectLl.setVisibility(View.VISIBLE);
            muiltInputItemViewHolder.selectTitleTv.setText("是否需要邮寄");
            muiltInputItemViewHolder.selecttv0.setText("是");
            muiltInputItemViewHolder.selecttv1.setText("否");
            // Switching the mail choice sets isNeedMail, rebuilds typeList to add or remove the
            // recipient row, and refreshes the whole list. The other rows keep their values
            // because their prefill fields were already nulled on an earlier bind.
            muiltInputItemViewHolder.setOnItemClickListener(new MuiltInputItemViewHolder.OnItemClickListener() {
                @Override
                public void clickItem(int position) {
                    switch (position){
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

            if (common01Response != null && common01Response.data != null) {
                if (common01Response.data.needMail != null) {
                    // needMail 1 selects index 0 and 2 selects index 1. It is nulled afterwards,
                    // like the other prefills, by which time setCommon01Response has already used
                    // it for isNeedMail.
                    switch (common01Response.data.needMail) {
                        case 1:
                            muiltInputItemViewHolder.setSelected(0, true);
                            break;
                        case 2:
                            muiltInputItemViewHolder.setSelected(1, true);
                            break;
                    }
                    common01Response.data.needMail = null;
                }
            }
        }

        else if (holder instanceof FenXiaoZiZhiBanLiShouJianRenViewHolder){
            fenXiaoZiZhiBanLiShouJianRenViewHolder = (FenXiaoZiZhiBanLiShouJianRenViewHolder) holder;
            // The picker is single-choice and started from the hosting BaseActivity with request
            // code 1, so the result arrives in that activity. setJsrInfo is the method here that
            // accepts the picked FollowDataItem.
            fenXiaoZiZhiBanLiShouJianRenViewHolder.select_sqr_rl.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, NewSelectStaffActivity.class);
                            intent.putExtra("head_title", "选择收件人");
                            intent.putExtra("people", 6);
                            intent.putExtra("hideName", true);
                            intent.putExtra("isFromMemberManager", true);
                            intent.putExtra("from", "MemberManageActivity");
                            intent.putExtra("is_multiple_choice", false);
                            ((BaseActivity) context).startActivityForResult(intent, 1);

                        }
                    });
            // The phone field is only filled from the chosen person, never typed into.
            fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et.setEnabled(false);
            fenXiaoZiZhiBanLiShouJianRenViewHolder.sqr_ll.setVisibility(View.VISIBLE);
            fenXiaoZiZhiBanLiShouJianRenViewHolder. sqr_select_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling on makes the logged-in user the recipient. Toggling off clears
                    // jsrInfo and the shown details, so getCommitData asks for a recipient again
                    // if mail is needed.
                    isSelf = !isSelf;
                    if (isSelf){
                        fenXiaoZiZhiBanLiShouJianRenViewHolder. sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
                        User user = BeanManager.getInstance().getUserInfo();
                        setNameAndPic(user.userAvatar,user.userName,user.userMobile);
                        jsrInfo = user;

                    }else {
                        fenXiaoZiZhiBanLiShouJianRenViewHolder. sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
                        cancelNameAndPic();
                        jsrInfo = null;
                    }
                }
            });
            if (common01Response != null && common01Response.data != null) {
                // The prefill runs only while no recipient is set, so a picked or toggled
                // recipient is never overwritten. Each addressee field is copied and then nulled.
                if (jsrInfo == null ){
                    jsrInfo = new User();
                    if (common01Response.data.addresseeAvatar != null){
                        jsrInfo.userAvatar=common01Response.data.addresseeAvatar;
                    }
                    common01Response.data.addresseeAvatar = null;
                    if (common01Response.data.addresseeCode != null){
                        jsrInfo.staffNo=common01Response.data.addresseeCode;
                    }
                    common01Response.data.addresseeCode = null;
                    if (common01Response.data.addresseeName != null){
                        jsrInfo.userName=common01Response.data.addresseeName;
                    }
                    common01Response.data.addresseeName = null;
                    if (common01Response.data.addresseePhone != null){
                        jsrInfo.userMobile = ""+common01Response.data.addresseePhone;
                    }
                    common01Response.data.addresseePhone = null;
                    // An addresseeId that is not a number leaves userId at its default. It also
                    // skips nulling addresseeId, because the exception jumps past that line.
                    try {
                        if (common01Response.data.addresseeId != null){
                            jsrInfo.userId=Long.parseLong(common01Response.data.addresseeId);
                        }
                        common01Response.data.addresseeId = null;
                    }catch (Exception e){
                    }

                    // The row is shown filled only when an address was prefilled. The self icon
                    // follows whether the prefilled id equals the logged-in user's id.
                    if (common01Response.data.addresseeAddr != null){
                        if (BeanManager.getInstance().getUserInfo().userId != jsrInfo.userId){
                            fenXiaoZiZhiBanLiShouJianRenViewHolder. sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
                            isSelf = false;
                        }else {
                            fenXiaoZiZhiBanLiShouJianRenViewHolder. sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
                            isSelf = true;
                        }
                        fenXiaoZiZhiBanLiShouJianRenViewHolder.person_ll.setVisibility(View.VISIBLE);
                        fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et.setText(jsrInfo.userMobile);
                        fenXiaoZiZhiBanLiShouJianRenViewHolder.jsr_select_tv.setHint("");
                        GlideUtils.setNetImage(context,jsrInfo.userAvatar,fenXiaoZiZhiBanLiShouJianRenViewHolder.pic_civ);
                        fenXiaoZiZhiBanLiShouJianRenViewHolder.select_sqr_tv.setText(jsrInfo.userName);
                        fenXiaoZiZhiBanLiShouJianRenViewHolder.yjdz_et.setText(common01Response.data.addresseeAddr);
                        common01Response.data.addresseeAddr=null;
                    }
                }
            }
        }
        else if (holder instanceof ApproveNodeViewHolder && approveNodes != null) {
            // nodesMap turns the adapter position into a node index. For example, with the
            // recipient row present, position 10 holds the first named node.
            int currentNode = nodesMap.get(position);
            final ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holder;
            approveNodeViewHolder.approvalSuggestTv.setText("");
            approveNodeViewHolder.nodeTimeTv.setText("");
            ApproveNodes approveDetailRespDto = approveNodes.get(currentNode);
            // Node data is converted into ApproveNodeEntity (status text, end time when present,
            // staff and comment) and handed to the base adapter together with the node index and
            // the total node count.
            ApplyDetailCellEntity.ApproveNodeEntity approveNodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
            approveNodeEntity.statusEnum = new ConstantEntity();
            approveNodeEntity.statusEnum.desc = approveDetailRespDto.taskStatusStr;
            if (approveDetailRespDto.endTime != null) {
                approveNodeEntity.createTime = approveDetailRespDto.endTime;
            }
            approveNodeEntity.staffs = approveDetailRespDto.staffList;
            approveNodeEntity.remark = approveDetailRespDto.comment;
            operateOrganizationNodeForNewOa(approveNodeViewHolder, approveNodeEntity, currentNode, approveNodes.size());
        }
    }

    /**
     * Copies one prefilled detail entry into a row. The company becomes a NewOaCompanyInfo tag
     * because the submit and copy code read the company from the tag. Each field is nulled after
     * use.
     */
    private void setListValue(NewOaCommon01ApplyRequest.DetailList list, GongSiZhengJianShiYongItemViewHolder gongSiZhengJianShiYongItemViewHolder){
        if (list.companyName != null){
            ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = new ApproveNewOaCompanyListResponse.NewOaCompanyInfo();
            newOaCompanyInfo.companyName = list.companyName;
            newOaCompanyInfo.companyCode = list.companyCode;
            gongSiZhengJianShiYongItemViewHolder.zjshgs_tv.setText(list.companyName);
            gongSiZhengJianShiYongItemViewHolder.zjshgs_tv.setTag(newOaCompanyInfo);
            list.companyName = null;
        }
        if (list.certificatesType != null){
            gongSiZhengJianShiYongItemViewHolder.zjlx_et.setText(list.certificatesType);
            list.certificatesType = null;
        }
        if(list.certificatesNature != null){
            gongSiZhengJianShiYongItemViewHolder.zjxz_et.setText(list.certificatesNature);
            list.certificatesNature = null;
        }
        if (list.num != null){
            gongSiZhengJianShiYongItemViewHolder.numberCountEt.setText(list.num);
            list.num = null;
        }
    }

    /**
     * Shows a recipient in the recipient row. It does not change jsrInfo; each caller sets that
     * itself.
     */
    public void setNameAndPic(String userAvatar,String userName,String userMobile){
        fenXiaoZiZhiBanLiShouJianRenViewHolder.jsr_select_tv.setHint("");
        fenXiaoZiZhiBanLiShouJianRenViewHolder.person_ll.setVisibility(View.VISIBLE);
        fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et.setText(userMobile);
        GlideUtils.setNetImage(context, userAvatar,fenXiaoZiZhiBanLiShouJianRenViewHolder.pic_civ);
        fenXiaoZiZhiBanLiShouJianRenViewHolder.select_sqr_tv.setText(userName);
    }
    /**
     * Hides the person block, restores the hint and empties the phone field. The address field is
     * left as it is.
     */
    public void cancelNameAndPic(){
        fenXiaoZiZhiBanLiShouJianRenViewHolder.jsr_select_tv.setHint("请选择");
        fenXiaoZiZhiBanLiShouJianRenViewHolder.person_ll.setVisibility(View.GONE);
        fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et.setText("");
    }

    /**
     * Inflating with a null parent drops the layout root's parameters. Width match-parent and
     * height wrap-content are therefore set explicitly before the row goes into the group.
     */
    private GongSiZhengJianShiYongItemViewHolder getShuangShiItemViewHolder() {
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View useDetailsView = LayoutInflater.from(context).inflate(R.layout.gongsi_zhengjian_shiyong_item, null);
        useDetailsView.setLayoutParams(rl);
        return new GongSiZhengJianShiYongItemViewHolder(useDetailsView);
    }

    /**
     * Builds one detail row, wires its copy, delete and company actions, and adds it to the group.
     * With isInsertView true the row is appended; otherwise it is placed through copyView,
     * relative to oldImageView, which is the copy icon that was tapped. Returns the new row's
     * holder.
     */
    private GongSiZhengJianShiYongItemViewHolder initViewForUseDetails(final NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, final boolean isInsertView, ImageView oldImageView) {
        GongSiZhengJianShiYongItemViewHolder useDetailsViewHolder = getShuangShiItemViewHolder();
        useDetailsViewHolder.itemTitle.setVisibility(View.VISIBLE);
        useDetailsViewHolder.deleteIv.setVisibility(View.INVISIBLE);
        useDetailsViewHolder.setCountListener(1,100,true);
        useDetailsViewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Copy creates a new row beside the source and copies over the company tag and
                // text, the type, the nature and the count. Source fields that are empty stay
                // empty. The source holder is read from the copy icon's tag, which is set further
                // down.
                GongSiZhengJianShiYongItemViewHolder copyViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolder, false, (ImageView) arg0);
                GongSiZhengJianShiYongItemViewHolder currentItemViewHolder = (GongSiZhengJianShiYongItemViewHolder) arg0.getTag(R.id.gongsi_zhengjian_shiyong_shenqing);
                if (currentItemViewHolder.zjshgs_tv.getTag() != null){
                    copyViewHolder.zjshgs_tv.setTag(currentItemViewHolder.zjshgs_tv.getTag());
                    ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo2 = (ApproveNewOaCompanyListResponse.NewOaCompanyInfo)currentItemViewHolder.zjshgs_tv.getTag();
                    copyViewHolder.zjshgs_tv.setText(newOaCompanyInfo2.companyName);
                }
                if (EditTextUtils.isHaveValueForEditText(currentItemViewHolder.zjlx_et)) {
                    copyViewHolder.zjlx_et.setText(EditTextUtils.getHaveValueForEditText(currentItemViewHolder.zjlx_et).value);
                }
                if (EditTextUtils.isHaveValueForEditText(currentItemViewHolder.zjxz_et)) {
                    copyViewHolder.zjxz_et.setText(EditTextUtils.getHaveValueForEditText(currentItemViewHolder.zjxz_et).value);
                }
                if (EditTextUtils.isHaveValueForEditText(currentItemViewHolder.numberCountEt)) {
                    copyViewHolder.numberCountEt.setText(EditTextUtils.getHaveValueForEditText(currentItemViewHolder.numberCountEt).value);
                }
            }
        });
        useDetailsViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first. On confirm, the row view stored in deleteIv's tag
                // is removed from the group.
                sureBackPopw = new NCommontPopw((Activity) mContext, "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        View removeView = (View) v.getTag();
                        newOaInsertViewGroupViewHolder.removeView(removeView);
                        sureBackPopw.myDismiss();
                    }
                });
            }
        });
        useDetailsViewHolder.zjshgs_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Remembers which row's company field is being chosen, because the search screen
                // is started without a result callback. The choice is written back later through
                // setCurrentSelectCompanyTextViewValue.
                currentSelectCompanyTextView = (TextView)view;
                Intent intent = new Intent(context, ContactResearchForNewOaActivity.class);
                intent.putExtra("parentpage","BranchSchoolListActivity");
                intent.putStringArrayListExtra("BranchSchoolList", new ArrayList<String>());
                intent.putExtra("title", "证件所属公司");
                intent.putExtra("isSchool", false);
                context.startActivity(intent);
            }
        });
        final View viewForNewOa = useDetailsViewHolder.getViewForNewOa();
        // These tags link the icons back to their row: deleteIv holds the row view to remove, and
        // copyIv holds, under a key id, the holder to copy from.
        useDetailsViewHolder.deleteIv.setTag(viewForNewOa);
        useDetailsViewHolder.copyIv.setTag(R.id.gongsi_zhengjian_shiyong_shenqing, useDetailsViewHolder);
        if (isInsertView) {
            newOaInsertViewGroupViewHolder.insertView(viewForNewOa);
        } else {
            newOaInsertViewGroupViewHolder.copyView(oldImageView, viewForNewOa);
        }
        // Keeps the first row's high_view hidden whenever rows are added.
        if (fristGongSiZhengJianShiYongItemViewHolder != null){
            fristGongSiZhengJianShiYongItemViewHolder.high_view.setVisibility(View.GONE);
        }
        return useDetailsViewHolder;
    }
    /**
     * Validates in screen order and stops at the first problem with a toast and a null result. The
     * order is: the three selections and the branch, the reason, each detail row, the use date,
     * the return date when needed, picture sizes, then mail and recipient. It reads the remembered
     * holders, so those rows must have been bound.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean dataBean = new NewOaCommon01ApplyRequest.DataBean();
        // -1 means no option has been chosen.
        if (gongSiZhengJianShiYongMuiltViewHolder.getWhitchBeSelected() == -1) {
            ToastAlert.showShortForNewOa("请选择证件归属");
            return null;
        } else {
            dataBean.certificatesBelong = gongSiZhengJianShiYongMuiltViewHolder.getWhitchBeSelected();
            // Value 2 needs a branch, taken from jtfx_tv's tag. The code is submitted as the node
            // number in string form.
            if (gongSiZhengJianShiYongMuiltViewHolder.getWhitchBeSelected() == 2){
                if (gongSiZhengJianShiYongMuiltViewHolder.jtfx_tv.getTag() == null){
                    ToastAlert.showShortForNewOa("请选择具体分校");
                    return null;
                }
                NewOaFirstLevelDepartmentEntity newOaFirstLevelDepartmentEntity = (NewOaFirstLevelDepartmentEntity)gongSiZhengJianShiYongMuiltViewHolder.jtfx_tv.getTag();
                dataBean.secDeptName = newOaFirstLevelDepartmentEntity.nodeName;
                dataBean.secDeptCode = newOaFirstLevelDepartmentEntity.node+"";
            }
        }
        if (gongSiZhengJianShiYongMuiltViewHolder.getWhitchBeSelected1() == -1) {
            ToastAlert.showShortForNewOa("请选择使用性质");
            return null;
        } else {
            dataBean.useNature = gongSiZhengJianShiYongMuiltViewHolder.getWhitchBeSelected1();
        }
        if (gongSiZhengJianShiYongMuiltViewHolder.getWhitchBeSelected2() == -1) {
            ToastAlert.showShortForNewOa("请选择是否需要原件");
            return null;
        } else {
            dataBean.needScript = gongSiZhengJianShiYongMuiltViewHolder.getWhitchBeSelected2();
        }
        if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
            dataBean.useReason = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt).value;
        } else {
            ToastAlert.showShortForNewOa("请输入使用事由");
            return null;
        }
        // Without the detail group there is nothing to submit; the final else handles that case.
        if (newOaInsertViewGroupViewHolderForUseDetail != null) {
            LinearLayout linearLayout = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
            int childCount = linearLayout.getChildCount();
            if (childCount > 0) {
                List<NewOaCommon01ApplyRequest.DetailList> detailLists = new ArrayList<>();
                // Each child of the group is a detail row whose tag is its holder, and a child
                // without a tag aborts the submit. Messages number rows from 1, so the second
                // child reports as row 2.
                for (int i = 0; i < childCount; i++) {
                    NewOaCommon01ApplyRequest.DetailList detailList = new NewOaCommon01ApplyRequest.DetailList();
                    Object tag = linearLayout.getChildAt(i).getTag();
                    if (tag != null) {
                        GongSiZhengJianShiYongItemViewHolder useDetailsViewHolder = (GongSiZhengJianShiYongItemViewHolder) tag;
                        if (useDetailsViewHolder.zjshgs_tv.getTag() ==null){
                            ToastAlert.showShortForNewOa("证件需求明细" + (i + 1) + "：" + "请选择证件所属公司");
                            return null;
                        }else {
                            ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = (ApproveNewOaCompanyListResponse.NewOaCompanyInfo)useDetailsViewHolder.zjshgs_tv.getTag();
                            detailList.companyName = newOaCompanyInfo.companyName;
                            detailList.companyCode = newOaCompanyInfo.companyCode + "";
                        }
                        if (EditTextUtils.isHaveValueForEditText(useDetailsViewHolder.zjlx_et)) {
                            detailList.certificatesType = EditTextUtils.getHaveValueForEditText(useDetailsViewHolder.zjlx_et).value;
                        }else {
                            ToastAlert.showShortForNewOa("证件需求明细" + (i + 1) + "：" + "请输入证件类型");
                            return null;
                        }
                        if (EditTextUtils.isHaveValueForEditText(useDetailsViewHolder.zjxz_et)) {
                            detailList.certificatesNature = EditTextUtils.getHaveValueForEditText(useDetailsViewHolder.zjxz_et).value;
                        }else {
                            ToastAlert.showShortForNewOa("证件需求明细" + (i + 1) + "：" + "请输入证件性质");
                            return null;
                        }
                        if (EditTextUtils.isHaveValueForEditText(useDetailsViewHolder.numberCountEt)) {
                            detailList.num = EditTextUtils.getHaveValueForEditText(useDetailsViewHolder.numberCountEt).value;
                        }else {
                            ToastAlert.showShortForNewOa("证件需求明细" + (i + 1) + "：" + "请输入份数");
                            return null;
                        }
                        detailLists.add(detailList);
                    } else {
                        ToastAlert.showShortForNewOa("提交失败");
                        return null;
                    }
                }
                dataBean.detailList = detailLists;

                try {
                    // Today is reduced to its day stamp, so a use date of today passes and any
                    // earlier day fails. A null or zero stamp counts as unset, and an exception
                    // from TimeUtils is reported as a missing date.
                    long timeTemp = TimeUtils.dateToStamp(format1.format(new Date()));
                    if (syrqYMDLong == null || syrqYMDLong==0){
                        ToastAlert.showShortForNewOa("请选择使用日期");
                        return null;
                    }else if (syrqYMDLong < timeTemp){
                        ToastAlert.showShortForNewOa("不得小于当前日期");
                        return null;
                    } else {
                        dataBean.useDate = syrqYMDLong;
                    }
                } catch (Exception e) {
                    ToastAlert.showShortForNewOa("请选择使用日期");
                    return null;
                }
                // The return date is checked only when the third selection is 1. It must be set,
                // must not be before today, and must not fall on an earlier day than the use date.
                // The minute-level yjghsjYMDMSLong is what gets submitted.
                if (gongSiZhengJianShiYongMuiltViewHolder.getWhitchBeSelected2() == 1){
                    try {
                        long timeTemp = TimeUtils.dateToStamp(format1.format(new Date()));
                        if (yjghsjYMDLong == null || yjghsjYMDLong==0){
                            ToastAlert.showShortForNewOa("请选择预计归还时间");
                            return null;
                        }else if (yjghsjYMDLong < timeTemp){
                            ToastAlert.showShortForNewOa("不得小于当前日期");
                            return null;
                        } else if (yjghsjYMDLong < syrqYMDLong){
                            ToastAlert.showShortForNewOa("预计归还时间需大于等于使用日期");
                            return null;
                        }else {
                            dataBean.backDate = yjghsjYMDMSLong;
                        }
                    } catch (Exception e) {
                        ToastAlert.showShortForNewOa("请选择预计归还时间");
                        return null;
                    }
                }
                //图片
                List<String> picInfoList = newOaComputerAddPicAdapter.getPicInfoList();
                if (picInfoList.size() > 0){
                    List<NewOaEngravingStampReApply.PicInfo> results = new ArrayList<>();
                    int total = picInfoList.size();
                    //原有附件的 url 与文件名对照
                    Map imageMap = new HashMap();
                    if (common01Response != null && common01Response.data != null) {
                        if (common01Response.data.fileList != null) {
                            for (NewOaEngravingStampReApply.PicInfo item : common01Response.data.fileList) {
                                imageMap.put(item.url, item.name);
                            }
                        }
                    }
                    // A url that matches a prefilled file keeps its original name. Otherwise the
                    // part after the last slash is used: a path ending in "/img/a.jpg" yields
                    // "a.jpg".
                    for (String item : picInfoList) {
                        NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
                        String[] temp = item.split("/");
                        if (temp.length > 0) {
                            if (imageMap.get(item) != null) {
                                String companyNameStr = (String) imageMap.get(item);
                                picInfo.name = companyNameStr;
                            } else {
                                picInfo.name = temp[temp.length - 1];
                            }
                        }
                        picInfo.url = item;
                        results.add(picInfo);
                    }
                    // Only local paths, those without "http", are size-checked, against 10 * 1024
                    // * 1024 = 10485760 bytes. Indexes are zero-based and joined with 、, so
                    // oversized third and fifth pictures give "2、4".
                    List<Integer> ls = new ArrayList<>();
                    for (int i = 0; i < total; i++) {
                        String p = picInfoList.get(i);
                        if (!p.contains("http") && FileUtil.isMoreThanManyBits(p, 10 * 1024 * 1024)) {
                            ls.add(i);
                        }
                    }
                    int len = ls.size();
                    if (len > 0) {
                        String value = "";
                        for (int i = 0; i < len; i++) {
                            if (i == 0) {
                                value += ls.get(i);
                            } else {
                                value += "、" + ls.get(i);
                            }
                        }
                        ToastAlert.showLong(context, "图片" + value + "超过了10MB");
                        return null;
                    }
                    if (results.size() > 0) {
                        dataBean.fileList = results;
                    }
                }

                // Value 1 is the choice that requires a recipient, phone and address. It is also
                // the value that makes setCommon01Response show the recipient row.
                if (muiltInputItemViewHolder.getWhitchBeSelected() == -1) {
                    ToastAlert.showShortForNewOa("请选择是否需要邮寄");
                    return null;
                } else {
                    dataBean.needMail = muiltInputItemViewHolder.getWhitchBeSelected();
                    if (dataBean.needMail == 1){
                        // A recipient without a userName counts as no recipient.
                        if (jsrInfo == null || jsrInfo.userName == null){
                            ToastAlert.showShortForNewOa("请选择姓名");
                            return null;
                        }
                        dataBean.addresseeId=jsrInfo.userId+"";
                        dataBean.addresseeName=jsrInfo.userName;
                        dataBean.addresseeCode=jsrInfo.staffNo;
                        dataBean.addresseeAvatar=jsrInfo.userAvatar;
                        if (EditTextUtils.isHaveValueForEditText(fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et)) {
                            dataBean.addresseePhone = EditTextUtils.getHaveValueForEditText(fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et).value;
                        } else {
                            ToastAlert.showShortForNewOa("请输入手机");
                            return null;
                        }
                        if (EditTextUtils.isHaveValueForEditText(fenXiaoZiZhiBanLiShouJianRenViewHolder.yjdz_et)) {
                            dataBean.addresseeAddr = EditTextUtils.getHaveValueForEditText(fenXiaoZiZhiBanLiShouJianRenViewHolder.yjdz_et).value;
                        } else {
                            ToastAlert.showShortForNewOa("请输入邮寄地址");
                            return null;
                        }
                    }
                }
                // The data is attached only here, at the end of the branch taken when the detail
                // group has rows.
                newOaCommon01ApplyRequest.data = dataBean;
            }
            return newOaCommon01ApplyRequest;
        } else {
            ToastAlert.showShortForNewOa("请输入明细");
            return null;
        }

    }

    /**
     * Rebuilds the row order: head 0, number 23, choices 50, reason 51, detail group 38, add
     * button 33, dates 52, pictures 49, mail choice 53, then 48 when isNeedMail, then a 3 for each
     * approval node that has a name. For example, with mail and two named nodes the list has 12
     * rows and nodesMap maps 10 to 0 and 11 to 1.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);
        typeList.add(50);
        typeList.add(51);
        typeList.add(38);
        typeList.add(33);
        typeList.add(52);
        typeList.add(49);
        typeList.add(53);
        if (isNeedMail) {
            typeList.add(48);
        }
        // Nodes whose name is null get no row, so a row's offset can differ from its node index.
        // nodesMap records the pairing for binding.
        if (applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;
            int approveNodeNum = approveNodes.size();
            for (int i = 0; i < approveNodeNum; i++) {
                if (approveNodes.get(i).name != null) {
                    typeList.add(3);
                    nodesMap.put(typeList.size() - 1, i);
                }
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

}
