/*
 * Result callback for a contact search, delivering a SearchContactsBean on success or the NetError
 * on failure.
 */
package com.melnono.oa.ui.home.work.sitemanagement.selectparticipant;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.ui.home.work.sitemanagement.bean.SearchContactsBean;

public interface ISearchContactsListener {
    void success(SearchContactsBean searchContactsBean);
    void failure(NetError netError);
}
