/*
 * Requests a page of device information, with all paging values taken from the shared PageDto
 * object.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.PageDto;

public class DeviceInfoRequest extends BaseRequest {

    @SerializedName("pageDto")
    public PageDto pageDto;
}
