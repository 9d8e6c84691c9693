/*
 * Presenter for the settings screen that forwards each request to its own service object and
 * passes results to the view. A successful logout also ends the RongCloud session and unbinds the
 * user id from Umeng before asking the view to open login; a failed logout only shows a toast. The
 * push flag is stored locally under MSG_PUSH_SWITCH_KEY with no server call. A successful email
 * switch writes the new value into the cached user info before notifying the view.
 */
package com.melnono.oa.ui.home.me.realsetting;

import android.app.Activity;

import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.umeng.UmengHandle;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.CheckVersionEntity;
import com.melnono.oa.manage.rongcloud.RongCloudHelper;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;
import com.melnono.oa.manage.service.impl.checkversion.CheckVersionService;
import com.melnono.oa.manage.service.impl.checkversion.ICheckVersionListener;
import com.melnono.oa.manage.service.impl.emailswich.EmailSwitchListener;
import com.melnono.oa.manage.service.impl.emailswich.EmailSwitchService;
import com.melnono.oa.manage.service.impl.logout.LogoutService;
import com.melnono.oa.ui.base.BasePresenter;

public class RealSettinPresenter extends BasePresenter<IRealSettingContract.IRealSettingView> implements IRealSettingContract.IRealSettingPresenter{

    private LogoutService logoutService = null;
    private CheckVersionService checkVersionService;
    private EmailSwitchService emailSwitchService;

    public RealSettinPresenter(Activity activity) {
        super(activity);
        // The three services are created once per presenter and reused across calls.
        logoutService = new LogoutService();
        checkVersionService = new CheckVersionService();
        emailSwitchService = new EmailSwitchService();
    }

    @Override
    public void logout() {
        logoutService.logout(new ICustomRequestListener() {
            @Override
            public void requestSuccess() {
                //退出登录时也清理掉融云的注册
                RongCloudHelper.logout();
                // Runs after the RongCloud logout and before the view navigates away, reading the
                // user id from BeanManager's cached user info.
                UmengHandle.getInstance().unBindUserId(String.valueOf(BeanManager.getInstance().getUserInfo().userId));
                if(mView != null){
                    mView.jumpToLoginPage();
                }
            }

            @Override
            public void requestFailure(NetError error) {
                // The view is not told about a failed logout, so the user stays on the settings
                // screen.
                ToastAlert.showShort(error.getmServerMessage());
            }
        });
    }

    @Override
    public void switchMsgPush(boolean isOpen) {
        // Same key and storage the activity reads when it restores the push switch, where a
        // missing value counts as false.
        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("MSG_PUSH_SWITCH_KEY",isOpen);
    }

    @Override
    public void checkVersion() {
        checkVersionService.checkVersion(new ICheckVersionListener() {
            @Override
            public void checkVersionSuccess(CheckVersionEntity checkVersionEntity) {
                if(mView != null){
                    mView.checkVersionSuccess(checkVersionEntity);
                }
            }

            @Override
            public void checkVersionFailure(String errorMsg) {
                // The error text is dropped; the view only hides its new-version icon.
                if(mView != null){
                    mView.checkVersionFailure();
                }
            }
        });
    }

    @Override
    public void switchEmailNotify(final int isOpen) {
        // isOpen is final so this anonymous listener can use it when the request completes.
        emailSwitchService.emailSwitch(isOpen, new EmailSwitchListener() {
            @Override
            public void commitSuccess() {
                if(mView != null){
                    // Updating the cached emailStatus lets the activity's setEmailSwitch restore
                    // the new value later; this happens only while a view is attached.
                    BeanManager.getInstance().getUserInfo().emailStatus = isOpen;
                    mView.switchEmailNotifySuccess(isOpen);
                }
            }

            @Override
            public void commitFailure() {
                if(mView != null){
                    // Passes back the requested value; the cached status keeps the previous one.
                    mView.switchEmailNotifyFailure(isOpen);
                }
            }
        });
    }
}
