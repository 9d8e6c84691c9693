/*
 * Describes a business-trip application that Gson writes as JSON, with fields for the whole trip
 * plus a list of legs under the travelSchedules key.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

import java.util.List;

public class BusinessTripApplyRequest  extends BaseRequest{

    @SerializedName("staffId")
    public  long staffId;
    /**
     * Boxed, unlike staffId, so it can stay null; under Gson's default settings a null field is
     * left out of the JSON, while primitives such as beginTime are always written, as 0 if never
     * set.
     */
    @SerializedName("applyId")
    public Long applyId;


    @SerializedName("beginTime")
    public  long beginTime;

    @SerializedName("endTime")
    public  long endTime;

    @SerializedName("beginType")
    public int beginType;
    @SerializedName("endType")
    public  int endType;

    @SerializedName("totalDays")
    public  double totalDays;


    @SerializedName("reason")
    public  String reason;
    @SerializedName("travelSchedules")
    public List<TravelSchedules> travelSchedulesList;


    /**
     * One leg of the trip; every time here is a primitive long, so an unset return time is written
     * as 0 rather than left out.
     */
    public static class TravelSchedules{
        @SerializedName("departureTime")
        public long departureTime;
        @SerializedName("vehicle")
        public String  vehicle;

        @SerializedName("source")
        public String  source;

        @SerializedName("destination")
        public String  destination;

        @SerializedName("arrivalTime")
        public long  arrivalTime;

        @SerializedName("returnDepartureTime")
        public long returnDepartureTime;

        @SerializedName("returnArrivalTime")
        public long returnArrivalTime;

    }
}
