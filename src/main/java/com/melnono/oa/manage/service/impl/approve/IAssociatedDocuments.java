/*
 * Receives the AssociatedDocumentsResponse from getRedAndWhiteAssociatedDocuments as it is, or the
 * NetError from that request.
 */
package com.melnono.oa.manage.service.impl.approve;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrRedAndWhiteGifts.AssociatedDocumentsResponse;

//查询关联单据
public interface IAssociatedDocuments {
    void success(AssociatedDocumentsResponse associatedDocuments);

    void failure(NetError error);
}
