/*
 * Receives the result of AddAttentionService: the response on success, or the NetError.
 */
package com.melnono.oa.ui.home.work.monitor.detail;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;

public interface AddAttentionListener {
    void addAttention(BaseResponse response);

    void fail(NetError error);
}
