/*
 * Gson body for a new group: a portrait string, member user ids, a name, a description and a
 * notice text, each null when its key is absent.
 */
package com.melnono.oa.manage.entity.im.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

import java.util.List;

public class IMCreateGroupRequest extends BaseRequest {
    @SerializedName("portrait")
    public String portrait;
    @SerializedName("userIds")
    public List<Long> userIds;
    @SerializedName("groupName")
    public String groupName;
    @SerializedName("description")
    public String description;
    @SerializedName("notice")
    public String notice;
}
