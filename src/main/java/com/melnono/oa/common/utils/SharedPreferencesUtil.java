/*
 * Wraps one private preferences file for typed key-value reads and writes, and stores the
 * logged-in user there as a JSON string under a fixed key. Every call looks the file up again
 * through the application context held by BeanManager, so that context must be set before any
 * method here runs. Writes use apply(), which updates the in-memory values at once and writes to
 * disk later, so a read right after a save already sees the new value.
 */
package com.melnono.oa.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.User;

/**
 * 应用的本地存储（SharedPreferences），登录用户也存在这里，进程重启后由 HTOAApplication 恢复
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "melnono_oa";
    private static final String KEY_USER = "LoginUserInfo";
    /**
     * Created eagerly when the class loads; getNewIntance always returns this same object, which
     * holds no state of its own.
     */
    private static final SharedPreferencesUtil instance = new SharedPreferencesUtil();

    public static SharedPreferencesUtil getNewIntance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return BeanManager.getInstance().getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void saveString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /**
     * 没有保存过时返回 null
     */
    public String readString(String key) {
        return preferences().getString(key, null);
    }

    public void saveInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    /**
     * 没有保存过时返回 -1
     */
    public int readInt(String key) {
        return preferences().getInt(key, -1);
    }

    public void saveLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    /**
     * 没有保存过时返回 0（调用方以 0 判断未保存）
     */
    public long readLong(String key) {
        return preferences().getLong(key, 0L);
    }

    /**
     * 保存登录用户
     */
    public void setUserInfo(User user) {
        // Saving null stores a null string, which SharedPreferences treats as removing the key, so
        // getUser afterwards returns null.
        saveString(KEY_USER, user == null ? null : new Gson().toJson(user));
    }

    /**
     * 最近一次登录的用户，没有时返回 null
     */
    public User getUser() {
        String json = readString(KEY_USER);
        // A missing key and an empty string both count as no saved user.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, User.class);
    }
}
