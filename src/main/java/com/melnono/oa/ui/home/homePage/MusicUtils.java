/*
 * Shows a one-page guide overlay that highlights a given view and plays the card's audio inside
 * it, using a seek bar, a play/pause button and a total-time label from the custom_guide1 layout.
 * On inflation it binds MusicService with the card's url and drives playback through the
 * MusicControl binder. A worker thread prepares a separate MediaPlayer only to read the track
 * length, which handler1 turns into the seek bar's max and an mm:ss label. Progress messages
 * arrive on the static handler. The views, flags, binder and handler are static, so they are
 * shared by every instance until the guide's removal clears them and unbinds the service.
 */
package com.melnono.oa.ui.home.homePage;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.HomeCardEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.home.homePage.service.MusicService;

import java.io.IOException;

public class MusicUtils {
    public BaseActivity activity;
    private HomeCardEntity homeCardEntity;
    /**
     * Assigned in onLayoutInflated and set to null in onRemoved; being static, a newer instance
     * overwrites it for all instances.
     */
    public static SeekBar sb;

    /**
     * True while the button shows the paused icon, so the next tap starts or resumes; the button
     * handler flips it after every tap.
     */
    private static boolean isCanPlay = true;
    private static MusicService.MusicControl musicControl;
    /**
     * When true, a tap calls play(0) instead of continuePlay. onServiceConnected and end of track
     * set it false, and guide removal resets it to true.
     */
    private static boolean isFristPlay = true;
    private MyServiceConn conn;
    /**
     * Guards unbind so the service is unbound at most once per instance: onRemoved passes the
     * current value and then sets it true.
     */
    private boolean isUnbind = false;

    public static ImageView buttonIv;
    public static TextView totalTimeTv;

    /**
     * A no-arg Handler runs on the looper of the thread that constructs MusicUtils. It formats
     * milliseconds as mm:ss: 125000 gives minute 2 and second 5, so "02:05". Minutes are not
     * capped, so 3600000 shows "60:00".
     */
    public Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            int duration = data.getInt("duration");
            int minute = duration / 1000 / 60;
            int second = duration / 1000 % 60;
            String minuteStr = minute < 10 ? "0" + minute : minute + "";
            String secondStr = second < 10 ? "0" + second : second + "";
            sb.setMax(duration);
            totalTimeTv.setVisibility(View.VISIBLE);
            totalTimeTv.setText(minuteStr + ":" + secondStr);
            activity.dismissLoadingDialog();
        }
    };
    /**
     * Replaced by each constructor call and set to null on guide removal, so messages go to the
     * latest instance only.
     */
    public static Handler handler;

    public MusicUtils(BaseActivity activity, HomeCardEntity homeCardEntity) {
        this.activity = activity;
        this.homeCardEntity = homeCardEntity;
        // Each message moves the seek bar to currentPosition. Reaching or passing duration counts
        // as the end: playback is paused, progress goes back to 0, the paused icon returns, and
        // isFristPlay becomes false so the next tap resumes rather than restarting.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Bundle data = msg.getData();
                int duration = data.getInt("duration");
                int currentPosition = data.getInt("currentPosition");
                sb.setProgress(currentPosition);
                if (currentPosition >= duration) {
                    //播放结束
                    musicControl.pausePlay(); // 暂停播放
                    sb.setProgress(0);
                    buttonIv.setBackgroundResource(R.drawable.icon_suspended_1);
                    isCanPlay = true;
                    isFristPlay = false;
                }
            }
        };
    }

    /**
     * The given view gets a circular highlight; alwaysShow(true) shows the "guide2" overlay on
     * every call instead of only once.
     */
    public void show(View view) {
        NewbieGuide.with(activity)//传入activity
                .setLabel("guide2")//设置引导层标示区分多个引导层
                .alwaysShow(true)
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                    }

                    @Override
                    public void onRemoved(Controller controller) {

                        // Clearing handler1 makes the duration thread skip its message if it
                        // finishes after the overlay is gone.
                        handler1 = null;
                        handler = null;
                        sb = null;
                        buttonIv = null;
                        totalTimeTv = null;
                        isCanPlay = true;
                        isFristPlay = true;
                        // Unbinds using the flag as it stands, then marks the instance unbound so
                        // a second removal does nothing.
                        unbind(isUnbind);
                        isUnbind = true;
                    }
                })

                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(true)//设置点击任意区域消失
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view) {
                                // The views come from the inflated guide layout, not from the
                                // activity, so they exist only after this callback.
                                sb = view.findViewById(R.id.sb);
                                buttonIv = view.findViewById(R.id.button_iv);
                                totalTimeTv = view.findViewById(R.id.total_time_tv);
                                LinearLayout voice_ll = view.findViewById(R.id.voice_ll);
                                // Setting a click listener makes these views clickable, so they
                                // take the tap themselves instead of passing it to the layout
                                // beneath.
                                voice_ll.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                TextView voiceTxtTv = view.findViewById(R.id.voice_txt_tv);
                                voiceTxtTv.setText(homeCardEntity.text);
                                voiceTxtTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                LinearLayout real_voice_ll = view.findViewById(R.id.real_voice_ll);
                                real_voice_ll.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });

                                // The url goes to the service as the "voiceUrl" extra;
                                // BIND_AUTO_CREATE creates the service if it is not running, and
                                // conn is kept for unbindService.
                                final Intent intent = new Intent(activity, MusicService.class);
                                intent.putExtra("voiceUrl", homeCardEntity.url);
                                // 绑定服务
                                conn = new MyServiceConn();
                                activity.bindService(intent, conn, Context.BIND_AUTO_CREATE);
                                sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                    @Override
                                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                    }

                                    @Override
                                    public void onStartTrackingTouch(SeekBar seekBar) {
                                        // Dragging starts by pausing and calling cancelTimer on
                                        // the binder before the user moves the thumb.
                                        pauseVoice();
                                        musicControl.cancelTimer();
                                    }

                                    @Override
                                    public void onStopTrackingTouch(SeekBar seekBar) {
                                        // Progress is in milliseconds because handler1 set the max
                                        // to the duration, so it goes straight to seekTo.
                                        // isCanPlay false means the track was playing, so only
                                        // then does playback resume.
                                        int progress = seekBar.getProgress();
                                        musicControl.seekTo(progress);
                                        if (!isCanPlay) {
                                            continueVoice();
                                        } else {
                                            pauseVoice();
                                        }
                                    }
                                });

                                buttonIv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Tap while paused: show the play icon, then start from 0
                                        // on a first play or resume otherwise. Tap while playing:
                                        // pause.
                                        if (isCanPlay) {
                                            buttonIv.setBackgroundResource(R.drawable.icon_play_1);
                                            if (isFristPlay) {
                                                isFristPlay = false;
                                                musicControl.play(0); // 开始播放
                                            } else {
                                                musicControl.continuePlay();
                                            }
                                        } else {
                                            pauseVoice();
                                        }
                                        // Flipped after both branches, so the flag always follows
                                        // the icon just set.
                                        isCanPlay = !isCanPlay;
                                    }
                                });
                                // The dialog is dismissed by handler1 once the duration arrives,
                                // or right away when the audio cannot be loaded.
                                activity.showLoadingDialog();
                                // prepare() blocks while it loads the url, so it runs off the main
                                // thread; the player is released in finally on both success and
                                // IOException.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Skips loading when the overlay was removed before the
                                        // thread started.
                                        if (handler1 == null) {
                                            return;
                                        }
                                        MediaPlayer mp = new MediaPlayer();
                                        try {
                                            mp.setDataSource(homeCardEntity.url);
                                            mp.prepare();
                                            int duration = mp.getDuration();
                                            if (handler1 != null) {
                                                Message message = handler1.obtainMessage();
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("duration", duration);
                                                // handler1 reads only "duration"; this key is unused
                                                // there.
                                                bundle.putInt("currentPosition", duration);
                                                message.setData(bundle);
                                                handler1.sendMessage(message);
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            // The dialog is a UI object, so its dismissal is
                                            // posted to the main looper rather than done on this
                                            // worker thread.
                                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    activity.dismissLoadingDialog();
                                                }
                                            });
                                        } finally {
                                            mp.release();
                                        }
                                    }
                                }).start();
                            }
                        })
                        .addHighLight(view, HighLight.Shape.CIRCLE, 0)//传入要高亮的控件
                        .setLayoutRes(R.layout.custom_guide1, R.id.btn_ok))//自定义的布局文件
                .show();//显示引导层
    }

    /**
     * -----------------------------------音乐播放相关start
     */
    private void pauseVoice() {
        // Does nothing until the binder has connected and the button exists; it leaves isCanPlay
        // to the caller.
        if (musicControl != null && buttonIv != null) {
            buttonIv.setBackgroundResource(R.drawable.icon_suspended_1);
            musicControl.pausePlay();
        }
    }

    private void continueVoice() {
        if (musicControl != null && buttonIv != null) {
            buttonIv.setBackgroundResource(R.drawable.icon_play_1);
            musicControl.continuePlay();
        }
    }

    /**
     * Receives the service binder and keeps it in the static musicControl used by every control
     * above.
     */
    class MyServiceConn implements ServiceConnection {
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast needs the service's binder to be a MusicService.MusicControl; initplay runs
            // before any tap can reach play or continuePlay.
            musicControl = (MusicService.MusicControl) service;
            musicControl.initplay();
            isFristPlay = false;
        }
    }

    /**
     * For outside callers: pauses and sets isCanPlay so the next tap resumes; does nothing before
     * the binder connects.
     */
    public void stopVoice() {
        if (musicControl != null && buttonIv != null) {
            pauseVoice();
            isCanPlay = true;
        }
    }

    /**
     * Skipped when already unbound or when the binder never arrived, so removing the overlay
     * before connection leaves the service bound.
     */
    private void unbind(boolean isUnbind) {
        if (!isUnbind && musicControl != null) {
            musicControl.pausePlay(); // 暂停播放
            if (conn != null) {
                activity.unbindService(conn); // 取消绑定
            }
        }
    }
    /**
     * -----------------------------------音乐播放相关end
     */
}
