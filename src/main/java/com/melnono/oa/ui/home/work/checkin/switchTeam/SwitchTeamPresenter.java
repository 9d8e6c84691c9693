/*
 * Bridges the team-switch screen to CheckInService. Each teamChange call passes the request to the
 * service and forwards the service's success or failure callback to the attached view. The success
 * callback carries the team list, and the failure callback carries an error message.
 */
package com.melnono.oa.ui.home.work.checkin.switchTeam;

import android.app.Activity;

import com.melnono.oa.manage.service.impl.checkIn.CheckInService;
import com.melnono.oa.manage.service.impl.checkIn.IListTeamChangeListener;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.checkin.request.MyCheckInApply;
import com.melnono.oa.ui.home.work.checkin.response.MyTeamResponse;

/**
 * 切换团队
 */
public class SwitchTeamPresenter extends BasePresenter<ISwitchTeam.ISwitchTeamView> implements ISwitchTeam.ISwitchTeamPresenter {

    /**
     * One service instance is created per presenter and reused for every request.
     */
    private CheckInService checkInService = new CheckInService();

    public SwitchTeamPresenter(Activity mContext) {
        super(mContext);
    }

    @Override
    public void teamChange(MyCheckInApply myCheckInApply) {
        // The service's callback names differ from the view's, but the mapping is one to one: the
        // success callback goes to teamChangeSuccess and the failure callback goes to
        // teamChangeFailure, both on mView.
        checkInService.teamChange( myCheckInApply,new IListTeamChangeListener() {
            @Override
            public void checkVersionSuccess(MyTeamResponse myTeamResponse) {
                mView.teamChangeSuccess(myTeamResponse);
            }

            @Override
            public void checkVersionFailure(String errorMsg) {
                mView.teamChangeFailure(errorMsg);
            }
        });
    }
}
