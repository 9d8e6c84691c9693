/*
 * General callback whose success carries a whole NewOaFormInfoResponse and whose failure carries a
 * NetError.
 */
package com.melnono.oa.manage.service.impl.newoa;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.NewOaFormInfoResponse;

public interface INewOaCustom {

    void success(NewOaFormInfoResponse newOaFormInfoResponse);

    void failure(NetError netError);

}
