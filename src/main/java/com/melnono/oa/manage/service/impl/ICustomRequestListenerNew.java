/*
 * Callback contract that delivers a LoginResponse on success, or a network error on failure.
 */
package com.melnono.oa.manage.service.impl;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.LoginResponse;

public interface ICustomRequestListenerNew {
    void requestSuccess(LoginResponse loginResponse);

    void requestFailure(NetError netError);
}
