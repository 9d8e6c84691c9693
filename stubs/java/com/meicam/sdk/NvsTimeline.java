// Stand-in for the Meishe video-editing SDK (com.meicam.sdk) NvsTimeline: an editing timeline with its video/audio
// tracks, captions and watermark. Its duration is the end of its longest video track (microseconds). It also keeps the
// current position the streaming context seeks to. Nothing is rendered.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NvsTimeline {
    final NvsVideoResolution mVideoRes;
    final NvsRational mFps;
    final NvsAudioResolution mAudioRes;
    private final List<NvsVideoTrack> mVideoTracks = new ArrayList<>();
    private final List<NvsAudioTrack> mAudioTracks = new ArrayList<>();
    private final List<NvsTimelineCaption> mCaptions = new ArrayList<>();
    private float mNextZValue = 0;
    private String mWatermarkFilePath;
    /** Current position, set by NvsStreamingContext.seekTimeline. */
    long mPosition;

    NvsTimeline(NvsVideoResolution videoRes, NvsRational fps, NvsAudioResolution audioRes) {
        mVideoRes = videoRes;
        mFps = fps;
        mAudioRes = audioRes;
    }

    public long getDuration() {
        long duration = 0;
        for (NvsVideoTrack track : mVideoTracks) {
            duration = Math.max(duration, track.getDuration());
        }
        return duration;
    }

    public NvsVideoTrack appendVideoTrack() {
        NvsVideoTrack track = new NvsVideoTrack();
        mVideoTracks.add(track);
        return track;
    }

    public NvsAudioTrack appendAudioTrack() {
        NvsAudioTrack track = new NvsAudioTrack();
        mAudioTracks.add(track);
        return track;
    }

    public boolean removeVideoTrack(int trackIndex) {
        if (trackIndex < 0 || trackIndex >= mVideoTracks.size()) {
            return false;
        }
        mVideoTracks.remove(trackIndex);
        return true;
    }

    public NvsVideoTrack getVideoTrackByIndex(int trackIndex) {
        return trackIndex >= 0 && trackIndex < mVideoTracks.size() ? mVideoTracks.get(trackIndex) : null;
    }

    public NvsAudioTrack getAudioTrackByIndex(int trackIndex) {
        return trackIndex >= 0 && trackIndex < mAudioTracks.size() ? mAudioTracks.get(trackIndex) : null;
    }

    public int audioTrackCount() {
        return mAudioTracks.size();
    }

    /** Keeps the watermark image to put on compiled video; false when there is no file to use. */
    public boolean addWatermark(String watermarkFilePath, int displayWidth, int displayHeight, float opacity, int position, int marginX, int marginY) {
        // The size, opacity, position and margins are ignored in this stub, whereas the SDK uses
        // them to size the watermark and place it on the frame.
        if (watermarkFilePath == null || watermarkFilePath.isEmpty()) {
            return false;
        }
        mWatermarkFilePath = watermarkFilePath;
        return true;
    }

    /** Adds a caption from inPoint for duration microseconds; null for an empty range. */
    public NvsTimelineCaption addCaption(String captionText, long inPoint, long duration, String captionStylePackageId) {
        if (duration <= 0 || inPoint < 0) {
            return null;
        }
        NvsTimelineCaption caption = new NvsTimelineCaption(this, captionText, inPoint, inPoint + duration, mNextZValue++);
        if (captionStylePackageId != null) {
            caption.applyCaptionStyle(captionStylePackageId);
        }
        mCaptions.add(caption);
        sortCaptions();
        return caption;
    }

    /** Removes a caption and returns the one after it (null if it was the last). */
    public NvsTimelineCaption removeCaption(NvsTimelineCaption caption) {
        int index = mCaptions.indexOf(caption);
        if (index < 0) {
            return null;
        }
        mCaptions.remove(index);
        return index < mCaptions.size() ? mCaptions.get(index) : null;
    }

    public NvsTimelineCaption getFirstCaption() {
        return mCaptions.isEmpty() ? null : mCaptions.get(0);
    }

    public NvsTimelineCaption getLastCaption() {
        return mCaptions.isEmpty() ? null : mCaptions.get(mCaptions.size() - 1);
    }

    public NvsTimelineCaption getNextCaption(NvsTimelineCaption caption) {
        int index = mCaptions.indexOf(caption);
        return index >= 0 && index + 1 < mCaptions.size() ? mCaptions.get(index + 1) : null;
    }

    /** Captions shown at the given time (in point inclusive, out point exclusive). */
    public List<NvsTimelineCaption> getCaptionsByTimelinePosition(long timelinePos) {
        List<NvsTimelineCaption> list = new ArrayList<>();
        for (NvsTimelineCaption caption : mCaptions) {
            if (caption.mInPoint <= timelinePos && timelinePos < caption.mOutPoint) {
                list.add(caption);
            }
        }
        return list;
    }

    /** Captions are kept in order of their in points. */
    void sortCaptions() {
        Collections.sort(mCaptions, (a, b) -> Long.compare(a.mInPoint, b.mInPoint));
    }
}
