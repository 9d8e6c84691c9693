/*
 * Gson response for a paged version list: the "data" array of VersionListEntity items comes with a
 * PageDto describing the page.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.entity.VersionListEntity;

import java.util.List;

public class VersionListResponse  extends BaseResponse {
    @SerializedName("data")
    public List<VersionListEntity> versionListEntities;
    @SerializedName("pageDto")
    public PageDto pageDto;
}
