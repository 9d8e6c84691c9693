/*
 * Pairs the device screens' view callbacks with the presenter's requests. getDeviceList answers
 * through deviceListResultRefresh when page 1 was loaded and through deviceListResultLoadMore
 * otherwise. getDeviceNewList answers through deviceListNewSuccess, and paged failures arrive
 * through deviceListResultFail.
 */
package com.melnono.oa.ui.home.work.monitor.devices.manager;

import com.melnono.oa.manage.entity.entity.DeviceListNewEntity;
import com.melnono.oa.manage.entity.response.DeviceListResponse;

import java.util.List;

public interface IDeviceManagerContract {
    interface IDeviceManagerView {
        void deviceListResultLoadMore(List<DeviceListResponse.DataEntityX.DataEntity> DataEntity);

        void deviceListResultRefresh(List<DeviceListResponse.DataEntityX.DataEntity> DataEntity);

        void deviceListResultFail(String errorMsg);
        void deviceListNewSuccess(List<DeviceListNewEntity> deviceListNewSuccess);

    }

    interface IDeviceManagerPresenter {
        void getDeviceList(String placeId, boolean isRefresh);
        void getDeviceNewList(String placeId);

    }
}
