/*
 * Lists record entries under "data", each HistoryData with a record id, length, channel, begin and
 * end times and a type; both levels override toString for logging.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

public class LeChengHistoryResponsse extends BaseResponse {

    @SerializedName("data")
    public List<HistoryData> data;

    /**
     * Relies on List.toString, so each element's HistoryData.toString appears inside brackets; a
     * null list prints data=null.
     */
    @Override
    public String toString() {
        return "LeChengHistoryResponsse{" +
                "data=" + data +
                '}';
    }

    public static class HistoryData {

        @SerializedName("recordId")
        public String recordId;
        /**
         * Primitive int, so an entry without "fileLength" reads 0.
         */
        @SerializedName("fileLength")
        public int fileLength;
        @SerializedName("channelID")
        public String channelID;
        /**
         * Begin and end times stay strings, so no date parsing happens during deserialization.
         */
        @SerializedName("beginTime")
        public String beginTime;
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("type")
        public String type;

        @Override
        public String toString() {
            return "HistoryData{" +
                    "recordId='" + recordId + '\'' +
                    ", fileLength=" + fileLength +
                    ", channelID='" + channelID + '\'' +
                    ", beginTime='" + beginTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }
    }
}
