/*
 * Response whose data is a list of StaffDaliySignInfo records, the daily sign entries declared in
 * MyCheckInResponse.
 */
package com.melnono.oa.ui.home.work.checkin.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class MemCheckInResponse extends BaseResponse implements Serializable {

    @SerializedName("data")
    public List<MyCheckInResponse.StaffDaliySignInfo> data;
}
