/*
 * City picker: text in the search box, or the "keyWord" extra, drives search(), which sends the
 * space-stripped text to StaffDataService.zaituAreas and loads the returned items into
 * CityResearchAdapter, switching between the result list and the empty view. Tapping a row passes
 * it to recentSearch, which stores it in a recent-city list in shared preferences, posts a
 * "CITY_SELECT" EventBus event carrying the item and closes the screen. Every callback goes
 * through contactResearchViewBean, which is only assigned in initViewBean, so initControl runs
 * after super.onCreate.
 */
package com.melnono.oa.ui.home.work.travelscheduleNew.selectCity;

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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiahulian.common.cache.sp.SharePreferenceUtil;
import com.melnono.oa.HTOAApplication;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.manage.entity.request.LeaveApplyRequest;
import com.melnono.oa.manage.entity.response.NewBusinessTravelListResponse;
import com.melnono.oa.manage.service.impl.follow.StaffDataService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchPresenter;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.SearchEnum;
import com.melnono.oa.ui.home.work.travelscheduleNew.INewBusinessTravelDataListener;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wb.baselib.prase.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/*
 * 选择城市
 */
public class RealSelectCityActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    /**
     * Search bar, result list, empty view and buttons; null until initViewBean assigns it.
     */
    private ContactResearchViewHolder contactResearchViewBean;
    private ContactResearchPresenter contactResearchPresenter;
    private String staffMsg = null;
    private String keyWord;

    /**
     * Its whole list is replaced by each search result, or by an empty list when the key is empty.
     */
    private CityResearchAdapter cityResearchAdapter;
    private StaffDataService staffDataService;
    private LinearLayoutManager linearLayoutManager;
    private RefreshLayout refreshLayout;
    /**
     * search() returns at once while this is null; initControl sets it before the text watcher is
     * registered.
     */
    private SearchEnum searchEnum;
    private int status = -1;
    private String mTitle;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_real_select_city;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate; a non-empty keyWord is put into the search box at
        // the end of initControl.
        mTitle = getIntent().getStringExtra("title");
        status = getIntent().getIntExtra("status", -1);
        keyWord = getIntent().getStringExtra("keyWord");
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void initControl() {
        staffDataService = new StaffDataService();

        contactResearchViewBean.searchIconIv.setBackgroundResource(R.drawable.icon_search12);
        contactResearchViewBean.editText.setHint("请输入城市中文/拼音/首字母");

        contactResearchViewBean.searchFragment.setVisibility(View.VISIBLE);
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.GONE);

        searchEnum = SearchEnum.CONTRACT_SEARCH;
        // The keyboard's search action hides the keyboard and searches the box's value; it returns
        // true only for that action, so other actions keep their default handling.
        contactResearchViewBean.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyword();
                    search(EditTextUtils.getHaveValueForEditText(contactResearchViewBean.editText).value);
                    flag = true;
                }
                return flag;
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

        // These two settings are overridden further down, so both refresh and load-more end up
        // off.
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);

        cityResearchAdapter = new CityResearchAdapter(this);
        // A row tap hides the keyboard and hands the item to recentSearch, which saves it and
        // closes the screen.
        cityResearchAdapter.setClickDetailListener(new CityResearchAdapter.ClickItemListener() {
            @Override
            public void clickItem(NewBusinessTravelListResponse.NewBusinessTravelListItem staffItem) {
                hideSoftKeyword();
                recentSearch(staffItem);
            }
        });
        //滑动监听
        contactResearchViewBean.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any change in scroll state hides the keyboard, so the whole list is visible
                // while browsing.
                super.onScrollStateChanged(recyclerView, newState);
                hideSoftKeyword();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        contactResearchViewBean.recyclerView.setLayoutManager(linearLayoutManager);
        contactResearchViewBean.recyclerView.setAdapter(cityResearchAdapter);
        contactResearchViewBean.deteleIv.setOnClickListener(this);
        contactResearchViewBean.editText.addTextChangedListener(this);

        contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);

        // Enter hides the keyboard and searches the trimmed text; returning false lets the key
        // event continue to normal handling.
        contactResearchViewBean.editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(RealSelectCityActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String key = contactResearchViewBean.editText.getText().toString().trim();
                    search(key);
                }
                return false;
            }
        });

        // The text watcher is already registered, so this setText fires afterTextChanged and runs
        // the first search.
        if (keyWord != null && !"".equals(keyWord)) {
            contactResearchViewBean.editText.setText(keyWord);
        }
    }

    //最近搜索
    private void recentSearch(NewBusinessTravelListResponse.NewBusinessTravelListItem newStaffItem) {
        // An empty stored string means no history yet, so the list starts with just this item.
        // Otherwise the stored JSON is parsed and the item goes to the front only if no stored
        // item has the same name. Example: stored [Beijing, Shanghai]; choosing Shanghai leaves it
        // unchanged, and choosing Wuhan gives [Wuhan, Beijing, Shanghai]. The list is never
        // trimmed.
        SharePreferenceUtil sp = new SharePreferenceUtil(HTOAApplication.getContext());
        String json = sp.getStringValue("CITY_RECENT_SEARCH", "");
        List<NewBusinessTravelListResponse.NewBusinessTravelListItem> recentSearchList = new ArrayList<>();
        if (json.equals("")) { //为空则新建
            recentSearchList = new ArrayList<>();
            recentSearchList.add(newStaffItem);
        } else { //不为空则累加写入
            try {
                recentSearchList = GsonUtils.newInstance().readJsonArray(json, NewBusinessTravelListResponse.NewBusinessTravelListItem.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            boolean isExit = false;
            for (NewBusinessTravelListResponse.NewBusinessTravelListItem item : recentSearchList) {
                // Entries are matched by name only; other fields are not compared.
                if (item.name.equals(newStaffItem.name)) {
                    isExit = true;
                }
            }
            if (!isExit) {
                recentSearchList.add(0, newStaffItem);
            }
        }
        // The list is saved before the event is posted, so a receiver that reads the history
        // already sees this item.
        if (recentSearchList != null) {
            sp.putString("CITY_RECENT_SEARCH", GsonUtils.newInstance().GsonToString(recentSearchList));
            EventBus.getDefault().post(new EventBusEntity("CITY_SELECT", newStaffItem));
            finish();
        }
    }

    private void search(String key) {
        if (searchEnum == null) {
            return;
        }
        // All spaces are removed, not only the outer ones, so "bei jing" is queried as "beijing".
        String mKey = key.replaceAll(" ", "");
        // Runs 2000 ms later and clears again only if this call's key was empty and the box is
        // still empty. Rows from an earlier query that land within that window are then wiped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mKey) && TextUtils.isEmpty(contactResearchViewBean.editText.getText().toString().replaceAll(" ", ""))) {
                    cityResearchAdapter.setNewBusinessTravelListItems(new ArrayList<NewBusinessTravelListResponse.NewBusinessTravelListItem>());
                    contactResearchViewBean.searchEmptyFragment.setVisibility(View.GONE);
                }
            }
        }, 2000);

        // An empty key clears the results and hides the empty view without a network call.
        if (TextUtils.isEmpty(mKey)) {
            cityResearchAdapter.setNewBusinessTravelListItems(new ArrayList<NewBusinessTravelListResponse.NewBusinessTravelListItem>());
            contactResearchViewBean.searchEmptyFragment.setVisibility(View.GONE);

            return;
        }

        // Only query is set on the request; zaituAreas returns the matching areas through the
        // listener.
        LeaveApplyRequest request = new LeaveApplyRequest();
        request.query = mKey;
        staffDataService.zaituAreas(request, new INewBusinessTravelDataListener() {
            @Override
            public void success(List<NewBusinessTravelListResponse.NewBusinessTravelListItem> newBusinessTravelListItems) {
                // The adapter takes the list first, even when it is null or empty; a null or empty
                // list then shows the empty view, and any other list shows the result area.
                cityResearchAdapter.setNewBusinessTravelListItems(newBusinessTravelListItems);
                if (newBusinessTravelListItems == null || newBusinessTravelListItems.size() == 0) {
                    showEmptyLayout(true);
                } else {
                    showSearchContentLayout();
                }
            }

            @Override
            public void failure(NetError error) {
                // A failed request shows the same empty view as a request with no matches.
                showEmptyLayout(true);
            }
        });
    }


    /**
     * The presenter is also kept in a field, besides being returned to the base class.
     */
    @Override
    protected ContactResearchPresenter initPresenter() {
        contactResearchPresenter = new ContactResearchPresenter(this);
        return contactResearchPresenter;
    }

    /**
     * This is the only place contactResearchViewBean is assigned.
     */
    @Override
    protected BaseViewHolder initViewBean(View view) {
        contactResearchViewBean = new ContactResearchViewHolder(view);
        return contactResearchViewBean;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // The right-hand text and the separator are hidden; the left "取消" button hides the
        // keyboard before closing.
        headTitleBuilder.getRightTextView().setVisibility(View.GONE);
        headTitleBuilder.getSeperateView().setVisibility(View.GONE);
        headTitleBuilder.setLeftText("取消").setLeftTextViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyword();
                finish();
            }
        });
        headTitleBuilder.getMidTextView().setText("选择城市");
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Clearing the text fires afterTextChanged with an empty key, which clears the results.
        if (i == R.id.contact_delete_icon_iv) {
            contactResearchViewBean.editText.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Every change, including setText from code, runs a search, so each keystroke sends a request.
     * The clear icon is shown when there is text and it is hidden, and hidden when the box is
     * empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String key = s.toString();
        if (!TextUtils.isEmpty(s) && contactResearchViewBean.cleanCleanIv.getVisibility() == View.GONE) {
            contactResearchViewBean.cleanCleanIv.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(s)) {
            contactResearchViewBean.cleanCleanIv.setVisibility(View.GONE);
        }
        search(key);
    }

    private void showEmptyView() {
        showEmptyLayout(true);
    }

    private void showEmptyLayout(boolean isFromKey) {
        // The result area is hidden and the empty view shown whatever the argument is.
        contactResearchViewBean.searchFragment.setVisibility(View.GONE);
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.VISIBLE);
    }

    private void showSearchContentLayout() {
        // This is the reverse of showEmptyLayout: results visible, empty view hidden.
        contactResearchViewBean.searchFragment.setVisibility(View.VISIBLE);
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.GONE);
    }
}
