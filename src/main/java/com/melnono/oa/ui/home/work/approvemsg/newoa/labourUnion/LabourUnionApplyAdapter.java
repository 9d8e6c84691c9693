/*
 * Drives the scrolling form for a labour-union fund request: a header with the signed-in user, a
 * flow-number row, the fund form, a project description box, and one row per finished approval
 * node. createTypeList fixes the view type of every position and maps node rows to indexes in
 * approveNodes, while onBindViewHolder keeps the bound form holder that the selection handlers,
 * setApplyMoney and getCommitData all read and write. Fund type, per-person standard (held as a
 * view tag) and head count feed setApplyMoney, which shows the requested amount and remaining
 * balance. setCommon01Response reloads a saved request, and getCommitData validates the form into
 * a request or returns null.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.labourUnion;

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
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.TextViewUtil;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.ConstantEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.LabourUnionViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply.NewOaSingleAndMultipleSelectActivity;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.view.dialog.TimeDialog;
import com.melnono.oa.ui.view.popwindow.SelectBtnUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LabourUnionApplyAdapter extends BaseApprovalAdapter {

    /**
     * Status of the order being shown; values 1 and 2 hide the pending badges on the header and
     * flow rows, any other value shows them. Set it before the list binds, because it is only read
     * during binding.
     */
    private int orderStatus;

    /**
     * Last bound flow-number row, kept so its views stay reachable after binding.
     */
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;

    /**
     * Last bound header row holding the avatar, name and status badge.
     */
    private ApproveHeadViewHolder approveHeadViewBean;

    /**
     * Taken from applyDetailRespDto in createTypeList; node rows reach it through nodesMap, which
     * maps an adapter position to an index in this list, so only finished nodes are shown but
     * indexes still refer to the full list.
     */
    public List<ApproveNodes> approveNodes;
    //审批人对应的节点位置
    private Map<Integer, Integer> nodesMap = new HashMap<>();

    /**
     * View type for each adapter position: 0 header, 23 flow number, 26 fund form, 46 description,
     * 3 approval node. getItemViewType and getItemCount read it directly, and createTypeList
     * replaces it on every rebuild.
     */
    private List<Integer> typeList = new ArrayList<>();

    /**
     * Source of the approval nodes; the constructor supplies it, and setCommon01Response replaces
     * it with the one inside the loaded response.
     */
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;

    /**
     * Saved request loaded through setCommon01Response; while it is null the form, flow number and
     * description start empty, and once set the bind path restores their values from it.
     */
    private Common01Response common01Response;

    /**
     * The bound fund-form row; feeTypeSelected, setApplyMoney, getStandardMoney and getCommitData
     * all read its views, so the form row must have been bound before any of them runs.
     */
    private LabourUnionViewHolder labourUnionViewHolder;

    /**
     * Bound description row; getCommitData reads its text as the required project description.
     */
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;

    /**
     * Parsed total fund amount: -1 stands for an empty field or a saved value BigDecimal rejects,
     * -2 for typed text Double.parseDouble rejects.
     */
    private Double moneyDouble = -1.0;//总金额
    /**
     * Saved applied amount parsed during binding, -1 when it can't be parsed; the visible applied
     * amount is recomputed by setApplyMoney instead.
     */
    private Double moneyDouble1 = -1.0;//申请金额

    /**
     * Parsed free-entry standard from the editable standard field, with the same -1 empty and -2
     * unparsable markers as the total.
     */
    private Double fundingStandardsDouble = -1.0;//其他经费标准

    /**
     * Application date in epoch milliseconds; 0 means no date yet, which getCommitData rejects.
     * Either the date picker or a restored request sets it.
     */
    private Long selectTime = 0l;//选择时间
    /**
     * Formats the picked date as year-month-day for the date field.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Builds the type list right away from the given detail, so node rows are available even
     * before any saved request arrives through setCommon01Response.
     */
    public LabourUnionApplyAdapter(Context context, NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto) {
        super(context);
        this.mContext = context;
        this.applyDetailRespDto = applyDetailRespDto;
        initData();
    }

    /**
     * Thirteen fund-type entries where index i holds type i + 1; rebuilt on form bind and each
     * time the type picker opens, and read by the two selection methods at position - 1.
     */
    private List<NewOaSealCase.NewOaSealCaseEntity> newOaSealCaseEntities = new ArrayList<>();
    //经费类型的选择值
    private int whitchSelected = -1;
    /**
     * Context passed to the constructor; the rest of the class inflates and starts activities with
     * the inherited context field.
     */
    private Context mContext;


    /**
     * 总经费类型的选择  有关于总经费的其他信息都不需要清理了
     *
     * @param position
     */
    public void feeTypeSelected(int position) {

        // The incoming index is zero-based, while fund types run 1 to 13 to match valuekey; picker
        // index 0 becomes type 1.
        position++;
        // Clearing happens only on a real change of type, so picking the same type again keeps the
        // standard and tier the user already entered.
        if (position != whitchSelected) {
            //清理上次选择的其他信息
            labourUnionViewHolder.fee_standard_tv.setText("");
            labourUnionViewHolder.fee_standard_select_et.setText("");
            labourUnionViewHolder.fee_standard_select_tv.setText("");

            // A zero tag keeps the integer cast in setApplyMoney valid once the previous fixed
            // rate is gone.
            labourUnionViewHolder.fee_standard_tv.setTag(0);
            labourUnionViewHolder.fee_standard_tv.setTag(0);

            whitchSelected = position;
        }
        if (labourUnionViewHolder != null) {
            // Reads the label from newOaSealCaseEntities, so that list must already hold the
            // thirteen entries; both the form bind and the type picker fill it.
            labourUnionViewHolder.fee_type_tv.setText(newOaSealCaseEntities.get(position - 1).valueshow);
            // Types 1–7 and 10 carry a fixed yearly per-person rate shown as text with the numeric
            // rate as tag; for example type 1 tags 280, and with 3 people setApplyMoney shows 840.
            // Types 8, 9 and 13 open a free-entry amount, and 11 and 12 open a tier list.
            switch (whitchSelected) {
                case 1:
                    labourUnionViewHolder.fee_standard_tv.setText("280元/人/年");
                    labourUnionViewHolder.fee_standard_tv.setTag(280);
                    standardShow(1);
                    break;
                case 2:
                    labourUnionViewHolder.fee_standard_tv.setText("50元/人/年");
                    labourUnionViewHolder.fee_standard_tv.setTag(50);
                    standardShow(1);
                    break;
                case 3:
                    labourUnionViewHolder.fee_standard_tv.setText("50元/人/年");
                    labourUnionViewHolder.fee_standard_tv.setTag(50);
                    standardShow(1);
                    break;
                case 4:
                    labourUnionViewHolder.fee_standard_tv.setText("50元/人/年");
                    labourUnionViewHolder.fee_standard_tv.setTag(50);
                    standardShow(1);
                    break;
                case 5:
                    labourUnionViewHolder.fee_standard_tv.setText("120元/人/年");
                    labourUnionViewHolder.fee_standard_tv.setTag(120);
                    standardShow(1);
                    break;
                case 6:
                    labourUnionViewHolder.fee_standard_tv.setText("90元/人/年");
                    labourUnionViewHolder.fee_standard_tv.setTag(90);
                    standardShow(1);
                    break;
                case 7:
                    labourUnionViewHolder.fee_standard_tv.setText("100元/人/年");
                    labourUnionViewHolder.fee_standard_tv.setTag(100);
                    standardShow(1);
                    break;
                // No fixed rate here: the editable standard field is shown and the user types the
                // per-person amount.
                case 8:
                    standardShow(3);
                    break;
                case 9:
                    standardShow(3);
                    break;
                case 10:
                    labourUnionViewHolder.fee_standard_tv.setText("50元/人/年");
                    labourUnionViewHolder.fee_standard_tv.setTag(50);
                    standardShow(1);
                    break;
                // Tier types: the amount comes from a picked tier, whose value the tier picker
                // stores as the tag of fee_standard_select_tv.
                case 11:
                    standardShow(2);
                    break;
                case 12:
                    standardShow(2);
                    break;
                case 13:
                    standardShow(3);
                    break;

                default:
                    break;
            }
        }
        // Recomputes the applied amount and balance so they match the new type straight away, even
        // before any head count is typed.
        setApplyMoney();
    }

    /**
     * 恢复面实际支出费用的时候  经费单位应该是有传值过来的
     *
     * @param position
     */
    public void feeTypeSelectedFromService(int position, String moneyStandard) {
        // The form bind passes moneyType - 1, so after this increment position equals the
        // whitchSelected it already set, and the clearing block is skipped; for saved type 5 the
        // call gets 4 and restores type 5.
        position++;
        if (position != whitchSelected) {
            //清理上次选择的其他信息
            labourUnionViewHolder.fee_standard_tv.setText("");
            labourUnionViewHolder.fee_standard_select_et.setText("");
            labourUnionViewHolder.fee_standard_select_tv.setText("");

            labourUnionViewHolder.fee_standard_tv.setTag(0);
            labourUnionViewHolder.fee_standard_tv.setTag(0);

            whitchSelected = position;
        }
        if (labourUnionViewHolder != null) {
            // Label of the restored type; the same list must be filled first, which the bind path
            // does just before calling.
            ArrayList<NewOaSealCase.NewOaSealCaseEntity> tem = new ArrayList<>();
            labourUnionViewHolder.fee_type_tv.setText(newOaSealCaseEntities.get(position - 1).valueshow);
            switch (whitchSelected) {
                case 1:
                    labourUnionViewHolder.fee_standard_tv.setText("280元/人/年");
                    labourUnionViewHolder.fee_standard_tv.setTag(280);
                    standardShow(1);
                    break;
                case 2:
                    labourUnionViewHolder.fee_standard_tv.setText("50元/人/年");
                    labourUnionViewHolder.fee_standard_tv.setTag(50);
                    standardShow(1);
                    break;
                case 3:
                    labourUnionViewHolder.fee_standard_tv.setText("50元/人/年");
                    labourUnionViewHolder.fee_standard_tv.setTag(50);
                    standardShow(1);
                    break;
                case 4:
                    labourUnionViewHolder.fee_standard_tv.setText("50元/人/年");
                    labourUnionViewHolder.fee_standard_tv.setTag(50);
                    standardShow(1);
                    break;
                case 5:
                    labourUnionViewHolder.fee_standard_tv.setText("120元/人/年");
                    labourUnionViewHolder.fee_standard_tv.setTag(120);
                    standardShow(1);
                    break;
                case 6:
                    labourUnionViewHolder.fee_standard_tv.setText("90元/人/年");
                    labourUnionViewHolder.fee_standard_tv.setTag(90);
                    standardShow(1);
                    break;
                case 7:
                    labourUnionViewHolder.fee_standard_tv.setText("100元/人/年");
                    labourUnionViewHolder.fee_standard_tv.setTag(100);
                    standardShow(1);
                    break;
                case 8:
                    standardShow(3);
                    // Free-entry types get the saved standard text back as the typed amount, since
                    // getStandardMoney sent that field's raw text.
                    labourUnionViewHolder.fee_standard_select_et.setText(moneyStandard);
                    break;
                case 9:
                    standardShow(3);
                    labourUnionViewHolder.fee_standard_select_et.setText(moneyStandard);
                    break;
                case 10:
                    labourUnionViewHolder.fee_standard_tv.setText("50元/人/年");
                    labourUnionViewHolder.fee_standard_tv.setTag(50);
                    standardShow(1);
                    break;
                case 11:
                    standardShow(2);
                    // Tier types store the tier label as the standard, such as 400元/1-2年;
                    // splitting on the currency character gives "400" as the tag, which
                    // setApplyMoney turns into a number with toString and Integer.parseInt. Any
                    // exception here leaves the tag as it was.
                    labourUnionViewHolder.fee_standard_select_tv.setText(moneyStandard);
                    try {
                        String[] split = moneyStandard.split("元");
                        labourUnionViewHolder.fee_standard_select_tv.setTag(split[0]);
                    } catch (Exception e) {

                    }

                    break;
                case 12:
                    standardShow(2);
                    labourUnionViewHolder.fee_standard_select_tv.setText(moneyStandard);
                    try {
                        String[] split = moneyStandard.split("元");
                        labourUnionViewHolder.fee_standard_select_tv.setTag(split[0]);
                    } catch (Exception e) {

                    }
                    break;
                case 13:
                    standardShow(3);
                    labourUnionViewHolder.fee_standard_select_et.setText(moneyStandard);
                    break;

                default:
                    break;
            }
        }
        // Restores the head count from the saved request; the only shown caller runs after
        // checking that common01Response and its application are non-null.
        labourUnionViewHolder.sqrs_et.setText(common01Response.unionMoneyApplication.applicationNumber);

        // With type, standard and head count restored, this rebuilds the applied amount and
        // balance views from them.
        setApplyMoney();
    }

    /**
     * 经费标准显示
     *
     * @param type
     */
    private void standardShow(int type) {
        // Exactly one of the three standard widgets stays visible: 1 fixed-rate text, 2 tier
        // picker, 3 free-entry field; any other value changes nothing.
        switch (type) {
            case 1:
                labourUnionViewHolder.fee_standard_tv.setVisibility(View.VISIBLE);
                labourUnionViewHolder.fee_standard_select_tv.setVisibility(View.GONE);
                labourUnionViewHolder.fee_standard_select_et.setVisibility(View.GONE);
                break;
            case 2:
                labourUnionViewHolder.fee_standard_tv.setVisibility(View.GONE);
                labourUnionViewHolder.fee_standard_select_tv.setVisibility(View.VISIBLE);
                labourUnionViewHolder.fee_standard_select_et.setVisibility(View.GONE);
                break;
            case 3:
                labourUnionViewHolder.fee_standard_tv.setVisibility(View.GONE);
                labourUnionViewHolder.fee_standard_select_tv.setVisibility(View.GONE);
                labourUnionViewHolder.fee_standard_select_et.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Only stored here; header and flow rows read it when they bind.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Takes the approval detail from the response, rebuilds the type list so node rows match it,
     * then rebinds every row so the form and description fill from the saved request.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        applyDetailRespDto = common01Response.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }

    /**
     * Rebuilding the type list is the only setup needed; both the constructor and
     * setCommon01Response run it.
     */
    private void initData() {
        createTypeList();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view types here are the ones createTypeList puts in typeList; any other type leaves
        // the holder null.
        BaseViewHolder holder = null;
        View rootView;
        switch (viewType) {
            case 23:
                rootView = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                holder = new NewOaNumTypeViewHolder(rootView);
                break;
            case 0:
                rootView = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(rootView);
                break;
            case 3:
                rootView = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                holder = new ApproveNodeViewHolder(rootView);
                break;
            case 26:
                rootView = LayoutInflater.from(context).inflate(R.layout.labour_union_item, parent, false);
                holder = new LabourUnionViewHolder(rootView);
                break;
            case 46:
                rootView = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(rootView);
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Header row shows the user from BeanManager, not a person from the loaded request, and a
        // tap opens that user's profile page with a data item carrying only the user id.
        if (holder instanceof ApproveHeadViewHolder) {
            approveHeadViewBean = (ApproveHeadViewHolder) holder;
            approveHeadViewBean.statusTv.setVisibility(View.GONE);

            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewBean.circleImageView);

            approveHeadViewBean.userNameTv.setText(user.userName);

            approveHeadViewBean.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem personItem = new FollowDataResponse.FollowDataItem();
                    personItem.userId = user.userId;
                    intent.putExtra("personInfo", personItem);
                    context.startActivity(intent);
                }
            });
            // Orders with status 1 or 2 show no badge; any other status shows the pending-up
            // image.
            if (2 == orderStatus || 1 == orderStatus) {
                approveHeadViewBean.statusUpIv.setVisibility(View.GONE);
            } else {
                approveHeadViewBean.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewBean.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }
        } else if (holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("工会经费使用报备流程");
            // When no request is loaded, reading appliCode throws a NullPointerException that this
            // catch swallows, leaving the number blank.
            try {
                if (2 == orderStatus || 1 == orderStatus) {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                } else {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
                }
            } catch (NullPointerException npe) {
            }
        } else if (holder instanceof LabourUnionViewHolder) {
            // Kept so the selection handlers, setApplyMoney and getCommitData can reach the form
            // views after binding.
            labourUnionViewHolder = (LabourUnionViewHolder) holder;
            // Restoring runs only for a loaded request; a new request skips straight to wiring the
            // listeners.
            if (common01Response != null && common01Response.unionMoneyApplication != null) {
                labourUnionViewHolder.ghzzqc_et.setText(common01Response.unionMoneyApplication.unionName);
                labourUnionViewHolder.time_tv.setText(TimeUtils.timeStampToYMD(common01Response.unionMoneyApplication.applicationDate));
                // Using the saved date lets getCommitData accept the form without the user picking
                // the date again.
                selectTime = common01Response.unionMoneyApplication.applicationDate;
                // Concatenating with an empty string turns a null total into "null", which
                // BigDecimal rejects, so the catch leaves moneyDouble at -1 and the total field
                // stays blank.
                String orderMoney = common01Response.unionMoneyApplication.totalMoney + "";
                if (orderMoney != null && orderMoney.length() > 0) {
                    try {
                        BigDecimal bigDecimal = new BigDecimal(orderMoney);
                        // toPlainString avoids exponent form, and a fraction of exactly "0" is
                        // dropped: 1500.0 shows as 1500, while 1500.50 and 1500.00 keep their
                        // fractions because "50" and "00" are not "0".
                        orderMoney = bigDecimal.toPlainString();
                        if (orderMoney.contains(".")) {
                            String[] strs = orderMoney.split("\\.");
                            if (strs != null && strs.length > 1) {
                                if ("0".equals(strs[1])) {
                                    orderMoney = strs[0];
                                }
                            }
                        }
                        labourUnionViewHolder.xjfze_et.setText(orderMoney);
                        moneyDouble = bigDecimal.doubleValue();
                    } catch (Exception e) {
                        moneyDouble = -1.0;
                    }
                }
                // The saved applied amount is parsed only into moneyDouble1; the applied-amount
                // view is filled later by setApplyMoney from standard and head count.
                String orderMoney1 = common01Response.unionMoneyApplication.appliMoney + "";
                if (orderMoney1 != null && orderMoney1.length() > 0) {
                    try {
                        BigDecimal bigDecimal = new BigDecimal(orderMoney1);
                        orderMoney1 = bigDecimal.toPlainString();
                        if (orderMoney1.contains(".")) {
                            String[] strs = orderMoney1.split("\\.");
                            if (strs != null && strs.length > 1) {
                                if ("0".equals(strs[1])) {
                                    orderMoney1 = strs[0];
                                }
                            }
                        }
                        moneyDouble1 = bigDecimal.doubleValue();
                    } catch (Exception e) {
                        moneyDouble1 = -1.0;
                    }
                }
                newOaSealCaseEntities.clear();
                // moneyType must be a decimal string; it becomes the selected type before the list
                // is built so the matching entry is flagged.
                whitchSelected = Integer.parseInt(common01Response.unionMoneyApplication.moneyType);
                // Thirteen entries, each built fresh with only the saved type marked selected, so
                // the picker later opens with the right mark.
                for (int i = 1; i <= 13; i++) {
                    NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = getNewOaSealCaseEntity(i);
                    if (whitchSelected == i) {
                        newOaSealCaseEntity.isSelect = true;
                    } else {
                        newOaSealCaseEntity.isSelect = false;
                    }
                    newOaSealCaseEntities.add(newOaSealCaseEntity);
                }
                feeTypeSelectedFromService(whitchSelected - 1, common01Response.unionMoneyApplication.moneyStandard);

            }


            // Date field: the picked calendar has seconds and milliseconds zeroed, its epoch time
            // goes into selectTime, and the field shows it as year-month-day.
            OnClickSubscribeUtils.clickSubscribe1s(labourUnionViewHolder.time_tv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    TimeDialog timeDialog = new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar cal, String content) {
                            cal.set(Calendar.SECOND, 0);
                            cal.set(Calendar.MILLISECOND, 0);
                            Date date = cal.getTime();
                            selectTime = date.getTime();
                            String s1 = format.format(date);
                            labourUnionViewHolder.time_tv.setText(s1);

                        }
                    }, 0, null, null);
                    timeDialog.show();
                }
            });


            // Opens the shared single-select screen with all thirteen types, the current one
            // flagged, passed as a serializable extra. Nothing here reads the result;
            // feeTypeSelected takes the chosen zero-based index.
            OnClickSubscribeUtils.clickSubscribe1s(labourUnionViewHolder.fee_type_tv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewOaSingleAndMultipleSelectActivity.class);
                    Bundle mBundle = new Bundle();
                    NewOaSealCase newOaSealCase = new NewOaSealCase();
                    newOaSealCase.list = new ArrayList<>();
                    newOaSealCaseEntities.clear();
                    for (int i = 1; i <= 13; i++) {
                        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = getNewOaSealCaseEntity(i);
                        if (whitchSelected == i) {
                            newOaSealCaseEntity.isSelect = true;
                        } else {
                            newOaSealCaseEntity.isSelect = false;
                        }
                        newOaSealCaseEntities.add(newOaSealCaseEntity);
                        newOaSealCase.list.add(newOaSealCaseEntity);
                    }
                    mBundle.putSerializable("newOaSealCase", newOaSealCase);
                    intent.putExtras(mBundle);
                    intent.putExtra("needValue", true);
                    intent.putExtra("whitchBeSelected", 0);
                    intent.putExtra("title", "经费类型");
                    context.startActivity(intent);
                }
            });

            // Tier lists exist only for types 11 (five tiers) and 12 (three tiers); any other type
            // opens an empty list.
            OnClickSubscribeUtils.clickSubscribe1s(labourUnionViewHolder.fee_standard_select_tv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    List<String> data = new ArrayList<>();
                    switch (whitchSelected) {
                        case 11:
                            data.add("200元/1年");
                            data.add("400元/1-2年");
                            data.add("600元/2-3年");
                            data.add("800元/3-4年");
                            data.add("1000元/4年以上");
                            break;
                        case 12:
                            data.add("301元/1-2年");
                            data.add("501元/2-4年");
                            data.add("701元/4年以上");
                            break;
                    }
                    SelectBtnUtils.showSelectPage(data, context, new SelectBtnUtils.SelectListener() {
                        @Override
                        public void getSelectResult(int whichBeSelected, String resultStr) {
                            labourUnionViewHolder.fee_standard_select_tv.setText(resultStr);
                            // Maps the picked index to the tier amount stored as tag; for type 12,
                            // index 1 tags 501, and with 3 people setApplyMoney shows 1503.
                            switch (whitchSelected) {
                                case 11:
                                    switch (whichBeSelected) {
                                        case 0:
                                            labourUnionViewHolder.fee_standard_select_tv.setTag(200);
                                            break;
                                        case 1:
                                            labourUnionViewHolder.fee_standard_select_tv.setTag(400);
                                            break;
                                        case 2:
                                            labourUnionViewHolder.fee_standard_select_tv.setTag(600);
                                            break;
                                        case 3:
                                            labourUnionViewHolder.fee_standard_select_tv.setTag(800);
                                            break;
                                        case 4:
                                            labourUnionViewHolder.fee_standard_select_tv.setTag(1000);
                                            break;
                                    }
                                    break;
                                case 12:
                                    switch (whichBeSelected) {
                                        case 0:
                                            labourUnionViewHolder.fee_standard_select_tv.setTag(301);
                                            break;
                                        case 1:
                                            labourUnionViewHolder.fee_standard_select_tv.setTag(501);
                                            break;
                                        case 2:
                                            labourUnionViewHolder.fee_standard_select_tv.setTag(701);
                                            break;
                                    }
                                    break;
                            }
                            // The new tier amount flows straight into the applied amount and
                            // balance.
                            setApplyMoney();
                        }
                    });
                }
            });

            // Limits the total field to money input and recomputes the balance on every edit.
            afterDotTwo(labourUnionViewHolder.xjfze_et);

            // Limits the free-entry standard field to money input and recomputes whenever it or
            // the head count changes.
            editAction(labourUnionViewHolder.fee_standard_select_et, labourUnionViewHolder.sqrs_et);
        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            // Description row: fixed title, hint and a 0/200 counter that TextWatcherUtils updates
            // as text changes.
            newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) holder;
            newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("经费支出项目介绍");
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("请输入");
            newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/200");
            newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.VISIBLE);
            newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.VISIBLE);

            TextWatcherUtils.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 200, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder editTextResult, String noSpaceEditableText) {
                    newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(editTextResult);
                }
            });
            // The length filter caps the description at 200 characters, matching the counter
            // limit.
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});

            // A loaded request refills the description only when its text is non-empty.
            if (common01Response != null && common01Response.unionMoneyApplication != null) {
                String orderDescription = common01Response.unionMoneyApplication.bz;
                if (orderDescription != null && orderDescription.length() > 0) {
                    newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(orderDescription);
                }

            }


        } else if (holder instanceof ApproveNodeViewHolder) {
            // Every position that createTypeList gives view type 3 has an entry here, so unboxing
            // gets the index of the node within approveNodes.
            Integer intV = nodesMap.get(position);
            int intValue = (int) intV;

            ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holder;
            // Holders get reused across positions, so old opinion and time text is cleared before
            // this node fills them.
            approveNodeViewHolder.approvalSuggestTv.setText("");
            approveNodeViewHolder.nodeTimeTv.setText("");

            ApproveNodes approveNode = approveNodes.get(intValue);
            // Converts the node into the entity form that operateOrganizationNodeForNewOa expects:
            // status description, end time when present, staff list and comment, plus the node
            // index and the full node count.
            ApplyDetailCellEntity.ApproveNodeEntity approveNodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
            ConstantEntity constantEntity = new ConstantEntity();
            constantEntity.desc = approveNode.taskStatusStr;
            approveNodeEntity.statusEnum = constantEntity;
            if (approveNode.endTime != null) {
                approveNodeEntity.createTime = (approveNode.endTime);
            }


            approveNodeEntity.staffs = approveNode.staffList;
            approveNodeEntity.remark = approveNode.comment;// 审批意见
            operateOrganizationNodeForNewOa(approveNodeViewHolder, approveNodeEntity, intValue, approveNodes.size());

        }
    }


    /**
     * Keys 1 to 13 give a type label and a valuekey equal to the key as text; any other key
     * returns an entity with neither set.
     */
    private NewOaSealCase.NewOaSealCaseEntity getNewOaSealCaseEntity(int key) {
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
        switch (key) {
            case 1:
                newOaSealCaseEntity.valueshow = "春节";
                newOaSealCaseEntity.valuekey = "1";
                break;
            case 2:
                newOaSealCaseEntity.valueshow = "元宵节";
                newOaSealCaseEntity.valuekey = "2";
                break;
            case 3:
                newOaSealCaseEntity.valueshow = "妇女节";
                newOaSealCaseEntity.valuekey = "3";
                break;
            case 4:
                newOaSealCaseEntity.valueshow = "端午节";
                newOaSealCaseEntity.valuekey = "4";
                break;
            case 5:
                newOaSealCaseEntity.valueshow = "中秋节";
                newOaSealCaseEntity.valuekey = "5";
                break;
            case 6:
                newOaSealCaseEntity.valueshow = "生日福利";
                newOaSealCaseEntity.valuekey = "6";
                break;
            case 7:
                newOaSealCaseEntity.valueshow = "开门红包";
                newOaSealCaseEntity.valuekey = "7";
                break;
            case 8:
                newOaSealCaseEntity.valueshow = "团建费";
                newOaSealCaseEntity.valuekey = "8";
                break;
            case 9:
                newOaSealCaseEntity.valueshow = "高峰期";
                newOaSealCaseEntity.valuekey = "9";
                break;
            case 10:
                newOaSealCaseEntity.valueshow = "教师节";
                newOaSealCaseEntity.valuekey = "10";
                break;
            case 11:
                newOaSealCaseEntity.valueshow = "结婚礼金";
                newOaSealCaseEntity.valuekey = "11";
                break;
            case 12:
                newOaSealCaseEntity.valueshow = "抚慰金";
                newOaSealCaseEntity.valuekey = "12";
                break;
            case 13:
                newOaSealCaseEntity.valueshow = "其他";
                newOaSealCaseEntity.valuekey = "13";
                break;
            default:
                break;
        }
        return newOaSealCaseEntity;
    }

    /**
     * Restricts a field to money input and re-parses it after each change. Rewriting the text
     * inside onTextChanged fires the watcher again, which stops once the text passes every rule.
     */
    public void afterDotTwo(final EditText orderSpent) {
        orderSpent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A dot at index 9 or later cuts the text to nine characters, so 123456789.
                // becomes 123456789; without a dot anything past ten characters is dropped.
                if (s.toString().contains(".")) {
                    if (s.toString().indexOf(".") > 8) {
                        s = s.toString().subSequence(0, 9);
                        orderSpent.setText(s);
                        orderSpent.setSelection(s.length());
                    }
                } else {
                    if (s.toString().length() > 10) {
                        s = s.toString().subSequence(0, 10);
                        orderSpent.setText(s);
                        orderSpent.setSelection(10);
                    }
                }

                // Keeps at most two digits after the dot: 12.345 becomes 12.34.
                if (s.toString().contains(".")) {
                    if ((s.length() - 1 - s.toString().indexOf(".")) > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        orderSpent.setText(s);
                        orderSpent.setSelection(s.length());
                    }
                }
                // A leading zero may only be followed by a dot, so 07 is cut back to 0.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        orderSpent.setText(s.subSequence(0, 1));
                        orderSpent.setSelection(1);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable editable = orderSpent.getText();
                if (editable != null) {
                    String money = editable.toString().trim();
                    if (money != null && !money.equals("")) {
                        // A leading dot gets a zero put in front, .5 becoming 0.5 with the cursor
                        // after the zero.
                        if (money.substring(0, 1).equals(".")) {
                            orderSpent.setText("0" + money);
                            orderSpent.setSelection(2);
                        }
                        // moneyDouble gets the parsed value, -2 when parsing fails and -1 when the
                        // field is empty.
                        try {
                            moneyDouble = Double.parseDouble(money);
                        } catch (Exception e) {
                            moneyDouble = -2.0;
                        }
                    } else {
                        moneyDouble = -1.0;
                    }
                } else {
                    moneyDouble = -1.0;
                }
                // The balance depends on the total, so every edit of the total recomputes it.
                setApplyMoney();

            }
        });
    }

    /**
     * 其他经费标准的监听
     *
     * @param fundingStandards
     * @param personCount
     */
    public void editAction(final EditText fundingStandards, final EditText personCount) {
        // The standard field gets the same money rules as afterDotTwo, its parsed value going into
        // fundingStandardsDouble with the same -1 and -2 markers.
        fundingStandards.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.toString().indexOf(".") > 8) {
                        s = s.toString().subSequence(0, 9);
                        fundingStandards.setText(s);
                        fundingStandards.setSelection(s.length());
                    }
                } else {
                    if (s.toString().length() > 10) {
                        s = s.toString().subSequence(0, 10);
                        fundingStandards.setText(s);
                        fundingStandards.setSelection(10);
                    }
                }

                if (s.toString().contains(".")) {
                    if ((s.length() - 1 - s.toString().indexOf(".")) > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        fundingStandards.setText(s);
                        fundingStandards.setSelection(s.length());
                    }
                }
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        fundingStandards.setText(s.subSequence(0, 1));
                        fundingStandards.setSelection(1);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable editable = fundingStandards.getText();
                if (editable != null) {
                    String money = editable.toString().trim();
                    if (money != null && !money.equals("")) {
                        if (money.substring(0, 1).equals(".")) {
                            fundingStandards.setText("0" + money);
                            fundingStandards.setSelection(2);
                        }
                        try {
                            fundingStandardsDouble = Double.parseDouble(money);
                        } catch (Exception e) {
                            fundingStandardsDouble = -2.0;
                        }
                    } else {
                        fundingStandardsDouble = -1.0;
                    }
                } else {
                    fundingStandardsDouble = -1.0;
                }
                setApplyMoney();

            }
        });
        // The head-count field gets no filtering here; each change only recomputes, and
        // setApplyMoney parses its text.
        personCount.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                setApplyMoney();
            }
        });
    }

    /**
     * BigDecimal built from a double keeps its exact binary value before rounding half up to two
     * places: 0.125 is exact and gives 0.13, while 1.005 is stored slightly below and gives 1.0.
     */
    public double formatDouble2(double d) {
        BigDecimal bg = new BigDecimal(d);
        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 计算申请金额
     */
    private void setApplyMoney() {
        //申请金额
        double sqje = 0;

        // Applied amount is per-person standard times head count, with the standard from a
        // different widget per group: the fixed-rate tag, the typed amount, or the tier tag. If a
        // needed field is empty, or no type is picked (-1), the amount stays 0.
        switch (whitchSelected) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 10:
                if (EditTextUtils.isHaveValueForEditText(labourUnionViewHolder.sqrs_et)) {
                    // Fixed-rate types store an Integer tag, either the rate or 0 after a clear,
                    // so the cast gives the rate.
                    int standardMoney = (int) labourUnionViewHolder.fee_standard_tv.getTag();
                    double personCount = Double.parseDouble(labourUnionViewHolder.sqrs_et.getEditableText().toString());
                    sqje = formatDouble2(standardMoney * personCount);
                }
                break;
            case 8:
            case 9:
            case 13:
                if (EditTextUtils.isHaveValueForEditText(labourUnionViewHolder.sqrs_et) && EditTextUtils.isHaveValueForEditText(labourUnionViewHolder.fee_standard_select_et)) {
                    double standardMoney = Double.parseDouble(labourUnionViewHolder.fee_standard_select_et.getEditableText().toString());
                    double personCount = Double.parseDouble(labourUnionViewHolder.sqrs_et.getEditableText().toString());
                    sqje = formatDouble2(standardMoney * personCount);
                }
                break;
            case 11:
            case 12:
                if (EditTextUtils.isHaveValueForEditText(labourUnionViewHolder.sqrs_et) && TextViewUtil.isHaveValueForTextView(labourUnionViewHolder.fee_standard_select_tv)) {
                    // The tier tag is an Integer from the picker or a String from restoring, so
                    // toString makes both parseable.
                    int standardMoney = Integer.parseInt(labourUnionViewHolder.fee_standard_select_tv.getTag().toString());
                    int personCount = Integer.parseInt(labourUnionViewHolder.sqrs_et.getEditableText().toString());
                    sqje = formatDouble2((double) standardMoney * personCount);
                }
                break;
        }
        // A double like 12000000.0 turns into the string 1.2E7; setMoneyTextView's BigDecimal
        // turns it back into 12000000 for display.
        setMoneyTextView("" + sqje, labourUnionViewHolder.sqje_tv);
        //  经费余额
        double jfye = 0;
        // Balance is the total minus the applied amount, 2000 − 1503 giving 497; when the total
        // field is empty the balance view is left as it was.
        if (EditTextUtils.isHaveValueForEditText(labourUnionViewHolder.xjfze_et)) {
            double v = Double.parseDouble(labourUnionViewHolder.xjfze_et.getEditableText().toString());

            jfye = formatDouble2(v - sqje);
            setMoneyTextView("" + jfye, labourUnionViewHolder.jfye_tv);
        }
    }


    /**
     * Gives the standard text that getCommitData sends, from whichever widget fits the type: the
     * fixed-rate label, the typed amount or the tier label. It returns an empty string when that
     * widget is empty or no type is selected, and feeTypeSelectedFromService parses this same text
     * back on restore.
     */
    private String getStandardMoney() {
        String strDefault = "";
        switch (whitchSelected) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 10:
                if (TextViewUtil.isHaveValueForTextView(labourUnionViewHolder.fee_standard_tv)) {
                    strDefault = labourUnionViewHolder.fee_standard_tv.getText().toString();
                }
                break;
            case 8:
            case 9:
            case 13:
                if (EditTextUtils.isHaveValueForEditText(labourUnionViewHolder.fee_standard_select_et)) {
                    strDefault = labourUnionViewHolder.fee_standard_select_et.getEditableText().toString();
                }
                break;
            case 11:
            case 12:
                if (TextViewUtil.isHaveValueForTextView(labourUnionViewHolder.fee_standard_select_tv)) {
                    strDefault = labourUnionViewHolder.fee_standard_select_tv.getText().toString();
                }
                break;
        }
        return strDefault;
    }

    /**
     * Shows a number without exponent form and without a bare ".0" fraction, so 840.0 shows as
     * 840; null, empty or unparsable text leaves the view unchanged.
     */
    public void setMoneyTextView(String orderMoney, TextView tx) {
        if (orderMoney != null && orderMoney.length() > 0) {
            try {
                BigDecimal bigDecimal = new BigDecimal(orderMoney);
                orderMoney = bigDecimal.toPlainString();
                if (orderMoney.contains(".")) {
                    String[] strs = orderMoney.split("\\.");
                    if (strs != null && strs.length > 1) {
                        if ("0".equals(strs[1])) {
                            orderMoney = strs[0];
                        }
                    }
                }
                tx.setText(orderMoney);
            } catch (Exception e) {

            }
        }
    }


    /**
     * Checks fields in a fixed order: union name, date, type, standard, head count, total, applied
     * amount, balance, description. The first failure shows its toast and returns null; otherwise
     * the request carries only the union-fund part.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.UnionMoneyApplication unionMoneyApplication = new NewOaCommon01ApplyRequest.UnionMoneyApplication();
        if (EditTextUtils.isHaveValueForEditText(labourUnionViewHolder.ghzzqc_et)) {
            unionMoneyApplication.unionName = EditTextUtils.getHaveValueForEditText(labourUnionViewHolder.ghzzqc_et).value;
            if (selectTime != 0) {
                unionMoneyApplication.applicationDate = selectTime;
            } else {
                ToastAlert.showShortForNewOa("请输入申请时间");
                return null;
            }
            if (whitchSelected == -1) {
                ToastAlert.showShortForNewOa("请选择经费类型");
                return null;
            } else {
                unionMoneyApplication.moneyType = "" + whitchSelected;
            }
            // An empty standard means the widget for the current type was never filled, so the
            // request stops here.
            if (getStandardMoney().equals("")) {
                ToastAlert.showShortForNewOa("请选择经费标准");
                return null;
            } else {
                unionMoneyApplication.moneyStandard = getStandardMoney();
            }
            if (EditTextUtils.isHaveValueForEditText(labourUnionViewHolder.sqrs_et)) {
                // The head count must parse as an integer and be non-zero.
                int applyPersonCount = Integer.parseInt(EditTextUtils.getHaveValueForEditText(labourUnionViewHolder.sqrs_et).value);
                if (applyPersonCount == 0) {
                    ToastAlert.showShortForNewOa("申请人数必须>0");
                    return null;
                }
                unionMoneyApplication.applicationNumber = applyPersonCount + "";
            } else {
                ToastAlert.showShortForNewOa("请输入申请人数");
                return null;
            }
            Double totalPrice = 0d;
            // The total is sent as typed but has to parse and be above zero.
            if (EditTextUtils.isHaveValueForEditText(labourUnionViewHolder.xjfze_et)) {
                String spentPrice = EditTextUtils.getHaveValueForEditText(labourUnionViewHolder.xjfze_et).value;
                unionMoneyApplication.totalMoney = spentPrice;
                try {
                    totalPrice = Double.valueOf(Double.parseDouble(unionMoneyApplication.totalMoney));
                    if (totalPrice <= 0) {
                        ToastAlert.showShortForNewOa("现经费总额必须>0");
                        return null;
                    }
                } catch (Exception e) {
                    ToastAlert.showShortForNewOa("请输入现经费总额");
                    return null;
                }
            } else {
                ToastAlert.showShortForNewOa("请输入现经费总额");
                return null;
            }
            Double sqpriceDouble = totalPrice;
            // The applied amount comes from the view setApplyMoney fills, so it reflects the
            // current standard and head count.
            if (TextViewUtil.isHaveValueForTextView(labourUnionViewHolder.sqje_tv)) {
                String rprice = labourUnionViewHolder.sqje_tv.getText().toString();
                unionMoneyApplication.appliMoney = rprice;
                try {
                    sqpriceDouble = Double.valueOf(Double.parseDouble(unionMoneyApplication.appliMoney));
                    if (sqpriceDouble <= 0) {
                        ToastAlert.showShortForNewOa("申请金额必须>0");
                        return null;
                    }
                } catch (Exception e) {
                    ToastAlert.showShortForNewOa("申请金额必须>0");
                    return null;
                }
            } else {
                ToastAlert.showShortForNewOa("申请金额必须>0");
                return null;
            }
            // Balance must be strictly positive, so a request using the whole total is rejected:
            // total 840 with 3 people at 280 gives 0.
            if (TextViewUtil.isHaveValueForTextView(labourUnionViewHolder.jfye_tv)) {
                unionMoneyApplication.moneyYue = labourUnionViewHolder.jfye_tv.getText().toString();
                try {
                    if (Double.valueOf(Double.parseDouble(unionMoneyApplication.moneyYue)) <= 0) {
                        ToastAlert.showShortForNewOa("经费余额必须>0");
                        return null;
                    }
                } catch (Exception e) {
                    ToastAlert.showShortForNewOa("请选择经费标准和申请人数");
                    return null;
                }
            } else {
                ToastAlert.showShortForNewOa("请选择经费标准和申请人数");
                return null;
            }


            // The project description is required and goes into bz.
            if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt)) {
                unionMoneyApplication.bz = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt).value;

            } else {
                ToastAlert.showShortForNewOa("请输入经费支出项目介绍");
                return null;
            }
            newOaCommon01ApplyRequest.unionMoneyApplication = unionMoneyApplication;
            return newOaCommon01ApplyRequest;
        } else {
            ToastAlert.showShortForNewOa("请输入工会组织全称");
            return null;
        }
    }

    /**
     * Always starts with header, flow number, form and description, then adds one node row for
     * each node whose endTimeStr is set, mapping its position to its node index. With nodes 0 and
     * 2 finished and node 1 pending, positions 4 and 5 map to 0 and 2.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);
        typeList.add(26);
        typeList.add(46);

        if (applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;
            if (approveNodes != null) {
                int size1 = approveNodes.size();
                for (int i = 0; i < size1; i++) {
                    ApproveNodes approveNode = approveNodes.get(i);
                    if (approveNode.endTimeStr != null) {
                        // The second node, when named with the applicant label, gets its status
                        // text replaced by the submit label before it is shown.
                        if (i == 1 && "申请人".equals(approveNode.name)) {
                            approveNode.taskStatusStr = "提交";
                        }
                        typeList.add(3);
                        nodesMap.put(typeList.size() - 1, i);
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions beyond typeList are never requested, because getItemCount reports its size.
        return typeList.get(position);
    }


    @Override
    public int getItemCount() {
        // Four fixed rows plus one row per finished approval node.
        return typeList.size();
    }
}
