/*
 * Runs a three-level browser for finding staff by position: grade systems (序列) first, then the
 * positions in one grade, then the staff who hold one grade and position pair. Each level is
 * fetched through OrganizationListService. On success the activity puts that level's list into the
 * shared OrganizationStructureDataForView, empties the other two lists, and hands the object to
 * UsePostSearchAdapter. Moves to a deeper level arrive as event-bus events, and currentIndex,
 * currentGradeId and currentPositionId keep the last level requested so the reload button can
 * repeat it. Presenter callbacks feed paged staff data for load-more, and two flags hold back
 * closing the loading dialog until both the organization and the staff callbacks have reported.
 */
package com.melnono.oa.ui.home.contacts.post;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.request.UsePositionGetStaffRequest;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.GradeSysAndPositionResponse;
import com.melnono.oa.manage.entity.response.OrganizationListResponse;
import com.melnono.oa.manage.service.impl.follow.IGradeSysListener;
import com.melnono.oa.manage.service.impl.follow.IPositionListener;
import com.melnono.oa.manage.service.impl.follow.IStaffListener;
import com.melnono.oa.manage.service.impl.follow.OrganizationListService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchActivity;
import com.melnono.oa.ui.entity.OrganizationStructureDataForView;
import com.melnono.oa.ui.eventbus.OrganizationStructureEventBus;
import com.melnono.oa.ui.home.contacts.organizationstructure.IOrganizationStructureContract;
import com.melnono.oa.ui.home.contacts.organizationstructure.OrganizationStructurePresenter;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用岗位搜索人员
 */
public class UsePostSearchActivity extends BaseActivity<IOrganizationStructureContract.IOrganizationStructureView, OrganizationStructurePresenter> implements IOrganizationStructureContract.IOrganizationStructureView {

    /**
     * Assigned in initViewBean; initControl dereferences it right after super.onCreate, so it must
     * already be set by then.
     */
    private UsePostViewHolder usePostViewHolder;

    private LinearLayoutManager linearLayoutManager;

    private UsePostSearchAdapter usePostSearchAdapter;

    /**
     * Rows of the level currently shown; each successful level load replaces this with a new list
     * rather than mutating the old one.
     */
    private List<OrganizationListResponse.OrganizationListItem> organizationListItems = new ArrayList<>();

    /**
     * Accumulated staff rows: thirdIndex clears and refills it, while staff presenter callbacks
     * append to it, so load-more pages add up.
     */
    private List<FollowDataResponse.FollowDataItem> followDataItemList = new ArrayList<>();

    /**
     * Shared model handed to the adapter; every level load sets all three of its lists so only one
     * level is visible at a time.
     */
    private OrganizationStructureDataForView organizationStructureDataForView;

    /**
     * Breadcrumb entries passed to the adapter; starts with the root organization and a 序列 entry,
     * and a GET_POSITION_DATA event swaps in the list it carries.
     */
    private List<OrganizationListResponse.OrganizationListItem> headTitleList = new ArrayList<>();

    /**
     * Node whose nodeId the load-more request uses; starts as the 序列 entry with nodeId -1.
     */
    private OrganizationListResponse.OrganizationListItem organizationListItem;

    /**
     * Set by either organization callback; the loading dialog closes on these callbacks only once
     * this flag and isPersonCallBack are both true.
     */
    private boolean isOrganizationCallBack = false; //用来判断第一次出现请求成功后调用

    /**
     * Counterpart flag set by the staff callbacks; both flags are reset to false on
     * GET_POSITION_DATA.
     */
    private boolean isPersonCallBack = false; //用来判断第二次出现请求成功后调用

    /**
     * Footer handed in by onLoadMore so the staff callbacks can call finishLoadMore on it.
     */
    private RefreshLayout loadmoreRefresh;

    /**
     * True while a load-more request is in flight; blocks a second request and is cleared by
     * either staff callback.
     */
    private boolean isLoadMore = false;

    /**
     * Kept from initPresenter so the load-more listener can call it directly.
     */
    private OrganizationStructurePresenter organizationStructurePresenter;

    public static final String DEFAULT_ORGANIZATION_STRUCTURE_NAME = "示例机构";

    private OrganizationListService organizationListService;

    /**
     * Level of the last completed request (1, 2 or 3); stays -1 until the first callback, which
     * makes the reload button do nothing.
     */
    private int currentIndex =-1;

    /**
     * Ids of the last requested grade and position, saved before each request so a reload after
     * failure retries the same ids.
     */
    private int currentGradeId=-1;
    private int currentPositionId=-1;


    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_use_post;
    }

    /**
     * Left empty; the title text is set on titleTv in initControl instead.
     */
    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Root breadcrumb entry, fixed name and node id; it is not the current node.
        OrganizationListResponse.OrganizationListItem organizationListItem = new OrganizationListResponse.OrganizationListItem();
        organizationListItem.nodeName = DEFAULT_ORGANIZATION_STRUCTURE_NAME;
        organizationListItem.nodeId = 95270111;
        headTitleList.add(organizationListItem);
        // Second breadcrumb entry, which also becomes the current node; nodeId -1 marks that no
        // real node is chosen yet.
        this.organizationListItem = new OrganizationListResponse.OrganizationListItem();
        this.organizationListItem.nodeName = "序列";
        this.organizationListItem.nodeId= -1;
        headTitleList.add(this.organizationListItem);
        // Must exist before initControl because the adapter constructor receives this same object.
        organizationStructureDataForView = new OrganizationStructureDataForView();
        initControl();
    }

    /**
     * Wires the views and the adapter, then starts loading the first level at once.
     */
    private void initControl() {
        organizationListService = new OrganizationListService();
        usePostViewHolder.titleTv.setText("岗位");
        usePostViewHolder.closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        usePostViewHolder.backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back button goes up one breadcrumb level through the adapter
                // instead of closing the page.
                usePostSearchAdapter.clickBackGroupTitleLl();
            }
        });
        linearLayoutManager =  new LinearLayoutManager(this);
        // The adapter also gets the breadcrumb list plus the group layout and scroll view it draws
        // the breadcrumb into.
        usePostSearchAdapter = new UsePostSearchAdapter(this, organizationStructureDataForView, headTitleList, usePostViewHolder.groupLl, usePostViewHolder.horizontalScrollView);
        usePostViewHolder.recyclerView.setLayoutManager(linearLayoutManager);
        usePostViewHolder.recyclerView.setAdapter(usePostSearchAdapter);
        fristIndex();
        usePostViewHolder.researchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UsePostSearchActivity.this, ContactResearchActivity.class);
                // Opens the shared contact search page, told through extras which page started it
                // and what title to show.
                intent.putExtra("parentpage", "OrganizationStructure");
                intent.putExtra("title", "组织架构");
                startActivity(intent);
            }
        });
        // Pull-to-refresh stays off; load-more starts off and is turned on only when
        // callBackStaffDataSuccess receives isEnableLoad true.
        usePostViewHolder.smartRefreshLayout.setEnableRefresh(false);
        usePostViewHolder.smartRefreshLayout.setEnableLoadMore(false);
        usePostViewHolder.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ignores repeated load-more gestures until the pending page has returned.
                if (isLoadMore){
                    return;
                }
                loadmoreRefresh =refreshLayout;
                // Requests the next staff page for the current node; the result lands in
                // callBackStaffDataSuccess or callBackStaffDataFailure.
                organizationStructurePresenter.getStaffListInfo(organizationListItem.nodeId, false);
                showLoadingDialog();
                isLoadMore=true;
            }
        });
        usePostViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats whichever level last answered, with the saved ids; for example, after a
                // failed staff load with grade 3 and position 7 it calls thirdIndex(3, 7).
                switch (currentIndex){
                    case 1:
                        fristIndex();
                        break;
                    case 2:
                        secondIndex(currentGradeId);
                        break;
                    case 3:
                        thirdIndex(currentGradeId,currentPositionId);
                        break;
                }
            }
        });

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Hardware back also walks up the breadcrumb; returning true consumes the key so the
        // activity is not finished here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            usePostSearchAdapter.clickBackGroupTitleLl();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 展示第一层 序列
     */
    private void fristIndex() {
        //获取序列
        showLoadingDialog();
        // currentIndex is set inside both callbacks, so it changes only once this request has
        // answered.
        organizationListService.gradesysList(new IGradeSysListener() {
            @Override
            public void success(List<GradeSysAndPositionResponse.GradeSysEntity> list) {
                currentIndex=1;
                dismissLoadingDialog();
                // A null or empty result leaves the adapter unchanged but still switches from the
                // error view to the content view.
                if(list !=null&&list.size()!=0){
                    organizationListItems = new ArrayList<>();
                    for (GradeSysAndPositionResponse.GradeSysEntity gradeSysEntity : list) {
                        OrganizationListResponse.OrganizationListItem organizationListItem = new OrganizationListResponse.OrganizationListItem();
                        organizationListItem.nodeId = gradeSysEntity.id;
                        // The label gets a 序列 suffix, so a grade named 技术 shows as 技术序列.
                        organizationListItem.nodeName = gradeSysEntity.name + "序列";
                        organizationListItem.remark = gradeSysEntity.remark;
                        // Tags each row as the grade-system level, the value from PositionType.
                        organizationListItem.index = PositionType.GRADE_SYS;
                        organizationListItems.add(organizationListItem);
                    }
                    organizationStructureDataForView.setOrganizationListItems(organizationListItems);
                    // The position and staff lists are emptied so the adapter shows only grade
                    // systems.
                    organizationStructureDataForView.setPositionListItems(new ArrayList<OrganizationListResponse.OrganizationListItem>());
                    organizationStructureDataForView.setFollowDataItemListData(new ArrayList<FollowDataResponse.FollowDataItem>());
                    usePostSearchAdapter.setAdapterData(organizationStructureDataForView);
                    // The scroll is posted 100 ms later so it runs after the adapter has taken the
                    // new data.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            usePostViewHolder.recyclerView.scrollToPosition(0);
                        }
                    }, 100);
                }
                usePostViewHolder.netErrorFragment.setVisibility(View.GONE);
                usePostViewHolder.contentFragment.setVisibility(View.VISIBLE);
            }
            @Override
            public void failure(NetError error) {
                currentIndex=1;
                dismissLoadingDialog();
                // Only the exact network-not-connected message switches to the network error
                // screen with a toast; any other error keeps the current data and shows the
                // no-person layout with a dialog.
                String errorMsg = error.getmServerMessage();
                if(errorMsg!=null&&errorMsg.equals("网络未连接，请连接后重试")){
                    usePostViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
                    usePostViewHolder.noPersonRl.setVisibility(View.GONE);
                    usePostViewHolder.contentFragment.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToastAlert.showShort(errorMsg);
                    }
                    return;
                }else{
                    // Re-applies the unchanged model, so rows from before the failure stay on
                    // screen.
                    usePostSearchAdapter.setAdapterData(organizationStructureDataForView);
                    usePostViewHolder.contentFragment.setVisibility(View.VISIBLE);
                    usePostViewHolder.noPersonRl.setVisibility(View.VISIBLE);
                    usePostViewHolder.netErrorFragment.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(errorMsg)) {
                        AlertDialogUtils.showAlertDialog(UsePostSearchActivity.this, errorMsg);
                    }
                    return;
                }
            }
        });
    }

    /**
     * 展示第三层 岗位
     */
    private void secondIndex(Integer  gradeId){
        //获取岗位
        showLoadingDialog();
        // The request carries only gradeId at this level; positionId is left unset.
        final UsePositionGetStaffRequest usePositionGetStaffRequest = new UsePositionGetStaffRequest();
        usePositionGetStaffRequest.gradeId=gradeId;
        // Saved before the call so the reload button can retry this grade even if the request
        // fails.
        currentGradeId =gradeId;
        organizationListService.findByGradeId(new IPositionListener() {

            @Override
            public void success(List<GradeSysAndPositionResponse.GradeSysEntity> positionList) {
                currentIndex=2;
                dismissLoadingDialog();
                // A null or empty result returns early: the dialog is closed but the earlier level
                // and view visibility stay as they were.
                if(positionList ==null||positionList.size()==0){
                    return;
                }
                organizationListItems = new ArrayList<>();
                for (GradeSysAndPositionResponse.GradeSysEntity gradeSysEntity : positionList) {
                    OrganizationListResponse.OrganizationListItem organizationListItem = new OrganizationListResponse.OrganizationListItem();
                    organizationListItem.nodeId = gradeSysEntity.id;
                    organizationListItem.nodeName = gradeSysEntity.name;
                    organizationListItem.index = PositionType.POSITION;
                    // Each position row keeps its grade id so a later GET_STAFF_DATA event can
                    // pass gradeId and nodeId to thirdIndex.
                    organizationListItem.gradeId = gradeSysEntity.gradeId;
                    organizationListItems.add(organizationListItem);
                }
                // Only the position list is filled; the grade and staff lists are emptied.
                organizationStructureDataForView.setOrganizationListItems(new ArrayList<OrganizationListResponse.OrganizationListItem>());
                organizationStructureDataForView.setPositionListItems(organizationListItems);
                organizationStructureDataForView.setFollowDataItemListData(new ArrayList<FollowDataResponse.FollowDataItem>());
                usePostSearchAdapter.setAdapterData(organizationStructureDataForView);
                usePostViewHolder.netErrorFragment.setVisibility(View.GONE);
                usePostViewHolder.contentFragment.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        usePostViewHolder.recyclerView.scrollToPosition(0);
                    }
                }, 100);
            }
            @Override
            public void failure(NetError error) {
                currentIndex=2;
                dismissLoadingDialog();
                String errorMsg = error.getmServerMessage();
                if(errorMsg!=null&&errorMsg.equals("网络未连接，请连接后重试")){
                    usePostViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
                    usePostViewHolder.noPersonRl.setVisibility(View.GONE);
                    usePostViewHolder.contentFragment.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToastAlert.showShort(errorMsg);
                    }
                    return;
                }else{
                    usePostSearchAdapter.setAdapterData(organizationStructureDataForView);
                    usePostViewHolder.contentFragment.setVisibility(View.VISIBLE);
                    usePostViewHolder.noPersonRl.setVisibility(View.VISIBLE);
                    usePostViewHolder.netErrorFragment.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(errorMsg)) {
                        AlertDialogUtils.showAlertDialog(UsePostSearchActivity.this, errorMsg);
                    }
                    return;
                }
            }
        },usePositionGetStaffRequest);
    }

    /**
     * 展示第四层，员工
     */
    private void thirdIndex(Integer gradeId,Integer positionId) {
        //获取员工
        showLoadingDialog();
        // Staff are looked up by both grade and position id.
        UsePositionGetStaffRequest usePositionGetStaffRequest = new UsePositionGetStaffRequest();
        usePositionGetStaffRequest.gradeId =gradeId;
        usePositionGetStaffRequest.positionId =positionId;
        currentGradeId =gradeId;
        currentPositionId =positionId;
        organizationListService.listByGredeAndPosition(new IStaffListener() {

            @Override
            public void success(List<FollowDataResponse.FollowDataItem> staffList) {
                currentIndex=3;
                dismissLoadingDialog();
                // The same empty list is used for both the grade and position lists below, so only
                // staff rows remain.
                organizationListItems = new ArrayList<>();
                dismissLoadingDialog();
                // Null aborts without touching the screen, while an empty list goes through and
                // clears the staff rows.
                if(staffList ==null){
                    return;
                }
                // Replaces the staff rows rather than appending, so rows from an earlier position
                // do not carry over.
                followDataItemList.clear();
                followDataItemList.addAll(staffList);
                organizationStructureDataForView.setOrganizationListItems(organizationListItems);
                organizationStructureDataForView.setPositionListItems(organizationListItems);
                organizationStructureDataForView.setFollowDataItemListData(followDataItemList);
                usePostSearchAdapter.setAdapterData(organizationStructureDataForView);
                usePostViewHolder.netErrorFragment.setVisibility(View.GONE);
                usePostViewHolder.contentFragment.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        usePostViewHolder.recyclerView.scrollToPosition(0);
                    }
                }, 100);
            }

            @Override
            public void failure(NetError error) {
                currentIndex=3;
                dismissLoadingDialog();
                String errorMsg = error.getmServerMessage();
                if(errorMsg!=null&&errorMsg.equals("网络未连接，请连接后重试")){
                    usePostViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
                    usePostViewHolder.noPersonRl.setVisibility(View.GONE);
                    usePostViewHolder.contentFragment.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToastAlert.showShort(errorMsg);
                    }
                    return;
                }else{
                    usePostSearchAdapter.setAdapterData(organizationStructureDataForView);
                    usePostViewHolder.contentFragment.setVisibility(View.VISIBLE);
                    usePostViewHolder.noPersonRl.setVisibility(View.VISIBLE);
                    usePostViewHolder.netErrorFragment.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(errorMsg)) {
                        AlertDialogUtils.showAlertDialog(UsePostSearchActivity.this, errorMsg);
                    }
                    return;
                }
            }
        }, usePositionGetStaffRequest);
    }

    @Override
    protected void handleEventBus(EventBusEntity event) {
        // Entering a grade from the breadcrumb flow resets the flags, lists and model, then loads
        // that grade's positions, using the item's nodeId as the grade id.
        if (event.getTypeStr().equals("GET_POSITION_DATA")) {//组织结构跳转
            OrganizationStructureEventBus organizationStructureEventBus = (OrganizationStructureEventBus) event.getObject();
            organizationListItem = organizationStructureEventBus.organizationListItem;
            // The breadcrumb list is replaced with the event's list; the adapter keeps the list it
            // was built with.
            headTitleList = organizationStructureEventBus.headTitleList;
            isOrganizationCallBack = false;
            isPersonCallBack = false;
            followDataItemList = new ArrayList<>();
            organizationListItems = new ArrayList<>();
            organizationStructureDataForView = new OrganizationStructureDataForView();
            secondIndex(organizationStructureEventBus.organizationListItem.nodeId);
        } else if (event.getTypeStr().equals("GET_STAFF_DATA")) { //员工信息回调
            OrganizationStructureEventBus organizationStructureEventBus = (OrganizationStructureEventBus) event.getObject();
            OrganizationListResponse.OrganizationListItem organizationListItemTemp = organizationStructureEventBus.organizationListItem;
            // A position row was picked: its gradeId and its nodeId (the position id) select the
            // staff.
            thirdIndex(organizationListItemTemp.gradeId,organizationListItemTemp.nodeId);
        } else if (event.getTypeStr().equals("FINISH_CONTRACT_PAGE_ITEM")) { //finish -通讯录页面
            finish();
        } else if (event.getTypeStr().equals("FOLLOW_SUCCESS_EVENT")) { //关注成功，本地修改状态
            FollowDataResponse.FollowDataItem followDataItemPosition = (FollowDataResponse.FollowDataItem) event.getObject();
            // The adapter updates the followed state of that person in place, with no reload.
            usePostSearchAdapter.changePersonStatus(followDataItemPosition);
        } else if (event.getTypeStr().equals("CONTRACT_NO_PEOPLE_NOTIFY")) { //查询没有结果更新界面
            // Sign 0 means the query found nobody, so the no-person layout replaces the refresh
            // layout; any other value restores the list.
            if (event.getSmgTypeSign() == 0) { //无人
                usePostViewHolder.noPersonRl.setVisibility(View.VISIBLE);
                usePostViewHolder.smartRefreshLayout.setVisibility(View.GONE);
            } else {
                usePostViewHolder.noPersonRl.setVisibility(View.GONE);
                usePostViewHolder.smartRefreshLayout.setVisibility(View.VISIBLE);
            }
        } else if (event.getTypeStr().equals("MODIFY_CHANGE_DATA")) { //数据修改后重新加载对应层级
            // Reloads the level implied by the item's ids: grade 3 with node 7 loads staff, grade
            // 0 with node 7 loads positions of grade 7, and both ids at or below 0 load the grade
            // systems.
            OrganizationStructureEventBus organizationStructureEventBus = (OrganizationStructureEventBus) event.getObject();
            OrganizationListResponse.OrganizationListItem organizationListItemTemp = organizationStructureEventBus.organizationListItem;
                // A null item reloads nothing, and so does a positive gradeId with a nodeId at or
                // below 0, since no branch matches it.
                if ((organizationListItemTemp != null)) {
                    if ((organizationListItemTemp.gradeId > 0)&&(organizationListItemTemp.nodeId > 0)) {  //员工
                        thirdIndex(organizationListItemTemp.gradeId,organizationListItemTemp.nodeId);
                    }
                    if ((organizationListItemTemp.gradeId <= 0)&&(organizationListItemTemp.nodeId > 0)) {  //岗位
                        secondIndex(organizationListItemTemp.nodeId);
                    }
                    if ((organizationListItemTemp.gradeId <= 0)&&(organizationListItemTemp.nodeId <= 0)) {  //序列
                        fristIndex();
                    }
                }
        }
    }

    @Override
    protected OrganizationStructurePresenter initPresenter() {
        // Kept in a field as well because the load-more listener calls it directly.
        organizationStructurePresenter = new OrganizationStructurePresenter(this);
        return organizationStructurePresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // Also kept here because initControl and the callbacks use its views directly.
        usePostViewHolder = new UsePostViewHolder(rootView);
        return usePostViewHolder;
    }

    @Override
    public void callBackOrganizationDataSuccess(List<OrganizationListResponse.OrganizationListItem> organizationListItems) {
        // The flag is set before the check so this callback can close the dialog when the staff
        // callback has already arrived.
        isOrganizationCallBack = true;
        // A null or empty list keeps the rows already shown.
        if (organizationListItems != null && organizationListItems.size() != 0) {
            this.organizationListItems = organizationListItems;
            organizationStructureDataForView.setOrganizationListItems(organizationListItems);
            usePostSearchAdapter.setAdapterData(organizationStructureDataForView);
        }
        if (isOrganizationCallBack && isPersonCallBack) {
            dismissLoadingDialog();
        }
        usePostViewHolder.netErrorFragment.setVisibility(View.GONE);
        usePostViewHolder.contentFragment.setVisibility(View.VISIBLE);
    }

    @Override
    public void callBackOrganizationDataFailure(String message) {
        // Failure counts as a reply too, so the dialog can still close once both sides have
        // answered.
        isOrganizationCallBack = true;
        if (isOrganizationCallBack && isPersonCallBack) {
            dismissLoadingDialog();
        }
        // The network-not-connected message hides the content and shows a toast; any other message
        // keeps the content and shows a dialog.
        if(message!=null&&message.equals("网络未连接，请连接后重试")){
            usePostViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            usePostViewHolder.contentFragment.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(message)) {
                ToastAlert.showShort(message);
            }
            return;
        }else{
            usePostViewHolder.contentFragment.setVisibility(View.VISIBLE);
            usePostViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(message)) {
                AlertDialogUtils.showAlertDialog(UsePostSearchActivity.this, message);
            }
            return;
        }
    }

    @Override
    public void callBackStaffDataSuccess(List<FollowDataResponse.FollowDataItem> followDataItemLis, Boolean isEnableLoad) {
        isPersonCallBack = true;
        // The server-side paging answer decides whether the footer keeps offering more pages.
        usePostViewHolder.smartRefreshLayout.setEnableLoadMore(isEnableLoad);
        if (isOrganizationCallBack && isPersonCallBack) {
            dismissLoadingDialog();
        }
        // Both branches append the page; the load-more branch also closes the dialog opened in
        // onLoadMore, ends the footer animation and releases the guard, so 20 rows plus a 20-row
        // page give 40.
        if (isLoadMore) {
            dismissLoadingDialog();
            loadmoreRefresh.finishLoadMore();
            if (followDataItemLis != null) {
                followDataItemList.addAll(followDataItemLis);
                organizationStructureDataForView.setFollowDataItemListData(followDataItemList);
                usePostSearchAdapter.setAdapterData(organizationStructureDataForView);
            }
            isLoadMore = false;
        } else {
            if (followDataItemLis != null) {
                followDataItemList.addAll(followDataItemLis);
                organizationStructureDataForView.setFollowDataItemListData(followDataItemList);
                usePostSearchAdapter.setAdapterData(organizationStructureDataForView);
            }
        }
    }

    @Override
    public void callBackStaffDataFailure(String message) {
        isPersonCallBack = true;
        if (isOrganizationCallBack && isPersonCallBack) {
            dismissLoadingDialog();
        }
        // Only a load-more failure gives feedback here: the footer is ended, a short toast says
        // loading more failed, and the guard is released so another attempt is allowed.
        if (isLoadMore) {
            dismissLoadingDialog();
            loadmoreRefresh.finishLoadMore();
            ToastAlert.showShort("加载更多失败");
            isLoadMore = false;
        }
    }
}
