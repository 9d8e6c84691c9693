// Stand-in for the Baidu face detection SDK (com.baidu.idl.face.platform): a plain stand-in, members the
// app calls only.
package com.baidu.idl.face.platform.utils;

import android.util.Base64;

public class Base64Utils {

    /** Decodes Base64 text; flags as in android.util.Base64. */
    public static byte[] decode(String text, int flags) {
        return Base64.decode(text, flags);
    }
}
