/*
 * Declares the view and presenter contract for the seal-engraving application screen. The
 * presenter takes one request per operation, and the view gets a Success and a Failure callback
 * for every operation except the message send, which has no view callback here.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply_v2;

import com.melnono.oa.manage.entity.entity.newoa.NewOaReplaceInvoiceApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.response.NewOaEngravingDataResponse;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDataResponse;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;

/**
 * A plain holder class: its only members are the two nested interfaces, which have no access
 * modifier, so only types in this package can see or implement them.
 */
public class INewOaEngravingStampApplyContract {
    /**
     * Implemented by the activity; each pair is called when the matching presenter request
     * finishes, with the parsed response on success or a message string on failure.
     */
    interface INewOaEngravingStampApplyView {
        //刻章申请初始化数据成功
        void getInitDataSuccess(NewOaEngravingDataResponse newOaEngravingDataResponse);

        //刻章申请初始化数据失败
        void getInitDataFailure(String msg);

        //刻章申请创建草稿并提交数据
        void createAndCommitDataSuccess(Common01Response common01Response);

        //刻章申请创建草稿并提交数据失败
        void createAndCommitDataFailure(String msg);

        //刻章申请查看详细信息数据
        void getDetailsDataSuccess(Common01Response common01Response);

        //刻章申请查看详细信息数据失败
        void getDetailsDataFailure(String msg);

        //刻章申请重新提交数据
        void reCommitDataSuccess(Common01Response common01Response);

        //刻章申请重新提交数据失败
        void reCommitDataFailure(String msg);

        //取消申请数据*申请办理的单据
        void cancelApplyDataSuccess(NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse);

        //取消申请数据*申请办理的单据
        void cancelApplyDataFailure(String msg);
    }

    /**
     * Each request here is answered through the view callbacks above; cancelApplyData takes and
     * answers with the request and response types named for the replace-invoice flow.
     */
    interface INewOaEngravingStampApplyPresenter {
        //刻章申请初始化数据
        void getInitData();

        //刻章申请创建草稿并提交数据
        void createAndCommitData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest);

        //刻章申请查看详细信息数据
        void getDetailsData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest);

        //刻章申请重新提交数据
        void reCommitData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest);

        //取消申请数据*申请办理的单据
        void cancelApplyData(NewOaReplaceInvoiceApply newOaReplaceInvoiceApply);

        //消息提交
        void submissionMsg(SendMsgReq sendMsgReq);
    }
}
