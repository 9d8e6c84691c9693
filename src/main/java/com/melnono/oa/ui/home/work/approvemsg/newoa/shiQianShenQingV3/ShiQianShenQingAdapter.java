/*
 * Builds the RecyclerView form for an expense pre-application (费用事前申请). The rows are the applicant
 * header, flow number, expense type with class-schedule selector, reason, amount, attachments and
 * remark, followed by one row per named approval node. createTypeList fixes the row order;
 * getItemViewType and onCreateViewHolder turn each entry into a holder, and onBindViewHolder fills
 * it and keeps the input holders in fields. Server data in common01Response.apply prefills a row
 * once, and each value is nulled after it is copied so later rebinds keep the user's edits.
 * setTypeSign and setJsrInfo write into the selector row, so it must be bound first. getCommitData
 * reads the captured views, validates them and builds the request, or shows a toast and returns
 * null.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.shiQianShenQingV3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.common.utils.NumberToStringForChineseMoney;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.ConstantEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;
import com.melnono.oa.manage.entity.entity.newoa.UploadFile;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchActivity;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ChanPinZengZhiSelectItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ChanPinZengZhiWuZiItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.MuiltInputItemViewHolder;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事前申请
 */
public class ShiQianShenQingAdapter extends BaseApprovalAdapter {
    private Context mContext;

    //审批节点
    public List<ApproveNodes> approveNodes;
    //列表项的type
    private List<Integer> typeList = new ArrayList<>();
    //列表位置对应的审批节点下标
    private Map<Integer, Integer> nodesMap = new HashMap<>();

    //表单数据
    private Common01Response common01Response;

    //界面的数据
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForUseDetail;

    //审批状态
    private int orderStatus;
    private NCommontPopw sureBackPopw;

    //类型
    private int typeSign = -1;

    /**
     * The holder fields below are captured when their rows are bound, so setTypeSign,
     * setNameAndPic and getCommitData can read and write the on-screen views. Each one stays null
     * until its row has been bound at least once.
     */
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    private ChanPinZengZhiSelectItemViewHolder chanPinZengZhiSelectItemViewHolder;
    /**
     * Reason and remark rows share this holder class: a holder tagged 1 (reason) is kept in the
     * first field and a holder tagged 2 (remark) in the second.
     */
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder1;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;

    //班级排课教务信息
    private User jsrInfo;

    //申请金额
    private MuiltInputItemViewHolder muiltInputItemViewHolder;
    private ChanPinZengZhiWuZiItemViewHolder chanPinZengZhiWuZiItemViewHolder;

    //图片添加
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
    //图片适配器
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;

    private String status = "";

    private boolean isFristUserDetails = true;

    /**
     * Cleared on the first attachment bind that finds server files. Those files are pushed into
     * the picture adapter only once, so later rebinds don't overwrite pictures the user added or
     * removed.
     */
    private boolean isHaveUseOldPic = true;

    /**
     * Builds the seven fixed rows at once. common01Response is still null here, so approval-node
     * rows appear only after setCommon01Response rebuilds the list.
     */
    public ShiQianShenQingAdapter(Context context) {
        super(context);
        mContext = context;
        initData();
    }

    /**
     * Maps an argument n in 1..9 to 10 - n before storing it, e.g. 1 becomes 9 and 5 stays 5. 10 -
     * n is the key of the n-th entry in the 9-down-to-1 list that the type selector sends. The
     * bind prefill passes 10 - key, so the stored value ends up equal to the server key. Any other
     * argument, such as the 0 from the prefill default, is stored unchanged and yields an entity
     * with null fields.
     */
    public void setTypeSign(int typeSign) {
        switch (typeSign) {
            case 1:
                typeSign = 9;
                break;
            case 2:
                typeSign = 8;
                break;
            case 3:
                typeSign = 7;
                break;
            case 4:
                typeSign = 6;
                break;
            case 5:
                typeSign = 5;
                break;
            case 6:
                typeSign = 4;
                break;
            case 7:
                typeSign = 3;
                break;
            case 8:
                typeSign = 2;
                break;
            case 9:
                typeSign = 1;
                break;
        }
        // Assigned after the switch, so the field holds the mapped key, which
        // getNewOaSealCaseEntity, getCommitData and the selector's isSelect marking all use.
        this.typeSign = typeSign;
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = getNewOaSealCaseEntity(typeSign);
        // The class-schedule row is shown only for key 9 (师资类), the one type for which
        // getCommitData demands a class-schedule contact.
        if ("师资类".equals(newOaSealCaseEntity.valueshow)) {
            chanPinZengZhiSelectItemViewHolder.class_cpsssyb_ll.setVisibility(View.VISIBLE);
        } else {
            chanPinZengZhiSelectItemViewHolder.class_cpsssyb_ll.setVisibility(View.GONE);
        }

        // For a key outside 1..9 valueshow is null, so the label gets null text.
        chanPinZengZhiSelectItemViewHolder.cpsssyb_tv.setText(newOaSealCaseEntity.valueshow);
    }


    /**
     * Replaces the form data, rebuilds the row list so approval-node rows from applyDetailRespDto
     * are appended, and refreshes every row. The following binds then consume the prefilled
     * fields.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        // Must be assigned before initData, because createTypeList reads applyDetailRespDto to add
        // the node rows.
        applyDetailRespDto = this.common01Response.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private void initData() {
        createTypeList();
    }

    /**
     * Values 1 and 2 keep the flow number blank when the top row binds.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Records a contact picked elsewhere as a User, so getCommitData can send its name and id.
     * Also shows the name on the selector row, which must already be bound.
     */
    public void setJsrInfo(FollowDataResponse.FollowDataItem itr) {
        jsrInfo = new User();
        jsrInfo.userAvatar = itr.avatar;
        jsrInfo.userName = itr.name;
        jsrInfo.userId = itr.userId;
        jsrInfo.staffNo = itr.staffNo;
        setNameAndPic(jsrInfo.userAvatar, jsrInfo.userName);
    }

    /**
     * Only the name is put on screen; the avatar argument is not read.
     */
    public void setNameAndPic(String userAvatar, String userName) {
        chanPinZengZhiSelectItemViewHolder.class_cpsssyb_tv.setText(userName);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        View inflate = null;
        switch (viewType) {
            //头部
            case 0:
                inflate = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                baseViewHolder = new ApproveHeadViewHolder(inflate);
                break;
            //顶部
            case 23:
                inflate = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                baseViewHolder = new NewOaNumTypeViewHolder(inflate);
                break;
            //审批节点
            case 3:
                inflate = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                baseViewHolder = new ApproveNodeViewHolder(inflate);
                break;
            case 57:
                inflate = LayoutInflater.from(context).inflate(R.layout.chanpin_zengzhi_select_item, parent, false);
                baseViewHolder = new ChanPinZengZhiSelectItemViewHolder(inflate);
                break;
            //输入框
            case 58:
                inflate = LayoutInflater.from(context).inflate(R.layout.muilt_input_item, parent, false);
                baseViewHolder = new MuiltInputItemViewHolder(inflate);
                break;
            //申请事由
            case 59:
                inflate = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                baseViewHolder = new NewOaComputerApplyReasonViewHolder(inflate);
                // Reason (59) and remark (83) share a layout and holder class. The tag 1 or 2 set
                // on the inflated view is what onBindViewHolder reads back through totalView to
                // tell them apart.
                inflate.setTag(1);
                break;
            //备注
            case 83:
                inflate = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                baseViewHolder = new NewOaComputerApplyReasonViewHolder(inflate);
                inflate.setTag(2);
                break;
            //附件
            case 84:
                inflate = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                baseViewHolder = new NewOaUpDateFileViewHolder(inflate);
                break;
            //使用详情
            case 33:
                inflate = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                baseViewHolder = new NewOaStampAddButtonViewHolder(inflate);
                break;
            case 38:
                inflate = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                baseViewHolder = new NewOaInsertViewGroupViewHolder(inflate);
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            ApproveHeadViewHolder viewHolder = (ApproveHeadViewHolder) holder;
            viewHolder.statusTv.setVisibility(View.GONE);
            // The header always shows the logged-in user from BeanManager, not anyone named in
            // common01Response.
            User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, viewHolder.circleImageView);
            viewHolder.userNameTv.setText(user.userName);
            // Opens the person page with a FollowDataItem that carries only the userId.
            viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem itr = new FollowDataResponse.FollowDataItem();
                    itr.userId = user.userId;
                    intent.putExtra("personInfo", itr);
                    context.startActivity(intent);
                }
            });
            viewHolder.statusUpIv.setVisibility(View.GONE);
        }
        //顶部
        else if (holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            //流程名称
            newOaNumTypeViewHolder.flowTypeContentTv.setText("费用事前申请");
            //流程编号
            try {
                newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                // The application code is shown only when orderStatus is neither 1 nor 2. A
                // missing common01Response or application is caught as NullPointerException and
                // leaves the field blank.
                if (orderStatus != 2 && orderStatus != 1) {
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
                }
            } catch (NullPointerException e) {
            }
        }
        //类型选择及班级排课选择
        else if (holder instanceof ChanPinZengZhiSelectItemViewHolder) {
            // Stored so setTypeSign, setNameAndPic and getCommitData can reach this row's views.
            chanPinZengZhiSelectItemViewHolder = (ChanPinZengZhiSelectItemViewHolder) holder;
            chanPinZengZhiSelectItemViewHolder.select_title_tv.setText("费用类型");
            chanPinZengZhiSelectItemViewHolder.type_ll.setVisibility(View.GONE);
            chanPinZengZhiSelectItemViewHolder.cpsssyb_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewOaSingleAndMultipleSelectActivity.class);
                    Bundle bundle = new Bundle();
                    NewOaSealCase newOaSealCase = new NewOaSealCase();
                    newOaSealCase.list = new ArrayList<>();

                    //按9到1的顺序列出费用类型，并标记当前选中项
                    for (int i = 9; i >= 1; i--) {
                        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = getNewOaSealCaseEntity(i);
                        // Only the entry whose key equals typeSign is marked; while typeSign is
                        // still -1, none is.
                        if (i == typeSign) {
                            newOaSealCaseEntity.isSelect = true;
                        }
                        newOaSealCase.list.add(newOaSealCaseEntity);
                    }

                    bundle.putSerializable("newOaSealCase", newOaSealCase);
                    intent.putExtras(bundle);
                    intent.putExtra("whitchBeSelected", 0);
                    intent.putExtra("needValue", true);
                    intent.putExtra("title", "费用类型");
                    context.startActivity(intent);
                }
            });
            chanPinZengZhiSelectItemViewHolder.class_cpsssyb_tv.setVisibility(View.VISIBLE);
            chanPinZengZhiSelectItemViewHolder.class_cpsssyb_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent contactIntent = new Intent(context, ContactResearchActivity.class);
                    contactIntent.putExtra("parentpage", "OrganizationStructure");
                    contactIntent.putExtra("opts", "addFriend");
                    contactIntent.putExtra("title", "选择班级排课教务");
                    ((BaseActivity) context).startActivity(contactIntent);
                }
            });
            if (common01Response != null && common01Response.apply != null) {
                // A server key k goes through setTypeSign(10 - k), whose own inversion stores k
                // again, e.g. "3" → setTypeSign(7) → typeSign 3 (短期兼职). Keys outside 1..9 reach
                // setTypeSign(0).
                if (common01Response.apply.typeValuekey != null) {
                    switch (Integer.parseInt(common01Response.apply.typeValuekey)) {
                        case 1:
                            setTypeSign(9);
                            break;
                        case 2:
                            setTypeSign(8);
                            break;
                        case 3:
                            setTypeSign(7);
                            break;
                        case 4:
                            setTypeSign(6);
                            break;
                        case 5:
                            setTypeSign(5);
                            break;
                        case 6:
                            setTypeSign(4);
                            break;
                        case 7:
                            setTypeSign(3);
                            break;
                        case 8:
                            setTypeSign(2);
                            break;
                        case 9:
                            setTypeSign(1);
                            break;
                        default:
                            setTypeSign(0);
                            break;
                    }
                    // Nulling the key makes this prefill one-shot, so later rebinds of the row
                    // keep whatever type the user picked.
                    common01Response.apply.typeValuekey = null;
                }
                // Prefills jsrInfo from the saved class schedule, so a resubmission without
                // re-picking still has a name and id. The value is nulled after use for the same
                // one-shot reason.
                if (!TextUtils.isEmpty(common01Response.apply.classScheduleName)) {
                    if (!TextUtils.isEmpty(common01Response.apply.classScheduleName)) {
                        jsrInfo = new User();
                        jsrInfo.userName = common01Response.apply.classScheduleName;
                        jsrInfo.userId = common01Response.apply.classSchedule;
                        chanPinZengZhiSelectItemViewHolder.class_cpsssyb_tv.setText(common01Response.apply.classScheduleName);
                        common01Response.apply.classScheduleName = null;
                    }
                }
            }

        }
        //申请金额
        else if (holder instanceof MuiltInputItemViewHolder) {
            // Two watchers are attached here. afterDotTwo limits the number's format, and the one
            // below keeps the uppercase Chinese amount in textview_tv in step with the digits.
            muiltInputItemViewHolder = (MuiltInputItemViewHolder) holder;
            muiltInputItemViewHolder.textview_ll.setVisibility(View.VISIBLE);
            muiltInputItemViewHolder.line2.setVisibility(View.GONE);
            muiltInputItemViewHolder.textview_title_tv.setText("申请金额（大写）（元）");
            muiltInputItemViewHolder.moneyLl.setVisibility(View.VISIBLE);
            muiltInputItemViewHolder.jeTitle.setText("申请金额（小写）（元）");
            muiltInputItemViewHolder.jeEt.setHint("请输入");
            afterDotTwo(muiltInputItemViewHolder.jeEt);
            muiltInputItemViewHolder.jeEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty field, or any error while parsing or converting, clears the
                    // uppercase text instead of leaving a stale amount.
                    try {
                        if (EditTextUtils.isHaveValueForEditText(muiltInputItemViewHolder.jeEt)) {
                            String chineseMoneyStringForDoubleVal = NumberToStringForChineseMoney.getChineseMoneyStringForDoubleVal(Double.parseDouble(EditTextUtils.getHaveValueForEditText(muiltInputItemViewHolder.jeEt).value));
                            muiltInputItemViewHolder.textview_tv.setText(chineseMoneyStringForDoubleVal);
                        } else {
                            muiltInputItemViewHolder.textview_tv.setText("");
                        }
                    } catch (Exception e){
                        muiltInputItemViewHolder.textview_tv.setText("");
                    }
                }
            });
            // applyNum is written first, which fires the watchers and computes an uppercase
            // amount. The server's numBigContent is set after that, so the saved text is what
            // stays shown.
            if (common01Response != null && common01Response.apply != null) {
                if (common01Response.apply.applyNum != null) {
                    setMoneyEdit(common01Response.apply.applyNum, muiltInputItemViewHolder.jeEt);
                    common01Response.apply.applyNum = null;
                }
                if (common01Response.apply.numBigContent != null) {
                    muiltInputItemViewHolder.textview_tv.setText(common01Response.apply.numBigContent);
                    common01Response.apply.numBigContent = null;
                }
            }
        }
        //申请理由及备注
        else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) holder;
            Object tag = newOaComputerApplyReasonViewHolder.totalView.getTag();
            // Tag 1 is the required reason with a 2000-character limit; tag 2 is the optional
            // remark with a 200-character limit and no red star.
            switch ((int) tag) {
                case 1:
                    newOaComputerApplyReasonViewHolder1 = newOaComputerApplyReasonViewHolder;
                    newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("申请事由");
                    newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setHint("请输入");
                    newOaComputerApplyReasonViewHolder1.reasonAmountTv.setText("0/2000");
                    newOaComputerApplyReasonViewHolder1.lineView.setVisibility(View.VISIBLE);
                    newOaComputerApplyReasonViewHolder1.redstarTv.setVisibility(View.VISIBLE);
                    // The listener rewrites the counter label, which starts as "0/2000", as the
                    // user types; the LengthFilter below enforces the same 2000 limit on input.
                    new TextWatcherUtilsForObject().setListener(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt, 2000,
                            new TextWatcherUtilsForObject.ITextWatcherListener() {
                                @Override
                                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                                    newOaComputerApplyReasonViewHolder1.reasonAmountTv.setText(spannableStringBuilder);
                                }
                            });
                    newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
                    // Prefilled once from the server and then nulled, so a rebind doesn't
                    // overwrite edits.
                    if (common01Response != null && common01Response.apply != null && common01Response.apply.applyReason != null) {
                        newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(common01Response.apply.applyReason);
                        common01Response.apply.applyReason = null;
                    }
                    break;
                case 2:
                    newOaComputerApplyReasonViewHolder2 = newOaComputerApplyReasonViewHolder;
                    // Unlike the reason row, the remark row hides its top spacer.
                    newOaComputerApplyReasonViewHolder.topHighView.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder2.reasonTitleTv.setText("备注");
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setHint("请输入");
                    newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText("0/200");
                    newOaComputerApplyReasonViewHolder2.lineView.setVisibility(View.VISIBLE);
                    newOaComputerApplyReasonViewHolder2.redstarTv.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                    TextWatcherUtilsForObject textWatcherUtilsForObject = new TextWatcherUtilsForObject();
                    textWatcherUtilsForObject.setListener(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt, 200,
                            new TextWatcherUtilsForObject.ITextWatcherListener() {
                                @Override
                                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                                    newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(spannableStringBuilder);
                                }
                            });
                    if (common01Response != null && common01Response.apply != null && common01Response.apply.remark != null) {
                        newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setText(common01Response.apply.remark);
                        common01Response.apply.remark = null;
                    }
                    break;
            }
        }
        //图片上传
        else if (holder instanceof NewOaUpDateFileViewHolder) {
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("附件");
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
            // The picture adapter is created only on the first bind and kept in a field, so picked
            // pictures survive rebinds and getCommitData can read them. It is laid out as a
            // four-column grid.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(gridLayoutManager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }
            if (common01Response != null && common01Response.apply != null) {
                if (common01Response.apply.fileList != null) {
                    // Server files are turned into UploadFile entries that carry only the url;
                    // names are restored from the server list in getCommitData.
                    if (isHaveUseOldPic) {
                        isHaveUseOldPic = false;
                        List<UploadFile> uploadFiles = new ArrayList<>();
                        UploadFile uploadFile;
                        for (NewOaEngravingStampReApply.PicInfo fileListTemp : common01Response.apply.fileList) {
                            uploadFile = new UploadFile();
                            uploadFile.url = fileListTemp.url;
                            uploadFiles.add(uploadFile);
                        }
                        newOaComputerAddPicAdapter.setPicPathList(uploadFiles);
                    }
                }
            }
        }
        //审批节点
        else if (holder instanceof ApproveNodeViewHolder) {
            // Node rows exist only after approveNodes was taken from applyDetailRespDto; without
            // it the row is left as inflated.
            if (approveNodes == null) {
                return;
            }
            int positionTemp = position;
            // Translates the adapter position into a node index, since only named nodes get rows.
            // E.g. for nodes [A, unnamed, C], rows 7 and 8 map to indexes 0 and 2.
            positionTemp = nodesMap.get(positionTemp);
            ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holder;
            // Cleared first so text from a node previously bound to this recycled holder doesn't
            // linger when the new node lacks it.
            approveNodeViewHolder.approvalSuggestTv.setText("");
            approveNodeViewHolder.nodeTimeTv.setText("");
            ApproveNodes approveNodes1 = approveNodes.get(positionTemp);
            ApplyDetailCellEntity.ApproveNodeEntity approveNodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
            approveNodeEntity.statusEnum = new ConstantEntity();
            approveNodeEntity.statusEnum.desc = approveNodes1.taskStatusStr;
            // createTime stays unset when the node has no endTime.
            if (approveNodes1.endTime != null) {
                approveNodeEntity.createTime = approveNodes1.endTime;
            }
            approveNodeEntity.staffs = approveNodes1.staffList;
            approveNodeEntity.remark = approveNodes1.comment;
            // Passes the node index and the total node count, not the row position and row count,
            // to the base adapter's node renderer.
            operateOrganizationNodeForNewOa(approveNodeViewHolder, approveNodeEntity, positionTemp, approveNodes.size());
        }
    }



    /**
     * Returns a new entity on every call, so setting isSelect on one never marks another. Keys
     * 1..9 get a fixed label and the same number as a string valuekey; any other key gets an
     * entity with null valueshow and valuekey.
     */
    private NewOaSealCase.NewOaSealCaseEntity getNewOaSealCaseEntity(int keyIndex) {
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
        switch (keyIndex) {
            case 1:
                newOaSealCaseEntity.valueshow = "其他";
                newOaSealCaseEntity.valuekey = "1";
                break;
            case 2:
                newOaSealCaseEntity.valueshow = "地市费用";
                newOaSealCaseEntity.valuekey = "2";
                break;
            case 3:
                newOaSealCaseEntity.valueshow = "短期兼职";
                newOaSealCaseEntity.valuekey = "3";
                break;
            case 4:
                newOaSealCaseEntity.valueshow = "长期兼职";
                newOaSealCaseEntity.valuekey = "4";
                break;
            case 5:
                newOaSealCaseEntity.valueshow = "人事类";
                newOaSealCaseEntity.valuekey = "5";
                break;
            case 6:
                newOaSealCaseEntity.valueshow = "教务类";
                newOaSealCaseEntity.valuekey = "6";
                break;
            case 7:
                newOaSealCaseEntity.valueshow = "行政类";
                newOaSealCaseEntity.valuekey = "7";
                break;
            case 8:
                newOaSealCaseEntity.valueshow = "市场类";
                newOaSealCaseEntity.valuekey = "8";
                break;
            case 9:
                newOaSealCaseEntity.valueshow = "师资类";
                newOaSealCaseEntity.valuekey = "9";
                break;
        }

        return newOaSealCaseEntity;
    }

    /**
     * 限制editText的输入：整数部分位数受限，最多两位小数，不允许以多余的0开头，以"."开头时补0
     */
    public void afterDotTwo(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Once a dot is present, its index must be at most 8, i.e. at most 8 integer
                // digits. E.g. "123456789.5" has the dot at 9 and is cut to its first 9
                // characters, "123456789", dropping the dot and fraction.
                if (s.toString().contains(".")) {
                    if (s.toString().indexOf(".") > 8) {
                        // s is reassigned to the cut text, so the later checks work on what the
                        // field now holds. Each setText re-enters this watcher with the shorter
                        // text.
                        s = s.toString().subSequence(0, 9);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                } else {
                    // Without a dot up to 10 digits are kept, and an 11th is cut off.
                    if (s.toString().length() > 10) {
                        s = s.toString().subSequence(0, 10);
                        editText.setText(s);
                        editText.setSelection(10);
                    }
                }

                if (s.toString().contains(".")) {
                    // Characters after the dot beyond two are dropped, e.g. "12.345": 6 - 1 - 2 =
                    // 3 > 2, so it becomes "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }

                // A leading 0 followed by anything but a dot collapses the field to "0", e.g. "05"
                // → "0", while "0.5" is left alone.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {

                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s, because onTextChanged may have replaced the text.
                // A leading dot gets a 0 in front, e.g. ".5" → "0.5", with the cursor placed just
                // after the dot.
                Editable editable = editText.getText();
                if (editable != null) {
                    String string = editable.toString().trim();
                    if (string == null) {
                        return;
                    }
                    if (!string.equals("")) {
                        if (string.substring(0, 1).equals(".")) {
                            editText.setText("0" + string);
                            editText.setSelection(2);
                        }
                    }
                }
            }
        });
    }



    /**
     * Validates in this order: type chosen, class schedule for 师资类, reason, amount present, amount
     * parses and is > 0, and local attachments no larger than 10MB. The first failure shows a
     * toast and returns null. The type, reason and amount holders are read without null checks, so
     * those rows must have been bound.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest newOaUromotionPromotionNewRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.Apply apply = new NewOaCommon01ApplyRequest.Apply();
        // -1 is the initial value and means setTypeSign was never called.
        if (typeSign == -1) {
            ToastAlert.showShortForNewOa("请选择费用类型");
            return null;
        }
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = getNewOaSealCaseEntity(typeSign);

        apply.typeValuekey = newOaSealCaseEntity.valuekey;
        apply.typeValueshow = newOaSealCaseEntity.valueshow;

        if ("师资类".equals(newOaSealCaseEntity.valueshow)) {
            // "请选择" is treated as the unpicked label text. Any other text is taken to mean jsrInfo
            // was filled by setJsrInfo or by the prefill.
            if ("请选择".equals(chanPinZengZhiSelectItemViewHolder.class_cpsssyb_tv.getText().toString())) {
                ToastAlert.showShortForNewOa("请选择班级排课教务");
                return null;
            } else {
                apply.classScheduleName = jsrInfo.userName;
                apply.classSchedule = jsrInfo.userId;
            }
        }

        if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt)) {
            apply.applyReason = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt).value;
            if (EditTextUtils.isHaveValueForEditText(muiltInputItemViewHolder.jeEt)) {
                apply.applyNum = EditTextUtils.getHaveValueForEditText(muiltInputItemViewHolder.jeEt).value;
                try {
                    // A value that doesn't parse gets the same message as an empty field; zero or
                    // a negative amount is refused.
                    Double aDouble = Double.valueOf(Double.parseDouble(apply.applyNum));
                    if (aDouble <= 0) {
                        ToastAlert.showShortForNewOa("申请金额必须＞0");
                        return null;
                    }
                } catch (Exception e) {
                    ToastAlert.showShortForNewOa("请输入申请金额");
                    return null;
                }

                // The uppercase text is sent as displayed, so it reflects the last watcher run or
                // the server prefill.
                apply.numBigContent = muiltInputItemViewHolder.textview_tv.getText().toString();
                // If the attachment row was never bound, the server's original file list is passed
                // through unchanged.
                if (newOaUpDateFileViewHolder == null) {
                    if (common01Response != null && common01Response.apply != null) {
                        apply.fileList = common01Response.apply.fileList;
                    }
                } else {
                    //附件
                    List<String> picInfoList = newOaComputerAddPicAdapter.getPicInfoList();
                    List<NewOaEngravingStampReApply.PicInfo> fileList = new ArrayList<>();

                    int size = picInfoList.size();
                    String picInfo = "";
                    int index;
                    List<Integer> overLength = new ArrayList<>();

                    //已上传附件的url对应原文件名
                    Map<String, String> oldApplicationIdMap = new HashMap<>();
                    if (common01Response != null && common01Response.apply != null && common01Response.apply.fileList != null) {
                        for (NewOaEngravingStampReApply.PicInfo picInfo1 : common01Response.apply.fileList) {
                            oldApplicationIdMap.put(picInfo1.url, picInfo1.name);
                        }
                    }

                    // A picture keeps its server file name when its url matches an existing
                    // attachment. Otherwise the name is the last path segment, e.g. "/DCIM/a.jpg"
                    // → "a.jpg".
                    for (String s : picInfoList) {
                        NewOaEngravingStampReApply.PicInfo picInfo1 = new NewOaEngravingStampReApply.PicInfo();
                        String[] split = s.split("/");
                        if (split.length > 0) {
                            if (oldApplicationIdMap.get(s) != null) {
                                picInfo1.name = oldApplicationIdMap.get(s);
                            } else {
                                picInfo1.name = split[split.length - 1];
                            }
                        }
                        picInfo1.url = s;
                        fileList.add(picInfo1);
                    }

                    // Only entries without "http" are treated as local files and checked against
                    // 10 * 1024 * 1024 = 10485760 bytes; server urls skip the check.
                    for (index = 0; index < size; index++) {
                        picInfo = picInfoList.get(index);
                        if (!picInfo.contains("http")) {
                            if (FileUtil.isMoreThanManyBits(picInfo, 10 * 1024 * 1024)) {
                                overLength.add(index);
                            }
                        }
                    }

                    // Offending indexes are zero-based and joined with "、", e.g. indexes 0 and 2
                    // give "图片0、2超过了10MB".
                    if (overLength.size() > 0) {
                        String msg = "";
                        for (index = 0; index < overLength.size(); index++) {
                            if (index == 0) {
                                msg = msg + overLength.get(index);
                            } else {
                                msg = msg + "、" + overLength.get(index);
                            }
                        }
                        ToastAlert.showLong(context, "图片" + msg + "超过了10MB");
                        return null;
                    }
                    // With no pictures, fileList stays null rather than holding an empty list.
                    if (fileList.size() > 0) {
                        apply.fileList = fileList;
                    }
                }

                // With the remark row bound, its text is sent only when non-empty. Otherwise the
                // server's remark is carried over; it is still set only if that row never consumed
                // it.
                if (newOaComputerApplyReasonViewHolder2 != null) {
                    if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
                        apply.remark = newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.getEditableText().toString();
                    }
                } else {
                    if (common01Response != null && common01Response.apply != null) {
                        apply.remark = common01Response.apply.remark;
                    }
                }
                // The request gets its apply only after every check has passed.
                newOaUromotionPromotionNewRequest.apply = apply;
            } else {
                ToastAlert.showShortForNewOa("请输入申请金额");
                return null;
            }
        } else {
            ToastAlert.showShortForNewOa("请输入申请理由");
            return null;
        }

        return newOaUromotionPromotionNewRequest;
    }

    /**
     * Null until the attachment row is first bound.
     */
    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    /**
     * Rebuilds the row-type list with the seven fixed rows in display order, then one type-3 row
     * per approval node with a non-null name. nodesMap records each such row's position against
     * its node index. Unnamed nodes get no row, so row and node numbering can differ.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        //头部
        typeList.add(0);
        //顶部
        typeList.add(23);

        //费用类型
        typeList.add(57);
        //申请理由
        typeList.add(59);
        //申请金额
        typeList.add(58);
        //附件
        typeList.add(84);
        //备注
        typeList.add(83);

        if (applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;
            // Expects approveNodes to be non-null whenever applyDetailRespDto is set, since its
            // size is read directly.
            int size = approveNodes.size();
            for (int i = 0; i < size; i++) {
                if (approveNodes.get(i).name != null) {
                    //审批节点
                    typeList.add(3);
                    nodesMap.put(typeList.size() - 1, i);
                }
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Positions index straight into typeList, so the on-screen order is exactly the order
        // built in createTypeList.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    /**
     * Normalises the amount through BigDecimal.toPlainString, so exponent forms are expanded, e.g.
     * "1E+3" → "1000". A fraction that is exactly "0" is dropped: "100.0" → "100", while "100.50"
     * stays. Null, empty or unparsable input leaves the field untouched.
     */
    public void setMoneyEdit(String money, EditText editText) {
        if (money != null && money.length() > 0) {
            try {
                BigDecimal bigDecimal = new BigDecimal(money);
                String s = bigDecimal.toPlainString();
                if (s.contains(".")) {
                    String[] split = s.split("\\.");
                    if (split != null && split.length > 1) {
                        String s1 = split[1];
                        if ("0".equals(s1)) {
                            s = split[0];
                        }
                    }
                }
                editText.setText(s);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Same normalisation as setMoneyEdit, written to a TextView instead of an EditText.
     */
    public void setMoneyTextView(String money, TextView textview) {
        if (money != null && money.length() > 0) {
            try {
                BigDecimal bigDecimal = new BigDecimal(money);
                String s = bigDecimal.toPlainString();
                if (s.contains(".")) {
                    String[] split = s.split("\\.");
                    if (split != null && split.length > 1) {
                        String s1 = split[1];
                        if ("0".equals(s1)) {
                            s = split[0];
                        }
                    }
                }
                textview.setText(s);
            } catch (Exception e) {

            }
        }
    }
}
