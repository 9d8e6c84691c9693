/*
 * Computes a file's MD5 by streaming it through MessageDigest in 8192-byte chunks, so a large
 * package is never held in memory whole. The 16-byte digest is rendered as 32 lowercase hex
 * characters.
 */
package com.melnono.oa.manage.utils.downloadapk.manager.update;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 校验安装包用的 MD5
 */
public class MD5Util {

    /**
     * 文件的 MD5（小写十六进制），文件不存在或读取失败时返回 null
     */
    public static String getFileMD5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x formats a byte as its unsigned value, so -1 becomes "ff" and 10 becomes
                // "0a".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
