/*
 * Callback for replacement invoice details; success receives the nested details object rather than
 * the whole response wrapper.
 */
package com.melnono.oa.manage.service.impl.newoa;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDetailsResponse;

public interface INewOaReplaceInvoiceDetails {

    void success(NewOaReplaceInvoiceDetailsResponse.NewOaReplaceInvoiceDetails newOaReplaceInvoiceDetails);

    void failure(NetError netError);
}
