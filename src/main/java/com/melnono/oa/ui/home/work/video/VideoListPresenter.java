/*
 * Presenter for image picking: it asks for storage and, for the camera, camera permissions through
 * PermissionManager, showing a rationale before the request. Once permission is granted it tells
 * the attached view to open the camera or the album. Denied or prohibited results are silently
 * ignored.
 */
package com.melnono.oa.ui.home.work.video;

import android.Manifest;
import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.melnono.oa.common.permission.PermissionManager;
import com.melnono.oa.common.permission.PermissionProhibitedListener;
import com.melnono.oa.common.permission.RequestPermissionCallback;
import com.melnono.oa.ui.base.BasePresenter;

public class VideoListPresenter extends BasePresenter<IVideoListContract.IVideoListView> implements IVideoListContract.IVideoListPresenter{
    /**
     * The activity must be an AppCompatActivity, because both perform calls cast mActivity to one.
     */
    public VideoListPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void iconFromCamera() {
        // The camera path needs both write-storage and camera permissions. openCamera runs only
        // after both are granted and only if a view is still attached.
        PermissionManager.performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .doOnProhibited(new PermissionProhibitedListener() {
                    @Override
                    public void onProhibited(String permission) {

                    }
                }).showRationaleBeforeRequest("需要调用相机拍照").perform((AppCompatActivity) mActivity,
                new RequestPermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (mView!=null){
                            mView.openCamera();
                        }
                    }

                    @Override
                    public void onDenied() {

                    }
                });
    }

    @Override
    public void iconFromPhoto() {
        // The album path needs only read-storage permission, and openPhotoAlbum is likewise
        // skipped if the view has detached.
        PermissionManager.performWithPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .doOnProhibited(new PermissionProhibitedListener() {
                    @Override
                    public void onProhibited(String permission) {

                    }
                }).showRationaleBeforeRequest("需要调用相册文件获取图片").perform((AppCompatActivity) mActivity,
                new RequestPermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (mView!=null){
                            mView.openPhotoAlbum();
                        }
                    }

                    @Override
                    public void onDenied() {

                    }
                });
    }
}
