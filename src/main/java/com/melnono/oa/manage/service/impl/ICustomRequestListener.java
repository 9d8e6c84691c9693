/*
 * Callback contract that signals success without a payload, or reports a network error.
 */
package com.melnono.oa.manage.service.impl;

import com.melnono.oa.common.net.NetError;

public interface ICustomRequestListener {
    void requestSuccess();

    void requestFailure(NetError netError);
}
