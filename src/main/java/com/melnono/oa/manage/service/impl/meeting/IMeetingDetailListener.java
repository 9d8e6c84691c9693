/*
 * Receives one meeting's details, or a failure message, from MeetingDetailService.
 */
package com.melnono.oa.manage.service.impl.meeting;

import com.melnono.oa.manage.entity.entity.MeetingEntity;

public interface IMeetingDetailListener {

    void getDataSuccess(MeetingEntity meetingEntity);

    void getDataFilure(String msg);
}
