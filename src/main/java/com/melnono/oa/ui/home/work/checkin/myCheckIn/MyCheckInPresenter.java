/*
 * Fetches check-in records through CheckInService and forwards each result to the attached view,
 * doing nothing once the view is null. Both requests share one listener type that carries
 * daily-record and member callbacks. listDaliySign reports through the view's daily-record
 * methods. listMemSign forwards both the daily-record success and the member success and failure.
 */
package com.melnono.oa.ui.home.work.checkin.myCheckIn;

import android.app.Activity;

import com.melnono.oa.manage.service.impl.checkIn.CheckInService;
import com.melnono.oa.manage.service.impl.checkIn.IListDaliySignListener;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.checkin.request.MyCheckInApply;
import com.melnono.oa.ui.home.work.checkin.response.MemCheckInResponse;
import com.melnono.oa.ui.home.work.checkin.response.MyCheckInResponse;

/**
 * 描述：我的考勤的Presenter
 *
 */
public class MyCheckInPresenter extends BasePresenter<IMyCheckIn.IMyCheckInView>
        implements IMyCheckIn.IMyCheckInPresenter {

    /**
     * Created once per presenter and used for both requests.
     */
    private CheckInService checkInService;

    public MyCheckInPresenter(Activity activity) {
        super(activity);
        checkInService = new CheckInService();
    }

    /**
     *  获取我的考勤列表
     */
    @Override
    public void listDaliySign(MyCheckInApply myCheckInApply) {
        // Only the daily-record callbacks of this listener forward anything; the member callbacks
        // are empty.
        checkInService.listDaliySign(myCheckInApply, new IListDaliySignListener() {
            @Override
            public void checkVersionSuccess(MyCheckInResponse myCheckInResponse) {
                if (mView != null) {
                    // A null response is reported as a failure with the message "failed to get
                    // data" instead of passing null data on.
                    if (myCheckInResponse != null) {
                        mView.listDaliySignSuccess(myCheckInResponse.data);
                    } else {
                        // Sends the fixed text "failed to get data", since there is no service
                        // error text in this case.
                        mView.listDaliySignFailure("获取数据失败");
                    }
                }
            }

            @Override
            public void checkVersionFailure(String error) {
                if (mView != null) {
                    // Passes the service's error text through unchanged.
                    mView.listDaliySignFailure(error);
                }
            }

            @Override
            public void listMemSignSuccess(MemCheckInResponse memCheckInResponse) {

            }

            @Override
            public void listMemSignFailure(String error) {

            }
        });
    }

    /**
     *  获取某个人的每天的签到数据
     */
    @Override
    public void listMemSign(MyCheckInApply myCheckInApply) {
        // Here the member callbacks carry the per-day data for one person, and a daily-record
        // success is still forwarded.
        checkInService.listMemSign(myCheckInApply, new IListDaliySignListener() {
            @Override
            public void checkVersionSuccess(MyCheckInResponse myCheckInResponse) {
                if (mView != null) {
                    if (myCheckInResponse != null) {
                        mView.listDaliySignSuccess(myCheckInResponse.data);
                    } else {
                        mView.listDaliySignFailure("获取数据失败");
                    }
                }
            }

            @Override
            public void checkVersionFailure(String error) {

            }

            @Override
            public void listMemSignSuccess(MemCheckInResponse memCheckInResponse) {
                if (mView != null) {
                    if (memCheckInResponse != null) {
                        // Passes the whole member response to the view, not a nested field.
                        mView.listMemSignSuccess(memCheckInResponse);
                    } else {
                        mView.listMemSignFailure("获取数据失败");
                    }
                }
            }

            @Override
            public void listMemSignFailure(String error) {
                if (mView != null) {
                    mView.listMemSignFailure(error);
                }
            }
        });
    }

}
