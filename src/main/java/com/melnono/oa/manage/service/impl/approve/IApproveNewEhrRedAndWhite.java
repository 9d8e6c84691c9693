/*
 * Receives the untouched RedAndWhiteResponse from the config or claim requests, or their NetError.
 */
package com.melnono.oa.manage.service.impl.approve;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.RedAndWhiteResponse;

public interface IApproveNewEhrRedAndWhite {
    void success(RedAndWhiteResponse redAndWhiteResponse);

    void failure(NetError error);
}
