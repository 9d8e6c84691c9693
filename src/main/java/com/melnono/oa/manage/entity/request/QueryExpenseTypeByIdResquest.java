/*
 * Gson request body with one nullable Integer type code on the base request.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class QueryExpenseTypeByIdResquest extends BaseRequest {

  @SerializedName("type") public Integer type;

}
