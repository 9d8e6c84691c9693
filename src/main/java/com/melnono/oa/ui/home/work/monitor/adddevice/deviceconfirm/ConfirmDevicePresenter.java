/*
 * Links the confirm screen to two back ends. addDevice builds a DeviceAddRequest, sends it through
 * DeviceService and reports start, success and end to the view. queryDevice runs the SDK device
 * probe on an io thread and hands the result to the view on the main thread. Each callback checks
 * mView for null first, so it is skipped while no view is held.
 */
package com.melnono.oa.ui.home.work.monitor.adddevice.deviceconfirm;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.request.DeviceAddRequest;
import com.melnono.oa.manage.entity.response.DeviceAddResponse;
import com.melnono.oa.manage.service.impl.device.DeviceService;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.monitor.devices.manager.IDeviceResultListener;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZProbeDeviceInfoResult;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ConfirmDevicePresenter extends BasePresenter<IConfirmDeviceContract.IConfirmDeviceView>
        implements IConfirmDeviceContract.IConfirmDevicePresenter {

    public ConfirmDevicePresenter(Activity  activity) {
        super(activity);
    }
    /**
     * One service instance is created per presenter and reused for every add request.
     */
    DeviceService deviceService = new DeviceService();

    @Override
    public void addDevice(String place_id, String device_name, String device_serial, String ValidateCode) {
        // Runs on the calling thread before the request is sent, so the button is disabled at
        // once.
        mView.startAddDevice();
        DeviceAddRequest  request = new DeviceAddRequest();
        request.place_id = place_id;
        request.name = device_name;
        request.sn = device_serial;
        request.safety_code = ValidateCode;
        deviceService.addDevice(request, new IDeviceResultListener() {
            @Override
            public void requestSuccess(Object o) {
                DeviceAddResponse response = (DeviceAddResponse) o;
                // An idX of "-1" shows the server message instead of reporting success; a null
                // response, data or idX reports nothing except the end below.
                if (response != null && response.data  != null && response.data.idX != null) {
                    if (response.data.idX.equals("-1")) {
                        ToastAlert.showShort(""+response.msg);
                    } else {
                        if (mView != null)
                            mView.confirmDataSuccess(response.data.idX);
                    }
                }
                // Called after every response, so the button is always restored; 0 matches none of
                // the codes that open the dialog.
                if (mView != null)
                    mView.endAddDevice(0);
            }

            @Override
            public void requestFailure(NetError error) {
                // The error code is passed on so the view can decide whether to ask for a
                // verification code.
                ToastAlert.showShort(error.getmServerMessage());
                if (mView != null)
                mView.endAddDevice(error.getmErrorCode());
            }
        });
    }

    @Override
    public synchronized void queryDevice(String deviceSerial, String ValidateCode) {

        // just(1) only starts the chain; map calls the blocking SDK probe on Schedulers.io().
        // synchronized covers only building the chain, not the probe itself, which runs later.
        Observable.just(1)
                .map(new Func1<Integer, EZProbeDeviceInfoResult>() {
                    @Override
                    public EZProbeDeviceInfoResult call(Integer value) {
                        return EZOpenSDK.getInstance().probeDeviceInfo(deviceSerial,ValidateCode);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EZProbeDeviceInfoResult>() {
                    @Override
                    public void call(EZProbeDeviceInfoResult  result) {
                        if (mView != null)
                        mView.queryDeviceSuccess(result);

                    }
                });

    }

}
