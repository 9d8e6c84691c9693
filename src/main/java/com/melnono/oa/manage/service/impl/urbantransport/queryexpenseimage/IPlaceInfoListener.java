/*
 * Callback for the position lookup, receiving either the parsed IPlaceEntity or a failure message.
 */
package com.melnono.oa.manage.service.impl.urbantransport.queryexpenseimage;

import com.melnono.oa.manage.entity.entity.IPlaceEntity;

public interface IPlaceInfoListener {
    void getSuccess(IPlaceEntity placeEntity);

    void getFailure(String errorMessage);
}
