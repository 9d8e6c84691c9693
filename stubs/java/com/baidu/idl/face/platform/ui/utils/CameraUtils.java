// Stand-in for the Baidu face detection SDK (com.baidu.idl.face.platform): a plain stand-in, members the
// app calls only.
package com.baidu.idl.face.platform.ui.utils;

import android.hardware.Camera;
import android.util.Log;

public class CameraUtils {

    /** Stops the preview and releases the camera. */
    public static void releaseCamera(Camera camera) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        } catch (RuntimeException e) {
            Log.w("CameraUtils", "stopPreview failed", e);
        }
        camera.release();
    }
}
