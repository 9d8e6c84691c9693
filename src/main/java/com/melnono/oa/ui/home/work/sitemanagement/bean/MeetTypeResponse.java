/*
 * Gson wrapper whose data key holds the list of conference types, each read into a MeetTypeBean.
 */
package com.melnono.oa.ui.home.work.sitemanagement.bean;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

public class MeetTypeResponse extends BaseResponse {

    @SerializedName("data")
    public List<MeetTypeBean> data;
}
