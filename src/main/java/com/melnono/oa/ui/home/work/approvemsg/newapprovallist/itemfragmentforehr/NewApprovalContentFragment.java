/*
 * Shows a paged, pull-to-refresh list of HR approval items for one filter condition, and runs
 * approve actions on them through a presenter. onCreateView reads the condition and page key and
 * hands off to initControl, which starts the first load and wires refresh, retry and search. The
 * presenter answers through loadDataSuccess/loadDataFailure and applySuccess/applyFailure. The
 * condition, pageKey and type are shared by every step: the event-bus handler can replace them,
 * and it acts on item-level events only when their page key matches this list's pageKey.
 * setFromRedAndWhite and setValuekeyString take effect only if called before the view is created
 * or before a load arrives.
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
import com.melnono.oa.ui.home.work.approvemsg.ApprovalEventBusEntity;
import com.melnono.oa.ui.home.work.approvemsg.JumpEventBusEntity;
import com.melnono.oa.ui.home.work.approvemsg.approvalactivity.ApprovalDetailActivity;
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.ApprovalTypeEnum;
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.AttendanceStatusEnum;
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.HandleStatusEnum;
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.PositionnelStatusEnum;
import com.melnono.oa.ui.home.work.approvemsg.item.ApprovalMsgFragmentRecycleViewAdapter;
import com.melnono.oa.ui.home.work.approvemsg.item.ApprovalOperateEventbus;
import com.melnono.oa.ui.home.work.approvemsg.item.IApplyForAtOnceListener;
import com.melnono.oa.ui.home.work.approvemsg.item.SpaceItemDecoration;
import com.melnono.oa.ui.home.work.approvemsg.newapprovallist.NewApprovalConditionEnum;
import com.melnono.oa.ui.home.work.vacation.VacationEnum;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.ConditionalFilteringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class NewApprovalContentFragment extends BaseFragment<NewApprovalContentContract.View, NewApprovalContentPresenter> implements NewApprovalContentContract.View {
    private NewApprovalContentViewHolder newApprovalContentViewHolder;
    private NewApprovalContentPresenter newApprovalContentPresenter;
    private ApprovalMsgFragmentRecycleViewAdapter approvalMsgFragmentRecycleViewAdapter;
    /**
     * Stays -1 unless the condition's handle status maps it to 3, 0 or 4; it is passed to the
     * adapter together with pageKey.
     */
    private int type = -1;
    /**
     * Starts from the "key_page" argument and is overwritten by the handle-status mapping;
     * event-bus messages carrying another page key are ignored.
     */
    private String pageKey = null;
    /**
     * When true, the search bar is hidden and loaded items are narrowed by valuekeyString.
     */
    private boolean isFromRedAndWhite = false;
    /**
     * Sent with every loadData call; a "NEW_APPLOVAL_CONDITION_FOR_EHR_ACTION" event replaces it.
     */
    private NewApprovalConditionEnum newApprovalConditionEnum;

    /**
     * Falls back to a default NewApprovalConditionEnum, so initControl and the first load never
     * get a null condition from missing arguments.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (getArguments() != null) {
            newApprovalConditionEnum = (NewApprovalConditionEnum) getArguments().getSerializable("condition");
            pageKey = getArguments().getString("key_page");
        }
        if (newApprovalConditionEnum == null) {
            newApprovalConditionEnum = new NewApprovalConditionEnum();
        }
        initControl();
        return view;
    }

    /**
     * "1" keeps only marriage-leave items and "2" only bereavement-leave items; this is checked
     * only when isFromRedAndWhite is set.
     */
    private String valuekeyString;

    /**
     * initControl reads this flag once, for the search bar and the adapter, so it must be set
     * before onCreateView. loadDataSuccess reads it again on every load.
     */
    public void setFromRedAndWhite(boolean isFromRedAndWhite) {
        this.isFromRedAndWhite = isFromRedAndWhite;
    }

    public void setValuekeyString(String valuekeyString) {
        this.valuekeyString = valuekeyString;
    }

    /**
     * Dereferences the view holder and presenter, which are assigned only in initViewBean and
     * initPresenter.
     */
    private void initControl() {
        if (isFromRedAndWhite) {
            newApprovalContentViewHolder.researchLl.setVisibility(View.GONE);
        }
        showLoadingDialog();
        // true is used for the first load and refreshes; onLoadMore passes false to fetch the next
        // page.
        newApprovalContentPresenter.loadData(newApprovalConditionEnum, true);
        newApprovalContentViewHolder.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (newApprovalContentViewHolder.smartRefreshLayout != null) {
                    // Load-more is switched back on at every pull-to-refresh.
                    newApprovalContentViewHolder.smartRefreshLayout.setEnableLoadMore(true);
                }
                // The 100000 ms delay keeps the refresh indicator showing; loadDataSuccess or
                // loadDataFailure then ends it with finishRefresh() and no delay.
                refreshlayout.finishRefresh(100000);
                showLoadingDialog();
                newApprovalContentPresenter.loadData(newApprovalConditionEnum, true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Same long delay as refresh; the presenter callback closes the footer.
                refreshlayout.finishLoadMore(100000);
                showLoadingDialog();
                newApprovalContentPresenter.loadData(newApprovalConditionEnum, false);
            }
        });
        // Retry button on the network-error view reloads from the first page.
        newApprovalContentViewHolder.reuploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                newApprovalContentPresenter.loadData(newApprovalConditionEnum, true);
            }
        });
        // WAITHANDLE maps to 3 and "approveByMeFragment", STARTFROMME to 0 and
        // "startByMeFragment", CCTOME to 4 and "notifyToMeFragment". Any other status keeps the
        // argument pageKey and type -1.
        if (newApprovalConditionEnum.getEhrHandleStatusEnum() != null && newApprovalConditionEnum.getEhrHandleStatusEnum() == HandleStatusEnum.WAITHANDLE) {
            type = 3;
            pageKey = "approveByMeFragment";
        } else if (newApprovalConditionEnum.getEhrHandleStatusEnum() != null && newApprovalConditionEnum.getEhrHandleStatusEnum() == HandleStatusEnum.STARTFROMME) {
            type = 0;
            pageKey = "startByMeFragment";
        } else if (newApprovalConditionEnum.getEhrHandleStatusEnum() != null && newApprovalConditionEnum.getEhrHandleStatusEnum() == HandleStatusEnum.CCTOME) {
            type = 4;
            pageKey = "notifyToMeFragment";
        }
        // Starts with an empty list; rows arrive later through setData in loadDataSuccess.
        approvalMsgFragmentRecycleViewAdapter = new ApprovalMsgFragmentRecycleViewAdapter(mContext, new ArrayList<ApplyListCellEntity>(), pageKey, type, "", newApprovalConditionEnum);
        approvalMsgFragmentRecycleViewAdapter.setFromRedAndWhite(isFromRedAndWhite);
        newApprovalContentViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager
                (mContext));
        newApprovalContentViewHolder.recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 0));
        newApprovalContentViewHolder.recyclerView.setAdapter(approvalMsgFragmentRecycleViewAdapter);
        //--用户搜索按钮点击跳转到搜索页
        newApprovalContentViewHolder.researchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ContactResearchActivity.class);
                intent.putExtra("parentpage", "OrganizationStructure");
                intent.putExtra("realOraginPage", "ApproveMsgFragment");
                // The current pageKey travels to the search page as "value".
                intent.putExtra("value", pageKey);
                intent.putExtra("title", "人事流程审批");
                mContext.startActivity(intent);
            }
        });

        newApprovalContentViewHolder.researchTipTv.setText("请输入员工姓名/工号/邮箱前缀");
    }


    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        // Dispatches on the event's type string; each branch reloads, reconfigures or opens a
        // page.
        if (eventBusEntity.getTypeStr().equals("REFRASH_DATA_FOR_APPLY_OPERATE")) {
            newApprovalContentPresenter.loadData(newApprovalConditionEnum, true);
        } else if ("NEW_APPLOVAL_CONDITION_FOR_EHR_ACTION".equals(eventBusEntity.getTypeStr())) {
            // Repeats the status-to-pageKey mapping for the new condition. If the new status
            // matches none of the three, the previous pageKey and type stay in place.
            newApprovalConditionEnum = (NewApprovalConditionEnum) eventBusEntity.getObject();
            if (newApprovalConditionEnum.getEhrHandleStatusEnum() != null && newApprovalConditionEnum.getEhrHandleStatusEnum() == HandleStatusEnum.WAITHANDLE) {
                type = 3;
                pageKey = "approveByMeFragment";
            } else if (newApprovalConditionEnum.getEhrHandleStatusEnum() != null && newApprovalConditionEnum.getEhrHandleStatusEnum() == HandleStatusEnum.STARTFROMME) {
                type = 0;
                pageKey = "startByMeFragment";
            } else if (newApprovalConditionEnum.getEhrHandleStatusEnum() != null && newApprovalConditionEnum.getEhrHandleStatusEnum() == HandleStatusEnum.CCTOME) {
                type = 4;
                pageKey = "notifyToMeFragment";
            }
            // Keeps the adapter's page key and type in step with this fragment before the fresh
            // load.
            approvalMsgFragmentRecycleViewAdapter.setConfig(pageKey, type);
            showLoadingDialog();
            newApprovalContentPresenter.loadData(newApprovalConditionEnum, true);
        } else if (eventBusEntity.getTypeStr().equals("APPROVAL_LIST_OPERATE_LOGIC")) {
            ApprovalOperateEventbus approvalOperateEventbus = (ApprovalOperateEventbus) eventBusEntity.getObject();
            if (approvalOperateEventbus == null) {
                return;
            }
            // Only the list whose pageKey matches runs the action, so several instances listening
            // on the bus don't all submit it.
            if (approvalOperateEventbus.fragmentType != null
                    && approvalOperateEventbus.fragmentType.equals(pageKey)) {//通过不同type来加以区别
                showLoadingDialog();
                newApprovalContentPresenter.applySuggess(approvalOperateEventbus.id, approvalOperateEventbus.status, approvalOperateEventbus.msg, new IApplyForAtOnceListener() {
                    @Override
                    public void success() {
                        //需要刷新搜索结果
                        if (pageKey != null && pageKey.equals("approval_search_result")) {
                            newApprovalContentPresenter.loadData(newApprovalConditionEnum, true);
                        }
                    }

                    @Override
                    public void failure() {
                    }
                });
            }
        } else if (eventBusEntity.getTypeStr().equals("REFRASH_DATA_FOR_APPLY_REEDIT_OPERATE")) {
            newApprovalContentPresenter.loadData(newApprovalConditionEnum, true);
        } else if ("REFRESH_RED_CIRCLEVIEW".equals(eventBusEntity.getTypeStr())) {
            // Forwards the event's long value to the adapter to update red-dot markers.
            approvalMsgFragmentRecycleViewAdapter.redPointSetting(eventBusEntity.getSignLong());
        } else if (eventBusEntity.getTypeStr().equals("APPROVAL_LIST_ITEM_CLICK")) {//item的点击事件处理
            JumpEventBusEntity jumpBean = (JumpEventBusEntity) eventBusEntity.getObject();
            if (jumpBean == null) {
                return;
            }
            // A null page key on either side drops the click, as does a mismatch.
            if (pageKey == null || jumpBean.pageKey == null) {
                return;
            } else {
                if (!jumpBean.pageKey.equals(pageKey)) {
                    return;
                }
            }
            Intent intentDetail = new Intent(mContext, ApprovalDetailActivity.class);
            intentDetail.putExtra("id", jumpBean.id);
            intentDetail.putExtra("applyReqType", jumpBean.whichTab);
            intentDetail.putExtra("applyType", jumpBean.applyType);
            intentDetail.putExtra("pagekey", pageKey);
            // The presenter's current page number goes to the detail page along with the item id
            // and tab.
            intentDetail.putExtra("pageNo", newApprovalContentPresenter.getCurrentPageNo());
            // Turns the EHR condition into the ApprovalConditionEntity the detail page expects. If
            // no EHR condition exists for the current handle status, the entity is sent with its
            // defaults.
            ApprovalConditionEntity approvalConditionEntity = new ApprovalConditionEntity();
            if (newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()) != null) {//防止NPE异常
                if (newApprovalConditionEnum.getEhrHandleStatusEnum() != null) {
                    approvalConditionEntity.setHandleStatusEnum(newApprovalConditionEnum.getEhrHandleStatusEnum());
                }
                //如果等待我审批那边进行下转换
                if (newApprovalConditionEnum.getEhrHandleStatusEnum() != null && newApprovalConditionEnum.getEhrHandleStatusEnum() == HandleStatusEnum.WAITHANDLE) {
                    // For waiting-for-me lists, ALL is the default, replaced by the condition's
                    // need-me-approval status when one is present.
                    approvalConditionEntity.setHandleStatusEnum(HandleStatusEnum.ALL);
                    if (newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getHandleStatusEnumForNeedMeApploval() != null) {//防止NPE异常
                        approvalConditionEntity.setHandleStatusEnum(newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getHandleStatusEnumForNeedMeApploval());
                    }
                }
                approvalConditionEntity.setFlowStatusEnum(newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getFlowStatusEnum());
                // 代码小于9按人员状态处理，否则按考勤处理
                if (newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() != null && newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum().getCode() < 9) {
                    // Example: code 5 gives PositionnelStatusEnum.getDataByCode(5) with MANAGER;
                    // code 12 goes to the next branch, giving ATTENDANCE and
                    // AttendanceStatusEnum.getDataByCode(12).
                    approvalConditionEntity.setPositionnelStatusEnum(PositionnelStatusEnum.getDataByCode(newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum().getCode()));
                    approvalConditionEntity.setApprovalTypeEnum(ApprovalTypeEnum.MANAGER);
                } else if (newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() != null) {
                    approvalConditionEntity.setApprovalTypeEnum(ApprovalTypeEnum.ATTENDANCE);
                    approvalConditionEntity.setAttendanceStatusEnum(AttendanceStatusEnum.getDataByCode(newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum().getCode()));
                }
            }
            intentDetail.putExtra("approvalConditionEntity", approvalConditionEntity);
            // Passes along whatever detail entity the adapter currently holds.
            intentDetail.putExtra("approvalDetailEntity", approvalMsgFragmentRecycleViewAdapter.getApprovalDetailEntity());
            mContext.startActivity(intentDetail);
        } else if (eventBusEntity.getTypeStr().equals("APPLY_SEARCH_FUNCTION_REFRASH")) {
            newApprovalContentPresenter.loadData(newApprovalConditionEnum, true);
        }
    }

    @Override
    protected NewApprovalContentPresenter initPresenter() {
        // Built on the host activity and kept in a field so handlers and callbacks can reuse it.
        newApprovalContentPresenter = new NewApprovalContentPresenter(getActivity());
        return newApprovalContentPresenter;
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
    public void loadDataSuccess(List<ApplyListCellEntity> datas, boolean isFirst) {
        // Ends both the refresh and the load-more indicators whichever one started the request;
        // any exception is printed and ignored.
        try {
            newApprovalContentViewHolder.smartRefreshLayout.finishLoadMore();
            newApprovalContentViewHolder.smartRefreshLayout.finishRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
        newApprovalContentViewHolder.netErrorRl.setVisibility(View.GONE);
        dismissLoadingDialog();
        if (datas != null && datas.size() > 0) {
            // An explicit iterator is used so items can be removed while walking the list.
            Iterator<ApplyListCellEntity> iterator = datas.iterator();
            while (iterator.hasNext()) {
                ApplyListCellEntity applyListCellEntity = iterator.next();
                if (isFromRedAndWhite) {
                    try {
                        JSONObject jsonObject = new JSONObject(applyListCellEntity.content);
                        // A missing "typeEnum" object, a non-numeric value, or a null
                        // valuekeyString throws here. The catch below swallows it and the item
                        // falls through to the view-type check.
                        String typeStr = jsonObject.optJSONObject("typeEnum").optString("value");
                        int status = applyListCellEntity.statusEnum.value;
                        int type = Integer.parseInt(typeStr);
                        int switchTag = -1;
                        switch (valuekeyString) {
                            case "1":
                                switchTag = 0;
                                break;
                            case "2":
                                switchTag = 1;
                                break;
                        }
                        // switchTag stays -1 for any valuekeyString other than "1" or "2", so no
                        // vacation filtering happens.
                        switch (switchTag) {
                            case 0:
                                // Keeps only marriage leave with status 4. continue skips the
                                // view-type check, because calling remove a second time on the
                                // same element would throw IllegalStateException.
                                if (!(VacationEnum.MARRIAGE_LEAVES.getVacationCode() == type && status == 4)) {
                                    iterator.remove();
                                    continue;
                                }
                                break;
                            case 1:
                                // Same rule for bereavement leave with status 4.
                                if (!(VacationEnum.BEREAVEMENT_LEAVES.getVacationCode() == type && status == 4)) {
                                    iterator.remove();
                                    continue;
                                }
                                break;
                        }
                    } catch (Exception exception) {

                    }
                }
                // Every surviving item must also have an approve-type id accepted by
                // newApprovalListViewType.
                if (!ConditionalFilteringUtils.newApprovalListViewType((int) applyListCellEntity.approveType.id)) {
                    iterator.remove();
                }

            }
        }
        if (datas != null) {
            // The filtered list is handed over even when filtering left it empty.
            approvalMsgFragmentRecycleViewAdapter.setData(datas);
        }
        // Checked after filtering. Example: ten loaded items that are all removed leave an empty
        // list, so the empty view shows and the list is hidden.
        if (datas == null || datas.size() == 0) {
            newApprovalContentViewHolder.emptyRl.setVisibility(View.VISIBLE);
            newApprovalContentViewHolder.recyclerView.setVisibility(View.GONE);
        } else {
            newApprovalContentViewHolder.emptyRl.setVisibility(View.GONE);
            newApprovalContentViewHolder.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadDataFailure(String errorStr) {
        try {
            newApprovalContentViewHolder.smartRefreshLayout.finishLoadMore();
            newApprovalContentViewHolder.smartRefreshLayout.finishRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissLoadingDialog();
        // Only this exact network message shows the network-error view with a toast. Any other
        // non-empty message shows the empty view and an alert dialog.
        if (errorStr != null && errorStr.equals("网络未连接，请连接后重试")) {
            newApprovalContentViewHolder.netErrorRl.setVisibility(View.VISIBLE);
            newApprovalContentViewHolder.emptyRl.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorStr)) {
                ToastAlert.showShort(errorStr);
            }
        } else {
            newApprovalContentViewHolder.netErrorRl.setVisibility(View.GONE);
            newApprovalContentViewHolder.emptyRl.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(errorStr)) {
                AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(), errorStr);
            }
        }

        // The list is hidden for every failure, whichever view was chosen above.
        newApprovalContentViewHolder.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void applySuccess(long id, int status) {
        dismissLoadingDialog();
        // Shows the tip for the returned status before the list is updated.
        getTipMsg(status);
        // On these pages the changed item is refreshed by posting "APPLY_SEARCH_FUNCTION_REFRASH",
        // which handleEventBus answers with a full reload.
        if (pageKey.equals("approveByMeFragment") || pageKey.equals("approval_search_result")) {//只有审批中和搜索结果页面需要刷新页面列表
            ApprovalEventBusEntity approvalEventBusEntity = new ApprovalEventBusEntity(id, status);
            approvalEventBusEntity.setApprovalStatus(1);
            EventBus.getDefault().post(new EventBusEntity("APPLY_SEARCH_FUNCTION_REFRASH", null));
        } else {
            // Other pages update the row in place instead. The action status is mapped to the list
            // status: 0 becomes 4, 1 becomes 5, 2 becomes 3, and any other value passes unchanged.
            if (status == 0) {
                status = 4;
            } else if (status == 1) {
                status = 5;
            } else if (status == 2) {
                status = 3;
            }
            ApprovalEventBusEntity approvalEventBusEntity = new ApprovalEventBusEntity(id, status);
            approvalMsgFragmentRecycleViewAdapter.changeItemStatus(approvalEventBusEntity);
        }
    }

    @Override
    public void applyFailure(String errorStr) {
        dismissLoadingDialog();
        try {
            // Any exception from the activity cast or the dialog is swallowed, so a failure
            // message can be lost without a trace.
            AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(), errorStr);
        } catch (Exception e) {

        }
    }


}
