/*
 * Gson request body carrying a list of long ids, sent under the JSON key "ids".
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

import java.util.List;

public class MsgDelRequest extends BaseRequest {

  @SerializedName("ids") public List<Long> idList;

}
