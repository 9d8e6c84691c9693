package com.melnono.oa.common.utils;

import android.content.Context;
import android.net.Uri;

/**
 * 图片 Uri 转绝对路径
 */
public class ImagePathUtil {

    public static String getImageAbsolutePath(Context context, Uri imageUri) {
        return FileUtil.getRealFilePathFromUri(context, imageUri);
    }
}
