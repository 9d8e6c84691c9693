/*
 * Callback for the monitor list lookup, receiving one list entity on success or an error text.
 */
package com.melnono.oa.manage.service.impl.monitor;

import com.melnono.oa.manage.entity.entity.IMonitorListEntity;

/**
 * Description : 查询监控列表
 */

public interface IMonitorListListener {
	void getMonitorListSuccess(IMonitorListEntity iMonitorListEntity);

	void getMonitorListFailure(String errMsg);
}
