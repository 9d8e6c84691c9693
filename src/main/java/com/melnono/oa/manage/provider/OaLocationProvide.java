/*
 * Implements RongIM's location provider with an empty onStartLocation, so the callback is never
 * invoked.
 */
package com.melnono.oa.manage.provider;

import android.content.Context;

import io.rong.imkit.RongIM;

public class OaLocationProvide implements RongIM.LocationProvider {

    // 不提供定位
    @Override
    public void onStartLocation(Context context ,LocationCallback locationCallback) {
    }
}
