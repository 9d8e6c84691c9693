/*
 * Callback for a Ctrip login result: success takes the login info, failure the NetError.
 */
package com.melnono.oa.manage.service.impl.newoa;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.CtripLoginResponse;

public interface ICtripLoginData {

    void success(CtripLoginResponse.CtripLoginInfo ctripLoginInfo);

    void failure(NetError netError);
}
