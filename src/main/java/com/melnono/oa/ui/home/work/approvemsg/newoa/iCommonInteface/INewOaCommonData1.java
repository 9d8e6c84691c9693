/*
 * Callback for requests that return an ObjectResponse.DataObject: success gets that payload, and
 * failure gets the NetError.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.iCommonInteface;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectResponse;

public interface INewOaCommonData1 {
    void success(ObjectResponse.DataObject messageResponse);

    void failure(NetError error);
}
