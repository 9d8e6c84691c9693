/*
 * Fetches three pieces of home-screen configuration through the ServiceFactory singleton. The
 * bottom-tab layout comes from the Iehr service; the banner and launch-screen ads come from the
 * new OA service. Each method builds a call with no arguments, runs it with httpRequest, casts the
 * BaseResponse to the expected subtype and passes one field of it to its listener. Failures reach
 * the listeners as the NetError's server message string rather than the NetError itself.
 */
package com.melnono.oa.manage.service.impl.homeuiconfig;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.response.CustomResponse;
import com.melnono.oa.manage.entity.response.HomeBottmTabResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.HomePageAdResponse;

import retrofit2.Call;

/**
 * 获取首页底部tab配置服务
 */

public class HomeBottomUiConfigService {
    public void getHomeBottomUiConfig(final HomeBottomUiConfigListener homeBottomUiConfigListener) {
        Call call = ServiceFactory.getInstance().getIehrService().getHomeBottomTabUiConfig();
        ServiceFactory.getInstance().httpRequest(call,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T response, Call call) {
                        HomeBottmTabResponse homeUiConfigResponse = (HomeBottmTabResponse) response;
                        // A null listener is allowed; in that case the result is fetched and then
                        // dropped.
                        if (null != homeBottomUiConfigListener) {
                            homeBottomUiConfigListener.getHomeBottomUiConfig(homeUiConfigResponse.homeBottmTabEntity);
                        }
                    }

                    @Override
                    public void onFailure(NetError error, Call call) {
                        if (null != homeBottomUiConfigListener) {
                            // Only getmServerMessage() is forwarded, so the listener sees none of
                            // the NetError's other details.
                            homeBottomUiConfigListener.getHomeBottomUiConfigFailure(error.getmServerMessage());
                        }
                    }
                });
    }

    /**
     * 获取主页banner
     */
    public void getBanner(final HomeBannerListener homeBannerListener) {
        // The banner and ad requests go through getiNewOaService, which is a different service
        // interface from the one the bottom-tab call uses.
        Call call = ServiceFactory.getInstance().getiNewOaService().getBanner();
        ServiceFactory.getInstance().httpRequest(call,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T response, Call call) {
                        // The banner payload is passed on as CustomResponse's untyped data field,
                        // so the listener has to know its real type.
                        CustomResponse homeBannerResponse = (CustomResponse) response;
                        if (null != homeBannerListener) {
                            homeBannerListener.getHomeBottomUiConfig(homeBannerResponse.data);
                        }
                    }

                    @Override
                    public void onFailure(NetError error, Call call) {
                        if (null != homeBannerListener) {
                            homeBannerListener.getHomeBottomUiConfigFailure(error.getmServerMessage());
                        }
                    }
                });
    }

    /**
     * 获取启动页
     */
    public void openScreenAdvertising(final HomeAdListener homeAdListener) {
        Call call = ServiceFactory.getInstance().getiNewOaService().openScreenAdvertising();
        ServiceFactory.getInstance().httpRequest(call,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T response, Call call) {
                        HomePageAdResponse homePageAdResponse = (HomePageAdResponse) response;
                        // This checks the response, not the listener. On success, homeAdListener
                        // must be non-null, and so must data, because data.dataObjects is read
                        // without a check.
                        if (null != homePageAdResponse) {
                            homeAdListener.getHomeAdConfig(homePageAdResponse.data.dataObjects);
                        }
                    }

                    @Override
                    public void onFailure(NetError error, Call call) {
                        if (null != homeAdListener) {
                            homeAdListener.getHomeAdConfigFailure(error.getmServerMessage());
                        }
                    }
                });
    }
}
