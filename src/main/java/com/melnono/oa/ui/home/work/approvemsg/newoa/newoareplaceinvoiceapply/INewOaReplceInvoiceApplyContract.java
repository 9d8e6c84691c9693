/*
 * Groups the two interfaces that connect the replacement-invoice application screen with its
 * presenter. Every presenter request except submissionMsg has a matching success and failure
 * callback on the view, and failures carry only a message string.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoareplaceinvoiceapply;

import com.melnono.oa.manage.entity.entity.newoa.NewOaReplaceInvoiceApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDataResponse;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDetailsResponse;

public class INewOaReplceInvoiceApplyContract {

    /**
     * Implemented by NewOaReplaceInvoiceApplyActivity, where each success call receives the
     * response object for its request.
     */
    interface INewOaReplceInvoiceApplyView {
        void getInitDataSuccess(UserInfoDto userInfoDto);                                                 //获取用户带出的基本信息

        void getInitDataFailure(String msg);                                                              //获取数据失败

        void createAndCommitDataSuccess(NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse); //创建并提交申请

        void createAndCommitDataFailure(String msg);

        void getDetailsDataSuccess(NewOaReplaceInvoiceDetailsResponse.NewOaReplaceInvoiceDetails newOaReplaceInvoiceDetails); //获取详细页面的数据

        void getDetailsDataFailure(String msg);

        void reCommitDataSuccess(NewOaReplaceInvoiceDataResponse response);                               //重新编辑并提交

        void reCommitDataFailure(String msg);

        void cancelApplyDataSuccess(NewOaReplaceInvoiceDataResponse response);                            //取消申请

        void cancelApplyDataFailure(String msg);

    }

    /**
     * The details, re-commit and cancel requests all take a NewOaReplaceInvoiceApply. The activity
     * fills only the fields each call needs, such as just appliCode for a details lookup.
     */
    interface INewOaReplceInvoiceApplyPresenter {
        void getInitData();

        void createAndCommitData(NewOaReplaceInvoiceApply newOaReplaceInvoiceApply);

        void reCommitData(NewOaReplaceInvoiceApply newOaReplaceInvoiceApply);

        void getDetailsData(NewOaReplaceInvoiceApply newOaReplaceInvoiceApply);

        void cancelApplyData(NewOaReplaceInvoiceApply newOaReplaceInvoiceApply);

        /**
         * Has no matching view callback, so the caller never learns its outcome.
         */
        void submissionMsg(SendMsgReq sendMsgReq);   //发送提交消息
    }
}
