/*
 * Loads paged reimbursement receipt lists and deletes receipts. Each method builds a request,
 * obtains a retrofit2 Call from ServiceFactory's reimbursement interface and passes it to
 * httpIReimbursementRequest with an adapter listener. The list methods hand the complete
 * ReimbursementListResponse and the raw NetError to an IReimbursementListServiceListener, so
 * callers can inspect error details. Deletion reports only success or the server message through
 * IReimbursementDeteleListener. No state is kept between calls, so each method can be called on
 * its own.
 */
package com.melnono.oa.manage.service.impl.reimbursement.list;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.request.DeleteReceiptRequest;
import com.melnono.oa.manage.entity.request.ReimbursementListRequest;
import com.melnono.oa.manage.entity.response.ReimbursementListResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

public class ReimbursementListService {
    /**
     * Builds the request from scalar arguments: pageNum and pageSize become a PageDto, while
     * status and type go to receiptStatus and receiptType. For example, pageNum 2 with pageSize 20
     * sends pageDto {pageNum 2, pageSize 20}; no range checks are made here, so the values reach
     * the server as given.
     */
    public void getData(int status, int type, int pageNum, final IReimbursementListServiceListener iReimbursementListServiceListener, int pageSize) {
        ReimbursementListRequest reimbursementListRequest = new ReimbursementListRequest();
        PageDto pageDto = new PageDto();
        pageDto.pageNum = pageNum;
        pageDto.pageSize = pageSize;
        reimbursementListRequest.pageDto = pageDto;
        reimbursementListRequest.receiptStatus = status;
        reimbursementListRequest.receiptType = type;
        retrofit2.Call call = ServiceFactory.getInstance().getiReimburseService().queryReimbursementList(reimbursementListRequest);
        ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, retrofit2.Call call) {
                // The cast assumes queryReimbursementList yields a ReimbursementListResponse; any
                // other subtype throws ClassCastException.
                ReimbursementListResponse response = (ReimbursementListResponse) t;
                if (iReimbursementListServiceListener != null) {
                    iReimbursementListServiceListener.getDataSuccess(response);
                }
            }

            @Override
            public void onFailure(NetError error, retrofit2.Call call) {
                if (iReimbursementListServiceListener != null) {
                    // The whole NetError is passed on, unlike the delete path, which extracts only
                    // the server message.
                    iReimbursementListServiceListener.getDatafailure(error);
                }
            }
        });
    }

    /**
     * Takes a caller-built request as is and sends it to newQueryReimbursementList, so any paging
     * must already be set on the request.
     */
    public void getDataForNewInterface(ReimbursementListRequest request, final IReimbursementListServiceListener iReimbursementListServiceListener, int pageSize) {
        retrofit2.Call call = ServiceFactory.getInstance().getiReimburseService().newQueryReimbursementList(request);
        ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, retrofit2.Call call) {
                ReimbursementListResponse response = (ReimbursementListResponse) t;
                if (iReimbursementListServiceListener != null) {
                    iReimbursementListServiceListener.getDataSuccess(response);
                }
            }

            @Override
            public void onFailure(NetError error, retrofit2.Call call) {
                if (iReimbursementListServiceListener != null) {
                    iReimbursementListServiceListener.getDatafailure(error);
                }
            }
        });
    }

    /**
     * 删除请求
     *
     * @param receiptId
     * @param processInstanceId
     * @param receiptType
     * @param iReimbursementDeteleListener
     */
    public void deleteData(int receiptId, String processInstanceId,int receiptType, final IReimbursementDeteleListener iReimbursementDeteleListener) {
        // Copies receiptId, processInstanceId and receiptType into the delete request without any
        // checks on their values.
        DeleteReceiptRequest deleteReceiptRequest = new DeleteReceiptRequest();
        deleteReceiptRequest.receiptId = receiptId;
        deleteReceiptRequest.processInstanceId = processInstanceId;
        deleteReceiptRequest.receiptType = receiptType;
        retrofit2.Call call = ServiceFactory.getInstance().getiReimburseService().deleteReceiptById(deleteReceiptRequest);
        ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, retrofit2.Call call) {
                // The response body is ignored; any onSuccess from the request helper counts as a
                // completed deletion.
                if (iReimbursementDeteleListener != null) {
                    iReimbursementDeteleListener.success();
                }
            }

            @Override
            public void onFailure(NetError error, retrofit2.Call call) {
                if (iReimbursementDeteleListener != null) {
                    iReimbursementDeteleListener.failure(error.getmServerMessage());
                }
            }
        });
    }
}
