/*
 * Callback for the background upload; path receives the uploaded image URL, failure gets the
 * NetError.
 */
package com.melnono.oa.manage.service.impl.monitor.place;

import com.melnono.oa.common.net.NetError;

public interface UploadPlaceBgImageListListener {
    public void uploadSuccess(String path);
    public void uploadFailure(NetError netError);
}
