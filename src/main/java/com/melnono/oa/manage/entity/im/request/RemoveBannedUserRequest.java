/*
 * Gson body pairing a primitive groupId, which reads 0 when its key is absent, with a list of user
 * ids.
 */
package com.melnono.oa.manage.entity.im.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

import java.util.List;

public class RemoveBannedUserRequest extends BaseRequest {

    /**
     * groupId : 1
     * userIdList : [1,2]
     */

    @SerializedName("groupId")
    public long groupId;
    @SerializedName("userIdList")
    public List<Long> userIdList;
}
