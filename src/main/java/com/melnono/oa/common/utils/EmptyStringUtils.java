package com.melnono.oa.common.utils;

import android.text.TextUtils;

public class EmptyStringUtils {

    /**
     * 数组里是否有非空的字符串；调用方（图片地址按逗号拆分后）为 true 时才显示图片
     */
    public static boolean isEmptyString(String[] strings) {
        if (strings == null) {
            return false;
        }
        for (String s : strings) {
            if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s.trim())) {
                return true;
            }
        }
        return false;
    }
}
