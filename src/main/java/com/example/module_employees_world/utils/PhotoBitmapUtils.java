/*
 * Saves a bitmap as a JPEG in the public camera folder and asks the media scanner to index it, so
 * galleries list it.
 */
package com.example.module_employees_world.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoBitmapUtils {

    /**
     * 把图片存进相册目录（DCIM/Camera，JPEG）并通知媒体库；返回文件路径，失败返回 null
     */
    public static String saveBitmap1(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Needs external storage write access. If the folder cannot be created, the method returns
        // null before writing anything.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM" + File.separator + "Camera");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The file name is the current time in milliseconds plus .jpg.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The broadcast goes out only after the stream has closed, so the scanner sees the whole
        // file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }
}
