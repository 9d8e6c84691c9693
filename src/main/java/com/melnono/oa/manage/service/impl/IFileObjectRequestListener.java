/*
 * Callback contract that delivers a FileInfoObjectResponse on success, or a network error when the
 * request fails.
 */
package com.melnono.oa.manage.service.impl;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.ui.home.im.fileManager.FileInfoObjectResponse;

public interface IFileObjectRequestListener {
    void requestSuccess(FileInfoObjectResponse downloadCountResponse);

    void requestFailure(NetError netError);
}
