/*
 * Sends account, mobile-code, face-image, face-verification, device-rebind and code-request calls
 * through ServiceFactory. Each method builds a LoginRequest, hands the Call to httpRequest and
 * relays the outcome to the caller's listener. The two login paths share one success routine: they
 * store the returned user in BeanManager and in preferences, record which of four login modes was
 * used, rebuild the service clients and then notify the listener. The other paths only cast the
 * response and pass it on, storing nothing. Every method is synchronized on the instance and logs,
 * rather than rethrows, exceptions raised while the call is set up.
 */
package com.melnono.oa.manage.service.impl.login;

import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.log.Logger;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.LoginRequest;
import com.melnono.oa.manage.entity.response.LoginResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;
import com.melnono.oa.manage.service.impl.ICustomRequestListenerNew;
import com.melnono.oa.manage.service.impl.IObjectRequestListener;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectDataResponse;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class LoginService {

  private static final String TAG = "LoginService";

  /**
   * 登录
   */
  public synchronized void login(final String userName, final String password, final boolean isNormal, final ICustomRequestListener iCustomRequestListener) {
    try {
      final LoginRequest loginRequest = new LoginRequest();
      loginRequest.password = password;
      loginRequest.userName = userName;
      // accountType 1 marks a normal account and 2 a part-time one; the same mapping recurs in the
      // other methods except verificationByAvatar, which always sends 1.
      if (isNormal) {
        loginRequest.accountType = 1;
      } else {
        loginRequest.accountType = 2;
      }
      // The Call is only created here; ServiceFactory.httpRequest runs it and reports back through
      // the anonymous listener below.
      final Call call = ServiceFactory.getInstance().getIehrService().login(loginRequest);
      ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
        @Override
        public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {
          // The cast assumes the login endpoint answers with a LoginResponse; every user field
          // read below comes from it.
          LoginResponse loginResponse = (LoginResponse) baseResponse;
          BeanManager.getInstance().setUserInfo(loginResponse.user);
          // Per-user keys are prefixed with the user id, so user 42 gets "42_isShowAgreeDialog"
          // and "42_pfdUrl", keeping the flags of different accounts on one device apart.
          SharedPreferencesUtil.getNewIntance().saveInt(loginResponse.user.userId + "_isShowAgreeDialog", loginResponse.user.isJumpAgreement);
          SharedPreferencesUtil.getNewIntance().saveString(loginResponse.user.userId + "_pfdUrl",
                  loginResponse.user.commitmentLetterUrlFir);
          // LoginUserId and LoginUserToken are global keys overwritten on each successful login,
          // so they always hold the most recent account.
          SharedPreferencesUtil.getNewIntance().saveLong("LoginUserId", loginResponse.user.userId);
          SharedPreferencesUtil.getNewIntance().saveString("LoginUserToken", loginResponse.user.token);
          // LOGIN_TYPE records the mode: "0" and "1" here for password logins of normal and
          // part-time accounts, "2" and "3" in loginByCode for mobile-code logins. Normal and
          // part-time credentials go to separate keys, so saving one does not replace the other.
          if (isNormal) {
            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("OA_USER_NAME_KEY", loginRequest.userName);
            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("USER_PASSWORD_KEY", loginRequest.password);
            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("LOGIN_TYPE", "0");//记录当前是账号登录方式
          } else {
            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("LOGIN_TYPE", "1");//记录当前是兼职账号登录方式
            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("PART_TIME_USER_NAME_KEY", loginRequest.userName);
            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("PART_TIME_USER_PASSWORD_KEY", loginRequest.password);
          }

          // The clients are rebuilt only after the user id and token above are saved, so any
          // client that reads stored state when it is created sees the new login; keep this after
          // the saves.
          ServiceFactory.getInstance().createIEHRService();
          ServiceFactory.getInstance().createIReimburseService();
          ServiceFactory.getInstance().createIMaterialService();
          ServiceFactory.getInstance().createNewOaService();
          ServiceFactory.getInstance().createFileService();
          ServiceFactory.getInstance().createPaiKeService();
          ServiceFactory.getInstance().createINewEhrService();
          ServiceFactory.getInstance().createINewEhrRedAndWhiteService();
          ServiceFactory.getInstance().createINewEhrWorkOvertimeService();
          ServiceFactory.getInstance().createICheckInService();
          ServiceFactory.getInstance().createUrgeToLearnService();
          ServiceFactory.getInstance().createIWechatH5UrlService();
          // At this point the user is already in BeanManager and the keyed values are written, but
          // SharedPreferencesUtil.setUserInfo has not yet run for the new user.
          iCustomRequestListener.requestSuccess();
          //保存用户信息
          SharedPreferencesUtil.getNewIntance().setUserInfo(loginResponse.user);
        }

        @Override
        public void onFailure(NetError error, Call apiCall) {
          // On failure no stored login state is touched; only the NetError is forwarded.
          iCustomRequestListener.requestFailure(error);
        }
      });
    } catch (Exception e) {
      // Exceptions raised while building or dispatching the call are logged and swallowed here,
      // and the listener is not notified from this path.
      Logger.e(TAG, "login error = " + e.getMessage());
    }
  }

  /**
   * 验证码登录
   */
  public synchronized void loginByCode(final String mobile, final String mobileCode, Long userId, final boolean isNormal, final ICustomRequestListener iCustomRequestListener) {
    try {
      final LoginRequest loginRequest = new LoginRequest();
      // The mobile number and code take the place of the user name and password used by login.
      loginRequest.mobile = mobile;
      loginRequest.mobileCode = mobileCode;
      // A null userId is skipped, leaving the request's userId at its default; sendMobileCode
      // assigns it without this check.
      if(userId != null){
        loginRequest.userId = userId;
      }
      if (isNormal) {
        loginRequest.accountType = 1;
      } else {
        loginRequest.accountType = 2;
      }
      final Call call = ServiceFactory.getInstance().getIehrService().loginByCode(loginRequest);
      ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
        @Override
        public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {

          // IS_LOGIN_OK is posted first, before the user and token are saved, so a subscriber that
          // runs on the posting thread acts before those saves.
          EventBus.getDefault().post(new EventBusEntity("IS_LOGIN_OK", null));
          LoginResponse loginResponse = (LoginResponse) baseResponse;
          BeanManager.getInstance().setUserInfo(loginResponse.user);
          SharedPreferencesUtil.getNewIntance().saveInt(loginResponse.user.userId + "_isShowAgreeDialog", loginResponse.user.isJumpAgreement);
          SharedPreferencesUtil.getNewIntance().saveString(loginResponse.user.userId + "_pfdUrl", loginResponse.user.commitmentLetterUrlFir);
          SharedPreferencesUtil.getNewIntance().saveLong("LoginUserId", loginResponse.user.userId);
          SharedPreferencesUtil.getNewIntance().saveString("LoginUserToken", loginResponse.user.token);
          if (isNormal) {
            if (loginRequest.userName != null && loginRequest.password != null) {
              CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("OA_USER_NAME_KEY", loginRequest.userName);
              CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("USER_PASSWORD_KEY", loginRequest.password);
            }
            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("LOGIN_TYPE", "2");//记录当前是账号登录方式(密保手机号)
          } else {
            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("LOGIN_TYPE", "3");//记录当前是兼职账号登录方式（密保手机）
            if (loginRequest.userName != null && loginRequest.password != null) {
              CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("PART_TIME_USER_NAME_KEY", loginRequest.userName);
              CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("PART_TIME_USER_PASSWORD_KEY", loginRequest.password);
            }
          }

          // This uses the same client rebuild and the same notify-then-setUserInfo order as login.
          ServiceFactory.getInstance().createIEHRService();
          ServiceFactory.getInstance().createIReimburseService();
          ServiceFactory.getInstance().createIMaterialService();
          ServiceFactory.getInstance().createNewOaService();
          ServiceFactory.getInstance().createFileService();
          ServiceFactory.getInstance().createPaiKeService();
          ServiceFactory.getInstance().createINewEhrService();
          ServiceFactory.getInstance().createINewEhrRedAndWhiteService();
          ServiceFactory.getInstance().createINewEhrWorkOvertimeService();
          ServiceFactory.getInstance().createICheckInService();
          ServiceFactory.getInstance().createUrgeToLearnService();
          ServiceFactory.getInstance().createIWechatH5UrlService();
          iCustomRequestListener.requestSuccess();
          //保存用户信息
          SharedPreferencesUtil.getNewIntance().setUserInfo(loginResponse.user);
        }

        @Override
        public void onFailure(NetError error, Call apiCall) {
          iCustomRequestListener.requestFailure(error);
        }
      });
    } catch (Exception e) {
      Logger.e(TAG, "login error = " + e.getMessage());
    }
  }

  /**
   * 人脸登录
   */
  public synchronized void loginByAvatar(final boolean isNormal, final String image, final ICustomRequestListenerNew iCustomRequestListener) {
    try {
      final LoginRequest request = new LoginRequest();
      // Only the image and account type are sent. On success the whole LoginResponse goes to the
      // listener and nothing is stored or rebuilt here, so any session setup is left to the
      // listener.
      request.image = image;
      if (isNormal) {
        request.accountType = 1;
      } else {
        request.accountType = 2;
      }

      final Call call = ServiceFactory.getInstance().getIehrService().loginByAvatar(request);
      ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
        @Override
        public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {

          LoginResponse response = (LoginResponse) baseResponse;
          iCustomRequestListener.requestSuccess(response);
        }

        @Override
        public void onFailure(NetError error, Call apiCall) {
          iCustomRequestListener.requestFailure(error);
        }
      });
    } catch (Exception e) {
      Logger.e(TAG, "login error = " + e.getMessage());
    }
  }

  /**
   * 人脸识别
   */
  public synchronized void verificationByAvatar( final String image, final IObjectRequestListener iCustomRequestListener) {
    try {
      final LoginRequest request = new LoginRequest();
      request.image = image;
      // Face verification always sends accountType 1, whatever the account kind, and expects an
      // ObjectDataResponse instead of a LoginResponse.
      request.accountType = 1;

      final Call call = ServiceFactory.getInstance().getIehrService().verificationByAvatar(request);
      ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
        @Override
        public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {

          // The verification result is handed over whole; no login state is written.
          ObjectDataResponse response = (ObjectDataResponse) baseResponse;
          iCustomRequestListener.requestSuccess(response);
        }

        @Override
        public void onFailure(NetError error, Call apiCall) {
          iCustomRequestListener.requestFailure(error);
        }
      });
    } catch (Exception e) {
      Logger.e(TAG, "login error = " + e.getMessage());
    }
  }

  /**
   * 重新绑定设备
   */
  public synchronized void rebindDevice(LoginRequest loginRequest, final IObjectRequestListener iCustomRequestListener) {
    try {

      // The caller-built request goes to the endpoint as given, with no fields set here.
      final Call call = ServiceFactory.getInstance().getIehrService().rebindDevice(loginRequest);
      ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
        @Override
        public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {

          ObjectDataResponse response = (ObjectDataResponse) baseResponse;
          iCustomRequestListener.requestSuccess(response);
        }

        @Override
        public void onFailure(NetError error, Call apiCall) {
          iCustomRequestListener.requestFailure(error);
        }
      });
    } catch (Exception e) {
      Logger.e(TAG, "login error = " + e.getMessage());
    }
  }

  /**
   * 发送验证码
   */
  public synchronized void sendMobileCode(final boolean isNormal, String mobile, Long userId, final ICustomRequestListenerNew iCustomRequestListener) {
    try {
      final LoginRequest request = new LoginRequest();
      request.mobile = mobile;
      // userId is assigned as given, including null, unlike loginByCode, which skips a null id.
      request.userId = userId;
      if (isNormal) {
        request.accountType = 1;
      } else {
        request.accountType = 2;
      }

      final Call call = ServiceFactory.getInstance().getIehrService().sendMobileCode(request);
      ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
        @Override
        public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {

          // The reply is cast to LoginResponse like a login reply, but nothing is stored and no
          // clients are rebuilt.
          LoginResponse response = (LoginResponse) baseResponse;
          iCustomRequestListener.requestSuccess(response);
        }

        @Override
        public void onFailure(NetError error, Call apiCall) {
          iCustomRequestListener.requestFailure(error);
        }
      });
    } catch (Exception e) {
      Logger.e(TAG, "login error = " + e.getMessage());
    }
  }
}
