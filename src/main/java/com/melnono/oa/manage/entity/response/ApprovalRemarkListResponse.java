/*
 * Wraps one page of approval remarks, where each entry of "data" is parsed as a NameEntity and
 * "pageDto" carries the paging information.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.NameEntity;
import com.melnono.oa.manage.entity.entity.PageDto;

import java.util.List;

public class ApprovalRemarkListResponse extends BaseResponse {

    @SerializedName("pageDto")
    public PageDto pageDto;

    @SerializedName("data")
    public List<NameEntity> approvalRemarkList;
}
