/*
 * Request body that is mostly string fields. Two Integer fields start at 1, so a fresh instance
 * already sends "update_enter_time" and "refreshTimes" as 1.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class ApplyRequest extends BaseRequest{
    @SerializedName("staffId")
    public String staffId;
    @SerializedName("start")
    public String start;
    @SerializedName("end")
    public String end;
    @SerializedName("distinction")
    public String distinction;
    /**
     * Primitive int, so it is always serialized, as 0 if unset.
     */
    @SerializedName("approveType")
    public int approveType;
    @SerializedName("url")
    public String url;
    @SerializedName("type")
    public String type;
    @SerializedName("appName")
    public String appName;
    @SerializedName(value="id")
    public String id;
    @SerializedName(value = "address")
    public String address;
    @SerializedName(value = "date")
    public String date;
    @SerializedName(value = "content")
    public String content;
    /**
     * The explicit null matches the default, so by default the key is left out unless a caller
     * sets a value.
     */
    @SerializedName(value = "query")
    public Integer query = null;
    @SerializedName("update_enter_time")
    public Integer update_enter_time = 1;
    @SerializedName("refreshTimes")
    public Integer refreshTimes = 1;
}
