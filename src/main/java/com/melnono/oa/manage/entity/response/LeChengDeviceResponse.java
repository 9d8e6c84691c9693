/*
 * Maps a paged device list: "data" is a DeviceListData with page and total counts and an inner
 * "data" array of DataBean rows. Both nested classes are Serializable and override toString to
 * print their contents for logging.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class LeChengDeviceResponse extends BaseResponse {

    @SerializedName("data")
    public DeviceListData data;

    public static class DeviceListData implements Serializable {
        @SerializedName("pages")
        public int pages;
        @SerializedName("total")
        public int total;
        @SerializedName("data")
        public List<DataBean> data;

        /**
         * Prints pages and total, then the list through List.toString, which calls
         * DataBean.toString on each row, for example pages=1, total=2, data=[DataBean{...},
         * DataBean{...}].
         */
        @Override
        public String toString() {
            return "LeChengDeviceResponse{" +
                    "pages=" + pages +
                    ", total=" + total +
                    ", data=" + data +
                    '}';
        }

        public static class DataBean implements Serializable{
            @SerializedName("id")
            public int id;
            @SerializedName("sn")
            public String sn;
            @SerializedName("name")
            public String name;
            @SerializedName("safety_code")
            public String safetyCode;
            @SerializedName("device_status")
            public String deviceStatus;
            /**
             * Primitive int, so a row without "channel_no" reads channel 0.
             */
            @SerializedName("channel_no")
            public int channelNo;
            @SerializedName("brand_name")
            public String brandName;
            @SerializedName("brand_alias")
            public String brandAlias;

            /**
             * Strings are wrapped in single quotes and numbers left bare; a null string field
             * prints as 'null' inside the quotes.
             */
            @Override
            public String toString() {
                return "DataBean{" +
                        "id=" + id +
                        ", sn='" + sn + '\'' +
                        ", name='" + name + '\'' +
                        ", safetyCode='" + safetyCode + '\'' +
                        ", deviceStatus='" + deviceStatus + '\'' +
                        ", channelNo=" + channelNo +
                        ", brandName='" + brandName + '\'' +
                        ", brandAlias='" + brandAlias + '\'' +
                        '}';
            }
        }
    }
}
