/*
 * The field applyId is written under the JSON key "id" and defaults to 0 as a primitive long.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class ApplyViewRequest extends BaseRequest{
    @SerializedName("id")
    public long applyId;
}
