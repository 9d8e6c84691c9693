/*
 * Plays a video card passed in the intent as a HomeCardEntity, then moves on to another screen.
 * onCreate picks one of two player views by the card's isVertical flag and sets up the cover,
 * close and action images from the card's comma-separated text. For the bundled 1080x1920.mp4
 * video it asks for storage permission so it can play a cached local copy. Every branch past the
 * null-card check then calls initControl, which configures and starts playback and wires the
 * buttons. Close, skip and back actions, and the end of playback when no skip control is shown,
 * all go through toAction; the lifecycle callbacks pause, resume and release whichever player was
 * chosen.
 */
package com.melnono.oa.ui.commonui.newfunctionguide.gsyVedio;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baijiahulian.common.cache.sp.SharePreferenceUtil;
import com.baijiayun.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melnono.oa.HTOAApplication;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.permission.PermissionManager;
import com.melnono.oa.common.permission.PermissionProhibitedListener;
import com.melnono.oa.common.permission.RequestPermissionCallback;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.entity.entity.HomeCardEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newfunctionguide.NewsFunctionGuidePresenter;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.login.LoginActivity;
import com.melnono.oa.ui.meeting.AnnualMeetingActivity;
import com.melnono.oa.ui.parttime.PartTimeManagerActivity;
import com.melnono.oa.ui.utils.AssetUtils;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.zackratos.ultimatebar.UltimateBar;

public class VedioForBeijingActivity extends BaseActivity {

    /**
     * Views of the screen, assigned in initViewBean. onCreate reads this field right after
     * super.onCreate, so it has to be set by then.
     */
    private VideoholderForBeijing videoholder;
    /**
     * The player actually in use: player_full_screen when the card's isVertical is 1, otherwise
     * the inline videoPlayer. Every later playback call goes through this field, and it stays null
     * when the intent carried no card.
     */
    private StandardGSYVideoPlayerForBeiJing tempStandardGSYVideoPlayer;
    /**
     * Created near the end of initControl and kept disabled, so the screen only rotates through
     * the switch-screen button's resolveByClick.
     */
    private OrientationUtils orientationUtils;
    /**
     * Card taken from the intent extra "value". Its image field is the playback URL and can be
     * overwritten with a local file path in initControl.
     */
    private    HomeCardEntity homeCardEntity;
    protected int colorPrimary;
    protected int colorPrimaryDark;
    private List<Integer> srcImageList = new ArrayList<>();
    private String colorStr="";
    private static boolean  isFrist=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UltimateBar ultimateBar = new UltimateBar(this);
        ultimateBar.setImmersionBar();
        // The card must arrive as a Serializable extra under "value"; without it the activity
        // finishes further down, after the window setup.
        homeCardEntity = (HomeCardEntity) getIntent().getSerializableExtra("value");
        if (homeCardEntity != null) {
            // The full-screen player's own fullscreen toggle is hidden, but as INVISIBLE, so it
            // still takes up layout space.
            videoholder.player_full_screen.getFullscreenRl().setVisibility(View.INVISIBLE);
            // isVertical 1 shows the full_screen_rl container and plays in player_full_screen; any
            // other value hides the container and plays in the inline videoPlayer.
            if(homeCardEntity.isVertical==1) {
                videoholder.full_screen_rl.setVisibility(View.VISIBLE);
                tempStandardGSYVideoPlayer = videoholder.player_full_screen;
            }else{
                videoholder.full_screen_rl.setVisibility(View.GONE);
                tempStandardGSYVideoPlayer = videoholder.videoPlayer;
            }
        }
        colorStr= getIntent().getStringExtra("colorStr");

        getWindow().setBackgroundDrawableResource(R.color.live_half_transparent);
        setStatusLayout(Color.parseColor("#00000000"));

        // This check comes after the player selection, which is skipped for a null card. A null
        // card therefore just closes the screen with tempStandardGSYVideoPlayer still null, and
        // the lifecycle methods guard against that.
        if (homeCardEntity == null) {
            finish();
            return;
        }

        // The cover view is shown only when the card has a non-empty cover URL.
        if (StringUtils.isHaveStringValue(homeCardEntity.cover)) {
            videoholder.coverIv.setVisibility(View.VISIBLE);
            GlideUtils.setNetImage(this, homeCardEntity.cover, videoholder.coverIv,false);
        } else {
            videoholder.coverIv.setVisibility(View.GONE);

        }

        // text is read as "actionImage,closeImage". With "a.png,b.png" and an empty url,
        // full_close loads b.png and the action image loads a.png. With "a.png" and an empty url,
        // strs[1] throws after skipClose1 was already hidden, so the catch keeps full_close with
        // the built-in close drawable and switches to the text action view. A null text throws at
        // split, before any visibility is changed.
        try {
            String[] strs = homeCardEntity.text.split(",");
            if(!StringUtils.isHaveStringValue(homeCardEntity.url)){
                videoholder.skipClose1.setVisibility(View.GONE);
                videoholder.full_close.setVisibility(View.VISIBLE);
                GlideUtils.setNetImage(this, strs[1], videoholder.full_close,false);
            }else{
                videoholder.skipClose1.setVisibility(View.VISIBLE);
                videoholder.full_close.setVisibility(View.GONE);
            }
            videoholder.fullIntoActionIv.setVisibility(View.VISIBLE);
            videoholder.full_into_action_tv.setVisibility(View.GONE);
            GlideUtils.setNetImage(this, strs[0], videoholder.fullIntoActionIv,false);
        } catch (Exception e) {

            videoholder.full_close.setBackgroundResource(R.drawable.icon_close_homepage);
            videoholder.fullIntoActionIv.setVisibility(View.GONE);
            videoholder.full_into_action_tv.setVisibility(View.VISIBLE);
        }

        // A card without a url has no action target, so both action views are hidden whatever the
        // parsing above did.
        if(!StringUtils.isHaveStringValue(homeCardEntity.url)){
            videoholder.fullIntoActionIv.setVisibility(View.GONE);
            videoholder.full_into_action_tv.setVisibility(View.GONE);
        }

        // Only the bundled 1080x1920.mp4 video takes the local-file path; any other image URL is
        // played as given.
        if (homeCardEntity.image.contains("1080x1920.mp4")) {

            // Prohibited and denied both call initControl(null), so the card's own URL is played.
            PermissionManager.performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .doOnProhibited(new PermissionProhibitedListener() {
                        @Override
                        public void onProhibited(String permission) {
                            initControl(null);
                        }
                    })
                    .perform(this, new RequestPermissionCallback() {
                        @Override
                        public void onGranted() {
                            // The thread only posts back to the UI thread, so the preference read
                            // and the asset copy both run on the main thread.
                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {

                                                SharePreferenceUtil sharePreferenceUtil = new
                                                        SharePreferenceUtil(HTOAApplication.getContext());

                                                // The copied file's path is cached under
                                                // "lacatVedio", so the asset is copied on the first
                                                // granted launch and later launches reuse the stored
                                                // path.
                                                String lacatVedio = sharePreferenceUtil.getStringValue("lacatVedio", "");
                                                if (StringUtils.isHaveStringValue(lacatVedio)) {
                                                    initControl(lacatVedio);
                                                } else {
                                                    String path = AssetUtils.getAssetsCacheFile(VedioForBeijingActivity.this,
                                                            "1080x1920.mp4");
                                                    sharePreferenceUtil.putString("lacatVedio", path);
                                                    initControl(path);
                                                }
                                            } catch (IOException e) {
                                                // If the asset copy fails, playback falls back to
                                                // the card's original URL.
                                                initControl(null);
                                            }
                                        }
                                    });

                                }
                            });
                            thread.start();

                        }

                        @Override
                        public void onDenied() {
                            initControl(null);
                        }
                    });
        } else {
            initControl(null);
        }

    }


    /**
     * Leaves this screen for the one chosen by skipType. 0 opens AnnualMeetingActivity when
     * isAction is true, otherwise HomeActivity. 1 and 3 open LoginActivity and add
     * isToActivity=true only when isAction is true. 2 opens PartTimeManagerActivity, and any other
     * value opens nothing. In every case the activity then finishes.
     */
    private void toAction(int type,boolean isAction){
        if(type == 0){
            if(isAction) {
                AnnualMeetingActivity.Companion.start(this);
            }else{
                startActivityWithOutExtras(HomeActivity.class);
            }
        }else if(type == 1){
            Intent intent = new Intent(mContext, LoginActivity.class);
             if(isAction) {
                 intent.putExtra("isToActivity",isAction);
             }
            mContext.startActivity(intent);
        }else if(type == 2){
            startActivityWithOutExtras(PartTimeManagerActivity.class);
        }else if(type == 3){
            Intent intent = new Intent(mContext, LoginActivity.class);
            if(isAction) {
                intent.putExtra("isToActivity",isAction);
            }
            mContext.startActivity(intent);
        }
        finish();

        // Zero for both animations turns off the enter and exit transition, so the next screen
        // replaces the video with no visible animation.
        overridePendingTransition(0,0);

    }


    /**
     * Plays the card's video in the chosen player and wires the buttons. A non-empty lacatvideo
     * replaces homeCardEntity.image, so the local file serves both as the playback URL and as the
     * source of the thumbnail frame.
     */
    private void initControl(String lacatvideo) {

        if (StringUtils.isHaveStringValue(lacatvideo)) {
            homeCardEntity.image = lacatvideo;
        }


        // The robot GIF has two variants, picked by TimeUtils.isTimeRange at the moment this runs.
        if (TimeUtils.isTimeRange()) {
            Glide.with(this).asGif().
                    load(R.drawable.jqr_new).
                    into(videoholder.robotIv);
        } else {
            Glide.with(this).
                    asGif().
                    load(R.drawable.jqr).
                    into(videoholder.robotIv);
        }


        // This is a static GSYVideoType setting, so SCREEN_TYPE_FULL applies beyond this one
        // player.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Auto rotation and landscape lock are off; rotation is driven by this activity through
        // the switch-screen listener and onConfigurationChanged. setCacheWithPlay caches the
        // stream while it plays.
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setNeedShowWifiTip(false)
                .setUrl(homeCardEntity.image)
                .setCacheWithPlay(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);

                        //开始缓冲
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Sensor orientation is switched off again once the video is prepared, so
                        // playback never rotates on its own.
                        orientationUtils.setEnable(false);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {

                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // Returns the screen to portrait when the player leaves full screen.
                            orientationUtils.backToProtVideo();
                        }

                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);

                        Log.d("error111111", url + ", " + objects.toString());

                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(false);


                }
            }
        }).build(tempStandardGSYVideoPlayer);
        // These are set on the player after build, so they override the builder. The wifi tip ends
        // up on even though the builder set it off.
        tempStandardGSYVideoPlayer.setRotateViewAuto(false);
        tempStandardGSYVideoPlayer.setNeedShowWifiTip(true);


        //透明度处理
        try {

            // The robot badge is drawn fully opaque (alpha 255), in
            // HomeActivity.THEME_COLOR_OF_APP when that is set and in a fixed default otherwise. A
            // malformed color string makes parseColor throw; the catch swallows it and the color
            // is left unchanged.
            videoholder.circleRelativeLayout.setAlhpa(255);
            if (StringUtils.isHaveStringValue(HomeActivity.THEME_COLOR_OF_APP)) {
                videoholder.circleRelativeLayout.setColor(Color.parseColor(HomeActivity.THEME_COLOR_OF_APP));
            } else {
                videoholder.circleRelativeLayout.setColor(Color.parseColor("#3E94FF"));
            }

        } catch (Exception e) {
        }

        // Close, full-screen close and skip all call toAction with isAction false, so they go to
        // the non-action target of skipType.
        videoholder.closeIconIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                toAction(homeCardEntity.skipType,false);

            }
        });

        videoholder.full_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                toAction(homeCardEntity.skipType,false);
            }
        });

        videoholder.skipClose1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                toAction(homeCardEntity.skipType,false);
            }
        });


        // The same empty-url rule as in onCreate, but using INVISIBLE, so the views keep their
        // space.
        if (TextUtils.isEmpty(homeCardEntity.url)) {
            videoholder.intoActionTv.setVisibility(View.INVISIBLE);
            videoholder.full_into_action_tv.setVisibility(View.INVISIBLE);

            videoholder.fullIntoActionIv.setVisibility(View.INVISIBLE);

        }


        // Both text action views ignore taps; only the image action view calls toAction with
        // isAction true.
        videoholder.intoActionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        videoholder.full_into_action_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        videoholder.fullIntoActionIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                toAction(homeCardEntity.skipType,true);

            }
        });


        // Rebuilds the player with the same options plus play position 0, so playback starts from
        // the beginning.
        gsyVideoOption
                .setPlayPosition(0)
                .setUrl(homeCardEntity.image).build(tempStandardGSYVideoPlayer);


        tempStandardGSYVideoPlayer.getBackButton().setVisibility(View.GONE);

        // A simulated tap on the start button begins playback right away, with no user input.
        tempStandardGSYVideoPlayer.getStartButton().performClick();

        //设置封面
        ImageView imageView = new ImageView(this);

        // The thumbnail is the video frame at 1000000 microseconds, one second in. It is loaded
        // with bumptech Glide, not the baijiayun Glide used for the robot GIF, and empty_drawable
        // shows while loading and on error.
        com.bumptech.glide.Glide.with(this).
                setDefaultRequestOptions(new RequestOptions()
                        .frame(1000000).centerCrop().error(R.drawable.empty_drawable).placeholder(R.drawable.empty_drawable))
                .load(homeCardEntity.image).into(imageView);
        tempStandardGSYVideoPlayer.setThumbImageView(imageView);


        orientationUtils = new OrientationUtils(this, tempStandardGSYVideoPlayer);
        // switchScreen toggles orientation through orientationUtils. complete leaves automatically
        // only when skipClose1 is not visible, as onCreate arranges for cards without a url. Cards
        // with a url stay on screen after the video ends until the user skips.
        tempStandardGSYVideoPlayer.setSwitchScreenListener(new StandardGSYVideoPlayerForBeiJing.SwitchScreenListener() {
            @Override
            public void switchScreen() {
                orientationUtils.resolveByClick();
            }

            @Override
            public void complete() {
                if (videoholder.skipClose1.getVisibility() != View.VISIBLE) {
                    toAction(homeCardEntity.skipType,false);

                }
            }

        });

        //配合下方的onConfigurationChanged
        orientationUtils.setEnable(false);
        // With sensor rotation off and system rotation ignored, orientation changes only through
        // resolveByClick, and onConfigurationChanged then resizes the player.
        orientationUtils.setRotateWithSystem(false);
    }


    /**
     * Resizes the chosen player after a rotation. Landscape makes it fill its parent and hides the
     * status bar. Portrait keeps full width at a 200 dp height converted by DensityUtil.dip2px,
     * and brings the status bar back. The fullscreen button gets the vertical drawable in
     * landscape and the landscape drawable in portrait. The cast requires the player's parent to
     * be a RelativeLayout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        RelativeLayout.LayoutParams layoutParamsparams = (RelativeLayout.LayoutParams) tempStandardGSYVideoPlayer.getLayoutParams();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            layoutParamsparams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParamsparams.height = RelativeLayout.LayoutParams.MATCH_PARENT;

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            tempStandardGSYVideoPlayer.getFullscreen().setBackgroundResource(R.drawable.vertical);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


            layoutParamsparams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParamsparams.height = DensityUtil.dip2px(VedioForBeijingActivity.this, 200);
            tempStandardGSYVideoPlayer.getFullscreen().setBackgroundResource(R.drawable.landscape);

        }

        tempStandardGSYVideoPlayer.setLayoutParams(layoutParamsparams);

    }


    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_vedio_forbeijing;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        videoholder = new VideoholderForBeijing(view);
        return videoholder;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {


    }

    /**
     * Returns no presenter to the base class.
     */
    @Override
    protected NewsFunctionGuidePresenter initPresenter() {
        return null;
    }


    /**
     * Releases the chosen player before the base teardown. Both fields are null if the activity
     * finished early for lack of a card, and orientationUtils is also null if initControl has not
     * run yet, for example while the permission request is still pending.
     */
    @Override
    protected void onDestroy() {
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


        // Pauses the video while the screen is hidden. The guard covers a launch without a card,
        // where no player was chosen.
        if (tempStandardGSYVideoPlayer != null) {
            tempStandardGSYVideoPlayer.onVideoPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Resumes after super.onResume, with the same null guard as onPause.
        if (tempStandardGSYVideoPlayer != null) {
            tempStandardGSYVideoPlayer.onVideoResume();
        }
    }


    /**
     * Back does not just finish. The player's callbacks are detached first, so its events no
     * longer reach this activity during the exit, and then toAction navigates the same way the
     * close buttons do.
     */
    @Override
    public void onBackPressed() {

        if (tempStandardGSYVideoPlayer != null) {

            tempStandardGSYVideoPlayer.setVideoAllCallBack(null);

        }
        toAction(homeCardEntity.skipType,false);

    }


}
