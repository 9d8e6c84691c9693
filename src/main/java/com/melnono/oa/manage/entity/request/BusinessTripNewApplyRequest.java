/*
 * Describes a business-trip application sent as JSON through Gson; it has the same header and leg
 * fields as BusinessTripApplyRequest, plus a class number, a cost type, a budget unit and, on each
 * leg, return-route fields and display names. Its nested TravelSchedules is a separate class from
 * the one in BusinessTripApplyRequest with the same simple name, so code that uses both must
 * qualify it through the outer class.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

import java.util.List;

public class BusinessTripNewApplyRequest extends BaseRequest {

    @SerializedName("staffId")
    public  long staffId;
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
    @SerializedName("classNo")
    public  String classNo;
    /**
     * Sent as a nested object with name and code keys; if left null, it is dropped from the JSON
     * under Gson's default settings.
     */
    @SerializedName("costType")
    public CostType costType;

    /**
     * Nested object holding the name and id of a second-level budget unit, both as strings.
     */
    @SerializedName("budgetUnit")
    public BudgetUnit budgetUnit;

    @SerializedName("travelSchedules")
    public List<TravelSchedules> travelSchedulesList;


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

        /**
         * isHotel and travelPlan are boxed Integers so an unset value can stay null and be
         * omitted, unlike the primitive time fields, which are always written.
         */
        @SerializedName("isHotel")
        public Integer isHotel;

        /**
         * Each return place appears twice, as a value and a matching ...Name field, the same way
         * source and sourceName do for the outbound way.
         */
        @SerializedName("returnVehicle")
        public String returnVehicle;
        @SerializedName("returnSource")
        public String returnSource;
        @SerializedName("returnSourceName")
        public String returnSourceName;
        @SerializedName("returnDestination")
        public String returnDestination;
        @SerializedName("returnDestinationName")
        public String returnDestinationName;
        @SerializedName("sourceName")
        public String sourceName;
        @SerializedName("destinationName")
        public String destinationName;
        @SerializedName("travelPlan")
        public Integer travelPlan;

    }


    public static  class   CostType{
        @SerializedName("name")
        public String  name;
        @SerializedName("code")
        public String code;
    }

    public static class  BudgetUnit{
        @SerializedName("secondBudgetUnitName")
        public String secondBudgetUnitName;
        @SerializedName("secondBudgetUnitId")
        public String secondBudgetUnitId;
    }

}
