/*
 * Shared singleton that reads and writes one SharedPreferences file through the application
 * Context from AppUtils. Every call looks the file up again rather than holding a reference to it.
 */
package com.wb.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.User;

/**
 * 模块读写的本地数据。登录用户由应用以 JSON 存在 KEY_USER 下（与应用的 SharedPreferencesUtil 同一文件）。
 */
public class SharedPreferencesUtil {
    public static final String FILE_NAME = "melnono_oa";
    public static final String KEY_USER = "LoginUserInfo";
    private static SharedPreferencesUtil instance;

    public static synchronized SharedPreferencesUtil getNewIntance() {
        if (instance == null) {
            instance = new SharedPreferencesUtil();
        }
        return instance;
    }

    private SharedPreferences sp() {
        // Depends on AppUtils.getContext returning a usable Context at the time of the call.
        // MODE_PRIVATE limits the file to this app.
        return AppUtils.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** 登录用户，未登录时为 null */
    public User getUser() {
        String json = sp().getString(KEY_USER, null);
        // If the stored value is not valid JSON for User, Gson throws instead of returning null.
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    public void saveString(String key, String value) {
        // apply writes to disk asynchronously. A read straight afterwards already sees the new
        // value in memory, but the disk write may not have finished.
        sp().edit().putString(key, value).apply();
    }

    public String readString(String key) {
        // A missing key reads as an empty string, not null.
        return sp().getString(key, "");
    }

    public void saveInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public long readLong(String key) {
        return sp().getLong(key, 0);
    }
}
