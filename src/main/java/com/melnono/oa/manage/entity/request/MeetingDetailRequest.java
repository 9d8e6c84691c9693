/*
 * Gson request body that adds a primitive long id, which is 0 when unset.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class MeetingDetailRequest extends BaseRequest {
 @SerializedName("id")
 public long id;
}
