// Stand-in for the Baidu face detection SDK (com.baidu.idl.face.platform): a plain stand-in, members the
// app calls only.
package com.baidu.idl.face.platform.ui;

public class FaceSDKResSettings {

    /** Registers the SDK's prompt sounds and pictures; the stand-in has none. */
    public static void initializeResId() {
    }
}
