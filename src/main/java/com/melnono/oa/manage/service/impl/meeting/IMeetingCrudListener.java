/*
 * Receives the outcome of a meeting create, edit or delete; crudSuccess may receive a null cell.
 */
package com.melnono.oa.manage.service.impl.meeting;

import com.melnono.oa.manage.entity.response.CreateMeetingResponse;

public interface IMeetingCrudListener {
    void crudSuccess(CreateMeetingResponse.CreateMeetingCell meetingCell);

    void crudFailure(String msg);
}
