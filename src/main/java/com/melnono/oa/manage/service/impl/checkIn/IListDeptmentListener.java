/*
 * Callbacks shared by the first-level, pid-based and name-based department queries. They deliver
 * either a DeptmentResponse or a message string.
 */
package com.melnono.oa.manage.service.impl.checkIn;

import com.melnono.oa.ui.home.work.checkin.response.DeptmentResponse;

public interface IListDeptmentListener {
    void getListDeptmentSuccess(DeptmentResponse response);

    void getListDeptmentFailure(String msg);
}
