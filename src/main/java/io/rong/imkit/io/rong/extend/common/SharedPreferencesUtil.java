package io.rong.imkit.io.rong.extend.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 融云扩展模块自己的本地存储（独立的偏好文件）
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "rong_extend";
    private final SharedPreferences sharedPreferences;

    public SharedPreferencesUtil(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }
}
