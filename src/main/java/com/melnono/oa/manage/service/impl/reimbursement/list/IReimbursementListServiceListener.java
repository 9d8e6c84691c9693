/*
 * Callback for list queries: success receives the whole response, and failure the raw NetError
 * rather than only its message.
 */
package com.melnono.oa.manage.service.impl.reimbursement.list;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.ReimbursementListResponse;

public interface IReimbursementListServiceListener {
     void getDataSuccess(ReimbursementListResponse rsponse);
     void getDatafailure(NetError error);
}
