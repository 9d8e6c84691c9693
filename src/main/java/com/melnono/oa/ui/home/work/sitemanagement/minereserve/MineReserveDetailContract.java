/*
 * Declares the calls between the booking-detail screen and its presenter: loading and cancelling
 * go to Presenter, while load results, failures and cancel or time-change outcomes come back
 * through View.
 */
package com.melnono.oa.ui.home.work.sitemanagement.minereserve;

import com.melnono.oa.ui.home.work.sitemanagement.bean.BookDetailBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ChangeTimeBean;

public class MineReserveDetailContract {
    interface Presenter {
        void getBookDetail(int bookId);
        void delbook(String bookId);

    }

    interface View {
        void getDataSuccess(BookDetailBean bookDetailBean);

        void getDataFailure(String errorMsg);

        /**
         * type holds one of the activity's DELBOOK, CHANGETIME_LENGTHEN or CHANGETIME_OVER values.
         */
        void changetimeCuccess(ChangeTimeBean changeTimeBean,String type);
    }
}
