/*
 * Wraps two reimbursement-service queries in callback form. Each method builds a Retrofit Call
 * from its request through the ServiceFactory singleton and hands it to httpIReimbursementRequest
 * with an anonymous IOAServiceListener. When the call completes, the listener gets either the
 * unpacked response payload or the server error message. Nothing is returned and no state is kept
 * between calls, so results reach the caller only through the listener.
 */
package com.melnono.oa.manage.service.impl.urbantransport;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.QueryNewOaAppliCodeRequest;
import com.melnono.oa.manage.entity.request.QueryNewOaAppliTypeRequest;
import com.melnono.oa.manage.entity.response.QueryNewOaAppliCodeResponse;
import com.melnono.oa.manage.entity.response.QueryNewOaAppliTypeResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class UrbantransportQuertService {

    /**
     * 查询关联类型
     *
     * @param request
     * @param iGetNewOaAppliTypeDataListener
     */
    public void getReimbursementApplyUserData(QueryNewOaAppliTypeRequest request
            , final IGetNewOaAppliTypeDataListener iGetNewOaAppliTypeDataListener) {
        // The Call is raw-typed, so its response type is fixed only by the cast in onSuccess. That
        // cast must match what queryNewOaAppliType yields, or a ClassCastException is thrown.
        Call call = ServiceFactory.getInstance().getiReimburseService().queryNewOaAppliType(request);
        // These calls go through httpIReimbursementRequest, while the other services in this
        // package use httpRequest. Each callback checks the listener for null, so passing a null
        // listener simply drops the result.
        ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                QueryNewOaAppliTypeResponse reimburseApplyUserOAResponse = (QueryNewOaAppliTypeResponse) response;
                if (null != iGetNewOaAppliTypeDataListener) {
                    iGetNewOaAppliTypeDataListener.getReimbursementApplyUserDataSuccess(
                            reimburseApplyUserOAResponse.data);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (null != iGetNewOaAppliTypeDataListener) {
                    iGetNewOaAppliTypeDataListener.getReimbursementApplyUserDataFailure(
                            error.getmServerMessage());
                }
            }
        });
    }

    /**
     * 查询关联的OA申请单
     *
     * @param request
     * @param iGetNewOaAppliCodeDataListener
     */
    public void getRelatedNewOAApply(QueryNewOaAppliCodeRequest request
            , final IGetNewOaAppliCodeDataListener iGetNewOaAppliCodeDataListener) {
        Call call = ServiceFactory.getInstance().getiReimburseService().relatedNewOAApply(request);
        ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                QueryNewOaAppliCodeResponse reimburseApplyUserOAResponse = (QueryNewOaAppliCodeResponse) response;
                if (null != iGetNewOaAppliCodeDataListener) {
                    // The list is read from inside data, so data must be non-null in a successful
                    // response before the listener is reached.
                    iGetNewOaAppliCodeDataListener.getReimbursementApplyUserDataSuccess(
                            reimburseApplyUserOAResponse.data.newOaApplyInfoList);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (null != iGetNewOaAppliCodeDataListener) {
                    iGetNewOaAppliCodeDataListener.getReimbursementApplyUserDataFailure(
                            error.getmServerMessage());
                }
            }
        });
    }
}
