/*
 * Runs a keyword search screen for field records. Each edit of the search box calls search, which
 * asks BeautyInMelnoNoService for up to 1000 matching records and lists their names through
 * MobileClockResearchAdapter. Tapping a row looks the record up by id in the latest results, posts
 * it on EventBus as FIELD_DATA_INFO and closes the screen. The status extra controls whether a
 * search runs at all and whether the keyword is also broadcast. Most presenter, map, location and
 * POI callbacks are empty; only the department search, clock-in point and failure callbacks update
 * state or views.
 */
package com.melnono.oa.ui.home.beautyInMelnono;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.baijiahulian.common.cache.sp.SharePreferenceUtil;
import com.melnono.oa.HTOAApplication;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchViewHolder;
import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNoDataObjectResponse;
import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNoReApply;
import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNoService;
import com.melnono.oa.ui.home.beautyInMelnono.services.IBeautyInMelnoNoObjectListener;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectDataStringResponse;
import com.melnono.oa.ui.home.work.checkin.adjustmentCheckIn.HintDialogFragment;
import com.melnono.oa.ui.home.work.checkin.mobileClock.IMobileClock;
import com.melnono.oa.ui.home.work.checkin.mobileClock.MobileClockPresenter;
import com.melnono.oa.ui.home.work.checkin.mobileClock.MobileClockResearchAdapter;
import com.melnono.oa.ui.home.work.checkin.response.DeptmentDetailResponse;
import com.melnono.oa.ui.home.work.checkin.response.DeptmentResponse;
import com.melnono.oa.ui.home.work.checkin.response.PointsResponse;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wb.baselib.prase.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FieldResearchActivity extends BaseActivity<IMobileClock.IMobileClockView, MobileClockPresenter> implements IMobileClock.IMobileClockView, View.OnClickListener, TextWatcher, AMapLocationListener, LocationSource, PoiSearch.OnPoiSearchListener, AMap.OnCameraChangeListener, HintDialogFragment.DialogFragmentCallback {
    private LinearLayoutManager linearLayoutManager;
    private RefreshLayout refreshLayout;
    /**
     * Set in initViewBean, so every method that reads it must run after the base class has built
     * the views.
     */
    private ContactResearchViewHolder contactResearchViewBean;
    private MobileClockPresenter mobileClockPresenter;
    private MobileClockResearchAdapter mobileClockResearchAdapter;
    private PoiSearch poiSearch;
    private BeautyInMelnoNoService beautyInMelnoNoService;
    //属性
    private String mTitle;
    private String staffMsg = null;
    /**
     * Starts at 1 and is not read by any method here.
     */
    private int currentPageNum = 1;
    /**
     * Read by search: 0 turns searching off, 1 also posts each keyword as FIX_KEY_WORD, and any
     * other value, including the default 2, just searches.
     */
    private int status = 2;
    /**
     * Holds only the usable points kept by allClockInPointsSuccess; it is cleared and refilled on
     * each non-empty response.
     */
    private List<PointsResponse.PointsResponseItem> pointsResponseItems = new ArrayList<>();//全部点位
    private PointsResponse.PointsResponseItem haveValuePointsResponseItem;
    /**
     * Replaced by each non-empty result in getFiledData, so clickDeptment always matches a tapped
     * row against the most recent search rather than an older one.
     */
    private List<BeautyInMelnoNoDataObjectResponse.FieldData> fieldData = new ArrayList<>();

    /**
     * Copying it into the box during setup fires afterTextChanged, which runs the first search
     * without any typing.
     */
    private String keyWord;//进入前已经输入好的关键字
    private int isHaveGetDataInt = 0;
    private static final int LOCATION_PERMISSION_CODE = 100;


    @Override
    protected int setLayoutResouceID() {
        return (R.layout.activity_homepage_research);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        // The extras are stored before super.onCreate. setHeadTitle reads mTitle, so it must
        // already be set whenever the base class calls that method.
        mTitle = this.getIntent().getStringExtra("title");
        status = this.getIntent().getIntExtra("status", 2);
        keyWord = this.getIntent().getStringExtra("keyWord");
        super.onCreate(arg0);

        // Runs after super.onCreate because it dereferences contactResearchViewBean, which only
        // exists once initViewBean has been called.
        initControl();

    }

    private void initControl() {
        beautyInMelnoNoService = new BeautyInMelnoNoService();
        contactResearchViewBean.searchIconIv.setBackgroundResource(R.drawable.icon_search12);
        contactResearchViewBean.editText.setHint("请输入关键字搜索");
        contactResearchViewBean.searchFragment.setVisibility(View.GONE);
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.VISIBLE);
        contactResearchViewBean.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isEnter = false;
                switch (actionId) {
                    // Only the keyboard's search action returns true and saves the term to recent
                    // searches. Other actions return false and fall through to the default
                    // handling.
                    case EditorInfo.IME_ACTION_SEARCH:
                        hideSoftKeyword();
                        isEnter = true;
                        if (EditTextUtils.isHaveValueForEditText(contactResearchViewBean.editText)) {
                            recentSearch(EditTextUtils.getHaveValueForEditText(contactResearchViewBean.editText).value);
                        }
                        break;
                }
                return isEnter;
            }
        });
        contactResearchViewBean.backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
                contactResearchViewBean.editText.setText("");
            }
        });
        // Both are switched on here, but the later calls below turn them off again, so the list
        // never pulls to refresh or loads more pages.
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        contactResearchViewBean.smartRefreshLayout.setEnableRefresh(true);
        mobileClockResearchAdapter = new MobileClockResearchAdapter(this, 2);
        mobileClockResearchAdapter.setClickDetailListener(new MobileClockResearchAdapter.ClickDetailListener() {
            @Override
            public void clickDetail(PoiItem itemArryaList) {

            }

            @Override
            public void clickDeptment(DeptmentResponse itemArryaList) {
                for (BeautyInMelnoNoDataObjectResponse.FieldData data : fieldData) {
                    // Only the first record whose id equals the row's id is sent; the loop stops
                    // at the break.
                    if (data.id == itemArryaList.id) {
                        hideSoftKeyword();
                        // The current box text travels with the record so the receiver gets the
                        // term that produced the match.
                        data.searchKey = (contactResearchViewBean.editText.getEditableText().toString());
                        EventBus.getDefault().post(new EventBusEntity("FIELD_DATA_INFO", data));
                        finish();
                        break;
                    }
                }
            }
        });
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
        // 指定the list to use a vertick layout
        linearLayoutManager = new LinearLayoutManager(this);
        contactResearchViewBean.recyclerView.setLayoutManager(linearLayoutManager);
        contactResearchViewBean.recyclerView.setAdapter(mobileClockResearchAdapter);
        contactResearchViewBean.deteleIv.setOnClickListener(this);
        contactResearchViewBean.editText.addTextChangedListener(this);
        contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);

        contactResearchViewBean.editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returns false even on Enter, so the key event still reaches the default handling
                // after the keyboard is hidden and the trimmed text is searched.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(FieldResearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String s = contactResearchViewBean.editText.getText().toString().trim();
                    search(s);
                }
                return false;
            }
        });
        if (keyWord != null && !"".equals(keyWord)) {
            contactResearchViewBean.editText.setText(keyWord);
        }

        // Opens the keyboard on the search box one second after setup rather than immediately.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                showSoftInputFromWindow(contactResearchViewBean.editText);
            }
        }, 1000);
    }

    public void showSoftInputFromWindow(EditText editText) {
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, 2);
        }
    }

    /**
     * Sends a single request for page 1 with a page size of 1000, so any matches beyond the first
     * 1000 never reach the list.
     */
    private void getFiledData(String name) {
        BeautyInMelnoNoReApply beautyInMelnoNoReApply = new BeautyInMelnoNoReApply();
        beautyInMelnoNoReApply.name = name;
        beautyInMelnoNoReApply.pageSize = 1000L;
        beautyInMelnoNoReApply.page = 1L;
        beautyInMelnoNoService.getFiledData(new IBeautyInMelnoNoObjectListener() {
            @Override
            public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse beautyInMelnoNoDataObjectResponse) {
                if (beautyInMelnoNoDataObjectResponse != null && beautyInMelnoNoDataObjectResponse.data != null && beautyInMelnoNoDataObjectResponse.data.fieldData != null && beautyInMelnoNoDataObjectResponse.data.fieldData.size() > 0) {
                    List<DeptmentResponse> itemArryaList = new ArrayList<>();
                    // Only name and id are copied into DeptmentResponse rows for the adapter. The
                    // full records stay in fieldData so a tap can send the complete item.
                    for (BeautyInMelnoNoDataObjectResponse.FieldData data : beautyInMelnoNoDataObjectResponse.data.fieldData) {
                        DeptmentResponse deptmentResponse = new DeptmentResponse();
                        deptmentResponse.name = data.name;
                        deptmentResponse.id = data.id;
                        itemArryaList.add(deptmentResponse);
                    }

                    fieldData = beautyInMelnoNoDataObjectResponse.data.fieldData;

                    showSearchContentLayout();
                    mobileClockResearchAdapter.setDeptmentResponses(itemArryaList);
                    // The loading dialog is only dismissed on a non-empty result or on failure;
                    // the empty branch just swaps to the empty view.
                    dismissLoadingDialog();
                } else {
                    showEmptyLayout();
                }
            }

            @Override
            public void getBeautyObjectFailure(String s) {
                dismissLoadingDialog();
                ToastAlert.showShort(s);

            }
        }, beautyInMelnoNoReApply);
    }

    /**
     * Keeps the recent-search list in shared preferences under RECENT_SEARCH, stored as a JSON
     * array of strings, newest first.
     */
    private void recentSearch(String searchData) {
        SharePreferenceUtil util = new SharePreferenceUtil(HTOAApplication.getContext());
        List<String> recentSearch = null;
        String s = util.getStringValue("RECENT_SEARCH", "");
        // When nothing is stored yet, the new list holds only this term.
        if (s.equals("")) {
            recentSearch = new ArrayList<>();
            recentSearch.add(searchData);
        } else {
            recentSearch = GsonUtils.newInstance().parseJsonArray(s);
            boolean isSave = false;
            // An exact duplicate is left where it already sits instead of being moved to the
            // front; only a new term is inserted at index 0.
            for (String s1 : recentSearch) {
                if (s1.equals(searchData)) {
                    isSave = true;
                }
            }
            if (!isSave) {
                recentSearch.add(0, searchData);
            }

        }
        // Guards against parseJsonArray returning no list; in that case nothing is written back.
        if (recentSearch != null) {
            // Caps the list at 20 entries. For example, 20 saved terms plus a new one make 21, and
            // subList(0, 20) keeps the newest 20 and drops the oldest. A list of exactly 20 is
            // written unchanged.
            if (recentSearch.size() > 19) {
                recentSearch = recentSearch.subList(0, 20);
            }
            util.putString("RECENT_SEARCH", GsonUtils.newInstance().GsonToString(recentSearch));
        }
    }


    //按关键字搜索
    private void search(final String keywordTemp) {
        // With status 0 typing still updates the clear icon, but no request is made and the list
        // is left as it is.
        if (status == 0) {
            return;
        }

        if (status == 1) {
            // The broadcast uses the raw text, spaces included, and is sent even when that text is
            // empty.
            EventBus.getDefault().post(new EventBusEntity("FIX_KEY_WORD", keywordTemp));
        }

        // Only space characters are removed. A box holding just spaces therefore counts as empty
        // and clears the list, while tabs or other whitespace would still reach the request.
        String noSpaceKeyword = keywordTemp.replaceAll(" ", "");
        // Clears the list again two seconds later when the keyword was empty and the box is still
        // empty, so a response to an earlier non-empty search that lands in that window is
        // overwritten by the empty state.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(keywordTemp) && TextUtils.isEmpty(contactResearchViewBean.editText.getText())) {
                    mobileClockResearchAdapter.setDeptmentResponses(new ArrayList<>());
                    showEmptyLayout();
                }
            }
        }, 2000);

        if (TextUtils.isEmpty(noSpaceKeyword)) {
            mobileClockResearchAdapter.setDeptmentResponses(new ArrayList<DeptmentResponse>());
            showEmptyLayout();


        } else {
            // The query is taken from the box again and trimmed, not from keywordTemp. Inner
            // spaces are kept, so "a b" is sent as "a b".
            staffMsg = contactResearchViewBean.editText.getText().toString().trim();

            // Runs on every text change with a non-empty keyword, so each keystroke sends its own
            // request.
            getFiledData(staffMsg);
        }
    }


    @Override
    protected void handleEventBus(EventBusEntity event) {
        // FOLLOW_SUCCESS_EVENT is ignored. Each of the three select events closes this page and
        // re-posts the same FollowDataItem under its matching PASS_DATA name.
        // IM_SELECT_PAGE_CLOSE_ACTION only closes the page, and any other type is ignored.
        if (!event.getTypeStr().equals("FOLLOW_SUCCESS_EVENT")) {
            if (event.getTypeStr().equals("SELECT_STAFF_FINISH_PAGE")) {
                // Casts without a check, so these event types must carry a
                // FollowDataResponse.FollowDataItem.
                FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) event.getObject();
                finish();
                EventBus.getDefault().post(new EventBusEntity("SELECT_STAFF_PASS_DATA", followDataItem));
                return;
            }
            if (event.getTypeStr().equals("SELECT_PROXY_FINISH_PAGE")) {
                FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) event.getObject();
                finish();
                EventBus.getDefault().post(new EventBusEntity("SELECT_PROXY_PASS_DATA", followDataItem));
                return;
            }
            if (event.getTypeStr().equals("MODIFICATION_PROXY_FINISH_SELECT")) {
                FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) event.getObject();
                finish();
                EventBus.getDefault().post(new EventBusEntity("MODIFICATION_PROXY_PASS_DATA", followDataItem));
                return;
            }
            if (event.getTypeStr().equals("IM_SELECT_PAGE_CLOSE_ACTION")) {
                finish();
                return;
            }

        }
    }

    @Override
    protected MobileClockPresenter initPresenter() {
        // The presenter is kept in a field as well as returned to the base class.
        mobileClockPresenter = new MobileClockPresenter(this);
        return mobileClockPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        contactResearchViewBean = new ContactResearchViewHolder(rootView);
        return contactResearchViewBean;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.getBackImageView().setVisibility(View.VISIBLE);
        // Falls back to the fixed collection title when no title extra was passed or it has no
        // value.
        if (StringUtils.isHaveStringValue(mTitle)) {
            builder.getMidTextView().setText(mTitle);
        } else {
            builder.getMidTextView().setText("点位收集");
        }
        builder.setLeftText("返回");
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.contact_delete_icon_iv) {
            // Clearing the text fires afterTextChanged, which hides the clear icon and runs search
            // with an empty keyword, switching to the empty view.
            contactResearchViewBean.editText.setText("");
        }

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }



    @Override
    public void afterTextChanged(Editable editable) {
        String searchStr = editable.toString();
        // Shows the clear icon only when there is text and it is hidden, and hides it when the
        // text becomes empty. Then every change, including an empty one, is passed to search.
        if (!TextUtils.isEmpty(editable) && contactResearchViewBean.cleanCleanIv.getVisibility() == View.GONE) {
            contactResearchViewBean.cleanCleanIv.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(editable)) {
            contactResearchViewBean.cleanCleanIv.setVisibility(View.GONE);
        }

        search(searchStr);

    }

    private void setDataEmpty() {
        // Clears the adapter's POI list and hides the empty-state view, but only while the box has
        // no value.
        if (!EditTextUtils.isHaveValueForEditText(contactResearchViewBean.editText)) {
            mobileClockResearchAdapter.setPoiItems(new ArrayList<PoiItem>());
            contactResearchViewBean.searchEmptyFragment.setVisibility(View.GONE);
        }
    }

    /**
     * 显示空页
     */
    private void showEmptyLayout() {
        // Hides the results and shows the empty-state view; showSearchContentLayout does the
        // reverse, so exactly one of the two is visible after either call.
        contactResearchViewBean.searchFragment.setVisibility(View.GONE);
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.VISIBLE);
    }

    /***
     * 显示搜索内容页
     */
    private void showSearchContentLayout() {
        contactResearchViewBean.searchFragment.setVisibility(View.VISIBLE);
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.GONE);
    }


    @Override
    public void doPositiveClick(int dialogFragmentFlag) {
        // Asks only for fine location. LOCATION_PERMISSION_CODE is the request code that will come
        // back with the permission result.
        ActivityCompat.requestPermissions(FieldResearchActivity.this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION
                }, LOCATION_PERMISSION_CODE);
    }


    /**
     * Declining the dialog does nothing; no permission is requested.
     */
    @Override
    public void doNegativeClick(int dialogFragmentFlag) {

    }

    /***********************
     * 功能：签到界面接口回调
     **********************/
    @Override
    public void clockInSuccess(ObjectDataStringResponse deptmentResponse) {

    }

    @Override
    public void searchDeptmentSuccess(DeptmentResponse deptmentResponse) {
        // Follows the same rule as getFiledData: a null or empty response shows the empty view,
        // otherwise the department list goes straight to the adapter.
        if (deptmentResponse == null || deptmentResponse.data == null || deptmentResponse.data.size() == 0) {
            showEmptyLayout();

        } else {
            showSearchContentLayout();
            mobileClockResearchAdapter.setDeptmentResponses(deptmentResponse.data);
            dismissLoadingDialog();
        }
    }

    @Override
    public void searchDeptmentDetailsSuccess(DeptmentDetailResponse deptmentDetailResponse) {

    }

    @Override
    public void allClockInPointsSuccess(PointsResponse deptmentResponse) {
        // Dismissed before parsing, so the dialog closes even if the data cannot be read.
        dismissLoadingDialog();
        try {
            List<PointsResponse.PointsResponseItem> data = deptmentResponse.data;
            if (data != null && data.size() > 0) {
                pointsResponseItems.clear();
                for (PointsResponse.PointsResponseItem pointsResponseItem : data) {
                    // A point is kept only if its address exists, is not the literal placeholder
                    // address, and its latitude parses to a number above zero.
                    if (pointsResponseItem.address != null && !"详细地址".equals(pointsResponseItem.address) && Double.parseDouble(pointsResponseItem.latitude) > 0) {
                        pointsResponseItems.add(pointsResponseItem);
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Left empty, like the other clock-in, point-editing and department-level callbacks below that
     * have no body.
     */
    @Override
    public void addClockInPointSuccess(ObjectDataStringResponse deptmentResponse) {

    }

    @Override
    public void matchClockInPointsSuccess(PointsResponse deptmentResponse) {

    }

    @Override
    public void editClockInPointsSuccess(ObjectDataStringResponse deptmentResponse) {

    }

    @Override
    public void delClockInPointsSuccess(ObjectDataStringResponse deptmentResponse) {

    }

    @Override
    public void getFirstLevelDepSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void getSecondLevelDepSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void getThirdLevelDepSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void getFourLevelDepSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void clockInFailure(NetError errorMsg) {

    }

    @Override
    public void matchClockInPointsFailure(NetError errorMsg) {

    }

    @Override
    public void allClockInPointsFailure(NetError errorMsg) {
        // A failed load of all points only closes the dialog and leaves pointsResponseItems as it
        // was.
        dismissLoadingDialog();
    }

    @Override
    public void searchDeptmentDepFailure(String errorMsg) {
        // A failed department search shows the empty view and closes the loading dialog.
        showEmptyLayout();
        dismissLoadingDialog();
    }

    @Override
    public void searchDeptmentDetailsFailure(String errorMsg) {
        // Only the dialog is dismissed; the current list and layout stay as they are.
        dismissLoadingDialog();
    }

    @Override
    public void addClockInPointFailure(String errorMsg) {

    }

    @Override
    public void editClockInPointsFailure(String errorMsg) {

    }

    @Override
    public void delClockInPointsFailure(String errorMsg) {

    }

    @Override
    public void getFirstLevelDepFailure(String errorMsg) {

    }

    @Override
    public void getSecondLevelDepFailure(String errorMsg) {

    }

    @Override
    public void getThirdLevelDepFailure(String errorMsg) {

    }

    @Override
    public void getFourLevelDepFailure(String errorMsg) {

    }

    /**
     * Both collect-view callbacks are no-ops on this screen.
     */
    @Override
    public void isViewCollectSuccess(ObjectDataStringResponse deptmentResponse) {

    }

    @Override
    public void isViewCollectFailure(String errorMsg) {

    }

    /**
     * activate and deactivate do nothing, so this screen never hands location updates to the
     * listener it is given.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    /**
     * Location, POI search and camera callbacks all have empty bodies here.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    /**
     * Both MAC-list callbacks are empty and leave the screen unchanged.
     */
    @Override
    public void getMacListSuccess(PointsResponse pointsResponse) {

    }

    @Override
    public void getMacListFailure(String msg) {

    }

}
