/*
 * Gson body listing friend ids; the JSON key is friendsIds, spelled exactly as the field.
 */
package com.melnono.oa.manage.entity.im.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

import java.util.List;

public class DeleteFriendRequest extends BaseRequest {
    @SerializedName("friendsIds")
    public List<Long> friendsIds;
}
