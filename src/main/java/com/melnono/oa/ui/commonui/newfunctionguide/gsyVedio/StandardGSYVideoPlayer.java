/*
 * Builds its controls in code on top of GSYBaseVideoPlayer and keeps them in step with playback.
 * The constructor stacks the cover container, start button, back button and bottom bar. Clicks
 * route to startPlayLogic, onVideoPause or onVideoResume. The overridden pause and resume, and the
 * PlayerCallBack wrapper installed by setVideoAllCallBack, call showPlaying or showStopped to swap
 * the icon and cover. showPauseCover decides whether a pause brings the cover back, and onComplete
 * is the hook for the end of playback.
 */
package com.melnono.oa.ui.commonui.newfunctionguide.gsyVedio;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melnono.oa.R;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * 引导视频播放器：在播放画面上加封面、居中的开始按钮、左上角返回键和底部的全屏切换按钮。
 * 点开始按钮播放/继续，播放中点画面暂停；全屏按钮交给 SwitchScreenListener 切换横竖屏。
 */
public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {

    /**
     * 全屏按钮被点击，由页面去旋转屏幕
     */
    public interface SwitchScreenListener {
        void switchScreen();
    }

    private final FrameLayout thumbContainer;
    private final ImageView startButton;
    private final ImageView backButton;
    private final RelativeLayout fullscreenRl;
    private final ImageView fullscreen;
    private boolean showPauseCover;
    private SwitchScreenListener switchScreenListener;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density is truncated to an int, so on a 2.75 screen dp is 2 and the 56-unit start button
        // is 112 px.
        int dp = (int) context.getResources().getDisplayMetrics().density;

        //封面
        thumbContainer = new FrameLayout(context);
        // Added first, so the buttons and bar added after it draw above the cover.
        addView(thumbContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //开始/继续
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // mediaPlayer is null before the first start, so the first tap starts playback and
                // later taps pause or resume.
                if (mediaPlayer == null) {
                    startPlayLogic();
                } else if (isPlaying()) {
                    onVideoPause();
                } else {
                    onVideoResume();
                }
            }
        });
        addView(startButton, new LayoutParams(56 * dp, 56 * dp, Gravity.CENTER));

        //返回
        backButton = new ImageView(context);
        backButton.setImageResource(R.drawable.common_title_back);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context can handle back; in any other context the tap does
                // nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
        addView(backButton, new LayoutParams(48 * dp, 48 * dp, Gravity.TOP | Gravity.START));

        //底部栏：全屏切换
        fullscreenRl = new RelativeLayout(context);
        fullscreen = new ImageView(context);
        fullscreen.setBackgroundResource(R.drawable.landscape);
        fullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player never rotates itself, so without a listener this button does nothing.
                if (switchScreenListener != null) {
                    switchScreenListener.switchScreen();
                }
            }
        });
        RelativeLayout.LayoutParams fullscreenParams = new RelativeLayout.LayoutParams(24 * dp, 24 * dp);
        fullscreenParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        fullscreenParams.addRule(RelativeLayout.CENTER_VERTICAL);
        fullscreenParams.setMarginEnd(12 * dp);
        fullscreenRl.addView(fullscreen, fullscreenParams);
        addView(fullscreenRl, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 44 * dp, Gravity.BOTTOM));

        //播放中点画面暂停
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons consume their own clicks, so only taps elsewhere reach here. A tap
                // while paused does nothing, and resuming needs the start button.
                if (isPlaying()) {
                    onVideoPause();
                }
            }
        });
    }

    public View getStartButton() {
        return startButton;
    }

    public View getBackButton() {
        return backButton;
    }

    /**
     * 全屏切换按钮，页面按横竖屏换它的背景图
     */
    public View getFullscreen() {
        return fullscreen;
    }

    /**
     * 全屏按钮所在的底部栏
     */
    public View getFullscreenRl() {
        return fullscreenRl;
    }

    /**
     * 加载中显示的封面
     */
    public void setThumbImageView(View view) {
        // Removing first keeps a single cover when this is called again.
        thumbContainer.removeAllViews();
        if (view instanceof ImageView) {
            ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        thumbContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 暂停时是否显示封面
     */
    public void setShowPauseCover(boolean showPauseCover) {
        this.showPauseCover = showPauseCover;
    }

    public void setSwitchScreenListener(SwitchScreenListener switchScreenListener) {
        this.switchScreenListener = switchScreenListener;
    }

    @Override
    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        // A null callback is wrapped too, so the player's own icon and cover updates always run;
        // PlayerCallBack checks its delegate for null.
        super.setVideoAllCallBack(new PlayerCallBack(callBack));
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        // The start button always comes back with the play icon, but the cover only if
        // showPauseCover is set.
        showStopped(showPauseCover);
    }

    @Override
    public void onVideoResume() {
        super.onVideoResume();
        // If the player is not playing after resume, the paused look is kept.
        if (isPlaying()) {
            showPlaying();
        }
    }

    /**
     * 播放到结尾
     */
    protected void onComplete() {
        // StandardGSYVideoPlayerForBeiJing overrides this to also notify the page.
        showStopped(true);
    }

    private void showPlaying() {
        thumbContainer.setVisibility(GONE);
        startButton.setVisibility(GONE);
        // The pause icon is set while the button is hidden; showStopped switches it back to play
        // before showing it again.
        startButton.setImageResource(android.R.drawable.ic_media_pause);
    }

    private void showStopped(boolean showCover) {
        if (showCover) {
            thumbContainer.setVisibility(VISIBLE);
        }
        startButton.setVisibility(VISIBLE);
        startButton.setImageResource(android.R.drawable.ic_media_play);
    }

    /**
     * 先更新播放器自己的按钮和封面，再转给页面设置的回调（可能为空）
     */
    private class PlayerCallBack implements VideoAllCallBack {
        private final VideoAllCallBack callBack;

        PlayerCallBack(VideoAllCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onStartPrepared(String url, Object... objects) {
            // Hidden while preparing; onPrepared then shows the playing or stopped state.
            startButton.setVisibility(GONE);
            if (callBack != null) callBack.onStartPrepared(url, objects);
        }

        @Override
        public void onPrepared(String url, Object... objects) {
            // Being prepared does not always mean playing, so the state is read from isPlaying.
            if (isPlaying()) {
                showPlaying();
            } else {
                showStopped(showPauseCover);
            }
            if (callBack != null) callBack.onPrepared(url, objects);
        }

        @Override
        public void onAutoComplete(String url, Object... objects) {
            // The page hears about completion before the player shows the cover and the play
            // button.
            if (callBack != null) callBack.onAutoComplete(url, objects);
            onComplete();
        }

        @Override
        public void onEnterFullscreen(String url, Object... objects) {
            if (callBack != null) callBack.onEnterFullscreen(url, objects);
        }

        @Override
        public void onQuitFullscreen(String url, Object... objects) {
            if (callBack != null) callBack.onQuitFullscreen(url, objects);
        }

        @Override
        public void onPlayError(String url, Object... objects) {
            // On error the cover comes back regardless of showPauseCover.
            showStopped(true);
            if (callBack != null) callBack.onPlayError(url, objects);
        }
    }
}
