// Stand-in for the BaijiaYun video player SDK (com.baijiayun.videoplayer): a plain stand-in, members the app
// calls only.
package com.baijiayun.videoplayer;

import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.listeners.OnBufferingListener;
import com.baijiayun.videoplayer.listeners.OnPlayerErrorListener;
import com.baijiayun.videoplayer.listeners.OnPlayerStatusChangeListener;
import com.baijiayun.videoplayer.listeners.OnPlayingTimeChangeListener;
import com.baijiayun.videoplayer.listeners.OnTokenInvalidListener;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.widget.BJYPlayerView;

/** Plays a video kept on the BaijiaYun video service, by video id and token. */
public interface IBJYVideoPlayer {

    void bindPlayerView(BJYPlayerView playerView);

    void setupOnlineVideoWithId(long videoId, String token);

    void play();

    /** Plays from the given second. */
    void play(int startSecond);

    void pause();

    PlayerStatus getPlayerStatus();

    VideoItem getVideoInfo();

    void addOnPlayerErrorListener(OnPlayerErrorListener listener);

    void addOnPlayerStatusChangeListener(OnPlayerStatusChangeListener listener);

    void addOnPlayingTimeChangeListener(OnPlayingTimeChangeListener listener);

    void addOnBufferingListener(OnBufferingListener listener);

    void setOnTokenInvalidListener(OnTokenInvalidListener listener);
}
