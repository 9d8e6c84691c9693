/*
 * Shows a paged list of devices for one place, with pull-to-refresh and load-more, and links to
 * adding and viewing devices. onCreate wires DeviceAdapter and the refresh layout, reads the place
 * id and asks DeviceManagerPresenter for page 1. onRefresh and onRestart ask again for page 1,
 * while onLoadMore asks for the next page. The presenter answers through deviceListResultRefresh,
 * which replaces the adapter's list, or deviceListResultLoadMore, which appends to it, and each
 * stops its own refresh animation.
 */
package com.melnono.oa.ui.home.work.monitor.devices.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.DeviceListNewEntity;
import com.melnono.oa.manage.entity.response.DeviceListResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.adddevice.config.DeviceIntentConfig;
import com.melnono.oa.ui.home.work.monitor.adddevice.scan.main.CaptureActivity;
import com.melnono.oa.ui.home.work.monitor.detail.addressdetail.AddressDetailResponse;
import com.melnono.oa.ui.home.work.monitor.devices.info.DeviceInfoActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class DeviceManagerActivity extends BaseActivity<IDeviceManagerContract.IDeviceManagerView, DeviceManagerPresenter> implements IDeviceManagerContract.IDeviceManagerView, OnDeviceItemClickListener, OnRefreshLoadMoreListener {
    DeviceManagerViewHolder viewHolder;
    HeadTitleBuilder headTitleBuilder;
    DeviceAdapter deviceAdapter;
    /**
     * Overwritten in onCreate with the PLACE_ID extra, which is null if the extra is absent. The
     * add button and every list request read this field when they run.
     */
    String place_id = "";
    /**
     * Null when the launching intent has no DEVICE_ADD_PERMISSION extra, and passed unchanged to
     * DeviceInfoActivity as the delete permission.
     */
    private AddressDetailResponse.AddressDetail.PermissionsBean permission;//动态权限

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_device_manager;
    }

    @Override
    protected DeviceManagerPresenter initPresenter() {
        return new DeviceManagerPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        viewHolder = new DeviceManagerViewHolder(rootView);
        return viewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitle) {
        // Kept so onCreate can hide the right image once the permission extra has been read.
        headTitleBuilder = headTitle;
        headTitle.setMidtText("设备管理")
                .setRightImage(R.drawable.btn_device_manager_add)
                .setRightImageViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(DeviceManagerActivity.this, CaptureActivity.class);
                        intent.putExtra(DeviceIntentConfig.PLACE_ID, place_id);
                        startActivity(intent);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // viewHolder and headTitleBuilder are assigned only in initViewBean and setHeadTitle, so
        // both must have run by the time super.onCreate returns; the lines below use them straight
        // away.
        super.onCreate(savedInstanceState);
        deviceAdapter = new DeviceAdapter(DeviceManagerActivity.this);
        viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewHolder.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        viewHolder.recyclerView.setAdapter(deviceAdapter);
        deviceAdapter.setOnDeviceItemClickListener(this);
        viewHolder.refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        viewHolder.refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        viewHolder.refreshLayout.setOnRefreshLoadMoreListener(this);
        place_id = getIntent().getStringExtra(DeviceIntentConfig.PLACE_ID);
        mPresenter.getDeviceList(place_id, true);


        permission = (AddressDetailResponse.AddressDetail.PermissionsBean) getIntent().getSerializableExtra(DeviceIntentConfig.DEVICE_ADD_PERMISSION);
        // The add image is hidden only when a permission bean is present and deviceAdd is false;
        // with no bean it stays visible.
        if (permission != null) {
            if (!permission.deviceAdd) {
                headTitleBuilder.setRightImageViewInVisibility();
            }
        }

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the activity comes back from being stopped, for example after CaptureActivity
        // or DeviceInfoActivity, and reloads from page 1 so the adapter's list is replaced rather
        // than appended to.
        mPresenter.getDeviceList(place_id, true);
    }



    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    public void onClick(String id) {
        startActivity(new Intent(this, DeviceInfoActivity.class).
                putExtra(DeviceIntentConfig.DEVICE_ID, id).
                putExtra(DeviceIntentConfig.DEVICE_DEL_PERMISSION, permission));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        mPresenter.getDeviceList(place_id, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.getDeviceList(place_id, true);
    }


    @Override
    public void deviceListResultLoadMore(List<DeviceListResponse.DataEntityX.DataEntity> devices) {
        // Appends to the current rows; the presenter has already advanced its page counter for
        // this batch.
        deviceAdapter.addDeviceListAll(devices);
        viewHolder.refreshLayout.finishLoadMore();
    }

    @Override
    public void deviceListResultRefresh(List<DeviceListResponse.DataEntityX.DataEntity> devices) {
        deviceAdapter.setDeviceList(devices);
        viewHolder.refreshLayout.finishRefresh();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return the new intent, but place_id and permission are read
        // only in onCreate, so they keep their first values.
        setIntent(intent);
    }

    @Override
    public void deviceListNewSuccess(List<DeviceListNewEntity> deviceListNewSuccess) {

    }

    @Override
    public void deviceListResultFail(String errorMsg) {
        // The failure callback does not say whether a refresh or a load-more failed, so both
        // indicators are stopped. Concatenating with an empty string turns a null message into the
        // text null.
        ToastAlert.showShort(errorMsg + "");
        viewHolder.refreshLayout.finishRefresh();
        viewHolder.refreshLayout.finishLoadMore();

    }
}
