/*
 * Gson-mapped response whose data list holds more instances of this same class, so one payload can
 * describe a tree nested to any depth. Each node has its own id, pid, name, valuekey/valueshow
 * pair and hasChild flag. Callers read the top level through getData and getPageDto, then walk
 * each element's data in turn, where a node without a data key leaves that list null.
 */
package com.melnono.oa.ui.home.beautyInMelnono.services;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.PageDto;

import java.io.Serializable;
import java.util.List;

public class BeautyInMelnoNoDataArrayResponse extends BaseResponse {
    /**
     * id : 0
     * pid : 0
     * areaCode : string
     * userId : 0
     * userCode : string
     * userName : string
     * userPhoto : string
     * name : string
     * valuekey : string
     * valueshow : string
     * hasChild : 0
     * data : [{"id":0,"pid":0,"areaCode":"string"}]
     * pageDto : {"pageIndex":0,"pageSize":0}
     */

    @SerializedName("id")
    public Long id;
    @SerializedName("pid")
    public Long pid;
    @SerializedName("areaCode")
    public String areaCode;
    /**
     * userId is an Integer while id and pid are Long, so a number beyond the int range fails to
     * parse here.
     */
    @SerializedName("userId")
    public Integer userId;
    @SerializedName("userCode")
    public String userCode;
    @SerializedName("userName")
    public String userName;
    @SerializedName("userPhoto")
    public String userPhoto;
    @SerializedName("name")
    public String name;
    @SerializedName("valuekey")
    public String valuekey;
    @SerializedName("valueshow")
    public String valueshow;
    @SerializedName("hasChild")
    public Integer hasChild;
    @SerializedName("data")
    public List<BeautyInMelnoNoDataArrayResponse> data;
    @SerializedName("pageDto")
    public PageDto pageDto;

    public boolean isSelected;

    /**
     * Holds four string keys from the payload: value, key, valuekey and valueshow.
     */
    public static class CompanyDocumentsUseEnum implements Serializable {

        @SerializedName("value")
        public String value;
        @SerializedName("key")
        public String key;
        @SerializedName("valuekey")
        public String valuekey;
        @SerializedName("valueshow")
        public String valueshow;
    }

    public List<BeautyInMelnoNoDataArrayResponse> getData() {
        return data;
    }

    public PageDto getPageDto() {
        return pageDto;
    }
}
