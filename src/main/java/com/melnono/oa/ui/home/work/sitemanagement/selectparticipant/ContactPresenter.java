/*
 * Fetches one node's contacts for a date and a start/end time through SelectParticipantService.
 * The result goes to the SelectParticipantContract view, tagged with the node id that was
 * requested.
 */
package com.melnono.oa.ui.home.work.sitemanagement.selectparticipant;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ContactsBean;

public class ContactPresenter extends BasePresenter<SelectParticipantContract.View> implements SelectParticipantContract.Presenter{

    private SelectParticipantService selectParticipantService = new SelectParticipantService();

    public ContactPresenter(Activity mContext) {
        super(mContext);
    }


    /**
     * Both callbacks capture nodes_id, so the view can tell which node each response belongs to
     * even when several requests are outstanding.
     */
    public void getContacts(int nodes_id, String choice_date,String start_time,String end_time) {
        if (selectParticipantService != null) {
            selectParticipantService.getContacts(nodes_id, choice_date,start_time,end_time,new IContactsListener() {
                @Override
                public void success(ContactsBean followDataItemList) {
                  if (mView != null) {
                      mView.getDataSuccess(followDataItemList,nodes_id);
                  }
                }

                @Override
                public void failure(NetError netError) {
                  // No data goes back, which the view shows as a failed load of that node.
                  if (mView != null) {
                      // The NetError itself is not passed on.
                      mView.getDataSuccess(null, nodes_id);
                  }
                }
            });
        }
    }
}
