/*
 * Gson request body that adds a primitive int pid, which is 0 when unset.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class OrganizationListRequest extends BaseRequest {

    @SerializedName("pid")
    public int pid;

}
