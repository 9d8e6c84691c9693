/*
 * Shows approval details as pages of a ViewPager, one fragment per approval, with the fragment
 * class picked from an approval type id by getEnumById. A push launch (bundle flag origin_action)
 * builds a single page with swiping off. Any other launch builds pages from the approval list in
 * the intent, opens on the page matching the given id or forwardId, and asks the presenter for
 * more whenever the page count is a multiple of 20 and the user nears the end; loadDataSucce
 * appends the results. EventBus messages toggle swiping, close the screen or step to the next
 * page.
 */
package com.melnono.oa.ui.home.work.approvemsg.approvalactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.ApplyListCellEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalConditionEntity;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalDetailEntity;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalListEntity;
import com.melnono.oa.ui.home.work.approvemsg.bonus.BonusApplyFragment;
import com.melnono.oa.ui.home.work.approvemsg.businesstripapply.BusinessTripApplyFragment;
import com.melnono.oa.ui.home.work.approvemsg.contractrenewapply.ContractRenewApplyFragment;
import com.melnono.oa.ui.home.work.approvemsg.deferredattendanceapply.DeferredAttendanceApplyFragment;
import com.melnono.oa.ui.home.work.approvemsg.entryapply.EntryApplyFragment;
import com.melnono.oa.ui.home.work.approvemsg.joinapply.JoinApplyFragment;
import com.melnono.oa.ui.home.work.approvemsg.leaveapply.LeaveApplyFragment;
import com.melnono.oa.ui.home.work.approvemsg.monthsalaryapply.MonthSalaryApplyFragment;
import com.melnono.oa.ui.home.work.approvemsg.overtimeapply.OvertimeApplyFragment;
import com.melnono.oa.ui.home.work.approvemsg.probationtargetmodapply.ProbationTargetModApplyFragment;
import com.melnono.oa.ui.home.work.approvemsg.quitapply.QuitApplyFragment;
import com.melnono.oa.ui.home.work.approvemsg.salarymodapply.SalaryModApplyFragment;
import com.melnono.oa.ui.home.work.approvemsg.staffmodapply.StaffModApplyFragment;
import com.melnono.oa.ui.home.work.approvemsg.unknowntype.UnknownTypeFragment;
import com.melnono.oa.ui.home.work.approvemsg.vacationapply.VacationApplyFragment;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApprovalDetailActivity extends BaseActivity<IApprovalDetailContract.IApprovalDetailView,
        ApprovalDetailPresenter> implements IApprovalDetailContract.IApprovalDetailView {
    public static final int NUM_ITEMS = 10;
    private ApprovalDetailViewHolder approvalDetailViewHolder;
    /**
     * Pages shown by the adapter, in order. initControl and onNewIntent replace this list,
     * loadDataSucce appends to it, and the pager's current index indexes into it.
     */
    private ArrayList<BaseFragment> baseFragments = new ArrayList<>();
    private ApprovalDetailPagerAdapter approvalDetailPagerAdapter = null;
    /**
     * Source list taken from the intent's ApprovalDetailEntity; it stays empty when that extra is
     * missing, which makes initControl return before any adapter exists.
     */
    private List<ApprovalListEntity> approvalListEntityList = new ArrayList<>();
    private ApprovalDetailPresenter approvalDetailPresenter;
    /**
     * Constant marker compared with the intent's forward extra; when they match, pages carry
     * forward and forwardId arguments and the start page is chosen by forwardId.
     */
    private String forward = "forward";
    /**
     * Approval id to open: a long from the intent, or an int from the push bundle widened to long,
     * with -1 when absent.
     */
    private long id;
    private ApprovalConditionEntity approvalConditionEntity;
    private String pageKey;
    private int applyReqType;
    private int applyType;
    private Long userId;//申请人ID
    /**
     * Passed to the presenter in initPresenter, so it must be set before that runs.
     */
    private int pageNo = 0;
    //当前选择了的viewPager
    private int currentSelectViewPage = 0;
    //是否是已经手势滑动过了
    private boolean mIsScrolled;

    /**
     * Handles a new push launch while this activity is running: it rebuilds the pager with one
     * page for the pushed approval, turns swiping off and posts APPLYING_PUSH_MSG_ACTION. An
     * intent without origin_action set to true changes only userId, bundleForOrigin and
     * fromPushAction.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        userId = getIntent().getLongExtra("userId", 0l);
        bundleForOrigin = intent.getBundleExtra("bundle");
        fromPushAction = bundleForOrigin != null && bundleForOrigin.getBoolean("origin_action", false);
        if (fromPushAction) {
            // A fresh list, so the earlier pages are dropped along with the adapter that is
            // replaced below.
            baseFragments = new ArrayList<>();
            id = bundleForOrigin.getInt("id", -1);
            int approveTypeId = bundleForOrigin.getInt("approveTypeId", -1);
            int applyReqType = bundleForOrigin.getInt("applyReqType", -1);
            BaseFragment baseFragment = getEnumById(approveTypeId);
            if (baseFragment == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putLong("id", id);
            bundle.putBoolean("isClickItem", true);
            bundle.putInt("applyReqType", applyReqType);
            // applyType keeps whatever value the field already holds, because the push bundle does
            // not supply one.
            bundle.putInt("applyType", applyType);
            bundle.putString("pagekey", "approveByMeFragment");
            if (forward.equals(bundleForOrigin.getString("forward"))) {
                bundle.putString("forward", forward);
                bundle.putLong("forwardId", bundleForOrigin.getLong("forwardId"));
            }
            baseFragment.setArguments(bundle);
            baseFragments.add(baseFragment);
            approvalDetailPagerAdapter = new ApprovalDetailPagerAdapter(getSupportFragmentManager(), baseFragments);
            approvalDetailViewHolder.viewPager.setAdapter(approvalDetailPagerAdapter);
            // Only one page exists, so manual swiping is switched off.
            approvalDetailViewHolder.viewPager.setScanScroll(false);
            EventBus.getDefault().post(new EventBusEntity("APPLYING_PUSH_MSG_ACTION", null));
        }
    }

    private boolean fromPushAction = false;//是否是从推送进来的，若从推送进来，则只展示当前申请数据。
    private Bundle bundleForOrigin = null;
    private String mIsProxy = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // pageNo, userId and mIsProxy are read before super.onCreate; initPresenter passes pageNo
        // to the presenter, so pageNo has to be set before initPresenter runs.
        pageNo = getIntent().getIntExtra("pageNo", 0);
        userId = getIntent().getLongExtra("userId", 0l);
        mIsProxy = getIntent().getStringExtra("isProxy");
        super.onCreate(savedInstanceState);
        bundleForOrigin = getIntent().getBundleExtra("bundle");
        // fromPushAction stays false when there is no bundle, so the list path below runs.
        if (bundleForOrigin != null)
            fromPushAction = bundleForOrigin.getBoolean("origin_action", false);
        //如果为从推送跳转的，则只展示一条数据
        if (fromPushAction) {
            // Push path: the same single-page setup as onNewIntent, but it sets no applyType and
            // posts no EventBus message.
            id = bundleForOrigin.getInt("id", -1);
            int approveTypeId = bundleForOrigin.getInt("approveTypeId", -1);
            int applyReqType = bundleForOrigin.getInt("applyReqType", -1);
            BaseFragment baseFragment = getEnumById(approveTypeId);
            if (baseFragment == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putLong("id", id);
            bundle.putBoolean("isClickItem", true);
            bundle.putInt("applyReqType", applyReqType);
            bundle.putString("pagekey", "approveByMeFragment");
            if (forward.equals(bundleForOrigin.getString("forward"))) {
                bundle.putString("forward", forward);
                bundle.putLong("forwardId", bundleForOrigin.getLong("forwardId"));
            }
            baseFragment.setArguments(bundle);
            baseFragments.add(baseFragment);
            approvalDetailPagerAdapter = new ApprovalDetailPagerAdapter(getSupportFragmentManager(), baseFragments);
            approvalDetailViewHolder.viewPager.setAdapter(approvalDetailPagerAdapter);
            approvalDetailViewHolder.viewPager.setScanScroll(false);
        } else {

            // List path: id marks which entry to open and which one gets isClickItem set to true.
            id = getIntent().getLongExtra("id", -1);
            //代理页面下禁止viewpager手动滑动
            approvalDetailViewHolder.viewPager.setScanScroll(!"proxyFragment".equals(mIsProxy));
            ApprovalDetailEntity approvalDetailEntity = (ApprovalDetailEntity) getIntent().getSerializableExtra("approvalDetailEntity");
            if (approvalDetailEntity != null) {
                approvalListEntityList = approvalDetailEntity.approvalListEntityList;
            }
            approvalConditionEntity = (ApprovalConditionEntity) getIntent().getSerializableExtra("approvalConditionEntity");
            pageKey = getIntent().getStringExtra("pagekey");
            applyReqType = getIntent().getIntExtra("applyReqType", 0);
            applyType = getIntent().getIntExtra("applyType", 0);
            // userId defaults to 0 and is autoboxed, so it is never null here; only a nonzero id
            // makes the presenter load person info.
            if (userId != null && userId != 0l)
                mPresenter.setPersoninfo(userId);
            initControl();
        }
    }


    /**
     * Builds one fragment per non-null list entry, picks the start page, and installs the adapter
     * and the page listener. It returns before any of this when the list is null or empty, which
     * leaves the pager without an adapter.
     */
    private void initControl() {
        if (approvalListEntityList == null || approvalListEntityList.size() == 0) {
            return;
        }
        baseFragments = new ArrayList<>();
        int selectPosition = 0;
        // curPosition counts only the fragments actually added, so selectPosition indexes
        // baseFragments rather than the source list; with entries [A, null, B] and B matching, B
        // gets position 1.
        int curPosition = 0;
        for (int i = 0; i < approvalListEntityList.size(); i++) {
            ApprovalListEntity approvalListEntity = approvalListEntityList.get(i);
            if (approvalListEntity == null)
                continue;
            BaseFragment baseFragment = getEnumById(approvalListEntity.approvalType);
            if (baseFragment == null) {
                continue;
            }

            Bundle bundle = new Bundle();
            bundle.putLong("id", approvalListEntity.approvalId);
            // isClickItem is true only for the entry whose approvalId equals id, and this holds in
            // forward mode too.
            boolean isNotfication = id == approvalListEntity.approvalId;
            bundle.putBoolean("isClickItem", isNotfication);
            bundle.putInt("applyReqType", applyReqType);
            bundle.putInt("applyType", applyType);
            bundle.putString("pagekey", pageKey);
            if (forward.equals(getIntent().getStringExtra("forward"))) {
                bundle.putString("forward", forward);
                bundle.putLong("forwardId", approvalListEntity.forwardId);
            }
            baseFragment.setArguments(bundle);
            Intent intent = getIntent();
            // In forward mode the start page is the entry whose forwardId equals the intent's
            // forwardId; otherwise it is the entry whose approvalId equals id. With no match
            // selectPosition stays 0, and with several matches the last one wins.
            if (forward.equals(intent.getStringExtra("forward"))) {
                if (approvalListEntity.forwardId == intent.getLongExtra("forwardId", -1)) {
                    selectPosition = curPosition;
                }
            } else {
                if (approvalListEntity.approvalId == id) {
                    selectPosition = curPosition;
                }
            }
            baseFragments.add(baseFragment);
            curPosition++;
        }
        approvalDetailPagerAdapter = new ApprovalDetailPagerAdapter(getSupportFragmentManager(), baseFragments);
        approvalDetailViewHolder.viewPager.setAdapter(approvalDetailPagerAdapter);
        approvalDetailViewHolder.viewPager.setCurrentItem(selectPosition);
        // Kept in step with the pager so that the idle-state toast and APPROVAL_GO_NEXT know the
        // current page.
        currentSelectViewPage = selectPosition;
        //预加载
        approvalDetailViewHolder.viewPager.setOffscreenPageLimit(3);
        //加载更多
        if (baseFragments.size() % 20 == 0 && selectPosition > baseFragments.size() - 3) {
            // Initial more-data check: with 20 pages, starting on page 18 or 19 requests more, and
            // with 21 pages nothing is requested. If every entry was skipped, a size of 0 passes
            // both tests and a load is still requested.
            approvalDetailPresenter.loadData(approvalConditionEntity);
        }
        approvalDetailViewHolder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This check uses >= where the initial one uses >, so with 20 pages, selecting
                // page 17, 18 or 19 requests more, and each such selection requests again while
                // the count stays at 20.
                if (baseFragments.size() % 20 == 0 && position >= baseFragments.size() - 3) {
                    approvalDetailPresenter.loadData(approvalConditionEntity);
                }
                //设置当前位置
                currentSelectViewPage = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // DRAGGING clears mIsScrolled and SETTLING sets it, so reaching IDLE with the flag
                // still false means the drag ended without the pager animating to a page.
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        mIsScrolled = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        mIsScrolled = true;
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        //拖动后未发生翻页，说明已到首页或末页
                        if (!mIsScrolled) {
                            // In that case the start toast shows on the first page and the end
                            // toast on the last; an unsettled drag on a middle page shows nothing.
                            if (currentSelectViewPage == 0) {
                                ToastAlert.showShort("前面已经没有啦!");
                            } else if (currentSelectViewPage == baseFragments.size() - 1) {
                                ToastAlert.showShort("后面已经没有啦!");
                            }
                        }
                        // Set back to true so that a later IDLE with no DRAGGING before it shows
                        // no toast.
                        mIsScrolled = true;
                        break;
                }
            }
        });
    }

    /**
     * Reacts to four message type strings and ignores any other: CLOSE and OPEN toggle manual
     * swiping, NEWREDIT_COMMINT_SUCCESS closes the screen, and APPROVAL_GO_NEXT moves one page on.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        if ("APPROVAL_DETAIL_CLOSE_VIEWPAGE".equals(eventBusMsg.getTypeStr())) {
            //禁止viewpager手动滑动
            approvalDetailViewHolder.viewPager.setScanScroll(false);
        } else if ("APPROVAL_DETAIL_OPEN_VIEWPAGE".equals(eventBusMsg.getTypeStr())) {
            // Swiping is reopened only outside proxy mode, which matches the rule set in onCreate.
            if (!"proxyFragment".equals(mIsProxy))
                approvalDetailViewHolder.viewPager.setScanScroll(true);
        } else if ("NEWREDIT_COMMINT_SUCCESS".equals(eventBusMsg.getTypeStr())) {
            //关闭当前的对象
            finish();
            //跳转至下一个
        } else if ("APPROVAL_GO_NEXT".equals(eventBusMsg.getTypeStr())) {
            // On the last page there is no next page, so the message is ignored.
            if (currentSelectViewPage + 1 < baseFragments.size())
                approvalDetailViewHolder.viewPager.setCurrentItem(currentSelectViewPage + 1);
        }
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_approvaldetail_gather;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
    }

    @Override
    protected ApprovalDetailPresenter initPresenter() {
        // The presenter is kept in approvalDetailPresenter as well as returned, because
        // initControl and the page listener call loadData through that field.
        approvalDetailPresenter = new ApprovalDetailPresenter(this, pageNo);
        return approvalDetailPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        // Stored because every pager call in this class goes through
        // approvalDetailViewHolder.viewPager, which also supplies setScanScroll.
        approvalDetailViewHolder = new ApprovalDetailViewHolder(view);
        return approvalDetailViewHolder;
    }

    /**
     * Maps type ids 1 to 14 to a new fragment of the matching kind, with a fresh instance on each
     * call. Any other id, including the -1 default read from bundles, yields an
     * UnknownTypeFragment, so the result is never null.
     */
    public BaseFragment getEnumById(int type) {
        BaseFragment applyApprovalFragment1 = null;
        switch (type) {
            case 1:
                applyApprovalFragment1 = new EntryApplyFragment();
                break;
            case 2:
                applyApprovalFragment1 = new MonthSalaryApplyFragment();
                break;
            case 3:
                applyApprovalFragment1 = new JoinApplyFragment();
                break;
            case 4:
                applyApprovalFragment1 = new StaffModApplyFragment();
                break;
            case 5:
                applyApprovalFragment1 = new QuitApplyFragment();
                break;
            case 6:
                applyApprovalFragment1 = new ContractRenewApplyFragment();
                break;
            case 7:
                applyApprovalFragment1 = new ProbationTargetModApplyFragment();
                break;
            case 8:
                applyApprovalFragment1 = new SalaryModApplyFragment();
                break;
            case 9:
                applyApprovalFragment1 = new BusinessTripApplyFragment();
                break;
            case 10:
                applyApprovalFragment1 = new VacationApplyFragment();
                break;
            case 11:
                applyApprovalFragment1 = new LeaveApplyFragment();
                break;
            case 12:
                applyApprovalFragment1 = new OvertimeApplyFragment();
                break;
            case 13:
                applyApprovalFragment1 = new DeferredAttendanceApplyFragment();
                break;
            case 14:
                applyApprovalFragment1 = new BonusApplyFragment();
                break;
            default:
                applyApprovalFragment1 = new UnknownTypeFragment();
        }
        return applyApprovalFragment1;
    }

    /**
     * Appends one fragment per non-null cell to the existing page list and refreshes the adapter,
     * relying on initControl having created it. A null or empty result changes nothing, so the
     * count stays a multiple of 20 and the next selection near the end asks again.
     */
    @Override
    public void loadDataSucce(List<ApplyListCellEntity> applyListCellEntityList) {
        if (applyListCellEntityList != null && applyListCellEntityList.size() > 0) {
            for (int i = 0; i < applyListCellEntityList.size(); i++) {
                ApplyListCellEntity applyListCellEntity = applyListCellEntityList.get(i);
                if (applyListCellEntity == null)
                    continue;
                // The type id arrives as a long and is cast to int before the lookup.
                BaseFragment baseFragment = getEnumById((int) applyListCellEntity.approveType.id);
                if (baseFragment == null) {
                    continue;
                }

                Bundle bundle = new Bundle();
                bundle.putLong("id", applyListCellEntity.id);
                boolean isNotfication = id == applyListCellEntity.id;
                bundle.putBoolean("isClickItem", isNotfication);
                // The request type comes from the intent; the apply type comes from each cell.
                bundle.putInt("applyReqType", applyReqType);
                bundle.putInt("applyType", applyListCellEntity.isNormalApply);
                // Unlike in initControl, appended pages get no forward or forwardId arguments.
                bundle.putString("pagekey", pageKey);
                baseFragment.setArguments(bundle);
                baseFragments.add(baseFragment);
            }
            approvalDetailPagerAdapter.setFragments(baseFragments);
            approvalDetailPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The tip is dropped and the pages stay as they are; a later selection near the end may
     * request again.
     */
    @Override
    public void loadDataFailure(String tip) {

    }
}
