// Stand-in for the BaijiaYun video player SDK (com.baijiayun.videoplayer): a plain stand-in, members the app
// calls only.
package com.baijiayun.videoplayer;

import android.os.Handler;
import android.os.Looper;

import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.listeners.OnBufferingListener;
import com.baijiayun.videoplayer.listeners.OnPlayerErrorListener;
import com.baijiayun.videoplayer.listeners.OnPlayerStatusChangeListener;
import com.baijiayun.videoplayer.listeners.OnPlayingTimeChangeListener;
import com.baijiayun.videoplayer.listeners.OnTokenInvalidListener;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.player.error.PlayerError;
import com.baijiayun.videoplayer.widget.BJYPlayerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The player without the BaijiaYun video service: the video's address cannot be fetched, so each play
 * request ends in an error (told to the error listeners, and the status becomes STATE_ERROR).
 */
class OnlineVideoPlayer implements IBJYVideoPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnPlayerErrorListener> errorListeners = new ArrayList<>();
    private final List<OnPlayerStatusChangeListener> statusListeners = new ArrayList<>();
    private final List<OnPlayingTimeChangeListener> timeListeners = new ArrayList<>();
    private final List<OnBufferingListener> bufferingListeners = new ArrayList<>();
    private PlayerStatus status = PlayerStatus.STATE_IDLE;
    private VideoItem videoItem;

    /**
     * The view is dropped here, whereas the SDK draws the video in the bound view.
     */
    @Override
    public void bindPlayerView(BJYPlayerView playerView) {
    }

    @Override
    public void setupOnlineVideoWithId(long videoId, String token) {
        videoItem = new VideoItem(videoId);
        setStatus(PlayerStatus.STATE_IDLE);
    }

    /**
     * Unlike the SDK, nothing is fetched or played: the error listeners run first, then the
     * STATE_ERROR status change, on a later main-loop turn after play returns.
     */
    @Override
    public void play() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                PlayerError error = new PlayerError("The video service cannot be reached");
                for (OnPlayerErrorListener listener : new ArrayList<>(errorListeners)) {
                    listener.onError(error);
                }
                setStatus(PlayerStatus.STATE_ERROR);
            }
        });
    }

    @Override
    public void play(int startSecond) {
        play();
    }

    /** Nothing ever plays, so there is nothing to pause. */
    @Override
    public void pause() {
    }

    @Override
    public PlayerStatus getPlayerStatus() {
        return status;
    }

    /** The video set up last (null before any). */
    @Override
    public VideoItem getVideoInfo() {
        return videoItem;
    }

    @Override
    public void addOnPlayerErrorListener(OnPlayerErrorListener listener) {
        errorListeners.add(listener);
    }

    @Override
    public void addOnPlayerStatusChangeListener(OnPlayerStatusChangeListener listener) {
        statusListeners.add(listener);
    }

    /**
     * Kept but never called, because no video plays here; the same holds for buffering listeners.
     */
    @Override
    public void addOnPlayingTimeChangeListener(OnPlayingTimeChangeListener listener) {
        timeListeners.add(listener);
    }

    @Override
    public void addOnBufferingListener(OnBufferingListener listener) {
        bufferingListeners.add(listener);
    }

    /** Told when the video token has expired; the service never says so here. */
    @Override
    public void setOnTokenInvalidListener(OnTokenInvalidListener listener) {
    }

    private void setStatus(PlayerStatus newStatus) {
        if (status == newStatus) {
            return;
        }
        status = newStatus;
        for (OnPlayerStatusChangeListener listener : new ArrayList<>(statusListeners)) {
            listener.onStatusChange(newStatus);
        }
    }
}
