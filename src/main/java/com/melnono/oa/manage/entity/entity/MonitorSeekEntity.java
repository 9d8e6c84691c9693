/*
 * Carries one monitored place returned from a search, mapped from snake_case JSON keys by Gson,
 * with its location, place type, camera totals, size details and image references.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MonitorSeekEntity implements Serializable {

    /**
     * Identifiers and most descriptive values, including place_count and distance, are kept as
     * strings exactly as sent.
     */
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("address_name")
    public String address_name;
    @SerializedName("address_info")
    public String address_info;
    @SerializedName("place_count")
    public String place_count;
    @SerializedName("type")
    public int type;
    /**
     * Camera counts are plain ints, so a key absent from the JSON leaves them at 0 rather than
     * null.
     */
    @SerializedName("camera_count")
    public int camera_count;
    @SerializedName("camera_offline_count")
    public int camera_offline_count;
    @SerializedName("camera_online_count")
    public int camera_online_count;
    @SerializedName("place_type")
    public String place_type;
    @SerializedName("place_type_name")
    public String place_type_name;
    @SerializedName("class_no")
    public String class_no;
    @SerializedName("distance")
    public String distance;
    @SerializedName("pages")
    public int pages;
    @SerializedName("area")
    public String area;
    @SerializedName("floors")
    public String floors;
    @SerializedName("seats")
    public int seats;
    @SerializedName("monitor_img")
    public String monitor_img;
    @SerializedName("simg")
    public String simg;

}
