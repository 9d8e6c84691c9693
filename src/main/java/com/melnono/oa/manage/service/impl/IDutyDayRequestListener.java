/*
 * Callback contract that delivers a list of ClockMacCenterRequest.DutyDayEntity items on success,
 * or a network error otherwise.
 */
package com.melnono.oa.manage.service.impl;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.request.ClockMacCenterRequest;

import java.util.List;

public interface IDutyDayRequestListener {
    void requestSuccess(List<ClockMacCenterRequest.DutyDayEntity> result);

    void requestFailure(NetError netError);
}
