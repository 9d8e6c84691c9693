/*
 * Lets the user pick an address by keyword. Typing or pressing Enter runs a delayed AMap POI
 * keyword search on the passed-in address plus the keyword, and the titles of the results fill the
 * list. Search runs only when the parentpage extra names ShuangShiSheBeiV2Activity; otherwise
 * searchEnum stays null and input changes nothing. The shared searchHandler keeps at most one
 * query waiting, and currentPoiSearch marks the newest search started so that replies from older
 * searches are ignored. Tapping a real row posts its title on EventBus as GET_DETAILS_ADDRESS and
 * closes the screen; the presenter's result callbacks do nothing here.
 */
package com.melnono.oa.ui.commonui.researchcollection;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.BranchBankEntity;
import com.melnono.oa.manage.entity.entity.MeetingEntity;
import com.melnono.oa.manage.entity.entity.QueryBankEntity;
import com.melnono.oa.manage.entity.entity.QueryLoanUserEntity;
import com.melnono.oa.manage.entity.entity.QuerySupplierEntity;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description:地址查询
 */

public class ContactResearchForAddressActivity extends BaseActivity<IContactResearchContract.IResearchView, ContactResearchPresenter> implements
        IContactResearchContract.IResearchView, View.OnClickListener, TextWatcher, PoiSearch.OnPoiSearchListener {
    /**
     * Shows the rows built in onPoiSearched; the tap listener reads rows back from its list by
     * position.
     */
    private ContactResearchForShuangShiAdapter contactResearchForShuangShiAdapter;
    /**
     * Assigned in initViewBean; initControl reads its views, so it must be set before initControl
     * runs.
     */
    private ContactResearchViewHolder contactResearchViewBean;
    private ContactResearchPresenter contactResearchPresenter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Value of the parentpage extra; only the exact string ShuangShiSheBeiV2Activity turns search
     * on.
     */
    private String originStr = "";
    /**
     * Stays null unless initControl matches the parent page, and search() returns at once while it
     * is null.
     */
    private SearchEnum searchEnum;
    /**
     * The last full query, address plus keyword; viewNull also puts it into the placeholder row's
     * text.
     */
    private String staffMsg = null;//缓存地址搜索的内容
    private String opts = null;
    private String realOraginPage = null;
    /**
     * From the title extra; setHeadTitle puts it in the middle of the header only when it is
     * non-empty.
     */
    private String mTitle;
    private String value = null;
    private RefreshLayout refreshLayout;//智能刷新加载，针对查询为空返回空
    private String address;
    /**
     * A single handler for delayed queries, so removeCallbacksAndMessages(null) on it drops every
     * query still waiting.
     */
    private final Handler searchHandler = new Handler();
    /**
     * The newest PoiSearch started, compared by identity in its callback; null after the keyword
     * is cleared, so any reply still on its way is dropped.
     */
    private PoiSearch currentPoiSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mTitle = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
        originStr = getIntent().getStringExtra("parentpage");
        // Prepended to every keyword before the POI query is built.
        address = getIntent().getStringExtra("address");
        initControl();
    }

    private void initControl() {
        contactResearchViewBean.searchFragment.setVisibility(View.VISIBLE);
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.GONE);
        // This is the only place the mode is set; any other parent page leaves search disabled.
        if ("ShuangShiSheBeiV2Activity".equals(originStr)) {
            this.searchEnum = SearchEnum.EQUIPMENT_SEARCH;
            contactResearchViewBean.editText.setHint("请输入详细地址");
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        }
        contactResearchForShuangShiAdapter = new ContactResearchForShuangShiAdapter(this, opts, originStr,
                realOraginPage, value);
        contactResearchForShuangShiAdapter.setGetPositionListener(new ContactResearchForShuangShiAdapter.GetPositionListener() {
            @Override
            public void getPositionValue(int positon) {
                // The position indexes the adapter's current list, which updateData replaces
                // wholesale on each result.
                ContactResearchEntityForView contactResearchEntityForView = contactResearchForShuangShiAdapter.getContactResearchEntityForViewArrayList().get(positon);
                // The placeholder row from viewNull starts with this phrase, so tapping it neither
                // posts an event nor closes the screen.
                if(!contactResearchEntityForView.content.contains("没有名称包含")){
                    EventBus.getDefault().post(new EventBusEntity("GET_DETAILS_ADDRESS", contactResearchEntityForView.content));
                    finish();
                }
            }
        });

        contactResearchViewBean.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state, including the start of a drag, closes the keyboard.
                hideSoftKeyword();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        contactResearchViewBean.recyclerView.setLayoutManager(linearLayoutManager);
        contactResearchViewBean.recyclerView.setAdapter(contactResearchForShuangShiAdapter);
        contactResearchViewBean.deteleIv.setOnClickListener(this);
        contactResearchViewBean.editText.addTextChangedListener(this);
        // These run after the mode block above, so load-more ends up disabled even in
        // equipment-search mode.
        contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);//关闭下拉刷新
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);//关闭上拉加载
        contactResearchViewBean.editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // onKey fires for both the key-down and key-up of Enter, so search() is called
                // twice; the second call cancels the first one's waiting query, and one query
                // runs.
                if (i == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(ContactResearchForAddressActivity.this.getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // Trimmed here, unlike afterTextChanged, which passes the raw text.
                    String tempStrSign = contactResearchViewBean.editText.getText().toString().trim();//关键字
                    search(tempStrSign,true);
                }
                // Returning false leaves the key event to other handlers as well.
                return false;
            }
        });
    }

    /**
     * Without a mode this does nothing. An empty keyword clears the list at once. Otherwise the
     * query runs 400 ms later with address prefixed. Each call cancels any query still waiting, so
     * only the latest keyword is searched.
     */
    private void search(final String tempStrSign, final boolean isFromKey) {
        if(searchEnum == null)
            return;
        if(searchEnum == SearchEnum.EQUIPMENT_SEARCH) {
            // Cancelled before the empty check, so clearing the field also drops a query that has
            // not started yet.
            searchHandler.removeCallbacksAndMessages(null);
            if(TextUtils.isEmpty(tempStrSign)){
                currentPoiSearch = null;
                contactResearchForShuangShiAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            searchHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // For example, address "Main St " and keyword "12" give the query "Main St
                    // 12".
                    staffMsg = address +tempStrSign;
                    // The keyword passed isEmpty, so this only stops a whitespace keyword such as
                    // "  " when address is also empty or whitespace.
                    if ("".equals(staffMsg.trim())) return;
                    getDoubleteacherdeviceList(staffMsg);
                }
            }, 400);//延时时间
        }
    }

    public void getDoubleteacherdeviceList(String staffMsg) {
        // Returns without searching when ServiceFactory has no service instance, even though the
        // POI query below does not use it.
        if (ServiceFactory.getInstance().getiNewOaService() == null) return;
        PoiSearch.Query query = new PoiSearch.Query(staffMsg, "", "");
        // Asks for the first page of at most 20 POIs, with empty category and city arguments.
        query.setPageSize(20);
        query.setPageNum(0);
        final PoiSearch poiSearch = new PoiSearch(this, query);
        // Recorded as current before the search starts, so a reply from any earlier search fails
        // the identity check below.
        currentPoiSearch = poiSearch;
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // For example, if "ab" is queried and then "abc", a late reply for "ab" arrives
                // while currentPoiSearch holds the "abc" search, so it is dropped.
                if (poiSearch == currentPoiSearch) {
                    ContactResearchForAddressActivity.this.onPoiSearched(poiResult, i);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        // Runs asynchronously; results come back through the listener above, not through this
        // activity's own onPoiSearched override directly.
        poiSearch.searchPOIAsyn();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        String type = eventBusMsg.getTypeStr();
        // Closes this screen and forwards the picked item under a new event type; the post comes
        // after finish() and still goes out.
        if (type.equals("MODIFICATION_PROXY_FINISH_SELECT")) {
            FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) eventBusMsg.getObject();
            finish();
            EventBus.getDefault().post(new EventBusEntity("MODIFICATION_PROXY_PASS_DATA", followDataItem));
        } else if (type.equals("IM_SELECT_PAGE_CLOSE_ACTION")) {
            finish();//关闭所有的相关页面
        }
    }

    @Override
    protected ContactResearchPresenter initPresenter() {
        contactResearchPresenter = new ContactResearchPresenter(this);
        return contactResearchPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View mContentView) {
        // The same holder that initControl and the listeners use through contactResearchViewBean.
        contactResearchViewBean = new ContactResearchViewHolder(mContentView);
        return contactResearchViewBean;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_contact_research;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // Back, right text and separator are hidden; the left text acts as Cancel, closing the
        // keyboard before closing the screen.
        headTitleBuilder.getBackImageView().setVisibility(View.GONE);
        headTitleBuilder.getRightTextView().setVisibility(View.GONE);
        headTitleBuilder.getSeperateView().setVisibility(View.GONE);
        headTitleBuilder.setLeftText("取消").setLeftTextViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyword();
                finish();
            }
        });
        headTitleBuilder.getLeftTextView().setTextColor(Color.parseColor("#FF373D46"));
        if (!TextUtils.isEmpty(mTitle))
            headTitleBuilder.getMidTextView().setText(mTitle);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Clearing the text fires afterTextChanged with an empty string, which empties the list
        // through search().
        if (viewId == R.id.contact_delete_icon_iv) {//删除搜索图标
            contactResearchViewBean.editText.setText("");
        }
    }

    @Override
    public void getUserRefundInfoSuccess(List<QueryLoanUserEntity> entityList, boolean isFromKey) {

    }

    @Override
    public void getUserRefundInfoFailure(String errorMSg) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Every edit goes through the delay in search(), so a burst of typing within 400 ms yields
        // one query.
        search(s.toString(),false);
        // A new Handler per edit, never cancelled; after one second it clears the list if the
        // field is empty then. s is the live field buffer, so the check sees the text at that
        // later moment, not at the edit.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if("".equals(s.toString())){
                    ArrayList arrayList = new ArrayList<ContactResearchEntityForView>();
                    contactResearchForShuangShiAdapter.updateData(arrayList);
                }
            }
        }, 1000);//延时清空空数据
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        List<ContactResearchEntityForView> contactResearchEntityForViews = new ArrayList<>();
        // Rows come from POIs only for code 1000 with a non-null result and query; every other
        // path adds exactly one placeholder row, so the list handed on is never empty.
        if (i == 1000) {
            Log.i("---", "查询结果:" + i);
            if(poiResult!=null&&poiResult.getQuery()!=null){
                // The page returned holds at most the 20 items requested. For example, 3 POIs give
                // 3 rows and none gives the single placeholder row.
                List<PoiItem> poiItemList = poiResult.getPois();
                ContactResearchEntityForView contactResearchEntityForView;
                if (poiItemList != null && poiItemList.size() > 0) {
                    for (PoiItem poiItem : poiItemList) {
                        contactResearchEntityForView = new ContactResearchEntityForView();
                        contactResearchEntityForView.content = poiItem.getTitle();
                        // Every row here and the placeholder get the same id 111.
                        contactResearchEntityForView.id = 111;
                        contactResearchEntityForViews.add(contactResearchEntityForView);
                    }
                }else{
                    viewNull(contactResearchEntityForViews);
                }
            }else{
                viewNull(contactResearchEntityForViews);
            }
        }else{
            viewNull(contactResearchEntityForViews);
        }
        // Replaces the adapter's whole list, dropping the rows of the previous query.
        contactResearchForShuangShiAdapter.updateData(contactResearchEntityForViews);
    }

    private void viewNull(List<ContactResearchEntityForView> contactResearchEntityForViews) {
        //增加一条空内容
        ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
        // The content carries an HTML font tag around staffMsg; the tap listener relies on the
        // text before it to recognise this row.
        contactResearchEntityForView.content = "没有名称包含“<font color=\"#fe2b2b\">" + staffMsg + "</font>”的地址";
        contactResearchEntityForView.id = 111;
        contactResearchEntityForViews.add(contactResearchEntityForView);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    /****************************************************以下是空实现****************************************************************/
    @Override
    public void searchBankSuccess(List<QueryBankEntity.BankInfo> supplierEntityList, Boolean isEnableLoad, boolean isFromKey) {

    }

    @Override
    public void searchBankFailure(String errorMsg, boolean isFromKey) {
    }

    @Override
    public void searchStaffSuccess(List<FollowDataResponse.FollowDataItem> followDataItemList, Boolean isEnableLoad, boolean isFromKey) {

    }

    @Override
    public void searchStaffFailure(String errorMsg, boolean isFromKey) {
    }

    @Override
    public void searchSupplierSuccess(List<QuerySupplierEntity> supplierEntityList, Boolean isEnableLoad, boolean isFromKey) {

    }

    @Override
    public void searchSupplierFailure(String errorMsg, boolean isFromKey) {

    }

    @Override
    public void getBranchBankSuccess(ArrayList<BranchBankEntity> branchBankEntityList, boolean isFromKey) {
    }

    @Override
    public void getBranchBankFailure(String errorMsg, boolean isFromKey) {

    }

    @Override
    public void searchSpliteDataSuccess(ShareDataCollectionEntity shareDataCollectionEntity, Boolean isEnableLoad, boolean isFromKey) {

    }

    @Override
    public void searchSpliteDataFailure(String errorMsg, boolean isFromKey) {

    }

    @Override
    public void searchMeetingSuccess(List<MeetingEntity> meetingEntities, boolean isEnableLoad, boolean isFromKey) {
    }

    @Override
    public void searchMeetingFailure(String errorMsg, boolean isFromKey) {
    }

    /**
     * Like the other callbacks in this block, these leave the screen unchanged; the list is filled
     * only from onPoiSearched.
     */
    @Override
    public void getCompanyListDataSuccess(List<ApproveNewOaCompanyListResponse.NewOaCompanyInfo> newOaCompanyInfo) {
    }

    @Override
    public void getCompanyListDataFailure(String msg) {
    }
}
