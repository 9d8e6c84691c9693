/*
 * Callback for engraving stamp data: success takes a NewOaEngravingDataResponse, failure a
 * NetError.
 */
package com.melnono.oa.manage.service.impl.newoa;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.NewOaEngravingDataResponse;

public interface INewOaEngravingStampData {

    void success(NewOaEngravingDataResponse newOaEngravingDataResponse);

    void failure(NetError netError);
}
