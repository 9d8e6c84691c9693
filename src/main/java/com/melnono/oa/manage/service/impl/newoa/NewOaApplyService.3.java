package com.melnono.oa.manage.service.impl.newoa;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.newoa.ApplyOrderInfo;
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerSubsidyCancelApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaPersonalUseSealCommitReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaReplaceInvoiceApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.response.CustomResponse;
import com.melnono.oa.manage.entity.response.NewOaComputerCancelSubsidyApplyDetailsResponse;
import com.melnono.oa.manage.entity.response.NewOaComputerSubsidyApplyDetailsResponse;
import com.melnono.oa.manage.entity.response.NewOaEngravingDataResponse;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDataResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**
 * Each method builds one retrofit Call from the service held by ServiceFactory and passes it to
 * httpINewOARequest with a listener that forwards the outcome to the caller's callback. Every
 * method is synchronized on this instance, so calls on one instance build and dispatch their
 * requests one at a time. The lock is held only until the method returns.
 */
public class NewOaApplyService {

    /**
     * 提交发送消息请求
     *
     * @param sendMsgReq
     */
    public synchronized void sendMsg(final SendMsgReq sendMsgReq) {

        // When the service is not available, the method returns without sending anything. sendMsg
        // takes no callback, so the message is simply dropped with no sign to the caller.
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // This comes after the null check because calling submitMsg on a null service would throw
        // NullPointerException.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().submitMsg(sendMsgReq);

        // 结果不做处理
        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            // Both outcomes are ignored, so a failed send is not reported anywhere in this class.
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
            }

            @Override
            public void onFailure(NetError netError, Call call) {

            }
        });
    }


    /**
     * 获取自供电脑补贴申请详情
     *
     * @param iNewOaCustomNewOaComputerSubsidyApplyDetails
     * @param applyOrderInfo
     */
    public synchronized void getSelfProvidedPcSubsidiesApplyDetails(final INewOaCustomNewOaComputerSubsidyApplyDetails iNewOaCustomNewOaComputerSubsidyApplyDetails, final ApplyOrderInfo applyOrderInfo) {
        // This is the same silent return as in sendMsg. Neither success nor failure of the
        // callback is called, so a caller waiting on one of them hears nothing.
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        Call mCall = ServiceFactory.getInstance().getiNewOaService().getSelfProvidedPcSubsidiesApplyDetails(applyOrderInfo);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                // The listener is generic over BaseResponse, so the concrete type is checked only
                // at this cast. If another response type arrives, a ClassCastException is thrown
                // here and the callback is not reached.
                NewOaComputerSubsidyApplyDetailsResponse newOaComputerSubsidyApplyDetailsResponse = (NewOaComputerSubsidyApplyDetailsResponse) baseResponse;
                // The whole response is passed on and nothing here checks a result code in it.
                // Telling a business error from a real result is left to the callback.
                iNewOaCustomNewOaComputerSubsidyApplyDetails.success(newOaComputerSubsidyApplyDetailsResponse);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                // Request failures reach the callback with the NetError exactly as
                // httpINewOARequest produced it.
                iNewOaCustomNewOaComputerSubsidyApplyDetails.failure(netError);
            }
        });
    }


    /**
     * 获取自供电脑补贴取消申请详情
     *
     * @param iNewOaCustomNewOaComputerCancelSubsidyApplyDetails
     * @param applyOrderInfo
     */
    public synchronized void getSelfProvidedPcCancelSubsidiesApplyDetails(final INewOaCustomNewOaComputerCancelSubsidyApplyDetails iNewOaCustomNewOaComputerCancelSubsidyApplyDetails, final ApplyOrderInfo applyOrderInfo) {
        // This has the same null guard and the same shape as
        // getSelfProvidedPcSubsidiesApplyDetails. Only the endpoint and the response type differ.
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        Call mCall = ServiceFactory.getInstance().getiNewOaService().getSelfProvidedPcCancelSubsidiesApplyDetails(applyOrderInfo);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                // The cast here is to the cancel-details type. A response of the plain details
                // type would fail this cast.
                NewOaComputerCancelSubsidyApplyDetailsResponse newOaComputerCancelSubsidyApplyDetailsResponse = (NewOaComputerCancelSubsidyApplyDetailsResponse) baseResponse;
                iNewOaCustomNewOaComputerCancelSubsidyApplyDetails.success(newOaComputerCancelSubsidyApplyDetailsResponse);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaCustomNewOaComputerCancelSubsidyApplyDetails.failure(netError);
            }
        });
    }


    /**
     * 重新提交申请
     *
     * @param iNewOaCustomInt
     * @param newOaComputerSubsidyCancelApply
     */
    public synchronized void cancelApply(final INewOaCustomInt iNewOaCustomInt, final NewOaComputerSubsidyCancelApply newOaComputerSubsidyCancelApply) {
        // This null guard also skips both iNewOaCustomInt.success and iNewOaCustomInt.failure.
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        Call mCall = ServiceFactory.getInstance().getiNewOaService().cancelPcApply(newOaComputerSubsidyCancelApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                CustomResponse customResponse = (CustomResponse) baseResponse;
                // Only code 0 counts as success. Any other code goes to failure even though the
                // request itself came back as a success.
                if (customResponse.code == 0) {
                    iNewOaCustomInt.success();
                } else {
                    // A fresh NetError is built that carries only the fixed retry message. No
                    // message or code from customResponse is passed on.
                    NetError netError = new NetError();
                    netError.setmServerMessage("重新提交失败请重试");
                    iNewOaCustomInt.failure(netError);
                }

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                // Request failures pass the original NetError. Callers can therefore receive two
                // kinds of failure: this one, and the one with the fixed message above.
                iNewOaCustomInt.failure(netError);
            }
        });


    }


    /**
     * 自供电脑补贴取消申请
     *
     * @param iNewOaCustomInt
     * @param newOaComputerSubsidyCancelApply
     */
    public synchronized void cancelSubsidyCancelApply(final INewOaCustomInt iNewOaCustomInt, final NewOaComputerSubsidyCancelApply newOaComputerSubsidyCancelApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // This uses the same code 0 rule and the same fixed message as cancelApply; only the
        // endpoint differs.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().cancelSubsidyCancelApply(newOaComputerSubsidyCancelApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                CustomResponse customResponse = (CustomResponse) baseResponse;
                if (customResponse.code == 0) {
                    iNewOaCustomInt.success();
                } else {
                    NetError netError = new NetError();
                    netError.setmServerMessage("重新提交失败请重试");
                    iNewOaCustomInt.failure(netError);
                }

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaCustomInt.failure(netError);
            }
        });


    }


    /**
     * 取消小班开班申请
     *
     * @param iNewOaCustomInt
     * @param newOaComputerSubsidyCancelApply
     */
    public synchronized void cancelLittleClassOpen(final INewOaCustomInt iNewOaCustomInt, final NewOaComputerSubsidyCancelApply newOaComputerSubsidyCancelApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // The request type is NewOaComputerSubsidyCancelApply, as in the two methods above. The
        // code 0 rule and the fixed message are the same too.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().cancelLittleClassOpen(newOaComputerSubsidyCancelApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                CustomResponse customResponse = (CustomResponse) baseResponse;
                if (customResponse.code == 0) {
                    iNewOaCustomInt.success();
                } else {
                    NetError netError = new NetError();
                    netError.setmServerMessage("重新提交失败请重试");
                    iNewOaCustomInt.failure(netError);
                }

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaCustomInt.failure(netError);
            }
        });


    }


    /**
     * 创建个人印章并提交申请数据
     *
     * @param iNewOaCustomWithObject
     * @param newOaPersonalUseSealCommitReApply
     */
    public synchronized void createPersonalStampAndCommitData(final INewOaCustomWithSeal iNewOaCustomWithObject, NewOaPersonalUseSealCommitReApply newOaPersonalUseSealCommitReApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // The request parameter is not final and is passed straight to the service call.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().createPersonalStampAndCommitData(newOaPersonalUseSealCommitReApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {

                // Only the data field reaches the callback. Any code on the response is not
                // checked, so success is called whenever a response of this type arrives. If data
                // is null, the callback gets null.
                NewOaEngravingDataResponse newOaEngravingDataResponse = (NewOaEngravingDataResponse) baseResponse;

                iNewOaCustomWithObject.success(newOaEngravingDataResponse.data);

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaCustomWithObject.failure(netError);
            }
        });


    }


    /**
     * 提交个人用章申请数据（V5）
     *
     * @param iNewOaCustomWithObject
     * @param newOaPersonalUseSealCommitReApply
     */
    public synchronized void createPersonalUseSealV5CommitData(final INewOaCustomWithSeal iNewOaCustomWithObject, NewOaPersonalUseSealCommitReApply newOaPersonalUseSealCommitReApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // This matches createPersonalStampAndCommitData except for the endpoint. Both take
        // NewOaPersonalUseSealCommitReApply and report through INewOaCustomWithSeal.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().createPersonalUseSealV5CommitData(newOaPersonalUseSealCommitReApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {

                NewOaEngravingDataResponse newOaEngravingDataResponse = (NewOaEngravingDataResponse) baseResponse;

                iNewOaCustomWithObject.success(newOaEngravingDataResponse.data);

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaCustomWithObject.failure(netError);
            }
        });


    }


    /**
     * 提交替换发票申请数据
     *
     * @param iNewOaReplaceInvoiceCreateAndCommitInfo
     * @param newOaReplaceInvoiceApply
     */
    public synchronized void cancelrReplaceInvoiceApply(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo, NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // This method and every method after it share one shape. The request is
        // NewOaReplaceInvoiceApply, the response is cast to NewOaReplaceInvoiceDataResponse, and
        // the full response goes to success with no code check. Only the service method called
        // differs.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().cancelReplaceInvoiceData(newOaReplaceInvoiceApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                // A response of any other type here throws ClassCastException before the callback
                // runs.
                NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse = (NewOaReplaceInvoiceDataResponse) baseResponse;
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(newOaReplaceInvoiceDataResponse);

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                // The failure callback gets the NetError unchanged, unlike the code 0 methods,
                // which sometimes build their own.
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(netError);

            }
        });


    }

    /**
     * 提交新OA申请数据
     *
     * @param iNewOaReplaceInvoiceCreateAndCommitInfo
     * @param newOaReplaceInvoiceApply
     */
    public synchronized void cancelNewOaDataApply(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo, NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // This goes through cancelNewOaData and otherwise behaves like cancelrReplaceInvoiceApply.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().cancelNewOaData(newOaReplaceInvoiceApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse = (NewOaReplaceInvoiceDataResponse) baseResponse;
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(newOaReplaceInvoiceDataResponse);

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(netError);

            }
        });


    }

    /**
     * 分部资质办理申请
     *
     * @param iNewOaReplaceInvoiceCreateAndCommitInfo
     * @param newOaReplaceInvoiceApply
     */
    public synchronized void cancelBranchQualificationHjandling(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo, NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // This goes through cancelBranchQualificationHjandling and otherwise behaves like
        // cancelrReplaceInvoiceApply.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().cancelBranchQualificationHjandling(newOaReplaceInvoiceApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse = (NewOaReplaceInvoiceDataResponse) baseResponse;
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(newOaReplaceInvoiceDataResponse);

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(netError);

            }
        });


    }


    /**
     * 总部公车使用申请v2
     *
     * @param iNewOaReplaceInvoiceCreateAndCommitInfo
     * @param newOaReplaceInvoiceApply
     */
    public synchronized void cancelHeadquartersUseCarV2(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo, NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // This goes through cancelHeadquartersUseCarV2 and otherwise behaves like
        // cancelrReplaceInvoiceApply.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().cancelHeadquartersUseCarV2(newOaReplaceInvoiceApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse = (NewOaReplaceInvoiceDataResponse) baseResponse;
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(newOaReplaceInvoiceDataResponse);

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(netError);

            }
        });


    }

    /**
     * 非公车使用申请
     *
     * @param iNewOaReplaceInvoiceCreateAndCommitInfo
     * @param newOaReplaceInvoiceApply
     */
    public synchronized void cancelPrivateCarUtility(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo, NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // This goes through cancelPrivateCarUtility, which is a separate endpoint from the V3 one
        // below.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().cancelPrivateCarUtility(newOaReplaceInvoiceApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse = (NewOaReplaceInvoiceDataResponse) baseResponse;
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(newOaReplaceInvoiceDataResponse);

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(netError);

            }
        });


    }

    /**
     * 非公车使用申请 v3
     *
     * @param iNewOaReplaceInvoiceCreateAndCommitInfo
     * @param newOaReplaceInvoiceApply
     */
    public synchronized void cancelPrivateCarV3Utility(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo, NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // This goes through cancelPrivateCarV3Utility. The request and response types are the same
        // as in cancelPrivateCarUtility.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().cancelPrivateCarV3Utility(newOaReplaceInvoiceApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse = (NewOaReplaceInvoiceDataResponse) baseResponse;
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(newOaReplaceInvoiceDataResponse);

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(netError);

            }
        });


    }


    /**
     * Hb 市场数据申请
     *
     * @param iNewOaReplaceInvoiceCreateAndCommitInfo
     * @param newOaReplaceInvoiceApply
     */
    public synchronized void cancelHbNewMarketData(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo, NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // This goes through cancelHbNewMarketData and otherwise behaves like
        // cancelrReplaceInvoiceApply.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().cancelHbNewMarketData(newOaReplaceInvoiceApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse = (NewOaReplaceInvoiceDataResponse) baseResponse;
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(newOaReplaceInvoiceDataResponse);

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(netError);

            }
        });


    }

    /**
     * 呼叫设备申请
     *
     * @param iNewOaReplaceInvoiceCreateAndCommitInfo
     * @param newOaReplaceInvoiceApply
     */
    public synchronized void cancelTqCallDevice(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo, NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // This goes through cancelTqCallDevice and otherwise behaves like
        // cancelrReplaceInvoiceApply.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().cancelTqCallDevice(newOaReplaceInvoiceApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse = (NewOaReplaceInvoiceDataResponse) baseResponse;
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(newOaReplaceInvoiceDataResponse);

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(netError);

            }
        });


    }

    /**
     * 线上视频复制申请
     *
     * @param iNewOaReplaceInvoiceCreateAndCommitInfo
     * @param newOaReplaceInvoiceApply
     */
    public synchronized void cancelOnlineVideoCopy(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo, NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // This goes through cancelOnlineVideoCopy and otherwise behaves like
        // cancelrReplaceInvoiceApply.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().cancelOnlineVideoCopy(newOaReplaceInvoiceApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse = (NewOaReplaceInvoiceDataResponse) baseResponse;
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(newOaReplaceInvoiceDataResponse);

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(netError);

            }
        });


    }


    /**
     * 系统数据维护申请
     *
     * @param iNewOaReplaceInvoiceCreateAndCommitInfo
     * @param newOaReplaceInvoiceApply
     */
    public synchronized void cancelInfomSysDataMaintain(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo, NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // This goes through cancelInfomSysDataMaintain, which is a separate endpoint from the V2
        // one below.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().cancelInfomSysDataMaintain(newOaReplaceInvoiceApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse = (NewOaReplaceInvoiceDataResponse) baseResponse;
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(newOaReplaceInvoiceDataResponse);

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(netError);

            }
        });


    }

    /**
     * 系统数据维护申请v2
     *
     * @param iNewOaReplaceInvoiceCreateAndCommitInfo
     * @param newOaReplaceInvoiceApply
     */
    public synchronized void cancelInfomSysDataMaintainV2(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo, NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // This goes through cancelInfomSysDataMaintainV2. The request and response types are the
        // same as in cancelInfomSysDataMaintain.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().cancelInfomSysDataMaintainV2(newOaReplaceInvoiceApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse = (NewOaReplaceInvoiceDataResponse) baseResponse;
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(newOaReplaceInvoiceDataResponse);

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(netError);

            }
        });


    }




}
