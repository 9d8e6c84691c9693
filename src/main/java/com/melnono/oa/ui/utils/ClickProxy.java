/*
 * Wraps a click listener and forwards a click only if at least one second has passed since the
 * last click it forwarded.
 */
package com.melnono.oa.ui.utils;

import android.view.View;

/**
 * 防重复点击：间隔不足一秒的点击被忽略
 */
public class ClickProxy implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 1000;

    private final View.OnClickListener origin;
    private long lastClickTime = 0;

    public ClickProxy(View.OnClickListener origin) {
        this.origin = origin;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Ignored clicks do not move the window: clicks at t, t+600 and t+1000 ms forward the
        // first and the third.
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            origin.onClick(v);
        }
    }
}
