/*
 * Shows a filterable, pageable list of material approval items with a right-side filter drawer.
 * The intent's page value picks the list variant. onCreate then asks the presenter for the
 * workflow list and a first unfiltered page, and hooks up the drawer, refresh and load-more
 * actions. The presenter answers through the View callbacks, which hide the loading dialog,
 * release the refresh or load-more footer and hand rows to the adapter. Workflow names fill the
 * holder's workflow choices and the adapter's detail data. Selected positions are turned into
 * request strings when a filter is confirmed.
 */
package com.melnono.oa.ui.home.work.approvemsg.material;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.MaterialListItemEntity;
import com.melnono.oa.manage.entity.entity.MaterialWorkflowItemEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MaterialApprovalListActivity extends
        BaseActivity<MaterialApprovalListContracts.View,MaterialApprovalListPresenter> implements MaterialApprovalListContracts.View {

    private MaterialViewHolder mMaterialViewHolder;
    private MaterialApprovalListAdapter mAdapter;
    /*加载更多的布局*/
    private RefreshLayout mRefreshLayout,mLoadmoreRefresh;
    private MaterialApprovalListPresenter mMaterialApprovalListPresenter;
    private List<MaterialWorkflowItemEntity> mMaterialWorkflowItemEntities;
    /**
     * Read from the intent extra "value", defaulting to 1. Its remainder by 3 sets the showReset
     * flag for the holder, and the raw value goes to the adapter.
     */
    private int witchPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // witchPage must be set before initViewBean runs. initControl, after super.onCreate, needs
        // the holder and presenter that initViewBean and initPresenter create.
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void getIntentData() {
        witchPage = getIntent().getIntExtra("value",1);
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_material_list;
    }

    private void initControl() {
        mAdapter = new MaterialApprovalListAdapter(this, witchPage);
        mMaterialViewHolder.mRecyclerView.setAdapter(mAdapter);
        mMaterialViewHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        showLoadingDialog();
        mMaterialApprovalListPresenter.getWorkFlow();
        // First load uses no type or status filter, the holder's request type, and isFilter false.
        mMaterialApprovalListPresenter.loadData("", mMaterialViewHolder.getReqType(),"",false);

        mMaterialViewHolder.mLeftTv.setOnClickListener(v -> finish());

        mMaterialViewHolder.mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMaterialViewHolder.mDrawerLayout.openDrawer(Gravity.RIGHT);
            }
        });

        mMaterialViewHolder.mBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMaterialViewHolder.mDrawerLayout.closeDrawer(Gravity.RIGHT);
            }
        });

        mMaterialViewHolder.mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request type 3 uses its own position-to-status table; every other type uses
                // getApplyStatus.
                int reqType = mMaterialViewHolder.getReqType();
                showLoadingDialog();
                if (reqType == 3){
                    mMaterialApprovalListPresenter.loadData(getApplyType(),reqType,getApplyForOrSignStatus(),true);
                }else {
                    mMaterialApprovalListPresenter.loadData(getApplyType(),reqType,getApplyStatus(),true);
                }

                mMaterialViewHolder.mDrawerLayout.closeDrawer(Gravity.RIGHT);
            }
        });

        mMaterialViewHolder.mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout = refreshLayout;
                refreshList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mLoadmoreRefresh = refreshLayout;
                // The footer is held for up to 100000 ms (100 s) until loadDataSuccess or
                // loadDataFailure calls finishLoadMore.
                refreshLayout.finishLoadMore(100000);
                showLoadingDialog();
                // Load-more calls the presenter's no-argument loadData, unlike the four-argument
                // calls used for the first load and filters.
                mMaterialApprovalListPresenter.loadData();
            }
        });
    }

    private void refreshList(){
        if (mRefreshLayout != null){
            // The same 100 s hold, released by finishRefresh in loadDataSuccess or
            // loadDataFailure.
            mRefreshLayout.finishRefresh(100000);
        }
        showLoadingDialog();
        mMaterialApprovalListPresenter.refreshData();
    }

    @Override
    protected MaterialApprovalListPresenter initPresenter() {
        mMaterialApprovalListPresenter = new MaterialApprovalListPresenter(this);

        return mMaterialApprovalListPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        // Example: witchPage 1 or 4 gives 1 and showReset 0; witchPage 2 gives 2 and witchPage 3
        // gives 0, both with showReset 1.
        int reqType = witchPage%3;
        int showReset = 0;
        if (reqType != 1){
            if (reqType == 2 || reqType == 0){
                showReset = 1;
            }else {
                showReset = 0;
            }
        }
        mMaterialViewHolder = new MaterialViewHolder(view,this,showReset);

        return mMaterialViewHolder;
    }

    @Override
    public void loadDataSuccess(List<MaterialListItemEntity> materialListContentEntityList, boolean isFirstPage) {
        // A null or empty result shows the empty layout; otherwise it is hidden, so an empty state
        // left by a previous load is cleared.
        if (materialListContentEntityList == null || materialListContentEntityList.size() == 0){
            mMaterialViewHolder.mEmptyLayout.setVisibility(View.VISIBLE);
        }else {
            mMaterialViewHolder.mEmptyLayout.setVisibility(View.GONE);
        }

        // Both finish calls run whichever gesture started the load, releasing the long holds set
        // in onLoadMore and refreshList.
        mMaterialViewHolder.mRefreshLayout.finishLoadMore();
        mMaterialViewHolder.mRefreshLayout.finishRefresh();
        // Load-more stays enabled only when the presenter reports isFirstPage as true.
        mMaterialViewHolder.mRefreshLayout.setEnableLoadMore(isFirstPage);
        mAdapter.setData(materialListContentEntityList);
        dismissLoadingDialog();
    }

    @Override
    public void loadDataFailure(String message) {
        mMaterialViewHolder.mRefreshLayout.finishLoadMore();
        // finishRefresh(false) ends the refresh marked as failed; the message itself is not shown.
        mMaterialViewHolder.mRefreshLayout.finishRefresh(false);
        dismissLoadingDialog();
    }

    @Override
    public void getWorkFlowSuccess(List<MaterialWorkflowItemEntity> materialWorkflowEntityList) {
        // A null list leaves the holder's workflow choices and the adapter's detail data as they
        // were.
        if (materialWorkflowEntityList == null)return;
        this.mMaterialWorkflowItemEntities = materialWorkflowEntityList;
        List<String> strList = new ArrayList<>();
        List<String> strInfoList = new ArrayList<>();
        // The "all" entry takes position 0, so each workflow name sits at its index + 1;
        // getApplyType undoes that shift.
        strList.add("全部");
        for (MaterialWorkflowItemEntity item : materialWorkflowEntityList){
            if (item == null){
                continue;
            }
            strList.add(item.workflowName);
            // Only workflows with a non-null isApp add their key to the list the adapter checks
            // before opening a row.
            if (item.isApp != null){
                strInfoList.add(item.workflowKey);
            }
        }
        mMaterialViewHolder.setMaterialWorkflow(strList);
        mAdapter.setShowDetailList(materialWorkflowEntityList,strInfoList);
    }

    @Override
    public void getWorkFlowFailure(String message) {
        dismissLoadingDialog();
    }

    @Override
    public void dismissCurrentLoadingDialog() {
        dismissLoadingDialog();
    }

    private String getApplyType(){
        int workflow = mMaterialViewHolder.getWorkflow();
        String applyName = "";
        // Position 0 is the "all" entry and yields an empty type. Position 2, for example, reads
        // entity 1's workflowName. A null name also becomes empty.
        if (workflow != 0){
            applyName = mMaterialWorkflowItemEntities.get(workflow - 1).workflowName != null ? mMaterialWorkflowItemEntities.get(workflow - 1).workflowName :"";
        }
        return applyName;
    }

    private String getApplyStatus(){
        int workflow = mMaterialViewHolder.getWorkflowStatus();
        String status = "";
        // Maps the selected status position to a request code: 1 gives "2", 2 gives "3", 3 gives
        // "5", 4 gives "1", and 5 gives "4". Any other position, 0 included, gives an empty
        // string.
        if (workflow == 1){
            status = "2";
        }else if (workflow == 2){
            status = "3";
        }else if (workflow == 3){
            status = "5";
        }else if (workflow == 4){
            status = "1";
        }else if (workflow == 5){
            status = "4";
        }
        return status;
    }

    private String getApplyForOrSignStatus(){
        int workflow = mMaterialViewHolder.getWorkflowStatus();
        // Used only for request type 3. Unmatched positions, 0 included, return null rather than
        // an empty string; position 3, for example, gives "2".
        String status = null;
        if (workflow == 1){
            status = "1";
        }else if (workflow == 2){
            status = "3";
        }else if (workflow == 3){
            status = "2";
        }else if (workflow == 4){
            status = "5";
        }
        return status;
    }
}
