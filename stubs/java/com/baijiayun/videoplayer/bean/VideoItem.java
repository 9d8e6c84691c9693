// Stand-in for the BaijiaYun video player SDK (com.baijiayun.videoplayer): a plain stand-in, members the app
// calls only.
package com.baijiayun.videoplayer.bean;

/** The video a player is set up with. */
public class VideoItem {
    private final long videoId;

    public VideoItem(long videoId) {
        this.videoId = videoId;
    }

    public long getVideoId() {
        return videoId;
    }
}
