// Stand-in for the Meishe video-editing SDK (com.meicam.sdk) NvsClip: a media file placed on a track. It keeps its
// trim range, speed and gain; its position on the timeline (in/out point, microseconds) follows from them and is
// laid out by its track. Nothing is decoded or rendered.
package com.meicam.sdk;

public class NvsClip {
    final String mFilePath;
    long mTrimIn;
    long mTrimOut;
    long mInPoint;
    double mSpeed = 1;
    float mLeftGain = 1;
    float mRightGain = 1;
    NvsTrack mTrack;

    NvsClip(String filePath, long trimIn, long trimOut) {
        mFilePath = filePath;
        mTrimIn = trimIn;
        mTrimOut = trimOut;
    }

    /** Length on the timeline: the trimmed source length at the clip's speed. */
    long length() {
        return Math.round((mTrimOut - mTrimIn) / mSpeed);
    }

    public String getFilePath() {
        return mFilePath;
    }

    public long getTrimIn() {
        return mTrimIn;
    }

    public long getTrimOut() {
        return mTrimOut;
    }

    public long getInPoint() {
        return mInPoint;
    }

    public long getOutPoint() {
        return mInPoint + length();
    }

    /**
     * Moves the trim-in point (source time, kept below the trim-out point). With affectSibling the clips after this
     * one follow the new length; otherwise they keep their places.
     */
    public long changeTrimInPoint(long newTrimInPoint, boolean affectSibling) {
        if (newTrimInPoint >= 0 && newTrimInPoint < mTrimOut) {
            long oldOut = getOutPoint();
            mTrimIn = newTrimInPoint;
            if (mTrack != null) {
                mTrack.relayout(this, oldOut, affectSibling);
            }
        }
        return mTrimIn;
    }

    public long changeTrimOutPoint(long newTrimOutPoint, boolean affectSibling) {
        if (newTrimOutPoint > mTrimIn) {
            long oldOut = getOutPoint();
            mTrimOut = newTrimOutPoint;
            if (mTrack != null) {
                mTrack.relayout(this, oldOut, affectSibling);
            }
        }
        return mTrimOut;
    }

    public void setVolumeGain(float leftVolumeGain, float rightVolumeGain) {
        mLeftGain = leftVolumeGain;
        mRightGain = rightVolumeGain;
    }

    public NvsVolume getVolumeGain() {
        return new NvsVolume(mLeftGain, mRightGain);
    }
}
