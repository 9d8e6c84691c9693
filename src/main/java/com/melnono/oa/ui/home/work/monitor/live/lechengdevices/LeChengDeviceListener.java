/*
 * Callback pair through which the device-list request reports either the parsed response or the
 * network error.
 */
package com.melnono.oa.ui.home.work.monitor.live.lechengdevices;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.LeChengDeviceResponse;

public interface LeChengDeviceListener {
    void success(LeChengDeviceResponse leChengDeviceResponse);
    void failure(NetError error);
}
