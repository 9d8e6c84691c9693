/*
 * Lists the provinces from a string resource. A "now selected" label is filled from the "province"
 * intent extra, and another label shows the city found by device location. Tapping a province row,
 * the located city or the current selection posts an EventBusEntity tagged "select_city" with that
 * text and closes the screen. The back button picks from these in a fixed fallback order. The
 * click logic reads the label texts as state, so "未选择", "定位中", "定位中..." and "定位失败" act as markers.
 */
package com.melnono.oa.ui.home.work.sitemanagement.chooseplace;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.LocationUtils;
import com.melnono.oa.manage.entity.response.CityResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import org.greenrobot.eventbus.EventBus;

public class SelectProvinceCityActivity extends BaseActivity<SelectProvinceCityContract
        .View, SelectProvinceCityPresenter> implements SelectProvinceCityContract.View {
    private SelectProvinceCityPresenter selectCityPresenter;
    private SelectProvinceCityViewHolder selectCityViewHolder;
    private SelectProvinceCityAdapter selectCityAdapter;
    private LinearLayoutManager linearLayoutManager;
    private String province;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate and uses selectCityViewHolder, so initViewBean must have set
        // it by then or this throws NullPointerException.
        initControl();
    }

    private void initControl() {
        // If the extra is missing or empty, the label keeps its layout text; onClick treats the
        // text "未选择" as no choice made.
        province = getIntent().getStringExtra("province");
        if (!TextUtils.isEmpty(province)) {
            selectCityViewHolder.mTvNowSelect.setText(province);
        }
        setStatusLayout(getResources().getColor(R.color.N_pointColor));
        selectCityViewHolder.mTvReserverTitle.setText("选择省市");
        selectCityViewHolder.mIvReserverSearch.setVisibility(View.GONE);
        linearLayoutManager = new LinearLayoutManager(SelectProvinceCityActivity.this);
        selectCityViewHolder.mRecyclerView.setLayoutManager(linearLayoutManager);
        // The province list is filled before location starts, so the list shows even if location
        // fails.
        getPrvinces();
        location();
    }
    public void getPrvinces() {
        String[] provinces = getResources().getStringArray(R.array.province_array);
        // The adapter is built only once; a second call leaves the current adapter in place, and
        // an empty array leaves the list without an adapter.
        if (provinces != null && provinces.length != 0 && selectCityAdapter == null) {
            selectCityAdapter = new SelectProvinceCityAdapter(mContext, provinces);
            selectCityViewHolder.mRecyclerView.setAdapter(selectCityAdapter);
        }
    }
    /**
     * 获取定位城市
     */
    public void location() {
        // Results only write into mTvLocationSelect; the null checks let a late callback do
        // nothing once the holder or label is gone.
        LocationUtils.getInstance().getLoacattion(new LocationUtils.OnLocationChangedListener() {
            @Override
            public void onSuccess(double latitude, double longitude, String addressstr, String cityStr) {
                if (selectCityViewHolder != null) {
                    if (selectCityViewHolder.mTvLocationSelect != null) {
                        selectCityViewHolder.mTvLocationSelect.setText(cityStr);
                    }
                }
            }
            @Override
            public void onFail(int errCode, String errInfo) {
                if (selectCityViewHolder != null) {
                    if (selectCityViewHolder.mTvLocationSelect != null)
                        selectCityViewHolder.mTvLocationSelect.setText("定位失败");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected SelectProvinceCityPresenter initPresenter() {
        selectCityPresenter = new SelectProvinceCityPresenter(this);
        return selectCityPresenter;
    }
    @Override
    protected BaseViewHolder initViewBean(View view) {
        selectCityViewHolder = new SelectProvinceCityViewHolder(view);
        return selectCityViewHolder;
    }
    @Override
    public void getCitySuccess(CityResponse.CityCollectionEntity cityCollectionEntity) {
    }
    @Override
    public void getCityFailure(String message) {
        dismissLoadingDialog();
        ToastAlert.showShort(message);
    }
    @Override
    protected void handleEventBus(EventBusEntity busMsg) {
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_select_province_city;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder titleBuilder) {
    }
    /*布局按钮事件监听*/
    @OnClick({R.id.iv_reserver_back, R.id.mTvReseSetting, R.id.mIvReseSetting, R.id.mTvNowSelect, R.id.mTvLocationSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvReseSetting:
            case R.id.mTvReseSetting://重新定位
                // The in-progress text is set before the request so that, until a callback
                // replaces it, the back button closes the screen without posting it.
                selectCityViewHolder.mTvLocationSelect.setText("定位中...");
                location();
                break;
            case R.id.iv_reserver_back://回退
                // Going back returns the bottom box's province unless it still reads "未选择". In
                // that case the located city is returned. If location is still running or has
                // failed, the screen closes without posting anything.
                if ("未选择".equals(getNowSelect())) {
                    if ("定位中".equals(getLocationSelect()) || "定位中...".equals(getLocationSelect())
                            || "定位失败".equals(getLocationSelect())) {
                        finish();
                    } else {
                        postEventBus(getLocationSelect());
                    }
                } else {
                    postEventBus(getNowSelect());
                }
                break;
            case R.id.mTvLocationSelect://选择定位的城市
                // A failed location is never posted; the tap does nothing and the screen stays
                // open.
                if (!"定位失败".equals(getLocationSelect())) {
                    postEventBus(getLocationSelect());
                }
                break;
            case R.id.mTvNowSelect://选择底部框显示的省市
                postEventBus(getNowSelect());
                break;
            default:
                break;
        }
    }
    /**
     * Uses the same "select_city" tag as the rows of SelectProvinceCityAdapter, so a subscriber
     * gets one message shape whichever control made the choice.
     */
    public void postEventBus(String SelectResult) {
        EventBus.getDefault().post(new EventBusEntity("select_city", SelectResult));
        finish();
    }

    /**
     * Both getters return the label's current text, which onClick compares against the marker
     * strings.
     */
    public String getNowSelect(){
        return selectCityViewHolder.mTvNowSelect.getText().toString();
    }
    public String getLocationSelect(){
        return selectCityViewHolder.mTvLocationSelect.getText().toString();
    }
}
