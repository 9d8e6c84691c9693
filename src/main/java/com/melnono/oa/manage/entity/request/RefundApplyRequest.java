/*
 * Gson request body carrying refund payment details plus the selected company id and second-level
 * unit id.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.RefundApplyEntity;

import java.util.List;

public class RefundApplyRequest extends BaseRequest {

  /**
   * Sent under the JSON key "paymentDetailDtos".
   */
  @SerializedName("paymentDetailDtos") public List<RefundApplyEntity> refundApplyEntityList;

  @SerializedName("selectCompanyId") public Long selectCompanyId;

  @SerializedName("selectSecondUnitId") public Long selectSecondUnitId;

  /**
   * Transient, so both Gson and Java serialization skip this field.
   */
  public transient Double totalBalance;

}
