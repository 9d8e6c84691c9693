/*
 * Result callback for a contacts request: success carries the ContactsBean, failure the NetError.
 */
package com.melnono.oa.ui.home.work.sitemanagement.selectparticipant;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ContactsBean;

public interface IContactsListener {
    void success(ContactsBean followDataItemList);
    void failure(NetError netError);
}
