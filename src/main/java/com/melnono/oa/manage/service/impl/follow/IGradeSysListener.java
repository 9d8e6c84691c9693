/*
 * Receives a non-empty list of grade system entries, or a NetError whose server message may be
 * null.
 */
package com.melnono.oa.manage.service.impl.follow;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.GradeSysAndPositionResponse;

import java.util.List;

/**
 * Purpose: 变更岗位之获取所有级别体系监听器接口
 */
public interface IGradeSysListener {

    void success(List<GradeSysAndPositionResponse.GradeSysEntity> gradeSysEntities);

    void failure(NetError netError);
}
