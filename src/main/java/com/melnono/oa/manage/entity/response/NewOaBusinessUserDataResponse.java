/*
 * Parses a user's business data reply. "data" is parsed into another instance of the same class,
 * and that inner instance carries the payload. The payload holds the UserInfoDto, four company
 * blocks of type UserBelong, a deptType code and two lists of seal enum rows. UserBelong describes
 * one company with its parent link, and NewOaSealCaseEntity is one enum row.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;

import java.io.Serializable;
import java.util.List;

public class NewOaBusinessUserDataResponse extends BaseResponse {
    /**
     * Read the payload through data; the outer instance's own fields are set only when those keys
     * sit at the top level of the JSON.
     */
    @SerializedName(value = "data")
    public NewOaBusinessUserDataResponse data;
    @SerializedName(value = "userInfoDto")
    public UserInfoDto userInfoDto;
    /**
     * userBelong, expCompony, headCompony and wxCompony share the UserBelong shape. The JSON keys
     * keep the spelling "Compony", so changing the annotation values would stop them matching.
     */
    @SerializedName(value = "userBelong")
    public UserBelong userBelong;
    @SerializedName(value = "expCompony")
    public UserBelong expCompony;
    @SerializedName(value = "headCompony")
    public UserBelong headCompony;
    @SerializedName(value = "wxCompony")
    public UserBelong wxCompony;
    /**
     * deptType is a boxed Integer, so it is null rather than 0 when the reply omits it.
     */
    @SerializedName(value = "deptType")
    public Integer deptType;
    /**
     * sealList and sealListF are parsed the same way from two different keys; an absent key leaves
     * its list null, not empty.
     */
    @SerializedName(value = "sealList")
    public List<NewOaSealCaseEntity> sealList;
    @SerializedName(value = "sealListF")
    public List<NewOaSealCaseEntity> sealListF;

    /**
     * Fields are boxed, so a company sent without parentId or companyLevel reads as null rather
     * than 0.
     */
    public static class UserBelong implements Serializable {
        /**
         * 公司编码
         */
        @SerializedName("companyCode")
        public String companyCode;
        /**
         * 公司id
         */
        @SerializedName("id")
        public Long id;

        /**
         * 公司名称
         */
        @SerializedName("companyName")
        public String companyName;
        /**
         * 公司类型
         */
        @SerializedName("companyLevel")
        public Integer companyLevel;
        /**
         * 上级公司id
         */
        @SerializedName("parentId")
        public Long parentId;

        /**
         * 上级公司名称
         */
        @SerializedName("parentCompanyName")
        public String parentCompanyName;

        /**
         * 状态
         */
        @SerializedName("status")
        public Integer status;
        /**
         * 公司发票
         */
        @SerializedName("companyInvoiceCode")
        public String companyInvoiceCode;

    }
    /**
     * id and status are primitives here, so a row without them reads as 0, while the string fields
     * read as null.
     */
    public static class NewOaSealCaseEntity implements Serializable {
        /**
         * "bz": "string",  // 备注
         * "id": 0,  // 枚举id
         * "key": "string",  // 枚举key
         * "keyname": "string",
         * "status": 0,
         * "valuekey": "string",
         * "valueshow": "string"
         */
        @SerializedName(value = "bz")
        public String bz;
        @SerializedName(value = "id")
        public long id;
        @SerializedName(value = "key")
        public String key;
        @SerializedName(value = "keyname")
        public String keyname;
        @SerializedName(value = "status")
        public int status;
        @SerializedName(value = "valuekey")
        public String valuekey;
        @SerializedName(value = "valueshow")
        public String valueshow;
    }
}
