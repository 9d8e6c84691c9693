/*
 * A three-level province, city and district picker that loads each level from the area service and
 * shows it in one ListView, either inside a bottom dialog or in a host view. The constructor reads
 * the user's saved ids, requests the province list, inflates the layout and attaches the adapter.
 * Each response builds the entity list for its level and a matching name list, then copies the
 * names into mData, which the adapter renders. tabSelect decides which level a row click applies
 * to: a province click requests cities, a city click requests districts, and a district click
 * reports names and ids to OnSelectListener. When all three saved ids are set and nonzero, each
 * fill step replays a click on the matching row, so the saved address is walked to without user
 * input.
 */
package com.melnono.oa.ui.home.me.setting;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.cool.selectlibrary.CheckView;
import com.melnono.oa.R;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.IdAndNameEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.request.AddressRequest;
import com.melnono.oa.manage.entity.response.AddressResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Title:CitySelectForCustom.java
 * 无目录级城市选择器
 */
public class CitySelectForCustom implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * The tab ids are also sent as the level in area requests: 1 for provinces, 2 for cities, 3
     * for districts.
     */
    private static final int TAB_PROVINCE = 1;
    private static final int TAB_CITY = 2;
    private static final int TAB_AREA = 3;
    private View itemView;
    private TextView mProvinceTextView;
    private TextView mAreaTextView;
    private TextView mCityTextView;
    private ImageView mCloseImageView;
    private View mIndicatorView;
    private ListView mListView;
    private SelectAdapter mSelectAdapter;
    private List<Province> mProvinces;
    private List<Province.City> mCities;
    /**
     * These hold the names for each level, index-aligned with mProvinces, mCities and the current
     * city's area list.
     */
    private List<String> mProvinceData = new ArrayList<>();
    private List<String> mCityData = new ArrayList<>();
    private List<String> mAreaData = new ArrayList<>();
    /**
     * mData is the list the adapter actually shows; it is refilled from one of the three name
     * lists whenever the tab or its data changes.
     */
    private List<String> mData = new ArrayList<>();
    /**
     * -1 means nothing is picked at that level. Picking a higher level resets the lower indices to
     * -1.
     */
    private int provinceSelectIndex = -1;
    private int citySelectIndex = -1;
    private int areaSelectIndex = -1;
    private Province province;
    private Province.City city;
    private int tabSelect = TAB_PROVINCE;
    private Dialog mDialog;
    private int mainColor = Color.parseColor("#4A88FB");
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnSelectListener onSelectListener;

    private Long currentPId;
    private Long currentCId;
    private Long currentDId;

    private User userInfo;
    /**
     * Replays stop at the first user or replayed district pick, because itemClick clears this flag
     * there.
     */
    private boolean haveMemory;  //记忆当前记录

    /**
     * 省级选择
     *
     * @param context
     */
    public CitySelectForCustom(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        provinceSelectIndex = -1;
        citySelectIndex = -1;
        areaSelectIndex = -1;
        tabSelect = TAB_PROVINCE;
        fillData();//加载数据
    }

    /**
     * 获取省市区数据
     *
     * @param tab       哪个列表
     * @param level     等级
     * @param parentId  父Id
     */
    private void getAddressData(final int tab, Integer level, Long parentId) {
        // A null level or parentId leaves that request field at its default. The province call
        // passes no parent.
        AddressRequest request = new AddressRequest();
        if (level != null) {
            request.level = level;
        }
        if (parentId != null) {
            request.parentId = parentId;
        }

        // This captures the province picked when the request is sent. A city response that arrives
        // after another province was clicked can then be dropped.
        final Province requestProvince = province;
        Call call = ServiceFactory.getInstance().getIehrService().searchAreasByCommonService(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result, Call from) {
                AddressResponse response = (AddressResponse) result;
                List<IdAndNameEntity> idAndNames;
                if (response != null && response.idAndNameEntities != null) {
                    switch (tab) {
                        case TAB_PROVINCE: //处理省份数据
                            idAndNames = response.idAndNameEntities;
                            // Each province response replaces the whole list rather than appending
                            // to it.
                            mProvinces = new ArrayList<>();
                            for (IdAndNameEntity idAndNameEntity : idAndNames) {
                                Province province = new Province();
                                province.name = idAndNameEntity.name;
                                province.id = idAndNameEntity.id;
                                mProvinces.add(province);
                            }
                            fillProvincesData();
                            break;
                        case TAB_CITY:   //处理城市数据
                            // Cities for a province that is no longer the picked one are ignored.
                            if (requestProvince != province) {
                                break;
                            }
                            // The tab switches to cities only when the response lands, not on the
                            // province click. Until then, row clicks still act on provinces.
                            tabSelect = TAB_CITY;
                            idAndNames = response.idAndNameEntities;
                            // Results go to the province that was picked when the request was
                            // sent, which is still the current one here.
                            province.city = new ArrayList<>();
                            for (IdAndNameEntity idAndNameEntity : idAndNames) {
                                Province.City cityEntity = new Province.City();
                                cityEntity.name = idAndNameEntity.name;
                                cityEntity.id = idAndNameEntity.id;
                                province.city.add(cityEntity);
                            }
                            fillCityData();
                            break;
                        case TAB_AREA:
                            tabSelect = TAB_AREA;
                            idAndNames = response.idAndNameEntities;
                            // Districts are stored on whichever city object is current when the
                            // response arrives, and fillAreaData reads them from that object.
                            city.area = new ArrayList<>();
                            for (IdAndNameEntity idAndNameEntity : idAndNames) {

                                Province.Dist dist = new Province.Dist();
                                dist.name = idAndNameEntity.name;
                                dist.id = idAndNameEntity.id;
                                city.area.add(dist);
                            }
                            fillAreaData();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(NetError netError, Call from) {
                // On failure only a toast is shown. The lists and tabSelect keep their previous
                // state.
                ToastAlert.showShort(netError.getmServerMessage());
            }
        });

    }

    /**
     * 填充用户信息
     */
    private void fillData() {
        userInfo = BeanManager.getInstance().getUserInfo();
        // A saved address counts only if all three ids are non-null and not 0. Partial data
        // disables the automatic walk-through.
        if (userInfo.provinceId != null && !userInfo.provinceId.equals(0L)
                && userInfo.cityId != null && !userInfo.cityId.equals(0L)
                && userInfo.districtId != null && !userInfo.districtId.equals(0L)) {
            haveMemory = true;
        } else {
            haveMemory = false;
        }
        // fillProvincesData uses mSelectAdapter and mListView, which are only set by the two calls
        // below this request.
        getAddressData(TAB_PROVINCE, TAB_PROVINCE, null);   //不传 parentId 表示获取省份数据
        initView();
        initAdapter();
    }

    private void initView() {
        itemView = mLayoutInflater.inflate(R.layout.layout_city_select, null);
        mProvinceTextView = (TextView) itemView.findViewById(R.id.tv_province);
        mCityTextView = (TextView) itemView.findViewById(R.id.tv_city);
        mCloseImageView = (ImageView) itemView.findViewById(R.id.iv_close);
        mAreaTextView = (TextView) itemView.findViewById(R.id.tv_area);
        mIndicatorView = itemView.findViewById(R.id.indicator);
        mListView = (ListView) itemView.findViewById(R.id.lv_list);

        mProvinceTextView.setOnClickListener(this);
        mCityTextView.setOnClickListener(this);
        mAreaTextView.setOnClickListener(this);
        mCloseImageView.setOnClickListener(this);

        // Measuring with unspecified specs gives the tab's natural text width before any layout
        // pass. That width is used to size the indicator under the province tab.
        mProvinceTextView.measure(0, 0);
        ViewGroup.LayoutParams layoutParams = mIndicatorView.getLayoutParams();
        layoutParams.width = mProvinceTextView.getMeasuredWidth();
        mIndicatorView.setLayoutParams(layoutParams);
        mProvinceTextView.setTextColor(mainColor);
    }

    private void initAdapter() {
        mSelectAdapter = new SelectAdapter();
        mListView.setAdapter(mSelectAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_province) {
            // Tapping the tab already shown does nothing, which avoids a redundant refill and
            // indicator animation.
            if (tabSelect == TAB_PROVINCE) {
                return;
            }
            tabSelect = TAB_PROVINCE;
            mData.clear();
            // This shows the stored names of that level. A level that was never loaded shows an
            // empty list.
            mData.addAll(mProvinceData);
            mSelectAdapter.notifyDataSetChanged();
            selectProvinceTab();
            doIndicatorAnim(mProvinceTextView);
            // The list scrolls back to the row remembered for this level.
            mListView.setSelection(provinceSelectIndex);
        } else if (v.getId() == R.id.tv_city) {
            if (tabSelect == TAB_CITY) {
                return;
            }
            tabSelect = TAB_CITY;
            mData.clear();
            mData.addAll(mCityData);
            mSelectAdapter.notifyDataSetChanged();
            selectCityTab();
            doIndicatorAnim(mCityTextView);
            mListView.setSelection(citySelectIndex);
        } else if (v.getId() == R.id.tv_area) {
            if (tabSelect == TAB_AREA) {
                return;
            }
            tabSelect = TAB_AREA;
            mData.clear();
            mData.addAll(mAreaData);
            mSelectAdapter.notifyDataSetChanged();
            selectAreaTab();
            doIndicatorAnim(mAreaTextView);
            mListView.setSelection(areaSelectIndex);
        } else if (v.getId() == R.id.iv_close) {
            // mDialog is null when the picker is used through getView instead of dialog().
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * item 点击事件
     *
     * @param position 点击的position
     * @param isClick  是不是用户点击数据
     */
    private void itemClick(int position, boolean isClick) {

        // This branches on tabSelect, which only advances when the next level's data arrives.
        switch (tabSelect) {
            case TAB_PROVINCE:
                provinceSelectIndex = position;
                // Lower-level picks are cleared so that ticks from a previous province are not
                // shown against a new city list.
                citySelectIndex = -1;
                areaSelectIndex = -1;
                province = mProvinces.get(position);
                String provinceName = province.name;
                mProvinceTextView.setText(provinceName);
                mCityTextView.setVisibility(View.VISIBLE);
                mCityTextView.setText("请选择");//设置城市的text为请选择
                // The district tab stays hidden until a city is picked.
                mAreaTextView.setVisibility(View.INVISIBLE);//隐藏区的位置
                selectCityTab();
                doIndicatorAnim(mCityTextView);
                // The new province's id is the parent for the city request. The response is
                // matched back against province in getAddressData.
                getAddressData(TAB_CITY, TAB_CITY, province.id);
                break;
            case TAB_CITY:
                citySelectIndex = position;
                areaSelectIndex = -1;
                city = mCities.get(position);
                String cityName = city.name;
                mCityTextView.setText(cityName);
                mAreaTextView.setVisibility(View.VISIBLE);
                mAreaTextView.setText("请选择");//点击城市以后会跳转到区，所以区会展示。
                selectAreaTab();
                doIndicatorAnim(mAreaTextView);
                getAddressData(TAB_AREA, TAB_AREA, city.id);
                break;
            case TAB_AREA:
                areaSelectIndex = position;
                // The district name comes from mAreaData. The province and city names use the
                // remembered indices, which are all valid once the walk reaches this level.
                String areaName = mAreaData.get(position);
                mAreaTextView.setText(areaName);
                // These locals shadow the province and city fields, which is why the listener call
                // reads the ids through this.province and this.city.
                String province = mProvinceData.get(provinceSelectIndex);
                String city = mCityData.get(citySelectIndex);
                String area = mAreaData.get(areaSelectIndex);
                doIndicatorAnim(mAreaTextView);
                mSelectAdapter.notifyDataSetChanged();
                // Clearing the flag ends the saved-address replay, so later data loads no longer
                // auto-click rows.
                haveMemory = false;
                if (mDialog != null) {
                    if (isClick) {
                        // Only a real tap closes the dialog, after 400 ms so the final state is
                        // visible. A replayed pick leaves the dialog open.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mDialog.dismiss();
                            }
                        }, 400);
                    }
                }

                if (onSelectListener != null) {
                    // The ids come from the same city and area lists that filled mCityData and
                    // mAreaData, so the names and ids at citySelectIndex and areaSelectIndex
                    // belong to the same entries.
                    onSelectListener.onSelect(province, this.province.id, city, this.province.city.get(citySelectIndex).id, area, this.city.area.get(areaSelectIndex).id);
                }
                break;
        }


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        itemClick(position, true);
    }

    /*------------------------下面是填充数据--------------------------*/

    /**
     * 处理省份数据
     */
    private void fillProvincesData() {//mProvinces 跟data是外面的和里面的关系
        mProvinceData.clear();
        int userProvincePosition = -1;
        // The loop builds the name list and notes the row whose id equals the saved provinceId; if
        // ids repeat, the last match wins.
        for (int i = 0; i < mProvinces.size(); i++) {
            Province province = mProvinces.get(i);
            if (userInfo.provinceId != null && province.id.longValue() == userInfo.provinceId.longValue()) {
                userProvincePosition = i;
            }
            mProvinceData.add(province.name);
        }
        mData.clear();
        mData.addAll(mProvinceData);
        mSelectAdapter.notifyDataSetChanged();
        mListView.setSelection(provinceSelectIndex);//选中当前的选中位置 -1默认

        // Example: if the saved province sits at row 4, itemClick(4, false) picks it and requests
        // its cities. fillCityData then auto-picks the saved city and fillAreaData the saved
        // district, which ends in onSelect without closing the dialog.
        if (haveMemory && userProvincePosition != -1) {
            itemClick(userProvincePosition, false);
        }
    }

    /**
     * 处理城市数据
     */
    private void fillCityData() {
        mCityData.clear();
        // Cities are only shown for a picked province, because the list is read from that province
        // object.
        if (province != null) {   //验证 province 不能为空
            int userCityPosition = -1;
            // mCities points at the province's own list, so a row position maps straight to a City
            // in itemClick.
            mCities = province.city;
            for (int i = 0; i < mCities.size(); i++) {
                Province.City city = mCities.get(i);
                mCityData.add(city.name);
                if (userInfo.cityId != null && city.id.longValue() == userInfo.cityId.longValue()) {
                    userCityPosition = i;
                }
            }
            mData.clear();
            mData.addAll(mCityData);
            mSelectAdapter.notifyDataSetChanged();
            mListView.setSelection(citySelectIndex);
            if (haveMemory && userCityPosition != -1) {
                itemClick(userCityPosition, false);
            }
        }
    }

    /**
     * 处理区的数据
     */
    private void fillAreaData() {
        mAreaData.clear();
        if (city != null) {   //验证 city 不能为空
            int userAreaPosition = -1;
            // Districts are read from the current city, which getAddressData filled just before
            // this call.
            List<Province.Dist> areas = city.area;
            for (int i = 0; i < areas.size(); i++) {
                Province.Dist area = areas.get(i);
                mAreaData.add(area.name);
                if (userInfo.districtId != null && area.id.longValue() == userInfo.districtId.longValue()) {
                    userAreaPosition = i;
                }
            }
            mData.clear();
            mData.addAll(mAreaData);
            mSelectAdapter.notifyDataSetChanged();
            mListView.setSelection(areaSelectIndex);
            // This is the last step of the replay. It ends with itemClick reporting the full saved
            // address.
            if (haveMemory && userAreaPosition != -1) {
                itemClick(userAreaPosition, false);
            }
        }
    }

    /*----------------下面是处理页面--------------------*/

    /**
     * 选择区域的状态
     */
    private void selectAreaTab() {
        mProvinceTextView.setTextColor(Color.BLACK);
        mCityTextView.setTextColor(Color.BLACK);
        mAreaTextView.setTextColor(mainColor);
    }

    /**
     * 选择城市的状态
     */
    private void selectCityTab() {
        mProvinceTextView.setTextColor(Color.BLACK);
        mCityTextView.setTextColor(mainColor);
        mAreaTextView.setTextColor(Color.BLACK);
    }

    /**
     * 选择省的状态
     */
    private void selectProvinceTab() {
        mProvinceTextView.setTextColor(mainColor);
        mCityTextView.setTextColor(Color.BLACK);
        mAreaTextView.setTextColor(Color.BLACK);
    }

    private void doIndicatorAnim(final TextView tabTextView) {
        // The listener waits for the next layout pass, so the tab's x and width reflect its new
        // text (for example a name replacing "请选择"). It then removes itself so it fires only once.
        tabTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final float providerTextViewX = tabTextView.getX();
                final float providerTextViewWidth = tabTextView.getMeasuredWidth();
                doAnim(providerTextViewX, providerTextViewWidth);
                tabTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 执行动画
     *
     * @param toX     执行到x值
     * @param toWidth 执行到宽度值
     */
    private void doAnim(float toX, final float toWidth) {

        // The indicator slides from its current x to the tab's x.
        ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(mIndicatorView, "X", mIndicatorView.getX(), toX);
        final ViewGroup.LayoutParams layoutParams = mIndicatorView.getLayoutParams();
        // Width is not an animatable view property, so it is animated as a float and written into
        // the layout params on each frame.
        ValueAnimator widthAnimator = ValueAnimator.ofFloat(layoutParams.width, toWidth);
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float currentValue = (Float) animation.getAnimatedValue();
                // The float is truncated to whole pixels; for example 84.7 becomes 84.
                layoutParams.width = currentValue.intValue();
                mIndicatorView.setLayoutParams(layoutParams);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        // Both animators share one interpolator and run together, so position and width reach the
        // target tab at the same moment.
        animatorSet.playTogether(moveAnimator, widthAnimator);
        animatorSet.start();
    }

    /**
     * 获取布局view
     *
     * @return
     */
    public View getView() {
        // The inflated view is detached from any earlier parent first. Android refuses to add a
        // view that already has a parent, so the same picker can be shown again.
        removeParentFirstifExit();
        return itemView;
    }

    /**
     * 如果存在父布局，先移除，不然会闪退
     */
    private void removeParentFirstifExit() {
        ViewGroup viewGroup = (ViewGroup) itemView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(itemView);
        }
    }

    /**
     * 弹出框的dialog的实体
     *
     * @return
     */
    public Dialog dialog() {
        removeParentFirstifExit();
        // Each call builds a new Dialog and replaces mDialog. Close and auto-dismiss act only on
        // the latest one.
        mDialog = new Dialog(mContext, R.style.m_white_bg_dialog);

        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(itemView);

        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setWindowAnimations(R.style.AnimDialog);
        // The dialog is full screen width, 400 dp tall and pinned to the bottom. For example, at
        // density 3.0 the height is 1200 px.
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels; // 宽度
        lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, mContext.getResources().getDisplayMetrics());
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        mDialog.setCancelable(true);
        return mDialog;
    }

    public CitySelectForCustom setMainColor(int color) {
        this.mainColor = color;
        // Only the province tab and the indicator are recolored here. Other tabs and list rows
        // pick up the new color the next time they are styled.
        mProvinceTextView.setTextColor(color);
        mIndicatorView.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置城市数据
     *
     * @param data
     */
    public CitySelectForCustom setProvinceData(List<Province> data) {
        // This replaces the fetched provinces with caller data and refills the list. A
        // saved-address replay may start from it.
        mProvinces = data;
        fillProvincesData();
        return this;
    }

    /**
     * 返回回调
     *
     * @param onSelectListener
     */
    public CitySelectForCustom listener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        return this;
    }

    public interface OnSelectListener {
        /**
         * 选择后，1,2,3级，地区名称，1,2,3级地区id
         *
         * @param province
         * @param pId
         * @param city
         * @param cId
         * @param area
         * @param dId
         */
        void onSelect(String province, Long pId, String city, Long cId, String area, Long dId);
    }

    class SelectAdapter extends BaseAdapter {
        private LayoutInflater layoutInflater;

        public SelectAdapter() {
            this.layoutInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the item id, since rows carry no other stable key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Row views are recycled through the tag-held ViewHolder. This avoids a findViewById
            // on every bind.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_city_name, parent, false);
                holder = new ViewHolder();
                holder.mTextView = (TextView) convertView.findViewById(R.id.tv_text);
                holder.mCheckview = (CheckView) convertView.findViewById(R.id.checkview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String data = mData.get(position);

            holder.mTextView.setText(data);
            // Every bound row is reset to the unselected look first, because a recycled view may
            // carry the previous row's styling.
            holder.mCheckview.setVisibility(View.INVISIBLE);
            holder.mCheckview.setColor(mainColor);
            holder.mTextView.setTextColor(Color.BLACK);

            // Only the row at the current tab's selected index gets mainColor text. Other tabs'
            // indices are ignored while they are not shown.
            switch (tabSelect) {
                case TAB_PROVINCE:
                    if (provinceSelectIndex == position) {
                        holder.mCheckview.setVisibility(View.VISIBLE);
                        holder.mTextView.setTextColor(mainColor);
                    }
                    break;
                case TAB_CITY:
                    if (citySelectIndex == position) {
                        holder.mCheckview.setVisibility(View.VISIBLE);
                        holder.mTextView.setTextColor(mainColor);
                    }
                    break;
                case TAB_AREA:
                    if (areaSelectIndex == position) {
                        holder.mCheckview.setVisibility(View.VISIBLE);
                        holder.mTextView.setTextColor(mainColor);
                    }
                    break;
            }
            holder.mCheckview.setVisibility(View.INVISIBLE);
            return convertView;
        }

        class ViewHolder {
            public CheckView mCheckview;
            public TextView mTextView;
        }
    }
}
