/*
 * Gson request body identifying a refund by a process instance id string and a primitive int
 * receipt id.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class QueryRefundDetailRequest extends BaseRequest {

  @SerializedName("processInstanceId")
  public String processInstanceId;

  @SerializedName("receiptId")
  public int receiptId;

}
