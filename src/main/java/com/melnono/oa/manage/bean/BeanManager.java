/*
 * Keeps process-wide session state in one eagerly created singleton. It holds the logged-in user,
 * from which the token is read; the application context that SharedPreferencesUtil reads
 * preferences through; and a response object handed from one page to another. Nothing here is
 * persisted, so every field stays empty until it is set again in a new process.
 */
package com.melnono.oa.manage.bean;

import android.content.Context;

import com.melnono.oa.manage.config.TokenConfig;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.response.OAResponseData;
import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;

/**
 * 保存登录用户、token 和应用上下文（HTOAApplication 启动时设置）
 */
public class BeanManager {

    private static final BeanManager instance = new BeanManager();

    //当前登录的用户，登录接口返回
    public User userInfo;
    /**
     * Must be set before any SharedPreferencesUtil call, because that class reads its preferences
     * through this context.
     */
    private Context applicationContext;
    //从报销详情进入 OA 详情页时传递的数据
    private OAResponseData reponseData;

    private BeanManager() {
    }

    public static BeanManager getInstance() {
        return instance;
    }

    public User getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(User userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * 登录返回的 token，未登录时为 null
     */
    public String getToken() {
        // Also null when no user has been set.
        return userInfo == null ? null : userInfo.token;
    }

    /**
     * 退出登录后清除 token
     */
    public void setToken() {
        if (userInfo != null) {
            // The user object stays set; only its token is replaced with TokenConfig.TOKEN_NULL,
            // and with no user nothing happens.
            userInfo.token = TokenConfig.TOKEN_NULL;
        }
    }

    /**
     * 监控服务的 token；用户信息里没有时取 MonitorTokenService 保存的值
     */
    public String getMonitorToken() {
        // A null or empty monitor token on the user falls back to the value stored under
        // SAVE_MONITOR_TOKEN_KEY, or to an empty string if nothing was stored.
        if (userInfo != null && userInfo.monitor_token != null && !userInfo.monitor_token.isEmpty()) {
            return userInfo.monitor_token;
        }
        return CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("SAVE_MONITOR_TOKEN_KEY", "");
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public OAResponseData getReponseData() {
        return reponseData;
    }

    public void setReponseData(OAResponseData reponseData) {
        // Holds one value at a time; setting it again overwrites the previous one.
        this.reponseData = reponseData;
    }
}
