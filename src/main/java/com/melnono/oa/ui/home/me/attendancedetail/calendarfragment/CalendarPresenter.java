/*
 * Connects the calendar screen's view to AttendanceService. Each of the three methods starts one
 * service request and forwards the listener's success or failure result to the matching view
 * method. Results arrive later through callbacks, so every forward first checks mView and is
 * skipped when no view is attached at that moment. Nothing is cached here, and the calls have no
 * required order.
 */
package com.melnono.oa.ui.home.me.attendancedetail.calendarfragment;

import android.app.Activity;

import com.melnono.oa.manage.entity.entity.AttendanceCalendarEntity;
import com.melnono.oa.manage.entity.entity.AttendanceTodayEntity;
import com.melnono.oa.manage.entity.response.AttendanceTodayResponse;
import com.melnono.oa.manage.service.impl.attendance.AttendanceCalendarListener;
import com.melnono.oa.manage.service.impl.attendance.AttendanceService;
import com.melnono.oa.manage.service.impl.attendance.AttendanceSyncListener;
import com.melnono.oa.manage.service.impl.attendance.AttendanceTodayListener;
import com.melnono.oa.ui.base.BasePresenter;

/**
 * describe： 页面显示 Presenter
 */
public class CalendarPresenter extends BasePresenter<ICalendarContract.ICalendarView> implements ICalendarContract.ICalendarPresenter{

    /**
     * A single service instance per presenter, used by all three requests.
     */
    private AttendanceService attendanceService = new AttendanceService();

    public CalendarPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void getCalendarData(int attendanceTime) {
        // attendanceTime is passed through unchanged; the view receives either the calendar entity
        // or the error text.
        attendanceService.getAttendanceCalendarMsg(attendanceTime, new AttendanceCalendarListener() {
            @Override
            public void getAttendanceCalendarSuccess(AttendanceCalendarEntity attendanceCalendarEntity) {
                if(mView!=null) mView.getCalendarDataSuccess(attendanceCalendarEntity);
            }

            @Override
            public void getAttendanceCalendarFailure(String error) {
                if(mView!=null) {
                    mView.getCalendarDataFailure(error);
                }
            }
        });
    }

    @Override
    public void update(Long startTime, Long endTime) {
        // The boxed start and end times go to the sync call as given; the view learns only whether
        // the sync succeeded or failed, with no data attached.
        attendanceService.syncAttendance(startTime, endTime, new AttendanceSyncListener() {
            @Override
            public void syncSuccess() {
                if (mView != null){
                    mView.updateSuccess();
                }
            }

            @Override
            public void syncFailure(String error) {
                if (mView != null) {
                    mView.updateFailure(error);
                }
            }
        });
    }

    @Override
    public void todayData() {
        attendanceService.todayAttendance(new AttendanceTodayListener() {
            @Override
            public void getAttendanceTodaySuccess(AttendanceTodayResponse attendanceTodayResponse) {
                // Only the nested today entity is handed on, so the view never sees the rest of
                // the response, and a null entity reaches the view as null.
                AttendanceTodayEntity attendanceTodayEntity = attendanceTodayResponse.attendanceTodayEntity;
                if (mView != null){
                    mView.getTodayDataSuccess(attendanceTodayEntity);
                }
            }

            @Override
            public void getAttendanceTodayFailure(String error) {
                if (mView != null){
                    mView.getTodayDataFailure(error);
                }
            }
        });

    }
}
