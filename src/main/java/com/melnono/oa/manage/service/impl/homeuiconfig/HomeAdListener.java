/*
 * Callback pair for the launch-screen ad request: success gets the ad data objects, and failure
 * gets only the server message.
 */
package com.melnono.oa.manage.service.impl.homeuiconfig;

import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.HomePageAdResponse;

import java.util.List;

/**
 * 开屏广告
 */

public interface HomeAdListener {
    void getHomeAdConfig(List<HomePageAdResponse.DataObject> homePageAdResponses);
    void getHomeAdConfigFailure(String mMessage);
}
