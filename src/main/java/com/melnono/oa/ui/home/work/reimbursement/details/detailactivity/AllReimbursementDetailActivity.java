/*
 * Shows reimbursement and approval documents as one swipeable detail pager, starting at the item
 * the user tapped in a list. The list, the tapped item, the filter and the next page number arrive
 * as intent extras. `initControl` turns each item into a detail fragment through `getEnumById` and
 * selects the tapped one. When the user nears the end of a full page, it asks the presenter for
 * more, and `loadDataSucce` appends the new fragments to the same adapter. EventBus messages lock
 * or unlock swiping, close the screen or move to the next page, and picked people from a child
 * screen are re-posted on the bus.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.detailactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.ReimbursementListContentEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.approvalactivity.ApprovalDetailPagerAdapter;
import com.melnono.oa.ui.home.work.approvemsg.delaypayment.DelayPaymentDetailFragment;
import com.melnono.oa.ui.home.work.approvemsg.newapprovallist.ReimbursementFilterConditionEntity;
import com.melnono.oa.ui.home.work.approvemsg.requestfunds.RequestFundsDetailFragment;
import com.melnono.oa.ui.home.work.approvemsg.settlement.SettlementDetailFragment;
import com.melnono.oa.ui.home.work.approvemsg.supplier.SupplierDetailFragment;
import com.melnono.oa.ui.home.work.reimbursement.details.delayreimbursementdetail.DelayReimbursementDetailFragment;
import com.melnono.oa.ui.home.work.reimbursement.details.loandetail.LoanDetailFragment;
import com.melnono.oa.ui.home.work.reimbursement.details.refunddetail.RefundDetailFragment;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.ReimbursementDetailFragment;
import com.melnono.oa.ui.home.work.reimbursement.reimbursementlist.BillTypeEnum;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllReimbursementDetailActivity extends BaseActivity<IAllReimbursementDetailContract.View,
        AllReimbursementDetailPresenter> implements
        IAllReimbursementDetailContract.View {
    private static final String GET_PEOPLE_ACTION = "GET_PEOPLE_ACTION";
    private AllReimbursementDetailPresenter allReimbursementDetailPresenter;
    private AllReimbursementDetailViewholder allReimbursementDetailViewholder;
    // 用于加载更多数据
    private int pageNo = 0;
    /**
     * Pages of the pager, in adapter order; `loadDataSucce` appends to this same list and hands it
     * back to the adapter.
     */
    private ArrayList<BaseFragment> baseFragments = new ArrayList<>();
    private Long userId;
    // 保存筛选后的条件
    private ReimbursementFilterConditionEntity reimbursementFilterConditionEntity;
    // 当前点击的那一项数据
    private ReimbursementListContentEntity currentReimbursementListContentEntity;
    // 该页面的数据源有列表页面传来
    private List<ReimbursementListContentEntity> reimbursementListContentEntityList;
    private ApprovalDetailPagerAdapter approvalDetailPagerAdapter = null;
    /**
     * Index of the page shown before the latest selection, which `onPageSelected` needs so it can
     * compare the new page with the old one.
     */
    private int currentSelectViewPage = 0;
    /**
     * False only while a drag is in progress that has not yet settled, so an idle state reached
     * with it false means the drag did not change the page.
     */
    private boolean mIsScrolled;
    // 判断是否是由我发起
    private boolean isFromByMe = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before `super.onCreate` so the fields are already filled when the base
        // class does its setup; a missing list is replaced by an empty one.
        reimbursementFilterConditionEntity = (ReimbursementFilterConditionEntity) getIntent().getSerializableExtra("conditionValue");
        pageNo = getIntent().getIntExtra("pageNo", 2);
        userId = getIntent().getLongExtra("userId", 0L);
        currentReimbursementListContentEntity = (ReimbursementListContentEntity) getIntent().getSerializableExtra("currentvalue");
        reimbursementListContentEntityList = (List<ReimbursementListContentEntity>) getIntent().getSerializableExtra("value");
        isFromByMe = getIntent().getBooleanExtra("isFromByMe", true);
        if (reimbursementListContentEntityList == null) {
            reimbursementListContentEntityList = new ArrayList<>();
        }
        // `initControl` must run after the base `onCreate`, because it uses the presenter and view
        // holder that are only assigned in `initPresenter` and `initViewBean`.
        super.onCreate(savedInstanceState);
        initControl();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void initControl() {
        // The presenter continues paging from the number the list screen passed (default 2,
        // meaning the list already showed page 1).
        allReimbursementDetailPresenter.setPageNo(pageNo);
        // Without a list or a tapped item there is nothing to show, so the screen closes at once.
        if (reimbursementListContentEntityList == null || reimbursementListContentEntityList.size() == 0 || currentReimbursementListContentEntity == null) {
            finish();
            return;
        }
        baseFragments = new ArrayList<>();
        int defaultSelectPage = 0;
        // `i` walks the source list, while `j` counts only the fragments actually added, so
        // `defaultSelectPage` is a pager position and not a list index; items of unknown type or
        // null items are skipped.
        for (int i = 0,j = 0; i < reimbursementListContentEntityList.size(); i++) {
            ReimbursementListContentEntity reimbursementListContentEntity = reimbursementListContentEntityList.get(i);
            if (reimbursementListContentEntity != null) {
                BaseFragment fragment = null;
                try {
                    if (!TextUtils.isEmpty(currentReimbursementListContentEntity.processAndTask) && !TextUtils.isEmpty(reimbursementListContentEntity.processAndTask) &&
                             currentReimbursementListContentEntity.processAndTask.equals(reimbursementListContentEntity.processAndTask)) {
                        // The tapped item is recognised by an equal, non-empty `processAndTask`,
                        // and its fragment is built with `isClickItem` true.
                        defaultSelectPage = j;
                        fragment = getEnumById(reimbursementListContentEntity.receiptType, reimbursementListContentEntity,true);
                    } else {
                        fragment = getEnumById(reimbursementListContentEntity.receiptType, reimbursementListContentEntity, false);
                    }
                    if (fragment != null) {
                        baseFragments.add(fragment);
                        j++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        approvalDetailPagerAdapter = new ApprovalDetailPagerAdapter(getSupportFragmentManager(), baseFragments);
        allReimbursementDetailViewholder.customViewPager.setAdapter(approvalDetailPagerAdapter);
        allReimbursementDetailViewholder.customViewPager.setCurrentItem(defaultSelectPage);
        currentSelectViewPage = defaultSelectPage;
        // Keeps three pages on each side alive, so nearby detail pages do not reload on every
        // swipe.
        allReimbursementDetailViewholder.customViewPager.setOffscreenPageLimit(3);
        // A fragment count that is a whole multiple of the page size 20 suggests the last page was
        // full and more may exist. With 40 pages and the tapped item at 38 or 39 (greater than
        // 37), the next page is fetched at once.
        if (baseFragments.size() % 20 == 0) {
            int index = defaultSelectPage;
            if (index > baseFragments.size()-3) {
                allReimbursementDetailPresenter.loadData(reimbursementFilterConditionEntity);
            }
        }
        allReimbursementDetailViewholder.customViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The same rule applies on every swipe, but with `>=`: with 40 pages, landing on
                // 37, 38 or 39 triggers a load.
                if (baseFragments.size() % 20 == 0) {
                    if (position >= baseFragments.size()-3) {
                        allReimbursementDetailPresenter.loadData(reimbursementFilterConditionEntity);
                    }
                }
                // When two neighbouring pages show the same receipt but carry different non-null
                // `processAndTask` values, the newly shown page is refreshed so it reflects its
                // own task rather than the other page's.
                if (currentSelectViewPage != position) {
                    if (baseFragments.get(position).mReceiptId == baseFragments.get(currentSelectViewPage).mReceiptId) {
                        if (baseFragments.get(position).mProcessAndTask == null || baseFragments.get(currentSelectViewPage).mProcessAndTask == null ||
                                baseFragments.get(position).mProcessAndTask.equals(baseFragments.get(currentSelectViewPage).mProcessAndTask)) {

                        } else {
                            baseFragments.get(position).refresh();
                        }
                    }
                }
                // Updated last, so the comparison above still sees the page that was shown before.
                currentSelectViewPage = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // 停止滑动,处于空闲状态; 未发生翻页时提示已到边界
                        if (!mIsScrolled) {
                            if (currentSelectViewPage == 0) {
                                ToastAlert.showShort("前面已经没有啦!");
                            } else if (currentSelectViewPage == baseFragments.size()-1) {
                                ToastAlert.showShort("后面已经没有啦!");
                            }
                        }
                        // Idle also resets the flag, so a following idle state without a new drag
                        // does not repeat the toast.
                        mIsScrolled = true;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        // 用户正在手动拖动
                        mIsScrolled = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        // 松开手时，将没有正常结束动画的view，让其自行结束动画
                        mIsScrolled = true;
                        break;
                }
            }
        });
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Event type strings are matched exactly; any other type is ignored here.
        if ("APPROVAL_DETAIL_CLOSE_VIEWPAGE".equals(eventBusMsg.getTypeStr())) {
            // 禁止 viewPager 滑动
            allReimbursementDetailViewholder.customViewPager.setScanScroll(false);
        } else if ("APPROVAL_DETAIL_OPEN_VIEWPAGE".equals(eventBusMsg.getTypeStr())) {
            // 允许 viewPager 滑动
            allReimbursementDetailViewholder.customViewPager.setScanScroll(true);
        } else if ("NEWREDIT_COMMINT_SUCCESS".equals(eventBusMsg.getTypeStr())) {
            // A successful re-edit submission closes the whole pager.
            finish();
        } else if ("APPROVAL_GO_NEXT".equals(eventBusMsg.getTypeStr())) {
            // Moves to the next page when one exists. On the last page the screen stays open.
            if (currentSelectViewPage + 1 < baseFragments.size()) {
                allReimbursementDetailViewholder.customViewPager.setCurrentItem(currentSelectViewPage + 1);
            }
        }
    }

    @Override
    protected AllReimbursementDetailPresenter initPresenter() {
        allReimbursementDetailPresenter = new AllReimbursementDetailPresenter(this);
        return allReimbursementDetailPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        allReimbursementDetailViewholder = new AllReimbursementDetailViewholder(view);
        return allReimbursementDetailViewholder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {

    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_allreimbursementdetail;
    }
    /**
     * Maps a receipt type code to its detail fragment, with four reimbursement codes sharing
     * `ReimbursementDetailFragment`, and passes the item's ids, node, `isFromByMe` and
     * `isClickItem` as arguments. Returns null for codes it does not know, which callers treat as
     * "skip this item".
     */
    public BaseFragment getEnumById(int applyTypeId,ReimbursementListContentEntity reimbursementListContentEntity, boolean isClickItem) {
        Bundle bunlde = new Bundle();
        BaseFragment fragment = null;
        if (applyTypeId == BillTypeEnum.BORROW.getCode()) {
            fragment = new LoanDetailFragment();
        } else if (applyTypeId == BillTypeEnum.REFUND.getCode()) {
            fragment = new RefundDetailFragment();
        } else if (applyTypeId == BillTypeEnum.REIMBURSEMENT.getCode() || applyTypeId == BillTypeEnum.STAFF_TRAVEL.getCode() || applyTypeId == BillTypeEnum.CITY_TRAFFIC.getCode() ||
                applyTypeId == BillTypeEnum.YEAR_REIMBURSEMENT.getCode()) {
            fragment = new ReimbursementDetailFragment();
        } else if (applyTypeId == BillTypeEnum.DELAY_REIMBURSEMENT.getCode()) {
            fragment = new DelayReimbursementDetailFragment();
        } else if (applyTypeId == BillTypeEnum.REQUEST_FUNDS.getCode()) {
            fragment = new RequestFundsDetailFragment();
        } else if (applyTypeId == BillTypeEnum.SETTLEMENT.getCode()) {
            fragment = new SettlementDetailFragment();
        } else if (applyTypeId == BillTypeEnum.SUPPLIER.getCode()) {
            fragment = new SupplierDetailFragment();
        } else if (applyTypeId == BillTypeEnum.DELAY_PAYMENT.getCode()) {
            fragment = new DelayPaymentDetailFragment();
        }

        if (fragment == null) {
            return null;
        }
        bunlde.putInt("receiptId", reimbursementListContentEntity.receiptId);
        bunlde.putInt("receiptType", reimbursementListContentEntity.receiptType);
        bunlde.putString("processInstanceId", reimbursementListContentEntity.processInstanceId);
        bunlde.putBoolean("isFromByMe", isFromByMe);
        bunlde.putString("currentNode", reimbursementListContentEntity.currentNode);
        bunlde.putBoolean("isClickItem", isClickItem);
        // `putLong` takes a primitive, so a null boxed `taskId` would throw on unboxing; the key
        // is simply left out instead, and the same holds for `submittedBy`.
        if (reimbursementListContentEntity.taskId != null) {
            bunlde.putLong("taskId", reimbursementListContentEntity.taskId);
        }
        if (reimbursementListContentEntity.submittedBy != null) {
            bunlde.putLong("submittedBy", reimbursementListContentEntity.submittedBy);
        }
        fragment.setArguments(bunlde);
        return fragment;
    }
    /**
     * Builds fragments for a newly loaded page with the same tapped-item rule as `initControl` and
     * appends them; an empty or null result changes nothing.
     */
    @Override
    public void loadDataSucce(List<ReimbursementListContentEntity> reimbursementListContentEntityList) {
        if (reimbursementListContentEntityList != null && reimbursementListContentEntityList.size() > 0) {
            for (int i = 0; i < reimbursementListContentEntityList.size(); i++) {
                ReimbursementListContentEntity reimbursementListContentEntity = reimbursementListContentEntityList.get(i);
                if (reimbursementListContentEntity != null) {
                    BaseFragment fragment = null;
                    if (!TextUtils.isEmpty(currentReimbursementListContentEntity.processAndTask) && !TextUtils.isEmpty(reimbursementListContentEntity.processAndTask) &&
                            currentReimbursementListContentEntity.processAndTask.equals(reimbursementListContentEntity.processAndTask)) {
                        fragment = getEnumById(reimbursementListContentEntity.receiptType, reimbursementListContentEntity, true);
                    } else {
                        fragment = getEnumById(reimbursementListContentEntity.receiptType, reimbursementListContentEntity, false);
                    }
                    if (fragment != null) {
                        baseFragments.add(fragment);
                    }
                }
            }
            // The adapter receives the grown list and is notified, so pages already shown keep
            // their positions and the new ones appear after them.
            approvalDetailPagerAdapter.setFragments(baseFragments);
            approvalDetailPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadDataFailure(String messsage) {

    }

    /**
     * Forwards the "result" list from a child screen to EventBus under `GET_PEOPLE_ACTION`; when
     * `data` is null or the extra cannot be cast, the exception is swallowed and nothing is
     * posted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            List staffIds = (List) data.getSerializableExtra("result");
            EventBus.getDefault().post(new EventBusEntity(GET_PEOPLE_ACTION, staffIds));
        } catch (Exception e) {
        }
    }
}
