/*
 * Callback contract that delivers either an Integer result or a network error.
 */
package com.melnono.oa.manage.service.impl;

import com.melnono.oa.common.net.NetError;

public interface ICustomIntegerRequestListener {
    void requestSuccess(Integer result);

    void requestFailure(NetError netError);
}
