/*
 * Receives the result of uploading one local leave picture and reports it to LeavePresenter. On
 * success the returned URL is stored with the picture's position in the presenter's shared
 * uploadImageEntityList before the listener is told, so the presenter's completion check can
 * already see it. On failure only the listener is told.
 */
package com.melnono.oa.ui.home.work.leave;

import com.melnono.oa.manage.entity.entity.UploadImageEntity;
import com.melnono.oa.manage.entity.response.UploadImageResponse;
import com.melnono.oa.manage.service.impl.imgupload.IImageUploadService;

/**
 * @description: 请假图片上传回调
 */
class LeaveImageUploadCallback implements IImageUploadService {
    final LeavePresenter presenter;
    /**
     * Position of this path in the local upload list, stored with the URL so the presenter can
     * sort the results.
     */
    final int index;
    final LeavePresenter.ILoadImageListener listener;

    /**
     * 构造器
     *
     * @param presenter 发起上传的Presenter
     * @param index     图片序号
     * @param listener  上传结果回调
     */
    LeaveImageUploadCallback(final LeavePresenter presenter, final int index,
                             final LeavePresenter.ILoadImageListener listener) {
        this.presenter = presenter;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public void uploadSuccess(UploadImageResponse.UploadImageItem uploadImageResponse) {
        UploadImageEntity uploadImageEntity = new UploadImageEntity();
        uploadImageEntity.path = uploadImageResponse.url;
        uploadImageEntity.index = index;
        presenter.uploadImageEntityList.add(uploadImageEntity);
        if (listener != null) {
            listener.uploadImageSuccess(uploadImageResponse.url);
        }
    }

    @Override
    public void uploadFailure() {
        if (listener != null) {
            listener.uploadImageFailure();
        }
    }
}
