/*
 * Callbacks for the bottom-tab configuration: success receives one HomeBottmTabEntity, and failure
 * receives only the server's message string.
 */
package com.melnono.oa.manage.service.impl.homeuiconfig;

import com.melnono.oa.manage.entity.entity.HomeBottmTabEntity;

/**
 * 获取主页底部tab配置
 */

public interface HomeBottomUiConfigListener {
    void getHomeBottomUiConfig(HomeBottmTabEntity bottmTabEntity);
    void getHomeBottomUiConfigFailure(String mMessage);
}
