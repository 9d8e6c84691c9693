/*
 * Callback contract shared by the payslip and annual-bonus queries of SalaryDetailService. Each
 * query invokes only its own success and failure pair, never the other one.
 */
package com.melnono.oa.manage.service.impl.salarydetail;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.StaffPayRollDetailEntity;
import com.melnono.oa.manage.entity.response.StaffAnnualBonusDetailResponse;

public interface ISalaryDetailListener {
    void getSalaryDetailSuccess(StaffPayRollDetailEntity staffPayRollDetailEntity);
    void getSalaryDetailFailure(NetError netError);
    void getBonusDetailSuccess(StaffAnnualBonusDetailResponse.AnnualBonusEntity annualBonusEntity);
    void getBonusDetailFailure(NetError netError);
}
