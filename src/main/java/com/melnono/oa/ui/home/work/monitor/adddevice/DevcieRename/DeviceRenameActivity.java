/*
 * Lets the user rename one device whose id comes from the DEVICE_ID intent extra. On creation it
 * asks DeviceRenamePresenter for the device's details and fills the name field when
 * getDeviceInfoSuccess delivers them. The delete icon empties the field, and confirm sends the
 * same id with the field's current text to the presenter. After a successful rename,
 * renameDeviceSuccess returns to DeviceManagerNewActivity.
 */
package com.melnono.oa.ui.home.work.monitor.adddevice.DevcieRename;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.response.DeviceInfoResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.adddevice.config.DeviceIntentConfig;
import com.melnono.oa.ui.home.work.monitor.devices.manager.DeviceManagerNewActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class DeviceRenameActivity extends BaseActivity<IDeviceRenameContract.IDeviceRenameView,DeviceRenamePresenter> implements IDeviceRenameContract.IDeviceRenameView, View.OnClickListener{
    /**
     * Assigned in initViewBean, and onCreate uses it right after super.onCreate, so it must be set
     * by then.
     */
    DeviceRenameViewHolder viewHolder;
    @Override
    protected DeviceRenamePresenter initPresenter()  {  return new DeviceRenamePresenter(this);   }

    @Override
    protected BaseViewHolder initViewBean(View root)  {
        viewHolder = new DeviceRenameViewHolder(root);
        return viewHolder;
    }

    @Override
    protected int setLayoutResouceID()  {  return R.layout.activity_device_rename;  }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg)  {  }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setMidtText("设备名称");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewHolder.deviceName.setOnClickListener(this);
        viewHolder.delete.setOnClickListener(this);
        viewHolder.confirm.setOnClickListener(this);
        // The field starts unfocused; a tap on it (the device_name case) makes it focusable and
        // requests focus.
        viewHolder.deviceName.clearFocus();
        // The id is read from the intent again on confirm; if the extra is absent, null is passed
        // in both places.
        mPresenter.getDeviceInfo(getIntent().getStringExtra(DeviceIntentConfig.DEVICE_ID));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.device_name:
                viewHolder.deviceName.setFocusable(true);
                viewHolder.deviceName.setFocusableInTouchMode(true);
                viewHolder.deviceName.requestFocus();
                break;
            case R.id.device_delete:
                viewHolder.deviceName.setText("");
                break;
            case R.id.device_confirm:
                // The name is sent exactly as typed, including an empty string.
                mPresenter.renameDevice(getIntent().getStringExtra(DeviceIntentConfig.DEVICE_ID),viewHolder.deviceName.getText().toString());
                break;
        }
    }

    @Override
    public void getDeviceInfoSuccess(DeviceInfoResponse.DataEntity data) {
        // A response without a name leaves the field unchanged.
        if(data!=null&&data.name!=null){
            viewHolder.deviceName.setText(data.name);
            // Places the cursor after the name, e.g. "Cam1" gives selection 4.
            viewHolder.deviceName.setSelection( data.name.length());
        }
    }

    @Override
    public void renameDeviceSuccess() {
        Intent intent = new Intent(this, DeviceManagerNewActivity.class);
        // With CLEAR_TOP, if the manager screen is already in the back stack, the activities above
        // it, including this one, are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }
}
