/*
 * Builds ObjectAnimators for the like-heart animation. Each one is preset with a duration and a
 * start delay but not started, so callers can combine them, for example in an AnimatorSet, and
 * start them together.
 */
package com.example.module_employees_world.utils;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 点赞爱心动画用到的属性动画。
 */
public class AnimatorUtils {

    /**
     * 缩放：propertyName 为 "scaleX" 或 "scaleY"
     */
    public static ObjectAnimator scale(View view, String propertyName, float from, float to, long time, long delayTime) {
        // propertyName goes straight to ObjectAnimator, so any float property name works here, not
        // just the two scale names.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, propertyName, from, to);
        animator.setDuration(time);
        animator.setStartDelay(delayTime);
        return animator;
    }

    public static ObjectAnimator translationY(View view, float from, float to, long time, long delayTime) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", from, to);
        animator.setDuration(time);
        animator.setStartDelay(delayTime);
        return animator;
    }

    public static ObjectAnimator alpha(View view, float from, float to, long time, long delayTime) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", from, to);
        animator.setDuration(time);
        animator.setStartDelay(delayTime);
        return animator;
    }

    /**
     * values are keyframes in degrees. For example, 0, -20, 20, 0 swings the view left, right and
     * back within time.
     */
    public static ObjectAnimator rotation(View view, long time, long delayTime, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", values);
        animator.setDuration(time);
        animator.setStartDelay(delayTime);
        return animator;
    }
}
