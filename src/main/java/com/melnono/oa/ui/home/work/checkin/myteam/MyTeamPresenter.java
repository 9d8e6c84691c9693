/*
 * Passes MyTeamActivity's signed and unsigned day queries to CheckInService and sends results back
 * through the view interface. Each method hands the request to the service together with a
 * listener. On success it unwraps the response's data field and passes it on. A null response or
 * null data is reported as a failure with the fixed message 获取数据失败, so the view's success
 * callbacks always get a non-null object. Service failure messages pass through unchanged.
 */
package com.melnono.oa.ui.home.work.checkin.myteam;

import android.app.Activity;

import com.melnono.oa.manage.service.impl.checkIn.CheckInService;
import com.melnono.oa.manage.service.impl.checkIn.IListDaliySignListener;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.checkin.request.MyCheckInApply;
import com.melnono.oa.ui.home.work.checkin.response.MemCheckInResponse;
import com.melnono.oa.ui.home.work.checkin.response.MyCheckInResponse;

public class MyTeamPresenter extends BasePresenter<IMyTeam.IMyTeamView> implements IMyTeam.IMyTeamPresenter {

    /**
     * One service instance, created with the presenter and shared by both queries.
     */
    private CheckInService checkInService = new CheckInService();

    public MyTeamPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void teamDaliySign(MyCheckInApply myCheckInApply) {
        checkInService.teamDaliySign(myCheckInApply, new IListDaliySignListener() {

            @Override
            public void checkVersionSuccess(MyCheckInResponse myCheckInResponse) {
                // Both the whole response and its data field must be present before the view sees
                // a success.
                if (myCheckInResponse != null && myCheckInResponse.data != null) {
                    mView.teamDaliySignSuccess(myCheckInResponse.data);
                } else {
                    mView.teamDaliySignFailure("获取数据失败");
                }
            }

            @Override
            public void checkVersionFailure(String message) {
                mView.teamDaliySignFailure(message);
            }

            // The member-list callbacks are not used by this query and do nothing; results come
            // through checkVersionSuccess/Failure.
            @Override
            public void listMemSignSuccess(MemCheckInResponse memCheckInResponse) {

            }

            @Override
            public void listMemSignFailure(String message) {

            }

        });
    }


    @Override
    public void teamDaliyUnSign(MyCheckInApply myCheckInApply) {
        checkInService.teamDaliyUnSign(myCheckInApply, new IListDaliySignListener() {
            @Override
            public void checkVersionSuccess(MyCheckInResponse myCheckInResponse) {
                if (myCheckInResponse != null && myCheckInResponse.data != null) {
                    mView.teamDaliyUnSignSuccess(myCheckInResponse.data);
                } else {
                    mView.teamDaliyUnSignFailure("获取数据失败");
                }
            }

            @Override
            public void checkVersionFailure(String message) {
                mView.teamDaliyUnSignFailure(message);
            }

            @Override
            public void listMemSignSuccess(MemCheckInResponse memCheckInResponse) {

            }

            @Override
            public void listMemSignFailure(String message) {

            }
        });
    }
}
