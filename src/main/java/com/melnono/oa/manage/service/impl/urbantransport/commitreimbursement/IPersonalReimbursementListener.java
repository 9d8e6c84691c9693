/*
 * Completion callback for the two submissions in PersonalReimbursementService; success carries no
 * payload.
 */
package com.melnono.oa.manage.service.impl.urbantransport.commitreimbursement;

public interface IPersonalReimbursementListener {

    void success();

    void failure(String describeStr);
}
