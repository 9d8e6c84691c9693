/*
 * Loads device lists for both device screens through DeviceService and reports back to the
 * attached view. For the paged list the page field is shared between calls: a refresh resets it to
 * 1, and a load-more advances it before the request is sent. The success handler picks the refresh
 * or the load-more callback from its value. The grouped list has no paging and passes dataX on as
 * it is.
 */
package com.melnono.oa.ui.home.work.monitor.devices.manager;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.request.DeviceMangerRequest;
import com.melnono.oa.manage.entity.request.DeviceSelectRequest;
import com.melnono.oa.manage.entity.response.DeviceListNewResponse;
import com.melnono.oa.manage.entity.response.DeviceListResponse;
import com.melnono.oa.manage.service.impl.device.DeviceService;
import com.melnono.oa.ui.base.BasePresenter;

public class DeviceManagerPresenter extends BasePresenter<IDeviceManagerContract.IDeviceManagerView> implements IDeviceManagerContract.IDeviceManagerPresenter {
    /**
     * Page number of the latest paged request. It starts at 1 and only getDeviceList changes it.
     */
    int page = 1;
    int page_size = 15;
    DeviceService deviceService = new DeviceService();


    public DeviceManagerPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void getDeviceList(String placeId, boolean isRefresh) {

        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        DeviceSelectRequest deviceSelectRequest = new DeviceSelectRequest();
        deviceSelectRequest.place_id = placeId;
        deviceSelectRequest.page = page;
        // Captured so the failure handler can tell whether page has moved on since this request
        // was sent.
        final int requestedPage = page;
        deviceSelectRequest.page_size = page_size;
        deviceService.getDeviceList(deviceSelectRequest, new IDeviceResultListener() {
            @Override
            public void requestSuccess(Object resultBeanObject) {
                DeviceListResponse deviceListResponse = (DeviceListResponse) resultBeanObject;
                if (deviceListResponse == null ||
                        deviceListResponse.data == null ||
                        deviceListResponse.data.data == null) {
                    // A response without its nested data list produces no view callback at all.
                    return;
                }
                if (mView != null) {
                    if (page == 1) {
                        mView.deviceListResultRefresh(deviceListResponse.data.data);
                    } else {
                        mView.deviceListResultLoadMore(deviceListResponse.data.data);
                    }
                }
            }

            @Override
            public void requestFailure(NetError error) {
                // Undoes the advance of a failed load-more so the next one asks for the same page.
                // Example: page is 3, a load-more requests 4 and fails, so page goes back to 3. If
                // a refresh ran in between, page is 1, not 4, and is left alone.
                if (requestedPage > 1 && page == requestedPage) {
                    page = requestedPage - 1;
                }
                if (mView != null) {
                    mView.deviceListResultFail(error.getmServerMessage());
                }
            }
        });
    }

    @Override
    public void getDeviceNewList(String placeId) {
        DeviceMangerRequest deviceMangerRequest = new DeviceMangerRequest();
        deviceMangerRequest.place_id=placeId;
        deviceService.getDeviceNewList(deviceMangerRequest, new IDeviceResultListener() {
            @Override
            public void requestSuccess(Object resultBeanObject) {
                DeviceListNewResponse deviceListNewResponse = (DeviceListNewResponse) resultBeanObject;
                // Only a null response is filtered here; dataX is passed on even if it is null.
                if (mView != null && deviceListNewResponse != null) {
                    mView.deviceListNewSuccess(deviceListNewResponse.dataX);
                }

            }

            @Override
            public void requestFailure(NetError error) {
            }
        });
    }
}
