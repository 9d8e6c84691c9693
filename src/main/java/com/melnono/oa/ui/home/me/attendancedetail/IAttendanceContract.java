/*
 * Empty view and presenter contracts for the attendance screen; neither declares any method.
 */
package com.melnono.oa.ui.home.me.attendancedetail;

public interface IAttendanceContract {

    interface IAttendanceView {

    }

    interface IAttendancePresenter {


    }

}
