/*
 * One wide request body whose fields are all boxed numbers or Strings. With Gson's default
 * settings only the fields a caller sets appear in the JSON, so each call fills just the subset
 * its endpoint reads.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

import java.util.List;

public class AddressRequest extends BaseRequest {
    @SerializedName(value = "id")
    public Long id;

    /**
     * Batch form of the single id above, and both can be set in the same body.
     */
    @SerializedName(value = "ids")
    public List<Long> ids;

    @SerializedName(value = "staffId")
    public String staffId;

    @SerializedName(value = "staffNo")
    public String staffNo;

    @SerializedName(value = "remindType")
    public String remindType;
    /**
     * Boxed Integer flag rather than a boolean, so unset differs from any numeric value.
     */
    @SerializedName(value = "isUpdateAddress")
    public Integer isUpdateAddress;

    @SerializedName(value = "chineseName")
    public String chineseName;

    @SerializedName(value = "content")
    public String content;

    @SerializedName(value = "provinceId")
    public Long provinceId;

    @SerializedName(value = "cityId")
    public Long cityId;

    @SerializedName(value = "districtId")
    public Long districtId;

    @SerializedName(value = "workPlace")
    public String workPlace;

    @SerializedName(value = "level")
    public Integer level;

    @SerializedName(value = "parentId")
    public Long parentId;

    /**
     * "userId" here and "userid" below are separate JSON keys that differ only in case, so setting
     * one does not fill the other.
     */
    @SerializedName(value = "userId")
    public Long userId;

    @SerializedName(value = "personalSignature")
    public String personalSignature;

    @SerializedName(value = "userid")
    public Long userid;

    /**
     * Carried as a String, unlike the two Long user id keys above.
     */
    @SerializedName(value = "uid")
    public String uid;
}
