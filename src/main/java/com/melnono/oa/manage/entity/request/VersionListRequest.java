/*
 * Pages through versions; deviceMark starts at 1 and, being an int, is always included in the
 * JSON.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.PageDto;

public class VersionListRequest extends BaseRequest {

    @SerializedName("pageDto")
    public PageDto pageDto;

    @SerializedName("deviceMark")
    public int deviceMark =1;
}
