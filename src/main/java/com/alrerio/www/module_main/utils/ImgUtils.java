/*
 * Writes a bitmap as a JPEG into the shared Pictures directory. After the file is closed, it
 * broadcasts a media-scan request so gallery apps list the new file.
 */
package com.alrerio.www.module_main.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtils {

    /**
     * 把图片存成 JPEG 放进相册目录（Pictures），并通知媒体库；成功返回 true。
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Returns false only when the directory is missing and cannot be created, because an
        // existing directory skips mkdirs.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is 90 on the 0–100 scale. If compress fails, the method returns false, and
            // try-with-resources still closes the stream.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return false;
            }
            out.flush();
        } catch (IOException e) {
            return false;
        }
        // The scan is requested only after the try block has closed the stream, so the scanner
        // reads the complete file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
