/*
 * Callback contract that delivers a list of DutyDayHistoryResponse.DutyDayContentEntity items on
 * success, or a network error otherwise.
 */
package com.melnono.oa.manage.service.impl;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.DutyDayHistoryResponse;

import java.util.List;

public interface IDutyDayContentRequestListener {
    void requestSuccess(List<DutyDayHistoryResponse.DutyDayContentEntity> result);

    void requestFailure(NetError netError);
}
