// Stand-in for the Meishe video-editing SDK (com.meicam.sdk) NvsAudioClip: an audio clip on an audio track, with the
// built-in audio effects attached to it (kept by name, nothing is rendered).
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public class NvsAudioClip extends NvsClip {
    private final List<NvsAudioFx> mFxList = new ArrayList<>();

    NvsAudioClip(String filePath, long trimIn, long trimOut) {
        super(filePath, trimIn, trimOut);
    }

    public NvsAudioFx appendFx(String fxName) {
        NvsAudioFx fx = new NvsAudioFx(fxName);
        mFxList.add(fx);
        return fx;
    }

    public NvsAudioFx insertFx(String fxName, int fxIndex) {
        NvsAudioFx fx = new NvsAudioFx(fxName);
        mFxList.add(Math.max(0, Math.min(fxIndex, mFxList.size())), fx);
        return fx;
    }

    public NvsAudioFx getFxByIndex(int fxIndex) {
        return fxIndex >= 0 && fxIndex < mFxList.size() ? mFxList.get(fxIndex) : null;
    }

    public boolean removeFx(int fxIndex) {
        if (fxIndex < 0 || fxIndex >= mFxList.size()) {
            return false;
        }
        mFxList.remove(fxIndex);
        return true;
    }
}
