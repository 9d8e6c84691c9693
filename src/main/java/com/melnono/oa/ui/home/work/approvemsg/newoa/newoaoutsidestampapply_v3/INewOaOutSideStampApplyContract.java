/*
 * Declares the presenter and view interfaces for the application form screen. The activity calls
 * presenter methods, and the presenter answers each request through a matching success or failure
 * method on the view.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply_v3;

import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;

public class INewOaOutSideStampApplyContract {

    /**
     * Each method except submissionMsg answers through one success/failure pair on the view. Being
     * package-private, the interface can only be implemented inside this package.
     */
    interface INewOaOutSideStampApplyPresenter{

        void getInitUserData();

        void createAndCommitData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest);

        void getDetailsData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest);

        void submissionMsg(SendMsgReq sendMsgReq);

    }

    /**
     * Failure callbacks get a message string ready for display, which the presenter takes from the
     * error's server message.
     */
    interface INewOaOutSideStampApplyView{

        //获取初始数据成功
        void getInitDataSuccess(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse);

        //获取初始失败
        void getInitDataFailure(String msg);

        //创建提交数据成功
        void createAndCommitDataSuccess(Common01Response common01Response);

        //创建提交数据失败
        void createAndCommitDataFailure(String msg);

        //获取详情成功
        void getDetailsDataSuccess(Common01Response common01Response);

        //获取详情失败
        void getDetailsDataFailure(String msg);
    }

}
