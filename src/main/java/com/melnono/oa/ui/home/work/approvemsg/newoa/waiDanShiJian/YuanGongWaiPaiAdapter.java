/*
 * Drives a scrolling form for an employee dispatch training application, shown as a list of rows.
 * createTypeList builds the row order: five fixed form rows followed by one approval-node row per
 * named node. onCreateViewHolder inflates a holder for each view type, and onBindViewHolder fills
 * each row, prefilling values from the response only once. The holders captured during binding are
 * kept in fields, and getCommitData later reads those same fields to validate input and build the
 * request. The rows therefore have to be bound before the form is submitted.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.waiDanShiJian;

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
import com.melnono.oa.common.utils.TextViewUtil;
import com.melnono.oa.common.utils.TimeUtils;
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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.WanDanWeiLianXiViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.WanDanWeiShiJianViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.utils.GlideUtils;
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

//员工外派
public class YuanGongWaiPaiAdapter extends BaseApprovalAdapter {

    /**
     * View type for each adapter position, in display order; getItemViewType and getItemCount read
     * this list directly.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Maps the adapter position of each approval row (type 3) to its index in approveNodes.
     * Example: with five fixed rows and nodes A, B (name null) and C, the entries are 5->0 and
     * 6->2.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    /**
     * Row holders are cached here when bound and dereferenced by getCommitData, so their rows must
     * have been bound before submitting.
     */
    private WanDanWeiShiJianViewHolder wanDanWeiShiJianViewHolder;//外单位时间
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;//编号类型模块

    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;
    private WanDanWeiLianXiViewHolder wanDanWeiLianXiViewHolder;//外单位联系

    private String status = "";
    /**
     * Filled from applyDetailRespDto in createTypeList; it stays null until a response with a
     * detail object is set.
     */
    public List<ApproveNodes> approveNodes;//审批流节点数据
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    /**
     * A value of 1 or 2 hides the status images; any other value shows the pending images and the
     * application code.
     */
    private int orderStatus;    //订单状态
    private User jsrInfo;

    private boolean isSelf = false;
    /**
     * Formats dates picked in the dialogs as year-month-day text, which getCommitData later passes
     * to TimeUtils.dateToStamp.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private Context mContext;
    /**
     * Source of the one-time prefill values; each field is set to null after it has been copied
     * into a view.
     */
    private Common01Response common01Response;

    /**
     * At construction applyDetailRespDto is still null, so only the five fixed rows exist until
     * setCommon01Response is called.
     */
    public YuanGongWaiPaiAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        initData();
    }

    /**
     * The argument is dereferenced immediately, so it must not be null. The type list is rebuilt
     * so the approval-node rows appear, then the whole list is redrawn.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        applyDetailRespDto = common01Response.applyDetailRespDto;

        initData();
        notifyDataSetChanged();
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private void initData() {
        createTypeList();
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * The case numbers must match the values added in createTypeList; an unmatched view type
     * returns a null holder.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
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
            case 70:
                view = LayoutInflater.from(context).inflate(R.layout.waidanwei_shijian_item, parent, false);
                holder = new WanDanWeiShiJianViewHolder(view);
                break;

            case 71:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                break;

            case 48:
                view = LayoutInflater.from(context).inflate(R.layout.waidanwei_lianxifangshi_item, parent, false);
                holder = new WanDanWeiLianXiViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Avatar and name come from the logged-in user held by BeanManager, not from the response.
        if (holder instanceof ApproveHeadViewHolder) {
            final ApproveHeadViewHolder itemHolder = (ApproveHeadViewHolder) holder;
            itemHolder.statusTv.setVisibility(View.GONE);
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, itemHolder.circleImageView);
            itemHolder.userNameTv.setText(user.userName);
            // Opens the person page with a FollowDataItem that carries only the user id.
            itemHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem personInfo = new FollowDataResponse.FollowDataItem();
                    personInfo.userId = user.userId;
                    intent.putExtra("personInfo", personInfo);
                    context.startActivity(intent);
                }
            });

            if (2==orderStatus||1==orderStatus){
                itemHolder.statusUpIv.setVisibility(View.GONE);
            }else {
                itemHolder.statusUpIv.setVisibility(View.VISIBLE);
                itemHolder.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }
        } else if (holder instanceof NewOaNumTypeViewHolder) {
            // Cached so the holder is reachable outside binding.
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("员工外派培训申请");
            // If common01Response or its application is null, the code lookup throws, and the
            // catch leaves the number text as it was.
            try {
                if (2==orderStatus||1==orderStatus){
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                }else {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
                }
            } catch (NullPointerException e) {

            }
        } else if (holder instanceof WanDanWeiShiJianViewHolder) {
            wanDanWeiShiJianViewHolder = (WanDanWeiShiJianViewHolder) holder;
            // Adds the amount-format rules from afterDotTwo to the budget field.
            afterDotTwo(wanDanWeiShiJianViewHolder.pxys_et);
            // The picked date is written as text through sdf; the dialog's own dateStr is not
            // used.
            wanDanWeiShiJianViewHolder.zzsj_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar date, String dateStr) {
                            date.set(Calendar.SECOND, 0);
                            date.set(Calendar.MILLISECOND, 0);
                            Date d = date.getTime();
                            String dateString = sdf.format(d);
                            wanDanWeiShiJianViewHolder.zzsj_tv.setText(dateString);
                        }
                    }, 0, null, null).show();
                }
            });
            wanDanWeiShiJianViewHolder.pxsj_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar date, String dateStr) {
                            date.set(Calendar.SECOND, 0);
                            date.set(Calendar.MILLISECOND, 0);
                            Date d = date.getTime();
                            String dateString = sdf.format(d);
                            wanDanWeiShiJianViewHolder.pxsj_tv.setText(dateString);
                        }
                    }, 0, null, null).show();
                }
            });

            // Each value is copied only once and then nulled, so a later rebind of a recycled row
            // does not overwrite what the user has typed since. The time values are millisecond
            // timestamps held as strings and are parsed with Long.parseLong.
            if (common01Response != null && common01Response.data != null) {
                if (common01Response.data.workTime != null) {
                    wanDanWeiShiJianViewHolder.zzsj_tv.setText(TimeUtils.timeStampToYMD(Long.valueOf(Long.parseLong(common01Response.data.workTime))));
                    common01Response.data.workTime = null;
                }

                if (common01Response.data.stuTime != null) {
                    wanDanWeiShiJianViewHolder.pxsj_tv.setText(TimeUtils.timeStampToYMD(Long.valueOf(Long.parseLong(common01Response.data.stuTime))));
                    common01Response.data.stuTime = null;
                }
                if (common01Response.data.cultivateBudget != null) {
                    // Shows the budget without a trailing ".0"; see setMoneyEdit.
                    setMoneyEdit(common01Response.data.cultivateBudget, wanDanWeiShiJianViewHolder.pxys_et);
                    common01Response.data.cultivateBudget = null;
                }
            }
        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            newOaComputerApplyReasonViewHolder2 = (NewOaComputerApplyReasonViewHolder) holder;
            // Reuses the general reason row, retitled as training content and made mandatory with
            // a red star.
            newOaComputerApplyReasonViewHolder2.reasonTitleTv.setText("培训内容");
            newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setHint("请输入");
            newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText("0/200");
            newOaComputerApplyReasonViewHolder2.lineView.setVisibility(View.VISIBLE);
            newOaComputerApplyReasonViewHolder2.redstarTv.setVisibility(View.VISIBLE);

            // The listener updates the counter label as the user types, against the same 200 limit
            // that the LengthFilter below enforces.
            new TextWatcherUtilsForObject().setListener(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                    newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(spannableStringBuilder);
                }
            });
            newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});

            // One-time prefill, as for the time row.
            if (common01Response != null && common01Response.data != null) {
                if (common01Response.data.cultivateContent != null) {
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setText(common01Response.data.cultivateContent);
                    common01Response.data.cultivateContent = null;
                }
            }

        } else if (holder instanceof WanDanWeiLianXiViewHolder) {
            wanDanWeiLianXiViewHolder = (WanDanWeiLianXiViewHolder) holder;

            // One-time prefill of the five contact fields; each is nulled after copying so
            // rebinding keeps the user's edits.
            if (common01Response != null && common01Response.data != null) {
                if (common01Response.data.companyName != null) {
                    wanDanWeiLianXiViewHolder.wdwmc_et.setText(common01Response.data.companyName);
                    common01Response.data.companyName = null;
                }

                if (common01Response.data.personName != null) {
                    wanDanWeiLianXiViewHolder.xm_et.setText(common01Response.data.personName);
                    common01Response.data.personName = null;
                }

                if (common01Response.data.personPost != null) {
                    wanDanWeiLianXiViewHolder.zw_et.setText(common01Response.data.personPost);
                    common01Response.data.personPost = null;
                }

                if (common01Response.data.personDept != null) {
                    wanDanWeiLianXiViewHolder.szbm_et.setText(common01Response.data.personDept);
                    common01Response.data.personDept = null;
                }

                if (common01Response.data.personPhone != null) {
                    wanDanWeiLianXiViewHolder.sj_et.setText(common01Response.data.personPhone);
                    common01Response.data.personPhone = null;
                }
            }

        } else if (holder instanceof ApproveNodeViewHolder && approveNodes != null) {
            // Looks up which node this position shows. Positions are registered only in
            // createTypeList, and the value is auto-unboxed.
            int nodePosition = nodesMap.get(position);
            final ApproveNodeViewHolder itemHolder = (ApproveNodeViewHolder) holder;
            // Cleared first because recycled holders may still show a previous node's text.
            itemHolder.approvalSuggestTv.setText("");
            itemHolder.nodeTimeTv.setText("");
            ApproveNodes approveNodes = this.approveNodes.get(nodePosition);
            // Converts the response node into the entity shape that
            // operateOrganizationNodeForNewOa takes. That method also receives the node index and
            // the total node count.
            ApplyDetailCellEntity.ApproveNodeEntity node = new ApplyDetailCellEntity.ApproveNodeEntity();
            node.statusEnum = new ConstantEntity();
            node.statusEnum.desc = approveNodes.taskStatusStr;
            // createTime is set only when a start time exists; otherwise it keeps the entity
            // default.
            if (approveNodes.startTime != null) {
                node.createTime = approveNodes.startTime;
            }
            node.staffs = approveNodes.staffList;
            node.remark = approveNodes.comment;
            operateOrganizationNodeForNewOa(itemHolder, node, nodePosition, this.approveNodes.size());
        }
    }

    //限制金额输入,小数点后两位
    public void afterDotTwo(final EditText editText) {
        // The rules run on every change. Each setText inside the watcher re-enters it with the
        // shortened text, and that text already satisfies the rules, so the re-entry ends without
        // another change.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The dot's index equals the number of integer digits. With a dot, 9 or more
                // integer digits cut the text to its first 9 characters, which drops the dot:
                // "123456789.5" becomes "123456789". Without a dot, the text is capped at 10
                // characters.
                if (s.toString().contains(".")) {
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

                // s may already be the truncated text here. More than two fraction digits are cut
                // back to two: "12.345" becomes "12.34".
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }

                // A leading zero may be followed only by a dot: "05" becomes "0", while "0.5" is
                // kept.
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
                // A leading dot gets a zero in front, so ".5" becomes "0.5", and the cursor is
                // placed just after the dot.
                Editable editable = editText.getText();
                if (editable != null) {
                    String newText = editable.toString().trim();
                    if (newText != null && !newText.equals("") && newText.substring(0, 1).equals(".")) {
                        editText.setText("0" + newText);
                        editText.setSelection(2);
                    }
                }
            }
        });
    }

    //设置带小数的金额显示
    public void setMoneyEdit(String strInput, EditText editText) {
        // Invalid numbers throw inside BigDecimal and are swallowed, which leaves the field
        // unchanged. A null or empty input also does nothing.
        try {

            if (strInput != null && strInput.length() > 0) {
                // toPlainString avoids exponent form, so "1E+3" is shown as "1000".
                String aa = new BigDecimal(strInput).toPlainString();
                // 如果小数部分为0，则不要小数
                if (aa.contains(".")) {
                    String[] strings = aa.split("\\.");
                    if (strings != null && strings.length > 1) {
                        // Only a fraction that is exactly "0" is dropped: "12.0" becomes "12", but
                        // "12.00" and "12.50" stay as they are.
                        if ("0".equals(strings[1])) {
                            aa = strings[0];
                        }
                    }
                }
                editText.setText(aa);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 得到提交的数据，校验不通过时返回null
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        // Checks run in a fixed order, and the first failure shows its toast and returns null, so
        // the user sees one message at a time. Only data is filled; any other request fields keep
        // their defaults.
        NewOaCommon01ApplyRequest common01ApplyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean data = new NewOaCommon01ApplyRequest.DataBean();
        //外单位时间
        if (TextViewUtil.isHaveValueForTextView(wanDanWeiShiJianViewHolder.zzsj_tv)) {
            // A date text that dateToStamp cannot convert gets the same "please choose" toast as
            // an empty field. The resulting timestamp is stored as a string.
            try {
                data.workTime = "" + TimeUtils.dateToStamp(wanDanWeiShiJianViewHolder.zzsj_tv.getText().toString());
            } catch (Exception e) {
                ToastAlert.showShortForNewOa("请选择在职时间");
                return null;
            }
        } else {
            ToastAlert.showShortForNewOa("请选择在职时间");
            return null;
        }

        if (TextViewUtil.isHaveValueForTextView(wanDanWeiShiJianViewHolder.pxsj_tv)) {
            try {
                data.stuTime = "" + TimeUtils.dateToStamp(wanDanWeiShiJianViewHolder.pxsj_tv.getText().toString());
            } catch (Exception e) {
                ToastAlert.showShortForNewOa("请选择培训时间");
                return null;
            }
        } else {
            ToastAlert.showShortForNewOa("请选择培训时间");
            return null;
        }

        if (EditTextUtils.isHaveValueForEditText(wanDanWeiShiJianViewHolder.pxys_et)) {
            EditTextUtils.EditTextValue edtHaveValue = EditTextUtils.getHaveValueForEditText(wanDanWeiShiJianViewHolder.pxys_et);
            data.cultivateBudget = edtHaveValue.value;

            // Budget text is parsed as a double purely for the range check; the request keeps the
            // original string. Zero is accepted and negatives are rejected.
            double temp = Double.parseDouble(data.cultivateBudget);
            if (temp < 0) {
                ToastAlert.showShortForNewOa("培训预算必须≥0");
                return null;
            }
        } else {
            ToastAlert.showShortForNewOa("请输入培训预算");
            return null;
        }

        // The training content is required, like every contact field below it.
        if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
            EditTextUtils.EditTextValue edtHaveValue3 = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt);
            data.cultivateContent = edtHaveValue3.value;
        } else {
            ToastAlert.showShortForNewOa("请输入培训内容");
            return null;
        }

        //外单位联系信息部分
        if (EditTextUtils.isHaveValueForEditText(wanDanWeiLianXiViewHolder.wdwmc_et)) {
            EditTextUtils.EditTextValue edtHaveValue3 = EditTextUtils.getHaveValueForEditText(wanDanWeiLianXiViewHolder.wdwmc_et);
            data.companyName = edtHaveValue3.value;
        } else {
            ToastAlert.showShortForNewOa("请输入外单位名称");
            return null;
        }

        if (EditTextUtils.isHaveValueForEditText(wanDanWeiLianXiViewHolder.xm_et)) {
            EditTextUtils.EditTextValue edtHaveValue3 = EditTextUtils.getHaveValueForEditText(wanDanWeiLianXiViewHolder.xm_et);
            data.personName = edtHaveValue3.value;
        } else {
            ToastAlert.showShortForNewOa("请输入姓名");
            return null;
        }

        if (EditTextUtils.isHaveValueForEditText(wanDanWeiLianXiViewHolder.zw_et)) {
            EditTextUtils.EditTextValue edtHaveValue3 = EditTextUtils.getHaveValueForEditText(wanDanWeiLianXiViewHolder.zw_et);
            data.personPost = edtHaveValue3.value;
        } else {
            ToastAlert.showShortForNewOa("请输入职位");
            return null;
        }

        if (EditTextUtils.isHaveValueForEditText(wanDanWeiLianXiViewHolder.szbm_et)) {
            EditTextUtils.EditTextValue edtHaveValue3 = EditTextUtils.getHaveValueForEditText(wanDanWeiLianXiViewHolder.szbm_et);
            data.personDept = edtHaveValue3.value;
        } else {
            ToastAlert.showShortForNewOa("请输入所在部门");
            return null;
        }

        if (EditTextUtils.isHaveValueForEditText(wanDanWeiLianXiViewHolder.sj_et)) {
            EditTextUtils.EditTextValue edtHaveValue3 = EditTextUtils.getHaveValueForEditText(wanDanWeiLianXiViewHolder.sj_et);
            data.personPhone = edtHaveValue3.value;
        } else {
            ToastAlert.showShortForNewOa("请输入联系方式");
            return null;
        }

        common01ApplyRequest.data = data;

        return common01ApplyRequest;
    }

    /**
     * Positions 0 to 4 are always the fixed form rows. Approval rows follow, one for each node
     * whose name is non-null, in node order. approveNodes must not be null whenever the detail
     * object is set, because its size is read. Example: three nodes with only the second unnamed
     * give six rows in total.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);//头部
        typeList.add(23);//数字和类型
        typeList.add(70);//外单位时间
        typeList.add(71);//培训内容
        typeList.add(48);//联系信息
        if (applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;
            int size = approveNodes.size();
            for (int i = 0; i < size; i++) {
                if (approveNodes.get(i).name != null) {
                    typeList.add(3);//审批流
                    // The key is the position just appended, found through typeList.size() - 1.
                    nodesMap.put(typeList.size() - 1, i);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    /**
     * Equals five plus the number of named approval nodes.
     */
    @Override
    public int getItemCount() {
        return typeList.size();
    }

}
