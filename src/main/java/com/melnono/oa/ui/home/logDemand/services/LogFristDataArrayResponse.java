/*
 * List response holding log records under data, plus the paging details returned with them.
 */
package com.melnono.oa.ui.home.logDemand.services;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.PageDto;

import java.util.List;

public class LogFristDataArrayResponse extends BaseResponse {
    @SerializedName("data")
    public List<LogFristDataObjectResponse> data;
    /**
     * Paging details that come back with this page of records.
     */
    @SerializedName("pageDto")
    public PageDto pageDto;
}
