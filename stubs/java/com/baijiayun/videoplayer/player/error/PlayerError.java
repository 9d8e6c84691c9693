// Stand-in for the BaijiaYun video player SDK (com.baijiayun.videoplayer): a plain stand-in, members the app
// calls only.
package com.baijiayun.videoplayer.player.error;

/** Why a video could not be played. */
public class PlayerError {
    private final String message;

    public PlayerError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "PlayerError{" + message + "}";
    }
}
