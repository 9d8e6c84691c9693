/*
 * Shows one level of an organization tree together with a staff list that pages with load more.
 * The node to show comes from the launching intent, and later from MODIFY_CHANGE_DATA events. Each
 * time, two presenter requests are sent, one for organization entries and one for the first staff
 * page, and their callbacks fill one OrganizationStructureDataForView that is handed to the
 * adapter. Two flags record which request has answered, so the loading dialog closes once both
 * have. Back navigation, from the key or the title bar, moves the adapter up one level instead of
 * closing the page.
 */
package com.melnono.oa.ui.home.contacts.organizationstructure;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.OrganizationListResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchActivity;
import com.melnono.oa.ui.entity.OrganizationStructureDataForView;
import com.melnono.oa.ui.eventbus.OrganizationStructureEventBus;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrganizationStructureActivity extends BaseActivity<IOrganizationStructureContract.IOrganizationStructureView, OrganizationStructurePresenter>
        implements IOrganizationStructureContract.IOrganizationStructureView {
    public static final String DEFAULT_ORGANIZATION_STRUCTURE_NAME = "示例组织架构";
    private OrganizationStructureViewHolder organizationStructureViewBean;
    private OrganizationStructurePresenter organizationStructurePresenter;
    private OrganizationStructureAdapter organizationStructureAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set when a load-more starts, so the staff callbacks can stop that layout's loading
     * indicator.
     */
    private RefreshLayout loadmoreRefresh;
    /**
     * The node currently shown; every request sends its nodeId.
     */
    private OrganizationListResponse.OrganizationListItem organizationListItem;
    private List<OrganizationListResponse.OrganizationListItem> organizationListItems = new ArrayList<>();
    private List<FollowDataResponse.FollowDataItem> followDataItemList = new ArrayList<>();
    private OrganizationStructureDataForView organizationStructureDataForView;
    /**
     * Title path of nodes from the top down, given to the adapter when it is built.
     */
    private List<OrganizationListResponse.OrganizationListItem> headTitleList = new ArrayList<>();
    /**
     * These two flags record whether the organization request and the staff request have answered
     * since the last batch of requests; the loading dialog is dismissed when both are true.
     */
    private boolean isOrganizationCallBack = false;
    private boolean isPersonCallBack = false;
    private Map<String, OrganizationListResponse.OrganizationListItem> organizationListItemMap = new HashMap<>();
    /**
     * True while a load-more request is in flight; it blocks a second one and tells the staff
     * callbacks which path to take.
     */
    private boolean isLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must supply a serializable OrganizationListItem under the key data,
        // because its fields are written right after.
        organizationListItem = (OrganizationListResponse.OrganizationListItem) getIntent().getSerializableExtra("data");
        /*此时仅仅知道组织架构的名称和nodeid*/
        organizationListItem.nodeName = "组织架构";
        // Whatever node the intent brought, the first screen starts at node 0 under the fixed root
        // name, and the map is keyed by that name.
        organizationListItem.nodeId = 0;
        organizationListItemMap.put(organizationListItem.nodeName, organizationListItem);
        //在页面入口应该做个判断,是不是空
        OrganizationListResponse.OrganizationListItem organizationListItemTemp = new OrganizationListResponse.OrganizationListItem();
        // The title path begins with a fixed top entry whose nodeId is -1, followed by the root
        // node, so the adapter starts with a two-entry path.
        organizationListItemTemp.nodeName = "示例教育";
        organizationListItemTemp.nodeId = -1;
        headTitleList.add(organizationListItemTemp);
        headTitleList.add(organizationListItem);
        organizationStructureDataForView = new OrganizationStructureDataForView();

        // initControl uses the view holder and presenter, which are set only in initViewBean and
        // initPresenter, so both must have run within super.onCreate.
        initControl();
    }

    private void initControl() {
        linearLayoutManager = new LinearLayoutManager(this);
        // The adapter gets the data holder, the title path, and the title row with its scroll
        // view, so it can draw the path and change it itself.
        organizationStructureAdapter = new OrganizationStructureAdapter(this, organizationStructureDataForView, headTitleList, organizationStructureViewBean.groupLl, organizationStructureViewBean.horizontalScrollView);
        organizationStructureViewBean.recyclerView.setLayoutManager(linearLayoutManager);
        organizationStructureViewBean.recyclerView.setAdapter(organizationStructureAdapter);

        //拿到组织架构的数据,以及拿到可以关注的好友
        organizationStructurePresenter.getOrganizationStructure(organizationListItem.nodeId);
        //得到关注和未关注的数据,可下拉加载更多
        organizationStructurePresenter.getStaffListInfo(organizationListItem.nodeId, true);
        // Both requests are sent before the dialog shows; each callback sets its flag, and the
        // second of the two to answer dismisses the dialog.
        showLoadingDialog();

        // The search button opens ContactResearchActivity with parentpage and title extras that
        // mark this page as the origin.
        organizationStructureViewBean.researchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrganizationStructureActivity.this, ContactResearchActivity.class);
                intent.putExtra("parentpage", "OrganizationStructure");
                intent.putExtra("title", "组织架构");
                startActivity(intent);
            }
        });

        /*加载更多的实现*/
        organizationStructureViewBean.smartRefreshLayout.setEnableRefresh(false);
        // Pull-to-refresh is off, and load more stays off until a staff callback turns it on from
        // isEnableLoadMore.
        organizationStructureViewBean.smartRefreshLayout.setEnableLoadMore(false);
        organizationStructureViewBean.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Ignores the trigger while a page is still loading, so the same page is not
                // requested twice.
                if (isLoadMore) {
                    return;
                }
                // Kept so the staff callbacks can call finishLoadMore on this layout.
                loadmoreRefresh = refreshlayout;
                organizationStructurePresenter.getStaffListInfo(organizationListItem.nodeId, false);
                showLoadingDialog();
                // Set after the request is sent; both staff callbacks clear it when the page
                // answers.
                isLoadMore = true;
            }
        });

        // Retry clears both flags and replaces the staff list so the new first page is not
        // appended to old rows, then asks for both again for the current node.
        organizationStructureViewBean.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOrganizationCallBack = false;
                isPersonCallBack = false;
                followDataItemList = new ArrayList<>();
                showLoadingDialog();
                organizationStructurePresenter.getOrganizationStructure(organizationListItem.nodeId);
                organizationStructurePresenter.getStaffListInfo(organizationListItem.nodeId, true);
            }
        });
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        if (eventBusMsg.getTypeStr().equals("MODIFY_CHANGE_DATA")) {
            // MODIFY_CHANGE_DATA carries the node to switch to and its title path; the flags and
            // lists are reset, and a new data holder is made so old organization and staff rows do
            // not carry over.
            OrganizationStructureEventBus organizationStructureEventBus = (OrganizationStructureEventBus) eventBusMsg.getObject();
            organizationListItem = organizationStructureEventBus.organizationListItem;
            headTitleList = organizationStructureEventBus.headTitleList;
            //初始化标志位和数据源
            isOrganizationCallBack = false;
            isPersonCallBack = false;
            followDataItemList = new ArrayList<>();
            organizationListItems = new ArrayList<>();
            organizationStructureDataForView = new OrganizationStructureDataForView();
            //重新获取数据,刷新页面
            organizationStructurePresenter.getOrganizationStructure(organizationListItem.nodeId);
            organizationStructurePresenter.getStaffListInfo(organizationListItem.nodeId, true);
            showLoadingDialog();

        } else if ((eventBusMsg.getTypeStr().equals("FINISH_CONTRACT_PAGE_ITEM"))) {
            finish();
        } else if ((eventBusMsg.getTypeStr().equals("FOLLOW_SUCCESS_EVENT"))) {
            // FOLLOW_SUCCESS_EVENT carries the followed person, whose status the adapter changes.
            FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) eventBusMsg.getObject();
            organizationStructureAdapter.changePersonStatus(followDataItem);
        } else if (eventBusMsg.getTypeStr().equals("CONTRACT_NO_PEOPLE_NOTIFY")) {
            // CONTRACT_NO_PEOPLE_NOTIFY with sign 0 swaps the list for the no-person view; any
            // other sign shows the list again.
            if (eventBusMsg.getSmgTypeSign() == 0) {
                organizationStructureViewBean.noPersonRl.setVisibility(View.VISIBLE);
                organizationStructureViewBean.smartRefreshLayout.setVisibility(View.GONE);
            } else {
                organizationStructureViewBean.noPersonRl.setVisibility(View.GONE);
                organizationStructureViewBean.smartRefreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_organizationstructure;
    }


    @Override
    protected OrganizationStructurePresenter initPresenter() {
        // Also kept in a field so click listeners and event handling can send requests.
        organizationStructurePresenter = new OrganizationStructurePresenter(this);
        return organizationStructurePresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        organizationStructureViewBean = new OrganizationStructureViewHolder(rootView);
        // Cancel closes the page directly, unlike the back key and the title back button, which go
        // up a level.
        organizationStructureViewBean.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        return organizationStructureViewBean;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // The left title button steps up the title path through the adapter, the same as the back
        // key.
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("组织架构")
                .setLeftTextViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //返回设置成当前标题数据的上一层级
                        organizationStructureAdapter.clickBackGroupTitleLl();
                    }
                });
    }

    @Override
    public void callBackOrganizationDataSuccess(List<OrganizationListResponse.OrganizationListItem> organizationListItems) {
        // The flag is set first so that the both-answered check below counts this response.
        isOrganizationCallBack = true;
        // A null or empty result shows an empty organization list.
        if (organizationListItems == null || organizationListItems.size() == 0) {
            organizationStructureDataForView.setOrganizationListItems(new ArrayList<OrganizationListResponse.OrganizationListItem>());
            organizationStructureAdapter.setAdapterData(organizationStructureDataForView);
        } else {
            // Only a non-empty result replaces the kept list; an empty one leaves
            // organizationListItems as it was and shows an empty list.
            this.organizationListItems = organizationListItems;
            organizationStructureDataForView.setOrganizationListItems(organizationListItems);
            organizationStructureAdapter.setAdapterData(organizationStructureDataForView);
        }

        if (isOrganizationCallBack && isPersonCallBack) {
            dismissLoadingDialog();
        }
        // Any successful organization answer clears a network error view shown earlier.
        organizationStructureViewBean.netErrorFragment.setVisibility(View.GONE);
        organizationStructureViewBean.contentFragment.setVisibility(View.VISIBLE);

    }

    @Override
    public void callBackOrganizationDataFailure(String errorMsg) {
        // A failure still counts as an answer, so the dialog is not left open when the staff
        // request has already answered.
        isOrganizationCallBack = true;
        if (true && isPersonCallBack) {
            dismissLoadingDialog();
        }
        // The exact not-connected message gets a short toast, and any other non-empty message
        // opens a dialog; both paths hide the content and show the network error view.
        if (errorMsg != null && errorMsg.equals("网络未连接，请连接后重试")) {
            organizationStructureViewBean.netErrorFragment.setVisibility(View.VISIBLE);
            organizationStructureViewBean.contentFragment.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(errorMsg)) {
                ToastAlert.showShort(errorMsg);
            }
        } else {
            organizationStructureViewBean.contentFragment.setVisibility(View.GONE);
            organizationStructureViewBean.netErrorFragment.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(errorMsg)) {
                AlertDialogUtils.showAlertDialog(this, errorMsg);
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back goes up a level in the adapter, and super is skipped so the default back handling
        // in onKeyUp does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            //返回设置成当前标题数据的上一层级
            organizationStructureAdapter.clickBackGroupTitleLl();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void callBackStaffDataSuccess(List<FollowDataResponse.FollowDataItem> followDataItemList, Boolean isEnableLoadMore) {
        isPersonCallBack = true;
        // The presenter decides with each answer whether more pages exist, so load more is
        // switched on or off every time.
        organizationStructureViewBean.smartRefreshLayout.setEnableLoadMore(isEnableLoadMore);

        if (isOrganizationCallBack && isPersonCallBack) {
            dismissLoadingDialog();
        }
        // A load-more answer stops the footer indicator and appends the page. For example, with 3
        // rows shown and a page of 2, the list becomes 5, and the whole holder is handed to the
        // adapter again.
        if (isLoadMore) {
            dismissLoadingDialog();
            loadmoreRefresh.finishLoadMore();
            if (followDataItemList == null || followDataItemList.size() == 0) {
                /*已经加载完全部的数据,即加载更多无数据*/
            } else {
                this.followDataItemList.addAll(followDataItemList);
                organizationStructureDataForView.setFollowDataItemListData(this.followDataItemList);
                organizationStructureAdapter.setAdapterData(organizationStructureDataForView);
            }
            isLoadMore = false;
        } else {
            // A first-page answer is also appended to followDataItemList, which retry and
            // MODIFY_CHANGE_DATA replace with an empty list before asking again.
            if (followDataItemList == null || followDataItemList.size() == 0) {
                /*无数据,不刷新列表*/
            } else {
                this.followDataItemList.addAll(followDataItemList);
                organizationStructureDataForView.setFollowDataItemListData(this.followDataItemList);
                organizationStructureAdapter.setAdapterData(organizationStructureDataForView);
            }
        }
    }

    @Override
    public void callBackStaffDataFailure(String errorMsg) {
        // As with the organization failure, this marks the staff request as answered so the dialog
        // can close once the other request has answered.
        isPersonCallBack = true;
        if (true && isOrganizationCallBack)
            dismissLoadingDialog();
        // A failed load-more stops the footer indicator and clears isLoadMore so the next attempt
        // can go out; a failed first page adds nothing beyond the dialog handling.
        if (isLoadMore) {
            dismissLoadingDialog();
            loadmoreRefresh.finishLoadMore();
            ToastAlert.showShort("加载更多失败");
            isLoadMore = false;
        }

    }

}
