// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): a small working replacement on Android's MediaPlayer, members the app calls only.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import java.io.IOException;

/**
 * The player view: plays a URL with MediaPlayer onto a TextureView, reports to the
 * VideoAllCallBack, seeks by a sideways drag when touch gestures are on and asks before playing
 * off Wi-Fi when that tip is on. The app's own player views (with their buttons) extend it.
 */
public class GSYBaseVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    protected final TextureView textureView;
    protected MediaPlayer mediaPlayer;
    private Surface surface;
    protected String url;
    protected int playPosition;
    protected VideoAllCallBack videoAllCallBack;
    protected LockClickListener lockClickListener;
    protected boolean rotateViewAuto = true;
    protected boolean needShowWifiTip = true;
    protected boolean isTouchWiget = true;
    protected boolean lockLand;
    protected boolean showFullAnimation = true;
    protected boolean needLockFull;
    protected boolean autoFullWithSize;
    protected boolean cacheWithPlay;
    private boolean prepared;
    private boolean pausedByUser;
    private float downX;
    private int downPosition;

    public GSYBaseVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    // ------------------------------------------------------------------ settings (the builder sets them)

    /** cacheWithPlay: MediaPlayer streams the URL itself; there is no local copy to keep. */
    public void setUp(String url, boolean cacheWithPlay) {
        if (url != null && !url.equals(this.url)) release();
        this.url = url;
        this.cacheWithPlay = cacheWithPlay;
    }

    /** Where playing starts, in ms. */
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.videoAllCallBack = callBack;
    }

    public void setLockClickListener(LockClickListener listener) {
        this.lockClickListener = listener;
    }

    /** Whether the screen turns by itself with the phone (read by OrientationUtils). */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
    }

    public boolean isRotateViewAuto() {
        return rotateViewAuto;
    }

    /** Ask before playing when not on Wi-Fi. */
    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        this.needShowWifiTip = needShowWifiTip;
    }

    /** A sideways drag on the picture seeks. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
    }

    /** Full screen is always landscape; kept for the app's player view, which does full screen. */
    public void setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
    }

    /** Animate into full screen; kept for the app's player view, which does full screen. */
    public void setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
    }

    /** Full screen shows a lock button; kept for the app's player view, which has the buttons. */
    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    /** Full screen follows the video's shape; kept for the app's player view, which does full screen. */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
    }

    // ------------------------------------------------------------------ playing

    /** Starts playing the URL (after asking, off Wi-Fi, when the tip is on). */
    public void startPlayLogic() {
        if (url == null) return;
        if (needShowWifiTip && !NetworkUtils.isWifiConnected(getContext())) {
            new AlertDialog.Builder(getContext())
                    .setMessage("当前非wifi网络，是否继续播放？")
                    .setPositiveButton("继续播放", (d, w) -> prepare())
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            prepare();
        }
    }

    private void prepare() {
        release();
        mediaPlayer = new MediaPlayer();
        if (surface != null) mediaPlayer.setSurface(surface);
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (playPosition > 0) mp.seekTo(playPosition);
            if (!pausedByUser) mp.start();
            // Here objects holds only the player view (onPlayError adds what and extra, or the
            // exception); GSYVideoPlayer passes the title first and the player second, so code
            // that reads objects[1] for the player does not find it here.
            if (videoAllCallBack != null) videoAllCallBack.onPrepared(url, this);
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, w, h) -> fitPicture(w, h));
        mediaPlayer.setOnCompletionListener(mp -> {
            if (videoAllCallBack != null) videoAllCallBack.onAutoComplete(url, this);
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            if (videoAllCallBack != null) videoAllCallBack.onPlayError(url, this, what, extra);
            return true;
        });
        try {
            if (videoAllCallBack != null) videoAllCallBack.onStartPrepared(url, this);
            mediaPlayer.setDataSource(getContext(), android.net.Uri.parse(url));
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            if (videoAllCallBack != null) videoAllCallBack.onPlayError(url, this, e);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void onVideoPause() {
        pausedByUser = true;
        if (isPlaying()) mediaPlayer.pause();
    }

    public void onVideoResume() {
        pausedByUser = false;
        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) mediaPlayer.start();
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    /** Called by OrientationUtils when the screen goes to or leaves full screen. */
    public void onFullscreenChanged(boolean fullscreen) {
        if (videoAllCallBack == null) return;
        if (fullscreen) videoAllCallBack.onEnterFullscreen(url, this);
        else videoAllCallBack.onQuitFullscreen(url, this);
    }

    private void fitPicture(int videoWidth, int videoHeight) {
        int w = textureView.getWidth(), h = textureView.getHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || w == 0 || h == 0) return;
        float sx = w / (float) videoWidth, sy = h / (float) videoHeight;
        float scale = GSYVideoType.getShowType() == GSYVideoType.SCREEN_TYPE_FULL ? Math.max(sx, sy) : Math.min(sx, sy);
        Matrix matrix = new Matrix();
        matrix.setScale(videoWidth * scale / w, videoHeight * scale / h, w / 2f, h / 2f);
        textureView.setTransform(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mediaPlayer != null && prepared) {
            post(() -> {
                if (mediaPlayer != null) fitPicture(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchWiget || mediaPlayer == null || !prepared) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downPosition = mediaPlayer.getCurrentPosition();
                return true;
            // Seeking happens only when the finger lifts, with a full-width drag worth the whole
            // duration capped at 100 s: a drag of half the width on a 10-minute video moves 50 s,
            // and the target is clamped to 0..duration. GSYVideoPlayer also seeks while dragging,
            // with a progress dialog, and uses vertical drags for volume and brightness.
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > getWidth() / 20f) {
                    int duration = mediaPlayer.getDuration();
                    int target = (int) (downPosition + dx / getWidth() * Math.min(duration, 100_000));
                    mediaPlayer.seekTo(Math.max(0, Math.min(target, duration)));
                } else {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    // ------------------------------------------------------------------ surface

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        surface = new Surface(st);
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        if (mediaPlayer != null) mediaPlayer.setSurface(null);
        if (surface != null) surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }
}
