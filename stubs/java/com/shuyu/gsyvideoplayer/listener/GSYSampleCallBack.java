// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): a small working replacement on Android's MediaPlayer, members the app calls only.
package com.shuyu.gsyvideoplayer.listener;

/** A VideoAllCallBack that does nothing; override what you need. */
public class GSYSampleCallBack implements VideoAllCallBack {

    @Override
    public void onStartPrepared(String url, Object... objects) {
    }

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }

    @Override
    public void onPlayError(String url, Object... objects) {
    }
}
