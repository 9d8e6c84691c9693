/*
 * Calls the logout endpoint and, only if it succeeds, marks the user as logged out, blanks the
 * stored tokens and the statistics flag, and resets the BeanManager and IM tokens before notifying
 * the listener. A failed call changes no local state.
 */
package com.melnono.oa.manage.service.impl.logout;

import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.rongcloud.IMTokenProvider;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;
import com.wb.baselib.utils.SharedPreferencesUtil;

import retrofit2.Call;

public class LogoutService {

  private static final String TAG = "LogoutService";

  /**
   * 退出登录
   */
  public synchronized void logout( final ICustomRequestListener iCustomRequestListener) {
    // Unlike LoginService there is no try/catch here, so an exception while creating or
    // dispatching the call propagates to the caller.
    final Call call = ServiceFactory.getInstance().getIehrService().logout();
    ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
      @Override
      public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {
        //标记已经退出登录
        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("IS_ALREADY_LOGOUT", true);
        //退出登录后删除token
        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("SAVE_MONITOR_TOKEN_KEY", "");
        // Tokens are cleared by saving an empty string rather than by removing the key.
        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("SAVE_NEIXUN_TOKEN_KEY", "");
        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("SAVE_MONITOR_STATISTICS", false);
        SharedPreferencesUtil.getNewIntance().saveString("showWaterBg", "");
        BeanManager.getInstance().setToken();
        IMTokenProvider.getInstance().resetToken();
        iCustomRequestListener.requestSuccess();
      }

      @Override
      public void onFailure(NetError error, Call apiCall) {
        iCustomRequestListener.requestFailure(error);
      }
    });
  }
}
