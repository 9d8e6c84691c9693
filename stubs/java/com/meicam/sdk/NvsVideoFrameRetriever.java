// Stand-in for the Meishe video-editing SDK (com.meicam.sdk) NvsVideoFrameRetriever: grabs still frames from a video
// file, here through Android's MediaMetadataRetriever.
package com.meicam.sdk;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class NvsVideoFrameRetriever {
    private final String mFilePath;

    NvsVideoFrameRetriever(String filePath) {
        mFilePath = filePath;
    }

    /**
     * The frame nearest to timestamp (microseconds); null when the file can't be decoded. The height grade is not
     * used: the frame comes at the video's own size.
     */
    public Bitmap getFrameAtTime(long timestamp, int videoFrameHeightGrade) {
        if (!NvsTrack.isFile(mFilePath)) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mFilePath);
            return retriever.getFrameAtTime(timestamp, MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
