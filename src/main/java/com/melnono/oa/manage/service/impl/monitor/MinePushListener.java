package com.melnono.oa.manage.service.impl.monitor;

import com.melnono.oa.manage.entity.entity.MinePushEntity;

public interface MinePushListener {
	/**
	 * Receives the dataX entity taken from MinePushResponse.
	 */
	void getMinePushSuccess(MinePushEntity minePushEntity);

	void getMinePushFailure(String errMsg);
}
