package com.melnono.oa.manage.service.impl.banner;

/**
 * @FileName: com.melnono.oa.manage.service.impl.banner.IBannerImageListener.java
 * @Description: 获取最新轮播图URL
 */

public interface IBannerImageListener {
    /**
     * @Description: 回执成功
     */
    void getBannerSuccess();

    /**
     * @Description: 回执失败
     */
    void getBannerFailure(String error);
}
