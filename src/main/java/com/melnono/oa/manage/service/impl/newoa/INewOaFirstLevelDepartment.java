/*
 * Callback for the first-level department request; success receives the department entities as a
 * list, failure receives a NetError.
 */
package com.melnono.oa.manage.service.impl.newoa;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.NewOaFirstLevelDepartmentEntity;

import java.util.List;

/*
* 获取一级部门列表
* */
public interface INewOaFirstLevelDepartment {

    void success(List<NewOaFirstLevelDepartmentEntity> departmentEntityList);

    void failure(NetError netError);
}
