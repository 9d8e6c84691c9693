/*
 * Pairs the presenter side, which takes a paged query for a place and brand, with the view side,
 * which receives the device list or the error.
 */
package com.melnono.oa.ui.home.work.monitor.live.lechengdevices;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.LeChengDeviceResponse;

public class LeChengDevicesContract {
    public interface LeChengGetDevicePresenter {
        void getDevices(String place_id, String brand_alias, int page, int page_size);
    }

    public interface LeChengGetDeviceView {
        void getDevices(LeChengDeviceResponse leChengDeviceResponse);
        void getFailure(NetError error);
    }
}
