/*
 * Detects the soft keyboard showing or hiding by watching the height of the window's visible frame
 * on every global layout of the decor view. The constructor registers the layout listener, and the
 * first height it sees becomes the baseline. Later changes of more than 200 px call the listener
 * with the difference and move the baseline. setListener may be called after construction; changes
 * seen before it only move the baseline.
 */
package com.melnono.oa.ui.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出与收起监听：比较窗口可见区域的高度变化
 */
public class SoftKeyBoardListener {

    /**
     * 可见高度变化超过这个值（px）才算软键盘弹出或收起
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        // Registered once for each instance, so each new instance on the same activity adds
        // another layout listener.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.height();
                // 0 means there is no baseline yet: the first layout only records the height and
                // reports nothing.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // 可见区域变小：键盘弹出
                if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (onSoftKeyBoardChangeListener != null) {
                        // The reported height is the shrink: a baseline of 1920 and a visible
                        // height of 1100 report 820.
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    // The smaller height becomes the baseline, so the next hide is measured
                    // against the height with the keyboard up.
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // 可见区域变大：键盘收起
                if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    // A change of 200 px or less matches neither branch and keeps the old
                    // baseline, so small shifts add up: 150 and then 100 px report 250.
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public void setListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        /**
         * @param height 软键盘高度（px）
         */
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
