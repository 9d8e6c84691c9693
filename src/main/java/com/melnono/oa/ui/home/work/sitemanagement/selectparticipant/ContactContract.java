/*
 * Presenter/view pair for loading a node's contacts on a date. The view gets the node id back
 * alongside the ContactsBean.
 */
package com.melnono.oa.ui.home.work.sitemanagement.selectparticipant;

import com.melnono.oa.ui.home.work.sitemanagement.bean.ContactsBean;

public class ContactContract {
    interface Presenter {
        void getContacts(int nodes_id, String choice_date);
    }

    interface View {
        void getDataSuccess(ContactsBean contactsBean, int nodes_id);
        void getDataFailure(String err);
    }
}
