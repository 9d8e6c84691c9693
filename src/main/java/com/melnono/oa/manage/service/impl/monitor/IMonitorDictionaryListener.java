/*
 * Callback for the monitor dictionary lookup: the list of dictionary entries on success, or an
 * error text on failure.
 */
package com.melnono.oa.manage.service.impl.monitor;

import com.melnono.oa.manage.entity.entity.IMonitorDictionaryEntity;

import java.util.List;

/**
 * Description : 查询监控字典
 */

public interface IMonitorDictionaryListener {
	void getMonitorDictionarySuccess(List<IMonitorDictionaryEntity> iMonitorDictionaryEntities);

	void getMonitorDictionaryFailure(String errMsg);
}
