/*
 * Request body carrying a staff id as a string, paging data and a list of MAC address entries. Two
 * more nested types group a year, a month and a dutyDays string, and a date with MAC entry lists.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.PageDto;

import java.util.List;

public class ClockMacCenterRequest extends BaseRequest {

    @SerializedName("staffId")
    public String staffId;

    @SerializedName("pageDto")
    public PageDto pageDto;

    @SerializedName("macList")
    public List<MacEntity> macList;
    /**
     * One MAC entry, sent as an object with a macAddress key rather than as a bare string.
     */
    public  static class  MacEntity{
        @SerializedName("macAddress")
        public String macAddress;
    }

    public static  class  DutyDayEntity{
        @SerializedName("year")
        public int year;
        @SerializedName("month")
        public int month;
        @SerializedName("dutyDays")
        public String dutyDays;
    }


    public  static  class  MacDataEntity{

        @SerializedName("date")
        public String date;
        /**
         * Here the JSON key macAddress holds a list of entries, not a single string, and it sits
         * beside a second list under macList.
         */
        @SerializedName("macAddress")
        public List<MacEntity> macEntities;

        @SerializedName("macList")
        public List<MacEntity> macList;

    }
}
