/*
 * Callback delivering the whole YingShiSDKTokenResponse on success, or an error text on failure.
 */
package com.melnono.oa.manage.service.impl.monitor;

import com.melnono.oa.manage.entity.response.YingShiSDKTokenResponse;

public interface IYSSdkTokenListener {

	void getYSSdkTokenSuccess(YingShiSDKTokenResponse response);

	void getYSSdkTokenFailure(String errMsg);
}
