/*
 * Shows a pull-to-refresh, paged list of approval items forwarded to the user and keeps it in step
 * with a shared filter condition. onCreateView reads the condition and a page key from the
 * arguments, then initControl starts the first load and wires refresh, load-more, retry, search
 * and adapter callbacks. Every one of these calls presenter.loadData with the same condition
 * object. handleEventBus reloads, swaps the condition, submits decisions or opens the detail
 * screen, depending on the event type. The presenter answers through
 * loadDataSuccess/loadDataFailure and applySuccess/applyFailure, which close the spinners and
 * switch between the list, empty and network-error panels.
 */
package com.melnono.oa.ui.home.work.approvemsg.newapprovallist.itemfragmentforehr;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.ApplyListCellEntity;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchActivity;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalConditionEntity;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalDetailEntity;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalEventBusEntity;
import com.melnono.oa.ui.home.work.approvemsg.JumpEventBusEntity;
import com.melnono.oa.ui.home.work.approvemsg.approvalactivity.ApprovalDetailActivity;
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.ApprovalTypeEnum;
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.AttendanceStatusEnum;
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.HandleStatusEnum;
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.PositionnelStatusEnum;
import com.melnono.oa.ui.home.work.approvemsg.item.ApprovalOperateEventbus;
import com.melnono.oa.ui.home.work.approvemsg.item.ForwardingMsgFragmentRecycleViewAdapter;
import com.melnono.oa.ui.home.work.approvemsg.item.IApplyForAtOnceListener;
import com.melnono.oa.ui.home.work.approvemsg.item.SpaceItemDecoration;
import com.melnono.oa.ui.home.work.approvemsg.newapprovallist.NewApprovalConditionEnum;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.ConditionalFilteringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 转发给我后页面
 */
public class ForwardingMeContentFragment extends BaseFragment<NewApprovalContentContract.View, ForwardingMeContentPresenter> implements NewApprovalContentContract.View {

    /**
     * Starts as the "key_page" argument and is overwritten when the handle status is one of three
     * known values. Bus events carry a page key that must equal this one, so only this list reacts
     * to them. It is also handed to the adapter and the search screen.
     */
    private String pageKey = null;
    /**
     * Stays -1 unless the handle status maps it: WAITHANDLE to 3, STARTFROMME to 0, CCTOME to 4.
     * It is passed to the adapter together with pageKey.
     */
    private int type = -1;
    /**
     * Assigned in initViewBean; every view access in this class goes through it.
     */
    private NewApprovalContentViewHolder newApprovalContentViewHolder;

    private ForwardingMsgFragmentRecycleViewAdapter forwardingMsgFragmentRecycleViewAdapter;
    /**
     * 所有传递过来的条件需要封装为条件Entity
     */
    private NewApprovalConditionEnum newApprovalConditionEnum;
    /**
     * Kept from initPresenter so listeners and callbacks can call loadData and applySuggess
     * directly.
     */
    private ForwardingMeContentPresenter forwardingMeContentPresenter;
    private String staffNo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initControl dereferences the view holder and presenter fields, so both must already be
        // set when this super call returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (this.getArguments() != null) {
            // A missing "condition" key gives null here, and that null, like missing arguments,
            // falls through to the default condition below.
            this.newApprovalConditionEnum = (NewApprovalConditionEnum) this.getArguments().getSerializable("condition");
            pageKey = this.getArguments().getString("key_page");
        }
        if (newApprovalConditionEnum == null) {
            newApprovalConditionEnum = new NewApprovalConditionEnum();
        }
        initControl();
        return view;
    }

    private void initControl() {
        this.showLoadingDialog();
        // The first load starts before any listener is attached; true is used on every full reload
        // path and false only for load-more.
        this.forwardingMeContentPresenter.loadData(newApprovalConditionEnum, true);
        //下拉刷新的监听
        this.newApprovalContentViewHolder.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                if (newApprovalContentViewHolder.smartRefreshLayout != null) {
                    // loadDataSuccess may have turned load-more off when no further pages exist,
                    // so a fresh refresh turns it back on.
                    newApprovalContentViewHolder.smartRefreshLayout.setEnableLoadMore(true);
                }
                // The delay is 100000 ms, that is 100 s, so the spinner is not closed here.
                // loadDataSuccess and loadDataFailure finish it as soon as a result arrives, and
                // this delay is only the fallback.
                refresh.finishRefresh(100000);
                showLoadingDialog();
                forwardingMeContentPresenter.loadData(newApprovalConditionEnum,true);
            }

            @Override
            public void onLoadMore(RefreshLayout refresh) {
                refresh.finishLoadMore(100000);
                showLoadingDialog();
                // Passes false, which is the only next-page request in this class.
                forwardingMeContentPresenter.loadData(newApprovalConditionEnum,false);
            }
        });

        //重新请求数据
        this.newApprovalContentViewHolder.reuploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry text sits in the network-error panel that loadDataFailure shows.
                showLoadingDialog();
                forwardingMeContentPresenter.loadData(newApprovalConditionEnum,true);
            }
        });
        //待处理
        if (newApprovalConditionEnum.getEhrHandleStatusEnum() != null
                && newApprovalConditionEnum.getEhrHandleStatusEnum()==HandleStatusEnum.WAITHANDLE) {//待处理
            // This mapping runs before the adapter is built, so the adapter gets the final
            // pageKey/type. If the status is null or any other value, type stays -1 and pageKey
            // keeps the argument value.
            this.type = 3;
            this.pageKey = "approveByMeFragment";
        } else if (newApprovalConditionEnum.getEhrHandleStatusEnum() != null
                && newApprovalConditionEnum.getEhrHandleStatusEnum()==HandleStatusEnum.STARTFROMME) {//我提出的
            this.type = 0;
            this.pageKey = "startByMeFragment";
        } else if (newApprovalConditionEnum.getEhrHandleStatusEnum() != null
                && newApprovalConditionEnum.getEhrHandleStatusEnum()==HandleStatusEnum.CCTOME){//抄送给我
            this.type = 4;
            this.pageKey = "notifyToMeFragment";
        }

        // The adapter starts with an empty list; loadDataSuccess fills it.
        forwardingMsgFragmentRecycleViewAdapter = new ForwardingMsgFragmentRecycleViewAdapter(mContext, new ArrayList(), pageKey, type,"",newApprovalConditionEnum);
        newApprovalContentViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        newApprovalContentViewHolder.recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 0)); //高度值目前是0
        newApprovalContentViewHolder.recyclerView.setAdapter(forwardingMsgFragmentRecycleViewAdapter);
        forwardingMsgFragmentRecycleViewAdapter.setAdapterCallBack(new ForwardingMsgFragmentRecycleViewAdapter.AdapterCallBack() {
            @Override
            public void doRefresh() {
                // Lets the adapter ask for a full reload from page one.
                showLoadingDialog();
                forwardingMeContentPresenter.loadData(newApprovalConditionEnum,true);
            }
        });
        newApprovalContentViewHolder.researchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ContactResearchActivity.class);
                intent.putExtra("parentpage", "OrganizationStructure");
                intent.putExtra("realOraginPage", "ApproveMsgFragment");
                // The search screen receives this page's key as "value" and is flagged as coming
                // from the forward list.
                intent.putExtra("value", pageKey);
                intent.putExtra("isFromForward", true);
                intent.putExtra("title", "人事流程审批");
                mContext.startActivity(intent);
            }
        });
        newApprovalContentViewHolder.researchTipTv.setText("请输入转发人姓名/工号/拼音");
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        // Each recognised type is handled by one branch that returns. Unknown types are ignored.
        // Some reloads here show the loading dialog and some do not.
        String typeStr = eventBusEntity.getTypeStr();
        if (typeStr.equals("REFRASH_DATA_FOR_APPLY_OPERATE")) {
            forwardingMeContentPresenter.loadData(newApprovalConditionEnum,true);
            return;
        }
        if ("REFRASH_DATA_FOR_ADD_OPINIONS".equals(typeStr)) {
            forwardingMeContentPresenter.loadData(newApprovalConditionEnum,true);
            return;
        }
        if ("NEW_APPLOVAL_CONDITION_FOR_EHR_ACTION".equals(typeStr)){
            //收到变化后需要更改因为筛选而变化的请求参数
            this.newApprovalConditionEnum = (NewApprovalConditionEnum) eventBusEntity.getObject();
            if (this.newApprovalConditionEnum.getEhrHandleStatusEnum() != null
                    && this.newApprovalConditionEnum.getEhrHandleStatusEnum()==HandleStatusEnum.WAITHANDLE) {//待处理
                this.type = 3;
                this.pageKey = "approveByMeFragment";
            } else if (this.newApprovalConditionEnum.getEhrHandleStatusEnum() != null
                    && this.newApprovalConditionEnum.getEhrHandleStatusEnum()==HandleStatusEnum.STARTFROMME) {//我提出的
                this.type = 0;
                this.pageKey = "startByMeFragment";
            } else if (this.newApprovalConditionEnum.getEhrHandleStatusEnum() != null
                    && this.newApprovalConditionEnum.getEhrHandleStatusEnum()==HandleStatusEnum.CCTOME){//抄送给我
                this.type = 4;
                this.pageKey = "notifyToMeFragment";
            }
            // The adapter keeps its own copy of pageKey/type, so it must be told whenever the
            // mapping changes. If the new status matches none of the three cases, the previous
            // values are kept.
            forwardingMsgFragmentRecycleViewAdapter.setConfig(pageKey, type);
            //更改条件后需要加载数据
            this.showLoadingDialog();
            this.forwardingMeContentPresenter.loadData(this.newApprovalConditionEnum,true);
            return;
        }
        if (typeStr.equals("APPROVAL_LIST_OPERATE_LOGIC")) {// type 通过 不通过
            ApprovalOperateEventbus data = (ApprovalOperateEventbus) eventBusEntity.getObject();
            if (data == null) {
                return;
            }
            // Decision events are tagged with the target list's key, and events for other lists
            // are dropped here.
            if (data.fragmentType == null || !data.fragmentType.equals(pageKey)) {
                return;
            }
            showLoadingDialog();
            forwardingMeContentPresenter.applySuggess(data.id, data.status, data.msg, new IApplyForAtOnceListener() {
                @Override
                public void success() {
                    // Inside this listener a reload happens only for the "approval_search_result"
                    // key. With the mapping above, that can only be the argument value when the
                    // status matched none of the three cases.
                    if (pageKey != null && pageKey.equals("approval_search_result")) {
                        forwardingMeContentPresenter.loadData(newApprovalConditionEnum,true);
                    }
                }

                @Override
                public void failure() {
                }
            });
            return;
        }
        if (typeStr.equals("REFRASH_DATA_FOR_APPLY_REEDIT_OPERATE")) {
            //刷新数据
            forwardingMeContentPresenter.loadData(newApprovalConditionEnum,true);
            return;
        }

        if ("REFRESH_RED_CIRCLEVIEW".equals(typeStr)) {
            forwardingMsgFragmentRecycleViewAdapter.redPointSetting(eventBusEntity.getSignLong());
            return;
        }
        //itemDetail CLICK
        if (typeStr.equals("APPROVAL_LIST_ITEM_CLICK")) {
            JumpEventBusEntity data = (JumpEventBusEntity) eventBusEntity.getObject();
            // Item clicks are shared on the bus, so the click must carry this fragment's pageKey
            // or it is ignored.
            if (data == null || pageKey == null || data.pageKey == null || !data.pageKey.equals(pageKey)) {
                return;
            }
            Intent intent = new Intent(mContext, ApprovalDetailActivity.class);
            intent.putExtra("id", data.id);
            intent.putExtra("applyReqType", data.whichTab);
            intent.putExtra("applyType", data.applyType);
            intent.putExtra("pagekey", pageKey);
            intent.putExtra("forwardId", data.spareLong1);
            // The current page number is passed along so the detail screen knows which page the
            // item came from.
            intent.putExtra("pageNo", forwardingMeContentPresenter.getCurrentPageNo());
            ///////////////////////////条件封装////////////////////////////////////////
            intent.putExtra("forward","forward");
            ApprovalConditionEntity approvalConditionEntity = new ApprovalConditionEntity();
            //封装的过程是以四个维度去判定的
            if (newApprovalConditionEnum.getEhrConditionById(this.newApprovalConditionEnum.getEhrHandleStatusEnum())!=null){
                //处理状态
                if (this.newApprovalConditionEnum.getEhrHandleStatusEnum()!=null){
                    approvalConditionEntity.setHandleStatusEnum(this.newApprovalConditionEnum.getEhrHandleStatusEnum());
                }
                //审批人状态
                if (this.newApprovalConditionEnum.getEhrHandleStatusEnum()!=null
                        && this.newApprovalConditionEnum.getEhrHandleStatusEnum()==HandleStatusEnum.WAITHANDLE){
                    // For the waiting-for-me status, the handle status is first reset to ALL and
                    // then replaced by the sub-condition's own value when it has one.
                    approvalConditionEntity.setHandleStatusEnum(HandleStatusEnum.ALL);
                    if (this.newApprovalConditionEnum.getEhrConditionById(this.newApprovalConditionEnum.getEhrHandleStatusEnum()).getHandleStatusEnumForNeedMeApploval()!=null){
                        approvalConditionEntity.setHandleStatusEnum(this.newApprovalConditionEnum.getEhrConditionById(this.newApprovalConditionEnum.getEhrHandleStatusEnum()).getHandleStatusEnumForNeedMeApploval());
                    }
                }
                //审批流状态
                approvalConditionEntity.setFlowStatusEnum(this.newApprovalConditionEnum.getEhrConditionById(this.newApprovalConditionEnum.getEhrHandleStatusEnum()).getFlowStatusEnum());
                //审批类型
                if (this.newApprovalConditionEnum.getEhrConditionById(this.newApprovalConditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum()!=null
                    && this.newApprovalConditionEnum.getEhrConditionById(this.newApprovalConditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum().getCode()<9){
                    approvalConditionEntity.setPositionnelStatusEnum(PositionnelStatusEnum.getDataByCode(this.newApprovalConditionEnum.getEhrConditionById(this.newApprovalConditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum().getCode()));
                    approvalConditionEntity.setApprovalTypeEnum(ApprovalTypeEnum.MANAGER);
                }else {
                    if (this.newApprovalConditionEnum.getEhrConditionById(this.newApprovalConditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum()!=null){
                        approvalConditionEntity.setApprovalTypeEnum(ApprovalTypeEnum.ATTENDANCE);
                        approvalConditionEntity.setAttendanceStatusEnum(AttendanceStatusEnum.getDataByCode(this.newApprovalConditionEnum.getEhrConditionById(this.newApprovalConditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum().getCode()));
                    }
                }
            }

            intent.putExtra("approvalConditionEntity",approvalConditionEntity);
            //是否请求新的数据 (用于详情页)
            if (data.spareBoolean1) {
                intent.putExtra("approvalDetailEntity", (ApprovalDetailEntity) data.spareObject1);
            } else {
                ApprovalDetailEntity entity = forwardingMsgFragmentRecycleViewAdapter.getApprovalDetailEntity();
                intent.putExtra("approvalDetailEntity", entity);
            }
            mContext.startActivity(intent);
            return;
        }
        if (typeStr.equals("APPLY_SEARCH_FUNCTION_REFRASH")) {
            forwardingMeContentPresenter.loadData(newApprovalConditionEnum,true);
            return;
        }
    }

    @Override
    protected ForwardingMeContentPresenter initPresenter() {
        forwardingMeContentPresenter = new ForwardingMeContentPresenter(getActivity());
        return forwardingMeContentPresenter;
    }


    @Override
    protected BaseViewHolder initViewBean(View view) {
        newApprovalContentViewHolder = new NewApprovalContentViewHolder(view);
        return newApprovalContentViewHolder;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_newapprovalcontent;
    }


    @Override
    public void loadDataSuccess(List<ApplyListCellEntity> data, boolean isEnableLoad) {
        //判断view应该被显示或者隐藏
        try {
            // These spinner and load-more calls are wrapped so that an exception from the refresh
            // layout cannot stop the list update below.
            newApprovalContentViewHolder.smartRefreshLayout.finishLoadMore();
            newApprovalContentViewHolder.smartRefreshLayout.finishRefresh();
            // isEnableLoad comes from the presenter and is set before filtering, so removing items
            // does not change whether more pages can load.
            newApprovalContentViewHolder.smartRefreshLayout.setEnableLoadMore(isEnableLoad);
        } catch (Exception e) {
            e.printStackTrace();
        }
        newApprovalContentViewHolder.netErrorRl.setVisibility(View.GONE);
        dismissLoadingDialog();
        //在此处过滤掉当前所不需要的审批类型
        if (data != null && data.size()>0){
            // Items whose approve type the filtering utility rejects are removed from the received
            // list itself. For example, 10 items with 3 rejected leave 7 for the adapter. The id
            // is narrowed to int before the check.
            Iterator<ApplyListCellEntity> iterator = data.iterator();
            while (iterator.hasNext()){
                ApplyListCellEntity currentEntity = iterator.next();
                int approveTypeId = (int) currentEntity.approveType.id;
                boolean viewType = ConditionalFilteringUtils.newApprovalListViewType(approveTypeId);
                if (!viewType){
                    iterator.remove();
                }
            }
        }
        if (data != null) {
            // A null list leaves the adapter's previous items in place, but the empty panel below
            // still hides the list.
            forwardingMsgFragmentRecycleViewAdapter.setData(data);
        }
        // An empty list, including one emptied by the filter above, shows the empty panel instead
        // of the list.
        if (data == null || data.size() == 0) {
            newApprovalContentViewHolder.emptyRl.setVisibility(View.VISIBLE);
            newApprovalContentViewHolder.recyclerView.setVisibility(View.GONE);
        } else {
            newApprovalContentViewHolder.emptyRl.setVisibility(View.GONE);
            newApprovalContentViewHolder.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadDataFailure(String errorMessage) {
        try {
            newApprovalContentViewHolder.smartRefreshLayout.finishLoadMore();
            newApprovalContentViewHolder.smartRefreshLayout.finishRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissLoadingDialog();
        // Only this exact message counts as no network. It shows the retry panel plus a toast. Any
        // other message shows the empty panel and, when non-empty, an alert dialog.
        if (errorMessage!= null && errorMessage.equals("网络未连接，请连接后重试")) {
            newApprovalContentViewHolder.netErrorRl.setVisibility(View.VISIBLE);//展示网络不好 再试一次
            newApprovalContentViewHolder.emptyRl.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastAlert.showShort(errorMessage);
            }
        } else {
            newApprovalContentViewHolder.netErrorRl.setVisibility(View.GONE);
            newApprovalContentViewHolder.emptyRl.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(errorMessage)) {
                AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(), errorMessage);
            }
        }
        // The list is hidden on every failure, whichever panel is shown.
        newApprovalContentViewHolder.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void applySuccess(long id, int applyStatus) {
        dismissLoadingDialog();
        // The tip shown depends on the decision code.
        getTipMsg(applyStatus);
        //界面刷新方式
        if (pageKey.equals("approveByMeFragment") || pageKey.equals("approval_search_result")) {
            ApprovalEventBusEntity eventBusEntity = new ApprovalEventBusEntity(id, applyStatus);
            eventBusEntity.setApprovalStatus(1);
            EventBus.getDefault().post(new EventBusEntity("APPLY_SEARCH_FUNCTION_REFRASH", null));
        } else {
            // The other lists update the item in place with no reload. Decision code 0 becomes
            // status 4, 1 becomes 5 and 2 becomes 3; any other code is used unchanged.
            if (applyStatus == 0) {
                applyStatus = 4;
            } else if (applyStatus == 1) {
                applyStatus = 5;
            } else if (applyStatus == 2) {
                applyStatus = 3;
            }
            ApprovalEventBusEntity eventBusEntity = new ApprovalEventBusEntity(id, applyStatus);
            forwardingMsgFragmentRecycleViewAdapter.changeItemStatus(eventBusEntity);
        }
    }

    @Override
    public void applyFailure(String errorMessage) {
        dismissLoadingDialog();
        try {
            // Any exception thrown while showing the dialog is swallowed, so a failed decision
            // never crashes this screen.
            AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(), errorMessage);
        } catch (Exception e) {
            return;
        }
    }
}
