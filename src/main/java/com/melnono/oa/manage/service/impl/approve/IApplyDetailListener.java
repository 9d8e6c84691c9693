/*
 * Callback pair for a detail request: success receives an ApplyDetailCellEntity, and failure
 * receives a NetError.
 */
package com.melnono.oa.manage.service.impl.approve;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;

public interface IApplyDetailListener {
    public void getApplyDetailSuccess(ApplyDetailCellEntity holidayEntity);
    public void getApplyDetailFailure(NetError error);
}
