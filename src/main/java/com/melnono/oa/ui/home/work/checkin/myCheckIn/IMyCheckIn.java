/*
 * Holds the presenter and view contracts for the check-in screen. The presenter takes one request
 * object for either the personal or the member record list, and the view gets back either the
 * parsed response or an error message for that same list.
 */
package com.melnono.oa.ui.home.work.checkin.myCheckIn;

import com.melnono.oa.ui.home.work.checkin.request.MyCheckInApply;
import com.melnono.oa.ui.home.work.checkin.response.MemCheckInResponse;
import com.melnono.oa.ui.home.work.checkin.response.MyCheckInResponse;

public class IMyCheckIn {

    /**
     * Each call is expected to answer through the matching success or failure method of
     * IMyCheckInView.
     */
    interface IMyCheckInPresenter {

        void listDaliySign(MyCheckInApply myCheckInApply);

        void listMemSign(MyCheckInApply myCheckInApply);
    }


    interface IMyCheckInView {

        void listDaliySignSuccess(MyCheckInResponse myCheckInResponse);

        void listDaliySignFailure(String errorMsg);

        void listMemSignSuccess(MemCheckInResponse memCheckInResponse);

        void listMemSignFailure(String errorMsg);
    }

}
