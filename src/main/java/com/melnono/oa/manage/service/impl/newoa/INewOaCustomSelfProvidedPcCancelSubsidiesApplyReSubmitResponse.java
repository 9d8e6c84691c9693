/*
 * Callback for resubmitting a self-provided PC subsidy cancellation application: success receives
 * the resubmit response, failure receives a NetError.
 */
package com.melnono.oa.manage.service.impl.newoa;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.SelfProvidedPcCancelSubsidiesApplyReSubmitResponse;

public interface INewOaCustomSelfProvidedPcCancelSubsidiesApplyReSubmitResponse {

    void success(SelfProvidedPcCancelSubsidiesApplyReSubmitResponse selfProvidedPcCancelSubsidiesApplyReSubmitResponse);

    void failure(NetError netError);

}
