/*
 * Callback contract for a supplier query: success receives the matching supplier list, and failure
 * receives the server's error message text.
 */
package com.melnono.oa.manage.service.impl.reimbursement.supplier;

import com.melnono.oa.manage.entity.entity.QuerySupplierEntity;

import java.util.List;

public interface ISupplierServiceListener {

	/**
	 * 获取供应商信息成功
	 * 
	 * @param list
	 */
	void success(List<QuerySupplierEntity> list);

	/**
	 * 获取供应商信息失败
	 */
	void failure(String errorMessage);
}
