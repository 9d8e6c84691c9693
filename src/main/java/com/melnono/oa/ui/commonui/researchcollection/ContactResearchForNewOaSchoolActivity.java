/*
 * Runs one search screen whose mode comes from the "parentpage" extra: staff, meetings, cities,
 * suppliers, banks, branch banks, cost-split targets, loan records, or branch schools and
 * companies. Typing and the Enter key both go through search(). City and school modes filter local
 * lists on the spot. The other modes wait 400 ms, store the trimmed query in staffMsg and call
 * ContactResearchPresenter, which answers through the success and failure callbacks. Those
 * callbacks wrap each result in a ContactResearchEntityForView, holding Gson JSON or plain text
 * plus an id tag, and pass the list to the adapter. staffMsg, pageIndex and refreshLayout tie
 * load-more requests to those callbacks.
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
import com.melnono.oa.manage.entity.entity.newoa.NewOaCompanyReApply;
import com.melnono.oa.manage.entity.request.QueryBranchBankRequest;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContactResearchForNewOaSchoolActivity extends BaseActivity<IContactResearchContract.IResearchView, ContactResearchPresenter> implements IContactResearchContract.IResearchView, View.OnClickListener, TextWatcher {

    /**
     * Receives every result list through updateData, which replaces what is shown; the launcher
     * context and selection callbacks are set up in initControl.
     */
    private ContactResearchForNewOaSchoolAdapter contactResearchAdapter;
    /**
     * Created in initViewBean; gives access to the edit box, delete icon, recycler view, refresh
     * layout and the result and empty views that showSearchContentLayout and showEmptyLayout swap.
     */
    private ContactResearchViewHolder contactResearchViewBean;
    /**
     * Name of the launching page; initControl matches it against fixed page names to pick
     * searchEnum, and it is handed to the adapter as well.
     */
    private String originStr = "";//进行搜索的分类
    /**
     * Last trimmed query actually sent, assigned inside the delayed runnables rather than when
     * typing; load-more repeats it, and load-more does nothing while it is null or empty.
     */
    private String staffMsg = null;
    /**
     * Stays null when originStr matches none of the known launchers, and then both search() and
     * onLoadMore return without doing anything.
     */
    private SearchEnum searchEnum;
    private String opts = null;//类型
    private String realOraginPage = null;
    private String value = null;
    /**
     * Changes the contact hint only when realOraginPage is ApproveMsgFragment; the adapter also
     * receives it.
     */
    private boolean isFromForward = false;
    /**
     * Local source for city matching; replaced by the list in the "cityvalue" extra only when that
     * list is non-empty, otherwise it stays the initial empty list.
     */
    public List<CityEntity> cityEntityList = new ArrayList<>();
    /**
     * Read from "splitType" with -1 as default; searchSpliteDataSuccess shows the company list for
     * 1, the department list for 2, the business-unit list for 3, and changes nothing for any
     * other value.
     */
    private int splitType = -1;//分摊类型
    /**
     * The layout passed to the most recent onLoadMore; callbacks call finishLoadMore on it to stop
     * the spinner, and it stays null until the first load-more.
     */
    private RefreshLayout refreshLayout;
    /**
     * In branch-school mode, true means local filtering of branchShools and false means
     * server-side company paging through getCompanyPage.
     */
    private boolean isSchool = true;
    /**
     * Names taken from the "BranchSchoolList" extra, read only when isSchool is true.
     */
    private List<String> branchShools;
    /**
     * Accumulates every company page fetched for the current query; cleared whenever a response
     * arrives while pageIndex is 1.
     */
    private List<ApproveNewOaCompanyListResponse.NewOaCompanyInfo> NewOaCompanyInfoList = new ArrayList<>();
    /**
     * One-based page counter shared by load-more and the company callbacks; afterTextChanged
     * resets it to 1 so each new query starts over.
     */
    private int pageIndex = 1;
    /**
     * Page size for local school paging in onLoadMore; server company pages use 20 instead.
     */
    private int pageCount = 10;

    private int pageNumber = 0;
    private LinearLayoutManager linearLayoutManager;
    /*presenter*/
    private ContactResearchPresenter contactResearchPresenter;
    /**
     * Taken from the "queryBranchBankRequest" extra; branch-bank searches overwrite its
     * subBranchName with each query and resend the same object.
     */
    private QueryBranchBankRequest queryBranchBankRequest;
    /*全部的value值*/
    private List<ContactResearchEntityForView> contactResearchEntityForViewsAllValue = new ArrayList<>();
    /**
     * Header title from the "title" extra; it also decides whether not-found messages use
     * department or company wording.
     */
    private String mTitle;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_contact_research;
    }


    /**
     * Reads every launch extra and then configures the screen; initControl depends on the fields
     * filled here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Read before super.onCreate so mTitle is already set if the base class calls setHeadTitle
        // during its own onCreate.
        mTitle = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);

        originStr = getIntent().getStringExtra("parentpage");
        splitType = getIntent().getIntExtra("splitType", -1);
        opts = getIntent().getStringExtra("opts");
        realOraginPage = getIntent().getStringExtra("realOraginPage");
        value = getIntent().getStringExtra("value");
        // Needed only in branch-bank mode, where the delayed search writes into it, so that
        // launcher must supply it.
        queryBranchBankRequest = (QueryBranchBankRequest) getIntent().getSerializableExtra("queryBranchBankRequest");
        isFromForward = getIntent().getBooleanExtra("isFromForward", false);
        // Runs after all extras are read because the mode, hints and adapter all depend on them.
        initControl();
    }

    /**
     * Chooses searchEnum from originStr, then sets the hint and paging flags for that mode. It
     * builds the adapter with the launch values and wires the scroll, click, text, load-more and
     * key listeners.
     */
    private void initControl() {
        // Starts with the result list visible and the empty view hidden; showEmptyLayout is the
        // only place that swaps them back.
        contactResearchViewBean.searchFragment.setVisibility(View.VISIBLE);
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.GONE);
        //获取搜索类型
        if ("OrganizationStructure".equals(originStr) || "CreateApprovalProxyActivity".equals(originStr) || "ModifyProxyActivity".equals(originStr)) {
            // Three different launchers share staff search; the hint changes only for approval
            // messages.
            searchEnum = SearchEnum.CONTRACT_SEARCH;
            // Inside the approval-message case, isFromForward picks between the forwarding-person
            // hint and the applicant hint.
            if ("ApproveMsgFragment".equals(realOraginPage)) {
                String editTextHintStr = isFromForward ? "请输入转发人姓名/工号/拼音" : "请输入申请人的姓名/工号/拼音";
                contactResearchViewBean.editText.setHint(editTextHintStr);
            } else {
                contactResearchViewBean.editText.setHint("请输入姓名/工号/拼音");
            }
            //可以加载分页
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        } else if (originStr != null && originStr.equals("VideoMeetingManage")) {
            // Meeting mode sets no hint or paging flags here; it relies on the shared settings
            // applied after the branches.
            searchEnum = SearchEnum.MEETING_SEARCH;
        } else if (originStr != null && originStr.equals("SelectCityActivity")) {
            // City mode searches locally, so no network paging is set up for it.
            searchEnum = SearchEnum.CITY_SEARCH;
            // This branch reads the extra's cityEntityList directly, so the launcher is expected
            // to supply the "cityvalue" extra.
            CityCollectionEntity cityCollectionEntity = (CityCollectionEntity) getIntent().getSerializableExtra("cityvalue");
            if (cityCollectionEntity.cityEntityList != null && cityCollectionEntity.cityEntityList.size() > 0) {
                cityEntityList = cityCollectionEntity.cityEntityList;
            }
        } else if (originStr != null && originStr.equals("SupplierActivity")) {
            // Supplier search pages from the server, so load-more is turned on and pull-to-refresh
            // off.
            searchEnum = SearchEnum.SUPPLIER;
            contactResearchViewBean.editText.setHint("请输入关键字搜索");
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        } else if (originStr != null && originStr.equals("BankActivity")) {
            // Bank search turns load-more off here, though the shared settings below turn it back
            // on.
            searchEnum = SearchEnum.BANK_SEARCH;
            contactResearchViewBean.editText.setHint("请输入关键字搜索");
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        } else if (originStr != null && originStr.equals("BranchSchoolListActivity")) {
            searchEnum = SearchEnum.BRANCH_SCHOOL_SEARCH;
            // Defaults to true, so the local school list is used unless the launcher passes false.
            isSchool = getIntent().getBooleanExtra("isSchool", true);
            if (isSchool) {
                // Only school mode needs the name list; company mode fetches names from the server
                // instead.
                branchShools = getIntent().getStringArrayListExtra("BranchSchoolList");
                contactResearchViewBean.editText.setHint("搜索关键字");
            } else {
                contactResearchViewBean.editText.setHint("请搜索选择");
            }
            // Branch-school mode is the only mode that makes the clear-text icon visible.
            contactResearchViewBean.deteleIv.setVisibility(View.VISIBLE);
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        } else if (originStr != null && originStr.equals("BranchBankActivity")) {
            // Branch-bank search sends queryBranchBankRequest, so the launcher's request extra is
            // required here.
            searchEnum = SearchEnum.BRANCH_BANK_SEARCH;
            contactResearchViewBean.editText.setHint("请输入关键字搜索");
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        } else if (originStr != null && originStr.equals("ShareExpenseActivity")) {
            // Share search results are later split by splitType inside searchSpliteDataSuccess.
            searchEnum = SearchEnum.SHARE_SEARCH;
            contactResearchViewBean.editText.setHint("请输入关键字搜索");
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        } else if ("RefundApplyActivity".equals(originStr)) {
            // Loan-refund search queries by document number and gets no paging.
            searchEnum = SearchEnum.BORROW_SEARCH;
            contactResearchViewBean.editText.setHint("请输入单号搜索");
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        }

        // The adapter receives opts, originStr, realOraginPage and value as given, then the
        // forward flag and split type through setters.
        contactResearchAdapter = new ContactResearchForNewOaSchoolAdapter(this, opts, originStr, realOraginPage, value);
        contactResearchAdapter.setFromForward(isFromForward);
        contactResearchAdapter.setSplitType(splitType);
        // Fires when the adapter reports a chosen string; it reads branchShools, which is filled
        // only in school mode.
        contactResearchAdapter.setGetValueListener(new ContactResearchForNewOaSchoolAdapter.GetValueListener() {
            @Override
            public void getStringValue(String str) {
                // Posts SELECT_SCHOOL_NAME and closes the page only when the string exactly equals
                // one of branchShools; any other string, such as a not-found message, leaves the
                // page open.
                boolean isEqual = false;
                for (String school : branchShools) {
                    if (str.equals(school)) {
                        isEqual = true;
                        EventBus.getDefault().post(new EventBusEntity("SELECT_SCHOOL_NAME", str));
                        break;
                    }
                }
                if (isEqual) {
                    finish();
                }
            }
        });
        // Any scroll-state change hides the keyboard so the list is not covered while browsing.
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
        // Branch-school mode drops the list padding.
        if (originStr != null && originStr.equals("BranchSchoolListActivity")) {
            contactResearchViewBean.recyclerView.setPadding(0, 0, 0, 0);

        }
        // The layout manager is kept in a field, but the shown code only passes it to the recycler
        // view.
        linearLayoutManager = new LinearLayoutManager(this);
        contactResearchViewBean.recyclerView.setLayoutManager(linearLayoutManager);
        contactResearchViewBean.recyclerView.setAdapter(contactResearchAdapter);
        //添加监听
        contactResearchViewBean.deteleIv.setOnClickListener(this);
        contactResearchViewBean.editText.addTextChangedListener(this);
        // These two calls override the per-mode flags set above, so every mode starts with refresh
        // off and load-more on; search() also re-enables load-more on every call.
        contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        contactResearchViewBean.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Only resets the page counter, and refresh is switched off above.
                pageIndex = 1;
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Saves the layout so whichever callback answers can call finishLoadMore on it.
                ContactResearchForNewOaSchoolActivity.this.refreshLayout = refreshlayout;
                // No recognised launcher means no spinner is finished either.
                if (searchEnum == null) {
                    return;
                }
                // Staff, meeting, supplier and share modes resend staffMsg, passing false where
                // search() passes true for the first-query flag.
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
                } else if (searchEnum == SearchEnum.BRANCH_SCHOOL_SEARCH && !TextUtils.isEmpty(staffMsg)) {
                    // Company mode advances the page and fetches it; getCompanyListDataSuccess and
                    // getCompanyListDataFailure step pageIndex back when nothing comes.
                    if (!isSchool) {
                        pageIndex++;
                        getCompanyPage();
                        return;
                    }
                    // tempCount is the page before the increment and is used to size the visible
                    // window.
                    int tempCount = pageIndex;
                    pageIndex++;
                    // Stopping is checked against pageNumber after the increment.
                    if (pageIndex == pageNumber) {
                        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
                    } else {
                        // The window always starts at index 0 and grows. For example, tempCount 1
                        // and pageCount 10 give endCount 1*10-1+10 = 19, so items 0 to 19 are
                        // shown; the next call with tempCount 2 gives 29.
                        int endCount = ((tempCount * pageCount) - 1 + pageCount);
                        int indexSize = 0;
                        List<ContactResearchEntityForView> contactResearchEntityForViewList = new ArrayList<>();
                        for (int i = indexSize; i <= endCount; i++) {
                            contactResearchEntityForViewList.add(contactResearchEntityForViewsAllValue.get(i));
                        }
                        // The whole rebuilt window replaces the adapter data, not just the new
                        // slice.
                        contactResearchAdapter.updateData(contactResearchEntityForViewList);
                        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
                    }
                } else {
                    // Bank, branch-bank, city and borrow modes, or any mode without a query yet,
                    // only stop the spinner.
                    refreshlayout.finishLoadMore();
                }
            }
        });
        // Enter hides the keyboard and reruns search with isFromKey true, which is what lets an
        // empty result show the empty view.
        contactResearchViewBean.editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) ContactResearchForNewOaSchoolActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // getCurrentFocus is expected to be the edit box here, since the key event
                    // comes from it.
                    imm.hideSoftInputFromWindow(ContactResearchForNewOaSchoolActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // Trims the box text before searching, unlike afterTextChanged, which passes
                    // the raw text.
                    String editContent = contactResearchViewBean.editText.getText().toString().trim();
                    search(editContent, true);
                }
                // Returning false lets the key event continue to its default handling after the
                // search starts.
                return false;
            }
        });
    }

    /**
     * Reacts to bus events by type string. Follow changes update a row in place. Each of the three
     * selection events closes the page and re-posts the same item under its matching PASS_DATA
     * type for the waiting page, and the IM close event just finishes. Other types are ignored.
     */
    @Override
    protected void handleEventBus(EventBusEntity event) {
        if (event.getTypeStr().equals("FOLLOW_SUCCESS_EVENT")) {
            //关注状态改变
            FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) event.getObject();
            // The adapter finds and updates the matching person itself; the list is not reloaded.
            contactResearchAdapter.changePersonStatus(followDataItem);
        } else if (event.getTypeStr().equals("SELECT_STAFF_FINISH_PAGE")) {
            //选择员工之后关闭这个页面
            FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) event.getObject();
            finish();
            // Re-posts as SELECT_STAFF_PASS_DATA so listeners of that type, not this page, receive
            // the chosen staff item.
            EventBus.getDefault().post(new EventBusEntity("SELECT_STAFF_PASS_DATA", followDataItem));
        } else if (event.getTypeStr().equals("SELECT_PROXY_FINISH_PAGE")) {
            //选择员工之后关闭这个页面
            FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) event.getObject();
            finish();
            // Proxy selection maps to SELECT_PROXY_PASS_DATA in the same close-then-forward
            // pattern.
            EventBus.getDefault().post(new EventBusEntity("SELECT_PROXY_PASS_DATA", followDataItem));
        } else if (event.getTypeStr().equals("MODIFICATION_PROXY_FINISH_SELECT")) {
            //选择员工之后关闭这个页面
            FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) event.getObject();
            finish();
            // Proxy modification maps to MODIFICATION_PROXY_PASS_DATA.
            EventBus.getDefault().post(new EventBusEntity("MODIFICATION_PROXY_PASS_DATA", followDataItem));
        } else if (event.getTypeStr().equals("IM_SELECT_PAGE_CLOSE_ACTION")) {
            finish();
        }
    }

    @Override
    protected ContactResearchPresenter initPresenter() {
        // Kept in a field so search and load-more can call the presenter directly.
        contactResearchPresenter = new ContactResearchPresenter(this);
        return contactResearchPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // Stored so every other method reaches the views through this holder.
        contactResearchViewBean = new ContactResearchViewHolder(rootView);
        return contactResearchViewBean;
    }

    /**
     * 设置标题
     */
    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // Hides the back arrow, right text and separator; meeting search later shows the right
        // text again as a search button.
        headTitleBuilder.getBackImageView().setVisibility(View.GONE);
        headTitleBuilder.getRightTextView().setVisibility(View.GONE);
        headTitleBuilder.getSeperateView().setVisibility(View.GONE);
        // The left text closes the page after hiding the keyboard, acting as cancel.
        headTitleBuilder.setLeftText("取消")
                .setLeftTextViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideSoftKeyword();
                        finish();
                    }
                });
        headTitleBuilder.getLeftTextView().setTextColor(Color.parseColor("#FF373D46"));
        // An empty or missing title leaves the header's own mid text unchanged.
        if (!TextUtils.isEmpty(mTitle)) {
            headTitleBuilder.getMidTextView().setText(mTitle);
        }
    }


    @Override
    public void onClick(View view) {
        // Clearing the text fires afterTextChanged with an empty string, which empties the result
        // list.
        if (view.getId() == R.id.contact_delete_icon_iv) {
            contactResearchViewBean.editText.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * 在输入过程中进行搜索
     *
     * @param editable
     */
    @Override
    public void afterTextChanged(final Editable editable) {
        // Uses the untrimmed text; each mode does its own whitespace handling.
        String editContent = editable.toString();
        // Every edit is treated as a new query, so paging restarts at page 1.
        pageIndex = 1;

        // isFromKey is false, so an empty answer from typing never switches to the empty view.
        search(editContent, false);

        // The Editable is the live buffer, so one second later this checks the box as it is then;
        // if it is empty, the list is cleared again, covering results that arrived from requests
        // queued before the text was erased.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if ("".equals(editable.toString())) {
                    List<ContactResearchEntityForView> contactResearchEntityForViewList = new ArrayList<>();
                    contactResearchAdapter.updateData(contactResearchEntityForViewList);

                }
            }
        }, 1000);
    }

    /**
     * key 搜索
     *
     * @param editContent
     * @param isFromKey   是否是按键搜索
     */
    private void search(String editContent, final boolean isFromKey) {
        // Re-enabled on every call before the mode check; callbacks and the school branch may turn
        // it off again.
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);

        if (searchEnum == null) {
            return;
        }
        // City matching is local and synchronous, with no delay and no presenter call.
        if (searchEnum == SearchEnum.CITY_SEARCH) {
            if (TextUtils.isEmpty(editContent)) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());

                return;
            }
            // Whitespace-only input, such as two spaces, becomes an empty string after replaceAll
            // and clears the list.
            if (TextUtils.isEmpty(editContent.replaceAll(" ", ""))) {//置空的时候
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());

                return;
            }
            String trimmedContent = editContent.trim();
            // Matches against the list passed in at launch.
            List<CityEntity> cityEntities = CityManager.searchCityEntity(cityEntityList, trimmedContent);

            // A null result shows the empty view only for Enter searches; when typing, the
            // previous list stays on screen.
            if (cityEntities == null) {
                showEmptyLayout(isFromKey);
                return;
            }
            List<ContactResearchEntityForView> contactResearchEntityForViewList = new ArrayList<>();
            for (CityEntity cityEntity : cityEntities) {
                ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                // The id is the mode's ordinal, which tags the row type for the adapter; the
                // content is the entity as JSON with dates in the given pattern.
                contactResearchEntityForView.id = SearchEnum.CITY_SEARCH.ordinal();
                Gson gson = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                String contentStr = gson.toJson(cityEntity);
                contactResearchEntityForView.content = contentStr;
                contactResearchEntityForViewList.add(contactResearchEntityForView);
            }
            showSearchContentLayout();
            contactResearchAdapter.updateData(contactResearchEntityForViewList);
        } else if (this.searchEnum == SearchEnum.CONTRACT_SEARCH) {
            // Blank-input check uses the passed text; the request itself uses the box text read
            // next.
            if (TextUtils.isEmpty(editContent.replaceAll(" ", ""))) {//置空的时候
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            // Reads the edit box rather than editContent, so the query is whatever the box holds
            // when search runs.
            String tempStrSign = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(tempStrSign)) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            tempStrSign = tempStrSign.trim();
            final String finalTempStrSign = tempStrSign;
            // Not cancelled by later edits: typing "a" then "ab" quickly queues two requests, each
            // with the text captured at its own call, and staffMsg ends as whichever runs last.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    staffMsg = finalTempStrSign;
                    contactResearchPresenter.searchStaff(staffMsg, true, isFromKey);
                }
            }, 400);
        } else if (this.searchEnum == SearchEnum.MEETING_SEARCH) {
            // Meeting mode sends nothing while typing; non-empty text shows the header's right
            // text as a search button.
            if (!TextUtils.isEmpty(editContent)) {
                this.mHeadTitleBuilder.getRightTextView().setVisibility(View.VISIBLE);
                this.mHeadTitleBuilder.getRightTextView().setText("搜索");
                this.mHeadTitleBuilder.getRightTextView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击搜索之后重新搜索即可
                        /****获取到搜索内容******************/
                        String originEditText = contactResearchViewBean.editText.getText().toString();
                        if (TextUtils.isEmpty(originEditText)) {
                            return;
                        }
                        originEditText = originEditText.trim();
                        // The same trimmed text as the last sent query is ignored, so repeated
                        // taps do nothing until the text changes.
                        if (originEditText.equals(staffMsg)) {
                            return;
                        } else {
                            staffMsg = originEditText;
                            showLoadingDialog();
                            // isFromKey is the value from the search() call that installed this
                            // listener.
                            contactResearchPresenter.searchMeeting(staffMsg, isFromKey);
                        }
                    }
                });
            } else {
                // Empty text hides the search button again.
                this.mHeadTitleBuilder.getRightTextView().setVisibility(View.GONE);
            }
        } else if (this.searchEnum == SearchEnum.SUPPLIER) {
            // Supplier mode follows the same blank check, box read, trim and 400 ms delay as staff
            // mode.
            if (TextUtils.isEmpty(editContent.replaceAll(" ", ""))) {//置空的时候
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            //请求逻辑
            String tempStrSign = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(tempStrSign)) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            tempStrSign = tempStrSign.trim();
            final String finalTempStrSign = tempStrSign;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    staffMsg = finalTempStrSign;
                    contactResearchPresenter.searchSupplier(staffMsg, true, isFromKey);
                }
            }, 400);
        } else if (this.searchEnum == SearchEnum.BANK_SEARCH) {
            //除掉空
            if (TextUtils.isEmpty(editContent.replaceAll(" ", ""))) {//置空的时候
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            //请求逻辑
            String tempStrSign = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(tempStrSign)) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            tempStrSign = tempStrSign.trim();
            final String finalTempStrSign = tempStrSign;

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    staffMsg = finalTempStrSign;
                    contactResearchPresenter.searchBank(staffMsg, true, isFromKey);
                }
            }, 400);
        } else if (this.searchEnum == SearchEnum.BRANCH_BANK_SEARCH) {//网络获取分行
            //除掉空
            if (TextUtils.isEmpty(editContent.replaceAll(" ", ""))) {//置空的时候
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            //请求逻辑
            String tempStrSign = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(tempStrSign)) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            tempStrSign = tempStrSign.trim();
            final String finalTempStrSign = tempStrSign;

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    staffMsg = finalTempStrSign;
                    // Mutates the shared request object, so each query overwrites the previous
                    // subBranchName.
                    queryBranchBankRequest.subBranchName = staffMsg;
                    contactResearchPresenter.getBranchBank(queryBranchBankRequest, isFromKey);
                }
            }, 400);
        } else if (this.searchEnum == SearchEnum.SHARE_SEARCH) {
            //除掉空
            if (TextUtils.isEmpty(editContent.replaceAll(" ", ""))) {//置空的时候
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            //请求逻辑
            String tempStrSign = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(tempStrSign)) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            tempStrSign = tempStrSign.trim();
            final String finalTempStrSign = tempStrSign;

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    staffMsg = finalTempStrSign;
                    // splitType decides which list searchSpliteDataSuccess will read.
                    contactResearchPresenter.searchSpliteData(splitType, true, staffMsg, isFromKey);
                }
            }, 400);
        } else if (this.searchEnum == SearchEnum.BORROW_SEARCH) {
            // Borrow mode checks and trims like the others.
            if (TextUtils.isEmpty(editContent.replaceAll(" ", ""))) {//置空的时候
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            //请求逻辑
            String tempStrSign = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(tempStrSign)) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            tempStrSign = tempStrSign.trim();
            final String finalTempStrSign = tempStrSign;

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    staffMsg = finalTempStrSign;
                    // Passes the untrimmed editContent instead of staffMsg, with null as the first
                    // argument.
                    contactResearchPresenter.getUserRefundInfo(null, editContent, isFromKey);
                }
            }, 400);
        } else if (this.searchEnum == SearchEnum.BRANCH_SCHOOL_SEARCH) {
            //除掉空
            if (TextUtils.isEmpty(editContent.replaceAll(" ", ""))) {//置空的时候
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            //请求逻辑
            String tempStrSign = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(tempStrSign)) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            tempStrSign = tempStrSign.trim();
            final String finalTempStrSign = tempStrSign;

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    staffMsg = finalTempStrSign;
                    // School mode builds the whole filtered list at once from branchShools.
                    if (isSchool) {
                        List<ContactResearchEntityForView> contactResearchEntityForViewList = new ArrayList<>();
                        if (branchShools != null) {
                            // Only page 1 clears the stored full list.
                            if (pageIndex == 1) {
                                contactResearchEntityForViewsAllValue.clear();
                            }
                            int num = 0;
                            for (String school : branchShools) {
                                // Case-sensitive substring match on the trimmed query; "North"
                                // matches "North Campus" but not "north campus".
                                if (school.contains(finalTempStrSign)) {
                                    num++;
                                    ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                                    contactResearchEntityForView.content = school;
                                    // Id 111 marks rows whose content is plain text rather than
                                    // JSON.
                                    contactResearchEntityForView.id = 111;
                                    contactResearchEntityForViewList.add(contactResearchEntityForView);
                                }
                            }
                            // No match gives a single row holding the not-found message with the
                            // query in red HTML; mTitle containing "BU" or the department label
                            // picks the department wording, otherwise company.
                            if (num <= 0) {
                                ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                                if (mTitle.contains("BU") || mTitle.contains("部门名称")) {
                                    contactResearchEntityForView.content = "系统中没有名称包含“<font color=\"#fe2b2b\">" + staffMsg + "</font>”的部门，如需添加，请联系实施人员";
                                } else {
                                    contactResearchEntityForView.content = "系统中没有名称包含“<font color=\"#fe2b2b\">" + staffMsg + "</font>”的公司，如需添加，请联系实施人员";
                                }
                                contactResearchEntityForView.id = 111;
                                contactResearchEntityForViewList.add(contactResearchEntityForView);
                                contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
                            }
                            // Load-more is turned off whether or not anything matched, since every
                            // match is already shown.
                            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
                            contactResearchAdapter.updateData(contactResearchEntityForViewList);
                        }
                    } else {
                        // Company mode fetches only when staffMsg is not blank.
                        if (!("".equals(staffMsg.trim()))) {
                            getCompanyPage();
                        }
                    }
                }
            }, 400);
        }
    }

    // Asks the server for page pageIndex of the companies named like staffMsg.
    private void getCompanyPage() {
        // Sends the current pageIndex with a fixed page size of 20; results come back through
        // getCompanyListDataSuccess or getCompanyListDataFailure.
        NewOaCompanyReApply apply = new NewOaCompanyReApply();
        apply.companyName = staffMsg;
        apply.pageDto.pageNum = pageIndex;
        apply.pageDto.pageSize = 20;

        contactResearchPresenter.getCompanyListData(apply);
    }

    @Override
    public void searchMeetingSuccess(List<MeetingEntity> meetingEntities, boolean isEnableLoad, boolean isFromKey) {
        dismissLoadingDialog();
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
        if (meetingEntities == null || meetingEntities.size() == 0) {
            startActivityWithOutExtras(SearchFailureActivity.class);
        } else {
            List<ContactResearchEntityForView> contactResearchEntityForViewList = new ArrayList<>();
            for (MeetingEntity meetingEntity : meetingEntities) {
                ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                contactResearchEntityForView.id = SearchEnum.MEETING_SEARCH.ordinal();
                Gson gson = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                String contentStr = gson.toJson(meetingEntity);
                contactResearchEntityForView.content = contentStr;
                contactResearchEntityForViewList.add(contactResearchEntityForView);
            }
            contactResearchAdapter.updateData(contactResearchEntityForViewList);
            if (isEnableLoad) {
                contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
            } else {
                contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void searchMeetingFailure(String message, boolean isFromKey) {
        dismissLoadingDialog();
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
        // Any meeting failure also opens the failure page, with no message shown here.
        startActivityWithOutExtras(SearchFailureActivity.class);
    }

    @Override
    public void searchStaffSuccess(List<FollowDataResponse.FollowDataItem> followDataItemList, Boolean isEnableLoad, boolean isFromKey) {
        if (isEnableLoad) {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        } else {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        }
        dismissLoadingDialog();
        if (followDataItemList == null || followDataItemList.size() == 0) {

            contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
            showEmptyLayout(isFromKey);

        } else {
            List<ContactResearchEntityForView> contactResearchEntityForViewList = new ArrayList<>();
            for (FollowDataResponse.FollowDataItem followDataItem : followDataItemList) {
                ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                // Rows carry the staff search ordinal so the adapter renders them as people.
                contactResearchEntityForView.id = SearchEnum.CONTRACT_SEARCH.ordinal();
                Gson gson = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                String contentStr = gson.toJson(followDataItem);
                contactResearchEntityForView.content = contentStr;
                contactResearchEntityForViewList.add(contactResearchEntityForView);
            }
            showSearchContentLayout();
            contactResearchAdapter.updateData(contactResearchEntityForViewList);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void searchStaffFailure(String message, boolean isFromKey) {
        dismissLoadingDialog();
        ToastAlert.showShort(message);
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void searchSupplierSuccess(List<QuerySupplierEntity> supplierEntityList, Boolean isEnableLoad, boolean isFromKey) {
        if (isEnableLoad) {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        } else {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        }
        dismissLoadingDialog();
        if (supplierEntityList == null || supplierEntityList.size() == 0) {
            contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
            showEmptyLayout(isFromKey);
        } else {
            List<ContactResearchEntityForView> contactResearchEntityForViewList = new ArrayList<>();
            for (QuerySupplierEntity querySupplierEntity : supplierEntityList) {
                ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                contactResearchEntityForView.id = SearchEnum.SUPPLIER.ordinal();
                Gson gson = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                String contentStr = gson.toJson(querySupplierEntity);
                contactResearchEntityForView.content = contentStr;
                contactResearchEntityForViewList.add(contactResearchEntityForView);
            }
            showSearchContentLayout();
            contactResearchAdapter.updateData(contactResearchEntityForViewList);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void searchSupplierFailure(String message, boolean isFromKey) {
        dismissLoadingDialog();
        ToastAlert.showShort(message);
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void searchBankSuccess(List<QueryBankEntity.BankInfo> supplierEntityList, Boolean isEnableLoad, boolean isFromKey) {
        if (isEnableLoad) {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        } else {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        }
        dismissLoadingDialog();
        if (supplierEntityList == null || supplierEntityList.size() == 0) {
            contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
            showEmptyLayout(isFromKey);
        } else {
            List<ContactResearchEntityForView> contactResearchEntityForViewList = new ArrayList<>();
            for (QueryBankEntity.BankInfo bankInfo : supplierEntityList) {
                ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                contactResearchEntityForView.id = SearchEnum.BANK_SEARCH.ordinal();
                Gson gson = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                String contentStr = gson.toJson(bankInfo);
                contactResearchEntityForView.content = contentStr;
                contactResearchEntityForViewList.add(contactResearchEntityForView);
            }
            showSearchContentLayout();
            contactResearchAdapter.updateData(contactResearchEntityForViewList);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void searchBankFailure(String message, boolean isFromKey) {
        dismissLoadingDialog();
        ToastAlert.showShort(message);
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
        dismissLoadingDialog();
        if (splitType == 1) {
            if (shareDataCollectionEntity == null || shareDataCollectionEntity.quryCompanyEntityList == null || shareDataCollectionEntity.quryCompanyEntityList.size() == 0) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                showEmptyLayout(isFromKey);
            } else {
                List<ContactResearchEntityForView> contactResearchEntityForViewList = new ArrayList<>();
                for (QuryCompanyEntity quryCompanyEntity : shareDataCollectionEntity.quryCompanyEntityList) {
                    ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                    contactResearchEntityForView.id = 6;
                    Gson gson = new GsonBuilder()
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .create();
                    String contentStr = gson.toJson(quryCompanyEntity);
                    contactResearchEntityForView.content = contentStr;
                    contactResearchEntityForViewList.add(contactResearchEntityForView);
                }
                showSearchContentLayout();
                contactResearchAdapter.updateData(contactResearchEntityForViewList);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        } else if (splitType == 2) {
            if (shareDataCollectionEntity == null || shareDataCollectionEntity.queryDepartmentEntityList == null || shareDataCollectionEntity.queryDepartmentEntityList.size() == 0) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                showEmptyLayout(isFromKey);
            } else {
                List<ContactResearchEntityForView> contactResearchEntityForViewList = new ArrayList<>();
                for (QueryDepartmentEntity queryDepartmentEntity : shareDataCollectionEntity.queryDepartmentEntityList) {
                    ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                    contactResearchEntityForView.id = 6;
                    Gson gson = new GsonBuilder()
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .create();
                    String contentStr = gson.toJson(queryDepartmentEntity);
                    contactResearchEntityForView.content = contentStr;
                    contactResearchEntityForViewList.add(contactResearchEntityForView);
                }
                showSearchContentLayout();
                contactResearchAdapter.updateData(contactResearchEntityForViewList);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        } else if (splitType == 3) {
            if (shareDataCollectionEntity == null || shareDataCollectionEntity.queryBussinessUnitEntityList == null || shareDataCollectionEntity.queryBussinessUnitEntityList.size() == 0) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                showEmptyLayout(isFromKey);
            } else {
                List<ContactResearchEntityForView> contactResearchEntityForViewList = new ArrayList<>();
                for (QueryBussinessUnitEntity queryBussinessUnitEntity : shareDataCollectionEntity.queryBussinessUnitEntityList) {
                    ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                    contactResearchEntityForView.id = 6;
                    Gson gson = new GsonBuilder()
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .create();
                    String contentStr = gson.toJson(queryBussinessUnitEntity);
                    contactResearchEntityForView.content = contentStr;
                    contactResearchEntityForViewList.add(contactResearchEntityForView);
                }
                showSearchContentLayout();
                contactResearchAdapter.updateData(contactResearchEntityForViewList);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        }
    }

    @Override
    public void searchSpliteDataFailure(String message, boolean isFromKey) {
        dismissLoadingDialog();
        ToastAlert.showShort(message);
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getUserRefundInfoSuccess(List<QueryLoanUserEntity> queryLoanUserEntityList, boolean isFromKey) {
        dismissLoadingDialog();
        if (queryLoanUserEntityList == null || queryLoanUserEntityList.size() == 0) {
            contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
            showEmptyLayout(isFromKey);
        } else {
            List<ContactResearchEntityForView> contactResearchEntityForViewList = new ArrayList<>();
            for (QueryLoanUserEntity queryLoanUserEntity : queryLoanUserEntityList) {
                ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                contactResearchEntityForView.id = SearchEnum.BORROW_SEARCH.ordinal();
                Gson gson = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                String contentStr = gson.toJson(queryLoanUserEntity);
                contactResearchEntityForView.content = contentStr;
                contactResearchEntityForViewList.add(contactResearchEntityForView);
            }
            showSearchContentLayout();
            contactResearchAdapter.updateData(contactResearchEntityForViewList);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void getUserRefundInfoFailure(String message) {

    }

    @Override
    public void getBranchBankSuccess(ArrayList<BranchBankEntity> branchBankEntities, boolean isFromKey) {
        dismissLoadingDialog();
        if (branchBankEntities == null || branchBankEntities.size() == 0) {
            contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
            showEmptyLayout(isFromKey);
        } else {
            List<ContactResearchEntityForView> contactResearchEntityForViewList = new ArrayList<>();
            for (BranchBankEntity branchBankEntity : branchBankEntities) {
                ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                contactResearchEntityForView.id = SearchEnum.BRANCH_BANK_SEARCH.ordinal();
                Gson gson = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                String contentStr = gson.toJson(branchBankEntity);
                contactResearchEntityForView.content = contentStr;
                contactResearchEntityForViewList.add(contactResearchEntityForView);
            }
            showSearchContentLayout();
            contactResearchAdapter.updateData(contactResearchEntityForViewList);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void getBranchBankFailure(String errorMsg, boolean isFromKey) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }

    @Override
    public void getCompanyListDataSuccess(List<ApproveNewOaCompanyListResponse.NewOaCompanyInfo> newOaCompanyInfo) {
        dismissLoadingDialog();
        List<ContactResearchEntityForView> contactResearchEntityForViewList = new ArrayList<>();

        // Page 1 starts a fresh accumulation, so results of an earlier query are dropped.
        if (pageIndex == 1) {
            NewOaCompanyInfoList.clear();
        }
        if (newOaCompanyInfo != null) {
            NewOaCompanyInfoList.addAll(newOaCompanyInfo);

            if (NewOaCompanyInfoList.size() > 0) {
                for (ApproveNewOaCompanyListResponse.NewOaCompanyInfo info : NewOaCompanyInfoList) {
                    ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                    contactResearchEntityForView.content = info.companyName;
                    contactResearchEntityForView.id = 111;
                    contactResearchEntityForViewList.add(contactResearchEntityForView);
                }
            }
        }

        // Null or empty on page 1 becomes one not-found row; here the department wording needs
        // mTitle equal to the label, or containing "BU".
        if ((newOaCompanyInfo == null && pageIndex == 1) || (newOaCompanyInfo != null && newOaCompanyInfo.size() == 0 && pageIndex == 1)) {
            ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
            if (mTitle.contains("BU") || mTitle.equals("部门名称")) {
                contactResearchEntityForView.content = "系统中没有名称包含“<font color=\"#fe2b2b\">" + staffMsg + "</font>”的部门，如需添加，请联系实施人员";
            } else {
                contactResearchEntityForView.content = "系统中没有名称包含“<font color=\"#fe2b2b\">" + staffMsg + "</font>”的公司，如需添加，请联系实施人员";
            }
            contactResearchEntityForView.id = 111;
            contactResearchEntityForViewList.add(contactResearchEntityForView);
        } else if ((newOaCompanyInfo == null && pageIndex > 1) || (newOaCompanyInfo != null && newOaCompanyInfo.size() == 0 && pageIndex > 1)) {//滚动到底部没有更多数据
            // On a later empty or null page, pageIndex steps back so the next load-more asks for
            // the same page again.
            pageIndex--;
        }

        // After a null later page, no rows are built, so load-more turns off and the no-more-data
        // toast appears. After an empty later page, the accumulated rows are rebuilt, so the list
        // is redrawn unchanged and load-more stays on.
        if (contactResearchEntityForViewList.size() > 0) {
            contactResearchAdapter.updateData(contactResearchEntityForViewList);
        } else {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
            ToastAlert.showShortForNewOa("没有更多数据");
        }

        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getCompanyListDataFailure(String errorMsg) {
        dismissLoadingDialog();
        // Undoes the increment made in onLoadMore so a retry asks for the same page; page 1 is
        // never decremented.
        if (pageIndex > 1) {
            pageIndex--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
        ToastAlert.showShort(errorMsg);
    }

    /**
     * Swaps to the empty view only for Enter-triggered searches; when typing, the result view
     * stays visible.
     */
    private void showEmptyLayout(boolean isFromKey) {
        if (isFromKey) {
            contactResearchViewBean.searchFragment.setVisibility(View.GONE);
            contactResearchViewBean.searchEmptyFragment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores the result view after any empty view shown by an earlier Enter search.
     */
    private void showSearchContentLayout() {
        contactResearchViewBean.searchFragment.setVisibility(View.VISIBLE);
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.GONE);
    }

    /**
     * Returns RESULT_OK with an empty Intent and closes the page.
     */
    private void setResult() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

}
