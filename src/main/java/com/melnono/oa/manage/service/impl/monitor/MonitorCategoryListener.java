package com.melnono.oa.manage.service.impl.monitor;

import com.melnono.oa.manage.entity.entity.IMonitorCategoryEntity;

import java.util.List;

public interface MonitorCategoryListener {
	/**
	 * Receives the category list from IMonitorCategoryResponse.dataBeanX.
	 */
	void getMonitorCategorySuccess(List<IMonitorCategoryEntity> iMonitorCategoryEntities);

	void getMonitorCategoryFailure(String errMsg);
}
