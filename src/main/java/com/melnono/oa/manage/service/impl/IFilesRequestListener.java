/*
 * Callback contract that delivers a FileInfoResponse on success, or a network error when the
 * request fails.
 */
package com.melnono.oa.manage.service.impl;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.ui.home.im.fileManager.FileInfoResponse;

public interface IFilesRequestListener {
    void requestSuccess(FileInfoResponse downloadCountResponse);

    void requestFailure(NetError netError);
}
