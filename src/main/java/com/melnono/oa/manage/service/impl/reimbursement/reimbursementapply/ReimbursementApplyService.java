/*
 * Wraps the reimbursement-application endpoints: applicant data, subsidy types, class data by time
 * range or by class number, submission, and branch-bank lookup. Each method builds or receives a
 * request, gets a Retrofit Call from the ServiceFactory reimburse service, and passes it to
 * httpIReimbursementRequest with an anonymous IOAServiceListener. That listener casts the response
 * to the endpoint's type and forwards one field to the caller's listener, or the whole response in
 * the case of subsidy types. Failures forward only the NetError server message. No state is kept
 * between calls.
 */
package com.melnono.oa.manage.service.impl.reimbursement.reimbursementapply;

import com.google.gson.Gson;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.QueryBranchBankRequest;
import com.melnono.oa.manage.entity.request.QueryClassDataRequest;
import com.melnono.oa.manage.entity.request.ReimbursementApplyRequest;
import com.melnono.oa.manage.entity.response.QueryBranchBankResponse;
import com.melnono.oa.manage.entity.response.QueryClassDataResponse;
import com.melnono.oa.manage.entity.response.QueryUserReimbursementResponse;
import com.melnono.oa.manage.entity.response.SubsidyTypeResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.reimbursement.branchbank.IBranchBankListener;

import retrofit2.Call;

public class ReimbursementApplyService {

    /*获取流程发起人数据*/
    public void getReimbursementApplyUserData(final IGetReimbursementApplyUserDataListener iGetReimbursementApplyUserDataListener) {
        // There is no request body; the Call runs only when httpIReimbursementRequest below is
        // given it.
        Call call = ServiceFactory.getInstance().getiReimburseService().queryUserReimbursement();
        ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // The cast assumes a QueryUserReimbursementResponse; any other type throws
                // ClassCastException.
                QueryUserReimbursementResponse queryUserReimbursementResponse = (QueryUserReimbursementResponse) response;
                if (iGetReimbursementApplyUserDataListener != null) {
                    iGetReimbursementApplyUserDataListener.getReimbursementApplyUserDataSuccess(queryUserReimbursementResponse.reimbursementApplyUserDataEntity);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // Only the server message is passed on, here and in every failure branch below;
                // other NetError details are dropped.
                String msg = error.getmServerMessage();
                // A null listener does not cancel the request; the result is simply dropped, as in
                // every method of this class.
                if (iGetReimbursementApplyUserDataListener != null) {
                    iGetReimbursementApplyUserDataListener.getReimbursementApplyUserDataFailure(msg);
                }
            }
        });
    }

    /*获取补贴类型*/
    public void getSubsidyType(final IGetSubsidyTypeListener iGetSubsidyTypeListener) {
        Call call = ServiceFactory.getInstance().getiReimburseService().getSubsidyType();
        ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                SubsidyTypeResponse subsidyTypeResponse = (SubsidyTypeResponse) response;
                if (iGetSubsidyTypeListener != null) {
                    // The full response is passed rather than a single field, so the listener must
                    // pick out the subsidy types itself.
                    iGetSubsidyTypeListener.getClassDataSuccess(subsidyTypeResponse);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                String msg = error.getmServerMessage();
                if (iGetSubsidyTypeListener != null) {
                    iGetSubsidyTypeListener.getClassDataFailure(msg);
                }
            }
        });
    }

    /*获取课程数据*/
    public void getClassData(Long beginTimes, Long endTimes, Integer isLecture, Integer isPartTime, final IGetClassDataListener iGetClassDataListener) {
        // Maps the four arguments onto a new request; classNo is not set here, which is what
        // separates this method from getSelectClassData.
        QueryClassDataRequest queryClassDataRequest = new QueryClassDataRequest();
        // beginTime and endTime are copied as given; nothing here checks for null or for a range
        // that ends before it begins.
        queryClassDataRequest.beginTime = beginTimes;
        queryClassDataRequest.endTime = endTimes;
        // isLecture and isPartTime are Integer here and may be null, whereas getSelectClassData
        // takes plain int values.
        queryClassDataRequest.isLecture = isLecture;
        queryClassDataRequest.isPartTime = isPartTime;
        // Both class-data methods use the same queryClassData endpoint and deliver to the same
        // listener methods.
        Call call = ServiceFactory.getInstance().getiReimburseService().queryClassData(queryClassDataRequest);
        ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                QueryClassDataResponse queryClassDataResponse = (QueryClassDataResponse) response;
                if (iGetClassDataListener != null) {
                    // The list is forwarded without copying or a null check.
                    iGetClassDataListener.getClassDataSuccess(queryClassDataResponse.classDataEntityList);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                String msg = error.getmServerMessage();
                if (iGetClassDataListener != null) {
                    iGetClassDataListener.getClassDataFailure(msg);
                }
            }
        });
    }

    /*按课程编号获取课程数据*/
    public void getSelectClassData(Long beginTimes, Long endTimes, int isLecture, int isPartTime, String classNo, final IGetClassDataListener iGetClassDataListener) {
        QueryClassDataRequest queryClassDataRequest = new QueryClassDataRequest();
        queryClassDataRequest.beginTime = beginTimes;
        queryClassDataRequest.endTime = endTimes;
        queryClassDataRequest.isLecture = isLecture;
        queryClassDataRequest.isPartTime = isPartTime;
        // Setting classNo is the only step that getClassData lacks; the rest of the request is
        // built the same way.
        queryClassDataRequest.classNo = classNo;
        Call call = ServiceFactory.getInstance().getiReimburseService().queryClassData(queryClassDataRequest);
        ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                QueryClassDataResponse queryClassDataResponse = (QueryClassDataResponse) response;
                if (iGetClassDataListener != null) {
                    iGetClassDataListener.getClassDataSuccess(queryClassDataResponse.classDataEntityList);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                String msg = error.getmServerMessage();
                if (iGetClassDataListener != null) {
                    iGetClassDataListener.getClassDataFailure(msg);
                }
            }
        });
    }

    /*申请报销*/
    public void commitApply(ReimbursementApplyRequest reimbursementApplyRequest, final IReimbursementApplyListener iReimbursementApplyListener) {
        Gson gson = new Gson();
        String json = gson.toJson(reimbursementApplyRequest);
        // The ReimbursementApplyRequest is sent as given; nothing is validated before the call.
        Call call = ServiceFactory.getInstance().getiReimburseService().reimbursementApply(reimbursementApplyRequest);
        ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // Success carries no data, because the response body is ignored once the call
                // succeeds.
                if (iReimbursementApplyListener!=null){
                    iReimbursementApplyListener.success();
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                String msg = error.getmServerMessage();
                if (iReimbursementApplyListener!=null){
                    iReimbursementApplyListener.failure(msg);
                }
            }
        });
    }

    /*申请报销获取开户支行*/
    public void getBranchBank(QueryBranchBankRequest queryBranchBankRequest, final IBranchBankListener iBranchBankListener) {
        // Branch lookups report through IBranchBankListener from the branchbank package, using
        // getBranchBankSuccess and getBranchBankFailure.
        Call call = ServiceFactory.getInstance().getiReimburseService().queryBranchBank(queryBranchBankRequest);
        ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // The cast assumes a QueryBranchBankResponse; any other type throws
                // ClassCastException.
                QueryBranchBankResponse queryBranchBankResponse = (QueryBranchBankResponse) response;
                if (iBranchBankListener != null) {
                    // Only branchBankEntityList is handed on; any other fields in the response are
                    // dropped.
                    iBranchBankListener.getBranchBankSuccess(queryBranchBankResponse.branchBankEntityList);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                String msg = error.getmServerMessage();
                if (iBranchBankListener != null) {
                    iBranchBankListener.getBranchBankFailure(msg);
                }
            }
        });
    }
}
