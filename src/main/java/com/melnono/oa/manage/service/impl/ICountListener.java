/*
 * Callback contract that delivers either a Long result or a network error.
 */
package com.melnono.oa.manage.service.impl;

import com.melnono.oa.common.net.NetError;

public interface ICountListener {
    void requestSuccess(Long result);

    void requestFailure(NetError netError);
}
