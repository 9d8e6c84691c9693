/*
 * Sends one bank query per call to the reimbursement service through ServiceFactory and forwards
 * the outcome to an IBankServiceListener. The request carries the bank argument and the caller's
 * PageDto. On success the listener gets the bank list from the response; on failure it gets the
 * server message from NetError.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.request.QueryBankRequest;
import com.melnono.oa.manage.entity.response.QueryBankResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.home.work.reimbursement.IBankServiceListener;

import retrofit2.Call;

public class BankService {
    public void getBankData(String bank, PageDto pageDto, final IBankServiceListener iSupplierServiceListener) {
        QueryBankRequest queryBankRequest = new QueryBankRequest();
        queryBankRequest.bank = bank;
        // The caller's PageDto is sent as is, so its pageNum and pageSize must be set before
        // calling.
        queryBankRequest.pageDto = pageDto;

        // A Retrofit Call only describes the request; httpIReimbursementRequest below is what runs
        // it.
        Call apiCall = ServiceFactory.getInstance().getiReimburseService().queryBank(queryBankRequest);

        ServiceFactory.getInstance().httpIReimbursementRequest(apiCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                // The response must be a QueryBankResponse or the cast throws; the list inside may
                // be null, which BankPresenter handles.
                QueryBankResponse queryBankResponse = (QueryBankResponse)response;

                // A null listener is accepted and simply drops the result.
                if(iSupplierServiceListener!=null){
                    iSupplierServiceListener.success(queryBankResponse.querySupplierEntity.bankInfoList);
                }
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {
                if(iSupplierServiceListener != null){
                    // The message passed on may be null, which the activities check before
                    // comparing or showing it.
                    iSupplierServiceListener.failure(netError.getmServerMessage());
                }
            }
        });
    }
}
