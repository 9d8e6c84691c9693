/*
 * A search screen that serves several callers, chosen by the "parentpage" extra, which initControl
 * maps to a SearchEnum mode that sets the hint, paging and which query runs. Each text change goes
 * through afterTextChanged into search(), which for most modes waits 400 ms, stores the trimmed
 * keyword in staffMsg and asks the presenter. The presenter answers through the IResearchView
 * callbacks, which turn results into ContactResearchEntityForView rows for the adapter. City and
 * branch-school searches filter in memory. Company results pile up in NewOaCompanyInfoList, which
 * the adapter's value listener searches to post the picked company over EventBus.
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

/**
 * Plays three roles at once: the presenter's view (the success/failure callbacks), the click
 * listener for the clear icon, and the TextWatcher on the search box. Everything read from the
 * intent is fixed after onCreate. Only staffMsg, pageIndex, refreshLayout and NewOaCompanyInfoList
 * change while the screen is open, and the load-more flag is also toggled by search and the
 * callbacks.
 */
public class ContactResearchForNewOaActivity extends BaseActivity<IContactResearchContract.IResearchView, ContactResearchPresenter> implements IContactResearchContract.IResearchView, View.OnClickListener, TextWatcher {

    /**
     * Caller tag from the "parentpage" extra. If the extra is missing this becomes null, no branch
     * in initControl matches and searchEnum stays null, so search() and load-more both return at
     * once.
     */
    private String originStr = "";
    /**
     * Trimmed keyword of the last query that was actually sent. It is written inside the delayed
     * runnables, not on each keystroke, and it is null until the first one fires. It is read again
     * by load-more, by the meeting search button's repeat check and by the company "not found"
     * row.
     */
    private String staffMsg = null;
    /**
     * opts, realOraginPage and value are only handed to the adapter constructor; realOraginPage is
     * also checked once to pick the staff-search hint.
     */
    private String opts = null;
    private String realOraginPage = null;
    private String value = null;

    private ContactResearchPresenter contactResearchPresenter;
    private ContactResearchViewHolder contactResearchViewBean;
    private ContactResearchForNewOaAdapter contactResearchAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Captured from the first onLoadMore call, so it stays null until the user pulls up once; that
     * is why every callback checks it before calling finishLoadMore.
     */
    private RefreshLayout refreshLayout;

    /**
     * Stays null when originStr matches none of the known callers, which turns search() and
     * load-more into no-ops.
     */
    private SearchEnum searchEnum;

    /**
     * Comes from the intent and is reused for every branch-bank query; only its subBranchName is
     * overwritten with the latest keyword before each call.
     */
    private QueryBranchBankRequest queryBranchBankRequest;

    private boolean isFromForward = false;
    private String mTitle;
    /**
     * Empty by default; it is replaced only when the "cityvalue" extra carries a non-empty list,
     * so an empty extra leaves the city search with nothing to match.
     */
    public List<CityEntity> cityEntityList = new ArrayList<>();
    /**
     * Read from the "splitType" extra, default -1. It is passed to the share search and picks
     * which result list searchSpliteDataSuccess reads: 1, 2 or 3. Any other value shows no rows.
     */
    private int splitType = -1;

    /**
     * Only used in branch-school mode. When true, the search filters branchShools in memory. When
     * false, it pages through the company-list query instead.
     */
    private boolean isSchool = true;
    private List<String> branchShools;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, unlike the other extras, so the value is already set if
        // setHeadTitle runs during base-class creation.
        mTitle = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
        originStr = getIntent().getStringExtra("parentpage");
        splitType = getIntent().getIntExtra("splitType", -1);
        opts = getIntent().getStringExtra("opts");
        realOraginPage = getIntent().getStringExtra("realOraginPage");
        value = getIntent().getStringExtra("value");
        queryBranchBankRequest = (QueryBranchBankRequest) getIntent().getSerializableExtra("queryBranchBankRequest");
        isFromForward = getIntent().getBooleanExtra("isFromForward", false);
        // Must run last: it reads every extra stored above and the view holder built through
        // initViewBean.
        initControl();
    }

    @Override
    protected ContactResearchPresenter initPresenter() {
        // Kept in a field as well as returned, because the listeners and runnables in this class
        // call the presenter directly.
        contactResearchPresenter = new ContactResearchPresenter(this);
        return contactResearchPresenter;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_contact_research;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        contactResearchViewBean = new ContactResearchViewHolder(view);
        return contactResearchViewBean;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.getBackImageView().setVisibility(View.GONE);
        headTitleBuilder.getRightTextView().setVisibility(View.GONE);
        headTitleBuilder.getSeperateView().setVisibility(View.GONE);
        headTitleBuilder.setLeftText("取消")
                .setLeftTextViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideSoftKeyword();
                        ContactResearchForNewOaActivity.this.finish();
                    }
                });
        headTitleBuilder.getLeftTextView().setTextColor(Color.parseColor("#FF373D46"));
        // With no "title" extra the middle text keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(mTitle)) {
            headTitleBuilder.getMidTextView().setText(mTitle);
        }
    }

    /**
     * Picks the search mode from originStr and sets the hint and paging for that mode. It then
     * wires the adapter, the list, the clear icon, the text watcher, the pull-up loader and the
     * Enter key.
     */
    private void initControl() {
        contactResearchViewBean.searchFragment.setVisibility(View.VISIBLE);
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.GONE);
        // Example: originStr "OrganizationStructure" with realOraginPage "ApproveMsgFragment" and
        // isFromForward true gets the forwarder hint. The same caller with another realOraginPage
        // gets the plain name/number/pinyin hint.
        if ("OrganizationStructure".equals(originStr) || "CreateApprovalProxyActivity".equals(originStr) || "ModifyProxyActivity".equals(originStr)) {
            searchEnum = SearchEnum.CONTRACT_SEARCH;
            if ("ApproveMsgFragment".equals(realOraginPage)) {
                if (isFromForward) {
                    contactResearchViewBean.editText.setHint("请输入转发人姓名/工号/拼音");
                } else {
                    contactResearchViewBean.editText.setHint("请输入申请人的姓名/工号/拼音");
                }
            } else {
                contactResearchViewBean.editText.setHint("请输入姓名/工号/拼音");
            }
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        } else if (originStr != null && originStr.equals("VideoMeetingManage")) {
            searchEnum = SearchEnum.MEETING_SEARCH;
        } else if (originStr != null && originStr.equals("SelectCityActivity")) {
            searchEnum = SearchEnum.CITY_SEARCH;
            // The extra is cast without a null check; only its list is kept, and only when
            // non-empty.
            CityCollectionEntity cityCollectionEntity = (CityCollectionEntity) getIntent().getSerializableExtra("cityvalue");
            if (cityCollectionEntity.cityEntityList != null && cityCollectionEntity.cityEntityList.size() > 0)
                cityEntityList = cityCollectionEntity.cityEntityList;
        } else if (originStr != null && originStr.equals("SupplierActivity")) {
            searchEnum = SearchEnum.SUPPLIER;
            contactResearchViewBean.editText.setHint("请输入关键字搜索");
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        } else if (originStr != null && originStr.equals("BankActivity")) {
            searchEnum = SearchEnum.BANK_SEARCH;
            contactResearchViewBean.editText.setHint("请输入关键字搜索");
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        } else if (originStr != null && originStr.equals("BranchSchoolListActivity")) {
            searchEnum = SearchEnum.BRANCH_SCHOOL_SEARCH;
            // isSchool decides whether the school names come from the "BranchSchoolList" extra and
            // are filtered locally. When false, the list loads from the server through the
            // company-list query.
            isSchool = getIntent().getBooleanExtra("isSchool", true);
            if (isSchool) {
                branchShools = getIntent().getStringArrayListExtra("BranchSchoolList");
                contactResearchViewBean.editText.setHint("搜索关键字");
            } else {
                contactResearchViewBean.editText.setHint("请搜索选择");
            }
            contactResearchViewBean.deteleIv.setVisibility(View.VISIBLE);
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        } else if (originStr != null && originStr.equals("BranchBankActivity")) {
            searchEnum = SearchEnum.BRANCH_BANK_SEARCH;
            contactResearchViewBean.editText.setHint("请输入关键字搜索");
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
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
        // The adapter gets the same caller context as this screen, so it can shape rows and clicks
        // for the caller.
        contactResearchAdapter = new ContactResearchForNewOaAdapter(this, opts, originStr, realOraginPage, value);
        contactResearchAdapter.setFromForward(isFromForward);
        contactResearchAdapter.setSplitType(splitType);
        // Runs when the adapter reports a picked text. The parameter hides the field also named
        // value.
        contactResearchAdapter.setGetValueListener(new ContactResearchForNewOaAdapter.GetValueListener() {
            @Override
            public void getStringValue(String value) {

                boolean isFind = false;
                // Matches the picked text against the accumulated company results by exact name.
                // The first match is posted as "COMPANY_ENTITY" and the loop stops, so a duplicate
                // name always resolves to the earliest entry.
                for (ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo : NewOaCompanyInfoList) {
                    if (newOaCompanyInfo.companyName.equals(value)) {
                        EventBus.getDefault().post(new EventBusEntity("COMPANY_ENTITY", newOaCompanyInfo));
                        isFind = true;
                        break;
                    }
                }
                // The screen stays open when nothing matches, for example when the "not found"
                // message row is tapped.
                if (isFind) {
                    ContactResearchForNewOaActivity.this.finish();
                }

            }
        });
        // Any scroll-state change, including the start of a drag, hides the keyboard, so the list
        // isn't covered while the user browses.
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
        // Branch-school rows are drawn without the list's default padding.
        if (originStr != null && originStr.equals("BranchSchoolListActivity")) {
            contactResearchViewBean.recyclerView.setPadding(0, 0, 0, 0);
        }
        linearLayoutManager = new LinearLayoutManager(this);
        contactResearchViewBean.recyclerView.setLayoutManager(linearLayoutManager);
        contactResearchViewBean.recyclerView.setAdapter(contactResearchAdapter);
        contactResearchViewBean.deteleIv.setOnClickListener(this);
        contactResearchViewBean.editText.addTextChangedListener(this);
        // These run after the mode branches above, so load-more ends up enabled and refresh
        // disabled whatever a mode chose earlier. search() also turns load-more back on at every
        // call, and the callbacks adjust it once results arrive.
        contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        contactResearchViewBean.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarts the company list at page 1 for the current keyword. Refresh is disabled
                // above, so this only runs if refresh is turned on elsewhere.
                pageIndex = 1;

                NewOaCompanyReApply newOaCompanyReApply = new NewOaCompanyReApply();
                newOaCompanyReApply.companyName = staffMsg;
                newOaCompanyReApply.pageDto.pageNum = pageIndex;
                newOaCompanyReApply.pageDto.pageSize = 20;
                contactResearchPresenter.getCompanyListData(newOaCompanyReApply);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Saved so the asynchronous callbacks can end the loading animation later.
                refreshLayout = refreshlayout;
                if (searchEnum == null) return;
                // Each paging branch needs a sent keyword (staffMsg). With none, no request is
                // made and the loader is not finished here.
                if (searchEnum == SearchEnum.CONTRACT_SEARCH) {
                    if (!TextUtils.isEmpty(staffMsg)) {
                        showLoadingDialog();
                        // Sends false where search() sends true. The last false is the from-key
                        // flag, so an empty page does not switch to the empty panel.
                        contactResearchPresenter.searchStaff(staffMsg, false, false);
                    }
                } else if (searchEnum == SearchEnum.MEETING_SEARCH) {
                    if (!TextUtils.isEmpty(staffMsg)) {
                        showLoadingDialog();
                        contactResearchPresenter.searchMeeting(staffMsg, false);
                    }
                } else if (searchEnum == SearchEnum.SUPPLIER) {
                    if (!TextUtils.isEmpty(staffMsg)) {
                        showLoadingDialog();
                        contactResearchPresenter.searchSupplier(staffMsg, false, false);
                    }
                } else if (searchEnum == SearchEnum.SHARE_SEARCH) {
                    if (!TextUtils.isEmpty(staffMsg)) {
                        showLoadingDialog();
                        contactResearchPresenter.searchSpliteData(splitType, false, staffMsg, false);
                    }
                } else if (searchEnum == SearchEnum.BRANCH_SCHOOL_SEARCH) {
                    // The in-memory school list has no further pages, so the loader is just
                    // closed.
                    if (isSchool) {
                        refreshlayout.finishLoadMore();
                    } else if (!TextUtils.isEmpty(staffMsg)) {

                        // The page number goes up before the request. getCompanyListDataSuccess
                        // and getCompanyListDataFailure step it back when the page comes back
                        // empty or fails. Example: on page 2 this asks for page 3; an empty reply
                        // leaves pageIndex at 2.
                        pageIndex++;
                        showLoadingDialog();
                        NewOaCompanyReApply newOaCompanyReApply = new NewOaCompanyReApply();
                        newOaCompanyReApply.companyName = staffMsg;
                        newOaCompanyReApply.pageDto.pageNum = pageIndex;
                        newOaCompanyReApply.pageDto.pageSize = 20;
                        contactResearchPresenter.getCompanyListData(newOaCompanyReApply);
                    }

                } else {
                    // City, bank, branch-bank and borrow modes have no paging here, so the loader
                    // is only closed.
                    refreshlayout.finishLoadMore();
                }
            }
        });
        //回车键监听效果
        contactResearchViewBean.editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The listener gets each key event for Enter, both press and release, and each one
                // hides the keyboard and runs a search with the from-key flag set.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    //隐藏键盘
                    InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                    manager.hideSoftInputFromWindow(getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // Surrounding spaces are removed before searching; the modes below still read
                    // the edit text again themselves.
                    String content = contactResearchViewBean.editText.getText().toString().trim();
                    search(content, true);
                }
                // Returning false lets the EditText go on with its own handling of the key.
                return false;
            }
        });
    }

    /**
     * All company results loaded for the current keyword, page after page. It is cleared only when
     * page 1 arrives, and the value listener searches it to resolve a picked name.
     */
    private List<ApproveNewOaCompanyListResponse.NewOaCompanyInfo> NewOaCompanyInfoList = new ArrayList<>();
    /**
     * 1-based page of the company-list query, reset to 1 on every text change.
     */
    private int pageIndex = 1;

    /**
     * Runs one search in the current mode. b is true when Enter started it and false for typing,
     * and it is forwarded with each request. City search and the branch-school filter answer at
     * once. Meeting search only sets up the header search button. Every other mode queries the
     * presenter after a 400 ms delay.
     */
    private void search(String content, final boolean b) {
        // Each new keyword allows paging again, even after an earlier result turned it off.
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        final String keywordTemp = content;
        if (searchEnum == null)
            return;
        if (searchEnum == SearchEnum.CITY_SEARCH) {
            // A null or empty keyword clears the list without querying.
            if (TextUtils.isEmpty(keywordTemp)) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            // A keyword of only spaces, such as "   ", also clears the list.
            if (TextUtils.isEmpty(keywordTemp.replaceAll(" ", ""))) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            String tempStrSign = keywordTemp.trim();
            List<CityEntity> cityEntities = CityManager.searchCityEntity(cityEntityList, tempStrSign);
            // A null result switches to the empty panel only when b is true. An empty non-null
            // list instead shows the content panel with no rows.
            if (cityEntities == null) {
                showEmptyLayout(b);
                return;
            }
            List<ContactResearchEntityForView> staffContactDOSTemp = new ArrayList<>();
            for (CityEntity cityEntity : cityEntities) {
                ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                // Each city becomes one row tagged with the ordinal of its search mode, with the
                // entity stored as JSON for the adapter to rebuild.
                contactResearchEntityForView.id = SearchEnum.CITY_SEARCH.ordinal();
                contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(cityEntity);
                staffContactDOSTemp.add(contactResearchEntityForView);
            }
            showSearchContentLayout();
            contactResearchAdapter.updateData(staffContactDOSTemp);
        } else if (searchEnum == SearchEnum.CONTRACT_SEARCH) {
            // Two guards: the keyword without spaces, then the raw edit text. The keyword that is
            // sent is taken from the edit text at this moment, not from the content argument.
            if (TextUtils.isEmpty(keywordTemp.replaceAll(" ", ""))) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            String tempStrSign = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(tempStrSign)) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            final String tempStr = tempStrSign.trim();
            // Each call schedules its own runnable and none is cancelled. Typing "a" then "ab"
            // quickly sends two staff queries, for "a" and for "ab", each 400 ms after its
            // keystroke, and staffMsg ends as whichever ran last.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    staffMsg = tempStr;
                    contactResearchPresenter.searchStaff(staffMsg, true, b);
                }
            }, 400);
        } else if (searchEnum == SearchEnum.MEETING_SEARCH) {
            // Meeting search sends nothing while typing. A non-empty box shows a search button in
            // the header, and clearing the box hides it again.
            if (!TextUtils.isEmpty(keywordTemp)) {
                mHeadTitleBuilder.getRightTextView().setVisibility(View.VISIBLE);
                mHeadTitleBuilder.getRightTextView().setText("搜索");
                // A fresh listener replaces the old one on each text change, so the button sends
                // the b of the latest search() call.
                mHeadTitleBuilder.getRightTextView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String tempStr = contactResearchViewBean.editText.getText().toString();
                        if (TextUtils.isEmpty(tempStr)) return;
                        String tempString = tempStr.trim();
                        // Pressing the button again with the same trimmed text, for example
                        // "weekly" twice, sends nothing the second time.
                        if (tempString.equals(staffMsg)) return;
                        staffMsg = tempString;
                        showLoadingDialog();
                        contactResearchPresenter.searchMeeting(staffMsg, b);
                    }

                });
            } else {
                mHeadTitleBuilder.getRightTextView().setVisibility(View.GONE);
            }
        } else if (searchEnum == SearchEnum.SUPPLIER) {
            // Same guards and 400 ms delay as staff search, but it runs the supplier query.
            if (TextUtils.isEmpty(keywordTemp.replaceAll(" ", ""))) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            String tempStrSign = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(tempStrSign)) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            final String tempStr = tempStrSign.trim();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    staffMsg = tempStr;
                    contactResearchPresenter.searchSupplier(staffMsg, true, b);
                }
            }, 400);
        } else if (searchEnum == SearchEnum.BANK_SEARCH) {
            // Same pattern as supplier search, running the bank query.
            if (TextUtils.isEmpty(keywordTemp.replaceAll(" ", ""))) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            String tempStrSign = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(tempStrSign)) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            final String tempStr = tempStrSign.trim();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    staffMsg = tempStr;
                    contactResearchPresenter.searchBank(staffMsg, true, b);
                }
            }, 400);
        } else if (searchEnum == SearchEnum.BRANCH_BANK_SEARCH) {
            //查询分行
            if (TextUtils.isEmpty(keywordTemp.replaceAll(" ", ""))) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            String tempStrSign = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(tempStrSign)) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            final String tempStr = tempStrSign.trim();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    staffMsg = tempStr;
                    // The shared request object gets the new keyword each time, so all other
                    // fields from the intent carry over between queries.
                    queryBranchBankRequest.subBranchName = staffMsg;
                    contactResearchPresenter.getBranchBank(queryBranchBankRequest, b);
                }
            }, 400);
        } else if (searchEnum == SearchEnum.SHARE_SEARCH) {
            if (TextUtils.isEmpty(keywordTemp.replaceAll(" ", ""))) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            String tempStrSign = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(tempStrSign)) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            final String tempStr = tempStrSign.trim();
            // Share search sends splitType with the keyword; the answer is split by splitType in
            // searchSpliteDataSuccess.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    staffMsg = tempStr;
                    contactResearchPresenter.searchSpliteData(splitType, true, staffMsg, b);
                }
            }, 400);
        } else if (searchEnum == SearchEnum.BORROW_SEARCH) {
            if (TextUtils.isEmpty(keywordTemp.replaceAll(" ", ""))) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            String tempStrSign = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(tempStrSign)) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            final String tempStr = tempStrSign.trim();
            // Borrow search also records staffMsg after the delay; paging is off for this mode.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    staffMsg = tempStr;
                    contactResearchPresenter.getUserRefundInfo(null, keywordTemp, b);
                }
            }, 400);
        } else if (searchEnum == SearchEnum.BRANCH_SCHOOL_SEARCH) {
            if (TextUtils.isEmpty(keywordTemp.replaceAll(" ", ""))) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            String tempStrSign = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(tempStrSign)) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            final String tempStr = tempStrSign.trim();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    staffMsg = tempStr;
                    // In school mode, String.contains filters the names and is case-sensitive.
                    // Example: with names "North Campus" and "South Campus", the keyword "th"
                    // keeps both, while "No" keeps only "North Campus".
                    if (isSchool) {
                        List<ContactResearchEntityForView> tempList = new ArrayList<>();
                        // With no school list the adapter isn't updated, so the previous rows stay
                        // on screen.
                        if (branchShools != null) {
                            for (String str : branchShools) {
                                if (str.contains(tempStr)) {
                                    ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                                    contactResearchEntityForView.content = str;
                                    contactResearchEntityForView.id = 111;
                                    tempList.add(contactResearchEntityForView);
                                }
                            }

                            contactResearchAdapter.updateData(tempList);
                        }
                    } else {
                        // Otherwise the company list is queried for the current pageIndex, 20 rows
                        // per page. The results build up in getCompanyListDataSuccess.
                        if (!"".equals(staffMsg.trim())) {
                            NewOaCompanyReApply newOaCompanyReApply = new NewOaCompanyReApply();
                            newOaCompanyReApply.companyName = staffMsg;
                            newOaCompanyReApply.pageDto.pageNum = pageIndex;
                            newOaCompanyReApply.pageDto.pageSize = 20;
                            contactResearchPresenter.getCompanyListData(newOaCompanyReApply);
                        }

                    }
                }
            }, 400);
        }
    }

    /**
     * Reacts to events posted by other screens or the adapter, matched by exact type string.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        if (eventBusMsg.getTypeStr().equals("FOLLOW_SUCCESS_EVENT")) {
            FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) eventBusMsg.getObject();
            // Updates the matching person's status in place, without a new search.
            contactResearchAdapter.changePersonStatus(followDataItem);
        } else if (eventBusMsg.getTypeStr().equals("SELECT_STAFF_FINISH_PAGE")) {
            FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) eventBusMsg.getObject();
            // finish() doesn't stop this method, so the same item is posted again under a
            // PASS_DATA type for the screen that opened this search. The proxy and modify-proxy
            // branches below follow the same finish-then-post order.
            finish();
            EventBus.getDefault().post(new EventBusEntity("SELECT_STAFF_PASS_DATA", followDataItem));
        } else if (eventBusMsg.getTypeStr().equals("SELECT_PROXY_FINISH_PAGE")) {
            FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) eventBusMsg.getObject();
            finish();
            EventBus.getDefault().post(new EventBusEntity("SELECT_PROXY_PASS_DATA", followDataItem));
        } else if (eventBusMsg.getTypeStr().equals("MODIFICATION_PROXY_FINISH_SELECT")) {
            FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) eventBusMsg.getObject();
            finish();
            EventBus.getDefault().post(new EventBusEntity("MODIFICATION_PROXY_PASS_DATA", followDataItem));
        } else if (eventBusMsg.getTypeStr().equals("IM_SELECT_PAGE_CLOSE_ACTION")) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Clearing the text fires afterTextChanged with "", which runs search(): most modes then
        // clear the list, and meeting mode hides its header button.
        switch (view.getId()) {
            case R.id.contact_delete_icon_iv:
                contactResearchViewBean.editText.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Required by TextWatcher; only afterTextChanged does any work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, final int before, final int count) {

    }

    @Override
    public void afterTextChanged(final Editable s) {
        String content = s.toString();
        // A new keyword always starts the company paging from page 1.
        pageIndex = 1;
        search(content, false);

        // One second later the list is emptied if the box is empty at that moment. s is the live
        // Editable, so this checks the text when the timer fires, and rows put in by a search that
        // finished within that second are removed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if ("".equals(s.toString())) {

                    ArrayList<ContactResearchEntityForView> tempList = new ArrayList<>();
                    contactResearchAdapter.updateData(tempList);
                }

            }
        }, 1000);

    }

    @Override
    public void searchMeetingSuccess(List<MeetingEntity> meetingEntityList, boolean isEnableLoad, boolean isFromKey) {
        dismissLoadingDialog();
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
        if (meetingEntityList == null || meetingEntityList.size() == 0) {
            startActivityWithOutExtras(SearchFailureActivity.class);
            return;
        }
        List<ContactResearchEntityForView> staffContactDOSTemp = new ArrayList<>();
        for (MeetingEntity meetingEntity : meetingEntityList) {
            ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
            contactResearchEntityForView.id = SearchEnum.MEETING_SEARCH.ordinal();
            contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(meetingEntity);
            staffContactDOSTemp.add(contactResearchEntityForView);
        }
        contactResearchAdapter.updateData(staffContactDOSTemp);
        // The presenter's isEnableLoad flag decides whether more pages can be pulled.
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
        startActivityWithOutExtras(SearchFailureActivity.class);
    }

    @Override
    public void searchStaffSuccess(List<FollowDataResponse.FollowDataItem> itemList, Boolean isEnableLoad, boolean isFromKey) {
        if (isEnableLoad) {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        } else {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        }
        dismissLoadingDialog();
        // An empty answer clears the rows. It switches to the empty panel only when the search
        // came from Enter; while typing, the content panel stays with no rows.
        if (itemList == null || itemList.size() == 0) {
            contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
            showEmptyLayout(isFromKey);
            return;
        }
        List<ContactResearchEntityForView> staffContactDOSTemp = new ArrayList<>();
        for (FollowDataResponse.FollowDataItem item : itemList) {
            ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
            // Staff rows carry the contact-search ordinal and the item as JSON.
            contactResearchEntityForView.id = SearchEnum.CONTRACT_SEARCH.ordinal();
            contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(item);
            staffContactDOSTemp.add(contactResearchEntityForView);
        }
        showSearchContentLayout();
        contactResearchAdapter.updateData(staffContactDOSTemp);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void searchStaffFailure(String errorMsg, boolean isFromKey) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void searchSupplierSuccess(List<QuerySupplierEntity> itemList, Boolean isEnableLoad, boolean isFromKey) {
        if (isEnableLoad) {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        } else {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        }
        dismissLoadingDialog();
        if (itemList == null || itemList.size() == 0) {
            contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
            showEmptyLayout(isFromKey);
            return;
        }
        List<ContactResearchEntityForView> staffContactDOSTemp = new ArrayList<>();
        for (QuerySupplierEntity item : itemList) {
            ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
            contactResearchEntityForView.id = SearchEnum.SUPPLIER.ordinal();
            contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(item);
            staffContactDOSTemp.add(contactResearchEntityForView);
        }
        showSearchContentLayout();
        contactResearchAdapter.updateData(staffContactDOSTemp);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void searchSupplierFailure(String errorMsg, boolean isFromKey) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void searchBankSuccess(List<QueryBankEntity.BankInfo> itemList, Boolean isEnableLoad, boolean isFromKey) {
        if (isEnableLoad) {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        } else {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        }
        dismissLoadingDialog();
        if (itemList == null || itemList.size() == 0) {
            contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
            showEmptyLayout(isFromKey);
            return;
        }
        List<ContactResearchEntityForView> staffContactDOSTemp = new ArrayList<>();
        for (QueryBankEntity.BankInfo item : itemList) {
            ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
            contactResearchEntityForView.id = SearchEnum.BANK_SEARCH.ordinal();
            contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(item);
            staffContactDOSTemp.add(contactResearchEntityForView);
        }
        showSearchContentLayout();
        contactResearchAdapter.updateData(staffContactDOSTemp);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void searchBankFailure(String errorMsg, boolean isFromKey) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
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
                return;
            }
            List<ContactResearchEntityForView> staffContactDOSTemp = new ArrayList<>();
            for (QuryCompanyEntity item : shareDataCollectionEntity.quryCompanyEntityList) {
                ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                // All three split kinds use the fixed id 6 rather than an enum ordinal.
                contactResearchEntityForView.id = 6;
                contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(item);
                staffContactDOSTemp.add(contactResearchEntityForView);
            }
            showSearchContentLayout();
            contactResearchAdapter.updateData(staffContactDOSTemp);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        } else if (splitType == 2) {
            if (shareDataCollectionEntity == null || shareDataCollectionEntity.queryDepartmentEntityList == null || shareDataCollectionEntity.queryDepartmentEntityList.size() == 0) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                showEmptyLayout(isFromKey);
                return;
            }
            List<ContactResearchEntityForView> staffContactDOSTemp = new ArrayList<>();
            for (QueryDepartmentEntity item : shareDataCollectionEntity.queryDepartmentEntityList) {
                ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                contactResearchEntityForView.id = 6;
                contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(item);
                staffContactDOSTemp.add(contactResearchEntityForView);
            }
            showSearchContentLayout();
            contactResearchAdapter.updateData(staffContactDOSTemp);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        } else if (splitType == 3) {
            if (shareDataCollectionEntity == null || shareDataCollectionEntity.queryBussinessUnitEntityList == null || shareDataCollectionEntity.queryBussinessUnitEntityList.size() == 0) {
                contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                showEmptyLayout(isFromKey);
                return;
            }
            List<ContactResearchEntityForView> staffContactDOSTemp = new ArrayList<>();
            for (QueryBussinessUnitEntity item : shareDataCollectionEntity.queryBussinessUnitEntityList) {
                ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                contactResearchEntityForView.id = 6;
                contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(item);
                staffContactDOSTemp.add(contactResearchEntityForView);
            }
            showSearchContentLayout();
            contactResearchAdapter.updateData(staffContactDOSTemp);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void searchSpliteDataFailure(String errorMsg, boolean isFromKey) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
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
            return;
        }
        List<ContactResearchEntityForView> staffContactDOSTemp = new ArrayList<>();
        for (QueryLoanUserEntity item : queryLoanUserEntityList) {
            ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
            contactResearchEntityForView.id = SearchEnum.BORROW_SEARCH.ordinal();
            contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(item);
            staffContactDOSTemp.add(contactResearchEntityForView);
        }
        showSearchContentLayout();
        contactResearchAdapter.updateData(staffContactDOSTemp);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getUserRefundInfoFailure(String errorMsg) {

    }

    @Override
    public void getBranchBankSuccess(ArrayList<BranchBankEntity> branchBankEntities, boolean isFromKey) {
        dismissLoadingDialog();
        if (branchBankEntities == null || branchBankEntities.size() == 0) {
            contactResearchAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
            showEmptyLayout(isFromKey);
            return;
        }
        List<ContactResearchEntityForView> staffContactDOSTemp = new ArrayList<>();
        for (BranchBankEntity branchBankEntity : branchBankEntities) {
            ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
            contactResearchEntityForView.id = SearchEnum.BRANCH_BANK_SEARCH.ordinal();
            contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(branchBankEntity);
            staffContactDOSTemp.add(contactResearchEntityForView);
        }
        showSearchContentLayout();
        contactResearchAdapter.updateData(staffContactDOSTemp);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getBranchBankFailure(String errorMsg, boolean isFromKey) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }

    @Override
    public void getCompanyListDataSuccess(List<ApproveNewOaCompanyListResponse.NewOaCompanyInfo> newOaCompanyInfoList) {
        dismissLoadingDialog();

        List<ContactResearchEntityForView> staffContactDOSTemp = new ArrayList<>();

        // Page 1 starts a new result set; later pages append to the earlier ones.
        if (pageIndex == 1) {
            NewOaCompanyInfoList.clear();
        }

        // A null page adds nothing but is still handled by the checks below.
        if (newOaCompanyInfoList != null) {
            NewOaCompanyInfoList.addAll(newOaCompanyInfoList);

            if (NewOaCompanyInfoList.size() > 0) {
                for (ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo : NewOaCompanyInfoList) {
                    ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                    contactResearchEntityForView.content = newOaCompanyInfo.companyName;
                    contactResearchEntityForView.id = 111;
                    staffContactDOSTemp.add(contactResearchEntityForView);
                }
            }
        }

        // && binds tighter than ||, so this reads: (null and page 1) or (empty and page 1).
        // Example: the keyword "abc" finding nothing on page 1 gives one red-marked message row
        // naming "abc".
        if (newOaCompanyInfoList == null && pageIndex == 1 || newOaCompanyInfoList != null && newOaCompanyInfoList.size() == 0 && pageIndex == 1) {
            ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
            contactResearchEntityForView.content = "系统中没有名称包含“<font color=\"#fe2b2b\">" + staffMsg + "</font>”的公司，如需添加，请联系实施人员";
            contactResearchEntityForView.id = 111;
            staffContactDOSTemp.add(contactResearchEntityForView);
        } else if (newOaCompanyInfoList == null && pageIndex > 1 || newOaCompanyInfoList != null && newOaCompanyInfoList.size() == 0 && pageIndex > 1) {
            pageIndex--;
        }

        // Rows are empty only when a later page comes back empty and nothing was loaded before;
        // then paging stops and a toast says there is no more data.
        if (staffContactDOSTemp.size() > 0) {
            contactResearchAdapter.updateData(staffContactDOSTemp);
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
        ToastAlert.showShort(errorMsg);
        if (pageIndex > 1) {
            pageIndex--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Switches to the empty panel only for searches started with Enter; otherwise the panels are
     * left as they are.
     */
    private void showEmptyLayout(boolean isFromKey) {
        if (isFromKey) {
            contactResearchViewBean.searchFragment.setVisibility(View.GONE);
            contactResearchViewBean.searchEmptyFragment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Brings back the result list panel, undoing showEmptyLayout.
     */
    private void showSearchContentLayout() {
        contactResearchViewBean.searchFragment.setVisibility(View.VISIBLE);
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.GONE);
    }

    /**
     * Returns RESULT_OK with an intent that has no extras, then closes the screen.
     */
    private void setResult() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

}
