/*
 * Registers itself on the given view's tree at construction and checks the visible window frame
 * against the root view's height on every layout pass. A difference larger than a quarter of the
 * height counts as an open keyboard. Listeners are notified only when this derived state flips, so
 * repeated layouts in the same state fire nothing.
 */
package com.melnono.oa.ui.view.customeview;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 软键盘开关监听：根视图可见区域比整体高度小出一截时视为键盘打开
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private final View rootView;
    private boolean isSoftKeyboardOpened;

    public KeyboardWatcher(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        // Example: a 2000px root with a visible bottom of 1200 gives 800, above the 500px
        // threshold, so listeners get 800.
        int heightDiff = rootView.getRootView().getHeight() - rect.bottom;
        // 小于屏幕高度四分之一的差值是状态栏、导航栏
        boolean opened = heightDiff > rootView.getRootView().getHeight() / 4;
        if (opened && !isSoftKeyboardOpened) {
            isSoftKeyboardOpened = true;
            // Iterating over a copy lets a callback add or remove listeners without a
            // ConcurrentModificationException.
            for (SoftKeyboardStateListener listener : new ArrayList<>(listeners)) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (!opened && isSoftKeyboardOpened) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : new ArrayList<>(listeners)) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }

    public interface SoftKeyboardStateListener {
        /**
         * @param keyboardHeightInPx 键盘高度（px）
         */
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }
}
