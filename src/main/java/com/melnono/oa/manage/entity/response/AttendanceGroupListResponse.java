/*
 * Parses a reply whose "data" array lists attendance groups; each group id is a String here, not a
 * number.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class AttendanceGroupListResponse extends BaseResponse {

    @SerializedName("data")
    public List<IdAndName> idAndName;

    public static class IdAndName implements Serializable {
        @SerializedName("id")
        public String id; //考勤组id

        @SerializedName("name")
        public String name; //考勤组名称
    }
}
