/*
 * Looks up, once at construction, the views of the city-picking screen that PreSelectCityActivity
 * drives: the search area, the delete-history icon, and the header row plus tag cloud for both
 * recent searches and hot cities. The fields are package-private, so the activity in the same
 * package reads them directly.
 */
package com.melnono.oa.ui.home.work.travelscheduleNew.selectCity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PreSelectCityViewHolder extends BaseViewHolder {
    //历史搜索
    TagFlowLayout historyTfl;
    //热点城市
    TagFlowLayout hotCityTfl;
    //搜索模块
    LinearLayout searchLl;
    //删除搜索历史
    ImageView deleteIv;
    //最近搜索
    RelativeLayout lastSearchRl;
    //热门城市
    RelativeLayout hotCityRl;
    protected PreSelectCityViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        historyTfl=$$(R.id.history_tfl);
        hotCityTfl=$$(R.id.hot_city_tfl);
        searchLl=$$(R.id.search_ll);
        deleteIv=$$(R.id.delete_iv);
        lastSearchRl=$$(R.id.last_search_rl);
        hotCityRl=$$(R.id.hot_city_rl);

    }
}
