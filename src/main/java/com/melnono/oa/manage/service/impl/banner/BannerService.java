/*
 * Fetches the latest banner image sources and stores them in the BeanBannerImageURL singleton,
 * then tells the listener. The listener reads the list from that singleton rather than receiving
 * it.
 */
package com.melnono.oa.manage.service.impl.banner;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.bean.BeanBannerImageURL;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.response.BannerImageResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class BannerService {
    /**
     * @Description: 获取最新轮播图URL
     */
    public void getBannerService(final IBannerImageListener iBannerImageListener) {
        Call call = ServiceFactory.getInstance().getIehrService().getBannerImage();
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                BannerImageResponse bannerImageResponse = (BannerImageResponse) data;
                // The list is stored before the listener runs, so getBannerSuccess already sees
                // the new list. On failure the list stored earlier stays in place.
                BeanBannerImageURL.getInstance().setImagePathList(bannerImageResponse.bannerImageSource);
                if (iBannerImageListener != null) {
                    iBannerImageListener.getBannerSuccess();
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                // Only the server message is forwarded, not the whole NetError.
                if (iBannerImageListener != null) {
                    iBannerImageListener.getBannerFailure(error.getmServerMessage());
                }
            }
        });
    }
}
