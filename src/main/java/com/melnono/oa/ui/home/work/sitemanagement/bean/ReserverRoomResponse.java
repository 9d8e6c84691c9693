/*
 * Gson wrapper whose data key is read into one ReserverRoomBean booking summary.
 */
package com.melnono.oa.ui.home.work.sitemanagement.bean;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class ReserverRoomResponse extends BaseResponse {

    @SerializedName("data")
    public ReserverRoomBean data;
}
