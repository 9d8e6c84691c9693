/*
 * Callback that is invoked once a timer has finished.
 */
package com.melnono.oa.ui.home.beautyInMelnono.interfaces;

public interface OnTimerResultListener {
    /**
     * 定时器执行完毕
     */
    void onTimerResult();
}
