/*
 * Serializable payload that Gson maps to flat JSON keys. It holds paging as page and pageSize,
 * location as area, city, district and province ids with their names, a proId/proName pair, a key,
 * name, content, a pid, and nine photo strings. Only pid and key have setters; every other field
 * is public and assigned directly. Unlike the response types it does not extend BaseResponse.
 */
package com.melnono.oa.ui.home.beautyInMelnono.services;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeautyInMelnoNoReApply implements Serializable {

    /**
     * page : 0
     * pageSize : 0
     * areaId : 0
     * cityId : 1
     * districtId : 1
     * provinceId : 1
     * cityName : 北京市
     * areaName : 测试区域
     * districtName : 测试区
     * proName : 测试专区
     * proId : 0
     * key : 0
     * name : 测试标题
     * content : 测试主文本
     * pid : 0
     * photoOne :
     * photoTwo :
     * photoThree :
     * photoFour :
     * photoFive :
     */

    @SerializedName("page")
    public Long page;
    /**
     * page and pageSize are flat top-level keys here, unlike the nested pageDto object in
     * BeautyInMelnoNo1ReApply.
     */
    @SerializedName("pageSize")
    public Long pageSize;
    /**
     * Location ids are Long here, while the pageDto variant keeps districtId, cityId, areaId and
     * proId as strings, so the two payloads are not interchangeable for Gson.
     */
    @SerializedName("areaId")
    public Long areaId;
    @SerializedName("cityId")
    public Long cityId;
    @SerializedName("districtId")
    public Long districtId;
    @SerializedName("provinceId")
    public Long provinceId;
    @SerializedName("cityName")
    public String cityName;
    @SerializedName("areaName")
    public String areaName;
    @SerializedName("districtName")
    public String districtName;
    @SerializedName("proName")
    public String proName;
    @SerializedName("proId")
    public Long proId;
    /**
     * key is a String even though the sample above shows 0, so Gson writes it as a quoted JSON
     * string.
     */
    @SerializedName("key")
    public String key;
    @SerializedName("name")
    public String name;
    @SerializedName("content")
    public String content;
    @SerializedName("pid")
    public Long pid;
    @SerializedName("photoOne")
    public String photoOne;
    @SerializedName("photoTwo")
    public String photoTwo;
    @SerializedName("photoThree")
    public String photoThree;
    @SerializedName("photoFour")
    public String photoFour;
    @SerializedName("photoFive")
    public String photoFive;
    @SerializedName("photoSix")
    public String photoSix;
    @SerializedName("photoSeven")
    public String photoSeven;
    @SerializedName("photoEight")
    public String photoEight;
    @SerializedName("photoNine")
    public String photoNine;

    /**
     * setPid and setKey store the value as given, null included, with no checks.
     */
    public void setPid(Long pid) {
        this.pid = pid;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
