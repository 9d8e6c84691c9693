// Stand-in for the Meishe video-editing SDK (com.meicam.sdk) NvsVideoTrack: video/image clips played back to back,
// with the transition package id chosen between clips (kept, not rendered).
package com.meicam.sdk;

import java.util.HashMap;
import java.util.Map;

public class NvsVideoTrack extends NvsTrack {
    private final Map<Integer, String> mTransitions = new HashMap<>();

    NvsVideoTrack() {
        super(true);
    }

    /** Appends a whole media file; null when the file can't be read as media. */
    public NvsVideoClip appendClip(String filePath) {
        long duration = mediaDuration(filePath);
        if (duration <= 0) {
            return null;
        }
        return append(new NvsVideoClip(filePath, 0, duration));
    }

    /** Appends part of a file (an image is shown for trimOut - trimIn); null when the file is missing. */
    public NvsVideoClip appendClip(String filePath, long trimIn, long trimOut) {
        if (!isFile(filePath) || trimOut <= trimIn) {
            return null;
        }
        return append(new NvsVideoClip(filePath, trimIn, trimOut));
    }

    public NvsVideoClip getClipByIndex(int clipIndex) {
        return clipIndex >= 0 && clipIndex < mClips.size() ? (NvsVideoClip) mClips.get(clipIndex) : null;
    }

    /** Sets the transition after clip srcClipIndex; an empty id removes it. */
    public void setPackagedTransition(int srcClipIndex, String packageId) {
        if (packageId == null || packageId.isEmpty()) {
            mTransitions.remove(srcClipIndex);
        } else {
            mTransitions.put(srcClipIndex, packageId);
        }
    }
}
