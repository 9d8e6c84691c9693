/*
 * Shows reimbursement receipts as a refreshable, pageable list and routes user actions and
 * event-bus messages to the presenter. Every list load calls loadData with the filter derived from
 * the stored condition, whose handle status also tells the adapter how to render rows; the
 * fresh-start flag is true except for load-more. The presenter reports back through the View
 * callbacks. These close the loading dialog and the pull indicators, then switch between the list,
 * the empty panel and the network-error panel. Event-bus messages can replace the condition, force
 * a reload, submit an approval or clear an unread mark. The presenter and view holder fields are
 * assigned only in initPresenter and initViewBean, so both must have run before initControl uses
 * them.
 */
package com.melnono.oa.ui.home.work.approvemsg.newapprovallist.forreimbursement;

import android.content.Intent;
import android.graphics.Color;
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
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ReimbursementListContentEntity;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchActivity;
import com.melnono.oa.ui.home.work.approvemsg.newapprovallist.NewApprovalConditionEnum;
import com.melnono.oa.ui.home.work.reimbursement.reimbursementlist.IReimbursementListViewpageListener;
import com.melnono.oa.ui.home.work.reimbursement.reimbursementlist.ReimbursementListAdapter;
import com.melnono.oa.ui.home.work.reimbursement.reimbursementlist.ReimbursementListViewpageListenerEntity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenu;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenuBridge;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenuCreator;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenuItem;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenuItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class NewApprovalForReimFragment extends BaseFragment<NewApprovalForReimContract.View, NewApprovalForReimPresenter> implements NewApprovalForReimContract.View, IReimbursementListViewpageListener {
    /**
     * Current filter condition: set from the fragment arguments or a default in onCreateView, and
     * replaced by the condition event.
     */
    private NewApprovalConditionEnum newApprovalConditionEnum;

    private NewApprovalForReimPresenter newApprovalForReimPresenter;
    private NewApprovalForReimViewholder newApprovalForReimViewholder;

    /**
     * This fragment is registered as the adapter's listener, the interface that getIntentData
     * implements.
     */
    private ReimbursementListAdapter reimbursementListAdapter;
    //搜索需要的条件的
    private String pageKey = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The condition comes from the Serializable argument "condition". A missing bundle or
        // entry falls back to a default instance, so every later getReimConditionById call has a
        // receiver.
        if (getArguments() != null) {
            this.newApprovalConditionEnum = (NewApprovalConditionEnum) getArguments().getSerializable("condition");
        }
        if (newApprovalConditionEnum == null) {
            newApprovalConditionEnum = new NewApprovalConditionEnum();
        }
        // initControl runs after the base view is created because it uses the view holder's
        // widgets and the presenter.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initControl();
        return view;
    }

    private void initControl() {
        // The adapter gets the condition's handle status here; handleEventBus pushes a new status
        // whenever the condition changes.
        this.reimbursementListAdapter = new ReimbursementListAdapter(mContext, true, this.newApprovalConditionEnum.getReimbursementHandleStatusEnum());
        this.reimbursementListAdapter.setiReimbursementListViewpageListener(this);

        // First page load. The dialog is dismissed by whichever of loadDataSuccess or
        // loadDataFailure the presenter calls.
        showLoadingDialog();
        //加载数据
        newApprovalForReimPresenter.loadData(this.newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()), true, this.newApprovalConditionEnum.getReimbursementHandleStatusEnum());


        this.newApprovalForReimViewholder.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh re-enables load-more before reloading the first page, so paging works
                // again even if load-more had been disabled.
                if (newApprovalForReimViewholder.smartRefreshLayout != null) {
                    newApprovalForReimViewholder.smartRefreshLayout.setEnableLoadMore(true);
                }
                // The 100000 ms delay is only a fallback that ends the header after 100 seconds.
                // The undelayed finishRefresh in the load callbacks normally stops it as soon as
                // the result arrives.
                refreshlayout.finishRefresh(100000);
                showLoadingDialog();
                newApprovalForReimPresenter.loadData(newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()), true, newApprovalConditionEnum.getReimbursementHandleStatusEnum());

            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Same fallback for the footer; false marks this load as a load-more rather than a
                // refresh.
                refreshlayout.finishLoadMore(100000);
                showLoadingDialog();
                newApprovalForReimPresenter.loadData(newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()), false, newApprovalConditionEnum.getReimbursementHandleStatusEnum());

            }
        });
        //网络错误重新加载数据
        this.newApprovalForReimViewholder.reuploadDataTv.setOnClickListener(v -> {
            // Retry from the network-error panel reloads the first page with the current
            // condition.
            showLoadingDialog();
            newApprovalForReimPresenter.loadData(newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()), true, newApprovalConditionEnum.getReimbursementHandleStatusEnum());
        });


        this.newApprovalForReimViewholder.swipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.newApprovalForReimViewholder.swipeMenuRecyclerView.setAdapter(reimbursementListAdapter);

        //监听搜索按钮
        this.newApprovalForReimViewholder.researchLl.setOnClickListener((v) -> {
            // Opens the shared search screen. The two page extras name the origin pages, and value
            // carries the current pageKey.
            Intent intent = new Intent(mContext, ContactResearchActivity.class);
            intent.putExtra("parentpage", "OrganizationStructure");
            intent.putExtra("realOraginPage", "ApproveMsgFragment");
            intent.putExtra("value", pageKey);
            mContext.startActivity(intent);
        });
        this.newApprovalForReimViewholder.researchTipTv.setText("请输入员工姓名/工号/邮箱前缀");
    }

    @Override
    protected void handleEventBus(EventBusEntity event) {
        // Events are matched by their type string; a type that matches no branch is ignored.
        if ("NEW_APPLOVAL_CONDITION_FOR_REIMBURSEMENT_ACTION".equals(event.getTypeStr())) {
            // The new condition replaces the stored one before the adapter and the reload read it,
            // so later refreshes, load-mores and getIntentData use the new filter.
            NewApprovalConditionEnum newApprovalConditionEnum = (NewApprovalConditionEnum) event.getObject();
            this.newApprovalConditionEnum = newApprovalConditionEnum;
            showLoadingDialog();
            if (this.reimbursementListAdapter != null) {
                this.reimbursementListAdapter.setHandleStatusEnum(newApprovalConditionEnum.getReimbursementHandleStatusEnum());
            }
            newApprovalForReimPresenter.loadData(newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()), true, newApprovalConditionEnum.getReimbursementHandleStatusEnum());
        } else if ("REFRESH_FOR_DELAY_REIMBURSEMENT_REVOKE".equals(event.getTypeStr())) {
            //延迟报销撤回后刷新界面，刷新列表
            showLoadingDialog();
            // These reload branches keep the stored condition and restart from the first page.
            newApprovalForReimPresenter.loadData(this.newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()), true, newApprovalConditionEnum.getReimbursementHandleStatusEnum());
        } else if ("REFRESH_REIMBURSEMENT_LIST".equals(event.getTypeStr())) {
            showLoadingDialog();
            newApprovalForReimPresenter.loadData(this.newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()), true, newApprovalConditionEnum.getReimbursementHandleStatusEnum());
        } else if ("REIMBURSEMENT_LIST_NEW_APPLY_ACTION".equals(event.getTypeStr())) {
            //审批报销单据
            EventbusApplyActionForReimbursementEntity eventbusApplyActionForReimbursementEntity = (EventbusApplyActionForReimbursementEntity) event.getObject();
            // A null payload skips the approval and leaves no loading dialog open.
            if (eventbusApplyActionForReimbursementEntity != null) {
                showLoadingDialog();
                newApprovalForReimPresenter.approve(eventbusApplyActionForReimbursementEntity.isPass, eventbusApplyActionForReimbursementEntity.msg, eventbusApplyActionForReimbursementEntity.taskId, eventbusApplyActionForReimbursementEntity.receiptId, eventbusApplyActionForReimbursementEntity.processInstanceId, eventbusApplyActionForReimbursementEntity.receiptType);
            }
        } else if ("REIMBURSEMENT_LIST_RED_POINT_ACTION".equals(event.getTypeStr())) {
            //红点消失掉
            String key = event.getMsgInfo();
            // key is the event's message text. The adapter is used without a null check, so this
            // event must arrive after initControl has created it.
            reimbursementListAdapter.markMsgReaded(key);
        } else if ("REIMBURSEMENT_NOTIFY_PUSH_ACTION".equals(event.getTypeStr())) {
            //推送刷新数据的数据
            newApprovalForReimPresenter.loadData(this.newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()), true, newApprovalConditionEnum.getReimbursementHandleStatusEnum());
        }
    }


    @Override
    protected int initLayout() {
        return R.layout.fragment_newapprovalcontent_for_reimbursement;
    }

    @Override
    protected NewApprovalForReimPresenter initPresenter() {
        // The fragment keeps its own typed reference, which the event handlers and callbacks call
        // directly.
        this.newApprovalForReimPresenter = new NewApprovalForReimPresenter(this.getActivity());
        return this.newApprovalForReimPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        this.newApprovalForReimViewholder = new NewApprovalForReimViewholder(view);
        return this.newApprovalForReimViewholder;
    }


    @Override
    public void loadDataSuccess(List<ReimbursementListContentEntity> reimbursementListContentEntityList, boolean isEnableLoad, Boolean isRefresh) {
        //把内部转账去掉
        List<ReimbursementListContentEntity> tmpReimbursementListContentEntityList = new ArrayList<>();
        // A null list is treated like an empty one. For example, three entries where one has the
        // internal transfer description leave two to show.
        if (reimbursementListContentEntityList != null) {
            for (ReimbursementListContentEntity reimbursementListContentEntity : reimbursementListContentEntityList) {
                if (!"内部转账".equals(reimbursementListContentEntity.receiptTypeDesc)) {
                    tmpReimbursementListContentEntityList.add(reimbursementListContentEntity);
                }
            }
        }

        dismissLoadingDialog();
        // Success hides any network-error panel left by an earlier offline failure.
        this.newApprovalForReimViewholder.netErrorRl.setVisibility(View.GONE);
        try {
            // Both finishers run whatever the load type, so whichever indicator is pending stops.
            // An exception is printed and the view updates still go on.
            this.newApprovalForReimViewholder.smartRefreshLayout.finishLoadMore();
            this.newApprovalForReimViewholder.smartRefreshLayout.finishRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The empty test uses the filtered list and ignores isRefresh: a page made only of
        // internal transfers shows the empty panel even on load-more.
        if (tmpReimbursementListContentEntityList.size() == 0) {
            this.newApprovalForReimViewholder.emptyRl.setVisibility(View.VISIBLE);
            this.newApprovalForReimViewholder.swipeMenuRecyclerView.setVisibility(View.GONE);
        } else {
            this.newApprovalForReimViewholder.emptyRl.setVisibility(View.GONE);
            this.newApprovalForReimViewholder.swipeMenuRecyclerView.setVisibility(View.VISIBLE);

            // The adapter receives a new list holding the filtered entries.
            List<ReimbursementListContentEntity> data = new ArrayList<>();
            for (ReimbursementListContentEntity reimbursementListContentEntity : tmpReimbursementListContentEntityList) {
                data.add(reimbursementListContentEntity);
            }
            this.reimbursementListAdapter.setData(data);
        }
    }

    @Override
    public void loadDataFailure(String err, Boolean isRefresh) {
        dismissLoadingDialog();

        // As on success, both indicators are stopped before the panels are chosen.
        try {
            this.newApprovalForReimViewholder.smartRefreshLayout.finishLoadMore();
            this.newApprovalForReimViewholder.smartRefreshLayout.finishRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only this exact message counts as offline: it shows the retry panel and a toast. Any
        // other error shows the empty view on a refresh and, if the message is non-empty, a dialog.
        // The list is hidden unless a load-more fails with such another error.
        if (err != null && err.equals("网络未连接，请连接后重试")) {
            this.newApprovalForReimViewholder.netErrorRl.setVisibility(View.VISIBLE);
            this.newApprovalForReimViewholder.emptyRl.setVisibility(View.GONE);
            this.newApprovalForReimViewholder.swipeMenuRecyclerView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(err)) {
                ToastAlert.showShort(err);
            }
        } else {
            this.newApprovalForReimViewholder.netErrorRl.setVisibility(View.GONE);
            if (isRefresh) {
                this.newApprovalForReimViewholder.emptyRl.setVisibility(View.VISIBLE);
                this.newApprovalForReimViewholder.swipeMenuRecyclerView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(err)) {
                // The host activity must be an AppCompatActivity, or this cast throws
                // ClassCastException.
                AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(), err);
            }
        }
    }

    @Override
    public void deleteDataSuccess(List<ReimbursementListContentEntity> reimbursementListContentEntityList, boolean isEnableLoad) {
        dismissLoadingDialog();

        ToastAlert.showShort("删除成功");
        this.newApprovalForReimViewholder.netErrorRl.setVisibility(View.GONE);
        // The list is used without a null check, so the presenter must pass a non-null list.
        // Unlike loaded pages, the result is not filtered for internal transfers.
        if (reimbursementListContentEntityList.size() == 0) {
            this.newApprovalForReimViewholder.emptyRl.setVisibility(View.VISIBLE);
            this.newApprovalForReimViewholder.swipeMenuRecyclerView.setVisibility(View.GONE);
        } else {
            this.newApprovalForReimViewholder.emptyRl.setVisibility(View.GONE);
            this.newApprovalForReimViewholder.swipeMenuRecyclerView.setVisibility(View.VISIBLE);
            List<ReimbursementListContentEntity> data = new ArrayList<>();
            for (ReimbursementListContentEntity reimbursementListContentEntity : reimbursementListContentEntityList) {
                data.add(reimbursementListContentEntity);
            }
            this.reimbursementListAdapter.setData(data);
        }
    }

    @Override
    public void deleteDataFailure(String errorMsg) {
        dismissLoadingDialog();
        // The message appears as a toast and the list is left as it was.
        ToastAlert.showShort(errorMsg);
    }

    @Override
    public void onApproveSuccess() {
        dismissLoadingDialog();
        // The adapter's dialog is closed if present, then the first page is reloaded with the
        // current condition. No loading dialog is shown for this reload.
        if (reimbursementListAdapter.tDialog != null) {
            reimbursementListAdapter.tDialog.dismiss();
        }
        newApprovalForReimPresenter.loadData(this.newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()), true, newApprovalConditionEnum.getReimbursementHandleStatusEnum());
    }

    @Override
    public void onApproveFailed(String errorMsg) {
        dismissLoadingDialog();
        // On failure the adapter's dialog is left open and the error appears in an alert dialog.
        AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(), errorMsg);
    }

    //获取分页的详情
    @Override
    public ReimbursementListViewpageListenerEntity getIntentData() {
        // Paging details come from three sources: the presenter's current page number, the user id
        // from BeanManager's user info, and the filter for the current condition.
        ReimbursementListViewpageListenerEntity reimbursementListViewpageListenerEntity = new ReimbursementListViewpageListenerEntity();
        reimbursementListViewpageListenerEntity.pageNo = this.newApprovalForReimPresenter.getPageNum();
        reimbursementListViewpageListenerEntity.uerId = BeanManager.getInstance().getUserInfo().userId;
        reimbursementListViewpageListenerEntity.reimbursementFilterConditionEntity = this.newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum());
        return reimbursementListViewpageListenerEntity;
    }

    //设置侧滑的按钮的
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Menu items are 70 by 90 dp, converted to pixels for the device density.
            int width = DensityUtil.dip2px(mContext, 70.0F);
            int height = DensityUtil.dip2px(mContext, 90.0F);

            // Only rows of view type TYPE_ENABLE_DELETE get a menu, a single red delete button on
            // the right; other rows get none.
            if (ReimbursementListAdapter.TYPE_ENABLE_DELETE == viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                        .setBackgroundColor(Color.parseColor("#F16164"))
                        .setText("删除") // 文字。
                        .setTextColor(Color.WHITE) // 文字颜色。
                        .setTextSize(15) // 文字大小。
                        .setWidth(width)
                        .setHeight(height);
                swipeRightMenu.addMenuItem(deleteItem);//右测菜单
            }
        }
    };

    // Item的菜单点击监听
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed first, whatever the click leads to.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。

            // adapterPosition serves twice: it looks up the receipt in the adapter's list and is
            // passed as temPos to the presenter.
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item item中的Position。

            // -1 表示右侧菜单
            if (direction == -1) {
                //右侧删除按钮
                ReimbursementListContentEntity reimbursementListContentEntity = reimbursementListAdapter.getReimbursementListContentEntityList().get(adapterPosition);
                showLoadingDialog();
                // receiptId, receiptType and processInstanceId fill the receiptId, type and key
                // parameters. The outcome returns through the View's delete callbacks.
                newApprovalForReimPresenter.deleteData(adapterPosition, newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()), reimbursementListContentEntity.receiptId, reimbursementListContentEntity.receiptType, reimbursementListContentEntity.processInstanceId, newApprovalConditionEnum.getReimbursementHandleStatusEnum());
            }
        }
    };
}
