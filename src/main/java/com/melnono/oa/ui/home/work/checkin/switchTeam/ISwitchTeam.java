/*
 * Declares the two contracts for team switching: the presenter takes a check-in request, and the
 * view receives either the team list or an error message.
 */
package com.melnono.oa.ui.home.work.checkin.switchTeam;

import com.melnono.oa.ui.home.work.checkin.request.MyCheckInApply;
import com.melnono.oa.ui.home.work.checkin.response.MyTeamResponse;

/**
 * 切换团队
 */
public class ISwitchTeam {
    /**
     * 切换团队
     */
    interface ISwitchTeamPresenter {
        /**
         * 团队切换请求
         */
        public void teamChange(MyCheckInApply myCheckInApply);
    }

    /**
     * Exactly one of these two callbacks is invoked for each teamChange request.
     */
    interface ISwitchTeamView {
        public void teamChangeSuccess(MyTeamResponse myTeamResponse);

        public void teamChangeFailure(String errorMsg);
    }
}
