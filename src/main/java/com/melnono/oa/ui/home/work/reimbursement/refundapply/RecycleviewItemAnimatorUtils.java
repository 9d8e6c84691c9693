/*
 * Static helpers for animating list item views. getViewFromMap selects the views whose integer key
 * is at or above a given index. startViewAmin runs a 300 ms move-and-fade on each view it
 * receives. Start and end are reported through ListenerMe, driven only by the animator of the last
 * view in the list.
 */
package com.melnono.oa.ui.home.work.reimbursement.refundapply;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RecycleviewItemAnimatorUtils {
    /**
     * @param index 开始动画的下标
     * @param views 需要动画的views
     * @description: 开始勾选项的动画
     */
    public static synchronized void startViewAmin(final int index, final List<View> views, final ListenerMe listener) {
        // An empty list returns at once, and the listener is never called in that case.
        if (views.isEmpty()) {
            return;
        }

        for (int i = 0; i < views.size(); i++) {
            final int j = i;
            View child = views.get(i);
            AnimatorSet set = new AnimatorSet();
            // Each view moves from one measured height below its place up to its rest position. At
            // the same time its alpha fades from its current value to fully transparent.
            ObjectAnimator animator = ObjectAnimator.ofFloat(child, "translationY", child.getMeasuredHeight(), 0);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(child, "alpha", child.getAlpha(), 0.0f);
            set.playTogether(animator, alpha);
            set.setTarget(child);
            set.setDuration(300);
            set.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    // Only the last view's set notifies the listener. Every set uses the same 300
                    // ms duration and is started in this same loop, so its start and end stand in
                    // for the whole group.
                    if (j == views.size() - 1 && listener != null) {
                        listener.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (j == views.size() - 1 && listener != null) {
                        listener.stop();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }
            });
            set.start();
        }

    }

    public static void singleViewAnimal() {

    }

    /**
     * HashMap iteration order is not key order, so the returned list is not sorted by key. For
     * example, keys {1, 3, 5} with index 3 yield the views for 3 and 5, in whatever order the map
     * iterates them. Null entries and null values are skipped.
     */
    public static List<View> getViewFromMap(HashMap<Integer, View> map, int index) {

        List<View> list = new ArrayList<>();
        Iterator iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            if (entry == null) {
                continue;
            }
            int key = (int) entry.getKey();
            if (key < index || entry.getValue() == null) {
                continue;
            } else {
                list.add((View) entry.getValue());
            }
        }
        return list;
    }

    /**
     * Callbacks fired by startViewAmin when the last view's animation starts and ends.
     */
    public interface ListenerMe {
        void start();

        void stop();
    }
}
