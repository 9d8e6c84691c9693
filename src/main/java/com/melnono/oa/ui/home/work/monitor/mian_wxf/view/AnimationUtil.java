/*
 * Builds horizontal slide animations for views. Two view-animation factories slide a view out to,
 * or in from, one full width on its right over 1000 ms. Two property animations move translationX
 * over 500 ms and start at once.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {

    /**
     * 定义从右侧退出的动画效果
     */
    public static TranslateAnimation moveToViewDown() {
        // X goes from 0 to 1.0 of the view's own width while Y stays fixed, so the view slides
        // right by its full width; fillAfter false lets it return to its place when the animation
        // ends. The result is also stored in the static field, replacing any earlier one.
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(1000);
        mHiddenAction.setFillAfter(false);
        return mHiddenAction;
    }

    /**
     * 定义从右侧进入的动画效果
     */
    public static TranslateAnimation moveToViewUp() {
        // A local variable shadows the static field here, so each call returns a fresh object; it
        // starts one full width to the right and ends at 0, and fillAfter true holds that end
        // state.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0F,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(1000);
        mHiddenAction.setFillAfter(true);
        return mHiddenAction;
    }

    /**
     * Written only by moveToViewDown and overwritten on each of its calls.
     */
    public static TranslateAnimation mHiddenAction;

    public static void ObIn(View view){
        //水平方向平移，从90到0
        ObjectAnimator animator = ObjectAnimator.ofFloat(view,"translationX",90,0);
        //用于组合动画同时由动画，等复杂动画
        AnimatorSet animatorSet = new AnimatorSet();
        //按照顺序执行,可不写
        animatorSet.playSequentially(animator);
        // The set's duration overrides the child animator's own, so the slide from 90 px to 0
        // takes 500 ms.
        animatorSet.setDuration(500);
        animatorSet.start();
    }
    /**
     * With both start and end at 90, translationX is set to 90 px and stays there for the 500 ms.
     */
    public static void ObOut(View view){
        //水平方向平移，保持在90
        ObjectAnimator animator = ObjectAnimator.ofFloat(view,"translationX",90,90);

        //用于组合动画同时由动画，等复杂动画
        AnimatorSet animatorSet = new AnimatorSet();
        //按照顺序执行,可不写
        animatorSet.playSequentially(animator);
        animatorSet.setDuration(500);
        animatorSet.start();
    }
}
