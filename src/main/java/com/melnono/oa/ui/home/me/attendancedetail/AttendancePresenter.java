/*
 * Presenter with no behaviour of its own; it only hands the activity to BasePresenter, and
 * AttendanceActivity does not create it.
 */
package com.melnono.oa.ui.home.me.attendancedetail;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

/**
 * 考勤详情的Presenter
 */
public class AttendancePresenter extends BasePresenter<IAttendanceContract.IAttendanceView>
        implements IAttendanceContract.IAttendancePresenter {
    public AttendancePresenter(Activity context) {
        super(context);

    }

}
