/*
 * Requests paged follow data, with all paging values coming from the nested PageDto.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.PageDto;

public class FollowDataRequest extends BaseRequest {

    @SerializedName("pageDto")
    public PageDto pageDto;
}
