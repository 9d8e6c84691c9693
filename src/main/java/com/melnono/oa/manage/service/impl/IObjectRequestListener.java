/*
 * Callback contract that delivers an untyped Object result or a network error.
 */
package com.melnono.oa.manage.service.impl;

import com.melnono.oa.common.net.NetError;

public interface IObjectRequestListener {
    void requestSuccess(Object result);

    void requestFailure(NetError netError);
}
