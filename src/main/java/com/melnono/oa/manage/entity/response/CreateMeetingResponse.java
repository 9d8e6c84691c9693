/*
 * Reads the id from the reply's "data" object; as a primitive long it reads 0 when the key is
 * absent.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class CreateMeetingResponse extends BaseResponse {

    @SerializedName("data")
    public CreateMeetingCell createMeetingCell;


    public static class CreateMeetingCell {
        @SerializedName("id")
        public  long id;
    }
}
