/*
 * Callback for one address-detail request, receiving either the parsed response or a network
 * error.
 */
package com.melnono.oa.ui.home.work.monitor.detail.addressdetail;

import com.melnono.oa.common.net.NetError;

public interface AddressDetailListener {


    void getAddressDetail(AddressDetailResponse response);


    void getFail(NetError error);
}
