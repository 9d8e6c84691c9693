/*
 * Gson request body describing one location point: its id and name, province, coordinates,
 * address, node and network identifiers, a distance and the people attached to it, on top of the
 * base request.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PointsRequest extends BaseRequest {
    @SerializedName("pointId")
    public String pointId;

    @SerializedName("pointsName")
    public String pointsName;

    @SerializedName("provinceId")
    public String provinceId;

    @SerializedName("provinceName")
    public String provinceName;

    /**
     * BigDecimal keeps the coordinates exact, unlike the string coordinates used by the monitor
     * requests.
     */
    @SerializedName("latitude")
    public BigDecimal latitude;

    @SerializedName("longitude")
    public BigDecimal longitude;

    @SerializedName("address")
    public String address;

    /**
     * Both the timestamp and the sign are plain strings set by the caller; this class neither
     * computes nor checks them.
     */
    @SerializedName("timestamp")
    public String timestamp;

    @SerializedName("sign")
    public String sign;

    @SerializedName("id")
    public String id;

    @SerializedName("staffNo")
    public String staffNo;

    @SerializedName("fullNodeIds")
    public String fullNodeIds;

    @SerializedName("nodeName")
    public String nodeName;

    @SerializedName("nodeId")
    public String nodeId;

    /**
     * The Wi-Fi and MAC values are all free strings, with no format checks in this class.
     */
    @SerializedName("macId")
    public String macId;

    @SerializedName("wifiName")
    public String wifiName;

    @SerializedName("macAddress")
    public String macAddress;

    @SerializedName("mobileMacAddress")
    public String mobileMacAddress;

    /**
     * The distance is held as a string, not as a number.
     */
    @SerializedName("distance")
    public String distance;

    @SerializedName("clockInPointPeopleList")
    public List<ClockInPointPeople> clockInPointPeopleList;


    /**
     * Nested entry for one person tied to the point; it implements Serializable independently of
     * the outer request.
     */
    public static class ClockInPointPeople implements Serializable{
        @SerializedName("staffId")
        public String staffId;
        @SerializedName("staffName")
        public String staffName;
        @SerializedName("headUrl")
        public String headUrl;

    }

}
