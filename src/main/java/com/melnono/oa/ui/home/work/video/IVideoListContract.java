/*
 * Presenter and view contract for choosing an image: the presenter starts the camera or gallery
 * path, and the view opens the camera or photo album.
 */
package com.melnono.oa.ui.home.work.video;

public interface IVideoListContract {
    interface IVideoListPresenter{
        /**
         * 从相机中选取图片
         */
        void iconFromCamera();
        /**
         * 从图库中选取图片
         */
        void iconFromPhoto();
    }

    interface IVideoListView{
        /**
         * 打开相册中选图
         */
        void openPhotoAlbum();
        /**
         * 打开相机拍照
         */
        void openCamera();
    }
}
