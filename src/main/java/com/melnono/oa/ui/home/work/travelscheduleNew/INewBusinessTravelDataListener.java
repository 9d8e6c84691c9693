/*
 * Callback pair for loading new business travel list items: success receives the list of items,
 * and failure receives the NetError that ended the request.
 */
package com.melnono.oa.ui.home.work.travelscheduleNew;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.NewBusinessTravelListResponse;

import java.util.List;

public interface INewBusinessTravelDataListener {
    void success(List<NewBusinessTravelListResponse.NewBusinessTravelListItem> datas);

    void failure(NetError error);
}
