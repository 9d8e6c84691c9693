/*
 * Callback for computer subsidy cancel application details; success receives the whole response
 * object, failure the NetError describing what went wrong.
 */
package com.melnono.oa.manage.service.impl.newoa;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.NewOaComputerCancelSubsidyApplyDetailsResponse;

public interface INewOaCustomNewOaComputerCancelSubsidyApplyDetails {

    void success(NewOaComputerCancelSubsidyApplyDetailsResponse newOaComputerCancelSubsidyApplyDetailsResponse);

    void failure(NetError netError);

}
