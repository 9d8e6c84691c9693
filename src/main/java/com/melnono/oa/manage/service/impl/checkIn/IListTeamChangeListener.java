/*
 * Callbacks for teamChange. Success receives a MyTeamResponse whose data CheckInService has
 * already checked to be non-null.
 */
package com.melnono.oa.manage.service.impl.checkIn;

import com.melnono.oa.ui.home.work.checkin.response.MyTeamResponse;

public interface IListTeamChangeListener {
    void checkVersionSuccess(MyTeamResponse response);

    void checkVersionFailure(String msg);
}
