/*
 * Runs a keyword search screen whose behaviour depends on which page opened it. That page is named
 * by the "parentpage" Intent extra, and initControl maps the name to a SearchEnum mode, sets the
 * hint and load-more flags, and wires the text, key, scroll and load-more listeners. Typing
 * (afterTextChanged) and the Enter key both feed search(). Depending on the mode, search() filters
 * local data (cities or a passed string list) or asks the presenter for remote results after a 400
 * ms delay. The presenter answers through the IResearchView callbacks, which turn each entity into
 * a ContactResearchEntityForView row and replace the adapter's data. staffMsg (the last keyword
 * sent) and pageIndex (the current page) are shared by search, the load-more listener and the
 * callbacks.
 */
package com.melnono.oa.ui.commonui.researchcollection;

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
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索界面
 */
public class ResearchListForNewEhrActivity extends BaseActivity<IContactResearchContract.IResearchView, ContactResearchPresenter> implements IContactResearchContract.IResearchView, View.OnClickListener, TextWatcher {

    /**
     * Gives access to the edit box, the delete icon, the RecyclerView, the SmartRefreshLayout, and
     * the two containers that switch between results and the empty view.
     */
    private ContactResearchViewHolder contactResearchViewBean;

    /**
     * Calling page name from the "parentpage" extra. If it is null or matches no branch in
     * initControl, searchEnum stays null, and then both search() and the load-more listener return
     * without doing anything.
     */
    private String originStr = "";
    /**
     * Search mode chosen once in initControl. Every later branch in search, load-more and the
     * callbacks tests this value.
     */
    private SearchEnum searchEnum;
    /**
     * Last trimmed keyword actually searched. It is assigned inside the delayed runnables or the
     * meeting search button, then reused by load-more to ask for the next page. In meeting mode it
     * is also compared with the new text to skip repeating the same query.
     */
    private String staffMsg = null;

    /**
     * Passed through to the adapter constructor together with originStr, realOraginPage and value.
     * This class does not read it otherwise.
     */
    private String opts = null;
    /**
     * Read from the launching Intent. In branch bank mode its subBranchName is overwritten with
     * each keyword and the same object is sent to the presenter.
     */
    private com.melnono.oa.manage.entity.request.QueryBranchBankRequest queryBranchBankRequest;
    /**
     * Page named by the "realOraginPage" extra. In contact mode, "ApproveMsgFragment" here
     * switches the hint to the applicant or forwarder wording.
     */
    private String realOraginPage = null;
    private String value = null;
    /**
     * Names shown locally in branch school mode when isSchool is true. It stays null in every
     * other case, which makes each rebuild of the default list produce an empty list.
     */
    private List<String> branchShools;
    /**
     * Read from the "isFromForward" extra. It picks the forwarder hint in contact mode and is also
     * handed to the adapter.
     */
    private boolean isFromForward = false;
    /**
     * Cities searched locally in city mode. It keeps its empty default unless the "cityvalue"
     * extra carries a non-empty list.
     */
    public List<CityEntity> cityEntityList = new ArrayList<>();
    /**
     * Captured the first time the user pulls to load more, so the asynchronous callbacks can end
     * the animation later. It stays null until then, which is why each callback checks it before
     * calling finishLoadMore.
     */
    private RefreshLayout refreshLayout;
    /**
     * Kept in a field because the listeners and delayed runnables call the presenter directly.
     */
    private ContactResearchPresenter contactResearchPresenter;
    /**
     * Read from the "splitType" extra, default -1. In share mode it is passed to the presenter and
     * then chooses which list of ShareDataCollectionEntity searchSpliteDataSuccess shows: 1
     * companies, 2 departments, 3 business units.
     */
    private int splitType = -1;
    /**
     * In branch school mode, true filters branchShools locally and false pages company names from
     * the presenter.
     */
    private boolean isSchool = true;

    /**
     * Company results accumulated over pages. It is cleared when a page-1 result arrives, appended
     * on each later page, and redisplayed in full each time.
     */
    private List<ApproveNewOaCompanyListResponse.NewOaCompanyInfo> NewOaCompanyInfoList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private ResearchListForNewEhrAdapter researchListForNewEhrAdapter;
    private String mTitle;

    /**
     * Current page, starting at 1. afterTextChanged resets it on each edit and load-more
     * increments it. The company callbacks step it back by one when a later page is empty or
     * fails, so the next pull asks for that page again.
     */
    private int pageIndex = 1;
    /**
     * Page size for the local paging arithmetic in the branch school load-more branch. Company
     * requests use their own size of 20 in getCompanyPage.
     */
    private int pageCount = 10;
    /**
     * Compared with pageIndex right after load-more increments it. When the two are equal,
     * load-more is switched off instead of copying another page.
     */
    private int pageNumber = 0;
    /**
     * Source list read row by row by the local branch school load-more paging. The school filter
     * clears it when pageIndex is 1.
     */
    private List<ContactResearchEntityForView> contactResearchEntityForViewsAllValue = new ArrayList<>();

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_contact_research;
    }

    /**
     * mTitle is read before super.onCreate so that it is already set if the base class builds the
     * header during that call, since setHeadTitle reads it. initControl runs last because it needs
     * every extra read here and the view holder from initViewBean.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        mTitle = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
        originStr = getIntent().getStringExtra("parentpage");
        splitType = getIntent().getIntExtra("splitType", -1);
        opts = getIntent().getStringExtra("opts");
        realOraginPage = getIntent().getStringExtra("realOraginPage");
        value = getIntent().getStringExtra("value");
        // Null when the extra is absent. It is used only in branch bank mode.
        queryBranchBankRequest = (QueryBranchBankRequest) getIntent().getSerializableExtra("queryBranchBankRequest");
        isFromForward = getIntent().getBooleanExtra("isFromForward", false);

        initControl();
    }

    /**
     * Creates the presenter with this activity as its view and also stores it in
     * contactResearchPresenter, so the rest of the class can call it without going through the
     * base class.
     */
    @Override
    protected com.melnono.oa.ui.commonui.researchcollection.ContactResearchPresenter initPresenter() {
        contactResearchPresenter = new com.melnono.oa.ui.commonui.researchcollection.ContactResearchPresenter(this);
        return contactResearchPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean( View rootView) {
        contactResearchViewBean = new ContactResearchViewHolder(rootView);
        return contactResearchViewBean;
    }

    /**
     * Hides the back icon, the right text and the separator, and turns the left text into a cancel
     * action. The right text view stays hidden here but is reused as a "搜索" button in meeting
     * mode. The middle title is replaced only when a non-empty "title" extra was passed.
     */
    @Override
    protected void setHeadTitle( HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.getBackImageView().setVisibility(View.GONE);
        headTitleBuilder.getRightTextView().setVisibility(View.GONE);
        headTitleBuilder.getSeperateView().setVisibility(View.GONE);
        headTitleBuilder.setLeftText("取消").setLeftTextViewListener( new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                // The keyboard is hidden before finishing so it does not stay on screen over the
                // previous page.
                hideSoftKeyword();
                finish();
            }
        });
        headTitleBuilder.getLeftTextView().setTextColor(Color.parseColor("#FF373D46"));
        if(!TextUtils.isEmpty(mTitle)){
            headTitleBuilder.getMidTextView().setText(mTitle);
        }
    }

    /**
     * Picks the search mode from originStr, then builds the adapter and wires every listener. The
     * per-mode load-more and refresh flags set in the chain below are overridden further down,
     * where refresh is turned off and load-more on for every mode.
     */
    private void initControl() {
        contactResearchViewBean.searchFragment.setVisibility(View.VISIBLE);
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.GONE);

        // Three calling pages share the staff contact search. The hint names applicants or
        // forwarders only when the real origin is ApproveMsgFragment, and the choice between those
        // two follows isFromForward.
        if ("OrganizationStructure".equals(originStr) || "CreateApprovalProxyActivity".equals(originStr) || "ModifyProxyActivity".equals(originStr)) {
            searchEnum = SearchEnum.CONTRACT_SEARCH;
            if ("ApproveMsgFragment".equals(realOraginPage)) {
                String editTextHint = isFromForward ? "请输入转发人姓名/工号/拼音" : "请输入申请人的姓名/工号/拼音";
                contactResearchViewBean.editText.setHint(editTextHint);
            } else {
                contactResearchViewBean.editText.setHint("请输入姓名/工号/拼音");
            }
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        } else if (originStr != null && originStr.equals("VideoMeetingManage")) {
            // Meeting mode sets no hint or flags here. Its searches start only from the header
            // button that search() installs.
            searchEnum = SearchEnum.MEETING_SEARCH;
        } else if (originStr != null && originStr.equals("SelectCityActivity")) {
            searchEnum = SearchEnum.CITY_SEARCH;
            // The cast assumes the caller put a CityCollectionEntity under "cityvalue". A null or
            // empty inner list leaves cityEntityList as the empty default, so every city search
            // then finds nothing.
            CityCollectionEntity cityCollectionEntity = (CityCollectionEntity) getIntent().getSerializableExtra("cityvalue");

            if (cityCollectionEntity.cityEntityList != null && cityCollectionEntity.cityEntityList.size() > 0) {
                cityEntityList = cityCollectionEntity.cityEntityList;
            }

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
            // isSchool defaults to true when the extra is missing. Only in that case is the string
            // list loaded and shown.
            searchEnum = SearchEnum.BRANCH_SCHOOL_SEARCH;
            isSchool = getIntent().getBooleanExtra("isSchool", true);
            if (isSchool) {
                branchShools = getIntent().getStringArrayListExtra("BranchSchoolList");
                contactResearchViewBean.editText.setHint("搜索关键字");
            } else {
                contactResearchViewBean.editText.setHint("请搜索选择");
            }
            // Only this mode explicitly makes the delete icon visible, and its click clears the
            // edit text through onClick.
            contactResearchViewBean.deteleIv.setVisibility(View.VISIBLE);
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        }else if (originStr != null && originStr.equals("BranchBankActivity")) {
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

        // The adapter receives the calling context values so it can render and react per mode.
        // Forward and split settings are pushed to it right after construction.
        researchListForNewEhrAdapter = new ResearchListForNewEhrAdapter(this, opts, originStr, realOraginPage, value);
        researchListForNewEhrAdapter.setFromForward(isFromForward);
        researchListForNewEhrAdapter.setSplitType(splitType);

        // When the adapter reports a chosen string, it is broadcast as "GET_SEARCH_VALUE" over
        // EventBus and this screen closes. Any subscriber registered for that type receives it.
        researchListForNewEhrAdapter.setGetValueListener( new ResearchListForNewEhrAdapter.GetValueListener() {
            @Override
            public void getStringValue( String stringValue) {
                EventBus.getDefault().post(new EventBusEntity("GET_SEARCH_VALUE", stringValue));
                finish();
            }
        });
        // Any change of scroll state hides the keyboard, so dragging the list frees screen space.
        // onScrolled adds nothing beyond the default.
        contactResearchViewBean.recyclerView.addOnScrollListener( new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged( RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hideSoftKeyword();
            }

            @Override
            public void onScrolled( RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Only the branch school list drops the RecyclerView's padding.
        if (originStr != null && originStr.equals("BranchSchoolListActivity")) {
            contactResearchViewBean.recyclerView.setPadding(0, 0, 0, 0);
        }
        linearLayoutManager = new LinearLayoutManager(this);
        contactResearchViewBean.recyclerView.setLayoutManager(linearLayoutManager);
        contactResearchViewBean.recyclerView.setAdapter(researchListForNewEhrAdapter);
        // Fills the list before any typing. In branch school mode every name becomes a row with id
        // 111. In other modes branchShools is null and the adapter starts with an empty list.
        List<ContactResearchEntityForView> tempList = new ArrayList<>();
        if (branchShools != null) {
            for (String key : branchShools) {
                ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                contactResearchEntityForView.content = key;
                contactResearchEntityForView.id=111;
                tempList.add(contactResearchEntityForView);
            }
        }
        researchListForNewEhrAdapter.updateData(tempList);

        contactResearchViewBean.deteleIv.setOnClickListener(this);
        contactResearchViewBean.editText.addTextChangedListener(this);

        // Runs after the mode chain above, so every mode starts with refresh off and load-more on,
        // including bank and borrow modes that had it switched off.
        contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        contactResearchViewBean.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex=1;
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshLayout = refreshlayout;
                // Load-more needs a mode and a non-empty staffMsg. Modes without a branch here only
                // end the load-more animation.
                if (searchEnum == null) {
                    return;
                }

               // Each remote mode repeats its last query for the next page. Where search() passes
               // true as the second presenter argument, this passes false.
               if (searchEnum == SearchEnum.CONTRACT_SEARCH && !TextUtils.isEmpty(staffMsg)) {
                    showLoadingDialog();
                    contactResearchPresenter.searchStaff(staffMsg, false, false);
                } else if (searchEnum == SearchEnum.MEETING_SEARCH&& (!TextUtils.isEmpty(staffMsg))) {
                    showLoadingDialog();
                    contactResearchPresenter.searchMeeting(staffMsg, false);
                } else if (searchEnum == SearchEnum.SUPPLIER&& (!TextUtils.isEmpty(staffMsg))) {
                    showLoadingDialog();
                    contactResearchPresenter.searchSupplier(staffMsg, false, false);
                } else if (searchEnum == SearchEnum.SHARE_SEARCH&&(!TextUtils.isEmpty(staffMsg))) {
                    showLoadingDialog();
                    contactResearchPresenter.searchSpliteData(splitType, false, staffMsg, false);
                }else if (searchEnum == SearchEnum.BRANCH_SCHOOL_SEARCH && (!TextUtils.isEmpty(staffMsg))) {
                    // Company paging advances pageIndex before asking. getCompanyListDataSuccess
                    // or getCompanyListDataFailure steps it back if the new page is empty or
                    // fails.
                    if (!isSchool) {
                        showLoadingDialog();
                        pageIndex += 1;
                        getCompanyPage();
                        return;
                    }
                    // Local paging shows one more page of pageCount rows from
                    // contactResearchEntityForViewsAllValue. With pageIndex 1 and pageCount 10:
                    // endIndex is 1, pageIndex becomes 2, and pageNumStart = 1*10-1+10 = 19, so
                    // rows 0 to 19 (20 rows) are copied. On the next pull pageNumStart is 29,
                    // giving 30 rows.
                    int endIndex = pageIndex;
                    pageIndex += 1;
                    int startIndex = pageIndex;
                    int endCount = pageIndex * pageCount;
                    int startCount = pageIndex * pageCount - 1;

                    if (pageIndex == pageNumber) {
                        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
                    } else {
                        int pageNumStart = endIndex * pageCount - 1 + pageCount;
                        List<ContactResearchEntityForView> tempList = new ArrayList<>();
                        // Requires contactResearchEntityForViewsAllValue to hold at least
                        // pageNumStart+1 rows, since get(i) is called for every index up to
                        // pageNumStart.
                        for (int i = 0; i <= pageNumStart; i++) {
                            tempList.add(contactResearchEntityForViewsAllValue.get(i));
                        }
                        researchListForNewEhrAdapter.updateData(tempList);
                        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
                    }
                } else {
                    refreshlayout.finishLoadMore();
                }
            }
        });

        // Enter hides the keyboard and searches the trimmed text with isFromKey true. This is what
        // lets an empty result switch to the empty view. Returning false leaves the key event to
        // the EditText's own handling.
        contactResearchViewBean.editText.setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey( View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = ( InputMethodManager ) ResearchListForNewEhrActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
                    String oginStr = contactResearchViewBean.editText.getText().toString().trim();
                    search(oginStr, true);
                }
                return false;
            }
        });
    }

    /**
     * Runs one search for the current mode. keywordTemp is the raw text. isFromKey is true for
     * Enter and false for typing, and it is passed on so empty results only show the empty view
     * after an explicit Enter. Remote modes first check that keywordTemp is not blank, then
     * re-read and trim the edit box, and then send the request 400 ms later from a runnable that
     * also records the keyword in staffMsg.
     */
    private void search(String keywordTemp, final boolean isFromKey) {
        // Each new search re-enables load-more. Later callbacks may switch it off again from the
        // presenter's flag.
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        if (searchEnum == null) {
            return;
        }
        // City search is synchronous and local. A blank or all-space keyword clears the list, and
        // a null result from CityManager shows the empty view, but only for Enter.
        if (searchEnum == SearchEnum.CITY_SEARCH) {
            if (TextUtils.isEmpty(keywordTemp)) {
                researchListForNewEhrAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            if (TextUtils.isEmpty(keywordTemp.replaceAll(" ", ""))) {
                researchListForNewEhrAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            final String oginStr = keywordTemp.trim();
            List<CityEntity> cityEntityListTemp = CityManager.searchCityEntity(cityEntityList, oginStr);
            if (cityEntityListTemp == null) {
                showEmptyLayout(isFromKey);
                return;
            }
            List<ContactResearchEntityForView> contactResearchEntityForViews = new ArrayList<>();
            for (CityEntity cityEntity : cityEntityListTemp) {
                ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                // Each row carries the mode's ordinal in id and the CityEntity as JSON, using the
                // "yyyy-MM-dd HH:mm:ss" date pattern, in content. The remote callbacks below build
                // rows the same way.
                contactResearchEntityForView.id = SearchEnum.CITY_SEARCH.ordinal();
                contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(cityEntity);
                contactResearchEntityForViews.add(contactResearchEntityForView);
            }
            showSearchContentLayout();
            researchListForNewEhrAdapter.updateData(contactResearchEntityForViews);
        } else if (searchEnum == SearchEnum.CONTRACT_SEARCH) {
            if (TextUtils.isEmpty(keywordTemp.replaceAll(" ", ""))) {
                researchListForNewEhrAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            String keywordStr = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(keywordStr)) {
                researchListForNewEhrAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            final String tempStrSign = keywordStr.trim();
            // A Handler made on the UI thread runs the runnable there after 400 ms. Each call
            // schedules its own runnable and none is cancelled, so every edit that passes the
            // checks leads to its own request.
            Handler handler = new Handler();
            handler.postDelayed( new Runnable() {// 延迟执行搜索

                public void run() {
                    staffMsg = tempStrSign;
                    contactResearchPresenter.searchStaff(staffMsg, true, isFromKey);
                }
            }, 400);
        } else if (searchEnum == SearchEnum.MEETING_SEARCH) {
            if (!TextUtils.isEmpty(keywordTemp)) {
                mHeadTitleBuilder.getRightTextView().setVisibility(View.VISIBLE);
                mHeadTitleBuilder.getRightTextView().setText("搜索");
                mHeadTitleBuilder.getRightTextView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String keywordStr = contactResearchViewBean.editText.getText().toString();
                        if (TextUtils.isEmpty(keywordStr)) {
                            return;
                        }
                        String tempStrSign = keywordStr.trim();

                        // Tapping again with the same trimmed keyword sends no new request.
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

        } else if (searchEnum == SearchEnum.SUPPLIER) {
            if (TextUtils.isEmpty(keywordTemp.replaceAll(" ", ""))) {
                researchListForNewEhrAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            String keywordStr = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(keywordStr)) {
                researchListForNewEhrAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            final String tempStrSign = keywordStr.trim();
            Handler handler = new Handler();
            handler.postDelayed( new Runnable() {// 延迟执行搜索

                public void run() {
                    staffMsg = tempStrSign;
                    contactResearchPresenter.searchSupplier(staffMsg, true, isFromKey);
                }
            }, 400);
        } else if (searchEnum == SearchEnum.BANK_SEARCH) {
            if (TextUtils.isEmpty(keywordTemp.replaceAll(" ", ""))) {
                researchListForNewEhrAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            String keywordStr = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(keywordStr)) {
                researchListForNewEhrAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            final String tempStrSign = keywordStr.trim();
            Handler handler = new Handler();
            handler.postDelayed( new Runnable() {// 延迟执行搜索

                public void run() {
                    staffMsg = tempStrSign;
                    contactResearchPresenter.searchBank(staffMsg, true, isFromKey);
                }
            }, 400);
        }else if(searchEnum == SearchEnum.BRANCH_BANK_SEARCH){
            if (TextUtils.isEmpty(keywordTemp.replaceAll(" ", ""))) {
                researchListForNewEhrAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            String keywordStr = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(keywordStr)) {
                researchListForNewEhrAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            final String tempStrSign = keywordStr.trim();
            Handler handler = new Handler();
            handler.postDelayed( new Runnable() {// 延迟执行搜索

                public void run() {
                    staffMsg = tempStrSign;
                    // The request object from the Intent is changed in place, so only its
                    // subBranchName differs between searches.
                    queryBranchBankRequest.subBranchName = staffMsg;
                    contactResearchPresenter.getBranchBank(queryBranchBankRequest, isFromKey);
                }
            }, 400);
        } else if (searchEnum == SearchEnum.SHARE_SEARCH) {
            if (TextUtils.isEmpty(keywordTemp.replaceAll(" ", ""))) {
                researchListForNewEhrAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            String keywordStr = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(keywordStr)) {
                researchListForNewEhrAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            final String tempStrSign = keywordStr.trim();
            Handler handler = new Handler();
            handler.postDelayed( new Runnable() {// 延迟执行搜索

                public void run() {
                    staffMsg = tempStrSign;
                    contactResearchPresenter.searchSpliteData(splitType, true, staffMsg, isFromKey);
                }
            }, 400);
        } else if (searchEnum == SearchEnum.BORROW_SEARCH) {
            if (TextUtils.isEmpty(keywordTemp.replaceAll(" ", ""))) {
                researchListForNewEhrAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            String keywordStr = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(keywordStr)) {
                researchListForNewEhrAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            final String tempStrSign = keywordStr.trim();
            Handler handler = new Handler();
            handler.postDelayed( new Runnable() {// 延迟执行搜索

                public void run() {
                    staffMsg = tempStrSign;
                    // The request is sent with null as the first argument and keywordTemp exactly
                    // as captured from this call, not the trimmed staffMsg.
                    contactResearchPresenter.getUserRefundInfo(null, keywordTemp, isFromKey);
                }
            }, 400);
        } else if (searchEnum == SearchEnum.BRANCH_SCHOOL_SEARCH) {
            // The full default list is rebuilt so that blank text restores every name instead of
            // clearing the list.
            List<ContactResearchEntityForView> tempList = new ArrayList<>();
            if (branchShools != null) {
                for (String key : branchShools) {
                    ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                    contactResearchEntityForView.content = key;
                    contactResearchEntityForView.id=111;
                    tempList.add(contactResearchEntityForView);
                }
            }

            if (TextUtils.isEmpty(keywordTemp.replaceAll(" ", ""))) {
                researchListForNewEhrAdapter.updateData(tempList);
                return;
            }

            String keywordStr = contactResearchViewBean.editText.getText().toString();
            if (TextUtils.isEmpty(keywordStr)) {
                researchListForNewEhrAdapter.updateData(tempList);
                return;
            }

            final String tempStrSign = keywordStr.trim();
            Handler handler = new Handler();
            handler.postDelayed( new Runnable() {// 延迟执行搜索

                public void run() {
                    staffMsg = tempStrSign;
                    // The school filter is a case-sensitive substring match over branchShools,
                    // done on the UI thread. When nothing matches, one row holds an HTML message
                    // with the keyword in red.
                    if (isSchool) {
                        List<ContactResearchEntityForView> tempList = new ArrayList<>();
                        if (branchShools != null) {
                            if (pageIndex==1){
                                contactResearchEntityForViewsAllValue.clear();
                            }
                            int isHaveCount = 0;
                            for (String key : branchShools) {
                                if (key.contains(tempStrSign)) {
                                    isHaveCount += 1;
                                    ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                                    contactResearchEntityForView.content = key;
                                    contactResearchEntityForView.id=111;
                                    tempList.add(contactResearchEntityForView);
                                }
                            }
                            if (isHaveCount <= 0) {
                                String strValue = "系统中没有名称包含“<font color=\"#fe2b2b\">" + staffMsg + "</font>”的考勤组，如需添加，请联系实施人员";
                                ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                                contactResearchEntityForView.content = strValue;
                                contactResearchEntityForView.id=111;
                                tempList.add(contactResearchEntityForView);
                                contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
                            }
                            // Load-more is switched off whether or not anything matched, because
                            // the filter already shows every match at once.
                            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
                            researchListForNewEhrAdapter.updateData(tempList);
                        }
                    }else {
                        // Company mode asks for a page only when the keyword is not blank.
                        // pageIndex is 1 here because afterTextChanged reset it before calling
                        // search().
                        if (!"".equals(staffMsg.trim())){
                            getCompanyPage();
                        }
                    }
                }
            }, 400);

        }
    }

    /**
     * A follow success updates the matching row in the adapter. The three selection events close
     * this screen and then re-post the same item under a "PASS_DATA" type for whichever screen
     * subscribes. The IM close event only finishes.
     */
    @Override
    protected void handleEventBus( EventBusEntity eventBusMsg) {
        if (eventBusMsg.getTypeStr().equals("FOLLOW_SUCCESS_EVENT")) {
            FollowDataResponse.FollowDataItem followDataItem = ( FollowDataResponse.FollowDataItem ) eventBusMsg.getObject();
            researchListForNewEhrAdapter.changePersonStatus(followDataItem);
        } else if (eventBusMsg.getTypeStr().equals("SELECT_STAFF_FINISH_PAGE")) {
            FollowDataResponse.FollowDataItem followDataItem = ( FollowDataResponse.FollowDataItem ) eventBusMsg.getObject();
            finish();
            EventBus.getDefault().post(new EventBusEntity("SELECT_STAFF_PASS_DATA", followDataItem));
        } else if (eventBusMsg.getTypeStr().equals("SELECT_PROXY_FINISH_PAGE")) {
            FollowDataResponse.FollowDataItem followDataItem = ( FollowDataResponse.FollowDataItem ) eventBusMsg.getObject();
            finish();
            EventBus.getDefault().post(new EventBusEntity("SELECT_PROXY_PASS_DATA", followDataItem));
        } else if (eventBusMsg.getTypeStr().equals("MODIFICATION_PROXY_FINISH_SELECT")) {
            FollowDataResponse.FollowDataItem followDataItem = ( FollowDataResponse.FollowDataItem ) eventBusMsg.getObject();
            finish();
            EventBus.getDefault().post(new EventBusEntity("MODIFICATION_PROXY_PASS_DATA", followDataItem));
        } else if (eventBusMsg.getTypeStr().equals("IM_SELECT_PAGE_CLOSE_ACTION")) {// im选人的界面的关闭事件
            finish();
        }

    }

    /**
     * Clearing the text fires afterTextChanged, which runs an empty search and, one second later,
     * restores the default list.
     */
    @Override
    public void onClick( View view) {
        switch (view.getId()) {
            case R.id.contact_delete_icon_iv:
                contactResearchViewBean.editText.setText("");
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    /**
     * Each edit resets paging to page 1 and searches with isFromKey false, so typing never
     * switches to the empty view.
     */
    @Override
    public void afterTextChanged( final Editable s) {

        String keywordStr = s.toString();
        pageIndex=1;
        search(keywordStr, false );
        // s is the live Editable, so the check sees the text as it is when the runnable runs one
        // second later. For example, typing "a" and deleting it within that second makes both
        // scheduled runnables see empty text, and the default list is restored.
        Handler handler = new Handler();
        handler.postDelayed( new Runnable() {// 输入清空后恢复完整列表

            public void run() {
                if ("".equals(s.toString())) {
                    List<ContactResearchEntityForView> tempList = new ArrayList<>();
                    if (branchShools != null) {
                        for (String key : branchShools) {
                            ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                            contactResearchEntityForView.content = key;
                            contactResearchEntityForView.id=111;
                            tempList.add(contactResearchEntityForView);
                        }
                    }
                    researchListForNewEhrAdapter.updateData(tempList);

                }
            }
        }, 1000);

    }

    /**
     * Asks the presenter for one page of companies whose name is matched against staffMsg, using
     * page number pageIndex and page size 20. The reply arrives in getCompanyListDataSuccess or
     * getCompanyListDataFailure.
     */
    private void getCompanyPage() {
        NewOaCompanyReApply reApply = new NewOaCompanyReApply();
        reApply.companyName = staffMsg;
        reApply.pageDto.pageNum = pageIndex;
        reApply.pageDto.pageSize = 20;
        contactResearchPresenter.getCompanyListData(reApply);
    }

    /**
     * A null or empty meeting list opens SearchFailureActivity instead of showing the empty view,
     * whether or not the search came from Enter. Otherwise the received list replaces the adapter
     * data, and load-more follows the presenter's flag.
     */
    @Override
    public void searchMeetingSuccess(List<MeetingEntity> meetingEntities, boolean isEnableLoad, boolean isFromKey) {
        dismissLoadingDialog();
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
        if (meetingEntities == null || meetingEntities.size() == 0) {
            startActivityWithOutExtras(SearchFailureActivity.class);
            return;
        }
        List<ContactResearchEntityForView> contactResearchEntityForViews = new ArrayList<>();
        for (MeetingEntity meetingEntity : meetingEntities) {
            ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
            contactResearchEntityForView.id = SearchEnum.MEETING_SEARCH.ordinal();
            contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(meetingEntity);
            contactResearchEntityForViews.add(contactResearchEntityForView);
        }
        researchListForNewEhrAdapter.updateData(contactResearchEntityForViews);

        if (isEnableLoad) {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        } else {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Every meeting failure also opens SearchFailureActivity. No toast is shown.
     */
    @Override
    public void searchMeetingFailure(String responseMsg, boolean isFromKey) {
        dismissLoadingDialog();
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
        startActivityWithOutExtras(SearchFailureActivity.class);
    }

    /**
     * Load-more is set from the presenter's flag before anything else. A null or empty list clears
     * the rows and shows the empty view only for an Enter search. Otherwise the rows are built
     * from the received list alone and replace the adapter data.
     */
    @Override
    public void searchStaffSuccess(List<FollowDataResponse.FollowDataItem> followDataItemList, Boolean isEnableLoad, boolean isFromKey) {
        if (isEnableLoad) {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        } else {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        }
        dismissLoadingDialog();
        if (followDataItemList == null || followDataItemList.size() == 0) {
            researchListForNewEhrAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
            showEmptyLayout(isFromKey);
            return;
        }
        List<ContactResearchEntityForView> contactResearchEntityForViews = new ArrayList<>();
        for (FollowDataResponse.FollowDataItem followDataItem : followDataItemList) {
            ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
            contactResearchEntityForView.id = SearchEnum.CONTRACT_SEARCH.ordinal();
            contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(followDataItem);
            contactResearchEntityForViews.add(contactResearchEntityForView);
        }
        showSearchContentLayout();
        researchListForNewEhrAdapter.updateData(contactResearchEntityForViews);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * A failure shows the message, switches load-more off so the user cannot pull for a page that
     * did not arrive, and ends any running load-more animation.
     */
    @Override
    public void searchStaffFailure(String responseMsg, boolean isFromKey) {
        dismissLoadingDialog();
        ToastAlert.showShort(responseMsg);
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Follows the same pattern as searchStaffSuccess for suppliers, tagging rows with the SUPPLIER
     * ordinal.
     */
    @Override
    public void searchSupplierSuccess(List<QuerySupplierEntity> supplierEntityList, Boolean isEnableLoad, boolean isFromKey) {
        if (isEnableLoad) {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        } else {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        }
        dismissLoadingDialog();
        if (supplierEntityList == null || supplierEntityList.size() == 0) {
            researchListForNewEhrAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
            showEmptyLayout(isFromKey);
            return;
        }
        List<ContactResearchEntityForView> contactResearchEntityForViews = new ArrayList<>();
        for (QuerySupplierEntity querySupplierEntity : supplierEntityList) {
            ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
            contactResearchEntityForView.id = SearchEnum.SUPPLIER.ordinal();
            contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(querySupplierEntity);
            contactResearchEntityForViews.add(contactResearchEntityForView);
        }
        showSearchContentLayout();
        researchListForNewEhrAdapter.updateData(contactResearchEntityForViews);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void searchSupplierFailure(String responseMsg, boolean isFromKey) {
        dismissLoadingDialog();
        ToastAlert.showShort(responseMsg);
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Follows the same pattern for bank results, tagging rows with the BANK_SEARCH ordinal.
     */
    @Override
    public void searchBankSuccess(List<QueryBankEntity.BankInfo> supplierEntityList, Boolean isEnableLoad, boolean isFromKey) {
        if (isEnableLoad) {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        } else {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        }
        dismissLoadingDialog();
        if (supplierEntityList == null || supplierEntityList.size() == 0) {
            researchListForNewEhrAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
            showEmptyLayout(isFromKey);
            return;
        }
        List<ContactResearchEntityForView> contactResearchEntityForViews = new ArrayList<>();
        for (QueryBankEntity.BankInfo querySupplierEntity : supplierEntityList) {
            ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
            contactResearchEntityForView.id =SearchEnum.BANK_SEARCH.ordinal();
            contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(querySupplierEntity);
            contactResearchEntityForViews.add(contactResearchEntityForView);
        }
        showSearchContentLayout();
        researchListForNewEhrAdapter.updateData(contactResearchEntityForViews);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void searchBankFailure(String responseMsg, boolean isFromKey) {
        dismissLoadingDialog();
        ToastAlert.showShort(responseMsg);
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Shows one of three lists from the same entity, chosen by splitType. A null entity or an
     * empty chosen list clears the rows. Any splitType other than 1, 2 or 3 only sets load-more
     * and dismisses the dialog.
     */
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
                researchListForNewEhrAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                showEmptyLayout(isFromKey);
                return;
            }

            List<ContactResearchEntityForView> contactResearchEntityForViews = new ArrayList<>();
            for (QuryCompanyEntity querySupplierEntity : shareDataCollectionEntity.quryCompanyEntityList) {
                ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                // All three split branches set the row id to 6 rather than a SearchEnum ordinal.
                contactResearchEntityForView.id = 6;
                contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(querySupplierEntity);
                contactResearchEntityForViews.add(contactResearchEntityForView);
            }
            showSearchContentLayout();
            researchListForNewEhrAdapter.updateData(contactResearchEntityForViews);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        } else if (splitType == 2) {
            if (shareDataCollectionEntity == null || shareDataCollectionEntity.queryDepartmentEntityList == null || shareDataCollectionEntity.queryDepartmentEntityList.size() == 0) {
                researchListForNewEhrAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                showEmptyLayout(isFromKey);
                return;
            }
            List<ContactResearchEntityForView> contactResearchEntityForViews = new ArrayList<>();
            for (QueryDepartmentEntity querySupplierEntity : shareDataCollectionEntity.queryDepartmentEntityList) {
                ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                contactResearchEntityForView.id = 6;
                contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(querySupplierEntity);
                contactResearchEntityForViews.add(contactResearchEntityForView);
            }
            showSearchContentLayout();
            researchListForNewEhrAdapter.updateData(contactResearchEntityForViews);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        } else if (splitType == 3) {
            if (shareDataCollectionEntity == null || shareDataCollectionEntity.queryBussinessUnitEntityList == null || shareDataCollectionEntity.queryBussinessUnitEntityList.size() == 0) {
                researchListForNewEhrAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                showEmptyLayout(isFromKey);
                return;
            }
            List<ContactResearchEntityForView> contactResearchEntityForViews = new ArrayList<>();
            for (QueryBussinessUnitEntity querySupplierEntity : shareDataCollectionEntity.queryBussinessUnitEntityList) {
                ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                contactResearchEntityForView.id = 6;
                contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(querySupplierEntity);
                contactResearchEntityForViews.add(contactResearchEntityForView);
            }
            showSearchContentLayout();
            researchListForNewEhrAdapter.updateData(contactResearchEntityForViews);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void searchSpliteDataFailure(String responseMsg, boolean isFromKey) {
        dismissLoadingDialog();
        ToastAlert.showShort(responseMsg);
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Refund lookups never change the load-more flag. Empty results follow the same Enter-only
     * empty-view rule as the other remote searches.
     */
    @Override
    public void getUserRefundInfoSuccess(List<QueryLoanUserEntity> queryLoanUserEntityList, boolean isFromKey) {
        dismissLoadingDialog();
        if (queryLoanUserEntityList == null || queryLoanUserEntityList.size() == 0) {
            researchListForNewEhrAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
            showEmptyLayout(isFromKey);
            return;
        }
        List<ContactResearchEntityForView> contactResearchEntityForViews = new ArrayList<>();
        for (QueryLoanUserEntity queryLoanUserEntity : queryLoanUserEntityList) {
            ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
            contactResearchEntityForView.id =SearchEnum.BORROW_SEARCH.ordinal();
            contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(queryLoanUserEntity);
            contactResearchEntityForViews.add(contactResearchEntityForView);
        }
        showSearchContentLayout();
        researchListForNewEhrAdapter.updateData(contactResearchEntityForViews);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Has no body, so a failed refund lookup leaves the list and layout as they were.
     */
    @Override
    public void getUserRefundInfoFailure(String responseMsg) {
    }

    /**
     * Shows branch bank rows tagged with the BRANCH_BANK_SEARCH ordinal. Empty results clear the
     * list, and the empty view appears only for Enter.
     */
    @Override
    public void getBranchBankSuccess(ArrayList<BranchBankEntity> branchBankEntityList, boolean isFromKey) {
        dismissLoadingDialog();
        if (branchBankEntityList == null || branchBankEntityList.size() == 0) {
            researchListForNewEhrAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
            showEmptyLayout(isFromKey);
            return;
        }
        List<ContactResearchEntityForView> contactResearchEntityForViews = new ArrayList<>();
        for (BranchBankEntity branchBankEntity : branchBankEntityList) {
            ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
            contactResearchEntityForView.id =SearchEnum.BRANCH_BANK_SEARCH.ordinal();
            contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(branchBankEntity);
            contactResearchEntityForViews.add(contactResearchEntityForView);
        }
        showSearchContentLayout();
        researchListForNewEhrAdapter.updateData(contactResearchEntityForViews);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Dismisses the dialog and shows the message only. The load-more state and animation are left
     * as they are.
     */
    @Override
    public void getBranchBankFailure(String responseMsg, boolean isFromKey) {
        dismissLoadingDialog();
        ToastAlert.showShort(responseMsg);

    }

    /**
     * Merges a company page into NewOaCompanyInfoList and redisplays every accumulated name. On
     * page 1, a null or empty reply gives one HTML message row. On a later page, an empty reply
     * steps pageIndex back. For example, with pages 1 and 2 holding 40 companies and page 3 empty,
     * pageIndex goes from 3 to 2 and the same 40 rows are shown again.
     */
    @Override
    public void getCompanyListDataSuccess(List<ApproveNewOaCompanyListResponse.NewOaCompanyInfo> newOaCompanyInfo) {
        dismissLoadingDialog();
        List<ContactResearchEntityForView> tempList = new ArrayList<>();
        if (pageIndex==1){
            NewOaCompanyInfoList.clear();
        }

        if (newOaCompanyInfo!=null){
            NewOaCompanyInfoList.addAll( newOaCompanyInfo);
            if (NewOaCompanyInfoList.size()>0) {
                for (ApproveNewOaCompanyListResponse.NewOaCompanyInfo info : NewOaCompanyInfoList) {
                    ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                    contactResearchEntityForView.content = info.companyName;
                    contactResearchEntityForView.id=111;
                    tempList.add(contactResearchEntityForView);
                }
            }
        }
        if ( (newOaCompanyInfo==null && pageIndex==1) ||(newOaCompanyInfo!=null && newOaCompanyInfo.size()==0 && pageIndex==1)){ //如果第一页为空的话
            String strValue = "系统中没有名称包含“<font color=\"#fe2b2b\">" + staffMsg + "</font>”的公司，如需添加，请联系实施人员";
            ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
            contactResearchEntityForView.content = strValue;
            contactResearchEntityForView.id=111;
            tempList.add(contactResearchEntityForView);
        }else if ((newOaCompanyInfo==null && pageIndex>1)||(newOaCompanyInfo!=null && newOaCompanyInfo.size()==0 && pageIndex>1)){
            pageIndex-=1;
        }

        // Only when no rows at all could be built is load-more switched off and a "no more data"
        // toast shown.
        if(tempList.size()>0){
            researchListForNewEhrAdapter.updateData(tempList);
        }else {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
            ToastAlert.showShortForNewOa("没有更多数据");
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Steps pageIndex back after a failed later page, so the next pull retries it. For example, a
     * failure on page 3 leaves pageIndex at 2. Page 1 is never decremented below 1.
     */
    @Override
    public void getCompanyListDataFailure(String errMsg) {
        dismissLoadingDialog();
        if (pageIndex>1){
            pageIndex-=1;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
        ToastAlert.showShort(errMsg);
    }

    /**
     * Only Enter searches swap in the empty view. Searches from typing leave the current layout
     * unchanged.
     */
    private void showEmptyLayout(boolean isFromKey) {
        if (isFromKey) {
            contactResearchViewBean.searchFragment.setVisibility(View.GONE);
            contactResearchViewBean.searchEmptyFragment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores the results container and hides the empty view. It is called before non-empty rows
     * are shown.
     */
    private void showSearchContentLayout() {
        contactResearchViewBean.searchFragment.setVisibility(View.VISIBLE);
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.GONE);
    }

    /**
     * Finishes with RESULT_OK and an Intent that carries no extras.
     */
    private void setResult() {
        this.setResult(RESULT_OK, new Intent());
        this.finish();
    }

}
