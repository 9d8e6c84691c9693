/*
 * A paged list of people: data becomes a list of NewPersonItem and pageDto carries paging info.
 * Two fields exist only for client-side state.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.PageDto;

import java.io.Serializable;
import java.util.List;

// 代表人员返回的
public class NewPersonListResponse extends BaseResponse {

    @SerializedName("data")
    public List<NewPersonItem> newPersonItems;

    /**
     * pageDto sits beside data at the top level, so paging info is read next to the list rather
     * than inside it.
     */
    @SerializedName("pageDto")
    public PageDto pageDto;

    public static class NewPersonItem implements Serializable {


        /**
         * avatar : null
         * chineseName : 花名
         * isClick : 1
         * countClick : 0
         * userId : 用户id
         * staffNo : 工号
         * organization : null
         * sameOrg : null
         */
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("chineseName")
        public String chineseName;
        /**
         * isClick and countClick are Integer, so missing values stay null rather than 0.
         */
        @SerializedName("isClick")
        public Integer isClick;
        @SerializedName("countClick")
        public Integer countClick;
        @SerializedName("userId")
        public String userId;
        @SerializedName("staffNo")
        public String staffNo;
        @SerializedName("organization")
        public String organization;
        @SerializedName("sameOrg")
        public String sameOrg;
        public Integer type;

        /**
         * Starts false because Gson builds the item through the no-argument constructor, which
         * runs the initializer. Only a JSON key isSelected overrides it.
         */
        public boolean isSelected = false;
    }
}
