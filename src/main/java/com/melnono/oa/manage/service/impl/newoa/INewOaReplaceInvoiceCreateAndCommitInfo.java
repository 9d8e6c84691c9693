/*
 * Callback for creating and committing a replacement invoice; success gets the invoice data
 * response, failure a NetError.
 */
package com.melnono.oa.manage.service.impl.newoa;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDataResponse;

public interface INewOaReplaceInvoiceCreateAndCommitInfo {

    void success(NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse);

    void failure(NetError netError);
}
