/*
 * Builds a unique path for a new voice-over recording: a millisecond timestamp file name with an
 * .m4a extension in a fixed folder under external storage, or null when that folder cannot be
 * made.
 */
package com.example.module_employees_world.shoot.record;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PathUtils {

    /**
     * 新录音文件的路径：外部存储 Douyin/Record/yyyyMMddHHmmssSSS.m4a；目录建不了时返回 null
     */
    public static String getAudioRecordFilePath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "Douyin" + File.separator + "Record");
        // mkdirs is tried only when the folder is missing, and a failed attempt returns null, so
        // callers must handle null.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The timestamp runs to milliseconds, so names sort by time, but two calls within the same
        // millisecond give the same path.
        String name = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date()) + ".m4a";
        return new File(dir, name).getAbsolutePath();
    }
}
