/*
 * Gson body carrying a list of apply ids under applyIds; the list may be empty or null.
 */
package com.melnono.oa.manage.entity.im.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

import java.util.List;

public class DeleteFriendApplyRequest extends BaseRequest {
    @SerializedName("applyIds")
    public List<Long> applyIds;
}
