/*
 * Receives the outcome of getRelatedNewOAApply: the success method gets the response's
 * newOaApplyInfoList, and the failure method gets the server error message.
 */
package com.melnono.oa.manage.service.impl.urbantransport;

import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;

import java.util.List;

public interface IGetNewOaAppliCodeDataListener {

    void getReimbursementApplyUserDataSuccess(List<ReimbursementDetailEntity.ApplyIdListForOa> applyIdLists);

    void getReimbursementApplyUserDataFailure(String describeStr);
}
