/*
 * Callback for computer subsidy application details; success receives the full details response
 * object, while failure receives a NetError.
 */
package com.melnono.oa.manage.service.impl.newoa;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.NewOaComputerSubsidyApplyDetailsResponse;

public interface INewOaCustomNewOaComputerSubsidyApplyDetails {

    void success(NewOaComputerSubsidyApplyDetailsResponse newOaComputerSubsidyApplyDetailsResponse);

    void failure(NetError netError);

}
