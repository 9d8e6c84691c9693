/*
 * Delivers the fetched push list response, or the whole NetError, to callers of
 * getPushMsgListService.
 */
package com.melnono.oa.manage.service.impl.pushlist;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.PushListResponse;

/**
 * 获取推送数据接口
 */

public interface IPushListServiceListener {

    void getDataSuccess(PushListResponse pushListResponse);

    void getDataFailure(NetError error);

}
