/*
 * Same player, but its end-of-playback hook also calls complete() on the listener, after the
 * parent has shown the cover and play button. setSwitchScreenListener overloads the parent setter
 * rather than overriding it. It passes the listener up, so the fullscreen button still works, and
 * keeps it here for complete(). A listener set through the parent's setter never receives
 * complete().
 */
package com.melnono.oa.ui.commonui.newfunctionguide.gsyVedio;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 开屏视频用的播放器：和 StandardGSYVideoPlayer 一样，播放结束时再通知页面 complete()
 */
public class StandardGSYVideoPlayerForBeiJing extends StandardGSYVideoPlayer {

    /**
     * 全屏按钮被点击或视频播放结束
     */
    public interface SwitchScreenListener extends StandardGSYVideoPlayer.SwitchScreenListener {
        void complete();
    }

    private SwitchScreenListener switchScreenListener;

    public StandardGSYVideoPlayerForBeiJing(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayerForBeiJing(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwitchScreenListener(SwitchScreenListener switchScreenListener) {
        super.setSwitchScreenListener(switchScreenListener);
        this.switchScreenListener = switchScreenListener;
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        if (switchScreenListener != null) {
            switchScreenListener.complete();
        }
    }
}
