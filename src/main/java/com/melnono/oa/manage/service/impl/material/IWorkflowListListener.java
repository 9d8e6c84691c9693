/*
 * Receives the workflow list from ListService.getWorkflowList: the items on success, or the server
 * message on failure.
 */
package com.melnono.oa.manage.service.impl.material;

import com.melnono.oa.manage.entity.entity.MaterialWorkflowItemEntity;

import java.util.List;

public interface IWorkflowListListener {

    //获取流程列表成功
    void getWorkflowListSuccess(List<MaterialWorkflowItemEntity> materialList);

    //获取流程列表失败
    void getWorkflowListFailure(String msg);
}
