/*
 * Declares the view and presenter roles for loading a staff member's extended profile, where the
 * presenter reports one success or failure to the view.
 */
package com.melnono.oa.ui.home.contacts.personinfo.fragments;

import com.melnono.oa.manage.entity.entity.StaffMoreDetailEntity;

public interface IStaffMoreInfoContract {
    interface IPersonMoreInfoView {

        void obtainPersonMoreInfoSuccess(StaffMoreDetailEntity entity);

        void obtainPersonMoreInfoFailure(String errorMsg);
    }

    interface IPersonMoreInfoPresenter {

        /**
         * Takes the staff member's numeric id and reports back through the view's success or
         * failure method.
         */
        void obtainPersonMoreInfo(long id);
    }
}
