/*
 * Builds the list-based form for a substitute-invoice application and turns what the user entered
 * into a NewOaReplaceInvoiceApply request. createTypeList fixes the row order: a header, a flow
 * number/type row, four text-area rows, and one date/amount/invoice-type row, followed by one row
 * per approval node that has a name. onBindViewHolder sets up each row and keeps references to the
 * bound holders in fields. getNewOaReplaceInvoiceApply later reads those holders, plus the
 * dataLong and moneyDouble fields that the date dialog and amount watcher keep current. When
 * status is COPY_FOR_COMMIT or RE_COMMIT, values from the details object are copied into the
 * inputs once and then cleared, so setStatus should be called before
 * setNewOaReplaceInvoiceDetails.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoareplaceinvoiceapply;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.ConstantEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.newoa.ApplicationAddReq;
import com.melnono.oa.manage.entity.entity.newoa.NewOaReplaceInvoiceApply;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDetailsResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaReplaceInvoiceItem01ViewHolder;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.utils.TextWatcherUtilsForObject;
import com.melnono.oa.ui.view.dialog.TimeDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses the inherited context field and operateOrganizationNodeForNewOa from BaseApprovalAdapter;
 * every row's kind comes from typeList through getItemViewType.
 */
public class NewOaReplaceInvoiceApplyAdapter extends BaseApprovalAdapter {
    /**
     * 审批详情实体
     */
    private NewOaReplaceInvoiceDetailsResponse.NewOaReplaceInvoiceDetails newOaReplaceInvoiceDetails;

    //view holder
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder0;
    /**
     * Holder for the row tagged 1 (view type 42), which holds the actual-matter text; it is filled
     * only when that row has been bound.
     */
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder1;
    /**
     * Holders for tags 2 and 3 (view types 43 and 44: reason and remarks) may still be null when
     * the form is read, and getNewOaReplaceInvoiceApply checks for that.
     */
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder3;
    /**
     * Holder for view type 45, the row with the date picker, the amount input and the invoice type
     * input.
     */
    private NewOaReplaceInvoiceItem01ViewHolder newOaReplaceInvoiceItem01ViewHolder;

    //calendar dialog
    private TimeDialog calendarDialog;
    /**
     * Day-level formatter, used both to show the picked date and to compare it with today by
     * calendar day rather than by exact time.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    //审批状态
    private String status;

    /**
     * 获取值
     * @return 校验不通过时返回null
     */
    public NewOaReplaceInvoiceApply getNewOaReplaceInvoiceApply() {
        // Checks fields in display order and stops at the first failure with a toast and a null
        // result; the title and the remarks are optional. It reads holders 0, 1 and the type-45
        // holder without null checks, so those rows must have been bound first.
        NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
        newOaReplaceInvoiceApply.substituteInvoiceAddReq =
                new NewOaReplaceInvoiceApply.SubstituteInvoiceAddReq();
        newOaReplaceInvoiceApply.applicationAddReq = new ApplicationAddReq();
        //title
        EditTextUtils.EditTextValue titleValue =
                EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder0.computerAppyTaskEt);
        // A blank title is sent as an empty string instead of null.
        if (titleValue.isHaveValue) {
            newOaReplaceInvoiceApply.applicationAddReq.title = titleValue.value;
        } else {
            newOaReplaceInvoiceApply.applicationAddReq.title = "";
        }
        //事项
        EditTextUtils.EditTextValue matterValue =
                EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt);
        if (matterValue.isHaveValue) {
            newOaReplaceInvoiceApply.substituteInvoiceAddReq.happenMatter = matterValue.value;
        } else {
            ToastAlert.showShortForNewOa("请输入实际发生事项");
            return null;
        }
        //日期
        if (dataLong != -1) {
            // dataLong stays -1 until the date dialog accepts a day or a prefilled date is copied
            // in, so -1 means no date was chosen.
            newOaReplaceInvoiceApply.substituteInvoiceAddReq.happenDate = dataLong;
        } else {
            ToastAlert.showShortForNewOa("请选择实际发生日期");
            return null;
        }
        //金额
        if (moneyDouble != null && moneyDouble != -1) {
            // moneyDouble uses sentinels: -1 for empty input and -2 for text Double.parseDouble
            // rejected. For example, "0" parses to 0.0 and fails the positive check, while "12.5"
            // is accepted as 12.5.
            if (moneyDouble == -2) {
                ToastAlert.showShortForNewOa("实际发生金额格式不正确,请重新输入");
                return null;
            }
            if (moneyDouble <= 0) {
                ToastAlert.showShortForNewOa("实际发生金额必须＞0");
                return null;
            }
            newOaReplaceInvoiceApply.substituteInvoiceAddReq.happenAmount = moneyDouble;
        } else {
            ToastAlert.showShortForNewOa("请输入实际发生金额");
            return null;
        }
        //发票类型
        EditTextUtils.EditTextValue invoiceTypeValue =
                EditTextUtils.getHaveValueForEditText(newOaReplaceInvoiceItem01ViewHolder.invoiceTypeEt);
        if (invoiceTypeValue.isHaveValue) {
            newOaReplaceInvoiceApply.substituteInvoiceAddReq.invoiceType = invoiceTypeValue.value;
        } else {
            ToastAlert.showShortForNewOa("请输入替代发票类型");
            return null;
        }
        //替代原因
        if (newOaComputerApplyReasonViewHolder2 != null) {
            // A null holder2 means the reason row was never bound, so there is no input to read,
            // and that counts as a missing reason.
            EditTextUtils.EditTextValue replaceReasonValue =
                    EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt);
            if (replaceReasonValue.isHaveValue) {
                newOaReplaceInvoiceApply.substituteInvoiceAddReq.reason = replaceReasonValue.value;
            } else {
                ToastAlert.showShortForNewOa("请输入替代原因");
                return null;
            }
        } else {
            ToastAlert.showShortForNewOa("请输入替代原因");
            return null;
        }
        //备注
        if (newOaComputerApplyReasonViewHolder3 != null) {
            // Remarks are optional, so empty text becomes an empty string.
            EditTextUtils.EditTextValue replaceReasonValue =
                    EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder3.computerAppyTaskEt);
            if (replaceReasonValue.isHaveValue) {
                newOaReplaceInvoiceApply.substituteInvoiceAddReq.remarks = replaceReasonValue.value;
            } else {
                newOaReplaceInvoiceApply.substituteInvoiceAddReq.remarks = "";
            }
        } else {
            // If the remarks row was never bound, its prefilled value was never copied into an
            // input and cleared. The details object's remarks are therefore sent as-is, or an
            // empty string when no details were set.
            newOaReplaceInvoiceApply.substituteInvoiceAddReq.remarks = newOaReplaceInvoiceDetails != null
                    ? newOaReplaceInvoiceDetails.substituteInvoiceAddReq.remarks : "";
        }
        return newOaReplaceInvoiceApply;
    }

    //输入的实际发生金额(-1:未输入, -2:格式错误)
    private Double moneyDouble = -1.0;
    /**
     * Epoch milliseconds of the chosen date, with seconds and milliseconds zeroed when picked in
     * the dialog; -1 means none.
     */
    private Long dataLong = -1L;

    //审批角色
    public List<ApproveNodes> approveNodes;
    //存放节点的key(为节点在type中的下标)和节点在审批节点中的下标
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    //设置状态
    public void setStatus(String status) {
        // status decides the header icons, whether approval nodes are listed, and whether fields
        // are prefilled from the details, so it should be set before details arrive and before
        // rows bind.
        this.status = status;
    }
    //设置详情
    public void setNewOaReplaceInvoiceDetails(NewOaReplaceInvoiceDetailsResponse.NewOaReplaceInvoiceDetails newOaReplaceInvoiceDetails) {
        // Keeps the details as the source of one-time prefill values, which the bind code nulls
        // out field by field as it copies them.
        this.newOaReplaceInvoiceDetails = newOaReplaceInvoiceDetails;
        // Only a resubmission lists the approval nodes. A null anywhere in the path leaves
        // approveNodes unchanged because the NullPointerException is swallowed.
        if ("RE_COMMIT".equals(status)) {
            try {
                approveNodes = newOaReplaceInvoiceDetails.processDto.approveNodes;
            } catch (NullPointerException e) {}
            // Rebuilds the row list so that one type-3 row is appended per named node.
            createTypeList();
        }
        // Forces every row to rebind, which is when the new details are copied into the inputs.
        notifyDataSetChanged();
    }
    /**
     * 审批类型顺序
     */
    private List<Integer> typeList = new ArrayList<>();

    //初始化数据
    private void initData() {
        // At construction approveNodes is still null, so the list has only the seven fixed rows.
        createTypeList();
    }

    public NewOaReplaceInvoiceApplyAdapter(Context context) {
        super(context);
        // Builds typeList right away so getItemCount and getItemViewType work before any details
        // are set.
        initData();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The four text-area view types share one layout and differ only by the tag 0 to 3 set
        // here. onBindViewHolder reads that tag to decide which field the row edits.
        BaseViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                holder = new ApproveNodeViewHolder(view);
                break;
            case 23:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                holder = new NewOaNumTypeViewHolder(view);
                break;
            case 26:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                view.setTag(0);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                break;
            case 42:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                view.setTag(1);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                break;
            case 45:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_replace_invoice_item1, parent, false);
                holder = new NewOaReplaceInvoiceItem01ViewHolder(view);
                break;
            case 43:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                view.setTag(2);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                break;
            case 44:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                view.setTag(3);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                break;
            // typeList holds only the types handled above, so a null holder is never returned for
            // a listed position.
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            ApproveHeadViewHolder viewHolder = (ApproveHeadViewHolder) holder;
            viewHolder.statusTv.setVisibility(View.GONE);
            //设置提交审批者个人信息
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, viewHolder.circleImageView);
            viewHolder.userNameTv.setText(user.userName);
            // Opens the person page with a FollowDataItem carrying only the userId.
            viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem dataItem = new FollowDataResponse.FollowDataItem();
                    dataItem.userId = user.userId;
                    intent.putExtra("personInfo",dataItem);
                    context.startActivity(intent);
                }
            });
            //判断审批状态
            if ("COPY_FOR_COMMIT".equals(status) || "CREATE_FOR_COMMIT".equals(status)) {
                // New and copied applications hide the status icon; a resubmission shows the
                // pending marker.
                viewHolder.statusUpIv.setVisibility(View.GONE);
            } else if ("RE_COMMIT".equals(status)) {
                viewHolder.statusUpIv.setVisibility(View.VISIBLE);
                viewHolder.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }

        } else if (holder instanceof NewOaNumTypeViewHolder) {
            NewOaNumTypeViewHolder viewHolder = (NewOaNumTypeViewHolder) holder;
            // The flow type label is fixed; the flow number is filled only on resubmission, from
            // the application code.
            viewHolder.flowTypeContentTv.setText("替代发票申请");

            try {
                //判断审批状态
                if ("COPY_FOR_COMMIT".equals(status) || "CREATE_FOR_COMMIT".equals(status)) {
                    viewHolder.statusImageDownIv.setVisibility(View.GONE);
                } else if ("RE_COMMIT".equals(status)) {
                    // Before details are set, newOaReplaceInvoiceDetails is null, and the
                    // resulting NullPointerException is caught so the row simply stays without a
                    // number.
                    if (newOaReplaceInvoiceDetails.application != null) {
                        viewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                        viewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                        viewHolder.flowNumberContentTv.setText(newOaReplaceInvoiceDetails.application.appliCode);
                    }
                }
            } catch (NullPointerException e) {
            }
        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            final NewOaComputerApplyReasonViewHolder viewHolder = (NewOaComputerApplyReasonViewHolder) holder;
            // A missing or non-numeric tag leaves the row unconfigured, because the parse error is
            // swallowed by the outer catch.
            Object tag = viewHolder.totalView.getTag();
            String viewTag = null;
            if (tag != null) {
                viewTag = tag.toString();
                try {
                    int i = Integer.parseInt(viewTag);
                    switch (i) {
                        case 0: //流程标题
                            // Saving the holder is what lets getNewOaReplaceInvoiceApply read this
                            // row later; with reuse, the field points at the holder most recently
                            // bound with this tag.
                            newOaComputerApplyReasonViewHolder0 = viewHolder;
                            viewHolder.reasonTitleTv.setText("流程标题");
                            viewHolder.redstarTv.setVisibility(View.GONE);
                            viewHolder.computerAppyTaskEt.setHint("可不填");
                            viewHolder.computerAppyTaskEt.setMaxLines(3);
                            viewHolder.computerAppyTaskEt.setMinLines(3);
                            viewHolder.reasonAmountTv.setText("0/50");
                            //设置maxLenght
                            setEditText(viewHolder.computerAppyTaskEt, viewHolder.reasonAmountTv, 50);
                            try {
                                // Prefill runs once. The value is copied into the input and then
                                // set to null, so a later rebind (after scrolling, for example)
                                // finds null and does not overwrite the user's edits.
                                if (isNeedSetValue(newOaReplaceInvoiceDetails.application.title)) {
                                    viewHolder.computerAppyTaskEt.setText(newOaReplaceInvoiceDetails.application.title);
                                    newOaReplaceInvoiceDetails.application.title = null;
                                }
                            } catch (NullPointerException e) {
                            }
                            break;
                        case 1: //实际发生事项
                            newOaComputerApplyReasonViewHolder1 = viewHolder;
                            viewHolder.reasonTitleTv.setText("实际发生事项");
                            viewHolder.computerAppyTaskEt.setHint("请输入");
                            viewHolder.reasonAmountTv.setText("0/200");
                            viewHolder.computerAppyTaskEt.setMaxLines(5);
                            viewHolder.computerAppyTaskEt.setMinLines(5);
                            //设置maxLenght
                            setEditText(viewHolder.computerAppyTaskEt, viewHolder.reasonAmountTv, 200);
                            try {
                                if (isNeedSetValue(newOaReplaceInvoiceDetails.substituteInvoiceAddReq.happenMatter)) {
                                    viewHolder.computerAppyTaskEt.setText(newOaReplaceInvoiceDetails.substituteInvoiceAddReq.happenMatter);
                                    newOaReplaceInvoiceDetails.substituteInvoiceAddReq.happenMatter = null;
                                }
                            } catch (NullPointerException e) {
                            }
                            break;
                        case 2: //替代原因
                            newOaComputerApplyReasonViewHolder2 = viewHolder;
                            viewHolder.reasonTitleTv.setText("替代原因");
                            viewHolder.computerAppyTaskEt.setHint("请输入");
                            viewHolder.reasonAmountTv.setText("0/200");
                            viewHolder.computerAppyTaskEt.setMaxLines(5);
                            viewHolder.computerAppyTaskEt.setMinLines(5);
                            //设置maxLenght
                            setEditText(viewHolder.computerAppyTaskEt, viewHolder.reasonAmountTv, 200);
                            try {
                                if (isNeedSetValue(newOaReplaceInvoiceDetails.substituteInvoiceAddReq.reason)) {
                                    viewHolder.computerAppyTaskEt.setText(newOaReplaceInvoiceDetails.substituteInvoiceAddReq.reason);
                                    newOaReplaceInvoiceDetails.substituteInvoiceAddReq.reason = null;
                                }
                            } catch (NullPointerException e) {
                            }
                            break;
                        case 3: //备注
                            newOaComputerApplyReasonViewHolder3 = viewHolder;
                            viewHolder.reasonTitleTv.setText("备注");
                            viewHolder.redstarTv.setVisibility(View.GONE);
                            viewHolder.computerAppyTaskEt.setHint("可不填");
                            viewHolder.reasonAmountTv.setText("0/200");
                            viewHolder.computerAppyTaskEt.setMaxLines(5);
                            viewHolder.computerAppyTaskEt.setMinLines(5);
                            //设置maxLenght
                            setEditText(viewHolder.computerAppyTaskEt, viewHolder.reasonAmountTv, 200);
                            if ("RE_COMMIT".equals(status)) {
                                viewHolder.lineView.setVisibility(View.VISIBLE);
                            }
                            try {
                                if (isNeedSetValue(newOaReplaceInvoiceDetails.substituteInvoiceAddReq.remarks)) {
                                    viewHolder.computerAppyTaskEt.setText(newOaReplaceInvoiceDetails.substituteInvoiceAddReq.remarks);
                                    newOaReplaceInvoiceDetails.substituteInvoiceAddReq.remarks = null;
                                }
                            } catch (NullPointerException e) {
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                }
            }

        } else if (holder instanceof NewOaReplaceInvoiceItem01ViewHolder) {
            // Stores the date/amount/type holder for getNewOaReplaceInvoiceApply, which reads its
            // invoice type input.
            newOaReplaceInvoiceItem01ViewHolder = (NewOaReplaceInvoiceItem01ViewHolder) holder;
            newOaReplaceInvoiceItem01ViewHolder.selectTimeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap creates a new dialog, whose callback checks the pick before
                    // accepting it.
                    calendarDialog = new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String s) {
                            // Seconds and milliseconds are zeroed so the stored timestamp is
                            // stable within the chosen minute.
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            Date data = calendar.getTime();
                            // The previous value is kept so that a rejected pick can be rolled
                            // back.
                            Long tem = dataLong;
                            dataLong = data.getTime();
                            String time = format.format(data);
                            Date currentDate = new Date();
                            Long currentTime = currentDate.getTime();
                            String currentTimes = format.format(currentTime);
                            // Matching date strings always accept today, even at a later hour. For
                            // example, at 10:00 picking today 23:59 gives the same yyyy-MM-dd
                            // string and is accepted, while tomorrow is later than now and is
                            // rejected, so dataLong is restored and the dialog stays open.
                            if (!currentTimes.equals(time) && dataLong > currentTime ) {
                                dataLong = tem;
                                ToastAlert.showShortForNewOa("不得大于当前日期");
                            } else {
                                calendarDialog.dismiss();
                                newOaReplaceInvoiceItem01ViewHolder.selectTimeTv.setText(time);
                                newOaReplaceInvoiceItem01ViewHolder.selectTimeTv.setTextColor(Color.parseColor("#FF5C5E63"));
                            }

                        }
                    }, 0, null, null);
                    // The dialog does not close by itself, so a rejected date leaves it open and
                    // only an accepted date dismisses it.
                    calendarDialog.setNeedDismiss(false);
                    calendarDialog.show();
                }
            });
            if ("COPY_FOR_COMMIT".equals(status) || "RE_COMMIT".equals(status)) {
                try {
                    // A null or 0 date means nothing to prefill. After copying, it is set to 0L so
                    // a rebind skips it.
                    if (newOaReplaceInvoiceDetails.substituteInvoiceAddReq.happenDate != null
                            && newOaReplaceInvoiceDetails.substituteInvoiceAddReq.happenDate != 0) {
                        dataLong= newOaReplaceInvoiceDetails.substituteInvoiceAddReq.happenDate;
                        newOaReplaceInvoiceItem01ViewHolder.selectTimeTv.setText(
                                TimeUtils.timeStampToYMD(dataLong)
                        );
                        newOaReplaceInvoiceDetails.substituteInvoiceAddReq.happenDate = 0L;
                    }
                    // -1 marks the amount as already consumed. It is reset to -1.0 after copying
                    // whether or not formatting worked.
                    if (newOaReplaceInvoiceDetails.substituteInvoiceAddReq.happenAmount != -1) {
                        try {
                            // Formats the double without a trailing ".0". For example, 100.0
                            // becomes "100.0", splits into "100" and "0", and shows as "100",
                            // while 12.5 stays "12.5".
                            BigDecimal bigDecimal =
                                    new BigDecimal("" + newOaReplaceInvoiceDetails.substituteInvoiceAddReq.happenAmount);
                            String money = bigDecimal.toPlainString();
                            if (money.contains(".")) {
                                String[] strs = money.split("\\.");
                                if (strs != null && strs.length > 1) {
                                    if ("0".equals(strs[1])) {
                                        money = strs[0];
                                    }
                                }
                            }
                            newOaReplaceInvoiceItem01ViewHolder.moneyEt.setText(money);
                            // moneyDouble is set directly because the amount watcher is attached
                            // only after this prefill runs.
                            moneyDouble = bigDecimal.doubleValue();
                        } catch (Exception e) {
                            moneyDouble = -1.0;
                        }
                        newOaReplaceInvoiceDetails.substituteInvoiceAddReq.happenAmount = -1.0;
                    }
                    if (newOaReplaceInvoiceDetails.substituteInvoiceAddReq.invoiceType != null) {
                        newOaReplaceInvoiceItem01ViewHolder.invoiceTypeEt.setText(newOaReplaceInvoiceDetails.substituteInvoiceAddReq.invoiceType);
                        newOaReplaceInvoiceDetails.substituteInvoiceAddReq.invoiceType = null;
                    }
                } catch (NullPointerException e) {
                }
            }
            // Attaches the watcher that trims the amount input and keeps moneyDouble in line with
            // the typed text.
            afterDotTwo(newOaReplaceInvoiceItem01ViewHolder.moneyEt);

        } else if (holder instanceof ApproveNodeViewHolder) {//审批节点
            // Node rows exist only after createTypeList ran with non-null approveNodes, which
            // happens only on resubmission.
            if (approveNodes != null) {
                // nodesMap turns the list position into an index in approveNodes. For example,
                // with nodes A (named), B (unnamed) and C (named), positions 7 and 8 map to 0 and
                // 2.
                int nodePosition = nodesMap.get(position);
                ApproveNodeViewHolder viewHolder = (ApproveNodeViewHolder) holder;
                // Reused holders are cleared first so text from another node does not remain when
                // this node lacks a comment or time.
                viewHolder.approvalSuggestTv.setText("");
                viewHolder.nodeTimeTv.setText("");
                ApproveNodes approveNode = approveNodes.get(nodePosition);
                ApplyDetailCellEntity.ApproveNodeEntity approveNodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();

                // Copies the node's status text, end time, staff and comment into the entity that
                // the inherited method renders, along with the node's index and the total node
                // count.
                approveNodeEntity.statusEnum = new ConstantEntity();
                approveNodeEntity.statusEnum.desc = approveNode.taskStatusStr;
                if (approveNode.endTime != null) {
                    approveNodeEntity.createTime = approveNode.endTime;
                }
                approveNodeEntity.staffs = approveNode.staffList;
                approveNodeEntity.remark = approveNode.comment;
                operateOrganizationNodeForNewOa(viewHolder, approveNodeEntity, nodePosition, approveNodes.size());
            }
        }
    }

    /**
     * 控制金钱的输入(限制位数,两位小数)
     * @param editText
     */
    public void afterDotTwo(final EditText editText) {
        // The watcher reshapes the text inside onTextChanged. Each setText calls it again on the
        // shortened text, so the rules end up applied one after another until none of them changes
        // the text.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // With a dot present, more than eight digits before it are cut to the first nine
                // characters. For example, "123456789.5" has its dot at index 9 and becomes
                // "123456789". Without a dot, the text is capped at ten characters.
                if (s.toString().contains(".")) {
                    //如果小数点前面的位数过多，截断
                    if (s.toString().indexOf(".") > 8) {
                        s = s.toString().subSequence(0, 9);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                } else {
                    if (s.toString().length() > 10) {
                        s = s.toString().subSequence(0, 10);
                        editText.setText(s);
                        editText.setSelection(10);
                    }
                }

                // Keeps at most two decimals. For example, "12.345" has its dot at index 2, and 6
                // - 1 - 2 = 3 > 2, so it becomes "12.34".
                if (s.toString().contains(".")) {
                    //如果点号后面有三位数以上，自动截断
                    if ((s.length() - 1 - s.toString().indexOf(".")) > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }

                //如果0在第一位，而且不是0.几的话，自动截断
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {

                    if (!s.toString().substring(1, 2).equals(".")) {
                        s = s.subSequence(0, 1);
                        editText.setText(s);
                        editText.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after the edit is applied and turns the final text into moneyDouble.
                if (editText.getText() != null) {
                    String s1 = editText.getText().toString().trim();
                    if (s1 != null && !s1.equals("")) {
                        //如果.是第一个字符,自动补0
                        if (s1.substring(0,1).equals(".")) {
                            editText.setText("0" + s1);
                            editText.setSelection(2);
                        }
                        Double moneynew = 0.00;
                        try {
                            // Text that parses updates moneyDouble; text Double.parseDouble
                            // rejects gives -2. Empty text gives -1, which
                            // getNewOaReplaceInvoiceApply reports as a missing amount.
                            moneynew = Double.parseDouble(s1);
                            moneyDouble = moneynew;
                        } catch (Exception e) {
                            moneyDouble = -2.0;
                        }
                    } else {
                        moneyDouble = -1.0;
                    }
                } else {
                    moneyDouble = -1.0;
                }
            }
        });
    }

    /**
     * 判断是否需要设置值
     * @param s
     */
    private boolean isNeedSetValue(String s) {
        // Only copied or resubmitted applications prefill, and only when the detail field still
        // holds a value that has not yet been copied.
        if (("COPY_FOR_COMMIT".equals(status) || "RE_COMMIT".equals(status)) &&
                s != null) {
            return true;
        }
        return false;
    }

    /**
     * 设置EditText的监听
     * @param editText
     * @param amountView
     * @param number
     */
    private void setEditText(final EditText editText, final TextView amountView, int number) {
        //设置maxLenght
        TextWatcherUtilsForObject textWatcherUtilsForObject = new TextWatcherUtilsForObject();
        // The listener sends the formatted counter text, such as the "n/200" display, to
        // amountView on each edit.
        textWatcherUtilsForObject.setListener(editText, number, new TextWatcherUtilsForObject.ITextWatcherListener() {
            @Override
            public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String amount) {
                amountView.setText(spannableStringBuilder);
            }
        });
        // setFilters replaces any earlier filters, so binding the same holder again does not stack
        // length limits; the cap matches the number shown in the counter.
        editText.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(number)});
    }

    /**
     * 根据审批节点构造type列表
     */
    private void createTypeList() {
        // A new list is built on each call, so calling it again after nodes arrive does not
        // duplicate the fixed rows.
        typeList = new ArrayList<>();
        // Fixed order: header 0, flow number/type 23, title 26, actual matter 42, date/amount/type
        // 45, reason 43, remarks 44. Node rows therefore start at position 7.
        typeList.add(0);
        typeList.add(23);
        typeList.add(26);
        typeList.add(42);
        typeList.add(45);
        typeList.add(43);
        typeList.add(44);
        //审批节点仅在设置后显示
        if (approveNodes != null) {
            int allNodeCount = approveNodes.size(); //节点个数
            for (int i=0;i<allNodeCount;i++) {//如果指定节点
                // Nodes with a null name get no row and no nodesMap entry. The key is the list
                // position of the row just added.
                if (approveNodes.get(i).name != null) {
                    typeList.add(3);
                    nodesMap.put(typeList.size() - 1, i);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Count is the seven fixed rows plus one per named approval node.
        return typeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is read straight from typeList; the values match the cases in
        // onCreateViewHolder.
        return typeList.get(position);
    }
}
