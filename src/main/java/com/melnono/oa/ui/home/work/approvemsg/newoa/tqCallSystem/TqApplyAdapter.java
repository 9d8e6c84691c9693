/*
 * Drives a form-style RecyclerView for a TQ call system install or stop-use application. Each
 * adapter position maps to a view-type number in typeList, and the create and bind methods turn
 * those numbers into a header, a type picker, reason and remark editors, an attachment grid, one
 * of two detail groups and approval-node rows. The picker value whitchBeSelect decides which
 * detail group createTypeList adds, and changing it rebuilds the list. Detail rows are not adapter
 * items: initViewForUseDetails inflates them into a group container and records the touched row in
 * currentTqSelectItemViewHolder, so the public setters called back from selection screens know
 * where to write. A previous application in Common01Response is poured into the views once and
 * then nulled, and getCommitData reads every view back, returning null after a toast on the first
 * problem.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.tqCallSystem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.common.utils.TextViewUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.ConstantEntity;
import com.melnono.oa.manage.entity.entity.NewOaFirstLevelDepartmentEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;
import com.melnono.oa.manage.entity.entity.newoa.UploadFile;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.KeyValueResponse;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;
import com.melnono.oa.manage.entity.response.RelatedOrderDataResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder1;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaInsertViewGroupViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampAddButtonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.TqSelectItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.TqSelectViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.BranchSchoolListActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply.NewOaSingleAndMultipleSelectActivity;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.utils.TextWatcherUtilsForObject;
import com.wb.baselib.view.NCommontPopw;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * tq系统安装/停用申请
 **/

public class TqApplyAdapter  extends BaseApprovalAdapter {
    /**
     * Ordered view-type numbers, one per adapter position. It is rebuilt by createTypeList and
     * read by getItemViewType and getItemCount.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Maps the adapter position of a type-3 row to the index of its node in approveNodes. The map
     * is needed because nodes with a null name get no row, so positions and node indexes drift
     * apart.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    //审批流程
    public List<ApproveNodes> approveNodes;
    /**
     * Source of approveNodes, set by setCommon01Response. createTypeList adds approval rows only
     * while this is non-null.
     */
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    /**
     * Created lazily on the first bind of the attachment row and kept for the adapter's life.
     * getCommitData reads the picked picture paths from it.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
    //对接人
    public TqSelectItemViewHolder currentTqSelectItemViewHolder ;
    /**
     * First row created in the install group (tag 1) and in the other group (tag 2). The
     * saved-details prefill in onBindViewHolder writes the first saved detail into one of these.
     */
    private TqSelectItemViewHolder fristTqSelectItemViewHolder, fristTqSelectItemViewHolder1;
    private RelatedOrderDataResponse.RelatedOrderData relatedOrderData;
    //明细
    private boolean isFristUserDetails = true, isFristUserDetails1 = true;
    /**
     * Reason editor (type 109) and remark editor (type 83), kept so getCommitData can read their
     * text. getCommitData dereferences the reason holder directly, so that row must have been
     * bound before submitting.
     */
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder1;
    private NewOaComputerApplyReasonViewHolder1 newOaComputerApplyReasonViewHolder2;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    private String status="";
    /**
     * Guards the one-time seeding of the picture adapter with the previous application's files.
     */
    private boolean isHaveUseOldPic = true;
    private SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Container holders of the two detail groups, captured at each group's first bind. The add
     * buttons, the copy icon and the prefill add rows to them, and getCommitData walks the
     * children of the one matching whitchBeSelect.
     */
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForUseDetail, newOaInsertViewGroupViewHolderForUseDetail1;
    /**
     * Supplies the default fx_tv value for each new detail row. It is read only when a row is
     * built, so it must be set before rows are created to take effect.
     */
    private UserInfoDto userInfoDto;
    /**
     * Last list passed to setCurrentFbData; setValuesFromSelect indexes into it with the chosen
     * position.
     */
    private List<NewOaFirstLevelDepartmentEntity> currentNewOaFirstLevelDepartmentEntity;
    /**
     * When this is 1 or 2, the header and number rows hide their status image; any other value,
     * including the default 0, shows it.
     */
    private int orderStatus;
    /**
     * Previous application used for prefill. Its apply.type, apply.reason, apply.bz and details
     * fields are set to null after use, so each is applied only once.
     */
    private Common01Response common01Response;
    /**
     * Holds the delete confirmation so its confirm listener can dismiss it; each tap on a delete
     * icon replaces it.
     */
    private NCommontPopw sureBackPopw;
    private TqSelectViewHolder tqSelectViewHolder;
    private List<KeyValueResponse.KeyValueData> keyValueData = new ArrayList<>();
    /**
     * The constructor's context, kept so the delete confirmation can cast it to Activity.
     */
    private Context mContext ;
    //select 选择类别
    public int clickType = -1, whitchBeSelect = -1;
    /**
     * Overwritten by setCurrentFxData with the chosen node name. The fx_tv click handler declares
     * a local of the same name and does not use this field.
     */
    public String selectedBranchSchoolName = "";

    /**
     * The first createTypeList runs with whitchBeSelect at -1 and no approval data, giving six
     * rows: types 0, 23, 108, 109, 84 and 83.
     */
    public TqApplyAdapter(Context context) {
        super(context);
        mContext=context;
        initData();
    }

    public void setKeyValueData(List<KeyValueResponse.KeyValueData> keyValueData) {
        this.keyValueData = keyValueData;
    }

    public void setUserInfoDto(UserInfoDto userInfoDto) {
        this.userInfoDto = userInfoDto;
    }

    /**
     * Applies a chosen node to fx_tv of the current row, but only when a row is current and isDel
     * is null or 1; otherwise, including a null current row, it shows the stopped-school toast.
     * Picking the name already shown changes nothing. Any other name, or an empty fx_tv, writes
     * the name and node id and clears fb_tv and xxzx_tv, since those were picked under the old
     * value. Example: fx_tv shows A and B arrives with isDel 1, so fx_tv shows B and both lower
     * fields are emptied.
     */
    public void setCurrentFxData(NewOaFirstLevelDepartmentEntity noafe) {
        if (currentTqSelectItemViewHolder != null && (noafe.isDel == null || noafe.isDel==1)) {
            //选择的分校未变则不需要清空
            selectedBranchSchoolName = noafe.nodeName;
            if (TextViewUtil.isHaveValueForTextView(currentTqSelectItemViewHolder.fx_tv)) {
                if (!selectedBranchSchoolName.equals(currentTqSelectItemViewHolder.fx_tv.getText().toString())) {
                    //将分校名称回写
                    currentTqSelectItemViewHolder.fx_tv.setText(noafe.nodeName);
                    //将分校id回写
                    currentTqSelectItemViewHolder.fx_tv.setTag(R.id.ehr_xin_id, noafe.node);

                    //清空分部信息校
                    cleanData();
                }
            } else {
                //将分校名称回写
                currentTqSelectItemViewHolder.fx_tv.setText(noafe.nodeName);
                //将分校id回写
                currentTqSelectItemViewHolder.fx_tv.setTag(R.id.ehr_xin_id, noafe.node);
                //清空分部信息校
                cleanData();
            }
        } else {
            ToastAlert.showShortForNewOa("该分校已停用");
        }
    }

    /**
     * Text and the R.id.ehr_xin_id tag are cleared together because getCommitData tests the text
     * but reads the id from the tag.
     */
    private void cleanData() {
        currentTqSelectItemViewHolder.fb_tv.setTag(R.id.ehr_xin_id,null);
        currentTqSelectItemViewHolder.fb_tv.setText(null);
        currentTqSelectItemViewHolder.xxzx_tv.setTag(R.id.ehr_xin_id,null);
        currentTqSelectItemViewHolder.xxzx_tv.setText(null);
    }

    /**
     * Stores the children list for the node posted by a fb_tv or xxzx_tv click, then opens
     * NewOaSingleAndMultipleSelectActivity with one entry per element. The activity is started
     * without a request code; setValuesFromSelect is the setter that applies an index into the
     * stored list.
     */
    public void setCurrentFbData(List<NewOaFirstLevelDepartmentEntity> noafe) {
        //用于后面显示XXzx的参照
        currentNewOaFirstLevelDepartmentEntity = noafe;
        Intent intent = new Intent(context, NewOaSingleAndMultipleSelectActivity.class);
        Bundle bundle = new Bundle();
        NewOaSealCase nosc = new NewOaSealCase();
        nosc.list = new ArrayList<>();
        //用于选择分部信息
        String fenbuDataId="";
        // The id already on the field being picked (fb_tv for clickType 1, xxzx_tv for 2) is
        // turned into a string so it can be compared with valuekey. Example: fb_tv tagged 42 and
        // list ids 40 and 42, so the second entry opens preselected.
        if (clickType == 1) {
            if(currentTqSelectItemViewHolder.fb_tv.getTag(R.id.ehr_xin_id)!=null){
                fenbuDataId=currentTqSelectItemViewHolder.fb_tv.getTag(R.id.ehr_xin_id)+"";
            }
        } else if (clickType == 2) {
            if(currentTqSelectItemViewHolder.xxzx_tv.getTag(R.id.ehr_xin_id)!=null){
                fenbuDataId=currentTqSelectItemViewHolder.xxzx_tv.getTag(R.id.ehr_xin_id)+"";
            }
        }
        for (NewOaFirstLevelDepartmentEntity noafe1 : noafe) {
            NewOaSealCase.NewOaSealCaseEntity nosce = new NewOaSealCase.NewOaSealCaseEntity();
            nosce.valuekey=noafe1.id+"";
            if (fenbuDataId.equals(nosce.valuekey)) {
                nosce.isSelect = true;
            }
            nosce.valueshow = noafe1.name;
            nosc.list.add(nosce);
        }
        bundle.putSerializable("newOaSealCase", nosc);

        intent.putExtras(bundle);
        intent.putExtra("whitchBeSelected", 0);
        intent.putExtra("needValue", true);
        // The title extra follows clickType; with any other clickType no title is passed.
        if (clickType == 1) {
            intent.putExtra("title", "分部");
        } else if (clickType == 2) {
            intent.putExtra("title", "分校");
        }
        ((AppCompatActivity) context).startActivity(intent);
    }

    /**
     * Writes the element at whichSelected, from the list last given to setCurrentFbData, into
     * fb_tv (clickType 1) or xxzx_tv (clickType 2), with the name as text and the id as tag.
     * whichSelected must be a valid index into that list, and other clickType values do nothing.
     * Unlike setCurrentFxData, picking fb_tv here does not clear xxzx_tv.
     */
    public void setValuesFromSelect(int whichSelected){
        if(clickType==1){
            //分部信息
            NewOaFirstLevelDepartmentEntity ofa= currentNewOaFirstLevelDepartmentEntity.get(whichSelected);
            currentTqSelectItemViewHolder.fb_tv.setText(ofa.name);
            currentTqSelectItemViewHolder.fb_tv.setTag(R.id.ehr_xin_id,ofa.id);
        }else if(clickType==2){
            NewOaFirstLevelDepartmentEntity ofa= currentNewOaFirstLevelDepartmentEntity.get(whichSelected);
            currentTqSelectItemViewHolder.xxzx_tv.setText(ofa.name);
            currentTqSelectItemViewHolder.xxzx_tv.setTag(R.id.ehr_xin_id,ofa.id);
        }
    }

    /**
     * Builds the counter label "length/total" and colors just the length digits, using one color
     * for empty text and another otherwise. The length starts the string, so indexOf finds it at 0
     * and the span covers exactly its digits. Example: 12-character text with total 200 gives
     * "12/200", spanned from 0 to 2.
     */
    private SpannableStringBuilder viewSize(String text, int totalSize) {
        String actuallyText = String.valueOf(text.length());
        String completeTip =  actuallyText+ "/" + String.valueOf(totalSize);
        int actuallyEnd = completeTip.indexOf(actuallyText);
        int allEnd = actuallyEnd + String.valueOf(actuallyText).length();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(completeTip);
        if (text.length() == 0) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC1C2C5")), actuallyEnd, allEnd,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4A88FB")), actuallyEnd, allEnd,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Loads a previous application for prefill. An apply.type of "1" or "2" sets whitchBeSelect
     * and marks picker item 0 or 1, because the picker index is zero-based while whitchBeSelect is
     * 1-based. The type is then nulled so a later call does not repeat it, and any other value
     * leaves the selection alone. Since setSelected is called on tqSelectViewHolder, a type value
     * needs the picker row to have been bound already. It then takes the approval data, rebuilds
     * typeList so the matching detail group and node rows appear, and refreshes.
     */
    public void setCommon01Response(Common01Response commonProcessResponse) {
        this.common01Response = commonProcessResponse;
        if(commonProcessResponse != null){
            if(commonProcessResponse.apply != null){
                if(commonProcessResponse.apply.type != null){

                    String type = commonProcessResponse.apply.type;
                    switch (type) {
                        case "1":
                            whitchBeSelect = 1;
                            tqSelectViewHolder.setSelected(0,true);
                            break;
                        case "2":
                            whitchBeSelect = 2;
                            tqSelectViewHolder.setSelected(1,true);
                            break;
                    }
                    commonProcessResponse.apply.type = null;
                }
            }
        }
        applyDetailRespDto = commonProcessResponse != null ? commonProcessResponse.applyDetailRespDto : null;
        initData();
        notifyDataSetChanged();
    }

    /**
     * Turns a staff pick into a User and shows it on the current row. The person_ll tag set by
     * setNameAndPic is what getCommitData submits as the row's contact.
     */
    public void setJsrInfo(FollowDataResponse.FollowDataItem fdi) {
        User user = new User();
        user.userAvatar = fdi.avatar;
        user.userName = fdi.name;
        user.userId = fdi.userId;
        user.staffNo = fdi.staffNo;
        user.userMobile = fdi.mobile;
        setNameAndPic(currentTqSelectItemViewHolder, user);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private void initData() {
        createTypeList();
    }

    //返回pic
    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * The type numbers are those added by createTypeList. Types 38 and 110 share the container
     * layout, and 33 and 111 share the add-button layout; the root-view tag (1 or 2) set here
     * tells onBindViewHolder which detail group a holder serves. An unlisted type returns null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        View rootView = null;
        switch (viewType) {
            case 0:
                //创建头部
                rootView = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                baseViewHolder = new ApproveHeadViewHolder(rootView);
                break;
            case 23:
                rootView = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                baseViewHolder = new NewOaNumTypeViewHolder(rootView);
                break;
            case 3:
                rootView = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                baseViewHolder = new ApproveNodeViewHolder(rootView);
                break;
            case 108:
                rootView = LayoutInflater.from(context).inflate(R.layout.tq_select_item, parent, false);
                baseViewHolder = new TqSelectViewHolder(rootView);
                break;
            case 109:
                rootView = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                baseViewHolder = new NewOaComputerApplyReasonViewHolder(rootView);
                break;
            case 33:
                rootView = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                baseViewHolder = new NewOaStampAddButtonViewHolder(rootView);
                ((NewOaStampAddButtonViewHolder) baseViewHolder).getRootView().setTag(1);
                break;
            case 38:
                rootView = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                baseViewHolder = new NewOaInsertViewGroupViewHolder(rootView);
                ((NewOaInsertViewGroupViewHolder) baseViewHolder).getRootView().setTag(1);
                break;
            case 110:
                rootView = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                baseViewHolder = new NewOaInsertViewGroupViewHolder(rootView);
                ((NewOaInsertViewGroupViewHolder) baseViewHolder).getRootView().setTag(2);
                break;
            case 111:
                rootView = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                baseViewHolder = new NewOaStampAddButtonViewHolder(rootView);
                ((NewOaStampAddButtonViewHolder) baseViewHolder).getRootView().setTag(2);
                break;
            case 83:
                rootView = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                baseViewHolder = new NewOaComputerApplyReasonViewHolder1(rootView);
                break;
            case 84:
                rootView = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                baseViewHolder = new NewOaUpDateFileViewHolder(rootView);
                break;
        }
        return baseViewHolder;
    }

    /**
     * Dispatches on holder class. Several branches store the holder in a field, because
     * getCommitData, setCommon01Response and the row builders later reach those views through the
     * fields rather than through the adapter.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        if (holder instanceof ApproveHeadViewHolder) {
            //处理头部
            ApproveHeadViewHolder headHolder = (ApproveHeadViewHolder) holder;
            headHolder.statusTv.setVisibility(View.GONE);
            // The header always shows the logged-in user from BeanManager, and tapping it opens
            // that user's profile by userId.
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, headHolder.circleImageView);
            headHolder.userNameTv.setText(user.userName);
            headHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem fdt = new FollowDataResponse.FollowDataItem();
                    fdt.userId = user.userId;
                    intent.putExtra("personInfo", fdt);
                    context.startActivity(intent);
                }
            });
            if (2 != orderStatus && 1 != orderStatus) {
                headHolder.statusUpIv.setVisibility(View.VISIBLE);
                //待处理
                headHolder.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            } else {
                headHolder.statusUpIv.setVisibility(View.GONE);
            }

        }  else if (holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("TQ呼叫系统安装/停用申请");
            // The NullPointerException catch covers a null common01Response or application. In
            // that case the number stays empty, while the status image, made visible just before,
            // stays shown.
            try {
                if (2 != orderStatus && 1 != orderStatus) {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
                } else {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                }
            } catch (NullPointerException e) {

            }
        }  else if (holder instanceof TqSelectViewHolder) {
             // Kept so setCommon01Response can mark the saved type on the picker.
             tqSelectViewHolder = (TqSelectViewHolder) holder;
            tqSelectViewHolder.setSelectClickListener(new TqSelectViewHolder.SelectClickListener() {
                @Override
                public void clickItem(int position) {
                    // Click positions here are 1 and 2. Any other position keeps whitchBeSelect
                    // but still rebuilds and refreshes. Rebuilding adds types 38 and 33 for 1, or
                    // 110 and 111 for 2, so changing the type swaps which detail group is listed.
                    switch (position) {
                        case 1:
                            whitchBeSelect=1;
                            break;
                        case 2:
                            whitchBeSelect=2;
                            break;
                    }
                    createTypeList();
                    notifyDataSetChanged();
                }
            });

        }else if (holder instanceof NewOaInsertViewGroupViewHolder) {
            NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder = (NewOaInsertViewGroupViewHolder) holder;
            // The tag set in onCreateViewHolder picks the group: 1 is the install group and 2 is
            // the other one.
            int whichClick = (int) newOaInsertViewGroupViewHolder.getRootView().getTag();
            switch (whichClick){
                case 1:
                   if(isFristUserDetails){
                       isFristUserDetails = false;
                       newOaInsertViewGroupViewHolder.isNeedSetTitle=true;
                       newOaInsertViewGroupViewHolder.titleName="安装明细";
                       newOaInsertViewGroupViewHolderForUseDetail = newOaInsertViewGroupViewHolder;
                       fristTqSelectItemViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolder,true,null);
                       fristTqSelectItemViewHolder.itemTitle.setText("安装明细");
                   }
                    break;
                case 2:
                    if(isFristUserDetails1){
                        isFristUserDetails1 = false;
                        newOaInsertViewGroupViewHolder.isNeedSetTitle=true;
                        newOaInsertViewGroupViewHolder.titleName="停用明细";
                        newOaInsertViewGroupViewHolderForUseDetail1 = newOaInsertViewGroupViewHolder;
                        fristTqSelectItemViewHolder1 = initViewForUseDetails(newOaInsertViewGroupViewHolder,true,null);
                        fristTqSelectItemViewHolder1.itemTitle.setText("停用明细");
                    }
                    break;
            }

            // Prefills the saved details once. The first detail fills the first row of the group
            // matching whitchBeSelect (1 for the install group, any other value for the other
            // group), and each further detail gets a new row there. Nulling details afterwards
            // stops later binds from adding the rows again. Example: three saved details with
            // whitchBeSelect 2 fill the group's first row and add two more rows.
            if (common01Response != null) {
                if (common01Response.details != null) {
                    boolean isFrist = true;
                   for (NewOaCommon01ApplyRequest.Detail detailList : common01Response.details) {
                      if (isFrist) {
                          if(whitchBeSelect==1){
                              setItemData(fristTqSelectItemViewHolder,detailList);
                          }else{
                              setItemData(fristTqSelectItemViewHolder1,detailList);
                          }
                          isFrist =false;
                      }else {
                          TqSelectItemViewHolder tsivh ;
                          if (whitchBeSelect == 1) {
                              tsivh= initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail,true,null);
                          }else{
                              tsivh= initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail1,true,null);
                          }
                          setItemData(tsivh,detailList);
                      }
                   }
                    common01Response.details = null;
                }

            }
        } else if (holder instanceof NewOaStampAddButtonViewHolder) {
            NewOaStampAddButtonViewHolder newOaStampAddButtonViewHolder = (NewOaStampAddButtonViewHolder) holder;
            // Each add button builds a new row through initViewForUseDetails in the container
            // captured at its group's first bind: tag 1 uses the install group and tag 2 the other
            // one.
            final int whichAdd = (int) newOaStampAddButtonViewHolder.getRootView().getTag();
            switch (whichAdd){
                case 1:
                    newOaStampAddButtonViewHolder.commentTv.setText("添加安装明细");
                    newOaStampAddButtonViewHolder.addUseDetails.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail,true,null);
                        }
                    });
                    break;
                case 2:
                    newOaStampAddButtonViewHolder.commentTv.setText("添加停用明细");
                    newOaStampAddButtonViewHolder.addUseDetails.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail1,true,null);
                        }
                    });
                    break;
            }
        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            // The reason field is capped at 200 characters and its counter is redrawn on each
            // edit. If the field already holds text when bound, the counter shows that length at
            // once instead of "0/200".
            newOaComputerApplyReasonViewHolder1 = (NewOaComputerApplyReasonViewHolder) holder;
            newOaComputerApplyReasonViewHolder1.topHighView.setVisibility(View.VISIBLE);
            newOaComputerApplyReasonViewHolder1.reasonTitleTv.setText("申请原因");
            newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setHint("请输入");
            newOaComputerApplyReasonViewHolder1.reasonAmountTv.setText("0/200");
            if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt)) {
                newOaComputerApplyReasonViewHolder1.reasonAmountTv.setText(viewSize(EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt).value, 200));
            }
            newOaComputerApplyReasonViewHolder1.lineView.setVisibility(View.GONE);
            newOaComputerApplyReasonViewHolder1.redstarTv.setVisibility(View.VISIBLE);
            newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});//最大输入长度
            TextWatcherUtilsForObject textWatcherUtilsForObject = new TextWatcherUtilsForObject();
            textWatcherUtilsForObject.setListener(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder span, String text) {
                    newOaComputerApplyReasonViewHolder1.reasonAmountTv.setText(span);
                }
            });
            // The saved reason is applied after one second on a Handler bound to the current
            // thread's looper. It is then nulled so a later bind does not overwrite what the user
            // typed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (common01Response != null) {
                        if (common01Response.apply != null) {
                            if(common01Response.apply.reason != null){
                                newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setText(common01Response.apply.reason);
                                newOaComputerApplyReasonViewHolder1.reasonAmountTv.setText(viewSize(common01Response.apply.reason,200));
                                common01Response.apply.reason = null;
                            }
                        }
                    }
                }
            }, 1000);

        } else if (holder instanceof NewOaComputerApplyReasonViewHolder1) {
                // The remark field has the same 200-character setup as the reason but is optional:
                // the red star is hidden and the top spacer is gone. The saved bz is applied after
                // 300 ms and then nulled.
                newOaComputerApplyReasonViewHolder2 = (NewOaComputerApplyReasonViewHolder1) holder;
            newOaComputerApplyReasonViewHolder2.topHighView.setVisibility(View.GONE);
            newOaComputerApplyReasonViewHolder2.reasonTitleTv.setText("备注");
            newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setHint("请输入");
            newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText("0/200");

            if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
                newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(viewSize(EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt).value, 200));
            }
            newOaComputerApplyReasonViewHolder2.lineView.setVisibility(View.VISIBLE);
            newOaComputerApplyReasonViewHolder2.redstarTv.setVisibility(View.GONE);
            newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});//最大输入长度
            TextWatcherUtilsForObject textWatcherUtilsForObject = new TextWatcherUtilsForObject();
            textWatcherUtilsForObject.setListener(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder span, String text) {
                    newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(span);
                }
            });
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (common01Response != null) {
                        if (common01Response.apply != null) {
                            if(common01Response.apply.bz != null){
                                newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setText(common01Response.apply.bz);
                                newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(viewSize(common01Response.apply.bz,200));
                                common01Response.apply.bz = null;
                            }
                        }
                    }
                }
            }, 300);
        }  else if (holder instanceof NewOaUpDateFileViewHolder) {
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("附件");
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");

            // The picture adapter and its four-column grid are attached only when the adapter does
            // not yet exist, so the picked pictures live in the stored adapter across binds.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(gridLayoutManager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }

            // Files of the saved application become UploadFile entries holding only the url and
            // are handed to the picture adapter once, guarded by isHaveUseOldPic.
            if (common01Response != null) {
                if(common01Response.apply != null){
                    if (common01Response.apply.fileList != null && isHaveUseOldPic) {
                        isHaveUseOldPic = false;
                        List<UploadFile> urlList = new ArrayList<>();
                        for (NewOaEngravingStampReApply.PicInfo picInfo : common01Response.apply.fileList) {
                            UploadFile uploadFile = new UploadFile();
                            uploadFile.url = picInfo.url;
                            urlList.add(uploadFile);
                        }
                        newOaComputerAddPicAdapter.setPicPathList(urlList);
                    }

                }
            }


        } else if (holder instanceof ApproveNodeViewHolder) {
            //处理业务节点
            if (approveNodes != null) {
                // Converts the adapter position into the node index. Example: eight fixed rows,
                // then nodes named, unnamed, named, so positions 8 and 9 map to indexes 0 and 2.
                int realyP = nodesMap.get(position);
                ApproveNodeViewHolder nodeViewHolder = (ApproveNodeViewHolder) holder;
                nodeViewHolder.approvalSuggestTv.setText("");
                nodeViewHolder.nodeTimeTv.setText("");
                ApproveNodes approveNode = approveNodes.get(realyP);
                ApplyDetailCellEntity.ApproveNodeEntity node = new ApplyDetailCellEntity.ApproveNodeEntity();
                //名称（失败、成功等）
                node.statusEnum = new ConstantEntity();
                node.statusEnum.desc = approveNode.taskStatusStr;
                // createTime stays unset when the node has no endTime.
                if (approveNode.endTime != null) {
                    node.createTime = approveNode.endTime;
                }
                node.staffs = approveNode.staffList;
                //审批备注
                node.remark = approveNode.comment;
                // Passes the node index and the full node count, unnamed nodes included, to the
                // base adapter's node drawing routine.
                operateOrganizationNodeForNewOa(nodeViewHolder, node, realyP, approveNodes.size());
            }

        }
    }

    /**
     * Fills one detail row from a saved detail. Each id goes through Long.parseLong because the
     * submit code casts the R.id.ehr_xin_id tags back to Long, so a present name needs its id to
     * be a numeric string. The contact always goes through setNameAndPic, even when the detail
     * carries no user fields, which sets the person_ll tag that getCommitData checks.
     */
    private void setItemData(TqSelectItemViewHolder tqSelectItemViewHolder, NewOaCommon01ApplyRequest.Detail detailList) {
        if (detailList.schoolName != null) {
            tqSelectItemViewHolder.fx_tv.setText(detailList.schoolName );
            tqSelectItemViewHolder.fx_tv.setTag(R.id.ehr_xin_id,Long.parseLong(detailList.schoolId));
        }
        if(detailList.branchName != null){
            tqSelectItemViewHolder.fb_tv.setText(detailList.branchName + "");
            tqSelectItemViewHolder.fb_tv.setTag(R.id.ehr_xin_id,Long.parseLong(detailList.branchId));
        }
        if(detailList.centerName != null){
            tqSelectItemViewHolder.xxzx_tv.setText(detailList.centerName + "");
            tqSelectItemViewHolder.xxzx_tv.setTag(R.id.ehr_xin_id,Long.parseLong(detailList.centerId));
        }
        if(detailList.num != null){
            tqSelectItemViewHolder.sl_et.setText(detailList.num + "");
        }
        if(detailList.address != null){
            tqSelectItemViewHolder.dd_et.setText(detailList.address + "");
        }
        if(detailList.bz != null){
            tqSelectItemViewHolder.remark_et.setText(detailList.bz + "");
        }

        User user = new User();
        user.userAvatar = detailList.userPhoto;
        user.userName = detailList.userName;
        user.userId = detailList.userId;
        user.staffNo = detailList.userCode;
        user.userMobile = detailList.userPhone;
        setNameAndPic(tqSelectItemViewHolder,user);
    }

    /**
     * The layout is inflated without a parent, so its root has no layout params of its own.
     * Match-width, wrap-height params are set here before the row goes into a container.
     */
    private TqSelectItemViewHolder getTqSelectItemViewHolder(){
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.tq_detail_item, null);
        view.setLayoutParams(params);
        return new TqSelectItemViewHolder(view);
    }

    //创建明细项 R.layout.tq_detail_item，插入或复制到明细列表中
    private TqSelectItemViewHolder initViewForUseDetails(final NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, final boolean isInsertView, ImageView copyIv){
        // Builds one detail row and wires its pickers. With isInsertView true the view goes to the
        // group's insertView; with false it goes to copyView along with copyIv, the icon that was
        // pressed. Each clickable part carries the row holder as a tag so the listeners know which
        // row fired, and the holder is returned so callers can fill it.
        final TqSelectItemViewHolder tqSelectItemViewHolder = getTqSelectItemViewHolder();
        tqSelectItemViewHolder.itemTitle.setVisibility(View.VISIBLE);
        tqSelectItemViewHolder.deleteIv.setVisibility(View.INVISIBLE);
        // The address label is chosen from whitchBeSelect when the row is built: 1 gives the
        // shipping-address label and any other value the detail-address label. Rows already built
        // keep their label.
        if (whitchBeSelect == 1) {
            tqSelectItemViewHolder.address_tv.setText("收货地址");
        }else{
            tqSelectItemViewHolder.address_tv.setText("详细地址");
        }
        // The row remark is capped at 50 characters by the filter below, and its counter is
        // redrawn through TextWatcherUtils.
        TextWatcherUtils.setListener(tqSelectItemViewHolder.remark_et, 50, new TextWatcherUtils.ITextWatcherListener() {
            @Override
            public void listenerEdit(SpannableStringBuilder span, String text) {
                tqSelectItemViewHolder.reason_wordaccount_tv.setText(span);
            }
        });
        tqSelectItemViewHolder.remark_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});//最大输入长度


        // Tapping select_sqr_rl records this row as current and opens the single-choice staff
        // picker with request code 1; setJsrInfo writes into the row recorded here.
        tqSelectItemViewHolder.select_sqr_rl.setTag(R.id.tag_object, tqSelectItemViewHolder);
        tqSelectItemViewHolder.select_sqr_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTqSelectItemViewHolder = (TqSelectItemViewHolder) v.getTag(R.id.tag_object);
                Intent intent = new Intent(context, NewSelectStaffActivity.class);
                intent.putExtra("head_title", "选择对接人");
                intent.putExtra("hideName", true);
                intent.putExtra("is_multiple_choice", false);
                ((BaseActivity) context).startActivityForResult(intent, 1);
            }
        });

        // fx_tv carries two tags. The untyped one holds the row holder for the click listener, and
        // R.id.ehr_xin_id holds the selected id as a Long.
        tqSelectItemViewHolder.fx_tv.setTag(tqSelectItemViewHolder);
        if (userInfoDto != null) {
            try {
                // The default school comes from userInfoDto. The id must be a numeric string; a
                // parse exception is swallowed and the name is then not shown.
                tqSelectItemViewHolder.fx_tv.setTag(R.id.ehr_xin_id,Long.parseLong(userInfoDto.firstDeptId));
                tqSelectItemViewHolder.fx_tv.setText(userInfoDto.firstDeptName);
            } catch (Exception e) {
            }
        }

        // Passes the shown name, when there is one, so the list screen can mark it.
        // setCurrentFxData writes into the row recorded here.
        tqSelectItemViewHolder.fx_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTqSelectItemViewHolder = (TqSelectItemViewHolder) v.getTag();
                String selectedBranchSchoolName = ((TextView) v).getText().toString();
                Intent intent = new Intent(context, BranchSchoolListActivity.class);
                intent.putExtra("whitchBeSelected", 2);
                if (!"".equals(selectedBranchSchoolName)) {
                    intent.putExtra("needValue", true);
                    intent.putExtra("selectedBranchSchoolName", selectedBranchSchoolName);
                }
                intent.putExtra("isSchool", true);
                context.startActivity(intent);
            }
        });
        tqSelectItemViewHolder.fb_tv.setTag(tqSelectItemViewHolder);
        // fb_tv can be picked only once fx_tv has text. The click sets clickType to 1 and posts
        // the fx_tv id on EventBus under "GET_FENBU_DATA"; setCurrentFbData is the setter that
        // takes a children list.
        tqSelectItemViewHolder.fb_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TqSelectItemViewHolder tuwh = (TqSelectItemViewHolder) v.getTag();
                currentTqSelectItemViewHolder = tuwh;
                boolean isChoose = TextViewUtil.isHaveValueForTextView(tuwh.fx_tv);
                if (isChoose) {
                    clickType =1;
                    // The cast to long assumes fx_tv's id tag is set whenever it has text.
                    long parentNodeId = (Long) tuwh.fx_tv.getTag(R.id.ehr_xin_id);
                    EventBus.getDefault().post(new EventBusEntity("GET_FENBU_DATA", parentNodeId));
                }else{
                    ToastAlert.showShortForNewOa("请先选择分校");
                }
            }
        });
        tqSelectItemViewHolder.xxzx_tv.setTag(tqSelectItemViewHolder);
        // The same chain one level down: xxzx_tv needs fb_tv to have text, sets clickType to 2 and
        // posts the fb_tv id.
        tqSelectItemViewHolder.xxzx_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TqSelectItemViewHolder tuwh = (TqSelectItemViewHolder) v.getTag();
                currentTqSelectItemViewHolder = tuwh;
                boolean isChoose = TextViewUtil.isHaveValueForTextView(tuwh.fb_tv);
                if (isChoose) {
                    clickType = 2;
                    long parentNodeId = (Long) tuwh.fb_tv.getTag(R.id.ehr_xin_id);
                    EventBus.getDefault().post(new EventBusEntity("GET_FENBU_DATA", parentNodeId));
                } else {
                    ToastAlert.showShortForNewOa("请先选择分部");
                }

            }
        });
        tqSelectItemViewHolder.sqr_select_iv.setTag(R.id.tag_object, tqSelectItemViewHolder);
        // Toggles the row contact between the logged-in user and none. A missing tag_boolean
        // counts as false, so the first tap fills in the current user, and the flag is flipped
        // afterwards. setNameAndPic and cancelNameAndPic write the same flag, so it stays in step
        // when the contact changes another way.
        tqSelectItemViewHolder.sqr_select_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean isSelect = (Boolean) v.getTag(R.id.tag_boolean);
                TqSelectItemViewHolder uwh =
                        (TqSelectItemViewHolder) v.getTag(R.id.tag_object);
                if (isSelect == null) {
                    isSelect = false;
                }
                if (isSelect) {
                    cancelNameAndPic(uwh);
                } else {
                    setNameAndPic(uwh,BeanManager.getInstance().getUserInfo() );
                }
                v.setTag(R.id.tag_boolean, !isSelect);
            }
        });
        // Copy builds a new row through copyView next to the pressed icon. It copies every filled
        // field, ids included, from the row stored in the icon's tag_object; the contact is copied
        // if set and cleared otherwise.
        tqSelectItemViewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TqSelectItemViewHolder tuwh = initViewForUseDetails(newOaInsertViewGroupViewHolder,false,(ImageView)v);
                TqSelectItemViewHolder oldtuwh = (TqSelectItemViewHolder)v.getTag(R.id.tag_object);
                if (TextViewUtil.isHaveValueForTextView(oldtuwh.fx_tv)) {
                    tuwh.fx_tv.setText(oldtuwh.fx_tv.getText().toString());
                    tuwh.fx_tv.setTag(R.id.ehr_xin_id, oldtuwh.fx_tv.getTag(R.id.ehr_xin_id));
                }
                if (TextViewUtil.isHaveValueForTextView(oldtuwh.fb_tv)){
                    tuwh.fb_tv.setText(oldtuwh.fb_tv.getText().toString());
                    tuwh.fb_tv.setTag(R.id.ehr_xin_id, oldtuwh.fb_tv.getTag(R.id.ehr_xin_id));
                }
                if (TextViewUtil.isHaveValueForTextView(oldtuwh.xxzx_tv)){
                    tuwh.xxzx_tv.setText(oldtuwh.xxzx_tv.getText().toString());
                    tuwh.xxzx_tv.setTag(R.id.ehr_xin_id, oldtuwh.xxzx_tv.getTag(R.id.ehr_xin_id));
                }
                if (EditTextUtils.isHaveValueForEditText(oldtuwh.sl_et)) {
                    tuwh.sl_et.setText(oldtuwh.sl_et.getEditableText().toString());
                }
                if (EditTextUtils.isHaveValueForEditText(oldtuwh.dd_et)) {
                    tuwh.dd_et.setText(oldtuwh.dd_et.getEditableText().toString());
                }
                if (EditTextUtils.isHaveValueForEditText(oldtuwh.remark_et)) {
                    tuwh.remark_et.setText(oldtuwh.remark_et.getEditableText().toString());
                }
                User user = (User) oldtuwh.person_ll.getTag();
                if (user != null) {
                    setNameAndPic(tuwh, user);
                } else {
                    cancelNameAndPic(tuwh);
                }

            }
        });

        // Delete asks for confirmation first. On confirm it removes the row view stored in
        // deleteIv's tag from this row's group.
        tqSelectItemViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                sureBackPopw = new NCommontPopw((Activity) mContext, "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View removeV = (View) v1.getTag();
                        newOaInsertViewGroupViewHolder.removeView(removeV);
                        sureBackPopw.myDismiss();
                    }
                });

            }
        });
        // These tags are read later by the delete and copy listeners wired above.
        View viwForNewOa = tqSelectItemViewHolder.getViewForNewOa();
        tqSelectItemViewHolder.deleteIv.setTag(viwForNewOa);
        tqSelectItemViewHolder.copyIv.setTag(R.id.tag_object, tqSelectItemViewHolder);
         if (isInsertView) {
            newOaInsertViewGroupViewHolder.insertView(viwForNewOa);
        } else {
            newOaInsertViewGroupViewHolder.copyView(copyIv, viwForNewOa);
        }
        return tqSelectItemViewHolder;
    }

    /**
     * Clears the contact: hides person_ll and nulls its tag, which getCommitData and copy check,
     * and turns the self-select flag off.
     */
    public void cancelNameAndPic(TqSelectItemViewHolder tuwh) {
        tuwh.jsr_select_tv.setHint("请选择");
        tuwh.person_ll.setVisibility(View.GONE);
        tuwh.sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
        tuwh.sqr_select_iv.setTag(R.id.tag_boolean, false);
        tuwh.shrdh_tv.setText("");
        tuwh.person_ll.setTag(null);
    }

    /**
     * Shows a contact on a row and stores the User in person_ll's tag for submit and copy.
     */
    public void setNameAndPic(TqSelectItemViewHolder tuwh, User user) {
        tuwh.jsr_select_tv.setHint("");
        tuwh.person_ll.setVisibility(View.VISIBLE);
        GlideUtils.setNetImage(context, user.userAvatar, tuwh.pic_civ);
        tuwh.select_sqr_tv.setText(user.userName);
        // The self-select icon turns on only when this user's id equals the logged-in user's, so
        // picking oneself through the staff screen lights it too.
        if (BeanManager.getInstance().getUserInfo().userId != user.userId) {
            tuwh.sqr_select_iv.setTag(R.id.tag_boolean, false);
            tuwh.sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
        } else {
            tuwh.sqr_select_iv.setTag(R.id.tag_boolean, true);
            tuwh.sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
        }
        tuwh.shrdh_tv.setText(user.userMobile);
        tuwh.person_ll.setTag(user);
    }

    /**
     * Builds the submit request and stops at the first problem with a toast, returning null, so
     * callers must treat null as nothing to send. Checks run in this order: a type is picked, the
     * reason is present, picture sizes, then each row of the detail group matching whitchBeSelect.
     */
    public NewOaCommon01ApplyRequest getCommitData(){
        NewOaCommon01ApplyRequest noacr = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.Apply apply = new NewOaCommon01ApplyRequest.Apply();
        noacr.apply = apply;
        if (whitchBeSelect == -1) {
            ToastAlert.showShortForNewOa("请选择申请类型");
            return null;
        }
        apply.type = whitchBeSelect+"";

        if (!EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt)) {
            ToastAlert.showShortForNewOa("请输入申请原因");
            return null;
        }

        // Paths come from the picture adapter once the attachment row has been bound; before that
        // they come straight from the saved application's files.
        List<String> picInfoList = new ArrayList<>();
        if (newOaComputerAddPicAdapter != null) {
            picInfoList = newOaComputerAddPicAdapter.getPicInfoList();
        } else if (common01Response != null && common01Response.apply != null && common01Response.apply.fileList != null) {
            for (NewOaEngravingStampReApply.PicInfo picInfo : common01Response.apply.fileList) {
                picInfoList.add(picInfo.url);
            }
        }
        if (picInfoList.size() > 0) {
            List<NewOaEngravingStampReApply.PicInfo> list = new ArrayList<>();
            int yyCount = picInfoList.size() ;
            Map<String, String> oldFileMap = new HashMap<>();
            if(common01Response != null){

                if(common01Response.apply != null){
                    if(common01Response.apply.fileList != null){
                        for (NewOaEngravingStampReApply.PicInfo picInfo : common01Response.apply.fileList) {
                            oldFileMap.put(picInfo.url,picInfo.name);
                        }
                    }
                }

            }
            // A path keeps its saved name when its url matches a saved file; otherwise the name is
            // the last path segment. Example: "/sdcard/DCIM/a.jpg" gives "a.jpg".
            for (String s : picInfoList) {
                NewOaEngravingStampReApply.PicInfo newOaEngravingStampReApply = new NewOaEngravingStampReApply.PicInfo();
                String[] strings = s.split("/");
                if(strings.length >0){
                    if(oldFileMap.get(s) != null){
                        newOaEngravingStampReApply.name = oldFileMap.get(s);
                    }else{
                        newOaEngravingStampReApply.name = strings[strings.length -1];
                    }
                }
                newOaEngravingStampReApply.url = s;
                list.add(newOaEngravingStampReApply);
            }
            //判断图片大小
            List<Integer> errorPicPosition = new ArrayList<>();
            // Paths containing "http" are skipped. The rest are checked as files against
            // 10*1024*1024 = 10,485,760 bytes. The toast lists zero-based indexes joined by "、";
            // for example, oversized pictures at 0 and 2 give "图片0、2超过了10MB".
            for (int i = 0; i < yyCount; i++) {
                String picInfoData = picInfoList.get(i);
                if(!picInfoData.contains("http")){
                    if(FileUtil.isMoreThanManyBits(picInfoData, 10*1024*1024)){
                        errorPicPosition.add(i);
                    }
                }
            }
            int size1 = errorPicPosition.size();
            if(size1 >0){
                String comment = "";
                for (int i = 0; i < size1; i++) {
                    if(i == 0){
                        comment = comment + errorPicPosition.get(i);
                    }else{
                        comment = comment +"、"+errorPicPosition.get(i);
                    }
                }
                ToastAlert.showLong(context,"图片"+comment+"超过了10MB");
                return null;
            }
            if (list.size() > 0) {
                apply.fileList = list;
            }
        }
        // The reason is known to be present from the earlier check. bz stays null when the remark
        // row was never bound or is empty.
        apply.reason = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt).value;
        if (newOaComputerApplyReasonViewHolder2 != null && EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
            apply.bz = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt).value;
        }
        // whitchBeSelect 1 reads the install group and any other value the other group. A group
        // never bound fails with "请输入明细", while a bound group with no rows returns the request
        // with an empty details list.
        NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder=null;
        if (whitchBeSelect == 1) {
            newOaInsertViewGroupViewHolder = newOaInsertViewGroupViewHolderForUseDetail;
        }else{
            newOaInsertViewGroupViewHolder = newOaInsertViewGroupViewHolderForUseDetail1;
        }
        noacr.details = new ArrayList<>();
        //设置安装明细
        if (newOaInsertViewGroupViewHolder != null) {
            LinearLayout insertViewGroup = newOaInsertViewGroupViewHolder.insertViewGroup;
            int childCount = insertViewGroup.getChildCount();
            if (childCount > 0) {
                List<NewOaCommon01ApplyRequest.Detail> list = new ArrayList<>();
                for (int i = 0; i < childCount; i++) {
                        NewOaCommon01ApplyRequest.Detail detailList = new NewOaCommon01ApplyRequest.Detail();
                        // Each child's tag is cast to TqSelectItemViewHolder; a null tag aborts
                        // the submit.
                        Object tag = insertViewGroup.getChildAt(i).getTag();
                        if (tag != null) {
                            TqSelectItemViewHolder tsivh = (TqSelectItemViewHolder) tag;
                            // Each row needs fx_tv, fb_tv, a quantity above 0, an address and a
                            // contact; xxzx_tv and the remark are optional. Row numbers in the
                            // toasts are 1-based, so the third row reports 序号3.
                            if (TextViewUtil.isHaveValueForTextView(tsivh.fx_tv)) {
                                detailList.schoolId = "" + ((Long) tsivh.fx_tv.getTag(R.id.ehr_xin_id)).longValue();
                                detailList.schoolName = tsivh.fx_tv.getText().toString()+"";
                            }else{
                                ToastAlert.showShortForNewOa("安装明细-序号"+(i+1)+"：请选择分校");
                                return null;
                            }

                            if (TextViewUtil.isHaveValueForTextView(tsivh.fb_tv)) {
                                detailList.branchId = "" + ((Long) tsivh.fb_tv.getTag(R.id.ehr_xin_id)).longValue();
                                detailList.branchName = tsivh.fb_tv.getText().toString()+"";
                            }else{
                                ToastAlert.showShortForNewOa("安装明细-序号"+(i+1)+"：请选择分部");
                                return null;
                            }
                            if (TextViewUtil.isHaveValueForTextView(tsivh.xxzx_tv)) {
                                detailList.centerId = "" + ((Long) tsivh.xxzx_tv.getTag(R.id.ehr_xin_id)).longValue();
                                detailList.centerName = tsivh.xxzx_tv.getText().toString()+"";
                            }
                            if (EditTextUtils.isHaveValueForEditText(tsivh.sl_et)) {
                                detailList.num = EditTextUtils.getHaveValueForEditText(tsivh.sl_et).value;
                                    // Integer.parseInt needs sl_et to hold digits, and "0" fails
                                    // the above-zero check.
                                    if(Integer.parseInt(detailList.num)<=0){
                                        ToastAlert.showShortForNewOa("安装明细-序号"+(i+1)+"：座机数量必须>0");
                                        return null;
                                    }
                            }else{
                                ToastAlert.showShortForNewOa("安装明细-序号"+(i+1)+"：请输入座机数量");
                                return null;
                            }
                            if (EditTextUtils.isHaveValueForEditText(tsivh.dd_et)) {
                                detailList.address = EditTextUtils.getHaveValueForEditText(tsivh.dd_et).value;
                            }else{
                                // The message matches the address label chosen for the row type in
                                // initViewForUseDetails.
                                if(whitchBeSelect==1){
                                    ToastAlert.showShortForNewOa("安装明细-序号"+(i+1)+"：请输入收货地址");
                                }else{
                                    ToastAlert.showShortForNewOa("安装明细-序号"+(i+1)+"：请输入详细地址");
                                }
                                return null;
                            }
                            if (tsivh.person_ll.getTag() != null) {
                                User userInfo = (User) tsivh.person_ll.getTag();
                                detailList.userId = userInfo.userId;
                                detailList.userCode = userInfo.staffNo;
                                detailList.userName = userInfo.userName;
                                detailList.userPhoto = userInfo.userAvatar;
                                detailList.userPhone = userInfo.userMobile;
                            }else{
                                ToastAlert.showShortForNewOa("安装明细-序号"+(i+1)+"：请选择对接人");
                                return null;
                            }
                            if (EditTextUtils.isHaveValueForEditText(tsivh.remark_et)) {
                                detailList.bz = EditTextUtils.getHaveValueForEditText(tsivh.remark_et).value;
                            }
                            list.add(detailList);
                        }else{
                            ToastAlert.showShortForNewOa("提交失败");
                            return null;
                        }
                }
                noacr.details = list;
            }
        }else{
            ToastAlert.showShortForNewOa("请输入明细");
            return null;
        }
        return noacr;
    }

    /**
     * Reads the install group's rows the same way getCommitData does, but with no checks. Missing
     * fields stay null, rows with a null tag are skipped, and the other group is never read.
     */
    private List<NewOaCommon01ApplyRequest.Detail> saveData() {
        List<NewOaCommon01ApplyRequest.Detail> list = new ArrayList<>();
        NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder = newOaInsertViewGroupViewHolderForUseDetail;
        //设置安装明细
        if (newOaInsertViewGroupViewHolder != null) {
            LinearLayout insertViewGroup = newOaInsertViewGroupViewHolder.insertViewGroup;
            int childCount = insertViewGroup.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    NewOaCommon01ApplyRequest.Detail detailList = new NewOaCommon01ApplyRequest.Detail();
                    Object tag = insertViewGroup.getChildAt(i).getTag();
                    if (tag != null) {
                        TqSelectItemViewHolder tsivh = (TqSelectItemViewHolder) tag;

                        if (TextViewUtil.isHaveValueForTextView(tsivh.fx_tv)) {
                            detailList.schoolId = "" + ((Long) tsivh.fx_tv.getTag(R.id.ehr_xin_id)).longValue();
                            detailList.schoolName = tsivh.fx_tv.getText().toString() + "";
                        }

                        if (TextViewUtil.isHaveValueForTextView(tsivh.fb_tv)) {
                            detailList.branchId = "" + ((Long) tsivh.fb_tv.getTag(R.id.ehr_xin_id)).longValue();
                            detailList.branchName = tsivh.fb_tv.getText().toString() + "";
                        }
                        if (TextViewUtil.isHaveValueForTextView(tsivh.xxzx_tv)) {
                            detailList.centerId = "" + ((Long) tsivh.xxzx_tv.getTag(R.id.ehr_xin_id)).longValue();
                            detailList.centerName = tsivh.xxzx_tv.getText().toString() + "";
                        }
                        if (EditTextUtils.isHaveValueForEditText(tsivh.sl_et)) {
                            detailList.num = EditTextUtils.getHaveValueForEditText(tsivh.sl_et).value;
                        }

                        if (EditTextUtils.isHaveValueForEditText(tsivh.dd_et)) {
                            detailList.address = EditTextUtils.getHaveValueForEditText(tsivh.dd_et).value;
                        }
                        if (tsivh.person_ll.getTag() != null) {
                            User userInfo = (User) tsivh.person_ll.getTag();
                            detailList.userId = userInfo.userId;
                            detailList.userCode = userInfo.staffNo;
                            detailList.userName = userInfo.userName;
                            detailList.userPhoto = userInfo.userAvatar;
                            detailList.userPhone = userInfo.userMobile;
                        }
                        if (EditTextUtils.isHaveValueForEditText(tsivh.remark_et)) {
                            detailList.bz = EditTextUtils.getHaveValueForEditText(tsivh.remark_et).value;
                        }
                        list.add(detailList);
                    }

                }

            }
        }
        return list;
    }

    /**
     * Rebuilds the type order from scratch. It starts with the fixed header, number, picker and
     * reason rows, then adds the detail container and add button for the chosen type (none while
     * whitchBeSelect is -1), then attachment and remark, then one type 3 per named approval node.
     * nodesMap is only written here, never cleared. Example: whitchBeSelect 1 and nodes A,
     * unnamed, C give [0,23,108,109,38,33,84,83,3,3] with nodesMap {8:0, 9:2}.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);
        typeList.add(108);
        typeList.add(109);
        //明细
        if (whitchBeSelect ==1) {
            typeList.add(38);
            typeList.add(33);
        }else if(whitchBeSelect != -1){
            typeList.add(110);
            typeList.add(111);
        }
        //附件、备注
         typeList.add(84);
         typeList.add(83);
        //带审批流程的需要
        if (applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;
            // approveNodes is taken to be non-null whenever applyDetailRespDto is.
            int appr = approveNodes.size();
            for (int i = 0; i < appr; i++) {
                ApproveNodes approveNodes1 = approveNodes.get(i);
                if (approveNodes1.name != null) {
                    typeList.add(3);
                    nodesMap.put(typeList.size() - 1, i);

                }
            }
        }
    }

    /**
     * Returns the number stored for the position, which is the value onCreateViewHolder switches
     * on.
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
