/*
 * Drives a RecyclerView form for a mobile-number application and its approval trail. A fixed
 * sequence of row codes (head, number and flow, department selection, reason, address, detail
 * group, add button, attachments, remark) is followed by one approval-node row per named node. On
 * the first bind of each row, values saved in common01Response are copied in and then nulled, so
 * later rebinds keep the user's edits. Detail entries are inflated by hand into the group row's
 * container, and the applicant and package pickers record which entry they serve so
 * setShouJianRenXinXi and setTypeSign can fill it afterwards. getCommitData reads the bound
 * holders back, validates them in screen order and builds the request, and checkImgNoError adds
 * the attachments.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.guangDongShouJiHaoShenQing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.GuangDongShouJiHaoMingXiItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.GuangDongShouJiHaoSelectViewHolder;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class GuangDongShouJiHaoAdapter extends BaseApprovalAdapter {


    /**
     * Kept beside the base class context for the delete confirmation, which casts it to Activity;
     * the applicant picker also casts context to BaseActivity, so the adapter must be built with
     * such an activity.
     */
    private Context mContext;
    /**
     * Row codes by adapter position: getItemViewType returns them directly and onCreateViewHolder
     * switches on them. createTypeList replaces the whole list.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Filled from applyDetailRespDto in createTypeList. It may hold nodes with a null name, which
     * get no row, so adapter positions are mapped to indices through nodesMap.
     */
    public List<ApproveNodes> approveNodes;
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;//基础信息
    /**
     * Status 1 or 2 hides the pending markers on the head and number rows and leaves the
     * application code unset; any other value shows them.
     */
    private int orderStatus;//订单状态
    /**
     * The holders below are captured while their rows bind and are read back by getCommitData and
     * the add button, so they stay null until their rows have been bound at least once.
     */
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    private GuangDongShouJiHaoSelectViewHolder guangDongShouJiHaoSelectViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder1;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder3;
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder;
    /**
     * Detail entry whose applicant or package picker was opened last; setShouJianRenXinXi and
     * setTypeSign write into it.
     */
    private GuangDongShouJiHaoMingXiItemViewHolder currentGuangDongShouJiHaoMingXiItemViewHolder;
    private NCommontPopw sureBackPopw;//删除确认框
    /**
     * Saved application used to prefill the rows; its apply fields and detailList are set to null
     * as each row consumes them, so each value is applied once.
     */
    private Common01Response common01Response;
    /**
     * Adapter position to index in approveNodes. Example: with nodes 0 and 2 named and node 1
     * unnamed, the node rows sit at positions 9 and 10 and the map holds 9→0 and 10→2.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();//审批节点映射
    /**
     * First detail entry, created when the group row first binds. The first saved detail is
     * written into it instead of into a new entry.
     */
    private GuangDongShouJiHaoMingXiItemViewHolder fristGuangDongShouJiHaoMingXiItemViewHolder;
    /**
     * Guards the one-time creation of the first detail entry. It is never set back to true, so a
     * later setCommon01Response or rebind adds no second empty entry.
     */
    private boolean isFristChuZuFang = true;//明细布局是否首次绑定


    /**
     * Before a response is set, applyDetailRespDto is null, so initData yields only the nine fixed
     * rows.
     */
    public GuangDongShouJiHaoAdapter(Context context) {
        super(context);
        mContext = context;
        initData();
    }


    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    /**
     * Saved attachments are loaded into the picture adapter only once, so pictures the user adds
     * or removes are not replaced on a rebind.
     */
    private boolean isHaveUseOldPic = true;

    /**
     * The response must not be null, since its applyDetailRespDto is read at once. The row list is
     * rebuilt to add the approval nodes and the whole list is refreshed.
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

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * 增加布局
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view = null;

        // Codes not listed here leave the holder null; createTypeList only emits listed codes.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(view);
                break;
            case 3://审批节点
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                holder = new ApproveNodeViewHolder(view);
                break;
            case 23://编号和流程选择
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                holder = new NewOaNumTypeViewHolder(view);
                break;
            case 84://附件添加布局
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                holder = new NewOaUpDateFileViewHolder(view);
                break;
            case 64:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                holder = new NewOaInsertViewGroupViewHolder(view);
                break;
            case 65://添加按钮
                view = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                holder = new NewOaStampAddButtonViewHolder(view);
                break;
            case 66://部门归属和是否需要行政中心办理 布局
                view = LayoutInflater.from(context).inflate(R.layout.guangdong_shoujihao_select_item, parent, false);
                holder = new GuangDongShouJiHaoSelectViewHolder(view);
                break;
            case 67://申请理由
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                // Reason, address and remark share one layout and holder class, so
                // onBindViewHolder reads this tag (1, 2 or 3) from totalView to tell them apart.
                view.setTag(1);
                break;
            case 68://办理地址
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                view.setTag(2);
                break;
            case 69://备注
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                view.setTag(3);
                break;
        }
        return holder;
    }

    /**
     * 设置使用人信息
     *
     * @param followDataItemList
     */
    public void setShouJianRenXinXi(List<FollowDataResponse.FollowDataItem> followDataItemList) {
        // Does nothing until an applicant picker has been opened. Otherwise only the first item is
        // used, so the list must hold at least one item.
        if (currentGuangDongShouJiHaoMingXiItemViewHolder != null) {
            FollowDataResponse.FollowDataItem followDataItem = followDataItemList.get(0);
            currentGuangDongShouJiHaoMingXiItemViewHolder.person_ll.setVisibility(View.VISIBLE);
            // The tag carries the chosen person to the copy action and to getCommitData, which
            // require it to be set.
            currentGuangDongShouJiHaoMingXiItemViewHolder.person_ll.setTag(followDataItem);
            // The position name is preferred; postion is the fallback when no position object is
            // attached.
            if (followDataItem.followDataPosition != null) {
                currentGuangDongShouJiHaoMingXiItemViewHolder.gwzw_tv.setText(followDataItem.followDataPosition.positionName);
            } else {
                currentGuangDongShouJiHaoMingXiItemViewHolder.gwzw_tv.setText(followDataItem.postion);
            }
            currentGuangDongShouJiHaoMingXiItemViewHolder.jsr_select_tv.setHint("");
            GlideUtils.setNetImage(context, followDataItem.avatar, currentGuangDongShouJiHaoMingXiItemViewHolder.pic_civ);
            currentGuangDongShouJiHaoMingXiItemViewHolder.select_sqr_tv.setText(followDataItem.name);
        }
    }

    /**
     * 套餐
     *
     * @param type
     */
    public void setTypeSign(int type) {
        // Dereferences the current entry, so a package picker must have been opened first. A type
        // outside 1 to 3 yields an entry with no display text.
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = getNewOaSealCaseEntity(type);
        // A keyed tag is used because the plain tag of tc_tv already holds the entry's holder for
        // its click listener.
        currentGuangDongShouJiHaoMingXiItemViewHolder.tc_tv.setTag(R.id.guangdongshoujihao_taocan, newOaSealCaseEntity);
        currentGuangDongShouJiHaoMingXiItemViewHolder.tc_tv.setText(newOaSealCaseEntity.valueshow);
    }

    /**
     * 设置数据
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder) {   //流程头部布局
            ApproveHeadViewHolder headViewHolder = (ApproveHeadViewHolder) holder;
            headViewHolder.statusTv.setVisibility(View.GONE);
            // The head always shows the logged-in user, not the applicant stored in the response.
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, headViewHolder.circleImageView);
            headViewHolder.userNameTv.setText(user.userName);
            headViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    // The profile screen is given only the user id.
                    FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                    followDataItem.userId = user.userId;
                    intent.putExtra("personInfo", followDataItem);
                    context.startActivity(intent);
                }
            });
            // Status 1 or 2 hides the pending marker; every other status shows it.
            if (2 == orderStatus || 1 == orderStatus) {
                headViewHolder.statusUpIv.setVisibility(View.GONE);
            } else {
                headViewHolder.statusUpIv.setVisibility(View.VISIBLE);
                headViewHolder.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }

        } else if (holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("广东分校-手机号码申请");
            // A null common01Response or application throws inside this block; the
            // NullPointerException is caught and ignored, so the application code just stays
            // blank.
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
        } else if (holder instanceof GuangDongShouJiHaoSelectViewHolder) {//是否需要行政中心
            guangDongShouJiHaoSelectViewHolder = (GuangDongShouJiHaoSelectViewHolder) holder;
            if (common01Response != null && common01Response.apply != null) {
                NewOaCommon01ApplyRequest.Apply apply = common01Response.apply;
                if (apply.deptmentType != null) {
                    // The stored value is 1-based and passed minus one; for example, a stored 2 is
                    // passed as 1. getCommitData reads the selection back as 1 or 2.
                    guangDongShouJiHaoSelectViewHolder.setSelected(apply.deptmentType - 1, true);
                    // Cleared so a rebind does not reselect the saved value over the user's
                    // choice.
                    apply.deptmentType = null;
                }
                if (apply.isNeedDeal != null) {
                    guangDongShouJiHaoSelectViewHolder.setSelected1(apply.isNeedDeal - 1, true);
                    apply.isNeedDeal = null;
                }
            }
        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {//申请理由、办理地址和备注
            NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) holder;
            // The tag set in onCreateViewHolder is an Integer, unboxed here to pick the field.
            switch ((int) newOaComputerApplyReasonViewHolder.totalView.getTag()) {
                case 1:
                    newOaComputerApplyReasonViewHolder1 = newOaComputerApplyReasonViewHolder;
                    newOaComputerApplyReasonViewHolder1.reasonTitleTv.setText("申请理由");
                    newOaComputerApplyReasonViewHolder1.reasonAmountTv.setText("0/200");
                    newOaComputerApplyReasonViewHolder1.lineView.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder1.redstarTv.setVisibility(View.VISIBLE);
                    // The watcher updates the counter text, starting from 0/200, as the user
                    // types.
                    new TextWatcherUtilsForObject().setListener(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder s, String resultStr) {
                            newOaComputerApplyReasonViewHolder1.reasonAmountTv.setText(s);
                        }
                    });
                    // The length filter caps the input at 200 characters, matching the counter
                    // limit.
                    newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                    if (common01Response != null && common01Response.apply != null) {
                        NewOaCommon01ApplyRequest.Apply apply = common01Response.apply;
                        if (apply.reason != null) {
                            // Prefills the saved reason once; nulling it keeps later binds from
                            // overwriting edits.
                            newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setText(apply.reason);
                            apply.reason = null;
                        }
                    }
                    break;
                case 2:
                    newOaComputerApplyReasonViewHolder2 = newOaComputerApplyReasonViewHolder;
                    newOaComputerApplyReasonViewHolder2.reasonTitleTv.setText("办理地址");
                    // The address field has a 50-character limit, used by both the counter and the
                    // filter.
                    newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText("0/50");
                    newOaComputerApplyReasonViewHolder1.lineView.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder2.redstarTv.setVisibility(View.VISIBLE);
                    new TextWatcherUtilsForObject().setListener(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt, 50, new TextWatcherUtilsForObject.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder s, String resultStr) {
                            newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(s);
                        }
                    });
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                    if (common01Response != null && common01Response.apply != null) {
                        NewOaCommon01ApplyRequest.Apply apply = common01Response.apply;
                        if (apply.address != null) {
                            newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setText(apply.address);
                            apply.address = null;
                        }
                    }
                    break;
                case 3:
                    newOaComputerApplyReasonViewHolder3 = newOaComputerApplyReasonViewHolder;
                    newOaComputerApplyReasonViewHolder3.reasonTitleTv.setText("备注");
                    newOaComputerApplyReasonViewHolder3.reasonAmountTv.setText("0/200");
                    // The remark is optional: its hint says so, its red star is hidden, and
                    // getCommitData does not require it.
                    newOaComputerApplyReasonViewHolder3.computerAppyTaskEt.setHint("可不填");
                    newOaComputerApplyReasonViewHolder3.lineView.setVisibility(View.VISIBLE);
                    newOaComputerApplyReasonViewHolder3.redstarTv.setVisibility(View.GONE);
                    new TextWatcherUtilsForObject().setListener(newOaComputerApplyReasonViewHolder3.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder s, String resultStr) {
                            newOaComputerApplyReasonViewHolder3.reasonAmountTv.setText(s);
                        }
                    });
                    newOaComputerApplyReasonViewHolder3.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                    if (common01Response != null && common01Response.apply != null) {
                        NewOaCommon01ApplyRequest.Apply apply = common01Response.apply;
                        if (apply.bz != null) {
                            newOaComputerApplyReasonViewHolder3.computerAppyTaskEt.setText(apply.bz);
                            apply.bz = null;
                        }
                    }
                    break;
            }
        } else if (holder instanceof NewOaUpDateFileViewHolder) {
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("附件");
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
            // The picture adapter is created once and reused on rebinds, so added pictures survive
            // recycling. The grid has four columns.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(gridLayoutManager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }
            // The saved attachment is a JSON array of objects with url and name.
            if (common01Response != null && common01Response.application != null && common01Response.application.attachment != null) {
                if (isHaveUseOldPic) {//是否需要使用老的图片数据
                    isHaveUseOldPic = false;
                    List<UploadFile> oldPic = new ArrayList<>();
                    try {
                        JSONArray jsonArray = new JSONArray(common01Response.application.attachment);
                        for (int i = 0, c = jsonArray.length(); i < c; i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            UploadFile oldPicObject = new UploadFile();
                            oldPicObject.url = jsonObject.optString("url");
                            oldPic.add(oldPicObject);
                            // Records the original file name for each saved url; checkImgNoError
                            // uses it instead of the url's last segment.
                            stringStringMap.put(oldPicObject.url, jsonObject.optString("name"));
                        }
                        // Set only after the whole array parses. An exception leaves the list
                        // unset, and because the flag was already cleared the parse is not tried
                        // again.
                        newOaComputerAddPicAdapter.setPicPathList(oldPic);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (holder instanceof NewOaInsertViewGroupViewHolder) {
            NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder = (NewOaInsertViewGroupViewHolder) holder;
            // On the first bind only, this group holder is stored for the add button and
            // getCommitData, and the first empty entry is created.
            if (isFristChuZuFang) {//第一个明细数据布局标题需要赋值
                isFristChuZuFang = false;
                newOaInsertViewGroupViewHolder.isNeedSetTitle = true;
                this.newOaInsertViewGroupViewHolder = newOaInsertViewGroupViewHolder;
                fristGuangDongShouJiHaoMingXiItemViewHolder = initViewForShouJiHao(newOaInsertViewGroupViewHolder, true, null);
            }
            // The first saved detail fills the first entry and each further one adds a new entry.
            // For example, three saved details give three entries. The list is then nulled so
            // rebinds add nothing.
            if (common01Response != null && common01Response.detailList != null) {//手机号申请明细数据初始化
                boolean isFristMingXiObject = true;
                for (NewOaCommon01ApplyRequest.DetailList detailList : common01Response.detailList) {
                    if (isFristMingXiObject) {
                        isFristMingXiObject = false;
                        setListValue(detailList, fristGuangDongShouJiHaoMingXiItemViewHolder);
                    } else {
                        setListValue(detailList, initViewForShouJiHao(newOaInsertViewGroupViewHolder, true, null));
                    }
                }
                common01Response.detailList = null;
            }
        } else if (holder instanceof NewOaStampAddButtonViewHolder) {
            NewOaStampAddButtonViewHolder newOaStampAddButtonViewHolder = (NewOaStampAddButtonViewHolder) holder;
            newOaStampAddButtonViewHolder.commentTv.setText("添加手机号码申请明细");
            newOaStampAddButtonViewHolder.addUseDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Appends an empty entry to the stored group holder. The group row sits one
                    // position above the button, so it is usually bound first; if it is not, the
                    // stored holder is still null.
                    initViewForShouJiHao(newOaInsertViewGroupViewHolder, true, null);
                }
            });

        } else if (holder instanceof ApproveNodeViewHolder) {//审批节点
            if (approveNodes != null) {
                // Maps the adapter position to the node index, for example 10 to 2 in the nodesMap
                // example.
                position = nodesMap.get(position);
                ApproveNodeViewHolder nodeViewHolder = (ApproveNodeViewHolder) holder;
                nodeViewHolder.approvalSuggestTv.setText("");
                nodeViewHolder.nodeTimeTv.setText("");
                ApproveNodes approveNodes = this.approveNodes.get(position);
                ApplyDetailCellEntity.ApproveNodeEntity data = new ApplyDetailCellEntity.ApproveNodeEntity();
                data.statusEnum = new ConstantEntity();
                data.statusEnum.desc = approveNodes.taskStatusStr;
                // createTime stays unset for nodes that have no end time.
                if (approveNodes.endTime != null) {
                    data.createTime = approveNodes.endTime;
                }
                data.staffs = approveNodes.staffList;
                data.remark = approveNodes.comment;
                // The index and total passed are those of the full approveNodes list, unnamed
                // nodes included.
                operateOrganizationNodeForNewOa(nodeViewHolder, data, position, this.approveNodes.size());
            }
        }
    }

    /**
     * 给页面赋值
     *
     * @param detailList
     * @param guangDongShouJiHaoMingXiItemViewHolder
     */
    private void setListValue(NewOaCommon01ApplyRequest.DetailList detailList, GuangDongShouJiHaoMingXiItemViewHolder guangDongShouJiHaoMingXiItemViewHolder) {
        // Rebuilds a FollowDataItem from the saved detail so the entry shows and submits the same
        // fields as one picked through setShouJianRenXinXi.
        FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
        followDataItem.name = detailList.userName;
        followDataItem.mobile = detailList.userPhone;
        followDataItem.userId = detailList.userId;
        followDataItem.staffNo = detailList.userCode;
        followDataItem.avatar = detailList.userPhoto;
        followDataItem.postion = detailList.userPosition;
        guangDongShouJiHaoMingXiItemViewHolder.person_ll.setVisibility(View.VISIBLE);
        guangDongShouJiHaoMingXiItemViewHolder.person_ll.setTag(followDataItem);
        if (followDataItem.followDataPosition != null) {
            guangDongShouJiHaoMingXiItemViewHolder.gwzw_tv.setText(followDataItem.followDataPosition.positionName);
        } else {
            guangDongShouJiHaoMingXiItemViewHolder.gwzw_tv.setText(followDataItem.postion);
        }
        guangDongShouJiHaoMingXiItemViewHolder.jsr_select_tv.setHint("");
        GlideUtils.setNetImage(context, followDataItem.avatar, guangDongShouJiHaoMingXiItemViewHolder.pic_civ);
        guangDongShouJiHaoMingXiItemViewHolder.select_sqr_tv.setText(followDataItem.name);
        // The saved packageId is turned back into the same option entity the package picker
        // offers, and stored under the same keyed tag.
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = getNewOaSealCaseEntity(detailList.packageId);
        guangDongShouJiHaoMingXiItemViewHolder.tc_tv.setTag(R.id.guangdongshoujihao_taocan, newOaSealCaseEntity);
        guangDongShouJiHaoMingXiItemViewHolder.tc_tv.setText(newOaSealCaseEntity.valueshow);
    }

    private GuangDongShouJiHaoMingXiItemViewHolder getGuangZhouShouJiHaoMingXiItemViewHolder() {
        // Inflating with a null parent drops the layout's own parameters, so full width and
        // wrapped height are set here.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.guangdong_shoujihao_mingxi_item, null);
        view.setLayoutParams(layoutParams);
        return new GuangDongShouJiHaoMingXiItemViewHolder(view);
    }

    /**
     * 配置明细布局布局
     *
     * @param isInsertView 是否为插入View
     * @param oldImageView 如果不是插入来的，是复制的，这边需要获取被copy的对象
     * @return
     */
    private GuangDongShouJiHaoMingXiItemViewHolder initViewForShouJiHao(final NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, final boolean isInsertView, ImageView oldImageView) {
        // Builds one detail entry and wires its copy, delete, applicant and package actions. It
        // then appends the entry to the group, or, when isInsertView is false, places it through
        // copyView next to the entry whose copy icon was clicked. Returns the new holder.
        GuangDongShouJiHaoMingXiItemViewHolder holder = getGuangZhouShouJiHaoMingXiItemViewHolder();
        holder.itemTitle.setVisibility(View.VISIBLE);
        // INVISIBLE hides the delete icon but keeps its space in the layout.
        holder.deleteIv.setVisibility(View.INVISIBLE);
        holder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new entry is placed through copyView using the clicked icon before any
                // values are copied into it.
                GuangDongShouJiHaoMingXiItemViewHolder guangDongShouJiHaoMingXiItemViewHolder = initViewForShouJiHao(newOaInsertViewGroupViewHolder, false, (ImageView) v);

                // The source entry's holder comes from the keyed tag set on its copy icon below.
                GuangDongShouJiHaoMingXiItemViewHolder tag = (GuangDongShouJiHaoMingXiItemViewHolder) v.getTag(R.id.guangdongshoujihao_mingxi);
                // Only values already chosen are copied; an unset applicant or package is left
                // empty in the copy.
                if (tag.person_ll.getTag() != null) {
                    FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) tag.person_ll.getTag();
                    guangDongShouJiHaoMingXiItemViewHolder.person_ll.setVisibility(View.VISIBLE);
                    guangDongShouJiHaoMingXiItemViewHolder.person_ll.setTag(followDataItem);
                    guangDongShouJiHaoMingXiItemViewHolder.jsr_select_tv.setHint("");
                    GlideUtils.setNetImage(context, followDataItem.avatar, guangDongShouJiHaoMingXiItemViewHolder.pic_civ);
                    guangDongShouJiHaoMingXiItemViewHolder.select_sqr_tv.setText(followDataItem.name);
                    if (followDataItem.followDataPosition != null) {
                        guangDongShouJiHaoMingXiItemViewHolder.gwzw_tv.setText(followDataItem.followDataPosition.positionName);
                    } else {
                        guangDongShouJiHaoMingXiItemViewHolder.gwzw_tv.setText(followDataItem.postion);
                    }
                }
                if (tag.tc_tv.getTag(R.id.guangdongshoujihao_taocan) != null) {
                    NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = (NewOaSealCase.NewOaSealCaseEntity) tag.tc_tv.getTag(R.id.guangdongshoujihao_taocan);
                    // The copy shares the same package entity object as its source.
                    guangDongShouJiHaoMingXiItemViewHolder.tc_tv.setTag(R.id.guangdongshoujihao_taocan, newOaSealCaseEntity);
                    guangDongShouJiHaoMingXiItemViewHolder.tc_tv.setText(newOaSealCaseEntity.valueshow);
                }
            }
        });
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v1) {
                // Asks for confirmation first. The view removed is the entry root stored on
                // deleteIv below.
                sureBackPopw = new NCommontPopw((Activity) mContext, "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View tag = (View) v1.getTag();
                        newOaInsertViewGroupViewHolder.removeView(tag);
                        sureBackPopw.myDismiss();
                    }
                });
            }
        });
        //选择申请人
        holder.select_sqr_rl.setTag(holder);
        holder.select_sqr_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Records which entry the picker serves; setShouJianRenXinXi later fills this
                // entry.
                currentGuangDongShouJiHaoMingXiItemViewHolder = (GuangDongShouJiHaoMingXiItemViewHolder) v.getTag();
                Intent intent = new Intent(context, NewSelectStaffActivity.class);
                intent.putExtra("head_title", "选择使用人");
                // The picker is opened in single-choice mode with request code 1.
                intent.putExtra("people", 6);
                intent.putExtra("hideName", true);
                intent.putExtra("isFromMemberManager", true);
                intent.putExtra("from", "MemberManageActivity");
                intent.putExtra("is_multiple_choice", false);
                ((BaseActivity) context).startActivityForResult(intent, 1);
            }
        });
        //套餐选择
        holder.tc_tv.setTag(holder);
        holder.tc_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentGuangDongShouJiHaoMingXiItemViewHolder = (GuangDongShouJiHaoMingXiItemViewHolder) v.getTag();
                Intent intent = new Intent(context, NewOaSingleAndMultipleSelectActivity.class);
                Bundle bundle = new Bundle();
                NewOaSealCase newOaSealCase = new NewOaSealCase();
                newOaSealCase.list = new ArrayList<>();
                // Offers the three package options, keys 1 to 3.
                for (int i = 1; i <= 3; i++) {
                    newOaSealCase.list.add(getNewOaSealCaseEntity(i));
                }
                bundle.putSerializable("newOaSealCase", newOaSealCase);
                intent.putExtras(bundle);
                intent.putExtra("whitchBeSelected", 0);
                intent.putExtra("title", "套餐");
                // Opened with startActivity, not for a result; setTypeSign is the method that
                // writes a package into the entry recorded above.
                context.startActivity(intent);
            }
        });
        // The entry root is stored on the delete icon for removal, and the holder on the copy icon
        // for copying.
        final View viewForNewOa = holder.getViewForNewOa();
        holder.deleteIv.setTag(viewForNewOa);
        holder.copyIv.setTag(R.id.guangdongshoujihao_mingxi, holder);
        if (isInsertView) {
            newOaInsertViewGroupViewHolder.insertView(viewForNewOa);
        } else {
            newOaInsertViewGroupViewHolder.copyView(oldImageView, viewForNewOa);
        }
        return holder;
    }

    /**
     * Each call returns a new entity. valuekey is the option number as text, parsed back to
     * packageId in getCommitData. Any value outside 1 to 3 leaves both fields null.
     */
    private NewOaSealCase.NewOaSealCaseEntity getNewOaSealCaseEntity(int i) {
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
        switch (i) {
            case 1:
                newOaSealCaseEntity.valueshow = "10元副卡：流量不限量+不能电话+不能发短信";
                newOaSealCaseEntity.valuekey = "1";
                break;
            case 2:
                newOaSealCaseEntity.valueshow = "29元绑定卡：200分钟通话+流量不限量+不能发短信";
                newOaSealCaseEntity.valuekey = "2";
                break;
            case 3:
                newOaSealCaseEntity.valueshow = "300分钟通话+流量不限量+不能发短信";
                newOaSealCaseEntity.valuekey = "3";
                break;
        }
        return newOaSealCaseEntity;
    }


    /**
     * Original file names of saved attachments by url, filled when the attachment row first binds.
     */
    Map<String, String> stringStringMap = new HashMap<>();

    /**
     * Checks fields in screen order and returns null after a toast at the first failure. The
     * department selection, reason and address holders are dereferenced without a check, so those
     * rows must have been bound before this is called.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.Apply apply = new NewOaCommon01ApplyRequest.Apply();

        // 部门归属
        if (guangDongShouJiHaoSelectViewHolder.getWhitchBeSelected() == -1) {
            ToastAlert.showShortForNewOa("请选择部门归属");
            return null;
        } else {
            apply.deptmentType = guangDongShouJiHaoSelectViewHolder.getWhitchBeSelected();
            switch (apply.deptmentType) {
                case 1:
                    apply.deptmentTypeName = "地市";
                    break;
                case 2:
                    apply.deptmentTypeName = "省会";
                    break;
            }
        }
        if (guangDongShouJiHaoSelectViewHolder.getWhitchBeSelected1() == -1) {
            ToastAlert.showShortForNewOa("请选择是否需要人事行政中心办理");
            return null;
        } else {
            apply.isNeedDeal = guangDongShouJiHaoSelectViewHolder.getWhitchBeSelected1();
        }
        // 申请理由
        if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt)) {
            apply.reason = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt).value;
        } else {
            ToastAlert.showShortForNewOa("请输入申请理由");
            return null;
        }
        // 办理地址
        if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
            apply.address = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt).value;
        } else {
            ToastAlert.showShortForNewOa("请输入办公地址");
            return null;
        }
        // 备注
        if (null != newOaComputerApplyReasonViewHolder3 && EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder3.computerAppyTaskEt)) {
            apply.bz = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder3.computerAppyTaskEt).value;
        } else if (null == newOaComputerApplyReasonViewHolder3 && null != common01Response && null != common01Response.apply) {
            // The remark row was never bound, so the saved remark is sent unchanged.
            apply.bz = common01Response.apply.bz;
        }
        // 申请明细
        if (newOaInsertViewGroupViewHolder == null) {
            ToastAlert.showShortForNewOa("请输入明细");
            return null;
        } else {
            LinearLayout insertViewGroup = newOaInsertViewGroupViewHolder.insertViewGroup;
            int childCount = insertViewGroup.getChildCount();
            // With zero entries, detailList stays unset and no error is shown.
            if (childCount > 0) {
                List<NewOaCommon01ApplyRequest.DetailList> detailLists = new ArrayList<>();
                for (int i = 0; i < childCount; i++) {
                    NewOaCommon01ApplyRequest.DetailList detailList = new NewOaCommon01ApplyRequest.DetailList();
                    // Each child's tag is expected to be its entry holder; a child without a tag
                    // aborts the submission.
                    Object objectTag = insertViewGroup.getChildAt(i).getTag();
                    if (objectTag != null) {
                        GuangDongShouJiHaoMingXiItemViewHolder holder = (GuangDongShouJiHaoMingXiItemViewHolder) objectTag;
                        if (holder.person_ll.getTag() != null) {
                            FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) holder.person_ll.getTag();
                            detailList.userId = followDataItem.userId;
                            detailList.userName = followDataItem.name;
                            detailList.userCode = followDataItem.staffNo;
                            detailList.userPhoto = followDataItem.avatar;
                            detailList.userPhone = followDataItem.mobile;
                            if (followDataItem.followDataPosition == null) {
                                detailList.userPosition = followDataItem.postion;
                            } else {
                                detailList.userPosition = followDataItem.followDataPosition.positionName;
                            }

                        } else {
                            // Entries are numbered from 1 in the message; for example, the third
                            // entry shows -3.
                            ToastAlert.showShortForNewOa("手机号码申请明细-" + (i + 1) + "：请选择使用人");
                            return null;
                        }
                        if (holder.tc_tv.getTag(R.id.guangdongshoujihao_taocan) != null) {
                            NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = (NewOaSealCase.NewOaSealCaseEntity) holder.tc_tv.getTag(R.id.guangdongshoujihao_taocan);
                            // valuekey is always "1", "2" or "3" for entities built by
                            // getNewOaSealCaseEntity.
                            detailList.packageId = Integer.parseInt(newOaSealCaseEntity.valuekey);
                            detailList.packageName = newOaSealCaseEntity.valueshow;
                        } else {
                            ToastAlert.showShortForNewOa("手机号码申请明细-" + (i + 1) + "：请输入套餐");
                            return null;
                        }
                    } else {
                        ToastAlert.showShortForNewOa("提交失败");
                        return null;
                    }
                    detailLists.add(detailList);
                }
                newOaCommon01ApplyRequest.detailList = detailLists;
            }
        }
        // The request is returned only if every attachment passes the size check.
        if (checkImgNoError(apply)) {
            newOaCommon01ApplyRequest.apply = apply;
        } else {
            return null;
        }
        return newOaCommon01ApplyRequest;
    }

    /**
     * Builds file entries for the attachments, fails with a toast when a local file is larger than
     * 10 MB, and otherwise sets them on dataBean.
     */
    private boolean checkImgNoError(NewOaCommon01ApplyRequest.Apply dataBean) {
        // 图片大小不能超过10兆
        String saved = null != common01Response && null != common01Response.application ? common01Response.application.attachment : null;
        List<String> picInfoList = picPathsOrSaved(newOaComputerAddPicAdapter, saved, stringStringMap);
        List<NewOaEngravingStampReApply.PicInfo> picInfos = new ArrayList<>();
        int picCount = picInfoList.size();
        for (String url : picInfoList) {
            NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
            // Without a recorded name, the last path segment is used; for example, a/b/c.jpg gives
            // c.jpg. A path made only of slashes splits into an empty array and leaves the name
            // unset.
            String[] strings = url.split("/");
            if (strings.length > 0) {
                if (stringStringMap.get(url) != null) {
                    picInfo.name = stringStringMap.get(url);
                } else {
                    picInfo.name = strings[strings.length - 1];
                }
            }
            picInfo.url = url;
            picInfos.add(picInfo);
        }

        List<Integer> mTooBigPicPosition = new ArrayList<>();
        for (int i = 0; i < picCount; i++) {
            String imgPath = picInfoList.get(i);
            // Paths containing "http" are remote, already uploaded files and are not size-checked.
            boolean isNeedCheckSize = !imgPath.contains("http");
            // 10485760 bytes is 10 × 1024 × 1024, the 10 MB shown in the attachment hint.
            if (isNeedCheckSize && FileUtil.isMoreThanManyBits(imgPath, 10485760L)) {
                mTooBigPicPosition.add(i);
            }
        }

        int bigCount = mTooBigPicPosition.size();
        String bigPicStr = "";
        // The toast lists 0-based indices joined by 、; for example, oversized pictures at indices
        // 0 and 2 give "图片0、2超过了10MB".
        if (bigCount > 0) {
            for (int i = 0; i < bigCount; i++) {
                if (i == 0) {
                    bigPicStr = bigPicStr + mTooBigPicPosition.get(i);
                } else {
                    bigPicStr = bigPicStr + "、" + mTooBigPicPosition.get(i);
                }
            }
            ToastAlert.showLong(context, "图片" + bigPicStr + "超过了10MB");
            return false;
        } else {
            // fileList is left unset when there are no pictures.
            if (picInfos.size() > 0 && dataBean != null) {
                dataBean.fileList = picInfos;
            }
        }
        return true;
    }

    /**
     * 创建type集合
     */
    private void createTypeList() {
        // Positions 0 to 8 are always the fixed rows; approval-node rows follow from position 9.
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);
        typeList.add(66);
        typeList.add(67);//理由
        typeList.add(68);//地址
        typeList.add(64);
        typeList.add(65);
        typeList.add(84);
        typeList.add(69);//备注
        int position;
        if (applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;
            int approveNodesSize = approveNodes.size();
            for (int i = 0; i < approveNodesSize; i++) {
                // Nodes with a null name get no row and no map entry.
                if (approveNodes.get(i).name != null) {
                    typeList.add(3);
                    position = typeList.size() - 1;
                    nodesMap.put(position, i);//设置映射关系
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The stored code is returned as the view type, so onCreateViewHolder receives the same
        // numbers.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }
}
