/*
 * Receives the fetched QR code entity, or an error message on failure.
 */
package com.melnono.oa.manage.service.impl.im.group.getgroupqrcode;

import com.melnono.oa.manage.entity.im.entity.GetQRCodeEntity;

public interface IGetGroupQRCodeListener {
    void success(GetQRCodeEntity getQRCodeEntity);
    void failure(String msg);
}
