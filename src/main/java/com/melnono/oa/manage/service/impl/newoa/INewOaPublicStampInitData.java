/*
 * Callback for public stamp initial data, delivering the business user data response on success or
 * a NetError.
 */
package com.melnono.oa.manage.service.impl.newoa;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;

public interface INewOaPublicStampInitData {

    void success(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse);

    void failure(NetError netError);

}
