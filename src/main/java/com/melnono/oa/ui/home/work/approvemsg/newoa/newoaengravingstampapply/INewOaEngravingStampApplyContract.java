/*
 * Declares the view and presenter roles for the engraving stamp application screen. Every view
 * success callback receives a NewOaEngravingDataResponse. Every presenter request except
 * getInitData and submissionMsg takes a NewOaEngravingStampReApply, covering create, recommit,
 * withdrawal and detail lookup.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply;

import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.response.NewOaEngravingDataResponse;

public class INewOaEngravingStampApplyContract {
    /**
     * Each request has a success and failure pair here. A failure passes only a message string.
     */
    interface INewOaEngravingStampApplyView{

        void getInitDataSuccess(NewOaEngravingDataResponse response);
        void getInitDataFailure(String errorMsg);

        void createAndCommitDataSuccess(NewOaEngravingDataResponse response);
        void createAndCommitDataFailure(String errorMsg);

        void reCommitDataSuccess(NewOaEngravingDataResponse response);
        void reCommitDataFailure(String errorMsg);

        void cancelApplyDataSuccess(NewOaEngravingDataResponse response);
        void cancelApplyDataFailure(String errorMsg);

        void getDetailsDataSuccess(NewOaEngravingDataResponse response);
        void getDetailsDataFailure(String errorMsg);
    }

    /**
     * The same NewOaEngravingStampReApply type is used for create, recommit, withdrawal and detail
     * requests.
     */
    interface INewOaEngravingStampApplyPresenter{

        void getInitData();
        void createAndCommitData(NewOaEngravingStampReApply newOaEngravingStampReApply);
        void reCommitData(NewOaEngravingStampReApply newOaEngravingStampReApply);
        void cancelApplyData(NewOaEngravingStampReApply newOaEngravingStampReApply);
        void getDetailsData(NewOaEngravingStampReApply newOaEngravingStampReApply);
        /**
         * Has no matching callback on the view, so the screen is not told whether the message was
         * sent.
         */
        void submissionMsg(SendMsgReq sendMsgReq);
    }
}
