/*
 * Leave application body holding a staff id, begin and end times, total time and reason, plus a
 * userId string, an optional apply id, picture URLs, handover text and a leave type.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class LeaveApplyRequest extends BaseRequest {


    @SerializedName("staffId")
    public  long staffId;
    @SerializedName("beginTime")
    public  long beginTime;

    @SerializedName("endTime")
    public  long endTime;

    @SerializedName("totalTime")
    public  double totalTime;
    @SerializedName("reason")
    public  String reason;
    /**
     * userId is a String while staffId is a long; both are sent.
     */
    @SerializedName("userId")
    public String userId;
    @SerializedName("applyId")
    public Long applyId;

    @SerializedName("picUrls")
    public String picUrls;//urls

    @SerializedName("query")
    public String query;//交接任务


    @SerializedName("type")
    public  String type;//假期类型


    /**
     * startDate and endDate are primitive and always written, as 0 when unset, whereas date is
     * boxed and left out when null.
     */
    @SerializedName("startDate")
    public long startDate;
    @SerializedName("endDate")
    public long endDate;
    @SerializedName("date")
    public Long date;
}
