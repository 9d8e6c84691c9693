package com.melnono.oa.ui.home.homePage;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiahulian.common.cache.sp.SharePreferenceUtil;
import com.google.gson.GsonBuilder;
import com.melnono.oa.HTOAApplication;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.manage.entity.entity.BranchBankEntity;
import com.melnono.oa.manage.entity.entity.HomeUiApplicationEntity;
import com.melnono.oa.manage.entity.entity.MeetingEntity;
import com.melnono.oa.manage.entity.entity.QueryBankEntity;
import com.melnono.oa.manage.entity.entity.QueryLoanUserEntity;
import com.melnono.oa.manage.entity.entity.QuerySupplierEntity;
import com.melnono.oa.manage.entity.request.ApplyRequest;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.service.impl.homeuiconfig.HomeUiApplicationListener;
import com.melnono.oa.manage.service.impl.homeuiconfig.HomeUiConfigService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchEntityForView;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchPresenter;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.IContactResearchContract;
import com.melnono.oa.ui.commonui.researchcollection.SearchEnum;
import com.melnono.oa.ui.commonui.researchcollection.ShareDataCollectionEntity;
import com.melnono.oa.ui.commonui.researchfailure.SearchFailureActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wb.baselib.prase.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页搜索界面：根据 status 搜索人员和/或功能
 */
public class HomePageResearchActivity extends BaseActivity<IContactResearchContract.IResearchView, ContactResearchPresenter> implements IContactResearchContract.IResearchView, View.OnClickListener, TextWatcher {
    private ContactResearchViewHolder contactResearchViewBean;
    private ContactResearchPresenter contactResearchPresenter;
    private SearchEnum searchEnum;
    private HomePageResearchAdapter homePageResearchAdapter;
    private LinearLayoutManager linearLayoutManager;
    private String mTitle;
    private int status = -1;      //0 人员和功能，1 人员，2 功能
    private String keyWord;  //根据传过来的关键字过滤搜索

    private String staffMsg = null;  //人员信息
    private RefreshLayout refreshLayout;

    private int isHaveGetDataInt = 0; //单独针对工作首页多种查询类型网络请求
    private HomeUiConfigService homeUiConfigService;     //按名称查询功能

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mTitle = getIntent().getStringExtra("title");
        // Extras are read before super.onCreate so mTitle, status and keyWord are already set if
        // the base class calls setHeadTitle or another override while it runs.
        status = getIntent().getIntExtra("status", -1);
        keyWord = getIntent().getStringExtra("keyWord");
        super.onCreate(savedInstanceState);
        // initControl dereferences contactResearchViewBean, which is only assigned in
        // initViewBean, so it has to run after super.onCreate.
        initControl();
    }

    private void initControl() {
        homeUiConfigService = new HomeUiConfigService();
        switch (status) {
            case 0:
                contactResearchViewBean.searchIconIv.setBackgroundResource(R.drawable.icon_search12);
                contactResearchViewBean.editText.setHint("搜索");
                break;
            case 1:
                contactResearchViewBean.searchIconIv.setBackgroundResource(R.drawable.search_contact1);
                contactResearchViewBean.editText.setHint("搜索联系人");
                break;
            case 2:
                contactResearchViewBean.searchIconIv.setBackgroundResource(R.drawable.search_function1);
                contactResearchViewBean.editText.setHint("搜索功能");
                break;
            default:
                break;
        }
        contactResearchViewBean.searchFragment.setVisibility(View.VISIBLE);
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.GONE);
        searchEnum = SearchEnum.CONTRACT_SEARCH;
        contactResearchViewBean.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean isActionSearch = false;
                // Only the search action is consumed (returns true). It records the query in
                // recent searches; the search itself is driven by text changes.
                switch (i) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        isActionSearch = true;
                        hideSoftKeyword();
                        if (EditTextUtils.isHaveValueForEditText(contactResearchViewBean.editText)) {
                            recentSearch(EditTextUtils.getHaveValueForEditText(contactResearchViewBean.editText).value);
                        }
                        break;
                    default:
                        break;
                }
                return isActionSearch;
            }
        });

        contactResearchViewBean.backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        contactResearchViewBean.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contactResearchViewBean.cleanCleanIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contactResearchViewBean.editText.setText("");
            }
        });
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        homePageResearchAdapter = new HomePageResearchAdapter(HomePageResearchActivity.this);

        homePageResearchAdapter.setClickDetailListener(new HomePageResearchAdapter.ClickDetailListener() {
            @Override
            public void clickDetail() {
                hideSoftKeyword();
                if (EditTextUtils.isHaveValueForEditText(contactResearchViewBean.editText)) {
                    recentSearch(EditTextUtils.getHaveValueForEditText(contactResearchViewBean.editText).value);
                }
            }
        });
        contactResearchViewBean.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change hides the keyboard so results are not covered.
                hideSoftKeyword();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        linearLayoutManager = new LinearLayoutManager(HomePageResearchActivity.this);
        contactResearchViewBean.recyclerView.setLayoutManager(linearLayoutManager);
        contactResearchViewBean.recyclerView.setAdapter(homePageResearchAdapter);
        new ArrayList<>();
        contactResearchViewBean.deteleIv.setOnClickListener(this);
        contactResearchViewBean.editText.addTextChangedListener(this);

        contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        // These later calls win, so load-more stays off until a staff result reports more pages.
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        contactResearchViewBean.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The layout is kept so staff success and failure can call finishLoadMore on it.
                HomePageResearchActivity.this.refreshLayout = refreshLayout;
                if (searchEnum == null) return;
                if (searchEnum == SearchEnum.CONTRACT_SEARCH && !TextUtils.isEmpty(staffMsg)) {      //人员搜索
                    showLoadingDialog();
                    // false here means load-more (next page) instead of a fresh search.
                    contactResearchPresenter.searchStaff(staffMsg, false, false);     //false  上拉加载
                } else if (searchEnum == SearchEnum.MEETING_SEARCH && !TextUtils.isEmpty(staffMsg)) {        //会议模块下的搜索
                    showLoadingDialog();
                    contactResearchPresenter.searchMeeting(staffMsg, false);
                } else if (searchEnum == SearchEnum.SUPPLIER && !TextUtils.isEmpty(staffMsg)) {      //供应模块下的搜索
                    showLoadingDialog();
                    contactResearchPresenter.searchSupplier(staffMsg, false, false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
        contactResearchViewBean.editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //回车时收起键盘，得到edittext的值
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String content1 = contactResearchViewBean.editText.getText().toString().trim();
                    //强制时候执行搜索
                    search(content1, true);   //true
                }
                return false;
            }
        });
        // The text watcher is attached above, so setting a passed-in keyword fires
        // afterTextChanged and starts a search at once. Null or empty keywords leave the field
        // blank.
        if (keyWord != null && !"".equals(keyWord)) {
            contactResearchViewBean.editText.setText(keyWord);

        }

    }

    /**
     * Recent searches are stored as a JSON array under RECENT_SEARCH, newest first. A query
     * already in the list is not added again and keeps its old position.
     */
    private void recentSearch(final String content) {
        SharePreferenceUtil sp = new SharePreferenceUtil(HTOAApplication.getContext());
        String RECENT_SEARCH = sp.getStringValue("RECENT_SEARCH", "");
        List<String> list = null;
        if (RECENT_SEARCH.equals("")) {
            list = new ArrayList<>();
            list.add(content);
        } else {
            list = GsonUtils.newInstance().parseJsonArray(RECENT_SEARCH);
            boolean isHaveThisSearch = false;
            for (String item : list) {
                if (item.equals(content)) {
                    isHaveThisSearch = true;
                }
            }
            if (!isHaveThisSearch) {
                list.add(0, content);
            }
        }

        if (list != null) {
            //只保留最新的20条记录
            if (list.size() > 19) {
                list = list.subList(0, 20);
            }
            sp.putString("RECENT_SEARCH", GsonUtils.newInstance().GsonToString(list));
        }

    }


    private void search(String content, final boolean isForceSearch) {
        // Only CONTRACT_SEARCH is handled here; other search types do nothing.
        if (searchEnum == null) return;
        if (searchEnum == SearchEnum.CONTRACT_SEARCH) {
            // Text made only of spaces counts as empty. It clears both result lists and the empty
            // page without sending a request.
            if (TextUtils.isEmpty(content.replaceAll(" ", ""))) {
                homePageResearchAdapter.updateDataForPerson(new ArrayList<>());
                homePageResearchAdapter.setHomeUiApplicationEntities(new ArrayList<>());   //清空数据
                contactResearchViewBean.searchEmptyFragment.setVisibility(View.GONE);
                return;
            } else {
                // The query is re-read from the field, trimmed, not taken from content. For
                // load-more, staffMsg keeps the last query.
                staffMsg = contactResearchViewBean.editText.getText().toString().trim();
                if (status == 0) {
                    // The counter restarts at zero for every status 0 search so the check for two
                    // replies in showEmptyView counts only this round.
                    isHaveGetDataInt = 0;  //每次搜索前置零
                }

                if (status == 0 || status == 1) {
                    // Staff lookup runs 400 ms after the text change and function lookup runs
                    // after 300 ms. With status -1 or any other value, neither request is sent.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // true marks an automatic search, which shows no loading dialog.
                            // isForceSearch is true only on the Enter key.
                            contactResearchPresenter.searchStaff(staffMsg, true, isForceSearch);       //自动下拉搜索，不需要加载动画
                        }
                    }, 400);
                }
                if (status == 0 || status == 2) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ApplyRequest applyRequest = new ApplyRequest();
                            applyRequest.appName = staffMsg;
                            homeUiConfigService.applicationGetByName(new HomeUiApplicationListener() {
                                @Override
                                public void getHomeUiConfigSuccess(List<HomeUiApplicationEntity> homeUiApplicationEntities) {
                                    isHaveGetDataInt++;
                                    // Only status 2 shows the empty page straight from an empty
                                    // function list. With status 0, the list is stored even when
                                    // empty and showEmptyView decides.
                                    if (status == 2) {
                                        if (homeUiApplicationEntities == null || homeUiApplicationEntities.size() == 0) {
                                            homePageResearchAdapter.setHomeUiApplicationEntities(new ArrayList<>());   //清空一下数据先
                                            showEmptyLayout(isForceSearch);
                                            // setDataEmpty runs after every reply so a reply
                                            // arriving after the field was cleared does not fill
                                            // the list again.
                                            setDataEmpty();
                                            return;
                                        }
                                        showSearchContentLayout();
                                    }
                                    homePageResearchAdapter.setHomeUiApplicationEntities(homeUiApplicationEntities); //加载出数据
                                    showEmptyView();
                                    setDataEmpty();
                                }

                                @Override
                                public void getHomeUiConfigFailure(NetError error) {
                                    isHaveGetDataInt++;
                                    showEmptyView();
                                    setDataEmpty();
                                    ToastAlert.showShort(error.getmServerMessage());
                                }
                            }, applyRequest);
                        }
                    }, 300);
                }

            }
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity event) {
        // FOLLOW_SUCCESS_EVENT is ignored. Each selection event closes this page and re-posts the
        // item under a matching PASS_DATA type for whoever listens for it.
        if (!event.getTypeStr().equals("FOLLOW_SUCCESS_EVENT")) {
            if (event.getTypeStr().equals("SELECT_STAFF_FINISH_PAGE")) {
                FollowDataResponse.FollowDataItem dataItem = (FollowDataResponse.FollowDataItem) event.getObject();
                finish();
                EventBus.getDefault().post(new EventBusEntity("SELECT_STAFF_PASS_DATA", dataItem));
            } else if (event.getTypeStr().equals("SELECT_PROXY_FINISH_PAGE")) {
                FollowDataResponse.FollowDataItem dataItem = (FollowDataResponse.FollowDataItem) event.getObject();
                finish();
                EventBus.getDefault().post(new EventBusEntity("SELECT_PROXY_PASS_DATA", dataItem));
            } else if (event.getTypeStr().equals("MODIFICATION_PROXY_FINISH_SELECT")) {
                FollowDataResponse.FollowDataItem dataItem = (FollowDataResponse.FollowDataItem) event.getObject();
                finish();
                EventBus.getDefault().post(new EventBusEntity("MODIFICATION_PROXY_PASS_DATA", dataItem));
            } else if (event.getTypeStr().equals("IM_SELECT_PAGE_CLOSE_ACTION")) {
                // This event only closes the page and passes nothing on.
                finish();
            }
        }
    }


    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_homepage_research;
    }

    @Override
    protected ContactResearchPresenter initPresenter() {
        contactResearchPresenter = new ContactResearchPresenter(this);
        return contactResearchPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        contactResearchViewBean = new ContactResearchViewHolder(view);
        return contactResearchViewBean;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder mHeadTitleBuilder) {
        mHeadTitleBuilder.getBackImageView().setVisibility(View.GONE);
        mHeadTitleBuilder.getRightTextView().setVisibility(View.GONE);
        mHeadTitleBuilder.getSeperateView().setVisibility(View.GONE);
        mHeadTitleBuilder.setLeftText("取消").setLeftTextViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyword();    //关闭掉键盘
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
        switch (v.getId()) {
            case R.id.contact_delete_icon_iv:
                contactResearchViewBean.editText.setText("");
                break;
            default:
                break;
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
        String content = s.toString();
        // The clear icon is shown only while the field has text.
        if (!TextUtils.isEmpty(s) && contactResearchViewBean.cleanCleanIv.getVisibility() == View.GONE) {
            contactResearchViewBean.cleanCleanIv.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(s)) {
            contactResearchViewBean.cleanCleanIv.setVisibility(View.GONE);
        }
        //内容改变来搜索数据
        search(content, false); //搜索 内容  presenter
    }


    @Override
    public void searchStaffSuccess(List<FollowDataResponse.FollowDataItem> followDataItemList, Boolean isEnableLoad, boolean isFromKey) {
        isHaveGetDataInt++;  //人员查询返回后
        // Load-more is enabled only while the presenter reports another page is available.
        if (isEnableLoad) {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        } else {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        }
        dismissLoadingDialog();
        // Only status 1 turns an empty staff list into the empty page. With status 0, an empty
        // list goes through and showEmptyView waits for the function reply.
        if (status == 1) {
            if (followDataItemList == null || followDataItemList.size() == 0) {
                homePageResearchAdapter.updateDataForPerson(new ArrayList<>());
                showEmptyLayout(isFromKey);
                setDataEmpty();
                return;
            }
        }
        List<ContactResearchEntityForView> contactResearchEntityForViews = new ArrayList<>();
        for (FollowDataResponse.FollowDataItem item : followDataItemList) {
            ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
            // Each row carries the staff item as JSON text, with dates written as yyyy-MM-dd
            // HH:mm:ss, and the CONTRACT_SEARCH ordinal as its id.
            contactResearchEntityForView.id = SearchEnum.CONTRACT_SEARCH.ordinal();
            String followDataStr = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(item);
            contactResearchEntityForView.content = followDataStr;
            contactResearchEntityForViews.add(contactResearchEntityForView);
        }
        showSearchContentLayout();
        homePageResearchAdapter.updateDataForPerson(contactResearchEntityForViews);
        if (refreshLayout != null)
            refreshLayout.finishLoadMore();
        showEmptyView();
        setDataEmpty();
    }


    @Override
    public void searchStaffFailure(String errorMsg, boolean isFromKey) {
        // A failure still counts as a reply, so with status 0 the empty page can appear after both
        // requests end.
        isHaveGetDataInt++;
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        if (refreshLayout != null)
            refreshLayout.finishLoadMore();
        showEmptyView();
        setDataEmpty();
    }

    @Override
    public void searchSupplierSuccess(List<QuerySupplierEntity> supplierEntityList, Boolean isEnableLoad, boolean isFromKey) {

    }

    @Override
    public void searchSupplierFailure(String errorMsg, boolean isFromKey) {

    }

    @Override
    public void searchSpliteDataSuccess(ShareDataCollectionEntity shareDataCollectionEntity, Boolean isEnableLoad, boolean isFromKey) {

    }

    @Override
    public void searchSpliteDataFailure(String errorMsg, boolean isFromKey) {

    }

    @Override
    public void getUserRefundInfoSuccess(List<QueryLoanUserEntity> queryLoanUserEntityList, boolean isFromKey) {

    }

    @Override
    public void getUserRefundInfoFailure(String errorMsg) {

    }

    @Override
    public void getBranchBankSuccess(ArrayList<BranchBankEntity> branchBankEntityList, boolean isFromKey) {

    }

    @Override
    public void getBranchBankFailure(String errorMsg, boolean isFromKey) {

    }

    @Override
    public void searchMeetingSuccess(List<MeetingEntity> meetingEntities1, boolean isEnableLoad, boolean isFromKey) {

    }

    /**
     * A meeting search failure opens the search failure screen in place of a toast.
     */
    @Override
    public void searchMeetingFailure(String errorMsg, boolean isFromKey) {
        dismissLoadingDialog();
        startActivityWithOutExtras(SearchFailureActivity.class);
    }

    @Override
    public void searchBankSuccess(List<QueryBankEntity.BankInfo> supplierEntityList, Boolean isEnableLoad, boolean isFromKey) {

    }

    @Override
    public void searchBankFailure(String errorMsg, boolean isFromKey) {

    }

    /**
     * 输入框为空时清空数据
     */
    private void setDataEmpty() {
        if (!EditTextUtils.isHaveValueForEditText(contactResearchViewBean.editText)) {
            homePageResearchAdapter.updateDataForPerson(new ArrayList<>());
            homePageResearchAdapter.setHomeUiApplicationEntities(new ArrayList<>());
            contactResearchViewBean.searchEmptyFragment.setVisibility(View.GONE);
        }
    }

    /**
     * 展示空界面，因为这里会出现所有查询数据都为空的情况
     */
    private void showEmptyView() {
        if (status == 0) {
            // With status 0 two requests run, one for staff and one for functions, and each reply
            // adds one to the counter. The empty page is shown only once both have answered and
            // both lists are empty. A single empty reply never hides the other's results.
            if (isHaveGetDataInt == 2) {  //一个功能查询，一个人员查询，两个全为null时候切能加载空界面
                if ((homePageResearchAdapter.getHomeUiApplicationEntities() == null || homePageResearchAdapter.getHomeUiApplicationEntities().size() == 0)
                        && (homePageResearchAdapter.getContactResearchEntityForViewArrayList() == null || homePageResearchAdapter.getContactResearchEntityForViewArrayList().size() == 0)
                ) {
                    showEmptyLayout(true);
                }
            }
        }
    }


    @Override
    public void getCompanyListDataSuccess(List<ApproveNewOaCompanyListResponse.NewOaCompanyInfo> newOaCompanyInfo) {

    }

    @Override
    public void getCompanyListDataFailure(String msg) {

    }

    /**
     * isFromKey is not used, so every caller gets the same empty page.
     */
    private void showEmptyLayout(boolean isFromKey) {
        contactResearchViewBean.searchFragment.setVisibility(View.GONE);
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.VISIBLE);
    }


    private void showSearchContentLayout() {
        contactResearchViewBean.searchFragment.setVisibility(View.VISIBLE);
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.GONE);
    }


}
