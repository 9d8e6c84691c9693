package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.PageDto;

public class QueryNewOaAppliCodeRequest extends BaseRequest {

  @SerializedName("applicationCode") public String applicationCode;

  /**
   * The code is held as a String, e.g. "2" for outside the budget.
   */
  @SerializedName("newOaAppliType") public String newOaAppliType; //  1：预算内 2：预算外 3：不需预算

  /**
   * A String, not an array; the codes are the ones listed below.
   */
  @SerializedName("relatedTypes")
  public String relatedTypes; // 关联申请类型 1:付款申请 2:转账申请 3:收款申请 4:出差申请 5:合同申请 6:员工离职申请 7:加班申请 8:员工转正申请 9:公章申请 10:采购申请 11:电子商务公司申请 12:设备维修申请 13:机构运营公司申请 14:中心运维公司申请 15:甄题库公司申请

  @SerializedName("pageDto") public PageDto pageDto;
}
