// Stand-in for PictureSelector 2.x (com.luck.picture.lib): a small working replacement, members the app calls only.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public class PictureFileUtils {

    /** Cache folders holding the compressed copies. */
    public static final String[] CACHE_DIRS = {"luban_disk_cache"};

    /** Deletes the compressed copies kept in the app's cache. */
    public static void deleteCacheDirFile(Context context) {
        for (String name : CACHE_DIRS) {
            File[] files = new File(context.getCacheDir(), name).listFiles();
            if (files == null) continue;
            for (File file : files) {
                if (file.isFile()) file.delete();
            }
        }
    }
}
