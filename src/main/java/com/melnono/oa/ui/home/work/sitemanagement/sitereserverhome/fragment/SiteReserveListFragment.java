/*
 * Shows a paged, filterable list of bookable sites and decides which site the list is for,
 * starting from a stored resident site or the device location. At startup initData asks the
 * presenter for equipment, decor styles, the resident site and the address list. The resident-site
 * answer starts a location fix. If the resident site's city matches, the list is refreshed for it;
 * otherwise the presenter looks up the nearest site and a dialog offers to make it the resident
 * site or switch to it. The filter fields are shared state that every popup, dialog and event-bus
 * callback writes before calling RefreshReserveList, which resets the page to 1 and sends all of
 * them to the presenter. The current and resident site are also kept in shared-preference storage,
 * so a cancelled or failed location fix can fall back to the last saved site.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.ReserveDevieEntity;
import com.melnono.oa.manage.entity.entity.ReserveEntity;
import com.melnono.oa.manage.entity.entity.ReserveFurnishStyleEntity;
import com.melnono.oa.manage.entity.entity.SelectPlacePushEntity;
import com.melnono.oa.manage.entity.response.NearbyPlaceResponse;
import com.melnono.oa.manage.entity.response.ResidentPlaceResponse;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.map.ILocationListener;
import com.melnono.oa.ui.home.work.monitor.map.LocationUtils;
import com.melnono.oa.ui.home.work.sitemanagement.bean.AddressDataBean;
import com.melnono.oa.ui.home.work.sitemanagement.chooseplace.SelectPlaceAllActivity;
import com.melnono.oa.ui.home.work.sitemanagement.chooseplace.SelectResidentDialog;
import com.melnono.oa.ui.home.work.sitemanagement.search.PlaceSearchActivity;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.SiteReserverHomeActivity;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.popw.CalendarSelectPopw;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.popw.PlaceDevicePopw;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.popw.VolumeNumberPopw;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.util.ActionDialog;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.util.IOnActionListener;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.util.IOnSettingResultListener;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.util.PermissionUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wb.baselib.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the presenter's view and as its own click, pull-to-refresh and permission-result
 * listener. The holder built in initViewBean must exist before any callback runs, because nearly
 * every method reads or writes its views.
 */
public class SiteReserveListFragment extends BaseFragment<SiteReserveListContract.SiteReserveListView, SiteReserveListPresenter> implements
        SiteReserveListContract.SiteReserveListView, View.OnClickListener, IOnSettingResultListener, OnRefreshLoadMoreListener {


    /**
     * Owns the views, the five date cells with their calendarList, and the filter source lists
     * (deviceList, rooTypeList, numberList, styleList) that the popups here are built from.
     */
    private SiteReserveListHolder siteReserveListHolder;

    private String TAG = SiteReserverHomeActivity.class.getSimpleName();

    /**
     * 是否可以刷新定位
     */
    private boolean canRefreshLocation = false;

    /**
     * Filter values read by getReserveList on every request. They start empty and are passed to
     * the presenter as they are, together with the site fields below.
     */
    public String place_type_id = "";  //室型 ID
    public String address_city = "";      //城市
    public String address_id = "";      //场地 id

    public String  inf_cat_id = "";
    public String  inf_cat_name = "";

    /**
     * One-based page index: onLoadMore increments it, any refresh resets it to 1, and a failed
     * load of a later page decrements it again.
     */
    public int page = 1;   //页码
    /**
     * Kept as a string because it goes straight into the presenter call next to page + "".
     */
    public String page_size = "10"; //页容量

    public String seats = "";              //人数

    public String equip_name = "";   //场地设备 名称

    /**
     * Set to today in initData, then replaced by a tapped date cell or the calendar popup, always
     * in yyyy-MM-dd form.
     */
    public String choice_date = "";  //选择日期 :yyyy-MM-dd

    public String furnish_id = ""; //装修风格

    public String address_name = "";  //地址


    /**
     * Resident site, mirrored in storage under the RESIDENT_PLACE_* keys each time it changes;
     * locationCancelAction uses these values as fallbacks.
     */
    public String residentPlaceId = "";    //常驻场地
    public String residentPlaceName = "";
    public String residentPlaceCity = "";

    /**
     * Captured when the fragment object is created and updated only by the calendar popup's
     * callback, so the popup reopens on the last chosen day.
     */
    public Date selectDate = Calendar.getInstance().getTime();//上一次选择的时间

    private SelectResidentDialog selectResidentDialog;

    /**
     * Cached by getAddressResult; chooseOtherPlace opens the dialog only when both this list and
     * selectResidentDialog are present.
     */
    List<AddressDataBean.DataBean> chooseAddrData;

    PlaceDevicePopw placeDevicePopw;

    /**
     * The popups below are created on first open and then reused, so their callbacks and dismiss
     * listeners are attached only once.
     */
    CalendarSelectPopw calendarSelectPopw; //日历选择

    VolumeNumberPopw volumeNumberPopw;

    /**
     * A second VolumeNumberPopw, filled with the room-type list instead of head counts or styles.
     */
    VolumeNumberPopw roomTypePopw;


    /**
     * Builds the fragment with an empty argument bundle; all state comes from later callbacks
     * rather than arguments.
     */
    public static SiteReserveListFragment newInstance() {
        SiteReserveListFragment fragment = new SiteReserveListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBus) {
        // Reacts only to "place_choose" events, whose payload must be a SelectPlacePushEntity. It
        // copies both the current and the resident site from the payload and persists the resident
        // site before reloading.
        if (eventBus.getTypeStr().equals("place_choose")) {
            SelectPlacePushEntity model = (SelectPlacePushEntity) eventBus.getObject();
            address_id = model.currentPlaceId;
            address_name = model.currentPlaceName;
            address_city = model.currentPlaceCity;
            inf_cat_name = model.currentInfCatName;
            inf_cat_id = model.currentInfCatId;

            residentPlaceId = model.residentPlaceId;
            residentPlaceName = model.residentPlaceName;
            residentPlaceCity = model.residentPlaceCity;

            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("RESIDENT_PLACE_ID", residentPlaceId);
            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("RESIDENT_PLACE_NAME", residentPlaceName);
            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("RESIDENT_PLACE_CITY", residentPlaceCity);

            // Title falls back from site name to category name to city; for example, an empty
            // address_name with inf_cat_name "B" shows "B", and both empty shows address_city.
            String placeName = TextUtils.isEmpty(address_name) ? (TextUtils.isEmpty(inf_cat_name) ? address_city : inf_cat_name) : address_name;
            siteReserveListHolder.tvReserveTitle.setText(placeName);

            RefreshReserveList();
        }
    }

    @Override
    protected SiteReserveListPresenter initPresenter() {
        return new SiteReserveListPresenter(getActivity());
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_sie_reserve_list;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // The cast requires the fragment to be hosted in SiteReserverHomeActivity.
        siteReserveListHolder = new SiteReserveListHolder((SiteReserverHomeActivity) getActivity(), rootView, this);
        return siteReserveListHolder;
    }

    @Override
    public void initdata() {
        super.initdata();
        initData();
    }

    /**
     * Starts the startup chain: the resident-site result leads to location, and location leads to
     * the first list load. The loading dialog shown here is dismissed by the location callbacks,
     * the nearby-site result or the list result.
     */
    private void initData() {
        Calendar cd = Calendar.getInstance();
        // The pattern matches the date format the presenter receives everywhere else in this
        // class.
        choice_date = new SimpleDateFormat("yyyy-MM-dd").format(cd.getTime());
        siteReserveListHolder.mIvCommonTitleDownWhite.setVisibility(View.VISIBLE);
        siteReserveListHolder.tvReserveTitle.setText("选择省市");
        mPresenter.getEquipment();
        mPresenter.getFurnishStyle();
        mPresenter.getResidentPlace();
        mPresenter.getAddress("", "");
        showLoadingDialog();
        // The list stays GONE until setReserveList or setReserveListFailure makes it visible, so
        // no empty list shows while the site is still being decided.
        siteReserveListHolder.srlRefresh.setVisibility(View.GONE);
        siteReserveListHolder.srlRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getReserveList(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getReserveList(false);
    }

    /**
     * Entry point for every filter or site change: back to page 1 with the list hidden while
     * loading.
     */
    public void RefreshReserveList() {
        page = 1;
        getReserveList(true);
    }

    /**
     * @param showLoading 是否显示loading
     */
    public void getReserveList(boolean showLoading) {
        // Stores the current site on every request, so locationCancelAction can later restore the
        // last site the list was loaded for.
        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("PLACE_ID", address_id);
        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("PLACE_NAME", address_name);
        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("PLACE_CITY", address_city);
        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("INF_CAT_ID", inf_cat_id);
        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("INF_CAT_NAME", inf_cat_name);

        if (showLoading) {
            // INVISIBLE rather than GONE keeps the layout size while the list is hidden;
            // setReserveList and the failure callback both make it visible again.
            siteReserveListHolder.srlRefresh.setVisibility(View.INVISIBLE);
        }

        // Argument order is fixed by the presenter: site id, room type, seats, date, page, page
        // size, equipment, decor, city, category id.
        mPresenter.setReserveList(address_id, place_type_id, seats, choice_date, page + "", page_size, equip_name, furnish_id, address_city,inf_cat_id);
    }

    @Override
    public void setReserveList(ReserveEntity model) {
        // Both finish calls run whether a refresh or a load-more was pending, so neither indicator
        // is left spinning.
        siteReserveListHolder.srlRefresh.setVisibility(View.VISIBLE);
        siteReserveListHolder.srlRefresh.finishLoadMore();
        siteReserveListHolder.srlRefresh.finishRefresh();
        dismissLoadingDialog();
        // Page 1 replaces the holder's data; later pages are appended.
        if (page == 1) {
            siteReserveListHolder.setDate(model);
        } else {
            siteReserveListHolder.loadData(model);
        }
    }

    @Override
    public void setReserveListFailure(String msg) {
        siteReserveListHolder.srlRefresh.setVisibility(View.VISIBLE);
        siteReserveListHolder.srlRefresh.finishLoadMore();
        siteReserveListHolder.srlRefresh.finishRefresh();
        // On failure of page 3 the index returns to 2, so the next load-more retries page 3; on
        // page 1 the list is cleared with an empty entity instead.
        if (page > 1) {
            page--;
        } else {
            siteReserveListHolder.setDate(new ReserveEntity(new ArrayList<>()));
        }
        dismissLoadingDialog();
    }

    @Override
    public void getEquipent(List<ReserveDevieEntity> data) {
        siteReserveListHolder.setDeviceList(data);
    }

    @Override
    public void getFurnishStyleSuccess(List<ReserveFurnishStyleEntity> data) {
        siteReserveListHolder.setStyle(data);
    }

    @Override
    public void getAddressResult(AddressDataBean addressDataBean) {
        if (addressDataBean != null) {
            // The dialog is rebuilt on each non-null result. Its callback depends on whether a
            // resident site exists at the moment of the click, not when the dialog was built.
            selectResidentDialog = new SelectResidentDialog(mContext, new SelectResidentDialog.OnClickListener() {
                @Override
                public void onClickEven(SelectPlacePushEntity model) {
                    //直接设置常驻场地
                    if (TextUtils.isEmpty(residentPlaceId)) {
                        // With no resident site yet, the choice is saved as the resident site;
                        // setResidentPlaceSuccess then switches the list to it.
                        mPresenter.setResidentPlace(model.residentPlaceId, model.residentPlaceName, model.residentPlaceCity);
                    } else {
                        // With a resident site already set, the chosen site only becomes the
                        // current site for this list. The resident values are not changed.
                        address_id = model.residentPlaceId;
                        address_name = model.residentPlaceName;
                        address_city = model.residentPlaceCity;
                        siteReserveListHolder.tvReserveTitle.setText(model.currentPlaceName);
                        RefreshReserveList();
                    }
                }
            });

            // Cached so chooseOtherPlace can reopen the dialog without another request.
            chooseAddrData = addressDataBean.data;
        }
    }


    @Override
    public void getResidentPlaceResult(ResidentPlaceResponse model) {
        // Without a resident site the flow still goes on to location, which then looks up the
        // nearest site.
        if (model == null) {
            getLoactionData();
            return;
        }
        // Reads the nested response; the province becomes the resident city that getLoactionData
        // compares with the located province.
        residentPlaceId = model.data.data.addressId;
        residentPlaceName = model.data.data.addressName;
        residentPlaceCity = model.data.data.province;


        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("RESIDENT_PLACE_ID", residentPlaceId);
        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("RESIDENT_PLACE_NAME", residentPlaceName);
        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("RESIDENT_PLACE_CITY", residentPlaceCity);

        // Location starts only after the resident fields are set, because its result branches on
        // them.
        getLoactionData();
    }

    @Override
    public void setResidentPlaceSuccess(String residentPlaceid, String residentPlaceName, String residentPlaceCity) {
        address_id = residentPlaceid;
        address_name = residentPlaceName;
        address_city = residentPlaceCity;

        this.residentPlaceId = residentPlaceid;
        this.residentPlaceName = residentPlaceName;
        this.residentPlaceCity = residentPlaceCity;

        //设置常驻场地本地
        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("RESIDENT_PLACE_ID", residentPlaceid);
        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("RESIDENT_PLACE_NAME", residentPlaceName);
        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("RESIDENT_PLACE_CITY", residentPlaceCity);


        siteReserveListHolder.tvReserveTitle.setText(address_name);
        RefreshReserveList();
    }

    private void getLoactionData() {
        // Cleared so that onResume does not start a second fix while this one runs; the settings
        // dialogs set it again when they send the user away.
        canRefreshLocation = false;
        // The listener must be attached before startLocation so the result is delivered to this
        // fragment.
        LocationUtils.getInstance(getActivity()).setLocationListener(new ILocationListener() {
            @Override
            public void locationResult(AMapLocation aMapLocation) {
                dismissLoadingDialog();
                // Strips the city and province suffixes, so "北京市" becomes "北京" and "广东省" becomes
                // "广东". The stripped name is what is tested against the resident city below.
                String currentCity = aMapLocation.getProvince().replace("市", "").replace("省", "");
                siteReserveListHolder.tvReserveTitle.setText(currentCity);

                // No resident site, so the nearest site is looked up and getNearbyPlaceResult will
                // offer to make it resident.
                if (TextUtils.isEmpty(residentPlaceId)) {
                    mPresenter.getNearByPlace(aMapLocation.getLongitude() + "", aMapLocation.getLatitude() + "");
                } else {
                    // With resident city "北京市" and located "北京", the check matches and the
                    // resident site is used directly; String.valueOf turns a null city into
                    // "null", which leads to a nearby-site lookup instead.
                    if (!String.valueOf(residentPlaceCity).contains(currentCity)) {
                        mPresenter.getNearByPlace(aMapLocation.getLongitude() + "", aMapLocation.getLatitude() + "");
                    } else {
                        address_id = residentPlaceId;
                        address_name = residentPlaceName;
                        address_city = residentPlaceCity;
                        siteReserveListHolder.tvReserveTitle.setText(address_name);
                        RefreshReserveList();
                    }
                }
            }

            @Override
            public void locationFail(int errorCode) {
                dismissLoadingDialog();
                // Codes 12 and 13 lead to a permission or service prompt, 7 and 10 only show a
                // toast, and any other code shows a toast and falls back to the saved site.
                if (errorCode == 12) {
                    PermissionUtils.getInstance(getActivity()).showPermissionRequiredDialog(getActivity(), "位置权限已关闭，请开启权限。", SiteReserveListFragment.this);
                } else if (errorCode == 13) {
                    // Under code 13 the services are checked: if GPS or network location is on,
                    // the permission prompt is shown; otherwise the user is sent to location
                    // settings.
                    if (isLocServiceEnable(mContext)) {
                        PermissionUtils.getInstance(getActivity()).showPermissionRequiredDialog(getActivity(), "位置权限已关闭，请开启权限。", SiteReserveListFragment.this);
                    } else {
                        showLocationRequiredDialog("位置服务未开启，请开启服务。");
                    }
                } else if (errorCode == 7) {
                    ToastUtils.showToast(mContext, "KEY鉴权失败");
                } else if (errorCode == 10) {
                    ToastUtils.showToast(mContext, "请检查AndroidManifest.xml文件是否配置了APSService定位服务");
                } else {
                    ToastUtils.showToast(mContext, "定位错误");
                    // Falls back to the last saved site, or to the empty page when none is stored.
                    locationCancelAction();
                }
            }
        }).startLocation();
    }

    @Override
    public void getNearbyPlaceResult(NearbyPlaceResponse.DataBean model) {
        // Dismissed before the null check so the overlay does not stay up when no nearby site is
        // returned.
        dismissLoadingDialog();
        if (model == null) {
            return;
        }
        // The nearest site becomes the current site before either dialog is shown; both dialogs
        // read the title set just below.
        address_id = model.id;
        address_name = model.name;
        address_city = model.province;

        siteReserveListHolder.tvReserveTitle.setText(model.name);

        // No resident site leads to the set-resident prompt; an existing resident site in another
        // city leads to the switch prompt.
        if (TextUtils.isEmpty(residentPlaceId)) {
            showSetResidentPlace();
        } else {
            showDifferentPlace(model.id, model.name, model.province);
        }


    }

    /**
     * 设置常驻场地
     */
    private void showSetResidentPlace() {
        // Non-cancelable, so the flow always goes on through one of three paths: save as resident,
        // load the list for the nearby site as it is, or pick another site.
        new ActionDialog(getActivity())
                .tvContent("是否设置“" + siteReserveListHolder.tvReserveTitle.getText().toString() + "”为常驻场地？")
                .tvOtherChoose("选择其他场地")
                .setiOnActionListener(new IOnActionListener() {
                    @Override
                    public void confirm(Dialog dialog) {

                        // Saving goes through the presenter; setResidentPlaceSuccess performs the
                        // refresh, so none is done here.
                        mPresenter.setResidentPlace(address_id, address_name, address_city);

                    }

                    @Override
                    public void cancel(Dialog dialog) {
                        RefreshReserveList();
                    }

                    @Override
                    public void otherChoose(Dialog dialog) {
                        chooseOtherPlace();
                    }

                }).cancelable(false)
                .show();
    }

    /**
     * 地点不同到提示
     */
    private void showDifferentPlace(String id, String name, String province) {
        // Offers to replace the resident site with the nearby site whose name the title already
        // shows.
        new ActionDialog(getActivity())
                .tvContent("是否切换到“" + siteReserveListHolder.tvReserveTitle.getText().toString() + "”？")
                .tvOtherChoose("选择其他场地")
                .setiOnActionListener(new IOnActionListener() {
                    @Override
                    public void confirm(Dialog dialog) {
                        // Saves the nearby site as resident and reloads immediately as well.
                        mPresenter.setResidentPlace(id, name, province);
                        RefreshReserveList();
                    }

                    @Override
                    public void cancel(Dialog dialog) {
                        // Declining keeps the nearby site as the current site for this list; the
                        // resident site is not changed.
                        siteReserveListHolder.tvReserveTitle.setText(address_name);
                        RefreshReserveList();
                    }

                    @Override
                    public void otherChoose(Dialog dialog) {
                        chooseOtherPlace();
                    }

                }).cancelable(false)
                .show();
    }

    /**
     * 判断定位服务是否开启
     *
     * @return true 表示开启
     */
    public static boolean isLocServiceEnable(Context context) {
        // Reports the location service as on when either the GPS or the network provider is
        // enabled.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }

    /**
     * 定位需要的服务提示
     */
    private void showLocationRequiredDialog(String tvContent) {
        // Non-cancelable prompt shown when location services are off; its buttons either open
        // settings or fall back to the saved site.
        new ActionDialog(getActivity())
                .tvContent(tvContent)
                .tvCancel("暂不")
                .tvConfirm("去设置")
                .setiOnActionListener(new IOnActionListener() {
                    @Override
                    public void confirm(Dialog dialog) {
                        // Set before leaving for system settings so onResume restarts location
                        // when the user returns.
                        canRefreshLocation = true;
                        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }

                    @Override
                    public void cancel(Dialog dialog) {
                        // Declining settings falls back to the saved site, the same as an unknown
                        // location error.
                        locationCancelAction();
                    }

                    @Override
                    public void otherChoose(Dialog dialog) {

                    }
                }).cancelable(false)
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after a settings or permission prompt set the flag; getLoactionData clears it,
        // so each prompt causes one retry.
        if (canRefreshLocation) {
            getLoactionData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saves only when a site id is set, so the stored site is not overwritten with empty
        // values.
        if (!TextUtils.isEmpty(address_id)) {
            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("PLACE_ID", address_id);
            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("PLACE_NAME", address_name);
            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("PLACE_CITY", address_city);
            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("INF_CAT_ID", inf_cat_id);
            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("INF_CAT_NAME", inf_cat_name);
        }
    }

    @Override
    public void onConfirm() {
        canRefreshLocation = true;
    }

    @Override
    public void onCancel() {
        locationCancelAction();
    }

    /**
     * Restores the last site saved by getReserveList or onDestroy, using the resident values as
     * defaults for the site and the current category values for the category.
     */
    private void locationCancelAction() {
        address_id = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("PLACE_ID", residentPlaceId);
        address_name = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("PLACE_NAME", residentPlaceName);
        address_city = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("PLACE_CITY", residentPlaceCity);
        inf_cat_id = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("INF_CAT_ID", inf_cat_id);
        inf_cat_name = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("INF_CAT_NAME", inf_cat_name);
        // With no site id, city or category, the empty page and the province chooser are shown and
        // no request is sent.
        if (TextUtils.isEmpty(address_id) && TextUtils.isEmpty(address_city) && TextUtils.isEmpty(inf_cat_id)) {
            siteReserveListHolder.llReserceNull.setVisibility(View.VISIBLE);//显示默认页面
            siteReserveListHolder.tvChooseProvince.setVisibility(View.VISIBLE);
        } else {
            // Same title fallback as handleEventBus: site name, then category name, then city.
            String placeName = TextUtils.isEmpty(address_name)?(TextUtils.isEmpty(inf_cat_name) ? address_city : inf_cat_name):address_name;
            siteReserveListHolder.tvReserveTitle.setText(placeName);
            RefreshReserveList();
        }

    }


    /**
     * 选择其他场地
     */
    public void chooseOtherPlace() {
        // When the dialog or its list is missing, this call only requests the addresses again;
        // getAddressResult stores them and builds the dialog without opening it.
        if (selectResidentDialog != null && chooseAddrData != null) {
            selectResidentDialog.show();
            selectResidentDialog.setAdapter(chooseAddrData);
        } else {
            mPresenter.getAddress("", "");
        }
    }

    /**
     * 跳到地点选择页面
     */
    public void intentSelectPlaceAllActivity() {
        // Passes both the current and the resident site, plus the category id, to the picker; its
        // choice returns here through the "place_choose" event.
        startActivity(new Intent(getActivity(), SelectPlaceAllActivity.class)
                .putExtra("room_data", new SelectPlacePushEntity(address_id, address_name,
                        address_city,
                        residentPlaceId, residentPlaceName, residentPlaceCity,inf_cat_id
                )));
    }

    @Override
    public void onClick(View view) {

        //确定图片大小
        Drawable drawable = getResources().getDrawable(R.drawable.reserve_up_new);
        // Bounds must be set for setCompoundDrawables to draw the icon; the up-arrow marks an open
        // filter popup, and each dismiss listener restores the down-arrow.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        switch (view.getId()) {
            case R.id.iv_reserver_back:
                getActivity().finish();
                break;
            case R.id.tv_reserver_search:
                startActivity(new Intent(getActivity(), PlaceSearchActivity.class).putExtra("current_place_id", address_id));
                break;
            // Tapping the title and tapping the province chooser on the empty page both open the
            // full site picker.
            case R.id.tv_reserver_title:
            case R.id.tvChooseProvince:
                intentSelectPlaceAllActivity();
                break;
            case R.id.iv_reserve_calendar:
                showCalendarPop();
                break;
            // Each date cell clears all five highlights, highlights itself and loads that day;
            // calendarList needs at least five entries for these indexes.
            case R.id.tv_calendar_1:  //第一个日历
                initCalendar();
                siteReserveListHolder.tv_calendar_1.setTextColor(getResources().getColor(R.color.white));
                Calendar calendar1 = siteReserveListHolder.calendarList.get(0);
                choice_date = new SimpleDateFormat("yyyy-MM-dd").format(calendar1.getTime());
                siteReserveListHolder.tv_calendar_1.getPaint().setFakeBoldText(true);
                RefreshReserveList();
                break;
            case R.id.tv_calendar_2:  //第2个日历
                initCalendar();
                siteReserveListHolder.tv_calendar_2.setTextColor(getResources().getColor(R.color.white));
                Calendar calendar2 = siteReserveListHolder.calendarList.get(1);
                choice_date = new SimpleDateFormat("yyyy-MM-dd").format(calendar2.getTime());
                siteReserveListHolder.tv_calendar_2.getPaint().setFakeBoldText(true);
                RefreshReserveList();
                break;
            case R.id.tv_calendar_3:  //第3个日历
                initCalendar();
                siteReserveListHolder.tv_calendar_3.setTextColor(getResources().getColor(R.color.white));
                Calendar calendar3 = siteReserveListHolder.calendarList.get(2);
                choice_date = new SimpleDateFormat("yyyy-MM-dd").format(calendar3.getTime());
                siteReserveListHolder.tv_calendar_3.getPaint().setFakeBoldText(true);
                RefreshReserveList();
                break;
            case R.id.tv_calendar_4:  //第4个日历
                initCalendar();
                siteReserveListHolder.tv_calendar_4.setTextColor(getResources().getColor(R.color.white));
                Calendar calendar4 = siteReserveListHolder.calendarList.get(3);
                choice_date = new SimpleDateFormat("yyyy-MM-dd").format(calendar4.getTime());
                siteReserveListHolder.tv_calendar_4.getPaint().setFakeBoldText(true);
                RefreshReserveList();
                break;
            case R.id.tv_calendar_5:  //第5个日历
                initCalendar();
                siteReserveListHolder.tv_calendar_5.setTextColor(getResources().getColor(R.color.white));
                Calendar calendar5 = siteReserveListHolder.calendarList.get(4);
                choice_date = new SimpleDateFormat("yyyy-MM-dd").format(calendar5.getTime());
                siteReserveListHolder.tv_calendar_5.getPaint().setFakeBoldText(true);
                RefreshReserveList();
                break;
            // The three filter tabs turn highlighted with the up-arrow while their popup is open;
            // each popup's dismiss listener sets the colour and arrow back.
            case R.id.tv_reserve_place_device:  //场所设备
                siteReserveListHolder.tvReservePlaceDevice.setTextColor(getResources().getColor(R.color.N_pointColor));
                siteReserveListHolder.tvReservePlaceDevice.setCompoundDrawables(null, null, drawable, null);
                showPlaceDevicePop();
                break;
            case R.id.tv_reserve_room_type:  //房间类型
                siteReserveListHolder.tvReserveRoomType.setTextColor(getResources().getColor(R.color.N_pointColor));
                siteReserveListHolder.tvReserveRoomType.setCompoundDrawables(null, null, drawable, null);
                showRoomTypePop();
                break;
            case R.id.tv_reserve_volume_number:  //容纳人数
                siteReserveListHolder.tvReserveVolume.setTextColor(getResources().getColor(R.color.N_pointColor));
                siteReserveListHolder.tvReserveVolume.setCompoundDrawables(null, null, drawable, null);
                showVolumeNumberPop();
                break;

        }
    }

    /**
     * 恢复日历默认为半透明
     */
    private void initCalendar() {
        // Resets all five date cells to the dimmed, non-bold look before one is highlighted again.
        siteReserveListHolder.tv_calendar_1.setTextColor(getResources().getColor(R.color.white_translate));
        siteReserveListHolder.tv_calendar_2.setTextColor(getResources().getColor(R.color.white_translate));
        siteReserveListHolder.tv_calendar_3.setTextColor(getResources().getColor(R.color.white_translate));
        siteReserveListHolder.tv_calendar_4.setTextColor(getResources().getColor(R.color.white_translate));
        siteReserveListHolder.tv_calendar_5.setTextColor(getResources().getColor(R.color.white_translate));
        siteReserveListHolder.tv_calendar_1.getPaint().setFakeBoldText(false);
        siteReserveListHolder.tv_calendar_2.getPaint().setFakeBoldText(false);
        siteReserveListHolder.tv_calendar_3.getPaint().setFakeBoldText(false);
        siteReserveListHolder.tv_calendar_4.getPaint().setFakeBoldText(false);
        siteReserveListHolder.tv_calendar_5.getPaint().setFakeBoldText(false);
    }

    /**
     * 日历选择
     */
    private void showCalendarPop() {

        // Built once with the last chosen date; later opens only move the existing popup to
        // selectDate.
        if (calendarSelectPopw == null) {
            calendarSelectPopw = new CalendarSelectPopw(getActivity(), new CalendarSelectPopw.CalendarSelectedListener() {
                @Override
                public void selectedListener(Date date) {
                    // The chosen date becomes the filter, is kept for the next open, and also
                    // moves the five-day strip in the holder.
                    choice_date = new SimpleDateFormat("yyyy-MM-dd").format(date);
                    RefreshReserveList();
                    selectDate = date;
                    //更新日历UI
                    Calendar c = Calendar.getInstance(Locale.CHINA);
                    c.setTime(date);
                    siteReserveListHolder.setCalendarUI(c);
                }
            }, selectDate);
        } else {
            calendarSelectPopw.setSelectDate(selectDate);
        }

        calendarSelectPopw.show(siteReserveListHolder.llReserveDateTag);
    }

    private void showVolumeNumberPop() {
        // The list is chosen only when the popup is first built, from the room-type label at that
        // moment; later room-type changes swap it through setList in showRoomTypePop.
        if (volumeNumberPopw == null) {

            List list = "直播间".equals(siteReserveListHolder.tvReserveRoomType.getText().toString()) ? siteReserveListHolder.styleList
                    : siteReserveListHolder.numberList;

            volumeNumberPopw = new VolumeNumberPopw(getActivity(), list, (ReserveFurnishStyleEntity model) -> {
                if (model == null) {
                    return;
                }

                // Entries with an empty name are ignored. The "全部" entry puts the placeholder
                // label back on the tab while still sending its id.
                if (!TextUtils.isEmpty(model.furnishName)) {
                    // Under the 直播间 room type the choice sets the decor filter; otherwise it sets
                    // the head-count filter.
                    if ("直播间".equals(siteReserveListHolder.tvReserveRoomType.getText())) {
                        furnish_id = model.furnishId + "";
                        siteReserveListHolder.tvReserveVolume.setText(model.furnishName.equals("全部") ? "装修风格" : model.furnishName);

                    } else {
                        seats = model.furnishId + "";
                        siteReserveListHolder.tvReserveVolume.setText(model.furnishName.equals("全部") ? "容纳人数" : model.furnishName);
                    }
                    RefreshReserveList();
                }
            });

            // Restores the tab's normal colour and down-arrow whenever the popup closes, whether
            // or not anything was chosen.
            volumeNumberPopw.setOnDismissListener(() -> {
                siteReserveListHolder.tvReserveVolume.setTextColor(getResources().getColor(R.color.black_3D3E43));
                Drawable drawable = getResources().getDrawable(R.drawable.reserve_down_new);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                siteReserveListHolder.tvReserveVolume.setCompoundDrawables(null, null, drawable, null);
            });
        }
        volumeNumberPopw.show(siteReserveListHolder.ll_reserce_tag);
    }

    private void showRoomTypePop() {
        if (roomTypePopw == null) {
            // The first room type is marked as selected only when this popup is first built, and
            // only when the list is non-empty.
            if (siteReserveListHolder.rooTypeList.size() != 0) {
                siteReserveListHolder.rooTypeList.get(0).isChecked = 1;//房间类型默认选中第一个
            }

            roomTypePopw = new VolumeNumberPopw(getActivity(), siteReserveListHolder.rooTypeList, (ReserveFurnishStyleEntity model) -> {
                if (model == null) {
                    return;
                }
                siteReserveListHolder.tvReserveRoomType.setText(model.furnishName);

                List<ReserveFurnishStyleEntity> tempList;

                // Switching room type clears the other filter, so seats and furnish_id are never
                // both sent; the second popup's label and list change to match.
                if ("直播间".equals(model.furnishName)) {
                    siteReserveListHolder.tvReserveVolume.setText("装修风格");
                    tempList = siteReserveListHolder.styleList;
                    seats = "";
                } else {
                    siteReserveListHolder.tvReserveVolume.setText("容纳人数");
                    tempList = siteReserveListHolder.numberList;
                    furnish_id = "";
                }

                // The second popup may not exist yet; if it does not, it will pick its list from
                // the room-type label when it is first opened.
                if (volumeNumberPopw != null) {
                    volumeNumberPopw.setList(tempList);
                }
                // The selected entry's furnishId is reused as the room-type id sent to the
                // presenter.
                place_type_id = model.furnishId + "";

                RefreshReserveList();
            });

            roomTypePopw.setOnDismissListener(() -> {
                siteReserveListHolder.tvReserveRoomType.setTextColor(getResources().getColor(R.color.black_3D3E43));
                Drawable drawable = getResources().getDrawable(R.drawable.reserve_down_new);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                siteReserveListHolder.tvReserveRoomType.setCompoundDrawables(null, null, drawable, null);
            });
        }

        roomTypePopw.show(siteReserveListHolder.ll_reserce_tag);
    }

    private void showPlaceDevicePop() {
        if (placeDevicePopw == null) {

            // The callback gets the selected ids and names; only the names are used, and they
            // become the equipment filter.
            placeDevicePopw = new PlaceDevicePopw(getActivity(), siteReserveListHolder.deviceList, (selectIds, selectNames) -> {
                equip_name = selectNames;
                // An empty selection clears the filter and puts the "场所设备" placeholder back on the
                // tab.
                siteReserveListHolder.tvReservePlaceDevice.setText(selectNames.length() == 0 ? "场所设备" : selectNames);
                RefreshReserveList();//刷新数据
            });

            placeDevicePopw.setOnDismissListener(() -> {
                siteReserveListHolder.tvReservePlaceDevice.setTextColor(getResources().getColor(R.color.black_3D3E43));
                Drawable drawable = getResources().getDrawable(R.drawable.reserve_down_new);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                siteReserveListHolder.tvReservePlaceDevice.setCompoundDrawables(null, null, drawable, null);
            });
        }


        // Anchored to the same tag bar as the room-type and head-count popups.
        placeDevicePopw.show(siteReserveListHolder.ll_reserce_tag);
    }


}
