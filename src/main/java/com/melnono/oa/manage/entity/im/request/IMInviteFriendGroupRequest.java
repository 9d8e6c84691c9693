/*
 * Gson body pairing a list of user ids with one group id; either is null when its key is missing.
 */
package com.melnono.oa.manage.entity.im.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

import java.util.List;

public class IMInviteFriendGroupRequest extends BaseRequest {
    @SerializedName("userIdList")
    public List<Long> userIdList;

    @SerializedName("groupId")
    public Long groupId;

}
