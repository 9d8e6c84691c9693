/*
 * Writes a captured frame to the given path as a quality-100 JPEG and creates missing parent
 * folders first. Every failure is reported as an InnerException with the same error code.
 */
package com.melnono.oa.ui.home.work.monitor.live;

import android.graphics.Bitmap;

import com.videogo.exception.InnerException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 监控画面工具
 */
public class EZUtils {

    /** 保存抓图失败的错误码 */
    private static final int ERROR_SAVE_CAPTURE = 400000;

    /**
     * 把抓到的画面存成 JPEG，目录不存在时先建好
     */
    public static void saveCapturePictrue(String filePath, Bitmap bitmap) throws InnerException {
        File file = new File(filePath);
        File parent = file.getParentFile();
        // A path with no parent folder skips this check. A failed mkdirs stops the method before
        // any file is opened.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new InnerException("create dir failed: " + parent, ERROR_SAVE_CAPTURE);
        }
        // Try-with-resources closes the stream on every path, including a failed compress.
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new InnerException("compress failed: " + filePath, ERROR_SAVE_CAPTURE);
            }
        } catch (IOException e) {
            throw new InnerException("save capture failed: " + e.getMessage(), ERROR_SAVE_CAPTURE);
        }
    }
}
