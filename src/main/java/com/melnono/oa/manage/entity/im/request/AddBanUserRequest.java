/*
 * Gson-mapped body naming a group, a minute count and user ids; the primitive groupId and minute
 * read 0 when their keys are absent.
 */
package com.melnono.oa.manage.entity.im.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

import java.util.List;

public class AddBanUserRequest extends BaseRequest {
    /**
     * groupId : 1
     * minute : 1
     * userIdList : [1,2]
     */

    @SerializedName("groupId")
    public long groupId;
    @SerializedName("minute")
    public int minute;
    @SerializedName("userIdList")
    public List<Long> userIdList;

}
