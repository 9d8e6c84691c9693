/*
 * Plays one audio URL inside a bound Android service and reports its progress to a UI handler.
 * onBind stores the "voiceUrl" extra and returns a MusicControl binder. The binder's play,
 * initplay, pause, seek and timer methods all act on the service's single player and timer fields.
 * play and continuePlay start a Timer that posts duration and position to MusicUtils.handler every
 * 100 ms, and cancelTimer stops it. onDestroy stops and releases the player and shuts down the
 * proxy server taken in onCreate.
 */
package com.melnono.oa.ui.home.homePage.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;

import com.melnono.oa.HTOAApplication;
import com.melnono.oa.ui.home.homePage.MusicUtils;
import com.kingsoft.media.httpcache.KSYProxyService;

import java.util.Timer;
import java.util.TimerTask;

public class MusicService extends Service {
    private MediaPlayer player;
    private KSYProxyService proxy;
    private String voiceUrl;
    private Timer timer;

    @Override
    public IBinder onBind(Intent intent) {

        // Each bind overwrites voiceUrl, so later play or initplay calls use the URL from the most
        // recent bind.
        voiceUrl = intent.getStringExtra("voiceUrl");
        return new MusicControl();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // An empty placeholder player, so play and initplay can always release the current player
        // before swapping in the prepared one.
        player = new MediaPlayer();
        proxy = HTOAApplication.getProxy(this);
    }

    /**
     * Binder handed to bound clients; each of its methods reads or replaces the service's shared
     * player and timer fields.
     */
    public class MusicControl extends Binder {
        public void play(int index) {
            Uri uri = Uri.parse(voiceUrl);
            try {
                // create returns an already prepared player, or null when the source can't be
                // opened; on null the current player is kept and nothing new starts.
                MediaPlayer created = MediaPlayer.create(getApplicationContext(), uri);
                if (created == null) {
                    return;
                }
                player.release();
                player = created;
                player.start();
                addTimer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Prepares the URL without audible playback: start followed at once by pause leaves the
         * player paused at the beginning. Unlike play, it starts no progress timer.
         */
        public void initplay() {
            Uri uri = Uri.parse(voiceUrl);
            try {
                MediaPlayer created = MediaPlayer.create(getApplicationContext(), uri);
                if (created == null) {
                    return;
                }
                player.release();
                player = created;
                player.start();
                player.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void pausePlay() {//暂停
            if (player != null) {
                player.pause();
            }
        }

        public void continuePlay() {//继续
            // Restarts progress reporting; addTimer builds a Timer only when none exists, so
            // repeated resumes don't stack timers.
            addTimer();
            if (player != null) {
                player.start();
            }
        }

        public int getDuration() {
            return player.getDuration();
        }

        /**
         * After reset the player is idle with no source, and a new one comes only when play or
         * initplay replaces the player.
         */
        public void resetPlay() {
            player.reset();
        }

        public void seekTo(int progress) {
            player.seekTo(progress);
        }

        /**
         * Works like the service's own cancelTimer: both null the shared field so the next
         * addTimer builds a fresh Timer, since a cancelled java.util.Timer can't schedule again.
         */
        public void cancelTimer(){
            if(timer != null){
                timer.cancel();
                timer = null;
            }
        }
    }

    /**
     * @Description : 创建timer计划
     */
    public void addTimer() {
        if (timer == null) {
            timer = new Timer();
            final TimerTask task = new TimerTask() {
                @Override
                public void run() {

                    // Runs on the Timer's background thread and skips a tick once onDestroy has
                    // nulled the player or while no handler is set.
                    if (player == null || MusicUtils.handler == null) {
                        return;
                    }
                    int duration = player.getDuration();
                    int currentPosition = player.getCurrentPosition();
                    Message msg = MusicUtils.handler.obtainMessage();
                    Bundle b = new Bundle();
                    b.putInt("duration", duration);
                    b.putInt("currentPosition", currentPosition);
                    msg.setData(b);
                    MusicUtils.handler.sendMessage(msg);
                }
            };
            // The first report comes 4 ms after scheduling, then one every 100 ms until the timer
            // is cancelled.
            timer.schedule(task, 4, 100);//定时任务
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null == player) return;
        if (player.isPlaying()) {
            player.stop();
        }
        player.release();
        player = null;
        if(proxy != null) {
            proxy.shutDownServer();
        }
    }

    public void cancelTimer(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }
}
