/*
 * Looks up a device's camera number from its serial through the EZOpenSDK device info. The call
 * runs on a new thread and the result goes to the attached view on the main thread.
 */
package com.melnono.oa.ui.home.work.monitor.adddevice.deviceconnectsucess;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;
import com.videogo.openapi.EZOpenSDK;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SuccessConnectPresenter extends BasePresenter<ISuccessConnectContract.ISuccessConnectView> implements ISuccessConnectContract.ISuccessConnectPresenter{

    public SuccessConnectPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void getDeviceCamoraNo(String serial) {
        Observable.just(serial)
                .map(new Func1<String, Integer>() {
                    @Override
                    public Integer call(String s) {
                        // Falls back to camera 1 when the lookup throws, for example when the
                        // camera list is empty and get(0) fails, or when the device info is null.
                        int cameraNo=1;
                        try {
                            // Only the first camera in the device's list is used.
                            cameraNo=EZOpenSDK.getInstance().getDeviceInfo(s).getCameraInfoList().get(0).getCameraNo();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return cameraNo;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // The result is dropped when no view is attached.
                        if(mView!=null) {
                            mView.getCamraNoSuccess(integer);
                        }
                    }
                });
    }
}
