/*
 * Subsidy-type callback whose success method, named getClassDataSuccess, receives the whole
 * SubsidyTypeResponse rather than an entity.
 */
package com.melnono.oa.manage.service.impl.reimbursement.reimbursementapply;

import com.melnono.oa.manage.entity.response.SubsidyTypeResponse;

public interface IGetSubsidyTypeListener {
    void getClassDataSuccess(SubsidyTypeResponse subsidyTypeResponse);

    void getClassDataFailure(String msg);
}
