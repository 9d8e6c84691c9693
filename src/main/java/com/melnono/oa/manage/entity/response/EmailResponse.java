/*
 * Carries one mail summary in "data": received time, sender and subject.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class EmailResponse extends BaseResponse {

    @SerializedName("data")
    public DataBean data;

    public static class DataBean {
        /**
         * Boxed Long, so a reply without a timestamp leaves null rather than 0.
         */
        @SerializedName("dateTimeReceived")
        public Long dateTimeReceived;
        @SerializedName("sender")
        public String sender;
        @SerializedName("subject")
        public String subject;
    }
}
