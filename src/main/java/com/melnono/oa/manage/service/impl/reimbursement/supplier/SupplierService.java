/*
 * Runs a paged supplier search. It fills a request with the query text and the paging object,
 * builds a call on the reimbursement API from the shared ServiceFactory, and hands that call to
 * the factory's reimbursement request helper. The helper reports back through an
 * IOAServiceListener, which this code unwraps for the caller's ISupplierServiceListener. With a
 * null listener, both outcomes are silently dropped.
 */
package com.melnono.oa.manage.service.impl.reimbursement.supplier;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.request.QuerySupplierRequest;
import com.melnono.oa.manage.entity.response.QuerySupplierResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**
 * 查询供应商接口
 *
 */
public class SupplierService {

	/**
	 * 
	 * @param query
	 *            查询条件
	 * @param pageDto
	 *            起始页/页数量（for example {start : 0 , limit: 10}）
	 * @param iSupplierServiceListener
	 */
	public void getSupplierData(String query, PageDto pageDto, final ISupplierServiceListener iSupplierServiceListener) {

		QuerySupplierRequest querySupplierRequest = new QuerySupplierRequest();
		querySupplierRequest.query = query;
		querySupplierRequest.pageDto = pageDto;

		Call<QuerySupplierResponse> call = ServiceFactory.getInstance().getiReimburseService()
				.querySupplier(querySupplierRequest);

		ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {

			@Override
			public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {

				// The cast assumes the helper passes back the QuerySupplierResponse produced by
				// this call, and only its supplier list reaches the caller.
				QuerySupplierResponse querySupplierEntity = (QuerySupplierResponse) response;
				if (iSupplierServiceListener != null) {
					iSupplierServiceListener.success(querySupplierEntity.querySupplierEntityList);
				}
			}

			@Override
			public void onFailure(NetError error, Call apiCall) {
				if (iSupplierServiceListener != null) {
					// Only the server message string is forwarded, so the caller never sees the
					// NetError object itself.
					iSupplierServiceListener.failure(error.getmServerMessage());
				}
			}
		});
	}
}
