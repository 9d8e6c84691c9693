/*
 * Shared callback for the three company and budget unit queries in QueryCompanyService, each of
 * which yields a list of QuryCompanyEntity.
 */
package com.melnono.oa.manage.service.impl.urbantransport.querycompany;

import com.melnono.oa.manage.entity.entity.QuryCompanyEntity;

import java.util.List;

public interface IQueryCompanyListener {

    void success(List<QuryCompanyEntity> queryCompanyEntities);

    void failure(String describeStr);
}
