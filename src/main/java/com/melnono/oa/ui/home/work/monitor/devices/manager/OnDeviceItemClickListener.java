/*
 * Row tap callback, whose String argument DeviceManagerActivity treats as the device id.
 */
package com.melnono.oa.ui.home.work.monitor.devices.manager;

public interface OnDeviceItemClickListener {
    void onClick(String devicesBean);
}
