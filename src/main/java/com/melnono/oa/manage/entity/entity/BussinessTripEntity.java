package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

//查看出差申请
public class BussinessTripEntity implements Serializable {
    /**
     * This has the same top-level shape as BussinessNewTripEntity but without classNo, budgetUnit
     * and costType.
     */
    @SerializedName("basicInfo")
    public StaffBasicInfoEntity basicInfo;
    //更多行程	true/false  一行，本次出差总共行程数量 travel_plan	str  true 出差行程目的地 source	str	   true	出差行程出发地 arrival_time	datetime long	true	出差行程到达目的地时间 vehicle	str	true	出差行程交通工具 departure_time	datetime long	 true	出差返程出发时间 return_arrival_time	datetime long	 true	出差返程到达时间 return_vehicle
    @SerializedName("travelSchedules")
    public List<ScheduleEntity> travelSchedules;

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
     * A single leg with outbound fields only, with no Name fields, no hotel flag and no return
     * half as in TravelSchedules.
     */
    public static class ScheduleEntity implements Serializable {
        @SerializedName("destination")
        public String destination;
        @SerializedName("source")
        public String source;
        /**
         * Times in a leg are parsed as Date, while many other timestamps in these entities are
         * longs.
         */
        @SerializedName("arrivalTime")
        public Date arrivalTime;
        @SerializedName("vehicle")
        public String vehicle;
        @SerializedName("departureTime")
        public Date departureTime;
    }
}
