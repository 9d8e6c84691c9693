/*
 * Pairs the booking-record screen with its presenter: the presenter requests a filtered page of
 * records; the view gets the result, a failure message, or the page.
 */
package com.melnono.oa.ui.home.work.sitemanagement.minereserve;

import com.melnono.oa.ui.home.work.sitemanagement.bean.BookRecorderBean;

public class MineReserveContract {

    interface View {
        void getDataSuccess(BookRecorderBean addressBean);

        void getDataFailure(String message);

        void setPage(int page);
    }


    interface Presenter {
        void getContacts(int page, String building, String floor, String type, int status, int variable);
    }
}
