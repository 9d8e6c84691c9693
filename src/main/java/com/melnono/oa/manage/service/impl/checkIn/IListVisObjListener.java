/*
 * Callbacks shared by the visit-object, daily-sign add and legwork-type calls, all of which
 * deliver a VisitObjResponse.
 */
package com.melnono.oa.manage.service.impl.checkIn;

import com.melnono.oa.ui.home.work.checkin.response.VisitObjResponse;

public interface IListVisObjListener {
    void visObjListSuccess(VisitObjResponse response);

    void visObjListFailure(String msg);
}
