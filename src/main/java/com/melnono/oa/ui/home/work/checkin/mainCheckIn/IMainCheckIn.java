/*
 * Declares the contract for the daily check-in screen: the presenter loads legwork types and
 * submits a daily sign, and the view receives either a response or an error message for each
 * request.
 */
package com.melnono.oa.ui.home.work.checkin.mainCheckIn;

import com.melnono.oa.ui.home.work.checkin.request.MyCheckInApply;
import com.melnono.oa.ui.home.work.checkin.response.VisitObjResponse;

public class IMainCheckIn {

    public interface IMainCheckInView{
        public void listStaffLegworkTypeSuccess(VisitObjResponse visitObjResponse);
        public void listStaffLegworkTypeFailure(String errorMsg);
        public void addDaliySignSuccess(VisitObjResponse visitObjResponse);
        public void addDaliySignFailure(String errorMsg);
    }
    public interface IMainCheckInPresenter{
        public void listStaffLegworkType();
        public void addDaliySign(MyCheckInApply myCheckInApply);
    }

}
