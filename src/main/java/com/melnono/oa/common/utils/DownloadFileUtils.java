/*
 * Prepares a target file under the external storage "image" directory and streams downloaded bytes
 * into it, reporting completion or failure through FileDownLoadService's callback. createFile is
 * called first to get the File, then writeFile2Disk fills it and closes both streams.
 */
package com.melnono.oa.common.utils;

import android.content.Context;
import android.os.Environment;

import com.melnono.oa.manage.service.impl.download.FileDownLoadService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DownloadFileUtils {


    /**
     * Removes an existing file named name+type, then returns a File named name+".xlsx" in the same
     * directory; the directory path goes through FileUtil.checkDirPath each time.
     */
    public File createFile(Context context, String name, String type) {
        File destDir = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"));
        File file = new File(destDir, name + type);
        if (file.exists()) {
            file.delete();
        }
        return new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), name + ".xlsx");
    }

    /**
     * Takes ownership of is: it is read to the end and closed in finally, so callers must not
     * reuse it. The callback may be null.
     */
    public void writeFile2Disk(InputStream is, File file, FileDownLoadService.DownLoadHttpCallBack downLoadHttpCallBack) {
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(file);
            byte[] b = new byte[1024];
            int len = 0;
            // Copies in 1 KB chunks until read returns -1; a 2,500-byte body takes three writes of
            // 1024, 1024 and 452 bytes.
            while ((len = is.read(b)) != -1) {
                fos.write(b, 0, len);
            }
            // Success is reported before the streams are closed, so an error while closing can
            // make onLoadingFailure follow onLoadingFinish.
            if (downLoadHttpCallBack != null) {
                downLoadHttpCallBack.onLoadingFinish();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (downLoadHttpCallBack != null) {
                downLoadHttpCallBack.onLoadingFailure("下载文件发生错误");
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (downLoadHttpCallBack != null) {
                downLoadHttpCallBack.onLoadingFailure("下载文件发生错误");
            }
        } finally {
            // Each stream is closed in its own try, so a failure closing the file does not stop
            // the input stream from being closed.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    if (downLoadHttpCallBack != null) {
                        downLoadHttpCallBack.onLoadingFailure("下载文件发生错误");
                    }
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    if (downLoadHttpCallBack != null) {
                        downLoadHttpCallBack.onLoadingFailure("下载文件发生错误");
                    }
                }
            }
        }
    }
}
