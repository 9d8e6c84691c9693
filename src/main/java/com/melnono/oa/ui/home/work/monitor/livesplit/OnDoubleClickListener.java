/*
 * Watches only ACTION_DOWN events. It calls the callback when two downs on the same view fall
 * within 300 ms of each other, measured by event time.
 */
package com.melnono.oa.ui.home.work.monitor.livesplit;

import android.view.MotionEvent;
import android.view.View;

/**
 * 双击监听：两次按下间隔不超过 300ms 算一次双击。不消费触摸事件，控件自己的点击、长按照常生效
 */
public class OnDoubleClickListener implements View.OnTouchListener {

    private static final long DOUBLE_CLICK_TIME = 300;

    private final DoubleClickCallback callback;
    private long lastDownTime;
    private View lastView;

    public OnDoubleClickListener(DoubleClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long now = event.getEventTime();
            // Downs at 1000 and 1250 on one view fire the callback. A third down at 1400 starts a
            // new pair, because the pair state was cleared. A down on another view also starts
            // over.
            if (lastView == v && now - lastDownTime <= DOUBLE_CLICK_TIME) {
                lastDownTime = 0;
                lastView = null;
                if (callback != null) {
                    callback.onDoubleClick(v);
                }
            } else {
                lastDownTime = now;
                lastView = v;
            }
        }
        return false;
    }

    public interface DoubleClickCallback {
        void onDoubleClick(View v);
    }
}
