// Stand-in for the Meishe video-editing SDK (com.meicam.sdk) NvsVideoClip: a video or image clip on a video track. It
// keeps its speed and the names of the built-in effects set on it (nothing is rendered).
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public class NvsVideoClip extends NvsClip {
    private final List<String> mFxNames = new ArrayList<>();

    NvsVideoClip(String filePath, long trimIn, long trimOut) {
        super(filePath, trimIn, trimOut);
    }

    /** Plays the clip at the given speed: its length on the timeline becomes the trimmed length divided by it. */
    public void changeSpeed(double speed, boolean keepAudioPitch) {
        // This stub ignores keepAudioPitch, whereas the SDK uses it to keep the audio's pitch when
        // the speed changes.
        if (speed > 0) {
            long oldOut = getOutPoint();
            mSpeed = speed;
            if (mTrack != null) {
                mTrack.relayout(this, oldOut, true);
            }
        }
    }

    public void insertBuiltinFx(String fxName, int fxIndex) {
        mFxNames.add(Math.max(0, Math.min(fxIndex, mFxNames.size())), fxName);
    }

    public boolean removeFx(int fxIndex) {
        if (fxIndex < 0 || fxIndex >= mFxNames.size()) {
            return false;
        }
        mFxNames.remove(fxIndex);
        return true;
    }
}
