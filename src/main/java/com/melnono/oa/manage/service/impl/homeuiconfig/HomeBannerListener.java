/*
 * Banner callbacks: success gets the raw, untyped data object, and failure gets the server
 * message.
 */
package com.melnono.oa.manage.service.impl.homeuiconfig;

/**
 *  首页banner
 */

public interface HomeBannerListener {
    void getHomeBottomUiConfig(Object bottmTabEntity);
    void getHomeBottomUiConfigFailure(String mMessage);
}
