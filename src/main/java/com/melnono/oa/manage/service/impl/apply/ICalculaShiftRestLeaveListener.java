package com.melnono.oa.manage.service.impl.apply;

import com.melnono.oa.manage.entity.response.ShiftRestLeaveMsgResponse;

/**
 * Failure gets only a message string; success gets the shift-rest leave data entity.
 */
public interface ICalculaShiftRestLeaveListener {
    void calculateFailure(String msg);

    void calculateSuccess(ShiftRestLeaveMsgResponse.ShiftRestLeaveMsgDataEntity shiftRestLeaveMsg);
}
