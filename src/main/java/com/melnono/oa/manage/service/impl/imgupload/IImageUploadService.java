/*
 * Callback for image uploads: receives the server's uploaded item on success, or a failure signal
 * with no details.
 */
package com.melnono.oa.manage.service.impl.imgupload;

import com.melnono.oa.manage.entity.response.UploadImageResponse;

public interface IImageUploadService {

    public void uploadSuccess(UploadImageResponse.UploadImageItem uploadImageItem);
    public void uploadFailure();
}
