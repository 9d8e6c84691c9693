/*
 * Callback contract that delivers a list of ClockMacCenterRequest.MacDataEntity items on success,
 * or a network error otherwise.
 */
package com.melnono.oa.manage.service.impl;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.request.ClockMacCenterRequest;

import java.util.List;

public interface IMacReportListRequestListener {
    void requestSuccess(List<ClockMacCenterRequest.MacDataEntity> result);

    void requestFailure(NetError netError);
}
