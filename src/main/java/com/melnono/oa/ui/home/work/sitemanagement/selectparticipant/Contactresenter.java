/*
 * Presenter for ContactContract.View with its own SelectParticipantService. Its getContacts takes
 * only a node id and a date, with no start or end time.
 */
package com.melnono.oa.ui.home.work.sitemanagement.selectparticipant;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class Contactresenter extends BasePresenter<ContactContract.View> implements ContactContract.Presenter {

    private SelectParticipantService selectParticipantService = new SelectParticipantService();

    public Contactresenter(Activity mContext) {
        super(mContext);
    }


    public void getContacts(int nodes_id, String choice_date) {

    }
}
