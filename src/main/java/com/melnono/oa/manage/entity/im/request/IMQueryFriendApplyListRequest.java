/*
 * Gson body whose only field nests a PageDto object under the JSON key pageDto.
 */
package com.melnono.oa.manage.entity.im.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.PageDto;

public class IMQueryFriendApplyListRequest extends BaseRequest {
    @SerializedName("pageDto")
    public PageDto pageDto;

}
