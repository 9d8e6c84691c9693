/*
 * Callback contract that delivers a NewPersonIntegerResponse on success, or a network error when
 * the request fails.
 */
package com.melnono.oa.manage.service.impl;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.NewPersonIntegerResponse;

public interface INewPersonIntegerRequestListener {
    void requestSuccess(NewPersonIntegerResponse newPersonIntegerResponse);

    void requestFailure(NetError netError);
}
