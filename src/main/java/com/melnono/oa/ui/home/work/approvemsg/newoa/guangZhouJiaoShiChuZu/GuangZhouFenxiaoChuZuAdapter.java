/*
 * Runs the adapter for a classroom rental approval form: a head row, a flow-number row, a lessor
 * detail section and a lessee detail section (each followed by an add button), then one row per
 * named approval node. setCommon01Response stores a loaded response, rebuilds the view-type list
 * and refreshes the list. Binding a section row creates its first detail row inside an insert
 * group, copies the response's detail lists into rows once, and then clears those lists. Rows can
 * be added, copied, deleted and given a staff member picked in another activity. getCommitData
 * walks the inserted rows, checks their fields in order, and returns a NewOaCommon01ApplyRequest,
 * or null after a toast.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.guangZhouJiaoShiChuZu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.GuangZhouJiaoShiChuZuChengZuFangItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.GuangZhouJiaoShiChuZuChuZuFangItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaInsertViewGroupViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampAddButtonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.view.dialog.TimeDialog;
import com.wb.baselib.view.NCommontPopw;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuangZhouFenxiaoChuZuAdapter extends BaseApprovalAdapter {
    /**
     * View type for each adapter position, in display order; getItemViewType and getItemCount read
     * only this list.
     */
    private List<Integer> typeList;
    private Context mContext;
    /**
     * Holder of the flow-number row (type 23), kept from its most recent bind.
     */
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;

    /**
     * Approval nodes taken from applyDetailRespDto in createTypeList; rows of type 3 index into
     * this list through nodesMap.
     */
    public List<ApproveNodes> approveNodes;
    /**
     * Maps an adapter position of a type-3 row to its index in approveNodes, because nodes with a
     * null name get no row and the two indexes drift apart.
     */
    private Map<Integer, Integer> nodesMap;
    /**
     * Values 1 and 2 hide the status images on the head and number rows; any other value shows the
     * pending images and fills the flow number.
     */
    private int orderStatus;
    /**
     * Saved form data; onBindViewHolder copies its outList and coList into detail rows, then sets
     * them to null.
     */
    private Common01Response common01Response;
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    /**
     * Last delete-confirmation popup; its confirm listener dismisses through this field, so it
     * points at the popup most recently opened.
     */
    private NCommontPopw sureBackPopw;
    /**
     * These flags let only the first bind of each section create the first detail row and record
     * the group holder; later rebinds of the same section skip that step.
     */
    private boolean isFristChuZuFang = true;
    private boolean isFristChengZuFang = true;

    /**
     * First detail row of each section; the first entry of the response list is written into it
     * instead of into a new row.
     */
    private GuangZhouJiaoShiChuZuChuZuFangItemViewHolder fristGuangZhouJiaoShiChuZuChuZuFangItemViewHolder;
    private GuangZhouJiaoShiChuZuChengZuFangItemViewHolder fristGuangZhouJiaoShiChuZuChengZuFangItemViewHolder;
    /**
     * Group holders recorded on first bind and used by the add buttons and getCommitData; they
     * stay null until their section has been bound.
     */
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForChengZuFang;
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForChuZuFang;
    /**
     * Lessor row whose staff picker was opened last; setShouJianRenXinXi writes the chosen person
     * into it.
     */
    private GuangZhouJiaoShiChuZuChuZuFangItemViewHolder currentGuangZhouJiaoShiChuZuChuZuFangItemViewHolder;
    /**
     * Format of the dates written into the lessee date fields; getCommitData turns that text back
     * into timestamps with TimeUtils.dateToStamp.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * At construction applyDetailRespDto is still null, so initData yields only the six fixed rows
     * and no node rows.
     */
    public GuangZhouFenxiaoChuZuAdapter(Context context) {
        super(context);
        this.mContext = context;
        typeList = new ArrayList<>();
        nodesMap = new HashMap<>();
        initData();
    }

    /**
     * model must be non-null, since its applyDetailRespDto is read at once; the type list is then
     * rebuilt so node rows appear and the whole list is refreshed.
     */
    public void setCommon01Response(Common01Response model) {
        common01Response = model;
        this.applyDetailRespDto = model.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }

    private void initData() {
        createTypeList();
    }


    /**
     * Only stored here, with no refresh; the new value shows on the next bind of the head and
     * number rows.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * The viewType values match those put into typeList by createTypeList; a value not listed
     * leaves holder null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseViewHolder holder = null;
        // The view tag marks the section: 1 = lessor (出租方), 2 = lessee (承租方)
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
            case 60:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                holder = new NewOaInsertViewGroupViewHolder(view);
                view.setTag(1);
                break;
            case 61:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                holder = new NewOaStampAddButtonViewHolder(view);
                view.setTag(1);
                break;
            case 62:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                holder = new NewOaInsertViewGroupViewHolder(view);
                view.setTag(2);
                break;
            case 63:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                holder = new NewOaStampAddButtonViewHolder(view);
                view.setTag(2);
                break;
            default:
                break;
        }
        return holder;
    }

    /**
     * Writes the first member of memberList into the lessor row whose picker was opened; the list
     * must hold at least one item, and nothing happens if no picker was opened yet.
     */
    public void setShouJianRenXinXi(List<FollowDataResponse.FollowDataItem> memberList) {
        if (currentGuangZhouJiaoShiChuZuChuZuFangItemViewHolder == null) {
            return;
        }
        FollowDataResponse.FollowDataItem followDataItem = memberList.get(0);
        currentGuangZhouJiaoShiChuZuChuZuFangItemViewHolder.person_ll.setVisibility(View.VISIBLE);
        // The tag carries the picked person; copy and getCommitData read name, id, staff number,
        // avatar and phone from it.
        currentGuangZhouJiaoShiChuZuChuZuFangItemViewHolder.person_ll.setTag(followDataItem);
        currentGuangZhouJiaoShiChuZuChuZuFangItemViewHolder.sjh_tv.setText(followDataItem.mobile);
        currentGuangZhouJiaoShiChuZuChuZuFangItemViewHolder.jsr_select_tv.setHint("");
        GlideUtils.setNetImage(context, followDataItem.avatar, currentGuangZhouJiaoShiChuZuChuZuFangItemViewHolder.pic_civ);
        currentGuangZhouJiaoShiChuZuChuZuFangItemViewHolder.select_sqr_tv.setText(followDataItem.name);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The head row shows the logged-in user from BeanManager, not the applicant stored in the
        // response.
        if (holder instanceof ApproveHeadViewHolder) {
            final ApproveHeadViewHolder viewHolder = (ApproveHeadViewHolder) holder;
            viewHolder.statusTv.setVisibility(View.GONE);
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, viewHolder.circleImageView);
            viewHolder.userNameTv.setText(user.userName);
            // Tapping the head opens PersonInfoActivity with a FollowDataItem that has only userId
            // set.
            viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                    followDataItem.userId = user.userId;
                    intent.putExtra("personInfo", followDataItem);
                    context.startActivity(intent);
                }
            });
            // For orderStatus 1 or 2 the status image is hidden; for any other value the pending
            // image is shown.
            if (2 == orderStatus || 1 == orderStatus) {
                ((ApproveHeadViewHolder) holder).statusUpIv.setVisibility(View.GONE);
            } else {
                ((ApproveHeadViewHolder) holder).statusUpIv.setVisibility(View.VISIBLE);
                ((ApproveHeadViewHolder) holder).statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }
        } else if (holder instanceof NewOaNumTypeViewHolder) {
            // The holder is stored in a field, so the most recent bind replaces it.
            newOaNumTypeViewHolder = ((NewOaNumTypeViewHolder) holder);
            newOaNumTypeViewHolder.flowTypeContentTv.setText("广东分校-教室出租申请");
            // A null common01Response or application throws NullPointerException; the catch below
            // leaves the flow number as it was.
            try {
                if (2 == orderStatus || 1 == orderStatus) {
                    ((NewOaNumTypeViewHolder) holder).statusImageDownIv.setVisibility(View.GONE);
                } else {
                    ((NewOaNumTypeViewHolder) holder).statusImageDownIv.setVisibility(View.VISIBLE);
                    ((NewOaNumTypeViewHolder) holder).statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
                }
            } catch (NullPointerException e) {

            }

        } else if (holder instanceof NewOaInsertViewGroupViewHolder) {
            // The tag set in onCreateViewHolder tells the section: 1 for lessor, 2 for lessee.
            NewOaInsertViewGroupViewHolder holder1 = ((NewOaInsertViewGroupViewHolder) holder);
            int isChengZuFang = (int) holder1.getRootView().getTag();
            switch (isChengZuFang) {
                case 1://出租方
                    // Inserting the first row only once keeps rebinds from adding an extra blank
                    // row each time.
                    if (isFristChuZuFang) {
                        isFristChuZuFang = false;
                        holder1.isNeedSetTitle = true;
                        this.newOaInsertViewGroupViewHolderForChuZuFang = holder1;
                        fristGuangZhouJiaoShiChuZuChuZuFangItemViewHolder = initViewForChuZuFang(holder1, true, null);
                    }
                    // Saved entries are spread over rows: the first entry goes into the first row
                    // and every further entry gets a new row appended to the group. For example,
                    // three saved entries give the first row plus two new rows.
                    if (common01Response != null && common01Response.data != null && common01Response.data.outList != null) {
                        boolean isNeedFrist = true;
                        for (NewOaCommon01ApplyRequest.OutList detail : common01Response.data.outList) {
                            if (isNeedFrist) {
                                setListValueChuZuFang(detail, fristGuangZhouJiaoShiChuZuChuZuFangItemViewHolder);
                                isNeedFrist = false;
                            } else {
                                setListValueChuZuFang(detail, initViewForChuZuFang(newOaInsertViewGroupViewHolderForChuZuFang, true, null));
                            }
                        }
                        // Clearing the list after use means a later rebind of this holder finds
                        // null and does not add the same rows again.
                        common01Response.data.outList = null;
                    }
                    break;
                case 2://承租方
                    if (isFristChengZuFang) {
                        isFristChengZuFang = false;
                        holder1.isNeedSetTitle = true;
                        this.newOaInsertViewGroupViewHolderForChengZuFang = holder1;
                        fristGuangZhouJiaoShiChuZuChengZuFangItemViewHolder = initViewForChengZuFang(holder1, true, null);
                    }
                    // Same two-step fill as the lessor section, using coList and the lessee rows.
                    if (common01Response != null && common01Response.data != null && common01Response.data.coList != null) {
                        boolean isNeedFrist = true;
                        for (NewOaCommon01ApplyRequest.CoList detail : common01Response.data.coList) {
                            if (isNeedFrist) {
                                setListValueChengZuFang(detail, fristGuangZhouJiaoShiChuZuChengZuFangItemViewHolder);
                                isNeedFrist = false;
                            } else {
                                setListValueChengZuFang(detail, initViewForChengZuFang(newOaInsertViewGroupViewHolderForChengZuFang, true, null));
                            }
                        }
                        common01Response.data.coList = null;
                    }
                    break;
            }
        } else if (holder instanceof NewOaStampAddButtonViewHolder) {
            NewOaStampAddButtonViewHolder holder1 = ((NewOaStampAddButtonViewHolder) holder);
            int isChengZuFang = (int) holder1.getRootView().getTag();
            switch (isChengZuFang) {
                case 1://出租方
                    // Add-button row for the lessor section; each tap appends one blank row to the
                    // group recorded on that section's first bind.
                    holder1.commentTv.setText("增加出租方明细");
                    holder1.addUseDetails.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initViewForChuZuFang(newOaInsertViewGroupViewHolderForChuZuFang, true, null);
                        }
                    });
                    break;
                case 2://承租方
                    // Same as the lessor button, but appends a blank lessee row.
                    holder1.commentTv.setText("增加承租方明细");
                    holder1.addUseDetails.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initViewForChengZuFang(newOaInsertViewGroupViewHolderForChengZuFang, true, null);
                        }
                    });
                    break;
            }
        } else if (holder instanceof ApproveNodeViewHolder && approveNodes != null) {
            // For example, with nodes named, null-named and named, positions 6 and 7 map to node
            // indexes 0 and 2.
            int statusIndex = nodesMap.get(position);
            ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holder;
            // Text is cleared first because holders are reused, so a node without a comment or
            // time shows nothing left over from an earlier node.
            approveNodeViewHolder.approvalSuggestTv.setText("");
            approveNodeViewHolder.nodeTimeTv.setText("");
            ApproveNodes approveNode = approveNodes.get(statusIndex);
            ApplyDetailCellEntity.ApproveNodeEntity approveNodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
            approveNodeEntity.statusEnum = new ConstantEntity();
            approveNodeEntity.statusEnum.desc = approveNode.taskStatusStr;
            // createTime is set only when endTime is present; otherwise the entity's default
            // remains.
            if (approveNode.endTime != null)
                approveNodeEntity.createTime = approveNode.endTime;
            approveNodeEntity.staffs = approveNode.staffList;
            approveNodeEntity.remark = approveNode.comment;
            // The node index and the total node count are passed so the shared method can tell the
            // node's place in the flow.
            operateOrganizationNodeForNewOa(approveNodeViewHolder, approveNodeEntity, statusIndex, approveNodes.size());
        }
    }

    /**
     * Fills one lessor row from a saved entry; the number fields pass through setMoneyEdit so
     * values like "50.0" show as "50".
     */
    private void setListValueChuZuFang(NewOaCommon01ApplyRequest.OutList detail, GuangZhouJiaoShiChuZuChuZuFangItemViewHolder guangZhouJiaoShiChuZuChuZuFangItemViewHolder) {
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.zljsmc_et.setText(detail.roName);
        setMoneyEdit(detail.roArea, guangZhouJiaoShiChuZuChuZuFangItemViewHolder.zljsmj_et);
        setMoneyEdit(detail.roNum, guangZhouJiaoShiChuZuChuZuFangItemViewHolder.krnrs_et);
        // A FollowDataItem is rebuilt from the saved fields and stored as the person tag, so a
        // loaded row reads the same way as a row picked by hand.
        FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
        followDataItem.name = detail.paName;
        followDataItem.mobile = detail.paPhone;
        followDataItem.userId = detail.paId;
        followDataItem.staffNo = detail.paCode;
        followDataItem.avatar = detail.paAvar;
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.person_ll.setVisibility(View.VISIBLE);
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.person_ll.setTag(followDataItem);
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.sjh_tv.setText(followDataItem.mobile);
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.jsr_select_tv.setHint("");
        GlideUtils.setNetImage(context, followDataItem.avatar, guangZhouJiaoShiChuZuChuZuFangItemViewHolder.pic_civ);
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.select_sqr_tv.setText(followDataItem.name);
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.skfs_et.setText(detail.payType);
    }

    /**
     * Fills one lessee row; start and end times come as timestamps and are shown by
     * TimeUtils.timeStampToYMD, while day count and total fee go through setMoneyEdit.
     */
    private void setListValueChengZuFang(NewOaCommon01ApplyRequest.CoList detail, GuangZhouJiaoShiChuZuChengZuFangItemViewHolder guangZhouJiaoShiChuZuChengZuFangItemViewHolder) {
        guangZhouJiaoShiChuZuChengZuFangItemViewHolder.gsgrmc_et.setText(detail.comName);
        guangZhouJiaoShiChuZuChengZuFangItemViewHolder.jbr_et.setText(detail.paName);
        guangZhouJiaoShiChuZuChengZuFangItemViewHolder.sj_et.setText(detail.paPhone);
        guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlkssj_tv.setText(TimeUtils.timeStampToYMD(detail.stTime));
        guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zljssj_tv.setText(TimeUtils.timeStampToYMD(detail.enTime));
        setMoneyEdit(detail.payDay, guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlts_et);
        setMoneyEdit(detail.paySum, guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlzfy_et);
    }

    /**
     * Shows a numeric string in plain notation and drops a trailing ".0". For example "1E+2"
     * becomes "100", "12.0" becomes "12" and "12.50" stays "12.50". Null, empty or unparsable
     * input leaves the field unchanged.
     */
    public void setMoneyEdit(String s, EditText editText) {
        if (s != null && s.length() > 0) {
            try {
                BigDecimal b1 = new BigDecimal(s);
                String string = b1.toPlainString();
                // Only a fraction that is exactly "0" is dropped; "12.00" keeps its decimals
                // because its fraction is "00".
                if (string.contains(".")) {
                    String[] split = string.split("\\.");
                    if (split != null && split.length > 1) {
                        if ("0".equals(split[1])) {
                            string = split[0];
                        }
                    }
                }
                editText.setText(string);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Inflates a fresh lessor row with full width and wrap-content height; the layout params are
     * set by hand because the view is inflated with no parent.
     */
    private GuangZhouJiaoShiChuZuChuZuFangItemViewHolder getGuangZhouJiaoShiChuZuChuZuFangItemViewHolder() {
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        View viewFrist = LayoutInflater.from(context).inflate(R.layout.guangzhou_jiaoshichuzu_chuzufang_item, null);
        viewFrist.setLayoutParams(layoutParams);
        return new GuangZhouJiaoShiChuZuChuZuFangItemViewHolder(viewFrist);
    }

    /**
     * Lessee counterpart of the row factory above.
     */
    private GuangZhouJiaoShiChuZuChengZuFangItemViewHolder getGuangZhouJiaoShiChuZuChengZuFangItemViewHolder() {
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        View viewFrist = LayoutInflater.from(context).inflate(R.layout.guangzhou_jiaoshichuzu_chengzufang_item, null);
        viewFrist.setLayoutParams(layoutParams);
        return new GuangZhouJiaoShiChuZuChengZuFangItemViewHolder(viewFrist);
    }

    /**
     * Builds a lessor row, wires its copy, delete and staff-picker clicks, adds the digit limit to
     * zljsmj_et and puts the row into the group. isInsertView true appends it; false places it
     * through copyView next to the tapped copy icon imageView.
     */
    private GuangZhouJiaoShiChuZuChuZuFangItemViewHolder initViewForChuZuFang(final NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, boolean isInsertView, ImageView imageView) {
        GuangZhouJiaoShiChuZuChuZuFangItemViewHolder viewHolder = getGuangZhouJiaoShiChuZuChuZuFangItemViewHolder();
        viewHolder.itemTitle.setVisibility(View.VISIBLE);
        viewHolder.deleteIv.setVisibility(View.INVISIBLE);
        viewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy is built first as a blank row placed by copyView, then filled from the
                // source row.
                GuangZhouJiaoShiChuZuChuZuFangItemViewHolder viewHolderCopy = initViewForChuZuFang(newOaInsertViewGroupViewHolder, false, (ImageView) v);
                // The source holder comes from the copy icon's keyed tag, set near the end of this
                // method, so each icon copies its own row.
                GuangZhouJiaoShiChuZuChuZuFangItemViewHolder viewHolderFrom = (GuangZhouJiaoShiChuZuChuZuFangItemViewHolder) v.getTag(R.id.guangzhoufenxiao_chuzufang);

                if (EditTextUtils.isHaveValueForEditText(viewHolderFrom.zljsmc_et))
                    viewHolderCopy.zljsmc_et.setText(viewHolderFrom.zljsmc_et.getEditableText().toString());
                if (EditTextUtils.isHaveValueForEditText(viewHolderFrom.zljsmj_et))
                    viewHolderCopy.zljsmj_et.setText(viewHolderFrom.zljsmj_et.getEditableText().toString());
                if (EditTextUtils.isHaveValueForEditText(viewHolderFrom.krnrs_et))
                    viewHolderCopy.krnrs_et.setText(viewHolderFrom.krnrs_et.getEditableText().toString());
                if (EditTextUtils.isHaveValueForEditText(viewHolderFrom.krnrs_et))
                    viewHolderCopy.krnrs_et.setText(viewHolderFrom.krnrs_et.getEditableText().toString());

                // The person is copied by sharing the same FollowDataItem tag, and the visible
                // name, phone and avatar are redrawn from it.
                if (viewHolderFrom.person_ll.getTag() != null) {
                    FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) viewHolderFrom.person_ll.getTag();
                    viewHolderCopy.person_ll.setVisibility(View.VISIBLE);
                    viewHolderCopy.person_ll.setTag(followDataItem);
                    viewHolderCopy.sjh_tv.setText(followDataItem.mobile);
                    viewHolderCopy.jsr_select_tv.setHint("");
                    GlideUtils.setNetImage(context, followDataItem.avatar, viewHolderCopy.pic_civ);
                    viewHolderCopy.select_sqr_tv.setText(followDataItem.name);
                }
                if (EditTextUtils.isHaveValueForEditText(viewHolderFrom.skfs_et))
                    viewHolderCopy.skfs_et.setText(viewHolderFrom.skfs_et.getEditableText().toString());
            }
        });
        // Delete asks for confirmation first; on confirm the row view stored in the delete icon's
        // tag is removed from the group.
        viewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v1) {
                // mContext must be an Activity for the popup cast.
                sureBackPopw = new NCommontPopw((Activity) mContext, "确定删除该明细吗?",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                View insertView = (View) v1.getTag();
                                newOaInsertViewGroupViewHolder.removeView(insertView);
                                sureBackPopw.myDismiss();
                            }
                        });
            }
        });

        // The tag lets the click listener find this row's holder, so the picked person goes to the
        // right row.
        viewHolder.select_sqr_rl.setTag(viewHolder);
        viewHolder.select_sqr_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the target row before leaving; setShouJianRenXinXi later writes the
                // result into it.
                currentGuangZhouJiaoShiChuZuChuZuFangItemViewHolder = (GuangZhouJiaoShiChuZuChuZuFangItemViewHolder) v.getTag();
                Intent intent = new Intent(context, NewSelectStaffActivity.class);
                intent.putExtra("head_title", "选择经办人");
                intent.putExtra("people", 6);
                intent.putExtra("hideName", true);
                intent.putExtra("isFromMemberManager", true);
                intent.putExtra("from", "MemberManageActivity");
                intent.putExtra("is_multiple_choice", false);
                ((BaseActivity) context).startActivityForResult(intent, 1);
            }
        });
        // The delete icon keeps the row's root view so removal takes out the whole row.
        View viewForNewOa = viewHolder.getViewForNewOa();
        viewHolder.deleteIv.setTag(viewForNewOa);
        afterDotTwo(viewHolder.zljsmj_et);
        viewHolder.copyIv.setTag(R.id.guangzhoufenxiao_chuzufang, viewHolder);
        // Rows created from saved data or the add button are appended; copies go through copyView
        // next to their source.
        if (isInsertView)
            newOaInsertViewGroupViewHolder.insertView(viewForNewOa);
        else
            newOaInsertViewGroupViewHolder.copyView(imageView, viewForNewOa);
        return viewHolder;
    }

    /**
     * Builds a lessee row in the same way as initViewForChuZuFang, adding date pickers for the two
     * time fields and digit limits on fee and day count.
     */
    private GuangZhouJiaoShiChuZuChengZuFangItemViewHolder initViewForChengZuFang(final NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, boolean isInsertView, ImageView imageView) {
        GuangZhouJiaoShiChuZuChengZuFangItemViewHolder viewHolder = getGuangZhouJiaoShiChuZuChengZuFangItemViewHolder();
        viewHolder.itemTitle.setVisibility(View.VISIBLE);
        viewHolder.deleteIv.setVisibility(View.INVISIBLE);
        viewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuangZhouJiaoShiChuZuChengZuFangItemViewHolder viewHolderCopy = initViewForChengZuFang(newOaInsertViewGroupViewHolder, false, (ImageView) v);
                GuangZhouJiaoShiChuZuChengZuFangItemViewHolder viewHolderFrom = (GuangZhouJiaoShiChuZuChengZuFangItemViewHolder) v.getTag(R.id.guangzhoufenxiao_chendzufang);

                // Every lessee field is copied only when the source has a value, so empty source
                // fields leave the copy blank.
                if (EditTextUtils.isHaveValueForEditText(viewHolderFrom.gsgrmc_et))
                    viewHolderCopy.gsgrmc_et.setText(viewHolderFrom.gsgrmc_et.getEditableText().toString());
                if (EditTextUtils.isHaveValueForEditText(viewHolderFrom.jbr_et))
                    viewHolderCopy.jbr_et.setText(viewHolderFrom.jbr_et.getEditableText().toString());
                if (EditTextUtils.isHaveValueForEditText(viewHolderFrom.sj_et))
                    viewHolderCopy.sj_et.setText(viewHolderFrom.sj_et.getEditableText().toString());
                if (TextViewUtil.isHaveValueForTextView(viewHolderFrom.zlkssj_tv))
                    viewHolderCopy.zlkssj_tv.setText(viewHolderFrom.zlkssj_tv.getText().toString());
                if (TextViewUtil.isHaveValueForTextView(viewHolderFrom.zljssj_tv))
                    viewHolderCopy.zljssj_tv.setText(viewHolderFrom.zljssj_tv.getText().toString());
                if (EditTextUtils.isHaveValueForEditText(viewHolderFrom.zlts_et))
                    viewHolderCopy.zlts_et.setText(viewHolderFrom.zlts_et.getEditableText().toString());
                if (EditTextUtils.isHaveValueForEditText(viewHolderFrom.zlzfy_et))
                    viewHolderCopy.zlzfy_et.setText(viewHolderFrom.zlzfy_et.getEditableText().toString());
            }
        });
        viewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v1) {
                sureBackPopw = new NCommontPopw((Activity) mContext, "确定删除该明细吗?",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                View insertView = (View) v1.getTag();
                                newOaInsertViewGroupViewHolder.removeView(insertView);
                                sureBackPopw.myDismiss();
                            }
                        });
            }
        });
        // Both date fields open a TimeDialog and show the chosen day as yyyy-MM-dd in the tapped
        // TextView.
        OnClickSubscribeUtils.clickSubscribe1s(viewHolder.zlkssj_tv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
            @Override
            public void onClick(final View v) {
                new TimeDialog(context, new TimeDialog.Callback() {
                    @Override
                    public void timeChosen(Calendar calendar, String s) {
                        // Seconds and milliseconds are zeroed before formatting; only the date
                        // part reaches the text.
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        Date time = calendar.getTime();
                        String format = simpleDateFormat.format(time);
                        ((TextView) v).setText(format);
                    }
                }, 0, null, null).show();

            }
        });
        OnClickSubscribeUtils.clickSubscribe1s(viewHolder.zljssj_tv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
            @Override
            public void onClick(final View v) {
                new TimeDialog(context, new TimeDialog.Callback() {
                    @Override
                    public void timeChosen(Calendar calendar, String s) {
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        Date time = calendar.getTime();
                        String format = simpleDateFormat.format(time);
                        ((TextView) v).setText(format);
                    }
                }, 0, null, null).show();

            }
        });
        // The total fee accepts two decimals and the day count one, matching the parse checks in
        // getCommitData.
        afterDotTwo(viewHolder.zlzfy_et);
        afterDotOne(viewHolder.zlts_et);
        View viewForNewOa = viewHolder.getViewForNewOa();
        viewHolder.deleteIv.setTag(viewForNewOa);
        // The keyed tag id differs from the lessor one, so each copy listener reads its own row
        // type.
        viewHolder.copyIv.setTag(R.id.guangzhoufenxiao_chendzufang, viewHolder);
        if (isInsertView)
            newOaInsertViewGroupViewHolder.insertView(viewForNewOa);
        else
            newOaInsertViewGroupViewHolder.copyView(imageView, viewForNewOa);
        return viewHolder;
    }

    /**
     * Builds the submit request from the rows on screen. Lessor rows come first, then lessee rows,
     * and fields are checked in display order. The first missing or invalid value shows a toast
     * with section and row number (i + 1) and returns null. For example, an empty area in the
     * second lessor row returns null with "出租方明细-2".
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest data = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean dataBean = new NewOaCommon01ApplyRequest.DataBean();
        // A null lessor group, meaning the section was never bound, stops with "请输入明细".
        if (newOaInsertViewGroupViewHolderForChuZuFang != null) {
            LinearLayout insertViewGroup = newOaInsertViewGroupViewHolderForChuZuFang.insertViewGroup;
            int childCount = insertViewGroup.getChildCount();
            // The lessee rows are read only inside this branch, so they are collected only when
            // the lessor group has at least one row.
            if (childCount > 0) {
                List<NewOaCommon01ApplyRequest.OutList> outListList = new ArrayList<>();
                for (int i = 0; i < childCount; i++) {
                    NewOaCommon01ApplyRequest.OutList outList = new NewOaCommon01ApplyRequest.OutList();
                    View childAt = insertViewGroup.getChildAt(i);
                    Object tag = childAt.getTag();
                    // Each child's tag is cast to the row holder; a child without a tag ends the
                    // build with "提交失败".
                    if (tag != null) {
                        GuangZhouJiaoShiChuZuChuZuFangItemViewHolder viewHolder = (GuangZhouJiaoShiChuZuChuZuFangItemViewHolder) tag;
                        if (EditTextUtils.isHaveValueForEditText(viewHolder.zljsmc_et)) {
                            outList.roName = EditTextUtils.getHaveValueForEditText(viewHolder.zljsmc_et).value;
                        } else {
                            ToastAlert.showShortForNewOa("出租方明细-" + (i + 1) + "：请输入租赁教室名称");
                            return null;
                        }
                        if (EditTextUtils.isHaveValueForEditText(viewHolder.zljsmj_et)) {
                            outList.roArea = EditTextUtils.getHaveValueForEditText(viewHolder.zljsmj_et).value;
                        } else {
                            ToastAlert.showShortForNewOa("出租方明细-" + (i + 1) + "：请输入租赁教室面积");
                            return null;
                        }
                        if (EditTextUtils.isHaveValueForEditText(viewHolder.krnrs_et)) {
                            outList.roNum = EditTextUtils.getHaveValueForEditText(viewHolder.krnrs_et).value;
                        } else {
                            ToastAlert.showShortForNewOa("出租方明细-" + (i + 1) + "：请输入可容纳人数");
                            return null;
                        }
                        // The person comes only from the tag set by picking or loading; typed text
                        // is not read here.
                        if (viewHolder.person_ll.getTag() != null) {
                            FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) viewHolder.person_ll.getTag();
                            outList.paName = followDataItem.name;
                            outList.paId = followDataItem.userId;
                            outList.paCode = followDataItem.staffNo;
                            outList.paAvar = followDataItem.avatar;
                            outList.paPhone = followDataItem.mobile;
                        } else {
                            ToastAlert.showShortForNewOa("出租方明细-" + (i + 1) + "：请选择经办人");
                            return null;
                        }
                        if (EditTextUtils.isHaveValueForEditText(viewHolder.skfs_et)) {
                            outList.payType = EditTextUtils.getHaveValueForEditText(viewHolder.skfs_et).value;
                        } else {
                            ToastAlert.showShortForNewOa("出租方明细-" + (i + 1) + "：请输入收款方式");
                            return null;
                        }
                        // Entries keep the order of the rows on screen.
                        outListList.add(outList);
                    } else {
                        ToastAlert.showShortForNewOa("提交失败");
                        return null;
                    }
                }
                dataBean.outList = outListList;

                // A null lessee group leaves coList unset and does not block the submit.
                if (newOaInsertViewGroupViewHolderForChengZuFang != null) {
                    LinearLayout coInsertViewGroup = newOaInsertViewGroupViewHolderForChengZuFang.insertViewGroup;
                    int coChildCount = coInsertViewGroup.getChildCount();
                    if (coChildCount > 0) {
                        List<NewOaCommon01ApplyRequest.CoList> coListList = new ArrayList<>();
                        for (int i = 0; i < coChildCount; i++) {
                            NewOaCommon01ApplyRequest.CoList coList = new NewOaCommon01ApplyRequest.CoList();
                            View childAt = coInsertViewGroup.getChildAt(i);
                            Object tag = childAt.getTag();
                            if (tag != null) {
                                GuangZhouJiaoShiChuZuChengZuFangItemViewHolder viewHolder = (GuangZhouJiaoShiChuZuChengZuFangItemViewHolder) tag;
                                if (EditTextUtils.isHaveValueForEditText(viewHolder.gsgrmc_et)) {
                                    coList.comName = EditTextUtils.getHaveValueForEditText(viewHolder.gsgrmc_et).value;
                                } else {
                                    ToastAlert.showShortForNewOa("承租方明细-" + (i + 1) + "：请输入公司/个人名称");
                                    return null;
                                }

                                if (EditTextUtils.isHaveValueForEditText(viewHolder.jbr_et)) {
                                    coList.paName = EditTextUtils.getHaveValueForEditText(viewHolder.jbr_et).value;
                                } else {
                                    ToastAlert.showShortForNewOa("承租方明细-" + (i + 1) + "：请输入经办人");
                                    return null;
                                }

                                if (EditTextUtils.isHaveValueForEditText(viewHolder.sj_et)) {
                                    coList.paPhone = EditTextUtils.getHaveValueForEditText(viewHolder.sj_et).value;
                                } else {
                                    ToastAlert.showShortForNewOa("承租方明细-" + (i + 1) + "：请输入手机");
                                    return null;
                                }


                                // The date text is turned back into a timestamp; if parsing
                                // throws, the same "select" prompt as an empty field is shown.
                                if (TextViewUtil.isHaveValueForTextView(viewHolder.zlkssj_tv)) {
                                    try {
                                        coList.stTime = TimeUtils.dateToStamp(viewHolder.zlkssj_tv.getText().toString());
                                    } catch (Exception e) {
                                        ToastAlert.showShortForNewOa("承租方明细-" + (i + 1) + "：请选择租赁开始时间");
                                        return null;
                                    }
                                } else {
                                    ToastAlert.showShortForNewOa("承租方明细-" + (i + 1) + "：请选择租赁开始时间");
                                    return null;
                                }

                                if (TextViewUtil.isHaveValueForTextView(viewHolder.zljssj_tv)) {
                                    try {
                                        coList.enTime = TimeUtils.dateToStamp(viewHolder.zljssj_tv.getText().toString());
                                    } catch (Exception e) {
                                        ToastAlert.showShortForNewOa("承租方明细-" + (i + 1) + "：请选择租赁结束时间");
                                        return null;
                                    }
                                    // The end must not be earlier than the start; equal days pass.
                                    if (coList.enTime < coList.stTime) {
                                        ToastAlert.showShortForNewOa("承租方明细-" + (i + 1) + "：租赁结束时间必须≥租赁开始时间");
                                        return null;
                                    }
                                } else {
                                    ToastAlert.showShortForNewOa("承租方明细-" + (i + 1) + "：请选择租赁结束时间");
                                    return null;
                                }

                                // Day count and total fee must parse to a number above zero; for
                                // example "0.0" is rejected and "0.5" passes.
                                if (EditTextUtils.isHaveValueForEditText(viewHolder.zlts_et)) {
                                    coList.payDay = EditTextUtils.getHaveValueForEditText(viewHolder.zlts_et).value;
                                    // The day count may carry one decimal but must be above
                                    // zero.
                                    if (Double.parseDouble(coList.payDay) <= 0) {
                                        ToastAlert.showShortForNewOa("承租方明细-" + (i + 1) + "：租赁天数必须>0");
                                        return null;
                                    }
                                } else {
                                    ToastAlert.showShortForNewOa("承租方明细-" + (i + 1) + "：请输入租赁天数");
                                    return null;
                                }

                                if (EditTextUtils.isHaveValueForEditText(viewHolder.zlzfy_et)) {
                                    coList.paySum = EditTextUtils.getHaveValueForEditText(viewHolder.zlzfy_et).value;
                                    if (Double.parseDouble(coList.paySum) <= 0) {
                                        ToastAlert.showShortForNewOa("承租方明细-" + (i + 1) + "：租赁总费用必须>0");
                                        return null;
                                    }
                                } else {
                                    ToastAlert.showShortForNewOa("承租方明细-" + (i + 1) + "：请输入租赁总费用");
                                    return null;
                                }
                                coListList.add(coList);
                            } else {
                                ToastAlert.showShortForNewOa("提交失败");
                                return null;
                            }
                        }
                        dataBean.coList = coListList;
                    }
                }
                // data.data is set only after all lessor rows, and any lessee rows, have passed.
                data.data = dataBean;
            }
        } else {
            ToastAlert.showShortForNewOa("请输入明细");
            return null;
        }
        return data;
    }


    /**
     * Builds the six fixed rows at positions 0 to 5, then one type-3 row for each approval node
     * whose name is not null, recording each row's node index in nodesMap.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);//审批流程头部
        typeList.add(23);
        // 60/61: lessor details and add button, 62/63: lessee details and add button
        typeList.add(60);
        typeList.add(61);
        typeList.add(62);
        typeList.add(63);

        // Without a process DTO no node rows are added; the DTO's approveNodes list must be
        // non-null when it is present.
        if (applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;
            for (int i = 0, size = approveNodes.size(); i < size; i++) {
                ApproveNodes node = approveNodes.get(i);
                if (node.name != null) {
                    typeList.add(3);
                    // The key is the position just appended; for example the first named node
                    // lands at position 6.
                    nodesMap.put(typeList.size() - 1, i);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past typeList's size are not guarded; getItemCount keeps the adapter within
        // range.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }


    /**
     * Limits input to ten integer digits and two decimals, reduces a leading zero followed by a
     * digit to "0", and turns a leading dot into "0.". For example "123.456" becomes "123.45",
     * "05" becomes "0" and ".5" becomes "0.5".
     */
    public void afterDotTwo(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With a dot beyond index 8 the text is cut to its first nine characters; without
                // a dot, anything past ten characters is cut.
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

                // Keeps at most two digits after the dot; s is reassigned each time so later
                // checks see the trimmed text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }

                // A leading 0 followed by anything but a dot is reduced to "0" alone.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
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

    /**
     * Same limits as afterDotTwo except one decimal place, and the dot check starts beyond index
     * 9. For example "7.25" becomes "7.2" and ".5" becomes "0.5".
     */
    public void afterDotOne(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.toString().indexOf(".") > 9) {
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

                if (s.toString().contains(".")) {
                    // Keeps one digit after the dot: the cut ends at the dot's index plus two.
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }

                // As in afterDotTwo, input such as "07" is reduced to "0".
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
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
}
