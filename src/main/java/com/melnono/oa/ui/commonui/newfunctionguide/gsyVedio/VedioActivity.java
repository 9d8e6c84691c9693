/*
 * Plays one video from a HomeCardEntity passed in the intent under "value", in one of two player
 * views chosen by its isVertical field. The screen also has close buttons and an optional action
 * button that opens VideoList1Activity. onCreate picks the player, and initControl configures it
 * through GSYVideoOptionBuilder, sets a cover frame, creates OrientationUtils and starts playback
 * on Wi‑Fi. When isVertical is 2, an OrientationEventListener snaps sensor angles to portrait or
 * landscape and toggles full screen through OrientationUtils.resolveByClick, while
 * onConfigurationChanged resizes the player. The lifecycle overrides pause, resume and release the
 * chosen player and turn the listener off.
 */
package com.melnono.oa.ui.commonui.newfunctionguide.gsyVedio;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baijiayun.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.entity.entity.HomeCardEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newfunctionguide.NewsFunctionGuidePresenter;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.work.video.VideoList1Activity;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放
 */
public class VedioActivity extends BaseActivity {
    /**
     * Built in initViewBean; onCreate dereferences it right after super.onCreate returns, so the
     * base class must have called initViewBean by then.
     */
    private Videoholder videoholder;

    private List<Integer> srcImageList = new ArrayList<>();
    /**
     * The player this screen actually drives: player_full_screen when isVertical is 1, otherwise
     * videoPlayer. The lifecycle overrides null-check it because onCreate can finish before
     * assigning it.
     */
    private StandardGSYVideoPlayer tempStandardGSYVideoPlayer;
    private String colorStr = "";
    private static boolean isFrist = true;
    /**
     * Created in initControl after the builder calls. The onPrepared callbacks use it without a
     * null check, which works because playback is only started after it is assigned.
     */
    private OrientationUtils orientationUtils;

    private HomeCardEntity homeCardEntity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        homeCardEntity = (HomeCardEntity) getIntent().getSerializableExtra("value");
        // The rest of setup reads homeCardEntity and tempStandardGSYVideoPlayer without checks.
        // Both depend on the "value" extra being present; without it the screen closes.
        if (homeCardEntity != null) {
            // The full-screen player's own fullscreen toggle is hidden whichever player is chosen.
            videoholder.player_full_screen.getFullscreenRl().setVisibility(View.INVISIBLE);
            // Only isVertical == 1 shows the full_screen_rl container and uses its player; any
            // other value, including 2, hides it and uses the regular videoPlayer.
            if (homeCardEntity.isVertical == 1) {
                videoholder.full_screen_rl.setVisibility(View.VISIBLE);
                tempStandardGSYVideoPlayer = videoholder.player_full_screen;
            } else {
                videoholder.full_screen_rl.setVisibility(View.GONE);
                tempStandardGSYVideoPlayer = videoholder.videoPlayer;
            }
        }

        colorStr = getIntent().getStringExtra("colorStr");

        // The window background comes from the half-transparent color resource, and the status bar
        // color is fully transparent (#00000000).
        getWindow().setBackgroundDrawableResource(R.color.live_half_transparent);
        setStatusLayout(Color.parseColor("#00000000"));
        if (homeCardEntity == null) {
            finish();
            return;
        }
        initControl();
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_vedio;
    }


    @Override
    protected NewsFunctionGuidePresenter initPresenter() {
        return null;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {

    }


    /**
     * Runs only after onCreate has confirmed homeCardEntity and picked the player. The builder is
     * applied first, then the cover and OrientationUtils are set up, and startPlayLogic comes
     * after that, so the onPrepared callback finds orientationUtils assigned.
     */
    private void initControl() {

        // Loads one of two robot GIFs into robotIv, depending on TimeUtils.isTimeRange().
        if (TimeUtils.isTimeRange()) {
            Glide.with(this).asGif().load(R.drawable.jqr_new).into(videoholder.robotIv);
        } else {
            Glide.with(this).asGif().load(R.drawable.jqr).into(videoholder.robotIv);
        }


        GSYVideoOptionBuilder builder = new GSYVideoOptionBuilder();
        // Both branches apply the same options and callbacks; this one also sets the URL from
        // homeCardEntity.image. The homeCardEntity check always passes here, since onCreate
        // returns early when it is null.
        if (homeCardEntity != null && homeCardEntity.image != null) {
            builder
                    .setIsTouchWiget(true)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setAutoFullWithSize(true)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setNeedShowWifiTip(true)
                    .setUrl(homeCardEntity.image)
                    .setCacheWithPlay(true)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onStartPrepared(String url, Object... objects) {
                            super.onStartPrepared(url, objects);
                        }

                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            // Keeps automatic sensor rotation off once the video is prepared.
                            orientationUtils.setEnable(false);
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            if (orientationUtils != null) {
                                // Returns the activity to portrait when the player leaves full
                                // screen.
                                orientationUtils.backToProtVideo();
                            }
                        }

                        @Override
                        public void onPlayError(String url, Object... objects) {
                            super.onPlayError(url, objects);
                            Log.d("error111111", url + ", " + objects.toString());
                        }

                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                        }
                    })
                    .setLockClickListener(new LockClickListener() {
                        @Override
                        public void onClick(View view, boolean lock) {
                            // Locking or unlocking the controls also keeps sensor rotation off.
                            if (orientationUtils != null) {
                                orientationUtils.setEnable(false);
                            }
                        }
                    })
                    .build(tempStandardGSYVideoPlayer);
        } else {
            builder
                    .setIsTouchWiget(true)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setAutoFullWithSize(true)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setNeedShowWifiTip(true)
                    .setCacheWithPlay(true)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onStartPrepared(String url, Object... objects) {
                            super.onStartPrepared(url, objects);
                        }

                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            orientationUtils.setEnable(false);
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            if (orientationUtils != null) {
                                orientationUtils.backToProtVideo();
                            }
                        }

                        @Override
                        public void onPlayError(String url, Object... objects) {
                            super.onPlayError(url, objects);
                            Log.d("error111111", url + ", " + objects.toString());
                        }

                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                        }
                    })
                    .setLockClickListener(new LockClickListener() {
                        @Override
                        public void onClick(View view, boolean lock) {
                            if (orientationUtils != null) {
                                orientationUtils.setEnable(false);
                            }
                        }
                    })
                    .build(tempStandardGSYVideoPlayer);
        }


        // Repeats the builder's auto-rotate and Wi‑Fi tip settings directly on the player.
        tempStandardGSYVideoPlayer.setRotateViewAuto(false);


        tempStandardGSYVideoPlayer.setNeedShowWifiTip(true);
        // Color.parseColor throws on a malformed string. The empty catch then leaves the circle
        // layout without a new color, while the alpha of 255 (fully opaque) has already been
        // applied.
        try {

            videoholder.circleRelativeLayout.setAlhpa(255);

            // Uses the app theme color when HomeActivity holds one, otherwise the fixed fallback
            // #3E94FF.
            if (StringUtils.isHaveStringValue(HomeActivity.THEME_COLOR_OF_APP)) {
                videoholder.circleRelativeLayout.setColor(Color.parseColor(HomeActivity.THEME_COLOR_OF_APP));
            } else {
                videoholder.circleRelativeLayout.setColor(Color.parseColor("#3E94FF"));
            }

        } catch (Exception e) {
        }

        // Both close buttons call finish and then overridePendingTransition(0, 0), so the screen
        // goes without an exit animation.
        videoholder.closeIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, 0);
            }
        });

        videoholder.full_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, 0);
            }
        });

        // With no action URL, both action buttons are hidden. INVISIBLE keeps their space in the
        // layout, and the click handlers below still check the URL themselves.
        if (TextUtils.isEmpty(homeCardEntity.url)) {
            videoholder.intoActionTv.setVisibility(View.INVISIBLE);
            videoholder.full_into_action_tv.setVisibility(View.INVISIBLE);
        }

        // Records the click_activity_ad event first, even when the URL is empty. It then opens
        // VideoList1Activity with the URL and pageSign 30, and closes this screen without
        // animation.
        videoholder.intoActionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengTrack.onEvent("click_activity_ad");
                if (TextUtils.isEmpty(homeCardEntity.url)) {
                    return;
                }
                Intent intent = new Intent(VedioActivity.this, VideoList1Activity.class);
                intent.putExtra("url", homeCardEntity.url);
                intent.putExtra("pageSign", 30);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }
        });

        // Same behavior as intoActionTv, for the button inside the full-screen container.
        videoholder.full_into_action_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengTrack.onEvent("click_activity_ad");
                if (TextUtils.isEmpty(homeCardEntity.url)) {
                    return;
                }
                Intent intent = new Intent(VedioActivity.this, VideoList1Activity.class);
                intent.putExtra("url", homeCardEntity.url);
                intent.putExtra("pageSign", 30);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }
        });


        // Applies the builder a second time to the same player, with play position 0 and the URL
        // from homeCardEntity.image set explicitly for both branches.
        builder.setPlayPosition(0)
                .setUrl(homeCardEntity.image)
                .build(tempStandardGSYVideoPlayer);    //设置视频Url和播放位置

        //隐藏返回按键
        tempStandardGSYVideoPlayer.getBackButton().setVisibility(View.GONE);
        // Keeps the cover image shown while the video is paused.
        tempStandardGSYVideoPlayer.setShowPauseCover(true);
        // Glide's frame option is in microseconds, so 1000000 takes the frame one second into the
        // video at homeCardEntity.image as the cover. empty_drawable shows while loading and on
        // failure.
        ImageView imageView = new ImageView(this);
        //设置默认封面
        com.bumptech.glide.Glide.with(this)
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .frame(1000000)
                                .centerCrop()
                                .error(R.drawable.empty_drawable)
                                .placeholder(R.drawable.empty_drawable))
                .load(homeCardEntity.image)
                .into(imageView);
        tempStandardGSYVideoPlayer.setThumbImageView(imageView);

        //====设置全屏方向 开始===//
        orientationUtils = new OrientationUtils(this, tempStandardGSYVideoPlayer);
        //====设置全屏方向 结束===//
        //关闭旋转
        orientationUtils.setEnable(false);
        // Stops OrientationUtils from following the system auto-rotate setting as well.
        orientationUtils.setRotateWithSystem(false);


        // The player's switch-screen control toggles orientation through OrientationUtils.
        tempStandardGSYVideoPlayer.setSwitchScreenListener(new StandardGSYVideoPlayer.SwitchScreenListener() {
            @Override
            public void switchScreen() {
                orientationUtils.resolveByClick();
            }
        });


        //WIFI环境直接播放
        if (NetworkUtils.isWifiConnected(this)) {
            // Playback starts automatically only on Wi‑Fi; elsewhere it waits for the user, the
            // case setNeedShowWifiTip(true) was set for.
            tempStandardGSYVideoPlayer.startPlayLogic();
        }


        // Sensor-driven full screen is wired only for isVertical == 2, so the isVertical == 1
        // layout rotates only through the switch-screen control.
        if (homeCardEntity.isVertical == 2) {
            orientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
                @Override
                public void onOrientationChanged(int orientation) {
                    if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                        return;  //手机平放时，检测不到有效的角度
                    }
                    //只检测是否有四个角度的改变
                    if (orientation > 350 || orientation < 10) {  //0度附近
                        // Readings are snapped to three bands of ±10° around 0°, 90° and 270°. The
                        // stored codes are ActivityInfo's SCREEN_ORIENTATION_PORTRAIT,
                        // REVERSE_LANDSCAPE and LANDSCAPE. Any other angle, including 180°,
                        // is ignored, so a half-turned phone never toggles.
                        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    } else if (orientation > 80 && orientation < 100) {  //90度附近
                        orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    } else if (orientation > 260 && orientation < 280) {  //270度附近
                        orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    } else {
                        return;
                    }
                    // When moving from one landscape to the other, mCurrOrientation is overwritten
                    // first so the equality check below returns. For example, with
                    // REVERSE_LANDSCAPE stored and a new LANDSCAPE reading, neither is portrait
                    // and the stored value is not -1, so there is no toggle and full screen stays.
                    if (orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && mCurrOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && mCurrOrientation != -1)
                        mCurrOrientation = orientation;  // 横屏之间切换，保持全屏
                    if (orientation == mCurrOrientation)
                        return;//如果本次角度与上次相等，说明方向未变，退出该函数

                    int changeOrientation = mCurrOrientation != orientation ? 1 : 0;
                    // Worked path from -1: a first portrait reading only records PORTRAIT and
                    // clears isIsFrist. Turning to 90° then records REVERSE_LANDSCAPE and calls
                    // resolveByClick, and returning to 0° differs from the stored value and calls
                    // it again.
                    mCurrOrientation = orientation;  //保存当前的方向
                    if (changeOrientation != 0) {
                        // 切换，首次竖屏时不切换
                        if (!isIsFrist || mCurrOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            orientationUtils.resolveByClick();
                        }

                        isIsFrist = false;
                    }
                }
            };

            // The listener is enabled only when the device can report orientation; otherwise only
            // the switch-screen control changes orientation.
            if (orientationEventListener.canDetectOrientation()) {
                orientationEventListener.enable();  //开启监听
            }
        }

    }

    /**
     * -1 marks the start and matches none of the ActivityInfo codes stored above, so the first
     * snapped reading always counts as a change.
     */
    private int mCurrOrientation = -1;
    /**
     * Per-instance flag that suppresses the toggle when the first snapped reading is portrait.
     */
    private boolean isIsFrist = true;
    private OrientationEventListener orientationEventListener;


    /**
     * Resizes the chosen player for the new orientation; the cast requires its parent to be a
     * RelativeLayout. Landscape fills the window and sets FLAG_FULLSCREEN, while portrait clears
     * the flag and sets a 200 dp strip converted by DensityUtil.dip2px. The fullscreen button's
     * background swaps between the vertical and landscape drawables.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tempStandardGSYVideoPlayer.getLayoutParams();

        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {   //横屏
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;//填充屏幕
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏展示
            tempStandardGSYVideoPlayer.getFullscreen().setBackgroundResource(R.drawable.vertical);
        } else {  //竖屏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//清除全屏标识
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = DensityUtil.dip2px(this, 200);  //窄条
            tempStandardGSYVideoPlayer.getFullscreen().setBackgroundResource(R.drawable.landscape);
        }
        tempStandardGSYVideoPlayer.setLayoutParams(layoutParams);
    }

    @Override
    protected void handleEventBus(EventBusEntity eventTypeBaseBean) {
        eventTypeBaseBean.getTypeStr();
    }

    @Override
    protected com.melnono.oa.ui.base.BaseViewHolder initViewBean(View rootView) {
        videoholder = new Videoholder(rootView);
        return videoholder;
    }


    /**
     * Stops the sensor listener before releasing the player, so no late reading calls
     * resolveByClick afterward. Each step is null-checked because onCreate can finish before
     * initControl runs.
     */
    @Override
    protected void onDestroy() {

        if (orientationEventListener != null) {
            orientationEventListener.disable();
            orientationEventListener = null;
        }

        if (tempStandardGSYVideoPlayer != null) {
            tempStandardGSYVideoPlayer.release();
        }
        if (orientationUtils != null) {
            orientationUtils.setEnable(false);
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pauses the chosen player along with the activity, and onResume resumes it after
        // super.onResume. Both skip this when onCreate finished without choosing a player.
        if (tempStandardGSYVideoPlayer != null) {
            tempStandardGSYVideoPlayer.onVideoPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (tempStandardGSYVideoPlayer != null) {
            tempStandardGSYVideoPlayer.onVideoResume();
        }
    }

    @Override
    public void onBackPressed() {

        // Detaching the callbacks first stops onQuitFullscreen and the others from running while
        // the activity goes away. The zero transition then requests no back animation.
        if (tempStandardGSYVideoPlayer != null) {
            tempStandardGSYVideoPlayer.setVideoAllCallBack(null);
        }
        overridePendingTransition(0, 0);
        super.onBackPressed();
    }


}
