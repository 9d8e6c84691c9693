/*
 * Declares the contract between the participant-picking presenter and its view; the view gets the
 * loaded contacts together with the node id that was requested.
 */
package com.melnono.oa.ui.home.work.sitemanagement.selectparticipant;

import com.melnono.oa.ui.home.work.sitemanagement.bean.ContactsBean;

/**
 * 选择参与人页：按组织节点取人员，结果带回请求的节点 id
 */
public class SelectParticipantContract {
    interface Presenter {
        void getContacts(int nodes_id, String choice_date, String start_time, String end_time);
    }

    interface View {
        void getDataSuccess(ContactsBean contactsBean, int nodes_id);
    }
}
