/*
 * Wraps the reply's data object as a RoomListBean, whose unannotated fields Gson fills by their
 * exact names.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

/**
 * 视频监控
 */
public class RoomListResponse extends BaseResponse {

    @SerializedName("data")
    public RoomListBean data;
}
