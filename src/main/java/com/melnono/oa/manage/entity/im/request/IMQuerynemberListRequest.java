/*
 * Gson body with a group id and a nested PageDto; either stays null when its JSON key is absent.
 */
package com.melnono.oa.manage.entity.im.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.PageDto;

public class IMQuerynemberListRequest extends BaseRequest {

    @SerializedName("groupId")
    public Long groupId;
    @SerializedName("pageDto")
    public PageDto pageDto;

}
