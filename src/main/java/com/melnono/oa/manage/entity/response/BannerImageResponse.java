/*
 * Wraps a reply whose "data" array Gson parses into a list of BannerPicData entries.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.BannerPicData;

import java.util.List;

public class BannerImageResponse extends BaseResponse {

    @SerializedName("data")
    public List<BannerPicData> bannerImageSource;
}
