// Stand-in for the BaijiaYun common library (com.baijiahulian.common): a plain stand-in, members the app
// calls only.
package com.baijiahulian.common.cache.sp;

import android.content.Context;
import android.content.SharedPreferences;

/** Text values kept in the app's shared preferences. */
public class SharePreferenceUtil {
    private static final String PREFS_NAME = "bjy_share_preference";

    private final SharedPreferences preferences;

    public SharePreferenceUtil(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getStringValue(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
