/*
 * Lists approval proxies for one of two systems, chosen by an index into systemList. The screen
 * supports pull-to-refresh, paging, switching system, swipe delete, creating a proxy and opening
 * the proxy record page. The presenter does the loading and reports back through the view
 * callbacks: loadData* for page loads and refreshData* for full refreshes. Each callback updates
 * the adapter, the empty and network panels, and the swipe-menu limit. initControl uses the
 * presenter and view holder, which only initPresenter and initViewBean assign, so both must run
 * during super.onCreate. Cancel, delete, retry and event bus refreshes all go through refreshList.
 */
package com.melnono.oa.ui.home.me.approvalproxy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.manage.entity.entity.ApprovalProxyListCellEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.me.approvalproxy.createapprovalproxy.CreateApprovalProxyActivity;
import com.melnono.oa.ui.home.work.approvemsg.ApproveMsgActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.popwindow.SelectBtnUtils;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenu;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenuBridge;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenuCreator;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenuItem;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenuItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ApprovalProxyActivity extends BaseActivity<IApprovalProxyContracts.IApprovalProxyView, ApprovalProxyPresenter> implements IApprovalProxyContracts.IApprovalProxyView {
    private ApprovalProxyPresenter mApprovalProxyPresenter;
    private ApprovalProxyViewHolder mApprovalProxyViewHolder;
    private ApprovalProxyAdapter mApprovalProxyAdapter;
    /**
     * whitchSystem indexes systemList, so it must stay 0 or 1. Each time it changes, it is pushed
     * to the presenter and the label, and on a user selection also to the adapter.
     */
    private int whitchSystem=0;//0是人事流程，1是新OA
    private List<String> systemList=new ArrayList<String>();
    /**
     * These hold the layout from the last pull-to-refresh and the last load-more, so the result
     * callbacks can end that gesture. Both stay null until the user performs one, which is why
     * every use is null-checked.
     */
    private RefreshLayout mRefreshLayout;
    private RefreshLayout mLoadmoreRefresh;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_approvalproxy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void initControl() {
        systemList.add("人事流程");
        systemList.add("新OA");
        // The adapter is given the presenter, and row actions such as the swipe delete go through
        // adapter methods.
        mApprovalProxyAdapter = new ApprovalProxyAdapter(this, mApprovalProxyPresenter);
        mApprovalProxyViewHolder.mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mApprovalProxyViewHolder.mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mApprovalProxyViewHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mApprovalProxyViewHolder.mRecyclerView.setAdapter(mApprovalProxyAdapter);
        // The system and page 1 are set before the first load so the list starts from the
        // beginning of the default system.
        mApprovalProxyPresenter.setWhitchSystem(whitchSystem);
        mApprovalProxyPresenter.setPageNum(1);
        mApprovalProxyPresenter.loadApprovalProxyList();
        mApprovalProxyViewHolder.mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshLayout=refreshlayout;
                refreshList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mLoadmoreRefresh = refreshlayout;
                // finishLoadMore(100000) closes the footer after 100000 ms at the latest. The
                // loadData callbacks close it sooner.
                refreshlayout.finishLoadMore(100000);
                showLoadingDialog();
                // No page number is set here, unlike the first load and a system switch, so the
                // load uses whatever page the presenter currently holds.
                mApprovalProxyPresenter.loadApprovalProxyList();
            }
        });
        mApprovalProxyViewHolder.reUploadDataTv.setOnClickListener(v -> {//点击重新加载
            refreshList();
        });
        mApprovalProxyViewHolder.systemTypeTv.setText(systemList.get(whitchSystem));
        mApprovalProxyViewHolder.systemTypeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectBtnUtils.showSelectPage(systemList, ApprovalProxyActivity.this, new SelectBtnUtils.SelectListener() {
                    @Override
                    public void getSelectResult(int position, String cause) {
                        showLoadingDialog();
                        // The new index is pushed to the adapter, the presenter and the label, and
                        // the page resets to 1, all before reloading. This way the list for the
                        // chosen system starts at its first page.
                        whitchSystem=position;
                        mApprovalProxyAdapter.setWhitchSystem(whitchSystem);
                        mApprovalProxyPresenter.setWhitchSystem(whitchSystem);
                        mApprovalProxyPresenter.setPageNum(1);
                        mApprovalProxyViewHolder.systemTypeTv.setText(systemList.get(position));
                        mApprovalProxyPresenter.loadApprovalProxyList();
                    }
                });
            }
        });
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
            // Every row gets the same single delete button on its right: 70 dp wide and 155 dp
            // tall, converted to pixels for the current screen.
            int width = DensityUtil.dip2px(ApprovalProxyActivity.this, 70);
            int height = DensityUtil.dip2px(ApprovalProxyActivity.this, 155);

            SwipeMenuItem deleteItem = new SwipeMenuItem(ApprovalProxyActivity.this)
                    .setBackgroundColor(Color.parseColor("#F16164"))
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(15)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed before the delete starts, so the swiped row does not stay open
            // while the list reloads.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection();
            int position = menuBridge.getAdapterPosition();
            int menuPosition = menuBridge.getPosition();
            // Only the adapter position matters for the delete. The adapter then works on the row
            // at that position.
            UmengTrack.onEvent("delete_agenter");
            mApprovalProxyAdapter.deleteApprovalProxy(position);
        }
    };

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        if (eventBusMsg.getTypeStr().equals("APPROVAL_PROXY_LIST_REFRESH")) {
            // The message's sign carries the system index to show. It must be 0 or 1 because it is
            // used directly with systemList.get.
            whitchSystem = eventBusMsg.getSign();
            mApprovalProxyPresenter.setWhitchSystem(whitchSystem);
            mApprovalProxyViewHolder.systemTypeTv.setText(systemList.get(whitchSystem));
            refreshList();
        }
    }

    @Override
    protected ApprovalProxyPresenter initPresenter() {
        mApprovalProxyPresenter = new ApprovalProxyPresenter(this);
        return mApprovalProxyPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        mApprovalProxyViewHolder = new ApprovalProxyViewHolder(rootView);
        return mApprovalProxyViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setRightImage(R.drawable.icon_add).setRightImageViewListener(v -> {
            Intent intent = new Intent(mContext, CreateApprovalProxyActivity.class);
            // The current system index is passed on, so the create screen works on the same system
            // the list shows.
            intent.putExtra("whitchSystem",whitchSystem);
            mContext.startActivity(intent);
            UmengTrack.onEvent("create_agenter");
        });

        headTitleBuilder.setRightImage2(R.drawable.icon_record)
                .setRightImageView2Listener(v -> {
                    UmengTrack.onEvent("goto_approRecord");
                    Intent intent = new Intent(mContext, ApproveMsgActivity.class);
                    intent.putExtra("value", "proxyFragment");
                    mContext.startActivity(intent);
                });
        headTitleBuilder.setMidtText("审批代理");
    }

    @Override
    public void loadDataSuccess(List<ApprovalProxyListCellEntity> pDatas,boolean hasmore) {
        dismissLoadingDialog();
        mApprovalProxyViewHolder.netWorkRl.setVisibility(View.GONE);
        if(pDatas.size()==0){
            mApprovalProxyViewHolder.mEmptyLayout.setVisibility(View.VISIBLE);
        }
        mApprovalProxyAdapter.setData(pDatas);
        int mdeleteBtnCount=0;
        if(pDatas.size()>0) {
            mApprovalProxyViewHolder.mEmptyLayout.setVisibility(View.GONE);
            for(int i=0;i<pDatas.size();i++){
                String proxyStatus = pDatas.get(i).status.desc;
                if("生效中".equals(proxyStatus)){//只有生效中的代理人才有删除按钮
                    mdeleteBtnCount++;
                }
            }
        }
        mApprovalProxyViewHolder.mRecyclerView.setMenuPositionLimit(mdeleteBtnCount);
        // This ends a load-more gesture if one started the request. After the first load or a
        // system switch it is still null, and only the dialog closes.
        if (mLoadmoreRefresh != null) {
            mLoadmoreRefresh.finishLoadMore();
        }
    }

    @Override
    public void loadDataFailure(String pMsg) {
        dismissLoadingDialog();
        // On failure the network panel with its retry text replaces the list state. Tapping retry
        // calls refreshList. The empty panel is hidden so the two panels never show together.
        mApprovalProxyViewHolder.netWorkRl.setVisibility(View.VISIBLE);
        mApprovalProxyViewHolder.mEmptyLayout.setVisibility(View.GONE);
        ToastAlert.showShort(pMsg);
        if (mLoadmoreRefresh != null) {
            mLoadmoreRefresh.finishLoadMore();
        }
    }

    @Override
    public void cancelProxySuccess() {
        // Success does not change the adapter in place; it reloads the whole list. The loading
        // dialog stays up until refreshList's result callback dismisses it.
        refreshList();
    }

    @Override
    public void cancelProxyFailure(String pMsg) {
        dismissLoadingDialog();
        ToastAlert.showShort(pMsg);
    }

    @Override
    public void deleteProxySuccess() {
        refreshList();
    }

    @Override
    public void deleteProxyFailure(String pMsg) {
        dismissLoadingDialog();
        ToastAlert.showShort(pMsg);
    }

    @Override
    public void refreshDataSuccess(List<ApprovalProxyListCellEntity> pDatas,boolean hasmore) {
        dismissLoadingDialog();
        mApprovalProxyViewHolder.netWorkRl.setVisibility(View.GONE);
        if(pDatas.size()==0){
            mApprovalProxyViewHolder.mEmptyLayout.setVisibility(View.VISIBLE);
        }
        mApprovalProxyAdapter.setData(pDatas);
        int mdeleteBtnCount=0;
        if(pDatas.size()>0) {
            mApprovalProxyViewHolder.mEmptyLayout.setVisibility(View.GONE);
            for(int i=0;i<pDatas.size();i++){
                String proxyStatus = pDatas.get(i).status.desc;
                if("生效中".equals(proxyStatus)){//只有生效中的代理人才有删除按钮
                    mdeleteBtnCount++;
                }
            }
        }
        mApprovalProxyViewHolder.mRecyclerView.setMenuPositionLimit(mdeleteBtnCount);
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void refreshDataFailure(String pMsg) {
        dismissLoadingDialog();
        mApprovalProxyViewHolder.netWorkRl.setVisibility(View.VISIBLE);
        mApprovalProxyViewHolder.mEmptyLayout.setVisibility(View.GONE);
        ToastAlert.showShort(pMsg);
        if (mRefreshLayout != null) {
            // Passing false ends the refresh with a failed state instead of success.
            mRefreshLayout.finishRefresh(false);
        }
    }

    /**
     * finishRefresh(100000) closes a pending pull-to-refresh after 100000 ms at the latest, as a
     * fallback for when no result arrives. Then the dialog is shown and the presenter is asked for
     * a full refresh, whose result comes back through refreshDataSuccess or refreshDataFailure.
     */
    private void refreshList(){
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(100000);
        }
        showLoadingDialog();
        mApprovalProxyPresenter.refreshApprovalProxyList();
    }
}
