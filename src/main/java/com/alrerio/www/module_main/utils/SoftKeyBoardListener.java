/*
 * Hooks every global layout pass of an activity's decor view and compares the visible window-frame
 * height with the last recorded height. The first pass only records a baseline. Later passes
 * report a show when the height shrinks past the threshold, or a hide when it grows past it,
 * passing the difference and then moving the baseline. setListener is the only way to create an
 * instance, and the registered layout callback keeps that instance reachable.
 */
package com.alrerio.www.module_main.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出/收起监听：比较页面可见高度的变化，变化超过 200px 视为键盘弹出或收起。
 */
public class SoftKeyBoardListener {

    private final View rootView;
    /**
     * Zero means no baseline has been recorded yet.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // Example: with a baseline of 2000 and a visible height of 1200, the difference of
                // 800 exceeds 200, so keyBoardShow(800) is called and the baseline becomes 1200. A
                // change of 200 or less leaves the baseline unchanged.
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    if (listener != null) {
                        listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > 200) {
                    if (listener != null) {
                        listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The listener is assigned after the layout callback is registered. Passes that happen
        // before that skip the callback through the null checks but still move the baseline.
        new SoftKeyBoardListener(activity).listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
