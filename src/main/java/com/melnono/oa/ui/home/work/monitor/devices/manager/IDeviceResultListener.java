/*
 * Callback handed to DeviceService: success delivers an untyped result that each caller casts to
 * the response class it expects, and failure delivers a NetError.
 */
package com.melnono.oa.ui.home.work.monitor.devices.manager;

import com.melnono.oa.common.net.NetError;

public interface IDeviceResultListener {
    void requestSuccess(Object resultBeanObject);

    void requestFailure(NetError error);
}
