/*
 * Turns the rename screen's two actions into DeviceService calls and sends the results back to the
 * view. renameDevice sends a DeviceEditRequest with the id and the new name. getDeviceInfo uses a
 * DeviceDeleteRequest only to carry the id for the lookup. Successes reach the view only while
 * mView is non-null, and failures show the server's message as a short toast.
 */
package com.melnono.oa.ui.home.work.monitor.adddevice.DevcieRename;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.request.DeviceDeleteRequest;
import com.melnono.oa.manage.entity.request.DeviceEditRequest;
import com.melnono.oa.manage.entity.response.DeviceInfoResponse;
import com.melnono.oa.manage.service.impl.device.DeviceService;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.monitor.devices.manager.IDeviceResultListener;

public class DeviceRenamePresenter extends BasePresenter<IDeviceRenameContract.IDeviceRenameView> implements IDeviceRenameContract.IDeviceRenamePresenter {
    /**
     * Each presenter creates its own service instance at construction.
     */
    DeviceService deviceService = new DeviceService();
    public DeviceRenamePresenter(Activity context) { super(context);}

    @Override
    public void renameDevice(String deviceId, String name) {
        DeviceEditRequest request = new DeviceEditRequest();
        request.id = deviceId;
        request.name = name;

        deviceService.editDevice(request, new IDeviceResultListener() {

            @Override
            public void requestSuccess(Object response)  {
                // The view update is skipped when no view is attached.
                if(mView!=null) mView.renameDeviceSuccess();
            }

            @Override
            public void requestFailure(NetError error)  {
                // The toast is shown whether or not a view is attached.
                ToastAlert.showShort(error.getmServerMessage());
            }
        });
    }

    @Override
    public void getDeviceInfo(String deviceId) {
        DeviceDeleteRequest request = new DeviceDeleteRequest();
        request.id = deviceId;
        deviceService.getDeviceInfo(request, new IDeviceResultListener() {

            @Override
            public void requestSuccess(Object response)  {
                // The cast relies on getDeviceInfo delivering a DeviceInfoResponse; any other type
                // would throw ClassCastException here.
                DeviceInfoResponse resp =(DeviceInfoResponse)response;
                if(resp!=null&&resp.data!=null&&mView!=null) mView.getDeviceInfoSuccess(resp.data);
            }

            @Override
            public void requestFailure(NetError error)  {
                ToastAlert.showShort(error.getmServerMessage());
            }
        });
    }
}
