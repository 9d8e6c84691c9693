// Stand-in for the BaijiaYun video player SDK (com.baijiayun.videoplayer): a plain stand-in, members the app
// calls only.
package com.baijiayun.videoplayer.listeners;

/** Told when a video's token has expired, with a listener to hand a new token to. */
public interface OnTokenInvalidListener {

    void onTokenInvalid(long videoId, OnTokenFetchedListener listener);

    /** Receives the new token (the stand-in never asks for one). */
    interface OnTokenFetchedListener {
    }
}
