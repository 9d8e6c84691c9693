/*
 * Logs the user into the learning module's service, then runs a follow-up action: opening an
 * activity, handing the token back, or fetching the icon list. All three paths go through login.
 * On success, login saves the remember_token and rebuilds the global HTTP config with a bearer
 * Authorization header and the user's id, group, avatar and name. Only then does it call
 * loginSuccess(rememberToken). Each public method wraps the caller's LoginStatusCall or listener,
 * so login errors reach the caller with the server message and code.
 */
package com.alrerio.www.module_main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alrerio.www.module_main.api.AppBean;
import com.alrerio.www.module_main.api.AppServiceApi;
import com.alrerio.www.module_main.api.EmployeesIconBean;
import com.alrerio.www.module_main.call.GetYuanGongIconListener;
import com.alrerio.www.module_main.call.LoginStatusCall;
import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.appconfig.AppConfigManager;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpConfig;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 学习模块入口：用 OA 账号登录内训服务（api/app/getAppToken 取 remember_token），
 * 之后模块的请求带 "Authorization: bearer remember_token"，再打开模块页面。
 */
public class hApp {
    /**
     * Single shared instance; the class keeps no other fields, because the login result lives in
     * storage and in the HTTP config.
     */
    private static hApp instance;

    /**
     * Creates the instance on first use; synchronized so two threads cannot each create one.
     */
    public static synchronized hApp newInstance() {
        if (instance == null) {
            instance = new hApp();
        }
        return instance;
    }

    /**
     * 登录后打开 intent 指向的页面，成功回调 loginSuccess()，失败回调 LoginError。
     */
    public void jumpToActivity(final Context context, final Intent intent, final String userId, String token,
                               final String groupId, final String avatar, final String name, final LoginStatusCall call) {
        // login never calls this wrapper's no-arg loginSuccess, only the token variant. That
        // variant opens the page and then calls the caller's no-arg loginSuccess.
        login(userId, token, groupId, avatar, name, new LoginStatusCall() {
            @Override
            public void loginSuccess() {
            }

            @Override
            public void loginSuccess(String rememberToken) {
                // Starting an activity from a non-Activity context, such as the application
                // context, needs FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                // Called only after startActivity returns, so the caller learns that the page was
                // started.
                call.loginSuccess();
            }

            @Override
            public void LoginError(String msg, int code) {
                call.LoginError(msg, code);
            }
        });
    }

    /**
     * 登录后把 remember_token 交给 loginSuccess(token)，由调用方打开竞拍页面。
     */
    public void jumpTobiddingActivity(Context context, String userId, String token, String groupId,
                                      String avatar, String name, LoginStatusCall call) {
        // The caller's call goes straight to login, so its loginSuccess(rememberToken) receives
        // the token. jumpToActivity, by contrast, reports the no-arg variant.
        login(userId, token, groupId, avatar, name, call);
    }

    /**
     * 登录后取员工天地的频道图标列表。
     */
    public void getYuanGongIconInfo(String userId, final GetYuanGongIconListener listener) {
        HttpConfig config = HttpConfig.newInstance();
        // Logs in with an empty token and the group, avatar and user name from the current
        // HttpConfig, so the rebuilt config keeps those values.
        login(userId, "", config.getGroupId(), config.getAvatar(), config.getUserName(), new LoginStatusCall() {
            @Override
            public void loginSuccess() {
            }

            @Override
            public void loginSuccess(String rememberToken) {
                // Issued inside the login callback, so it goes out only after login has rebuilt
                // the HTTP config with the Authorization header.
                HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(AppServiceApi.class).getYuanGongIconInfo(),
                        new BaseObserver<Result<ArrayList<EmployeesIconBean>>>(AppUtils.getContext()) {
                            @Override
                            public void onSuccess(Result<ArrayList<EmployeesIconBean>> result) {
                                // Success means the app-configured success code, not a fixed 200;
                                // any other status goes to getError with the server message.
                                if (result.getStatus() == AppConfigManager.newInstance().getAppConfig().getHttpCodeSuccess()) {
                                    listener.getSuccess(result.getData());
                                } else {
                                    listener.getError(result.getMsg(), result.getStatus());
                                }
                            }

                            @Override
                            public void onFail(ApiException e) {
                                listener.getError(e.getMessage(), e.errorCode);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }

            @Override
            public void LoginError(String msg, int code) {
                listener.getError(msg, code);
            }
        });
    }

    /**
     * 应用登录；成功时保存令牌、换上带令牌与用户信息的网络配置，回调 loginSuccess(rememberToken)。
     */
    private void login(final String userId, String token, final String groupId, final String avatar,
                       final String name, final LoginStatusCall call) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", userId);
        // A null token is sent as an empty string, so the params map never holds null.
        params.put("token", token == null ? "" : token);
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(AppServiceApi.class).getLoginInfo(params),
                new BaseObserver<Result<AppBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<AppBean> result) {
                        // A success status with a null data body still counts as a failure,
                        // because the token is read from the data.
                        if (result.getStatus() != AppConfigManager.newInstance().getAppConfig().getHttpCodeSuccess()
                                || result.getData() == null) {
                            call.LoginError(result.getMsg(), result.getStatus());
                            return;
                        }
                        String rememberToken = result.getData().getRemember_token();
                        // The token is saved to SharedPreferences storage under
                        // SAVE_NEIXUN_TOKEN_KEY before the config is rebuilt.
                        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save(MemoryConfig.SAVE_NEIXUN_TOKEN_KEY, rememberToken);
                        Map<String, String> headers = new HashMap<>();
                        // The header value is "bearer " plus the token, and the header map holds
                        // only this entry.
                        headers.put("Authorization", "bearer " + rememberToken);
                        HttpConfig current = HttpManager.newInstance().getHttpConfig();
                        // Copies the base URL, Gson, cache, timeout and log settings from the
                        // current config, so only the header and the user fields take new values.
                        HttpConfig.newInstanceBuild(new HttpConfig.HttpConfigBuilder()
                                .setmBaseUrl(current.getmBaseUrl())
                                .setUseCustGson(current.isUseCustGson())
                                .setmCacheFolder(current.getmCacheFolder())
                                .setmCacheTimeWithNet(current.getmCacheTimeWithNet())
                                .setmCacheTimeWithoutNet(current.getmCacheTimeWithoutNet())
                                .setmCacheSize(current.getmCacheSize())
                                .setmConnectTimeout(current.getmConnectTimeout())
                                .setmIsUseCache(current.ismIsUseCache())
                                .setmIsUseLog(current.ismIsUseLog())
                                .setmMapHeader(headers)
                                .setIsReshConfig(true)
                                .setUserId(userId)
                                .setGroupId(groupId)
                                .setAvatar(avatar)
                                .setUserName(name));
                        // Called last, so each caller's follow-up work runs after the config has
                        // been rebuilt.
                        call.loginSuccess(rememberToken);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Network or parse failures reach the caller with the exception's message
                        // and errorCode.
                        call.LoginError(e.getMessage(), e.errorCode);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
