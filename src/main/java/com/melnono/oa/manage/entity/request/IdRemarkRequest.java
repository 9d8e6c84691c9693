/*
 * Pairs a boxed record id with a free-text remark; each is left out of the JSON when null.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class IdRemarkRequest extends BaseRequest {

    @SerializedName("id")
    public  Long id;

    @SerializedName("remark")
    public String remark;
}
