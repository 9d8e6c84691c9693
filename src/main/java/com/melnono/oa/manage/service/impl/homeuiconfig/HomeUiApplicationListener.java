package com.melnono.oa.manage.service.impl.homeuiconfig;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.HomeUiApplicationEntity;

import java.util.List;

/**
 *  我的应用
 */

public interface HomeUiApplicationListener {
    /**
     * Receives the app list from applicationGetByName in HomeUiConfigService.
     */
    void getHomeUiConfigSuccess(List<HomeUiApplicationEntity> homeUiConfigEntities);

    void getHomeUiConfigFailure(NetError error);
}
