/*
 * Looks up applications that can be linked to a reimbursement through three queries that share one
 * response shape. Two of them send relatedEhrApply with a fixed list of approve types. These two
 * differ only in the first type, TRAVEL or OVER_TIME, and both add GO_OUT. The third sends
 * delayRelatedDelayApply keyed by an expense type id. Each result is unwrapped to
 * relatedTravelApplyEntityList on success, or to the NetError's server message on failure, on an
 * IQueryRelatedTravelListener.
 */
package com.melnono.oa.manage.service.impl.reimbursement.queryrelatedtravel;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.DelayRelatedDelayApplyRequest;
import com.melnono.oa.manage.entity.request.RelatedEhrApplyRequest;
import com.melnono.oa.manage.entity.response.RelatedTravelApplyResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import java.util.ArrayList;

public class QueryRelatedTravelService {
    public void queryRelatedTravelOa(final IQueryRelatedTravelListener iQueryRelatedTravelListener) {
        RelatedEhrApplyRequest request = new RelatedEhrApplyRequest();
        // A fresh list is built on each call, so the type filter never carries over between
        // requests.
        request.approveTypeList = new ArrayList<>();
        request.approveTypeList.add("TRAVEL");
        //添加外出
        request.approveTypeList.add("GO_OUT");
        retrofit2.Call call = ServiceFactory.getInstance().getiReimburseService().relatedEhrApply(request);
        ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, retrofit2.Call call) {
                // The cast assumes relatedEhrApply yields a RelatedTravelApplyResponse; the list
                // inside is passed on without a null or empty check.
                RelatedTravelApplyResponse response = (RelatedTravelApplyResponse) t;
                if (iQueryRelatedTravelListener != null) {
                    iQueryRelatedTravelListener.success(response.relatedTravelApplyEntityList);
                }
            }

            @Override
            public void onFailure(NetError error, retrofit2.Call call) {
                if (iQueryRelatedTravelListener != null) {
                    iQueryRelatedTravelListener.failure(error.getmServerMessage());
                }
            }
        });
    }

    //查询关联单据
    public void queryRelatedWorkOverTimeOa(final IQueryRelatedTravelListener iQueryRelatedTravelListener) {
        // Same request shape as queryRelatedTravelOa, with OVER_TIME in place of TRAVEL, so the
        // list sent is OVER_TIME then GO_OUT.
        RelatedEhrApplyRequest request = new RelatedEhrApplyRequest();
        request.approveTypeList = new ArrayList<>();
        request.approveTypeList.add("OVER_TIME");
        //添加外出
        request.approveTypeList.add("GO_OUT");
        retrofit2.Call call = ServiceFactory.getInstance().getiReimburseService().relatedEhrApply(request);
        ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, retrofit2.Call call) {
                RelatedTravelApplyResponse response = (RelatedTravelApplyResponse) t;
                if (iQueryRelatedTravelListener != null) {
                    iQueryRelatedTravelListener.success(response.relatedTravelApplyEntityList);
                }
            }

            @Override
            public void onFailure(NetError error, retrofit2.Call call) {
                if (iQueryRelatedTravelListener != null) {
                    iQueryRelatedTravelListener.failure(error.getmServerMessage());
                }
            }
        });
    }

    /**
     * type is sent as expenseTypeId; as an Integer it may be null, and it is passed on unchanged.
     */
    public void queryDelayRelatedDelayApply(Integer type, final IQueryRelatedTravelListener iQueryRelatedTravelListener) {
        DelayRelatedDelayApplyRequest request = new DelayRelatedDelayApplyRequest();
        request.expenseTypeId = type;

        retrofit2.Call call = ServiceFactory.getInstance().getiReimburseService().delayRelatedDelayApply(request);
        ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, retrofit2.Call call) {
                // Same response type as the relatedEhrApply queries, so one listener interface
                // serves all three lookups.
                RelatedTravelApplyResponse response = (RelatedTravelApplyResponse) t;
                if (iQueryRelatedTravelListener != null) {
                    iQueryRelatedTravelListener.success(response.relatedTravelApplyEntityList);
                }
            }

            @Override
            public void onFailure(NetError error, retrofit2.Call call) {
                // As in the other two queries, a null listener leaves the request sent but drops
                // both outcomes.
                if (iQueryRelatedTravelListener != null) {
                    iQueryRelatedTravelListener.failure(error.getmServerMessage());
                }
            }
        });
    }

}
