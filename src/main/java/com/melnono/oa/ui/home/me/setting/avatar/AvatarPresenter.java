/*
 * Carries out the avatar screen's requests: it asks for runtime permissions before camera or
 * gallery access, uploads chosen images, and submits an uploaded URL as the staff avatar. Calls
 * flow from the view to the presenter to a service and come back through anonymous callbacks. Each
 * callback checks mView for null before calling it, so nothing is reported when there is no view.
 * Uploading and changing the avatar are separate steps, and the view chains them by calling
 * modStaffAvater from uploadImageSuccess.
 */
package com.melnono.oa.ui.home.me.setting.avatar;

import android.Manifest;
import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.melnono.oa.common.permission.PermissionManager;
import com.melnono.oa.common.permission.PermissionProhibitedListener;
import com.melnono.oa.common.permission.RequestPermissionCallback;
import com.melnono.oa.manage.entity.response.UploadImageResponse;
import com.melnono.oa.manage.service.impl.imgupload.IImageUploadService;
import com.melnono.oa.manage.service.impl.imgupload.ImgUploadService;
import com.melnono.oa.manage.service.impl.modavater.IModStaffAvaterListener;
import com.melnono.oa.manage.service.impl.modavater.ModStaffAvaterService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.List;

/**
 * 头像page
 */

public class AvatarPresenter extends BasePresenter<IAvatarContract.IAvatarView> implements IAvatarContract.IAvatarPresenter {

    //上传服务
    private ImgUploadService imgUploadService;

    //修改头像服务
    private ModStaffAvaterService modStaffAvaterService;

    /**
     * The activity is later cast to AppCompatActivity for permission requests, so it must be one.
     * The upload service gets only the application context.
     */
    public AvatarPresenter(Activity activity) {
        super(activity);
        imgUploadService = new ImgUploadService(activity.getApplicationContext());
        modStaffAvaterService = new ModStaffAvaterService();
    }

    /**
     * Storage write, camera and phone state permissions must all be granted before openCamera
     * runs, and a rationale is shown before asking. The denied and permanently denied handlers are
     * empty, so in those cases the user sees nothing happen.
     */
    @Override
    public void modifyHeadIconFromCamera() {
        //拍照所需的权限
        PermissionManager.performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)
                .doOnProhibited(new PermissionProhibitedListener() {
                    @Override
                    public void onProhibited(String failPermission) {
                        //如果设置了“始终拒绝”，操作被禁止，可以再此给用户一些反馈信息
                    }
                })
                .showRationaleBeforeRequest("需要调用相机拍照获取头像")
                .perform((AppCompatActivity) mActivity, new RequestPermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (mView != null) {
                            mView.openCamera();
                        }
                    }

                    @Override
                    public void onDenied() {
                        //用户选择拒绝
                    }
                });
    }

    /**
     * The gallery path asks only for storage read permission, with its own rationale text.
     */
    @Override
    public void modifyHeadIconFromPhoto() {
        PermissionManager.performWithPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .doOnProhibited(new PermissionProhibitedListener() {
                    @Override
                    public void onProhibited(String failPermission) {
                        //如果设置了“始终拒绝”，操作被禁止，可以再此给用户一些反馈信息
                    }
                })
                .showRationaleBeforeRequest("需要调用相册文件获取头像")
                .perform((AppCompatActivity) mActivity, new RequestPermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (mView != null) {
                            mView.openPhotoAlbum();
                        }
                    }

                    @Override
                    public void onDenied() {
                        //用户选择拒绝
                    }
                });
    }

    /**
     * The paths are sent in one upload call, and only the returned item's url reaches the view.
     */
    @Override
    public void uploadImageView(List<String> pathImage) {
        imgUploadService.uploadImage(pathImage, new IImageUploadService() {
            @Override
            public void uploadSuccess(UploadImageResponse.UploadImageItem uploadImageItem) {
                // A null item reports neither success nor failure, so the view gets no callback at
                // all.
                if (uploadImageItem == null) {
                    return;
                }
                if (mView != null) {
                    mView.uploadImageSuccess(uploadImageItem.url);
                }
            }

            @Override
            public void uploadFailure() {
                if (mView != null) {
                    mView.uploadImageFailure();
                }

            }
        });
    }

    /**
     * avaterPath is the remote URL returned by the upload, since that is what AvatarActivity
     * passes in, not a local file.
     */
    @Override
    public void modStaffAvater(String avaterPath) {
        modStaffAvaterService.modAvater(avaterPath, new IModStaffAvaterListener() {
            @Override
            public void modSuccess() {
                if (mView != null) {
                    mView.modStaffAvaterSuccess();
                }
            }

            @Override
            public void modFailure(String errorMsg) {
                // The service's error text goes to the view unchanged, and AvatarActivity shows it
                // in a dialog.
                if (mView != null) {
                    mView.modStaffAvaterFailure(errorMsg);
                }
            }
        });
    }
}
