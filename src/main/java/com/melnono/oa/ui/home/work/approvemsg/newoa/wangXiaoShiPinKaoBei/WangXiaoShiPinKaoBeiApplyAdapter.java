/*
 * Drives a list adapter for an approval form with five fixed rows (head, order number and type, a
 * project-and-video-figures row, and two 200-character text areas), followed by one row per
 * approval node kept from applyDetailRespDto. createTypeList builds the view-type list and the
 * position-to-node map that getItemViewType, getItemCount and node binding rely on. It runs from
 * the constructor and again from setCommon01Response, before the list is refreshed. Binding caches
 * each input holder in a field and pre-fills it once from common01Response.data, clearing each
 * source value after use. getCommitData then reads those cached holders, checks the required
 * inputs and returns a request, or null after a toast, so every input row must have been bound
 * first.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.wangXiaoShiPinKaoBei;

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

import androidx.appcompat.app.AppCompatActivity;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.ConstantEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.KeyValueResponse;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.WangXiaoShiPinKaoBeiViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply.NewOaSingleAndMultipleSelectActivity;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextWatcherUtilsForObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WangXiaoShiPinKaoBeiApplyAdapter extends BaseApprovalAdapter {
    /**
     * Taken from applyDetailRespDto in createTypeList and indexed through nodesMap, so it holds
     * every node, including the ones that get no row.
     */
    public List<ApproveNodes> approveNodes;  // 审批节点
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    private Context mContext;
    private ApproveHeadViewHolder approveHeadViewBean;                                    // 头部
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;                                // 单号类型
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder1;       // 拷贝原因/用途
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;       // 视频清单
    private WangXiaoShiPinKaoBeiViewHolder wangXiaoShiPinKaoBeiViewHolder;                // 网校视频拷贝

    /**
     * One view-type code per adapter position: 0, 23, 46, 26 and 42 fill positions 0 to 4, and
     * each kept approval node adds a 3 after them.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Maps an adapter position of a node row to that node's index in approveNodes; node binding
     * unboxes the result, so every position typed 3 needs an entry.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    private int orderStatus;//订单状态
    /**
     * Written by the afterDotTwo watcher: the parsed value of the watched field, -1.0 when it is
     * empty and -2.0 when it cannot be parsed.
     */
    private Double moneyDouble = -1.0;
    private Common01Response common01Response;
    /**
     * Project choices shown in the picker, matched against pre-filled data and indexed by
     * setSmgTypeSign; it starts as an empty list so those loops run with no choices before a
     * setter is called.
     */
    private List<KeyValueResponse.KeyValueData> keyValueData = new ArrayList<>();

    /**
     * Builds the row list right away so getItemCount is valid before any response arrives; without
     * a ProcessDto only the five fixed rows exist.
     */
    public WangXiaoShiPinKaoBeiApplyAdapter(Context context, NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto) {
        super(context);
        mContext = context;
        this.applyDetailRespDto = applyDetailRespDto;
        initData();
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setKeyValueData(List<KeyValueResponse.KeyValueData> keyValueData) {
        this.keyValueData = keyValueData;
    }

    /**
     * Stores the chosen option both as the view's tag and as its text; getCommitData reads the
     * tag, so this is what satisfies the project check. index must be within keyValueData, and the
     * project row must already have been bound.
     */
    public void setSmgTypeSign(int index) {
        KeyValueResponse.KeyValueData keyValueData1 = keyValueData.get(index);
        wangXiaoShiPinKaoBeiViewHolder.spshwxxm_tv.setTag(keyValueData1);
        wangXiaoShiPinKaoBeiViewHolder.spshwxxm_tv.setText(keyValueData1.valueshow);
    }

    /**
     * Swaps in the response's ProcessDto, rebuilds the row list from its nodes and redraws
     * everything, which also runs the one-time pre-fill from common01Response.data.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        applyDetailRespDto = common01Response.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }

    private void initData() {
        createTypeList();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view;
        BaseViewHolder holder = null;

        // Types 26 and 42 inflate the same layout, so the root view is tagged 1 or 2 to let
        // binding tell the two text areas apart; any other type leaves holder null.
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
            case 46:
                view = LayoutInflater.from(context).inflate(R.layout.wangxiao_shipinkaobei_item, parent, false);
                holder = new WangXiaoShiPinKaoBeiViewHolder(view);
                break;
            case 26:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                view.setTag(1);
                break;
            case 42:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                view.setTag(2);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if (holder instanceof ApproveHeadViewHolder) {                // 头部
            // Each input holder is kept in a field because getCommitData reads the views directly
            // instead of a data model.
            approveHeadViewBean = (ApproveHeadViewHolder) holder;
            approveHeadViewBean.statusTv.setVisibility(View.GONE);

            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewBean.circleImageView);
            approveHeadViewBean.userNameTv.setText(user.userName);
            approveHeadViewBean.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                    followDataItem.userId = user.userId;
                    intent.putExtra("personInfo", followDataItem);
                    context.startActivity(intent);
                }
            });

            // Status 1 or 2 hides the status image; every other value, including the default 0,
            // shows the pending image.
            switch (orderStatus) {
                case 2:
                case 1:
                    approveHeadViewBean.statusUpIv.setVisibility(View.GONE);
                    break;
                default:
                    approveHeadViewBean.statusUpIv.setVisibility(View.VISIBLE);
                    approveHeadViewBean.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }
        } else if (holder instanceof NewOaNumTypeViewHolder) { // 单号类型

            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("网校-视频拷贝申请");
            // The order code is set only on the default branch; the catch leaves the field blank
            // when common01Response or its application is still null, as it is before
            // setCommon01Response.
            try {
                switch (orderStatus) {
                    case 2:
                    case 1:
                        newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                        break;
                    default:
                        newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                        newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                        newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
                }

            } catch (NullPointerException e) {
            }

        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) { // 拷贝原因/用途、视频清单
            NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) holder;
            // Reads back the 1 or 2 set on the root view in onCreateViewHolder to choose which
            // text area this holder is.
            int tag = (int) newOaComputerApplyReasonViewHolder.totalView.getTag();
            switch (tag) {
                case 1:
                    newOaComputerApplyReasonViewHolder1 = newOaComputerApplyReasonViewHolder;
                    newOaComputerApplyReasonViewHolder1.reasonTitleTv.setText("拷贝原因/用途");
                    newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setHint("请输入");
                    newOaComputerApplyReasonViewHolder1.reasonAmountTv.setText("0/200");
                    newOaComputerApplyReasonViewHolder1.lineView.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder1.redstarTv.setVisibility(View.VISIBLE);
                    // The counter starts at 0/200 and the helper updates it on each edit, while
                    // the LengthFilter below hard-caps the input at 200 characters.
                    new TextWatcherUtilsForObject().setListener(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder txt, String txt2) {
                            newOaComputerApplyReasonViewHolder1.reasonAmountTv.setText(txt);
                        }
                    });
                    newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});

                    //是否要设置信息
                    if (common01Response != null) {
                        if (common01Response.data != null) {
                            String temp = common01Response.data.copyReason;
                            if (temp != null) {
                                if (temp.length() > 0) {
                                    newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setText(temp);
                                    // Clearing the source after the first fill means a later
                                    // rebind of this row will not overwrite what the user has
                                    // typed since.
                                    common01Response.data.copyReason = null;
                                }
                            }
                        }
                    }

                    break;
                case 2:
                    newOaComputerApplyReasonViewHolder2 = newOaComputerApplyReasonViewHolder;
                    newOaComputerApplyReasonViewHolder2.reasonTitleTv.setText("视频清单");
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setHint("请输入");
                    newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText("0/200");
                    newOaComputerApplyReasonViewHolder2.lineView.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder2.redstarTv.setVisibility(View.VISIBLE);
                    new TextWatcherUtilsForObject().setListener(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder txt, String txt2) {
                            newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(txt);
                        }
                    });
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});

                    //是否要设置信息
                    if (common01Response != null) {
                        if (common01Response.data != null) {
                            String temp = common01Response.data.videoList;
                            if (temp != null) {
                                if (temp.length() > 0) {
                                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setText(temp);
                                    common01Response.data.videoList = null;
                                }
                            }
                        }
                    }
                    break;
            }
        } else if (holder instanceof WangXiaoShiPinKaoBeiViewHolder) { // 网校视频拷贝

            wangXiaoShiPinKaoBeiViewHolder = (WangXiaoShiPinKaoBeiViewHolder) holder;
            // Opens the single-choice picker with a copy of keyValueData as NewOaSealCase entries,
            // index 0 as the preset and a title; context must be an AppCompatActivity or the cast
            // throws.
            wangXiaoShiPinKaoBeiViewHolder.spshwxxm_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewOaSingleAndMultipleSelectActivity.class);
                    Bundle bundle = new Bundle();
                    NewOaSealCase newOaSealCase = new NewOaSealCase();
                    newOaSealCase.list = new ArrayList<NewOaSealCase.NewOaSealCaseEntity>();
                    for (KeyValueResponse.KeyValueData item : keyValueData) {
                        NewOaSealCase.NewOaSealCaseEntity entity = new NewOaSealCase.NewOaSealCaseEntity();
                        entity.valuekey = item.valuekey;
                        entity.valueshow = item.valueshow;
                        newOaSealCase.list.add(entity);
                    }

                    bundle.putSerializable("newOaSealCase", newOaSealCase);
                    intent.putExtras(bundle);
                    intent.putExtra("whitchBeSelected", 0);
                    intent.putExtra("title", "视频所属网校项目");
                    ((AppCompatActivity) context).startActivity(intent);
                }
            });

            //是否要设置信息
            if (common01Response != null) {
                if (common01Response.data != null) {
                    String temp = common01Response.data.videoNum;
                    if (temp != null) {
                        if (temp.length() > 0) {
                            // setMoneyEdit normalises the number before display, e.g. "12.0"
                            // becomes "12", and an unparsable value leaves the field unchanged.
                            setMoneyEdit(temp, wangXiaoShiPinKaoBeiViewHolder.spgs_et);
                            common01Response.data.videoNum = null;
                        }
                    }

                    temp = common01Response.data.videoSumMin;
                    if (temp != null) {
                        if (temp.length() > 0) {
                            setMoneyEdit(temp, wangXiaoShiPinKaoBeiViewHolder.zsc_et);
                            common01Response.data.videoSumMin = null;
                        }
                    }

                    // A choice is restored only when both key and display text match an option;
                    // projectValue is cleared even when nothing matches, so the lookup runs once.
                    if (common01Response.data.projectValue != null && !"".equals(common01Response.data.projectValue)) {
                        for (KeyValueResponse.KeyValueData item : keyValueData) {
                            if (common01Response.data.projectValue.equals(item.valuekey) && common01Response.data.projectShow.equals(item.valueshow)) {
                                wangXiaoShiPinKaoBeiViewHolder.spshwxxm_tv.setTag(item);
                                wangXiaoShiPinKaoBeiViewHolder.spshwxxm_tv.setText(item.valueshow);
                                break;
                            }
                        }
                        common01Response.data.projectValue = null;
                    }
                }
            }

            //约束
            afterDotTwo(wangXiaoShiPinKaoBeiViewHolder.zsc_et);
        } else if (holder instanceof ApproveNodeViewHolder) {   // 普通节点
            // Positions typed 3 start at 5 because of the five fixed rows, so nodesMap turns, say,
            // position 5 into node index 1 when node 0 was skipped.
            int realPosition = nodesMap.get(position);
            ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holder;
            // Holders are reused across positions, so earlier suggestion and time text is wiped
            // before the node is applied.
            approveNodeViewHolder.approvalSuggestTv.setText("");
            approveNodeViewHolder.nodeTimeTv.setText("");
            ApproveNodes approveNodes1 = approveNodes.get(realPosition);

            ApplyDetailCellEntity.ApproveNodeEntity nodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
            nodeEntity.statusEnum = new ConstantEntity();
            nodeEntity.statusEnum.desc = approveNodes1.taskStatusStr;
            // createTime is only assigned when endTime is present; otherwise it keeps whatever the
            // new entity starts with.
            if (approveNodes1.endTime != null) {
                nodeEntity.createTime = approveNodes1.endTime;
            }
            nodeEntity.staffs = approveNodes1.staffList;
            nodeEntity.remark = approveNodes1.comment;
            // The node's real index and the full node count, not the number of shown rows, are
            // passed to the base adapter's node renderer.
            operateOrganizationNodeForNewOa(approveNodeViewHolder, nodeEntity, realPosition, approveNodes.size());
        }
    }

    /**
     * Formats a numeric string through BigDecimal.toPlainString, so "1E+2" shows as "100"; null,
     * empty or unparsable input leaves editText untouched.
     */
    public void setMoneyEdit(String number, final EditText editText) {
        if (number != null) {
            if (number.length() > 0) {
                try {
                    String temp = new BigDecimal(number).toPlainString();
                    // Only a fraction of exactly "0" is dropped: "12.0" becomes "12", but "12.50"
                    // and "12.00" stay as they are.
                    if (temp.contains(".")) {
                        String[] temps = temp.split("\\.");
                        if (temps != null) {
                            if (temps.length > 1) {
                                if ("0".equals(temps[1])) {
                                    temp = temps[0];
                                }
                            }
                        }
                    }
                    editText.setText(temp);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Both video figures are optional and sent only when filled; the reason, then the project
     * choice, then the video list are required, and the first missing one shows its toast and
     * returns null, so callers must handle null.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean data = new NewOaCommon01ApplyRequest.DataBean();

        if (EditTextUtils.isHaveValueForEditText(wangXiaoShiPinKaoBeiViewHolder.spgs_et)) {
            data.videoNum = EditTextUtils.getHaveValueForEditText(wangXiaoShiPinKaoBeiViewHolder.spgs_et).value;
        }

        if (EditTextUtils.isHaveValueForEditText(wangXiaoShiPinKaoBeiViewHolder.zsc_et)) {
            data.videoSumMin = EditTextUtils.getHaveValueForEditText(wangXiaoShiPinKaoBeiViewHolder.zsc_et).value;
        }

        if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt)) {
            data.copyReason = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt).value;

            // The tag is set only by setSmgTypeSign or by the pre-fill match; the text alone does
            // not count as a choice.
            if (wangXiaoShiPinKaoBeiViewHolder.spshwxxm_tv.getTag() == null) {
                ToastAlert.showShortForNewOa("请选择视频所属网校项目");
                return null;
            }

            KeyValueResponse.KeyValueData keyValueData1 = (KeyValueResponse.KeyValueData) wangXiaoShiPinKaoBeiViewHolder.spshwxxm_tv.getTag();
            data.projectValue = keyValueData1.valuekey;
            data.projectShow = keyValueData1.valueshow;

            if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt)) {
                data.copyReason = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt).value;
                if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
                    data.videoList = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt).value;
                } else {
                    ToastAlert.showShortForNewOa("请输入视频清单");
                    return null;
                }
            } else {
                ToastAlert.showShortForNewOa("请输入拷贝原因/用途");
                return null;
            }
        } else {
            ToastAlert.showShortForNewOa("请输入拷贝原因/用途");
            return null;
        }

        // Reached only after every required check passed.
        newOaCommon01ApplyRequest.data = data;
        return newOaCommon01ApplyRequest;
    }

    /**
     * Adds a watcher that limits the field to a decimal with at most two fractional digits; each
     * setText inside it fires the watcher again, which re-runs the checks on the shortened text.
     */
    public void afterDotTwo(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().contains(".")) {
                    // A dot after nine or more leading characters triggers a cut to the first nine
                    // characters, which drops the dot: typing "123456789." leaves "123456789".
                    // Without a dot, "12345678901" is cut to "1234567890".
                    if (charSequence.toString().indexOf(".") > 8) {
                        charSequence = charSequence.toString().subSequence(0, 9);
                        editText.setText(charSequence);
                        editText.setSelection(charSequence.length());
                    }
                } else {
                    if (charSequence.toString().length() > 10) {
                        charSequence = charSequence.toString().subSequence(0, 10);
                        editText.setText(charSequence);
                        editText.setSelection(10);
                    }
                }

                if (charSequence.toString().contains(".")) {
                    // Keeps two digits after the dot: "3.456" has 3 characters after index 1, so
                    // it is cut to "3.45".
                    if ((charSequence.length() - 1 - charSequence.toString().indexOf(".")) > 2) {
                        charSequence = charSequence.toString()
                                .subSequence(0,
                                        charSequence.toString().indexOf(".") + 3);
                        editText.setText(charSequence);
                        editText.setSelection(charSequence.length());
                    }
                }

                // A leading zero may only be followed by a dot: "05" is reset to "0" with the
                // cursor after it, while "0.5" passes.
                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        editText.setText(charSequence.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Turns a leading dot into "0.", e.g. ".5" becomes "0.5"; moneyDouble is still
                // parsed from the trimmed text read before that change, so it gets 0.5.
                if (editText.getText() != null) {
                    String value = editText.getText().toString().trim();
                    if (value != null && !value.equals("")) {
                        if (value.substring(0, 1).equals(".")) {
                            editText.setText("0" + value);
                            editText.setSelection(2);
                        }
                        try {
                            moneyDouble = Double.parseDouble(value);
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
     * Rebuilds the row types from scratch; for node rows it keeps their index in approveNodes in
     * nodesMap, keyed by the node row's position in typeList.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);    // 头部
        typeList.add(23);   // 单号类型
        typeList.add(46);   // 网校视频拷贝

        typeList.add(26);   // 拷贝原因/用途

        typeList.add(42);   // 视频清单


        // 审批节点
        if (applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;
            if (approveNodes != null) {
                for (int i = 0, len = approveNodes.size(); i < len; i++) {
                    ApproveNodes node = approveNodes.get(i);
                    // Skips a node whose taskStatus is 3 with the matching status label, and a
                    // node with no endTimeStr whose label matches the other literal; every other
                    // node gets a row.
                    if (!(node.taskStatus == 3 && "通过".equals(node.taskStatusStr))) {      // 跳过状态为通过的节点
                        if (!(node.endTimeStr == null && "提交".equals(node.taskStatusStr))) {      // 跳过无结束时间的提交节点
                            typeList.add(3);
                            // The key is the position just appended, e.g. the first kept node at
                            // position 5 maps to its own index, such as 2 if nodes 0 and 1 were
                            // skipped.
                            nodesMap.put(typeList.size() - 1, i);

                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the code stored in createTypeList, which onCreateViewHolder switches on to
        // choose the layout.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }
}
