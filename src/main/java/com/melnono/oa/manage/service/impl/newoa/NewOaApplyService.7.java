package com.melnono.oa.manage.service.impl.newoa;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.newoa.NewOaReplaceInvoiceApply;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDataResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.iCommonInteface.INewOaCommonData;

import retrofit2.Call;

/**
 * Issues requests on the new OA service and forwards each outcome to a caller-supplied callback.
 * Every method follows the same steps: return if the service is missing, build the Retrofit call,
 * hand it to ServiceFactory.httpINewOARequest, then cast the response to its expected type. The
 * response type must match the one the service method declares.
 */
public class NewOaApplyService {

    /**
     * The lock is this instance and covers only building the call and handing it over. A callback
     * that runs after the method has returned runs without the lock, so the lock does not
     * serialize complete requests.
     */
    public synchronized void commitTaxiApplication(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        // If the service has not been created, the method returns without calling success or
        // failure. A caller that waits for one of its callbacks is never notified. The same holds
        // for every method below.
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        call = ServiceFactory.getInstance().getiNewOaService().commitTaxiApplication(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                // This cast holds only while the service method declares Common01Response as its
                // result. Any other response type throws a ClassCastException here instead of
                // reaching onFailure. The same cast repeats in each method below.
                Common01Response common01Response = (Common01Response) data;
                // Only the data field is passed on. A response whose data is null reaches success
                // as null, so the receiver has to accept that.
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // Any message the server sent is overwritten with this fixed text ("Submission
                // failed, please retry"). Callers of this method never see the server's own
                // reason. Every other method in this class passes the error through unchanged.
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });

    }

    /**
     * The callback receives the full NewOaReplaceInvoiceDataResponse on success, and the NetError
     * unchanged on failure.
     */
    public synchronized void cancelTaxiApplication(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaCreateAndCommitInfo, NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        // This sends the replace-invoice cancel request built from the given invoice apply object.
        // No taxi request type is involved, whatever the method name says.
        call = ServiceFactory.getInstance().getiNewOaService().cancelReplaceInvoiceData(newOaReplaceInvoiceApply);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse = (NewOaReplaceInvoiceDataResponse) data;
                // Unlike every other method here, this hands on the whole response object rather
                // than its data field.
                iNewOaCreateAndCommitInfo.success(newOaReplaceInvoiceDataResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCreateAndCommitInfo.failure(error);
            }
        });

    }

    /**
     * The request goes to administrativePresentationDatails, so the method name and the endpoint
     * name differ; trace it by the endpoint.
     */
    public synchronized void copyNewOaDatails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        call = ServiceFactory.getInstance().getiNewOaService().administrativePresentationDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    public synchronized void areaTempRentDatails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        call = ServiceFactory.getInstance().getiNewOaService().areaTempRentDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    public synchronized void schoolAdministrationV2Datails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        call = ServiceFactory.getInstance().getiNewOaService().schoolAdministrationV2Datails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * The request goes to branchQualificationHjandlingDatails. Keep the misspelt endpoint name as
     * it stands when searching for it.
     */
    public synchronized void copyBranchQualificationHjandling(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        call = ServiceFactory.getInstance().getiNewOaService().branchQualificationHjandlingDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    public synchronized void headquartersUseCarV2Datails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        call = ServiceFactory.getInstance().getiNewOaService().headquartersUseCarV2Datails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * The service method starts with a capital letter, as this one does. Match the exact name when
     * searching for it.
     */
    public synchronized void OnlineVideoCopyDatails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        call = ServiceFactory.getInstance().getiNewOaService().OnlineVideoCopyDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Unlike most methods here, the endpoint is chosen from the request's version field rather
     * than by which method the caller invokes.
     */
    public synchronized void branchesUseBookDatails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        // Only the exact, case-sensitive "v2" selects the V2 endpoint; null or any other value
        // uses the first endpoint. Calling equals on the literal keeps a null version from
        // throwing.
        if ("v2".equals(newOaCommon01ApplyRequest.version)) {
            call = ServiceFactory.getInstance().getiNewOaService().branchesUseBookDatailsV2(newOaCommon01ApplyRequest);
        } else {
            call = ServiceFactory.getInstance().getiNewOaService().branchesUseBookDatails(newOaCommon01ApplyRequest);
        }
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * This is the first endpoint for this form. The V3 endpoint is reached only through
     * privateCarUtilityV3Datails; the version field is not read here.
     */
    public synchronized void privateCarUtilityDatails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        call = ServiceFactory.getInstance().getiNewOaService().privateCarUtilityDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * The V3 endpoint is chosen by calling this method; the request's version field is ignored.
     */
    public synchronized void privateCarUtilityV3Datails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        call = ServiceFactory.getInstance().getiNewOaService().privateCarUtilityV3Datails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    public synchronized void sealTakeawayApplyV2Datails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        call = ServiceFactory.getInstance().getiNewOaService().sealTakeawayApplyV2Datails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * The endpoint depends on the request's version field. Despite the V2 in the name, this method
     * can also reach the V4 endpoint.
     */
    public synchronized void useSealBusinessApplyV2Datails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        // Only the exact, case-sensitive string "v4" reaches the V4 endpoint. Null, "v2", "v3",
        // "V4" and any other value fall through to the V2 endpoint, so a newer version needs its
        // own branch here.
        if ("v4".equals(newOaCommon01ApplyRequest.version)) {
            call = ServiceFactory.getInstance().getiNewOaService().useSealBusinessApplyV4Datails(newOaCommon01ApplyRequest);
        } else {
            call = ServiceFactory.getInstance().getiNewOaService().useSealBusinessApplyV2Datails(newOaCommon01ApplyRequest);
        }
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * This is the first endpoint for this form. The V2 endpoint is reached only through
     * infomSysDataMaintainDatailsV2.
     */
    public synchronized void infomSysDataMaintainDatails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        call = ServiceFactory.getInstance().getiNewOaService().infomSysDataMaintainDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * The version suffix here comes after Datails, unlike the other versioned methods. Keep the
     * exact name when matching it to the service interface.
     */
    public synchronized void infomSysDataMaintainDatailsV2(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        call = ServiceFactory.getInstance().getiNewOaService().infomSysDataMaintainDatailsV2(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    public synchronized void infomSysAccountsMaintainDatails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        call = ServiceFactory.getInstance().getiNewOaService().infomSysAccountsMaintainDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * K1V2 is a separate endpoint from infomSysAccountsMaintainV2Datails below. The two are not
     * interchangeable, and each must be called by name.
     */
    public synchronized void infomSysAccountsMaintainK1V2Datails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        call = ServiceFactory.getInstance().getiNewOaService().infomSysAccountsMaintainK1V2Datails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * This is the V2 endpoint for this form; the version field of the request is not consulted.
     */
    public synchronized void infomSysAccountsMaintainV2Datails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        call = ServiceFactory.getInstance().getiNewOaService().infomSysAccountsMaintainV2Datails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    public synchronized void employeeAssignmentTrainDatails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        call = ServiceFactory.getInstance().getiNewOaService().employeeAssignmentTrainDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    public synchronized void costInAdvanceDatails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        call = ServiceFactory.getInstance().getiNewOaService().costInAdvanceDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * The V2 endpoint is chosen by calling this method; costInAdvanceDatails reaches the first
     * one. The request's version field is ignored in both.
     */
    public synchronized void costInAdvanceV2Datails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        call = ServiceFactory.getInstance().getiNewOaService().costInAdvanceV2Datails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    public synchronized void zongzuojobExpensesDatails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        call = ServiceFactory.getInstance().getiNewOaService().zongzuojobExpensesDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    public synchronized void shandongPreferentialDatails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        call = ServiceFactory.getInstance().getiNewOaService().shandongPreferentialDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }


}
