/*
 * Wraps each attendance endpoint of the IEHR service. Every public method fills a request object
 * where one is needed, gets a retrofit Call from ServiceFactory's IEHR service and hands it to
 * ServiceFactory.httpRequest with an IOAServiceListener. That listener casts the BaseResponse to
 * the endpoint's own response type and passes the useful part to the caller's listener; on failure
 * it passes only the server message from NetError. The class holds no state, so its methods can be
 * called in any order and each call stands alone.
 */
package com.melnono.oa.manage.service.impl.attendance;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.AttendanceCalendarRequest;
import com.melnono.oa.manage.entity.request.AttendanceLsitRequest;
import com.melnono.oa.manage.entity.request.AttendanceSyncRequest;
import com.melnono.oa.manage.entity.response.AttendanceCalendarResponse;
import com.melnono.oa.manage.entity.response.AttendanceCountResponse;
import com.melnono.oa.manage.entity.response.AttendanceLsitResponse;
import com.melnono.oa.manage.entity.response.AttendanceTodayResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**
 * The Calls are used as raw types, which is why unchecked warnings are suppressed for the whole
 * class.
 */
@SuppressWarnings("unchecked")
public class AttendanceService {
    /**
     * @param month    时间
     * @Description: 获取个人考勤日历
     */
    public void getAttendanceCalendarMsg(int month, final AttendanceCalendarListener attendanceCalendarListener) {

        // The month is sent to the server as given; no range check is made here.
        AttendanceCalendarRequest attendanceCalendarRequest = new AttendanceCalendarRequest();
        attendanceCalendarRequest.month = month;
        Call call = ServiceFactory.getInstance().getIehrService().getAttendanceCalendarMsg(attendanceCalendarRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                // This cast only holds while the service method's Call yields an
                // AttendanceCalendarResponse; any other BaseResponse subtype would throw
                // ClassCastException here.
                AttendanceCalendarResponse attendanceCalendarResponse = (AttendanceCalendarResponse) data;
                // A null listener is allowed: the request still runs and its result is dropped.
                if (attendanceCalendarListener != null) {
                    attendanceCalendarListener.getAttendanceCalendarSuccess(attendanceCalendarResponse.attendanceCalendarEntity);
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                if (attendanceCalendarListener != null) {
                    // Only the server message is passed on, so callers get a String and not the
                    // rest of the NetError.
                    attendanceCalendarListener.getAttendanceCalendarFailure(error.getmServerMessage());
                }

            }
        });
    }

    /**
     * @Description: 数据同步
     */
    public void syncAttendance(Long begin,Long end,final AttendanceSyncListener attendanceSyncListener) {

        AttendanceSyncRequest attendanceSyncRequest = new AttendanceSyncRequest();
        // The boxed Long bounds are copied as they are, so a null bound reaches the request
        // unchanged.
        attendanceSyncRequest.beginDate = begin;
        attendanceSyncRequest.endDate = end ;
        Call call = ServiceFactory.getInstance().getIehrService().syncAttendance(attendanceSyncRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                // The response body is ignored; success here only means the request did not fail.
                if (attendanceSyncListener != null) {
                    attendanceSyncListener.syncSuccess();
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                if (attendanceSyncListener != null) {
                    attendanceSyncListener.syncFailure(error.getmServerMessage());
                }

            }
        });
    }

    /**
     * @Description: 考勤今日信息
     */
    public void todayAttendance(final AttendanceTodayListener attendanceTodayListener) {
        Call call = ServiceFactory.getInstance().getIehrService().todayAttendance();
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                AttendanceTodayResponse attendanceTodayResponse = (AttendanceTodayResponse) data;
                if (attendanceTodayListener != null) {
                    // Unlike the other methods, the whole response object is handed over rather
                    // than one field of it.
                    attendanceTodayListener.getAttendanceTodaySuccess(attendanceTodayResponse);
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                if (attendanceTodayListener != null) {
                    attendanceTodayListener.getAttendanceTodayFailure(error.getmServerMessage());
                }

            }
        });
    }


    /**
     * @param month    时间
     * @Description: 获取考勤列表
     */
    public void getAttendanceListMsg(int month, long staffId, final AttendanceListListener attendanceListListener) {

        AttendanceLsitRequest attendanceLsitRequest = new AttendanceLsitRequest();
        attendanceLsitRequest.month = month;
        // A staffId of 0 is treated as not given and leaves the request field at its default. For
        // example, staffId 0 sends only the month, while 1024 sends both the month and the staff
        // id.
        if (0 != staffId) {
            attendanceLsitRequest.staffId = staffId;
        }
        Call call = ServiceFactory.getInstance().getIehrService().getAttendanceListMsg(attendanceLsitRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                AttendanceLsitResponse attendanceLsitResponse = (AttendanceLsitResponse) data;
                if (attendanceListListener != null) {
                    // The list is forwarded as received, so it is whatever the response's data
                    // field holds, including empty or null.
                    attendanceListListener.getAttendanceListSuccess(attendanceLsitResponse.data);
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                if (attendanceListListener != null) {
                    attendanceListListener.getAttendanceListFailure(error.getmServerMessage());
                }

            }
        });
    }

    /**
     * @param month    时间
     * @Description: 获取考勤统计
     */
    public void getAttendanceCount(int month, long staffId, final AttendanceCountListener attendanceCountListener) {

        AttendanceLsitRequest attendanceLsitRequest = new AttendanceLsitRequest();
        attendanceLsitRequest.month = month;
        // Unlike getAttendanceListMsg, staffId is written here even when it is 0 rather than being
        // skipped.
        attendanceLsitRequest.staffId = staffId;
        Call call = ServiceFactory.getInstance().getIehrService().getAttendanceCount(attendanceLsitRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                // This uses the same request type as the list call, but the result is read as an
                // AttendanceCountResponse and its data is passed on.
                AttendanceCountResponse attendanceCountResponse = (AttendanceCountResponse) data;
                if (attendanceCountListener != null) {
                    attendanceCountListener.getAttendanceCountSuccess(attendanceCountResponse.data);
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                if (attendanceCountListener != null) {
                    attendanceCountListener.getAttendanceCountFailure(error.getmServerMessage());
                }

            }
        });
    }
}
