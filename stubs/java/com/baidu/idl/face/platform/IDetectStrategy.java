// Stand-in for the Baidu face detection SDK (com.baidu.idl.face.platform): a plain stand-in, members the
// app calls only.
package com.baidu.idl.face.platform;

import android.graphics.Rect;

/** Looks for one face in the camera frames and reports to the callback. */
public interface IDetectStrategy {

    void setPreviewDegree(int degree);

    void setDetectStrategySoundEnable(boolean enable);

    void setDetectStrategyConfig(Rect previewRect, Rect detectRect, IDetectStrategyCallback callback);

    void detectStrategy(byte[] frame);

    void reset();
}
