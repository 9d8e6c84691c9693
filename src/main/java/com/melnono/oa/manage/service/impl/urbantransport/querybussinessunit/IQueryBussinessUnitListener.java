/*
 * Receives the business unit list from QueryBussinessUnitService on success, or the server error
 * message on failure.
 */
package com.melnono.oa.manage.service.impl.urbantransport.querybussinessunit;

import com.melnono.oa.manage.entity.entity.QueryBussinessUnitEntity;

import java.util.List;

public interface IQueryBussinessUnitListener {

    void success (List<QueryBussinessUnitEntity> queryBussinessUnitEntities);

    void failure (String describeStr);
}
