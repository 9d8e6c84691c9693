/*
 * Callback for the video-monitor access token request: a TokenEntity nested in
 * MonitorTokenResponse, or an error text.
 */
package com.melnono.oa.manage.service.impl.monitor;

import com.melnono.oa.manage.entity.response.MonitorTokenResponse;

/**
 * Description : 获取访问视频监控token
 */

public interface IMonitorTokenListener {

	void getMonitorTokenSuccess(MonitorTokenResponse.TokenEntity tokenEntity);

	void getMonitorTokenFailure(String errMsg);
}
