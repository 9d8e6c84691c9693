/*
 * Callback delivering the initial data for a computer subsidy cancel application on success, or a
 * NetError on failure.
 */
package com.melnono.oa.manage.service.impl.newoa;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerSubsidyCancelApplyInitData;

public interface INewOaComputerCancelSubsideApplyInitData {

    void success(NewOaComputerSubsidyCancelApplyInitData newOaComputerSubsidyCancelApplyInitData);

    void failure(NetError netError);
}
