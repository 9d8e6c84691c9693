package com.melnono.oa.manage.service.impl.homeuiconfig;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.HomeUiConfigEntity;

import java.util.List;

/**
 * 获取首页配置
 */

public interface HomeUiConfigListener {
    /**
     * Shared by the home config, shortcut list and latest list requests.
     */
    void getHomeUiConfigSuccess(List<HomeUiConfigEntity> homeUiConfigEntities);

    void getHomeUiConfigFailure(NetError error);
}
