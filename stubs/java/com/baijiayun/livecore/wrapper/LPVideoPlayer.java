// Stand-in for the BaijiaYun live SDK core (com.baijiayun.livecore): a plain stand-in, members the app
// calls only.
package com.baijiayun.livecore.wrapper;

import com.baijiayun.livecore.wrapper.impl.LPVideoView;
import com.baijiayun.livecore.wrapper.listener.LPPlayerListener;

import java.util.ArrayList;
import java.util.List;

/** The player of a room that is not connected: every stream it is asked for closes at once. */
public class LPVideoPlayer implements LPPlayer {
    private final List<LPPlayerListener> listeners = new ArrayList<>();
    private boolean muted;

    @Override
    public void addPlayerListener(LPPlayerListener listener) {
        listeners.add(listener);
    }

    /**
     * The view is ignored, where the SDK draws the stream in it; listeners get onPlayClose at
     * once, on this thread.
     */
    @Override
    public void playVideo(String mediaId, LPVideoView videoView) {
        playAVClose(mediaId);
    }

    @Override
    public void playAVClose(String mediaId) {
        for (LPPlayerListener listener : new ArrayList<>(listeners)) {
            listener.onPlayClose(mediaId);
        }
    }

    @Override
    public void mute() {
        muted = true;
    }

    @Override
    public void unMute() {
        muted = false;
    }
}
