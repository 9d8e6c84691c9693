/*
 * Paged reply in which the top-level "pageDto" object sits beside "data" rather than inside it.
 * The "data" array is read into GroupCellInfoEntity items.
 */
package com.melnono.oa.manage.entity.im.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.im.entity.GroupCellInfoEntity;

import java.util.List;

public class IMQueryGroupListResponse extends BaseResponse {
    @SerializedName("pageDto")
    public PageDto pageDto;
    @SerializedName("data")
    public List<GroupCellInfoEntity> groupCellInfoEntityList;
}
