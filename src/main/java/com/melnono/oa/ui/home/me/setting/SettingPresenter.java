/*
 * Turns the settings screen's requests into calls on three services: image upload, a service that
 * saves the avatar and WeWork config, and a staff info service that refreshes, queries and
 * unbinds. Each public method starts one asynchronous request and passes its outcome to one
 * success or failure method on the view. mView is checked before every call, so a result that
 * arrives when no view is attached is dropped. Apart from the upload URL and the avatar error
 * message, callbacks pass only success or failure.
 */
package com.melnono.oa.ui.home.me.setting;

import android.app.Activity;

import com.melnono.oa.manage.entity.response.UploadImageResponse;
import com.melnono.oa.manage.service.impl.imgupload.IImageUploadService;
import com.melnono.oa.manage.service.impl.imgupload.ImgUploadService;
import com.melnono.oa.manage.service.impl.modavater.IModStaffAvaterListener;
import com.melnono.oa.manage.service.impl.modavater.ModStaffAvaterService;
import com.melnono.oa.manage.service.impl.staffinfo.IStaffInfoListener;
import com.melnono.oa.manage.service.impl.staffinfo.StaffInfoService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.List;

public class SettingPresenter extends BasePresenter<ISettingContracts.ISettingView> implements ISettingContracts.ISettingPresenter {


    private ImgUploadService imgUploadService;
    private ModStaffAvaterService modStaffAvaterService;
    private StaffInfoService staffInfoService;


    /**
     * All three services are created once for each presenter; the upload service gets the
     * application context, not the activity.
     */
    public SettingPresenter(Activity context) {
        super(context);

        imgUploadService = new ImgUploadService(context.getApplicationContext());

        modStaffAvaterService = new ModStaffAvaterService();

        staffInfoService = new StaffInfoService();
    }


    @Override
    public void uploadImageView(List<String> pathImage) {

        // A null upload item returns early, so the view gets neither success nor failure and any
        // loading state stays as it was.
        imgUploadService.uploadImage(pathImage, new IImageUploadService() {
            @Override
            public void uploadSuccess(UploadImageResponse.UploadImageItem uploadImageItem) {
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

    @Override
    public void modStaffAvater(String avaterPath) {

        // The error message from the service is passed on unchanged, and the view shows it in an
        // alert.
        modStaffAvaterService.modAvater(avaterPath, new IModStaffAvaterListener() {
            @Override
            public void modSuccess() {
                if (mView != null) {
                    mView.modStaffAvaterSuccess();
                }
            }

            @Override
            public void modFailure(String errorMsg) {
                if (mView != null) {
                    mView.modStaffAvaterFailure(errorMsg);
                }
            }
        });

    }

    @Override
    public void updateUserInfo() {

        // The callback carries no data; on success the view reads the user from BeanManager.
        staffInfoService.updateStaffInfoService(new IStaffInfoListener() {
            @Override
            public void staffInfoListenerSuccess() {
                if (mView != null) {
                    mView.updateUserInfoSuccess();
                }
            }

            @Override
            public void staffInfoListenerFailure() {
                if (mView != null) {
                    mView.updateUserInfoFailure();
                }
            }
        });

    }

    @Override
    public void setWechatConfig(String code,String state) {
        // Goes through the avatar service with the auth code and the state value. The failure
        // message is dropped, and the view shows its own fixed text.
        modStaffAvaterService.setWechatConfig(code, state,new IModStaffAvaterListener() {
            @Override
            public void modSuccess() {
                if(mView!=null) {
                    mView.setWechatConfigSuccess();
                }
            }

            @Override
            public void modFailure(String errorMsg) {
                if(mView!=null) {
                    mView.setWechatConfigFailure();
                }
            }
        });
    }

    @Override
    public void getBindWechat() {
        // The view treats success as a cue to repaint from BeanManager, and failure is ignored
        // there.
        staffInfoService.getBindWethat(new IStaffInfoListener() {
            @Override
            public void staffInfoListenerSuccess() {
                if(mView!=null) {
                    mView.getBindWechatSuccess();
                }
            }

            @Override
            public void staffInfoListenerFailure() {
                if(mView!=null) {
                    mView.getBindWechatFailure();
                }
            }
        });
    }

    @Override
    public void unBindWechat() {
        // Started only from the confirmation dialog; a success makes the view fetch the binding
        // state again.
        staffInfoService.unBindWechat(new IStaffInfoListener() {
            @Override
            public void staffInfoListenerSuccess() {
                if(mView!=null) {
                    mView.unBindWechatSuccess();
                }
            }

            @Override
            public void staffInfoListenerFailure() {
                if(mView!=null) {
                    mView.unBindWechatFailure();
                }
            }
        });
    }

}
