package com.melnono.oa.manage.service.impl.apply;

import com.melnono.oa.manage.entity.response.AnnualLeaveMsgResponse;

/**
 * Failure gets only a message string; success gets the annual-leave data entity.
 */
public interface ICalculaAnnualLeaveListener {
    void calculateFailure(String msg);

    void calculateSuccess(AnnualLeaveMsgResponse.AnnualLeaveMsgDataEntity annualLeaveMsg);
}
