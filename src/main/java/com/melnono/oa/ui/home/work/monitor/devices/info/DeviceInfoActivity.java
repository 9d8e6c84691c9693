/*
 * Shows one device's details and lets the user rename it, open its version page or delete it.
 * onCreate reads the device id and permission flags from the intent and asks DeviceInfoPresenter
 * to load the device. The presenter answers through getDeviceInfoSuccess or getDeviceInfoError.
 * The canIntentPage flag links those callbacks to onClick: it is true only after a successful
 * load. onRestart clears the flag and reloads, so coming back from DeviceEditActivity shows fresh
 * data. Delete goes through a confirm dialog and then deleteDevice, and the page closes on
 * deleteDeviceSuccess.
 */
package com.melnono.oa.ui.home.work.monitor.devices.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.response.DeviceInfoResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.adddevice.config.DeviceIntentConfig;
import com.melnono.oa.ui.home.work.monitor.detail.addressdetail.AddressDetailResponse;
import com.melnono.oa.ui.home.work.monitor.devices.edit.DeviceEditActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class DeviceInfoActivity extends BaseActivity<IDeviceInfoContract.IDeviceInfoView, DeviceInfoPresenter> implements IDeviceInfoContract.IDeviceInfoView, View.OnClickListener {


    DeviceInfoViewHolder viewHolder;

    String deviceId;

    /**
     * Gates navigation to the edit page: only getDeviceInfoSuccess sets it true, and it goes back
     * to false on error and in onRestart.
     */
    boolean canIntentPage = false;

    /**
     * Null when the caller passed no permission extra; then the delete label stays visible and the
     * name rows get no click listener.
     */
    private AddressDetailResponse.AddressDetail.PermissionsBean permission;

    private HeadTitleBuilder headTitleBuilder;

    @Override
    protected DeviceInfoPresenter initPresenter() {
        return new DeviceInfoPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        viewHolder = new DeviceInfoViewHolder(view);
        return viewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // Kept so onCreate can hide the right-hand delete label; it may stay null, which onCreate
        // checks before using it.
        this.headTitleBuilder = headTitleBuilder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewHolder is used right after super.onCreate, so initViewBean must already have set it
        // by this point.
        viewHolder.common_title_ui_mid_title.setText("设备详情");
        viewHolder.common_title_ui_right_title.setText("删除");
        viewHolder.devcieVersion.setOnClickListener(this);
        viewHolder.devcieWifi.setOnClickListener(this);
        viewHolder.devcieVersionLayout.setOnClickListener(this);
        viewHolder.devcieWifiLayout.setOnClickListener(this);
        deviceId = getIntent().getStringExtra(DeviceIntentConfig.DEVICE_ID);
        permission = (AddressDetailResponse.AddressDetail.PermissionsBean) getIntent().getSerializableExtra(DeviceIntentConfig.DEVICE_DEL_PERMISSION);
        // The load starts before the permission checks; its result arrives later through
        // getDeviceInfoSuccess or getDeviceInfoError.
        mPresenter.getDeviceInfo(deviceId);
        if (permission != null) {
            // deviceDel false hides the delete label; deviceUpdateName true makes the name rows
            // clickable and shows device_icon.
            if (!permission.deviceDel) {
                if (headTitleBuilder != null) {
                    headTitleBuilder.setRightTextInVisibility();
                }
            }
            if (permission.deviceUpdateName) {
                viewHolder.devcieNameLayout.setOnClickListener(this);
                viewHolder.devcieName.setOnClickListener(this);
                viewHolder.device_icon.setVisibility(View.VISIBLE);
            }
        }
        viewHolder.common_title_ui_right_title.setOnClickListener(v -> showDeleteDialog());
        viewHolder.common_title_ui_back_imageview.setOnClickListener(v -> finish());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Cleared before reloading so that taps during the reload are ignored until the new data
        // arrives.
        canIntentPage = false;
        mPresenter.getDeviceInfo(deviceId);
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_device_info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.device_name:
            case R.id.device_name_layout:
                // Tapping before a successful load does nothing. The edit page receives type 1
                // from the name rows and type 2 from the version rows, each with the same device
                // id.
                if (canIntentPage) {
                    startActivity(new Intent(mContext, DeviceEditActivity.class).putExtra("type", 1).putExtra(DeviceIntentConfig.DEVICE_ID, deviceId));
                }
                break;
            case R.id.device_version:
            case R.id.device_version_layout:
                if (canIntentPage) {
                    startActivity(new Intent(mContext, DeviceEditActivity.class).putExtra("type", 2).putExtra(DeviceIntentConfig.DEVICE_ID, deviceId));
                }
                break;
        }
    }

    @Override
    public void getDeviceInfoSuccess(DeviceInfoResponse.DataEntity dataEntity) {
        viewHolder.devcieName.setText(dataEntity.name);
        if (dataEntity.version != null) {
            // A null version or currentVersion leaves whatever text the version view already
            // showed.
            if (dataEntity.version.currentVersion != null)
                viewHolder.devcieVersion.setText(dataEntity.version.currentVersion);
        }
        viewHolder.devcieWifi.setText("");
        canIntentPage = true;
    }

    @Override
    public void getDeviceInfoError() {
        canIntentPage = false;
        // Confirming closes the page; cancelling keeps it open, with navigation still disabled
        // because canIntentPage stays false.
        AlertDialogUtils.showAlertDialog((BaseActivity) mContext, "设备异常，请检查设备状态", new AlertDialogUtils.AlerDialogListener() {
            @Override
            public void pressCommit() {
                DeviceInfoActivity.this.finish();
            }

            @Override
            public void pressCancel() {
            }
        });
    }

    @Override
    public void deleteDeviceSuccess() {
        finish();
    }

    void showDeleteDialog() {
        AlertDialogUtils.showAlertTwoBTDialog((BaseActivity) mContext, "是否删除该设备", new AlertDialogUtils.AlerDialogListener() {
            @Override
            public void pressCommit() {
                // The delete request is sent only on confirm; on success the presenter calls
                // deleteDeviceSuccess, which finishes the page.
                mPresenter.deleteDevice(deviceId);
            }

            @Override
            public void pressCancel() {
            }
        });
    }
}
