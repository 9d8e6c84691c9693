/*
 * Runs the monitoring home screen. On start it takes a device location fix and asks
 * MainMonitorPresent to resolve a monitored area from it. The answer lands in getLocationSuccess
 * or getLocationFial, and both of these open the place tab. locationShow decides whether to send
 * the new fix or a stored usual location. The province list fetched in initView enables an address
 * picker popup; its choice is kept in levelSelect, addressId and bean, posted over EventBus, and
 * later handed to the map screen and the room fragment. The three tab fragments are created
 * lazily, cached in fragmentMap and switched by hiding all of them and then showing one.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.amap.api.location.AMapLocation;
import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.utils.AccountManage;
import com.melnono.oa.manage.entity.entity.MonitorLocationEntity;
import com.melnono.oa.manage.entity.response.MonitorLocationResponse;
import com.melnono.oa.manage.entity.response.PopRoomResponse;
import com.melnono.oa.manage.entity.response.ProvinceResponse;
import com.melnono.oa.manage.entity.response.SelectedAddressBean;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.map.ILocationListener;
import com.melnono.oa.ui.home.work.monitor.map.LocationUtils;
import com.melnono.oa.ui.home.work.monitor.map.newmap.NewMapActivity;
import com.melnono.oa.ui.home.work.monitor.mian_wxf.pop.LocationPopw;
import com.melnono.oa.ui.home.work.monitor.mian_wxf.pop.ProvincePop;
import com.melnono.oa.ui.home.work.monitor.seek.MonitorSeek;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainMonitorActivity extends BaseActivity<MainMonitorContract.MainMonitorView, MainMonitorPresent> implements MainMonitorContract.MainMonitorView, View.OnClickListener, PopupWindow.OnDismissListener {
    private MainMonitorHolder mainMonitorHolder;
    /**
     * Caches each tab fragment under its tag string. An entry is created on the tab's first visit
     * and reused after that, so the arguments given at creation stay for the life of the activity.
     */
    private HashMap<String, Fragment> fragmentMap = new HashMap<>();
    private FragmentManager mFragmentManager;
    /**
     * Province list from the last successful getProvinceBack. It is stored before tvAddr gets its
     * click listener, so the tvAddr click case can read response.data.
     */
    private ProvinceResponse response;
    private ProvincePop provincePop;
    private PopupWindow popupWindow;
    /**
     * Area level sent to the map screen. It is 0 for nationwide or a failed location, 1 after a
     * located non-nationwide area, or the level picked in the province popup.
     */
    private int levelSelect = 0;
    /**
     * Address id picked in the province popup. It stays empty until a selection is made and is
     * sent to NewMapActivity as the place id.
     */
    private String addressId = "";
    /**
     * Current popup selection. The same object is posted in the EventBus event and read when the
     * room fragment is first created.
     */
    private SelectedAddressBean bean = new SelectedAddressBean();
    /**
     * Server answer to the location request. It is null until that answer arrives and is reset to
     * null on any failure; while null, tab switches pass an empty id path.
     */
    public MonitorLocationResponse.DataBean locationResponse;
    private LocationPopw locationPopw;

    @Override
    protected MainMonitorPresent initPresenter() {
        return new MainMonitorPresent(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        mainMonitorHolder = new MainMonitorHolder(view, this);
        return mainMonitorHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headBuilder) {

    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_main_monitor;
    }

    @Override
    protected void onCreate(Bundle outState) {
        // Location is started before the loading dialog is shown and before the province request
        // is sent. The dialog is closed by either location callback, or when the province-change
        // popup appears.
        super.onCreate(outState);
        locationShow();
        showLoadingDialog();
        initView();
    }

    /**
     * initView reads mainMonitorHolder, so initViewBean must have run before this point. It wires
     * every clickable view except tvAddr, which becomes clickable only once the province list has
     * arrived.
     */
    private void initView() {
        mFragmentManager = getSupportFragmentManager();
        mainMonitorHolder.llPlace.setOnClickListener(this::onClick);
        mainMonitorHolder.llMine.setOnClickListener(this::onClick);
        mainMonitorHolder.llRoom.setOnClickListener(this::onClick);
        mainMonitorHolder.ivSearch.setOnClickListener(this::onClick);
        mainMonitorHolder.ivMap.setOnClickListener(this::onClick);
        mainMonitorHolder.ivTitleReturn.setOnClickListener(this::onClick);
        mPresenter.getProvinice();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llPlace:
                // Each tab passes the located idPath when there is one, else an empty path. The
                // path only matters on the tab's first visit, because changeFragment reuses cached
                // fragments.
                if (locationResponse!=null)
                {
                    changeFragment(0,locationResponse.idPath);
                }
                else
                {
                    changeFragment(0,"");
                }

                break;
            case R.id.llRoom:
                if (locationResponse!=null)
                {
                    changeFragment(1,locationResponse.idPath);
                }
                else
                {
                    changeFragment(1,"");
                }

                break;
            case R.id.llMine:
                if (locationResponse!=null)
                {
                    changeFragment(2,locationResponse.idPath);
                }
                else
                {
                    changeFragment(2,"");
                }

                break;
            case R.id.ivSearch:
                startActivity(new Intent(this, MonitorSeek.class));
                break;
            case R.id.ivTitleReturn:
                finish();
                break;
            case R.id.tvAddr:
                // The province popup is built once and reused. Its callbacks run later, when the
                // user drills into a place or picks an address.
                if (provincePop == null) {
                    provincePop = new ProvincePop(this, response.data, new ProvincePop.CallBack() {
                        @Override
                        public void showRoom(String sPlaceId) {
                            // Asks for the rooms under the chosen place. The answer comes back
                            // through getPopRoomBack into this same popup.
                            mPresenter.getPopRoom(sPlaceId);
                        }

                        @Override
                        public void select(String id_path, String address_id, String name, int level) {
                            // Records the choice for the map button and the room fragment, shows
                            // the name in the title, and broadcasts bean under the
                            // MONITOR_SELECT_ADDRESS key.
                            levelSelect = level;
                            bean.setAddress_id(address_id);
                            bean.setId_path(id_path);
                            mainMonitorHolder.tvAddr.setText(name);
                            addressId = address_id;
                            EventBus.getDefault().post(new EventBusEntity("MONITOR_SELECT_ADDRESS", bean));
                        }
                    });
                    popupWindow = provincePop.getPopupWindow();
                    popupWindow.setOnDismissListener(this::onDismiss);
                }
                // The window is dimmed to half opacity while the popup shows; onDismiss brings it
                // back to 1.
                popupWindow.showAtLocation(mainMonitorHolder.rlMainActivity, Gravity.RIGHT, 0, 0);
                backgroundAlpha(0.5f);
                break;
            case R.id.ivMap:
                // Hands the current selection to NewMapActivity. The title text goes under both
                // the province key and the city key, and the from key names this screen as the
                // caller.
                Bundle bundle = new Bundle();
                bundle.putInt("every_to_newmapactivity", levelSelect);
                bundle.putString("newmapactivity_placeid", addressId);
                bundle.putString("newmapactivity_province", mainMonitorHolder.tvAddr.getText().toString());
                bundle.putString("newmapactivity_city", mainMonitorHolder.tvAddr.getText().toString());
                bundle.putString("newmapactivity_from", "MainMonitorActivity");
                startActivityWithExtras(NewMapActivity.class, bundle);
                break;
        }
    }

    /**
     * Hides every fragment, updates the tab icons and title, then adds the requested fragment on
     * first use and shows it. Example: the first tap on the room tab creates MonitorRoomFragment
     * from bean's id path and address id plus idPath. A later tap only shows that same instance,
     * so a newer selection does not reach it through this method. A flag outside 0 to 2 hides
     * everything and shows nothing.
     */
    private void changeFragment(int flag, String idPath) {
        hideFragment();
        setSelectView(flag);
        switch (flag) {
            case 0:
                if (fragmentMap.get("MonitorPlaceFragment") == null) {
                    Fragment fragment = MonitorPlaceFragment.getInstance(idPath);
                    fragmentMap.put("MonitorPlaceFragment", fragment);
                    // The add and the show go in separate transactions. commitAllowingStateLoss
                    // lets them go through even after the activity state has been saved.
                    mFragmentManager.beginTransaction().add(R.id.frCountView, fragmentMap.get("MonitorPlaceFragment"), "MonitorPlaceFragment").commitAllowingStateLoss();
                }
                mFragmentManager.beginTransaction().show(fragmentMap.get("MonitorPlaceFragment")).commitAllowingStateLoss();
                break;
            case 1:
                if (fragmentMap.get("MonitorRoomFragment") == null) {
                    Fragment fragment = MonitorRoomFragment.getInstance(bean.getId_path(), bean.getAddress_id(),idPath);
                    fragmentMap.put("MonitorRoomFragment", fragment);
                    mFragmentManager.beginTransaction().add(R.id.frCountView, fragmentMap.get("MonitorRoomFragment"), "MonitorRoomFragment").commitAllowingStateLoss();
                }
                mFragmentManager.beginTransaction().show(fragmentMap.get("MonitorRoomFragment")).commitAllowingStateLoss();
                break;
            case 2:
                if (fragmentMap.get("MonitorMineFragment") == null) {
                    Fragment fragment = new MonitorMineFragment();
                    fragmentMap.put("MonitorMineFragment", fragment);
                    mFragmentManager.beginTransaction().add(R.id.frCountView, fragmentMap.get("MonitorMineFragment"), "MonitorMineFragment").commitAllowingStateLoss();
                }
                mFragmentManager.beginTransaction().show(fragmentMap.get("MonitorMineFragment")).commitAllowingStateLoss();
                break;
        }
    }

    /**
     * Marks one of the three tab icons as selected. The place and room tabs show the address
     * title, while the mine tab swaps it for tvTitle.
     */
    private void setSelectView(int flag) {
        switch (flag) {
            case 0:
                mainMonitorHolder.ivPlace.setSelected(true);
                mainMonitorHolder.ivRoom.setSelected(false);
                mainMonitorHolder.ivMine.setSelected(false);
                mainMonitorHolder.tvAddr.setVisibility(View.VISIBLE);
                mainMonitorHolder.tvTitle.setVisibility(View.GONE);
                break;
            case 1:
                mainMonitorHolder.ivPlace.setSelected(false);
                mainMonitorHolder.ivRoom.setSelected(true);
                mainMonitorHolder.ivMine.setSelected(false);
                mainMonitorHolder.tvAddr.setVisibility(View.VISIBLE);
                mainMonitorHolder.tvTitle.setVisibility(View.GONE);
                break;
            case 2:
                mainMonitorHolder.ivPlace.setSelected(false);
                mainMonitorHolder.ivRoom.setSelected(false);
                mainMonitorHolder.ivMine.setSelected(true);
                mainMonitorHolder.tvAddr.setVisibility(View.GONE);
                mainMonitorHolder.tvTitle.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Hides every fragment the manager holds, not only those in fragmentMap, in a single
     * transaction. A null list just commits an empty transaction.
     */
    private void hideFragment() {

        List<Fragment> fragments = mFragmentManager.getFragments();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragmentTransaction.hide(fragment);
            }
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void getProvinceBack(ProvinceResponse response) {
        // The list is stored and the address picker enabled only when code is 0 and data is
        // present; otherwise tvAddr stays unclickable.
        if (response.code == 0 && response.data != null) {
            this.response = response;
            mainMonitorHolder.tvAddr.setOnClickListener(this::onClick);
        }
    }

    @Override
    public void getPopRoomBack(PopRoomResponse response) {
        // Rooms are passed to the popup that asked for them. The response is dropped if it is not
        // successful or the popup has not been built.
        if (response.code == 0 && response.data != null) {
            if (provincePop != null) {
                provincePop.getRoomBackShow(response.data);
            }
        }
    }

    @Override
    public void getLocationSuccess(MonitorLocationResponse response) {
        // Closes the loading dialog, shows the area name in the title and opens the place tab.
        dismissLoadingDialog();
        locationResponse = response.data;
        mainMonitorHolder.tvAddr.setText(locationResponse.catName);
        // The fixed nationwide name 全国 gives level 0 and an empty path. Any other name gives level
        // 1 and the returned idPath, so a province answer opens the place tab scoped to that
        // province's path.
        if ("全国".equals(locationResponse.catName))
        {
            levelSelect=0;
            changeFragment(0,"");
        }
        else
        {
            levelSelect=1;
            changeFragment(0,response.data.idPath);
        }

    }

    @Override
    public void getLocationFial(NetError netError) {
        // When the request fails, the screen falls back to the nationwide place tab at level 0.
        dismissLoadingDialog();
        locationResponse = null;
        levelSelect=0;
        changeFragment(0,"");
    }

    @Override
    public void onDismiss() {

        backgroundAlpha(1f);
    }

    /**
     * Sets the alpha of the whole activity window through its layout params: 0.5 dims it behind
     * the popup and 1 restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = bgAlpha;
        getWindow().setAttributes(attributes);
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    /**
     * Registers the location callbacks and starts the fix. Two stored entries steer the request:
     * monitor_location_usual, the area the user works with, and monitor_location_current, the last
     * fix. Example: usual and current are both in province A and a new fix comes from B. The
     * choice popup appears and B is saved as current. A later fix in B then matches current, and
     * A's usual location is requested without asking again.
     */
    private void locationShow() {
        LocationUtils.getInstance(this).setLocationListener(new ILocationListener() {
            @Override
            public void locationResult(AMapLocation location) {
                Log.d("MainMonitorActivity", "定位成功：" + location.toString());
                // The raw coordinates are saved to the account store on every fix, whatever area
                // is requested afterwards.
                AccountManage.saveLatitude(String.valueOf(location.getLatitude()));
                AccountManage.saveLongitude(String.valueOf(location.getLongitude()));
                MonitorLocationEntity locationEntity = new MonitorLocationEntity(location.getLongitude() + "", location.getLatitude() + "", location.getProvince());
                MonitorLocationEntity usualLocationEntity = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("monitor_location_usual", MonitorLocationEntity.class, null);
                MonitorLocationEntity monitorLocationEntity = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("monitor_location_current", MonitorLocationEntity.class, null);
                // First run: nothing is stored yet, so the fix itself is requested and saved as
                // both the usual and the current entry.
                if (usualLocationEntity == null) {
                    Log.d("MainMonitorActivity", "请求全国：");
                    mPresenter.getLocation(location.getProvince(), location.getLongitude() + "", location.getLatitude() + "");
                    CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("monitor_location_usual", locationEntity);
                    CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("monitor_location_current", locationEntity);
                } else {
                    Log.d("MainMonitorActivity", "location.getProvince()：" + location.getProvince());
                    Log.d("MainMonitorActivity", "通常定位：" + usualLocationEntity.toString());
                    Log.d("MainMonitorActivity", "当前定位：" + monitorLocationEntity.toString());
                    // The fix is in the same province as the last one, so the usual location keeps
                    // being used.
                    if (location.getProvince().equals(monitorLocationEntity.getProvince()))
                    {
                        mPresenter.getLocation(usualLocationEntity.getProvince(),usualLocationEntity.getLon()+"",usualLocationEntity.getLat()+"");
                    }
                    else
                    {
                        // The fix is back in the usual province, so the usual location is
                        // requested without asking.
                        if (location.getProvince().equals(usualLocationEntity.getProvince()))
                        {
                            mPresenter.getLocation(usualLocationEntity.getProvince(),usualLocationEntity.getLon()+"",usualLocationEntity.getLat()+"");
                        }
                        else
                        {
                            // The province changed: let the user choose between the new location and the usual one
                            dismissLoadingDialog();
                            // Neither stored province matches. The first button requests the new
                            // fix and makes it the usual location; the second keeps the usual one.
                            // Both buttons reopen the loading dialog and close the popup.
                            locationPopw = new LocationPopw(MainMonitorActivity.this, location.getProvince(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showLoadingDialog();
                                    mPresenter.getLocation(location.getProvince(), location.getLongitude() + "", location.getLatitude() + "");
                                    CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("monitor_location_usual", locationEntity);
                                    locationPopw.myDismiss();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showLoadingDialog();
                                    mPresenter.getLocation(usualLocationEntity.getProvince(), usualLocationEntity.getLon(), usualLocationEntity.getLat());
                                    locationPopw.myDismiss();
                                }
                            });
                        }
                        // Saves this fix as current in both branches above, so the popup is not
                        // raised again while the device stays in this province.
                        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("monitor_location_current", locationEntity);
                    }
                }

            }

            @Override
            public void locationFail(int code) {
                Log.d("MainMonitorActivity", "定位失败：" + code);
                locationResponse = null;
                mPresenter.getLocation("", "", "");

                if (code == 12) {
                    ToastUtils.showToast(mContext, "定位无权限");
                } else if (code == 13) {
                    ToastUtils.showToast(mContext, "定位无权限");
                } else if (code == 7) {
                    ToastUtils.showToast(mContext, "KEY鉴权失败");
                } else if (code == 10) {
                    ToastUtils.showToast(mContext, "请检查AndroidManifest.xml文件是否配置了APSService定位服务");
                } else {
                    ToastUtils.showToast(mContext, "定位错误");
                }
            }
        }).startLocation();
    }
}
