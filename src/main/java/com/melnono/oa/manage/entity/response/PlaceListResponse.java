/*
 * A response whose data object is read into PlaceListBean. That type resolves from this package
 * since it is not imported.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class PlaceListResponse extends BaseResponse {
    @SerializedName("data")
    public PlaceListBean data;
}
