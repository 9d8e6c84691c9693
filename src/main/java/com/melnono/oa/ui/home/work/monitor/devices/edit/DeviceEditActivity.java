/*
 * Screen that shows one device field, chosen by the intent extra type: 1 edits the device name and
 * saves it through the presenter, 2 shows the program version read-only with an upgrade hint.
 * onCreate reads the extras, requests device info and sets up the title bar; the info arrives
 * later in getDeviceInfoSuccess, which fills the text field for the same type. Any other type
 * value leaves the title and text unset and only wires the back button.
 */
package com.melnono.oa.ui.home.work.monitor.devices.edit;

import android.os.Bundle;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.response.DeviceInfoResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.adddevice.config.DeviceIntentConfig;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class DeviceEditActivity extends BaseActivity<IDeviceEditContract.IDeviceEditView, DeviceEditPresenter>
        implements IDeviceEditContract.IDeviceEditView {

    int type = 0;
    String id;

    @Override
    protected DeviceEditPresenter initPresenter() {
        return new DeviceEditPresenter(this);
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_device_edit;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        return viewHolder = new DeviceEditViewHolder(rootView);
    }


    DeviceEditViewHolder viewHolder;

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so type already holds the intent value if base-class setup
        // reads it; a missing extra gives 0, which matches neither mode.
        type = getIntent().getIntExtra("type", 0);
        super.onCreate(savedInstanceState);

        id = getIntent().getStringExtra(DeviceIntentConfig.DEVICE_ID);
        // The request is asynchronous, so the title setup below runs before the device info is
        // shown.
        mPresenter.getDeviceInfo(id);

        if (type == 1) {
            viewHolder.common_title_ui_mid_title.setText("设备名称");
            viewHolder.common_title_ui_right_title.setText("保存");
            viewHolder.common_title_ui_right_title.setOnClickListener(view -> {
                // Sends whatever text is in the field when Save is tapped; on success
                // renameDeviceSuccess closes the screen.
                mPresenter.renameDevice(id, viewHolder.deviceText.getText().toString());
            });
        }
        if (type == 2) {
            viewHolder.common_title_ui_mid_title.setText("设备程序版本");
        }
        viewHolder.common_title_ui_back_imageview.setOnClickListener(view -> finish());
    }

    @Override
    public void getDeviceInfoSuccess(DeviceInfoResponse.DataEntity dataEntity) {

        if (type == 1) {
            viewHolder.deviceText.setText(dataEntity.name + "");
            // Puts the cursor after the name so typing appends to it.
            viewHolder.deviceText.setSelection(viewHolder.deviceText.length());
            viewHolder.deviceHint.setText("可由中英文、数字、符号等组成");
        }
        if (type == 2) {
            viewHolder.deviceHint.setText("当前已是最新版本");
            if (dataEntity.version != null && dataEntity.version.currentVersion != null) {
                viewHolder.deviceText.setText(dataEntity.version.currentVersion);
                viewHolder.deviceText.setSelection(dataEntity.version.currentVersion.length());
                if (dataEntity.version.isNeedUpgrade == 1) {
                    viewHolder.deviceHint.setText("有新版本" + dataEntity.version.latestVersion + "可以更新");
                }
            }

            // Clearing focusability and the key listener makes the version field display-only,
            // even when no version was returned.
            viewHolder.deviceText.setFocusable(false);
            viewHolder.deviceText.setFocusableInTouchMode(false);
            viewHolder.deviceText.setKeyListener(null);
        }

    }

    @Override
    public void updateDeviceSuccess() {
    }

    @Override
    public void renameDeviceSuccess() {
        finish();
    }
}
