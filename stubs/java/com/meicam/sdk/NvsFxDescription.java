// Stand-in for the Meishe video-editing SDK (com.meicam.sdk) NvsFxDescription: the parameter description of an effect.
// The stand-in carries no effect library, so a description lists no parameters.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NvsFxDescription {
    private final List<ParamInfoObject> mParams = new ArrayList<>();

    NvsFxDescription() {
    }

    public List<ParamInfoObject> getAllParamsInfo() {
        return mParams;
    }

    /**
     * One parameter, read by key ("paramName", "floatMaxVal" …).
     */
    public static class ParamInfoObject {
        private final Map<String, Object> mValues = new HashMap<>();

        public String getString(String key) {
            Object v = mValues.get(key);
            return v == null ? null : v.toString();
        }

        public float getFloat(String key) {
            Object v = mValues.get(key);
            return v instanceof Number ? ((Number) v).floatValue() : 0f;
        }
    }
}
