/*
 * Callback for key-value initial data: success passes the list of KeyValueData entries, failure a
 * NetError.
 */
package com.melnono.oa.manage.service.impl.newoa;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.KeyValueResponse;

import java.util.List;

public interface INewOaKeyValueInitData {

    void success(List<KeyValueResponse.KeyValueData> keyValueDataList);

    void failure(NetError netError);
}
