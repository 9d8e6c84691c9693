/*
 * Callback for related order initial data: success receives the list of RelatedOrderData entries,
 * failure receives a NetError.
 */
package com.melnono.oa.manage.service.impl.newoa;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.RelatedOrderDataResponse;

import java.util.List;

public interface INewOaRelatedOrderDataInitData {
    void success(List<RelatedOrderDataResponse.RelatedOrderData> relatedOrderDataList);

    void failure(NetError netError);
}
