package com.melnono.oa.manage.service.impl.newoa;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.iCommonInteface.INewOaCommonData;

import retrofit2.Call;

/**
 * Submits new-OA application forms. Each method takes the same NewOaCommon01ApplyRequest type,
 * asks the service for one endpoint's Call, hands it to ServiceFactory.httpINewOARequest, and
 * reports through INewOaCommonData. The methods are synchronized on this instance. The lock is
 * held only while the call is built and handed over, and it does not cover callbacks that run
 * after the method has returned.
 */
public class NewOaApplyService {

    //信息系统资料录入维护
    public synchronized void reCommitInfomSysDataMaintain(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        // When the factory holds no new-OA service, the method returns without calling success or
        // failure. A caller that waits on INewOaCommonData for either result gets no callback at
        // all. Every method in this class follows the same rule.
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call = ServiceFactory.getInstance().getiNewOaService().reCommitInfomSysDataMaintain(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                // The success result is always cast to Common01Response. If the service method
                // declares another response type for this call, the cast throws ClassCastException
                // inside the callback. Only the data field reaches the caller; the rest of the
                // response is dropped.
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // Unlike most later methods, this one passes the NetError on unchanged, so the
                // caller shows the server's own message.
                iNewOaCommonData.failure(error);
            }
        });
    }

    //信息系统资料录入维护V2
    public synchronized void reCommitInfomSysDataMaintainV2(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Same request type and same result handling as the first version. Only the endpoint on
        // the service differs, so callers can switch between the two without other changes.
        Call call = ServiceFactory.getInstance().getiNewOaService().reCommitInfomSysDataMaintainV2(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // Failure message passes through unchanged here, as in the first version.
                iNewOaCommonData.failure(error);
            }
        });
    }

    public synchronized void reCommitEmployeeAssignmentTrain(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call = ServiceFactory.getInstance().getiNewOaService().reCommitEmployeeAssignmentTrain(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // Failure message passes through unchanged, matching the information-system
                // methods above.
                iNewOaCommonData.failure(error);
            }
        });
    }

    public synchronized void reCommitCostInAdvance(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call = ServiceFactory.getInstance().getiNewOaService().reCommitCostInAdvance(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // Last method whose failure keeps the server message; the methods below overwrite
                // it.
                iNewOaCommonData.failure(error);
            }
        });
    }

    public synchronized void reCommitShandongPreferential(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call = ServiceFactory.getInstance().getiNewOaService().reCommitShandongPreferential(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // From this method on, most failures have their server message replaced with the
                // fixed prompt "submit failed, please retry", so the caller never sees the
                // server's own text for these forms. The same NetError object is changed in place
                // and then passed on.
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    public synchronized void reCommitDtOpenEquipment(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call = ServiceFactory.getInstance().getiNewOaService().reCommitDtOpenEquipment(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    public synchronized void reCommitBranchUseCar(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call = ServiceFactory.getInstance().getiNewOaService().reCommitBranchUseCar(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Callers choose the V2 or V3 branch-car endpoint by setting isV3 on the request, not by
     * calling a different method.
     */
    public synchronized void reCommitBranchUseCarV2(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        // The isV3 flag on the request picks the V3 endpoint, otherwise the V2 one is used, so
        // this method serves both versions despite its name. Both paths share one listener and
        // hand the caller the same Common01Response data. The request is read directly here, so a
        // null request throws NullPointerException before any call is built.
        if (newOaCommon01ApplyRequest.isV3) {
            call = ServiceFactory.getInstance().getiNewOaService().reCommitBranchUseCarV3(newOaCommon01ApplyRequest);
        } else {
            call = ServiceFactory.getInstance().getiNewOaService().reCommitBranchUseCarV2(newOaCommon01ApplyRequest);
        }
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // Both V2 and V3 failures get the fixed retry prompt in place of the server text.
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    public synchronized void copyTaxiApplicationDatails(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call = ServiceFactory.getInstance().getiNewOaService().copyTaxiApplicationDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // Copying taxi details keeps the server's own failure message, unlike
                // operateTaxiApplication below, which replaces it with the fixed retry prompt.
                iNewOaCommonData.failure(error);
            }
        });
    }

    public synchronized void operateTaxiApplication(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call = ServiceFactory.getInstance().getiNewOaService().operateTaxiApplication(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // Submitting a taxi application replaces the server message with the fixed retry
                // prompt, while the copy call above does not.
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    public synchronized void operateSecondDomain(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call = ServiceFactory.getInstance().getiNewOaService().operateSecondDomain(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    public synchronized void operateUnionMoneyApplication(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call = ServiceFactory.getInstance().getiNewOaService().operateUnionMoneyApplication(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    public synchronized void operatePrivateCarUtility(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call = ServiceFactory.getInstance().getiNewOaService().operatePrivateCarUtility(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    public synchronized void operatePrivateCarUtilityV3(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // V3 of the private-car form has its own endpoint but the same request type and result
        // handling as operatePrivateCarUtility above.
        Call call = ServiceFactory.getInstance().getiNewOaService().operatePrivateCarUtilityV3(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    public synchronized void operateHbNewMarketData(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call = ServiceFactory.getInstance().getiNewOaService().operateHbNewMarketData(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    public synchronized void operateTqCallDevice(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call = ServiceFactory.getInstance().getiNewOaService().operateTqCallDevice(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * 上传真题集申请
     */
    public synchronized void operateRealTopicCollection(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call = ServiceFactory.getInstance().getiNewOaService().operateRealTopicCollection(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * 党费支出申请
     */
    public synchronized void operatePartyFundsOut(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call = ServiceFactory.getInstance().getiNewOaService().operatePartyFundsOut(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * 分部广告打印申请
     */
    public synchronized void operateBranchAdvertisementPrint(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call = ServiceFactory.getInstance().getiNewOaService().operateBranchAdvertisementPrint(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                // Result handling is the same as the other methods: cast to Common01Response and
                // forward only its data.
                Common01Response common = (Common01Response) r;
                iNewOaCommonData.success(common.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * 教师住宿补贴申请
     */
    public synchronized void operateTeacherHotelSubsidyAppli(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call = ServiceFactory.getInstance().getiNewOaService().operateTeacherHotelSubsidyAppli(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // The fixed retry prompt replaces whatever message the server sent before the
                // caller is told of the failure.
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }
}
