/*
 * Callbacks for clock-in point add, edit and delete and for isViewCollect. They deliver an
 * ObjectDataStringResponse or the server message string.
 */
package com.melnono.oa.manage.service.impl.checkIn;

import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectDataStringResponse;

public interface IObjectListener {
    void getDeptmentDetailsSuccess(ObjectDataStringResponse response);

    void getListDeptmentFailure(String msg);
}
