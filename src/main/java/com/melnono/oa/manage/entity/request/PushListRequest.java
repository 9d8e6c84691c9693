/*
 * Gson request body for a paged list filtered by a message type string, on top of the base
 * request.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.PageDto;

public class PushListRequest extends BaseRequest {

  @SerializedName("msgType") public String msgType;

  @SerializedName("pageDto") public PageDto pageDto;

}
