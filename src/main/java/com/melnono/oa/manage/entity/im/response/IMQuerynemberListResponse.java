/*
 * Paged reply shaped like IMQueryGroupListResponse: the top-level "pageDto" carries paging state,
 * and the "data" array is read into IMFriendEntity items, the same type as the friend list reply.
 */
package com.melnono.oa.manage.entity.im.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;

import java.util.List;

public class IMQuerynemberListResponse extends BaseResponse {
    @SerializedName("pageDto")
    public PageDto pageDto;
    @SerializedName("data")
    public List<IMFriendEntity> imFriendEntityList;
}
