/*
 * Callback for requests that return a Common01Response: success gets the parsed response, and
 * failure gets the NetError.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.iCommonInteface;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;

public interface INewOaCommonData {
    void success(Common01Response messageResponse);

    void failure(NetError error);
}
