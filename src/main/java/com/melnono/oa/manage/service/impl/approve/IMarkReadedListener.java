/*
 * Callback pair that only signals success, or gives a NetError on failure.
 */
package com.melnono.oa.manage.service.impl.approve;

import com.melnono.oa.common.net.NetError;

public interface IMarkReadedListener {
    void success();
    void failure(NetError error);
}
