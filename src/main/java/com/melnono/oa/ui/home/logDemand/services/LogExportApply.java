/*
 * Gson-keyed request body carrying a type, a start and end time, a status, user codes and leader
 * codes.
 */
package com.melnono.oa.ui.home.logDemand.services;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

import java.util.List;

public class LogExportApply extends BaseRequest {
    @SerializedName("flag")
    public String flag = "2333";
    @SerializedName("type")
    public Integer type;
    @SerializedName("startTime")
    public String startTime;
    @SerializedName("endTime")
    public String endTime;
    @SerializedName("status")
    public Integer status;
    @SerializedName("userCode")
    public List<String> userCode;
    @SerializedName("leaderCodes")
    public String leaderCodes;

    /**
     * Ignores the context and sets nothing, so every field except flag stays null until a caller
     * assigns it.
     */
    public LogExportApply(Context context) {

    }
}
