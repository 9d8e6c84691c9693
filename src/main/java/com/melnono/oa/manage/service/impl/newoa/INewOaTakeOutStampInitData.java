/*
 * Callback for take-out stamp initial data: success passes the whole response object, failure a
 * NetError.
 */
package com.melnono.oa.manage.service.impl.newoa;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.NewOaTakeOutStampResponse;

public interface INewOaTakeOutStampInitData {

    void success(NewOaTakeOutStampResponse newOaTakeOutStampResponse);

    void failure(NetError netError);

}
