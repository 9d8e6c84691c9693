// Stand-in for the Meishe video-editing SDK (com.meicam.sdk) NvsAudioTrack: audio clips, each at the timeline position
// it was given.
package com.meicam.sdk;

public class NvsAudioTrack extends NvsTrack {

    NvsAudioTrack() {
        super(false);
    }

    /** Appends a whole media file after the last clip; null when the file can't be read as media. */
    public NvsAudioClip appendClip(String filePath) {
        long duration = mediaDuration(filePath);
        if (duration <= 0) {
            return null;
        }
        return append(new NvsAudioClip(filePath, 0, duration));
    }

    /** Puts part of a file (trimIn to trimOut, source time) at inPoint; null when the file is missing. */
    public NvsAudioClip addClip(String filePath, long inPoint, long trimIn, long trimOut) {
        if (!isFile(filePath) || trimOut <= trimIn || inPoint < 0) {
            return null;
        }
        NvsAudioClip clip = new NvsAudioClip(filePath, trimIn, trimOut);
        clip.mTrack = this;
        clip.mInPoint = inPoint;
        int index = 0;
        while (index < mClips.size() && mClips.get(index).mInPoint <= inPoint) {
            index++;
        }
        mClips.add(index, clip);
        return clip;
    }

    public NvsAudioClip getClipByIndex(int clipIndex) {
        return clipIndex >= 0 && clipIndex < mClips.size() ? (NvsAudioClip) mClips.get(clipIndex) : null;
    }
}
