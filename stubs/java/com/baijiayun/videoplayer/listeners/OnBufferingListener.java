// Stand-in for the BaijiaYun video player SDK (com.baijiayun.videoplayer): a plain stand-in, members the app
// calls only.
package com.baijiayun.videoplayer.listeners;

public interface OnBufferingListener {

    void onBufferingStart();

    void onBufferingEnd();
}
