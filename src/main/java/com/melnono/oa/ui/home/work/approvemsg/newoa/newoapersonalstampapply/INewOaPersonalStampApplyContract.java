/*
 * Declares the presenter and view pair for the personal stamp application screen. Each presenter
 * request except submissionMsg reports back through a success or failure callback on the view, and
 * every failure arrives as a server message string. submissionMsg has no view callback.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply;

import com.melnono.oa.manage.entity.entity.newoa.NewOaPersonalUseSealCommitReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.entity.response.NewOaEngravingDataResponse;
import com.melnono.oa.manage.entity.response.NewOaSingleStampDetailsResponse;

public class INewOaPersonalStampApplyContract {

    interface INewOaPersonalStampApplyPresenter {


        void getInitData();

        void getInitUserData();

        void createAndCommitData(NewOaPersonalUseSealCommitReApply reApply);

        void getDetailsData(NewOaPersonalUseSealCommitReApply.UseSealPersonalApply apply);

        void submissionMsg(SendMsgReq sendMsgReq);

        void getBelongInitData();
    }

    interface INewOaPersonalStampApplyView {

        void getInitDataSuccess(NewOaSealCase sealCase);

        void getInitDataFailure(String mServerMessage);

        void getInitUserDataSuccess(UserInfoDto response);

        void getInitUserDataFailure(String mServerMessage);

        void createAndCommitDataSuccess(NewOaEngravingDataResponse response);

        void createAndCommitDataFailure(String mServerMessage);

        void getDetailsDataSuccess(NewOaSingleStampDetailsResponse response);

        void getDetailsDataFailure(String mServerMessage);

        /**
         * This overload also receives the company data from getBelongInitData, whose failures go
         * through the same getInitDataFailure as the seal case request.
         */
        void getInitDataSuccess(NewOaBusinessUserDataResponse response);///公共印章
    }
}
