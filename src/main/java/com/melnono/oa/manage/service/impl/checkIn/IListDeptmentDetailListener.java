/*
 * Callbacks for a single department's detail lookup. Success gives a DeptmentDetailResponse, and
 * failure gives only the server message string.
 */
package com.melnono.oa.manage.service.impl.checkIn;

import com.melnono.oa.ui.home.work.checkin.response.DeptmentDetailResponse;

public interface IListDeptmentDetailListener {
    void getDeptmentDetailsSuccess(DeptmentDetailResponse response);

    void getListDeptmentFailure(String msg);
}
