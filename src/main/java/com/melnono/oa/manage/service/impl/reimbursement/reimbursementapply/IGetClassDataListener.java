/*
 * Callback for class-data queries: success receives the list of class entities, and failure
 * receives the server message.
 */
package com.melnono.oa.manage.service.impl.reimbursement.reimbursementapply;

import com.melnono.oa.manage.entity.entity.ClassDataEntity;

import java.util.List;

public interface IGetClassDataListener {

    void getClassDataSuccess(List<ClassDataEntity> classDataEntityList);

    void getClassDataFailure(String msg);
}
