/*
 * Pairs the presenter's requests to list and delete visit objects, each taking a VisitObjApply,
 * with view callbacks that report each outcome as success with response data or failure with a
 * message string.
 */
package com.melnono.oa.ui.home.work.checkin.visitObjectList;

import com.melnono.oa.ui.home.work.checkin.request.VisitObjApply;
import com.melnono.oa.ui.home.work.checkin.response.VisitObjResponse;

import java.util.List;

public class INewsContactContract {


    public interface View {
        void getlistVisObjSuccess(List<VisitObjResponse> data);

        void getlistVisObjFailure(String data);

        void deleteVisObjFailure(String data);

        void deleteVisObjSuccess(VisitObjResponse data);
    }

    interface Presenter {
        void getlistVisObj(VisitObjApply visitObjApply);

        void deleteVisObj(VisitObjApply visitObjApply);
    }
}
