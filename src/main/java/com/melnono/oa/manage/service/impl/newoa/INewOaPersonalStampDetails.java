/*
 * Callback for personal stamp details, delivered as a single-stamp details response on success or
 * a NetError on failure.
 */
package com.melnono.oa.manage.service.impl.newoa;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.NewOaSingleStampDetailsResponse;

public interface INewOaPersonalStampDetails {

    void success(NewOaSingleStampDetailsResponse newOaSingleStampDetailsResponse);

    void failure(NetError netError);
}
