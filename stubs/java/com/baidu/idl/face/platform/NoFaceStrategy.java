// Stand-in for the Baidu face detection SDK (com.baidu.idl.face.platform): a plain stand-in, members the
// app calls only.
package com.baidu.idl.face.platform;

import android.graphics.Rect;

import com.baidu.idl.face.platform.model.ImageInfo;

import java.util.HashMap;
import java.util.List;

/**
 * Detection and liveness without a face model: the first frame after a reset reports that no face
 * was detected, and the first frame after TIMEOUT_MILLIS reports the timeout; frames after that are
 * ignored until reset.
 */
class NoFaceStrategy implements IDetectStrategy, ILivenessStrategy {
    private static final long TIMEOUT_MILLIS = 15000;

    private IDetectStrategyCallback detectCallback;
    private ILivenessStrategyCallback livenessCallback;
    private long firstFrameMillis;
    private boolean timedOut;

    @Override
    public void setDetectStrategyConfig(Rect previewRect, Rect detectRect, IDetectStrategyCallback callback) {
        detectCallback = callback;
    }

    @Override
    public void setLivenessStrategyConfig(List<LivenessTypeEnum> actions, Rect previewRect, Rect detectRect,
                                          ILivenessStrategyCallback callback) {
        livenessCallback = callback;
    }

    /**
     * These settings are ignored here. The SDK uses this degree to orient frames and speaks its
     * prompts when sound is on, but this class reads no frame and plays nothing.
     */
    @Override
    public void setPreviewDegree(int degree) {
    }

    @Override
    public void setDetectStrategySoundEnable(boolean enable) {
    }

    @Override
    public void setLivenessStrategySoundEnable(boolean enable) {
    }

    @Override
    public void detectStrategy(byte[] frame) {
        onFrame();
    }

    @Override
    public void livenessStrategy(byte[] frame) {
        onFrame();
    }

    @Override
    public void reset() {
        firstFrameMillis = 0;
        timedOut = false;
    }

    private void onFrame() {
        if (timedOut) {
            return;
        }
        long now = System.currentTimeMillis();
        if (firstFrameMillis == 0) {
            firstFrameMillis = now;
            report(FaceStatusNewEnum.DetectRemindCodeNoFaceDetected, "未检测到人脸");
        } else if (now - firstFrameMillis >= TIMEOUT_MILLIS) {
            timedOut = true;
            report(FaceStatusNewEnum.DetectRemindCodeTimeout, "检测超时");
        }
    }

    private void report(FaceStatusNewEnum status, String message) {
        if (detectCallback != null) {
            detectCallback.onDetectCompletion(status, message, new HashMap<String, ImageInfo>(),
                    new HashMap<String, ImageInfo>());
        }
        if (livenessCallback != null) {
            // The image maps are always empty and the count is always 0, because no face image is
            // ever taken.
            livenessCallback.onLivenessCompletion(status, message, new HashMap<String, ImageInfo>(),
                    new HashMap<String, ImageInfo>(), 0);
        }
    }
}
