/*
 * Runs the first city-picking screen of the travel schedule: a search area, a tag cloud of hot
 * cities loaded from StaffDataService, and a tag cloud of recent searches read from shared
 * preferences under CITY_RECENT_SEARCH. Tapping either kind of tag posts a CITY_SELECT event
 * carrying the chosen item on the default EventBus and closes the screen. Tapping the search area
 * opens RealSelectCityActivity instead. Every method shares the view holder from initViewBean, and
 * any CITY_SELECT event received through handleEventBus also closes this screen.
 */
package com.melnono.oa.ui.home.work.travelscheduleNew.selectCity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baijiahulian.common.cache.sp.SharePreferenceUtil;
import com.melnono.oa.HTOAApplication;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.NewBusinessTravelListResponse;
import com.melnono.oa.manage.service.impl.follow.StaffDataService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.travelscheduleNew.INewBusinessTravelDataListener;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.prase.GsonUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

//前置选择城市界面
public class PreSelectCityActivity extends BaseActivity {
    private PreSelectCityViewHolder preSelectCityViewHolder;
    private LayoutInflater mInflater;
    /**
     * Names of the recent-search tags, rebuilt on every history refresh; the history tag listener
     * checks it for null.
     */
    private List<String> mVals;
    private StaffDataService staffDataService;
    /**
     * Recent-search items parsed from preferences, in the same order as the history tags, so a tag
     * position picks its item.
     */
    private List<NewBusinessTravelListResponse.NewBusinessTravelListItem> newBusinessTravelListItems;
    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_per_select_city;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntentData();
        super.onCreate(savedInstanceState);
        initView();
    }
    /**
     * Uses preSelectCityViewHolder, so it has to run after initViewBean has assigned it.
     */
    private void initView() {
        staffDataService = new StaffDataService();
        // Both callbacks close the loading dialog, so it stays up only until the hot-area request
        // answers.
        showLoadingDialog();
        staffDataService.hotAreas(new INewBusinessTravelDataListener() {
            @Override
            public void success(List<NewBusinessTravelListResponse.NewBusinessTravelListItem> data) {
                dismissLoadingDialog();
                // A null or failed result is treated as an empty list, which hides the hot-city
                // section rather than showing an error.
                if (data == null) {
                    refreshHotCityData(new ArrayList<NewBusinessTravelListResponse.NewBusinessTravelListItem>());
                } else {
                    refreshHotCityData(data);
                }
            }

            @Override
            public void failure(NetError error) {
                dismissLoadingDialog();
                refreshHotCityData(new ArrayList<NewBusinessTravelListResponse.NewBusinessTravelListItem>());
            }
        });
        // Both tag adapters inflate their tags with this inflater.
        mInflater = LayoutInflater.from(mContext);
        preSelectCityViewHolder.searchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RealSelectCityActivity.class);
                mContext.startActivity(intent);
            }
        });
        preSelectCityViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogUtils.showAlertTwoBTDialog(PreSelectCityActivity.this,
                        "确认删除全部历史记录?", new AlertDialogUtils.AlerDialogListener() {
                            @Override
                            public void pressCommit() {
                                // Confirming writes an empty string to the history key, and the
                                // refresh that follows sees it and hides the recent-search
                                // section; cancelling leaves the history as it is.
                                SharePreferenceUtil spu = new SharePreferenceUtil(HTOAApplication.getContext());
                                spu.putString("CITY_RECENT_SEARCH", "");
                                refreshRecentData();
                            }

                            @Override
                            public void pressCancel() {

                            }
                        });
            }
        });
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Closes on any CITY_SELECT event, so a city picked on a screen that posts this event also
        // ends this one.
        if (eventBusMsg.getTypeStr().equals("CITY_SELECT")) {
            finish();
        }
    }

    //刷新热点城市数据
    private void refreshHotCityData(final List<NewBusinessTravelListResponse.NewBusinessTravelListItem> modelList) {
        // Fills the hot-city cloud from the given list, or hides its header and cloud when the
        // list has no names.
        if (modelList.size() > 0) {
            // This local list shadows the mVals field, so filling the hot cities leaves the
            // recent-search names untouched.
            final List<String> mVals = new ArrayList<>();
            for (NewBusinessTravelListResponse.NewBusinessTravelListItem item : modelList) {
                mVals.add(item.name);
            }
            if (mVals.size() > 0) {
                preSelectCityViewHolder.hotCityRl.setVisibility(View.VISIBLE);
                preSelectCityViewHolder.hotCityTfl.setVisibility(View.VISIBLE);
                preSelectCityViewHolder.hotCityTfl.setAdapter(new TagAdapter<String>(mVals) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) mInflater.inflate(R.layout.search_item, preSelectCityViewHolder.hotCityTfl, false);
                        tv.setText(s);
                        return tv;
                    }
                });
                preSelectCityViewHolder.hotCityTfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        if (mVals != null && modelList != null) {
                            // Tag positions follow the order of modelList, so a tap on the second
                            // tag posts the item at index 1, then the screen closes.
                            NewBusinessTravelListResponse.NewBusinessTravelListItem newBusinessTravelListItem = modelList.get(position);
                            EventBus.getDefault().post(new EventBusEntity("CITY_SELECT", newBusinessTravelListItem));
                            finish();
                        }
                        return false;
                    }
                });

            } else {
                preSelectCityViewHolder.hotCityRl.setVisibility(View.GONE);
                preSelectCityViewHolder.hotCityTfl.setVisibility(View.GONE);
            }
        } else {
            preSelectCityViewHolder.hotCityRl.setVisibility(View.GONE);
            preSelectCityViewHolder.hotCityTfl.setVisibility(View.GONE);

        }
    }

    /**
     * Rebuilds the recent-search cloud from the JSON array stored under CITY_RECENT_SEARCH; for
     * example, a stored array of two items yields two tags in the same order, while an empty
     * string hides the header and cloud.
     */
    private void refreshRecentData() {
        SharePreferenceUtil spu = new SharePreferenceUtil(HTOAApplication.getContext());
        String recentSearchHistories = spu.getStringValue("CITY_RECENT_SEARCH", "");
        newBusinessTravelListItems = new ArrayList<>();
        if (!recentSearchHistories.equals("")) {
            // If parsing fails, the stack trace is printed and the list keeps the empty value set
            // above, so no tags are shown and the section is hidden.
            try {
                newBusinessTravelListItems = GsonUtils.newInstance().readJsonArray(recentSearchHistories, NewBusinessTravelListResponse.NewBusinessTravelListItem.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!recentSearchHistories.equals("")) {
            mVals = new ArrayList<>();
            for (NewBusinessTravelListResponse.NewBusinessTravelListItem item : newBusinessTravelListItems) {
                mVals.add(item.name);
            }
            if (mVals.size() > 0) {
                preSelectCityViewHolder.lastSearchRl.setVisibility(View.VISIBLE);
                preSelectCityViewHolder.historyTfl.setVisibility(View.VISIBLE);
                preSelectCityViewHolder.historyTfl.setAdapter(new TagAdapter<String>(mVals) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) mInflater.inflate(R.layout.search_item, preSelectCityViewHolder.historyTfl, false);
                        tv.setText(s);
                        return tv;
                    }
                });
                preSelectCityViewHolder.historyTfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Reads the fields at tap time, so the lists from the latest refresh are
                        // the ones indexed.
                        if (mVals != null && newBusinessTravelListItems != null) {
                            NewBusinessTravelListResponse.NewBusinessTravelListItem newBusinessTravelListItem = newBusinessTravelListItems.get(position);
                            EventBus.getDefault().post(new EventBusEntity("CITY_SELECT", newBusinessTravelListItem));
                            finish();

                        }
                        return false;
                    }
                });
            } else {
                preSelectCityViewHolder.lastSearchRl.setVisibility(View.GONE);
                preSelectCityViewHolder.historyTfl.setVisibility(View.GONE);
            }
        } else {
            preSelectCityViewHolder.lastSearchRl.setVisibility(View.GONE);
            preSelectCityViewHolder.historyTfl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // Rereading the history on each resume shows any change to the stored searches made while
        // another screen was in front, such as after returning from the search screen.
        refreshRecentData();
        super.onResume();
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; data comes straight from StaffDataService and preferences.
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        preSelectCityViewHolder = new PreSelectCityViewHolder(rootView);
        return preSelectCityViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setLeftText("返回");
        headTitleBuilder.setMidtText("选择城市");
    }

    private void getIntentData() {
    }
}
