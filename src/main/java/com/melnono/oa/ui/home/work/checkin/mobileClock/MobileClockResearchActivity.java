/*
 * Search screen that, depending on the "status" extra, finds places by keyword through AMap POI
 * search (1) or departments through the presenter (2). On start it loads every existing clock-in
 * point from the presenter into a filtered list. Every text edit runs search(), which queries AMap
 * page by page with refresh and load-more paging, or queries departments. Tapping a place compares
 * its coordinates with the loaded points and opens EditMobileClockActivity to either add a new
 * point or edit the matching one. Tapping a department posts its id over EventBus; both taps then
 * close this screen.
 */
package com.melnono.oa.ui.home.work.checkin.mobileClock;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.baijiahulian.common.cache.sp.SharePreferenceUtil;
import com.melnono.oa.HTOAApplication;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectDataStringResponse;
import com.melnono.oa.ui.home.work.checkin.adjustmentCheckIn.HintDialogFragment;
import com.melnono.oa.ui.home.work.checkin.response.DeptmentDetailResponse;
import com.melnono.oa.ui.home.work.checkin.response.DeptmentResponse;
import com.melnono.oa.ui.home.work.checkin.response.PointsResponse;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wb.baselib.prase.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc: 点位收集--地址搜索
 */
public class MobileClockResearchActivity extends BaseActivity<IMobileClock.IMobileClockView, MobileClockPresenter>
        implements IMobileClock.IMobileClockView,
        View.OnClickListener, TextWatcher, AMapLocationListener, LocationSource,
        PoiSearch.OnPoiSearchListener, AMap.OnCameraChangeListener, HintDialogFragment.DialogFragmentCallback {

    /**
     * Set in initPresenter; initControl and search() call it for the point list and department
     * queries.
     */
    private MobileClockPresenter mobileClockPresenter;
    private String mTitle;                //标题
    private ContactResearchViewHolder contactResearchViewBean;

    //data
    private String staffMsg = null;//当前搜索关键字
    /**
     * Page of the AMap query being shown. A new search, a refresh or a failed search resets it to
     * 1; load more increments it. onPoiSearched replaces the list on page 1 and appends on later
     * pages.
     */
    private int currentPageNum = 1;//当前页
    /**
     * Read from the intent with a default of 1. search() and both refresh callbacks return at once
     * when it is 0.
     */
    private int status = -1; //1:地址搜索 2:部门搜索
    /**
     * Optional starting text. setText on it in initControl fires afterTextChanged, so a search
     * runs as soon as the screen opens.
     */
    private String keyWord;

    /**
     * Built with status, so it shows either POI items or department entries.
     */
    private MobileClockResearchAdapter mobileClockResearchAdapter;
    /**
     * Replaced by a new PoiSearch on every query; results come back to onPoiSearched.
     */
    private PoiSearch poiSearch;
    private RefreshLayout refreshLayout;
    private LinearLayoutManager linearLayoutManager;//recyclerView的manager
    /**
     * Request code passed to requestPermissions from doPositiveClick.
     */
    private static final int LOCATION_PERMISSION_CODE = 100;

    /**
     * Existing clock-in points kept by allClockInPointsSuccess; a tapped POI is matched against
     * these.
     */
    private List<PointsResponse.PointsResponseItem> pointsResponseItems = new ArrayList<>();
    private int isHaveGetDataInt = 0;
    /**
     * Point matched by the latest tap, or null when no point has the same coordinates.
     */
    private PointsResponse.PointsResponseItem haveValuePointsResponseItem;



    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_homepage_research;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate. setHeadTitle uses mTitle and falls back to a
        // default title when it is empty.
        mTitle = getIntent().getStringExtra("title");
        status = getIntent().getIntExtra("status", 1);
        keyWord = getIntent().getStringExtra("keyWord");
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void initControl() {

        // Closed by allClockInPointsSuccess or allClockInPointsFailure when the point request
        // ends.
        showLoadingDialog();
        // Loads the points that later decide between add mode and edit mode on a tap.
        mobileClockPresenter.allClockInPoints();
        contactResearchViewBean.searchIconIv.setBackgroundResource(R.drawable.icon_search12);
        contactResearchViewBean.editText.setHint("请输入关键字搜索");
        contactResearchViewBean.searchFragment.setVisibility(View.GONE);
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.VISIBLE);

        // The keyboard search key records non-empty input in the recent-search list and consumes
        // the action. It does not start a query here, because afterTextChanged has already run
        // one.
        contactResearchViewBean.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyword();
                    if (EditTextUtils.isHaveValueForEditText(contactResearchViewBean.editText)) {
                        recentSearch(EditTextUtils.getHaveValueForEditText(contactResearchViewBean.editText).value);
                    }
                    return true;
                }
                return false;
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
            public void onClick(View view) {
                finish();
            }
        });
        contactResearchViewBean.cleanCleanIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contactResearchViewBean.editText.setText("");
            }
        });

        // Both flags are set again below for status 1 and status 2.
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        contactResearchViewBean.smartRefreshLayout.setEnableRefresh(true);

        mobileClockResearchAdapter = new MobileClockResearchAdapter(this, status);
        mobileClockResearchAdapter.setClickDetailListener(new MobileClockResearchAdapter.ClickDetailListener() {
            @Override
            public void clickDetail(PoiItem poiItem) {
                hideSoftKeyword();

                //获取点位数据
                try {
                    // Cleared first so a match from an earlier tap cannot carry over.
                    haveValuePointsResponseItem = null;
                    // Matching uses exact double equality between the parsed strings and the POI
                    // coordinates, and the first match wins. parseDouble throws on a null or
                    // malformed value; the catch below then drops the whole tap, with no
                    // navigation and no finish.
                    for (PointsResponse.PointsResponseItem pointsResponseItem1 : pointsResponseItems) {
                        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                        double latitude = Double.parseDouble(pointsResponseItem1.latitude);
                        double longitude = Double.parseDouble(pointsResponseItem1.longitude);
                        if (latitude == latLonPoint.getLatitude() && longitude == latLonPoint.getLongitude()) {
                            haveValuePointsResponseItem = pointsResponseItem1;
                            break;
                        }
                    }
                    Intent intent = new Intent(mContext, EditMobileClockActivity.class);
                    // With no match, the activity gets the raw coordinates and POI fields and
                    // isAddData=true. With a match, it gets the point as JSON and isAddData=false.
                    if (haveValuePointsResponseItem == null) {
                        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                        double lat = latLonPoint.getLatitude();
                        double lot = latLonPoint.getLongitude();
                        //传输数据过去搞定
                        intent.putExtra("lat", lat);
                        intent.putExtra("lot", lot);
                        intent.putExtra("address", poiItem.getTitle());
                        intent.putExtra("provinceName", poiItem.getProvinceName());
                        intent.putExtra("provinceId", poiItem.getProvinceCode());
                        intent.putExtra("isAddData", true);
                    } else {
                        intent.putExtra("pointsResponseItem", GsonUtils.newInstance().GsonToString(haveValuePointsResponseItem));
                        intent.putExtra("isAddData", false);
                    }
                    startActivity(intent);
                    // This screen closes after the editor starts, so going back skips the search
                    // page.
                    finish();
                } catch (Exception e) {

                }

            }

            @Override
            public void clickDeptment(DeptmentResponse deptmentResponse) {
                // Sends the chosen department id to whatever screen subscribes to DEPTMENT_ID,
                // then closes.
                EventBus.getDefault().post(new EventBusEntity("DEPTMENT_ID", deptmentResponse.id));
                finish();
            }


        });
        // Any scroll state change hides the keyboard.
        contactResearchViewBean.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滑动时收起键盘
                hideSoftKeyword();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        linearLayoutManager = new LinearLayoutManager(this);
        contactResearchViewBean.recyclerView.setLayoutManager(linearLayoutManager);
        contactResearchViewBean.recyclerView.setAdapter(mobileClockResearchAdapter);

        contactResearchViewBean.deteleIv.setOnClickListener(this);
        contactResearchViewBean.editText.addTextChangedListener(this);

        // Address mode can refresh and page. Department results arrive in one list, so status 2
        // turns pull actions off.
        if (status == 1) {
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(true);
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        }

        if (status == 2) {
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        }

        contactResearchViewBean.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Refresh reruns the last stored keyword (staffMsg) from page 1, and only in
                // address mode.
                refreshLayout = refreshlayout;
                if (status == 0) {
                    return;
                }

                if (status == 1) {
                    if (!TextUtils.isEmpty(staffMsg)) {

                        currentPageNum = 1;
                        searchAddress(staffMsg);
                    }
                }

            }

            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                refreshLayout = refreshlayout;
                if (status == 0) {
                    return;
                }

                if (status == 1) {
                    if (!TextUtils.isEmpty(staffMsg)) {
                        // After page 1 is shown, load more asks for page 2. onPoiSearched then
                        // appends those items to the adapter's list.
                        currentPageNum++;
                        searchAddress(staffMsg);
                    }
                }

            }
        });


        contactResearchViewBean.editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter hides the keyboard and searches again with the trimmed text. Returning
                // false leaves the key event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // 获取输入的内容
                    String searchInfo = contactResearchViewBean.editText.getText().toString().trim();
                    search(searchInfo);
                }
                return false;
            }
        });

        // Filling the box here goes through the text watcher registered above, which starts the
        // first search.
        if (keyWord != null && !"".equals(keyWord)) {
            contactResearchViewBean.editText.setText(keyWord);
        }

        // Location permission is checked only in address mode.
        if (status == 1) {
            checkLocationPermission();
        }

    }

    /**
     * Keeps a recent-search list as JSON under RECENT_SEARCH in shared preferences. When nothing
     * is stored yet, it starts a new one-item list. Otherwise it parses the stored list and puts
     * the keyword at the front only if it is absent; an existing entry keeps its place.
     */
    private void recentSearch(String searchData) {

        SharePreferenceUtil util = new SharePreferenceUtil(HTOAApplication.getContext());
        String recentSearchJsonStr = util.getStringValue("RECENT_SEARCH", "");
        List<String> recentSearch = null;
        if (recentSearchJsonStr.equals("")) {
            recentSearch = new ArrayList<>();
            recentSearch.add(searchData);
        } else {
            recentSearch = GsonUtils.newInstance().parseJsonArray(recentSearchJsonStr);
            boolean isHaveTemple = false;
            for (String itemStr : recentSearch) {

                if (itemStr.equals(searchData)) {

                    isHaveTemple = true;
                }
            }

            if (!isHaveTemple) {

                recentSearch.add(0, searchData);
            }


        }

        if (recentSearch != null) {
            List<String> newRecentSearch = null;
            // Caps the saved list at 20. With 21 entries, subList(0, 20) keeps the newest 20 and
            // drops the last, oldest one.
            if (recentSearch.size() > 19) {
                newRecentSearch = recentSearch.subList(0, 20);
            } else {
                newRecentSearch = recentSearch;
            }

            util.putString("RECENT_SEARCH", GsonUtils.newInstance().GsonToString(newRecentSearch));
        }


    }


    /**
     * 处理查询的方法
     *
     * @param keywordTemp
     */
    private void search(final String keywordTemp) {
        // Status 0 makes every search a no-op.
        if (status == 0) {
            return;
        }
        if (status == 1) {
            // In address mode, the raw text is broadcast as FIX_KEY_WORD on every call, even when
            // it is empty.
            EventBus.getDefault().post(new EventBusEntity("FIX_KEY_WORD", keywordTemp));
        }
        // Removing all spaces is only used to test for emptiness. The query itself uses the
        // trimmed box text, so inner spaces stay. For example, " a b " tests as "ab" but is
        // searched as "a b".
        String keyword = keywordTemp.replaceAll(" ", "");
        Handler mHandler = new Handler();
        // If the raw text was empty when this search began, the list is cleared again two seconds
        // later, after a result from an earlier query may have come back, provided the box is
        // still empty then. It checks the untrimmed text, so an input of only spaces does not
        // trigger this second clear.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(keywordTemp) && TextUtils.isEmpty(contactResearchViewBean.editText.getText())) {
                    mobileClockResearchAdapter.setPoiItems(new ArrayList<PoiItem>());
                    contactResearchViewBean.searchEmptyFragment.setVisibility(View.VISIBLE);
                }
            }
        }, 2000);

        // Empty input clears the list and shows the empty view. staffMsg keeps the previous
        // keyword.
        if (TextUtils.isEmpty(keyword)) {
            mobileClockResearchAdapter.setPoiItems(new ArrayList<PoiItem>());
            contactResearchViewBean.searchEmptyFragment.setVisibility(View.VISIBLE);
            return;
        }
        String keywordTemp2 = contactResearchViewBean.editText.getText().toString().trim();
        // Stored for refresh and load more, which reuse it with a new page number.
        staffMsg = keywordTemp2;

        if (status == 0) {
            isHaveGetDataInt = 0;

        }

        if (status == 1) {
            // A fresh keyword always starts again at page 1.
            currentPageNum = 1;
            searchAddress(keywordTemp2);
        }


        if (status == 2) {

            // Results return through searchDeptmentSuccess or searchDeptmentDepFailure.
            mobileClockPresenter.searchDeptment(staffMsg);
        }

    }

    /**
     * 用于搜索
     *
     * @param staffMsg
     */
    private void searchAddress(String staffMsg) {
        PoiSearch.Query query = new PoiSearch.Query(staffMsg, "", "");
        // Only the keyword and currentPageNum vary between calls; paging relies on the field
        // having been set first.
        query.setPageNum(currentPageNum);
        poiSearch = new PoiSearch(mContext, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // The three select events close this page and then post the same item again under a
        // matching PASS_DATA name. Their payload must be a FollowDataItem, or the cast throws.
        // FOLLOW_SUCCESS_EVENT is ignored.
        if (eventBusMsg.getTypeStr().equals("FOLLOW_SUCCESS_EVENT")) {

        } else if (eventBusMsg.getTypeStr().equals("SELECT_STAFF_FINISH_PAGE")) {
            FollowDataResponse.FollowDataItem item = (FollowDataResponse.FollowDataItem) eventBusMsg.getObject();
            finish();
            EventBus.getDefault().post(new EventBusEntity("SELECT_STAFF_PASS_DATA", item));
        } else if (eventBusMsg.getTypeStr().equals("SELECT_PROXY_FINISH_PAGE")) {
            FollowDataResponse.FollowDataItem item = (FollowDataResponse.FollowDataItem) eventBusMsg.getObject();
            finish();
            EventBus.getDefault().post(new EventBusEntity("SELECT_PROXY_PASS_DATA", item));
        } else if (eventBusMsg.getTypeStr().equals("MODIFICATION_PROXY_FINISH_SELECT")) {

            FollowDataResponse.FollowDataItem item = (FollowDataResponse.FollowDataItem) eventBusMsg.getObject();
            finish();
            EventBus.getDefault().post(new EventBusEntity("MODIFICATION_PROXY_PASS_DATA", item));
        } else if (eventBusMsg.getTypeStr().equals("IM_SELECT_PAGE_CLOSE_ACTION")) {
            finish();
        }
    }

    /**
     * 检查定位权限
     */
    private void checkLocationPermission() {
        // When fine location is not granted, an explanation dialog is shown first. The system
        // request only happens if the user confirms it in doPositiveClick.
        int checkSelfPermission = -1;
        checkSelfPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {//PackageManager.PERMISSION_GRANTED = 0
            Log.i("MY", "没有权限");
            requestPermission();
        }
    }

    @Override
    protected MobileClockPresenter initPresenter() {
        // Kept in a field so the other methods can call the presenter directly.
        mobileClockPresenter = new MobileClockPresenter(this);
        return mobileClockPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        // Kept in a field; initControl and the result callbacks read its views.
        contactResearchViewBean = new ContactResearchViewHolder(view);
        return contactResearchViewBean;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headBuilder) {
        // Uses the title extra when it has a value, otherwise the default title.
        headBuilder.getBackImageView().setVisibility(View.VISIBLE);
        if (StringUtils.isHaveStringValue(mTitle)) {
            headBuilder.getMidTextView().setText(mTitle);
        } else {
            headBuilder.getMidTextView().setText("点位收集");
        }
        headBuilder.setLeftText("返回");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clearing the text goes through afterTextChanged, which runs search with empty text
            // and clears the list.
            case R.id.contact_delete_icon_iv:
                contactResearchViewBean.editText.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * These camera, location and text-watcher callbacks are required by the interfaces and do
     * nothing here.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String temp = s.toString();
        // The clear icon is shown when the text becomes non-empty and hidden when it becomes
        // empty.
        if (!TextUtils.isEmpty(s) && contactResearchViewBean.cleanCleanIv.getVisibility() == View.GONE) {
            contactResearchViewBean.cleanCleanIv.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(s)) {
            contactResearchViewBean.cleanCleanIv.setVisibility(View.GONE);
        }
        // Every edit, each keystroke included, starts a new search.
        search(temp);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }


    @Override
    public void onPoiSearched(final PoiResult poiResult, int i) {
        Log.i("---", "查询结果:" + i);
        // Only a success code updates the list. Any other code resets paging to 1 so the next load
        // starts over.
        if (i == AMapException.CODE_AMAP_SUCCESS) {

            List<PoiItem> poiItemTemp = poiResult.getPois();
            // An empty first page shows the empty view and returns before the refresh and
            // load-more indicators are finished below.
            if (currentPageNum == 1 && (poiItemTemp == null || poiItemTemp.size() == 0)) {//如果是第一页

                showEmptyLayout();
                return;

            } else {

                showSearchContentLayout();
                if (currentPageNum == 1) {//第一页直接设置

                    // Page 1 replaces whatever the adapter held.
                    mobileClockResearchAdapter.setPoiItems(poiItemTemp);
                } else {
                    //第二页 先进行获取源数据 然后进行相加 最后设置
                    List<PoiItem> poiItems = mobileClockResearchAdapter.getPoiItems();
                    // An empty later page leaves the current list unchanged. Otherwise items are
                    // added to the adapter's own list and set back: 20 shown plus 20 new gives 40.
                    if (poiItemTemp != null && poiItemTemp.size() > 0) {

                        poiItems.addAll(poiItemTemp);
                        mobileClockResearchAdapter.setPoiItems(poiItems);
                    }
                }
            }

        } else {
            currentPageNum = 1;
        }


        // Stops both indicators, whichever one started the query.
        contactResearchViewBean.smartRefreshLayout.finishLoadMore();
        contactResearchViewBean.smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }


    private void setDataEmpty() {
        // Clears the list only when the box has no value.
        if (!EditTextUtils.isHaveValueForEditText(contactResearchViewBean.editText)) {//说明当前的没有值,直接设置为是空白

            mobileClockResearchAdapter.setPoiItems(new ArrayList<PoiItem>());
            contactResearchViewBean.searchEmptyFragment.setVisibility(View.GONE);
        }
    }

    /**
     * 显示空白布局
     */
    private void showEmptyLayout() {

        // The empty view and the result list are shown one at a time; these two helpers switch
        // between them.
        contactResearchViewBean.searchFragment.setVisibility(View.GONE);
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.VISIBLE);
    }

    /**
     * 显示listView数据
     */
    private void showSearchContentLayout() {

        contactResearchViewBean.searchFragment.setVisibility(View.VISIBLE);
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.GONE);
    }


    private void requestPermission() {
        // The dialog reports back through doPositiveClick and doNegativeClick on this activity.
        HintDialogFragment.newInstance(R.string.location_description_title, R.string.location_description_why_we_need_the_permission).
                show(getFragmentManager(), HintDialogFragment.class.getSimpleName());
    }

    @Override
    public void doPositiveClick(int requestCode) {
        // Uses code 100; nothing in this class handles the result.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_CODE);
    }

    @Override
    public void doNegativeClick(int requestCode) {

    }

    /**
     * The level-by-level department callbacks below are part of the view interface and are not
     * used by this screen.
     */
    @Override
    public void getFirstLevelDepSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void getFirstLevelDepFailure(String errorMsg) {

    }

    @Override
    public void getSecondLevelDepSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void getSecondLevelDepFailure(String errorMsg) {

    }

    @Override
    public void getThirdLevelDepSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void getThirdLevelDepFailure(String errorMsg) {

    }

    @Override
    public void getFourLevelDepSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void getFourLevelDepFailure(String errorMsg) {

    }

    @Override
    public void searchDeptmentSuccess(DeptmentResponse deptmentResponse) {

        // A null or empty response shows the empty view. The loading dialog is closed only in the
        // non-empty branch.
        if (deptmentResponse == null || deptmentResponse.data == null || deptmentResponse.data.size() == 0) {
            showEmptyLayout();
        } else {
            showSearchContentLayout();


            // Shows the departments in the adapter; tapping one leads to clickDeptment.
            mobileClockResearchAdapter.setDeptmentResponses(deptmentResponse.data);

            dismissLoadingDialog();
        }
    }

    @Override
    public void searchDeptmentDepFailure(String errorMsg) {
        // On failure the empty view replaces any earlier results.
        showEmptyLayout();
        dismissLoadingDialog();
    }

    @Override
    public void searchDeptmentDetailsSuccess(DeptmentDetailResponse deptmentDetailResponse) {

    }

    @Override
    public void searchDeptmentDetailsFailure(String errorMsg) {
        dismissLoadingDialog();
    }

    @Override
    public void allClockInPointsSuccess(PointsResponse deptmentResponse) {
        // Keeps only points whose address is non-null and not the literal "详细地址", and whose
        // latitude is above 0. The list is cleared only when the response has data, so an empty
        // response keeps earlier points. A parse error stops the loop and keeps the items added
        // before it.
        dismissLoadingDialog();
        try {

            List<PointsResponse.PointsResponseItem> pointsResponseItems1 = deptmentResponse.data;
            if (pointsResponseItems1 != null && pointsResponseItems1.size() > 0) {

                pointsResponseItems.clear();
                for (PointsResponse.PointsResponseItem item : pointsResponseItems1) {
                    if (item.address != null && !"详细地址".equals(item.address) && Double.parseDouble(item.latitude) > 0) {
                        pointsResponseItems.add(item);
                    }

                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void allClockInPointsFailure(NetError errorMsg) {
        // The point list stays as it was; while it is empty, every tapped place opens in add mode.
        dismissLoadingDialog();

    }

    /**
     * The point editing, matching and clock-in callbacks below are required by the interface and
     * are not used on this screen.
     */
    @Override
    public void isViewCollectSuccess(ObjectDataStringResponse deptmentResponse) {

    }

    @Override
    public void isViewCollectFailure(String errorMsg) {

    }

    @Override
    public void addClockInPointSuccess(ObjectDataStringResponse deptmentResponse) {

    }

    @Override
    public void addClockInPointFailure(String errorMsg) {

    }

    @Override
    public void editClockInPointsSuccess(ObjectDataStringResponse deptmentResponse) {

    }

    @Override
    public void editClockInPointsFailure(String errorMsg) {

    }

    @Override
    public void delClockInPointsSuccess(ObjectDataStringResponse deptmentResponse) {

    }

    @Override
    public void delClockInPointsFailure(String errorMsg) {

    }

    @Override
    public void matchClockInPointsSuccess(PointsResponse deptmentResponse) {

    }

    @Override
    public void matchClockInPointsFailure(NetError errorMsg) {

    }

    @Override
    public void getMacListSuccess(PointsResponse deptmentResponse) {

    }

    @Override
    public void getMacListFailure(String errorMsg) {

    }

    @Override
    public void clockInSuccess(ObjectDataStringResponse deptmentResponse) {

    }

    @Override
    public void clockInFailure(NetError errorMsg) {

    }
}
