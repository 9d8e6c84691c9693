// Stand-in for the Meishe video-editing SDK (com.meicam.sdk) NvsCaptureVideoFx: a capture effect kept by name with the
// float parameters set on it (no camera image is processed here).
package com.meicam.sdk;

import java.util.HashMap;
import java.util.Map;

public class NvsCaptureVideoFx {
    private final String mName;
    private final Map<String, Double> mFloatVals = new HashMap<>();

    NvsCaptureVideoFx(String name) {
        mName = name;
    }

    public String getBuiltinCaptureVideoFxName() {
        return mName;
    }

    public void setFloatVal(String paramName, double val) {
        mFloatVals.put(paramName, val);
    }
}
