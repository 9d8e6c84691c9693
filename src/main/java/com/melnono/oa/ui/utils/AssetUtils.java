/*
 * Copies a bundled asset into the app cache directory under the same name and returns the copy's
 * absolute path. Code that needs a real file path can then read the asset from there.
 */
package com.melnono.oa.ui.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {

    public static String getAssetsCacheFile(Context context, String fileName) throws IOException {
        File cacheFile = new File(context.getCacheDir(), fileName);
        InputStream inputStream = context.getAssets().open(fileName);
        try {
            FileOutputStream outputStream = new FileOutputStream(cacheFile);
            try {
                byte[] buf = new byte[1024];
                int len;
                // Copies in 1 KB chunks until read reports end of stream; an existing cache file
                // with that name is overwritten.
                while ((len = inputStream.read(buf)) > 0) {
                    outputStream.write(buf, 0, len);
                }
            } finally {
                outputStream.close();
            }
        } finally {
            inputStream.close();
        }
        return cacheFile.getAbsolutePath();
    }

}
