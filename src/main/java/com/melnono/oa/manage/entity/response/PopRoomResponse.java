/*
 * A response whose data array becomes a list of PopRoomBean, a type from this package since it is
 * not imported.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

public class PopRoomResponse extends BaseResponse {
    @SerializedName("data")
    public List<PopRoomBean> data;
}
