/*
 * Gson request body that narrows a branch lookup by bank, province, city and branch name, all
 * strings, without paging.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class QueryBranchBankRequest extends BaseRequest {

  // 所属银行
  @SerializedName("bank") public String bank;

  // 省份
  @SerializedName("province") public String province;

  // 城市
  @SerializedName("city") public String city;

  // 支行名称
  @SerializedName("subBranchName") public String subBranchName;

}
