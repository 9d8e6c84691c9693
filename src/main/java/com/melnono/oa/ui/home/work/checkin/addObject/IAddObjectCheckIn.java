/*
 * Groups the view and presenter contracts of the visit-contact screen. The presenter sends add or
 * edit requests, and the view gets a success or failure callback for each kind.
 */
package com.melnono.oa.ui.home.work.checkin.addObject;

import com.melnono.oa.ui.home.work.checkin.request.VisitObjApply;
import com.melnono.oa.ui.home.work.checkin.response.VisitObjResponse;

public class IAddObjectCheckIn {
    /**
     * Exactly one of the matching success or failure methods is called for each request the
     * presenter sends.
     */
    interface IAddObjectCheckInView {
        void addVisObjSuccess(VisitObjResponse visitObjResponse);
        void addVisObjFailure(String errorMessage);
        void editVisObjSuccess(VisitObjResponse visitObjResponse);
        void editVisObjFailure(String errorMessage);
    }

    interface IAddObjectCheckInPresenter {
        void addVisObj(VisitObjApply visitObjApply);
        void editVisObj(VisitObjApply visitObjApply);
    }
}
