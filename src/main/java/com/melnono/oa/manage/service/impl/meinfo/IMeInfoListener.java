/*
 * Callback pair for the personal-centre display request: a list of value/description entries on
 * success, or an error text.
 */
package com.melnono.oa.manage.service.impl.meinfo;

import com.melnono.oa.manage.entity.entity.ValueDescEntity;

import java.util.List;

/**
 * Description : 个人中心页面监听器
 */

public interface IMeInfoListener {

	void meInfoListenerSuccess(List<ValueDescEntity> valueDescEntities);

	void meInfoListenerFailure(String errMsg);
}
