/*
 * Receives the extended staff detail entity, or only the server message text on failure.
 */
package com.melnono.oa.manage.service.impl.follow;

import com.melnono.oa.manage.entity.entity.StaffMoreDetailEntity;

/**
 * Purpose: 员工更多详情
 */
public interface IStaffMoreDetaiListener {

    void getStaffMoreDetailInfoSuccess(StaffMoreDetailEntity staffMoreDetailEntity);

    void getStaffMoreDetailInfoFailure(String serverMessage);

}
