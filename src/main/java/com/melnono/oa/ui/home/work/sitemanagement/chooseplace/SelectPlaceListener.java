/*
 * Callback for an address query: success gets the parsed AddressDataBean and failure gets the
 * network error.
 */
package com.melnono.oa.ui.home.work.sitemanagement.chooseplace;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.ui.home.work.sitemanagement.bean.AddressDataBean;

public interface SelectPlaceListener {
    void success(AddressDataBean addressDataBean);
    void failure(NetError netError);
}
