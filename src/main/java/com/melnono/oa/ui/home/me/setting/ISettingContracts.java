/*
 * Declares the view and presenter contracts for a settings screen. Presenter requests cover image
 * upload, avatar change, WeChat binding and unbinding, and user info refresh; the view receives
 * one success callback and one failure callback for each operation.
 */
package com.melnono.oa.ui.home.me.setting;

import java.util.List;

public interface ISettingContracts {
    interface ISettingView {
        void uploadImageFailure();
        void  uploadImageSuccess(String url);
        void  modStaffAvaterSuccess();
        void  modStaffAvaterFailure(String url);
        void  setWechatConfigSuccess();
        void  setWechatConfigFailure();
        void  getBindWechatSuccess();
        void  getBindWechatFailure();
        void  unBindWechatSuccess();
        void  unBindWechatFailure();
        void  updateUserInfoSuccess();
        void  updateUserInfoFailure();
    }

    interface ISettingPresenter {
        void uploadImageView(List<String> files );
        void  modStaffAvater(String avatares) ;
        void setWechatConfig(String webChatId,String  iden);
        void getBindWechat();
        void unBindWechat() ;
        void updateUserInfo();
    }
}
