package com.melnono.oa.manage.service.impl.newoa;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.newoa.NewOaCompanyReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerCancelSubsidyReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerSubsidyReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaFirstLevelDepartmentReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaOfficialBusinessCommitReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaReplaceInvoiceApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaTakeOutStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.SelfProvidedPcCancelSubsidyApplyReq;
import com.melnono.oa.manage.entity.request.NewOaComputerSubsidyApplyRequest;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;
import com.melnono.oa.manage.entity.response.ApproveNewOaFirstLevelDepartmentResponse;
import com.melnono.oa.manage.entity.response.NewOaComputerCancelSubsidyApplyInitDataResponse;
import com.melnono.oa.manage.entity.response.NewOaEngravingDataResponse;
import com.melnono.oa.manage.entity.response.NewOaFormInfoResponse;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDataResponse;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDetailsResponse;
import com.melnono.oa.manage.entity.response.NewOaTakeOutStampResponse;
import com.melnono.oa.manage.entity.response.SelfProvidedPcCancelSubsidiesApplyFormResponse;
import com.melnono.oa.manage.entity.response.SelfProvidedPcCancelSubsidiesApplyReSubmitResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.wb.baselib.prase.GsonUtils;

import retrofit2.Call;

/**
 * Every method here follows the same shape. If ServiceFactory has no new-OA service, it returns at
 * once. Otherwise it builds a Retrofit Call from the request, hands it to httpINewOARequest, and
 * in onSuccess casts the BaseResponse to the one response type that endpoint yields before passing
 * it on. Methods are synchronized on this instance, so two calls on the same object never build
 * and dispatch at the same time. The lock is held only while the method body runs.
 */
public class NewOaApplyService {
    /**
     * 刻章申请取消接口
     */
    public synchronized void cancelEngravingStampApply(
            final INewOaEngravingStampData iNewOaEngravingStampData,
            NewOaEngravingStampReApply newOaEngravingStampReApply) {
        // This early return calls neither success nor failure, so the caller gets no callback at
        // all for this request. The same holds for every method below.
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call cancelEngravingStampApply = ServiceFactory.getInstance().
                getiNewOaService().cancelEngravingData(newOaEngravingStampReApply);
        ServiceFactory.getInstance().httpINewOARequest(cancelEngravingStampApply,
                new IOAServiceListener() {

                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        // The cast is valid only while cancelEngravingData's Call yields
                        // NewOaEngravingDataResponse. Any other body type makes onSuccess throw
                        // ClassCastException instead of reaching failure. This rule applies to
                        // every cast below.
                        NewOaEngravingDataResponse newOaEngravingDataResponse =
                                (NewOaEngravingDataResponse) data;
                        // Only the data field is passed on, so the caller never sees the response
                        // code or message.
                        iNewOaEngravingStampData.success(newOaEngravingDataResponse.data);
                    }


                    @Override
                    public void onFailure(NetError e, Call call) {
                        iNewOaEngravingStampData.failure(e);
                    }
                });
    }

    /**
     * 携印外出申请创建并提交接口
     */
    public synchronized void takeOutStampCreateAndCommitData(
            final INewOaTakeOutStampInitData iNewOaTakeOutStampInitData,
            NewOaTakeOutStampReApply newOaTakeOutStampReApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Create-and-commit, details, re-commit and cancel for stamp take-out all share this
        // listener type and NewOaTakeOutStampResponse. A listener reused across them cannot tell
        // from the payload type which call answered.
        Call takeOutStampCreateAndCommitData = ServiceFactory.getInstance().
                getiNewOaService().takeOutStampCreateAndCommitData(newOaTakeOutStampReApply);
        ServiceFactory.getInstance().httpINewOARequest(takeOutStampCreateAndCommitData,
                new IOAServiceListener() {

                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        NewOaTakeOutStampResponse newOaTakeOutStampResponse =
                                (NewOaTakeOutStampResponse) data;
                        // The whole response is forwarded, not just data, so the caller must read
                        // the code and data fields itself.
                        iNewOaTakeOutStampInitData.success(newOaTakeOutStampResponse);
                    }


                    @Override
                    public void onFailure(NetError e, Call call) {
                        iNewOaTakeOutStampInitData.failure(e);
                    }
                });
    }

    /**
     * 发票补开申请创建与提交接口
     */
    public synchronized void replaceInvoiceCreateAndCommitData(
            final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo,
            NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Create-and-commit and re-commit for invoice reissue take the same request type and
        // listener type. Only the endpoint method differs.
        Call replaceInvoiceCreateAndCommitData = ServiceFactory.getInstance().
                getiNewOaService().replaceInvoiceCreateAndCommitData(newOaReplaceInvoiceApply);
        ServiceFactory.getInstance().httpINewOARequest(replaceInvoiceCreateAndCommitData,
                new IOAServiceListener() {

                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse =
                                (NewOaReplaceInvoiceDataResponse) data;
                        iNewOaReplaceInvoiceCreateAndCommitInfo.success(newOaReplaceInvoiceDataResponse);
                    }


                    @Override
                    public void onFailure(NetError e, Call call) {
                        iNewOaReplaceInvoiceCreateAndCommitInfo.failure(e);
                    }
                });
    }


    /**
     * 发票补开申请重新提交接口
     */
    public synchronized void replaceInvoiceReCommitData(
            final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo,
            NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // This uses the same cast and listener as replaceInvoiceCreateAndCommitData. A change to
        // NewOaReplaceInvoiceDataResponse affects both paths.
        Call replaceInvoiceReCommitData = ServiceFactory.getInstance().
                getiNewOaService().replaceInvoiceReCommitData(newOaReplaceInvoiceApply);
        ServiceFactory.getInstance().httpINewOARequest(replaceInvoiceReCommitData,
                new IOAServiceListener() {

                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse =
                                (NewOaReplaceInvoiceDataResponse) data;
                        iNewOaReplaceInvoiceCreateAndCommitInfo.success(newOaReplaceInvoiceDataResponse);
                    }


                    @Override
                    public void onFailure(NetError e, Call call) {
                        iNewOaReplaceInvoiceCreateAndCommitInfo.failure(e);
                    }
                });
    }

    /**
     * 发票补开申请详情查询接口
     */
    public synchronized void replaceInvoiceDetails(
            final INewOaReplaceInvoiceDetails iNewOaReplaceInvoiceDetails,
            NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call replaceInvoiceDetails = ServiceFactory.getInstance().
                getiNewOaService().getReplaceInvoiceDetails(newOaReplaceInvoiceApply);
        ServiceFactory.getInstance().httpINewOARequest(replaceInvoiceDetails,
                new IOAServiceListener() {

                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        NewOaReplaceInvoiceDetailsResponse newOaReplaceInvoiceDetailsResponse =
                                (NewOaReplaceInvoiceDetailsResponse) data;
                        // Only data is forwarded, unlike the create and re-commit paths, which
                        // pass the full response.
                        iNewOaReplaceInvoiceDetails.success(newOaReplaceInvoiceDetailsResponse.data);
                    }


                    @Override
                    public void onFailure(NetError e, Call call) {
                        iNewOaReplaceInvoiceDetails.failure(e);
                    }
                });
    }

    /**
     * 携印外出申请详情查询接口
     */
    public synchronized void takeOutStampDataDetails(
            final INewOaTakeOutStampInitData iNewOaTakeOutStampInitData,
            NewOaTakeOutStampReApply newOaTakeOutStampReApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // The details query sends the same NewOaTakeOutStampReApply type used for create and
        // cancel. Which fields the endpoint reads is decided by the service method, not here.
        Call takeOutStampDataDetails = ServiceFactory.getInstance().
                getiNewOaService().takeOutStampDataDetails(newOaTakeOutStampReApply);
        ServiceFactory.getInstance().httpINewOARequest(takeOutStampDataDetails,
                new IOAServiceListener() {

                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        NewOaTakeOutStampResponse newOaTakeOutStampResponse =
                                (NewOaTakeOutStampResponse) data;
                        iNewOaTakeOutStampInitData.success(newOaTakeOutStampResponse);
                    }


                    @Override
                    public void onFailure(NetError e, Call call) {
                        iNewOaTakeOutStampInitData.failure(e);
                    }
                });
    }


    /**
     * 携印外出申请重新提交接口
     */
    public synchronized void takeOutStampReCommitData(
            final INewOaTakeOutStampInitData iNewOaTakeOutStampInitData,
            NewOaTakeOutStampReApply newOaTakeOutStampReApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Re-commit differs from create only in the endpoint it calls. The request, response and
        // listener types are identical.
        Call takeOutStampReCommitData = ServiceFactory.getInstance().
                getiNewOaService().takeOutStampReCommitData(newOaTakeOutStampReApply);
        ServiceFactory.getInstance().httpINewOARequest(takeOutStampReCommitData,
                new IOAServiceListener() {

                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        NewOaTakeOutStampResponse newOaTakeOutStampResponse =
                                (NewOaTakeOutStampResponse) data;
                        iNewOaTakeOutStampInitData.success(newOaTakeOutStampResponse);
                    }


                    @Override
                    public void onFailure(NetError e, Call call) {
                        iNewOaTakeOutStampInitData.failure(e);
                    }
                });
    }


    /**
     * 携印外出申请撤回接口
     */
    public synchronized void takeOutStampCancelData(
            final INewOaTakeOutStampInitData iNewOaTakeOutStampInitData,
            NewOaTakeOutStampReApply newOaTakeOutStampReApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Cancel reports through success with a full NewOaTakeOutStampResponse, the same as create
        // and details.
        Call takeOutStampCancelData = ServiceFactory.getInstance().
                getiNewOaService().takeOutStampCancelData(newOaTakeOutStampReApply);
        ServiceFactory.getInstance().httpINewOARequest(takeOutStampCancelData,
                new IOAServiceListener() {

                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        NewOaTakeOutStampResponse newOaTakeOutStampResponse =
                                (NewOaTakeOutStampResponse) data;
                        iNewOaTakeOutStampInitData.success(newOaTakeOutStampResponse);
                    }


                    @Override
                    public void onFailure(NetError e, Call call) {
                        iNewOaTakeOutStampInitData.failure(e);
                    }
                });
    }


    /**
     * 因公用印申请创建并提交接口
     */
    public synchronized void publicStampCreateAndCommitData(
            final INewOaPublicStampCommitData iNewOaPublicStampCommitData,
            NewOaOfficialBusinessCommitReApply newOaOfficialBusinessCommitReApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Create-and-commit and details for official stamp use share
        // NewOaOfficialBusinessStampResponse and the same listener type.
        Call publicStampCreateAndCommitData = ServiceFactory.getInstance().
                getiNewOaService().publicStampCreateAndCommitData(newOaOfficialBusinessCommitReApply);
        ServiceFactory.getInstance().httpINewOARequest(publicStampCreateAndCommitData,
                new IOAServiceListener() {

                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        NewOaOfficialBusinessStampResponse newOaOfficialBusinessStampResponse =
                                (NewOaOfficialBusinessStampResponse) data;
                        iNewOaPublicStampCommitData.success(newOaOfficialBusinessStampResponse);
                    }


                    @Override
                    public void onFailure(NetError e, Call call) {
                        iNewOaPublicStampCommitData.failure(e);
                    }
                });
    }

    /**
     * 因公用印申请详情接口
     */
    public synchronized void publicStampGetDetails(
            final INewOaPublicStampCommitData iNewOaPublicStampCommitData,
            NewOaOfficialBusinessCommitReApply.GetDetailsReq getDetailsReq) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Details takes the nested GetDetailsReq rather than the full commit request, so callers
        // build a separate object for the lookup.
        Call publicStampGetDetails = ServiceFactory.getInstance().
                getiNewOaService().publicStampGetDetails(getDetailsReq);
        ServiceFactory.getInstance().httpINewOARequest(publicStampGetDetails,
                new IOAServiceListener() {

                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        NewOaOfficialBusinessStampResponse newOaOfficialBusinessStampResponse =
                                (NewOaOfficialBusinessStampResponse) data;
                        iNewOaPublicStampCommitData.success(newOaOfficialBusinessStampResponse);
                    }


                    @Override
                    public void onFailure(NetError e, Call call) {
                        iNewOaPublicStampCommitData.failure(e);
                    }
                });
    }

    /**
     * 一级部门查询接口
     */
    public synchronized void getFirstLevelDepartmentData(
            final INewOaFirstLevelDepartment iNewOaFirstLevelDepartment,
            NewOaFirstLevelDepartmentReApply newOaFirstLevelDepartmentReApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call approveNewOaFirstLevelDepartment = ServiceFactory.getInstance()
                .getiNewOaService().getApproveNewOaFirstLevelDepartment(newOaFirstLevelDepartmentReApply);
        ServiceFactory.getInstance().httpINewOARequest(approveNewOaFirstLevelDepartment,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        ApproveNewOaFirstLevelDepartmentResponse approveNewOaFirstLevelDepartmentResponse
                                = (ApproveNewOaFirstLevelDepartmentResponse) data;
                        // Only data is forwarded to the listener.
                        iNewOaFirstLevelDepartment.success(approveNewOaFirstLevelDepartmentResponse.data);
                    }

                    @Override
                    public void onFailure(NetError e, Call call) {
                        iNewOaFirstLevelDepartment.failure(e);
                    }
                });
    }


    /**
     * 部门层级节点列表查询接口
     */
    public synchronized void getLevelNodeListNew(
            final INewOaFirstLevelDepartment iNewOaFirstLevelDepartment,
            NewOaFirstLevelDepartmentReApply newOaFirstLevelDepartmentReApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // This reuses the first-level department request, response type and listener. A change to
        // ApproveNewOaFirstLevelDepartmentResponse affects both this method and
        // getFirstLevelDepartmentData.
        Call levelNodeListNew = ServiceFactory.getInstance()
                .getiNewOaService().getLevelNodeListNew(newOaFirstLevelDepartmentReApply);
        ServiceFactory.getInstance().httpINewOARequest(levelNodeListNew,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        ApproveNewOaFirstLevelDepartmentResponse approveNewOaFirstLevelDepartmentResponse
                                = (ApproveNewOaFirstLevelDepartmentResponse) data;
                        iNewOaFirstLevelDepartment.success(approveNewOaFirstLevelDepartmentResponse.data);
                    }

                    @Override
                    public void onFailure(NetError e, Call call) {
                        iNewOaFirstLevelDepartment.failure(e);
                    }
                });
    }


    /**
     * 公司列表查询接口
     */
    public synchronized void getCompanyListData(
            final INewOaCompanyList iNewOaCompanyList,
            NewOaCompanyReApply newOaCompanyReApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call approveNewOaCompanyListResponse = ServiceFactory.getInstance().getiNewOaService()
                .getApproveNewOaCompanyListResponse(newOaCompanyReApply);
        ServiceFactory.getInstance().httpINewOARequest(approveNewOaCompanyListResponse,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        ApproveNewOaCompanyListResponse approveNewOaCompanyListResponse
                                = (ApproveNewOaCompanyListResponse) data;
                        // Only data is forwarded. The code and message of
                        // ApproveNewOaCompanyListResponse stay here.
                        iNewOaCompanyList.success(approveNewOaCompanyListResponse.data);
                    }

                    @Override
                    public void onFailure(NetError e, Call call) {
                        iNewOaCompanyList.failure(e);
                    }
                });
    }


    /**
     * 自带电脑注销补贴申请初始化数据接口
     */
    public synchronized void getComputerCancelSubsidyApplyInitData(
            final INewOaComputerCancelSubsideApplyInitData iNewOaComputerCancelSubsideApplyInitData
    ) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // This endpoint takes no request body, so the method has no request parameter.
        Call cancelSubsidyApplyInitData = ServiceFactory.getInstance().getiNewOaService().
                getCancelSubsidyApplyInitData();
        ServiceFactory.getInstance().httpINewOARequest(cancelSubsidyApplyInitData,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        NewOaComputerCancelSubsidyApplyInitDataResponse newOaComputerCancelSubsidyApplyInitDataResponse
                                = (NewOaComputerCancelSubsidyApplyInitDataResponse) data;
                        // The forwarded field is newOaComputerSubsidyCancelApplyInitData, not
                        // data. Renaming that field breaks this line.
                        iNewOaComputerCancelSubsideApplyInitData.
                                success(newOaComputerCancelSubsidyApplyInitDataResponse.newOaComputerSubsidyCancelApplyInitData);
                    }

                    @Override
                    public void onFailure(NetError e, Call call) {
                        iNewOaComputerCancelSubsideApplyInitData.failure(e);
                    }
                });
    }

    /*
    自带电脑注销补贴申请_创建并提交接口
     */
    public synchronized void formSelfProvidedPcCancelSubsidiesApply(
            final INewOaCustomWithObject iNewOaCustomObject
            , final SelfProvidedPcCancelSubsidyApplyReq selfProvidedPcCancelSubsidyApplyReq) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Unlike most methods here, the request parameter is final, though the listener does not
        // read it.
        Call formSelfProvidedPcCancelSubsidiesApply = ServiceFactory.getInstance().getiNewOaService().
                formSelfProvidedPcCancelSubsidiesApply(selfProvidedPcCancelSubsidyApplyReq);

        ServiceFactory.getInstance().httpINewOARequest(formSelfProvidedPcCancelSubsidiesApply,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        SelfProvidedPcCancelSubsidiesApplyFormResponse response =
                                (SelfProvidedPcCancelSubsidiesApplyFormResponse) data;
                        // When response.data is null, neither success nor failure is called, so
                        // the listener gets no answer for this request. When data is present, the
                        // whole response is passed, not data alone.
                        if (response.data != null) {
                            iNewOaCustomObject.success(response);
                        }

                    }

                    @Override
                    public void onFailure(NetError e, Call call) {
                        // Only transport or framework errors reach this path. A null data body on
                        // a successful call is dropped in onSuccess instead.
                        iNewOaCustomObject.failure(e);
                    }
                });

    }


    /*
     *  新OA自带电脑补贴申请表单接口
     */
    public synchronized void formSelfProvidedPcSubsidiesApply(
            final INewOaCustom iNewOaCustom, final NewOaComputerSubsidyApplyRequest newOaComputerSubsidyApplyRequest
    ) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call formSelfProvidedPcSubsidiesApply = ServiceFactory.getInstance().
                getiNewOaService().formSelfProvidedPcSubsidiesApply(newOaComputerSubsidyApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(formSelfProvidedPcSubsidiesApply,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        NewOaFormInfoResponse newOaFormInfoResponse =
                                (NewOaFormInfoResponse) data;
                        // A null data body is dropped silently here as well. Neither callback
                        // runs, and a non-null data body passes the full NewOaFormInfoResponse.
                        if (newOaFormInfoResponse.data != null) {
                            iNewOaCustom.success(newOaFormInfoResponse);
                        }
                    }

                    @Override
                    public void onFailure(NetError e, Call call) {
                        iNewOaCustom.failure(e);
                    }
                });
    }

    /**
     * 自带电脑申请重新提交
     */
    public synchronized void formSelfProvidedPcSubsidiesReApply(final INewOaCustom iNewOaCustom,
                                                                final NewOaComputerSubsidyReApply newOaComputerSubsidyReApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Re-apply shares INewOaCustom and NewOaFormInfoResponse with
        // formSelfProvidedPcSubsidiesApply, but it decides success by code instead of by data.
        Call formSelfProvidedPcSubsidiesReApply = ServiceFactory.getInstance().
                getiNewOaService().reSubmitProvidedPcSubsidiesApplyDetails(newOaComputerSubsidyReApply);
        ServiceFactory.getInstance().httpINewOARequest(formSelfProvidedPcSubsidiesReApply,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        NewOaFormInfoResponse newOaFormInfoResponse =
                                (NewOaFormInfoResponse) data;
                        // Code 0 is the only value treated as success. Any other code, even on a
                        // call that reached onSuccess, is turned into a failure.
                        if (newOaFormInfoResponse.code == 0) {
                            iNewOaCustom.success(newOaFormInfoResponse);
                        } else {
                            // A fresh NetError carries only a fixed message telling the user the
                            // resubmission failed and to retry. The server's own code and message
                            // are not copied into it.
                            NetError mError = new NetError();
                            mError.setmServerMessage("重新提交失败请重试");
                            iNewOaCustom.failure(mError);
                        }

                    }

                    @Override
                    public void onFailure(NetError e, Call call) {
                        // Both server-side rejection and transport errors end in failure, so the
                        // listener cannot tell them apart except by the message text.
                        iNewOaCustom.failure(e);
                    }
                });

    }

    /*
    自带电脑注销补贴申请重新提交
     */
    public synchronized void formSelfProvidedPcCancelSubsidiesReApply(final INewOaCustomSelfProvidedPcCancelSubsidiesApplyReSubmitResponse iNewOaCustomSelfProvidedPcCancelSubsidiesApplyReSubmitResponse
            , final NewOaComputerCancelSubsidyReApply newOaComputerCancelSubsidyReApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        GsonUtils.newInstance().GsonToString(newOaComputerCancelSubsidyReApply);
        // The re-submit response type, SelfProvidedPcCancelSubsidiesApplyReSubmitResponse, differs
        // from the form response of the first cancel submission. The listener type is specific to
        // this method.
        Call reSubmitProvidedPcCancelSubsidiesApplyDetails = ServiceFactory.getInstance().
                getiNewOaService().reSubmitProvidedPcCancelSubsidiesApplyDetails(newOaComputerCancelSubsidyReApply);

        ServiceFactory.getInstance().httpINewOARequest(reSubmitProvidedPcCancelSubsidiesApplyDetails,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        SelfProvidedPcCancelSubsidiesApplyReSubmitResponse selfProvidedPcCancelSubsidiesApplyReSubmitResponse =
                                (SelfProvidedPcCancelSubsidiesApplyReSubmitResponse) data;
                        // As in formSelfProvidedPcSubsidiesReApply, only code 0 counts as success.
                        // Data is not checked, so a code 0 body with null data still reaches
                        // success.
                        if (selfProvidedPcCancelSubsidiesApplyReSubmitResponse.code == 0) {
                            iNewOaCustomSelfProvidedPcCancelSubsidiesApplyReSubmitResponse.success(selfProvidedPcCancelSubsidiesApplyReSubmitResponse);
                        } else {
                            // The server's error details are replaced by the same fixed retry
                            // message used for the computer subsidy re-apply.
                            NetError mError = new NetError();
                            mError.setmServerMessage("重新提交失败请重试");
                            iNewOaCustomSelfProvidedPcCancelSubsidiesApplyReSubmitResponse.failure(mError);
                        }
                    }

                    @Override
                    public void onFailure(NetError e, Call call) {
                        iNewOaCustomSelfProvidedPcCancelSubsidiesApplyReSubmitResponse.failure(e);
                    }
                });

    }


}
