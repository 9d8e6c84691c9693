// Stand-in for the BaijiaYun live SDK core (com.baijiayun.livecore): a plain stand-in, members the app
// calls only.
package com.baijiayun.livecore.wrapper;

import com.baijiayun.livecore.wrapper.impl.LPVideoView;
import com.baijiayun.livecore.wrapper.listener.LPPlayerListener;

/** Plays the room's audio and video streams. */
public interface LPPlayer {

    void addPlayerListener(LPPlayerListener listener);

    void playVideo(String mediaId, LPVideoView videoView);

    void playAVClose(String mediaId);

    void mute();

    void unMute();
}
