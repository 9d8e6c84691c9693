/*
 * Eases an animation toward its end with a decaying sine overshoot.
 */
package com.example.module_employees_world.utils;

import android.view.animation.Interpolator;

/**
 * 弹性插值：越过终点后回弹，factor 越小弹得越多。
 */
public class MyInterpolator implements Interpolator {

    private final float factor;

    public MyInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        // At input 0 the sine term is sin(-π/2), giving 0. At input 1 the 2^-10 factor leaves a
        // result of about 1.
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
