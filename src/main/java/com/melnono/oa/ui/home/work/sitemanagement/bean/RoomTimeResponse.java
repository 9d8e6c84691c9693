/*
 * Adds a list of RoomTimeBean, read from the "data" key, to the shared base response.
 */
package com.melnono.oa.ui.home.work.sitemanagement.bean;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

public class RoomTimeResponse extends BaseResponse {

    @SerializedName("data")
    public List<RoomTimeBean> data;
}
