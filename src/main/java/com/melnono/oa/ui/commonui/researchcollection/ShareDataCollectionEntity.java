/*
 * Carries one share data search result as three public lists, business units, departments and
 * companies, which the view receives together through searchSpliteDataSuccess.
 */
package com.melnono.oa.ui.commonui.researchcollection;

import com.melnono.oa.manage.entity.entity.QueryBussinessUnitEntity;
import com.melnono.oa.manage.entity.entity.QueryDepartmentEntity;
import com.melnono.oa.manage.entity.entity.QuryCompanyEntity;

import java.util.List;

public class ShareDataCollectionEntity {
    public List<QueryBussinessUnitEntity> queryBussinessUnitEntityList;
    public List<QueryDepartmentEntity> queryDepartmentEntityList;
    public List<QuryCompanyEntity> quryCompanyEntityList;
}
