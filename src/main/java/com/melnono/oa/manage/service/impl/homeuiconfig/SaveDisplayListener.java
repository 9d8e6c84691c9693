/*
 * Callbacks for saving the home layout: success carries no payload, and failure gets the NetError.
 */
package com.melnono.oa.manage.service.impl.homeuiconfig;

import com.melnono.oa.common.net.NetError;

/**
 *  首页配置
 */

public interface SaveDisplayListener {
    void saveDisplaySuccess();

    void saveDisplayFailure(NetError error);
}
