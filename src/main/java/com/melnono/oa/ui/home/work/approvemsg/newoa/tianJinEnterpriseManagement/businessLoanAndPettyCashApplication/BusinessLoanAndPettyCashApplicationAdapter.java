/*
 * Builds the scrolling form for a business loan and petty-cash application, and turns what the
 * user entered back into a submit request. A fixed list of view types (applicant, flow number,
 * expense head, detail container, add button, total, delay reason, remark, attachments) comes
 * first, followed by one row for each named approval node. When a row binds, its holder is kept in
 * a field. If there is saved data, the row is filled from the saved Common01Response once, and
 * each consumed field is set to null so that later rebinds keep the user's edits. Detail rows are
 * inflated by hand into a LinearLayout inside the container row, and detailSum and getCommitData
 * read each row's holder back from its view tag. getCommitData checks the kept holders in screen
 * order and returns null after a toast on the first failure.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.tianJinEnterpriseManagement.businessLoanAndPettyCashApplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.ConstantEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;
import com.melnono.oa.manage.entity.entity.newoa.UploadFile;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.KeyValueResponse;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;
import com.melnono.oa.manage.entity.response.RelatedOrderDataResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ExpenseReimbursementHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ExpenseReimbursementItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.FenXiaoHuoDongYongShuButtomViewHolder;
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
import com.melnono.oa.ui.view.dialog.TimeDialog;
import com.wb.baselib.view.NCommontPopw;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 天津企管业务借款及备用金申请
 */
public class BusinessLoanAndPettyCashApplicationAdapter extends BaseApprovalAdapter {

    /**
     * The same context handed to the base adapter. The delete confirmation casts it to Activity,
     * so the adapter has to be built with an Activity context.
     */
    private Context mContext;
    /**
     * One entry per adapter position, each holding that position's view type. createTypeList
     * rebuilds it, and getItemViewType and getItemCount read it directly.
     */
    private List<Integer> typeList = new ArrayList<>();

    /**
     * Set only when the head row binds. getCommitData and setSmgTypeSign use it without a null
     * check, so the head row must have been bound before either is called.
     */
    private ExpenseReimbursementHeadViewHolder expenseReimbursementHeadViewHolder;// 费用报销申请头部
    private FenXiaoHuoDongYongShuButtomViewHolder fenXiaoHuoDongYongShuButtomViewHolder;
    /**
     * Created once, the first time the container row binds. The first saved detail fills this row
     * instead of adding a new one.
     */
    private ExpenseReimbursementItemViewHolder fristExpenseReimbursementItemViewHolder;//第一条费用明细item
    /**
     * Still null if the attachments row never bound. getCommitData uses that null to decide
     * between resending the saved files and reading the picture adapter.
     */
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;// 上传图片viewholder
    /**
     * Kept when the view tagged 1 binds. While it is null, getCommitData sends the saved delay
     * reason instead.
     */
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder1;//延迟原因 新oa新加
    /**
     * Kept when the view tagged 2 binds. While it is null, getCommitData sends the saved remark
     * instead.
     */
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;//备注 新oa新加
    /** 数值 */
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    /**
     * The container whose insertViewGroup children are the detail rows. Those rows are summed,
     * copied, removed and submitted through this one holder.
     */
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForUseDetail;//使用明细viewholder
    /**
     * The total row. refreshData writes the computed sum into its textview_tv, and getCommitData
     * sends that text as the total.
     */
    private MuiltInputItemViewHolder totalFeeMuiltInputItemViewHolder;//费用合计viewholder
    /** 新oa 图片适配器 用作获取添加的图片 */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    /** 链接相关订单数据 */
    private RelatedOrderDataResponse.RelatedOrderData relatedOrderData;
    /** 已有的申请数据 */
    private Common01Response common01Response;
    /**
     * Process data taken from the saved response. When it is non-null, createTypeList appends
     * approval node rows from its approveNodes.
     */
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;//审核相关详情

    /**
     * Nodes from the process data. A node whose name is null gets no row, so list indices and row
     * positions do not line up one to one.
     */
    public List<ApproveNodes> approveNodes;
    /**
     * Maps an adapter position to an index in approveNodes. For example, with nine fixed rows and
     * named nodes at indices 0 and 2, position 9 maps to 0 and position 10 maps to 2.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();

    /** 时间格式化 */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd"); // 标准格式化
    /**
     * Holds the most recent delete confirmation popup so that its confirm listener can dismiss it.
     */
    private NCommontPopw sureBackPopw;

    /**
     * Replaces the department options. The department picker and the restore of the saved
     * department both read them, but nothing is re-notified, so they should be set before the head
     * row binds.
     */
    public void setKeyValueData(List<KeyValueResponse.KeyValueData> keyValueData) {
        this.keyValueData = keyValueData;
    }

    /**
     * The response must be non-null because its process data is read at once. Rebuilding the type
     * list appends the approval node rows, and notifyDataSetChanged rebinds every row, which
     * consumes the saved values.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        applyDetailRespDto = common01Response.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }

    /**
     * The argument is a position in keyValueData and must be in range. The chosen entry goes into
     * the department view's tag, which getCommitData reads back, and its display text goes into
     * the view. The head row must already be bound.
     */
    public void setSmgTypeSign(int smgTypeSign) {
        KeyValueResponse.KeyValueData  keyValueData1 = keyValueData.get(smgTypeSign);
        expenseReimbursementHeadViewHolder.expenseDepartmentTv.setTag(keyValueData1);
        expenseReimbursementHeadViewHolder.expenseDepartmentTv.setText(keyValueData1.valueshow);
    }

    //标记使用明细创建第一条时的锁 -- 开关，也就是是否创建的标志
    private boolean isFristUserDetails = true;
    /**
     * Written by setStatus.
     */
    private String status = "";
    private int typeSign = -1;

    /**
     * Becomes false once the saved attachments have been loaded into the picture adapter. After
     * that, rebinding the attachments row keeps whatever the user added or removed.
     */
    private boolean isHaveUseOldPic = true;

    /** 时间格式化 */
    private SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd"); // 标准格式化
    /**
     * Starts empty, so the picker and the department restore simply find no entries until
     * setKeyValueData is called.
     */
    private List<KeyValueResponse.KeyValueData> keyValueData = new ArrayList<>();

    /**
     * No response exists yet at construction, so the type list holds only the nine fixed rows.
     */
    public BusinessLoanAndPettyCashApplicationAdapter(Context context) {
        super(context);
        this.mContext = context;
        initData();
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Only rebuilds the type list. The caller has to notify the adapter if the list changes.
     */
    private void initData() {
        createTypeList();
    }

    /**
     * Returns null until the attachments row first binds, because that is where the picture
     * adapter is created.
     */
    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    /** 订单状态 */
    private int orderStatus;

    /**
     * Values 1 and 2 hide the pending status images in the applicant and flow number rows. Any
     * other value shows them and fills in the flow number from the saved response.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Maps each view type to its layout and holder class. Types 82 and 83 share one layout, and
     * the tag 1 or 2 set on the inflated view tells onBindViewHolder which text area it is. An
     * unlisted type returns a null holder.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view;
        switch (viewType) {
            case 0://申请人
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(view);
                break;
            case 80://费用报销申请-头部
                view = LayoutInflater.from(context).inflate(R.layout.expense_reimbursement_head, parent, false);
                holder = new ExpenseReimbursementHeadViewHolder(view);
                break;
            case 81:
                view = LayoutInflater.from(context).inflate(R.layout.muilt_input_item, parent, false);
                holder = new MuiltInputItemViewHolder(view);
                break;
            case 82://新oa 延迟原因
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                // onBindViewHolder reads this tag through the holder's totalView and casts it to
                // int, so the tag must stay an Integer.
                view.setTag(1);
                break;
            case 83://新oa 备注
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                view.setTag(2);
                break;
            case 23:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                holder = new NewOaNumTypeViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                holder = new ApproveNodeViewHolder(view);
                break;
            case 33:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                holder = new NewOaStampAddButtonViewHolder(view);
                break;
            case 38://新oa 用来包容插入view的viewgroup
                view = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                holder = new NewOaInsertViewGroupViewHolder(view);
                break;
            case 84://新oa 图片设置
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                holder = new NewOaUpDateFileViewHolder(view);
                break;
            // An unlisted view type leaves the holder null.
            default:
                break;
        }
        return holder;
    }

    /**
     * Recomputes the total from the detail rows. The result is written only if the total row has
     * been bound; otherwise it is dropped, and getCommitData computes the sum itself.
     */
    public void refreshData() {
        BigDecimal totalFeeCount = detailSum();
        if(totalFeeMuiltInputItemViewHolder!=null) {
            // Example: rows of 100 and 50 sum to 150, passed as "150" and shown as "150". Rows
            // of 100 and 50.5 show "150.5".
            setMoneyTextView(totalFeeCount.stripTrailingZeros().toPlainString(), totalFeeMuiltInputItemViewHolder.textview_tv);
        }
    }

    /**
     * The sum of the amounts of the detail rows, as refreshData shows it.
     */
    private BigDecimal detailSum() {
        // Starts at zero, so a form without a container or without filled rows gives 0. Example:
        // rows holding "100", an empty amount, and "20.5" give 120.5, because empty amounts are
        // skipped.
        BigDecimal totalFeeCount = BigDecimal.ZERO;


        if (newOaInsertViewGroupViewHolderForUseDetail != null) {
            //总金额计算
            LinearLayout insertViewGroup = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
            Object tagFrist;
            int count = insertViewGroup.getChildCount();
            if(count>0) {
                for (int i = 0; i < count; i++) {
                    View viewItem = insertViewGroup.getChildAt(i);
                    tagFrist = viewItem.getTag();
                    if (tagFrist != null) {
                        ExpenseReimbursementItemViewHolder expenseReimbursementItemViewHolder = (ExpenseReimbursementItemViewHolder) tagFrist;
                        if (EditTextUtils.isHaveValueForEditText(expenseReimbursementItemViewHolder.costAmountEt)) {
                            String amount = EditTextUtils.getHaveValueForEditText(expenseReimbursementItemViewHolder.costAmountEt).value;
                            totalFeeCount = totalFeeCount.add(new BigDecimal(amount));
                        }
                    }
                }
            }
        }
        return totalFeeCount;
    }
    /**
     * Formats an amount for display and drops a fraction that is exactly "0". "12.0" shows as
     * "12", but "12.00" stays "12.00" because its fraction is "00". Null, empty or unparsable
     * input leaves the view unchanged, since the exception is swallowed.
     */
    public void setMoneyTextView(String money, TextView textView) {
        if (money != null && money.length() > 0) {
            try {
                // toPlainString expands exponent notation, so "1E+2" becomes "100" before the
                // fraction check.
                String formartMoney = new BigDecimal(money).toPlainString();
                if(formartMoney.contains(".")) {
                    String []arr = formartMoney.split("\\.");
                    if(arr != null && arr.length>1) {
                        if ("0".equals(arr[1])) {
                            formartMoney = arr[0];
                        }
                    }
                }

                textView.setText(formartMoney);
            } catch (Exception e) {
            }
        }
    }
    /**
     * Same formatting as setMoneyTextView, but for an editable field. Restoring saved detail
     * amounts and copying a row's amount both go through it.
     */
    public void setMoneyEditText(String money, EditText editText) {
        if (money != null && money.length() > 0) {
            try {
                String formartMoney = new BigDecimal(money).toPlainString();
                if(formartMoney.contains(".")) {
                    String []arr = formartMoney.split("\\.");
                    if(arr != null && arr.length>1) {
                        if ("0".equals(arr[1])) {
                            formartMoney = arr[0];
                        }
                    }
                }

                editText.setText(formartMoney);
            } catch (Exception e) {
            }
        }
    }
    /**
     * double 保留2位小数
     * @param val
     * @return
     */
    public double formatDouble2(double val) {
        // The BigDecimal is built from the exact binary value of the double, so half-up rounding
        // works on that value. For example, 2.675 is stored slightly below itself and rounds to
        // 2.67.
        BigDecimal b = new BigDecimal(val);
        return b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Dispatches on the holder class and keeps most holders in fields. Each branch that restores
     * from common01Response sets the consumed field to null, so scrolling a row off and back does
     * not overwrite edits. The node branch runs only when approveNodes is set.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        User user;
        if (holder instanceof ApproveHeadViewHolder) {//申请人
            ApproveHeadViewHolder approveHeadViewHolder = (ApproveHeadViewHolder) holder;
            // The applicant shown is always the signed-in user from BeanManager, not an applicant
            // taken from the saved response.
            approveHeadViewHolder.statusTv.setVisibility(View.GONE);
            user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewHolder.circleImageView);
            approveHeadViewHolder.userNameTv.setText(user.userName);
            // Opens the person screen with only the userId filled in on the follow item.
            approveHeadViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem info = new FollowDataResponse.FollowDataItem();
                    info.userId = user.userId;
                    intent.putExtra("personInfo", info);
                    context.startActivity(intent);
                }
            });
            // Statuses 1 and 2 hide the pending image. Any other status shows the upward pending
            // image.
            if (2 == orderStatus || 1 == orderStatus) {
                approveHeadViewHolder.statusUpIv.setVisibility(View.GONE);
            } else {
                approveHeadViewHolder.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewHolder.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }
        } else if (holder instanceof NewOaNumTypeViewHolder) {//数值1
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            // Sets the fixed flow type title for this form.
            newOaNumTypeViewHolder.flowTypeContentTv.setText("天津企管-业务借款及备用金申请");

            // On a new form common01Response is null, so the flow number lookup throws. The caught
            // exception leaves the number blank.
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
        } else if (holder instanceof ExpenseReimbursementHeadViewHolder) {//费用报销申请
            expenseReimbursementHeadViewHolder = (ExpenseReimbursementHeadViewHolder) holder;
            // Hides the total block inside the head layout, because the type-81 row shows the
            // total instead.
            expenseReimbursementHeadViewHolder.totalRelateLl.setVisibility(View.GONE);
            // Opens a selection screen with a single-selection index and a title. Its list is
            // copied from keyValueData as key and display pairs.
            expenseReimbursementHeadViewHolder.expenseDepartmentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, NewOaSingleAndMultipleSelectActivity.class);
                    Bundle bundle = new Bundle();
                    NewOaSealCase newOaSealCase = new NewOaSealCase();
                    newOaSealCase.list = new ArrayList<>();
                    for(KeyValueResponse.KeyValueData data : keyValueData){
                        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
                        newOaSealCaseEntity.valuekey = data.valuekey;
                        newOaSealCaseEntity.valueshow = data.valueshow;
                        newOaSealCase.list.add(newOaSealCaseEntity);
                    }
                    bundle.putSerializable("newOaSealCase", newOaSealCase);
                    intent.putExtras(bundle);
                    intent.putExtra("whitchBeSelected", 0);
                    intent.putExtra("title","费用所属部门");
                    ((AppCompatActivity)context).startActivity(intent);
                }
            });

            // The saved department is restored only when an option matches both its id and its
            // name. Setting the tag is what makes getCommitData accept it.
            if(common01Response != null && common01Response.apply != null) {
                if (common01Response.apply.moneyDeptId != null) {
                    for(KeyValueResponse.KeyValueData data : keyValueData){
                        if(common01Response.apply.moneyDeptId.equals(data.valuekey)){
                            if(common01Response.apply.moneyDept.equals(data.valueshow)) {
                                expenseReimbursementHeadViewHolder.expenseDepartmentTv.setTag(data);
                                expenseReimbursementHeadViewHolder.expenseDepartmentTv.setText(data.valueshow);
                                break;
                            }
                        }
                    }
                    // Cleared even when no option matched, for example when keyValueData is still
                    // empty, so the restore is tried only on the first bind.
                    common01Response.apply.moneyDeptId = null;
                }
                // The saved cost type is restored once and then cleared.
                if(common01Response.apply.moneyType != null){
                    expenseReimbursementHeadViewHolder.costTypeEt.setText(common01Response.apply.moneyType);
                    common01Response.apply.moneyType = null;
                }
            }

        } else if (holder instanceof NewOaInsertViewGroupViewHolder) {//新oa 包容使用明细的item
            NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder = (NewOaInsertViewGroupViewHolder) holder;

            // Only the first bind creates the container's empty first row and keeps the container
            // holder. Later binds leave the existing rows as they are.
            if (isFristUserDetails) {
                isFristUserDetails = false;
                newOaInsertViewGroupViewHolder.isNeedSetTitle = true;
                newOaInsertViewGroupViewHolderForUseDetail = newOaInsertViewGroupViewHolder;
                fristExpenseReimbursementItemViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolder, true, null);
            }

            // Saved details are added on top of the rows already present. The first one fills the
            // existing first row, and each later one appends a new row.
            if (common01Response != null) {//处理可修改部分

                if(common01Response.details != null) {
                    // ------------使用明细---------------//
                    boolean isFrist = true;
                    ExpenseReimbursementItemViewHolder expenseReimbursementItemViewHolder;
                    // Example: three saved details fill the first row and append two new ones,
                    // giving three rows in saved order.
                    for (NewOaCommon01ApplyRequest.Detail expenseDetailList : common01Response.details) {
                        if (isFrist) {
                            isFrist = false;
                            expenseReimbursementItemViewHolder = fristExpenseReimbursementItemViewHolder;
                            setItemData(expenseReimbursementItemViewHolder, expenseDetailList);
                        } else {
                            setItemData(initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null), expenseDetailList);
                        }
                    }
                    // Cleared so that a rebind does not append the saved rows again.
                    common01Response.details = null;
                }
            }
        } else if (holder instanceof NewOaStampAddButtonViewHolder) {//新oa 添加明细按钮
            NewOaStampAddButtonViewHolder newOaStampAddButtonViewHolder = (NewOaStampAddButtonViewHolder) holder;
            newOaStampAddButtonViewHolder.commentTv.setText("添加图书订购明细");

            // Appends an empty row to the kept container. This needs the container row to have
            // bound first and set that field.
            newOaStampAddButtonViewHolder.addUseDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                }
            });
        } else if (holder instanceof MuiltInputItemViewHolder) {
            // The red star is hidden and the value is shown as plain text, because the total is
            // computed rather than typed in.
            totalFeeMuiltInputItemViewHolder = (MuiltInputItemViewHolder) holder;
            totalFeeMuiltInputItemViewHolder.textview_ll.setVisibility(View.VISIBLE);
            totalFeeMuiltInputItemViewHolder.textview_title_tv.setText("党经费支出金额(元)");
            totalFeeMuiltInputItemViewHolder.textview_redstar.setVisibility(View.GONE);

            // The saved total is shown once. After that, refreshData overwrites it from the detail
            // rows.
            if(common01Response != null && common01Response.apply != null) {
                if(common01Response.apply.totalMoney != null ){
                    setMoneyTextView(common01Response.apply.totalMoney,totalFeeMuiltInputItemViewHolder.textview_tv);
                    common01Response.apply.totalMoney = null;
                }
            }

        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) holder;
            // The tag is set in onCreateViewHolder: 1 is the delay reason and 2 is the remark.
            int tag = (int) newOaComputerApplyReasonViewHolder.totalView.getTag();
            switch (tag) {
                case 1:
                    newOaComputerApplyReasonViewHolder1 = newOaComputerApplyReasonViewHolder;
                    newOaComputerApplyReasonViewHolder1.topHighView.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder1.reasonTitleTv.setText("延迟原因");
                    newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setHint("请输入");
                    newOaComputerApplyReasonViewHolder1.reasonAmountTv.setText("0/200");
                    newOaComputerApplyReasonViewHolder1.lineView.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder1.redstarTv.setVisibility(View.GONE);

                    // The filter caps input at 200 characters. The watcher rewrites the counter
                    // text, which starts at "0/200", on each change.
                    newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                    new TextWatcherUtilsForObject().setListener(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String inputValue) {
                            newOaComputerApplyReasonViewHolder1.reasonAmountTv.setText(spannableStringBuilder);
                        }
                    });
                    // The saved delay reason is written once and then cleared. From then on,
                    // getCommitData reads only the edit field.
                    if(common01Response != null && common01Response.apply != null) {
                        if(common01Response.apply.delayReason != null ){
                            newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setText(common01Response.apply.delayReason);
                            common01Response.apply.delayReason = null;
                        }

                    }

                    break;
                case 2:
                    newOaComputerApplyReasonViewHolder2 = newOaComputerApplyReasonViewHolder;
                    // Unlike the delay reason, the remark shows the top spacing view.
                    newOaComputerApplyReasonViewHolder2.topHighView.setVisibility(View.VISIBLE);
                    newOaComputerApplyReasonViewHolder2.reasonTitleTv.setText("备注");
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setHint("请输入");
                    newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText("0/200");
                    newOaComputerApplyReasonViewHolder2.lineView.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder2.redstarTv.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                    new TextWatcherUtilsForObject().setListener(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String inputValue) {
                            newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(spannableStringBuilder);
                        }
                    });
                    if(common01Response != null && common01Response.apply != null) {
                        if(common01Response.apply.bz != null ){
                            newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setText(common01Response.apply.bz);
                            common01Response.apply.bz = null;
                        }

                    }
                    break;
            }
        } else if (holder instanceof NewOaUpDateFileViewHolder) {//图片上传
            // The picture adapter and its grid of four columns are created only once. Rebinding
            // reuses the same adapter, so pictures the user added are kept.
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("附件");
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
            // The item decoration is added only inside this block, so rebinding never stacks
            // another decoration.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(gridLayoutManager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }

            if(common01Response != null && common01Response.apply != null
                    && common01Response.apply.fileList != null  ) {
                // Saved files become UploadFile entries carrying only their url. The names are
                // looked up again by url in getCommitData.
                if(isHaveUseOldPic) {//只是第一次才会走这个
                    isHaveUseOldPic = false;

                    List<UploadFile> pics = new ArrayList<>();
                    for (NewOaEngravingStampReApply.PicInfo picInfo : common01Response.apply.fileList) {
                        UploadFile uploadFile = new UploadFile();
                        uploadFile.url = picInfo.url;
                        pics.add(uploadFile);
                    }
                    newOaComputerAddPicAdapter.setPicPathList(pics);
                }
            }
        } else if (holder instanceof ApproveNodeViewHolder && approveNodes != null) {//流程节点
            // The position must have been registered in createTypeList. The value is the index
            // into approveNodes, which can differ from the position offset when nodes were
            // skipped.
            int i = nodesMap.get(position);
            ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holder;
            // Cleared first because holders are recycled. A node without an endTime would
            // otherwise show the previous node's time.
            approveNodeViewHolder.approvalSuggestTv.setText("");
            approveNodeViewHolder.nodeTimeTv.setText("");
            ApproveNodes approveDetail = approveNodes.get(i);

            // Copies the node into the entity shape that operateOrganizationNodeForNewOa takes,
            // together with its index and the node count.
            ApplyDetailCellEntity.ApproveNodeEntity approveNode = new ApplyDetailCellEntity.ApproveNodeEntity();
            approveNode.statusEnum = new ConstantEntity();
            approveNode.statusEnum.desc = approveDetail.taskStatusStr;
            if (approveDetail.endTime != null)
                approveNode.createTime = approveDetail.endTime;
            approveNode.staffs = approveDetail.staffList;
            approveNode.remark = approveDetail.comment;
            operateOrganizationNodeForNewOa(approveNodeViewHolder, approveNode, i, approveNodes.size());
        }
    }
    //设置使用明细的内容值

    private void setItemData(ExpenseReimbursementItemViewHolder expenseReimbursementItemViewHolder, NewOaCommon01ApplyRequest.Detail detailList) {
        // Fills one detail row from saved data: expTime goes to the estimated reimbursement time
        // and buyTime to the actual occurrence time. getCommitData reads them back the same way
        // round.
        expenseReimbursementItemViewHolder.costNameEt.setText(detailList.name);
        expenseReimbursementItemViewHolder.estimatedReimbursementTimeTv.setText(TimeUtils.timeStampToYMD(detailList.expTime));
        expenseReimbursementItemViewHolder.actualOccurrenceTimeTv.setText(TimeUtils.timeStampToYMD(detailList.buyTime));
        setMoneyEditText(detailList.money, expenseReimbursementItemViewHolder.costAmountEt);
    }

    /**
     * 为使用明细获取一个itemview
     *
     * @return
     */
    private ExpenseReimbursementItemViewHolder getExpenseReimbursementItemViewHolder() {
        // Each call inflates a new row view with its own holder, detached from any parent.
        ExpenseReimbursementItemViewHolder expenseReimbursementItemViewHolder;
        // Because the view is inflated with a null parent, its layout params are set by hand here:
        // full width and wrap height.
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.expense_reimbursement_item, null);
        view.setLayoutParams(layoutParams);
        expenseReimbursementItemViewHolder = new ExpenseReimbursementItemViewHolder(view);
        return expenseReimbursementItemViewHolder;
    }


    /**
     * 初始化费用明细的展示view
     *
     * @param newOaInsertViewGroupViewHolder
     * @param isUpDate
     * @param oldImageView
     * @return
     */
    private ExpenseReimbursementItemViewHolder initViewForUseDetails(final NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, boolean isUpDate, ImageView oldImageView) {
        // Creates one detail row, wires its date pickers, copy and delete actions and its amount
        // limits, then adds it to the container. With isUpDate set the row is appended; otherwise
        // copyView places it relative to oldImageView.
        ExpenseReimbursementItemViewHolder expenseReimbursementItemViewHolder = getExpenseReimbursementItemViewHolder();
        expenseReimbursementItemViewHolder.itemTitle.setVisibility(View.VISIBLE);
        // The delete icon is invisible, so it takes no taps, although its listener is still set
        // below.
        expenseReimbursementItemViewHolder.deleteIv.setVisibility(View.INVISIBLE);//删除按钮不可见
        expenseReimbursementItemViewHolder.actualOccurrenceTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked date is written as yyyy-MM-dd text. getCommitData later turns that
                // text back into a timestamp with TimeUtils.dateToStamp.
                new TimeDialog(context, new TimeDialog.Callback() {
                    @Override
                    public void timeChosen(Calendar calendar, String time) {
                        String string = format1.format(calendar.getTime());
                        expenseReimbursementItemViewHolder.actualOccurrenceTimeTv.setText(string);
                    }
                }, 0, null, null).show();
            }
        });
        expenseReimbursementItemViewHolder.estimatedReimbursementTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimeDialog(context, new TimeDialog.Callback() {
                    @Override
                    public void timeChosen(Calendar calendar, String time) {
                        String string = format1.format(calendar.getTime());
                        expenseReimbursementItemViewHolder.estimatedReimbursementTimeTv.setText(string);
                    }
                }, 0, null, null).show();
            }
        });

        // Copying adds a new row through copyView at the tapped icon, then fills it from the row
        // whose holder is stored on the icon's tag_object. Fields that are empty in the source row
        // stay empty.
        expenseReimbursementItemViewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing false routes placement through copyView with the tapped icon rather than
                // appending at the end.
                ExpenseReimbursementItemViewHolder ExpenseReimbursementItemViewHolderAgain = initViewForUseDetails(newOaInsertViewGroupViewHolder, false, (ImageView) v);
                //拷贝前一个viewholder
                ExpenseReimbursementItemViewHolder beFindExpenseReimbursementItemViewHolder = (ExpenseReimbursementItemViewHolder) v.getTag(R.id.tag_object);

                // Each field is copied only if it has a value, so the new row keeps its own blank
                // defaults for the rest.
                if (EditTextUtils.isHaveValueForEditText(beFindExpenseReimbursementItemViewHolder.costNameEt)) {
                    ExpenseReimbursementItemViewHolderAgain.costNameEt.setText(EditTextUtils.getHaveValueForEditText(beFindExpenseReimbursementItemViewHolder.costNameEt).value);
                }
                if (TextViewUtil.isHaveValueForTextView(beFindExpenseReimbursementItemViewHolder.actualOccurrenceTimeTv)) {
                    ExpenseReimbursementItemViewHolderAgain.actualOccurrenceTimeTv.setText(beFindExpenseReimbursementItemViewHolder.actualOccurrenceTimeTv.getText().toString());
                }
                if (TextViewUtil.isHaveValueForTextView(beFindExpenseReimbursementItemViewHolder.estimatedReimbursementTimeTv)) {
                    ExpenseReimbursementItemViewHolderAgain.estimatedReimbursementTimeTv.setText(beFindExpenseReimbursementItemViewHolder.estimatedReimbursementTimeTv.getText().toString());
                }

                if (EditTextUtils.isHaveValueForEditText(beFindExpenseReimbursementItemViewHolder.costAmountEt)) {
                    setMoneyEditText(EditTextUtils.getHaveValueForEditText(beFindExpenseReimbursementItemViewHolder.costAmountEt).value,ExpenseReimbursementItemViewHolderAgain.costAmountEt);
                }
            }
        });
        // Removal waits for confirmation. Confirming removes the row view stored on this icon's
        // tag from the container.
        expenseReimbursementItemViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                // The popup is built with mContext cast to Activity, so this fails with any other
                // context type.
                sureBackPopw = new NCommontPopw((Activity) mContext, "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v2) {
                        // This is the row view stored by the setTag call below, not the icon that
                        // was tapped.
                        View item = (View) v1.getTag();
                        newOaInsertViewGroupViewHolder.removeView(item);
                        sureBackPopw.myDismiss();
                    }
                });


            }
        });

        // Attaches the amount limits before the row goes into the container, so restored and
        // copied amounts are also trimmed.
        afterDotTwo(expenseReimbursementItemViewHolder.costAmountEt);
        View itemView = expenseReimbursementItemViewHolder.getViewForNewOa();
        // The delete icon holds the row view to remove, and the copy icon holds the holder to copy
        // from. detailSum and getCommitData instead read a holder from each container child's tag.
        expenseReimbursementItemViewHolder.deleteIv.setTag(itemView);
        expenseReimbursementItemViewHolder.copyIv.setTag(R.id.tag_object, expenseReimbursementItemViewHolder);
        // New and restored rows go to the end. Copies go next to the tapped copy icon through
        // copyView.
        if (isUpDate) {
            newOaInsertViewGroupViewHolder.insertView(itemView);
        } else {
            newOaInsertViewGroupViewHolder.copyView(oldImageView, itemView);
        }

        return expenseReimbursementItemViewHolder;
    }


    /**
     * Trims an amount field on every change and then posts a SHUZHI_JISUAN event. Each setText
     * inside the watcher fires it again, so one keystroke can post more than one event.
     */
    public void afterDotTwo(final EditText editText) {

        editText.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // With a point present, an integer part longer than nine digits cuts the text to
                // its first nine characters. Example: "1234567890.5" becomes "123456789" and loses
                // the point.
                if (s.toString().contains(".")) {
                    if (s.toString().indexOf(".") > 8) {
                        s = s.toString().subSequence(0, 9);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                } else {
                    // Without a point, the text is capped at ten characters. Example:
                    // "12345678901" becomes "1234567890".
                    if (s.toString().length() > 10) {
                        s = s.toString().subSequence(0, 10);
                        editText.setText(s);
                        editText.setSelection(10);
                    }
                }

                // Keeps at most two digits after the point. Example: "12.345" becomes "12.34".
                if (s.toString().contains(".")) {
                    if ((s.length() - 1 - s.toString().indexOf(".")) > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }

                // A leading zero must be followed by a point. Otherwise the text collapses to "0";
                // for example, "007" becomes "0" and "0.5" is kept.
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
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the current text rather than the argument, because the nested setText
                // calls above may already have replaced it.
                Editable editable = editText.getText();
                if (editable != null) {
                    String str = editable.toString().trim();
                    // A leading point gets a zero in front and the cursor goes after the point.
                    // Example: ".5" becomes "0.5".
                    if (!str.equals("") && str.substring(0, 1).equals(".")) {
                        editText.setText("0" + str);
                        editText.setSelection(2);
                    }
                }
                // The event carries no payload, only its name. Any listener has to read the fields
                // itself.
                EventBus.getDefault().post(new EventBusEntity("SHUZHI_JISUAN", null));
            }
        });

    }

    /**
     * 获取要提交到新oa的数据
     *
     * @return
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        // Checks run in screen order and stop at the first failure, which shows a toast and
        // returns null. The head row must already be bound, since it is read without a null
        // check.
        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
        // Fields are filled on this one request as each check passes. Optional parts such as the
        // delay reason, remark and files stay null when there is nothing to send.
        newOaCommon01ApplyRequest.apply = new NewOaCommon01ApplyRequest.Apply();

        //费用所属部门
        if (null != expenseReimbursementHeadViewHolder.expenseDepartmentTv.getTag()) {
            // The tag is set either by restoring the saved department or by setSmgTypeSign, so
            // typing text into the view alone does not count.
            KeyValueResponse.KeyValueData keyValueData = (KeyValueResponse.KeyValueData) expenseReimbursementHeadViewHolder.expenseDepartmentTv.getTag();
            newOaCommon01ApplyRequest.apply.moneyDeptId = keyValueData.valuekey; //费用所属部门id
            newOaCommon01ApplyRequest.apply.moneyDept = keyValueData.valueshow; //费用所属部门
        } else {
            ToastAlert.showShortForNewOa("请选择费用所属部门");
            return null;
        }
        //费用类型
        if (EditTextUtils.isHaveValueForEditText(expenseReimbursementHeadViewHolder.costTypeEt)) {
            newOaCommon01ApplyRequest.apply.moneyType = EditTextUtils.getHaveValueForEditText(expenseReimbursementHeadViewHolder.costTypeEt).value;
        } else {
            ToastAlert.showShortForNewOa("请输入费用类型");
            return null;
        }
        //明细 费用明细
        if (newOaInsertViewGroupViewHolderForUseDetail != null) {

            // Every child of the container must carry a holder as its tag, or the whole submit
            // fails. Toasts number the rows from 1 in screen order. With no children, details
            // stays null and no toast is shown.
            LinearLayout insertViewGroup = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
            int childCount = insertViewGroup.getChildCount();
            // An empty container is not rejected here, so the request goes out with details null
            // and the total taken from the total row.
            if (childCount > 0) {
                List<NewOaCommon01ApplyRequest.Detail> detailList = new ArrayList<>();
                NewOaCommon01ApplyRequest.Detail detail;
                for (int i = 0; i < childCount; i++) {
                    detail = new NewOaCommon01ApplyRequest.Detail();
                    // A child without a holder tag ends the submit with a generic failure toast.
                    Object obj = insertViewGroup.getChildAt(i).getTag();
                    if (obj != null) {
                        ExpenseReimbursementItemViewHolder expenseReimbursementItemViewHolder = (ExpenseReimbursementItemViewHolder) obj;
                        //费用明细 费用名称
                        if (EditTextUtils.isHaveValueForEditText(expenseReimbursementItemViewHolder.costNameEt)) {
                            detail.name = (EditTextUtils.getHaveValueForEditText(expenseReimbursementItemViewHolder.costNameEt).value);
                        } else {
                            ToastAlert.showShortForNewOa("费用明细" + (i + 1) + "：请输入费用名称");
                            return null;
                        }
                        //费用明细 实际发生时间
                        if (TextViewUtil.isHaveValueForTextView(expenseReimbursementItemViewHolder.actualOccurrenceTimeTv)) {
                            // A date that does not parse is reported with the same toast as an
                            // empty one.
                            try {
                                detail.buyTime = TimeUtils.dateToStamp(expenseReimbursementItemViewHolder.actualOccurrenceTimeTv.getText().toString());
                            } catch (Exception e) {
                                ToastAlert.showShortForNewOa("费用明细" + (i + 1) + "：请选择实际发生时间");
                                return null;
                            }
                        } else {
                            ToastAlert.showShortForNewOa("费用明细" + (i + 1) + "：请选择实际发生时间");
                            return null;
                        }
                        //费用明细 预计报销时间
                        if (TextViewUtil.isHaveValueForTextView(expenseReimbursementItemViewHolder.estimatedReimbursementTimeTv)) {
                            try {
                                detail.expTime = TimeUtils.dateToStamp(expenseReimbursementItemViewHolder.estimatedReimbursementTimeTv.getText().toString());
                            } catch (Exception e) {
                                ToastAlert.showShortForNewOa("费用明细" + (i + 1) + "：请选择预计报销时间");
                                return null;
                            }
                        } else {
                            ToastAlert.showShortForNewOa("费用明细" + (i + 1) + "：请选择预计报销时间");
                            return null;
                        }
                        //3、预计报销时间要大于等于实际发生时间
                        if (detail.expTime < detail.buyTime) {
                            // The comparison uses the two parsed timestamps, so both dates on the
                            // same day pass. An estimated date earlier than the actual date is
                            // rejected.
                            ToastAlert.showShortForNewOa("费用明细" + (i + 1) + "：预计报销时间必须大于等于实际发生时间");
                            return null;
                        }
                        //4、费用明细中的金额是必填的
                        if (EditTextUtils.isHaveValueForEditText(expenseReimbursementItemViewHolder.costAmountEt)) {
                            detail.money = (EditTextUtils.getHaveValueForEditText(expenseReimbursementItemViewHolder.costAmountEt).value);
                        } else {
                            ToastAlert.showShortForNewOa("费用明细" + (i + 1) + "：请输入费用金额");
                            return null;
                        }

                        //5、费用明细中的金额必须大于0
                        if (Double.parseDouble(detail.money) <= 0) {
                            // Parsed as a double, so "0", "0.0" and "0.00" are all rejected as not
                            // above zero.
                            ToastAlert.showShortForNewOa("费用明细" + (i + 1) + "：费用金额必须大于0");
                            return null;
                        }
                    } else {
                        ToastAlert.showShortForNewOa("提交失败");
                        return null;
                    }
                    detailList.add(detail);
                }
                // Only reached when every row passed, so the list holds one detail per container
                // child, in screen order.
                newOaCommon01ApplyRequest.details = detailList;
            }
        } else {
            ToastAlert.showShortForNewOa("请输入明细");
            return null;
        }

        //总金额
        if(totalFeeMuiltInputItemViewHolder != null) {
            // Sends whatever text the total row shows, either the last refreshData result or the
            // restored saved total.
            newOaCommon01ApplyRequest.apply.totalMoney = totalFeeMuiltInputItemViewHolder.textview_tv.getText().toString();
        } else if(newOaCommon01ApplyRequest.details != null) {
            // The total row was never bound, so the sum refreshData would show is sent.
            newOaCommon01ApplyRequest.apply.totalMoney = detailSum().stripTrailingZeros().toPlainString();
        }

        // 延迟原因
        if(newOaComputerApplyReasonViewHolder1 != null) {
            // An empty field sends nothing. The saved reason is not used as a fallback here,
            // because binding already cleared it.
            if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt)) {
                newOaCommon01ApplyRequest.apply.delayReason = (newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.getEditableText().toString());
            }
        } else if(common01Response != null && common01Response.apply != null){
            // Used only when the row never bound, so the saved reason was never consumed.
            newOaCommon01ApplyRequest.apply.delayReason = common01Response.apply.delayReason;
        }

        //  备注
        if(newOaComputerApplyReasonViewHolder2 != null) {
            if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
                newOaCommon01ApplyRequest.apply.bz = (newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.getEditableText().toString());
            }
        } else if(common01Response != null && common01Response.apply != null) {
            newOaCommon01ApplyRequest.apply.bz = common01Response.apply.bz;
        }
        // 5 图片
        if (newOaUpDateFileViewHolder == null) {//如果没有增加附件，有可能是原来的
            // The attachments row never bound, so the saved file list is sent unchanged, or
            // nothing if there was no saved data.
            if (common01Response != null && common01Response.apply != null){
                newOaCommon01ApplyRequest.apply.fileList = common01Response.apply.fileList;
            }
        } else {//如果进行了操作，则保存最新的增加
            // The picture adapter's current paths make up the whole file list, so pictures the
            // user removed are dropped.
            List<String> picInfoList = newOaComputerAddPicAdapter.getPicInfoList();
            List<NewOaEngravingStampReApply.PicInfo> picInfos = new ArrayList<>();
            int size = picInfoList.size();
            // Maps each saved url to its saved name, so files that are still present keep their
            // original names.
            Map<String,String> oldMap = new HashMap<>();
            if(common01Response != null && common01Response.apply != null && common01Response.apply.fileList != null) {
                for (NewOaEngravingStampReApply.PicInfo bean : common01Response.apply.fileList) {
                    oldMap.put(bean.url,bean.name);
                }
            }
            for (String path : picInfoList) {
                NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
                String namePath[] = path.split("/");
                // A path with no saved name is named after its last segment, for example
                // "/storage/a/b.jpg" becomes "b.jpg". A path made only of slashes splits into an
                // empty array and gets no name.
                if (namePath.length > 0) {
                    if(oldMap.get(path) != null) {
                        picInfo.name = oldMap.get(path);
                    } else {
                        picInfo.name = namePath[namePath.length - 1];
                    }

                }
                picInfo.url = path;
                picInfos.add(picInfo);
            }


            // 超过10MB的本地图片序号（从1开始）
            List<Integer> distance = new ArrayList<>();
            // Collects the 1-based positions of local pictures larger than 10 * 1024 * 1024 bytes.
            // Paths containing "http" are treated as remote and never checked.
            for(int i=0;i< size;i++){
                String path = picInfoList.get(i);
                if (path.contains("http")) {
                    continue;
                }
                // Example: if pictures 2 and 4 are too large, the toast reads "图片2、4超过了10MB" and
                // the submit returns null.
                if (FileUtil.isMoreThanManyBits(path, 10 * 1024 * 1024)) {
                    distance.add(i + 1);
                    continue;
                }
            }
            String str = "";
            int distanceSize = distance.size();
            // The size check runs after the file list is built, but failing it still discards the
            // whole request.
            if(distanceSize>0){
                for(int i=0;i<distanceSize;i++){
                    if(i==0) {
                        str += distance.get(i);
                    }else{
                        str += "、"+distance.get(i);
                    }
                }
                ToastAlert.showLong(context, "图片" + str  + "超过了10MB");
                return null;
            }
            // An empty picture list leaves fileList null instead of sending an empty list.
            if (picInfos.size() > 0) {
                newOaCommon01ApplyRequest.apply.fileList = picInfos;
            }
        }
        return newOaCommon01ApplyRequest;
    }


    /**
     * Lays out the rows in screen order. The nine fixed rows always come first, at positions 0 to
     * 8, followed by one type-3 row for each approval node that has a name.
     */
    private void createTypeList() {
        // Replaced on each call. nodesMap is not reset here, so its entries for the same positions
        // are overwritten with the same values.
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);
        typeList.add(80);
        typeList.add(38);//新oa 使用明细
        typeList.add(33);
        typeList.add(81);
        typeList.add(82);
        typeList.add(83);
        typeList.add(84);


        // Only a response passed to setCommon01Response supplies process data. Before that, no
        // approval rows exist.
        if(applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;
            // approveNodes must be non-null whenever the process data is present, since its size
            // is read without a check.
            int approvalTypeSize = approveNodes.size();
            for (int i = 0; i < approvalTypeSize; i++) {
                if (approveNodes.get(i).name != null) {
                    typeList.add(3);
                    // Records the new row's position against the node index. Example: with three
                    // nodes of which the second has no name, positions 9 and 10 map to 0 and 2.
                    nodesMap.put(typeList.size() - 1, i);
                }
            }
        }
    }

    /**
     * Reads the type straight from typeList, so the position must be below getItemCount.
     */
    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    /**
     * Equals nine plus the number of named approval nodes.
     */
    @Override
    public int getItemCount() {
        return typeList.size();
    }


}
