// Stand-in for the Meishe video-editing SDK (com.meicam.sdk) NvsTrack: the clip list shared by video and audio tracks.
// Clip lengths come from the media files themselves (read with Android's MediaMetadataRetriever).
package com.meicam.sdk;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class NvsTrack {
    final List<NvsClip> mClips = new ArrayList<>();
    /** Video tracks keep their clips back to back; audio clips keep the place they were put at. */
    private final boolean mContiguous;

    NvsTrack(boolean contiguous) {
        mContiguous = contiguous;
    }

    public int getClipCount() {
        return mClips.size();
    }

    public long getDuration() {
        long end = 0;
        for (NvsClip clip : mClips) {
            end = Math.max(end, clip.getOutPoint());
        }
        return end;
    }

    public boolean removeAllClips() {
        mClips.clear();
        return true;
    }

    /**
     * Removes a clip; without keepSpace the clips after it move up by its length.
     */
    public boolean removeClip(int clipIndex, boolean keepSpace) {
        if (clipIndex < 0 || clipIndex >= mClips.size()) {
            return false;
        }
        NvsClip removed = mClips.remove(clipIndex);
        if (!keepSpace) {
            long gap = removed.length();
            for (int i = clipIndex; i < mClips.size(); i++) {
                mClips.get(i).mInPoint -= gap;
            }
        }
        return true;
    }

    /** Adds a clip at the end of the track. */
    <C extends NvsClip> C append(C clip) {
        clip.mTrack = this;
        clip.mInPoint = getDuration();
        mClips.add(clip);
        return clip;
    }

    /**
     * Called when a clip's length changed (its out point was oldOut): on a video track the later clips stay back to
     * back; on an audio track they move by the same amount only when affectSibling is set.
     */
    void relayout(NvsClip changed, long oldOut, boolean affectSibling) {
        int index = mClips.indexOf(changed);
        long delta = changed.getOutPoint() - oldOut;
        for (int i = index + 1; i > 0 && i < mClips.size(); i++) {
            if (mContiguous) {
                mClips.get(i).mInPoint = mClips.get(i - 1).getOutPoint();
            } else if (affectSibling) {
                mClips.get(i).mInPoint += delta;
            }
        }
    }

    /** Length of a media file in microseconds, or -1 when it is not a readable media file. */
    static long mediaDuration(String filePath) {
        if (filePath == null || !new File(filePath).isFile()) {
            return -1;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? -1 : Long.parseLong(ms) * 1000;
        } catch (RuntimeException e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    static boolean isFile(String filePath) {
        return filePath != null && new File(filePath).isFile();
    }
}
