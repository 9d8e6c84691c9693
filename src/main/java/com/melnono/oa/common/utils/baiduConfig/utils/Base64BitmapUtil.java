/*
 * Decodes a Base64 string to bytes and then decodes those bytes as a bitmap.
 */
package com.melnono.oa.common.utils.baiduConfig.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Base64 图片转 Bitmap
 */
public class Base64BitmapUtil {

    /**
     * 内容不是图片时返回 null
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        // DEFAULT accepts line breaks in the input; text that is not valid Base64 makes decode
        // throw IllegalArgumentException.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
