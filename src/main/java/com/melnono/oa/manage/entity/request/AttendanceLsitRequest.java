/*
 * Request body with a boxed staffId, dropped when null, and a primitive value that is always sent
 * under the "month" key.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class AttendanceLsitRequest extends BaseRequest{
    @SerializedName("staffId")
    public Long staffId;

    /**
     * 表示年
     */
    @SerializedName("month")
    public int month;
}
