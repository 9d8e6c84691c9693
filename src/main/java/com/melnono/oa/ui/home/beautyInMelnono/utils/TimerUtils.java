/*
 * Runs a callback on the main thread after a fixed delay. It is used to hold the "translating"
 * state briefly before the listener moves on.
 */
package com.melnono.oa.ui.home.beautyInMelnono.utils;

import android.os.Handler;
import android.os.Looper;

import com.melnono.oa.ui.home.beautyInMelnono.interfaces.OnTimerResultListener;

/**
 * 定时器
 */
public class TimerUtils {

    /** “翻译中”显示的时长 */
    private static final long TRANSLATION_MILLIS = 1500;

    /**
     * 翻译中的动画显示一段时间后在主线程回调
     */
    public static void timerTranslation(final OnTimerResultListener listener) {
        // A new main-looper Handler is used, so the callback runs on the UI thread whatever thread
        // calls this. The Handler is not kept, so the caller cannot remove the posted Runnable.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onTimerResult();
            }
        }, TRANSLATION_MILLIS);
    }
}
