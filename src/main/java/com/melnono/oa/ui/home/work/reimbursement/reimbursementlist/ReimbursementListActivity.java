/*
 * Shows the user's reimbursement bills in a swipe-enabled list that can be filtered by bill type
 * and bill status, refreshed, paged and deleted. One request entity holds both filters. Every
 * filter tap, pull, page, reload tap, resume after an apply event, or push event passes that same
 * entity to the presenter's loadData. The presenter answers through the view callbacks, which
 * switch between the list, an empty panel and a network-error panel. Two dropdown panels share one
 * animated container, and whether each is open is kept in string tags on its header row and
 * fragment, not in fields. A delete starts from a right-side swipe menu and ends in
 * deleteDataSuccess, which hands the adapter the list it receives.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementlist;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.manage.entity.entity.ReimbursementListContentEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.reimbursementtype.ReimbursementTypeActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.swaprecycleview.SwipeItemClickListener;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenu;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenuBridge;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenuCreator;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenuItem;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenuItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Serves as the presenter's view, as the swipe list's item-click target and as the single click
 * listener for every filter header and option, so one onClick dispatches on the view id.
 */
public class ReimbursementListActivity extends BaseActivity<IReimbursementListContract.IReimbursementListView, ReimbursementListPresenter> implements IReimbursementListContract.IReimbursementListView, SwipeItemClickListener, View.OnClickListener {

    /**
     * Assigned only in initViewBean. Every method here that touches a widget reads it, so
     * initViewBean must have run before initControl.
     */
    private ReimbursementListViewHolder reimbursementListViewHolder;
    /**
     * Assigned only in initPresenter and used for every load and delete request made from this
     * screen.
     */
    private ReimbursementListPresenter reimbursementListPresenter;
    /**
     * Shared filter state. It is created in initControl with both enums at ALL and then changed in
     * place by onClick. A type change keeps the current status and the reverse, so every later
     * reload sends the latest pair.
     */
    private ReimbursementListRequestEntity reimbursementListRequestEntity;
    /**
     * Set by handleEventBus instead of reloading at once, so the reload waits for onResume.
     * onResume clears it before loading, so one event causes at most one reload.
     */
    private boolean isNeedRefrashData = false; // 是否需要刷新报销费用列表数据
    private ReimbursementListAdapter reimbursementListAdapter;
    /**
     * Text, check icon and row of the bill-type option now highlighted. onClick passes the text
     * and icon to clickBefore to remove their styling before pointing these fields at the newly
     * tapped option.
     */
    private TextView preTv;
    private ImageView preIV;
    private LinearLayout preLl;

    /**
     * Same role as the three fields above, but for the bill-status options, so each filter keeps
     * its own highlighted choice.
     */
    private TextView statusPreTv;
    private ImageView statusPreIv;
    private LinearLayout statusPreLl;


    /**
     * Loaded once in initControl and restarted on animLl each time a panel opens or closes,
     * including on every clickAfter call.
     */
    private Animation discoverAnimation;
    private Animation disappearAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initControl runs after the superclass call because it needs the view holder and
        // presenter fields already assigned by initViewBean and initPresenter.
        super.onCreate(savedInstanceState);
        initControl();
    }

    /**
     * 初始化控件
     */
    private void initControl() {
        // Both filters start at ALL, which matches the two options highlighted by the clickAfter
        // calls at the end of this method.
        reimbursementListRequestEntity = new ReimbursementListRequestEntity();
        reimbursementListRequestEntity.setBillTypeEnum(BillTypeEnum.ALL);
        reimbursementListRequestEntity.setBillStatusEnum(BillStatusEnum.ALL);

        reimbursementListAdapter = new ReimbursementListAdapter(this, false);
        // Header rows and their dropdown fragments all share this one listener. onClick tells them
        // apart by id and, for headers and fragments, by their string tags.
        reimbursementListViewHolder.billTypeLl.setOnClickListener(this);
        reimbursementListViewHolder.billStatusLl.setOnClickListener(this);
        reimbursementListViewHolder.selectBillTypeFragment.setOnClickListener(this);
        reimbursementListViewHolder.selectBillStatusFragment.setOnClickListener(this);
        reimbursementListViewHolder.selectBillTypeAllLl.setOnClickListener(this);
        reimbursementListViewHolder.selectBillTypeReimbursementLl.setOnClickListener(this);
        reimbursementListViewHolder.selectBillTypeBorrowLl.setOnClickListener(this);
        reimbursementListViewHolder.selectBillTypeRefundLl.setOnClickListener(this);
        //审批状态
        reimbursementListViewHolder.selectBillApprovalingLl.setOnClickListener(this);
        reimbursementListViewHolder.selectBillRecalledLl.setOnClickListener(this);
        reimbursementListViewHolder.selectBillWaitApprovalLl.setOnClickListener(this);
        reimbursementListViewHolder.selectBillRejuctLl.setOnClickListener(this);
        reimbursementListViewHolder.selectBillObligationLl.setOnClickListener(this);
        reimbursementListViewHolder.selectBillPaidLl.setOnClickListener(this);
        reimbursementListViewHolder.selectBillTobeVerificationLl.setOnClickListener(this);
        reimbursementListViewHolder.selectBillHadVerificationLl.setOnClickListener(this);
        reimbursementListViewHolder.selectBillStatusAllLl.setOnClickListener(this);


        // Loaded before the clickAfter calls below, because clickAfter starts disappearAnimation
        // and would otherwise get a null animation.
        discoverAnimation = AnimationUtils.loadAnimation(this, R.anim.approval_condition_anim_toall);
        disappearAnimation = AnimationUtils.loadAnimation(this, R.anim.approval_condition_anim_none);


        // The creator decides per view type whether a row gets a delete item, and the menu click
        // listener turns a tap on that item into a presenter delete call.
        reimbursementListViewHolder.swipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        reimbursementListViewHolder.swipeMenuRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        reimbursementListViewHolder.swipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this));//布局
        reimbursementListViewHolder.swipeMenuRecyclerView.setAdapter(reimbursementListAdapter);

        // scwang
        reimbursementListViewHolder.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                showLoadingDialog();
                // A pull-to-refresh reloads with the current filters and true as the second
                // argument. onLoadMore below differs only by passing false there. The callbacks
                // take an isRefresh flag to choose between finishRefresh and finishLoadMore.
                reimbursementListPresenter.loadData(reimbursementListRequestEntity, true, false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                showLoadingDialog();
                reimbursementListPresenter.loadData(reimbursementListRequestEntity, false, false);
            }
        });

        reimbursementListViewHolder.reLoadTv.setOnClickListener((View v) -> {
            // The reload tap repeats a first-page load with whatever filters are selected at that
            // moment.
            showLoadingDialog();
            reimbursementListPresenter.loadData(reimbursementListRequestEntity, true, false);
        });


        // Initial load with both filters at ALL. The loading dialog shown here is closed by
        // loadDataSuccess or loadDataFailure, and both of them dismiss it first.
        showLoadingDialog();
        reimbursementListPresenter.loadData(reimbursementListRequestEntity, true, false);

        // The empty panel's message is set once here and shared by empty results, non-network
        // refresh failures and an empty list after a delete.
        reimbursementListViewHolder.msgTipTv.setText("暂无对应单据");

        // Marks the ALL options as the current selections. clickAfter also sets all four toggle
        // tags to "false", which onClick depends on because it calls toString on those tags, so
        // this must run before any header tap.
        preTv = reimbursementListViewHolder.selectBillTypeAllSelectTv;
        preIV = reimbursementListViewHolder.selectBillTypeAllSelectIcon;
        preLl = reimbursementListViewHolder.selectBillTypeAllLl;
        clickAfter(preTv, preIV);

        statusPreTv = reimbursementListViewHolder.selectBillStatusAllTv;
        statusPreIv = reimbursementListViewHolder.selectBillStatusAllIcon;
        statusPreLl = reimbursementListViewHolder.selectBillStatusAllLl;
        clickAfter(statusPreTv, statusPreIv);

    }

    /**
     * 左滑删除
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        // Called per view type. The sizes are given in dp, 70 wide and 90 high, and turned into
        // pixels through DensityUtil before the item is built.
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // 侧滑菜单"删除"
            int width = DensityUtil.dip2px(ReimbursementListActivity.this, 70);
            // 侧滑菜单的高度
            int height = DensityUtil.dip2px(ReimbursementListActivity.this, 90);

            // Only rows whose view type equals TYPE_ENABLE_DELETE get a menu item. Any other view
            // type gets no item at all, so those rows offer nothing to delete.
            if (ReimbursementListAdapter.TYPE_ENABLE_DELETE == viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(ReimbursementListActivity.this)
                        .setBackgroundColor(Color.parseColor("#F16164"))
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setTextSize(15)
                        .setWidth(width)
                        .setHeight(height);
                // Added to the right menu only, which is why the click listener acts only on
                // direction -1.
                swipeRightMenu.addMenuItem(deleteItem);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before loadData so that a later resume without a new event does not
        // reload again.
        if (isNeedRefrashData) {
            showLoadingDialog();
            isNeedRefrashData = false;
            reimbursementListPresenter.loadData(reimbursementListRequestEntity, true, false);
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Apply success only sets the flag, so the list is read again when this screen resumes. A
        // push refresh reloads at once with the current filters and, unlike most other reload
        // paths here, without showing the loading dialog.
        if (eventBusMsg.getTypeStr().equals("REIMBURSEMENT_APPLY_SUCCESS")) {
            // 回到页面时在onResume中刷新
            isNeedRefrashData = true;
        } else if (eventBusMsg.getTypeStr().equals("REIMBURSEMENT_PUSH_REFRASH")) {
            reimbursementListPresenter.loadData(reimbursementListRequestEntity, true, false);
        }
    }

    /**
     * 侧滑删除事件监听
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Closes the swiped menu before any request is made, whether or not a delete follows.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection(); // NO1 左侧还是右侧
            int adapterPosition = menuBridge.getAdapterPosition();  // NO2 对应的RecyclerView的itemPosition
            menuBridge.getPosition();   // NO3  菜单在RecyclerView的NO2上的Position


            if (direction == -1) {        // 右侧菜单
                // adapterPosition indexes the adapter's current list, so the entity picked is the
                // swiped row. Its receipt id, receipt type and process instance id go to
                // deleteData, together with the position and the current filters.
                ReimbursementListContentEntity deleteContent = reimbursementListAdapter.getReimbursementListContentEntityList().get(adapterPosition);
                // The dialog shown here is closed by deleteDataSuccess or deleteDataFailure.
                showLoadingDialog();
                reimbursementListPresenter.deleteData(adapterPosition, reimbursementListRequestEntity, deleteContent.receiptId, deleteContent.receiptType, deleteContent.processInstanceId);
            }
        }
    };

    @Override
    protected ReimbursementListPresenter initPresenter() {
        // Kept in a field as well as returned, because the listeners and callbacks in this class
        // call the presenter directly.
        reimbursementListPresenter = new ReimbursementListPresenter(this);
        return reimbursementListPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View inflate) {
        // Kept in a field as well as returned, so every handler can reach the widgets without a
        // cast.
        reimbursementListViewHolder = new ReimbursementListViewHolder(inflate);
        return reimbursementListViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_reimbursementlist;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // The right header button opens bill creation, coloured in the same blue that clickAfter
        // uses for a selected option.
        headTitleBuilder.setLeftText("返回");
        headTitleBuilder.setMidtText("报销记录");
        headTitleBuilder.setRightText("创建");
        headTitleBuilder.getRightTextView().setTextColor(Color.parseColor("#4A88FB"));
        headTitleBuilder.setRightTextViewViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This list is not reloaded on return from creation unless handleEventBus has set
                // the refresh flag in the meantime.
                mContext.startActivity(new Intent(mContext, ReimbursementTypeActivity.class));
            }
        });
    }

    @Override
    public void loadDataSuccess(List<ReimbursementListContentEntity> reimbursementListContentEntityList, boolean isEnableLoad, Boolean isRefresh) {
        // The dialog is dismissed and the network-error panel hidden before anything else, so a
        // success after an earlier network failure clears that panel.
        dismissLoadingDialog();
        reimbursementListViewHolder.netErrorRl.setVisibility(View.GONE);
        // Stops whichever indicator the request started: finishRefresh for first-page loads and
        // finishLoadMore for paging.
        if (isRefresh) {
            reimbursementListViewHolder.smartRefreshLayout.finishRefresh();
        } else {
            reimbursementListViewHolder.smartRefreshLayout.finishLoadMore();
        }
        // An empty result shows the empty panel and leaves the adapter and the load-more switch
        // untouched. Only a non-empty result sets load-more from isEnableLoad and passes the list
        // to setData. For example, a filter change that returns zero bills shows the empty panel
        // while the previous rows stay hidden in the adapter.
        if (reimbursementListContentEntityList.size() == 0) {
            reimbursementListViewHolder.emptyRl.setVisibility(View.VISIBLE);
            reimbursementListViewHolder.swipeMenuRecyclerView.setVisibility(View.GONE);
        } else {
            reimbursementListViewHolder.emptyRl.setVisibility(View.GONE);
            reimbursementListViewHolder.swipeMenuRecyclerView.setVisibility(View.VISIBLE);
            reimbursementListViewHolder.smartRefreshLayout.setEnableLoadMore(isEnableLoad);
            reimbursementListAdapter.setData(reimbursementListContentEntityList);
        }

    }

    @Override
    public void loadDataFailure(String errorMsg, Boolean isRefresh) {
        // The dialog and indicator are ended first, as in loadDataSuccess, so the spinner stops
        // whatever the error is.
        dismissLoadingDialog();
        if (isRefresh) {
            reimbursementListViewHolder.smartRefreshLayout.finishRefresh();
        } else {
            reimbursementListViewHolder.smartRefreshLayout.finishLoadMore();
        }
        // Only this exact message text selects the network-error panel with a toast. Any other
        // message, including null, shows the empty panel on a refresh, and a non-empty message is
        // shown in an alert dialog. The list is hidden on a refresh failure or a network failure.
        // A load-more failure with any other message keeps the rows already shown.
        if (errorMsg != null && errorMsg.equals("网络未连接，请连接后重试")) {
            reimbursementListViewHolder.netErrorRl.setVisibility(View.VISIBLE);
            reimbursementListViewHolder.emptyRl.setVisibility(View.GONE);
            reimbursementListViewHolder.swipeMenuRecyclerView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastAlert.showShort(errorMsg);
            }
        } else {
            reimbursementListViewHolder.netErrorRl.setVisibility(View.GONE);
            if (isRefresh) {
                reimbursementListViewHolder.emptyRl.setVisibility(View.VISIBLE);
                reimbursementListViewHolder.swipeMenuRecyclerView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(errorMsg)) {
                AlertDialogUtils.showAlertDialog(this, errorMsg);
            }
        }
    }

    @Override
    public void deleteDataSuccess(List<ReimbursementListContentEntity> reimbursementListContentEntityList, boolean isEnableLoad) {
        // Same panel logic as loadDataSuccess, but without finishing a refresh or load-more,
        // because a delete is started from the swipe menu and not from the refresh layout.
        dismissLoadingDialog();
        ToastAlert.showShort("删除成功");
        reimbursementListViewHolder.netErrorRl.setVisibility(View.GONE);
        // If the delete emptied the list, the empty panel replaces the list. Otherwise the
        // returned rows and the load-more switch are applied, so the deleted row disappears only
        // through the list passed in.
        if (reimbursementListContentEntityList.size() == 0) {
            reimbursementListViewHolder.emptyRl.setVisibility(View.VISIBLE);
            reimbursementListViewHolder.swipeMenuRecyclerView.setVisibility(View.GONE);
        } else {
            reimbursementListViewHolder.emptyRl.setVisibility(View.GONE);
            reimbursementListViewHolder.swipeMenuRecyclerView.setVisibility(View.VISIBLE);
            reimbursementListViewHolder.smartRefreshLayout.setEnableLoadMore(isEnableLoad);
            reimbursementListAdapter.setData(reimbursementListContentEntityList);
        }
    }

    @Override
    public void deleteDataFailure(String errorMsg) {
        // Only the dialog closes and a toast shows the message. Rows and panels stay as they were,
        // so the swiped row remains listed.
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }

    /**
     * Required by SwipeItemClickListener, but nothing in this method reacts to a tap on a row.
     */
    @Override
    public void onItemClick(View itemView, int position) {
    }

    @Override
    public void onClick(View v) {
        // Headers and fragments toggle the dropdown panels, and option rows change one filter and
        // reload. Ids not listed fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.bill_type_ll:
            case R.id.select_bill_type_fragment:

                // A "false" tag means the type panel is closed. Opening it sets both type tags to
                // "true", shows functionRl with the appear animation and shows the type fragment.
                // It also hides the status fragment so only one option list is visible. A second
                // tap on either view takes the else branch and closes the panel.
                if (v.getTag().toString().trim().equals("false")) {

                    /** 显示单据类型 隐藏单据状态 */
                    reimbursementListViewHolder.selectBillTypeFragment.setTag("true");
                    reimbursementListViewHolder.billTypeLl.setTag("true");
                    reimbursementListViewHolder.billTypeTv.setTextColor(getResources().getColor(R.color.cp_color_gray));
                    reimbursementListViewHolder.billStatusTv.setTextColor(Color.parseColor("#FF8F9296"));

                    reimbursementListViewHolder.functionRl.setVisibility(View.VISIBLE);
                    reimbursementListViewHolder.animLl.startAnimation(discoverAnimation);
                    reimbursementListViewHolder.selectBillTypeFragment.setVisibility(View.VISIBLE);
                    reimbursementListViewHolder.billTypeIconIv.setImageResource(R.drawable.selected_triangle);
                    reimbursementListViewHolder.selectBillStatusFragment.setVisibility(View.GONE);
                    reimbursementListViewHolder.billStatusIconIv.setImageResource(R.drawable.fold);

                } else {
                    /** 隐藏单据类型 隐藏单据状态 */
                    reimbursementListViewHolder.selectBillTypeFragment.setTag("false");
                    reimbursementListViewHolder.billTypeLl.setTag("false");
                    reimbursementListViewHolder.billTypeTv.setTextColor(Color.parseColor("#FF8F9296"));
                    reimbursementListViewHolder.billStatusTv.setTextColor(Color.parseColor("#FF8F9296"));

                    reimbursementListViewHolder.functionRl.setVisibility(View.GONE);
                    reimbursementListViewHolder.animLl.startAnimation(disappearAnimation);
                    reimbursementListViewHolder.billTypeIconIv.setImageResource(R.drawable.fold);
                    reimbursementListViewHolder.billStatusIconIv.setImageResource(R.drawable.fold);
                }
                break;

            case R.id.bill_status_ll:
            case R.id.select_bill_status_fragment:
                // Mirror of the type toggle. Opening shows the status fragment and hides the type
                // fragment, and the else branch closes the shared container and resets both arrows
                // to the fold icon.
                if (v.getTag().toString().trim().equals("false")) {
                    /** 隐藏单据类型 显示单据状态 */
                    reimbursementListViewHolder.selectBillStatusFragment.setTag("true");
                    reimbursementListViewHolder.billStatusLl.setTag("true");
                    reimbursementListViewHolder.billStatusTv.setTextColor(getResources().getColor(R.color.cp_color_gray));
                    reimbursementListViewHolder.billTypeTv.setTextColor(Color.parseColor("#FF8F9296"));

                    reimbursementListViewHolder.functionRl.setVisibility(View.VISIBLE);
                    reimbursementListViewHolder.animLl.startAnimation(discoverAnimation);
                    reimbursementListViewHolder.selectBillStatusFragment.setVisibility(View.VISIBLE);
                    reimbursementListViewHolder.billStatusIconIv.setImageResource(R.drawable.selected_triangle);
                    reimbursementListViewHolder.selectBillTypeFragment.setVisibility(View.GONE);
                    reimbursementListViewHolder.billTypeIconIv.setImageResource(R.drawable.fold);

                } else {
                    /** 隐藏单据类型 隐藏单据状态 */
                    reimbursementListViewHolder.selectBillStatusFragment.setTag("false");
                    reimbursementListViewHolder.billStatusLl.setTag("false");
                    reimbursementListViewHolder.billTypeTv.setTextColor(Color.parseColor("#FF8F9296"));
                    reimbursementListViewHolder.billStatusTv.setTextColor(Color.parseColor("#FF8F9296"));

                    reimbursementListViewHolder.functionRl.setVisibility(View.GONE);
                    reimbursementListViewHolder.animLl.startAnimation(disappearAnimation);
                    reimbursementListViewHolder.billTypeIconIv.setImageResource(R.drawable.fold);
                    reimbursementListViewHolder.billStatusIconIv.setImageResource(R.drawable.fold);
                }
                break;


            case R.id.select_bill_type_all:   // 全部类型
                // Each option case follows the same steps. clickBefore removes the old option's
                // styling and the pre fields move to the tapped option. The request entity then
                // gets the new enum, and clickAfter styles the option and closes the panel before
                // the reload. For example, with ALL selected, tapping the refund row resets the
                // ALL text color, hides its icon, sets REFUND, keeps the status filter and
                // reloads. Tapping the already selected option still reloads.
                clickBefore(preTv, preIV);
                preTv = reimbursementListViewHolder.selectBillTypeAllSelectTv;
                preIV = reimbursementListViewHolder.selectBillTypeAllSelectIcon;
                preLl = reimbursementListViewHolder.selectBillTypeAllLl;
                reimbursementListRequestEntity.setBillTypeEnum(BillTypeEnum.ALL);
                clickAfter(preTv, preIV);
                refrashDataByCondition();
                break;
            case R.id.select_bill_type_reimbursement_ll: //费用报销
                clickBefore(preTv, preIV);
                preTv = reimbursementListViewHolder.selectBillTypeReimbursementTv;
                preIV = reimbursementListViewHolder.selectBillTypeReimbursementIcon;
                preLl = reimbursementListViewHolder.selectBillTypeReimbursementLl;
                reimbursementListRequestEntity.setBillTypeEnum(BillTypeEnum.REIMBURSEMENT);
                clickAfter(preTv, preIV);
                refrashDataByCondition();
                break;
            case R.id.select_bill_type_borrow_ll: //申领单
                clickBefore(preTv, preIV);
                preTv = reimbursementListViewHolder.selectBillTypeBorrowTv;
                preIV = reimbursementListViewHolder.selectBillTypeBorrowIcon;
                preLl = reimbursementListViewHolder.selectBillTypeBorrowLl;
                reimbursementListRequestEntity.setBillTypeEnum(BillTypeEnum.BORROW);
                clickAfter(preTv, preIV);
                refrashDataByCondition();
                break;
            case R.id.select_bill_type_refund_ll: //退款单
                clickBefore(preTv, preIV);
                preTv = reimbursementListViewHolder.selectBillTypeRefundTv;
                preIV = reimbursementListViewHolder.selectBillTypeRefundIcon;
                preLl = reimbursementListViewHolder.selectBillTypeRefundLl;
                reimbursementListRequestEntity.setBillTypeEnum(BillTypeEnum.REFUND);
                clickAfter(preTv, preIV);
                refrashDataByCondition();
                break;


            /**
             * 审批状态
             */
            case R.id.select_bill_approvaling_ll:   //审批中
                // Status options use the same steps but move only the status pre fields and the
                // status enum, so the highlighted bill type and its filter are left unchanged.
                clickBefore(statusPreTv, statusPreIv);
                statusPreTv = reimbursementListViewHolder.selectBillApprovalingTv;
                statusPreIv = reimbursementListViewHolder.selectBillApprovalingIcon;
                statusPreLl = reimbursementListViewHolder.selectBillApprovalingLl;
                reimbursementListRequestEntity.setBillStatusEnum(BillStatusEnum.APPROVALING);
                clickAfter(statusPreTv, statusPreIv);
                refrashDataByCondition();
                break;
            case R.id.select_bill_recalled_ll:   //被撤回
                clickBefore(statusPreTv, statusPreIv);
                statusPreTv = reimbursementListViewHolder.selectBillRecalledTv;
                statusPreIv = reimbursementListViewHolder.selectBillRecalledIcon;
                statusPreLl = reimbursementListViewHolder.selectBillRecalledLl;
                reimbursementListRequestEntity.setBillStatusEnum(BillStatusEnum.RECALLED);
                clickAfter(statusPreTv, statusPreIv);
                refrashDataByCondition();
                break;
            case R.id.select_bill_rejuct_ll:   //被驳回
                clickBefore(statusPreTv, statusPreIv);
                statusPreTv = reimbursementListViewHolder.selectBillRejuctTv;
                statusPreIv = reimbursementListViewHolder.selectBillRejuctIcon;
                statusPreLl = reimbursementListViewHolder.selectBillRejuctLl;
                reimbursementListRequestEntity.setBillStatusEnum(BillStatusEnum.REJECTED);
                clickAfter(statusPreTv, statusPreIv);
                refrashDataByCondition();
                break;
            case R.id.select_bill_wait_approval_ll: //已审批
                clickBefore(statusPreTv, statusPreIv);
                statusPreTv = reimbursementListViewHolder.selectBillWaitApprovalTv;
                statusPreIv = reimbursementListViewHolder.selectBillWaitApprovalIcon;
                statusPreLl = reimbursementListViewHolder.selectBillWaitApprovalLl;
                reimbursementListRequestEntity.setBillStatusEnum(BillStatusEnum.APPROVALED);
                clickAfter(statusPreTv, statusPreIv);
                refrashDataByCondition();
                break;
            case R.id.select_bill_obligation_ll: //待支付
                clickBefore(statusPreTv, statusPreIv);
                statusPreTv = reimbursementListViewHolder.selectBillObligationTv;
                statusPreIv = reimbursementListViewHolder.selectBillObligationIcon;
                statusPreLl = reimbursementListViewHolder.selectBillObligationLl;
                reimbursementListRequestEntity.setBillStatusEnum(BillStatusEnum.WAITPAY);
                clickAfter(statusPreTv, statusPreIv);
                refrashDataByCondition();
                break;
            case R.id.select_bill_paid_ll: //已支付
                clickBefore(statusPreTv, statusPreIv);
                statusPreTv = reimbursementListViewHolder.selectBillPaidTv;
                statusPreIv = reimbursementListViewHolder.selectBillPaidIcon;
                statusPreLl = reimbursementListViewHolder.selectBillPaidLl;
                reimbursementListRequestEntity.setBillStatusEnum(BillStatusEnum.PAID);
                clickAfter(statusPreTv, statusPreIv);
                refrashDataByCondition();
                break;
            case R.id.select_bill_tobe_verification_ll: //待核销
                clickBefore(statusPreTv, statusPreIv);
                statusPreTv = reimbursementListViewHolder.selectBillTobeVerificationTv;
                statusPreIv = reimbursementListViewHolder.selectBillTobeVerificationIcon;
                statusPreLl = reimbursementListViewHolder.selectBillTobeVerificationLl;
                reimbursementListRequestEntity.setBillStatusEnum(BillStatusEnum.TOBE_VERIFICATION);
                clickAfter(statusPreTv, statusPreIv);
                refrashDataByCondition();
                break;
            case R.id.select_bill_had_verification_ll: //已核销
                clickBefore(statusPreTv, statusPreIv);
                statusPreTv = reimbursementListViewHolder.selectBillHadVerificationTv;
                statusPreIv = reimbursementListViewHolder.selectBillHadVerificationIcon;
                statusPreLl = reimbursementListViewHolder.selectBillHadVerificationLl;
                reimbursementListRequestEntity.setBillStatusEnum(BillStatusEnum.HAD_VERIFICATION);
                clickAfter(statusPreTv, statusPreIv);
                refrashDataByCondition();
                break;
            case R.id.select_bill_status_all_ll: //全部
                clickBefore(statusPreTv, statusPreIv);
                statusPreTv = reimbursementListViewHolder.selectBillStatusAllTv;
                statusPreIv = reimbursementListViewHolder.selectBillStatusAllIcon;
                statusPreLl = reimbursementListViewHolder.selectBillStatusAllLl;
                reimbursementListRequestEntity.setBillStatusEnum(BillStatusEnum.ALL);
                clickAfter(statusPreTv, statusPreIv);
                refrashDataByCondition();
                break;

            default:
                break;
        }
    }

    /**
     * 取消上一个选中项的样式
     */
    private void clickBefore(TextView textView, ImageView imageView) {
        // The null checks cover a call made before the pre fields are first assigned. After
        // initControl they always point at an option.
        if (textView != null) {
            textView.setTextColor(Color.parseColor("#FF373D46"));
        }

        if (imageView != null) {
            imageView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 点击后
     */
    private void clickAfter(TextView textView, ImageView imageView) {
        // Besides highlighting, it resets all four toggle tags to "false" and collapses the
        // dropdown, so picking any option closes whichever panel was open. The disappear animation
        // also runs when no panel was open, as on the initialization calls.
        if (textView != null) {
            textView.setTextColor(Color.parseColor("#4A88FB"));
        }

        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }

        reimbursementListViewHolder.selectBillTypeFragment.setTag("false");
        reimbursementListViewHolder.billTypeLl.setTag("false");
        reimbursementListViewHolder.selectBillStatusFragment.setTag("false");
        reimbursementListViewHolder.billStatusLl.setTag("false");

        reimbursementListViewHolder.functionRl.setVisibility(View.GONE);
        reimbursementListViewHolder.animLl.startAnimation(disappearAnimation);
        reimbursementListViewHolder.billTypeIconIv.setImageResource(R.drawable.fold);
        reimbursementListViewHolder.billStatusIconIv.setImageResource(R.drawable.fold);
        reimbursementListViewHolder.billTypeTv.setTextColor(Color.parseColor("#FF8F9296"));
        reimbursementListViewHolder.billStatusTv.setTextColor(Color.parseColor("#FF8F9296"));
    }

    /**
     * 刷新根据条件
     */
    private void refrashDataByCondition() {
        // The only load path that passes true as the third argument. The second argument is true,
        // as it is for every first-page load, so the result replaces the list through the refresh
        // branch of the callbacks.
        showLoadingDialog();
        reimbursementListPresenter.loadData(reimbursementListRequestEntity, true, true);
    }


    @Override
    public void dismissCurrentLoadingDialog() {
        // Exposed through the view contract so the presenter can close the dialog outside the load
        // and delete callbacks.
        dismissLoadingDialog();
    }

    @Override
    public void onApproveSuccess() {
        // Reloads the first page with the current filters and shows no loading dialog first.
        reimbursementListPresenter.loadData(reimbursementListRequestEntity, true, false);
    }

    @Override
    public void onApproveFailed(String errorMsg) {
        // Only closes the dialog. The list, the panels and the filters stay as they were, and no
        // message is shown.
        dismissLoadingDialog();
    }
}
