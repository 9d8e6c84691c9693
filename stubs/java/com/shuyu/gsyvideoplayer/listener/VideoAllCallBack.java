// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): a small working replacement on Android's MediaPlayer, members the app calls only.
package com.shuyu.gsyvideoplayer.listener;

/** What happens to the video; objects carries the player view. */
public interface VideoAllCallBack {

    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
