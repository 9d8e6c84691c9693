// Stand-in for the Baidu face detection SDK (com.baidu.idl.face.platform): a plain stand-in, members the
// app calls only.
package com.baidu.idl.face.platform.ui.utils;

import android.graphics.Point;
import android.hardware.Camera;

import java.util.List;

public class CameraPreviewUtils {

    /**
     * The supported preview size closest in shape to the screen, the largest of those no bigger
     * than the screen; the current preview size when none fits.
     */
    public static Point getBestPreview(Camera.Parameters parameters, Point screen) {
        double screenRatio = (double) Math.max(screen.x, screen.y) / Math.max(1, Math.min(screen.x, screen.y));
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if ((long) size.width * size.height > (long) screen.x * screen.y) {
                    continue;
                }
                double diff = Math.abs((double) Math.max(size.width, size.height)
                        / Math.max(1, Math.min(size.width, size.height)) - screenRatio);
                if (best == null || diff < bestDiff - 0.001
                        || (diff < bestDiff + 0.001 && size.width * size.height > best.width * best.height)) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        if (best == null) {
            best = parameters.getPreviewSize();
        }
        return new Point(best.width, best.height);
    }
}
