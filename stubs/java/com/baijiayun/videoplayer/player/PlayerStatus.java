// Stand-in for the BaijiaYun video player SDK (com.baijiayun.videoplayer): a plain stand-in, members the app
// calls only.
package com.baijiayun.videoplayer.player;

/** A player's state: idle (nothing loaded or playing), prepared, started, paused, or failed. */
public enum PlayerStatus {
    STATE_IDLE,
    STATE_PREPARED,
    STATE_STARTED,
    STATE_PAUSED,
    STATE_ERROR
}
