/*
 * Shows a pageable list of approval requests that the user can filter by handle status, flow
 * status and approval type, and reloads it whenever a filter changes. Fragment arguments choose
 * the mode: the page key sets which filter tabs are visible, the starting handle status and the
 * adapter's type code, while the search-result mode hides the filters and loads one person's list
 * at once. Every query goes through one shared ApprovalConditionEntity, which the click handlers
 * change and pass to the presenter. The presenter answers through the view callbacks, which update
 * the adapter, the empty and error panels and the refresh header.
 */
package com.melnono.oa.ui.home.work.approvemsg.item;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.ApplyListCellEntity;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalConditionEntity;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalEventBusEntity;
import com.melnono.oa.ui.home.work.approvemsg.JumpEventBusEntity;
import com.melnono.oa.ui.home.work.approvemsg.approvalactivity.ApprovalDetailActivity;
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.ApprovalTypeEnum;
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.AttendanceStatusEnum;
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.FlowStatusEnum;
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.HandleStatusEnum;
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.PositionnelStatusEnum;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves both as the view the presenter reports back to and as the single click listener for every
 * filter tab and option, so onClick tells sources apart by view id. The presenter and the view
 * holder must exist before initControl runs, because it uses both right away.
 */
public class ApproveMsgFragment extends BaseFragment<IApproveMsgFragmentContract.IApproveMsgFragmentView, ApproveMsgFragmentPresenter> implements IApproveMsgFragmentContract.IApproveMsgFragmentView, View.OnClickListener {


    /**
     * View holder that gives access to every widget in fragment_approvemsg. It is created in
     * initViewBean and read by nearly every method here.
     */
    private ApproveMsgFragmentViewHolder approveMsgFragmentViewHolder;
    /**
     * Typed reference to the presenter that initPresenter also returns to the base class. It is
     * kept here so that list refreshes, paging and approval actions can call presenter methods
     * directly.
     */
    private ApproveMsgFragmentPresenter approveMsgFragmentPresenter;
    /**
     * Page key read from the "key_page" argument. It selects the filter layout and handle status
     * in initControl, and it filters EventBus messages that carry a page key, so that only the
     * matching fragment reacts.
     */
    private String pageKey = "";
    /**
     * Read from the "page" argument. When it equals "proxyFragment", the start-by-me page queries
     * with HandleStatusEnum.PROXY, and the adapter and the detail intent are flagged as proxy.
     */
    private String mPage  = "";
    /**
     * Refresh header that SmartRefreshLayout passes to onRefresh. It stays null until the first
     * pull-down, so the finish calls in the result callbacks check it first.
     */
    private RefreshLayout refreshLayout;
    /**
     * Footer layout captured on the first load-more. Like refreshLayout, it is null until that
     * gesture happens, which is why it is checked before finishLoadMore.
     */
    private RefreshLayout loadmoreRefresh;
    /**
     * The one filter object that every refresh and load-more sends to the presenter. Click
     * handlers change its enums in place, so the next query always reflects the latest selection.
     * It is also passed to the detail screen.
     */
    private ApprovalConditionEntity approvalConditionEntity;
    private ApprovalMsgFragmentRecycleViewAdapter approvalMsgFragmentRecycleViewAdapter;
    /**
     * Code passed to the adapter constructor. initControl sets it to 0 for startByMeFragment, 3
     * for approveByMeFragment and 4 for notifyToMeFragment, and it stays 0 for any other key.
     */
    private int type = 0;
    /**
     * Becomes true after the first automatic load. It keeps setUserVisibleHint and initControl
     * from both starting the initial query.
     */
    private boolean isHadRefresh = false;
    /**
     * Last visibility the pager reported. initControl checks it because setUserVisibleHint can
     * arrive before the view exists, when no query can be sent yet.
     */
    private boolean isVisibleToUser = false;
    /**
     * Read from the "value" argument. In search-result mode it names the list being searched
     * (proxy, start-by-me, approve-by-me or notify-to-me), and "proxyFragment" also turns on the
     * proxy flag.
     */
    private String value = null;
    /**
     * Animations played on the filter panel's animated layout as a dropdown opens or closes. Both
     * are loaded once in initControl and reused on every tab tap.
     */
    private Animation discoverAnimation;
    private Animation disappearAnimation;
    /**
     * Text and check icon of the handle-status option that is selected now. Each new selection
     * first resets these views, then points them at the newly chosen row, so only one row is ever
     * highlighted.
     */
    private TextView handleStatusTv;
    private ImageView handleMarkIcon;

    /**
     * Text and check icon of the selected flow-status option, updated in the same
     * reset-then-replace way as the handle-status pair.
     */
    private TextView approvalStatusTv;
    private ImageView approvalStatusMarkIcon;

    /**
     * Text of the selected top-level approval type. The selected type gets a white background and
     * the accent colour, while unselected ones fall back to #F6F7FB and the dark text colour.
     */
    private TextView approvalTypeTv;


    /**
     * Text and icon of the selected sub-type. Attendance and personnel sub-types share this pair,
     * so choosing in one list clears the marker shown in the other. Both start null, which is why
     * every use checks for null.
     */
    private TextView preApprovalTypeTv;
    private ImageView attendanceTypeIv;
    /**
     * User id from the search-result personInfo argument. It is sent as the "userId" extra only
     * when pageKey is approval_search_result.
     */
    private Long userId;

    /**
     * Read from the "isFromForward" argument and passed on to both the presenter and the adapter
     * in initControl.
     */
    private boolean isFromForward = false;

    @Override
    protected int initLayout() {
        return R.layout.fragment_approvemsg;
    }


    /**
     * Dispatches app-wide EventBus messages by their type string. The refresh-type messages rerun
     * the current query. Operate and item-click messages first compare the page key they carry
     * with this fragment's key, so that of several instances of this fragment, only the one that
     * owns the list acts.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {

        // A refresh after an operation reloads from the first page using the filters already
        // chosen.
        if (eventBusEntity.getTypeStr().equals("REFRASH_DATA_FOR_APPLY_OPERATE")) {
            approveMsgFragmentPresenter.refrashApplyDataList(approvalConditionEntity);

        } else if (eventBusEntity.getTypeStr().equals("APPROVAL_LIST_OPERATE_LOGIC")) {
            // Any payload that is not an ApprovalOperateEventbus fails with a ClassCastException
            // here. A null payload simply ends handling.
            ApprovalOperateEventbus operateEventbus = (ApprovalOperateEventbus) eventBusEntity.getObject();
            if (operateEventbus == null) {
                return;
            }
            // Several list fragments can be alive at once, so only the fragment whose pageKey
            // equals the one in the message runs the approval action. The others ignore it.
            if (operateEventbus.fragmentType != null && operateEventbus.fragmentType.equals(pageKey)) {
                showLoadingDialog();
                // Sends the approve or reject action for this item id, with its status and
                // message. The loading dialog shown just before is dismissed in applySuccess or
                // applyFailure.
                approveMsgFragmentPresenter.applySuggess(operateEventbus.id, operateEventbus.status, operateEventbus.msg, new IApplyForAtOnceListener() {
                    @Override
                    public void success() {

                        // Only the search-result page reloads from this callback. Other pages rely
                        // on applySuccess, which either updates the item in place or posts a
                        // refresh event.
                        if (pageKey != null && pageKey.equals("approval_search_result")) {
                            approveMsgFragmentPresenter.refrashApplyDataList(approvalConditionEntity);
                        }


                    }

                    @Override
                    public void failure() {

                    }
                });
            }


        } else if (eventBusEntity.getTypeStr().equals("REFRASH_DATA_FOR_APPLY_REEDIT_OPERATE")) {

            approveMsgFragmentPresenter.refrashApplyDataList(approvalConditionEntity);

        } else if ("REFRESH_RED_CIRCLEVIEW".equals(eventBusEntity.getTypeStr())) {


            // Passes the id carried by the event to the adapter, which updates the red-dot marker.
            // The string constant is written first here, so a null type string reaches the next
            // comparison instead of failing at this one.
            approvalMsgFragmentRecycleViewAdapter.redPointSetting(eventBusEntity.getSignLong());
        } else if (eventBusEntity.getTypeStr().equals("APPROVAL_LIST_ITEM_CLICK")) {
            // Item-click payload. It holds the clicked item's id, its tab, its apply type and the
            // page key of the list it came from.
            JumpEventBusEntity jumpEventBusEntity = (JumpEventBusEntity) eventBusEntity.getObject();
            if (jumpEventBusEntity == null || pageKey == null) {
                return;
            }

            // Opens the detail screen only when the click came from this fragment's own list,
            // matched by page key.
            if (jumpEventBusEntity.pageKey != null && jumpEventBusEntity.pageKey.equals(pageKey)) {
                Intent approvalIntent = new Intent(mContext, ApprovalDetailActivity.class);

                // The proxy flag is set if either the page argument or the search value says
                // "proxyFragment", so the detail screen behaves the same for the proxy tab and for
                // a proxy search.
                if("proxyFragment".equals(mPage) ||"proxyFragment".equals(value)  ){
                    approvalIntent.putExtra("isProxy", "proxyFragment");
                }


                approvalIntent.putExtra("id", jumpEventBusEntity.id);
                approvalIntent.putExtra("applyReqType", jumpEventBusEntity.whichTab);
                approvalIntent.putExtra("applyType", jumpEventBusEntity.applyType);
                approvalIntent.putExtra("pagekey", pageKey);
                // Passes the presenter's current page number together with the filter entity and
                // the adapter's detail entity. The detail screen therefore gets the same query and
                // the same list position.
                approvalIntent.putExtra("pageNo", approveMsgFragmentPresenter.getCurrentPageNo());

                approvalIntent.putExtra("approvalConditionEntity", approvalConditionEntity);
                approvalIntent.putExtra("approvalDetailEntity", approvalMsgFragmentRecycleViewAdapter.getApprovalDetailEntity());
                if (pageKey != null && pageKey.equals("approval_search_result")) {
                    // The searched person's id is only meaningful in search-result mode, so other
                    // pages leave this extra out.
                    approvalIntent.putExtra("userId", userId);
                }
                mContext.startActivity(approvalIntent);
            }
        } else if (eventBusEntity.getTypeStr().equals("APPLY_SEARCH_FUNCTION_REFRASH")) {

            // This event is also posted by applySuccess on the approve-by-me and search pages, so
            // those lists reload after an approval action.
            approveMsgFragmentPresenter.refrashApplyDataList(approvalConditionEntity);

        } else if (eventBusEntity.getTypeStr().equals("REFRASH_DATA_FOR_ADD_OPINIONS")) {
            // The null checks cover events that arrive before initControl has created the
            // presenter's filter entity. Without them, the refresh would be given a null filter.
            if (approveMsgFragmentPresenter != null && approvalConditionEntity != null) {
                showLoadingDialog();
                approveMsgFragmentPresenter.refrashApplyDataList(approvalConditionEntity);

            }
        }

    }

    @Override
    protected ApproveMsgFragmentPresenter initPresenter() {
        // Created with the host activity. It is kept in a field so the rest of the fragment can
        // call presenter-specific methods without casting.
        approveMsgFragmentPresenter = new ApproveMsgFragmentPresenter(getActivity());

        return approveMsgFragmentPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        // Keeps the holder in a field, because initControl and the callbacks read its views
        // directly.
        approveMsgFragmentViewHolder = new ApproveMsgFragmentViewHolder(view);
        return approveMsgFragmentViewHolder;
    }


    /**
     * Reads the fragment arguments before initControl runs. initControl's branching depends on
     * pageKey, mPage, value and isFromForward, so the arguments must be read first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Without arguments, pageKey stays "" and no page-specific branch matches. The tabs then
        // keep their layout defaults and the handle status is left unset.
        if (getArguments() != null) {
            pageKey = getArguments().getString("key_page");
            mPage = getArguments().getString("page");
            value = getArguments().getString("value");

            isFromForward = getArguments().getBoolean("isFromForward");
        }
        // Must run after super.onCreateView, because it uses the presenter and view holder that
        // initPresenter and initViewBean set up.
        initControl();

        return view;
    }


    /**
     * Starts the first load when the pager makes this page visible, but only once per fragment and
     * only after initControl has created the filter entity. A visibility call that arrives earlier
     * just records the flag, so that initControl can load instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: the pager calls this with true before onCreateView, so approvalConditionEntity
        // is still null and nothing loads. Later, initControl sees isVisibleToUser set and
        // isHadRefresh false, and loads once.
        if (isVisibleToUser && !isHadRefresh && approveMsgFragmentPresenter != null && approvalConditionEntity != null) {
            showLoadingDialog();
            approveMsgFragmentPresenter.refrashApplyDataList(approvalConditionEntity);
            isHadRefresh = true;

        }

        // Stored after the check so that initControl can tell whether the page was already
        // visible.
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Sets up the fragment: it picks the filter layout and starting handle status from pageKey,
     * builds the adapter, wires every filter view to onClick, marks the "all" options as selected,
     * attaches the refresh and load-more listeners, and starts the first load when conditions
     * allow.
     */
    private void initControl() {
        // Passed before any query is sent, so the first request already carries the forward flag.
        approveMsgFragmentPresenter.setFromForward(isFromForward);

        discoverAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.approval_condition_anim_toall);
        disappearAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.approval_condition_anim_none);

        // A fresh filter object per view creation. Any filter chosen before the view was recreated
        // is lost, and the UI returns to the "all" selections set below.
        approvalConditionEntity = new ApprovalConditionEntity();
        // Start-by-me shows the flow-status and type tabs but hides the handle-status tab and its
        // separator, since the handle status is fixed by the page.
        if (pageKey != null && pageKey.equals("startByMeFragment")) {
            approveMsgFragmentViewHolder.approvalStatusTabLl.setVisibility(View.VISIBLE);
            approveMsgFragmentViewHolder.approvalTypeTabLl.setVisibility(View.VISIBLE);
            approveMsgFragmentViewHolder.disposeStatusTabLl.setVisibility(View.GONE);

            approveMsgFragmentViewHolder.seperate_line_1.setVisibility(View.GONE);
            approveMsgFragmentViewHolder.seperate_line_2.setVisibility(View.VISIBLE);

            type = 0;
            if("proxyFragment".equals(mPage))
            {

                // The proxy variant of the start-by-me list queries by PROXY instead of
                // STARTFROMME. The rest of the layout is the same.
                approvalConditionEntity.setHandleStatusEnum(HandleStatusEnum.PROXY);
            }else {

                approvalConditionEntity.setHandleStatusEnum(HandleStatusEnum.STARTFROMME);
            }


        } else if (pageKey != null && pageKey.equals("approveByMeFragment")) {
            approveMsgFragmentViewHolder.approvalStatusTabLl.setVisibility(View.VISIBLE);
            approveMsgFragmentViewHolder.approvalTypeTabLl.setVisibility(View.VISIBLE);
            approveMsgFragmentViewHolder.disposeStatusTabLl.setVisibility(View.VISIBLE);
            approveMsgFragmentViewHolder.seperate_line_1.setVisibility(View.VISIBLE);
            approveMsgFragmentViewHolder.seperate_line_2.setVisibility(View.VISIBLE);

            // Approve-by-me is the only mode that shows all three tabs. Its handle status starts
            // at ALL and can later be narrowed from the handle-status tab.
            type = 3;

            approvalConditionEntity.setHandleStatusEnum(HandleStatusEnum.ALL);


        } else if (pageKey != null && pageKey.equals("notifyToMeFragment")) {
            approveMsgFragmentViewHolder.approvalStatusTabLl.setVisibility(View.GONE);
            approveMsgFragmentViewHolder.approvalTypeTabLl.setVisibility(View.VISIBLE);
            approveMsgFragmentViewHolder.disposeStatusTabLl.setVisibility(View.GONE);

            approveMsgFragmentViewHolder.seperate_line_1.setVisibility(View.GONE);
            approveMsgFragmentViewHolder.seperate_line_2.setVisibility(View.GONE);

            // Notify-to-me shows only the type tab, so the user can filter by approval type but
            // not by status.
            type = 4;
            approvalConditionEntity.setHandleStatusEnum(HandleStatusEnum.CCTOME);

        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

        String page = "";
        // The adapter gets "proxyFragment" under the same rule as the detail intent: when either
        // mPage or value names the proxy page. Otherwise it gets an empty string.
        if("proxyFragment".equals(mPage) ||"proxyFragment".equals(value) ){
            page = "proxyFragment";
        }

        // The adapter starts with an empty list. refrashSuccess fills it and loadDataSuccess
        // appends to it.
        approvalMsgFragmentRecycleViewAdapter = new ApprovalMsgFragmentRecycleViewAdapter(mContext, new ArrayList<>(), pageKey,type,page);

        approvalMsgFragmentRecycleViewAdapter.setFromForward(isFromForward);

        // Lets the adapter ask for a full reload. The same null guard as in the EventBus handlers
        // prevents a query before setup is finished.
        approvalMsgFragmentRecycleViewAdapter.setAdapterCallBack(new ApprovalMsgFragmentRecycleViewAdapter.AdapterCallBack(){
            @Override
            public void doRefresh() {
                if (approveMsgFragmentPresenter != null && approvalConditionEntity != null) {
                    showLoadingDialog();
                    approveMsgFragmentPresenter.refrashApplyDataList(approvalConditionEntity);
                }
            }
        });


        approveMsgFragmentViewHolder.recyclerView.setLayoutManager(linearLayoutManager);
        approveMsgFragmentViewHolder.recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 0));
        approveMsgFragmentViewHolder.recyclerView.setAdapter(approvalMsgFragmentRecycleViewAdapter);
        // Every tab, option and panel shares this fragment's onClick. A view wired here without a
        // matching case in the switch does nothing when tapped.
        approveMsgFragmentViewHolder.disposeStatusTabLl.setOnClickListener(this);
        approveMsgFragmentViewHolder.approvalStatusTabLl.setOnClickListener(this);
        approveMsgFragmentViewHolder.approvalTypeTabLl.setOnClickListener(this);
        approveMsgFragmentViewHolder.handleStatusAllLl.setOnClickListener(this);
        approveMsgFragmentViewHolder.handleStatusNeedHanldeByMeLl.setOnClickListener(this);
        approveMsgFragmentViewHolder.handleStatusHadHanldeByMeLl.setOnClickListener(this);

        approveMsgFragmentViewHolder.approvalStatusAllRl.setOnClickListener(this);
        approveMsgFragmentViewHolder.approvalStatusWaitRl.setOnClickListener(this);
        approveMsgFragmentViewHolder.approvalStatusPassedRl.setOnClickListener(this);
        approveMsgFragmentViewHolder.approvalStatusRejectRl.setOnClickListener(this);
        approveMsgFragmentViewHolder.approvalStatusRecallRl.setOnClickListener(this);
        approveMsgFragmentViewHolder.approvalStatusBlockRl.setOnClickListener(this);

        approveMsgFragmentViewHolder.approvalTypeAllTv.setOnClickListener(this);
        approveMsgFragmentViewHolder.approvalTypeAttendanceTv.setOnClickListener(this);
        approveMsgFragmentViewHolder.approvalTypeManagerTv.setOnClickListener(this);
        approveMsgFragmentViewHolder.approvalTypeReimbursementTv.setOnClickListener(this);
        approveMsgFragmentViewHolder.bussinessTripRl.setOnClickListener(this);
        approveMsgFragmentViewHolder.leaveRl.setOnClickListener(this);
        approveMsgFragmentViewHolder.vacationRl.setOnClickListener(this);
        approveMsgFragmentViewHolder.workOverTimeRl.setOnClickListener(this);
        approveMsgFragmentViewHolder.clockInRl.setOnClickListener(this);

        approveMsgFragmentViewHolder.positionInfoTv.setOnClickListener(this);
        approveMsgFragmentViewHolder.positionnelEntryRl.setOnClickListener(this);
        approveMsgFragmentViewHolder.positionnelQuitRl.setOnClickListener(this);
        approveMsgFragmentViewHolder.positionnelJoinRl.setOnClickListener(this);
        approveMsgFragmentViewHolder.positionnelStaffMofifyRl.setOnClickListener(this);
        approveMsgFragmentViewHolder.positionnelSalaryMofifyRl.setOnClickListener(this);
        approveMsgFragmentViewHolder.positionnelRecontractRl.setOnClickListener(this);
        approveMsgFragmentViewHolder.positionnelWorkTargetRl.setOnClickListener(this);
        approveMsgFragmentViewHolder.positionnelMonthSalaryCheckRl.setOnClickListener(this);
        // The three dropdown panels are also click targets, so tapping a panel outside its options
        // closes it through the same toggle cases as the tabs.
        approveMsgFragmentViewHolder.handleStatusFragment.setOnClickListener(this);
        approveMsgFragmentViewHolder.approvalStatusFragment.setOnClickListener(this);
        approveMsgFragmentViewHolder.approvalTypeFragment.setOnClickListener(this);


        // Initial state: the "all" option in each group is marked, and the tracking fields below
        // point at those views. The first real selection can then reset them without a null check.
        approveMsgFragmentViewHolder.handleStatusAllIcon.setVisibility(View.VISIBLE);
        approveMsgFragmentViewHolder.approvalTypeAllTv.setBackgroundColor(getResources().getColor(R.color.white));
        approveMsgFragmentViewHolder.approvalStatusAllIcon.setVisibility(View.VISIBLE);

        handleMarkIcon = approveMsgFragmentViewHolder.handleStatusAllIcon;
        approvalStatusMarkIcon = approveMsgFragmentViewHolder.approvalStatusAllIcon;
        approvalTypeTv = approveMsgFragmentViewHolder.approvalTypeAllTv;

        handleStatusTv = approveMsgFragmentViewHolder.handleStatusAllTv;
        // R.color.N_pointColor is the accent for selected text. Deselected option text goes back
        // to #FF373D46 in onClick.
        handleStatusTv.setTextColor(getResources().getColor(R.color.N_pointColor));

        approvalStatusTv = approveMsgFragmentViewHolder.allApprovalStatusTv;
        approvalStatusTv.setTextColor(getResources().getColor(R.color.N_pointColor));

        approvalTypeTv = approveMsgFragmentViewHolder.approvalTypeAllTv;
        approvalTypeTv.setTextColor(getResources().getColor(R.color.N_pointColor));

        // Pull-down reloads from the first page and pull-up fetches the next page. Both use the
        // same shared filter entity.
        approveMsgFragmentViewHolder.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshLayout = refreshlayout;
                // In SmartRefreshLayout the int argument is a delay in milliseconds, so the header
                // closes on its own after 100000 ms at the latest. refrashSuccess and
                // refrashFailure close it at once when the presenter answers.
                refreshLayout.finishRefresh(100000);
                showLoadingDialog();

                approveMsgFragmentPresenter.refrashApplyDataList(approvalConditionEntity);


            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadmoreRefresh = refreshlayout;
                // Same 100000 ms upper bound for the load-more footer, which loadDataSuccess or
                // loadDataFailure closes earlier.
                loadmoreRefresh.finishLoadMore(100000);
                showLoadingDialog();

                // Load-more appends, so loadDataSuccess adds the new page to the adapter's
                // existing list instead of replacing it.
                approveMsgFragmentPresenter.loadApplyDataList(approvalConditionEntity);


            }
        });

        // Retry tap: it reruns the current query with the loading dialog. refrashSuccess then
        // hides the network-error panel again.
        approveMsgFragmentViewHolder.reuploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                approveMsgFragmentPresenter.refrashApplyDataList(approvalConditionEntity);

            }
        });
        // Search-result mode hides the filter bar, queries on behalf of the person passed as
        // "personInfo", and loads at once without waiting for visibility.
        if (pageKey != null && pageKey.equals("approval_search_result")) {

            approveMsgFragmentViewHolder.filterLl.setVisibility(View.GONE);
            if (getArguments() != null) {
                // personInfo must be a FollowDataResponse.FollowDataItem. Its userId is read below
                // without a null check, so this mode needs that argument to be present.
                FollowDataResponse.FollowDataItem personinfo = (FollowDataResponse.FollowDataItem) getArguments().getSerializable("personInfo");

                // ALL is the fallback when value matches none of the four list names. In that case
                // setOperatedId is not called either.
                approvalConditionEntity.setHandleStatusEnum(HandleStatusEnum.ALL);

                if("proxyFragment".equals(value)){
                    approvalConditionEntity.setHandleStatusEnum(HandleStatusEnum.PROXY);
                    approvalConditionEntity.setOperatedId(true);


                }else if ("startByMeFragment".equals(value)) {
                    approvalConditionEntity.setHandleStatusEnum(HandleStatusEnum.STARTFROMME);
                    approvalConditionEntity.setOperatedId(true);
                    // For start-by-me and notify-to-me results, the adapter is switched to that
                    // list's key and type code (0 and 4), the same codes the matching tabs use
                    // above.
                    approvalMsgFragmentRecycleViewAdapter.setConfig("startByMeFragment", 0);
                } else if ("approveByMeFragment".equals(value)) {
                    approvalConditionEntity.setHandleStatusEnum(HandleStatusEnum.ALL);
                    approvalConditionEntity.setOperatedId(true);
                } else if ("notifyToMeFragment".equals(value)) {
                    approvalConditionEntity.setHandleStatusEnum(HandleStatusEnum.CCTOME);
                    approvalConditionEntity.setOperatedId(true);
                    approvalMsgFragmentRecycleViewAdapter.setConfig("notifyToMeFragment", 4);

                }
                // The person's id is passed to the presenter before the first query, so that even
                // that query is scoped to the searched user.
                approveMsgFragmentPresenter.setPersoninfo(personinfo.userId);
                userId = personinfo.userId;
                showLoadingDialog();
                approveMsgFragmentPresenter.refrashApplyDataList(approvalConditionEntity);
                // Marked as done so that a later setUserVisibleHint(true) does not load the same
                // list a second time.
                isHadRefresh = true;
            }
        } else {
            approveMsgFragmentViewHolder.filterLl.setVisibility(View.VISIBLE);
            // Normal pages load here only if the pager already reported them visible. Otherwise
            // setUserVisibleHint starts the first load later.
            if (isVisibleToUser && !isHadRefresh && approveMsgFragmentPresenter != null && approvalConditionEntity != null) {
                showLoadingDialog();
                approveMsgFragmentPresenter.refrashApplyDataList(approvalConditionEntity);
                isHadRefresh = true;
            }
        }
    }


    /**
     * Handles every filter tap in one switch. The three tab cases toggle their dropdown panel open
     * or closed. Every other case changes one field of the filter entity, moves the selection
     * marker to the tapped option and, except for two cases that only open a sub-list, reloads the
     * list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.approval_type_tab_ll:
            case R.id.select_type_condition_fragment:
                // The view tag holds the open state as the string "true" or "false", so each tab
                // and panel must have a tag set before it is tapped. Both views of a pair are
                // updated together, so either one can close what the other opened.
                if (v.getTag().toString().trim().equals("false")) {
                    approveMsgFragmentViewHolder.approvalTypeFragment.setTag("true");
                    approveMsgFragmentViewHolder.approvalTypeTabLl.setTag("true");
                    approveMsgFragmentViewHolder.disposeStatusTabTv.setTextColor(Color.parseColor("#FF8F9296"));
                    approveMsgFragmentViewHolder.approvalStatusTabTv.setTextColor(Color.parseColor("#FF8F9296"));
                    approveMsgFragmentViewHolder.approvalTypeTabTv.setTextColor(getResources().getColor(R.color.N_pointColor));
                    // Opening a tab shows only its own panel and marks only its own arrow. Any
                    // other dropdown that was open is replaced in the same step, not stacked on
                    // top.
                    approveMsgFragmentViewHolder.animLl.startAnimation(discoverAnimation);
                    approveMsgFragmentViewHolder.functionRl.setVisibility(View.VISIBLE);
                    approveMsgFragmentViewHolder.handleStatusFragment.setVisibility(View.GONE);
                    approveMsgFragmentViewHolder.approvalStatusFragment.setVisibility(View.GONE);
                    approveMsgFragmentViewHolder.approvalTypeFragment.setVisibility(View.VISIBLE);


                    approveMsgFragmentViewHolder.disposeStatusIndicatorIv.setImageResource(R.drawable.fold);
                    approveMsgFragmentViewHolder.approvalStatusIndicatorIv.setImageResource(R.drawable.fold);
                    approveMsgFragmentViewHolder.approvalTypeIndicatorIv.setImageResource(R.drawable.selected_triangle);

                } else {
                    // Closing hides the whole panel and resets every tab colour and arrow,
                    // whichever tab was open.
                    approveMsgFragmentViewHolder.approvalTypeFragment.setTag("false");
                    approveMsgFragmentViewHolder.approvalTypeTabLl.setTag("false");
                    approveMsgFragmentViewHolder.disposeStatusTabTv.setTextColor(Color.parseColor("#FF8F9296"));
                    approveMsgFragmentViewHolder.approvalStatusTabTv.setTextColor(Color.parseColor("#FF8F9296"));
                    approveMsgFragmentViewHolder.approvalTypeTabTv.setTextColor(Color.parseColor("#FF8F9296"));
                    approveMsgFragmentViewHolder.functionRl.setVisibility(View.GONE);
                    approveMsgFragmentViewHolder.animLl.startAnimation(disappearAnimation);

                    approveMsgFragmentViewHolder.disposeStatusIndicatorIv.setImageResource(R.drawable.fold);
                    approveMsgFragmentViewHolder.approvalStatusIndicatorIv.setImageResource(R.drawable.fold);
                    approveMsgFragmentViewHolder.approvalTypeIndicatorIv.setImageResource(R.drawable.fold);
                }

                break;
            case R.id.approval_status_tab_ll:
            case R.id.select_status_condition_fragment:
                // Same toggle logic as the type tab, applied to the flow-status panel.
                if (v.getTag().toString().trim().equals("false")) {
                    approveMsgFragmentViewHolder.approvalStatusFragment.setTag("true");
                    approveMsgFragmentViewHolder.approvalStatusTabLl.setTag("true");

                    approveMsgFragmentViewHolder.disposeStatusTabTv.setTextColor(Color.parseColor("#FF8F9296"));
                    approveMsgFragmentViewHolder.approvalStatusTabTv.setTextColor(getResources().getColor(R.color.N_pointColor));
                    approveMsgFragmentViewHolder.approvalTypeTabTv.setTextColor(Color.parseColor("#FF8F9296"));
                    approveMsgFragmentViewHolder.animLl.startAnimation(discoverAnimation);
                    approveMsgFragmentViewHolder.functionRl.setVisibility(View.VISIBLE);
                    approveMsgFragmentViewHolder.handleStatusFragment.setVisibility(View.GONE);
                    approveMsgFragmentViewHolder.approvalStatusFragment.setVisibility(View.VISIBLE);
                    approveMsgFragmentViewHolder.approvalTypeFragment.setVisibility(View.GONE);

                    approveMsgFragmentViewHolder.disposeStatusIndicatorIv.setImageResource(R.drawable.fold);
                    approveMsgFragmentViewHolder.approvalStatusIndicatorIv.setImageResource(R.drawable.selected_triangle);
                    approveMsgFragmentViewHolder.approvalTypeIndicatorIv.setImageResource(R.drawable.fold);
                } else {
                    approveMsgFragmentViewHolder.approvalStatusFragment.setTag("false");
                    approveMsgFragmentViewHolder.approvalStatusTabLl.setTag("false");
                    approveMsgFragmentViewHolder.disposeStatusTabTv.setTextColor(Color.parseColor("#FF8F9296"));
                    approveMsgFragmentViewHolder.approvalStatusTabTv.setTextColor(Color.parseColor("#FF8F9296"));
                    approveMsgFragmentViewHolder.approvalTypeTabTv.setTextColor(Color.parseColor("#FF8F9296"));
                    approveMsgFragmentViewHolder.animLl.startAnimation(disappearAnimation);
                    approveMsgFragmentViewHolder.functionRl.setVisibility(View.GONE);

                    approveMsgFragmentViewHolder.disposeStatusIndicatorIv.setImageResource(R.drawable.fold);
                    approveMsgFragmentViewHolder.approvalStatusIndicatorIv.setImageResource(R.drawable.fold);
                    approveMsgFragmentViewHolder.approvalTypeIndicatorIv.setImageResource(R.drawable.fold);
                }

                break;
            case R.id.dispose_status_tab_ll:
            case R.id.select_hanlde_condition_fragment:
                // Same toggle logic again, for the handle-status panel, which only approve-by-me
                // shows.
                if (v.getTag().toString().trim().equals("false")) {
                    approveMsgFragmentViewHolder.handleStatusFragment.setTag("true");
                    approveMsgFragmentViewHolder.disposeStatusTabLl.setTag("true");

                    approveMsgFragmentViewHolder.disposeStatusTabTv.setTextColor(getResources().getColor(R.color.N_pointColor));
                    approveMsgFragmentViewHolder.approvalStatusTabTv.setTextColor(Color.parseColor("#FF8F9296"));
                    approveMsgFragmentViewHolder.approvalTypeTabTv.setTextColor(Color.parseColor("#FF8F9296"));
                    approveMsgFragmentViewHolder.functionRl.setVisibility(View.VISIBLE);
                    approveMsgFragmentViewHolder.animLl.startAnimation(discoverAnimation);
                    approveMsgFragmentViewHolder.handleStatusFragment.setVisibility(View.VISIBLE);
                    // Only the opened tab gets the selected_triangle arrow. The other two get the
                    // fold arrow.
                    approveMsgFragmentViewHolder.disposeStatusIndicatorIv.setImageResource(R.drawable.selected_triangle);

                    approveMsgFragmentViewHolder.approvalStatusFragment.setVisibility(View.GONE);
                    approveMsgFragmentViewHolder.approvalStatusIndicatorIv.setImageResource(R.drawable.fold);

                    approveMsgFragmentViewHolder.approvalTypeFragment.setVisibility(View.GONE);
                    approveMsgFragmentViewHolder.approvalTypeIndicatorIv.setImageResource(R.drawable.fold);
                } else {
                    approveMsgFragmentViewHolder.handleStatusFragment.setTag("false");
                    approveMsgFragmentViewHolder.disposeStatusTabLl.setTag("false");
                    approveMsgFragmentViewHolder.disposeStatusTabTv.setTextColor(Color.parseColor("#FF8F9296"));
                    approveMsgFragmentViewHolder.approvalStatusTabTv.setTextColor(Color.parseColor("#FF8F9296"));
                    approveMsgFragmentViewHolder.approvalTypeTabTv.setTextColor(Color.parseColor
                            ("#FF8F9296"));
                    approveMsgFragmentViewHolder.functionRl.setVisibility(View.GONE);
                    approveMsgFragmentViewHolder.animLl.startAnimation(disappearAnimation);

                    approveMsgFragmentViewHolder.disposeStatusIndicatorIv.setImageResource(R.drawable.fold);
                    approveMsgFragmentViewHolder.approvalStatusIndicatorIv.setImageResource(R.drawable.fold);
                    approveMsgFragmentViewHolder.approvalTypeIndicatorIv.setImageResource(R.drawable.fold);
                }

                break;
            case R.id.select_handle_Condition_all:
                // Resets the text of the option chosen before, then moves the marker and colour to
                // the tapped option. The handle-status icons are hidden with INVISIBLE, while the
                // flow-status icons below use GONE.
                handleStatusTv.setTextColor(Color.parseColor("#FF373D46"));
                handleStatusTv = approveMsgFragmentViewHolder.handleStatusAllTv;
                handleStatusTv.setTextColor(getResources().getColor(R.color.N_pointColor));
                handleMarkIcon.setVisibility(View.INVISIBLE);
                handleMarkIcon = approveMsgFragmentViewHolder.handleStatusAllIcon;
                handleMarkIcon.setVisibility(View.VISIBLE);
                // Only the handle status changes. The flow status and type filters already chosen
                // stay in the entity for the next query.
                approvalConditionEntity.setHandleStatusEnum(HandleStatusEnum.ALL);

                // Reloads and collapses the panel. The tab tag is set to "false" afterwards, so
                // the next tap on the tab opens the panel again.
                handleCondition();
                approveMsgFragmentViewHolder.disposeStatusTabLl.setTag("false");
                break;
            case R.id.select_handle_Condition_need_handle_by_me:
                handleStatusTv.setTextColor(Color.parseColor("#FF373D46"));
                handleStatusTv = approveMsgFragmentViewHolder.handleStatusWaitByMeTv;
                handleStatusTv.setTextColor(getResources().getColor(R.color.N_pointColor));
                handleMarkIcon.setVisibility(View.INVISIBLE);
                handleMarkIcon = approveMsgFragmentViewHolder.handleStatusNeedHanldeByMeIcon;
                handleMarkIcon.setVisibility(View.VISIBLE);
                approvalConditionEntity.setHandleStatusEnum(HandleStatusEnum.WAITHANDLE);

                handleCondition();
                approveMsgFragmentViewHolder.disposeStatusTabLl.setTag("false");
                break;
            case R.id.select_handle_Condition_had_handle_by_me:
                handleStatusTv.setTextColor(Color.parseColor("#FF373D46"));
                handleStatusTv = approveMsgFragmentViewHolder.handleStatusHadByMeTv;
                handleStatusTv.setTextColor(getResources().getColor(R.color.N_pointColor));
                handleMarkIcon.setVisibility(View.INVISIBLE);
                handleMarkIcon = approveMsgFragmentViewHolder.handleStatusHadHanldeByMeIcon;
                handleMarkIcon.setVisibility(View.VISIBLE);
                approvalConditionEntity.setHandleStatusEnum(HandleStatusEnum.HADHANDLE);

                handleCondition();
                approveMsgFragmentViewHolder.disposeStatusTabLl.setTag("false");
                break;
            // Each flow-status option follows one pattern: move the check icon, move the accent
            // colour, set one FlowStatusEnum value, reload, and mark the tab closed.
            case R.id.all_approval_status_rl:
                approvalStatusMarkIcon.setVisibility(View.GONE);
                approvalStatusMarkIcon = approveMsgFragmentViewHolder.approvalStatusAllIcon;
                approvalStatusMarkIcon.setVisibility(View.VISIBLE);
                approvalStatusTv.setTextColor(Color.parseColor("#FF373D46"));
                approvalStatusTv = approveMsgFragmentViewHolder.allApprovalStatusTv;
                approvalStatusTv.setTextColor(getResources().getColor(R.color.N_pointColor));
                // ALL removes the flow-status restriction, while handle status and type stay as
                // they are.
                approvalConditionEntity.setFlowStatusEnum(FlowStatusEnum.ALL);

                handleCondition();
                approveMsgFragmentViewHolder.approvalStatusTabLl.setTag("false");
                break;
            case R.id.wait_approval_status_rl:
                approvalStatusMarkIcon.setVisibility(View.GONE);
                approvalStatusMarkIcon = approveMsgFragmentViewHolder.approvalStatusWaitIcon;
                approvalStatusMarkIcon.setVisibility(View.VISIBLE);
                approvalStatusTv.setTextColor(Color.parseColor("#FF373D46"));
                approvalStatusTv = approveMsgFragmentViewHolder.waitApprovalStatusTv;
                approvalStatusTv.setTextColor(getResources().getColor(R.color.N_pointColor));
                // Unlike the "all" option, this sets a specific status, so the next query returns
                // only items in that state.
                approvalConditionEntity.setFlowStatusEnum(FlowStatusEnum.NEEDAPPROVAL);

                handleCondition();

                approveMsgFragmentViewHolder.approvalStatusTabLl.setTag("false");
                break;
            case R.id.passed_approval_status_rl:
                approvalStatusMarkIcon.setVisibility(View.GONE);
                approvalStatusMarkIcon = approveMsgFragmentViewHolder.approvalStatusPassedIcon;
                approvalStatusMarkIcon.setVisibility(View.VISIBLE);
                approvalStatusTv.setTextColor(Color.parseColor("#FF373D46"));
                approvalStatusTv = approveMsgFragmentViewHolder.passedApprovalStatusTv;
                approvalStatusTv.setTextColor(getResources().getColor(R.color.N_pointColor));
                approvalConditionEntity.setFlowStatusEnum(FlowStatusEnum.HADAPPROVAL);

                handleCondition();

                approveMsgFragmentViewHolder.approvalStatusTabLl.setTag("false");
                break;
            case R.id.rejected_approval_status_rl:
                approvalStatusMarkIcon.setVisibility(View.GONE);
                approvalStatusMarkIcon = approveMsgFragmentViewHolder.approvalStatusRejectIcon;
                approvalStatusMarkIcon.setVisibility(View.VISIBLE);
                approvalStatusTv.setTextColor(Color.parseColor("#FF373D46"));
                approvalStatusTv = approveMsgFragmentViewHolder.rejectedApprovalStatusTv;
                approvalStatusTv.setTextColor(getResources().getColor(R.color.N_pointColor));
                approvalConditionEntity.setFlowStatusEnum(FlowStatusEnum.HADREJECT);

                handleCondition();

                approveMsgFragmentViewHolder.approvalStatusTabLl.setTag("false");
                break;
            case R.id.recall_approval_status_rl:
                approvalStatusMarkIcon.setVisibility(View.GONE);
                approvalStatusMarkIcon = approveMsgFragmentViewHolder.approvalStatusRecallIcon;
                approvalStatusMarkIcon.setVisibility(View.VISIBLE);
                approvalStatusTv.setTextColor(Color.parseColor("#FF373D46"));
                approvalStatusTv = approveMsgFragmentViewHolder.recallApprovalStatusTv;
                approvalStatusTv.setTextColor(getResources().getColor(R.color.N_pointColor));
                approvalConditionEntity.setFlowStatusEnum(FlowStatusEnum.HADRECALL);

                handleCondition();

                approveMsgFragmentViewHolder.approvalStatusTabLl.setTag("false");
                break;
            case R.id.block_approval_status_rl:
                approvalStatusMarkIcon.setVisibility(View.GONE);
                approvalStatusMarkIcon = approveMsgFragmentViewHolder.approvalStatusBlockIcon;
                approvalStatusMarkIcon.setVisibility(View.VISIBLE);
                approvalStatusTv.setTextColor(Color.parseColor("#FF373D46"));
                approvalStatusTv = approveMsgFragmentViewHolder.blockApprovalStatusTv;
                approvalStatusTv.setTextColor(getResources().getColor(R.color.N_pointColor));
                // Suspended items. The pattern is the same as for the other status options.
                approvalConditionEntity.setFlowStatusEnum(FlowStatusEnum.HADSUSPEND);
                handleCondition();

                approveMsgFragmentViewHolder.approvalStatusTabLl.setTag("false");
                break;
            // Choosing "all" types clears both sub-type enums and hides both sub-type lists, so no
            // attendance or personnel sub-filter is sent with the query.
            case R.id.select_type_Condition_all:
                approvalConditionEntity.setPositionnelStatusEnum(null);
                approvalConditionEntity.setAttendanceStatusEnum(null);
                // #F6F7FB is the background of unselected type entries, and white marks the
                // selected one.
                approvalTypeTv.setBackgroundColor(Color.parseColor("#F6F7FB"));
                approvalTypeTv.setTextColor(Color.parseColor("#FF373D46"));

                approvalTypeTv = approveMsgFragmentViewHolder.approvalTypeAllTv;
                approvalTypeTv.setBackgroundColor(getResources().getColor(R.color.white));
                approvalTypeTv.setTextColor(getResources().getColor(R.color.N_pointColor));
                approveMsgFragmentViewHolder.approvalTypeItemLl.setVisibility(View.INVISIBLE);
                approveMsgFragmentViewHolder.positionnelApprovalTypeLl.setVisibility(View.GONE);
                approvalConditionEntity.setApprovalTypeEnum(ApprovalTypeEnum.ALL);

                handleCondition();
                approveMsgFragmentViewHolder.approvalTypeTabLl.setTag("false");
                break;

            case R.id.select_type_condition_attendance:
                // only opens the sub-type list; the query runs once a sub-type is picked
                approvalConditionEntity.setPositionnelStatusEnum(null);
                approvalTypeTv.setBackgroundColor(Color.parseColor("#F6F7FB"));
                approvalTypeTv.setTextColor(Color.parseColor("#FF373D46"));

                // Attendance is selected as the type, and its sub-type row is shown. Because no
                // reload runs here, the list keeps its previous results until a sub-type option is
                // tapped.
                approvalTypeTv = approveMsgFragmentViewHolder.approvalTypeAttendanceTv;
                approvalTypeTv.setBackgroundColor(getResources().getColor(R.color.white));
                approvalTypeTv.setTextColor(getResources().getColor(R.color.N_pointColor));
                approvalConditionEntity.setApprovalTypeEnum(ApprovalTypeEnum.ATTENDANCE);
                approveMsgFragmentViewHolder.approvalTypeItemLl.setVisibility(View.VISIBLE);

                approveMsgFragmentViewHolder.positionnelApprovalTypeLl.setVisibility(View.GONE);
                break;
            // Reimbursement has no sub-types. Both sub-enums are cleared and the query runs at
            // once with only the top-level type.
            case R.id.select_type_condition_apply_for_reimbursement:
                approvalConditionEntity.setAttendanceStatusEnum(null);
                approvalConditionEntity.setPositionnelStatusEnum(null);
                approvalTypeTv.setTextColor(Color.parseColor("#FF373D46"));

                approvalTypeTv.setBackgroundColor(Color.parseColor("#F6F7FB"));
                approvalTypeTv = approveMsgFragmentViewHolder.approvalTypeReimbursementTv;
                approvalTypeTv.setBackgroundColor(getResources().getColor(R.color.white));
                approvalTypeTv.setTextColor(getResources().getColor(R.color.N_pointColor));
                // The attendance sub-list is made INVISIBLE here, while it is made GONE for the
                // personnel entry.
                approveMsgFragmentViewHolder.approvalTypeItemLl.setVisibility(View.INVISIBLE);
                approvalConditionEntity.setApprovalTypeEnum(ApprovalTypeEnum.REIMBURSEMENT);
                handleCondition();

                approveMsgFragmentViewHolder.approvalTypeTabLl.setTag("false");
                break;
            // Same flow as reimbursement, for the manager type.
            case R.id.select_type_condition_manage:
                approvalConditionEntity.setAttendanceStatusEnum(null);
                approvalConditionEntity.setPositionnelStatusEnum(null);
                approvalTypeTv.setBackgroundColor(Color.parseColor("#F6F7FB"));
                approvalTypeTv.setTextColor(Color.parseColor("#FF373D46"));

                approvalTypeTv = approveMsgFragmentViewHolder.approvalTypeManagerTv;
                approvalTypeTv.setBackgroundColor(getResources().getColor(R.color.white));
                approvalTypeTv.setTextColor(getResources().getColor(R.color.N_pointColor));
                approveMsgFragmentViewHolder.approvalTypeItemLl.setVisibility(View.INVISIBLE);
                approvalConditionEntity.setApprovalTypeEnum(ApprovalTypeEnum.MANAGER);
                handleCondition();

                approveMsgFragmentViewHolder.approvalTypeTabLl.setTag("false");
                break;



            // Shows the personnel sub-type list and clears any attendance sub-type. As with
            // attendance, no query runs until a sub-type is tapped.
            case R.id.select_type_condition_position_msg:
                approvalConditionEntity.setAttendanceStatusEnum(null);
                approvalTypeTv.setBackgroundColor(Color.parseColor("#F6F7FB"));
                approvalTypeTv.setTextColor(Color.parseColor("#FF373D46"));

                approvalTypeTv = approveMsgFragmentViewHolder.positionInfoTv;
                approvalTypeTv.setBackgroundColor(getResources().getColor(R.color.white));
                approvalTypeTv.setTextColor(getResources().getColor(R.color.N_pointColor));
                // The top-level type enum set here is ATTENDANCE, and the specific personnel
                // choice comes later through setPositionnelStatusEnum.
                approvalConditionEntity.setApprovalTypeEnum(ApprovalTypeEnum.ATTENDANCE);
                approveMsgFragmentViewHolder.approvalTypeItemLl.setVisibility(View.GONE);
                approveMsgFragmentViewHolder.positionnelApprovalTypeLl.setVisibility(View.VISIBLE);
                break;


            // Attendance and personnel sub-types share one pattern: hide the previous sub-type
            // icon, reset its text to the default dark colour, remember the new text and icon, set
            // the sub-type enum, then reload. handleCondition paints the remembered text with
            // #00C792.
            case R.id.bussiness_trip_rl:
                // Null on the first sub-type pick, because no sub-type marker has been shown yet.
                if (attendanceTypeIv != null) {
                    attendanceTypeIv.setVisibility(View.INVISIBLE);
                }
                if (preApprovalTypeTv != null) {
                    preApprovalTypeTv.setTextColor(Color.parseColor("#FF373D46"));
                }
                attendanceTypeIv = approveMsgFragmentViewHolder.bussinessTripIconIv;
                attendanceTypeIv.setVisibility(View.VISIBLE);
                // Must be set before handleCondition, which is what colours the newly chosen
                // sub-type text.
                preApprovalTypeTv = approveMsgFragmentViewHolder.bussinessTripTv;

                // Only the attendance sub-enum is set here. The top-level type was already set to
                // ATTENDANCE when its list was opened.
                approvalConditionEntity.setAttendanceStatusEnum(AttendanceStatusEnum.BUSSINESSTRIP);

                handleCondition();

                // Marks the type tab closed, because handleCondition hid the panel.
                approveMsgFragmentViewHolder.approvalTypeTabLl.setTag("false");
                break;
            case R.id.vacation_rl:
                if (attendanceTypeIv != null) {
                    attendanceTypeIv.setVisibility(View.INVISIBLE);
                }
                if (preApprovalTypeTv != null) {
                    preApprovalTypeTv.setTextColor(Color.parseColor("#FF373D46"));
                }
                preApprovalTypeTv = approveMsgFragmentViewHolder.vacationTv;

                attendanceTypeIv = approveMsgFragmentViewHolder.vacationIconIv;
                attendanceTypeIv.setVisibility(View.VISIBLE);
                approvalConditionEntity.setAttendanceStatusEnum(AttendanceStatusEnum.VACATION);
                handleCondition();

                approveMsgFragmentViewHolder.approvalTypeTabLl.setTag("false");
                break;
            case R.id.workovertime_rl:
                if (attendanceTypeIv != null) {
                    attendanceTypeIv.setVisibility(View.INVISIBLE);
                }
                if (preApprovalTypeTv != null) {
                    preApprovalTypeTv.setTextColor(Color.parseColor("#FF373D46"));
                }
                preApprovalTypeTv = approveMsgFragmentViewHolder.workOverTimeTv;

                attendanceTypeIv = approveMsgFragmentViewHolder.workOverTimeIconIv;
                attendanceTypeIv.setVisibility(View.VISIBLE);
                approvalConditionEntity.setAttendanceStatusEnum(AttendanceStatusEnum.OVERTIME);
                handleCondition();

                approveMsgFragmentViewHolder.approvalTypeTabLl.setTag("false");
                break;
            case R.id.clockin_rl:
                if (attendanceTypeIv != null) {
                    attendanceTypeIv.setVisibility(View.INVISIBLE);
                }
                if (preApprovalTypeTv != null) {
                    preApprovalTypeTv.setTextColor(Color.parseColor("#FF373D46"));
                }
                preApprovalTypeTv = approveMsgFragmentViewHolder.clickInTv;
                attendanceTypeIv = approveMsgFragmentViewHolder.clockInIconIv;
                attendanceTypeIv.setVisibility(View.VISIBLE);
                approvalConditionEntity.setAttendanceStatusEnum(AttendanceStatusEnum.DEFERREDATTENDANCE);
                handleCondition();

                approveMsgFragmentViewHolder.approvalTypeTabLl.setTag("false");
                break;
            case R.id.leave_rl:
                if (attendanceTypeIv != null) {
                    attendanceTypeIv.setVisibility(View.INVISIBLE);
                }
                if (preApprovalTypeTv != null) {
                    preApprovalTypeTv.setTextColor(Color.parseColor("#FF373D46"));
                }
                preApprovalTypeTv = approveMsgFragmentViewHolder.leaveTv;

                attendanceTypeIv = approveMsgFragmentViewHolder.leaveIconIv;
                attendanceTypeIv.setVisibility(View.VISIBLE);
                approvalConditionEntity.setAttendanceStatusEnum(AttendanceStatusEnum.LEAVE);
                handleCondition();

                approveMsgFragmentViewHolder.approvalTypeTabLl.setTag("false");
                break;
            // Personnel sub-types reuse the attendance marker fields. Picking one here therefore
            // also clears the marker of an attendance sub-type chosen earlier.
            case R.id.positonel_entry_rl:
                if (attendanceTypeIv != null) {
                    attendanceTypeIv.setVisibility(View.INVISIBLE);
                }
                if (preApprovalTypeTv != null) {
                    preApprovalTypeTv.setTextColor(Color.parseColor("#FF373D46"));
                }
                preApprovalTypeTv = approveMsgFragmentViewHolder.positionelEntryTv;
                attendanceTypeIv = approveMsgFragmentViewHolder.positionnelEntryIcon;
                attendanceTypeIv.setVisibility(View.VISIBLE);
                // Sets only the personnel sub-enum. The top-level type stays as the personnel
                // entry set it.
                approvalConditionEntity.setPositionnelStatusEnum(PositionnelStatusEnum.ENTRY);
                handleCondition();

                approveMsgFragmentViewHolder.approvalTypeTabLl.setTag("false");
                break;
            case R.id.positonel_join_rl:
                if (attendanceTypeIv != null) {
                    attendanceTypeIv.setVisibility(View.INVISIBLE);
                }
                if (preApprovalTypeTv != null) {
                    preApprovalTypeTv.setTextColor(Color.parseColor("#FF373D46"));
                }
                preApprovalTypeTv = approveMsgFragmentViewHolder.positionJoinTv;
                attendanceTypeIv = approveMsgFragmentViewHolder.positionnelJoinIcon;
                attendanceTypeIv.setVisibility(View.VISIBLE);
                approvalConditionEntity.setPositionnelStatusEnum(PositionnelStatusEnum.JOIN);
                handleCondition();

                approveMsgFragmentViewHolder.approvalTypeTabLl.setTag("false");
                break;
            case R.id.positonel_monthsalarycheck_rl:
                if (attendanceTypeIv != null) {
                    attendanceTypeIv.setVisibility(View.INVISIBLE);
                }
                if (preApprovalTypeTv != null) {
                    preApprovalTypeTv.setTextColor(Color.parseColor("#FF373D46"));
                }
                preApprovalTypeTv = approveMsgFragmentViewHolder.positonelMonthSalarycheckTv;
                attendanceTypeIv = approveMsgFragmentViewHolder.positionnelMonthSalaryCheckIcon;
                attendanceTypeIv.setVisibility(View.VISIBLE);
                approvalConditionEntity.setPositionnelStatusEnum(PositionnelStatusEnum.MONTH_SALARY_CHECK);
                handleCondition();

                approveMsgFragmentViewHolder.approvalTypeTabLl.setTag("false");

                break;

            case R.id.positonel_quit_rl:
                if (attendanceTypeIv != null) {
                    attendanceTypeIv.setVisibility(View.INVISIBLE);
                }
                if (preApprovalTypeTv != null) {
                    preApprovalTypeTv.setTextColor(Color.parseColor("#FF373D46"));
                }
                preApprovalTypeTv = approveMsgFragmentViewHolder.positionelQuitTv;
                attendanceTypeIv = approveMsgFragmentViewHolder.positionnelQuitIcon;
                attendanceTypeIv.setVisibility(View.VISIBLE);
                approvalConditionEntity.setPositionnelStatusEnum(PositionnelStatusEnum.QUIT);
                handleCondition();

                approveMsgFragmentViewHolder.approvalTypeTabLl.setTag("false");
                break;

            case R.id.positonel_staff_modify_rl:
                if (attendanceTypeIv != null) {
                    attendanceTypeIv.setVisibility(View.INVISIBLE);
                }
                if (preApprovalTypeTv != null) {
                    preApprovalTypeTv.setTextColor(Color.parseColor("#FF373D46"));
                }
                preApprovalTypeTv = approveMsgFragmentViewHolder.positionelStaffModifyTv;
                attendanceTypeIv = approveMsgFragmentViewHolder.positionnelStaffMofifyIcon;
                attendanceTypeIv.setVisibility(View.VISIBLE);
                approvalConditionEntity.setPositionnelStatusEnum(PositionnelStatusEnum.STAFF_MODIFY);
                handleCondition();

                approveMsgFragmentViewHolder.approvalTypeTabLl.setTag("false");
                break;
            case R.id.positonel_salary_modify_rl:
                if (attendanceTypeIv != null) {
                    attendanceTypeIv.setVisibility(View.INVISIBLE);
                }
                if (preApprovalTypeTv != null) {
                    preApprovalTypeTv.setTextColor(Color.parseColor("#FF373D46"));
                }
                preApprovalTypeTv = approveMsgFragmentViewHolder.positonelSalaryModifyTv;
                attendanceTypeIv = approveMsgFragmentViewHolder.positionnelSalaryMofifyIcon;
                attendanceTypeIv.setVisibility(View.VISIBLE);
                approvalConditionEntity.setPositionnelStatusEnum(PositionnelStatusEnum.SALARY_MODIFY);
                handleCondition();

                approveMsgFragmentViewHolder.approvalTypeTabLl.setTag("false");
                break;
            case R.id.positonel_recontract_rl:
                if (attendanceTypeIv != null) {
                    attendanceTypeIv.setVisibility(View.INVISIBLE);
                }
                if (preApprovalTypeTv != null) {
                    preApprovalTypeTv.setTextColor(Color.parseColor("#FF373D46"));
                }
                preApprovalTypeTv = approveMsgFragmentViewHolder.positonelRecontractTv;
                attendanceTypeIv = approveMsgFragmentViewHolder.positionnelRecontractIcon;
                attendanceTypeIv.setVisibility(View.VISIBLE);
                approvalConditionEntity.setPositionnelStatusEnum(PositionnelStatusEnum.RECONTRACT);
                handleCondition();

                approveMsgFragmentViewHolder.approvalTypeTabLl.setTag("false");
                break;
            case R.id.positonel_worktarget_rl:

                if (attendanceTypeIv != null) {
                    attendanceTypeIv.setVisibility(View.INVISIBLE);
                }
                if (preApprovalTypeTv != null) {
                    preApprovalTypeTv.setTextColor(Color.parseColor("#FF373D46"));
                }
                preApprovalTypeTv = approveMsgFragmentViewHolder.positonelWorktargetTv;
                attendanceTypeIv = approveMsgFragmentViewHolder.positionnelWorkTargetIcon;
                attendanceTypeIv.setVisibility(View.VISIBLE);
                approvalConditionEntity.setPositionnelStatusEnum(PositionnelStatusEnum.WORK_TARGET);
                handleCondition();

                approveMsgFragmentViewHolder.approvalTypeTabLl.setTag("false");
                break;

        }
    }


    /**
     * 刷新数据成功后调用
     */
    @Override
    public void refrashSuccess(List<ApplyListCellEntity> applyListCellEntityList) {
        // Called after a full reload. A null list leaves the adapter's old data in place but still
        // shows the empty view, because of the size check below.
        dismissLoadingDialog();
        if (applyListCellEntityList != null) {
            approvalMsgFragmentRecycleViewAdapter.setData(applyListCellEntityList);
        }

        // Closes any open filter dropdown, so a reload started from a filter option ends with the
        // panel hidden.
        approveMsgFragmentViewHolder.functionRl.setVisibility(View.GONE);

        approveMsgFragmentViewHolder.netErrorRl.setVisibility(View.GONE);
        // Closes the header early, instead of waiting out the 100000 ms delay set in onRefresh.
        if (refreshLayout != null) {

            refreshLayout.finishRefresh();
        }

        // Empty and null results are treated the same: the empty panel is shown and the list is
        // hidden.
        if (applyListCellEntityList == null || applyListCellEntityList.size() == 0) {
            approveMsgFragmentViewHolder.emptyRl.setVisibility(View.VISIBLE);
            approveMsgFragmentViewHolder.recyclerView.setVisibility(View.GONE);

        } else {
            approveMsgFragmentViewHolder.emptyRl.setVisibility(View.GONE);
            approveMsgFragmentViewHolder.recyclerView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 刷新数据失败后进行调用
     */
    @Override
    public void refrashFailure(String errMsg) {
        // Failure handling shows one of two panels. An exact network-disconnected message brings
        // up the network-error panel with its retry link and a short toast. Any other message
        // brings up the empty panel and a blocking alert dialog.
        if (refreshLayout != null) {

            refreshLayout.finishRefresh();
        }
        dismissLoadingDialog();
        // The match is on this exact message text, so any other wording, even another network
        // error, takes the empty-panel branch.
        if (errMsg != null && errMsg.equals("网络未连接，请连接后重试")) {
            approveMsgFragmentViewHolder.netErrorRl.setVisibility(View.VISIBLE);
            approveMsgFragmentViewHolder.emptyRl.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errMsg)) {
                ToastAlert.showShort(errMsg);
            }
        } else {

            // An empty or null message still switches to the empty panel. Only the alert dialog is
            // skipped.
            approveMsgFragmentViewHolder.netErrorRl.setVisibility(View.GONE);
            approveMsgFragmentViewHolder.emptyRl.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(errMsg)) {
                AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(), errMsg);

            }

        }

        // The list is hidden on every failure, so old rows never show behind the error or empty
        // panel.
        approveMsgFragmentViewHolder.recyclerView.setVisibility(View.GONE);

        approveMsgFragmentViewHolder.functionRl.setVisibility(View.GONE);

    }


    @Override
    public void loadDataSuccess(List<ApplyListCellEntity> applyListCellEntityList) {
        // Appends the next page. The adapter's own list is taken, extended in place and passed
        // back through setData. A null page leaves the list unchanged.
        if (applyListCellEntityList != null) {
            List<ApplyListCellEntity> oldList = approvalMsgFragmentRecycleViewAdapter.getApplyListCellEntityList();
            oldList.addAll(applyListCellEntityList);
            approvalMsgFragmentRecycleViewAdapter.setData(oldList);
        }

        // Null when paging was started by something other than the pull-up gesture. The footer
        // then has nothing to close.
        if (loadmoreRefresh != null) {

            loadmoreRefresh.finishLoadMore();
        }

        dismissLoadingDialog();
    }

    /**
     * A failed page load keeps the rows already shown. It only closes the footer, hides the
     * loading dialog and toasts any non-empty message.
     */
    @Override
    public void loadDataFailure(String errMsg) {
        if (loadmoreRefresh != null) {

            loadmoreRefresh.finishLoadMore();
        }
        dismissLoadingDialog();
        if (!TextUtils.isEmpty(errMsg)) {
            ToastAlert.showShort(errMsg);
        }
    }

    @Override
    public void applySuccess(long id, int status) {
        // Called after an approval action succeeds. This ends the loading dialog shown when the
        // action was sent from handleEventBus.
        dismissLoadingDialog();


        getTipMsg(status);


        // On approve-by-me and search-result pages, the list is reloaded by posting
        // APPLY_SEARCH_FUNCTION_REFRASH, which handleEventBus handles. Other pages update the
        // single row in place.
        if (pageKey.equals("approveByMeFragment") || pageKey.equals("approval_search_result")) {
            ApprovalEventBusEntity approvalEventBusEntity = new ApprovalEventBusEntity(id, status);
            approvalEventBusEntity.setApprovalStatus(1);
            // Every fragment subscribed to this event type reloads its list.
            EventBus.getDefault().post(new EventBusEntity("APPLY_SEARCH_FUNCTION_REFRASH", null));

        } else {
            // map the operation result to the list item status
            int ss = status;
            // The action result maps to the list's item status code: 0→4, 1→5 and 2→3, and any
            // other value passes through unchanged. Example: status 1 gives ss 5, and the row with
            // this id is redrawn with status 5.
            if (status == 0) {
                ss = 4;

            } else if (status == 1) {
                ss = 5;
            } else if (status == 2) {
                ss = 3;
            }
            ApprovalEventBusEntity approvalEventBusEntity = new ApprovalEventBusEntity(id, ss);

            // Changes only the row with this id, with no network call, so the list keeps its
            // scroll position.
            approvalMsgFragmentRecycleViewAdapter.changeItemStatus(approvalEventBusEntity);
        }


    }

    @Override
    public void applyFailure(String errMsg) {
        dismissLoadingDialog();
        // Any exception from showing the alert is caught and ignored, so a failed action never
        // crashes the list screen through its error dialog.
        try {
            AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(), errMsg);
        } catch (Exception e) {

        }
    }

    /**
     * Shared end step of every filter choice that applies a query. It colours the chosen sub-type,
     * starts a reload with the updated filter entity, and collapses the filter UI by resetting the
     * tab colours, arrows and panel. Callers reset the matching tab tag themselves afterwards.
     */
    private void handleCondition() {
        // Null until an attendance or personnel sub-type has been picked. After that, the last
        // picked sub-type keeps the #00C792 colour on every later filter change.
        if (preApprovalTypeTv != null) {
            preApprovalTypeTv.setTextColor(Color.parseColor("#00C792"));
        }
        // The query runs before the panel closes. The panel therefore disappears while the loading
        // dialog is shown, and refrashSuccess hides it once more when results arrive.
        showLoadingDialog();
        approveMsgFragmentPresenter.refrashApplyDataList(approvalConditionEntity);
        // Clears the accent from all three tab titles, because no dropdown stays open after a
        // choice.
        approveMsgFragmentViewHolder.disposeStatusTabTv.setTextColor(Color.parseColor("#FF8F9296"));

        approveMsgFragmentViewHolder.approvalStatusTabTv.setTextColor(Color.parseColor("#FF8F9296"));
        approveMsgFragmentViewHolder.approvalTypeTabTv.setTextColor(Color.parseColor("#FF8F9296"));
        approveMsgFragmentViewHolder.functionRl.setVisibility(View.GONE);

        approveMsgFragmentViewHolder.disposeStatusIndicatorIv.setImageResource(R.drawable.fold);
        approveMsgFragmentViewHolder.approvalStatusIndicatorIv.setImageResource(R.drawable.fold);
        approveMsgFragmentViewHolder.approvalTypeIndicatorIv.setImageResource(R.drawable.fold);

    }
}
