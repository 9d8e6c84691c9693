/*
 * Callback set for the common-place lookups: the seek entity list on success, plus a separate
 * empty hook and two failure hooks.
 */
package com.melnono.oa.manage.service.impl.monitor;

import com.melnono.oa.manage.entity.entity.MonitorSeekEntity;

import java.util.List;

/**
 * Description : 查询常用地点
 */

public interface MonitorSeekListener {

	public void getMonitorSeekSuccess(List<MonitorSeekEntity> monitorCategoryEntities);

	public void getEmpty();

	void getMonitorRecordFailure(String errMsg);

	void getMonitorSeekFailure(String errMsg);
}
