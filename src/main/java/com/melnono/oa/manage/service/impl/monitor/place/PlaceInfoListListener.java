/*
 * Callback for PlaceInfoService.getPlaceInfo: the place entity on success, the server message on
 * failure.
 */
package com.melnono.oa.manage.service.impl.monitor.place;

import com.melnono.oa.manage.entity.entity.IPlaceEntity;

public interface PlaceInfoListListener {

    public void getPlaceInfoSuccess(IPlaceEntity mPlaceInfoEntity);

    public void getPlaceInfoFailure(String serverMessage);

}
