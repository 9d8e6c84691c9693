/*
 * The "data" JSON array becomes a List of GroupManagerEntity, where an empty array gives an empty
 * list and a missing key leaves the field null.
 */
package com.melnono.oa.manage.entity.im.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.entity.GroupManagerEntity;

import java.util.List;

public class GroupNormalMemberResponse extends BaseResponse {
    @SerializedName("data")
    public List<GroupManagerEntity> normalMemberList;
}
