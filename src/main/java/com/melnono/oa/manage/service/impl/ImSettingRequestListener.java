/*
 * Callback contract that delivers a list of ImMsgEntity items on success, or a network error.
 */
package com.melnono.oa.manage.service.impl;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.ImMsgEntity;

import java.util.List;

public interface ImSettingRequestListener {
    void requestSuccess(List<ImMsgEntity> result);

    void requestFailure(NetError netError);
}
