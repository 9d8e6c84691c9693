/*
 * Receives the per-query staff count limit, or a NetError on failure.
 */
package com.melnono.oa.manage.service.impl.follow;

import com.melnono.oa.common.net.NetError;

/**
 * Purpose: 获取单次查询人员数量限制结果监听器
 */
public interface ILimitCountListener {

    void success(Integer count);

    void failure(NetError netError);
}
