/*
 * A paged response: data is a list of PushListEntity and pageDto holds paging info at the same
 * level. Either is null when its key is missing.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.entity.PushListEntity;

import java.util.List;

public class PushListResponse extends BaseResponse{
    @SerializedName("data")
    public List<PushListEntity> pushListEntityList;
    @SerializedName("pageDto")
    public PageDto pageDto;
}
