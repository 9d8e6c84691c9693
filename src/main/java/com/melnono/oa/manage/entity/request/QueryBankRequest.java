/*
 * Gson request body pairing a bank name filter with a paging object on the base request.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.PageDto;

public class QueryBankRequest extends BaseRequest {

  @SerializedName("bank") public String bank;

  @SerializedName("pageDto") public PageDto pageDto;

}
