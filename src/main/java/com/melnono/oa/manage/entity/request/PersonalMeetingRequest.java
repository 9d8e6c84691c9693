/*
 * Gson request body that adds one free-text query string to the base request.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class PersonalMeetingRequest extends BaseRequest {
 @SerializedName("query")
 public String query;
}
