/*
 * Gson request body with one message id and a list of ids.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

import java.util.List;

public class MessageMarkRequest extends BaseRequest {
  @SerializedName("msgId") public Long msgId;

  /**
   * The Java name idList differs from the JSON key "ids".
   */
  @SerializedName("ids") public List<Long> idList;

}
