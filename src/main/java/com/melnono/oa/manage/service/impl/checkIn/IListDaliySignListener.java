/*
 * Callbacks for CheckInService's daily sign and member calls. One success/failure pair carries
 * MyCheckInResponse, the other carries MemCheckInResponse, and both failure callbacks receive only
 * the server message.
 */
package com.melnono.oa.manage.service.impl.checkIn;

import com.melnono.oa.ui.home.work.checkin.response.MemCheckInResponse;
import com.melnono.oa.ui.home.work.checkin.response.MyCheckInResponse;

public interface IListDaliySignListener {
    void checkVersionSuccess(MyCheckInResponse response);

    void checkVersionFailure(String msg);

    void listMemSignSuccess(MemCheckInResponse response);

    void listMemSignFailure(String msg);
}
