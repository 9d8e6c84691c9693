/*
 * Callback contract for the count-task query: success receives the returned entity, and failure
 * receives a message.
 */
package com.melnono.oa.manage.service.impl.reimbursement.querytask;

import com.melnono.oa.manage.entity.entity.QueryCountTaskEntity;

public interface IQueryTaskListener {

    void success(QueryCountTaskEntity queryCountTaskEntity);

    void failure(String msg);
}
