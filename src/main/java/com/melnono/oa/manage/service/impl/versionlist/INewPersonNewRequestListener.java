/*
 * Callback for a paged person request: success gets one page of items and the overall count,
 * failure gets the NetError.
 */
package com.melnono.oa.manage.service.impl.versionlist;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.NewPersonListResponse;

import java.util.List;

/**
 * 分页的人员列表：一页人员与总数
 */
public interface INewPersonNewRequestListener {
    void requestSuccess(List<NewPersonListResponse.NewPersonItem> result, int count);

    void requestFailure(NetError netError);
}
