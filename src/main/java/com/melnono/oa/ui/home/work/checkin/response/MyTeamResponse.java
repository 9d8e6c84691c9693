/*
 * Response whose data is a list of MyCheckInResponse entries, each carrying its own team fields.
 */
package com.melnono.oa.ui.home.work.checkin.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

public class MyTeamResponse extends BaseResponse {

    @SerializedName("data")
    public List<MyCheckInResponse> data;
}
