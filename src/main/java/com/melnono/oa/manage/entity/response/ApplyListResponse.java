/*
 * Wraps one page of applications: "data" becomes the list of rows and "pageDto" carries the paging
 * information sent beside it.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.ApplyListCellEntity;
import com.melnono.oa.manage.entity.entity.PageDto;

import java.util.List;

public class ApplyListResponse extends BaseResponse {

    @SerializedName("pageDto")
    public PageDto pageDto;

    @SerializedName("data")
    public List<ApplyListCellEntity> applyListCellEntityList;
}
