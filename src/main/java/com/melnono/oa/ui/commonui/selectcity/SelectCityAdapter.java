/*
 * Turns a city collection into one flat list of letter-header rows and city rows for a
 * RecyclerView, and records where each header sits so a side index can scroll to it.
 * formatDataToTarget must run before any rows appear. setSelectedCity decides which city is drawn
 * in the highlight color. Clicking a city returns its name to the hosting activity as the result
 * and closes it. Both the adapter and the index bar read the same list and map, through
 * getCityEntityList and getLetterCharPositionMap.
 */
package com.melnono.oa.ui.commonui.selectcity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.CityEntity;
import com.melnono.oa.manage.entity.response.CityResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.selectcity.itemviewholder.SelectCityLetterItem;
import com.melnono.oa.ui.commonui.selectcity.itemviewholder.SelectCityNameItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view type of each row is the type stored in its CityEntity. Rows built here use LETTER_TYPE,
 * and rows from the response should carry NAME_TYPE. For any other type, onCreateViewHolder
 * returns null and onBindViewHolder skips it.
 */
public class SelectCityAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    //字母
    public static final int LETTER_TYPE = 10;
    //城市名
    public static final int NAME_TYPE = 11;
    /**
     * Used to inflate rows, and cast to Activity on a city click, so it must be an Activity.
     */
    private Context context;
    private List<CityEntity> cityEntityList = new ArrayList<>();
    //key: 存储（常、A、B、C、D、E、F......）   value：存储索引值
    private Map<String, Integer> letterCharPosition = new HashMap<>();
    /**
     * Holds the letter of the most recent header while formatDataToTarget walks the city list.
     */
    private char currentLetterChar;
    /**
     * Compared with each city name when binding. A match is drawn in the highlight color.
     */
    private String mCity;

    public SelectCityAdapter(Context context) {
        this.context = context;
    }

    //记录首页进入选择城市页面时，当前已选城市
    public void setSelectedCity(String city) {
        mCity = city;
    }

    //数据转换
    public void formatDataToTarget(CityResponse.CityCollectionEntity cityCollectionEntity) {
        // A null collection leaves the current list and map unchanged and does not refresh.
        if (cityCollectionEntity == null) {
            return;
        }

        // Worked example: with 2 frequent cities and query cities "anqing" and "beijing", the list
        // becomes 0 "常用城市", 1-2 the frequent cities, 3 "A", 4 anqing, 5 "B", 6 beijing. The map
        // becomes 常→0, A→3, B→5.
        List<CityEntity> list = new ArrayList<>();
        //常用城市数据（此处不做分页展示）
        list.add(new CityEntity(LETTER_TYPE, "常用城市"));
        //把常字母项，放到letterCharPosition中
        letterCharPosition.put("常", list.size() - 1);
        // A null frequent list still leaves the "常用城市" header in place, with no cities under it.
        if (cityCollectionEntity.freqUsedList != null) {
            //把常用城市 数据，添加到list中
            list.addAll(cityCollectionEntity.freqUsedList);
        }

        //按城市首字母进行分类
        if (cityCollectionEntity.queryList != null && cityCollectionEntity.queryList.size() > 0) {
            //如果使用小写， 则下面的for循环中，需要转换成大写， 由于城市数据是安照排序的，因此在此A、a可以达到同等的效果
            //把A、a认为当前判定值
            currentLetterChar = 'A';
            // The "A" header is always added first, so only letters after that open new headers.
            list.add(new CityEntity(LETTER_TYPE, String.valueOf('A')));
            letterCharPosition.put(String.valueOf('A'), list.size() - 1);

            // queryList must already be sorted by pinyin. A header is inserted each time the first
            // letter changes, so an unsorted list would give repeated headers. A later duplicate
            // overwrites the letter's position in the map.
            for (int i = 0; i < cityCollectionEntity.queryList.size(); i++) {
                //注意转换成大写（使用大写，将上面对应 A、a 修改下）
                char itemChar = Character.toUpperCase(cityCollectionEntity.queryList.get(i).getPinyin().charAt(0));
                //如果当前item的城市首字母，与当前判定值不一样，则把当前首字母设置为判定值，并且将把当前字母设置项加入到数据源及item中
                if (currentLetterChar != itemChar) {
                    currentLetterChar = itemChar;
                    //把首字母项放进去
                    list.add(new CityEntity(LETTER_TYPE, String.valueOf(itemChar)));
                    //把当前字母的索引值记录下，以提供调用RecycleView滚动到制定位置用
                    letterCharPosition.put(String.valueOf(itemChar), list.size() - 1);
                }

                list.add(cityCollectionEntity.queryList.get(i));
            }

        }

        // The whole list reference is replaced, so callers holding the list from getCityEntityList
        // must fetch it again after a reformat.
        this.cityEntityList = list;


        //刷新界面
        notifyDataSetChanged();
    }

    //获取 letterCharPosition对象
    public Map<String, Integer> getLetterCharPositionMap() {
        // Returns the live map rather than a copy. It is the same object that formatDataToTarget
        // keeps writing into.
        return letterCharPosition;
    }

    //获取数据源，提供给右边检索栏使用
    public List<CityEntity> getCityEntityList() {
        return cityEntityList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case LETTER_TYPE:
                View itemLetterView = LayoutInflater.from(context).inflate(R.layout.select_city_letter_item, parent, false);
                holder = new SelectCityLetterItem(itemLetterView);
                break;
            case NAME_TYPE:
                View itemNameView = LayoutInflater.from(context).inflate(R.layout.select_city_cityname_item, parent, false);
                holder = new SelectCityNameItem(itemNameView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        if (holder == null) return;

        // The entity is looked up by position in the current list. The same position also gave
        // this holder its view type.
        CityEntity cityEntity = cityEntityList.get(position);
        if (holder instanceof SelectCityNameItem) {
            SelectCityNameItem cityNameHolder = (SelectCityNameItem) holder;

            String cityName = cityEntity.getName();
            if (cityName != null && cityName.equals(mCity)) {
                cityNameHolder.cityNameTv.setTextColor(Color.parseColor("#00C792"));
            } else {
                cityNameHolder.cityNameTv.setTextColor(Color.parseColor("#FF373D46"));
            }

            //设置城市名
            cityNameHolder.cityNameTv.setText(cityName);
            // The listener captures this row's entity, so the name returned is the one bound here
            // even if the holder is reused later.
            cityNameHolder.cityNameLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets RESULT_OK with the city name under the "result" extra, then finishes
                    // the activity.
                    Activity activity = (Activity) context;
                    Intent intent = new Intent();
                    intent.putExtra("result", cityEntity.getName());
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            });
        } else if (holder instanceof SelectCityLetterItem) {
            SelectCityLetterItem letterHolder = (SelectCityLetterItem) holder;
            // Header rows show their msg text, not a name, such as "常用城市" or a single letter.
            letterHolder.letterTv.setText(cityEntity.getMsg());
        }

    }

    @Override
    public int getItemCount() {
        return cityEntityList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with the cases in onCreateViewHolder. See LETTER_TYPE and NAME_TYPE.
        return cityEntityList.get(position).getType();
    }
}
