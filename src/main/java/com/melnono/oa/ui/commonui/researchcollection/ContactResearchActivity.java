/*
 * Runs one search screen for several kinds of picker. The caller's "parentpage" extra chooses a
 * SearchEnum source (staff, meeting, city, supplier, bank, sub-branch bank, expense split data,
 * loan orders, branch school or company), and initControl sets the hint and listeners for that
 * source. Typing or pressing Enter calls search. Cities and branch schools are filtered locally;
 * the other sources ask ContactResearchPresenter for results after a 400 ms delay. The presenter
 * answers through the IResearchView callbacks, which wrap each entity as Gson JSON in a
 * ContactResearchEntityForView tagged with a type id and pass the list to ContactResearchAdapter.
 * staffMsg holds the last query sent and is shared by search, load-more and the meeting search
 * button, and refreshLayout is kept from load-more so the callbacks can end its animation.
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

import com.google.gson.Gson;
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
 * Acts as its own view layer: BaseActivity is given the contract view and
 * ContactResearchPresenter. The class also listens for clicks, used for the clear icon, and for
 * text changes, which drive live search.
 */
public class ContactResearchActivity extends BaseActivity<IContactResearchContract.IResearchView, ContactResearchPresenter>
        implements IContactResearchContract.IResearchView, View.OnClickListener, TextWatcher {

    /**
     * Name of the calling page, from the "parentpage" extra. initControl compares it with fixed
     * page names to pick searchEnum, and it is also passed to the adapter. A null or unknown value
     * leaves searchEnum null, and then both search and load-more return at once.
     */
    private String originStr = "";

    /**
     * Holds the inflated views. It is assigned only in initViewBean, so every use in initControl
     * and the callbacks depends on that having run first.
     */
    private ContactResearchViewHolder contactResearchViewBean;
    private ContactResearchAdapter contactResearchAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The same instance that initPresenter returns. It is kept here so onCreate can set
     * firstLevelBudgetUnitId on it and the search paths can call it directly.
     */
    private ContactResearchPresenter contactResearchPresenter;

    /**
     * Set only by onLoadMore, so it stays null until the first load-more. That is why every
     * callback checks it before calling finishLoadMore.
     */
    private RefreshLayout refreshLayout;
    /**
     * Trimmed text of the last query actually sent. Load-more repeats it, and the meeting search
     * button compares against it so the same text is not sent twice in a row.
     */
    private String staffMsg = null;
    /**
     * Comes from the caller and is reused for every sub-branch search. The shown code overwrites
     * only subBranchName before each request; the other fields keep what the caller put there.
     */
    private QueryBranchBankRequest queryBranchBankRequest;
    /**
     * Loan entries already on the caller's refund form. getUserRefundInfoSuccess drops any result
     * whose id matches one of their loanId values.
     */
    private RefundApplyRequest refundApplyRequest;
    /**
     * opts, realOraginPage and value are passed unchanged to the adapter. realOraginPage also
     * chooses the staff-search hint.
     */
    private String opts = null;
    private String realOraginPage = null;
    private String value = null;
    /**
     * True when the page was opened for forwarding. It changes the staff hint and is passed to the
     * adapter.
     */
    private boolean isFromForward = false;
    //城市查询数据
    public List<CityEntity> cityEntityList = new ArrayList<CityEntity>();

    /**
     * From the "splitType" extra, and -1 when the extra is absent. It is sent with split-data
     * searches and chooses which list searchSpliteDataSuccess reads. Values outside 1 to 5 make
     * that callback only reset load-more and dismiss the dialog.
     */
    private int splitType = -1;
    /**
     * Read only for branch-school searches. True filters the local branchShools list; false
     * queries companies through the presenter.
     */
    private boolean isSchool = true;
    /**
     * Names from the "BranchSchoolList" extra, loaded only when isSchool is true. If it is null, a
     * school search leaves the adapter as it was.
     */
    private List<String> branchShools;

    //要查询的类型
    private SearchEnum searchEnum;

    /**
     * Shown by setHeadTitle, and compared in initControl to override the hint. An empty title
     * leaves the header's middle text untouched.
     */
    private String mTitle;

    /**
     * Staff list passed in as "totalStr". Its only use is to fill hashMap.
     */
    private List<FollowDataResponse.FollowDataItem> followDataItems;

    /**
     * Acts as a set of allowed userIds built from followDataItems; the "1" value only marks that a
     * key is present. When haveSubordinate is true, searchStaffSuccess shows only staff whose
     * userId is a key here.
     */
    private HashMap<Long, String> hashMap = new HashMap<>();

    /**
     * -1 means the extra was not given. Only other values are copied to the presenter.
     */
    private long firstLevelBudgetUnitId;

    /**
     * When true, staff searches call searchStaffAll instead of searchStaff, and staff results pass
     * through the hashMap filter.
     */
    private boolean haveSubordinate = false;//用户是否需要下属

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_contact_research;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate because setHeadTitle reads mTitle. If the base class builds
        // the header during its own onCreate, the title has to be set by then.
        mTitle = getIntent().getStringExtra("title");
        // The lines after this use contactResearchPresenter and contactResearchViewBean. Those are
        // assigned only in initPresenter and initViewBean, so both must have run inside
        // super.onCreate.
        super.onCreate(savedInstanceState);
        originStr = getIntent().getStringExtra("parentpage");
        splitType = getIntent().getIntExtra("splitType", -1);
        haveSubordinate = getIntent().getBooleanExtra("haveSubordinate", false);
        firstLevelBudgetUnitId = getIntent().getLongExtra("firstLevelBudgetUnitId", -1L);
        // Skipping the copy when the extra is missing leaves the presenter's own value unchanged.
        if (firstLevelBudgetUnitId != -1L) {
            contactResearchPresenter.firstLevelBudgetUnitId = firstLevelBudgetUnitId;
        }
        opts = getIntent().getStringExtra("opts");
        realOraginPage = getIntent().getStringExtra("realOraginPage");
        value = getIntent().getStringExtra("value");
        // The cast assumes the extra was stored as an ArrayList. A missing extra gives null and
        // leaves hashMap empty, and then with haveSubordinate true no staff result passes the
        // filter.
        followDataItems = (ArrayList<FollowDataResponse.FollowDataItem>) getIntent().getSerializableExtra("totalStr");
        if (followDataItems != null && followDataItems.size() > 0) {
            for (FollowDataResponse.FollowDataItem followDataItem : followDataItems) {
                // Duplicate userIds collapse into one key. For example, items with userId 10, 12
                // and 10 leave the keys {10, 12}.
                hashMap.put(followDataItem.userId, "1");
            }
        }

        queryBranchBankRequest = (QueryBranchBankRequest) getIntent().getSerializableExtra("queryBranchBankRequest");
        refundApplyRequest = (RefundApplyRequest) getIntent().getSerializableExtra("refundApplyRequest");
        isFromForward = getIntent().getBooleanExtra("isFromForward", false);
        // Runs last because its branches read originStr, realOraginPage, isFromForward, splitType
        // and the other extras read above.
        initControl();
    }

    /**
     * Sets the page up for the source chosen by originStr: searchEnum, hint text and load-more
     * flags. It then builds the adapter and attaches the scroll, text, click, load-more and
     * Enter-key listeners that start searches.
     */
    private void initControl() {
        contactResearchViewBean.searchFragment.setVisibility(View.VISIBLE);
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.GONE);

        // Three caller pages share the staff search. Its hint also depends on realOraginPage and
        // isFromForward; for example, "ApproveMsgFragment" with isFromForward true gets the
        // forwarder hint.
        if ("OrganizationStructure".equals(originStr) || "CreateApprovalProxyActivity".equals(originStr) || "ModifyProxyActivity".equals(originStr)) {//搜索员工
            searchEnum = SearchEnum.CONTRACT_SEARCH;
            if ("ApproveMsgFragment".equals(realOraginPage)) {
                String hint = isFromForward ? "请输入转发人姓名/工号/拼音" : "请输入申请人的姓名/工号/拼音";
                contactResearchViewBean.editText.setHint(hint);
            } else {
                contactResearchViewBean.editText.setHint("请输入姓名/工号/拼音");
            }

            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        } else if (originStr != null && originStr.equals("VideoMeetingManage")) {    //会议
            //搜索会议
            searchEnum = SearchEnum.MEETING_SEARCH;
        } else if (originStr != null && originStr.equals("SelectCityActivity")) {

            // City search runs locally against the list sent in "cityvalue". If that list is null
            // or empty, cityEntityList stays the empty list it was created with.
            searchEnum = SearchEnum.CITY_SEARCH;
            CityCollectionEntity cityCollectionEntity = (CityCollectionEntity) getIntent().getSerializableExtra("cityvalue");
            if (cityCollectionEntity.cityEntityList != null && cityCollectionEntity.cityEntityList.size() > 0) {
                this.cityEntityList = cityCollectionEntity.cityEntityList;
            }

        } else if (originStr != null && originStr.equals("SupplierActivity")) {   //搜索供应商
            searchEnum = SearchEnum.SUPPLIER;
            contactResearchViewBean.editText.setHint("请输入关键字搜索");
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        } else if (originStr != null && originStr.equals("BankActivity")) {   //搜索银行
            searchEnum = SearchEnum.BANK_SEARCH;
            contactResearchViewBean.editText.setHint("请输入关键字搜索");
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        } else if (originStr != null && originStr.equals("BranchSchoolListActivity")) {   //搜索分校
            searchEnum = SearchEnum.BRANCH_SCHOOL_SEARCH;
            // isSchool defaults to true when the extra is absent, so filtering the local school
            // list is the default mode.
            isSchool = getIntent().getBooleanExtra("isSchool", true);
            if (isSchool) {
                branchShools = getIntent().getStringArrayListExtra("BranchSchoolList");
                contactResearchViewBean.editText.setHint("搜索关键字");
            } else {
                contactResearchViewBean.editText.setHint("请搜索选择");
            }
            // Only the branch-school source makes the clear icon visible here.
            contactResearchViewBean.deteleIv.setVisibility(View.VISIBLE);
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        } else if (originStr != null && originStr.equals("BranchBankActivity")) {   //搜索子行
            searchEnum = SearchEnum.BRANCH_BANK_SEARCH;
            contactResearchViewBean.editText.setHint("请输入关键字搜索");
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        } else if (originStr != null && originStr.equals("ShareExpenseActivity")) {
            searchEnum = SearchEnum.SHARE_SEARCH;
            contactResearchViewBean.editText.setHint("请输入关键字搜索");
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        } else if ("RefundApplyActivity".equals(originStr)) {
            searchEnum = SearchEnum.BORROW_SEARCH;
            contactResearchViewBean.editText.setHint("请输入单号搜索");
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        }

        // Runs after the source branches, so this title overrides any hint set above.
        if ("选择提醒的人".equals(mTitle)) {
            contactResearchViewBean.editText.setHint("请输入姓名/工号/邮箱前缀");
        }

        // Built after searchEnum and the hints are chosen. It receives the caller extras and the
        // forward and split settings.
        contactResearchAdapter = new ContactResearchAdapter(this, opts, originStr, realOraginPage, value);
        contactResearchAdapter.setFromForward(isFromForward);
        contactResearchAdapter.setSplitType(splitType);

        // Any change in scroll state, including the start of a drag, hides the soft keyboard.
        contactResearchViewBean.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                hideSoftKeyword();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The branch-school source removes the list's padding on every side.
        if (originStr != null && originStr.equals("BranchSchoolListActivity")) {
            contactResearchViewBean.recyclerView.setPadding(0, 0, 0, 0);
        }

        linearLayoutManager = new LinearLayoutManager(this);

        contactResearchViewBean.recyclerView.setLayoutManager(linearLayoutManager);
        contactResearchViewBean.recyclerView.setAdapter(contactResearchAdapter);


        // Clearing the text with the delete icon fires afterTextChanged. That runs search with an
        // empty string, which empties the list for most sources.
        contactResearchViewBean.deteleIv.setOnClickListener(this);
        contactResearchViewBean.editText.addTextChangedListener(this);

        // These run after the per-source settings above and turn both features off again.
        // Load-more therefore stays inactive until a success callback receives isEnableLoad true
        // and switches it back on.
        contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        contactResearchViewBean.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Kept so the success and failure callbacks can call finishLoadMore on this
                // layout.
                refreshLayout = refreshlayout;
                if (searchEnum == null) {
                    return;
                }

                // Load-more repeats the last sent query, staffMsg, passing false as the second
                // argument where a new search passes true. Only the staff, meeting, supplier and
                // split-data sources have a branch here. If staffMsg is empty, nothing is
                // requested.
                if (searchEnum == SearchEnum.CONTRACT_SEARCH && !TextUtils.isEmpty(staffMsg)) {
                    showLoadingDialog();
                    contactResearchPresenter.searchStaff(staffMsg, false, false);

                } else if (searchEnum == SearchEnum.MEETING_SEARCH && !TextUtils.isEmpty(staffMsg)) {
                    showLoadingDialog();
                    contactResearchPresenter.searchMeeting(staffMsg, false);

                } else if (searchEnum == SearchEnum.SUPPLIER && !TextUtils.isEmpty(staffMsg)) {
                    showLoadingDialog();
                    contactResearchPresenter.searchSupplier(staffMsg, false, false);

                } else if (searchEnum == SearchEnum.SHARE_SEARCH && !TextUtils.isEmpty(staffMsg)) {
                    showLoadingDialog();
                    contactResearchPresenter.searchSpliteData(splitType, false, staffMsg, false);

                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }
        });

        contactResearchViewBean.editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Any key event with the Enter code, whether key down or key up, hides the
                // keyboard and runs a search with isFromKey true. Returning false leaves the event
                // to the default handling as well.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(ContactResearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // Trimmed here, so a query of only spaces reaches search as an empty string
                    // and takes its clearing path.
                    String contractSearchStr = contactResearchViewBean.editText.getText().toString().trim();
                    search(contractSearchStr, true);
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Sends a query to the active source. isFromKey is true for Enter and false for live typing.
     * It is passed on to showEmptyLayout, so the empty page appears only after an explicit Enter
     * search. Most remote sources re-read and trim the edit text, then post a request 400 ms later
     * with the text captured at the time of the call.
     */
    private void search(final String keywordTemp, final boolean isFromKey) {
        if (searchEnum == null) {
            return;
        }
        //搜索城市的请求
        if (searchEnum == SearchEnum.CITY_SEARCH) {
            // An empty query clears the rows without changing which fragment is visible.
            if (TextUtils.isEmpty(keywordTemp)) {
                List<ContactResearchEntityForView> datas = new ArrayList<>();
                contactResearchAdapter.updateData(datas);
                return;
            }

            // Catches a query made only of spaces. For example, "  " is not empty, but it becomes
            // "" once the spaces are removed, so it clears the list too.
            if (TextUtils.isEmpty(keywordTemp.replaceAll(" ", ""))) {
                List<ContactResearchEntityForView> datas = new ArrayList<>();
                contactResearchAdapter.updateData(datas);
                return;
            }


            String tempStrSign = keywordTemp.trim();
            // Filters the list from the "cityvalue" extra with the trimmed text, on the calling
            // thread.
            List<CityEntity> cityModels = CityManager.searchCityEntity(cityEntityList, tempStrSign);


            // A null result shows the empty page only for an Enter search. While typing, the
            // previous rows stay on screen because the adapter is not updated.
            if (cityModels == null) {
                showEmptyLayout(isFromKey);
                return;
            }

            List<ContactResearchEntityForView> datas = new ArrayList<ContactResearchEntityForView>();
            for (CityEntity cityModel : cityModels) {
                ContactResearchEntityForView temp = new ContactResearchEntityForView();
                // Each row carries the SearchEnum ordinal as its type and the entity as JSON with
                // dates formatted as yyyy-MM-dd HH:mm:ss. The remote callbacks below build rows
                // the same way.
                temp.id = SearchEnum.CITY_SEARCH.ordinal();
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                final String json = gson.toJson(cityModel);
                temp.content = json;
                datas.add(temp);
            }
            showSearchContentLayout();
            contactResearchAdapter.updateData(datas);
        } else if (searchEnum == SearchEnum.CONTRACT_SEARCH) {


            // Checks the argument for being spaces-only, then checks the live edit text. If either
            // is empty, the list is cleared and no request is sent.
            if (TextUtils.isEmpty(keywordTemp.replaceAll(" ", ""))) {
                List<ContactResearchEntityForView> datas = new ArrayList<>();
                contactResearchAdapter.updateData(datas);
                return;
            }

            String tempStr = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(tempStr)) {
                List<ContactResearchEntityForView> datas = new ArrayList<>();
                contactResearchAdapter.updateData(datas);
                return;
            }
            final String tempStrSign = tempStr.trim();
            // staffMsg changes only when the delayed runnable fires, so load-more repeats the
            // query that was actually sent. haveSubordinate chooses between searchStaffAll and
            // searchStaff.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    staffMsg = tempStrSign;
                    if (haveSubordinate) { //需要发下属审批
                        contactResearchPresenter.searchStaffAll(staffMsg, true, isFromKey);
                    } else {
                        contactResearchPresenter.searchStaff(staffMsg, true, isFromKey);
                    }
                }
            }, 400);
        } else if (searchEnum == SearchEnum.MEETING_SEARCH) {   //搜索会议

            // Meeting search never sends a query while typing. Non-empty text only shows the
            // header's right-hand search button, and empty text hides it. The listener is replaced
            // on every call and passes the isFromKey of the call that set it last.
            if (!TextUtils.isEmpty(keywordTemp)) {
                mHeadTitleBuilder.getRightTextView().setVisibility(View.VISIBLE);

                mHeadTitleBuilder.getRightTextView().setText("搜索");
                mHeadTitleBuilder.getRightTextView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click reads the field at click time, not the text that set up the
                        // listener.
                        String tempStr = contactResearchViewBean.editText.getText().toString();
                        if (TextUtils.isEmpty(tempStr))
                            return;
                        final String tempStrSign = tempStr.trim();


                        // A click whose trimmed text equals staffMsg is ignored, so pressing twice
                        // for the same text sends one request.
                        if (tempStrSign.equals(staffMsg)) {
                            return;
                        }

                        staffMsg = tempStrSign;
                        showLoadingDialog();
                        contactResearchPresenter.searchMeeting(staffMsg, isFromKey);
                    }
                });

            } else {

                mHeadTitleBuilder.getRightTextView().setVisibility(View.GONE);
            }
        } else if (searchEnum == SearchEnum.SUPPLIER) {   //搜索供应商

            // Suppliers, banks, sub-branches, split data, loans and branch schools all follow the
            // same steps as staff: clear the list on empty input, otherwise send the trimmed field
            // text after 400 ms.
            if (TextUtils.isEmpty(keywordTemp.replaceAll(" ", ""))) {
                List<ContactResearchEntityForView> datas = new ArrayList<>();
                contactResearchAdapter.updateData(datas);
                return;
            }

            String tempStr = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(tempStr)) {
                List<ContactResearchEntityForView> datas = new ArrayList<>();
                contactResearchAdapter.updateData(datas);
                return;
            }
            final String tempStrSign = tempStr.trim();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    staffMsg = tempStrSign;
                    contactResearchPresenter.searchSupplier(staffMsg, true, isFromKey);
                }
            }, 400);
        } else if (searchEnum == SearchEnum.BANK_SEARCH) {   //搜索银行

            if (TextUtils.isEmpty(keywordTemp.replaceAll(" ", ""))) {
                List<ContactResearchEntityForView> datas = new ArrayList<>();
                contactResearchAdapter.updateData(datas);
                return;
            }

            String tempStr = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(tempStr)) {
                List<ContactResearchEntityForView> datas = new ArrayList<>();
                contactResearchAdapter.updateData(datas);
                return;
            }
            final String tempStrSign = tempStr.trim();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    staffMsg = tempStrSign;
                    contactResearchPresenter.searchBank(staffMsg, true, isFromKey);
                }
            }, 400);
        } else if (searchEnum == SearchEnum.BRANCH_BANK_SEARCH) {   //搜索子行

            if (TextUtils.isEmpty(keywordTemp.replaceAll(" ", ""))) {
                List<ContactResearchEntityForView> datas = new ArrayList<>();
                contactResearchAdapter.updateData(datas);
                return;
            }

            String tempStr = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(tempStr)) {
                List<ContactResearchEntityForView> datas = new ArrayList<>();
                contactResearchAdapter.updateData(datas);
                return;
            }
            final String tempStrSign = tempStr.trim();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    staffMsg = tempStrSign;
                    // The caller's request object is changed in place and then sent as a whole.
                    queryBranchBankRequest.subBranchName = staffMsg;
                    contactResearchPresenter.getBranchBank(queryBranchBankRequest, isFromKey);
                }
            }, 400);
        } else if (searchEnum == SearchEnum.SHARE_SEARCH) {   //搜索分摊费用需要的数据

            if (TextUtils.isEmpty(keywordTemp.replaceAll(" ", ""))) {
                List<ContactResearchEntityForView> datas = new ArrayList<>();
                contactResearchAdapter.updateData(datas);
                return;
            }

            String tempStr = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(tempStr)) {
                List<ContactResearchEntityForView> datas = new ArrayList<>();
                contactResearchAdapter.updateData(datas);
                return;
            }

            final String tempStrSign = tempStr.trim();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    staffMsg = tempStrSign;
                    // splitType is sent along with the query, and it later decides which list the
                    // callback reads.
                    contactResearchPresenter.searchSpliteData(splitType, true, staffMsg, isFromKey);
                }
            }, 400);
        } else if (searchEnum == SearchEnum.BORROW_SEARCH) {   //搜索借款单

            if (TextUtils.isEmpty(keywordTemp.replaceAll(" ", ""))) {
                List<ContactResearchEntityForView> datas = new ArrayList<>();
                contactResearchAdapter.updateData(datas);
                return;
            }

            String tempStr = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(tempStr)) {
                List<ContactResearchEntityForView> datas = new ArrayList<>();
                contactResearchAdapter.updateData(datas);
                return;
            }
            final String tempStrSign = tempStr.trim();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    staffMsg = tempStrSign;
                    // Sends the argument keywordTemp as given, with null as the first argument.
                    // The trimmed text is stored only in staffMsg.
                    contactResearchPresenter.getUserRefundInfo(null, keywordTemp, isFromKey);
                }
            }, 400);
        } else if (searchEnum == SearchEnum.BRANCH_SCHOOL_SEARCH) {    //搜索分校信息

            if (TextUtils.isEmpty(keywordTemp.replaceAll(" ", ""))) {
                List<ContactResearchEntityForView> datas = new ArrayList<>();
                contactResearchAdapter.updateData(datas);
                return;
            }

            String tempStr = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(tempStr)) {
                List<ContactResearchEntityForView> datas = new ArrayList<>();
                contactResearchAdapter.updateData(datas);
                return;
            }
            final String tempStrSign = tempStr.trim();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    staffMsg = tempStrSign;
                    if (isSchool) {
                        List<ContactResearchEntityForView> branchList = new ArrayList<>();
                        if (branchShools != null) {
                            for (String school : branchShools) {
                                // A case-sensitive substring test on each name. For example, the
                                // list ["East Campus", "West Campus"] and the query "East" give
                                // one row.
                                if (school.contains(tempStrSign)) {
                                    ContactResearchEntityForView bigType1 = new ContactResearchEntityForView();
                                    bigType1.content = school;
                                    // Rows get the literal id 111, the same value
                                    // getCompanyListDataSuccess uses for company rows.
                                    bigType1.id = 111;
                                    branchList.add(bigType1);
                                }
                            }
                            // Runs even when nothing matched, so a query with no hits leaves an
                            // empty list.
                            contactResearchAdapter.updateData(branchList);
                        }
                    } else {//搜索机构的
                        if (!"".equals(staffMsg.trim())) {
                            NewOaCompanyReApply requestBody = new NewOaCompanyReApply();
                            requestBody.companyName = staffMsg;
                            // Asks for page 1 with a page size of 1000 and companyName set to
                            // staffMsg. The results arrive in getCompanyListDataSuccess.
                            requestBody.pageDto.pageNum = 1;
                            requestBody.pageDto.pageSize = 1000;
                            contactResearchPresenter.getCompanyListData(requestBody);
                        }
                    }
                }
            }, 400);
        }
    }

    /**
     * Handles EventBus events by their type string. Each of the three selection events closes this
     * page and then posts the same FollowDataItem under the matching PASS_DATA name.
     * IM_SELECT_PAGE_CLOSE_ACTION only closes the page.
     */
    @Override
    protected void handleEventBus(EventBusEntity entity) {

        if (entity.getTypeStr().equals("FOLLOW_SUCCESS_EVENT")) {
            FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) entity.getObject();
            // Updates the follow state of the matching row in place instead of running the search
            // again.
            contactResearchAdapter.changePersonStatus(followDataItem);
        } else if (entity.getTypeStr().equals("SELECT_STAFF_FINISH_PAGE")) {
            FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) entity.getObject();
            // finish() only schedules the close, so the post on the next line still runs in this
            // call.
            finish();
            EventBus.getDefault().post(new EventBusEntity("SELECT_STAFF_PASS_DATA", followDataItem));
        } else if (entity.getTypeStr().equals("SELECT_PROXY_FINISH_PAGE")) {
            FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) entity.getObject();
            finish();
            EventBus.getDefault().post(new EventBusEntity("SELECT_PROXY_PASS_DATA", followDataItem));
        } else if (entity.getTypeStr().equals("MODIFICATION_PROXY_FINISH_SELECT")) {
            FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) entity.getObject();
            finish();
            EventBus.getDefault().post(new EventBusEntity("MODIFICATION_PROXY_PASS_DATA", followDataItem));
        } else if (entity.getTypeStr().equals("IM_SELECT_PAGE_CLOSE_ACTION")) {
            finish();
        }

    }

    @Override
    protected ContactResearchPresenter initPresenter() {
        // Assigns the field and returns the same instance to the base class, so both refer to one
        // presenter.
        return contactResearchPresenter = new ContactResearchPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // Stores the holder in the field that every other method uses, and returns it to the base
        // class.
        return (contactResearchViewBean = new ContactResearchViewHolder(rootView));
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder mHeadTitleBuilder) {
        // Replaces the back arrow with a left cancel text. The right text view starts hidden, and
        // only the meeting source shows it.
        mHeadTitleBuilder.getBackImageView().setVisibility(View.GONE);
        mHeadTitleBuilder.getRightTextView().setVisibility(View.GONE);

        mHeadTitleBuilder.getSeperateView().setVisibility(View.GONE);
        mHeadTitleBuilder.setLeftText("取消")
                .setLeftTextViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the keyboard before finishing so it does not stay up over the
                        // previous page.
                        hideSoftKeyword();

                        finish();
                    }
                });
        mHeadTitleBuilder.getLeftTextView().setTextColor(Color.parseColor("#FF373D46"));
        if (!TextUtils.isEmpty(mTitle)) {
            mHeadTitleBuilder.getMidTextView().setText(mTitle);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the clear icon is handled. Setting "" fires afterTextChanged: remote sources then
        // clear the list, and meeting search hides the header button.
        int id = v.getId();
        if (id == R.id.contact_delete_icon_iv) {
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
        // Every edit, including a setText from code, runs search with isFromKey false. Typing
        // therefore never switches to the empty page.
        String partStr = s.toString();
        search(partStr, false);
    }

    /**
     * 处理会议搜索结果
     *
     * @param meetingEntities
     */
    @Override
    public void searchMeetingSuccess(List<MeetingEntity> meetingEntities, boolean isEnableLoad, boolean isFromKey) {
        // Closes the loading dialog and ends any load-more animation before looking at the data.
        dismissLoadingDialog();
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }

        // Unlike the other sources, an empty meeting result opens SearchFailureActivity whatever
        // isFromKey is, instead of showing the empty page.
        if (meetingEntities == null || meetingEntities.size() == 0) {
            startActivityWithOutExtras(SearchFailureActivity.class);
            return;
        }

        List<ContactResearchEntityForView> datas = new ArrayList<ContactResearchEntityForView>();
        for (MeetingEntity meetingEntity : meetingEntities) {
            ContactResearchEntityForView temp = new ContactResearchEntityForView();
            temp.id = SearchEnum.MEETING_SEARCH.ordinal();
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            final String json = gson.toJson(meetingEntity);
            temp.content = json;
            datas.add(temp);
        }
        contactResearchAdapter.updateData(datas);
        // Load-more is switched after the rows are replaced, following whether the presenter
        // reports more pages.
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

        // A meeting failure also opens SearchFailureActivity and does not show the error message.
        startActivityWithOutExtras(SearchFailureActivity.class);
    }


    /**
     * 返回搜索员工的结果list
     *
     * @param followDataItemList 搜索返回的员工列表
     * @param isEnableLoad       上拉加载更多
     * @param isFromKey          是软键搜索
     */

    @Override
    public void searchStaffSuccess(List<FollowDataResponse.FollowDataItem> followDataItemList, Boolean isEnableLoad, boolean isFromKey) {
        // Load-more is set from isEnableLoad before anything else. An empty result clears the rows
        // and shows the empty page only for Enter searches.
        if (isEnableLoad) {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        } else {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        }
        dismissLoadingDialog();

        if (followDataItemList == null || followDataItemList.size() == 0) {
            contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
            showEmptyLayout(isFromKey);
            return;
        }

        List<ContactResearchEntityForView> datas = new ArrayList<ContactResearchEntityForView>();
        for (FollowDataResponse.FollowDataItem followDataItem : followDataItemList) {
            if (haveSubordinate) {
                // For example, hashMap keys {10, 12} and results for users 10, 11 and 12 give rows
                // for 10 and 12 only. If nothing matches, datas is empty, but the content page is
                // still shown.
                if (hashMap.get(followDataItem.userId) != null) {//只显示传入列表中的员工
                    ContactResearchEntityForView temp = new ContactResearchEntityForView();
                    temp.id = SearchEnum.CONTRACT_SEARCH.ordinal();
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    final String json = gson.toJson(followDataItem);
                    temp.content = json;
                    datas.add(temp);
                }
            } else {// 直接的
                ContactResearchEntityForView temp = new ContactResearchEntityForView();
                temp.id = SearchEnum.CONTRACT_SEARCH.ordinal();
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                final String json = gson.toJson(followDataItem);
                temp.content = json;
                datas.add(temp);
            }
        }
        showSearchContentLayout();
        contactResearchAdapter.updateData(datas);
        // finishLoadMore is reached only on the non-empty path.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    //搜索员工失败的情况下触发
    @Override
    public void searchStaffFailure(String errorMsg, boolean isFromKey) {
        // Shows the error, turns load-more off and ends any load-more animation. The current rows
        // stay as they were.
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    //返回供应商的列表
    @Override
    public void searchSupplierSuccess(List<QuerySupplierEntity> supplierEntityList, Boolean isEnableLoad, boolean isFromKey) {
        // Works like searchStaffSuccess without the hashMap filter. Rows are tagged with the
        // SUPPLIER ordinal.
        if (isEnableLoad) {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        } else {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        }
        dismissLoadingDialog();

        if (supplierEntityList == null || supplierEntityList.size() == 0) {
            contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
            showEmptyLayout(isFromKey);
            return;
        }

        List<ContactResearchEntityForView> datas = new ArrayList<ContactResearchEntityForView>();
        for (QuerySupplierEntity supplierEntity : supplierEntityList) {
            ContactResearchEntityForView temp = new ContactResearchEntityForView();
            temp.id = SearchEnum.SUPPLIER.ordinal();
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            final String json = gson.toJson(supplierEntity);
            temp.content = json;
            datas.add(temp);
        }
        showSearchContentLayout();
        contactResearchAdapter.updateData(datas);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    //搜索供应商失败的情况
    @Override
    public void searchSupplierFailure(String errorMsg, boolean isFromKey) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    //返回银行的列表
    @Override
    public void searchBankSuccess(List<QueryBankEntity.BankInfo> supplierEntityList, Boolean isEnableLoad, boolean isFromKey) {
        // Works like the supplier callback. Rows are tagged with the BANK_SEARCH ordinal and hold
        // bank info JSON.
        if (isEnableLoad) {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        } else {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        }
        dismissLoadingDialog();

        if (supplierEntityList == null || supplierEntityList.size() == 0) {
            contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
            showEmptyLayout(isFromKey);
            return;
        }

        List<ContactResearchEntityForView> datas = new ArrayList<ContactResearchEntityForView>();
        for (QueryBankEntity.BankInfo bankInfo : supplierEntityList) {
            ContactResearchEntityForView temp = new ContactResearchEntityForView();
            temp.id = SearchEnum.BANK_SEARCH.ordinal();
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            final String json = gson.toJson(bankInfo);
            temp.content = json;
            datas.add(temp);
        }
        showSearchContentLayout();
        contactResearchAdapter.updateData(datas);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    //搜索银行失败的情况
    @Override
    public void searchBankFailure(String errorMsg, boolean isFromKey) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }


    //搜索数据中心分摊费用
    @Override
    public void searchSpliteDataSuccess(ShareDataCollectionEntity shareDataCollectionEntity, Boolean isEnableLoad, boolean isFromKey) {
        if (isEnableLoad) {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        } else {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        }
        dismissLoadingDialog();

        // splitType chooses which list of the collection to show: 1, 4 and 5 read
        // quryCompanyEntityList, 2 reads queryDepartmentEntityList and 3 reads
        // queryBussinessUnitEntityList. For example, splitType 2 with an empty department list
        // clears the rows even if the company list has data.
        if (splitType == 1) {
            if (shareDataCollectionEntity == null || shareDataCollectionEntity.quryCompanyEntityList == null || shareDataCollectionEntity.quryCompanyEntityList.size() == 0) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                showEmptyLayout(isFromKey);
                return;
            }

            List<ContactResearchEntityForView> datas = new ArrayList<ContactResearchEntityForView>();
            for (QuryCompanyEntity companyEntity : shareDataCollectionEntity.quryCompanyEntityList) {
                ContactResearchEntityForView temp = new ContactResearchEntityForView();
                // All five branches tag their rows with the literal 6 rather than a SearchEnum
                // ordinal.
                temp.id = 6;
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                final String json = gson.toJson(companyEntity);
                temp.content = json;
                datas.add(temp);
            }
            showSearchContentLayout();
            contactResearchAdapter.updateData(datas);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        } else if (splitType == 2) {
            if (shareDataCollectionEntity == null || shareDataCollectionEntity.queryDepartmentEntityList == null || shareDataCollectionEntity.queryDepartmentEntityList.size() == 0) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                showEmptyLayout(isFromKey);
                return;
            }

            List<ContactResearchEntityForView> datas = new ArrayList<ContactResearchEntityForView>();
            for (QueryDepartmentEntity queryDepartmentEntity : shareDataCollectionEntity.queryDepartmentEntityList) {
                ContactResearchEntityForView temp = new ContactResearchEntityForView();
                temp.id = 6;
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                final String json = gson.toJson(queryDepartmentEntity);
                temp.content = json;
                datas.add(temp);
            }
            showSearchContentLayout();
            contactResearchAdapter.updateData(datas);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        } else if (splitType == 3) {
            if (shareDataCollectionEntity == null || shareDataCollectionEntity.queryBussinessUnitEntityList == null || shareDataCollectionEntity.queryBussinessUnitEntityList.size() == 0) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                showEmptyLayout(isFromKey);
                return;
            }

            List<ContactResearchEntityForView> datas = new ArrayList<ContactResearchEntityForView>();
            for (QueryBussinessUnitEntity queryBussinessUnitEntity : shareDataCollectionEntity.queryBussinessUnitEntityList) {
                ContactResearchEntityForView temp = new ContactResearchEntityForView();
                temp.id = 6;
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                final String json = gson.toJson(queryBussinessUnitEntity);
                temp.content = json;
                datas.add(temp);
            }
            showSearchContentLayout();
            contactResearchAdapter.updateData(datas);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        } else if (splitType == 4) {
            if (shareDataCollectionEntity == null || shareDataCollectionEntity.quryCompanyEntityList == null || shareDataCollectionEntity.quryCompanyEntityList.size() == 0) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                showEmptyLayout(isFromKey);
                return;
            }

            List<ContactResearchEntityForView> datas = new ArrayList<ContactResearchEntityForView>();
            for (QuryCompanyEntity quryCompanyEntity : shareDataCollectionEntity.quryCompanyEntityList) {
                ContactResearchEntityForView temp = new ContactResearchEntityForView();
                temp.id = 6;
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                final String json = gson.toJson(quryCompanyEntity);
                temp.content = json;
                datas.add(temp);
            }
            showSearchContentLayout();
            contactResearchAdapter.updateData(datas);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        } else if (splitType == 5) {
            if (shareDataCollectionEntity == null || shareDataCollectionEntity.quryCompanyEntityList == null || shareDataCollectionEntity.quryCompanyEntityList.size() == 0) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                showEmptyLayout(isFromKey);
                return;
            }

            List<ContactResearchEntityForView> datas = new ArrayList<>();
            for (QuryCompanyEntity quryCompanyEntity : shareDataCollectionEntity.quryCompanyEntityList) {
                ContactResearchEntityForView temp = new ContactResearchEntityForView();
                temp.id = 6;
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                final String json = gson.toJson(quryCompanyEntity);
                temp.content = json;
                datas.add(temp);
            }
            showSearchContentLayout();
            contactResearchAdapter.updateData(datas);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
    }

    //搜索分摊费用
    @Override
    public void searchSpliteDataFailure(String errorMsg, boolean isFromKey) {
        // Like the other failure callbacks, it leaves the current rows and turns load-more off.
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    //获取借款人信息
    @Override
    public void getUserRefundInfoSuccess(List<QueryLoanUserEntity> queryLoanUserEntityList, boolean isFromKey) {

        // Sets no load-more state, because the loan source never pages in load-more.
        dismissLoadingDialog();

        if (queryLoanUserEntityList == null || queryLoanUserEntityList.size() == 0) {
            contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
            showEmptyLayout(isFromKey);
            return;
        }

        //去除掉已经添加过的借款信息
        if (refundApplyRequest != null && refundApplyRequest.refundApplyEntityList != null) {
            List<RefundApplyEntity> existList = refundApplyRequest.refundApplyEntityList;
            Map<Long, Integer> existMap = new HashMap<Long, Integer>();
            for (RefundApplyEntity entity : existList) {
                existMap.put(entity.loanId, 1);
            }

            Iterator<QueryLoanUserEntity> iterator = queryLoanUserEntityList.iterator();

            while (iterator.hasNext()) {
                QueryLoanUserEntity queryLoanUserEntity = iterator.next();
                Integer exitSign = existMap.get(queryLoanUserEntity.id);
                if (exitSign != null) {
                    // Removes items from the same list object the presenter passed in, not from a
                    // copy.
                    iterator.remove();
                }
            }
        }


        // If every result was already on the form, datas ends up empty, but the content page is
        // still shown.
        List<ContactResearchEntityForView> datas = new ArrayList<ContactResearchEntityForView>();
        for (QueryLoanUserEntity entity : queryLoanUserEntityList) {
            ContactResearchEntityForView temp = new ContactResearchEntityForView();
            temp.id = SearchEnum.BORROW_SEARCH.ordinal();
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            final String json = gson.toJson(entity);
            temp.content = json;
            datas.add(temp);
        }
        showSearchContentLayout();
        contactResearchAdapter.updateData(datas);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    //获取子行
    @Override
    public void getBranchBankSuccess(ArrayList<BranchBankEntity> branchBankEntityList, boolean isFromKey) {
        // Builds rows tagged with the BRANCH_BANK_SEARCH ordinal. An empty result clears the rows
        // and shows the empty page only for Enter searches.
        dismissLoadingDialog();

        if (branchBankEntityList == null || branchBankEntityList.size() == 0) {
            contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
            showEmptyLayout(isFromKey);
            return;
        }

        List<ContactResearchEntityForView> datas = new ArrayList<ContactResearchEntityForView>();
        for (BranchBankEntity entity : branchBankEntityList) {
            ContactResearchEntityForView temp = new ContactResearchEntityForView();
            temp.id = SearchEnum.BRANCH_BANK_SEARCH.ordinal();
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            final String json = gson.toJson(entity);
            temp.content = json;
            datas.add(temp);
        }
        showSearchContentLayout();
        contactResearchAdapter.updateData(datas);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getBranchBankFailure(String errorMsg, boolean isFromKey) {
        // Only shows the message; load-more and the rows stay as they were.
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }

    @Override
    public void getUserRefundInfoFailure(String errorMsg) {
    }

    @Override
    public void getCompanyListDataSuccess(List<ApproveNewOaCompanyListResponse.NewOaCompanyInfo> newOaCompanyInfo) {
        dismissLoadingDialog();
        // Rows hold only the company name as plain text, not JSON, with id 111 like the local
        // school rows. A null list just clears the adapter.
        List<ContactResearchEntityForView> datas = new ArrayList<ContactResearchEntityForView>();
        if (newOaCompanyInfo != null) {
            for (ApproveNewOaCompanyListResponse.NewOaCompanyInfo branchBankEntity : newOaCompanyInfo) {
                ContactResearchEntityForView temp = new ContactResearchEntityForView();
                temp.content = branchBankEntity.companyName;
                temp.id = 111;
                datas.add(temp);
            }
        }
        contactResearchAdapter.updateData(datas);
    }

    @Override
    public void getCompanyListDataFailure(String msg) {
        // Shows the message and leaves the current rows in place.
        dismissLoadingDialog();
        ToastAlert.showShort(msg);
    }

    //显示空view
    private void showEmptyLayout(boolean isFromKey) {
        // Only an Enter search swaps to the empty page; during live typing the list fragment stays
        // visible.
        if (isFromKey) {
            contactResearchViewBean.searchFragment.setVisibility(View.GONE);
            contactResearchViewBean.searchEmptyFragment.setVisibility(View.VISIBLE);
        }
    }

    //显示内容
    private void showSearchContentLayout() {
        // Restores the list fragment after an empty page, so the next results with data are
        // visible again.
        contactResearchViewBean.searchFragment.setVisibility(View.VISIBLE);
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.GONE);
    }

    /**
     * Returns RESULT_OK with an empty intent to the caller and closes the page.
     */
    private void setResult() {
        Intent i = new Intent();
        this.setResult(RESULT_OK, i);
        finish();
    }
}
