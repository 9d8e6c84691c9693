// Stand-in for the Baidu face detection SDK (com.baidu.idl.face.platform): a plain stand-in, members the
// app calls only.
package com.baidu.idl.face.platform.ui.widget;

import android.graphics.Rect;

/** The round face frame over the camera picture. */
public class FaceDetectRoundView {
    /** Radius of the round frame as a share of the screen width. */
    private static final float RADIUS_RATIO = 0.33f;

    /**
     * The frame's square in preview pixels. The preview is shown turned upright, so its height runs
     * across the screen width: the frame sits in the middle of the previewHeight x previewWidth
     * picture.
     */
    public static Rect getPreviewDetectRect(int displayWidth, int previewHeight, int previewWidth) {
        float scale = (float) previewHeight / Math.max(1, displayWidth);
        int radius = (int) (displayWidth * RADIUS_RATIO * scale);
        int centerX = previewHeight / 2;
        int centerY = previewWidth / 2;
        return new Rect(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }
}
