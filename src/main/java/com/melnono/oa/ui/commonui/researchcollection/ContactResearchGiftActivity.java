/*
 * Lets the user type a query and shows matching results for one lookup kind, chosen once from the
 * "parentpage" extra: users, meeting rooms, cities, suppliers, banks, branch banks, cost-sharing
 * targets, loans, or branch schools and companies. Every edit and the Enter key go to search,
 * which filters a local list (cities, school names) or posts a presenter call 400 ms later. The
 * presenter answers through the IResearchView callbacks, which wrap each entity as JSON in a
 * ContactResearchEntityForView and replace the adapter's data. staffMsg holds the last query sent,
 * which onLoadMore reuses for later pages, and refreshLayout is captured there so the callbacks
 * can end the footer. A chosen user comes back as an EventBus event, which closes the page and
 * reposts the item under a matching PASS_DATA type.
 */
package com.melnono.oa.ui.commonui.researchcollection;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.BranchBankEntity;
import com.melnono.oa.manage.entity.entity.CityEntity;
import com.melnono.oa.manage.entity.entity.MeetingEntity;
import com.melnono.oa.manage.entity.entity.QueryBankEntity;
import com.melnono.oa.manage.entity.entity.QueryBussinessUnitEntity;
import com.melnono.oa.manage.entity.entity.QueryDepartmentEntity;
import com.melnono.oa.manage.entity.entity.QueryLoanUserEntity;
import com.melnono.oa.manage.entity.entity.QuerySupplierEntity;
import com.melnono.oa.manage.entity.entity.QuryCompanyEntity;
import com.melnono.oa.manage.entity.entity.RefundApplyEntity;
import com.melnono.oa.manage.entity.entity.newoa.NewOaCompanyReApply;
import com.melnono.oa.manage.entity.request.QueryBranchBankRequest;
import com.melnono.oa.manage.entity.request.RefundApplyRequest;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchfailure.SearchFailureActivity;
import com.melnono.oa.ui.commonui.selectcity.CityCollectionEntity;
import com.melnono.oa.ui.commonui.selectcity.CityManager;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance serves as the activity, the presenter's view, the text watcher of the search box
 * and the delete icon's click listener. onCreate and initControl use contactResearchPresenter and
 * contactResearchViewBean with no null checks, and only initPresenter and initViewBean assign
 * them.
 */
public class ContactResearchGiftActivity extends BaseActivity<IContactResearchContract.IResearchView, ContactResearchPresenter> implements IContactResearchContract.IResearchView, View.OnClickListener, TextWatcher {

    /**
     * View holder built in initViewBean: search box, back and delete icons, result list, refresh
     * layout, and the content and empty-state containers that the show methods toggle.
     */
    private ContactResearchGiftViewHolder contactResearchViewBean;
    private ContactResearchPresenter contactResearchPresenter;
    /**
     * The only adapter for every search kind; each result set replaces the previous one through
     * updateData rather than being appended.
     */
    private ContactResearchGiftAdapter contactResearchAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Value of the "parentpage" extra; initControl compares it to page names to pick searchEnum,
     * checks it again to drop list padding for branch schools, and hands it to the adapter.
     */
    private String originStr = "";
    private String mTitle;
    /**
     * Last trimmed query sent out, written inside each delayed runnable or by the meeting search
     * button. onLoadMore reuses it to fetch more for the same text, and while it is null or empty
     * onLoadMore sends nothing.
     */
    private String staffMsg = null;
    /**
     * Raw intent extra passed to the adapter unchanged, like realOraginPage and value below.
     */
    private String opts = null;
    private String realOraginPage = null;
    private String value = null;
    /**
     * "isFromForward" extra, false when absent; passed to the adapter through setFromForward.
     */
    private boolean isFromForward = false;
    /**
     * Captured on the first load-more pull so the result callbacks can call finishLoadMore; it
     * stays null until the user pulls for more, which is why every callback checks it first.
     */
    private RefreshLayout refreshLayout;
    /**
     * 城市实体集合
     */
    public List<CityEntity> cityEntityList = new ArrayList<>();
    /**
     * Search kind fixed once in initControl; it stays null when "parentpage" matches no known
     * page, and then search and onLoadMore return at once.
     */
    private SearchEnum searchEnum;
    /**
     * From the "splitType" extra, -1 when absent. searchSpliteDataSuccess reads the company list
     * for 1, 4 and 5, departments for 2 and business units for 3; the value also goes to the
     * presenter and adapter.
     */
    private int splitType = -1;
    /**
     * Used in branch-school mode only: true filters the passed name list locally, false asks the
     * presenter for companies by name.
     */
    private boolean isSchool = true;
    /**
     * Names from the "BranchSchoolList" extra, read only when isSchool is true; null otherwise.
     */
    private List<String> branchShools;
    /**
     * Users the caller has already chosen, from the "totalStr" extra; may be null.
     */
    private List<FollowDataResponse.FollowDataItem> followDataItems;
    /**
     * From the "firstLevelBudgetUnitId" extra; -1 marks it as absent.
     */
    private long firstLevelBudgetUnitId;

    /**
     * Set of userIds taken from followDataItems; each value is "1" and only the presence of a key
     * is checked.
     */
    private HashMap<Long, String> hashMap = new HashMap<>();
    /**
     * When true, user search calls searchStaffAll and searchStaffSuccess shows only users whose id
     * is in hashMap.
     */
    private boolean haveSubordinate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so mTitle is already set should the base class build the
        // header through setHeadTitle while it runs.
        mTitle = getIntent().getStringExtra("title");

        // The lines below call contactResearchPresenter directly, and initControl uses
        // contactResearchViewBean; both are assigned only in initPresenter and initViewBean.
        super.onCreate(savedInstanceState);

        originStr = getIntent().getStringExtra("parentpage");
        splitType = getIntent().getIntExtra("splitType", -1);
        haveSubordinate = getIntent().getBooleanExtra("haveSubordinate", false);
        firstLevelBudgetUnitId = getIntent().getLongExtra("firstLevelBudgetUnitId", -1);
        // With the -1 default an absent extra leaves the presenter's own value alone; an extra of
        // 42 sets the presenter field to 42.
        if (firstLevelBudgetUnitId != -1) {
            contactResearchPresenter.firstLevelBudgetUnitId = firstLevelBudgetUnitId;
        }
        opts = getIntent().getStringExtra("opts");
        realOraginPage = getIntent().getStringExtra("realOraginPage");
        value = getIntent().getStringExtra("value");
        //已经选过的数据集合
        followDataItems = (ArrayList<FollowDataResponse.FollowDataItem>) getIntent().getSerializableExtra("totalStr");
        // A null or empty list leaves hashMap empty; with haveSubordinate set, searchStaffSuccess
        // then builds no rows at all.
        if (followDataItems != null && followDataItems.size() > 0) {
            for (FollowDataResponse.FollowDataItem followDataItem : followDataItems) {
                // For chosen users with ids 5 and 9 the keys become {5, 9}; a repeated id just
                // overwrites the same key.
                hashMap.put(followDataItem.userId, "1");
            }
        }
        // Caller's branch-bank request; branch-bank search writes the typed name into it and sends
        // the whole object, so its other fields come from the caller.
        queryBranchBankRequest = (QueryBranchBankRequest) getIntent().getSerializableExtra("queryBranchBankRequest");
        // Caller's refund application; getUserRefundInfoSuccess uses its loan list to drop loans
        // that are already on it.
        refundApplyRequest = (RefundApplyRequest) getIntent().getSerializableExtra("refundApplyRequest");

        isFromForward = getIntent().getBooleanExtra("isFromForward", false);
        // Runs last so every field it and the adapter read from the intent is already set.
        initControl();
    }

    /**
     * 获得之前页面传递过来的数据与事件
     */
    private void initControl() {
        // The back icon closes the page without posting any event.
        contactResearchViewBean.back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Start with the results container shown and the empty-state container hidden; later
        // searches swap them through showEmptyLayout and showSearchContentLayout.
        contactResearchViewBean.searchFragment.setVisibility(View.VISIBLE);
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.GONE);
        // Three caller pages share the user search. The per-branch load-more and refresh settings
        // below are all overwritten later in this method.
        if ("OrganizationStructure".equals(originStr) || "CreateApprovalProxyActivity".equals(originStr) || "ModifyProxyActivity".equals(originStr)) {
            searchEnum = SearchEnum.CONTRACT_SEARCH; //合同搜索
            if ("ApproveMsgFragment".equals(realOraginPage) && isFromForward) {
            }
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        } else if (originStr != null && originStr.equals("VideoMeetingManage")) {
            // Meeting search does not query while typing; search only shows a header button that
            // starts the query.
            searchEnum = SearchEnum.MEETING_SEARCH; //会议室搜索

        } else if (originStr != null && originStr.equals("SelectCityActivity")) {
            searchEnum = SearchEnum.CITY_SEARCH;
            //取出城市
            CityCollectionEntity cityCollectionEntity = (CityCollectionEntity) getIntent().getSerializableExtra("cityvalue");
            if (cityCollectionEntity.cityEntityList != null && cityCollectionEntity.cityEntityList.size() > 0) {
                this.cityEntityList = cityCollectionEntity.cityEntityList;
            }

        } else if (originStr != null && originStr.equals("SupplierActivity")) { //供应商搜索
            searchEnum = SearchEnum.SUPPLIER;
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);

        } else if (originStr != null && originStr.equals("BankActivity")) { //银行搜索
            searchEnum = SearchEnum.BANK_SEARCH;
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        } else if (originStr != null && originStr.equals("BranchSchoolListActivity")) {
            searchEnum = SearchEnum.BRANCH_SCHOOL_SEARCH;
            // Defaults to school mode; only school mode reads the name list, company mode queries
            // the presenter later.
            isSchool = getIntent().getBooleanExtra("isSchool", true);
            if (isSchool) {
                branchShools = getIntent().getStringArrayListExtra("BranchSchoolList");
            }
            // Shows the delete icon for this mode; a tap reaches onClick, which clears the box.
            contactResearchViewBean.deteleIv.setVisibility(View.VISIBLE);
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        } else if (originStr != null && originStr.equals("BranchBankActivity")) { //支行搜索
            searchEnum = SearchEnum.BRANCH_BANK_SEARCH;
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        } else if (originStr != null && originStr.equals("ShareExpenseActivity")) { //分摊搜索
            searchEnum = SearchEnum.SHARE_SEARCH;
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        } else if ("RefundApplyActivity".equals(originStr)) { //借款搜索
            searchEnum = SearchEnum.BORROW_SEARCH;
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        }
        if ("选择提醒的人".equals(mTitle)) {
        }
        // Built after searchEnum is chosen, with the caller's context extras, so rows can act
        // according to the page that opened this one.
        contactResearchAdapter = new ContactResearchGiftAdapter(this, opts, originStr,
                realOraginPage, value);
        contactResearchAdapter.setFromForward(isFromForward);
        contactResearchAdapter.setSplitType(splitType);
        // Any scroll-state change (drag start, settling or idle) hides the keyboard so it does not
        // cover results.
        contactResearchViewBean.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滑动时隐藏输入法
                hideSoftKeyword();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        // Branch-school lists drop the padding the layout gives the results list.
        if (originStr != null && originStr.equals("BranchSchoolListActivity")) {
            contactResearchViewBean.recyclerView.setPadding(0, 0, 0, 0);
        }
        linearLayoutManager = new LinearLayoutManager(this);
        contactResearchViewBean.recyclerView.setLayoutManager(linearLayoutManager);
        contactResearchViewBean.recyclerView.setAdapter(contactResearchAdapter);
        contactResearchViewBean.deteleIv.setOnClickListener(this);
        // Every edit reaches afterTextChanged, which calls search with isFromKey false.
        contactResearchViewBean.editText.addTextChangedListener(this);

        // These two calls run after the branch settings above and switch both gestures off for
        // every mode; load-more only comes back when a success callback gets isEnableLoad true.
        contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        // Refresh is switched off above, so only onLoadMore does work here.
        contactResearchViewBean.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Kept so the later success or failure callback can end this footer animation.
                refreshLayout = refreshlayout;
                if (searchEnum == null) {
                    return;
                }
                // Load-more covers only users, meetings, suppliers and sharing targets, and only
                // once a query has set staffMsg. Where search passes true and isFromKey, this
                // passes false for both, so an empty extra page never brings up the empty-state
                // view.
                if (searchEnum == SearchEnum.CONTRACT_SEARCH && !TextUtils.isEmpty(staffMsg)) {
                    showLoadingDialog();
                    if (haveSubordinate) {
                        contactResearchPresenter.searchStaffAll(staffMsg, false, false);
                    } else {
                        contactResearchPresenter.searchStaff(staffMsg, false, false);
                    }

                } else if (searchEnum == SearchEnum.MEETING_SEARCH && !TextUtils.isEmpty(staffMsg)) {
                    //会议室加载更多
                    showLoadingDialog();
                    contactResearchPresenter.searchMeeting(staffMsg, false);

                    //供应商加载更多
                } else if (searchEnum == SearchEnum.SUPPLIER && !TextUtils.isEmpty(staffMsg)) {
                    showLoadingDialog();
                    contactResearchPresenter.searchSupplier(staffMsg, false, false);
                } else if (searchEnum == SearchEnum.SHARE_SEARCH && !TextUtils.isEmpty(staffMsg)) {
                    showLoadingDialog();
                    contactResearchPresenter.searchSpliteData(splitType, false, staffMsg, false);
                }
            }
        });


        // The Enter key is the only path that calls search with isFromKey true, and so the only
        // one that can show the empty-state view.
        contactResearchViewBean.editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Trimmed before searching: "  Wang " becomes "Wang".
                    final String search = contactResearchViewBean.editText.getText().toString().trim();
                    search(search, true);
                }
                // Returning false leaves the key event to the EditText's own handling.
                return false;
            }
        });
    }

    /**
     * Request objects read from the intent in onCreate; either may be null when the caller did not
     * send one.
     */
    private QueryBranchBankRequest queryBranchBankRequest;
    private RefundApplyRequest refundApplyRequest;

    /**
     * Sends the query for the current searchEnum. City and school searches filter local lists; the
     * other kinds post a runnable 400 ms later on a Handler of the calling (main) thread, which
     * stores the trimmed text in staffMsg and calls the presenter. isFromKey is only carried
     * through to the result callbacks, where it decides whether an empty result brings up the
     * empty-state view.
     */
    private void search(String search, final boolean isFromKey) {
        if (searchEnum == null) {
            return;
        }
        // City search filters cityEntityList at once, with no delay and no presenter call.
        if (searchEnum == SearchEnum.CITY_SEARCH) {
            //城市搜索
            if (TextUtils.isEmpty(search)) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            // Input made only of spaces, such as "   ", counts as empty too.
            if (TextUtils.isEmpty(search.replaceAll(" ", ""))) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            final String tempStrSign = search.trim();
            // A null result brings up the empty-state view for Enter-key searches only; a
            // keystroke search with no match leaves the previous rows on screen.
            List<CityEntity> deleteCityEntityList = CityManager.searchCityEntity(cityEntityList, tempStrSign);
            if (deleteCityEntityList == null) {
                showEmptyLayout(isFromKey);
                return;
            }
            List<ContactResearchEntityForView> meetingEntityForViews = new ArrayList<>();
            for (CityEntity meetingEntity : deleteCityEntityList) {
                ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                // Every result kind uses this wrapper: id holds the SearchEnum ordinal and content
                // the entity as JSON with dates formatted as yyyy-MM-dd HH:mm:ss.
                contactResearchEntityForView.id = SearchEnum.CITY_SEARCH.ordinal();
                contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(meetingEntity);
                meetingEntityForViews.add(contactResearchEntityForView);
            }
            showSearchContentLayout();
            contactResearchAdapter.updateData(meetingEntityForViews);

        } else if (searchEnum == SearchEnum.CONTRACT_SEARCH) {
            // Two guards: the argument with spaces removed, then the live box text; if either is
            // empty the list is cleared and nothing is sent.
            if (TextUtils.isEmpty(search.replaceAll(" ", ""))) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            // The query takes the box text as it is now, trimmed, rather than the argument.
            String searchSign = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(searchSign)) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            final String tempStrSign = searchSign.trim();
            // Each call posts its own runnable and none are removed, so each pending one still
            // runs, stores its text in staffMsg and sends its own request.
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    staffMsg = tempStrSign;
                    // haveSubordinate picks searchStaffAll over searchStaff; searchStaffSuccess
                    // then filters by hashMap.
                    if (haveSubordinate) {
                        contactResearchPresenter.searchStaffAll(staffMsg, true, isFromKey);
                    } else {
                        contactResearchPresenter.searchStaff(staffMsg, true, isFromKey);
                    }
                }
            };
            handler.postDelayed(runnable, 400);

        } else if (searchEnum == SearchEnum.MEETING_SEARCH) {
            if (!TextUtils.isEmpty(search)) {
                // Non-empty text shows "搜索" as the header's right text; the query runs only when
                // it is tapped.
                mHeadTitleBuilder.getRightTextView().setVisibility(View.VISIBLE);
                mHeadTitleBuilder.getRightTextView().setText("搜索");
                // The listener is replaced on each text change, so it carries the isFromKey of the
                // latest call.
                mHeadTitleBuilder.getRightTextView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String moreSearch = contactResearchViewBean.editText.getText().toString();
                        if (TextUtils.isEmpty(moreSearch)) {
                            return;
                        }
                        String moreTempStr = moreSearch.trim();
                        // Skips a repeat of the last query: with staffMsg "Room A" and box text
                        // "Room A " the trimmed text matches and no request is sent.
                        if (moreTempStr.equals(staffMsg)) {
                            return;
                        }
                        staffMsg = moreTempStr;
                        showLoadingDialog();
                        contactResearchPresenter.searchMeeting(staffMsg, isFromKey);
                    }
                });

            } else {
                // Clearing the text hides the button; results already shown stay in the list.
                mHeadTitleBuilder.getRightTextView().setVisibility(View.GONE);
            }

        } else if (searchEnum == SearchEnum.SUPPLIER) {
            if (TextUtils.isEmpty(search.replaceAll(" ", ""))) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            String searchSign = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(searchSign)) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            final String tempStrSign = searchSign.trim();
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    staffMsg = tempStrSign;
                    // Suppliers follow the same delayed pattern; results arrive in
                    // searchSupplierSuccess.
                    contactResearchPresenter.searchSupplier(staffMsg, true, isFromKey);
                }
            };
            handler.postDelayed(runnable, 400);
        } else if (searchEnum == SearchEnum.BANK_SEARCH) {
            if (TextUtils.isEmpty(search.replaceAll(" ", ""))) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            String searchSign = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(searchSign)) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            final String tempStrSign = searchSign.trim();
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    staffMsg = tempStrSign;
                    // Bank results arrive in searchBankSuccess; load-more stays off for this mode.
                    contactResearchPresenter.searchBank(staffMsg, true, isFromKey);
                }
            };
            handler.postDelayed(runnable, 400);
        } else if (searchEnum == SearchEnum.BRANCH_BANK_SEARCH) {
            if (TextUtils.isEmpty(search.replaceAll(" ", ""))) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            String searchSign = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(searchSign)) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            final String tempStrSign = searchSign.trim();
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    staffMsg = tempStrSign;
                    // Writes the trimmed text into the caller's request object before sending it,
                    // so that object keeps the last name searched.
                    queryBranchBankRequest.subBranchName = staffMsg;
                    contactResearchPresenter.getBranchBank(queryBranchBankRequest, isFromKey);
                }
            };
            handler.postDelayed(runnable, 400);
        } else if (searchEnum == SearchEnum.SHARE_SEARCH) {
            if (TextUtils.isEmpty(search.replaceAll(" ", ""))) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            String searchSign = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(searchSign)) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            final String tempStrSign = searchSign.trim();
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    staffMsg = tempStrSign;
                    // splitType goes with the query so the answer matches the list that
                    // searchSpliteDataSuccess reads for that type.
                    contactResearchPresenter.searchSpliteData(splitType, true, staffMsg, isFromKey);
                }
            };
            handler.postDelayed(runnable, 400);

        } else if (searchEnum == SearchEnum.BORROW_SEARCH) {
            if (TextUtils.isEmpty(search.replaceAll(" ", ""))) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            String searchSign = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(searchSign)) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            final String tempStrSign = searchSign.trim();
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    staffMsg = tempStrSign;
                    // The loan query takes null first and the search argument;
                    // getUserRefundInfoSuccess removes loans already on the refund application.
                    contactResearchPresenter.getUserRefundInfo(null, search, isFromKey);
                }
            };
            handler.postDelayed(runnable, 400);
        } else if (searchEnum == SearchEnum.BRANCH_SCHOOL_SEARCH) {
            if (TextUtils.isEmpty(search.replaceAll(" ", ""))) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            String searchSign = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(searchSign)) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            final String tempStrSign = searchSign.trim();
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    staffMsg = tempStrSign;
                    // School mode filters the passed names with case-sensitive String.contains:
                    // from ["North Campus", "South Campus"] the query "North" leaves one row. Rows
                    // hold the plain name with id 111, not JSON, and with no name list the adapter
                    // is not updated.
                    if (isSchool) {//学校

                        List<ContactResearchEntityForView> views = new ArrayList<>();
                        if (branchShools != null) {
                            for (String str : branchShools) {

                                if (str.contains(tempStrSign)) {
                                    ContactResearchEntityForView fragmentForView = new ContactResearchEntityForView();
                                    fragmentForView.content = str;
                                    fragmentForView.id = 111;
                                    views.add(fragmentForView);
                                }
                            }
                            contactResearchAdapter.updateData(views);
                        }


                    } else {//公司
                        // Company mode asks for page 1 with up to 1000 names in one request, so it
                        // has no load-more.
                        if (!"".equals(staffMsg.trim())) {
                            NewOaCompanyReApply request = new NewOaCompanyReApply();
                            request.companyName = staffMsg;
                            request.pageDto.pageNum = 1;
                            request.pageDto.pageSize = 1000;
                            contactResearchPresenter.getCompanyListData(request);
                        }

                    }

                }
            };
            handler.postDelayed(runnable, 400);
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // getTypeStr() must not be null, since equals is called on it. FOLLOW_SUCCESS_EVENT
        // updates the matching row in place; each *_FINISH_* type closes the page and reposts the
        // chosen item under its *_PASS_DATA type, and IM_SELECT_PAGE_CLOSE_ACTION only closes.
        if (eventBusMsg.getTypeStr().equals("FOLLOW_SUCCESS_EVENT")) {
            FollowDataResponse.FollowDataItem personBean = (FollowDataResponse.FollowDataItem) eventBusMsg.getObject();
            contactResearchAdapter.changePersonStatus(personBean);
        } else if (eventBusMsg.getTypeStr().equals("SELECT_STAFF_FINISH_PAGE")) {
            FollowDataResponse.FollowDataItem selectNameBean = (FollowDataResponse.FollowDataItem) eventBusMsg.getObject();
            // finish only asks the activity to close, so the repost on the next line still happens
            // within this same call.
            finish();
            EventBus.getDefault().post(new EventBusEntity("SELECT_STAFF_PASS_DATA", selectNameBean));
        } else if (eventBusMsg.getTypeStr().equals("SELECT_PROXY_FINISH_PAGE")) {
            FollowDataResponse.FollowDataItem selectNameBean = (FollowDataResponse.FollowDataItem) eventBusMsg.getObject();
            finish();
            EventBus.getDefault().post(new EventBusEntity("SELECT_PROXY_PASS_DATA", selectNameBean));
        } else if (eventBusMsg.getTypeStr().equals("MODIFICATION_PROXY_FINISH_SELECT")) {
            FollowDataResponse.FollowDataItem selectNameBean = (FollowDataResponse.FollowDataItem) eventBusMsg.getObject();
            finish();

            EventBus.getDefault().post(new EventBusEntity("MODIFICATION_PROXY_PASS_DATA", selectNameBean));
        } else if (eventBusMsg.getTypeStr().equals("IM_SELECT_PAGE_CLOSE_ACTION")) {
            finish();
        }

    }

    @Override
    protected ContactResearchPresenter initPresenter() {
        // Kept in a field so this activity can call the presenter's search methods directly.
        contactResearchPresenter = new ContactResearchPresenter(this);
        return contactResearchPresenter;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_contact_gift_research;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        // Kept in a field so the rest of the activity can reach the widgets.
        contactResearchViewBean = new ContactResearchGiftViewHolder(contentView);
        return contactResearchViewBean;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // Hides the back arrow, right text and separator; meeting search later shows the right
        // text again as its search button.
        headTitleBuilder.getBackImageView().setVisibility(View.GONE);
        headTitleBuilder.getRightTextView().setVisibility(View.GONE);
        headTitleBuilder.getSeperateView().setVisibility(View.GONE);
        // "取消" hides the keyboard before closing so it does not linger over the previous page.
        headTitleBuilder.setLeftText("取消").setLeftTextViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyword();
                ContactResearchGiftActivity.this.finish();
            }
        });
        // The colour string includes alpha FF, so the text is fully opaque.
        headTitleBuilder.getLeftTextView().setTextColor(Color.parseColor("#FF373D46"));
        // Only a non-empty "title" extra replaces the header's middle text.
        if (!TextUtils.isEmpty(mTitle)) {
            headTitleBuilder.getMidTextView().setText(mTitle);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.contact_delete_icon_iv) {
            // Clearing the box fires afterTextChanged, so search runs with an empty string: the
            // list is cleared, or in meeting mode the header button is hidden.
            contactResearchViewBean.editText.setText("");
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit, clearing included, searches with isFromKey false, so typing alone never
        // brings up the empty-state view.
        search(s.toString(), false);
    }

    @Override
    public void searchMeetingSuccess(List<MeetingEntity> meetingEntities, boolean isEnableLoad, boolean isFromKey) {
        //隐藏刷新的dialog
        dismissLoadingDialog();
        // Ends the load-more footer before anything else, so it stops even when the result is
        // empty.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
        // An empty or null meeting result opens SearchFailureActivity instead of the empty-state
        // view, whatever isFromKey is.
        if (meetingEntities == null || meetingEntities.size() == 0) {
            startActivityWithOutExtras(SearchFailureActivity.class);
            return;
        }
        List<ContactResearchEntityForView> meetingEntityForViews = new ArrayList<>();
        for (MeetingEntity meetingEntity : meetingEntities) {
            ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
            contactResearchEntityForView.id = SearchEnum.MEETING_SEARCH.ordinal();
            contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(meetingEntity);
            meetingEntityForViews.add(contactResearchEntityForView);
        }
        // Replaces the rows but does not toggle the containers, unlike the other success
        // callbacks.
        contactResearchAdapter.updateData(meetingEntityForViews);
        // The presenter's isEnableLoad decides whether the next pull fetches another page.
        if (isEnableLoad) {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        } else {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void searchMeetingFailure(String errorMsg, boolean isFromKey) {
        dismissLoadingDialog();
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
        // A failed meeting search opens the same failure page as an empty result.
        startActivityWithOutExtras(SearchFailureActivity.class);
    }

    @Override
    public void searchStaffSuccess(List<FollowDataResponse.FollowDataItem> personBeans, Boolean isEnableLoad, boolean isFromKey) {
        // Load-more follows isEnableLoad even when the page turns out empty.
        if (isEnableLoad) {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        } else {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        }
        dismissLoadingDialog();
        // An empty result clears the list; the empty-state view appears only for Enter-key
        // searches.
        if (personBeans == null || personBeans.size() == 0) {
            contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
            showEmptyLayout(isFromKey);
            return;
        }
        List<ContactResearchEntityForView> personEntities = new ArrayList<>();
        for (FollowDataResponse.FollowDataItem personEntity : personBeans) {
            // With chosen ids {5, 9} and results 5, 7 and 9, only 5 and 9 become rows; results 7
            // alone give an empty list while the content container stays shown.
            if (haveSubordinate) {
                if (hashMap.get(personEntity.userId) != null) {
                    ContactResearchEntityForView fragmentForView = new ContactResearchEntityForView();
                    fragmentForView.id = SearchEnum.CONTRACT_SEARCH.ordinal();
                    fragmentForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(personEntity);
                    personEntities.add(fragmentForView);
                }
            } else {
                ContactResearchEntityForView fragmentForView = new ContactResearchEntityForView();
                fragmentForView.id = SearchEnum.CONTRACT_SEARCH.ordinal();
                fragmentForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(personEntity);
                personEntities.add(fragmentForView);
            }


        }
        showSearchContentLayout();
        // Each call replaces the adapter's data with this list, for a first search and for
        // load-more alike.
        contactResearchAdapter.updateData(personEntities);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void searchStaffFailure(String errorMsg, boolean isFromKey) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
        // A failure turns load-more off until a later success turns it back on.
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void searchSupplierSuccess(List<QuerySupplierEntity> personBeans, Boolean isEnableLoad, boolean isFromKey) {
        if (isEnableLoad) {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        } else {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        }
        dismissLoadingDialog();
        // Same empty handling as user search; supplier rows carry the SUPPLIER ordinal.
        if (personBeans == null || personBeans.size() == 0) {
            contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
            showEmptyLayout(isFromKey);
            return;
        }
        List<ContactResearchEntityForView> personEntities = new ArrayList<>();
        for (QuerySupplierEntity personEntity : personBeans) {
            ContactResearchEntityForView fragmentForView = new ContactResearchEntityForView();
            fragmentForView.id = SearchEnum.SUPPLIER.ordinal();
            fragmentForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(personEntity);
            personEntities.add(fragmentForView);
        }
        showSearchContentLayout();
        contactResearchAdapter.updateData(personEntities);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void searchSupplierFailure(String errorMsg, boolean isFromKey) {

        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
        // Supplier failure shows the error, turns load-more off and ends the footer.
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void searchBankSuccess(List<QueryBankEntity.BankInfo> personBeans, Boolean isEnableLoad, boolean isFromKey) {
        if (isEnableLoad) {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        } else {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        }
        dismissLoadingDialog();
        // Bank rows carry the BANK_SEARCH ordinal; empty results follow the same isFromKey rule.
        if (personBeans == null || personBeans.size() == 0) {
            contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
            showEmptyLayout(isFromKey);
            return;
        }
        List<ContactResearchEntityForView> personEntities = new ArrayList<>();
        for (QueryBankEntity.BankInfo personEntity : personBeans) {
            ContactResearchEntityForView fragmentForView = new ContactResearchEntityForView();
            fragmentForView.id = SearchEnum.BANK_SEARCH.ordinal();
            fragmentForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(personEntity);
            personEntities.add(fragmentForView);
        }
        showSearchContentLayout();
        contactResearchAdapter.updateData(personEntities);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void searchBankFailure(String errorMsg, boolean isFromKey) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
        // Bank failure shows the error, turns load-more off and ends the footer.
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void searchSpliteDataSuccess(ShareDataCollectionEntity shareDataCollectionEntity, Boolean isEnableLoad, boolean isFromKey) {

        if (isEnableLoad) {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        } else {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        }
        //隐藏刷新的dialog
        dismissLoadingDialog();
        // Types 1, 4 and 5 read quryCompanyEntityList, 2 reads departments and 3 business units,
        // and every row gets id 6. Any other value, such as the default -1, changes only the
        // load-more flag and the loading dialog.
        if (splitType == 1) {
            // A null wrapper or a null or empty list counts as no result and clears the rows.
            if (shareDataCollectionEntity == null || shareDataCollectionEntity.quryCompanyEntityList == null || shareDataCollectionEntity.quryCompanyEntityList.size() == 0) {

                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                showEmptyLayout(isFromKey);
                return;
            }
            List<ContactResearchEntityForView> personEntities = new ArrayList<>();
            for (QuryCompanyEntity personEntity : shareDataCollectionEntity.quryCompanyEntityList) {
                ContactResearchEntityForView fragmentForView = new ContactResearchEntityForView();
                fragmentForView.id = 6;
                fragmentForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(personEntity);
                personEntities.add(fragmentForView);
            }
            showSearchContentLayout();
            contactResearchAdapter.updateData(personEntities);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }


        } else if (splitType == 2) {

            // Type 2 reads the department list; empty handling is the same as type 1.
            if (shareDataCollectionEntity == null || shareDataCollectionEntity.queryDepartmentEntityList == null || shareDataCollectionEntity.queryDepartmentEntityList.size() == 0) {

                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                showEmptyLayout(isFromKey);
                return;
            }
            List<ContactResearchEntityForView> personEntities = new ArrayList<>();
            for (QueryDepartmentEntity personEntity : shareDataCollectionEntity.queryDepartmentEntityList) {
                ContactResearchEntityForView fragmentForView = new ContactResearchEntityForView();
                fragmentForView.id = 6;
                fragmentForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(personEntity);
                personEntities.add(fragmentForView);
            }
            showSearchContentLayout();
            contactResearchAdapter.updateData(personEntities);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        } else if (splitType == 3) {

            // Type 3 reads the business-unit list; empty handling is the same as type 1.
            if (shareDataCollectionEntity == null || shareDataCollectionEntity.queryBussinessUnitEntityList == null || shareDataCollectionEntity.queryBussinessUnitEntityList.size() == 0) {

                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                showEmptyLayout(isFromKey);
                return;
            }
            List<ContactResearchEntityForView> personEntities = new ArrayList<>();
            for (QueryBussinessUnitEntity personEntity : shareDataCollectionEntity.queryBussinessUnitEntityList) {
                ContactResearchEntityForView fragmentForView = new ContactResearchEntityForView();
                fragmentForView.id = 6;
                fragmentForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(personEntity);
                personEntities.add(fragmentForView);
            }
            showSearchContentLayout();
            contactResearchAdapter.updateData(personEntities);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        } else if (splitType == 4) {

            if (shareDataCollectionEntity == null || shareDataCollectionEntity.quryCompanyEntityList == null || shareDataCollectionEntity.quryCompanyEntityList.size() == 0) {

                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                showEmptyLayout(isFromKey);
                return;
            }
            List<ContactResearchEntityForView> personEntities = new ArrayList<>();
            for (QuryCompanyEntity personEntity : shareDataCollectionEntity.quryCompanyEntityList) {
                ContactResearchEntityForView fragmentForView = new ContactResearchEntityForView();
                fragmentForView.id = 6;
                fragmentForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(personEntity);
                personEntities.add(fragmentForView);
            }
            showSearchContentLayout();
            contactResearchAdapter.updateData(personEntities);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        } else if (splitType == 5) {

            if (shareDataCollectionEntity == null || shareDataCollectionEntity.quryCompanyEntityList == null || shareDataCollectionEntity.quryCompanyEntityList.size() == 0) {

                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                showEmptyLayout(isFromKey);
                return;
            }
            List<ContactResearchEntityForView> personEntities = new ArrayList<>();
            for (QuryCompanyEntity personEntity : shareDataCollectionEntity.quryCompanyEntityList) {
                ContactResearchEntityForView fragmentForView = new ContactResearchEntityForView();
                fragmentForView.id = 6;
                fragmentForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(personEntity);
                personEntities.add(fragmentForView);
            }
            showSearchContentLayout();
            contactResearchAdapter.updateData(personEntities);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void searchSpliteDataFailure(String errorMsg, boolean isFromKey) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
        // Failure shows the error, turns load-more off and ends the footer.
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getUserRefundInfoSuccess(List<QueryLoanUserEntity> queryLoanUserEntityList, boolean isFromKey) {
        dismissLoadingDialog();
        // A null or empty list clears the rows; the empty-state view appears only for Enter-key
        // searches.
        if (queryLoanUserEntityList == null || queryLoanUserEntityList.size() == 0) {
            contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
            showEmptyLayout(isFromKey);
            return;
        }
        //做去重
        if (refundApplyRequest != null && refundApplyRequest.refundApplyEntityList != null) {
            List<RefundApplyEntity> refundApplyEntities = refundApplyRequest.refundApplyEntityList;
            Map<Object, Integer> hashMap = new HashMap<>();
            for (RefundApplyEntity refundApplyEntity : refundApplyEntities) {
                hashMap.put(refundApplyEntity.loanId, 1);
            }
            Iterator<QueryLoanUserEntity> iterator = queryLoanUserEntityList.iterator();
            while (iterator.hasNext()) {
                if (hashMap.get(iterator.next().id) != null) {
                    // Iterator.remove changes the list received from the presenter; if every loan
                    // is removed the content container shows an empty list.
                    iterator.remove();
                }

            }
        }
        List<ContactResearchEntityForView> personEntities = new ArrayList<>();
        for (QueryLoanUserEntity queryLoanUserEntity : queryLoanUserEntityList) {
            ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
            contactResearchEntityForView.id = SearchEnum.BORROW_SEARCH.ordinal();
            contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(queryLoanUserEntity);
            personEntities.add(contactResearchEntityForView);
        }
        showSearchContentLayout();
        contactResearchAdapter.updateData(personEntities);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getUserRefundInfoFailure(String errorMsg) {

    }

    @Override
    public void getBranchBankSuccess(ArrayList<BranchBankEntity> branchBankEntityList, boolean isFromKey) {
        dismissLoadingDialog();
        // An empty result clears the rows; the empty-state view appears only for Enter-key
        // searches.
        if (branchBankEntityList == null || branchBankEntityList.size() == 0) {
            contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
            showEmptyLayout(isFromKey);
            return;
        }
        List<ContactResearchEntityForView> personEntities = new ArrayList<>();
        for (BranchBankEntity queryLoanUserEntity : branchBankEntityList) {
            ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
            contactResearchEntityForView.id = SearchEnum.BRANCH_BANK_SEARCH.ordinal();
            contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(queryLoanUserEntity);
            personEntities.add(contactResearchEntityForView);
        }
        showSearchContentLayout();
        contactResearchAdapter.updateData(personEntities);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getBranchBankFailure(String errorMsg, boolean isFromKey) {
        // Failure only closes the dialog and shows the message; the previous rows stay.
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }

    @Override
    public void getCompanyListDataSuccess(List<ApproveNewOaCompanyListResponse.NewOaCompanyInfo> newOaCompanyInfo) {

        dismissLoadingDialog();

        List<ContactResearchEntityForView> datas = new ArrayList<>();
        // A null list gives an empty row list; this callback never brings up the empty-state view.
        if (newOaCompanyInfo != null) {
            for (ApproveNewOaCompanyListResponse.NewOaCompanyInfo entity : newOaCompanyInfo) {
                ContactResearchEntityForView view = new ContactResearchEntityForView();
                // Company rows hold the plain name with id 111, the same form as school rows, not
                // JSON.
                view.content = entity.companyName;
                view.id = 111;
                datas.add(view);
            }
        }
        contactResearchAdapter.updateData(datas);
    }

    @Override
    public void getCompanyListDataFailure(String msg) {
        dismissLoadingDialog();
        ToastAlert.showShort(msg);
    }

    private void showEmptyLayout(boolean isFromKey) {
        // Only Enter-key searches switch to the empty-state view; otherwise the results container
        // stays shown, holding whatever list was last set.
        if (isFromKey) {
            contactResearchViewBean.searchFragment.setVisibility(View.GONE);
            contactResearchViewBean.searchEmptyFragment.setVisibility(View.VISIBLE);
        }
    }

    private void showSearchContentLayout() {
        // Every non-empty success except meetings and companies calls this, undoing an earlier
        // empty-state view.
        contactResearchViewBean.searchFragment.setVisibility(View.VISIBLE);
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.GONE);
    }

    private void setResult() {
        // Returns RESULT_OK with an intent carrying no extras, then closes the page.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

}
