/*
 * Callback receiving either a generic object data response or an error message.
 */
package com.melnono.oa.ui.home.logDemand.services;

import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectDataResponse;

public interface IObjectListener {
    void getObjectDataResponseSuccess(ObjectDataResponse objectDataResponse);

    void getObjectDataResponseFailure(String errorMsg);
}
