/*
 * Builds the list for the virtual-currency application form and collects its input for submission.
 * Rows come from typeList, which createTypeList fills: four fixed rows, then one approval-node row
 * for each node with an end time. onBindViewHolder fills each row from common01Response when one
 * is set, and keeps references to the reason and currency holders. getCommitData later reads those
 * holders, so both rows must have been bound before it is called. afterDotTwo limits the amount
 * field's format as the user types and mirrors the parsed value into moneyDouble.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.virtualcurrencyapply;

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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.VirtualCurrencyViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewOaVirtualCurrencyApplyAdapter extends BaseApprovalAdapter {

    private Context mContext;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;
    private VirtualCurrencyViewHolder virtualCurrencyViewHolder;
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    private List<Integer> typeList = new ArrayList<>();
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    private ApproveHeadViewHolder approveHeadViewBean;
    /**
     * Maps an adapter position of a node row to its index in approveNodes, because nodes without
     * an end time get no row.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    public List<ApproveNodes> approveNodes;
    private int orderStatus;
    /**
     * -1.0 means the amount is empty or was not read, -2.0 means the text could not be parsed; any
     * other value is the parsed amount.
     */
    private Double moneyDouble=-1.0;
    private boolean isV2=false;
    /**
     * Neither this setter nor setV2 refreshes the list, so a new value shows only when rows are
     * next bound.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setV2(boolean v2) {
        isV2 = v2;
    }

    /**
     * Rows are built here from the given process data; a later setCommon01Response rebuilds them
     * from the response.
     */
    public NewOaVirtualCurrencyApplyAdapter(Context context, NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto) {
        super(context);
        this.mContext = context;
        this.applyDetailRespDto = applyDetailRespDto;
        initData();
    }

    private Common01Response common01Response;

    /**
     * Replaces the process data with the response's own, rebuilds the row types and redraws every
     * row, so the node rows follow the loaded detail.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        this.applyDetailRespDto = common01Response.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }

    private void initData() {
        createTypeList();
    }

    /**
     * The view types match the values createTypeList puts in typeList; any other type leaves the
     * holder null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        View view;
        switch (viewType) {
            // 头部
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                baseViewHolder = new ApproveHeadViewHolder(view);
                break;
            // 流程号
            case 23:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                baseViewHolder = new NewOaNumTypeViewHolder(view);
                break;

            //  ====== 申请事由
            case 26:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                baseViewHolder = new NewOaComputerApplyReasonViewHolder(view);
                break;
            // 虚拟币
            case 46:
                view = LayoutInflater.from(context).inflate(R.layout.virtual_currency_item, parent, false);
                baseViewHolder = new VirtualCurrencyViewHolder(view);
                break;
            // 节点类型
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                baseViewHolder = new ApproveNodeViewHolder(view);
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Header row: shows the current logged-in user's avatar and name, not data from the
        // response.
        if (holder instanceof ApproveHeadViewHolder) {
            approveHeadViewBean = (ApproveHeadViewHolder) holder;
            approveHeadViewBean.statusTv.setVisibility(View.GONE);
            User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewBean.circleImageView);
            approveHeadViewBean.userNameTv.setText(user.userName);
            // Tapping the header opens PersonInfoActivity with a FollowDataItem that carries only
            // the user's id.
            approveHeadViewBean.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem item = new FollowDataResponse.FollowDataItem();
                    item.userId = user.userId;
                    intent.putExtra("personInfo", item);
                    context.startActivity(intent);
                }
            });

            // Status 1 or 2 hides the pending badge; every other status, including the default 0,
            // shows it.
            if (2 == orderStatus || 1 == orderStatus) {
                approveHeadViewBean.statusUpIv.setVisibility(View.GONE);
            } else {
                approveHeadViewBean.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewBean.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }
        } else if (holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("虚拟币申请");
            //  待审批 单号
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

        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            newOaComputerApplyReasonViewHolder = ((NewOaComputerApplyReasonViewHolder) holder);
            newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("申请事由");
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("请输入");
            newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/200");
            newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.VISIBLE);
            newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.VISIBLE);
            // The length filter caps input at 200 characters, matching the 200 passed to
            // TextWatcherUtils, which updates the counter text.
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)}); //最大输入长度
            TextWatcherUtils.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 200, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder editable, String str) {
                    newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(editable);
                }
            });
            // Prefills the reason only when the loaded detail has a non-empty one; otherwise the
            // field keeps whatever it already holds.
            if (common01Response != null && common01Response.virtual != null) {
                String reason = common01Response.virtual.reason;
                if (reason != null && reason.length() > 0) {
                    newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(reason);
                }
            }
        } else if (holder instanceof VirtualCurrencyViewHolder) {
             virtualCurrencyViewHolder = (VirtualCurrencyViewHolder) holder;
            // When isV2 is set, choosing option 1 shows the purpose section and option 2 hides it;
            // without isV2 the section is always hidden.
            virtualCurrencyViewHolder.setSelectListener(new VirtualCurrencyViewHolder.SelectListener() {
                @Override
                public void clickSelect(int which) {
                    if (isV2){
                        switch (which){
                            case 1:
                                virtualCurrencyViewHolder.purposeLl.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                virtualCurrencyViewHolder.purposeLl.setVisibility(View.GONE);
                                break;
                        }
                    }else {
                        virtualCurrencyViewHolder.purposeLl.setVisibility(View.GONE);
                    }

                }
            });
            // Restores the saved choices: platform 1 selects index 0 and, with isV2, shows the
            // purpose section and preselects useType 1 or 2 as index 0 or 1; platform 2 selects
            // index 1 and hides the section.
            if (common01Response != null && common01Response.virtual != null) {
                switch (common01Response.virtual.applyPlatform) {
                    case 1:
                        virtualCurrencyViewHolder.setSelected(0, true);
                        if (isV2){
                            virtualCurrencyViewHolder.purposeLl.setVisibility(View.VISIBLE);
                            switch (common01Response.virtual.useType) {
                                case 1:
                                    virtualCurrencyViewHolder.setSelected1(0, true);
                                    break;
                                case 2:
                                    virtualCurrencyViewHolder.setSelected1(1, true);
                                    break;
                            }
                        }else {
                            virtualCurrencyViewHolder.purposeLl.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        virtualCurrencyViewHolder.setSelected(1, true);
                        virtualCurrencyViewHolder.purposeLl.setVisibility(View.GONE);
                        break;
                }

                String applyAccounts = common01Response.virtual.applyAccounts;
                if (applyAccounts != null && applyAccounts.length() > 0) {
                    virtualCurrencyViewHolder.sqzhEt.setText(applyAccounts);
                }
                String applyAmount = common01Response.virtual.applyAmount;
                // A trailing ".0" is dropped. For example, "12.0" becomes "12", while "12.00" and
                // "12.50" are shown unchanged because their fraction is not exactly "0".
                if (applyAmount != null && applyAmount.length() > 0) {
                    BigDecimal amount = null;
                    // 小数部分仅为 "0" 时只显示整数部分
                    try {
                        amount = new BigDecimal(applyAmount);
                        String str = amount.toPlainString();
                        if (str.contains(".")) {
                            String strs[] = str.split("\\.");
                            if (strs != null && strs.length > 1) {
                                if ("0".equals(strs[1])) {
                                    str = strs[0];
                                }
                            }
                        }
                        virtualCurrencyViewHolder.sqjeEt.setText(str);
                        // If the amount cannot be parsed, moneyDouble is set to -1.0 and the field
                        // is left as it was.
                        moneyDouble=amount.doubleValue();
                    }catch (Exception ex){
                        moneyDouble=-1.0;
                    }
                    // Clearing the stored amount means later binds of this row do not write it
                    // into the field again.
                    common01Response.virtual.applyAmount=null;
                }
            }
            // The format watcher is attached after the prefill, so the saved amount is not trimmed
            // by it.
            afterDotTwo(virtualCurrencyViewHolder.sqjeEt);
        } else if (holder instanceof ApproveNodeViewHolder) {

            // Only positions added in createTypeList have an entry here, so this lookup depends on
            // typeList and nodesMap being built together.
            int whichPosition = nodesMap.get(position);
            ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holder;
            // Clears the text first because holders are reused, and a node without values must not
            // show the previous node's text.
            approveNodeViewHolder.approvalSuggestTv.setText("");//审批意见
            approveNodeViewHolder.nodeTimeTv.setText(""); //审批时间
            ApproveNodes approveNodes = this.approveNodes.get(whichPosition);
            ApplyDetailCellEntity.ApproveNodeEntity approveNodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
            approveNodeEntity.statusEnum = new ConstantEntity();
            approveNodeEntity.statusEnum.desc = approveNodes.taskStatusStr;//节点操作状态：同意、拒绝
            if (approveNodes.endTime != null)
                approveNodeEntity.createTime = approveNodes.endTime;//节点操作时间
            approveNodeEntity.staffs = approveNodes.staffList;
            approveNodeEntity.remark = approveNodes.comment;
            // Passes the full node count, not just the number of shown node rows, along with the
            // node's index in approveNodes.
            operateOrganizationNodeForNewOa(approveNodeViewHolder, approveNodeEntity, whichPosition, this.approveNodes.size());
        }
    }

    /**
     * Validates in a fixed order: reason, platform, account, amount, then purpose. The first
     * missing or invalid field shows a toast and returns null; otherwise the filled request is
     * returned.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest aReq = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.Virtua virtua = new NewOaCommon01ApplyRequest.Virtua();
        if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt)) {
            virtua.reason = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt).value;
            // -1 from getWhitchBeSelected means no platform is chosen.
            if (-1 == virtualCurrencyViewHolder.getWhitchBeSelected()) {
                ToastAlert.showShortForNewOa("请选择申请平台");
                return null;
            } else {
                virtua.applyPlatform = virtualCurrencyViewHolder.getWhitchBeSelected();
                if (EditTextUtils.isHaveValueForEditText(virtualCurrencyViewHolder.sqzhEt)) {
                    virtua.applyAccounts = EditTextUtils.getHaveValueForEditText(virtualCurrencyViewHolder.sqzhEt).value;
                    if (EditTextUtils.isHaveValueForEditText(virtualCurrencyViewHolder.sqjeEt)) {
                        String money = EditTextUtils.getHaveValueForEditText(virtualCurrencyViewHolder.sqjeEt).value;
                        try {
                                // "0" or "-3" fails the greater-than-zero check; text that is not
                                // a number, such as ".", throws and is reported as a missing
                                // amount.
                                Double dd=Double.parseDouble(money);
                                if (dd<=0){
                                    ToastAlert.showShortForNewOa("申请金额必须＞0");
                                    return null;
                                }
                        }catch (Exception ex){
                            ToastAlert.showShortForNewOa("请输入申请金额");
                            return null;
                        }
                        // The amount is sent as the typed string, not as the parsed double.
                        virtua.applyAmount = money;
                        // A purpose is required only when isV2 is set and platform 1 is chosen;
                        // otherwise useType stays unset.
                        if (isV2&&virtua.applyPlatform==1) {
                            if (-1 == virtualCurrencyViewHolder.getWhitchBeSelected1()) {
                                ToastAlert.showShortForNewOa("请选择用途");
                                return null;
                            } else {
                                virtua.useType = virtualCurrencyViewHolder.getWhitchBeSelected1();
                            }
                        }
                    } else {
                        ToastAlert.showShortForNewOa("请输入申请金额");
                        return null;
                    }
                } else {
                    ToastAlert.showShortForNewOa("请输入申请帐号");
                    return null;
                }
            }
        } else {
            ToastAlert.showShortForNewOa("请输入申请事由");
            return null;
        }
        aReq.virtua = virtua;
        return aReq;
    }

    /**
     * Limits an amount field to at most 8 digits before the point when one is present, 10 digits
     * when none is, 2 digits after the point, and no leading zero unless a point follows it. Each
     * setText call runs this watcher again on the shortened text.
     */
    public void afterDotTwo(final EditText mEditText) {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 判断小数点后只能输入两位
                if (s.toString().contains(".")) {

                    // With the point past position 8, the first 9 characters are kept, which drops
                    // the point. For example, "123456789.5" becomes "123456789".
                    if (s.toString().indexOf(".") > 8) { //小数点前， > 8 位
                        s = s.toString().subSequence(0, 9);
                        mEditText.setText(s);
                        mEditText.setSelection(s.length());
                    }

                } else {

                    // With no point, 11 or more digits are cut to 10. For example, "12345678901"
                    // becomes "1234567890".
                    if (s.toString().length() > 10) {
                        s = s.toString()
                                .subSequence(0, 10);
                        mEditText.setText(s);
                        mEditText.setSelection(10);
                    }
                }
                if (s.toString().contains(".")) {

                    // For example, "12.345" has its point at index 2 and 6 - 1 - 2 = 3 digits
                    // after it, so it is cut to "12.34".
                    if ((s.length() - 1 - s.toString().indexOf(".")) > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        mEditText.setText(s);
                        mEditText.setSelection(s.length());
                    }
                }
                // 判断第一个字符为0，第二个不为.的话，第一个字符为0.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // "05" becomes "0", while "0.5" passes because its second character is the
                    // point.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEditText.setText(s.subSequence(0, 1));
                        mEditText.setSelection(1);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable editable = mEditText.getText();
                if (editable != null) {
                    String newStr = editable.toString().trim();
                    if (newStr != null && !newStr.equals("")) {
                        // A leading point gets a zero in front, so ".5" becomes "0.5" with the
                        // cursor after the zero.
                        if (newStr.substring(0, 1).equals(".")) {
                            mEditText.setText("0" + newStr);
                            mEditText.setSelection(2);
                        }
                        try {
                            // The value is parsed from the text read before any "0" was prepended,
                            // so ".5" is parsed as 0.5 either way.
                            moneyDouble = Double.parseDouble(newStr);
                        }catch (Exception ex){
                            moneyDouble=-2.0;
                        }
                    }else{
                        moneyDouble=-1.0;
                    }
                }else{
                    moneyDouble=-1.0;
                }
            }
        });
    }

    /**
     * The first four rows are fixed as header (0), flow number (23), reason (26) and currency
     * (46). For example, nodes A (ended), B (no end time) and C (ended) give [0,23,26,46,3,3] and
     * map positions 4 to 0 and 5 to 2.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);// 头部
        typeList.add(23);// 申请流程号
        typeList.add(26);//申请事由
        typeList.add(46);// 虚拟币
        if (applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;
            if (approveNodes != null) {
                int size = approveNodes.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        // A node gets a row only when endTimeStr is non-null, so nodes still open
                        // are not listed.
                        if (approveNodes.get(i).endTimeStr != null) {
                            typeList.add(3);//节点类型
                            nodesMap.put(typeList.size() - 1, i);
                        }
                    }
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
