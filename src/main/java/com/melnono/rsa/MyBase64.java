package com.melnono.rsa;

import android.util.Base64;

/**
 * RSA 工具用的 Base64 编解码
 */
public class MyBase64 {

    /**
     * 编码，结果不换行
     */
    public static byte[] encodeBase64(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decodeBase64(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    public static byte[] decode2(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
