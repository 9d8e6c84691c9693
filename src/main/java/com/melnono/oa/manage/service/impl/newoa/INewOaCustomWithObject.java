/*
 * Untyped callback: success passes a plain Object for the receiver to cast; failure a NetError.
 */
package com.melnono.oa.manage.service.impl.newoa;

import com.melnono.oa.common.net.NetError;

public interface INewOaCustomWithObject {
    void success(Object object);

    void failure(NetError netError);
}
