// Stand-in for the BaijiaYun live SDK core (com.baijiayun.livecore): a plain stand-in, members the app
// calls only.
package com.baijiayun.livecore.wrapper.listener;

/** Events of the streams a player plays, by media id. */
public interface LPPlayerListener {

    void onPlayAudioSuccess(String mediaId);

    void onPlayVideoSuccess(String mediaId);

    void onReadyToPlay(String mediaId);

    void onPlayClose(String mediaId);
}
