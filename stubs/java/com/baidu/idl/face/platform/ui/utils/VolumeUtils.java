// Stand-in for the Baidu face detection SDK (com.baidu.idl.face.platform): a plain stand-in, members the
// app calls only.
package com.baidu.idl.face.platform.ui.utils;

public class VolumeUtils {

    /** Told when the media volume changes. */
    public interface VolumeCallback {
        void volumeChanged();
    }
}
