/*
 * Callback contract that delivers a list of NewPersonListResponse.NewPersonItem entries on
 * success, or a network error otherwise.
 */
package com.melnono.oa.manage.service.impl;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.NewPersonListResponse;

import java.util.List;

public interface INewPersonRequestListener {
    void requestSuccess(List<NewPersonListResponse.NewPersonItem> result);

    void requestFailure(NetError netError);
}
