/*
 * Receives the positions for a grade system, typed as grade system entries, or a NetError when
 * none arrive.
 */
package com.melnono.oa.manage.service.impl.follow;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.GradeSysAndPositionResponse;

import java.util.List;

/**
 * Purpose: 变更岗位之获取所有岗位监听器接口
 */
public interface IPositionListener {

    void success(List<GradeSysAndPositionResponse.GradeSysEntity> gradeSysEntities);

    void failure(NetError netError);
}
