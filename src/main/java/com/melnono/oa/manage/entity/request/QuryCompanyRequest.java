/*
 * Gson request body for a paged company search by text, a first-level budget unit id and an
 * optional list of ids.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.PageDto;

import java.util.List;

public class QuryCompanyRequest extends BaseRequest {

  @SerializedName("query") public String query; // (可空)比如为空或者为空字符串时，不作为查询过滤条件

  /**
   * Primitive long, so it is sent as 0 when not set.
   */
  @SerializedName("firstLevelBudgetUnitId") public long firstLevelBudgetUnitId;

  @SerializedName("ids") public List<Integer> ids;

  @SerializedName("pageDto") public PageDto pageDto;
}
