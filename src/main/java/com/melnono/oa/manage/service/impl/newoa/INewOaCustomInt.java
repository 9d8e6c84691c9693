/*
 * Result callback with no payload: success signals completion, failure passes a NetError.
 */
package com.melnono.oa.manage.service.impl.newoa;

import com.melnono.oa.common.net.NetError;

public interface INewOaCustomInt {

    void success();

    void failure(NetError netError);
}
