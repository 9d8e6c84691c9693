/*
 * Result callback for the department query: success receives the parsed list and failure receives
 * the server's error message.
 */
package com.melnono.oa.manage.service.impl.urbantransport.querydepartment;

import com.melnono.oa.manage.entity.entity.QueryDepartmentEntity;

import java.util.List;

public interface IQueryDepartmentListener {
    void success(List<QueryDepartmentEntity> queryDepartmentEntityList);

    void failure(String errorMsg);
}
