/*
 * Receives results from both ListService list methods: the items on success, or a message string
 * on failure.
 */
package com.melnono.oa.manage.service.impl.material;

import com.melnono.oa.manage.entity.entity.MaterialListItemEntity;

import java.util.List;

public interface IMaterialListListener {
    //获取审批列表成功的回调
    void getMaterialListSuccess(List<MaterialListItemEntity> materialListItemEntityList);

    //获取审批列表失败的回调
    void getMaterialListFailure(String msg);
}
