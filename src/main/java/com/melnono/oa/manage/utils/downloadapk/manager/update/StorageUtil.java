/*
 * Decides where upgrade packages live: one file per version in the app's external Downloads
 * directory, with internal storage as the fallback. BGAUpgradeUtil writes to the same path that
 * getApkFile checks, so a finished download is found by its version.
 */
package com.melnono.oa.manage.utils.downloadapk.manager.update;

import android.content.Context;
import android.os.Environment;

import com.melnono.oa.manage.bean.BeanManager;

import java.io.File;

/**
 * 新版本安装包的存放位置
 */
public class StorageUtil {

    /**
     * 下载保存的位置，每个版本一个文件
     */
    static File apkPath(String version) {
        Context context = BeanManager.getInstance().getApplicationContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when external storage is unavailable.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // Version "2.1" gives melnono_oa_2.1.apk.
        return new File(dir, "melnono_oa_" + version + ".apk");
    }

    /**
     * 已下载的安装包，没有时返回 null
     */
    public static File getApkFile(String version) {
        File file = apkPath(version);
        return file.exists() ? file : null;
    }

    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }
}
