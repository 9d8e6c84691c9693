/*
 * A paged list of public services: data becomes PublicServicesItem entries and pageDto carries
 * paging info beside it.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.PageDto;

import java.io.Serializable;
import java.util.List;

public class PublicServicesDataResponse extends BaseResponse {
    @SerializedName("data")
    public List<PublicServicesItem> publicServicesItems;

    @SerializedName("pageDto")
    public PageDto pageDto;

    /**
     * Each item is read field by field from the keys below. id is a Long, so a missing id stays
     * null.
     */
    public static class PublicServicesItem implements Serializable{
        @SerializedName("code")
        public String code;

        @SerializedName("name")
        public String name;

        @SerializedName("id")
        public Long id;

        /**
         * A String rather than a number or boolean, so callers compare its text.
         */
        @SerializedName("isFollow")
        public String isFollow;

        @SerializedName("logo")
        public String logo;

        @SerializedName("des")
        public String des;
    }
}
