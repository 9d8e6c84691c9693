/*
 * Pairs a view callback that receives a camera number with a presenter request that looks up that
 * number from a device serial.
 */
package com.melnono.oa.ui.home.work.monitor.adddevice.deviceconnectsucess;

public interface ISuccessConnectContract {
    interface ISuccessConnectView {
        void getCamraNoSuccess(int cameraNo);
    }
    interface ISuccessConnectPresenter{
        void getDeviceCamoraNo(String serial);
    }
}
