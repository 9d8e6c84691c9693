/*
 * View contract for the conflict-details screen: it receives a BookRecorderBean or an error
 * string. The Presenter interface declares nothing.
 */
package com.melnono.oa.ui.home.work.sitemanagement.selectparticipant;

import com.melnono.oa.ui.home.work.sitemanagement.bean.BookRecorderBean;

public class ParticipantConflictDetailsContract {

    interface Presenter {

    }

    interface View {
        void getDataSuccess(BookRecorderBean bookRecorderBean);
        void getDataFailure(String err);

    }
}
