// Stand-in for the Baidu face detection SDK (com.baidu.idl.face.platform): a plain stand-in, members the
// app calls only.
package com.baidu.idl.face.platform;

import android.graphics.Rect;

import java.util.List;

/** Asks for the liveness actions in the camera frames and reports to the callback. */
public interface ILivenessStrategy {

    void setPreviewDegree(int degree);

    void setLivenessStrategySoundEnable(boolean enable);

    void setLivenessStrategyConfig(List<LivenessTypeEnum> actions, Rect previewRect, Rect detectRect,
                                   ILivenessStrategyCallback callback);

    void livenessStrategy(byte[] frame);

    void reset();
}
