/*
 * Holds one map marker: id, name, description, coordinates, counts of branches, addresses,
 * cameras, offline cameras and places, plus style and type codes. toString prints every field.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MapDataEntity implements Serializable {
    /**
     * id : 38
     * name : 大屏展示
     * describe : 描述大屏展示
     * longitude : 118.603720
     * latitude : 18.251274
     * branchCount : 0
     * addressCount : 1
     * cameraCount : 44
     * offlineCount : 44
     * place_count : 0
     */

    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("describe")
    public String describe;
    /**
     * Coordinates are doubles, so the sample 118.603720 prints through toString as 118.60372, and
     * a missing key gives 0.0.
     */
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("latitude")
    public double latitude;
    /**
     * Counts accept snake_case keys such as branch_count or camelCase keys such as branchCount;
     * the annotation strings decide which key is read.
     */
    @SerializedName(value = "branch_count", alternate = {"branchCount"})
    public int branchCount;
    /**
     * When both keys appear, the one later in the object wins:
     * {"address_count":2,"addressCount":5} yields 5. Writing JSON uses only the first key.
     */
    @SerializedName(value = "address_count", alternate = {"addressCount"})
    public int addressCount;
    @SerializedName(value = "camera_count", alternate = {"cameraCount"})
    public int cameraCount;
    @SerializedName(value = "offline_count", alternate = {"offlineCount"})
    public int offlineCount;
    @SerializedName("style")
    public int style;//0：支部  1：场所
    @SerializedName("type")
    public int type;//1：搜索过去   0：地图标记
    /**
     * place_count has no alternate key, so a camelCase placeCount key is not read and the field
     * stays 0.
     */
    @SerializedName("place_count")
    public int place_count;

    @Override
    public String toString() {
        return "MapDataEntity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", describe='" + describe + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", branchCount=" + branchCount +
                ", addressCount=" + addressCount +
                ", cameraCount=" + cameraCount +
                ", offlineCount=" + offlineCount +
                ", style=" + style +
                ", type=" + type +
                ", place_count=" + place_count +
                '}';
    }
}
