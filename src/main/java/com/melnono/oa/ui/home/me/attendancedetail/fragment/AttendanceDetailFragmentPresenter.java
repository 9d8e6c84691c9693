/*
 * Forwards two attendance requests for a month, one for per-day calendar cells and one for summary
 * counts, from the view to an AttendanceService, and routes each result back to the view. Each
 * request passes an anonymous listener whose success and failure callbacks call the matching view
 * method. mView is inherited from BasePresenter. Nothing here orders the two calls, so the view
 * must handle their results independently.
 */
package com.melnono.oa.ui.home.me.attendancedetail.fragment;

import android.app.Activity;

import com.melnono.oa.manage.entity.entity.AttendanceCalendarEntity;
import com.melnono.oa.manage.entity.entity.AttendanceCountEntity;
import com.melnono.oa.manage.service.impl.attendance.AttendanceCountListener;
import com.melnono.oa.manage.service.impl.attendance.AttendanceListListener;
import com.melnono.oa.manage.service.impl.attendance.AttendanceService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.List;

public class AttendanceDetailFragmentPresenter extends BasePresenter<IAttendanceDetailFragmentContract.IAttendanceDetailFragmentView> implements IAttendanceDetailFragmentContract.IAttendanceDetailFragmentPresenter {

    /**
     * One service instance per presenter, shared by both requests.
     */
    private AttendanceService attendanceService = new AttendanceService();

    public AttendanceDetailFragmentPresenter(Activity activity) {
        super(activity);
    }


    /**
     * monthIndex and mMonth go to the service unchanged; a failure delivers the service's message
     * string to the view as is.
     */
    @Override
    public void getCalendarData(int monthIndex, long mMonth) {
        attendanceService.getAttendanceListMsg(monthIndex, mMonth,
                new AttendanceListListener() {
                    @Override
                    public void getAttendanceListSuccess(List<AttendanceCalendarEntity.AttendanceCalendarCellEntity> entityList) {
                        // With no view attached, the result is dropped silently rather than
                        // causing a null dereference.
                        if (mView != null) {
                            mView.getCalendarDataSuccess(entityList);
                        }
                    }

                    @Override
                    public void getAttendanceListFailure(String message) {
                        if (mView != null) {
                            mView.getCalendarDataFailure(message);
                        }
                    }
                });
    }


    /**
     * Same pattern as getCalendarData, but the success result is a single count entity rather than
     * a list.
     */
    @Override
    public void getCountData(int monthIndex, long mMonth) {
        attendanceService.getAttendanceCount(monthIndex, mMonth,
                new AttendanceCountListener() {
                    @Override
                    public void getAttendanceCountSuccess(AttendanceCountEntity attendanceCountEntity) {
                        if (mView != null) {
                            mView.getCountDataSuccess(attendanceCountEntity);
                        }
                    }

                    @Override
                    public void getAttendanceCountFailure(String message) {
                        if (mView != null) {
                            mView.getCountDataFailure(message);
                        }
                    }
                });
    }
}
