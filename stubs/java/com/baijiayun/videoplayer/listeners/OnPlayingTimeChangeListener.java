// Stand-in for the BaijiaYun video player SDK (com.baijiayun.videoplayer): a plain stand-in, members the app
// calls only.
package com.baijiayun.videoplayer.listeners;

public interface OnPlayingTimeChangeListener {

    /** Seconds played and the video's length in seconds. */
    void onPlayingTimeChange(int currentTime, int duration);
}
