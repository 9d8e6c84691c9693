/*
 * Receives the whole meeting list response on success, and the full NetError on failure.
 */
package com.melnono.oa.manage.service.impl.meeting;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.MeetingListResponse;

public interface IMeetingListListener {

    void getDataSuccess(MeetingListResponse meetingListResponse);

    void getDataFailure(NetError error);
}
