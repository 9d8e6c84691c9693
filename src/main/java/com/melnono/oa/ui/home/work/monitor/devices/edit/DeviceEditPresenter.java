/*
 * Presenter for the device edit screen that reaches devices two ways: rename and info lookups go
 * through DeviceService with listener callbacks, while upgrades call EZOpenSDK directly inside an
 * RxJava chain. Successful results go to the attached view only when mView is set; failures in
 * rename and lookup show the server message as a short toast instead of reaching the view.
 */
package com.melnono.oa.ui.home.work.monitor.devices.edit;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.request.DeviceDeleteRequest;
import com.melnono.oa.manage.entity.request.DeviceEditRequest;
import com.melnono.oa.manage.entity.response.DeviceInfoResponse;
import com.melnono.oa.manage.service.impl.device.DeviceService;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.monitor.devices.manager.IDeviceResultListener;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DeviceEditPresenter extends BasePresenter<IDeviceEditContract.IDeviceEditView> implements IDeviceEditContract.IDeviceEditPresenter {
    /**
     * One DeviceService per presenter, shared by renameDevice and getDeviceInfo.
     */
    DeviceService deviceService = new DeviceService();

    public DeviceEditPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void updateDevice(String id) {
        // subscribeOn(Schedulers.io()) runs the blocking SDK upgrade off the main thread, and
        // observeOn moves the result back to the main thread for the subscriber.
        Observable.just(id)
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        boolean suc = false;
                        // A BaseException from upgradeDevice is printed and turned into false, so
                        // the chain does not error on that SDK failure; true means the call
                        // returned without throwing.
                        try {
                            EZOpenSDK.getInstance().upgradeDevice(s);
                            suc = true;
                        } catch (BaseException e) {
                            e.printStackTrace();
                        }
                        return suc;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean suc) {

                    }
                });
    }

    @Override
    public void renameDevice(String id, String name) {
        DeviceEditRequest request = new DeviceEditRequest();
        request.id = id;
        request.name = name;
        deviceService.editDevice(request, new IDeviceResultListener() {
            @Override
            public void requestSuccess(Object result) {
                if (mView != null) {
                    mView.renameDeviceSuccess();
                }
            }

            @Override
            public void requestFailure(NetError error) {
                ToastAlert.showShort(error.getmServerMessage());
            }
        });
    }

    @Override
    public void getDeviceInfo(String deviceId) {
        // The info lookup sends a DeviceDeleteRequest carrying only the device id.
        DeviceDeleteRequest request = new DeviceDeleteRequest();
        request.id = deviceId;
        deviceService.getDeviceInfo(request, new IDeviceResultListener() {
            @Override
            public void requestSuccess(Object result) {
                DeviceInfoResponse response = (DeviceInfoResponse) result;
                // A reply with no response or no data is dropped silently, so the view only ever
                // receives a non-null DataEntity.
                if (response != null && response.data != null) {
                    if (mView != null) {
                        mView.getDeviceInfoSuccess(response.data);
                    }
                }
            }

            @Override
            public void requestFailure(NetError error) {
                ToastAlert.showShort(error.getmServerMessage());
            }
        });
    }
}
