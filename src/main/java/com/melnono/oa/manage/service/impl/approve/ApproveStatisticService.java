/*
 * Fetches approval counts, red-and-white gift data, and voice and benefits lists from several
 * remote services, and hands each result to a listener the caller supplies. Every method takes the
 * same path: it asks the ServiceFactory singleton for a service, returns silently if that is null,
 * builds a Retrofit Call, and passes it to a dispatcher with an anonymous IOAServiceListener. That
 * listener casts the BaseResponse to the type the call was built for and forwards success or
 * failure. The class keeps no mutable state between calls, and its synchronized methods serialise
 * call setup on a shared instance.
 */
package com.melnono.oa.manage.service.impl.approve;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.VacationApplyRequest;
import com.melnono.oa.manage.entity.response.ApproveNewOaCountResponse;
import com.melnono.oa.manage.entity.response.CustomResponse;
import com.melnono.oa.manage.entity.response.NewEhrApplyCountResponse;
import com.melnono.oa.manage.entity.response.RedAndWhiteResponse;
import com.melnono.oa.manage.entity.response.StatisticApproveResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.IObjectRequestListener;
import com.melnono.oa.manage.service.impl.checkIn.IListVisObjListener;
import com.melnono.oa.ui.entity.ApproveStatisticEntityForView;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrRedAndWhiteGifts.AssociatedDocumentsResponse;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrRequestEntity.NewEhrApplyCountApply;
import com.melnono.oa.ui.home.work.checkin.response.VisitObjResponse;

import retrofit2.Call;

public class ApproveStatisticService {

    private static final String TAG = "ApproveStatisticService";

    /**
     * Turns the older statistic response into a view entity: six fixed positions of amountMap
     * become six totals, and up to two positions of viewMap become in-progress counts.
     */
    public synchronized void getApproveStatistic(final IApproveStatistic approveStatistic) {
        // A null service means no request and no callback, so a caller waiting for success or
        // failure hears nothing.
        if (ServiceFactory.getInstance().getIehrService() == null) {
            return;
        }
        Call<StatisticApproveResponse> call = ServiceFactory.getInstance().getIehrService().approveStatistic();

        // Sent through httpRequest; of the other methods, only getApproveNewOaCount uses a
        // different dispatcher, httpINewOARequest, and the rest use httpINewEhrRequest.
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call httpCallback) {
                ApproveStatisticEntityForView approveStatisticEntityForView = new ApproveStatisticEntityForView();
                // The cast relies on the dispatcher passing back the body of the call built above;
                // any other type would throw ClassCastException here.
                StatisticApproveResponse response1 = (StatisticApproveResponse) response;
                // Positions 0 to 5 of amountMap are read by fixed index, so the meaning of each
                // total depends only on its position, in the order of the six assignments below.
                approveStatisticEntityForView.allApplyBeginFromMe = response1.statisticApproveBean.amountMap.get(0);
                approveStatisticEntityForView.hadApplyByMe = response1.statisticApproveBean.amountMap.get(1);
                approveStatisticEntityForView.waitApplyByMe = response1.statisticApproveBean.amountMap.get(2);
                approveStatisticEntityForView.waitApplyByMeAndHadApplyByMe = response1.statisticApproveBean.amountMap.get(3);
                approveStatisticEntityForView.notifyToMe = response1.statisticApproveBean.amountMap.get(4);
                approveStatisticEntityForView.hadByAgent = response1.statisticApproveBean.amountMap.get(5);

                // A null or empty viewMap sets both in-progress counts to 0 explicitly instead of
                // leaving the entity's initial values.
                if (response1.statisticApproveBean.viewMap == null || response1.statisticApproveBean.viewMap.size() == 0) {
                    approveStatisticEntityForView.applyBeginFromMeProcessing = 0;
                    approveStatisticEntityForView.needApplyByMeProcessing = 0;
                } else {
                    if (response1.statisticApproveBean.viewMap.size() >= 1) {
                        // Each position is read only if it is present; with a viewMap of [3],
                        // applyBeginFromMeProcessing becomes 3 and needApplyByMeProcessing keeps
                        // the value the new entity started with.
                        approveStatisticEntityForView.applyBeginFromMeProcessing = response1.statisticApproveBean.viewMap.get(0);
                    }
                    if (response1.statisticApproveBean.viewMap.size() >= 2) {
                        // Position 1 may hold null, and a null entry is skipped, so [3, null]
                        // again leaves the second count at its initial value.
                        Integer needApplyByMeProcessing = response1.statisticApproveBean.viewMap.get(1);
                        if (needApplyByMeProcessing != null) {
                            approveStatisticEntityForView.needApplyByMeProcessing = needApplyByMeProcessing;
                        }
                    }
                }
                // A new entity is built for every response, so an entity passed to success is not
                // reused by later calls of this method.
                approveStatistic.success(approveStatisticEntityForView);
            }

            @Override
            public void onFailure(NetError error, Call httpCallback) {
                // The NetError is forwarded unchanged, with no retry.
                approveStatistic.failure(error);
            }
        });
    }

    /**
     * Fills only four totals from the new OA data. Fields such as hadApplyByMe and notifyToMe's
     * neighbours keep their defaults. It returns with no callback when getiNewOaService() is null.
     */
    public synchronized void getApproveNewOaCount(final IApproveNewOaCount iApproveNewOaCount) {
        // Same silent return as getApproveStatistic when the service is missing.
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call<ApproveNewOaCountResponse> call = ServiceFactory.getInstance().getiNewOaService().approveNewOaCount();
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call httpCallback) {
                ApproveStatisticEntityForView approveStatisticEntityForView = new ApproveStatisticEntityForView();
                // Unlike getApproveStatistic, the totals come from named fields of data rather
                // than positions, and the agent total goes into agentMeCount rather than
                // hadByAgent.
                ApproveNewOaCountResponse response1 = (ApproveNewOaCountResponse) response;
                approveStatisticEntityForView.waitApplyByMe = response1.data.todoNum;
                approveStatisticEntityForView.allApplyBeginFromMe = response1.data.submitedNum;
                approveStatisticEntityForView.notifyToMe = response1.data.carbonCopyNum;
                approveStatisticEntityForView.agentMeCount = response1.data.agentNum;
                iApproveNewOaCount.success(approveStatisticEntityForView);
            }

            @Override
            public void onFailure(NetError error, Call httpCallback) {
                iApproveNewOaCount.failure(error);
            }
        });
    }

    /**
     * Sends newEhrApplyCountApply as the request and maps the reply onto the same view entity type
     * as the other two count methods.
     */
    public synchronized void getNewEhrApplyCount(final IApproveNewEhrCount iApproveNewEhrCount, NewEhrApplyCountApply newEhrApplyCountApply) {
        if (ServiceFactory.getInstance().getiNewEhrService() == null) {
            // Same silent return, with no callback, when the new EHR service is missing.
            return;
        }
        Call<NewEhrApplyCountResponse> call = ServiceFactory.getInstance().getiNewEhrService().approveNewEhrApplyCount(newEhrApplyCountApply);
        ServiceFactory.getInstance().httpINewEhrRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call httpCallback) {
                NewEhrApplyCountResponse newEhrApplyCountResponse = (NewEhrApplyCountResponse) response;
                // The counts sit in a nested data object of the same response type, not on the
                // top-level response.
                NewEhrApplyCountResponse dataBean = newEhrApplyCountResponse.data;
                ApproveStatisticEntityForView approveStatisticEntityForView = new ApproveStatisticEntityForView();
                approveStatisticEntityForView.waitApplyByMe = dataBean.waittingCount;
                approveStatisticEntityForView.allApplyBeginFromMe = dataBean.origiantorCount;
                approveStatisticEntityForView.notifyToMe = dataBean.copyCount;
                approveStatisticEntityForView.agentMeCount = dataBean.agentCount;
                // Of the three count methods, only this one fills transmitCount; the other two
                // leave it at the entity's initial value.
                approveStatisticEntityForView.transmitCount = dataBean.transmitCount;
                iApproveNewEhrCount.success(approveStatisticEntityForView);
            }

            @Override
            public void onFailure(NetError error, Call httpCallback) {
                iApproveNewEhrCount.failure(error);
            }
        });
    }

    /**
     * Sends vacationApplyRequest to the red-and-white service and hands the whole
     * RedAndWhiteResponse to the listener without reading any of it.
     */
    public synchronized void getRedAndWhiteConfig(final IApproveNewEhrRedAndWhite approveNewEhrObject,
                                                  VacationApplyRequest vacationApplyRequest) {
        if (ServiceFactory.getInstance().getiNewEhrRedAndWhiteService() == null) {
            return;
        }

        Call<RedAndWhiteResponse> call = ServiceFactory.getInstance().getiNewEhrRedAndWhiteService().getRedAndWhiteConfig(vacationApplyRequest);
        // The service comes from getiNewEhrRedAndWhiteService, yet the call goes through the same
        // httpINewEhrRequest dispatcher as the EHR counts.
        ServiceFactory.getInstance().httpINewEhrRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call httpCallback) {
                RedAndWhiteResponse redAndWhiteResponse = (RedAndWhiteResponse) response;
                approveNewEhrObject.success(redAndWhiteResponse);
            }

            @Override
            public void onFailure(NetError error, Call httpCallback) {
                approveNewEhrObject.failure(error);
            }
        });


    }

    /**
     * The guard checks getIehrService(), which builds the call, and the call is sent
     * with httpINewEhrRequest.
     */
    public synchronized void voiceUpdate(final IObjectRequestListener iObjectRequestListener,
                                         VacationApplyRequest vacationApplyRequest) {
        if (ServiceFactory.getInstance().getIehrService() == null) {
            return;
        }
        Call<CustomResponse> call = ServiceFactory.getInstance().getIehrService().voiceUpdate(vacationApplyRequest);

        ServiceFactory.getInstance().httpINewEhrRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call httpCallback) {
                // The result reaches the caller as a CustomResponse through requestSuccess, and
                // failures reach requestFailure with the full NetError.
                CustomResponse customResponse = (CustomResponse) response;
                iObjectRequestListener.requestSuccess(customResponse);
            }

            @Override
            public void onFailure(NetError error, Call httpCallback) {
                iObjectRequestListener.requestFailure(error);
            }
        });
    }

    /**
     * Fetches the voice list and forwards it, unread, as a VisitObjResponse through the check-in
     * list listener.
     */
    public synchronized void voiceList(final IListVisObjListener iListVisObjListener) {
        if (ServiceFactory.getInstance().getIehrService() == null) {
            return;
        }

        Call<VisitObjResponse> call = ServiceFactory.getInstance().getIehrService().voiceList();

        ServiceFactory.getInstance().httpINewEhrRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call httpCallback) {
                VisitObjResponse objResponse = (VisitObjResponse) response;
                iListVisObjListener.visObjListSuccess(objResponse);
            }

            @Override
            public void onFailure(NetError error, Call httpCallback) {
                // Only the server message string from NetError reaches the caller, and the rest of
                // the error is dropped here.
                iListVisObjListener.visObjListFailure(error.getmServerMessage());
            }
        });
    }

    /**
     * Differs from voiceList only in the service method it calls: same response type, listener
     * methods and dispatcher. A listener shared by both cannot tell the two results apart by type.
     */
    public synchronized void benefitsList(final IListVisObjListener iListVisObjListener) {
        if (ServiceFactory.getInstance().getIehrService() == null) {
            return;
        }

        Call<VisitObjResponse> call = ServiceFactory.getInstance().getIehrService().benefitsList();

        ServiceFactory.getInstance().httpINewEhrRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call httpCallback) {
                VisitObjResponse objResponse = (VisitObjResponse) response;
                iListVisObjListener.visObjListSuccess(objResponse);
            }

            @Override
            public void onFailure(NetError error, Call httpCallback) {
                iListVisObjListener.visObjListFailure(error.getmServerMessage());
            }
        });
    }
    //查询关联单据的列表
    public synchronized void getRedAndWhiteAssociatedDocuments(final IAssociatedDocuments associatedDocuments,
                                                               VacationApplyRequest vacationApplyRequest) {
        if (ServiceFactory.getInstance().getiNewEhrRedAndWhiteService() == null) {
            return;
        }
        // The response goes to success as it is, with no check of its contents.
        Call<AssociatedDocumentsResponse> call = ServiceFactory.getInstance().getiNewEhrRedAndWhiteService().getAllRelatedApplys(vacationApplyRequest);

        ServiceFactory.getInstance().httpINewEhrRequest(call, new IOAServiceListener() {

            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call httpCallback) {
                AssociatedDocumentsResponse associatedDocumentsResponse = (AssociatedDocumentsResponse) response;
                associatedDocuments.success(associatedDocumentsResponse);
            }

            @Override
            public void onFailure(NetError error, Call httpCallback) {
                associatedDocuments.failure(error);
            }
        });
    }
    //申领
    public synchronized void applyRedAndWhiteGifts(final IApproveNewEhrRedAndWhite approveNewEhrObject,
                                                  VacationApplyRequest vacationApplyRequest) {
        // Shares the listener type and response type with getRedAndWhiteConfig and differs only in
        // the service method called, so a listener serving both has to tell the results apart
        // itself.
        if (ServiceFactory.getInstance().getiNewEhrRedAndWhiteService() == null) {
            return;
        }

        Call<RedAndWhiteResponse> call = ServiceFactory.getInstance().getiNewEhrRedAndWhiteService().applyRedAndWhiteGifts(vacationApplyRequest);
        ServiceFactory.getInstance().httpINewEhrRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call httpCallback) {
                RedAndWhiteResponse redAndWhiteResponse = (RedAndWhiteResponse) response;
                approveNewEhrObject.success(redAndWhiteResponse);
            }

            @Override
            public void onFailure(NetError error, Call httpCallback) {
                approveNewEhrObject.failure(error);
            }
        });


    }
}
