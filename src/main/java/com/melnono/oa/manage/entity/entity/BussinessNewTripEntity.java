/*
 * Models a business-trip application for Gson: applicant info, a class number, a budget unit and
 * cost type, a list of schedules, the staff id, begin and end dates with half-day types, total
 * days, a reason and an order id. The primitive fields staffId, beginType, endType and totalDays
 * read as 0 when absent. For beginType and endType, 0 means a full day, so a missing key reads as
 * full day. The Date fields are converted by whatever date handling the Gson instance uses.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.request.BusinessTripNewApplyRequest;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

//出差申请-新的实体
public class BussinessNewTripEntity implements Serializable {

    /**
     * Uses the same StaffBasicInfoEntity type as the contract renewal and overtime entities.
     */
    @SerializedName("basicInfo")
    public StaffBasicInfoEntity basicInfo;

    //开课班次
    @SerializedName("classNo")
    public String classNo;
        /**
         * Both fields use types nested in BusinessTripNewApplyRequest, so this entity and that
         * request share one shape for budget unit and cost type.
         */
        @SerializedName("budgetUnit")
    public BusinessTripNewApplyRequest.BudgetUnit budgetUnit;
        @SerializedName("costType")
    public BusinessTripNewApplyRequest.CostType costType;

    //更多行程	true/false  一行，本次出差总共行程数量 travel_plan	str  true 出差行程目的地 source	str	   true	出差行程出发地 arrival_time	datetime long	true	出差行程到达目的地时间 vehicle	str	true	出差行程交通工具 departure_time	datetime long	 true	出差返程出发时间 return_arrival_time	datetime long	 true	出差返程到达时间 return_vehicle
    @SerializedName("travelSchedules")
    public List<TravelSchedules> travelSchedules;

    //出差人id
    @SerializedName("staffId")
    public long staffId;

    //开始时间
    @SerializedName("beginTime")
    public Date beginTime;

    //结束时间
    @SerializedName("endTime")
    public Date endTime;

    //0-全天，1-上午，2-下午
    @SerializedName("beginType")
    public int beginType;

    //0-全天，1-上午，2-下午
    @SerializedName("endType")
    public int endType;

    //申请时工作日时长
    @SerializedName("totalDays")
    public double totalDays;

    //出差原因
    @SerializedName("reason")
    public String reason;

    //行程对应订单id
    @SerializedName("orderId")
    public String orderId;

    /**
     * One trip leg pair: an outbound leg and a return leg, plus a boxed count of travel plans.
     */
    public static class TravelSchedules implements Serializable {
        /**
         * The outbound leg keeps source and destination apart from sourceName and destinationName,
         * and each of the four has its own JSON key.
         */
        @SerializedName("destination")          //到列表检测计算字段来获取
        public String destination;
        @SerializedName("source")          //到列表检测计算字段来获取
        public String source;

        @SerializedName("destinationName")          //到列表检测计算字段来获取
        public String destinationName;
        /**
         * A boxed Integer, so it is null when the key is absent; compare with equals or unbox only
         * after a null check.
         */
        @SerializedName("isHotel")          //到列表检测计算字段来获取
        public Integer isHotel;
        //行程出发地的非填入选择的地址
        @SerializedName("sourceName")          //到列表检测计算字段来获取
        public String sourceName;
        /**
         * Outbound arrival time; the matching departureTime is declared further down, beside the
         * return times.
         */
        @SerializedName("arrivalTime")
        public Date arrivalTime;
        @SerializedName("vehicle")
        public String vehicle;
        /**
         * The return leg mirrors the outbound fields with a return prefix: source, destination,
         * their names, times and vehicle.
         */
        @SerializedName("returnDestination")          //到列表检测计算字段来获取
        public String returnDestination;
        @SerializedName("returnSource")          //到列表检测计算字段来获取
        public String returnSource;
        @SerializedName("returnDestinationName")          //到列表检测计算字段来获取
        public String returnDestinationName;
        //行程出发地的非填入选择的地址
        @SerializedName("returnSourceName")          //到列表检测计算字段来获取
        public String returnSourceName;

        @SerializedName("returnArrivalTime")
        public Date returnArrivalTime;
        @SerializedName("returnVehicle")
        public String returnVehicle;
        /**
         * The two departure times sit apart from their arrival times, but Gson matches fields by
         * key, so declaration order does not affect parsing.
         */
        @SerializedName("departureTime")
        public Date departureTime;
        @SerializedName("returnDepartureTime")
        public Date returnDepartureTime;

        //行程数量
        @SerializedName("travelPlan")
        public Integer travelPlan;

    }

}
