/*
 * Groups the view and presenter contracts for team sign-in queries: the presenter takes a
 * MyCheckInApply for the signed or unsigned lists, and the view gets a response or an error
 * message for each.
 */
package com.melnono.oa.ui.home.work.checkin.myteam;

import com.melnono.oa.ui.home.work.checkin.request.MyCheckInApply;
import com.melnono.oa.ui.home.work.checkin.response.MyCheckInResponse;

public class IMyTeam {
  interface IMyTeamView {
    //团队签到
    void teamDaliySignSuccess(MyCheckInResponse myCheckInResponse);

    void teamDaliySignFailure(String msg);

    //团队未签到
    void teamDaliyUnSignSuccess(MyCheckInResponse myCheckInResponse);

    void teamDaliyUnSignFailure(String msg);

  }

  interface IMyTeamPresenter {
    //团队签到
    void teamDaliySign(MyCheckInApply myCheckInApply);

    //团队未签到
    void teamDaliyUnSign(MyCheckInApply myCheckInApply);
  }
}
