/*
 * Lets the user pick staff from organization nodes, a follow list and a staff list. The picked
 * items go back to the caller under the result extra when the right title button is pressed. Loads
 * start in onResume for node 0 and again on event bus messages that name a node. Each load sets
 * loadDataNum to the number of replies it expects, and every success or failure callback adds one
 * to okAmount, hiding the loading dialog when the two are equal. The picked items are also shown
 * in a horizontal avatar strip, which is visible only when something is picked.
 */
package com.melnono.oa.ui.commonui.selectstaff;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.OrganizationListResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.List;

/**
 * 人员选择
 */
public class SelectStaffActivity extends BaseActivity<ISelectStaffContract.ISelectStaffView,SelectStaffPresenter> implements ISelectStaffContract.ISelectStaffView {
    /**-- 标志是否已经完成网络加载 --**/
    private boolean isInitNetData = false;
    private SelectStaffViewHolder selectStaffViewBean;
    private SelectStaffAdapter selectStaffAdapter;
    private HadSelectStaffAdapter hadSelectStaffAdapter;
    /**
     * Replies received so far for the current load; compared with loadDataNum to decide when to
     * hide the loading dialog.
     */
    private int okAmount = 0;
    /**
     * Replies the current load waits for: 2 when organization data and follow or staff data are
     * both requested, 1 when only organization data is.
     */
    private int loadDataNum = 2;
    /**
     * Node whose data is shown. It goes to the adapter with follow and staff data, and load-more
     * uses it.
     */
    private int nodeId = 0;
    private boolean isMultipleChoice = false;
    private SelectStaffPresenter selectStaffPresenter;
    private LinearLayoutManager horLinearLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    /**
     * True while a load-more started by the refresh layout is pending, so that its reply ends the
     * load-more animation.
     */
    private boolean isHadLoading = false;
    private String headTitleStr;
    /**-- 组织架构标题 --**/
    public static final String ORIGIN_ORGANIZATION_TITLE = "示例组织架构";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        headTitleStr = getIntent().getStringExtra("head_title");
        isMultipleChoice = getIntent().getBooleanExtra("is_multiple_choice",false);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it uses selectStaffViewBean, which is assigned only in
        // initViewBean.
        initControl();
    }

    /**
     * 初始化控件
     */
    private void initControl() {
        // The picked strip starts hidden; the REFRESH_SELECTED_RECYCLEVIEW_NOTIFY event shows it
        // once something is picked.
        selectStaffViewBean.hadSelectStaffRv.setVisibility(View.GONE);
        hadSelectStaffAdapter = new HadSelectStaffAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        horLinearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        selectStaffAdapter = new SelectStaffAdapter(this,isMultipleChoice,selectStaffViewBean.groupLl,selectStaffViewBean.horizontalScrollView);
        selectStaffViewBean.recyclerView.setLayoutManager(linearLayoutManager);
        selectStaffViewBean.recyclerView.setAdapter(selectStaffAdapter);
        selectStaffViewBean.hadSelectStaffRv.setLayoutManager(horLinearLayoutManager);
        selectStaffViewBean.hadSelectStaffRv.setAdapter(hadSelectStaffAdapter);
        /**-- 进入搜索页面 --**/
        selectStaffViewBean.linearLayout.setOnClickListener(new View.OnClickListener() {  //准备打开搜索页面
            @Override
            public void onClick(View view) {
                Intent contactResearchIntent = new Intent(SelectStaffActivity.this, ContactResearchActivity.class);
                contactResearchIntent.putExtra("parentpage", "VideoMeetingManage");
                startActivity(contactResearchIntent);
            }
        });
        selectStaffViewBean.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Makes load-more finish after 60000 ms at the latest; a staff reply ends it
                // sooner through isHadLoading.
                refreshlayout.finishLoadMore(60000);
                showLoadingDialog();
                isHadLoading = true;
                // false asks for more staff under the current node, and callBackStaffDataSuccess
                // appends them to the list already shown.
                selectStaffPresenter.getLastStaffListInfo(nodeId,false);
            }
        });

        // Pull-to-refresh and load-more both start disabled.
        selectStaffViewBean.smartRefreshLayout.setEnableRefresh(false);
        selectStaffViewBean.smartRefreshLayout.setEnableLoadMore(false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // isInitNetData limits this load to the first onResume, so coming back from the search
        // page does not reload node 0.
        if (!isInitNetData) {   //组织架构一级目录只获取一次
            showLoadingDialog();
            okAmount = 0;
            // Two replies are expected: organization data for node 0 and the follow list.
            loadDataNum = 2;
            nodeId = 0;
            selectStaffPresenter.obtainOrganizationData(0);
            selectStaffPresenter.obtainFollowListData();
            isInitNetData = true;
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        if (eventBusMsg.getTypeStr().equals("SELECT_STAFF_OBTAINDATA_EVENT")) {
            showLoadingDialog();
            okAmount = 0;
            loadDataNum = 2;
            // Opening a node loads both its organization data and a fresh staff list, so two
            // replies are awaited.
            nodeId = eventBusMsg.getSmgTypeSign();
            selectStaffPresenter.obtainOrganizationData(eventBusMsg.getSmgTypeSign());
            selectStaffPresenter.getLastStaffListInfo(eventBusMsg.getSmgTypeSign(),true);
        } else if (eventBusMsg.getTypeStr().equals("REFRESH_DATA_BY_TITLE")) {
            showLoadingDialog();
            // For node 0, the node onResume loads, only organization data is fetched, so one reply
            // is awaited and the staff list is left as it is.
            if (eventBusMsg.getSmgTypeSign() == 0) {
                okAmount = 0;
                loadDataNum = 1;
                nodeId = eventBusMsg.getSmgTypeSign();
                selectStaffPresenter.obtainOrganizationData(eventBusMsg.getSmgTypeSign());
            } else {
                okAmount = 0;
                loadDataNum = 2;
                nodeId = eventBusMsg.getSmgTypeSign();
                selectStaffPresenter.obtainOrganizationData(eventBusMsg.getSmgTypeSign());
                selectStaffPresenter.getLastStaffListInfo(eventBusMsg.getSmgTypeSign(),true);
            }
        } else if (eventBusMsg.getTypeStr().equals("REFRESH_SELECTED_RECYCLEVIEW_NOTIFY")) {
            // The picked list comes from the list adapter; a null or empty result hides the avatar
            // strip.
            List<FollowDataResponse.FollowDataItem> dataItemList = selectStaffAdapter.getHadSelectedData();
            hadSelectStaffAdapter.setData(dataItemList);
            if ( dataItemList == null || dataItemList.size() == 0) {
                selectStaffViewBean.hadSelectStaffRv.setVisibility(View.GONE);
            } else {
                selectStaffViewBean.hadSelectStaffRv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_selectstaff;
    }

    @Override
    protected SelectStaffPresenter initPresenter() {
        // The presenter is also kept in a field so the listeners and event handler can call it
        // directly.
        return selectStaffPresenter = new SelectStaffPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        return selectStaffViewBean = new SelectStaffViewHolder(contentView);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // With head_title set to X, the middle title reads 选择X; without that extra it reads only
        // 选择.
        StringBuilder sb = new StringBuilder();
        sb.append("选择");
        if (headTitleStr != null) {
            sb.append(headTitleStr);
        }
        headTitleBuilder.setLeftText("取消").setMidtText(sb.toString()).
                setRightText("确定").setRightTextViewViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent resultIntent = new Intent();
                // Picked items go back under the result key together with RESULT_OK.
                resultIntent.putExtra("result", (Serializable) selectStaffAdapter.getHadSelectedData());
                SelectStaffActivity.this.setResult(Activity.RESULT_OK,resultIntent);
                SelectStaffActivity.this.finish();
            }
        });
    }

    @Override
    public void obtainOrganizationDataSuccess(List<OrganizationListResponse.OrganizationListItem> organizationListItemList, int nodeId) {
        // Passes only the organization list, with null in the follow and staff slots.
        selectStaffAdapter.setData(organizationListItemList,null,null,nodeId);
        okAmount++;
        // With loadDataNum 2, the dialog hides on the second reply, whichever request answers
        // first; because the test is ==, a later extra reply does not hide it again.
        if (okAmount == loadDataNum) {
            dismissLoadingDialog();
        }
    }

    @Override
    public void obtainOrganizationDataFailure(NetError error, int nodeId) {
        // Failures count as replies too, so the dialog still closes when one of the requests
        // fails.
        okAmount++;
        if (okAmount == loadDataNum) {
            dismissLoadingDialog();
        }
    }

    @Override
    public void obtainFollowListDataSuccess(List<FollowDataResponse.FollowDataItem> followDataItemList) {
        // Uses the nodeId field, not a value taken from the reply.
        selectStaffAdapter.setData(null,followDataItemList,null,nodeId);
        okAmount++;
        if (okAmount == loadDataNum) {
            dismissLoadingDialog();
        }
    }

    @Override
    public void obtainFollowListDataFailure(List<FollowDataResponse.FollowDataItem> followDataItemList) {
        okAmount++;
        if (okAmount == loadDataNum) {
            dismissLoadingDialog();
        }
    }

    @Override
    public void callBackStaffDataSuccess(List<FollowDataResponse.FollowDataItem> followDataItemList, boolean isRefresh) {
        // Ends the load-more animation only when this reply answers a load-more.
        if (isHadLoading){
            isHadLoading = false;
            selectStaffViewBean.smartRefreshLayout.finishLoadMore();
        }
        // The dialog is hidden at once here, even if the organization reply has not arrived yet;
        // the count below still advances.
        dismissLoadingDialog();
        List<FollowDataResponse.FollowDataItem> followDataItemListInAdapter = null;
        if (!isRefresh) {
            // Appends to the list that getStaffData returns; for example, 20 rows shown plus 20
            // new ones give 40.
            followDataItemListInAdapter = selectStaffAdapter.getStaffData();
            followDataItemListInAdapter.addAll(followDataItemList);
        }else {
            // A refresh replaces the shown staff with the reply's list.
            followDataItemListInAdapter = followDataItemList;
        }
        selectStaffAdapter.setData(null,null,followDataItemListInAdapter,nodeId);
        okAmount++;
        if (okAmount == loadDataNum) {
            dismissLoadingDialog();
        }
    }

    @Override
    public void callBackStaffDataFailure(String msg) {
        if (isHadLoading){
            isHadLoading = false;
            selectStaffViewBean.smartRefreshLayout.finishLoadMore();
        }
        // As on success, a staff failure hides the dialog at once and still counts as a reply.
        dismissLoadingDialog();
        okAmount++;
        if (okAmount == loadDataNum) {
            dismissLoadingDialog();
        }
    }
}
