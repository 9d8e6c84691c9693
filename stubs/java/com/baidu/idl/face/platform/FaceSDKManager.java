// Stand-in for the Baidu face detection SDK (com.baidu.idl.face.platform): a plain stand-in, members the
// app calls only. The face model and its licence are not present, so no face is ever found: a detection
// or liveness check reports "no face" and, after 15 seconds of frames, a timeout; it never reports OK.
package com.baidu.idl.face.platform;

public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private final FaceConfig faceConfig = new FaceConfig();

    private FaceSDKManager() {
    }

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public IDetectStrategy getDetectStrategyModule() {
        return new NoFaceStrategy();
    }

    public ILivenessStrategy getLivenessStrategyModule(ILivenessViewCallback viewCallback) {
        return new NoFaceStrategy();
    }
}
