/*
 * Shrinks an image file in place. compressImgFile decodes the file, comp reduces its quality and
 * pixel size, and the result is written back over the same path as a JPEG. comp recycles the
 * bitmap it receives, so the decoded original is unusable afterwards.
 */
package com.melnono.oa.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCompressUtils {

    /**
     * Returns true only when the whole chain succeeds. An unreadable file decodes to a null
     * bitmap, comp fails on it, and the exception is caught before the delete, so false comes back
     * with the file untouched.
     */
    public boolean compressImgFile(String path) {
        boolean isSuccess = false;

        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            Bitmap bm = comp(bitmap);
            File deleteFile = new File(path);
            deleteFile.delete();
            File myCaptureFile = new File(path);
            FileOutputStream fos = new FileOutputStream(myCaptureFile);
            // The sampled bitmap is compressed again at quality 70 for the final file, on top of
            // the quality step inside comp.
            bm.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            fos.close();
            bm.recycle();
            isSuccess = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return isSuccess;
    }

    private Bitmap comp(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 先按70%质量压缩，超过512KB时改为50%
        image.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        if (baos.toByteArray().length / 1024 > 512) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call fills only outWidth and outHeight and returns no
        // bitmap.
        BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size(), options);

        options.inJustDecodeBounds = false;
        // 按宽高计算采样率，横图以480为基准，竖图以800为基准
        int be = 1;
        // A 2000x1500 landscape image gives 2000/480 = 4.16, truncated to 4. A 1080x1920 portrait
        // gives 1920/800 = 2.4, so 2. Square images match neither branch and keep 1.
        if (options.outWidth > options.outHeight && options.outWidth > 480f) {
            be = (int) (options.outWidth / 480f);
        } else if (options.outWidth < options.outHeight && options.outHeight > 800f) {
            be = (int) (options.outHeight / 800f);
        }
        if (be <= 0) be = 1;
        options.inSampleSize = be;
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, options);
        try {
            isBm.close();
            baos.close();
            image.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
