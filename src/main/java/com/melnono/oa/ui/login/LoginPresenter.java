/*
 * Drives the login screen. It checks input, sends password or SMS-code logins through
 * LoginService, and on success runs the follow-up steps before telling the view where to go. Both
 * login paths share one success route: it clears the logged-out flag, then in normal mode binds
 * the push user id, starts the monitor-token request and connects the IM service, and in part-time
 * mode goes straight to the part-time manager page. In normal mode the home page opens only from
 * the monitor-token callback, so navigation waits for that request whether it succeeds or fails.
 */
package com.melnono.oa.ui.login;

import android.app.Activity;
import android.text.TextUtils;

import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.umeng.UmengHandle;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.request.MonitorTokenRequest;
import com.melnono.oa.manage.entity.response.MonitorTokenResponse;
import com.melnono.oa.manage.rongcloud.IMTokenProvider;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;
import com.melnono.oa.manage.service.impl.login.LoginService;
import com.melnono.oa.manage.service.impl.monitor.IMonitorTokenListener;
import com.melnono.oa.manage.service.impl.monitor.MonitorTokenService;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.im.email.RSAUtils;

public class LoginPresenter extends BasePresenter<ILoginContract.ILoginView> implements ILoginContract.ILoginPresenter {
    private LoginService loginService;
    private MonitorTokenService monitorTokenService;
    /**
     * Chooses normal versus part-time login. It is passed to the service and read again inside the
     * callbacks, so changing it while a request is in flight changes where that request's success
     * leads.
     */
    private boolean isNormalLogin = true;

    public boolean isNormalLogin() {
        return isNormalLogin;
    }

    public void setNormalLogin(boolean normalLogin) {
        isNormalLogin = normalLogin;
    }



    public LoginPresenter(Activity activity) {
        super(activity);
        loginService = new LoginService();
        monitorTokenService = new MonitorTokenService();
    }

    @Override
    public void login(final String username, final String password) {
        //验证参数
        if (TextUtils.isEmpty(username)) {
            // A null view means nothing is shown, but the login is still abandoned.
            if (mView != null) {
                mView.showUserNameEmptyError();
            }
            return;
        }
        if (TextUtils.isEmpty(password)) {
            if (mView != null) {
                mView.showPasswordEmptyError();
            }
            return;
        }
        // Only the trimmed values go on, so leading or trailing spaces never reach the service.
        String trim_username = username.trim();
        String trim_password = password.trim();
        //RSA加密密码
        try {
            // A typed password equal to the value stored under USER_PASSWORD_KEY is sent as
            // stored, and any other value is run through RSAUtils.encrypt first. For example, with
            // "abc" stored, a typed " abc " trims to a match, so "abc" is sent unchanged.
            String localPassword = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("USER_PASSWORD_KEY", "");
            if (!localPassword.equals(trim_password)) {
                trim_password = RSAUtils.encrypt(trim_password);
            } else {
                trim_password = localPassword;
            }
            loginService.login(trim_username, trim_password, isNormalLogin, new ICustomRequestListener() {
                @Override
                public void requestSuccess() {
                    // The untrimmed typed password is stored under EMAIL_PASSWORD_KEY only for a
                    // normal login whose trimmed text differs from the stored value, which is the
                    // case where it was freshly encrypted.
                    if (LoginPresenter.this.isNormalLogin && !localPassword.equals(password.trim())) {
                        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("EMAIL_PASSWORD_KEY", password);
                    }

                    CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("IS_ALREADY_LOGOUT", false);
                    if (LoginPresenter.this.isNormalLogin) {
                        UmengHandle.getInstance().bindUserId(String.valueOf(BeanManager.getInstance().getUserInfo().userId));
                        getMonitorToken();
                        IMTokenProvider.getInstance().connectRongCloudServiceByToken(mActivity);
                    } else {
                        mView.jumpToPartTimeManagerPage();
                    }
                }

                @Override
                public void requestFailure(NetError netError) {
                    if (mView != null) {
                        mView.showErrorDialog(netError);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            NetError netError = new NetError();
            netError.setmServerMessage("密码加密异常！");
            if (mView != null) {
                mView.showErrorDialog(netError);
            }
        }
    }

    @Override
    public void loginByCode(String mobile, String mobileCode, Long userId) {
        // Unlike login, the arguments here are neither checked nor trimmed and go to the service
        // as given.
        loginService.loginByCode(mobile, mobileCode, userId,isNormalLogin, new ICustomRequestListener() {
            @Override
            public void requestSuccess() {
                CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("IS_ALREADY_LOGOUT", false);
                if (LoginPresenter.this.isNormalLogin) {
                    UmengHandle.getInstance().bindUserId(String.valueOf(BeanManager.getInstance().getUserInfo().userId));
                    getMonitorToken();
                    IMTokenProvider.getInstance().connectRongCloudServiceByToken(mActivity);
                } else {
                    mView.jumpToPartTimeManagerPage();
                }

            }

            @Override
            public void requestFailure(NetError netError) {
                if (mView != null) {
                    mView.showErrorDialog(netError);
                }
            }

        });
    }

    private void getMonitorToken() {
        MonitorTokenRequest request = new MonitorTokenRequest();
        request.app_key = "YOUR_MONITOR_APP_KEY";
        request.user_name = BeanManager.getInstance().getUserInfo().userNameSpelling;
        // The monitoring user name is saved before the request, so it is kept even if the token
        // call fails.
        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("MONITORING_USER",request.user_name);
        monitorTokenService.getMonitorToken(request, new IMonitorTokenListener() {
            @Override
            public void getMonitorTokenSuccess(MonitorTokenResponse.TokenEntity tokenEntity) {
                // The token and permission are copied only while user info exists, but the monitor
                // service is created either way.
                if (BeanManager.getInstance().getUserInfo()!=null) {
                    BeanManager.getInstance().getUserInfo().monitor_token = tokenEntity.token;
                    BeanManager.getInstance().getUserInfo().monitor_permission = tokenEntity.is_permission;
                    // Only a permission value of exactly 1 turns SAVE_MONITOR_STATISTICS on, and
                    // every other value, including 0, saves false.
                    if (tokenEntity.is_permission == 1) {
                        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("SAVE_MONITOR_STATISTICS",true);
                    }else{
                        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("SAVE_MONITOR_STATISTICS",false);
                    }

                }
                ServiceFactory.getInstance().createMonitorService();
                if (mView!=null){
                    mView.jumpToHomePage();
                }
            }

            @Override
            public void getMonitorTokenFailure(String errorMsg) {
                // A failure still opens the home page, so a missing token never blocks login, and
                // the user info keeps whatever token fields it already had.
                if (mView!=null){
                    mView.jumpToHomePage();
                }
            }

        });
    }

    @Override
    public void remberme(boolean isRemberme) {
        // Only records the remember-me choice under USER_INFO_IS_SAVE_KEY, and nothing in this
        // class reads it back.
        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("USER_INFO_IS_SAVE_KEY", isRemberme);
    }
}
