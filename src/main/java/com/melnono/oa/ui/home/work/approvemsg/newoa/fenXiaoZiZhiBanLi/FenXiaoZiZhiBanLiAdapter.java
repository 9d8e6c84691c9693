/*
 * Builds and reads back a RecyclerView form for a material-request approval: createTypeList
 * decides which rows appear and in what order, onCreateViewHolder inflates one holder per view
 * type, and onBindViewHolder fills each row. Bound holders are kept in fields, so later setters
 * such as setTypeSign, setTypeSign1 and setShouJianRenXinXi, and finally getCommitData, can reach
 * their views. Values from a Common01Response are copied into the views while binding, and the
 * source field is then nulled, so each stored value is applied only once. getCommitData checks the
 * rows in screen order and returns null after a toast at the first failure. setUserInfoDto must
 * come before a non-empty setHasBpRoleEntities, and setEnums before the matter picker is opened.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.fenXiaoZiZhiBanLi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.ConstantEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;
import com.melnono.oa.manage.entity.entity.newoa.UploadFile;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.FenXiaoZiZhiBanLiItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.FenXiaoZiZhiBanLiShouJianRenViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.MuiltInputItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.MuiltInputItemViewHolder1;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaInsertViewGroupViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampAddButtonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply.NewOaSingleAndMultipleSelectActivity;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextWatcherUtilsForObject;
import com.wb.baselib.view.NCommontPopw;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Item count and view types come only from typeList. Each position maps to one view type, and the
 * approval-node rows at the end are resolved through nodesMap.
 */
public class FenXiaoZiZhiBanLiAdapter extends BaseApprovalAdapter {

    private Context mContext;
    /**
     * View type for each adapter position. It is rebuilt by createTypeList, and getItemViewType
     * and getItemCount read it directly.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Approval nodes taken from applyDetailRespDto in createTypeList. Node rows index into this
     * list through nodesMap.
     */
    public List<ApproveNodes> approveNodes;
    /**
     * Cached holder of the matter row (type 39). setTypeSign and getCommitData write to it and
     * read from it, so both need that row to have been bound first.
     */
    private MuiltInputItemViewHolder muiltInputItemViewHolder;
    /**
     * Maps an adapter position to an index in approveNodes. Nodes with a null name get no row, so
     * the index can differ from the position offset.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    /**
     * Container holder that receives every detail row. The add button, the copy buttons and
     * getCommitData all go through it.
     */
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForUseDetail;
    /**
     * Detail row created on the first bind of the container. The first stored list entry is
     * written into it instead of a new row.
     */
    private FenXiaoZiZhiBanLiItemViewHolder fristFenXiaoZiZhiBanLiItemViewHolder;
    /**
     * Ensures the container creates its first detail row only once, even though RecyclerView may
     * bind the container again.
     */
    private boolean isFristUserDetails = true;
    /**
     * Stored by setStatus only; no code in this adapter reads it.
     */
    private String status = "";
    /**
     * Cached recipient row. setShouJianRenXinXi fills it, and getCommitData reads the chosen
     * person from the tag on person_ll.
     */
    private FenXiaoZiZhiBanLiShouJianRenViewHolder fenXiaoZiZhiBanLiShouJianRenViewHolder;
    /**
     * Picture grid adapter. It is created on the first bind of the attachment row and reused
     * afterwards, so the grid keeps its pictures when the row is bound again.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    public UserInfoDto userInfoDto;
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
    private MuiltInputItemViewHolder1 muiltInputItemViewHolder1;
    public List<HasBpRoleResponse.HasBpRoleEntity> hasBpRoleEntities;
    /**
     * Status of the application. The values 1 and 2 hide the status arrows and the flow number,
     * and 3 clears the stored real department code when the department row is bound.
     */
    private int orderStatus;
    /**
     * Lets the previously uploaded files be loaded into the picture grid only once, so later
     * rebinds do not replace what the user added or removed.
     */
    private boolean isHaveUseOldPic = true;
    /**
     * Index into enums of the selected matter; -1 means nothing is chosen yet, and getCommitData
     * rejects that.
     */
    private int typeSign = -1;
    /**
     * Index into hasBpRoleEntities of the selected real department; -1 means none, which
     * getCommitData rejects when the department row is shown.
     */
    private int typeSign1 = -1;
    /**
     * Choices for the matter picker. The picker builds one entry per element, so it must be set
     * before that row is clicked.
     */
    private List<Common01Response.CompanyDocumentsUseEnum> enums;
    /**
     * Confirmation popup for deleting a detail row. The field is reassigned on each delete click
     * so the confirm handler can dismiss the current popup.
     */
    private NCommontPopw sureBackPopw;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;
    private boolean isHaveSetBp = false;
    /**
     * Holder of the remark row. getCommitData reads the optional remark from it.
     */
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;
    /**
     * Stored application data used to prefill rows. Bind code clears each field after use, so
     * after the first full bind it no longer holds those prefill values.
     */
    private Common01Response common01Response;
    /**
     * Detail of the existing application. When present, createTypeList appends one approval-node
     * row per named node.
     */
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;


    public void setUserInfoDto(UserInfoDto userInfoDto) {
        this.userInfoDto = userInfoDto;
    }

    /**
     * Stores the departments the user may apply for, making sure the user's own first department
     * is among them, then rebuilds the rows. With a non-empty list the department row (type 112)
     * is added. With null the list is rebuilt without it. With an empty list nothing is rebuilt.
     */
    public void setHasBpRoleEntities(List<HasBpRoleResponse.HasBpRoleEntity> hasBpRoleEntities, boolean isCreate) {
        this.hasBpRoleEntities = hasBpRoleEntities;
        if (hasBpRoleEntities != null) {
            int size = hasBpRoleEntities.size();
            if (size > 0) {
                HasBpRoleResponse.HasBpRoleEntity hasBpRoleEntity = new HasBpRoleResponse.HasBpRoleEntity();
                // userInfoDto must already be set here; its first department becomes the candidate
                // entry that may be appended.
                hasBpRoleEntity.name = userInfoDto.firstDeptName;
                hasBpRoleEntity.node = userInfoDto.firstDeptId;
                boolean isNeedAdd = false;
                for (int i = 0; i < size; i++) {
                    // Matching is by node id. For example, nodes [A, B] with first department B
                    // leave the list unchanged, while [A] with first department B becomes [A, B].
                    if (hasBpRoleEntities.get(i).node.equals(userInfoDto.firstDeptId)) {
                        isNeedAdd = true;
                        break;
                    }
                }
                // The passed list itself is modified, so the caller's list also gains the entry.
                if (!isNeedAdd) {
                    hasBpRoleEntities.add(hasBpRoleEntity);
                }
                // Rebuilding after the change lets the type-112 row appear, because createTypeList
                // only adds it for a non-empty list.
                createTypeList();
                notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 1000);
                return;
            }
        } else {
            // A null list still rebuilds, so a previously shown department row is removed.
            createTypeList();
            notifyDataSetChanged();
        }
    }

    public void setEnums(List<Common01Response.CompanyDocumentsUseEnum> enums) {
        this.enums = enums;
    }

    /**
     * Takes the application data and its approval detail, then rebuilds the rows so that
     * approval-node rows match applyDetailRespDto.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        this.applyDetailRespDto = common01Response.applyDetailRespDto;
        // Records whether a real department code came with the data. The flag is only written
        // here.
        if (common01Response != null && common01Response.data != null && common01Response.data.realDeptCode != null) {
            isHaveSetBp = true;
        } else {
            isHaveSetBp = false;
        }
        initData();
        notifyDataSetChanged();
    }

    /**
     * Shows the chosen recipient in the cached recipient row, using only the first list element,
     * so the list must not be empty. If that row has not been bound yet, the call has no effect.
     */
    public void setShouJianRenXinXi(List<FollowDataResponse.FollowDataItem> followDataItems) {
        if (fenXiaoZiZhiBanLiShouJianRenViewHolder != null) {
            FollowDataResponse.FollowDataItem followDataItem = followDataItems.get(0);
            fenXiaoZiZhiBanLiShouJianRenViewHolder.person_ll.setVisibility(View.VISIBLE);
            // This tag is the single source of the recipient that getCommitData submits; without
            // it submission stops with a toast.
            fenXiaoZiZhiBanLiShouJianRenViewHolder.person_ll.setTag(followDataItem);
            fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et.setText(followDataItem.mobile);
            // Clearing the hint keeps it from showing next to the selected name.
            fenXiaoZiZhiBanLiShouJianRenViewHolder.jsr_select_tv.setHint("");
            GlideUtils.setNetImage(context, followDataItem.avatar, fenXiaoZiZhiBanLiShouJianRenViewHolder.pic_civ);
            fenXiaoZiZhiBanLiShouJianRenViewHolder.select_sqr_tv.setText(followDataItem.name);
        }
    }

    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Only rebuilds the row types; the binding happens later through notifyDataSetChanged or the
     * first layout.
     */
    private void initData() {
        createTypeList();
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * At construction neither the department list nor the approval detail is set, so the first
     * type list holds the eight fixed rows only.
     */
    public FenXiaoZiZhiBanLiAdapter(Context context) {
        super(context);
        this.mContext = context;
        initData();
    }

    /**
     * Each view type from createTypeList has its own layout and holder. A type not listed leaves
     * the holder null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                baseViewHolder = new ApproveHeadViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                baseViewHolder = new ApproveNodeViewHolder(view);
                break;
            case 23:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                baseViewHolder = new NewOaNumTypeViewHolder(view);
                break;
            case 39: {
                view = LayoutInflater.from(context).inflate(R.layout.muilt_input_item, parent, false);
                baseViewHolder = new MuiltInputItemViewHolder(view);
                break;
            }
            case 40: {
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                baseViewHolder = new NewOaComputerApplyReasonViewHolder(view);
                //备注
                view.setTag(2);
                break;
            }
            case 38: {
                view = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                baseViewHolder = new NewOaInsertViewGroupViewHolder(view);
                break;
            }
            case 33: {
                view = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                baseViewHolder = new NewOaStampAddButtonViewHolder(view);
                break;
            }
            case 49: {
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                baseViewHolder = new NewOaUpDateFileViewHolder(view);
            }

            break;
            case 48: {
                view = LayoutInflater.from(context).inflate(R.layout.fenxiao_zizhi_banli_shoujianren, parent, false);
                baseViewHolder = new FenXiaoZiZhiBanLiShouJianRenViewHolder(view);
            }
            break;
            case 112: {
                view = LayoutInflater.from(context).inflate(R.layout.muilt_input_item1, parent, false);
                baseViewHolder = new MuiltInputItemViewHolder1(view);
            }
            break;
        }
        return baseViewHolder;
    }

    /**
     * Selects a matter by its index into enums and shows its label. The index must be in range and
     * the matter row must already be bound, because the label is written into
     * muiltInputItemViewHolder.
     */
    public void setTypeSign(int typeSign) {
        this.typeSign = typeSign;
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = getNewOaSealCaseEntity(typeSign);
        muiltInputItemViewHolder.select_click_tv.setText(newOaSealCaseEntity.valueshow);
        // Only the option labelled 其他事项 opens the free-text input. Any other choice hides it, and
        // getCommitData then skips the other-text check.
        if ("其他事项".equals(newOaSealCaseEntity.valueshow)) {
            muiltInputItemViewHolder.inputLl.setVisibility(View.VISIBLE);
        } else {
            muiltInputItemViewHolder.inputLl.setVisibility(View.GONE);
        }
    }

    /**
     * Selects a real department by its index into hasBpRoleEntities. The department row must
     * already be bound, because only its label view is updated here.
     */
    public void setTypeSign1(int typeSign1) {
        this.typeSign1 = typeSign1;
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity1 = getNewOaSealCaseEntity1(typeSign1);
        muiltInputItemViewHolder1.select_click_tv1.setText(newOaSealCaseEntity1.valueshow);
    }

    /**
     * Binds a row according to its holder class. Many branches also cache the holder in a field
     * and move stored values from common01Response into the views once.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            ApproveHeadViewHolder holder1 = (ApproveHeadViewHolder) holder;
            holder1.statusTv.setVisibility(View.GONE);
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, holder1.circleImageView);
            holder1.userNameTv.setText(user.userName);
            holder1.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                    followDataItem.userId = user.userId;
                    intent.putExtra("personInfo", followDataItem);
                    context.startActivity(intent);
                }
            });
            // Statuses 1 and 2 hide the up arrow; any other status shows it with the pending
            // image.
            if (2 == orderStatus || 1 == orderStatus) {
                holder1.statusUpIv.setVisibility(View.GONE);
            } else {
                holder1.statusUpIv.setVisibility(View.VISIBLE);
                holder1.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }
        } else if (holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            //流程种类
            newOaNumTypeViewHolder.flowTypeContentTv.setText("分校资质办理所需资料申请");
            // The flow number needs common01Response and its application. When either is missing
            // the NullPointerException is caught, and only the number stays unset.
            try {
                if (2 == orderStatus || 1 == orderStatus) {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                } else {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
                }
            } catch (NullPointerException ex) {

            }
        } else if (holder instanceof MuiltInputItemViewHolder) {
            muiltInputItemViewHolder = (MuiltInputItemViewHolder) holder;
            // The spacer view is hidden when the department row is shown above, and shown when
            // that row is absent.
            if (hasBpRoleEntities != null && hasBpRoleEntities.size() != 0) {
                muiltInputItemViewHolder.high_view.setVisibility(View.GONE);
            } else {
                muiltInputItemViewHolder.high_view.setVisibility(View.VISIBLE);
            }
            muiltInputItemViewHolder.line2.setVisibility(View.GONE);
            muiltInputItemViewHolder.select_click_ll.setVisibility(View.VISIBLE);
            muiltInputItemViewHolder.select_title_click_tv.setText("办理事项");
            // The picker lists every enum as a single-choice entry with the current typeSign
            // pre-marked. It opens as a plain startActivity, so the result must reach this adapter
            // through setTypeSign by some other route.
            muiltInputItemViewHolder.select_click_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewOaSingleAndMultipleSelectActivity.class);
                    Bundle bundle = new Bundle();
                    NewOaSealCase newOaSealCase = new NewOaSealCase();
                    newOaSealCase.list = new ArrayList<>();
                    //创建列表，把之前的选中项进行单选设置
                    for (int i = 0; i < enums.size(); i++) {
                        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = getNewOaSealCaseEntity(i);
                        // Only the entry at typeSign is marked. With typeSign at -1 nothing is
                        // pre-selected.
                        if (i == typeSign) {
                            newOaSealCaseEntity.isSelect = true;
                        }
                        newOaSealCase.list.add(newOaSealCaseEntity);
                    }
                    bundle.putSerializable("newOaSealCase", newOaSealCase);
                    intent.putExtras(bundle);
                    intent.putExtra("needValue", true);
                    intent.putExtra("whitchBeSelected", 0);
                    intent.putExtra("title", "办理事项");
                    context.startActivity(intent);
                }
            });
            //设置默认值
            if (common01Response != null && common01Response.data != null && common01Response.data.matter != null) {
                muiltInputItemViewHolder.select_click_tv.setText(common01Response.data.matter.value);
                Common01Response.CompanyDocumentsUseEnum common = new Common01Response.CompanyDocumentsUseEnum();
                common.valuekey = common01Response.data.matter.key;
                common.valueshow = common01Response.data.matter.value;
                muiltInputItemViewHolder.select_click_tv.setTag(common);
                // Stays -1 when the stored key matches no enum. The label is still shown, but
                // typeSign stays unset and getCommitData will ask for a matter again.
                int typeForNullPointerException = -1;
                //找到该key是在第几个位置，并设置typeSign
                for (int i = 0, size = enums.size(); i < size; i++) {
                    if (enums.get(i).valuekey.equals(common01Response.data.matter.key)) {
                        typeForNullPointerException = i;
                        break;
                    }
                }
                //避免多次赋值，清空config的值
                if (typeForNullPointerException != -1) {
                    setTypeSign(typeForNullPointerException);
                }
                // Clearing the stored matter stops a later rebind from overwriting a choice the
                // user has made since.
                common01Response.data.matter = null;
            }
            // This runs after the default matter block, so the input is hidden again here. It
            // becomes visible below only if stored other-text exists, or when setTypeSign picks
            // 其他事项 later.
            muiltInputItemViewHolder.inputLl.setVisibility(View.GONE);
            muiltInputItemViewHolder.reasonTitleTv.setText("其他事项说明");
            muiltInputItemViewHolder.computerAppyTaskEt.setHint("请输入");
            muiltInputItemViewHolder.reasonAmountTv.setText("0/50");
            muiltInputItemViewHolder.lineView.setVisibility(View.GONE);
            muiltInputItemViewHolder.redstarTv.setVisibility(View.VISIBLE);
            // Updates the counter text as the user types, against a limit of 50.
            new TextWatcherUtilsForObject().setListener(muiltInputItemViewHolder.computerAppyTaskEt, 50, new TextWatcherUtilsForObject.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String edit) {
                    //设置文字
                    muiltInputItemViewHolder.reasonAmountTv.setText(spannableStringBuilder);
                }
            });
            // The filter enforces the same 50-character limit that the counter shows.
            muiltInputItemViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            //获取其他事项
            Common01Response common01Response = this.common01Response;
            if (common01Response != null && common01Response.data != null) {
                String other = common01Response.data.mOther;
                // Stored other-text reopens the input and fills it. The field is then nulled so
                // that a later rebind keeps the user's edits.
                if (other != null && other.length() > 0) {
                    muiltInputItemViewHolder.inputLl.setVisibility(View.VISIBLE);
                    muiltInputItemViewHolder.computerAppyTaskEt.setText(other);
                    this.common01Response.data.mOther = null;
                }
            }
        } else if (holder instanceof MuiltInputItemViewHolder1) {
            muiltInputItemViewHolder1 = (MuiltInputItemViewHolder1) holder;
            // Opens the department picker with one entry per element of hasBpRoleEntities and the
            // current typeSign1 pre-marked. With a null list the click does nothing.
            muiltInputItemViewHolder1.select_click_ll1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果那儿点击，显示这个bp的对话框
                    if (hasBpRoleEntities != null) {
                        Intent intent = new Intent(context, NewOaSingleAndMultipleSelectActivity.class);
                        Bundle bundle = new Bundle();
                        NewOaSealCase newOaSealCase = new NewOaSealCase();
                        newOaSealCase.list = new ArrayList<>();
                        //创建列表，把之前的选中项进行单选设置
                        int size = hasBpRoleEntities.size();
                        // Entries come from getNewOaSealCaseEntity1, so each carries the
                        // department node as key and the name as label.
                        for (int i = 0; i < size; i++) {
                            NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = getNewOaSealCaseEntity1(i);
                            if (i == typeSign1) {
                                newOaSealCaseEntity.isSelect = true;
                            }
                            newOaSealCase.list.add(newOaSealCaseEntity);
                        }
                        bundle.putSerializable("newOaSealCase", newOaSealCase);
                        intent.putExtras(bundle);
                        intent.putExtra("needValue", true);
                        intent.putExtra("onePageSecondSelect", true);
                        intent.putExtra("whitchBeSelected", 0);
                        intent.putExtra("title", "实际申请部门");
                        context.startActivity(intent);
                    }
                }
            });
            // For status 3 the stored real department code is dropped when this row is bound.
            // Nothing in this branch writes it into the row.
            if (common01Response != null && common01Response.data != null && common01Response.data.realDeptCode != null && 3 == orderStatus) {
                common01Response.data.realDeptCode = null;
            }
        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) holder;
            //代表备注信息
            if ((int) newOaComputerApplyReasonViewHolder.totalView.getTag() == 2) {
                this.newOaComputerApplyReasonViewHolder2 = newOaComputerApplyReasonViewHolder;
                newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("备注");
                newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setHint("可不填");
                newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText("0/200");
                newOaComputerApplyReasonViewHolder2.lineView.setVisibility(View.GONE);
                newOaComputerApplyReasonViewHolder2.redstarTv.setVisibility(View.GONE);
                // The remark counter and the filter below both use a 200-character limit.
                new TextWatcherUtilsForObject().setListener(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                    @Override
                    public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String edit) {
                        //设置文字
                        newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(spannableStringBuilder);
                    }
                });
                newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                //这儿设置备注的信息
                Common01Response common01Response = this.common01Response;
                // A stored remark is written once and then nulled, so rebinding does not overwrite
                // user edits. An empty remark is cleared without being written.
                if (common01Response != null && common01Response.data != null && common01Response.data.memo != null) {
                    String memo = common01Response.data.memo;
                    if (memo != null && memo.length() > 0) {
                        newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setText(memo);
                    }
                    this.common01Response.data.memo = null;
                }
            }
        } else if (holder instanceof NewOaInsertViewGroupViewHolder) {

            NewOaInsertViewGroupViewHolder insertViewGroupViewHolder = (NewOaInsertViewGroupViewHolder) holder;
            //用途明细生成子项布局
            if (isFristUserDetails) {
                isFristUserDetails = false;
                insertViewGroupViewHolder.isNeedSetTitle = true;
                newOaInsertViewGroupViewHolderForUseDetail = insertViewGroupViewHolder;
                fristFenXiaoZiZhiBanLiItemViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
            }
            //设置值
            Common01Response common01Response = this.common01Response;
            // The first stored entry fills the row created above, and each further entry gets a
            // new row appended. For three entries: one reused row and two new ones.
            if (common01Response != null && common01Response.data != null && common01Response.data.list != null) {
                //只针对当前的进行填充
                boolean isFristSet = true;
                for (NewOaCommon01ApplyRequest.CommonList commonList : common01Response.data.list) {
                    if (isFristSet) {
                        isFristSet = false;
                        setListValue(commonList, fristFenXiaoZiZhiBanLiItemViewHolder);
                    } else {
                        // Passing true appends the new row at the end of the container.
                        setListValue(commonList, initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null));
                    }
                }
                //只针对当前的进行填充,设置完成置空
                this.common01Response.data.list = null;
            }
        } else if (holder instanceof NewOaStampAddButtonViewHolder) {
            NewOaStampAddButtonViewHolder newOaStampAddButtonViewHolder = (NewOaStampAddButtonViewHolder) holder;
            newOaStampAddButtonViewHolder.commentTv.setText("添加资料需求明细");
            // Each click appends an empty detail row to the cached container. If the container has
            // never been bound, it is null.
            newOaStampAddButtonViewHolder.addUseDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //添加子项布局
                    initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                }
            });
        } else if (holder instanceof NewOaUpDateFileViewHolder) {
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("附件");
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
            // Grid of four columns, created once. A rebind reuses the same adapter and so keeps
            // the picture list.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(gridLayoutManager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }
            //需要设置初始图片
            if (common01Response != null && common01Response.data != null && common01Response.data.fileList != null && isHaveUseOldPic) {
                isHaveUseOldPic = false;
                List<UploadFile> picList = new ArrayList<>();
                for (NewOaEngravingStampReApply.PicInfo picInfo : common01Response.data.fileList) {
                    UploadFile uploadFile = new UploadFile();
                    uploadFile.url = picInfo.url;
                    picList.add(uploadFile);
                }
                newOaComputerAddPicAdapter.setPicPathList(picList);
            }

        } else if (holder instanceof FenXiaoZiZhiBanLiShouJianRenViewHolder) {
            fenXiaoZiZhiBanLiShouJianRenViewHolder = (FenXiaoZiZhiBanLiShouJianRenViewHolder) holder;
            // The phone field cannot be edited by hand. It is filled from the selected recipient.
            fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et.setEnabled(false);
            // Opens the staff picker for a single recipient with request code 1. The result goes
            // back to the hosting BaseActivity, and the adapter sees it only through
            // setShouJianRenXinXi.
            fenXiaoZiZhiBanLiShouJianRenViewHolder.select_sqr_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewSelectStaffActivity.class);
                    //title标题
                    intent.putExtra("head_title", "选择收件人");
                    intent.putExtra("people", 6);
                    intent.putExtra("hideName", true);
                    intent.putExtra("conotHave", true);
                    //错误提示
                    intent.putExtra("noSizeTip", "请选择收件人");
                    intent.putExtra("from", "MemberManageActivity");
                    intent.putExtra("is_multiple_choice", false);
                    ((BaseActivity) context).startActivityForResult(intent, 1);
                }
            });
            //设置收件人信息
            Common01Response common01Response = this.common01Response;
            // Every recipient field is copied if present and then reset, so this prefill happens
            // once per stored response.
            if (common01Response != null && common01Response.data != null) {
                //收件人信息设置一次
                FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                if (common01Response.data.avatar != null) {
                    followDataItem.avatar = common01Response.data.avatar;
                }
                common01Response.data.avatar = null;
                // -1 marks a missing user id, and the code field uses the same sentinel below.
                if (common01Response.data.userId != -1l) {
                    followDataItem.userId = common01Response.data.userId;
                }
                common01Response.data.userId = -1l;
                if (common01Response.data.phone != null) {
                    followDataItem.mobile = common01Response.data.phone;
                }
                common01Response.data.phone = null;
                if (common01Response.data.code != -1) {
                    // The numeric code is turned into a string for staffNo. For example, 1024
                    // becomes "1024".
                    followDataItem.staffNo = "" + common01Response.data.code;
                }
                common01Response.data.code = -1;
                if (common01Response.data.name != null) {
                    followDataItem.name = common01Response.data.name;
                }
                common01Response.data.name = null;
                // The recipient is shown only when a name was stored. Without one, person_ll keeps
                // no tag and submission will ask for a recipient.
                if (followDataItem.name != null) {
                    List<FollowDataResponse.FollowDataItem> list = new ArrayList<>();
                    list.add(followDataItem);
                    setShouJianRenXinXi(list);
                }
                // The address is written only if stored, then nulled like the other recipient
                // fields.
                if (common01Response.data.addr != null) {
                    fenXiaoZiZhiBanLiShouJianRenViewHolder.yjdz_et.setText(common01Response.data.addr);
                }
                common01Response.data.addr = null;
            }
        } else if (holder instanceof ApproveNodeViewHolder) {
            // Node rows exist only when approveNodes was set, and nodesMap gives the node index
            // for this position.
            if (approveNodes != null) {
                // Unboxing assumes this position was registered in createTypeList; a node row
                // always is.
                int i = nodesMap.get(position);
                ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holder;
                approveNodeViewHolder.approvalSuggestTv.setText("");
                approveNodeViewHolder.nodeTimeTv.setText("");
                ApproveNodes approveNodes1 = approveNodes.get(i);
                ApplyDetailCellEntity.ApproveNodeEntity approveNodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
                approveNodeEntity.statusEnum = new ConstantEntity();
                approveNodeEntity.statusEnum.desc = approveNodes1.taskStatusStr;
                if (approveNodes1.endTime != null) {
                    approveNodeEntity.createTime = approveNodes1.endTime;
                }
                approveNodeEntity.staffs = approveNodes1.staffList;
                approveNodeEntity.remark = approveNodes1.comment;
                // The node index and total count are passed along, so the base class can tell
                // where in the chain this node lies.
                operateOrganizationNodeForNewOa(approveNodeViewHolder, approveNodeEntity, i, approveNodes.size());
            }
        }
    }

    /**
     * Wraps the enum at the given position as a picker entry. With null or empty enums it returns
     * an entry with no key or label. Otherwise the position must be in range.
     */
    private NewOaSealCase.NewOaSealCaseEntity getNewOaSealCaseEntity(int position) {
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
        if (enums != null && enums.size() > 0) {
            Common01Response.CompanyDocumentsUseEnum companyDocumentsUseEnum = enums.get(position);
            newOaSealCaseEntity.valuekey = companyDocumentsUseEnum.valuekey;
            newOaSealCaseEntity.valueshow = companyDocumentsUseEnum.valueshow;
        }
        return newOaSealCaseEntity;
    }

    /**
     * Wraps the department at the given position as a picker entry, with the node as key and the
     * name as label. With no departments the entry is empty.
     */
    private NewOaSealCase.NewOaSealCaseEntity getNewOaSealCaseEntity1(int position) {
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
        if (hasBpRoleEntities != null && hasBpRoleEntities.size() > 0) {
            HasBpRoleResponse.HasBpRoleEntity hasBpRoleEntity = hasBpRoleEntities.get(position);
            newOaSealCaseEntity.valuekey = hasBpRoleEntity.node;
            newOaSealCaseEntity.valueshow = hasBpRoleEntity.name;
        }
        return newOaSealCaseEntity;
    }

    /**
     * Writes one stored detail entry into a row and nulls each field it uses. isSeal and isSign
     * use 1 for the first option and 2 for the second; other values select nothing.
     */
    private void setListValue(NewOaCommon01ApplyRequest.CommonList commonList, FenXiaoZiZhiBanLiItemViewHolder fenXiaoZiZhiBanLiItemViewHolder) {
        if (commonList.zlName != null) {
            fenXiaoZiZhiBanLiItemViewHolder.zlmc_et.setText(commonList.zlName);
            commonList.zlName = null;
        }
        if (commonList.isSeal != null) {
            int isSeal = commonList.isSeal;
            // For example, isSeal 2 selects option index 1, the same value getCommitData produces
            // from whitchBeSelected 2.
            switch (isSeal) {
                case 1:
                    fenXiaoZiZhiBanLiItemViewHolder.setSelected(0, true);
                    break;
                case 2:
                    fenXiaoZiZhiBanLiItemViewHolder.setSelected(1, true);
                    break;
            }
            commonList.isSeal = null;
        }
        if (commonList.isSign != null) {
            int isSign = commonList.isSign;
            switch (isSign) {
                case 1:
                    fenXiaoZiZhiBanLiItemViewHolder.setSelected1(0, true);
                    // Choosing the first sign option shows the signer field and fills it when a
                    // signer name is stored.
                    fenXiaoZiZhiBanLiItemViewHolder.qzr_ll.setVisibility(View.VISIBLE);
                    //不需要签字人可能为null
                    if (commonList.signName != null) {
                        fenXiaoZiZhiBanLiItemViewHolder.qzr_et.setText(commonList.signName);
                        commonList.signName = null;
                    }
                    break;
                case 2:
                    fenXiaoZiZhiBanLiItemViewHolder.setSelected1(1, true);
                    fenXiaoZiZhiBanLiItemViewHolder.qzr_ll.setVisibility(View.GONE);
                    // The second sign option hides the signer field and drops any stored signer,
                    // since none is needed.
                    commonList.signName = null;
                    break;
            }
            commonList.isSign = null;
        }
        // The count is set as text; setText here receives commonList.num unchanged.
        if (commonList.num != null) {
            fenXiaoZiZhiBanLiItemViewHolder.numberCountEt.setText(commonList.num);
            commonList.num = null;
        }
    }


    /**
     * Inflates a detail row without a parent and gives it match-parent width and wrap-content
     * height, ready for the container to insert.
     */
    private FenXiaoZiZhiBanLiItemViewHolder getShuangShiItemViewHolder() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view2 = LayoutInflater.from(context).inflate(R.layout.fenxiao_zizhi_banli_item, null);
        view2.setLayoutParams(layoutParams);
        return new FenXiaoZiZhiBanLiItemViewHolder(view2);
    }

    /**
     * Creates a detail row, wires its option, copy and delete handlers, and stores the views that
     * copying needs as tags on its copy button. With isFrist true the row is appended; otherwise
     * copyView places it using deleteIv, which is the copy button that was clicked.
     */
    private FenXiaoZiZhiBanLiItemViewHolder initViewForUseDetails(final NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, boolean isFrist, ImageView deleteIv) {
        final FenXiaoZiZhiBanLiItemViewHolder fenXiaoZiZhiBanLiItemViewHolder = getShuangShiItemViewHolder();
        //生成新的view
        fenXiaoZiZhiBanLiItemViewHolder.itemTitle.setVisibility(View.VISIBLE);
        fenXiaoZiZhiBanLiItemViewHolder.deleteIv.setVisibility(View.INVISIBLE);
        fenXiaoZiZhiBanLiItemViewHolder.setCountListener(1, 100, true);
        // Sign option 0 shows the signer field; any other option hides it.
        fenXiaoZiZhiBanLiItemViewHolder.setOnItemClickListener(new FenXiaoZiZhiBanLiItemViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int positon) {
                if (positon == 0) {
                    fenXiaoZiZhiBanLiItemViewHolder.qzr_ll.setVisibility(View.VISIBLE);
                } else {
                    fenXiaoZiZhiBanLiItemViewHolder.qzr_ll.setVisibility(View.GONE);
                }
            }
        });
        // Copying makes a new row next to the clicked one. It then copies the name, both option
        // choices, the signer and the count from the source row, which it reads through the tags
        // set below.
        fenXiaoZiZhiBanLiItemViewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FenXiaoZiZhiBanLiItemViewHolder fenXiaoZiZhiBanLiItemViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolder, false, (ImageView) v);
                //设置值,无值则不会赋值
                EditText zlmc = (EditText) v.getTag(R.id.new_oa_tag_position);
                if (EditTextUtils.isHaveValueForEditText(zlmc)) {
                    fenXiaoZiZhiBanLiItemViewHolder.zlmc_et.setText(EditTextUtils.getHaveValueForEditText(zlmc).value);
                }

                // The source holder's whitchBeSelected values 1 and 2 map to option indexes 0 and
                // 1; -1 leaves the copy unselected.
                FenXiaoZiZhiBanLiItemViewHolder fenXiaoZiZhiBanLiItemViewHolder1 = (FenXiaoZiZhiBanLiItemViewHolder) v.getTag(R.id.new_oa_tag_title_et);
                int whitchBeSelected = fenXiaoZiZhiBanLiItemViewHolder1.whitchBeSelected;
                switch (whitchBeSelected) {
                    case 1:
                        fenXiaoZiZhiBanLiItemViewHolder.setSelected(0, true);
                        break;
                    case 2:
                        fenXiaoZiZhiBanLiItemViewHolder.setSelected(1, true);
                        break;
                }
                int whitchBeSelected1 = fenXiaoZiZhiBanLiItemViewHolder1.whitchBeSelected1;
                switch (whitchBeSelected1) {
                    case 1:
                        fenXiaoZiZhiBanLiItemViewHolder.setSelected1(0, true);
                        fenXiaoZiZhiBanLiItemViewHolder.qzr_ll.setVisibility(View.VISIBLE);
                        //复制签字人
                        EditText qzr_et = (EditText) v.getTag(R.id.new_oa_tag_pic_list);
                        fenXiaoZiZhiBanLiItemViewHolder.qzr_et.setText(EditTextUtils.getHaveValueForEditText(qzr_et).value);
                        break;
                    case 2:
                        fenXiaoZiZhiBanLiItemViewHolder.setSelected1(1, true);
                        fenXiaoZiZhiBanLiItemViewHolder.qzr_ll.setVisibility(View.GONE);
                        break;
                }

                //复制数量
                EditText numberEt = (EditText) v.getTag(R.id.new_oa_tag_company_name);
                if (EditTextUtils.isHaveValueForEditText(numberEt)) {
                    fenXiaoZiZhiBanLiItemViewHolder.numberCountEt.setText(EditTextUtils.getHaveValueForEditText(numberEt).value);
                }
            }
        });
        // Delete asks for confirmation first. Confirming removes the row view stored as this
        // button's tag from the container.
        fenXiaoZiZhiBanLiItemViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final View deleteView = v;
                sureBackPopw = new NCommontPopw((Activity) mContext, "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View view1 = (View) deleteView.getTag();
                        newOaInsertViewGroupViewHolder.removeView(view1);
                        sureBackPopw.myDismiss();
                    }
                });
            }
        });
        //添加到tag中，注意把每一项的引用都保存起来就行了
        View view1 = fenXiaoZiZhiBanLiItemViewHolder.getViewForNewOa();
        // These tags let the copy and delete handlers reach this row's views without any other
        // reference to the row.
        fenXiaoZiZhiBanLiItemViewHolder.deleteIv.setTag(view1);
        fenXiaoZiZhiBanLiItemViewHolder.copyIv.setTag(R.id.new_oa_tag_position, fenXiaoZiZhiBanLiItemViewHolder.zlmc_et);
        fenXiaoZiZhiBanLiItemViewHolder.copyIv.setTag(R.id.new_oa_tag_title_et, fenXiaoZiZhiBanLiItemViewHolder);
        //签字人
        fenXiaoZiZhiBanLiItemViewHolder.copyIv.setTag(R.id.new_oa_tag_pic_list, fenXiaoZiZhiBanLiItemViewHolder.qzr_et);
        //数量
        fenXiaoZiZhiBanLiItemViewHolder.copyIv.setTag(R.id.new_oa_tag_company_name, fenXiaoZiZhiBanLiItemViewHolder.numberCountEt);
        // New rows go to the end; copies go to the place chosen by copyView next to the clicked
        // copy button.
        if (isFrist) {
            newOaInsertViewGroupViewHolder.insertView(view1);
        } else {
            newOaInsertViewGroupViewHolder.copyView(deleteIv, view1);
        }
        return fenXiaoZiZhiBanLiItemViewHolder;
    }

    /**
     * Collects the form into a request in screen order: department, matter, detail rows, pictures,
     * recipient, phone, address and optional remark. Any failed check shows a toast and returns
     * null, so a caller submits only a non-null result.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean dataBean = new NewOaCommon01ApplyRequest.DataBean();

        // A department is required only when the department row is shown, that is, when the list
        // is non-empty.
        if (hasBpRoleEntities != null && hasBpRoleEntities.size() > 0) {
            //校验申请部门
            if (muiltInputItemViewHolder1 == null || muiltInputItemViewHolder1.select_click_tv1 == null) {
                ToastAlert.showShortForNewOa("请选择实际申请部门");
                return null;
            } else if (typeSign1 == -1) {
                ToastAlert.showShortForNewOa("请选择实际申请部门");
                return null;
            }
            // The selected department's node and name become the real department code and name.
            dataBean.realDeptCode = getNewOaSealCaseEntity1(typeSign1).valuekey;
            dataBean.realDeptName = getNewOaSealCaseEntity1(typeSign1).valueshow;
        }

        // The matter is required. An unbound matter row or typeSign of -1 both stop submission.
        if (muiltInputItemViewHolder != null && muiltInputItemViewHolder.select_click_tv != null) {
            if (typeSign != -1) {
                dataBean.matter = new Common01Response.CompanyDocumentsUseEnum();
                dataBean.matter.key = getNewOaSealCaseEntity(typeSign).valuekey;
                dataBean.matter.value = getNewOaSealCaseEntity(typeSign).valueshow;
                // Only the 其他事项 matter needs the free-text explanation.
                if ("其他事项".equals(dataBean.matter.value)) {
                    if (EditTextUtils.isHaveValueForEditText(muiltInputItemViewHolder.computerAppyTaskEt)) {
                        dataBean.mOther = EditTextUtils.getHaveValueForEditText(muiltInputItemViewHolder.computerAppyTaskEt).value;
                    } else {
                        ToastAlert.showShortForNewOa("请输入其他事项说明");
                        return null;
                    }
                }
            } else {
                ToastAlert.showShortForNewOa("请选择办理事项");
                return null;
            }
        } else {
            ToastAlert.showShortForNewOa("请选择办理事项");
            return null;
        }

        // Detail rows are read from the container's children in order. An unbound container stops
        // submission with a toast.
        if (null != newOaInsertViewGroupViewHolderForUseDetail) {
            LinearLayout insertViewGroup = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
            int childCount = insertViewGroup.getChildCount();
            if (childCount > 0) {
                List<NewOaCommon01ApplyRequest.CommonList> commonListList = new ArrayList<>();
                //校验资料名称
                for (int i = 0; i < childCount; i++) {
                    NewOaCommon01ApplyRequest.CommonList commonList = new NewOaCommon01ApplyRequest.CommonList();
                    // Each child is expected to carry its item holder as a tag. A child without
                    // one stops submission.
                    Object tag = insertViewGroup.getChildAt(i).getTag();
                    if (tag != null) {
                        FenXiaoZiZhiBanLiItemViewHolder fenXiaoZiZhiBanLiItemViewHolder = (FenXiaoZiZhiBanLiItemViewHolder) tag;
                        if (EditTextUtils.isHaveValueForEditText(fenXiaoZiZhiBanLiItemViewHolder.zlmc_et)) {
                            commonList.zlName = EditTextUtils.getHaveValueForEditText(fenXiaoZiZhiBanLiItemViewHolder.zlmc_et).value;
                        } else {
                            ToastAlert.showShortForNewOa("资料需求明细-" + (i + 1) + "：请输入资料名称");
                            return null;
                        }

                        //校验是否加盖公章
                        if (fenXiaoZiZhiBanLiItemViewHolder.whitchBeSelected != -1) {
                            commonList.isSeal = fenXiaoZiZhiBanLiItemViewHolder.whitchBeSelected;
                        } else {
                            ToastAlert.showShortForNewOa("资料需求明细-" + (i + 1) + "：请选择是否加盖公章");
                            return null;
                        }

                        //校验是否需要签字
                        if (fenXiaoZiZhiBanLiItemViewHolder.whitchBeSelected1 != -1) {
                            commonList.isSign = fenXiaoZiZhiBanLiItemViewHolder.whitchBeSelected1;
                            //签字人
                            if(fenXiaoZiZhiBanLiItemViewHolder.whitchBeSelected1 == 1){
                                if(EditTextUtils.isHaveValueForEditText(fenXiaoZiZhiBanLiItemViewHolder.qzr_et)){
                                    commonList.signName = EditTextUtils.getHaveValueForEditText(fenXiaoZiZhiBanLiItemViewHolder.qzr_et).value;
                                }else {
                                    ToastAlert.showShortForNewOa("资料需求明细-" + (i + 1) + "：请输入签字人");
                                    return null;
                                }
                            }

                        } else {
                            ToastAlert.showShortForNewOa("资料需求明细-" + (i + 1) + "：请选择是否需要签字");
                            return null;
                        }

                        //校验份数
                        if (EditTextUtils.isHaveValueForEditText(fenXiaoZiZhiBanLiItemViewHolder.numberCountEt)) {
                            commonList.num = EditTextUtils.getHaveValueForEditText(fenXiaoZiZhiBanLiItemViewHolder.numberCountEt).value;
                        } else {
                            ToastAlert.showShortForNewOa("开通明细-明细" + (i + 1) + "：请输入份数");
                            return null;
                        }
                        commonListList.add(commonList);
                    } else {
                        ToastAlert.showShortForNewOa("提交失败");
                        return null;
                    }
                }
                dataBean.list = commonListList;
                //加入图片地址
                List<String> picPathList = newOaComputerAddPicAdapter.getPicInfoList();

                // Each picture URL gets a name. A URL that matches a stored file keeps the stored
                // name; any other takes its last path segment, so dir/sub/photo.jpg is named
                // photo.jpg.
                if (picPathList.size() > 0) {
                    List<NewOaEngravingStampReApply.PicInfo> picInfoList = new ArrayList<>();
                    int size = picPathList.size();
                    Map<String, String> stringHashMap = new HashMap<>();
                    // The stored file list maps URL to original name. Without one, every name
                    // comes from the URL.
                    if (common01Response != null && common01Response.data != null && common01Response.data.fileList != null) {
                        for (NewOaEngravingStampReApply.PicInfo picInfo : common01Response.data.fileList) {
                            stringHashMap.put(picInfo.url, picInfo.name);
                        }
                    }
                    for (String url : picPathList) {
                        NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
                        String[] urlSplit = url.split("/");
                        int length = urlSplit.length;
                        if (length > 0) {
                            if (stringHashMap.get(url) != null) {
                                picInfo.name = stringHashMap.get(url);
                            } else {
                                picInfo.name = urlSplit[length - 1];
                            }
                        }
                        picInfo.url = url;
                        picInfoList.add(picInfo);
                    }
                    List<Integer> moerThan10MbList = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        String pic = picPathList.get(i);
                        // Only paths without "http" are treated as local files and checked against
                        // 1024 × 1024 × 10 = 10485760 bytes.
                        if (!pic.contains("http")) {
                            boolean moreThanManyBits = FileUtil.isMoreThanManyBits(pic, 1024 * 1024 * 10);
                            if (moreThanManyBits) {
                                moerThan10MbList.add(i);
                            }
                        }
                    }
                    int moerThan10MbListSize = moerThan10MbList.size();
                    // The toast lists the 0-based list indexes of the oversized pictures joined by
                    // 、, for example 1、3 for the second and fourth pictures.
                    if (moerThan10MbListSize > 0) {
                        String moreTip = "";
                        for (int i = 0; i < moerThan10MbListSize; i++) {
                            if (i == 0) {
                                moreTip = "" + moerThan10MbList.get(i);
                            } else {
                                moreTip = moreTip + "、" + moerThan10MbList.get(i);
                            }
                        }
                        ToastAlert.showLong(context, "图片" + moreTip + "超过了10MB");
                        return null;
                    }
                    if (picInfoList.size() > 0) {
                        dataBean.fileList = picInfoList;
                    }
                }

                //收件人信息判空
                FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) fenXiaoZiZhiBanLiShouJianRenViewHolder.person_ll.getTag();
                if (fenXiaoZiZhiBanLiShouJianRenViewHolder.person_ll.getTag() == null) {
                    ToastAlert.showShortForNewOa("请选择收件人");
                    return null;
                } else {
                    dataBean.name = followDataItem.name;
                    dataBean.userId = followDataItem.userId;
                    dataBean.code = followDataItem.staffNo;
                    dataBean.avatar = followDataItem.avatar;
                }

                //手机号判空
                if (EditTextUtils.isHaveValueForEditText(fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et)) {
                    dataBean.phone = EditTextUtils.getHaveValueForEditText(fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et).value;
                } else {
                    ToastAlert.showShortForNewOa("请输入手机");
                    return null;
                }

                //邮寄地址判空
                if (EditTextUtils.isHaveValueForEditText(fenXiaoZiZhiBanLiShouJianRenViewHolder.yjdz_et)) {
                    dataBean.addr = EditTextUtils.getHaveValueForEditText(fenXiaoZiZhiBanLiShouJianRenViewHolder.yjdz_et).value;
                } else {
                    ToastAlert.showShortForNewOa("请输入邮寄地址");
                    return null;
                }

                //设置备注,可以不填写
                if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
                    dataBean.memo = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt).value;
                }
                newOaCommon01ApplyRequest.data = dataBean;
            }
        } else {
            ToastAlert.showShortForNewOa("请输入明细");
            return null;
        }
        return newOaCommon01ApplyRequest;
    }

    /**
     * 哪些类型显示多少类型
     */
    private void createTypeList() {
        // Fixed rows come first in screen order, with the department row added only for a
        // non-empty department list. Approval nodes follow, and their positions are recorded in
        // nodesMap.
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);
        if (hasBpRoleEntities != null && hasBpRoleEntities.size() > 0) {
            typeList.add(112);
        }
        //办理事项
        typeList.add(39);
        //用途明细
        typeList.add(38);
        //添加按钮
        typeList.add(33);
        //附件
        typeList.add(49);
        //收件人
        typeList.add(48);
        //备注
        typeList.add(40);
        // One node row is added per node with a name. With the department row present the fixed
        // rows fill positions 0–8, so the first node row is at position 9, or at 8 without it.
        if (applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;
            int size = approveNodes.size();
            for (int i = 0; i < size; i++) {
                ApproveNodes approveNodes1 = approveNodes.get(i);
                if (approveNodes1.name != null) {
                    typeList.add(3);
                    // The key is the new row's position and the value is the node's index in
                    // approveNodes, so skipped unnamed nodes do not shift the lookup.
                    nodesMap.put(typeList.size() - 1, i);
                }
            }
        }
    }

    /**
     * Returns the type stored for the position. The value selects the layout in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    /**
     * The count equals the number of fixed rows plus one for each named approval node.
     */
    @Override
    public int getItemCount() {
        return typeList.size();
    }
}
