/*
 * Defines the view and presenter halves of one screen. Each presenter request is answered through
 * a matching success or failure method on the view, and failures carry only a message string.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply_v2;

import com.melnono.oa.manage.entity.entity.newoa.NewOaPersonalUseSealCommitReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.entity.response.NewOaEngravingDataResponse;
import com.melnono.oa.manage.entity.response.NewOaSingleStampDetailsResponse;

public class INewOaPersonalStampApplyContract {
  interface INewOaPersonalStampApplyView {

    void getInitDataSuccess(NewOaSealCase newOaSealCase);

    /**
     * Overload that answers getBelongInitData. It shares getInitDataFailure with getInitData, so a
     * failure does not tell which of the two requests failed.
     */
    void getInitDataSuccess(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse);

    void getInitDataFailure(String message);

    void getInitUserDataSuccess(UserInfoDto userInfoDto);

    void getInitUserDataFailure(String message);

    void createAndCommitDataSuccess(NewOaEngravingDataResponse newOaEngravingDataResponse);

    void createAndCommitDataFailure(String message);

    void getDetailsDataSuccess(NewOaSingleStampDetailsResponse newOaEngravingDataResponse);

    void getDetailsDataFailure(String message);
  }

  interface INewOaPersonalStampApplyPresenter {
    void getInitData();

    void getInitUserData();

    /**
     * isV4 picks which service endpoint is used, here and in getDetailsData; the presenter reports
     * both endpoints through the same view callbacks.
     */
    void createAndCommitData(NewOaPersonalUseSealCommitReApply newOaPersonalUseSealCommitData, boolean isV4);

    void getDetailsData(NewOaPersonalUseSealCommitReApply.UseSealPersonalApply applyId, boolean isV4);

    /**
     * Has no view callback; the presenter sends the request and reports nothing back.
     */
    void submissionMsg(SendMsgReq sendMsgReq);

    void getBelongInitData();
  }


}
