/*
 * Splits the avatar screen into a view side, which the presenter calls back after permission
 * checks, uploads and avatar changes, and a presenter side, which the view calls for user actions.
 */
package com.melnono.oa.ui.home.me.setting.avatar;

import java.util.List;

public interface IAvatarContract {

    interface IAvatarView {

        //调用相机拍照上传
        void openCamera();

        /**
         * In AvatarPresenter this is called only once storage read permission is granted.
         */
        void openPhotoAlbum();

        //上传图片成功
        void uploadImageSuccess(String urlPath);

        //上传失败
        void uploadImageFailure();

        //提交修改成功
        void modStaffAvaterSuccess();

        //修改失败
        void modStaffAvaterFailure(String errorMsg);
    }

    interface IAvatarPresenter {
        void modifyHeadIconFromCamera();

        void modifyHeadIconFromPhoto();

        /**
         * Takes local file paths, and the result comes back as uploadImageSuccess with the
         * uploaded image's URL.
         */
        void uploadImageView(List<String> pathImage);

        void modStaffAvater(String avaterPath);
    }

}
