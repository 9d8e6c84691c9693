/*
 * Callback for committing a public stamp request; success returns the official business stamp
 * response, failure a NetError.
 */
package com.melnono.oa.manage.service.impl.newoa;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;

public interface INewOaPublicStampCommitData {

    void success(NewOaOfficialBusinessStampResponse newOaOfficialBusinessStampResponse);

    void failure(NetError netError);

}
