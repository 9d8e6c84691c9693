/*
 * Callback pair for the application sub-list request: success receives the HomeUiApplicationEntity
 * list and failure receives the NetError.
 */
package com.melnono.oa.manage.service.impl.homeuiconfig;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.HomeUiApplicationEntity;

import java.util.List;

/**
 *  我的应用子列表
 */

public interface ChildUiConfigListener {
    void getChildUiConfigSuccess(List<HomeUiApplicationEntity> homeUiConfigEntities);

    void getChildUiConfigFailure(NetError error);
}
