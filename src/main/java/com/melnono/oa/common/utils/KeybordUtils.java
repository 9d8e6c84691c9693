package com.melnono.oa.common.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class KeybordUtils {

    /**
     * 关闭输入框的软键盘
     */
    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 软键盘是否正在为这个页面显示
     */
    public static boolean isSoftInputShow(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && imm.isActive() && activity.getWindow().getCurrentFocus() != null;
    }
}
