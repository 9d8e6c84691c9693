/*
 * Callbacks for clock-in. They match IObjectListener, except that failure hands over the whole
 * NetError rather than only its server message string.
 */
package com.melnono.oa.manage.service.impl.checkIn;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectDataStringResponse;

public interface IObject1Listener {
    void getDeptmentDetailsSuccess(ObjectDataStringResponse response);

    void getListDeptmentFailure(NetError msg);
}
