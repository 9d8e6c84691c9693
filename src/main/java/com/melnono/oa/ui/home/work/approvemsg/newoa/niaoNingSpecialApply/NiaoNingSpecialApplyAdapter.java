/*
 * Drives a list-style approval form for a special-situation request. It shows a header, a process
 * type and number row, a required explanation box, a required total-amount box, then one row for
 * each approval node that has an end time. createTypeList turns the process data into a list of
 * view-type codes, which getItemViewType and getItemCount read and onCreateViewHolder turns into
 * views. onBindViewHolder fills each row and keeps the input holders in fields. getCommitData
 * later reads those fields, so it relies on the explanation and amount rows having been bound
 * first.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.niaoNingSpecialApply;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.ConstantEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.MuiltInputItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NiaoNingSpecialApplyAdapter extends BaseApprovalAdapter {
    /**
     * Status 1 or 2 hides the status icons on the header and number rows; any other value,
     * including the default 0, shows the pending icons.
     */
    private int orderStatus;
    /**
     * One view-type code per adapter position: 0 header, 23 number/type, 26 explanation, 46
     * amount, and 3 for each approval node row.
     */
    private List<Integer> typeList = new ArrayList<>();
    private Context mContext;
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    public List<ApproveNodes> approveNodes;
    /**
     * Maps an adapter position of a node row to its index in approveNodes; createTypeList fills it
     * and the node branch of onBindViewHolder reads it.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    /**
     * Holds the amount typed or loaded: -1 when the field is empty, -2 when its text cannot be
     * parsed, otherwise the parsed value.
     */
    private Double moneyDouble = -1D;
    /**
     * These holder fields are set only when their rows are bound, and getCommitData reads the
     * explanation and amount holders from them.
     */
    private MuiltInputItemViewHolder muiltInputItemViewHolder;
    private ApproveHeadViewHolder approveHeadViewBean;
    private  NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;
    /**
     * Builds the row list at once from the given process data, so item count and view types are
     * ready before the first layout.
     */
    public NiaoNingSpecialApplyAdapter(Context context, NewOaOfficialBusinessStampResponse.ProcessDto
            applyDetailRespDto){
        super(context);
        mContext = context;
        this.applyDetailRespDto = applyDetailRespDto;
        initData();
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
    private Common01Response common01Response;

    /**
     * Switches to the process data carried by the response and rebuilds the rows; the stored
     * response also supplies the application code, explanation text and total that binding
     * pre-fills.
     */
    public void setCommon01Response(Common01Response common01Response1) {
        this.common01Response = common01Response1;
        this.applyDetailRespDto = common01Response.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }

    private void initData() {
        createTypeList();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View v;
        switch (viewType) {
            case 0:// 头布局
                v = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                viewHolder = new ApproveHeadViewHolder(v);
                break;
            case 23:// 编号流程类型
                v = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                viewHolder = new NewOaNumTypeViewHolder(v);
                break;
            case 26:// 特殊情况说明
                v = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                viewHolder = new NewOaComputerApplyReasonViewHolder(v);
                break;
            case 46:// 金额合计

                v = LayoutInflater.from(context).inflate(R.layout.muilt_input_item, parent, false);
                viewHolder = new MuiltInputItemViewHolder(v);

                break;


            case 3:// 审批节点布局

                v = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                viewHolder = new ApproveNodeViewHolder(v);
                break;
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder1, int position) {
        if (viewHolder1 instanceof ApproveHeadViewHolder) {//头部
            final ApproveHeadViewHolder viewHolder = (ApproveHeadViewHolder) viewHolder1;
            approveHeadViewBean = viewHolder;
            viewHolder.statusTv.setVisibility(View.GONE);
            // The header always shows the user returned by BeanManager, and tapping it opens
            // PersonInfoActivity with that user's id.
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, viewHolder.circleImageView);
            viewHolder.userNameTv.setText(user.userName);
            viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem item = new FollowDataResponse.FollowDataItem();
                    item.userId = user.userId;
                    intent.putExtra("personInfo", item);
                    context.startActivity(intent);
                }
            });
            if (2 == orderStatus || 1 == orderStatus) {
                viewHolder.statusUpIv.setVisibility(View.GONE);
            } else {
                viewHolder.statusUpIv.setVisibility(View.VISIBLE);
                viewHolder.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }

        } else if (viewHolder1 instanceof NewOaNumTypeViewHolder) {//  编号流程类型
             newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) viewHolder1;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("辽宁分校-特殊情况说明流程");

            // Before setCommon01Response is called, common01Response is null, so reading the
            // application code throws; the catch leaves the number empty instead of failing the
            // bind.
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


        } else if (viewHolder1 instanceof NewOaComputerApplyReasonViewHolder) {//    特殊情况说明
            newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) viewHolder1;
            newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("特殊情况说明");
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("请输入");
            newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/1000");
            newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.VISIBLE);
            newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.VISIBLE);
            // Updates the counter text as the user types, with a limit of 1000; a new listener is
            // attached on every bind of this row.
            TextWatcherUtils.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 1000, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder resultStr1, String resultStr) {
                    newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(resultStr1);
                }
            });
            // Hard limit on input length, matching the 1000 shown in the counter.
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
            // Pre-fills the explanation only when the response, its data and a non-empty
            // caseReason are all present.
            if (null == common01Response || null == common01Response.data) {

            } else {
                String caseReason = common01Response.data.caseReason;
                if (null != caseReason && caseReason.length() > 0) {
                    newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(caseReason);
                }
            }

        } else if (viewHolder1 instanceof MuiltInputItemViewHolder) {//    金额合计
            muiltInputItemViewHolder = (MuiltInputItemViewHolder) viewHolder1;
            muiltInputItemViewHolder.moneyLl.setVisibility(View.VISIBLE);
            if (null == common01Response || null == common01Response.data) {

            } else {
                String total = common01Response.data.total;
                if (null != total && total.length() > 0) {
                    try {

                        // BigDecimal with toPlainString avoids scientific notation. The fraction
                        // is dropped only when it is exactly "0": "12.0" becomes "12", while
                        // "12.50" and "12.00" stay as they are.
                        BigDecimal bigDecimal = new BigDecimal(total);
                        String amountStr = bigDecimal.toPlainString();
                        if (amountStr.contains(".")) {
                            String[] amountArr = amountStr.split("\\.");
                            if (amountArr != null && amountArr.length > 1) {
                                if ("0".equals(amountArr[1])) {
                                    amountStr = amountArr[0];
                                }
                            }
                        }

                        muiltInputItemViewHolder.jeEt.setText(amountStr);
                        moneyDouble = bigDecimal.doubleValue();
                    } catch (Exception e) {
                        // On a parse failure the field keeps its text unchanged and the amount is
                        // marked as empty.
                        moneyDouble = -1D;
                    }
                    // Clearing the server total means later rebinds of this row do not overwrite
                    // what the user has since typed.
                    common01Response.data.total = null;
                }
            }

            // Adds the amount watcher; like the counter listener, it is attached again on each
            // bind.
            afterDotTwo(muiltInputItemViewHolder.jeEt);
        } else if (viewHolder1 instanceof ApproveNodeViewHolder) {//    审批意见

            // The lookup unboxes directly, so it expects position to be a node row that
            // createTypeList recorded.
            int index = nodesMap.get(position);


            ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) viewHolder1;
            // Clears text left over from a recycled holder before the node's values are written.
            approveNodeViewHolder.approvalSuggestTv.setText("");
            approveNodeViewHolder.nodeTimeTv.setText("");
            ApproveNodes taskInfoDto = approveNodes.get(index);
            ApplyDetailCellEntity.ApproveNodeEntity approveNodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
            approveNodeEntity.statusEnum = new ConstantEntity();
            approveNodeEntity.statusEnum.desc = taskInfoDto.taskStatusStr;
            // The time is copied only when the node has an end time; otherwise the entity keeps
            // its default.
            if (null != taskInfoDto.endTime) {
                approveNodeEntity.createTime = taskInfoDto.endTime;
            }
            approveNodeEntity.staffs = taskInfoDto.staffList;
            approveNodeEntity.remark = taskInfoDto.comment;
            // Rendering is handed to the base adapter, which gets the node index and total node
            // count, for example to tell first and last nodes apart.
            operateOrganizationNodeForNewOa(approveNodeViewHolder, approveNodeEntity, index, approveNodes.size());


        }

    }

    /**
     * 限制金额输入：整数部分长度、小数点后最多两位、不允许以0开头的多位整数，
     * 并记录当前输入的金额。
     */
    public void afterDotTwo(final EditText editText) {
        // Each setText below fires this watcher again, but the shortened text then passes every
        // check, so the nesting stops.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.toString().contains(".")) {
                    // When the dot comes after the ninth character, the text is cut to its first 9
                    // digits and the fraction is lost: "1234567890.5" (dot at index 10) becomes
                    // "123456789".
                    if (s.toString().indexOf(".") > 8) {
                        s = s.toString().subSequence(0, 9);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                } else {
                    // Without a dot, more than 10 characters are cut to 10.
                    if (s.toString().length() > 10) {
                        s = s.toString().subSequence(0, 10);
                        editText.setText(s);
                        editText.setSelection(10);
                    }
                }
                // 判断小数点后只能输入两位
                if (s.toString().contains(".")) {
                    // Counts digits after the dot: for "3.14159" the result is 7 - 1 - 1 = 5 > 2,
                    // so the text is cut at index 4 to "3.14".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // 如果第一个数字为0，第二个不为点，就不允许输入
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // "05" is reduced to "0", while "0.5" is allowed.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes moneyDouble from the trimmed field text after every change.
                if (editText.getText() != null) {
                    String moneyStr = editText.getText().toString().trim();
                    if (null != moneyStr && !moneyStr.equals("")) {
                        // A leading dot gets a zero in front, so ".5" becomes "0.5" with the
                        // cursor placed after the zero.
                        if (moneyStr.subSequence(0, 1).equals(".")) {
                            editText.setText("0" + moneyStr);
                            editText.setSelection(2);
                        }
                        try {
                            // Parses the text read before the zero was added, which gives the same
                            // value (".5" parses to 0.5).
                            moneyDouble = Double.valueOf(moneyStr);
                        } catch (Exception e) {
                            moneyDouble = -2D;
                        }


                    } else {
                        moneyDouble = -1D;
                    }
                } else {
                    moneyDouble = -1D;
                }


            }
        });
    }

    /**
     * Checks fields in order: explanation, then amount. On the first failure it shows a toast and
     * returns null, so callers must treat null as "do not submit".
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        {
            NewOaCommon01ApplyRequest requestBean = new NewOaCommon01ApplyRequest();
            NewOaCommon01ApplyRequest.DataBean dataBean = new NewOaCommon01ApplyRequest.DataBean();
            if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt)) {
                dataBean.caseReason = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt).value;
            } else {
                ToastAlert.showShortForNewOa("请输入特殊情况详细说明");
                return null;
            }

            if (EditTextUtils.isHaveValueForEditText(muiltInputItemViewHolder.jeEt)) { // 填写了金额合计了（MuiltInputItem）

                String moneyStr = EditTextUtils.getHaveValueForEditText(muiltInputItemViewHolder.jeEt).value;
                try {
                    // Unparseable text is reported as a missing amount, and a negative value is
                    // rejected.
                    Double moneyD = Double.valueOf(Double.parseDouble(moneyStr));
                    if (moneyD < 0) {
                        ToastAlert.showShortForNewOa("金额合计必须≥0");
                        return null;
                    }
                } catch (Exception e) {
                    ToastAlert.showShortForNewOa("请输入金额合计");
                    return null;
                }
                // The amount is sent as the text the user typed, not as the parsed number.
                dataBean.total = moneyStr;

            } else {
                ToastAlert.showShortForNewOa("请输入金额合计");
                return null;
            }
            requestBean.data = dataBean;
            return requestBean;

        }
    }

    /**
     * Always starts with the four fixed rows. For example, with three nodes where only nodes 0 and
     * 2 have endTimeStr, typeList becomes [0, 23, 26, 46, 3, 3] and nodesMap maps 4 to 0 and 5 to
     * 2.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);
        typeList.add(26);
        typeList.add(46);

        if (applyDetailRespDto != null) {

            int index = 0;
            // When applyDetailRespDto is null this block is skipped, and approveNodes keeps
            // whatever it held before.
            approveNodes = applyDetailRespDto.approveNodes;
            if (null != approveNodes) {
                int len = approveNodes.size();
                for (int i = index; i < len; ++i) {
                    if (null != approveNodes.get(i).endTimeStr) {
                        typeList.add(3);
                        nodesMap.put(typeList.size() - 1, i);
                    }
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
