package com.melnono.oa.common.utils;

import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 识别图片文件里的二维码
 */
public class QRCodeUtils {

    public static void analyzeBitmap(String path, CodeUtils.AnalyzeCallback analyzeCallback) {
        CodeUtils.analyzeBitmap(path, analyzeCallback);
    }
}
