/*
 * Gson request body pairing a free-text supplier query with a paging object on the base request.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.PageDto;

public class QuerySupplierRequest extends BaseRequest {

  @SerializedName("query") public String query;

  @SerializedName("pageDto") public PageDto pageDto;

}
