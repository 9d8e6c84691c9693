/*
 * Reads a reply whose "data" is a JSON array of records. Each record becomes a ForwardTypeEntity
 * holding a code, name, value, id, isDel flag and create and update times.
 */
package com.melnono.oa.manage.entity.im.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class ForwardListResponse extends BaseResponse {

    @SerializedName("data")
    public List<ForwardTypeEntity> forwardTypeEntities;

    public class ForwardTypeEntity implements Serializable {


        @SerializedName("code")
        public String code;


        @SerializedName("createTime")
        public Long createTime;


        @SerializedName("id")
        public Long id;


        /**
         * Boxed Integer, so a record without an "isDel" key gives null here rather than 0.
         */
        @SerializedName("isDel")
        public Integer isDel;


        @SerializedName("name")
        public String name;


        @SerializedName("updateTime")
        public Long updateTime;


        @SerializedName("value")
        public String value;

    }
}
