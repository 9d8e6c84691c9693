/*
 * Requests a staff record by staffId and id; because both are primitive longs, an unset one is
 * sent as 0.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class StaffDetailRequest extends BaseRequest {
    @SerializedName("staffId")
    public long staffId;
    @SerializedName("id")
    public long id;
}
